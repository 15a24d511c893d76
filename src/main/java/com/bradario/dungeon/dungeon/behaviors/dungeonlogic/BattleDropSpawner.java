/*
 * Places loot into the dungeon scene through GOFactory: coins, hashes, items and keys, mostly at
 * random points near the centre of the border rectangle. Monster drops are gated by a shared death
 * counter, boss hashes scale with the wave number, and boss items appear only when the dungeon
 * data lists drop chances. Callers report each death with checkMonsterDieCount and then ask
 * canSpawnMonsterDrop before creating and spawning a monster drop.
 */
package com.bradario.dungeon.dungeon.behaviors.dungeonlogic;

import com.bradario.dungeon.common.DarkLimit;
import com.bradario.dungeon.dungeon.GOFactory;
import com.bradario.dungeon.dungeon.model.DungeonBuilder;
import com.bradario.dungeon.dungeon.model.DungeonData;
import com.bradario.dungeon.engine.GameObject;
import com.bradario.dungeon.test.model.ThingModel;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.MathUtils;

public class BattleDropSpawner {
    /**
     * Boss coins are split across this many coin objects.
     */
    private static int DROP_COINS_COUNT = 5;
    private static int MONSTERS_TO_MONSTER_DROP = 100;
    /**
     * Static, so the count is shared by every spawner and carries over when a new one is built.
     */
    private static int dieMonstersCount;
    private DarkLimit hashesLimit = new DarkLimit(5, 20);
    private float maxPointPower = 30_000;
    private DungeonData dungeonData;

    public BattleDropSpawner(DungeonData dungeonData) {
        this.dungeonData = dungeonData;
    }

    /**
     * Picks a uniform point in a 400 by 400 square around the centre of the border rectangle; for
     * a 1000 by 800 rectangle, x lies in 300..700 and y in 200..600.
     */
    private Vector2 generateDropPosition() {
        Vector2 position = new Vector2(MathUtils.random(DungeonBuilder.borderRect.getWidth() / 2 - 200, DungeonBuilder.borderRect.getWidth() / 2 + 200),
                MathUtils.random(DungeonBuilder.borderRect.getHeight() / 2 - 200, DungeonBuilder.borderRect.getHeight() / 2 + 200));
        return position;
    }

    private boolean hasBossDrop() {
        return dungeonData.dropChances.size > 0;
    }

    public int calcHashesCount() {
        // Reads the wave from the static DungeonData.INS rather than from this spawner's data.
        float value = DungeonData.INS.waveNumber / maxPointPower;
        // The wave's fraction of maxPointPower scales the limit's max, then the result is clamped
        // into [min, max] and truncated. Wave 15000 gives half of max, wave 30000 or more gives
        // max, and small waves are raised to min.
        int hashesCount = (int) MathUtils.clamp(value * hashesLimit.max, hashesLimit.min, hashesLimit.max);
        return hashesCount;
    }

    public boolean canSpawnMonsterDrop() {
        // The counter resets whenever the threshold is reached, even when there are no monster
        // drop ids, so the next drop needs another 100 deaths. The 100th death returns true only
        // if ids exist.
        if (dieMonstersCount >= MONSTERS_TO_MONSTER_DROP) {
            dieMonstersCount = 0;
            if (dungeonData.monsterDropIds.size > 0) return true;
        }
        return false;
    }

    public void checkMonsterDieCount() {
        dieMonstersCount++;
    }

    public ThingModel createDropForMonster() {
        return dungeonData.createMonsterDropItem();
    }

    public void spawnBossCoins(int value) {
        // Integer division drops the remainder: value 23 gives five coins of 4, 20 in total, and
        // values below 5 give five coins of 0.
        int amount = value / DROP_COINS_COUNT;
        for (int i = 0; i < DROP_COINS_COUNT; i++) {
            spawnCoin(generateDropPosition(), amount);
        }
    }

    public void spawnBossDrop() {
        // No item appears when the data has no drop chances or when createBossDropItem returns
        // null.
        if (hasBossDrop()) {
            ThingModel thing = dungeonData.createBossDropItem();
            if (thing != null) {
                GOFactory.createDrop(generateDropPosition(), thing);
            }
        }
    }

    public void spawnBossHashes() {
        spawnBossHashes(generateDropPosition());
    }

    public void spawnCoin(Vector2 target, int amount) {
        GOFactory.createCoin(target, amount);
    }

    public GameObject spawnCommonKey() {
        GameObject key = GOFactory.createDrop(generateDropPosition(), ThingModel.create("common_key"));
        return key;
    }

    public void spawnHashes(int hashesCount, Vector2 target) {
        for (int i = 0; i < hashesCount; i++) {
            // Every hash is worth 1 and lands on the same point; a count of zero or less spawns
            // none.
            GOFactory.createHash(target, 1);
        }
    }

    public void spawnMonsterDrop(Vector2 target, ThingModel dropItem) {
        if (dropItem != null) {
            GOFactory.createDrop(target, dropItem);
        }
    }

    public void spawnBossHashes(Vector2 position) {
        int hashesCount = calcHashesCount();
        spawnHashes(hashesCount, position);
    }

    public void spawnBossHashes(int count) {
        spawnHashes(count, generateDropPosition());
    }
}

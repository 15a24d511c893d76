package com.bradario.dungeon.dungeon.model;

import com.bradario.dungeon.dungeon.GOFactory;

import com.badlogic.gdx.math.Vector2;

/**
 * Drops of the hell gold monster.
 */
public class HellDropSpawner {
    /**
     * The gold monster's coins fall as this many coins.
     */
    private static final int GOLD_COINS_COUNT = 10;
    private DungeonData dungeonData;

    public HellDropSpawner(DungeonData dungeonData) {
        this.dungeonData = dungeonData;
    }

    /**
     * Splits the coins into GOLD_COINS_COUNT coins of at least 1 each, so 25 gives ten coins of 2.
     */
    public void spawnGoldMonsterCoins(Vector2 target, int coins) {
        int coinValue = Math.max(coins / GOLD_COINS_COUNT, 1);
        for (int i = 0; i < GOLD_COINS_COUNT; i++) {
            GOFactory.createCoin(target, coinValue);
        }
    }

    /**
     * Drops an item a monster can carry, when there is one.
     */
    public void spawnMonsterDrop(Vector2 target) {
        if (dungeonData.monsterDropIds.size > 0) {
            GOFactory.createDrop(target, dungeonData.createMonsterDropItem());
        }
    }
}

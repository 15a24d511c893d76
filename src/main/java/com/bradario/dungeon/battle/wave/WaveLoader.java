/*
 * Builds a normal-mode wave from the game clock: it chooses a zone point, boss-tagged when the
 * current wave is a boss wave, resets the shared dungeon data into normal mode and copies the
 * point's monsters, bosses, id and map into it. Boss waves then get extra drop chances.
 */
package com.bradario.dungeon.battle.wave;

import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.progress.GameData;
import com.bradario.dungeon.battle.point.MapKeys;
import com.bradario.dungeon.battle.point.MapModel;
import com.bradario.dungeon.battle.point.PointModel;

/**
 * Fills dungeon data for a regular wave.
 */
public final class WaveLoader {
    public static void fillWave(String cacheKey, DungeonData dungeonData) {
        GameData gameData = GameData.getInstance();
        MapModel zoneProgress = gameData.getZoneProgress();
        int currentwave = (int) gameData.getClockTime();
        // Read before setWaveNumber below, so the wave number already held, not the clock value,
        // decides the boss choice: stored 10 and clock 11 still gives a boss wave.
        boolean boss = dungeonData.isBossWave();

        PointModel point = pickWaveMonster(zoneProgress, boss, cacheKey);

        dungeonData.startNormalMode();
        dungeonData.setWaveNumber(currentwave);
        dungeonData.setMonsterIds(point.getTraits());
        dungeonData.setBossIds(point.getTagList());
        dungeonData.setPointId(point.getId());
        dungeonData.setTmxPath(point.getName());
        WeaponlessFilter.filterWeapons(dungeonData);
        if (boss) {
            fillBoss(dungeonData);
        }
    }

    /**
     * Falls back to the point under the cache key only when the relevant available list is empty.
     */
    private static PointModel pickWaveMonster(MapModel zoneProgress, boolean boss, String cacheKey) {
        PointModel point = zoneProgress.getPoint(cacheKey);
        if (boss) {
            Array<PointModel> available = zoneProgress.getAvailable(MapKeys.bossKey);
            if (available.size > 0) {
                point = available.random();
            }
        } else {
            Array<PointModel> available = zoneProgress.getAvailable(MapKeys.allKeys);
            if (available.size > 0) {
                point = available.random();
            }
        }
        return point;
    }

    public static void fillBoss(DungeonData dungeonData) {
        GameData gameData = GameData.getInstance();
        MapModel zoneProgress = gameData.getZoneProgress();
        Array<PointModel> available = zoneProgress.getAvailable(MapKeys.bossKey);
        if (available.size > 0) {
            // Takes capped stats from the last available boss point; with none available, uses the
            // bonus stats of the point stored under the fixed boss key.
            dungeonData.addDropChances(available.peek().getCappedStats());
        } else {
            PointModel model = zoneProgress.getPoint("hell_boss0");
            dungeonData.addDropChances(model.getBonusStats());
        }
    }
}

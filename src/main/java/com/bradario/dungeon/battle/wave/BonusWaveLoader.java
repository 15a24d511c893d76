/*
 * Fills the dungeon data for a bonus wave from one zone point: a random available point when the
 * zone has any, otherwise the point stored under the given key. startBonusWave first switches to
 * recall mode, which resets the wave fields, and starts at wave 1. loadBonusWave keeps the current
 * mode, wave number and chances and only overwrites monsters, bosses, point id and map path. Both
 * end by appending non-weapon raised items to the extra ids.
 */
package com.bradario.dungeon.battle.wave;

import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.progress.GameData;
import com.bradario.dungeon.battle.point.MapKeys;
import com.bradario.dungeon.battle.point.MapModel;
import com.bradario.dungeon.battle.point.PointModel;

public final class BonusWaveLoader {

    public static void startBonusWave(String cacheKey, DungeonData dungeonData) {
        GameData gameData = GameData.getInstance();
        MapModel zoneProgress = gameData.getZoneProgress();

        PointModel bonus = pickBonus(zoneProgress, cacheKey);

        // Must run before the setters below, because the reset inside startRecallMode would wipe
        // anything already filled.
        dungeonData.startRecallMode();
        dungeonData.setWaveNumber(1);
        dungeonData.setMonsterIds(bonus.getTraits());
        dungeonData.setBossIds(bonus.getTagList());
        dungeonData.setPointId(bonus.getId());
        dungeonData.setTmxPath(bonus.getName());
        WeaponlessFilter.filterWeapons(dungeonData);
    }

    public static void loadBonusWave(String cacheKey, DungeonData dungeonData) {
        GameData gameData = GameData.getInstance();
        MapModel zoneProgress = gameData.getZoneProgress();

        PointModel bonus = pickBonus(zoneProgress, cacheKey);

        dungeonData.setBossIds(bonus.getTagList());
        dungeonData.setMonsterIds(bonus.getTraits());
        dungeonData.setPointId(bonus.getId());
        dungeonData.setTmxPath(bonus.getName());
        WeaponlessFilter.filterWeapons(dungeonData);
    }

    /**
     * The point under the cache key is only a fallback, returned as is when the available list is
     * empty.
     */
    private static PointModel pickBonus(MapModel zoneProgress, String cacheKey) {
        PointModel bonus = zoneProgress.getPoint(cacheKey);
        Array<PointModel> available = zoneProgress.getAvailable(MapKeys.allKeys);
        if (available.size > 0) {
            bonus = available.random();
        }
        return bonus;
    }
}

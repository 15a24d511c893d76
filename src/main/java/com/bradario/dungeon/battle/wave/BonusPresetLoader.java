/*
 * Restarts the shared dungeon data in normal mode from the zone point stored under the fixed bonus
 * key, then switches its mode type to boss.
 */
package com.bradario.dungeon.battle.wave;

import com.bradario.dungeon.progress.GameData;
import com.bradario.dungeon.battle.point.MapModel;
import com.bradario.dungeon.battle.point.PointModel;

public class BonusPresetLoader {
    public static void applyPreset(String cacheKey, DungeonData dungeonData) {
        GameData gameData = GameData.getInstance();
        MapModel zoneProgress = gameData.getZoneProgress();
        PointModel preset = zoneProgress.getPoint("hell_bonus0");
        dungeonData.restartWithData(preset);
        dungeonData.setBossMode();
    }
}

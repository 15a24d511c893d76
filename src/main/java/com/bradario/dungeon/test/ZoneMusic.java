/*
 * Picks a music asset path for a dungeon and passes it to SoundManager to play it. The order of
 * choice is the dungeon's own music path, then a fixed map from zone name to path, then the hell
 * track as the default.
 */
package com.bradario.dungeon.test;

import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.dungeon.model.DungeonData;
import com.bradario.dungeon.dungeon.model.EZoneType;
import com.bradario.dungeon.engine.SoundManager;

public class ZoneMusic {
    static ObjectMap zoneToMusic = new ObjectMap();
    public static String DEFAULT_MUSIC_PATH;
    static {
        zoneToMusic.put("hell", AssetPath.HELL_MUSIC);
        zoneToMusic.put("dungeon",AssetPath.DUNGEON_MUSIC);
        zoneToMusic.put("city",AssetPath.CITY_MUSIC);
        DEFAULT_MUSIC_PATH=AssetPath.HELL_MUSIC;
    }

    public static String getMusicPathFor(DungeonData dungeonData) {
        String path = DEFAULT_MUSIC_PATH;
        String musicPath = dungeonData.getMusicPath();
        if (!musicPath.isEmpty()) return musicPath;
        // A zone name that is not in the map leaves the default in place.
        if (zoneToMusic.containsKey(dungeonData.zoneName)) path = (String) zoneToMusic.get(dungeonData.zoneName);
        return path;
    }

    public static void playMusic(DungeonData dungeonData) {
        String musicPath = getMusicPathFor(dungeonData);
        SoundManager.ins().playMusic(musicPath);
    }

    /**
     * The zone name goes through EZoneType.checkZoneName before lookup. An unmapped zone falls
     * back to DEFAULT_MUSIC_PATH.
     */
    public static void playMusic(String dungeonZone) {
        String correctZone = EZoneType.checkZoneName(dungeonZone);
        // The second argument to get is the value returned for a missing key, so an unknown zone
        // falls back to the hell track.
        String path = (String) zoneToMusic.get(correctZone, DEFAULT_MUSIC_PATH);
        SoundManager.ins().playMusic(path);
    }
}

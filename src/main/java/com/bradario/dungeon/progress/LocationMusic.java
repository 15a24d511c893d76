/*
 * Picks a music asset name for a location and plays it through the SoundManager singleton, using a
 * static table of location keys that is filled when the class loads.
 */
package com.bradario.dungeon.progress;

import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.debug.SoundManager;
import com.bradario.dungeon.battle.wave.ArenaNames;
import com.bradario.dungeon.battle.wave.DungeonData;

/**
 * Links {@code DungeonData} to music.
 */
public class LocationMusic {
    static ObjectMap<String, String> musicByLocation = new ObjectMap<>();

    static {
        musicByLocation.put("hell", AssetNames.hellZoneMusic);
        musicByLocation.put("dungeon", AssetNames.dungeonZoneMusic);
        musicByLocation.put("city", AssetNames.cityZoneMusic);
    }

    public static String defaultMusic = AssetNames.hellZoneMusic;

    /**
     * меняет фоновую музыку в соответствии с локаций
     */
    public static void playForLocation(DungeonData data) {
        String name = defaultMusic;
        String str = data.getStage();
        // A non-empty stage string takes priority and is passed to playMusic as the music name
        // itself; arenaName is looked up only when the stage is empty, and defaultMusic covers an
        // unmapped arena.
        if (!str.isEmpty()) {
            name = str;
        } else if (musicByLocation.containsKey(data.arenaName)) {
            name = musicByLocation.get(data.arenaName);
        }
        SoundManager.getInstance().playMusic(name);
    }

    public static void playByName(String arenaName) {
        // The table is keyed by the name findArenaName returns, not by the raw argument.
        String value = ArenaNames.findArenaName(arenaName);
        // An unmapped arena falls back to defaultMusic.
        String name = musicByLocation.get(value, defaultMusic);
        SoundManager.getInstance().playMusic(name);
    }

    public static void stopMusic() {
        SoundManager.getInstance().stopMusic();
    }
}

package com.bradario.dungeon.battle.wave;

/**
 * Define types of arena and consts
 */
public class ArenaNames {
    public final static String[] NAMES = new String[]{
            "hell", "dungeon", "city", "space"
    };

    /**
     * Returns the first name in NAMES order that the id contains, or "hell" when none match. For
     * example, "city_hell" gives "hell".
     */
    public static String findArenaName(String pointId) {
        for (String name : NAMES) {
            if (pointId.contains(name)) {
                return name;
            }
        }
        return NAMES[0];
    }
}

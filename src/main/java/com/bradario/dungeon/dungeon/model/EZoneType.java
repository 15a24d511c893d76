package com.bradario.dungeon.dungeon.model;

/**
 * Define types of arena and consts
 */
public class EZoneType {
    public static String HELL = "hell";

    public final static String[] ALL_ORDER = new String[]{
            "hell", "dungeon", "city", "ocean", "space"
    };

    /**
     * Returns the first name in ALL_ORDER order that the id contains, or "hell" when none match. For
     * example, "city_hell" gives "hell".
     */
    public static String checkZoneName(String pointId) {
        for (String name : ALL_ORDER) {
            if (pointId.contains(name)) {
                return name;
            }
        }
        return ALL_ORDER[0];
    }
}

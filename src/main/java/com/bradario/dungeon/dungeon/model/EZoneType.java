package com.bradario.dungeon.dungeon.model;

/**
 * Zone names. A zone name is the prefix of every map point id in that zone, for example
 * "city_gold0" is in the "city" zone.
 */
public class EZoneType {
    public static String HELL = "hell", DUNGEON = "dungeon", CITY = "city", OCEAN = "ocean", SPACE = "space";

    /**
     * Zones in the order they open on the map.
     */
    public static String[] ALL_ORDER = new String[]{HELL, DUNGEON, CITY, OCEAN, SPACE};

    /**
     * Returns the first zone of ALL_ORDER that the name contains, so a point id gives its zone.
     * A name with no zone in it gives HELL.
     */
    public static String checkZoneName(String name) {
        for (String zone : ALL_ORDER) {
            if (name.contains(zone)) {
                return zone;
            }
        }
        return HELL;
    }
}

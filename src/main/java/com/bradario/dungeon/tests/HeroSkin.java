/*
 * Maps hero skin asset paths to the names of their hand attachments. Each skin constant is
 * AssetPath.HERO plus a file name, and the static block fills a lookup keyed by those strings,
 * which getHandsName reads and which returns null for a skin that has no entry, such as NULL.
 */
package com.bradario.dungeon.tests;

import com.bradario.dungeon.test.AssetPath;

import java.util.HashMap;

/**
 * Contains names of skins of character
 */
public class HeroSkin {
    public static String NULL = "null";
    public static String HERO = AssetPath.HERO + "hero1";
    /**
     * MUSHROOM holds the same path as HERO, so it uses HERO's entry and maps to default_hand.
     */
    public static String MUSHROOM = AssetPath.HERO + "hero1";
    public static String HELL = AssetPath.HERO + "hero_imp";
    public static String DUNGEON = AssetPath.HERO + "hero_skelet";
    public static String CITY = AssetPath.HERO + "hero_scheriff";
    public static String OCEAN = AssetPath.HERO + "hero_zomb";
    public static String SPACE = AssetPath.HERO + "hero_astronaut";

    private static String HERO_HANDS = "default_hand";
    private static String HELL_HANDS = "hell_hand";
    private static String DUNGEON_HANDS = "dungeon_hand";
    private static String CITY_HANDS = "city_hand";

    private static HashMap<String, String> handsAttachmentsNames;

    static {
        // Keys are taken when the class initializes, so reassigning these public fields later does
        // not change the map.
        handsAttachmentsNames = new HashMap<>();
        handsAttachmentsNames.put(HERO, HERO_HANDS);
        handsAttachmentsNames.put(HELL, HELL_HANDS);
        handsAttachmentsNames.put(DUNGEON, DUNGEON_HANDS);
        handsAttachmentsNames.put(CITY, CITY_HANDS);
        // OCEAN reuses the city hands and SPACE reuses the default hands, so several skins can
        // share one attachment name.
        handsAttachmentsNames.put(OCEAN, CITY_HANDS);
        handsAttachmentsNames.put(SPACE, HERO_HANDS);
    }

    public static String getHandsName(String skinName) {
        return handsAttachmentsNames.get(skinName);
    }
}

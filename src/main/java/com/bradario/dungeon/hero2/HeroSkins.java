/*
 * Maps each hero skin asset path to the name of a hand set; the map is filled once in the static
 * initializer and read only through getHand. Keys are the skin strings with AssetPaths.heroDir
 * prefixed, so a lookup must pass exactly those prefixed strings.
 */
package com.bradario.dungeon.hero2;

import com.bradario.dungeon.progress.AssetPaths;

import java.util.HashMap;

public class HeroSkins {
    public static String NONE = "null";
    public static String HERO_DEFAULT = AssetPaths.heroDir + "hero1";
    public static String HERO_IMP = AssetPaths.heroDir + "hero_imp";
    public static String HERO_SKELETON = AssetPaths.heroDir + "hero_skelet";
    public static String HERO_SHERIFF = AssetPaths.heroDir + "hero_scheriff";
    public static String HERO_ZOMBIE = AssetPaths.heroDir + "hero_zomb";
    public static String HERO_ASTRONAUT = AssetPaths.heroDir + "hero_astronaut";

    private static String  DEFAULT_HAND = "default_hand";
    private static String HELL_HAND = "hell_hand";
    private static String DUNGEON_HAND = "dungeon_hand";
    private static String CITY_HAND = "city_hand";

    /**
     * Keys are the field values at class initialization, so reassigning a skin field later does
     * not change which key matches.
     */
    private static HashMap<String, String> handByHero;

    static {
        handByHero = new HashMap<>();
        handByHero.put(HERO_DEFAULT, DEFAULT_HAND);
        handByHero.put(HERO_IMP, HELL_HAND);
        handByHero.put(HERO_SKELETON, DUNGEON_HAND);
        handByHero.put(HERO_SHERIFF, CITY_HAND);
        handByHero.put(HERO_ZOMBIE, CITY_HAND);
        handByHero.put(HERO_ASTRONAUT, DEFAULT_HAND);
    }

    /**
     * Returns null for any name not in the map, including NONE, which is never put in it.
     */
    public static String getHand(String heroName) {
        return handByHero.get(heroName);
    }
}

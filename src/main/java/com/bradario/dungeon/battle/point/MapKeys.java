/*
 * Holds the tag keys that identify map point types and two tables that map each key to an icon
 * texture name. Each key maps to itself in both tables for the bonus, boss and open types, so only
 * the exp, gold and hash keys get distinct icons.
 */
package com.bradario.dungeon.battle.point;

import com.bradario.dungeon.hero.StatNames;

import java.util.HashMap;

public class MapKeys {
    public static String expKey = "map_exp", goldKey = "map_gold", hashKey = "map_hash",
            bonusKey = "map_bonus", bossKey = "map_boss", openKey = "map_open";
    /**
     * Lists the three interactive point types first, then the three resource types.
     */
    public static String[] allKeys = {
            bonusKey, bossKey, openKey,
            expKey, goldKey, hashKey};

    public static HashMap<String, String> iconNames;
    protected static HashMap<String, String> altIconNames;

    static {
        iconNames = new HashMap<String, String>();
        iconNames.put(expKey, StatNames.XP);
        iconNames.put(goldKey, "bitcoin");
        iconNames.put(hashKey, "crystal");
        iconNames.put(bonusKey, bonusKey);
        iconNames.put(bossKey, bossKey);
        iconNames.put(openKey, openKey);

        altIconNames = new HashMap<String, String>();
        altIconNames.put(expKey, "exp_icon");
        altIconNames.put(goldKey, "bitcoin_icon");
        altIconNames.put(hashKey, "hash_icon");
        altIconNames.put(bonusKey, bonusKey);
        altIconNames.put(bossKey, bossKey);
        altIconNames.put(openKey, openKey);


    }

    /**
     * Returns null for any tag not among the six keys, because HashMap.get does.
     */
    public static String getIconName(String tag){
        return iconNames.get(tag);
    }

    /**
     * Looks up the alternate icon name. Unknown tags give null here as well.
     */
    protected static String getAltIconName(String s) {
        return altIconNames.get(s);
    }
}

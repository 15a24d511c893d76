/*
 * Names the map point types as strings and maps each one to a map icon and a reward icon texture
 * name. Bonus, boss and open use their own type name in both maps.
 */
package com.bradario.dungeon.test.map;

import com.bradario.dungeon.test.model.EStats;

import java.util.HashMap;

public class EPointType {
    public static String BONUS = "map_bonus";
    public static String BOSS = "map_boss";
    public static String EXP = "map_exp";
    public static String GOLD = "map_gold";
    public static String HASH = "map_hash";
    public static String OPEN = "map_open";

    /**
     * The order here is bonus, boss, open, exp, gold, hash, which differs from the declaration
     * order.
     */
    public static String[] ALL = new String[]{BONUS, BOSS, OPEN, EXP, GOLD, HASH};
    public static HashMap<String, String> icons = new HashMap<>();
    protected static HashMap<String, String> rewardIcons = new HashMap<>();

    static {
        icons.put(EXP, EStats.XP);
        icons.put(GOLD, "bitcoin");
        icons.put(HASH, "crystal");
        icons.put(BONUS, BONUS);
        icons.put(BOSS, BOSS);
        icons.put(OPEN, OPEN);

        rewardIcons.put(EXP, "exp_icon");
        rewardIcons.put(GOLD, "bitcoin_icon");
        rewardIcons.put(HASH, "hash_icon");
        rewardIcons.put(BONUS, BONUS);
        rewardIcons.put(BOSS, BOSS);
        rewardIcons.put(OPEN, OPEN);
    }

    /**
     * Uses HashMap.get, so an unknown type gives null.
     */
    public static String getIcon(String type) {
        return icons.get(type);
    }

    protected static String getRewardIcon(String type) {
        return rewardIcons.get(type);
    }
}

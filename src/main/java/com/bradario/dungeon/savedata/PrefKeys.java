/*
 * Holds the string keys under which values are stored in preferences. Some constants share a key,
 * so a write through one of them replaces the value read through another. Keys are case-sensitive
 * and must stay unchanged to read values stored earlier.
 */
package com.bradario.dungeon.savedata;

public class PrefKeys {

    public static String FIRST_SESSION = "first_session";
    public static String LEGACY_K = "k";
    /**
     * PREF_C, PREF_E and PREF_F all hold "a", so they address the same stored entry.
     */
    public static String PREF_C = "a";
    public static String PS_BUY_COUNT = "ps_buy_count";
    public static String PREF_E = "a";
    public static String PREF_F = "a";
    public static String COLL_LEVEL = "coll_level";
    public static String COLL_STAT_MOD = "coll_stat_mod";
    public static String COLL_CURRENT_POINTS = "coll_currentPoints";
    public static String COLL_BONUS_STATS = "coll_bonus_stats";
    public static String CURRENT_REWARD_TIME = "current_reward_time";
    public static String ALL_REWARD_TIME = "all_reward_time";
    public static String PREF_H = "h";
    public static String PREF_I = "i";
    /**
     * Holds the same "k" key as LEGACY_K.
     */
    public static String PREF_K = "k";
    public static String PREF_L = "l";
    public static String PREF_M = "m";
    public static String PREF_Q = "q";
    public static String PREF_R = "r";
    public static String PREF_S = "s";

    public static String CAMERA_SHAKE_STATE = "CAMERA_SHAKE_STATE";
    public static String SHOW_BLOOD_STATE = "SHOW_BLOOD_STATE";
    public static String SOUND_VOLUME = "SOUND_VOLUME";
    public static String MUSIC_VOLUME = "MUSIC_VOLUME";
    public static String KEEPER = "keeper";
    public static String LONG_KEEPER = "long_keeper";
    public static String FLOAT_KEEPER = "float_keeper";
    public static String INT_KEEPER = "int_keeper";
    public static String STRING_KEEPER = "string_keeper";
    public static String TIME_PET_SKILL = "time_pet_skill";

    public static String AIM_DISTANCE = "AIM_DISTANCE";
    public static String NOTIFICATION = "NOTIFICATION";
    public static String LOOTBOX = "LOOTBOX";

    public static String GPGS_NEED_RELOGIN = "gpgs_need_relogin";

    public static String MAIN_SHOP_MODEL = "MAIN_SHOP_MODEL";
    public static String AGREEMENT = "AGREEMENT";
    public static String NO_ADS = "no_ads";
    public static String FIRST_GENERATION = "first_generation";
}

/*
 * Short string constants naming the keys under which settings and game state are stored and read
 * back. A value written under one string can only be found again with that same string, so
 * changing a value leaves earlier data under the old key.
 */
package com.bradario.dungeon.test.saving;

public class SaveKeys {
    /**
     * Single letters are used as they are, and nothing here checks that the values are unique.
     */
    public static String LANG = "r";
    public static String COINS = "g";
    public static String VIBRO_STATE = "q";
    public static String NO_ADS = "no_ads";
    /**
     * HERO and POLIES both equal h, so if both go into one map, the later put overwrites the
     * earlier one.
     */
    public static String HERO = "h";
    public static String POLIES = "h";
    public static String INVENTORY = "i";
    /**
     * INVENTORY_ITEMS, PS_SKILLS and MAP_POINTS all equal a.
     */
    public static String INVENTORY_ITEMS = "a";
    public static String INVENTORY_NEW_ITEMS = "inventory_new_items";
    /**
     * EQUIP_ITEMS and MAP share the value k, with the same overwrite rule as HERO and POLIES.
     */
    public static String EQUIP_ITEMS = "k";
    public static String MAP = "k";
    public static String RATING_STATE = "s";
    public static String CURRENT_WAVE = "l";
    public static String HANDLE_MOVE_TYPE = "m";
    public static String SHOW_CONTROL = "show_control";
    public static String PS_POINTS = "ps_points";
    public static String PS_SKILLS = "a";
    public static String TIME_PET_SKILL_STATE = "time_pet_skill";

    public static String PS_BUY_COUNT = "ps_buy_count";
    public static String NOTIFICATION = "NOTIFICATION";
    public static String NOTIFICATION_ASKED = "NOTIFICATION_ASKED";
    public static String GPGS_NEED_RELOGIN = "gpgs_need_relogin";
    public static String MUSIC_VOLUME = "MUSIC_VOLUME";
    public static String SOUND_VOLUME = "SOUND_VOLUME";
    public static String LOOTBOX = "LOOTBOX";
    public static String SHOW_BLOOD_STATE = "SHOW_BLOOD_STATE";
    public static String AIM_DISTANCE = "AIM_DISTANCE";
    public static String CAMERA_SHAKE_STATE = "CAMERA_SHAKE_STATE";
    public static String AGREEMENT = "AGREEMENT";
    public static String MAP_NEED_GRATS = "map_need_grats";
    public static String SELECTED_POINT_MAP = "selected_point_map";
    public static String MAP_POINTS = "a";
    public static String FIRST_SESSION = "first_session";
    public static String FIRST_GENERATION = "first_generation";
    public static String LAST_LOGIN_TIME = "last_login_time";

    /**
     * This is final, like id further down, which has the same value. Final String constants are
     * inlined into the classes that use them at compile time, while the non-final keys are read at
     * run time and could be reassigned.
     */
    public static final String ID = "id";
    public static String quests = "quests";

    public static String coll_level = "coll_level";
    public static String coll_bonus_stats = "coll_bonus_stats";
    public static String coll_current_points = "coll_currentPoints";
    public static String coll_stat_mod = "coll_stat_mod";
    public static String all_reward_time = "all_reward_time";
    public static String current_reward_time = "current_reward_time";

    // ================================Keepers================================
    public static String FLOAT_KEEPER = "float_keeper";
    public static String STRING_KEEPER = "string_keeper";
    /**
     * BOOLEAN_KEEPER is keeper, without the _keeper suffix that the other keepers have.
     */
    public static String BOOLEAN_KEEPER = "keeper";
    public static String INT_KEEPER = "int_keeper";
    public static String LONG_KEEPER = "long_keeper";
    /**
     * Among the final keys from here on, only id repeats an earlier value, that of ID.
     */
    public static final String raised_bosses = "raised_bosses";
    public static final String can_stack = "can_stack";
    public static final String count = "count";
    public static final String type = "type";
    public static final String params = "params";
    public static final String id = "id";
    public static String MAIN_SHOP_MODEL = "MAIN_SHOP_MODEL";
    public static final String DAILY_REWARD_MODEL = "DAILY_REWARD_MODEL";
    public static final String deck = "deck";
    public static final String collector_model = "collector_model";
    public static final String time_reward_model = "time_reward_model";
    public static final String cards = "cards";
    public static final String FLAT_KEEPER = "FLAT_KEEPER";
    public static final String raised_items = "raised_items";
    public static final String completed_zones = "completed_zones";
    public static final String last_hero_victory_wave = "last_hero_victory_wave";

}

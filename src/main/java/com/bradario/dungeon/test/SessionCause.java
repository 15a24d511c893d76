package com.bradario.dungeon.test;

/**
 * Holds one key, "session_cause", and a set of string values to store under it, one per kind of
 * opened screen or nothing.
 */
public class SessionCause {
    //KEYS
    public static final String KEY = "session_cause";
    //VALUES
    public static final String OPEN_MAP = "open_map",
            OPEN_SHOP = "open_shop", OPEN_FIREBASE = "open_firebase",
            OPEN_LOGIN_REWARD = "open_login_reward",
            OPEN_DAILY_QUESTS = "open_daiy_quests",
            OPEN_NOTHING = "nothing",
            OPEN_ACHIEVEMENTS = "open_achievements";

}

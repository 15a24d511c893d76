/*
 * String constants naming UI elements, all with distinct values, so each can serve as its own key
 * in a tag-keyed map such as the one AlarmController.putActor fills.
 */
package com.bradario.dungeon.home.mainmenu.alarm;

public class AlarmActorTag {
    public static final String HERO_BUTTON = "alarm_hero_button";
    public static final String P_SKILLS_BUTTON = "alarm_p_skill_button";
    /**
     * The stored value says inventory, not backpack, so any lookup must use this exact string.
     */
    public static final String BACKPACK_BUTTON = "alarm_inventory_button";
    public static final String DAILY_BUTTON = "alarm_daily_button";
    public static final String ACHIEVE_BUTTON = "alarm_achieve_button";
    public static final String SHOP_BUTTON = "alarm_shop_button";
    public static final String CHESTS_BUTTON = "chests_button";
    public static final String COLLECTOR_BUTTON = "collector_btn";

    /**
     * Unlike most of the upper-case tags above, these values carry no alarm_ prefix.
     */
    public static final String new_end_window = "new_end_window";
    public static final String daily_reward = "daily_reward";
    public static final String chest_price_btn = "chest_price_btn";
    public static final String chest_video_btn = "chest_video_btn";
    public static final String time_reward_btn = "time_reward_btn";
    public static final String active_skill_use = "active_skill_use";
    public static final String merge_btn = "merge_btn";

}

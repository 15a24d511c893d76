/*
 * Ids of single quests, split into achievement, daily and progress sets. QuestCoreData uses them
 * as map keys and as key card ids that point from one quest to another. Most ids are a group id
 * from QuestCardGroupId plus an index suffix.
 */
package com.bradario.dungeon.quests.constants;

public class QuestCardId {

    public static class Achievement {
        /**
         * These match the ids QuestCoreData builds in its loop as reach_level plus the item index,
         * but only for indexes 0 through 13.
         */
        public static final String reach_level0 = "reach_level0";
        public static final String reach_level1 = "reach_level1";
        public static final String reach_level2 = "reach_level2";
        public static final String reach_level3 = "reach_level3";
        public static final String reach_level4 = "reach_level4";
        public static final String reach_level5 = "reach_level5";
        public static final String reach_level6 = "reach_level6";
        public static final String reach_level7 = "reach_level7";
        public static final String reach_level8 = "reach_level8";
        public static final String reach_level9 = "reach_level9";
        public static final String reach_level10 = "reach_level10";
        public static final String reach_level11 = "reach_level11";
        public static final String reach_level12 = "reach_level12";
        public static final String reach_level13 = "reach_level13";
        public static final String complete_map_zone0 = "complete_map_zone0";
        public static final String complete_map_zone1 = "complete_map_zone1";
        public static final String complete_map_zone2 = "complete_map_zone2";
        public static final String accumulate_bitcoins0 = "accumulate_bitcoins0";
        public static final String accumulate_bitcoins1 = "accumulate_bitcoins1";
        public static final String accumulate_hashes0 = "accumulate_hashes0";
        public static final String accumulate_hashes1 = "accumulate_hashes1";
        public static final String upgrade_hero0 = "upgrade_hero0";
        /**
         * QuestCoreData registers this as its own group, and it is the key card id of both
         * first_equipped_item and reach_level0.
         */
        public static final String tutorial_completed = "tutorial_completed";
        public static final String first_equipped_item = "first_equipped_item";
        public static final String find_daily_quests_window = "find_daily_quests_window";
    }

    public static class Daily {
        /**
         * Each daily here pairs with the group of the same name in QuestCardGroupId.Daily.
         */
        public static final String kill_monsters0 = "kill_monsters0";
        public static final String kill_boss_map0 = "kill_boss_map0";
        public static final String kill_gold_monster0 = "kill_gold_monster0";
        public static final String upgrade_item0 = "upgrade_item0";
        public static final String kill_boss_battle0 = "kill_boss_battle0";
        public static final String use_merge0 = "use_merge0";
        public static final String use_collector0 = "use_collector0";
        public static final String exchange_item0 = "exchange_item0";
        /**
         * Its own group id; the controller finds it with contains to show the all-dailies message.
         */
        public static final String complete_all_daily = "complete_all_daily";
    }
    /**
     * Ids suited to addProgressData, which gives each one goal 1 and uses the id as its group.
     */
    public static class Progress {
        public static final String open_map_mode = "open_map_mode";
        public static final String open_battle_mode = "open_battle_mode";
        public static final String open_hell_mode = "open_hell_mode";
    }
}

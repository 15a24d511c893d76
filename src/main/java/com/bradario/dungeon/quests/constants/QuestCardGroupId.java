/*
 * String keys that group quest cards into chains, split into achievement groups and daily groups.
 * QuestCoreData stores one of these on each quest, and it builds the level-chain ids by appending
 * an index to reach_level. The controller's debug buttons update counts by group id. Each value is
 * spelled the same as its field name.
 */
package com.bradario.dungeon.quests.constants;

public class QuestCardGroupId {
    public static class Achievement {
        public static final String reach_level = "reach_level";
        public static final String complete_map_zone = "complete_map_zone";
        public static final String accumulate_bitcoins = "accumulate_bitcoins";
        public static final String accumulate_hashes = "accumulate_hashes";
        public static final String upgrade_hero = "upgrade_hero";
    }

    public static class Daily {
        public static final String kill_monsters = "kill_monsters";
        public static final String kill_boss_map = "kill_boss_map";
        public static final String kill_gold_monster = "kill_gold_monster";
        public static final String upgrade_item = "upgrade_item";
        public static final String kill_boss_battle = "kill_boss_battle";
        public static final String use_merge = "use_merge";
        public static final String use_collector = "use_collector";
        public static final String exchange_item = "exchange_item";
    }
}

/*
 * Defines every known quest as QuestData keyed by id. reset() clears the map and then registers
 * the daily set and the achievement chain. Achievements unlock in sequence through keyCardId,
 * which names the quest whose reward must be taken first. In the reach-level chain, goals and
 * rewards grow with the weapon index through rewardAmount. QuestManager reads the map through
 * find() and listByType() to deal quest cards.
 */
package com.bradario.dungeon.quests.core;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.balance.GameBalance;
import com.bradario.dungeon.data.defs.ItemLists;
import com.bradario.dungeon.items.ItemFactory;
import com.bradario.dungeon.quests.types.QuestType;
import game.cards.model.Card;

public class QuestCatalog {

    /**
     * Template card that QuestManager matches against the deck to find stored quest cards.
     */
    public static final Card QUEST_CARD = Card.createStackable("", "quest", 0);

    public ObjectMap<String, QuestData> quests = new ObjectMap<>();


    /**
     * For a positive level the growth value is rounded to the nearest ten; at level 0 it is
     * truncated. For example, a value of 37.4 gives round(3.74) * 10 = 40.
     */
    public static long rewardAmount(int level) {
        float rewardPrice = (float) GameBalance.growthFormula(5, level, 1.5);
        return level > 0 ? (long) (MathUtils.round(rewardPrice / 10.0F) * 10) : (long) rewardPrice;
    }

    private void registerAchievements() {
        addAchievement("upgrade_hero0", "upgrade_hero", 1, "",
                ItemFactory.createMaterial("bitcoin", 5000),  ItemFactory.createMaterial("hash",10));

        addAchievement("tutorial_completed", "tutorial_completed", 1, "",
                ItemFactory.createMaterial("bitcoin", 5000),  ItemFactory.chestKey("common_key", 1));

        // Dealt only after the tutorial_completed reward has been taken.
        addAchievement("first_equipped_item", "first_equipped_item", 1, "tutorial_completed",
                ItemFactory.createMaterial("bitcoin", 5000),  ItemFactory.createMaterial("hash",10));

        Array<String> weaponItems = ItemLists.weaponItems;
        // There is one reach-level achievement per weapon in the list, each keyed to the one
        // before: index 0 needs tutorial_completed and index 2 needs reach_level1. All share the
        // group reach_level, so a single level update drives every one of them.
        for (int i = 0; i < weaponItems.size; i++) {
            String weapon = weaponItems.get(i);
            String key = "reach_level" + (i - 1);
            if (i == 0) {
                key = "tutorial_completed";
            }
            long amount = rewardAmount(i);
            // The goal is rewardAmount(i), and the coin reward is that amount times 1000, plus the
            // weapon at the same index.
            addAchievement("reach_level" + i, "reach_level", amount, key,
                    ItemFactory.createMaterial("bitcoin", amount*1000L),
                    ItemFactory.createItem(weapon));
        }
    }

    private void registerDailies() {

        // Needs the reach_level0 reward, so this daily joins the pool only after that achievement
        // is claimed.
        addDaily("kill_boss_map0", "kill_boss_map", 5, "reach_level0",
                ItemFactory.createMaterial("bitcoin", 5000),  ItemFactory.createMaterial("hash",10));
        addDaily("kill_monsters0", "kill_monsters", 50, "",
                ItemFactory.createMaterial("bitcoin", 5000),  ItemFactory.createMaterial("hash",10));
        addDaily("upgrade_item0", "upgrade_item", 5, "",
                ItemFactory.createMaterial("bitcoin", 5000),  ItemFactory.createMaterial("hash",10));
        addDaily("use_collector0", "use_collector", 3, "",
                ItemFactory.createMaterial("bitcoin", 5000),  ItemFactory.createMaterial("hash",10));
        addDaily("use_merge0", "use_merge", 1, "",
                ItemFactory.createMaterial("bitcoin", 5000),  ItemFactory.createMaterial("hash",10));


        // Goal 7 is a ceiling; QuestManager overwrites it with the number of regular dailies
        // actually dealt.
        addDaily("complete_all_daily", "complete_all_daily", 7, "",
                ItemFactory.chestKey("common_key", 1));
    }


    /**
     * Achievements and dailies differ only in type; a repeated id replaces the earlier entry in
     * the map.
     */
    public void addAchievement(String id, String groupId, long goal, String key, Card... reward) {
        QuestData achieve = new QuestData();
        achieve.type = QuestType.ACHIEVEMENT;
        achieve.id = id;
        achieve.groupId = groupId;
        achieve.goal = goal;
        achieve.keyCardId = key;
        achieve.rewardCards.addAll(reward);
        quests.put(achieve.id, achieve);
    }

    public void addDaily(String id, String groupId, long goal, String key, Card... reward) {
        QuestData achieve = new QuestData();
        achieve.type = QuestType.DAILY;
        achieve.id = id;
        achieve.groupId = groupId;
        achieve.goal = goal;
        achieve.keyCardId = key;
        achieve.rewardCards.addAll(reward);
        quests.put(achieve.id, achieve);
    }

    private void registerExtra() {

    }

    public QuestData find(String id) {
        // Returns null for an unknown id, and QuestManager.rebuildQuests skips cards with such
        // ids.
        return quests.get(id, null);
    }

    public Array<QuestData> listByType(QuestType type) {
        Array<QuestData> dailies = new Array<>();
        // The result follows ObjectMap iteration order, not registration order.
        for (QuestData item : quests.values()) {
            if (item.type.equals(type)) {
                dailies.add(item);
            }
        }
        return dailies;
    }


    /**
     * The map is cleared first so that ids from an earlier registration do not linger.
     */
    public void reset() {
        quests.clear();
        registerExtra();
        registerDailies();
        registerAchievements();
    }
}

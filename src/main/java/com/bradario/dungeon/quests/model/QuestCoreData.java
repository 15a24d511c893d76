/*
 * Catalogue of quest definitions keyed by quest id. init clears the map and refills it with
 * dailies and achievements; the progress step adds nothing. Each entry holds a type, group id,
 * goal, key card id and reward cards. getQuestsForType and getQuestData read the map, and the
 * reach_level chain takes its goals from calcQuestLevel and its item rewards from
 * ItemsData.questItems.
 */
package com.bradario.dungeon.quests.model;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.balance.Balance;
import com.bradario.dungeon.customcards.CardFabric;
import com.bradario.dungeon.db.data.ItemsData;
import com.bradario.dungeon.quests.constants.QuestCardGroupId;
import com.bradario.dungeon.quests.constants.QuestCardId;
import com.bradario.dungeon.quests.constants.QuestType;

import game.deck.Card;

import com.badlogic.gdx.math.MathUtils;

public class QuestCoreData {
    public static final String id = "QuestCoreData";
    public static final String OPENED = "";

    public static final Card questExampleCard = Card.ofStackable(QuestCoreData.OPENED, "quest", 0L);
    public static final int MAX_DAILY_COUNT = 7;
    public ObjectMap<String, QuestData> quests = new ObjectMap<>();

    /**
     * Level goal for chain index num. For num above 0 it rounds to the nearest ten, so a value of
     * 37.4 gives round(3.74) = 4 and then 40; for num 0 it truncates instead.
     */
    public static long calcQuestLevel(int num) {
        float a = (float) Balance.calcBasicKoef(5.0, num, 1.5);
        if (num > 0) {
            return MathUtils.round(a / 10f) * 10;
        } else {
            return (long) a;
        }
    }

    /**
     * put replaces any earlier entry with the same id, and the rewards keep the order in which
     * they are passed.
     */
    public void addAchievement(String id, String groupId, long goal, String keyCardId, Card... rewards) {
        QuestData data = new QuestData();
        data.type = QuestType.ACHIEVEMENT;
        data.id = id;
        data.groupId = groupId;
        data.goal = goal;
        data.keyCardId = keyCardId;
        data.rewardCards.addAll(rewards);
        quests.put(data.id, data);
    }

    public void addDaily(String id, String groupId, long goal, String keyCardId, Card... rewards) {
        QuestData data = new QuestData();
        data.type = QuestType.DAILY;
        data.id = id;
        data.groupId = groupId;
        data.goal = goal;
        data.keyCardId = keyCardId;
        data.rewardCards.addAll(rewards);
        quests.put(data.id, data);
    }

    /**
     * A progress quest is its own group, has goal 1 and gets no reward cards.
     */
    public void addProgressData(String id, String keyCardId) {
        QuestData data = new QuestData();
        data.type = QuestType.PROGRESS;
        data.keyCardId = keyCardId;
        data.goal = 1;
        data.id = id;
        data.groupId = id;
        quests.put(id, data);
    }

    public QuestData getQuestData(String id) {
        // Returns null when no quest has this id.
        return quests.get(id, null);
    }

    /**
     * Builds a new Array on each call; the order follows ObjectMap iteration, which is not
     * insertion order.
     */
    public Array<QuestData> getQuestsForType(QuestType type) {
        Array<QuestData> data = new Array<>();

        for (final QuestData dt : quests.values()) {
            if (dt.type.equals(type))
                data.add(dt);
        }
        return data;
    }

    public void init() {
        // Clearing first makes a repeated init rebuild the catalogue instead of keeping stale
        // entries.
        quests.clear();

        initProgress();
        initDailies();
        initAchievements();
    }

    private void initProgress() {
    }

    private void initDailies() {

        // The only daily with a key card id, reach_level0.
        addDaily(QuestCardId.Daily.kill_boss_map0,
                QuestCardGroupId.Daily.kill_boss_map,
                5,
                QuestCardId.Achievement.reach_level0,
                CardFabric.MaterialCard("bitcoin", 5_000),
                CardFabric.MaterialCard("hash", 10));

        addDaily(QuestCardId.Daily.kill_monsters0,
                QuestCardGroupId.Daily.kill_monsters,
                50,
                "",
                CardFabric.MaterialCard("bitcoin", 5_000),
                CardFabric.MaterialCard("hash", 10));

        addDaily(QuestCardId.Daily.upgrade_item0,
                QuestCardGroupId.Daily.upgrade_item,
                5,
                "",
                CardFabric.MaterialCard("bitcoin", 5_000),
                CardFabric.MaterialCard("hash", 10));

        addDaily(QuestCardId.Daily.use_collector0,
                QuestCardGroupId.Daily.use_collector,
                3,
                "",
                CardFabric.MaterialCard("bitcoin", 5_000),
                CardFabric.MaterialCard("hash", 10));

        addDaily(QuestCardId.Daily.use_merge0,
                QuestCardGroupId.Daily.use_merge,
                1,
                "",
                CardFabric.MaterialCard("bitcoin", 5_000),
                CardFabric.MaterialCard("hash", 10));

        // Uses its own id as the group, has goal MAX_DAILY_COUNT, and rewards one common_key chest
        // key card.
        addDaily(QuestCardId.Daily.complete_all_daily,
                QuestCardId.Daily.complete_all_daily,
                MAX_DAILY_COUNT,
                "",
                CardFabric.ChestKeyCard("common_key", 1));
    }

    private void initAchievements() {

        addAchievement(QuestCardId.Achievement.upgrade_hero0,
                QuestCardGroupId.Achievement.upgrade_hero,
                1,
                OPENED,
                CardFabric.MaterialCard("bitcoin", 5_000),
                CardFabric.MaterialCard("hash", 10));

        // Starts the achievement chain from OPENED; first_equipped_item and reach_level0 are keyed
        // by this id.
        addAchievement(QuestCardId.Achievement.tutorial_completed,
                QuestCardId.Achievement.tutorial_completed,
                1,
                OPENED,
                CardFabric.MaterialCard("bitcoin", 5_000),
                CardFabric.ChestKeyCard("common_key", 1));

        addAchievement(QuestCardId.Achievement.first_equipped_item,
                QuestCardId.Achievement.first_equipped_item,
                1,
                QuestCardId.Achievement.tutorial_completed,
                CardFabric.MaterialCard("bitcoin", 5_000),
                CardFabric.MaterialCard("hash", 10));

        // Adds one reach_level achievement for each quest item, each keyed by the previous level.
        // Example: i = 2 gives id reach_level2, key reach_level1, goal calcQuestLevel(2), and a
        // reward of 1000 × goal bitcoins plus item card 2.
        Array<String> allItems = ItemsData.questItems;
        for (int i = 0; i < allItems.size; i++) {
            // For i = 0 this gives reach_level-1, which the tutorial_completed override replaces
            // two lines down.
            String openCardId = QuestCardGroupId.Achievement.reach_level + (i - 1);
            String id = QuestCardGroupId.Achievement.reach_level + i;
            if (i == 0) openCardId = QuestCardId.Achievement.tutorial_completed;
            long goal = calcQuestLevel(i);
            addAchievement(
                    id,
                    QuestCardGroupId.Achievement.reach_level,
                    goal,
                    openCardId,
                    CardFabric.MaterialCard("bitcoin", 1_000 * goal),
                    CardFabric.ItemCard(allItems.get(i)));
        }
    }
}

/*
 * Owns the live quest list. init() loads the catalog, then either rebuilds entries from quest
 * cards already in the deck or, when there are none, deals and stores a fresh set for each type.
 * rebuildQuests() recreates the entries from the deck after any change to the cards. Progress
 * arrives through update(), keyed by group id, and a PROGRESS entry is claimed as soon as it
 * completes. Claiming a quest re-deals newly unlocked achievements, advances the complete-all
 * daily, syncs stats and notifies listeners.
 */
package com.bradario.dungeon.quests.core;

import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.data.DataStore;
import com.bradario.dungeon.game.GameData;
import com.bradario.dungeon.items.ItemFactory;
import com.bradario.dungeon.quests.QuestComparator;
import com.bradario.dungeon.quests.types.QuestOperation;
import com.bradario.dungeon.quests.types.QuestStatus;
import com.bradario.dungeon.quests.types.QuestType;
import game.cards.model.Card;
import game.cards.model.Deck;

public class QuestManager {
    private Deck cardStore;
    private QuestComparator comparator = new QuestComparator(this);
    public QuestCatalog catalog;
    /**
     * rebuildQuests clears and refills this same array, so anyone holding it sees the change.
     */
    public Array<QuestEntry> quests = new Array<>();
    private Array<QuestListener> listeners = new Array<>();

    private Array<Card> buildCards(QuestType type) {
        // Only quests whose key reward has been taken qualify; isRewardTaken reads the entry list,
        // so before the first rebuild only keyless quests pass.
        Array<QuestData> activeQuests = activeQuests(type);

        // Dailies: a shuffled subset sized by the complete-all goal, followed by the complete-all quest itself
        if (type.equals(QuestType.DAILY)) {
            // Must run before trimming, because it sets the complete-all goal, which is also the
            // number of regular dailies kept.
            updateDailyGoal();
            QuestData dailyQuest = catalog.find("complete_all_daily");
            activeQuests.removeValue(dailyQuest, true);
            activeQuests.shuffle();
            // The goal never exceeds the number of regular dailies, so this only truncates: with 5
            // regular dailies the goal is min(7, 5) = 5 and all are kept in shuffled order; with 9
            // only 7 are kept.
            activeQuests.setSize((int) dailyQuest.goal);
            activeQuests.add(dailyQuest);
        }
        Array<Card> cards = new Array<>();
        for (int i = 0; i < activeQuests.size; i++) {
            QuestData questData = activeQuests.get(i);
            Card quest = ItemFactory.createQuest(questData.id, 0);
            cards.add(quest);
        }
        return cards;
    }

    private Array<QuestData> activeQuests(QuestType type) {
        Array<QuestData> active = new Array<>();
        Array<QuestData> all = catalog.listByType(type);
        for (int i = 0; i < all.size; i++) {
            QuestData data = all.get(i);
            // An empty key means the quest has no prerequisite.
            if (data.keyCardId.equals("") || isRewardTaken(data.keyCardId)) {
                active.add(data);
            }
        }

        return active;
    }

    private Array<Card> storedCards() {
        return cardStore.findMatches(QuestCatalog.QUEST_CARD);
    }

    private void load() {
        Array<Card> quests = storedCards();
        // No stored quest cards means no saved state, so a first set is dealt for every type and
        // added to the deck before entries are built.
        if (quests.size == 0) {
            quests.addAll(buildCards(QuestType.DAILY));
            quests.addAll(buildCards(QuestType.ACHIEVEMENT));
            quests.addAll(buildCards(QuestType.PROGRESS));
            cardStore.addCards(quests);
            rebuildQuests();
        } else {
            rebuildQuests();
            // Restores the complete-all goal from the saved dailies, so it matches what was dealt
            // rather than the catalog value.
            updateDailyGoalFromList();
        }
    }

    private void resetDailies() {
        // Old daily cards leave the deck before a new set is dealt, so progress and claimed flags
        // start over.
        for (QuestEntry quest : questsOfType(QuestType.DAILY)) {
            cardStore.removeCards(quest.card);
        }
        Array<Card> dailies = buildCards(QuestType.DAILY);
        cardStore.addCards(dailies);
        rebuildQuests();
    }

    private void updateDailyGoal() {
        // One less than the active dailies, to leave out the complete-all quest itself, capped at
        // 7.
        int goal = Math.min(7, activeQuests(QuestType.DAILY).size - 1);
        QuestData allCompleted = catalog.find("complete_all_daily");
        allCompleted.goal = goal;
    }

    private void updateDailyGoalFromList() {
        // Every stored daily except the complete-all entry counts toward its goal.
        int goal = questsOfType(QuestType.DAILY).size - 1;
        QuestData allCompleted = catalog.find("complete_all_daily");
        allCompleted.goal = goal;
    }

    private void replaceCards(QuestType type) {
        // Built after a claim, so the list now includes quests whose key reward was just taken.
        Array<Card> achives = buildCards(type);
        cardStore.addMissing(achives);
        rebuildQuests();
    }

    private void rebuildQuests() {
        Array<Card> cards = storedCards();

        quests.clear();

        for (Card card : cards) {
            // A card whose id has no catalog entry gets no QuestEntry.
            QuestData data = catalog.find(card.id);
            if (data != null) {
                QuestEntry quest = new QuestEntry(data, card);
                this.quests.add(quest);
            }
        }
    }

    public void addListener(QuestListener listener) {
        listeners.add(listener);
    }

    public boolean isRewardTaken(String id) {
        for (QuestEntry quest : quests) {
            // Compares against getGroupId(), which returns the data id; returns false when no
            // entry matches.
            if (quest.getGroupId().equals(id)) {
                return quest.isRewardTaken();
            }
        }
        return false;
    }

    public Array<QuestEntry> questsOfType(QuestType type) {
        // Returns a new sorted array on each call; the manager's own list keeps deck order.
        Array<QuestEntry> dailies = new Array<>();
        for (QuestEntry item : quests) {
            if (item.getType().equals(type)) {
                dailies.add(item);
            }
        }
        dailies.sort(comparator);
        return dailies;
    }

    /**
     * The argument is a group id, matched by update against QuestEntry.getId().
     */
    public void increment(String type) {
        update(type, QuestOperation.INC, 1);
    }

    public void incrementBy(String type, long value) {
        update(type, QuestOperation.INC, value);
    }

    /**
     * cardStore and catalog start unset, so this must run before any other method.
     */
    public void init(GameData data) {
        cardStore = data.deck;
        catalog = DataStore.load(QuestCatalog.class, "QuestCoreData");
        load();
    }

    public void notifyProgress(QuestEntry quest) {
        for (QuestListener listener : listeners) {
            listener.onProgress(quest);
        }
    }

    public void notifyReward(QuestEntry entry) {
        for (QuestListener listener : listeners) {
            listener.onReward(entry);
        }
    }

    public void removeListener(QuestListener listener) {
        listeners.removeValue(listener, false);
    }

    public void claimType(QuestType type) {
        // Dailies are re-dealt; for other types the existing entries only have their progress
        // zeroed and their claimed flag cleared.
        if (type.equals(QuestType.DAILY)) {
            resetDailies();
        } else {
            for (QuestEntry quest : quests) {
                if (quest.getType() == type) {
                    quest.reset();
                }
            }
        }

    }

    public void setValue(String id, long value) {
        update(id, QuestOperation.SET, value);
    }

    public void completeQuest(QuestEntry quest) {
        // A PROGRESS entry is only flagged as claimed; no reward cards go to the deck for it.
        if (quest.getType() == QuestType.PROGRESS) {
            quest.markRewardTaken();
        } else {
            quest.claimReward(cardStore);
        }
        // Re-dealing comes after the flag is set, so achievements keyed to this quest now appear.
        replaceCards(QuestType.ACHIEVEMENT);
        replaceCards(QuestType.PROGRESS);
        if (quest.getType().equals(QuestType.DAILY)) {
            // Claiming a regular daily adds one step to the complete-all quest; claiming the
            // complete-all quest itself changes nothing here, since it is already REWARDED.
            increment("complete_all_daily");
        }
        updateStats();
        notifyReward(quest);
    }

    /**
     * Progress is applied only while IN_PROGRESS. notifyProgress fires only on the update that
     * completes the entry.
     */
    public void update(String quest, QuestOperation operation, long value) {
        for (int i = 0; i < quests.size; i++) {
            QuestEntry entry = quests.get(i);
            // Every entry in the matching group is updated; for example, setValue("reach_level",
            // 12) sets progress on each reach_level achievement still in progress.
            if (entry.getId().equals(quest)) {
                boolean wasInProgress = entry.getStatus() == QuestStatus.IN_PROGRESS;
                if (wasInProgress) {
                    entry.apply(operation, value);
                }
                if (entry.getStatus() == QuestStatus.COMPLETED) {
                    if (wasInProgress) {
                        notifyProgress(entry);
                    }
                    if (entry.getType() == QuestType.PROGRESS) {
                        // Auto-claims the entry; completeQuest rebuilds quests, and this loop
                        // keeps walking it by index.
                        completeQuest(entry);
                    }
                }
            }

        }
    }

    /**
     * Pushes absolute values with SET, so entries in these groups mirror the current totals.
     */
    public void updateStats() {
        GameData gameData = GameData.getInstance();
        setValue("reach_level", gameData.getInventory().getLevel());
        setValue("accumulate_bitcoins", gameData.getBitcoins());
        setValue("accumulate_hashes", gameData.getHashes());
        setValue("complete_map_zone", gameData.getZoneProgress().completedZones);
    }

    /**
     * Empty defaults let a listener override only the callback it needs.
     */
    public static class QuestListener {
        public void onProgress(QuestEntry quest){
        }
        public void onReward(QuestEntry quest){
        }
    }


}

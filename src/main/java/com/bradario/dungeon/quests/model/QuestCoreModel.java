/*
 * Keeps the player's quests as quest cards in the hero deck and pairs each card with its static
 * QuestData in questsArray. init loads the deck and the quest data, then either generates fresh
 * card sets for the daily, achievement and progress types or rebuilds questsArray from cards
 * already in the deck. Count updates come in through incCount, setCount and updateCount, which
 * advance open quests, notify listeners when a quest completes and take progress rewards
 * automatically through takeReward. takeReward in turn refreshes the keyed quest lists, advances
 * the complete_all_daily group for daily quests and resyncs counts read from GameManager. init
 * must run before any other call, because heroDeck and data stay null until then.
 */
package com.bradario.dungeon.quests.model;

import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.customcards.CardFabric;
import com.bradario.dungeon.db.Database;
import com.bradario.dungeon.quests.QuestSort;
import com.bradario.dungeon.quests.constants.QuestState;
import com.bradario.dungeon.quests.constants.QuestType;
import com.bradario.dungeon.quests.constants.QuestUpdateType;
import com.bradario.dungeon.test.GameManager;

import game.deck.Card;
import game.deck.Deck;

/**
 * Class that manage quests;
 */
public class QuestCoreModel {
    /**
     * Quest definitions loaded by init; null before init runs.
     */
    public QuestCoreData data;
    private Deck heroDeck;
    /**
     * Comparator used by getQuestListForType to order each per-type list.
     */
    private QuestSort sortFunction = new QuestSort(this);
    /**
     * Rebuilt from the hero deck by updateQuestsMapFromHeroDeck, with one model per quest card
     * that has matching QuestData.
     */
    public Array<QuestModel> questsArray = new Array<>();
    private Array<Listener> listeners = new Array<>();

    /**
     * Builds count-zero quest cards for every opened quest of the type; for daily quests it keeps
     * only a random subset sized by the complete_all_daily goal, plus that quest itself.
     */
    private Array<Card> generateNewQuestListForType(QuestType type) {
        Array<QuestData> openQuests = getOpenedQuestsForTypeFromData(type);
        if (type.equals(QuestType.DAILY)) {
            //update daily quest goal from the opened daily quests
            updateDailyQuestGoalFromData();

            //move complete_all_daily to it's place
            QuestData completeAllDaily = data.getQuestData("complete_all_daily");
            openQuests.removeValue(completeAllDaily, true);
            openQuests.shuffle();
            // The goal must be set before this truncation: with 10 opened daily quests the goal is
            // min(7, 9) = 7, so 7 of the 9 shuffled quests remain, and complete_all_daily makes 8
            // cards.
            openQuests.setSize((int) completeAllDaily.goal);
            // Appended after the shuffle and truncation, so the shuffle cannot drop the completion
            // quest.
            openQuests.add(completeAllDaily);
        }
        Array<Card> cards = new Array<>();
        for (int i = 0; i < openQuests.size; i++) {
            cards.add(CardFabric.QuestCard(openQuests.get(i).id, 0L));
        }
        return cards;
    }

    /**
     * A quest counts as opened when it has no key, or when the quest named by its key has had its
     * reward taken. The key lookup goes through questsArray, so before questsArray is filled every
     * keyed quest is treated as closed.
     */
    private Array<QuestData> getOpenedQuestsForTypeFromData(QuestType type) {
        Array<QuestData> openedQuest = new Array<>();

        Array<QuestData> questListForType = data.getQuestsForType(type);
        for (int i = 0; i < questListForType.size; i++) {
            // This local shadows the data field inside the loop.
            QuestData data = questListForType.get(i);
            if (data.keyCardId.equals("") || checkQuestRewardTaken(data.keyCardId)) {
                openedQuest.add(data);
            }
        }

        return openedQuest;
    }

    /**
     * Quest cards are found by matching them against the shared example card in QuestCoreData.
     */
    private Array<Card> getQuestCardsFromHeroDeck() {
        Card exampleCard = QuestCoreData.questExampleCard;
        return heroDeck.findMatchingCards(exampleCard);
    }

    /**
     * An empty result means no quest cards are in the deck, so all three types are generated and
     * merged; otherwise the existing cards are reloaded and the daily goal is recomputed from
     * them, keeping the current daily selection.
     */
    private void initCardsInHeroDeckIfNeed() {
        Array<Card> cardsInHeroDeck = getQuestCardsFromHeroDeck();

        //if quests not in heroDeck?
        if (cardsInHeroDeck.size == 0) {
            //then create own set
            cardsInHeroDeck.addAll(generateNewQuestListForType(QuestType.DAILY));
            cardsInHeroDeck.addAll(generateNewQuestListForType(QuestType.ACHIEVEMENT));
            cardsInHeroDeck.addAll(generateNewQuestListForType(QuestType.PROGRESS));

            //merge with heroDeck
            heroDeck.mergeCards(cardsInHeroDeck);
            //reload array
            updateQuestsMapFromHeroDeck();
        } else {
            updateQuestsMapFromHeroDeck();
            // With 8 daily cards, complete_all_daily included, the goal becomes 7, matching the
            // subset picked when those cards were generated.
            updateDailyQuestGoalFromSaves();
        }
    }

    /**
     * Removes every current daily quest card before generating a new selection, so the old set's
     * counts and reward flags are discarded.
     */
    private void resetDailyQuests() {
        for (QuestModel quest : getQuestListForType(QuestType.DAILY)) {
            heroDeck.removeCards(quest.card);
        }
        Array<Card> cards = generateNewQuestListForType(QuestType.DAILY);
        heroDeck.mergeCards(cards);
        updateQuestsMapFromHeroDeck();
    }

    private void updateDailyQuestGoalFromData() {
        int openedDailyQuests = (getOpenedQuestsForTypeFromData(QuestType.DAILY).size);
        // Capped at 7 and kept one below the opened count so the completion quest is not counted
        // toward its own goal: 5 opened gives 4, and 12 opened gives 7.
        int minRew = Math.min(7, openedDailyQuests - 1);
        int goal = minRew;
        data.getQuestData("complete_all_daily").goal = goal;
    }

    private void updateDailyQuestGoalFromSaves() {
        int size = getQuestListForType(QuestType.DAILY).size;
        int goal = size - 1;
        data.getQuestData("complete_all_daily").goal = goal;
    }

    /**
     * Called after a reward is taken, when keyed quests may have become opened; the whole opened
     * list for the type is passed to addNewCards.
     */
    private void updateQuestsForType(QuestType type) {
        Array<Card> cards = generateNewQuestListForType(type);
        heroDeck.addNewCards(cards);
        updateQuestsMapFromHeroDeck();
    }

    /**
     * Rebuilds questsArray from scratch, so QuestModel objects held elsewhere are no longer in it
     * after a reload; deck cards with no matching QuestData are skipped.
     */
    private void updateQuestsMapFromHeroDeck() {
        Array<Card> cardsInHeroDeck = getQuestCardsFromHeroDeck();
        questsArray.clear();
        for (Card card : cardsInHeroDeck) {
            QuestData questData = data.getQuestData(card.id);
            if (questData != null) {
                QuestModel quest = new QuestModel(questData, card);
                questsArray.add(quest);
            }
        }
    }

    public void addListener(Listener l) {
        listeners.add(l);
    }

    /**
     * Returns false both when the reward is not taken and when no loaded quest has that id.
     */
    public boolean checkQuestRewardTaken(String id) {
        for (QuestModel quest : questsArray) {
            if (quest.getId().equals(id)) {
                return quest.rewardTaken();
            }
        }
        return false;
    }

    /**
     * Returns the first quest in questsArray whose id contains the given string as a substring, or
     * null when none does.
     */
    public QuestModel findQuestBuyId(String id) {
        QuestModel result = null;

        for (QuestModel model : questsArray) {
            if (model.data.id.contains(id)) {
                result = model;
                break;
            }
        }

        return result;
    }

    /**
     * Returns a new filtered list on each call, ordered by sortFunction; changing it leaves
     * questsArray unchanged.
     */
    public Array<QuestModel> getQuestListForType(QuestType type) {
        Array<QuestModel> quests = new Array<>();
        for (QuestModel quest : questsArray) {
            if (quest.getType().equals(type)) {
                quests.add(quest);
            }
        }
        quests.sort(sortFunction);
        return quests;
    }

    /**
     * @return a boolean value which indicates that a player has at least one
     * unused reward.
     */
    public boolean hasCompletedQuest() {
        // COMPLETE means the goal is reached and the reward not yet taken, so quests whose reward
        // is taken are not counted.
        for (QuestModel q : questsArray) {
            if (q.getState() == QuestState.COMPLETE) {
                return true;
            }
        }
        return false;
    }

    /**
     * Increase number the quests with the groupId.
     */
    public void incCount(String groupId) {
        updateCount(groupId, QuestUpdateType.INC, 1);
    }

    public void init(GameManager gm) {
        heroDeck = gm.deck;
        // The deck must be assigned before the card setup below, which reads it and merges into
        // it.
        data = Database.get(QuestCoreData.class, "QuestCoreData");
        initCardsInHeroDeckIfNeed();
    }

    public void onComplete(QuestModel model) {
        for (Listener l : listeners) {
            l.onComplete(model);
        }
    }

    public void onQuestRewardTaken(QuestModel model) {
        for (Listener l : listeners) {
            l.onQuestRewardTaken(model);
        }
    }

    public void removeListener(Listener l) {
        // Passing false makes removeValue compare with equals rather than by identity.
        listeners.removeValue(l, false);
    }


    public void resetQuestsType(QuestType type) {
        // Daily quests are replaced by a new random selection, while other types keep their cards
        // and only clear their count and reward flag.
        if (type.equals(QuestType.DAILY)) {
            resetDailyQuests();
        } else {
            for (QuestModel quest : questsArray) {
                if (quest.getType() == type) {
                    quest.reset();
                }
            }
        }
    }

    /**
     * Set a new count of the quests with the groupId.
     */
    public void setCount(String groupId, long count) {
        updateCount(groupId, QuestUpdateType.SET, count);
    }

    /**
     * The keyed lists are refreshed afterwards because taking this reward can open quests whose
     * key names this quest.
     */
    public void takeReward(QuestModel model) {
        //progress quests are only marked as taken, other quests give their reward cards
        if (model.getType() == QuestType.PROGRESS) {
            model.setRewardTakenDirect();
        } else {
            // Reward cards are handed out only when the quest is COMPLETE; otherwise this call
            // changes nothing.
            model.takeReward(heroDeck);
        }


        updateQuestsForType(QuestType.ACHIEVEMENT);
        updateQuestsForType(QuestType.PROGRESS);
        if (model.getType().equals(QuestType.DAILY)) {
            // Each taken daily reward moves the completion quest one step toward its goal.
            incCount("complete_all_daily");
        }
        // Re-applies the absolute values from GameManager after the reward has been handled.
        updateSetCountQuests();

        // Listeners are told last, after the lists and counts are updated.
        onQuestRewardTaken(model);
    }

    /**
     * Every quest in the matching group is visited, but only quests still OPEN change: INC adds
     * the value and SET overwrites the count.
     */
    public void updateCount(String groupId, QuestUpdateType updateType, long value) {
        for (int i = 0; i < questsArray.size; i++) {
            QuestModel q = questsArray.get(i);

            if (q.getGroupId().equals(groupId)) {
                boolean wasOpen = q.getState() == QuestState.OPEN;
                if (wasOpen) {
                    q.updateCount(updateType, value);
                }
                //auto complete check
                if (q.getState() == QuestState.COMPLETE) {
                    // Fires only when this update makes the quest complete, so quests waiting for
                    // collection notify listeners once.
                    if (wasOpen) {
                        onComplete(q);
                    }
                    // Progress rewards are taken here; takeReward rebuilds questsArray and
                    // re-enters updateCount through updateSetCountQuests before this loop
                    // continues.
                    if (q.getType() == QuestType.PROGRESS) {
                        takeReward(q);
                    }
                }
            }
        }
    }

    /**
     * SET is used because these groups track absolute game values: a hero at level 12 sets the
     * reach_level quests to 12.
     */
    public void updateSetCountQuests() {
        GameManager gm = GameManager.getInstance();
        setCount("reach_level", gm.getHero().getLevel());
        setCount("accumulate_bitcoins", gm.getCoins());
        setCount("accumulate_hashes", gm.getHashes());
        setCount("complete_map_zone", gm.getMapModel().zoneCompleteCount);
    }

    /**
     * Increase the quests with the groupId.
     */
    public void incCount(String groupId, long value) {
        updateCount(groupId, QuestUpdateType.INC, value);
    }

    /**
     * Both callbacks are empty, so a subclass overrides only the events it needs.
     */
    public static class Listener {
        public void onComplete(QuestModel model) {
        }

        public void onQuestRewardTaken(QuestModel model) {
        }
    }
}

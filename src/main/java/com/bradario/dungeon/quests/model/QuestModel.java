/*
 * Wraps one quest, with its static parameters from QuestData and its mutable progress stored on a
 * card: the card count is the progress, and the reward_taken parameter marks the reward as
 * collected. The state is derived on each call rather than stored: a taken reward gives CLOSE,
 * otherwise a count below the goal gives OPEN, and anything else gives COMPLETE.
 */
package com.bradario.dungeon.quests.model;

import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.customcards.CardFabric;
import com.bradario.dungeon.quests.constants.QuestState;
import com.bradario.dungeon.quests.constants.QuestType;
import com.bradario.dungeon.quests.constants.QuestUpdateType;

import game.deck.Card;
import game.deck.Deck;

/**
 * Quest state backed by a card in the hero deck.
 */
public class QuestModel {

    /**
     * RewardKey
     */
    public final static String REWARD_TAKEN = "reward_taken";
    /**
     * Static quest parameters.
     */
    public QuestData data;
    /**
     * Card holding the quest's progress count and reward flag.
     */
    public Card card;

    public QuestModel(QuestData data, Card card) {
        this.data = data;
        this.card = card;
    }

    /**
     * The new card is not added to any deck here.
     */
    public static QuestModel create(QuestData data) {
        Card questCard = CardFabric.QuestCard(data.id, 0L);
        return new QuestModel(data, questCard);
    }

    private void incCount(long value) {
        // The check runs before adding, so the count can pass the goal: goal 5, count 4, adding 3
        // gives 7, and later increments are ignored.
        if (completed()) return;
        this.card.count += value;
    }

    /**
     * No bounds are applied, and the count changes even after completion, so SET can move a quest
     * back below its goal.
     */
    private void setCount(long value) {
        this.card.count = value;
    }

    public boolean completed() {
        return card.count >= data.goal;
    }

    public long getCount() {
        return card.count;
    }

    public long getGoal() {
        return data.goal;
    }

    public String getGroupId() {
        return data.getGroupId();
    }

    /**
     * @return Quest Id
     */
    public String getId() {
        return data.getId();
    }

    public String getKeyCardId() {
        return data.getKeyCardId();
    }

    public float getProgressPercent() {
        // A goal of zero or less counts as done; otherwise count 3 with goal 4 gives 0.75, and
        // values above 1 appear once the count passes the goal.
        if (getGoal() <= 0) return 1f;
        return (float) card.count / getGoal();
    }

    public Array<Card> getRewardCards() {
        return data.rewardCards;
    }

    public int getState() {
        // Checked first, so a quest with a taken reward stays CLOSE whatever its count.
        if (rewardTaken()) {
            return QuestState.CLOSE;
        }
        if (!completed()) {
            return QuestState.OPEN;
        } else {
            return QuestState.COMPLETE;
        }
    }

    public QuestType getType() {
        return data.type;
    }

    /**
     * Clearing both the flag and the count returns the quest to OPEN, unless its goal is zero or
     * less.
     */
    public void reset() {
        card.putParam(REWARD_TAKEN, false);
        card.count = 0;
    }

    public boolean rewardTaken() {
        return card.getBoolean(REWARD_TAKEN, false);
    }

    public void setRewardTakenDirect() {
        card.putParam(REWARD_TAKEN, true);
    }

    /**
     * A second call does nothing, because the first sets the flag and the state becomes CLOSE.
     */
    public void takeReward(Deck heroDeck) {
        if (getState() == QuestState.COMPLETE) {
            heroDeck.mergeCards(data.rewardCards);
            setRewardTakenDirect();
        }
    }


    @Override
    public String toString() {
        return card.toString();
    }

    /**
     * Any update type other than INC is treated as SET.
     */
    public void updateCount(QuestUpdateType updateType, long value) {
        if (updateType == QuestUpdateType.INC) {
            incCount(value);
        } else {
            setCount(value);
        }
    }

}

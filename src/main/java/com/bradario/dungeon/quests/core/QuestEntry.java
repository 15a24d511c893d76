/*
 * Binds a catalog QuestData to the deck Card that stores its state: progress is the card's count
 * and the claimed flag is its reward_taken parameter. Status is derived each time from those two
 * values and the goal. QuestManager drives progress through apply() and payout through
 * claimReward().
 */
package com.bradario.dungeon.quests.core;

import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.quests.types.QuestOperation;
import com.bradario.dungeon.quests.types.QuestStatus;
import com.bradario.dungeon.quests.types.QuestType;
import game.cards.model.Card;
import game.cards.model.Deck;

public class QuestEntry {
    public QuestData data;
    public Card card;

    public QuestEntry(QuestData data, Card card) {
        this.data = data;
        this.card = card;
    }

    private void addProgress(long value) {
        // Adds only while below the goal, but the last step can overshoot: a count of 48 plus 5
        // with a goal of 50 stores 53.
        if (!isComplete()) {
            card.count += value;
        }
    }

    private void setProgress(long value) {
        card.count = value;
    }

    public boolean isComplete() {
        return card.count >= data.goal;
    }

    public long getProgress() {
        return card.count;
    }

    public long getGoal() {
        return data.goal;
    }

    public String getId() {
        // Returns the data's group id, which is what QuestManager.update matches on, so progress
        // is shared across a group.
        return data.getGroupId();
    }

    public String getGroupId() {
        return data.getId();
    }

    public float getFraction() {
        // A goal of zero or less counts as fully done, which avoids dividing by zero.
        if (getGoal() <= 0) return 1f;
        return (float) card.count / getGoal();
    }

    public Array<Card> getRewardCards() {
        return data.rewardCards;
    }

    public int getStatus() {
        // A taken reward wins over progress, so a rewarded entry stays REWARDED even if its count
        // changes later.
        return isRewardTaken() ? QuestStatus.REWARDED : !isComplete() ? QuestStatus.IN_PROGRESS : QuestStatus.COMPLETED;
    }

    public QuestType getType() {
        return data.type;
    }

    public void reset() {
        card.putParam("reward_taken", false);
        card.count = 0;
    }

    public boolean isRewardTaken() {
        return card.getBoolean("reward_taken", false);
    }

    public void markRewardTaken() {
        card.putParam("reward_taken", true);
    }

    public void claimReward(Deck cardStore) {
        // Pays out once: after markRewardTaken the status is REWARDED, so later calls do nothing.
        if (getStatus() == QuestStatus.COMPLETED) {
            cardStore.addCards(data.rewardCards);
            markRewardTaken();
        }
    }

    public void apply(QuestOperation operation, long value) {
        if (operation == QuestOperation.INC) {
            addProgress(value);
        } else {
            setProgress(value);
        }
    }

    @Override
    public String toString() {
        return card.toString();
    }
}

package com.bradario.dungeon.quests.model;

import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.quests.constants.QuestType;

import game.deck.Card;

/**
 * Static quest definition, loaded from the Database. Progress lives on the quest card, not here.
 */
public class QuestData {
    public String id;
    public String groupId;
    public QuestType type;
    public String keyCardId;
    public long goal;
    /**
     * Merged into the hero deck when a non-PROGRESS quest is collected.
     */
    public Array<Card> rewardCards;

    /**
     * Never null for data made through this constructor, even if the definition lists no rewards.
     */
    public QuestData() {
        rewardCards = new Array<>();
    }

    /**
     * Count needed to complete the quest.
     */
    public long getGoal() {
        return goal;
    }

    /**
     * Quests sharing this id are updated together.
     */
    public String getGroupId() {
        return groupId;
    }

    public String getId() {
        return id;
    }

    /**
     * Id of the quest whose reward must be taken to open this quest; empty if the quest is always open.
     */
    public String getKeyCardId() {
        return keyCardId;
    }

    public Array<Card> getRewardCards() {
        return rewardCards;
    }

    public QuestType getType() {
        return type;
    }

    @Override
    public String toString() {
        return "QuestData{" +
                "id='" + id + '\'' +
                ", groupId='" + groupId + '\'' +
                ", type=" + type +
                ", keyCardId='" + keyCardId + '\'' +
                ", goal=" + goal +
                ", rewardCards=" + rewardCards +
                '}';
    }
}

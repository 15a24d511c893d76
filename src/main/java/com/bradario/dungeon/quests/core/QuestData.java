/*
 * A plain record for one catalog quest: its id, the group id that progress updates match on, its
 * category, its prerequisite and its goal, plus the reward cards paid on claim.
 */
package com.bradario.dungeon.quests.core;

import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.quests.types.QuestType;
import game.cards.model.Card;

public class QuestData {
    public String id;
    public String groupId;
    public QuestType type;
    /**
     * Id of the quest whose reward must be taken before this one is dealt; an empty string means
     * none.
     */
    public String keyCardId;
    public long goal;
    public Array<Card> rewardCards = new Array<>();

    public String getGroupId() {
        return groupId;
    }

    public String getId() {
        return id;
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

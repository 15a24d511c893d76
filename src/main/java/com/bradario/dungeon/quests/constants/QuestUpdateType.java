/*
 * Modes for updating a quest count; the controller's debug finish button uses SET with the quest
 * goal as the value.
 */
package com.bradario.dungeon.quests.constants;

public enum QuestUpdateType {
    INC, SET
}

package com.bradario.dungeon.dungeon.behaviors.dungeonlogic;

/**
 * One microwave of a wave: monsterCount monsters with the same id.
 */
public class MicrowaveData {
    public int monsterCount;
    public String monsterId;

    public MicrowaveData(int monsterCount, String monsterId) {
        this.monsterCount = monsterCount;
        this.monsterId = monsterId;
    }

    @Override
    public String toString() {
        return "MicrowaveData{" +
                "monsterCount=" + monsterCount +
                ", monsterId='" + monsterId + '\'' +
                '}';
    }
}

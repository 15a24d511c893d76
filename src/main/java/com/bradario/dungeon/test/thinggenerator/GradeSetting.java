/*
 * Plain holder for one grade's rule: its grade number and the counts of random stats and passive
 * bonuses an item of that grade receives, filled by the static factory.
 */
package com.bradario.dungeon.test.thinggenerator;

public class GradeSetting {
    public int grade;
    public int statCount;
    public int passiveCount;

    public GradeSetting() {
    }

    public static GradeSetting create(int grade, int statCount, int passiveCount) {
        GradeSetting setting = new GradeSetting();
        setting.grade = grade;
        setting.statCount = statCount;
        setting.passiveCount = passiveCount;
        return setting;
    }
}

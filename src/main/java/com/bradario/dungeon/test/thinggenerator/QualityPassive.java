package com.bradario.dungeon.test.thinggenerator;

/**
 * Roll settings for one generated passive: the id of the passive skill and the range its bonus
 * level is rolled in. ThingData.GenSkill passes the numbers in the order chance, min, max, so the
 * database line GenSkill("ps_hp", 50, 1, 5) means a 50 chance and a bonus of 1 to 5 levels.
 */
public class QualityPassive {
    public String name;
    public int chance;
    public int min = 1;
    public int max = 1;

    public QualityPassive() {
    }

    public static QualityPassive create(String name, int chance, int min, int max) {
        QualityPassive passive = new QualityPassive();
        passive.name = name;
        passive.chance = chance;
        passive.min = min;
        passive.max = max;
        return passive;
    }

    /**
     * Prints as name[chance,min,max].
     */
    public String toString() {
        return name + "[" + chance + "," + min + "," + max + "]";
    }
}

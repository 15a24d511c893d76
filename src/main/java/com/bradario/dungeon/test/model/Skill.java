package com.bradario.dungeon.test.model;

/**
 * Common base of ActiveSkill and PassiveSkill: an upgradable set of stats with a name and an icon.
 * Subclasses give their own sprite; only ActiveSkill replaces the name with its translation.
 */
public class Skill extends UpgradableStats {

    public String getName() {
        return "skill";
    }

    public String getUISprite() {
        return "sprite";
    }
}

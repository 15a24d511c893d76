package com.bradario.dungeon.hero;

/**
 * Every subclass reports the category "skill". SkillModel replaces the sprite name with its
 * definition's type.
 */
public class SkillItemBase extends UpgradableItem {
    public String getCategory() {
        return "skill";
    }

    public String getSpriteName() {
        return "sprite";
    }
}

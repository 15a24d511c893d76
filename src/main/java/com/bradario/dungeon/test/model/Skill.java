/*
 * Upgradable stats whose name and UI sprite are fixed strings.
 */
package com.bradario.dungeon.test.model;

public class Skill extends UpgradableStats {
    public String getName() {
        return "skill";
    }

    public String getUISprite() {
        return "sprite";
    }
}

/*
 * Plain data holder for showing an item slot: count, upgrade level, grade and its colour, whether
 * the count is shown, and the sprite name.
 */
package com.bradario.dungeon.test.params;

import com.badlogic.gdx.graphics.Color;

public class SlotParams {
    public long count, upgradeLevel;
    public Color gradeColor;
    public int grade;
    public boolean showCountValue;
    public String sprite;
}

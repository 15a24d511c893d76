/*
 * Shared libGDX colours parsed from hex strings for bars, stat tints, item tier text and drop
 * highlights, plus three colour codes kept as strings. The Color objects are mutable and shared,
 * so changing one object's components affects every place that uses it.
 */
package com.bradario.dungeon.common;

import com.badlogic.gdx.graphics.Color;

public class Colors {
    public static Color HP_BAR = Color.valueOf("E93B49");
    public static Color MP_BAR = Color.valueOf("3D40F9");
    public static Color RELOAD_BAR = Color.valueOf("C7B299");
    public static Color STR = Color.valueOf("B22C2C");
    public static Color INT = Color.valueOf("4076D9");
    public static Color DEX = Color.valueOf("3AD846");

    /**
     * This is libGDX's Color.WHITE object itself, and THING_COMMON_DROP points to the same object,
     * so a change to any of the three alters all of them.
     */
    public static Color THING_COMMON = Color.WHITE;
    public static Color THING_UNIQUE = Color.valueOf("F2E594");
    public static Color THING_LEGENDARY = Color.valueOf("AF74D0");
    public static Color THING_EPIC = Color.valueOf("D07B6B");

    public static Color THING_COMMON_DROP = THING_COMMON;
    public static Color THING_UNIQUE_DROP = Color.valueOf("FEBB5E");
    public static Color THING_LEGENDARY_DROP = Color.valueOf("F55DFE");
    public static Color THING_EPIC_DROP = Color.valueOf("FE4653");

    public static String RED_LINE_COLOR = "#FF0000";
    public static String GREEN_LINE_COLOR = "#00FF00";
    public static String BLUE_LINE_COLOR = "#00FFFF";

    public static Color END_WINDOW_HOLDER = Color.valueOf("2B2B38");

    public static Color EXP_BAR = Color.valueOf("40E3E3");

    public static Color END_WINDOW_TITLE = Color.valueOf("9393A3");

    public static Color END_WINDOW_LABEL = Color.valueOf("897F8E");

    /**
     * Both are fully transparent and differ only in RGB, which shows once alpha is raised or the
     * colour is blended.
     */
    public static Color TRANSPARENT = new Color(0, 0, 0, 0);
    public static Color TRANSPARENT_W = new Color(1, 1, 1, 0);
}

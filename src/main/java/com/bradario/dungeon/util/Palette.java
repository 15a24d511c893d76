/*
 * Named game colors built from hex strings by libGDX Color.valueOf, plus two hex color strings and
 * fully transparent black and white.
 */
package com.bradario.dungeon.util;

import com.badlogic.gdx.graphics.Color;

public class Palette {
    /**
     * valueOf reads six hex digits as RRGGBB; with no alpha digits, the alpha is 1.
     */
    public static Color red = Color.valueOf("E93B49");
    public static Color blue = Color.valueOf("3D40F9");
    public static Color sandBeige = Color.valueOf("C7B299");

    public static Color white = Color.WHITE;
    public static Color creamYellow = Color.valueOf("F2E594");
    public static Color lavender = Color.valueOf("AF74D0");
    public static Color terracotta = Color.valueOf("D07B6B");
    /**
     * Refers to the same Color object as white, which is Color.WHITE, so mutating one changes all
     * three.
     */
    public static Color defaultWhite = white;
    public static Color orange = Color.valueOf("FEBB5E");
    public static Color magenta = Color.valueOf("F55DFE");
    public static Color coral = Color.valueOf("FE4653");
    public static String redHex = "#FF0000";
    public static String greenHex = "#00FF00";
    public static Color cyan = Color.valueOf("40E3E3");
    public static Color slateGray = Color.valueOf("9393A3");
    public static Color mutedPurple = Color.valueOf("897F8E");
    /**
     * These have the RGB values of black and of white with alpha 0, so both are fully transparent.
     */
    public static Color transparentBlack = new Color(0, 0, 0, 0);
    public static Color transparentWhite = new Color(1, 1, 1, 0);

    static {
        Color.valueOf("B22C2C");
        Color.valueOf("4076D9");
        Color.valueOf("3AD846");
        Color.valueOf("2B2B38");
    }
}

/*
 * Shared UI tints, plus scaled, which multiplies a color's RGB and keeps its alpha; scaling .8 by
 * 2 gives 1 because Color clamps its channels.
 */
package com.bradario.dungeon.ui;

import com.badlogic.gdx.graphics.Color;

public class UiColors {
    public static Color white = Color.WHITE;
    public static Color faint = new Color(1, 1, 1, .2f);
    public static Color half = new Color(1, 1, 1, .5f);

    public static Color scaled(Color color, float scale) {
        return new Color(color.r * scale, color.g * scale, color.b * scale, color.a);
    }
}

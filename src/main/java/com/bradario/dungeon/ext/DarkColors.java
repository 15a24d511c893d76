/*
 * Shared tint colors for enabled, disabled and half-transparent states, plus helpers that each
 * return a new Color.
 */
package com.bradario.dungeon.ext;

import com.badlogic.gdx.graphics.Color;

public class DarkColors {
    public static Color enabledColor = Color.WHITE,
            disabledColor = new Color(1, 1, 1, 0.2f),
            alphaColor = new Color(1, 1, 1, 0.5f);

    public static Color cpy(Color mainColor) {
        return new Color(mainColor.r, mainColor.g, mainColor.b, mainColor.a);
    }

    /**
     * Scales only red, green and blue; e.g. (1, 0.5, 0, 1) with v 0.5 gives (0.5, 0.25, 0, 1).
     */
    public static Color scl(Color c, float v) {
        return new Color(c.r * v, c.g * v, c.b * v, c.a);
    }
}

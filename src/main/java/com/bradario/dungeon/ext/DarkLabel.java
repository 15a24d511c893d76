/*
 * Label subclass whose constructors pass straight to Label. Its only addition is setEnabled, which
 * sets touchability and switches the tint between enabledColor and the 0.2-alpha disabledColor.
 */
package com.bradario.dungeon.ext;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class DarkLabel extends Label {
    public DarkLabel(CharSequence text, Skin skin) {
        super(text, skin);
    }

    public DarkLabel(CharSequence text, Skin skin, String fontName) {
        super(text, skin, fontName);
    }

    public DarkLabel(CharSequence text, Skin skin, String fontName, String colorName) {
        super(text, skin, fontName, colorName);
    }

    public DarkLabel(CharSequence text, Skin skin, String fontName, Color color) {
        super(text, skin, fontName, color);
    }

    public DarkLabel(CharSequence text, LabelStyle style) {
        super(text, style);
    }

    /**
     * Replaces the whole label color, so a color set earlier, for example from a skin color name,
     * is lost after either call.
     */
    public void setEnabled(boolean enabled) {
        setTouchable(enabled ? Touchable.enabled : Touchable.disabled);
        setColor(enabled ? DarkColors.enabledColor : DarkColors.disabledColor);

    }
}

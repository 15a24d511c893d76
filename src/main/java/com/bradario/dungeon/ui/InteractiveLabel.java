/*
 * Label that can be switched between touchable at full color and untouchable at the faint tint.
 */
package com.bradario.dungeon.ui;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class InteractiveLabel extends Label {
    public InteractiveLabel(CharSequence text, LabelStyle style) {
        super(text, style);
    }

    public void setEnabled(boolean b) {
        setTouchable(b ? Touchable.enabled : Touchable.disabled);
        setColor(b ? UiColors.white : UiColors.faint);
    }
}

/*
 * A popup button whose label sits to the right of centre instead of below it.
 */
package com.bradario.dungeon.ui.popup;

import com.badlogic.gdx.utils.Align;

public class ShiftedPopupButton extends PopupButton {
    public ShiftedPopupButton(String suffix, String text) {
        super(suffix, text);
        // This runs after the superclass constructor and replaces its label placement: left edge
        // 20 units right of centre, vertically centred.
        label.setPosition(getWidth() / 2f + 20, getHeight() / 2f, Align.left);
    }
}

/*
 * Pairs a checkbox icon with a text label in one group named after the label text. setChecked
 * swaps the icon texture between checked and unchecked sprites, and the icon starts out checked.
 */
package com.bradario.dungeon.r.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.debug.Fonts;
import com.bradario.dungeon.ui.BaseGroup;
import com.bradario.dungeon.ui.UiImage;

public class LabeledCheckbox extends BaseGroup {
    private UiImage checkIcon;
    private Label labelText;

    public LabeledCheckbox(String label, float w, float h) {
        super(w, h);
        setName(label);

        // "checkbox_on" / "checkbox_off" are the checked and unchecked sprites
        checkIcon = new UiImage("checkbox_on");
        addActor(checkIcon);
        // The icon is anchored by its right edge and the label by its left edge, both at the
        // vertical center from the group's getY(Align.center).
        checkIcon.setPosition(getX(Align.right), getY(Align.center), Align.right);
        labelText = new Label(label, Fonts.labelStyle);
        addActor(labelText);
        labelText.setPosition(getX(Align.left), getY(Align.center), Align.left);

    }

    /** Adds a click listener to the checkbox icon. */
    public void addClickListener(ClickListener listener) {
        checkIcon.addListener(listener);
    }

    /** Shows the checked or unchecked sprite. */
    public void setChecked(boolean on) {
        checkIcon.setTextureName(on ? "checkbox_on" : "checkbox_off");
    }
}

/*
 * Shows a power icon with a numeric label to its right; setPowerText changes only the label text.
 */
package com.bradario.dungeon.battle.point;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.debug.Fonts;
import com.bradario.dungeon.ui.BaseGroup;
import com.bradario.dungeon.ui.UiImage;

public class PowerDisplay extends BaseGroup {
    public UiImage powerIcon = new UiImage("power");
    public Label valueLabel = new Label("9999999999", Fonts.labelStyle);

    public PowerDisplay() {
        // The group width comes from the icon plus the label's width for its initial ten-digit
        // text, and later text changes don't resize the group.
        setSize(powerIcon.getWidth() + valueLabel.getWidth(), powerIcon.getHeight());
        powerIcon.setPosition(0, getHalfHeight(), Align.left);
        valueLabel.setAlignment(Align.left);
        valueLabel.setPosition(powerIcon.getX(Align.right) + 5, powerIcon.getY(Align.center), Align.left);

        addActor(powerIcon);
        addActor(valueLabel);
    }

    public void setPowerText(String text) {
        valueLabel.setText(text);
    }

}

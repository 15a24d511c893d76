/*
 * A stat row with a single centred label, empty until a subclass sets its text.
 */
package com.bradario.dungeon.ui.popup.stat;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.debug.Fonts;

public class LabelItem extends StatItem {
    protected Label label;

    public LabelItem(float width, float height) {
        super(width, height);

        label = new Label("", Fonts.labelStyle);
        label.setAlignment(Align.center);
        label.setPosition(getHalfWidth(), getHalfHeight(), Align.center);
        addActor(label);
    }

    @Override
    public void toFront() {
        label.toFront();
    }
}

/*
 * Draws one column of the multiplier bar: a thin white bar standing on top of a text label. The
 * group is sized to the label's width and to the combined height of label and bar.
 */
package com.bradario.dungeon.ui.videoreward;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.ui.BaseGroup;
import com.bradario.dungeon.ui.InteractiveLabel;
import com.bradario.dungeon.ui.UiImage;
import com.bradario.dungeon.ui.factory.UiFactory;

public class MultiplierColumn extends BaseGroup {

    InteractiveLabel label = UiFactory.createLabel("X2");
    // Placed above the label
    UiImage bar = UiFactory.createWhitePixel(6, 64);

    public MultiplierColumn(String name) {
        label.setText(name);
        label.pack();
        setSize(label.getWidth(), label.getHeight() + bar.getHeight());

        label.setPosition(getHalfWidth(), 0, Align.bottom);
        label.setPosition(getHalfWidth(), 0, Align.bottom);
        bar.setPosition(getHalfWidth(), label.getY(Align.top), Align.bottom);
        addActor(bar);
        addActor(label);
    }

    @Override
    public void setColor(Color color) {
        label.setColor(color);
        bar.setColor(color);
    }

}

/*
 * A stat row base with an icon and a value label placed side by side at the row's centre. The
 * icon's right edge and the label's left edge meet at the centre point. Subclasses fill valueLabel
 * in updateStats.
 */
package com.bradario.dungeon.ui.popup.stat;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.debug.Fonts;
import com.bradario.dungeon.ui.UiImage;

public class IconLabelItem extends StatItem {
    protected UiImage icon;
    protected Label valueLabel;

    public IconLabelItem(float width, float height, String iconName) {
        super(width, height);

        // The label starts empty until a subclass sets its text.
        valueLabel = new Label("", Fonts.labelStyle);
        icon = new UiImage(iconName);
        icon.setPosition(getHalfWidth(), getHalfHeight(), Align.right);
        addActor(icon);

        icon.setAlign(Align.left);
        valueLabel.setPosition(getHalfWidth(), getHalfHeight(), Align.left);
        addActor(valueLabel);
    }


}

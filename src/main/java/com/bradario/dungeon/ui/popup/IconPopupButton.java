/*
 * A popup button with an empty label and a video-reward icon added on top of the button image.
 */
package com.bradario.dungeon.ui.popup;

import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.ui.factory.UiFactory;
import com.bradario.dungeon.ui.UiImage;

public class IconPopupButton extends PopupButton {
    private UiImage icon = UiFactory.createVideoRewardIcon();

    public IconPopupButton(String suffix) {
        super(suffix, "");
        addActor(icon);
        // The icon's bottom centre is anchored at the group's half width, 30 units up from the
        // bottom.
        icon.setPosition(getHalfWidth(), 30, Align.bottom);
    }

}

/*
 * Builds a tappable popup button from an image and a text label laid over it. The group takes the
 * image's size, the label is centred just below the middle, and listeners are attached to the
 * image rather than to the group.
 */
package com.bradario.dungeon.ui.popup;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.ui.factory.UiFactory;
import com.bradario.dungeon.ui.BaseGroup;
import com.bradario.dungeon.ui.InteractiveLabel;
import com.bradario.dungeon.ui.TapListener;
import com.bradario.dungeon.ui.UiImage;

public class PopupButton extends BaseGroup {
    public UiImage button;
    public InteractiveLabel label;

    public PopupButton(String suffix, String text) {
        button = new UiImage(suffix);
        // This must run before the label is placed, because the label's position is computed from
        // getWidth() and getHeight().
        sizeToActor(button);
        addActor(button);
        label = UiFactory.createLabel(text);
        // With touch disabled, taps on the text fall through to the image, which holds the
        // listeners.
        label.setTouchable(Touchable.disabled);
        label.setAlignment(Align.center);
        label.setPosition(getWidth() / 2f, getHeight() / 2f - 40f, Align.top);
        addActor(label);
        // Each button gets a TapListener by default, and callers add further listeners through
        // addClickListener.
        addClickListener(new TapListener());
    }

    /**
     * Listeners go on the image, so only taps inside the image bounds fire them.
     */
    public void addClickListener(ClickListener listener) {
        button.addListener(listener);
    }
}

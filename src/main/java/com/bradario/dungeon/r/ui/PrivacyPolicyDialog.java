/*
 * Builds a row: a full-size background frame, a square frame on the left, an overlay image
 * centered on that square, and a wrapping message label across the rest. toggleExpanded flips the
 * expanded flag and shows or hides the overlay, and addContentListener attaches listeners to the
 * square frame.
 */
package com.bradario.dungeon.r.ui;

import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.locale.Translator;
import com.bradario.dungeon.ui.BaseGroup;
import com.bradario.dungeon.ui.InteractiveLabel;
import com.bradario.dungeon.ui.UiImage;
import com.bradario.dungeon.ui.factory.UiFactory;

/**
 * A row with a toggle box and a wrapped text label, used to accept the privacy policy.
 */
public class PrivacyPolicyDialog extends BaseGroup {
    private final UiImage backgroundImage;
    private final UiImage contentFrame;
    private final UiImage swallowBlocker;
    private final InteractiveLabel messageLabel;

    private boolean expanded = false;

    public PrivacyPolicyDialog(float width, float height, String policyText) {
        super(width, height);

        backgroundImage = UiFactory.createFrame(getWidth(), getHeight());
        // The square is 20 units smaller than the row height; placed 10 units in and centered
        // vertically, it has a 10-unit margin above, below and to its left.
        contentFrame = UiFactory.createFrame(getHeight() - 20, getHeight() - 20);
        swallowBlocker = new UiImage("swallow");
        swallowBlocker.fitToImage(contentFrame);

        contentFrame.setPosition(10, getHalfHeight(), Align.left);
        swallowBlocker.setPosition(contentFrame.getX(Align.center), contentFrame.getY(Align.center), Align.center);
        messageLabel = UiFactory.createSmallLabel(Translator.translate("privacy_policy_accept"));
        messageLabel.setAlignment(Align.center);
        // For a 600×100 row the square's center is at x 50, so the label is 500 wide and centered
        // at 350, spanning 100 to 600.
        messageLabel.setWidth(getWidth() - getHeight());
        messageLabel.setWrap(true);
        messageLabel.setPosition(getWidth() / 2 + contentFrame.getX(Align.center), getHalfHeight(), Align.center);
        // Replaces the translated text the label was created with.
        messageLabel.setText(policyText);

        addActor(backgroundImage);
        addActor(contentFrame);
        addActor(swallowBlocker);
        addActor(messageLabel);
        swallowBlocker.setVisible(false);
        // The overlay ignores touches, so taps reach the square frame beneath it even while the
        // overlay is shown.
        swallowBlocker.setTouchable(Touchable.disabled);
    }

    public boolean addContentListener(EventListener listener) {
        return contentFrame.addListener(listener);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean toggleExpanded() {
        expanded = !expanded;
        swallowBlocker.setVisible(expanded);
        return expanded;
    }
}

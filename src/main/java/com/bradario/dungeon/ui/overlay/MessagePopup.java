/*
 * A hidden popup that shows a wrapped message with an OK button below it. showMessage sets the
 * text and shows the popup, and the OK button hides it again.
 */
package com.bradario.dungeon.ui.overlay;

import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.r.hud2.OverlayPanel;
import com.bradario.dungeon.ui.InteractiveLabel;
import com.bradario.dungeon.ui.LabeledIcon;
import com.bradario.dungeon.ui.factory.UiFactory;

public class MessagePopup extends OverlayPanel {
    private LabeledIcon okButton = UiFactory.createUpgradeButtonWithText("ok");
    private InteractiveLabel messageLabel = UiFactory.createLabel("ok");


    public MessagePopup() {
        super(550, 500);
        setHintVisible(false);

        messageLabel.setAlignment(Align.center);
        // The fixed 450x300 box with wrapping keeps long messages inside the 550x500 panel.
        messageLabel.setSize(450, 300);
        messageLabel.setWrap(true);
        messageLabel.setPosition(getHalfWidth(), getHalfHeight(), Align.center);

        okButton.setPosition(getHalfWidth(), 20, Align.bottom);

        addActor(messageLabel);
        addActor(okButton);

        // Attaches the hide behavior to the OK button, so this popup needs no listener of its own.
        UiFactory.addHideOnClick(okButton, this);
        hide();
    }

    /**
     * The text is set before show, so the popup never appears with the previous message.
     */
    public void showMessage(String message) {
        messageLabel.setText(message);
        show();
    }
}

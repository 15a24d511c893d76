/*
 * Reuses RateWindow as a two-button information dialog. It hides the rate-specific controls and
 * mascot, makes the no button only close the dialog, and adds an optional CurrencyLabel under the
 * text that shows an icon key and an amount. Callers set the content through showMessage or
 * showVideoInfo, each of which then calls show2.
 */
package com.bradario.dungeon.popups;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.r.hud.CurrencyLabel;
import com.bradario.dungeon.rate.RateWindow;
import com.bradario.dungeon.util.GameUtils;

public class InfoDialog extends RateWindow {
    private String message;
    private CurrencyLabel messageBar = new CurrencyLabel(true);

    public InfoDialog() {
        super();
        // Drops the listeners inherited from RateWindow so that the no button only closes this
        // window.
        noButton.clearListeners();
        GameUtils.addCloseListener(noButton, this);
        addActor(messageBar);
        messageBar.setVisible(false);
    }

    @Override
    protected void showStepOne() {
        neverButton.setVisible(false);
        laterButton.setVisible(false);
        mascot.setVisible(false);
        yesButton.setVisible(true);
        noButton.setVisible(true);
        likeLabel.setText(message);
        likeLabel.pack();
        likeLabel.setPosition(getWidth() / 2, getHeight() * 0.6f, Align.center);
        // The bar sits 25 units below the label's bottom edge, top-aligned and centered
        // horizontally on the label.
        messageBar.setPosition(likeLabel.getX(Align.center), likeLabel.getY(Align.bottom) - 25, Align.top);
        noButton.setPosition(getWidth() * 0.25f, 30, Align.bottom);
        yesButton.setPosition(getWidth() * 0.75f, 30, Align.bottom);
        updateMascotPosition();
    }

    /**
     * Clears every yes listener first, including any added elsewhere, such as a video offer's
     * claim listener.
     */
    public void setConfirmListener(ClickListener listener) {
        yesButton.clearListeners();
        yesButton.addListener(listener);
    }

    /**
     * message is stored first because showStepOne reads it for the label text.
     */
    public void showMessage(String text) {
        message = text;
        messageBar.setVisible(false);
        super.show2();
    }

    public void showVideoInfo(String info, String bitcoinText, String costText) {
        message = info;
        messageBar.setIconText(bitcoinText);
        messageBar.setText(costText);
        messageBar.setVisible(true);
        super.show2();
    }
}

/*
 * Reuses the rate dialog as a prompt to open a link. show stores the title and address, then opens
 * the dialog. showStepOne shows only the yes and no buttons, with the title as the prompt. Yes
 * opens the address and closes the dialog, and no only closes it.
 */
package com.bradario.dungeon.ui.menu2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.rate.RateWindow;
import com.bradario.dungeon.util.GameUtils;

public class LinkDialog extends RateWindow {
    private String title;
    private String url;

    private ClickListener linkListener = new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            // Opens the address stored by the most recent show call, then closes the dialog.
            Gdx.net.openURI(url);
            LinkDialog.this.hide();
        }
    };

    public LinkDialog() {
        // Removes the no button's inherited listeners so that it only closes this dialog.
        noButton.clearListeners();
        GameUtils.addCloseListener(noButton, this);
    }

    @Override
    protected void showStepOne() {
        neverButton.setVisible(false);
        laterButton.setVisible(false);

        yesButton.setVisible(true);
        noButton.setVisible(true);

        likeLabel.setText(title);
        // Clears the yes button's inherited listeners first, so a tap only opens the link.
        yesButton.clearListeners();
        yesButton.addListener(linkListener);

        // Puts no at one quarter and yes at three quarters of the dialog width, both 30 units
        // above the bottom.
        noButton.setPosition(getWidth() * 0.25f, 30f, Align.bottom);
        yesButton.setPosition(getWidth() * 0.75f, 30f, Align.bottom);
        updateMascotPosition();
    }

    public void show(String title, String url) {
        // Title and address are stored before super.show(), so they are already set whenever
        // showStepOne reads them.
        this.title = title;
        this.url = url;
        super.show();
    }
}

/*
 * Lays out the 700×700 roulette window: a 405×405 grid for the wheel's cards and highlight frame,
 * 50 px above center, plus a no button at one quarter of the width and a roll button at three
 * quarters, both 30 px from the bottom. RouletteScreen fills the grid and drives the buttons.
 */
package com.bradario.dungeon.roulette;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.locale.Translator;
import com.bradario.dungeon.r.hud2.OverlayPanel;
import com.bradario.dungeon.ui.LabeledIcon;
import com.bradario.dungeon.ui.UiImage;
import com.bradario.dungeon.ui.factory.UiFactory;

public class RoulettePopup extends OverlayPanel {
    public Table grid = new Table();
    public LabeledIcon rollButton = UiFactory.createUpgradeButtonWithTextAt(Translator.translate("roll"), 240, 120);
    public LabeledIcon noButton = UiFactory.createSellButtonAt(Translator.translate("no"), 140, 90);
    public UiImage wheelImage = UiFactory.createGlowFrame(130, 130);

    public UiImage marker = UiFactory.createVideoRewardIcon();

    public RoulettePopup(float width, float height) {
        super(width, height);
        noButton.setPosition(getWidth() * .25f, 30, Align.bottom);
        rollButton.setPosition(getWidth() * .75f, 30, Align.bottom);
        grid.align(Align.center);
        title.setText(Translator.translate("spin_roulette"));

        //adding actors
        addActor(grid);
        addActor(rollButton);
        addActor(noButton);

        grid.addActor(wheelImage);
        // With the close button hidden, the no button is the only way to dismiss the popup.
        UiFactory.addHideOnClick(noButton, this);
        closeButton.setVisible(false);
        wheelImage.setVisible(false);

        // The video icon sits on the roll button's top-right corner; RouletteScreen shows it only
        // for spins after the first.
        rollButton.addActor(marker);
        marker.setPosition(rollButton.getWidth() - 10, rollButton.getHeight() - 10, Align.topRight);
        grid.setSize(405, 405);
        grid.setPosition(getWidth() / 2, getHeight() / 2 + 50, Align.center);

        // Starts hidden until RouletteScreen shows it.
        hide();
    }
}

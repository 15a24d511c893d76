/*
 * Lays out the 750 by 650 time-reward panel. A description frame near the top holds a wrapped
 * label, and a total-time label plus a rate row with a coin icon sit beneath it. A take button
 * sits at the bottom, with a frame above it whose table the controller fills with the reward card.
 * The panel starts hidden.
 */
package com.bradario.dungeon.reward.time;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.r.hud2.OverlayPanel;
import com.bradario.dungeon.locale.Translator;
import com.bradario.dungeon.ui.factory.UiFactory;
import com.bradario.dungeon.ui.InteractiveLabel;
import com.bradario.dungeon.ui.LabeledIcon;
import com.bradario.dungeon.ui.UiImage;

public class TimeRewardView extends OverlayPanel {
    /**
     * Field initializers run after the superclass constructor, so this frame is 750 - 100 = 650
     * wide and 650 / 4 = 162.5 high.
     */
    public UiImage progressBar = UiFactory.createFrame(getWidth() - 100, getHeight() / 4.0f);
    public UiImage takeProgressBar = UiFactory.createFrame(650, 250);
    public InteractiveLabel aboutLabel = UiFactory.createLabel(Translator.translate("time_reward_about"));
    public InteractiveLabel aboutLabelBottom = UiFactory.createLabel(Translator.translate("time_reward_about"));
    public InteractiveLabel freeLabel = UiFactory.createLabel(Translator.translate("free"));
    public LabeledIcon takeButton = UiFactory.createUpgradeButtonWithText(Translator.translate("take"));
    public Table coinsTable = new Table();
    public Table coinsIconTable = new Table();

    public TimeRewardView() {
        super(750, 650);
        setTitle(Translator.translate("time_reward"));

        progressBar.setPosition(getHalfWidth(), getHeight() - 60, Align.top);
        addActor(progressBar);

        aboutLabel.setAlignment(Align.center);
        // The label is 20 units smaller than the frame in each direction and is centred on it.
        aboutLabel.setSize(progressBar.getWidth() - 20, progressBar.getHeight() - 20f);
        aboutLabel.setWrap(true);
        addActor(aboutLabel);
        aboutLabel.setPosition(progressBar.getX(Align.center), progressBar.getY(Align.center), Align.center);

        aboutLabelBottom.setAlignment(Align.left);
        addActor(aboutLabelBottom);
        aboutLabelBottom.setPosition(progressBar.getX(Align.left), progressBar.getY(Align.bottom) - 10, Align.topLeft);

        //add text for second reward
        Actor coinsIcon = new UiImage("bitcoin");
        coinsTable.add(coinsIcon).width(coinsIcon.getWidth()).padRight(10f);
        coinsTable.add(freeLabel);
        // The table is packed before positioning so its size is known for right alignment against
        // the frame's right edge.
        coinsTable.pack();
        coinsTable.setPosition(progressBar.getX(Align.right), aboutLabelBottom.getY(Align.center), Align.right);
        addActor(coinsTable);

        addActor(takeButton);
        takeButton.setPosition(getHalfWidth(), 20, Align.bottom);

        // This frame is placed 10 units above the top of the take button.
        takeProgressBar.setPosition(getHalfWidth(), takeButton.getY(Align.top) + 10, Align.bottom);
        addActor(takeProgressBar);

        coinsIconTable.setSize(takeProgressBar.getWidth(), takeProgressBar.getHeight());
        // The icon table matches the frame's size and is centred on it, and its content aligns to
        // the top-left.
        coinsIconTable.align(Align.topLeft);
        addActor(coinsIconTable);

        coinsIconTable.setPosition(takeProgressBar.getX(Align.center), takeProgressBar.getY(Align.center), Align.center);

        hide();

    }
}

/*
 * Builds the roulette window: a fixed 3x3 reward area sized for 130-pixel cards with 5-pixel gaps,
 * a green roll button with a video icon in its corner, and a red button that closes the window.
 * The controller fills rewardsTable, moves the selection frame and wires the roll button.
 */
package com.bradario.dungeon.home.roulette;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.ext.DarkButton;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.home.heroes.windows.UIBuilder;
import com.bradario.dungeon.test.dungeongame.UIWindow;
import com.bradario.dungeon.test.translation.Tr;

public class RouletteWindow extends UIWindow {

    public Table rewardsTable = new Table();
    public DarkButton yesButton = UIBuilder.createGreenButton(Tr.get("roll"), 240, 120);
    public DarkButton noButton = UIBuilder.createRedButton(Tr.get("no"), 140, 90);
    /**
     * 130 matches the card cell size the controller's grid steps are based on.
     */
    public DarkImage frame = UIBuilder.createFrame(130,130);
    public DarkImage videoRewardIcon = UIBuilder.createVideoRewardIcon();

    public RouletteWindow(float width, float height) {
        super(width, height);
        // The two buttons sit at one quarter and three quarters of the width, bottom-aligned 30 px
        // above the window's bottom edge.
        noButton.setPosition(getWidth() * 0.25f, 30, Align.bottom);
        yesButton.setPosition(getWidth() * 0.75f, 30, Align.bottom);

        rewardsTable.align(Align.center);
        title.setText(Tr.get("spin_roulette"));
        addActor(rewardsTable);
        addActor(yesButton);
        addActor(noButton);
        rewardsTable.addActor(frame);
        UIBuilder.addCloseListener(noButton, this);
        //close not need
        close.setVisible(false);
        frame.setVisible(false);

        yesButton.addActor(videoRewardIcon);
        videoRewardIcon.setPosition(yesButton.getWidth() - 10, yesButton.getHeight() - 10, Align.topRight);
        //size of rewardsTable is 3x3
        float r = 3 * (130 + 5);
        rewardsTable.setSize(r, r);
        rewardsTable.setPosition(getWidth() / 2, getHeight() / 2 + 50, Align.center);

        hide();
    }
}

/*
 * Lays out the time-reward dialog in a fixed 750 by 650 window. A description panel sits at the
 * top, the time label below it on the left and the coin-rate row on the right. The collect button
 * is at the bottom, with a reward panel above it whose table the controller refills with card
 * views. Widgets are public fields so the controller can change text, enable the button and
 * replace the table's contents. The window starts hidden.
 */
package com.bradario.dungeon.test.timereward;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.ext.DarkButton;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.ext.DarkLabel;
import com.bradario.dungeon.home.heroes.windows.UIBuilder;
import com.bradario.dungeon.test.dungeongame.UIWindow;
import com.bradario.dungeon.test.translation.Tr;

public class TimeRewardWindow extends UIWindow {
    /**
     * Field initializers run after the super(750, 650) call, so this panel is 650 wide and 162.5
     * tall.
     */
    public DarkImage aboutBack = UIBuilder.createRewardCell(getWidth() - 100, getHeight() / 4);
    public DarkImage rewardBack = UIBuilder.createRewardCell(650, 250);
    public DarkLabel aboutLabel = UIBuilder.createLabelWhite25Outline(Tr.get("time_reward_about"));
    public DarkLabel timeLabel = UIBuilder.createLabelWhite25Outline(Tr.get("time_reward_about"));
    public DarkLabel revenueLabel = UIBuilder.createLabelWhite25Outline(Tr.get("free"));
    public DarkButton getRewardBtn = UIBuilder.createGreenButton(Tr.get("take"));

    public Table statusTable = new Table();
    public Table rewardTable = new Table();

    public TimeRewardWindow() {
        super(750, 650);
        setTitleText(Tr.get("time_reward"));

        // Later widgets are placed relative to this panel or to the button, so these come first.
        aboutBack.setPosition(getCenterX(), getHeight() - 60, Align.top);
        addActor(aboutBack);

        aboutLabel.setAlignment(Align.center);
        aboutLabel.setSize(aboutBack.getWidth() - 20, aboutBack.getHeight() - 20);
        aboutLabel.setWrap(true);
        addActor(aboutLabel);
        // Size is set before centering because setPosition with Align.center uses the current
        // size.
        aboutLabel.setPosition(aboutBack.getX(Align.center), aboutBack.getY(Align.center), Align.center);

        //time
        timeLabel.setAlignment(Align.left);
        addActor(timeLabel);
        timeLabel.setPosition(aboutBack.getX(Align.left), aboutBack.getY(Align.bottom) - 10, Align.topLeft);
        //status
        Actor revenueIcon = new DarkImage("bitcoin");
        statusTable.add(revenueIcon).width(revenueIcon.getWidth()).padRight(10);
        statusTable.add(revenueLabel);
        statusTable.pack();
        // pack gives the row its size first; its right edge then lines up with the panel's right
        // edge and its middle with the time label's middle.
        statusTable.setPosition(aboutBack.getX(Align.right), timeLabel.getY(Align.center), Align.right);
        addActor(statusTable);
        addActor(getRewardBtn);
        getRewardBtn.setPosition(getCenterX(), 20, Align.bottom);
        //rewardCards
        rewardBack.setPosition(getCenterX(), getRewardBtn.getY(Align.top) + 10, Align.bottom);
        addActor(rewardBack);

        rewardTable.setSize(rewardBack.getWidth(), rewardBack.getHeight());
        // Card views fill from the top-left corner of the panel.
        rewardTable.align(Align.topLeft);
        addActor(rewardTable);
        rewardTable.setPosition(rewardBack.getX(Align.center), rewardBack.getY(Align.center), Align.center);
        hide();
    }
}

/*
 * A 400x340 leaderboard panel. Battle and hell tabs meet at the middle of its top edge. A centred
 * column of rank, score and a leaders button sits over a reward-cell background. A close image
 * overlaps the top-right corner, and a gear overlay starts hidden. The widgets are public so other
 * code can fill them and listen to them, and the window starts hidden.
 */
package com.bradario.dungeon.test.leaderboards;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.test.actors.GearActor;
import com.bradario.dungeon.test.translation.Tr;
import com.bradario.dungeon.home.heroes.windows.UIBuilder;
import com.bradario.dungeon.ext.DarkGroup;
import com.bradario.dungeon.ext.DarkButton;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.common.DarkUtils;

public class LeaderboardWindow extends DarkGroup {

    private static int padding = 25;
    public Label rankLabel = UIBuilder.createLabelWhite25Outline("Rank 0");
    public Label scoreLabel = UIBuilder.createLabelWhite25Outline("Score 0");
    public DarkButton leadersButton = UIBuilder.createGreenButton(Tr.get("leaders"), 220, 76);
    public DarkImage bannerImage = UIBuilder.createCloseBtn();
    /**
     * Field initializers run after the super(400, 340) call, so getWidth and getHeight read
     * whatever size that constructor set.
     */
    public DarkImage background = UIBuilder.createRewardCell(getWidth(), getHeight());
    public GearActor overlay = new GearActor();
    public DarkButton battleButton = UIBuilder.createGreenButton(Tr.get("battle"), 180, 100);
    public DarkButton hellButton = UIBuilder.createGreenButton(Tr.get("hell"), 180, 100);

    public LeaderboardWindow() {
        super(400, 340);
        UIBuilder.setPositionToActorCenter(background, this);
        // Battle's top-right and hell's top-left corners both sit at the top-centre point, so the
        // two 180-wide tabs meet side by side on the centre line.
        battleButton.setPosition(getWidth() / 2, getHeight(), Align.topRight);
        battleButton.image.setColor(Color.PINK);
        hellButton.setPosition(getWidth() / 2, getHeight(), Align.topLeft);
        hellButton.image.setColor(Color.PINK);
        addActor(battleButton);
        addActor(hellButton);
        Table contentBox = new Table();
        // The background is added as a plain child, not a cell, so the table layout neither sizes
        // nor moves it; only the three rows are laid out.
        contentBox.addActor(background);
        contentBox.setSize(getWidth(), getHeight());
        contentBox.add(rankLabel).pad(padding).row();
        contentBox.add(scoreLabel).pad(padding).row();
        contentBox.add(leadersButton).pad(padding).row();
        addActor(contentBox);
        // Its bottom edge sits 4 pixels below the window's top, so it overlaps the corner
        // slightly.
        bannerImage.setPosition(getWidth(), getHeight() - 4, Align.bottomRight);
        DarkUtils.addCloseListener(bannerImage, this);
        addActor(bannerImage);
        UIBuilder.setPositionToActorCenter(overlay, this);
        addActor(overlay);
        // GearActor only animates while visible, so the overlay costs nothing until it is shown.
        overlay.setVisible(false);
        hide();
    }

    /**
     * true makes battle white and hell pink, and false does the reverse; the constructor's
     * all-pink start is neither.
     */
    public void setHighlighted(boolean b) {
        battleButton.image.setColor(b ? Color.WHITE : Color.PINK);
        hellButton.image.setColor(b ? Color.PINK : Color.WHITE);
    }
}

package com.bradario.dungeon.test.leaderboards;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.ext.DarkButton;
import com.bradario.dungeon.ext.DarkGroup;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.ext.DarkLabel;
import com.bradario.dungeon.home.heroes.windows.UIBuilder;
import com.bradario.dungeon.test.actors.GearActor;
import com.bradario.dungeon.test.translation.Tr;

/**
 * 400 by 340 leaderboard panel: rank, score, a leaders button, battle/hell mode buttons and a gear
 * shown while the score loads. Its dimmer is named "quad" and its close button "close_btn", so a
 * window that embeds it can remove both. Starts hidden.
 */
public class LeaderboardWindow extends DarkGroup {

    private static int PAD = 25;
    public DarkImage blackQuad = UIBuilder.createBlackQuad();
    public DarkLabel rankLabel = UIBuilder.createLabelWhite25Outline("Rank 0");
    public DarkLabel scoreLabel = UIBuilder.createLabelWhite25Outline("Score 0");
    public DarkButton leadersButton = UIBuilder.createGreenButton(Tr.get("leaders"), 220, 76);
    public DarkImage close = UIBuilder.createCloseBtn();
    /**
     * Field initializers run after super(400, 340), so the back is created at 400 by 340.
     */
    public DarkImage back = UIBuilder.createRewardCell(getWidth(), getHeight());
    public GearActor gearActor = new GearActor();
    public DarkButton battleButton = UIBuilder.createGreenButton(Tr.get("battle"), 180, 100);
    public DarkButton hellButton = UIBuilder.createGreenButton(Tr.get("hell"), 180, 100);

    public LeaderboardWindow() {
        super(400, 340);
        // Stage-sized dimmer centred on the panel; it takes the touches behind the panel.
        UIBuilder.setPositionToActorCenter(blackQuad, this);
        blackQuad.setTouchable(Touchable.enabled);
        addActor(blackQuad);
        UIBuilder.setPositionToActorCenter(back, this);
        // Both mode buttons meet at the top center, with battle to the left and hell to the right.
        battleButton.setPosition(getWidth() / 2, getHeight(), Align.topRight);
        battleButton.image.setColor(Color.PINK);
        hellButton.setPosition(getWidth() / 2, getHeight(), Align.topLeft);
        hellButton.image.setColor(Color.PINK);
        addActor(battleButton);
        addActor(hellButton);
        Table table = new Table();
        // Added as a plain actor rather than a cell, and before the rows, so it is drawn beneath
        // them.
        table.addActor(back);
        table.setSize(getWidth(), getHeight());
        table.add(rankLabel).pad(PAD).row();
        table.add(scoreLabel).pad(PAD).row();
        table.add(leadersButton).pad(PAD).row();
        addActor(table);
        // The close button's bottom edge sits 4 px below the top, so it shows above the top-right
        // corner.
        close.setPosition(getWidth(), getHeight() - 4, Align.bottomRight);
        UIBuilder.addCloseListener(close, this);
        addActor(close);
        UIBuilder.setPositionToActorCenter(gearActor, this);
        // Added last so it is drawn over the labels when shown.
        addActor(gearActor);
        gearActor.setVisible(false);
        hide();
    }

    /**
     * Pass true for battle mode; the selected mode's button is white and the other is pink.
     */
    public void setBattleMode(boolean battle) {
        battleButton.image.setColor(battle ? Color.WHITE : Color.PINK);
        hellButton.image.setColor(battle ? Color.PINK : Color.WHITE);
    }
}

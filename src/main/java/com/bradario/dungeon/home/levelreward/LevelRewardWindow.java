/*
 * A full-stage window that shows a reward window from RewardController under a level-up headline.
 * The constructor centers the reward window and starts hidden. Each show rebuilds the children and
 * closes the window when OK is pressed.
 */
package com.bradario.dungeon.home.levelreward;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.ext.DarkStage;
import com.bradario.dungeon.home.heroes.windows.UIBuilder;
import com.bradario.dungeon.test.dungeongame.UIWindow;
import com.bradario.dungeon.test.reward.RewardController;
import com.bradario.dungeon.test.translation.Tr;

import java.text.MessageFormat;

public class LevelRewardWindow extends UIWindow {
    private RewardController rewardController = new RewardController();

    public LevelRewardWindow() {
        super(DarkStage.w, DarkStage.h);
        UIBuilder.setPositionToDarkStageCenter(rewardController.rewardWindow);

        hide();
    }

    public void show(int level, Array rewards) {
        // The level fills the first argument of the translated pattern, and the line is 100 units
        // narrower than the stage.
        Actor setLvLabel = UIBuilder.createTextLine(
                MessageFormat.format(Tr.get("you_got_a_level"), level),
                DarkStage.w - 100, 100);


        // The headline is centered horizontally and placed halfway between the reward window's top
        // edge and the top of the stage.
        setLvLabel.setPosition(getWidth() / 2,
                (rewardController.rewardWindow.getY(Align.top) + DarkStage.h) / 2,
                Align.center);

        // clear removes every child, so the backdrop and the reward window are added again and the
        // previous headline is dropped.
        clear();
        addActor(blackQuad);
        addActor(rewardController.rewardWindow);
        addActor(setLvLabel);

        rewardController.setListener(new RewardController.Listener() {
            @Override
            public void okClicked() {
                hide();
            }
        });

        rewardController.show(rewards);
        super.show();
    }

}

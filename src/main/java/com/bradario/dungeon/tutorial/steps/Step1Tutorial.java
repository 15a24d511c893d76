/*
 * Second step: shows the jump line and moves the tutorial arrow onto the jump button. The first
 * jump click adds Step2Tutorial, then removes the click listener and this step.
 */
package com.bradario.dungeon.tutorial.steps;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.test.translation.Tr;
import com.bradario.dungeon.tutorial.TutorialDungeonLogic;

public class Step1Tutorial extends TutorialStep {
    public Step1Tutorial(TutorialDungeonLogic dungeonLogic) {
        super(dungeonLogic);
    }

    private void dialogTryJump() {
        dungeonLogic.catDialog.setPrintText(Tr.get("tutorial_step_1"));
    }

    private void pointAtJumpButton() {
        // Points at the button's center rather than its corner.
        dungeonLogic.tutorialArrow.pointAt(jumpButton.getPosition(Align.center));
    }

    @Override
    public void onStart() {
        dialogTryJump();
        pointAtJumpButton();

        jumpButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                go.addBehavior(new Step2Tutorial(dungeonLogic));
                jumpButton.removeListener(this);
                // Removed after Step2Tutorial is added, so the chain always has a current step.
                go.removeBehavior(Step1Tutorial.class);
            }
        });
    }
}

/*
 * First tutorial step: shows the movement line and waits for one click on the move button. Then it
 * adds Step1Tutorial and removes both its listener and itself from the game object.
 */
package com.bradario.dungeon.tutorial.steps;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.test.translation.Tr;
import com.bradario.dungeon.tutorial.TutorialDungeonLogic;

public class Step0Tutorial extends TutorialStep {
    public Step0Tutorial(TutorialDungeonLogic dungeonLogic) {
        super(dungeonLogic);
    }

    private void dialogStartMove() {
        dungeonLogic.catDialog.setPrintText(Tr.get("tutorial_step_0"));
    }

    @Override
    public void onStart() {
        dialogStartMove();

        moveButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                go.addBehavior(new Step1Tutorial(dungeonLogic));
                // The listener removes itself so later move clicks cannot add more Step1Tutorial
                // behaviors.
                moveButton.removeListener(this);
                go.removeBehavior(Step0Tutorial.class);
            }
        });
    }
}

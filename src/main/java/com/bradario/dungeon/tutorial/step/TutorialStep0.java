/*
 * Shows the first hint and waits for a click on the gamepad move button, bound as hudTopPanel.
 * That click adds TutorialStep1 and removes this step.
 */
package com.bradario.dungeon.tutorial.step;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.locale.Translator;
import com.bradario.dungeon.tutorial.TutorialLevel;

public class TutorialStep0 extends TutorialStepBase {

    public TutorialStep0(TutorialLevel tutorialLevel) {
        super(tutorialLevel);
    }

    private void showFirstHint() {
        tutorial.dialog.showText(Translator.translate("tutorial_step_0"));
    }

    @Override
    public void onShow() {
        showFirstHint();
        hudTopPanel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                entity.addComponent(new TutorialStep1(tutorial));
                // Detaching the listener keeps later clicks on the move button from adding another
                // TutorialStep1 once this step is gone.
                hudTopPanel.removeListener(this);
                entity.removeComponent(TutorialStep0.class);
            }
        });
    }
}

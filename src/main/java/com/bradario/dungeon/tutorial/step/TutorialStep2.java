/*
 * Shows the shooting hint and drops the starter weapon beside the hero. It then replaces itself
 * with TutorialStep3 within the same onShow, without waiting for input.
 */
package com.bradario.dungeon.tutorial.step;

import com.bradario.dungeon.locale.Translator;
import com.bradario.dungeon.tutorial.TutorialLevel;

public class TutorialStep2 extends TutorialStepBase {
    public TutorialStep2(TutorialLevel tutorialLevel) {
        super(tutorialLevel);
    }

    private void showShootHint() {
        tutorial.dialog.showText(Translator.translate("tutorial_step_2"));
    }

    @Override
    public void onShow() {
        showShootHint();
        tutorial.createPlayer();
        entity.addComponent(new TutorialStep3(tutorial));
        entity.removeComponent(TutorialStep2.class);

    }
}

/*
 * Ends the step chain: as soon as it is shown it calls quitLevel, moving the stage into state 4.
 */
package com.bradario.dungeon.tutorial.step;

import com.bradario.dungeon.tutorial.TutorialLevel;

public class TutorialFinalStep extends TutorialStepBase {
    public TutorialFinalStep(TutorialLevel tutorialLevel) {
        super(tutorialLevel);
    }

    private void finishSteps() {
        tutorial.quitLevel();
    }

    @Override
    public void onShow() {
        finishSteps();
    }
}

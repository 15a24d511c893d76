/*
 * Shows the movement hint, points the tutorial arrow at the jump button, bound as hudBottomPanel,
 * and waits for a click on it. The click then swaps this step for TutorialStep2.
 */
package com.bradario.dungeon.tutorial.step;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.locale.Translator;
import com.bradario.dungeon.tutorial.TutorialLevel;

public class TutorialStep1 extends TutorialStepBase {
    public TutorialStep1(TutorialLevel tutorialLevel) {
        super(tutorialLevel);
    }

    private void showMoveHint() {
        tutorial.dialog.showText(Translator.translate("tutorial_step_1"));
    }

    private void showTargetMarker() {
        // The arrow targets the jump button's centre, as bound in TutorialStepBase.
        tutorial.pointer.pointAt(hudBottomPanel.getAlignedPosition(Align.center));
    }

    @Override
    public void onShow() {
        showMoveHint();
        showTargetMarker();
        hudBottomPanel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                entity.addComponent(new TutorialStep2(tutorial));
                // Removing the listener keeps repeat taps on the jump button from adding more
                // TutorialStep2 components.
                hudBottomPanel.removeListener(this);
                entity.removeComponent(TutorialStep1.class);
            }
        });
    }
}

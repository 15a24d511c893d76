/*
 * Shows the boss hint and reveals the weapon icon. When the hint finishes typing, it hides the
 * dialog, sets running so TutorialLevel starts its per-frame updates, shows the controls and plays
 * music for DungeonData.INS. TutorialLevel's bossListener later calls startBossPhase, which hands
 * over to TutorialFinalStep.
 */
package com.bradario.dungeon.tutorial.step;

import com.bradario.dungeon.battle.wave.DungeonData;
import com.bradario.dungeon.progress.LocationMusic;
import com.bradario.dungeon.locale.Translator;
import com.bradario.dungeon.tutorial.TutorialLevel;
import com.bradario.dungeon.tutorial.TypewriterLabel;

public class TutorialStep4 extends TutorialStepBase {
    public TutorialStep4(TutorialLevel tutorialLevel) {
        super(tutorialLevel);
    }

    private void showBossHint() {
        tutorial.dialog.showText(Translator.translate("tutorial_step_4"))
                .setCallback(new TypewriterLabel.Callback() {
                    @Override
                    public void onComplete() {
                        tutorial.dialog.hide();
                        tutorial.running = true;
                        tutorial.unlockControls();
                        LocationMusic.playForLocation(DungeonData.INS);
                    }
                });
    }

    @Override
    public void onShow() {
        entity.removeComponent(TutorialStep3.class);
        // The base constructor hides the weapon icon for every step, so it has to be shown here
        // after construction.
        weaponIcon.setVisible(true);
        showBossHint();
    }

    /**
     * Reached through the bossListener's deferred call once the boss has been hit.
     */
    public void startBossPhase() {
        entity.removeComponent(TutorialStep4.class);
        entity.addComponent(new TutorialFinalStep(tutorial));
    }
}

package com.bradario.dungeon.tutorial.steps;

import com.bradario.dungeon.dungeon.model.DungeonData;
import com.bradario.dungeon.test.ZoneMusic;
import com.bradario.dungeon.test.translation.Tr;
import com.bradario.dungeon.tutorial.PrintLabel;
import com.bradario.dungeon.tutorial.TutorialDungeonLogic;

/**
 * Fifth step: shows the wave bar and the battle line. When printing completes it hides the dialog,
 * sets battleStart so TutorialDungeonLogic begins updating, shows the screen glow and plays zone
 * music. The boss listener later calls nextStep through the ending controller.
 */
public class Step4Tutorial extends TutorialStep {
    public Step4Tutorial(TutorialDungeonLogic dungeonLogic) {
        super(dungeonLogic);
    }

    private void dialogStartBattle() {
        dungeonLogic.catDialog.setPrintText(Tr.get("tutorial_step_4")).addCompleteListener(new PrintLabel.CompleteListener() {
            @Override
            public void onComplete() {
                dungeonLogic.catDialog.hide();
                dungeonLogic.battleStart = true;
                dungeonLogic.showScreenGlowBehavior();
                ZoneMusic.playMusic(DungeonData.INS);
            }
        });
    }

    /**
     * Called from the end runnable in tutorialBossListener after the boss dies.
     */
    public void nextStep() {
        go.removeBehavior(Step4Tutorial.class);
        go.addBehavior(new Step5Tutorial(dungeonLogic));
    }

    @Override
    public void onStart() {
        go.removeBehavior(Step3Tutorial.class);
        // Shown here in onStart, after the constructor's initBtns has hidden it.
        waveStatus.setVisible(true);
        dialogStartBattle();
    }
}

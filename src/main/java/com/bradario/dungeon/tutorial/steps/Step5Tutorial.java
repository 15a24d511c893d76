/*
 * Final step: starting it calls endTutorial, which enters the end state and marks the dungeon
 * point as captured.
 */
package com.bradario.dungeon.tutorial.steps;

import com.bradario.dungeon.tutorial.TutorialDungeonLogic;

public class Step5Tutorial extends TutorialStep {
    public Step5Tutorial(TutorialDungeonLogic dungeonLogic) {
        super(dungeonLogic);
    }

    private void dialogAfterKillBoss() {
        dungeonLogic.endTutorial();
    }

    @Override
    public void onStart() {
        dialogAfterKillBoss();
    }
}

/*
 * Third step: shows the pick-up line and drops the gun through spawnNoobGun. It then hands over at
 * once to Step3Tutorial, which reacts to messages about that drop.
 */
package com.bradario.dungeon.tutorial.steps;

import com.bradario.dungeon.test.translation.Tr;
import com.bradario.dungeon.tutorial.TutorialDungeonLogic;

public class Step2Tutorial extends TutorialStep {

    public Step2Tutorial(TutorialDungeonLogic dungeonLogic) {
        super(dungeonLogic);
    }

    private void dialogPickUpGun() {
        dungeonLogic.catDialog.setPrintText(Tr.get("tutorial_step_2"));
    }

    @Override
    public void onStart() {
        dialogPickUpGun();
        dungeonLogic.spawnNoobGun();
        go.addBehavior(new Step3Tutorial(dungeonLogic));
        go.removeBehavior(Step2Tutorial.class);
    }
}

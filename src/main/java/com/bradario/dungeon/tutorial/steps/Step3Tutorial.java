/*
 * Fourth step, driven by messages delivered through onMessage. Code 5 carries a ThingDropBehavior
 * the arrow is aimed at, and code 4 carries the drop to equip as the weapon. Code 4 also spawns
 * the first monster and hides the arrow. That monster's death, through tutorialMonsterListener,
 * calls nextStep.
 */
package com.bradario.dungeon.tutorial.steps;

import com.bradario.dungeon.dungeon.behaviors.ThingDropBehavior;
import com.bradario.dungeon.engine.Engine;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.model.Equipment;
import com.bradario.dungeon.test.translation.Tr;
import com.bradario.dungeon.tutorial.TutorialDungeonLogic;

public class Step3Tutorial extends TutorialStep {
    public Step3Tutorial(TutorialDungeonLogic dungeonLogic) {
        super(dungeonLogic);
    }

    private void dialogFirstMob() {
        dungeonLogic.catDialog.setPrintText(Tr.get("tutorial_step_3"));
    }

    public void nextStep() {
        go.removeBehavior(Step3Tutorial.class);
        go.addBehavior(new Step4Tutorial(dungeonLogic));
    }

    @Override
    public void onMessage(int code, Object data) {
        if (code == 5) {
            ThingDropBehavior body = (ThingDropBehavior) data;
            // The arrow is put on the game stage so it is positioned in the same space as the
            // drop's world position.
            Engine.instance.gameStage.addActor(dungeonLogic.tutorialArrow);
            dungeonLogic.tutorialArrow.pointAt(body.go.position);
        }
        if (code == 4) {
            dialogFirstMob();
            dungeonLogic.spawnTutorialMonster();
            ThingDropBehavior body = (ThingDropBehavior) data;
            // The dropped thing is equipped as the hero's weapon before the monster can be fought.
            GameManager.getInstance().equipItem(Equipment.WEAPON, body.GetThingModel());
            dungeonLogic.tutorialArrow.setVisible(false);
        }
    }
}

/*
 * Guides the player to the dropped weapon and reacts to pickup messages. After pickup, the enemy
 * spawned here triggers TutorialLevel's enemyListener, which calls startEnemyPhase to move on to
 * TutorialStep4.
 */
package com.bradario.dungeon.tutorial.step;

import com.bradario.dungeon.debug.Config;
import com.bradario.dungeon.ai.enemy.LootPickup;
import com.bradario.dungeon.progress.GameData;
import com.bradario.dungeon.hero.Equipment;
import com.bradario.dungeon.locale.Translator;
import com.bradario.dungeon.tutorial.TutorialLevel;

public class TutorialStep3 extends TutorialStepBase {
    public TutorialStep3(TutorialLevel tutorialLevel) {
        super(tutorialLevel);
    }

    private void showPickupHint() {
        tutorial.dialog.showText(Translator.translate("tutorial_step_3"));
    }

    // message 5: a pickup appeared, message 4: it was picked up
    @Override
    public void onMessage(int delay, Object data) {
        if(delay == 5){
            LootPickup pickup = (LootPickup) data;
            // Moves the arrow onto the overlay layer, off the overlay root where createHud placed
            // it, and aims it at the new pickup.
            Config.overlay.layer.addActor(tutorial.pointer);
            tutorial.pointer.pointAt(pickup.entity.position);
        }
        // The two codes are checked separately. Both cast data to LootPickup, so a code 4 message
        // must carry the pickup whose item is equipped as the weapon.
        if(delay == 4){
            showPickupHint();
            tutorial.spawnEnemyWave();
            LootPickup pickup = (LootPickup)data;
            GameData.getInstance().equipItem(Equipment.WEAPON, pickup.getItem());
            tutorial.pointer.setVisible(false);
        }
    }

    /**
     * Removing this step before adding TutorialStep4 keeps the two step components from being
     * attached together.
     */
    public void startEnemyPhase() {
        entity.removeComponent(TutorialStep3.class);
        entity.addComponent(new TutorialStep4(tutorial));
    }
}

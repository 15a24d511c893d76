/*
 * Keeps the dungeon UI's weapon controls in step with the hero's current weapon. It listens to the
 * Hero for weapon set and removal, fetches the WeaponBehavior from its own game object on each
 * set, and listens to that weapon for shots and reloads to update the ammo display, the reload
 * button and camera shake. The switch-weapon button calls hero.switchWeapon, and the reload button
 * starts a reload on whichever weapon is current. The hero listener is added in onStart and
 * removed in onFinish.
 */
package com.bradario.dungeon.dungeon.behaviors;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.dungeon.behaviors.weapon.WeaponBehavior;
import com.bradario.dungeon.engine.Behavior;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.dungeongame.DungeonUILayer;
import com.bradario.dungeon.test.model.Hero;
import com.bradario.dungeon.test.model.ThingModel;

public class JoinWeaponAndViewBehavior extends Behavior {
    private DungeonUILayer ui = DungeonUILayer.instance;
    private DarkImage switchWeaponButton = ui.switchWeaponButton;

    /**
     * Copied from the current weapon in checkWeapon and used on each shot.
     */
    private float cameraShakeIntensity;
    private float cameraShakeDuration;

    private Hero hero = GameManager.getInstance().getHero();
    private GameManager gameManager = GameManager.getInstance();

    private WeaponBehavior weaponBehavior;
    private DarkImage reloadBtn = DungeonUILayer.instance.reloadBtn;
    /**
     * checkWeapon runs on every weapon change, so this flag keeps the reload button to a single
     * click listener. That listener reads weaponBehavior at click time and so follows weapon
     * switches.
     */
    private boolean reloadListenerAdded;

    private WeaponBehavior.Listener weaponBehaviorListener = new WeaponBehavior.Listener() {

        @Override
        public void onWeaponReload(int ammo, int max) {
            ui.ammo.set(ammo, max);
        }

        @Override
        public void onWeaponShoot(int ammo, int max) {
            ui.ammo.set(ammo, max);
            // Shake happens only when the game's camera shake setting is on.
            if (gameManager.getCameraShakeState()) {
                CameraFollow.getInstance().shake(cameraShakeIntensity, cameraShakeDuration);
            }
            checkReloadBtnEnabled();
        }
    };

    private Hero.Listener heroListener = new Hero.Listener() {

        @Override
        public void onWeaponRemove() {
            // Clearing the reference makes reload clicks and button checks do nothing until a new
            // weapon is set.
            weaponBehavior = null;
            updateWeaponView();
        }

        @Override
        public void onWeaponSet(ThingModel model) {
            checkWeapon();
        }

    };

    private void addSwitchWeaponListener() {
        switchWeaponButton.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                hero.switchWeapon();
            }

        });
    }

    private void checkReloadBtnEnabled() {
        if (weaponBehavior != null) {
            // The button is enabled while hasAmmo() holds and isFullAmmo() does not.
            reloadBtn.setEnabled(weaponBehavior.hasAmmo() && !weaponBehavior.isFullAmmo());
        }
    }

    private void checkWeapon() {
        // The weapon behavior is looked up on this behavior's own game object, and its listener is
        // replaced with this one.
        weaponBehavior = go.getBehavior(WeaponBehavior.class);
        weaponBehavior.setListener(weaponBehaviorListener);
        updateWeaponView();
        cameraShakeIntensity = weaponBehavior.cameraShakeIntensity;
        cameraShakeDuration = weaponBehavior.cameraShakeDuration;

        if (!reloadListenerAdded) {
        reloadListenerAdded = true;
        DungeonUILayer.instance.reloadBtn.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (weaponBehavior != null) {
                    if (!weaponBehavior.isFullAmmo()) {
                        weaponBehavior.setReloadState();
                        // The button is disabled at once, and the next shot re-evaluates it
                        // through checkReloadBtnEnabled.
                        reloadBtn.setEnabled(false);
                    }
                }
            }
        });
        }
    }

    private void updateWeaponView() {
        if (weaponBehavior != null) {
            // Ammo widgets and the reload button are shown only for range-type weapons; with no
            // weapon, only the reload button is hidden.
            boolean visible = weaponBehavior.isRangeType();
            reloadBtn.setVisible(visible);
            ui.ammo.setVisible(visible);
            ui.ammoBarIcon.setVisible(visible);
            checkReloadBtnEnabled();
            ui.ammo.set(weaponBehavior.ammo(), weaponBehavior.maxAmmo());
        } else {
            reloadBtn.setVisible(false);
        }
    }

    @Override
    public void onFinish() {
        hero.removeListener(heroListener);
    }

    @Override
    public void onStart() {
        hero.addListener(heroListener);

        addSwitchWeaponListener();

        // At start weaponBehavior is still null, so this only hides the reload button until a
        // weapon is set.
        updateWeaponView();
    }

}

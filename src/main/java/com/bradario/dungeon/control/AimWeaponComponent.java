/*
 * Drives the hero's weapon from the active aim controller. Each act frame it checks whether aim
 * input is held, copies the controller's angle into the weapon, fires while input is held and the
 * controller is enabled, and reloads on the R key. When no aim input arrives, a countdown set to
 * the hero's shot delay eventually snaps the aim to 0 or 180 degrees by facing. The controller is
 * rebuilt on init and on every weapon equip. Nothing runs while no weapon is equipped.
 */
package com.bradario.dungeon.control;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.bradario.dungeon.ai.enemy.AnimationComponent;
import com.bradario.dungeon.ai.enemy.Detector;
import com.bradario.dungeon.ai.enemy.PlayerUnit;
import com.bradario.dungeon.debug.Component;
import com.bradario.dungeon.debug.Config;
import com.bradario.dungeon.hero.Hero;
import com.bradario.dungeon.hero.WeaponModel;
import com.bradario.dungeon.r.hud.GamepadView;
import com.bradario.dungeon.progress.GameData;
import com.bradario.dungeon.ui.Countdown;
import com.bradario.dungeon.util.GameStates;
import com.bradario.dungeon.weapon.behavior.EnemyBase;

public class AimWeaponComponent extends Component {
    private EnemyBase weapon;
    private Detector playerStats;
    private AnimationComponent movement;
    private PlayerUnit abilities;

    private GameData gameState;
    private Hero gameStage;

    public InputController currentController;


    public AimWeaponComponent() {
        gameState = GameData.getInstance();
        gameStage = GameData.getInstance().getInventory();
    }

    private float aimAngle = 0;

    private void updateHero() {
        abilities.updateFlip();

        if (movement.getState().isActive()) {
            abilities.updateFacing();
        }
        abilities.updateHeadRotation();
    }

    private void handleReloadKey() {
        if (Gdx.input.isKeyJustPressed(Input.Keys.R)) {
            weapon.reload();
        }
    }

    /**
     * Runs 0.25 s until a weapon is equipped, after which it uses the hero's shot delay.
     */
    private CountdownTimer rotationTimer = new CountdownTimer(0.25f, new Countdown.CountdownListener() {
        @Override
        public void onComplete() {
            aimAngle = playerStats.isFacingRight() ? 0 : 180;
        }
    });

    private Hero.HeroListener stageListener = new Hero.HeroListener() {
        @Override
        public void onWeaponUnequipped() {
            weapon = null;
        }

        @Override
        public void onWeaponEquipped(WeaponModel weaponModel) {
            weapon = entity.getComponent(EnemyBase.class);
            rotationTimer.setDuration(gameStage.getShotDelay());
            refreshController();
        }

    };
    private boolean aimEnabled = true;

    private void updateWeaponAimAngle(){
        if (aimEnabled) {
            weapon.setAimAngle(aimAngle);
        }
    }

    /**
     * The old controller is detached first, so its listeners are removed from the HUD buttons
     * before the new controller adds its own.
     */
    private void switchController(InputController controller){
        if (currentController!=null) currentController.detach();
        currentController = controller;
        currentController.attach();
    }

    public void refreshController(){
        // If the gamepad view is not in the HUD stage, the current controller is left as it is.
        // Otherwise the running state gets a stick input and every other state gets
        // AimAngleController.
        GamepadView gameUI = Config.app.hudStage.getRoot().findActor(GamepadView.VIEW_NAME);
        if (gameUI != null) {
            gameUI.applyUpgrades();
            if (gameState.getPlayerLevel() == GameStates.stateRunning) {
                switchController(new AimStickInput(gameUI));
            } else {
                switchController(new AimAngleController(gameUI,entity));
            }
        }
    }

    public boolean isAimHeld() {
        return active && currentController != null && currentController.isInputActive();
    }

    @Override
    public void dispose() {
        gameStage.removeListener(stageListener);
        if (currentController!=null) currentController.detach();
    }

    @Override
    public void onInit() {
        playerStats = entity.getComponent(Detector.class);
        movement = entity.getComponent(AnimationComponent.class);
        abilities = entity.getComponent(PlayerUnit.class);

        refreshController();
        rotationTimer.complete();

        gameStage.addListener(stageListener);
    }

    @Override
    public void update(float delta) {
        if (weapon == null) return;
        rotationTimer.tick(delta);
        updateWeaponAimAngle();
        handleReloadKey();
    }

    @Override
    public void act(float delta) {
        if (weapon == null) return;

        boolean aimHeld = currentController != null && currentController.isInputActive();

        // While input is held, the controller receives the weapon's aim position as its offset
        // before its angle is read, and the idle countdown restarts. Otherwise the countdown runs
        // toward the facing snap.
        if (aimHeld) {
            currentController.aimOffset.set(weapon.getAimPosition());
            aimAngle = currentController.getAngle();
            rotationTimer.reset();
        } else {
            rotationTimer.tick(delta);
        }
        updateWeaponAimAngle();
        updateHero();

        // The angle is applied before firing, so the shot uses this frame's aim. Firing also
        // requires the controller to be enabled.
        if (aimHeld && currentController.isEnabled()) {
            weapon.fire();
        }
        handleReloadKey();
    }

    /**
     * A countdown whose tick checks for completion before subtracting. It calls onComplete on
     * every tick while remaining stays at or below zero.
     */
    static class CountdownTimer extends Countdown {
        public CountdownTimer(float duration, CountdownListener listener) {
            super(duration, listener);
        }

        @Override
        public void tick(float delta) {
            // With duration 0.25 and delta 0.1, remaining goes 0.15, 0.05, -0.05, and onComplete
            // first fires on the fourth tick.
            if (remaining <= 0 && listener != null) {
                listener.onComplete();
            }
            remaining -= delta;
            if (listener != null) {
                listener.onTick(remaining);
            }
        }
    }
}

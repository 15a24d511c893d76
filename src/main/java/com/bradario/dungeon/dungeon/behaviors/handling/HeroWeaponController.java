/*
 * Drives the hero's weapon each frame from the shooting HandlingLogic. While that logic reports
 * handling, the weapon takes its angle and fires. Otherwise a timer waits and then points the
 * weapon to the side given by the ragdoll's flip. The behavior also flips and rotates the hero's
 * head and body and reloads on R. The shooting logic is rebuilt on start and whenever a weapon is
 * set, which also sets the timer length to the shot delay; with no weapon, per-frame work stops.
 */
package com.bradario.dungeon.dungeon.behaviors.handling;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.bradario.dungeon.common.Const;
import com.bradario.dungeon.dungeon.behaviors.MovingJumping;
import com.bradario.dungeon.dungeon.behaviors.RagdollBehavior;
import com.bradario.dungeon.dungeon.behaviors.SimpleHeroBehavior;
import com.bradario.dungeon.dungeon.behaviors.weapon.WeaponBehavior;
import com.bradario.dungeon.engine.Behavior;
import com.bradario.dungeon.engine.Engine;
import com.bradario.dungeon.ext.DarkTimer;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.model.Hero;
import com.bradario.dungeon.test.model.ThingModel;
import com.bradario.dungeon.test.ui.GamepadView;

/**
 * Following class calculates all possible shoot inputs
 * Rotate hero head and update hero animation according his state
 */
public class HeroWeaponController extends Behavior {

    private GameManager gameMan;
    public HandlingLogic handling;
    private Hero hero;
    private WeaponBehavior weaponBeh;
    private RagdollBehavior heroRagdoll;
    private MovingJumping movingJumping;
    private SimpleHeroBehavior heroBehavior;
    private float shootAngle = 0.0f;
    /**
     * When false, the angle is still tracked but not pushed into the weapon.
     */
    private boolean canRotateWeapon = true;
    private ResetManualControlTimer updateWeaponAngleWhenNotShooting;

    public HeroWeaponController() {
        gameMan = GameManager.getInstance();
        hero = gameMan.getHero();
        // After 0.25 seconds without shooting input, later the shot delay, the weapon falls back
        // to 0 degrees if the ragdoll is flipped on x and to 180 otherwise.
        updateWeaponAngleWhenNotShooting = new ResetManualControlTimer(0.25f, new DarkTimer.TimerListener() {
            @Override
            public void onFinish() {
                shootAngle = heroRagdoll.getFlipX() ? 0 : 180;
            }
        });
    }

    private void changeControlLogic(HandlingLogic handling) {
        if (this.handling != null) {
            this.handling.onFinish();
        }

        this.handling = handling;
        this.handling.onStart();
    }

    /**
     * The body turns to follow the weapon only while the movement state is idle; head flip and
     * rotation update every frame.
     */
    private void updateHeroAnimation() {
        // Change hero animation.
        heroBehavior.updateHeadFlip();

        if (movingJumping.getState().isIdle()) {
            // Если не работаем с поворотом героя в прыжке.
            heroBehavior.updateHeroFlipFromWeapon();
        }
        heroBehavior.updateHeadRotation();
    }

    private void updateKeyboardInput() {
        if (Gdx.input.isKeyJustPressed(Input.Keys.R)) {
            weaponBeh.setReloadState();
        }
    }

    private void updateShootAngleInWeaponBeh() {
        if (canRotateWeapon) {
            weaponBeh.setShootAngle(shootAngle);
        }
    }

    public boolean canRotateWeapon() {
        return canRotateWeapon;
    }

    public HandlingLogic getHandling() {
        return handling;
    }

    /**
     * False whenever this behavior is inactive, even with a finger on the shoot control.
     */
    public boolean isHandling() {
        return active && handling != null && handling.isHandling();
    }

    @Override
    public void onFinish() {
        hero.removeListener(heroListener);
        if (handling != null) {
            handling.onFinish();
            handling = null;
        }
    }

    /**
     * While inactive there is no shooting or animation, but the fallback timer, the angle push and
     * the reload key keep working.
     */
    @Override
    public void onInactiveUpdate(float delta) {
        if (weaponBeh == null) return;
        updateWeaponAngleWhenNotShooting.update(delta);
        updateShootAngleInWeaponBeh();
        updateKeyboardInput();
    }

    @Override
    public void onStart() {
        // Copy all necessary behaviors.
        heroRagdoll = go.getBehavior(RagdollBehavior.class);
        movingJumping = go.getBehavior(MovingJumping.class);
        heroBehavior = go.getBehavior(SimpleHeroBehavior.class);

        updateHandlingLogic();

        updateWeaponAngleWhenNotShooting.finish();
        hero.addListener(heroListener);
    }

    @Override
    public void onUpdate(float delta) {
        if (weaponBeh == null) return;
        boolean shoot = (handling != null && handling.isHandling());

        // The hand position is stored before getAngle so the handling can read it. The reset keeps
        // the fallback timer from expiring while shooting goes on.
        if (shoot) {
            handling.handPosition.set(weaponBeh.getHandPosition());
            shootAngle = handling.getAngle();
            updateWeaponAngleWhenNotShooting.reset();
        } else {
            updateWeaponAngleWhenNotShooting.update(delta);
        }

        updateShootAngleInWeaponBeh();
        updateHeroAnimation();
        // Fires only after this frame's angle has been pushed to the weapon.
        if (shoot && handling.isReady()) {
            weaponBeh.tryShoot();
        }
        updateKeyboardInput();
    }

    public void setCanRotateWeapon(boolean canRotateWeapon) {
        this.canRotateWeapon = canRotateWeapon;
    }

    /**
     * Unlike HeroHandling, a missing gamepad view leaves the current handling in place instead of
     * deactivating the behavior.
     */
    public void updateHandlingLogic() {
        Group uiRoot = Engine.instance.uiStage.getRoot();
        GamepadView gamepadView = (GamepadView) uiRoot.findActor(GamepadView.TAG);
        if (gamepadView != null) {
            gamepadView.updateControlImagesPositions();
            if (gameMan.getHandleType() == Const.Handling.TERR_HANDLING) {
                changeControlLogic(new TerHandling(gamepadView));
            } else {
                changeControlLogic(new AutoAimShootHandling(gamepadView, go));
            }
        }
    }

    private Hero.Listener heroListener = new Hero.Listener() {
        @Override
        public void onWeaponRemove() {
            weaponBeh = null;
        }

        @Override
        public void onWeaponSet(ThingModel info) {
            weaponBeh = go.getBehavior(WeaponBehavior.class);
            updateWeaponAngleWhenNotShooting.setMaxTimerValue(hero.getShotDelay());
            updateHandlingLogic();
        }
    };

    static class ResetManualControlTimer extends DarkTimer {

        public ResetManualControlTimer(float maxValue, TimerListener listener) {
            super(maxValue, listener);
        }

        /**
         * The zero check runs before the decrement, so onFinish fires on the call after the value
         * reaches zero or below, then on every later call until timerValue is raised again.
         * Example with 0.25 and steps of 0.1: 0.15, 0.05, -0.05, and the fourth call fires
         * onFinish. onUpdate receives the new value.
         */
        @Override
        public void update(float delta) {
            if (timerValue <= 0) {
                if (listener != null) {
                    listener.onFinish();
                }
            }
            timerValue -= delta;
            if (listener != null) {
                listener.onUpdate(timerValue);
            }

        }
    }


}

/*
 * Adds a timed look attack to the walking enemy, and that attack slows the whole game. While the
 * enemy idles or walks, lookOnTimer ticks. When it finishes and lookOn is set, the enemy enters
 * state 10, sets the global Config time scale to 0.6 and loops the attack animation. In state 10
 * only lookOffTimer ticks, so the enemy neither moves nor turns. When that timer finishes, the
 * enemy goes back to idle at normal speed. lookOn follows a saved GameData setting that the player
 * can toggle through an on-screen indicator.
 */
package com.bradario.dungeon.ai.behavior;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.debug.Config;
import com.bradario.dungeon.progress.GameData;
import com.bradario.dungeon.hero.WeaponModel;
import com.bradario.dungeon.ui.Countdown;
import com.bradario.dungeon.ui.UiImage;
import com.bradario.dungeon.util.ScreenNavigator;

public class LookEnemy extends BasicEnemy {
    private static Color lookOnColor = new Color(1, 1, 1, .2f);
    private static Color lookOffColor = Color.WHITE;
    
    static String attackAnim = "attack";
    // time scale used while the look attack plays
    static float attackCooldown = .6f;
    static float lookOnDelay = 10;
    static float lookOffDelay = 10;
    private boolean lookOn = true;
    private GameData playerStatus = GameData.getInstance();
    private UiImage lookOnIndicator = new UiImage("delayer_look_on");

    Countdown lookOnTimer = new Countdown(lookOnDelay, new Countdown.CountdownListener() {
        @Override
        public void onFinish() {
            // If lookOn is false when the timer finishes, nothing happens, so an enemy with the
            // setting off never attacks.
            if (lookOn) startLookAttack();
        }
    });
    Countdown lookOffTimer = new Countdown(lookOffDelay, new Countdown.CountdownListener() {
        @Override
        public void onFinish() {
            endLookAttack();
        }
    });

    public LookEnemy(WeaponModel equipped) {
        super(equipped);
    }

    private void setupLookOnClick() {
        lookOnIndicator.setVisible(true);
        lookOnIndicator.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Flips the saved setting, then copies it into lookOn. Turning it off also calls
                // endLookAttack, which forces idle even when the enemy was walking.
                setPlayerLookOn(!isLookingOn());
                setLookOn(isLookingOn());
                if (!lookOn) endLookAttack();
                updateIndicatorColor();
            }
        });
    }

    private void initLookState() {
        // With transitions enabled, lookOn is forced false and no click listener is added. The
        // attack is then off for this enemy whatever the saved setting says.
        if (ScreenNavigator.transitionsEnabled) {
            setLookOn(false);
        } else {
            setLookOn(isLookingOn());
            setupLookOnClick();
            updateIndicatorColor();
        }
    }

    private boolean isLookingOn() {
        return playerStatus.isLookOnEnabled();
    }

    private void hideIndicator() {
        // Uses the same condition as initLookState, so only an indicator that was set up gets
        // hidden.
        if (!ScreenNavigator.transitionsEnabled) {
            lookOnIndicator.setVisible(false);
        }

    }

    private void resetTimeScale() {
        Config.timeControl.timeScale = 1;
    }

    private void setPlayerLookOn(boolean lo) {
        playerStatus.setLookOnEnabled(lo);
    }

    private void setLookOn(boolean lookOn) {
        this.lookOn = lookOn;
    }

    private void startLookAttack() {
        stateTimer = 10;
        Config.timeControl.timeScale = attackCooldown;
        animator.playAnim(attackAnim, true);
    }

    private void endLookAttack() {
        setIdle();
        resetTimeScale();
    }

    private void updateIndicatorColor() {
        // When the setting is on, the indicator is opaque white; when it is off, the indicator is
        // white at 20% alpha.
        lookOnIndicator.setColor(isLookingOn() ? lookOffColor : lookOnColor);
    }

    @Override
    protected void registerAnimTransitions() {
        super.registerAnimTransitions();
        com.esotericsoftware.spine.AnimationStateData stateData = animator.getStateData().n();
        stateData.c(idleAnim, attackAnim, mixDuration);
        stateData.c(attackAnim, idleAnim, mixDuration);
    }

    @Override
    public void start() {
        super.start();

        // super.start has already played idle. Calling endLookAttack also resets the global time
        // scale to 1 before the setting is read.
        endLookAttack();
        initLookState();
    }

    @Override
    public void dispose() {
        // The time scale is global, so it is restored here in case the enemy is removed in the
        // middle of an attack.
        resetTimeScale();
        hideIndicator();
    }

    @Override
    public void update(float delta) {
        // This replaces BasicEnemy.update instead of calling it, so state 10 can be added.
        updateZIndex();
        switch (stateTimer) {
            case 0:
                updateIdle(delta);
                break;
            case 1:
                updateWalk(delta);
                break;
            case 10:
                lookOffTimer.tick(delta);
                break;
        }
    }

    @Override
    protected void updateIdle(float delta) {
        super.updateIdle(delta);
        lookOnTimer.tick(delta);
    }

    @Override
    protected void updateWalk(float delta) {
        super.updateWalk(delta);
        lookOnTimer.tick(delta);
    }

    @Override
    protected void setIdle() {
        stateTimer = 0;
        playIdle();
    }
}

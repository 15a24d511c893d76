/*
 * Extends the following pet with a skill that slows the whole game. While the pet idles or walks,
 * prepareToSlowTimer advances; when it finishes and the skill is on, startSlow puts the pet into
 * IN_SLOW_STATE, sets the engine's deltaTimeScale to 0.6 and loops the attack animation. Only in
 * that state does stopSlowTimer advance, and when it finishes stopSlow returns the pet to idle and
 * restores the scale to 1. The on/off choice is stored in GameManager and toggled by a button that
 * only appears outside the menu, and onFinish restores the time scale.
 */
package com.bradario.dungeon.dungeon.behaviors.pet;

import com.esotericsoftware.spine.AnimationStateData;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.common.SceneManager;
import com.bradario.dungeon.engine.Engine;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.ext.DarkTimer;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.model.ThingModel;

public class TimePetBeh extends SimplePetBehavior {
    // delayer skill state and timings
    static final int IN_SLOW_STATE = 10;
    static float SLOW_TIME_SCALE = 0.6f;
    static float PREPARE_TO_SLOW_TIME = 10f;
    static float SLOW_STOP_TIME = 10f;
    static String TIME_ANIM = "attack";

    private DarkImage timeButton;
    private static Color disabledColor = new Color(1, 1, 1, 0.2f);
    private static Color enabledColor = Color.WHITE;
    private boolean isSkillActive = true;
    private GameManager gameMan = GameManager.getInstance();


    DarkTimer prepareToSlowTimer = new DarkTimer(PREPARE_TO_SLOW_TIME, new DarkTimer.TimerListener() {
        @Override
        public void onFinish() {
            // The flag is read when the countdown ends, so switching the skill off mid-countdown
            // stops the slow from starting.
            if (isSkillActive) {
                startSlow();
            }
        }
    });

    DarkTimer stopSlowTimer = new DarkTimer(SLOW_STOP_TIME, new DarkTimer.TimerListener() {
        @Override
        public void onFinish() {
            stopSlow();
        }
    });


    public TimePetBeh(ThingModel petModel) {
        super(petModel);
        timeButton = new DarkImage("delayer_look_on");

    }

    private void addButton() {
        timeButton.setVisible(true);
        // This is reached only through checkMenu outside the menu, so no listener is attached in
        // the menu scene.
        timeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The stored flag is flipped and then read back, so isSkillActive always matches
                // what GameManager holds; switching off during a slow ends it at once.
                saveState(!loadState());
                setSkillActive(loadState());
                if (!isSkillActive) stopSlow();
                updateTimeButton();
            }
        });
    }

    private void checkMenu() {
        if (SceneManager.isMenu) {
            setSkillActive(false);
        } else {
            setSkillActive(loadState());
            addButton();
            updateTimeButton();
        }
    }

    private boolean loadState() {
        return gameMan.getTimePetState();
    }

    private void removeButton() {
        // The button is only shown outside the menu, so it is only hidden there.
        if (!SceneManager.isMenu)
            timeButton.setVisible(false);
    }

    private void resetTimeScale() {
        Engine.instance.deltaTimeScale = 1;
    }

    private void saveState(boolean state) {
        gameMan.setTimePetState(state);
    }

    private void setSkillActive(boolean b) {
        isSkillActive = b;
    }

    private void startSlow() {
        // A state other than IDLE or WALK sends onUpdate to the stop timer alone, so the pet stops
        // following the hero for the whole slow.
        state = IN_SLOW_STATE;
        Engine.instance.deltaTimeScale = SLOW_TIME_SCALE;
        petActor.playAnimation(TIME_ANIM, true);
    }

    private void stopSlow() {
        setIdleState();
        resetTimeScale();
    }

    private void updateTimeButton() {
        // When the skill is off, the button is drawn at 20% opacity.
        timeButton.setColor(loadState() ? enabledColor : disabledColor);
    }

    @Override
    public void onFinish() {
        resetTimeScale();
        removeButton();
    }

    @Override
    protected void onIdle(float deltaTime) {
        super.onIdle(deltaTime);
        prepareToSlowTimer.update(deltaTime);
    }

    @Override
    public void onStart() {
        super.onStart();
        // This puts the pet in IDLE and the scale at 1 before the menu check decides whether the
        // skill is on.
        stopSlow();
        checkMenu();
    }

    @Override
    public void onUpdate(float deltaTime) {
        // This repeats the base dispatch but adds the third state, which the base switch would
        // ignore.
        checkHeroZIndex();
        switch (state) {
            case IDLE: {
                onIdle(deltaTime);
                break;
            }
            case WALK: {
                onWalk(deltaTime);
                break;
            }
            case IN_SLOW_STATE: {
                stopSlowTimer.update(deltaTime);
                break;
            }
        }
    }

    @Override
    protected void onWalk(float deltaTime) {
        super.onWalk(deltaTime);
        prepareToSlowTimer.update(deltaTime);
    }

    @Override
    protected void setIdleState() {
        state = IDLE;
        playIdle();
    }

    @Override
    protected void setUpMix() {
        // Only the idle and attack pairs get MIX_TIME; a slow that starts from WALK uses the
        // animation data's default mix for walk to attack.
        super.setUpMix();
        AnimationStateData data = petActor.getAnimationState().getData();
        data.setMix(IDLE_ANIM, TIME_ANIM, MIX_TIME);
        data.setMix(TIME_ANIM, IDLE_ANIM, MIX_TIME);
    }

}

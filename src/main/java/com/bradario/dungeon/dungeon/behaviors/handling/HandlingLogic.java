/*
 * Holds the control state shared by the handling modes: direction and jump flags, the pointer
 * driving the control, and one scene2d InputListener that maps touch events onto overridable
 * hooks. Subclasses attach listeners to their own gamepad actors in addListenerToActor, which
 * onStart calls, and detach them in removeListenerFromActor via onFinish. Callers poll the pressed
 * flags, isHandling and getAngle each frame instead of receiving events.
 */
package com.bradario.dungeon.dungeon.behaviors.handling;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.bradario.dungeon.common.Const;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.ui.GamepadView;

import com.badlogic.gdx.math.Vector2;

// Базовая логика управлениям героем.
public class HandlingLogic {
    protected Vector2 tmp;
    /**
     * -1 means no pointer owns the control; otherwise it holds the scene2d pointer index that
     * claimed it.
     */
    protected int currentPointer;
    protected boolean leftPressed, rightPressed;
    protected boolean jumpPressed;
    /**
     * Starts true; HeroWeaponController fires only while it is true.
     */
    protected boolean isReady;
    protected GamepadView gamepadView;
    protected InputListener inputListener;
    /**
     * HeroWeaponController fills this with the weapon's hand position just before calling
     * getAngle.
     */
    public Vector2 handPosition;

    public HandlingLogic(GamepadView gamepadView) {
        tmp = new Vector2();
        leftPressed = false;
        rightPressed = false;
        jumpPressed = false;
        isReady = true;
        this.currentPointer = -1;
        this.gamepadView = gamepadView;
        handPosition = new Vector2();

        inputListener = new InputListener() {
            @Override
            public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
                enterHandling();
            }

            @Override
            public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
                exitHandling();
            }

            // The first pointer down claims the control. Returning true makes scene2d send that
            // pointer's drags and release to this listener, while other pointers get false.
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (currentPointer == -1) {
                    currentPointer = pointer;
                }
                if (currentPointer == pointer) {
                    startHandling(x, y);
                    return true;
                }
                return false;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                if (currentPointer == pointer) {
                    updateHandling(x, y);
                }
            }

            // Only the claiming pointer ends the control; it clears all three flags and frees the
            // pointer for the next touch.
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (currentPointer == pointer) {
                    endHandling();
                    resetPressed();
                    currentPointer = -1;
                }
            }
        };
    }

    /**
     * True only for ARCHERO_HANDLING, read fresh from GameManager on every call.
     */
    protected boolean isAutoShoot() {
        return GameManager.getInstance().getHandleType() == Const.Handling.ARCHERO_HANDLING;
    }

    public boolean isHandling() {
        // Also reports handling when Gdx.input.isKeyPressed(SHIFT_LEFT) is true, whether or not a
        // pointer is held.
        return currentPointer != -1 || Gdx.input.isKeyPressed(Input.Keys.SHIFT_LEFT);
    }

    public boolean isJumpPressed() {
        return jumpPressed;
    }

    public boolean isLeftPressed() {
        return leftPressed;
    }

    public boolean isReady() {
        return isReady;
    }

    public boolean isRightPressed() {
        return rightPressed;
    }

    public void onFinish() {
        removeListenerFromActor();
    }

    public void onStart() {
        // Обрабатывает действия пользователя с экраном.
        addListenerToActor();
    }


    protected void addListenerToActor() {

    }

    protected void endHandling() {

    }

    protected void enterHandling() {

    }

    protected void exitHandling() {

    }

    protected Actor getActorForListener() {
        return null;
    }

    public float getAngle() {
        return 0;
    }

    protected void removeListenerFromActor() {

    }

    protected void resetPressed() {
        leftPressed = false;
        rightPressed = false;
        jumpPressed = false;
    }

    protected void startHandling(float x, float y) {

    }

    protected void updateHandling(float x, float y) {

    }
}

/*
 * Base class for HUD input controllers. A single listener tracks one touch pointer and forwards
 * enter, exit, down, drag and up events to overridable hooks. The movement and aim flags are
 * exposed for components to poll. Subclasses add this listener, or their own listeners, to HUD
 * buttons in onAttach and remove them in onDetach; attach and detach only forward to those hooks.
 * The pointer field also serves as the held state read by isInputActive.
 */
package com.bradario.dungeon.control;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.bradario.dungeon.r.hud.GamepadView;
import com.bradario.dungeon.progress.GameData;
import com.bradario.dungeon.util.GameStates;

public class InputController {
    protected Vector2 aimPosition = new Vector2();
    protected GamepadView scene;
    /**
     * -1 means no pointer is owned; any other value is the id of the captured pointer.
     */
    protected int pointer = -1;
    protected boolean movingLeft = false, movingRight = false;
    protected boolean aimHeld = false;
    protected boolean enabled = true;

    public Vector2 aimOffset = new Vector2();

    protected InputListener inputListener = new InputListener() {
        @Override
        public void enter(InputEvent event, float x, float y, int touchPointer, Actor fromActor) {
            onEnter();
        }

        @Override
        public void exit(InputEvent event, float x, float y, int touchPointer, Actor fromActor) {
            onExit();
        }

        @Override
        public boolean touchDown(InputEvent event, float x, float y, int touchPointer, int button) {
            // The first pointer to touch down is captured. Touches from other fingers return
            // false, so this listener does not receive their drag and up events.
            if (pointer == -1) {
                pointer = touchPointer;
            }
            if (pointer == touchPointer) {
                onTouchDown(x, y);
                return true;
            }
            return false;
        }

        @Override
        public void touchDragged(InputEvent event, float x, float y, int touchPointer) {
            if (pointer == touchPointer) {
                onTouchDragged(x, y);
            }
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int touchPointer, int button) {
            if (pointer == touchPointer) {
                onTouchUp();
                // Flags are cleared and the pointer released only for the owning finger, so
                // lifting any other finger leaves the capture in place.
                resetFlags();
                pointer = -1;
            }
        }
    };

    public InputController(GamepadView scene) {
        this.scene = scene;
    }

    protected void onEnter() {
    }

    protected boolean isAutoAimMode(){
        // Auto-aim mode here means the paused state.
        return GameData.getInstance().getPlayerLevel() == GameStates.statePaused;
    }

    protected void onTouchUp() {

    }

    protected void onExit() {
    }

    public float getAngle() {
        return 0;
    }

    public boolean isInputActive() {
        // Holding left shift counts as active input even when no pointer is captured.
        return pointer != -1 || Gdx.input.isKeyPressed(Input.Keys.SHIFT_LEFT);
    }

    public boolean isAiming() {
        return aimHeld;
    }

    public boolean isMovingLeft() {
        return movingLeft;
    }

    public boolean isEnabled() {
        return enabled;
    }

    protected void onTouchDown(float x, float y) {
    }

    protected void onTouchDragged(float x, float y) {

    }


    public boolean isMovingRight() {
        return movingRight;
    }


    public void detach() {
        onDetach();
    }

    public void attach() {
        onAttach();
    }

    // Must be overridden by concrete controllers
    protected void onAttach() {
        throw null;
    }

    // Must be overridden by concrete controllers
    protected void onDetach() {
        throw null;
    }

    protected void resetFlags() {
        movingLeft = false;
        movingRight = false;
        aimHeld = false;
    }

}

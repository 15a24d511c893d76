/*
 * Combines two independent aim sources: a joystick on shootPad with a knob circle that follows the
 * finger, and a touch anywhere on the game stage's root that aims from handPosition. Each listener
 * locks onto the first pointer that touches it, updates its angle while that pointer drags, and
 * releases it on touch up, which also calls endHandling. Both listeners are created only in
 * addListenerToActor, so getAngle and isHandling rely on that having run first. Both listeners
 * write the inherited isReady flag.
 */
package com.bradario.dungeon.dungeon.behaviors.handling;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.bradario.dungeon.engine.Engine;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.test.ui.GamepadView;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

public class TerHandling extends HandlingLogic {
    private TouchpadListener touchpadListener;

    private JoystickListener joystickListener;

    public TerHandling(GamepadView gamepadView) {
        super(gamepadView);
    }

    @Override
    public float getAngle() {
        // The joystick wins when both sources are active.
        if (joystickListener.isHandling()) {
            return joystickListener.getAngle();
        } else if (touchpadListener.isHandling()) {
            return touchpadListener.getAngle();
        }
        // With neither pointer held the angle falls back to 0.
        return 0;
    }

    @Override
    public boolean isHandling() {
        return joystickListener.isHandling() || touchpadListener.isHandling();
    }

    @Override
    protected void removeListenerFromActor() {
        Engine.instance.gameStage.getRoot().removeListener(touchpadListener);
        gamepadView.shootPad.removeListener(joystickListener);
    }

    @Override
    protected void addListenerToActor() {
        touchpadListener = new TouchpadListener();
        Engine.instance.gameStage.getRoot().addListener(touchpadListener);

        joystickListener = new JoystickListener();
        gamepadView.shootPad.addListener(joystickListener);
    }

    /**
     * Tracks one pointer on shootPad, stores its direction in degrees and drags the circle image
     * as a knob.
     */
    private class JoystickListener extends InputListener {
        private float angle = 0;
        /**
         * Knob travel radius in unscaled pad units; the constructor multiplies it by the pad's
         * scale.
         */
        private float maxLen = 127;

        private Vector2 tmp = new Vector2();

        private float padScale = 1.0f;
        private float circleScale = 1f;
        private float offset = 0f;

        private Vector2 padPosition = new Vector2();

        private DarkImage pad, circle;

        /**
         * -1 means no pointer owns this listener.
         */
        int inputPointer = -1;

        public JoystickListener() {
            pad = gamepadView.shootPad;
            padPosition.set(pad.getX(12), pad.getY(12));
            padScale = pad.getScaleX();

            circle = gamepadView.shootPadCircle;
            circleScale = padScale;
            // The circle copies the pad's scale but is never enlarged past 1, even if the pad is
            // scaled up.
            circleScale = MathUtils.clamp(circleScale, 0, 1);
            circle.setScale(circleScale);
            // offset is read after setScale so it matches the circle's final size.
            offset = circle.getHalfScaleWidth();

            maxLen *= padScale;
            isReady = false;

            resetCircle();
        }

        private void resetCircle() {
            Vector2 center = pad.getScaleWorldCenter();
            // offset is half of the circle's scaled width
            circle.setPosition(center.x - offset, center.y - offset);
        }

        /**
         * normalizing does not change the direction, so angle is the 0–360 heading of the touch
         * from the pad's local center.
         */
        private void updateAngle(float inputX, float inputY) {
            Vector2 padWorldCenter = gamepadView.shootPad.getLocalCenter();
            Vector2 inputPosition = tmp.set(inputX, inputY);
            float inputAngle = inputPosition.sub(padWorldCenter).nor().angle();
            angle = inputAngle;
        }

        private void updateCircle(float inputX, float inputY) {
            // x and y arrive in pad-local units, so they are scaled to match the scaled local
            // center before measuring.
            Vector2 inputPosition = tmp.set(inputX * padScale, inputY * padScale);
            float dst = inputPosition.sub(pad.getScaleLocalCenter()).len();
            // The aim counts as ready only past 40% of the travel radius, for example beyond 50.8
            // when maxLen is 127 at scale 1.
            isReady = dst > maxLen * 0.4f;

            if (dst > maxLen) {
                // This keeps the direction but caps the knob offset at maxLen.
                tmp.setLength(maxLen);
            }
            // Adding the scaled world center turns the offset back into a stage position for the
            // circle.
            Vector2 padWorldCenter = tmp.add(pad.getScaleWorldCenter());

            // center the circle on the clamped input position
            circle.setPosition(padWorldCenter.x - offset, padWorldCenter.y - offset);
        }

        public float getAngle() {
            return angle;
        }

        public boolean isHandling() {
            return inputPointer != -1;
        }

        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            // Only a free listener claims a pointer, so a second finger is ignored while the first
            // one is held.
            if (inputPointer == -1) {
                inputPointer = pointer;
            }
            if (inputPointer == pointer) {
                updateAngle(x, y);
                updateCircle(x, y);
                // Returning true makes scene2d deliver the drag and up events for this pointer
                // back to this listener.
                return true;
            }
            return false;
        }

        @Override
        public void touchDragged(InputEvent event, float x, float y, int pointer) {
            if (inputPointer == pointer) {
                updateAngle(x, y);
                updateCircle(x, y);
            }
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            // An up event from any other pointer is ignored, so the knob only re-centers when its
            // own finger lifts.
            if (inputPointer == pointer) {
                endHandling();
                resetPointer();
                resetCircle();
            }
        }

        public void resetPointer() {
            inputPointer = -1;
        }
    }

    /**
     * Listens on the stage root, and it ignores the event coordinates.
     */
    private class TouchpadListener extends InputListener {
        int inputPointer = -1;
        private float angle = 0;

        TouchpadListener() {
        }

        /**
         * Reads the raw screen position of the owned pointer through Gdx.input and converts it to
         * stage coordinates. The angle is then taken from handPosition to that point; tmp here is
         * the enclosing handler's vector.
         */
        private void updateAngle() {
            if (isHandling()) {
                tmp.set(Gdx.input.getX(inputPointer), Gdx.input.getY(inputPointer));
                tmp = Engine.instance.gameStage.screenToStageCoordinates(tmp);

                angle = tmp.sub(handPosition).nor().angle();
                // Unlike the joystick, there is no dead zone: any held touch counts as ready.
                isReady = true;
            }
        }

        public float getAngle() {
            return angle;
        }

        public boolean isHandling() {
            return inputPointer != -1;
        }

        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            if (inputPointer == -1) {
                inputPointer = pointer;
            }
            if (inputPointer == pointer) {
                updateAngle();
                return true;
            }
            return false;
        }

        @Override
        public void touchDragged(InputEvent event, float x, float y, int pointer) {
            if (inputPointer == pointer) {
                updateAngle();
            }
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            if (inputPointer == pointer) {
                endHandling();
                resetPointer();
            }
        }

        public void resetPointer() {
            inputPointer = -1;
        }
    }
}

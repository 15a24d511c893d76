/*
 * Aiming input with two sources: dragging the right joystick, which moves its thumb image and
 * measures the angle from the joystick centre, and touches reaching the stage root, which aim from
 * a stored offset toward the touch. Each listener locks onto the first pointer that touches it and
 * ignores others until that pointer lifts. getAngle prefers the joystick over the root touch and
 * returns 0 when neither is held. The listeners are created in onAttach, so the angle and input
 * methods need it to have run.
 */
package com.bradario.dungeon.control;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.debug.Config;
import com.bradario.dungeon.r.hud.GamepadView;
import com.bradario.dungeon.ui.UiImage;

public class AimStickInput extends InputController {
    private RootTouchListener rootListener;
    private ActorDragListener dragListener;

    public AimStickInput(GamepadView gamepadView) {
        super(gamepadView);
    }

    @Override
    protected void onAttach() {
        rootListener = new RootTouchListener();
        Config.instance.stage.getRoot().addListener(rootListener);
        dragListener = new ActorDragListener();
        scene.rightJoystick.addListener(dragListener);
    }

    @Override
    public float getAngle() {
        if (dragListener.isPressed()) {
            return dragListener.getAngle();
        } else if (rootListener.isPressed()){
            return rootListener.getAngle();
        }
        return 0;
    }

    @Override
    public boolean isInputActive() {
        return dragListener.isPressed()||rootListener.isPressed();
    }

    @Override
    protected void onDetach() {
        Config.instance.stage.getRoot().removeListener(rootListener);
        scene.rightJoystick.removeListener(dragListener);
    }


    private class ActorDragListener extends InputListener {

        private float angle = 0f;
        /**
         * Maximum thumb travel, multiplied by the joystick scale in the constructor, e.g. scale
         * 1.5 gives 190.5.
         */
        private float radius = 127f;
        private Vector2 dragOffset = new Vector2();
        private float scale = 1f;
        private float thumbScale = 1f;
        private float thumbHalfSize = 0f;

        private Vector2 anchor = new Vector2();
        int pointer = -1;

        private UiImage base = scene.rightJoystick;
        private UiImage thumb;

        public ActorDragListener() {
            anchor.set(base.getX(Align.bottomLeft), base.getY(Align.bottomLeft));
            scale = base.getScaleX();

            thumb = scene.joystickCircle;
            // The thumb never scales above 1 while the base may: base scale 1.5 leaves the thumb
            // at 1.
            thumbScale = MathUtils.clamp(scale, 0, 1);
            thumb.setScale(thumbScale);

            thumbHalfSize = thumb.getHalfScaledWidth();
            radius *= scale;

            // Stays off until a drag passes the dead zone in dragTo.
            enabled = false;
            reposition();
        }

        /**
         * Centres the thumb on the base.
         */
        private void reposition() {
            float cx = base.getCenterInParent().x;
            float cy = base.getCenterInParent().y;
            thumb.setPosition(cx - thumbHalfSize, cy - thumbHalfSize);
        }

        /**
         * Direction in degrees from the joystick centre to the touch, counterclockwise from the x
         * axis; a touch exactly at the centre normalises to zero and yields 0.
         */
        private void aimAt(float x, float y) {
            Vector2 vector2 = scene.rightJoystick.getCenter();
            angle = dragOffset.set(x, y).sub(vector2).nor().angle();
        }

        private void dragTo(float x, float y) {
            // Offset of the scaled touch from the base's scaled half size; the dead zone is 40% of
            // the radius, so at radius 127 input turns on past 50.8.
            float len = dragOffset.set(x * scale, y * scale).sub(base.getScaledHalfSize()).len();
            enabled = len > radius * 0.4f;

            // Clamping keeps the thumb on the rim for touches outside the radius while keeping the
            // direction.
            if (len > radius) {
                dragOffset.setLength(radius);
            }
            // Converts the offset into parent coordinates around the base centre before placing
            // the thumb.
            dragOffset.add(base.getCenterInParent());
            thumb.setPosition(dragOffset.x - thumbHalfSize, dragOffset.y - thumbHalfSize);
        }

        public float getAngle() {
            return angle;
        }

        public boolean isPressed() {
            return pointer != -1;
        }

        public void release() {
            pointer = -1;
        }

        @Override
        public boolean touchDown(InputEvent event, float x, float y, int _pointer, int button) {
            // Claims the first pointer; a second finger then fails the check below and is not
            // handled.
            if (pointer == -1) {
                pointer = _pointer;
            }
            if (pointer == _pointer) {
                aimAt(x, y);
                dragTo(x, y);
                return true;
            }
            return false;
        }

        @Override
        public void touchDragged(InputEvent event, float x, float y, int _pointer) {
            if (pointer == _pointer) {
                aimAt(x, y);
                dragTo(x, y);
            }
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int _pointer, int button) {
            // Releasing the pointer also snaps the thumb back to centre.
            if (pointer == _pointer) {
                onTouchUp();
                release();
                reposition();
            }
        }
    }

    private class RootTouchListener extends InputListener {
        int pointer = -1;
        private float angle = 0f;

        /**
         * Reads the live screen position of the locked pointer rather than the event's
         * coordinates, converts it to stage coordinates and aims from aimOffset; unlike the
         * joystick there is no dead zone.
         */
        private void aimAtPointer() {
            if (isPressed()) {
                aimPosition.set(Gdx.input.getX(pointer), Gdx.input.getY(pointer));
                aimPosition = Config.instance.stage.screenToStageCoordinates(aimPosition);
                angle = aimPosition.sub(aimOffset).nor().angle();
                enabled = true;
            }
        }

        public float getAngle() {
            return angle;
        }

        public boolean isPressed() {
            return pointer != -1;
        }

        public void release() {
            pointer = -1;
        }

        @Override
        public boolean touchDown(InputEvent event, float x, float y, int _pointer, int button) {
            if (pointer == -1) {
                pointer = _pointer;
            }
            if (pointer == _pointer) {
               aimAtPointer();
                return true;
            }
            return false;
        }

        @Override
        public void touchDragged(InputEvent event, float x, float y, int _pointer) {
            if (pointer == _pointer) {
                aimAtPointer();
            }
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int _pointer, int button) {
            if (pointer == _pointer) {
                onTouchUp();
                release();
            }
        }
    }
}

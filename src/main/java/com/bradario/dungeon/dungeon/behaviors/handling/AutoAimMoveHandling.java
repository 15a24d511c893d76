/*
 * Turns touches on the gamepad's move pad and jump button into the left, right and jump flags that
 * HeroHandling reads each frame. Each button has its own listener that locks onto the first
 * pointer touching it. Another finger on the same button is ignored, while a separate finger can
 * still work the other button. The listeners are created and attached in onStart and detached in
 * onFinish, so onStart must run before onFinish.
 */
package com.bradario.dungeon.dungeon.behaviors.handling;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.ui.GamepadView;

import com.badlogic.gdx.math.Vector2;

public class AutoAimMoveHandling extends HandlingLogic {
    private GameManager gameManager = GameManager.getInstance();
    private boolean leftPressedNewState;
    protected MoveListener leftListener;
    protected JumpListener rightListener;

    /**
     * Tells the view which control layout to show for the current handle type; no listeners are
     * attached here.
     */
    public AutoAimMoveHandling(GamepadView view) {
        super(view);

        // Для каждого режима своя схема контрола.
        view.setHandlingType(gameManager.getHandleType());

    }

    @Override
    protected void addListenerToActor() {
        leftListener = new MoveListener(gamepadView.moveButton);
        gamepadView.moveButton.addListener(leftListener);

        rightListener = new JumpListener(gamepadView.jumpButton);
        gamepadView.jumpButton.addListener(rightListener);

    }

    /**
     * Splits the pad at its local centre x. A touch strictly left of it sets leftPressed; anything
     * else, including exactly on the centre, sets rightPressed, so exactly one direction is on
     * while the pad is held. Example: with centre x 50, touch x 30 gives left and x 50 gives
     * right.
     */
    protected void checkMove(MoveListener listener, float x, float y) {
        tmp.set(x, y);

        Vector2 targetPos = listener.pad.getLocalCenter();
        final boolean leftSide = tmp.x < targetPos.x;

        leftPressedNewState = leftSide;

        leftPressed = leftSide;
        rightPressed = !leftSide;
    }

    protected void jump() {
        jumpPressed = true;
    }

    @Override
    protected void removeListenerFromActor() {
        gamepadView.moveButton.removeListener(leftListener);
        gamepadView.jumpButton.removeListener(rightListener);
    }

    protected void resetJumpPressed() {
        jumpPressed = false;
    }

    /**
     * Clears only the direction flags, so a jump held with another finger survives releasing the
     * move pad.
     */
    protected void resetMovePressed() {
        leftPressed = false;
        rightPressed = false;
    }


    // Обработка нажатия/ухода пальца с кнопки прыжка, рычага перемещения.
    private class JumpListener extends InputListener {
        public int inputPointer = -1;
        public DarkImage pad;

        public JumpListener(DarkImage pad) {
            this.pad = pad;
        }

        /**
         * Reacts to enter rather than touchDown, so a finger sliding onto the button also jumps.
         * The first pointer to enter claims the listener until it leaves.
         */
        @Override
        public void enter(InputEvent event, float x, float y, int pointer, Actor a) {
            if (inputPointer == -1) inputPointer = pointer;
            if (inputPointer == pointer) {
                jump();
            }
        }

        /**
         * Only the claiming pointer leaving frees the button and clears the jump flag.
         */
        @Override
        public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
            if (inputPointer == pointer) {
                endHandling();
                resetPointer();
                resetJumpPressed();
            }
        }

        public boolean isHandling() {
            return inputPointer != -1;
        }

        public void resetPointer() {
            inputPointer = -1;
        }

        @Override
        public void touchDragged(InputEvent event, float x, float y, int pointer) {
            if (inputPointer == pointer) {
                jump();
            }
        }
    }

    private class MoveListener extends InputListener {
        public int inputPointer = -1;
        public DarkImage pad;

        public MoveListener(DarkImage pad) {
            this.pad = pad;
        }

        public boolean isHandling() {
            return inputPointer != -1;
        }

        public void resetPointer() {
            inputPointer = -1;
        }

        /**
         * Claims the first pointer and returns true so scene2d keeps routing that pointer's drags
         * and release here. Any other pointer gets false.
         */
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            if (inputPointer == -1) inputPointer = pointer;
            if (inputPointer == pointer) {
                checkMove(this, x, y);

                return true;
            }

            return false;
        }

        @Override
        public void touchDragged(InputEvent event, float x, float y, int pointer) {
            if (inputPointer == pointer) {
                checkMove(this, x, y);
            }
        }

        /**
         * Releasing the claiming pointer frees the pad for the next finger and stops sideways
         * movement.
         */
        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            if (inputPointer == pointer) {
                endHandling();
                resetPointer();
                resetMovePressed();
            }
        }
    }
}

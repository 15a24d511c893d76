/*
 * Turns touches on the single moving pad into left, right and jump flags based on the touch's
 * angle around the pad's local center. The constructor reads the handling type from the
 * GameManager singleton and passes it to the view. The listener is attached to myMovingPad, and a
 * touch start and each drag both go through the same angle calculation.
 */
package com.bradario.dungeon.dungeon.behaviors.handling;

import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.ui.GamepadView;

import com.badlogic.gdx.math.Vector2;

public class MyHandling extends HandlingLogic {
    private GameManager gameManager;

    public MyHandling(GamepadView gamepadView) {
        super(gamepadView);
        gameManager = GameManager.getInstance();
        gamepadView.setHandlingType(gameManager.getHandleType());
    }

    @Override
    protected void addListenerToActor() {
        gamepadView.myMovingPad.addListener(inputListener);
    }

    @Override
    public boolean isJumpPressed() {
        return jumpPressed;
    }

    @Override
    public boolean isLeftPressed() {
        return leftPressed;
    }

    @Override
    public boolean isRightPressed() {
        return rightPressed;
    }

    @Override
    protected void removeListenerFromActor() {
        gamepadView.myMovingPad.removeListener(inputListener);
    }

    @Override
    protected void startHandling(float x, float y) {
        updateHandling(x, y);
    }

    @Override
    protected void updateHandling(float x, float y) {
        Vector2 inputPosition = tmp.set(x, y);
        Vector2 padWorldCenter = gamepadView.myMovingPad.getLocalCenter();
        float inputAngle = inputPosition.sub(padWorldCenter).angle();

        float correctedAngle;

        // Vector2.angle() gives 0–360 degrees counter-clockwise from +x. Both branches rotate this
        // so that straight down becomes 0, right 90, up 180 and left 270. For example, 300 becomes
        // 30 and 45 becomes 135.
        if (inputAngle >= 270) {
            correctedAngle = 360 - inputAngle;
            correctedAngle = 90 - correctedAngle;
        } else {
            correctedAngle = inputAngle;
            correctedAngle += 90;
        }

        // The left and right sectors leave 150–210 (the top) and exactly 0 (straight down) unset.
        // Jump needs the upper half and a touch more than 15 units above the center, so an input
        // angle of 45 gives right plus jump when the touch is high enough.
        leftPressed = correctedAngle <= 360 && correctedAngle > 210;
        rightPressed = correctedAngle > 0 && correctedAngle <= 150;
        jumpPressed = (correctedAngle <= 270 && correctedAngle >= 90) && y > padWorldCenter.y + 15;
    }
}

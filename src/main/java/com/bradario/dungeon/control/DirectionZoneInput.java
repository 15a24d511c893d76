/*
 * Movement and aim input from the left joystick: each touch or drag turns the touch position into
 * an angle around the joystick centre and sets the left, right and aim flags that the getters
 * report.
 */
package com.bradario.dungeon.control;

import com.badlogic.gdx.math.Vector2;
import com.bradario.dungeon.progress.GameData;
import com.bradario.dungeon.r.hud.GamepadView;

public class DirectionZoneInput extends InputController {
    private GameData gameState = GameData.getInstance();

    public DirectionZoneInput(GamepadView gamepadView) {
        super(gamepadView);
        gamepadView.applyControl(gameState.getPlayerLevel());
    }

    @Override
    protected void onAttach() {
        scene.leftJoystick.addListener(inputListener);
    }

    @Override
    public boolean isAiming() {
        return aimHeld;
    }

    @Override
    public boolean isMovingLeft() {
        return movingLeft;
    }

    @Override
    public boolean isMovingRight() {
        return movingRight;
    }

    @Override
    protected void onDetach() {
        scene.leftJoystick.removeListener(inputListener);
    }

    @Override
    protected void onTouchDown(float x, float y) {
        onTouchDragged(x,y);
    }

    @Override
    protected void onTouchDragged(float x, float y) {
        Vector2 position = aimPosition.set(x, y);
        Vector2 center = scene.leftJoystick.getCenter();
        float angle = position.sub(center).angle();
        // Shifts by 90 degrees so 0 is straight down, 90 right, 180 up and 270 left; e.g. 150
        // becomes 240, setting movingLeft and, when the touch is more than 15 above centre,
        // aimHeld. Straight up (180) moves neither way.
        if (angle >= 270) {
            angle = 90 - (360 - angle);
        } else {
            angle += 90;
        }

        movingLeft = (angle <= 360 && angle > 210);
        movingRight = (angle > 0 && angle <= 150);
        aimHeld = angle <= 270 && angle >= 90 && y > center.y + 15;
    }
}

/*
 * Lays out the on-screen touch controls and shows only those that fit the current control mode, an
 * int compared with GameStates values. The constructor places every control, applies mode 0, fills
 * the buttons list, tints the controls half transparent and applies saved size settings. The
 * buttons list order is tied to PadNames.names: the control at index i loads the saved stats
 * stored under the i-th name.
 */
package com.bradario.dungeon.r.hud;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.r.ui.ImageStats;
import com.bradario.dungeon.r.ui.ImageStatsStore;
import com.bradario.dungeon.game.ui.PadNames;
import com.bradario.dungeon.ui.BaseGroup;
import com.bradario.dungeon.ui.CenteredStage;
import com.bradario.dungeon.ui.UiColors;
import com.bradario.dungeon.ui.UiImage;
import com.bradario.dungeon.util.GameStates;

public class GamepadView extends BaseGroup {

    public static String VIEW_NAME = "GamepadView";

    /**
     * Move buttons{@link GamepadView#leftJoystick} and {@link GamepadView#moveButton}
     * are mutually exclusive.
     */
    public UiImage leftJoystick = new UiImage("joystick5"), moveButton = new UiImage("move_btn"), jumpButton = new UiImage("jump_btn"), attackButton = new UiImage("atk_btn");
    public UiImage rightJoystick = new UiImage("joystick2"), joystickCircle = new UiImage("joystick_circle");

    /**
     * Order matters: index i is paired with PadNames.names.get(i) in applyUpgrades.
     */
    private Array<UiImage> buttons = new Array<>();

    public GamepadView() {
        setName(VIEW_NAME);


        addActor(leftJoystick);
        addActor(rightJoystick);
        addActor(joystickCircle);

        addActor(jumpButton);
        addActor(attackButton);

        leftJoystick.setPosition(0, 0, Align.bottomLeft);
        rightJoystick.setPosition(CenteredStage.worldWidth, 0, Align.bottomRight);
        // The circle is centered on the right joystick and set untouchable, so touches on it reach
        // the joystick.
        joystickCircle.setPosition(rightJoystick.getX(Align.center), rightJoystick.getY(Align.center), Align.center);
        joystickCircle.setTouchable(Touchable.disabled);

        moveButton.setPosition(10, 40, Align.bottomLeft);
        // The jump button's right edge is 60 units from the world's right edge, level with the
        // move button's center. The attack button's right edge sits 25 units left of the jump
        // button.
        jumpButton.setPosition(CenteredStage.worldWidth - 60, moveButton.getY(Align.center), Align.right);
        attackButton.setPosition(jumpButton.getX(Align.topLeft) - 25, jumpButton.getY(Align.center), Align.right);
        addActor(moveButton);

        // Applies the layouts for mode 0 until applyControl is called; which branch 0 takes
        // depends on the GameStates values.
        setMoveLayout(0);
        setAttackLayout(0);

        // Must run before updateColors and applyUpgrades, which both walk the buttons list.
        // Calling addButtons again would append all five a second time, because Array keeps
        // duplicates.
        addButtons();
        updateColors();
        applyUpgrades();
    }


    private void updateColors() {
        for (UiImage b : buttons) {
            b.setColor(UiColors.half);
        }
        joystickCircle.setColor(UiColors.half);
    }

    public void addButtons() {
        //add gamepad buttons
        buttons.add(leftJoystick);
        buttons.add(rightJoystick);
        buttons.add(moveButton);
        buttons.add(jumpButton);
        buttons.add(attackButton);
    }

    public void applyControl(int control) {
        setMoveLayout(control);
        setAttackLayout(control);
    }

    /**
     * Hides everything first so that no control from a previous mode stays visible. stateIdle or
     * statePaused shows the move and jump buttons; any other value shows the left joystick.
     */
    public void setMoveLayout(int control) {
        leftJoystick.setVisible(false);
        jumpButton.setVisible(false);
        moveButton.setVisible(false);

        if (control == GameStates.stateIdle || control == GameStates.statePaused) {
            moveButton.setVisible(true);
            jumpButton.setVisible(true);
        } else {
            leftJoystick.setVisible(true);
        }
    }

    /**
     * stateIdle shows the attack button and stateRunning shows the right joystick with its circle.
     * Any other value, such as statePaused, shows none of the three.
     */
    public void setAttackLayout(int control) {
        attackButton.setVisible(false);
        rightJoystick.setVisible(false);
        joystickCircle.setVisible(false);

        if (control == GameStates.stateIdle) {
            attackButton.setVisible(true);
        } else if (control == GameStates.stateRunning) {
            rightJoystick.setVisible(true);
            joystickCircle.setVisible(true);
        }
    }


    public void applyUpgrades() {
        // PadNames.names needs at least as many entries as buttons, five here. Saved stats without
        // a scale leave that button as it is.
        for (int i = 0; i < buttons.size; i++) {
            ImageStats stats = ImageStatsStore.loadImageStats(PadNames.names.get(i));
            if (stats.hasScale()) {
                stats.applyTo(buttons.get(i));
            }
        }
    }
}

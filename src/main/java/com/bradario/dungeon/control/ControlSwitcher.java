/*
 * Moves the hero every frame from two sources: the flags of a HUD touch controller and the
 * keyboard. The controller is chosen when the component initialises or is re-enabled:
 * DirectionZoneInput in the running state, TouchAimController otherwise. The component switches
 * itself off when the gamepad view is missing. Both sources are applied in the same frame, so
 * touch and keys can each call the movement methods in one act.
 */
package com.bradario.dungeon.control;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;
import com.bradario.dungeon.ai.enemy.AnimationComponent;
import com.bradario.dungeon.debug.Component;
import com.bradario.dungeon.debug.Config;
import com.bradario.dungeon.hero.Hero;
import com.bradario.dungeon.r.hud.GamepadView;
import com.bradario.dungeon.progress.GameData;
import com.bradario.dungeon.util.GameStates;

public class ControlSwitcher extends Component {

    private AnimationComponent movement;

    private GameData gameState;
    private Hero gameStage;

    private InputController currentController;


    public ControlSwitcher() {
        Vector2 point = new Vector2();
        gameState = GameData.getInstance();
        gameStage = GameData.getInstance().getInventory();
    }

    /**
     * Jump and move speeds are read from the hero on every call, so stat changes take effect on
     * the next frame.
     */
    private float getJumpSpeed() {
        return gameStage.getJump();
    }

    private float getMoveSpeed() {
        return gameStage.getMoveSpeed();
    }

    private void switchController(InputController controller){
        if (currentController!=null) currentController.detach();
        currentController = controller;
        currentController.attach();
    }


    private void handleTouchInput() {
        if (currentController.isMovingLeft()){
            movement.moveHorizontal(-getMoveSpeed());
        }
        if (currentController.isMovingRight()){
            movement.moveHorizontal(getMoveSpeed());
        }
        // The controller's aim flag is the jump trigger; in TouchAimController it is set while a
        // finger rests on the jump button.
        if (currentController.isAiming()) {
            movement.jump(getJumpSpeed());
        }
    }


    private void handleKeyInput() {
        if (Gdx.input.isKeyPressed(Input.Keys.A) || Gdx.input.isKeyPressed(Input.Keys.LEFT)) {
            movement.moveHorizontal(-getMoveSpeed());
        }
        if (Gdx.input.isKeyPressed(Input.Keys.D) || Gdx.input.isKeyPressed(Input.Keys.RIGHT)) {
            movement.moveHorizontal(getMoveSpeed());
        }
        if (Gdx.input.isKeyPressed(Input.Keys.W) || Gdx.input.isKeyPressed(Input.Keys.SPACE) || Gdx.input.isKeyPressed(Input.Keys.UP)) {
            movement.jump(getJumpSpeed());
        }
    }

    private void attachController() {
        GamepadView gameUI = Config.app.hudStage.getRoot().findActor(GamepadView.VIEW_NAME);
        // act dereferences currentController, so the component deactivates itself when no
        // controller can be built.
        if (gameUI == null) {
            setActive(false);
            return;
        }
        gameUI.applyUpgrades();
        if (gameState.getPlayerLevel() == GameStates.stateRunning) {
            switchController(new DirectionZoneInput(gameUI));
        } else {
            switchController(new TouchAimController(gameUI));
        }
    }

    @Override
    public void onEnable() {
        attachController();
    }

    @Override
    public void onInit() {
        movement = entity.getComponent(AnimationComponent.class);
        attachController();
    }

    @Override
    public void dispose() {
        if (currentController!=null) currentController.detach();
    }

    @Override
    public void act(float delta) {
        handleTouchInput();
        handleKeyInput();
    }

}

/*
 * Moves and jumps the hero each frame from two sources at once: the flags of the active touch
 * HandlingLogic and the keyboard. The touch logic is rebuilt from the current handle type on start
 * and on every resume, with its listeners attached to the on-screen GamepadView. Without that
 * view, the behavior turns itself off.
 */
package com.bradario.dungeon.dungeon.behaviors.handling;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.bradario.dungeon.common.Const;
import com.bradario.dungeon.dungeon.behaviors.MovingJumping;
import com.bradario.dungeon.engine.Behavior;
import com.bradario.dungeon.engine.Engine;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.model.Hero;
import com.bradario.dungeon.test.ui.GamepadView;

import com.badlogic.gdx.math.Vector2;

/**
 * Following class calculates all possible move and jump inputs
 */

public class HeroHandling extends Behavior {
    private MovingJumping movingJumping;
    private GameManager gameMan;
    private HandlingLogic handling;
    protected Vector2 tmp;
    private Hero hero;

    public HeroHandling() {
        tmp = new Vector2();
        gameMan = GameManager.getInstance();
        hero = gameMan.getHero();
    }

    /**
     * Jump strength and move speed are read from the hero on each call, so stat changes apply on
     * the next frame.
     */
    private float JUMP() {
        return hero.getJump();
    }

    private float MOVE_SPEED() {
        return hero.getMoveSpeed();
    }

    /**
     * Finishing the old logic first removes its listeners from the gamepad buttons, so switching
     * modes never leaves two sets attached.
     */
    private void changeControlLogic(HandlingLogic handling) {
        if (this.handling != null) {
            this.handling.onFinish();
        }

        this.handling = handling;
        this.handling.onStart();
    }

    /**
     * Left uses negative speed and right positive; these run in the same frame as the keyboard
     * checks.
     */
    private void mobileHandling() {
        if (handling.isLeftPressed()) {
            movingJumping.move(-MOVE_SPEED());
        }

        if (handling.isRightPressed()) {
            movingJumping.move(MOVE_SPEED());
        }

        if (handling.isJumpPressed()) {
            movingJumping.jump(JUMP());
        }
    }

    /**
     * Left is LEFT or A, right is RIGHT or D, and jump is UP, SPACE or W.
     */
    private void pcHandling() {
        boolean left = (Gdx.input.isKeyPressed(Input.Keys.LEFT)) ? left = true : Gdx.input.isKeyPressed(Input.Keys.A);

        if (left) {
            movingJumping.move(-MOVE_SPEED());
        }

        boolean right = (Gdx.input.isKeyPressed(Input.Keys.RIGHT)) ? right = true : Gdx.input.isKeyPressed(Input.Keys.D);

        if (right) {
            movingJumping.move(MOVE_SPEED());
        }

        boolean jump = (Gdx.input.isKeyPressed(Input.Keys.UP)) ? jump = true : Gdx.input.isKeyPressed(Input.Keys.SPACE);

        if (!jump) jump = Gdx.input.isKeyPressed(Input.Keys.W);

        if (jump) {
            movingJumping.jump(JUMP());
        }
    }

    /**
     * Finds the gamepad by its tag in the UI stage; TERR_HANDLING gets MyHandling and every other
     * type gets AutoAimMoveHandling.
     */
    private void updateHandlingLogic() {
        Group uiRoot = Engine.instance.uiStage.getRoot();
        GamepadView gamepadView = (GamepadView) uiRoot.findActor(GamepadView.TAG);
        if (gamepadView != null) {
            gamepadView.updateControlImagesPositions();

            if (gameMan.getHandleType() == Const.Handling.TERR_HANDLING) {
                changeControlLogic(new MyHandling(gamepadView));
            } else {
                changeControlLogic(new AutoAimMoveHandling(gamepadView));
            }
        } else {
            setActive(false);
        }
    }

    @Override
    public void onResume() {
        updateHandlingLogic();
    }

    /**
     * MovingJumping is fetched before the handling is built, since onUpdate uses it every frame.
     */
    @Override
    public void onStart() {
        movingJumping = go.getBehavior(MovingJumping.class);
        updateHandlingLogic();
    }

    @Override
    public void onFinish() {
        if (handling != null) {
            handling.onFinish();
            handling = null;
        }
    }

    @Override
    public void onUpdate(float delta) {
        mobileHandling();
        pcHandling();
    }
}

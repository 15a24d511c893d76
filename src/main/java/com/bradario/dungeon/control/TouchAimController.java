/*
 * Touch controller that turns two HUD buttons into movement and jump flags. A finger on the move
 * button sets moving left or right by which side of the button's center it touches. A finger over
 * the jump button sets the aim flag, which ControlSwitcher uses for jumping. Each button has its
 * own listener that captures one pointer, so move and jump can be held by different fingers. The
 * listeners are created on attach and kept in fields, so detach removes the same instances.
 */
package com.bradario.dungeon.control;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.bradario.dungeon.r.hud.GamepadView;
import com.bradario.dungeon.progress.GameData;
import com.bradario.dungeon.ui.UiImage;

public class TouchAimController extends InputController {
    private GameData settings;
    private boolean facingLeft;
    protected TouchListener touchListener;
    protected HoverListener hoverListener;

    public TouchAimController(GamepadView gamepadView) {
        super(gamepadView);
        settings = GameData.getInstance();
        // Lays out the gamepad for the current player level at construction.
        gamepadView.applyControl(settings.getPlayerLevel());
    }

    @Override
    protected void onAttach() {
        touchListener = new TouchListener(scene.moveButton);
        scene.moveButton.addListener(touchListener);

        hoverListener = new HoverListener(scene.jumpButton);
        scene.jumpButton.addListener(hoverListener);

    }

    @Override
    protected void onDetach() {
        scene.moveButton.removeListener(touchListener);
        scene.jumpButton.removeListener(hoverListener);
    }


    protected void updateFacing(TouchListener listener, float x, float y){
        Vector2 vector2 = aimPosition.set(x, y);
        Vector2 center = listener.target.getCenter();
        // Example: a button center at x 50 and a touch at 30 give moving left. A touch exactly on
        // the center counts as moving right.
        boolean tl = vector2.x < center.x;
        movingLeft = facingLeft = tl;
        movingRight = !tl;
    }

    protected void startAiming() {
        aimHeld = true;
    }

    protected void stopAiming() {
        aimHeld = false;
    }

    /**
     * Clears only the movement flags, so lifting the move finger does not end a jump held with
     * another finger.
     */
    protected void resetMovement(){
        movingLeft = false;
        movingRight = false;
    }


    /**
     * Reacts to enter and exit rather than touchDown, so a finger sliding onto the jump button
     * starts the hold and sliding off ends it.
     */
    private class HoverListener extends InputListener {
        public int pointer = -1;

        public HoverListener(UiImage image) {

        }

        public void reset() {
            pointer = -1;
        }

        @Override
        public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
            if (this.pointer == -1)
                this.pointer = pointer;
            if (this.pointer == pointer){
                startAiming();
            }
        }

        @Override
        public void exit(InputEvent event, float x, float y, int pointer, Actor fromActor) {
            // The hold ends only when the captured pointer leaves, and the capture is then freed
            // for the next finger.
            if (this.pointer == pointer) {
                onTouchUp();
                reset();
                stopAiming();
            }
        }

        @Override
        public void touchDragged(InputEvent event, float x, float y, int pointer) {
            if (this.pointer == pointer) {
                startAiming();
            }
        }
    }


    private class TouchListener extends InputListener {
        public int pointer = -1;
        public UiImage target;

        public TouchListener(UiImage image) {
            target = image;
        }

        public void reset() {
            pointer = -1;
        }

        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            // The first finger down claims this listener. Other fingers get false and are ignored
            // until the captured one lifts.
            if (this.pointer == -1)
                this.pointer = pointer;
            if (this.pointer == pointer){
                updateFacing(this, x, y);
                return true;
            }
            return false;
        }

        @Override
        public void touchDragged(InputEvent event, float x, float y, int pointer) {
            if (this.pointer == pointer) {
                updateFacing(this, x, y);
            }
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            if (this.pointer == pointer) {
                onTouchUp();
                reset();
                resetMovement();
            }
        }
    }
}

/*
 * Turns per-frame move and jump requests into velocity on the game object's BodyBehavior and
 * reports state changes as bit flags. Callers set a horizontal speed with move and a jump speed
 * with jump. onUpdate applies them, keeps the body's vertical velocity, and then clears both
 * requests, so they have to be repeated every frame. Contact with the ground object found in
 * onStart marks the object as grounded, which allows the next jump. push hands control to the
 * physics body until the ground is touched again, and during that time velocity is only read.
 */
package com.bradario.dungeon.dungeon.behaviors;

import com.bradario.dungeon.common.BitState;
import com.bradario.dungeon.dungeon.GONames;
import com.bradario.dungeon.dungeon.behaviors.weapon.BodyBehavior;
import com.bradario.dungeon.engine.Behavior;
import com.bradario.dungeon.engine.GameObject;

import com.badlogic.gdx.math.Vector2;

public class MovingJumping extends Behavior {
    /**
     * Reused each frame so no new vector is allocated.
     */
    Vector2 deltaVelocity = new Vector2();
    boolean jumping = false;
    boolean canJump = false;
    boolean canMove = false;

    public float moveValue = 10;
    float jumpValue = 0;

    public boolean onGround = false;
    private BodyBehavior bodyBehavior;

    /**
     * Two states are kept so that the listener fires only when the flags actually change.
     */
    private State prevState = new State();
    private State state = new State();
    StateListener listener;

    private GameObject ground;
    private boolean pushing = false;
    /**
     * Either 1 or -1; setInversion(true) mirrors every move direction.
     */
    private float inversion = 1f;
    private float moveScale = 1;
    private boolean jumpDebaf = false;
    private boolean canPush = true;

    private void resetJump() {
        canJump = false;
        jumpValue = 0;
    }

    private void resetMove() {
        canMove = false;
        moveValue = 0;
    }

    private void setGround() {
        onGround = true;
    }

    private void updateState(Vector2 velocity) {
        prevState.set(state);
        state.reset();

        // Flags combine: moving right while rising sets MOVE_RIGHT and JUMP_UP, 4|8 = 12. Vertical
        // flags appear only during a jump or a push, so falling off a ledge reports neither.
        if (velocity.x == 0 && !jumping) {
            state.add(State.IDLE);
        }

        if (velocity.y < 0 && (jumping || pushing)) {
            state.add(State.JUMP_DOWN);
        }

        if (velocity.y > 0 && (jumping || pushing)) {
            state.add(State.JUMP_UP);
        }

        // Direction flags come from the requested moveValue, not from the actual velocity.
        if (moveValue > 0) {
            state.add(State.MOVE_RIGHT);
        }

        if (moveValue < 0) {
            state.add(State.MOVE_LEFT);
        }


        onChangeState();

    }

    public boolean canPush() {
        return canPush;
    }

    public float getMoveValue() {
        return moveValue;
    }

    public MovingJumping.State getState() {
        return state;
    }

    /**
     * After onUpdate resets moveValue to 0, this reports true until the next move call.
     */
    public boolean isRight() {
        return moveValue >= 0;
    }

    public void jump(float v) {
        jumpValue = v;
        canJump = true;
    }

    /**
     * Example: v=5 with inversion on and moveScale 0.5 stores -2.5.
     */
    public void move(float v) {
        moveValue = v * inversion * moveScale;
        canMove = true;
    }

    public void onChangeState() {
        if (listener != null) {
            if (prevState.notEqual(state)) {
                listener.onChangeState(state);
            }
        }
    }

    @Override
    public void onContactBegin(GameObject otherGO, Object c) {
        // Only the object named GROUND counts, and touching it also ends a push.
        if (otherGO == ground) {
            onGround = true;
            pushing = false;
        }
    }

    @Override
    public void onStart() {
        bodyBehavior = go.getBehavior(BodyBehavior.class);
        ground = GameObject.find(GONames.GROUND);
    }

    @Override
    public void onUpdate(float delta) {
        Vector2 realV = bodyBehavior.getLinearVelocity();
        // Horizontal velocity is zeroed unless move was called since the last update, while
        // vertical velocity is kept from the body.
        deltaVelocity.set(0, realV.y);
        if (canMove)
            deltaVelocity.x = moveValue;

        // Clearing jumping first lets a jump requested on the landing frame start right away.
        if (jumping && onGround)
            jumping = false;
        // A jump needs ground contact and no jump debuff; setAir then blocks another jump until
        // the next ground contact.
        if (canJump && onGround && !jumpDebaf) {
            jumping = true;
            setAir();
            deltaVelocity.y = jumpValue;
        }

        // During a push the body's velocity is left to physics, and the state is read from it
        // instead.
        if (!pushing) {
            bodyBehavior.setLinearVelocity(deltaVelocity);
            updateState(deltaVelocity);
        } else {
            updateState(realV);
        }

        // Requests are consumed every frame, including ones ignored during a push.
        resetMove();
        resetJump();
    }

    public void push(Vector2 force) {
        // Sets the velocity directly instead of adding to it, and drops any pending jump.
        if (canPush) {
            bodyBehavior.setLinearVelocity(force);
            pushing = true;
            setAir();
            resetJump();
        }
    }

    public void setAir() {
        onGround = false;
    }

    public void setCanPush(boolean canPush) {
        this.canPush = canPush;
    }

    public void setInversion(boolean inversion) {
        this.inversion = inversion ? -1 : 1;
    }

    public void setJumpDebuff(boolean jumpDebaf) {
        this.jumpDebaf = jumpDebaf;
    }

    public void setListener(StateListener listener) {
        this.listener = listener;
    }

    public void setMoveScale(float moveScale) {
        this.moveScale = moveScale;
    }

    /**
     * Each flag is one bit, so several can be held at once in a single value.
     */
    public static class State extends BitState {
        public static final BitState
                IDLE = new BitState(1),
                MOVE_LEFT = new BitState(2),
                MOVE_RIGHT = new BitState(4),
                JUMP_UP = new BitState(8),
                JUMP_DOWN = new BitState(16);

        public State() {
            super(0);
        }

        public State(int category) {
            super(category);
        }

        public State(BitState state) {
            super(state);
        }

        public boolean isIdle() {
            return has(IDLE);
        }

        public boolean isJumping() {
            return has(JUMP_DOWN) || has(JUMP_UP);
        }

        public boolean isMoving() {
            return has(MOVE_LEFT) || has(MOVE_RIGHT);
        }

        @Override
        public String toString() {
            // Lists the set flags; for example, category 12 prints bin 1100 with MOVE_RIGHT and
            // JUMP_UP.
            String s = "State.toString(): dex: " + (int) this.category + " bin: " + Integer.toBinaryString(this.category);
            s += " [";
            if (has(IDLE)) s += ",IDLE ";
            if (has(MOVE_LEFT)) s += ",MOVE_LEFT ";
            if (has(MOVE_RIGHT)) s += ",MOVE_RIGHT ";
            if (has(JUMP_UP)) s += ",JUMP_UP ";
            if (has(JUMP_DOWN)) s += ",JUMP_DOWN ";
            s += "]";
            return s;
        }
    }

    public interface StateListener {
        void onChangeState(State state);
    }
}

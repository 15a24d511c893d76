/*
 * Moves a game object horizontally toward a target x using a two-state idle/walk machine, and
 * takes over from MovingJumping while attached. onAttach disables MovingJumping, caches the body,
 * the ragdoll and the hero's move speed, and enters idle. onUpdate then runs onIdle or onWalk.
 * Both refresh the shared distance and direction only after deciding, so each decision uses the
 * previous update's values. Walking stops once the distance falls below the threshold and calls
 * the onComplete hook. onDetach turns MovingJumping back on.
 */
package com.bradario.dungeon.dungeon.behaviors.automove;

import com.bradario.dungeon.dungeon.behaviors.MovingJumping;
import com.bradario.dungeon.dungeon.behaviors.RagdollBehavior;
import com.bradario.dungeon.dungeon.behaviors.weapon.BodyBehavior;
import com.bradario.dungeon.engine.Behavior;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.model.Hero;

import com.badlogic.gdx.math.Vector2;

public class AutoMoveBehaviour extends Behavior {
    private static final int IDLE = 0;
    private static final int WALK = 1;
    /**
     * Both transitions share this threshold. Idle starts walking only above 100 and walk stops
     * only below 100, so at exactly 100 the current state is kept.
     */
    private static final float MIN_DIST_TO_TARGET = 100;
    private static String WALK_ANIM = "walk";
    private static String IDLE_ANIM = "idle";
    private Hero hero;
    private float moveSpeed;
    private BodyBehavior bodyBehavior;
    private float targetX;
    private MovingJumping movingJumping;
    private RagdollBehavior ragdoll;
    private Vector2 deltaVelocity;
    /**
     * Starts at 0, so the first idle update never switches to walk; the real distance is filled in
     * after that check.
     */
    private float targetDst = 0;
    private float targetDirX = 0;
    private int state;

    {
        hero = GameManager.getInstance().getHero();
        deltaVelocity = new Vector2();
        state = IDLE;
    }

    private void moveToTargetDirX() {
        // targetDirX is the sign of position minus target, so negating it points toward the
        // target: at x 300 with target 100, dir is 1 and the velocity is -moveSpeed.
        deltaVelocity.x = -targetDirX * moveSpeed;
        bodyBehavior.setLinearVelocityX(deltaVelocity.x);
    }

    private void onIdle() {
        if (targetDst > MIN_DIST_TO_TARGET)
            setWalkState();
        setTargetDirAndDst(targetX);
    }

    private void onWalk() {
        if (targetDst < MIN_DIST_TO_TARGET) {
            bodyBehavior.setLinearVelocityX(0);
            setIdleState();
            onComplete();
        } else {
            moveToTargetDirX();
        }
        setTargetDirAndDst(targetX);
    }

    private void playIdle() {
        ragdoll.playAnimation(IDLE_ANIM, true);

    }

    private void playWalk() {
        ragdoll.playAnimation(WALK_ANIM, true);

    }

    private void setIdleState() {
        state = IDLE;
        playIdle();
    }

    private void setTargetDirAndDst(float targetOrigin) {
        float dx = go.position.x - targetOrigin;
        targetDst = Math.abs(dx);
        targetDirX = Math.signum(dx);
        ragdoll.setFlipX(targetDirX < 0);
    }

    private void setWalkState() {
        state = WALK;
        playWalk();
    }

    public void onComplete() {

    }

    @Override
    public void onAttach() {
        movingJumping = go.getBehavior(MovingJumping.class);
        movingJumping.setActive(false);
        bodyBehavior = go.getBehavior(BodyBehavior.class);
        ragdoll = go.getBehavior(RagdollBehavior.class);
        moveSpeed = hero.getMoveSpeed();
        setIdleState();
    }

    @Override
    public void onDetach() {
        movingJumping.setActive(true);
    }

    @Override
    public void onUpdate(float deltaTime) {
        switch (state) {
            case IDLE:
                onIdle();
                break;
            case WALK:
                onWalk();
                break;
        }
    }

    public void setTargetX(float targetX) {
        this.targetX = targetX;
    }
}

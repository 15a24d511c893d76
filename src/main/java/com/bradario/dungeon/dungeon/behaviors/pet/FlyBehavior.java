/*
 * Flying movement for a pet. It follows a target object horizontally at speedX until it is within
 * minDist, then hovers. Velocities are pushed into MovingJumping every update. While idle,
 * vertical speed keeps the pet between minHeight and maxHeight above the ground polygon, measured
 * by a downward ray refreshed every 0.25 s. flyTo and fly recompute the target distance only when
 * called, so a caller must call one of them repeatedly to track a moving target. onStart must run
 * before any update.
 */
package com.bradario.dungeon.dungeon.behaviors.pet;

import com.bradario.dungeon.common.DarkUtils;
import com.bradario.dungeon.dungeon.behaviors.MovingJumping;
import com.bradario.dungeon.dungeon.behaviors.SkeletonBehavior;
import com.bradario.dungeon.dungeon.behaviors.weapon.Ray;
import com.bradario.dungeon.dungeon.model.DungeonBuilder;
import com.bradario.dungeon.engine.Behavior;
import com.bradario.dungeon.engine.GameObject;
import com.bradario.dungeon.ext.DarkTimer;
import com.bradario.dungeon.ext.SpineSkeletonActor;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;

public class FlyBehavior extends Behavior {
    private GameObject targetGo;
    private SpineSkeletonActor actor;
    private SkeletonBehavior skeletonBehavior;
    private MovingJumping movingJumping;

    private Vector2 flyVelocity = new Vector2(0, 0);

    private float offsetX, offsetY;
    private float speedX, velY, targetDstX, targetDstY, targetDirX;
    private float NORMAL_VEL = 1f, MOVE_VEL = 5f;
    private float minDist = 0;

    private float minHeight = 175;
    private float maxHeight = 250;
    private static String IDLE_ANIM = "idle";
    private static String WALK_ANIM = "walk";

    private static final int IDLE = 0;
    private static final int WALK = 1;
    private int state = IDLE;

    private Polygon land;
    private Ray ray = new Ray();
    private float lenToGround = 0;

    /**
     * The ground distance is refreshed four times a second rather than every frame.
     */
    private DarkTimer updateLenToGroundTimer = new DarkTimer(0.25f, new DarkTimer.TimerListener() {
        @Override
        public void onFinish() {
            updateLenToground();
        }
    });

    private void calcVelY() {

        // Despite its name, tAngle is the number of steps needed to cover the horizontal gap, so
        // the vertical speed makes both axes arrive together. For example, a gap of 200 at speed 5
        // takes 40 steps; with targetDstY 80 the target vertical speed is -2.
        float tAngle = Math.abs(targetDstX / speedX);
        targetDstY = go.position.y - targetGo.position.y - offsetY;
        float tVelY = 0;

        // Already level with the target in x, so the target vertical speed stays 0.
        if (tAngle != 0) tVelY = -targetDstY / tAngle;

        setVelY(tVelY);
    }

    /***
     * Возвращает скорость необходимую для достижения интервала высот [minHeight, maxHeight]
     * @param lenToLand расстояние с землёй.
     * @return скорость по Y.
     */
    private float checkMinAndMaxHeight(float lenToLand) {
        // For example, 100 above ground gives 5 (climb), 300 gives -5 and 200 gives 1. Inside the
        // band the pet therefore still rises slowly until it passes maxHeight.
        if (lenToLand < minHeight) return MOVE_VEL;
        if (lenToLand > maxHeight) return -MOVE_VEL;
        return NORMAL_VEL;
    }

    private void fly(float vx, float vy) {
        flyVelocity.set(vx, vy);
        movingJumping.push(flyVelocity);
    }

    private void playIdle() {
        actor.playAnimation(IDLE_ANIM, true);
    }

    private void playWalk() {
        actor.playAnimation(WALK_ANIM, true);
    }

    private void setIdleState() {
        state = IDLE;
        playIdle();
    }

    private void setTargetDirAndDst() {
        // Positive when the pet is to the right of the target plus offsetX. For example, the pet
        // at 500, the target at 300 and an offset of 50 give 250, direction 1, so onWalk moves
        // left.
        float dX = go.position.x - targetGo.position.x + offsetX;//расстояние по x до цели с учётом смещения
        targetDstX = Math.abs(dX);
        targetDirX = Math.signum(dX);
    }

    private void setVelY(float target) {
        // Eases 10% toward the target each call, so from 0 toward 5 the speed becomes 0.5.
        velY = MathUtils.lerp(velY, target, 0.1f);
    }

    private void setWalkState() {
        state = WALK;
        playWalk();
    }

    private void updateLenToground() {
        // The ray is cast 500 units straight down from the pet's position.
        ray.create(go.position.x, go.position.y, Ray.DIRECTION_BOTTOM, 500.f);
        lenToGround = DarkUtils.intersectSegmentPolygon(ray.start, ray.end, land);
    }

    public boolean closeToGoal() {
        // targetDstY is recalculated only in calcVelY, which flyTo alone calls, so after fly the
        // vertical check uses the last value flyTo left.
        return targetDstX <= minDist && Math.abs(targetDstY) <= minDist;
    }

    public void flyTo(GameObject targetGo, float offsetX, float offsetY, float speedX, float minDist) {
        this.targetGo = targetGo;

        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.speedX = speedX;
        this.minDist = minDist;

        setTargetDirAndDst();
        calcVelY();
    }

    public float getDistanceToTarget() {
        return targetDstX;
    }

    protected void onIdle(float delta) {
        if (!closeToGoal()) {
            setWalkState();
        }
        // Here velY is overwritten directly, not eased, so leaving the height band changes
        // vertical speed at once.
        velY = checkMinAndMaxHeight(lenToGround);
        fly(0, velY);
    }

    @Override
    public void onRenderShapes(ShapeRenderer shapeRenderer) {
        // Debug drawing of the ground outline and the last ground ray.
        if (land != null)
            shapeRenderer.polyline(land.getTransformedVertices());
        shapeRenderer.line(ray.start, ray.end);
    }

    @Override
    public void onStart() {
        skeletonBehavior = go.getBehavior(SkeletonBehavior.class);
        movingJumping = go.getBehavior(MovingJumping.class);
        actor = skeletonBehavior.getActor();
        land = DungeonBuilder.getGround();
    }

    @Override
    public void onUpdate(float delta) {
        updateLenToGroundTimer.update(delta);
        switch (state) {
            case WALK:
                onWalk(delta);
                break;
            case IDLE:
                onIdle(delta);
                break;
        }
    }

    protected void onWalk(float delta) {
        if (closeToGoal()) {
            setIdleState();
            return;
        }
        skeletonBehavior.setFlipX(targetDirX > 0);
        // Moves against the sign of the gap, that is toward the target, using the vertical speed
        // set by the last flyTo or fly call.
        fly(-targetDirX * speedX, velY);
    }

    /**
     * Unlike flyTo, this uses no offsets and eases the vertical speed toward the height band
     * instead of toward the target's height.
     */
    public void fly(GameObject targetGo, float speedX, float minDist) {
        this.targetGo = targetGo;
        this.offsetX = 0;
        this.offsetY = 0;
        this.speedX = speedX;
        this.minDist = minDist;

        setTargetDirAndDst();
        setVelY(checkMinAndMaxHeight(lenToGround));
    }
}

/*
 * Steers a flying monster toward a target game object, shifted by an offset, and passes the chosen
 * velocity to the sibling MovingJumping behavior each frame while walking. The fly, flyTo,
 * flyToNew and setTarget calls store the target and recompute the horizontal direction and the X
 * and Y distances; fly and flyTo also derive a vertical speed. onUpdate switches between idle and
 * walk: idle starts walking when the goal is not close, and walk pushes the stored velocity until
 * it is close, then returns to idle. onUpdate does not recompute the distances, so callers must
 * repeat one of those calls each frame to keep them current, and onStart must run before any of
 * them.
 */
package com.bradario.dungeon.dungeon.behaviors.pet;

import com.bradario.dungeon.common.DarkUtils;
import com.bradario.dungeon.dungeon.behaviors.MovingJumping;
import com.bradario.dungeon.dungeon.behaviors.RagdollBehavior;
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

public class FlyMonsterBehavior extends Behavior {
    private static final int IDLE = 0;
    private static String IDLE_ANIM = "idle";
    private static final int WALK = 1;
    private static String WALK_ANIM = "walk";
    private SpineSkeletonActor actor;
    private Polygon land;
    private float lenToGround = 0;
    private MovingJumping movingJumping;
    private float NORMAL_VEL = 1, MOVE_VEL = 5;
    private float targetDstY;
    /**
     * Refreshes lenToGround on a 0.25 second DarkTimer ticked from onUpdate, not every frame.
     */
    private DarkTimer updateLenToGroundTimer = new DarkTimer(0.25f, new DarkTimer.TimerListener() {
        @Override
        public void onFinish() {
            updateLenToGround();
        }
    });

    /**
     * Chooses a vertical speed that reaches the target's height plus offsetY in the time the
     * horizontal leg takes, where time = X distance / speed. For example, X distance 300 at speed
     * 5 gives 60, and being 50 above the goal requests -50/60 ≈ -0.83. A time of zero requests 0.
     */
    private void calcVelY() {
        float dt = Math.abs(targetDstX / speedX);
        float requestedVelY = dt != 0 ? -(go.position.y - targetGo.position.y - offsetY) / dt : 0;
        setVelY(requestedVelY);
    }

    /**
     * Keeps the monster within a height band above the ground: below minHeight it climbs at 5,
     * above maxHeight it descends at -5, and otherwise it rises at 1. With the defaults of 175 and
     * 300, a ground distance of 120 yields 5.
     */
    private float checkMinAndMaxHeight(float lenToGround) {
        float result = NORMAL_VEL;
        if (lenToGround < minHeight) {
            result = MOVE_VEL;
        } else if (lenToGround > maxHeight) {
            result = -MOVE_VEL;
        }
        return result;
    }

    private boolean closeX(float minDst) {
        return targetDstX <= minDst;
    }

    private boolean closeY(float minDst) {
        return targetDstY <= minDst;
    }

    /**
     * The distances compared here come from the last targeting call, not from the current
     * positions.
     */
    public boolean closeToGoal() {
        return closeX(minDist) && closeY(minDist);
    }

    private RagdollBehavior ragdollBehavior;
    private GameObject targetGo;

    private float offsetX;
    private float offsetY;

    private float minHeight = 175;
    private float maxHeight = 300;
    private Vector2 targetPos = new Vector2();
    private float minDist;

    /**
     * The sign determines the direction to target in X
     */
    private float targetDirX;
    private float targetDstX;
    private float speedX;
    private float velY;
    private Vector2 velocity = new Vector2();

    /**
     * Reuses flyVelocity, so no vector is allocated per frame.
     */
    private void fly(float velX, float velY) {
        flyVelocity.set(velX, velY);
        movingJumping.push(flyVelocity);
    }

    private Ray ray = new Ray();
    private Vector2 flyVelocity = new Vector2(0, 0);

    /**
     * Direction and distances must be computed first because calcVelY reads targetDstX. The X
     * velocity points toward the target because targetDirX is the sign of self minus target.
     */
    public void flyTo(GameObject go, float offsetX, float offsetY, float speed, float minDist) {
        this.targetGo = go;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.speedX = speed;
        this.minDist = minDist;
        setTargetDirAndDst();
        calcVelY();
        velocity.set(-targetDirX * speedX, velY);
    }

    public void setMinAndMaxHeight(float minHeight, float maxHeight) {
        this.minHeight = minHeight;
        this.maxHeight = maxHeight;
    }

    public void setTarget(GameObject target) {
        this.targetGo = target;
        setTargetDirAndDst();
    }

    /**
     * Follows the target horizontally with no offset, while velY is driven by the height above
     * ground instead of the target's height.
     */
    public void fly(GameObject go, float speedX, float minDist) {
        this.targetGo = go;
        this.offsetX = 0;
        this.offsetY = 0;
        this.speedX = speedX;
        this.minDist = minDist;
        setTargetDirAndDst();
        setVelY(checkMinAndMaxHeight(lenToGround));
        velocity.set(-targetDirX * speedX, velY);
    }

    public float getDistanceToTarget() {
        return targetDstX;
    }

    /**
     * Builds a straight-line velocity of the given speed toward the target plus offset, ignoring
     * the ground height.
     */
    public void flyToNew(GameObject go, float offsetX, float offsetY, float speed, float minDist) {
        this.targetGo = go;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.speedX = speed;
        this.minDist = minDist;
        targetPos.set(go.position.x + offsetX, go.position.y + offsetY);
        velocity = targetPos.sub(this.go.position).nor().scl(speed);
        setTargetDirAndDst();
    }

    public GameObject getTarget() {
        return targetGo;
    }

    private int state = IDLE;

    /**
     * Leaves idle as soon as either distance exceeds minDist.
     */
    protected void onIdle(float delta) {
        if (!closeToGoal()) {
            setWalkState();
        }
    }

    /**
     * Draws the ground polygon and the most recent ground ray.
     */
    @Override
    public void onRenderShapes(ShapeRenderer shapes) {
        if (land != null) shapes.polyline(land.getTransformedVertices());
        shapes.line(ray.start, ray.end);
    }

    @Override
    public void onStart() {
        // Needs RagdollBehavior (for the actor and flipping) and MovingJumping on the same object;
        // the ground polygon is fetched once here.
        ragdollBehavior = go.getBehavior(RagdollBehavior.class);
        movingJumping = go.getBehavior(MovingJumping.class);
        actor = ragdollBehavior.getActor();
        land = DungeonBuilder.getGround();
    }

    @Override
    public void onUpdate(float delta) {
        updateLenToGroundTimer.update(delta);
        switch (state) {
            case IDLE:
                onIdle(delta);
                break;
            case WALK:
                onWalk(delta);
                break;
        }
    }

    /**
     * Flips the skeleton when the target lies to the right, since a negative targetDirX means this
     * object's X is smaller.
     */
    protected void onWalk(float delta) {
        if (closeToGoal()) {
            setIdleState();
        } else {
            ragdollBehavior.setFlipX(targetDirX < 0);
            fly(velocity.x, velocity.y);
        }
    }

    private void setIdleState() {
        state = IDLE;
    }

    /**
     * Example: self at (100,200), target at (400,100), offsetX 20 and offsetY 50 give x = -280, so
     * the distance is 280, the direction is -1 and the movement is +speedX; y = 50 gives
     * targetDstY 50.
     */
    private void setTargetDirAndDst() {
        float x = go.position.x - targetGo.position.x + offsetX;
        float y = go.position.y - targetGo.position.y - offsetY;
        targetDstX = Math.abs(x);
        targetDirX = Math.signum(x);
        targetDstY = Math.abs(y);
    }

    /**
     * Moves 10% of the way toward the request, then clamps to -10..5. For example, going from 0
     * toward -0.83 gives -0.083, and repeated calls converge on the request.
     */
    private void setVelY(float requestedVelY) {
        velY = MathUtils.lerp(velY, requestedVelY, 0.1f);
        velY = MathUtils.clamp(velY, -10, 5);
    }

    private void setWalkState() {
        state = WALK;
        playWalk();
    }

    /**
     * Casts a 2500-unit segment straight down from the monster and stores what
     * DarkUtils.intersectSegmentPolygon returns against the ground polygon; the ray is kept so
     * onRenderShapes can draw it.
     */
    private void updateLenToGround() {
        ray.create(go.position.x, go.position.y, Ray.DIRECTION_BOTTOM, 2500);
        lenToGround = DarkUtils.intersectSegmentPolygon(ray.start, ray.end, land);
    }

    public void playWalk() {
        actor.playAnimation(WALK_ANIM, true);
    }
}

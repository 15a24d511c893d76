/*
 * Drives a space boss through a repeating cycle of three attacks, with Spine animation events
 * deciding when each attack's effects happen. While the boss is in state 0, a 2-second timer picks
 * the next attack: the laser carousel if the hero is within NEAR_DISTANCE horizontally, otherwise
 * a jump or a gun shot at even odds. onUpdate runs the per-frame handler of the current state,
 * onAnimationEvent fires the shot, the jump push and the ray sweep, and onAnimationComplete
 * returns the boss to moving. onStart must run first, since it builds the rays and the multi-part
 * attack that later states use.
 */
package com.bradario.dungeon.dungeon.behaviors.bosses.space;

import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Event;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.common.DarkLimit;
import com.bradario.dungeon.dungeon.behaviors.SimpleBossBehavior;
import com.bradario.dungeon.dungeon.behaviors.SkeletonBehavior;
import com.bradario.dungeon.dungeon.behaviors.weapon.MonsterRayAttack;
import com.bradario.dungeon.dungeon.model.DungeonBuilder;
import com.bradario.dungeon.engine.GameObject;
import com.bradario.dungeon.engine.SoundManager;
import com.bradario.dungeon.ext.DarkTimer;
import com.bradario.dungeon.physics.PhysicTrajectoryCalculator;
import com.bradario.dungeon.physics.Trajectory;
import com.bradario.dungeon.test.AssetPath;
import com.bradario.dungeon.test.AttackPart;
import com.bradario.dungeon.test.MultiPartAttack;
import com.bradario.dungeon.test.model.MonsterModel;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class SpaceBossBehavior extends SimpleBossBehavior {
    /**
     * Attack state codes; 0 is the idle state that onUpdate checks before ticking the attack
     * timer.
     */
    private static final int GUN_ATTACK_STATE = 10,
            PREPARE_CAROUSEL_STATE = 11,
            LASER_CAROUSEL_STATE = 12,
            JUMP_STATE = 13;
    private static final float MIN_CLOSE_DST = 100f;
    /**
     * Number of carousel rays per boss id. getRaysCount reads it both in onStart and in every
     * setUpRay call.
     */
    private static ObjectMap raysCount = new ObjectMap();

    static {
        raysCount.put("space_boss_1", 3);
        raysCount.put("space_boss_2", 4);
        raysCount.put("space_boss_3", 5);
    }

    /**
     * Multiplier on the monster's normal damage when a shin touches the hero during the jump
     * attack.
     */
    private static ObjectMap jumpDamageScale = new ObjectMap();

    static {
        jumpDamageScale.put("space_boss_1", 2f);
        jumpDamageScale.put("space_boss_2", 2.5f);
        jumpDamageScale.put("space_boss_3", 3f);
    }

    /**
     * onAnimationEvent matches these with contains, so any event name holding the substring
     * triggers them.
     */
    private static final CharSequence JUMP_EVENT = "JUMP", SHOOT_START_EVENT = "SHOOT_START", SHOOT_END_EVENT = "SHOOT_END";

    private static float NEAR_DISTANCE = 400;
    public static String TAG = "SpaceBossBehavior";
    protected static float MIX_TIME = 0.2f;
    private static String GUN_BONE_NAME = "shoot_anchor",
            GUN_ATTACK_KEY = "attack1",
            LASER_CAROUSEL_PREPEAR = "attack2_start",
            LASER_CAROUSEL_START = "attack2_end",
            JUMP_ATTACK_KEY = "attack3",
            LASER_START_EVENT = "LASER_START",
            LASER_STOP_EVENT = "LASER_END";
    private static String DEFAULT_PROJECTILE_TEXTURE = AssetPath.WEAPON + "bullet_space_boss";
    private static float JUMP_SPEED_X = -30, MIN_JUMP_VEL_Y = 0.5f;
    private static int RAY_ROTATION_SPEED = 25;
    private Bone gunBone;
    private SpaceBossLaser currentLaser;
    private boolean isFire = false;
    private Vector2 shootDir = new Vector2();
    private Array<MonsterRayAttack> rays = new Array<>();
    /**
     * Degree window the carousel rays are fanned over and sweep within, 180 degrees wide.
     */
    private DarkLimit rotationLimt = new DarkLimit(179, 359);
    private MultiPartAttack multiPartAttack;
    private Vector2 flyVelocity = new Vector2();
    private Vector2 tmpMovePoint = new Vector2();
    private Vector2 movePoint = new Vector2();
    /**
     * Only ticks in state 0, so once onFinish switches state the next attack cannot be picked
     * until the boss is idle again.
     */
    private DarkTimer superAttackTimer = new DarkTimer(2, new DarkTimer.TimerListener() {
        @Override
        public void onFinish() {
            if (isHeroNear()) {
                setPrepareCarouselState();
            } else if (MathUtils.randomBoolean()) setJumpState();
            else setGunState();
        }
    });

    public SpaceBossBehavior(MonsterModel model) {
        super(model);

    }

    private void setGunState() {
        state = GUN_ATTACK_STATE;
        ragdoll.playAnimation(GUN_ATTACK_KEY, false);
        setCanFlip(false);
    }

    private void setPrepareCarouselState() {
        state = PREPARE_CAROUSEL_STATE;
        ragdoll.playAnimation(LASER_CAROUSEL_PREPEAR, false);

        // Switches movingJumping off during the flight and carousel; LASER_STOP_EVENT switches it
        // back on.
        movingJumping.setActive(false);
        movingJumping.setCanPush(true);
        // The direction is computed once here from the current position; flyToMovePoint reapplies
        // the same velocity each frame without re-aiming.
        calcFlyVelocityToPoint(DungeonBuilder.getCenterX(), 900, 20);

    }

    private void setLaserCarouselState() {
        state = LASER_CAROUSEL_STATE;
        movingJumping.setCanPush(false);
        setCanFlip(false);

        // Velocity is zeroed before the body is deactivated so the boss hangs in place for the
        // sweep; LASER_STOP_EVENT reactivates the body.
        bodyBehavior.setLinearVelocity(Vector2.Zero);
        ragdoll.playAnimation(LASER_CAROUSEL_START, false);
        bodyBehavior.body.setActive(false);
    }

    private void setJumpState() {
        state = JUMP_STATE;
        ragdoll.playAnimation(JUMP_ATTACK_KEY, false);
        // Clears the hit flags so each shin part can damage the hero once in this jump.
        multiPartAttack.setHit(false);
    }

    private void jumpToHero() {
        Trajectory trajectory = PhysicTrajectoryCalculator.calculateTrajectory(go, hero, JUMP_SPEED_X, MIN_JUMP_VEL_Y);
        movingJumping.push(trajectory.velosity);
        float time = ragdoll.getActor().getAnimation(JUMP_ATTACK_KEY).getDuration();
        // Fits the remaining two thirds of the animation to the flight time: a 1.5 s animation
        // leaves 1.0 s, and a 0.8 s flight gives a scale of 1.25. onAnimationComplete resets the
        // scale to 1.
        float scale = (time - time / 3) / trajectory.time;
        scale = MathUtils.clamp(scale, 0.5f, 2f);
        animationState.setTimeScale(scale);
    }

    private boolean isHeroNear() {
        // Only the horizontal gap counts; height differences are ignored.
        return Math.abs(hero.position.x - go.position.x) < NEAR_DISTANCE;
    }

    /**
     * Rays are repositioned at LASER_START because the boss has flown since onStart, and each
     * sweep must restart from its fanned start angle.
     */
    private void setupRays() {
        for (int i = 0; i < rays.size; i++) {
            setUpRay(rays.get(i), i);
        }
    }

    private void createRayAttackForBone(String boneName, int number) {

        MonsterRayAttack ray = new MonsterRayAttack(this, 2);
        setUpRay(ray, number);
        ray.addAnchorBone(ragdoll.getSkeleton().findBone(boneName));
        ray.addTarget(hero);
        ray.setVisible(false);
        rays.add(ray);
    }

    private void setUpRay(MonsterRayAttack ray, int number) {
        // With 3 rays the span is 180 / 3 = 60, giving start angles 179, 239 and 299.
        float raySpan = (rotationLimt.max - rotationLimt.min) / getRaysCount();
        float rayRotation = rotationLimt.min + raySpan * number;
        ray.create(go.position.x, go.position.y, rayRotation, 1200f);
    }

    private int getRaysCount() {
        // The model id must be one of the keys put in raysCount; a missing key returns null, which
        // the int cast cannot unbox.
        return (int) raysCount.get(monsterModel.getId());
    }

    private void setVisibleRays(boolean isVisible) {
        for (int i = 0; i < rays.size; i++) {
            rays.get(i).setVisible(isVisible);
        }
    }

    private float getJumpDamageScale() {
        return (float) jumpDamageScale.get(monsterModel.getId());
    }

    private void shootPrepare() {
        updateHeroPosition(true);
        currentLaser = createLaser(DEFAULT_PROJECTILE_TEXTURE);
        currentLaser.setMonsterModel(monsterModel);
        currentLaser.birth(gunBone, ragdoll.getFlipX());
        // The shot travels horizontally only, along the negated dirToHeroX.
        shootDir.set(-dirToHeroX, 0);
    }

    private SpaceBossLaser createLaser(String texture_name) {
        // Objects are pooled by name, so a reused object already carries both behaviors and only a
        // new one gets them added.
        GameObject go = GameObject.create(TAG + texture_name, true);
        SkeletonBehavior skeletonBehavior;
        if (go.fromPool) {
            skeletonBehavior = go.getBehavior(SkeletonBehavior.class);
            return go.getBehavior(SpaceBossLaser.class);
        }
        skeletonBehavior = go.addBehavior(new SkeletonBehavior(texture_name));
        return go.addBehavior(new SpaceBossLaser());
    }

    private void calcFlyVelocityToPoint(float x, float y, float speed) {
        movePoint.set(x, y);
        // Works on a copy so movePoint stays the target for isClose. sub, nor and scl change
        // tmpMovePoint itself, so flyVelocity ends up as that same vector.
        tmpMovePoint.set(movePoint);
        flyVelocity = tmpMovePoint.sub(go.position).nor().scl(speed);
    }

    private void flyToMovePoint() {
        bodyBehavior.setLinearVelocity(flyVelocity);
    }

    private boolean isClose() {
        // The carousel starts once the boss is within 100 units of the flight target.
        return distanceTo(movePoint.x, movePoint.y) < MIN_CLOSE_DST;
    }

    public void launch() {
        // Sends the laser created by shootPrepare at 750 speed; SHOOT_START must have fired first
        // or currentLaser is unset or stale.
        currentLaser.launch(shootDir, 750f);
        SoundManager.ins().playSound(AssetPath.LASER);
    }


    private void onJumpState() {
        multiPartAttack.update();
        for (AttackPart part : multiPartAttack.parts) {
            Rectangle rect = part.getRagdollPart().polygon.getBoundingRectangle();
            // Each part hits at most once per jump, so both shins can land for up to two hits.
            if (!part.isHit() && hero.overlaps(rect)) {
                heroBehavior.damage(monsterModel.calcDamage().scale(getJumpDamageScale()));
                part.setHit(true);
                SoundManager.ins().playSound(AssetPath.ROCKMAN_HIT);
            }
        }
    }

    private void onLaserCarouselState(float delta) {
        if (isFire) {
            for (MonsterRayAttack ray : rays) {
                ray.onUpdate();
                // A flipped boss sweeps the rays the other way.
                float rotationSpeed = ragdoll.getFlipX() ? -RAY_ROTATION_SPEED : RAY_ROTATION_SPEED;
                ray.rotate(delta, rotationSpeed);
                // Wraps rather than bounces: a ray reaching 359 snaps back to 179, so the sweep
                // repeats in one direction.
                if (ray.getRotation() >= rotationLimt.max && rotationSpeed > 0) {
                    ray.setRotation(rotationLimt.min);
                }
                if (ray.getRotation() <= rotationLimt.min && rotationSpeed < 0) {
                    ray.setRotation(rotationLimt.max);
                }
            }
        }
    }

    private void onPrepearCorouselState() {
        // Checked every frame; the carousel state is set on the first frame within range.
        if (isClose()) {
            setLaserCarouselState();
        } else {
            flyToMovePoint();
        }
    }

    /**
     * Sets 0.2 s blends both ways between walk and the gun, carousel-end and jump animations;
     * attack2_start gets no mix here.
     */
    protected void setUpMix() {
        AnimationStateData stateData = ragdoll.getActor().getAnimationState().getData();
        stateData.setMix("walk", GUN_ATTACK_KEY, MIX_TIME);
        stateData.setMix(GUN_ATTACK_KEY, "walk", MIX_TIME);
        stateData.setMix("walk", LASER_CAROUSEL_START, MIX_TIME);
        stateData.setMix(LASER_CAROUSEL_START, "walk", MIX_TIME);
        stateData.setMix("walk", JUMP_ATTACK_KEY, MIX_TIME);
        stateData.setMix(JUMP_ATTACK_KEY, "walk", MIX_TIME);

    }

    @Override
    public void startDie() {
        // Hides the rays first so they do not stay drawn on a dying boss.
        setVisibleRays(false);
        super.startDie();
    }

    @Override
    protected void onAnimationComplete(AnimationState.TrackEntry entry) {
        String name = entry.getAnimation().getName();
        if (name.equals(GUN_ATTACK_KEY)) startMove();
        if (name.equals(JUMP_ATTACK_KEY)) {
            // Undoes the time scale and push permission set for the jump.
            animationState.setTimeScale(1f);
            movingJumping.setCanPush(false);
            startMove();
        }
        // Returning to movement here also re-enables flipping through startMove.
        if (name.equals(LASER_CAROUSEL_START)) startMove();
    }

    @Override
    protected void onAnimationEvent(Event event) {
        String name = event.getData().getName();
        if (name.contains(LASER_START_EVENT)) {
            isFire = true;
            setupRays();
            setVisibleRays(true);
        }
        if (name.contains(LASER_STOP_EVENT)) {
            isFire = false;
            // Restores the movement and physics body that the prepare and carousel states turned
            // off.
            movingJumping.setActive(true);
            bodyBehavior.body.setActive(true);
            setVisibleRays(false);
        }
        if (name.contains(JUMP_EVENT)) {
            movingJumping.setCanPush(true);
            jumpToHero();
        }

        if (name.contains(SHOOT_START_EVENT)) shootPrepare();
        if (name.contains(SHOOT_END_EVENT)) launch();
    }

    @Override
    protected void startMove() {
        super.startMove();
        // Flipping is turned off by the gun and carousel states and comes back only here.
        setCanFlip(true);
    }

    @Override
    public void onRenderShapes(ShapeRenderer renderer) {

        // Draws each ray's segment and the jump hit parts as debug shapes.
        for (int i = 0; i < rays.size; i++) {
            renderer.line(rays.get(i).ray.start, rays.get(i).ray.end);
        }
        multiPartAttack.render(renderer);
    }


    @Override
    public void onStart() {
        super.onStart();
        gunBone = ragdoll.getSkeleton().findBone(GUN_BONE_NAME);
        //create ray attacks
        for (int i = 0; i < getRaysCount(); i++) {
            createRayAttackForBone(GUN_BONE_NAME, i);
        }

        multiPartAttack = new MultiPartAttack(ragdoll);
        // Only the two shin parts deal jump damage.
        multiPartAttack.createParts("shin", "shin1");
    }

    @Override
    public void onUpdate(float delta) {
        updateHealthBarPosition();
        updateHeroTarget(delta);

        // Tick the super attack timer only in the default state
        if (!heroBehavior.isDie() && !isDie() && isState(0)) {
            superAttackTimer.update(delta);
        }

        if (isState(PREPARE_CAROUSEL_STATE)) {
            onPrepearCorouselState();
        }
        if (isState(LASER_CAROUSEL_STATE)) {
            onLaserCarouselState(delta);
        }
        if (isState(JUMP_STATE)) {
            onJumpState();
        }
        // Runs after the state handlers so any state they changed is seen by the shared update.
        updateStates(delta);
    }

}

/*
 * Drives a flying boss that roams between random points high in the dungeon, shoots projectiles on
 * a timer and spawns falling drops. onStart turns off gravity and ground movement, looks up the
 * skeleton bones and enters the fly state. onUpdate then steers toward movePoint, counts down to
 * the shoot state, and keeps the drop timer and eye tracking running. In the shoot state the
 * attack animation plays: its event fires shoot() and its completion returns the boss to flying. A
 * MakaronaDrop that sticks to the hero also calls setShootState, so a shot can come before the
 * timer ends.
 */
package com.bradario.dungeon.dungeon.behaviors.bosses;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Event;
import com.esotericsoftware.spine.Skeleton;

import com.bradario.dungeon.common.DarkLimit;
import com.bradario.dungeon.dungeon.GONames;
import com.bradario.dungeon.dungeon.behaviors.ImageBehavior;
import com.bradario.dungeon.dungeon.behaviors.SimpleBossBehavior;
import com.bradario.dungeon.dungeon.behaviors.SkeletonBehavior;
import com.bradario.dungeon.dungeon.behaviors.weapon.BodyBehavior;
import com.bradario.dungeon.dungeon.model.DungeonBuilder;
import com.bradario.dungeon.engine.GameObject;
import com.bradario.dungeon.engine.SoundManager;
import com.bradario.dungeon.ext.DarkTimer;
import com.bradario.dungeon.test.AssetPath;
import com.bradario.dungeon.test.Damage;
import com.bradario.dungeon.test.model.MonsterModel;

/**
 * The behavior for the Makarona boss. Supports fly state, animations, hero attack
 * and drops.
 */
public class MakaronaBossBehavior extends SimpleBossBehavior {
    public static String TAG = MakaronaBossBehavior.class.getSimpleName();
    private static final String DROP_PATH = AssetPath.FX + "drops";
    private static final String shootAnchorName = "mouth";

    private static final String ATTACK_EVENT = "ATTACK_EVENT";
    /**
     * State codes stored in the inherited state field. FLY_STATE drives steering and the super
     * attack countdown. SHOOT_STATE marks a running attack animation.
     */
    private static final int FLY_STATE = 10;
    private static final int SHOOT_STATE = 11;
    private static final float SPEED = 5f;

    private static final String eye = "eye";
    private static final String eye1 = "eye1";
    private static final String dropBoneName = "drop_anchor1";
    private static final String drop1BoneName = "drop_anchor2";

    /**
     * Seconds between drops. The first wait uses min, 3, and each later wait is drawn between 3
     * and 5 in startDrop.
     */
    private static final DarkLimit DROP_TIME = new DarkLimit(3, 5);
    /**
     * Vertical range for random fly targets, 600 to 800 world units.
     */
    private static final DarkLimit RANDOM_HEIGHT_LIMITS = new DarkLimit(600, 800);

    private static final float FRIKA_CAMERA_SHAKE_INTENSITY = 10;
    private static final float FRIKA_CAMERA_SHAKE_DURATION = 100;

    private static final float SHOOT_DIR_X_SCALE = 2;
    private static final float SHOOT_DIR_LEN = 30;
    private static final float MAGIC_EYE_ANGLE = 97.45f;
    /**
     * A new move point must be at least this far from the boss. The boss counts as arrived once it
     * is within MIN_CLOSE_DST of the point.
     */
    private static final float MAX_DST_TO_RANDOM_MOVE_POINT = 300;
    private static final float MIN_CLOSE_DST = 50;
    private static final float SUPER_ATTACK_TIME = 5f;
    private static final String FRIKADEL_TEXTURE_NAME = "frikadel";
    private static final float FRIKA_DAMAGE = 200f;
    private Bone shootAnchorBone;
    private Bone eyeBone;
    private Bone eye1Bone;

    private Vector2 dropPosition = new Vector2();
    private Vector2 flyVelocity = new Vector2();
    // Use it for move point and for velocity computation.
    private Vector2 tmpMovePoint = new Vector2();
    // Move point. Behavior chooses a fly direction to this point.
    private Vector2 movePoint = new Vector2();

    /**
     * Advances only while flying. When it finishes after SUPER_ATTACK_TIME seconds, the boss
     * switches to shooting.
     */
    private DarkTimer superAttackTimer = new DarkTimer(SUPER_ATTACK_TIME, new DarkTimer.TimerListener() {
        @Override
        public void onFinish() {
            startSuperAttack();
        }
    });

    private DarkTimer dropTimer = new DarkTimer(DROP_TIME.min, new DarkTimer.TimerListener() {
        @Override
        public void onFinish() {
            startDrop();
        }
    });

    private Vector2 tmpPos = new Vector2();
    private Vector2 shootDir = new Vector2(1, 1);
    private Bone dropBone;
    private Bone drop1Bone;

    public MakaronaBossBehavior(MonsterModel monsterModel) {
        super(monsterModel);
    }

    /**
     * Stores the target in movePoint and sets flyVelocity to the unit direction from the boss to
     * the target, times the given speed. For example, a boss at (0,0), a target at (300,400) and
     * speed 5 give (3,4).
     */
    private void calcFlyVelocityToPoint(float x, float y, float SPEED) {
        movePoint.set(x, y);
        tmpMovePoint.set(movePoint);
        flyVelocity = tmpMovePoint.sub(go.position).nor()
                .scl(SPEED);
    }

    /**
     * Takes a drop object from the pool or builds a new one; a pooled object already carries both
     * behaviors, so they are fetched instead of added. The actor is parked at (-1000,-1000) and
     * its skeleton transform updated before set() places the drop at dropPosition and arms it.
     */
    private void createDrop(Vector2 dropPosition) {
        GameObject go = GameObject.create(GONames.MAKARONA_DROP, true);
        SkeletonBehavior skeletonBehavior;
        MakaronaDrop makaronaDrop;
        if (go.fromPool) {
            skeletonBehavior = go.getBehavior(SkeletonBehavior.class);
            makaronaDrop = go.getBehavior(MakaronaDrop.class);
        } else {
            skeletonBehavior = go.addBehavior(new SkeletonBehavior(DROP_PATH));
            makaronaDrop = go.addBehavior(new MakaronaDrop());
        }
        skeletonBehavior.getActor().setPosition(-1000f, -1000f);
        skeletonBehavior.getActor().updateSkeletonWorldTransform();
        makaronaDrop.set(dropPosition, heroBehavior, this);
    }

    /**
     * Builds or reuses a pooled projectile object that has an image and a FrikadelkaBehavior.
     * Intensity and duration are passed only when the object is first built. On reuse, only the
     * image name, the off-screen position and the owner link are refreshed.
     */
    private GameObject createFrikadelka(String name, float damage, float intensity, float duration) {
        GameObject GO = GameObject.create("D", true);
        ImageBehavior imageBehavior;
        FrikadelkaBehavior frikadelkaBehavior;
        if (GO.fromPool) {
            imageBehavior = GO.getBehavior(ImageBehavior.class);
            frikadelkaBehavior = GO.getBehavior(FrikadelkaBehavior.class);
        } else {
            imageBehavior = GO.addBehavior(new ImageBehavior(name));
            frikadelkaBehavior = GO.addBehavior(new FrikadelkaBehavior(intensity, duration));
        }
        imageBehavior.getActor().set(name);
        imageBehavior.getActor().setPosition(-1000f, -1000f);
        frikadelkaBehavior.set(this);
        return GO;
    }

    private void flyToMovePoint() {
        bodyBehavior.setLinearVelocity(flyVelocity);
    }

    /**
     * Arrival test: true when the boss is within 50 units of movePoint.
     */
    private boolean isClose() {
        return distanceTo(movePoint.x, movePoint.y) < MIN_CLOSE_DST;
    }

    /**
     * Runs each frame in the fly state. On arrival a new target is picked; otherwise the stored
     * velocity is reapplied to the body.
     */
    protected void onFLyState() {
        if (isClose()) {
            setRandomMovePoint();
        } else {
            flyToMovePoint();
        }
    }

    /**
     * Turns both eye bones toward the hero. The angle of the boss-to-hero vector is subtracted
     * from MAGIC_EYE_ANGLE, then multiplied by the flip direction. A hero straight to the right
     * (0°) gives 97.45 times the flip value, and a hero straight above (90°) gives 7.45 times it.
     */
    private void seekHero() {
        tmpPos.set(hero.position);
        float flipDir = ragdoll.getFlipXDir();
        float angle = (MAGIC_EYE_ANGLE - tmpPos.sub(go.position).angle()) * flipDir;
        eyeBone.setRotation(angle);
        eye1Bone.setRotation(angle);
    }

    /**
     * Enters flying with a looping walk animation. movePoint is first set to the boss's own
     * position, so the distance check in setRandomMovePoint starts at zero and a fresh target is
     * drawn.
     */
    private void setFlyState() {
        state = FLY_STATE;
        ragdoll.playAnimation("walk", true);
        movePoint.set(go.position);
        setRandomMovePoint();
    }

    /**
     * Redraws random points until one is at least 300 units away. x spans the dungeon width inset
     * by half the actor width on each side, and y spans 600 to 800. The new velocity is then
     * computed toward the chosen point.
     */
    private void setRandomMovePoint() {
        float x = movePoint.x;
        float y = movePoint.y;
        while (distanceTo(x, y) < MAX_DST_TO_RANDOM_MOVE_POINT) {
            x = MathUtils.random(DungeonBuilder.getLeftX() + ragdoll.getActor().getWidth() / 2f, DungeonBuilder.getRightX() - ragdoll.getActor().getWidth() / 2f);
            y = MathUtils.random(RANDOM_HEIGHT_LIMITS.min, RANDOM_HEIGHT_LIMITS.max);
        }
        calcFlyVelocityToPoint(x, y, SPEED);
    }

    /**
     * Starts the one-shot attack animation unless the boss is already shooting, so a drop hit
     * during an attack does not restart it. Leaving the fly state stops steering and the super
     * attack countdown.
     */
    void setShootState() {
        if (state == SHOOT_STATE) return;
        state = SHOOT_STATE;
        ragdoll.playAnimation(ATTACK_ANIM, false);
    }

    /**
     * Spawns a projectile at the mouth bone, aimed along that bone's world rotation. shootDir is
     * reset to (1,1) so setAngle has a length of about 1.41 to keep. After scaling by 30 and
     * doubling x, a 0° bone gives about (84.9, 0) and a 90° bone gives about (0, 42.4).
     */
    private void shoot() {
        BodyBehavior proj = createFrikadelka(FRIKADEL_TEXTURE_NAME,
                FRIKA_DAMAGE, FRIKA_CAMERA_SHAKE_INTENSITY, FRIKA_CAMERA_SHAKE_DURATION)
                .getBehavior(BodyBehavior.class);
        proj.setWorldTransform(shootAnchorBone.getWorldX(), shootAnchorBone.getWorldY(), 0);
        shootDir.set(1, 1);
        shootDir.setAngle(shootAnchorBone.getWorldRotationX());
        shootDir.scl(SHOOT_DIR_LEN);
        shootDir.x *= SHOOT_DIR_X_SCALE;
        proj.setLinearVelocity(shootDir);
        SoundManager.ins().playSound(AssetPath.MAKARONA_SHOT);
    }

    /**
     * Spawns a drop at one of the two drop anchor bones, chosen at random. It then sets the drop
     * timer's length to a new random value between 3 and 5 seconds.
     */
    private void startDrop() {
        Bone bone = MathUtils.randomBoolean() ? dropBone : drop1Bone;
        dropPosition.set(bone.getWorldX(), bone.getWorldY());
        createDrop(dropPosition);
        float time = MathUtils.random(DROP_TIME.min, DROP_TIME.max);
        dropTimer.setMaxTimerValue(time);
    }

    private void startSuperAttack() {
        setShootState();
    }

    /**
     * Called from both active and inactive updates, so eye tracking and drops continue while the
     * behavior is inactive. Both stop once the boss is dead.
     */
    private void updateDrop(float delta) {
        if (isDie()) return;
        seekHero();
        dropTimer.update(delta);
    }

    @Override
    protected void checkCommonAttack(float delta) {
        if (overlapsHero() && canAttack) {
            updateHeroPositionTimer.finish();
            startAttack();
            canAttack = false;
        }
        if (!canAttack) {
            canAttackTimer.update(delta);
        }
    }

    public Damage getDropDamage() {
        return monsterModel.calcDamage();
    }

    public Damage getFrikaDamage() {
        return monsterModel.calcDamage();
    }

    @Override
    protected void onAnimationComplete(AnimationState.TrackEntry entry) {
        if (entry.getAnimation().getName().contains(ATTACK_ANIM)) {
            setFlyState();
        }
    }

    @Override
    protected void onAnimationEvent(Event event) {
        // The projectile leaves on the attack animation's event, so shot timing follows the
        // animation data.
        if (event.getData().getName().contains(ATTACK_EVENT)) {
            shoot();
        }
    }

    @Override
    public void onInactiveUpdate(float delta) {
        updateDrop(delta);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Turn off ground behaviors
        movingJumping.setActive(false);
        bodyBehavior.body.setGravityScale(0);
        Skeleton skeleton = ragdoll.getSkeleton();
        shootAnchorBone = skeleton.findBone(shootAnchorName);
        eyeBone = skeleton.findBone(eye);
        eye1Bone = skeleton.findBone(eye1);
        dropBone = skeleton.findBone(dropBoneName);
        drop1Bone = skeleton.findBone(drop1BoneName);
        // Start in fly state.
        setFlyState();
    }

    @Override
    public void onUpdate(float delta) {
        updateHealthBarPosition();
        updateHeroTarget(delta);

        if (!heroBehavior.isDie() && !isDie()) {
            checkCommonAttack(delta);
        }

        if (state == FLY_STATE) {
            onFLyState();
            superAttackTimer.update(delta);
        }

        updateStates(delta);
        updateDrop(delta);
    }

    @Override
    protected void startAttack() {
        heroBehavior.damage(monsterModel.calcDamage());
    }

}

/*
 * Drives a flying boss that drifts between random points high in the room, hits the hero on
 * contact and periodically fires bullets. onStart turns off gravity and the jumping mover, finds
 * the launch bone, and enters FLY_STATE. In that state each update either keeps applying a
 * fixed-length velocity toward movePoint or, once within 50 of it, picks a new point at least 500
 * away. The super-attack timer plays the attack animation; its SHOOT events spawn bullets aimed at
 * the hero, and when the animation completes setFlyState picks a fresh point and resumes the walk
 * animation. state is not changed when the attack starts, so the boss keeps flying through the
 * attack.
 */
package com.bradario.dungeon.dungeon.behaviors.bosses;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Event;
import com.esotericsoftware.spine.Skeleton;

import com.bradario.dungeon.common.DarkLimit;
import com.bradario.dungeon.dungeon.GOFactory;
import com.bradario.dungeon.dungeon.behaviors.SimpleBossBehavior;
import com.bradario.dungeon.dungeon.behaviors.weapon.bullets.EnemyBullet;
import com.bradario.dungeon.dungeon.model.DungeonBuilder;
import com.bradario.dungeon.engine.GameObject;
import com.bradario.dungeon.ext.DarkTimer;
import com.bradario.dungeon.test.model.MonsterModel;

public class FlyRangeBossBehavior extends SimpleBossBehavior {
    public static String TAG = "BossRangeFlyBehavior";
    //limit to generate random point
    private static final DarkLimit RANDOM_HEIGHT_LIMITS = new DarkLimit(600, 800);
    private static final int FLY_STATE = 10;
    /**
     * The first super attack waits 5, then startSuperAttack lowers it to 3 for every later one of
     * this boss.
     */
    private float attackTime = 5;
    private static final float ATTACK_TIME = 3;
    private static final float MIN_CLOSE_DST = 50;
    private static final float MAX_DST_TO_RANDOM_MOVE_POINT = 500;
    private static final String SHOOT_ANCHOR_NAME = "shoot_anchor";
    private static final float SPEED = 10;
    /** Bone the bullets are launched from*/
    private Bone shootAnchorBone;
    /**Cache vector*/
    private Vector2 tmpPos = new Vector2();
    /**
     * shootPos and shootDir are reused for every bullet.
     */
    protected Vector2 shootPos;
    private Vector2 flyVelocity = new Vector2();
    protected Vector2 shootDir;
    private Vector2 movePoint = new Vector2();
    private Vector2 tmpMovePoint = new Vector2();

    private DarkTimer superAttackTimer;

    public FlyRangeBossBehavior(MonsterModel monsterModel) {
        super(monsterModel);
        shootPos = new Vector2();
        shootDir = new Vector2();
        superAttackTimer = new DarkTimer(attackTime, new DarkTimer.TimerListener() {
            @Override
            public void onFinish() {
                startSuperAttack();
            }
        });
    }

    /**
     * Finds the shoot anchor bone, falling back to the head bone
     */
    private void initRangeAttack() {
        Skeleton skeleton = ragdoll.getSkeleton();
        shootAnchorBone = skeleton.findBone(SHOOT_ANCHOR_NAME);
        if (shootAnchorBone == null) {
            shootAnchorBone = skeleton.findBone("head");

        }
    }


    /**
     * Generated new fly line and set's it to velocity
     *
     * @param speed step in  velocity;
     */
    private void calcFlyVelocityToPoint(float x, float y, float speed) {
        movePoint.set(x, y);

        tmpMovePoint.set(movePoint);
        // tmpMovePoint takes the copy so movePoint keeps the target. sub returns the same vector,
        // so flyVelocity shares tmpMovePoint's object and ends with length speed, for example 10
        // for SPEED.
        flyVelocity = tmpMovePoint.sub(go.position).nor().scl(speed);

    }

    /** Moving method. Update velocity there if you need.	*/
    private void flyToMovePoint() {
        // Called on each fly-state update that is not yet close to the point.
        bodyBehavior.setLinearVelocity(flyVelocity);
    }

    /**
     * Damages the hero on overlap, then waits for the attack cooldown
     */
    @Override
    protected void checkCommonAttack(float dt) {
        // Hits at most once per cooldown: canAttack is cleared after the hit, and canAttackTimer
        // is advanced only while canAttack is false.
        if (overlapsHero() && canAttack) {
            // Forces the hero-position timer to finish on the hit.
            updateHeroPositionTimer.finish();
            startAttack();
            canAttack = false;
        }

        if (!canAttack) {
            canAttackTimer.update(dt);
        }
    }

    @Override
    protected void startAttack() {
        heroBehavior.damage(monsterModel.calcDamage());
    }

    // ================================================================================
    // Ranged attack mechanics
    // ================================================================================
    @Override
    protected void onAnimationEvent(Event event) {
        String eventName = event.getData().getName();
        // Any event whose name contains SHOOT fires one bullet, so the attack animation's events
        // set how many shots a volley has.
        if (eventName.contains("SHOOT")) {
            shoot();
        }
    }

    /**
     * Needs shootAnchorBone from initRangeAttack, which onStart runs. tmpPos serves as scratch so
     * hero.position is left unchanged, and shootDir is a unit vector from the anchor to the hero.
     */
    protected void shoot() {
        //    start pos
        shootPos.set(shootAnchorBone.getWorldX(), shootAnchorBone.getWorldY());
        //    direction validate
        shootDir.set(tmpPos.set(hero.position).sub(shootPos).nor());
        //    create bullet
        GameObject b = GOFactory.createBullet(monsterModel.getBulletParams());
        // connect bullet to the boss model.
        EnemyBullet bulletBehavior = b.getBehavior(EnemyBullet.class);
        bulletBehavior.setMonsterModel(monsterModel);

        //    launch
        bulletBehavior.launch(shootDir, shootPos, monsterModel.getBulletParams().bulletSpeed);

    }

    @Override
    public void onUpdate(float dt) {
        updateHealthBarPosition();
        updateHeroTarget(dt);
        if (!heroBehavior.isDie() && !isDie()) {
            checkCommonAttack(dt);
            superAttackTimer.update(dt);

        }

        // Checked whether or not either side is dead, so the boss keeps flying after the fight
        // ends.
        if (state == FLY_STATE) {
            onFLyState();
        }

        updateStates(dt);
    }

    private void onFLyState() {
        if (isClose()) {
            setRandomMovePoint();
        } else {
            flyToMovePoint();
        }
    }

    /**
     * Checks whether the boss has to get the next move point
     */
    private boolean isClose() {
        // True once the distance to movePoint drops under 50.
        return distanceTo(movePoint.x, movePoint.y) < MIN_CLOSE_DST;
    }

    @Override
    public void onStart() {
        super.onStart();
        /*Movement is driven by the fly velocity instead*/
        movingJumping.setActive(false);
        // A zero gravity scale keeps the body at the height it is flown to.
        bodyBehavior.body.setGravityScale(0.f);

        initRangeAttack();
        setFlyState();
    }

    private void setRandomMovePoint() {

        // Starts from the current point. If that point is already 500 or more away, the loop is
        // skipped and the point is kept; otherwise random points are drawn until one is far
        // enough. x stays half an actor width inside the dungeon's left and right edges, and y
        // stays within 600..800.
        float x = movePoint.x, y = movePoint.y;
        while (distanceTo(x, y) < MAX_DST_TO_RANDOM_MOVE_POINT) {
            x = MathUtils.random(DungeonBuilder.getLeftX() + ragdoll.getActor().getWidth() / 2,
                    DungeonBuilder.getRightX() - ragdoll.getActor().getWidth() / 2);
            y = MathUtils.random(RANDOM_HEIGHT_LIMITS.min, RANDOM_HEIGHT_LIMITS.max);
        }

        calcFlyVelocityToPoint(x, y, SPEED);

    }


    /**
     * Switches to flying and picks a new random move point
     */
    private void setFlyState() {
        state = FLY_STATE;
        ragdoll.playAnimation("walk", true);
        // Setting movePoint to the boss's own position makes its distance zero, which forces
        // setRandomMovePoint to draw a new point.
        movePoint.set(go.position);
        setRandomMovePoint();
    }

    /**
     * timer callback
     */
    private void startSuperAttack() {
        attackTime = ATTACK_TIME;
        superAttackTimer.setMaxTimerValue(attackTime);
        ragdoll.playAnimation(ATTACK_ANIM, false);
    }


    @Override
    protected void onAnimationComplete(AnimationState.TrackEntry entry) {
        // Matches by substring, so any animation whose name contains ATTACK_ANIM ends the attack.
        if (entry.getAnimation().getName().contains(ATTACK_ANIM)) {
            setFlyState();
        }
    }
}

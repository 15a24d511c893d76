/*
 * Drives a flying boss. On entry it turns gravity off, picks a bone to shoot from and starts
 * flying between random arena points, each at least 500 units from where the boss stands when the
 * point is chosen. Each frame the flight step keeps applying the stored velocity, or picks a new
 * point once the boss is within 50 units of the destination. While both boss and player are alive,
 * a visible target triggers a direct hit and a countdown replays the attack animation. That
 * animation's SHOOT events fire projectiles, and its completion puts the boss back into flight
 * state 10.
 */
package com.bradario.dungeon.boss.behaviors;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.bradario.dungeon.ai.DungeonBuilder;
import com.bradario.dungeon.ai.enemy.BossBehavior;
import com.bradario.dungeon.ai.chase.WeaponShotBehavior;
import com.bradario.dungeon.battle.wave.ArenaBounds;
import com.bradario.dungeon.hero.MonsterModel;
import com.bradario.dungeon.ui.Countdown;
import com.bradario.dungeon.util.Range;

import com.esotericsoftware.spine.Event;

/**
 * Boss that flies between random points of the arena and shoots at the player.
 */


public class BossRangeFlyBehavior extends BossBehavior {
    public static String behaviorName = "BossRangeFlyBehavior";

    /**
     * Destinations are drawn with y between 600 and 800, so the boss keeps to this height band
     * while flying.
     */
    private static final Range flyHeightRange = new Range(600, 800);

    /**
     * Seconds before the first timer-driven attack animation; onRetreatTimeout lowers it to 3 for
     * every later round.
     */
    private float retreatDelay = 5;

    // Moving vars
    protected Vector2 anchorPos = new Vector2();
    protected Vector2 aimDir = new Vector2();
    private Vector2 targetOffset = new Vector2();
    private Vector2 velocity = new Vector2();
    private Vector2 moveTarget = new Vector2();
    private Vector2 destination = new Vector2();
    /**
     * Built with 5 because retreatDelay is declared and set earlier in the field order. On
     * completion it calls onRetreatTimeout, and it only advances while both boss and player are
     * alive.
     */
    private Countdown retreatTimer = new Countdown(retreatDelay, new Countdown.CountdownListener(){
        @Override
        public void onComplete() {
            onRetreatTimeout();
        }
    });


    private com.esotericsoftware.spine.Bone shootAnchor;

    public BossRangeFlyBehavior(MonsterModel model) {
        super(model);
    }

    private void setDestination(float x, float y, float speed) {
        destination.set(x, y);
        moveTarget.set(destination);
        // velocity becomes the normalized vector from the boss to the destination times speed. For
        // example, a boss at (0,0), a destination at (300,400) and speed 10 give (6,8).
        // destination keeps its value because the subtraction works on moveTarget.
        velocity = moveTarget.sub(entity.position).nor().scl(speed);
    }

    private void moveToDestination() {
        // The velocity is computed once per destination, not each frame, so the boss flies in a
        // straight line until it gets close.
        physics.setVelocity(velocity);
    }

    private void findShootAnchor() {
        com.esotericsoftware.spine.Skeleton skeleton = animation.getSkeleton();
        // Falls back to the "head" bone when the skeleton has no "shoot_anchor"; shootProjectile
        // needs one of the two to exist.
        shootAnchor = skeleton.a("shoot_anchor");
        if (shootAnchor == null) {
            shootAnchor = skeleton.a("head");
        }
    }

    private boolean isNearDestination() {
        return distanceTo(destination.x, destination.y) < 50;
    }

    private void updateFlight() {
        if (isNearDestination()) {
            pickRandomDestination();
        } else {
            moveToDestination();
        }
    }

    private void startChase() {
        state = 10;
        animation.playAnim("walk", true);
        // Seeding destination with the current position makes its distance zero, so the loop in
        // pickRandomDestination always draws at least one new point.
        destination.set(entity.position.x, entity.position.y);
        pickRandomDestination();
    }

    // picks a point at least 500 units away from the boss
    private void pickRandomDestination() {
        float x = destination.x;
        float y = destination.y;
        // Redraws until the point is 500 or more units away. The x bounds keep half the actor's
        // width inside each arena edge.
        while (distanceTo(x, y) < 500) {
            x = MathUtils.random(ArenaBounds.getLeft() + animation.getActor().getWidth() / 2,
                    ArenaBounds.getRight() - animation.getActor().getWidth() / 2);
            y = MathUtils.random(flyHeightRange.min, flyHeightRange.max);
        }
        // Flight speed is 10 for every destination.
        setDestination(x, y, 10);
    }

    private void onRetreatTimeout() {
        retreatDelay = 3;
        retreatTimer.setDuration(retreatDelay);
        // Plays the attack animation once. Its SHOOT events fire projectiles, and its completion
        // calls startChase through onAnimationComplete.
        animation.playAnim(animName, false);
    }

    @Override
    protected void onAnimationComplete(com.esotericsoftware.spine.AnimationState.TrackEntry entry) {
        String name = entry.a().d();
        // The check uses contains, so any animation whose name includes animName restarts the
        // chase.
        if (name.contains(animName)) {
            startChase();
        }
    }

    @Override
    protected void onAnimationEvent(Event event) {
        String eventName = event.a().c();
        if (eventName.contains("SHOOT")) {
            shootProjectile();
        }
    }


    @Override
    protected void spawnAttack() {
        player.takeHit(model.getRarity());
    }

    protected void shootProjectile() {
        // Recomputed at each shot, so every projectile starts from the bone's current values and
        // aims at the target's current position.
        anchorPos.set(shootAnchor.m(), shootAnchor.n());
        // targetOffset serves as scratch space, and aimDir ends up as a unit vector from the
        // anchor toward the target.
        aimDir.set(targetOffset.set(target.position).sub(anchorPos).nor());
        WeaponShotBehavior shot = DungeonBuilder.createEntity(model.getAnimationSet()).getComponent(WeaponShotBehavior.class);
        shot.setAmmoType(model);
        shot.start(aimDir, anchorPos, model.getAnimationSet().speed);
    }

    @Override
    public void onEnter() {
        super.onEnter();
        animComponent.setEnabled(false);
        // set gravity to 0 so boss is able to fly
        physics.body.setGravityScale(0);
        findShootAnchor();
        // findShootAnchor runs first so the bone is known before any SHOOT event can arrive.
        startChase();
    }

    @Override
    public void update(float delta) {
        updateHealthBarPos();
        updateMovement(delta);

        // Check other states only when player and boss are alive.
        if (!player.isDying() && !isDead()) {
            // Once either side is dying, shooting and the countdown stop, but the boss keeps
            // flying.
            updateShooting(delta);
            retreatTimer.tick(delta);
        }

        // State 10 is the flight state set by startChase; every other state is handled only by the
        // inherited updateState.
        if (state == 10) {
            updateFlight();
        }
        updateState(delta);
    }

    @Override
    protected void updateShooting(float delta) {
        // Clearing readyToAttack makes this fire once per ready period, and stateTimer ticks only
        // while the flag is false.
        if (isTargetVisible() && readyToAttack) {
            shootDelay.complete();
            spawnAttack();
            readyToAttack = false;
        }

        if (!readyToAttack) {
            stateTimer.tick(delta);

        }
    }

}

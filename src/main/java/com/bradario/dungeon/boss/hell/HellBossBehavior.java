/*
 * Runs a flying boss as a state machine kept in the inherited state field: 10 walks between random
 * points, 11 charges at the player, 12 backs away after a charge lands, and 13 plays the shooting
 * animation. The idle timer ticks only while walking and picks the next attack. Spine animation
 * events and completions move the boss from one state to the next. update() runs the current
 * state's step between prepare()/advance() and finish(). Fireballs are pooled entities, one per
 * projectile name, each carrying a HellBossProjectile.
 */
package com.bradario.dungeon.boss.hell;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.ai.Tags;
import com.bradario.dungeon.battle.wave.ArenaBounds;
import com.bradario.dungeon.ai.enemy.AnimatedSprite;
import com.bradario.dungeon.ai.enemy.BossBehavior;
import com.bradario.dungeon.boss.effects.ExplosionBehavior;
import com.bradario.dungeon.debug.Entity;
import com.bradario.dungeon.debug.SoundManager;
import com.bradario.dungeon.progress.AssetPaths;
import com.bradario.dungeon.progress.DamageLevel;
import com.bradario.dungeon.progress.SpineSlotBinding;
import com.bradario.dungeon.hero.MonsterModel;
import com.bradario.dungeon.ui.Countdown;
import com.bradario.dungeon.util.Range;

import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Event;

public class HellBossBehavior extends BossBehavior {
    public static String behaviorName = "HellBossBehavior";
    /**
     * Mix duration in seconds, applied to every animation pair registered in
     * setupAnimationTransitions.
     */
    static float transitionTime = 0.2f;
    /**
     * Compared only against the horizontal gap, so the player's height does not matter to
     * isPlayerInRange.
     */
    private static float chaseRange = 300;
    /**
     * Keyed by the model label; getProjectileName prefixes the value with AssetPaths.weaponDir.
     */
    private static ObjectMap<String, String> projectileNames = new ObjectMap<>();
    /**
     * Vertical band for random destinations: pickNewTarget draws newY between 600 and 950.
     */
    private static final Range spawnBounds = new Range(600, 950);

    static {
        projectileNames.put("hell_boss_1", "fire_ball");
        projectileNames.put("hell_boss_2", "fire_ball_2");
        projectileNames.put("hell_boss_3", "fire_ball_3");
    }

    private int walkSpeed = 10;
    private int chargeSpeed = 20;
    private int endSpeed = 15;
    /**
     * moveTowards reads the current speed when it computes velocity. After startWalk(chargeSpeed)
     * it stays at 20 until chase reaches its target and drops it back to walkSpeed.
     */
    private int moveSpeed = walkSpeed;

    private Vector2 velocity = new Vector2();
    private Vector2 targetPosition = new Vector2();
    /**
     * target keeps the destination. moveTowards uses targetPosition as scratch, and after the call
     * targetPosition is the same object as velocity, so isNearTarget must read target.
     */
    private Vector2 target = new Vector2();

    private Bone head;
    private Vector2 shootOrigin = new Vector2();
    /**
     * Hit rectangle that follows the aPart1 slot. Its enabled flag records whether the knockback
     * has already landed in the current charge; startAttack clears it.
     */
    private SpineSlotBinding zone;

    /**
     * Fires after 5 seconds of ticking, which happens only in state 10. A nearby player gets a
     * charge; otherwise the boss plays the shooting animation.
     */
    private Countdown idleTimer = new Countdown(5f, new Countdown.CountdownListener() {
        @Override
        public void onComplete() {
            if (isPlayerInRange()) {
                startAttack();
            } else {
                startAttack1();
            }
        }
    });


    public HellBossBehavior(MonsterModel model) {
        super(model);
    }

    /**
     * libGDX Vector2.sub, nor and scl change targetPosition in place and return it, so velocity
     * becomes a unit direction times speed. Example: from (0,0) toward (300,400) at speed 10 gives
     * (6,8).
     */
    private void moveTowards(float x, float y, float speed) {
        target.set(x, y);
        targetPosition.set(target);
        velocity = targetPosition.sub(entity.position).nor().scl(speed);
    }

    /**
     * Runs each frame during the charge and the back-off until the knockback lands. attachSlot
     * updates the zone from the slot before the containment test. The push direction is -1 when
     * the sprite faces left. Damage is the model's rarity level scaled by 2. Enabling the zone
     * stops any second knockback until the next startAttack.
     */
    private void tryKnockback() {
        if (!zone.getEnabled()) {
            zone.attachSlot();
            if (zone.getBoundingRectangle().contains(player.getBounds())) {
                float moveMultiplier = 1;
                if (!sprite.isFacingRight()) moveMultiplier = -1;
                DamageLevel level = model.getRarity();
                level.scale(2);
                float damage = level.getValue();

                player.add(new ExplosionBehavior(moveMultiplier, 500f, damage));
                zone.setEnabled(true);
            }
        }
    }

    /**
     * Entities are found or created under behaviorName plus the name, so each projectile name maps
     * to one entity. Components are added only when the entity did not already exist.
     */
    private Entity getOrCreateProjectile(String projectileName) {
        Entity projectile = Entity.findOrCreate(behaviorName + projectileName, true);
        if (!projectile.exists) {
            projectile.add(new AnimatedSprite(projectileName));
            projectile.add(new HellBossProjectile());
        } else {
            projectile.get(AnimatedSprite.class);
            projectile.get(HellBossProjectile.class);
        }
        return projectile;
    }

    private void applyVelocity() {
        physics.setVelocity(velocity);
    }

    /**
     * Arrival is judged within 100 units of the destination stored in target.
     */
    private boolean isNearTarget() {
        return distanceTo(target.x, target.y) < 100;
    }

    private boolean isPlayerInRange() {
        return Math.abs(player.position.x - entity.position.x) < chaseRange;
    }

    private void doNothing() {
    }


    /**
     * The velocity was aimed once, in startAttack, so the charge runs in a straight line at the
     * player's earlier position.
     */
    private void advanceCharge() {
        applyVelocity();
        tryKnockback();
    }

    /**
     * On arrival it picks a fresh point and restores walking speed; otherwise it keeps applying
     * the same velocity.
     */
    private void chase() {
        if (isNearTarget()) {
            moveSpeed = walkSpeed;
            pickNewTarget(false);
        } else {
            applyVelocity();
        }
    }


    /**
     * Aims at the player's position at this moment with chargeSpeed. Disabling the zone re-arms
     * tryKnockback for this charge.
     */
    private void startAttack() {
        state = 11;
        moveSpeed = chargeSpeed;
        sprite.play("attack2", false);
        moveTowards(player.position.x, player.position.y, moveSpeed);
        applyVelocity();
        zone.setEnabled(false);
    }

    /**
     * The parameter shadows the field and is copied into it before pickNewTarget, so the new
     * destination's velocity uses this speed.
     */
    private void startWalk(int moveSpeed) {
        state = 10;
        moving = true;
        this.moveSpeed = moveSpeed;
        sprite.play("walk", true);
        pickNewTarget(false);
    }

    /**
     * Sets endSpeed before pickNewTarget so the retreat velocity uses 15, and asks for a point
     * ahead of the facing direction.
     */
    private void startAttackEnd() {
        state = 12;
        moving = false;
        sprite.play("attack2_end", false);
        moveSpeed = endSpeed;
        pickNewTarget(true);
        applyVelocity();
    }

    /**
     * Starts the candidate at the boss's own position, so the loop always runs at least once. It
     * keeps drawing until the point lies at least 500 units away.
     */
    private void pickNewTarget(boolean isBehind) {
        target.set(entity.position.x, entity.position.y);
        float newX = target.x;
        float newY = target.y;
        // Each draw starts from the previous candidate's x. In the isBehind case that candidate
        // must have room of more than 400 units on the facing side before reaching the arena edge
        // less half the sprite width.
        while (distanceTo(newX, newY) < 500) {
            //behind player
            if (isBehind) {
                if (!sprite.isFacingRight()) {
                    // Facing left: x is drawn between the left edge (inset by half the sprite
                    // width) and 400 left of the candidate.
                    newX = MathUtils.random(ArenaBounds.getLeft() + sprite.getView().getWidth() / 2f, newX - 400);
                } else {
                    newX = MathUtils.random(newX + 400, ArenaBounds.getRight() - sprite.getView().getWidth() / 2f);
                }
            } else {
                // Not behind: any x whose sprite would still fit inside the arena.
                newX = MathUtils.random(ArenaBounds.getLeft() + sprite.getView().getWidth() / 2f, ArenaBounds.getRight() - sprite.getView().getWidth() / 2f);
            }
            newY = MathUtils.random(spawnBounds.min, spawnBounds.max);
        }
        moveTowards(newX, newY, moveSpeed);
    }


    /**
     * Registers crossfades for every switch the state machine makes, so walk, charge, charge end
     * and shoot blend over transitionTime.
     */
    private void setupAnimationTransitions() {
        c dataDefaultMix = sprite.getView().getData().n();

        dataDefaultMix.c("walk", "attack2", transitionTime);
        dataDefaultMix.c("attack2", "attack2_end", transitionTime);
        dataDefaultMix.c("attack2_end", "walk", transitionTime);

        dataDefaultMix.c("walk", "attack1", transitionTime);
        dataDefaultMix.c("attack1", "walk", transitionTime);
    }


    /**
     * Fires from the head bone straight at the player's current position with power 1500. The
     * projectile is given this boss's model, whose rarity sets the damage when it hits.
     */
    private void fireProjectile() {
        shootOrigin.set(head.m(), head.n());
        Vector2 dir = aimDirection.set(player.position).sub(shootOrigin).nor();

        float power = 1500;
        Entity projectileEntity = getOrCreateProjectile(getProjectileName());
        HellBossProjectile projectile = projectileEntity.get(HellBossProjectile.class);
        projectile.setTarget(model);
        projectile.start(dir, shootOrigin, power);

        SoundManager.getInstance().play(AssetPaths.fireBallSound);
    }

    @Override
    protected void onAnimationComplete(com.esotericsoftware.spine.AnimationState.TrackEntry event) {
        // After the back-off animation the boss walks again, starting at charge speed.
        if (event.a().d().contains("attack2_end")) {
            startWalk(chargeSpeed);
        }
        // The shooting animation ends in a charge if the player has come within range; otherwise
        // the boss walks away at charge speed.
        if (event.a().d().contains("attack1")) {
            if (isPlayerInRange()) {
                startAttack();
            } else {
                startWalk(chargeSpeed);
            }
        }
    }

    @Override
    protected void onAnimationEvent(Event event) {
        // The fireball is released at the animation's SHOOT_EVENT, not at the start of the
        // animation.
        if (event.a().c().contains("SHOOT_EVENT")) {
            fireProjectile();
        }
    }

    @Override
    public void setActive(boolean active) {
        super.setActive(active);
        // Stops the wings loop that init started, whether the boss is being activated or
        // deactivated.
        SoundManager.getInstance().stop(AssetPaths.wingsSound);
    }

    @Override
    protected void updateVisual() {
        // Contact damage to the player is the rarity level, doubled while charging or backing off.
        DamageLevel level = model.getRarity();
        if (state == 11 || state == 12) {
            level.scale(2);
        }
        playerUnit.takeHit(level);
    }

    public String getProjectileName() {
        return AssetPaths.weaponDir + projectileNames.get(model.getLabel());
    }

    @Override
    public void onHit(Entity hit, Object otherFixture) {
        // Any touch with the player-tagged entity, in any state, turns the boss into the back-off
        // state.
        if (hit.tags.contains(Tags.PLAYER_TAG)) {
            startAttackEnd();
        }
    }

    void startAttack1() {
        // Guards against restarting the shooting animation while it is already playing.
        if (state == 13) {
            return;
        }
        state = 13;
        sprite.play("attack1", false);
    }

    @Override
    public void init() {
        super.init();
        enemySprite.setSimulated(false);
        physics.body.setGravityScale(0);
        // The head bone is looked up once here; fireProjectile reads it for each shot.
        head = sprite.fetchComponents().findSlot("head");
        setupAnimationTransitions();
        startWalk(walkSpeed);
        SoundManager.getInstance().loop(AssetPaths.wingsSound, true);
        // The zone starts out disabled, which is the same state startAttack gives it.
        zone = new SpineSlotBinding(sprite, "aPart1", false);
    }

    @Override
    public void update(float delta) {
        prepare();
        advance(delta);

        if (!playerUnit.isDying() && !isBusy()) {
            updateHitEffect(delta);
        }

        // Walking moves the boss and counts down toward the next attack only while it is not busy.
        if (state == 10 && !isBusy()) {
            chase();
            idleTimer.tick(delta);
        }
        // During the back-off the knockback can still land, and chase brings the boss back to
        // walking speed once it arrives.
        if (state == 12 && !isBusy()) {
            tryKnockback();
            chase();
        }

        if (state == 11 && !isBusy()) {
            advanceCharge();
        }
        if (state == 13 && !isBusy()) {
            // In state 13 nothing moves the boss; onAnimationComplete decides what happens next.
            doNothing();
        }

        // While the player is dying, any attack state falls back to walking at walk speed.
        if (state != 10 && playerUnit.isDying()) {
            startWalk(walkSpeed);
        }

        finish(delta);
    }

    @Override
    protected void updateHitEffect(float delta) {
        // A pending hit is applied only when isReady() allows it. The visual timer runs only after
        // that hit has been consumed.
        if (isReady() && visualDirty) {
            visuals.refresh();
            updateVisual();
            visualDirty = false;
        }
        if (!visualDirty) {
            visualTimer.tick(delta);
        }
    }

}

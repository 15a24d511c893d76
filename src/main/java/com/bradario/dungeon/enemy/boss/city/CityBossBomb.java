/*
 * Flies a homing rocket through three integer states. At launch it moves upward at a speed that
 * drops on every update until it turns negative; it then steers toward the target at a fixed
 * speed. Contact with the hero, ground or a wall, a third hit, or the player dying sets the
 * explode state. The explode handler shows a blast actor on the stage, damages and pushes the
 * player if they are inside a 300-unit square, and removes the entity exactly once. reset restores
 * the counters so the same behavior can launch again.
 */
package com.bradario.dungeon.enemy.boss.city;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.body.SpineSlot;
import com.bradario.dungeon.debug.Config;
import com.bradario.dungeon.debug.Entity;
import com.bradario.dungeon.debug.SoundManager;
import com.bradario.dungeon.game.Tags;
import com.bradario.dungeon.ai.enemy.AnimationComponent;
import com.bradario.dungeon.game.enemy.MonsterBehavior;
import com.bradario.dungeon.progress.AssetPaths;
import com.bradario.dungeon.progress.DamageLevel;
import com.bradario.dungeon.progress.monsters.MonsterData;
import com.bradario.dungeon.ui.AnimatedActor;

/**
 * rocket launched by the city boss
 * * Rises and slows down, then flies toward the target
 * * Explodes on contact, after three hits or when the player is dying
 *
 */
public class CityBossBomb extends MonsterBehavior {
    /**
     * Vertical part of the knockback vector, before it is rescaled to BLAST_KNOCKBACK length.
     */
    private static int BLAST_HALF_WIDTH = 50;
    private static int BLAST_KNOCKBACK = 30;

    private static String blowAnim = "blow";
    /**
     * Entity names that detonate the rocket on contact; onEvent compares them by reference, not
     * with equals.
     */
    private static Array<String> explodeNames = new Array<>(new String[]
            {Tags.HERO,
                    Tags.GROUND,
                    Tags.WALL});
    /**
     * Removes the explosion actor from the stage when the d callback reports the blow animation,
     * so the blast stays visible until then.
     */
    private com.esotericsoftware.spine.AnimationState.AnimationStateAdapter animListener2 = new com.esotericsoftware.spine.AnimationState.AnimationStateAdapter() {
        @Override
        public void d(com.esotericsoftware.spine.AnimationState.TrackEntry event) {
            if (event.a().d().equals(blowAnim)) {
                explosion.remove();
            }
        }
    };
    private AnimatedActor explosion;
    private int state2 = State2.LAUNCH;
    /**
     * Upward speed during launch; fall lowers it on each update, and reset puts it back to 35.
     */
    private float fallSpeed = 35f;
    private Vector2 aimVector;
    private Rectangle hitBox = new Rectangle();
    private float hitBoxSize = 300;
    private float hitBoxHalf = hitBoxSize / 2;
    private boolean exploded;
    private int hitCount = 0;

    public CityBossBomb(MonsterData data) {
        super(data);
        explosion = new AnimatedActor();
        explosion.load(AssetPaths.fxDir + "explosion");
        aimVector = new Vector2();
        exploded = false;
    }

    private void damageInArea() {
        updateHitBox();
        if (hitBox.overlaps(target.getBounds())) {
            player.takeHit(data.getDamage());
            // The knockback takes the target's horizontal offset plus a fixed 50 upward, then
            // rescales it. For example, a target 100 units to the right gives (100, 50), which has
            // length about 111.8 and rescales to about (26.8, 13.4).
            tmpPos.set(target.transform.x - owner.transform.x, BLAST_HALF_WIDTH);
            tmpPos.setLength(BLAST_KNOCKBACK);
            player.owner.getComponent(AnimationComponent.class).push(tmpPos);
        }
    }

    private void explode() {
        // The rocket can reach explode from several triggers, but it blasts only once.
        if (exploded) return;
        Config.instance.stage.addActor(explosion);
        // The blast is placed at the skeleton actor's centre, 50 units lower, anchored by its
        // bottom edge and turned 90 degrees from the rocket's rotation.
        explosion.setPosition(skeleton.getActor().getX(1),
                skeleton.getActor().getY(1) - 50, Align.bottom);
        explosion.setRotation(owner.rotation + 90);
        explosion.toFront();
        explosion.resetAnimation();
        explosion.play(blowAnim, false);
        damageInArea();
        SoundManager.getInstance().play(AssetPaths.explosionSound);
        owner.remove();
        exploded = true;
    }

    private void trackTarget() {
        aimVector.set(target.transform);
        // Velocity of length 15 toward the target, recomputed on every update so the rocket
        // follows a moving target.
        Vector2 dir = aimVector.sub(owner.transform)
                .nor()
                .scl(15);

        skeleton.getActor().setRotation(dir.angle() + 180);
        transform.setVelocity(dir);
    }

    private void fall() {
        // Speed drops by 2 per update while it is at least 25 and by 1 below that. From 35 it
        // reaches 23 in six updates and -1 in 24 more, so idle starts on the 30th update.
        fallSpeed -= (fallSpeed < 25f) ? 1f : 2f;
        transform.setVelocity(new Vector2(0, fallSpeed));
        if (fallSpeed < 0) {
            setStateIdle();
        }
    }

    private void setStateExplode() {
        state2 = State2.EXPLODE;
    }

    private void setStateIdle() {
        state2 = State2.IDLE;
        skeleton.playAnim("idle", true);
    }

    private void setStateLaunch() {
        state2 = State2.LAUNCH;
        skeleton.playAnim("launch2", false);
        // The climb starts at the current fallSpeed, which reset sets to 35 first.
        transform.setVelocity(new Vector2(0, fallSpeed));

    }

    private void updateHitBox() {
        // A hitBoxSize square centred on the entity position, rebuilt before each area check.
        hitBox.set(owner.transform.x - hitBoxHalf,
                owner.transform.y - hitBoxHalf,
                hitBoxSize, hitBoxSize);
    }

    @Override
    protected void onAnimEnd(com.esotericsoftware.spine.AnimationState.TrackEntry event) {
        String animName = event.a().d();
        // After the one-shot launch2 animation, start loops for the rest of the flight.
        if (animName.contains("launch2")) {
            skeleton.playAnim("start", true);
        }
    }

    @Override
    public void onEvent(Entity entity, Object event) {
        if (explodeNames.contains(entity.name, true)) {
            setStateExplode();
        }
    }

    @Override
    public void reset() {
        // Clearing these lets a reused entity launch again instead of staying spent.
        exploded = false;
        hitCount = 0;
        fallSpeed = 35f;
        setStateLaunch();
    }

    @Override
    public void init() {
        super.init();
        animComponent.setAnimEnabled(false);
        // With gravity off, only the velocities set by fall and trackTarget move the body.
        transform.body.setGravityScale(0f);
        explosion.getAnimationState().h();
        explosion.getAnimationState().a(animListener2);
        healthBar.setVisible(false);
        setStateLaunch();
    }

    @Override
    public void update(float delta) {

        // The state handlers run only while the rocket is alive; a dead rocket still gets the
        // player-dying check below.
        if (!isDead()) {
            switch (state2) {
                case State2.LAUNCH:
                    fall();
                    break;
                case State2.IDLE:
                    trackTarget();
                    break;
                case State2.EXPLODE:
                    explode();
                    break;
            }

        }

        // Sets the explode state on every frame the player is dying; explode itself acts only
        // once.
        if (player.isDying()) {
            setStateExplode();
        }
        updateState(delta);
    }

    @Override
    public void onHit(DamageLevel damage, SpineSlot spineSlot, float dx, byte type) {
        hitCount++;
        // Exact equality: the third hit detonates at once, without waiting for the next update,
        // and then dies. Later hits only raise the counter.
        if (hitCount == 3) {
            setStateExplode();
            explode();
            die();
        }
    }

    /**
     * Values for state2, kept apart from the base behavior's state field.
     */
    public static class State2 {
        public static final int LAUNCH = 10;
        public static final int IDLE = 11;
        public static final int EXPLODE = 12;
    }
}

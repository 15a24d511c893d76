/*
 * Drives one bubble shot by the ocean boss. After setup arms it, the bubble sinks at a constant
 * rate while its sideways speed decays toward ±5. It bursts on touching the ground, on leaving the
 * border rectangle or on hitting the hero. A hit deals the boss's damage and, for the ocean_boss_3
 * tier, adds or restarts a green damage-over-time effect on the hero. Bursting only starts the
 * skeleton's "death" animation; the animation listener hides and removes the object once that
 * animation completes.
 */
package com.bradario.dungeon.dungeon.behaviors.bosses.ocean;

import com.esotericsoftware.spine.AnimationState;

import com.badlogic.gdx.graphics.Color;
import com.bradario.dungeon.dungeon.behaviors.SimpleHeroBehavior;
import com.bradario.dungeon.dungeon.behaviors.SkeletonBehavior;
import com.bradario.dungeon.dungeon.behaviors.weapon.hellweapons.DotBehavior;
import com.bradario.dungeon.dungeon.model.DungeonBuilder;
import com.bradario.dungeon.engine.Behavior;

import com.badlogic.gdx.math.Rectangle;

public class BubbleBehavior extends Behavior {
    private static final float FALLING_SPEED = 30f;
    private SimpleHeroBehavior simpleHeroBehavior;
    private OceanBossBehavior oceanBossBehavior;
    private SkeletonBehavior skeletonBehavior;
    private float launchSpeed = 5f;
    /**
     * Set when the burst starts so the hero is damaged at most once, because the bubble keeps
     * moving and checking collisions until the death animation completes.
     */
    private boolean isHit = false;
    private boolean isReady = false;
    private boolean isPlus = false;
    private boolean needPoision = false;

    private AnimationState.AnimationStateAdapter animationStateListener = new AnimationState.AnimationStateAdapter() {
        @Override
        public void complete(AnimationState.TrackEntry entry) {
            // Any completed animation whose name contains "death" ends the bubble here, so removal
            // waits for the whole burst animation.
            boolean death = entry.getAnimation().getName().contains("death");
            if (death) {
                skeletonBehavior.getActor().setVisible(false);
                isReady = false;
                go.remove();
            }
        }
    };

    public BubbleBehavior() {
    }

    private void checkGroundCollision() {
        boolean outside = DungeonBuilder.getGround().contains(go.position) || !DungeonBuilder.borderRect.contains(go.position);
        if (outside) {
            death();
        }
    }

    private void checkHeroCollision() {
        Rectangle rect = go.getScaledRectangleWithOffset( 0.5f,15f, -15f);
        if (simpleHeroBehavior.go.overlaps(rect) && !isHit) {
            simpleHeroBehavior.damage(oceanBossBehavior.monsterModel.calcDamage());
            if (needPoision) {
                DotBehavior dotBehavior = simpleHeroBehavior.go.getBehavior(DotBehavior.class);
                if (dotBehavior == null) {
                    // The hero carries at most one DotBehavior: the first hit attaches it, and
                    // later hits only reset the existing one.
                    simpleHeroBehavior.go.addBehavior(DotBehavior.create(Color.GREEN).hero(oceanBossBehavior.monsterModel, 0.4f, 3, 1));
                } else {
                    dotBehavior.reset();
                }
            }

            death();
        }
    }

    private void death() {
        if (!skeletonBehavior.getActor().isPlayingAnimation("death")) {
            skeletonBehavior.playAnimation("death", false);
            isHit = true;
        }
    }

    private float getBubbleBraking() {
        return Math.abs(launchSpeed) > 200
                ? 25f
                : 1f;
    }

    @Override
    public void onResetAfterPool() {
        init();
    }

    @Override
    public void onStart() {
        init();
    }

    private void init() {
        skeletonBehavior = go.getBehavior(SkeletonBehavior.class);
        skeletonBehavior.playAnimation("idle", true);
        // Listeners are cleared first so that a pooled bubble does not gain an extra listener on
        // each reuse.
        skeletonBehavior.getActor().getAnimationState().clearListeners();
        skeletonBehavior.getActor().getAnimationState().addListener(animationStateListener);
        skeletonBehavior.getActor().setVisible(true);
        isHit = false;
    }

    /**
     * Moves launchSpeed toward zero by one braking step per call, not scaled by delta, and returns
     * the new value. Example from -1000: isPlus is false, so 25 is added per call until -200 after
     * 32 calls, then 1 per call until -5, where |speed| is no longer above 5 and the value stays.
     */
    private float updateLaunchSpeed() {
        return Math.abs(launchSpeed) > 5
                ? launchSpeed += isPlus
                ? -getBubbleBraking()
                : getBubbleBraking()
                : launchSpeed;
    }

    @Override
    public void onUpdate(float delta) {
        if (isReady) {
            go.position.x += updateLaunchSpeed() * delta;
            go.position.y -= FALLING_SPEED * delta;
            checkGroundCollision();
            checkHeroCollision();
        }
    }

    public void setup(SimpleHeroBehavior simpleHeroBehavior, OceanBossBehavior oceanBossBehavior, float speed) {
        this.simpleHeroBehavior = simpleHeroBehavior;
        this.oceanBossBehavior = oceanBossBehavior;
        launchSpeed = speed;
        isPlus = launchSpeed > 0;
        isReady = true;
        needPoision = oceanBossBehavior.monsterModel.getId().contains("ocean_boss_3");
    }
}

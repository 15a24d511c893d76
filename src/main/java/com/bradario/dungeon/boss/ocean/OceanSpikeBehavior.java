/*
 * Moves a spike fired by the ocean boss horizontally with speed that decays toward a small drift,
 * while it sinks at 30 units per second. On touching the target unit it deals the owner's rarity
 * damage. For the third ocean boss it also adds or restarts a green FlameWeapon. Hitting, landing
 * or leaving the arena plays the death animation. deathListener then hides the spike, deactivates
 * it and removes its entity. reset() prepares pooled reuse, and init(boss, owner, speed) starts
 * the flight.
 */
package com.bradario.dungeon.boss.ocean;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.bradario.dungeon.battle.wave.ArenaBounds;
import com.bradario.dungeon.ai.enemy.AnimatedSprite;
import com.bradario.dungeon.ai.enemy.PlayerUnit;
import com.bradario.dungeon.ai.fire.FlameWeapon;
import com.bradario.dungeon.debug.Component;

import com.esotericsoftware.spine.AnimationState;

public class OceanSpikeBehavior extends Component {
    private PlayerUnit boss;
    private OceanBossBehavior owner;
    private AnimatedSprite sprite;
    private float speed = 5f;
    /**
     * Set by die, so a spike in its death animation cannot hit again, though it keeps moving until
     * the listener removes it.
     */
    private boolean dead = false;
    private boolean active = false;
    private boolean movingRight = false;
    private boolean hasEffect = false;
    /**
     * When the death animation's entry completes, the spike is hidden, stopped and removed from
     * play.
     */
    private c deathListener = new c() {


        @Override
        public void d(AnimationState.TrackEntry event) {
            if (event.a().d().contains("death")) {
                sprite.getActor().setVisible(false);
                active = false;
                entity.remove();
            }
        }
    };


    /**
     * Shrinks the speed's magnitude by a fixed amount each frame, not scaled by time, until it is
     * 5 or less. Example: -1000 rises by 25 per frame to -200 after 32 frames, then by 1 per frame
     * until it reaches -5 and holds.
     */
    private float getVelocityX() {
        if (Math.abs(speed) > 5) {
            if (movingRight) {
                speed -= getSpeedMultiplier();
            } else {
                speed += getSpeedMultiplier();
            }
        } else {
            return speed;
        }
        return speed;
    }

    private void checkBounds() {
        if (ArenaBounds.getGround().contains(entity.position)
                || !ArenaBounds.bounds.contains(entity.position)) {
            die();
        }
    }

    private void checkHit() {
        Rectangle hitarea = entity.getHitArea(0.5f, 15, -15);
        if (boss.entity.overlaps(hitarea) && !dead) {
            boss.takeHit(owner.model.getRarity());
            if (hasEffect) {
                FlameWeapon fireEffect = boss.entity.get(FlameWeapon.class);
                if (fireEffect == null) {
                    FlameWeapon effect = FlameWeapon.withColor(Color.GREEN);
                    effect.setEffect(owner.model, 0.4f, 3, 1);
                    boss.entity.add(effect);
                } else {
                    fireEffect.restart();
                }
            }
            die();
        }
    }

    private void die() {
        // Guards against restarting the death animation on every frame that bounds or hit checks
        // fail.
        if (!sprite.getActor().isPlaying("death")) {
            sprite.playAnim("death", false);
            dead = true;
        }
    }

    private float getSpeedMultiplier() {
        float exitSpeed = 200f;
        // Fast spikes brake by 25 per frame and slow ones by 1, so most of the speed is lost
        // early.
        if (Math.abs(speed) > exitSpeed) {
            return 25;
        } else {
            return 1;
        }
    }

    private void reset() {
        sprite = entity.get(AnimatedSprite.class);
        sprite.playAnim("idle", true);
        // deathListener is registered again on each reset, after the h() call.
        sprite.getActor().getData().h();
        sprite.getActor().getData().a(deathListener);
        sprite.getActor().setVisible(true);
        dead = false;
    }

    public void init(PlayerUnit boss, OceanBossBehavior owner, float speed) {
        this.boss = boss;
        this.owner = owner;
        this.speed = speed;
        // The sign of the speed fixes the direction that getVelocityX brakes against.
        movingRight = speed > 0;
        active = true;
        // Only models whose label contains ocean_boss_3 add a burn effect on hit.
        hasEffect = owner.model.getLabel().contains("ocean_boss_3");
    }

    @Override
    public void onReset() {
        reset();
    }

    @Override
    public void init() {
        reset();
    }

    @Override
    public void update(float deltaTime) {
        if (active) {
            entity.position.x += getVelocityX() * deltaTime;
            // Constant downward drift, so a spike that misses eventually reaches the ground and
            // dies in checkBounds.
            entity.position.y -= 30 * deltaTime;
            checkBounds();
            checkHit();
        }
    }

}

package com.bradario.dungeon.weapon.behavior;

import com.badlogic.gdx.math.Vector2;
import com.bradario.dungeon.ai.enemy.AnimatedSprite;

/**
 * Animated bullet.
 * It plays "shoot" when it starts and "blow" when it hits the target.
 */

public class AnimatedShotBehavior extends BaseShotBehavior {
    private AnimatedSprite sprite;
    /**
     * Listener for the animation events.
     */
    protected com.esotericsoftware.spine.AnimationState.AnimationStateAdapter animListener = new com.esotericsoftware.spine.AnimationState.AnimationStateAdapter() {
        @Override
        public void d(com.esotericsoftware.spine.AnimationState.TrackEntry entry) {
            String eventName = entry.a().d();
            if (eventName.equals("blow")) {
                entity.remove();
            }
        }
    };

    private void startShoot() {
        sprite.getActor().getState().a(animListener);
        sprite.playAnim("shoot", false);
    }

    @Override
    protected void onTargetHit() {
        // Clears active instead of removing the entity. Removal waits for the "blow" event handled
        // in animListener.
        active = false;
        sprite.playAnim("blow", false);
    }

    @Override
    public void init() {
        super.init();
        sprite = entity.getComponent(AnimatedSprite.class);
    }

    @Override
    public void dispose() {
        super.dispose();
        sprite.getActor().getState().h();
    }

    @Override
    public void reset() {
        super.reset();
        startShoot();
    }

    @Override
    public void onAttach() {
        super.onAttach();
        startShoot();
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        sprite.getActor().toFront();
    }

    @Override
    public void aim(float speed, Vector2 direction, Vector2 origin, float angle, boolean flip) {
        super.aim(speed, direction, origin, angle, flip);
        // The flip argument is replaced by direction.x < 0. For direction (-3, 4), angle() is
        // about 126.87, so flipY is set and rotation becomes about -126.87.
        flip = direction.x < 0;
        sprite.setFlipY(flip);
        entity.rotation = flip ? -direction.angle() : direction.angle();
    }
}

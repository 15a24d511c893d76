package com.bradario.dungeon.ai.chase;

import com.badlogic.gdx.math.Rectangle;
import com.bradario.dungeon.debug.SoundManager;
import com.bradario.dungeon.progress.AssetPaths;

/**
 * The base class for area attacks.
 */
public class AreaBehavior extends AnimatedBehavior {
    /**
     * Delay between damage ticks.
     */
    protected float tickDelay = 0.1f;
    /**
     * How long the attack lasts.
     */
    protected float duration = 3f;
    /**
     * Scale of the attack.
     */
    protected float scale = 1f;
    /**
     * Size of the area.
     */
    protected float size = 250f, halfSize = 250f / 2;
    /**
     * The area covered by this attack.
     */
    protected Rectangle area2 = new Rectangle();

    @Override
    protected void stop() {
        super.stop();
        SoundManager.getInstance().play(AssetPaths.fireBallHitSound);
    }

    /**
     * Update the area after aligning position with center.
     */
    protected void updateArea() {
        // Centred on the entity: position (500, 300) gives rectangle (375, 175, 250, 250).
        // halfSize is not recomputed when size changes.
        area2.set(entity.position.x - halfSize, entity.position.y - halfSize, size, size);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (!finished) {
            // Keeps the animation drawn on top until finished is set.
            animState.toFront();
        }
    }

}

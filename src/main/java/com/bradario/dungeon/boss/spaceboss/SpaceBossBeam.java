/*
 * A laser shot that first rides a Spine bone and then flies free. start plays birth and ties the
 * entity to the bone, and update calls followAnchor each frame to keep it there; launch plays
 * idle, moves it toward a target and ends tracking. activate looks up the player's PlayerUnit.
 * Each tick, a 160 by 30 hitbox built from an animation point is tested against the player, and a
 * hit calls onFire, which deals the owner's rarity as damage, so setOwner must run first.
 */
package com.bradario.dungeon.boss.spaceboss;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.bradario.dungeon.debug.Entity;
import com.bradario.dungeon.game.Tags;
import com.bradario.dungeon.ai.enemy.PlayerUnit;
import com.bradario.dungeon.ai.chase.AnimatedBehavior;
import com.bradario.dungeon.hero.MonsterModel;

import com.esotericsoftware.spine.Bone;

/**
 * Laser shot that damages the player on hit.
 * Has 2 sub-states: tracking or moving in direction.
 */
public class SpaceBossBeam extends AnimatedBehavior {
    private Vector2 position = new Vector2(1, 1);
    /**
     * If true, the beam follows the spine bone.
     */
    private boolean tracking = false;
    private boolean mirrored = false;
    private float halfWidth = 0;
    private Rectangle hitbox = new Rectangle();
    private PlayerUnit sprite;
    private Bone anchor;
    private MonsterModel owner;

    /**
     * The entity follows the bone assigned in {@link #start(Bone, boolean)}.
     */
    private void followAnchor() {
        if (tracking) {
            position.set(anchor.m(), anchor.n());
            // Shifts by half the sprite width: to the right when mirrored, to the left otherwise.
            position.x += mirrored ? halfWidth : -halfWidth;
            entity.position.set(position);
        }
    }

    private Rectangle updateHitbox() {
        // Unmirrored, the box extends 160 to the left of the chosen point; mirrored, it starts at
        // that point.
        int index = mirrored ? 12 : 20;
        float hX = animState.getX(index), hY = animState.getY(index);
        if (!mirrored) {
            hX -= 160;
        }
        hitbox.set(hX, hY, 160, 30);
        return hitbox;
    }

    @Override
    protected void onFire() {
        super.onFire();
        sprite.takeHit(owner.getRarity());
    }

    @Override
    protected void stop() {
        // Hides the sprite and removes the entity, so findOrCreateLaser has to create a new one
        // next time.
        active = false;
        animState.setVisible(false);
        entity.remove();
    }

    public void start(Bone bone, boolean mirrored) {
        animState.play("birth", false);
        animState.setFlipX(mirrored);
        animState.setOrigin(16);
        halfWidth = animState.getWidth() / 2;
        position.set(bone.m(), bone.n());
        // Placed on the bone right away, so the first frame does not wait for followAnchor.
        entity.position.set(position);
        tracking = true;
        this.mirrored = mirrored;
        anchor = bone;
    }

    /**
     * Moves beam to the specified direction, with the specified speed.
     * If the beam was mirrored, rotates the entity 180 degrees.
     *
     * @param speed
     */
    public void launch(Vector2 target, float speed) {
        super.moveTowards(target, position, speed);
        animState.play("idle", true);
        if (mirrored) {
            // A mirrored shot is turned 180 degrees to face the other way.
            entity.rotation += 180;
        }
        tracking = false;
    }

    public void setOwner(MonsterModel owner) {
        this.owner = owner;
    }

    @Override
    public void activate() {
        super.activate();
        sprite = Entity.findByTag(Tags.PLAYER).getComponent(PlayerUnit.class);
    }

    @Override
    public void drawDebug(ShapeRenderer renderer) {
        updateHitbox();

        renderer.rect(hitbox.x, hitbox.y, hitbox.width, hitbox.height);
    }

    @Override
    public void reset() {
        super.reset();

        // birth is played and then cleared, so the reset shot shows no animation.
        animState.play("birth", true);
        animState.clearAnimation();
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        followAnchor();
    }

    @Override
    protected void onTick() {
        // The hitbox is rebuilt from the current animation point on each tick.
        if (sprite.entity.overlaps(updateHitbox())) {
            onFire();
        }
    }
}

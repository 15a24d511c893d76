/*
 * Keeps a list of SpineSlotBinding hitboxes that share one Detector owner. Callers add them from
 * single ids, arrays or varargs with a starting enabled flag, then toggle, query, reattach or draw
 * the whole set together.
 */
package com.bradario.dungeon.progress;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.ai.enemy.Detector;

public class HitboxGroup {
    public Array<SpineSlotBinding> hitboxes = new Array<>();
    private Detector owner;

    public HitboxGroup(Detector owner) {
        this.owner = owner;
    }

    public void addHitbox(String id, boolean enabled) {
        hitboxes.add(new SpineSlotBinding(owner, id, enabled));
    }

    public void addHitboxes(Array<String> slots, boolean enabled) {
        for (String slot : slots) {
            addHitbox(slot, enabled);
        }
    }

    /**
     * Varargs form; every hitbox added here starts disabled.
     */
    public void addHitboxesNoFlag(String... slots) {
        for (String slot : slots) {
            addHitbox(slot, false);
        }
    }

    public void addHitboxArray(String[] slots, boolean enabled) {
        for (String slot : slots) {
            addHitbox(slot, enabled);
        }
    }

    public boolean anyCollided() {
        for (SpineSlotBinding hitbox : hitboxes) {
            // True as soon as one hitbox reports enabled; an empty group gives false.
            if (hitbox.getEnabled()) return true;
        }
        return false;
    }

    public void drawHitboxes(ShapeRenderer renderer) {
        for (SpineSlotBinding hitbox : hitboxes) {
            // ShapeRenderer.polygon needs the caller to have begun the renderer in line mode and
            // at least three vertices per polygon.
            renderer.polygon(hitbox.getSlot().polygon.getTransformedVertices());
        }
    }

    public void setAllEnabled(boolean collided) {
        for (SpineSlotBinding hitbox : hitboxes) {
            hitbox.setEnabled(collided);
        }
    }

    public void resetAll() {
        for (SpineSlotBinding hitbox : hitboxes) {
            hitbox.attachSlot();
        }
    }
}

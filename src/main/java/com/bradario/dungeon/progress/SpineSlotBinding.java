/*
 * Binds a named sprite slot of a Detector in both its normal and flipped slot lists. The
 * constructor looks each one up once. Every accessor and attachSlot chooses between the two by
 * calling owner.isFlipped() at call time, so the choice follows the owner's current orientation.
 */
package com.bradario.dungeon.progress;

import com.badlogic.gdx.math.Rectangle;
import com.bradario.dungeon.ai.enemy.Detector;
import com.bradario.dungeon.spine.SpineSlot;
import com.bradario.dungeon.util.GameUtils;

public class SpineSlotBinding {
    private Detector owner;
    private SpineSlot normalSlot, flippedSlot;
    private boolean enabled;

    public SpineSlotBinding(Detector enemy, String slotName, boolean enabled) {
        this.owner = enemy;

        for (SpineSlot s : enemy.getSlots()) {
            // The match is by substring and the first hit wins, so "arm" would also match a slot
            // named "left_arm" that comes earlier in the list.
            if (s.name.contains(slotName)) {
                normalSlot = s;
                break;
            }
        }
        // A missing slot is only logged; construction goes on and leaves this field null.
        if (normalSlot == null) GameUtils.log("Not found:", slotName, "spine slot", enemy.getData().name);

        for (SpineSlot s : enemy.getFlippedSlots()) {
            if (s.name.contains(slotName)) {
                flippedSlot = s;
                break;
            }
        }
        if (flippedSlot == null) GameUtils.log("Not found:", slotName, "spine slot", enemy.getData().name);

        this.enabled = enabled;
    }

    public Rectangle getBoundingRectangle() {
        if (owner.isFlipped()) return flippedSlot.sprite.getBoundingRectangle();
        else return normalSlot.sprite.getBoundingRectangle();
    }

    public SpineSlot getSlot() {
        if (owner.isFlipped()) return flippedSlot;
        else return normalSlot;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * The slot is chosen when this method runs, so a later flip of the owner does not change which
     * slot was attached.
     */
    public void attachSlot() {
        if (owner.isFlipped()) {
            owner.getSlotHolder().attach(flippedSlot);
        } else {
            owner.getSlotHolder().attach(normalSlot);
        }
    }
}

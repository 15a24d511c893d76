/*
 * Tracks one attack hitbox on a ragdoll. It holds the matching part from both the normal and the
 * inverse part lists, and on every call it picks one by the ragdoll's current flip. It also
 * carries a hit flag that the caller reads and sets.
 */
package com.bradario.dungeon.test;

import com.bradario.dungeon.common.DarkUtils;
import com.bradario.dungeon.dungeon.behaviors.RagdollBehavior;
import com.bradario.dungeon.physics.SpineRagdollPart;

import com.badlogic.gdx.math.Rectangle;

public class AttackPart {
    private RagdollBehavior ragdoll;
    private SpineRagdollPart normalPart, inversePart;
    public String name;
    private boolean hit;

    public AttackPart(RagdollBehavior rg, String name, boolean hit) {
        ragdoll = rg;
        this.name = name;

        // Matching is by substring, and the first match wins. A name like "arm" would also match a
        // slot called "forearm" if that slot comes first.
        for (SpineRagdollPart nPart : ragdoll.getNormalParts()) {
            if (nPart.slotName.contains(name)) {
                normalPart = nPart;
                break;
            }
        }
        if (normalPart == null)
            DarkUtils.log("Not found:", name, "spine slot", rg.getActor().path);

        for (SpineRagdollPart iPart : ragdoll.getInverseParts()) {
            if (iPart.slotName.contains(name)) {
                inversePart = iPart;
                break;
            }
        }

        if (inversePart == null)
            DarkUtils.log("Not found:", name, "spine slot", rg.getActor().path);

        this.hit = hit;

    }

    public Rectangle getBounds() {
        // Flip is read on each call rather than cached, so the bounds follow the ragdoll when it
        // turns.
        return (ragdoll.getFlipX() ? inversePart.polygon : normalPart.polygon).getBoundingRectangle();
    }

    public SpineRagdollPart getRagdollPart() {
        return ragdoll.getFlipX() ? inversePart : normalPart;
    }

    public boolean isHit() {
        return hit;
    }

    public void setHit(boolean hit) {
        this.hit = hit;
    }

    /**
     * Hands the ragdoll only the part for the current facing; the other side's part is not
     * updated.
     */
    public void update() {
        if (ragdoll.getFlipX()) {
            ragdoll.getRagdoll().updateAttackPart(inversePart);
        } else {
            ragdoll.getRagdoll().updateAttackPart(normalPart);

        }

    }
}

package com.bradario.dungeon.test;

import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.Slot;

import com.esotericsoftware.spine.attachments.RegionAttachment;

import com.badlogic.gdx.math.Rectangle;

public class AttackSlot {
    private Slot slot;
    private Bone bone;
    private Rectangle rectangle;
    private boolean hit;

    /**
     * The slot's attachment must be a RegionAttachment, or the cast throws. The size is read once, so later
     * changes to the attachment are not reflected.
     */
    public AttackSlot(Skeleton skeleton, String name, boolean hit) {
        this.slot = skeleton.findSlot(name);
        this.bone = slot.getBone();
        this.hit = hit;

        RegionAttachment regionAttachment = (RegionAttachment) slot.getAttachment();
        float w = regionAttachment.getWidth();
        float h = regionAttachment.getHeight();
        rectangle = new Rectangle(0, 0, w, h);
    }

    /**
     * Mutates and returns the same instance, centred on (bone.getWorldX(), bone.getWorldY()).
     */
    public Rectangle getRectangle() {
        return rectangle.setPosition(bone.getWorldX() - rectangle.width / 2, bone.getWorldY() - rectangle.height / 2);
    }

    public boolean isHit() {
        return hit;
    }

    public void setHit(boolean hit) {
        this.hit = hit;
    }
}

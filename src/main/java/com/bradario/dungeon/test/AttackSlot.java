package com.bradario.dungeon.test;

import a3.e_2;
import a3.m_2;
import a3.t_2;

import b3.h_2;

import z.v_2;

public class AttackSlot {
    private t_2 slot;
    private e_2 bone;
    private v_2 rectangle;
    private boolean hit;

    /**
     * The slot's attachment must be an h_2, or the cast throws. The size is read once, so later
     * changes to the attachment are not reflected.
     */
    public AttackSlot(m_2 skeleton, String name, boolean hit) {
        this.slot = skeleton.b(name);
        this.bone = slot.c();
        this.hit = hit;

        h_2 regionAttachment = (h_2) slot.a();
        float w = regionAttachment.h();
        float h = regionAttachment.c();
        rectangle = new v_2(0, 0, w, h);
    }

    /**
     * Mutates and returns the same instance, centred on (bone.m(), bone.n()).
     */
    public v_2 getRectangle() {
        return rectangle.setPosition(bone.m() - rectangle.width / 2, bone.n() - rectangle.height / 2);
    }

    public boolean isHit() {
        return hit;
    }

    public void setHit(boolean hit) {
        this.hit = hit;
    }
}

package com.bradario.dungeon.physics;

import spine.Bone;
import spine.Slot;

import attachments.RegionAttachment;

import com.badlogic.gdx.physics.box2d.Body;

import geometry.Polygon;

/**
 * One ragdoll piece: its slot, a physics body, and a simple and an accurate polygon.
 */
public class SpineRagdollPart {
    public float startRotation;
    public float startX, startY;
    public Polygon polygon;
    public Polygon accuratePolygon;
    public boolean isHead = false;
    public Slot slot;
    public Bone bone;
    public RegionAttachment attachment;
    public Body body;
    public static String HEAD = "head";
    public String slotName;

    public SpineRagdollPart(Slot s, RegionAttachment a, Body b, Polygon p, Polygon accurate) {
        slot = s;
        bone = slot.c();
        attachment = a;
        body = b;
        polygon = p;
        accuratePolygon = accurate;
        slotName = s.e().c();
        // Case-sensitive match on "head" anywhere in the slot name.
        isHead = slotName.contains(HEAD);
        setupStartTransform();
    }

    /**
     * Records the bone's transform at construction. resetToStartTransform writes it back.
     */
    private void setupStartTransform() {
        bone = slot.c();
        startX = bone.o();
        startY = bone.p();
        startRotation = bone.i();
    }

    public void dispose() {
        Physics.destroyBody(body);
    }

    public float getAccurateWorldX() {
        return accuratePolygon.k();
    }

    public float getAccurateWorldY() {
        return accuratePolygon.l();
    }

    public float getWorldX() {
        return polygon.k();
    }

    public float getWorldY() {
        return polygon.l();
    }

    public void resetToStartTransform() {
        // bone is read from the slot again before its transform is restored.
        bone = slot.c();
        bone.r(startX, startY);
        bone.s(startRotation);
        bone.y();
    }
}

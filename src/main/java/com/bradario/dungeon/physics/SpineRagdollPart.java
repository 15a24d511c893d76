/*
 * Holds one ragdoll piece: the slot and bone it follows, its Box2D body, and the simple and
 * accurate polygons that SpineRagdoll moves onto the bone. The bone's local position and rotation
 * at construction are kept so resetToStartTransform can restore them.
 */
package com.bradario.dungeon.physics;

import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Slot;

import com.esotericsoftware.spine.attachments.RegionAttachment;

import com.badlogic.gdx.physics.box2d.Body;

import com.badlogic.gdx.math.Polygon;

public class SpineRagdollPart {
    public float startRotation;
    public float startX, startY;
    public Polygon polygon;
    public Polygon accuratePolygon;
    /**
     * Set when the slot name contains HEAD.
     */
    public boolean isHead = false;
    public Slot slot;
    public Bone bone;
    public RegionAttachment attachment;
    public Body body;
    public static String HEAD = "head";
    public String slotName;

    public SpineRagdollPart(Slot s, RegionAttachment a, Body b, Polygon p, Polygon accurate) {
        slot = s;
        bone = slot.getBone();
        attachment = a;
        body = b;
        polygon = p;
        accuratePolygon = accurate;
        slotName = s.getData().getName();
        isHead = slotName.contains(HEAD);
        // Captured here, so the start pose is whatever the bone held when the ragdoll was built.
        setupStartTransform();
    }

    private void setupStartTransform() {
        bone = slot.getBone();
        startX = bone.getX();
        startY = bone.getY();
        startRotation = bone.getRotation();
    }

    public void dispose() {
        Physics.destroyBody(body);
    }

    /**
     * These positions are set by SpineRagdoll.updateBodyFollowSlot and are only as fresh as its
     * last call.
     */
    public float getAccurateWorldX() {
        return accuratePolygon.getX();
    }

    public float getAccurateWorldY() {
        return accuratePolygon.getY();
    }

    public float getWorldX() {
        return polygon.getX();
    }

    public float getWorldY() {
        return polygon.getY();
    }

    public void resetToStartTransform() {
        bone = slot.getBone();
        bone.setPosition(startX, startY);
        bone.setRotation(startRotation);
        bone.updateWorldTransform();
    }
}

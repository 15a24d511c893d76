package com.bradario.dungeon.ext;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.physics.SpineRagdollPart;

/**
 * Collects collided ragdoll parts keyed by a float value.
 * {@link #sort()} adds them ordered by key and keeps head parts apart from the others.
 */
public class SkeletonCollisionOutputArray extends Array<ObjectMap.Entry<Float, SpineRagdollPart>> {
    Array<ObjectMap.Entry<Float, SpineRagdollPart>> heads = new Array<>();
    Array<ObjectMap.Entry<Float, SpineRagdollPart>> other = new Array<>();
    private OrderedMap<Float, SpineRagdollPart> colMap = new OrderedMap<>();

    @Override
    public void add(ObjectMap.Entry<Float, SpineRagdollPart> value) {
        super.add(value);
        // Any part whose slot string contains "head" (case-sensitive) counts as a head, so
        // hasHead() turns true.
        if (value.value.slot.getData().getName().contains("head")) {
            heads.add(value);
        } else other.add(value);

    }

    @Override
    public void clear() {
        // All four collections are reset together so a later sort() cannot re-add stale entries or
        // leave stale heads behind.
        super.clear();
        heads.clear();
        other.clear();
        colMap.clear();
    }

    public OrderedMap<Float, SpineRagdollPart> getColMap() {
        return colMap;
    }

    public boolean hasHead() {
        return heads.size > 0;
    }

    @Override
    public boolean isEmpty() {
        return size <= 0;
    }

    /**
     * Keys are distances; a second part at an equal distance replaces the first one.
     */
    public void put(float dst, SpineRagdollPart ragdollPart) {
        colMap.put(dst, ragdollPart);
    }

    /**
     * Adds the collected entries to this array in ascending key order.
     */
    @Override
    public void sort() {
        // Sorting the key order makes entries() iterate in ascending key order. colMap is not
        // emptied here, so a second sort() without clear() adds every entry again.
        colMap.orderedKeys().sort();
        for (ObjectMap.Entry<Float, SpineRagdollPart> entry : colMap.entries()) {
            add(entry);
        }
    }
}

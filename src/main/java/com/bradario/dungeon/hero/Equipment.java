/*
 * Holds the hero's equipped items keyed by slot name, along with constants for each slot and for
 * groups of slots. SLOT_ALIASES maps each slot to a shared kind: both ring slots map to ring, and
 * both weapon slots map to weapon. Callers place and remove items with setItem and removeItem, and
 * findFreeSlot picks a target within a slot group. Only the item map is saved, under a single
 * preference key.
 */
package com.bradario.dungeon.hero;

import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.savedata.PrefKeys;
import com.bradario.dungeon.savedata.ValueSerializer;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

public class Equipment {
    public static transient String HELMET = "helmet";
    public static transient String AMULET = "amulet";
    public static transient String RING_LEFT = "ring_left";
    public static transient String RING_RIGHT = "ring_right";
    public static transient String BOOTS = "boots";
    public static transient String PET = "pet";
    public static transient String WEAPON = "weapon";
    public static transient String SECOND_WEAPON = "second_weapon";
    public static transient String RING = "ring";

    /**
     * SLOTS lists all eight slots; the generic RING key is not a slot and appears only as an alias
     * value.
     */
    public static transient String[] SLOTS = new String[]{HELMET, AMULET, RING_LEFT, RING_RIGHT, BOOTS, PET, WEAPON, SECOND_WEAPON};

    public static transient String[] WEAPON_SLOTS = new String[]{WEAPON, SECOND_WEAPON};
    public static transient String[] RING_SLOTS = new String[]{RING_LEFT, RING_RIGHT};

    public static transient ObjectMap<String, String> SLOT_ALIASES = new ObjectMap<>();

    static {
        SLOT_ALIASES.put(HELMET, HELMET);
        SLOT_ALIASES.put(AMULET, AMULET);

        SLOT_ALIASES.put(RING_LEFT, RING);
        SLOT_ALIASES.put(RING_RIGHT, RING);

        SLOT_ALIASES.put(BOOTS, BOOTS);
        SLOT_ALIASES.put(PET, PET);
        SLOT_ALIASES.put(WEAPON, WEAPON);
        SLOT_ALIASES.put(SECOND_WEAPON, WEAPON);
    }

    /**
     * Maps slot name to item; a slot without a key is empty, and getItem turns that into null.
     */
    private ObjectMap<String, WeaponModel> items = new ObjectMap<>();

    public static ValueSerializer<Equipment> SERIALIZER = new ValueSerializer<Equipment>() {
        @Override
        public Equipment read(Kryo kryo, Input input, Class<Equipment> type) {
            readValues(kryo, input);
            Equipment e = new Equipment();
            // The map is read back as a raw ObjectMap; if the key is absent, the new instance
            // keeps its empty map.
            e.items = getValue(ObjectMap.class, PrefKeys.LEGACY_K, e.items);
            return e;
        }

        @Override
        public void write(Kryo kryo, Output output, Equipment object) {
            setValues(new OrderedMap<>());
            putValue(PrefKeys.LEGACY_K, object.items);
            writeValues(kryo, output);
        }
    };

    public ObjectMap<String, WeaponModel> getItems() {
        return items;
    }

    /**
     * Returns the first slot, in the given order, that has no item, or the first slot when all are
     * filled. For RING_SLOTS with only ring_left taken it returns ring_right, and with both taken
     * it returns ring_left. An empty array throws ArrayIndexOutOfBoundsException at slots[0].
     */
    public String findFreeSlot(String[] slots) {
        String defaultSlot = slots[0];
        for (String slot : slots) {
            if (!items.containsKey(slot)) {
                defaultSlot = slot;
                break;
            }
        }
        return defaultSlot;
    }

    public WeaponModel getItem(String key) {
        if (!items.containsKey(key)) return null;
        return items.get(key);
    }

    /**
     * Counts only the two weapon slots, so the result is 0, 1 or 2.
     */
    public int countWeapons() {
        int result = 0;
        if (items.containsKey(WEAPON)) result++;
        if (items.containsKey(SECOND_WEAPON)) result++;
        return result;
    }

    public void removeItem(String key) {
        items.remove(key);
    }

    public void setItem(String key, WeaponModel item) {
        items.put(key, item);
    }

    @Override
    public String toString() {
        // A comma precedes each item summary, so two items print as Equipment(2) {,a,b}.
        String x = "Equipment(" + items.size + ") {";
        for (WeaponModel i : items.values()) {
            x += "," + i.getStatSummary();
        }
        x += "}";
        return x;
    }
}

/*
 * Holds the items a hero wears, keyed by slot name in one map; a slot is empty when its key is
 * absent. SLOTNAME_TO_TYPE maps each slot to an item type, with both ring slots sharing the type
 * ring and both weapon slots sharing the type weapon. getSlotFor picks where an item of a
 * multi-slot type goes. The serializer saves and restores the whole slot map under one key.
 */
package com.bradario.dungeon.test.model;

import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.test.saving.MySerializer;
import com.bradario.dungeon.test.saving.SaveKeys;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

/**
 * Экипировка: предметы по слотам.
 */
public class Equipment {

    /**
     * RING is a type name only: it is not among SLOT_NAMES, which use ring_left and ring_right.
     */
    public static transient String HELMET = "helmet", AMULET = "amulet", RING = "ring", PET = "pet",
    WEAPON = "weapon", SECOND_WEAPON = "second_weapon", BOOTS = "boots", RING_LEFT = "ring_left", RING_RIGHT = "ring_right";

    /**
     * The eight slots an item can occupy.
     */
    public static transient String[] SLOT_NAMES = new String[]{HELMET, AMULET, RING_LEFT, RING_RIGHT,
            BOOTS, PET, WEAPON, SECOND_WEAPON};

    public static transient String[] WEAPONS_SLOTS = new String[]{WEAPON, SECOND_WEAPON};

    public static transient String[] RINGS_SLOTS = new String[]{RING_LEFT, RING_RIGHT};

    /**
     * конкретному type соответсвует несколько типов слотов
     */
    public static transient ObjectMap<String, String> SLOTNAME_TO_TYPE;

    static {
        SLOTNAME_TO_TYPE = new ObjectMap();
        SLOTNAME_TO_TYPE.put(HELMET, HELMET);
        SLOTNAME_TO_TYPE.put(AMULET, AMULET);
        SLOTNAME_TO_TYPE.put(RING_LEFT, RING);
        SLOTNAME_TO_TYPE.put(RING_RIGHT, RING);
        SLOTNAME_TO_TYPE.put(BOOTS, BOOTS);
        SLOTNAME_TO_TYPE.put(PET, PET);
        SLOTNAME_TO_TYPE.put(WEAPON, WEAPON);
        SLOTNAME_TO_TYPE.put(SECOND_WEAPON, WEAPON);
    }

    public static MySerializer<Equipment> serializer = new MySerializer<Equipment>() {
        @Override
        public void write(Kryo kryo, Output output, Equipment equipment) {
            setMap(new OrderedMap());
            addToMap(SaveKeys.EQUIP_ITEMS, equipment.items);
            saveMap(kryo, output);
        }

        @Override
        public Equipment read(Kryo kryo, Input input, Class<Equipment> type) {
           loadMap(kryo, input);

           Equipment equipment = new Equipment();
           // If the key is missing from the save, the empty map from the constructor is kept.
           equipment.items = getField(ObjectMap.class, SaveKeys.EQUIP_ITEMS, equipment.items);
           return equipment;
        }
    };

    private ObjectMap items = new ObjectMap();

    public ObjectMap getItems() {
        return items;
    }

    /**
     * Returns the first slot, in the given order, that has no item. With RINGS_SLOTS, if ring_left
     * is taken and ring_right is free, it gives ring_right. If both are taken, it falls back to
     * the first slot, which is occupied.
     */
    public String getSlotFor(String[] allowedSlots) {
        String fakeSlot = allowedSlots[0];
        for (String key : allowedSlots)
            if (!items.containsKey(key)) return key;
        return fakeSlot;
    }

    /**
     * @param slotName - слот в котором находится нужная шмотка
     * @return - шмотка из слота или null
     */
    public ThingModel getThing(String slotName) {
        // An absent slot yields null without reading the map.
        if (!items.containsKey(slotName))
            return null;

        return (ThingModel) items.get(slotName);
    }

    /**
     * Counts the filled weapon slots: 0, 1 or 2.
     */
    public int getWeaponsCount() {
        int result = 0;
        if (items.containsKey(WEAPON)) result++;
        if (items.containsKey(SECOND_WEAPON)) result++;
        return result;
    }

    public void removeThing(String key) {
        items.remove(key);
    }

    public void setThing(String key, ThingModel thing) {
        // put replaces any item already in that slot.
        items.put(key, thing);
    }

    @Override
    public String toString() {
        String result = "Equipment(" + items.size + ") {";
        for (Object obj : items.values()) {
            ThingModel model = (ThingModel) obj;
            // Each name gets a leading comma, so two items print as "Equipment(2) {,A,B}".
            result += ("," + model.getTrName());
        }

        result += "}";

        return result;
    }

}

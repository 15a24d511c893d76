/*
 * Keeps per-type key/value settings in five separate maps, one each for booleans, longs, floats,
 * ints and strings, so the same key can hold a different value in each type. The save methods
 * overwrite the entry, and each load method returns the stored value or the caller's default when
 * the key is absent. The static serializer writes all five maps as named entries of one map
 * through MySerializer and rebuilds a new instance from them on read.
 */
package com.bradario.dungeon.utils;

import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.test.saving.MySerializer;
import com.bradario.dungeon.test.saving.SaveKeys;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

public class FlatKeeper {
    /**
     * Raw maps: the typed save methods are the only code here that puts values in, and each load
     * method casts back to its own type, so a value of another type under a key fails with
     * ClassCastException.
     */
    public ObjectMap booleanMap, longMap, floatMap, intMap, stringMap;

    public FlatKeeper() {
        booleanMap = new ObjectMap();
        longMap = new ObjectMap();
        floatMap = new ObjectMap();
        intMap = new ObjectMap();
        stringMap = new ObjectMap();
    }

    public boolean loadBool(String key, boolean value) {
        // containsKey is checked rather than get returning null, so a key stored in one map never
        // falls through to another map and the default is used only when the key is missing.
        return (!booleanMap.containsKey(key))?value:(Boolean)booleanMap.get(key);
    }

    public float loadFloat(String key, float value) {
        return (!floatMap.containsKey(key))?value:(Float)floatMap.get(key);
    }

    public int loadInt(String key, int value) {
        return (!intMap.containsKey(key))?value:(Integer)intMap.get(key);
    }

    public long loadLong(String key, long value) {
        return (!longMap.containsKey(key))?value:(Long)longMap.get(key);
    }

    public String loadString(String key, String value) {
        return (!stringMap.containsKey(key))?value:(String)stringMap.get(key);
    }

    public void saveBool(String key,boolean value){
        booleanMap.put(key, value);
    }
    public void saveFloat(String key, float value) {
        floatMap.put(key,value);
    }

    public void saveInt(String key, int value) {
        intMap.put(key,value);
    }

    public void saveLong(String key, long value) {
        longMap.put(key,value);
    }

    public void saveString(String key, String value) {
        stringMap.put(key,value);
    }

    @Override
    public String toString() {
        return "FlatKeeper{" +
                "bool:" + booleanMap +
                ",long:" + longMap +
                ",float:" + floatMap +
                ",int:" + intMap +
                ",string:" + stringMap +
                "}";
    }

    public static MySerializer<FlatKeeper> serializer = new MySerializer<FlatKeeper>() {
        @Override
        public FlatKeeper read(Kryo kryo, Input input, Class<FlatKeeper> aClass) {
            // The map must be loaded before any getField call, since every field is read back from
            // it.
            loadMap(kryo,input);
            FlatKeeper keeper = new FlatKeeper();
            // Each getField call gets the new instance's empty map as its third argument, next to
            // the SaveKeys constant that write used for the same map.
            keeper.booleanMap = getField(ObjectMap.class, SaveKeys.BOOLEAN_KEEPER,keeper.booleanMap);
            keeper.longMap = getField(ObjectMap.class, SaveKeys.LONG_KEEPER,keeper.longMap);
            keeper.floatMap = getField(ObjectMap.class, SaveKeys.FLOAT_KEEPER,keeper.floatMap);
            keeper.intMap = getField(ObjectMap.class, SaveKeys.INT_KEEPER,keeper.intMap);
            keeper.stringMap = getField(ObjectMap.class, SaveKeys.STRING_KEEPER,keeper.stringMap);
            return keeper;
        }

        @Override
        public void write(Kryo kryo, Output output, FlatKeeper map) {
            // A new OrderedMap is set on every write, so nothing from an earlier save is carried over.
            setMap(new OrderedMap());

            // These keys must match the ones read uses, one per map.
            addToMap(SaveKeys.BOOLEAN_KEEPER,map.booleanMap);
            addToMap(SaveKeys.LONG_KEEPER,map.longMap);
            addToMap(SaveKeys.FLOAT_KEEPER,map.floatMap);
            addToMap(SaveKeys.INT_KEEPER,map.intMap);
            addToMap(SaveKeys.STRING_KEEPER,map.stringMap);

            saveMap(kryo,output);
        }
    };
}

/*
 * Holds typed key-value settings in five maps, one per value type, and converts them to and from
 * Kryo through a ValueSerializer. Writing puts each map under its own PrefKeys entry in a fresh
 * ordered map and writes that. Reading loads the values and builds a new store from the same keys.
 * Getters fall back to the caller's default when a key is absent, and putters overwrite.
 */
package com.bradario.dungeon.storage;

import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.savedata.PrefKeys;
import com.bradario.dungeon.savedata.ValueSerializer;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

public class SettingsStore {

    public static ValueSerializer<SettingsStore> serializer = new ValueSerializer<SettingsStore>() {
        @Override
        public void write(Kryo kryo, Output output, SettingsStore object) {
            // Each write starts from a new ordered map, which keeps the insertion order of the
            // five entries put below.
            setValues(new OrderedMap<String, Object>());

            putValue(PrefKeys.KEEPER, object.boolValues);
            putValue(PrefKeys.LONG_KEEPER, object.longValues);
            putValue(PrefKeys.FLOAT_KEEPER, object.floatValues);
            putValue(PrefKeys.INT_KEEPER, object.intValues);
            putValue(PrefKeys.STRING_KEEPER, object.stringValues);

            writeValues(kryo, output);
        }


        @SuppressWarnings("unchecked")
        @Override
        public SettingsStore read(Kryo kryo, Input input, Class<SettingsStore> type) {
            // readValues must run first so that the getValue calls below can find the stored
            // entries.
            readValues(kryo, input);

            SettingsStore object = new SettingsStore();
            // Each field's fresh empty map is passed as getValue's default argument. The unchecked
            // cast is needed because the stored maps are read back as raw ObjectMap.
            object.boolValues = getValue(ObjectMap.class, PrefKeys.KEEPER, object.boolValues);
            object.longValues = getValue(ObjectMap.class, PrefKeys.LONG_KEEPER, object.longValues);
            object.floatValues = getValue(ObjectMap.class, PrefKeys.FLOAT_KEEPER, object.floatValues);
            object.intValues = getValue(ObjectMap.class, PrefKeys.INT_KEEPER, object.intValues);
            object.stringValues = getValue(ObjectMap.class, PrefKeys.STRING_KEEPER, object.stringValues);

            return object;
        }
    };

    /**
     * Keys are separate per map, so the same key can hold a boolean and an int at once without
     * clashing.
     */
    public ObjectMap<String, Boolean> boolValues = new ObjectMap<>();
    public ObjectMap<String, Long> longValues = new ObjectMap<>();
    public ObjectMap<String, Float> floatValues = new ObjectMap<>();
    public ObjectMap<String, Integer> intValues = new ObjectMap<>();
    public ObjectMap<String, String> stringValues = new ObjectMap<>();

    /**
     * The containsKey check gives the default only for missing keys; for example,
     * getBoolean("sound", true) on an empty store returns true, and after putBoolean("sound",
     * false) it returns false.
     */
    public boolean getBoolean(String key, boolean def) {
        if (!boolValues.containsKey(key))
            return def;

        return boolValues.get(key);
    }

    public float getFloat(String key, float def) {
        if (!floatValues.containsKey(key))
            return def;

        return floatValues.get(key);
    }

    public int getInt(String key, int def) {
        if (!intValues.containsKey(key))
            return def;

        return intValues.get(key);
    }

    public long getLong(String key, long def) {
        if (!longValues.containsKey(key))
            return def;

        return longValues.get(key);
    }

    public String getString(String key, String def) {
        if (!stringValues.containsKey(key))
            return def;

        return stringValues.get(key);
    }

    /**
     * Put methods overwrite any earlier value for the key, in that type's map only.
     */
    public void putBoolean(String key, boolean val) {
        boolValues.put(key, val);
    }

    public void putFloat(String key, float val) {
        floatValues.put(key, val);
    }

    public void putInt(String key, int val) {
        intValues.put(key, val);
    }

    public void putLong(String key, long val) {
        longValues.put(key, val);
    }

    public void putString(String key, String val) {
        stringValues.put(key, val);
    }

    @Override
    public String toString() {
        return "FlatKeeper{"
                + "bool:" + boolValues + ","
                + "long:" + longValues + ","
                + "float:" + floatValues + ","
                + "int:" + intValues + ","
                + "string:" + stringValues
                + "}";
    }
}

/*
 * Lazily created singleton that serves tuning values by string key from an in-memory map, filled
 * with fixed defaults the first time getInstance runs.
 */
package com.bradario.dungeon.debug;

import com.bradario.dungeon.progress.ValueProvider;
import com.bradario.dungeon.ads2.BitcoinVideoAd;
import com.bradario.dungeon.ads2.CrystalVideoAd;
import com.bradario.dungeon.ads2.EnterAdCounter;

import java.util.HashMap;

public class ValueStore implements ValueProvider {
    private static ValueStore instance;
    private HashMap<String, Object> values = new HashMap<>();

    public static ValueStore getInstance() {
        if (instance == null) {
            instance = new ValueStore();
            instance.loadDefaults();
        }
        return instance;
    }

    @Override
    public double readDouble(String id) {
        // The cast unboxes the stored object, so the key must hold a Double, such as the ad factor
        // keys; an Integer entry throws ClassCastException and a missing key throws
        // NullPointerException.
        return (double) values.get(id);
    }

    @Override
    public int readInt(String id) {
        // The same rule holds for ints: only Integer entries such as res_count or the
        // hash_purchase amounts read back without an exception.
        return (int) values.get(id);
    }

    public void loadDefaults() {
        values.put("res_count", 3);
        values.put("roulette_battle_count", 5);
        values.put(CrystalVideoAd.hashFactorKey, 1.0);
        values.put(BitcoinVideoAd.bitFactorKey, 1.0);
        values.put(EnterAdCounter.enterCountKey, 3);

        values.put("hash_purchase3", 10000);
        values.put("hash_purchase2", 2000);
        values.put("hash_purchase1", 600);
        values.put("hash_purchase0", 200);
        values.put("videoman_time", 300);
    }
}

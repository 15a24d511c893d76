/*
 * Holds the collector's persistent progress: level, banked points, pending points from the slots,
 * claimed stat rewards and the one reward waiting to be claimed. collect moves pending points into
 * storage and raises the level once storage reaches the capacity, which is startLevel plus level.
 * A reward is claimable while the level exceeds the number of claimed rewards by more than one.
 * SERIALIZER saves the values under preference keys; capacity is not saved.
 */
package com.bradario.dungeon.reward.collector;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.progress.Stat;
import com.bradario.dungeon.savedata.PrefKeys;
import com.bradario.dungeon.savedata.ValueSerializer;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

public class CollectorData {
    public static ValueSerializer<CollectorData> SERIALIZER = new ValueSerializer<CollectorData>() {
        @Override
        public CollectorData read(Kryo kryo, Input input, Class<CollectorData> type) {
            // Values are read into the serializer first; each getValue then receives the new
            // instance's initial value as its third argument.
            readValues(kryo, input);

            CollectorData data = new CollectorData();
            data.level = getValue(Integer.class, PrefKeys.COLL_LEVEL, data.level);
            data.collectedMaps = getValue(OrderedMap.class, PrefKeys.COLL_BONUS_STATS, data.collectedMaps);
            data.storedCount = getValue(Integer.class, PrefKeys.COLL_CURRENT_POINTS, data.storedCount);
            data.pendingReward = getValue(Stat.class, PrefKeys.COLL_STAT_MOD, data.pendingReward);

            // Capacity isn't persisted, so it is recomputed from the loaded level.
            data.afterLoad();
            return data;
        }

        @Override
        public void write(Kryo kryo, Output output, CollectorData data) {
            setValues(new OrderedMap<>());
            putValue(PrefKeys.COLL_LEVEL, data.level);
            putValue(PrefKeys.COLL_CURRENT_POINTS, data.storedCount);
            putValue(PrefKeys.COLL_BONUS_STATS, data.collectedMaps);
            putValue(PrefKeys.COLL_STAT_MOD, data.pendingReward);

            writeValues(kryo, output);
        }
    };
    /**
     * This is the pool that getOrCreateReward picks a random reward stat from.
     */
    private static Array<String> levelNames = new Array<>(
            new String[]{"ps_damage", "ps_hp", "ps_mp", "ps_defense"}
    );

    // base added to the level to get the capacity
    public int startLevel = 2;
    private int level = 1;
    private int storedCount = 0;
    /**
     * With the defaults this starts at 2 + 1 = 3.
     */
    private int capacity = startLevel + level;
    private int pendingCount = 0;
    /**
     * Each value maps one stat name to its copy; keys come from storePendingReward.
     */
    public OrderedMap<String, OrderedMap<String, Stat>> collectedMaps = new OrderedMap<>();
    private Stat pendingReward = null;

    public CollectorData() {

    }

    /**
     * At most one level is gained per call, and the excess carries over; stored 6 at capacity 3
     * becomes level 2 with stored 3 and capacity 4.
     */
    private void checkLevelUp() {
        if (isFull()) {
            level++;
            storedCount -= capacity;
            updateCapacity();
        }
    }

    private void afterLoad() {
        updateCapacity();
    }

    public void collect() {
        storedCount += pendingCount;
        pendingCount = 0;
        checkLevelUp();
    }

    public void addPending(int count) {
        pendingCount += count;
    }

    /**
     * Requires pendingReward to be set. Adding the map size to the key keeps repeated claims of
     * the same stat under different keys.
     */
    public void storePendingReward() {
        OrderedMap<String, Stat> map = new OrderedMap<>();
        Stat reward = Stat.copy(pendingReward);
        map.put(reward.name, reward);
        String key = "coll" + reward.name + collectedMaps.size;
        collectedMaps.put(key, map);
        pendingReward = null;
    }

    public int capacityForLevel(int level) {
        return startLevel + level;
    }

    public void updateCapacity() {
        capacity = capacityForLevel(level);
    }

    public int getStoredTotal() {
        return storedCount + pendingCount;
    }

    public int getLevel() {
        return level;
    }

    public int getPending() {
        return pendingCount;
    }

    public int getCapacity() {
        return capacity;
    }

    public Stat getOrCreateReward() {
        if (pendingReward == null) {
            // The stat is picked once and kept until it is stored or reset, so repeated calls
            // return the same reward.
            pendingReward = Stat.create(levelNames.random(), Stat.TYPE_FLAT, 1f, 0f, 0);
        }
        return pendingReward;
    }

    public boolean canUpgrade() {
        // With no rewards claimed, level 1 gives 0 and is false, while level 2 gives 2 and is
        // true; each claim lowers the difference by one.
        return level - collectedMaps.size > 1;
    }

    public boolean isFull() {
        return (storedCount + pendingCount >= capacity);
    }

    public void reset() {
        level = 1;
        storedCount = 0;
        updateCapacity();
        pendingReward = null;
        collectedMaps.clear();
        pendingCount = 0;
    }

    public void clearPending() {
        pendingCount = 0;
    }
}

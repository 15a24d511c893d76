/*
 * Tracks two play-time counters: seconds since the last claim, which can be reset, and total
 * seconds, which only grow. addSeconds advances both. SERIALIZER stores them under preference keys
 * and restores them.
 */
package com.bradario.dungeon.reward.time;

import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.savedata.PrefKeys;
import com.bradario.dungeon.savedata.ValueSerializer;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

public class TimeRewardData {
    public static ValueSerializer<TimeRewardData> SERIALIZER = new ValueSerializer<TimeRewardData>() {
        @Override
        public TimeRewardData read(Kryo kryo, Input input, Class<TimeRewardData> type) {
            readValues(kryo, input);

            TimeRewardData data = new TimeRewardData();
            // The fresh instance's zero values are passed as the fallback arguments.
            data.elapsedSeconds = getValue(Float.class, PrefKeys.TIME_REWARD_TIME, data.elapsedSeconds);
            data.totalSeconds = getValue(Float.class, PrefKeys.ALL_REWARD_TIME, data.totalSeconds);

            return data;
        }

        @Override
        public void write(Kryo kryo, Output output, TimeRewardData data) {
            setValues(new OrderedMap<>());
            putValue(PrefKeys.TIME_REWARD_TIME, data.elapsedSeconds);
            putValue(PrefKeys.ALL_REWARD_TIME, data.getTotalSeconds());

            writeValues(kryo, output);
        }
    };

    private float elapsedSeconds = 0;
    private float totalSeconds = 0;

    public TimeRewardData() {

    }

    public float getTotalSeconds() {
        return totalSeconds;
    }

    public float getElapsedSeconds() {
        return elapsedSeconds;
    }

    public void resetElapsed() {
        elapsedSeconds = 0;
    }

    public void addSeconds(float t) {
        // Both counters get the same delta, so total time is always at least the elapsed time.
        elapsedSeconds += t;
        totalSeconds += t;
    }
}

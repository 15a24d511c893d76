/*
 * Holds two seconds counters fed by the same frame deltas. currentTime is zeroed by the reward
 * controller when coins are collected, while allTime is a running total that nothing here resets.
 * The static serializer stores both as named entries in a map keyed by SaveKeys.
 */
package com.bradario.dungeon.test.timereward;

import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.test.saving.MySerializer;
import com.bradario.dungeon.test.saving.SaveKeys;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

public class TimeRewardModel {

    private float currentTime = 0;
    private float allTime = 0;

    public static MySerializer<TimeRewardModel> serializer = new MySerializer<TimeRewardModel>() {
        @Override
        public TimeRewardModel read(Kryo kryo, Input input, Class<TimeRewardModel> type) {
            // A fresh model supplies each field's default of 0, which is passed to getField as the
            // fallback.
            loadMap(kryo, input);

            Class<Float> floatCls = Float.class;
            TimeRewardModel model = new TimeRewardModel();

            model.currentTime = getField(floatCls, SaveKeys.current_reward_time, Float.valueOf(model.currentTime));
            model.allTime = getField(floatCls, SaveKeys.all_reward_time, Float.valueOf(model.allTime));
            return model;
        }

        @Override
        public void write(Kryo kryo, Output output, TimeRewardModel model) {
            setMap(new OrderedMap());

            // These keys must match the ones read above or the saved values are not picked up on
            // load.
            addToMap(SaveKeys.current_reward_time, model.currentTime);
            addToMap(SaveKeys.all_reward_time, model.getAllTime());

            saveMap(kryo, output);
        }
    };

    public float getAllTime() {
        return allTime;
    }

    public float getCurrentTime() {
        return currentTime;
    }

    public void resetCurrentTime() {
        currentTime = 0;
    }

    public void updateTime(float delta) {
        currentTime += delta;
        allTime += delta;
    }
}

/*
 * Holds the altar's offered items and the bookkeeping for its three-hour reset timer. Two
 * Timer.Listener fields feed it: one stores its tick value as elapsed, the other stores it as
 * startTime and pushes a formatted countdown to the single registered TimerListener; both forward
 * expiry. rebuildItems regenerates the offers either from up to three shuffled names the player
 * has raised or, with useBonusItems set, from the full item list. The serializer persists the
 * items, elapsed and the built flag under string keys.
 */
package com.bradario.dungeon.altar;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.data.defs.ItemLists;
import com.bradario.dungeon.hero.WeaponModel;
import com.bradario.dungeon.progress.GameData;
import com.bradario.dungeon.savedata.ValueSerializer;
import com.bradario.dungeon.util.TimeFormatter;
import com.bradario.dungeon.game.generator.ItemBuilder;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;
import common.time.Timer;

public class AltarState {

    public static class TimerListener {
        public void onTick(String formattedTime, long remainingMillis) { throw null; }
        public void onExpire() { throw null; }
    }

    private static int maxItems = 3;
    private static long resetPeriod = TimeFormatter.millisPerHour * 3L;
    /**
     * Weight table given to every item built in rebuildItems; it is static, so a change affects
     * all later builds.
     */
    public static OrderedMap<Integer, Float> weights = new OrderedMap<>();

    static {
        weights.put(1, 90f);
        weights.put(2, 10f);
    }

    public Array<WeaponModel> items = new Array<>();

    private long elapsed = 0;
    private long startTime = 0;

    public boolean built = false;
    public boolean useBonusItems = false;

    private GameData game;
    private TimerListener listener;

    private Timer.Listener expireListener = new Timer.Listener() {
        public void onExpire() {
            notifyExpired();
        }

        public void onTick(long time) {
            elapsed = time;
        }
    };
    private Timer.Listener tickListener = new Timer.Listener() {
        public void onExpire() {
            notifyExpired();
        }

        public void onTick(long time) {
            startTime = time;
            notifyTime();
        }
    };

    /**
     * Copies game.raisedItems so the shuffle leaves the source untouched, then keeps at most
     * maxItems names; fewer raised names give fewer offers, and none gives an empty list. setGame
     * must have been called first.
     */
    private Array<String> pickRandomItemNames() {
        Array<String> ids = new Array<>(game.raisedItems);
        ids.shuffle();
        if (ids.size > maxItems) ids.setSize(maxItems);
        return ids;
    }

    /**
     * Remaining time is the reset period minus the gap between startTime and elapsed. Example: a 1
     * h gap leaves 2 h; advance(-30) lowers elapsed by 30 minutes, widening the gap to 1.5 h and
     * leaving 1.5 h.
     */
    private long remainingMillis() {
        long dif = startTime - elapsed;
        return resetPeriod - dif;
    }

    private String formatRemaining() {
        return TimeFormatter.formatElapsed(remainingMillis());
    }

    public void advance(float m) {
        elapsed += m * TimeFormatter.millisPerMinute;
    }

    public boolean isExpired() {
        return remainingMillis() < 0;
    }

    public void rebuildItems() {
        // Marks the offers as unseen, which turns on the shop alarm dot.
        built = true;
        items.clear();
        Array<String> ids;

        if (useBonusItems) ids = ItemLists.getAllItems();
        else ids = pickRandomItemNames();

        for (String id : ids) {
            ItemBuilder.Spec builder = ItemBuilder.create();
            builder.setId(id);
            builder.setWeights(weights);
            WeaponModel item = builder.build();
            items.add(item);
        }
    }

    public boolean hasItems() {
        return items.size > 0;
    }

    public void setGame(GameData game) {
        this.game = game;
    }

    public void notifyTime() {
        if (listener != null) {
            listener.onTick(formatRemaining(), remainingMillis());
        }
    }

    public void notifyExpired() {
        if (listener != null) {
            listener.onExpire();
        }
    }

    public void rebuild() {
        rebuildItems();
    }

    public void setListener(TimerListener listener) {
        this.listener = listener;
    }

    public void removeTickListener() {
        Timer.remove(tickListener);
    }

    public void removeExpireListener() {
        Timer.remove(expireListener);
    }

    public static ValueSerializer<AltarState> serializer = new ValueSerializer<AltarState>() {
        @Override
        public AltarState read(Kryo kryo, Input input, Class<AltarState> aClass) {
            readValues(kryo, input);

            // Only the three stored keys are restored; startTime, useBonusItems, game and the
            // listener keep their defaults, so setGame and setListener must be called on the
            // loaded object.
            AltarState data = new AltarState();
            data.items = getValue(Array.class, "THINGS", data.items);
            data.elapsed = getValue(Long.class, "MAIN_SHOP_LAST_RESET_TIME", 999999999);
            data.built = getValue(Boolean.class, "show_alarm_key", data.built);
            return data;
        }

        @Override
        public void write(Kryo kryo, Output output, AltarState state) {
            // Each write builds a new ordered map that holds exactly the three keys that read
            // restores.
            setValues(new OrderedMap<String, Object>());
            putValue("THINGS", state.items);
            putValue("MAIN_SHOP_LAST_RESET_TIME", state.elapsed);
            putValue("show_alarm_key", state.built);
            writeValues(kryo, output);
        }
    };
}

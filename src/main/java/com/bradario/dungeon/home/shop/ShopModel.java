/*
 * Holds the shop stock and the timing of its periodic regeneration, and serializes stock, last
 * reset time and alarm flag through a keyed map. Times arrive asynchronously from GoogleTime:
 * successful responses fill currentTimeMs or lastResetTimeMs, and the current-time response also
 * notifies the single Listener, while failures report no internet. The time left is the reset
 * interval minus the time since the last reset, and canReset turns true once it drops below zero.
 * generateNewItems fills the stock either from every item id or from a shuffled subset of the game
 * manager's raised items, which requires init to have run.
 */
package com.bradario.dungeon.home.shop;

import com.network.GoogleTime;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.common.CalendarUtils;
import com.bradario.dungeon.common.DarkTime;
import com.bradario.dungeon.db.data.ItemsData;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.model.ThingModel;
import com.bradario.dungeon.test.saving.MySerializer;
import com.bradario.dungeon.test.thinggenerator.ThingGenerator;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

import java.util.concurrent.TimeUnit;

public class ShopModel {
    /**
     * Reset interval: three hours in milliseconds.
     */
    private static long TIME_TO_RESET = CalendarUtils.ONE_HOUR_IN_MS * 3;
    private static final String MAIN_SHOP_LAST_RESET_TIME = "MAIN_SHOP_LAST_RESET_TIME";
    private static final String THINGS = "THINGS";
    private static final String show_alarm_key = "show_alarm_key";
    private static int MAX_SHOW_ITEMS = 3;
    /**
     * Grade weights handed to ThingGenerator for every generated item: 90 for grade 1 and 10 for
     * grade 2.
     */
    public static OrderedMap GRADE_CHANCES = new OrderedMap();

    static {
        GRADE_CHANCES.put(1, 90f);
        GRADE_CHANCES.put(2, 10f);
    }


    public static MySerializer<ShopModel> serializer = new MySerializer<ShopModel>() {

        @Override
        public void write(Kryo kryo, Output output, ShopModel obj) {
            setMap(new OrderedMap());
            addToMap(THINGS, obj.items);
            addToMap(MAIN_SHOP_LAST_RESET_TIME, obj.lastResetTimeMs);
            addToMap(show_alarm_key, obj.needShowAlarm);

            saveMap(kryo, output);
        }

        @Override
        public ShopModel read(Kryo kryo, Input input, Class<ShopModel> type) {
            loadMap(kryo, input);
            ShopModel result = new ShopModel();

            // A missing key falls back to the default of the freshly built model, except the reset
            // time, which has its own fallback.
            result.items = getField(Array.class, THINGS, result.items);
            result.lastResetTimeMs = getField(Long.class, MAIN_SHOP_LAST_RESET_TIME, 999999999);
            result.needShowAlarm = getField(Boolean.class, show_alarm_key, result.needShowAlarm);

            return result;
        }
    };
    private GameManager gameManager;

    public Array<ThingModel> items = new Array<>();
    private Listener listener;
    private long lastResetTimeMs = 0;
    private long currentTimeMs = 0;

    public boolean needShowAlarm = false;
    public boolean showAllItems = false;

    /**
     * Replaces the provisional reset time set by updateLastResetTime with the fetched value; on
     * failure the provisional value stays.
     */
    private GoogleTime.Response lastResetTimeResponse = new GoogleTime.Response() {
        @Override
        public void completed(long result) {
            lastResetTimeMs = result;
        }

        @Override
        public void failed() {
            onNoInternet();
        }
    };

    private GoogleTime.Response currentTimeResponse = new GoogleTime.Response() {
        @Override
        public void completed(long result) {
            currentTimeMs = result;
            onCurrentTimeUpdate();
        }

        @Override
        public void failed() {
            onNoInternet();
        }
    };

    private Array<String> getRandomItems() {
        // Working on a copy keeps the shuffle and truncation from altering the game manager's
        // array.
        Array<String> result = new Array<>(gameManager.raisedItems);
        result.shuffle();
        // At most MAX_SHOW_ITEMS ids are kept; with fewer raised items the shop simply holds
        // fewer.
        if (result.size > MAX_SHOW_ITEMS) {
            result.setSize(MAX_SHOW_ITEMS);
        }
        return result;
    }

    /**
     * Example: with the three-hour interval and one hour passed since the last reset, this returns
     * two hours in ms; it turns negative once more than three hours have passed.
     */
    private long getTimeToNextReset() {
        long pastTime = currentTimeMs - lastResetTimeMs;
        return TIME_TO_RESET - pastTime;
    }

    private String reprTimeToNextReset() {
        return CalendarUtils.timeToStringHMS(getTimeToNextReset());
    }

    public void addToLastResetTime(float val) {
        // val is scaled by CalendarUtils.ONE_MINUTE_IN_MS, so it is taken in minutes; negative
        // values make the next reset come sooner.
        lastResetTimeMs += CalendarUtils.ONE_MINUTE_IN_MS * val;
    }

    public boolean canReset() {
        // Strictly below zero, so a remaining time of exactly zero does not yet allow a reset.
        return getTimeToNextReset() < 0;
    }

    public void generateNewItems() {
        // Every generation raises the alarm flag, whether it came from the timer, the open-all
        // button or an empty shop on show.
        needShowAlarm = true;
        items.clear();
        Array<String> loot = showAllItems ? ItemsData.getAllItems() : getRandomItems();
        for (String item : loot) {
            ThingModel newThing = ThingGenerator.create()
                    .Id(item)
                    .GradeChances(GRADE_CHANCES)
                    .build();
            items.add(newThing);
        }
    }

    /**
     * Splits the remaining time into whole hours and leftover minutes; for 2 h 45 min 30 s this
     * gives hours 2 and minutes 45, with the seconds dropped.
     */
    public DarkTime getTimeFromAlarm() {
        long ms = getTimeToNextReset();
        int hours = (int) TimeUnit.MILLISECONDS.toHours(ms);
        int minutes = (int) (TimeUnit.MILLISECONDS.toMinutes(ms) % TimeUnit.HOURS.toMinutes(1));
        return new DarkTime(hours, minutes);
    }

    public boolean hasItems() {
        return items.size > 0;
    }

    public void init(GameManager gameManager) {
        this.gameManager = gameManager;
    }


    public void onCurrentTimeUpdate() {
        if (listener != null) {
            // Sends both the formatted text and the raw milliseconds; without a listener the
            // update is dropped.
            listener.onCurrentTimeUpdate(reprTimeToNextReset(), getTimeToNextReset());
        }
    }

    public void onNoInternet() {
        if (listener != null) {
            listener.onNoInternet();
        }
    }

    /**
     * regenerates the shop items
     */
    public void reset() {
        generateNewItems();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void updateCurrentTime() {
        GoogleTime.get(currentTimeResponse);
    }


    public void updateLastResetTime() {
        // The last known current time is used right away so canReset turns false before the
        // asynchronous fetch returns.
        lastResetTimeMs = currentTimeMs;
        GoogleTime.get(lastResetTimeResponse);
    }

    /**
     * Base class with empty callbacks, so a listener overrides only the events it needs.
     */
    public static class Listener {
        public void onCurrentTimeUpdate(String str, long ms) {
        }

        public void onNoInternet() {
        }

        public void onReset() {
        }
    }
}

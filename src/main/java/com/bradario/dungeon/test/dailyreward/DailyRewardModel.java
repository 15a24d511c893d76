/*
 * Holds the weekly reward streak: the index of the next reward, the login day a reward was last
 * claimed on, the day reported by the time service, and the seven reward cards.
 * updateCurrentLoginDay asks GoogleTime for the time asynchronously and passes the result or the
 * failure to a single listener. canGiveReward and needResetWeek compare the login days, and
 * takeReward moves the streak forward. Only lastLoginDay, currentDay and rewardTaken are saved, so
 * init must attach the GameManager and build the rewards before takeReward is used.
 */
package com.bradario.dungeon.test.dailyreward;

import com.network.GoogleTime;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.balance.Balance;
import com.bradario.dungeon.common.CalendarUtils;
import com.bradario.dungeon.common.DarkTime;
import com.bradario.dungeon.customcards.CardFabric;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.saving.MySerializer;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

import java.util.Calendar;

import game.deck.Card;

public class DailyRewardModel {
    private static final String LAST_LOGIN_DAY = "LAST_LOGIN_DAY";
    private static final String OPENED_REWARDS_COUNT = "OPENED_REWARDS_COUNT";
    private static final String REWARD_TAKEN = "REWARD_TAKEN";

    /**
     * Equal to the number of rewards built in generateRewardsList; currentDay reaching it forces a
     * week reset.
     */
    public final int MAX_DAYS = 7;

    /**
     * Index into rewards of the card to claim next, which is also the count already claimed this
     * week.
     */
    public int currentDay = 0;
    /**
     * Starts at -1 so that the first fetched login day always differs and canGiveReward is true.
     */
    public int lastLoginDay = -1;
    public int currentLoginDay = 0;
    public boolean rewardTaken = false;
    public Array<Card> rewards = new Array<>();
    protected GameManager gameManager;
    private Listener listener;
    private GoogleTime.Response currentLoginDayResponse = new GoogleTime.Response() {
        @Override
        public void completed(long mls) {
            // Shifted down by one from CalendarUtils.getDay; the same shift applies to every
            // stored day, so only differences between days matter.
            currentLoginDay = CalendarUtils.getDay(mls) - 1;
            onCurrentLoginDayUpdate();
        }

        @Override
        public void failed() {
            onNoInternet();
        }
    };
    private void generateRewardsList() {
        // The factor is cast to long, dropping any fraction; a factor of 2 gives 2000 and 20 on
        // days 1 and 2. The last card is not scaled.
        long difficult = (long) Balance.getRewardKoef();
        rewards.clear();
        rewards.add(CardFabric.MaterialCard("bitcoin", 1000L * difficult));
        rewards.add(CardFabric.MaterialCard("hash", 10L * difficult));

        rewards.add(CardFabric.MaterialCard("bitcoin", 3000L * difficult));
        rewards.add(CardFabric.MaterialCard("hash", 30L * difficult));

        rewards.add(CardFabric.MaterialCard("bitcoin", 6000L * difficult));
        rewards.add(CardFabric.MaterialCard("hash", 60L * difficult));

        rewards.add(CardFabric.ChestKeyCard("rare_key", 1L));
    }

    private void onCurrentLoginDayUpdate() {
        if (listener != null) listener.onCurrentLoginDayUpdate(currentLoginDay);
    }

    private void onNoInternet() {
        if (listener != null) listener.onNoInternet();
    }

    public boolean canGiveReward() {
        // With lastLoginDay at its initial -1, any fetched day qualifies.
        return currentLoginDay != lastLoginDay;
    }

    public DarkTime getNotificationTime() {
        Calendar calendar = Calendar.getInstance();
        // Thirty-six minus the current hour reaches the noon hour of the next day: at 10:00 it
        // gives 26 hours.
        int hours = 36 - calendar.get(Calendar.HOUR_OF_DAY);
        return new DarkTime(hours, 1);
    }

    public void init(GameManager gameManager) {
        this.gameManager = gameManager;
        generateRewardsList();
    }

    public boolean needResetWeek() {
        boolean needResetWeek = currentDay >= MAX_DAYS;
        // A gap of more than one day breaks the streak: last day 5 and current 7 gives 2, a reset;
        // current 6 gives 1, no reset.
        boolean afwLoginAfter = currentLoginDay - lastLoginDay > 1;
        return needResetWeek || afwLoginAfter;
    }

    public void resetWeek() {
        // lastLoginDay is kept, so whether a reward is due still depends on the date alone.
        currentDay = 0;
        rewardTaken = false;
        generateRewardsList();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Needs init to have set gameManager. Raising currentDay moves the OPENED slot to the next
     * reward.
     */
    public void takeReward(Card card) {
        gameManager.deck.addCards(card);
        rewardTaken = true;
        currentDay++;
    }

    public String toString() {
        return "DailyRewardModel{" +
                "MAX_DAYS=" + MAX_DAYS +
                ", currentDay=" + currentDay +
                ", lastLoginDay=" + lastLoginDay +
                ", currentLoginDay=" + currentLoginDay +
                ", rewards=" + rewards +
                '}';
    }

    public void updateCurrenLoginDayDebug() {
        // Pretends the next day has come, so a reward is due and the gap is exactly one, with no
        // reset unless the week is complete.
        currentLoginDay = lastLoginDay + 1;
    }

    public void updateCurrentLoginDay() {
        // Returns at once; the result arrives later through currentLoginDayResponse.
        GoogleTime.get(currentLoginDayResponse);
    }

    public void updateLastLoginDay() {
        lastLoginDay = currentLoginDay;
    }

    /**
     * Empty defaults let the single listener override only the callbacks it needs.
     */
    public static class Listener {
        public void onCurrentLoginDayUpdate(int currentLoginDay) {

        }

        public void onNoInternet() {
        }
    }



    /**
     * The keys in read and write must match. A missing key keeps the default -1, 0 or false. The
     * loaded model has no gameManager and no rewards until init.
     */
    public static MySerializer<DailyRewardModel> serializer = new MySerializer<DailyRewardModel>() {
        @Override
        public DailyRewardModel read(Kryo kryo, Input input, Class<DailyRewardModel> type) {
            // The stored map must be loaded before any getField call reads from it.
            loadMap(kryo, input);
            DailyRewardModel model = new DailyRewardModel();
            model.lastLoginDay = getField(Integer.class, LAST_LOGIN_DAY, model.lastLoginDay);
            model.currentDay = getField(Integer.class, OPENED_REWARDS_COUNT, model.currentDay);
            model.rewardTaken = getField(Boolean.class, REWARD_TAKEN, model.rewardTaken);
            return model;
        }

        @Override
        public void write(Kryo kryo, Output output, DailyRewardModel model) {
            setMap(new OrderedMap());
            addToMap(LAST_LOGIN_DAY, model.lastLoginDay);
            addToMap(OPENED_REWARDS_COUNT, model.currentDay);
            addToMap(REWARD_TAKEN, model.rewardTaken);
            saveMap(kryo, output);
        }
    };

}

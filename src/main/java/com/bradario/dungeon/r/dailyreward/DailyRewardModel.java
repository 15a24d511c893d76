/*
 * Holds the seven-day login reward streak: how many rewards are claimed, the last committed day,
 * the current day and the built list of reward cards. The current day comes from a TimeService
 * listener registered by subscribe(), or is set by prepareNextDay(). Day changes and load failures
 * are passed on to one Listener. attach() must come before claimReward(), since claiming adds the
 * card to the attached GameData deck. The serializer saves only the streak fields; the rewards are
 * rebuilt by attach() and reset().
 */
package com.bradario.dungeon.r.dailyreward;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.balance.GameBalance;
import com.bradario.dungeon.progress.GameData;
import com.bradario.dungeon.savedata.ValueSerializer;
import com.bradario.dungeon.items.ItemFactory;
import com.bradario.dungeon.util.HmsTime;
import com.bradario.dungeon.util.TimeFormatter;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;
import game.cards.model.Card;
import common.time.TimeService;

import java.util.Calendar;

/**
 * Модель дневных наград
 */
public class DailyRewardModel {
    public int openedRewardsCount = 0;
    /**
     * Zero-based day of month of the last claimed reward; -1 means none yet, so any day received
     * from the listener differs from it.
     */
    public int lastLoginDay = -1;
    /**
     * Zero-based day of month from the time listener; it is not serialized, so after loading it
     * stays 0 until a day change or prepareNextDay().
     */
    public int currentLoginDay = 0;
    public boolean rewardTaken = false;
    public static ValueSerializer<DailyRewardModel> serializer = new ValueSerializer<DailyRewardModel>() {

        @Override
        public DailyRewardModel read(Kryo kryo, Input input, Class<DailyRewardModel> type) {
            // Any field missing from the saved map keeps the default of the fresh model below,
            // which is passed as the fallback.
            readValues(kryo, input);

            DailyRewardModel model = new DailyRewardModel();
            model.lastLoginDay = getValue(Integer.class, "LAST_LOGIN_DAY", model.lastLoginDay);
            model.openedRewardsCount = getValue(Integer.class, "OPENED_REWARDS_COUNT", model.openedRewardsCount);
            model.rewardTaken = getValue(Boolean.class, "REWARD_TAKEN", model.rewardTaken);
            return model;
        }

        @Override
        public void write(Kryo kryo, Output output, DailyRewardModel model) {
            setValues(new OrderedMap<>());

            putValue("LAST_LOGIN_DAY", model.lastLoginDay);
            putValue("OPENED_REWARDS_COUNT", model.openedRewardsCount);
            putValue("REWARD_TAKEN", model.rewardTaken);
            writeValues(kryo, output);
        }
    };
    public Array<Card> rewards = new Array<>();
    protected GameData view;
    private Listener listener;
    private TimeService.Listener loginListener = new TimeService.Listener() {
        @Override
        public void onLoadFailed() {
            notifyLoadFailed();
        }

        @Override
        public void onDayChanged(long l) {
            // dayOfMonth is reduced by one, so the 5th becomes 4, on the same zero-based scale as
            // lastLoginDay.
            currentLoginDay = TimeFormatter.dayOfMonth(l) - 1;
            notifyDayChanged();
        }
    };

    /**
     * Fills seven cards in day order, index i being day i+1, with amounts scaled by the growth
     * rate truncated to a whole number; a rate of 2.7 becomes 2, so the first day gives 2000
     * bitcoin. Seven is also the count at which needsReset() restarts the streak.
     */
    private void buildRewards() {
        long g = (long) GameBalance.defaultGrowthRate();
        rewards.clear();
        rewards.add(ItemFactory.createMaterial("bitcoin", 1000 * g));
        rewards.add(ItemFactory.createMaterial("hash", 10 * g));

        rewards.add(ItemFactory.createMaterial("bitcoin", 3000 * g));
        rewards.add(ItemFactory.createMaterial("hash", 30 * g));

        rewards.add(ItemFactory.createMaterial("bitcoin", 6000 * g));
        rewards.add(ItemFactory.createMaterial("hash", 60 * g));

        rewards.add(ItemFactory.chestKey("rare_key", 1));
    }

    private void notifyDayChanged() {
        if (listener != null) {
            listener.onDayChanged(currentLoginDay);
        }
    }

    private void notifyLoadFailed() {
        if (listener != null) {
            listener.onLoadFailed();
        }
    }

    public boolean hasNewDay() {
        return currentLoginDay != lastLoginDay;
    }

    public HmsTime getTimeLeft() {
        int passedHours = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int hoursLeft = 36 - passedHours;
        return new HmsTime(hoursLeft, 1);
    }

    public void attach(GameData view) {
        this.view = view;
        buildRewards();
    }

    public boolean needsReset() {
        // The streak restarts after all seven rewards are claimed, or when more than one day has
        // passed since the last claim: last 4 and current 6 give a gap of 2. Days are days of the
        // month, so a move from 30 to 0 gives a negative gap and does not count as a skip.
        boolean maxDayTaken = openedRewardsCount >= 7;
        boolean skipDay = currentLoginDay - lastLoginDay > 1;
        return maxDayTaken || skipDay;
    }


    public void reset() {
        openedRewardsCount = 0;
        rewardTaken = false;
        buildRewards();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Adds the card to the deck and advances the streak; commitDay() must follow so that
     * hasNewDay() turns false.
     */
    public void claimReward(Card card) {
        view.deck.add(card);
        rewardTaken = true;
        openedRewardsCount++;
    }

    public void prepareNextDay() {
        // Moves one day forward without the time service.
        currentLoginDay = lastLoginDay + 1;
    }

    public void subscribe() {
        TimeService.subscribe(loginListener);
    }

    public void commitDay() {
        lastLoginDay = currentLoginDay;
    }

    @Override
    public String toString() {
        return "DailyRewardModel{" + "MAX_DAYS=7" + ", currentDay=" + openedRewardsCount + ", lastLoginDay=" + lastLoginDay + ", currentLoginDay=" + currentLoginDay + ", rewards=" + rewards + '}';
    }

    public static class Listener {
        public void onDayChanged(int currentDay) {
            throw null;
        }

        public void onLoadFailed() {
            throw null;
        }
    }
}

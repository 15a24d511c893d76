/*
 * Connects the daily reward model to its panel. attach() binds the view and registers for model
 * callbacks. show() then redraws the days and waits for a day change, which comes from the time
 * service or, in debug builds, from moving the model one day forward. A day change enables
 * claiming, resets the streak if needed and offers the take button; a load failure redraws the
 * days and asks for internet.
 */
package com.bradario.dungeon.r.dailyreward;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.debug.Config;
import com.bradario.dungeon.progress.GameData;
import com.bradario.dungeon.ui.menu.MainHud;
import com.bradario.dungeon.alarm.AlarmDots;
import game.cards.model.Card;

/**
 * управляет окном со списком получаемых наград
 */
public class DailyRewardPresenter {
    public DailyRewardView view;
    private DailyRewardModel model = GameData.getInstance().dailyReward;
    private DailyRewardModel.Listener modelListener = new DailyRewardModel.Listener() {
        @Override
        public void onDayChanged(int currentDay) {
            DailyRewardPresenter.this.onDayChanged();
        }

        @Override
        public void onLoadFailed() {
            DailyRewardPresenter.this.onLoadFailed();
        }
    };
    /**
     * Clicks are ignored until a day change arrives after show().
     */
    private boolean active = false;

    private void onDayChanged() {
        active = true;
        // The reset comes first so that the days rebuilt below reflect a zero count.
        if (model.needsReset()) {
            model.reset();
        }

        if (model.hasNewDay()) {
            model.rewardTaken = false;
            rebuildDays();
            view.showTakeButton();
        }
    }

    private void onLoadFailed() {
        rebuildDays();
        if (!model.rewardTaken) {
            view.showNeedInternet();
        }
    }

    private void rebuildDays() {
        // Old click listeners are removed, so the button claims only the card of the currently
        // open day.
        view.takeButton.clearListeners();
        view.rewardTable.clear();
        for (int i = 0; i < model.rewards.size; i++) {
            Card card = model.rewards.get(i);
            DayState state = getDayState(i, model.openedRewardsCount, model.rewardTaken);
            DayCell cell = new DayCell(card, i + 1);
            cell.setState(card, state);
            if (!model.rewardTaken && state == DayState.OPENED) {
                view.takeButton.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        onRewardClicked(card);
                    }
                });
            }
            view.rewardTable.add(cell);
        }
    }

    private void onRewardClicked(Card card) {
        if (!active) return;

        model.claimReward(card);
        // Committing the day makes hasNewDay() false, so the same day cannot be claimed again.
        model.commitDay();
        MainHud.getInstance().resourceBar.add(card);
        view.hide();
    }

    public void show() {
        rebuildDays();
        active = false;

        if (Config.debugEnabled) {
            model.prepareNextDay();
            onDayChanged();
        } else {
            model.subscribe();
        }
    }

    public DayState getDayState(int currentDay, int maxDays, boolean rewardTaken) {
        // With a count of 2, indices 0 and 1 are COMPLETED, 2 is OPENED and 3 to 6 are SOON.
        if (currentDay < maxDays) {
            return DayState.COMPLETED;
        } else if (currentDay == maxDays) {
            return DayState.OPENED;
        } else {
            return DayState.SOON;
        }
    }

    public void attach(DailyRewardView view) {
        this.view = view;
        model.setListener(modelListener);
        // The alert dot marks a reward that is not yet claimed.
        if (!model.rewardTaken) {
            AlarmDots.showDotForActor("daily_reward");
        }
    }
}

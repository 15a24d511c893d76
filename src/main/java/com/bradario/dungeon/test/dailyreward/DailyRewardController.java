/*
 * Runs the daily reward window. checkForNewDay fills the reward table, then asks the model for the
 * current login day, or fakes it when Engine.isAdmin is set, and the model's listener sends the
 * answer to either the no-internet path or the reward path. On success it resets the week if
 * needed and, when today differs from the last claimed day, shows the take button wired to the
 * OPENED reward's card. init must be called with the view before checkForNewDay, since every path
 * uses dailyRewardView directly.
 */
package com.bradario.dungeon.test.dailyreward;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.engine.Engine;
import com.bradario.dungeon.home.mainmenu.MainMenuController;
import com.bradario.dungeon.home.mainmenu.alarm.AlarmController;
import com.bradario.dungeon.test.GameManager;

import game.deck.Card;

/** Этот класс управляет окном со всеми наградами. */
public class DailyRewardController {

    public DailyRewardView dailyRewardView;
    private DailyRewardModel model;
    /**
     * Set on the model in init. A day update counts as a successful check; the new day is read
     * back from the model, not from the argument.
     */
    private DailyRewardModel.Listener dailyRewardListener = new DailyRewardModel.Listener() {

        @Override
        public void onNoInternet() {
            onNoInternetResponse();
        }

        @Override
        public void onCurrentLoginDayUpdate(int currentLoginDay) {
            onHasInternetResponse();
        }
    };

    /**
     * Makes takeRewardCallback ignore clicks until a time response has arrived; cleared at the
     * start of each checkForNewDay.
     */
    private boolean checkRequestCompleted = false;

    public DailyRewardController() {
        model = GameManager.getInstance().dailyRewardModel;
    }

    private void onHasInternetResponse() {
        checkRequestCompleted = true;
        // The reset must come before preFillUI so the table is rebuilt with currentDay 0 and a
        // fresh reward list.
        if (model.needResetWeek()) model.resetWeek();
        if (model.canGiveReward()) {
            // Cleared before preFillUI, which only attaches the take listener while rewardTaken is
            // false.
            model.rewardTaken = false;
            preFillUI();
            dailyRewardView.showTakeReward();
        }
    }

    private void onNoInternetResponse() {
        preFillUI();
        // The table is refreshed either way, but the window only opens when today's reward has not
        // been taken.
        if (!model.rewardTaken) dailyRewardView.showNoInternet();
    }

    private void preFillUI() {
        // Old handlers are removed so repeated calls don't stack several take actions on the one
        // button.
        dailyRewardView.takeButton.clearListeners();
        dailyRewardView.rewardTable.clear();
        for (int i = 0; i < model.rewards.size; i++) {
            Card card = model.rewards.get(i);
            // The zero-based index is compared with currentDay: with currentDay 2, indexes 0 and 1
            // are COMPLETED, 2 is OPENED and 3 to 6 are SOON, shown as days 1 to 7.
            DailyRewardState state = getRewardState(i, model.currentDay, model.rewardTaken);
            RewardView rewardView = new RewardView(card, i + 1);
            rewardView.update(card, state);
            if (!model.rewardTaken) {
                if (state == DailyRewardState.OPENED) {
                    dailyRewardView.takeButton.addListener(new ClickListener() {
                        @Override
                        public void clicked(InputEvent event, float x, float y) {
                            takeRewardCallback(card);
                        }
                    });
                }
            }
            dailyRewardView.rewardTable.add(rewardView);
        }
    }

    private void takeRewardCallback(Card card) {
        if (checkRequestCompleted) {
            model.takeReward(card);
            // Storing today as lastLoginDay makes canGiveReward false until the login day changes.
            model.updateLastLoginDay();
            MainMenuController.ins().rewardController.show(card);
            dailyRewardView.hide();
        }
    }

    public void checkForNewDay() {
        preFillUI();
        checkRequestCompleted = false;

        // In admin mode the day is set to lastLoginDay + 1 and handled at once, with no network
        // call.
        if (Engine.isAdmin) {
            model.updateCurrenLoginDayDebug();
            onHasInternetResponse();
            return;
        }

        model.updateCurrentLoginDay();
    }

    public DailyRewardState getRewardState(int day, int currentDay, boolean rewardTaken) {
        if (day < currentDay) {
            return DailyRewardState.COMPLETED;
        } else if (day == currentDay) {
            return DailyRewardState.OPENED;
        } else {
            return DailyRewardState.SOON;
        }

    }

    public void init(DailyRewardView dailyRewardView) {
        this.dailyRewardView = dailyRewardView;
        model.setListener(dailyRewardListener);
        // An alarm is set for the daily reward tag while the current reward is still unclaimed.
        if (!model.rewardTaken) {
            AlarmController.setAlarmForTag("daily_reward");
        }

    }
}

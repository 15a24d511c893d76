/*
 * Accrues idle-time coins and lets the player collect them from a window. Each frame, update
 * advances the shared TimeRewardModel and sets or clears the "time_reward_btn" alarm. Only while
 * the window is visible does it turn the model's current time into a coin reward, show it as a
 * card and refresh the button and labels. Collecting adds the coins through GameManager, zeroes
 * the reward and the model's current time, then opens the main menu's reward display. init must
 * run first, since it wires the collect button.
 */
package com.bradario.dungeon.test.timereward;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.common.CalendarUtils;
import com.bradario.dungeon.customcards.CardFabric;
import com.bradario.dungeon.home.mainmenu.MainMenuController;
import com.bradario.dungeon.home.mainmenu.alarm.AlarmController;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.saving.SaveKeys;
import com.bradario.dungeon.test.translation.Tr;
import game.deck.Card;
import com.bradario.cards.ui.CardItemView;

public class TimeRewardController {
    public TimeRewardWindow window;
    private GameManager gameManager;
    private TimeRewardModel timeRewardModel;
    /**
     * Reward rate: at 1 coin per second, 90.6 accrued seconds yield 90 coins.
     */
    private int COINS_PER_SEC = 1;
    /**
     * Alarm threshold in coins; divided by COINS_PER_SEC it becomes 500 seconds of accrued time.
     */
    private int COINS_FOR_ALARM = 500;

    private long reward = 0;

    private Card coinRewardCard;

    {
        window = new TimeRewardWindow();
        gameManager = GameManager.getInstance();
        timeRewardModel = gameManager.timeRewardModel;

        coinRewardCard = CardFabric.MaterialCard("bitcoin", 0L);
    }

    public void init() {
        // Old listeners are cleared so calling init again does not stack a second payout handler
        // on the button.
        window.getRewardBtn.clearListeners();
        window.getRewardBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                gameManager.addCoinsWithLimit(reward);
                reward = 0;
                timeRewardModel.resetCurrentTime();
                MainMenuController.ins().rewardController.clear().addCards(coinRewardCard).show();
            }
        });

        window.revenueLabel.setText(COINS_PER_SEC + " / " + Tr.get("second"));
    }

    public void show() {
        window.show();
    }

    public void update(float deltaTime) {
        // Time accrues every frame even while the window is hidden; only the reward calculation
        // and display wait for visibility.
        updateSessionTime(deltaTime);
        if (window.isVisible()) {
            calcRewardCoins();
            updateUI();
        }
    }

    private void calcRewardCoins() {
        // Fractional seconds are dropped before multiplying, so 12.9 seconds count as 12.
        long time = (int) timeRewardModel.getCurrentTime();
        reward = COINS_PER_SEC * time;

        coinRewardCard.setCount((int) reward);

        // The table is emptied first so each frame shows one card view rather than a growing pile.
        window.rewardTable.clear();
        window.rewardTable.add(new CardItemView(coinRewardCard));
    }

    private void checkAlarms() {
        if (timeRewardModel.getCurrentTime() >= COINS_FOR_ALARM / COINS_PER_SEC) {
            AlarmController.setAlarmForTag("time_reward_btn");
        } else {
            AlarmController.removeAlarmWithTag("time_reward_btn");
        }
    }

    private void updateSessionTime(float delta) {
        timeRewardModel.updateTime(delta);
        checkAlarms();
    }

    private void updateUI() {
        // The button stays disabled until at least one whole second has accrued.
        window.getRewardBtn.setEnabled(reward > 0);
        window.timeLabel.setText(Tr.get(SaveKeys.all_reward_time) + CalendarUtils.timeSecToStringHMS((long) timeRewardModel.getAllTime()));
    }
}

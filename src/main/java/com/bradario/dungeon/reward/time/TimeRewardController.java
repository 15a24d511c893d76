/*
 * Turns play time into a bitcoin reward. Each act call adds delta seconds to the shared
 * TimeRewardData and toggles the alarm dot. While the view is visible, it also recomputes the
 * claimable amount as level times whole elapsed seconds and refreshes the labels. Taking the
 * reward adds the coins, zeroes elapsed time and shows the card in the reward panel.
 */
package com.bradario.dungeon.reward.time;

import game.cards.model.Card;
import cards.core.model.view.CardActor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.items.ItemFactory;
import com.bradario.dungeon.progress.GameData;
import com.bradario.dungeon.locale.Translator;
import com.bradario.dungeon.rewardui.RewardPanelController;
import com.bradario.dungeon.savedata.PrefKeys;
import com.bradario.dungeon.ui.menu.MainHud;
import com.bradario.dungeon.alarm.AlarmDots;
import com.bradario.dungeon.util.TimeFormatter;

public class TimeRewardController {
    public TimeRewardView view = new TimeRewardView();
    private GameData player = GameData.getInstance();
    private TimeRewardData data = player.timeReward;
    private int level = 1;
    private int maxSeconds = 500;
    private long claimTime = 0;
    private Card bitcoinCard = ItemFactory.createMaterial("bitcoin", 0L);

    private void applyReward() {
        // Elapsed time is truncated to whole seconds; at level 1, 123.7 s gives 123 coins.
        long seconds = (int) data.getElapsedSeconds();
        claimTime = level * seconds;
        bitcoinCard.setCount((int) claimTime);
        view.coinsIconTable.clear();
        view.coinsIconTable.add(new CardActor(bitcoinCard));
    }

    private void updateClaimButton() {
        // The threshold uses integer division, 500 / 1 = 500 s at level 1.
        if (data.getElapsedSeconds() >= maxSeconds / level) {
            AlarmDots.showDotForActor("time_reward_btn");
        } else {
            AlarmDots.removeDotFor("time_reward_btn");
        }
    }

    private void advanceTime(float delta) {
        data.addSeconds(delta);
        updateClaimButton();
    }

    private void refreshLabels() {
        view.takeButton.setEnabled(claimTime > 0);
        view.aboutLabelBottom.setText(Translator.translate(PrefKeys.ALL_REWARD_TIME)
                + TimeFormatter.formatClock((long) data.getTotalSeconds()));
    }

    public void bindListeners() {
        // Existing listeners are cleared so repeated calls don't grant the reward twice per click.
        view.takeButton.clearListeners();
        view.takeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                player.addBitcoins(claimTime);
                claimTime = 0;
                // Resetting elapsed time restarts accrual, while total time keeps counting.
                data.resetElapsed();
                RewardPanelController rpc = MainHud.getInstance().resourceBar;
                rpc.reset();
                rpc.addItemArray(bitcoinCard);
                rpc.bindCloseListener();
            }
        });

        // Shows the earning rate, for example "1 / second" at level 1.
        view.freeLabel.setText(level + " / " + Translator.translate("second"));
    }

    public void hideView() {
        view.hideContent();
    }

    public void act(float delta) {
        // Time accrues every frame even while hidden, but the amount and labels update only while
        // visible.
        advanceTime(delta);
        if (view.isVisible()) {
            applyReward();
            refreshLabels();
        }
    }
}

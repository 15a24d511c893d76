/*
 * Runs the video-ad coin multiplier after a battle. setup() must come first: it binds the reward
 * panel and coin source, reads the saved multiplier (default 2) and puts a pulsing "X<n>" button
 * on the panel. Tapping that button opens the dialog prompt, and the dialog's yes button starts
 * the ad handler. The handler's callbacks either pause the game or pay out the multiplied coins,
 * then raise the stored multiplier for next time and record the current day.
 */
package com.bradario.dungeon.ui.videoreward;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.battle.state.BattleCache;
import com.bradario.dungeon.progress.GameData;
import com.bradario.dungeon.progress.ScaleActions;
import com.bradario.dungeon.r.hud2.HudView;
import com.bradario.dungeon.r.pause.PauseManager;
import com.bradario.dungeon.locale.Translator;
import com.bradario.dungeon.ui.LabeledIcon;
import com.bradario.dungeon.ui.TapListener;
import com.bradario.dungeon.ui.factory.UiFactory;
import com.bradario.dungeon.ui.rewardicon.CountIconWidget;
import com.bradario.dungeon.util.GameServices;
import com.bradario.dungeon.util.TimeFormatter;
import com.bradario.dungeon.videoads.VideoRewardHandler;

import java.text.MessageFormat;

/**
 * Controls the coin multiplier reward given for watching a video ad
 */
public class VideoRewardController {
    public GameData game;
    public VideoRewardDialog dialog;
    private CountIconWidget panel;
    private BattleCache coinSource;
    /**
     * Cached copy of the stored multiplier; it is read in setup and incremented in
     * advanceMultiplier.
     */
    private int multiplier;
    private LabeledIcon coinLabel;
    private ClickListener clickListener = new TapListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            showAd(rewardAd);
        }
    };

    private VideoRewardHandler rewardAd = new VideoRewardHandler() {
        @Override
        protected void onRewarded() {
            PauseManager.togglePause();
        }

        @Override
        protected void onFailed() {
            // The payout runs before advanceMultiplier so it uses the current multiplier; the
            // increment only affects later rewards.
            claimReward();
            advanceMultiplier();
        }

        @Override
        public String getProvider() {
            return "battle_coins";
        }
    };

    public VideoRewardController() {
        dialog = HudView.instance.videoRewardDialog;
        game = GameData.getInstance();
        dialog.yesButton.addListener(clickListener);
    }

    private void showCoinsLabel() {
        // Removing the previous button keeps repeated setup calls from stacking labels on the same
        // panel.
        if (coinLabel != null) {
            panel.removeActor(coinLabel);
        }
        float x = panel.getWidth() - 10;
        float y = panel.getHeight() / 2;
        coinLabel = UiFactory.createUpgradeButtonWithTextAt("X" + multiplier, x, y);
        panel.addActor(coinLabel);
        // The x and y given to the factory are overridden here, centring the button on the panel's
        // top edge.
        coinLabel.setPosition(panel.getHalfWidth(), panel.getHeight(), Align.center);
        coinLabel.setTransform(true);
        coinLabel.setOrigin(Align.center);
        coinLabel.addAction(ScaleActions.pulse(1.5f));
        coinLabel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                dialog.showRewardPrompt(multiplier, coinSource.getCoins());
                dialog.setInfo(MessageFormat.format(Translator.translate("coins_video_reward_question"), multiplier));
                dialog.show2();
            }
        });
    }

    private void advanceMultiplier() {
        // Raising from 5 saves 6, so canMultiply turns false and the end message shows instead of
        // the bar update.
        int nextMult = ++multiplier;
        saveMultiplier(nextMult);
        if (canMultiply()) {
            dialog.setInfo(Translator.translate("coins_video_reward_bonus"));
            dialog.updateBar(this.multiplier);
        } else {
            dialog.setInfo(Translator.translate("coins_video_reward_end"));
        }
        saveLastUseDay();
    }

    private void claimReward() {
        // Requires setup to have run, since coinLabel, panel and coinSource are only assigned
        // there.
        coinLabel.remove();
        // For example, 120 base coins at X3 pays 360. The same total is shown in the dialog, shown
        // on the panel and added to the player's coins.
        long finalCoins = coinSource.getCoins() * multiplier;
        dialog.showRewardDone(this.multiplier, finalCoins);
        // Update coins count
        panel.setCountText(finalCoins + "");
        // Show multiplier label
        UiFactory.addMultiplierLabel(panel, this.multiplier);
        GameData.getInstance().addBitcoins(finalCoins);
    }

    private int loadMultiplier() {
        return game.getFlatKeeper().getInt("coins_multiple_key", 2);
    }

    private void saveMultiplier(int multiplier) {
        game.getFlatKeeper().putInt("coins_multiple_key", multiplier);
    }

    private void saveLastUseDay() {
        long lastUseDay = TimeFormatter.currentDay();
        game.getFlatKeeper().putLong("COINS_X2_LAST_USE_DAY", lastUseDay);
    }

    private void showAd(VideoRewardHandler rewardAd) {
        GameServices.restorePurchases(rewardAd);
    }

    public boolean canMultiply() {
        // Offers the bonus while the saved multiplier is at most 5, so X2 through X5 are
        // available.
        return loadMultiplier() <= 5;
    }

    public void resetMultiplier() {
        saveMultiplier(2);
    }

    public void setup(CountIconWidget panel, BattleCache coinSource) {
        // A null panel returns early and leaves any earlier panel, source and multiplier in place.
        if (panel == null) {
            return;
        }
        // Init a panel with coins
        this.panel = panel;
        // Source of the base coin reward
        this.coinSource = coinSource;
        // Read from the saved data
        this.multiplier = loadMultiplier();
        // Show the multiplier button on the panel
        showCoinsLabel();
    }
}

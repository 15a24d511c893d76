/*
 * Lets the player multiply the coins from a battle by watching a rewarded video, with the
 * multiplier kept in the game's key store and raised from X2 toward X5 across uses. show attaches
 * a pulsing X button to the coin widget. Tapping that button fills and opens the shared
 * CoinsVideoRewardWindow, whose yes button starts the video. On reward the coins are multiplied
 * and granted, then the stored multiplier is raised and the current day is saved.
 */
package com.bradario.dungeon.ui.dungeonLogic.coinsvideoreward;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.common.ActionResolver;
import com.bradario.dungeon.common.CalendarUtils;
import com.bradario.dungeon.dungeon.behaviors.dungeonlogic.BattleCache;
import com.bradario.dungeon.ext.DarkButton;
import com.bradario.dungeon.ext.ScaleTargetClickListener;
import com.bradario.dungeon.home.heroes.windows.UIBuilder;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.MyActions;
import com.bradario.dungeon.test.ad.DarkVideoRewardRequest;
import com.bradario.dungeon.test.dungeongame.DungeonUILayer;
import com.bradario.dungeon.test.translation.Tr;
import com.bradario.dungeon.test.videomanager.VideoManager;
import com.bradario.dungeon.ui.dungeonLogic.widget.ItemWidget;

import java.text.MessageFormat;

public class CoinsVideoRewardController {
    /**
     * Taken from DungeonUILayer.instance when the controller is built, so that window must exist
     * first; the constructor then adds the yes-button listener to it.
     */
    public CoinsVideoRewardWindow window = DungeonUILayer.instance.coinsVideoRewardWindow;
    public GameManager gameManager;
    private ItemWidget coinsWidget;
    private DarkButton xButton;
    private BattleCache battleCache;
    private int multiple;

    public CoinsVideoRewardController() {
        gameManager = GameManager.getInstance();
        window.yesButton.addListener(doubleCoinsListener);
    }

    private void addButton() {
        if (xButton != null) {
            coinsWidget.removeActor(xButton);
        }
        // Any earlier X button is removed above so only one stays on the widget; its label shows
        // the multiplier loaded in show().
        xButton = UIBuilder.createGreenButton("X" + multiple, coinsWidget.getWidth() - 10, coinsWidget.getHeight() / 2f);
        coinsWidget.addActor(xButton);
        xButton.setPosition(coinsWidget.getCenterX(), coinsWidget.getHeight(), Align.center);
        xButton.setTransform(true);
        xButton.setOrigin(Align.center);
        xButton.addAction(MyActions.scaleAction(1.5f));
        xButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Fills the window with the unmultiplied battle coins and the current multiplier;
                // update switches it to the yes/no state before it is shown.
                window.update(multiple, battleCache.getCoins());
                window.message(MessageFormat.format(Tr.get("coins_video_reward_question"), multiple));
                window.show();
            }
        });
    }

    private ClickListener doubleCoinsListener = new ScaleTargetClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            showVideoReward(doubleCoinsRequest);
        }
    };

    private DarkVideoRewardRequest doubleCoinsRequest = new DarkVideoRewardRequest() {
        @Override
        protected void onReward() {
            // Pays out with the current multiplier before controllerLogic raises it, so a reward
            // at X3 uses 3 and afterwards the stored value becomes 4.
            getReward();
            controllerLogic();
        }

        @Override
        public String getRewardId() {
            return "battle_coins";
        }

        @Override
        protected void onClose() {
            VideoManager.loadVideo();
        }
    };

    private void controllerLogic() {
        // Stored values 2 through 5 pass isAvailable; after a reward at X5 the store holds 6, and
        // the end message is shown instead of a new offer.
        saveCoinsMultiple(++multiple);
        if (isAvailable()) {
            window.message(Tr.get("coins_video_reward_bonus"));
            window.updateIndicator(multiple);
        } else {
            window.message(Tr.get("coins_video_reward_end"));
        }
        saveCurrentDay();
    }

    private void getReward() {
        xButton.remove();
        // For 120 battle coins at multiplier 3, 360 coins are shown on the widget and passed to
        // addCoinsWithLimit.
        long coins = battleCache.getCoins() * multiple;
        window.updateBonus(multiple, coins);
        coinsWidget.setCount(coins + "");
        UIBuilder.addXNLabel(coinsWidget, multiple);
        GameManager.getInstance().addCoinsWithLimit(coins);
    }

    //save and load
    private int loadCoinsMultiple() {
        // Defaults to 2 when nothing is stored, the same value reset() writes.
        return gameManager.getKeeper().loadInt("coins_multiple_key", 2);
    }

    private void saveCoinsMultiple(int multiple) {
        gameManager.getKeeper().saveInt("coins_multiple_key", multiple);
    }

    private void saveCurrentDay() {
        long today = CalendarUtils.getCurrentDays();
        gameManager.getKeeper().saveLong("COINS_X2_LAST_USE_DAY", today);
    }

    //utils
    private void showVideoReward(DarkVideoRewardRequest doubleCoinsRequest) {
        ActionResolver.showVideoReward(doubleCoinsRequest);
    }

    public void init() {
        reset();
    }

    public boolean isAvailable() {
        int count = loadCoinsMultiple();
        return count <= 5;
    }

    /**
     * Puts the stored multiplier back to 2 so the next show() offers X2 again.
     */
    public void reset() {
        saveCoinsMultiple(2);
    }

    public void show(ItemWidget widget, BattleCache cache) {
        // With no widget nothing changes: coinsWidget, battleCache and multiple keep their
        // previous values.
        if (widget == null) return;
        this.coinsWidget = widget;
        this.battleCache = cache;
        multiple = loadCoinsMultiple();
        addButton();
    }
}

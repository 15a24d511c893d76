/*
 * Sells a bonus run: a fixed reward count sets a price, and a tap on the widget spends it, resets
 * the game clock several times and applies a bonus wave before starting the game. show() refreshes
 * the widget's visibility, enabled state, price and bonus label, and the tap handler calls
 * collectReward only when spendBitcoins returns true.
 */
package com.bradario.dungeon.r.idle;

import com.bradario.dungeon.progress.GameData;
import com.bradario.dungeon.r.hud.NextWaveButton;
import com.bradario.dungeon.r.hud.TapAction;
import com.bradario.dungeon.r.hud.TapButton;
import com.bradario.dungeon.battle.wave.DungeonData;
import com.bradario.dungeon.util.ScreenNavigator;

public class IdleIncomeController {

    private static long baseIncome = 1000;
    private static float growthExponent = 1.1f;

    private NextWaveButton rewardWidget;
    private GameData gameState;
    private TapAction tickListener;

    public IdleIncomeController() {
        rewardWidget = new NextWaveButton();
        gameState = GameData.getInstance();

        // Pays the price and, if that succeeds, collects the reward
        tickListener = new TapAction() {
            @Override
            public void onSecond() {
                long cost = computeIncome();
                // When the spend fails nothing changes, so the widget stays as show() left it;
                // show() enables it only when the price was affordable.
                if (gameState.spendBitcoins(cost)) {
                    rewardWidget.setEnabled(false);
                    collectReward();
                }
            }
        };
        rewardWidget.setListener(tickListener);
    }

    private long computeIncome() {
        long level = getRewardCount();
        // With a count of 5: 5^1.1 ≈ 5.873, so 1000 + 5873/15 ≈ 1391.5, and the cast truncates
        // this to 1391.
        return (long) (baseIncome + (baseIncome * Math.pow(level, growthExponent)) / 15.0);
    }

    public TapButton getView() {
        return rewardWidget;
    }

    public void collectReward() {
        int steps = getRewardCount();
        // Runs one fewer time than the count, so there are four clock resets for a count of 5 and
        // none for a count of 1 or less.
        for (int i = 0; i < steps - 1; i++) {
            gameState.resetClock();
        }
        DungeonData.INS.applyBonusWaveA();
        ScreenNavigator.startGame();
    }

    public void show(boolean show) {
        long price = computeIncome();
        boolean canAfford = GameData.getInstance().canAffordBitcoins(price);

        rewardWidget.setVisible(show);
        rewardWidget.setEnabled(canAfford);
        rewardWidget.onFirstTap();
        rewardWidget.setCount(price);
        rewardWidget.setBonus(getRewardCount());
    }

    public static int getRewardCount() {
        return 5;
    }

}

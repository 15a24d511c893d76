/*
 * Runs a paid skip-ahead button on the battle screen. update sets its visibility, affordability,
 * price and wave title each time it is called. The button's second-step click buys the skip with
 * coins and, on success, advances the current wave and opens the dungeon scene. The target wave is
 * always 5, so the price is also fixed.
 */
package com.bradario.dungeon.test.battle;

import com.bradario.dungeon.common.SceneManager;
import com.bradario.dungeon.dungeon.model.DungeonData;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.ui.DoubleStateBtn;
import com.bradario.dungeon.test.ui.DoubleStatePriceButton;
import com.bradario.dungeon.test.ui.WaveDoubleBtn;

/**
 * Класс, который управляет кнопкой перехода к следующей волне и считает, сколько она будет стоить.
 * А так же хэндлит нажатие на кнопку.
 */
public class PayWaveController {
    private static long FIRST_PRICE = 1000;
    private static float PRICE_EXP = 1.1f;

    public boolean status = false;
    private WaveDoubleBtn wavePayBtn;
    private GameManager gameMan = GameManager.getInstance();

    private DoubleStatePriceButton.Listener wavePayListener = new DoubleStatePriceButton.Listener() {
        @Override
        public void onSecondStepClick() {
            long price = calcPrice();
            // buyForCoins decides whether the purchase happened, and nothing changes if the player
            // cannot pay. The button is disabled before the scene change so that it cannot be
            // bought twice.
            if (gameMan.buyForCoins(price)) {
                wavePayBtn.setEnabled(false);
                nextWave();
            }
        }
    };


    public PayWaveController() {
        wavePayBtn = new WaveDoubleBtn();
        wavePayBtn.setListener(wavePayListener);
    }

    private long calcPrice() {
        long nextWave = calcNextWave();
        // With nextWave 5: 5^1.1 ≈ 5.873, then 1000 * 5.873 / 15 ≈ 391.5, plus 1000 gives 1391.5,
        // which the cast truncates to 1391.
        return (long) (FIRST_PRICE + FIRST_PRICE * Math.pow(nextWave, PRICE_EXP)/15);
    }

    public boolean getStatus() {
        return status;
    }

    public DoubleStateBtn getWavePayBtn() {
        return wavePayBtn;
    }

    public void nextWave() {
        int nextWave = calcNextWave();

        // This calls incCurrentWave nextWave - 1 times, 4 times with the fixed value of 5, before
        // the dungeon data is rebuilt from the battle menu.
        for (int i = 0; i < nextWave - 1; i++) {
            gameMan.incCurrentWave();
        }

        DungeonData.INS.initFromBattleMenu();
        SceneManager.showDungeon();
    }

    public void update(boolean visible) {
        this.status = visible;

        long price = calcPrice();
        boolean hasMoney = GameManager.getInstance().hasCoins(price);

        wavePayBtn.setVisible(visible);
        wavePayBtn.setEnabled(hasMoney);
        // Sets the button back to its first step, so a half-confirmed click does not carry over
        // between updates.
        wavePayBtn.setFirstStep();
        wavePayBtn.setPrice(price);
        wavePayBtn.setWaveTitle(calcNextWave());
    }

    public static int calcNextWave(){
        return 5;
    }

}

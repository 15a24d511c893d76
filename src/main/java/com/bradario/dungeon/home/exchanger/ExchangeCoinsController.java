/*
 * Sells coins for hashes in three fixed tiers. init() builds one widget per tier in mainTable and
 * wires each price button to addCoins() with that tier's index. addCoins() charges the tier's hash
 * price and, only if the charge succeeds, adds the coins and plays a fly-to-counter effect toward
 * the coins widget.
 */
package com.bradario.dungeon.home.exchanger;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.bradario.dungeon.ext.ScaleTargetClickListener;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.commoui.CommonUI;
import com.bradario.dungeon.test.flyeffect.FlyCollectEffect;

public class ExchangeCoinsController {
    public Table mainTable = new Table();

    /**
     * Tiers in display order: texture, hash cost and coins given. Index 0 costs 30 hashes for
     * 5,000 coins, index 1 costs 80 for 15,000, and index 2 costs 200 for 45,000.
     */
    private ExchangeCoinsPriceData[] datas = {new ExchangeCoinsPriceData("bitcoin5k", 30, 5_000),
            new ExchangeCoinsPriceData("bitcoin100k", 80, 15_000), new ExchangeCoinsPriceData("bitcoin1kk", 200, 45_000)};

    public void addCoins(int id) {
        // The id is an array index; anything outside 0 to 2 throws ArrayIndexOutOfBoundsException.
        ExchangeCoinsPriceData data = datas[id];
        GameManager instance = GameManager.getInstance();
        if (instance.buyForHashes(data.hashPrice)) {
            // The coins pass through addCoinsWithLimit, so the full tier amount is handed to that
            // call rather than added directly.
            instance.addCoinsWithLimit(data.coinGive);
            FlyCollectEffect.create("bitcoin", CommonUI.getInstance().coinsWidget);
        }
    }

    /**
     * Every call appends another set of widgets to mainTable, so it is meant to run once.
     */
    public void init() {
        for (int i = 0; i < datas.length; i++) {
            ExchangeCoinsPriceData data = datas[i];
            ExchangeCoinsItemWidget itemWidget = new ExchangeCoinsItemWidget(data);
            mainTable.add(itemWidget).padRight(20);

            // Copying the index into a final local lets each anonymous listener keep its own tier
            // index.
            final int finalI = i;
            itemWidget.priceButton.addListener(new ScaleTargetClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    addCoins(finalI);
                }
            });
        }
    }
}

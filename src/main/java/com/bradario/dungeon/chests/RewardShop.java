/*
 * Trades hashes for fixed bitcoin bundles. populate builds one RewardCard per offer into
 * rewardTable and wires each card's cost panel to purchase with that offer's index. purchase
 * credits the bitcoins and spawns a floating text at the chest button only when spending the
 * hashes succeeds.
 */
package com.bradario.dungeon.chests;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.bradario.dungeon.effects.FloatingTexts;
import com.bradario.dungeon.progress.GameData;
import com.bradario.dungeon.ui.TapListener;
import com.bradario.dungeon.ui.overlay.OverlayManager;

public class RewardShop {
    public Table rewardTable = new Table();
    private RewardOffer[] rewards = {
            new RewardOffer("bitcoin5k", 30, 5000),
            new RewardOffer("bitcoin100k", 80, 15000),
            new RewardOffer("bitcoin1kk", 200, 45000),
    };

    public void purchase(int index) {
        RewardOffer reward = rewards[index];
        GameData data = GameData.getInstance();
        // If the hashes can't be spent, nothing else happens and no feedback is shown.
        if (data.spendHashes(reward.hashes)) {
            data.addBitcoins(reward.bitcoins);
            FloatingTexts.spawn("bitcoin", OverlayManager.get().chestButton);
        }
    }

    public void populate() {
        for (int i = 0; i < rewards.length; i++) {
            RewardOffer offer = rewards[i];
            RewardCard card = new RewardCard(offer);
            rewardTable.add(card).padRight(20);
            // Copying i into a local that is never reassigned lets each listener capture its own
            // index.
            int index = i;
            card.costPanel.addListener(new TapListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    purchase(index);
                }
            });
        }
    }
}

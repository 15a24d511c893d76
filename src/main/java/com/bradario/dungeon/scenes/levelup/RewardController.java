/*
 * Turns pending level rewards on the hero into currency. Each pending reward grants 10 hashes and
 * 1000 bitcoins to the shared GameData and adds matching material cards to a LevelUpDialog. attach
 * subscribes to the hero's level changes and also processes any rewards already pending; detach
 * unsubscribes.
 */
package com.bradario.dungeon.scenes.levelup;

import com.badlogic.gdx.utils.Array;
import game.cards.model.Card;
import com.bradario.dungeon.progress.GameData;
import com.bradario.dungeon.hero.Hero;
import com.bradario.dungeon.hero.HeroLevel;
import com.bradario.dungeon.items.ItemFactory;

public class RewardController {
    public LevelUpDialog rewardDialog = new LevelUpDialog();
    private Hero profile = GameData.getInstance().getInventory();
    private GameData game = GameData.getInstance();
    private int hashAmount = 10;
    private int bitcoinAmount = 1000;

    private Hero.HeroListener listener = new Hero.HeroListener() {
        @Override
        public void onLevelChanged(HeroLevel level) {
            grantRewards(level);
        }
    };

    public void detach() {
        profile.removeListener(listener);
    }

    public void attach() {
        profile.addListener(listener);
        // Granting right after subscribing handles rewards that built up while detached, not only
        // those from later level changes.
        grantRewards(profile.getLevelInfo());
    }

    public void grantRewards(HeroLevel heroLevel) {
        if (heroLevel.getRewardCount() > 0) {
            Array<Card> items = new Array<>();
            // The count is read once before the loop, so the removeReward calls inside it do not
            // change how many times it runs. For example, 3 rewards give 6 cards, 30 hashes and
            // 3000 bitcoins.
            int count = heroLevel.getRewardCount();
            for (int i = 0; i < count; i++) {
                items.add(ItemFactory.createMaterial("hash", hashAmount));
                items.add(ItemFactory.createMaterial("bitcoin", bitcoinAmount));
                heroLevel.removeReward();

                game.getWallet().addHashes(hashAmount);
                game.addBitcoins(bitcoinAmount);
            }
            // One dialog shows all the cards after the loop. With no pending rewards, nothing is
            // granted or shown.
            rewardDialog.showReward(heroLevel.getLevel(), items);
        }
    }

}

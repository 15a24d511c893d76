/*
 * Grants level-up rewards for the hero: for each pending reward it adds 10 hashes to the inventory
 * and up to 1000 coins, then lists the matching cards in LevelRewardWindow. init registers a
 * level-up listener and also claims rewards that are already pending; destroy removes the
 * listener.
 */
package com.bradario.dungeon.home.levelreward;

import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.customcards.CardFabric;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.model.Hero;
import com.bradario.dungeon.test.model.HeroLevel;

public class LevelRewardController {

    public LevelRewardWindow window = new LevelRewardWindow();
    private Hero hero = GameManager.getInstance().getHero();
    private GameManager gameManager = GameManager.getInstance();

    private int HASH_REWARD = 10;
    private int COINS_REWARD = 1000;

    private Hero.Listener heroListener = new Hero.Listener() {
        @Override
        public void onLevelUp(HeroLevel level) {
            tryTakeReward(level);
        }
    };

    public void destroy() {
        hero.removeListener(heroListener);
    }

    public void init() {
        hero.addListener(heroListener);
        // if get reward on init
        tryTakeReward(hero.getHeroLevel());
    }

    public void tryTakeReward(HeroLevel l) {
        // With no pending rewards, nothing is granted and no window is shown.
        if (l.getRewardCount() > 0) {

            Array rewards = new Array();
            // The count is read once, so the loop runs exactly that many times whatever takeReward
            // does. With a count of 2 it adds four cards, 20 hashes and two coin grants.
            int count = l.getRewardCount();
            for (int i = 0; i < count; i++) {
                rewards.add(CardFabric.MaterialCard("hash", HASH_REWARD));
                rewards.add(CardFabric.MaterialCard("bitcoin", COINS_REWARD));
                l.takeReward();
                gameManager.getInventoryModel().addHashes(HASH_REWARD);
                gameManager.addCoinsWithLimit(COINS_REWARD);
            }

            // One window shows all the cards from this call together.
            window.show(l.getLevel(), rewards);
        }
    }
}

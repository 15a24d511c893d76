/*
 * Pet that flies to coins found by FindCoinsBehavior and collects each one once the fly behavior
 * reports the goal as close; when there are no coins, it flies back to the hero. Both helper
 * behaviors are added in onStart, so onUpdate depends on onStart having run.
 */
package com.bradario.dungeon.dungeon.behaviors.pet;

import com.bradario.dungeon.balance.Balance;
import com.bradario.dungeon.dungeon.behaviors.CoinBehavior;
import com.bradario.dungeon.test.model.ThingModel;

public class FlyPetBehavior extends SimplePetBehavior {
    protected FindCoinsBehavior findCoinsBehavior;
    protected FlyBehavior flyBehavior;

    public FlyPetBehavior(ThingModel model) {
        super(model);
    }

    private void moveToCoin(CoinBehavior targetCoin) {
        // Beyond 100 units it uses fly with no offset; closer in, it uses flyTo with a Y offset of
        // 50 from the coin. Both use a minimum distance of 10.
        if (flyBehavior.getDistanceToTarget() > 100) {
            flyBehavior.fly(targetCoin.go, Balance.PET_MOVE_VALUE, 10);
        } else {
            flyBehavior.flyTo(targetCoin.go, 0, 50, Balance.PET_MOVE_VALUE, 10);
        }
    }

    protected void moveToHero() {
        flyBehavior.fly(heroGO, Balance.PET_MOVE_VALUE, 100);
    }

    @Override
    public void onStart() {
        super.onStart();
        findCoinsBehavior = go.addBehavior(new FindCoinsBehavior());
        flyBehavior = go.addBehavior(new FlyBehavior());
    }

    @Override
    public void onUpdate(float delta) {
        checkHeroZIndex();
        if (findCoinsBehavior.hasCoins()) {
            moveToCoin(findCoinsBehavior.getTargetCoin());
            if (flyBehavior.closeToGoal()) {
                findCoinsBehavior.collectCoin();
            }
        } else {
            moveToHero();
        }
    }
}

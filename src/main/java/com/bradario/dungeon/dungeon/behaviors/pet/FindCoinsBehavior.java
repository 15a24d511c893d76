/*
 * Keeps a list of coins delivered through message 0 and exposes the one nearest along x as the
 * target, without moving anything itself. In onStart it sends message 1 with itself to its object.
 * collectCoin picks up the current target, removes it and recomputes the nearest.
 */
package com.bradario.dungeon.dungeon.behaviors.pet;

import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.dungeon.behaviors.CoinBehavior;
import com.bradario.dungeon.engine.Behavior;

public class FindCoinsBehavior extends Behavior {
    private CoinBehavior targetCoin;
    private Array<CoinBehavior> coins = new Array<>();

    private void updateTargetCoinToNearest() {
        targetCoin = null;
        if (coins.size > 0) {
            float minDst = 9999999;
            for (int i = 0; i < coins.size; i++) {
                CoinBehavior coin = coins.get(i);
                float dst = Math.abs(go.position.x - coin.go.position.x);
                if (dst < minDst) {
                    targetCoin = coin;
                    minDst = dst;
                }
            }
        }
    }

    /**
     * Requires a non-null target, which hasCoins reports. The coin is removed from the list even
     * if it was already collected.
     */
    public void collectCoin() {
        if (!targetCoin.isCollected())
            targetCoin.pickUp();
        coins.removeValue(targetCoin, true);
        updateTargetCoinToNearest();
    }

    public CoinBehavior getTargetCoin() {
        return targetCoin;
    }

    public boolean hasCoins() {
        return targetCoin != null;
    }

    @Override
    public void onMessage(int msg, Object data) {
        switch (msg) {
            case 0:
                CoinBehavior addedCoin = (CoinBehavior) data;
                coins.add(addedCoin);
                updateTargetCoinToNearest();
                break;
        }
    }

    @Override
    public void onStart() {
        go.sendMessage(1, this);
    }
}

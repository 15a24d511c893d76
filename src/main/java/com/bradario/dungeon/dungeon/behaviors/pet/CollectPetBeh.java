/*
 * Coin-collecting pet: coins arrive through message 0 on its own object and go into a list, and
 * the pet always targets the coin nearest along x. In onStart it sends message 1 with itself to
 * its object. In the collect state it moves horizontally toward the target, and within
 * MIN_LEN_TO_COIN it picks the coin up, drops it from the list and retargets.
 */
package com.bradario.dungeon.dungeon.behaviors.pet;

import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.dungeon.behaviors.CoinBehavior;
import com.bradario.dungeon.test.model.ThingModel;

public class CollectPetBeh extends SimplePetBehavior {
    public static final String TAG = "CollectPetBeh";

    protected static final int COLLECT = 2;
    protected static int MIN_LEN_TO_COIN = 100;

    protected float distToCoin = 0;
    protected CoinBehavior targetCoin;
    protected Array<CoinBehavior> coins = new Array<>();

    public CollectPetBeh(ThingModel model) {
        super(model);
    }

    protected void onCollect(float delta) {
        // Handles a target that is gone or has lost its object by returning to idle.
        if (targetCoin == null || targetCoin.go == null) {
            setIdleState();
            return;
        }
        setTargetDirAndDst(targetCoin.go);
        moveToTargetDirX();

        if (targetDst < MIN_LEN_TO_COIN) {
            // An already collected coin is not picked up twice but is still removed from the list.
            if (!targetCoin.isCollected())
                targetCoin.pickUp();
            coins.removeValue(targetCoin, true);
            // When the list is now empty the target becomes null while the state stays COLLECT, so
            // the next update goes idle through the check above.
            updateTargetCoinToNearest();
        }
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
        super.onStart();
        go.sendMessage(1, this);

    }

    @Override
    public void onUpdate(float delta) {
        super.onUpdate(delta);

        switch (state) {
            case COLLECT:
                onCollect(delta);
                break;
        }
    }

    protected void setCollectState() {
        // The walk animation is restarted only when coming from neither state 1 nor COLLECT, so
        // retargeting mid-collection does not restart it.
        if (state != 1 && state != COLLECT) {
            playWalk();
        }
        state = COLLECT;
    }

    protected void updateTargetCoinToNearest() {
        targetCoin = null;
        distToCoin = 0;
        if (coins.size > 0) {
            // Picks the smallest horizontal gap. On equal distances the earlier coin in the list
            // wins, because the comparison is strict.
            float minDst = 9999999;
            for (int i = 0; i < coins.size; i++) {
                CoinBehavior coin = coins.get(i);
                float dst = Math.abs(go.position.x - coin.go.position.x);
                if (dst < minDst) {
                    targetCoin = coin;
                    distToCoin = dst;
                    minDst = dst;
                }
            }
            setCollectState();
        }
    }
}

/*
 * A drop that shows one of three coin textures. When it lands, it reports COIN_ON_GROUND, and it
 * repeats that report whenever it receives HAS_NOT_COLLECTED_COINS while still uncollected. On
 * pickup, it adds its value with the gold bonus through GameManager, pops a yellow "+amount" text
 * above itself, and sends COIN_PICK_UP.
 */
package com.bradario.dungeon.dungeon.behaviors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.dungeon.MessageIds;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.PopTextActor;

public class CoinBehavior extends DropBeh {

    private static Array<String> coinsTextureNames = new Array<>(new String[]{"bitcoin0", "bitcoin1", "bitcoin2"});
    private static char PLUS_CHAR = '+';
    private int coinValue;
    /**
     * This builder is reused on every pickup, so the pop text needs no new string.
     */
    private StringBuilder stringBuilder = new StringBuilder(10);

    public int GetValue() {
        return coinValue;
    }

    @Override
    protected void onGroundContact() {
        go.sendMessage(MessageIds.COIN_ON_GROUND, this);
    }

    @Override
    protected void init() {
        // The texture is picked before super.init, so it is chosen again on every start and every
        // pool reset.
        imageBehavior.getActor().set(coinsTextureNames.random());
        super.init();
    }

    @Override
    public void onMessage(int type, Object data) {
        if(type == MessageIds.HAS_NOT_COLLECTED_COINS && !isCollected()) {
            go.sendMessage(MessageIds.COIN_ON_GROUND, this);
        }
    }

    public void setCoinValue(int value) {
        coinValue = value;
    }

    @Override
    public boolean tryPickUp() {
        long finalCoinValue = GameManager.getInstance().addCoinsWithGoldBonus(coinValue);

        // show value effect
        stringBuilder.setLength(0);
        stringBuilder.append(PLUS_CHAR).append(finalCoinValue);
        PopTextActor.create(stringBuilder, Color.YELLOW, go.position.x, go.position.y + go.size.y);

        go.sendMessage(MessageIds.COIN_PICK_UP, this);

        return true;
    }
}

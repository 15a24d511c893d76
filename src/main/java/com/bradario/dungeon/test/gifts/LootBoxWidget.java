/*
 * Turns a loot box gift into a claim action. For each gift type it returns a Runnable that credits
 * the reward, removes the gift through GameManager, shows a translated message and refreshes the
 * gift list through the controller. The button listener runs the runnable field inherited from
 * GiftWidget.
 */
package com.bradario.dungeon.test.gifts;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.commoui.CommonUI;
import com.bradario.dungeon.test.translation.Tr;

public class LootBoxWidget extends GiftWidget {

    public LootBoxWidget(float h, Gift gift, GiftsController giftsController) {
        super(h, gift, giftsController);

    }

    @Override
    protected Runnable materialRunnable(GiftWidget giftWidget) {
        return () -> {
            // Material gifts add gift.count hashes; gift, inventory, thingModel and runnable come
            // from GiftWidget.
            inventory.addHashes(gift.count);
            // The gift is removed before updateGifts runs, so the refresh happens after it is
            // gone.
            GameManager.getInstance().removeGift(gift);
            giftsController.updateGifts(true);
            CommonUI.getInstance().getMessage().show(Tr.get("inv_sent"));
        };
    }

    @Override
    protected Runnable coinRunnable(GiftWidget giftWidget) {
        return () -> {
            // Coins go through addCoinsWithLimit, so that method decides the amount actually
            // credited.
            GameManager.getInstance().addCoinsWithLimit(gift.count);
            GameManager.getInstance().removeGift(gift);
            CommonUI.getInstance().getMessage().show(Tr.get("coins_added"));
            giftsController.updateGifts(true);
        };
    }

    @Override
    protected Runnable thingRunnable(GiftWidget giftWidget) {
        return () -> {
            inventory.add(thingModel);
            GameManager.getInstance().removeGift(gift);
            CommonUI.getInstance().getMessage().show(Tr.get("inv_sent"));
            giftsController.updateGifts(true);
        };
    }

    @Override
    protected ClickListener getBtnCLickListener() {
        return new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The click runs whichever runnable the base class set, with no extra check here.
                runnable.run();
            }
        };
    }
}

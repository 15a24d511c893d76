package com.bradario.dungeon.test.gifts;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.common.ActionResolver;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.commoui.CommonUI;
import com.bradario.dungeon.test.translation.Tr;

/**
 * Виджет подарка, полученного из Firebase Firestore
 */
public class FirestoreGiftWidget extends GiftWidget {
    private Runnable clickRunnable;

    /**
     * The base constructor calls init, which picks runnable and attaches the click listener before
     * clickRunnable is assigned. The listener reads the field only when clicked, so it is set by
     * then.
     */
    public FirestoreGiftWidget(float width, Gift gift, GiftsController giftsController) {
        super(width, gift, giftsController);
        // Runs only after the time request succeeds: shows the spinner, passes the type-specific
        // runnable to removeGift and hides this widget.
        clickRunnable = () -> {
            this.giftsController.showGear(true);
            ActionResolver.removeGift(this.gift.giftId, runnable);
            setVisible(false);
        };
    }

    /**
     * После нажатия на кнопку в виджете и зачислении денег на счёт пользователя
     * происходит очистка: удаляется подарок из списка подарков
     */
    @Override
    protected Runnable coinRunnable(GiftWidget widget) {
        return () -> {
            // Coins go through the capped add; the gift then leaves the local queue and the list
            // is rebuilt.
            GameManager.getInstance().addCoinsWithLimit(gift.count);
            GameManager.getInstance().removeGift(gift);
            giftsController.updateGifts(true);

            CommonUI.getInstance().getMessage().show(Tr.get("coins_added"));
        };
    }

    @Override
    protected ClickListener getBtnCLickListener() {
        return new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                giftsController.checkInternet(clickRunnable);
            }
        };
    }

    /**
     * После нажатия на кнопку в виджете и зачислении "сырья" на счёт пользователя
     * происходит очистка: удаляется подарок из списка подарков
     */
    @Override
    protected Runnable materialRunnable(GiftWidget widget) {
        return () -> {
            inventory.addHashes(gift.count);
            GameManager.getInstance().removeGift(gift);
            giftsController.updateGifts(true);
            CommonUI.getInstance().getMessage().show(Tr.get("inv_sent"));
        };
    }

    /**
     * После нажатия на кнопку в виджете и зачислении предмета/экипировки на счёт пользователя
     * происходит очистка: удаляется подарок из списка подарков
     */
    @Override
    protected Runnable thingRunnable(GiftWidget widget) {
        return () -> {
            inventory.add(thingModel);
            GameManager.getInstance().removeGift(gift);

            giftsController.updateGifts(true);
            CommonUI.getInstance().getMessage().show(Tr.get("inv_sent"));
        };
    }
}

/*
 * Extends the generic item window with a priced buy button; each show installs the caller's buy
 * listener, and the price is refreshed whenever the view updates.
 */
package com.bradario.dungeon.home.shop;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.test.model.ThingModel;
import com.bradario.dungeon.test.ui.ButtonWithPrice;
import com.bradario.dungeon.test.ui.ThingWindow;

public class ShopThingWindow extends ThingWindow {

    private ButtonWithPrice buyBtn = new ButtonWithPrice(true);

    public ShopThingWindow() {
        btnsGroup.addActor(buyBtn);
        buyBtn.setPosition(btnsGroup.getWidth() / 2, btnsGroup.getHeight() / 2, Align.center);
    }

    public void show(ThingModel item, ClickListener buyListener) {
        // Removing the previous listener makes a click act only for the item now shown.
        buyBtn.clearListeners();
        buyBtn.addListener(buyListener);
        super.show(item);
    }

    @Override
    public void updateView() {
        super.updateView();
        // itemRef is the item passed to super.show, so the price always matches the displayed
        // item.
        buyBtn.setPriceText(itemRef.getBuyPrice() + "");
    }
}

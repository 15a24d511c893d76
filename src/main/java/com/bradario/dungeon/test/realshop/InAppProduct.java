package com.bradario.dungeon.test.realshop;

import com.badlogic.gdx.pay.OfferType;

/**
 * Product id and offer type registered with the store. The id is also the key of the purchase
 * maps in RealShopLogic and PurchaseHelper.
 */
public class InAppProduct {
    public String id;
    public OfferType type;

    public InAppProduct(String id, OfferType type) {
        this.id = id;
        this.type = type;
    }
}

package com.bradario.dungeon.test.realshop;

import com.badlogic.gdx.pay.OfferType;

/**
 * Product id and offer type requested from the store.
 */
public class InAppProduct {
    /**
     * Public and mutable; id is also the key of PurchaseHelper's purchaseMap.
     */
    public String id;
    public OfferType type;

    public InAppProduct(String id, OfferType type) {
        this.id = id;
        this.type = type;
    }

}

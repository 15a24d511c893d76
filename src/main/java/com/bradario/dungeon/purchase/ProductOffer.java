package com.bradario.dungeon.purchase;

import com.badlogic.gdx.pay.OfferType;

/**
 * Product id and offer type requested from the store.
 */
public class ProductOffer {
    /**
     * Public and mutable; id is also the key in PurchaseManager's maps.
     */
    public String id;
    public OfferType type;

    public ProductOffer(String id, OfferType type) {
        this.id = id;
        this.type = type;
    }

}

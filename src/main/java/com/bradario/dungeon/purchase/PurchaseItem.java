package com.bradario.dungeon.purchase;

/**
 * The main entity in shop cell.
 */
public class PurchaseItem {
    public String productId = "hash_purchase0";
    public String title = "test";
    /**
     * Added to the wallet when the item's handler runs.
     */
    public long price = 0;
    /**
     * Stays null until PurchaseManager builds the item.
     */
    public PurchaseManager.PurchaseHandler handler = null;

}

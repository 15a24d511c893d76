package com.bradario.dungeon.test.realshop;

/**
 * Store details of one in-app product, as the platform host reports them through
 * ActionResolver.Listener.getPurchaseDetail(sku). Each platform supplies its own implementation
 * (on Android, AndroidPurchaseDetail, built from the store's product information).
 */
public interface PurchaseDetail {
}

/*
 * Wraps a product id and the store's gdx-pay Information for it. It gives display text, a double
 * price and a price in micros, with fallbacks when the store left fields null.
 */
package com.bradario.dungeon.android.purchases;

import com.badlogic.gdx.pay.Information;
import com.bradario.dungeon.test.realshop.PurchaseDetail;

public class AndroidPurchaseDetail implements PurchaseDetail {
    private String productId;
    private Information information;

    public String getCurrency() {
        return information.getPriceCurrencyCode();
    }

    public AndroidPurchaseDetail(String productId, Information information) {
        this.productId = productId;
        this.information = information;
    }

    public Information getInformation() {
        return information;
    }

    public String getPriceAndCurrencyText() {
        String price = information.getLocalPricing();
        // Null parts become the literal words, so a product with no pricing yields "price
        // currency" and not "null null".
        price = price == null ? "price" : price;
        String currency = information.getPriceCurrencyCode();
        currency = currency == null ? "currency" : currency;
        return price + " " + currency;
    }

    public double getPriceDouble() {
        Double p = information.getPriceAsDouble();
        // A missing price counts as 0, so getPriceLong also gives 0.
        p = p == null ? 0d : p;
        return p;
    }

    // Price in micros
    public long getPriceLong() {
        // Multiplies by one million and truncates toward zero; 2.5 becomes 2500000.
        return (long) (getPriceDouble() * 1000000L);
    }

    public String getProductId() {
        return productId;
    }

    @Override
    public String toString() {
        return "AndroidPurchaseDetail{" +
                "\nsku=" + getInformation() +
                "\nproductid=" + getProductId() +
                "\ncurrency=" + getCurrency() +
                "\ndoublePrice=" + getPriceDouble() +

                '}';
    }
}

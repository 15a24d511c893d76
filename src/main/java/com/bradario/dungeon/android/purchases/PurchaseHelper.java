/*
 * Bridges gdx-pay's PurchaseManager to the game's shop. init registers an offer for each product
 * in RealShopLogic.ALL_PRODUCTS and installs this observer. handleInstall then fills purchaseMap
 * with the store's Information per product. Purchases and restores both go through
 * processPurchase, which completes purchased items in RealShopLogic and logs revenue on the game
 * thread. getPrice and getPurchaseDetail read purchaseMap, so before handleInstall they return the
 * default value or null.
 */
package com.bradario.dungeon.android.purchases;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.pay.Offer;
import com.badlogic.gdx.pay.PurchaseManager;
import com.badlogic.gdx.pay.PurchaseManagerConfig;
import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.pay.Transaction;
import com.bradario.dungeon.android.AndroidLauncher;
import com.bradario.dungeon.android.analytic.AndroidAnalytic;
import com.bradario.dungeon.test.realshop.InAppProduct;
import com.bradario.dungeon.test.realshop.RealShopLogic;

import java.util.HashMap;

public class PurchaseHelper implements PurchaseObserver {

    public PurchaseManager purchaseManager;
    /**
     * Keyed by product id, and empty until the store finishes installing; a repeated install
     * overwrites each entry by id.
     */
    public HashMap<String, AndroidPurchaseDetail> purchaseMap = new HashMap<>();
    public AndroidLauncher launcher;

    public PurchaseHelper(AndroidLauncher androidLauncher, PurchaseManager manager) {
        this.purchaseManager = manager;
        this.launcher = androidLauncher;
    }

    private void logRevenue(Transaction transaction) {
        // Revenue is logged only for identifiers known from install, and it needs
        // AndroidAnalytic.androidIns to have been set by constructing AndroidAnalytic.
        if (purchaseMap.containsKey(transaction.getIdentifier())) {
            AndroidPurchaseDetail detail = purchaseMap.get(transaction.getIdentifier());
            if (detail != null) {
                AndroidAnalytic.androidIns.logRevenue(transaction, detail);
            }
        }
    }

    public void dispose() {
        purchaseManager.dispose();
    }

    public String getPrice(String productId, String defaultValue) {
        if (purchaseMap.containsKey(productId)) {
            AndroidPurchaseDetail detail = purchaseMap.get(productId);
            // The store gives Information.UNAVAILABLE (no local pricing) for a product it has no price for.
            if (detail != null && detail.getInformation().getLocalPricing() != null) {
                return detail.getPriceAndCurrencyText();
            }
        }
        return defaultValue;
    }

    public AndroidPurchaseDetail getPurchaseDetail(String productId) {
        if (purchaseMap.containsKey(productId)) {
            return purchaseMap.get(productId);
        }

        return null;
    }

    @Override
    public void handleInstall() {
        for (InAppProduct p : RealShopLogic.ALL_PRODUCTS) {
            // Information is read once per product at install time and is not refreshed
            // afterwards.
            purchaseMap.put(p.id, new AndroidPurchaseDetail(p.id, purchaseManager.getInformation(p.id)));
        }
    }

    @Override
    public void handleInstallError(Throwable e) {}

    @Override
    public void handlePurchase(Transaction transaction) {
        processPurchase(transaction);
    }

    @Override
    public void handlePurchaseCanceled() {}

    @Override
    public void handlePurchaseError(Throwable e) {}

    @Override
    public void handleRestore(Transaction[] transactions) {
        // A null or empty restore array does nothing.
        if (transactions != null && transactions.length > 0) {
            for (Transaction transaction : transactions) {
                processPurchase(transaction);
            }
        }
    }

    @Override
    public void handleRestoreError(Throwable e) {}

    public void init() {
        PurchaseManagerConfig managerConfig = new PurchaseManagerConfig();
        for (InAppProduct p : RealShopLogic.ALL_PRODUCTS) {
            Offer offer = new Offer().setType(p.type).setIdentifier(p.id);
            managerConfig.addOffer(offer);
        }
        purchaseManager.install(this, managerConfig, true);
    }

    protected void processPurchase(final Transaction transaction) {
        // postRunnable defers the work to the libGDX render thread, so RealShopLogic is updated
        // there and not on whichever thread delivered the store callback.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                // Only transactions the store reports as purchased grant the product and log
                // revenue; a restore repeats completePurchase for each purchased transaction it
                // returns.
                if (transaction.isPurchased()) {
                    RealShopLogic.completePurchase(transaction.getIdentifier());
                    logRevenue(transaction);
                }
            }
        });
    }

    public void purchase(String productId) {
        purchaseManager.purchase(productId);
    }
}

// Stand-in for com.badlogic.gdx.pay.android.googlebilling.PurchaseManagerGoogleBilling of gdx-pay's
// Google billing module (built on Google Play Billing, which no registry serves as a jar). No store
// is reached and it answers unpaid: install reports no prices or information for any product, a
// purchase never succeeds on its own (the observer hears it was cancelled), restore finds nothing.
// Only a caller's own completePurchase(identifier), e.g. from a test, completes a purchase.
package com.badlogic.gdx.pay.android.googlebilling;

import android.app.Activity;

import com.badlogic.gdx.pay.GdxPayException;
import com.badlogic.gdx.pay.Information;
import com.badlogic.gdx.pay.PurchaseManager;
import com.badlogic.gdx.pay.PurchaseManagerConfig;
import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.pay.Transaction;

import java.util.Date;

public class PurchaseManagerGoogleBilling implements PurchaseManager {
    private PurchaseObserver observer;
    private PurchaseManagerConfig config;
    private int completedCount;

    public PurchaseManagerGoogleBilling(Activity activity) {
    }

    @Override
    public String storeName() {
        return PurchaseManagerConfig.STORE_NAME_ANDROID_GOOGLE;
    }

    @Override
    public void install(PurchaseObserver observer, PurchaseManagerConfig config, boolean autoFetchInformation) {
        this.observer = observer;
        this.config = config;
        observer.handleInstall();
    }

    @Override
    public boolean installed() {
        return observer != null;
    }

    @Override
    public void dispose() {
        observer = null;
        config = null;
    }

    @Override
    public void purchase(String identifier) {
        if (observer == null) {
            throw new GdxPayException("purchase(" + identifier + ") called before install()");
        }
        observer.handlePurchaseCanceled();
    }

    @Override
    public void purchaseRestore() {
        if (observer != null) {
            observer.handleRestore(new Transaction[0]);
        }
    }

    @Override
    public Information getInformation(String identifier) {
        return Information.UNAVAILABLE;
    }

    /**
     * Completes a purchase of an offer given at install, as a paid store answer would: the
     * observer receives a purchased transaction. Nothing in the stand-in calls this itself.
     */
    public void completePurchase(String identifier) {
        if (observer == null) {
            throw new GdxPayException("completePurchase(" + identifier + ") called before install()");
        }
        if (config.getOffer(identifier) == null) {
            observer.handlePurchaseError(new GdxPayException("Unknown offer: " + identifier));
            return;
        }
        Transaction transaction = new Transaction();
        transaction.setIdentifier(identifier);
        transaction.setStoreName(storeName());
        transaction.setOrderId("stand-in-order-" + (++completedCount));
        transaction.setPurchaseTime(new Date());
        observer.handlePurchase(transaction);
    }
}

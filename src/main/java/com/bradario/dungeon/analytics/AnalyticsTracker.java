/*
 * Sends game analytics events to Firebase Analytics. The constructor registers the object both as
 * the inherited current service and as the static instance. initialize must run before any
 * trackEvent call, because it creates the FirebaseAnalytics handle that those calls log through.
 * Each event reuses one shared Bundle, which is cleared before it is filled, so parameters never
 * carry over from an earlier event.
 */
package com.bradario.dungeon.analytics;

import android.os.Bundle;

import com.badlogic.gdx.pay.Transaction;
import com.bradario.dungeon.AndroidLauncher;
import com.bradario.dungeon.billing.PurchaseDetails;
import com.google.firebase.analytics.FirebaseAnalytics;

import tracking.core.AnalyticsEvent;
import tracking.core.AnalyticsService;

import java.util.Map;

public class AnalyticsTracker extends AnalyticsService {
    public static AnalyticsTracker instance;
    /**
     * One Bundle reused by every trackEvent call; each call clears it before filling it.
     */
    private final Bundle eventParams = new Bundle();
    /**
     * Null until initialize runs, so a trackEvent call before then throws NullPointerException.
     */
    private FirebaseAnalytics analytics;

    public AnalyticsTracker() {
        current = this;
        instance = this;
    }

    private void initAnalytics(AndroidLauncher androidLauncher) {
        // getInstance takes the launcher as the Android Context.
        analytics = FirebaseAnalytics.getInstance(androidLauncher);
        analytics.setAnalyticsCollectionEnabled(true);
    }

    @Override
    public void trackEvent(String eventName) {
        // Clearing means the event is sent with no parameters, even if a previous event filled the
        // bundle.
        eventParams.clear();
        analytics.logEvent(eventName, eventParams);
    }

    @Override
    public void trackEvent(AnalyticsEvent e) {
        eventParams.clear();
        // Only Integer, String and Boolean parameters are forwarded; other types are skipped
        for (Map.Entry<String, Object> entry : e.params.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            // instanceof matches exact boxed types, so a Long or Float value falls through every
            // branch.
            if (value instanceof Integer) {
                eventParams.putInt(key, (int) value);
            } else if (value instanceof String) {
                eventParams.putString(key, (String) value);
            } else if (value instanceof Boolean) {
                eventParams.putBoolean(key, (boolean) value);
            }
        }
        analytics.logEvent(e.name, eventParams);
    }

    public void onPurchaseCompleted(Transaction transaction, PurchaseDetails details) {
    }

    @Override
    public void trackValues(long value, long inc, long dec) {
    }

    public void initialize(AndroidLauncher androidLauncher) {
        init();
        initAnalytics(androidLauncher);
    }
}

/*
 * Sends the shared analytics calls to Firebase on Android. Constructing it registers the object as
 * both Analytics.ins and androidIns. Init fetches the Firebase instance with collection enabled.
 * Each logEvent refills one reused Bundle and passes it to Firebase with the event name. Init must
 * run before any logEvent, because both use the firebase field it sets.
 */
package com.bradario.dungeon.android.analytic;

import android.os.Bundle;

import com.talmetec.Analytics;
import com.talmetec.EventBundle;
import com.badlogic.gdx.pay.Transaction;
import com.bradario.dungeon.android.AndroidLauncher;
import com.bradario.dungeon.android.purchases.AndroidPurchaseDetail;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;
import java.util.Set;

public class AndroidAnalytic extends Analytics {

    /**
     * Static handle that lets Android-only callers such as PurchaseHelper reach this class's own
     * methods; the constructor sets it, so the last instance created wins.
     */
    public static AndroidAnalytic androidIns;

    /**
     * One Bundle is reused for every event.
     */
    private final Bundle androidBundle = new Bundle();
    private FirebaseAnalytics firebase;
    private final String YANDEX_API_Key = "YOUR_YANDEX_API_KEY";

    public AndroidAnalytic() {
        super();
        Analytics.ins = this;
        androidIns = this;
    }

    private void initFirebase(AndroidLauncher androidLauncher) {
        firebase = FirebaseAnalytics.getInstance(androidLauncher);
        firebase.setAnalyticsCollectionEnabled(true);
    }

    public void Init(AndroidLauncher androidLauncher) {
        initFirebase(androidLauncher);
    }

    @Override
    public void yandexUpdateUserProperties(long gold, long energy, long gems) {
    }

    @Override
    public void logEvent(String event) {
        // Cleared so a name-only event carries no parameters left over from an earlier call.
        androidBundle.clear();
        firebase.logEvent(event, androidBundle);
    }

    @Override
    public void logEvent(EventBundle event) {
        androidBundle.clear();
        // Copy only the parameter types the bundle is fed with; others are skipped
        for (Map.Entry<String, Object> field : event.map.entrySet()) {
            String key = field.getKey();
            Object value = field.getValue();
            if (value instanceof Integer) {
                androidBundle.putInt(key, (Integer) value);
            } else if (value instanceof String) {
                androidBundle.putString(key, (String) value);
            } else if (value instanceof Boolean) {
                androidBundle.putBoolean(key, (Boolean) value);
            }
        }
        // Logs under event.id; for example, the map {level=3, mode="hard", won=true, time=1.5}
        // sends level, mode and won, while time, a Double, is dropped.
        firebase.logEvent(event.id, androidBundle);
    }

    public void logRevenue(Transaction transaction, AndroidPurchaseDetail detail) {
    }
}

/*
 * Analytics back end that forwards game events to Firebase Analytics. The instance initializer
 * stores each new object in the static ins and androidIns fields. Init must be called with the
 * launcher before any logEvent, since firebase is null until then. A single Bundle is reused and
 * cleared for each event.
 */
package com.bradario.dungeon.analytic;

import android.os.Bundle;

import com.talmetec.Analytics;
import com.talmetec.EventBundle;
import com.badlogic.gdx.pay.Transaction;
import com.bradario.dungeon.AndroidLauncher;
import com.bradario.dungeon.purchases.AndroidPurchaseDetail;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

public class AndroidAnalytic extends Analytics {
    //ANALYTICS
    private final String YANDEX_API_Key = "YOUR_YANDEX_API_KEY";
    private FirebaseAnalytics firebase;

    public static AndroidAnalytic androidIns;

    {
        ins = this;
        androidIns = this;
    }

    private final Bundle androidBundle = new Bundle();

    private void initFirebase(AndroidLauncher launcher) {
        firebase = FirebaseAnalytics.getInstance(launcher);
        firebase.setAnalyticsCollectionEnabled(true);
    }

    public void Init(AndroidLauncher launcher) {
        initFirebase(launcher);

    }

    @Override
    public void logEvent(String id) {
        androidBundle.clear();
        firebase.logEvent(id, androidBundle);
    }

    @Override
    public void logEvent(EventBundle cBundle) {
        androidBundle.clear();
        // Only Integer, String and Boolean values are copied; for example, a Long or Double entry
        // is dropped from the Firebase event.
        for (Map.Entry<String, Object> entry : cBundle.map.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (value instanceof Integer) androidBundle.putInt(key, (Integer) value);
            else if (value instanceof String) androidBundle.putString(key, (String) value);
            else if (value instanceof Boolean) androidBundle.putBoolean(key, (Boolean) value);
        }

        // The event name comes from cBundle.id, separate from its parameter map.
        firebase.logEvent(cBundle.id, androidBundle);
    }

    /**
     * No-op: user properties are not sent anywhere.
     */
    @Override
    public void yandexUpdateUserProperties(long level, long levelMax, long coin) {

    }

    public void logRevenue(Transaction transaction, AndroidPurchaseDetail detail) {
    }

}

// Stand-in for com.yandex.mobile.ads.common.MobileAds of the Yandex Mobile Ads SDK (no registry
// serves it as a jar). No ad network is reached: initialization completes at once and no ad ever
// loads.
package com.yandex.mobile.ads.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class MobileAds {
    private static boolean userConsent;

    private MobileAds() {
    }

    /** Reports completion on the main thread, after the caller has returned, as the SDK does. */
    public static void initialize(Context context, InitializationListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(listener::onInitializationCompleted);
        }
    }

    public static void setUserConsent(boolean consent) {
        userConsent = consent;
    }
}

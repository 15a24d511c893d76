// Stand-in for com.yandex.mobile.ads.rewarded.RewardedAdLoader of the Yandex Mobile Ads SDK (no
// registry serves it as a jar): no ad ever loads, each load request makes the load listener hear
// a plain failure, on the main thread after loadAd has returned.
package com.yandex.mobile.ads.rewarded;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;

public class RewardedAdLoader {
    private static final int NO_FILL = 4;

    private RewardedAdLoadListener listener;

    public RewardedAdLoader(Context context) {
    }

    public void setAdLoadListener(RewardedAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequestConfiguration configuration) {
        new Handler(Looper.getMainLooper()).post(() -> {
            RewardedAdLoadListener current = listener;
            if (current != null) {
                current.onAdFailedToLoad(new AdRequestError(NO_FILL,
                        "No ad loaded for " + configuration.getAdUnitId()));
            }
        });
    }
}

/*
 * Gives the launcher one entry point to Yandex Mobile Ads: the constructor starts the SDK and
 * builds one interstitial and one rewarded manager, and every public method forwards to one of
 * them.
 */
package com.bradario.dungeon.ads3;

import android.util.Log;

import com.bradario.dungeon.AndroidLauncher;
import com.bradario.dungeon.videoads.VideoRewardHandler;
import com.bradario.dungeon.log.LogTag;
import com.yandex.mobile.ads.common.InitializationListener;
import com.yandex.mobile.ads.common.MobileAds;

public class AdsFacade {
    private InterstitialAdManager interstitial;
    private RewardedAdManager rewarded;

    /**
     * Both managers are created right after initialize is called, without waiting for the
     * completion callback, which only logs.
     */
    public AdsFacade(AndroidLauncher context) {
        MobileAds.initialize(context, new InitializationListener() {
            @Override
            public void onInitializationCompleted() {
                Log.d(LogTag.TAG, "YASDK initialized");
            }
        });
        interstitial = new InterstitialAdManager(context);
        rewarded = new RewardedAdManager(context);
    }

    public boolean isInterstitialReady() {
        return interstitial.isReady();
    }

    public void requestInterstitial() {
        interstitial.requestAd();
    }

    /**
     * Rewarded calls take the handler that receives the load result and, later, the events of the
     * shown ad.
     */
    public void requestRewarded(VideoRewardHandler callback) {
        rewarded.requestRewarded(callback);
    }

    public boolean isRewardedReady() {
        return rewarded.isReady();
    }

    public void showInterstitial() {
        interstitial.showIfReady();
    }

    public void showRewarded(VideoRewardHandler callback) {
        rewarded.showRewarded(callback);
    }

}

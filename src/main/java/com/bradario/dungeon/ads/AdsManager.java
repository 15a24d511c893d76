/*
 * Wraps one interstitial manager and one rewarded-ad manager behind a single object. The
 * constructor creates both and then starts the Mobile Ads SDK. Only when the SDK's completion
 * callback fires are the adapters logged, the rewarded manager initialised and the first
 * interstitial load started. The public methods pass calls straight through to the matching
 * manager.
 */
package com.bradario.dungeon.ads;

import android.util.Log;

import com.bradario.dungeon.AndroidLauncher;
import com.bradario.dungeon.advertising.AdCallback;
import com.bradario.dungeon.videoads.VideoRewardHandler;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;

import java.util.Map;

public class AdsManager {

    private InterstitialAdManager interstitialAds;
    private RewardedAdManager rewardedAds;


    public AdsManager(AndroidLauncher launcher) {
        interstitialAds = new InterstitialAdManager(launcher);
        rewardedAds = new RewardedAdManager(launcher);
        MobileAds.initialize(launcher, status -> logAdapterStatus(status));
    }


    /**
     * Runs as the MobileAds.initialize completion listener and logs each adapter's name,
     * description and latency. It then starts the first loads, so before this point
     * isInterstitialReady() returns false.
     */
    private void logAdapterStatus(InitializationStatus status) {
        Map<String, AdapterStatus> statusMap = status.getAdapterStatusMap();
        for (String adapterClass : statusMap.keySet()) {
            AdapterStatus adapterStatus = statusMap.get(adapterClass);
            Log.d("ADSTEST", String.format(
                    "Adapter name: %s, Description: %s, Latency: %d",
                    adapterClass, adapterStatus.getDescription(), adapterStatus.getLatency()));
        }
        rewardedAds.init();
        // This is the only place the first interstitial load starts; later loads are chained from
        // the ad's dismissal.
        interstitialAds.loadInterstitial();
    }

    public boolean isInterstitialReady() {
        return interstitialAds.isAdLoaded();
    }

    /**
     * Goes to the rewarded manager, which reports through the handler immediately if an ad is
     * cached and otherwise loads one first.
     */
    public void requestRewardedAd(VideoRewardHandler callback) {
        rewardedAds.requestRewarded(callback);
    }

    public boolean isRewardedReady() {
        return rewardedAds.isRewardedLoaded();
    }

    public void setInterstitialCallback(AdCallback callback) {
        interstitialAds.setFailureCallback(callback);
    }

    public void setRewardedCallback(AdCallback callback) {
        rewardedAds.setFailureCallback(callback);
    }

    /**
     * Does nothing when no interstitial is loaded; it neither queues the show nor starts a load.
     */
    public void showInterstitial() {
        interstitialAds.showIfLoaded();
    }

    public void showRewardedAd(VideoRewardHandler callback) {
        rewardedAds.showRewarded(callback);
    }

}

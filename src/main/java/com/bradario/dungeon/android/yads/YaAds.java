/*
 * Owns one interstitial wrapper and one rewarded-video wrapper around the Yandex Mobile Ads SDK,
 * and forwards load, show, status and consent calls to them. The constructor starts SDK
 * initialization and creates both wrappers. Once the SDK reports it is ready, the first
 * interstitial is requested. onDestroy releases both wrappers.
 */
package com.bradario.dungeon.android.yads;

import android.util.Log;

import com.bradario.dungeon.android.AndroidLauncher;
import com.bradario.dungeon.android.mymediations.MediationAds;
import com.bradario.dungeon.test.ad.DarkVideoRewardRequest;
import com.yandex.mobile.ads.common.InitializationListener;
import com.yandex.mobile.ads.common.MobileAds;

public class YaAds {
    private YaRewardedVideo rewardedVideo;
    private YaInterstitial interstitial;

    public YaAds(AndroidLauncher androidLauncher) {
        // Only the interstitial is preloaded here; rewarded videos load on demand through
        // requestRewarded.
        MobileAds.initialize(androidLauncher, new InitializationListener() {
            @Override
            public void onInitializationCompleted() {
                Log.d(MediationAds.TAG, "YASDK initialized");
                requestInterstitial();
            }
        });
        interstitial = new YaInterstitial(androidLauncher);
        rewardedVideo = new YaRewardedVideo(androidLauncher);
    }

    public boolean interstitialIsLoaded() {
        return interstitial.isLoaded();
    }

    public void onDestroy() {
        rewardedVideo.onDestroy();
        interstitial.onDestroy();
    }

    public void requestInterstitial() {
        interstitial.request();
    }

    public void requestRewarded(DarkVideoRewardRequest request) {
        rewardedVideo.request(request);
    }

    public boolean rewardedIsLoaded() {
        return rewardedVideo.IsLoaded();
    }

    public void setConsent(boolean consent) {
        // Consent is set SDK-wide through the static MobileAds call, so it covers both wrappers.
        MobileAds.setUserConsent(consent);
    }

    public void showInterstitial() {
        interstitial.show();
    }

    public void showRewarded(DarkVideoRewardRequest request) {
        rewardedVideo.show(request);
    }
}

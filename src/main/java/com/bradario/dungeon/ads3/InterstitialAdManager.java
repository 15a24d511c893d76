/*
 * Loads and shows one Yandex interstitial ad for the launcher activity. requestAd posts a load to
 * the UI thread, and showIfReady posts a show only when the SDK reports the ad loaded. The class
 * listens to its own ad, so a dismissed ad is reloaded at once. Load failures are only logged, and
 * nothing retries them.
 */
package com.bradario.dungeon.ads3;

import android.util.Log;

import com.bradario.dungeon.AndroidLauncher;
import com.bradario.dungeon.log.LogTag;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;

public class InterstitialAdManager implements InterstitialAdEventListener {
    private AndroidLauncher activity;
    private InterstitialAd ad;

    /**
     * The manager registers itself as the event listener, so every callback below refers to this
     * single ad object.
     */
    public InterstitialAdManager(AndroidLauncher activity) {
        this.activity = activity;
        ad = new InterstitialAd(activity);
        ad.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        ad.setInterstitialAdEventListener(this);
    }

    private void loadAdOnUiThread() {
        loadAd();
    }

    private void showAdNow() {
        ad.show();
    }

    private void requestLoad() {
        activity.runOnUiThread(this::loadAdOnUiThread);
    }

    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        ad.loadAd(adRequest);
    }

    private void showOnUiThread() {
        activity.runOnUiThread(this::showAdNow);
    }

    public boolean isReady() {
        return ad.isLoaded();
    }

    public void requestAd() {
        requestLoad();
    }

    /**
     * When nothing is loaded this call does nothing; a caller that wants an ad later must call
     * requestAd first.
     */
    public void showIfReady() {
        if (isReady())
            showOnUiThread();
    }

    @Override
    public void onAdLoaded() {
        Log.d(LogTag.TAG, "YaInterstitial onAdLoaded ");
    }

    @Override
    public void onAdFailedToLoad(AdRequestError adRequestError) {
        Log.d(LogTag.TAG, "YaInterstitial onAdFailedToLoad " + adRequestError.getDescription());
    }

    @Override
    public void onAdShown() {

    }

    /**
     * Reloading here keeps an ad ready for the next showIfReady without another requestAd call.
     */
    @Override
    public void onAdDismissed() {
        loadAd();
    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onLeftApplication() {

    }

    @Override
    public void onReturnedToApplication() {

    }

    @Override
    public void onImpression(ImpressionData impressionData) {
    }
}

/*
 * Holds at most one loaded interstitial. The loader stores each loaded ad in mInterstitialAd, and
 * show attaches an event listener and displays the ad on the UI thread. Dismissal or a failed show
 * clears the ad and requests the next one. isLoaded is only a null check on the stored ad.
 */
package com.bradario.dungeon.android.yads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talmetec.Analytics;
import com.bradario.dungeon.android.AndroidLauncher;
import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;

public class YaInterstitial {
    private static final String AdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    private AndroidLauncher launcher;
    @Nullable
    private InterstitialAd mInterstitialAd = null;
    @Nullable
    private InterstitialAdLoader mInterstitialAdLoader = null;

    public YaInterstitial(AndroidLauncher launcher) {
        this.launcher = launcher;
        mInterstitialAdLoader = new InterstitialAdLoader(launcher);
        // A failed load leaves mInterstitialAd as it was; only a later request loads again.
        mInterstitialAdLoader.setAdLoadListener(new InterstitialAdLoadListener() {
            @Override
            public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {
            }

            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // Overwrites any ad already held, so requesting twice keeps only the latest ad.
                mInterstitialAd = interstitialAd;
            }
        });
    }

    private void destroyInterstitialAd() {
        if (mInterstitialAd != null) {
            // The listener is detached first so callbacks from a discarded ad no longer reach this
            // object.
            mInterstitialAd.setAdEventListener(null);
            mInterstitialAd = null;
        }
    }

    private void loadInUiThread() {
        // runOnUiThread runs the task at once when already on the UI thread and posts it
        // otherwise, so request may be called from the game thread.
        launcher.runOnUiThread(() -> requestNewInterstitial());
    }

    private void loadInterstitialAd() {
        // The loader is null after onDestroy, which turns later requests into no-ops.
        if (mInterstitialAdLoader != null) {
            final AdRequestConfiguration adRequestConfiguration =
                    new AdRequestConfiguration.Builder(AdUnitId).build();
            mInterstitialAdLoader.loadAd(adRequestConfiguration);
        }
    }

    private void requestNewInterstitial() {
        loadInterstitialAd();
    }

    private void showAd() {
        if (mInterstitialAd != null) {
            mInterstitialAd.setAdEventListener(new InterstitialAdEventListener() {
                @Override
                public void onAdShown() {
                    Analytics.logInterstitialShow();
                }

                @Override
                public void onAdFailedToShow(@NonNull AdError adError) {
                    destroyInterstitialAd();
                    loadInUiThread();

                }

                @Override
                public void onAdDismissed() {
                    // Clearing the field before the reload means isLoaded reports false until
                    // onAdLoaded stores the replacement.
                    if (mInterstitialAd != null) {
                        mInterstitialAd.setAdEventListener(null);
                        mInterstitialAd = null;
                    }
                    // Preload the next interstitial
                    loadInUiThread();
                }

                @Override
                public void onAdClicked() {

                }

                @Override
                public void onAdImpression(@Nullable ImpressionData impressionData) {

                }
            });
            mInterstitialAd.show(launcher);
        }
    }

    private void showInUiThread() {
        launcher.runOnUiThread(() -> showAd());
    }

    public boolean isLoaded() {
        return (mInterstitialAd != null);
    }

    protected void onDestroy() {
        // The loader is detached and dropped first, so any later request becomes a no-op, and then
        // the held ad is released.
        if (mInterstitialAdLoader != null) {
            mInterstitialAdLoader.setAdLoadListener(null);
            mInterstitialAdLoader = null;
        }
        destroyInterstitialAd();
    }

    public void request() {
        loadInUiThread();
    }

    public void show() {
        // With nothing loaded the call does nothing; showAd checks again on the UI thread because
        // the ad may be cleared in between.
        if (isLoaded()) {
            showInUiThread();
        }
    }
}

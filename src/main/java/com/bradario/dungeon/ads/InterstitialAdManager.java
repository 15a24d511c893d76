/*
 * Keeps at most one loaded interstitial in interstitialAd, and its non-null value is what
 * isAdLoaded() reports. Loads and shows are posted to the Android UI thread through the launcher.
 * A successful load stores the ad and attaches a content callback. When the ad is shown, the
 * reference is cleared and an analytics event is sent; when it is dismissed, the next load starts.
 * A failed load clears the reference and notifies the failure callback.
 */
package com.bradario.dungeon.ads;

import android.util.Log;

import com.bradario.dungeon.AndroidLauncher;
import com.bradario.dungeon.advertising.AdCallback;
import com.bradario.dungeon.debug.Config;
import com.bradario.stickgun2.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import external.analytics.EventReporter;

public class InterstitialAdManager {
    private AndroidLauncher launcher;
    private AdCallback failureCallback;
    private InterstitialAd interstitialAd;

    public InterstitialAdManager(AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    /**
     * Config.isRelease() selects between the release and test ad unit string resources.
     */
    private String getAdUnitId() {
        return (Config.isRelease()) ? launcher.getString(R.string.release_admob_fullad_id) :
                launcher.getString(R.string.test_admob_fullad_id);
    }

    private void loadAd() {
        requestAd();
    }

    private void showAd() {
        // This null check repeats the one in showIfLoaded(), because the field can change before
        // the posted Runnable runs on the UI thread.
        if (interstitialAd != null) interstitialAd.show(launcher);
    }

    private void loadAdOnUiThread() {
        launcher.runOnUiThread(this::loadAd);
    }

    private void requestAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(launcher, getAdUnitId(), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitial) {
                        interstitialAd = interstitial;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Chaining the next request from dismissal keeps one ad loading
                                // after each shown ad, with no caller involvement.
                                requestAd();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Clearing the field when the ad appears makes isAdLoaded() false
                                // and showIfLoaded() a no-op until the following load succeeds.
                                interstitialAd = null;
                                EventReporter.reportInterstitial();
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        interstitialAd = null;
                        // The callback receives null because interstitials carry no reward
                        // handler.
                        if (failureCallback != null) failureCallback.onLoadFailed(null);
                    }
                });
    }

    private void showAdOnUiThread() {
        launcher.runOnUiThread(this::showAd);
    }

    public void loadInterstitial() {
        loadAdOnUiThread();
    }

    public boolean isAdLoaded() {
        return interstitialAd != null;
    }

    public void setFailureCallback(AdCallback callback) {
        failureCallback = callback;
    }

    /**
     * The check runs on the caller's thread, and the actual show is posted to the UI thread.
     */
    public void showIfLoaded() {
        if (interstitialAd != null) {
            showAdOnUiThread();
        }
    }
}

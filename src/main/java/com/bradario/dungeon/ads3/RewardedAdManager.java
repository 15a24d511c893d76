/*
 * Loads and shows one Yandex rewarded ad and reports its events to a game handler. The handler
 * from the latest requestRewarded or showRewarded call is stored in one field, and every SDK
 * callback reports to that field. A newer call therefore replaces the receiver of any pending
 * events. Loading and showing are posted to the activity's UI thread.
 */
package com.bradario.dungeon.ads3;

import android.util.Log;

import com.bradario.dungeon.AndroidLauncher;
import com.bradario.dungeon.videoads.VideoRewardHandler;
import com.bradario.dungeon.log.LogTag;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.rewarded.Reward;
import com.yandex.mobile.ads.rewarded.RewardedAd;
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener;

import f.a.a;

public class RewardedAdManager implements RewardedAdEventListener {
    private AndroidLauncher activity;
    private RewardedAd ad;
    /**
     * Null until the first request or show stores one; each listener callback checks it before
     * use.
     */
    private VideoRewardHandler callback;

    public RewardedAdManager(AndroidLauncher activity) {
        this.activity = activity;
        ad = new RewardedAd(activity);
        ad.setAdUnitId("YOUR_REWARDED_AD_UNIT_ID");
        ad.setRewardedAdEventListener(this);
    }

    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        ad.loadAd(adRequest);
    }

    private void loadAdOnUiThread() {
        loadAd();
    }

    private void showAdNow() {
        ad.show();
    }

    private void runLoadOnUiThread() {
        activity.runOnUiThread(this::loadAdOnUiThread);
    }


    private void showOnUiThread() {
        activity.runOnUiThread(this::showAdNow);
    }

    public boolean isReady() {
        return ad.isLoaded();
    }

    /**
     * An already loaded ad answers true at once, without storing the handler or starting a load;
     * otherwise the handler waits for onAdLoaded or onAdFailedToLoad.
     */
    public void requestRewarded(VideoRewardHandler callback) {
        if (ad.isLoaded()) {
            callback.notifyResult(true);
            return;
        }
        this.callback = callback;
        runLoadOnUiThread();
    }

    /**
     * The handler is stored before the show is posted, so events raised by this show reach it.
     */
    public void showRewarded(VideoRewardHandler callback) {
        this.callback = callback;
        showOnUiThread();
    }

    /**
     * The result goes to whichever handler is stored, which may be one from an earlier request.
     */
    @Override
    public void onAdLoaded() {
        Log.d(LogTag.TAG, "YaRewardedVideo onAdLoaded ");
        if (callback != null)
            callback.notifyResult(true);
    }

    @Override
    public void onAdFailedToLoad(AdRequestError adRequestError) {
        Log.d(LogTag.TAG, "YaRewardedVideo onAdFailedToLoad " + adRequestError.getDescription());
        if (callback != null)
            callback.notifyResult(false);
    }

    @Override
    public void onAdShown() {
        if (callback == null) return;
        a.h(callback.getProvider());
    }

    @Override
    public void onAdDismissed() {
        if (callback != null) {
            callback.notifyRewarded();
        }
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
    public void onRewarded(Reward reward) {
        if (callback != null) {
            callback.notifyFailed();
            a.g(callback.getProvider());
        }
    }

    @Override
    public void onImpression(ImpressionData impressionData) {
    }
}

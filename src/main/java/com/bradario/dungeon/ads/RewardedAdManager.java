/*
 * Manages one rewarded ad and one pending VideoRewardHandler. The public request and show calls
 * are posted to the UI thread. A request answers true at once when an ad is cached; otherwise it
 * stores the handler as pending and starts a load, whose callback later reports success or failure
 * to it. A show with a cached ad makes the handler pending and displays the ad, and dismissal then
 * calls notifyRewarded on it and clears it. init() is empty, so nothing loads until the first
 * request or show.
 */
package com.bradario.dungeon.ads;

import com.bradario.dungeon.AndroidLauncher;
import com.bradario.dungeon.advertising.AdCallback;
import com.bradario.dungeon.debug.Config;
import com.bradario.dungeon.videoads.VideoRewardHandler;
import com.bradario.stickgun2.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import external.analytics.EventReporter;

public class RewardedAdManager {
    private AdCallback failureListener;
    private AndroidLauncher launcher;

    private VideoRewardHandler pendingCallback;
    private RewardedAd rewardedAd;

    public RewardedAdManager(AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    private String getAdUnitId() {
        // Config.isRelease() picks the release or test rewarded ad unit resource.
        int stringId = (Config.isRelease()) ? R.string.admob_reward_ad_id : R.string.test_admob_reward_ad_id;
        return launcher.getString(stringId);
    }

    /**
     * Despite the name, this calls through directly; the UI-thread hop happens in requestOnUi().
     */
    private void requestOnUiThread(VideoRewardHandler callback) {
        requestRewardedAd(callback);
    }

    private void showOnUiThread(VideoRewardHandler callback) {
        showRewardedAd(callback);
    }

    public void init(){

    }

    /**
     * Only one handler can wait at a time. A second request made before the load finishes replaces
     * pendingCallback, so the first handler never gets a result.
     */
    private void requestRewardedAd(VideoRewardHandler callback) {
        if (rewardedAd != null) {
            callback.notifyResult(true);
        } else {
            pendingCallback = callback;
            loadRewardedAd();
        }
    }

    private void requestOnUi(VideoRewardHandler callback) {
        launcher.runOnUiThread(() -> requestOnUiThread(callback));
    }

    /**
     * When no ad is cached, this falls back to a request. The handler then gets notifyResult from
     * the load and nothing is shown, so the caller must call show again.
     */
    private void showRewardedAd(VideoRewardHandler callback) {
        if (rewardedAd != null) {
            pendingCallback = callback;

            rewardedAd.show(launcher, rewardListener);
        } else {
            requestRewardedAd(callback);
        }
    }

    private void showRewardedOnUi(VideoRewardHandler callback) {
        launcher.runOnUiThread(() -> showOnUiThread(callback));
    }

    private RewardedAdLoadCallback loadCallback = new RewardedAdLoadCallback() {

        @Override
        public void onAdLoaded(RewardedAd ad) {
            rewardedAd = ad;
            rewardedAd.setFullScreenContentCallback(contentCallback);
            // The pending handler is taken and cleared before it is notified, which leaves the
            // slot free for the next request.
            VideoRewardHandler callback = pendingCallback;
            pendingCallback = null;
            if (callback != null) {
                // A handler that is not ready is dropped without any result.
                if (callback.isReady()) {
                    callback.notifyResult(true);
                }
            }
        }

        @Override
        public void onAdFailedToLoad(LoadAdError error) {
            rewardedAd = null;
            VideoRewardHandler callback = pendingCallback;
            pendingCallback = null;
            if (callback != null) {
                if (callback.isReady()) {
                    if (callback.isReady()) {
                        callback.notifyResult(false);
                    }
                }
            }

            // The failure listener fires on every failed load, including with a null handler when
            // nothing was pending.
            if (failureListener != null) failureListener.onLoadFailed(callback);
        }
    };

    private OnUserEarnedRewardListener rewardListener = new OnUserEarnedRewardListener() {
        @Override
        public void onUserEarnedReward(RewardItem rewardItem) {
            String provider = "error";

            VideoRewardHandler callback = pendingCallback;

            if (callback != null) {
                if (callback.isReady()) {
                    provider = callback.getProvider();
                    callback.notifyFailed();
                }
            }

            EventReporter.reportRewarded(provider);
        }
    };

    private FullScreenContentCallback contentCallback = new FullScreenContentCallback() {

        @Override
        public void onAdShowedFullScreenContent() {
            // Clearing the ad as it appears makes isRewardedLoaded() false, so the next request
            // triggers a new load.
            rewardedAd = null;

            // "error" is reported as the provider whenever no ready handler is pending.
            String provider = "error";

            VideoRewardHandler callback = pendingCallback;

            if (callback != null) {
                if (callback.isReady()) {
                    provider = callback.getProvider();
                }
            }

            EventReporter.reportRewarded(provider);
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            // Unlike the other callbacks, this one notifies the pending handler without checking
            // isReady().
            VideoRewardHandler callback = pendingCallback;

            if (callback != null) {
                callback.notifyRewarded();
            }

            pendingCallback = null;
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
        }
    };

    public boolean isRewardedLoaded() {
        return rewardedAd != null;
    }

    /**
     * Each call clears the cached ad and issues a new load. No in-flight flag exists, so repeated
     * calls start overlapping loads that all report to the same loadCallback.
     */
    public void loadRewardedAd() {
        rewardedAd = null;
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(launcher, getAdUnitId(), adRequest, loadCallback);
    }

    public void requestRewarded(VideoRewardHandler callback) {
        requestOnUi(callback);
    }

    public void setFailureCallback(AdCallback listener) {
        failureListener = listener;
    }

    /**
     * The request is posted to the UI thread, and the handler becomes pending whether the ad shows
     * or a load starts.
     */
    public void showRewarded(VideoRewardHandler callback) {
        showRewardedOnUi(callback);
    }
}

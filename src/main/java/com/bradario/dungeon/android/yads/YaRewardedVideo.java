/*
 * Loads and shows rewarded ads for one DarkVideoRewardRequest at a time, and reports load results,
 * reward and close through that request's callbacks. request loads only when no ad is held and
 * otherwise answers "loaded" at once. show stores the request and displays the ad on the UI
 * thread. All listeners share the request field, so the request most recently stored receives
 * every later callback. Nothing preloads the next ad after one closes.
 */
package com.bradario.dungeon.android.yads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talmetec.Analytics;
import com.bradario.dungeon.android.AndroidLauncher;
import com.bradario.dungeon.test.ad.DarkVideoRewardRequest;
import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.rewarded.Reward;
import com.yandex.mobile.ads.rewarded.RewardedAd;
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener;
import com.yandex.mobile.ads.rewarded.RewardedAdLoadListener;
import com.yandex.mobile.ads.rewarded.RewardedAdLoader;

public class YaRewardedVideo {
    private static final String AdUnitId = "YOUR_REWARDED_AD_UNIT_ID";
    private AndroidLauncher launcher;
    @Nullable
    private RewardedAd mRewardedAd = null;
    @Nullable
    private RewardedAdLoader mRewardedAdLoader = null;
    /**
     * Replaced by each request call that starts a load and by each show. Callbacks check it for
     * null because none may have been set yet.
     */
    private DarkVideoRewardRequest request;

    public YaRewardedVideo(AndroidLauncher launcher) {
        this.launcher = launcher;
        mRewardedAdLoader = new RewardedAdLoader(launcher);
        mRewardedAdLoader.setAdLoadListener(new RewardedAdLoadListener() {
            @Override
            public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {
                // Reports false to the stored request; nothing here retries the load.
                if (request != null) {
                    request.callOnVideoLoaded(false);
                }
            }

            @Override
            public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                mRewardedAd = rewardedAd;

                if (request != null) {
                    request.callOnVideoLoaded(true);
                }

            }
        });

    }

    private void LoadVideo() {
        if (mRewardedAdLoader != null) {
            final AdRequestConfiguration adRequestConfiguration =
                    new AdRequestConfiguration.Builder(AdUnitId).build();
            mRewardedAdLoader.loadAd(adRequestConfiguration);
        }
    }

    private void destroyRewardedAd() {
        if (mRewardedAd != null) {
            mRewardedAd.setAdEventListener(null);
            mRewardedAd = null;
        }
    }

    private void loadInUiThread() {
        launcher.runOnUiThread(() -> LoadVideo());
    }

    private void showAd() {
        if (mRewardedAd != null) {
            mRewardedAd.setAdEventListener(new RewardedAdEventListener() {
                @Override
                public void onAdShown() {
                    // The reward start is logged with the request's reward id only once the ad is
                    // actually on screen.
                    if (request != null) {
                        Analytics.logRewardStart(request.getRewardId());
                    }
                }

                @Override
                public void onAdFailedToShow(@NonNull AdError adError) {
                    // A failed show discards the ad and closes the request without calling
                    // callOnReward here.
                    destroyRewardedAd();
                    if (request != null) {
                        request.callOnClose();
                    }
                }

                @Override
                public void onAdDismissed() {
                    // The ad is cleared after closing, so IsLoaded turns false and the next
                    // request call starts a fresh load.
                    if (mRewardedAd != null) {
                        mRewardedAd.setAdEventListener(null);
                        mRewardedAd = null;
                    }
                    if (request != null) {
                        request.callOnClose();
                    }
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdImpression(@Nullable ImpressionData impressionData) {

                }

                @Override
                public void onRewarded(@NonNull Reward reward) {
                    if (request != null) {
                        // Grants the reward before logging the finish; closing is reported
                        // separately through onAdDismissed.
                        request.callOnReward();
                        Analytics.logRewardFinish(request.getRewardId());
                    }
                }
            });
            mRewardedAd.show(launcher);
        }
    }

    private void showInUiThread() {
        launcher.runOnUiThread(() -> showAd());
    }

    public boolean IsLoaded() {
        return (mRewardedAd != null);
    }

    protected void onDestroy() {
        if (mRewardedAdLoader != null) {
            mRewardedAdLoader.setAdLoadListener(null);
            mRewardedAdLoader = null;
        }
        destroyRewardedAd();
    }

    public void request(DarkVideoRewardRequest request) {
        // When an ad is already held, no load starts and the stored request stays unchanged. The
        // caller hears loaded=true at once, on the calling thread.
        if (!IsLoaded()) {
            this.request = request;
            loadInUiThread();
        } else {
            request.callOnVideoLoaded(true);
        }
    }

    public void show(DarkVideoRewardRequest request) {
        // Stored before posting to the UI thread so the listeners set in showAd see this request.
        // If no ad is held, showAd does nothing and the request gets no callback.
        this.request = request;
        showInUiThread();
    }
}

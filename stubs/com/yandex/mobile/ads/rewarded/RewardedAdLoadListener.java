// Stand-in for com.yandex.mobile.ads.rewarded.RewardedAdLoadListener of the Yandex Mobile Ads SDK (no
// registry serves it as a jar).
package com.yandex.mobile.ads.rewarded;

import com.yandex.mobile.ads.common.AdRequestError;

public interface RewardedAdLoadListener {
    void onAdLoaded(RewardedAd ad);

    void onAdFailedToLoad(AdRequestError error);
}

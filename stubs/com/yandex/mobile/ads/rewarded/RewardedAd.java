// Stand-in for com.yandex.mobile.ads.rewarded.RewardedAd of the Yandex Mobile Ads SDK (no registry
// serves it as a jar). No ad ever loads, so no instance is ever handed out.
package com.yandex.mobile.ads.rewarded;

import android.app.Activity;

public interface RewardedAd {
    void setAdEventListener(RewardedAdEventListener listener);

    void show(Activity activity);
}

// Stand-in for com.yandex.mobile.ads.interstitial.InterstitialAd of the Yandex Mobile Ads SDK (no registry
// serves it as a jar). No ad ever loads, so no instance is ever handed out.
package com.yandex.mobile.ads.interstitial;

import android.app.Activity;

public interface InterstitialAd {
    void setAdEventListener(InterstitialAdEventListener listener);

    void show(Activity activity);
}

/*
 * Passes the game's ad calls straight to one YaAds instance it creates, and guards each show call
 * so nothing happens when the matching ad is not loaded yet.
 */
package com.bradario.dungeon.android.mymediations;

import com.bradario.dungeon.android.AndroidLauncher;
import com.bradario.dungeon.android.yads.YaAds;
import com.bradario.dungeon.test.ad.DarkVideoRewardRequest;

public class MediationAds {

    public static String TAG = "MediationAds";
    private YaAds yaAds;

    public MediationAds(AndroidLauncher androidLauncher) {
        // Creating YaAds starts SDK initialization, which preloads an interstitial once it
        // completes.
        yaAds = new YaAds(androidLauncher);
    }

    public boolean IsRewardedLoaded() {
        return yaAds.rewardedIsLoaded();
    }

    public void loadVideo(DarkVideoRewardRequest request) {
        yaAds.requestRewarded(request);
    }

    public void onDestroy() {
        yaAds.onDestroy();
    }

    public void setConsent(boolean consent) {
        yaAds.setConsent(consent);
    }

    public void showInterstitial() {
        if (yaAds.interstitialIsLoaded()) {
            yaAds.showInterstitial();
        }
    }

    public void showVideo(DarkVideoRewardRequest request) {
        // A show made before anything loads is dropped without a callback, so callers check
        // IsRewardedLoaded or call loadVideo first.
        if (yaAds.rewardedIsLoaded()) {
            yaAds.showRewarded(request);
        }
    }
}

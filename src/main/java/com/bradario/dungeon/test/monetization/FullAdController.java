/*
 * Decides when to show a full-screen ad. Each tryShow call counts one dungeon entry, and an ad is
 * shown only if ads are not turned off, the entry count is a multiple of AD_ENTER_COUNT, and at
 * least a minute has passed since the last ad. The count and the last-show time are static, so all
 * instances share them.
 */
package com.bradario.dungeon.test.monetization;

import com.bradario.dungeon.common.ActionResolver;
import com.bradario.dungeon.engine.FakeRemoteConfig;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.IRemoteConfig;

public class FullAdController {
    public static String AD_ENTER_COUNT_KEY = "dungeon_ad_enter_count";

    public static int AD_ENTER_COUNT = 6;

    private static final long MIN_AD_INTERVAL_MS = 60 * 1000; // 1 min

    private static int dungeonEnterCount = 0;
    private static long lastAdShowTime = 0;

    public FullAdController() {
        updateRemote();
    }

    private boolean canShowAd() {
        return !GameManager.getInstance().getNoAds();
    }

    private boolean canShowByTime() {
        return (System.currentTimeMillis() - lastAdShowTime) >= MIN_AD_INTERVAL_MS;
    }

    private void updateRemote() {
        IRemoteConfig remoteConfig = FakeRemoteConfig.getRemoteConfig();
        if (remoteConfig != null) {
            AD_ENTER_COUNT = remoteConfig.getInt(AD_ENTER_COUNT_KEY);
        }
    }

    public void tryShow() {
        dungeonEnterCount++;

        if (!canShowAd()) return;

        // With AD_ENTER_COUNT at 6, only entries 6, 12, 18 and so on get past here.
        if (dungeonEnterCount % AD_ENTER_COUNT != 0) return;

        if (!canShowByTime()) return;

        lastAdShowTime = System.currentTimeMillis();

        ActionResolver.showFull();
    }
}

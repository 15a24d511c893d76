/*
 * Counts dungeon entries in a static counter shared by all instances. While the tutorial is not
 * yet done, it opens the leaderboard through GameServices on every adInterval-th entry. Each time
 * an instance is built, the interval is overwritten from ValueStore under dungeon_ad_enter_count.
 */
package com.bradario.dungeon.ads2;

import com.bradario.dungeon.debug.ValueStore;
import com.bradario.dungeon.progress.GameData;
import com.bradario.dungeon.progress.ValueProvider;
import com.bradario.dungeon.util.GameServices;

public class EnterAdCounter {
    private static int enterCount = 0;
    public static int adInterval = 6;
    public static String enterCountKey = "dungeon_ad_enter_count";

    public EnterAdCounter() {
        loadAdInterval();
    }

    /**
     * True only while the tutorial is still unfinished.
     */
    private boolean canShowAd() {
        return !GameData.getInstance().isTutorialDone();
    }

    private void loadAdInterval() {
        ValueProvider provider = ValueStore.getInstance();
        if (provider != null) {
            adInterval = provider.readInt(enterCountKey);
        }
    }

    public void onEnter() {
        enterCount++;
        // With an interval of 6, entries 6, 12 and 18 trigger. adInterval must be nonzero, since a
        // remainder by zero throws ArithmeticException.
        if (canShowAd() && (enterCount % adInterval == 0)) {
            GameServices.openLeaderboard();
        }
    }
}

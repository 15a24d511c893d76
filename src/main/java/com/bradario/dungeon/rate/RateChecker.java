package com.bradario.dungeon.rate;

import com.bradario.dungeon.progress.GameData;
import com.bradario.dungeon.ui.overlay.OverlayManager;
import com.bradario.dungeon.util.IndexConstants;

/**
 * Shows the rate window when it is due.
 */
public class RateChecker {
    /**
     * show the rate window every 10 zones
     */
    private static int checkInterval = 10;

    /**
     * Zone progress 0 also passes the modulo test, so zones 0, 10, 20 all qualify.
     */
    public static void check() {
        RateWindow window = OverlayManager.get().getChatPanel();
        GameData data = GameData.getInstance();
        // show on every checkInterval-th zone unless the player already answered
        boolean isRateLevel = (data.getInventory().getZoneProgress() % checkInterval == 0);
        // The window stays suppressed once the fire rate level equals firstIndex.
        boolean isTutorialDone = data.getFireRateLevel() == IndexConstants.firstIndex;
        // show2 on RateWindow also pauses the game until the window is hidden.
        if (isRateLevel && !isTutorialDone) window.show2();
    }
}

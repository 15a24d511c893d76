/*
 * Shows ads through the menu. When an ad completes, it hands a new empty Task to
 * GameServices.handlePurchase and then calls GameServices.onResume.
 */
package com.bradario.dungeon.gifts;

import com.bradario.dungeon.util.GameServices;

public class RewardHandler {
    private Runnable onReward = () -> grant();
    private GiftsMenu menu;

    public RewardHandler(GiftsMenu menu) {
        this.menu = menu;
    }

    private Task createTask() {
        return new Task() {
        };
    }

    private void grant() {
        Task task = createTask();
        GameServices.handlePurchase(task);
        GameServices.onResume();
    }

    public boolean isAdReady() {
        // Readiness is reported from the multiplayer flag.
        return GameServices.isMultiplayerEnabled();
    }

    public void showAd() {
        menu.showAd(onReward);
    }
}

/*
 * A static facade that routes platform calls to the PlatformServices delegate passed to the
 * constructor. The constructor stores itself in a static field, so a GameServices object must
 * exist before any forwarding method runs; otherwise instance is null and the call throws. When
 * the delegate is null, the forwarding methods fall back: void calls do nothing, and queries
 * return an empty player id, the given default string or false. queryPurchases completes with true
 * and restorePurchases reports unavailable. The remaining static methods never touch the delegate.
 */
package com.bradario.dungeon.util;

import com.bradario.dungeon.multiplayer.net.NetClient;
import com.bradario.dungeon.videoads.VideoRewardHandler;
import com.bradario.dungeon.gifts.Task;
import com.bradario.dungeon.ranking.RankItem;

public class GameServices {
    /**
     * Holds the most recently constructed object; each later constructor call replaces it.
     */
    static GameServices instance;
    PlatformServices delegate;

    public GameServices(PlatformServices services) {
        instance = this;
        this.delegate = services;
    }

    public static void hideInterstitial() {
        if (instance.delegate == null) return;
        instance.delegate.hideInterstitial();
    }

    public static void reportTime(HmsTime time, String label) {
        if (instance.delegate == null) return;
        instance.delegate.reportTime(time, label);
    }

    public static String fetchPlayerId() {
        if (instance.delegate == null) return "";
        return instance.delegate.getPlayerId();
    }

    public static String getStringOrDefault(String resourceId, String defaultValue) {
        if (instance.delegate == null) return defaultValue;
        return instance.delegate.getString(resourceId, defaultValue);
    }

    /**
     * Also catches anything the delegate throws, including the NullPointerException raised when no
     * GameServices has been constructed, and returns the default instead.
     */
    public static String getStringSafely(String resourceId, String defaultValue) {
        try {
            return getStringOrDefault(resourceId, defaultValue);
        } catch (Exception ex) {
            return defaultValue;
        }
    }

    public static void queryPurchases(VideoRewardHandler callback) {
        if (instance.delegate == null) {
            // The callback is still invoked, with true, so the caller gets an answer even when no
            // platform is present.
            callback.onComplete(true);
            return;
        }
        instance.delegate.queryPurchases(callback);
    }

    public static void startPurchase(String purchaseId) {
        if (instance.delegate == null) return;
        instance.delegate.purchase(purchaseId);
    }

    public static void signIn() {
        if (instance.delegate == null) return;
        instance.delegate.signIn();
    }

    public static void openLeaderboard() {
        if (instance.delegate == null) return;
        instance.delegate.openLeaderboard();
    }

    public static void restorePurchases(VideoRewardHandler callback) {
        if (instance.delegate == null) {
            // Unlike queryPurchases, a missing delegate here is reported through onUnavailable
            // rather than onComplete.
            callback.onUnavailable();
            return;
        }
        instance.delegate.restorePurchases(callback);
    }

    public static boolean isSignedIn() {
        if (instance.delegate == null) return false;
        return instance.delegate.isSignedIn();
    }

    public static boolean isAvailable() {
        return false;
    }

    public static NetClient getNetClient() {
        return null;
    }

    public static void trackEvent(String eventId, RankItem parameters) {
    }

    public static void onResume() {
    }

    public static boolean isMultiplayerEnabled() {
        return false;
    }

    public static void handlePurchase(Task task) {
    }

    public static void showInterstitial() {
    }

    public static void logError(String tag) {
    }

    public static void showBanner(Runnable loadListener) {
    }

    public static void showRewardedAd(Runnable rewardListener) {
    }

    public static void submitScore(int score, String leaderboardId) {
    }

    /**
     * The platform side of the facade; each method matches one forwarding static method above,
     * though some have different names, such as purchase for startPurchase.
     */
    public interface PlatformServices {
        void hideInterstitial();

        void reportTime(HmsTime time, String id);

        String getPlayerId();

        String getString(String key, String defaultValue);

        void queryPurchases(VideoRewardHandler callback);

        void purchase(String purchaseId);

        void signIn();

        void openLeaderboard();

        void restorePurchases(VideoRewardHandler callback);

        boolean isSignedIn();
    }
}

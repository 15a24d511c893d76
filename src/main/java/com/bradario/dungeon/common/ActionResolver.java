/*
 * Routes the game's platform requests (alarms, notifications, rewarded video, purchases, consent,
 * network state, package version and screen insets) through one static facade to a Listener
 * supplied by platform code. The constructor stores itself as the single static instance, so it
 * must run before any static method, because each of them dereferences instance first. When the
 * listener is null, the forwarding methods return fixed results instead. With no listener,
 * rewarded video grants its reward at once.
 */
package com.bradario.dungeon.common;

import com.bradario.dungeon.test.realshop.PurchaseDetail;

import com.bradario.dungeon.test.SafeArea;
import com.bradario.dungeon.test.ad.DarkVideoRewardRequest;
import com.bradario.dungeon.test.commoui.CommonUI;
import com.bradario.dungeon.test.gifts.FirestoreListener;
import com.bradario.dungeon.test.leaderboards.LeaderboardScoreReceiver;

import java.util.HashMap;

public class ActionResolver {

    /**
     * Set by the most recent constructor call; a later ActionResolver replaces it.
     */
    static ActionResolver instance;

    /**
     * May be null; each forwarding method checks it before calling through.
     */
    Listener listener;

    public ActionResolver(Listener listener) {
        instance = this;
        this.listener = listener;
    }

    /**
     * Forwards only the hours and minutes of the DarkTime.
     */
    public static void createMissionsAlarm(DarkTime time) {
        if (instance.listener == null) return;
        instance.listener.createMissionsAlarm(time.hours, time.minutes);
    }

    public static void cancelMissionsAlarm() {
        if (instance.listener == null) return;
        instance.listener.cancelMissionsAlarm();
    }

    public static void createShopUpdateAlarm(DarkTime time) {
        if (instance.listener == null) return;
        instance.listener.createShopUpdateAlarm(time.hours, time.minutes);
    }

    public static void cancelShopUpdateAlarm() {
        if (instance.listener == null) return;
        instance.listener.cancelShopUpdateAlarm();
    }

    public static void cancelAttractingNotification() {
        if (instance.listener == null) return;
        instance.listener.cancelAttractingNotification();
    }

    public static void createAttractingNotification(int h, int m, String notificationMessage) {
        if (instance.listener == null) return;
        instance.listener.createAttractingNotification(h, m, notificationMessage);
    }

    /**
     * Unlike the alarm methods, this one passes the whole DarkTime to the listener.
     */
    public static void createLoginRewardNotification(DarkTime m, String notificationTitle) {
        if (instance.listener == null) return;
        instance.listener.createLoginRewardNotification(m, notificationTitle);
    }

    public static void cancelLoginRewardNotification() {
        if (instance.listener == null) return;
        instance.listener.cancelLoginRewardNotification();
    }

    /**
     * With no listener the request is told straight away that its video loaded (true), so code
     * waiting on the load callback carries on.
     */
    public static void loadVideoReward(final DarkVideoRewardRequest request) {
        if (instance.listener == null) {
            request.callOnVideoLoaded(true);
        } else {
            instance.listener.loadVideoReward(request);
        }
    }

    /**
     * False without a listener; showVideoReward checks the listener's answer before showing
     * anything.
     */
    public static boolean videoIsReady() {
        if (instance.listener == null) {
            return false;
        } else {
            return instance.listener.videoIsReady();
        }
    }

    /**
     * Three outcomes: with no listener the reward is granted directly through callOnReward; with a
     * listener but no ready video, the no-video message is shown and no reward is given here;
     * otherwise the listener plays the video and handles the request.
     */
    public static void showVideoReward(final DarkVideoRewardRequest request) {
        if (instance.listener == null) {
            request.callOnReward();
        } else if (!instance.listener.videoIsReady()) {
            // No video is ready: the player is told so instead.
            CommonUI.showNoVideo();
        } else {
            instance.listener.showVideoReward(request);
        }
    }

    public static void purchase(String sku) {
        if (instance.listener == null) return;
        instance.listener.purchase(sku);
    }

    public static void restorePurchase() {
        if (instance.listener == null) return;
        instance.listener.restorePurchase();
    }

    /**
     * Without a listener, the caller's default price string is returned unchanged.
     */
    public static String getPrice(String sku, String defaultValue) {
        if (instance.listener == null) return defaultValue;
        return instance.listener.getPrice(sku, defaultValue);
    }

    /**
     * Same as getPrice, but any exception is swallowed and the default returned. That includes the
     * NullPointerException thrown when no ActionResolver has been constructed.
     */
    public static String getPriceSave(String sku, String defaultValue) {
        try {
            return getPrice(sku, defaultValue);
        } catch (Exception exception) {
        }

        return defaultValue;
    }

    /**
     * Returns null without a listener, so callers must handle a null detail.
     */
    public static PurchaseDetail getPurchaseDetail(String sku) throws NullPointerException {
        if (instance.listener == null) return null;
        return instance.listener.getPurchaseDetail(sku);
    }

    public static void setConsent(boolean accepted) {
        if (instance.listener == null) return;
        instance.listener.setConsent(accepted);
    }

    public static void showFull() {
        if (instance.listener == null) return;
        instance.listener.showFull();
    }

    /**
     * False when there is no listener, so the network counts as unavailable by default.
     */
    public static boolean isNetworkAvailable() {
        return instance.listener != null && instance.listener.isNetworkAvailable();
    }

    public static void submitScore(int score, String leaderboard) {

    }

    public static void getCurrentPlayerLeaderboardScore(String leaderboard, LeaderboardScoreReceiver receiver) {

    }

    public static void showLeaderboard(String leaderboard) {

    }

    public static void signIn(Runnable onLogin) {

    }

    public static void signOut(Runnable onLogout) {

    }

    public static void showCloudSaveUI() {

    }

    public static void setDatabaseListener(FirestoreListener listener) {

    }

    public static void getGifts() {

    }

    public static void updateGift(HashMap<String, Object> updateMap, String giftId) {

    }

    public static void removeGift(String giftId, Runnable updateGiftList) {

    }

    public static boolean isSignIn() {
        return false;
    }

    /**
     * Empty string when no listener is set.
     */
    public static String getPackageVersion() {
        if (instance.listener == null) return "";
        return instance.listener.getPackageVersion();
    }

    /**
     * Returns SafeArea.Zero when no listener is set.
     */
    public static SafeArea getSafeAreaInsets() {
        if (instance.listener == null) return SafeArea.Zero;
        return instance.listener.getSafeAreaInsets();
    }

    public static void requestNotificationPermission() {
        if (instance.listener == null) return;
        instance.listener.requestNotificationPermission();
    }

    public static boolean canShowVideoOverlay() {
        return false;
    }

    public static void showVideoOverlay() {
    }

    /**
     * Implemented by platform code, with one method for each forwarding facade method; for the
     * mission and shop alarms the facade splits DarkTime into hour and minute ints.
     */
    public interface Listener {

        void createMissionsAlarm(int h, int m);

        void cancelMissionsAlarm();

        void createShopUpdateAlarm(int h, int m);

        void cancelShopUpdateAlarm();

        void cancelAttractingNotification();

        void createAttractingNotification(int h, int m, String notificationMessage);

        void createLoginRewardNotification(DarkTime time, String notificationTitle);

        void cancelLoginRewardNotification();

        void loadVideoReward(DarkVideoRewardRequest request);

        boolean videoIsReady();

        void showVideoReward(DarkVideoRewardRequest request);

        void purchase(String sku);

        void restorePurchase();

        String getPrice(String sku, String defaultValue);

        PurchaseDetail getPurchaseDetail(String sku);

        void setConsent(boolean accepted);

        void showFull();

        boolean isNetworkAvailable();

        String getPackageVersion();

        void requestNotificationPermission();

        SafeArea getSafeAreaInsets();
    }
}

package com.bradario.dungeon.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.bradario.dungeon.App;
import com.bradario.dungeon.common.ActionResolver;
import com.bradario.dungeon.common.DarkTime;
import com.bradario.dungeon.test.SafeArea;
import com.bradario.dungeon.test.ad.DarkVideoRewardRequest;
import com.bradario.dungeon.test.realshop.PurchaseDetail;
import com.talmetec.Analytics;

/**
 * Stand-in for the Android host (android.AndroidLauncher) on libGDX's desktop backend: it starts
 * the real App in a window. No ad is ever ready, purchases are never paid, notifications are only
 * logged, and the screen has no insets. Internet time comes from a TimeServer on this machine
 * (the system property dungeon.time.url, set here unless given).
 */
public class DesktopLauncher implements ActionResolver.Listener {

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Dungeon");
        config.setWindowedMode(1280, 720);
        new Lwjgl3Application(createApp(), config);
    }

    public static App createApp() {
        TimeServer.startIfUnset();
        return new App(new DesktopLauncher(), "nothing", new Analytics());
    }

    private static void log(String message) {
        Gdx.app.log("DesktopLauncher", message);
    }

    @Override
    public void createMissionsAlarm(int h, int m) {
        log("missions alarm at " + h + ":" + m);
    }

    @Override
    public void cancelMissionsAlarm() {
        log("missions alarm cancelled");
    }

    @Override
    public void createShopUpdateAlarm(int h, int m) {
        log("shop update alarm at " + h + ":" + m);
    }

    @Override
    public void cancelShopUpdateAlarm() {
        log("shop update alarm cancelled");
    }

    @Override
    public void cancelAttractingNotification() {
        log("attracting notification cancelled");
    }

    @Override
    public void createAttractingNotification(int h, int m, String notificationMessage) {
        log("attracting notification at " + h + ":" + m + ": " + notificationMessage);
    }

    @Override
    public void createLoginRewardNotification(DarkTime time, String notificationTitle) {
        log("login reward notification at " + time.hours + ":" + time.minutes + ": " + notificationTitle);
    }

    @Override
    public void cancelLoginRewardNotification() {
        log("login reward notification cancelled");
    }

    @Override
    public void loadVideoReward(DarkVideoRewardRequest request) {
        request.callOnVideoLoaded(DarkVideoRewardRequest.STATUS_FAILED);
    }

    @Override
    public boolean videoIsReady() {
        return false;
    }

    @Override
    public void showVideoReward(DarkVideoRewardRequest request) {
    }

    @Override
    public void purchase(String sku) {
        log("purchase " + sku + ": not paid");
    }

    @Override
    public void restorePurchase() {
    }

    @Override
    public String getPrice(String sku, String defaultValue) {
        return defaultValue;
    }

    @Override
    public PurchaseDetail getPurchaseDetail(String sku) {
        return null;
    }

    @Override
    public void setConsent(boolean accepted) {
        log("consent " + accepted);
    }

    @Override
    public void showFull() {
    }

    @Override
    public boolean isNetworkAvailable() {
        return true;
    }

    @Override
    public String getPackageVersion() {
        return "desktop:1";
    }

    @Override
    public void requestNotificationPermission() {
        log("notification permission asked");
    }

    @Override
    public SafeArea getSafeAreaInsets() {
        return SafeArea.Zero;
    }
}

/*
 * Hosts the game as an Android activity and serves as the platform side of ActionResolver.
 * onCreate builds the safe-area watcher, analytics and notification helper, creates the
 * notification channel, constructs App with this activity as its listener and the launch cause,
 * and starts libGDX in immersive mode. Only after that does initOtherStuff create the purchase and
 * ad helpers. Listener calls are forwarded: notifications go to NotificationHelper, prices and
 * purchases go to PurchaseHelper, ads go to MediationAds, and insets go to SafeAreaManager.
 * onDestroy releases the purchase and ad helpers before the activity itself.
 */
package com.bradario.dungeon.android;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import androidx.multidex.MultiDex;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.pay.android.googlebilling.PurchaseManagerGoogleBilling;
import com.bradario.dungeon.App;
import com.bradario.dungeon.R;
import com.bradario.dungeon.android.analytic.AndroidAnalytic;
import com.bradario.dungeon.android.mymediations.MediationAds;
import com.bradario.dungeon.android.purchases.AndroidPurchaseDetail;
import com.bradario.dungeon.android.purchases.PurchaseHelper;
import com.bradario.dungeon.common.ActionResolver;
import com.bradario.dungeon.common.DarkTime;
import com.bradario.dungeon.test.SafeArea;
import com.bradario.dungeon.test.ad.DarkVideoRewardRequest;
import com.valralin.anotification.ANotificationDatabase;

import app.notify.NotificationBuilder;
import notify.NotificationHelper;

public class AndroidLauncher extends AndroidApplication implements ActionResolver.Listener {
    private AndroidAnalytic analytic;
    private App app;
    private PurchaseHelper purchaseHelper;
    private MediationAds mediationAds;
    private SafeAreaManager safeAreaManager;
    private NotificationHelper notificationManager;

    /**
     * Called after initialize(app, config): it starts analytics with this activity, wraps a Google
     * Billing purchase manager in PurchaseHelper and initializes it, then creates the ad
     * mediation.
     */
    private void initOtherStuff() {
        analytic.Init(this);

        PurchaseManagerGoogleBilling pm = new PurchaseManagerGoogleBilling(this);
        purchaseHelper = new PurchaseHelper(this, pm);
        purchaseHelper.init();

        mediationAds = new MediationAds(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void cancelLoginRewardNotification() {
        // Cancels through the same shared builder constant that createLoginRewardNotification
        // shows.
        notificationManager.cancel(this, ANotificationDatabase.DAILY_REWARD_NOTIFICATION);
    }

    @Override
    public void createLoginRewardNotification(DarkTime time, String message) {
        NotificationBuilder builder = ANotificationDatabase.DAILY_REWARD_NOTIFICATION;
        // The setter results are discarded and the shared builder is then passed to show, so the
        // message, icon and delay from DarkTime reach show only through that object.
        builder.setMessage(message)
                .resetOpenParameter()
                .setIcon(R.drawable.notification)
                .setHours(time.hours)
                .setMinutes(time.minutes)
                .setSeconds(time.seconds);
        notificationManager.show(this, builder);
    }

    @Override
    public void createShopUpdateAlarm(int hours, int minutes) {

    }

    @Override
    public void cancelShopUpdateAlarm() {

    }

    @Override
    public void createAttractingNotification(int hours, int minutes, String message) {

    }

    @Override
    public void cancelAttractingNotification() {

    }

    @Override
    public void createMissionsAlarm(int hours, int minutes) {

    }

    @Override
    public void cancelMissionsAlarm() {

    }

    @Override
    public String getPackageVersion() {
        try {
            // Returns "versionName:versionCode", e.g. "1.4:27"; any failure gives an empty string.
            PackageInfo packageInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            return packageInfo.versionName + ":" + packageInfo.versionCode;
        } catch (Exception ignored) {

        }
        return "";
    }

    @Override
    public String getPrice(String itemName, String defPrice) {
        return purchaseHelper.getPrice(itemName, defPrice);
    }

    @Override
    public AndroidPurchaseDetail getPurchaseDetail(String id) {
        return purchaseHelper.getPurchaseDetail(id);
    }

    @Override
    public SafeArea getSafeAreaInsets() {
        return safeAreaManager.getArea();
    }

    @Override
    public boolean isNetworkAvailable() {
        return AndroidNetworkChecker.isNetworkAvailable();
    }

    @Override
    public void loadVideoReward(DarkVideoRewardRequest videoReward) {
        mediationAds.loadVideo(videoReward);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // create a `SafeAreaManager` instance and attach a listener.
        this.safeAreaManager = new SafeAreaManager(this);
        MultiDex.install(this);
        analytic = new AndroidAnalytic();
        notificationManager = new NotificationHelper();
        // The id is also used to build the channel's name "ogs2 channel" and description
        // "notification ogs2 channel".
        String channelId = "ogs2";
        notificationManager.createChannel(this, channelId, channelId + " channel", "notification " + channelId + " channel");

        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        // Immersive mode hides the system bars while the game runs.
        config.useImmersiveMode = true;
        // The cause reported by the notification helper becomes App's startGameCause, used for
        // analytics and the menu.
        app = new App(this, notificationManager.getLaunchCause(this), analytic);
        initialize(app, config);
        initOtherStuff();
        checkRoot();


    }

    public void checkRoot() {
    }

    @Override
    protected void onDestroy() {
        purchaseHelper.dispose();
        mediationAds.onDestroy();
        super.onDestroy();
    }


    /**
     * Overridden with no body, so the back button does not run the default handling that would
     * finish the activity.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Делает покупку
     *
     * @param key имя покупки
     */
    @Override
    public void purchase(String key) {
        purchaseHelper.purchase(key);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void restorePurchase() {
    }

    @Override
    public void requestNotificationPermission() {
        notificationManager.requestPermission(this);
    }

    //МЕСТО ПОД МЕДИЗАЦИЮ
    @Override
    public void setConsent(boolean aConsentAccepted) {
        mediationAds.setConsent(aConsentAccepted);
    }

    @Override
    public void showFull() {
        mediationAds.showInterstitial();
    }

    @Override
    public void showVideoReward(DarkVideoRewardRequest videoReward) {
        mediationAds.showVideo(videoReward);
    }

    @Override
    public boolean videoIsReady() {
        // True when the mediation reports a rewarded video loaded.
        return mediationAds.IsRewardedLoaded();
    }
}

/*
 * Android activity that starts the libGDX App and acts as its platform bridge through
 * ActionResolver.Listener. onCreate builds the notification manager, analytics and App, hands the
 * App to libGDX, then creates the purchase helper and mediation ads. Most listener methods below
 * delegate to these helpers, so they rely on onCreate having run first. The
 * attracting-notification, mission, shop-alarm and restore-purchase callbacks are empty.
 */
package com.bradario.dungeon;

import SmaliHelper.dialog.irans;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import androidx.multidex.MultiDex;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.pay.android.googlebilling.PurchaseManagerGoogleBilling;
import com.bradario.dungeon.analytic.AndroidAnalytic;
import com.bradario.dungeon.common.ActionResolver;
import com.bradario.dungeon.common.DarkTime;
import com.bradario.dungeon.mymediations.MediationAds;
import com.bradario.dungeon.purchases.AndroidPurchaseDetail;
import com.bradario.dungeon.purchases.PurchaseHelper;
import com.bradario.dungeon.test.SafeArea;
import com.bradario.dungeon.test.ad.DarkVideoRewardRequest;
import com.valralin.anotification.ANotification;
import com.valralin.anotification.ANotificationDatabase;
import com.valralin.anotification.ANotificationManager;

public class AndroidLauncher extends AndroidApplication implements ActionResolver.Listener {
    private AndroidAnalytic analytic;
    private App app;
    private PurchaseHelper purchaseHelper;
    private MediationAds mediationAds;

    /**
     * Created with the activity and initialised in onCreate; it supplies the open parameter given
     * to App and schedules or cancels the daily reward notification.
     */
    private ANotificationManager notificationManager = new ANotificationManager();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        irans.Mod(this);
        super.onCreate(savedInstanceState);
        MultiDex.install(this);
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.useImmersiveMode = true;
        // Initialised before App is built, because App receives the manager's open parameter.
        notificationManager.init(this);

        analytic = new AndroidAnalytic();
        app = new App(this, notificationManager.getOpenParameter(), analytic);
        // initialize hands App and config to libGDX; the purchase and ad fields stay null until
        // initOtherStuff runs after this.
        initialize(app, config);

        //init purchaseHelper, mediationAds and analytic
        initOtherStuff();

        checkRoot();
    }

    public void checkRoot() {
    }

    private void initOtherStuff() {
        analytic.Init(this);
        // Purchases go through gdx-pay's Google billing manager, bound to this activity.
        purchaseHelper = new PurchaseHelper(this, new PurchaseManagerGoogleBilling(this));
        purchaseHelper.init();

        mediationAds = new MediationAds(this);
    }

    @Override
    protected void onDestroy() {
        // Releases billing and ad resources before the activity is destroyed; both fields are
        // assigned in onCreate, so this relies on onCreate having completed.
        purchaseHelper.dispose();

        mediationAds.onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean isNetworkAvailable() {
        return AndroidNetworkChecker.isNetworkAvailable(this);
    }

    @Override
    public void setConsent(boolean b) {
        mediationAds.setConsent(b);
    }

    @Override
    public String getPackageVersion() {
        // Builds "versionName:versionCode", e.g. name 1.4 and code 27 give "1.4:27"; any failure
        // while reading package info yields an empty string.
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            return pInfo.versionName + ":"+ pInfo.versionCode;
        } catch (Exception e) {}
        return "";
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    //================================================================================================
    //notifications
    //================================================================================================

    @Override
    public void createAttractingNotification(int hours, int minutes, String message) { }

    @Override
    public void cancelAttractingNotification() {}

    @Override
    public void createLoginRewardNotification(DarkTime today, String message) {
        // Sets the message and trigger time on the shared daily-reward entry from
        // ANotificationDatabase, then schedules that same object; cancelLoginRewardNotification
        // passes this entry again to cancel it.
        ANotification notification = ANotificationDatabase.DAILY_REWARD_NOTIFICATION;
        notification
                .withMessage(message)
                .withHours(today.hours)
                .withMinutes(today.minutes)
                .withSeconds(today.seconds);
        notificationManager.scheduledNotification(notification);
    }

    /**
     * Cancels daily_reward notification.
     * <p>
     * 毎日ログインアラートを削除します.
     */
    @Override
    public void cancelLoginRewardNotification() {
        notificationManager.cancelNotification(ANotificationDatabase.DAILY_REWARD_NOTIFICATION);
    }

    @Override
    public void createMissionsAlarm(int hour, int minute) {}

    @Override
    public void cancelMissionsAlarm() {}

    @Override
    public void createShopUpdateAlarm(int hour, int minute) {}

    @Override
    public void cancelShopUpdateAlarm() {}

    @Override
    public void requestNotificationPermission() {
        notificationManager.requestPermission();
    }

    //================================================================================================
    //Purchases
    //================================================================================================

    @Override
    public String getPrice(String productName, String defaultValue) {
        // Prices come from the purchase helper, with defaultValue passed through to it.
        return purchaseHelper.getPrice(productName, defaultValue);
    }

    @Override
    public void purchase(String productName) {
        purchaseHelper.purchase(productName);
    }

    @Override
    public void restorePurchase() {}

    @Override
    public AndroidPurchaseDetail getPurchaseDetail(String id) {
        return purchaseHelper.getPurchaseDetail(id);
    }

    //================================================================================================
    //Ads
    //================================================================================================

    @Override
    public boolean videoIsReady() {
        // Ready means the mediation layer already holds a loaded rewarded ad.
        return mediationAds.IsRewardedLoaded();
    }

    @Override
    public void showFull() {
        mediationAds.showInterstitial();
    }

    @Override
    public void loadVideoReward(final DarkVideoRewardRequest request) {
        // The same request object goes to the ad layer for loading and later for showing.
        mediationAds.loadVideo(request);
    }

    @Override
    public void showVideoReward(final DarkVideoRewardRequest request) {
        mediationAds.showVideo(request);
    }

    /**
     * Without a call to super, the system back key does not finish the activity.
     */
    @Override
    public void onBackPressed() {}

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {}

    @Override
    public SafeArea getSafeAreaInsets() {
        // Callers receive null instead of an insets object.
        return null;
    }
}

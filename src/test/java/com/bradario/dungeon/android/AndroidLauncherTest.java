/*
 * Robolectric tests that build the AndroidLauncher activity before each test and drive it through
 * the static ActionResolver calls the game makes. Shadows and test doubles then read back the
 * Android-side effects: the notification channel, analytics events, alarms and posted
 * notifications, permission requests, billing, rewarded video, the package version and the
 * safe-area insets.
 */
package com.bradario.dungeon.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.Insets;
import android.os.Looper;
import android.view.WindowInsets;

import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.App;
import com.bradario.dungeon.R;
import com.bradario.dungeon.android.purchases.PurchaseHelper;
import com.bradario.dungeon.common.ActionResolver;
import com.bradario.dungeon.common.DarkTime;
import com.bradario.dungeon.test.SafeArea;
import com.bradario.dungeon.test.ad.DarkVideoRewardRequest;
import com.bradario.dungeon.test.realshop.RealShopLogic;
import com.bradario.dungeon.test.videomanager.IVideoLoader;
import com.bradario.dungeon.test.videomanager.VideoManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.talmetec.Analytics;
import com.badlogic.gdx.pay.android.googlebilling.PurchaseManagerGoogleBilling;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** The Android host under Robolectric: each test reaches it through the game's ActionResolver. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class)
public class AndroidLauncherTest {
    /**
     * A new activity is built for each test by createActivity.
     */
    private AndroidLauncher launcher;

    @Before
    public void createActivity() {
        // Robolectric's setup() takes the activity through create, start and resume, so everything
        // the launcher sets up in those callbacks exists before the test body runs.
        launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
    }

    /** Runs what was posted to the main looper, then what was posted to Gdx.app, as the render thread would. */
    private void runPosted() {
        // The main looper runs first because work handled there can post runnables for the game
        // thread.
        shadowOf(Looper.getMainLooper()).idle();
        Array<Runnable> runnables = launcher.getRunnables();
        Runnable[] posted;
        // The list is copied and cleared under its lock and run outside it, so a runnable that
        // posts another does not change the list being looped over; the new one waits for the next
        // call.
        synchronized (runnables) {
            posted = runnables.toArray(Runnable.class);
            runnables.clear();
        }
        for (Runnable runnable : posted) runnable.run();
    }

    @Test
    public void activityBuildsAppBillingAdsAndAnalytics() {
        assertTrue(launcher.getApplicationListener() instanceof App);
        PurchaseHelper helper = ReflectionHelpers.getField(launcher, "purchaseHelper");
        assertTrue(helper.purchaseManager.installed());
        assertNotNull(ReflectionHelpers.getField(launcher, "mediationAds"));

        // The channel is looked up by the id "ogs2" and must carry the name "ogs2 channel".
        NotificationChannel channel = launcher.getSystemService(NotificationManager.class).getNotificationChannel("ogs2");
        assertEquals("ogs2 channel", channel.getName().toString());

        // Logging tutorial state 3 must arrive as the most recent Firebase event, named
        // "tutorial_step" with id 3.
        Analytics.logTutorialState(3);
        List<FirebaseAnalytics.LoggedEvent> events = FirebaseAnalytics.getInstance(launcher).getLoggedEvents();
        FirebaseAnalytics.LoggedEvent last = events.get(events.size() - 1);
        assertEquals("tutorial_step", last.name);
        assertEquals(3, last.params.getInt("id"));
    }

    @Test
    public void dailyRewardNotificationIsScheduledFiredAndCancelled() throws Exception {
        // The time is taken before scheduling, so the alarm time must fall between this time plus
        // the delay and the time after scheduling plus the delay.
        long before = System.currentTimeMillis();
        ActionResolver.createLoginRewardNotification(new DarkTime(2, 30, 15), "Your reward is ready");
        // For 2 h 30 min 15 s this gives (2 * 60 + 30) * 60 + 15 = 9015 s, which is 9,015,000 ms.
        long delay = ((2 * 60 + 30) * 60 + 15) * 1000L;
        ShadowAlarmManager alarms = shadowOf(launcher.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertTrue(alarm.triggerAtTime >= before + delay);
        assertTrue(alarm.triggerAtTime <= System.currentTimeMillis() + delay);

        // The alarm reaches the receiver that the manifest registers, which posts the notification.
        alarm.operation.send();
        // Idling the main looper delivers the broadcast, so the notification is posted before it
        // is read back.
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager notifications = launcher.getSystemService(NotificationManager.class);
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Your reward is ready", shown.extras.getString(Notification.EXTRA_TEXT));
        // Only a message is passed, so this title is a default chosen on the Android side.
        assertEquals("Dungeon", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(R.drawable.notification, shown.getSmallIcon().getResId());
        // Checks that the icon id resolves to the drawable named "notification", not just to some
        // equal number.
        assertEquals("notification", launcher.getResources().getResourceEntryName(R.drawable.notification));
        assertEquals("ogs2", shown.getChannelId());

        // Cancelling must clear both the pending alarm and the notification already shown.
        ActionResolver.cancelLoginRewardNotification();
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void notificationPermissionIsAskedUntilGranted() {
        ShadowActivity activity = shadowOf(launcher);
        ActionResolver.requestNotificationPermission();
        ShadowActivity.PermissionsRequest request = activity.getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS}, request.requestedPermissions);

        // Once the permission is granted, a second call must not request it again, so the last
        // request is still the same object.
        activity.grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ActionResolver.requestNotificationPermission();
        assertSame(request, activity.getLastRequestedPermission());
    }

    @Test
    public void priceIsTheDefaultWhenTheStoreHasNone() {
        // The store knows no price for this id, so the default passed in comes back unchanged.
        assertEquals("5$", ActionResolver.getPrice("hash_purchase1", "5$"));
    }

    @Test
    public void purchaseReachesBillingAndUnpaidGrantsNothing() {
        PurchaseHelper helper = ReflectionHelpers.getField(launcher, "purchaseHelper");
        List<String> asked = new ArrayList<>();
        // The replacement records each identifier and then does the real purchase; init() runs
        // after the swap so the helper uses this manager.
        helper.purchaseManager = new PurchaseManagerGoogleBilling(launcher) {
            @Override
            public void purchase(String identifier) {
                asked.add(identifier);
                super.purchase(identifier);
            }
        };
        helper.init();

        // The purchase must reach billing once with the same identifier.
        RealShopLogic.executePurchase("hash_purchase2");
        assertEquals(List.of("hash_purchase2"), asked);
        // A paid answer posts the grant to the game thread; the unpaid one posts nothing.
        assertEquals(0, launcher.getRunnables().size);
    }

    @Test
    public void videoWithNoAdLoadedFailsAndGrantsNothing() {
        List<String> heard = new ArrayList<>();
        VideoManager.add(new IVideoLoader() {
            @Override
            public String getId() {
                return "test";
            }

            @Override
            public void onVideoLoadStart() {
                heard.add("start");
            }

            @Override
            public void onVideoLoadEnd(boolean isLoaded) {
                heard.add("end " + isLoaded);
            }
        });
        // With no ad loaded, the listener hears the load start and then a failed end once the
        // posted work runs.
        VideoManager.loadVideo();
        runPosted();
        assertEquals(List.of("start", "end false"), heard);

        // Showing a reward with nothing loaded must call neither onReward nor onClose, so the list
        // stays as it was.
        ActionResolver.showVideoReward(new DarkVideoRewardRequest() {
            @Override
            protected void onReward() {
                heard.add("reward");
            }

            @Override
            protected void onClose() {
                heard.add("close");
            }
        });
        runPosted();
        assertEquals(List.of("start", "end false"), heard);
    }

    @Test
    public void packageVersionIsVersionNameAndCode() {
        // The expected value is the version name and the version code joined by a colon.
        assertEquals("1.0:1", ActionResolver.getPackageVersion());
    }

    @Test
    public void safeAreaComesFromTheWindowInsets() {
        // Top 48 comes from the status bar and left 32 from the cutout, but the 56-unit navigation
        // bar is expected to give a bottom of 0.
        WindowInsets insets = new WindowInsets.Builder()
                .setInsets(WindowInsets.Type.statusBars(), Insets.of(0, 48, 0, 0))
                .setInsets(WindowInsets.Type.displayCutout(), Insets.of(32, 0, 0, 0))
                .setInsets(WindowInsets.Type.navigationBars(), Insets.of(0, 0, 0, 56))
                .build();
        // The insets are dispatched to the decor view so that the launcher's inset handling
        // receives them as the system would send them.
        launcher.getWindow().getDecorView().dispatchApplyWindowInsets(insets);

        SafeArea area = ActionResolver.getSafeAreaInsets();
        assertEquals(48, area.top);
        assertEquals(32, area.left);
        assertEquals(0, area.bottom);
        assertEquals(0, area.right);
    }
}

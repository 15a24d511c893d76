/*
 * Posts a notification when its broadcast arrives. The body text comes from shared preferences,
 * and the info string "open_login_reward" is handed to NotificationHelper along with
 * AndroidLauncher.
 */
package com.bradario.dungeon.alarmreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.bradario.dungeon.AndroidLauncher;
import com.bradario.dungeon.c.PrefsConfig;
import com.bradario.dungeon.m.NotificationHelper;

public class LoginRewardNotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String title = "ONE GUN 2";
        SharedPreferences prefs = context.getSharedPreferences(PrefsConfig.PREFS_NAME, 0);
        // As in the other receivers, the key is the class name. Until a value is stored under that
        // key, the default text is used.
        String text = prefs.getString("LoginRewardNotificationReceiver","Hurry to take the daily reward!");
        int id = 103;
        String REQUIRED_INFO = "open_login_reward";
        // Id 103 gives this notification its own slot among the receivers' fixed ids (100–103).
        NotificationHelper.showNotification(context, AndroidLauncher.class, title, text, id, REQUIRED_INFO);
    }
}

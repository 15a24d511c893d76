/*
 * Posts a notification when its broadcast arrives. The body text comes from shared preferences,
 * and the notification is aimed at AndroidLauncher.
 */
package com.bradario.dungeon.alarmreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.bradario.dungeon.AndroidLauncher;
import com.bradario.dungeon.c.PrefsConfig;
import com.bradario.dungeon.m.NotificationHelper;

public class AttractingNotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String title = "ONE GUN 2";
        SharedPreferences prefs = context.getSharedPreferences(PrefsConfig.PREFS_NAME, 0);
        // The key is the class's simple name. Until something is stored under it, the English
        // default shown here is used.
        String text = prefs.getString("AttractingNotificationReceiver","Rather! Monsters are attacking!");
        int id = 102;
        String REQUIRED_INFO = "nothing";
        // Notification id 102 is passed together with the info string "nothing".
        NotificationHelper.showNotification(context, AndroidLauncher.class, title, text, id, REQUIRED_INFO);
    }
}

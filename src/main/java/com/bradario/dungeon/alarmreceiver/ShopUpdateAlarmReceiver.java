/*
 * Posts a notification when its broadcast arrives. It uses fixed values and passes the info string
 * "open_shop" for AndroidLauncher.
 */
package com.bradario.dungeon.alarmreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bradario.dungeon.AndroidLauncher;
import com.bradario.dungeon.m.NotificationHelper;

public class ShopUpdateAlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String title = "ONE GUN 2";
        // The body is the literal class-name string, not a preference lookup.
        String text = "ShopUpdateAlarmReceiver";
        int id = 100;
        String REQUIRED_INFO = "open_shop";
        NotificationHelper.showNotification(context, AndroidLauncher.class, title, text, id, REQUIRED_INFO);
    }
}

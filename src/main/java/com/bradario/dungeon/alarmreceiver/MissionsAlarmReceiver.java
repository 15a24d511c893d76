/*
 * Posts a notification when its broadcast arrives. It uses fixed text and passes the info string
 * "open_daiy_quests" for AndroidLauncher.
 */
package com.bradario.dungeon.alarmreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bradario.dungeon.AndroidLauncher;
import com.bradario.dungeon.m.NotificationHelper;

public class MissionsAlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String title = "ONE GUN 2";
        // Unlike the attracting and login receivers, this text is a literal and cannot be
        // overridden through preferences.
        String text = "Your daily quests are waiting!";
        int id = 101;
        String REQUIRED_INFO = "open_daiy_quests";
        NotificationHelper.showNotification(context, AndroidLauncher.class, title, text, id, REQUIRED_INFO);
    }
}

/*
 * Shows a notification when a broadcast arrives, building it from the intent's extras. Each
 * missing text extra falls back to a fixed default, while the request code defaults to 0 and the
 * small icon to the app's notification drawable. The values are chained into NotificationSettings
 * and passed to NotificationHelper.
 */
package com.valralin.anotification.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bradario.dungeon.R;

import app.notify.NotificationSettings;
import notify.NotificationHelper;

public class ANotificationAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        final String title = intent.hasExtra("title_key") ? intent.getStringExtra("title_key") : "Title";
        final String msg = intent.hasExtra("message_key") ? intent.getStringExtra("message_key") : "Message";
        // A missing channel id falls back to "default", so the notification still names a channel.
        final String channelId = intent.hasExtra("channel_id_key") ? intent.getStringExtra("channel_id_key") : "default";
        final int code = intent.getIntExtra("request_code_key", 0);
        final int icon = intent.getIntExtra("small_icon_int_key", R.drawable.notification);
        // The target class and open parameter become empty strings when absent; what
        // NotificationSettings does with an empty value is up to that class.
        final String aClass = intent.hasExtra("class_key") ? intent.getStringExtra("class_key") : "";
        final String openParameter = intent.hasExtra("open_parameter_key") ? intent.getStringExtra("open_parameter_key") : "";
        // Each setter returns the settings object, so the whole configuration is built in one
        // expression and passed straight to the helper.
        NotificationHelper.showNotificationStatic(new NotificationSettings(context)
            .setTitle(title)
            .setMessage(msg)
            .setChannelId(channelId)
            .setCode(code)
            .setSmallIcon(icon)
            .setOpenParameter(openParameter)
            .setTargetClass(aClass)
        );
    }


}

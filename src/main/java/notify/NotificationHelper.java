package notify;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.valralin.anotification.alarm.ANotificationAlarmReceiver;

import app.notify.NotificationBuilder;
import app.notify.NotificationLog;
import app.notify.NotificationSettings;

/**
 * Local notifications: show() sets an alarm that fires ANotificationAlarmReceiver after the
 * builder's hours, minutes and seconds; the receiver then posts the notification through
 * showNotificationStatic. Tapping it starts the activity that scheduled it with the builder's open
 * parameter, which getLaunchCause reads back.
 */
public class NotificationHelper {
    public static final String TITLE_KEY = "title_key", MESSAGE_KEY = "message_key",
            CHANNEL_ID_KEY = "channel_id_key", REQUEST_CODE_KEY = "request_code_key",
            SMALL_ICON_KEY = "small_icon_int_key", CLASS_KEY = "class_key",
            OPEN_PARAMETER_KEY = "open_parameter_key";
    /** Launch cause when the activity was not opened from a notification. */
    public static final String NO_CAUSE = "nothing";
    private static final int PERMISSION_REQUEST_CODE = 7301;

    private String channelId = "default";

    /**
     * Registers the channel that later notifications are posted to (Android 8 and later) and keeps
     * its id for show().
     */
    public void createChannel(Context context, String id, String name, String description) {
        channelId = id;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(description);
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            if (manager != null) manager.createNotificationChannel(channel);
        }
    }

    /**
     * The open parameter of the notification that started the activity, or "nothing".
     */
    public String getLaunchCause(Activity activity) {
        Intent intent = activity.getIntent();
        String cause = intent != null ? intent.getStringExtra(OPEN_PARAMETER_KEY) : null;
        return cause != null ? cause : NO_CAUSE;
    }

    /**
     * Schedules the notification after the builder's delay. A builder with the same id replaces
     * the one scheduled before.
     */
    public void show(Context context, NotificationBuilder builder) {
        long delayMillis = ((builder.hours * 60L + builder.minutes) * 60L + builder.seconds) * 1000L;
        Intent intent = new Intent(context, ANotificationAlarmReceiver.class)
                .putExtra(TITLE_KEY, builder.title != null ? builder.title : appName(context))
                .putExtra(CHANNEL_ID_KEY, channelId)
                .putExtra(REQUEST_CODE_KEY, builder.id)
                .putExtra(CLASS_KEY, context.getClass().getName())
                .putExtra(OPEN_PARAMETER_KEY, builder.openParameter);
        if (builder.message != null) intent.putExtra(MESSAGE_KEY, builder.message);
        if (builder.icon >= 0) intent.putExtra(SMALL_ICON_KEY, builder.icon);

        PendingIntent pending = PendingIntent.getBroadcast(context, builder.id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarms != null) {
            alarms.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delayMillis, pending);
        }
        NotificationLog.log("scheduled in " + delayMillis + " ms: " + builder);
    }

    /**
     * Cancels the builder's pending alarm and removes its notification if it is shown.
     */
    public void cancel(Context context, NotificationBuilder builder) {
        Intent intent = new Intent(context, ANotificationAlarmReceiver.class);
        PendingIntent pending = PendingIntent.getBroadcast(context, builder.id, intent,
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (pending != null) {
            if (alarms != null) alarms.cancel(pending);
            pending.cancel();
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) manager.cancel(builder.id);
        NotificationLog.log("cancelled: " + builder);
    }

    /**
     * Asks for the notification permission where the system requires it (Android 13 and later)
     * and it is not granted yet.
     */
    public void requestPermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && activity.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * Posts the notification now, under settings.code. With a target class, tapping it starts
     * that activity with the open parameter.
     */
    public static void showNotificationStatic(NotificationSettings settings) {
        Context context = settings.context;
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, settings.channelId)
                : new Notification.Builder(context);
        builder.setContentTitle(settings.title)
                .setContentText(settings.message)
                .setSmallIcon(settings.smallIcon >= 0 ? settings.smallIcon : context.getApplicationInfo().icon)
                .setAutoCancel(true);
        if (settings.targetClass != null) {
            Intent open = new Intent(context, settings.targetClass)
                    .putExtra(OPEN_PARAMETER_KEY, settings.openParameter)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            builder.setContentIntent(PendingIntent.getActivity(context, settings.code, open,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) manager.notify(settings.code, builder.build());
        NotificationLog.log("shown: " + settings);
    }

    private static String appName(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }
}

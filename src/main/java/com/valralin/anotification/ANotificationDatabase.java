package com.valralin.anotification;

import app.notify.NotificationBuilder;

/**
 * The notifications the game schedules, one shared builder each. The id is the request code of
 * its alarm and the id of the shown notification, so showing it again replaces the earlier one
 * and cancelling it removes both.
 */
public class ANotificationDatabase {
    public static final NotificationBuilder DAILY_REWARD_NOTIFICATION = new NotificationBuilder(103);
}

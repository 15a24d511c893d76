/*
 * Schedules or cancels the login reward notification through ActionResolver, but only while the
 * player's notification setting is on. The reward notification time comes from the daily reward
 * model, and its text is translated with Tr.
 */
package com.bradario.dungeon.test.notifications;

import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.common.ActionResolver;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.translation.Tr;

public class NotificationManager {
    private GameManager gameManager = GameManager.getInstance();

    private int ATTRACTIVE_TIME = 24;

    private Array attractingNotifications = new Array(new String[]{"attracting_notification_1",
            "attracting_notification_2", "attracting_notification_3"});


    private void createAttractingNotification() {
        // Picks one of three translation keys at random for the message text.
        ActionResolver.createAttractingNotification(ATTRACTIVE_TIME, 0, Tr.get((String) attractingNotifications.random()));
    }


    private void createLoginRewardNotification() {
        ActionResolver.createLoginRewardNotification(gameManager.dailyRewardModel.getNotificationTime(), Tr.get("login_reward_notify"));
    }

    public void cancelNotifications() {
        boolean isNotificationOn = gameManager.getNotification();
        // When the setting is off, nothing is cancelled here.
        if (isNotificationOn) {
            ActionResolver.cancelLoginRewardNotification();
        }
    }


    public void createNotifications() {
        boolean isNotificationOn = gameManager.getNotification();

        // Nothing is scheduled unless the player has turned notifications on.
        if (isNotificationOn) {
            createLoginRewardNotification();
        }
    }
}

/*
 * Turns each incoming Firebase message into a local notification. The title and text come from the
 * message, and the info string "open_firebase" is passed along with AndroidLauncher.
 */
package com.bradario.dungeon.firebasenotification;

import com.bradario.dungeon.AndroidLauncher;
import com.bradario.dungeon.m.NotificationHelper;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.w;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void a(w remoteMessage) {
        // The superclass handler runs first, before the notification is built.
        super.a(remoteMessage);
        remoteMessage.getData().size();
        String title = remoteMessage.w().b();
        String text = remoteMessage.w().a();
        int id = 102;
        String REQUIRED_INFO = "open_firebase";
        // The service's base context is used because no activity is involved when a message
        // arrives.
        NotificationHelper.showNotification(getBaseContext(), AndroidLauncher.class, title, text, id, REQUIRED_INFO);
    }
}

/*
 * Writes debug messages to Logcat under the ANotification tag, only while enabled is true.
 */
package app.notify;

import android.util.Log;

public abstract class NotificationLog {
  private static boolean enabled = false;

  public static void log(String message) {
    if (enabled) Log.d("ANotification", message);
  }
}

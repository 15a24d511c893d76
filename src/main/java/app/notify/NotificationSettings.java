/*
 * Holds the Context and settings used to post a notification: texts, channel id, code, small icon,
 * a class resolved by name and an open parameter. Each setter returns this for chaining, and
 * several normalise bad input instead of throwing.
 */
package app.notify;

import android.content.Context;

public class NotificationSettings {
  public int code, smallIcon = -1;

  public Class<?> targetClass;

  public Context context;

  public String title, message, channelId, openParameter = "nothing";

  public NotificationSettings(Context context){
    this.context = context;
  }

  public NotificationSettings setTitle(String value) {
    title = value;
    return this;
  }

  public NotificationSettings setMessage(String value) {
    message = value;
    return this;
  }

  /**
   * Null, blank and unknown class names all leave targetClass null, so users must check for null
   * rather than catch an exception.
   */
  public NotificationSettings setTargetClass(String canonicalClassName) {
    if (canonicalClassName == null || canonicalClassName.trim().isEmpty()) {
      targetClass = null;
      return this;
    }

    try {
      targetClass = Class.forName(canonicalClassName);
    } catch (ClassNotFoundException e) {
      targetClass = null;
    }

    return this;
  }

  public NotificationSettings setChannelId(String value) {
    channelId = value;
    return this;
  }

  public NotificationSettings setCode(int value) {
    code = value;
    return this;
  }

  public NotificationSettings setSmallIcon(int value) {
    // Negative values are ignored and keep the previous icon, so smallIcon stays -1 until a
    // non-negative value is passed.
    if (value >= 0) smallIcon = value;
    return this;
  }

  public NotificationSettings setOpenParameter(String value) {
    // A null argument falls back to the field's starting value "nothing", so this setter never
    // leaves openParameter null.
    openParameter = value != null ? value : "nothing";
    return this;
  }

  @Override
  public String toString() {
    // openParameter is not part of this text.
    return "NotificationSettings{" +
            "context=" + context +
            ", title='" + title + '\'' +
            ", message='" + message + '\'' +
            ", channelId='" + channelId + '\'' +
            ", smallIcon=" + smallIcon +
            ", code=" + code +
            ", aClass=" + targetClass +
            '}';
  }
}

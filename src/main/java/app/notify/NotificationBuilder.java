/*
 * Collects the fields of one notification (id, title, message, a time split into hours, minutes
 * and seconds, an icon and an open parameter) through chained setters that each return the same
 * instance.
 */
package app.notify;

public class NotificationBuilder {
  /**
   * icon starts at -1 and keeps it until setIcon is called; setIcon stores any value, negatives
   * included.
   */
  public int id, seconds, icon = -1, minutes, hours;

  public String title, openParameter = "nothing", message;

  public NotificationBuilder(int id) {
    this.id = id;
  }

  public NotificationBuilder setIcon(int value) {
    icon = value;
    return this;
  }

  public NotificationBuilder setTitle(String value) {
    title = value;
    return this;
  }

  public NotificationBuilder setMessage(String value) {
    message = value;
    return this;
  }

  public NotificationBuilder setSeconds(int value) {
    // Negative input is clamped to zero, so setSeconds(-5) stores 0; values above 59 are kept as
    // given.
    seconds = Math.max(value, 0);
    return this;
  }

  public NotificationBuilder setMinutes(int value) {
    minutes = Math.max(value, 0);
    return this;
  }

  public NotificationBuilder setHours(int value) {
    hours = Math.max(value, 0);
    return this;
  }

  /**
   * openParameter has no setter here, only this reset to the field's starting value.
   */
  public NotificationBuilder resetOpenParameter() {
    openParameter = "nothing";
    return this;
  }

  @Override
  public String toString() {
    return "ANotification{" +
            "id=" + id +
            ", title='" + title + '\'' +
            ", message='" + message + '\'' +
            ", hours=" + hours +
            ", minutes=" + minutes +
            ", seconds=" + seconds +
            ", openParameter='" + openParameter + '\'' +
            ", icon=" + icon +
            '}';
  }
}

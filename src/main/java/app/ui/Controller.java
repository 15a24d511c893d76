/*
 * Contract for a media playback controller. It covers transport control (start, pause, resume,
 * stop, position, looping, mute), a start and end window in timestamps, binding to a MediaModel
 * and access to a ViewHandle. It also declares the callback types used to report state changes,
 * actions, media progress and timed events.
 */
package app.ui;

import app.model.MediaModel;
import app.theme.Theme;

public interface Controller {
  public boolean isReady();

  public void resume();

  public void setLooping(boolean looping);

  public void stop();

  public void setEnd(long timestamp);

  public void setStopped(boolean stopped);

  public long getDuration();

  public int getIndex();

  public long getStart();

  public boolean isStopped();

  public int getStatus();

  public Theme getTheme();

  public boolean isPaused();

  public boolean isMute();

  public void start();

  public void setPosition(long value);

  public void setActionCallback(ActionCallback actionCallback);

  public void setTimeCallback(TimeCallback timeCallback);

  public void setStateCallback(StateCallback stateCallback);

  public void setMute(boolean mute);

  public void notifyState(boolean active, int code);

  /**
   * bind reports success as a boolean, while unbind returns nothing.
   */
  public boolean bind(MediaModel model);

  public long getPosition();

  public boolean isPlaying();

  public void pause();

  public void setStart(long timestamp);

  public void unbind(MediaModel model);

  public void setPaused(boolean paused);

  public long getEnd();

  public void setAutoPlay(boolean autoPlay);

  public ViewHandle getViewHandle();

  /**
   * This callback, ActionCallback and TimeCallback are registered through the setters above.
   */
  public interface StateCallback {
    void onStateChanged(boolean state);
  }

  public interface ActionCallback {
    void onAction(int action, int value);
  }

  /**
   * Unlike the other three callback types, MediaCallback has no setter on Controller.
   */
  public interface MediaCallback {
    void onProgress(long position, long duration);

    void onStarted();

    void onPaused();

    void onResumed();

    void onCompleted();
  }

  public interface TimeCallback {
    void onFinish();

    void onStart(long time, int code);

    /**
     * Reports a position against a total, as MediaCallback.onProgress does with a position and a
     * duration.
     */
    void onTick(long position, long total);

    void onStop(long time, int code);
  }
}

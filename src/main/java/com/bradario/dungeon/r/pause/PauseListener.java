/*
 * Callbacks that PauseManager sends to registered listeners when the pause state changes and when
 * play resumes.
 */
package com.bradario.dungeon.r.pause;

public interface PauseListener {
    void onPauseChanged(boolean paused);
    void onResume();
}

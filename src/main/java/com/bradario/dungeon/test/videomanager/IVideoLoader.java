/*
 * Listener that VideoManager notifies when a rewarded video load starts and ends.
 */
package com.bradario.dungeon.test.videomanager;

public interface IVideoLoader {
    String getId();

    void onVideoLoadStart();

    void onVideoLoadEnd(boolean isLoaded);
}

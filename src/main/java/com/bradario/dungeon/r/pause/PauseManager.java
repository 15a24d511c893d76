/*
 * Static registry that broadcasts pause and resume events to two listener lists, plain listeners
 * first and pausable ones second. When game services are signed in, togglePause broadcasts a pause
 * directly. Otherwise it sends a resume right away, then broadcasts a pause whose flag is the
 * result of the purchase query once the handler reports it.
 */
package com.bradario.dungeon.r.pause;

import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.videoads.VideoRewardHandler;
import com.bradario.dungeon.util.GameServices;

public class PauseManager {
    private static Array<PauseListener> listeners = new Array<>();
    private static Array<PauseListener> pausableListeners = new Array<>();

    public static void add(PauseListener p) {
        add(p, false);
    }

    /**
     * Duplicates are rejected by identity within each list, but the same listener can sit in both
     * lists and then hears every event twice.
     */
    public static void add(PauseListener p, boolean isPausable) {
        if (isPausable) {
            if (!pausableListeners.contains(p, true)) {
                pausableListeners.add(p);
            }
        } else {
            if (!listeners.contains(p, true)) {
                listeners.add(p);
            }
        }
    }

    /**
     * Pausable listeners are kept and survive this call.
     */
    public static void clear() {
        listeners.clear();
    }

    public static void togglePause() {
        if (GameServices.isSignedIn()) {
            notifyPaused(true);
        } else {
            notifyResumed();
            GameServices.queryPurchases(new VideoRewardHandler() {
                @Override
                protected void onResult(boolean available) {
                    PauseManager.notifyPaused(available);
                }
            });
        }
    }

    public static void notifyPaused(boolean paused) {
        for (PauseListener l : listeners) {
            l.onPauseChanged(paused);
        }

        for (PauseListener l : pausableListeners) {
            l.onPauseChanged(paused);
        }
    }

    public static void notifyResumed() {
        for (PauseListener l : listeners) {
            l.onResume();
        }

        for (PauseListener l : pausableListeners) {
            l.onResume();
        }
    }
}

/*
 * Singleton that keeps a set of InternetTimers keyed by tag and feeds them time fetched from
 * GoogleTime. Update must be called each frame: it advances a fast poll while any timer has
 * needUpdate set, and otherwise a slow poll that updates every timer. AddTimer restores a timer's
 * saved state, or starts it fresh from the fetched time, and registers it. SaveTimer writes the
 * state back and clears needUpdate. The stored keys are the tag joined with the field name. A
 * failed fetch reports onNoInternet to each timer.
 */
package com.bradario.dungeon.test.internettimer;

import com.network.GoogleTime;

import com.bradario.dungeon.ext.DarkTimer;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.utils.FlatKeeper;

import java.util.HashMap;

public class InternetTimerController {
    private static InternetTimerController instance;

    private HashMap<String, InternetTimer> internetTimers = new HashMap<>();

    /**
     * Period argument 1: the fast poll, used while some timer has needUpdate set.
     */
    private DarkTimer timer = new DarkTimer(1, new DarkTimer.TimerListener() {
        @Override
        public void onFinish() {
            GoogleTime.get(currentTimeResponse(false));
        }
    });
    /**
     * Period argument 10: the slow background poll.
     */
    private DarkTimer silentlyTimer = new DarkTimer(10, new DarkTimer.TimerListener() {
        @Override
        public void onFinish() {
            GoogleTime.get(currentTimeResponse(true));
        }
    });

    public static void AddTimer(InternetTimer internetTimer, InternetTimer.Listener callback) {
        ins().addTimer(internetTimer, callback);
    }

    public static void NeedUpdate(String tag) {
        ins().needUpdate(tag);
    }

    public static void SaveTimer(String tag) {
        ins().saveTimer(tag);
    }

    public static void Update(float delta) {
        ins().update(delta);
    }

    public static void UpdateTimerOnline(InternetTimer internetTimer, InternetTimer.Listener callback) {
        ins().updateTimerOnline(internetTimer, callback);
    }

    private void addTimer(InternetTimer internetTimer, InternetTimer.Listener callback) {
        loadInternetTimer(internetTimer, callback);
        // The timer is registered right away, even when its start waits on an online fetch; a null
        // tag would become the null key.
        internetTimers.put(internetTimer.tag, internetTimer);
    }

    private GoogleTime.Response currentTimeResponse(boolean isSilently) {
        return new GoogleTime.Response() {
            @Override
            public void completed(long currentTimeInNS) {
                for (InternetTimer timer : internetTimers.values()) {
                    // The fast poll updates only flagged timers and the slow poll updates all of
                    // them; InternetTimer.update still ignores inactive ones.
                    if (timer.needUpdate || isSilently) {
                        timer.update(currentTimeInNS);
                    }
                }
            }

            @Override
            public void failed() {
                for (InternetTimer timer : internetTimers.values()) {
                    timer.onNoInternet();
                }
            }
        };
    }

    private boolean hasTimersForUpdate() {

        for (InternetTimer timer : internetTimers.values()) {
            if (timer.needUpdate) {
                return true;
            }
        }

        return false;
    }

    public static InternetTimerController ins() {
        if (instance == null) {
            instance = new InternetTimerController();
        }

        return instance;
    }

    private void loadInternetTimer(InternetTimer internetTimer, InternetTimer.Listener callback) {
        FlatKeeper flatKeeper = GameManager.getInstance().getKeeper();

        boolean isActiveLoad = flatKeeper.loadBool(internetTimer.tag + "isActive", false);
        boolean isReadyLoad = flatKeeper.loadBool(internetTimer.tag + "isReady", false);
        long endTimeLoad = flatKeeper.loadLong(internetTimer.tag + "endTime", 0);
        long currentTimeLoad = flatKeeper.loadLong(internetTimer.tag + "currentTime", 0);

        // A timer that was running or had finished resumes from its saved times, and the next
        // update can fire onEnd at once; otherwise it starts fresh.
        if (isActiveLoad || isReadyLoad) {
            internetTimer.set(currentTimeLoad, endTimeLoad);
            internetTimer.addListener(callback);
        } else {
            updateTimerOnline(internetTimer, callback);
        }

    }

    private void needUpdate(String tag) {
        // An unregistered tag makes get return null, so this throws a NullPointerException, as
        // saveTimer does.
        internetTimers.get(tag).needUpdate = true;
    }

    private void saveTimer(String tag) {
        FlatKeeper flatKeeper = GameManager.getInstance().getKeeper();

        InternetTimer saveTimer = internetTimers.get(tag);

        flatKeeper.saveBool(saveTimer.tag + "isActive", saveTimer.isActive);
        flatKeeper.saveBool(saveTimer.tag + "isReady", saveTimer.isReady());
        flatKeeper.saveLong(saveTimer.tag + "endTime", saveTimer.endTime);
        flatKeeper.saveLong(saveTimer.tag + "currentTime", saveTimer.currentTime);
        // Clearing the flag lets update fall back to the slow poll once no other timer is flagged.
        saveTimer.needUpdate = false;
    }

    private void update(float delta) {
        if (hasTimersForUpdate()) {
            timer.update(delta);
        } else {
            silentlyTimer.update(delta);
        }
    }

    private void updateTimerOnline(InternetTimer internetTimer, InternetTimer.Listener callback) {
        GoogleTime.get(new GoogleTime.Response() {
            @Override
            public void completed(long currentTimeInMS) {
                // maxTime must be set before this point, because the end time is the fetched time
                // plus maxTime; if maxTime is 0 the timer is ready on its first update.
                internetTimer.set(currentTimeInMS, currentTimeInMS + internetTimer.maxTime);
                internetTimer.addListener(callback);
            }

            @Override
            public void failed() {
                // On failure the timer gets no listener and stays inactive, so it will not tick
                // until it is added again.
                internetTimer.onNoInternet();
            }
        });
    }

}

/*
 * Static hub that shares one rewarded-video load among registered listeners. loadVideo reports
 * success at once if a video is already ready; otherwise it starts a single load and tells
 * listeners first that it started and then how it ended, while processVideoLoad blocks duplicate
 * loads as long as one is pending. update must be called every frame so that a load with no answer
 * after 60 time units clears the flag and allows a new attempt. Listeners live in two lists: a
 * regular one that dispose empties and a persistent one that only remove empties.
 */
package com.bradario.dungeon.test.videomanager;

import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.common.ActionResolver;
import com.bradario.dungeon.test.ad.DarkVideoRewardRequest;

public class VideoManager {
    private static Array<IVideoLoader> videoLoaderArray = new Array<>();
    /**
     * Holds listeners added with isConsts true; dispose does not clear them.
     */
    private static Array<IVideoLoader> videoLoaderConstArray = new Array<>();
    private static boolean processVideoLoad;
    private static float loadTimer;

    public static void add(IVideoLoader videoLoader) {
        add(videoLoader, false);
    }

    /**
     * The identity check stops a listener from being added twice to the same list, but the same
     * object can still sit in both lists if it is added once each way.
     */
    public static void add(IVideoLoader videoLoader, boolean isConsts) {
        if (isConsts) {
            if (!videoLoaderConstArray.contains(videoLoader, true))
                videoLoaderConstArray.add(videoLoader);
        } else {


            if (!videoLoaderArray.contains(videoLoader, true))
                videoLoaderArray.add(videoLoader);
        }
    }

    public static void dispose() {
        videoLoaderArray.clear();
    }

    public static void loadVideo() {
        // When a video is already ready, listeners get onVideoLoadEnd(true) with no
        // onVideoLoadStart before it, and any pending flag is cleared.
        if (ActionResolver.videoIsReady()) {
            processVideoLoad = false;
            loadTimer = 0f;
            onVideoLoadEnd(true);
        } else {
            if (!processVideoLoad) {
                onVideoLoadStart();
                processVideoLoad = true;
                ActionResolver.loadVideoReward(new DarkVideoRewardRequest() {
                    @Override
                    protected void onVideoLoaded(boolean isLoad) {
                        processVideoLoad = false;
                        loadTimer = 0f;
                        VideoManager.onVideoLoadEnd(isLoad);
                    }

                });
            }
        }
    }

    public static void onVideoLoadEnd(boolean isLoad) {
        for (IVideoLoader videoLoader : videoLoaderArray) {
            videoLoader.onVideoLoadEnd(isLoad);
        }
        for (IVideoLoader videoLoader : videoLoaderConstArray) {
            videoLoader.onVideoLoadEnd(isLoad);
        }
    }

    public static void onVideoLoadStart() {
        for (IVideoLoader videoLoader : videoLoaderArray) {
            videoLoader.onVideoLoadStart();
        }
        for (IVideoLoader videoLoader : videoLoaderConstArray) {
            videoLoader.onVideoLoadStart();
        }
    }

    public static void remove(IVideoLoader videoLoader) {
        if (videoLoaderArray.contains(videoLoader, true)) {
            videoLoaderArray.removeValue(videoLoader, true);
        }
        if (videoLoaderConstArray.contains(videoLoader, true)) {
            videoLoaderConstArray.removeValue(videoLoader, true);
        }
    }

    public static void update(float delta) {
        if (processVideoLoad) {
            loadTimer += delta;
            // After this timeout a new load can start, and a late callback from the earlier
            // request still runs and notifies listeners.
            if (loadTimer > 60f) {
                processVideoLoad = false;
                loadTimer = 0f;
            }
        }
    }
}

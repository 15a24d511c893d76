package com.bradario.dungeon.test.loading;

import com.badlogic.gdx.utils.ObjectMap;

/**
 * Drives loading behind the IntroScreen: update is called once per frame until the work is done,
 * then onComplete runs once. progress goes from 0 to 1.
 */
public abstract class IntroLoader {

    protected Runnable onComplete;
    protected boolean finished = false;
    protected float progress = 0;
    /**
     * key - asset file name, value - asset type. The assets this loader's scene uses.
     */
    protected ObjectMap<String, Class<?>> loadedAssets = new ObjectMap<>();

    public IntroLoader(Runnable onComplete) {
        this.onComplete = onComplete;
    }

    public ObjectMap<String, Class<?>> getLoadedAssets() {
        return loadedAssets;
    }

    public float getProgress() {
        return progress;
    }

    public boolean isFinished() {
        return finished;
    }

    public abstract void update(float delta);
}

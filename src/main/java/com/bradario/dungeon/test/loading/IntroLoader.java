package com.bradario.dungeon.test.loading;

import com.badlogic.gdx.utils.ObjectMap;

/**
 * Subclasses must override update; this base version throws.
 */
public class IntroLoader {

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

    public void update(float delta) {
        throw null;
    }


}

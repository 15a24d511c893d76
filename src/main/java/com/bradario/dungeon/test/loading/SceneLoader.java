package com.bradario.dungeon.test.loading;

import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.engine.Assets;

/**
 * Loads the assets of one scene. SceneManager calls collectAssets, unloads what the previous scene
 * used and this one does not, then calls startLoading with the assets not loaded yet. onComplete
 * runs once they are all loaded.
 */
public abstract class SceneLoader extends IntroLoader {

    public SceneLoader(Runnable onComplete) {
        super(onComplete);
    }

    protected void addAsset(String fileName, Class<?> type) {
        loadedAssets.put(fileName, type);
    }

    /**
     * Fills the scene's asset set anew.
     */
    public void collectAssets() {
        loadedAssets.clear();
        onCollectAssets();
    }

    /**
     * Adds every asset of the scene with addAsset.
     */
    protected abstract void onCollectAssets();

    public void startLoading(ObjectMap<String, Class<?>> toLoad) {
        for (ObjectMap.Entry<String, Class<?>> entry : toLoad) {
            Assets.load(entry.key, entry.value);
        }
    }

    @Override
    public void update(float delta) {
        // Returning early after finishing keeps onComplete to a single run.
        if (finished) return;
        if (Assets.update()) {
            progress = 1;
            finished = true;
            onComplete.run();
            return;
        }
        progress = Assets.getProgress();
    }
}

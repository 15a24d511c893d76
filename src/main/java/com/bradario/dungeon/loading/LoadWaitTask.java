package com.bradario.dungeon.loading;

import com.bradario.dungeon.debug.Assets;

public class LoadWaitTask extends LoadTask {
    public LoadWaitTask(Runnable onComplete) {
        super(onComplete);
    }

    @Override
    public void update(float delta) {
        // Returning early after finishing keeps onComplete to a single run.
        if (finished) return;
        if (Assets.isLoaded()) {
            // finishLoading runs before onComplete.
            Assets.finishLoading();
            onComplete.run();
            finished = true;
        }
        progress = Assets.getProgress();
    }


}

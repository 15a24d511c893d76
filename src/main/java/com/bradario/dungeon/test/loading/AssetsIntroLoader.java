package com.bradario.dungeon.test.loading;

import com.bradario.dungeon.engine.Assets;

/**
 * The first loading at start-up: waits for everything Assets.prepareToLoad queued (AssetsEnum and
 * the sounds), creates the label styles, then runs onComplete.
 */
public class AssetsIntroLoader extends IntroLoader {

    public AssetsIntroLoader(Runnable onComplete) {
        super(onComplete);
    }

    @Override
    public void update(float delta) {
        // Returning early after finishing keeps onComplete to a single run.
        if (finished) return;
        if (Assets.update()) {
            progress = 1;
            finished = true;
            // The fonts are loaded now, so the label styles can be built before the game starts.
            Assets.finish();
            onComplete.run();
            return;
        }
        progress = Assets.getProgress();
    }
}

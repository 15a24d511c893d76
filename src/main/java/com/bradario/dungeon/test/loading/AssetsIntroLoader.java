/*
 * Polls Assets once per frame until loading is done, then runs Assets.finish and onComplete once;
 * progress is still read in that same frame.
 */
package com.bradario.dungeon.test.loading;

import com.bradario.dungeon.engine.Assets;

public class AssetsIntroLoader extends IntroLoader {
    public AssetsIntroLoader(Runnable onComplete) {
        super(onComplete);
    }

    @Override
    public void update(float delta) {
        if (finished) return;
        if (Assets.update()) {
            // finish runs before onComplete.
            Assets.finish();
            onComplete.run();
            finished = true;
        }
        progress = Assets.getProgress();
    }


}

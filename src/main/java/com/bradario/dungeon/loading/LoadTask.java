package com.bradario.dungeon.loading;

/**
 * Subclasses must override update; this base version throws.
 */
public class LoadTask {

    protected Runnable onComplete;
    protected boolean finished = false;

    protected float progress = 0;

    public LoadTask(Runnable onComplete) {
        this.onComplete = onComplete;
    }

    public void update(float delta) {
        throw null;
    }


}

package com.bradario.dungeon.ui.upgrade;

/**
 * Channel for actions that update UI. Subclasses override {@link #onAction()}.
 */
public class ActionCallback {
    /**
     * The base version always throws, so every instance must override this.
     */
    public void onAction() {
        throw new NullPointerException();
    }
}

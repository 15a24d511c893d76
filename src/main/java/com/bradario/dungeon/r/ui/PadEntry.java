package com.bradario.dungeon.r.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class PadEntry {
    public Actor actor;
    /**
     * When false, touching the control shows the selection frame but not the loupe.
     */
    public boolean showLoupe;

    public PadEntry(Actor actor, boolean showLoupe) {
        this.actor = actor;
        this.showLoupe = showLoupe;
    }
}

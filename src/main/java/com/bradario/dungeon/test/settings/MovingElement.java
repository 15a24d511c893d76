/*
 * Pairs a scene2d actor with a flag that tells whether the actor may be scaled.
 */
package com.bradario.dungeon.test.settings;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class MovingElement {
    public Actor actor;
    public boolean canScale;

    public MovingElement(Actor actor, boolean canScale) {
        this.actor = actor;
        this.canScale = canScale;
    }
}

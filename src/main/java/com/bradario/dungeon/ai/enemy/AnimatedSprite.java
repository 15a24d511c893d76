/*
 * Entity whose actor is an AnimatedActor built from a stored name, adding animation playback and
 * flip control on top of EntityBase.
 */
package com.bradario.dungeon.ai.enemy;

import com.bradario.dungeon.ui.AnimatedActor;

public class AnimatedSprite extends EntityBase {
    private String actorName;

    public AnimatedSprite(String actorName) {
        super(AnimatedActor.create(actorName));
        this.actorName = actorName;
    }

    @Override
    public void detach() {
        super.detach();
        getActor().getAnimationState().h();
    }

    @Override
    public void reset() {
        // The fresh actor is assigned before super.reset() runs, so the base reset works on the
        // new actor rather than the old one.
        actor = AnimatedActor.create(actorName);
        super.reset();
    }

    @Override
    public AnimatedActor getActor() {
        return (AnimatedActor) actor;
    }

    public void playAnim(String name, boolean loop) {
        getActor().playAnim(name, loop);
    }

    public void setFlipX(boolean flipX) {
        // Both spine calls are skipped when the requested flip already matches, so repeated calls
        // with the same value do nothing.
        if(flipX!=getActor().spine.h()) {
            getActor().spine.m(flipX);
            getActor().spine.z();
        }
    }

    public void setFlipY(boolean flipY) {
        if(flipY!=getActor().spine.i()) {
            getActor().spine.n(flipY);
            getActor().spine.z();
        }
    }
}

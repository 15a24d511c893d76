/*
 * Ties a scene2d actor to a game object. On attach, the actor joins the game stage and the object
 * takes the actor's size. Each update centres the actor on the object and copies its rotation.
 * Activation toggles visibility, finishing removes the actor, and a pool reset adds the actor
 * back.
 */
package com.bradario.dungeon.dungeon.behaviors;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.engine.Behavior;
import com.bradario.dungeon.engine.Engine;

public class ActorBehavior extends Behavior {

    protected Actor actor;

    public ActorBehavior(Actor actor) {
        this.actor = actor;
    }

    public Actor getActor() {
        return actor;
    }

    @Override
    public void onAttach() {
        actor.setOrigin(Align.center);
        Engine.instance.gameStage.addActor(actor);

        go.setSize(actor.getWidth(), actor.getHeight());
    }

    @Override
    public void onFinish() {
        actor.remove();
    }

    @Override
    public void onResetAfterPool() {
        // The actor is parked far off-screen so a reused actor does not flash at its old spot
        // before the next update moves it.
        actor.setPosition(-1000f, -1000f);
        Engine.instance.gameStage.addActor(actor);
    }

    @Override
    public void onUpdate(float delta) {
        actor.setPosition(go.position.x, go.position.y, Align.center);
        actor.setRotation(go.rotation);
    }

    @Override
    public void setActive(boolean active) {
        super.setActive(active);
        if(actor != null) actor.setVisible(active);
    }
}

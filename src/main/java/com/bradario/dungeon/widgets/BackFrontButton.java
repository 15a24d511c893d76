/*
 * Stacks a front actor centred over a back actor in a group sized to the back actor, and either
 * layer can be swapped later.
 */
package com.bradario.dungeon.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.bradario.dungeon.ext.DarkGroup;
import com.bradario.dungeon.home.heroes.windows.UIBuilder;

public class BackFrontButton extends DarkGroup {
    public Actor back,front;

    public BackFrontButton(Actor back, Actor front) {
        super(back.getWidth(),back.getHeight());
        this.back = back;
        this.front = front;

        addActor(back);
        addActor(front);

        UIBuilder.setPositionToActorCenter(front,back);
    }

    public void setBack(Actor newBack) {
        back.remove();
        back = newBack;
        addActor(back);
        // Re-adding back puts it on top, so front is raised again, but it is not re-centred on the
        // new back.
        if(front!=null) front.toFront();
    }

    public void setFront(Actor newFront){
        front.remove();
        front = newFront;
        addActor(front);
        UIBuilder.setPositionToActorCenter(front,back);
    }
}

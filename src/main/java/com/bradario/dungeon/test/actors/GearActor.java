/*
 * A gear image that endlessly pulses between scale 1 and 1.5 while turning a full circle every 3
 * seconds.
 */
package com.bradario.dungeon.test.actors;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.ext.DarkImage;

public class GearActor extends DarkImage {
    public GearActor() {
        super("gear");
        addAction(createLoopAction());
        // A centred origin makes the scaling and rotation pivot on the middle of the image rather
        // than its bottom-left corner.
        setOrigin(Align.center);
    }

    private Action createLoopAction() {
        return Actions.forever(Actions.parallel(Actions.sequence(Actions.scaleTo(1.5f, 1.5f, 1.5f), Actions.scaleTo(1, 1, 1.5f)),
                Actions.rotateBy(-360, 3)));
    }

    @Override
    public void act(float delta) {
        // While hidden, the loop is paused rather than run unseen, and it resumes where it
        // stopped.
        if (isVisible())
            super.act(delta);
    }
}

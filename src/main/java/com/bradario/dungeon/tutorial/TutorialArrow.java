/*
 * A blinking arrow image that ignores touches and places its right-hand tip on a target; the
 * overloads turn a point or an actor into a tip position and pick one of two rotations depending
 * on which half of the stage the target lies in.
 */
package com.bradario.dungeon.tutorial;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.ext.DarkStage;

import com.badlogic.gdx.math.Vector2;

public class TutorialArrow extends DarkImage {

    public TutorialArrow() {
        super("tutor_arrow");
        // Rotation pivots around the right-side origin, the same anchor setPosition uses, so
        // turning the arrow keeps its tip on the target.
        setOrigin(Align.right);
        setTouchable(Touchable.disabled);
        addAction(Actions.forever(Actions.sequence(Actions.fadeOut(0.25f), Actions.fadeIn(0.25f))));
    }

    public void pointAt(Vector2 p) {
        boolean isLeft = p.x < DarkStage.halfW;
        // Shifts the tip 20 px toward the stage centre and 20 px up from the point.
        pointAt(p.x + (isLeft ? 1 : -1) * 20, p.y + 20, isLeft);
    }

    public void pointAt(Actor a) {
        boolean isLeft = a.getX(Align.center) < DarkStage.halfW;
        // Aims at the top of the actor's edge that faces the stage centre.
        pointAt(a.getX(isLeft ? Align.right : Align.left), a.getY(Align.top), isLeft);
    }

    public void pointAt(float x, float y, boolean xFlip) {
        setPosition(x, y, Align.right);
        setRotation(xFlip ? 225 : -45);
    }

}

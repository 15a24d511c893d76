/*
 * Base container for the game's UI groups. It turns off transform drawing, can resize itself to
 * the span of its children, and can show, hide or grey itself out. Refresh requests are passed
 * down through nested groups of the same type.
 */
package com.bradario.dungeon.ui;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;

public class BaseGroup extends Group {
    public boolean selected = false;
    private Vector2 tmp = new Vector2();

    public BaseGroup() {
        // With transform off, children are drawn in the batch's current coordinates with no pushed
        // matrix, so scale and rotation set on this group are not applied to them.
        setTransform(false);
    }

    public BaseGroup(float width, float height) {
        setTransform(false);
        setSize(width, height);
    }

    /**
     * Calculate size of group so that it has bounds as its children.
     */
    public void fitToChildren() {
        Actor[] children = getChildren().toArray();
        float minX = Integer.MAX_VALUE;
        float minY = Integer.MAX_VALUE;
        float maxX = -Integer.MAX_VALUE;
        float maxY = -Integer.MAX_VALUE;
        for (Actor a : children) {
            // Each child is measured by its unscaled bounds, since getX(Align.right) is x plus
            // width. For example, children spanning x 10..50 and 30..80 give a width of 70.
            minX = Math.min(minX, a.getX(Align.left));
            minY = Math.min(minY, a.getY(Align.bottom));
            maxX = Math.max(maxX, a.getX(Align.right));
            maxY = Math.max(maxY, a.getY(Align.top));
        }
        setSize(maxX - minX, maxY - minY);
    }

    public float getHalfWidth() {
        return getWidth() / 2;
    }

    public float getHalfHeight() {
        return getHeight() / 2;
    }

    public void refresh() {
        refreshAll();
    }

    public void setEnabled(boolean b) {
        setTouchable(b ? Touchable.enabled : Touchable.disabled);
        // The faint color has alpha .2, which also dims every child, because scene2d multiplies a
        // group's alpha into what its children draw.
        setColor(b ? UiColors.white : UiColors.faint);
    }

    /**
     * Base group can be used as holder for image-like actor
     */
    public void sizeToActor(Actor actor) {
        setSize(actor.getWidth(), actor.getHeight());
    }

    public void show() {
        setVisible(true);
    }

    public void hide() {
        setVisible(false);
    }

    public void refreshAll() {
        // Only direct BaseGroup children are recursed into, so a BaseGroup nested inside any other
        // kind of group is never reached.
        for (Actor actor : getChildren()) {
            if (actor instanceof BaseGroup)
                ((BaseGroup) actor).refreshAll();
        }
    }
}

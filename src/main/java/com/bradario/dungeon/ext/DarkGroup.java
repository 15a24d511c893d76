/*
 * Extends the scene2d Group with bounding-box sizing, programmatic clicks, scale-to-fit sizing and
 * enable/disable styling for composite widgets. Transform is switched off in the constructors, so
 * the group's own rotation and scale are not applied when children draw. updateView walks child
 * DarkGroups recursively, and resetView calls the same walk.
 */
package com.bradario.dungeon.ext;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.common.DarkUtils;

import java.util.Iterator;

import com.badlogic.gdx.math.Vector2;

public class DarkGroup extends Group {
    private Vector2 tmp = new Vector2();
    /**
     * Read only by the constructors; changing it later does not call setTransform again.
     */
    public boolean needTransform = false;

    public DarkGroup() {
        setTransform(needTransform);
    }

    public DarkGroup(float width, float height) {
        setTransform(needTransform);
        setSize(width, height);
    }

    /**
     * Bounding box of all children in the group's coordinates; e.g. children spanning x 10..110
     * and y 20..70 give 100 by 50. Only the size is set, so the group is not moved to the box's
     * corner. With no children the size becomes Integer.MIN_VALUE minus Integer.MAX_VALUE on both
     * axes.
     */
    public void calcSize() {
        Actor[] childs = getChildren().toArray();
        float mY = Integer.MAX_VALUE;
        float MY = Integer.MIN_VALUE;
        float mX = Integer.MAX_VALUE;
        float MX = Integer.MIN_VALUE;
        for (Actor a : childs) {
            mX = Math.min(mX, a.getX(Align.left));
            mY = Math.min(mY, a.getY(Align.bottom));
            MX = Math.max(MX, a.getX(Align.right));
            MY = Math.max(MY, a.getY(Align.top));
        }
        setSize(MX - mX, MY - mY);
    }

    /**
     * Same computation over the given actors, which need not be children of this group.
     */
    public void calcSize(Actor[] actors) {
        float mY = Integer.MAX_VALUE;
        float MY = Integer.MIN_VALUE;
        float mX = Integer.MAX_VALUE;
        float MX = Integer.MIN_VALUE;
        for (Actor a : actors) {
            mX = Math.min(mX, a.getX(Align.left));
            mY = Math.min(mY, a.getY(Align.bottom));
            MX = Math.max(MX, a.getX(Align.right));
            MY = Math.max(MY, a.getY(Align.top));
        }

        setSize(MX - mX, MY - mY);
    }

    /** Срабатывает клик, который бы сработал внутри Listener. Фактически эмулируем нажатие следущим способом: */
    public void click() {
        try {
            // Исключение, если листенеров нет или первый из них не ClickListener
            ClickListener clickListener = (ClickListener) getListeners().first();
            // clicked receives a null event and (0, 0); any exception in it is caught and logged
            // as the same not-found message.
            clickListener.clicked(null, 0, 0);
        } catch (Exception e) {
            DarkUtils.log("DarkGroup.click() ClickListener not found");
        }

    }

    public float getCenterX() {
        return getWidth() / 2;
    }

    public float getCenterY() {
        return getHeight() / 2;
    }

    /**
     * Returns the shared tmp vector, so each call overwrites what the previous call returned.
     */
    public Vector2 getPosition(int align) {
        return tmp.set(getX(align), getY(align));
    }

    public void hide() {
        setVisible(false);
    }

    public void resetView() {
        updateView();
    }

    /**
     * Sets touchability and tint together; the disabled tint is white at 0.2 alpha.
     */
    public void setEnabled(boolean enabled) {
        setTouchable(enabled ? Touchable.enabled : Touchable.disabled);
        setColor(enabled ? DarkColors.enabledColor : DarkColors.disabledColor);

    }

    public void setSize(Actor a) {
        setSize(a.getWidth(), a.getHeight());
    }

    public void setSizeIn(Image image) {
        setSizeIn(image.getWidth(), image.getHeight());
    }

    public void show() {
        setVisible(true);
    }

    public void updateView() {
        Iterator<Actor> iterator = getChildren().iterator();
        while (iterator.hasNext()) {
            Actor a = iterator.next();
            if (a instanceof DarkGroup) ((DarkGroup) a).updateView();
        }
    }


    public void setSizeIn(float width, float height) {
        // The smaller of the two ratios keeps the whole group inside width by height, growing or
        // shrinking it; e.g. 200x100 into 100x100 gives ratios 1 and 0.5, so the group becomes
        // 100x50.
        float min = height / getHeight();
        float other = width / getWidth();
        if (min > other) min = other;
        setSize(getWidth() * min, getHeight() * min);
    }
}

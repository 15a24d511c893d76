/*
 * Shows a DarkImage child through a scissor rectangle anchored at the group's position, so only
 * the bottom-left part chosen by two fractions is visible. set turns the fractions into the clip
 * width and height. It also hides the child when either fraction is at or below minSizePercent.
 * draw then clips the whole group to that area; until set is called the clip rectangle is tiny and
 * almost nothing shows.
 */
package com.bradario.dungeon.ext;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;

/** Образ, отображаемый обрезанным до заданной доли своего размера.
 * Текущая реализация допускает только группу с одной Image. set задаёт доли ширины и высоты отображаемой части.*/
public class DarkClipImage extends Group {
    float
            currentWidthPercent = 1,
            currentHeightPercent = 1,
            calcedW = minSizePercent,
            calcedH = minSizePercent;

    static final float minSizePercent = 0.00001f;
    DarkImage image;

    public DarkClipImage(String imageAlias) {
        image = new DarkImage(imageAlias);
        addActor(image);
        setSize(image.getWidth(), image.getHeight());
    }

    public DarkClipImage(String imageAlias, int left, int right, int top, int bottom, float w, float h) {
        image = new DarkImage(imageAlias, left, right, top, bottom, w, h);
        addActor(image);
        setSize(image.getWidth(), image.getHeight());
    }

    private void drawClip(Batch batch, float parentAlpha) {
        // Flushing sends the sprites batched so far before the scissor changes, so earlier draws
        // are not cut by this clip.
        batch.flush();
        // clipBegin returns false for an empty clip area; then neither the children are drawn nor
        // clipEnd called.
        if (clipBegin(getX(), getY(), calcedW, calcedH)) {
            super.draw(batch, parentAlpha);
            clipEnd();
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        drawClip(batch, parentAlpha);
    }

    public void set(float currentWidthPercent, float currentHeightPercent) {
        this.currentWidthPercent = currentWidthPercent;
        this.currentHeightPercent = currentHeightPercent;
        // e.g. height 50 and fraction 0.5 give a 25-pixel-high clip; the result never drops below
        // 1.
        calcedW = Math.max(1, getWidth() * getScaleX() * this.currentWidthPercent);
        calcedH = Math.max(1, getHeight() * getScaleY() * this.currentHeightPercent);

        // Hiding the child covers near-zero fractions, where the 1-pixel floor would otherwise
        // still show a sliver.
        if (currentWidthPercent <= minSizePercent || currentHeightPercent <= minSizePercent) {
            image.setVisible(false);
        } else {
            image.setVisible(true);
        }
    }

    /**
     * Only the child's color is set; the group's own color, and so the alpha it passes down, is
     * left as it was.
     */
    @Override
    public void setColor(Color color) {
        image.setColor(color);
    }
}

/*
 * Group holding a single UiImage that is scissor-clipped to a bottom-left rectangle, sized as a
 * fraction of the group's scaled size. setClipScale sets that fraction and fixes the clip size.
 */
package com.bradario.dungeon.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Image that can draw only by part independent by Scaling
 */
public class ClippedImageGroup extends Group {

    UiImage image;

    float scaleX = 1, scaleY = 1;
    /**
     * Starts near zero, so almost nothing is drawn until setClipScale runs.
     */
    float clipWidth = 0.00001f;
    float clipHeight = 0.00001f;


    public ClippedImageGroup(String img) {
        image = new UiImage(img);
        addActor(image);
        setSize(image.getWidth(), image.getHeight());
    }

    public ClippedImageGroup(String imageName, int x, int y, int w, int h, float pW, float pH) {
        image = new UiImage(imageName, x, y, w, h, pW, pH);
        addActor(image);
        setSize(image.getWidth(), image.getHeight());
    }

    private void drawClipped(Batch batch, float parentAlpha) {
        // Flushing first draws any sprites already batched, before the scissor area takes effect.
        batch.flush();
        if (clipBegin(getX(), getY(), clipWidth, clipHeight)) {
            super.draw(batch, parentAlpha);
            clipEnd();
        }
    }

    public void setClipScale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        // For example, width 200, actor scale 1 and fraction .25 give a 50-unit clip. The size is
        // computed only here, so a later resize needs another call.
        clipWidth = Math.max(1, getWidth() * getScaleX() * scaleX);
        clipHeight = Math.max(1, getHeight() * getScaleY() * scaleY);
        // Hiding at a near-zero fraction stops the 1-unit floor from leaving a sliver of the image
        // visible.
        image.setVisible(scaleX > 1e-5f && scaleY > 1e-5f);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        drawClipped(batch, parentAlpha);
    }

    @Override
    public void setColor(Color color) {
        image.setColor(color);
    }
}

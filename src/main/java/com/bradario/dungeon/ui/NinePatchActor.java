/*
 * Actor that draws a nine-patch from an asset region at a fraction of its own size, growing from
 * its bottom-left corner. setDrawScale sets that fraction, and draw paints the patch in the
 * actor's tint.
 */
package com.bradario.dungeon.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.bradario.dungeon.debug.Assets;

public class NinePatchActor extends Actor {
    NinePatchDrawable patchDrawable;
    private float scaleX = 1, scaleY = 1;
    /**
     * Both stay zero until setDrawScale runs, so nothing shows before then.
     */
    private float drawWidth = 0, drawHeight = 0;

    public NinePatchActor(String imageName, int x, int y, int w, int h, float pW, float pH) {
        TextureRegion region = Assets.getRegion(imageName);
        NinePatch patch;
        // The four ints are passed to NinePatch as its left, right, top and bottom split sizes.
        patch = new NinePatch(region, x, y, w, h);
        patchDrawable = new NinePatchDrawable(patch);
        setSize(pW, pH);
    }

    public void setDrawScale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        drawWidth = Math.max(1, getWidth() * getScaleX() * this.scaleX);
        drawHeight = Math.max(1, getHeight() * getScaleY() * this.scaleY);
        // limit the drawn size to the actor's size
        drawWidth = MathUtils.clamp(drawWidth, 0, getWidth());
        // For example, width 100, actor scale 2 and fraction .8 give 160, which is clamped to 100.
        drawHeight = MathUtils.clamp(drawHeight, 0, getHeight());
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // save previous color
        Color c = batch.getColor().cpy();
        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        patchDrawable.draw(batch, getX(), getY(), drawWidth, drawHeight);
        // restore previous color
        batch.setColor(c);
    }
}

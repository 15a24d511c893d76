/*
 * Draws a nine-patch at a fraction of the actor's size, so the patch is stretched to calcedW by
 * calcedH from the actor's bottom-left corner rather than cut off. The draw size is 0 by 0 until
 * set is called. draw tints the batch with the actor color times parent alpha and restores the
 * batch color afterwards.
 */
package com.bradario.dungeon.ext;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.bradario.dungeon.engine.Assets;

import com.badlogic.gdx.math.MathUtils;

public class DarkClipActor extends Actor {
    private float
            currentWidthPercent = 1,
            currentHeightPercent = 1,
            calcedW = 0,
            calcedH = 0;
    NinePatchDrawable drw;

    public DarkClipActor(String imageAlias, int left, int right, int top, int bottom, float w, float h) {
        TextureRegion reg = Assets.getImage(imageAlias);
        NinePatch patch = new NinePatch(reg, left, right, top, bottom);
        drw = new NinePatchDrawable(patch);
        setSize(w, h);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Copy the batch color so it can be restored after drawing; without this the tint would
        // carry over to later actors.
        Color d_c = batch.getColor().cpy();
        Color c = getColor();
        batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
        drw.draw(batch, getX(), getY(), calcedW, calcedH);
        batch.setColor(d_c);
    }

    public void set(float currentWidthPercent, float currentHeightPercent) {
        this.currentWidthPercent = currentWidthPercent;
        this.currentHeightPercent = currentHeightPercent;
        // Scaled size times the fraction, floored at 1 pixel; e.g. width 100, scale 1 and fraction
        // 0.3 give 30, and fraction 0 gives 1.
        calcedW = Math.max(1, getWidth() * getScaleX() * this.currentWidthPercent);
        calcedH = Math.max(1, getHeight() * getScaleY() * this.currentHeightPercent);

        // Clamping to the unscaled size keeps a scale or fraction above 1 from drawing past the
        // actor bounds; e.g. width 100, scale 2 and fraction 0.8 compute 160, which is clamped to
        // 100.
        calcedW = MathUtils.clamp(calcedW, 0, getWidth());
        calcedH = MathUtils.clamp(calcedH, 0, getHeight());
    }
}

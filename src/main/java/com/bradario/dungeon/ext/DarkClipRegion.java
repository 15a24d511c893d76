/*
 * Draws a nine-patch whose stretched middle is resized by set, so the drawn width and height come
 * from the patch's total size rather than the actor's size. The batch color is replaced by the
 * actor color times parent alpha for the draw and restored afterwards.
 */
package com.bradario.dungeon.ext;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.bradario.dungeon.engine.Assets;

/** Актёр, рисующий NinePatch, видимая часть которого задаётся долей размера. */
public class DarkClipRegion extends Actor {
    private NinePatch patch;

    public DarkClipRegion(String imageAlias, int left, int right, int top, int bottom, float w, float h) {
        setSize(w, h);
        TextureRegion reg = new TextureRegion(Assets.getImage(imageAlias));
        patch = new NinePatch(reg, left, right, top, bottom);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color d_c = batch.getColor().cpy();
        Color c = getColor();
        batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
        patch.draw(batch, getX(), getY(), patch.getTotalWidth(), patch.getTotalHeight());
        batch.setColor(d_c);
    }

    /**
     * Each fraction of the actor size becomes the middle size, truncated to whole pixels; e.g.
     * width 120 and 0.5 give a middle of 60, drawn plus the left and right patch widths.
     */
    public void set(float percentX, float percentY) {
        patch.setMiddleWidth((int) (percentX * getWidth()));
        patch.setMiddleHeight((int) (percentY * getHeight()));
    }
}

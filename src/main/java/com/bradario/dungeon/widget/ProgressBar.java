/*
 * Draws a fixed 100 by 20 bar: a black background, then a colored fill scaled horizontally to
 * progress over max. In debug mode it also draws a progress/max text above the bar.
 */
package com.bradario.dungeon.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.debug.AssetPath;
import com.bradario.dungeon.debug.Assets;
import com.bradario.dungeon.debug.Config;
import com.bradario.dungeon.ui.NinePatchActor;

public class ProgressBar extends Actor {
    private static String pixelTextureName = "white_pixel";
    BitmapFont font = Assets.getFont(AssetPath.SHOWCARD_GOTHIC25.toString());
    private NinePatchDrawable background;
    private NinePatchActor fill;
    private Color color;

    private String label = "";

    public ProgressBar(Color color) {
        this.color = color;
        NinePatch patch = new NinePatch(Assets.getRegion(pixelTextureName), 1, 1, 1, 1);
        background = new NinePatchDrawable(patch);
        // The 93 by 13 fill sits 3.5 units in from each edge of the 100 by 20 background
        // ((100-93)/2 and (20-13)/2), leaving an even black border.
        fill = new NinePatchActor(pixelTextureName, 1, 1, 1, 1, 93, 13);
        setSize(100, 20);
    }

    /**
     * @param progress current progress
     * @param max      maximum value of progress
     */
    public void setProgress(float progress, float max) {
        // The ratio sets the fill's horizontal scale; for example, 30 of 120 gives 0.25. A max of
        // zero yields an infinite or NaN scale.
        fill.setFillScale(progress / max, 1);
        if (Config.debug) {
            // Values are truncated for the label, so 30.7 of 120 shows as 30/120.
            label = (int) progress + "/" + (int) max;
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.setColor(Color.BLACK);
        background.draw(batch, getX(), getY(), 100, 20);
        batch.setColor(color);
        fill.setColor(color);
        fill.setPosition(getX() + 3.5f, getY() + 3.5f);
        fill.draw(batch, parentAlpha);
        batch.setColor(Color.WHITE);
        if (Config.debug) {
            font.draw(batch, label, getX(), getY(Align.top) + 50f, 100f, Align.bottomLeft, false);
        }
    }

    @Override
    public void setColor(Color color) {
        super.setColor(color);
        this.color = color;
    }


}

package com.bradario.dungeon.dungeon.behaviors.weapon;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.bradario.dungeon.common.Const;
import com.bradario.dungeon.engine.Assets;

/**
 * A straight line of one colour drawn with the white quad region. The actor position is the start
 * of the line, the width is its length and the height its thickness; the line turns around its
 * start, so setRotation points it.
 */
public class PixelLine extends Actor {
    private TextureRegion region = Assets.getRegion(Const.Texture.white_quad);

    public PixelLine(Color color, float thickness) {
        setColor(color);
        setHeight(thickness);
        setOrigin(0, thickness / 2);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        // Drawn centred on the line through the start point, so the thickness spreads to both sides.
        batch.draw(region, getX(), getY() - getOriginY(), getOriginX(), getOriginY(),
                getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
        batch.setColor(Color.WHITE);
    }
}

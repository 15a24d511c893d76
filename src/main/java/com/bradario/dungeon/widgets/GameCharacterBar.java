/*
 * Draws a value bar: a black 100×20 backing with a coloured inner line whose length is set from
 * value/maxHp. When engine debug info is on, a "value/max" label is drawn above it. setValue
 * updates the line and label, and draw paints the backing, then the line, then the label.
 */
package com.bradario.dungeon.widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.bradario.dungeon.engine.Assets;
import com.bradario.dungeon.engine.AssetsEnum;
import com.bradario.dungeon.engine.Engine;
import com.bradario.dungeon.ext.DarkClipActor;

public class GameCharacterBar extends Actor {

    private static String whitePixelString = "white_pixel";
    /**
     * The line is 7 px smaller than the bar on both axes (100-93, 20-13).
     */
    private static final float backLinePad = 7,lineW =93, lineH =13,
            barWidth = 100,barHeight = 20;
    private Color color;
    private DarkClipActor line;
    private NinePatchDrawable backLine;
    BitmapFont debugFont= Assets.getFont(AssetsEnum.SHOWCARD_GOTHIC25.toString());
    private String tmpStr = "";

    public GameCharacterBar(Color color) {
        super();
        this.color = color;
        NinePatch patch = new NinePatch(Assets.getRegion(whitePixelString),1,1,1,1);
        backLine = new NinePatchDrawable(patch);
        line = new DarkClipActor(whitePixelString,1,1,1,1, lineW, lineH);
        setSize(barWidth,barHeight);

    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.setColor(Color.BLACK);
        // Draws with the constant bar size, not getWidth/getHeight, so resizing the actor does not
        // change the drawn bar.
        backLine.draw(batch,getX(),getY(),barWidth,barHeight);
        batch.setColor(color);
        line.setColor(color);
        // Half the pad, 3.5 px, centres the 93×13 line inside the 100×20 backing.
        line.setPosition(getX()+backLinePad/2,getY()+backLinePad/2);
        line.draw(batch, parentAlpha);
        // Resets the batch tint so later actors are not drawn in this bar's colour.
        batch.setColor(Color.WHITE);
        if(Engine.debugInfo){
            debugFont.draw(batch,tmpStr,getX(),getY(2)+50,barWidth,12,false);
        }
    }

    @Override
    public void setColor(Color color) {
        super.setColor(color);
        this.color =color;
    }

    public void setValue(float value, float maxHp) {
        // The fraction is value/maxHp; for example, 30 of 120 passes 0.25.
        line.set(value/maxHp,1);
        if(Engine.debugInfo){
            // The text only changes while debug info is on; otherwise it keeps its last value,
            // which starts empty.
            tmpStr=(int)value+"/"+(int)maxHp;
        }
    }

}

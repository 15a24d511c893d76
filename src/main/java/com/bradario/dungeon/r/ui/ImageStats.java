/*
 * Holds a control's scale, anchor point and alignment, places an actor with applyTo, and has a
 * serializer that writes the four values under named keys. Reading falls back per key to scale 1,
 * position 0,0 and bottom-left alignment, unlike the field defaults of stage center and center
 * alignment.
 */
package com.bradario.dungeon.r.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.savedata.ValueSerializer;
import com.bradario.dungeon.ui.CenteredStage;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

public class ImageStats {
    /**
     * read and write use the same four keys, "scale", "x", "y" and "align"; renaming one on only
     * one side makes reads fall back to defaults.
     */
    static public ValueSerializer<ImageStats> serializer = new ValueSerializer<ImageStats>() {
        @Override
        public ImageStats read(Kryo kryo, Input in, Class<ImageStats> type) {
            readValues(kryo, in);
            ImageStats crystalData = new ImageStats();
            crystalData.scale = getValue(Float.class, "scale", 1);
            crystalData.offsetX = getValue(Float.class, "x", 0);
            crystalData.offsetY = getValue(Float.class, "y", 0);
            crystalData.align = getValue(Integer.class, "align", Align.bottomLeft);
            return crystalData;
        }

        @Override
        public void write(Kryo kryo, Output out, ImageStats crystalData) {
            setValues(new OrderedMap<>());
            putValue("scale", crystalData.scale);
            putValue("x", crystalData.offsetX);
            putValue("y", crystalData.offsetY);
            putValue("align", crystalData.align);
            writeValues(kryo, out);
        }
    };

    public ImageStats() {

    }

    public float scale = 1;
    public float offsetX = CenteredStage.centerX;
    public float offsetY = CenteredStage.centerY;
    public int align = Align.center;


    public boolean hasScale() {
        // ImageStatsStore gives scale 0 when nothing was saved, so this is false for controls
        // without a saved layout.
        return scale > 0;
    }

    public void applyTo(Actor imageStats) {
        imageStats.setScale(scale);
        // The align flags pick which point of the actor lands on offsetX and offsetY, for example
        // its center with Align.center.
        imageStats.setPosition(offsetX, offsetY, align);
    }

    @Override
    public String toString() {
        return "ImageStats{" +
                "scale=" + scale +
                ", x=" + offsetX +
                ", y=" + offsetY +
                ", align=" + align +
                '}';
    }

    public ImageStats(float scale, float offsetX, float offsetY, int align) {
        this.scale = scale;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.align = align;
    }
}

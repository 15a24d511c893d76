/*
 * Holds a scale, an anchor point and an alignment for an on-screen image, and applies them to an
 * actor through setTo. The serializer stores them as a keyed map through MySerializer and Kryo.
 */
package com.bradario.dungeon.test.settings;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.ext.DarkStage;
import com.bradario.dungeon.test.saving.MySerializer;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

public class ImageStats {
    static public MySerializer<ImageStats> serializer = new MySerializer<ImageStats>() {

        @Override
        public ImageStats read(Kryo kryo, Input input, Class<ImageStats> type) {
            loadMap(kryo, input);
            ImageStats stats = new ImageStats();
            // The third argument is the fallback for each key: scale 1, position 0,0 and
            // bottom-left alignment. These differ from the field initializers, which give the
            // screen centre and centre alignment.
            stats.scale = (float) (getField(Float.class, "scale", 1));
            stats.x = (float) (getField(Float.class, "x", 0));
            stats.y = (float) (getField(Float.class, "y", 0));
            stats.align = (int) getField(Integer.class, "align", Align.bottomLeft);
            return stats;
        }

        @Override
        public void write(Kryo kryo, Output output, ImageStats stats) {
            // A fresh OrderedMap for each write keeps the keys in insertion order: scale, x, y,
            // align.
            setMap(new OrderedMap());
            addToMap("scale", stats.scale);
            addToMap("x", stats.x);
            addToMap("y", stats.y);
            addToMap("align", stats.align);
            saveMap(kryo, output);
        }
    };

    public float scale = 1;
    public float x = DarkStage.halfW, y = DarkStage.halfH;
    public int align = Align.center;

    public ImageStats() {
    }

    public ImageStats(float scale, float x, float y, int align) {
        this.scale = scale;
        this.x = x;
        this.y = y;
        this.align = align;
    }

    /**
     * A zero or negative scale marks missing data; PositionSaver.loadPosition returns a scale of 0
     * when no scale was stored.
     */
    public boolean isValid() {
        return scale > 0;
    }

    public void setTo(Actor actor) {
        // align chooses which point of the actor lands on x,y, and libGDX measures that point from
        // the unscaled size, so a centre saved with getX(Align.center) comes back at the same spot
        // whatever the scale.
        actor.setScale(scale);
        actor.setPosition(x, y, align);
    }

    @Override
    public String toString() {
        return "ImageStats{" +
                "scale=" + scale +
                ", x=" + x +
                ", y=" + y +
                ", align=" + align +
                '}';
    }
}

/*
 * An abstract holder of a texture region plus position, origin, scale and rotation, which start at
 * zero, zero, one and zero. Position, scale, rotation and the region have setters, but only the
 * region and the position can be read back, and the origin stays at zero.
 */
package ui.layout;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public abstract class ImageActor extends t.f_2 {

    private TextureRegion drawable;
    private float x = 0, y = 0, originX = 0, originY = 0, scaleX = 1, scaleY = 1, rotation = 0;

    public TextureRegion getDrawable() {
        return drawable;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }


    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }


    public void setDrawable(TextureRegion drawable) {
         this.drawable = drawable;
    }


    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public ImageActor() {
        // Leaves the region null until setDrawable is called.
        this(null);
    }

    public ImageActor(TextureRegion drawable) {
        this.drawable = drawable;
    }


}

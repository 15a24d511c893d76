/*
 * Stores a rectangle made from the constructor's position and size, and getBounds returns that
 * same mutable instance.
 */
package ui.layout;

import com.badlogic.gdx.math.Rectangle;

public class BoundsLayout extends t.f_2 {
    private Rectangle bounds;

    public BoundsLayout(float x,float y,float width,float height) {
        bounds=new Rectangle(x,y,width,height);
    }

    public Rectangle getBounds() {
        return bounds;
    }


}

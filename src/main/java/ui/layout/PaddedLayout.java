/*
 * Stores an ellipse built from the constructor's x, y, width and height, with no accessor.
 */
package ui.layout;

import com.badlogic.gdx.math.Ellipse;

public class PaddedLayout extends t.f_2 {
    private Ellipse bounds;

    public PaddedLayout(float x,float y,float width,float height) {
        bounds=new Ellipse(x,y,width,height);
    }
}

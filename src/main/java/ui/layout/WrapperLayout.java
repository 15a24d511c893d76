/*
 * Keeps the polygon passed to its constructor and returns that same object from getLayout.
 */
package ui.layout;

import com.badlogic.gdx.math.Polygon;

public class WrapperLayout extends t.f_2 {
    private Polygon layout;

    public WrapperLayout(Polygon layout) {
        this.layout = layout;
    }

    public Polygon getLayout() {
        return layout;
    }

}

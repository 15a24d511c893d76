package ui.layout;

import z.v_2;

public class BoundsLayout extends t.f_2 {
    private v_2 bounds;

    public BoundsLayout(float x,float y,float width,float height) {
        bounds=new v_2(x,y,width,height);
    }

    /**
     * Returns the stored bounds object itself, not a copy.
     */
    public v_2 getBounds() {
        return bounds;
    }


}

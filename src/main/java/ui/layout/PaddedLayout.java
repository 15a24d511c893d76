package ui.layout;

import z.g_2;

public class PaddedLayout extends t.f_2 {
    private g_2 bounds;

    /**
     * Keeps position and size together in one bounds object.
     */
    public PaddedLayout(float x,float y,float width,float height) {
        bounds=new g_2(x,y,width,height);
    }
}

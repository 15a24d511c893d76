package ui.layout;

import z.w_2;

public class SizedLayout extends t.f_2 {
    private final w_2 size;

    /**
     * The two floats are held in a final size field.
     */
    public SizedLayout(float x, float y) {
        size = new w_2(x, y);
    }

}

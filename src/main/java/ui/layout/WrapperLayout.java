package ui.layout;

import z.r_2;

public class WrapperLayout extends t.f_2 {
    private r_2 layout;

    /**
     * Holds the given layout by reference; getLayout returns that same object.
     */
    public WrapperLayout(r_2 layout) {
        this.layout = layout;
    }

    public r_2 getLayout() {
        return layout;
    }

}

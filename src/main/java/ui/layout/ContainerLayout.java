package ui.layout;

import z.s_2;

public class ContainerLayout extends t.f_2 {
    private s_2 layout;

    /**
     * Holds the given layout by reference; getLayout returns that same object.
     */
    public ContainerLayout(s_2 layout) {
        this.layout = layout;
    }

    public s_2 getLayout() {
        return layout;
    }

}

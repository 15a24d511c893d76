/*
 * Keeps the polyline passed to its constructor and returns that same object from getLayout.
 */
package ui.layout;

import com.badlogic.gdx.math.Polyline;

public class ContainerLayout extends t.f_2 {
    private Polyline layout;

    public ContainerLayout(Polyline layout) {
        this.layout = layout;
    }

    public Polyline getLayout() {
        return layout;
    }

}

/*
 * Stores its two constructor values as a final Vector2, with no accessor.
 */
package ui.layout;

import com.badlogic.gdx.math.Vector2;

public class SizedLayout extends t.f_2 {
    private final Vector2 size;

    public SizedLayout(float x, float y) {
        size = new Vector2(x, y);
    }

}

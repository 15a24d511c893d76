/*
 * Holds a Drawable and hands out copies through get. When the drawable has a constant state, each
 * call returns a new drawable built from that state; otherwise it returns the held instance
 * itself. initialize calls prepareToDraw on a BitmapDrawable's bitmap, or on the result of e() for
 * a c_2.
 */
package image.drawable;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import f1.j_2;

import l0.r_2;
import l0.v_2;

import w0.c_2;

public abstract class DrawableWrapper implements v_2, r_2 {

    protected final Drawable drawable;

    public DrawableWrapper(Drawable drawable) {
        this.drawable = (Drawable) j_2.d(drawable);
    }

    public final Drawable get() {
        Drawable.ConstantState constantState = this.drawable.getConstantState();
        return constantState == null ? this.drawable : constantState.newDrawable();
    }

    public void initialize() {
        if (this.drawable instanceof BitmapDrawable) {
            ((BitmapDrawable)this.drawable).getBitmap().prepareToDraw();
        } else if (this.drawable instanceof c_2) {
            ((c_2)this.drawable).e().prepareToDraw();
        }

    }

}

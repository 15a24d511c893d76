/*
 * A concrete wrapper that is built only through wrap, which returns null for a null drawable.
 */
package image.drawable;

import android.graphics.drawable.Drawable;

import l0.v_2;

final class WrappedDrawable extends DrawableWrapper {

    private WrappedDrawable(Drawable drawable) {
        super(drawable);
    }

    static v_2 wrap(Drawable drawable) {
        return (v_2)(drawable != null ? new WrappedDrawable(drawable) : null);
    }

    public int getSize() {
        // Counts four bytes per intrinsic pixel with a floor of 1, so 100 by 50 gives 20000 and a
        // negative product gives 1.
        return Math.max(1, this.drawable.getIntrinsicWidth() * this.drawable.getIntrinsicHeight() * 4);
    }

    public void recycle() {

    }

    public Class a() {
         return drawable.getClass();
    }
}

/*
 * Decodes a Drawable source by wrapping it, ignoring the requested width, height and options, and
 * accepts every source. The methods a and b cast their Object argument to Drawable and forward to
 * decode and canDecode.
 */
package image.drawable;

import android.graphics.drawable.Drawable;

import j0.h_2;
import j0.j_2;

import l0.v_2;

public class DrawableDecoder implements j_2 {

    @Override
    public v_2 a(Object source, int width, int height, h_2 options) {
        return decode((Drawable)source,width,height, options);
    }

    @Override
    public boolean b(Object source, h_2 options) {
        return canDecode((Drawable)source, options);
    }

    public v_2 decode(Drawable drawable, int width, int height, h_2 options) {
        return WrappedDrawable.wrap(drawable);
    }
    public boolean canDecode(Drawable drawable, h_2 options) {
        return true;
    }
}

package com.bradario.dungeon.ext;

/**
 * The borders of a nine-patch and the size it is stretched to, as DarkImage and DarkButton take
 * them.
 */
public class NinePatchParameter {
    public int left, right, top, bottom;
    public float width, height;

    public NinePatchParameter(int left, int right, int top, int bottom, float width, float height) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
        this.width = width;
        this.height = height;
    }
}

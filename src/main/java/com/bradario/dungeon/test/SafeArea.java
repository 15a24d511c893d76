package com.bradario.dungeon.test;

/**
 * Screen insets (status bar, display cutout) that the UI keeps clear of, in pixels.
 */
public class SafeArea {
    /**
     * The shared instance; a host that knows no insets leaves it at zero.
     */
    public static final SafeArea Zero = new SafeArea();

    public int top, bottom, left, right;
}

package com.bradario.dungeon.r.hud;

/**
 * Define performing two different actions when user taps button.
 */

public class TapAction {
    /**
     * will be executed on the first tap.
     */
    public void onFirst() {
        //override
    }

    /**
     * will be executed on the second tap and only after the first tap.
     */
    public void onSecond() {
        // must be overridden
        throw null;
    }
}

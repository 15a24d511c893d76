/*
 * Callback base class; every method is a no-op, so subclasses override only what they need.
 */
package com.bradario.dungeon.home.heroes;

public class ChangedListener {
    public void changed() {
    }

    public void changedStats(String[] s) {

    }
}

/*
 * Declares five hook methods with empty bodies, so calling any of them does nothing unless a
 * subclass overrides it.
 */
package com.bradario.dungeon.dungeon.behaviors;

public class PassiveBehavior {
    public void onDamage() {
    }

    public void onStart() {
    }

    public void onReset() {
    }

    public void onDetach() {
    }

    public void onUpdate() {
    }
}

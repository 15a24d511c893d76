/*
 * Wraps varargs cards in a libGDX Array for Deck's varargs overloads.
 */
package com.bradario.cards;

import com.badlogic.gdx.utils.Array;

public class CardUtils {
    public static Array<Card> Array(Card... tmp) {
        return new Array<>(tmp);
    }
}

/*
 * Wraps varargs cards in a libGDX Array for Deck's overloads.
 */
package game.cards.model;

import com.badlogic.gdx.utils.Array;

public class Cards {
    public static Array<Card> of(Card... cards) {
        return new Array<>(cards);
    }
}

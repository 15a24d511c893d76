/*
 * Wraps a varargs list of cards in a libGDX Array.
 */
package game.deck;

import com.badlogic.gdx.utils.Array;

public abstract class CardArrays {
    public static Array toDeck(Card... cards) {
        return new Array(cards);
    }
}

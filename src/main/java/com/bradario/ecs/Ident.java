/*
 * Hands out increasing ids starting at 1, so 0 and -1 never appear.
 */
package com.bradario.ecs;

public class Ident {
    public long lastId;

    public Ident() {
        lastId = 0;
    }

    public long next() {
        return ++lastId;
    }
}

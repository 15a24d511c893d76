package com.bradario.dungeon.common;

/**
 * A set of bit flags packed into one byte. Each flag is itself a BitState with one bit set, e.g.
 * new BitState(4).
 */
public class BitState {
    public byte category;

    public BitState(int category) {
        this.category = (byte) category;
    }

    public BitState(BitState state) {
        this.category = state.category;
    }

    public void add(BitState state) {
        category |= state.category;
    }

    /**
     * True when any flag of state is set here.
     */
    public boolean has(BitState state) {
        return (category & state.category) != 0;
    }

    public boolean notEqual(BitState state) {
        return category != state.category;
    }

    /**
     * True when exactly the flags of state are set, and no others.
     */
    public boolean only(BitState state) {
        return category == state.category;
    }

    public void reset() {
        category = 0;
    }

    public void set(BitState state) {
        category = state.category;
    }
}

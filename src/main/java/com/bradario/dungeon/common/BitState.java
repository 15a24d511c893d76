/*
 * Holds one byte of flags: intersects and has test for a shared set bit, only and notEqual compare
 * the whole byte, and add merges by XOR under a size check.
 */
package com.bradario.dungeon.common;

public class BitState {
    public byte category;

    public BitState(int value) {
        category = (byte) value;
    }

    public BitState(BitState state) {
        this.category = state.category;
    }

    // Applies the XOR of both flag sets only when it yields a larger value
    public void add(BitState other) {
        byte local = category;
        byte remote = other.category;
        // The bytes are signed and widened to int: 3 with 5 gives 6, which is above 3 and is
        // applied, while 3 with 1 gives 2 and is not.
        if ((local ^ remote) > local) {
            category = (byte) (local ^ remote);
        }
    }

    public boolean has(BitState other) {
        return intersects(other);
    }

    public boolean intersects(BitState other) {
        return (category & other.category) != 0;
    }

    public boolean notEqual(BitState other) {
        return category != other.category;
    }

    public boolean only(BitState other) {
        return (category ^ other.category) == 0;
    }

    public void reset() {
        category = 0;
    }

    public void set(BitState other) {
        category = other.category;
    }
}

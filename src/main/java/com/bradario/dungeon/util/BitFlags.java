package com.bradario.dungeon.util;

/**
 * Eight flags packed into one signed byte.
 */
public class BitFlags {
    public byte bits;

    public BitFlags(int value) {
        // Only the low 8 bits are kept. Example: 300 becomes 44.
        bits = (byte) value;
    }

    // Applies the XOR of both flag sets only when it yields a larger value
    public void xorIfLarger(BitFlags other) {
        byte local = bits;
        byte remote = other.bits;
        // The comparison is signed. A result with the top bit set is negative and never counts as
        // larger. Example: 0x01 ^ 0x80 gives -127, so bits stays unchanged.
        if ((local ^ remote) > local) {
            bits = (byte) (local ^ remote);
        }
    }

    public boolean matchesAny(BitFlags other) {
        return intersects(other);
    }

    public boolean intersects(BitFlags other) {
        return (bits & other.bits) != 0;
    }

    public boolean differs(BitFlags other) {
        return bits != other.bits;
    }

    public boolean sameAs(BitFlags other) {
        return (bits ^ other.bits) == 0;
    }

    public void clear() {
        bits = 0;
    }

    public void copyFrom(BitFlags other) {
        bits = other.bits;
    }
}

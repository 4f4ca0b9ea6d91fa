package org.pelvabex.ksenia.common;

import java.util.BitSet;

/**
 * Converts between an int value and the BitSet of its bits (bit 0 = least significant).
 */
public class Bits {

    public static BitSet convert(int value) {
        // Masking keeps a negative value to bits 0..31; -1 sets 32 bits, not 64.
        return BitSet.valueOf(new long[]{value & 0xFFFFFFFFL});
    }

    /** Bits above 31 are dropped. */
    public static int convert(BitSet bits) {
        long[] words = bits.toLongArray();
        return words.length == 0 ? 0 : (int) words[0];
    }
}

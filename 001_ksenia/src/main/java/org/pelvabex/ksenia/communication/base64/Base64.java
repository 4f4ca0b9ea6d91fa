package org.pelvabex.ksenia.communication.base64;

/**
 * Base64 of the GPRS channel, where every frame travels as Base64 text.
 */
public class Base64 {

    /**
     * Standard alphabet with padding and no line breaks, as getEncoder gives.
     */
    public static byte[] encode(byte[] source) {
        return java.util.Base64.getEncoder().encode(source);
    }

    /**
     * Throws IllegalArgumentException (a RuntimeException) when the source is not Base64.
     */
    public static byte[] decode(byte[] source) {
        return java.util.Base64.getDecoder().decode(source);
    }
}

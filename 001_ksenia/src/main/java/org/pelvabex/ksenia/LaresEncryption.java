package org.pelvabex.ksenia;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Payload cipher of the device frames. The key is the SHA-256 digest of the installer PIN followed
 * by the two sequence bytes of the frame; the cipher xors the payload with the key repeated, so
 * the length never changes and decrypt is the same operation as encrypt.
 */
public class LaresEncryption {

    /**
     * The PIN goes in before the sequence bytes. Swapping them gives a different key.
     */
    public static byte[] calculateKey(byte[] installerPin, byte[] sequence) throws NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        md.update(installerPin);
        md.update(sequence);
        return md.digest();
    }

    public static byte[] encrypt(byte[] payload, byte[] key) {
        byte[] result = new byte[payload.length];
        for (int i = 0; i < payload.length; i++) {
            // The key repeats every key.length bytes. With a 32-byte SHA-256 key, payload byte 32
            // uses key[0] again.
            result[i] = (byte) (payload[i] ^ key[i % key.length]);
        }
        return result;
    }

    public static byte[] decrypt(byte[] payload, byte[] key) {
        return encrypt(payload, key);
    }
}

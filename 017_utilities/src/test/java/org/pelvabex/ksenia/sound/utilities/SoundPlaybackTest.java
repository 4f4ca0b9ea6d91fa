/*
 * Checks the voice codec of SoundFileChildFactory two ways: one hand-worked byte against
 * decompressAudio, and a compress/decompress round trip of a sine tone with a bounded sample
 * error.
 */
package org.pelvabex.ksenia.sound.utilities;

import org.junit.Test;

import static org.junit.Assert.*;

/**
 * A voice message made here is compressed and decompressed as Messaggi does.
 */
public class SoundPlaybackTest {

    @Test
    public void decodesImaAdpcmNibblesLowFirst() {
        // nibble 7 at step 7 adds 7+3+1+0 = 11; nibble 0 at step 16 (index 8) adds 16>>3 = 2
        assertArrayEquals(new byte[]{11, 0, 13, 0}, SoundFileChildFactory.decompressAudio(new byte[]{0x07}));
    }

    @Test
    public void compressedToneDecompressesCloseToTheOriginal() {
        // 4000 samples of a 440 Hz tone at amplitude 8000, written as signed 16-bit little-endian.
        byte[] pcm = new byte[8000];
        for (int i = 0; i < pcm.length / 2; i++) {
            short s = (short) (8000 * Math.sin(2 * Math.PI * 440 * i / 8000.0));
            pcm[2 * i] = (byte) s;
            pcm[2 * i + 1] = (byte) (s >> 8);
        }
        byte[] stored = SoundFileChildFactory.compressAudio(pcm);
        // 8000 bytes of PCM are 4000 samples, each kept as 4 bits: 2000 bytes.
        assertEquals(pcm.length / 4, stored.length);
        byte[] data = SoundFileChildFactory.decompressAudio(stored);
        assertEquals(pcm.length, data.length);
        double err = 0;
        // Starts at byte 400, leaving out the first 200 samples, where the step size starts small
        // and cannot yet follow the tone.
        for (int i = 400; i < pcm.length; i += 2) {
            int a = (short) ((pcm[i] & 0xFF) | (pcm[i + 1] << 8));
            int b = (short) ((data[i] & 0xFF) | (data[i + 1] << 8));
            err = Math.max(err, Math.abs(a - b));
        }
        assertTrue("max error " + err, err < 800);
    }
}

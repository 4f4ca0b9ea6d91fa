/*
 * Writes a 500-frame WAV and a three-byte stored file to a temporary folder and runs createKeys
 * over both. It then checks the resulting blocks against compressAudio of the same PCM, including
 * order, numbering, section type, copied content and 0xFF padding.
 */
package org.pelvabex.ksenia.sound.utilities;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.pelvabex.ksenia.section.general.RawDataSection;

import static org.junit.Assert.*;

/**
 * The debug panel's two sound files become numbered 128-byte voice message blocks (type 0x15):
 * a WAV compressed, a stored message as it is, each padded with 0xFF to a whole block.
 */
public class SoundFileChildFactoryTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void wavIsCompressedAndBothFilesAreCutIntoBlocks() throws Exception {
        // 1000 bytes hold 500 signed 16-bit little-endian samples. Only each high byte is set, to
        // 0, 2, ... 62 repeating, giving a sawtooth from 0 to 62*256.
        byte[] pcm = new byte[1000];
        for (int i = 0; i < pcm.length; i += 2) {
            pcm[i + 1] = (byte) (i % 64);
        }
        File wav = tmp.newFile("a.wav");
        // The frame count 500 matches 1000 bytes at 2 bytes per mono frame, in the same 8 kHz
        // 16-bit format the panel messages use.
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(pcm), new AudioFormat(8000, 16, 1, true, false), 500),
                AudioFileFormat.Type.WAVE, wav);
        File stored = tmp.newFile("b.alm");
        byte[] raw = {1, 2, 3};
        Files.write(stored.toPath(), raw);

        List<RawDataSection> keys = new ArrayList<>();
        assertTrue(new SoundFileChildFactory(wav, stored).createKeys(keys));

        byte[] voice = SoundFileChildFactory.compressAudio(pcm);
        // Four bits per 16-bit sample: 500 samples become 250 bytes.
        assertEquals(250, voice.length);
        // 250 compressed bytes fill one whole block (128) plus 122 bytes of a second, and the
        // 3-byte file takes a third, numbered 0, 1, 2 in that order.
        assertEquals(3, keys.size());
        for (int i = 0; i < 3; i++) {
            assertEquals(i, keys.get(i).getParent().getSectionNumber());
            assertEquals(0x15, keys.get(i).getParent().getSectionType());
            assertEquals(128, keys.get(i).getValue().length);
        }
        assertArrayEquals(Arrays.copyOfRange(voice, 0, 128), keys.get(0).getValue());
        byte[] second = keys.get(1).getValue();
        // Bytes 128..249 of the message land at 0..121 of the second block, and indices 122..127
        // are padding.
        assertArrayEquals(Arrays.copyOfRange(voice, 128, 250), Arrays.copyOfRange(second, 0, 122));
        assertEquals((byte) 0xFF, second[122]);
        assertEquals((byte) 0xFF, second[127]);
        byte[] third = keys.get(2).getValue();
        // The stored file is copied without compression; padding starts right after its three
        // bytes.
        assertArrayEquals(raw, Arrays.copyOfRange(third, 0, 3));
        assertEquals((byte) 0xFF, third[3]);
    }
}

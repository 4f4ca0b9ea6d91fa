package org.pelvabex.ksenia.sound.utilities;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;
import org.openide.nodes.ChildFactory;
import org.openide.nodes.Node;
import org.openide.util.Exceptions;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.RawDataSection;
import org.pelvabex.ksenia.section.nodes.SectionNode;

/**
 * Converts between the panels' stored voice messages and PCM. A stored message is headerless
 * 4-bit IMA ADPCM, low nibble first, two samples per byte, starting from predictor 0 and step
 * index 0; the PCM side is 8 kHz, 16-bit, mono, signed little-endian. One stored byte thus
 * stands for 4 PCM bytes, the factor the voice wizard reports for the message length limit.
 * As a child factory it gives the voice message blocks of two sound files, like
 * HexFileChildFactory does for a firmware image.
 */
public class SoundFileChildFactory extends ChildFactory<RawDataSection> {

    /**
     * The two files, in the order given; their blocks are numbered in this order as one run.
     */
    private File[] files;

    /**
     * Used only as codec state by compressAudio and decompressAudio, so each call starts from
     * predictor 0 and step index 0 as the stored format requires.
     */
    private SoundFileChildFactory() {
    }

    public SoundFileChildFactory(File f1, File f2) {
        files = new File[]{f1, f2};
    }

    /**
     * One 128-byte raw block per key, type 0x15 (voice messages), numbered from 0 in node order as
     * the protocol looks them up. Each file (a WAV is compressed, any other file is taken as
     * already stored) starts a new block, and its last block is filled up with 0xFF.
     */
    @Override
    protected boolean createKeys(List<RawDataSection> list) {
        try {
            for (File f : files) {
                byte[] data;
                // Any format AudioSystem can read is converted to 8 kHz, 16-bit, mono, signed
                // little-endian first, because compressAudio takes only that layout.
                try (AudioInputStream src = AudioSystem.getAudioInputStream(f);
                        AudioInputStream ais = AudioSystem.getAudioInputStream(
                                new AudioFormat(8000f, 16, 1, true, false), src)) {
                    data = compressAudio(ais.readAllBytes());
                } catch (UnsupportedAudioFileException notAudio) {
                    // A file AudioSystem does not recognise is copied into the blocks byte for
                    // byte.
                    data = Files.readAllBytes(f.toPath());
                }
                // An empty file gives no block. Example: 250 bytes give blocks at offsets 0 and
                // 128, and the second holds 122 data bytes and 6 bytes of 0xFF.
                for (int i = 0; i < data.length; i += 128) {
                    // copyOfRange fills the part past the end of data with zeros, and the next
                    // line overwrites them with 0xFF.
                    byte[] block = Arrays.copyOfRange(data, i, i + 128);
                    Arrays.fill(block, Math.min(128, data.length - i), 128, (byte) 0xFF);
                    RawDataSection rds = new RawDataSection(128);
                    rds.setSubIndex(0xFF);
                    rds.setValue(block);
                    // list.size() counts the blocks of both files so far, so numbering carries on
                    // from the first file into the second.
                    rds.setParent(new GeneralSection(list.size(), null, 0x15));
                    list.add(rds);
                }
            }
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }
        return true;
    }

    @Override
    protected Node createNodeForKey(RawDataSection key) {
        return new SectionNode(key);
    }

    private static final int[] INDEX_TABLE = {-1, -1, -1, -1, 2, 4, 6, 8};

    private static final int[] STEP_TABLE = {
        7, 8, 9, 10, 11, 12, 13, 14, 16, 17, 19, 21, 23, 25, 28, 31, 34, 37, 41, 45, 50, 55, 60, 66,
        73, 80, 88, 97, 107, 118, 130, 143, 157, 173, 190, 209, 230, 253, 279, 307, 337, 371, 408,
        449, 494, 544, 598, 658, 724, 796, 876, 963, 1060, 1166, 1282, 1411, 1552, 1707, 1878, 2066,
        2272, 2499, 2749, 3024, 3327, 3660, 4026, 4428, 4871, 5358, 5894, 6484, 7132, 7845, 8630,
        9493, 10442, 11487, 12635, 13899, 15289, 16818, 18500, 20350, 22385, 24623, 27086, 29794,
        32767};

    /** Predictor and step index carried from one sample to the next. */
    private int predictor = 0;
    private int index = 0;

    /** Decodes one nibble and returns the new sample. */
    private int decode(int code) {
        int step = STEP_TABLE[index];
        // diff is step/8 plus step, step/2 and step/4 for bits 4, 2 and 1; for example, code 7 at
        // step 7 gives 0+7+3+1 = 11.
        int diff = step >> 3;
        if ((code & 4) != 0) diff += step;
        if ((code & 2) != 0) diff += step >> 1;
        if ((code & 1) != 0) diff += step >> 2;
        predictor += (code & 8) != 0 ? -diff : diff;
        // Clamped to the 16-bit sample range.
        predictor = Math.max(-32768, Math.min(32767, predictor));
        index = Math.max(0, Math.min(88, index + INDEX_TABLE[code & 7]));
        return predictor;
    }

    /** Encodes one sample into a nibble, updating the state as the decoder will. */
    private int encode(int sample) {
        int diff = sample - predictor;
        int code = diff < 0 ? 8 : 0;
        diff = Math.abs(diff);
        int step = STEP_TABLE[index];
        if (diff >= step) { code |= 4; diff -= step; }
        if (diff >= step >> 1) { code |= 2; diff -= step >> 1; }
        // Nothing is subtracted here because diff is not read again.
        if (diff >= step >> 2) { code |= 1; }
        // The encoder runs the decoder's own update, so its state tracks the decoder's and
        // rounding errors do not build up.
        decode(code);
        return code;
    }

    /**
     * Stored voice message to PCM (8 kHz, 16-bit, mono, signed little-endian), 4 bytes per
     * stored byte.
     */
    public static byte[] decompressAudio(byte[] data) {
        SoundFileChildFactory state = new SoundFileChildFactory();
        byte[] pcm = new byte[data.length * 4];
        for (int i = 0; i < pcm.length; i += 2) {
            // Sample n is in byte n/2, with even samples in the low nibble and odd samples in the
            // high one; i is the PCM byte offset, 2n.
            int sample = state.decode((data[i / 4] >> ((i / 2) % 2 * 4)) & 0x0F);
            pcm[i] = (byte) sample;
            pcm[i + 1] = (byte) (sample >> 8);
        }
        return pcm;
    }

    /**
     * PCM (8 kHz, 16-bit, mono, signed little-endian) to a stored voice message, one byte per
     * 4 PCM bytes; a trailing incomplete group is padded with silence.
     */
    public static byte[] compressAudio(byte[] pcm) {
        SoundFileChildFactory state = new SoundFileChildFactory();
        // Rounds up: 1000 PCM bytes give 250 stored bytes, and 1001 give 251.
        byte[] data = new byte[(pcm.length + 3) / 4];
        for (int i = 0; i + 1 < data.length * 4; i += 2) {
            // Slots past the end of pcm, including a lone trailing byte, are encoded as silence
            // (0).
            int sample = i + 1 < pcm.length ? (short) ((pcm[i] & 0xFF) | (pcm[i + 1] << 8)) : 0;
            // encode returns 0..15, so the shifted nibble fits in its half of the zero-initialised
            // byte.
            data[i / 4] |= state.encode(sample) << ((i / 2) % 2 * 4);
        }
        return data;
    }
}

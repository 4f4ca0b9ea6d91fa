/*
 * Writes a 16 kHz, 16-bit mono WAV file and points the voice message wizard's file step at it.
 * Validating that step must fill the first vocal FAT entry with the description, plus a start and
 * end address whose span fits audio stored at 8 kHz.
 */
package org.pelvabex.ksenia.gemino;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Field;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.swing.JTextField;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.pelvabex.ksenia.gemino.sections.VocalMessageSection;
import org.pelvabex.ksenia.gemino.windows.wizards.voice.VoiceMessageWizardPanel2;

/**
 * New voice message wizard, WAV file step: the message is stored as 8 kHz 16-bit mono, whatever
 * the WAV's own format.
 */
public class VoiceMessageWizardTest {

    /**
     * Gives each test a fresh folder for the WAV file, removed afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void a16kHzWavIsStoredAt8kHz() throws Exception {
        // 0.125 s at 16 kHz: 1000 samples at 8 kHz, 2000 PCM bytes, 500 stored bytes
        byte[] pcm = new byte[4000];
        // The samples are little-endian, and only the high byte of each is set, cycling through 0,
        // 2, ... 62, so the signal is not silent.
        for (int i = 0; i < pcm.length; i += 2) {
            pcm[i + 1] = (byte) (i % 64);
        }
        File wav = tmp.newFile("message.wav");
        // 2000 frames of 2 bytes cover the whole 4000-byte buffer, which is 0.125 s at 16000
        // frames per second.
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(pcm), new AudioFormat(16000, 16, 1, true, false), 2000),
                AudioFileFormat.Type.WAVE, wav);
        GSMSections gemino = new GSMSections("1.00", null);
        VoiceMessageWizardPanel2 panel = new VoiceMessageWizardPanel2(gemino);
        // tfFile is private in the visual panel, so reflection sets the path a user would type.
        Field f = panel.getComponent().getClass().getDeclaredField("tfFile");
        f.setAccessible(true);
        ((JTextField) f.get(panel.getComponent())).setText(wav.getPath());
        panel.getComponent().setDescription("Alarm");

        panel.validate();

        VocalMessageSection message = (VocalMessageSection) gemino.getVocalFAT().getSectionAtIndex(0);
        assertEquals("Alarm", message.getSubSection(GSMSections.SUB_VOCAL_FAT_DESCRIPTION).getValue().toString().trim());
        long start = ((Number) message.getSubSection(GSMSections.SUB_VOCAL_FAT_START).getValue()).longValue();
        long end = ((Number) message.getSubSection(GSMSections.SUB_VOCAL_FAT_END).getValue()).longValue();
        // A tolerance of one byte is allowed on the 500-byte span.
        assertEquals(500, end - start, 1);
    }
}

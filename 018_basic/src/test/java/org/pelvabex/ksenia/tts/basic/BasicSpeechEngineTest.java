/*
 * Checks end to end that the default speech engine is BasicSpeechEngine and that its compressed
 * output for a short phrase decodes back to audible speech.
 */
package org.pelvabex.ksenia.tts.basic;

import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.pelvabex.ksenia.sound.utilities.KseniaSpeechEngineProvider;
import org.pelvabex.ksenia.sound.utilities.SoundFileChildFactory;
import org.pelvabex.ksenia.sound.utilities.SoundUtilities;

public class BasicSpeechEngineTest {

    @Rule
    public TemporaryFolder userDir = new TemporaryFolder();

    @Test
    public void textBecomesPanelVoiceMessage() {
        // Points the NetBeans user directory at this test's temporary folder before the engine is
        // looked up.
        System.setProperty("netbeans.user", userDir.getRoot().getPath());
        KseniaSpeechEngineProvider ksp = SoundUtilities.getDefaultSpeechEngine();
        assertTrue(ksp instanceof BasicSpeechEngine);

        byte[] message = ksp.getCompressedSpeech("Alarm in zone one");
        // more than half a second at 8 kHz, two samples per stored byte
        assertTrue(message.length > 2000);
        byte[] pcm = SoundFileChildFactory.decompressAudio(message);
        int peak = 0;
        // Tracks the largest absolute signed 16-bit little-endian sample.
        for (int i = 0; i + 1 < pcm.length; i += 2) {
            peak = Math.max(peak, Math.abs((short) ((pcm[i] & 0xFF) | (pcm[i + 1] << 8))));
        }
        assertTrue("speech, not silence: " + peak, peak > 1000);
    }
}

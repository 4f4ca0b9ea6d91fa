/*
 * Registers a test speech engine under services/TTS and drives the options controller through
 * load, apply, an outside preference change and reload against the module preferences of
 * SoundUtilities. The engine records the voice passed to setParam. This lets the test check that
 * getDefaultSpeechEngine returns the stored engine and hands it the stored voice.
 */
package org.pelvabex.ksenia.sound.utilities;

import java.awt.Image;
import java.io.File;
import java.util.prefs.Preferences;

import org.junit.Test;
import org.openide.util.Lookup;
import org.openide.util.NbPreferences;
import org.openide.util.lookup.ServiceProvider;

import static org.junit.Assert.*;

/**
 * The options page keeps engine, voice and delay in the preferences SoundUtilities reads,
 * and reports a change (Apply) while it shows other values than those stored.
 */
public class TexttospeechOptionsTest {

    /**
     * Found through the services/TTS lookup path, which is where the options page and
     * getDefaultSpeechEngine look for engines; it offers two voices, v1 first.
     */
    @ServiceProvider(service = KseniaSpeechEngineProvider.class, path = "services/TTS")
    public static class TestEngine implements KseniaSpeechEngineProvider {
        /**
         * Static because the lookup, not the test, creates the instance; holds the last value set
         * under PROPERTY_DEFAULT_VOICE.
         */
        static Object voiceParam;
        public String getEngineName() { return "Test engine"; }
        public String getEngineDescription() { return ""; }
        public Image getEngineImage() { return null; }
        public String getCopyrightNotice() { return ""; }
        public byte[] getCompressedSpeech(String strText) { return new byte[0]; }
        public File getOutputWaveFile(String strText) { return null; }
        public void speakAsynch(String strText) { }
        public String[] getVoices() { return new String[]{"v1", "v2"}; }
        public void setParam(String key, Object val) { if (PROPERTY_DEFAULT_VOICE.equals(key)) voiceParam = val; }
    }

    @Test
    public void optionsPageStoresWhatSoundUtilitiesReads() throws Exception {
        Preferences prefs = NbPreferences.forModule(SoundUtilities.class);
        // Starts with nothing stored, so the page must show defaults that differ from the stored
        // (absent) values.
        prefs.clear();
        TexttospeechOptionsPanelController c = new TexttospeechOptionsPanelController();
        assertNotNull(c.getComponent(Lookup.EMPTY));
        c.update();
        assertTrue("the page shows an engine, none is stored: Apply enables", c.isChanged());
        c.applyChanges();
        assertFalse(c.isChanged());
        assertEquals("Test engine", prefs.get(SoundUtilities.OPT_DEFAULT_ENGINE, null));
        assertEquals("v1", prefs.get(SoundUtilities.OPT_DEFAULT_VOICE, null));
        // With nothing stored before, applying writes a delay of 200 and the first voice of the
        // first engine.
        assertEquals(200, prefs.getInt(SoundUtilities.OPT_TTS_AUTOGENERATION_DELAY, -1));

        // Changing the stored voice behind the page's back makes the shown v1 differ from storage,
        // so isChanged reports true until update reloads v2.
        prefs.put(SoundUtilities.OPT_DEFAULT_VOICE, "v2");
        assertTrue(c.isChanged());
        c.update();
        assertFalse(c.isChanged());
        c.applyChanges();
        assertEquals("v2", prefs.get(SoundUtilities.OPT_DEFAULT_VOICE, null));
        // After applying, getDefaultSpeechEngine resolves the stored engine name and passes the
        // stored voice to it through setParam.
        assertTrue(SoundUtilities.getDefaultSpeechEngine() instanceof TestEngine);
        assertEquals("v2", TestEngine.voiceParam);
    }
}

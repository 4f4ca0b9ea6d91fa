// Stand-in: a small replacement for the mlfreetts wrapper (not available), speaking through FreeTTS.
package mlfreetts;

import com.sun.speech.freetts.Voice;
import com.sun.speech.freetts.VoiceDirectory;

/**
 * One FreeTTS voice: SetStdVoices names the voice directories (comma separated class names),
 * EnableSynthAndVoice takes voice v of directory s, Speak synthesizes to the voice's audio player.
 */
public class mlfreetts_2 {

    private static String[] directories = new String[0];
    private Voice voice;

    public static void SetStdVoices(String voiceDirectories) {
        directories = voiceDirectories.split(",");
    }

    public void EnableSynthAndVoice(int synth, int voiceIndex) {
        try {
            VoiceDirectory dir = (VoiceDirectory) Class.forName(directories[synth].trim()).getDeclaredConstructor().newInstance();
            voice = dir.getVoices()[voiceIndex];
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
        voice.allocate();
    }

    public Properties GetProperties() {
        return new Properties();
    }

    public void Speak(String text) {
        voice.speak(text);
    }

    /** Frees the voice; this closes its audio player, which writes file players' output. */
    public void Disable() {
        voice.deallocate();
    }

    public class Properties {
        public void setPitch(float hertz) {
            voice.setPitch(hertz);
        }

        public void setSpeakingRate(float wordsPerMinute) {
            voice.setRate(wordsPerMinute);
        }

        public void setPitchRange(float hertz) {
            voice.setPitchRange(hertz);
        }

        public void setVolume(float volume) {
            voice.setVolume(volume);
        }
    }
}

/*
 * Collects every byte FreeTTS writes in memory and converts only when close is called. The
 * buffered PCM is read in the format last given to setAudioFormat, converted by AudioSystem to 8
 * kHz 16-bit mono little-endian, compressed and written to one file. Flow-control calls such as
 * begin, end, drain, pause and cancel do nothing and report success, so synthesis never waits on
 * an audio device.
 */
package org.pelvabex.ksenia.tts.basic;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import com.sun.speech.freetts.audio.AudioPlayer;
import org.pelvabex.ksenia.sound.utilities.SoundFileChildFactory;

/**
 * FreeTTS audio player that keeps the whole speech and, on close, writes it in the panel's voice
 * message format (SoundFileChildFactory.compressAudio of 8 kHz 16-bit mono little-endian PCM) to
 * the file "&lt;com.sun.speech.freetts.AudioPlayer.baseName&gt;0.raw".
 */
public class KseniaFileAudioPlayer implements AudioPlayer {

    /**
     * Target format of the stored message, and the input format until FreeTTS sets another.
     */
    private static final AudioFormat PANEL_FORMAT = new AudioFormat(8000, 16, 1, true, false);
    /**
     * Fixed at construction; with the property unset the name is "freetts0.raw", and each close
     * writes that same path.
     */
    private final String fileName = System.getProperty("com.sun.speech.freetts.AudioPlayer.baseName", "freetts") + "0.raw";
    private final ByteArrayOutputStream speech = new ByteArrayOutputStream();
    private AudioFormat format = PANEL_FORMAT;
    private float volume = 1.0f;

    public void setAudioFormat(AudioFormat format) {
        this.format = format;
    }

    public AudioFormat getAudioFormat() {
        return format;
    }

    public void pause() {
    }

    public void resume() {
    }

    public void reset() {
    }

    public boolean drain() {
        return true;
    }

    public void begin(int size) {
    }

    public boolean end() {
        return true;
    }

    public void cancel() {
    }

    public void close() {
        byte[] pcm = speech.toByteArray();
        // The frame count is the byte count over the frame size, e.g. 16000 bytes of 16-bit mono
        // (2-byte frames) are 8000 frames.
        AudioInputStream in = new AudioInputStream(new ByteArrayInputStream(pcm), format, pcm.length / format.getFrameSize());
        // Conversion of rate, size or channels happens here. A format AudioSystem cannot convert
        // raises IllegalArgumentException, which the catch below does not handle.
        try (AudioInputStream panel = AudioSystem.getAudioInputStream(PANEL_FORMAT, in);
                FileOutputStream out = new FileOutputStream(fileName)) {
            out.write(SoundFileChildFactory.compressAudio(panel.readAllBytes()));
        } catch (IOException ex) {
            // I/O failures are logged with the file name as message and do not reach the caller.
            Logger.getLogger(KseniaFileAudioPlayer.class.getName()).log(Level.WARNING, fileName, ex);
        }
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public long getTime() {
        // No playback clock exists, so time is always reported as -1.
        return -1L;
    }

    public void resetTime() {
    }

    public void startFirstSampleTimer() {
    }

    public boolean write(byte[] audioData) {
        return write(audioData, 0, audioData.length);
    }

    /**
     * Appends to the in-memory buffer and always reports success.
     */
    public boolean write(byte[] audioData, int offset, int size) {
        speech.write(audioData, offset, size);
        return true;
    }

    public void showMetrics() {
    }
}

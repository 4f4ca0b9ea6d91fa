/*
 * Wizard step for a message taken from a WAV file. While the step is shown, each property change
 * from the visual panel reruns checkValidity, which writes or clears the wizard's error message
 * and enables the buttons. On leaving the step, validate reads and converts the file, compresses
 * it, checks it against the largest free space and only then calls storeMessage. prepareValidation
 * does nothing, so all the work is in validate.
 */
package org.pelvabex.ksenia.lares.windows.wizards.voice;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;
import javax.swing.event.ChangeListener;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.sound.utilities.SoundFileChildFactory;
import org.openide.WizardDescriptor;
import org.openide.WizardValidationException;
import org.openide.util.ChangeSupport;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;

/**
 * Wave file step: converts the WAV file to the panel's audio format (8 kHz, 16-bit, mono), then to
 * the stored message format, and stores it like the text to speech step. Validation runs off the
 * event thread.
 */
public class VoiceMessageWizardPanel2 implements WizardDescriptor.AsynchronousValidatingPanel, PropertyChangeListener {

    /**
     * The target of the conversion in validate, with the same values as the microphone panel's
     * format.
     */
    private static final AudioFormat FORMAT = new AudioFormat(8000f, 16, 1, true, false);

    private VoiceMessageVisualPanel2 component;
    /**
     * False at first, so Next and Finish stay disabled until the first property change arrives.
     */
    private boolean isValid = false;
    /**
     * Null until readSettings runs; checkValidity writes to it, which is why the listener is only
     * added there.
     */
    private WizardDescriptor model;
    private final Lares lares;
    private final ChangeSupport changeSupport = new ChangeSupport(this);

    public VoiceMessageWizardPanel2(Lares lares) {
        this.lares = lares;
    }

    @Override
    public VoiceMessageVisualPanel2 getComponent() {
        if (component == null) {
            component = new VoiceMessageVisualPanel2();
        }
        return component;
    }

    @Override
    public HelpCtx getHelp() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    public boolean isValid() {
        return isValid;
    }

    @Override
    public void addChangeListener(ChangeListener l) {
        changeSupport.addChangeListener(l);
    }

    @Override
    public void removeChangeListener(ChangeListener l) {
        changeSupport.removeChangeListener(l);
    }

    @Override
    public void readSettings(Object settings) {
        model = (WizardDescriptor) settings;
        // The listener is added before the description is set, so any change that setDescription
        // fires already reaches propertyChange.
        getComponent().addPropertyChangeListener(this);
        getComponent().setDescription((String) model.getProperty(VocalMessageWizardAction.PROP_MESSAGE_DESCRIPTION));
    }

    @Override
    public void storeSettings(Object settings) {
        // Once the step is left, its checks no longer write messages into the wizard.
        getComponent().removePropertyChangeListener(this);
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        boolean oldState = isValid;
        isValid = checkValidity();
        // Listeners hear only a change of state, for example false to true once a file and a
        // description are both in place.
        if (oldState != isValid) {
            changeSupport.fireChange();
        }
    }

    /**
     * A description of 1 to 16 characters after trimming, and an existing file.
     */
    private boolean checkValidity() {
        // Checked after trimming, so a description of spaces only counts as empty, and 17
        // characters or more after trimming are too long.
        if (getComponent().getDescription().trim().isEmpty()) {
            model.putProperty(WizardDescriptor.PROP_ERROR_MESSAGE, NbBundle.getMessage(VoiceMessageWizardPanel4.class, "NO_DESCRIPTION"));
            return false;
        }
        if (getComponent().getDescription().trim().length() > 16) {
            model.putProperty(WizardDescriptor.PROP_ERROR_MESSAGE, NbBundle.getMessage(VoiceMessageWizardPanel4.class, "DESCRIPTION_LONG"));
            return false;
        }
        // False for a missing path and for a directory.
        if (!new File(getComponent().getAudioFile()).isFile()) {
            model.putProperty(WizardDescriptor.PROP_ERROR_MESSAGE, NbBundle.getMessage(VoiceMessageWizardPanel2.class, "INVALID_AUDIO_FILE"));
            return false;
        }
        // All checks passed, so any earlier error is cleared.
        model.putProperty(WizardDescriptor.PROP_ERROR_MESSAGE, null);
        return true;
    }

    @Override
    public void prepareValidation() {
    }

    @Override
    public void validate() throws WizardValidationException {
        // Nothing is stored while lares reports messages being read or written; the user sees the
        // reason and stays on the step.
        if (lares.isReading_writing_messages()) {
            throw new WizardValidationException(null, "Validation error", NbBundle.getMessage(VoiceMessageWizardPanel3.class, "MSG_ReadingWritingMessages"));
        }
        byte[] pcm;
        // Both streams are closed by try-with-resources, the converted one first.
        try (AudioInputStream source = AudioSystem.getAudioInputStream(new File(getComponent().getAudioFile()));
                AudioInputStream converted = AudioSystem.getAudioInputStream(FORMAT, source)) {
            // The whole converted file is held in memory before compression.
            pcm = converted.readAllBytes();
        } catch (UnsupportedAudioFileException | IllegalArgumentException | IOException ex) {
            // Not a WAV file, or one Java Sound cannot bring to 8 kHz 16-bit mono.
            throw new WizardValidationException(null, "Validation error", NbBundle.getMessage(VoiceMessageWizardPanel2.class, "UNSUPPORTED_AUDIO_FILE"));
        }
        byte[] result = SoundFileChildFactory.compressAudio(pcm);
        int maxLen = lares.getMaxMessageLen();
        // For example, with a maxLen of 1000 the message names 4000, and a compressed result of
        // 1001 bytes is refused.
        if (result.length > maxLen) {
            // The reported limit is four times maxLen, in PCM bytes.
            throw new WizardValidationException(null, "Validation error", NbBundle.getMessage(VoiceMessageWizardPanel2.class, "MSG_AudioTooLong", (maxLen * 4)));
        }
        // Reached only after every check has passed, so a refused file leaves the message store
        // unchanged.
        VoiceMessageWizardIterator.storeMessage(lares, model, getComponent().getDescription(), result);
    }
}

/*
 * Wizard step that turns a chosen audio file and a short description into a voice message inside
 * the shared GSMSections image. While the step is shown, property changes from
 * VoiceMessageVisualPanel2 rerun checkValidity. That method posts an error text into the
 * WizardDescriptor and fires a ChangeEvent only when validity flips. When the user moves on,
 * validate loads the file (converting .wav input first) and checks its size. It then copies the
 * bytes into gsm's message store at an address gsm picks, and records the description and byte
 * range in the default vocal FAT section.
 */
package org.pelvabex.ksenia.gemino.windows.wizards.voice;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.pelvabex.ksenia.gemino.GSMSections;
import org.pelvabex.ksenia.gemino.sections.VocalMessageSection;
import org.pelvabex.ksenia.sound.utilities.SoundFileChildFactory;
import org.openide.WizardDescriptor;
import org.openide.WizardValidationException;
import org.openide.util.Exceptions;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;

public class VoiceMessageWizardPanel2 implements WizardDescriptor.AsynchronousValidatingPanel, PropertyChangeListener {

    private static final String WIZARD_PANEL_ERROR_MSG = "WizardPanel_errorMessage";

    private VoiceMessageVisualPanel2 component;
    /**
     * Starts false, so the wizard keeps this step blocked until a property change makes
     * checkValidity pass.
     */
    private boolean isValid = false;
    /**
     * Set by readSettings and written by setMessage, so no property change may reach checkValidity
     * before readSettings has run.
     */
    private WizardDescriptor model;
    /**
     * Shared device image; validate reads its limits and busy flag and writes the new message
     * bytes and FAT entry into it.
     */
    private GSMSections gsm;

    public VoiceMessageWizardPanel2 (GSMSections gsm) {
        super();
        this.gsm = gsm;
    }

    @Override
    public VoiceMessageVisualPanel2 getComponent() {
        // Built once and reused, so the listener added in readSettings and removed in
        // storeSettings act on the same panel instance.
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
    /**
     * Every access is synchronized on the set itself.
     */
    private final Set<ChangeListener> listeners =  new HashSet<ChangeListener>(1);

    @Override
    public final void addChangeListener(ChangeListener l) {
        synchronized (listeners) {
            listeners.add(l);
        }
    }

    @Override
    public final void removeChangeListener(ChangeListener l) {
        synchronized (listeners) {
            listeners.remove(l);
        }
    }

    protected final void fireChangeEvent() {
        Iterator<ChangeListener> it = null;

        synchronized (listeners) {
            // The listeners are copied under the lock and notified after it is released, so a
            // listener may add or remove itself inside stateChanged without a
            // ConcurrentModificationException.
            it = new HashSet<ChangeListener>(listeners).iterator();
        }
        ChangeEvent ev = new ChangeEvent(this);
        while (it.hasNext()) {
            it.next().stateChanged(ev);
        }
    }

    @Override
    public void readSettings(Object settings) {
        model = (WizardDescriptor) settings;
        // Listening only between readSettings and storeSettings keeps edits made while another
        // step is shown from touching this step's state.
        getComponent().addPropertyChangeListener(this);
    }

    @Override
    public void storeSettings(Object settings) {
        getComponent().removePropertyChangeListener(this);
    }

    public void propertyChange(PropertyChangeEvent evt) {
        boolean oldState = isValid;
        isValid = checkValidity();
        // Only a change of validity is announced: typing one more character into an already valid
        // description recomputes true but fires nothing.
        if (oldState != isValid) {
            fireChangeEvent();
        }
    }

    /**
     * The checks run in order and stop at the first failure, so one error text is posted at a
     * time; the null message on success clears the previous one.
     */
    public boolean checkValidity() {

        //A non-blank description
        if (getComponent().getDescription().trim().isEmpty()) {
            setMessage(WIZARD_PANEL_ERROR_MSG, NbBundle.getMessage(VoiceMessageWizardPanel3.class, "NO_DESCRIPTION"));
            return false;
        }

        // An acceptable description
        if (getComponent().getDescription().trim().length() > 16) {
            setMessage(WIZARD_PANEL_ERROR_MSG, NbBundle.getMessage(VoiceMessageWizardPanel3.class, "DESCRIPTION_LONG"));
            return false;
        }

        // Audio file exists
        File f = new File(getComponent().getAudioFile());
        // Only existence is checked here; format and size problems surface later in validate.
        if (!f.exists()) {
            setMessage(WIZARD_PANEL_ERROR_MSG, NbBundle.getMessage(VoiceMessageWizardPanel2.class, "INVALID_AUDIO_FILE"));
            return false;
        }

        setMessage(WIZARD_PANEL_ERROR_MSG, null);
        return true;
    }

    private void setMessage(String type, String message) {
        model.putProperty(type, message);
    }

    @Override
    public void prepareValidation() {
    }

    @Override
    public void validate() throws WizardValidationException {

        // Checked before the progress bar starts, so this rejection leaves no progress to finish.
        if (gsm.isReading_writing_messages()) {
            throw new WizardValidationException(null, "Validation error",
                    NbBundle.getMessage(VoiceMessageWizardPanel3.class, "MSG_ReadingWritingMessages"));
        }

        // Show the progress bar with animation
        getComponent().getProgress().start();
        getComponent().getProgress().switchToIndeterminate(); 

        FileInputStream input = null;
        try {
            String fileName = getComponent().getAudioFile();
            // The extension keeps its dot and the match is case-sensitive: "intro.wav" yields
            // ".wav" and is converted, while "intro.WAV" or a name without a dot takes the raw
            // branch.
            int dotPos = fileName.lastIndexOf(".");
            String extension = dotPos < 0 ? "" : fileName.substring(dotPos);

            File file = new File(fileName);             
            byte[] theFile = null;

            if (extension.equals(".wav")) { // must convert to alm
                AudioInputStream ais;
                try {
                    // Java Sound decodes the file and converts it to 8000 Hz, 16-bit, mono,
                    // signed, little-endian PCM before compressAudio packs it; an unreadable or
                    // unconvertible source is reported as an invalid audio file.
                    ais = AudioSystem.getAudioInputStream(new AudioFormat(8000f, 16, 1, true, false), AudioSystem.getAudioInputStream(file));
                    // Read it
                    theFile = ais.readAllBytes();

                    theFile = SoundFileChildFactory.compressAudio(theFile);
                } catch (UnsupportedAudioFileException | IllegalArgumentException ex) {
                    Exceptions.printStackTrace(ex);
                    getComponent().getProgress().finish();
                    throw new WizardValidationException(null, "Validation exception", NbBundle.getMessage(VoiceMessageWizardPanel2.class, "INVALID_AUDIO_FILE"));
                } 
            } else {
                // Any other extension is read as it is and stored without conversion.
                input = new FileInputStream(fileName);
                BufferedInputStream bis = new BufferedInputStream(input);
                DataInputStream dis = new DataInputStream(bis);

                // Read it
                theFile = new byte[dis.available()];
                bis.read(theFile, 0, dis.available());

                input.close();
                input = null;
            }
            String dep = "";
            // A length equal to the limit is allowed; one byte over aborts, and the message text
            // is given gsm.getMaxMessageLen() * 4.
            if (gsm.getMaxMessageLen() < theFile.length) {
                getComponent().getProgress().finish();
                throw new WizardValidationException(null, "Validation exception", NbBundle.getMessage(VoiceMessageWizardPanel2.class, "MSG_AudioTooLong", gsm.getMaxMessageLen() * 4));
            }

            // The bytes go to the start offset gsm chooses for this length and overwrite whatever
            // occupied that range of the message store.
            int StartPos = gsm.getSuitableAddress(theFile.length);
            System.arraycopy(theFile, 0, gsm.getMessageStore(), StartPos, theFile.length);

            // UPDATE SECTION
            Iterator it = gsm.getVocalFAT().getSections().iterator();
            // Only the first section marked default receives the description and range; for a
            // start of 1000 and 400 bytes it stores start 1000 and end 1400.
            while (it.hasNext()) {
                VocalMessageSection vms = (VocalMessageSection) it.next();
                if (vms.isDefault()) {
                    vms.getSubSection(GSMSections.SUB_VOCAL_FAT_DESCRIPTION).setValue(getComponent().getDescription());
                    vms.getSubSection(GSMSections.SUB_VOCAL_FAT_START).setValue(StartPos);
                    vms.getSubSection(GSMSections.SUB_VOCAL_FAT_END).setValue(StartPos + theFile.length);
                    break;
                }
            }
            getComponent().getProgress().finish();


        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
            getComponent().getProgress().finish();
            throw new WizardValidationException(null, "Validation exception", NbBundle.getMessage(VoiceMessageWizardPanel2.class, "INVALID_AUDIO_FILE"));
        }

    }
}

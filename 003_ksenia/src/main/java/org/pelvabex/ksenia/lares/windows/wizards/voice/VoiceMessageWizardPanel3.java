/*
 * Wizard step for a message recorded with the microphone. Between readSettings and storeSettings
 * it follows the visual panel's property changes and turns the recording state, the recorded data
 * and the description into an information or error message and a valid flag. validate runs
 * synchronously, refuses while lares reports a message transfer, cuts the data to the largest free
 * space and passes it to storeMessage.
 */
package org.pelvabex.ksenia.lares.windows.wizards.voice;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Arrays;

import javax.swing.event.ChangeListener;

import org.pelvabex.ksenia.lares.Lares;
import org.openide.WizardDescriptor;
import org.openide.WizardValidationException;
import org.openide.util.ChangeSupport;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;

/**
 * Microphone step: stores the recording like the text to speech step. A recording longer than
 * the free space is cut to it.
 */
public class VoiceMessageWizardPanel3 implements WizardDescriptor.ValidatingPanel, PropertyChangeListener {

    private VoiceMessageVisualPanel3 component;
    /**
     * False at first, so the step cannot be finished until a recording and a description pass
     * checkValidity.
     */
    private boolean isValid = false;
    private WizardDescriptor model;
    private final Lares lares;
    private final ChangeSupport changeSupport = new ChangeSupport(this);

    public VoiceMessageWizardPanel3(Lares lares) {
        this.lares = lares;
    }

    @Override
    public VoiceMessageVisualPanel3 getComponent() {
        if (component == null) {
            // The visual panel needs lares to size its recording cap from the largest free space.
            component = new VoiceMessageVisualPanel3(lares);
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
        // The listener is added before the description is set, so the changes setDescription fires
        // are already checked.
        getComponent().addPropertyChangeListener(this);
        getComponent().setDescription((String) model.getProperty(VocalMessageWizardAction.PROP_MESSAGE_DESCRIPTION));
    }

    @Override
    public void storeSettings(Object settings) {
        getComponent().removePropertyChangeListener(this);
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        boolean oldState = isValid;
        isValid = checkValidity();
        if (oldState != isValid) {
            changeSupport.fireChange();
        }
    }

    /**
     * A finished recording and a description of 1 to 16 characters after trimming. While
     * recording, an information message is shown instead of an error.
     */
    private boolean checkValidity() {
        // A running recording only makes the step invalid and shows a notice; the checks below
        // wait for the finished data.
        if (getComponent().isRecording()) {
            model.putProperty(WizardDescriptor.PROP_INFO_MESSAGE, NbBundle.getMessage(VoiceMessageWizardPanel3.class, "RECORDING_NEW_MESSAGE"));
            return false;
        }
        // The recording notice is cleared first, so a finished recording shows only the error
        // result.
        model.putProperty(WizardDescriptor.PROP_INFO_MESSAGE, null);
        // The data is an empty array until the first recording completes.
        if (getComponent().getData().length == 0) {
            model.putProperty(WizardDescriptor.PROP_ERROR_MESSAGE, NbBundle.getMessage(VoiceMessageWizardPanel3.class, "NO_MESSAGE_RECORDED"));
            return false;
        }
        if (getComponent().getDescription().trim().isEmpty()) {
            model.putProperty(WizardDescriptor.PROP_ERROR_MESSAGE, NbBundle.getMessage(VoiceMessageWizardPanel4.class, "NO_DESCRIPTION"));
            return false;
        }
        // Trimmed length, so 16 characters are accepted and 17 are refused.
        if (getComponent().getDescription().trim().length() > 16) {
            model.putProperty(WizardDescriptor.PROP_ERROR_MESSAGE, NbBundle.getMessage(VoiceMessageWizardPanel4.class, "DESCRIPTION_LONG"));
            return false;
        }
        model.putProperty(WizardDescriptor.PROP_ERROR_MESSAGE, null);
        return true;
    }

    @Override
    public void validate() throws WizardValidationException {
        if (lares.isReading_writing_messages()) {
            throw new WizardValidationException(null, "Validation error", NbBundle.getMessage(VoiceMessageWizardPanel3.class, "MSG_ReadingWritingMessages"));
        }
        byte[] msg = getComponent().getData();
        int maxLen = lares.getMaxMessageLen();
        // For example, with a maxLen of 1000, a recording of 1003 bytes keeps its first 1000
        // bytes.
        if (msg.length > maxLen) {
            msg = Arrays.copyOf(msg, maxLen);
        }
        VoiceMessageWizardIterator.storeMessage(lares, model, getComponent().getDescription(), msg);
    }
}

package org.pelvabex.ksenia.lares.windows.wizards.voice;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.pelvabex.ksenia.communication.CommonDialogs;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.sound.utilities.KseniaSpeechEngineProvider;
import org.openide.WizardDescriptor;
import org.openide.WizardValidationException;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;

/**
 * Wizard step that synthesises the message text, writes the audio into the message store and
 * records description, start and end in the vocal FAT entry chosen by "MessageType" and
 * "MessageIndex".
 */
public class VoiceMessageWizardPanel4 implements WizardDescriptor.AsynchronousValidatingPanel, PropertyChangeListener {

    private VoiceMessageVisualPanel4 component;
    /**
     * Stays false until the visual panel fires its first property change, so the wizard cannot
     * advance before that.
     */
    private boolean isValid = false;
    private WizardDescriptor model;
    private Lares gsm;

    public VoiceMessageWizardPanel4(Lares gsm) {
        this.gsm = gsm;
    }

    // Get the visual component for the panel. In this template, the component
    // is kept separate. This can be more efficient: if the wizard is created
    // but never displayed, or not all panels are displayed, it is better to
    // create only those which really need to be visible.
    @Override
    public VoiceMessageVisualPanel4 getComponent() {
        if (component == null) {
            component = new VoiceMessageVisualPanel4();
        }
        return component;
    }

    @Override
    public HelpCtx getHelp() {
        // Show no Help button for this panel:
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    public boolean isValid() {
        return isValid;
    }
    private final Set<ChangeListener> listeners = new HashSet<ChangeListener>(1);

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
        Iterator<ChangeListener> it;
        synchronized (listeners) {
            // Copies the listeners under the lock, so callbacks run unlocked and may add or remove
            // listeners without breaking iteration.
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
        // Paired with the removal in storeSettings, so returning to this step does not stack
        // listeners.
        getComponent().addPropertyChangeListener(this);
        getComponent().setSpeechEngines();
        getComponent().setDescription((String) model.getProperty("MessageDescription"));
    }

    @Override
    public void storeSettings(Object settings) {
        getComponent().removePropertyChangeListener(this);
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Listeners are notified only when validity actually flips.
        boolean oldState = isValid;
        isValid = checkValidity();
        if (oldState != isValid) {
            fireChangeEvent();
        }
    }

    // You can use a settings object to keep track of state.
    // Normally the settings object will be the WizardDescriptor,
    // so you can use WizardDescriptor.getProperty & putProperty
    // to store information entered by the user.
    public boolean checkValidity() {
        if (getComponent().getDescription().trim().isEmpty()) {
            setMessage("WizardPanel_errorMessage", NbBundle.getMessage(VoiceMessageWizardPanel4.class, "NO_DESCRIPTION"));
            return false;
        }
        // Limit applies after trimming: "  Front door  " counts as 10 characters.
        if (getComponent().getDescription().trim().length() > 16) {
            setMessage("WizardPanel_errorMessage", NbBundle.getMessage(VoiceMessageWizardPanel4.class, "DESCRIPTION_LONG"));
            return false;
        }
        if (getComponent().getSelectedEngine() == null) {
            setMessage("WizardPanel_errorMessage", NbBundle.getMessage(VoiceMessageWizardPanel4.class, "NO_ENGINE"));
            return false;
        }

        setMessage("WizardPanel_errorMessage", null);
        return true;
    }

    /**
     * The wizard shows the "WizardPanel_errorMessage" property; a null message clears it.
     */
    private void setMessage(String type, String message) {
        model.putProperty(type, message);
    }

    @Override
    public void validate() throws WizardValidationException {

        if (gsm.isReading_writing_messages()) {
            throw new WizardValidationException(null, "Validation error", NbBundle.getMessage(VoiceMessageWizardPanel3.class, "MSG_ReadingWritingMessages"));
        }
        // The cast needs a KseniaSpeechEngineProvider. checkValidity refuses a null engine before
        // the panel reports valid.
        KseniaSpeechEngineProvider ksp = (KseniaSpeechEngineProvider) getComponent().getSelectedEngine();
        // The voice must be set before synthesis so getCompressedSpeech uses it.
        ksp.setParam("TTSDefaultVoice", getComponent().getSelectedVoice());
        byte[] result = new byte[0];
        int idx = 0;
        try {
            // At most three synthesis attempts, repeated only while the result is empty. An empty
            // array after the third attempt is refused below.
            while (result.length == 0 && idx < 3) {
                result = ksp.getCompressedSpeech(getComponent().getMessage());
                idx++;
            }
        } catch (OutOfMemoryError ex) {
            CommonDialogs.showOutOfHeapMemoryDialog();
            throw new WizardValidationException(null, "Validation error", ex.getLocalizedMessage());
        }
        if (result.length == 0) {
            throw new WizardValidationException(null, "Validation error", NbBundle.getMessage(VoiceMessageWizardPanel4.class, "MSG_SynthesisNoData"));
        }
        int maxLen = gsm.getMaxMessageLen();
        if (result.length > maxLen) {
            // The reported limit is four times maxLen; a maxLen of 1000 is shown as 4000.
            throw new WizardValidationException(null, "Validation error", NbBundle.getMessage(VoiceMessageWizardPanel4.class, "MSG_SynthesisTooLong", (maxLen * 4)));
        }

        VoiceMessageWizardIterator.storeMessage(gsm, model, getComponent().getDescription(), result);
    }

    /**
     * All work happens in validate(); nothing is prepared beforehand.
     */
    @Override
    public void prepareValidation() {
    }
}

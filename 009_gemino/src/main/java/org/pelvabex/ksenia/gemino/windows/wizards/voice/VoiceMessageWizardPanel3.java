/*
 * Wizard step for a message recorded live on VoiceMessageVisualPanel3, which is built with the
 * shared GSMSections. Property changes from the visual panel rerun checkValidity. It blocks the
 * step while a recording runs, when no data exists, or when the description is blank or too long,
 * and it fires a ChangeEvent when validity flips. validate then writes the recorded bytes into
 * gsm's message store and the default vocal FAT section.
 */
package org.pelvabex.ksenia.gemino.windows.wizards.voice;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.pelvabex.ksenia.gemino.GSMSections;
import org.pelvabex.ksenia.gemino.sections.VocalMessageSection;
import org.openide.WizardDescriptor;
import org.openide.WizardValidationException;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;

/**
 * Wizard panel for voice message recording
 * Control the recording visual panel 
 */
public class VoiceMessageWizardPanel3 implements WizardDescriptor.ValidatingPanel, PropertyChangeListener {

    private static final String WIZARD_PANEL_ERROR_MSG = "WizardPanel_errorMessage";
    /**
     * Key for informational text, used while a recording is still running so the wizard shows a
     * notice instead of an error.
     */
    private static final String WIZARD_PANEL_INFO_MSG = "WizardPanel_infoMessage";

    private VoiceMessageVisualPanel3 component;
    /**
     * Starts false, so the step stays blocked until the first property change passes
     * checkValidity.
     */
    private boolean isValid = false;
    /**
     * Assigned in readSettings; setMessage depends on it being set before any property change
     * arrives.
     */
    private WizardDescriptor model;
    private GSMSections gsm;

    public VoiceMessageWizardPanel3(GSMSections gsm) {
        super();
        this.gsm = gsm;
    }

    @Override
    public VoiceMessageVisualPanel3 getComponent() {
        if (component == null) {
            // The visual panel is handed gsm at construction and created only once.
            component = new VoiceMessageVisualPanel3(gsm);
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
            // Listeners are copied under the lock and called outside it, so they may change the
            // set while being notified.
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
        // The listener is attached on entering the step and detached in storeSettings.
        getComponent().addPropertyChangeListener(this);
    }

    @Override
    public void storeSettings(Object settings) {
        getComponent().removePropertyChangeListener(this);
    }

    public void propertyChange(PropertyChangeEvent evt) {
        boolean oldState = isValid;
        isValid = checkValidity();
        // Only validity transitions are fired to the wizard.
        if (oldState != isValid) {
            fireChangeEvent();
        }
    }

    public boolean checkValidity() {

        // Last recording has been finished
        if (getComponent().isRecording()) {
            setMessage(WIZARD_PANEL_INFO_MSG, NbBundle.getMessage(VoiceMessageWizardPanel3.class, "RECORDING_NEW_MESSAGE"));
            return false;
        }

        // A recorded message
        if (getComponent().getData().length == 0) {
            setMessage(WIZARD_PANEL_ERROR_MSG, NbBundle.getMessage(VoiceMessageWizardPanel3.class, "NO_MESSAGE_RECORDED"));
            return false;
        }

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

        setMessage(WIZARD_PANEL_ERROR_MSG, null);
        return true;
    }

    private void setMessage(String type, String message) {
        model.putProperty(type, message);
    }

    @Override
    public void validate() throws WizardValidationException {

        // The busy flag on gsm is checked before anything is written to its message store.
        if (gsm.isReading_writing_messages()) {
            throw new WizardValidationException(null, "Validation error",
                    NbBundle.getMessage(VoiceMessageWizardPanel3.class, "MSG_ReadingWritingMessages"));
        }

        byte[] msg = getComponent().getData();
        int maxLen = gsm.getMaxMessageLen();
        // Overlong recordings are cut rather than rejected: 10000 bytes with a limit of 8000 keep
        // the first 8000, and the stored range below spans 8000 bytes.
        if (msg.length > maxLen) {
            msg = Arrays.copyOf(msg, maxLen);
        }

        // The start offset comes from gsm for this length, and the copy overwrites that range of
        // the message store.
        int StartPos = gsm.getSuitableAddress(msg.length);
        System.arraycopy(msg, 0, gsm.getMessageStore(), StartPos, msg.length);

        // UPDATE SECTION
        Iterator it = gsm.getVocalFAT().getSections().iterator();
        // Only the first default section is updated; its end is start plus length, e.g. start 512
        // and 300 bytes give end 812.
        while (it.hasNext()) {
            VocalMessageSection vms = (VocalMessageSection) it.next();
            if (vms.isDefault()) {
                vms.getSubSection(GSMSections.SUB_VOCAL_FAT_DESCRIPTION).setValue(getComponent().getDescription());
                vms.getSubSection(GSMSections.SUB_VOCAL_FAT_START).setValue(StartPos);
                vms.getSubSection(GSMSections.SUB_VOCAL_FAT_END).setValue(StartPos + msg.length );
                break;
            }
        }
    }
}

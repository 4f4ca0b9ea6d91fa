/*
 * Wizard step that synthesizes a voice message from text with a selected speech engine and voice,
 * then stores it in the shared GSMSections image. readSettings attaches the property listener and
 * fills the engine list on the visual panel. checkValidity requires a description of 1 to 16
 * trimmed characters and a selected engine. On validate the engine produces compressed speech,
 * retried when empty. The result is size-checked, copied into gsm's message store and registered
 * in the default vocal FAT section.
 */
package org.pelvabex.ksenia.gemino.windows.wizards.voice;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.pelvabex.ksenia.communication.CommonDialogs;
import org.pelvabex.ksenia.gemino.GSMSections;
import org.pelvabex.ksenia.gemino.sections.VocalMessageSection;
import org.pelvabex.ksenia.sound.utilities.KseniaSpeechEngineProvider;
import org.openide.WizardDescriptor;
import org.openide.WizardValidationException;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;

/**
 * Wizard panel for voice message recording
 * Control the speech synthesis visual panel 
 */
public class VoiceMessageWizardPanel4 implements WizardDescriptor.AsynchronousValidatingPanel, PropertyChangeListener {

    private static final String WIZARD_PANEL_ERROR_MSG = "WizardPanel_errorMessage";

    private VoiceMessageVisualPanel4 component;
    /**
     * Starts false, so the step stays blocked until checkValidity first succeeds.
     */
    private boolean isValid = false;
    /**
     * Assigned in readSettings; setMessage writes error text into it.
     */
    private WizardDescriptor model;
    private GSMSections gsm;

    public VoiceMessageWizardPanel4 (GSMSections gsm) {
        super();
        this.gsm = gsm;
    }

    @Override
    public VoiceMessageVisualPanel4 getComponent() {
        if (component == null) {
            component = new VoiceMessageVisualPanel4();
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
            // The copy taken under the lock lets listeners change the set while stateChanged runs.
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
        getComponent().addPropertyChangeListener(this);
        // The engine list is refilled every time the step is entered.
        getComponent().setSpeechEngines();
    }

    @Override
    public void storeSettings(Object settings) {
        getComponent().removePropertyChangeListener(this);
    }

    public void propertyChange(PropertyChangeEvent evt) {
        boolean oldState = isValid;
        isValid = checkValidity();
        // A ChangeEvent goes out only when validity actually changes.
        if (oldState != isValid) {
            fireChangeEvent();
        }
    }

    public boolean checkValidity() {

        //A non-blank description
        if (getComponent().getDescription().trim().isEmpty()) {
            setMessage(WIZARD_PANEL_ERROR_MSG, NbBundle.getMessage(VoiceMessageWizardPanel4.class, "NO_DESCRIPTION"));
            return false;
        }

        // An acceptable description
        if (getComponent().getDescription().trim().length() > 16) {
            setMessage(WIZARD_PANEL_ERROR_MSG, NbBundle.getMessage(VoiceMessageWizardPanel4.class, "DESCRIPTION_LONG"));
            return false;
        }

        // An engine has been selected
        if (getComponent().getSelectedEngine() == null) {
            setMessage(WIZARD_PANEL_ERROR_MSG, NbBundle.getMessage(VoiceMessageWizardPanel4.class, "NO_ENGINE"));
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

        if (gsm.isReading_writing_messages()) {
            throw new WizardValidationException(null, "Validation error",
                    NbBundle.getMessage(VoiceMessageWizardPanel3.class, "MSG_ReadingWritingMessages"));
        }

        KseniaSpeechEngineProvider ksp = (KseniaSpeechEngineProvider)getComponent().getSelectedEngine();

        // The chosen voice is passed as the TTSDefaultVoice parameter before synthesis, so it
        // applies to the getCompressedSpeech call below.
        ksp.setParam("TTSDefaultVoice", getComponent().getSelectedVoice());

        byte[] result = new byte[0];
        try {
            int retryCount = 0;
            // Synthesis is attempted up to three times while it returns no bytes; the first
            // non-empty result ends the loop at once.
            while( result.length == 0 && retryCount < 3) {
                result = ksp.getCompressedSpeech(getComponent().getMessage());
                retryCount++;
            }
        } catch (java.lang.OutOfMemoryError ex) {
            CommonDialogs.showOutOfHeapMemoryDialog();
            throw new WizardValidationException(null, "Validation error",
                        ex.getLocalizedMessage());
        } 


        // Three empty attempts leave result empty and reject the step.
        if (result.length == 0) {
            throw new WizardValidationException(null, "Validation error",
                    NbBundle.getMessage(VoiceMessageWizardPanel4.class, "MSG_SynthesisNoData"));
        }

        int maxLen = gsm.getMaxMessageLen();
        // Unlike the recording step, which truncates, synthesized speech over the limit is
        // rejected; a result of exactly maxLen bytes is accepted.
        if (result.length > maxLen ) {
            throw new WizardValidationException(null, "Validation error",
                    NbBundle.getMessage(VoiceMessageWizardPanel4.class, "MSG_SynthesisTooLong", maxLen * 4));
        }

        // The bytes are placed at the offset gsm picks for this length, overwriting that range of
        // the message store.
        int StartPos = gsm.getSuitableAddress(result.length);
        System.arraycopy(result, 0, gsm.getMessageStore(), StartPos, result.length);

        // UPDATE SECTION
        Iterator it = gsm.getVocalFAT().getSections().iterator();
        // Only the first default section is updated; start 2048 with 500 bytes records end 2548.
        while (it.hasNext()) {
            VocalMessageSection vms = (VocalMessageSection) it.next();
            if (vms.isDefault()) {

                vms.getSubSection(GSMSections.SUB_VOCAL_FAT_DESCRIPTION).setValue(getComponent().getDescription());
                vms.getSubSection(GSMSections.SUB_VOCAL_FAT_START).setValue(StartPos);
                vms.getSubSection(GSMSections.SUB_VOCAL_FAT_END).setValue(StartPos + result.length );
                break;
            }
        }
    }
    
    @Override
    public void prepareValidation () {
        
    }
}

/*
 * A NetBeans wizard step that collects Contact ID reporting settings: destination number, customer
 * code, processing mode, SMS header, voice message index and destination list. readSettings must
 * run first, since it sets the wizard model, takes the shared GSMSections from the "GlobalData"
 * property and subscribes to the visual panel's property changes. Each change reruns the validity
 * checks, which post an error, warning or info message on the wizard and notify change listeners
 * only when validity flips. storeSettings copies the panel values into wizard properties and
 * unsubscribes.
 */
package org.pelvabex.ksenia.gemino.windows.wizards.contactid;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.pelvabex.ksenia.common.CommonLib;
import org.pelvabex.ksenia.gemino.GSMSections;
import org.openide.WizardDescriptor;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;

public class contactIdWizardPanel2 implements WizardDescriptor.FinishablePanel,PropertyChangeListener {

    /**
     * The visual component that displays this panel. If you need to access the
     * component from this class, just use getComponent().
     */
    private contactIdVisualPanel2 component;
    private WizardDescriptor model;
    /**
     * The constructor's value is replaced in readSettings by the wizard's "GlobalData" property,
     * and the visual panel is built with whichever value is current when getComponent first runs.
     */
    private GSMSections _active;
    
    contactIdWizardPanel2(GSMSections _localGemino) {
        _active=_localGemino;
    }

    // The visual component is created lazily, only when it is first needed.
    @Override
    public contactIdVisualPanel2 getComponent() {
        if (component == null) {
            component = new contactIdVisualPanel2(_active);
        }
        return component;
    }

    @Override
    public HelpCtx getHelp() {
        return HelpCtx.DEFAULT_HELP;
    }
    /**
     * Starts false, so the wizard treats the step as invalid until a property change from the
     * visual panel passes checkValidity.
     */
    private boolean isValid;

    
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
            // Notification works on a copy taken under the lock, so listeners run without holding
            // it and may add or remove themselves while being notified.
            it = new HashSet<ChangeListener>(listeners).iterator();
        }
        ChangeEvent ev = new ChangeEvent(this);
        while (it.hasNext()) {
            it.next().stateChanged(ev);
        }
    }

    @Override
    public void readSettings(Object settings) {
        model = (WizardDescriptor)settings;
        this._active=(GSMSections) model.getProperty("GlobalData");
        // Paired with the removal in storeSettings so that leaving and revisiting this step keeps
        // a single registration.
        getComponent().addPropertyChangeListener(this);
    }

    @Override
    public void storeSettings(Object settings) {
        model.putProperty("DestinationNumber",getComponent().getNumber());
        model.putProperty("CustomerCode", getComponent().getCustCode());
        model.putProperty("ProcessingMode", getComponent().getProcessingMode());
        model.putProperty("Header", getComponent().getHeader());
        model.putProperty("VoiceIndex", getComponent().getMessageIndex());
        model.putProperty("DestinationList",getComponent().getDestList());
        getComponent().removePropertyChangeListener(this);
    }
       
    @Override
    public boolean isFinishPanel() {
        return true;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        boolean oldState = isValid;
        // Validity is recomputed on every property change of the panel, whatever property changed.
        isValid=checkValidity();
        
        if (oldState != isValid) {
            fireChangeEvent();
        }        
    }

    /**
     * Checks run in order and stop at the first match. Errors make the step invalid, while an
     * empty destination list, or an empty header with SMS on, only warns and keeps it valid. For
     * example, number "12" trims to length 2 and fails, while " 123 " passes.
     */
    private boolean checkValidity() {
        if (getComponent().getNumber().isEmpty()) {
            setMessage(WizardDescriptor.PROP_ERROR_MESSAGE,NbBundle.getMessage(contactIdWizardPanel2.class, "MSG_InsertAPhoneNumber"));
            return false;
        }
        
        if (getComponent().getNumber().trim().length()<3) {
            setMessage(WizardDescriptor.PROP_ERROR_MESSAGE,NbBundle.getMessage(contactIdWizardPanel2.class, "MSG_InvalidPhoneNumber"));
            return false;
        }
        
        if (!CommonLib.isCIDCustomerCodeValid(getComponent().getCustCode())) {
            setMessage(WizardDescriptor.PROP_ERROR_MESSAGE,NbBundle.getMessage(contactIdWizardPanel2.class, "MSG_InvalidCustomerCode"));
            return false;
        }
        
        // With voice enabled, an index of 0 is reported as no voice message selected.
        if (getComponent().getVoice() && getComponent().getMessageIndex()==0) {
            setMessage(WizardDescriptor.PROP_ERROR_MESSAGE,NbBundle.getMessage(contactIdWizardPanel2.class, "MSG_NoVoiceMessageSelected"));
            return false;
        }
        
        if (getComponent().getDestCount()==0) {
            setMessage(WizardDescriptor.PROP_WARNING_MESSAGE,NbBundle.getMessage(contactIdWizardPanel2.class, "MSG_EmptyDestinationList"));
            return true;
        }
        
        if (getComponent().getSMS() && getComponent().getHeader().isEmpty()) {
            setMessage(WizardDescriptor.PROP_WARNING_MESSAGE,NbBundle.getMessage(contactIdWizardPanel2.class, "MSG_EmptySMSHeader"));
            return true;
        }
        // Reached only when every check passes, and clears the message by putting null.
        setMessage(WizardDescriptor.PROP_INFO_MESSAGE,null);
        return true;
    }

    private void setMessage(String type,String message) {
        // Relies on model having been set by readSettings.
        model.putProperty(type, message);                    
    }    
}

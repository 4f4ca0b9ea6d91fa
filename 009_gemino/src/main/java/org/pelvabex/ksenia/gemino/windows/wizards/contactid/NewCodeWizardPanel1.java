/*
 * Wizard step that shows NewCodeVisualPanel1 and moves its values to and from the wizard
 * descriptor under the panel's property names. readSettings loads the code, description, SIA code
 * and voice choice, then listens to the panel. Each panel property change re-runs checkValidity,
 * which writes an error message into the descriptor. Change listeners are told only when validity
 * flips. storeSettings writes the values back and detaches the listener, so the two calls come in
 * pairs.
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
import org.pelvabex.ksenia.gemino.sections.VocalMessageSection;
import org.openide.WizardDescriptor;
import org.openide.util.HelpCtx;

public class NewCodeWizardPanel1 implements WizardDescriptor.Panel, PropertyChangeListener {

    /**
     * Created lazily and reused for later readSettings calls, so field contents persist between
     * visits.
     */
    private NewCodeVisualPanel1 component;
    private boolean isValid;
    /**
     * Set by readSettings; checkValidity writes into it, so propertyChange must not run before
     * readSettings.
     */
    private WizardDescriptor model;
    private GSMSections gsm;

    public NewCodeWizardPanel1(GSMSections gsm) {
        this.gsm = gsm;
    }

    @Override
    public NewCodeVisualPanel1 getComponent() {
        if (component == null) {
            component = new NewCodeVisualPanel1(gsm);
        }
        return component;
    }

    @Override
    public HelpCtx getHelp() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    public boolean isValid() {
        // Recomputed in propertyChange, which readSettings also calls once for the loaded values.
        return isValid;
    }
    private final Set<ChangeListener> listeners = new HashSet<>(1);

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

    /**
     * Notifies a copy of the set taken under the lock, so listeners can add or remove themselves
     * during the callbacks and the callbacks run without holding the lock.
     */
    protected final void fireChangeEvent() {
        Iterator<ChangeListener> it;
        synchronized (listeners) {
            it = new HashSet<>(listeners).iterator();
        }
        ChangeEvent ev = new ChangeEvent(this);
        while (it.hasNext()) {
            it.next().stateChanged(ev);
        }
    }

    @Override
    public void readSettings(Object settings) {
        model = (WizardDescriptor) settings;
        getComponent().setCode((String) model.getProperty(NewCodeVisualPanel1.PROP_CODE));
        getComponent().setDescription((String) model.getProperty(NewCodeVisualPanel1.PROP_DESCRIPTION));
        getComponent().setSIA((String) model.getProperty(NewCodeVisualPanel1.PROP_SIA_CODE));
        // A non-zero Integer, written by storeSettings, is skipped, because the reused component
        // still holds that selection. The cast fails for 0 and for any other value that is not a
        // VocalMessageSection. In that case no message is selected.
        Object voice = model.getProperty(NewCodeVisualPanel1.PROP_VOICE_INDEX);
        if (!(voice instanceof Integer) || ((Integer) voice).intValue() == 0) {
            try {
                getComponent().setVoiceIndex((VocalMessageSection) voice);
            } catch (Exception e) {
                getComponent().setVoiceIndex(null);
            }
        }
        // Attached after the setters, so their property events go unseen here; validity is
        // computed once by the direct call that follows.
        getComponent().addPropertyChangeListener(this);
        propertyChange(null);
    }

    @Override
    public void storeSettings(Object settings) {
        // Writes into the descriptor kept from readSettings. The code is the full
        // qualifier-plus-digits string, which setCode splits again on the next visit.
        model.putProperty(NewCodeVisualPanel1.PROP_CODE, getComponent().getEventCode());
        model.putProperty(NewCodeVisualPanel1.PROP_DESCRIPTION, getComponent().getDescription());
        model.putProperty(NewCodeVisualPanel1.PROP_VOICE_INDEX, getComponent().getVoiceIndex());
        model.putProperty(NewCodeVisualPanel1.PROP_SIA_CODE, getComponent().getSIA());
        // Detached so that no validation runs while another step is showing.
        getComponent().removePropertyChangeListener(this);
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // The event is ignored: any panel change leads to a full re-check, and listeners hear only
        // about a changed result.
        final boolean oldState = isValid;
        isValid = checkValidity();
        if (oldState != isValid) {
            fireChangeEvent();
        }
    }

    /**
     * Checks run in order and the first failure sets the message. A 33-character description with
     * a valid code fails as too long. Success sets the message to null, clearing any earlier one.
     */
    private boolean checkValidity() {
        if (!CommonLib.isCIDEventValid(getComponent().getEventCode())) {
            setMessage(WizardDescriptor.PROP_ERROR_MESSAGE, "Invalid Contact-ID Event Code");
            return false;
        }
        if (getComponent().getDescription().isEmpty()) {
            setMessage(WizardDescriptor.PROP_ERROR_MESSAGE, "Empty event description");
            return false;
        }
        if (getComponent().getDescription().length() > 32) {
            setMessage(WizardDescriptor.PROP_ERROR_MESSAGE, "Event description too long");
            return false;
        }
        setMessage(WizardDescriptor.PROP_ERROR_MESSAGE, null);
        return true;
    }

    private void setMessage(String type, String message) {
        model.putProperty(type, message);
    }
}

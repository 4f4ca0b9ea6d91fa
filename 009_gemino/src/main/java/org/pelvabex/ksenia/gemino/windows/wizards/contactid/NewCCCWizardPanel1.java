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
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.openide.WizardDescriptor;
import org.openide.util.HelpCtx;

/**
 * Wizard step around NewCCCVisualPanel1. Validity is recomputed on every change the form reports,
 * and listeners are notified only when it flips.
 */
public class NewCCCWizardPanel1 implements WizardDescriptor.Panel, PropertyChangeListener {

    private NewCCCVisualPanel1 component;
    private boolean isValid;
    private WizardDescriptor model;
    private GSMSections _gemino;

    NewCCCWizardPanel1(GSMSections _gemino) {
        this._gemino = _gemino;
    }

    // Get the visual component for the panel. The component is created
    // lazily on first request.
    public NewCCCVisualPanel1 getComponent() {
        // The form is created once and reused. It is rebound to the current sections on every
        // call.
        if (component == null) {
            component = new NewCCCVisualPanel1(_gemino);
        }
        component.setGemino(_gemino);
        return component;
    }

    public HelpCtx getHelp() {
        return HelpCtx.DEFAULT_HELP;
    }

    public boolean isValid() {
        return isValid;
    }
    private final Set<ChangeListener> listeners = new HashSet<ChangeListener>(1);

    public final void addChangeListener(ChangeListener l) {
        synchronized (listeners) {
            listeners.add(l);
        }
    }

    public final void removeChangeListener(ChangeListener l) {
        synchronized (listeners) {
            listeners.remove(l);
        }
    }

    protected final void fireChangeEvent() {
        Iterator<ChangeListener> it;
        synchronized (listeners) {
            // Listeners are copied under the lock and called outside it, so a listener may add or
            // remove listeners during notification.
            it = new HashSet<ChangeListener>(listeners).iterator();
        }
        ChangeEvent ev = new ChangeEvent(this);
        while (it.hasNext()) {
            it.next().stateChanged(ev);
        }
    }

    // The settings object is the WizardDescriptor; its properties carry
    // the values entered by the user.
    public void readSettings(Object settings) {
        model = (WizardDescriptor) settings;
        getComponent().setCode((String) model.getProperty(NewCCCVisualPanel1.PROP_CODE));
        getComponent().setDescription((String) model.getProperty(NewCCCVisualPanel1.PROP_DESCRIPTION));
        // PROP_VOICE_INDEX holds either a VocalMessageSection or an Integer. A non-zero Integer,
        // written by storeSettings, is skipped, because the reused component still holds that
        // selection. The Integer 0 fails the cast and lands in the catch, which selects the
        // no-message entry.
        Object voice = model.getProperty(NewCCCVisualPanel1.PROP_VOICE_INDEX);
        if (!(voice instanceof Integer) || ((Integer) voice).intValue() == 0) {
            try {
                getComponent().setVoiceIndex((VocalMessageSection) voice);
            } catch (Exception e) {
                getComponent().setVoiceIndex(null);
            }
        }
        getComponent().setEvent(
          (GeneralSection) model.getProperty(NewCCCVisualPanel1.PROP_EVENT));
        // The listener is added after the fields are filled, so those setters do not trigger
        // validation; the loaded values are checked once here, so an unchanged row can finish.
        // storeSettings removes the listener again, so repeated reads do not stack listeners.
        getComponent().addPropertyChangeListener(this);
        propertyChange(null);
    }

    public void storeSettings(Object settings) {
        model.putProperty(NewCCCVisualPanel1.PROP_CODE, getComponent().getEventCode());
        model.putProperty(NewCCCVisualPanel1.PROP_DESCRIPTION, getComponent().getDescription());
        model.putProperty(NewCCCVisualPanel1.PROP_VOICE_INDEX, getComponent().getVoiceIndex());
        model.putProperty(NewCCCVisualPanel1.PROP_EVENT, getComponent().getEvent());
        getComponent().removePropertyChangeListener(this);
    }

    public void propertyChange(PropertyChangeEvent evt) {
        boolean oldState = isValid;
        isValid = checkValidity();
        if (oldState != isValid) {
            fireChangeEvent();
        }
    }

    /**
     * Rules, in order: the code must pass isCIDHexStringValid with length 3, and the description
     * must be non-empty and at most 32 characters (33 is rejected). The first failure is shown as
     * the wizard's error message, and passing null clears it.
     */
    private boolean checkValidity() {
        if (!CommonLib.isCIDHexStringValid(getComponent().getEventCode(), 3)) {
            setMessage("WizardPanel_errorMessage", "Invalid Contact-ID Zone Code");
            return false;
        }

        if (getComponent().getDescription().isEmpty()) {
            setMessage("WizardPanel_errorMessage", "Empty event description");
            return false;
        }

        if (getComponent().getDescription().length() > 32) {
            setMessage("WizardPanel_errorMessage", "Event description too long");
            return false;
        }
        setMessage("WizardPanel_errorMessage", null);
        return true;
    }

    private void setMessage(String type, String message) {
        model.putProperty(type, message);
    }
}

/*
 * Wizard panel that lets the user create a phonebook entry and writes it into the shared
 * GSMSections configuration. readSettings takes the configuration from the wizard's "GlobalData"
 * property, fills the visual panel with 1-based numbers of phonebook slots still in their default
 * state and with the two output captions, and attaches this panel as a property listener on the
 * component. Each property change reruns checkValidity, which posts an error, warning or info
 * message on the wizard descriptor, and change listeners are notified only when validity flips. On
 * OK, storeSettings copies the component's fields into the chosen phonebook section and its
 * matching output event. readSettings must run first, since it sets model and _active.
 */
package org.pelvabex.ksenia.gemino.windows.wizards;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.pelvabex.ksenia.common.CommonLib;
import org.pelvabex.ksenia.gemino.GSMSections;
import org.pelvabex.ksenia.gemino.sections.RubricaSection;
import org.pelvabex.ksenia.section.general.Bit16SubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.WordArraySubSection;
import org.openide.WizardDescriptor;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;

public class NewPhonebookEntryWizardPanel1 implements WizardDescriptor.Panel, PropertyChangeListener {

    // The visual component that displays this panel.
    // If you need to access the component from this class,
    // just use getComponent().
    private NewPhonebookEntryVisualPanel1 component;
    /**
     * Descriptor set in readSettings; setMessage writes the validation messages into its
     * properties.
     */
    private WizardDescriptor model;
    /**
     * Configuration read from "GlobalData"; every read and write of phonebook, outputs and output
     * events goes through it.
     */
    private GSMSections _active;
    /**
     * 1-based slot numbers offered to the user; storeSettings subtracts 1 to find the section.
     */
    private Vector<Integer> numbers = null;
    /**
     * Result of the last checkValidity run; it starts false, so isValid reports false until the
     * first property change.
     */
    private boolean isValid;
    /**
     * Captions of outputs 1 and 2, set in readSettings and reused in the output-conflict warning.
     */
    private String out1 = "";
    private String out2 = "";
    // The visual component is created lazily, only when it is first needed.

    @Override
    public NewPhonebookEntryVisualPanel1 getComponent() {
        if (component == null) {
            component = new NewPhonebookEntryVisualPanel1();
        }
        return component;
    }

    public HelpCtx getHelp() {
        // Show no Help button for this panel:
        return HelpCtx.DEFAULT_HELP;
    }

    /**
     * Walks the phonebook sections and keeps only those still in their default state, so the user
     * picks among those slots.
     */
    private Vector<Integer> getIndexes() {
        Vector<Integer> result = new Vector<Integer>();

        Iterator it = _active.getRubrica().getSections().iterator();

        while (it.hasNext()) {
            RubricaSection r = (RubricaSection) it.next();

            // The last two slots hold the IP receivers, which are no phonebook entries.
            if (r.isDefault() && r.getIndex() < _active.SEC_RUBRICA_LEN - 2) {
                // Turns the 0-based section index into a 1-based slot number, e.g. section 0 is
                // offered as 1.
                result.add(r.getIndex() + 1);
            }
        }

        return result;

    }

    public boolean isValid() {
        return isValid;
    }

    /**
     * Guarded by its own lock, because add, remove and fire may run on different threads.
     */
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
            // Notifies a copy made under the lock, so a listener that adds or removes listeners
            // while being called does not disturb the iteration.
            it = new HashSet<ChangeListener>(listeners).iterator();
        }
        ChangeEvent ev = new ChangeEvent(this);
        while (it.hasNext()) {
            it.next().stateChanged(ev);
        }
    }

    public void readSettings(Object settings) {
        model = (WizardDescriptor) settings;
        // Validation starts only once this listener is attached; storeSettings removes it on OK.
        getComponent().addPropertyChangeListener(this);
        _active = (GSMSections) model.getProperty("GlobalData");
        numbers = getIndexes();
        getComponent().setIndexes(numbers);
        // A blank output description falls back to the localized "Output" text plus the output
        // number, e.g. "Output 2".
        out1 = _active.getOutputs().getSectionAtIndex(0).getSubSection(GSMSections.SUB_OUTPUT_DESCRIPTION).getValue().toString().trim();
        out2 = _active.getOutputs().getSectionAtIndex(1).getSubSection(GSMSections.SUB_OUTPUT_DESCRIPTION).getValue().toString().trim();

        if (out1.isEmpty()) {
            out1 = NbBundle.getMessage(GSMSections.class, "Output") + " 1";
        }

        if (out2.isEmpty()) {
            out2 = NbBundle.getMessage(GSMSections.class, "Output") + " 2";
        }

        getComponent().setOutputCaptions(out1, out2);

    }

    public void storeSettings(Object settings) {
        WizardDescriptor wd = (WizardDescriptor) settings;

        // Only OK writes anything; any other closing value leaves the configuration unchanged.
        if (wd.getValue() == WizardDescriptor.OK_OPTION) {
            // The component returns the 1-based slot number produced by getIndexes, so 1 is
            // subtracted to address the section.
            RubricaSection result = (RubricaSection) _active.getRubrica().getSectionAtIndex(getComponent().getIndex() - 1);
            GeneralSection event;
            // The entry's output event lies past the fixed events and the zone events: slot 1 maps
            // to SEC_OUT_EVENTS_FIXED_EVENTS_LEN + SEC_ZONES_LEN - 1, and slot 2 to one more.
            event = _active.getOutputEvents().getSectionAtIndex(getComponent().getIndex() - 1 + _active.SEC_OUT_EVENTS_FIXED_EVENTS_LEN + _active.SEC_ZONES_LEN - 1);
            ((Bit16SubSection) result.getSubSection(_active.SUB_RUBRICA_OPZIONI)).setBit0(getComponent().getSMS());
            ((Bit16SubSection) result.getSubSection(_active.SUB_RUBRICA_OPZIONI)).setBit1(getComponent().getVocal());
            ((Bit16SubSection) result.getSubSection(_active.SUB_RUBRICA_OPZIONI)).setBit2(getComponent().getCID());

            // With Contact ID on, the CID code, passed through CommonLib.padRight with width 4 and
            // fill '0', is put in front of the name in the same subsection.
            if (getComponent().getCID() == true) {
                result.getSubSection(_active.SUB_RUBRICA_NAME).setValue(CommonLib.padRight(getComponent().getCIDCode(), 4, '0') + getComponent().getPhonebookName());
            } else {
                result.getSubSection(_active.SUB_RUBRICA_NAME).setValue(getComponent().getPhonebookName());
            }

            result.getSubSection(_active.SUB_RUBRICA_NUMERO).setValue(getComponent().getNumber());
            result.getSubSection(_active.SUB_RUBRICA_EMAIL).setValue(getComponent().getEmail());
            // The chosen output goes into byte 0 of the event's ON subsection, the same byte
            // checkValidity scans for conflicts.
            WordArraySubSection wass = (WordArraySubSection) event.getSubSection(_active.SUB_OUT_EVENTS_ON);
            wass.setByte0(getComponent().getOutput());


            getComponent().removePropertyChangeListener(this);


        }
    }

    /**
     * Recomputes validity on each component property change and fires a change event only when the
     * result differs from the previous one.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        boolean oldState = isValid;

        isValid = checkValidity();

        if (oldState != isValid) {

            fireChangeEvent();
        }
    }

    /**
     * Checks run in order and stop at the first hit: a blank name is an error, and a non-blank
     * invalid email is a warning, both invalid. An invalid number or an output conflict is a
     * warning, and a missing email is an info message, but all of these still count as valid.
     */
    private boolean checkValidity() {
        String msg = "";

        int assignedOut;

        if (getComponent().getPhonebookName().trim().isEmpty()) {
            setMessage(WizardDescriptor.PROP_ERROR_MESSAGE, NbBundle.getMessage(NewPhonebookEntryWizardPanel1.class, "MSG_NoPhonebookName"));
            return false;
        }

        if (!getComponent().getEmail().trim().isEmpty() && !CommonLib.isEmailValid(getComponent().getEmail())) {
            setMessage(WizardDescriptor.PROP_WARNING_MESSAGE, NbBundle.getMessage(NewPhonebookEntryWizardPanel1.class, "MSG_InvalidPhonebookEmail"));
            return false;
        }

        if (CommonLib.isPhoneNumberValid(getComponent().getNumber()) != true) {
            setMessage(WizardDescriptor.PROP_WARNING_MESSAGE, NbBundle.getMessage(NewPhonebookEntryWizardPanel1.class, "MSG_InvalidPhonebookNumber"));
            return true;
        }

        // Clears the component's previous conflict text before the output is checked again.
        getComponent().setMessage("");
        assignedOut = getComponent().getOutput();
        msg = "";

        // Output 0 means none is assigned, so the conflict scan is skipped.
        if (assignedOut != 0) {
            // Collect the output events already driving the chosen output
            for (int i = 0; i < _active.SEC_OUT_EVENTS_FIXED_EVENTS_LEN + _active.SEC_ZONES_LEN; i++) {
                // Scans every fixed and zone output event and collects, as HTML lines, the names
                // of those whose byte 0 already holds the chosen output.
                if (((WordArraySubSection) _active.getOutputEvents().getSectionAtIndex(i).getSubSection(_active.SUB_OUT_EVENTS_ON)).getByte0() == assignedOut) {
                    msg += "<br><b>" + _active.getOutputEvents().getSectionAtIndex(i).getSectionName() + "</b>";
                }
            }

            String outMsg = "";

            // Any nonzero output other than 1 is shown with the second caption.
            if (assignedOut == 1) {
                outMsg = out1;
            } else {
                outMsg = out2;
            }

            // Puts the full conflict list in the component and a short warning on the wizard; the
            // panel remains valid.
            if (!msg.isEmpty()) {
                msg = NbBundle.getMessage(NewPhonebookEntryWizardPanel1.class, "MSG_OutputEventsWarning", outMsg, msg + "<br><br>");
                getComponent().setMessage(msg);
                setMessage(WizardDescriptor.PROP_WARNING_MESSAGE, NbBundle.getMessage(NewPhonebookEntryWizardPanel1.class, "MSG_OutputEventsMessage"));
                return true;
            }
        }

        if (getComponent().getEmail().trim().isEmpty()) {
            setMessage(WizardDescriptor.PROP_INFO_MESSAGE, NbBundle.getMessage(NewPhonebookEntryWizardPanel1.class, "MSG_NoPhonebookEmail"));
            return true;
        }

        // Reached with no problem found; sets the error property to null.
        setMessage(WizardDescriptor.PROP_ERROR_MESSAGE, null);
        return true;
    }

    private void setMessage(String type, String message) {
        model.putProperty(type, message);
    }
}

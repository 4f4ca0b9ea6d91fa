/*
 * Drives the first step of a wizard that creates or edits a customer, checking the code and name
 * fields against the customers already loaded. readSettings copies the wizard's properties into
 * the visual panel, takes snapshots of existing codes and names, and subscribes to the panel's
 * property changes. Each change reruns checkValidity, which posts an error, warning or info
 * message into the wizard and notifies change listeners when validity flips. storeSettings writes
 * the field values back as wizard properties. readSettings must run before any validation, since
 * the message target and snapshots are set there.
 */
package org.pelvabex.ksenia.customers.wizard;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.pelvabex.ksenia.customers.CustomersDataModel;
import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.section.general.SectionUtilities;
import org.openide.WizardDescriptor;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;

public class NewCustomerWizardPanel1 implements WizardDescriptor.Panel, PropertyChangeListener {

    private WizardDescriptor model = null;
    private NewCustomerVisualPanel1 component;
    /**
     * Result of the last checkValidity run; starts false, so the wizard cannot advance until
     * readSettings has validated the fields.
     */
    private boolean isValid = false;
    private List<Customers> currentCusts = null;
    /**
     * Snapshots taken in readSettings from the data model; in edit mode currentNames also drops
     * the edited customer's own name.
     */
    private List<Integer> currentCodes = null;
    private List<String> currentNames = null;
    /**
     * True when the wizard was opened on an existing customer: the code field is disabled and the
     * duplicate-code check is skipped.
     */
    private boolean _editing = false;

    @Override
    public NewCustomerVisualPanel1 getComponent() {
        // Created on first request and reused, so every getter and setter below works on the same
        // panel.
        if (component == null) {
            component = new NewCustomerVisualPanel1();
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
     * A set, so registering the same listener twice still gives one notification per event.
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
            // Iterates a copy taken under the lock, so listeners can add or remove themselves
            // inside stateChanged and the lock is not held during callbacks.
            it = new HashSet<ChangeListener>(listeners).iterator();
        }
        ChangeEvent ev = new ChangeEvent(this);
        while (it.hasNext()) {
            it.next().stateChanged(ev);
        }
    }

    private List<String> getNames() {
        List<String> result = new ArrayList<String>();
        for (Iterator it = currentCusts.iterator(); it.hasNext();) {
            result.add(((Customers) it.next()).getName());
        }
        return result;
    }

    private List<Integer> getCodes() {
        List<Integer> result = new ArrayList<Integer>();
        for (Iterator it = currentCusts.iterator(); it.hasNext();) {
            // Codes are compared as ints, so each stored code must parse with Integer.parseInt;
            // otherwise NumberFormatException escapes readSettings.
            result.add(Integer.parseInt(((Customers) it.next()).getCustomercode()));
        }
        return result;
    }

    @Override
    public void readSettings(Object settings) {
        model = (WizardDescriptor) settings;

        currentCusts = CustomersDataModel.getDefault().getCustomers();
        currentCodes = getCodes();
        currentNames = getNames();

        // The wizard must carry an Editing property holding a Boolean; the cast unboxes it.
        _editing = (Boolean) model.getProperty("Editing");

        if (_editing) {
            getComponent().setCustomerCode((String) model.getProperty("CustomerCode"));
            getComponent().setCustomerName((String) model.getProperty("Name"));
            getComponent().setDescription((String) model.getProperty("Description"));
            getComponent().setCity((String) model.getProperty("City"));
            getComponent().setTelephone((String) model.getProperty("Telephone"));
            getComponent().setNotes((String) model.getProperty("Notes"));
            getComponent().setAddress((String) model.getProperty("Address"));

            getComponent().setCustomerCodeEnabled(false);
            // Removes one occurrence of the customer's own name, so leaving the name unchanged
            // does not raise the duplicate-name warning.
            currentNames.remove((String) model.getProperty("Name"));

        } else {
            getComponent().setCustomerCodeEnabled(true);
            getComponent().setCustomerName("");
            getComponent().setDescription("");
            getComponent().setCity("");
            getComponent().setTelephone("");
            getComponent().setNotes("");
            getComponent().setAddress("");
            // New customers get the data model's suggested code, passed through padLeft with width
            // 5 and '0', matching the minimum length checkValidity requires.
            getComponent().setCustomerCode(SectionUtilities.padLeft(String.valueOf(CustomersDataModel.getDefault().suggestNextCustomerCode()), 5, '0'));
        }

        getComponent().addPropertyChangeListener(this);
        // Called with a null event only to compute the first validity and message; propertyChange
        // never reads its argument.
        propertyChange(null);

    }

    @Override
    public void storeSettings(Object settings) {

        ((WizardDescriptor) settings).putProperty("CustomerCode", getComponent().getCustomerCode());
        ((WizardDescriptor) settings).putProperty("Name", getComponent().getCustomerName());
        ((WizardDescriptor) settings).putProperty("Address", getComponent().getAddress());
        ((WizardDescriptor) settings).putProperty("Description", getComponent().getDescription());
        ((WizardDescriptor) settings).putProperty("Notes", getComponent().getNotes());
        ((WizardDescriptor) settings).putProperty("City", getComponent().getCity());
        ((WizardDescriptor) settings).putProperty("Telephone", getComponent().getTelephone());


    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        boolean oldState = isValid;
        isValid = checkValidity();
        // Events fire only when validity flips, so edits that keep the panel valid send none.
        if (oldState != isValid) {
            fireChangeEvent();
        }
    }

    private boolean checkValidity() {

        // Checks run in order and the first match sets the only message: the first four are errors
        // that return false, the later ones are warnings or info that still allow moving on. For
        // example "123" fails here, "12a45" passes the length but fails parsing, and "00042"
        // parses to 42 and counts as a duplicate if 42 exists.
        if (getComponent().getCustomerCode().trim().length() < 5) {
            setMessage(WizardDescriptor.PROP_ERROR_MESSAGE, NbBundle.getMessage(NewCustomerVisualPanel1.class, "MSG_CustomerCodeTooShort"));
            return false;
        } else if (codeParseError(getComponent().getCustomerCode()) != null) {
            setMessage(WizardDescriptor.PROP_ERROR_MESSAGE, codeParseError(getComponent().getCustomerCode()));
            return false;
        } else if (!_editing && (currentCodes.contains(Integer.parseInt(getComponent().getCustomerCode())))) {
            setMessage(WizardDescriptor.PROP_ERROR_MESSAGE, NbBundle.getMessage(NewCustomerVisualPanel1.class, "MSG_DuplicatedCustomerCode", SectionUtilities.padLeft(getComponent().getCustomerCode(), 5, '0')));
            return false;
        } else if (getComponent().getCustomerName().trim().isEmpty()) {
            setMessage(WizardDescriptor.PROP_ERROR_MESSAGE, NbBundle.getMessage(NewCustomerVisualPanel1.class, "MSG_NoCustomerName"));
            return false;
        } else if (currentNames.contains(getComponent().getCustomerName())) {
            setMessage(WizardDescriptor.PROP_WARNING_MESSAGE, NbBundle.getMessage(NewCustomerVisualPanel1.class, "MSG_DuplicatedName", getComponent().getCustomerName()));
            return true;
        } else if (getComponent().getDescription().trim().isEmpty()) {
            setMessage(WizardDescriptor.PROP_WARNING_MESSAGE, NbBundle.getMessage(NewCustomerVisualPanel1.class, "MSG_NoDescription"));
            return true;
        } else if (getComponent().getAddress().trim().isEmpty()) {
            setMessage(WizardDescriptor.PROP_INFO_MESSAGE, NbBundle.getMessage(NewCustomerVisualPanel1.class, "MSG_NoAddress"));
            return true;
        } else if (getComponent().getCity().trim().isEmpty()) {
            setMessage(WizardDescriptor.PROP_INFO_MESSAGE, NbBundle.getMessage(NewCustomerVisualPanel1.class, "MSG_NoCity"));
            return true;
        } else if (getComponent().getTelephone().trim().isEmpty()) {
            setMessage(WizardDescriptor.PROP_INFO_MESSAGE, NbBundle.getMessage(NewCustomerVisualPanel1.class, "MSG_NoTelephone"));
            return true;
        } else {
            // Clears any earlier message by storing null under the error property.
            setMessage(WizardDescriptor.PROP_ERROR_MESSAGE, null);
            return true;
        }

    }

    /**
     * Returns null when the code parses as an int, otherwise the exception's localized message,
     * which is shown as the wizard error.
     */
    private static String codeParseError(String code) {
        try {
            Integer.parseInt(code);
            return null;
        } catch (NumberFormatException e) {
            return e.getLocalizedMessage();
        }
    }

    private void setMessage(String type, String message) {
        // Needs model to have been set by readSettings.
        model.putProperty(type, message);
    }
}

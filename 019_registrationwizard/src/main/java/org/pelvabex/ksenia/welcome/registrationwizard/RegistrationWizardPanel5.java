/*
 * Shows the outcome of the wizard based on the properties "action", "result" and "expirationDate"
 * set by earlier steps, and decides whether the panel can be confirmed. `readSettings` first
 * compares today's date with the expiration date, then picks a message for a login, a registration
 * or a skip. A successful login also records a persistent "registered" flag in the module's
 * preferences. `storeSettings` stores nothing.
 */
package org.pelvabex.ksenia.welcome.registrationwizard;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.pelvabex.ksenia.welcome.WelcomeTopComponent;
import org.openide.WizardDescriptor;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;

public class RegistrationWizardPanel5 implements WizardDescriptor.Panel<WizardDescriptor> {
    private RegistrationVisualPanel5 component;
    /**
     * Changed only through `setValid`, which notifies listeners just when the value flips.
     */
    private boolean isValid;
    private final Set<ChangeListener> listeners = new HashSet<ChangeListener>(1);
    
    public RegistrationVisualPanel5 getComponent() {
        if (component == null) {
            component = new RegistrationVisualPanel5();
        }
        return component;
    }

    public HelpCtx getHelp() {
        // Show no Help button for this panel:
        return HelpCtx.DEFAULT_HELP;
    }

    public boolean isValid() {
        return isValid;
    }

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
            // The listener set is copied under the lock and notified outside it, so listeners can
            // change the set during notification.
            it = new HashSet<ChangeListener>(listeners).iterator();
        }
        ChangeEvent ev = new ChangeEvent(this);
        while (it.hasNext()) {
            it.next().stateChanged(ev);
        }
    }

    private void setValid(boolean val) {
        if (isValid != val) {
            isValid = val;
            fireChangeEvent();
        }
    }
    
    // You can use a settings object to keep track of state. Normally the
    // settings object will be the WizardDescriptor, so you can use
    // WizardDescriptor.getProperty & putProperty to store information entered
    // by the user.
    public void readSettings(WizardDescriptor wiz) {
        String action = (String) wiz.getProperty("action");
        String result = (String) wiz.getProperty("result");
        LocalDate currentDate = new LocalDate();
        LocalDate expirationDate = (LocalDate) wiz.getProperty("expirationDate");
        // `isAfter` is strict, so on the expiration day itself the state still counts as not
        // expired.
        boolean expired = currentDate.isAfter(expirationDate);
        
        // Any action other than the three handled here leaves the message and validity as they
        // were.
        switch (action) {
            case "login":
                if (result.equals("OK")) {
                    component.getLblMessage().setText(NbBundle.getMessage(RegistrationWizardPanel5.class, "Actions.Activated"));
                    // Stored in module preferences, so the flag outlasts this wizard.
                    NbPreferences.forModule(WelcomeTopComponent.class).putBoolean("registered", true);
                    setValid(true);
                }
                else {
                    component.getLblMessage().setText(NbBundle.getMessage(RegistrationWizardPanel5.class, "Result.WrongCredentials"));
                    // After wrong credentials the user may still continue only while the
                    // expiration date has not passed.
                    setValid(!expired);
                }
                break;
                
            case "register":
                if (result.equals("OK")) {
                    component.getLblMessage().setText(NbBundle.getMessage(RegistrationWizardPanel5.class, "Result.OK"));
                    setValid(true);
                } 
                else {
                    // A reply that is neither "OK" nor starts with "Error - " changes neither the
                    // message nor validity.
                    if (result.indexOf("Error - ") == 0) {
                        component.getLblMessage().setText(NbBundle.getMessage(RegistrationWizardPanel5.class, "Result.Error"));
                        setValid(false);
                    }
                }
                break;
                
            case "skip":
                if (!expired) {
                    // Days from today to the expiration date are shown in the message. For
                    // example, an expiration date three days ahead gives 3, and the expiration day
                    // itself gives 0.
                    int diff = Days.daysBetween(currentDate, expirationDate).getDays();
                    component.getLblMessage().setText(NbBundle.getMessage(RegistrationWizardPanel5.class, "Actions.Skip", diff));
                }
                else {
                    component.getLblMessage().setText(NbBundle.getMessage(RegistrationWizardPanel5.class, "Actions.Expired"));
                }
                // Skipping always allows the panel to be confirmed, whether or not the date has
                // expired.
                setValid(true);
                break;
        }
    }

    public void storeSettings(WizardDescriptor wiz) {
    }
}

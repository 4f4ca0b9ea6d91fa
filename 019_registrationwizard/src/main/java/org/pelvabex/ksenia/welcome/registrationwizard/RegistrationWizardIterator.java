/*
 * Drives a five-panel registration wizard in order. It builds the panels once and lets choices
 * that earlier panels stored in the wizard descriptor skip ahead to the last panel. The descriptor
 * given to initialize supplies the expiration date used to build the first panel. It later holds
 * the "SkipRegistration", "action" and "result" properties that nextPanel, previousPanel and
 * hasPrevious read. Forward and backward jumps mirror each other, so Back from the last panel
 * returns to the panel that jumped there.
 */
package org.pelvabex.ksenia.welcome.registrationwizard;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import javax.swing.JComponent;
import javax.swing.event.ChangeListener;

import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.openide.WizardDescriptor;

public final class RegistrationWizardIterator implements WizardDescriptor.Iterator<WizardDescriptor> {
    
    /**
     * Set by initialize and read by getPanels and the navigation methods, so initialize must be
     * called before any of them.
     */
    private WizardDescriptor wizardDesc;
    /**
     * Position in the panel list, from 0 to 4; it starts at 0.
     */
    private int index;
    private List<WizardDescriptor.Panel<WizardDescriptor>> panels;
    
    public void initialize(WizardDescriptor wizardDescriptor) {
        this.wizardDesc = wizardDescriptor;
    }
    
    private List<WizardDescriptor.Panel<WizardDescriptor>> getPanels() {
        if (panels == null) {
            // The count runs from today to the expiration date: an expiration fifteen days after
            // today gives 15, and one already passed gives a negative number.
            LocalDate currentDate = new LocalDate();
            LocalDate expirationDate = (LocalDate)wizardDesc.getProperty("expirationDate");
            int diff = Days.daysBetween(currentDate, expirationDate).getDays();
            panels = new ArrayList<WizardDescriptor.Panel<WizardDescriptor>>();
            panels.add(new RegistrationWizardPanel1(diff));
            panels.add(new RegistrationWizardPanel2());
            panels.add(new RegistrationWizardPanel3());
            panels.add(new RegistrationWizardPanel4());
            panels.add(new RegistrationWizardPanel5());
            // All panels share one step-name array, so each shows the same step list with its own
            // index highlighted.
            String[] steps = new String[panels.size()];
            for (int i = 0; i < panels.size(); i++) {
                Component c = panels.get(i).getComponent();
                // Default step name to component name of panel.
                steps[i] = c.getName();
                if (c instanceof JComponent) { // assume Swing components
                    JComponent jc = (JComponent) c;
                    jc.putClientProperty("WizardPanel_contentSelectedIndex", i);
                    jc.putClientProperty("WizardPanel_contentData", steps);
                    jc.putClientProperty("WizardPanel_autoWizardStyle", true);
                    jc.putClientProperty("WizardPanel_contentDisplayed", true);
                    jc.putClientProperty("WizardPanel_contentNumbered", true);

                }
            }
        }
        return panels;
    }

    public WizardDescriptor.Panel<WizardDescriptor> current() {
        return getPanels().get(index);
    }
    
    public String name() {
        // Index 0 of five panels gives "1. from 5".
        return index + 1 + ". from " + getPanels().size();
    }
    
    public boolean hasNext() {
        return index < getPanels().size() - 1;
    }
    
    public boolean hasPrevious() {
        // Once the login has returned "OK", Back is disabled on every panel.
        if (wizardDesc.getProperty("result") != null && ((String)wizardDesc.getProperty("result")).equals("OK")) {
            return false;
        }
        return index > 0;
    }
    
    public void nextPanel() {
        
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        
        switch (index) {
            case 0:
                // The first panel's storeSettings sets this property before the wizard asks for
                // the next panel.
                boolean skipRegistration = (Boolean)wizardDesc.getProperty("SkipRegistration");
                if (skipRegistration) { // jump straight to the last panel
                    index = 4;
                } else {
                    index++;
                }
                break;
            case 1:
                boolean login = wizardDesc.getProperty("action").equals("login");
                if (login) {
                    index = 4;
                } else {
                    index++;
                }
                break;
            default:
                index++;
        }
    }
    
    public void previousPanel() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        // Only the last panel can be reached by a jump, so only there does Back consult the flags
        // nextPanel used. Skipping registration is checked before login, in the same order as
        // going forward.
        if (index == 4) {
            boolean skipRegistration = (Boolean)wizardDesc.getProperty("SkipRegistration");
            boolean login = wizardDesc.getProperty("action").equals("login");
            if (skipRegistration) { // go back to the first panel
                index = 0;
            } else if (login) {
                index = 1;
            } else {
                index--;
            }
        } else {
            index--;
        }
    }
    
    // Navigation state never changes on its own, so listeners are not tracked.
    public void addChangeListener(ChangeListener l) {}
    public void removeChangeListener(ChangeListener l) {}
    
}

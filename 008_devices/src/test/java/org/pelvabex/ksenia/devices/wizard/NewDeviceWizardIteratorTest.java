/*
 * Drives the new-device wizard iterator through a device type whose provider, Details, returns a
 * single stub panel. It checks that the type page is valid only after a choice, that the choice
 * reaches the descriptor, and that Next and Back move between the type page and that panel.
 */
package org.pelvabex.ksenia.devices.wizard;

import static org.junit.Assert.*;

import java.awt.Image;

import javax.swing.JPanel;
import javax.swing.event.ChangeListener;

import org.junit.Test;
import org.openide.WizardDescriptor;
import org.openide.util.HelpCtx;
import org.pelvabex.ksenia.devices.general.DeviceDetailsProvider;

public class NewDeviceWizardIteratorTest {

    /**
     * One shared instance that is always valid and ignores settings, so assertSame can recognise
     * it after nextPanel.
     */
    static final WizardDescriptor.Panel DETAILS_PANEL = new WizardDescriptor.Panel() {
        private final JPanel c = new JPanel();
        public JPanel getComponent() { return c; }
        public HelpCtx getHelp() { return null; }
        public void readSettings(Object settings) { }
        public void storeSettings(Object settings) { }
        public boolean isValid() { return true; }
        public void addChangeListener(ChangeListener l) { }
        public void removeChangeListener(ChangeListener l) { }
    };

    /** Registered under Devices/details in the test resources. */
    public static class Details implements DeviceDetailsProvider {
        public String getDeviceName() { return "Test panel"; }
        public String getDeviceDescription() { return "A panel"; }
        public String getDeviceImageName() { return "none.png"; }
        public Image getDeviceImage() { return null; }
        /**
         * The name returned by getDeviceName above is the one the test selects on the first page.
         */
        public WizardDescriptor.Panel[] getCreateWizardPanels() { return new WizardDescriptor.Panel[]{DETAILS_PANEL}; }
    }

    @Test
    public void chosenDeviceTypeLeadsToItsOwnPanels() {
        NewDeviceWizardIterator it = new NewDeviceWizardIterator();
        WizardDescriptor wd = new WizardDescriptor(it);
        NewDeviceWizardPanel1 first = (NewDeviceWizardPanel1) it.current();
        first.readSettings(wd);
        // Before a type is chosen the first page is invalid, though hasNext is already true there.
        assertFalse(first.isValid());
        assertTrue(it.hasNext());

        first.getComponent().setSelectedDevice("Test panel");
        assertTrue(first.isValid());
        first.storeSettings(wd);
        assertEquals("Test panel", wd.getProperty(NewDeviceVisualPanel1.PROP_SELECTED_DEVICE));

        it.nextPanel();
        assertSame(DETAILS_PANEL, it.current());
        // The stub is the only device panel, so it is the last page.
        assertFalse(it.hasNext());
        it.previousPanel();
        assertSame(first, it.current());
    }
}

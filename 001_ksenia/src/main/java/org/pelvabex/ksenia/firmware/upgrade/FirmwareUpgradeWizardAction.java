/*
 * actionPerformed builds a wizard from the two firmware-upgrade steps, prepared by getPanels, and
 * shows it modally; the result of notify is not used here. getPanels takes the step panels in
 * order. It gives each step's component the client properties the wizard reads to draw the
 * numbered step list and to mark the current step.
 */
package org.pelvabex.ksenia.firmware.upgrade;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

import javax.swing.JComponent;

import org.openide.DialogDisplayer;
import org.openide.WizardDescriptor;
import org.openide.awt.ActionID;
import org.openide.awt.ActionReference;
import org.openide.awt.ActionRegistration;
import org.openide.util.NbBundle;

/**
 * Tools > Firmware upgrade: the two-step wizard that flashes a connected device or writes the
 * firmware into a folder.
 */
@ActionID(category = "Tools", id = "org.pelvabex.ksenia.firmware.upgrade.FirmwareUpgradeWizardAction")
@ActionRegistration(displayName = "#CTL_FirmwareUpgradeWizardAction")
@ActionReference(path = "Menu/Tools", position = 150)
public final class FirmwareUpgradeWizardAction implements ActionListener {

    @Override
    public void actionPerformed(ActionEvent e) {
        // ArrayIterator walks the steps in the order getPanels returns them.
        WizardDescriptor wiz = new WizardDescriptor(new WizardDescriptor.ArrayIterator<WizardDescriptor>(getPanels(
                new FirmwareUpgradeWizardPanel1(), new FirmwareUpgradeWizardPanel2())));
        // With "{0}" the dialog title shows only the title set below, without the current step's
        // name.
        wiz.setTitleFormat(new MessageFormat("{0}"));
        wiz.setTitle(NbBundle.getMessage(FirmwareUpgradeWizardAction.class, "CTL_FirmwareUpgradeWizardAction"));
        DialogDisplayer.getDefault().notify(wiz);
    }

    /**
     * Gives each step's component the step list shown at the wizard's left (also used by the
     * synchronization wizard).
     */
    @SuppressWarnings("unchecked")
    public static WizardDescriptor.Panel<WizardDescriptor>[] getPanels(WizardDescriptor.Panel... panels) {
        // Collects every step name first, because each component needs the whole list.
        String[] steps = new String[panels.length];
        for (int i = 0; i < panels.length; i++) {
            steps[i] = panels[i].getComponent().getName();
        }
        for (int i = 0; i < panels.length; i++) {
            Component c = panels[i].getComponent();
            // A component that is not a JComponent cannot hold client properties, so it gets none.
            if (c instanceof JComponent) {
                JComponent jc = (JComponent) c;
                // Marks the step this component stands for; the second panel gets 1, which
                // highlights the second entry in the list.
                jc.putClientProperty(WizardDescriptor.PROP_CONTENT_SELECTED_INDEX, i);
                jc.putClientProperty(WizardDescriptor.PROP_CONTENT_DATA, steps);
                jc.putClientProperty(WizardDescriptor.PROP_AUTO_WIZARD_STYLE, true);
                jc.putClientProperty(WizardDescriptor.PROP_CONTENT_DISPLAYED, true);
                jc.putClientProperty(WizardDescriptor.PROP_CONTENT_NUMBERED, true);
            }
        }
        // Returns the array it was given, with only its components changed.
        return panels;
    }
}

package org.pelvabex.ksenia.devices.wizard;

import java.awt.Component;
import java.util.NoSuchElementException;

import javax.swing.JComponent;
import javax.swing.event.ChangeListener;

import org.openide.WizardDescriptor;

/**
 * Steps of the new-device wizard: the choice of the device type (NewDeviceWizardPanel1), then the
 * panels that the chosen type's DeviceDetailsProvider gives through WizardPageFactory. Those
 * panels put the new device under "DeviceData".
 */
public class NewDeviceWizardIterator implements WizardDescriptor.Iterator {

    private final NewDeviceWizardPanel1 firstPanel = new NewDeviceWizardPanel1();
    /**
     * This stays empty until a type is chosen, so the steps list holds only the first page.
     */
    private WizardDescriptor.Panel[] devicePanels = new WizardDescriptor.Panel[0];
    /**
     * This is the type the device panels were built for, or null before any.
     */
    private String panelsDevice = null;
    private int index = 0;

    public NewDeviceWizardIterator() {
        setSteps();
    }

    public WizardDescriptor.Panel current() {
        return panelAt(index);
    }

    public String name() {
        return current().getComponent().getName();
    }

    /**
     * The device type page always has a next page, so Finish is reached only on the device's
     * own panels.
     */
    public boolean hasNext() {
        // Page i (for i ≥ 1) shows devicePanels[i - 1], so the last page is index ==
        // devicePanels.length.
        return index == 0 || index < devicePanels.length;
    }

    public boolean hasPrevious() {
        return index > 0;
    }

    public void nextPanel() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        if (index == 0) {
            // The type is read only when leaving the first page.
            String selected = firstPanel.getComponent().getSelectedDevice();
            // The device panels are built again only when another type was chosen, so going back
            // and forth keeps what was typed in them.
            if (!selected.equals(panelsDevice)) {
                WizardDescriptor.Panel[] panels = WizardPageFactory.getWizardPanels(selected);
                // A type without panels keeps the wizard on the first page by throwing.
                if (panels == null || panels.length == 0) {
                    throw new NoSuchElementException(selected);
                }
                devicePanels = panels;
                panelsDevice = selected;
                // The steps are rebuilt so the new panels get their indexes and the new step list.
                setSteps();
            }
        }
        index++;
    }

    public void previousPanel() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        index--;
    }

    /**
     * hasNext and hasPrevious change only in nextPanel and previousPanel, which the wizard calls
     * itself, so there is nothing to notify.
     */
    public void addChangeListener(ChangeListener l) {
    }

    public void removeChangeListener(ChangeListener l) {
    }

    private void setSteps() {
        // For example, two device panels give three steps, with indexes 0 to 2.
        String[] steps = new String[devicePanels.length + 1];
        // All names are collected first so that every panel receives the complete array.
        for (int i = 0; i < steps.length; i++) {
            steps[i] = panelAt(i).getComponent().getName();
        }
        for (int i = 0; i < steps.length; i++) {
            Component c = panelAt(i).getComponent();
            if (c instanceof JComponent) {
                JComponent jc = (JComponent) c;
                jc.putClientProperty(WizardDescriptor.PROP_CONTENT_SELECTED_INDEX, i);
                jc.putClientProperty(WizardDescriptor.PROP_CONTENT_DATA, steps);
                // The wizard style shows the panels' error messages; as in the new-customer
                // wizard, the list of steps is hidden.
                jc.putClientProperty(WizardDescriptor.PROP_AUTO_WIZARD_STYLE, Boolean.TRUE);
                jc.putClientProperty(WizardDescriptor.PROP_CONTENT_DISPLAYED, Boolean.FALSE);
                jc.putClientProperty(WizardDescriptor.PROP_CONTENT_NUMBERED, Boolean.FALSE);
            }
        }
    }

    private WizardDescriptor.Panel panelAt(int i) {
        // Index 0 is the type page. Later indexes are shifted by one into devicePanels.
        return i == 0 ? firstPanel : devicePanels[i - 1];
    }
}

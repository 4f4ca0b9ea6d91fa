/*
 * Stacks two radio buttons in one ButtonGroup to choose between an IP camera and an ONVIF camera.
 * getWizardType maps the selection to SymbolWizardIterator's constants, and setWizardType maps a
 * constant back to a selection.
 */
package org.pelvabex.ksenia.webserver.maps.symbol.wizard;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import org.openide.util.NbBundle;

/**
 * First step of the symbol wizard: the kind of camera symbol to add.
 */
public final class SymbolWizardVisualPanel1 extends JPanel {

    /**
     * Starts selected, so the group always has one choice even before setWizardType.
     */
    private final JRadioButton rbIPCamera = new JRadioButton(NbBundle.getMessage(SymbolWizardVisualPanel1.class, "SymbolWizardVisualPanel1.rbIPCamera.text"), true);
    private final JRadioButton rbONVIF = new JRadioButton(NbBundle.getMessage(SymbolWizardVisualPanel1.class, "SymbolWizardVisualPanel1.rbONVIF.text"));

    public SymbolWizardVisualPanel1() {
        setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
        // The group keeps at most one button selected.
        ButtonGroup group = new ButtonGroup();
        group.add(rbIPCamera);
        group.add(rbONVIF);
        add(rbIPCamera);
        add(rbONVIF);
    }

    @Override
    public String getName() {
        return NbBundle.getMessage(SymbolWizardVisualPanel1.class, "SymbolWizardVisualPanel1.name");
    }

    /**
     * SymbolWizardIterator.SYMBOL_WIZARD_CAMERA or SYMBOL_WIZARD_ONVIF.
     */
    public int getWizardType() {
        // Anything other than the ONVIF button being selected reads as an IP camera.
        return rbONVIF.isSelected() ? SymbolWizardIterator.SYMBOL_WIZARD_ONVIF : SymbolWizardIterator.SYMBOL_WIZARD_CAMERA;
    }

    public void setWizardType(int type) {
        // Any value other than SYMBOL_WIZARD_ONVIF, unknown ones included, selects the IP camera;
        // both buttons are set so the group never ends up with none selected.
        rbONVIF.setSelected(type == SymbolWizardIterator.SYMBOL_WIZARD_ONVIF);
        rbIPCamera.setSelected(type != SymbolWizardIterator.SYMBOL_WIZARD_ONVIF);
    }
}

package org.pelvabex.ksenia.webserver.maps.symbol.wizard;

import javax.swing.event.ChangeListener;

import org.openide.WizardDescriptor;
import org.openide.util.HelpCtx;

/**
 * Wizard step that chooses the symbol type. It stores the type as the Integer the iterator reads
 * under SymbolWizardIterator.PROP_WIZARD_TYPE; one type is always chosen, so the step is always
 * valid.
 */
public class SymbolWizardPanel1 implements WizardDescriptor.Panel {

    /**
     * Built on first use and then kept, so readSettings, storeSettings and the wizard all work on
     * the same radio buttons.
     */
    private SymbolWizardVisualPanel1 component;

    @Override
    public SymbolWizardVisualPanel1 getComponent() {
        if (component == null) {
            component = new SymbolWizardVisualPanel1();
        }
        return component;
    }

    @Override
    public HelpCtx getHelp() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    public void readSettings(Object settings) {
        Object type = ((WizardDescriptor) settings).getProperty(SymbolWizardIterator.PROP_WIZARD_TYPE);
        // A missing or non-Integer property leaves the current choice, which is IP camera on first
        // display.
        if (type instanceof Integer) {
            getComponent().setWizardType((Integer) type);
        }
    }

    @Override
    public void storeSettings(Object settings) {
        ((WizardDescriptor) settings).putProperty(SymbolWizardIterator.PROP_WIZARD_TYPE, Integer.valueOf(getComponent().getWizardType()));
    }

    @Override
    public boolean isValid() {
        return true;
    }

    /**
     * No listeners are kept because isValid never changes, so there is nothing to announce.
     */
    @Override
    public void addChangeListener(ChangeListener l) {
    }

    @Override
    public void removeChangeListener(ChangeListener l) {
    }
}

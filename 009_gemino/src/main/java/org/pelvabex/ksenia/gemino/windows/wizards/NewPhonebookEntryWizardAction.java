package org.pelvabex.ksenia.gemino.windows.wizards;

import java.awt.Component;
import java.awt.Dialog;
import java.text.MessageFormat;

import javax.swing.JComponent;

import org.pelvabex.ksenia.gemino.GSMSections;
import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.openide.DialogDisplayer;
import org.openide.WizardDescriptor;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CallableSystemAction;

/**
 * Shows the one-step wizard that fills a free phonebook entry of a Gemino. The wizard panel writes
 * the entry itself when the wizard closes with Finish; listeners of the shared instance then get
 * "GlobalRefresh".
 */
public final class NewPhonebookEntryWizardAction extends CallableSystemAction {

    /**
     * Created on the first call and then shared; both getDefault methods return this same object.
     */
    private static NewPhonebookEntryWizardAction _instance = null;
    private GSMSections _active;
    private int _elementIndex;

    public static NewPhonebookEntryWizardAction getDefault() {
        if (_instance == null) {
            _instance = new NewPhonebookEntryWizardAction();
        }
        return _instance;
    }

    /**
     * Rebinds the shared instance to this device and phonebook index; a later call replaces them.
     */
    public static NewPhonebookEntryWizardAction getDefault(GSMSections gemino, int index) {
        // Makes sure the shared instance exists before its fields are set.
        getDefault();
        _instance._active = gemino;
        _instance._elementIndex = index;
        return _instance;
    }

    @Override
    public void performAction() {
        WizardDescriptor wizardDescriptor = new WizardDescriptor(getPanels());
        // Read by NewPhonebookEntryWizardPanel1.readSettings.
        wizardDescriptor.putProperty("GlobalData", _active);
        // Until getDefault(gemino, index) has been called, these are null and 0.
        wizardDescriptor.putProperty("Index", _elementIndex);
        // {0} will be replaced by WizardDescriptor.Panel.getComponent().getName()
        wizardDescriptor.setTitleFormat(new MessageFormat("{0}"));
        wizardDescriptor.setTitle(NbBundle.getMessage(NewPhonebookEntryWizardAction.class, "CTL_NewPhonebookEntry"));
        Dialog dialog = DialogDisplayer.getDefault().createDialog(wizardDescriptor);
        dialog.setVisible(true);
        dialog.toFront();
        // The dialog is modal, so the result can be read here.
        if (wizardDescriptor.getValue() == WizardDescriptor.FINISH_OPTION) {
            // 0 and 1 differ, so the event always fires. Cancel or closing the dialog fires
            // nothing.
            firePropertyChange("GlobalRefresh", 0, 1);
        }
    }

    /**
     * A new panel for every run, so no state of a previous dialog is reused.
     */
    private WizardDescriptor.Panel[] getPanels() {
        WizardDescriptor.Panel[] panels = new WizardDescriptor.Panel[]{new NewPhonebookEntryWizardPanel1()};
        // The same steps array goes to every panel, so names filled in by later iterations still
        // show up in earlier panels.
        String[] steps = new String[panels.length];
        for (int i = 0; i < panels.length; i++) {
            Component c = panels[i].getComponent();
            steps[i] = c.getName();
            if (c instanceof JComponent) {
                JComponent jc = (JComponent) c;
                jc.putClientProperty(WizardDescriptor.PROP_CONTENT_SELECTED_INDEX, Integer.valueOf(i));
                jc.putClientProperty(WizardDescriptor.PROP_CONTENT_DATA, steps);
                // Wizard style, with the step list hidden and unnumbered.
                jc.putClientProperty(WizardDescriptor.PROP_AUTO_WIZARD_STYLE, Boolean.TRUE);
                jc.putClientProperty(WizardDescriptor.PROP_CONTENT_DISPLAYED, Boolean.FALSE);
                jc.putClientProperty(WizardDescriptor.PROP_CONTENT_NUMBERED, Boolean.FALSE);
            }
        }
        return panels;
    }

    @Override
    public String getName() {
        return NbBundle.getMessage(NewPhonebookEntryWizardAction.class, "CTL_NewPhonebookEntry");
    }

    @Override
    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    protected boolean asynchronous() {
        // The dialog must be opened on the event thread.
        return false;
    }

    @Override
    protected String iconResource() {
        return KseniaGraphicProvider.getDefault().iconResource("phonebook_add.png");
    }
}

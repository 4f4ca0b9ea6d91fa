package org.pelvabex.ksenia.gemino.windows.wizards.contactid;

import java.awt.Component;
import java.awt.Dialog;
import java.text.MessageFormat;

import javax.swing.JComponent;

import org.pelvabex.ksenia.gemino.GSMSections;
import org.pelvabex.ksenia.gemino.sections.VocalMessageSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.openide.DialogDisplayer;
import org.openide.WizardDescriptor;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CallableSystemAction;

/**
 * Opens the wizard to create or edit one row of the Contact-ID event table and writes the result
 * back on Finish. A single shared instance is reused, as for the CCC table.
 */
public final class NewCodeWizardAction extends CallableSystemAction {

    private GSMSections _gemino;
    private int _selection;
    private static NewCodeWizardAction _instance;

    /**
     * CurrentSelection is a section index of the event table, or -1 to create a new row.
     */
    public static NewCodeWizardAction getDefault(GSMSections gemino, int CurrentSelection) {
        // Every call rebinds the shared instance, and performAction works on the device and
        // selection of the last call.
        if (_instance == null) {
            _instance = new NewCodeWizardAction();
        }
        _instance._gemino = gemino;
        _instance._selection = CurrentSelection;
        return _instance;
    }

    @Override
    public void performAction() {
        WizardDescriptor wizardDescriptor = new WizardDescriptor(getPanels());

        // When editing, the dialog starts from the stored values of the selected row.
        if (_selection != -1) {
            GeneralSection gs = _gemino.getEventiCID().getSectionAtIndex(_selection);
            wizardDescriptor.putProperty(NewCodeVisualPanel1.PROP_CODE, gs.getSubSection(GSMSections.SUB_CONTACT_ID_EVENT_CODICE_EVENTO).getValue());
            wizardDescriptor.putProperty(NewCodeVisualPanel1.PROP_DESCRIPTION, gs.getSubSection(GSMSections.SUB_CONTACT_ID_EVENT_STRINGA).getValue());
            wizardDescriptor.putProperty(NewCodeVisualPanel1.PROP_SIA_CODE, gs.getSubSection(GSMSections.SUB_CONTACT_ID_EVENT_SIA).getValue());
            // A stored voice index of 0 means no message; any other value n is FAT entry n - 1.
            int voice = (Integer) gs.getSubSection(GSMSections.SUB_CONTACT_ID_EVENT_VOICE_INDEX).getValue();
            if (voice == 0) {
                wizardDescriptor.putProperty(NewCodeVisualPanel1.PROP_VOICE_INDEX, 0);
            } else {
                // Example: a stored 3 opens FAT section 2. The property is therefore either the
                // Integer 0 or a VocalMessageSection, and the panel has to accept both.
                wizardDescriptor.putProperty(NewCodeVisualPanel1.PROP_VOICE_INDEX, (VocalMessageSection) _gemino.getVocalFAT().getSectionAtIndex(voice - 1));
            }
        } else {
            // A new row starts blank, with no voice message.
            wizardDescriptor.putProperty(NewCodeVisualPanel1.PROP_CODE, "");
            wizardDescriptor.putProperty(NewCodeVisualPanel1.PROP_DESCRIPTION, "");
            wizardDescriptor.putProperty(NewCodeVisualPanel1.PROP_SIA_CODE, "");
            wizardDescriptor.putProperty(NewCodeVisualPanel1.PROP_VOICE_INDEX, 0);
        }
        // {0} will be replaced by WizardDescriptor.Panel.getComponent().getName()
        wizardDescriptor.setTitleFormat(new MessageFormat("{0}"));
        wizardDescriptor.setTitle(NbBundle.getMessage(NewCodeWizardAction.class, "CTL_NewContactIDEntry"));
        Dialog dialog = DialogDisplayer.getDefault().createDialog(wizardDescriptor);
        dialog.setVisible(true);
        dialog.toFront();
        // The wizard dialog is modal, so the result is read right after it closes.
        if (wizardDescriptor.getValue() == WizardDescriptor.FINISH_OPTION) {
            // No property change is fired here, unlike the phonebook action. Callers see the
            // result only by reading the event table again.
            GeneralSection gs = null;
            // A new row takes the first default section of the event table; with none free
            // nothing is written.
            if (_selection == -1) {
                for (GeneralSection s : _gemino.getEventiCID().getSections()) {
                    if (s.isDefault()) {
                        gs = s;
                        break;
                    }
                }
            } else {
                gs = _gemino.getEventiCID().getSectionAtIndex(_selection);
            }
            if (gs != null) {
                gs.getSubSection(GSMSections.SUB_CONTACT_ID_EVENT_CODICE_EVENTO).setValue(wizardDescriptor.getProperty(NewCodeVisualPanel1.PROP_CODE));
                gs.getSubSection(GSMSections.SUB_CONTACT_ID_EVENT_STRINGA).setValue(wizardDescriptor.getProperty(NewCodeVisualPanel1.PROP_DESCRIPTION));
                gs.getSubSection(GSMSections.SUB_CONTACT_ID_EVENT_SIA).setValue(wizardDescriptor.getProperty(NewCodeVisualPanel1.PROP_SIA_CODE));
                // storeSettings has replaced this property with the Integer from getVoiceIndex.
                gs.getSubSection(GSMSections.SUB_CONTACT_ID_EVENT_VOICE_INDEX).setValue(wizardDescriptor.getProperty(NewCodeVisualPanel1.PROP_VOICE_INDEX));
            }
        }
    }

    private WizardDescriptor.Panel[] getPanels() {
        // The panel is built from the device bound at this moment, so it never refers to the
        // device of an earlier run.
        WizardDescriptor.Panel[] panels = new WizardDescriptor.Panel[]{new NewCodeWizardPanel1(_gemino)};
        String[] steps = new String[panels.length];
        for (int i = 0; i < panels.length; i++) {
            Component c = panels[i].getComponent();
            steps[i] = c.getName();
            if (c instanceof JComponent) {
                JComponent jc = (JComponent) c;
                jc.putClientProperty(WizardDescriptor.PROP_CONTENT_SELECTED_INDEX, Integer.valueOf(i));
                jc.putClientProperty(WizardDescriptor.PROP_CONTENT_DATA, steps);
                jc.putClientProperty(WizardDescriptor.PROP_AUTO_WIZARD_STYLE, Boolean.TRUE);
                jc.putClientProperty(WizardDescriptor.PROP_CONTENT_DISPLAYED, Boolean.FALSE);
                jc.putClientProperty(WizardDescriptor.PROP_CONTENT_NUMBERED, Boolean.FALSE);
            }
        }
        return panels;
    }

    @Override
    public String getName() {
        return NbBundle.getMessage(NewCodeWizardAction.class, "CTL_NewContactIDEntry");
    }

    @Override
    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    protected boolean asynchronous() {
        // The dialog is opened and the table written on the calling thread.
        return false;
    }
}

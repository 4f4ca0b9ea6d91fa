/*
 * Opens a one-step wizard that creates or edits one row of the Contact-ID code table and writes
 * the result back on Finish. getDefault must be called before performAction: it reuses a single
 * instance, sets the data set and the selected row (-1 for a new row), and clears the cached
 * panels. performAction loads the row into WizardDescriptor properties, the panel copies them into
 * the form and stores the edited values back, and on Finish those properties are written into the
 * chosen table row.
 */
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

public final class NewCCCWizardAction1 extends CallableSystemAction {

    private WizardDescriptor.Panel[] panels;
    private GSMSections _gemino;
    private int _selection;
    /**
     * A single shared instance, whose fields are overwritten by every getDefault call.
     */
    private static NewCCCWizardAction1 _instance;

    public static NewCCCWizardAction1 getDefault(GSMSections gemino, int CurrentSelection) {
        if (_instance == null) {
            _instance = new NewCCCWizardAction1();
        }

        _instance._gemino = gemino;
        _instance._selection = CurrentSelection;
        // Forces getPanels to build a new panel that holds the new data set.
        _instance.panels = null;
        return _instance;
    }

    /**
     * Returns the first event section whose code ends with EventCode. Table rows store the event
     * code without its first character, so a suffix match maps a row back to its event. If several
     * sections share that ending the first one wins, and an empty code matches the first section.
     */
    public GeneralSection findEvent(String EventCode) {
        for (int i = 0; i < _gemino.getEventiCID().getSections().size(); i++) {
            if (((String) _gemino.getEventiCID().getSectionAtIndex(i).getSubSection(GSMSections.SUB_CONTACT_ID_EVENT_CODICE_EVENTO).getValue()).endsWith(EventCode)) {
                return _gemino.getEventiCID().getSectionAtIndex(i);
            }
        }
        return null;
    }

    @Override
    public void performAction() {
        // Wizard 1 (see NewCCCWizardPanel1):
        WizardDescriptor wizardDescriptor = new WizardDescriptor(getPanels());

        if (_selection != -1) {
            GeneralSection gs = _gemino.getTabellaCCC().getSectionAtIndex(_selection);
            wizardDescriptor.putProperty(NewCCCVisualPanel1.PROP_EVENT, this.findEvent((String) gs.getSubSection(GSMSections.SUB_CONTACT_ID_CCC_CODICE_EVENTO).getValue()));
            wizardDescriptor.putProperty(NewCCCVisualPanel1.PROP_CODE, gs.getSubSection(GSMSections.SUB_CONTACT_ID_CCC_CODICE_CCC).getValue());
            wizardDescriptor.putProperty(NewCCCVisualPanel1.PROP_DESCRIPTION, gs.getSubSection(GSMSections.SUB_CONTACT_ID_CCC_STRINGA).getValue());
            // A stored 0 means no voice message. Any other value n is 1-based and names vocal FAT
            // section n-1, the reverse of NewCCCVisualPanel1.getVoiceIndex.
            if ((Integer) gs.getSubSection(GSMSections.SUB_CONTACT_ID_CCC_VOICE_INDEX).getValue() == 0) {
              wizardDescriptor.putProperty(NewCCCVisualPanel1.PROP_VOICE_INDEX, 0);
            } else {
              VocalMessageSection vms = (VocalMessageSection) _gemino.getVocalFAT().getSectionAtIndex(((Integer) gs.getSubSection(GSMSections.SUB_CONTACT_ID_CCC_VOICE_INDEX).getValue()) - 1);
              wizardDescriptor.putProperty(NewCCCVisualPanel1.PROP_VOICE_INDEX, vms);
            }
        } else {
            // A new row starts with empty fields, no event and no voice message.
            wizardDescriptor.putProperty(NewCCCVisualPanel1.PROP_EVENT, null);
            wizardDescriptor.putProperty(NewCCCVisualPanel1.PROP_CODE, "");
            wizardDescriptor.putProperty(NewCCCVisualPanel1.PROP_DESCRIPTION, "");
            wizardDescriptor.putProperty(NewCCCVisualPanel1.PROP_VOICE_INDEX, 0);
        }
        // {0} will be replaced by WizardDesriptor.Panel.getComponent().getName()
        wizardDescriptor.setTitleFormat(new MessageFormat("{0}"));
        wizardDescriptor.setTitle("Your wizard dialog title here");
        Dialog dialog = DialogDisplayer.getDefault().createDialog(wizardDescriptor);
        dialog.setVisible(true);
        dialog.toFront();
        // This is read after setVisible returns. Any outcome other than Finish, including closing
        // the dialog, counts as a cancel and writes nothing.
        boolean cancelled = wizardDescriptor.getValue() != WizardDescriptor.FINISH_OPTION;
        if (!cancelled) {
            GeneralSection gs = null;
            if (_selection == -1) {
                // A new row takes the first section marked default; if no section is default, gs
                // stays null and the entered values are dropped.
                int count = _gemino.getTabellaCCC().getSections().size();
                for (int i = 0; i < count; i++) {
                    gs = _gemino.getTabellaCCC().getSectionAtIndex(i);
                    if (gs.isDefault()) {
                        break;
                    } else {
                        gs = null;
                    }
                }
            } else {
                gs = _gemino.getTabellaCCC().getSectionAtIndex(_selection);
            }
            if (gs != null) {
                String eve = "000";
                try {
                    // Drops the first character of the selected event's code. With no event the
                    // property is null, the call throws, and the code stays "000".
                    eve = ((String) ((GeneralSection) wizardDescriptor.getProperty(NewCCCVisualPanel1.PROP_EVENT)).getSubSection(GSMSections.SUB_CONTACT_ID_EVENT_CODICE_EVENTO).getValue()).substring(1);
                } catch (Exception ex) {
                    // No event selected: keep the default code
                }

                gs.getSubSection(GSMSections.SUB_CONTACT_ID_CCC_CODICE_EVENTO).setValue(
                        eve);
                gs.getSubSection(GSMSections.SUB_CONTACT_ID_CCC_CODICE_CCC).setValue(
                        wizardDescriptor.getProperty(NewCCCVisualPanel1.PROP_CODE));
                gs.getSubSection(GSMSections.SUB_CONTACT_ID_CCC_STRINGA).setValue(
                        wizardDescriptor.getProperty(NewCCCVisualPanel1.PROP_DESCRIPTION));
                // After storeSettings this is the panel's 1-based Integer, with 0 meaning no
                // message.
                gs.getSubSection(GSMSections.SUB_CONTACT_ID_CCC_VOICE_INDEX).setValue(
                        wizardDescriptor.getProperty(NewCCCVisualPanel1.PROP_VOICE_INDEX));
            }
        }

    }

    private WizardDescriptor.Panel[] getPanels() {
        // Built once per getDefault call, because getDefault resets panels to null.
        if (panels == null) {
            panels = new WizardDescriptor.Panel[]{
                        new NewCCCWizardPanel1(_gemino),};
            String[] steps = new String[panels.length];
            for (int i = 0; i < panels.length; i++) {
                Component c = panels[i].getComponent();
                // Default step name to component name of panel.
                steps[i] = c.getName();
                if (c instanceof JComponent) { // assume Swing components
                    JComponent jc = (JComponent) c;
                    // Step #.
                    jc.putClientProperty(WizardDescriptor.PROP_CONTENT_SELECTED_INDEX, Integer.valueOf(i));
                    // Step name (actually the whole list for reference).
                    jc.putClientProperty(WizardDescriptor.PROP_CONTENT_DATA, steps);
                    // Turn on subtitle creation on each step.
                    jc.putClientProperty(WizardDescriptor.PROP_AUTO_WIZARD_STYLE, Boolean.TRUE);
                    // Hide the list of steps on the left side.
                    jc.putClientProperty(WizardDescriptor.PROP_CONTENT_DISPLAYED, Boolean.FALSE);
                    // Turn off numbering of steps.
                    jc.putClientProperty(WizardDescriptor.PROP_CONTENT_NUMBERED, Boolean.FALSE);
                }
            }
        }
        return panels;
    }

    public String getName() {
        return NbBundle.getMessage(NewCCCWizardAction1.class, "CTL_NewCCC");
    }

    @Override
    public String iconResource() {
        return null;
    }

    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    protected boolean asynchronous() {
        // Returning false makes performAction run synchronously on the calling thread instead of
        // in a background task.
        return false;
    }
}

/*
 * Checks the new-contact wizard's first step and the contact edit panel by setting their private
 * text fields through LaresTestSupport.field. It also runs the whole new-contact wizard with a
 * queued answer. That answer fills the WizardDescriptor properties the steps would store and
 * returns FINISH_OPTION. Each test builds its own Lares. The first step reads the device from the
 * "GlobalData" property, so that property must be put before readSettings.
 */
package org.pelvabex.ksenia.lares;

import javax.swing.JTextField;
import static org.junit.Assert.*;
import org.junit.Test;
import org.openide.WizardDescriptor;
import org.pelvabex.ksenia.lares.palette.LaresDragableSection;
import org.pelvabex.ksenia.lares.windows.wizards.phonebook.ContactTypeChoiceWizardPanel;
import org.pelvabex.ksenia.lares.windows.wizards.phonebook.NewPhonebookEntryVisualPanel1;
import org.pelvabex.ksenia.lares.windows.wizards.phonebook.NewPhonebookEntryWizardAction;
import org.pelvabex.ksenia.lares.windows.wizards.phonebook.NewPhonebookEntryWizardPanel1;
import org.pelvabex.ksenia.section.general.Bit16SubSection;

/** Phonebook contacts: the new-contact wizard's first step and the contact's edit panel. */
public class LaresEditorsBPhonebookTest {

    /** The wizard's first step is not finished by a name alone: it needs a number (or an e-mail). */
    @Test
    public void aNewContactNeedsANumberOrAnEMail() throws Exception {
        Lares lares = LaresTestSupport.newLares(LaresTestSupport.customer("Contacts"), 1, 0, "P");
        NewPhonebookEntryWizardPanel1 step = new NewPhonebookEntryWizardPanel1();
        // A descriptor holding only this step is enough for readSettings and isValid.
        WizardDescriptor wd = new WizardDescriptor(new WizardDescriptor.Panel[]{step});
        wd.putProperty("GlobalData", lares);
        step.readSettings(wd);
        ((JTextField) LaresTestSupport.field(step.getComponent(), "eName")).setText("Erin");
        // With a name and no number or e-mail the step must refuse to finish.
        assertFalse(step.isValid());
        ((JTextField) LaresTestSupport.field(step.getComponent(), "eNumber")).setText("0123456789");
        assertTrue(step.isValid());
    }

    /** A contact in CID mode keeps its four-character code in front of the name when the name is edited. */
    @Test
    public void aCidContactKeepsItsCodeWhenItsNameIsEdited() throws Exception {
        Lares lares = LaresTestSupport.newLares(LaresTestSupport.customer("CidContact"), 1, 0, "P");
        LaresDragableSection contact = (LaresDragableSection) lares.getPhonebook().getSectionAtIndex(0);
        ((Bit16SubSection) contact.getSubSection(Lares.SUB_RUBRICA_OPZIONI)).setBit2(true);
        contact.getSubSection(Lares.SUB_RUBRICA_NOME).setValue("1234Erin");
        // The panel edits the given section directly, so a typed name changes the contact with no
        // save step.
        NewPhonebookEntryVisualPanel1 panel = new NewPhonebookEntryVisualPanel1(contact);
        ((JTextField) LaresTestSupport.field(panel, "eName")).setText("Erik");
        // Only the name part after the code changes; the four-character prefix stays as it was.
        assertEquals("1234Erik", contact.getSubSection(Lares.SUB_RUBRICA_NOME).toString().trim());
    }

    /** The new-contact wizard, finished: the refresh it fires already finds the contact written. */
    @Test
    public void theWizardsRefreshFindsTheNewContact() throws Exception {
        Lares lares = LaresTestSupport.newLares(LaresTestSupport.customer("NewContact"), 1, 0, "P");
        NewPhonebookEntryWizardAction wizard = NewPhonebookEntryWizardAction.getDefault(lares, 0);
        String[] refreshed = new String[1];
        // The listener copies contact 0's name when GlobalRefresh fires, so the value proves the
        // contact was written before the event.
        java.beans.PropertyChangeListener window = evt -> {
            if ("GlobalRefresh".equals(evt.getPropertyName())) {
                refreshed[0] = lares.getPhonebook().getSectionAtIndex(0).getSubSection(Lares.SUB_RUBRICA_NOME).toString().trim();
            }
        };
        LaresTestSupport.answers.add((LaresTestSupport.Answer) d -> {
            WizardDescriptor wd = (WizardDescriptor) d; // what the wizard's steps store
            wd.putProperty(ContactTypeChoiceWizardPanel.PROP_ENTRY_TYPE, true);
            // Index 0 matches the contact the listener reads.
            wd.putProperty(NewPhonebookEntryWizardPanel1.PROP_RUBRICA_INDEX, 0);
            wd.putProperty(NewPhonebookEntryWizardPanel1.PROP_RUBRICA_NOME, "Erin");
            wd.putProperty(NewPhonebookEntryWizardPanel1.PROP_RUBRICA_NUMERO, "0123456789");
            wd.putProperty(NewPhonebookEntryWizardPanel1.PROP_RUBRICA_EMAIL, "");
            // All six flag properties are given as false, so each one the steps would store is
            // present.
            for (String flag : new String[]{NewPhonebookEntryWizardPanel1.PROP_RUBRICA_SMS, NewPhonebookEntryWizardPanel1.PROP_RUBRICA_VOCAL,
                NewPhonebookEntryWizardPanel1.PROP_RUBRICA_CID, NewPhonebookEntryWizardPanel1.PROP_RUBRICA_SIA,
                NewPhonebookEntryWizardPanel1.PROP_RUBRICA_PRIORITY, NewPhonebookEntryWizardPanel1.PROP_RUBRICA_CALLER_ID}) {
                wd.putProperty(flag, false);
            }
            return WizardDescriptor.FINISH_OPTION;
        });
        // The listener is added before the action runs and removed in finally, along with the
        // queued answer.
        wizard.addPropertyChangeListener(window);
        try {
            wizard.performAction();
        } finally {
            wizard.removePropertyChangeListener(window);
            LaresTestSupport.answers.clear();
        }
        assertEquals("Erin", refreshed[0]);
    }
}

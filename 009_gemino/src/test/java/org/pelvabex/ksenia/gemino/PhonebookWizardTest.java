package org.pelvabex.ksenia.gemino;

import static org.junit.Assert.*;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.text.JTextComponent;

import org.junit.Test;
import org.openide.WizardDescriptor;
import org.pelvabex.ksenia.gemino.windows.wizards.NewPhonebookEntryVisualPanel1;
import org.pelvabex.ksenia.gemino.windows.wizards.NewPhonebookEntryWizardPanel1;
import org.pelvabex.ksenia.section.general.Bit16SubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.WordArraySubSection;

/**
 * The new-phonebook-entry wizard offers the free slots and, on OK, writes the entry at the
 * chosen position with its options and the output it switches on identification (output event
 * of the entry: position + 15).
 */
public class PhonebookWizardTest {

    @Test
    public void wizardWritesTheEntryAndItsOutputEvent() throws Exception {
        GSMSections gemino = new GSMSections("1.00", null);
        // The steps run on the event thread, as in the program, where the wizard descriptor reads its
        // panel's settings too.
        javax.swing.SwingUtilities.invokeAndWait(() -> {
            try {
                fillAndFinish(gemino);
            } catch (Exception ex) {
                throw new IllegalStateException(ex);
            }
        });

        // Position 3 is stored at section index 2: positions start from 1.
        GeneralSection entry = gemino.getRubrica().getSectionAtIndex(2);
        assertEquals("Anna", entry.getSubSection(GSMSections.SUB_RUBRICA_NAME).getValue().toString().trim());
        assertEquals("3471112222", entry.getSubSection(GSMSections.SUB_RUBRICA_NUMERO).getValue().toString().trim());
        assertTrue(((Bit16SubSection) entry.getSubSection(GSMSections.SUB_RUBRICA_OPZIONI)).getBit0());
        // The output event of the entry at index 2 is section 2 + 15 = 17.
        WordArraySubSection on = (WordArraySubSection) gemino.getOutputEvents().getSectionAtIndex(2 + 15).getSubSection(GSMSections.SUB_OUT_EVENTS_ON);
        // Output choice index 2 is stored as 2 in byte 0 of ON.
        assertEquals(2, on.getByte0());
    }

    private static void fillAndFinish(GSMSections gemino) throws Exception {
        NewPhonebookEntryWizardPanel1 panel = new NewPhonebookEntryWizardPanel1();
        WizardDescriptor wd = new WizardDescriptor(new WizardDescriptor.Panel[]{panel});
        // readSettings takes the device from this property.
        wd.putProperty("GlobalData", gemino);
        panel.readSettings(wd);

        NewPhonebookEntryVisualPanel1 form = panel.getComponent();
        JComboBox<?> positions = (JComboBox<?>) GeminoLanguagesTest.field(form, "cbIndex");
        // A new device offers 98 free positions.
        assertEquals(98, positions.getItemCount());
        ((JTextComponent) GeminoLanguagesTest.field(form, "tfName")).setText("Anna");
        ((JTextComponent) GeminoLanguagesTest.field(form, "tfNumber")).setText("3471112222");
        ((AbstractButton) GeminoLanguagesTest.field(form, "cbSMS")).setSelected(true);
        ((JComboBox<?>) GeminoLanguagesTest.field(form, "cbOutput")).setSelectedIndex(2);
        // The value is OK, as when the user presses Finish.
        wd.setValue(WizardDescriptor.OK_OPTION);
        // the wizard descriptor reads its panel's settings again on the way (which offers the first
        // free position again): the position is chosen last, as a user's last click
        positions.setSelectedItem(3);
        panel.storeSettings(wd);
    }
}

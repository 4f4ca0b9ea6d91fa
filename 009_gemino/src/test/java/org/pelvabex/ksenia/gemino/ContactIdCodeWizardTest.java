/*
 * Drives the Contact ID code wizard step on the event thread through repeated read and store
 * cycles on one descriptor and checks the stored voice-message index, both with no choice and
 * after a message is selected.
 */
package org.pelvabex.ksenia.gemino;

import static org.junit.Assert.*;

import javax.swing.JComboBox;

import org.junit.Test;
import org.openide.WizardDescriptor;
import org.pelvabex.ksenia.gemino.sections.VocalMessageSection;
import org.pelvabex.ksenia.gemino.windows.wizards.contactid.NewCodeVisualPanel1;
import org.pelvabex.ksenia.gemino.windows.wizards.contactid.NewCodeWizardPanel1;

/**
 * New Contact ID code wizard: the voice message chosen on the step is kept when the wizard stores
 * the step and reads it again, and no choice stores 0.
 */
public class ContactIdCodeWizardTest {

    @Test
    public void theChosenVoiceMessageIsKeptWhenTheStepIsReadAgain() throws Exception {
        // The first vocal message gets a description and an end value before the step is created.
        GSMSections gemino = new GSMSections("1.00", null);
        VocalMessageSection message = (VocalMessageSection) gemino.getVocalFAT().getSectionAtIndex(0);
        message.getSubSection(GSMSections.SUB_VOCAL_FAT_DESCRIPTION).setValue("Alarm");
        message.getSubSection(GSMSections.SUB_VOCAL_FAT_END).setValue(4096);
        // Swing components are built and used on the event thread; a failed assertion inside comes
        // back wrapped in InvocationTargetException, so the test still fails.
        javax.swing.SwingUtilities.invokeAndWait(() -> {
            NewCodeWizardPanel1 panel = new NewCodeWizardPanel1(gemino);
            WizardDescriptor wd = new WizardDescriptor(new WizardDescriptor.Panel[]{panel});
            // as NewCodeWizardAction fills it for a new code
            wd.putProperty(NewCodeVisualPanel1.PROP_CODE, "");
            wd.putProperty(NewCodeVisualPanel1.PROP_DESCRIPTION, "");
            wd.putProperty(NewCodeVisualPanel1.PROP_SIA_CODE, "");
            // The descriptor starts with index 0, which means no voice message.
            wd.putProperty(NewCodeVisualPanel1.PROP_VOICE_INDEX, 0);
            panel.readSettings(wd);
            panel.storeSettings(wd);
            // A read followed by a store with nothing chosen keeps 0.
            assertEquals(0, wd.getProperty(NewCodeVisualPanel1.PROP_VOICE_INDEX));

            panel.readSettings(wd);
            ((JComboBox<?>) GeminoLanguagesTest.field(panel.getComponent(), "cbVoiceIndex")).setSelectedItem(message);
            panel.storeSettings(wd);
            // A second read and store checks that the choice survives being read back from the
            // descriptor.
            panel.readSettings(wd);
            panel.storeSettings(wd);
            assertEquals(1, wd.getProperty(NewCodeVisualPanel1.PROP_VOICE_INDEX));
        });
    }
}

/*
 * Tests three template features of a panel: saving its sections to a template file and building a
 * new panel from that file, switching the template level through the programming wizard, and the
 * hex text used for template data. The first two tests answer the dialogs the panel opens by
 * adding an Answer to LaresTestSupport.answers before the call under test. Each Answer sets the
 * dialog's input and returns OK.
 */
package org.pelvabex.ksenia.lares;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.ByteArrayOutputStream;
import java.io.File;

import javax.swing.JRadioButton;

import static org.junit.Assert.*;
import org.junit.Test;
import org.openide.NotifyDescriptor;
import org.openide.util.NbBundle;
import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.lares.dialogs.TemplatePanel;
import org.pelvabex.ksenia.xml.HexStringOutputStream;

public class LaresTemplateTest {

    /** A panel saved as an XML template gives its sections to a new panel made from it. */
    @Test
    public void panelSavedAsTemplateSeedsANewPanel() throws Exception {
        Customers c = LaresTestSupport.customer("Templates");
        Lares source = LaresTestSupport.newLares(c, 0, 0, "Model");
        source.getZones().getSectionAtIndex(0).getSubSection(Lares.SUB_ZONES_DESCRIZIONE).setValue("Front door");
        // Added before CreateDeviceTemplate runs; it types "Shop" into the input line, and the
        // file checked below is named from that text.
        LaresTestSupport.answers.add(new LaresTestSupport.Answer() {
            public Object answer(NotifyDescriptor d) {
                ((NotifyDescriptor.InputLine) d).setInputText("Shop");
                return NotifyDescriptor.OK_OPTION;
            }
        });
        source.CreateDeviceTemplate(); // Device > Save device to template
        assertTrue(new File(TemplateManager.TEMPLATE_PATH, "Shop.ktm").isFile());

        // The last argument names the "Shop" template, so the description read back can only have
        // come from the saved file.
        Lares made = LaresTestSupport.newLares(c, 2, 1, "From template", "Shop");
        assertEquals("Front door", made.getZones().getSectionAtIndex(0).getSubSection(Lares.SUB_ZONES_DESCRIZIONE).getValue().toString().trim());
        assertTrue(made.isSimpleTemplate());
        assertTrue(made.isDataLoaded());
    }

    /** The programming wizard switches classic to simple; the navigator follows. */
    @Test
    public void programmingWizardSwitchesTheTemplateLevel() throws Exception {
        Customers c = LaresTestSupport.customer("Level");
        final Lares lares = LaresTestSupport.newLares(c, 1, 0, "Level");
        // A one-element array lets the anonymous listener count events; exactly one GlobalRefresh
        // is expected from the wizard.
        final int[] refreshes = {0};
        lares.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent e) {
                if ("GlobalRefresh".equals(e.getPropertyName())) {
                    refreshes[0]++;
                }
            }
        });
        LaresTestSupport.answers.add(new LaresTestSupport.Answer() {
            public Object answer(NotifyDescriptor d) {
                // Selects the dialog's private rbSimple button by reflection, as a user choosing
                // the simple level would. answer declares no checked exception, so a reflection
                // failure is rethrown as AssertionError.
                try {
                    ((JRadioButton) LaresTestSupport.field((TemplatePanel) d.getMessage(), "rbSimple")).setSelected(true);
                } catch (Exception ex) {
                    throw new AssertionError(ex);
                }
                return NotifyDescriptor.OK_OPTION;
            }
        });
        lares.activateProgrammingWizard(); // Device > Programming wizard
        assertTrue(lares.isSimpleTemplate());
        assertEquals(1, refreshes[0]);
        // Both labels come from LaresNavigatorChildren's bundle, so the check follows the
        // localized text: Labels is listed after the switch and ZONE is not.
        assertTrue(LaresLifecycleTest.navigator(lares, c).contains(NbBundle.getMessage(LaresNavigatorChildren.class, "Labels")));
        assertFalse(LaresLifecycleTest.navigator(lares, c).contains(NbBundle.getMessage(LaresNavigatorChildren.class, "ZONE")));
    }

    /** Template data is hex text read back two digits per byte, so every byte gives two digits. */
    @Test
    public void hexTemplateDataHasTwoDigitsPerByte() throws Exception {
        // Uses all three write overloads. 0x0a, 0x1f, 0xff, 5 and 0xfe must give 0a, 1f, ff, 05
        // and fe, so small values keep a leading zero and the negative byte from (byte) 0xfe is
        // not sign-extended.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (HexStringOutputStream hex = new HexStringOutputStream(out)) {
            hex.write(new byte[]{0x0a, 0x1f, (byte) 0xff}, 0, 3);
            hex.write(5);
            hex.write((byte) 0xfe);
        }
        assertEquals("0a1fff05fe", out.toString());
    }
}

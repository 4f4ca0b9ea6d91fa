package org.pelvabex.ksenia.gemino;

import static org.junit.Assert.*;

import java.awt.EventQueue;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Locale;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JList;

import org.junit.Test;
import org.openide.util.NbPreferences;
import org.openide.util.actions.SystemAction;
import org.pelvabex.ksenia.customers.SaveAction;
import org.pelvabex.ksenia.customers.widgets.CustomScene;
import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.database.installer.Installer;
import org.pelvabex.ksenia.devices.DevicesDataModel;
import org.pelvabex.ksenia.gemino.windows.Lingue;

/**
 * Languages window: a display language added enables Save and is there after the device's data is
 * saved and the device is opened again (CustomerData saves and loads it with the voice store).
 */
public class GeminoLanguagesTest {

    @Test
    public void anAddedLanguageIsKept() throws Exception {
        Customers c = GeminoDeviceTest.customer("Neri", "C04");
        NbPreferences.forModule(Installer.class).put(Installer.PROP_DATABASE_PATH, System.getProperty("derby.system.home"));
        DevicesDataModel.getDefault().insertDevice(GeminoDeviceTest.device(c, "Garage", "Gemino"));

        GSMSections gemino = (GSMSections) DevicesDataModel.getDefault().getDevices().get(0);
        EventQueue.invokeAndWait(() -> gemino.assignScene(new CustomScene(c, gemino, null)));
        SystemAction.get(SaveAction.class).setEnabled(false);
        EventQueue.invokeAndWait(() -> {
            Lingue window = new Lingue(c, gemino);
            ((JList) field(window, "listLeft")).setSelectedIndex(1); // Italian (Italy)
            ((JButton) field(window, "btnAdd")).doClick();
        });
        assertTrue(SystemAction.get(SaveAction.class).isEnabled());
        gemino.saveCustomDataToUserDir();

        GSMSections loaded = (GSMSections) DevicesDataModel.getDefault().getDevices().get(0);
        loaded.loadCustomDataFromUserDir();
        assertEquals(Arrays.asList(new Locale("it", "IT")), loaded.getLanguages());
    }

    /** Removing a language before the active one keeps that language active, and removing it gives Default. */
    @Test
    public void removingALanguageKeepsTheActiveOne() throws Exception {
        Customers c = GeminoDeviceTest.customer("Bruni", "C07");
        NbPreferences.forModule(Installer.class).put(Installer.PROP_DATABASE_PATH, System.getProperty("derby.system.home"));
        DevicesDataModel.getDefault().insertDevice(GeminoDeviceTest.device(c, "Shop", "Gemino"));
        GSMSections gemino = (GSMSections) DevicesDataModel.getDefault().getDevices().get(0);
        int[] seen = new int[4];
        EventQueue.invokeAndWait(() -> {
            gemino.assignScene(new CustomScene(c, gemino, null));
            Lingue window = new Lingue(c, gemino);
            JList left = (JList) field(window, "listLeft");
            JList right = (JList) field(window, "listRight");
            JComboBox active = (JComboBox) field(window, "cbActiveLanguage");
            left.setSelectedIndex(0); // English
            ((JButton) field(window, "btnAdd")).doClick();
            left.setSelectedIndex(1); // Italian (Italy)
            ((JButton) field(window, "btnAdd")).doClick();
            active.setSelectedIndex(2); // Italian (Italy) active
            right.setSelectedIndex(0);
            ((JButton) field(window, "btnRemove")).doClick();
            seen[0] = active.getSelectedIndex();
            seen[1] = (Integer) gemino.getI18NOptions().getSectionAtIndex(0).getSubSection(GSMSections.SUB_I18N_LANGUAGE).getValue();
            right.setSelectedIndex(0);
            ((JButton) field(window, "btnRemove")).doClick();
            seen[2] = active.getSelectedIndex();
            seen[3] = (Integer) gemino.getI18NOptions().getSectionAtIndex(0).getSubSection(GSMSections.SUB_I18N_LANGUAGE).getValue();
        });
        assertArrayEquals(new int[]{1, 0, 0, 0xFF}, seen);
    }

    static Object field(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }
}

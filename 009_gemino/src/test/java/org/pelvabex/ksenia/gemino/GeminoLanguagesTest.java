package org.pelvabex.ksenia.gemino;

import static org.junit.Assert.*;

import java.awt.EventQueue;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.Locale;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JList;

import org.junit.Test;
import org.openide.nodes.Node;
import org.openide.util.NbPreferences;
import org.openide.util.actions.SystemAction;
import org.pelvabex.ksenia.common.interfaces.MultiCommunicationAble;
import org.pelvabex.ksenia.communication.ConnectedSerialDevices;
import org.pelvabex.ksenia.communication.ProtocolHelper;
import org.pelvabex.ksenia.communication.SerialPortWrapper;
import org.pelvabex.ksenia.customers.SaveAction;
import org.pelvabex.ksenia.customers.widgets.CustomScene;
import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.database.installer.Installer;
import org.pelvabex.ksenia.devices.DevicesDataModel;
import org.pelvabex.ksenia.gemino.windows.Lingue;
import org.pelvabex.ksenia.section.general.GeneralSection;
import stubs.panel.PanelStandIn;

/**
 * Languages window: a display language added enables Save and is there after the device's data is
 * saved and the device is opened again (CustomerData saves and loads it with the voice store).
 */
public class GeminoLanguagesTest {

    @Test
    public void anAddedLanguageIsKept() throws Exception {
        Customers c = GeminoDeviceTest.customer("Neri", "C04");
        GSMSections gemino = gemino(c, "Garage");
        // The scene is assigned on the event thread before the window is built. Save is disabled
        // first, so the assertion below shows that adding the language enabled it.
        EventQueue.invokeAndWait(() -> gemino.assignScene(new CustomScene(c, gemino, null)));
        SystemAction.get(SaveAction.class).setEnabled(false);
        EventQueue.invokeAndWait(() -> {
            Lingue window = new Lingue(c, gemino);
            ((JList) field(window, "listLeft")).setSelectedIndex(1); // Italian (Italy)
            ((JButton) field(window, "btnAdd")).doClick();
        });
        assertTrue(SystemAction.get(SaveAction.class).isEnabled());
        gemino.saveCustomDataToUserDir();

        // Fetched again through the data model, and its custom data is loaded from the user
        // directory; it must give exactly the one locale that was added.
        GSMSections loaded = (GSMSections) DevicesDataModel.getDefault().getDevices().get(0);
        loaded.loadCustomDataFromUserDir();
        assertEquals(Arrays.asList(new Locale("it", "IT")), loaded.getLanguages());
    }

    /** Removing a language before the active one keeps that language active, and removing it gives Default. */
    @Test
    public void removingALanguageKeepsTheActiveOne() throws Exception {
        Customers c = GeminoDeviceTest.customer("Bruni", "C07");
        GSMSections gemino = gemino(c, "Shop");
        // Filled inside the event-thread block and checked after invokeAndWait returns. Slots 0
        // and 2 hold the combo index and slots 1 and 3 the stored language option, read after each
        // removal.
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
            // Index 2 is Italian because index 0 of the combo is Default, followed by the two
            // added languages in order.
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
        // After English is removed, Italian moves from combo index 2 to 1 and the stored option
        // becomes 0. After Italian is removed too, the combo shows Default at 0 and the option
        // holds 0xFF.
        assertArrayEquals(new int[]{1, 0, 0, 0xFF}, seen);
    }

    /** Three languages written to the device, one removed and written again: a read brings back two. */
    @Test
    public void aRemovedLanguageIsNotReadBack() throws Exception {
        Customers c = GeminoDeviceTest.customer("Greco", "000043");
        GSMSections gemino = gemino(c, "Cellar");
        // A local port of 0 lets the system choose a free UDP port.
        NbPreferences.forModule(ProtocolHelper.class).putInt(ProtocolHelper.PROP_UDP_LOCAL_PORT, 0);
        PanelStandIn panel = new PanelStandIn();
        panel.setIdentity("Ksenia gemino GSM", 1, 0, 0, "000043", "Cellar");
        GeneralSection opts = gemino.getI18NOptions().getSectionAtIndex(0);
        panel.put(opts.getSectionType(), opts.getSectionNumber(), 0xFF, new byte[opts.getSectionDataLength()]);
        for (int slot = 0x19; slot <= 0x1D; slot++) {
            panel.put(slot, 127, 0xFF, new byte[128]); // the last block of each language slot, blank
        }
        SerialPortWrapper spw = new SerialPortWrapper(InetAddress.getLoopbackAddress(), panel.startUdp(0));
        try {
            assertTrue(spw.findLinkedDevice());
            ConnectedSerialDevices.getIPMap().put(spw.getLocalIP().toString(), spw);
            Lingue[] window = new Lingue[1];
            EventQueue.invokeAndWait(() -> {
                gemino.assignScene(new CustomScene(c, gemino, null));
                window[0] = new Lingue(c, gemino);
                for (int i = 0; i < 3; i++) {
                    ((JList) field(window[0], "listLeft")).setSelectedIndex(i);
                    ((JButton) field(window[0], "btnAdd")).doClick();
                }
            });
            // The MultiCommunicationAble is taken from the Node in the window's lookup, not from
            // the device object.
            MultiCommunicationAble io = window[0].getLookup().lookup(Node.class).getLookup().lookup(MultiCommunicationAble.class);
            ProtocolHelper helper = spw.getProtocolHelper();
            // Round 0 writes all three languages; round 1 first removes the third entry and then
            // writes again. After each write, the helper is polled every 100 ms, up to 600 times
            // (60 s), until it is no longer busy, so the next step does not overlap a transfer
            // still running.
            for (int round = 0; round < 2; round++) {
                if (round == 1) {
                    EventQueue.invokeAndWait(() -> {
                        ((JList) field(window[0], "listRight")).setSelectedIndex(2);
                        ((JButton) field(window[0], "btnRemove")).doClick();
                    });
                }
                io.WriteAllToDevice(false);
                for (int i = 0; i < 600 && helper.isBusy(); i++) {
                    Thread.sleep(100);
                }
            }
            io.ReadAllFromDevice();
            // Two languages after the read show that the second write left the removed language
            // unreadable.
            assertEquals(2, gemino.getLanguages().size());
        } finally {
            ConnectedSerialDevices.getIPMap().clear();
            panel.stop();
        }
    }

    /** A Gemino of the given name for customer c, stored in the database and loaded back from it. */
    private static GSMSections gemino(Customers c, String name) throws Exception {
        // Points Installer's stored database path at the current derby.system.home before the
        // device is inserted.
        NbPreferences.forModule(Installer.class).put(Installer.PROP_DATABASE_PATH, System.getProperty("derby.system.home"));
        DevicesDataModel.getDefault().insertDevice(GeminoDeviceTest.device(c, name, "Gemino"));
        return (GSMSections) DevicesDataModel.getDefault().getDevices().get(0);
    }

    /**
     * Reads a field declared on the object's own class, not on a superclass, by reflection. Any
     * reflective failure becomes an IllegalStateException, so the method can be called inside the
     * lambdas passed to invokeAndWait.
     */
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

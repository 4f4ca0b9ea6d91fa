/*
 * Drives the labels editor, the languages window (Lingue) and an output's events panel on the
 * Swing event thread, each against a fresh Lares from LaresTestSupport, then checks the section
 * data they change. Before each edit, Save is switched off, so a later enabled Save can only come
 * from that edit. The first language test saves and reloads through
 * LaresEditorsTest.saveAndReload. The second writes to and reads from a PanelStandIn reached
 * through LaresCommunicationTest.connect. The queued dialog answers, the connection map and the
 * panel are cleared or stopped in finally, so the next test starts without them.
 */
package org.pelvabex.ksenia.lares;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.util.Arrays;
import java.util.Locale;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTextField;
import static org.junit.Assert.*;
import org.junit.Test;
import org.openide.nodes.Node;
import org.openide.util.NbBundle;
import org.openide.util.actions.SystemAction;
import org.pelvabex.ksenia.common.interfaces.MultiCommunicationAble;
import org.pelvabex.ksenia.communication.ConnectedSerialDevices;
import org.pelvabex.ksenia.communication.ProtocolHelper;
import org.pelvabex.ksenia.customers.SaveAction;
import org.pelvabex.ksenia.customers.widgets.CustomScene;
import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.lares.windows.Lingue;
import org.pelvabex.ksenia.lares.palette.LaresDragableSection;
import org.pelvabex.ksenia.lares.windows.labels.editor.LabelsEditor;
import org.pelvabex.ksenia.lares.windows.labels.editor.OutputEventsPanel;
import org.pelvabex.ksenia.section.general.ByteArraySubSection;
import stubs.panel.PanelStandIn;

/**
 * Labels editor (simple template) and languages: a label typed in its row goes into the
 * partition and enables Save; a keypad language added enables Save and is there after the panel
 * is saved and opened again; made active, it is kept in the language options.
 */
public class LaresEditorsBLabelsTest {

    /** The first component of the class under c (depth first), with the given text if one is given. */
    private static <T extends Component> T find(Container c, Class<T> type, String text) {
        // Children are visited in order, and each child container is searched before its later
        // siblings, so the first match in depth-first preorder is returned. Text is compared only
        // through AbstractButton.getText, so callers pass null for text fields, lists and combo
        // boxes.
        for (Component child : c.getComponents()) {
            if (type.isInstance(child) && (text == null || text.equals(((javax.swing.AbstractButton) child).getText()))) {
                return type.cast(child);
            }
            if (child instanceof Container) {
                T found = find((Container) child, type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when nothing matches; callers dereference the result directly, so a missing
        // component fails as a NullPointerException.
        return null;
    }

    /**
     * Wraps the checked exception of LaresTestSupport.field so this can be called inside the
     * Runnable given to invokeAndWait, which cannot throw checked exceptions.
     */
    private static Object get(Object owner, String name) {
        try {
            return LaresTestSupport.field(owner, name);
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }

    @Test
    public void aLabelAndAKeypadLanguageAreKept() throws Exception {
        Customers c = LaresTestSupport.customer("Labels");
        Lares lares = LaresTestSupport.newLares(c, 0, 1, "Flat");
        // The scene is assigned on the event thread before any editor window is built for this
        // Lares.
        EventQueue.invokeAndWait(() -> lares.assignScene(new CustomScene(c, lares, null)));
        lares.getPartitions().getSectionAtIndex(0).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).setValue("Partition"); // a row shows
        // Save starts disabled so that the assertion after the edit proves the typed label enabled
        // it.
        SystemAction.get(SaveAction.class).setEnabled(false);
        EventQueue.invokeAndWait(() -> {
            LabelsEditor labels = new LabelsEditor(lares);
            find(labels, JTextField.class, null).setText("Ground floor"); // the first row: partition 1
        });
        // The stored description is compared trimmed, so any padding in its text form does not
        // matter.
        assertEquals("Ground floor", lares.getPartitions().getSectionAtIndex(0).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString().trim());
        assertTrue(SystemAction.get(SaveAction.class).isEnabled());

        SystemAction.get(SaveAction.class).setEnabled(false);
        // A one-element array lets the lambda running on the event thread hand the window back to
        // the test thread.
        Lingue[] window = new Lingue[1];
        EventQueue.invokeAndWait(() -> {
            window[0] = new Lingue(c, lares);
            // The first entry of the window's first list is chosen, and Add is found by its bundle
            // text, so the lookup follows the localized label.
            find(window[0], JList.class, null).setSelectedIndex(0);
            find(window[0], JButton.class, NbBundle.getMessage(Lingue.class, "Lingue.btnAdd.text")).doClick();
        });
        assertTrue(SystemAction.get(SaveAction.class).isEnabled());
        EventQueue.invokeAndWait(() -> find(window[0], JComboBox.class, null).setSelectedIndex(1));
        assertEquals(0, lares.getLanguageOptions().getSectionAtIndex(0).getSubSection(Lares.SUB_I18N_LANGUAGE).getValue());

        // The reload gives a new Lares read back from the database, so what follows checks only
        // what was stored.
        Lares again = LaresEditorsTest.saveAndReload(c, lares);
        again.loadCustomDataFromUserDir(); // as CustomerData does when the customer is opened
        assertEquals(Arrays.asList(Locale.ENGLISH), again.getLanguages());
    }

    /** Three keypad languages written to the panel, one removed and written again: a read brings back two. */
    @Test
    public void aRemovedLanguageIsNotReadBack() throws Exception {
        Customers c = LaresTestSupport.customer("Languages");
        Lares lares = LaresTestSupport.newLares(c, 2, 0, "Shop");
        EventQueue.invokeAndWait(() -> lares.assignScene(new CustomScene(c, lares, null)));
        // The protocol helper is later taken from the first entry of the IP map, so this relies on
        // connect leaving exactly one device there.
        PanelStandIn panel = LaresCommunicationTest.connect();
        try {
            for (int slot = 25; slot < 30; slot++) {
                panel.put(slot, 191, 0xFF, new byte[128]); // the last block of each language slot, blank
            }
            Lingue[] window = new Lingue[1];
            EventQueue.invokeAndWait(() -> {
                window[0] = new Lingue(c, lares);
                // Each pass selects index 0, 1, then 2 in the first list and clicks Add, so three
                // languages are added in one event-thread task.
                for (int i = 0; i < 3; i++) {
                    find(window[0], JList.class, null).setSelectedIndex(i);
                    find(window[0], JButton.class, NbBundle.getMessage(Lingue.class, "Lingue.btnAdd.text")).doClick();
                }
            });
            // The communication interface is reached through the window's own lookup: its Node
            // first, then that node's lookup.
            MultiCommunicationAble io = window[0].getLookup().lookup(Node.class).getLookup().lookup(MultiCommunicationAble.class);
            ProtocolHelper helper = ConnectedSerialDevices.getIPMap().values().iterator().next().getProtocolHelper();
            // Round 0 writes the three languages. Round 1 first removes the entry at index 2 of
            // the private right-hand list, then writes again.
            for (int round = 0; round < 2; round++) {
                if (round == 1) {
                    EventQueue.invokeAndWait(() -> {
                        ((JList<?>) get(window[0], "listRight")).setSelectedIndex(2);
                        find(window[0], JButton.class, NbBundle.getMessage(Lingue.class, "Lingue.btnRemove.text")).doClick();
                    });
                }
                io.WriteAllToDevice(false);
                // The write is awaited by polling the helper's busy flag up to 600 times at 100
                // ms, so about 60 seconds. On timeout the loop just ends, and the read that
                // follows shows the result.
                for (int i = 0; i < 600 && helper.isBusy(); i++) {
                    Thread.sleep(100);
                }
            }
            io.ReadAllFromDevice();
            // Three added minus the one removed before the second write gives the two expected.
            assertEquals(2, lares.getLanguages().size());
        } finally {
            // Cleared even when an assertion fails, so no answer, device entry or running panel
            // leaks into later tests.
            LaresTestSupport.answers.clear();
            ConnectedSerialDevices.getIPMap().clear();
            panel.stop();
        }
    }

    /** An event dropped on an output's list when its four set slots are taken: the output goes into a reset slot, the set slots keep their states. */
    @Test
    public void anEventDroppedIntoAResetSlotKeepsItsSetStates() throws Exception {
        Lares lares = LaresTestSupport.newLares(LaresTestSupport.customer("OutEvents"), 1, 0, "Flat");
        LaresDragableSection event = (LaresDragableSection) lares.getEvents().getSectionAtIndex(0);
        ByteArraySubSection set = (ByteArraySubSection) event.getSubSection(Lares.SUB_EVENTS_SET_OUTPUT);
        ByteArraySubSection reset = (ByteArraySubSection) event.getSubSection(Lares.SUB_EVENTS_RESET_OUTPUT);
        ByteArraySubSection timer = (ByteArraySubSection) event.getSubSection(Lares.SUB_EVENTS_TIMER);
        // All four set slots get values 1 to 4, so none is free, and all four reset slots get 255.
        // The drop is therefore expected to land in reset slot 0.
        for (int i = 0; i < 4; i++) {
            set.setByte(i, i + 1); // outputs 2..5
            reset.setByte(i, 255);
        }
        // The timer bytes are set before the drop. Afterwards byte 2 must be unchanged, and only
        // the two low bits of byte 3 are checked.
        timer.setByte2(0xE4);
        timer.setByte3(0);
        EventQueue.invokeAndWait(() -> {
            // The panel is built for output section 0, so after the drop reset slot 0 is expected
            // to hold 0, that output's index.
            JList<?> off = (JList<?>) get(new OutputEventsPanel(lares, lares.getOutputs().getSectionAtIndex(0)), "listInactive");
            // The section itself is passed as the Transferable, and importData must return true
            // for the drop to count.
            assertTrue(off.getTransferHandler().importData(new javax.swing.TransferHandler.TransferSupport(off, event)));
        });
        assertEquals(0, reset.getByteAt(0));
        assertEquals(0xE4, timer.getByte2());
        assertEquals(2, timer.getByte3() & 3);
    }
}

/*
 * Checks that the palette in a Lares panel's peripheral window offers the Lares and bus-peripheral
 * categories, and that dropping items from it adds devices. The test builds a customer, a panel,
 * its scene and the window, then collects each palette item that carries a PeripheralSection,
 * keyed by its peripheral ID. It drops three of those items through the window's transfer handler,
 * with each confirmation dialog answered from the queue in LaresTestSupport. It then counts the
 * resulting sections in the peripheral map and in the WLS table. The open-window map and the
 * answer queue are static, so the test empties both at the end.
 */
package org.pelvabex.ksenia.lares;

import java.awt.EventQueue;
import java.awt.datatransfer.Transferable;
import java.util.ArrayList;
import java.util.List;
import javax.swing.TransferHandler;
import static org.junit.Assert.*;
import org.junit.Test;
import org.netbeans.spi.palette.PaletteController;
import org.openide.NotifyDescriptor;
import org.openide.nodes.Node;
import org.pelvabex.ksenia.customers.widgets.CustomScene;
import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.lares.actions.PerifericheLaresOpenAction;
import org.pelvabex.ksenia.lares.windows.wls.PerifericheLares1_6;
import org.pelvabex.ksenia.peripherals.GlobalPeripheralParams;
import org.pelvabex.ksenia.peripherals.PeripheralSection;
import org.pelvabex.ksenia.section.general.GeneralSection;

/** The peripheral window shows the global palette; bus peripherals dropped from it are added to the panel. */
public class LaresPaletteTest {

    @Test
    public void paletteOffersLaresElementsAndPeripheralsAndADropAddsOne() throws Exception {
        // The customer is stored and becomes the devices model's active customer.
        Customers c = LaresTestSupport.customer("Palette");
        Lares lares = LaresTestSupport.newLares(c, 1, 0, "Shop");
        // The scene is assigned on the event thread before the window is built.
        EventQueue.invokeAndWait(() -> lares.assignScene(new CustomScene(c, lares, null)));
        // A one-element array lets the lambda on the event thread hand the window back to the
        // test.
        PerifericheLares1_6[] window = new PerifericheLares1_6[1];
        EventQueue.invokeAndWait(() -> window[0] = new PerifericheLares1_6(c, lares));
        PerifericheLaresOpenAction._alreadyOpen.put(lares.getData().getIdDevices(), window[0]);

        PaletteController pc = window[0].getLookup().lookup(PaletteController.class);
        assertNotNull(pc);
        List<String> categories = new ArrayList<String>();
        java.util.Map<Integer, Transferable> items = new java.util.HashMap<Integer, Transferable>();
        // The palette root's lookup holds the node whose children are the categories, and each
        // category's children are the items.
        for (Node category : pc.getRoot().lookup(Node.class).getChildren().getNodes(true)) {
            categories.add(category.getDisplayName());
            for (Node item : category.getChildren().getNodes(true)) {
                PeripheralSection t = item.getLookup().lookup(PeripheralSection.class); // what the item's drag carries
                if (t != null) {
                    items.put(t.getPeripheralID(), t);
                }
            }
        }
        // Passing the category list as the message shows what was found if a name is missing.
        assertTrue(categories.toString(), categories.contains("Lares") && categories.contains("Bus peripherals"));
        // an Ergo keypad (its device and macro panel), a Volo reader and an Opera wireless keypad, each confirmed in its dialog
        for (int id : new int[]{2, 8, 0x84}) {
            // The drop opens a confirmation dialog, and the queued OK accepts it. With an empty
            // queue the displayer answers CLOSED_OPTION.
            LaresTestSupport.answers.add(NotifyDescriptor.OK_OPTION);
            Transferable drop = items.get(id);
            // The import runs on the event thread, with a TransferSupport built from the window
            // and the item's transferable.
            EventQueue.invokeAndWait(() -> window[0].getTransferHandler().importData(new TransferHandler.TransferSupport(window[0], drop)));
        }
        int ergos = 0, volos = 0;
        for (GeneralSection g : lares.getPeripheralMap().getSections()) {
            // Masking with 0xFFFFFFFFL treats the serial as unsigned 32 bits, so a value stored
            // sign-extended as -2 still equals 0xFFFFFFFEL.
            long sn = ((Long) g.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).getValue()) & 0xFFFFFFFFL;
            // The type is the low byte of the address, so an address of 0x0102 gives 0x0102 % 256
            // = 2.
            int type = ((Integer) g.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_ADDRESS).getValue()) % 256;
            ergos += sn == 0xFFFFFFFEL && type == 2 ? 1 : 0;
            volos += sn == 0xFFFFFFFEL && type == 8 ? 1 : 0;
        }
        assertEquals(1, ergos);
        assertEquals(1, volos);
        int operas = 0;
        // The wireless keypad lands in the WLS table, not in the peripheral map, and is counted by
        // its full serial.
        for (GeneralSection g : lares.getWlsTable().getSections()) {
            operas += (((Long) g.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).getValue()) & 0xFFFFFFFFL) == 0x84FFFFFEL ? 1 : 0;
        }
        assertEquals(1, operas);
        PerifericheLaresOpenAction._alreadyOpen.clear();
        LaresTestSupport.answers.clear();
    }
}

/*
 * Checks each node of the peripherals palette category. Every node must drag out, under
 * DATA_FLAVOR, the PeripheralSection held in its own lookup, with the expected peripheral ID. Any
 * other flavor must be refused.
 */
package org.pelvabex.ksenia.peripherals;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import org.junit.Test;
import org.openide.nodes.Node;
import static org.junit.Assert.*;

public class PeripheralSectionTest {

    @Test
    public void paletteNodeDragsItsSectionWithThePeripheralId() throws Exception {
        Node[] nodes = new PeripheralsPaletteCategory().getChildren().getNodes(true);
        // Expected IDs by node position, so the category's child order is checked too.
        int[] ids = {3, 2, 5, 1, 4, 7, 10, 8, 6};
        assertEquals(ids.length, nodes.length);
        for (int i = 0; i < ids.length; i++) {
            Transferable t = nodes[i].drag();
            assertTrue(t.isDataFlavorSupported(PeripheralSection.DATA_FLAVOR));
            assertEquals(PeripheralSection.DATA_FLAVOR, t.getTransferDataFlavors()[0]);
            PeripheralSection ps = (PeripheralSection) t.getTransferData(PeripheralSection.DATA_FLAVOR);
            // The section must be the same instance, not merely an equal one, because
            // getTransferData returns the section itself.
            assertSame(nodes[i].getLookup().lookup(PeripheralSection.class), ps);
            assertEquals(ids[i], ps.getPeripheralID());
            assertTrue(nodes[i].getHtmlDisplayName().endsWith(" - Default"));
        }
    }

    @Test(expected = UnsupportedFlavorException.class)
    public void otherFlavorIsRefused() throws Exception {
        // A plain string flavor must throw UnsupportedFlavorException.
        new PeripheralSection(1, "default", 255, 4).getTransferData(DataFlavor.stringFlavor);
    }
}

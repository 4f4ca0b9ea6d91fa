/*
 * Checks that device registrations and palette categories are found where the program looks for
 * them. The ids helper gathers every GenericPeripheralDevice registered under a lookup folder and
 * returns their IDs sorted, so each test compares against a fixed ascending list.
 */
package org.pelvabex.ksenia.peripherals;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.openide.nodes.Node;
import org.openide.util.lookup.Lookups;
import org.pelvabex.ksenia.globalpalette.GlobalPaletteContainer;
import org.pelvabex.ksenia.peripherals.wireless.WirelessCategory;
import org.pelvabex.ksenia.peripherals.wireless.WirelessPeripheralsCategory;
import static org.junit.Assert.*;

public class RegistrationTest {

    private static List<Integer> ids(String path) {
        List<Integer> result = new ArrayList<>();
        for (GenericPeripheralDevice gpd : Lookups.forPath(path).lookupAll(GenericPeripheralDevice.class)) {
            result.add(gpd.getPeripheralID());
        }
        // Sorting with null uses the natural Integer order; without it the assertions would depend
        // on registration order.
        result.sort(null);
        return result;
    }

    @Test
    public void busAndWirelessDevicesAreFoundByTheirFolders() {
        assertEquals(List.of(1, 4, 7, 8, 10), ids("KSBus/Peripherals"));
        assertEquals(List.of(0x09, 0x81, 0x85, 0x87), ids("KSBus/Wireless"));
    }

    @Test
    public void globalPaletteHoldsThePeripheralCategories() {
        List<Class<?>> kinds = new ArrayList<>();
        for (Node n : new GlobalPaletteContainer().getNodes(true)) {
            kinds.add(n.getClass());
        }
        // The palette's top-level nodes must be exactly these three classes, in this order.
        assertEquals(List.of(PeripheralsPaletteCategory.class, WirelessCategory.class, WirelessPeripheralsCategory.class), kinds);
        Node[] wireless = new WirelessPeripheralsCategory().getChildren().getNodes(true);
        // Only positions 1 to 3 are checked; position 0 is not asserted.
        assertEquals("Unum", wireless[1].toString());
        assertEquals("Poli", wireless[2].toString());
        assertEquals("Opera", wireless[3].toString());
    }
}

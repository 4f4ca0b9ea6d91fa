/*
 * Registered as a GlobalPalette category provider at position 200. It is a node displayed with the
 * localized "DESC_System_Peripherals" name, whose children are the peripheral templates built by
 * PeripheralContainer.
 */
package org.pelvabex.ksenia.peripherals;

import org.pelvabex.ksenia.globalpalette.PaletteCategoryNodeProvider;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Node;
import org.openide.util.NbBundle;

@org.openide.util.lookup.ServiceProvider(service = PaletteCategoryNodeProvider.class, path = "GlobalPalette", position = 200)
public class PeripheralsPaletteCategory extends AbstractNode implements PaletteCategoryNodeProvider {

    public PeripheralsPaletteCategory() {
        super(new PeripheralContainer() );
        setDisplayName( NbBundle.getMessage( GenericPeripheralDevice.class, "DESC_System_Peripherals" ) );
    }

    /**
     * Each call builds a new category node with a new PeripheralContainer.
     */
    public Node getCategoryNode()
    {
        return new PeripheralsPaletteCategory();
    }

}

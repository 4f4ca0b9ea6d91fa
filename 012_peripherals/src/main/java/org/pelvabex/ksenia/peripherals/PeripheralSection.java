/*
 * A GeneralSection that is also its own Transferable, offering the single flavor DATA_FLAVOR.
 * getTransferData hands back the section object itself, so a drop receives the very instance that
 * was dragged, together with its peripheral ID.
 */
package org.pelvabex.ksenia.peripherals;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

import org.pelvabex.ksenia.section.general.GeneralSection;

/**
 * Palette section for one peripheral model; dragging it hands out the section itself, carrying
 * the model's peripheral ID.
 */
public class PeripheralSection extends GeneralSection implements Transferable {

    /**
     * DataFlavor equality compares the MIME type and representation class, not the human-readable
     * name "peripheral".
     */
    public static final DataFlavor DATA_FLAVOR = new DataFlavor(PeripheralSection.class, "peripheral");

    private final int peripheralID;

    public PeripheralSection(int number, String name, int type, int peripheralID) {
        super(number, name, type);
        this.peripheralID = peripheralID;
    }

    public int getPeripheralID() {
        return peripheralID;
    }

    public DataFlavor[] getTransferDataFlavors() {
        return new DataFlavor[]{DATA_FLAVOR};
    }

    public boolean isDataFlavorSupported(DataFlavor flavor) {
        return DATA_FLAVOR.equals(flavor);
    }

    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
        // Any other flavor, such as DataFlavor.stringFlavor, is refused.
        if (!isDataFlavorSupported(flavor)) {
            throw new UnsupportedFlavorException(flavor);
        }
        return this;
    }
}

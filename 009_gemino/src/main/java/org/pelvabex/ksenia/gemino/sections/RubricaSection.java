/*
 * Makes a phonebook section draggable as a Transferable whose single flavor, DATA_FLAVOR, yields
 * the section object itself.
 */
package org.pelvabex.ksenia.gemino.sections;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

import org.pelvabex.ksenia.section.general.GeneralSection;

/**
 * A Gemino phonebook entry;
 * dragging it (palette, navigator) hands out the section itself.
 */
public class RubricaSection extends GeneralSection implements Transferable {

    /**
     * Equal only to a flavor with this representation class, so drops that expect another
     * section's flavor do not accept it.
     */
    public static final DataFlavor DATA_FLAVOR = new DataFlavor(RubricaSection.class, "gemino phonebook entry");

    public RubricaSection(int number, String name, int type) {
        super(number, name, type);
    }

    public DataFlavor[] getTransferDataFlavors() {
        return new DataFlavor[]{DATA_FLAVOR};
    }

    public boolean isDataFlavorSupported(DataFlavor flavor) {
        return DATA_FLAVOR.equals(flavor);
    }

    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
        if (!isDataFlavorSupported(flavor)) {
            // Any other flavor is refused with UnsupportedFlavorException.
            throw new UnsupportedFlavorException(flavor);
        }
        return this;
    }
}

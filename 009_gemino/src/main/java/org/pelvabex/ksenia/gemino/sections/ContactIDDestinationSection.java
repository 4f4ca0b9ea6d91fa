/*
 * Lets a Contact-ID destination section be dragged as a Transferable with a single flavor,
 * DATA_FLAVOR, whose transfer data is the section object itself.
 */
package org.pelvabex.ksenia.gemino.sections;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

import org.pelvabex.ksenia.section.general.GeneralSection;

/**
 * A Gemino Contact-ID destination (decoder number, customer code, destination list);
 * dragging it (palette, navigator) hands out the section itself.
 */
public class ContactIDDestinationSection extends GeneralSection implements Transferable {

    /**
     * Built from this class, so it equals only flavors with the same representation class and MIME
     * type; flavors of the other section classes are refused.
     */
    public static final DataFlavor DATA_FLAVOR = new DataFlavor(ContactIDDestinationSection.class, "gemino contact-id destination");

    public ContactIDDestinationSection(int number, String name, int type) {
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
            throw new UnsupportedFlavorException(flavor);
        }
        // The receiver gets this very instance, so changes it makes act on the source section.
        return this;
    }
}

package org.pelvabex.ksenia.customers.manager;

import javax.swing.Action;

import org.netbeans.spi.palette.PaletteActions;
import org.openide.util.Lookup;

/**
 * Palette actions of the device windows: the palette items are only dragged, so no action is
 * added to the palette's own ones.
 */
public class GenericPaletteAction extends PaletteActions {

    public Action[] getImportActions() {
        // Every list is empty rather than null, so no import or custom actions are offered.
        return new Action[0];
    }

    public Action[] getCustomPaletteActions() {
        return new Action[0];
    }

    public Action[] getCustomCategoryActions(Lookup category) {
        return new Action[0];
    }

    public Action[] getCustomItemActions(Lookup item) {
        return new Action[0];
    }

    public Action getPreferredAction(Lookup item) {
        // No preferred action for an item.
        return null;
    }
}

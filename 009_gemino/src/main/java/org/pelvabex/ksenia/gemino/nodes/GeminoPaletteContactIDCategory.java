/*
 * Registered through ServiceProvider as a PaletteCategoryNodeProvider under "GlobalPalette" at
 * position 310. That places it between the phonebook category (300) and the vocal messages
 * category (320). Its children come from ContactIDContainer.
 */
package org.pelvabex.ksenia.gemino.nodes;

import org.pelvabex.ksenia.gemino.GSMSections;
import org.pelvabex.ksenia.globalpalette.PaletteCategoryNodeProvider;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Node;
import org.openide.util.NbBundle;

@org.openide.util.lookup.ServiceProvider(service = org.pelvabex.ksenia.globalpalette.PaletteCategoryNodeProvider.class, path = "GlobalPalette", position = 310)
public class GeminoPaletteContactIDCategory  extends AbstractNode implements PaletteCategoryNodeProvider {

        public GeminoPaletteContactIDCategory() {
            super(new ContactIDContainer());

            setDisplayName(NbBundle.getMessage(GSMSections.class, "CID_Category"));
        }


        @Override
        public Node getCategoryNode() {
            // Each call builds a new category node with its own ContactIDContainer rather than
            // returning this instance.
            return new GeminoPaletteContactIDCategory();
        }
    }

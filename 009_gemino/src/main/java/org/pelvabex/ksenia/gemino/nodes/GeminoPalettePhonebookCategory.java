/*
 * Registered through ServiceProvider as a PaletteCategoryNodeProvider under "GlobalPalette" at
 * position 300, the lowest of the three Gemino categories. Its children are the templates built by
 * RubricaContainer.
 */
package org.pelvabex.ksenia.gemino.nodes;

import org.pelvabex.ksenia.gemino.GSMSections;
import org.pelvabex.ksenia.globalpalette.PaletteCategoryNodeProvider;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Node;
import org.openide.util.NbBundle;

@org.openide.util.lookup.ServiceProvider(service = org.pelvabex.ksenia.globalpalette.PaletteCategoryNodeProvider.class, path = "GlobalPalette", position = 300)
public class GeminoPalettePhonebookCategory  extends AbstractNode implements PaletteCategoryNodeProvider {

        public GeminoPalettePhonebookCategory() {
            super(new RubricaContainer());

            setDisplayName(NbBundle.getMessage(GSMSections.class, "GSM_NAME"));
        }


        @Override
        public Node getCategoryNode() {
            // Each call returns a new category node with its own RubricaContainer instead of this
            // instance.
            return new GeminoPalettePhonebookCategory();
        }
    }

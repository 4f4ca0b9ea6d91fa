/*
 * Supplies the Lares category node for a global palette: a node named from the DESC_Lares resource
 * whose children are the Lares palette entries.
 */
package org.pelvabex.ksenia.lares.palette;

import org.pelvabex.ksenia.globalpalette.PaletteCategoryNodeProvider;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Node;
import org.openide.util.NbBundle;

public class LaresPaletteCategory extends AbstractNode implements PaletteCategoryNodeProvider
{
 
    public LaresPaletteCategory()
    {
        super( new LaresPaletteContainer() );
        setDisplayName( NbBundle.getMessage(LaresPaletteCategory.class, "DESC_Lares") );

    }
    
    public Node getCategoryNode()
    {
        // Builds a new category node on each call.
        return new LaresPaletteCategory();
    }
}

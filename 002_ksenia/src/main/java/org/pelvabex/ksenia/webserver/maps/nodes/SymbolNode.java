/*
 * Wraps a MapSymbol in a childless leaf node, keeps the symbol in its lookup, and shows its name
 * as the display name.
 */
package org.pelvabex.ksenia.webserver.maps.nodes;

import org.pelvabex.ksenia.webserver.maps.elements.MapSymbol;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.util.lookup.Lookups;

public class SymbolNode extends AbstractNode {
    public SymbolNode(MapSymbol ms){
        super(Children.LEAF, Lookups.singleton(ms));
        setDisplayName(ms.getName());
    }
}

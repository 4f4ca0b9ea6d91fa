/*
 * Builds the global palette's children: a single key triggers one pass that asks each
 * PaletteCategoryNodeProvider registered under the GlobalPalette lookup path for its category
 * node, in lookup order.
 */
package org.pelvabex.ksenia.globalpalette;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.lookup.Lookups;

public class GlobalPaletteContainer extends Children.Keys<String> {
    @Override
    protected void addNotify() {
        // One key means createNodes runs once, so all category nodes come from a single call.
        setKeys(new String[]{"root"});
    }

    @Override
    protected Node[] createNodes(String root) {
        // retrieveall providers
        java.util.ArrayList<Node> result = new java.util.ArrayList<Node>();
        // With no registered providers the returned array is empty and the palette shows no
        // children.
        Collection<? extends PaletteCategoryNodeProvider> coll =
            Lookups.forPath("GlobalPalette").
            lookupAll(PaletteCategoryNodeProvider.class);

        for (Iterator<? extends PaletteCategoryNodeProvider> it = coll.iterator(); it.hasNext(); ) {
            PaletteCategoryNodeProvider catProvider = it.next();

            result.add(catProvider.getCategoryNode());
        }

        Node[] resultArray = new Node[result.size()];
        int i = 0;
        for (Iterator<Node> it = result.iterator(); it.hasNext(); ) {
            resultArray[i] = it.next();
            i++;
        }
        coll = null;
        return resultArray;
    }

}

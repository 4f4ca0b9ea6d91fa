package org.pelvabex.ksenia.globalpalette;

import org.openide.nodes.Node;

/*
 * Provides a category node for the global palette
 *
 */
public interface PaletteCategoryNodeProvider {
    /**
     * Called once per createNodes call; the result is added directly.
     */
    public Node getCategoryNode();
}

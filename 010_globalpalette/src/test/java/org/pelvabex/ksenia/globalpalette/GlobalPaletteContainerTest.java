package org.pelvabex.ksenia.globalpalette;

import static org.junit.Assert.*;

import org.junit.Test;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.nodes.Node;

public class GlobalPaletteContainerTest {

    /** Registered under GlobalPalette in the test resources. */
    public static class Category implements PaletteCategoryNodeProvider {
        public Node getCategoryNode() {
            AbstractNode n = new AbstractNode(Children.LEAF);
            n.setName("Zones");
            return n;
        }
    }

    @Test
    public void oneCategoryPerRegisteredProvider() {
        Node root = new AbstractNode(new GlobalPaletteContainer());
        Node[] categories = root.getChildren().getNodes(true);
        assertEquals(1, categories.length);
        assertEquals("Zones", categories[0].getName());
    }
}

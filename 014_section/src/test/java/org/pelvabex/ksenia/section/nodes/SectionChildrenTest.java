/*
 * Checks that SectionChildren covers a lazy group that is only partly built. The group has four
 * empty slots backed by a factory, and only index 2 is built beforehand. It must still yield four
 * nodes in index order, each holding its section in its lookup and named from it.
 */
package org.pelvabex.ksenia.section.nodes;

import static org.junit.Assert.*;
import org.junit.Test;
import org.openide.nodes.Node;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionFactory;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;

public class SectionChildrenTest {

    @Test
    public void lazyGroupGivesOneNodePerSectionInIndexOrder() {
        GeneralSectionFactory factory = new GeneralSectionFactory() {
            @Override
            public GeneralSection getSection(int index) {
                // Each built section is named "Zone n", with n one more than its index. For
                // example, index 2 gives "Zone 3", which the display-name check expects.
                GeneralSection gs = new GeneralSection(index, "Zone " + (index + 1), 35);
                gs.setIndex(index);
                return gs;
            }

            @Override
            public void setDefaults(GeneralSection section) {
            }

            @Override
            public int getParentDeviceId() {
                return -1;
            }
        };
        GeneralSectionGroup group = new GeneralSectionGroup("Zones", new GeneralSection[4], factory);
        // Only slot 2 is built here, so the nodes must mix this prebuilt section with ones the
        // factory builds on demand.
        group.getSectionAtIndex(2); // one section already built, the rest still missing

        Node[] nodes = new SectionChildren(group).getNodes();

        assertEquals(4, nodes.length);
        for (int i = 0; i < 4; i++) {
            GeneralSection gs = nodes[i].getLookup().lookup(GeneralSection.class);
            assertEquals(i, gs.getIndex());
            assertEquals("Zone " + (i + 1), nodes[i].getDisplayName());
        }
    }
}

/*
 * Builds the leaf nodes that list the non-default partition sections of a Lares model. Unlike the
 * other lists it walks indexes directly from 0 up to SEC_PARTITIONS_LEN, so the order follows the
 * index and sections past that bound are never examined. Each section that is kept becomes an
 * InternalPartitionNode labelled with its partition description.
 */
package org.pelvabex.ksenia.lares.nodes;

import java.awt.Image;
import java.beans.PropertyChangeListener;
import java.util.List;

import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.ChildFactory;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.WeakListeners;
import org.openide.util.lookup.Lookups;

public class FilteredPartitions extends ChildFactory<GeneralSection> {

    private Lares _lares = null;

    public FilteredPartitions(Lares lares) {
        _lares = lares;
    }

    @Override
    protected boolean createKeys(List<GeneralSection> list) {
        GeneralSectionGroup group = _lares.getPartitions();
        // getSectionAtIndex is called twice for each index, once for the default test and once to
        // add the section. Every index below SEC_PARTITIONS_LEN must resolve to a non-null
        // section, or the isDefault call throws.
        for (int i = 0; i < _lares.SEC_PARTITIONS_LEN; i++) {
            if ((group.getSectionAtIndex(i).isDefault())) { //NOPMD
                continue;
            }
            list.add(group.getSectionAtIndex(i));
        }

        return true;
    }

    @Override
    protected Node createNodeForKey(GeneralSection key) {
        return new InternalPartitionNode(key);
    }

    private class InternalPartitionNode extends AbstractNode
            implements PropertyChangeListener {

        public InternalPartitionNode(GeneralSection s) {
            super(Children.LEAF, Lookups.singleton(s));
            // The weak listener ties the node's refresh to the section without keeping the node
            // alive.
            s.addPropertyChangeListener(WeakListeners.propertyChange(this, s));
            setDisplayName(s.getSectionName());
            setValue("iconSize", 2);
        }

        @Override
        public String getHtmlDisplayName() {
            GeneralSection as = getLookup().lookup(GeneralSection.class);
            // The label is read from SUB_PARTITIONS_DESCRIPTION each time the view asks for it.
            return as.getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString();
        }

        @Override
        public Image getIcon(int type) {
            return KseniaGraphicProvider.getDefault().loadImage("input_output.png");
        }

        @Override
        public void propertyChange(java.beans.PropertyChangeEvent evt) {
            if ("SubSectionValue".equals(evt.getPropertyName())) {
                fireDisplayNameChange("", getDisplayName());
            }
        }
    }
}

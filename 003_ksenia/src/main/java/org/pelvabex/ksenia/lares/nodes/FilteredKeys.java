/*
 * Builds the leaf nodes that list the non-default key sections of a Lares model for a NetBeans
 * tree. createKeys filters the keys group, createNodeForKey wraps each section in an
 * InternalKeyNode, and each node watches its section so its label is refreshed when a sub-section
 * value changes.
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

public class FilteredKeys extends ChildFactory<GeneralSection> {

    private Lares _lares = null;

    public FilteredKeys(Lares lares) {
        _lares = lares;
    }

    @Override
    protected boolean createKeys(List<GeneralSection> list) {

        // Unlike the code lists, index 0 is kept here; only indexes at or past SEC_KEYS_LEN and
        // default sections are dropped, so with SEC_KEYS_LEN of 3 the candidates are indexes 0, 1
        // and 2.
        GeneralSectionGroup group = _lares.getKeys();
        for (GeneralSection g : group.getSections(-1)) {
            if ((g.getIndex() >= (_lares.SEC_KEYS_LEN + 0)) || g.isDefault()) {
                continue;
            }
            list.add(g);
        }

        return true;
    }

    @Override
    protected Node createNodeForKey(GeneralSection key) {
        return new InternalKeyNode(key);
    }

    private class InternalKeyNode extends AbstractNode
            implements PropertyChangeListener {

        public InternalKeyNode(GeneralSection s) {
            super(Children.LEAF, Lookups.singleton(s));
            // The listener is held weakly, so the section does not keep the node reachable.
            s.addPropertyChangeListener(WeakListeners.propertyChange(this, s));
            setDisplayName(s.getSectionName());
            setValue("iconSize", 2);
        }

        @Override
        public String getHtmlDisplayName() {
            GeneralSection as = getLookup().lookup(GeneralSection.class);
            // The label comes from the SUB_CODES_DESCRIPTION sub-section of the key section.
            return as.getSubSection(Lares.SUB_CODES_DESCRIPTION).toString();
        }

        @Override
        public Image getIcon(int type) {
            return KseniaGraphicProvider.getDefault().loadImage("input_output.png");
        }

        @Override
        public void propertyChange(java.beans.PropertyChangeEvent evt) {
            // Refiring with an empty old name makes views fetch the label again.
            if ("SubSectionValue".equals(evt.getPropertyName())) {
                fireDisplayNameChange("", getDisplayName());
            }
        }
    }
}

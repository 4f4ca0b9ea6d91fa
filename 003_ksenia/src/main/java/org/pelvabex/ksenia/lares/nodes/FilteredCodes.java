/*
 * Builds the leaf nodes for a NetBeans tree that lists the user-set code sections of a Lares
 * model. createKeys picks which sections of the codes group appear, createNodeForKey wraps each
 * one in an InternalCodeNode, and each node listens to its own section so that label changes reach
 * the view.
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

public class FilteredCodes extends ChildFactory<GeneralSection> {

    private Lares _lares = null;

    public FilteredCodes(Lares lares) {
        _lares = lares;
    }

    @Override
    protected boolean createKeys(List<GeneralSection> list) {
        // Skips index 0, any index at or past SEC_CODES_LEN, and sections still in their default
        // state; with SEC_CODES_LEN of 4, for example, only non-default sections 1, 2 and 3 are
        // kept. Returning true tells the factory that the key list is complete.
        GeneralSectionGroup group = _lares.getCodes();
        for (GeneralSection g : group.getSections(-1)) {
            if ((g.getIndex() == 0) || (g.getIndex() >= _lares.SEC_CODES_LEN) || g.isDefault()) {
                continue;
            }
            list.add(g);
        }
        return true;
    }

    @Override
    protected Node createNodeForKey(GeneralSection key) {
        return new InternalCodeNode(key);
    }

    private class InternalCodeNode extends AbstractNode
            implements PropertyChangeListener {

        public InternalCodeNode(GeneralSection s) {
            // The section is both the node's lookup content and its event source, and the listener
            // is registered weakly so the section does not keep a discarded node alive.
            super(Children.LEAF, Lookups.singleton(s));
            s.addPropertyChangeListener(WeakListeners.propertyChange(this, s));
            setDisplayName(s.getSectionName());
            setValue("iconSize", 2);
        }

        @Override
        public String getHtmlDisplayName() {
            // The HTML label comes from the section's description sub-section, not from the
            // display name set in the constructor.
            GeneralSection as = getLookup().lookup(GeneralSection.class);
            return as.getSubSection(Lares.SUB_CODES_DESCRIPTION).toString();
        }

        @Override
        public Image getIcon(int type) {
            return KseniaGraphicProvider.getDefault().loadImage("input_output.png");
        }

        @Override
        public void propertyChange(java.beans.PropertyChangeEvent evt) {
            // Only sub-section value changes refire the display name, which makes views read the
            // label again through getHtmlDisplayName.
            if ("SubSectionValue".equals(evt.getPropertyName())) {
                fireDisplayNameChange("", getDisplayName());
            }
        }
    }
}

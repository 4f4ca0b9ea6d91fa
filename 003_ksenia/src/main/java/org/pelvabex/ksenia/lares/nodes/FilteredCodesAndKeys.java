/*
 * Builds one flat list of tree nodes that holds both the code and the key sections of a Lares
 * model. createKeys appends the codes first and the keys after them, so codes always come before
 * keys. Every section, whatever its group, becomes the same InternalCodeNode, which shows the
 * section's code description and refreshes when a sub-section value changes.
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

public class FilteredCodesAndKeys extends ChildFactory<GeneralSection> {

    private Lares _lares = null;

    public FilteredCodesAndKeys(Lares lares) {
        _lares = lares;
    }

    @Override
    protected boolean createKeys(List<GeneralSection> list) {
        // For codes, index 0, indexes at or past SEC_CODES_LEN and default sections are skipped.
        GeneralSectionGroup group = _lares.getCodes();
        for (GeneralSection g : group.getSections(-1)) {
            if ((g.getIndex() == 0) || (g.getIndex() >= _lares.SEC_CODES_LEN) || g.isDefault()) {
                continue;
            }
            list.add(g);
        }
        // Keys are bounded by SEC_CODES_LEN as well but keep index 0, so a non-default key at
        // index 0 is listed while code 0 never is.
        group = _lares.getKeys();
        for (GeneralSection g : group.getSections(-1)) {
            if ( (g.getIndex() >= _lares.SEC_CODES_LEN) || g.isDefault()) {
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
            super(Children.LEAF, Lookups.singleton(s));
            // Weak registration lets the node be collected while its section stays alive.
            s.addPropertyChangeListener(WeakListeners.propertyChange(this, s));
            setDisplayName(s.getSectionName());
            setValue("iconSize", 2);
        }

        @Override
        public String getHtmlDisplayName() {
            GeneralSection as = getLookup().lookup(GeneralSection.class);
            // Key nodes read SUB_CODES_DESCRIPTION too, so both kinds of node take their label
            // from the same sub-section.
            return as.getSubSection(Lares.SUB_CODES_DESCRIPTION).toString();
        }

        @Override
        public Image getIcon(int type) {
            return KseniaGraphicProvider.getDefault().loadImage("input_output.png");
        }

        @Override
        public void propertyChange(java.beans.PropertyChangeEvent evt) {
            // Any other property name is ignored.
            if ("SubSectionValue".equals(evt.getPropertyName())) {
                fireDisplayNameChange("", getDisplayName());
            }
        }
    }
}

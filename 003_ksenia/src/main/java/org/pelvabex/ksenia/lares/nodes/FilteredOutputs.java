/*
 * Builds the leaf nodes that list the set outputs of a Lares model. createKeys keeps the
 * non-default output sections below SEC_OUTPUTS_LEN, and createNodeForKey wraps each one in an
 * InternalOutputNode. That node's label is the output description, or the section name when the
 * description is empty.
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

public class FilteredOutputs extends ChildFactory<GeneralSection> {

    private Lares _lares = null;

    public FilteredOutputs(Lares lares) {
        _lares = lares;
    }

    @Override
    protected boolean createKeys(List<GeneralSection> list) {
        GeneralSectionGroup group = _lares.getOutputs();
        // This loop uses the no-argument getSections(), and unlike the code lists it does not
        // exclude index 0.
        for (GeneralSection g : group.getSections()) {
            if ((g.getIndex() >= _lares.SEC_OUTPUTS_LEN) || g.isDefault()) {
                continue;
            }
            list.add(g);
        }
        return true;
    }

    @Override
    protected Node createNodeForKey(GeneralSection key) {
        return new InternalOutputNode(key);
    }

    private class InternalOutputNode extends AbstractNode
            implements PropertyChangeListener {

        public InternalOutputNode(GeneralSection s) {
            super(Children.LEAF, Lookups.singleton(s));
            // Weak registration keeps the section from holding the node in memory.
            s.addPropertyChangeListener(WeakListeners.propertyChange(this, s));
            setDisplayName(s.getSectionName());
            setValue("iconSize", 2);
        }

        @Override
        public String getHtmlDisplayName() {
            GeneralSection as = getLookup().lookup(GeneralSection.class);
            // When the description is empty the section name is shown instead, so the label is
            // blank only if the name is blank too.
            String appo = as.getSubSection(Lares.SUB_LARES_OUTPUTS_DESCRIZIONE).toString();
            if (appo.isEmpty()) {
                appo = as.getSectionName();
            }
            return appo;
        }

        @Override
        public Image getIcon(int type) {
            return KseniaGraphicProvider.getDefault().loadImage("input_output.png");
        }

        @Override
        public void propertyChange(java.beans.PropertyChangeEvent evt) {
            // Only "SubSectionValue" events refresh the label.
            if ("SubSectionValue".equals(evt.getPropertyName())) {
                fireDisplayNameChange("", getDisplayName());
            }
        }
    }
}

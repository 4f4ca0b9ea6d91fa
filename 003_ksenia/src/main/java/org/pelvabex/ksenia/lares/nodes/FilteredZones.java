/*
 * Shows the panel's configured zones as leaf nodes. createKeys keeps zone sections whose index is
 * below SEC_ZONES_LEN and that are not default. Each one becomes an InternalZoneNode that holds
 * the section in its lookup. Its HTML name is the zone's description sub-section, and it
 * re-announces its name when a sub-section value changes.
 */
package org.pelvabex.ksenia.lares.nodes;

import java.awt.Image;
import java.beans.PropertyChangeEvent;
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

public class FilteredZones extends ChildFactory<GeneralSection> {

    private Lares _lares;

    public FilteredZones(Lares _lares) {
        this._lares = _lares;
    }

    @Override
    protected boolean createKeys(List<GeneralSection> list) {
        GeneralSectionGroup group = _lares.getZones();
        for (GeneralSection g : group.getSections()) {
            if (g.getIndex() < _lares.SEC_ZONES_LEN && !g.isDefault()) {
                list.add(g);
            }
        }
        return true;
    }

    @Override
    protected org.openide.nodes.Node createNodeForKey(GeneralSection key) {
        return new InternalZoneNode(key);
    }

    private class InternalZoneNode extends AbstractNode implements PropertyChangeListener {

        public InternalZoneNode(GeneralSection s) {
            // The section itself goes into the lookup, and getHtmlDisplayName reads it back from
            // there rather than from a field.
            super(Children.LEAF, Lookups.singleton(s));
            // A weak listener keeps the section from holding this node in memory once the view
            // discards it.
            s.addPropertyChangeListener(WeakListeners.propertyChange(this, s));
            setDisplayName(s.getSectionName());
            setValue("iconSize", 2);
        }

        @Override
        public String getHtmlDisplayName() {
            GeneralSection as = getLookup().lookup(GeneralSection.class);
            return as.getSubSection(Lares.SUB_ZONES_DESCRIZIONE).toString();
        }

        @Override
        public Image getIcon(int i) {
            return KseniaGraphicProvider.getDefault().loadImage("input_output.png");
        }

        @Override
        public void propertyChange(PropertyChangeEvent pce) {
            if ("SubSectionValue".equals(pce.getPropertyName())) {
                // The empty old value differs from the current name, so listeners receive the
                // event and fetch the HTML name again with the new description.
                fireDisplayNameChange("", getDisplayName());
            }
        }
    }

}

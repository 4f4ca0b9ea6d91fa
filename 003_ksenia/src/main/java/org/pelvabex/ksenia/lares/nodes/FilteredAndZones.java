package org.pelvabex.ksenia.lares.nodes;

import java.awt.Image;
import java.beans.PropertyChangeListener;
import java.util.List;

import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.pelvabex.ksenia.section.general.WordArraySubSection;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.ChildFactory;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.WeakListeners;
import org.openide.util.lookup.Lookups;

/**
 * Builds the node list of AND-zone sections, keeping only those whose three zone words all hold a
 * set value.
 */
public class FilteredAndZones extends ChildFactory<GeneralSection> {

    private Lares _lares = null;

    public FilteredAndZones(Lares lares) {
        _lares = lares;
    }

    @Override
    protected boolean createKeys(List<GeneralSection> list) {
        GeneralSectionGroup group = _lares.getZonesInAnd();
        for (GeneralSection g : group.getSections()) {
            WordArraySubSection zones = (WordArraySubSection) g.getSubSection(Lares.SUB_ZONES_IN_AND_ZONES);
            // A section whose three zone words are all 0xFFFF is left out.
            if ((zones.getByte0() == 0xFFFF) && (zones.getByte1() == 0xFFFF) && (zones.getByte2() == 0xFFFF)) { //NOPMD
                continue;
            }
            // One zero word among the three is enough to leave the section out.
            if ((zones.getByte0() == 0x0000) || (zones.getByte1() == 0x0000) || (zones.getByte2() == 0x0000)) { //NOPMD
                continue;
            }
            list.add(g);
        }
        return true;
    }

    @Override
    protected Node createNodeForKey(GeneralSection key) {
        return new InternalAndZoneNode(key);
    }

    private class InternalAndZoneNode extends AbstractNode
            implements PropertyChangeListener {

        public InternalAndZoneNode(GeneralSection s) {
            super(Children.LEAF, Lookups.singleton(s));
            // The listener is held weakly, so the section does not keep this node from being
            // collected.
            s.addPropertyChangeListener(WeakListeners.propertyChange(this, s));
            setDisplayName(s.getSectionName());
            setValue("iconSize", 2);
        }

        @Override
        public Image getIcon(int type) {
            return KseniaGraphicProvider.getDefault().loadImage("input_output.png");
        }

        @Override
        public void propertyChange(java.beans.PropertyChangeEvent evt) {
            // Only sub-section value changes refresh the shown name.
            if ("SubSectionValue".equals(evt.getPropertyName())) {
                fireDisplayNameChange("", getDisplayName());
            }
        }
    }
}

/*
 * Builds child nodes for the non-default sections of the GSMSections peripheral map. Each
 * section's address value, reduced modulo 256, picks the node type. Addresses 2 and 3 get an
 * InternalPeripheralNode with a fixed icon; every other address gets a generic SectionNode.
 * InternalPeripheralNode shows the section's description value as its HTML name and fires a
 * display-name change whenever a "value" property changes.
 */
package org.pelvabex.ksenia.gemino.nodes;

import java.awt.Image;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import org.pelvabex.ksenia.gemino.GSMSections;
import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.pelvabex.ksenia.peripherals.GlobalPeripheralParams;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.pelvabex.ksenia.section.nodes.SectionNode;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.ChildFactory;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.WeakListeners;
import org.openide.util.lookup.Lookups;

public class FilteredPeripherals extends ChildFactory<GeneralSection> {

    private GSMSections _gemino;

    public FilteredPeripherals(GSMSections gemino) {
        _gemino = gemino;
    }

    @Override
    protected boolean createKeys(List<GeneralSection> list) {
        GeneralSectionGroup peris = _gemino.getPeripheralMap();

        for (GeneralSection g : peris.getSections()) {
            if (!g.isDefault()) {
                list.add(g);
            }
        }

        return true;
    }

    @Override
    protected Node createNodeForKey(GeneralSection key) {
        // Only the low byte is compared. For example, 258 % 256 = 2 picks the ergo icon, 515 % 256
        // = 3 picks the auxi icon, and 260 % 256 = 4 falls through to SectionNode. The value must
        // be an Integer, because unboxing a null throws a NullPointerException.
        int add = ((Integer)key.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_ADDRESS).getValue()) % 256;



        if (add == 2) {
            return new InternalPeripheralNode(key, "bus_ergo16.png");
        } else if (add == 3) {
            return new InternalPeripheralNode(key, "bus_auxi16.png");
        } else {
            // The section is passed both as the node's section and as the only object in its
            // lookup.
            return new SectionNode(key ,Lookups.singleton(key));
        }
    }


    /**
     * Leaf node for addresses 2 and 3. The icon name is fixed when the node is constructed, and
     * the section is kept in the lookup.
     */
    private class InternalPeripheralNode extends AbstractNode implements PropertyChangeListener{
        String icon="";
        public InternalPeripheralNode(GeneralSection s, String icon) {
            super(Children.LEAF, Lookups.singleton(s));

            this.icon = icon;

            s.addPropertyChangeListener(WeakListeners.propertyChange(this, s));

            setDisplayName(s.getSectionName());
            setValue("iconSize", 2);
        }


        @Override
        public String getHtmlDisplayName() {

            GeneralSection as = getLookup().lookup(GeneralSection.class);

            // The description value, converted with toString, is used as the HTML name in place of
            // the section name set in the constructor.
            return as.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).getValue().toString();
        }


            @Override
        public Image getIcon(int type) {
                   // The same image is returned for every icon type.
                   return KseniaGraphicProvider.getDefault().loadImage(icon);

        }


        @Override
        public void propertyChange(PropertyChangeEvent evt) {
        // Only "value" changes are passed on; other property names from the section are ignored.
        if ("value".equals(evt.getPropertyName())) {
            fireDisplayNameChange("", getDisplayName());
        }
        }
        }
}

/*
 * Builds the tree nodes for the peripherals of a Lares model: the main peripheral first, then each
 * peripheral-map entry whose serial number is not on an exclusion list. createNodeForKey chooses
 * an icon from the low byte of each peripheral's address. The resulting InternalPeripheralNode
 * shows the peripheral description and refreshes it when its section reports a "value" change.
 */
package org.pelvabex.ksenia.lares.nodes;

import java.awt.Image;
import java.beans.PropertyChangeListener;
import java.util.List;

import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.pelvabex.ksenia.lares.Lares;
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

    private Lares _lares = null;

    public FilteredPeripherals(Lares lares) {
        _lares = lares;
    }

    @Override
    protected boolean createKeys(List<GeneralSection> list) {
        GeneralSectionGroup peris = _lares.getPeripheralMap();
        // The first section of the main peripheral group is added without any check, so it always
        // heads the list.
        list.add(_lares.getMainPeripheral().getSectionAtIndex(0));
        for (GeneralSection g : peris.getSections()) {
            // The stored value is cast to long and then masked to its low 32 bits, so a stored -1
            // becomes 0xFFFFFFFF and is caught by the 0xFFFFFFFFl exclusion.
            long sn = (long)g.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).getValue();
            sn = sn & 0xFFFFFFFFl;
            // skip peripherals whose serial number is a blank or placeholder value
            if ((sn != 0xFFFFFFFF) && (sn != 0xFFFFFFFFl) && (sn != 0x00000000l) && (sn != 0x02000000) &&
                (sn != 0x03000000) && (sn != 0x02FFFFFF) &&
                (sn != 0x03FFFFFF) && (sn != 0x04000000) &&
                (sn != 0x05000000) && (sn != 0x04FFFFFF) &&
                (sn != 0x05FFFFFF) && (sn != 0x01000000) &&
                (sn != 0x01FFFFFF) && (sn != 0x06000000) &&
                (sn != 0x06FFFFFF) && (sn != 0x07000000) &&
                (sn != 0x07FFFFFF) && (sn != 0x08000000) &&
                (sn != 0x08FFFFFF)) {
                // Only sections whose masked serial number matches none of the listed values reach
                // the tree.
                list.add(g);//NOPMD
            }
        }
        return true;
    }

    @Override
    protected Node createNodeForKey(GeneralSection key) {
        try{
            // Only the low byte of the address picks the icon; for example, address 0x0203 gives
            // 0x0203 % 0x100 = 3 and so the bus_auxi16.png icon.
            int add = (int)key.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_ADDRESS).getValue();
            add = add % 0x100;
            if (add == 1) {
                return new InternalPeripheralNode(key, "input_output.png");
            }
            if (add == 2) {
                return new InternalPeripheralNode(key, "bus_ergo16.png");
            }
            if (add == 3) {
                return new InternalPeripheralNode(key, "bus_auxi16.png");
            }
            if (add == 5) {
                return new InternalPeripheralNode(key, "bus_imago16.png");
            }
            if (add == 6) {
                return new InternalPeripheralNode(key, "bus_radius16.png");
            }
            if (add == 4) {
                return new InternalPeripheralNode(key, "bus_pontis16.png");
            }
            if (add == 7) {
                return new InternalPeripheralNode(key, "bus_divide16.png");
            }
            if (add == 8) {
                return new InternalPeripheralNode(key, "bus_volo16.png");
            }
        }
        catch(Exception ex)
        {
            // Any exception while reading or casting the address, such as a value that is not an
            // Integer, produces an InternalOnboardNode with the generic icon.
            return new InternalOnboardNode(key, "input_output.png");
        }
        // Low-byte values outside 1 to 8, including 0, fall through to a plain SectionNode.
        return new SectionNode(key, Lookups.singleton(key));
    }

    private class InternalPeripheralNode extends AbstractNode
            implements PropertyChangeListener {

        /**
         * This icon file name is set by createNodeForKey and loaded again on every getIcon call.
         */
        String icon = "";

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
            return as.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
        }

        @Override
        public Image getIcon(int type) {
            return KseniaGraphicProvider.getDefault().loadImage(icon);
        }

        @Override
        public void propertyChange(java.beans.PropertyChangeEvent evt) {
            // This node listens for "value" events, unlike the other node classes here, which
            // listen for "SubSectionValue".
            if ("value".equals(evt.getPropertyName())) {
                fireDisplayNameChange("", getDisplayName());
            }
        }
    }

}

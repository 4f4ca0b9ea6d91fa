package org.pelvabex.ksenia.peripherals.wireless.poli;

import java.awt.Image;
import java.awt.datatransfer.Transferable;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;

import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.pelvabex.ksenia.peripherals.GlobalPeripheralParams;
import org.pelvabex.ksenia.peripherals.PeripheralSection;
import org.pelvabex.ksenia.peripherals.wireless.WirelessContainer;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.util.NbBundle;
import org.openide.util.WeakListeners;
import org.openide.util.lookup.Lookups;

/**
 * Palette node for a Poli peripheral section. It has no children, and the section is its only
 * lookup item.
 */
public class PoliNode extends AbstractNode implements PropertyChangeListener {

        public PoliNode(PeripheralSection section) {
                super(Children.LEAF, Lookups.singleton(section));
                section.addPropertyChangeListener(WeakListeners.propertyChange(this, section));
                setDisplayName(section.getSectionName());
                setValue("iconSize",2);
        }

        public String getHtmlDisplayName() {
                PeripheralSection as=(PeripheralSection) this.getLookup().lookup(GeneralSection.class);
                return "<b>"+as.getSectionName()+"</b> - "+as.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).getValue().toString();
        }

        public Transferable drag() throws IOException {
                return (Transferable) this.getLookup().lookup(PeripheralSection.class);
        }

        @Override
        public Image getIcon(int type) {
                return KseniaGraphicProvider.getDefault().loadImage("wireless_poli.png");
        }

        public void propertyChange(PropertyChangeEvent evt) {
                if("value".equals(evt.getPropertyName())) {
                        this.fireDisplayNameChange("", this.getDisplayName());
                }
        }

        @Override
        public String toString() {
                return NbBundle.getMessage(WirelessContainer.class, "DESC_Poli");
        }
}

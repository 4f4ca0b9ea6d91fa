/*
 * Palette node that reuses DuoNode for a peripheral section and replaces only its icon and label.
 */
package org.pelvabex.ksenia.peripherals.wireless.poli;

import java.awt.Image;

import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.pelvabex.ksenia.peripherals.PeripheralSection;
import org.pelvabex.ksenia.peripherals.wireless.WirelessContainer;
import org.pelvabex.ksenia.peripherals.wireless.duo.DuoNode;
import org.openide.util.NbBundle;

/**
 * Palette node for a Poli peripheral section: a DuoNode with the Poli icon and name.
 */
public class PoliNode extends DuoNode {

        public PoliNode(PeripheralSection section) {
                super(section);
        }

        @Override
        public Image getIcon(int type) {
                // The requested icon type is ignored; one image serves for every type.
                return KseniaGraphicProvider.getDefault().loadImage("wireless_poli.png");
        }

        @Override
        public String toString() {
                // The label is the localized text found in WirelessContainer's bundle under
                // DESC_Poli.
                return NbBundle.getMessage(WirelessContainer.class, "DESC_Poli");
        }
}

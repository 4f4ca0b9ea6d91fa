/*
 * Palette node built on DuoNode for a peripheral section; only the icon and label differ from it.
 */
package org.pelvabex.ksenia.peripherals.wireless.unum;

import java.awt.Image;

import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.pelvabex.ksenia.peripherals.PeripheralSection;
import org.pelvabex.ksenia.peripherals.wireless.WirelessContainer;
import org.pelvabex.ksenia.peripherals.wireless.duo.DuoNode;
import org.openide.util.NbBundle;

/**
 * Palette node for a Unum peripheral section: a DuoNode with the Unum icon and name.
 */
public class UnumNode extends DuoNode {

        public UnumNode(PeripheralSection section) {
                super(section);
        }

        @Override
        public Image getIcon(int type) {
                // The same image is loaded whatever icon type is asked for.
                return KseniaGraphicProvider.getDefault().loadImage("wireless_unum.png");
        }

        @Override
        public String toString() {
                // The label is the localized text found in WirelessContainer's bundle under key
                // DESC_Unum.
                return NbBundle.getMessage(WirelessContainer.class, "DESC_Unum");
        }
}

/*
 * Palette node that keeps DuoNode's behaviour for a peripheral section and overrides only the icon
 * and the label.
 */
package org.pelvabex.ksenia.peripherals.wireless.opera;

import java.awt.Image;

import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.pelvabex.ksenia.peripherals.PeripheralSection;
import org.pelvabex.ksenia.peripherals.wireless.WirelessContainer;
import org.pelvabex.ksenia.peripherals.wireless.duo.DuoNode;
import org.openide.util.NbBundle;

/**
 * Palette node for an Opera peripheral section: a DuoNode with the Opera icon and name.
 */
public class OperaNode extends DuoNode {

        public OperaNode(PeripheralSection section) {
                super(section);
        }

        @Override
        public Image getIcon(int type) {
                // Returns the same image for every requested icon type.
                return KseniaGraphicProvider.getDefault().loadImage("wireless_opera.png");
        }

        @Override
        public String toString() {
                // The label is read from WirelessContainer's bundle under DESC_Opera, so it
                // follows the localized text.
                return NbBundle.getMessage(WirelessContainer.class, "DESC_Opera");
        }
}

/*
 * Shows one peripheral section as a leaf node whose lookup holds that section. Its HTML label is
 * the section's description subsection, and its property sheet adds a read-only serial number. The
 * node listens weakly to the section and refires its display name when the section reports a
 * "value" change. The serial text is rebuilt from the serial-number subsection each time the
 * property is read.
 */
package org.pelvabex.ksenia.lares.nodes;

import java.awt.Image;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.InvocationTargetException;

import org.pelvabex.ksenia.common.CommonLib;
import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.pelvabex.ksenia.peripherals.GlobalPeripheralParams;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.nodes.PropertySupport;
import org.openide.nodes.Sheet;
import org.openide.util.NbBundle;
import org.openide.util.WeakListeners;
import org.openide.util.lookup.Lookups;

public class InternalPeripheralNode extends AbstractNode implements PropertyChangeListener {

    String icon="";

    public static final String PROP_SERIAL_NUMBER = "SerialNumber";

    public InternalPeripheralNode(GeneralSection s, String icon) {
        super(Children.LEAF, Lookups.singleton(s));
        this.icon=icon;
        s.addPropertyChangeListener(WeakListeners.propertyChange(this, s));
        setDisplayName(s.getSectionName());
        setValue("iconSize", 2);
    }

    @Override
    public String getHtmlDisplayName() {
        GeneralSection as =getLookup().lookup(GeneralSection.class);
        // The description subsection must exist, since its toString is called without a null
        // check.
        return as.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
    }

    @Override
    public Image getIcon(int type) {
            return KseniaGraphicProvider.getDefault().loadImage(icon);
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        if ("value".equals(evt.getPropertyName())) {
            this.fireDisplayNameChange("", getDisplayName());
        }
    }

    @Override
    protected Sheet createSheet() {
        Sheet s = super.createSheet();
        Sheet.Set ss = s.get(Sheet.PROPERTIES);
        // Creates and adds the standard properties set if the inherited sheet has none, so the
        // serial property always has a set to join.
        if (ss == null) {
            ss = Sheet.createPropertiesSet();
            s.put(ss);
        }
        ss.put(new SerialNumberProperty(getLookup().lookup(GeneralSection.class)));
        return s;
    }

    private class SerialNumberProperty extends PropertySupport.ReadOnly<String> {

        private GeneralSection peripheral;

        public SerialNumberProperty(GeneralSection peripheral) {
            super(PROP_SERIAL_NUMBER, String.class, PROP_SERIAL_NUMBER, "Numero di serie");
            this.peripheral = peripheral;
        }

        @Override
        public String getValue() throws IllegalAccessException, InvocationTargetException {
            // The subsection value must be a Long; it is unboxed, and then only its low 24 bits
            // are kept.
            long seriale=(Long) peripheral.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).getValue();
            seriale&=0xFFFFFF;
            // The two highest 24-bit values return the FROM_KEYPAD bundle message in place of hex
            // digits.
            if (seriale==0xfffffe || seriale==0xffffff) return NbBundle.getMessage(InternalPeripheralNode.class, "FROM_KEYPAD");
            String appo=Long.toHexString(seriale);
            StringBuilder sb=new StringBuilder(appo);
            if(sb.length()>8) sb.setLength(8);
            // Padding to eight characters and then removing two leaves six lowercase hex digits:
            // 0xABC becomes "abc", then "00000abc", then "000abc".
            if(sb.length()<8) sb=new StringBuilder(CommonLib.padLeft(sb.toString(), 8, '0'));
            sb=sb.delete(0, 2);
            return sb.toString();
        }
    }
}

/*
 * Shows one divide peripheral section as a leaf NetBeans node; the section, held as its sole
 * lookup item, provides the label text, the object handed over on drag and the property events
 * that trigger label refreshes.
 */
package org.pelvabex.ksenia.peripherals.divide;

import java.awt.datatransfer.Transferable;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;

import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.pelvabex.ksenia.peripherals.GlobalPeripheralParams;
import org.pelvabex.ksenia.peripherals.PeripheralSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.util.NbBundle;
import org.openide.util.WeakListeners;
import org.openide.util.lookup.Lookups;

public class DivideNode extends AbstractNode implements PropertyChangeListener {

    public DivideNode(PeripheralSection s) {
	super(Children.LEAF, Lookups.singleton(s));
	// Registered weakly with s as source, so an unused node can still be garbage collected.
	s.addPropertyChangeListener(WeakListeners.propertyChange(this, s));
	setDisplayName(s.getSectionName());
	setValue("iconSize", 2);

    }

    @Override
    public String getHtmlDisplayName() {

	PeripheralSection as = (PeripheralSection) getLookup().lookup(GeneralSection.class);

	// Read fresh every time, e.g. name D with description E yields <b>D</b> - E.
	return "<b>" + as.getSectionName() + "</b> - " + as.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).getValue().toString();
    }

    @Override
    public Transferable drag() throws IOException {
	return (Transferable) getLookup().lookup(PeripheralSection.class);

    }

    @Override
    @SuppressWarnings("unchecked")
    public java.awt.Image getIcon(int type) {
	return KseniaGraphicProvider.getDefault().loadImage("bus_divide.png");
    }

    public void propertyChange(PropertyChangeEvent evt) {

	// Other property names are ignored; a value change prompts the view to redraw the label.
	if ("value".equals(evt.getPropertyName())) {
	    fireDisplayNameChange("", getDisplayName());
	}

    }

    @Override
    public String toString() {
	// Text is taken from bundle key DESC_Divide, independent of the section.
	return NbBundle.getMessage(GlobalPeripheralParams.class, "DESC_Divide");
    }

}

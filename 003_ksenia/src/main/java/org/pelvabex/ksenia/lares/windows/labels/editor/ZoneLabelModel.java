/*
 * Connects one zone section to the label editor. The label reads and writes the zone's description
 * subsection, and the zone's peripheral match and terminal are shown beside it in bold HTML. A
 * separate method renames the peripheral linked to the zone, if one was found.
 */
package org.pelvabex.ksenia.lares.windows.labels.editor;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.LaresHelper;
import org.pelvabex.ksenia.peripherals.GlobalPeripheralParams;
import org.pelvabex.ksenia.section.general.GeneralSection;

public class ZoneLabelModel implements GenericLabelDisplayer {
	
	private GeneralSection zone = null;
	private GeneralSection linkedPeripheral = null;
	private Lares panel = null;
	
	public ZoneLabelModel(GeneralSection zone, Lares panel) {
		this.zone = zone;
		this.panel = panel;
		// Looked up once here and may be null, so later changes to the panel's zone-to-peripheral
		// association do not update this field.
		linkedPeripheral = LaresHelper.getAssociatedPeripheralForZone(panel, zone.getIndex());
	}
	
	@Override
	public String getLabel() {
		// Peripheral match and terminal are recomputed from the panel on every call rather than
		// cached.
		return "<html><b>" + zone.getSubSection(Lares.SUB_ZONES_DESCRIZIONE).toString() +
				"</b> (" + LaresHelper.matchZoneOnPeripheral(panel, zone.getIndex()) + " [" +   LaresHelper.getTerminal(panel, false, zone.getIndex()) + "] )</html>";
	}


	@Override
	public void setLabelValue(String value) {
		zone.getSubSection(Lares.SUB_ZONES_DESCRIZIONE).setValue(value);
	}
	
	/**
	 * Does nothing when no peripheral was associated with the zone at construction.
	 */
	public void setLinkedPeripheralLabel(String value) {
		if (linkedPeripheral != null) {
			linkedPeripheral.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).setValue(value);
		}
	}
	
	@Override
	public String getItemName() {
		return zone.getSectionName();
	}

}

/*
 * Adapts a peripheral section to the label editor, reading and writing the peripheral description
 * sub-section as the label and using the section name as the item name. This is the same
 * sub-section that OutputLabelModel writes for a linked peripheral.
 */
package org.pelvabex.ksenia.lares.windows.labels.editor;

import org.pelvabex.ksenia.peripherals.GlobalPeripheralParams;
import org.pelvabex.ksenia.section.general.GeneralSection;

public class PeripheralLabelModel implements GenericLabelDisplayer {

    private GeneralSection peripheral;

    public PeripheralLabelModel(GeneralSection peripheral) {
        this.peripheral = peripheral;
    }

    @Override
    public String getLabel() {
        return peripheral.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
    }

    @Override
    public void setLabelValue(String value) {
        peripheral.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).setValue(value);
    }

    @Override
    public String getItemName() {
        return peripheral.getSectionName();
    }
}

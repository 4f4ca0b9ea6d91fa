/*
 * Adapts an output section to the label editor. The label shown is the output description followed
 * by its peripheral match and terminal, and an edit writes back only the description.
 */
package org.pelvabex.ksenia.lares.windows.labels.editor;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.LaresHelper;
import org.pelvabex.ksenia.peripherals.GlobalPeripheralParams;
import org.pelvabex.ksenia.section.general.GeneralSection;

public class OutputLabelModel implements GenericLabelDisplayer {

    private GeneralSection output;
    private GeneralSection linkedPeripheral;
    private Lares panel;

    public OutputLabelModel(GeneralSection output, Lares panel) {
        this.output = output;
        this.panel = panel;
        // Looked up once, at construction. When it is null, setLinkedPeripheralLabel does nothing.
        linkedPeripheral = LaresHelper.getAssociatedPeripheralForOutput(panel, output.getIndex());
    }

    @Override
    public String getLabel() {
        // The result has the form description, then " (", the match, " [", the terminal, and "]
        // )".
        return output.getSubSection(Lares.SUB_LARES_OUTPUTS_DESCRIZIONE).toString() + " (" + LaresHelper.matchOutputOnPeripheral(panel, output.getIndex()) + " [" + LaresHelper.getTerminal(panel, true, output.getIndex()) + "] )";
    }

    @Override
    public void setLabelValue(String value) {
        output.getSubSection(Lares.SUB_LARES_OUTPUTS_DESCRIZIONE).setValue(value);
    }
    
    public void setLinkedPeripheralLabel(String value){
        if (linkedPeripheral != null){
            linkedPeripheral.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).setValue(value);
        }
    }

    @Override
    public String getItemName() {
        return output.getSectionName();
    }
}

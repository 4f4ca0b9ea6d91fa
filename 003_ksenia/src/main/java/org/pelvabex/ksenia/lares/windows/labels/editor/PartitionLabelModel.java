/*
 * Adapts a partition section to the label editor: its description sub-section is both the label
 * shown and the target of edits, and the section name identifies the item.
 */
package org.pelvabex.ksenia.lares.windows.labels.editor;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.section.general.GeneralSection;

public class PartitionLabelModel implements GenericLabelDisplayer {

    private GeneralSection partition;

    public PartitionLabelModel(GeneralSection partition) {
        this.partition = partition;
    }

    @Override
    public String getLabel() {
        return partition.getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString();
    }

    @Override
    public void setLabelValue(String value) {
        partition.getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).setValue(value);
    }

    @Override
    public String getItemName() {
        return partition.getSectionName();
    }
}

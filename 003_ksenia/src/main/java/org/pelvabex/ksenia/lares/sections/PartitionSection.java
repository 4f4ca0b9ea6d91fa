/*
 * Section for one partition whose text form is the text of its description subsection.
 */
package org.pelvabex.ksenia.lares.sections;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.section.general.GeneralSection;

public class PartitionSection extends GeneralSection {

    public PartitionSection(int sectionNumber, String sectionName, int _S_PARTIZIONE) {
        super(sectionNumber, sectionName, _S_PARTIZIONE);
    }

    @Override
    public String toString() {
        String result = this.getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString();
        // An empty description falls back to the section name, so an unnamed partition still shows
        // a label.
        if (result.isEmpty())
            result = getSectionName();
        return result;
    }
}

/*
 * Section for one output whose text form is the text of its description subsection. The
 * constructor only forwards the number, name and index to GeneralSection.
 */
package org.pelvabex.ksenia.lares.sections;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.section.general.GeneralSection;

public class OutputSection extends GeneralSection {

    public OutputSection(int sectionNumber, String sectionName, int _S_OUTPUT) {
        super(sectionNumber, sectionName, _S_OUTPUT);
    }

    @Override
    public String toString() {
        return this.getSubSection(Lares.SUB_LARES_OUTPUTS_DESCRIZIONE).toString();
    }
}

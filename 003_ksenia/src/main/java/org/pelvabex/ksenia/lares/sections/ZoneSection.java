/*
 * Section for one zone whose text form is the text of its description subsection, with a copy
 * method that duplicates every subsection.
 */
package org.pelvabex.ksenia.lares.sections;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.ParentSubSection;

public class ZoneSection extends GeneralSection {

    public ZoneSection(int sectionNumber, String sectionName, int _S_ZONA) {
        super(sectionNumber, sectionName, _S_ZONA);
    }

    @Override
    public String toString() {
        return this.getSubSection(Lares.SUB_ZONES_DESCRIZIONE).toString();
    }

    /**
     * Builds a new zone with the same number, name and index, then adds each subsection's own copy
     * in the original order.
     */
    @Override
    public ZoneSection copy() {
        ZoneSection result = new ZoneSection(this.getSectionNumber(), this.getSectionName(), this.getIndex());
        ParentSubSection[] subs = new ParentSubSection[this.getSubSections().size()];
        for (int i = 0; i < subs.length; i++) {
            subs[i] = this.getSubSection(i).copy();
            result.addSubSection(subs[i]);
        }
        result.setIndex(this.getIndex());
        return result;
    }
}

/*
 * Builds one peripheral revision section per Index, holding a single inverted-word sub-section
 * that starts at 0xFFFF. setDefaults registers 0xFFFF as its default by looking up sub-section 0.
 * getParentDeviceId returns -1.
 */
package org.pelvabex.ksenia.lares.factories;

import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionFactory;
import org.pelvabex.ksenia.section.general.InvertedWordSubSection;

public class PeripheralRevisionFactory implements GeneralSectionFactory{

    @Override
    public GeneralSection getSection(int Index) {
        InvertedWordSubSection revision = new InvertedWordSubSection(0xFFFF,1);
        
        revision.setName("Revision");
        
        // The id equals Index and the title number is Index + 1.
        GeneralSection result = new GeneralSection(Index, "Revision "+String.valueOf(Index+1), 62);
        result.setIndex(Index);

        result.addSubSection(revision);
        
        setDefaults(result);
        
        
        return result;
        
        
        
    }

    @Override
    public void setDefaults(GeneralSection s) {
        // The lookup is by position rather than name, so it depends on the revision being the
        // first sub-section added in getSection.
        s.getSubSection(0).setDefaultValue(0xFFFF);
    }

    @Override
    public int getParentDeviceId() {
       return -1;
    }
    
}

/*
 * Creates one section per index holding a single name string, captioned UDE n with n one more than
 * the index, and resets that string's default to empty.
 */
package org.pelvabex.ksenia.lares.factories;

import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionFactory;
import org.pelvabex.ksenia.section.general.StringSubSection;

public class UDENamesFactory implements GeneralSectionFactory{

    @Override
    public GeneralSection getSection(int index) {

        StringSubSection name = new StringSubSection(32, 1);
        
        name.setName("Name");
        name.setDefaultCaption("UDE " + String.valueOf(index + 1));
                
        GeneralSection result;
        // Unlike the timer name sections this is a plain GeneralSection, and its caption includes
        // Name: index 0 gives UDE Name 1.
        result = new GeneralSection(index, "UDE Name " + String.valueOf(index + 1), 0x64);
        result.setIndex(index);
        result.addSubSection(name);
        this.setDefaults(result);
        return result;
    }
    
        
    @Override
    public void setDefaults(GeneralSection s)
    {
        // Position 0 is the only sub-section, the name string added in getSection.
        s.getSubSection(0).setDefaultValue("");
    }

    
    @Override
    public int getParentDeviceId() {
        throw new UnsupportedOperationException("Not supported yet.");
    }
    
    
}

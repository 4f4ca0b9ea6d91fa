/*
 * Builds one section captioned System Tick that holds a single 32-bit sub-section, then gives that
 * sub-section a default of 0. The index argument is never read, so every call returns an equal
 * section at index 0.
 */
package org.pelvabex.ksenia.lares.factories;

import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionFactory;
import org.pelvabex.ksenia.section.general.Int32SubSection;

public class SystemTickFactory  implements GeneralSectionFactory{

   

    @Override
    public GeneralSection getSection(int index) {

        Int32SubSection systemTick = new Int32SubSection(0L, 0);
        systemTick.setName("SystemTick");

        GeneralSection result;
        result = new GeneralSection(0, "System Tick", 0x59);
        result.setIndex(0);
        result.addSubSection(systemTick);
        // setDefaults reads the sub-section back by position 0, so it can only run after
        // addSubSection has put it there.
        this.setDefaults(result);
        return result;
        
    }
    
    @Override
    public void setDefaults(GeneralSection s)
    {
        s.getSubSection(0).setDefaultValue(0);
    }

    
    @Override
    public int getParentDeviceId() {
        return -1;
    }

    
    
}

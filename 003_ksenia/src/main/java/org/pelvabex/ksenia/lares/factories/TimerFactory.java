/*
 * Creates one timer section per index, holding a single reload word that setDefaults then gives a
 * default of 0xffff.
 */
package org.pelvabex.ksenia.lares.factories;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionFactory;
import org.pelvabex.ksenia.section.general.WordSubSection;

public class TimerFactory implements GeneralSectionFactory{

    @Override
    public GeneralSection getSection(int index) {

        WordSubSection reload = new WordSubSection(30, 1);
        

        reload.setName(Lares.SUB_TIMERS_RELOAD);
        
        
        GeneralSection result;
        // Both the first argument and setIndex take the zero-based index, while the caption is
        // one-based: index 0 gives the timers caption followed by " 1".
        result = new GeneralSection(0 + index, Lares.SEC_TIMERS + " " + String.valueOf(index + 1), 0x3a);
        result.setIndex(index);
        result.addSubSection(reload);
        this.setDefaults(result);
        return result;
    }
    
        
    @Override
    public void setDefaults(GeneralSection s)
    {
        // Finds the word by name, so the name set in getSection must match the constant used here.
        s.getSubSection(Lares.SUB_TIMERS_RELOAD).setDefaultValue(0xffff);
    }
    
    @Override
    public int getParentDeviceId() {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}

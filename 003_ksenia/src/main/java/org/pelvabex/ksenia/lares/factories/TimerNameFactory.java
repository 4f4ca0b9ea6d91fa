/*
 * Creates one draggable section per timer holding a single name string, then clears that string's
 * default to empty.
 */
package org.pelvabex.ksenia.lares.factories;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.palette.LaresDragableSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionFactory;
import org.pelvabex.ksenia.section.general.StringSubSection;

public class TimerNameFactory implements GeneralSectionFactory{

    @Override
    public GeneralSection getSection(int index) {

        StringSubSection name = new StringSubSection(32, 1);
        

        name.setName("Name");
        
        // The caption is one-based: index 4 gives Timer 5. It stays visible while the default
        // value is empty.
        name.setDefaultCaption("Timer " + String.valueOf(index + 1));
        
        
        LaresDragableSection result;
        // Uses the same caption as the TimerFactory section for the same index; the two differ in
        // the third argument, 0xfc here and 0x3a there.
        result = new LaresDragableSection(0 + index, Lares.SEC_TIMERS + " " + String.valueOf(index + 1), 0xfc, 10);
        result.setIndex(index);
        result.addSubSection(name);
        this.setDefaults(result);
        return result;
    }
    
        
    @Override
    public void setDefaults(GeneralSection s)
    {
        // Position 0 is the only sub-section, the name added in getSection.
        s.getSubSection(0).setDefaultValue("");
    }
    
    @Override
    public int getParentDeviceId() {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}

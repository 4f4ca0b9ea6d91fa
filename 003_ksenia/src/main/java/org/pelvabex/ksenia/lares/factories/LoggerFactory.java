/*
 * Builds one logger entry section per index. The fields are a timestamp, an event id, an event
 * type, a generator word, a mean word and a 32-bit mask. They are added in that order, their
 * defaults are recorded, and the section is then reset to those defaults before it is returned.
 */
package org.pelvabex.ksenia.lares.factories;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.section.general.ByteSubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionFactory;
import org.pelvabex.ksenia.section.general.Int32SubSection;
import org.pelvabex.ksenia.section.general.WordSubSection;

public class LoggerFactory implements GeneralSectionFactory {

    @Override
    public GeneralSection getSection(int index) {
         Int32SubSection timestamp=new Int32SubSection(0L, 0+1);
         ByteSubSection id=new ByteSubSection(0, 1+1);
         ByteSubSection tipo=new ByteSubSection(0, 2+1);
         WordSubSection generator=new WordSubSection(0, 3+1);
         WordSubSection mezzo=new WordSubSection(0, 4+1);
         Int32SubSection mask=new Int32SubSection(0L, 5+1); 
         
         timestamp.setName(Lares.SUB_LOGGER_TIMESTAMP);
         id.setName(Lares.SUB_LOGGER_EVENT_ID);
         tipo.setName(Lares.SUB_LOGGER_EVENT_TYPE);
         generator.setName(Lares.SUB_LOGGER_GENERATOR);
         mezzo.setName(Lares.SUB_LOGGER_MEAN);
         mask.setName(Lares.SUB_LOGGER_MASK);
         
         // The timestamp is marked with data type 2, the same type that PanelOptionsFactory gives
         // to its epoch-seconds field.
         timestamp.setDataType(2);

        // The section id is the index itself, and the title shows index+1.
        GeneralSection result=new GeneralSection(0+index,Lares.SEC_LOGGER+" "+String.valueOf(index+1),43);
        result.setIndex(index);
        result.addSubSection(timestamp).addSubSection(id).addSubSection(tipo).addSubSection(generator).addSubSection(mezzo).addSubSection(mask);
        // setDefaults must run before setToDefault, so that the reset picks up the 255 defaults
        // for event id and type rather than the 0 used at construction.
        setDefaults(result);
        result.setToDefault();
        
        return result;
        
    }

    @Override
    public void setDefaults(GeneralSection s) {
         // The lookups use the Lares constants passed to setName in getSection, so both places
         // must keep the same names.
         s.getSubSection(Lares.SUB_LOGGER_EVENT_ID).setDefaultValue(255);
         s.getSubSection(Lares.SUB_LOGGER_EVENT_TYPE).setDefaultValue(255);
    }

    @Override
    public int getParentDeviceId() {
        // Always throws UnsupportedOperationException for a parent device id.
        throw new UnsupportedOperationException("Not supported yet.");
    }
    
}

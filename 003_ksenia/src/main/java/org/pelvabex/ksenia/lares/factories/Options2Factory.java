/*
 * Builds the single second-options section. It holds a jamming-level byte, a 16-bit options field,
 * another byte and a 32-bit value. The index argument is ignored, so the section always gets id 0
 * and index 0. setDefaults gives the jamming level different current and default values.
 */
package org.pelvabex.ksenia.lares.factories;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.section.general.Bit16SubSection;
import org.pelvabex.ksenia.section.general.ByteSubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionFactory;
import org.pelvabex.ksenia.section.general.Int32SubSection;

public class Options2Factory implements GeneralSectionFactory {

    @Override
    public GeneralSection getSection(int index) {
         //sottosezioni

        int inc=0;
       ByteSubSection livello_dist_radio=new ByteSubSection(0,inc++);
       Bit16SubSection unused1=new Bit16SubSection(0,inc++);
       ByteSubSection unused3=new ByteSubSection(0,inc++);
       Int32SubSection unused4=new Int32SubSection(0L, inc++);
      
      

        livello_dist_radio.setName(Lares.SUB_OPTIONS_2_JAMMING);
        unused1.setName(Lares.SUB_OPTIONS_2_OPTIONS);
        // Sixteen captions, one per bit. Bits 0 to 5 use Lares constants, and bits 6 to 15 get the
        // placeholder captions b6 to b15.
        unused1.setBitCaptions(new String[] {
            Lares.SUB_OPTIONS_2_OPTIONS_B0,
            Lares.SUB_OPTIONS_2_OPTIONS_B1,
            Lares.SUB_OPTIONS_2_OPTIONS_B2,
            Lares.SUB_OPTIONS_2_OPTIONS_B3,
            Lares.SUB_OPTIONS_2_OPTIONS_B4,
            Lares.SUB_OPTIONS_2_OPTIONS_B5,
            "b6","b7","b8","b9","b10","b11","b12","b13","b14","b15"
        });
        
        unused3.setName("unused3");
        unused4.setName("unused4");

        GeneralSection result=new GeneralSection(0,Lares.SEC_OPTIONS_2,90);
        result.setIndex(0);
        result.addSubSection(livello_dist_radio).addSubSection(unused1).addSubSection(unused3).addSubSection(unused4);
        setDefaults(result);

        return result;

      }

    @Override
    public void setDefaults(GeneralSection s) {

        // The current value becomes 0 while the recorded default is 127, so the two differ until
        // defaults are applied.
        s.getSubSection(Lares.SUB_OPTIONS_2_JAMMING).setValue(0);
        s.getSubSection(Lares.SUB_OPTIONS_2_JAMMING).setDefaultValue(127);
    }

    @Override
    public int getParentDeviceId() {
        // Returns -1 instead of throwing.
        return -1;
    }
    
}

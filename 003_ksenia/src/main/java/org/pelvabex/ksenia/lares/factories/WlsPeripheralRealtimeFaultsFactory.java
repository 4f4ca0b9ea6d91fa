/*
 * Builds one realtime fault section per index, holding a single eight-bit field whose bits are
 * captioned b0 to b7. The section caption, the field name and the section type are held in final
 * fields. The public constructor supplies the wireless fault values, while a subclass can pass its
 * own three through the protected constructor and reuse getSection and setDefaults unchanged.
 */
package org.pelvabex.ksenia.lares.factories;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.section.general.Bit8SubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionFactory;

public class WlsPeripheralRealtimeFaultsFactory implements GeneralSectionFactory{

    // section name, fault-bits name and section type (the BUS faults share this layout)
    private final String sectionName;
    private final String bitsName;
    private final int sectionType;

    public WlsPeripheralRealtimeFaultsFactory() {
        this(Lares.SEC_RT_WLS_FAULTS, Lares.SUB_RT_WLS_FAULTS_BITS, 0x5f);
    }

    protected WlsPeripheralRealtimeFaultsFactory(String sectionName, String bitsName, int sectionType) {
        this.sectionName = sectionName;
        this.bitsName = bitsName;
        this.sectionType = sectionType;
    }

    @Override
    public GeneralSection getSection(int index) {

        

        // Position 4 is given even though this is the only sub-section; setDefaults finds it by
        // name, not by position.
        Bit8SubSection flags = new Bit8SubSection(0, 4);

        flags.setName(bitsName);
        

        flags.setBitCaptions(new String[]{
            "b0",
            "b1",
            "b2",
            "b3",
            "b4",
            "b5",
            "b6",
            "b7"});

        // With the public constructor, index 0 gives SEC_RT_WLS_FAULTS followed by " 1", with type
        // 0x5f.
        GeneralSection result = new GeneralSection(index, sectionName + " " + String.valueOf(index + 1), sectionType);
        result.setIndex(index);
        
        result.addSubSection(flags);

        setDefaults(result);
        return result;
    }

    @Override
    public void setDefaults(GeneralSection s) {

       
        // Uses bitsName, so the field is found under whatever name a subclass passed in.
        s.getSubSection(bitsName).setDefaultValue(0);
    }

    @Override
    public int getParentDeviceId() {
        return -1;
    }
   
}

package org.pelvabex.ksenia.lares.factories;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.section.general.Bit8SubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionFactory;

/**
 * Builds one realtime fault section per bus peripheral: eight fault bits, read from the panel
 * while the realtime windows run.
 */
public class BusPeripheralRealtimeFaultsFactory implements GeneralSectionFactory {

    @Override
    public GeneralSection getSection(int index) {

        // The flags use position 4 though they are the only sub-section, so lookups go by name.
        Bit8SubSection flags = new Bit8SubSection(0, 4);

        flags.setName(Lares.SUB_RT_BUS_FAULTS_BITS);

        flags.setBitCaptions(new String[]{
            "b0",
            "b1",
            "b2",
            "b3",
            "b4",
            "b5",
            "b6",
            "b7"});

        GeneralSection result = new GeneralSection(index, Lares.SEC_RT_BUS_FAULTS + " " + String.valueOf(index + 1), 0x5e);
        result.setIndex(index);

        result.addSubSection(flags);

        setDefaults(result);
        return result;
    }

    @Override
    public void setDefaults(GeneralSection s) {
        // Every fault bit defaults to clear.
        s.getSubSection(Lares.SUB_RT_BUS_FAULTS_BITS).setDefaultValue(0);
    }

    @Override
    public int getParentDeviceId() {
        // No parent device; -1 is returned.
        return -1;
    }

}

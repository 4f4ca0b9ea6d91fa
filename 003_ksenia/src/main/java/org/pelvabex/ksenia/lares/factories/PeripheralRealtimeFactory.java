/*
 * Builds one real-time peripheral section per Index, holding a 32-bit serial number, an address,
 * an index byte and an eight-bit flag field. The section id equals Index, and the title is
 * numbered from 1. setDefaults runs after the sub-sections are added and registers 0 as the serial
 * default, and getParentDeviceId returns -1.
 */
package org.pelvabex.ksenia.lares.factories;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.section.general.Bit8SubSection;
import org.pelvabex.ksenia.section.general.ByteSubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionFactory;
import org.pelvabex.ksenia.section.general.Int32SubSection;
import org.pelvabex.ksenia.section.general.WordSubSection;

public class PeripheralRealtimeFactory implements GeneralSectionFactory
{

    @Override
    public GeneralSection getSection(int Index)
    {
        Int32SubSection serial_number = new Int32SubSection(0L, 1);
        WordSubSection address = new WordSubSection(0, 2);
        ByteSubSection indice_flash = new ByteSubSection(0, 3);
        Bit8SubSection flags = new Bit8SubSection(0, 4);

        serial_number.setName(Lares.SUB_RT_PERIPHERALS_SN);
        address.setName(Lares.SUB_RT_PERIPHERALS_ADDRESS);
        indice_flash.setName(Lares.SUB_RT_PERIPHERALS_INDEX);
        flags.setName(Lares.SUB_RT_PERIPHERALS_FLAGS);

        // Only bits 0 to 2 have captions; the five empty strings fill the array out to eight
        // entries, one per bit.
        flags.setBitCaptions(new String[]
        {
            Lares.SUB_RT_PERIPHERALS_FLAGS_B0,
            Lares.SUB_RT_PERIPHERALS_FLAGS_B1,
            Lares.SUB_RT_PERIPHERALS_FLAGS_B2, "", "", "", "", ""
        });

        GeneralSection result = new GeneralSection(0 + Index, Lares.SEC_RT_PERIPHERALS + " " + String.valueOf(Index + 1), 48);
        result.setIndex(Index);

        // The sub-sections are added in the order of their second constructor argument, 1 through
        // 4, and setDefaults below depends on the serial being present under its name.
        result.addSubSection(serial_number).addSubSection(address).addSubSection(indice_flash).addSubSection(flags);

        setDefaults(result);

        return result;

    }

    @Override
    public void setDefaults(GeneralSection s)
    {
        // Only the serial number gets a registered default; the other fields keep the 0 they were
        // built with.
        s.getSubSection(Lares.SUB_RT_PERIPHERALS_SN).setDefaultValue(0);

    }

    @Override
    public int getParentDeviceId()
    {
        return -1;
    }

}

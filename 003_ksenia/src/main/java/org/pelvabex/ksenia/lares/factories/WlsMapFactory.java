/*
 * Builds one wireless table entry per index, with a description, a 32-bit serial number, three
 * words and a spare byte, all named from GlobalPeripheralParams. The factory keeps a Lares
 * instance and uses it for the default description, for the version that decides defaults, and for
 * the parent device id. setDefaults gives the serial number a 0xffffffff default and calls clear
 * on it. It then sets word 1 to 3 for a band of indices whose width depends on the parsed release.
 */
package org.pelvabex.ksenia.lares.factories;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.peripherals.GlobalPeripheralParams;
import org.pelvabex.ksenia.section.general.ByteSubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionFactory;
import org.pelvabex.ksenia.section.general.Int32SubSection;
import org.pelvabex.ksenia.section.general.InvertedWordSubSection;
import org.pelvabex.ksenia.section.general.StringSubSection;
import org.pelvabex.ksenia.section.general.WordSubSection;

public class WlsMapFactory implements GeneralSectionFactory{

    /**
     * getSection, setDefaults and getParentDeviceId all dereference this, so it must not be null.
     */
    private Lares local;

    public WlsMapFactory(Lares l)
    {
        this.local = l;
    }

    @Override
    public GeneralSection getSection(int index) {
        
        StringSubSection descrizione = new StringSubSection(32, 1);
        Int32SubSection serial_number = new Int32SubSection(0L, 2);
        InvertedWordSubSection address = new InvertedWordSubSection(0, 3);
        WordSubSection p1 = new WordSubSection(0, 4);
        WordSubSection p2 = new WordSubSection(0, 5);
        WordSubSection p3 = new WordSubSection(0, 6);
        ByteSubSection p4 = new ByteSubSection(0, 7);
        
        descrizione.setName(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION);
        serial_number.setName(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER);
        address.setName(GlobalPeripheralParams.SUB_PERIPHERAL_ADDRESS);
        p1.setName(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_1);
        p2.setName(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_2);
        p3.setName(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_3);
        p4.setName(GlobalPeripheralParams.SUB_PERIPHERAL_SPARE_BYTE);
       
       // The default caption comes from Lares for each index rather than from a fixed text
       // pattern.
       descrizione.setDefaultCaption(local.getWlsDefaultNameByIndex(index));
       
       GeneralSection result = new GeneralSection(0 + index, Lares.SEC_WLS_TABLE + " " + String.valueOf(index + 1), 0x51);
       result.setIndex(index);
       result.addSubSection(descrizione)
               .addSubSection(serial_number)
               .addSubSection(p1)
               .addSubSection(p2)
               .addSubSection(p3)
               .addSubSection(p4);

        setDefaults(result);
        return result;
    }

    
    @Override
    public void setDefaults(GeneralSection s) {

       s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).setDefaultValue(0xffffffffL);
       
       s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).clear();
       int op;
       String orig = local.getVersion();
         
       // parseRelease turns the version string into a number that sets the width of the band
       // below.
       int ver = local.parseRelease(orig);
       
       // A release below 8 gives a band of 20 entries; release 8 or above gives 64.
       if (ver < 8)
       {
            op = 20;
       }
       else
       {
            op = 64;
       }
        //Entries from index 71 on, for the release-dependent count, default word 1 to 3
        if ((s.getIndex() >= (35 * 2) + 1)&&
            (s.getIndex()< (35 * 2) + 1 + op))
        {
            // With release 8 the band runs from 71 to 134 inclusive (71 + 64 - 1); with release 7
            // it ends at 90. Both the default and the current value are set, so entries in the
            // band start at 3.
            s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_1).setDefaultValue(3);
            s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_1).setValue(3);
        }
        
    }

    @Override
    public int getParentDeviceId() {
        // Returns the device id from the Lares data, not the fixed -1 that SystemTickFactory
        // returns.
        return this.local.getData().getIdDevices();
    }
    
   
}

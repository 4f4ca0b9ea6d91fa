/*
 * Builds the panel options section. It has a no-mains timer byte, a 16-bit warnings field, a
 * first-periodic-check time and a period word. Initial values are set directly, and setDefaults
 * then records defaults. Those defaults match the initial values except for the first check time.
 */
package org.pelvabex.ksenia.lares.factories;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.section.general.Bit16SubSection;
import org.pelvabex.ksenia.section.general.ByteSubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionFactory;
import org.pelvabex.ksenia.section.general.Int32SubSection;
import org.pelvabex.ksenia.section.general.WordSubSection;

public class PanelOptionsFactory implements GeneralSectionFactory {

    @Override
    public GeneralSection getSection(int index) {
         //sottosezioni

       ByteSubSection timer_no_mains=new ByteSubSection(0, 0+1);
       Bit16SubSection warnings=new Bit16SubSection(0, 1+1);
       Int32SubSection firstPeriodicCheck=new Int32SubSection(0L, 2+1);
       WordSubSection period=new WordSubSection(0, 3+1);
       
 
        timer_no_mains.setName(Lares.SUB_OPTIONS_TIMER_NO_MAINS);
        warnings.setName(Lares.SUB_OPTIONS_WARNINGS);
        firstPeriodicCheck.setName(Lares.SUB_OPTIONS_FIRST_PERIODIC);
        period.setName(Lares.SUB_OPTIONS_PERIODIC_PERIOD);

        // Sixteen captions, one per warning bit: bits 0 to 14 are named and bit 15 has an empty
        // caption.
        warnings.setBitCaptions(new String[] {
            "b_low_battery",
            "b_bad_battery",
            "b_no_mains",
            "b_no_gsm",
            "b_no_pstn",
            "b_no_eth",
            "b_bad_bus",
            "b_warn_fuse_bus",
            "b_warn_fuse_p",
            "b_warn_fuse_p1",
            "b_guasto_sistema",
            "b_guasto_fallita_com",
            "b_guasto_zona",
            "b_guasto_alimentatore",
            "b_alimentazione_bassa",
            ""

        });
        // Data type 2 goes with the epoch-seconds value set below.
        firstPeriodicCheck.setDataType(2);

        timer_no_mains.setValue(3);
        // 0xFFFF sets all 16 warning bits.
        warnings.setValue(0xFFFF);
        // The current time in milliseconds divided by 1000 gives whole Unix seconds, so each call
        // stamps the moment the section is built.
        firstPeriodicCheck.setValue(System.currentTimeMillis()/1000L);
        period.setValue(1440);

        // The section id is fixed at 0, while setIndex takes the caller's index.
        GeneralSection result=new GeneralSection(0,Lares.SEC_OPTIONS,44);
        result.setIndex(index);
        result.addSubSection(timer_no_mains).addSubSection(warnings).addSubSection(firstPeriodicCheck).addSubSection(period);
        setDefaults(result);


        return result;
    }

    @Override
    public void setDefaults(GeneralSection s) {
        s.getSubSection(Lares.SUB_OPTIONS_TIMER_NO_MAINS).setDefaultValue(3);
        s.getSubSection(Lares.SUB_OPTIONS_WARNINGS).setDefaultValue(0xFFFF);
        // The recorded default is 0, not the build time, so a section reset to defaults loses the
        // timestamp.
        s.getSubSection(Lares.SUB_OPTIONS_FIRST_PERIODIC).setDefaultValue(0L);
        s.getSubSection(Lares.SUB_OPTIONS_PERIODIC_PERIOD).setDefaultValue(1440);
    }

    @Override
    public int getParentDeviceId() {
        // Always throws UnsupportedOperationException for a parent device id.
        throw new UnsupportedOperationException("Not supported yet.");
    }
    
}

/*
 * Builds the panel options section with the same four fields, positions and initial values as
 * PanelOptionsFactory. It differs in two ways: the warning bits are captioned in another order,
 * and setDefaults records only a no-mains timer default.
 */
package org.pelvabex.ksenia.lares.factories;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.section.general.Bit16SubSection;
import org.pelvabex.ksenia.section.general.ByteSubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionFactory;
import org.pelvabex.ksenia.section.general.Int32SubSection;
import org.pelvabex.ksenia.section.general.WordSubSection;

public class PanelOptionsFactory1_5 implements GeneralSectionFactory {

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

        // Here bits 8 and 9 carry the power-supply captions. Bits 10 to 12 carry the system,
        // communication and zone captions, and bits 13 to 15 are empty. The two fuse_p captions do
        // not appear.
        warnings.setBitCaptions(new String[] {
            "b_low_battery",
            "b_bad_battery",
            "b_no_mains",
            "b_no_gsm",
            "b_no_pstn",
            "b_no_eth",
            "b_bad_bus",
            "b_warn_fuse_bus",
            "b_guasto_alimentatore",
            "b_alimentazione_bassa",
            "b_guasto_sistema",
            "b_guasto_fallita_com",
            "b_guasto_zona",
            "","",""

        });
        firstPeriodicCheck.setDataType(2);

        timer_no_mains.setValue(3);
        warnings.setValue(0xFFFF);
        // The current time in whole Unix seconds, taken on each call.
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
        // The default is 127 while the initial value set above is 3. The other three fields get no
        // recorded default here.
        s.getSubSection(Lares.SUB_OPTIONS_TIMER_NO_MAINS).setDefaultValue(127);
    }

    @Override
    public int getParentDeviceId() {
        // Always throws UnsupportedOperationException for a parent device id.
        throw new UnsupportedOperationException("Not supported yet.");
    }
    
}

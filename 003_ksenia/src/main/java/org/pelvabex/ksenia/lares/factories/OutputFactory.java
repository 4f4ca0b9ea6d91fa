/*
 * Builds the configuration section for one output, as an OutputSection. It holds mode, polarity,
 * on and off times, a 32-bit partition mask, a 32-character description, a filter byte and an
 * 8-bit options field. The initial values depend on the index. Outputs 0 to 4 get preset values
 * only when NewDeviceWizardAction.shouldGenerateDefault is true. Outputs 5 and above always get
 * the same fixed values. setDefaults records a mode default of 255.
 */
package org.pelvabex.ksenia.lares.factories;

import org.pelvabex.ksenia.devices.wizard.NewDeviceWizardAction;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.sections.OutputSection;
import org.pelvabex.ksenia.section.general.Bit32SubSection;
import org.pelvabex.ksenia.section.general.Bit8SubSection;
import org.pelvabex.ksenia.section.general.ByteSubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionFactory;
import org.pelvabex.ksenia.section.general.StringSubSection;
import org.pelvabex.ksenia.section.general.WordSubSection;
import org.openide.util.NbBundle;

public class OutputFactory implements GeneralSectionFactory {

    @Override
    public GeneralSection getSection(int index) {
        //sottosezioni

       ByteSubSection modalita=new ByteSubSection(0, 0+1);
       // The second constructor arguments follow the add order. The description is passed 37 and
       // the two fields after it 38 and 39.
       ByteSubSection polarita=new ByteSubSection(0, 1+1);
       WordSubSection t_on=new WordSubSection(0, 2+1);
       WordSubSection t_off=new WordSubSection(0, 3+1);
       Bit32SubSection maschera_partizioni=new Bit32SubSection(0, 4+1);
       StringSubSection descrizione=new StringSubSection(32, 36+1); 
       ByteSubSection filtro=new ByteSubSection(0, 37+1);
       Bit8SubSection opzioni=new Bit8SubSection(0, 38+1);

        modalita.setName(Lares.SUB_LARES_OUTPUTS_MODE);
        polarita.setName(Lares.SUB_LARES_OUTPUTS_POLARITY);
        t_on.setName(Lares.SUB_LARES_OUTPUTS_T_ON);
        t_off.setName(Lares.SUB_LARES_OUTPUTS_T_OFF);
        maschera_partizioni.setName(Lares.SUB_LARES_OUTPUTS_MASCHERA_PARTIZIONI);
        descrizione.setName(Lares.SUB_LARES_OUTPUTS_DESCRIZIONE);
        filtro.setName(Lares.SUB_LARES_OUTPUTS_FILTRO);
        opzioni.setName(Lares.SUB_LARES_OUTPUTS_OPZIONI);
        // Bits 0 to 31 are captioned 1 to 32.
        maschera_partizioni.setBitCaptions(new String[] {"1","2","3","4","5","6","7","8"
        ,"9","10","11","12","13","14","15","16","17","18","19","20","21","22","23","24","25","26","27","28","29","30","31","32"});
        // Only bits 0 to 3 get named captions; bits 4 to 7 are captioned with empty strings.
        opzioni.setBitCaptions(new String[]  {
            Lares.SUB_LARES_OUTPUTS_OPZIONI_B0,
            Lares.SUB_LARES_OUTPUTS_OPZIONI_B1,
            Lares.SUB_LARES_OUTPUTS_OPZIONI_B2,
            Lares.SUB_LARES_OUTPUTS_OPZIONI_B3,"","","",""
        });

        // Index 0 gets its own bundle caption. Any other index gets the generic caption plus a
        // space and index+1, so index 2 gets the suffix 3.
        if (index==0) 
            descrizione.setDefaultCaption(NbBundle.getMessage(Lares.class, "DEF_First_Output"));
        else
            descrizione.setDefaultCaption(NbBundle.getMessage(Lares.class, "DEF_Output")+" "+String.valueOf(index+1));
        
        //default
        if (index==0) {
            // Index 0 is the only index that also sets polarity, to 1.
            if (NewDeviceWizardAction.shouldGenerateDefault) {
                modalita.setValue(0x24);
                polarita.setValue(0x01);
                t_on.setValue(1800);
                t_off.setValue(1805);
            }
        } else if (index==1) {
            // Indexes 1 and 4 set both times to 0xFFFF, while indexes 0, 2 and 3 set 1800 and
            // 1805.
            if (NewDeviceWizardAction.shouldGenerateDefault) {
                modalita.setValue(0x24);
                t_on.setValue(0xFFFF);
                t_off.setValue(0xFFFF);
            }
        } else if (index==2 || index==3) { 
            if (NewDeviceWizardAction.shouldGenerateDefault) {
                modalita.setValue(0x24);
                t_on.setValue(1800);
                t_off.setValue(1805);   
            }
        } else if (index==4)   {
                if (NewDeviceWizardAction.shouldGenerateDefault) {
                modalita.setValue(0x24);
                t_on.setValue(0xFFFF);
                t_off.setValue(0xFFFF);   
                }
        } else  {
                // This branch ignores the wizard flag, so outputs 5 and above get these values on
                // every call.
                modalita.setValue(-1);
                t_on.setValue(0xFFFF);
                t_off.setValue(0xFFFF);  
        } 
        
        // The id is the index itself, and the title shows index+1.
        OutputSection result=new OutputSection(0+index,Lares.SEC_LARES_OUTPUTS+" "+String.valueOf(index+1),39);
        result.setIndex(index);
        result.addSubSection(modalita).addSubSection(polarita).addSubSection(t_on).addSubSection(t_off).addSubSection(maschera_partizioni).addSubSection(descrizione).addSubSection(filtro).addSubSection(opzioni);
        setDefaults(result);
        
       return result;
    }

    @Override
    public void setDefaults(GeneralSection s) {
        // The mode is looked up by the Lares constant given to setName in getSection.
        s.getSubSection(Lares.SUB_LARES_OUTPUTS_MODE).setDefaultValue(255);
    }

    @Override
    public int getParentDeviceId() {
       // Always throws UnsupportedOperationException for a parent device id.
       throw new UnsupportedOperationException("Not supported yet.");
    } 
}

/*
 * Builds the configuration section for one alarm zone, given its zero-based index. getSection
 * creates typed sub-sections, labels each with a Lares name constant and adds captions. When the
 * static NewDeviceWizardAction.shouldGenerateDefault flag is set at call time, it also preloads
 * values chosen by index band: 0, 1 to 5, 6 to 9, and 10 and up. It then wraps the sub-sections in
 * a ZoneSection titled with the 1-based zone number and calls setDefaults, which finds
 * sub-sections again by name, so the names set here and the lookups there must stay in step.
 */
package org.pelvabex.ksenia.lares.factories;

import org.pelvabex.ksenia.devices.wizard.NewDeviceWizardAction;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.sections.ZoneSection;
import org.pelvabex.ksenia.section.general.Bit32SubSection;
import org.pelvabex.ksenia.section.general.Bit8SubSection;
import org.pelvabex.ksenia.section.general.ByteArraySubSection;
import org.pelvabex.ksenia.section.general.ByteSubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionFactory;
import org.pelvabex.ksenia.section.general.StringSubSection;
import org.pelvabex.ksenia.section.general.WordSubSection;
import org.openide.util.NbBundle;

public class ZoneFactory implements GeneralSectionFactory{

    @Override
    public GeneralSection getSection(int index) {
        // For the byte array, the first argument 5 matches the five bytes set through setByte0 to
        // setByte4 and the five captions given below.
        ByteSubSection modo = new ByteSubSection(0, 1);
        ByteSubSection sogliaMin = new ByteSubSection(0, 2);
        ByteSubSection sogliaLow = new ByteSubSection(0, 3);
        ByteSubSection sogliaMed = new ByteSubSection(0, 4);
        ByteSubSection sogliaMax = new ByteSubSection(0, 5);
        ByteArraySubSection bilanciamento = new ByteArraySubSection(5, 6);
        ByteSubSection cicli = new ByteSubSection(0, 11);
        ByteSubSection std_len = new ByteSubSection(0, 12);
        ByteSubSection durata_win = new ByteSubSection(0, 13);
        ByteSubSection idle_time = new ByteSubSection(0, 14);
        WordSubSection durata_puls = new WordSubSection(0, 15);
        StringSubSection descrizione = new StringSubSection(32, 16);
        Bit32SubSection maschera_aree = new Bit32SubSection(0, 17);
        ByteSubSection auto_bypass_mode = new ByteSubSection(0, 18);
        Bit8SubSection attributi_zona = new Bit8SubSection(0, 19);
        WordSubSection unused_1 = new WordSubSection(0, 27);
        ByteSubSection exit_level = new ByteSubSection(0, 43);
        ByteSubSection prealarm_level = new ByteSubSection(0, 44);
        ByteSubSection tipo_zona = new ByteSubSection(0, 45);
        ByteSubSection non_usato = new ByteSubSection(0, 46);
        
        // setDefaults looks sub-sections up by these names, so renaming a constant here changes
        // what it finds; the two fillers get literal names instead.
        modo.setName(Lares.SUB_ZONES_MODO);
        sogliaMin.setName(Lares.SUB_ZONES_THR_MIN);
        sogliaLow.setName(Lares.SUB_ZONES_THR_LOW);
        sogliaMed.setName(Lares.SUB_ZONES_THR_MED);
        sogliaMax.setName(Lares.SUB_ZONES_THR_MAX);
        bilanciamento.setName(Lares.SUB_ZONES_BILANCIAMENTO);
        // One caption per byte of the five-byte array.
        bilanciamento.setByteCaptions(new String[]{"1","2","3","4","5"});
        cicli.setName(Lares.SUB_ZONES_CICLI);
        std_len.setName(Lares.SUB_ZONES_STD_LEN);
        durata_puls.setName(Lares.SUB_ZONES_DURATA_PLUS);
        durata_win.setName(Lares.SUB_ZONES_DURATA_WIN);
        idle_time.setName(Lares.SUB_ZONES_IDLE_TIM);
        descrizione.setName(Lares.SUB_ZONES_DESCRIZIONE);
        maschera_aree.setName(Lares.SUB_ZONES_MASCHERA_PARTIZIONI);
        attributi_zona.setName(Lares.SUB_ZONES_ATTRIBUTI_ZONA);
        auto_bypass_mode.setName(Lares.SUB_ZONES_AUTO_BYPASS_MODE);
        exit_level.setName(Lares.SUB_ZONES_EXIT_LEVEL);
        prealarm_level.setName(Lares.SUB_ZONES_PREALARM_LEVEL);
        tipo_zona.setName(Lares.SUB_ZONES_TIPO_ZONA);
        unused_1.setName("UNUSED BITS");
        non_usato.setName("UNUSED WORD");
        
        // Eight captions for the eight bits; only bits 0 to 4 carry a named meaning, and the top
        // three are blank.
        attributi_zona.setBitCaptions(new String[]{Lares.SUB_ZONES_ATTRIBUTI_ZONA_B0,Lares.SUB_ZONES_ATTRIBUTI_ZONA_B1,Lares.SUB_ZONES_ATTRIBUTI_ZONA_B2,Lares.SUB_ZONES_ATTRIBUTI_ZONA_B3,Lares.SUB_ZONES_ATTRIBUTI_ZONA_B4,"","",""});
        // One caption per bit of the 32-bit field, numbered from 1, so bit 0 shows as "1" and bit
        // 31 as "32".
        maschera_aree.setBitCaptions(new String[]{"1","2","3","4","5","6","7","8","9","10","11","12","13","14","15","16","17","18","19","20","21","22","23","24","25","26","27","28","29","30","31","32"});
        // The default label is the bundle text for key ZONA, trimmed, followed by a space and the
        // 1-based zone number, so index 0 ends in " 1".
        descrizione.setDefaultCaption(NbBundle.getMessage(Lares.class, "ZONA").trim()+" "+String.valueOf(index+1));
        
        // 255 is the mode kept when no wizard defaults are generated, and it matches the default
        // that setDefaults registers.
        modo.setValue(255);
        
        // This static flag is read at call time, so the wizard must set it before sections are
        // created; when it is false, mode is the only value this method assigns.
        if(NewDeviceWizardAction.shouldGenerateDefault){
            
            // Zone 1 (index 0) gets the same values as indices 1 to 5, except that its prealarm
            // and exit levels are 0 instead of 255.
            if(index==0){
                modo.setValue(32);
                sogliaMin.setValue(25);
                sogliaLow.setValue(26);
                sogliaMed.setValue(26);
                sogliaMax.setValue(26);
                
                bilanciamento.setByte0(16);
                bilanciamento.setByte1(20);
                bilanciamento.setByte2(20);
                bilanciamento.setByte3(20);
                bilanciamento.setByte4(20);
                
                cicli.setValue(255);
                std_len.setValue(0);
                durata_win.setValue(6);
                idle_time.setValue(0);
                durata_puls.setValue(30);
                maschera_aree.setBit0(true);
                prealarm_level.setValue(0);
                exit_level.setValue(0);                
            }
            else if(index<6){
                modo.setValue(32);
                sogliaMin.setValue(25);
                sogliaLow.setValue(26);
                sogliaMed.setValue(26);
                sogliaMax.setValue(26);
                
                bilanciamento.setByte0(16);
                bilanciamento.setByte1(20);
                bilanciamento.setByte2(20);
                bilanciamento.setByte3(20);
                bilanciamento.setByte4(20);
                
                cicli.setValue(255);
                std_len.setValue(0);
                durata_win.setValue(6);
                idle_time.setValue(0);
                durata_puls.setValue(30);
                maschera_aree.setBit0(true);
                prealarm_level.setValue(255);
                exit_level.setValue(255);
            }
            else if(index<10){
                modo.setValue(32);
                sogliaMin.setValue(50);
                sogliaLow.setValue(154);
                sogliaMed.setValue(225);
                sogliaMax.setValue(227);
                
                bilanciamento.setByte0(17);
                bilanciamento.setByte1(16);
                bilanciamento.setByte2(20);
                bilanciamento.setByte3(18);
                bilanciamento.setByte4(18);
                
                cicli.setValue(255);
                std_len.setValue(0);
                durata_win.setValue(6);
                idle_time.setValue(0);
                durata_puls.setValue(30);
                maschera_aree.setBit1(true);
                prealarm_level.setValue(255);
                exit_level.setValue(255);
            }
            else{
                modo.setValue(255);
                sogliaMin.setValue(50);
                sogliaLow.setValue(154);
                sogliaMed.setValue(225);
                sogliaMax.setValue(227);
                
                bilanciamento.setByte0(17);
                bilanciamento.setByte1(16);
                bilanciamento.setByte2(20);
                bilanciamento.setByte3(18);
                bilanciamento.setByte4(18);
                
                cicli.setValue(255);
                std_len.setValue(0);
                durata_win.setValue(6);
                idle_time.setValue(0);
                durata_puls.setValue(30);
                maschera_aree.setBit0(true);
                prealarm_level.setValue(255);
                exit_level.setValue(255);
            }
        }
                
        // The title is SEC_ZONES plus the 1-based number, so index 4 is titled with " 5"; the
        // index goes to the constructor and is set again through setIndex.
        ZoneSection s = new ZoneSection(index, Lares.SEC_ZONES+" "+String.valueOf(index+1), 35);
        s.setIndex(index);
        
        // addSubSection returns the section, which lets the calls chain; here tipo_zona and
        // non_usato are added before exit_level and prealarm_level, unlike the creation order
        // above.
        s.addSubSection(modo).addSubSection(sogliaMin).addSubSection(sogliaLow).addSubSection(sogliaMed).addSubSection(sogliaMax).addSubSection(bilanciamento).addSubSection(cicli).addSubSection(std_len)
                            .addSubSection(durata_win).addSubSection(idle_time).addSubSection(durata_puls).addSubSection(descrizione).addSubSection(maschera_aree)
                            .addSubSection(auto_bypass_mode).addSubSection(attributi_zona).addSubSection(tipo_zona).addSubSection(non_usato).addSubSection(exit_level).addSubSection(prealarm_level);
        
        // This must run after every sub-section is added, because setDefaults finds them by name
        // inside the section.
        setDefaults(s);
        
        return s;
        }

    @Override
    public void setDefaults(GeneralSection s) {
        // Registers 255 for mode, the same value getSection assigns when no wizard defaults apply,
        // and 0 for zone type.
        s.getSubSection(Lares.SUB_ZONES_MODO).setDefaultValue(255);
        s.getSubSection(Lares.SUB_ZONES_TIPO_ZONA).setDefaultValue(0);
    }

    @Override
    public int getParentDeviceId() {
        throw new UnsupportedOperationException("Not supported yet.");
    }
    
}

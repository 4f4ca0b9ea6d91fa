package org.pelvabex.ksenia.lares;
import java.beans.PropertyChangeListener;
import org.pelvabex.ksenia.common.interfaces.DeviceTemplateAble;
import org.pelvabex.ksenia.communication.VersionControlSupport;
import org.pelvabex.ksenia.devices.general.Authenticable;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.devices.general.RealtimeProvider;
import org.pelvabex.ksenia.lares.details.Events;
import org.pelvabex.ksenia.lares.palette.LaresDragableSection;
import org.pelvabex.ksenia.peripherals.GlobalPeripheralParams;
import org.pelvabex.ksenia.section.general.Bit8SubSection;
import org.pelvabex.ksenia.section.general.ByteArraySubSection;
import org.pelvabex.ksenia.section.general.ByteSubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.Int32SubSection;
import org.pelvabex.ksenia.section.general.InvertedWordSubSection;
import org.pelvabex.ksenia.section.general.SectionUtilities;
import org.pelvabex.ksenia.section.general.StringSubSection;
import org.pelvabex.ksenia.section.general.WordSubSection;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;
import org.openide.util.NbBundle;

public class Lares implements GeneralDeviceProvider, ProgrammingWizardProvider, PropertyChangeListener, RealtimeProvider, VersionControlSupport, Authenticable, DeviceTemplateAble {
        public static final String SUB_GSM_SIM_OPTIONS_PERIODO_CREDITO=rb.getString("SUB_GSM_SIM_OPTIONS_PERIODO_CREDITO");
        public static final String SUB_GSM_SIM_OPTIONS_STRINGA_INIZIALE=rb.getString("SUB_GSM_SIM_OPTIONS_STRINGA_INIZIALE");
        public static final String SUB_GSM_SIM_OPTIONS_SOGLIA=rb.getString("SUB_GSM_SIM_OPTIONS_SOGLIA");
        public static final String SUB_GSM_SIM_OPTIONS_MODALITA_RICHIESTA=rb.getString("SUB_GSM_SIM_OPTIONS_MODALITA_RICHIESTA");
        public static final String SUB_GSM_SIM_OPTIONS_CREDITO_STRINGA=rb.getString("SUB_GSM_SIM_OPTIONS_CREDITO_STRINGA");
        public static final String SUB_GSM_SIM_OPTIONS_CREDITO_NUMERO=rb.getString("SUB_GSM_SIM_OPTIONS_CREDITO_NUMERO");
        public static final String SUB_GSM_SIM_OPTIONS_SCADENZA_SIM=rb.getString("SUB_GSM_SIM_OPTIONS_SCADENZA_SIM");
    public static final String SEC_CUST_DATA=rb.getString("SEC_CUST_DATA");
        public static final String SUB_CUST_DATA_CODE=rb.getString("SUB_CUST_DATA_CODE");
        public static final String SUB_CUST_DATA_NAME=rb.getString("SUB_CUST_DATA_NAME");
    public int SEC_VOCAL_FAT_LEN=0;
    public static final String SEC_VOCAL_FAT=rb.getString("SEC_VOCAL_FAT");
        public static final String SUB_VOCAL_FAT_DESCRIPTION=rb.getString("SUB_VOCAL_FAT_DESCRIPTION");
        public static final String SUB_VOCAL_FAT_START=rb.getString("SUB_VOCAL_FAT_START");
        public static final String SUB_VOCAL_FAT_END=rb.getString("SUB_VOCAL_FAT_END");
    public static final String SEC_I18N=rb.getString("SEC_I8N");
        public static final String SUB_I18N_LANGUAGE=rb.getString("SUB_I18N_LANGUAGE");
        public static final String SUB_I18N_DATE=rb.getString("SUB_I18N_DATE");
        public static final String SUB_I18N_TIME=rb.getString("SUB_I18N_TIME");
    public static final String SEC_VOCAL_OPTIONS=rb.getString("SEC_VOCAL_OPTIONS");
        public static final String SUB_VOCAL_OPTIONS_MESSAGE=rb.getString("SUB_VOCAL_OPTIONS_MESSAGE");
        public static final String SUB_VOCAL_OPTIONS_TRIALS=rb.getString("SUB_VOCAL_OPTIONS_TRIALS");
        public static final String SUB_VOCAL_OPTIONS_REPETITIONS=rb.getString("SUB_VOCAL_OPTIONS_REPETITIONS");
        public static final String SUB_VOCAL_OPTIONS_OPTIONS=rb.getString("SUB_VOCAL_OPTIONS_OPTIONS");
        public static final String SUB_VOCAL_OPTIONS_OPTIONS_B0=rb.getString("SUB_VOCAL_OPTIONS_OPTIONS_B0");
        public static final String SUB_VOCAL_OPTIONS_OPTIONS_B1=rb.getString("SUB_VOCAL_OPTIONS_OPTIONS_B1");
        public static final String SUB_VOCAL_OPTIONS_OPTIONS_B2=rb.getString("SUB_VOCAL_OPTIONS_OPTIONS_B2");
        public static final String SUB_VOCAL_OPTIONS_OPTIONS_B3=rb.getString("SUB_VOCAL_OPTIONS_OPTIONS_B3");
        public static final String SUB_VOCAL_OPTIONS_OPTIONS_B4=rb.getString("SUB_VOCAL_OPTIONS_OPTIONS_B4");
        public static final String SUB_VOCAL_OPTIONS_OPTIONS_B5=rb.getString("SUB_VOCAL_OPTIONS_OPTIONS_B5");
    public static final String SEC_INSTALLER_DATA=rb.getString("SEC_INSTALLER_DATA");
        public static final String SUB_INSTALLER_DATA_NAME=rb.getString("SUB_INSTALLER_DATA_NAME");
        public static final String SUB_INSTALLER_DATA_INFO=rb.getString("SUB_INSTALLER_DATA_INFO");
        
    private Events events=null;
    /**
     * SEC_PERIPHERAL 144 sections
     **/
    private GeneralSection[] generatePeripheralMapRel2(){
        // Builds the 144 peripheral slots; section ids run 0..143 and the displayed name is
        // one-based, so slot 0 shows as "... 1".
        GeneralSection[] result=new GeneralSection[144];
        for(int i=0;i<144;i++){
            StringSubSection descrizione=new StringSubSection(32,1);
            Int32SubSection  serial_number=new Int32SubSection(0L,2);
            InvertedWordSubSection  address=new InvertedWordSubSection(0,3);
            WordSubSection    p1=new WordSubSection(0,4);
            WordSubSection    p2=new WordSubSection(0,5);
            WordSubSection    p3=new WordSubSection(0,6);
            WordSubSection    p4=new WordSubSection(0,7);
            WordSubSection    p5=new WordSubSection(0,8);
            descrizione.setName(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION);
            serial_number.setName(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER);
            address.setName(GlobalPeripheralParams.SUB_PERIPHERAL_ADDRESS);
            p1.setName(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_1);
            p2.setName(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_2);
            p3.setName(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_3);
            p4.setName(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_4);
            p5.setName(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_5);
            
            p1.setDefaultValue(0);
            p2.setDefaultValue(0);
            p3.setDefaultValue(0);
            p4.setDefaultValue(0);
            p5.setDefaultValue(0);
            
            // Dereferences events with no null check; it must be assigned before this method runs
            // or the loop throws on the first slot.
            descrizione.setDefaultCaption(events.getPeripheralDefaultNameByIndex(i));
            result[i]=new GeneralSection(0 + i, GlobalPeripheralParams.SEC_PERIPHERAL + " " + String.valueOf(i + 1), 30);
            result[i].setIndex(i);
            
            result[i].addSubSection(descrizione).
                    addSubSection(serial_number).
                    addSubSection(address).
                    addSubSection(p1).
                    addSubSection(p2).
                    addSubSection(p3).
                    addSubSection(p4).
                    addSubSection(p5);
            
            // The serial default is 0xFFFFFFFF (4294967295), the all-ones 32-bit value; clear()
            // then resets the current value to that default, so every slot starts with all bits
            // set.
            result[i].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).setDefaultValue(4294967295l);
            // Must come after setDefaultValue, otherwise clear() would reset to the constructor
            // default of 0 instead.
            result[i].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).clear();
        }
        //Inizializzo con valori di default le zone
        //M1OPT
        result[0].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).setValue(0xFFFFFFFEL);
        result[0].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_ADDRESS).setValue(1);
        //IN ON M.BUS B01
        result[2].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).setValue(0xFFFFFFFEL);
        result[2].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_ADDRESS).setValue(2);
        result[2].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_1).setValue(0x8005);
        result[2].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_3).setValue(0x0101);
        result[2].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_4).setValue(0x0091);
        result[2].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_5).setValue(0x0001);
        // Slots 3..21 repeat the word 3/4/5 values given to slot 2 but keep the all-ones serial
        // and address 0.
        for(int i=3;i<22;i++){
            result[i].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_3).setValue(0x0101);
            result[i].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_4).setValue(0x0091);
            result[i].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_5).setValue(0x0001);
        }
        //OUT ON M.BUS B01
        result[64].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).setValue(0xFFFFFFFEL);
        result[64].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_ADDRESS).setValue(5);
        result[64].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_1).setValue(0x8003);
        result[64].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_3).setValue(0x8002);
        // Covers slots 64..83 (twenty slots), including slot 64 itself, which is configured just
        // above.
        for(int i=64;i<84;i++){
            result[i].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_4).setValue(0x0300);
        }
        //AUX IN ON M.BUS B01
        result[84].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).setValue(0xFFFFFFFEL);
        result[84].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_ADDRESS).setValue(6);
        result[84].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_1).setValue(0x8004);
        result[84].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_3).setValue(0x0301);
        result[84].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_4).setValue(0x0002);
        // Slots 84..103 get word 3 = 0x0301; slot 84 is set twice with the same value, so the
        // order of these two steps does not matter.
        for(int i=84;i<104;i++){
            result[i].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_3).setValue(0x0301);
        }
        //AW01 PERIPHERALS
        
        for(int i=114;i<134;i++){
            result[i].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_ADDRESS).setValue(8);
            result[i].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_2).setValue(0xff00);
            result[i].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_3).setValue(0x300A);
        }
        result[114].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).setValue(0xFFFFFFFEL);
        return result;
        
        
        
        
    }

    private GeneralSection[] generateLanguageOptionsRel1() {
        GeneralSection[] LanguageOptions = new GeneralSection[1];
        //INIZIO SEC_I18N

        ByteSubSection activeLanguage = new ByteSubSection(0xFF, 1);
        ByteSubSection dateFormat = new ByteSubSection(0x00, 2);
        ByteSubSection timeFormat = new ByteSubSection(0x00, 3);

        activeLanguage.setName(SUB_I18N_LANGUAGE);
        dateFormat.setName(SUB_I18N_DATE);
        timeFormat.setName(SUB_I18N_TIME);
        activeLanguage.setDefaultValue(0xFF);
        activeLanguage.setValue(0xFF);
        // Date and time formats get values different from their constructor defaults of 0 without
        // setting a default, so a clear() would return them to 0.
        dateFormat.setValue(1);
        timeFormat.setValue(0x10);
        LanguageOptions[0] = new GeneralSection(0, SEC_I18N, 23);
        LanguageOptions[0].setIndex(0);
        LanguageOptions[0].addSubSection(activeLanguage).addSubSection(dateFormat).addSubSection(timeFormat);
        //FINE SEC_I18N     
        return LanguageOptions;
    }

    private GeneralSection[] generateInstallerDataRel1() {
        //INIZIO SEC_INSTALLER_DATA
        GeneralSection[] result = new GeneralSection[1];

        StringSubSection name = new StringSubSection(32, 1);
        StringSubSection info = new StringSubSection(32, 2);

        name.setName(SUB_INSTALLER_DATA_NAME);
        info.setName(SUB_INSTALLER_DATA_INFO);
        name.setValue("ACMEALARM");
        info.setValue(" Panel ");
        // The default is taken from the value just set, so clearing these fields restores the same
        // strings.
        name.setDefaultValue(name.getValue());
        info.setDefaultValue(info.getValue());
        result[0] = new GeneralSection(0, SEC_INSTALLER_DATA, 22);
        result[0].setIndex(0);
        result[0].addSubSection(name).addSubSection(info);        //FINE SEC_INSTALLER_DATA
        return result;
    }
    private GeneralSection[] generateVocalOptionsRel1() {
        //INIZIO SEC_VOCAL_OPTIONS
        GeneralSection[] vocalOpts = new GeneralSection[1];
        WordSubSection messaggio_conferma = new WordSubSection(0x0000, 1);
        ByteSubSection tentativi = new ByteSubSection(0x03, 2);
        ByteSubSection ripetizioni = new ByteSubSection(0x02, 3);
        // Bit captions below list eight entries, one per bit of the byte; bits 6 and 7 only show
        // their index.
        Bit8SubSection opzioni_vocale = new Bit8SubSection(0x00, 4);

        messaggio_conferma.setName(SUB_VOCAL_OPTIONS_MESSAGE);
        tentativi.setName(SUB_VOCAL_OPTIONS_TRIALS);
        ripetizioni.setName(SUB_VOCAL_OPTIONS_REPETITIONS);
        opzioni_vocale.setName(SUB_VOCAL_OPTIONS_OPTIONS);
        opzioni_vocale.setBitCaptions(new String[]{SUB_VOCAL_OPTIONS_OPTIONS_B0, SUB_VOCAL_OPTIONS_OPTIONS_B1, SUB_VOCAL_OPTIONS_OPTIONS_B2, SUB_VOCAL_OPTIONS_OPTIONS_B3, SUB_VOCAL_OPTIONS_OPTIONS_B4, SUB_VOCAL_OPTIONS_OPTIONS_B5, "6", "7"});
        messaggio_conferma.setDefaultValue(0x0000);
        tentativi.setDefaultValue(0x03);
        tentativi.setValue(0x03);
        ripetizioni.setDefaultValue(0x02);
        ripetizioni.setValue(0x02);
        opzioni_vocale.setDefaultValue(0x00);
        // The default stays 0x00 while bit 1 is set, so the starting value differs from what
        // clear() restores.
        opzioni_vocale.setBit1(true);
        vocalOpts[0] = new GeneralSection(0, SEC_VOCAL_OPTIONS, 20);
        vocalOpts[0].setIndex(0);
        vocalOpts[0].addSubSection(messaggio_conferma).addSubSection(tentativi).addSubSection(ripetizioni).addSubSection(opzioni_vocale);
        return vocalOpts;
    }
    private GeneralSection[] generateVocalOptionsRel2() {
        //INIZIO SEC_VOCAL_OPTIONS
        GeneralSection[] vocalOpts = new GeneralSection[1];
        // Returns a one-element array whose only slot is null; callers must handle the null entry.
        return vocalOpts;
    }
    private GeneralSection[] generateVocalFATRel2() {
        // The length comes from the instance field SEC_VOCAL_FAT_LEN, which starts at 0, so this
        // yields an empty array unless the field is raised first; if it is raised, the slots stay
        // null here.
        LaresDragableSection[] vocalFAT = new LaresDragableSection[SEC_VOCAL_FAT_LEN];
        return vocalFAT;
    }
    private GeneralSection[] generateVocalFATRel1() {
        LaresDragableSection[] vocalFAT = new LaresDragableSection[SEC_VOCAL_FAT_LEN];
        // With SEC_VOCAL_FAT_LEN still 0 the loop does not run and an empty array is returned.
        for (int i = 0; i < SEC_VOCAL_FAT_LEN; i++) {
            StringSubSection FAT_Desctiption = new StringSubSection(16, 1);
            Int32SubSection FAT_StartAddress = new Int32SubSection(0L, 2);
            Int32SubSection FAT_EndAddress = new Int32SubSection(0L, 3);
            FAT_Desctiption.setName(SUB_VOCAL_FAT_DESCRIPTION);
            FAT_StartAddress.setName(SUB_VOCAL_FAT_START);
            FAT_EndAddress.setName(SUB_VOCAL_FAT_END);
            FAT_EndAddress.setDefaultValue(0l);
            StringBuilder sb=new StringBuilder();
            sb.append("[");
            // The one-based index is left-padded to three digits, e.g. i = 6 gives "[007]".
            sb.append(SectionUtilities.padLeft(String.valueOf(i + 1), 3, '0'));
            sb.append("]");
            String appo=NbBundle.getMessage(Lares.class, "CPT_VocalMessage");
            appo=appo.trim();
            // The trimmed bundle text is right-padded to 11 characters before the index is
            // appended, so captions line up at 16 characters, e.g. 11 + "[007]" (5) = 16, matching
            // StringSubSection(16, ...). A bundle text longer than 11 characters makes the caption
            // longer.
            appo=SectionUtilities.padRight(appo, 11, ' ');
            appo+=sb.substring(0);
            FAT_Desctiption.setDefaultCaption(appo);
            // The section name is SEC_VOCAL_FAT followed by the one-based index with no separator.
            vocalFAT[i] = new LaresDragableSection(0 + i, SEC_VOCAL_FAT + String.valueOf(i + 1), 19, 6);
            vocalFAT[i].setIndex(i);
            vocalFAT[i].addSubSection(FAT_Desctiption).addSubSection(FAT_StartAddress).addSubSection(FAT_EndAddress);
        }
        return vocalFAT;
    }
    private GeneralSection[] generateCustomerDataRel1() {
        //INIZIO SEC_CUST_DATA
        GeneralSection[] custData=new GeneralSection[1];
        // The customer code holds 6 characters and the name 32; neither has a default value set,
        // so clear() falls back to the constructor values.
        StringSubSection custCode = new StringSubSection(6, 1);
        StringSubSection custName = new StringSubSection(32, 2);
        custCode.setName(SUB_CUST_DATA_CODE);
        custName.setName(SUB_CUST_DATA_NAME);
        custData[0] = new GeneralSection(0, SEC_CUST_DATA, 14);
        custData[0].setIndex(0);
        custData[0].addSubSection(custCode).addSubSection(custName);
        //FINE SEC_CUST_DATA
        return custData;
    }
    
    private GeneralSection[] generateSIMOptionsRel1() {
        // Builds two SIM slots, named "SIM #1" and "SIM #2", with section ids 0 and 1.
        GeneralSection[] SIMOptions=new GeneralSection[2];
        //INIZIO SEC SIM OPTIONS
        for (int i = 0; i <=1; i++) {
            ByteSubSection modalita_richiesta = new ByteSubSection(0x00, 1);
            ByteSubSection periodo_credito = new ByteSubSection(0x1E, 2);
            StringSubSection credito_stringa = new StringSubSection(16, 3);
            StringSubSection credito_numero = new StringSubSection(8, 4);
            StringSubSection stringa_iniziale = new StringSubSection(32, 5);
            Int32SubSection soglia = new Int32SubSection(0L, 6);
            Int32SubSection scadenza_sim = new Int32SubSection(0L, 7);
            WordSubSection periodo_scadenza=new WordSubSection(360,8);
            StringSubSection stringa_scadenza = new StringSubSection(64, 9);
            // Sub-section 11 is skipped here, so tel_numero starts at id 12; ids must stay as
            // given and must not be renumbered to close the gap.
            ByteArraySubSection lista_destinatari_s=new ByteArraySubSection(2,10);
            //Reserved sub 11
            StringSubSection tel_numero = new StringSubSection(20, 12);
            StringSubSection pin = new StringSubSection(4, 13);
            
            periodo_credito.setName(SUB_GSM_SIM_OPTIONS_PERIODO_CREDITO);
            stringa_iniziale.setName(SUB_GSM_SIM_OPTIONS_STRINGA_INIZIALE);
            soglia.setName(SUB_GSM_SIM_OPTIONS_SOGLIA);
            modalita_richiesta.setName(SUB_GSM_SIM_OPTIONS_MODALITA_RICHIESTA);
            credito_stringa.setName(SUB_GSM_SIM_OPTIONS_CREDITO_STRINGA);
            credito_numero.setName(SUB_GSM_SIM_OPTIONS_CREDITO_NUMERO);
            scadenza_sim.setName(SUB_GSM_SIM_OPTIONS_SCADENZA_SIM);
            // The expiry field uses a data type other than the plain default.
            scadenza_sim.setDataType(1);

            periodo_scadenza.setName(SUB_GSM_SIM_OPTIONS_PERIODO_SCADENZA);
            stringa_scadenza.setName(SUB_GSM_SIM_OPTIONS_STRINGA_SCADENZA);
           
            lista_destinatari_s.setName(SUB_GSM_SIM_OPTIONS_LISTA_DESTINATARI_S);
            
            tel_numero.setName(SUB_GSM_SIM_OPTIONS_TEL_NUMERO);
            tel_numero.setDataType(1);
            pin.setName(SUB_GSM_SIM_OPTIONS_PIN);
            
            // The PIN field uses data type 3, and its length is 4 characters.
            pin.setDataType(3);
            
            lista_destinatari_s.setByteCaptions(new String[]{SUB_GSM_SIM_OPTIONS_LISTA_DESTINATARI_S_N1,SUB_GSM_SIM_OPTIONS_LISTA_DESTINATARI_S_N2});
            // Two recipient bytes default to zero, one for each caption set just above.
            lista_destinatari_s.setDefaultValue(new int[]{0,0});
            periodo_scadenza.setDefaultValue(360);
            periodo_scadenza.setValue(360);
            // The credit period is constructed with 0x1E (30) but its value is set to 5 and no
            // default is set, so clear() would return it to 30.
            periodo_credito.setValue(0x05);
            // The request mode is set to 0xFF while its constructor default is 0x00; a clear()
            // returns it to 0.
            modalita_richiesta.setValue(0xFF);
            scadenza_sim.setDefaultValue(0L);
            tel_numero.setDefaultValue("");
            soglia.setDefaultValue(0L);

            SIMOptions[i] = new GeneralSection(0 + i, "SIM #" + String.valueOf(i + 1), 4);
            SIMOptions[i].setIndex(i);
            // Sub-sections are added in the order of their ids 1..10, 12, 13.
            SIMOptions[i].addSubSection(modalita_richiesta).
                    addSubSection(periodo_credito).
                    addSubSection(credito_stringa).
                    addSubSection(credito_numero).
                    addSubSection(stringa_iniziale).
                    addSubSection(soglia).
                    addSubSection(scadenza_sim).
                    addSubSection(periodo_scadenza).
                    addSubSection(stringa_scadenza).
                    addSubSection(lista_destinatari_s).
                    addSubSection(tel_numero).
                    addSubSection(pin);
            
        }
        //FINE SEC SIM OPTIONS
        return SIMOptions;
    }
        private GeneralSection[] generateSIMOptionsRel2() {
        // Returns a two-element array with both slots null.
        GeneralSection[] SIMOptions=new GeneralSection[2];
        return SIMOptions;
    }

}

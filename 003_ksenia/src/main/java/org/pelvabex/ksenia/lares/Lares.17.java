package org.pelvabex.ksenia.lares;

import java.beans.PropertyChangeListener;
import org.pelvabex.ksenia.common.interfaces.DeviceTemplateAble;
import org.pelvabex.ksenia.communication.VersionControlSupport;
import org.pelvabex.ksenia.devices.general.Authenticable;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.devices.general.RealtimeProvider;
import org.pelvabex.ksenia.section.general.Bit16SubSection;
import org.pelvabex.ksenia.section.general.Bit32SubSection;
import org.pelvabex.ksenia.section.general.ByteArraySubSection;
import org.pelvabex.ksenia.section.general.ByteSubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.Int32SubSection;
import org.pelvabex.ksenia.section.general.LaresMacroSubSection;
import org.pelvabex.ksenia.section.general.StringSubSection;
import org.pelvabex.ksenia.section.general.WordSubSection;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;
import org.openide.util.NbBundle;

public class Lares implements GeneralDeviceProvider, ProgrammingWizardProvider, PropertyChangeListener, 
        RealtimeProvider, VersionControlSupport, Authenticable, DeviceTemplateAble {

    public static final String SEC_GSM_OPTIONS       = rb.getString("SEC_GSM_OPTIONS");
    public static final String SUB_GSM_OPTIONS_BITMASK 
                                                     = rb.getString("SUB_GSM_OPTIONS_BITMASK");
    public static final String SUB_GSM_OPTIONS_BITMASK_B00
                                                     = rb.getString("SUB_GSM_OPTIONS_BITMASK_B00");
    public static final String SUB_GSM_OPTIONS_BITMASK_B01
                                                     = rb.getString("SUB_GSM_OPTIONS_BITMASK_B01");
    public static final String SUB_GSM_OPTIONS_BITMASK_B02
                                                     = rb.getString("SUB_GSM_OPTIONS_BITMASK_B02");
    public static final String SUB_GSM_OPTIONS_BITMASK_B03
                                                     = rb.getString("SUB_GSM_OPTIONS_BITMASK_B03");
    public static final String SUB_GSM_OPTIONS_BITMASK_B04
                                                     = rb.getString("SUB_GSM_OPTIONS_BITMASK_B04");
    public static final String SUB_GSM_OPTIONS_BITMASK_B05
                                                     = rb.getString("SUB_GSM_OPTIONS_BITMASK_B05");
    public static final String SUB_GSM_OPTIONS_BITMASK_B06
                                                     = rb.getString("SUB_GSM_OPTIONS_BITMASK_B06");
    public static final String SUB_GSM_OPTIONS_BITMASK_B07
                                                     = rb.getString("SUB_GSM_OPTIONS_BITMASK_B07");


    public static final String SEC_CODES                = rb.getString("SEC_CODES");
    public static final String SEC_KEYS                 = rb.getString("SEC_KEYS");
    public static final String SUB_CODES_DESCRIPTION    = rb.getString("SUB_CODES_DESCRIPTION");
    public static final String SUB_CODES_PARTITION_MASK = rb.getString("SUB_CODES_PARTITION_MASK");
    public static final String SUB_CODES_SCHEDULE       = rb.getString("SUB_CODES_SCHEDULE");
    public static final String SUB_CODES_REMAINING_USES = rb.getString("SUB_CODES_REMAINING_USES");
    public static final String SUB_CODES_FLAGS          = rb.getString("SUB_CODES_FLAGS");
        public static final String SUB_CODES_FLAGS_B0   = rb.getString("SUB_CODES_FLAGS_B0");
        public static final String SUB_CODES_FLAGS_B1   = rb.getString("SUB_CODES_FLAGS_B1");
        public static final String SUB_CODES_FLAGS_B2   = rb.getString("SUB_CODES_FLAGS_B2");
        public static final String SUB_CODES_FLAGS_B3   = rb.getString("SUB_CODES_FLAGS_B3");
        public static final String SUB_CODES_FLAGS_B4   = rb.getString("SUB_CODES_FLAGS_B4");
        public static final String SUB_CODES_FLAGS_B5   = rb.getString("SUB_CODES_FLAGS_B5");
        public static final String SUB_CODES_FLAGS_B6   = rb.getString("SUB_CODES_FLAGS_B6");
    public static final String SEC_PINS                 = rb.getString("SEC_PINS");
    public static final String SUB_PINS_PIN             = rb.getString("SUB_PINS_PIN");
    public static final String SEC_RFID                 = rb.getString("SEC_RFID");
    public static final String SUB_RFID_CODE            = rb.getString("SUB_RFID_CODE");
    
    /**
     * These two are static and shared by every instance, unlike the per-instance lengths below.
     * Setting them from one device changes the sizes used by all the others.
     */
    public static int SEC_MAX_UDE;
    public static int SEC_MAX_MICROEVENTS;
    /**
     * All of these lengths start at 0. Any generator sized by one of them returns an empty array
     * until it is assigned.
     */
    public int SEC_EVENTS_LEN = 0;
    public int SEC_CODES_TOTAL_LEN = 0;
    public int SEC_KEYS_TOTAL_LEN = 0;
    public int SEC_VIRTUAL_KEYPADS_LEN = 0;

    
    private GeneralSection[] generateRfidIDsRel1() {    
        GeneralSection[] result;
        // Sized from an instance field that starts at 0, so it must be set before this runs.
        // Otherwise the result is an empty array.
        result = new GeneralSection[SEC_KEYS_TOTAL_LEN];
        for (int i = 0; i < SEC_KEYS_TOTAL_LEN; i++) {
            // Eight-byte code with all bytes 0xFF as the default.
            final ByteArraySubSection ids = new ByteArraySubSection(8, 1);
            ids.setName(SUB_RFID_CODE);
            ids.setDefaultValue(new int[]{0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF});
            // The section id and the index are both the zero-based i, while the caption is
            // one-based: i = 0 gives "<SEC_RFID> 1".
            result[i] = new GeneralSection(0 + i, SEC_RFID + " " + String.valueOf(i+1), 49);
            result[i].setIndex(i);
            result[i].addSubSection(ids);
        }
        return result;
    }

    private GeneralSection[] generateRfidIDsRel2() {     
        GeneralSection[] result;
        result = new GeneralSection[SEC_KEYS_TOTAL_LEN];
        return result;
    }

    private GeneralSection[] generatePinsRel1() {    
        GeneralSection[] result;
        result = new GeneralSection[SEC_CODES_TOTAL_LEN];
        for (int i = 0; i < SEC_CODES_TOTAL_LEN; i++) {
            // Six-byte PIN, all bytes 0xFF.
            final ByteArraySubSection pin = new ByteArraySubSection(6, 1);
            pin.setName(SUB_PINS_PIN);
            pin.setValue(new int[]{0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF});
            // The default is taken from the value just set, so both hold the same 0xFF bytes.
            pin.setDefaultValue(pin.getValue());
            result[i] = new GeneralSection(0 + i, SEC_PINS + " " + String.valueOf(i+1), 54);
            result[i].setIndex(i);
            result[i].addSubSection(pin);
        }
        return result;
    }
    
    private GeneralSection[] generatePinsRel2() {     
        GeneralSection[] result;
        result = new GeneralSection[SEC_CODES_TOTAL_LEN];
        return result;
    }
    
    private GeneralSection[] generateKeysRel1() {    
        GeneralSection[] result;
        result = new GeneralSection[SEC_KEYS_TOTAL_LEN];
        for (int i = 0; i < SEC_KEYS_TOTAL_LEN; i++) {
            // Subsections are numbered 1 to 5 and are added below in that same order: description,
            // mask, schedule, uses, flags.
            final StringSubSection description = new StringSubSection(32, 1);
            final Bit32SubSection mask        = new Bit32SubSection(0, 2);
            final ByteSubSection schedule      = new ByteSubSection(0, 3);
            final ByteSubSection uses          = new ByteSubSection(0, 4);
            final Bit16SubSection options      = new Bit16SubSection(0, 5);

            description.setName(SUB_CODES_DESCRIPTION);    
            mask.setName(SUB_CODES_PARTITION_MASK);
            schedule.setName(SUB_CODES_SCHEDULE);
            uses.setName(SUB_CODES_REMAINING_USES);
            options.setName(SUB_CODES_FLAGS);
            // 16 captions for the 16-bit flags. Only bits 0 to 6 are named and the other nine are
            // empty.
            options.setBitCaptions(new String[]{SUB_CODES_FLAGS_B0, SUB_CODES_FLAGS_B1, SUB_CODES_FLAGS_B2, SUB_CODES_FLAGS_B3, SUB_CODES_FLAGS_B4, SUB_CODES_FLAGS_B5, SUB_CODES_FLAGS_B6, "", "", "", "", "", "", "", "", ""});
            // Bit j of the partition mask is captioned j + 1, so bit 0 shows as "1" and bit 31 as
            // "32".
            mask.setBitCaptions(new String[32]);
            for (int j = 0; j < 32; j++) {
                mask.setBitCaption(String.valueOf(j + 1), j);
            }
            description.setDefaultCaption(NbBundle.getMessage(Lares.class, "CHIAVE") + String.valueOf(i + 1));
            // Every key gets partition bit 0, whatever its position.
            mask.setBit0(true);
            options.setDefaultValue(0);
            description.setDefaultValue("");
            
            //Le prime chiavi accedono di default alle prime due partizioni
            if (i < 5) {
                mask.setBit0(true);
                mask.setBit1(true);
                options.setBit5(true);
            }
            
            // Key sections use their own constant. RFID sections, built from the same
            // SEC_KEYS_TOTAL_LEN count, use a different one.
            result[i] = new GeneralSection(0 + i, SEC_KEYS + " " + String.valueOf(i+1), 50);
            result[i].setIndex(i);
            result[i].addSubSection(description)
                    .addSubSection(mask)
                    .addSubSection(schedule)
                    .addSubSection(uses)
                    .addSubSection(options);
        }
        return result;
    }  

    private GeneralSection[] generateKeysRel2() {    
        GeneralSection[] result;
        result = new GeneralSection[SEC_KEYS_TOTAL_LEN];
        return result;
    }     
     
    private GeneralSection[] generateSIACodesRel1() {     
        // Sized from SEC_EVENTS_LEN, which is 0 unless set first.
        final GeneralSection[] result = new GeneralSection[SEC_EVENTS_LEN];
        return result;
    }  
    
    private GeneralSection[] generateCodesRel1() {      
        GeneralSection[] result;
        // One section per code, using the same layout and subsection numbers as the keys.
        result = new GeneralSection[SEC_CODES_TOTAL_LEN];
        for (int i = 0; i < SEC_CODES_TOTAL_LEN; i++) {
            final StringSubSection description = new StringSubSection(32, 1);
            final Bit32SubSection mask        = new Bit32SubSection(0, 2);
            final ByteSubSection schedule      = new ByteSubSection(0, 3);
            final ByteSubSection uses          = new ByteSubSection(0, 4);
            final Bit16SubSection options      = new Bit16SubSection(0, 5);

            description.setName(SUB_CODES_DESCRIPTION);
            mask.setName(SUB_CODES_PARTITION_MASK);
            schedule.setName(SUB_CODES_SCHEDULE);
            uses.setName(SUB_CODES_REMAINING_USES);
            options.setName(SUB_CODES_FLAGS);
            options.setBitCaptions(new String[]{SUB_CODES_FLAGS_B0, SUB_CODES_FLAGS_B1, SUB_CODES_FLAGS_B2, SUB_CODES_FLAGS_B3, SUB_CODES_FLAGS_B4, SUB_CODES_FLAGS_B5, SUB_CODES_FLAGS_B6, "", "", "", "", "", "", "", "", ""});

            description.setDefaultCaption(NbBundle.getMessage(Lares.class, "CODICE") + String.valueOf(i + 1));
            options.setDefaultValue(0);
            description.setDefaultValue("");
            
            mask.setBitCaptions(new String[32]);
            for (int j = 0; j < 32;  j++) {
                mask.setBitCaption(String.valueOf(j + 1), j);
            }
            
            // Code 0 gets all 32 partitions and flag bits 1, 4 and 5. Code 1 gets all 32
            // partitions and flag bits 0, 1 and 5.
            if (i == 0) {
                description.setValue(NbBundle.getMessage(Lares.class, "INSTALLATORE"));
                // 0xFFFFFFFF is -1 as an int, which sets all 32 partition bits.
                mask.setValue(Integer.valueOf(0xFFFFFFFF));
                options.setBit1(true);
                options.setBit4(true);
                options.setBit5(true);
            } else if (i == 1) {
                description.setValue(NbBundle.getMessage(Lares.class, "UTENTE"));
                mask.setValue(Integer.valueOf(0xFFFFFFFF));
                options.setBit0(true);
                options.setBit1(true);
                options.setBit5(true);
            } else if (i < 6) {     //I primi codici accedono di default alle prime due partizioni
                mask.setBit0(true);
                mask.setBit1(true);
                options.setBit5(true);
            }
                        
            // The id and the index are zero-based and the caption is one-based, as for keys.
            result[i] = new GeneralSection(0 + i, SEC_CODES + " " + String.valueOf(i+1), 53);
            result[i].setIndex(i);
            result[i].addSubSection(description)
                    .addSubSection(mask)
                    .addSubSection(schedule)
                    .addSubSection(uses)
                    .addSubSection(options);
        }
        return result;
    }  
    
    private GeneralSection[] generateCodesRel2() {    
        GeneralSection[] result;
        result = new GeneralSection[SEC_CODES_TOTAL_LEN];
        return result;
    }     

    private GeneralSection[] generateOperaKeyDescriptionsRel1() {      
        // Fixed count of 20, independent of the instance lengths.
        final GeneralSection[] result = new GeneralSection[20];
        return result;
    }

    private GeneralSection[] generateOperaKeyDescriptionsRel2() {     
        // Fixed count of 64, independent of the instance lengths.
        final GeneralSection[] result = new GeneralSection[64];
        return result;
    }  

    private GeneralSection[] generateKeypadMacrosRel1() {     
        // One macro section per physical or virtual keypad: 20 fixed plus SEC_VIRTUAL_KEYPADS_LEN.
        // For example, 4 virtual keypads give 24 sections, numbered 1 to 24 in their captions.
        final GeneralSection[] result = new GeneralSection[20 + SEC_VIRTUAL_KEYPADS_LEN];
              
        for (int i = 0; i < 20 +  SEC_VIRTUAL_KEYPADS_LEN; i++) {
            // Ten macros fill subsection numbers 0 to 9. The mask and the long value follow as 11
            // and 12, and they are added in that order after the macros.
            final LaresMacroSubSection[] macros = new LaresMacroSubSection[10];
            final Bit32SubSection mask  = new Bit32SubSection(0, 11);
            final Int32SubSection unused_long  = new Int32SubSection(0L, 12);
            
            for (int j = 0; j < 10; j++) {
                if (j == 0) {
                    macros[j] = new LaresMacroSubSection(NbBundle.getMessage(Lares.class, "DISINSERIMENTO"), 0, j, false);
                    macros[j].getFlags().setBit0(true);
                } else if (j == 1) {
                    macros[j] = new LaresMacroSubSection(NbBundle.getMessage(Lares.class, "INS_TOTALE"), 0, j, false);
                    macros[j].getFlags().setBit0(true);
                } else if (j == 2) {
                    macros[j] = new LaresMacroSubSection(NbBundle.getMessage(Lares.class, "INS_PARZIALE"), 0, j, false);
                    macros[j].getFlags().setBit0(true);
                } else if (j == 9) {     
                    // This test always holds inside the loop, so slot 9 of every keypad gets the
                    // lights macro with flag bit 0 cleared and bit 1 set.
                    if (i < 20 +  SEC_VIRTUAL_KEYPADS_LEN) {
                        macros[j] = new LaresMacroSubSection(NbBundle.getMessage(Lares.class, "LUCI_ON"), 0, j, false);
                        macros[j].getFlags().setBit0(false);
                        macros[j].getFlags().setBit1(true);
                    }
                    
                } else {
                    // Slots 3 to 8 are numbered scenarios. The bundle text is trimmed and one
                    // space is added, so slot 3 reads as the scenario word, a space and "3".
                    macros[j] = new LaresMacroSubSection(NbBundle.getMessage(Lares.class, "SCENARIO ").trim() + " " + String.valueOf(j), 0, j, false);

                }
                macros[j].setName("macro" + String.valueOf(j));
                // Defaults are copied from the current values after the presets above are applied,
                // so resetting a macro returns it to its preset label and flags. Moving these two
                // lines above the presets would make the defaults blank.
                macros[j].getFlags().setDefaultValue(macros[j].getFlags().getValue());
                macros[j].getLabel().setDefaultValue(macros[j].getLabel().getValue());
            }
                       
            mask.setName("mask");
            mask.setBitCaptions(new String[32]);
            for (int j = 0; j < 32; j++) {
                mask.setBitCaption(String.valueOf(j + 1), j);
            }
            // The mask is cleared first, so only bits 0 and 1 end up set no matter what the
            // constructor left.
            mask.setValue(0);                    
            mask.setBit(0, true);
            mask.setBit(1, true);
            // The default is snapshotted only after bits 0 and 1 are set, so a reset restores
            // access to partitions 1 and 2 rather than an empty mask.
            mask.setDefaultValue(mask.getValue());
            // This value is named but gets no preset value or default here.
            unused_long.setName("UNUSED_LONG");

            result[i] = new GeneralSection(i, NbBundle.getMessage(Lares.class, "KEYPAD MACRO") + String.valueOf(i + 1), 52);
            result[i].setIndex(i);
            for (int j = 0; j < macros.length; j++) {
                result[i].addSubSection(macros[j]);
            }
            result[i].addSubSection(mask).addSubSection(unused_long);
        }
        return result;
    } 

    private GeneralSection[] generateKeypadMacrosRel2() {    
        GeneralSection[] result;
        // Same count as the Rel1 keypad macros: 20 plus the virtual keypads.
        result = new GeneralSection[20 + SEC_VIRTUAL_KEYPADS_LEN];
        return result;
    }     

    private GeneralSection[] generateMicroEventsTableRel1() {     
        // Sized from the shared static SEC_MAX_MICROEVENTS.
        final GeneralSection[] result = new GeneralSection[SEC_MAX_MICROEVENTS];
        return result;
    } 
    
    public GeneralSection[] generateUDENamesRel1() {  
        // Sized from the shared static SEC_MAX_UDE. This is the only generator here that is
        // public.
        final GeneralSection[] result = new GeneralSection[SEC_MAX_UDE];
        return result;
    } 
    
    private GeneralSection[] generateTimestamp() {
        //Il timestamp consta di un solo nodo che ha un solo sottonodo
        final GeneralSection[] timestamp = new GeneralSection[1];
        // A single 32-bit value holds both date and time.
        final Int32SubSection ts = new Int32SubSection(0L, 1);
        
        ts.setName("Date and time");
        ts.setDataType(2);
        
        // One node with one subsection, at index 0.
        timestamp[0] = new GeneralSection(0, "Date and time", 51);
        timestamp[0].setIndex(0);
        timestamp[0].addSubSection(ts);
        return timestamp;
    }
    
    private GeneralSection[] generateEnterEnrollRel1() {
        //enter_enroll consta di un solo nodo che ha un solo sottonodo PerID
        final GeneralSection[] result = new GeneralSection[1];
        // Unlike the other single-node sections, PerID is numbered 0.
        final ByteSubSection peripheralType = new ByteSubSection(0, 0);
        peripheralType.setName("PerID");
        
        result[0] = new GeneralSection(0, "Start enroll" , 31);
        result[0].setIndex(0);

        result[0].addSubSection(peripheralType);
        return result;
    }
    
    private GeneralSection[] generateExitEnrollRel1() {
        //exit_enroll consta di un solo nodo senza sottonodi
        final GeneralSection[] result = new GeneralSection[1];
        // No subsections are added, so this section carries no payload fields.
        result[0] = new GeneralSection(0, "Stop enroll" , 32);
        result[0].setIndex(0);
        return result;
    }
    
    private GeneralSection[] generateOutputActivationRel1() {
        //outputs_activation consta di un solo nodo con i sottonodi OutID e SetOnOff
        final GeneralSection[] result = new GeneralSection[1];
        // Output ids are word-sized, while partition ids below are one byte.
        final WordSubSection outID = new WordSubSection(0, 1);
        final ByteSubSection activate = new ByteSubSection(0, 2);
        
        outID.setName("OutID");
        activate.setName("SetOnOff");
        
        // Out id comes first as subsection 1, then the on/off byte as 2.
        result[0] = new GeneralSection(0, "Out Activation" , 240);
        result[0].setIndex(0);
        
        result[0].addSubSection(outID)
            .addSubSection(activate);
        return result;
    }
    
    private GeneralSection[] generatePartitionArmRel1() {
        //partitions_activation consta di un solo nodo
        final GeneralSection[] result = new GeneralSection[1];
        final ByteSubSection partitionID = new ByteSubSection(0, 1);
        final ByteSubSection activate = new ByteSubSection(0, 2);
        
        partitionID.setName("PartitionID");
        activate.setName("SetOnOff");
        
        // Partition id comes first as subsection 1, then the on/off byte as 2.
        result[0] = new GeneralSection(0, "Partition Activation" , 241);
        result[0].setIndex(0);
        
        result[0].addSubSection(partitionID)
            .addSubSection(activate);
        return result;
    }
    
    private GeneralSection[] generateZoneBypassRel1() {
        //zone_bypass consta di un solo nodo
        final GeneralSection[] result = new GeneralSection[1];
        // Zone ids are word-sized, like output ids.
        final WordSubSection zoneID = new WordSubSection(0, 1);
        final ByteSubSection activate = new ByteSubSection(0, 2);
        
        zoneID.setName("ZoneID");
        activate.setName("SetOnOff");
        
        // Zone id comes first as subsection 1, then the on/off byte as 2.
        result[0] = new GeneralSection(0, "Zone Bypass" , 242);
        result[0].setIndex(0);
        
        result[0].addSubSection(zoneID)
            .addSubSection(activate);
        return result;
    }
    
    private GeneralSection[] generateGSMOptionsRel1() {    
        GeneralSection[] GSMOptions;
        GSMOptions = new GeneralSection[1];

        // A single 32-bit GSM option mask, with only bits 0 to 7 captioned.
        final Bit32SubSection opzioni_gsm = new Bit32SubSection(0, 1);
        
        opzioni_gsm.setName(SUB_GSM_OPTIONS_BITMASK);
        opzioni_gsm.setBitCaptions(new String[]{SUB_GSM_OPTIONS_BITMASK_B00, 
            SUB_GSM_OPTIONS_BITMASK_B01, 
            SUB_GSM_OPTIONS_BITMASK_B02, 
            SUB_GSM_OPTIONS_BITMASK_B03, 
            SUB_GSM_OPTIONS_BITMASK_B04, 
            SUB_GSM_OPTIONS_BITMASK_B05, 
            SUB_GSM_OPTIONS_BITMASK_B06,
            SUB_GSM_OPTIONS_BITMASK_B07,
            "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""});
        // Bit 7 is the only option on by default. The default is snapshotted on the next line,
        // after it is set.
        opzioni_gsm.setBit7(Boolean.TRUE);        
        opzioni_gsm.setDefaultValue(opzioni_gsm.getValue());
        
        // Always exactly one GSM options section, at index 0.
        GSMOptions[0] = new GeneralSection(0, SEC_GSM_OPTIONS, 12);
        GSMOptions[0].setIndex(0);
        GSMOptions[0].addSubSection(opzioni_gsm);
        return GSMOptions;
    }
    
    private GeneralSection[] generateGSMOptionsRel2() {     
        final GeneralSection[] GSMOptions = new GeneralSection[1];
        return GSMOptions;
    }
    
    private GeneralSection[] generateEventsRel2() {     
        final GeneralSection[] result = new GeneralSection[SEC_EVENTS_LEN];
        return result;
    }
    
    
}

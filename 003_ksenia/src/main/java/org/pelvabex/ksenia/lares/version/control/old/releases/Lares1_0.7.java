package org.pelvabex.ksenia.lares.version.control.old.releases;
import java.beans.PropertyChangeListener;
import org.pelvabex.ksenia.communication.VersionControlSupport;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.devices.general.RealtimeProvider;
import org.pelvabex.ksenia.devices.general.SynchronizationAble;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.section.general.Bit16SubSection;
import org.pelvabex.ksenia.section.general.Bit32SubSection;
import org.pelvabex.ksenia.section.general.ByteArraySubSection;
import org.pelvabex.ksenia.section.general.ByteSubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.Int32SubSection;
import org.pelvabex.ksenia.section.general.LaresMacroSubSection;
import org.pelvabex.ksenia.section.general.StringSubSection;
import org.pelvabex.ksenia.section.general.WordArraySubSection;
import org.pelvabex.ksenia.section.general.WordSubSection;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;
import org.openide.util.NbBundle;

public class Lares1_0 implements GeneralDeviceProvider,ProgrammingWizardProvider,PropertyChangeListener,RealtimeProvider,SynchronizationAble,VersionControlSupport{
    
 
    //section and subsection captions
    public static final String SUB_EVENTS_SET_OUTPUT=Lares1_0.rb.getString("SUB_EVENTS_SET_OUTPUT");
    public static final String SUB_EVENTS_RESET_OUTPUT=Lares1_0.rb.getString("SUB_EVENTS_RESET_OUTPUT");
    public static final String SUB_EVENTS_DESTINATIONS=Lares1_0.rb.getString("SUB_EVENTS_DESTINATIONS");
    public static final String SUB_EVENTS_TIMER=Lares1_0.rb.getString("SUB_EVENTS_TIMER");
    public static final String SUB_EVENTS_VOCAL_MESSAGE=Lares1_0.rb.getString("SUB_EVENTS_VOCAL_MESSAGE");
    public static final String SUB_EVENTS_EVENT_CODE=Lares1_0.rb.getString("SUB_EVENTS_EVENT_CODE");
    public static final String SUB_EVENTS_ARM_REQUEST=Lares1_0.rb.getString("SUB_EVENTS_ARM_REQUEST");
    public static final String SUB_EVENTS_OPTIONS=Lares1_0.rb.getString("SUB_EVENTS_OPTIONS");
    public static final String SUB_EVENTS_OPTIONS_B0=Lares1_0.rb.getString("SUB_EVENTS_OPTIONS_B0");
    public static final String SUB_EVENTS_OPTIONS_B1=Lares1_0.rb.getString("SUB_EVENTS_OPTIONS_B1");
    public static final String SUB_EVENTS_OPTIONS_B2=Lares1_0.rb.getString("SUB_EVENTS_OPTIONS_B2");    
    public static final String SEC_GSM_OPTIONS=Lares1_0.rb.getString("SEC_GSM_OPTIONS");
    public static final String SUB_GSM_OPTIONS_BITMASK=Lares1_0.rb.getString("SUB_GSM_OPTIONS_BITMASK");
    public static final String SUB_GSM_OPTIONS_BITMASK_B00=Lares1_0.rb.getString("SUB_GSM_OPTIONS_BITMASK_B00");
    public static final String SUB_GSM_OPTIONS_BITMASK_B01=Lares1_0.rb.getString("SUB_GSM_OPTIONS_BITMASK_B01");
    public static final String SUB_GSM_OPTIONS_BITMASK_B02=Lares1_0.rb.getString("SUB_GSM_OPTIONS_BITMASK_B02");
    public static final String SUB_GSM_OPTIONS_BITMASK_B03=Lares1_0.rb.getString("SUB_GSM_OPTIONS_BITMASK_B03");
    public static final String SUB_GSM_OPTIONS_BITMASK_B04=Lares1_0.rb.getString("SUB_GSM_OPTIONS_BITMASK_B04");
    public static final String SUB_GSM_OPTIONS_BITMASK_B05=Lares1_0.rb.getString("SUB_GSM_OPTIONS_BITMASK_B05");
    public static final String SUB_GSM_OPTIONS_BITMASK_B06=Lares1_0.rb.getString("SUB_GSM_OPTIONS_BITMASK_B06");

    public static final String SEC_CODES=Lares1_0.rb.getString("SEC_CODES");
    public static final String SEC_KEYS=Lares1_0.rb.getString("SEC_KEYS");
    public static final String SUB_CODES_DESCRIPTION=Lares1_0.rb.getString("SUB_CODES_DESCRIPTION");
    public static final String SUB_CODES_PARTITION_MASK=Lares1_0.rb.getString("SUB_CODES_PARTITION_MASK");
    public static final String SUB_CODES_SCHEDULE=Lares1_0.rb.getString("SUB_CODES_SCHEDULE");
    public static final String SUB_CODES_REMAINING_USES=Lares1_0.rb.getString("SUB_CODES_REMAINING_USES");
    public static final String SUB_CODES_FLAGS=Lares1_0.rb.getString("SUB_CODES_FLAGS");
    public static final String SUB_CODES_FLAGS_B0=Lares1_0.rb.getString("SUB_CODES_FLAGS_B0");
    public static final String SUB_CODES_FLAGS_B1=Lares1_0.rb.getString("SUB_CODES_FLAGS_B1");
    public static final String SUB_CODES_FLAGS_B2=Lares1_0.rb.getString("SUB_CODES_FLAGS_B2");
    public static final String SUB_CODES_FLAGS_B3=Lares1_0.rb.getString("SUB_CODES_FLAGS_B3");
    public static final String SUB_CODES_FLAGS_B4=Lares1_0.rb.getString("SUB_CODES_FLAGS_B4");
    public static final String SUB_CODES_FLAGS_B5=Lares1_0.rb.getString("SUB_CODES_FLAGS_B5");

    public int SEC_PARTITIONS_LEN=0;
    public int SEC_CODES_TOTAL_LEN=0;
    public int SEC_KEYS_TOTAL_LEN=0;
    public int SEC_VIRTUAL_KEYPADS_LEN=0;
  
    
    /**
     * Builds one section per key, SEC_KEYS_TOTAL_LEN in all, so while that field is still 0 the
     * result is an empty array. Each record uses section type 50 and holds a 32-char description,
     * a partition mask, a schedule, a remaining-uses byte and a 16-bit flags field at positions 1
     * to 5.
     */
    private GeneralSection[] generateKeysRel1(){        
        GeneralSection[] result=new GeneralSection[this.SEC_KEYS_TOTAL_LEN];
        for(int i=0;i<this.SEC_KEYS_TOTAL_LEN;i++){
            StringSubSection description=new StringSubSection(32,1);
            Bit32SubSection mask=new Bit32SubSection(0,2);
            ByteSubSection schedule=new ByteSubSection(0,3);
            ByteSubSection uses=new ByteSubSection(0,4);
            Bit16SubSection options=new Bit16SubSection(0,5);
            description.setName(SUB_CODES_DESCRIPTION);
            mask.setName(SUB_CODES_PARTITION_MASK);
            schedule.setName(SUB_CODES_SCHEDULE);
            uses.setName(SUB_CODES_REMAINING_USES);
            options.setName(SUB_CODES_FLAGS);
            // The caption array has 16 entries to match the 16-bit field. Only the first six flags
            // are named and the rest stay blank.
            options.setBitCaptions(new String[]{SUB_CODES_FLAGS_B0,
                                                SUB_CODES_FLAGS_B1,
                                                SUB_CODES_FLAGS_B2,
                                                SUB_CODES_FLAGS_B3,
                                                SUB_CODES_FLAGS_B4,
                                                SUB_CODES_FLAGS_B5,
                                                "","","","","","","","","",""});
            mask.setBitCaptions(new String[32]);
            for(int j=0;j<32;j++)
                mask.setBitCaption(String.valueOf(j+1),j);
            description.setDefaultCaption(NbBundle.getMessage(Lares.class, "CHIAVE")+String.valueOf(i+1));
            // Keys start with only bit 0 of the partition mask set, which is the first partition.
            // Codes, by contrast, leave the mask at 0 unless they are one of the two preset codes.
            mask.setBit0(true);
            options.setDefaultValue(0);
            description.setDefaultValue("");
            result[i]=new GeneralSection(0+i,SEC_KEYS+" "+String.valueOf(i+1),50);
            result[i].setIndex(i);
            result[i].addSubSection(description).addSubSection(mask).addSubSection(schedule).addSubSection(uses).addSubSection(options);
        }  
        return result;
    }

/**
 * Codes share the key record layout but use section type 53, so the two must stay in step field by
 * field.
 */
private GeneralSection[] generateCodesRel1(){
    GeneralSection[] result=new GeneralSection[this.SEC_CODES_TOTAL_LEN];
    for(int i=0;i<this.SEC_CODES_TOTAL_LEN;i++){
        StringSubSection description=new StringSubSection(32,1);
        Bit32SubSection mask=new Bit32SubSection(0,2);
        ByteSubSection schedule=new ByteSubSection(0,3);
        ByteSubSection uses=new ByteSubSection(0,4);
        Bit16SubSection options=new Bit16SubSection(0,5);
        description.setName(SUB_CODES_DESCRIPTION);
        mask.setName(SUB_CODES_PARTITION_MASK);
        schedule.setName(SUB_CODES_SCHEDULE);
        uses.setName(SUB_CODES_REMAINING_USES);
        options.setName(SUB_CODES_FLAGS);
        options.setBitCaptions(new String[]{SUB_CODES_FLAGS_B0,
                                            SUB_CODES_FLAGS_B1,
                                            SUB_CODES_FLAGS_B2,
                                            SUB_CODES_FLAGS_B3,
                                            SUB_CODES_FLAGS_B4,
                                            SUB_CODES_FLAGS_B5,
                                            "","","","","","","","","",""});
        description.setDefaultCaption(NbBundle.getMessage(Lares.class, "CODICE")+String.valueOf(i+1));
        options.setDefaultValue(0);
        description.setDefaultValue("");
        mask.setBitCaptions(new String[32]);
        for(int j=0;j<32;j++)
                mask.setBitCaption(String.valueOf(j+1),j);
        
        // Slot 0 is preset as the installer code and slot 1 as the user code. Each gets a mask of
        // -1, so all 32 partition bits are set, plus a fixed set of flags. Every other code keeps
        // the defaults.
        if(i==0){
            description.setValue(NbBundle.getMessage(Lares.class, "INSTALLATORE"));
            mask.setValue(-1);
            options.setBit1(true);
            options.setBit4(true);
            options.setBit5(true);
        }
        if(i==1){
            description.setValue(NbBundle.getMessage(Lares.class, "UTENTE"));
            mask.setValue(-1);
            options.setBit0(true);
            options.setBit1(true);
            options.setBit5(true);
        }        
        result[i]=new GeneralSection(0+i,SEC_CODES+" "+String.valueOf(i+1),53);
        result[i].setIndex(i);
        result[i].addSubSection(description).addSubSection(mask).addSubSection(schedule).addSubSection(uses).addSubSection(options);        
    }
    return result;
}

private GeneralSection[] generateKeypadMacrosRel1(){
    // There are 20 physical keypads plus the virtual ones, so an empty virtual count still gives
    // 20 sections.
    GeneralSection[] result=new GeneralSection[20+this.SEC_VIRTUAL_KEYPADS_LEN];
    for(int i=0;i<20+this.SEC_VIRTUAL_KEYPADS_LEN;i++){
        // Each keypad has ten macro subsections at positions 0 to 9, followed by the mask at 11
        // and an unused 32-bit field at 12. Slot 0 is disarm and slot 1 is arm, and both have flag
        // bit 0 set. Slots 2 to 9 are scenarios numbered from 2.
        LaresMacroSubSection[] macros=new LaresMacroSubSection[10];
        Bit32SubSection mask=new Bit32SubSection(0,11);
        Int32SubSection unused=new Int32SubSection(0L,12);        
        
        for(int j=0;j<macros.length;j++){
            if(j==0){//disinserisci
                macros[j]=new LaresMacroSubSection(NbBundle.getMessage(Lares.class, "DISINSERIMENTO"),0,j,false);
                macros[j].getFlags().setBit0(true);
            }else if(j==1){//inserisci
                macros[j]=new LaresMacroSubSection(NbBundle.getMessage(Lares.class, "INSERIMENTO"),0,j,false);
                macros[j].getFlags().setBit0(true);
            }else{//altro
                // The bundle key carries a trailing space, so the text is trimmed before the
                // single separator space is added.
                macros[j]=new LaresMacroSubSection(NbBundle.getMessage(Lares.class, "SCENARIO ").trim()+" "+String.valueOf(j),0,j,false);
            }
            macros[j].setName("macro"+String.valueOf(j));
        }
        mask.setName("mask");
        mask.setBitCaptions(new String[32]);
        for(int j=0;j<32;j++)
                mask.setBitCaption(String.valueOf(j+1),j);        
        // Setting the mask to -1 sets all 32 bits, which enables every partition by default.
        mask.setValue(-1);
        unused.setName("UNUSED_LONG");
        result[i]=new GeneralSection(i,NbBundle.getMessage(Lares.class, "KEYPAD MACRO")+String.valueOf(i+1),52);
        result[i].setIndex(i);
        for(int j=0;j<macros.length;j++)
            result[i].addSubSection(macros[j]);
        
        result[i].addSubSection(mask).addSubSection(unused);
        
    }
    return result;
}


/**
 * Builds a single record of section type 51 that holds one 32-bit field. Data type 2 selects date
 * and time handling for that field.
 */
private GeneralSection[] generateTimestamp(){
    GeneralSection[] result=new GeneralSection[1];
    
    Int32SubSection ts=new Int32SubSection(0L,1);
    ts.setName("Date and time");
    ts.setDataType(2);
 
    result[0]=new GeneralSection(0,"Date and time",51);
    result[0].setIndex(0);
    result[0].addSubSection(ts);     
    return result;
}


/**
 * Section types 240 to 242 are single two-field command records. Outputs and zones are addressed
 * by a 16-bit ID, and partitions by a single byte.
 */
private GeneralSection[] generateOutputActivationRel1(){
    GeneralSection[] result=new GeneralSection[1];
    WordSubSection outID=new WordSubSection(0,1);
    ByteSubSection activate=new ByteSubSection(0,2);
 
    outID.setName("OutID");
    activate.setName("SetOnOff");
    result[0]=new GeneralSection(0,"Out Activation",240);
    result[0].setIndex(0);
    result[0].addSubSection(outID).addSubSection(activate);  
    
    return result;
}

private GeneralSection[] generatePartitionArmRel1(){
    GeneralSection[] result=new GeneralSection[1];
    ByteSubSection partitionID=new ByteSubSection(0,1);
    ByteSubSection activate=new ByteSubSection(0,2);
 
    partitionID.setName("PartitionID");
    activate.setName("SetOnOff");
    result[0]=new GeneralSection(0,"Partition Activation",241);
    result[0].setIndex(0);
    result[0].addSubSection(partitionID).addSubSection(activate);  
    
    return result;
}

private GeneralSection[] generateZoneBypassRel1(){
    GeneralSection[] result=new GeneralSection[1];
    WordSubSection zoneID=new WordSubSection(0,1);
    ByteSubSection activate=new ByteSubSection(0,2);
 
    zoneID.setName("ZoneID");
    activate.setName("SetOnOff");
    result[0]=new GeneralSection(0,"Zone Bypass",242);
    result[0].setIndex(0);
    result[0].addSubSection(zoneID).addSubSection(activate);  
    
    return result;
}


/**
 * Builds a single record of section type 12 holding one 32-bit option mask. It has 32 captions,
 * and only bits 0 to 6 are named.
 */
private GeneralSection[] generateGSMOptionsRel1(){
    GeneralSection[] GSMOptions=new GeneralSection[1];
    Bit32SubSection opzioni_gsm=new Bit32SubSection(0,1);
    opzioni_gsm.setName(SUB_GSM_OPTIONS_BITMASK);
    opzioni_gsm.setBitCaptions(new String[]{
                SUB_GSM_OPTIONS_BITMASK_B00,
                SUB_GSM_OPTIONS_BITMASK_B01,
                SUB_GSM_OPTIONS_BITMASK_B02,
                SUB_GSM_OPTIONS_BITMASK_B03,
                SUB_GSM_OPTIONS_BITMASK_B04,
                SUB_GSM_OPTIONS_BITMASK_B05,
                SUB_GSM_OPTIONS_BITMASK_B06,
                "","","","","","","","","","","","","","","","","","","","","","","","","","","",""});
    
    GSMOptions[0]=new GeneralSection(0,SEC_GSM_OPTIONS,12);
    GSMOptions[0].setIndex(0);
    GSMOptions[0].addSubSection(opzioni_gsm);
    
    return GSMOptions;
}


    private GeneralSection[] generateEventsRel1(){
        // The array is sized by SEC_EVENTS_LEN, and the loops below index it through the event
        // start constants. All of those ranges must fall below SEC_EVENTS_LEN, and with
        // SEC_PARTITIONS_LEN at 0 the partition loops write nothing.
        GeneralSection[] result=new GeneralSection[this.SEC_EVENTS_LEN];
        for(int i=0;i<this.SEC_EVENTS_LEN;i++){
            // The second constructor argument is the starting position within the event record.
            // Each one is the previous start plus its length: 1+4=5, 5+4=9, 9+8=17, 17+4=21. The
            // code array starts at 24 and arm_req at 25, so these positions are not a plain
            // running sum of the lengths.
            ByteArraySubSection set_uscita=new ByteArraySubSection(4,1);
            ByteArraySubSection reset_uscita=new ByteArraySubSection(4,5);
            ByteArraySubSection destinatari=new ByteArraySubSection(8,9);
            ByteArraySubSection timers=new ByteArraySubSection(4,17);
            WordArraySubSection messaggi=new WordArraySubSection(4,21);
            ByteArraySubSection code=new ByteArraySubSection(3,24);
            ByteSubSection arm_req=new ByteSubSection(0,25);
            Bit16SubSection options=new Bit16SubSection(0,26);
                        
            
            set_uscita.setName(SUB_EVENTS_SET_OUTPUT);
            reset_uscita.setName(SUB_EVENTS_RESET_OUTPUT);
            destinatari.setName(SUB_EVENTS_DESTINATIONS);
            timers.setName(SUB_EVENTS_TIMER);
            messaggi.setName(SUB_EVENTS_VOCAL_MESSAGE);
            code.setName(SUB_EVENTS_EVENT_CODE);
            arm_req.setName(SUB_EVENTS_ARM_REQUEST);
            options.setName(SUB_EVENTS_OPTIONS);
            
            // Every array slot starts at 255, and the voice messages at 65535, the all-ones value
            // for their width. Only the event groups patched after this loop get a real output
            // number in byte 0.
            set_uscita.setValue(new int[]{255,255,255,255});
            reset_uscita.setValue(new int[]{255,255,255,255});
            destinatari.setValue(new int[]{255,255,255,255,255,255,255,255});
            timers.setValue(new int[]{255,255,255,255});
            messaggi.setValue(new int[]{65535,65535,65535,65535});
            arm_req.setValue(255);
            
            String[] quattro={"1","2","3","4"};
            String[] otto={"1","2","3","4","5","6","7","8"};
            String[] tre={"1","2","3"};
            
            set_uscita.setByteCaptions(quattro);
            reset_uscita.setByteCaptions(quattro);
            destinatari.setByteCaptions(otto);
            timers.setByteCaptions(quattro);
            messaggi.setByteCaptions(quattro);
            code.setByteCaptions(tre);
            
            
            // Sixteen captions, one for each bit of the 16-bit options field. Only bits 0 to 2
            // have named captions; the rest show their bit number.
            options.setBitCaptions(new String[]{SUB_EVENTS_OPTIONS_B0,
                                                SUB_EVENTS_OPTIONS_B1,
                                                SUB_EVENTS_OPTIONS_B2,
                                                "3","4",
                                                "5","6","7","8","9","10",
                                                "11","12","13","14","15"});
            
            
            
            result[i]=new GeneralSection(0+i,this.getEventName(i),34);
            result[i].setIndex(i);
            result[i].addSubSection(set_uscita).addSubSection(reset_uscita).addSubSection(destinatari).addSubSection(timers).addSubSection(messaggi).addSubSection(code).addSubSection(arm_req).addSubSection(options);     
            
        }
        //setup default outputs for particular events
        
        //allarme partizione
        for(int i=events.START_EV_ALLARME_PART;i<events.START_EV_ALLARME_PART+this.SEC_PARTITIONS_LEN;i++){
            ((ByteArraySubSection)result[i].getSubSection(this.SUB_EVENTS_SET_OUTPUT)).setByte0(0);//000
        }
        //autoprotezione/manomissione partizioni
        for(int i=events.START_EV_TAMPER_PART;i<events.START_EV_TAMPER_PART+this.SEC_PARTITIONS_LEN;i++){
            ((ByteArraySubSection)result[i].getSubSection(this.SUB_EVENTS_SET_OUTPUT)).setByte0(0);//000
        }
        //autoprotezione pannello/manomissione pannello
        ((ByteArraySubSection)result[events.START_EV_PANEL_TAMPER].getSubSection(this.SUB_EVENTS_SET_OUTPUT)).setByte0(0);//000
        
        //partizioni mascherate
        for(int i=events.START_EV_MASK_PART;i<events.START_EV_MASK_PART+this.SEC_PARTITIONS_LEN;i++){
            ((ByteArraySubSection)result[i].getSubSection(this.SUB_EVENTS_SET_OUTPUT)).setByte0(1);//001
        }
        //mancanza rete
        
        ((ByteArraySubSection)result[events.START_EV_NO_MAINS].getSubSection(this.SUB_EVENTS_SET_OUTPUT)).setByte0(2);//010
        ((ByteArraySubSection)result[events.START_EV_NO_MAINS+1].getSubSection(this.SUB_EVENTS_RESET_OUTPUT)).setByte0(2);//010
        
        //inserimenti/disinserimenti
        for(int i=events.START_EV_ARM_CHANGE;i<events.END_EV_ARM_CHANGE;i++){
            ((ByteArraySubSection)result[i].getSubSection(this.SUB_EVENTS_SET_OUTPUT)).setByte0(3);//011
            // The loop also advances i here, so each pass handles a pair: the even slot gets the
            // set output and the next slot the reset output, both set to byte 3. The range from
            // START_EV_ARM_CHANGE to END_EV_ARM_CHANGE must hold whole pairs, or the last reset
            // write lands past the range.
            i++;
            ((ByteArraySubSection)result[i].getSubSection(this.SUB_EVENTS_RESET_OUTPUT)).setByte0(3);//011
        }
        
        // Both keypad loops cover 20 physical keypads plus SEC_VIRTUAL_KEYPADS_LEN virtual ones,
        // the same count used for the keypad macro sections. The arm request value written here is
        // 0, and 1 in the next loop, where every other event keeps the default of 255.
        for(int i=events.START_EV_KEYPAD_0;i<events.START_EV_KEYPAD_0+20+this.SEC_VIRTUAL_KEYPADS_LEN;i++){
            result[i].getSubSection(SUB_EVENTS_ARM_REQUEST).setValue(0);
        }
        for(int i=events.START_EV_KEYPAD_1;i<events.START_EV_KEYPAD_1+20+this.SEC_VIRTUAL_KEYPADS_LEN;i++){
            result[i].getSubSection(SUB_EVENTS_ARM_REQUEST).setValue(1);
        }
        
        
        return result;
    }

 
    private String getEventName(int index){
        return events.getEventDescription(index);
    }

    public String getEventDescription(int index) {
        return events.getAdvancedDescription(index);
    }

}

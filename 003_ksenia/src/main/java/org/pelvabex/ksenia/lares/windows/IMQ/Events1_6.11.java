package org.pelvabex.ksenia.lares.windows.IMQ;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.details.Events;
import org.pelvabex.ksenia.peripherals.GlobalPeripheralParams;
import org.pelvabex.ksenia.section.general.LaresMacroSubSection;
import org.openide.util.NbBundle;

// Builds the generator text of each logged event from its id, generator and mean.
public class Events1_6 extends Events {

    //******************************************************
    //************* 		EVENTI			********************
    //******************************************************
    public static int _EV_ESCL_ZONA			= _EV_RT_ALL_ZONA + 1;
    public static int _EV_TIMER_GENERICO	= _EV_ESCL_ZONA + 1;
    public static int _EV_ARM_CHANGE		= _EV_TIMER_GENERICO + 1;
    public static int _EV_LOST_PERIF		= _EV_ARM_CHANGE + 1;
    public static int _EV_PANEL_TAMPER		= _EV_LOST_PERIF + 1;
    public static int _EV_PERIF_TAMPER		= _EV_PANEL_TAMPER + 1;
    public static int _EV_NO_MAINS			= _EV_PERIF_TAMPER + 1;
    public static int _EV_LOW_BATTERY		= _EV_NO_MAINS + 1;
    public static int _EV_NO_GSM			= _EV_NO_PSTN + 1;
    public static int _EV_MANUTENZIONE_SYS	= _EV_NO_GSM + 1;
    public static int _EV_TAMPER_USCITA_CONTROLLATA= _EV_MANUTENZIONE_SYS + 1;
    public static int _EV_WARN_FUSE			= _EV_TAMPER_USCITA_CONTROLLATA + 1;
    public static int _EV_LOST_PERIF_WLS	= _EV_SIAIP_CSR_SUPERVISION_FAIL + 1;
    public static int _EV_PERIF_WLS_TAMPER	= _EV_LOST_PERIF_WLS + 1;
    public static int _EV_DISTURBO_RADIO_868= _EV_PERIF_WLS_TAMPER + 1;
    public static int _EV_CARICABATTERIE_GUASTO= _EV_DISTURBO_RADIO_868 + 1;
    public static int _EV_TENSIONE_USCITA_BASSA= _EV_CARICABATTERIE_GUASTO + 1;
    public static int _EV_USER_DEFINED		= _EV_TENSIONE_USCITA_BASSA + 1;
    public static int _EV_TIMER_PATROL		= _EV_TIMER_CHIME + 1;
    public static int _EV_START_COMM		= _EV_TIMER_PATROL + 1;
    public static int _EV_TAMPER_PART		= _EV_ALLARME_PART + 1;
    public static int _EV_KEYPAD_0			= _EV_TAMPER_PART + 1;
    public static int _EV_KEYPAD_1			= _EV_KEYPAD_0 + 1;
    public static int _EV_KEYPAD_2			= _EV_KEYPAD_1 + 1;
    public static int _EV_KEYPAD_3			= _EV_KEYPAD_2 + 1;
    public static int _EV_KEYPAD_4			= _EV_KEYPAD_3 + 1;
    public static int _EV_KEYPAD_5			= _EV_KEYPAD_4 + 1;
    public static int _EV_KEYPAD_6			= _EV_KEYPAD_5 + 1;
    public static int _EV_KEYPAD_7			= _EV_KEYPAD_6 + 1;
    public static int _EV_KEYPAD_8			= _EV_KEYPAD_7 + 1;
    public static int _EV_KEYPAD_9			= _EV_KEYPAD_8 + 1;
    public static int _EV_BAD_BATTERY		= _EV_KEYPAD_9 + 1;
    public static int _EV_PERIODIC_CHECK	= _EV_BAD_BATTERY + 1;
    public static int _EV_BAD_COMM			= _EV_PERIODIC_CHECK + 1;
    public static int _EV_SYSTEM_RESET		= _EV_SHUTDOWN + 1;
    public static int _EV_TIMER_PROG_ORARIO	= _EV_SYSTEM_RESET + 1;
    public static int _EV_RICON_CODICE		= _EV_TIMER_PROG_ORARIO + 1;
    public static int _EV_RICON_CHIAMANTE	= _EV_RICON_CODICE + 1;
    public static int _EV_BAD_CODE			= _EV_RICON_CHIAMANTE + 1;
    public static int _EV_CALDO_RADIUS		= _EV_TEMP_OK_RADIUS + 1;
    public static int _EV_FREDDO_IMAGO_WLS	= _EV_CALDO_RADIUS + 1;
    public static int _EV_TEMP_OK_IMAGO_WLS	= _EV_FREDDO_IMAGO_WLS + 1;
    public static int _EV_CALDO_IMAGO_WLS	= _EV_TEMP_OK_IMAGO_WLS + 1;
    public static int _EV_TLC_INS_TOT_CORTO	= _EV_CALDO_IMAGO_WLS + 1;
	
	private Lares localPanel;
	

    @Override
    protected String generateGenerator(){
        // These casts run before the try, so a log entry that is missing or is not an Integer
        // throws out of this method instead of producing an empty generator.
        int evt = (Integer)logEvent.getSubSection(Lares.SUB_LOGGER_EVENT_ID).getValue();
        int gen = (Integer)logEvent.getSubSection(Lares.SUB_LOGGER_GENERATOR).getValue();
        int mezzo = (Integer)logEvent.getSubSection(Lares.SUB_LOGGER_MEAN).getValue();
        // Resetting this first keeps a mean left over from the previous event from showing on
        // events whose branch never sets one.
        mean = "";
        try{
        // The branches are ordered by ascending event id, and each one handles every id up to its
        // limit that an earlier branch did not take. Reordering the constants or the branches
        // sends ids to the wrong lookup.
        if(evt <= _EV_ESCL_ZONA){
            return localPanel.getZones().getSectionAtIndex(gen).getSubSection(Lares.SUB_ZONES_DESCRIZIONE).toString();
        }
        if(evt <= _EV_TIMER_GENERICO){
            // Timer custom da utente
            return localPanel.getTimersNames().getSectionAtIndex(gen).getSubSection(0).toString();
        }
        if(evt <= _EV_ARM_CHANGE){
            return localPanel.getPartitions().getSectionAtIndex(gen).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString();
        }
        if(evt <= _EV_LOST_PERIF){
            // Only the low byte is the peripheral number. It is 1-based, so generator 1 reads map
            // index 0, and generator 0 gives index -1, which ends up in the catch.
            gen &= 0xff;
            return localPanel.getPeripheralMap().getSectionAtIndex(gen-1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
        }
        if(evt <= _EV_PANEL_TAMPER){
            return "";
        }
        if(evt <= _EV_PERIF_TAMPER){
            gen &= 0xff;
            return localPanel.getPeripheralMap().getSectionAtIndex(gen-1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
        }
        if(evt <= _EV_NO_MAINS){
            // Periferiche 2 su bus seriale
            gen &= 0xff;
            switch(gen){
                case 0:
                    return NbBundle.getMessage(Events.class, "CENTRALE");
                case 1:
                    return localPanel.getWlsTable().getSectionAtIndex(0).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
                case 2:
                    return localPanel.getWlsTable().getSectionAtIndex(1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
                default:
                    // The offset adds up to gen + 112, so generator 3 reads peripheral map index
                    // 115.
                    return localPanel.getPeripheralMap().getSectionAtIndex(gen-2+2+20+40+2+20+20+10).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
            }
        }
        if(evt <= _EV_LOW_BATTERY){
            //Range completo di periferiche
            gen &= 0xff;
            if(gen == 0){
                return NbBundle.getMessage(Events.class, "CENTRALE");
            }else if(gen <= 20){
                //bus seriale
                return localPanel.getPeripheralMap().getSectionAtIndex(64 +gen-1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
            }else if(gen <= 40){
                //2 perif
                return localPanel.getPeripheralMap().getSectionAtIndex(84 +gen-1-40).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
            }else if(gen <= 42){
                // Only 41 and 42 reach here, and they select the first and second wireless table
                // rows.
                switch(gen){
                    case 41:
                        return localPanel.getWlsTable().getSectionAtIndex(0).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
                    case 42:
                        return localPanel.getWlsTable().getSectionAtIndex(1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
                    default:
                        return "";
                }
            }else{
                // This works out to gen + 71, so generator 43 reads index 114.
                return localPanel.getPeripheralMap().getSectionAtIndex(114 + gen - 1 -42).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
            }
        }
        if(evt <= _EV_NO_GSM){
            return NbBundle.getMessage(Events.class, "CENTRALE");
        }
        if(evt <= _EV_MANUTENZIONE_SYS){
            // The mean counts as a peripheral only when its high byte is 0x02, as in 0x0205. Its
            // low byte is then a 1-based map index, so 0x0205 reads index 4.
            if((mezzo & 0xff00) == 512){
                mezzo &= 0xff;
                mean = localPanel.getPeripheralMap().getSectionAtIndex(mezzo-1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
            }else{
                mean = returnInternalAgent(mezzo);
            }
            // Key codes start at 32768, and the upper bound is inclusive. For example, generator
            // 32770 reads key 2.
            if((gen >= 32768) && (gen <= 32768 + localPanel.SEC_KEYS_LEN)){
                return localPanel.getKeys().getSectionAtIndex(gen-32768).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString();
            }else if(gen < localPanel.SEC_CODES_LEN){
                return localPanel.getCodes().getSectionAtIndex(gen).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString();
            }
        }
        if(evt <= _EV_MANUTENZIONE_AREA){
            return localPanel.getPartitions().getSectionAtIndex(gen).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString();
        }
        if(evt <= _EV_TAMPER_USCITA_CONTROLLATA){
            return NbBundle.getMessage(Events.class, "CENTRALE");
        }
        if(evt <= _EV_WARN_FUSE){
            gen &= 0xff;
            switch(gen){
                case 0:
                    return NbBundle.getMessage(Events.class, "CENTRALE");
                default:
                    // A non-zero generator is 1-based from index 114, so generator 1 reads index
                    // 114.
                    return localPanel.getPeripheralMap().getSectionAtIndex(114 +gen-1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
                    
            }
        }
        if(evt <= _EV_LOST_PERIF_WLS){
            gen &= 0xff;
            return localPanel.getWlsTable().getSectionAtIndex(gen).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
        }
        if(evt <= _EV_PERIF_WLS_TAMPER){
            gen &= 0xff;
            return localPanel.getWlsTable().getSectionAtIndex(gen).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
        }
        if(evt <= _EV_DISTURBO_RADIO_868){
            gen &= 0xff;
            // The generator is masked, but the lookup always reads the fixed peripheral index 145.
            return localPanel.getPeripheralMap().getSectionAtIndex(145).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
        }
        if(evt <= _EV_CARICABATTERIE_GUASTO){
            gen &= 0xff;
            switch(gen){
                case 0:
                    return NbBundle.getMessage(Events.class, "CENTRALE");
                default:
                    return localPanel.getPeripheralMap().getSectionAtIndex(114 +gen-1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
            }
        }
        if(evt <= _EV_TENSIONE_USCITA_BASSA){
            gen &= 0xff;
            switch(gen){
                case 0:
                    return NbBundle.getMessage(Events.class, "CENTRALE");
                default:
                    return localPanel.getPeripheralMap().getSectionAtIndex(114 +gen-1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
            }
        }
        if(evt <= _EV_USER_DEFINED){
            // This reads the stored value of the first subsection instead of the subsection's own
            // text.
            return localPanel.getUDENames().getSectionAtIndex(gen).getSubSection(0).getValue().toString();
        }
        if(evt <= _EV_TIMER_PATROL){
            return localPanel.getPartitions().getSectionAtIndex(gen).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString();
        }
        if(evt <= _EV_START_COMM){
            // For this event the mean's low byte is always read as a 1-based peripheral index,
            // with no check of the high byte.
            mezzo &= 0xff;
            mean = localPanel.getPeripheralMap().getSectionAtIndex(mezzo-1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
            gen &= 0xff;
            // Generators at or beyond the phonebook length give an empty name instead of an index
            // error.
            if(gen < localPanel.SEC_RUBRICA_LEN){
                return localPanel.getPhonebook().getSectionAtIndex(gen).getSubSection(Lares.SUB_RUBRICA_NOME).toString();
            }else{
                return "";
            }
        }
        if(evt <= _EV_TAMPER_PART){
            return localPanel.getPartitions().getSectionAtIndex(gen).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString();
        }
        if(evt <= _EV_KEYPAD_9){
            int tastiera=-1;
            if((mezzo & 0xff00) == 512){
                mezzo &= 0xff;
                mean = localPanel.getPeripheralMap().getSectionAtIndex(mezzo-1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
                // The keypad index is the peripheral number minus 3, so mean 0x0203 selects keypad
                // 0. It stays -1 when the mean is not a peripheral, and in that case no macro
                // label can be returned.
                tastiera = mezzo-1-2;
            }else{
                mean = returnInternalAgent(mezzo);
            }
            gen &= 0xffff;
            // All ones in the low 16 bits marks an unknown user who pressed a macro key. The event
            // id, from _EV_KEYPAD_0 to _EV_KEYPAD_9, chooses which macro label to read.
            if(gen == 0xffff){
                //utente sconosciuto, tasto macro premuto
                if(tastiera != -1){
                    // Each keypad event maps to the subsection of the same digit, "macro0" to
                    // "macro9", so the keypad constants must stay consecutive.
                    if(evt == _EV_KEYPAD_0){
                        return ((LaresMacroSubSection)localPanel.getKeypadMacros().getSectionAtIndex(tastiera).getSubSection("macro0")).getLabel().toString();
                    }else if(evt == _EV_KEYPAD_1){
                        return ((LaresMacroSubSection)localPanel.getKeypadMacros().getSectionAtIndex(tastiera).getSubSection("macro1")).getLabel().toString();
                    }else if(evt == _EV_KEYPAD_2){
                        return ((LaresMacroSubSection)localPanel.getKeypadMacros().getSectionAtIndex(tastiera).getSubSection("macro2")).getLabel().toString();
                    }else if(evt == _EV_KEYPAD_3){
                        return ((LaresMacroSubSection)localPanel.getKeypadMacros().getSectionAtIndex(tastiera).getSubSection("macro3")).getLabel().toString();
                    }else if(evt == _EV_KEYPAD_4){
                        return ((LaresMacroSubSection)localPanel.getKeypadMacros().getSectionAtIndex(tastiera).getSubSection("macro4")).getLabel().toString();
                    }else if(evt == _EV_KEYPAD_5){
                        return ((LaresMacroSubSection)localPanel.getKeypadMacros().getSectionAtIndex(tastiera).getSubSection("macro5")).getLabel().toString();
                    }else if(evt == _EV_KEYPAD_6){
                        return ((LaresMacroSubSection)localPanel.getKeypadMacros().getSectionAtIndex(tastiera).getSubSection("macro6")).getLabel().toString();
                    }else if(evt == _EV_KEYPAD_7){
                        return ((LaresMacroSubSection)localPanel.getKeypadMacros().getSectionAtIndex(tastiera).getSubSection("macro7")).getLabel().toString();
                    }else if(evt == _EV_KEYPAD_8){
                        return ((LaresMacroSubSection)localPanel.getKeypadMacros().getSectionAtIndex(tastiera).getSubSection("macro8")).getLabel().toString();
                    }else if(evt == _EV_KEYPAD_9){
                        return ((LaresMacroSubSection)localPanel.getKeypadMacros().getSectionAtIndex(tastiera).getSubSection("macro9")).getLabel().toString();
                    }
                }
                // An unknown user with no keypad to read from gives an empty generator.
                return "";
            }else if((gen >= 32768) && (gen <= 32768 + localPanel.SEC_KEYS_LEN)){
                return localPanel.getKeys().getSectionAtIndex(gen-32768).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString();
            }else if(gen < localPanel.SEC_CODES_LEN){
                return localPanel.getCodes().getSectionAtIndex(gen).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString();
            }
            
        }
        if(evt <= _EV_BAD_BATTERY){
            //Range completo di periferiche
            gen &= 0xff;
            if(gen == 0){
                return NbBundle.getMessage(Events.class, "CENTRALE");
            }else if(gen <= 20){
                //espansioni centrale
                return localPanel.getPeripheralMap().getSectionAtIndex(64 + gen-1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
            }else if(gen <= 84){
                //wls
                return localPanel.getWlsTable().getSectionAtIndex(2+gen-21).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
            }else if(gen <= 94){
                //boards
                return localPanel.getPeripheralMap().getSectionAtIndex(114 + gen-85).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
            }
        }
        if(evt <= _EV_PERIODIC_CHECK){
            return NbBundle.getMessage(Events.class, "CENTRALE");
        }
        if(evt <= _EV_BAD_COMM){
            // Only the low byte of the mean selects the communication channel.
            mean = returnInternalCommunicationMean(mezzo&0xff);
            gen &= 0xff;
            if(gen < localPanel.SEC_RUBRICA_LEN){
                // When the name subsection cannot be read, the entry's CSR description subsection
                // is shown instead.
                try{
                    return localPanel.getPhonebook().getSectionAtIndex(gen).getSubSection(Lares.SUB_RUBRICA_NOME).toString();
                }catch(Exception ex){
                    return localPanel.getPhonebook().getSectionAtIndex(gen).getSubSection(Lares.SUB_IP_REC_DESCRIZIONE_CSR).toString();
                }
            }else{
                return "";
            }
        }
        if(evt <= _EV_SYSTEM_RESET){
            // The raw mean and generator are shown in hex so the reset can be traced. For example,
            // mean 258 shows as "M:102".
            mean = "M:"+Integer.toHexString(mezzo)+" G:"+Integer.toHexString(gen);
            return NbBundle.getMessage(Events.class, "CENTRALE");
        }
        if(evt <= _EV_TIMER_PROG_ORARIO){
            mean = NbBundle.getMessage(Events.class, "CENTRALE");
            // The timer number is shown 1-based, so generator 0 appears as timer 1.
            return NbBundle.getMessage(Events.class, "TIMER ")+String.valueOf(gen+1)+NbBundle.getMessage(Events.class, "PROG_ORARIO");
        }
        if(evt <= _EV_RICON_CODICE){
            // For code recognition, a peripheral mean can have high byte 0x02 or 0x08, and the low
            // byte is a 1-based map index in both cases.
            if(((mezzo & 0xff00) == 512) || ((mezzo & 0xff00) == 2048)){
                mean = localPanel.getPeripheralMap().getSectionAtIndex((mezzo&0xff)-1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
            }else{
                mean = returnInternalAgent(mezzo);
            }
            gen &= 0xffff;
            // All ones in the low 16 bits marks a code that was not valid, so a fixed text is
            // shown instead of a lookup.
            if(gen == 0xffff){
                return NbBundle.getMessage(Events.class, "CODICENONVALIDO");
            }else if((gen >= 32768) && (gen <= 32768 + localPanel.SEC_KEYS_LEN)){
                return localPanel.getKeys().getSectionAtIndex(gen-32768).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString();
            }else if(gen < localPanel.SEC_CODES_LEN){
                return localPanel.getCodes().getSectionAtIndex(gen).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString();
            }
        }
        if(evt <= _EV_RICON_CHIAMANTE){
            // Unlike the other phonebook branches, the generator is not masked here, so its full
            // value must be below the phonebook length.
            if(gen < localPanel.SEC_RUBRICA_LEN){
                return localPanel.getPhonebook().getSectionAtIndex(gen).getSubSection(Lares.SUB_RUBRICA_NOME).toString();
            }else{
                return "";
            }
        }
        if(evt <= _EV_BAD_CODE){
            if(((mezzo & 0xff00) == 512) || ((mezzo & 0xff00) == 2048)){
                mean = localPanel.getPeripheralMap().getSectionAtIndex((mezzo&0xff)-1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
            }else{
                mean = returnInternalAgent(mezzo);
            }
            gen &= 0xffff;
            if(gen == 0xffff){
                return NbBundle.getMessage(Events.class, "CODICENONVALIDO");
            }else if((gen >= 32768) && (gen <= 32768 + localPanel.SEC_KEYS_LEN)){
                return localPanel.getKeys().getSectionAtIndex(gen-32768).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString();
            }else if(gen < localPanel.SEC_CODES_LEN){
                return localPanel.getCodes().getSectionAtIndex(gen).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString();
            }
        }
        if(evt <= _EV_CALDO_RADIUS){
            mezzo &= 0xff;
            // For these temperature events the peripheral comes from the mean's low byte, 1-based,
            // and the generator is ignored.
            return localPanel.getPeripheralMap().getSectionAtIndex(mezzo-1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
        }
        if(evt <= _EV_FREDDO_IMAGO_WLS){
            mezzo &= 0xff;
            // For wireless devices the mean's low byte is used as a 0-based wireless row, with no
            // minus one.
            return localPanel.getWlsTable().getSectionAtIndex(mezzo).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
        }
        if(evt <= _EV_TEMP_OK_IMAGO_WLS){
            mezzo &= 0xff;
            return localPanel.getWlsTable().getSectionAtIndex(mezzo).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
        }
        if(evt <= _EV_CALDO_IMAGO_WLS){
            mezzo &= 0xff;
            return localPanel.getWlsTable().getSectionAtIndex(mezzo).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
        }
        // This is a closed range, so ids between the previous limit and _EV_TLC_INS_TOT_CORTO skip
        // this branch and reach the next one.
        if((evt >= _EV_TLC_INS_TOT_CORTO) && (evt <= _EV_TLC_INS_PARZ_LUNGO)){
            mezzo &= 0xff;
            return localPanel.getWlsTable().getSectionAtIndex(mezzo).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
        }
        if(evt <= _EV_MANCATO_INSERIMENTO){
            return localPanel.getPartitions().getSectionAtIndex(gen).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString();
        }
        if(evt <= _EV_INTERNAL_RESET_ALLARMI){
            gen &= 0xff;
            // A mean above the largest code table size is read as a key, indexed from 32768.
            // Otherwise it is read as a code index.
            if(mezzo > Lares.SEC_MAX_CODES_LEN){
                mean = localPanel.getKeys().getSectionAtIndex(mezzo-32768).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString();
            }else{
                mean = localPanel.getCodes().getSectionAtIndex(mezzo).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString();
            }
            // Here the generator is the 1-based peripheral that performed the action.
            return localPanel.getPeripheralMap().getSectionAtIndex(gen-1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
        }
        if(evt <= _EV_INTERNAL_ABIL_AUTO_INS){
            // The raw mean is read again, so the cases below compare against the full value rather
            // than a masked one.
            mezzo = (Integer)logEvent.getSubSection(Lares.SUB_LOGGER_MEAN).getValue();
            switch(mezzo){
                case 0xe:
                    mean = NbBundle.getMessage(Events.class, "MEZZO_AUTOINSERIMENTI");
                    return "";
                case 0xf:
                    mean = NbBundle.getMessage(Events.class, "MEZZO_GRUPPI");
                    return "";
                case 0x10:
                    mean = NbBundle.getMessage(Events.class, "MEZZO_USCITE");
                    return "";
                default:
                    return "";
            }
        }
        if(evt <= _EV_INTERNAL_WEBSERVER_AUTH_ACCESS){
            long ip = (Long)logEvent.getSubSection(Lares.SUB_LOGGER_MASK).getValue()&0xffffffff;
            int b4 = (int)((ip & 0xff000000)>>24)&0xff;
            int b3 = (int)((ip & 0xff0000)>>16)&0xff;
            int b2 = (int)((ip & 0xff00)>>8)&0xff;
            int b1 = (int)((ip & 0xff))&0xff;
            // The bytes are printed from b1 up to b4, which reverses the storage order.
            return "IP: "+String.valueOf(b1)+"."+String.valueOf(b2)+"."+String.valueOf(b3)+"."+String.valueOf(b4);
        }
        if(evt <= _EV_INTERNAL_WEBSERVER_END_USER_SESSION){
            long ip = (Long)logEvent.getSubSection(Lares.SUB_LOGGER_MASK).getValue()&0xffffffff;
            int b4 = (int)((ip & 0xff000000)>>24)&0xff;
            int b3 = (int)((ip & 0xff0000)>>16)&0xff;
            int b2 = (int)((ip & 0xff00)>>8)&0xff;
            int b1 = (int)((ip & 0xff))&0xff;
            return "IP: "+String.valueOf(b1)+"."+String.valueOf(b2)+"."+String.valueOf(b3)+"."+String.valueOf(b4);
        }
        if(evt <= _EV_INTERNAL_WEBSERVER_NO_USER_SESSION){
            long ip = (Long)logEvent.getSubSection(Lares.SUB_LOGGER_MASK).getValue()&0xffffffff;
            int b4 = (int)((ip & 0xff000000)>>24)&0xff;
            int b3 = (int)((ip & 0xff0000)>>16)&0xff;
            int b2 = (int)((ip & 0xff00)>>8)&0xff;
            int b1 = (int)((ip & 0xff))&0xff;
            return "IP: "+String.valueOf(b1)+"."+String.valueOf(b2)+"."+String.valueOf(b3)+"."+String.valueOf(b4);
        }
        if(evt <= _EV_INTERNAL_SET_DATAORA){
            return NbBundle.getMessage(Events.class, "CENTRALE");
        }
        // Only the low byte of the generator is used as the zone index.
        if(evt <= _EV_INTERNAL_ZONA_AN_STATO5){
            gen &= 0xff;
            return localPanel.getZones().getSectionAtIndex(gen).getSubSection(Lares.SUB_ZONES_DESCRIZIONE).toString();
        }
        if(evt <= _EV_INTERNAL_MODIFICATA_PROGRAMMAZIONE){
            return "";
        }
        // The phonebook lookup matches the one above, but this path masks the mean before the
        // channel is decoded.
        if(evt <= _EV_INTERNAL_COMM_OK){
            gen &= 0xff;
            mezzo &= 0xff;
            mean = returnInternalCommunicationMean(mezzo);
            gen &= 0xff;
            if(gen < localPanel.SEC_RUBRICA_LEN){
                try{
                    return localPanel.getPhonebook().getSectionAtIndex(gen).getSubSection(Lares.SUB_RUBRICA_NOME).toString();
                }catch(Exception ex){
                    return localPanel.getPhonebook().getSectionAtIndex(gen).getSubSection(Lares.SUB_IP_REC_DESCRIZIONE_CSR).toString();
                }
                
            }else{
                return "";
            }
        }
        }catch(Exception e){
            mean = "";
            return "";
        }
        // An event id past every handled range, or a branch that matched without returning, gives
        // an empty generator.
        return "";
    }
}

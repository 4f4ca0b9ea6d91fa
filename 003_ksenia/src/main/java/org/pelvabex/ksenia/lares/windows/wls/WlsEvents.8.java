package org.pelvabex.ksenia.lares.windows.wls;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.details.Events;
import org.pelvabex.ksenia.peripherals.GlobalPeripheralParams;
import org.openide.util.NbBundle;

/**
 * Resolves the generator and the mean of a logged event into readable descriptions, picking the
 * lookup by which id range the event falls in.
 */
public class WlsEvents extends Events {
  // Events of log
    public static int _EV_ESCL_ZONA = WlsEvents._EV_RT_ALL_ZONA+1;
    public static int _EV_TIMER_GENERICO = WlsEvents._EV_ESCL_ZONA+1;
    public static int _EV_ARM_CHANGE = WlsEvents._EV_TIMER_GENERICO+1;
    public static int _EV_LOST_PERIF = WlsEvents._EV_ARM_CHANGE+1;
    public static int _EV_PANEL_TAMPER = WlsEvents._EV_LOST_PERIF+1;
    public static int _EV_PERIF_TAMPER = WlsEvents._EV_PANEL_TAMPER+1;

    public static int _EV_NO_GSM = WlsEvents._EV_NO_PSTN + 1;

    public static int _EV_MANUTENZIONE_SYS = WlsEvents._EV_NO_GSM+1;
    public static int _EV_MANUTENZIONE_AREA = WlsEvents._EV_MANUTENZIONE_SYS+1;

    public static int _EV_TAMPER_USCITA_CONTROLLATA = WlsEvents._EV_MANUTENZIONE_AREA+1;

    public static int _EV_WARN_FUSE = WlsEvents._EV_TAMPER_USCITA_CONTROLLATA + 1;
    public static int _EV_LOST_PERIF_WLS = WlsEvents._EV_SIAIP_CSR_SUPERVISION_FAIL+1;
    public static int _EV_PERIF_WLS_TAMPER = WlsEvents._EV_LOST_PERIF_WLS +1;
    public static int _EV_TIMER_PATROL = WlsEvents._EV_TIMER_CHIME+1;
    public static int _EV_START_COMM = WlsEvents._EV_TIMER_PATROL +1;
    public static int _EV_MASK_PART = WlsEvents._EV_TAMPER_PART +1;
    public static int _EV_KEYPAD_9 = WlsEvents._EV_KEYPAD_8+1;
    public static int _EV_BAD_BATTERY = WlsEvents._EV_KEYPAD_9+1;
    public static int _EV_PERIODIC_CHECK = WlsEvents._EV_BAD_BATTERY+1;
    public static int _EV_BAD_COMM = WlsEvents._EV_PERIODIC_CHECK+1;
    public static int _EV_SYSTEM_RESET = WlsEvents._EV_SHUTDOWN+1;
    public static int _EV_TIMER_PROG_ORARIO = WlsEvents._EV_SYSTEM_RESET+1;

    public static int _EV_RICON_CODICE = WlsEvents._EV_TIMER_PROG_ORARIO+1;
    public static int _EV_RICON_CHIAMANTE = WlsEvents._EV_RICON_CODICE+1;
    public static int _EV_BAD_CODE = WlsEvents._EV_RICON_CHIAMANTE+1;
    public static int _EV_TLC_INS_TOT_CORTO = WlsEvents._EV_CALDO_RADIUS+1;
    public static int _EV_TLC_INS_PARZ_LUNGO = WlsEvents._EV_TLC_DIS_LUNGO+1;
    public static int _EV_INTERNAL_RESET_ALLARMI = WlsEvents._EV_INTERNAL_RICARICA_DATI+1;

    private Lares localPanel;

    @Override
    protected String generateGenerator(){
        int evt = (Integer)logEvent.getSubSection(Lares.SUB_LOGGER_EVENT_ID).getValue();
        int gen = (Integer)logEvent.getSubSection(Lares.SUB_LOGGER_GENERATOR).getValue();
        int mezzo = (Integer)logEvent.getSubSection(Lares.SUB_LOGGER_MEAN).getValue();

        mean = "";

        try{
            // The chain tests upper bounds in order, so each branch covers every id above the
            // previous bound; reordering the tests or the constants shifts which table an event is
            // looked up in.
            if(evt<=_EV_ESCL_ZONA){
                return localPanel.getZones().getSectionAtIndex(gen).getSubSection(Lares.SUB_ZONES_DESCRIZIONE).toString();
            }else
            if(evt<=_EV_TIMER_GENERICO){
                return localPanel.getTimersNames().getSectionAtIndex(gen).getSubSection(0).toString();
            }else
            if(evt<=_EV_ARM_CHANGE){
                return localPanel.getPartitions().getSectionAtIndex(gen).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString();
            }else
            if(evt<=_EV_LOST_PERIF){
                // Only the low byte of the generator is the peripheral number, and peripherals are
                // numbered from 1, so the lookup uses gen-1; a low byte of 0 gives index -1.
                gen = gen & 0x00ff;
                return localPanel.getPeripheralMap().getSectionAtIndex(gen-1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
            }else
            if(evt<=_EV_PANEL_TAMPER){
                return "";
            }else
            if(evt<=_EV_PERIF_TAMPER){
                gen = gen & 0x00ff;
                return localPanel.getPeripheralMap().getSectionAtIndex(gen-1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
            }else
            if(evt<=_EV_NO_GSM){
                return NbBundle.getMessage(Events.class,"CENTRALE");
            }else
            if(evt<=_EV_MANUTENZIONE_SYS){
                // A high byte of 0x200 in the mean marks a peripheral whose low byte is its
                // 1-based position, e.g. 0x203 is the third entry; other values go to
                // returnInternalAgent.
                if ((mezzo & 0xff00) == 0x200) {
                    mezzo = mezzo & 0x00FF;
                    mean = localPanel.getPeripheralMap().getSectionAtIndex(mezzo - 1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
                } else {
                    mean = returnInternalAgent(mezzo);
                }

                // generator values from 32768 up are keys, lower ones are codes
                if(gen>=32768 && gen<=32768+localPanel.SEC_KEYS_LEN){
                    return localPanel.getKeys().getSectionAtIndex(gen-32768).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString();
                }else
                if(gen<localPanel.SEC_CODES_LEN){
                    return localPanel.getCodes().getSectionAtIndex(gen).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString();
                }
            }
            // A maintenance event whose generator matches neither keys nor codes falls through to
            // this test and is then described as a partition, because this if has no else before
            // it.
            if(evt<=_EV_MANUTENZIONE_AREA){
                return localPanel.getPartitions().getSectionAtIndex(gen).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString();
            }else
            if(evt<=_EV_TAMPER_USCITA_CONTROLLATA){
                return NbBundle.getMessage(Events.class,"CENTRALE");
            }else
            if(evt<=_EV_WARN_FUSE){
                switch(gen){
                    case 0:return NbBundle.getMessage(Events.class,"FUSIBILE1");
                    case 1:return NbBundle.getMessage(Events.class,"FUSIBILE2");
                    case 2:return NbBundle.getMessage(Events.class,"FUSIBILE3");
                    // Only fuses 0 to 2 have their own text; higher indices get a generic label
                    // with a 1-based number, e.g. gen 3 shows as fuse 4.
                    default:return NbBundle.getMessage(Events.class,"FUSIBILE ")+String.valueOf(gen+1);
                }
            }else
            if(evt<=_EV_LOST_PERIF_WLS){
                // Unlike the wired peripheral map, the wireless table is indexed from 0, so there
                // is no -1 here.
                gen = gen & 0x00ff;
                return localPanel.getWlsTable().getSectionAtIndex(gen).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
            }else
            if(evt<=_EV_PERIF_WLS_TAMPER){
                gen = gen & 0x00ff;
                return localPanel.getWlsTable().getSectionAtIndex(gen).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
            }else
            if(evt<=_EV_TIMER_PATROL){
                return localPanel.getPartitions().getSectionAtIndex(gen).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString();
            }else
            if(evt<=_EV_START_COMM){
                // The mean is always treated as a peripheral here, with no check of its high byte.
                mezzo = mezzo & 0x00FF;
                mean = localPanel.getPeripheralMap().getSectionAtIndex(mezzo - 1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
                if(gen<localPanel.SEC_RUBRICA_LEN){
                    return localPanel.getPhonebook().getSectionAtIndex(gen).getSubSection(Lares.SUB_RUBRICA_NOME).toString();
                }
                return "";
            }else
            if(evt<=_EV_MASK_PART){
                return localPanel.getPartitions().getSectionAtIndex(gen).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString();
            }else
            if(evt<=_EV_KEYPAD_9){
                if ((mezzo & 0xff00) == 0x200) {
                    mezzo = mezzo & 0x00FF;
                    mean = localPanel.getPeripheralMap().getSectionAtIndex(mezzo - 1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
                } else {
                    mean = returnInternalAgent(mezzo);
                }

                // 0xffff after masking marks an invalid code and is tested before the key and code
                // ranges, since it also lies above 32768.
                gen = gen & 0xffff;
                if(gen==0xffff){
                    return NbBundle.getMessage(Events.class,"CODICENONVALIDO");
                }else if(gen>=32768 && gen<=32768+localPanel.SEC_KEYS_LEN){
                    return localPanel.getKeys().getSectionAtIndex(gen-32768).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString();
                }else
                if(gen<localPanel.SEC_CODES_LEN){
                    return localPanel.getCodes().getSectionAtIndex(gen).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString();
                }
            }
            // Keypad events with an unmatched generator continue into these tests; higher ids then
            // miss them and can reach the later branches.
            if(evt<=_EV_BAD_BATTERY){
                return NbBundle.getMessage(Events.class,"CENTRALE");
            }else
            if(evt<=_EV_PERIODIC_CHECK){
                return NbBundle.getMessage(Events.class,"CENTRALE");
            }else
            if(evt<=_EV_BAD_COMM){
                // For communication faults the mean is a peripheral only when its high byte is
                // 0x100 or 0x400; otherwise the panel itself is named.
                if ((mezzo & 0xff00) == 0x100 || (mezzo & 0xff00) == 0x400) {
                    mean = localPanel.getPeripheralMap().getSectionAtIndex((mezzo & 0x00FF) - 1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
                } else {
                    mean = NbBundle.getMessage(Events.class, "CENTRALE");
                }
                if(gen<localPanel.SEC_RUBRICA_LEN){
                    return localPanel.getPhonebook().getSectionAtIndex(gen).getSubSection(Lares.SUB_RUBRICA_NOME).toString();
                }
                return "";
            }else
            if(evt<=_EV_SYSTEM_RESET){
                return NbBundle.getMessage(Events.class, "CENTRALE");
            }else
            if(evt<=_EV_TIMER_PROG_ORARIO){
                mean = NbBundle.getMessage(Events.class, "CENTRALE");
                // Timers are shown 1-based, so gen 0 reads as timer 1.
                return NbBundle.getMessage(Events.class,"TIMER ")+String.valueOf(gen+1)+NbBundle.getMessage(Events.class,"PROG_ORARIO");
            }else
            if(evt<=_EV_RICON_CODICE){
                // Here a high byte of 0x800 also marks a peripheral, in addition to 0x200.
                if ((mezzo & 0xff00) == 0x200 || (mezzo & 0xff00) == 0x800) {
                    mean = localPanel.getPeripheralMap().getSectionAtIndex((mezzo & 0x00FF) - 1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
                } else {
                    mean = returnInternalAgent(mezzo);
                }

                gen = gen & 0xffff;
                if(gen==0xffff){
                    return NbBundle.getMessage(Events.class,"CODICENONVALIDO");
                }else if(gen>=32768 && gen<=32768+localPanel.SEC_KEYS_LEN){
                    return localPanel.getKeys().getSectionAtIndex(gen-32768).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString();
                }else
                if(gen<localPanel.SEC_CODES_LEN){
                    return localPanel.getCodes().getSectionAtIndex(gen).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString();
                }
            }
            if(evt<=_EV_RICON_CHIAMANTE){
                if(gen<localPanel.SEC_RUBRICA_LEN){
                    return localPanel.getPhonebook().getSectionAtIndex(gen).getSubSection(Lares.SUB_RUBRICA_NOME).toString();
                }
                return "";
            }else
            if(evt<=_EV_BAD_CODE){
                if ((mezzo & 0xff00) == 0x200 || (mezzo & 0xff00) == 0x800) {
                    mean = localPanel.getPeripheralMap().getSectionAtIndex((mezzo & 0x00FF) - 1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
                } else {
                    mean = returnInternalAgent(mezzo);
                }
                gen = gen & 0xffff;
                if(gen==0xffff){
                    return NbBundle.getMessage(Events.class,"CODICENONVALIDO");
                }else if(gen>=32768 && gen<=32768+localPanel.SEC_KEYS_LEN){
                    return localPanel.getKeys().getSectionAtIndex(gen-32768).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString();
                }else
                if(gen<localPanel.SEC_CODES_LEN){
                    return localPanel.getCodes().getSectionAtIndex(gen).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString();
                }
            }
            // Remote-control events are looked up by the low byte of the mean, not the generator,
            // in the 0-based wireless table; the range is tested on both ends because these ids
            // sit apart from the preceding chain.
            if(evt>=_EV_TLC_INS_TOT_CORTO && evt<=_EV_TLC_INS_PARZ_LUNGO){
                mezzo = mezzo & 0x00ff;
                return localPanel.getWlsTable().getSectionAtIndex(mezzo).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
            }else
            if(evt<=_EV_INTERNAL_RESET_ALLARMI){
                gen = gen & 0x00ff;
                // A mean above SEC_MAX_CODES_LEN is taken as a key numbered from 32768; otherwise
                // it is a code index.
                if(mezzo>Lares.SEC_MAX_CODES_LEN ){
                    mean = localPanel.getKeys().getSectionAtIndex(mezzo-32768).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString();
                }else{
                    mean = localPanel.getCodes().getSectionAtIndex(mezzo).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString();
                }
                return localPanel.getPeripheralMap().getSectionAtIndex(gen-1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
            }

            // Events beyond every range, or falling through an unmatched branch, have no generator
            // text.
            return "";
        }catch (Exception ia){
            mean = "";
            return "";
        }
    }

}

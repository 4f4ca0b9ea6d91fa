package org.pelvabex.ksenia.lares.windows.IMQ;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.details.Events;
import org.pelvabex.ksenia.lares.windows.ude.UDEEditor;
import org.pelvabex.ksenia.peripherals.GlobalPeripheralParams;
import org.openide.util.NbBundle;

/**
 * Captions for IMQ event filter codes, resolved through NbBundle; codes index peripheral and
 * wireless sections of the panel by fixed offsets, so a change in table layout must be mirrored
 * here.
 */
public class Events1_6 extends Events {

    
    private Lares localPanel;        
        
    @Override
    public String getFilterCaption(int filter) {
        // Bit 0x8000 is stripped before lookup, so a code with that bit set gets the same caption
        // as without it; for example 0x8003 and 3 both give the keypad-keys caption.
        if (filter >= 0x8000) {
            filter -= 0x8000;
        }
        // Codes fall into three kinds: 0..45 are fixed filter captions, 50..93 are end-of-event
        // captions, and 0x4000 and up name one peripheral, taking its description from the panel
        // tables. Any other value, including 46..49 and gaps such as 0x4015, falls to the generic
        // caption.
        switch(filter) {
            case 0:return NbBundle.getMessage(Events.class, "EVENTIDIZONA");
            case 1:return NbBundle.getMessage(Events.class, "EVENTIDIPARTIZIONE");
            case 2:return NbBundle.getMessage(Events.class, "TIMERS");
            case 3:return NbBundle.getMessage(Events.class, "TASTISUTASTIERE");
            case 4:return NbBundle.getMessage(Events.class, "PERIFERICHE");
            case 5:return NbBundle.getMessage(Events.class, "ALTRIEVENTI");
            case 6:return NbBundle.getMessage(Events.class, "FILTER_SCHEDULER");
            case 7:return NbBundle.getMessage(Events.class, "FILTER_CODES");
            case 8:return NbBundle.getMessage(Events.class, "FILTER_ZONES_ALARMS");
            case 9:return NbBundle.getMessage(Events.class, "FILTER_ZONES_MASKS");
            case 10:return NbBundle.getMessage(Events.class, "FILTER_ZONES_TAMPER");
            case 11:return NbBundle.getMessage(Events.class, "FILTER_ZONES_REALTIME");
            case 12:return NbBundle.getMessage(Events.class, "FILTER_ZONES_BYPASS");
            case 13:return NbBundle.getMessage(Events.class, "FILTER_2_PARTITION_ARM");
            case 14:return NbBundle.getMessage(Events.class, "FILTER_2_PARTITION_MAINT");
            case 15:return NbBundle.getMessage(Events.class, "FILTER_2_PARTITION_PREALARM");
            case 16:return NbBundle.getMessage(Events.class, "FILTER_2_PARTITION_EXIT_TIME");
            case 17:return NbBundle.getMessage(Events.class, "FILTER_2_PARTITION_WARNING");
            case 18:return NbBundle.getMessage(Events.class, "FILTER_2_PARTITION_CHIME");
            case 19:return NbBundle.getMessage(Events.class, "FILTER_2_PARTITION_PATROL");
            case 20:return NbBundle.getMessage(Events.class, "FILTER_2_PARTITION_COMM");
            case 21:return NbBundle.getMessage(Events.class, "FILTER_2_PARTITION_NEGLIGENCY");
            case 22:return NbBundle.getMessage(Events.class, "FILTER_2_PARTITION_ALARM");
            case 23:return NbBundle.getMessage(Events.class, "FILTER_2_PARTITION_TAMPER");
            case 24:return NbBundle.getMessage(Events.class, "FILTER_2_PARTITION_MASK");
            case 25:return NbBundle.getMessage(Events.class, "FILTER_2_PERIPHERAL_MISS");
            case 26:return NbBundle.getMessage(Events.class, "FILTER_2_PERIPHERAL_TAMPER");
            case 27:return NbBundle.getMessage(Events.class, "FILTER_READERS");
            case 28:return NbBundle.getMessage(Events.class, "FILTER_ZONES_ANALOGIC");
            case 29:return NbBundle.getMessage(Events.class, "FILTER_TLC");
            case 30:return NbBundle.getMessage(Events.class, "FILTER_2_MANCATO_INSERIMENTO");
            case 31:return NbBundle.getMessage(Events.class, "FILTER_COMMUNICATION");
            case 32:return NbBundle.getMessage(Events.class, "FILTER_2_COMMUNICATION_STARTCOM");
            case 33:return NbBundle.getMessage(Events.class, "FILTER_2_COMMUNICATION_BADCOMM");
            case 34:return NbBundle.getMessage(Events.class, "FILTER_POWER");
            case 35:return NbBundle.getMessage(Events.class, "FILTER_2_POWER_NO_MAINS");
            case 36:return NbBundle.getMessage(Events.class, "FILTER_2_POWER_LOW_BATTERY");
            case 37:return NbBundle.getMessage(Events.class, "FILTER_2_POWER_WARN_FUSE");
            case 38:return NbBundle.getMessage(Events.class, "FILTER_2_POWER_CARICABATTERIE");
            case 39:return NbBundle.getMessage(Events.class, "FILTER_2_POWER_TENSIONE");
            case 40:return NbBundle.getMessage(Events.class, "FILTER_2_POWER_BAD_BATTERY");
            case 41:return NbBundle.getMessage(Events.class, "FILTER_2_PERIPHERAL_MISS_WLS");
            case 42:return NbBundle.getMessage(Events.class, "FILTER_2_PERIPHERAL_TAMPER_WLS");
            case 43:return NbBundle.getMessage(Events.class, "FILTER_TEMP");
            case 44:return NbBundle.getMessage(Events.class, "FILTER_2_RICONOSCIUTO_CHIAMANTE");
            case 45:return NbBundle.getMessage(UDEEditor.class, "CTL_UDE");
          
            // These keys are fetched with one empty-string argument, so their bundle text takes a
            // parameter; an empty string fills it here.
            case 50:return NbBundle.getMessage(Events.class, "END_EV_ALLARME_ZONA","");
            case 51:return NbBundle.getMessage(Events.class, "END_EV_ALLARME_ZONA_R","");
            case 52:return NbBundle.getMessage(Events.class, "END_EV_TAMPER_ZONA","");
            case 53:return NbBundle.getMessage(Events.class, "END_EV_TAMPER_ZONA_R","");
            case 54:return NbBundle.getMessage(Events.class, "END_EV_ESCL_ZONA","");
            case 55:return NbBundle.getMessage(Events.class, "END_EV_ESCL_ZONA_R","");
            case 56:return NbBundle.getMessage(Events.class, "END_EV_MASK_ZONA","");
            case 57:return NbBundle.getMessage(Events.class, "END_EV_MASK_ZONA_R","");
            case 58:return NbBundle.getMessage(Events.class, "END_EV_RT_ALL_ZONA","");
            case 59:return NbBundle.getMessage(Events.class, "END_EV_RT_ALL_ZONA_R","");
            case 60:return NbBundle.getMessage(Events.class, "END_EV_ARM_CHANGE","");
            case 61:return NbBundle.getMessage(Events.class, "END_EV_ARM_CHANGE_R","");
            case 62:return NbBundle.getMessage(Events.class, "END_EV_TIMER_CHIME","");
            case 63:return NbBundle.getMessage(Events.class, "END_EV_TIMER_CHIME_R","");
            case 64:return NbBundle.getMessage(Events.class, "END_EV_TIMER_PATROL","");
            case 65:return NbBundle.getMessage(Events.class, "END_EV_TIMER_PATROL_R","");
            case 66:return NbBundle.getMessage(Events.class, "END_EV_TIMER_PREALLARME","");
            case 67:return NbBundle.getMessage(Events.class, "END_EV_TIMER_PREALLARME_R","");
            case 68:return NbBundle.getMessage(Events.class, "END_EV_TIMER_PREAVVISO","");
            case 69:return NbBundle.getMessage(Events.class, "END_EV_TIMER_PREAVVISO_R","");
            case 70:return NbBundle.getMessage(Events.class, "END_EV_TIMER_EXIT","");
            case 71:return NbBundle.getMessage(Events.class, "END_EV_TIMER_EXIT_R","");
            case 72:return NbBundle.getMessage(Events.class, "END_EV_PERIF_TAMPER","");
            case 73:return NbBundle.getMessage(Events.class, "END_EV_PERIF_TAMPER_R","");
            case 74:return NbBundle.getMessage(Events.class, "END_EV_PERIF_WLS_TAMPER","");
            case 75:return NbBundle.getMessage(Events.class, "END_EV_PERIF_WLS_TAMPER_R","");
            case 76:return NbBundle.getMessage(Events.class, "END_EV_LOST_PERIF","");
            case 77:return NbBundle.getMessage(Events.class, "END_EV_LOST_PERIF_R","");
            case 78:return NbBundle.getMessage(Events.class, "END_EV_LOST_PERIF_WIRELESS","");
            case 79:return NbBundle.getMessage(Events.class, "END_EV_LOST_PERIF_WIRELESS_R","");
            case 80:return NbBundle.getMessage(Events.class, "END_EV_TIMER_GENERICO","");
            case 81:return NbBundle.getMessage(Events.class, "END_EV_TIMER_GENERICO_R","");
            case 82:return NbBundle.getMessage(Events.class, "END_EV_START_COMM","");
            case 83:return NbBundle.getMessage(Events.class, "END_EV_START_COMM_R","");
            case 84:return NbBundle.getMessage(Events.class, "END_EV_NO_MAINS","");
            case 85:return NbBundle.getMessage(Events.class, "END_EV_NO_MAINS_R","");
            case 86:return NbBundle.getMessage(Events.class, "END_EV_LOW_BATTERY","");
            case 87:return NbBundle.getMessage(Events.class, "END_EV_LOW_BATTERY_R","");
            case 88:return NbBundle.getMessage(Events.class, "END_EV_TENSIONE_BASSA_USCITA","");
            case 89:return NbBundle.getMessage(Events.class, "END_EV_TENSIONE_BASSA_USCITA_R","");
            case 90:return NbBundle.getMessage(Events.class, "END_EV_CARICABATTERIE_GUASTO","");
            case 91:return NbBundle.getMessage(Events.class, "END_EV_CARICABATTERIE_GUASTO_R","");
            case 92:return NbBundle.getMessage(Events.class, "END_EV_WARN_FUSE","");
            case 93:return NbBundle.getMessage(Events.class, "END_EV_WARN_FUSE_R","");
            case 0x4000:
            case 0x4001:
            case 0x4002:
            case 0x4003:
            case 0x4004:
            case 0x4005:
            case 0x4006:
            case 0x4007:
            case 0x4008:
            case 0x4009:
            case 0x400A:
            case 0x400B:
            case 0x400C:
            case 0x400D:
            case 0x400E:
            case 0x400F:
            case 0x4010:
            case 0x4011:
            case 0x4012:
            // Keypad keys: the low bits pick the keypad, skipping the first two peripheral-map
            // sections. For example 0x4000 reads section 2 and 0x4013 reads section 21. The
            // description is trimmed because it is stored in a fixed-width field. Every peripheral
            // case dereferences localPanel, which is never assigned in this class, so it must hold
            // a panel before any code from 0x4000 up is resolved.
            case 0x4013:return NbBundle.getMessage(Events.class, "FILTER_2_KEYPAD_KEY")+" ["+
                    localPanel.getPeripheralMap().getSectionAtIndex(filter-0x4000+2).
                            getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString().trim()+"]";
            // The virtual keypad has no peripheral-map section, so it uses a fixed caption instead
            // of a description.
            case 0x4014:return NbBundle.getMessage(Events.class, "FILTER_2_KEYPAD_KEY")+" ["+
                            NbBundle.getMessage(Events.class, "TASTIERAVIRTUALE")+"]";
            case 0x5000:
            case 0x5001:
            case 0x5002:
            case 0x5003:
            case 0x5004:
            case 0x5005:
            case 0x5006:
            case 0x5007:
            case 0x5008:
            case 0x5009:
            case 0x500A:
            case 0x500B:
            case 0x500C:
            case 0x500D:
            case 0x500E:
            case 0x500F:
            case 0x5010:
            case 0x5011:
            case 0x5012:
            // The offset adds up to 64 (2+20+40+2), so 0x5000..0x5013 read sections 64..83.
            case 0x5013:return NbBundle.getMessage(Events.class, "FILTER_2_SIREN_TEMP_IMAGO")+" ["+
                            localPanel.getPeripheralMap().getSectionAtIndex(filter-0x5000+2+20+40+2).
                            getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString().trim()+"]";
            case 0x5100:
            case 0x5101:
            case 0x5102:
            case 0x5103:
            case 0x5104:
            case 0x5105:
            case 0x5106:
            case 0x5107:
            case 0x5108:
            case 0x5109:
            case 0x510A:
            case 0x510B:
            case 0x510C:
            case 0x510D:
            case 0x510E:
            case 0x510F:
            case 0x5110:
            case 0x5111:
            case 0x5112:
            // The offset is the previous block's plus 20, so 84, and 0x5100..0x5113 read sections
            // 84..103.
            case 0x5113:return NbBundle.getMessage(Events.class, "FILTER_2_SIREN_TEMP_RADIUS")+" ["+
                            localPanel.getPeripheralMap().getSectionAtIndex(filter-0x5100+2+20+40+2+20).
                            getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString().trim()+"]";
            case 0x5200:
            case 0x5201:
            case 0x5202:
            case 0x5203:
            // Wireless sirens read the wireless table, not the peripheral map, starting at section
            // 66 (2+64); 0x5200..0x5204 read sections 66..70.
            case 0x5204:return NbBundle.getMessage(Events.class, "FILTER_2_SIREN_TEMP_IMAGO_WLS")+" ["+
                            localPanel.getWlsTable().getSectionAtIndex(filter-0x5200+2+64).
                            getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString().trim()+"]";
            case 0x6000:
            case 0x6001:
            case 0x6002:
            case 0x6003:
            case 0x6004:
            case 0x6005:
            case 0x6006:
            case 0x6007:
            case 0x6008:
            case 0x6009:
            case 0x600A:
            case 0x600B:
            case 0x600C:
            case 0x600D:
            case 0x600E:
            case 0x600F:
            case 0x6010:
            case 0x6011:
            case 0x6012:
            // The offset adds up to 124 (2+40+20+2+20+20+10+10), so 0x6000..0x6013 read
            // peripheral-map sections 124..143.
            case 0x6013:return NbBundle.getMessage(Events.class, "FILTER_2_READER_LED")+" ["+
                            localPanel.getPeripheralMap().getSectionAtIndex(filter-0x6000+2+40+20+2+20+20+10+10).
                            getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString().trim()+"]";
            case 0x7000:
            case 0x7001:
            case 0x7002:
            case 0x7003:
            case 0x7004:
            case 0x7005:
            case 0x7006:
            case 0x7007:
            case 0x7008:
            case 0x7009:
            case 0x700A:
            case 0x700B:
            case 0x700C:
            case 0x700D:
            case 0x700E:
            case 0x700F:
            case 0x7010:
            case 0x7011:
            case 0x7012:
            case 0x7013:
            case 0x7014:
            case 0x7015:
            case 0x7016:
            case 0x7017:
            case 0x7018:
            case 0x7019:
            case 0x701A:
            case 0x701B:
            case 0x701C:
            case 0x701D:
            case 0x701E:
            case 0x701F:
            case 0x7020:
            case 0x7021:
            case 0x7022:
            case 0x7023:
            case 0x7024:
            case 0x7025:
            case 0x7026:
            case 0x7027:
            case 0x7028:
            case 0x7029:
            case 0x702A:
            case 0x702B:
            case 0x702C:
            case 0x702D:
            case 0x702E:
            case 0x702F:
            case 0x7030:
            case 0x7031:
            case 0x7032:
            case 0x7033:
            case 0x7034:
            case 0x7035:
            case 0x7036:
            case 0x7037:
            case 0x7038:
            case 0x7039:
            case 0x703A:
            case 0x703B:
            case 0x703C:
            case 0x703D:
            case 0x703E:
            // Remote keys also read the wireless table, starting at section 71 (64+2+5), right
            // after the five wireless sirens; 0x7000..0x703F read sections 71..134.
            case 0x703F:return NbBundle.getMessage(Events.class, "FILTER_2_TLC_KEY")+" ["+
                            localPanel.getWlsTable().getSectionAtIndex(filter-0x7000+64+2+5).
                            getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString().trim()+"]";
            // Unknown codes get the generic events caption instead of an error, so a new code
            // shows a generic label until a case is added here.
            default:return NbBundle.getMessage(Events.class, "EVENTI");
        }
    }
}

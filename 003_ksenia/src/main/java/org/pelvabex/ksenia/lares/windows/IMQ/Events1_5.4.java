package org.pelvabex.ksenia.lares.windows.IMQ;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.details.Events;
import org.pelvabex.ksenia.peripherals.GlobalPeripheralParams;
import org.openide.util.NbBundle;

/**
 * Event filter captions for this panel model. Low codes 0 to 44 are fixed categories, and the
 * 0x4000 to 0x7000 blocks each hold 20 peripherals whose names come from the panel's tables.
 */
public class Events1_5 extends Events {
    /**
     * Must refer to a panel with its peripheral map and wireless table loaded before any
     * device-block caption is asked for. The fixed categories and the default never read it.
     */
    private Lares localPanel;

    // Maps a numeric event filter to its localized caption, resolving keypad, siren,
    // reader LED and TLC entries against the peripheral tables.
    @Override
    public String getFilterCaption(int filter) {
        // Bit 15 (32768) is stripped once, so 32768 + 5 and 5 both give the "other events"
        // caption. Only that one bit is removed: a value of 65536 or more keeps its higher bits
        // and falls to the default caption, as does any negative value.
        if (filter >= 32768) {
            filter -= 32768;
        }
        switch (filter) {
            case 0:
                return NbBundle.getMessage(Events.class, "EVENTIDIZONA");
            case 1:
                return NbBundle.getMessage(Events.class, "EVENTIDIPARTIZIONE");
            case 2:
                return NbBundle.getMessage(Events.class, "TIMERS");
            case 3:
                return NbBundle.getMessage(Events.class, "TASTISUTASTIERE");
            case 4:
                return NbBundle.getMessage(Events.class, "PERIFERICHE");
            case 5:
                return NbBundle.getMessage(Events.class, "ALTRIEVENTI");
            case 6:
                return NbBundle.getMessage(Events.class, "FILTER_SCHEDULER");
            case 7:
                return NbBundle.getMessage(Events.class, "FILTER_CODES");

            // Codes 8 onward are finer sub-filters of the broad categories 0 to 7.
            case 8:
                return NbBundle.getMessage(Events.class, "FILTER_ZONES_ALARMS");
            case 9:
                return NbBundle.getMessage(Events.class, "FILTER_ZONES_MASKS");
            case 10:
                return NbBundle.getMessage(Events.class, "FILTER_ZONES_TAMPER");
            case 11:
                return NbBundle.getMessage(Events.class, "FILTER_ZONES_REALTIME");
            case 12:
                return NbBundle.getMessage(Events.class, "FILTER_ZONES_BYPASS");
            case 13:
                return NbBundle.getMessage(Events.class, "FILTER_2_PARTITION_ARM");
            case 14:
                return NbBundle.getMessage(Events.class, "FILTER_2_PARTITION_MAINT");
            case 15:
                return NbBundle.getMessage(Events.class, "FILTER_2_PARTITION_PREALARM");

            case 16:
                return NbBundle.getMessage(Events.class, "FILTER_2_PARTITION_EXIT_TIME");
            case 17:
                return NbBundle.getMessage(Events.class, "FILTER_2_PARTITION_WARNING");
            case 18:
                return NbBundle.getMessage(Events.class, "FILTER_2_PARTITION_CHIME");
            case 19:
                return NbBundle.getMessage(Events.class, "FILTER_2_PARTITION_PATROL");
            case 20:
                return NbBundle.getMessage(Events.class, "FILTER_2_PARTITION_COMM");
            case 21:
                return NbBundle.getMessage(Events.class, "FILTER_2_PARTITION_NEGLIGENCY");
            case 22:
                return NbBundle.getMessage(Events.class, "FILTER_2_PARTITION_ALARM");
            case 23:
                return NbBundle.getMessage(Events.class, "FILTER_2_PARTITION_TAMPER");
            case 24:
                return NbBundle.getMessage(Events.class, "FILTER_2_PARTITION_MASK");
            case 25:
                return NbBundle.getMessage(Events.class, "FILTER_2_PERIPHERAL_MISS");
            case 26:
                return NbBundle.getMessage(Events.class, "FILTER_2_PERIPHERAL_TAMPER");
            case 27:
                return NbBundle.getMessage(Events.class, "FILTER_READERS");
            case 28:
                return NbBundle.getMessage(Events.class, "FILTER_ZONES_ANALOGIC");
            case 29:
                return NbBundle.getMessage(Events.class, "FILTER_TLC");
            case 30:
                return NbBundle.getMessage(Events.class, "FILTER_2_MANCATO_INSERIMENTO");
            case 31:
                return NbBundle.getMessage(Events.class, "FILTER_COMMUNICATION");
            case 32:
                return NbBundle.getMessage(Events.class, "FILTER_2_COMMUNICATION_STARTCOM");
            case 33:
                return NbBundle.getMessage(Events.class, "FILTER_2_COMMUNICATION_BADCOMM");
            case 34:
                return NbBundle.getMessage(Events.class, "FILTER_POWER");
            case 35:
                return NbBundle.getMessage(Events.class, "FILTER_2_POWER_NO_MAINS");
            case 36:
                return NbBundle.getMessage(Events.class, "FILTER_2_POWER_LOW_BATTERY");
            case 37:
                return NbBundle.getMessage(Events.class, "FILTER_2_POWER_WARN_FUSE");
            case 38:
                return NbBundle.getMessage(Events.class, "FILTER_2_POWER_CARICABATTERIE");
            case 39:
                return NbBundle.getMessage(Events.class, "FILTER_2_POWER_TENSIONE");
            case 40:
                return NbBundle.getMessage(Events.class, "FILTER_2_POWER_BAD_BATTERY");
            case 41:
                return NbBundle.getMessage(Events.class, "FILTER_2_PERIPHERAL_MISS_WLS");
            case 42:
                return NbBundle.getMessage(Events.class, "FILTER_2_PERIPHERAL_TAMPER_WLS");
            case 43:
                return NbBundle.getMessage(Events.class, "FILTER_TEMP");
            case 44:
                return NbBundle.getMessage(Events.class, "FILTER_2_RICONOSCIUTO_CHIAMANTE");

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
            case 0x4013:
                // Keypads 0x4000 to 0x4013 map to peripheral-map sections 2 to 21, for example
                // 0x4003 reads section 5. The description is trimmed because the stored text may
                // carry padding.
                return NbBundle.getMessage(Events.class, "FILTER_2_KEYPAD_KEY") + " ["
                        + localPanel.getPeripheralMap()
                        .getSectionAtIndex(filter - 0x4000 + 2)
                        .getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()
                        .trim() + "]";
            // Code 0x4014 follows the 20 physical keypads and has no peripheral section. It uses a
            // fixed caption, so nothing is looked up for it.
            case 0x4014:
                return NbBundle.getMessage(Events.class, "FILTER_2_KEYPAD_KEY") + " ["
                        + NbBundle.getMessage(Events.class, "TASTIERAVIRTUALE") + "]";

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
            case 0x5013:
                // Imago sirens start at peripheral-map section 64 (2 + 20 + 40 + 2), so 0x5000
                // reads section 64 and 0x5013 reads section 83.
                return NbBundle.getMessage(Events.class, "FILTER_2_SIREN_TEMP_IMAGO") + " ["
                        + localPanel.getPeripheralMap()
                        .getSectionAtIndex(filter - 0x5000 + 2 + 20 + 40 + 2)
                        .getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()
                        .trim() + "]";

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
            case 0x5113:
                // Radius sirens follow the Imago block at offset 84 (64 + 20), so 0x5100 reads
                // section 84 and 0x5113 reads section 103.
                return NbBundle.getMessage(Events.class, "FILTER_2_SIREN_TEMP_RADIUS") + " ["
                        + localPanel.getPeripheralMap()
                        .getSectionAtIndex(filter - 0x5100 + 2 + 20 + 40 + 2 + 20)
                        .getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()
                        .trim() + "]";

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
            case 0x6013:
                // Reader LEDs are looked up in the peripheral map with an offset of 124 (2 + 40 +
                // 20 + 2 + 20 + 20 + 10 + 10), so 0x6000 reads section 124 and 0x6013 reads
                // section 143. The terms must keep matching the layout of the peripheral map, or
                // captions silently name the wrong device.
                return NbBundle.getMessage(Events.class, "FILTER_2_READER_LED") + " ["
                        + localPanel.getPeripheralMap()
                        .getSectionAtIndex(filter - 0x6000 + 2 + 40 + 20 + 2 + 20 + 20 + 10 + 10)
                        .getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()
                        .trim() + "]";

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
                // TLC keys are resolved against the wireless table, not the peripheral map, with
                // an offset of 64 + 2. So 0x7000 reads section 66 and 0x7013 reads section 85 of
                // that table.
                return NbBundle.getMessage(Events.class, "FILTER_2_TLC_KEY") + " ["
                        + localPanel.getWlsTable()
                        .getSectionAtIndex(filter - 0x7000 + (64) + 2)
                        .getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()
                        .trim() + "]";

            // Any code without a case, including the unused codes inside each 0x1000 block, gets
            // the generic events caption rather than an error.
            default:
                return NbBundle.getMessage(Events.class, "EVENTI");
        }
    }

}

package org.pelvabex.ksenia.lares.windows.IMQ;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.details.Events;
import org.pelvabex.ksenia.peripherals.GlobalPeripheralParams;
import org.pelvabex.ksenia.section.general.LaresMacroSubSection;
import org.openide.util.NbBundle;

public class Events1_5 extends Events {

    /**
     * Each id is one above the constant it is chained to, so the ids rise in order.
     * generateGenerator tests them with "evt <= id" in ascending order, so an id's range starts
     * just past the previous test. Moving a constant or a test breaks that order.
     */
    public static int _EV_ESCL_ZONA = _EV_RT_ALL_ZONA + 1;
    public static int _EV_TIMER_GENERICO = _EV_ESCL_ZONA + 1;
    public static int _EV_ARM_CHANGE = _EV_TIMER_GENERICO + 1;
    public static int _EV_LOST_PERIF = _EV_ARM_CHANGE + 1;
    public static int _EV_PANEL_TAMPER = _EV_LOST_PERIF + 1;
    public static int _EV_PERIF_TAMPER = _EV_PANEL_TAMPER + 1;
    public static int _EV_NO_MAINS = _EV_PERIF_TAMPER + 1;
    public static int _EV_LOW_BATTERY = _EV_NO_MAINS + 1;


    public static int _EV_NO_GSM = _EV_NO_PSTN + 1;
    public static int _EV_MANUTENZIONE_SYS = _EV_NO_GSM + 1;
    public static int _EV_TAMPER_USCITA_CONTROLLATA = _EV_MANUTENZIONE_SYS + 1;

    public static int _EV_WARN_FUSE = _EV_TAMPER_USCITA_CONTROLLATA + 1;
    public static int _EV_LOST_PERIF_WLS = _EV_SIAIP_CSR_SUPERVISION_FAIL + 1;
    public static int _EV_PERIF_WLS_TAMPER = _EV_LOST_PERIF_WLS + 1;
    public static int _EV_DISTURBO_RADIO_868 = _EV_PERIF_WLS_TAMPER + 1;

    public static int _EV_CARICABATTERIE_GUASTO = _EV_DISTURBO_RADIO_868 + 1;

    public static int _EV_TENSIONE_USCITA_BASSA = _EV_CARICABATTERIE_GUASTO + 1;

    public static int _EV_TIMER_PATROL = _EV_TIMER_CHIME + 1;
    public static int _EV_START_COMM = _EV_TIMER_PATROL + 1;
    public static int _EV_TAMPER_PART = _EV_ALLARME_PART + 1;
    public static int _EV_KEYPAD_0 = _EV_TAMPER_PART + 1;
    public static int _EV_KEYPAD_1 = _EV_KEYPAD_0 + 1;
    public static int _EV_KEYPAD_2 = _EV_KEYPAD_1 + 1;
    public static int _EV_KEYPAD_3 = _EV_KEYPAD_2 + 1;
    public static int _EV_KEYPAD_4 = _EV_KEYPAD_3 + 1;
    public static int _EV_KEYPAD_5 = _EV_KEYPAD_4 + 1;
    public static int _EV_KEYPAD_6 = _EV_KEYPAD_5 + 1;
    public static int _EV_KEYPAD_7 = _EV_KEYPAD_6 + 1;
    public static int _EV_KEYPAD_8 = _EV_KEYPAD_7 + 1;
    public static int _EV_KEYPAD_9 = _EV_KEYPAD_8 + 1;
    public static int _EV_BAD_BATTERY = _EV_KEYPAD_9 + 1;
    public static int _EV_PERIODIC_CHECK = _EV_BAD_BATTERY + 1;
    public static int _EV_BAD_COMM = _EV_PERIODIC_CHECK + 1;
    public static int _EV_SYSTEM_RESET = _EV_SHUTDOWN + 1;
    public static int _EV_TIMER_PROG_ORARIO = _EV_SYSTEM_RESET + 1;
    public static int _EV_RICON_CODICE = _EV_TIMER_PROG_ORARIO + 1;
    public static int _EV_RICON_CHIAMANTE = _EV_RICON_CODICE + 1;
    public static int _EV_BAD_CODE = _EV_RICON_CHIAMANTE + 1;

    public static int _EV_TLC_INS_TOT_CORTO = _EV_CALDO_RADIUS + 1;
    public static int _EV_TLC_INS_PARZ_LUNGO = _EV_TLC_DIS_LUNGO + 1;
    public static int _EV_MANCATO_INSERIMENTO = _EV_TLC_INS_PARZ_LUNGO + 1;

    public static int _EV_INTERNAL_RESET_ALLARMI = _EV_INTERNAL_RICARICA_DATI + 1;
    public static int _EV_INTERNAL_ABIL_AUTO_INS = _EV_INTERNAL_SHIFT_INS+1;
    public static int _EV_INTERNAL_WEBSERVER_AUTH_ACCESS = _EV_INTERNAL_REMOTE_ASSISTANCE_ETH+1;


    /**
     * Builds the description of the source of the current log event; also sets {@code mean}
     * to the description of the means that produced it, when known.
     */
    @Override
    protected String generateGenerator() {

        // The event id, generator and means sub-sections are cast straight to Integer; any other
        // type throws and lands in the catch at the end, which returns empty strings.
        int evt = ((Integer) logEvent.getSubSection(Lares.SUB_LOGGER_EVENT_ID).getValue()).intValue();
        int gen = ((Integer) logEvent.getSubSection(Lares.SUB_LOGGER_GENERATOR).getValue()).intValue();
        int mezzo = ((Integer) logEvent.getSubSection(Lares.SUB_LOGGER_MEAN).getValue()).intValue();

        // Cleared first so a means left over from the previous log event is never shown; branches
        // that know the means overwrite it.
        mean = "";

        try {
            // The first range whose upper id is not below evt wins, so every test below assumes
            // the event is above all the ids tested before it.
            if (evt <= _EV_ESCL_ZONA) {
                return localPanel.getZones().getSectionAtIndex(gen).getSubSection(Lares.SUB_ZONES_DESCRIZIONE).toString();
            } else if (evt <= _EV_TIMER_GENERICO) {
                return localPanel.getTimersNames().getSectionAtIndex(gen).getSubSection(0).toString();
            } else if (evt <= _EV_ARM_CHANGE) {
                return localPanel.getPartitions().getSectionAtIndex(gen).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString();
            } else if (evt <= _EV_LOST_PERIF) {
                // Only the low byte of the generator is the peripheral number. It counts from 1,
                // so number 1 is section 0 of the peripheral map.
                gen = gen & 0xFF;

                return localPanel.getPeripheralMap().getSectionAtIndex(gen - 1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
            } else if (evt <= _EV_PANEL_TAMPER) {
                /* Centrale  */

                return "";
            } else if (evt <= _EV_PERIF_TAMPER) {
                gen = gen & 0xFF;
                return localPanel.getPeripheralMap().getSectionAtIndex(gen - 1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
            } else if (evt <= _EV_NO_MAINS) {

                gen = gen & 0xFF;

                switch (gen) {

                    case 0: // "Centrale: manca rete 230V",

                        return NbBundle.getMessage(Events.class, "CENTRALE");

                    case 1: // "Muli 1: manca rete 230V",

                        return localPanel.getWlsTable().getSectionAtIndex(0).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();

                    case 2: // "Muli 2: manca rete 230V",

                        return localPanel.getWlsTable().getSectionAtIndex(1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();

                    default: // "00x Perisensore 1 cablato: manca 230"
                        int tot = gen - 2;

                        // 2 + 20 + 40 + 2 + 20 + 20 + 10 = 114. For example, gen 3 gives tot 1 and
                        // section 115.
                        int offset = 2 + 20 + 40 + 2 + 20 + 20 + 10;

                        return localPanel.getPeripheralMap().getSectionAtIndex(offset + tot).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
                }

            } else if (evt <= _EV_LOW_BATTERY) {

                gen = gen & 0xFF;

                if (gen == 0) {
                    return NbBundle.getMessage(Events.class, "CENTRALE");
                } else if (gen <= 20) {
                    // Generators 1..20 map to peripheral sections 64..83. For example, gen 5 gives
                    // section 68.
                    return localPanel.getPeripheralMap().getSectionAtIndex(64 + gen - 1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();

                } else if (gen <= 40) {
                    // Generators 21..40 map to peripheral sections 84..103.
                    return localPanel.getPeripheralMap().getSectionAtIndex(84 + gen - 21).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();

                } else if (gen <= 42) {

                    // Only 41 and 42 can reach this switch, so the default case is never taken.
                    switch (gen) {
                        case 41:
                            return localPanel.getWlsTable().getSectionAtIndex(0).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();

                        case 42:
                            return localPanel.getWlsTable().getSectionAtIndex(1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
                            
                        default:
                            return "";

                    }
                } else {
                    // Generators from 43 up map to sections from 114. For example, gen 43 gives
                    // 114 and gen 45 gives 116.
                    return localPanel.getPeripheralMap().getSectionAtIndex(  (114+gen) - 43).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
                }

            } else if (evt <= _EV_NO_GSM) {
                /*   Centrale: mancato collegamento rete dati */
                return NbBundle.getMessage(Events.class, "CENTRALE");
            } else if (evt <= _EV_MANUTENZIONE_SYS) {

                // A high byte of 0x02 marks a peripheral means whose low byte is its 1-based
                // number. Any other value is passed whole to returnInternalAgent.
                if ((mezzo & 0xFF00) == 0x0200) {
                    mezzo = mezzo & 0xFF;
                    mean = localPanel.getPeripheralMap().getSectionAtIndex(mezzo - 1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
                } else {
                    mean = returnInternalAgent(mezzo);
                }
                // Keys are numbered from 0x8000, so 0x8003 is key section 3. A value that is
                // neither a key nor a code matches no test here and drops out of this chain.
                if (gen >= 0x8000 && gen <= (0x8000 + localPanel.SEC_KEYS_LEN)) {
                    return localPanel.getKeys().getSectionAtIndex(gen - 0x8000).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString();
                } else if (gen < localPanel.SEC_CODES_LEN) {
                    return localPanel.getCodes().getSectionAtIndex(gen).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString();
                }

            }
            // an unknown code or key falls through to the following checks
            if (evt <= _EV_MANUTENZIONE_AREA) {

                // evt is only known to be above the id of the last range tested. Events handled in
                // the branch above can land here when their generator is neither a key nor a code.
                return localPanel.getPartitions().getSectionAtIndex(gen).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString();

            } else if (evt <= _EV_TAMPER_USCITA_CONTROLLATA) {

                return NbBundle.getMessage(Events.class, "CENTRALE");

            } else if (evt <= _EV_WARN_FUSE) {

                gen = gen & 0xFF;
                switch (gen) {

                    case 0: // "Centrale: fusibile guasto",
                        return NbBundle.getMessage(Events.class, "CENTRALE");
                    default: // "00x Perisensore 1 cablato: fusibile guasto"

                        return localPanel.getPeripheralMap().getSectionAtIndex(114 + (gen - 1)).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
                }

            } else if (evt <= _EV_LOST_PERIF_WLS) {

                /* Peri wls enrollato e assente */
                gen = gen & 0xFF;

                return localPanel.getWlsTable().getSectionAtIndex(gen).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();

            } else if (evt <= _EV_PERIF_WLS_TAMPER) {

                /* Perisensore wls: tamper */
                gen = gen & 0xFF;
                return localPanel.getWlsTable().getSectionAtIndex(gen).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();

            } else if (evt <= _EV_DISTURBO_RADIO_868) {
                /* Riceventi 868: disturbo radio */

                gen = gen & 0xFF;
                // Section 145 is used for every generator; the masked gen is not used.
                return localPanel.getPeripheralMap().getSectionAtIndex(145).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
            } else if (evt <= _EV_CARICABATTERIE_GUASTO) {
                /* Guasto caricabatterie */
                gen = gen & 0xFF;

                switch (gen) {

                    case 0: // "Centrale",

                        return NbBundle.getMessage(Events.class, "CENTRALE");

                    default: // "00x Perisensore 1 cablato"

                        return localPanel.getPeripheralMap().getSectionAtIndex(114 + gen - 1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
                }
            } else if (evt <= _EV_TENSIONE_USCITA_BASSA) {

                /* Tensione in uscita bassa */
                gen = gen & 0xFF;

                switch (gen) {

                    case 0: // "Centrale",

                        return NbBundle.getMessage(Events.class, "CENTRALE");

                    default: // "00x Perisensore 1 cablato",

                        return localPanel.getPeripheralMap().getSectionAtIndex(114 + gen - 1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
                }

            } else if (evt <= _EV_TIMER_PATROL) {

                // The generator is a partition index counted from 0.
                return localPanel.getPartitions().getSectionAtIndex(gen).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString();

            } else if (evt <= _EV_START_COMM) {
                // The means is taken as a peripheral number with no check of the high byte.
                mezzo = mezzo & 0xFF;
                mean = localPanel.getPeripheralMap().getSectionAtIndex(mezzo - 1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
                gen = gen & 0xFF;
                // Entries past the phonebook length give an empty name instead of an out-of-range
                // lookup.
                if (gen < localPanel.SEC_RUBRICA_LEN) {
                    return localPanel.getPhonebook().getSectionAtIndex(gen).getSubSection(Lares.SUB_RUBRICA_NOME).toString();
                }
                return "";
            } else if (evt <= _EV_TAMPER_PART) {

                return localPanel.getPartitions().getSectionAtIndex(gen).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString();

            } else if (evt <= _EV_KEYPAD_9) {

                int tastiera = -1;

                // The 0x02 test runs before the generator is read, because the keypad index is
                // known only for a peripheral means.
                if ((mezzo & 0xFF00) == 0x0200) {

                    mezzo = mezzo & 0xFF;
                    mean = localPanel.getPeripheralMap().getSectionAtIndex(mezzo - 1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
                    // Keypad macros are indexed from the third peripheral. For example, peripheral
                    // number 3 gives keypad 0 and number 4 gives keypad 1.
                    tastiera = mezzo - 1 - 2;
                } else {
                    mean = returnInternalAgent(mezzo);
                }

                gen = gen & 0xFFFF;

                // 0xFFFF means no code or key; the label comes from the macro pressed on that
                // keypad. When the means was not a peripheral, the result is empty.
                if (gen == 0xFFFF) {

                    if (tastiera != -1) {

                        if (evt == _EV_KEYPAD_0) {
                            return ((LaresMacroSubSection) localPanel.getKeypadMacros().getSectionAtIndex(tastiera).getSubSection("macro0")).getLabel().toString();
                        } else if (evt == _EV_KEYPAD_1) {
                            return ((LaresMacroSubSection) localPanel.getKeypadMacros().getSectionAtIndex(tastiera).getSubSection("macro1")).getLabel().toString();
                        } else if (evt == _EV_KEYPAD_2) {
                            return ((LaresMacroSubSection) localPanel.getKeypadMacros().getSectionAtIndex(tastiera).getSubSection("macro2")).getLabel().toString();
                        } else if (evt == _EV_KEYPAD_3) {
                            return ((LaresMacroSubSection) localPanel.getKeypadMacros().getSectionAtIndex(tastiera).getSubSection("macro3")).getLabel().toString();
                        } else if (evt == _EV_KEYPAD_4) {
                            return ((LaresMacroSubSection) localPanel.getKeypadMacros().getSectionAtIndex(tastiera).getSubSection("macro4")).getLabel().toString();
                        } else if (evt == _EV_KEYPAD_5) {
                            return ((LaresMacroSubSection) localPanel.getKeypadMacros().getSectionAtIndex(tastiera).getSubSection("macro5")).getLabel().toString();
                        } else if (evt == _EV_KEYPAD_6) {
                            return ((LaresMacroSubSection) localPanel.getKeypadMacros().getSectionAtIndex(tastiera).getSubSection("macro6")).getLabel().toString();
                        } else if (evt == _EV_KEYPAD_7) {
                            return ((LaresMacroSubSection) localPanel.getKeypadMacros().getSectionAtIndex(tastiera).getSubSection("macro7")).getLabel().toString();
                        } else if (evt == _EV_KEYPAD_8) {
                            return ((LaresMacroSubSection) localPanel.getKeypadMacros().getSectionAtIndex(tastiera).getSubSection("macro8")).getLabel().toString();
                        } else if (evt == _EV_KEYPAD_9) {
                            return ((LaresMacroSubSection) localPanel.getKeypadMacros().getSectionAtIndex(tastiera).getSubSection("macro9")).getLabel().toString();
                        }
                    }
                    return "";
                } else if (gen >= 0x8000 && gen <= (0x8000 + localPanel.SEC_KEYS_LEN)) {
                    return localPanel.getKeys().getSectionAtIndex(gen - 0x8000).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString();
                } else if (gen < localPanel.SEC_CODES_LEN) {
                    return localPanel.getCodes().getSectionAtIndex(gen).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString();
                }
            }
            // A separate if, so it is reached both by true battery events and by earlier events
            // that matched no code, key or keypad.
            if (evt <= _EV_BAD_BATTERY) {

                gen = gen & 0xFF;
                if (gen == 0) {
                    return NbBundle.getMessage(Events.class, "CENTRALE");
                } else if (gen <= 20) {

                    return localPanel.getPeripheralMap().getSectionAtIndex(64 + gen - 1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
                } else if (gen <= 84) {

                    // Generators 21..84 map to wireless sections 2..65. Wireless sections 0 and 1
                    // are addressed elsewhere as 41 and 42.
                    return localPanel.getWlsTable().getSectionAtIndex(2 + (gen - 21)).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();

                } else if (gen <= 94) {

                    // Generators 85..94 map to peripheral sections 114..123. Generators above 94
                    // return nothing here and continue to the next tests.
                    return localPanel.getPeripheralMap().getSectionAtIndex(114 + (gen - 85)).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
                }
            }
            if (evt <= _EV_PERIODIC_CHECK) {
                /*   Centrale: esegui auto diagnostica */
                return NbBundle.getMessage(Events.class, "CENTRALE");
            } else if (evt <= _EV_BAD_COMM) {

                // Only the low byte of the means selects the communication means.
                mean = returnInternalCommunicationMean(mezzo & 0xFF);
                gen = gen & 0xFF;
                if (gen < localPanel.SEC_RUBRICA_LEN) {

                    // When the name sub-section lookup throws for this entry, the CSR description
                    // of the same entry is used instead.
                    try {
                        return localPanel.getPhonebook().getSectionAtIndex(gen).getSubSection(Lares.SUB_RUBRICA_NOME).toString();
                    } catch (Exception e) {
                        return localPanel.getPhonebook().getSectionAtIndex(gen).getSubSection(Lares.SUB_IP_REC_DESCRIZIONE_CSR).toString();
                    }

                }
                return "";
            } else if (evt <= _EV_SYSTEM_RESET) {
                // The raw means number is shown as it is, not looked up.
                mean = String.valueOf(mezzo);
                return NbBundle.getMessage(Events.class, "CENTRALE");
            } else if (evt <= _EV_TIMER_PROG_ORARIO) {

                mean = NbBundle.getMessage(Events.class, "CENTRALE");
                // The generator counts timers from 0, while the label counts from 1. For example,
                // gen 0 is shown as timer 1.
                return NbBundle.getMessage(Events.class, "TIMER ") + String.valueOf(gen + 1) + NbBundle.getMessage(Events.class, "PROG_ORARIO");

            } else if (evt <= _EV_RICON_CODICE) {

                // A high byte of 0x02 or 0x08 marks a peripheral whose low byte is its 1-based
                // number. Any other value goes to returnInternalAgent.
                if (((mezzo & 0xFF00) != 0x0200) && ((mezzo & 0xFF00) != 0x0800)) {

                    mean = returnInternalAgent(mezzo);

                } else {

                    mean = localPanel.getPeripheralMap().getSectionAtIndex((mezzo & 0x00FF) - 1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
                }
                // Only the low 16 bits hold the code; 0xFFFF marks a code that was not recognised.
                gen = gen & 0xFFFF;
                /* Riconosciuto codice (utente) */
                if (gen == 0xFFFF) {
                    return NbBundle.getMessage(Events.class, "CODICENONVALIDO");
                } else if (gen >= 0x8000 && gen <= (0x8000 + localPanel.SEC_KEYS_LEN)) {
                    return localPanel.getKeys().getSectionAtIndex(gen - 0x8000).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString();
                } else if (gen < localPanel.SEC_CODES_LEN) {
                    return localPanel.getCodes().getSectionAtIndex(gen).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString();
                }

            }
            // Also reached when a recognised-code event carries a generator that is neither a key
            // nor a code, so such a value is then read as a phonebook index.
            if (evt <= _EV_RICON_CHIAMANTE) {
                /* Riconosciuto chiamante/abbonato */
                if (gen < localPanel.SEC_RUBRICA_LEN) {
                    return localPanel.getPhonebook().getSectionAtIndex(gen).getSubSection(Lares.SUB_RUBRICA_NOME).toString();
                }
                return "";
            } else if (evt <= _EV_BAD_CODE) {
                if (((mezzo & 0xFF00) != 0x0200) && ((mezzo & 0xFF00) != 0x0800)) {

                    mean = returnInternalAgent(mezzo);

                } else {

                    mean = localPanel.getPeripheralMap().getSectionAtIndex((mezzo & 0x00FF) - 1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
                }

                gen = gen & 0xFFFF;

                if (gen == 0xFFFF) {
                    return NbBundle.getMessage(Events.class, "CODICENONVALIDO");
                } else if (gen >= 0x8000 && gen <= (0x8000 + localPanel.SEC_KEYS_LEN)) {
                    return localPanel.getKeys().getSectionAtIndex(gen - 0x8000).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString();
                } else if (gen < localPanel.SEC_CODES_LEN) {
                    return localPanel.getCodes().getSectionAtIndex(gen).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString();
                } 
            }
            // A lower bound is needed because events left over from earlier branches still reach
            // this point. Here the means, not the generator, is the wireless index.
            if (evt >= _EV_TLC_INS_TOT_CORTO && evt <= _EV_TLC_INS_PARZ_LUNGO) {

               
                mezzo = mezzo & 0xFF;
                return localPanel.getWlsTable().getSectionAtIndex(mezzo).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();

            } else if (evt <= _EV_MANCATO_INSERIMENTO) {

                return localPanel.getPartitions().getSectionAtIndex(gen).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString();
            } else if (evt <= _EV_INTERNAL_RESET_ALLARMI) {

                gen = gen & 0xFF;

                // A means above the maximum code count is treated as a key numbered from 0x8000.
                if (mezzo > Lares.SEC_MAX_CODES_LEN) {
                    mean = localPanel.getKeys().getSectionAtIndex(mezzo - 0x8000).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString();
                } else {
                    mean = localPanel.getCodes().getSectionAtIndex(mezzo).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString();
                }

                // The peripheral number is 1-based.
                return localPanel.getPeripheralMap().getSectionAtIndex(gen - 1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
            } else if (evt <= _EV_INTERNAL_ABIL_AUTO_INS) {

                // Re-read from the log event, because earlier branches that fall through may
                // already have masked mezzo.
                mezzo = ((Integer) logEvent.getSubSection(Lares.SUB_LOGGER_MEAN).getValue()).intValue();
                
                // Only means 14, 15 and 16 have a label; any other means leaves mean empty.
                switch (mezzo) {

                    case 14:

                        mean =  NbBundle.getMessage(Events.class, "MEZZO_AUTOINSERIMENTI");
                        return "";

                    case 15:

                        mean =  NbBundle.getMessage(Events.class, "MEZZO_GRUPPI");
                        return "";
                        
                    case 16:

                        mean =  NbBundle.getMessage(Events.class, "MEZZO_USCITE");
                        return "";

                }

                return "";

            } else if (evt <= _EV_INTERNAL_WEBSERVER_AUTH_ACCESS) {

                long mask = ((Long) logEvent.getSubSection(Lares.SUB_LOGGER_MASK).getValue()).longValue();

                int ip4 = (int) ((mask & 0xFF000000) >> 24) & 0XFF;
                int ip3 = (int) ((mask & 0x00FF0000) >> 16) & 0XFF;
                int ip2 = (int) ((mask & 0x0000FF00) >> 8) & 0XFF;
                int ip1 = (int) (mask & 0x000000FF) & 0XFF;

                return "IP: " + String.valueOf(ip1) + "." + String.valueOf(ip2) + "." + String.valueOf(ip3) + "." + String.valueOf(ip4);
            } else if (evt <= _EV_INTERNAL_WEBSERVER_NO_USER_SESSION) {

                long mask = ((Long) logEvent.getSubSection(Lares.SUB_LOGGER_MASK).getValue()).longValue();
                int ip4 = (int) ((mask & 0xFF000000) >> 24) & 0XFF;
                int ip3 = (int) ((mask & 0x00FF0000) >> 16) & 0XFF;
                int ip2 = (int) ((mask & 0x0000FF00) >> 8) & 0XFF;
                int ip1 = (int) (mask & 0x000000FF) & 0XFF;

                return "IP: " + String.valueOf(ip1) + "." + String.valueOf(ip2) + "." + String.valueOf(ip3) + "." + String.valueOf(ip4);

            } else if (evt <= _EV_INTERNAL_WEBSERVER_END_USER_SESSION) {

                long mask = ((Long) logEvent.getSubSection(Lares.SUB_LOGGER_MASK).getValue()).longValue();

                int ip4 = (int) ((mask & 0xFF000000) >> 24) & 0XFF;
                int ip3 = (int) ((mask & 0x00FF0000) >> 16) & 0XFF;
                int ip2 = (int) ((mask & 0x0000FF00) >> 8) & 0XFF;
                int ip1 = (int) (mask & 0x000000FF) & 0XFF;

                return "IP: " + String.valueOf(ip1) + "." + String.valueOf(ip2) + "." + String.valueOf(ip3) + "." + String.valueOf(ip4);
            } else if (evt <= _EV_INTERNAL_SET_DATAORA) {

                return "";
            } else if (evt <= _EV_INTERNAL_ZONA_AN_STATO5) {

                // Zone index taken from the low byte of the generator, counted from 0.
                gen = gen & 0xFF;
                return localPanel.getZones().getSectionAtIndex(gen).getSubSection(Lares.SUB_ZONES_DESCRIZIONE).toString();
            } else if (evt <= _EV_INTERNAL_MODIFICATA_PROGRAMMAZIONE) {

                return "";
            } else if (evt <= _EV_INTERNAL_COMM_OK) {

                // The phonebook index and the communication means each use only their low byte.
                gen = gen & 0xFF;
                mezzo = mezzo & 0xFF;
                mean = returnInternalCommunicationMean(mezzo);
                gen = gen & 0xFF;

                if (gen < localPanel.SEC_RUBRICA_LEN) {
                    try {
                        return localPanel.getPhonebook().getSectionAtIndex(gen).getSubSection(Lares.SUB_RUBRICA_NOME).toString();

                    } catch (Exception e) {
                        return localPanel.getPhonebook().getSectionAtIndex(gen).getSubSection(Lares.SUB_IP_REC_DESCRIZIONE_CSR).toString();

                    }
                }

                return "";
            }

        } catch (Exception e) {

            mean = "";
            return "";
        }

        // Event ids above every tested range, and events whose lookups matched nothing, have no
        // generator text.
        return "";
    }
}

package org.pelvabex.ksenia.lares.windows.IMQ;

import java.util.ArrayList;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.details.Events;
import org.pelvabex.ksenia.lares.nodes.InternalEventNode;
import org.pelvabex.ksenia.peripherals.GlobalPeripheralParams;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.openide.nodes.Node;

/**
 * Start and end indexes of the wireless, radio, power and communication
 * events, and the filtering that selects event nodes by filter code and text.
 */
public class Events1_5 extends  Events
{

    /**----------------------------------------------------------------------------*/
    /* Starts of each group of messages contained in the "events" section          */
    /**----------------------------------------------------------------------------*/
    public int START_EV_LOST_PERIF_WLS;

    public int END_EV_LOST_PERIF_WLS;

    public int START_EV_PERIF_WLS_TAMPER;

    public int END_EV_PERIF_WLS_TAMPER;

    public int START_EV_DISTURBO_RADIO_868;

    public int END_EV_DISTURBO_RADIO_868;

    public int START_EV_CARICABATTERIE_GUASTO;

    public int END_EV_CARICABATTERIE_GUASTO;

    public int START_EV_TENSIONE_BASSA_USCITA;

    public int END_EV_TENSIONE_BASSA_USCITA;

    public int START_EV_TLC_INS_TOT_CORTO;
    public int START_EV_TLC_DIS_CORTO;
    public int START_EV_TLC_INS_PARZ_CORTO;
    public int START_EV_TLC_INFO_LUNGO;
    public int START_EV_TLC_INS_TOT_LUNGO;
    public int START_EV_TLC_DIS_LUNGO;
    public int START_EV_TLC_INS_PARZ_LUNGO;

    /**
     * END_EV_TLC_INS_PARZ_LUNGO is the only end bound for the seven telecom groups above, and the
     * telecom filter depends on them lying inside that span.
     */
    public int END_EV_TLC_INS_PARZ_LUNGO;
    public int START_EV_MANCATO_INSERIMENTO;
    public int END_EV_MANCATO_INSERIMENTO;

    /**----------------------------------------------------------------------------*/
    /* Finish of each group of messages contained in the "events" section         */
    /**-------------------------------------------------------------------------- */

    private Lares localPanel;


    @Override
    public Node[] getFilteredSections(GeneralSectionGroup events, int filter, String text)
    {
        int i;

        boolean analogZone;
        int zoneIndex = 0;

        ArrayList<InternalEventNode>	result = new ArrayList<>();

        for (i = 0; i < LEN_TOTAL_EVENTS; i++)
        {

            /*If passing a filter requiring an analog zone, check if this event is relative to an analog zone or not*/
            analogZone = false;
            // Only events below END_EV_ESCL_ZONA belong to a zone, so the zone lookup and the
            // analog test are done just for them; every other event keeps analogZone false.
            if(i < END_EV_ESCL_ZONA)
            {
                // 255 is the fallback zone index; it is always overwritten below, since the outer
                // test already guarantees i is below END_EV_ESCL_ZONA and so one branch matches.
                zoneIndex = 255;
                if(i < END_EV_ALLARME_ZONA)
                    zoneIndex = (i - END_EV_ALLARME_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2;
                else if(i < END_EV_MASK_ZONA)
                    zoneIndex = (i - END_EV_MASK_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2;
                else if(i < END_EV_TAMPER_ZONA)
                    zoneIndex = (i - END_EV_TAMPER_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2;
                else if(i < END_EV_RT_ALL_ZONA)
                    zoneIndex = (i - END_EV_RT_ALL_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2;
                else if(i < END_EV_ESCL_ZONA)
                    zoneIndex = (i - END_EV_ESCL_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2;


                // Assumes every zone section returned for zoneIndex has a SUB_ZONES_MODO
                // subsection with a non-null value; a mode value equal to 33 marks the zone as
                // analog, which filters 8 to 12 exclude and filter 28 requires.
                if(localPanel.getZones().getSectionAtIndex(zoneIndex).getSubSection(Lares.SUB_ZONES_MODO).getValue().equals(33))
                    analogZone = true;
            }


            boolean add = false;
            switch (filter)
            {
                case 0:
                    // Filter 0 keeps all zone events, whatever the zone mode.
                    if(i < END_EV_ESCL_ZONA)
                        add = true;
                    break;
                case 1://Area
                    // The area filter joins arm change, area maintenance and the span from
                    // START_EV_TIMER_PREALLARME up to END_EV_MASK_PART.
                    if((i >= START_EV_ARM_CHANGE && i <END_EV_ARM_CHANGE) ||
                            (i >= START_EV_MANUTENZIONE_AREA && i < END_EV_MANUTENZIONE_AREA)||
                            (i >= START_EV_TIMER_PREALLARME && i < END_EV_MASK_PART))
                    {
                        add = true;
                    }
                    break;
                case 2:
                    // Only the first SEC_TIMERS_LEN * 2 generic timer events are kept; this uses
                    // the panel's timer count, not the full size of the group.
                    if((i >= START_EV_TIMER_GENERICO) && (i < (START_EV_TIMER_GENERICO + (localPanel.SEC_TIMERS_LEN*2))))
                        add = true;

                    break;
                case 3:
                    if((i >= START_EV_KEYPAD_0) && (i <END_EV_KEYPAD_9))
                        add = true;
                    break;
                case 4:
                    if(((i >= START_EV_LOST_PERIF) && (i < END_EV_LOST_PERIF))||
                            ((i >= START_EV_PERIF_TAMPER) && (i < END_EV_PERIF_TAMPER)))
                    {
                        add = true;
                    }
                    break;
                case 5:

                    // Filter 5 joins several system groups; some spans, such as
                    // START_EV_NO_ETHERNET to END_EV_TAMPER_USCITA_CONT, take in every group
                    // between their bounds.
                    if(((i >= START_EV_PANEL_TAMPER) && (i < END_EV_PANEL_TAMPER))||
                            ((i >= START_EV_NO_ETHERNET) && (i < END_EV_TAMPER_USCITA_CONT)) ||
                            ((i >= START_EV_REMOTE_ASSISTANCE_GPRS_USER) && (i < END_EV_SIAIP_CSR_SUPERVISION_FAIL))||
                            ((i >= START_EV_DISTURBO_RADIO_868) && (i < END_EV_DISTURBO_RADIO_868))||
                            ((i >= START_EV_PERIODIC_CHECK) && (i < END_EV_PERIODIC_CHECK))||
                            ((i >= START_EV_SHUTDOWN) && (i < END_EV_SYSTEM_RESET))||
                            ((i >= START_EV_BAD_CODE) && (i < END_EV_BAD_CODE)))

                        add = true;
                    break;
                case 6:
                    if((i >= START_EV_TIMER_PROG_ORARIO) && (i < END_EV_TIMER_PROG_ORARIO))
                        add = true;
                    break;
                case 7:
                    if((i >= START_EV_RICONOSCIUTO_CODICE) && (i < END_EV_RICONOSCIUTO_CODICE))
                        add = true;
                    break;
                case 8:
                    // Filter 8 has no lower bound, since the alarm group is the first one below
                    // END_EV_ALLARME_ZONA.
                    if((i < END_EV_ALLARME_ZONA) && !analogZone)
                        add = true;
                    break;
                case 9:
                    if((i >= START_EV_MASK_ZONA) && (i < END_EV_MASK_ZONA) && !analogZone)
                        add = true;
                    break;
                case 10:
                    if((i >= START_EV_TAMPER_ZONA) && (i < END_EV_TAMPER_ZONA) && !analogZone)
                        add = true;
                    break;
                case 11:
                    if((i >= START_EV_RT_ALL_ZONA) && (i < END_EV_RT_ALL_ZONA) && !analogZone)
                        add = true;
                    break;
                case 12:
                    if((i >= START_EV_ESCL_ZONA) && (i < END_EV_ESCL_ZONA) && !analogZone)
                        add = true;
                    break;
                case 13:
                    if((i >= START_EV_ARM_CHANGE) && (i < END_EV_ARM_CHANGE))
                        add = true;
                    break;
                case 14:
                    if((i >= START_EV_MANUTENZIONE_AREA) && (i < END_EV_MANUTENZIONE_AREA))
                        add = true;
                    break;
                case 15:
                    if((i >= START_EV_TIMER_PREALLARME) && (i < END_EV_TIMER_PREALLARME))
                        add = true;
                    break;
                case 16:
                    if((i >= START_EV_TIMER_EXIT) && (i < END_EV_TIMER_EXIT))
                        add = true;
                    break;
                case 17:
                    if((i >= START_EV_TIMER_PREAVVISO) && (i < END_EV_TIMER_PREAVVISO))
                        add = true;
                    break;
                case 18:
                    if((i >= START_EV_TIMER_CHIME) && (i < END_EV_TIMER_CHIME))
                        add = true;
                    break;
                case 19:
                    if((i >= START_EV_TIMER_PATROL) && (i < END_EV_TIMER_PATROL))
                        add = true;
                    break;
                case 20:
                    if((i >= START_EV_START_COMM) && (i < END_EV_START_COMM))
                        add = true;
                    break;
                case 21:
                    if((i >= START_EV_TIMER_NEGLIGENZA) && (i < END_EV_TIMER_NEGLIGENZA))
                        add = true;
                    break;
                case 22:
                    if((i >= START_EV_ALLARME_PART) && (i < END_EV_ALLARME_PART))
                        add = true;
                    break;
                case 23:
                    if((i >= START_EV_TAMPER_PART) && (i < END_EV_TAMPER_PART))
                        add = true;
                    break;

                case 25:
                    if((i >= START_EV_LOST_PERIF) && (i < END_EV_LOST_PERIF))
                        add = true;
                    break;
                case 26:
                    if((i >= START_EV_PERIF_TAMPER) && (i < END_EV_PERIF_TAMPER))
                        add = true;
                    break;
                case 27:
                    if((i >= START_EV_LETTORE_VERDE) && (i < END_EV_LETTORE_GIALLO))
                        add = true;
                    break;
                case 28:
                    // For analog zones the alarm and mask events pass whole, while in the tamper
                    // group only even indexes pass, that is one event of each two-event zone pair.
                    if(analogZone && (i < END_EV_MASK_ZONA || ((i < END_EV_TAMPER_ZONA) && (0 == i%2))))
                    {
                        add = true;
                    }
                    break;
                case 30:
                    if((i >= START_EV_MANCATO_INSERIMENTO) && (i < END_EV_MANCATO_INSERIMENTO))
                        add = true;
                    break;

                case 32:
                    if((i >= START_EV_START_COMM) && (i < END_EV_START_COMM))
                        add = true;
                    break;
                case 33:
                    if((i >= START_EV_BAD_COMM) && (i < END_EV_BAD_COMM))
                        add = true;
                    break;

                case 35:
                    if((i >= START_EV_NO_MAINS) && (i < END_EV_NO_MAINS))
                        add = true;
                    break;
                case 36:
                    if((i >= START_EV_LOW_BATTERY) && (i < END_EV_LOW_BATTERY))
                        add = true;
                    break;
                case 37:
                    if((i >= START_EV_WARN_FUSE) && (i < END_EV_WARN_FUSE))
                        add = true;
                    break;

                case 38:
                    if((i >= START_EV_CARICABATTERIE_GUASTO) && (i < END_EV_CARICABATTERIE_GUASTO))
                        add = true;
                    break;
                case 39:
                    if((i >= START_EV_TENSIONE_BASSA_USCITA) && (i < END_EV_TENSIONE_BASSA_USCITA))
                        add = true;
                    break;
                case 40:
                    if((i >= START_EV_BAD_BATTERY) && (i < END_EV_BAD_BATTERY))
                        add = true;
                    break;

                case 41:
                    if((i >= START_EV_LOST_PERIF_WLS) && (i < END_EV_LOST_PERIF_WLS))
                        add = true;
                    break;
                case 42:
                    if((i >= START_EV_PERIF_WLS_TAMPER) && (i < END_EV_PERIF_WLS_TAMPER))
                        add = true;
                    break;

                case 44:
                    if((i >= START_EV_RICONOSCIUTO_CHIAMANTE) && (i < END_EV_RICONOSCIUTO_CHIAMANTE))
                        add = true;
                    break;
                case 255:
                    add = true;
                    // Filter 255 keeps every event except the generic timer events past the
                    // panel's SEC_TIMERS_LEN * 2, the same bound that filter 2 uses.
                    if((i >= (START_EV_TIMER_GENERICO + (localPanel.SEC_TIMERS_LEN*2))) && (i < END_EV_TIMER_GENERICO))
                    {
                        add = false;
                    }
                    break;
                default:
                {
					/*Check for keyboard filters*/
                    int KeypadIndex;
                    // Codes 16384 to 16404 select one keypad; the offset from 16384 is the keypad
                    // number, matched against the offset of i from the start of every keypad
                    // group. Example: filter 16386 keeps the event at START_EV_KEYPAD_0 + 2, at
                    // START_EV_KEYPAD_1 + 2, and so on.
                    if((filter >= 16384) && (filter <= 16404))
                    {
                        KeypadIndex = filter - 16384;

                        if ((i >= START_EV_KEYPAD_0) && (i < END_EV_KEYPAD_9)){
                            if (((i - START_EV_KEYPAD_0) == KeypadIndex) || ((i - START_EV_KEYPAD_1) == KeypadIndex) || ((i - START_EV_KEYPAD_2) == KeypadIndex) ||
                                    ((i - START_EV_KEYPAD_3) == KeypadIndex) || ((i - START_EV_KEYPAD_4) == KeypadIndex) || ((i - START_EV_KEYPAD_5) == KeypadIndex) ||
                                    ((i - START_EV_KEYPAD_6) == KeypadIndex) || ((i - START_EV_KEYPAD_7) == KeypadIndex) || ((i - START_EV_KEYPAD_8) == KeypadIndex) ||
                                    ((i - START_EV_KEYPAD_9) == KeypadIndex))
                            {
                                add = true;
                            }
                        }
                        // This break leaves the switch once a keypad code matched, so the siren,
                        // reader and telecom tests are never tried for it.
                        break;
                    }

                    /*Check for sirens filters*/
                    int sirenIndex;
                    // Codes 20480 to 20499 select one wired siren; the offset is matched inside
                    // each of its three temperature groups, from START_EV_FREDDO_IMAGO up to
                    // END_EV_CALDO_IMAGO.
                    if((filter >= 20480) && (filter <= 20499))
                    {
                        sirenIndex = filter - 20480;

                        if ((i >= START_EV_FREDDO_IMAGO) && (i < END_EV_CALDO_IMAGO))
                        {
                            if (((i - START_EV_FREDDO_IMAGO) == sirenIndex) || ((i - START_EV_TEMP_OK_IMAGO) == sirenIndex) || ((i - START_EV_CALDO_IMAGO) == sirenIndex))
                            {
                                add = true;
                            }
                        }
                        break;
                    }

                    /*Check for wls sirens filters*/
                    int wlsSirenIndex;
                    // Codes 20736 to 20755 select one wireless siren, matched the same way inside
                    // the three temperature groups of that kind.
                    if((filter >= 20736) && (filter <= 20755))
                    {
                        wlsSirenIndex = filter - 20736;

                        if ((i >= START_EV_FREDDO_RADIUS) && (i < END_EV_CALDO_RADIUS))
                        {
                            if (((i - START_EV_FREDDO_RADIUS) == wlsSirenIndex) || ((i - START_EV_TEMP_OK_RADIUS) == wlsSirenIndex) || ((i - START_EV_CALDO_RADIUS) == wlsSirenIndex))
                            {
                                add = true;
                            }
                        }
                        break;
                    }

                    /*Check for readers filters*/
                    int ReaderIndex;
                    // Codes 24576 to 24595 select one reader, matched inside each of the five
                    // reader colour groups.
                    if((filter >= 24576) && (filter <= 24595))
                    {
                        ReaderIndex = filter - 24576;

                        if ((i >= START_EV_LETTORE_VERDE) && (i < END_EV_LETTORE_GIALLO))
                        {
                            if (((i - START_EV_LETTORE_VERDE) == ReaderIndex) || ((i - START_EV_LETTORE_ROSSO) == ReaderIndex) || ((i - START_EV_LETTORE_BIANCO) == ReaderIndex) || ((i - START_EV_LETTORE_BLU) == ReaderIndex) ||
                                    ((i - START_EV_LETTORE_GIALLO) == ReaderIndex))
                            {
                                add = true;
                            }
                        }
                        break;
                    }

                    /*Check for telecom filters*/
                    int TlcIndex;
                    // Codes 28672 to 28691 select one telecom device, matched inside each of the
                    // seven short and long telecom groups.
                    if((filter >= 28672) && (filter <= 28691))
                    {
                        TlcIndex = filter - 28672;

                        if ((i >= START_EV_TLC_INS_TOT_CORTO) && (i < END_EV_TLC_INS_PARZ_LUNGO))
                        {
                            if (((i - START_EV_TLC_INS_TOT_CORTO) == TlcIndex) || ((i - START_EV_TLC_DIS_CORTO) == TlcIndex) || ((i - START_EV_TLC_INS_PARZ_CORTO) == TlcIndex) ||
                                    ((i - START_EV_TLC_INFO_LUNGO) == TlcIndex) || ((i - START_EV_TLC_INS_TOT_LUNGO) == TlcIndex) || ((i - START_EV_TLC_DIS_LUNGO) == TlcIndex) ||
                                    ((i - START_EV_TLC_INS_PARZ_LUNGO) == TlcIndex))
                            {
                                add = true;
                            }
                        }
                        break;
                    }
                    // A code in none of the ranges above, or one with no case such as 24, 29 or
                    // 31, leaves add false, so no event passes that filter.
                    break;
                }
            }



            if(add)
            {

                // The associated section is read from the "AssociatedSection" property of the
                // event and may be null.
                GeneralSection associated = (GeneralSection) events.getSectionAtIndex(i).getProperty("AssociatedSection");
                if(null != associated)
                {
                    if(associated.getParent().getGroupName().equals(localPanel.getPeripheralMap().getGroupName()))
                    {
                        if(associated.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString().contains("opis"))
                        {
                            int i1 = 0;
                        }
                    }
                }

                // An event passes if it has no associated section, or if that section is not
                // default.
                if(null == associated || !associated.isDefault())
                {
                    // An empty text passes every event the code filter kept; otherwise the section
                    // name must contain the text, compared in upper case so case does not matter.
                    if(text.isEmpty() == true)
                        result.add(new InternalEventNode(events.getSectionAtIndex(i), localPanel));
                    else if(events.getSectionAtIndex(i).getSectionName().toUpperCase().contains(text.toUpperCase()) == true)
                        result.add(new InternalEventNode(events.getSectionAtIndex(i), localPanel));
                }
            }
        }  // for

        // The list is copied into an array of InternalEventNode, which is a Node[]; no matches
        // give an empty array, never null.
        return (InternalEventNode[])result.toArray(new InternalEventNode[0]);
    }
}

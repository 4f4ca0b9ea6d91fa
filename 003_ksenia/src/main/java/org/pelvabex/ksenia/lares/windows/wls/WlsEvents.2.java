package org.pelvabex.ksenia.lares.windows.wls;
import java.util.ResourceBundle;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.details.Events;
import org.openide.util.NbBundle;

/**
 * This class uses the base Events index layout with additional wireless, radio-interference and
 * remote-control event ranges added to it.
 */
public class WlsEvents extends Events {

    /**
     * Each START/END pair is a half-open range [START, END), and each END is also the START of the
     * next range in initConstants.
     */
    public int START_EV_LOST_PERIF_WLS;
    public int END_EV_LOST_PERIF_WLS;

    public int START_EV_PERIF_WLS_TAMPER;
    public int END_EV_PERIF_WLS_TAMPER;

    public int START_EV_DISTURBO_RADIO_868;
    public int END_EV_DISTURBO_RADIO_868;

    public int START_EV_TLC_INS_TOT_CORTO;
    public int END_EV_TLC_INS_TOT_CORTO;

    public int START_EV_TLC_DIS_CORTO;
    public int END_EV_TLC_DIS_CORTO;

    public int START_EV_TLC_INS_PARZ_CORTO;
    public int END_EV_TLC_INS_PARZ_CORTO;

    public int START_EV_TLC_INFO_LUNGO;
    public int END_EV_TLC_INFO_LUNGO;

    public int START_EV_TLC_INS_TOT_LUNGO;
    public int END_EV_TLC_INS_TOT_LUNGO;

    public int START_EV_TLC_DIS_LUNGO;
    public int END_EV_TLC_DIS_LUNGO;

    public int START_EV_TLC_INS_PARZ_LUNGO;
    public int END_EV_TLC_INS_PARZ_LUNGO;

    private Lares localPanel;
    private ResourceBundle names;

    /**
     * The order of the steps matters: localPanel is set before initConstants, because the layout
     * reads per-panel lengths through it. The event names come from the bundle that belongs to the
     * base Events class.
     */
    public WlsEvents (Lares l) {
        super (l);
        localPanel = l;
        names = NbBundle.getBundle(Events.class);
        initConstants();
    }

    // Lays out the event index ranges back to back: each range starts where the previous one ends.
    private void initConstants() {
        START_EV_ALLARME_ZONA		= 0x00;
        // Most per-object ranges are twice the object count; for example, 64 zones give 128
        // indexes, running from 0 to 127, and the next range starts at 128.
        END_EV_ALLARME_ZONA		= START_EV_ALLARME_ZONA + (Lares.SEC_MAX_ZONES_LEN * 2);
        START_EV_MASK_ZONA		= END_EV_ALLARME_ZONA;
        END_EV_MASK_ZONA		= START_EV_MASK_ZONA    + (Lares.SEC_MAX_ZONES_LEN * 2);
        START_EV_TAMPER_ZONA		= END_EV_MASK_ZONA;
        END_EV_TAMPER_ZONA		= START_EV_TAMPER_ZONA  + (Lares.SEC_MAX_ZONES_LEN * 2);
        START_EV_RT_ALL_ZONA		= END_EV_TAMPER_ZONA;
        END_EV_RT_ALL_ZONA		= START_EV_RT_ALL_ZONA	 + (Lares.SEC_MAX_ZONES_LEN * 2);
        START_EV_ESCL_ZONA		= END_EV_RT_ALL_ZONA;
        END_EV_ESCL_ZONA		= START_EV_ESCL_ZONA    + (Lares.SEC_MAX_ZONES_LEN * 2);
        START_EV_TIMER_GENERICO		= END_EV_ESCL_ZONA;
        END_EV_TIMER_GENERICO		= START_EV_TIMER_GENERICO + (Lares.SEC_MAX_TIMERS_LEN * 2);
        START_EV_ARM_CHANGE		= END_EV_TIMER_GENERICO;
        END_EV_ARM_CHANGE		= START_EV_ARM_CHANGE 	 + (Lares.SEC_MAX_PARTITIONS_LEN * 2);
        START_EV_LOST_PERIF             = END_EV_ARM_CHANGE;
        // Fixed widths such as 292 here and 132 further down are not derived from any panel
        // constant, so they stay the same whatever the panel's limits are.
        END_EV_LOST_PERIF               = START_EV_LOST_PERIF    + 292;
        START_EV_PANEL_TAMPER           = END_EV_LOST_PERIF;
        END_EV_PANEL_TAMPER             = START_EV_PANEL_TAMPER  + 2;
        START_EV_PERIF_TAMPER           = END_EV_PANEL_TAMPER;
        END_EV_PERIF_TAMPER             = START_EV_PERIF_TAMPER  + 292;
        START_EV_NO_MAINS		= END_EV_PERIF_TAMPER;
        END_EV_NO_MAINS			= START_EV_NO_MAINS	 + 6;
        START_EV_LOW_BATTERY		= END_EV_NO_MAINS;
        END_EV_LOW_BATTERY		= START_EV_LOW_BATTERY   + 86;
        START_EV_NO_ETHERNET		= END_EV_LOW_BATTERY;
        END_EV_NO_ETHERNET		= START_EV_NO_ETHERNET   + 2;
        START_EV_NO_PSTN		= END_EV_NO_ETHERNET;
        END_EV_NO_PSTN			= START_EV_NO_PSTN       + 2;
        START_EV_NO_GSM			= END_EV_NO_PSTN;
        END_EV_NO_GSM			= START_EV_NO_GSM        + 2;
        START_EV_MANUTENZIONE_SYS	= END_EV_NO_GSM;
        END_EV_MANUTENZIONE_SYS		= START_EV_MANUTENZIONE_SYS  + 2;
        START_EV_MANUTENZIONE_AREA	= END_EV_MANUTENZIONE_SYS;
        END_EV_MANUTENZIONE_AREA	= START_EV_MANUTENZIONE_AREA + (Lares.SEC_MAX_PARTITIONS_LEN * 2);
        START_EV_TAMPER_USCITA_CONT	= END_EV_MANUTENZIONE_AREA;
        END_EV_TAMPER_USCITA_CONT	= START_EV_TAMPER_USCITA_CONT + 2;
        START_EV_WARN_FUSE		= END_EV_TAMPER_USCITA_CONT;
        // Unlike its neighbours, this end is computed from END_EV_TAMPER_USCITA_CONT rather than
        // from START_EV_WARN_FUSE; the two hold the same value here, so moving the start alone
        // would not move the end.
        END_EV_WARN_FUSE		= END_EV_TAMPER_USCITA_CONT  + (localPanel.SEC_FUSES_LEN * 2);
        START_EV_REMOTE_ASSISTANCE_GPRS_USER  = END_EV_WARN_FUSE;
        END_EV_REMOTE_ASSISTANCE_GPRS_USER    = START_EV_REMOTE_ASSISTANCE_GPRS_USER + 2;
        START_EV_REMOTE_ASSISTANCE_PSTN_USER  = END_EV_REMOTE_ASSISTANCE_GPRS_USER;
        END_EV_REMOTE_ASSISTANCE_PSTN_USER    = START_EV_REMOTE_ASSISTANCE_PSTN_USER + 2;
        START_EV_SIAIP_CSR_SUPERVISION_FAIL	= END_EV_REMOTE_ASSISTANCE_PSTN_USER;
        END_EV_SIAIP_CSR_SUPERVISION_FAIL	= START_EV_SIAIP_CSR_SUPERVISION_FAIL + 2;
        // The wireless peripheral ranges are inserted at this point, so every range from the timer
        // ranges onward sits later than it would without them. Indexes computed with a layout that
        // lacks them do not line up with this one.
        START_EV_LOST_PERIF_WLS		= END_EV_SIAIP_CSR_SUPERVISION_FAIL;
        END_EV_LOST_PERIF_WLS		= START_EV_LOST_PERIF_WLS    +	132;
        START_EV_PERIF_WLS_TAMPER	= END_EV_LOST_PERIF_WLS;
        END_EV_PERIF_WLS_TAMPER		= START_EV_PERIF_WLS_TAMPER  + 4;
        START_EV_DISTURBO_RADIO_868	= END_EV_PERIF_WLS_TAMPER;
        END_EV_DISTURBO_RADIO_868	= START_EV_DISTURBO_RADIO_868 + 4;
        START_EV_TIMER_PREALLARME	= END_EV_DISTURBO_RADIO_868;
        END_EV_TIMER_PREALLARME		= START_EV_TIMER_PREALLARME  + (Lares.SEC_MAX_PARTITIONS_LEN * 2);
        START_EV_TIMER_EXIT		= END_EV_TIMER_PREALLARME;
        END_EV_TIMER_EXIT		= START_EV_TIMER_EXIT    + (Lares.SEC_MAX_PARTITIONS_LEN * 2);
        START_EV_TIMER_PREAVVISO	= END_EV_TIMER_EXIT;
        END_EV_TIMER_PREAVVISO		= START_EV_TIMER_PREAVVISO + (Lares.SEC_MAX_PARTITIONS_LEN * 2);
        START_EV_TIMER_CHIME		= END_EV_TIMER_PREAVVISO;
        END_EV_TIMER_CHIME		= START_EV_TIMER_CHIME   + (Lares.SEC_MAX_PARTITIONS_LEN * 2);
        START_EV_TIMER_PATROL		= END_EV_TIMER_CHIME;
        END_EV_TIMER_PATROL		= START_EV_TIMER_PATROL  + (Lares.SEC_MAX_PARTITIONS_LEN * 2);
        START_EV_START_COMM		= END_EV_TIMER_PATROL;
        END_EV_START_COMM		= START_EV_START_COMM    + (Lares.SEC_MAX_RUBRICA_LEN * 2);
        START_EV_TIMER_NEGLIGENZA	= END_EV_START_COMM;
        // These partition ranges are one slot per partition rather than two, so they are half the
        // width of the partition ranges above them.
        END_EV_TIMER_NEGLIGENZA		= START_EV_TIMER_NEGLIGENZA   + Lares.SEC_MAX_PARTITIONS_LEN;
        START_EV_ALLARME_PART		= END_EV_TIMER_NEGLIGENZA;
        END_EV_ALLARME_PART		= START_EV_ALLARME_PART       + Lares.SEC_MAX_PARTITIONS_LEN;
        START_EV_TAMPER_PART		= END_EV_ALLARME_PART;
        END_EV_TAMPER_PART		= START_EV_TAMPER_PART        + Lares.SEC_MAX_PARTITIONS_LEN;
        START_EV_MASK_PART		= END_EV_TAMPER_PART;
        END_EV_MASK_PART		= START_EV_MASK_PART          + Lares.SEC_MAX_PARTITIONS_LEN;
        START_EV_KEYPAD_0		= END_EV_MASK_PART;
        // Each keypad range is 20 plus the panel's virtual keypad count; for example, 4 virtual
        // keypads give 24 indexes per keypad, or 240 across the ten keypads.
        END_EV_KEYPAD_0			= START_EV_KEYPAD_0           + (20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN);
        START_EV_KEYPAD_1		= END_EV_KEYPAD_0;
        END_EV_KEYPAD_1			= START_EV_KEYPAD_1           + (20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN);
        START_EV_KEYPAD_2		= END_EV_KEYPAD_1;
        END_EV_KEYPAD_2			= START_EV_KEYPAD_2           + (20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN);
        START_EV_KEYPAD_3		= END_EV_KEYPAD_2;
        END_EV_KEYPAD_3			= START_EV_KEYPAD_3           + (20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN);
        START_EV_KEYPAD_4		= END_EV_KEYPAD_3;
        END_EV_KEYPAD_4			= START_EV_KEYPAD_4           + (20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN);
        START_EV_KEYPAD_5		= END_EV_KEYPAD_4;
        END_EV_KEYPAD_5			= START_EV_KEYPAD_5           + (20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN);
        START_EV_KEYPAD_6		= END_EV_KEYPAD_5;
        END_EV_KEYPAD_6			= START_EV_KEYPAD_6           + (20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN);
        START_EV_KEYPAD_7		= END_EV_KEYPAD_6;
        END_EV_KEYPAD_7			= START_EV_KEYPAD_7           + (20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN);
        START_EV_KEYPAD_8		= END_EV_KEYPAD_7;
        END_EV_KEYPAD_8			= START_EV_KEYPAD_8           + (20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN);
        START_EV_KEYPAD_9		= END_EV_KEYPAD_8;
        END_EV_KEYPAD_9			= START_EV_KEYPAD_9           + (20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN);
        START_EV_BAD_BATTERY		= END_EV_KEYPAD_9;
        // The width is written as 1 + 20 + 64, which comes to 85 indexes.
        END_EV_BAD_BATTERY		= START_EV_BAD_BATTERY     + 1 + 20 + 64;
        START_EV_PERIODIC_CHECK		= END_EV_BAD_BATTERY;
        END_EV_PERIODIC_CHECK		= START_EV_PERIODIC_CHECK  + 1;
        START_EV_BAD_COMM		= END_EV_PERIODIC_CHECK;
        // The width is the address-book length plus the panel's SIA-IP receiver count, with no
        // doubling.
        END_EV_BAD_COMM			= START_EV_BAD_COMM + Lares.SEC_MAX_RUBRICA_LEN + localPanel.SEC_SIAIP_RECEIVERS_LEN;
        START_EV_SHUTDOWN		= END_EV_BAD_COMM;
        END_EV_SHUTDOWN			= START_EV_SHUTDOWN + 1;
        START_EV_SYSTEM_RESET		= END_EV_SHUTDOWN;
        END_EV_SYSTEM_RESET		= START_EV_SYSTEM_RESET + 1;
        START_EV_TIMER_PROG_ORARIO	= END_EV_SYSTEM_RESET;
        END_EV_TIMER_PROG_ORARIO	= START_EV_TIMER_PROG_ORARIO + localPanel.SEC_SCHEDULER_TIMERS_LEN;
        START_EV_RICONOSCIUTO_CODICE	= END_EV_TIMER_PROG_ORARIO;
        // Codes and keys share one range: code indexes come first, and key indexes follow after
        // Lares.SEC_MAX_CODES_LEN.
        END_EV_RICONOSCIUTO_CODICE	= START_EV_RICONOSCIUTO_CODICE + Lares.SEC_MAX_CODES_LEN + localPanel.SEC_MAX_KEYS_LEN;
        START_EV_RICONOSCIUTO_CHIAMANTE = END_EV_RICONOSCIUTO_CODICE;
        END_EV_RICONOSCIUTO_CHIAMANTE   = START_EV_RICONOSCIUTO_CHIAMANTE + Lares.SEC_MAX_RUBRICA_LEN;
        START_EV_BAD_CODE		= END_EV_RICONOSCIUTO_CHIAMANTE;
        END_EV_BAD_CODE			= START_EV_BAD_CODE + 1;
        START_EV_PIN_VIOLATO		= END_EV_BAD_CODE;
        END_EV_PIN_VIOLATO		= START_EV_PIN_VIOLATO + 1;
        START_EV_LETTORE_VERDE		= END_EV_PIN_VIOLATO;
        END_EV_LETTORE_VERDE		= START_EV_LETTORE_VERDE + 20;
        START_EV_LETTORE_ROSSO		= END_EV_LETTORE_VERDE;
        END_EV_LETTORE_ROSSO		= START_EV_LETTORE_ROSSO + 20;
        START_EV_LETTORE_BIANCO		= END_EV_LETTORE_ROSSO;
        END_EV_LETTORE_BIANCO		= START_EV_LETTORE_BIANCO + 20;
        START_EV_LETTORE_BLU		= END_EV_LETTORE_BIANCO;
        END_EV_LETTORE_BLU		= START_EV_LETTORE_BLU + 20;
        START_EV_LETTORE_GIALLO		= END_EV_LETTORE_BLU;
        END_EV_LETTORE_GIALLO		= START_EV_LETTORE_GIALLO + 20;
        START_EV_FREDDO_IMAGO		= END_EV_LETTORE_GIALLO;
        END_EV_FREDDO_IMAGO		= START_EV_FREDDO_IMAGO + 20;
        START_EV_TEMP_OK_IMAGO		= END_EV_FREDDO_IMAGO;
        END_EV_TEMP_OK_IMAGO		= START_EV_TEMP_OK_IMAGO + 20;
        START_EV_CALDO_IMAGO		= END_EV_TEMP_OK_IMAGO;
        END_EV_CALDO_IMAGO		= START_EV_CALDO_IMAGO + 20;
        START_EV_FREDDO_RADIUS		= END_EV_CALDO_IMAGO;
        END_EV_FREDDO_RADIUS		= START_EV_FREDDO_RADIUS + 20;
        START_EV_TEMP_OK_RADIUS		= END_EV_FREDDO_RADIUS;
        END_EV_TEMP_OK_RADIUS		= START_EV_TEMP_OK_RADIUS + 20;
        START_EV_CALDO_RADIUS		= END_EV_TEMP_OK_RADIUS;
        END_EV_CALDO_RADIUS		= START_EV_CALDO_RADIUS + 20;
        START_EV_TLC_INS_TOT_CORTO	= END_EV_CALDO_RADIUS;
        END_EV_TLC_INS_TOT_CORTO	= START_EV_TLC_INS_TOT_CORTO + 20;
        START_EV_TLC_DIS_CORTO		= END_EV_TLC_INS_TOT_CORTO;
        END_EV_TLC_DIS_CORTO		= START_EV_TLC_DIS_CORTO + 20;
        START_EV_TLC_INS_PARZ_CORTO	= END_EV_TLC_DIS_CORTO;
        END_EV_TLC_INS_PARZ_CORTO	= START_EV_TLC_INS_PARZ_CORTO + 20;
        START_EV_TLC_INFO_LUNGO		= END_EV_TLC_INS_PARZ_CORTO;
        END_EV_TLC_INFO_LUNGO		= START_EV_TLC_INFO_LUNGO + 20;
        START_EV_TLC_INS_TOT_LUNGO	= END_EV_TLC_INFO_LUNGO;
        END_EV_TLC_INS_TOT_LUNGO	= START_EV_TLC_INS_TOT_LUNGO + 20;
        START_EV_TLC_DIS_LUNGO		= END_EV_TLC_INS_TOT_LUNGO;
        END_EV_TLC_DIS_LUNGO		= START_EV_TLC_DIS_LUNGO + 20;
        START_EV_TLC_INS_PARZ_LUNGO	= END_EV_TLC_DIS_LUNGO;
        END_EV_TLC_INS_PARZ_LUNGO	= START_EV_TLC_INS_PARZ_LUNGO + 20;
        // The total is the end of the last range, so a range appended after this one has to become
        // the new source of LEN_TOTAL_EVENTS, or its indexes fall outside the total.
        LEN_TOTAL_EVENTS                = END_EV_TLC_INS_PARZ_LUNGO;
    }

}

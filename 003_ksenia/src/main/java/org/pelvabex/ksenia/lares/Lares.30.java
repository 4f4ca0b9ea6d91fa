package org.pelvabex.ksenia.lares;

import java.beans.PropertyChangeListener;
import org.pelvabex.ksenia.common.interfaces.DeviceTemplateAble;
import org.pelvabex.ksenia.communication.VersionControlSupport;
import org.pelvabex.ksenia.devices.general.Authenticable;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.devices.general.RealtimeProvider;
import org.pelvabex.ksenia.lares.version.control.old.releases.Lares1_0;
import org.pelvabex.ksenia.lares.version.control.old.releases.Lares1_1;
import org.pelvabex.ksenia.lares.windows.IMQ.Events1_5;
import org.pelvabex.ksenia.lares.windows.IMQ.IMQEvents;
import org.pelvabex.ksenia.lares.windows.wls.WlsEvents;
import org.pelvabex.ksenia.section.general.ByteArraySubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;

public class Lares implements GeneralDeviceProvider, ProgrammingWizardProvider, PropertyChangeListener, RealtimeProvider, VersionControlSupport, Authenticable, DeviceTemplateAble {

    public static final String SUB_ZONES_THR_MIN = rb.getString("SUB_ZONES_THR_MIN");
    public static final String SUB_ZONES_THR_LOW = rb.getString("SUB_ZONES_THR_LOW");
    public static final String SUB_ZONES_THR_MED = rb.getString("SUB_ZONES_THR_MED");
    public static final String SUB_ZONES_THR_MAX = rb.getString("SUB_ZONES_THR_MAX");
    public static final String SUB_ZONES_BILANCIAMENTO = rb.getString("SUB_ZONES_BILANCIAMENTO");

    /**
     * These static limits are shared by every instance and are read by the event index
     * translation, so they must be set before it runs.
     */
    public static int SEC_MAX_PARTITIONS_LEN;
    public static int SEC_MAX_RUBRICA_LEN;
    /**
     * An instance field, unlike the limits around it, so each device object carries its own key
     * count.
     */
    public int SEC_MAX_KEYS_LEN;
    public static int SEC_MAX_UDE;

    public enum ZONE_POLARITY {ZONE_NA,
        ZONE_NC,
        ZONE_BIL,
        ZONE_2BIL,
        ZONE_3BIL,
        ZONE_BIL_TAMPER,
        ZONE_BIL_FAULT,
        ZONE_CUSTOM,
        ZONE_ANALOGIC,

        ZONE_WLS_AUX_POLI_NC,
        ZONE_WLS_AUX_POLI_NA,
        ZONE_WLS_AUX_POLI_BIL,
        ZONE_2BIL_SER};

    /**
     * Stays 0 until it is assigned elsewhere; the translation reads it from the source device.
     */
    public int SEC_FUSES_LEN = 0;

    /**
     * Fills the four threshold subsections and the five balancing bytes of a zone record with the
     * fixed set for the chosen polarity, then returns the same zone object it was given.
     */
    public static GeneralSection setZonePolarity(GeneralSection zone, ZONE_POLARITY polarity){

        // ZONE_CUSTOM has no case, so a custom zone is returned with its values untouched; a null
        // polarity throws NullPointerException.
        switch (polarity){

            // In most cases the thresholds are non-decreasing from MIN to MAX, for example 148,
            // 149, 150, 200 for ZONE_BIL.
            case ZONE_NA:
                zone.getSubSection(SUB_ZONES_THR_MIN).setValue(222);
                zone.getSubSection(SUB_ZONES_THR_LOW).setValue(223);
                zone.getSubSection(SUB_ZONES_THR_MED).setValue(224);
                zone.getSubSection(SUB_ZONES_THR_MAX).setValue(225);

                ByteArraySubSection bil = (ByteArraySubSection) zone.getSubSection(SUB_ZONES_BILANCIAMENTO);
                bil.setByte0(20);
                bil.setByte1(20);
                bil.setByte2(20);
                bil.setByte3(20);
                bil.setByte4(16);

                break;
            case ZONE_NC:
                zone.getSubSection(SUB_ZONES_THR_MIN).setValue(25);
                zone.getSubSection(SUB_ZONES_THR_LOW).setValue(26);
                zone.getSubSection(SUB_ZONES_THR_MED).setValue(26);
                zone.getSubSection(SUB_ZONES_THR_MAX).setValue(26);

                bil = (ByteArraySubSection) zone.getSubSection(SUB_ZONES_BILANCIAMENTO);
                bil.setByte0(16);
                bil.setByte1(20);
                bil.setByte2(20);
                bil.setByte3(20);
                bil.setByte4(20);
                break;
            case ZONE_BIL:
                zone.getSubSection(SUB_ZONES_THR_MIN).setValue(148);
                zone.getSubSection(SUB_ZONES_THR_LOW).setValue(149);
                zone.getSubSection(SUB_ZONES_THR_MED).setValue(150);
                zone.getSubSection(SUB_ZONES_THR_MAX).setValue(200);

                bil = (ByteArraySubSection) zone.getSubSection(SUB_ZONES_BILANCIAMENTO);
                bil.setByte0(18);
                bil.setByte1(18);
                bil.setByte2(18);
                bil.setByte3(16);
                bil.setByte4(20);
                break;
            case ZONE_2BIL:
                zone.getSubSection(SUB_ZONES_THR_MIN).setValue(50);
                zone.getSubSection(SUB_ZONES_THR_LOW).setValue(154);
                zone.getSubSection(SUB_ZONES_THR_MED).setValue(225);
                zone.getSubSection(SUB_ZONES_THR_MAX).setValue(227);

                bil = (ByteArraySubSection) zone.getSubSection(SUB_ZONES_BILANCIAMENTO);
                bil.setByte0(17);
                bil.setByte1(16);
                bil.setByte2(20);
                bil.setByte3(18);
                bil.setByte4(18);
                break;
            case ZONE_3BIL:
                zone.getSubSection(SUB_ZONES_THR_MIN).setValue(50);
                zone.getSubSection(SUB_ZONES_THR_LOW).setValue(123);
                zone.getSubSection(SUB_ZONES_THR_MED).setValue(154);
                zone.getSubSection(SUB_ZONES_THR_MAX).setValue(225);

                bil = (ByteArraySubSection) zone.getSubSection(SUB_ZONES_BILANCIAMENTO);
                bil.setByte0(17);
                bil.setByte1(16);
                bil.setByte2(20);
                bil.setByte3(19);
                bil.setByte4(18);
                break;
            // ZONE_BIL_TAMPER and ZONE_BIL_FAULT use the same thresholds as ZONE_BIL and differ
            // only in the balancing bytes.
            case ZONE_BIL_TAMPER:
                zone.getSubSection(SUB_ZONES_THR_MIN).setValue(148);
                zone.getSubSection(SUB_ZONES_THR_LOW).setValue(149);
                zone.getSubSection(SUB_ZONES_THR_MED).setValue(150);
                zone.getSubSection(SUB_ZONES_THR_MAX).setValue(200);

                bil = (ByteArraySubSection) zone.getSubSection(SUB_ZONES_BILANCIAMENTO);
                bil.setByte0(18);
                bil.setByte1(18);
                bil.setByte2(18);
                bil.setByte3(16);
                bil.setByte4(18);
                break;
            case ZONE_BIL_FAULT:
                zone.getSubSection(SUB_ZONES_THR_MIN).setValue(148);
                zone.getSubSection(SUB_ZONES_THR_LOW).setValue(149);
                zone.getSubSection(SUB_ZONES_THR_MED).setValue(150);
                zone.getSubSection(SUB_ZONES_THR_MAX).setValue(200);

                bil = (ByteArraySubSection) zone.getSubSection(SUB_ZONES_BILANCIAMENTO);
                bil.setByte0(19);
                bil.setByte1(19);
                bil.setByte2(19);
                bil.setByte3(16);
                bil.setByte4(19);
                break;
            case ZONE_ANALOGIC:
                zone.getSubSection(SUB_ZONES_THR_MIN).setValue(43);
                zone.getSubSection(SUB_ZONES_THR_LOW).setValue(86);
                zone.getSubSection(SUB_ZONES_THR_MED).setValue(130);
                zone.getSubSection(SUB_ZONES_THR_MAX).setValue(173);

                bil = (ByteArraySubSection) zone.getSubSection(SUB_ZONES_BILANCIAMENTO);
                bil.setByte0(25);
                bil.setByte1(24);
                bil.setByte2(23);
                bil.setByte3(22);
                bil.setByte4(21);
                break;

            // The three wireless auxiliary polarities clear all the balancing bytes and the upper
            // thresholds; only the MIN threshold tells them apart, using 0, 254 and 255.
            case ZONE_WLS_AUX_POLI_NC:
                zone.getSubSection(SUB_ZONES_THR_MIN).setValue(0);
                zone.getSubSection(SUB_ZONES_THR_LOW).setValue(0);
                zone.getSubSection(SUB_ZONES_THR_MED).setValue(0);
                zone.getSubSection(SUB_ZONES_THR_MAX).setValue(0);

                bil = (ByteArraySubSection) zone.getSubSection(SUB_ZONES_BILANCIAMENTO);
                bil.setByte0(0);
                bil.setByte1(0);
                bil.setByte2(0);
                bil.setByte3(0);
                bil.setByte4(0);
                break;

            case ZONE_WLS_AUX_POLI_NA:
                zone.getSubSection(SUB_ZONES_THR_MIN).setValue(254);
                zone.getSubSection(SUB_ZONES_THR_LOW).setValue(0);
                zone.getSubSection(SUB_ZONES_THR_MED).setValue(0);
                zone.getSubSection(SUB_ZONES_THR_MAX).setValue(0);

                bil = (ByteArraySubSection) zone.getSubSection(SUB_ZONES_BILANCIAMENTO);
                bil.setByte0(0);
                bil.setByte1(0);
                bil.setByte2(0);
                bil.setByte3(0);
                bil.setByte4(0);
                break;

            case ZONE_WLS_AUX_POLI_BIL:
                zone.getSubSection(SUB_ZONES_THR_MIN).setValue(255);
                zone.getSubSection(SUB_ZONES_THR_LOW).setValue(0);
                zone.getSubSection(SUB_ZONES_THR_MED).setValue(0);
                zone.getSubSection(SUB_ZONES_THR_MAX).setValue(0);

                bil = (ByteArraySubSection) zone.getSubSection(SUB_ZONES_BILANCIAMENTO);
                bil.setByte0(0);
                bil.setByte1(0);
                bil.setByte2(0);
                bil.setByte3(0);
                bil.setByte4(0);
                break;

            // ZONE_2BIL_SER uses the same balancing bytes as ZONE_2BIL, but different LOW, MED and
            // MAX thresholds.
            case ZONE_2BIL_SER:
                zone.getSubSection(SUB_ZONES_THR_MIN).setValue(50);
                zone.getSubSection(SUB_ZONES_THR_LOW).setValue(194);
                zone.getSubSection(SUB_ZONES_THR_MED).setValue(220);
                zone.getSubSection(SUB_ZONES_THR_MAX).setValue(221);

                bil = (ByteArraySubSection) zone.getSubSection(SUB_ZONES_BILANCIAMENTO);
                bil.setByte0(17);
                bil.setByte1(16);
                bil.setByte2(20);
                bil.setByte3(18);
                bil.setByte4(18);
                break;

        }

        return zone;
    }

    // Maps an event index from the layout of one release to the next one; -1 when the event has no counterpart
    private int translateEventIndex(GeneralDeviceProvider from,GeneralDeviceProvider to, GeneralSection source){

        int fromVer=parseRelease(from.getVersion());
        int toVer=parseRelease(to.getVersion());

        // Running shift added to indexes past each boundary: every block that grows between the
        // two releases adds its extra slots, and every block that shrinks or disappears subtracts
        // them.
        int somma=0;

        // Boundaries are tested in ascending order, so each check only needs an upper bound: an
        // index that fails one check is already known to lie past all earlier blocks.
        if ((fromVer==2)&&(toVer==3)){

            // EV_LOST_PERIF
            if (source.getIndex()< ((Lares1_0)from).getEventsManager().END_EV_LOST_PERIF)return source.getIndex();
            somma+= 80;

            // EV_PERIF_TAMPER
            if (source.getIndex()<((Lares1_0)from).getEventsManager().END_EV_PERIF_TAMPER)return source.getIndex()+somma;
            somma+= 80;

            // EV_WARN_FUSE
            if (source.getIndex()<((Lares1_0)from).getEventsManager().END_EV_WARN_FUSE)return source.getIndex()+somma;
            somma+= 4;

            // EV_START_COMM
            if (source.getIndex()<((Lares1_0)from).getEventsManager().END_EV_START_COMM)return source.getIndex()+somma;
            // Grows by two events per extra entry, sized by the difference between the two length
            // fields; this term depends on static fields set elsewhere, so it is only correct once
            // those hold the values for the target layout.
            somma+= (SEC_MAX_RUBRICA_LEN-SEC_MAX_PARTITIONS_LEN)*2;

            return source.getIndex()+somma;

        }else if ((fromVer==3)&&(toVer==4)){

            // EV_REMOTE_ASSISTANCE_PSTN_USER
            if (source.getIndex()<((Lares1_1)from).getEventsManager().END_EV_REMOTE_ASSISTANCE_PSTN_USER)return source.getIndex();
            somma+= 2;

            // EV_BAD_COMM
            if (source.getIndex()<((Lares1_1)from).getEventsManager().END_EV_BAD_COMM )return source.getIndex()+somma;
            somma+= 2;

            return source.getIndex()+somma;

        }else if ((fromVer==4)&&(toVer==5)){

            // EV_LOST_PERIF
            if (source.getIndex()<((Lares)from).getEventsManager().END_EV_LOST_PERIF )return source.getIndex();
            somma+= 4;

            // EV_PERIF_TAMPER
            if (source.getIndex()<((Lares)from).getEventsManager().END_EV_PERIF_TAMPER )return source.getIndex()+somma;
            somma+= 4;

            // EV_NO_MAINS
            if (source.getIndex()<((Lares)from).getEventsManager().END_EV_NO_MAINS )return source.getIndex()+somma;
            somma+= 4;

            // EV_LOW_BATTERY
            if (source.getIndex()<((Lares)from).getEventsManager().END_EV_LOW_BATTERY )return source.getIndex()+somma;
            // From here on, an index past the low battery block and below the next boundary moves
            // by 4+4+4+84 = 96.
            somma+= 84;

            // EV_SIAIP_CSR_SUPERVISION_FAIL
            if (source.getIndex()<((Lares)from).getEventsManager().END_EV_SIAIP_CSR_SUPERVISION_FAIL )return source.getIndex()+somma;
            somma+= 140;

            // EV_BAD_BATTERY
            if (source.getIndex()<((Lares)from).getEventsManager().END_EV_BAD_BATTERY )return source.getIndex()+somma;
            somma+= 84;

            // EV_CALDO_RADIUS
            if (source.getIndex()<((Lares)from).getEventsManager().END_EV_CALDO_RADIUS )return source.getIndex()+somma;
            somma+= 139;

            return source.getIndex()+somma;

        }
        else if ((fromVer==5)&&(toVer==6)){

            // EV_DISTURBO_RADIO_868
            if (source.getIndex()<((WlsEvents)((Lares)from).getEventsManager()).END_EV_DISTURBO_RADIO_868 )return source.getIndex();
            somma+= 4;

            return source.getIndex()+somma;

        }
        else if ((fromVer==6)&&(toVer==7)){

            // EV_MANUTENZIONE_AREA
            if ((source.getIndex()>=((IMQEvents)((Lares)from).getEventsManager()).START_EV_MANUTENZIONE_AREA&&(source.getIndex()<((IMQEvents)((Lares)from).getEventsManager()).END_EV_MANUTENZIONE_AREA) ))return -1;

            // EV_REMOTE_ASSISTANCE_PSTN_USER
            if ((source.getIndex()>=((IMQEvents)((Lares)from).getEventsManager()).START_EV_REMOTE_ASSISTANCE_PSTN_USER&&(source.getIndex()<((IMQEvents)((Lares)from).getEventsManager()).END_EV_REMOTE_ASSISTANCE_PSTN_USER) ))return -1;

            // EV_MASK_PART
            if ((source.getIndex()>=((IMQEvents)((Lares)from).getEventsManager()).START_EV_MASK_PART&&(source.getIndex()<((IMQEvents)((Lares)from).getEventsManager()).END_EV_MASK_PART) ))return -1;

            // EV_BAD_COMM
            if ((source.getIndex()>=((IMQEvents)((Lares)from).getEventsManager()).START_EV_BAD_COMM&&(source.getIndex()<((IMQEvents)((Lares)from).getEventsManager()).START_EV_BAD_COMM+2) ))return -1;

            // EV_PIN_VIOLATO
            if ((source.getIndex()>=((IMQEvents)((Lares)from).getEventsManager()).START_EV_PIN_VIOLATO&&(source.getIndex()<((IMQEvents)((Lares)from).getEventsManager()).END_EV_PIN_VIOLATO) ))return -1;

            // EV_NO_MAINS
            if (source.getIndex()<((IMQEvents)((Lares)from).getEventsManager()).END_EV_NO_MAINS  )return source.getIndex();
            somma+= 20;

            // EV_LOW_BATTERY
            if (source.getIndex()<((IMQEvents)((Lares)from).getEventsManager()).END_EV_LOW_BATTERY  )return source.getIndex()+somma;
            somma+= 20;

            // EV_MANUTENZIONE_SYS
            if (source.getIndex()<((IMQEvents)((Lares)from).getEventsManager()).END_EV_MANUTENZIONE_SYS  )return source.getIndex()+somma;
            // A negative step: the block before this boundary shrinks by two events per partition,
            // so indexes past it move down.
            somma-= 2*SEC_MAX_PARTITIONS_LEN;

            // EV_WARN_FUSE
            if (source.getIndex()<((IMQEvents)((Lares)from).getEventsManager()).END_EV_WARN_FUSE    ) return source.getIndex()+somma;
            // Adds two slots for each fuse between the source count and 11. For example, with
            // SEC_FUSES_LEN = 4 this adds (10-4+1)*2 = 14. The value is read from the source
            // device instance.
            somma+= (10-((Lares)from).SEC_FUSES_LEN+1)*2;

            // EV_REMOTE_ASSISTANCE_GPRS_USER
            if (source.getIndex()<((IMQEvents)((Lares)from).getEventsManager()).END_EV_REMOTE_ASSISTANCE_GPRS_USER  ) return source.getIndex()+somma;
            somma-= 2;

            // EV_CARICABATTERIE_GUASTO
            if (source.getIndex()<((IMQEvents)((Lares)from).getEventsManager()).END_EV_CARICABATTERIE_GUASTO  ) return source.getIndex()+somma;
            somma+= 20;

            // EV_TENSIONE_BASSA_USCITA
            if (source.getIndex()<((IMQEvents)((Lares)from).getEventsManager()).END_EV_TENSIONE_BASSA_USCITA  ) return source.getIndex()+somma;
            somma+= 20;

            // EV_TAMPER_PART
            if (source.getIndex()<((IMQEvents)((Lares)from).getEventsManager()).END_EV_TAMPER_PART  ) return source.getIndex()+somma;
            // Shrinks by one event per partition, so later indexes move down by
            // SEC_MAX_PARTITIONS_LEN.
            somma-= SEC_MAX_PARTITIONS_LEN;

            // EV_BAD_BATTERY
            if (source.getIndex()<((IMQEvents)((Lares)from).getEventsManager()).END_EV_BAD_BATTERY  ) return source.getIndex()+somma;
            somma+= 10;

            // EV_PERIODIC_CHECK
            if (source.getIndex()<((IMQEvents)((Lares)from).getEventsManager()).END_EV_PERIODIC_CHECK  ) return source.getIndex()+somma;
            somma-=2;

            // EV_BAD_CODE
            if (source.getIndex()<((IMQEvents)((Lares)from).getEventsManager()).END_EV_BAD_CODE  ) return source.getIndex()+somma;
            // Past this point the shift is 20+20-2P+14-2+20+20-P+10-2-1 with P partitions and 4
            // fuses; for example, with P = 8 it is 75.
            somma-=1;

            return source.getIndex()+somma;

        }
        else if ((fromVer==7)&&(toVer==8)){

            // EV_NO_MAINS
            if (source.getIndex()<((Events1_5)((Lares)from).getEventsManager()).END_EV_NO_MAINS  )return source.getIndex();
            somma+= 10;

            // EV_LOW_BATTERY
            if (source.getIndex()<((Events1_5)((Lares)from).getEventsManager()).END_EV_LOW_BATTERY  )return source.getIndex()+somma;
            somma+= 10;

            // EV_LOST_PERIF
            if (source.getIndex()<((Events1_5)((Lares)from).getEventsManager()).END_EV_LOST_PERIF   )return source.getIndex()+somma;
            somma+= 10;

            // EV_PERIF_WLS_TAMPER
            if (source.getIndex()<((Events1_5)((Lares)from).getEventsManager()).END_EV_PERIF_WLS_TAMPER   )return source.getIndex()+somma;
            somma+= 10;

            // EV_TENSIONE_BASSA_USCITA
            if (source.getIndex()<((Events1_5)((Lares)from).getEventsManager()).END_EV_TENSIONE_BASSA_USCITA   )return source.getIndex()+somma;
            // Two events are added per entry counted by the static SEC_MAX_UDE.
            somma+= SEC_MAX_UDE*2;

            // EV_BAD_BATTERY
            if (source.getIndex()<((Events1_5)((Lares)from).getEventsManager()).END_EV_BAD_BATTERY   )return source.getIndex()+somma;
            somma+= 5;

            // EV_RICONOSCIUTO_CODICE
            if (source.getIndex()<((Events1_5)((Lares)from).getEventsManager()).END_EV_RICONOSCIUTO_CODICE   )return source.getIndex()+somma;
            // The key block grows by the target instance's key count beyond 128; SEC_MAX_KEYS_LEN
            // is an instance field of this object, not of the source device.
            somma+= SEC_MAX_KEYS_LEN-128;

            // EV_CALDO_RADIUS
            if (source.getIndex()<((Events1_5)((Lares)from).getEventsManager()).END_EV_CALDO_RADIUS   )return source.getIndex()+somma;
            somma+= 15;

            // EV_TLC_INS_TOT_CORTO
            if (source.getIndex()<((Events1_5)((Lares)from).getEventsManager()).END_EV_TLC_INS_TOT_CORTO   )return source.getIndex()+somma;
            // Each of the seven remote-control event groups below gains 44 slots, so indexes past
            // the last group move by an extra 7*44 = 308.
            somma+= 44;

            // EV_TLC_DIS_CORTO
            if (source.getIndex()<((Events1_5)((Lares)from).getEventsManager()).END_EV_TLC_DIS_CORTO   )return source.getIndex()+somma;
            somma+= 44;

            // EV_TLC_INS_PARZ_CORTO
            if (source.getIndex()<((Events1_5)((Lares)from).getEventsManager()).END_EV_TLC_INS_PARZ_CORTO   )return source.getIndex()+somma;
            somma+= 44;

            // EV_TLC_INFO_LUNGO
            if (source.getIndex()<((Events1_5)((Lares)from).getEventsManager()).END_EV_TLC_INFO_LUNGO   )return source.getIndex()+somma;
            somma+= 44;

            // EV_TLC_INS_TOT_LUNGO
            if (source.getIndex()<((Events1_5)((Lares)from).getEventsManager()).END_EV_TLC_INS_TOT_LUNGO   )return source.getIndex()+somma;
            somma+= 44;

            // EV_TLC_DIS_LUNGO
            if (source.getIndex()<((Events1_5)((Lares)from).getEventsManager()).END_EV_TLC_DIS_LUNGO    )return source.getIndex()+somma;
            somma+= 44;

            // EV_TLC_INS_PARZ_LUNGO
            if (source.getIndex()<((Events1_5)((Lares)from).getEventsManager()).END_EV_TLC_INS_PARZ_LUNGO    )return source.getIndex()+somma;
            somma+= 44;

            return source.getIndex()+somma;

        }
        else {
            // The pair of releases is not handled, and the caller receives -1, the same value used
            // for events with no counterpart.
            return -1;
        }


    }



}

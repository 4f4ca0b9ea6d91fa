package org.pelvabex.ksenia.lares.version.control.old.releases;
import java.beans.PropertyChangeListener;
import org.pelvabex.ksenia.communication.VersionControlSupport;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.devices.general.RealtimeProvider;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.sections.ZoneSection;
import org.pelvabex.ksenia.section.general.Bit16SubSection;
import org.pelvabex.ksenia.section.general.Bit32SubSection;
import org.pelvabex.ksenia.section.general.Bit8SubSection;
import org.pelvabex.ksenia.section.general.ByteArraySubSection;
import org.pelvabex.ksenia.section.general.ByteSubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.StringSubSection;
import org.pelvabex.ksenia.section.general.WordSubSection;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;
import org.openide.util.NbBundle;

public class Lares1_1 implements GeneralDeviceProvider, ProgrammingWizardProvider, PropertyChangeListener, RealtimeProvider, VersionControlSupport {

    // - REALTIME ZONES ---------------------------
    public static final String SEC_RT_ZONES = rb.getString("SEC_RT_ZONES");
    public static final String SUB_RT_ZONES_STATUS = rb.getString("SUB_RT_ZONES_STATUS");
    public static final String SUB_RT_ZONES_FLAGS = rb.getString("SUB_RT_ZONES_FLAGS");
    public static final String SUB_RT_ZONESINTERNAL_STATUS = rb.getString("SUB_RT_ZONESINTERNAL_STATUS");
    public static final String SUB_RT_ZONES_PARTITION_MASK = rb.getString("SUB_RT_ZONES_PARTITION_MASK");
    public static final String SUB_RT_ZONES_EXIT_LEVEL = rb.getString("SUB_RT_ZONES_EXIT_LEVEL");
    public static final String SUB_RT_ZONES_PREALARM_LEVEL = rb.getString("SUB_RT_ZONES_PREALARM_LEVEL");
    public static final String SUB_RT_ZONES_AND_GROUP_ID = rb.getString("SUB_RT_ZONES_AND_GROUP_ID");
    public static final String SUB_RT_ZONES_AUTOBYPASS = rb.getString("SUB_RT_ZONES_AUTOBYPASS");
    public static final String SUB_RT_ZONES_CICLI = rb.getString("SUB_RT_ZONES_CICLI");
    public static final String SUB_RT_ZONES_CICLI_RIMASTI = rb.getString("SUB_RT_ZONES_CICLI_RIMASTI");
    public static final String SUB_RT_ZONES_FLAGS_B0 = rb.getString("SUB_RT_ZONES_FLAGS_B0");
    public static final String SUB_RT_ZONES_FLAGS_B1 = rb.getString("SUB_RT_ZONES_FLAGS_B1");
    public static final String SUB_RT_ZONES_FLAGS_B2 = rb.getString("SUB_RT_ZONES_FLAGS_B2");
    public static final String SUB_RT_ZONES_FLAGS_B3 = rb.getString("SUB_RT_ZONES_FLAGS_B3");
    public static final String SUB_RT_ZONES_FLAGS_B4 = rb.getString("SUB_RT_ZONES_FLAGS_B4");
    public static final String SUB_RT_ZONES_FLAGS_B5 = rb.getString("SUB_RT_ZONES_FLAGS_B5");
    public static final String SUB_RT_ZONES_FLAGS_B6 = rb.getString("SUB_RT_ZONES_FLAGS_B6");
    
    // - REALTIME OUTPUTS ---------------------------
    public static final String SEC_RT_OUTPUTS = rb.getString("SEC_RT_OUTPUTS");
    public static final String SUB_RT_OUTPUTS_RELOAD_DURATA = rb.getString("SUB_RT_OUTPUTS_RELOAD_DURATA");
    public static final String SUB_RT_OUTPUTS_RELOAD_T_OFF = rb.getString("SUB_RT_OUTPUTS_RELOAD_T_OFF");
    public static final String SUB_RT_OUTPUTS_CNT_ATTIVAZIONE = rb.getString("SUB_RT_OUTPUTS_CNT_ATTIVAZIONE");
    public static final String SUB_RT_OUTPUTS_VAL_SET_RESET = rb.getString("SUB_RT_OUTPUTS_VAL_SET_RESET");
    public static final String SUB_RT_OUTPUTS_FLAGS = rb.getString("SUB_RT_OUTPUTS_FLAGS");
    public static final String SUB_RT_OUTPUTS_FLAGS_B0 = rb.getString("SUB_RT_OUTPUTS_FLAGS_B0");
    public static final String SUB_RT_OUTPUTS_FLAGS_B1 = rb.getString("SUB_RT_OUTPUTS_FLAGS_B1");
    public static final String SUB_RT_OUTPUTS_FLAGS_B2 = rb.getString("SUB_RT_OUTPUTS_FLAGS_B2");
    public static final String SUB_RT_OUTPUTS_FLAGS_B3 = rb.getString("SUB_RT_OUTPUTS_FLAGS_B3");
    public static final String SUB_RT_OUTPUTS_FLAGS_B4 = rb.getString("SUB_RT_OUTPUTS_FLAGS_B4");
    public static final String SUB_RT_OUTPUTS_FLAGS_B5 = rb.getString("SUB_RT_OUTPUTS_FLAGS_B5");

     /**
      * These static lengths set the size of every generated zone and output array, so they must be
      * assigned before generation.
      */
     public static int SEC_MAX_ZONES_LEN;
     public static int SEC_MAX_OUTPUTS_LEN;

     /**
      * This starts at 0, which leaves every partition-mask caption blank until it is set.
      */
     public int SEC_PARTITIONS_LEN = 0;



   private GeneralSection[] generateRealtimeOutputRel1() {
        // The array length follows the static SEC_MAX_OUTPUTS_LEN at call time, which is 0 unless
        // assigned.
        GeneralSection[] result = new GeneralSection[SEC_MAX_OUTPUTS_LEN];
        for (int i = 0; i < SEC_MAX_OUTPUTS_LEN; i++) {
            WordSubSection reload_durata = new WordSubSection(0, 0x01);
            WordSubSection reload_t_off = new WordSubSection(0, 0x02);
            ByteSubSection cnt_attivazione = new ByteSubSection(0, 0x03);
            ByteSubSection val_set_reset = new ByteSubSection(0, 0x04);
            Bit8SubSection flags = new Bit8SubSection(0, 0x05);

            reload_durata.setName(SUB_RT_OUTPUTS_RELOAD_DURATA);
            reload_t_off.setName(SUB_RT_OUTPUTS_RELOAD_T_OFF);
            cnt_attivazione.setName(SUB_RT_OUTPUTS_CNT_ATTIVAZIONE);
            val_set_reset.setName(SUB_RT_OUTPUTS_VAL_SET_RESET);
            flags.setName(SUB_RT_OUTPUTS_FLAGS);
            // Eight captions are needed for the 8-bit flags. Bits 6 and 7 stay blank.
            flags.setBitCaptions(new String[]{SUB_RT_OUTPUTS_FLAGS_B0, SUB_RT_OUTPUTS_FLAGS_B1, SUB_RT_OUTPUTS_FLAGS_B2, SUB_RT_OUTPUTS_FLAGS_B3, SUB_RT_OUTPUTS_FLAGS_B4, SUB_RT_OUTPUTS_FLAGS_B5, "", ""});

            // The section id and the index both equal i, and the label is 1-based, for example i =
            // 0 gives "<SEC_RT_OUTPUTS> 1".
            result[i] = new GeneralSection(0 + i, SEC_RT_OUTPUTS + " " + String.valueOf(i + 1), 55);
            result[i].setIndex(i);
            // The five sub-sections are added in id order 0x01 to 0x05.
            result[i].addSubSection(reload_durata).addSubSection(reload_t_off).addSubSection(cnt_attivazione).addSubSection(val_set_reset).addSubSection(flags);
        }
        return result;
    }

    private GeneralSection[] generateRealtimeZoneRel1() {
        //          REALTIME ZONES
        GeneralSection[] result = new GeneralSection[SEC_MAX_ZONES_LEN];
        for (int i = 0; i < SEC_MAX_ZONES_LEN; i++) {
            ByteSubSection status = new ByteSubSection(0, 0x01);       // 01
            // The comments on the right give byte offsets in the realtime zone record. The flags
            // take two bytes, so the offsets run one ahead of the sub-section ids from here on.
            Bit16SubSection flags = new Bit16SubSection(0, 0x02);      // 02 - 03
            Bit8SubSection spare_byte = new Bit8SubSection(0, 0x03);       // 04
            ByteSubSection exit_level = new ByteSubSection(0, 0x04);   // 05
            ByteSubSection internal_status = new ByteSubSection(0, 0x05);   // 06
            ByteSubSection prealarm_level = new ByteSubSection(0, 0x06);   // 07
            // The partition mask takes four bytes, offsets 08 to 0b.
            Bit32SubSection part_mask = new Bit32SubSection(0, 0x07);   // 08-0b
            ByteSubSection and_group_id = new ByteSubSection(0, 0x08); // 0c
            ByteSubSection autoescl = new ByteSubSection(0, 0x09);     // 0d
            ByteSubSection cicli = new ByteSubSection(0, 0x0a);        // 0e
            ByteSubSection cicli_rimasti = new ByteSubSection(0, 0x0b);    // 0f

            status.setName(SUB_RT_ZONES_STATUS);
            flags.setName(SUB_RT_ZONES_FLAGS);
            spare_byte.setName("Spare");
            exit_level.setName(SUB_RT_ZONES_EXIT_LEVEL);
            internal_status.setName(SUB_RT_ZONESINTERNAL_STATUS);
            prealarm_level.setName(SUB_RT_ZONES_PREALARM_LEVEL);
            part_mask.setName(SUB_RT_ZONES_PARTITION_MASK);
            and_group_id.setName(SUB_RT_ZONES_AND_GROUP_ID);
            autoescl.setName(SUB_RT_ZONES_AUTOBYPASS);
            cicli.setName(SUB_RT_ZONES_CICLI);
            cicli_rimasti.setName(SUB_RT_ZONES_CICLI_RIMASTI);

            // The fresh array holds 32 nulls. The two loops below replace every slot, either with
            // a number or with "".
            part_mask.setBitCaptions(new String[32]);
            // SEC_PARTITIONS_LEN is an instance field read at generation time, so it must be set
            // before this method runs. With 8 partitions, bits 0 to 7 get captions "1" to "8" and
            // bits 8 to 31 get "".
            for (int j = 0; j < SEC_PARTITIONS_LEN; j++) {
                part_mask.setBitCaption(String.valueOf(j + 1), j);
            }
            // This loop clears the captions of bits past the partition count. Both loops together
            // cover 0 to 31 whenever SEC_PARTITIONS_LEN is between 0 and 32.
            for (int j = SEC_PARTITIONS_LEN; j < 32; j++) {
                part_mask.setBitCaption("", j);
            }

            // Sixteen captions are given, one for each bit of the 16-bit flags, in order B0 to
            // B15.
            flags.setBitCaptions(new String[]{SUB_RT_ZONES_FLAGS_B0, SUB_RT_ZONES_FLAGS_B1, SUB_RT_ZONES_FLAGS_B2, SUB_RT_ZONES_FLAGS_B3, SUB_RT_ZONES_FLAGS_B4, SUB_RT_ZONES_FLAGS_B5, SUB_RT_ZONES_FLAGS_B6, SUB_RT_ZONES_FLAGS_B7, SUB_RT_ZONES_FLAGS_B8, SUB_RT_ZONES_FLAGS_B9, SUB_RT_ZONES_FLAGS_B10, SUB_RT_ZONES_FLAGS_B11, SUB_RT_ZONES_FLAGS_B12, SUB_RT_ZONES_FLAGS_B13, SUB_RT_ZONES_FLAGS_B14, SUB_RT_ZONES_FLAGS_B15});
            // The spare byte's bit 0 carries the caption FLAGS_B16 and continues the 16 flag bits.
            // Its other seven bits have no caption.
            spare_byte.setBitCaptions(new String[]{SUB_RT_ZONES_FLAGS_B16, "", "", "", "", "", "", ""});

            // The section id and the index both equal i, while the visible label is 1-based, for
            // example i = 2 gives "<SEC_RT_ZONES> 3".
            result[i] = new GeneralSection(0 + i, SEC_RT_ZONES + " " + String.valueOf(i + 1), 45);
            result[i].setIndex(i);
            result[i].addSubSection(status).addSubSection(flags).addSubSection(spare_byte).addSubSection(exit_level).addSubSection(internal_status).addSubSection(prealarm_level).addSubSection(part_mask).addSubSection(and_group_id).addSubSection(autoescl).addSubSection(cicli).addSubSection(cicli_rimasti);
        }
        return result;
    }

    /**
     * Resets a zone to factory values in place. Only the sub-sections written below change; every
     * other bit and field keeps its current value.
     */
    public static void setZoneDefault(GeneralSection theZone) {
        setZonePolarity(theZone, ZONE_POLARITY.ZONE_2BIL); // SEC_ZONES_MODO= 0x20

        // This runs after setZonePolarity, so the mode ends up 0x20 even if the polarity call also
        // writes the mode.
        theZone.getSubSection(SUB_ZONES_MODO).setValue(0x20);

        ((Bit8SubSection) theZone.getSubSection(SUB_ZONES_ATTRIBUTI_ZONA)).setBit4(false);// Escludibiità abilitata di default

        // Mappatura alla partizione 1
        Bit32SubSection mask=(Bit32SubSection)theZone.getSubSection(SUB_ZONES_MASCHERA_PARTIZIONI);
        // Only bit 0 is set, mapping the zone to partition 1. Other partition bits already set
        // stay set.
        mask.setBit0(true);

        theZone.getSubSection(SUB_ZONES_CICLI).setValue(0xff); // SEC_ZONES_CICLI=0xff
        theZone.getSubSection(SUB_ZONES_DURATA_PLUS).setValue(0x1e); // SEC_ZONES_DURATA_PLUS=0x1e
        theZone.getSubSection(SUB_ZONES_DURATA_WIN).setValue(0x06); // SEC_ZONES_DURATA_WIN=0x06
        theZone.getSubSection(SUB_ZONES_EXIT_LEVEL).setValue(0xff); // SEC_ZONES_EXIT_LEVEL=0xff
        theZone.getSubSection(SUB_ZONES_PREALARM_LEVEL).setValue(0xff); // SEC_ZONES_PREALARM_LEVEL=0xff
        theZone.getSubSection(SUB_ZONES_IDLE_TIM).setValue(0x00);
        theZone.getSubSection(SUB_ZONES_STD_LEN).setValue(0x01); // LETTURA EVENTI=Standard
    }

     private GeneralSection[] generateZonesRel1() {
        // ZONES
        ZoneSection[] result = new ZoneSection[SEC_MAX_ZONES_LEN];
        for (int i = 0; i < SEC_MAX_ZONES_LEN; i++) {
            ByteSubSection modo = new ByteSubSection(0, 0x01);
            ByteSubSection sogliaMin = new ByteSubSection(0, 0x02);
            ByteSubSection sogliaLow = new ByteSubSection(0, 0x03);
            ByteSubSection sogliaMed = new ByteSubSection(0, 0x04);
            ByteSubSection sogliaMax = new ByteSubSection(0, 0x05);
            ByteArraySubSection bilanciamento = new ByteArraySubSection(5, 0x06);
            ByteSubSection cicli = new ByteSubSection(0, 0x0b);
            ByteSubSection std_len = new ByteSubSection(0, 0x0c);
            ByteSubSection durata_win = new ByteSubSection(0, 0x0d);
            ByteSubSection idle_time = new ByteSubSection(0, 0x0e);
            WordSubSection durata_puls = new WordSubSection(0, 0x0f);
            StringSubSection descrizione = new StringSubSection(32, 0x10);
            Bit32SubSection maschera_aree = new Bit32SubSection(0, 0x11);
            ByteSubSection auto_bypass_mode = new ByteSubSection(0, 0x12);
            Bit8SubSection attributi_zona = new Bit8SubSection(0, 0x13);
            WordSubSection unused_1 = new WordSubSection(0, 0x1b);   // waste 2 bytes
            ByteSubSection exit_level = new ByteSubSection(0, 0x2b);
            ByteSubSection prealarm_level = new ByteSubSection(0, 0x2c);
            WordSubSection non_usato = new WordSubSection(0, 0x2d);
            modo.setName(SUB_ZONES_MODO);
            sogliaMin.setName(SUB_ZONES_THR_MIN);
            sogliaLow.setName(SUB_ZONES_THR_LOW);
            sogliaMed.setName(SUB_ZONES_THR_MED);
            sogliaMax.setName(SUB_ZONES_THR_MAX);
            bilanciamento.setName(SUB_ZONES_BILANCIAMENTO);
            // Five captions match the five bytes of the balancing array.
            bilanciamento.setByteCaptions(new String[]{"1", "2", "3", "4", "5"});
            cicli.setName(SUB_ZONES_CICLI);
            std_len.setName(SUB_ZONES_STD_LEN);
            durata_puls.setName(SUB_ZONES_DURATA_PLUS);
            durata_win.setName(SUB_ZONES_DURATA_WIN);
            idle_time.setName(SUB_ZONES_IDLE_TIM);
            descrizione.setName(SUB_ZONES_DESCRIZIONE);
            maschera_aree.setName(SUB_ZONES_MASCHERA_PARTIZIONI);
            attributi_zona.setName(SUB_ZONES_ATTRIBUTI_ZONA);
            auto_bypass_mode.setName(SUB_ZONES_AUTO_BYPASS_MODE);
            exit_level.setName(SUB_ZONES_EXIT_LEVEL);
            prealarm_level.setName(SUB_ZONES_PREALARM_LEVEL);
            unused_1.setName("UNUSED BITS");
            non_usato.setName("UNUSED WORD");
            attributi_zona.setBitCaptions(new String[]{SUB_ZONES_ATTRIBUTI_ZONA_B0, SUB_ZONES_ATTRIBUTI_ZONA_B1, SUB_ZONES_ATTRIBUTI_ZONA_B2, SUB_ZONES_ATTRIBUTI_ZONA_B3, SUB_ZONES_ATTRIBUTI_ZONA_B4, "", "", ""});
            // Thirty-two captions, "1" to "32", one for each mask bit.
            maschera_aree.setBitCaptions(new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15"
                        , "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30", "31", "32"});
                // The caption is the trimmed bundle text followed by the 1-based zone number, for
                // example index 4 gives "<ZONA> 5".
                descrizione.setDefaultCaption(NbBundle.getMessage(Lares.class, "ZONA").trim() + " " + String.valueOf(i + 1));
                // The default value and the starting value are both 0xff. The branches below may
                // overwrite the value but never the default.
                modo.setDefaultValue(0xff);
                modo.setValue(0xff);

            // The first six zones (indices 0 to 5) start enabled with mode 0x20, the standard
            // thresholds and partition 1. Index 6 gets its own thresholds and balancing and all
            // partitions. Every later zone keeps mode 0xff with the standard values.
            if (i < 6) {
                modo.setValue(0x20);
                sogliaMin.setValue(0x32);  //    SEC_ZONES_THR_MIN 50
                sogliaLow.setValue(0x9a);  //    SEC_ZONES_THR_LOW 154
                sogliaMed.setValue(0xe1);
                sogliaMax.setValue(0xe3);

                bilanciamento.setByte0(0x11);
                bilanciamento.setByte1(0x10);
                bilanciamento.setByte2(0x14);
                bilanciamento.setByte3(0x12);
                bilanciamento.setByte4(0x12);

                cicli.setValue(0xff);
                std_len.setValue(0x00);
                durata_win.setValue(0x00);
                idle_time.setValue(0x00);
                durata_puls.setValue(0x1e);
                maschera_aree.setBit0(true);
                prealarm_level.setValue(0xff);
                exit_level.setValue(0xff);
            } else if (i == 6) {
                modo.setValue(0x20);
                sogliaMin.setValue(0x94);    // SEC_ZONES_THR_MIN 148
                sogliaLow.setValue(0x95);    // SEC_ZONES_THR_LOW 149
                sogliaMed.setValue(0x96);
                sogliaMax.setValue(0xc8);

                bilanciamento.setByte0(0x12);
                bilanciamento.setByte1(0x12);
                bilanciamento.setByte2(0x12);
                bilanciamento.setByte3(0x10);
                bilanciamento.setByte4(0x12);

                cicli.setValue(0xff);
                std_len.setValue(0x00);
                durata_win.setValue(0x00);
                idle_time.setValue(0x00);
                durata_puls.setValue(0x1e);
                // A value of -1 is all ones in two's complement, so all 32 partition bits are set
                // and zone 7 is mapped to every partition.
                maschera_aree.setValue(-1);
                prealarm_level.setValue(0xff);
                exit_level.setValue(0xff);

                // Of the zones, only index 6 gets attribute bit 2 set.
                attributi_zona.setBit2(true);

            } else {
                modo.setValue(0xff);
                sogliaMin.setValue(0x32);  //    SEC_ZONES_THR_MIN 50
                sogliaLow.setValue(0x9a);  //    SEC_ZONES_THR_LOW 154
                sogliaMed.setValue(0xe1);
                sogliaMax.setValue(0xe3);

                bilanciamento.setByte0(0x11);
                bilanciamento.setByte1(0x10);
                bilanciamento.setByte2(0x14);
                bilanciamento.setByte3(0x12);
                bilanciamento.setByte4(0x12);

                cicli.setValue(0xff);
                std_len.setValue(0x00);
                durata_win.setValue(0x00);
                idle_time.setValue(0x00);
                durata_puls.setValue(0x1e);
                maschera_aree.setBit0(true);
                prealarm_level.setValue(0xff);
                exit_level.setValue(0xff);
            }

            // The zone id and the index both equal i, and the label is 1-based.
            result[i] = new ZoneSection(0 + i, SEC_ZONES + " " + String.valueOf(i + 1), 35);
            result[i].setIndex(i);
            // Sub-sections are added in this order and the chain relies on addSubSection returning
            // the section. Moving an entry changes the sub-section order of the zone.
            result[i].addSubSection(modo).addSubSection(sogliaMin).addSubSection(sogliaLow).addSubSection(sogliaMed).addSubSection(sogliaMax).addSubSection(bilanciamento).addSubSection(cicli).addSubSection(std_len).addSubSection(durata_win).addSubSection(idle_time).addSubSection(durata_puls).addSubSection(descrizione).addSubSection(maschera_aree).addSubSection(auto_bypass_mode).addSubSection(attributi_zona).addSubSection(non_usato).addSubSection(exit_level).addSubSection(prealarm_level);

        }


        return result;
    }

}

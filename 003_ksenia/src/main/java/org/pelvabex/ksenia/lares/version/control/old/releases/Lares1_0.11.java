package org.pelvabex.ksenia.lares.version.control.old.releases;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import org.pelvabex.ksenia.communication.VersionControlSupport;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.devices.general.RealtimeProvider;
import org.pelvabex.ksenia.devices.general.SynchronizationAble;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.sections.ZoneSection;
import org.pelvabex.ksenia.peripherals.GlobalPeripheralParams;
import org.pelvabex.ksenia.section.general.Bit16SubSection;
import org.pelvabex.ksenia.section.general.Bit32SubSection;
import org.pelvabex.ksenia.section.general.Bit8SubSection;
import org.pelvabex.ksenia.section.general.ByteArraySubSection;
import org.pelvabex.ksenia.section.general.ByteSubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.pelvabex.ksenia.section.general.StringSubSection;
import org.pelvabex.ksenia.section.general.WordSubSection;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;
import org.openide.util.NbBundle;

public class Lares1_0 implements GeneralDeviceProvider, ProgrammingWizardProvider, PropertyChangeListener, RealtimeProvider, SynchronizationAble, VersionControlSupport {

    public static final String SUB_ZONES_MODO = rb.getString("SUB_ZONES_MODO");

    public static final String SUB_ZONES_CICLI = rb.getString("SUB_ZONES_CICLI");

    public static final String SUB_ZONES_STD_LEN = rb.getString("SUB_ZONES_STD_LEN");

    public static final String SUB_ZONES_DURATA_PLUS = rb.getString("SUB_ZONES_DURATA_PLUS");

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
    public static final String SUB_RT_ZONES_FLAGS_B7 = rb.getString("SUB_RT_ZONES_FLAGS_B7");
    public static final String SUB_RT_ZONES_FLAGS_B8 = rb.getString("SUB_RT_ZONES_FLAGS_B8");
    public static final String SUB_RT_ZONES_FLAGS_B9 = rb.getString("SUB_RT_ZONES_FLAGS_B9");
    public static final String SUB_RT_ZONES_FLAGS_B10 = rb.getString("SUB_RT_ZONES_FLAGS_B10");
    public static final String SUB_RT_ZONES_FLAGS_B11 = rb.getString("SUB_RT_ZONES_FLAGS_B11");
    public static final String SUB_RT_ZONES_FLAGS_B12 = rb.getString("SUB_RT_ZONES_FLAGS_B12");
    public static final String SUB_RT_ZONES_FLAGS_B13 = rb.getString("SUB_RT_ZONES_FLAGS_B13");
    public static final String SUB_RT_ZONES_FLAGS_B14 = rb.getString("SUB_RT_ZONES_FLAGS_B14");
    public static final String SUB_RT_ZONES_FLAGS_B15 = rb.getString("SUB_RT_ZONES_FLAGS_B15");
    public static final String SUB_RT_ZONES_FLAGS_B16 = rb.getString("SUB_RT_ZONES_FLAGS_B16");
    public static int SEC_MAX_ZONES_LEN;
    private ArrayList<GeneralSectionGroup> _sections = null;
    public int SEC_PARTITIONS_LEN = 0;

    /**
     * Builds one realtime status section for each zone, SEC_MAX_ZONES_LEN in all.
     * SEC_MAX_ZONES_LEN and SEC_PARTITIONS_LEN must be set before this is called: with a zone
     * count of 0 the result is an empty array.
     */
    private GeneralSection[] generateRealtimeZoneRel1(){
        GeneralSection[] result = new GeneralSection[SEC_MAX_ZONES_LEN];
        for (int i = 0; i < SEC_MAX_ZONES_LEN; i++) {
            ByteSubSection status = new ByteSubSection(0, 1);
            Bit16SubSection flags = new Bit16SubSection(0, 2);
            Bit8SubSection spare_byte = new Bit8SubSection(0,3);
            ByteSubSection exit_level = new ByteSubSection(0, 4);
            ByteSubSection internal_status = new ByteSubSection(0, 5);
            ByteSubSection prealarm_level = new ByteSubSection(0, 6);
            Bit32SubSection part_mask = new Bit32SubSection(0, 7);
            ByteSubSection and_group_id = new ByteSubSection(0, 8);
            ByteSubSection autoescl = new ByteSubSection(0, 9);
            ByteSubSection cicli = new ByteSubSection(0, 10);
            ByteSubSection cicli_rimasti = new ByteSubSection(0, 11);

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
            
            // A fresh 32-slot caption array is set first so that the per-bit setBitCaption calls
            // below have slots to write into. Every slot is then filled, either with a 1-based
            // partition number or with an empty string.
            part_mask.setBitCaptions(new String[32]);
            for(int j=0;j<SEC_PARTITIONS_LEN;j++){
                part_mask.setBitCaption(String.valueOf(j+1), j);
            }
            // Partition numbers above SEC_PARTITIONS_LEN get an empty caption, so only partitions
            // 1..SEC_PARTITIONS_LEN show a label. If SEC_PARTITIONS_LEN is 32 or more this loop
            // does nothing; if it is over 32, the loop above writes captions past bit 31.
            for(int j=SEC_PARTITIONS_LEN;j<32;j++){
                part_mask.setBitCaption("", j);
            }

            flags.setBitCaptions(new String[]{SUB_RT_ZONES_FLAGS_B0, SUB_RT_ZONES_FLAGS_B1, SUB_RT_ZONES_FLAGS_B2, SUB_RT_ZONES_FLAGS_B3, SUB_RT_ZONES_FLAGS_B4, SUB_RT_ZONES_FLAGS_B5, SUB_RT_ZONES_FLAGS_B6, SUB_RT_ZONES_FLAGS_B7, SUB_RT_ZONES_FLAGS_B8, SUB_RT_ZONES_FLAGS_B9, SUB_RT_ZONES_FLAGS_B10, SUB_RT_ZONES_FLAGS_B11, SUB_RT_ZONES_FLAGS_B12, SUB_RT_ZONES_FLAGS_B13, SUB_RT_ZONES_FLAGS_B14, SUB_RT_ZONES_FLAGS_B15});
            // The sixteen flag captions B0..B15 fill the 16-bit flags field, so caption B16 has no
            // bit left there. It becomes bit 0 of the following spare byte, and the other seven
            // bits stay unlabeled.
            spare_byte.setBitCaptions(new String[]{SUB_RT_ZONES_FLAGS_B16, "", "", "", "", "", "", ""});

            // The section id and index are both the zero-based zone number, while the display name
            // is 1-based. For example, i = 0 gives id 0 and the name SEC_RT_ZONES followed by "
            // 1".
            result[i] = new GeneralSection(0+i, SEC_RT_ZONES + " " + String.valueOf(i + 1), 45);
            result[i].setIndex(i);
            // The order of addSubSection follows the second constructor argument of each
            // subsection, 1 through 11, so the order the subsections are added matches their
            // numbering.
            result[i].addSubSection(status).addSubSection(flags).addSubSection(spare_byte).addSubSection(exit_level).
                    addSubSection(internal_status).addSubSection(prealarm_level).addSubSection(part_mask).
                    addSubSection(and_group_id).addSubSection(autoescl).addSubSection(cicli).
                    addSubSection(cicli_rimasti);
        }
        return result;
    }


    
    /**
     * Resets one zone's configuration section to defaults. The zone must carry subsections under
     * every name used here; otherwise getSubSection lookups or the casts to Bit8SubSection and
     * Bit32SubSection fail.
     */
    public static void setZoneDefault(GeneralSection theZone){
        setZonePolarity(theZone, ZONE_POLARITY.ZONE_2BIL);
        theZone.getSubSection(SUB_ZONES_MODO).setValue(0x20);
        ((Bit8SubSection)theZone.getSubSection(SUB_ZONES_ATTRIBUTI_ZONA)).setBit4(false);
        Bit32SubSection mask = ((Bit32SubSection)theZone.getSubSection(SUB_ZONES_MASCHERA_PARTIZIONI));
        // Only bit 0 of the partition mask is set, so the zone is added to partition 1. Bits that
        // are already set stay set.
        mask.setBit0(true);
        theZone.getSubSection(SUB_ZONES_CICLI).setValue(255);
        theZone.getSubSection(SUB_ZONES_DURATA_PLUS).setValue(30);
        theZone.getSubSection(SUB_ZONES_DURATA_WIN).setValue(6);
        theZone.getSubSection(SUB_ZONES_EXIT_LEVEL).setValue(255);
        theZone.getSubSection(SUB_ZONES_PREALARM_LEVEL).setValue(255);
        theZone.getSubSection(SUB_ZONES_IDLE_TIM).setValue(0);
        theZone.getSubSection(SUB_ZONES_STD_LEN).setValue(1);
    }

    /**
     * Builds one configuration section for each zone. The first six zones (i = 0..5) and every
     * zone from index 7 on share the same thresholds and balancing bytes. Zone index 6 gets its
     * own thresholds, balancing bytes, an all-partition mask and attribute bit 2.
     */
    private GeneralSection[] generateZonesRel1() {
        ZoneSection[] result = new ZoneSection[SEC_MAX_ZONES_LEN];
        for (int i = 0; i < SEC_MAX_ZONES_LEN; i++) {
            ByteSubSection modo = new ByteSubSection(0, 1);
            ByteSubSection sogliaMin = new ByteSubSection(0, 2);
            ByteSubSection sogliaLow = new ByteSubSection(0, 3);
            ByteSubSection sogliaMed = new ByteSubSection(0, 4);
            ByteSubSection sogliaMax = new ByteSubSection(0, 5);
            ByteArraySubSection bilanciamento = new ByteArraySubSection(5, 6);
            ByteSubSection cicli = new ByteSubSection(0, 11);
            ByteSubSection std_len = new ByteSubSection(0, 12);
            ByteSubSection durata_win = new ByteSubSection(0, 13);
            ByteSubSection idle_time = new ByteSubSection(0, 14);
            WordSubSection durata_puls = new WordSubSection(0, 15);
            StringSubSection descrizione = new StringSubSection(32, 16);
            Bit32SubSection maschera_aree = new Bit32SubSection(0, 17);
            ByteSubSection auto_bypass_mode = new ByteSubSection(0, 18);
            Bit8SubSection attributi_zona = new Bit8SubSection(0, 19);
            // unused_1 is named here but is never added to the section below, so the section
            // contains no subsection with this name.
            WordSubSection unused_1 = new WordSubSection(0, 27);
            ByteSubSection exit_level = new ByteSubSection(0, 43);
            ByteSubSection prealarm_level = new ByteSubSection(0, 44);
            WordSubSection non_usato = new WordSubSection(0, 45);

            modo.setName(SUB_ZONES_MODO);
            sogliaMin.setName(SUB_ZONES_THR_MIN);
            sogliaLow.setName(SUB_ZONES_THR_LOW);
            sogliaMed.setName(SUB_ZONES_THR_MED);
            sogliaMax.setName(SUB_ZONES_THR_MAX);
            bilanciamento.setName(SUB_ZONES_BILANCIAMENTO);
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
            maschera_aree.setBitCaptions(new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30", "31", "32"});
            descrizione.setDefaultCaption(NbBundle.getMessage(Lares.class, "ZONA")
                    .trim() + " " + String.valueOf(i + 1));
            // The default value and the initial value are both 255 here. The initial value is then
            // overwritten below for zones 0..6, which get 32, while later zones stay at 255.
            modo.setDefaultValue(255);
            modo.setValue(255);
            // Zones 0 to 5 start with mode 32, the same value setZoneDefault writes as 0x20. Zones
            // from index 7 on keep mode 255 but otherwise get the same values as these six.
            if (i < 6) {
                modo.setValue(32);
                sogliaMin.setValue(50);
                sogliaLow.setValue(154);
                sogliaMed.setValue(225);
                sogliaMax.setValue(227);
                bilanciamento.setByte0(17);
                bilanciamento.setByte1(16);
                bilanciamento.setByte2(20);
                bilanciamento.setByte3(18);
                bilanciamento.setByte4(18);
                cicli.setValue(255);
                std_len.setValue(0);
                durata_win.setValue(0);
                idle_time.setValue(0);
                durata_puls.setValue(30);
                maschera_aree.setBit0(true);
                prealarm_level.setValue(255);
                exit_level.setValue(255);

            } else if (i == 6) {
                modo.setValue(32);
                sogliaMin.setValue(148);
                sogliaLow.setValue(149);
                sogliaMed.setValue(150);
                sogliaMax.setValue(200);
                bilanciamento.setByte0(18);
                bilanciamento.setByte1(18);
                bilanciamento.setByte2(18);
                bilanciamento.setByte3(16);
                bilanciamento.setByte4(18);
                cicli.setValue(255);
                std_len.setValue(0);
                durata_win.setValue(0);
                idle_time.setValue(0);
                durata_puls.setValue(30);
                // Setting -1 turns on all 32 bits of the partition mask in two's complement, so
                // this zone is put in every partition instead of only partition 1.
                maschera_aree.setValue(-1);
                prealarm_level.setValue(255);
                exit_level.setValue(255);
                attributi_zona.setBit2(true);

            } else {
                modo.setValue(255);
                sogliaMin.setValue(50);
                sogliaLow.setValue(154);
                sogliaMed.setValue(225);
                sogliaMax.setValue(227);
                bilanciamento.setByte0(17);
                bilanciamento.setByte1(16);
                bilanciamento.setByte2(20);
                bilanciamento.setByte3(18);
                bilanciamento.setByte4(18);
                cicli.setValue(255);
                std_len.setValue(0);
                durata_win.setValue(0);
                idle_time.setValue(0);
                durata_puls.setValue(30);
                maschera_aree.setBit0(true);
                prealarm_level.setValue(255);
                exit_level.setValue(255);

            }
            // Zone ids are zero-based and display names are 1-based, the same scheme as the
            // realtime zones. For example, i = 6 gives the name SEC_ZONES followed by " 7".
            result[i] = new ZoneSection(0 + i, SEC_ZONES + " " + String.valueOf(i + 1), 35);
            result[i].setIndex(i);
            // The subsections are added in order of their position numbers: 1 to 6, then 11 to 19,
            // then 45, 43 and 44. The word numbered 45 is added before the exit and prealarm
            // levels, so the adding order is not strictly ascending at the end.
            result[i].addSubSection(modo).addSubSection(sogliaMin).addSubSection(sogliaLow).addSubSection(sogliaMed).
                    addSubSection(sogliaMax).addSubSection(bilanciamento).addSubSection(cicli).addSubSection(std_len).
                    addSubSection(durata_win).addSubSection(idle_time).addSubSection(durata_puls).addSubSection(descrizione).
                    addSubSection(maschera_aree).addSubSection(auto_bypass_mode).addSubSection(attributi_zona).
                    addSubSection(non_usato).addSubSection(exit_level).addSubSection(prealarm_level);

        }
        return result;
    }

    /**
     * Rebuilds the whole section list from scratch, throwing away any groups already loaded. The
     * zone generators read SEC_MAX_ZONES_LEN and SEC_PARTITIONS_LEN, so both must be set before
     * this runs.
     */
    private void InitRel1() {
        _sections = new ArrayList<GeneralSectionGroup>();

        // Groups are added in a fixed order. Code that walks _sections sees them in this sequence,
        // so reordering these calls changes that order.
        addSectionGroupToSections(SEC_ZONES, generateZonesRel1());
        addSectionGroupToSections(SEC_LARES_PERIPHERAL, generatePanelPeripheralRel1());
        addSectionGroupToSections(SEC_LARES_OUTPUTS, generateOutputsRel1());
        addSectionGroupToSections(SEC_ARM_REQUESTS, generateArmRequestsRel1());
        addSectionGroupToSections(SEC_PARTITIONS, generatePartitionsRel1());
        addSectionGroupToSections(SEC_ZONES_IN_AND, generateAndZonesRel1());
        addSectionGroupToSections(SEC_RUBRICA, generateRubricaRel1());
        addSectionGroupToSections(SEC_GPRS, generateGPRSRel1());
        addSectionGroupToSections(SEC_GSM_SIM_OPTIONS, generateSIMOptionsRel1());
        addSectionGroupToSections(SEC_CUST_DATA, generateCustomerDataRel1());
        addSectionGroupToSections(SEC_VOCAL_FAT, generateVocalFATRel1());
        addSectionGroupToSections(SEC_VOCAL_OPTIONS, generateVocalOptionsRel1());
        addSectionGroupToSections(SEC_INSTALLER_DATA, generateInstallerDataRel1());
        addSectionGroupToSections(SEC_I18N, generateLanguageOptionsRel1());
        addSectionGroupToSections(GlobalPeripheralParams.SEC_PERIPHERAL, generatePeripheralMapRel1());
        addSectionGroupToSections(SEC_ETHERNET, generateEthernetParamsRel1());
        addSectionGroupToSections(SEC_EVENTS, generateEventsRel1());
        addSectionGroupToSections(SEC_GSM_OPTIONS, generateGSMOptionsRel1());
        addSectionGroupToSections("Timestamp", generateTimestamp());
        addSectionGroupToSections(SEC_SCHEDULER, generateSchedulerRel1());
        addSectionGroupToSections(SEC_SCHEDULER_TIMERS, generateSchedulerTimersRel1());
        addSectionGroupToSections("Keypad macros", generateKeypadMacrosRel1());
        addSectionGroupToSections(SEC_CODES, generateCodesRel1());
        addSectionGroupToSections(SEC_PINS, generatePinsRel1());
        addSectionGroupToSections(SEC_KEYS, generateKeysRel1());
        addSectionGroupToSections(SEC_RFID, generateRfidIDsRel1());
        // The realtime zone group is built with the same SEC_MAX_ZONES_LEN as the configuration
        // zones above, which keeps the number of realtime entries equal to the number of zones.
        addSectionGroupToSections(SEC_RT_ZONES, generateRealtimeZoneRel1());
        addSectionGroupToSections(SEC_RT_OUTPUTS, generateRealtimeOutputRel1());
        addSectionGroupToSections(SEC_RT_PARTITIONS, generateRealtimePartitionsRel1());
        addSectionGroupToSections(SEC_OPTIONS, generatePanelOptionsRel1());
        addSectionGroupToSections(SEC_RT_PERIPHERALS, generateRealtimePeripheralsRel1());
        addSectionGroupToSections(SEC_LOGGER, generateLoggerRel1());
        addSectionGroupToSections(SEC_TIMERS, generateTimersRel1());
        addSectionGroupToSections("Output activation", generateOutputActivationRel1());
        addSectionGroupToSections("Partition Arming", generatePartitionArmRel1());
        addSectionGroupToSections("Zone Bypass", generateZoneBypassRel1());
        addSectionGroupToSections("Revision", generateDeviceFirmRel1());
        addSectionGroupToSections("RemoteParams", generateRemoteSettingsRel1());
        addSectionGroupToSections(SEC_ETHERNET_EXT, generateExtendedEthernetParamsRel1());
        addSectionGroupToSections("TimersNames", generateTimersNamesRel1());
        addSectionGroupToSections("Revisions", generatePeripheralRevisionRel1());
        addSectionGroupToSections(SEC_PONTIS, generatePontisParamsRel1());
    }

}

package org.pelvabex.ksenia.lares.version.control.old.releases;
import java.beans.PropertyChangeListener;
import org.pelvabex.ksenia.communication.VersionControlSupport;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.devices.general.RealtimeProvider;
import org.pelvabex.ksenia.devices.general.SynchronizationAble;
import org.pelvabex.ksenia.lares.sections.PartitionSection;
import org.pelvabex.ksenia.section.general.Bit16SubSection;
import org.pelvabex.ksenia.section.general.Bit8SubSection;
import org.pelvabex.ksenia.section.general.ByteArraySubSection;
import org.pelvabex.ksenia.section.general.ByteSubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.Int32SubSection;
import org.pelvabex.ksenia.section.general.InvertedWordSubSection;
import org.pelvabex.ksenia.section.general.RawDataSection;
import org.pelvabex.ksenia.section.general.StringSubSection;
import org.pelvabex.ksenia.section.general.WordSubSection;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;

// Builders that create the section arrays for the pontis, revision, debug, remote, firmware,
// timer, logger, realtime peripheral, panel option, partition, RFID and PIN settings.
public class Lares1_0 implements GeneralDeviceProvider, ProgrammingWizardProvider, PropertyChangeListener, RealtimeProvider, SynchronizationAble, VersionControlSupport {

    public static final String SEC_RT_PARTITIONS = rb.getString("SEC_RT_PARTITIONS");
    public static final String SUB_PARTITIONS_RELOAD_T_PREALLARME = rb.getString("SUB_PARTITIONS_RELOAD_T_PREALLARME");
    public static final String SEC_OPTIONS = rb.getString("SEC_OPTIONS");
    public static final String SUB_OPTIONS_TIMER_NO_MAINS = rb.getString("SUB_OPTIONS_TIMER_NO_MAINS");
    public static final String SUB_OPTIONS_WARNINGS = rb.getString("SUB_OPTIONS_WARNINGS");
    public static final String SUB_OPTIONS_FIRST_PERIODIC = rb.getString("SUB_OPTIONS_FIRST_PERIODIC");
    public static final String SUB_OPTIONS_PERIODIC_PERIOD = rb.getString("SUB_OPTIONS_PERIODIC_PERIOD");
    public static final String SEC_RT_PERIPHERALS = rb.getString("SEC_RT_PERIPHERALS");
    public static final String SUB_RT_PERIPHERALS_SN = rb.getString("SUB_RT_PERIPHERALS_SN");
    public static final String SUB_RT_PERIPHERALS_ADDRESS = rb.getString("SUB_RT_PERIPHERALS_ADDRESS");
    public static final String SUB_RT_PERIPHERALS_INDEX = rb.getString("SUB_RT_PERIPHERALS_INDEX");
    public static final String SUB_RT_PERIPHERALS_FLAGS = rb.getString("SUB_RT_PERIPHERALS_FLAGS");
    public static final String SUB_RT_PERIPHERALS_FLAGS_B0 = rb.getString("SUB_RT_PERIPHERALS_FLAGS_B0");
    public static final String SUB_RT_PERIPHERALS_FLAGS_B1 = rb.getString("SUB_RT_PERIPHERALS_FLAGS_B1");
    public static final String SUB_RT_PERIPHERALS_FLAGS_B2 = rb.getString("SUB_RT_PERIPHERALS_FLAGS_B2");
    public static final String SEC_LOGGER = rb.getString("SEC_LOGGER");
    public static final String SUB_LOGGER_TIMESTAMP = rb.getString("SUB_LOGGER_TIMESTAMP");
    public static final String SUB_LOGGER_EVENT_ID = rb.getString("SUB_LOGGER_EVENT_ID");
    public static final String SUB_LOGGER_EVENT_TYPE = rb.getString("SUB_LOGGER_EVENT_TYPE");
    public static final String SUB_LOGGER_GENERATOR = rb.getString("SUB_LOGGER_GENERATOR");
    public static final String SUB_LOGGER_MEAN = rb.getString("SUB_LOGGER_MEAN");
    public static final String SUB_LOGGER_MASK = rb.getString("SUB_LOGGER_MASK");
    public static final String SEC_TIMERS = rb.getString("SEC_TIMERS");
    public static final String SUB_TIMERS_RELOAD = rb.getString("SUB_TIMERS_RELOAD");
    public static final String SEC_PONTIS = rb.getString("SEC_PONTIS");
    public static final String SUB_PONTIS_SQUILLI = rb.getString("SUB_PONTIS_SQUILLI");
    public static final String SUB_PONTIS_DURATA_DTMF = rb.getString("SUB_PONTIS_DURATA_DTMF");
    public static final String SUB_PONTIS_PAUSA_DTMF = rb.getString("SUB_PONTIS_PAUSA_DTMF");
    public static final String SUB_PONTIS_OPZIONI = rb.getString("SUB_PONTIS_OPZIONI");
    public static final String SUB_PONTIS_UNUSED = rb.getString("SUB_PONTIS_UNUSED");
    public static final String SUB_PONTIS_OPZIONI_B0 = rb.getString("SUB_PONTIS_OPZIONI_B0");
    public final static String SUB_PONTIS_OPZIONI_B1 = rb.getString("SUB_PONTIS_OPZIONI_B1");
    public final static String SUB_PONTIS_OPZIONI_B2 = rb.getString("SUB_PONTIS_OPZIONI_B2");
    public final static String SUB_PONTIS_OPZIONI_B3 = rb.getString("SUB_PONTIS_OPZIONI_B3");

    private GeneralSection[] generatePontisParamsRel1() {
        GeneralSection result[] = new GeneralSection[2];
        for (int j = 0; j < result.length; j++) {
            // New sub-section objects are made on every pass, so the two pontis entries never
            // share a value holder.
            ByteSubSection squilli = new ByteSubSection(0, 1), durata_dtmf = new ByteSubSection(0, 2), pausa_dtmf = new ByteSubSection(0, 3);
            Bit8SubSection opzioni = new Bit8SubSection(0, 4);
            Int32SubSection unused = new Int32SubSection(0L, 5);

            squilli.setName(SUB_PONTIS_SQUILLI);
            durata_dtmf.setName(SUB_PONTIS_DURATA_DTMF);
            pausa_dtmf.setName(SUB_PONTIS_PAUSA_DTMF);
            opzioni.setName(SUB_PONTIS_OPZIONI);
            unused.setName(SUB_PONTIS_UNUSED);

            // One caption per bit of the 8-bit word; only bits 0 to 3 are named and the other four
            // are left empty so the array keeps eight entries.
            opzioni.setBitCaptions(new String[]{
                    SUB_PONTIS_OPZIONI_B0, SUB_PONTIS_OPZIONI_B1,
                    SUB_PONTIS_OPZIONI_B2, SUB_PONTIS_OPZIONI_B3, "", "", "", ""});
            // Both the default and the current value are set, so the field starts at 3 and also
            // goes back to 3 on reset.
            squilli.setDefaultValue(3);
            squilli.setValue(3);

            durata_dtmf.setDefaultValue(100);
            durata_dtmf.setValue(100);

            pausa_dtmf.setDefaultValue(100);
            pausa_dtmf.setValue(100);

            // Both entries use section code 61; they differ only by id and index j, and their
            // captions are numbered from 1.
            result[j] = new GeneralSection(0 + j, SEC_PONTIS + " " + String.valueOf(j + 1), 61);

            result[j].setIndex(j);
            result[j].addSubSection(squilli).addSubSection(durata_dtmf).addSubSection(pausa_dtmf).addSubSection(opzioni).addSubSection(unused);
        }
        return result;
    }

    private GeneralSection[] generatePeripheralRevisionRel1() {
        // Sized to 104, the same count as the realtime peripheral array, so the revision at index
        // j and the peripheral at index j share one numbering.
        GeneralSection result[] = new GeneralSection[104];
        for (int j = 0; j < result.length; j++) {
            // Each revision word starts at 0xFFFF, the all-ones value of a 16-bit word, so an
            // entry never filled in keeps a value distinct from a real revision of zero.
            InvertedWordSubSection revision = new InvertedWordSubSection(0xFFFF, 1);
            revision.setName("Revision");

            result[j] = new GeneralSection(j, "Revision" + " " + String.valueOf(j + 1), 62);
            result[j].setIndex(j);

            result[j].addSubSection(revision);
        }
        return result;
    }

    private GeneralSection[] generateDebugStructure() {
        GeneralSection result[] = new GeneralSection[1];

        // One raw block of 1018 bytes with no inner structure; the whole debug area is read and
        // written as a single section.
        RawDataSection rds = new RawDataSection(1018);
        rds.setName("DEBUG");

        result[0] = new GeneralSection(0, "Debug", 1);
        result[0].setIndex(0);

        result[0].addSubSection(rds);

        return result;
    }


    private GeneralSection[] generateRemoteSettingsRel1() {
        GeneralSection result[] = new GeneralSection[1];

        // The host string is given a capacity of 16 * 8 = 128.
        StringSubSection sub_section1 = new StringSubSection(16 * 8, 1);
        // The port starts at 1024 with no default value set, so a reset may not return it to 1024.
        WordSubSection sub_section2 = new WordSubSection(1024, 2);
        Bit8SubSection sub_section3 = new Bit8SubSection(0, 3);

        sub_section1.setName("RemoteHost");
        sub_section2.setName("RemotePort");
        sub_section3.setName("RemoteOptions");


        sub_section3.setBitCaptions(new String[]{
                "EnableRemoteCommunication",
                "", "", "", "", "", "", ""});

        sub_section1.setDefaultValue("");

        result[0] = new GeneralSection(0, "RemoteParams", 0);
        result[0].setIndex(0);
        result[0].addSubSection(sub_section1).addSubSection(sub_section2).addSubSection(sub_section3);
        // The remote settings and the firmware revision are the only sections here that get
        // PointToPointListener attached, so only their changes reach it.
        result[0].addPropertyChangeListener(PointToPointListener);
        return result;
    }

    private GeneralSection[] generateDeviceFirmRel1() {
        GeneralSection DeviceFirm[] = new GeneralSection[1];
        StringSubSection device_name = new StringSubSection(32, 1);
        ByteSubSection rev_major = new ByteSubSection(0, 2);
        ByteSubSection rev_minor = new ByteSubSection(0, 3);
        WordSubSection rev_build = new WordSubSection(0, 4);

        device_name.setName("Device name");
        rev_major.setName("Major version");
        rev_minor.setName("Minor version");
        rev_build.setName("Build");

        DeviceFirm[0] = new GeneralSection(0, "Revision", 0);
        DeviceFirm[0].setIndex(0);
        DeviceFirm[0].addSubSection(device_name)
                .addSubSection(rev_major)
                .addSubSection(rev_minor)
                .addSubSection(rev_build);
        DeviceFirm[0].addPropertyChangeListener(PointToPointListener);
        return DeviceFirm;
    }

    public static int SEC_MAX_TIMERS_LEN;
    private GeneralSection[] generateTimersNamesRel1() {
        // The length comes from a mutable static that starts at 0, so it must be set before this
        // runs; at 0 the method returns an empty array without error.
        GeneralSection result[] = new GeneralSection[SEC_MAX_TIMERS_LEN];

        for (int j = 0; j < result.length; j++) {
            StringSubSection name = new StringSubSection(32, 1);

            name.setName("Name");
            name.setDefaultCaption("Timer " + String.valueOf(j + 1));
            // The names and the reload values both use section code 58 and the SEC_TIMERS caption,
            // so they differ only in their sub-sections.
            result[j] = new GeneralSection(0 + j, SEC_TIMERS + " " + String.valueOf(j + 1), 58);
            result[j].setIndex(j);
            result[j].addSubSection(name);
        }
        return result;
    }

    private GeneralSection[] generateTimersRel1() {
        // Uses the same SEC_MAX_TIMERS_LEN as the name builder, so both arrays line up one to one
        // by index only if the field is unchanged between the two calls.
        GeneralSection result[] = new GeneralSection[SEC_MAX_TIMERS_LEN];

        for (int j = 0; j < result.length; j++) {
            // Each timer reload starts at 30, which is its current value only; no default is set.
            WordSubSection reload = new WordSubSection(30, 1);
            reload.setName(SUB_TIMERS_RELOAD);
            result[j] = new GeneralSection(0 + j, SEC_TIMERS + " " + String.valueOf(j + 1), 58);
            result[j].setIndex(j);
            result[j].addSubSection(reload);
        }
        return result;
    }

    public static int SEC_MAX_LOGGER_LEN;
    private GeneralSection[] generateLoggerRel1() {
        // The size comes from the mutable static SEC_MAX_LOGGER_LEN; while it is still 0, no log
        // entries are built.
        GeneralSection result[] = new GeneralSection[SEC_MAX_LOGGER_LEN];
        for (int j = 0; j < result.length; j++) {
            Int32SubSection timestamp = new Int32SubSection(0L, 1);
            ByteSubSection id = new ByteSubSection(0, 2), tipo = new ByteSubSection(0, 3);
            WordSubSection generator = new WordSubSection(0, 4),
                    mezzo = new WordSubSection(0, 5);
            Int32SubSection mask = new Int32SubSection(0L, 6);

            timestamp.setName(SUB_LOGGER_TIMESTAMP);
            id.setName(SUB_LOGGER_EVENT_ID);
            tipo.setName(SUB_LOGGER_EVENT_TYPE);
            generator.setName(SUB_LOGGER_GENERATOR);
            mezzo.setName(SUB_LOGGER_MEAN);
            mask.setName(SUB_LOGGER_MASK);

            // The timestamp is tagged with the same data type as the panel option's first periodic
            // check, whose value is seconds since the epoch.
            timestamp.setDataType(2);

            // The event id and type default to 0xFF rather than 0, so an empty log slot is told
            // apart from a real event numbered zero.
            id.setDefaultValue(0xFF);
            tipo.setDefaultValue(0xFF);

            result[j] = new GeneralSection(0 + j, SEC_LOGGER + " " + String.valueOf(j + 1), 43);
            result[j].setIndex(j);

            result[j].addSubSection(timestamp).addSubSection(id).addSubSection(tipo).addSubSection(generator).addSubSection(mezzo).addSubSection(mask);
            // setToDefault runs only after all six sub-sections are added, so the 0xFF defaults of
            // the event id and type reach every entry, including ones added last.
            result[j].setToDefault();
        }
        return result;
    }

    private GeneralSection[] generateRealtimePeripheralsRel1() {
        GeneralSection result[] = new GeneralSection[104];

        for (int j = 0; j < result.length; j++) {
            Int32SubSection serial_number = new Int32SubSection(0L, 1);
            WordSubSection address = new WordSubSection(0, 2);
            ByteSubSection indice_flash = new ByteSubSection(0, 3);
            Bit8SubSection flags = new Bit8SubSection(0, 4);

            serial_number.setName(SUB_RT_PERIPHERALS_SN);
            address.setName(SUB_RT_PERIPHERALS_ADDRESS);
            indice_flash.setName(SUB_RT_PERIPHERALS_INDEX);
            flags.setName(SUB_RT_PERIPHERALS_FLAGS);

            flags.setBitCaptions(new String[]{
                    SUB_RT_PERIPHERALS_FLAGS_B0,
                    SUB_RT_PERIPHERALS_FLAGS_B1,
                    SUB_RT_PERIPHERALS_FLAGS_B2,
                    "", "", "", "", ""
            });


            result[j] = new GeneralSection(0 + j, SEC_RT_PERIPHERALS + " " + String.valueOf(j + 1), 48);
            result[j].setIndex(j);

            result[j].addSubSection(serial_number).addSubSection(address).addSubSection(indice_flash).addSubSection(flags);
        }
        return result;
    }

    private GeneralSection[] generatePanelOptionsRel1() {
        GeneralSection result[] = new GeneralSection[1];

        ByteSubSection timer_no_mains = new ByteSubSection(0, 1);
        Bit16SubSection warnings = new Bit16SubSection(0, 2);
        Int32SubSection firstPeriodicCheck = new Int32SubSection(0L, 3);

        WordSubSection period = new WordSubSection(0, 4);

        timer_no_mains.setName(SUB_OPTIONS_TIMER_NO_MAINS);
        warnings.setName(SUB_OPTIONS_WARNINGS);
        firstPeriodicCheck.setName(SUB_OPTIONS_FIRST_PERIODIC);
        period.setName(SUB_OPTIONS_PERIODIC_PERIOD);

        // Data type 2 is also set on the logger timestamp, so both 32-bit fields that hold epoch
        // seconds are tagged the same way.
        firstPeriodicCheck.setDataType(2);
        timer_no_mains.setValue(3);
        // 0xFFFF sets all sixteen warning bits, so every warning starts enabled.
        warnings.setValue(0xFFFF);
        // current time in seconds
        firstPeriodicCheck.setValue(System.currentTimeMillis() / 1000L);
        // 1440 is the number of minutes in a day.
        period.setValue(1440);

        result[0] = new GeneralSection(0, SEC_OPTIONS, 44);
        result[0].setIndex(0);

        result[0].addSubSection(timer_no_mains).addSubSection(warnings).addSubSection(firstPeriodicCheck).addSubSection(period);
        return result;
    }

    private GeneralSection[] generateRealtimePartitionsRel1() {
        GeneralSection result[] = new GeneralSection[SEC_PARTITIONS_LEN];

        for (int j = 0; j < result.length; j++) {
            // Sub-section ids start at 2 here, not 1 as in the other builders, and run without
            // gaps up to 15.
            WordSubSection reload_t_preallarme = new WordSubSection(0, 2);
            WordSubSection reload_t_exit = new WordSubSection(0, 3);
            ByteSubSection reload_t_preavviso = new ByteSubSection(0, 4);
            ByteSubSection reload_t_patrol = new ByteSubSection(0, 5);
            ByteSubSection reload_t_negligenza = new ByteSubSection(0, 6);
            ByteSubSection reload_t_ciclo = new ByteSubSection(0, 7);
            ByteSubSection max_exit_level = new ByteSubSection(0, 8);
            Bit8SubSection attributi = new Bit8SubSection(0, 9);
            WordSubSection status = new WordSubSection(0, 10);
            WordSubSection exit_status = new WordSubSection(0, 11);
            WordSubSection prealarm_status = new WordSubSection(0, 12);
            Bit16SubSection flags = new Bit16SubSection(0, 13);

            WordSubSection t_push_status = new WordSubSection(0, 14);
            ByteSubSection ronda = new ByteSubSection(0, 15);


            reload_t_preallarme.setName(SUB_PARTITIONS_RELOAD_T_PREALLARME);
            reload_t_exit.setName(SUB_PARTITIONS_RELOAD_T_EXIT);
            reload_t_negligenza.setName(SUB_PARTITIONS_RELOAD_T_NEGLIGENZA);
            reload_t_patrol.setName(SUB_PARTITIONS_RELOAD_T_PATROL);
            reload_t_preavviso.setName(SUB_PARTITIONS_RELOAD_T_PREAVVISO);
            max_exit_level.setName(SUB_PARTITIONS_MAX_EXIT_LEVEL);
            attributi.setName(SUB_PARTITIONS_ATTRIBUTI);

            reload_t_ciclo.setName(SUB_PARTITIONS_RELOAD_T_CICLO);
            status.setName(SUB_PARTITIONS_STATUS);
            exit_status.setName(SUB_PARTITIONS_EXIT_STATUS);
            prealarm_status.setName(SUB_PARTITIONS_PREALARM_STATUS);
            flags.setName(SUB_PARTITIONS_FLAGS);

            t_push_status.setName(SUB_PARTITIONS_PUSH_STATUS);
            ronda.setName(SUB_PARTITIONS_RONDA);

            // The 16-bit flags word names only its low eight bits; the upper eight get empty
            // captions so the array still has one entry per bit.
            flags.setBitCaptions(new String[]{
                    SUB_PARTITIONS_FLAGS_B0,
                    SUB_PARTITIONS_FLAGS_B1,
                    SUB_PARTITIONS_FLAGS_B2,
                    SUB_PARTITIONS_FLAGS_B3,
                    SUB_PARTITIONS_FLAGS_B4,
                    SUB_PARTITIONS_FLAGS_B5,
                    SUB_PARTITIONS_FLAGS_B6,
                    SUB_PARTITIONS_FLAGS_B7,
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    ""
            });

            attributi.setBitCaptions(new String[]{
                    SUB_PARTITIONS_ATTRIBUTI_B0,
                    SUB_PARTITIONS_ATTRIBUTI_B1,
                    SUB_PARTITIONS_ATTRIBUTI_B2,
                    "",
                    "",
                    "",
                    "",
                    ""
            });


            // Partitions are built as PartitionSection, not plain GeneralSection, so anything that
            // relies on that subtype must receive entries from this method.
            result[j] = new PartitionSection(0 + j, SEC_RT_PARTITIONS + " " + String.valueOf(j + 1), 56);
            result[j].setIndex(j);

            // Sub-sections are added in ascending id order, 2 through 15; the chained order here
            // matches that ordering.
            result[j].addSubSection(reload_t_preallarme)
                    .addSubSection(reload_t_exit)
                    .addSubSection(reload_t_preavviso)
                    .addSubSection(reload_t_patrol)
                    .addSubSection(reload_t_negligenza)
                    .addSubSection(reload_t_ciclo)
                    .addSubSection(max_exit_level)
                    .addSubSection(attributi)
                    .addSubSection(status)
                    .addSubSection(exit_status)
                    .addSubSection(prealarm_status)
                    .addSubSection(flags)
                    .addSubSection(t_push_status)
                    .addSubSection(ronda);
        }
        return result;
    }

    private GeneralSection[] generateRfidIDsRel1() {
        GeneralSection result[] = new GeneralSection[SEC_KEYS_TOTAL_LEN];

        for (int j = 0; j < result.length; j++) {
            // Each RFID code is a fixed 8-byte array, and the array has one entry per key up to
            // SEC_KEYS_TOTAL_LEN.
            ByteArraySubSection ids = new ByteArraySubSection(8, 1);

            ids.setName(SUB_RFID_CODE);

            result[j] = new GeneralSection(0 + j, SEC_RFID + " " + String.valueOf(j + 1), 49);
            result[j].setIndex(j);

            result[j].addSubSection(ids);
        }
        return result;
    }

    private GeneralSection[] generatePinsRel1() {
        GeneralSection result[] = new GeneralSection[SEC_CODES_TOTAL_LEN];
        for (int j = 0; j < result.length; j++) {
            // Each PIN is a fixed 6-byte array, and the array has one entry per code up to
            // SEC_CODES_TOTAL_LEN.
            ByteArraySubSection pin = new ByteArraySubSection(6, 1);
            pin.setName(SUB_PINS_PIN);

            result[j] = new GeneralSection(0 + j, SEC_PINS + " " + String.valueOf(j + 1), 54);
            result[j].setIndex(j);

            result[j].addSubSection(pin);
        }

        return result;
    }

}

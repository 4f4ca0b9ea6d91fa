package org.pelvabex.ksenia.gemino;

import java.beans.PropertyChangeListener;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.gemino.sections.VocalMessageSection;
import org.pelvabex.ksenia.gemino.windows.Logger;
import org.pelvabex.ksenia.section.general.Bit8SubSection;
import org.pelvabex.ksenia.section.general.ByteSubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.Int32SubSection;
import org.pelvabex.ksenia.section.general.SectionUtilities;
import org.pelvabex.ksenia.section.general.StringSubSection;
import org.pelvabex.ksenia.section.general.WordArraySubSection;
import org.pelvabex.ksenia.section.general.WordSubSection;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;
import org.openide.util.NbBundle;

public class GSMSections implements GeneralDeviceProvider, PropertyChangeListener, ProgrammingWizardProvider {
    public static final String SEC_CUST_DATA = rb.getString("SEC_CUST_DATA");
    public static final String SUB_CUST_DATA_CODE = rb.getString("SUB_CUST_DATA_CODE");
    public static final String SUB_CUST_DATA_NAME = rb.getString("SUB_CUST_DATA_NAME");
    public int SEC_ZONES_LEN = 10;
    /**
     * Instance field, so it is computed when each object is built, from SEC_ZONES_LEN (already 10
     * at that point) plus the two other lengths. Changing SEC_ZONES_LEN after construction does
     * not resize it.
     */
    public int SEC_OUT_EVENTS_LEN = SEC_ZONES_LEN + SEC_OUT_EVENTS_FIXED_EVENTS_LEN + SEC_RUBRICA_LEN;    
    public static final String SUB_OUT_EVENTS_ON = rb.getString("SUB_OUT_EVENTS_ON");
    public static final String SUB_OUT_EVENTS_OFF = rb.getString("SUB_OUT_EVENTS_OFF");
    public static final String SUB_OUT_EVENTS_ON_W0 = rb.getString("SUB_OUT_EVENTS_ON_W0");
    public static final String SUB_OUT_EVENTS_ON_W1 = rb.getString("SUB_OUT_EVENTS_ON_W1");
    public static final String SUB_OUT_EVENTS_ON_W2 = rb.getString("SUB_OUT_EVENTS_ON_W2");
    public static final String SUB_OUT_EVENTS_OFF_W0 = rb.getString("SUB_OUT_EVENTS_OFF_W0");
    public static final String SUB_OUT_EVENTS_OFF_W1 = rb.getString("SUB_OUT_EVENTS_OFF_W1");
    public static final String SUB_OUT_EVENTS_OFF_W2 = rb.getString("SUB_OUT_EVENTS_OFF_W2");
    public static final String SEC_VOCAL_OPTIONS = rb.getString("SEC_VOCAL_OPTIONS");
    public static final String SUB_VOCAL_OPTIONS_MESSAGE = rb.getString("SUB_VOCAL_OPTIONS_MESSAGE");
    public static final String SUB_VOCAL_OPTIONS_TRIALS = rb.getString("SUB_VOCAL_OPTIONS_TRIALS");
    public static final String SUB_VOCAL_OPTIONS_REPETITIONS = rb.getString("SUB_VOCAL_OPTIONS_REPETITIONS");
    public static final String SUB_VOCAL_OPTIONS_OPTIONS = rb.getString("SUB_VOCAL_OPTIONS_OPTIONS");
    public static final String SUB_VOCAL_OPTIONS_OPTIONS_B0 = rb.getString("SUB_VOCAL_OPTIONS_OPTIONS_B0");
    public static final String SUB_VOCAL_OPTIONS_OPTIONS_B1 = rb.getString("SUB_VOCAL_OPTIONS_OPTIONS_B1");
    public static final String SUB_VOCAL_OPTIONS_OPTIONS_B2 = rb.getString("SUB_VOCAL_OPTIONS_OPTIONS_B2");
    public int SEC_VOCAL_FAT_LEN = 200;
    public static final String SEC_VOCAL_FAT = rb.getString("SEC_VOCAL_FAT");
    public static final String SUB_VOCAL_FAT_DESCRIPTION = rb.getString("SUB_VOCAL_FAT_DESCRIPTION");
    public static final String SUB_VOCAL_FAT_START = rb.getString("SUB_VOCAL_FAT_START");
    public static final String SUB_VOCAL_FAT_END = rb.getString("SUB_VOCAL_FAT_END");
    public static final String SEC_I18N = rb.getString("SEC_I8N");
    public static final String SUB_I18N_LANGUAGE = rb.getString("SUB_I18N_LANGUAGE");
    public static final String SUB_I18N_DATE = rb.getString("SUB_I18N_DATE");
    public static final String SUB_I18N_TIME = rb.getString("SUB_I18N_TIME");
    public int SEC_MAX_LOGGER_LEN = 2048;
    public static final String SEC_LOGGER = rb.getString("SEC_LOGGER");
    public static final String SUB_LOGGER_TIMESTAMP = rb.getString("SUB_LOGGER_TIMESTAMP");
    public static final String SUB_LOGGER_EVENT_ID = rb.getString("SUB_LOGGER_EVENT_ID");
    public static final String SUB_LOGGER_EVENT_TYPE = rb.getString("SUB_LOGGER_EVENT_TYPE");
    public static final String SUB_LOGGER_GENERATOR = rb.getString("SUB_LOGGER_GENERATOR");
    public static final String SUB_LOGGER_MEAN = rb.getString("SUB_LOGGER_MEAN");

    /**
     * Builds one output-event section per slot, SEC_OUT_EVENTS_LEN in all. After the loop, the ON
     * word array of slots SEC_ZONES_LEN to SEC_ZONES_LEN + 3 gets byte 0 preset. With
     * SEC_ZONES_LEN = 10 that is slots 10, 11, 12 and 13. So SEC_OUT_EVENTS_LEN must be at least
     * SEC_ZONES_LEN + 4, or those presets throw ArrayIndexOutOfBoundsException.
     */
    private GeneralSection[] generateOutputEventsRel1() {
        GeneralSection result[] = new GeneralSection[SEC_OUT_EVENTS_LEN];
        for (int i = 0; i < SEC_OUT_EVENTS_LEN; i++) {
            // Fresh subsections are made on every pass, so no two sections share a mutable
            // subsection object.
            WordArraySubSection outOn = new WordArraySubSection(3, 1);
            WordArraySubSection outOff = new WordArraySubSection(3, 4);
            outOn.setName(SUB_OUT_EVENTS_ON);
            outOff.setName(SUB_OUT_EVENTS_OFF);
            outOn.setByteCaptions(new String[] {SUB_OUT_EVENTS_ON_W0, SUB_OUT_EVENTS_ON_W1, SUB_OUT_EVENTS_ON_W2});
            outOff.setByteCaptions(new String[] {SUB_OUT_EVENTS_OFF_W0, SUB_OUT_EVENTS_OFF_W1, SUB_OUT_EVENTS_OFF_W2});
            // The "SEC_ZONES_LEN * 0" term is always zero, so slot i goes to result[i] with
            // section number i. Each section is declared with type code 16.
            result[i + SEC_ZONES_LEN * 0] = new GeneralSection(0 + i, getOutputEventsName(i), 16);
            result[i + SEC_ZONES_LEN * 0].setIndex(i);
            // addSubSection returns the section, which lets the calls chain. The order ON then OFF
            // matches the subsection ordinals 1 and 4.
            result[i + SEC_ZONES_LEN * 0].addSubSection(outOn).addSubSection(outOff);
        }
        ((WordArraySubSection) result[0 + SEC_ZONES_LEN].getSubSection(SUB_OUT_EVENTS_ON)).setByte0(1);
        ((WordArraySubSection) result[1 + SEC_ZONES_LEN].getSubSection(SUB_OUT_EVENTS_ON)).setByte0(2);
        ((WordArraySubSection) result[2 + SEC_ZONES_LEN].getSubSection(SUB_OUT_EVENTS_ON)).setByte0(2);
        ((WordArraySubSection) result[3 + SEC_ZONES_LEN].getSubSection(SUB_OUT_EVENTS_ON)).setByte0(2);
        return result;
    }

    /**
     * Always exactly one customer-data section (type 14), holding a code string and a name string.
     * The ordinals 1 and 2 fix their order.
     */
    private GeneralSection[] generateCustomerDataRel1() {
        GeneralSection result[] = new GeneralSection[1];
        StringSubSection custCode = new StringSubSection(6, 1);
        StringSubSection custName = new StringSubSection(32, 2);
        custCode.setName(SUB_CUST_DATA_CODE);
        custName.setName(SUB_CUST_DATA_NAME);
        result[0] = new GeneralSection(0, SEC_CUST_DATA, 14);
        result[0].setIndex(0);
        result[0].addSubSection(custCode).addSubSection(custName);
        return result;
    }

    /**
     * Single vocal-options section (type 20) with four subsections in ordinal order 1 to 4.
     */
    private GeneralSection[] generateVocalOptionsRel1() {
        GeneralSection result[] = new GeneralSection[1];
        WordSubSection messaggio_conferma = new WordSubSection(0, 1);
        ByteSubSection tentativi = new ByteSubSection(3, 2);
        ByteSubSection ripetizioni = new ByteSubSection(2, 3);
        Bit8SubSection opzioni_vocale = new Bit8SubSection(0, 4);
        messaggio_conferma.setName(SUB_VOCAL_OPTIONS_MESSAGE);
        tentativi.setName(SUB_VOCAL_OPTIONS_TRIALS);
        ripetizioni.setName(SUB_VOCAL_OPTIONS_REPETITIONS);
        opzioni_vocale.setName(SUB_VOCAL_OPTIONS_OPTIONS);
        // Bit8SubSection takes eight captions, one per bit. Only bits 0 to 2 are named; the other
        // five get empty strings so the array still has eight entries.
        opzioni_vocale.setBitCaptions(new String[] {SUB_VOCAL_OPTIONS_OPTIONS_B0, SUB_VOCAL_OPTIONS_OPTIONS_B1, SUB_VOCAL_OPTIONS_OPTIONS_B2, "","","","",""});
        // Bit 1 is set first, and its resulting value is captured as the default on the next line.
        // Line 106 later sets the default of the same subsection to 0, and the last call is the
        // one that stays in effect.
        opzioni_vocale.setBit1(true);
        opzioni_vocale.setDefaultValue(opzioni_vocale.getValue());
        messaggio_conferma.setDefaultValue(0);
        tentativi.setDefaultValue(0);
        ripetizioni.setDefaultValue(0);
        opzioni_vocale.setDefaultValue(0);
        result[0] = new GeneralSection(0, SEC_VOCAL_OPTIONS, 20);
        result[0].setIndex(0);
        result[0].addSubSection(messaggio_conferma).addSubSection(tentativi).addSubSection(ripetizioni).addSubSection(opzioni_vocale);
        return result;
    }

    /**
     * Builds SEC_VOCAL_FAT_LEN vocal message entries (200 by default). Each entry is a description
     * plus a start and an end address as 32-bit values. The array is typed VocalMessageSection but
     * returned as GeneralSection[].
     */
    private GeneralSection[] generateVocalFATRel1() {
        VocalMessageSection result[] = new VocalMessageSection[this.SEC_VOCAL_FAT_LEN];
        for (int i = 0; i < SEC_VOCAL_FAT_LEN; i++) {
            StringSubSection FAT_Desctiption = new StringSubSection(16, 1);
            Int32SubSection FAT_StartAddress = new Int32SubSection(0, 2);
            Int32SubSection FAT_EndAddress = new Int32SubSection(0, 3);
            FAT_Desctiption.setName(SUB_VOCAL_FAT_DESCRIPTION);
            FAT_StartAddress.setName(SUB_VOCAL_FAT_START);
            FAT_EndAddress.setName(SUB_VOCAL_FAT_END);
            FAT_EndAddress.setDefaultValue(0l);
            StringBuilder sb = new StringBuilder();            
            sb.append("[");
            // Entry numbers are 1-based and zero-padded to three digits. For i = 6 this gives
            // "[007]".
            sb.append(SectionUtilities.padLeft(String.valueOf(i + 1), 3, '0'));
            sb.append("]");
            String appo = NbBundle.getMessage(GSMSections.class, "CPT_VocalMessage");
            appo = appo.trim();
            // The caption is trimmed, then padded to 11 characters and followed by the 5-character
            // tag. The result is 16 characters, the length given to the description subsection. A
            // caption longer than 11 characters makes the text exceed 16.
            appo = SectionUtilities.padRight(appo, 11, ' ');
            appo += sb.substring(0);
            FAT_Desctiption.setValue(appo);
            // The section title joins SEC_VOCAL_FAT directly to the 1-based number, with no
            // separator.
            result[i + SEC_ZONES_LEN * 0] = new VocalMessageSection(0 + i, SEC_VOCAL_FAT + String.valueOf(i + 1), 19);
            result[i + SEC_ZONES_LEN * 0].setIndex(i);
            result[i + SEC_ZONES_LEN * 0].addSubSection(FAT_Desctiption).addSubSection(FAT_StartAddress).addSubSection(FAT_EndAddress);
        }
        return result;
    }

    /**
     * Single language/format section (type 23). The language byte starts at 255, and 0xFF is also
     * set as its default.
     */
    private GeneralSection[] generateLanguageOptionsRel1() {
        GeneralSection result[] = new GeneralSection[1];
        ByteSubSection activeLanguage = new ByteSubSection(255, 1);
        ByteSubSection dateFormat = new ByteSubSection(1, 2);
        ByteSubSection timeFormat = new ByteSubSection(16, 3);
        activeLanguage.setName(SUB_I18N_LANGUAGE);
        dateFormat.setName(SUB_I18N_DATE);
        timeFormat.setName(SUB_I18N_TIME);
        // The cast gives (byte)0xFF, which is -1 as a Java byte. How setDefaultValue treats that
        // value decides whether it matches the constructor's 255.
        activeLanguage.setDefaultValue((byte)0xFF);
        result[0] = new GeneralSection(0, SEC_I18N, 23);
        result[0].setIndex(0);
        result[0].addSubSection(activeLanguage).addSubSection(dateFormat).addSubSection(timeFormat);
        return result;
    }

    /**
     * Builds SEC_MAX_LOGGER_LEN log records (2048 by default). Each record is type 43 and holds
     * six subsections in ordinal order 1 to 6.
     */
    private GeneralSection[] generateLoggerRel1() {
        GeneralSection result[] = new GeneralSection[SEC_MAX_LOGGER_LEN];
        for (int i = 0; i < SEC_MAX_LOGGER_LEN; i++) {
            Int32SubSection timestamp = new Int32SubSection(0, 1);
            ByteSubSection id = new ByteSubSection(0, 2);
            ByteSubSection tipo = new ByteSubSection(0, 3);
            WordSubSection generator = new WordSubSection(0, 4);
            WordSubSection mezzo = new WordSubSection(0, 5);
            Int32SubSection mask = new Int32SubSection(0, 6);
            timestamp.setName(SUB_LOGGER_TIMESTAMP);
            id.setName(SUB_LOGGER_EVENT_ID);
            tipo.setName(SUB_LOGGER_EVENT_TYPE);
            generator.setName(SUB_LOGGER_GENERATOR);
            mezzo.setName(SUB_LOGGER_MEAN);
            mask.setName(SUB_LOGGER_MASK);
            // Marks the timestamp with data type 2, unlike the other Int32 fields, which keep the
            // default type.
            timestamp.setDataType(2);
            // Event id and type default to 255, while the other fields default to 0. setToDefault
            // then applies these values to every new record.
            id.setDefaultValue(255);
            tipo.setDefaultValue(255);
            // Titles are the logger name, a space and the 1-based record number, e.g. "… 1"
            // through "… 2048".
            result[i] = new GeneralSection(0 + i, SEC_LOGGER + " " + String.valueOf(i + 1), 43);
            result[i].setIndex(i);
            result[i].addSubSection(timestamp).addSubSection(id).addSubSection(tipo).addSubSection(generator).addSubSection(mezzo).addSubSection(mask);
            // Runs after all subsections are added, so every one of them, including the 255
            // defaults, takes effect.
            result[i].setToDefault();
        }
        return result;
    }

    /**
     * Single logger-enable section (type 41) made of eight 8-bit masks, one per event group. There
     * are 64 bits in all.
     */
    private GeneralSection[] generateLoggerEnableRel1() {
        GeneralSection result[] = new GeneralSection[1];
        Bit8SubSection eventGroup1 = new Bit8SubSection(255, 1);
        Bit8SubSection eventGroup2 = new Bit8SubSection(255, 2);
        Bit8SubSection eventGroup3 = new Bit8SubSection(255, 3);
        Bit8SubSection eventGroup4 = new Bit8SubSection(255, 4);
        Bit8SubSection eventGroup5 = new Bit8SubSection(255, 5);
        Bit8SubSection eventGroup6 = new Bit8SubSection(255, 6);
        Bit8SubSection eventGroup7 = new Bit8SubSection(255, 7);
        Bit8SubSection eventGroup8 = new Bit8SubSection(255, 8);
        eventGroup1.setName(SUB_LOGGER_ENABLE_GROUP + " 1");
        eventGroup2.setName(SUB_LOGGER_ENABLE_GROUP + " 2");
        eventGroup3.setName(SUB_LOGGER_ENABLE_GROUP + " 3");
        eventGroup4.setName(SUB_LOGGER_ENABLE_GROUP + " 4");
        eventGroup5.setName(SUB_LOGGER_ENABLE_GROUP + " 5");
        eventGroup6.setName(SUB_LOGGER_ENABLE_GROUP + " 6");
        eventGroup7.setName(SUB_LOGGER_ENABLE_GROUP + " 7");
        eventGroup8.setName(SUB_LOGGER_ENABLE_GROUP + " 8");
        // Caption order is bit order. Bit 0 of each group is the first string, so reordering a
        // caption list shifts which event each bit names.
        eventGroup1.setBitCaptions(new String[]{
            NbBundle.getMessage(Logger.class, "LOG_EV__SET_OUTPUT_OFF"), NbBundle.getMessage(Logger.class, "LOG_EV__SET_OUTPUT_ON"),
            NbBundle.getMessage(Logger.class, "LOG_EV__SWITCH_TO_GSM_OFF"), NbBundle.getMessage(Logger.class, "LOG_EV__SWITCH_TO_GSM_ON"),
            NbBundle.getMessage(Logger.class, "LOG_EV__DEL_CALL_QUEUE"), NbBundle.getMessage(Logger.class, "LOG_EV__RESTORE_ZONE"),
            NbBundle.getMessage(Logger.class, "LOG_EV__ALARM_ZONE"), NbBundle.getMessage(Logger.class, "LOG_EV__PERIODIC_TEST")});
        eventGroup2.setBitCaptions(new String[]{
            NbBundle.getMessage(Logger.class, "LOG_EV__ELETTRICAL_NETWORK_RESTORAL"), NbBundle.getMessage(Logger.class, "LOG_EV__ELETTRICAL_NETWORK_DOWN"),
            NbBundle.getMessage(Logger.class, "LOV_EV__GSM_RESTORAL"), NbBundle.getMessage(Logger.class, "LOG_EV__GSM_DOWN"),
            NbBundle.getMessage(Logger.class, "LOG_EV__PSTN_RESTORAL"), NbBundle.getMessage(Logger.class, "LOG_EV__PSTN_DOWN"),
            NbBundle.getMessage(Logger.class, "LOG_EV__FELLING_CALL"), NbBundle.getMessage(Logger.class, "LOG_EV__CALLER_DETECTED")});
        eventGroup3.setBitCaptions(new String[]{
            NbBundle.getMessage(Logger.class, "LOG_EV__START_CALL"), NbBundle.getMessage(Logger.class, "LOG_EV__STOP_SIGNAL_FAIL"),
            NbBundle.getMessage(Logger.class, "LOG_EV__STOP_SIGNAL_OK"), NbBundle.getMessage(Logger.class, "LOG_EV__START_SIGNAL"),
            NbBundle.getMessage(Logger.class, "LOG_EV__ALIMENTATION_RESTORAL"), NbBundle.getMessage(Logger.class, "LOG_EV__ALIMENTATION_DOWN"),
            NbBundle.getMessage(Logger.class, "LOG_EV__JAMMING_STOP"), NbBundle.getMessage(Logger.class, "LOG_EV__JAMMING_START")});
        eventGroup4.setBitCaptions(new String[]{
            NbBundle.getMessage(Logger.class, "LOG_EV__SIM_EXPIRED"), NbBundle.getMessage(Logger.class, "LOG_EV__SET_TIMESTAMP"),
            NbBundle.getMessage(Logger.class, "LOG_EV__REQUEST_SET_TIMESTAMP"), NbBundle.getMessage(Logger.class, "LOG_EV__RESET"),
            NbBundle.getMessage(Logger.class, "LOG_EV__COMMUNICATION_FAIL"), NbBundle.getMessage(Logger.class, "LOG_EV__COMMUNICATION_OK"),
            NbBundle.getMessage(Logger.class, "LOG_EV__STOP_CALL_FAIL"), NbBundle.getMessage(Logger.class, "LOG_EV__STOP_CALL_OK")});
        eventGroup5.setBitCaptions(new String[]{
            NbBundle.getMessage(Logger.class, "LOG_EV__SWITCH_TO_SIM"), NbBundle.getMessage(Logger.class, "LOG_EV__GSM_GPRS_MODULE_REBOOT"),
            NbBundle.getMessage(Logger.class, "LOG_EV__NTP_REQUEST"), NbBundle.getMessage(Logger.class, "LOG_EV__DECODED_CID_SEQUENCE"),
            NbBundle.getMessage(Logger.class, "LOG_EV__SMS_CMD_MODIFY_PHONEBOOK"), NbBundle.getMessage(Logger.class, "LOG_EV__SMS_CMD_SET_OUTPUT"),
            NbBundle.getMessage(Logger.class, "LOG_EV__SMS_CMD_GET_STATUS_DEVICE"), NbBundle.getMessage(Logger.class, "LOG_EV__SIM_LOW_CREDIT")});
        eventGroup6.setBitCaptions(new String[]{
            NbBundle.getMessage(Logger.class, "LOG_EV__FW_UPDATE_DEVICE"), NbBundle.getMessage(Logger.class, "LOG_EV__PROGRAMMING_DEVICE"),
            NbBundle.getMessage(Logger.class, "LOG_EV__SIADC09_SWITCH_TO_MAIN_CSR"), NbBundle.getMessage(Logger.class, "LOG_EV__SIADC09_SWITCH_TO_BACKUP_CSR"),
            NbBundle.getMessage(Logger.class, "LOG_EV__SIADC09_SUPERVISION_RESTORED"), NbBundle.getMessage(Logger.class, "LOG_EV__SIADC09_SUPERVISION_FAIL"),
            NbBundle.getMessage(Logger.class, "LOG_EV__SIADC09_REQUEST"), NbBundle.getMessage(Logger.class, "LOG_EV__GSM_GPRS_MODULE_STATUS")});
        eventGroup7.setBitCaptions(new String[]{
            NbBundle.getMessage(Logger.class, "LOG_EV__SMS_CMD_FORCE_INTERVENTION"), NbBundle.getMessage(Logger.class, "LOG_EV__GSM_GPRS_MODULE_POWER_UP"),
            NbBundle.getMessage(Logger.class, "LOG_EV__REQUEST_INTERVENTION"), NbBundle.getMessage(Logger.class, "LOG_EV__OUT_STATUS"),
            NbBundle.getMessage(Logger.class, "LOG_EV__IN_STATUS"), NbBundle.getMessage(Logger.class, "LOG_EV__SIM_EXPIRE_DATE"),
            NbBundle.getMessage(Logger.class, "LOG_EV__SIM_CREDIT"), NbBundle.getMessage(Logger.class, "LOG_EV__SIM_CREDIT_CHANGE"),
        });
        // Group 8 has no named events, but it still needs eight empty captions to keep the
        // eight-bit layout.
        eventGroup8.setBitCaptions(new String[]{"", "", "", "", "", "", "", ""});
        // All groups default to 255, so every bit is on. Together with setToDefault below, this
        // means every listed event is enabled until it is changed.
        eventGroup1.setDefaultValue(255);
        eventGroup2.setDefaultValue(255);
        eventGroup3.setDefaultValue(255);
        eventGroup4.setDefaultValue(255);
        eventGroup5.setDefaultValue(255);
        eventGroup6.setDefaultValue(255);
        eventGroup7.setDefaultValue(255);
        eventGroup8.setDefaultValue(255);
        // Subsections are added in ordinal order 1 to 8, and the defaults are applied only after
        // all of them are attached.
        result[0] = new GeneralSection(0, SEC_LOGGER_ENABLE, 41);
        result[0].setIndex(0);
        result[0].addSubSection(eventGroup1).addSubSection(eventGroup2).addSubSection(eventGroup3).addSubSection(eventGroup4).addSubSection(eventGroup5).addSubSection(eventGroup6).addSubSection(eventGroup7).addSubSection(eventGroup8);
        result[0].setToDefault();
        return result;
    }
}

/*
 * Fills groups of configuration sections with Contact ID event defaults. Each entry pairs a
 * four-digit event code, a description looked up by key in the localized bundle, and a two-letter
 * SIA code. One public entry point resets the event group of a GSMSections object, writes a fixed
 * list into it, and can create a synthesized voice message for each entry. The other appends
 * entries to any GeneralSectionGroup, chosen by category number and by the activation and restoral
 * flags. Both delegate to private helpers that write the three subsections into the first section
 * reporting isDefault(), or throw NullPointerException when none does, so call order decides which
 * slot gets which event.
 */
package org.pelvabex.ksenia.gemino;

import java.util.ResourceBundle;

import org.pelvabex.ksenia.gemino.sections.VocalMessageSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.openide.util.NbBundle;

/**
 * Holds only static helpers. The only shared state is the resource bundle, which is read-only once
 * the class has been initialized.
 */
public class DevicesCommon {
    /**
     * Category numbers matched by the switch in addContactIDDefaults. They are private, so callers
     * elsewhere pass the matching raw int values, for example 3 for the burglary entries. Any
     * value outside 0 to 13 falls to the switch's default branch and writes nothing.
     */
    private static final int CAT_MEDICAL_ALARM = 0;
    private static final int CAT_FIRE_ALARM = 1;
    private static final int CAT_PANIC_ALARM = 2;
    private static final int CAT_BURGLAR_ALARM = 3;
    private static final int CAT_GENERIC_ALARM = 4;
    private static final int CAT_24H_ALARM = 5;
    private static final int CAT_SUPERVISORY = 6;
    private static final int CAT_SYSTEM_TROUBLES = 7;
    private static final int CAT_SOUNDER_TROUBLES = 8;
    private static final int CAT_PRIPHERAL_TROUBLES = 9;
    private static final int CAT_COMMUNICATION_TROUBLES = 10;
    private static final int CAT_OPEN_CLOSE = 11;
    private static final int CAT_BYPASSES = 12;
    private static final int CAT_MISCELLANEOUS = 13;
    /**
     * Loaded once when the class initializes. ResourceBundle.getString throws
     * MissingResourceException for a key the bundle lacks, which would stop a fill partway with
     * the earlier entries already written.
     */
    private static final ResourceBundle bundle = NbBundle.getBundle(DevicesCommon.class);

    /**
     * Writes one event into the first section of gsg whose isDefault() is true and returns that
     * section; the callers here ignore the return value. The scan restarts at index 0 on every
     * call, so successive calls reach later slots only as the earlier ones stop reporting default.
     */
    private static GeneralSection setNextSectionData(GeneralSectionGroup gsg, String eve, String description, String SIA)
            throws NullPointerException {
        // The size is read again on each pass. An empty group skips the loop and goes straight to
        // the exception.
        for (int i = 0; i < gsg.getSections().size(); i++) {
            if (gsg.getSectionAtIndex(i).isDefault()) {
                GeneralSection s = gsg.getSectionAtIndex(i);
                // The event code, description and SIA code are stored exactly as passed, with no
                // check of their format or length.
                s.getSubSection(GSMSections.SUB_CONTACT_ID_EVENT_CODICE_EVENTO).setValue(eve);
                s.getSubSection(GSMSections.SUB_CONTACT_ID_EVENT_STRINGA).setValue(description);
                s.getSubSection(GSMSections.SUB_CONTACT_ID_EVENT_SIA).setValue(SIA);
                // Returns at the first free slot, so each call changes at most one section.
                return s;
            } 
        }
        // Thrown when no section reports default. Entries written by earlier calls in the same
        // fill stay in place and are not undone.
        throw new NullPointerException("No More Space!");
    }

    /**
     * Uses the same slot search as setNextSectionData, but always on the Contact ID group of gsm.
     * When useSynthesis is set, it also asks GSMSections to add a text-to-speech message for the
     * description and links that message to the slot.
     */
    private static GeneralSection setNextSectionDataFromWizard(GSMSections gsm, String eve, String description,
            boolean useSynthesis, String SIA) throws NullPointerException {
        for (int i = 0; i < gsm.getEventiCID().getSections().size(); i++) {
            if (gsm.getEventiCID().getSectionAtIndex(i).isDefault()) {
                GeneralSection s = gsm.getEventiCID().getSectionAtIndex(i);
                s.getSubSection(GSMSections.SUB_CONTACT_ID_EVENT_CODICE_EVENTO).setValue(eve);
                s.getSubSection(GSMSections.SUB_CONTACT_ID_EVENT_STRINGA).setValue(description);
                s.getSubSection(GSMSections.SUB_CONTACT_ID_EVENT_SIA).setValue(SIA);
                // Voice messages are created only on this path, so the Gemino table can get them;
                // addContactIDDefaults never calls this helper.
                if (useSynthesis) {
                    // The description fills both text arguments of the message. A null result
                    // leaves the voice index subsection untouched, so the event is still written
                    // but has no linked message.
                    VocalMessageSection vms = GSMSections.addTTSMessageToFAT(description, description, gsm);
                    if (vms != null) {
                        // The stored index is one-based: a message at index 0 is written as 1, and
                        // one at index 4 as 5.
                        s.getSubSection(GSMSections.SUB_CONTACT_ID_EVENT_VOICE_INDEX).setValue((vms.getIndex() + 1));
                    }
                }
                return s;
            } 
        }
        // Also reached when the group has no sections at all, since the loop then never runs.
        throw new NullPointerException("No More Space!");
    }

    /**
     * Rebuilds the Gemino Contact ID table. Every section is reset first, then 25 fixed events are
     * written in statement order. A group with fewer than 25 free sections fills what it can and
     * then ends in the helper's NullPointerException. generateVoiceMessages is passed unchanged to
     * every write.
     */
    public static void addContactIDDefaultsGemino(GSMSections _gemino, boolean generateVoiceMessages)
            throws NullPointerException {
        // The group is fetched once here for the reset loop; the helper fetches it from _gemino
        // again on each write.
        GeneralSectionGroup destination = _gemino.getEventiCID();        

        // The reset comes first so the table is replaced rather than appended to.
        // addContactIDDefaults has no such step and keeps whatever the group already holds.
        for (GeneralSection g : destination.getSections()) {
            g.setToDefault();
        }

        // Burglary, tamper and expansion module events are written as alarm/restoral pairs in
        // adjacent slots. The restoral code differs from its alarm code only in the leading digit,
        // as in 1130 followed by 3130.
        setNextSectionDataFromWizard(_gemino, "1130", bundle.getString("BURGLARY"), generateVoiceMessages,
                "BA");//Burglary
        setNextSectionDataFromWizard(_gemino, "3130", bundle.getString("BURGLARY_RESTORAL"), generateVoiceMessages,
                "BR");//Burglary Restoral
        setNextSectionDataFromWizard(_gemino, "1137", bundle.getString("TAMPER"), generateVoiceMessages, "TA");//Tamper
        setNextSectionDataFromWizard(_gemino, "3137", bundle.getString("TAMPER RESTORAL"), generateVoiceMessages,
                "TR");//Tamper Restoral
        setNextSectionDataFromWizard(_gemino, "1341", bundle.getString("EXPANSION MODULE TAMPER"),
                generateVoiceMessages, "ET");//Expansion Module Tamper
        setNextSectionDataFromWizard(_gemino, "3341", bundle.getString("EXPANSION MODULE TAMPER REST."),
                generateVoiceMessages, "ER");//Expansion Module Tamper Restoral      
        setNextSectionDataFromWizard(_gemino, "1333", bundle.getString("EXPANSION MODULE FAILURE"),
                generateVoiceMessages, "ET");//Expansion Module Failure
        setNextSectionDataFromWizard(_gemino, "3333", bundle.getString("EXPANSION MODULE RESTORAL"),
                generateVoiceMessages, "ER");//Expansion Module Restoral
        // False Key has no restoral entry, so the next slot goes straight to System Trouble.
        setNextSectionDataFromWizard(_gemino, "1421", bundle.getString("FALSE_KEY"), generateVoiceMessages, "DD");//False Key       


        // Trouble block: three alarm/restoral pairs (1300, 1301, 1302), then Battery Test Failure,
        // which like False Key has no matching restoral.
        setNextSectionDataFromWizard(_gemino, "1300", bundle.getString("SYSTEM TROUBLE"), generateVoiceMessages, "UT");//System Trouble
        setNextSectionDataFromWizard(_gemino, "3300", bundle.getString("SYSTEM TROUBLE RESTORAL"), generateVoiceMessages,
                "UR");//System Trouble Restoral
        setNextSectionDataFromWizard(_gemino, "1301", bundle.getString("AC LOSS"), generateVoiceMessages, "YP");//AC Loss
        setNextSectionDataFromWizard(_gemino, "3301", bundle.getString("AC LOSS RESTORAL"), generateVoiceMessages,
                "YQ");//Ac Loss Restoral
        setNextSectionDataFromWizard(_gemino, "1302", bundle.getString("LOW BATTERY"), generateVoiceMessages, "YT");//Low Battery
        setNextSectionDataFromWizard(_gemino, "3302", bundle.getString("LOW BATTERY RESTORAL"), generateVoiceMessages,
                "YR");//Low Battery Restoral
        setNextSectionDataFromWizard(_gemino, "1309", bundle.getString("BATTERY TEST FAILURE"), generateVoiceMessages,
                "YT");//Battery Test Failure        
        
        // In the arming events, Armed Stay and Close carry a leading 3 and SIA CL, while Open
        // carries a leading 1 and OP. This reverses the digit pattern of the alarm/restoral pairs
        // above.
        setNextSectionDataFromWizard(_gemino, "3441", bundle.getString("ARMED STAY"), generateVoiceMessages, "CL");//Armed Stay
        
        setNextSectionDataFromWizard(_gemino, "3400", bundle.getString("CLOSE"), generateVoiceMessages, "CL");//Close
        setNextSectionDataFromWizard(_gemino, "1400", bundle.getString("OPEN"), generateVoiceMessages, "OP");//Open
        
        // The bypass pair here uses codes 1500 and 3500, whereas the bypass category in
        // addContactIDDefaults uses 1570 and 3570 with the same BB and BU SIA codes.
        setNextSectionDataFromWizard(_gemino, "1500", bundle.getString("ZONE BYPASSED"), generateVoiceMessages, "BB");//Zone Bypassed
        setNextSectionDataFromWizard(_gemino, "3500", bundle.getString("ZONE UNBYPASSED"), generateVoiceMessages,
                "BU");//Zone Unbypassed     
        // Telephone line fault and restore use SIA codes YC and YK, written as given.
        setNextSectionDataFromWizard(_gemino, "1351", bundle.getString("TELEPHONE_LINE_FAULT"), generateVoiceMessages, "YC");//Telephone line fault         
        setNextSectionDataFromWizard(_gemino, "3351", bundle.getString("TELEPHONE_LINE_RESTORED"),
                generateVoiceMessages, "YK");//Telephone line Restored       

        //Other 
        setNextSectionDataFromWizard(_gemino, "1602", bundle.getString("PERIODIC TEST REPORT"), generateVoiceMessages,
                "RP");//PeriodicReport
        // Periodic Test Report and User Code close the list, and User Code is the 25th write. If
        // every section was free after the reset and each write took the next one in order, User
        // Code lands at index 24.
        setNextSectionDataFromWizard(_gemino, "1420", bundle.getString("USER_CODE"), generateVoiceMessages,
                "UX");      
    }

    /**
     * Genera un gruppo di default per il protocollo Contact ID
     */
    public static void addContactIDDefaults(GeneralSectionGroup destination, int[] categories, boolean attivazioni,
            boolean ripristini) throws NullPointerException {
        // Categories are handled in array order, and within each category the activations come
        // before the restorals. With both flags set, {3, 1} writes 6 burglary alarms, 6 burglary
        // restorals, 7 fire alarms and 7 fire restorals, 26 sections in all. A repeated category
        // writes its entries again, an empty array writes nothing, and a null array throws
        // NullPointerException at categories.length.
        for (int i = 0; i < categories.length; i++) {
            // Nothing is reset here. Entries go into whichever sections still report default,
            // after anything already in the group.
            switch (categories[i]) {
                // Medical writes 3 alarms and 3 restorals. The alarm descriptions come from
                // NbBundle.getMessage with this class and the restoral descriptions from the
                // cached bundle; both read the bundle that NbBundle resolves for this class.
                case CAT_MEDICAL_ALARM:
                    if (attivazioni) {
                        setNextSectionData(destination, "1100", NbBundle.getMessage(DevicesCommon.class, "MEDICAL_ALARM"), "MA");//Medical Alarm
                        setNextSectionData(destination, "1101", NbBundle.getMessage(DevicesCommon.class, "PERSONAL_EMERGENCY"),
                                "MA");//Personal Emergency
                        setNextSectionData(destination, "1102", NbBundle.getMessage(DevicesCommon.class, "FAIL_TO_REPORT_IN"),
                                "MT");//Fail to report in
                    }
                    // With only ripristini set, these three restorals are all the category writes;
                    // with both flags false it writes nothing.
                    if (ripristini) {
                        setNextSectionData(destination, "3100", bundle.getString("MEDICAL_ALARM_RESTORAL"), "MR");//Medical Alarm Restoral
                        setNextSectionData(destination, "3101", bundle.getString("PERSONAL_EMERGENCY_RESTORAL"), "MR");//Personal Emergency Restoral
                        setNextSectionData(destination, "3102", bundle.getString("FAIL_TO_REPORT_IN_RESTORAL"), "MR");//Fail to report in Restoral
                    }
                    break;
                // Fire writes 7 alarms and 7 restorals. Code 1115 and its restoral 3115 are not
                // used, so the sequence jumps from Heat to Duct.
                case CAT_FIRE_ALARM:
                    if (attivazioni) {
                        setNextSectionData(destination, "1110", bundle.getString("FIRE"), "FA");//FIRE
                        setNextSectionData(destination, "1111", bundle.getString("SMOKE"), "FA");//SMOKE
                        setNextSectionData(destination, "1112", bundle.getString("COMBUSTION"), "FA");//Combustion
                        setNextSectionData(destination, "1113", bundle.getString("WATER_FLOW"), "WA");//Water Flow
                        setNextSectionData(destination, "1114", bundle.getString("HEAT"), "HA");//Heat
                        setNextSectionData(destination, "1116", bundle.getString("DUCT"), "UX");//Duct
                        setNextSectionData(destination, "1117", bundle.getString("FLAME"), "FA");//Flame
                    }
                    if (ripristini) {
                        setNextSectionData(destination, "3110", bundle.getString("FIRE_RESTORAL"), "FR");//FIRE RESTORAL
                        setNextSectionData(destination, "3111", bundle.getString("SMOKE_RESTORAL"), "FR");//SMOKE RESTORAL
                        setNextSectionData(destination, "3112", bundle.getString("COMBUSTION_RESTORAL"), "FR");//Combustion RESTORAL
                        setNextSectionData(destination, "3113", bundle.getString("WATER_FLOW_RESTORAL"), "WR");//Water Flow RESTORAL
                        setNextSectionData(destination, "3114", bundle.getString("HEAT_RESTORAL"), "FR");//HEAT RESTORAL
                        setNextSectionData(destination, "3116", bundle.getString("DUCT_RESTORAL"), "UX");//Duct RESTORAL
                        setNextSectionData(destination, "3117", bundle.getString("FLAME RESTORAL"), "FR");//FLAME RESTORAL

                    }
                    break;
                // Panic writes 4 alarms and 4 restorals. Each restoral code matches its alarm code
                // except for the leading 3.
                case CAT_PANIC_ALARM:
                    if (attivazioni) {
                        setNextSectionData(destination, "1120", bundle.getString("PANIC"), "PA");//Panic
                        setNextSectionData(destination, "1121", bundle.getString("DURESS"), "HA");//Duress
                        setNextSectionData(destination, "1122", bundle.getString("SILENT"), "HA");//Silent
                        setNextSectionData(destination, "1123", bundle.getString("AUDIBLE"), "BA");//Audible
                    }
                    if (ripristini) {
                        setNextSectionData(destination, "3120", bundle.getString("PANIC_RESTORAL"), "PR");//Panic Restoral
                        setNextSectionData(destination, "3121", bundle.getString("DURESS_RESTORAL"), "HR");//Duress Restoral
                        setNextSectionData(destination, "3122", bundle.getString("SILENT_RESTORAL"), "HR");//Silent Restoral
                        setNextSectionData(destination, "3123", bundle.getString("AUDIBLE_RESTORAL"), "BR");//Audible Restoral
                    }
                    break;
                // Burglary writes 6 alarms and 6 restorals. Burglary and Tamper also appear in the
                // Gemino table, with the same codes and the SIA codes BA/BR and TA/TR.
                case CAT_BURGLAR_ALARM:
                    if (attivazioni) {
                        setNextSectionData(destination, "1130", bundle.getString("BURGLARY"), "BA");//Burglary
                        setNextSectionData(destination, "1131", bundle.getString("PERIMETER"), "BA");//Perimeter
                        setNextSectionData(destination, "1132", bundle.getString("INTERIOR"), "BA");//Interior
                        setNextSectionData(destination, "1133", bundle.getString("24_HOUR"), "BA");//24H
                        setNextSectionData(destination, "1136", bundle.getString("OUTDOOR"), "BA");//Outdoor
                        setNextSectionData(destination, "1137", bundle.getString("TAMPER"), "TA");//Tamper
                    }
                    if (ripristini) {
                        setNextSectionData(destination, "3130", bundle.getString("BURGLARY_RESTORAL"), "BR");//Burglary Restoral
                        setNextSectionData(destination, "3131", bundle.getString("PERIMETER_RESTORAL"), "BR");//Perimeter Restoral
                        setNextSectionData(destination, "3132", bundle.getString("INTERIOR RESTORAL"), "BR");//Interior Restoral
                        setNextSectionData(destination, "3133", bundle.getString("24 HOUR (SAFE) RESTORAL"), "BR");//24H Restoral
                        setNextSectionData(destination, "3136", bundle.getString("OUTDOOR RESTORAL"), "BR");//Outdoor Restoral
                        setNextSectionData(destination, "3137", bundle.getString("TAMPER RESTORAL"), "TR");//Tamper Restoral
                    }
                    break;
                // Generic alarms write 6 and 6: codes 1140 and 1143 to 1147, each with its 3xxx
                // restoral.
                case CAT_GENERIC_ALARM:
                    if (attivazioni) {
                        setNextSectionData(destination, "1140", bundle.getString("GENERAL ALARM"), "BA");//General Alarm
                        setNextSectionData(destination, "1143", bundle.getString("EXPANSION MODULE FAILURE"), "ET");//XP Module Failure
                        setNextSectionData(destination, "1144", bundle.getString("SENSOR TAMPER"), "TA");//  Sensor Tamper
                        setNextSectionData(destination, "1145", bundle.getString("EXPANSION MODULE TAMPER"), "TA");//XP Tamper
                        setNextSectionData(destination, "1146", bundle.getString("SILENT BURGLARY"), "HA");//Silent Burghlary
                        setNextSectionData(destination, "1147", bundle.getString("SENSOR SUPERVISION FAILURE"), "UX");//Supervision Failure
                    }
                    if (ripristini) {
                        setNextSectionData(destination, "3140", bundle.getString("GENERAL ALARM RESTORAL"), "BR");//General Alarm Restoral
                        setNextSectionData(destination, "3143", bundle.getString("EXPANSION MODULE RESTORAL"), "ER");//XP Module Restoral
                        setNextSectionData(destination, "3144", bundle.getString("SENSOR TAMPER RESTORAL"), "TR");//  Sensor Tamper Restoral
                        // This restoral uses "ER" like the other expansion module restorals.
                        // The SIA code is stored exactly as given here.
                        setNextSectionData(destination, "3145", bundle.getString("EXPANSION MODULE TAMPER REST."), "ER");// XP Tamper Restoral
                        setNextSectionData(destination, "3146", bundle.getString("SILENT BURGLARY RESTORAL"), "HR");//Silent Burghlary Restoral
                        setNextSectionData(destination, "3147", bundle.getString("SENSOR SUPERVISION  RESTORAL"), "UX");//Supervision Restoral
                    }
                    break;
                // 24-hour alarms write 9 and 9. Only Gas Detected has its own SIA pair, GA/GR;
                // every other alarm and restoral here uses UX.
                case CAT_24H_ALARM:
                    if (attivazioni) {
                        setNextSectionData(destination, "1151", bundle.getString("GAS DETECTED"), "GA");//Gas Detected
                        setNextSectionData(destination, "1152", bundle.getString("REFRIGERATION"), "UX");//Refrigeration
                        setNextSectionData(destination, "1153", bundle.getString("LOSS OF HEAT"), "UX");//Loss of Heat
                        setNextSectionData(destination, "1154", bundle.getString("WATER LEAKAGE"), "UX");//Water Leakage

                        setNextSectionData(destination, "1158", bundle.getString("HIGH TEMPERATURE"), "UX");//High Temperature
                        setNextSectionData(destination, "1159", bundle.getString("LOW TEMPERATURE"), "UX");//Low Temperature
                        setNextSectionData(destination, "1161", bundle.getString("LOSS OF AIR FLOW"), "UX");//Loss of Air Flow
                        setNextSectionData(destination, "1162", bundle.getString("CARBON MONOXIDE DETECTED"), "UX");//Carbon Monoxide Detected
                        setNextSectionData(destination, "1163", bundle.getString("TANK LEVEL"), "UX");//Tank Level
                    }
                    if (ripristini) {
                        setNextSectionData(destination, "3151", bundle.getString("GAS DETECTED RESTORAL"), "GR");//Gas Detected Restoral
                        setNextSectionData(destination, "3152", bundle.getString("REFRIGERATION RESTORAL"), "UX");//Refrigeration Restoral
                        setNextSectionData(destination, "3153", bundle.getString("LOSS OF HEAT RESTORAL"), "UX");//Loss of Heat Restoral
                        setNextSectionData(destination, "3154", bundle.getString("WATER LEAKAGE RESTORAL"), "UX");//Water Leakage Restoral
                        setNextSectionData(destination, "3158", bundle.getString("HIGH TEMPERATURE RESTORAL"), "UX");//High Temperature Restoral
                        setNextSectionData(destination, "3159", bundle.getString("LOW TEMPERATURE RESTORAL"), "UX");//Low Temperature Restoral
                        setNextSectionData(destination, "3161", bundle.getString("LOSS OF AIR FLOW RESTORAL"), "UX");//Loss of Air Flow Restoral
                        setNextSectionData(destination, "3162", bundle.getString("CARBON MONOXIDE DETECTED RESTORAL"), "UX");//Carbon Monoxide Detected Restoral
                        setNextSectionData(destination, "3163", bundle.getString("TANK LEVEL RESTORAL"), "UX");//Tank Level Restoral
                    }
                    break;
                // Supervisory writes 7 and 7, codes 1200 to 1206, with SIA UX on every entry.
                case CAT_SUPERVISORY:
                    if (attivazioni) {
                        setNextSectionData(destination, "1200", bundle.getString("FIRE SUPERVISORY"), "UX");//Fire Supervisory
                        setNextSectionData(destination, "1201", bundle.getString("LOW WATER PRESSURE"), "UX");//Low Water Pressure
                        setNextSectionData(destination, "1202", bundle.getString("LOW CO2"), "UX");//Low CO2
                        setNextSectionData(destination, "1203", bundle.getString("GATE VALVE SENSOR"), "UX");//Gate Valve Sensor
                        setNextSectionData(destination, "1204", bundle.getString("LOW WARTER LEVEL"), "UX");//Low Water Level
                        setNextSectionData(destination, "1205", bundle.getString("PUMP ACTIVATED"), "UX");//Pump Activated
                        setNextSectionData(destination, "1206", bundle.getString("PUMP FAILURE"), "UX");//Pump Failure
                    }
                    if (ripristini) {
                        setNextSectionData(destination, "3200", bundle.getString("FIRE SUPERVISORY RESTORAL"), "UX");//Fire Supervisory Restoral
                        setNextSectionData(destination, "3201", bundle.getString("LOW WATER PRESSURE RESTORAL"), "UX");//Low Water Pressure Restoral
                        setNextSectionData(destination, "3202", bundle.getString("LOW CO2 RESTORAL"), "UX");//Low CO2 Restoral
                        setNextSectionData(destination, "3203", bundle.getString("GATE VALVE SENSOR RESTORAL"), "UX");//Gate Valve Sensor Restoral
                        setNextSectionData(destination, "3204", bundle.getString("LOW WARTER LEVEL RESTORAL"), "UX");//Low Water Level Restoral
                        setNextSectionData(destination, "3205", bundle.getString("PUMP ACTIVATED RESTORAL"), "UX");//Pump Activated Restoral
                        setNextSectionData(destination, "3206", bundle.getString("PUMP FAILURE RESTORAL"), "UX");//Pump Failure Restoral
                    }
                    break;
                // System troubles write 11 alarms but only 6 restorals, for 1300, 1301, 1302,
                // 1310, 1311 and 1312. Reset, programming change, self-test, shutdown and battery
                // test have no restoral here.
                case CAT_SYSTEM_TROUBLES:
                    if (attivazioni) {
                        setNextSectionData(destination, "1300", bundle.getString("SYSTEM TROUBLE"), "UX");//System Trouble
                        // The AC loss alarm uses "AT" and its restoral "AR" here. In the Gemino
                        // wizard they use "YP" and "YQ", so the two default sets send different
                        // SIA codes for the same event.
                        setNextSectionData(destination, "1301", bundle.getString("AC LOSS"), "AT");//AC Loss
                        setNextSectionData(destination, "1302", bundle.getString("LOW BATTERY"), "YT");//Low Battery
                        setNextSectionData(destination, "1305", bundle.getString("SYSTEM RESET"), "YW");//System Reset
                        setNextSectionData(destination, "1306", bundle.getString("PANEL PROGRAMMING CHANGED"), "LX");//Panel Programming Changed
                        setNextSectionData(destination, "1307", bundle.getString("SELF-TEST FAILURE"), "UX");//Self-Test Failure
                        setNextSectionData(destination, "1308", bundle.getString("SYSTEM SHUTDOWN"), "JR");//System Shutdown
                        setNextSectionData(destination, "1309", bundle.getString("BATTERY TEST FAILURE"), "YT");//BATTERY TEST FAILURE                        
                        setNextSectionData(destination, "1310", bundle.getString("GROUND FAULT"), "UX");//Ground Fault
                        setNextSectionData(destination, "1311", bundle.getString("BATTERY MISSING"), "YM");//Battery Missing
                        setNextSectionData(destination, "1312", bundle.getString("POWER SUPPLY OVERCURRENT"), "UX");//Power Supply Overcurrent
                    }
                    if (ripristini) {
                        setNextSectionData(destination, "3300", bundle.getString("SYSTEM TROUBLE RESTORAL"), "UX");//System Trouble Restoral
                        setNextSectionData(destination, "3301", bundle.getString("AC LOSS RESTORAL"), "AR");//AC Loss Restoral
                        setNextSectionData(destination, "3302", bundle.getString("LOW BATTERY RESTORAL"), "YR");//Low Battery Restoral
                        setNextSectionData(destination, "3310", bundle.getString("GROUND FAULT RESTORAL"), "UX");//Ground Fault Restoral
                        setNextSectionData(destination, "3311", bundle.getString("BATTERY MISSING RESTORAL"), "YR");//Battery Missing Restoral

                        setNextSectionData(destination, "3312", bundle.getString("POWER SUPPLY OVERCURRENT RESTORAL"),
                                "UX");//Power Supply Overcurrent Restoral
                    }
                    break;
                // Sounder troubles write 6 and 6, codes 1320 to 1325, all with SIA UX.
                case CAT_SOUNDER_TROUBLES:
                    if (attivazioni) {
                        setNextSectionData(destination, "1320", bundle.getString("RELAY"), "UX");//Relay
                        setNextSectionData(destination, "1321", bundle.getString("BELL 1"), "UX");//Bell 1
                        setNextSectionData(destination, "1322", bundle.getString("BELL 2"), "UX");//Bell 2
                        setNextSectionData(destination, "1323", bundle.getString("ALARM RELAY"), "UX");//Alarm Relay
                        setNextSectionData(destination, "1324", bundle.getString("TROUBLE RELAY"), "UX");//Trouble Relay
                        setNextSectionData(destination, "1325", bundle.getString("REVERSING RELAY"), "UX");//Reversing Relay
                    }
                    if (ripristini) {
                        setNextSectionData(destination, "3320", bundle.getString("RELAY RESTORAL"), "UX");//Relay Restoral
                        setNextSectionData(destination, "3321", bundle.getString("BELL 1 RESTORAL"), "UX");//Bell 1 Restoral
                        setNextSectionData(destination, "3322", bundle.getString("BELL 2 RESTORAL"), "UX");//Bell 2 Restoral
                        setNextSectionData(destination, "3323", bundle.getString("ALARM RELAY RESTORAL"), "UX");// Alarm Relay Restoral
                        setNextSectionData(destination, "3324", bundle.getString("TROUBLE RELAY RESTORAL"), "UX");//Trouble Relay Restoral
                        setNextSectionData(destination, "3325", bundle.getString("REVERSING RELAY RESTORAL"), "UX");//Reversing Relay Restoral
                    }
                    break;
                // Peripheral troubles write 12 alarms and 10 restorals. Printer Out of Paper
                // (1335) and Self-Test Fail (1343) have no restoral.
                case CAT_PRIPHERAL_TROUBLES:
                    if (attivazioni) {
                        setNextSectionData(destination, "1330", bundle.getString("SYSTEM PERIPHERAL TROUBLE"), "ET");//System Peripheral Trouble
                        setNextSectionData(destination, "1333", bundle.getString("EXPANSION MODULE FAILURE"), "ET");//Expansion Module Failure
                        setNextSectionData(destination, "1334", bundle.getString("REPEATER FAILURE"), "UX");//Repeater Failure
                        setNextSectionData(destination, "1335", bundle.getString("LOCAL PRINTER OUT OF PAPER"), "UX");//Local Printer Out of Paper
                        setNextSectionData(destination, "1336", bundle.getString("LOCAL PRINTER FAILURE"), "UX");//Local Printer Failure
                        setNextSectionData(destination, "1337", bundle.getString("EXP. MODULE DC LOSS"), "UX");//Exp. Module DC Loss
                        setNextSectionData(destination, "1338", bundle.getString("EXP. MODULE LOW BATTERY"), "UX");//Exp. Module Low Battery
                        setNextSectionData(destination, "1339", bundle.getString("EXP. MODULE RESET"), "UX");//Exp. Module Reset
                        // This entry reads the key EXP. MODULE TAMPER with SIA UX. The Gemino
                        // table writes the same code, 1341, with the key EXPANSION MODULE TAMPER
                        // and SIA ET.
                        setNextSectionData(destination, "1341", bundle.getString("EXP. MODULE TAMPER"), "UX");//Exp. Module Tamper
                        setNextSectionData(destination, "1342", bundle.getString("EXP. MODULE AC LOSS"), "UX");//Exp. Module AC Loss
                        setNextSectionData(destination, "1343", bundle.getString("EXP. MODULE SELF-TEST FAIL"), "UX");//Exp. Module Self-Test Fail
                        setNextSectionData(destination, "1344", bundle.getString("RF RECEIVER JAM DETECT"), "UX");//RF Receiver Jam Detect
                    }
                    if (ripristini) {
                        setNextSectionData(destination, "3330", bundle.getString("SYSTEM PERIPHERAL RESTORAL"), "ER");//System Peripheral Restoral
                        setNextSectionData(destination, "3333", bundle.getString("EXPANSION MODULE RESTORAL"), "ER");//Expansion Module Restoral
                        setNextSectionData(destination, "3334", bundle.getString("REPEATER RESTORAL"), "UX");//Repeater Restoral
                        setNextSectionData(destination, "3336", bundle.getString("LOCAL PRINTER FAILURE RESTORAL"), "UX");//Local Printer Failure Restoral
                        setNextSectionData(destination, "3337", bundle.getString("EXP. MODULE DC LOSS RESTORAL"), "UX");//Exp. Module DC Loss Restoral
                        setNextSectionData(destination, "3338", bundle.getString("EXP. MODULE LOW BATTERY RESTORAL"), "UX");//Exp. Module Low Battery Restoral
                        setNextSectionData(destination, "3339", bundle.getString("EXP. MODULE RESET RESTORAL"), "UX");//Exp. Module Reset Restoral
                        setNextSectionData(destination, "3341", bundle.getString("EXP. MODULE TAMPER RESTORAL"), "UX");//Exp. Module Tamper Restoral
                        setNextSectionData(destination, "3342", bundle.getString("EXP. MODULE AC LOSS RESTORAL"), "UX");//Exp. Module AC Loss Restoral
                        setNextSectionData(destination, "3344", bundle.getString("RF RECEIVER JAM DETECT RESTORAL"), "UX");//RF Receiver Jam Detect Restoral
                    }
                    break;
                // Communication writes 6 alarms and 5 restorals; Failure to Communicate (1354) has
                // no restoral. Only 1350 and 1354 use RT, and every restoral uses UX.
                case CAT_COMMUNICATION_TROUBLES:
                    if (attivazioni) {
                        setNextSectionData(destination, "1350", bundle.getString("COMMUNICATION TROUBLE"), "RT");//Communication Trouble
                        setNextSectionData(destination, "1351", bundle.getString("TELCO 1 FAULT"), "UX");//TELCO 1- Fault
                        setNextSectionData(destination, "1352", bundle.getString("TELCO 2 FAULT"), "UX");//TELCO 2- Fault
                        setNextSectionData(destination, "1354", bundle.getString("FAILURE TO COMMUNICATE EVENT"), "RT");//Failure to Communicate
                        setNextSectionData(destination, "1355", bundle.getString("LOSS OF RADIO SUPERVISION"), "UX");//Loss Radio Supervision
                        setNextSectionData(destination, "1356", bundle.getString("LOSS OF CENTRAL POLLING"), "UX");//Loss of Central Polling
                    }
                    if (ripristini) {
                        setNextSectionData(destination, "3350", bundle.getString("COMMUNICATION RESTORAL"), "UX");//Communication Restoral
                        setNextSectionData(destination, "3351", bundle.getString("TELCO 1 RESTORAL"), "UX");//TELCO 1- Restoral
                        setNextSectionData(destination, "3352", bundle.getString("TELCO 2 RESTORAL"), "UX");//TELCO 2- Restoral
                        setNextSectionData(destination, "3355", bundle.getString("RADIO SUPERVISION RESTORAL"), "UX");//Radio Supervision Restoral
                        setNextSectionData(destination, "3356", bundle.getString("CENTRAL POLLING RESTORAL"), "UX");//Central Polling Restoral
                    }
                    break;
                // Here the two flags split entries by arming direction rather than by alarm versus
                // restoral. attivazioni writes 15 arming-side entries: mostly leading-3 close
                // codes with SIA CL, but also 1406, 1453 and 1454. ripristini writes 10 leading-1
                // open codes, mostly with SIA OP.
                case CAT_OPEN_CLOSE:
                    if (attivazioni) {
                        setNextSectionData(destination, "3400", bundle.getString("CLOSE"), "CL");//CLOSE
                        setNextSectionData(destination, "3401", bundle.getString("CLOSE BY USER"), "CL");//CLOSE BY USER
                        setNextSectionData(destination, "3402", bundle.getString("GROUP CLOSE"), "CL");//Group Close
                        setNextSectionData(destination, "3403", bundle.getString("AUTOMATIC CLOSE"), "CL");//Automatic Close
                        setNextSectionData(destination, "1406", bundle.getString("CANCEL"), "UX");//Cancel
                        setNextSectionData(destination, "3407", bundle.getString("REMOTE ARM"), "CL");//Remote Arm
                        setNextSectionData(destination, "3408", bundle.getString("QUICK ARM"), "CL");//Quick Arm
                        setNextSectionData(destination, "3409", bundle.getString("KEYSWITCH CLOSE"), "UX");//Keyswitch Close
                        // Armed Stay appears twice in this category, as 3441 here and as 1441
                        // under ripristini, and both read the same ARMED STAY key.
                        setNextSectionData(destination, "3441", bundle.getString("ARMED STAY"), "CL");//Armed Stay
                        setNextSectionData(destination, "3442", bundle.getString("KEYSWITCH ARMED STAY"), "UX");//Keyswitch Armed Stay
                        setNextSectionData(destination, "3451", bundle.getString("EARLY CLOSE"), "CL");//Early Close
                        setNextSectionData(destination, "3452", bundle.getString("LATE CLOSE"), "CL");//Late Close
                        setNextSectionData(destination, "1453", bundle.getString("FAILED TO OPEN"), "UX");//Failed to Open
                        setNextSectionData(destination, "1454", bundle.getString("FAILED TO CLOSE"), "UX");//Failed to Close
                        setNextSectionData(destination, "3456", bundle.getString("PARTIAL ARM"), "CL");//Partial Arm
                    }
                    if (ripristini) {
                        // Keyswitch Open and Keyswitch Armed Stay in this block use UX instead of
                        // OP.
                        setNextSectionData(destination, "1400", bundle.getString("OPEN"), "OP");//OPEN
                        setNextSectionData(destination, "1401", bundle.getString("OPEN BY USER"), "OP");//OPEN BY USER
                        setNextSectionData(destination, "1402", bundle.getString("GROUP OPEN"), "OP");//Group Open
                        setNextSectionData(destination, "1403", bundle.getString("AUTOMATIC OPEN"), "OP");//Automatic Open
                        setNextSectionData(destination, "1407", bundle.getString("REMOTE DISARM"), "OP");//Remote Disarm
                        setNextSectionData(destination, "1409", bundle.getString("KEYSWITCH OPEN"), "UX");//Keyswitch Open
                        setNextSectionData(destination, "1441", bundle.getString("ARMED STAY"), "OP");//Armed Stay
                        setNextSectionData(destination, "1442", bundle.getString("KEYSWITCH ARMED STAY"), "UX");//Keyswitch Armed Stay
            
                        setNextSectionData(destination, "1451", bundle.getString("EARLY OPEN"), "OP");//Early Open
                        setNextSectionData(destination, "1452", bundle.getString("LATE OPEN"), "OP");//Late Open
                    }
                    break;
                // Bypasses write 3 and 3, the pairs 1570/3570, 1572/3572 and 1574/3574, with SIA
                // BB for bypass and BU for unbypass.
                case CAT_BYPASSES:
                    if (attivazioni) {
                        setNextSectionData(destination, "1570", bundle.getString("ZONE BYPASSED"), "BB");//Zone Bypassed
                        setNextSectionData(destination, "1572", bundle.getString("24H ZONE BYPASSED"), "BB");//24H Zone Bypassed
                        setNextSectionData(destination, "1574", bundle.getString("GROUP BYPASSED"), "BB");//Group Bypassed
                    }
                    if (ripristini) {
                        setNextSectionData(destination, "3570", bundle.getString("ZONE UNBYPASSED"), "BU");//Zone Unbypassed
                        setNextSectionData(destination, "3572", bundle.getString("24H ZONE UNBYPASSED"), "BU");//24H Zone Unbypassed
                        setNextSectionData(destination, "3574", bundle.getString("GROUP UNBYPASSED"), "BU");//Group Unbypassed
                    }
                    break;
                // Miscellaneous has no ripristini block. It writes its 10 test and log entries
                // only when attivazioni is set, whatever ripristini holds.
                case CAT_MISCELLANEOUS:
                    if (attivazioni) {
                        // Manual test uses SIA RX, while Periodic Test Report and Periodic RF
                        // Transmission both use RP.
                        setNextSectionData(destination, "1601", bundle.getString("MANUAL TEST REPORT"), "RX");//Manual Test Report
                        setNextSectionData(destination, "1602", bundle.getString("PERIODIC TEST REPORT"), "RP");//PeriodicReport
                        setNextSectionData(destination, "1603", bundle.getString("PERIODIC RF TRANSMISSION"), "RP");//Periodic RF Transmission
                        setNextSectionData(destination, "1608", bundle.getString("PERIODIC TEST - SYSTEM TROUBLES"), "UX");//Periodic Test - System Troubles
                        setNextSectionData(destination, "1616", bundle.getString("SERVICE REQUEST"), "UX");//Service Request
                        setNextSectionData(destination, "1621", bundle.getString("EVENT LOG RESET"), "UX");//Event Log Reset
                        setNextSectionData(destination, "1622", bundle.getString("EVENT LOG 50% FULL"), "UX");//Event Log 50% Full
                        setNextSectionData(destination, "1623", bundle.getString("EVENT LOG 90% FULL"), "UX");//Event Log 90% Full
                        setNextSectionData(destination, "1624", bundle.getString("EVENT LOG OVERFLOW"), "UX");//Event Log Overflow
                        setNextSectionData(destination, "1625", bundle.getString("TIME/DATE CHANGE"), "UX");//Time/Date Change

                    }
                    break;
                // Unknown category numbers, including negative values and values of 14 or more,
                // are skipped without error.
                default:
                    break;
            }
        }
    }
}

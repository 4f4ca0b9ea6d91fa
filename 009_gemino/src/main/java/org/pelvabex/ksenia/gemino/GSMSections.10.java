package org.pelvabex.ksenia.gemino;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.peripherals.GlobalPeripheralParams;
import org.pelvabex.ksenia.section.general.ByteSubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.pelvabex.ksenia.section.general.WordSubSection;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;
import org.openide.util.WeakListeners;

public class GSMSections implements GeneralDeviceProvider, PropertyChangeListener, ProgrammingWizardProvider
{
    /**
     * Zone polarity values. InitRel1 applies ZONE_NC to the first SEC_ZONES_LEN zones.
     */
    public enum ZONE_POLARITY {
        ZONE_NA,
        ZONE_NC};
    
    /**
     * All section and subsection names are resolved from the resource bundle once, at class
     * initialisation. Sections and subsections are later looked up by these localised strings, so
     * two keys that resolve to the same text would collide.
     */
    public final static String SEC_RUBRICA = rb.getString("SEC_RUBRICA");
    public final static String SEC_SIA_IP =  rb.getString("SEC_SIA_IP");
    public final static String SEC_GPRS =  rb.getString("SEC_GPRS");
    public final static String SEC_LINE_OPTIONS =  rb.getString("SEC_LINE_OPTIONS");
    public final static String SEC_GSM_SIM_OPTIONS =  rb.getString("SEC_GSM_SIM_OPTIONS");
    public final static String SEC_GSM_OPTIONS =  rb.getString("SEC_GSM_OPTIONS"); 
    public final static String SEC_DESTINATARI_CID =  rb.getString("SEC_DESTINATARI_CID");
    public final static String SEC_CONTACT_ID_EVENT =  rb.getString("SEC_CONTACT_ID_EVENT");
    public final static String SEC_CONTACT_ID_CCC =  rb.getString("SEC_CONTACT_ID_CCC");
    public final static String SEC_CONTACT_ID_GG =  rb.getString("SEC_CONTACT_ID_GG");
    public final static String SEC_REALTIME =  rb.getString("SEC_REALTIME");
    public final static String SEC_REVISION =  rb.getString("SEC_REVISION");
    public final static String SEC_CUST_DATA =  rb.getString("SEC_CUST_DATA");
    public final static String SEC_PIN =  rb.getString("SEC_PIN");
    public final static String SEC_OUTPUT =  rb.getString("SEC_OUTPUT");
    /**
     * This is a per-instance, non-final count read by the polarity loop in InitRel1. Changing it
     * before InitRel1 runs changes how many zones are forced to ZONE_NC. It must not exceed the
     * number of sections the zones generator creates.
     */
    public      int SEC_ZONES_LEN = 10;
    public final static String SEC_ZONES =  rb.getString("SEC_ZONES"); 
    public final static String SEC_OUT_EVENTS =  rb.getString("SEC_OUT_EVENTS"); 
    public final static String SEC_VOCAL_OPTIONS =  rb.getString("SEC_VOCAL_OPTIONS"); 
    public final static String SEC_VOCAL_FAT =  rb.getString("SEC_VOCAL_FAT");
    /**
     * The bundle key here is "SEC_I8N", which does not match the field name. Any bundle edit must
     * keep that exact key.
     */
    public final static String SEC_I18N =  rb.getString("SEC_I8N");
    public final static String SEC_ETHERNET_EXT_1 = rb.getString("SEC_ETHERNET_EXT_1");
    public final static String SEC_VOICE_DIALLER = rb.getString("SEC_VOICE_DIALLER");
    
    
    public final static String SUB_VOICE_DIALLER_SIA_N = rb.getString("SUB_VOICE_DIALLER_SIA_N");
    public final static String SUB_VOICE_DIALLER_SIA_O = rb.getString("SUB_VOICE_DIALLER_SIA_O");
    public final static String SUB_VOICE_DIALLER_CODICE_CID = rb.getString("SUB_VOICE_DIALLER_CODICE_CID");
    
    public final static String SEC_ZONES_REALTIME = rb.getString("SEC_ZONES_REALTIME");
    
    public final static String SEC_GMT = rb.getString("SEC_GMT");
    public final static String SEC_OPTIONS = rb.getString("SEC_OPTIONS");
    
    public final static String SEC_LOGGER = rb.getString("SEC_LOGGER");
    public final static String SEC_LOGGER_ENABLE = rb.getString("SEC_LOGGER_ENABLE");
    
    public final static String SEC_AUTO_SMS = rb.getString("SEC_AUTO_SMS");
    public final static String SUB_AUTO_SMS_STARTUP_DELAY = rb.getString("SUB_AUTO_SMS_STARTUP_DELAY");
    public final static String SUB_AUTO_SMS_PERIOD_REQUEST = rb.getString("SUB_AUTO_SMS_PERIOD_REQUEST");
    public final static String SUB_AUTO_SMS_PERIOD_REQUEST_ON_ERROR = rb.getString("SUB_AUTO_SMS_PERIOD_REQUEST_ON_ERROR");
    
    /**
     * This stays null until InitRel1 has run.
     */
    protected ArrayList<GeneralSectionGroup> _sections = null;
    
    /**
     * Builds the auto-SMS group as a single section at index 0. It holds three subsections
     * numbered 1, 2 and 3 in the order they are created.
     */
    private GeneralSection[] generateAutoSmsRel1()
    {
        // idx starts at 1 and is post-incremented, so the start-up delay gets 1, the period
        // request gets 2 and the error period gets 3. Reordering the constructor calls renumbers
        // them.
        int idx = 1;
        GeneralSection[] result = new GeneralSection[1];
        // The first constructor argument matches the default set below: 5, 30 and 15. Keep the two
        // in step when changing a default.
        ByteSubSection autoSmsStartUpDelay = new ByteSubSection(5,idx++);
        ByteSubSection autoSmsPeriodRequest = new ByteSubSection(30,idx++);
        // The third value is a word subsection, while the first two are byte subsections.
        WordSubSection autoSmsPeriodRequestOnError = new WordSubSection(15,idx++);
        autoSmsStartUpDelay.setName(SUB_AUTO_SMS_STARTUP_DELAY);
        autoSmsPeriodRequest.setName(SUB_AUTO_SMS_PERIOD_REQUEST);
        autoSmsPeriodRequestOnError.setName(SUB_AUTO_SMS_PERIOD_REQUEST_ON_ERROR);
        autoSmsStartUpDelay.setDefaultValue(5);
        autoSmsPeriodRequest.setDefaultValue(30);
        autoSmsPeriodRequestOnError.setDefaultValue(15);
        // The section name is SEC_AUTO_SMS, the same string used as the group name in InitRel1.
        result[0] = new GeneralSection(0, SEC_AUTO_SMS, 70);
        result[0].setIndex(0);
        // addSubSection returns the section, which is what allows the three calls to be chained.
        result[0].addSubSection(autoSmsStartUpDelay).
                addSubSection(autoSmsPeriodRequest).
                addSubSection(autoSmsPeriodRequestOnError);
        // setToDefault comes after all subsections are added. Called earlier, it would not reach
        // the ones added later, so they would keep their constructor values rather than the
        // defaults set above.
        result[0].setToDefault();
        return result;
    }
    
    protected void InitRel1()
    {
        // The constants are initialised before any generator runs and before the list is replaced.
        initializeConstantsRel1();
        // A fresh list replaces any earlier one, so calling InitRel1 again discards all previously
        // built groups and every value set on them. The old groups keep their weak listeners until
        // they are collected.
        _sections = new ArrayList<GeneralSectionGroup>();        
        GeneralSectionGroup rubrica = new GeneralSectionGroup(SEC_RUBRICA,generatePhonebookRel1());
        // WeakListeners.propertyChange holds this object only weakly. A group kept alive elsewhere
        // therefore does not keep this provider alive, and the listener drops itself from the
        // group once this object is collected. Every group below is registered the same way.
        rubrica.addPropertyChangeListener(WeakListeners.propertyChange(this, rubrica));
        _sections.add(rubrica);
        GeneralSectionGroup gprs = new GeneralSectionGroup(SEC_GPRS,generateGPRSRel1());
        gprs.addPropertyChangeListener(WeakListeners.propertyChange(this, gprs));
        _sections.add(gprs);
        GeneralSectionGroup lineOptions = new GeneralSectionGroup(SEC_LINE_OPTIONS,generateLineOptionsRel1());
        lineOptions.addPropertyChangeListener(WeakListeners.propertyChange(this, lineOptions));
        _sections.add(lineOptions);
        GeneralSectionGroup gsmOptions = new GeneralSectionGroup(SEC_GSM_OPTIONS,generateGSMOptionsRel1());
        gsmOptions.addPropertyChangeListener(WeakListeners.propertyChange(this, gsmOptions));
        _sections.add(gsmOptions);
        GeneralSectionGroup gsmSIMOptions = new GeneralSectionGroup(SEC_GSM_SIM_OPTIONS,generateSIMOptionsRel1());
        gsmSIMOptions.addPropertyChangeListener(WeakListeners.propertyChange(this, gsmSIMOptions));
        _sections.add(gsmSIMOptions);
        GeneralSectionGroup contactIDDestination = new GeneralSectionGroup(SEC_DESTINATARI_CID,generateContactIDDestinationRel1());
        contactIDDestination.addPropertyChangeListener(WeakListeners.propertyChange(this, contactIDDestination));
        _sections.add(contactIDDestination);
        GeneralSectionGroup contactIDEvents = new GeneralSectionGroup(SEC_CONTACT_ID_EVENT,generateContactIDEventsRel1());
        contactIDEvents.addPropertyChangeListener(WeakListeners.propertyChange(this, contactIDEvents));
        _sections.add(contactIDEvents);
        GeneralSectionGroup contactIDCCC = new GeneralSectionGroup(SEC_CONTACT_ID_CCC,generateContactIDCCCRel1());
        contactIDCCC.addPropertyChangeListener(WeakListeners.propertyChange(this, contactIDCCC));
        _sections.add(contactIDCCC);
        GeneralSectionGroup contactIDGG = new GeneralSectionGroup(SEC_CONTACT_ID_GG,generateContactIDGGRel1());
        contactIDGG.addPropertyChangeListener(WeakListeners.propertyChange(this, contactIDGG));
        _sections.add(contactIDGG);
        // This is the only group built here without a listener, so edits to the real-time group
        // never reach this object's propertyChange handler. Add one if those changes must be
        // tracked like the others.
        GeneralSectionGroup realTime = new GeneralSectionGroup(SEC_REALTIME,generateRealTimeRel1());
        _sections.add(realTime);
        GeneralSectionGroup device = new GeneralSectionGroup(SEC_REVISION,generateDeviceFirmRel1());
        device.addPropertyChangeListener(WeakListeners.propertyChange(this, device));
        _sections.add(device);
        GeneralSectionGroup pin = new GeneralSectionGroup(SEC_PIN,generatePinsRel1());
        pin.addPropertyChangeListener(WeakListeners.propertyChange(this, pin));
        _sections.add(pin);
        GeneralSectionGroup output = new GeneralSectionGroup(SEC_OUTPUT,generateOutputsRel1());
        output.addPropertyChangeListener(WeakListeners.propertyChange(this, output));
        _sections.add(output);
        GeneralSectionGroup outputEvent = new GeneralSectionGroup(SEC_OUT_EVENTS,generateOutputEventsRel1());
        outputEvent.addPropertyChangeListener(WeakListeners.propertyChange(this, outputEvent));
        _sections.add(outputEvent);
        GeneralSectionGroup customerData = new GeneralSectionGroup(SEC_CUST_DATA,generateCustomerDataRel1());
        customerData.addPropertyChangeListener(WeakListeners.propertyChange(this, customerData));
        _sections.add(customerData);
        GeneralSectionGroup vocalOptions = new GeneralSectionGroup(SEC_VOCAL_OPTIONS,generateVocalOptionsRel1());
        vocalOptions.addPropertyChangeListener(WeakListeners.propertyChange(this, vocalOptions));
        _sections.add(vocalOptions);
        GeneralSectionGroup vocalFAT = new GeneralSectionGroup(SEC_VOCAL_FAT,generateVocalFATRel1());
        vocalFAT.addPropertyChangeListener(WeakListeners.propertyChange(this, vocalFAT));
        _sections.add(vocalFAT);
        GeneralSectionGroup languages = new GeneralSectionGroup(SEC_I18N,generateLanguageOptionsRel1());
        languages.addPropertyChangeListener(WeakListeners.propertyChange(this, languages));
        _sections.add(languages);
        GeneralSectionGroup zones = new GeneralSectionGroup(SEC_ZONES,generateZonesRel1());
        zones.addPropertyChangeListener(WeakListeners.propertyChange(this, zones));
        _sections.add(zones);
        GeneralSectionGroup voiceDialler = new GeneralSectionGroup(SEC_VOICE_DIALLER,generateVoiceDiallerRel1());
        voiceDialler.addPropertyChangeListener(WeakListeners.propertyChange(this, voiceDialler));
        _sections.add(voiceDialler);
        GeneralSectionGroup zonesRT = new GeneralSectionGroup(SEC_ZONES_REALTIME,generateRealTimeZoneRel1());
        zonesRT.addPropertyChangeListener(WeakListeners.propertyChange(this, zonesRT));
        _sections.add(zonesRT);
        // The peripheral group takes its name from GlobalPeripheralParams, not from this class's
        // bundle.
        GeneralSectionGroup peripheral = new GeneralSectionGroup(GlobalPeripheralParams.SEC_PERIPHERAL,generatePeripheralMap());
        peripheral.addPropertyChangeListener(WeakListeners.propertyChange(this, peripheral));
        _sections.add(peripheral);
        GeneralSectionGroup receiver = new GeneralSectionGroup(SEC_SIA_IP,generateSiaIPRel1());
        receiver.addPropertyChangeListener(WeakListeners.propertyChange(this, receiver));
        _sections.add(receiver);
        GeneralSectionGroup ntpParams = new GeneralSectionGroup(SEC_ETHERNET_EXT_1,generateNTPParams());
        ntpParams.addPropertyChangeListener(WeakListeners.propertyChange(this, ntpParams));
        _sections.add(ntpParams);
        GeneralSectionGroup gmtCongif = new GeneralSectionGroup(SEC_GMT,generateGMT());
        gmtCongif.addPropertyChangeListener(WeakListeners.propertyChange(this, gmtCongif));
        _sections.add(gmtCongif); 
        GeneralSectionGroup generalOptions = new GeneralSectionGroup(SEC_OPTIONS,generateOptions());
        generalOptions.addPropertyChangeListener(WeakListeners.propertyChange(this, generalOptions));
        _sections.add(generalOptions); 
        GeneralSectionGroup loggerSettings = new GeneralSectionGroup(SEC_LOGGER,generateLoggerRel1());
        loggerSettings.addPropertyChangeListener(WeakListeners.propertyChange(this, loggerSettings));
        _sections.add(loggerSettings); 
        GeneralSectionGroup loggerEnableSettings = new GeneralSectionGroup(SEC_LOGGER_ENABLE,generateLoggerEnableRel1());
        loggerEnableSettings.addPropertyChangeListener(WeakListeners.propertyChange(this, loggerEnableSettings));
        _sections.add(loggerEnableSettings); 
        // The auto-SMS group is added last. Its single section comes from generateAutoSmsRel1,
        // already reset to defaults.
        GeneralSectionGroup autoSMSSettings = new GeneralSectionGroup(SEC_AUTO_SMS,generateAutoSmsRel1());
        autoSMSSettings.addPropertyChangeListener(WeakListeners.propertyChange(this, autoSMSSettings));
        _sections.add(autoSMSSettings); 
        // Every zone from index 0 to SEC_ZONES_LEN - 1 is forced to ZONE_NC, whatever the zone
        // generator set. The zones group must hold at least SEC_ZONES_LEN sections. This runs only
        // after all groups have been built and added.
        for (int i=0; i < SEC_ZONES_LEN; ++i)
        {
            GeneralSection zone = getZones().getSectionAtIndex(i);
            setZonePolarity(zone, ZONE_POLARITY.ZONE_NC);
        }
        // These per-index overrides assume the voice dialler group has at least 16 sections
        // (indices 0 to 15). Sections 0 to 9 all get the same three-digit code, {1,3,0}. Sections
        // 10 to 15 each get their own code. Keep these rows matched by index with the SIA pairs
        // below.
        getVoiceDialler().getSectionAtIndex(0).getSubSection(SUB_VOICE_DIALLER_CODICE_CID).setValue(new int[]{1,3,0});
        getVoiceDialler().getSectionAtIndex(1).getSubSection(SUB_VOICE_DIALLER_CODICE_CID).setValue(new int[]{1,3,0});
        getVoiceDialler().getSectionAtIndex(2).getSubSection(SUB_VOICE_DIALLER_CODICE_CID).setValue(new int[]{1,3,0});
        getVoiceDialler().getSectionAtIndex(3).getSubSection(SUB_VOICE_DIALLER_CODICE_CID).setValue(new int[]{1,3,0});
        getVoiceDialler().getSectionAtIndex(4).getSubSection(SUB_VOICE_DIALLER_CODICE_CID).setValue(new int[]{1,3,0});
        getVoiceDialler().getSectionAtIndex(5).getSubSection(SUB_VOICE_DIALLER_CODICE_CID).setValue(new int[]{1,3,0});
        getVoiceDialler().getSectionAtIndex(6).getSubSection(SUB_VOICE_DIALLER_CODICE_CID).setValue(new int[]{1,3,0});
        getVoiceDialler().getSectionAtIndex(7).getSubSection(SUB_VOICE_DIALLER_CODICE_CID).setValue(new int[]{1,3,0});
        getVoiceDialler().getSectionAtIndex(8).getSubSection(SUB_VOICE_DIALLER_CODICE_CID).setValue(new int[]{1,3,0});
        getVoiceDialler().getSectionAtIndex(9).getSubSection(SUB_VOICE_DIALLER_CODICE_CID).setValue(new int[]{1,3,0});
        getVoiceDialler().getSectionAtIndex(10).getSubSection(SUB_VOICE_DIALLER_CODICE_CID).setValue(new int[]{3,5,1});
        getVoiceDialler().getSectionAtIndex(11).getSubSection(SUB_VOICE_DIALLER_CODICE_CID).setValue(new int[]{3,5,2});
        getVoiceDialler().getSectionAtIndex(12).getSubSection(SUB_VOICE_DIALLER_CODICE_CID).setValue(new int[]{3,0,1});
        getVoiceDialler().getSectionAtIndex(13).getSubSection(SUB_VOICE_DIALLER_CODICE_CID).setValue(new int[]{3,5,0});
        getVoiceDialler().getSectionAtIndex(14).getSubSection(SUB_VOICE_DIALLER_CODICE_CID).setValue(new int[]{3,0,2});
        getVoiceDialler().getSectionAtIndex(15).getSubSection(SUB_VOICE_DIALLER_CODICE_CID).setValue(new int[]{6,0,2});

        // Each section gets an N and an O SIA pair, set one after the other for the same index.
        // Sections 0 to 9 share one pair. Sections 10 to 15 differ, and 11 and 13 reuse the same
        // pair. These values replace whatever the voice dialler generator put there.
        getVoiceDialler().getSectionAtIndex(0).getSubSection(SUB_VOICE_DIALLER_SIA_N).setValue("BA");
        getVoiceDialler().getSectionAtIndex(0).getSubSection(SUB_VOICE_DIALLER_SIA_O).setValue("BR");
        getVoiceDialler().getSectionAtIndex(1).getSubSection(SUB_VOICE_DIALLER_SIA_N).setValue("BA");
        getVoiceDialler().getSectionAtIndex(1).getSubSection(SUB_VOICE_DIALLER_SIA_O).setValue("BR");
        getVoiceDialler().getSectionAtIndex(2).getSubSection(SUB_VOICE_DIALLER_SIA_N).setValue("BA");
        getVoiceDialler().getSectionAtIndex(2).getSubSection(SUB_VOICE_DIALLER_SIA_O).setValue("BR");
        getVoiceDialler().getSectionAtIndex(3).getSubSection(SUB_VOICE_DIALLER_SIA_N).setValue("BA");
        getVoiceDialler().getSectionAtIndex(3).getSubSection(SUB_VOICE_DIALLER_SIA_O).setValue("BR");
        getVoiceDialler().getSectionAtIndex(4).getSubSection(SUB_VOICE_DIALLER_SIA_N).setValue("BA");
        getVoiceDialler().getSectionAtIndex(4).getSubSection(SUB_VOICE_DIALLER_SIA_O).setValue("BR");
        getVoiceDialler().getSectionAtIndex(5).getSubSection(SUB_VOICE_DIALLER_SIA_N).setValue("BA");
        getVoiceDialler().getSectionAtIndex(5).getSubSection(SUB_VOICE_DIALLER_SIA_O).setValue("BR");
        getVoiceDialler().getSectionAtIndex(6).getSubSection(SUB_VOICE_DIALLER_SIA_N).setValue("BA");
        getVoiceDialler().getSectionAtIndex(6).getSubSection(SUB_VOICE_DIALLER_SIA_O).setValue("BR");
        getVoiceDialler().getSectionAtIndex(7).getSubSection(SUB_VOICE_DIALLER_SIA_N).setValue("BA");
        getVoiceDialler().getSectionAtIndex(7).getSubSection(SUB_VOICE_DIALLER_SIA_O).setValue("BR");
        getVoiceDialler().getSectionAtIndex(8).getSubSection(SUB_VOICE_DIALLER_SIA_N).setValue("BA");
        getVoiceDialler().getSectionAtIndex(8).getSubSection(SUB_VOICE_DIALLER_SIA_O).setValue("BR");
        getVoiceDialler().getSectionAtIndex(9).getSubSection(SUB_VOICE_DIALLER_SIA_N).setValue("BA");
        getVoiceDialler().getSectionAtIndex(9).getSubSection(SUB_VOICE_DIALLER_SIA_O).setValue("BR");
        getVoiceDialler().getSectionAtIndex(10).getSubSection(SUB_VOICE_DIALLER_SIA_N).setValue("LT");
        getVoiceDialler().getSectionAtIndex(10).getSubSection(SUB_VOICE_DIALLER_SIA_O).setValue("LR");
        getVoiceDialler().getSectionAtIndex(11).getSubSection(SUB_VOICE_DIALLER_SIA_N).setValue("NT");
        getVoiceDialler().getSectionAtIndex(11).getSubSection(SUB_VOICE_DIALLER_SIA_O).setValue("NR");
        getVoiceDialler().getSectionAtIndex(12).getSubSection(SUB_VOICE_DIALLER_SIA_N).setValue("AT");
        getVoiceDialler().getSectionAtIndex(12).getSubSection(SUB_VOICE_DIALLER_SIA_O).setValue("AR");
        getVoiceDialler().getSectionAtIndex(13).getSubSection(SUB_VOICE_DIALLER_SIA_N).setValue("NT");
        getVoiceDialler().getSectionAtIndex(13).getSubSection(SUB_VOICE_DIALLER_SIA_O).setValue("NR");
        getVoiceDialler().getSectionAtIndex(14).getSubSection(SUB_VOICE_DIALLER_SIA_N).setValue("YT");
        getVoiceDialler().getSectionAtIndex(14).getSubSection(SUB_VOICE_DIALLER_SIA_O).setValue("YR");
        getVoiceDialler().getSectionAtIndex(15).getSubSection(SUB_VOICE_DIALLER_SIA_N).setValue("RP");
        getVoiceDialler().getSectionAtIndex(15).getSubSection(SUB_VOICE_DIALLER_SIA_O).setValue("UX");
        
    }

    
}

/*
 * Device provider for the Gemino 4 GSM unit, registered under Devices/providers and built on
 * GSMSections. It sets the release-1 section sizes. After the base initialisation has run, it
 * writes starting values into the zone and voice-dialler sections. addMe makes a new instance
 * bound to a stored device record. close hands the window maps of the listed open actions to
 * removeAndClose, then clears the sections and marks the data as unloaded.
 */
package org.pelvabex.ksenia.gemino.gemino4in;

import org.pelvabex.ksenia.database.entities.Devices;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.gemino.GSMSections;
import org.pelvabex.ksenia.gemino.windows.ContactIDOpenAction;
import org.pelvabex.ksenia.gemino.windows.GPRSOpenAction;
import org.pelvabex.ksenia.gemino.windows.LingueOpenAction;
import org.pelvabex.ksenia.gemino.windows.LoggerOpenAction;
import org.pelvabex.ksenia.gemino.windows.MessaggiOpenAction;
import org.pelvabex.ksenia.gemino.windows.PerifericheGeminoOpenAction;
import org.pelvabex.ksenia.gemino.windows.RealtimeOpenAction;
import org.pelvabex.ksenia.gemino.windows.RubricaOpenAction;
import org.pelvabex.ksenia.gemino.windows.SiaIPOpenAction;
import org.pelvabex.ksenia.gemino.windows.UsciteOpenAction;
import org.pelvabex.ksenia.section.general.ByteArraySubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.netbeans.api.visual.widget.Scene;
import org.openide.awt.StatusDisplayer;
import org.openide.util.NbBundle;

@org.openide.util.lookup.ServiceProvider(service = org.pelvabex.ksenia.devices.general.GeneralDeviceProvider.class, path = "Devices/providers")
public class Gemino4in extends GSMSections {

    /**
     * Passes the version string and scene to GSMSections. addMe and the creation wizard both build
     * devices this way.
     */
    public Gemino4in(String version, Scene s) {
        super(version, s);
    }
    
    /**
     * The ServiceProvider registration needs a public no-argument constructor to instantiate the
     * class. That registered instance then builds real devices through addMe.
     */
    public Gemino4in() {
        super();
    }

    @Override
    public String getDeviceName() {
        return "Gemino 4";
    }
    
    @Override
    public String getHardcodedDeviceName() {
        return("Ksenia gemino4 GSM");
    }
    
    @Override
    public void activateProgrammingWizard() {
        // No programming wizard exists for this device. The status bar shows a localised message
        // naming the device, with importance 1.
        StatusDisplayer.getDefault().setStatusText(NbBundle.getMessage(GSMSections.class, "TTP_NoProgrammingWizard", getDeviceName()), 1);
    }
    
    @Override
    protected void initializeConstantsRel1(){
        // Derived sizes follow from the ones above. Out-events hold 10 zones + 6 fixed events +
        // TOTAL_PHONEBOOK_ENTRIES. The voice dialler holds 10 + 6 = 16 entries, which matches the
        // indices 0 to 15 that InitRel1 fills.
        SEC_RUBRICA_LEN = TOTAL_PHONEBOOK_ENTRIES;
        SEC_OUTPUT_LEN = 2;
        SEC_PIN_LEN = 2;
        SEC_ZONES_LEN = 10;
        SEC_OUT_EVENTS_FIXED_EVENTS_LEN = 6;
        SEC_OUT_EVENTS_LEN = SEC_ZONES_LEN + SEC_OUT_EVENTS_FIXED_EVENTS_LEN + SEC_RUBRICA_LEN;
        SEC_VOCAL_FAT_LEN = 200;
        SEC_VOICE_DIALLER_LEN = SEC_ZONES_LEN + SEC_OUT_EVENTS_FIXED_EVENTS_LEN;
    }
    
    @Override
    protected void InitRel1(){
        // Runs first so the zone and voice-dialler sections indexed below are in place. Because
        // the values here are written afterwards, they win over any the base class set.
        super.InitRel1();

        // configurazioni statiche iniziale
        for (int i=0;i<3;i++) {
            // Zones 0 to 2 share one set of values. The fourth zone differs only in its
            // thresholds, its balance bytes and its idle timer.
            GeneralSection zone = getZones().getSectionAtIndex(i);
            zone.getSubSection(GSMSections.SUB_ZONES_MODO).setValue(32);
            zone.getSubSection(GSMSections.SUB_ZONES_THR_MIN).setValue(25);
            zone.getSubSection(GSMSections.SUB_ZONES_THR_LOW).setValue(26);
            zone.getSubSection(GSMSections.SUB_ZONES_THR_MED).setValue(26);
            zone.getSubSection(GSMSections.SUB_ZONES_THR_MAX).setValue(26);
            // The balance subsection holds five bytes, set one at a time. The cast throws
            // ClassCastException if that subsection is not a ByteArraySubSection.
            ByteArraySubSection bil = ((ByteArraySubSection)zone.getSubSection(GSMSections.SUB_ZONES_BILANCIAMENTO));
            bil.setByte0(16);
            bil.setByte1(20);
            bil.setByte2(20);
            bil.setByte3(20);
            bil.setByte4(20);
            zone.getSubSection(GSMSections.SUB_ZONES_CICLI).setValue(ZONE_CICLI_INFINITI);
            zone.getSubSection(GSMSections.SUB_ZONES_STD_LEN).setValue(1);
            zone.getSubSection(GSMSections.SUB_ZONES_DURATA_WIN).setValue(0);
            zone.getSubSection(GSMSections.SUB_ZONES_IDLE_TIM).setValue(2);
            zone.getSubSection(GSMSections.SUB_ZONES_DURATA_PLUS).setValue(7680);
        }
        // zona 4
        GeneralSection zone = getZones().getSectionAtIndex(3);
        zone.getSubSection(GSMSections.SUB_ZONES_MODO).setValue(32);
        zone.getSubSection(GSMSections.SUB_ZONES_THR_MIN).setValue(222);
        zone.getSubSection(GSMSections.SUB_ZONES_THR_LOW).setValue(223);
        zone.getSubSection(GSMSections.SUB_ZONES_THR_MED).setValue(224);
        zone.getSubSection(GSMSections.SUB_ZONES_THR_MAX).setValue(225);
        ByteArraySubSection bil = ((ByteArraySubSection)zone.getSubSection(GSMSections.SUB_ZONES_BILANCIAMENTO));
        bil.setByte0(20);
        bil.setByte1(20);
        bil.setByte2(20);
        bil.setByte3(20);
        bil.setByte4(16);
        zone.getSubSection(GSMSections.SUB_ZONES_CICLI).setValue(ZONE_CICLI_INFINITI);
        zone.getSubSection(GSMSections.SUB_ZONES_STD_LEN).setValue(1);
        zone.getSubSection(GSMSections.SUB_ZONES_DURATA_WIN).setValue(0);
        zone.getSubSection(GSMSections.SUB_ZONES_IDLE_TIM).setValue(0);
        zone.getSubSection(GSMSections.SUB_ZONES_DURATA_PLUS).setValue(7680);


        // Each voice-dialler entry gets a three-value CID code. Entries 0 to 9 share one code, and
        // entries 10 to 15 each get a different one.
        getVoiceDialler().getSectionAtIndex(0).getSubSection(GSMSections.SUB_VOICE_DIALLER_CODICE_CID).setValue(new int [] {0x01, 0x03, 0x00});
        getVoiceDialler().getSectionAtIndex(1).getSubSection(GSMSections.SUB_VOICE_DIALLER_CODICE_CID).setValue(new int [] {0x01, 0x03, 0x00});
        getVoiceDialler().getSectionAtIndex(2).getSubSection(GSMSections.SUB_VOICE_DIALLER_CODICE_CID).setValue(new int [] {0x01, 0x03, 0x00});
        getVoiceDialler().getSectionAtIndex(3).getSubSection(GSMSections.SUB_VOICE_DIALLER_CODICE_CID).setValue(new int [] {0x01, 0x03, 0x00});
        getVoiceDialler().getSectionAtIndex(4).getSubSection(GSMSections.SUB_VOICE_DIALLER_CODICE_CID).setValue(new int [] {0x01, 0x03, 0x00});
        getVoiceDialler().getSectionAtIndex(5).getSubSection(GSMSections.SUB_VOICE_DIALLER_CODICE_CID).setValue(new int [] {0x01, 0x03, 0x00});
        getVoiceDialler().getSectionAtIndex(6).getSubSection(GSMSections.SUB_VOICE_DIALLER_CODICE_CID).setValue(new int [] {0x01, 0x03, 0x00});
        getVoiceDialler().getSectionAtIndex(7).getSubSection(GSMSections.SUB_VOICE_DIALLER_CODICE_CID).setValue(new int [] {0x01, 0x03, 0x00});
        getVoiceDialler().getSectionAtIndex(8).getSubSection(GSMSections.SUB_VOICE_DIALLER_CODICE_CID).setValue(new int [] {0x01, 0x03, 0x00});
        getVoiceDialler().getSectionAtIndex(9).getSubSection(GSMSections.SUB_VOICE_DIALLER_CODICE_CID).setValue(new int [] {0x01, 0x03, 0x00});
        getVoiceDialler().getSectionAtIndex(10).getSubSection(GSMSections.SUB_VOICE_DIALLER_CODICE_CID).setValue(new int [] {0x03, 0x05, 0x01});
        getVoiceDialler().getSectionAtIndex(11).getSubSection(GSMSections.SUB_VOICE_DIALLER_CODICE_CID).setValue(new int [] {0x03, 0x05, 0x02});
        getVoiceDialler().getSectionAtIndex(12).getSubSection(GSMSections.SUB_VOICE_DIALLER_CODICE_CID).setValue(new int [] {0x03, 0x00, 0x01});
        getVoiceDialler().getSectionAtIndex(13).getSubSection(GSMSections.SUB_VOICE_DIALLER_CODICE_CID).setValue(new int [] {0x03, 0x05, 0x00});
        getVoiceDialler().getSectionAtIndex(14).getSubSection(GSMSections.SUB_VOICE_DIALLER_CODICE_CID).setValue(new int [] {0x03, 0x00, 0x02});
        getVoiceDialler().getSectionAtIndex(15).getSubSection(GSMSections.SUB_VOICE_DIALLER_CODICE_CID).setValue(new int [] {0x06, 0x00, 0x02});
    }
    
    @Override
    public void close() {
        // Each open action keeps a static map of windows keyed by device id, and every listed map
        // is passed to removeAndClose. Any new window type for this device needs its map added
        // here.
        super.removeAndClose(AvvisatoreVocaleGemino4OpenAction._alreadyOpen);
        super.removeAndClose(ContactIDOpenAction._alreadyOpen);
        super.removeAndClose(GPRSOpenAction._alreadyOpen);
        super.removeAndClose(LingueOpenAction._alreadyOpen);
        super.removeAndClose(MessaggiOpenAction._alreadyOpen);
        super.removeAndClose(OpzioniGemino4InOpenAction._alreadyOpen);
        super.removeAndClose(PerifericheGeminoOpenAction._alreadyOpen);
        super.removeAndClose(RealtimeOpenAction._alreadyOpen);
        super.removeAndClose(RubricaOpenAction._alreadyOpen);
        super.removeAndClose(SiaIPOpenAction._alreadyOpen);
        super.removeAndClose(UsciteOpenAction._alreadyOpen);
        super.removeAndClose(ZoneGemino4OpenAction._alreadyOpen);
        super.removeAndClose(LoggerOpenAction._alreadyOpen);
       
        // The sections are emptied only after the windows have been handled. setDataLoaded(false)
        // then records that no data is held. The hideNavigator change is fired with different old
        // and new values, 0 and 1.
        _sections.clear();

        System.gc();

        this.setDataLoaded(false);
        this.firePropChange("hideNavigator", 0,1);
        System.out.println("Closing Gemino");
    }

    @Override
    public GeneralDeviceProvider addMe(String version, Devices data, Scene scene) {
        // Returns a fresh instance bound to the given record and leaves this one untouched, so the
        // registered provider stays a factory.
        Gemino4in result = new Gemino4in(version, scene);
        result.setData(data);
        return result;
    }
    
}

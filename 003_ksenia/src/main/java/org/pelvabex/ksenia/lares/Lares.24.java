package org.pelvabex.ksenia.lares;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import org.pelvabex.ksenia.common.interfaces.DeviceTemplateAble;
import org.pelvabex.ksenia.communication.VersionControlSupport;
import org.pelvabex.ksenia.devices.general.Authenticable;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.devices.general.RealtimeProvider;
import org.pelvabex.ksenia.lares.sections.ZoneSection;
import org.pelvabex.ksenia.peripherals.GlobalPeripheralParams;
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

/**
 * Programming model for the Lares panel. It builds every section group the panel exposes and
 * pre-creates a default set of sections so that they show up without user action.
 */
public class Lares implements GeneralDeviceProvider,ProgrammingWizardProvider,PropertyChangeListener,RealtimeProvider,VersionControlSupport,Authenticable,DeviceTemplateAble {
    
	public static final String SEC_ZONES = rb.getString("SEC_ZONES");
	public static final String SUB_ZONES_MODO = rb.getString("SUB_ZONES_MODO");
	
	public static final String SUB_ZONES_THR_MIN = rb.getString("SUB_ZONES_THR_MIN");
	public static final String SUB_ZONES_THR_LOW = rb.getString("SUB_ZONES_THR_LOW");
	public static final String SUB_ZONES_THR_MED = rb.getString("SUB_ZONES_THR_MED");
	public static final String SUB_ZONES_THR_MAX = rb.getString("SUB_ZONES_THR_MAX");
	
	public static final String SUB_ZONES_BILANCIAMENTO = rb.getString("SUB_ZONES_BILANCIAMENTO");
	
	public static final String SUB_ZONES_CICLI = rb.getString("SUB_ZONES_CICLI");
	public static final String SUB_ZONES_STD_LEN = rb.getString("SUB_ZONES_STD_LEN");
	public static final String SUB_ZONES_DURATA_PLUS = rb.getString("SUB_ZONES_DURATA_PLUS");
	public static final String SUB_ZONES_DURATA_WIN = rb.getString("SUB_ZONES_DURATA_WIN");
	public static final String SUB_ZONES_IDLE_TIM = rb.getString("SUB_ZONES_IDLE_TIM");
	public static final String SUB_ZONES_DESCRIZIONE = rb.getString("SUB_ZONES_DESCRIZIONE");
	public static final String SUB_ZONES_MASCHERA_PARTIZIONI = rb.getString("SUB_ZONES_MASCHERA_PARTIZIONI");
	public static final String SUB_ZONES_ATTRIBUTI_ZONA = rb.getString("SUB_ZONES_ATTRIBUTI_ZONA");
	
	public static final String SUB_ZONES_ATTRIBUTI_ZONA_B0 = rb.getString("SUB_ZONES_ATTRIBUTI_ZONA_B0");
	public static final String SUB_ZONES_ATTRIBUTI_ZONA_B1 = rb.getString("SUB_ZONES_ATTRIBUTI_ZONA_B1");
	public static final String SUB_ZONES_ATTRIBUTI_ZONA_B2 = rb.getString("SUB_ZONES_ATTRIBUTI_ZONA_B2");
	public static final String SUB_ZONES_ATTRIBUTI_ZONA_B3 = rb.getString("SUB_ZONES_ATTRIBUTI_ZONA_B3");
	public static final String SUB_ZONES_ATTRIBUTI_ZONA_B4 = rb.getString("SUB_ZONES_ATTRIBUTI_ZONA_B4");

	public static final String SUB_ZONES_EXIT_LEVEL = rb.getString("SUB_ZONES_EXIT_LEVEL");
	public static final String SUB_ZONES_PREALARM_LEVEL = rb.getString("SUB_ZONES_PREALARM_LEVEL");
	
	public static final String SUB_ZONES_AUTO_BYPASS_MODE = rb.getString("SUB_ZONES_AUTO_BYPASS_MODE");
	
	public static final String SEC_LARES_PERIPHERAL  = rb.getString("SEC_LARES_PERIPHERAL");
	public static final String SEC_LARES_OUTPUTS  = rb.getString("SEC_LARES_OUTPUTS");
	public static final String SEC_ARM_REQUESTS = rb.getString("SEC_ARM_REQUESTS");
	public static final String SEC_PARTITIONS = rb.getString("SEC_PARTITIONS");
	
	public static final String SEC_RT_PARTITIONS = rb.getString("SEC_RT_PARTITIONS");
	
	public static final String SEC_ZONES_IN_AND = rb.getString("SEC_ZONES_IN_AND");
	
	public static final String SEC_RUBRICA = rb.getString("SEC_RUBRICA");
	
	public static final String SEC_GPRS = rb.getString("SEC_GPRS");
	
	public static final String SEC_GSM_SIM_OPTIONS = rb.getString("SEC_GSM_SIM_OPTIONS");

	public static final String SEC_CUST_DATA = rb.getString("SEC_CUST_DATA");
	
	public static final String SEC_VOCAL_FAT = rb.getString("SEC_VOCAL_FAT");
	/**
	 * The bundle key here is SEC_I8N, not the constant's name. Renaming the key or the bundle
	 * entry alone breaks the lookup.
	 */
	public static final String SEC_I18N = rb.getString("SEC_I8N");
	
	public static final String SEC_VOCAL_OPTIONS = rb.getString("SEC_VOCAL_OPTIONS");
	
	public static final String SEC_INSTALLER_DATA = rb.getString("SEC_INSTALLER_DATA");
	
	public static final String SEC_ETHERNET = rb.getString("SEC_ETHERNET");
	
        
	/**
	 * This is static and not final, so it must be set before generateZonesRel1 runs. At 0 the zone
	 * array comes back empty, and every Lares instance shares the same value.
	 */
	public static int SEC_MAX_ZONES_LEN;


	 private ArrayList<GeneralSectionGroup> _sections = null;
	 
	/**
	 * Builds one ZoneSection per zone, from index 0 to SEC_MAX_ZONES_LEN - 1. Each zone gets its
	 * sub-sections, captions and factory values. Zones are named and captioned 1-based, so i = 0
	 * becomes zone "1".
	 */
	private GeneralSection[] generateZonesRel1()
	{
          ZoneSection[] result = new ZoneSection[SEC_MAX_ZONES_LEN];
          for (int i = 0;i < SEC_MAX_ZONES_LEN;i++)
         {
             // The second constructor argument differs for every sub-section of a zone. Keep each
             // value unique when adding fields.
             ByteSubSection modo = new ByteSubSection(0, 1);
            ByteSubSection sogliaMin = new ByteSubSection(0, 2);
            ByteSubSection sogliaLow = new ByteSubSection(0, 3);
            ByteSubSection sogliaMed = new ByteSubSection(0, 4);
            ByteSubSection sogliaMax = new ByteSubSection(0, 5);
            // Five bytes, matching the five captions and the setByte0..setByte4 calls below.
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
            // One caption per bit of the 8-bit attribute byte. Only bits 0 to 4 are labelled, and
            // bits 5 to 7 get empty captions so the array still has 8 entries.
            attributi_zona.setBitCaptions(new String[]{SUB_ZONES_ATTRIBUTI_ZONA_B0, SUB_ZONES_ATTRIBUTI_ZONA_B1, SUB_ZONES_ATTRIBUTI_ZONA_B2, SUB_ZONES_ATTRIBUTI_ZONA_B3, SUB_ZONES_ATTRIBUTI_ZONA_B4, "", "", ""});
            // Thirty-two captions, one per bit of the 32-bit mask, numbered 1 to 32 so bit 0 shows
            // as "1".
            maschera_aree.setBitCaptions(new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30", "31", "32"});


            // For example, i = 4 gives the trimmed "ZONA" bundle text followed by " 5".
            descrizione.setDefaultCaption(NbBundle.getMessage(Lares.class, "ZONA").trim() + " " + String.valueOf((i + 1)));
            // 0xFF is both the default and the starting value. Every branch below overwrites the
            // value, and the last branch writes 0xFF again, so zones from index 10 up keep the
            // default mode.
            modo.setDefaultValue(0xFF);
            modo.setValue(0xFF);
            // Index 0 gets the same values as indexes 1 to 5, except that its prealarm and exit
            // levels are 0 instead of 0xFF.
            if (i == 0)
            {
                modo.setValue(0x20);
                sogliaMin.setValue(25);
                sogliaLow.setValue(26);
                sogliaMed.setValue(26);
                sogliaMax.setValue(26);
                bilanciamento.setByte0(16);
                bilanciamento.setByte1(20);
                bilanciamento.setByte2(20);
                bilanciamento.setByte3(20);
                bilanciamento.setByte4(20);
                cicli.setValue(255);
                std_len.setValue(0);
                durata_win.setValue(0);
                idle_time.setValue(0);
                durata_puls.setValue(30);
                maschera_aree.setBit0(true);
                prealarm_level.setValue(0);
                exit_level.setValue(0);

            }
            else if (i < 6)
            {
                modo.setValue(0x20);
                sogliaMin.setValue(25);
                sogliaLow.setValue(26);
                sogliaMed.setValue(26);
                sogliaMax.setValue(26);
                bilanciamento.setByte0(16);
                bilanciamento.setByte1(20);
                bilanciamento.setByte2(20);
                bilanciamento.setByte3(20);
                bilanciamento.setByte4(20);
                cicli.setValue(255);
                std_len.setValue(0);
                durata_win.setValue(0);
                idle_time.setValue(0);
                durata_puls.setValue(30);
                maschera_aree.setBit0(true);
                prealarm_level.setValue(0xFF);
                exit_level.setValue(0xFF);
            }
            else if (i < 10)
            {
                modo.setValue(0x20);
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
                maschera_aree.setBit1(true);
                prealarm_level.setValue(0xFF);
                exit_level.setValue(0xFF);
            }
            else
            {
                modo.setValue(0xFF);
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
                prealarm_level.setValue(0xFF);
                exit_level.setValue(0xFF);
            }
           // Section id and index both equal i, so the id of zone n is n - 1. For example, i = 2
           // gives the name SEC_ZONES + " 3".
           result[i] = new ZoneSection(0 + i, SEC_ZONES + " " + String.valueOf(i + 1), 35);
            result[i].setIndex(i);
            // The chain fixes the order in which sub-sections are attached. Keep new fields in
            // their place within it, since non_usato sits between attributi_zona and exit_level.
            result[i].addSubSection(modo).addSubSection(sogliaMin).addSubSection(sogliaLow).addSubSection(sogliaMed).addSubSection(sogliaMax).addSubSection(bilanciamento).addSubSection(cicli).addSubSection(std_len).addSubSection(durata_win).addSubSection(idle_time).addSubSection(durata_puls).addSubSection(descrizione).addSubSection(maschera_aree).addSubSection(auto_bypass_mode).addSubSection(attributi_zona).addSubSection(non_usato).addSubSection(exit_level).addSubSection(prealarm_level);
           
         }
         
                
         return result;
	 
	 }
	
	private GeneralSection[] generateZonesRel2()
	{
	 ZoneSection[] result = new ZoneSection[SEC_MAX_ZONES_LEN];
	  return result;
	}
	/**
	 * Each call replaces _sections with a fresh list and registers every group in the order
	 * written. Any code that looks groups up by position depends on this order.
	 */
	private void InitRel1()
	{
		
		_sections = new ArrayList<>();
		// Zones are registered first, so they hold position 0 in _sections.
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
		addSectionGroupToSections(GlobalPeripheralParams.SEC_PERIPHERAL, generatePeripheralMapRel1());//mappa periferiche!!!
		addSectionGroupToSections(SEC_ETHERNET, generateEthernetParamsRel1());
		addSectionGroupToSections(SEC_EVENTS, generateEventsRel1());
		addSectionGroupToSections(SEC_GSM_OPTIONS, generateGSMOptionsRel1());
		
		addSectionGroupToSections("Timestamp", generateTimestamp());
		addSectionGroupToSections(SEC_SCHEDULER, generateSchedulerRel1());//scheduler!!!
		addSectionGroupToSections(SEC_SCHEDULER_TIMERS, generateSchedulerTimersRel1());
		addSectionGroupToSections("Keypad macros", generateKeypadMacrosRel1());//macrotastiera!!!
		addSectionGroupToSections(SEC_CODES, generateCodesRel1());
		addSectionGroupToSections(SEC_PINS, generatePinsRel1());
		addSectionGroupToSections(SEC_KEYS, generateKeysRel1());
		addSectionGroupToSections(SEC_RFID, generateRfidIDsRel1());
		
		addSectionGroupToSections(SEC_RT_ZONES, generateRealtimeZoneRel1());
		addSectionGroupToSections(SEC_RT_OUTPUTS, generateRealtimeOutputRel1());
		addSectionGroupToSections(SEC_RT_PARTITIONS, generateRealtimePartitionsRel1());
		addSectionGroupToSections(SEC_OPTIONS, generatePanelOptionsRel1());
		addSectionGroupToSections(SEC_RT_PERIPHERALS, generateRealtimePeripheralsRel1());
		addSectionGroupToSections(SEC_LOGGER, generateLoggerRel1());
		addSectionGroupToSections(SEC_TIMERS, generateTimersRel1());
		addSectionGroupToSections("Output activation", generateOutputActivationRel1());//output activations!!!
		addSectionGroupToSections("Partition Arming", generatePartitionArmRel1());
		addSectionGroupToSections("Zone Bypass", generateZoneBypassRel1());
		addSectionGroupToSections("Revision", generateDeviceFirmRel1());//revisione!!!
		addSectionGroupToSections("RemoteParams", generateRemoteSettingsRel1());//remotesettings!!
		addSectionGroupToSections(SEC_ETHERNET_EXT, generateExtendedEthernetParamsRel1());
		addSectionGroupToSections("TimersNames", generateTimersNamesRel1());//timers!
		addSectionGroupToSections("Revisions", generatePeripheralRevisionRel1());//revisioni perif!!!
		
		addSectionGroupToSections(SEC_PONTIS, generatePontisParamsRel1());//pontis!!!
		addSectionGroupToSections(SEC_VOLO, generateVoloParamsRel1());
		addSectionGroupToSections(SEC_LARES_RUNTIME, generateLaresRuntimeRel1());
		addSectionGroupToSections(SEC_LARES_WARNINGS, generateLaresRuntimeWarningsRel1());
		
	}
	private volatile boolean[] threadBools = new boolean[3];
	/**
	 * The getSectionAtIndex calls here discard their results. They run only for their effect of
	 * making those sections appear by default, so removing a call hides that default section.
	 */
	private void generateDefaults()
	{
		// Forces zones 0 to 9, while generateZonesRel1 sets values for every zone.
		// SEC_MAX_ZONES_LEN must therefore be at least 10.
		for (int i=0;i<10;i++)
		{
			//forzo una ad una le prime 10 zone per farle comparire di default
			getZones().getSectionAtIndex(i);
		}
		// Forces the first five outputs.
		for (int i=0;i<5;i++)
		{
			getOutputs().getSectionAtIndex(i);
		}
		// Event indexes are offsets from the events manager's start constants. The +1, +2 and +3
		// offsets force consecutive entries after each start.
		getEvents().getSectionAtIndex(getEventsManager().START_EV_ALLARME_PART);
		getEvents().getSectionAtIndex(getEventsManager().START_EV_ALLARME_PART+1);
		getEvents().getSectionAtIndex(getEventsManager().START_EV_TAMPER_PART);
		getEvents().getSectionAtIndex(getEventsManager().START_EV_TAMPER_PART+1);
		getEvents().getSectionAtIndex(getEventsManager().START_EV_PANEL_TAMPER);
		getEvents().getSectionAtIndex(getEventsManager().START_EV_ARM_CHANGE);
		getEvents().getSectionAtIndex(getEventsManager().START_EV_ARM_CHANGE+1);
		getEvents().getSectionAtIndex(getEventsManager().START_EV_ARM_CHANGE+2);
		getEvents().getSectionAtIndex(getEventsManager().START_EV_ARM_CHANGE+3);
		getEvents().getSectionAtIndex(getEventsManager().START_EV_KEYPAD_0);
		getEvents().getSectionAtIndex(getEventsManager().START_EV_KEYPAD_1);
		getEvents().getSectionAtIndex(getEventsManager().START_EV_KEYPAD_2);
		getEvents().getSectionAtIndex(getEventsManager().START_EV_KEYPAD_9);
		getEvents().getSectionAtIndex(getEventsManager().START_EV_LETTORE_VERDE);
		getEvents().getSectionAtIndex(getEventsManager().START_EV_LETTORE_ROSSO);
		
		// Forces arm requests 0 to 2.
		getArmRequests().getSectionAtIndex(0);getArmRequests().getSectionAtIndex(1);getArmRequests().getSectionAtIndex(2);
		// Forces partitions 0 and 1.
		getPartitions().getSectionAtIndex(0);getPartitions().getSectionAtIndex(1);
		// Forces only peripheral-map entries 0, 2, 64, 84 and 114.
		getPeripheralMap().getSectionAtIndex(0);
		getPeripheralMap().getSectionAtIndex(2);
		getPeripheralMap().getSectionAtIndex(64);
		getPeripheralMap().getSectionAtIndex(84);
                getPeripheralMap().getSectionAtIndex(114);
		getMainPeripheral().getSectionAtIndex(0);
		// Forces 86 entries, from index 0 to 85, of the wireless-zone table.
		for (int i=0;i<86;i++) getWlsTable().getSectionAtIndex(i);//zone wls
	}
        
}

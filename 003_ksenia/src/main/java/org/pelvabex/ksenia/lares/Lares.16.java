package org.pelvabex.ksenia.lares;

import java.beans.PropertyChangeListener;
import org.pelvabex.ksenia.common.interfaces.DeviceTemplateAble;
import org.pelvabex.ksenia.communication.VersionControlSupport;
import org.pelvabex.ksenia.devices.general.Authenticable;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.devices.general.RealtimeProvider;
import org.pelvabex.ksenia.lares.palette.LaresDragableSection;
import org.pelvabex.ksenia.lares.sections.PartitionSection;
import org.pelvabex.ksenia.section.general.Bit16SubSection;
import org.pelvabex.ksenia.section.general.Bit8SubSection;
import org.pelvabex.ksenia.section.general.ByteSubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.Int32SubSection;
import org.pelvabex.ksenia.section.general.InvertedWordSubSection;
import org.pelvabex.ksenia.section.general.RawDataSection;
import org.pelvabex.ksenia.section.general.StringSubSection;
import org.pelvabex.ksenia.section.general.WordSubSection;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;

public class Lares implements GeneralDeviceProvider, ProgrammingWizardProvider, PropertyChangeListener, RealtimeProvider, VersionControlSupport, Authenticable, DeviceTemplateAble {
	public static final String SEC_RT_PARTITIONS        = Lares.rb.getString("SEC_RT_PARTITIONS");
	public static final String SUB_PARTITIONS_RELOAD_T_PREALLARME = Lares.rb.getString("SUB_PARTITIONS_RELOAD_T_PREALLARME");
	
	public static final String SUB_PARTITIONS_RELOAD_T_EXIT       = Lares.rb.getString("SUB_PARTITIONS_RELOAD_T_EXIT");

	public static final String SEC_OPTIONS                        = Lares.rb.getString("SEC_OPTIONS");
	public static final String SUB_OPTIONS_TIMER_NO_MAINS         = Lares.rb.getString("SUB_OPTIONS_TIMER_NO_MAINS");
	public static final String SUB_OPTIONS_WARNINGS               = Lares.rb.getString("SUB_OPTIONS_WARNINGS");
	public static final String SUB_OPTIONS_FIRST_PERIODIC         = Lares.rb.getString("SUB_OPTIONS_FIRST_PERIODIC");
	public static final String SUB_OPTIONS_PERIODIC_PERIOD        = Lares.rb.getString("SUB_OPTIONS_PERIODIC_PERIOD");
	
	public static final String SEC_RT_PERIPHERALS                 = Lares.rb.getString("SEC_RT_PERIPHERALS");
	public static final String SUB_RT_PERIPHERALS_SN        = Lares.rb.getString("SUB_RT_PERIPHERALS_SN");
	public static final String SUB_RT_PERIPHERALS_ADDRESS   = Lares.rb.getString("SUB_RT_PERIPHERALS_ADDRESS");
	public static final String SUB_RT_PERIPHERALS_INDEX     = Lares.rb.getString("SUB_RT_PERIPHERALS_INDEX");
	public static final String SUB_RT_PERIPHERALS_FLAGS     = Lares.rb.getString("SUB_RT_PERIPHERALS_FLAGS");
	public static final String SUB_RT_PERIPHERALS_FLAGS_B0  = Lares.rb.getString("SUB_RT_PERIPHERALS_FLAGS_B0");
	public static final String SUB_RT_PERIPHERALS_FLAGS_B1  = Lares.rb.getString("SUB_RT_PERIPHERALS_FLAGS_B1");
	public static final String SUB_RT_PERIPHERALS_FLAGS_B2  = Lares.rb.getString("SUB_RT_PERIPHERALS_FLAGS_B2");
	
	public static final String SEC_LOGGER            = Lares.rb.getString("SEC_LOGGER");
	public static final String SUB_LOGGER_TIMESTAMP  = Lares.rb.getString("SUB_LOGGER_TIMESTAMP");
	public static final String SUB_LOGGER_EVENT_ID   = Lares.rb.getString("SUB_LOGGER_EVENT_ID");
	public static final String SUB_LOGGER_EVENT_TYPE = Lares.rb.getString("SUB_LOGGER_EVENT_TYPE");
	public static final String SUB_LOGGER_GENERATOR  = Lares.rb.getString("SUB_LOGGER_GENERATOR");
	public static final String SUB_LOGGER_MEAN       = Lares.rb.getString("SUB_LOGGER_MEAN");
	public static final String SUB_LOGGER_MASK       = Lares.rb.getString("SUB_LOGGER_MASK");
	
	public static final String SEC_TIMERS            = Lares.rb.getString("SEC_TIMERS");
	public static final String SUB_TIMERS_RELOAD     = Lares.rb.getString("SUB_TIMERS_RELOAD");
	
	public static final String SEC_PONTIS            = Lares.rb.getString("SEC_PONTIS");
	public static final String SUB_PONTIS_SQUILLI    = Lares.rb.getString("SUB_PONTIS_SQUILLI");
	public static final String SUB_PONTIS_DURATA_DTMF	= Lares.rb.getString("SUB_PONTIS_DURATA_DTMF");
	public static final String SUB_PONTIS_PAUSA_DTMF	= Lares.rb.getString("SUB_PONTIS_PAUSA_DTMF");
	public static final String SUB_PONTIS_OPZIONI    = Lares.rb.getString("SUB_PONTIS_OPZIONI");
	public static final String SUB_PONTIS_UNUSED     = Lares.rb.getString("SUB_PONTIS_UNUSED");
	public static final String SUB_PONTIS_OPZIONI_B0 = Lares.rb.getString("SUB_PONTIS_OPZIONI_B0");
	public static final String SUB_PONTIS_OPZIONI_B1 = Lares.rb.getString("SUB_PONTIS_OPZIONI_B1");
	public static final String SUB_PONTIS_OPZIONI_B2 = Lares.rb.getString("SUB_PONTIS_OPZIONI_B2");
	public static final String SUB_PONTIS_OPZIONI_B3 = Lares.rb.getString("SUB_PONTIS_OPZIONI_B3");
	
	/**
	 * Left at zero until assigned elsewhere; the timer builders size their arrays from this value,
	 * so with zero they return empty arrays.
	 */
	public static int      SEC_MAX_TIMERS_LEN;
	/**
	 * Like SEC_MAX_TIMERS_LEN, this sizes the logger arrays; with zero, generateLoggerRel1 returns
	 * an empty array.
	 */
	public static int      SEC_MAX_LOGGER_LEN;
	/**
	 * Instance field, unlike the two static lengths above; generateRealtimePartitionsRel1 builds
	 * one section per partition, so it must be set before that call or the result is empty.
	 */
	public int      SEC_PARTITIONS_LEN      = 0; 
	
	/**
	 * Builds two sections, one per index 0 and 1, named with the 1-based number, for example
	 * SEC_PONTIS followed by " 2" for index 1; all share section type 61.
	 */
	private GeneralSection[] generatePontisParamsRel1 () {
		GeneralSection[] result = new GeneralSection[2];
		
		for (int i = 0; i < 2; i++) {
			ByteSubSection squilli        = new ByteSubSection  (0, 1);
			ByteSubSection durata_dtmf	= new ByteSubSection  (0, 2);
			ByteSubSection pausa_dtmf	= new ByteSubSection  (0, 3);
			// The first argument is the initial bit value; it is 16 here, while setDefaultValue
			// below uses 0, so until a reset the bits differ from the default.
			Bit8SubSection opzioni        = new Bit8SubSection  (16, 4);
			Int32SubSection unused        = new Int32SubSection (0L, 5);
	
			squilli.setName       (SUB_PONTIS_SQUILLI);
			durata_dtmf.setName	(SUB_PONTIS_DURATA_DTMF);
			pausa_dtmf.setName	(SUB_PONTIS_PAUSA_DTMF);
			opzioni.setName       (SUB_PONTIS_OPZIONI);
			unused.setName        (SUB_PONTIS_UNUSED);
			
			// A Bit8SubSection takes eight captions; empty strings fill the bits that have no
			// name.
			opzioni.setBitCaptions(new String[]{SUB_PONTIS_OPZIONI_B0, 
					                            SUB_PONTIS_OPZIONI_B1, 
					                            SUB_PONTIS_OPZIONI_B2, 
					                            SUB_PONTIS_OPZIONI_B3, 
					                            "", "", "", ""});			
			// Value and default are both set so the section starts out equal to its default for
			// squilli and the two DTMF timings.
			squilli.setDefaultValue (3);
			opzioni.setDefaultValue (0);
			squilli.setValue(3);
			durata_dtmf.setDefaultValue(150);
			durata_dtmf.setValue (150);
			pausa_dtmf.setDefaultValue (200);
			pausa_dtmf.setValue(200);
			// Captions count from 1 while the section id and index count from 0.
			result[i] = new GeneralSection(0 + i, (SEC_PONTIS + " " + String.valueOf(i+1)), 61);
			
			result[i].setIndex(i);
			result[i].addSubSection(squilli).addSubSection(durata_dtmf).addSubSection(pausa_dtmf).addSubSection(opzioni).addSubSection(unused);
		}
			return result;
		}		

	/**
	 * Produces 144 sections of type 62, each holding a single inverted word that starts at 0xFFFF.
	 */
	private GeneralSection[] generatePeripheralRevisionRel1 () {
		GeneralSection[] result = new GeneralSection[144];
		
		for (int i = 0; i < 144; i++) {
			InvertedWordSubSection revision = new InvertedWordSubSection (0xFFFF, 1);
			revision.setName ("Revision");
			revision.setDefaultValue (0xFFFF);
			result[i] = new GeneralSection(i, "Revision " + String.valueOf(i+1), 62);
			result[i].setIndex(i);
			result[i].addSubSection(revision);
		}
		return result;
	}
	/**
	 * Returns an array of 146 null entries; callers must cope with null elements.
	 */
	private GeneralSection[] generatePeripheralRevisionRel2 () {
		GeneralSection[] result = new GeneralSection[146];
		
		return result;
	}
	
	private GeneralSection[] generateDebugStructure () {
		GeneralSection[] result = new GeneralSection[1];
		
		// One raw block of 1018 units, the whole content of a single debug section of type 1.
		RawDataSection rds = new RawDataSection( 1018);
		rds.setName("DEBUG");
	
		result[0] = new GeneralSection(0, "Debug", 1);
		result[0].setIndex(0);
		result[0].addSubSection(rds);
		
		return result;
	}

	
	private boolean isFirstTime = true;
	private boolean isSimpleTemplate;
	
	/**
	 * Bit 2 of RemoteOptions carries the caption "EnableSimpleProgramming" in
	 * generateRemoteSettingsRel1; this getter depends on the remote settings section holding a
	 * Bit8SubSection named "RemoteOptions" at index 0.
	 */
	public boolean isSimpleTemplate() {
		// The first call reads bit 2 of RemoteOptions into the cached flag; every later call
		// writes the cached flag back into bit 2, so the subsection is overwritten with the cached
		// value rather than read again.
		if (isFirstTime) 
			isSimpleTemplate = ((Bit8SubSection)getRemoteSettings().getSectionAtIndex(0).getSubSection("RemoteOptions")).getBit2();
		else 
			((Bit8SubSection)getRemoteSettings().getSectionAtIndex(0).getSubSection("RemoteOptions")).setBit2(isSimpleTemplate);
		// Cleared after either branch, so only the very first call ever reads from the subsection.
		isFirstTime = false;
		return isSimpleTemplate;
	}

	/**
	 * Writes bit 2 of RemoteOptions and the cached flag together and clears isFirstTime, so a
	 * later isSimpleTemplate call pushes this value back instead of reading the subsection.
	 */
	public void setSimpleTemplate(boolean isSimpleTemplate) {
		((Bit8SubSection)getRemoteSettings().getSectionAtIndex(0).getSubSection("RemoteOptions")).setBit2(isSimpleTemplate);
		isFirstTime = false;
		this.isSimpleTemplate = isSimpleTemplate;
	}

	
	/**
	 * Single section of type 253 holding host, port and option bits; isSimpleTemplate and
	 * setSimpleTemplate rely on this layout, with RemoteOptions at index 0.
	 */
	private GeneralSection[] generateRemoteSettingsRel1(){
		GeneralSection[] result = new GeneralSection[1];
		StringSubSection remoteHost = new StringSubSection(128,1);
		// The starting port is 1024; only the host and the option bits get a default value.
		WordSubSection remotePort = new WordSubSection(1024,2);
		Bit8SubSection options = new Bit8SubSection(0,3);
		
		remoteHost.setName("RemoteHost");
		remotePort.setName("RemotePort");
		options.setName("RemoteOptions");
		options.setBitCaptions(new String[]{"EnableRemoteCommunication", "EnableRemoteCommunicationOnGPRS","EnableSimpleProgramming","","","","",""});
		remoteHost.setDefaultValue("");
		options.setDefaultValue(0);
		options.setDataType(1);
		
		result[0] = new GeneralSection(0, "RemoteParams", 253);
		result[0].setIndex(0);
		result[0].addSubSection(remoteHost).addSubSection(remotePort).addSubSection(options);
		return result;
	}
	/**
	 * Section type 0 reports name and version: a 32-unit string, two bytes and a word.
	 */
	private GeneralSection[] generateDeviceFirmRel1 () {
		GeneralSection[] DeviceFirm = new GeneralSection[1];
	
		StringSubSection device_name = new StringSubSection(32,1);
		ByteSubSection rev_major = new ByteSubSection(0,2);
		ByteSubSection rev_minor = new ByteSubSection(0,3);
		WordSubSection rev_build = new WordSubSection(0,4);
		
		device_name.setName("Device name");
		rev_major.setName("Major version");
		rev_minor.setName("Minor version");
		rev_build.setName("Build");
		
		DeviceFirm[0] = new GeneralSection(0, "Revision", 0);
		DeviceFirm[0].setIndex(0);
		DeviceFirm[0].addSubSection(device_name).addSubSection(rev_major).addSubSection(rev_minor).addSubSection(rev_build);
		return DeviceFirm;
	}
	
	/**
	 * Each timer name section of type 58 is built as a LaresDragableSection with an extra argument
	 * of 10; the caption reads "Timer n" with n counting from 1.
	 */
	private GeneralSection[] generateTimersNamesRel1 () {
		LaresDragableSection[] result = new LaresDragableSection[SEC_MAX_TIMERS_LEN];
		
		for (int i = 0; i < SEC_MAX_TIMERS_LEN; i++) {
			
			StringSubSection name = new StringSubSection(32, 1);
			name.setName("Name");
			name.setDefaultCaption("Timer " + String.valueOf(i+1));
			name.setDefaultValue("");
		
			result[i] = new LaresDragableSection(0 + i, (SEC_TIMERS + " " + String.valueOf(i+1)), 58,10);
			result[i].setIndex(i);
			result[i].addSubSection(name);
				
		}
		
		return result;
	}
	/**
	 * Returns SEC_MAX_TIMERS_LEN null entries.
	 */
	private GeneralSection[] generateTimersNamesRel2 () {
		LaresDragableSection[] result = new LaresDragableSection[SEC_MAX_TIMERS_LEN];
		
		return result;
	}
	private GeneralSection[] generateTimersRel1 () {
		GeneralSection[] result = new GeneralSection[SEC_MAX_TIMERS_LEN];
		
		for (int i = 0; i < SEC_MAX_TIMERS_LEN; i++) {
			
			// Starts at 30, but the default set below is 65535, so a reset to default changes the
			// value.
			WordSubSection reload = new WordSubSection(30, 1);
			reload.setName(SUB_TIMERS_RELOAD);
			reload.setDefaultValue (65535);
			
			result[i] = new GeneralSection(0 + i, (SEC_TIMERS + " " + String.valueOf(i+1)), 58);
			result[i].setIndex(i);
			result[i].addSubSection(reload);
				
		}
		
		return result;
	}
	/**
	 * Like the other unfilled builders, the returned array holds only null entries.
	 */
	private GeneralSection[] generateAdvancedTimersRel1 () {
		GeneralSection[] result = new GeneralSection[SEC_MAX_TIMERS_LEN];
		
		return result;
	}
	private GeneralSection[] generateTimersRel2 () {
		GeneralSection[] result = new GeneralSection[SEC_MAX_TIMERS_LEN];
		
		return result;
	}


	/**
	 * Returns SEC_MAX_LOGGER_LEN null entries.
	 */
	private GeneralSection[] generateLoggerRel2 () {
		GeneralSection[] result = new GeneralSection[SEC_MAX_LOGGER_LEN];
		
		return result;
	}


	/**
	 * Each log entry of type 43 is a timestamp, id, type, generator, mean and mask, reset to its
	 * defaults once built.
	 */
	private GeneralSection[] generateLoggerRel1 () {
		GeneralSection[] result = new GeneralSection[SEC_MAX_LOGGER_LEN];
		
		for (int i = 0; i < SEC_MAX_LOGGER_LEN; i++) {
			
			Int32SubSection timestamp  = new Int32SubSection(0L, 1);
			ByteSubSection  id       = new ByteSubSection(0, 2);
			ByteSubSection  tipo       = new ByteSubSection(0, 3);
			WordSubSection  generator       = new WordSubSection(0, 4);
			WordSubSection  mezzo       = new WordSubSection(0, 5);
			Int32SubSection mask  = new Int32SubSection(0L, 6);
			
			timestamp.setName(SUB_LOGGER_TIMESTAMP);
			id.setName(SUB_LOGGER_EVENT_ID);
			tipo.setName(SUB_LOGGER_EVENT_TYPE);
			generator.setName(SUB_LOGGER_GENERATOR);
			mezzo.setName(SUB_LOGGER_MEAN);
			mask.setName(SUB_LOGGER_MASK);
			
			((Int32SubSection)timestamp).setDataType(2);			
			((ByteSubSection)id).setDefaultValue(0xFF);
			((ByteSubSection)tipo).setDefaultValue(0xFF);
			
			result[i] = new GeneralSection(0 + i, (SEC_LOGGER + " " + String.valueOf(i+1)), 43);
			result[i].setIndex(i);
			result[i].addSubSection(timestamp).addSubSection(id).addSubSection(tipo).addSubSection(generator).addSubSection(mezzo).addSubSection(mask);
			// Must follow addSubSection, since only subsections already attached can be reset.
			result[i].setToDefault();
				
		}
		
		return result;
	}
	
	/**
	 * Panel options section of type 44; value and default agree for every field except
	 * firstPeriodicCheck.
	 */
	private GeneralSection[] generatePanelOptionsRel1 () {
		GeneralSection[] result = new GeneralSection[1];
	
		ByteSubSection timer_no_mains      = new ByteSubSection(0, 1);
		Bit16SubSection warnings              = new Bit16SubSection(0, 2);
		Int32SubSection firstPeriodicCheck  = new Int32SubSection(0L, 3);
		WordSubSection period              = new WordSubSection(0, 4);
		
		timer_no_mains.setName(SUB_OPTIONS_TIMER_NO_MAINS);
		warnings.setName(SUB_OPTIONS_WARNINGS);
		firstPeriodicCheck.setName(SUB_OPTIONS_FIRST_PERIODIC);
		period.setName(SUB_OPTIONS_PERIODIC_PERIOD);
		
		((Int32SubSection)firstPeriodicCheck).setDataType(2);
		
		((ByteSubSection)timer_no_mains).setValue(3);
		((Bit16SubSection)warnings).setValue(0xFFFF);
		((Int32SubSection)firstPeriodicCheck).setValue(Long.valueOf(System.currentTimeMillis()/1000));
		((WordSubSection)period).setValue(1440);
	
		((ByteSubSection)timer_no_mains).setDefaultValue(3);
		((Bit16SubSection)warnings).setDefaultValue(0xFFFF);
		((WordSubSection)period).setDefaultValue(1440);
		
		result[0] = new GeneralSection(0, SEC_OPTIONS, 44);
		result[0].setIndex(0);
		result[0].addSubSection(timer_no_mains).addSubSection(warnings).addSubSection(firstPeriodicCheck).addSubSection(period);
		return result;
	}
	private GeneralSection[] generatePanelOptionsRel2 () {
		GeneralSection[] result = new GeneralSection[1];
	
		return result;
	}
	
	/**
	 * 144 peripheral sections of type 48; only three of the eight flag bits have captions.
	 */
	private GeneralSection[] generateRealtimePeripheralsRel1 () {
		GeneralSection[] result = new GeneralSection[144];
		
		for (int i = 0; i < 144; i++) {
			Int32SubSection serial_number = new Int32SubSection(0L, 1);
			WordSubSection address = new WordSubSection(0, 2);
			ByteSubSection indice_flash = new ByteSubSection(0, 3);
			Bit8SubSection flags = new Bit8SubSection(0, 4);
		
			serial_number.setName(SUB_RT_PERIPHERALS_SN);
			address.setName(SUB_RT_PERIPHERALS_ADDRESS);
			indice_flash.setName(SUB_RT_PERIPHERALS_INDEX);
			flags.setName(SUB_RT_PERIPHERALS_FLAGS);
	
			flags.setBitCaptions(new String[] {SUB_RT_PERIPHERALS_FLAGS_B0,
											  SUB_RT_PERIPHERALS_FLAGS_B1,
											  SUB_RT_PERIPHERALS_FLAGS_B2,
											  "", "", "", "", ""
			
			});
			
			result[i] = new GeneralSection(0 + i, (SEC_RT_PERIPHERALS + " " + String.valueOf(i+1)), 48);
			result[i].setIndex(i);
			result[i].addSubSection(serial_number).addSubSection(address).addSubSection(indice_flash).addSubSection(flags);
		}
		
		return result;
	}
	private GeneralSection[] generateRealtimePeripheralsRel2 () {
		GeneralSection[] result = new GeneralSection[146];
		
		return result;
	}
	
	/**
	 * Returns 147 null entries.
	 */
	private GeneralSection[] generateBusRealtimeFaultsRel1 () {
		GeneralSection[] result = new GeneralSection[147];
	
		return result;
	}
	
	private GeneralSection[] generateWlsPeripheralsRealtimeRel1 () {
		GeneralSection[] result = new GeneralSection[86];
	
		return result;
	}
	private GeneralSection[] generateWlsPeripheralsRealtimeRel2 () {
		GeneralSection[] result = new GeneralSection[199];
	
		return result;
	}
	
	
	private GeneralSection[] generateWlsRealtimeFaultsRel1 () {
		GeneralSection[] result = new GeneralSection[84];
	
		return result;
	}
	private GeneralSection[] generateWlsRealtimeFaultsRel2 () {
		GeneralSection[] result = new GeneralSection[199];

		return result;
	}

	/**
	 * Builds PartitionSection instances of type 56, sized by SEC_PARTITIONS_LEN; subsection
	 * positions start at 2.
	 */
	private GeneralSection[] generateRealtimePartitionsRel1 () {
		GeneralSection[] result = new GeneralSection[SEC_PARTITIONS_LEN];
	
		for (int i = 0; i < SEC_PARTITIONS_LEN; i++) {
			WordSubSection reload_t_preallarme = new WordSubSection(0, 2);
			WordSubSection reload_t_exit       = new WordSubSection(0, 3);
			ByteSubSection reload_t_preavviso  = new ByteSubSection(0, 4);
			ByteSubSection reload_t_patrol	    = new ByteSubSection(0, 5);
			ByteSubSection reload_t_negligenza = new ByteSubSection(0, 6);
			ByteSubSection reload_t_ciclo      = new ByteSubSection(0, 7);
			ByteSubSection max_exit_level      = new ByteSubSection(0, 8);
			Bit8SubSection attributi           = new Bit8SubSection(0, 9);
			WordSubSection status              = new WordSubSection(0, 10);
			WordSubSection exit_status         = new WordSubSection(0, 11);
			WordSubSection prealarm_status     = new WordSubSection(0, 12);
			Bit16SubSection flags               = new Bit16SubSection(0, 13);
			WordSubSection t_push_status       = new WordSubSection(0, 14);
			ByteSubSection ronda               = new ByteSubSection(0, 15);
		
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
			
			flags.setBitCaptions(new String[] {SUB_PARTITIONS_FLAGS_B0,
											   SUB_PARTITIONS_FLAGS_B1,
											   SUB_PARTITIONS_FLAGS_B2,
											   SUB_PARTITIONS_FLAGS_B3,
											   SUB_PARTITIONS_FLAGS_B4,
											   SUB_PARTITIONS_FLAGS_B5,
											   SUB_PARTITIONS_FLAGS_B6,
											   SUB_PARTITIONS_FLAGS_B7,"", "", "", "", "", "", "", ""
			
			});
			
			attributi.setBitCaptions(new String[] {SUB_PARTITIONS_ATTRIBUTI_B0,
												   SUB_PARTITIONS_ATTRIBUTI_B1,
												   SUB_PARTITIONS_ATTRIBUTI_B2,
												   "", "", "", "", ""
			});
			
			result[i] = new PartitionSection(0 + i, (SEC_RT_PARTITIONS + " " + String.valueOf(i+1)), 56
					);			
			result[i].setIndex(i);
		
			// The order of the addSubSection calls follows the positions 2 to 15 given to the
			// constructors, not the order of the setName calls above.
			result[i].addSubSection(reload_t_preallarme).addSubSection(reload_t_exit).addSubSection(reload_t_preavviso).addSubSection(reload_t_patrol)
			         .addSubSection(reload_t_negligenza).addSubSection(reload_t_ciclo).addSubSection(max_exit_level).addSubSection(attributi)
			         .addSubSection(status).addSubSection(exit_status).addSubSection(prealarm_status).addSubSection(flags).addSubSection(t_push_status)
			         .addSubSection(ronda);
		}
		
		return result;
	}

}

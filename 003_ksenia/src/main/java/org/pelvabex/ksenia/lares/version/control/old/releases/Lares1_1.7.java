package org.pelvabex.ksenia.lares.version.control.old.releases;
import java.beans.PropertyChangeListener;
import org.pelvabex.ksenia.communication.VersionControlSupport;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.devices.general.RealtimeProvider;
import org.pelvabex.ksenia.lares.palette.LaresDragableSection;
import org.pelvabex.ksenia.section.general.Bit16SubSection;
import org.pelvabex.ksenia.section.general.Bit32SubSection;
import org.pelvabex.ksenia.section.general.Bit8SubSection;
import org.pelvabex.ksenia.section.general.ByteSubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.Int32SubSection;
import org.pelvabex.ksenia.section.general.InvertedWordSubSection;
import org.pelvabex.ksenia.section.general.RawDataSection;
import org.pelvabex.ksenia.section.general.StringSubSection;
import org.pelvabex.ksenia.section.general.WordSubSection;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;

/**
 * Builds the section layouts for this release. Each generate method returns a new array of freshly
 * built sections on every call, so callers never share subsection instances between arrays.
 */
public class Lares1_1 implements GeneralDeviceProvider, ProgrammingWizardProvider, PropertyChangeListener,
		RealtimeProvider, VersionControlSupport {
	
	public static final String SEC_LARES_RUNTIME = Lares1_1.rb.getString("SEC_LARES_RUNTIME");
	public static final String SUB_LARES_RUNTIME_CREDIT_1 = Lares1_1.rb.getString("SUB_LARES_RUNTIME_CREDIT_1");
	public static final String SUB_LARES_RUNTIME_CREDIT_2 = Lares1_1.rb.getString("SUB_LARES_RUNTIME_CREDIT_2");
	public static final String SUB_LARES_RUNTIME_EXPIRY_1 = Lares1_1.rb.getString("SUB_LARES_RUNTIME_EXPIRY_1");
	public static final String SUB_LARES_RUNTIME_EXPIRY_2 = Lares1_1.rb.getString("SUB_LARES_RUNTIME_EXPIRY_2");
	public static final String SUB_LARES_RUNTIME_BATTERY = Lares1_1.rb.getString("SUB_LARES_RUNTIME_BATTERY");
	public static final String SUB_LARES_RUNTIME_MAINS = Lares1_1.rb.getString("SUB_LARES_RUNTIME_MAINS");
	public static final String SUB_LARES_RUNTIME_OPERATORE = Lares1_1.rb.getString("SUB_LARES_RUNTIME_OPERATORE");
	public static final String SEC_LARES_WARNINGS = Lares1_1.rb.getString("SEC_LARES_WARNINGS");
	public static final String SUB_LARES_WARNINGS_WARNINGS = Lares1_1.rb.getString("SUB_LARES_WARNINGS_WARNINGS");
	public static final String SUB_LARES_WARNINGS_WARNINGS_B0 = Lares1_1.rb.getString("SUB_LARES_WARNINGS_WARNINGS_B0");
	public static final String SUB_LARES_WARNINGS_WARNINGS_B1 = Lares1_1.rb.getString("SUB_LARES_WARNINGS_WARNINGS_B1");
	public static final String SUB_LARES_WARNINGS_WARNINGS_B2 = Lares1_1.rb.getString("SUB_LARES_WARNINGS_WARNINGS_B2");
	public static final String SUB_LARES_WARNINGS_WARNINGS_B3 = Lares1_1.rb.getString("SUB_LARES_WARNINGS_WARNINGS_B3");
	public static final String SUB_LARES_WARNINGS_WARNINGS_B4 = Lares1_1.rb.getString("SUB_LARES_WARNINGS_WARNINGS_B4");
	public static final String SUB_LARES_WARNINGS_WARNINGS_B5 = Lares1_1.rb.getString("SUB_LARES_WARNINGS_WARNINGS_B5");
	public static final String SUB_LARES_WARNINGS_WARNINGS_B6 = Lares1_1.rb.getString("SUB_LARES_WARNINGS_WARNINGS_B6");
	public static final String SUB_LARES_WARNINGS_WARNINGS_B7 = Lares1_1.rb.getString("SUB_LARES_WARNINGS_WARNINGS_B7");
	public static final String SUB_LARES_WARNINGS_WARNINGS_B8 = Lares1_1.rb.getString("SUB_LARES_WARNINGS_WARNINGS_B8");
	public static final String SUB_LARES_WARNINGS_WARNINGS_B9 = Lares1_1.rb.getString("SUB_LARES_WARNINGS_WARNINGS_B9");
	public static final String SEC_GPRS_REMOTE = Lares1_1.rb.getString("SEC_GPRS_REMOTE");
	public static final String SUB_GPRS_REMOTE_OPTIONS = Lares1_1.rb.getString("SUB_GPRS_REMOTE_OPTIONS");
	public static final String SUB_GPRS_REMOTE_OPTIONS_B0 = Lares1_1.rb.getString("SUB_GPRS_REMOTE_OPTIONS_B0");
	public static final String SUB_GPRS_REMOTE_SERVER_PORT = Lares1_1.rb.getString("SUB_GPRS_REMOTE_SERVER_PORT");
	public static final String SUB_GPRS_REMOTE_CLIENT_PORT = Lares1_1.rb.getString("SUB_GPRS_REMOTE_CLIENT_PORT");
	public static final String SUB_GPRS_REMOTE_DYN_SERVICE = Lares1_1.rb.getString("SUB_GPRS_REMOTE_DYN_SERVICE");
	public static final String SUB_GPRS_REMOTE_DYN_PORT = Lares1_1.rb.getString("SUB_GPRS_REMOTE_DYN_PORT");
	public static final String SUB_GPRS_REMOTE_DYN_HOST = Lares1_1.rb.getString("SUB_GPRS_REMOTE_DYN_HOST");
	public static final String SUB_GPRS_REMOTE_DYN_USER = Lares1_1.rb.getString("SUB_GPRS_REMOTE_DYN_USER");
	public static final String SUB_GPRS_REMOTE_DYN_PASSWORD = Lares1_1.rb.getString("SUB_GPRS_REMOTE_DYN_PASSWORD");
	/**
	 * This is not final and not set here, so it stays 0 until assigned. The timer generators size
	 * their arrays from it and return an empty array if they run before it is set.
	 */
	public static int SEC_MAX_TIMERS_LEN;
	
	/**
	 * Builds one section whose eight subsections carry ordinals 1 to 8. They are added in the same
	 * order as those ordinals.
	 */
	private GeneralSection[] generateGPRSRemoteAssistanceRel1() {
		GeneralSection[] result = new GeneralSection[1];
		
		Bit16SubSection opts = new Bit16SubSection(0, 1);
		WordSubSection UDPLocalServerPort = new WordSubSection(0, 2);
		WordSubSection UDPLocalClientPort = new WordSubSection(0, 3);
		StringSubSection DynDnsService = new StringSubSection(48, 4);
		WordSubSection DynDnsServicePort = new WordSubSection(0, 5);
		StringSubSection DynDnsHostName = new StringSubSection(48, 6);
		StringSubSection DynDnsUser = new StringSubSection(40, 7);
		StringSubSection DynDnsPassword = new StringSubSection(24, 8);
		
		opts.setName(SUB_GPRS_REMOTE_OPTIONS);
		// The caption array needs one entry per bit of the 16-bit field, 16 in all. Only bit 0 has
		// a label; the rest stay blank.
		opts.setBitCaptions(new String[] { SUB_GPRS_REMOTE_OPTIONS_B0, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "" });
		UDPLocalServerPort.setName(SUB_GPRS_REMOTE_CLIENT_PORT);
		UDPLocalClientPort.setName(SUB_GPRS_REMOTE_SERVER_PORT);
		DynDnsService.setName(SUB_GPRS_REMOTE_DYN_SERVICE);
		DynDnsServicePort.setName(SUB_GPRS_REMOTE_DYN_PORT);
		DynDnsHostName.setName(SUB_GPRS_REMOTE_DYN_HOST);
		DynDnsUser.setName(SUB_GPRS_REMOTE_DYN_USER);
		DynDnsPassword.setName(SUB_GPRS_REMOTE_DYN_PASSWORD);
		// Default and current value are both set, so a fresh section already holds 80 and a reset
		// restores 80.
		DynDnsServicePort.setDefaultValue(80);
		DynDnsServicePort.setValue(80);
		UDPLocalClientPort.setValue(1024);
		UDPLocalServerPort.setValue(1025);
		
		result[0] = new GeneralSection(0, SEC_GPRS_REMOTE, 60);
		result[0].setIndex(0);
		// The add order matches the ordinal passed to each constructor. Keep the two in step when
		// inserting a field.
		result[0].addSubSection(opts).addSubSection(UDPLocalServerPort)
			.addSubSection(UDPLocalClientPort).addSubSection(DynDnsService)
			.addSubSection(DynDnsServicePort).addSubSection(DynDnsHostName)
			.addSubSection(DynDnsUser).addSubSection(DynDnsPassword);
	
		return result;
	}
	
	private GeneralSection[] generateLaresRuntimeWarningsRel1() {
		GeneralSection[] result = new GeneralSection[1];
		
		Bit16SubSection warnings = new Bit16SubSection(0, 1);
		
		warnings.setName(SUB_LARES_WARNINGS_WARNINGS);
		// There are sixteen captions for the sixteen bits. Bits 0 to 9 are labelled and bits 10 to
		// 15 are blank.
		warnings.setBitCaptions(new String[] { SUB_LARES_WARNINGS_WARNINGS_B0, SUB_LARES_WARNINGS_WARNINGS_B1, SUB_LARES_WARNINGS_WARNINGS_B2,
				SUB_LARES_WARNINGS_WARNINGS_B3, SUB_LARES_WARNINGS_WARNINGS_B4, SUB_LARES_WARNINGS_WARNINGS_B5, SUB_LARES_WARNINGS_WARNINGS_B6,
				SUB_LARES_WARNINGS_WARNINGS_B7, SUB_LARES_WARNINGS_WARNINGS_B8, SUB_LARES_WARNINGS_WARNINGS_B9, "", "", "", "", "", "" });
		
		result[0] = new GeneralSection(0, SEC_LARES_WARNINGS, 57);
		result[0].setIndex(0);
		result[0].addSubSection(warnings);
	
		return result;
	}
	
	/**
	 * Fifteen subsections with ordinals 1 to 15. The "unused" fields are still added so that the
	 * fields after them keep their ordinals.
	 */
	private GeneralSection[] generateLaresRuntimeRel1() {
		GeneralSection[] result = new GeneralSection[1];
		
		Int32SubSection credito1 = new Int32SubSection(0L, 1);
		Int32SubSection credito2 = new Int32SubSection(0L, 2);
		Int32SubSection scadenza1 = new Int32SubSection(0L, 3);
		Int32SubSection scadenza2 = new Int32SubSection(0L, 4);
		WordSubSection adc_battery = new WordSubSection(0, 5);
		WordSubSection adc_mains = new WordSubSection(0, 6);
		StringSubSection operatore = new StringSubSection(20, 7);
		ByteSubSection signal = new ByteSubSection(0, 8);
		ByteSubSection unused0 = new ByteSubSection(0, 9);
		ByteSubSection unused1 = new ByteSubSection(0, 10);
		ByteSubSection unused2 = new ByteSubSection(0, 11);
		Int32SubSection unused3_1 = new Int32SubSection(0L, 12);
		Int32SubSection unused3_2 = new Int32SubSection(0L, 13);
		Int32SubSection unused3_3 = new Int32SubSection(0L, 14);
		Int32SubSection unused3_4 = new Int32SubSection(0L, 15);
		
		credito1.setName(SUB_LARES_RUNTIME_CREDIT_1);
		credito2.setName(SUB_LARES_RUNTIME_CREDIT_2);
		scadenza1.setName(SUB_LARES_RUNTIME_EXPIRY_1);
		scadenza2.setName(SUB_LARES_RUNTIME_EXPIRY_2);
		adc_battery.setName(SUB_LARES_RUNTIME_BATTERY);
		adc_mains.setName(SUB_LARES_RUNTIME_MAINS);
		operatore.setName(SUB_LARES_RUNTIME_OPERATORE);
		signal.setName(SUB_LARES_RUNTIME_SIGNAL);
		
		// The padding fields get literal names rather than resource-bundle captions.
		unused0.setName("unused0");
		unused1.setName("unused1");
		unused2.setName("unused2");
		unused3_1.setName("unused3_1");
		unused3_2.setName("unused3_2");
		unused3_3.setName("unused3_3");
		unused3_4.setName("unused3_4");
		
		result[0] = new GeneralSection(0, SEC_LARES_RUNTIME, 67);
		result[0].setIndex(0);
		// Add order follows ordinals 1 to 15, including the padding fields at the end.
		result[0].addSubSection(credito1).addSubSection(credito2)
			.addSubSection(scadenza1).addSubSection(scadenza2)
			.addSubSection(adc_battery).addSubSection(adc_mains)
			.addSubSection(operatore).addSubSection(signal)
			.addSubSection(unused0).addSubSection(unused1).addSubSection(unused2)
			.addSubSection(unused3_1).addSubSection(unused3_2)
			.addSubSection(unused3_3).addSubSection(unused3_4);
	
		return result;
	}
	
	private GeneralSection[] generateVoloParamsRel1() {
		// Twenty sections, each with its own mask and options fields, indexed 0 to 19.
		GeneralSection[] result = new GeneralSection[20];
		
		for(int i=0; i<20; i++) {
			Bit32SubSection mask = new Bit32SubSection(0, 1);
			Bit8SubSection opts = new Bit8SubSection(0, 2);
			
			mask.setName(SUB_VOLO_MASK);
			opts.setName(SUB_VOLO_OPTS);
			// Eight captions for the eight option bits. Bits 0 to 4 are labelled.
			opts.setBitCaptions(new String[] { SUB_VOLO_OPTS_VERDE_B0, SUB_VOLO_OPTS_ROSSO_B1, SUB_VOLO_OPTS_BIANCO_B2, 
				SUB_VOLO_OPTS_BLU_B3, SUB_VOLO_OPTS_GIALLO_B4, "", "", "" });
			// This allocates all 32 slots first. The loop below then fills each one, so none stays
			// null.
			mask.setBitCaptions(new String[32]);
			
			for(int j=0; j<32; j++) {
				// Bit j is captioned with its 1-based number. For example, bit 0 shows "1" and bit
				// 31 shows "32".
				mask.setBitCaption(String.valueOf(j+1), j);
			}
			
			// The title is 1-based while the id and index are 0-based. For i = 0 the title is
			// SEC_VOLO + " 1".
			result[i] = new GeneralSection(i, SEC_VOLO + " " + String.valueOf(i+1), 66);
			result[i].setIndex(i);
			result[i].addSubSection(mask).addSubSection(opts);
		}
		
		return result;
	}
	
	private GeneralSection[] generatePontisParamsRel1() {
		// Two sections, ids and indexes 0 and 1, each with five subsections in ordinal order.
		GeneralSection[] result = new GeneralSection[2];
		
		for(int i=0; i<2; i++){
			ByteSubSection squilli = new ByteSubSection(0, 1);
			ByteSubSection durata_dtmf = new ByteSubSection(0, 2);
			ByteSubSection pausa_dtmf = new ByteSubSection(0, 3);
			Bit8SubSection opzioni = new Bit8SubSection(0, 4);
			Int32SubSection unused = new Int32SubSection(0L, 5);
			
			squilli.setName(SUB_PONTIS_SQUILLI);
			durata_dtmf.setName(SUB_PONTIS_DURATA_DTMF);
			pausa_dtmf.setName(SUB_PONTIS_PAUSA_DTMF);
			opzioni.setName(SUB_PONTIS_OPZIONI);
			unused.setName(SUB_PONTIS_UNUSED);
			
			opzioni.setBitCaptions(new String[] { SUB_PONTIS_OPZIONI_B0, SUB_PONTIS_OPZIONI_B1, SUB_PONTIS_OPZIONI_B2, SUB_PONTIS_OPZIONI_B3, "", "", "", "" });
			
			// Setting both the default and the current value means a new section and a reset
			// section hold the same numbers: 3, 100 and 100.
			squilli.setDefaultValue(3);
			squilli.setValue(3);
			durata_dtmf.setDefaultValue(100);
			durata_dtmf.setValue(100);
			pausa_dtmf.setDefaultValue(100);
			pausa_dtmf.setValue(100);
			
			result[i] = new GeneralSection(0+i, SEC_PONTIS + " " + String.valueOf(i+1), 61);
			result[i].setIndex(i);
			result[i].addSubSection(squilli).addSubSection(durata_dtmf)
				.addSubSection(pausa_dtmf).addSubSection(opzioni)
				.addSubSection(unused);
		}
		
		return result;
	}
	
	private GeneralSection[] generatePeripheralRevisionRel1() {
		// 144 sections, one revision field each, titled "Revision 1" to "Revision 144".
		GeneralSection[] result = new GeneralSection[144];
		
		for(int i=0; i<144; i++) {
			// The field starts at 0xFFFF rather than 0.
			InvertedWordSubSection revision = new InvertedWordSubSection(0xFFFF, 1);
			revision.setName("Revision");
			result[i] = new GeneralSection(i, "Revision " + String.valueOf(i + 1), 62);
			result[i].setIndex(i);
			result[i].addSubSection(revision);
		}
		
		return result;
	}
	
	private GeneralSection[] generateDebugStructure() {
		GeneralSection[] result = new GeneralSection[1];
		
		// A single raw block of 1018 with no typed fields. The section holds only this one
		// subsection.
		RawDataSection rds = new RawDataSection(1018);
		
		rds.setName("DEBUG");
		
		result[0] = new GeneralSection(0, "Debug", 1);
		result[0].setIndex(0);
		result[0].addSubSection(rds);
		
		return result;
	}
	
	private GeneralSection[] generateRemoteSettingsRel1() {
		GeneralSection[] result = new GeneralSection[1];
		
		StringSubSection remoteHost = new StringSubSection(128, 1);
		WordSubSection remotePort = new WordSubSection(1024, 2);
		Bit8SubSection options = new Bit8SubSection(0, 3);
		
		remoteHost.setName("RemoteHost");
		remotePort.setName("RemotePort");
		options.setName("RemoteOptions");
		options.setBitCaptions(new String[] { "EnableRemoteCommunication", "EnableRemoteCommunicationOnGPRS", "", "", "", "", "", "" });
		remoteHost.setDefaultValue("");
		
		result[0] = new GeneralSection(0, "RemoteParams", 0);
		result[0].setIndex(0);
		result[0].addSubSection(remoteHost).addSubSection(remotePort).addSubSection(options);
		// The listener is attached after the subsections are added to this section.
		result[0].addPropertyChangeListener(PointToPointListener);
		
		return result;
	}
	
	private GeneralSection[] generateDeviceFirmRel1() {
		GeneralSection[] DeviceFirm = new GeneralSection[1];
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
			.addSubSection(rev_major).addSubSection(rev_minor)
			.addSubSection(rev_build);
		// The same listener as the remote settings section is registered here too, so both
		// sections report to it.
		DeviceFirm[0].addPropertyChangeListener(PointToPointListener);
		
		return DeviceFirm;
	}
	
	private GeneralSection[] generateTimersNamesRel1() {
		// The array is created as LaresDragableSection[] but returned as GeneralSection[]. Storing
		// a plain GeneralSection into the returned array would throw ArrayStoreException.
		LaresDragableSection[] result = new LaresDragableSection[SEC_MAX_TIMERS_LEN];
		
		for(int i=0; i<SEC_MAX_TIMERS_LEN; i++) {
			StringSubSection name = new StringSubSection(32, 1);
			name.setName("Name");
			// This sets the default caption only, so each name shows "Timer 1", "Timer 2" and so
			// on, while its value is left untouched.
			name.setDefaultCaption("Timer " + String.valueOf(i+1));
			// The extra constructor argument 10 exists only on the dragable variant. The timer
			// section built by the next method uses the same id 58 without it.
			result[i] = new LaresDragableSection(0+i, SEC_TIMERS + " " + String.valueOf(i+1), 58, 10);
			result[i].setIndex(i);
			result[i].addSubSection(name);
		}
		
		return result;
	}
	
	private GeneralSection[] generateTimersRel1() {
		GeneralSection[] result = new GeneralSection[SEC_MAX_TIMERS_LEN];
		
		for(int i=0; i<SEC_MAX_TIMERS_LEN; i++) {
			// The constructor value is 30 while the default is 0xFFFF. Because setToDefault is not
			// called here, a new section holds 30 until it is reset, after which it holds 0xFFFF.
			WordSubSection reload = new WordSubSection(30, 1);
			
			reload.setName(SUB_TIMERS_RELOAD);
			reload.setDefaultValue(0xFFFF);
			
			result[i] = new GeneralSection(0+i, SEC_TIMERS + " " + String.valueOf(i+1), 58);
			result[i].setIndex(i);
			result[i].addSubSection(reload);
		}
		
		return result;
	}
	
	private GeneralSection[] generateLoggerRel1() {
		// Sized by SEC_MAX_LOGGER_LEN, with one six-field record per entry and titles numbered
		// from 1.
		GeneralSection[] result = new GeneralSection[SEC_MAX_LOGGER_LEN];
		
		for(int i=0; i<SEC_MAX_LOGGER_LEN; i++) {
			Int32SubSection timestamp = new Int32SubSection(0L, 1);
			ByteSubSection id = new ByteSubSection (0, 2);
			ByteSubSection tipo = new ByteSubSection(0, 3);
			WordSubSection generator = new WordSubSection(0,4);
			WordSubSection mezzo = new WordSubSection(0, 5);
			Int32SubSection mask = new Int32SubSection(0L, 6);
			
			timestamp.setName(SUB_LOGGER_TIMESTAMP);
			id.setName(SUB_LOGGER_EVENT_ID);
			tipo.setName(SUB_LOGGER_EVENT_TYPE);
			generator.setName(SUB_LOGGER_GENERATOR);
			mezzo.setName(SUB_LOGGER_MEAN);
			mask.setName(SUB_LOGGER_MASK);
			
			timestamp.setDataType(2);
			
			// 0xFF is the default for the id and type bytes. It takes effect at the setToDefault
			// call below.
			id.setDefaultValue(0xFF);
			tipo.setDefaultValue(0xFF);
			
			result[i] = new GeneralSection(0+i, SEC_LOGGER + " " + String.valueOf(i+1), 43);
			result[i].setIndex(i);
			result[i].addSubSection(timestamp).addSubSection(id).addSubSection(tipo)
				.addSubSection(generator).addSubSection(mezzo).addSubSection(mask);
			// This must run after the subsections are added so it reaches all six fields. A new
			// record then holds 0xFF in id and type instead of the constructor's 0.
			result[i].setToDefault();
		}
		
		return result;
	}
	
	private GeneralSection[] generateRealtimePeripheralsRel1() {
		// 144 entries, the same count as the peripheral revision sections, indexed 0 to 143.
		GeneralSection[] result = new GeneralSection[144];
		
		for(int i=0; i<144; i++) {
			Int32SubSection serial_number = new Int32SubSection(0L, 1);
			WordSubSection address = new WordSubSection(0, 2);
			ByteSubSection indice_flash = new ByteSubSection(0, 3);
			Bit8SubSection flags = new Bit8SubSection(0, 4);
			
			serial_number.setName(SUB_RT_PERIPHERALS_SN);
			address.setName(SUB_RT_PERIPHERALS_ADDRESS);
			indice_flash.setName(SUB_RT_PERIPHERALS_INDEX);
			flags.setName(SUB_RT_PERIPHERALS_FLAGS);
			// Eight captions for the eight flag bits. Bits 0 to 2 are labelled.
			flags.setBitCaptions(new String[] { SUB_RT_PERIPHERALS_FLAGS_B0, SUB_RT_PERIPHERALS_FLAGS_B1, SUB_RT_PERIPHERALS_FLAGS_B2, "", "", "", "", "" });
			
			result[i] = new GeneralSection(0+i, SEC_RT_PERIPHERALS + " " + String.valueOf(i+1), 48);
			result[i].setIndex(i);
			result[i].addSubSection(serial_number).addSubSection(address).addSubSection(indice_flash).addSubSection(flags);
		}
		
		return result;
	}
	
}

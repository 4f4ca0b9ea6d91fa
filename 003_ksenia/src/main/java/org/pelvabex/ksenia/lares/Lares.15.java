package org.pelvabex.ksenia.lares;

import java.beans.PropertyChangeListener;
import org.pelvabex.ksenia.common.interfaces.DeviceTemplateAble;
import org.pelvabex.ksenia.communication.VersionControlSupport;
import org.pelvabex.ksenia.devices.general.Authenticable;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.devices.general.RealtimeProvider;
import org.pelvabex.ksenia.section.general.Bit16SubSection;
import org.pelvabex.ksenia.section.general.Bit32SubSection;
import org.pelvabex.ksenia.section.general.Bit8SubSection;
import org.pelvabex.ksenia.section.general.ByteSubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.Int32SubSection;
import org.pelvabex.ksenia.section.general.StringSubSection;
import org.pelvabex.ksenia.section.general.WordSubSection;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;

/**
 * Builds the section layouts for this device, one generator per layout release. Each generator
 * returns a fresh array, so callers can change values without affecting later calls.
 */
public class Lares implements GeneralDeviceProvider, ProgrammingWizardProvider, PropertyChangeListener,
		RealtimeProvider, VersionControlSupport, Authenticable, DeviceTemplateAble
{

	public final static String			SEC_LARES_WARNINGS							= rb.getString("SEC_LARES_WARNINGS");
	public final static String			SUB_LARES_WARNINGS_WARNINGS					= rb.getString("SUB_LARES_WARNINGS_WARNINGS");
	public final static String			SUB_LARES_WARNINGS_WARNINGS_B0				= rb.getString("SUB_LARES_WARNINGS_WARNINGS_B0");
	public final static String			SUB_LARES_WARNINGS_WARNINGS_B1				= rb.getString("SUB_LARES_WARNINGS_WARNINGS_B1");
	public final static String			SUB_LARES_WARNINGS_WARNINGS_B2				= rb.getString("SUB_LARES_WARNINGS_WARNINGS_B2");
	public final static String			SUB_LARES_WARNINGS_WARNINGS_B3				= rb.getString("SUB_LARES_WARNINGS_WARNINGS_B3");
	public final static String			SUB_LARES_WARNINGS_WARNINGS_B4				= rb.getString("SUB_LARES_WARNINGS_WARNINGS_B4");
	public final static String			SUB_LARES_WARNINGS_WARNINGS_B5				= rb.getString("SUB_LARES_WARNINGS_WARNINGS_B5");
	public final static String			SUB_LARES_WARNINGS_WARNINGS_B6				= rb.getString("SUB_LARES_WARNINGS_WARNINGS_B6");
	public final static String			SUB_LARES_WARNINGS_WARNINGS_B7				= rb.getString("SUB_LARES_WARNINGS_WARNINGS_B7");
	public final static String			SUB_LARES_WARNINGS_WARNINGS_B8				= rb.getString("SUB_LARES_WARNINGS_WARNINGS_B8");
	public final static String			SUB_LARES_WARNINGS_WARNINGS_B9				= rb.getString("SUB_LARES_WARNINGS_WARNINGS_B9");

	public final static String			SEC_GPRS_REMOTE								= rb.getString("SEC_GPRS_REMOTE");
	public final static String			SUB_GPRS_REMOTE_OPTIONS						= rb.getString("SUB_GPRS_REMOTE_OPTIONS");
	public final static String			SUB_GPRS_REMOTE_OPTIONS_B0					= rb.getString("SUB_GPRS_REMOTE_OPTIONS_B0");
	public final static String			SUB_GPRS_REMOTE_SERVER_PORT					= rb.getString("SUB_GPRS_REMOTE_SERVER_PORT");
	public final static String			SUB_GPRS_REMOTE_CLIENT_PORT					= rb.getString("SUB_GPRS_REMOTE_CLIENT_PORT");
	public final static String			SUB_GPRS_REMOTE_DYN_SERVICE					= rb.getString("SUB_GPRS_REMOTE_DYN_SERVICE");
	public final static String			SUB_GPRS_REMOTE_DYN_PORT					= rb.getString("SUB_GPRS_REMOTE_DYN_PORT");
	public final static String			SUB_GPRS_REMOTE_DYN_HOST					= rb.getString("SUB_GPRS_REMOTE_DYN_HOST");
	public final static String			SUB_GPRS_REMOTE_DYN_USER					= rb.getString("SUB_GPRS_REMOTE_DYN_USER");
	public final static String			SUB_GPRS_REMOTE_DYN_PASSWORD				= rb.getString("SUB_GPRS_REMOTE_DYN_PASSWORD");

	public final static String			SEC_REMOTE_ASSISTANCE						= rb.getString("SEC_REMOTE_ASSISTANCE");
	public final static String			SUB_REMOTE_ASSISTANCE_OPTS					= rb.getString("SUB_REMOTE_ASSISTANCE_OPTS");
	public final static String			SUB_REMOTE_ASSISTANCE_OPTS_B0				= rb.getString("SUB_REMOTE_ASSISTANCE_OPTS_B0");
	public final static String			SUB_REMOTE_ASSISTANCE_OPTS_B1				= rb.getString("SUB_REMOTE_ASSISTANCE_OPTS_B1");
	public final static String			SUB_REMOTE_ASSISTANCE_OPTS_B2				= rb.getString("SUB_REMOTE_ASSISTANCE_OPTS_B2");
	public final static String			SUB_REMOTE_ASSISTANCE_GPRS_TIMEOUT			= rb.getString("SUB_REMOTE_ASSISTANCE_GPRS_TIMEOUT");
	public final static String			SUB_REMOTE_ASSISTANCE_PSTN_TIMEOUT			= rb.getString("SUB_REMOTE_ASSISTANCE_PSTN_TIMEOUT");
	public final static String			SUB_REMOTE_ASSISTANCE_ETH_TIMEOUT			= rb.getString("SUB_REMOTE_ASSISTANCE_ETH_TIMEOUT");

	/**
	 * Returns a single section whose subsections are added in the order opts, GPRS, PSTN, Ethernet
	 * timeout, matching their ids 1 to 4. Changing the add order or the ids changes the layout
	 * this section describes.
	 */
	private GeneralSection[] generateRemoteAssistanceRel1()
	{

		GeneralSection result[] = new GeneralSection[1];

		Bit8SubSection opts = new Bit8SubSection(0, 1);
		WordSubSection gprs_timeout = new WordSubSection(0, 2);
		WordSubSection pstn_timeout = new WordSubSection(0, 3);
		WordSubSection eth_timeout = new WordSubSection(0, 4);

		opts.setName(SUB_REMOTE_ASSISTANCE_OPTS);
		// A Bit8 subsection takes one caption per bit, so the array has eight entries. Only bits 0
		// to 2 are named, and the empty strings leave bits 3 to 7 without a caption.
		opts.setBitCaptions(new String[] { SUB_REMOTE_ASSISTANCE_OPTS_B0, SUB_REMOTE_ASSISTANCE_OPTS_B1, SUB_REMOTE_ASSISTANCE_OPTS_B2, "", "", "", "", "" });

		gprs_timeout.setName(SUB_REMOTE_ASSISTANCE_GPRS_TIMEOUT);
		pstn_timeout.setName(SUB_REMOTE_ASSISTANCE_PSTN_TIMEOUT);
		eth_timeout.setName(SUB_REMOTE_ASSISTANCE_ETH_TIMEOUT);

		// The default and the initial value differ. A freshly built section holds 50, while
		// resetting to the default gives 0.
		gprs_timeout.setDefaultValue(0);
		gprs_timeout.setValue(50);

		result[0] = new GeneralSection(0, SEC_REMOTE_ASSISTANCE, 64);
		result[0].setIndex(0);
		result[0].addSubSection(opts).addSubSection(gprs_timeout).addSubSection(pstn_timeout).addSubSection(eth_timeout);

		return result;

	}

	/**
	 * Returns a single section with eight subsections, ids 1 to 8, added in id order. The string
	 * subsections are created with lengths 48, 48, 40 and 24.
	 */
	private GeneralSection[] generateGPRSRemoteAssistanceRel1()
	{
		GeneralSection result[] = new GeneralSection[1];

		Bit16SubSection opts = new Bit16SubSection(0, 1);
		WordSubSection UDPLocalServerPort = new WordSubSection(0, 2);
		WordSubSection UDPLocalClientPort = new WordSubSection(0, 3);
		StringSubSection DynDnsService = new StringSubSection(48, 4);
		WordSubSection DynDnsServicePort = new WordSubSection(0, 5);
		StringSubSection DynDnsHostName = new StringSubSection(48, 6);
		StringSubSection DynDnsUser = new StringSubSection(40, 7);
		StringSubSection DynDnsPassword = new StringSubSection(24, 8);

		opts.setName(SUB_GPRS_REMOTE_OPTIONS);
		// A Bit16 subsection needs sixteen captions. Only bit 0 is named here.
		opts.setBitCaptions(new String[] { SUB_GPRS_REMOTE_OPTIONS_B0, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "" });

		UDPLocalServerPort.setName(SUB_GPRS_REMOTE_CLIENT_PORT);
		UDPLocalClientPort.setName(SUB_GPRS_REMOTE_SERVER_PORT);

		DynDnsService.setName(SUB_GPRS_REMOTE_DYN_SERVICE);
		DynDnsServicePort.setName(SUB_GPRS_REMOTE_DYN_PORT);
		DynDnsHostName.setName(SUB_GPRS_REMOTE_DYN_HOST);
		DynDnsUser.setName(SUB_GPRS_REMOTE_DYN_USER);
		DynDnsPassword.setName(SUB_GPRS_REMOTE_DYN_PASSWORD);

		// The service port starts at 80 and resets to 80.
		DynDnsServicePort.setDefaultValue(80);
		DynDnsServicePort.setValue(80);

		// The string fields reset to empty text. The service string gets no default here.
		DynDnsHostName.setDefaultValue("");
		DynDnsUser.setDefaultValue("");
		DynDnsPassword.setDefaultValue("");

		// Both local ports start at 1024 and reset to 1024.
		UDPLocalServerPort.setValue(1024);
		UDPLocalClientPort.setValue(1024);
		UDPLocalServerPort.setDefaultValue(1024);
		UDPLocalClientPort.setDefaultValue(1024);

		result[0] = new GeneralSection(0, SEC_GPRS_REMOTE, 60);
		result[0].setIndex(0);
		result[0].addSubSection(opts).addSubSection(UDPLocalServerPort).addSubSection(UDPLocalClientPort).addSubSection(DynDnsService).addSubSection(DynDnsServicePort).addSubSection(DynDnsHostName).addSubSection(DynDnsUser).addSubSection(DynDnsPassword);

		return result;
	}

	/**
	 * Release 1 of the warnings layout. Bits 0 to 14 carry captions B0 to B14 in order, and bit 15
	 * has none.
	 */
	private GeneralSection[] generateLaresRuntimeWarningsRel1()
	{
		GeneralSection result[] = new GeneralSection[1];

		Bit16SubSection warnings = new Bit16SubSection(0, 1);

		warnings.setName(SUB_LARES_WARNINGS_WARNINGS);
		warnings.setBitCaptions(new String[] { SUB_LARES_WARNINGS_WARNINGS_B0, SUB_LARES_WARNINGS_WARNINGS_B1, SUB_LARES_WARNINGS_WARNINGS_B2, SUB_LARES_WARNINGS_WARNINGS_B3, SUB_LARES_WARNINGS_WARNINGS_B4, SUB_LARES_WARNINGS_WARNINGS_B5, SUB_LARES_WARNINGS_WARNINGS_B6, SUB_LARES_WARNINGS_WARNINGS_B7, SUB_LARES_WARNINGS_WARNINGS_B8, SUB_LARES_WARNINGS_WARNINGS_B9, SUB_LARES_WARNINGS_WARNINGS_B10, SUB_LARES_WARNINGS_WARNINGS_B11, SUB_LARES_WARNINGS_WARNINGS_B12, SUB_LARES_WARNINGS_WARNINGS_B13, SUB_LARES_WARNINGS_WARNINGS_B14, "" });

		result[0] = new GeneralSection(0, SEC_LARES_WARNINGS, 57);
		result[0].setIndex(0);
		result[0].addSubSection(warnings);
		return result;
	}

	/**
	 * Release 2 keeps bits 0 to 7 as in release 1. Bits 8 and 9 take B13 and B14, bit 10 takes
	 * B10_2, and bits 11 and 12 take B11 and B12. Bits 13 to 15 have no caption, and B8 and B9 are
	 * not used. Captions are matched to bits by position, so the order of this array is the bit
	 * mapping.
	 */
	private GeneralSection[] generateLaresRuntimeWarningsRel2()
	{
		GeneralSection result[] = new GeneralSection[1];

		Bit16SubSection warnings = new Bit16SubSection(0, 1);

		warnings.setName(SUB_LARES_WARNINGS_WARNINGS);

		warnings.setBitCaptions(new String[] { SUB_LARES_WARNINGS_WARNINGS_B0, SUB_LARES_WARNINGS_WARNINGS_B1, SUB_LARES_WARNINGS_WARNINGS_B2, SUB_LARES_WARNINGS_WARNINGS_B3, SUB_LARES_WARNINGS_WARNINGS_B4, SUB_LARES_WARNINGS_WARNINGS_B5, SUB_LARES_WARNINGS_WARNINGS_B6, SUB_LARES_WARNINGS_WARNINGS_B7, SUB_LARES_WARNINGS_WARNINGS_B13, SUB_LARES_WARNINGS_WARNINGS_B14, SUB_LARES_WARNINGS_WARNINGS_B10_2, SUB_LARES_WARNINGS_WARNINGS_B11, SUB_LARES_WARNINGS_WARNINGS_B12, "", "", "" });

		result[0] = new GeneralSection(0, SEC_LARES_WARNINGS, 57);
		result[0].setIndex(0);
		result[0].addSubSection(warnings);
		return result;
	}

	/**
	 * This is the release 2 mapping except that bit 6 uses caption B6_16.
	 */
	private GeneralSection[] generateLaresRuntimeWarningsRel3()
	{
		GeneralSection result[] = new GeneralSection[1];

		Bit16SubSection warnings = new Bit16SubSection(0, 1);

		warnings.setName(SUB_LARES_WARNINGS_WARNINGS);

		warnings.setBitCaptions(new String[] { SUB_LARES_WARNINGS_WARNINGS_B0, SUB_LARES_WARNINGS_WARNINGS_B1, SUB_LARES_WARNINGS_WARNINGS_B2, SUB_LARES_WARNINGS_WARNINGS_B3, SUB_LARES_WARNINGS_WARNINGS_B4, SUB_LARES_WARNINGS_WARNINGS_B5, SUB_LARES_WARNINGS_WARNINGS_B6_16, SUB_LARES_WARNINGS_WARNINGS_B7, SUB_LARES_WARNINGS_WARNINGS_B13, SUB_LARES_WARNINGS_WARNINGS_B14, SUB_LARES_WARNINGS_WARNINGS_B10_2, SUB_LARES_WARNINGS_WARNINGS_B11, SUB_LARES_WARNINGS_WARNINGS_B12, "", "", "" });

		result[0] = new GeneralSection(0, SEC_LARES_WARNINGS, 57);
		result[0].setIndex(0);
		result[0].addSubSection(warnings);
		return result;
	}

	/**
	 * This has the same bit captions as release 1, but it is built as section 91 instead of 57, so
	 * it describes a different section with the same bit meaning.
	 */
	private GeneralSection[] generateLaresRuntimeWarningsMemoryRel1()
	{
		GeneralSection result[] = new GeneralSection[1];

		Bit16SubSection warnings = new Bit16SubSection(0, 1);

		warnings.setName(SUB_LARES_WARNINGS_WARNINGS);

		warnings.setBitCaptions(new String[] { SUB_LARES_WARNINGS_WARNINGS_B0, SUB_LARES_WARNINGS_WARNINGS_B1, SUB_LARES_WARNINGS_WARNINGS_B2, SUB_LARES_WARNINGS_WARNINGS_B3, SUB_LARES_WARNINGS_WARNINGS_B4, SUB_LARES_WARNINGS_WARNINGS_B5, SUB_LARES_WARNINGS_WARNINGS_B6, SUB_LARES_WARNINGS_WARNINGS_B7, SUB_LARES_WARNINGS_WARNINGS_B8, SUB_LARES_WARNINGS_WARNINGS_B9, SUB_LARES_WARNINGS_WARNINGS_B10, SUB_LARES_WARNINGS_WARNINGS_B11, SUB_LARES_WARNINGS_WARNINGS_B12, SUB_LARES_WARNINGS_WARNINGS_B13, SUB_LARES_WARNINGS_WARNINGS_B14, "" });

		result[0] = new GeneralSection(0, SEC_LARES_WARNINGS, 91);
		result[0].setIndex(0);
		result[0].addSubSection(warnings);
		return result;
	}

	/**
	 * This matches the memory release 1 layout except that bit 6 uses caption B6_16.
	 */
	private GeneralSection[] generateLaresRuntimeWarningsMemoryRel2()
	{
		GeneralSection result[] = new GeneralSection[1];

		Bit16SubSection warnings = new Bit16SubSection(0, 1);

		warnings.setName(SUB_LARES_WARNINGS_WARNINGS);

		warnings.setBitCaptions(
				new String[] { SUB_LARES_WARNINGS_WARNINGS_B0, SUB_LARES_WARNINGS_WARNINGS_B1, SUB_LARES_WARNINGS_WARNINGS_B2, SUB_LARES_WARNINGS_WARNINGS_B3, SUB_LARES_WARNINGS_WARNINGS_B4,
						SUB_LARES_WARNINGS_WARNINGS_B5, SUB_LARES_WARNINGS_WARNINGS_B6_16, SUB_LARES_WARNINGS_WARNINGS_B7, SUB_LARES_WARNINGS_WARNINGS_B8, SUB_LARES_WARNINGS_WARNINGS_B9,
						SUB_LARES_WARNINGS_WARNINGS_B10, SUB_LARES_WARNINGS_WARNINGS_B11, SUB_LARES_WARNINGS_WARNINGS_B12, SUB_LARES_WARNINGS_WARNINGS_B13, SUB_LARES_WARNINGS_WARNINGS_B14, "" });

		result[0] = new GeneralSection(0, SEC_LARES_WARNINGS, 91);
		result[0].setIndex(0);
		result[0].addSubSection(warnings);
		return result;
	}

	/**
	 * Builds the runtime section. The add order below fixes the field sequence: two credits, two
	 * expiries, battery, mains, operator string, signal, three placeholder bytes, bus status, then
	 * the trailing placeholders.
	 */
	private GeneralSection[] generateLaresRuntimeRel1()
	{

		GeneralSection result[] = new GeneralSection[1];

		Int32SubSection credito1 = new Int32SubSection(0L, 1);
		Int32SubSection credito2 = new Int32SubSection(0L, 2);

		Int32SubSection scadenza1 = new Int32SubSection(0L, 3);
		Int32SubSection scadenza2 = new Int32SubSection(0L, 4);

		WordSubSection adc_battery = new WordSubSection(0, 5);
		WordSubSection adc_mains = new WordSubSection(0, 6);

		// The operator name is created with a length of 20.
		StringSubSection operatore = new StringSubSection(20, 7);
		ByteSubSection signal = new ByteSubSection(0, 8);
		ByteSubSection unused0 = new ByteSubSection(0, 9);
		ByteSubSection unused1 = new ByteSubSection(0, 10);
		ByteSubSection unused2 = new ByteSubSection(0, 11);
		ByteSubSection busStatus = new ByteSubSection(0, 12);

		ByteSubSection unused3_1 = new ByteSubSection(0, 13);
		WordSubSection unused3_1_1 = new WordSubSection(0, 14);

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

		// Placeholders still get distinct names, so each one can be looked up on its own.
		unused0.setName("unused0");
		unused1.setName("unused1");
		unused2.setName("unused2");
		unused3_1.setName("unused3_1");
		unused3_2.setName("unused3_2");
		unused3_3.setName("unused3_3");
		unused3_4.setName("unused3_4");
		unused3_1_1.setName("unused3_1_1");

		busStatus.setName("BUS_STATUS");

		result[0] = new GeneralSection(0, SEC_LARES_RUNTIME, 67);
		result[0].setIndex(0);
		// The chained adds define the sequence. Inserting a field in the middle shifts everything
		// after it.
		result[0].addSubSection(credito1).addSubSection(credito2).addSubSection(scadenza1).addSubSection(scadenza2)

				.addSubSection(adc_battery).addSubSection(adc_mains).addSubSection(operatore).addSubSection(signal).addSubSection(unused0).addSubSection(unused1).addSubSection(unused2).addSubSection(busStatus)

				.addSubSection(unused3_1).addSubSection(unused3_1_1).addSubSection(unused3_2).addSubSection(unused3_3).addSubSection(unused3_4);

		return result;

	}

	/**
	 * Builds twenty sections, numbered 1 to 20 in their captions, each holding a 32-bit mask and
	 * an 8-bit option set, both defaulting to 0. After the loop, only the first section has bits 0
	 * and 1 set in both its mask and its options. Its defaults stay 0, so a reset clears those
	 * bits.
	 */
	private GeneralSection[] generateVoloParamsRel1()
	{
		GeneralSection result[] = new GeneralSection[20];

		for (int i = 0; i < 20; i++)
		{
			// New subsections are created on every pass, so no two sections share an instance.
			Bit32SubSection mask = new Bit32SubSection(0, 1);
			Bit8SubSection opts = new Bit8SubSection(0, 2);

			mask.setName(SUB_VOLO_MASK);
			// This is the only subsection in this class given a data type. The value is passed
			// through as it stands.
			mask.setDataType(1);
			opts.setName(SUB_VOLO_OPTS);
			opts.setBitCaptions(new String[] { SUB_VOLO_OPTS_VERDE_B0, SUB_VOLO_OPTS_ROSSO_B1, SUB_VOLO_OPTS_BIANCO_B2, SUB_VOLO_OPTS_BLU_B3, SUB_VOLO_OPTS_GIALLO_B4, "", "", "" });

			// The caption array is allocated first and then filled, so that setBitCaption has a
			// slot for each of the 32 bits.
			mask.setBitCaptions(new String[32]);
			for (int j = 0; j < 32; j++)
				mask.setBitCaption(String.valueOf(j + 1), j);

			mask.setDefaultValue(0x0);
			opts.setDefaultValue(0x0);

			// The section id and the index are zero-based, while the caption number is one-based.
			// For example, i = 4 gives id 4 with a caption ending in " 5".
			result[i] = new GeneralSection(i, SEC_VOLO + " " + String.valueOf(i + 1), 66);
			result[i].setIndex(i);
			// The lookups after the loop find these subsections by name, so the mask and options
			// must keep the names SUB_VOLO_MASK and SUB_VOLO_OPTS.
			result[i].addSubSection(mask).addSubSection(opts);
		}

		// value fix per la prima sezione

		((Bit32SubSection) result[0].getSubSection(Lares.SUB_VOLO_MASK)).setBit0(true);
		((Bit32SubSection) result[0].getSubSection(Lares.SUB_VOLO_MASK)).setBit1(true);

		((Bit8SubSection) result[0].getSubSection(Lares.SUB_VOLO_OPTS)).setBit0(true);
		((Bit8SubSection) result[0].getSubSection(Lares.SUB_VOLO_OPTS)).setBit1(true);

		// fine fix
		return result;
	}

}

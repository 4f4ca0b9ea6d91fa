package org.pelvabex.ksenia.lares.version.control.old.releases;
import java.beans.PropertyChangeListener;
import org.pelvabex.ksenia.communication.VersionControlSupport;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.devices.general.RealtimeProvider;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.sections.PartitionSection;
import org.pelvabex.ksenia.section.general.Bit16SubSection;
import org.pelvabex.ksenia.section.general.Bit32SubSection;
import org.pelvabex.ksenia.section.general.Bit8SubSection;
import org.pelvabex.ksenia.section.general.ByteArraySubSection;
import org.pelvabex.ksenia.section.general.ByteSubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.Int32SubSection;
import org.pelvabex.ksenia.section.general.LaresMacroSubSection;
import org.pelvabex.ksenia.section.general.StringSubSection;
import org.pelvabex.ksenia.section.general.WordSubSection;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;
import org.openide.util.NbBundle;

public class Lares1_1 implements GeneralDeviceProvider, ProgrammingWizardProvider,
        PropertyChangeListener, RealtimeProvider, VersionControlSupport {
	

	public static final String SEC_RT_PARTITIONS = rb.getString("SEC_RT_PARTITIONS");
	public static final String SUB_PARTITIONS_RELOAD_T_PREALLARME = rb.getString("SUB_PARTITIONS_RELOAD_T_PREALLARME");
	public static final String SUB_PARTITIONS_RELOAD_T_EXIT = rb.getString("SUB_PARTITIONS_RELOAD_T_EXIT");
	public static final String SUB_PARTITIONS_RELOAD_T_PREAVVISO = rb.getString("SUB_PARTITIONS_RELOAD_T_PREAVVISO");
	public static final String SUB_PARTITIONS_RELOAD_T_PATROL = rb.getString("SUB_PARTITIONS_RELOAD_T_PATROL");
	public static final String SUB_PARTITIONS_RELOAD_T_NEGLIGENZA =rb.getString("SUB_PARTITIONS_RELOAD_T_NEGLIGENZA");
	public static final String SUB_PARTITIONS_RELOAD_T_CICLO = rb.getString("SUB_PARTITIONS_RELOAD_T_CICLO");
	public static final String SUB_PARTITIONS_MAX_EXIT_LEVEL = rb.getString("SUB_PARTITIONS_MAX_EXIT_LEVEL");
	public static final String SUB_PARTITIONS_ATTRIBUTI = rb.getString("SUB_PARTITIONS_ATTRIBUTI");
	public static final String SUB_PARTITIONS_ATTRIBUTI_B0 = rb.getString("SUB_PARTITIONS_ATTRIBUTI_B0");
	public static final String SUB_PARTITIONS_ATTRIBUTI_B1 = rb.getString("SUB_PARTITIONS_ATTRIBUTI_B1");
	public static final String SUB_PARTITIONS_ATTRIBUTI_B2 = rb.getString("SUB_PARTITIONS_ATTRIBUTI_B2");
	public static final String SUB_PARTITIONS_STATUS = rb.getString("SUB_PARTITIONS_STATUS");
	public static final String SUB_PARTITIONS_EXIT_STATUS = rb.getString("SUB_PARTITIONS_EXIT_STATUS");
	public static final String SUB_PARTITIONS_PREALARM_STATUS = rb.getString("SUB_PARTITIONS_PREALARM_STATUS");
	public static final String SUB_PARTITIONS_FLAGS = rb.getString("SUB_PARTITIONS_FLAGS");
	public static final String SUB_PARTITIONS_FLAGS_B0 = rb.getString("SUB_PARTITIONS_FLAGS_B0");
	public static final String SUB_PARTITIONS_FLAGS_B1 = rb.getString("SUB_PARTITIONS_FLAGS_B1");
	public static final String SUB_PARTITIONS_FLAGS_B2 = rb.getString("SUB_PARTITIONS_FLAGS_B2");
	public static final String SUB_PARTITIONS_FLAGS_B3 = rb.getString("SUB_PARTITIONS_FLAGS_B3");
	public static final String SUB_PARTITIONS_FLAGS_B4 = rb.getString("SUB_PARTITIONS_FLAGS_B4");
	public static final String SUB_PARTITIONS_FLAGS_B5 = rb.getString("SUB_PARTITIONS_FLAGS_B5");
	public static final String SUB_PARTITIONS_FLAGS_B6 = rb.getString("SUB_PARTITIONS_FLAGS_B6");
	public static final String SUB_PARTITIONS_FLAGS_B7 = rb.getString("SUB_PARTITIONS_FLAGS_B7");
	public static final String SUB_PARTITIONS_PUSH_STATUS = rb.getString("SUB_PARTITIONS_PUSH_STATUS");
	public static final String SUB_PARTITIONS_RONDA = rb.getString("SUB_PARTITIONS_RONDA");
	
	// settings
	public static final String SEC_OPTIONS = rb.getString("SEC_OPTIONS");
	public static final String SUB_OPTIONS_TIMER_NO_MAINS = rb.getString("SUB_OPTIONS_TIMER_NO_MAINS");
	public static final String SUB_OPTIONS_WARNINGS = rb.getString("SUB_OPTIONS_WARNINGS");
	public static final String SUB_OPTIONS_FIRST_PERIODIC = rb.getString("SUB_OPTIONS_FIRST_PERIODIC");
	public static final String SUB_OPTIONS_PERIODIC_PERIOD = rb.getString("SUB_OPTIONS_PERIODIC_PERIOD");
		
	

	private GeneralSection[] generatePanelOptionsRel1() {
        GeneralSection[] result = new GeneralSection[1];

        ByteSubSection timer_no_mains = new ByteSubSection(0X00, 1); 
        Bit16SubSection warnings = new Bit16SubSection(0X00, 2);
        Int32SubSection firstPeriodicCheck = new Int32SubSection(0L, 3);
        WordSubSection period = new WordSubSection(0X00, 4);

        timer_no_mains.setName(SUB_OPTIONS_TIMER_NO_MAINS);
        warnings.setName(SUB_OPTIONS_WARNINGS);
        firstPeriodicCheck.setName(SUB_OPTIONS_FIRST_PERIODIC);
        period.setName(SUB_OPTIONS_PERIODIC_PERIOD);
        
        // timestamp data type
        firstPeriodicCheck.setDataType(2);
        
        timer_no_mains.setValue(3);
        // 0xFFFF sets all 16 bits of the warnings mask.
        warnings.setValue(0XFFFF);
        // Seconds since the Unix epoch, matching the timestamp data type set above; for example
        // 1,700,000,000,123 ms becomes 1,700,000,000. The value is taken when the section is
        // built, not when it is sent.
        firstPeriodicCheck.setValue(System.currentTimeMillis()/1000L);
        // 24*60 = 1440.
        period.setValue(24*60);
        
        // A single options section at index 0; its subsections are added in the order of their
        // position arguments, 1 to 4.
        result[0] = new GeneralSection(0X00, SEC_OPTIONS, 44);
        result[0].setIndex(0X00);
        result[0].addSubSection(timer_no_mains)
                .addSubSection(warnings)
                .addSubSection(firstPeriodicCheck)
                .addSubSection(period);

        return result;
    }


	private GeneralSection[] generateRealtimePartitionsRel1() {
		GeneralSection[] result = new GeneralSection[SEC_PARTITIONS_LEN];

		// New subsection objects are made on each pass, so no two partitions share a subsection
		// instance.
		for (int i = 0X00; i < SEC_PARTITIONS_LEN; i++) {

			WordSubSection reload_t_preallarme = new WordSubSection(0X00, 2);
			WordSubSection reload_t_exit = new WordSubSection(0X00, 3);
			ByteSubSection reload_t_preavviso = new ByteSubSection(0X00, 4);
			ByteSubSection reload_t_patrol = new ByteSubSection(0X00, 5);
			ByteSubSection reload_t_negligenza = new ByteSubSection(0X00, 6);
			ByteSubSection reload_t_ciclo = new ByteSubSection(0X00, 7);
			ByteSubSection max_exit_level = new ByteSubSection(0X00, 8);
			Bit8SubSection attributi = new Bit8SubSection(0X00, 9);
						
			WordSubSection status = new WordSubSection(0X00, 10); 
			WordSubSection exit_status = new WordSubSection(0X00, 11); 
			WordSubSection prealarm_status = new WordSubSection(0X00, 12); 
			Bit16SubSection flags = new Bit16SubSection(0X00, 13);
			WordSubSection t_push_status = new WordSubSection(0X00, 14);
			ByteSubSection ronda = new ByteSubSection(0X00, 15); 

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

			// One caption per bit of the 16-bit field; the empty strings fill the unused upper
			// eight bits so the array length matches the bit count.
			flags.setBitCaptions(new String[] {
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
			
			// Eight captions for the 8-bit field; only bits 0 to 2 are labelled.
			attributi.setBitCaptions(new String[] {
					SUB_PARTITIONS_ATTRIBUTI_B0,
					SUB_PARTITIONS_ATTRIBUTI_B1,
					SUB_PARTITIONS_ATTRIBUTI_B2,
					"",
					"",
					"",
					"",
					""
			});
			
			// The display name counts from 1 while the id and index count from 0, so partition
			// index 0 is shown as "... 1".
			result[i] = new PartitionSection(0X00 + i, SEC_RT_PARTITIONS + " " + String.valueOf(i+0X01),
					56);
			result[i].setIndex(i);
			// The chain adds subsections in the order of their second constructor argument, 2 to
			// 15. Keep the two in step if a field is added or moved.
			result[i].addSubSection(reload_t_preallarme).addSubSection(reload_t_exit).addSubSection(reload_t_preavviso)
					.addSubSection(reload_t_patrol).addSubSection(reload_t_negligenza).addSubSection(reload_t_ciclo)
					.addSubSection(max_exit_level).addSubSection(attributi).addSubSection(status)
					.addSubSection(exit_status).addSubSection(prealarm_status).addSubSection(flags)
					.addSubSection(t_push_status).addSubSection(ronda);

			
		}
		return result;
	}
	
	
	private GeneralSection[] generateRfidIDsRel1() {
		// Uses the same count as generateKeys, so there is one RFID entry per key entry at the
		// same index.
		GeneralSection[] result = new GeneralSection[SEC_KEYS_TOTAL_LEN];

		for (int i = 0X00; i < SEC_KEYS_TOTAL_LEN; i++) {

			// Each RFID entry holds an 8-byte code.
			ByteArraySubSection ids = new ByteArraySubSection(8,1);
			ids.setName(SUB_RFID_CODE);
			
			result[i] = new GeneralSection(0X00 + i, SEC_RFID + " " + String.valueOf(i+0X01),
					49);
			result[i].setIndex(i);
			result[i].addSubSection(ids);
			
			
		}
		
		return result;
	}
	
	
	private GeneralSection[] generatePinsRel1() {
		// Uses the same count as generateCodes, so PIN i belongs with code entry i.
		GeneralSection[] result = new GeneralSection[SEC_CODES_TOTAL_LEN];

		for (int i = 0X00; i < SEC_CODES_TOTAL_LEN; i++) {
			
			// Each PIN is stored as 6 bytes.
			ByteArraySubSection pin = new ByteArraySubSection(6,1);
			pin.setName(SUB_PINS_PIN);
			
			result[i] = new GeneralSection(0X00 + i, SEC_PINS + " " + String.valueOf(i+0X01),
					54);
			result[i].setIndex(i);
			result[i].addSubSection(pin);
			
			
		}
		
		return result;
	}
	
	
	
	
	private GeneralSection[] generateKeysRel1() {
		GeneralSection[] result = new GeneralSection[SEC_KEYS_TOTAL_LEN];

		for (int i = 0X00; i < SEC_KEYS_TOTAL_LEN; i++) {

			// The description holds up to 32 characters.
			StringSubSection description = new StringSubSection(32, 1);
			Bit32SubSection mask = new Bit32SubSection(0X00, 2);
			ByteSubSection schedule = new ByteSubSection(0X00, 3);
			ByteSubSection uses = new ByteSubSection(0X00, 4);
			Bit16SubSection options = new Bit16SubSection(0X00, 5);
			

			description.setName(SUB_CODES_DESCRIPTION);
			mask.setName(SUB_CODES_PARTITION_MASK);
			schedule.setName(SUB_CODES_SCHEDULE);
			uses.setName(SUB_CODES_REMAINING_USES);
			options.setName(SUB_CODES_FLAGS);
			
			// Sixteen captions for the 16-bit options field; bits 6 to 15 have no label.
			options.setBitCaptions(new String[] {
					SUB_CODES_FLAGS_B0,
					SUB_CODES_FLAGS_B1,
					SUB_CODES_FLAGS_B2,
					SUB_CODES_FLAGS_B3,
					SUB_CODES_FLAGS_B4,
					SUB_CODES_FLAGS_B5,
					"",
					"",
					"",
					"",
					"",
					"",
					"",
					"",
					"",
					""
			});

			// The captions array is sized to the 32 mask bits before the loop fills it, so bit j
			// is shown as j+1 (bit 0 is "1", bit 31 is "32").
			mask.setBitCaptions(new String[32]);
			
			for (int j=0;j<32;j++)
				mask.setBitCaption(String.valueOf(j+1),j);

			// Until a description is set, the caption is the localized key label plus the 1-based
			// entry number.
			description.setDefaultCaption(NbBundle.getMessage(Lares.class,"CHIAVE")+String.valueOf(i+1));
			// Keys start with only bit 0 of the partition mask set, unlike the installer and user
			// codes, which get all bits.
			mask.setBit0(true);
			options.setDefaultValue(0);
			description.setDefaultValue("");
					
			
			result[i] = new GeneralSection(0X00 + i, SEC_KEYS + " " + String.valueOf(i+0X01),
					50);
			result[i].setIndex(i);

			result[i].addSubSection(description).addSubSection(mask).addSubSection(schedule).addSubSection(uses)
					.addSubSection(options);

		}
		return result;
	}
	
	
	
	
	private GeneralSection[] generateCodesRel1() {
		GeneralSection[] result = new GeneralSection[SEC_CODES_TOTAL_LEN];

		for (int i = 0X00; i < SEC_CODES_TOTAL_LEN; i++) {

			StringSubSection description = new StringSubSection(32, 1);
			Bit32SubSection mask = new Bit32SubSection(0X00, 2);
			ByteSubSection schedule = new ByteSubSection(0X00, 3);
			ByteSubSection uses = new ByteSubSection(0X00, 4);
			Bit16SubSection options = new Bit16SubSection(0X00, 5);
			

			description.setName(SUB_CODES_DESCRIPTION);
			mask.setName(SUB_CODES_PARTITION_MASK);
			schedule.setName(SUB_CODES_SCHEDULE);
			uses.setName(SUB_CODES_REMAINING_USES);
			options.setName(SUB_CODES_FLAGS);
			
			options.setBitCaptions(new String[] {
					SUB_CODES_FLAGS_B0,
					SUB_CODES_FLAGS_B1,
					SUB_CODES_FLAGS_B2,
					SUB_CODES_FLAGS_B3,
					SUB_CODES_FLAGS_B4,
					SUB_CODES_FLAGS_B5,
					"",
					"",
					"",
					"",
					"",
					"",
					"",
					"",
					"",
					""
			});

		
			// Until a description is set, the caption is the localized code label plus the 1-based
			// entry number.
			description.setDefaultCaption(NbBundle.getMessage(Lares.class,"CODICE")+String.valueOf(i+1));	
			options.setDefaultValue(0);
			description.setDefaultValue("");
			
			
			mask.setBitCaptions(new String[32]);
			
			for (int j=0;j<32;j++)
				mask.setBitCaption(String.valueOf(j+1),j);


			// installer code default values
			if (i==0) // installer
			{
				description.setValue(NbBundle.getMessage(Lares.class,"INSTALLATORE"));
				// -1 sets all 32 bits of the mask (0xFFFFFFFF in two's complement).
				mask.setValue(-1); // all partitions
				options.setBit1(true);
				options.setBit4(true);
				options.setBit5(true);
			}
			
			// user pin code default values
			if (i==1) // user
			{
				description.setValue(NbBundle.getMessage(Lares.class,"UTENTE"));
				// -1 sets every bit, the same as for the installer entry.
				mask.setValue(-1); // all partitions
				options.setBit0(true);
				options.setBit1(true);
				options.setBit5(true);
			}
			
			result[i] = new GeneralSection(0X00 + i, SEC_CODES + " " + String.valueOf(i+0X01),
					53);
			result[i].setIndex(i);

			result[i].addSubSection(description).addSubSection(mask).addSubSection(schedule).addSubSection(uses)
					.addSubSection(options);

		}

		return result;
	}
	
	
	private GeneralSection[] generateKeypadMacrosRel1() {
		// There are 20 fixed keypads plus the virtual ones, and each gets its own macro section.
		GeneralSection[] result = new GeneralSection[20 + SEC_VIRTUAL_KEYPADS_LEN];

		for (int i = 0X00; i < 20 + SEC_VIRTUAL_KEYPADS_LEN; i++) {

			LaresMacroSubSection[] macros = new LaresMacroSubSection[10];
			
			Bit32SubSection mask = new Bit32SubSection(0X00,11);
			// This field is named UNUSED_LONG, but it is still added last, so it takes up position
			// 12 after the mask.
			Int32SubSection unused = new Int32SubSection(0L,12);
			
			// There are ten macros per keypad. Slots 0 and 1 have flag bit 0 set; slots 2 to 9 are
			// named as scenarios numbered by their slot.
			for (int j=0;j<macros.length;j++)
			{
				if (j==0)
				{
					macros[j] = new LaresMacroSubSection(NbBundle.getMessage(Lares.class,"DISINSERIMENTO"), 0X00, j, false);
					macros[j].getFlags().setBit0(true);

				}
				else if (j==1)
				{
					macros[j] = new LaresMacroSubSection(NbBundle.getMessage(Lares.class,"INSERIMENTO"), 0X00, j, false);
					macros[j].getFlags().setBit0(true);
				}
				else 
					macros[j] = new LaresMacroSubSection(NbBundle.getMessage(Lares.class,"SCENARIO ").trim()+" "+String.valueOf(j), 0X00, j, false); // scenario 2..9

				// The internal names macro0 to macro9 follow the slot index, unlike the localized
				// display names.
				macros[j].setName("macro"+String.valueOf(j));
			}
			
			mask.setName("mask");
			mask.setBitCaptions(new String[32]);
			
			for (int j=0;j<32;j++)
				mask.setBitCaption(String.valueOf(j+1),j);
			
			// Every keypad macro entry starts with all 32 mask bits set.
			mask.setValue(-1);
			unused.setName("UNUSED_LONG");
			
			result[i] = new GeneralSection(i, NbBundle.getMessage(Lares.class,"KEYPAD MACRO") + String.valueOf(i+1),
					52);
			result[i].setIndex(i);

			// The ten macros are added before the mask and the final field, matching their
			// positions 0 to 9, then 11 and 12.
			for (int j=0;j<macros.length;j++)
				result[i].addSubSection(macros[j]);

			result[i].addSubSection(mask).addSubSection(unused);



		}
		return result;
	}

	
	private GeneralSection[] generateTimestamp() {
		GeneralSection[] timestamp = new GeneralSection[1];

		// A single 32-bit field holding the date and time as a timestamp.
		Int32SubSection ts = new Int32SubSection(0L,0X01);
		
		ts.setName("Date and time");
		// timestamp data type
		ts.setDataType(2);
		
		timestamp[0] = new GeneralSection(0X00,"Date and time",51);
		timestamp[0].setIndex(0X00);
		timestamp[0].addSubSection(ts);
		
		return timestamp;

		

	}
	
	
	
	
	private GeneralSection[] generateOutputActivationRel1() {
		GeneralSection[] result = new GeneralSection[1];
		
		// The output id is 16 bits wide, while the partition id in generatePartitionArmRel1 is
		// only 8 bits.
		WordSubSection outID = new WordSubSection(0X00,0X01);
		ByteSubSection activate = new ByteSubSection(0X00,0X02);
		
		outID.setName("OutID");
		activate.setName("SetOnOff");
		
		// These one-field command sections all start at id and index 0 and differ only by their
		// third constructor argument.
		result[0] = new GeneralSection(0X00,"Out Activation",240);
		result[0].setIndex(0X00);
		result[0].addSubSection(outID).addSubSection(activate);
				
		return result;
	}
	
	private GeneralSection[] generatePartitionArmRel1() {
		GeneralSection[] result = new GeneralSection[1];

		ByteSubSection partitionID = new ByteSubSection(0X00,0X01); 
		ByteSubSection activate = new ByteSubSection(0X00,0X02);
		
		partitionID.setName("PartitionID");
		activate.setName("SetOnOff");
		
		result[0] = new GeneralSection(0X00, "Partition Activation", 241);
		result[0].setIndex(0X00);
		result[0].addSubSection(partitionID).addSubSection(activate);

		return result;
	}
	
	private GeneralSection[] generateZoneBypassRel1() {
		GeneralSection[] result = new GeneralSection[1];

		// The zone id is 16 bits wide, the same as the output id.
		WordSubSection  zoneID = new WordSubSection(0X00,0X01);
		ByteSubSection activate = new ByteSubSection(0X00,0X02);
		
		zoneID.setName("ZoneID");
		activate.setName("SetOnOff");
		
		result[0] = new GeneralSection(0X00,"Zone Bypass",242);
		result[0].setIndex(0X00);
		result[0].addSubSection(zoneID).addSubSection(activate);

		return result;
	}
	
	
	private GeneralSection[] generateGSMOptionsRel1() {
		GeneralSection[] GSMOptions = new GeneralSection[1];

		Bit32SubSection opzioni_gsm = new Bit32SubSection(0X00,0X01);
		
		opzioni_gsm.setName(SUB_GSM_OPTIONS_BITMASK);
		opzioni_gsm.setBitCaptions(new String[] {
				SUB_GSM_OPTIONS_BITMASK_B00,
				SUB_GSM_OPTIONS_BITMASK_B01,
				SUB_GSM_OPTIONS_BITMASK_B02,
				SUB_GSM_OPTIONS_BITMASK_B03,
				SUB_GSM_OPTIONS_BITMASK_B04,
				SUB_GSM_OPTIONS_BITMASK_B05,
				SUB_GSM_OPTIONS_BITMASK_B06,
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", ""
		});
		
		GSMOptions[0] = new GeneralSection(0X00,SEC_GSM_OPTIONS,12);
		GSMOptions[0].setIndex(0X00);
		GSMOptions[0].addSubSection(opzioni_gsm);
		
		return GSMOptions;
	}
	
	
}

package org.pelvabex.ksenia.lares.version.control.old.releases;
import java.beans.PropertyChangeListener;
import java.util.Collections;
import org.pelvabex.ksenia.communication.VersionControlSupport;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.devices.general.RealtimeProvider;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.scheduler.SchedulerSection;
import org.pelvabex.ksenia.lares.sections.OutputSection;
import org.pelvabex.ksenia.lares.sections.PartitionSection;
import org.pelvabex.ksenia.section.general.Bit16SubSection;
import org.pelvabex.ksenia.section.general.Bit32SubSection;
import org.pelvabex.ksenia.section.general.Bit8SubSection;
import org.pelvabex.ksenia.section.general.ByteArraySubSection;
import org.pelvabex.ksenia.section.general.ByteSubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.StringSubSection;
import org.pelvabex.ksenia.section.general.WordArraySubSection;
import org.pelvabex.ksenia.section.general.WordSubSection;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;
import org.openide.util.NbBundle;

public class Lares1_1 implements GeneralDeviceProvider, ProgrammingWizardProvider, PropertyChangeListener, RealtimeProvider, VersionControlSupport {
	public static final String SEC_ARM_REQUESTS = rb.getString("SEC_ARM_REQUESTS");
	public static final String SUB_ARM_REQUESTS_DESCRIPTION = rb.getString("SUB_ARM_REQUESTS_DESCRIPTION");
	public static final String SUB_ARM_REQUESTS_OPTIONS = rb.getString("SUB_ARM_REQUESTS_OPTIONS");
	public static final String SUB_ARM_REQUESTS_ARM_MODE = rb.getString("SUB_ARM_REQUESTS_ARM_MODE");
	public static final String SEC_PARTITIONS = rb.getString("SEC_PARTITIONS");
	public static final String SUB_PARTITIONS_DESCRIPTION = rb.getString("SUB_PARTITIONS_DESCRIPTION");
	public static final String SUB_PARTITIONS_RELOAD_T_PREALLARME = rb.getString("SUB_PARTITIONS_RELOAD_T_PREALLARME");
	public static final String SUB_PARTITIONS_RELOAD_T_EXIT = rb.getString("SUB_PARTITIONS_RELOAD_T_EXIT");
	public static final String SUB_PARTITIONS_RELOAD_T_PREAVVISO = rb.getString("SUB_PARTITIONS_RELOAD_T_PREAVVISO");
	public static final String SUB_PARTITIONS_RELOAD_T_PATROL = rb.getString("SUB_PARTITIONS_RELOAD_T_PATROL");
	public static final String SUB_PARTITIONS_RELOAD_T_NEGLIGENZA = rb.getString("SUB_PARTITIONS_RELOAD_T_NEGLIGENZA");
	public static final String SUB_PARTITIONS_RELOAD_T_CICLO = rb.getString("SUB_PARTITIONS_RELOAD_T_CICLO");
	public static final String SUB_PARTITIONS_MAX_EXIT_LEVEL = rb.getString("SUB_PARTITIONS_MAX_EXIT_LEVEL");
	public static final String SUB_PARTITIONS_ATTRIBUTI = rb.getString("SUB_PARTITIONS_ATTRIBUTI");
	public static final String SUB_PARTITIONS_ATTRIBUTI_B0 = rb.getString("SUB_PARTITIONS_ATTRIBUTI_B0");
	public static final String SUB_PARTITIONS_ATTRIBUTI_B1 = rb.getString("SUB_PARTITIONS_ATTRIBUTI_B1");
	public static final String SUB_PARTITIONS_ATTRIBUTI_B2 = rb.getString("SUB_PARTITIONS_ATTRIBUTI_B2");

	public static final String SEC_SCHEDULER = rb.getString("SEC_SCHEDULER");
	public static final String SUB_SCHEDULER_Y_START = rb.getString("SUB_SCHEDULER_Y_START");
	public static final String SUB_SCHEDULER_M_START = rb.getString("SUB_SCHEDULER_M_START");
	public static final String SUB_SCHEDULER_D_START = rb.getString("SUB_SCHEDULER_D_START");
	public static final String SUB_SCHEDULER_DOW_START = rb.getString("SUB_SCHEDULER_DOW_START");
	public static final String SUB_SCHEDULER_Y_STOP = rb.getString("SUB_SCHEDULER_Y_STOP");
	public static final String SUB_SCHEDULER_M_STOP = rb.getString("SUB_SCHEDULER_M_STOP");
	public static final String SUB_SCHEDULER_D_STOP = rb.getString("SUB_SCHEDULER_D_STOP");
	public static final String SUB_SCHEDULER_DOW_STOP = rb.getString("SUB_SCHEDULER_DOW_STOP");
	public static final String SUB_SCHEDULER_TIMERS = rb.getString("SUB_SCHEDULER_TIMERS");
	public static final String SEC_SCHEDULER_TIMERS = rb.getString("SEC_SCHEDULER_TIMERS");
	public static final String SUB_SCHEDULER_TIMERS_TIME = rb.getString("SUB_SCHEDULER_TIMERS_TIME");
	public static final String SUB_SCHEDULER_TIMERS_ARM_REQUEST = rb.getString("SUB_SCHEDULER_TIMERS_ARM_REQUEST");

	public static int SEC_MAX_PARTITIONS_LEN;
	public static int SEC_MAX_OUTPUTS_LEN;
	public int SEC_SCHEDULER_LEN = 0;
	public int SEC_TIMERS_FOR_SCHEDULER_LEN = 0;
	public int SEC_SCHEDULER_TIMERS_LEN = 0;

	/**
	 * Builds SEC_MAX_PARTITIONS_LEN partition sections with the same defaults. The value is read
	 * when this method runs, so it must be set first. If it is 0, the result is an empty array.
	 */
	private GeneralSection[] generatePartitionsRel1() {
        PartitionSection[] secs = new PartitionSection[SEC_MAX_PARTITIONS_LEN];
        for (int i = 0; i < SEC_MAX_PARTITIONS_LEN; i++) {
			StringSubSection descSs = new StringSubSection(32, 1);
			WordSubSection reload_t_preallarmeSs = new WordSubSection(0, 2);
			WordSubSection reload_t_exitSs = new WordSubSection(0, 3);
			ByteSubSection reload_t_preavvisoSs = new ByteSubSection(0, 4);
			ByteSubSection reload_t_patrolSs = new ByteSubSection(0, 5);
			ByteSubSection reload_t_negligenzaSs = new ByteSubSection(0, 6);
			ByteSubSection reload_t_cicloSs = new ByteSubSection(0, 7);
			ByteSubSection max_exit_levelSs = new ByteSubSection(0, 8);
			Bit8SubSection attributiSs = new Bit8SubSection(0, 9);

			descSs.setName(SUB_PARTITIONS_DESCRIPTION);
			reload_t_preallarmeSs.setName(SUB_PARTITIONS_RELOAD_T_PREALLARME);
			reload_t_exitSs.setName(SUB_PARTITIONS_RELOAD_T_EXIT);
			reload_t_negligenzaSs.setName(SUB_PARTITIONS_RELOAD_T_NEGLIGENZA);
			reload_t_patrolSs.setName(SUB_PARTITIONS_RELOAD_T_PATROL);
			reload_t_preavvisoSs.setName(SUB_PARTITIONS_RELOAD_T_PREAVVISO);
			max_exit_levelSs.setName(SUB_PARTITIONS_MAX_EXIT_LEVEL);
			attributiSs.setName(SUB_PARTITIONS_ATTRIBUTI);
			reload_t_cicloSs.setName(SUB_PARTITIONS_RELOAD_T_CICLO);
			// Only bits 0 to 2 have captions. The other five bits of the 8-bit field get empty
			// captions, which keeps the array at 8 entries.
			attributiSs.setBitCaptions(new String[]{SUB_PARTITIONS_ATTRIBUTI_B0, SUB_PARTITIONS_ATTRIBUTI_B1,
													SUB_PARTITIONS_ATTRIBUTI_B2, "", "", "", "", ""});

			//impostiamo i valori di partenza
			descSs.setDefaultCaption(NbBundle.getMessage(Lares.class, "PARTIZIONE").trim() + " " + String.valueOf(i + 1));
			max_exit_levelSs.setValue(127);
			reload_t_exitSs.setValue(30);
			reload_t_negligenzaSs.setValue(255);
			reload_t_patrolSs.setValue(30);
			reload_t_preallarmeSs.setValue(30);
			reload_t_preavvisoSs.setValue(0);
			reload_t_cicloSs.setValue(3);
			// Bits 0 and 2 are set by default and bit 1 is left clear.
			attributiSs.setBit0(true);
			attributiSs.setBit2(true);

			// The section number and the index both equal the loop position i, so partition i is
			// addressed by i.
			secs[i] = new PartitionSection(0 + i, SEC_PARTITIONS + " " + String.valueOf(i + 1), 37);
			secs[i].setIndex(i);
			// Subsections are added in the same order as the ordinals passed to their constructors
			// (1 to 9).
			secs[i].addSubSection(descSs)
					.addSubSection(reload_t_preallarmeSs)
					.addSubSection(reload_t_exitSs)
					.addSubSection(reload_t_preavvisoSs)
					.addSubSection(reload_t_patrolSs)
					.addSubSection(reload_t_negligenzaSs)
					.addSubSection(reload_t_cicloSs)
					.addSubSection(max_exit_levelSs)
					.addSubSection(attributiSs);
		}

		return secs;
	}

	/**
	 * Builds one section per timer, each with a time word and an arm-request byte, both starting
	 * at their all-ones value. A length of 0 yields an empty array.
	 */
	public GeneralSection[] generateSchedulerTimersRel1() {
		GeneralSection[] secs = new GeneralSection[SEC_SCHEDULER_TIMERS_LEN];
		for (int i = 0; i < SEC_SCHEDULER_TIMERS_LEN; i++) {
			WordSubSection  oraStartSs = new WordSubSection(65535, 1);
			ByteSubSection armReqSs = new ByteSubSection(255, 2);

			oraStartSs.setName(SUB_SCHEDULER_TIMERS_TIME);
			armReqSs.setName(SUB_SCHEDULER_TIMERS_ARM_REQUEST);

			//impostiamo i valori di partenza
			oraStartSs.setDefaultValue(65535);
			// The section number and the index are both i, so timer i is the value that scheduler
			// timer slots refer to.
			secs[i] = new GeneralSection(0 + i, SEC_SCHEDULER_TIMERS + " " + String.valueOf(i + 1), 47);
			secs[i].setIndex(i);
			secs[i].addSubSection(oraStartSs)
					.addSubSection(armReqSs);
		}
		return secs;
	}

	/**
	 * Sorting must come first, because the loop below renumbers each scheduler section to its new
	 * list position.
	 */
	public void sortSchedulerModels() {
		Collections.sort(getScheduler().getSections());
		//rinumerazione
		for (int i = 0; i < getScheduler().getSections().size(); i++) {
			GeneralSection model = (GeneralSection)getScheduler().getSections().get(i);
			model.setSectionNumber(i);
		}

		//check timer orphans
		for (GeneralSection t : getSchedulerTimers().getSections()) {
			boolean used = false;
			for (GeneralSection model : getScheduler().getSections()) {
				// This cast relies on every scheduler section carrying a ByteArraySubSection under
				// SUB_SCHEDULER_TIMERS, as generateSchedulerRel1 builds them.
				ByteArraySubSection timers = (ByteArraySubSection)model.getSubSection(SUB_SCHEDULER_TIMERS);
				for (int i = 0; i < timers.getRango(); i++) {
					// The mask reads the byte as unsigned (0..255), so a stored value such as
					// (byte)200 compares as 200 and not -56. Slots left at 255 match only a timer
					// whose index is 255.
					if ((timers.getByteAt(i) & 0xFF) ==  t.getIndex()) {
						used = true;
						break;
					}
				}
				if (used) break;
			}
			// An unused timer gets the same 65535 time that generateSchedulerTimersRel1 gives as
			// its default, so orphans return to their initial state.
			if (!used) {
				//reset timer
				t.getSubSection(SUB_SCHEDULER_TIMERS_TIME).setValue(65535);
			}
		}
	}

	/**
	 * Builds SEC_SCHEDULER_LEN scheduler sections. All date fields start at 255, and every timer
	 * slot starts at 255.
	 */
	private GeneralSection[] generateSchedulerRel1() {
		SchedulerSection[] secs = new SchedulerSection[SEC_SCHEDULER_LEN];
		for (int i = 0; i < SEC_SCHEDULER_LEN; i++) {
			ByteSubSection YStartSs = new ByteSubSection(255, 1);
			ByteSubSection MStartSs = new ByteSubSection(255, 2);
			ByteSubSection DStartSs = new ByteSubSection(255, 3);
			ByteSubSection DowStartSs = new ByteSubSection(255, 4);
			ByteSubSection YStopSs = new ByteSubSection(255, 5);
			ByteSubSection MStopSs = new ByteSubSection(255, 6);
			ByteSubSection DStopSs = new ByteSubSection(255, 7);
			ByteSubSection DowStopSs = new ByteSubSection(255, 8);
			// There are SEC_TIMERS_FOR_SCHEDULER_LEN slots per model. sortSchedulerModels scans
			// each slot through getRango when it looks for orphan timers.
			ByteArraySubSection timers = new ByteArraySubSection(SEC_TIMERS_FOR_SCHEDULER_LEN, 9);
						
			YStartSs.setName(SUB_SCHEDULER_Y_START);
			MStartSs.setName(SUB_SCHEDULER_M_START);
			DStartSs.setName(SUB_SCHEDULER_D_START);
			DowStartSs.setName(SUB_SCHEDULER_DOW_START);
			YStopSs.setName(SUB_SCHEDULER_Y_STOP);
			MStopSs.setName(SUB_SCHEDULER_M_STOP);
			DStopSs.setName(SUB_SCHEDULER_D_STOP);
			DowStopSs.setName(SUB_SCHEDULER_DOW_STOP);
			timers.setName(SUB_SCHEDULER_TIMERS);
			// The caption array must be sized before the loop fills it by position. With a length
			// of 3, the captions are "1", "2", "3".
			timers.setByteCaptions(new String[SEC_TIMERS_FOR_SCHEDULER_LEN]);
			for (int j = 0; j < SEC_TIMERS_FOR_SCHEDULER_LEN; j++) {
				timers.setByteCaption(String.valueOf(j+1), j);
				// Every slot starts at 255, the same value the orphan check treats as a plain
				// byte.
				timers.setByte(j, 255);
			}
			
			//impostiamo i valori di partenza
			YStartSs.setDefaultValue(255);
			MStartSs.setDefaultValue(255);
			DStartSs.setDefaultValue(255);
			DowStartSs.setDefaultValue(255);
			YStopSs.setDefaultValue(255);
			MStopSs.setDefaultValue(255);
			DStopSs.setDefaultValue(255);
			DowStopSs.setDefaultValue(255);

			secs[i] = new SchedulerSection(0 + i, SEC_SCHEDULER + " " + String.valueOf(i + 1), 46);
			secs[i].setIndex(i);
			secs[i].addSubSection(YStartSs)
				.addSubSection(MStartSs)
				.addSubSection(DStartSs)
				.addSubSection(DowStartSs)
				.addSubSection(YStopSs)
				.addSubSection(MStopSs)
				.addSubSection(DStopSs)
				.addSubSection(DowStopSs)
				.addSubSection(timers);
		}
		return secs;
	}

	/**
	 * Only the first two arm requests are prefilled. Entries from index 2 on keep empty
	 * descriptions and zero mode bytes.
	 */
	public GeneralSection[] generateArmRequestsRel1() {
		GeneralSection[] secs = new GeneralSection[SEC_MAX_ARM_REQUESTS_LEN];
		for (int i = 0; i < SEC_MAX_ARM_REQUESTS_LEN; i++) {
			StringSubSection descrizioneSs = new StringSubSection(32, 1);
			Bit16SubSection opzioniSs = new Bit16SubSection(0, 2);
			ByteArraySubSection arm_modesSs = new ByteArraySubSection(20, 3);

			descrizioneSs.setName(SUB_ARM_REQUESTS_DESCRIPTION);
			opzioniSs.setName(SUB_ARM_REQUESTS_OPTIONS);
			arm_modesSs.setName(SUB_ARM_REQUESTS_ARM_MODE);

			descrizioneSs.setDefaultCaption(NbBundle.getMessage(Lares.class, "DEF_Arm_Request").trim() + " " + String.valueOf(i + 1));
			// The 16 empty captions match the width of the 16-bit options field.
			opzioniSs.setBitCaptions(new String[]{"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""});
			arm_modesSs.setByteCaptions(new String[20]);
			for (int j = 0; j < 20; j++) {
				arm_modesSs.setByteCaption(String.valueOf(j + 1), j);
			}
			// Request 0 gets the "DISINSERIMENTO" description with all 20 mode bytes set to 3.
			// Request 1 gets "INSERIMENTO" with all of them set to 1.
			if (i == 0) {
				for (int j = 0; j < 20; j++) {
					arm_modesSs.setByte(j, 3);
				}
				descrizioneSs.setValue(NbBundle.getMessage(Lares.class, "DISINSERIMENTO"));
			}
			if (i == 1) {
				for (int j = 0; j < 20; j++) {
					arm_modesSs.setByte(j, 1);
				}
				descrizioneSs.setValue(NbBundle.getMessage(Lares.class, "INSERIMENTO"));
			}
			secs[i] = new GeneralSection(0 + i, SEC_ARM_REQUESTS + " " + String.valueOf(i + 1), 38);
			secs[i].setIndex(i);
			secs[i].addSubSection(descrizioneSs)
				.addSubSection(opzioniSs)
				.addSubSection(arm_modesSs);
		}
		return secs;
	}

	/**
	 * Outputs 0 to 3 start with mode 36 (0x24), and later outputs start with -1. The default value
	 * for every output is 255.
	 */
	private GeneralSection[] generateOutputsRel1() {
		OutputSection[] secs = new OutputSection[SEC_MAX_OUTPUTS_LEN];
		for (int i = 0; i < SEC_MAX_OUTPUTS_LEN; i++) {
			ByteSubSection modalitaSs = new ByteSubSection(0, 1);
			ByteSubSection polaritaSs = new ByteSubSection(0, 2);
			WordSubSection t_onSs = new WordSubSection(0, 3);
			WordSubSection t_offSs = new WordSubSection(0, 4);
			Bit32SubSection maschera_partizioniSs = new Bit32SubSection(0, 5);
			// The ordinals jump from 5 to 37 here. This is the value passed to the constructor and
			// is kept as is.
			StringSubSection descrizioneSs = new StringSubSection(32, 37);
			ByteSubSection filtroSs = new ByteSubSection(0, 38);
			Bit8SubSection opzioniSs = new Bit8SubSection(0, 39);
			
			modalitaSs.setName(SUB_LARES_OUTPUTS_MODE);
			polaritaSs.setName(SUB_LARES_OUTPUTS_POLARITY);
			t_onSs.setName(SUB_LARES_OUTPUTS_T_ON);
			t_offSs.setName(SUB_LARES_OUTPUTS_T_OFF);
			maschera_partizioniSs.setName(SUB_LARES_OUTPUTS_MASCHERA_PARTIZIONI);
			descrizioneSs.setName(SUB_LARES_OUTPUTS_DESCRIZIONE);
			filtroSs.setName(SUB_LARES_OUTPUTS_FILTRO);
			opzioniSs.setName(SUB_LARES_OUTPUTS_OPZIONI);
			// There are 32 captions, one per bit of the 32-bit partition mask, numbered from 1.
			maschera_partizioniSs.setBitCaptions(new String[] {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16",
															"17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30", "31", "32"});
			opzioniSs.setBitCaptions(new String[] {SUB_LARES_OUTPUTS_OPZIONI_B0, SUB_LARES_OUTPUTS_OPZIONI_B1, "", "", "", "", "", ""});

			if (i == 0) {
				descrizioneSs.setDefaultCaption(NbBundle.getMessage(Lares.class, "DEF_First_Output"));
			}
			else {
				descrizioneSs.setDefaultCaption(NbBundle.getMessage(Lares.class, "DEF_Output") + " " + String.valueOf(i + 1));
			}
			modalitaSs.setDefaultValue(255);
			// Only output 0 also gets polarity 1. Outputs 0 and 1 share t_on 1800 and t_off 1805,
			// while all others use 65535 for both.
			if (i == 0) {
				modalitaSs.setValue(36); //0x24
				polaritaSs.setValue(1); //0x01
				t_onSs.setValue(1800);
				t_offSs.setValue(1805);
			}
			else if (i == 1) {
				modalitaSs.setValue(36);
				t_onSs.setValue(1800);
				t_offSs.setValue(1805);
			}
			else if (i == 2) {
				modalitaSs.setValue(36); //0x24
				t_onSs.setValue(65535);
				t_offSs.setValue(65535);
			}
			else if (i == 3) {
				modalitaSs.setValue(36);
				t_onSs.setValue(65535);
				t_offSs.setValue(65535);
			}
			else {
				// This value differs from the 255 default set above, so later outputs do not start
				// at their default.
				modalitaSs.setValue(-1);
				t_onSs.setValue(65535);
				t_offSs.setValue(65535);
			}
			secs[i] = new OutputSection(0 + i, SEC_LARES_OUTPUTS + " " + String.valueOf(i + 1), 39);
			secs[i].setIndex(i);
			secs[i].addSubSection(modalitaSs)
					.addSubSection(polaritaSs)
					.addSubSection(t_onSs)
					.addSubSection(t_offSs)
					.addSubSection(maschera_partizioniSs)
					.addSubSection(descrizioneSs)
					.addSubSection(filtroSs)
					.addSubSection(opzioniSs);
		}

		return secs;
	}

	/**
	 * Builds a single peripheral section holding one ten-word array. Words 0 to 5 are 1 to 6,
	 * words 6 to 8 are 0x8002 to 0x8004, and word 9 is 7.
	 */
	private GeneralSection[] generatePanelPeripheralRel1() {
		GeneralSection[] sec = new GeneralSection[1];

		WordArraySubSection ind_lares_ioSs = new WordArraySubSection(10, 1);

		ind_lares_ioSs.setName(SUB_LARES_PERIPHERAL);
		// The ten captions correspond one-to-one to the ten words in the array.
		ind_lares_ioSs.setByteCaptions(new String[] {SUB_LARES_PERIPHERAL_W0, SUB_LARES_PERIPHERAL_W1, SUB_LARES_PERIPHERAL_W2,
					SUB_LARES_PERIPHERAL_W3, SUB_LARES_PERIPHERAL_W4, SUB_LARES_PERIPHERAL_W5, SUB_LARES_PERIPHERAL_W6, 
					SUB_LARES_PERIPHERAL_W7, SUB_LARES_PERIPHERAL_W8, SUB_LARES_PERIPHERAL_W9});
		ind_lares_ioSs.setByte0(1);
		ind_lares_ioSs.setByte1(2);
		ind_lares_ioSs.setByte2(3);
		ind_lares_ioSs.setByte3(4);
		ind_lares_ioSs.setByte4(5);
		ind_lares_ioSs.setByte5(6);
		ind_lares_ioSs.setByte6(32770); //0x8002
		ind_lares_ioSs.setByte7(32771); //0x8003
		ind_lares_ioSs.setByte8(32772); //0x8004
		ind_lares_ioSs.setByte9(7);

		sec[0] = new GeneralSection(0, SEC_LARES_PERIPHERAL, 40);
		sec[0].setIndex(0);
		sec[0].addSubSection(ind_lares_ioSs);

		return sec;
	}

}

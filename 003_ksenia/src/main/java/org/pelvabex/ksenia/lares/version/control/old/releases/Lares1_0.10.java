package org.pelvabex.ksenia.lares.version.control.old.releases;
import java.beans.PropertyChangeListener;
import java.util.Collections;
import org.pelvabex.ksenia.communication.VersionControlSupport;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.devices.general.RealtimeProvider;
import org.pelvabex.ksenia.devices.general.SynchronizationAble;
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

public class Lares1_0 implements GeneralDeviceProvider, ProgrammingWizardProvider,PropertyChangeListener,RealtimeProvider,SynchronizationAble,VersionControlSupport {	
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
	public int SEC_SCHEDULER_LEN = 0;
	public static final String SUB_SCHEDULER_Y_START = rb.getString("SUB_SCHEDULER_Y_START");
	public static final String SUB_SCHEDULER_M_START = rb.getString("SUB_SCHEDULER_M_START");
	public static final String SUB_SCHEDULER_D_START = rb.getString("SUB_SCHEDULER_D_START");
	public static final String SUB_SCHEDULER_DOW_START = rb.getString("SUB_SCHEDULER_DOW_START");
	public static final String SUB_SCHEDULER_Y_STOP = rb.getString("SUB_SCHEDULER_Y_STOP");
	public static final String SUB_SCHEDULER_M_STOP = rb.getString("SUB_SCHEDULER_M_STOP");
	public static final String SUB_SCHEDULER_D_STOP = rb.getString("SUB_SCHEDULER_D_STOP");
	public static final String SUB_SCHEDULER_DOW_STOP = rb.getString("SUB_SCHEDULER_DOW_STOP");
	public static final String SUB_SCHEDULER_TIMERS = rb.getString("SUB_SCHEDULER_TIMERS");
	public int SEC_TIMERS_FOR_SCHEDULER_LEN = 0;
	public static final String SEC_SCHEDULER_TIMERS = rb.getString("SEC_SCHEDULER_TIMERS");
	public int SEC_SCHEDULER_TIMERS_LEN = 0;
	public static final String SUB_SCHEDULER_TIMERS_TIME = rb.getString("SUB_SCHEDULER_TIMERS_TIME");
	public static final String SUB_SCHEDULER_TIMERS_ARM_REQUEST = rb.getString("SUB_SCHEDULER_TIMERS_ARM_REQUEST");
	public static int SEC_MAX_PARTITIONS_LEN;
	public static int SEC_MAX_OUTPUTS_LEN;
	
	private GeneralSection[] generatePartitionsRel1() {
		// The length comes from the static SEC_MAX_PARTITIONS_LEN, shared by every instance of
		// this class, so it has to be set before this runs.
		PartitionSection[] result = new PartitionSection[SEC_MAX_PARTITIONS_LEN];
		for (int i =0; i<SEC_MAX_PARTITIONS_LEN;i++) {
			StringSubSection description = new StringSubSection(32,1);
			WordSubSection reload_t_preallarme = new WordSubSection(0,2);
			WordSubSection reload_t_exit = new WordSubSection(0,3);
			ByteSubSection reload_t_preavviso = new ByteSubSection(0,4);
			ByteSubSection reload_t_patrol = new ByteSubSection(0,5);
			ByteSubSection reload_t_negligenza = new ByteSubSection(0,6);
			ByteSubSection reload_t_ciclo = new ByteSubSection(0,7);
			ByteSubSection max_exit_level = new ByteSubSection(0,8);
			Bit8SubSection attributi = new Bit8SubSection(0,9);
			description.setName(SUB_PARTITIONS_DESCRIPTION);
			reload_t_preallarme.setName(SUB_PARTITIONS_RELOAD_T_PREALLARME);
			reload_t_exit.setName(SUB_PARTITIONS_RELOAD_T_EXIT);
			reload_t_negligenza.setName(SUB_PARTITIONS_RELOAD_T_NEGLIGENZA);
			reload_t_patrol.setName(SUB_PARTITIONS_RELOAD_T_PATROL);
			reload_t_preavviso.setName(SUB_PARTITIONS_RELOAD_T_PREAVVISO);
			max_exit_level.setName(SUB_PARTITIONS_MAX_EXIT_LEVEL);
			attributi.setName(SUB_PARTITIONS_ATTRIBUTI);
			reload_t_ciclo.setName(SUB_PARTITIONS_RELOAD_T_CICLO);			
			attributi.setBitCaptions(
			new String[]{SUB_PARTITIONS_ATTRIBUTI_B0,SUB_PARTITIONS_ATTRIBUTI_B1,SUB_PARTITIONS_ATTRIBUTI_B2,"","","","",""});
			// Section numbers and indices are 0-based while the visible captions are 1-based, so
			// partition i=0 is shown as number 1.
			description.setDefaultCaption(NbBundle.getMessage(Lares.class, "PARTIZIONE").trim()+" "+String.valueOf(i+1));
			max_exit_level.setValue(127);
			reload_t_exit.setValue(30);
			reload_t_negligenza.setValue(255);
			reload_t_patrol.setValue(30);
			reload_t_preallarme.setValue(30);
			reload_t_preavviso.setValue(0);
			reload_t_ciclo.setValue(3);
			// The default attributes set bits 0 and 2 and leave bit 1 clear, giving the byte 0b101
			// = 5.
			attributi.setBit0(true);
			attributi.setBit2(true);
			result[i] = new PartitionSection(0+i, SEC_PARTITIONS+" "+String.valueOf(i+1),37);
			result[i].setIndex(i);
			// Sub-sections are added in the same order as the numbers passed to their constructors
			// (1 to 9); the chained calls rely on addSubSection returning the section.
			result[i]
				.addSubSection(description)
				.addSubSection(reload_t_preallarme)
				.addSubSection(reload_t_exit)
				.addSubSection(reload_t_preavviso)
				.addSubSection(reload_t_patrol)
				.addSubSection(reload_t_negligenza)
				.addSubSection(reload_t_ciclo)
				.addSubSection(max_exit_level)
				.addSubSection(attributi);
		}
		return result;
	}	
		
	/**
		* Generate an array of scheduler timers
		* @return GeneralSection[] for Scheduler timers
		*/
	 public GeneralSection[] generateSchedulerTimersRel1() {
		// The array length follows SEC_SCHEDULER_TIMERS_LEN, an instance field that starts at 0,
		// so this returns an empty array until that field is set.
		GeneralSection[] result = new GeneralSection[SEC_SCHEDULER_TIMERS_LEN];
		for (int i=0;i<SEC_SCHEDULER_TIMERS_LEN;i++) {
			// Timer time and arm request both start at all-ones (0xFFFF and 0xFF), the same value
			// sortSchedulerModels writes into timers left unreferenced.
			WordSubSection oraStart = new WordSubSection(0xFFFF, 1);
			ByteSubSection armReq = new ByteSubSection(0xFF, 2);
			oraStart.setName(SUB_SCHEDULER_TIMERS_TIME);
			armReq.setName(SUB_SCHEDULER_TIMERS_ARM_REQUEST);
			oraStart.setDefaultValue(0xFFFF);
			result[i]=new GeneralSection(0+i, SEC_SCHEDULER_TIMERS + " "+String.valueOf(i+1),47);
			result[i].setIndex(i);
			result[i]
					.addSubSection(oraStart)
					.addSubSection(armReq);
		}
		return result;
	 }	

	/**
	 * Sorts and renumbers the scheduler models, then clears the time of every timer no model refers to.
	 */
	public void sortSchedulerModels() {
		// Sorting must come before renumbering, because the loop below assigns section numbers
		// from list position; reversing the two would number the models in their old order.
		Collections.sort(this.getScheduler().getSections());
		//indexing models
		for (int i = 0;i<this.getScheduler().getSections().size();i++) {
			GeneralSection model = (GeneralSection)this.getScheduler().getSections().get(i);
			model.setSectionNumber(i);
		}
		//Searching for free timers
		for (GeneralSection t : this.getSchedulerTimers().getSections()) {
			boolean used = false;
			for (GeneralSection model : this.getScheduler().getSections()) {
				// This cast assumes every model in the scheduler carries its timer list under
				// SUB_SCHEDULER_TIMERS as a ByteArraySubSection, as generateSchedulerRel1 builds
				// it.
				ByteArraySubSection timers = (ByteArraySubSection)model.getSubSection(SUB_SCHEDULER_TIMERS);
				for (int i = 0;i<timers.getRango();i++) {
					// Timer indices are compared as unsigned bytes: the mask turns a stored byte
					// such as -1 back into 255, so a slot holding 0xFF (as every slot is filled in
					// generateSchedulerRel1) never matches a real timer index below 255.
					if ((timers.getByteAt(i)&0xFF)==t.getIndex()) {
						used=true;
						break;
					}
				}
				// Once one model refers to the timer there is no need to scan the remaining
				// models.
				if (used) {	break;	}
			}
			// A timer that no scheduler model lists gets its time reset to 0xFFFF, the same value
			// generateSchedulerTimersRel1 gives a fresh timer as default; timers still referenced
			// keep their time untouched.
			if (!used) t.getSubSection(SUB_SCHEDULER_TIMERS_TIME).setValue(0xFFFF);
		}
	}
	
	 private GeneralSection[] generateSchedulerRel1() {
		 // Both the model count and the per-model timer slot count come from instance fields that
		 // start at 0; with either left at 0 the array or the timer list is empty.
		 SchedulerSection[] result = new SchedulerSection[SEC_SCHEDULER_LEN];
		for (int i=0;i<SEC_SCHEDULER_LEN;i++) {
			ByteSubSection YStart = new ByteSubSection(0xFF, 1);
			ByteSubSection MStart = new ByteSubSection(0xFF, 2);
			ByteSubSection DStart = new ByteSubSection(0xFF, 3);
			ByteSubSection DowStart = new ByteSubSection(0xFF, 4);
			ByteSubSection YStop = new ByteSubSection(0xFF, 5);
			ByteSubSection MStop = new ByteSubSection(0xFF, 6);
			ByteSubSection DStop = new ByteSubSection(0xFF, 7);
			ByteSubSection DowStop = new ByteSubSection(0xFF, 8);
			ByteArraySubSection timers = new ByteArraySubSection(SEC_TIMERS_FOR_SCHEDULER_LEN, 9);
			YStart.setName(SUB_SCHEDULER_Y_START);
			MStart.setName(SUB_SCHEDULER_M_START);
			DStart.setName(SUB_SCHEDULER_D_START);
			DowStart.setName(SUB_SCHEDULER_DOW_START);
			YStop.setName(SUB_SCHEDULER_Y_STOP);
			MStop.setName(SUB_SCHEDULER_M_STOP);
			DStop.setName(SUB_SCHEDULER_D_STOP);
			DowStop.setName(SUB_SCHEDULER_DOW_STOP);
			timers.setName(SUB_SCHEDULER_TIMERS);
			// The caption array is sized before captions are set by index, so the loop below must
			// stay within SEC_TIMERS_FOR_SCHEDULER_LEN; captions are 1-based, so slot 0 is shown
			// as "1".
			timers.setByteCaptions(new String[SEC_TIMERS_FOR_SCHEDULER_LEN]);
			for (int j = 0;j<SEC_TIMERS_FOR_SCHEDULER_LEN;j++) {				
				timers.setByteCaption(String.valueOf(j+1), j);
				// Every timer slot starts at 0xFF, which sortSchedulerModels treats as referring
				// to no timer.
				timers.setByte(j, 0xFF);			
			}
			// All start and stop date fields default to 0xFF, matching the value given in their
			// constructors.
			YStart.setDefaultValue(0xFF);
			MStart.setDefaultValue(0xFF);
			DStart.setDefaultValue(0xFF);
			DowStart.setDefaultValue(0xFF);
			YStop.setDefaultValue(0xFF);
			MStop.setDefaultValue(0xFF);
			DStop.setDefaultValue(0xFF);
			DowStop.setDefaultValue(0xFF);
			result[i] = new SchedulerSection(0+i, SEC_SCHEDULER + " "+String.valueOf(i+1),46);
			result[i].setIndex(i);
			result[i]
					.addSubSection(YStart)
					.addSubSection(MStart)
					.addSubSection(DStart)
					.addSubSection(DowStart)
					.addSubSection(YStop)
					.addSubSection(MStop)
					.addSubSection(DStop)
					.addSubSection(DowStop)
					.addSubSection(timers)
				;
		}
		return result;
	}

	public GeneralSection[] generateArmRequestsRel1() {
		// Only the first two arm requests get preset contents: request 0 fills all 20 modes with
		// 3, request 1 fills them with 1; the others keep the constructor defaults.
		GeneralSection[] result = new GeneralSection[SEC_ARM_REQUESTS_LEN];
		for (int i=0;i<SEC_ARM_REQUESTS_LEN;i++) {
			StringSubSection descrizione = new StringSubSection(32,1);
			Bit16SubSection opzioni = new Bit16SubSection(0,2);
			ByteArraySubSection arm_modes = new ByteArraySubSection(20,3);
			descrizione.setName(SUB_ARM_REQUESTS_DESCRIPTION);
			opzioni.setName(SUB_ARM_REQUESTS_OPTIONS);
			arm_modes.setName(SUB_ARM_REQUESTS_ARM_MODE);
			descrizione.setDefaultCaption(NbBundle.getMessage(Lares.class, "DEF_Arm_Request").trim()+" "+String.valueOf(i+1));
			// Sixteen empty captions match the sixteen bits of the Bit16SubSection.
			opzioni.setBitCaptions(new String[]{"","","","","","","","","","","","","","","",""});
			// The caption array length of 20 must match the ByteArraySubSection size and the loop
			// bounds below.
			arm_modes.setByteCaptions(new String[20]);
			for (int j = 0;j<20;j++) {								
				arm_modes.setByteCaption(String.valueOf(j+1), j);							
			}
			if (i==0) {
				for (int j = 0;j<20;j++) {	arm_modes.setByte(j, 3); }
				descrizione.setValue(NbBundle.getMessage(Lares.class, "DISINSERIMENTO"));
			}
			if (i==1){
				for (int j = 0;j<20;j++) {	arm_modes.setByte(j, 1); }
				descrizione.setValue(NbBundle.getMessage(Lares.class, "INSERIMENTO"));
			}
			result[i] = new GeneralSection(0+i, SEC_ARM_REQUESTS + " "+String.valueOf(i+1),38);
			result[i].setIndex(i);
			result[i]
					.addSubSection(descrizione)
					.addSubSection(opzioni)
					.addSubSection(arm_modes)
				;
		}
		return result;
	}
	
	
	private GeneralSection[] generateOutputsRel1() {
		OutputSection[] result = new OutputSection[SEC_MAX_OUTPUTS_LEN];
		for (int i = 0;i<SEC_MAX_OUTPUTS_LEN;i++) {
			ByteSubSection modalita = new ByteSubSection(0, 1);
			ByteSubSection polarita = new ByteSubSection(0, 2);
			WordSubSection t_on = new WordSubSection(0, 3);
			WordSubSection t_off = new WordSubSection(0, 4);
			Bit32SubSection maschera_partizioni = new Bit32SubSection(0, 5);
			// The description sits at sub-section number 37 rather than 6, right after the
			// partition mask at 5; filtro and opzioni follow at 38 and 39.
			StringSubSection descrizione = new StringSubSection(32, 37);
			ByteSubSection filtro = new ByteSubSection(0, 38);
			Bit8SubSection opzioni = new Bit8SubSection(0, 39);
			modalita.setName(SUB_LARES_OUTPUTS_MODE);
			polarita.setName(SUB_LARES_OUTPUTS_POLARITY);
			t_on.setName(SUB_LARES_OUTPUTS_T_ON);
			t_off.setName(SUB_LARES_OUTPUTS_T_OFF);
			maschera_partizioni.setName(SUB_LARES_OUTPUTS_MASCHERA_PARTIZIONI);
			descrizione.setName(SUB_LARES_OUTPUTS_DESCRIZIONE);
			filtro.setName(SUB_LARES_OUTPUTS_FILTRO);
			opzioni.setName(SUB_LARES_OUTPUTS_OPZIONI);
			// Thirty-two captions, "1" to "32", label the 32 bits of the partition mask.
			maschera_partizioni.setBitCaptions(new String[]{"1","2","3","4","5","6","7","8","9","10","11","12","13","14","15","16","17","18","19","20","21","22","23","24","25","26","27","28","29","30","31","32"});
			opzioni.setBitCaptions(new String[]{SUB_LARES_OUTPUTS_OPZIONI_B0,SUB_LARES_OUTPUTS_OPZIONI_B1,"","","","","",""});
			if (i==0) {
				descrizione.setDefaultCaption(NbBundle.getMessage(Lares.class, "DEF_First_Output"));				
			}
			else {
				descrizione.setDefaultCaption(NbBundle.getMessage(Lares.class, "DEF_Output")+" "+String.valueOf(i+1));
			}
			// modalita gets 0xFF as its default value while its actual value is then set per
			// output below.
			modalita.setDefaultValue(0xFF);
			if (i == 0) {
				// Outputs 0 to 3 get mode 0x24; only output 0 also gets polarity 1. Outputs 0 and
				// 1 share t_on 0x0708 and t_off 0x070D, while 2 and 3 keep both times at 0xFFFF.
				modalita.setValue(0x24);
				polarita.setValue(1);
				t_on.setValue(0x0708);
				t_off.setValue(0x070D);
			}
			else if (i == 1) {
				modalita.setValue(0x24);
				t_on.setValue(0x0708);
				t_off.setValue(0x070D);
			}
			else if (i == 2 || i == 3) {
				modalita.setValue(0x24);
				t_on.setValue(0xFFFF);
				t_off.setValue(0xFFFF);
			}
			else {
				// Outputs from index 4 on get the value -1 as their mode, with both times at
				// 0xFFFF.
				modalita.setValue(-1);
				t_on.setValue(0xFFFF);
				t_off.setValue(0xFFFF);
			}
			result[i] = new OutputSection(0+i,SEC_LARES_OUTPUTS+" "+String.valueOf(i+1),39);		
			result[i].setIndex(i);
			result[i]
					.addSubSection(modalita)
					.addSubSection(polarita)
					.addSubSection(t_on)
					.addSubSection(t_off)
					.addSubSection(maschera_partizioni)
					.addSubSection(descrizione)
					.addSubSection(filtro)
					.addSubSection(opzioni)
			;
		}
		return result;
	}
	
	private GeneralSection[] generatePanelPeripheralRel1() {
		// There is always exactly one peripheral section, holding a single list of ten words.
		GeneralSection[] result = new GeneralSection[1];	
		WordArraySubSection ind_lares_io = new WordArraySubSection(10,1);
		ind_lares_io.setName(SUB_LARES_PERIPHERAL);			
		ind_lares_io.setByteCaptions(new String[]{SUB_LARES_PERIPHERAL_W0,SUB_LARES_PERIPHERAL_W1,SUB_LARES_PERIPHERAL_W2,SUB_LARES_PERIPHERAL_W3,SUB_LARES_PERIPHERAL_W4
	,SUB_LARES_PERIPHERAL_W5,SUB_LARES_PERIPHERAL_W6,SUB_LARES_PERIPHERAL_W7,SUB_LARES_PERIPHERAL_W8,SUB_LARES_PERIPHERAL_W9});
		// The ten words are preset to fixed values in slot order; the last three before slot 9
		// carry the high bit 0x8000 set.
		ind_lares_io.setByte0(0x0001);
		ind_lares_io.setByte1(0x0002);
		ind_lares_io.setByte2(0x0003);
		ind_lares_io.setByte3(0x0004);
		ind_lares_io.setByte4(0x0005);
		ind_lares_io.setByte5(0x0006);
		ind_lares_io.setByte6(0x8002);
		ind_lares_io.setByte7(0x8003);
		ind_lares_io.setByte8(0x8004);
		ind_lares_io.setByte9(0x0007);
		result[0] = new GeneralSection(0,SEC_LARES_PERIPHERAL,40);
		result[0].setIndex(0);
		result[0].addSubSection(ind_lares_io);		
		return result;
	}

	private GeneralSection[] generateRealtimeOutputRel1() {
		// One realtime output section is made per configured output, so this array has the same
		// length as generateOutputsRel1 produces.
		GeneralSection[] result = new GeneralSection[SEC_MAX_OUTPUTS_LEN];
		for (int i =0;i<SEC_MAX_OUTPUTS_LEN;i++) {					
			WordSubSection reload_durata = new WordSubSection(0,1);
			WordSubSection reload_t_off = new WordSubSection(0,2);
			ByteSubSection cnt_attivazione = new ByteSubSection(0,3);
			ByteSubSection val_set_reset = new ByteSubSection(0,4);
			Bit8SubSection flags = new Bit8SubSection(0,5);
			reload_durata.setName(SUB_RT_OUTPUTS_RELOAD_DURATA);
			reload_t_off.setName(SUB_RT_OUTPUTS_RELOAD_T_OFF);
			cnt_attivazione.setName(SUB_RT_OUTPUTS_CNT_ATTIVAZIONE);
			val_set_reset.setName(SUB_RT_OUTPUTS_VAL_SET_RESET);
			flags.setName(SUB_RT_OUTPUTS_FLAGS);
			// Six of the eight flag bits are named and the top two are left blank.
			flags.setBitCaptions(new String[]{SUB_RT_OUTPUTS_FLAGS_B0,SUB_RT_OUTPUTS_FLAGS_B1,SUB_RT_OUTPUTS_FLAGS_B2,SUB_RT_OUTPUTS_FLAGS_B3,SUB_RT_OUTPUTS_FLAGS_B4,SUB_RT_OUTPUTS_FLAGS_B5,"",""});
			result[i] = new GeneralSection(0+i,SEC_RT_OUTPUTS+" "+String.valueOf(i+1),55);		
			result[i].setIndex(i);
			result[i]
					.addSubSection(reload_durata)
					.addSubSection(reload_t_off)
					.addSubSection(cnt_attivazione)
					.addSubSection(val_set_reset)
					.addSubSection(flags);
		}
		return result;
	}

}

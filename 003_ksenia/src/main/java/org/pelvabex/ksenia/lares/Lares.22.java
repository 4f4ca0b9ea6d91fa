package org.pelvabex.ksenia.lares;
import java.beans.PropertyChangeListener;
import java.util.Collections;
import org.pelvabex.ksenia.common.interfaces.DeviceTemplateAble;
import org.pelvabex.ksenia.communication.VersionControlSupport;
import org.pelvabex.ksenia.devices.general.Authenticable;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.devices.general.RealtimeProvider;
import org.pelvabex.ksenia.lares.palette.LaresDragableSection;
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
import org.pelvabex.ksenia.section.general.WordSubSection;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;
import org.openide.util.NbBundle;

public class Lares implements GeneralDeviceProvider, ProgrammingWizardProvider, PropertyChangeListener, RealtimeProvider, VersionControlSupport, Authenticable, DeviceTemplateAble {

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
    public static final String SUB_SCHEDULER_TIMERS_CODE_GROUP_INDEX = rb.getString("SUB_SCHEDULER_TIMERS_ARM_REQUEST");
    public static int SEC_MAX_PARTITIONS_LEN;
    public static int SEC_MAX_AND_ZONES_LEN;
    public static int SEC_MAX_OUTPUTS_LEN;
    public static int SEC_MAX_ARM_REQUESTS_LEN;
    public int SEC_SCHEDULER_LEN = 0;
    public int SEC_TIMERS_FOR_SCHEDULER_LEN = 0;
    // scheduler timers
    public int SEC_SCHEDULER_TIMERS_LEN = 0;
    
    /**
     * Only sizes the array to SEC_MAX_AND_ZONES_LEN; every element stays null, so callers must not
     * dereference the entries.
     */
    private GeneralSection[] generateAndZonesRel2() {
        LaresDragableSection[] result = new LaresDragableSection[SEC_MAX_AND_ZONES_LEN];
        return result;
    }
    
    /**
     * Builds SEC_MAX_PARTITIONS_LEN partition sections with defaults. After the loop, entries 0
     * and 1 get fixed descriptions, so the length must be at least 2; with 0 or 1 the array access
     * there throws ArrayIndexOutOfBoundsException.
     */
    private GeneralSection[] generatePartitionsRel1() {
        PartitionSection[] result = new PartitionSection[SEC_MAX_PARTITIONS_LEN];
        for (int i = 0; i < SEC_MAX_PARTITIONS_LEN; i++) {
            StringSubSection description = new StringSubSection(32, 1);
            WordSubSection reload_t_preallarme = new WordSubSection(0, 2);
            WordSubSection reload_t_exit = new WordSubSection(0, 3);
            ByteSubSection reload_t_preavviso = new ByteSubSection(0, 4);
            ByteSubSection reload_t_patrol = new ByteSubSection(0, 5);
            ByteSubSection reload_t_negligenza = new ByteSubSection(0, 6);
            ByteSubSection reload_t_ciclo = new ByteSubSection(0, 7);
            ByteSubSection max_exit_level = new ByteSubSection(0, 8);
            Bit8SubSection attributi = new Bit8SubSection(0, 9);
            
            description.setName(SUB_PARTITIONS_DESCRIPTION);
            reload_t_preallarme.setName(SUB_PARTITIONS_RELOAD_T_PREALLARME);
            reload_t_exit.setName(SUB_PARTITIONS_RELOAD_T_EXIT);
            reload_t_negligenza.setName(SUB_PARTITIONS_RELOAD_T_NEGLIGENZA);
            reload_t_patrol.setName(SUB_PARTITIONS_RELOAD_T_PATROL);
            reload_t_preavviso.setName(SUB_PARTITIONS_RELOAD_T_PREAVVISO);
            max_exit_level.setName(SUB_PARTITIONS_MAX_EXIT_LEVEL);
            attributi.setName(SUB_PARTITIONS_ATTRIBUTI);
            reload_t_ciclo.setName(SUB_PARTITIONS_RELOAD_T_CICLO);
            
            attributi.setBitCaptions(new String[]{SUB_PARTITIONS_ATTRIBUTI_B0,SUB_PARTITIONS_ATTRIBUTI_B1,SUB_PARTITIONS_ATTRIBUTI_B2,"","","","",""});
            // The caption is numbered from 1, so i = 0 gives the "PARTIZIONE" text followed by "
            // 1". The bundle text is trimmed so the single space added here is the only separator.
            description.setDefaultCaption(NbBundle.getMessage(Lares.class, "PARTIZIONE").trim() +" " + String.valueOf(i+1));
            // The values set here are the initial contents. The setDefaultValue calls below record
            // what counts as the default, and they repeat these numbers.
            max_exit_level.setValue(127);
            reload_t_exit.setValue(30);
            reload_t_negligenza.setValue(255);
            reload_t_patrol.setValue(30);
            reload_t_preallarme.setValue(30);
            reload_t_preavviso.setValue(0);
            reload_t_ciclo.setValue(3);
            // Bits 0 and 2 start set and bit 1 starts clear, matching the three captions given
            // above; bits 3 to 7 have empty captions.
            attributi.setBit0(true);
            attributi.setBit2(true);

            description.setDefaultValue("");
            max_exit_level.setDefaultValue(127);
            reload_t_negligenza.setDefaultValue(255);
            reload_t_patrol.setDefaultValue(30);
            reload_t_preallarme.setDefaultValue(30);
            reload_t_preavviso.setDefaultValue(0);
            reload_t_ciclo.setDefaultValue(3);
            // The default is copied from the current value, so it must run after the setBit calls.
            // If bit N weighs 2^N, the default is 5.
            attributi.setDefaultValue(attributi.getValue());


            // The section number is 0 + i, and the visible name is numbered from 1, e.g. i = 3
            // gives SEC_PARTITIONS followed by " 4".
            result[i] = new PartitionSection(0 + i, SEC_PARTITIONS + " " + String.valueOf(i + 1), 37);
            result[i].setIndex(i);
            // The subsections are chained in the order of their second constructor argument, 1 to
            // 9.
            result[i].addSubSection(description).addSubSection(reload_t_preallarme).addSubSection(reload_t_exit).addSubSection(reload_t_preavviso).addSubSection(reload_t_patrol).addSubSection(reload_t_negligenza).addSubSection(reload_t_ciclo).addSubSection(max_exit_level).addSubSection(attributi);
        }
        // custom descriptions
        ((StringSubSection)result[0].getSubSection(SUB_PARTITIONS_DESCRIPTION)).setValue(NbBundle.getMessage(Lares.class, "PERIMETRALI"));
        ((StringSubSection)result[1].getSubSection(SUB_PARTITIONS_DESCRIPTION)).setValue(NbBundle.getMessage(Lares.class, "VOLUMETRICI"));
        return result;
    }

    private GeneralSection[] generatePartitionsRel2() {
        PartitionSection[] result = new PartitionSection[SEC_MAX_PARTITIONS_LEN];
        return result;
    }
    
    /** get the Scheduler Timer Sections at the revision 1
     * 
     */
    public GeneralSection[] generateSchedulerTimersRel1() {
        // With SEC_SCHEDULER_TIMERS_LEN at its initial 0, this returns an empty array.
        GeneralSection[] result = new GeneralSection[SEC_SCHEDULER_TIMERS_LEN];
        for (int i = 0; i < SEC_SCHEDULER_TIMERS_LEN; i++) {
            // The time starts at 0xffff, the same value sortSchedulerModels writes into timers no
            // scheduler uses.
            WordSubSection oraStart = new WordSubSection(0xffff, 1);
            ByteSubSection armReq = new ByteSubSection(0xff, 2);
            
            oraStart.setName(SUB_SCHEDULER_TIMERS_TIME);
            armReq.setName(SUB_SCHEDULER_TIMERS_CODE_GROUP_INDEX);
            
            oraStart.setDefaultValue(0xffff);

            // The index set on the next line is what sortSchedulerModels compares against the
            // scheduler timer bytes, so it must stay equal to the position i.
            result[i] = new GeneralSection(0 + i, SEC_SCHEDULER_TIMERS + " " + String.valueOf(i + 1), 47);
            result[i].setIndex(i);
            result[i].addSubSection(oraStart).addSubSection(armReq);
        }
        return result;
    }
    
    public GeneralSection[] generateSchedulerTimersRel2() {
        GeneralSection[] result = new GeneralSection[SEC_SCHEDULER_TIMERS_LEN];
        return result;
    }
    
    /**
     * Sorts the scheduler sections in their natural ordering, then renumbers them so each section
     * number equals its list position (0, 1, 2, ...). Any timer section whose index no scheduler
     * refers to gets its time reset to 0xffff, the same value a new timer starts with.
     */
    public void sortSchedulerModels() {
        // The same list object is fetched again below, so the sorted order is what gets renumbered
        // and scanned.
        Collections.sort(this.getScheduler().getSections());
        for (int i=0;i<this.getScheduler().getSections().size();i++) {
            GeneralSection model = this.getScheduler().getSections().get(i);
            model.setSectionNumber(i);
        }
        // azzera le temporizzazioni non utilizzate
        for (GeneralSection t : this.getSchedulerTimers().getSections()) {
            boolean used = false;
            for (GeneralSection model : this.getScheduler().getSections()) {
                ByteArraySubSection timers = ((ByteArraySubSection) model.getSubSection(SUB_SCHEDULER_TIMERS));
                for (int i=0;i<timers.getRango();i++) {
                  // Masking with 0xff reads the byte as unsigned, so a stored 200 compares as 200
                  // and not -56. An empty slot holds 255, which matches only a timer whose index
                  // is 255.
                  if ((timers.getByteAt(i) & 0xff) == t.getIndex()) {
                      used = true;
                      break;
                  }
                }
                if (used) {
                    break;
                }
            }
            // Only the time is cleared; the arm-request byte of an unused timer keeps its value.
            if (!used) {
                t.getSubSection(SUB_SCHEDULER_TIMERS_TIME).setValue(0xffff);
            }
        }
    }
    
    /** get the Scheduler Section at the revision 1
     * 
     */
    private GeneralSection[] generateSchedulerRel1() {
        // Every date field starts at 255 as both value and default, and every timer slot starts at
        // 255.
        SchedulerSection[] result = new SchedulerSection[SEC_SCHEDULER_LEN];
        for (int i = 0; i < SEC_SCHEDULER_LEN; i++) {
            ByteSubSection YStart = new ByteSubSection(255, 1);
            ByteSubSection MStart = new ByteSubSection(255, 2);
            ByteSubSection DStart = new ByteSubSection(255, 3);
            ByteSubSection DowStart = new ByteSubSection(255, 4);
            ByteSubSection YStop = new ByteSubSection(255, 5);
            ByteSubSection MStop = new ByteSubSection(255, 6);
            ByteSubSection DStop = new ByteSubSection(255, 7);
            ByteSubSection DowStop = new ByteSubSection(255, 8);
            // Each scheduler holds SEC_TIMERS_FOR_SCHEDULER_LEN timer references.
            // sortSchedulerModels reads them back by this subsection name, so the name must stay
            // SUB_SCHEDULER_TIMERS.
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

            // The caption array must be sized before setByteCaption fills it. Captions run from
            // "1" to the length, e.g. slot j = 0 is captioned "1".
            timers.setByteCaptions(new String[SEC_TIMERS_FOR_SCHEDULER_LEN]);
            for (int j=0;j<SEC_TIMERS_FOR_SCHEDULER_LEN;j++) {
                timers.setByteCaption(String.valueOf(j + 1), j);
                // A slot set to 255 refers to a timer only if one has index 255.
                timers.setByte(j,255);
            }
                
            YStart.setDefaultValue(255);
            MStart.setDefaultValue(255);
            DStart.setDefaultValue(255);
            DowStart.setDefaultValue(255);
            YStop.setDefaultValue(255);
            MStop.setDefaultValue(255);
            DStop.setDefaultValue(255);
            DowStop.setDefaultValue(255);
            
            result[i] = new SchedulerSection(0 + i, SEC_SCHEDULER + " " + String.valueOf(i + 1), 46);
            result[i].setIndex(i);
            result[i].addSubSection(YStart).addSubSection(MStart).addSubSection(DStart).addSubSection(DowStart).addSubSection(YStop).addSubSection(MStop).addSubSection(DStop).addSubSection(DowStop).addSubSection(timers);
        }
        return result;
    }

    private GeneralSection[] generateSchedulerRel2() {
        SchedulerSection[] result = new SchedulerSection[SEC_SCHEDULER_LEN];
        return result;
    }

    public GeneralSection[] generateArmRequestsRel2() {
        GeneralSection[] result = new GeneralSection[SEC_MAX_ARM_REQUESTS_LEN];
        return result;
    }
    /**
     * Builds SEC_MAX_ARM_REQUESTS_LEN arm requests. Entries 0, 1 and 2 get preset descriptions and
     * modes, while later entries keep only the numbered default caption.
     */
    public GeneralSection[] generateArmRequestsRel1() {
        GeneralSection[] result = new GeneralSection[SEC_MAX_ARM_REQUESTS_LEN];
        for (int i = 0; i < SEC_MAX_ARM_REQUESTS_LEN; i++) {
            StringSubSection descrizione = new StringSubSection(32, 1);
            Bit16SubSection opzioni = new Bit16SubSection(0, 2);
            // There are 20 arm-mode bytes, one per caption "1" to "20", and the loop below relies
            // on that length.
            ByteArraySubSection arm_modes = new ByteArraySubSection(20, 3);

            descrizione.setName(SUB_ARM_REQUESTS_DESCRIPTION);
            opzioni.setName(SUB_ARM_REQUESTS_OPTIONS);
            arm_modes.setName(SUB_ARM_REQUESTS_ARM_MODE);
            
            descrizione.setDefaultCaption(NbBundle.getMessage(Lares.class, "DEF_Arm_Request").trim() +" " + String.valueOf(i+1));
            // There are sixteen empty captions, one per bit of the 16-bit options field.
            opzioni.setBitCaptions(new String[]{"","","","","","","","","","","","","","","",""});
            
            arm_modes.setByteCaptions(new String[20]);
            for (int j=0;j<20;j++) {
                arm_modes.setByteCaption(String.valueOf(j + 1), j);
            }
                
            // Only the first two mode bytes are preset. Bytes 2 to 19 keep whatever value the
            // ByteArraySubSection constructor gives them.
            if (i==0) {
                for (int j=0;j<2;j++) {
                    arm_modes.setByte(j, 3); // disinserito
                }
                descrizione.setValue(NbBundle.getMessage(Lares.class, "DISINSERITO"));   
            }
            if (i==1) {
                for (int j=0;j<2;j++) {
                    arm_modes.setByte(j, 1); // inserimento totale
                }
                descrizione.setValue(NbBundle.getMessage(Lares.class, "TOTALE"));   
            }
            // The two preset bytes differ here: byte 0 gets 2 and byte 1 gets 3.
            if (i==2) {
                arm_modes.setByte(0, 2);
                arm_modes.setByte(1, 3); // seconda partizione disinserimento
                descrizione.setValue(NbBundle.getMessage(Lares.class, "PARZIALE"));   
            }
            
            // The description's default is the empty string even where a preset description was
            // set above, so the preset value differs from the default.
            descrizione.setDefaultValue("");
            
            result[i] = new GeneralSection(0 + i, SEC_ARM_REQUESTS + " " + String.valueOf(i + 1), 38);
            result[i].setIndex(i);
            result[i].addSubSection(descrizione).addSubSection(opzioni).addSubSection(arm_modes);
        }
        return result;
    }
    private GeneralSection[] generateOutputsRel2() {
        OutputSection[] result = new OutputSection[SEC_MAX_OUTPUTS_LEN];
        return result;
    }
    /**
     * Builds SEC_MAX_OUTPUTS_LEN outputs. The first five, i = 0 to 4, get mode 36 with specific
     * times, and every later output gets mode -1 with both times at 65535.
     */
    private GeneralSection[] generateOutputsRel1() {
        OutputSection[] result = new OutputSection[SEC_MAX_OUTPUTS_LEN];
        for (int i = 0; i < SEC_MAX_OUTPUTS_LEN; i++) {
            ByteSubSection modalita = new ByteSubSection(0, 1);
            ByteSubSection polarita = new ByteSubSection(0, 2);
            WordSubSection t_on = new WordSubSection(0, 3);
            WordSubSection t_off = new WordSubSection(0, 4);
            Bit32SubSection maschera_partizioni = new Bit32SubSection(0, 5);
            // The second constructor arguments jump from 5 to 37 at the description; the chain
            // below keeps the same order.
            StringSubSection descrizione = new StringSubSection(32, 37);
            ByteSubSection filtro = new ByteSubSection(0, 38);
            Bit8SubSection opzioni = new Bit8SubSection(0,39);
            modalita.setName(SUB_LARES_OUTPUTS_MODE);
            polarita.setName(SUB_LARES_OUTPUTS_POLARITY);
            t_on.setName(SUB_LARES_OUTPUTS_T_ON);
            t_off.setName(SUB_LARES_OUTPUTS_T_OFF);
            maschera_partizioni.setName(SUB_LARES_OUTPUTS_MASCHERA_PARTIZIONI);
            descrizione.setName(SUB_LARES_OUTPUTS_DESCRIZIONE);
            filtro.setName(SUB_LARES_OUTPUTS_FILTRO);
            opzioni.setName(SUB_LARES_OUTPUTS_OPZIONI);
            // There are 32 captions, "1" to "32", one per bit of the partition mask.
            maschera_partizioni.setBitCaptions(new String[]{"1","2","3","4","5","6","7","8","9","10","11","12","13","14","15","16","17","18","19","20","21","22","23","24","25","26","27","28","29","30","31","32"});
            opzioni.setBitCaptions(new String[]{SUB_LARES_OUTPUTS_OPZIONI_B0,SUB_LARES_OUTPUTS_OPZIONI_B1,"","","","","",""});
            // Output 0 uses its own caption. The others are numbered from 1, e.g. i = 5 gives the
            // "DEF_Output" text followed by " 6".
            if (i == 0) {
                descrizione.setDefaultCaption(NbBundle.getMessage(Lares.class, "DEF_First_Output"));   
            } else {
                descrizione.setDefaultCaption(NbBundle.getMessage(Lares.class, "DEF_Output") + " " + String.valueOf(i+1));   
            }
            // The default mode is 255 for every output, independent of the per-index value set
            // below.
            modalita.setDefaultValue(255);
            if (i==0) {
                // Only output 0 sets polarity to 1; all the others keep the constructor value 0.
                modalita.setValue(36);
                polarita.setValue(1);
                t_on.setValue(1800);
                t_off.setValue(1805);
            } else if (i==1) {
                modalita.setValue(36);
                t_on.setValue(65535);
                t_off.setValue(65535);
            } else if ((i==2) || (i==3)) {
                modalita.setValue(36);
                t_on.setValue(1800);
                t_off.setValue(1805);
            } else if (i==4) {
                modalita.setValue(36);
                t_on.setValue(65535);
                t_off.setValue(65535);
            } else {
                modalita.setValue(-1);
                t_on.setValue(65535);
                t_off.setValue(65535);
            }
            
            result[i] = new OutputSection(0 + i, SEC_LARES_OUTPUTS + " " + String.valueOf(i + 1), 39);
            result[i].setIndex(i);
            result[i].addSubSection(modalita).addSubSection(polarita).addSubSection(t_on).addSubSection(t_off).addSubSection(maschera_partizioni).addSubSection(descrizione).addSubSection(filtro).addSubSection(opzioni);
        }
        return result;
    }

}

package org.pelvabex.ksenia.lares;
import java.beans.PropertyChangeListener;
import org.pelvabex.ksenia.common.interfaces.DeviceTemplateAble;
import org.pelvabex.ksenia.communication.VersionControlSupport;
import org.pelvabex.ksenia.devices.general.Authenticable;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.devices.general.RealtimeProvider;
import org.pelvabex.ksenia.lares.palette.LaresDragableSection;
import org.pelvabex.ksenia.section.general.Bit16SubSection;
import org.pelvabex.ksenia.section.general.Bit8SubSection;
import org.pelvabex.ksenia.section.general.ByteArraySubSection;
import org.pelvabex.ksenia.section.general.ByteSubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.Int32SubSection;
import org.pelvabex.ksenia.section.general.StringSubSection;
import org.pelvabex.ksenia.section.general.WordSubSection;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;
import org.openide.util.NbBundle;

public class Lares implements
    GeneralDeviceProvider,
    ProgrammingWizardProvider,
    PropertyChangeListener,
    RealtimeProvider,
    VersionControlSupport,
    Authenticable,
    DeviceTemplateAble
    {

        /**
         * Builds the single webserver section. AskPin defaults to 1, StartFromMaps defaults to 0,
         * PinIndex is constructed with 1, and PinTimeout is constructed with 30. The four
         * subsections are added in numeric order 1 to 4.
         */
        public GeneralSection[] generateWebserverOptions() {
        GeneralSection[] result = new GeneralSection[1];
        // These are declared as null and assigned just below. Only SubSec1 and SubSec4 get an
        // explicit default.
        ByteSubSection SubSec1 = null, SubSec2 = null, SubSec4 = null;
        WordSubSection SubSec3 = null;
        SubSec1 = new ByteSubSection(1, 1);
        SubSec2 = new ByteSubSection(1, 2);
        SubSec3 = new WordSubSection(30, 3);
        SubSec4 = new ByteSubSection(0, 4);

        SubSec1.setDefaultValue(1);
        SubSec4.setDefaultValue(0);

        SubSec1.setName("AskPin");
        SubSec2.setName("PinIndex");
        SubSec3.setName("PinTimeout");
        SubSec4.setName("StartFromMaps");
        result[0] = new GeneralSection(0, "WebserverConfig",42);
        result[0].addSubSection(SubSec1).addSubSection(SubSec2).addSubSection(SubSec3).addSubSection(SubSec4);
        return result;
    }

    public GeneralSection[] generateOptions2Rel1() {
        GeneralSection[] result = new GeneralSection[1];
        return result;
    }

public static final String SEC_GMT = Lares.rb.getString("SEC_GMT");
    public static final String SUB_GMT_FLAGS = Lares.rb.getString("SUB_GMT_FLAGS");
    public static final String SUB_GMT_FLAGS_B0 = Lares.rb.getString("SUB_GMT_FLAGS_B0");
    public static final String SUB_GMT_DELTA_T = Lares.rb.getString("SUB_GMT_DELTA_T");
    public static final String SUB_GMT_DATETIME_CHECKPOINT = Lares.rb.getString("SUB_DATETIME_CHECKPOINT");

    /**
     * Builds one GMT section: a flags byte, a delta word, then ten 32-bit checkpoints numbered 3
     * to 12. Checkpoint names carry suffixes 0 to 9, so checkpoint i has subsection number i + 3.
     * For example, checkpoint 0 is number 3 and checkpoint 9 is number 12.
     */
    public GeneralSection[] generateGMTRel1() {
        GeneralSection result[] = new GeneralSection[1];
        Bit8SubSection SubSec1 = new Bit8SubSection(0, 1);
        WordSubSection SubSec2 = new WordSubSection(0, 2);
        Int32SubSection SubSec3[] = new Int32SubSection[10];
        for (int i = 0; i < 10; i++) {
            SubSec3[i] = new Int32SubSection(0L, i + 3);
            SubSec3[i].setName(SUB_GMT_DATETIME_CHECKPOINT + String.valueOf(i));
            SubSec3[i].setDataType(2);
        }
        SubSec1.setName(SUB_GMT_FLAGS);
        // Only bit 0 of the flags byte is captioned. The other seven bits are left without a
        // label.
        String[] b0 = { SUB_GMT_FLAGS_B0, "", "", "", "", "", "", "" };
        SubSec1.setBitCaptions(b0);
        SubSec1.setDataType(1);
        SubSec2.setName(SUB_GMT_DELTA_T);
        // 3600 is stored both as the current value and as the default, so a fresh section starts
        // equal to its default.
        SubSec2.setValue(Integer.valueOf(3600));
        SubSec2.setDefaultValue(3600);
        result[0] = new GeneralSection(0, SEC_GMT,71);
        result[0].setIndex(0);
        result[0].addSubSection(SubSec1).addSubSection(SubSec2);
        for (int i = 0; i < 10; i++) {
            result[0].addSubSection(SubSec3[i]);
        }
        return result;
    }

    public static final String SEC_REALTIME_PERIFERICHE_RAM = Lares.rb.getString("SEC_REALTIME_PERIFERICHE_RAM");
    public static final String SUB_REALTIME_PERIFERICHE_RAM_TIMER = Lares.rb.getString("SUB_REALTIME_PERIFERICHE_RAM_TIMER");
    public static final String SUB_REALTIME_PERIFERICHE_RAM_TIMER_RIT = Lares.rb.getString("SUB_REALTIME_PERIFERICHE_RAM_TIMER_RIT");
    public static final String SUB_REALTIME_PERIFERICHE_RAM_STATE = Lares.rb.getString("SUB_REALTIME_PERIFERICHE_RAM_STATE");
    public static final String SUB_REALTIME_PERIFERICHE_RAM_FLAGS = Lares.rb.getString("SUB_REALTIME_PERIFERICHE_RAM_FLAGS");
    public static final String SUB_REALTIME_PERIFERICHE_RAM_BATTERY = Lares.rb.getString("SUB_REALTIME_PERIFERICHE_RAM_BATTERY");
    public static final String SUB_REALTIME_PERIFERICHE_RAM_MAINS = Lares.rb.getString("SUB_REALTIME_PERIFERICHE_RAM_MAINS");

    /**
     * Builds 144 identical sections, one per index 0 to 143. The section id, the index and the
     * name suffix all equal i. Each section gets its own six new subsection objects, numbered 1 to
     * 6, so no subsection instance is shared between sections.
     */
    public GeneralSection[] generateRealtimeRamPerifericheRel1() {
        GeneralSection result[] = new GeneralSection[144];
        Int32SubSection SubSec1 = null, SubSec2 = null;
        ByteSubSection SubSec3 = null, SubSec4 = null, SubSec5 = null, SubSec6 = null;
        for (int i = 0; i < 144; i++) {
            SubSec1 = new Int32SubSection(0L, 1);
            SubSec2 = new Int32SubSection(0L, 2);
            SubSec3 = new ByteSubSection(0, 3);
            SubSec4 = new ByteSubSection(0, 4);
            SubSec5 = new ByteSubSection(0, 5);
            SubSec6 = new ByteSubSection(0, 6);
            SubSec1.setName(SUB_REALTIME_PERIFERICHE_RAM_TIMER);
            SubSec2.setName(SUB_REALTIME_PERIFERICHE_RAM_TIMER_RIT);
            SubSec3.setName(SUB_REALTIME_PERIFERICHE_RAM_STATE);
            SubSec4.setName(SUB_REALTIME_PERIFERICHE_RAM_FLAGS);
            SubSec5.setName(SUB_REALTIME_PERIFERICHE_RAM_BATTERY);
            SubSec6.setName(SUB_REALTIME_PERIFERICHE_RAM_MAINS);
            result[i] = new GeneralSection(i+ 0, SEC_REALTIME_PERIFERICHE_RAM + " " + String.valueOf(i),77);
            result[i].setIndex(i);
            result[i].addSubSection(SubSec1).addSubSection(SubSec2);
            result[i].addSubSection(SubSec3).addSubSection(SubSec4);
            result[i].addSubSection(SubSec5).addSubSection(SubSec6);
        }
        return result;
    }

    public GeneralSection[] generateRealtimeRamPerifericheRel2() {
        GeneralSection result[] = new GeneralSection[146];
        return result;
    }

    /**
     * The GPRS section reuses the Ethernet client and server caption names, has no defaults, and
     * adds the server (2) before the client (1).
     */
    public GeneralSection[] generateSIAGPRSRel1() {
        GeneralSection[] result = new GeneralSection[1];
        WordSubSection SubSec1 = new WordSubSection(0, 1);
        WordSubSection SubSec2 = new WordSubSection(0, 2);
        SubSec1.setName(SUB_SIA_IP_ETH_CLIENT);
        SubSec2.setName(SUB_SIA_IP_ETH_SERVER);
        result[0] = new GeneralSection(0, SEC_SIA_IP_GPRS,70);
        result[0].setIndex(0);
        result[0].addSubSection(SubSec2).addSubSection(SubSec1);
        return result;
    }

    /**
     * Adds the server (2) before the client (1). Here the client defaults to 2024 and the server
     * to 2025.
     */
    public GeneralSection[] generateSIAETHRel1() {
        GeneralSection[] result = new GeneralSection[1];
        WordSubSection SubSec1 = new WordSubSection(0, 1);
        WordSubSection SubSec2 = new WordSubSection(0, 2);
        SubSec1.setName(SUB_SIA_IP_ETH_CLIENT);
        SubSec2.setName(SUB_SIA_IP_ETH_SERVER);
        SubSec1.setDefaultValue(2024);
        SubSec2.setDefaultValue(2025);
        result[0] = new GeneralSection(0, SEC_SIA_IP_ETH,69);
        result[0].setIndex(0);
        result[0].addSubSection(SubSec2).addSubSection(SubSec1);
        return result;
    }

    static final public String SEC_SIA_IP = Lares.rb.getString("SEC_SIA_IP");
    static final public String SUB_SIA_IP_FLAGS = Lares.rb.getString("SUB_SIA_IP_FLAGS");
    static final public String SUB_SIA_IP_FLAGS_B0 = Lares.rb.getString("SUB_SIA_IP_FLAGS_B0");
    static final public String SUB_SIA_IP_FLAGS_B1 = Lares.rb.getString("SUB_SIA_IP_FLAGS_B1");
    static final public String SUB_SIA_IP_FLAGS_B14 = Lares.rb.getString("SUB_SIA_IP_FLAGS_B14");
    static final public String SUB_SIA_IP_ETH_SERVER = Lares.rb.getString("SUB_SIA_IP_ETH_SERVER");
    static final public String SUB_SIA_IP_ETH_CLIENT = Lares.rb.getString("SUB_SIA_IP_ETH_CLIENT");
    static final public String SUB_SIA_IP_GPRS_SERVER = Lares.rb.getString("SUB_SIA_IP_GPRS_SERVER");
    static final public String SUB_SIA_IP_GPRS_CLIENT = Lares.rb.getString("SUB_SIA_IP_GPRS_CLIENT");
    static final public String SUB_SIA_IP_TO_SEND_DATA = Lares.rb.getString("SUB_SIA_IP_TO_SEND_DATA");
    static final public String SUB_SIA_IP_BACKUP_ENTRY_LOOKUP = Lares.rb.getString("SUB_SIA_IP_BACKUP_ENTRY_LOOKUP");
    static final public String SUB_SIA_IP_KEEP_ALIVE = Lares.rb.getString("SUB_SIA_IP_KEEP_ALIVE");
    static final public String SUB_SIA_IP_MAX_SUPERVISION_FAIL = Lares.rb.getString("SUB_SIA_IP_MAX_SUPERVISION_FAIL");
    static final public String SUB_SIA_IP_UNUSED = Lares.rb.getString("SUB_SIA_IP_UNUSED");
    static final public String SEC_SIA_IP_ETH = Lares.rb.getString("SEC_SIA_IP_ETH");
    static final public String SEC_SIA_IP_GPRS = Lares.rb.getString("SEC_SIA_IP_GPRS");


    /**
     * Builds the single SIA-over-IP section. Subsections are added in the order flags, 3, 2, 5, 4,
     * 6 to 10, so each server port comes before its client port. The number passed to each
     * subsection constructor is therefore not its position in the section, and reordering the
     * addSubSection chain changes the layout even though the numbers stay the same.
     */
    public GeneralSection[] generateSiaIPRel1() {
        GeneralSection[] result = new GeneralSection[1];
        Bit16SubSection SubSec1 = new Bit16SubSection(0, 1);
        WordSubSection SubSec2 = new WordSubSection(0, 2);
        WordSubSection SubSec3 = new WordSubSection(0, 3);
        WordSubSection SubSec4 = new WordSubSection(0, 4);
        WordSubSection SubSec5 = new WordSubSection(0, 5);
        ByteSubSection SubSec6 = new ByteSubSection(30,6);
        ByteSubSection SubSec7 = new ByteSubSection(0,7);
        Int32SubSection SubSec8 = new Int32SubSection(0L, 8);
        ByteSubSection SubSec9 = new ByteSubSection(0, 9);
        ByteArraySubSection SubSec10 = new ByteArraySubSection(129, 10);
        SubSec1.setName(SUB_SIA_IP_FLAGS);
        // Only bits 0, 1 and 14 of the 16-bit flags get captions. Every other entry is an empty
        // string, so those bits appear without a label.
        String[] b0 = { SUB_SIA_IP_FLAGS_B0, SUB_SIA_IP_FLAGS_B1, "", "", "", "", "", "","", "", "", "", "", "", SUB_SIA_IP_FLAGS_B14, "" , "" };
        SubSec1.setBitCaptions(b0);
        SubSec2.setName(SUB_SIA_IP_ETH_CLIENT);
        SubSec3.setName(SUB_SIA_IP_ETH_SERVER);
        SubSec4.setName(SUB_SIA_IP_GPRS_CLIENT);
        SubSec5.setName(SUB_SIA_IP_GPRS_SERVER);
        SubSec6.setName(SUB_SIA_IP_TO_SEND_DATA);
        SubSec7.setName(SUB_SIA_IP_BACKUP_ENTRY_LOOKUP);
        SubSec8.setName(SUB_SIA_IP_KEEP_ALIVE);
        SubSec9.setName(SUB_SIA_IP_MAX_SUPERVISION_FAIL);
        SubSec10.setName(SUB_SIA_IP_UNUSED);
        // Default ports for this section are Ethernet client 2025, Ethernet server 2024, GPRS
        // client 2027 and GPRS server 2026.
        SubSec2.setDefaultValue(2025);
        SubSec3.setDefaultValue(2024);
        SubSec4.setDefaultValue(2027);
        SubSec5.setDefaultValue(2026);
        SubSec8.setDefaultValue(10);
        // The caption array must be installed and sized to getRango() before setByteCaption is
        // called by index. Each entry is then filled with an empty string so that no caption is
        // left null.
        String[] SubSec10Cap = new String[SubSec10.getRango()];
        SubSec10.setByteCaptions(SubSec10Cap);
        for (int i = 0; i < SubSec10.getRango(); i++) {
            SubSec10.setByteCaption("", i);
        }
        result[0] = new GeneralSection(0, SEC_SIA_IP,68);
        result[0].setIndex(0);
        // Add order is server before client for both Ethernet and GPRS, matching the Ethernet and
        // GPRS sections below.
        result[0].addSubSection(SubSec1).addSubSection(SubSec3).addSubSection(SubSec2).addSubSection(SubSec5).addSubSection(SubSec4).addSubSection(SubSec6).addSubSection(SubSec7).addSubSection(SubSec8).addSubSection(SubSec9).addSubSection(SubSec10);
        return result;
    }

    public static final String SEC_ETHERNET_EXT_1 = Lares.rb.getString("SEC_ETHERNET_EXT_1");
    public static final String SUB_ETHERNET_EXT_1_FLAGS = Lares.rb.getString("SUB_ETHERNET_EXT_1_FLAGS");
    public static final String SUB_ETHERNET_EXT_1_FLAGS_B0 = Lares.rb.getString("SUB_ETHERNET_EXT_1_FLAGS_B0");
    public static final String SUB_ETHERNET_EXT_1_FLAGS_B1 = Lares.rb.getString("SUB_ETHERNET_EXT_1_FLAGS_B1");
    public static final String SUB_ETHERNET_EXT_1_NTP_CLIENT_PERIOD = Lares.rb.getString("SUB_ETHERNET_EXT_1_NTP_CLIENT_PERIOD");
    
    /**
     * Builds one Ethernet extension section: flags, two 32-bit periods (defaults 1800 and 900), a
     * 48-character NTP server name, and the SMTP port word (default 25). Only flag bits 0 and 1
     * are captioned.
     */
    public GeneralSection[] generateEthernetExt1Rel1() {
        GeneralSection result[] = new GeneralSection[1];
        Bit8SubSection SubSec1 = new Bit8SubSection(0, 1);
        Int32SubSection SubSec2 = new Int32SubSection(0L, 2);
        Int32SubSection SubSec3 = new Int32SubSection(0L, 3);
        StringSubSection SubSec4 = new StringSubSection(48, 4);
        WordSubSection SubSec5 = new WordSubSection(0, 5);
        SubSec1.setName(SUB_ETHERNET_EXT_1_FLAGS);
        SubSec2.setName(SUB_ETHERNET_EXT_1_NTP_CLIENT_PERIOD);
        SubSec3.setName(SUB_ETHERNET_EXT_1_NTP_CLIENT_PERIOD_ERROR);
        SubSec4.setName(SUB_ETHERNET_EXT_1_NTP_SERVER);
        SubSec5.setName(SUB_ETHERNET_EXT_1_SMTP_PORT);
        SubSec5.setDefaultValue(25);
        SubSec2.setDefaultValue(1800L);
        SubSec3.setDefaultValue(900L);
        SubSec4.setDefaultValue("it.pool.ntp.org");
        String[] b0 = { SUB_ETHERNET_EXT_1_FLAGS_B0, SUB_ETHERNET_EXT_1_FLAGS_B1, "", "", "", "", "", "" };
        SubSec1.setBitCaptions(b0);
        result[0] = new GeneralSection(0, SEC_ETHERNET_EXT_1,74);
        result[0].setIndex(0);
        result[0].addSubSection(SubSec1).addSubSection(SubSec2).addSubSection(SubSec3).addSubSection(SubSec4).addSubSection(SubSec5);
        return result;
    }
	
	public GeneralSection[] generatePinGroupModesRel2() {
		return new LaresDragableSection[16];
	}
	/**
	 * Builds 16 draggable pin group mode sections, each holding a 32-character description and a
	 * 4-byte mode array captioned G1 to G4.
	 */
	public GeneralSection[] generatePinGroupModesRel1() {
		LaresDragableSection[] result = new LaresDragableSection[16];
		for (int i = 0; i < 16; i++) {
			StringSubSection SubSec1 = new StringSubSection(32, 1);
			ByteArraySubSection SubSec2 = new ByteArraySubSection(4,2);
			SubSec1.setName(SUB_PIN_GROUP_MODES_DESCRIZIONE);
			SubSec2.setName(SUB_PIN_GROUP_MODES_MODES);
			// The caption array has to be in place before the per-byte captions are written by
			// index 0 to 3.
			String[] captions = new String[4];
			SubSec2.setByteCaptions(captions);
			for (int k=0; k<4; k++) {
				SubSec2.setByteCaption("G"+String.valueOf(k+1),k);
			}
			SubSec1.setDefaultCaption(NbBundle.getMessage(Lares.class,"DEFAULT_PINCODE_GROUP_MODE",Integer.valueOf(i+1)));
			// Mode 0 starts with all four bytes set to 2, and mode 1 with all four set to 1. Both
			// are given the disabled group-mode text as their value. Modes 2 to 15 keep only the
			// default caption.
			if (i==0) {
				for (int k=0; k<4; k++) {
					SubSec2.setByte(k, 2);
				}
				SubSec1.setValue(NbBundle.getMessage(Lares.class,"GROUP_MODE_DISABLE"));				
			}
			if (i==1) {
				for (int k=0; k<4; k++) {
					SubSec2.setByte(k, 1);
				}
				SubSec1.setValue(NbBundle.getMessage(Lares.class,"GROUP_MODE_DISABLE"));				
			}
			// The default for every mode, including modes 0 and 1, is 255 in each of the four
			// bytes. This is set after the per-mode bytes above.
			SubSec2.setDefaultValue(new int[] {255,255,255,255});
			SubSec2.setDataType(2);
			// Section titles are numbered from 1 (i + 1), while the id and the index are numbered
			// from 0.
			result[i] = new LaresDragableSection(0+i, SEC_PIN_GROUP_MODES + " " + String.valueOf(i + 1),79,12);
			result[i].setIndex(i);
			result[i].addSubSection(SubSec1).addSubSection(SubSec2);
		}
		return result;
	}

    /**
     * Builds four single-field pin group name sections. The default caption is numbered 1 to 4 and
     * the default value is empty.
     */
    private GeneralSection[] generatePinGroupNamesRel1() {
        StringSubSection SubSec1;
        GeneralSection[] result = new GeneralSection[4];
        for (int i = 0; i < 4; i++) {
            SubSec1 = new StringSubSection(32, 1);
            SubSec1.setName(SUB_PIN_GROUP_DESCRIZIONE);
            SubSec1.setDefaultCaption(NbBundle.getMessage(Lares.class,"DEFAULT_PINCODE_GROUP",Integer.valueOf(i+1)));
            SubSec1.setDefaultValue("");
            result[i] = new GeneralSection(i, SEC_PIN_GROUP + " " + String.valueOf(i + 1),78);
            result[i].setIndex(i);
            result[i].addSubSection(SubSec1);
        }
        return result;
    }

    /**
     * Builds 32 sections. The same numbered timed-state message is used for both the section title
     * and the default caption, so the title carries no separate section prefix.
     */
    private GeneralSection[] generatePinGroupNamesRel2() {
        StringSubSection SubSec1;
        GeneralSection[] result = new GeneralSection[32];
        for (int i = 0; i < 32; i++) {
            SubSec1 = new StringSubSection(32, 1);
            SubSec1.setName(SUB_PIN_GROUP_DESCRIZIONE);
            SubSec1.setDefaultCaption(NbBundle.getMessage(Lares.class, "DEFAULT_TIMED_STATE", Integer.valueOf(i+1)));
            SubSec1.setDefaultValue("");
            result[i] = new GeneralSection(i, NbBundle.getMessage(Lares.class, "DEFAULT_TIMED_STATE",Integer.valueOf(i+1)),78);
            result[i].setIndex(i);
            result[i].addSubSection(SubSec1);
        }
        return result;
    }

    /**
     * Builds 20 siren parameter sections, each with minimum and maximum threshold words and an
     * options byte. Both thresholds default to 65535, the largest unsigned 16-bit value. Only
     * option bits 0 to 2 are captioned.
     */
    private GeneralSection[] generateRadiusProgRel1() {
        WordSubSection SubSec1 = null, SubSec2 = null;
        Bit8SubSection SubSec3 = null;
        GeneralSection[] result = new GeneralSection[20];
        for (int i = 0; i < 20; i++) {
            SubSec1 = new WordSubSection(0, 1);
            SubSec2 = new WordSubSection(0, 2);
            SubSec3 = new Bit8SubSection(0, 3);
            SubSec1.setName(SUB_SIREN_PARAMS_THR_MIN);
            SubSec2.setName(SUB_SIREN_PARAMS_THR_MAX);                
            SubSec3.setName(SUB_SIREN_PARAMS_OPTS);
            SubSec1.setDefaultValue(65535);
            SubSec2.setDefaultValue(65535);
            String[] b0 = { SUB_SIREN_PARAMS_OPTS_B0, SUB_SIREN_PARAMS_OPTS_B1, SUB_SIREN_PARAMS_OPTS_B2, "", "", "", "", ""  };
            SubSec3.setBitCaptions(b0);
            result[i] = new GeneralSection(i, SEC_SIREN_PARAMS_RADIUS + " " + String.valueOf(i + 1),73);
            result[i].setIndex(i);
            result[i].addSubSection(SubSec1).addSubSection(SubSec2).addSubSection(SubSec3);
        }
        return result;
    }

    /**
     * Same layout and defaults as the radius sections above, but under the Imago title. Here the
     * captions are set before the defaults, which has no effect on the result.
     */
    private GeneralSection[] generateImagoProgRel1() {
        WordSubSection SubSec1 = null, SubSec2 = null;
        Bit8SubSection SubSec3 = null;
        GeneralSection result[] = new GeneralSection[20];
        for (int i = 0; i < 20; i++) {
            SubSec1 = new WordSubSection(0, 1);
            SubSec2 = new WordSubSection(0, 2);
            SubSec3 = new Bit8SubSection(0, 3);
            SubSec1.setName(SUB_SIREN_PARAMS_THR_MIN);
            SubSec2.setName(SUB_SIREN_PARAMS_THR_MAX);                
            SubSec3.setName(SUB_SIREN_PARAMS_OPTS);
            String[] b0 = { SUB_SIREN_PARAMS_OPTS_B0, SUB_SIREN_PARAMS_OPTS_B1, SUB_SIREN_PARAMS_OPTS_B2, "", "", "", "", "" };
            SubSec3.setBitCaptions(b0);
            SubSec1.setDefaultValue(65535);
            SubSec2.setDefaultValue(65535);
            result[i] = new GeneralSection(i, SEC_SIREN_PARAMS_IMAGO + " " + String.valueOf(i + 1),72);
            result[i].setIndex(i);
            result[i].addSubSection(SubSec1).addSubSection(SubSec2).addSubSection(SubSec3);
        }
        return result;
    }

    private GeneralSection[] generateWlsImagoProgRel1() {
        GeneralSection result[] = new GeneralSection[5];
        return result;
    }

}

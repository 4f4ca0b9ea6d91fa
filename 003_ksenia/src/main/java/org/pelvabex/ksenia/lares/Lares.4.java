package org.pelvabex.ksenia.lares;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;
import org.pelvabex.ksenia.common.interfaces.DeviceTemplateAble;
import org.pelvabex.ksenia.communication.VersionControlSupport;
import org.pelvabex.ksenia.database.entities.Devices;
import org.pelvabex.ksenia.devices.general.Authenticable;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.devices.general.RealtimeProvider;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;
import org.pelvabex.ksenia.xml.XMLSectionsFactory;
import org.openide.nodes.Node;
import org.openide.util.NbBundle;

public class Lares implements GeneralDeviceProvider, ProgrammingWizardProvider,
		PropertyChangeListener, RealtimeProvider, VersionControlSupport, Authenticable, DeviceTemplateAble {
	
	/**
	 * Starts false, so a new instance never begins in the synchronizing state.
	 */
	private boolean synchronizing = false;
	/**
	 * Starts false until setAuthentication reports a result. Callers must not assume it is true
	 * before authentication has run.
	 */
	private boolean authenticated;
	private boolean isSimpleTemplate;
	public boolean isAuthenticated(){
		return authenticated;
	}
	@Override
	public void setAuthentication(boolean result) {
		authenticated=result;
	}

	// Default wireless device name; the index layout depends on the firmware release
	public String getWlsDefaultNameByIndex(int index) {
		// Release codes are compared by value, so the REL*N constants must stay in ascending
		// release order. In releases before 1.6 the slots run 0-1 repeaters, 2-65 detectors and
		// 66-85 remotes. For example, index 2 gives "detector 1", 65 gives "detector 64" and 66
		// gives "telecomando 1".
		if (parseRelease(version) < REL1_6N) {
			// A negative index also lands here, giving a number of zero or less.
			if (index < 2) {
				return "ripetitore " + String.valueOf(index + 1);
			}
			if (index < 66) {
				return "detector " + String.valueOf(index - 2 + 1);
			}
			if (index < 86) {
				return "telecomando " + String.valueOf(index - 2 - 64 + 1);
			}
		} else {
			// From 1.6 on, the first 66 slots are laid out the same as before, but the remotes
			// move after five external wireless sirens.
			if (index < 2) {
				return "ripetitore " + String.valueOf(index + 1);
			}
			if (index < 66) {
				return "detector " + String.valueOf(index - 2 + 1);
			}
			// 66-70 are sirens 1-5. For example, index 70 gives "sirena esterna wls 5".
			if (index < 71) {
				return "sirena esterna wls " + String.valueOf(index - 2 - 64 + 1);
			}
			// 71-134 are remotes 1-64. For example, index 71 gives "telecomando 1" and 134 gives
			// "telecomando 64".
			if (index < 135) {
				return "telecomando " + String.valueOf(index - 2 - 64 - 5 + 1);
			}
			// 135-198 are expansions 1-64. For example, index 135 gives "espansione wls 1".
			if (index < 199) {
				return "espansione wls " + String.valueOf(index - 2 - 64 - 5 - 64 + 1);
			}
		}
		// Any index past the last slot of the layout gets an empty name, not an exception.
		return "";
	}
	
	/**
	 * This bundle must be declared before every static field that reads from it. Static
	 * initializers run in text order, so moving it below them would leave rb null during class
	 * initialization. A missing key throws MissingResourceException and makes the whole class fail
	 * to load.
	 */
	static final ResourceBundle rb = NbBundle
			.getBundle(org.pelvabex.ksenia.lares.Lares.class);

	/**
	 * The input function modes are a contiguous block from 0x20 to 0x25.
	 */
	public static final int MOD_FUNZ_STANDARD = 0x20;
	public static final int MOD_FUNZ_STANDARD_0_10 = 0x21;
	public static final int MOD_FUNZ_SHOCK_DETECTOR = 0x22;
	public static final int MOD_FUNZ_ROLLER_BLIND = 0x23;
	public static final int MOD_FUNZ_DIGITAL_OUTPUT = 0x24;
	public static final int MOD_FUNZ_PWM_OUTPUT = 0x25;
	/**
	 * ARM_REQ codes run 0-4. Zero always means no action, the same as CODE_GROUP_NO_ACTION.
	 */
	public static final int ARM_REQ_NO_ACTION = 0;
	public static final int ARM_REQ_ARM = 1;
	public static final int ARM_REQ_ARM_INSTANT = 2;
	public static final int ARM_REQ_DISARM = 3;
	public static final int ARM_REQ_TOGGLE = 4;
	public static final int CODE_GROUP_NO_ACTION = 0;
	public static final int CODE_GROUP_ACTIVATE = 1;
	public static final int CODE_GROUP_DEACTIVATE = 2;

	/**
	 * Zone states are a contiguous block from 0x10 to 0x19. The analogue bands F1-F5 follow
	 * directly after alarm.
	 */
	public static final  int ZONA_RIPOSO=0x10;
	public static final  int ZONA_CC=0x11;
	public static final  int ZONA_SABOTAGGIO=0x12;
	public static final  int ZONA_MASK=0x13;
	public static final  int ZONA_ALLARME=0x14;
	public static final  int ZONA_ANALOGICA_F1=0x15;
	public static final  int ZONA_ANALOGICA_F2=0x16;
	public static final  int ZONA_ANALOGICA_F3=0x17;
	public static final  int ZONA_ANALOGICA_F4=0x18;
	public static final int ZONA_ANALOGICA_F5=0x19;
	private Devices data;
	
		private String version;

		public static final String SUB_ETHERNET_EXT_1_SMTP_PORT = rb.getString("SUB_ETHERNET_EXT_1_NTP_PORT");
		public static final int SEC_SIA_IP_START = 0;
		public static final String SEC_SIA_IP = rb.getString("SEC_SIA_IP");
		public static final String SUB_SIA_IP_FLAGS = rb
				.getString("SUB_SIA_IP_FLAGS");
		public static final String SUB_SIA_IP_FLAGS_B0 = rb
				.getString("SUB_SIA_IP_FLAGS_B0");
		public static final String SUB_SIA_IP_FLAGS_B1 = rb
				.getString("SUB_SIA_IP_FLAGS_B1");
		public static final String SUB_SIA_IP_FLAGS_B14 = rb
				.getString("SUB_SIA_IP_FLAGS_B14");
		public static final String SUB_SIA_IP_ETH_SERVER = rb
				.getString("SUB_SIA_IP_ETH_SERVER");
		public static final String SUB_SIA_IP_ETH_CLIENT = rb
				.getString("SUB_SIA_IP_ETH_CLIENT");
		public static final String SUB_SIA_IP_GPRS_SERVER = rb
				.getString("SUB_SIA_IP_GPRS_SERVER");
		public static final String SUB_SIA_IP_GPRS_CLIENT = rb
				.getString("SUB_SIA_IP_GPRS_CLIENT");
		public static final String SUB_SIA_IP_TO_SEND_DATA = rb
				.getString("SUB_SIA_IP_TO_SEND_DATA");
		public static final String SUB_SIA_IP_BACKUP_ENTRY_LOOKUP  = rb
				.getString("SUB_SIA_IP_BACKUP_ENTRY_LOOKUP");
		public static final String SUB_SIA_IP_KEEP_ALIVE = rb
				.getString("SUB_SIA_IP_KEEP_ALIVE");
		public static final String SUB_SIA_IP_MAX_SUPERVISION_FAIL  = rb
				.getString("SUB_SIA_IP_MAX_SUPERVISION_FAIL");
		public static final String SUB_SIA_IP_UNUSED = rb
				.getString("SUB_SIA_IP_UNUSED");
		public static final int SEC_SIA_IP_ETH_START = 0;
		public static final String SEC_SIA_IP_ETH = rb.getString("SEC_SIA_IP_ETH");
		public static final int SEC_SIA_IP_GPRS_START = 0;
		public static final String SEC_SIA_IP_GPRS = rb
				.getString("SEC_SIA_IP_GPRS");
		public static final int SEC_REALTIME_PERIFERICHE_RAM_START = 0;
		public static final String SEC_REALTIME_PERIFERICHE_RAM = rb
				.getString("SEC_REALTIME_PERIFERICHE_RAM");
		public static final String SUB_REALTIME_PERIFERICHE_RAM_TIMER = rb
				.getString("SUB_REALTIME_PERIFERICHE_RAM_TIMER");
		public static final String SUB_REALTIME_PERIFERICHE_RAM_TIMER_RIT  = rb
				.getString("SUB_REALTIME_PERIFERICHE_RAM_TIMER_RIT");
		public static final String SUB_REALTIME_PERIFERICHE_RAM_STATE = rb
				.getString("SUB_REALTIME_PERIFERICHE_RAM_STATE");
		public static final String SUB_REALTIME_PERIFERICHE_RAM_FLAGS  = rb
				.getString("SUB_REALTIME_PERIFERICHE_RAM_FLAGS");
		public static final String SUB_REALTIME_PERIFERICHE_RAM_BATTERY  = rb
				.getString("SUB_REALTIME_PERIFERICHE_RAM_BATTERY");
		public static final String SUB_REALTIME_PERIFERICHE_RAM_MAINS  = rb
				.getString("SUB_REALTIME_PERIFERICHE_RAM_MAINS");
		public static final int SEC_GMT_START = 0;
		public static final String SEC_GMT = rb.getString("SEC_GMT");
		public static final String SUB_GMT_FLAGS = rb.getString("SUB_GMT_FLAGS");
		public static final String SUB_GMT_FLAGS_B0 = rb
				.getString("SUB_GMT_FLAGS_B0");
		public static final String SUB_GMT_DELTA_T = rb
				.getString("SUB_GMT_DELTA_T");
		public static final String SUB_GMT_DATETIME_CHECKPOINT  = rb
				.getString("SUB_DATETIME_CHECKPOINT");
		public static final int SEC_IP_REC_START = 0;
		public static final String SEC_IP_REC = rb.getString("SEC_IP_REC");
		public static final String SUB_IP_REC_FLAGS = rb.getString("SUB_IP_REC_FLAGS");
		public static final String SUB_IP_REC_FLAGS_B0 = rb
				.getString("SUB_IP_REC_FLAGS_B0");
		public static final String SUB_IP_REC_FLAGS_B1 = rb
				.getString("SUB_IP_REC_FLAGS_B1");
		public static final String SUB_IP_REC_FLAGS_B2 = rb
				.getString("SUB_IP_REC_FLAGS_B2");
		public static final String SUB_IP_REC_FLAGS_B3 = rb
				.getString("SUB_IP_REC_FLAGS_B3");
		public static final String SUB_IP_REC_FLAGS_B4 = rb
				.getString("SUB_IP_REC_FLAGS_B4");
		public static final String SUB_IP_REC_FLAGS_B5 = rb
				.getString("SUB_IP_REC_FLAGS_B5");
		public static final String SUB_IP_REC_FLAGS_B6 = rb
				.getString("SUB_IP_REC_FLAGS_B6");
		public static final String SUB_IP_REC_FLAGS_B7 = rb
				.getString("SUB_IP_REC_FLAGS_B7");
		public static final String SUB_IP_REC_FLAGS_B8 = rb
				.getString("SUB_IP_REC_FLAGS_B8");
		public static final String SUB_IP_REC_FLAGS_B9 = rb
				.getString("SUB_IP_REC_FLAGS_B9");
		public static final String SUB_IP_REC_FLAGS_B10 = rb
				.getString("SUB_IP_REC_FLAGS_B10");
		public static final String SUB_IP_REC_FLAGS_B11 = rb
				.getString("SUB_IP_REC_FLAGS_B11");
		public static final String SUB_IP_REC_CSR_BACKUP_ENTRY = rb
				.getString("SUB_IP_REC_CSR_BACKUP_ENTRY");
		public static final String SUB_IP_REC_IP_ADDR = rb
				.getString("SUB_IP_REC_IP_ADDR");
		public static final String SUB_IP_REC_PORT = rb.getString("SUB_IP_REC_PORT");
		public static final String SUB_IP_REC_ACCOUNT_ID = rb
				.getString("SUB_IP_REC_ACCOUNT_ID");
		public static final String SUB_IP_REC_ACCOUNT_ID_LEN = rb
				.getString("SUB_IP_REC_ACCOUNT_ID_LEN");
		public static final String SUB_IP_REC_RECEIVER_NUMBER = rb
				.getString("SUB_IP_REC_RECEIVER_NUMBER");
		public static final String SUB_IP_REC_RECEIVER_NUMBER_LEN = rb
				.getString("SUB_IP_REC_RECEIVER_NUMBER_LEN");
		public static final String SUB_IP_REC_CSR_BACKUP_PERIOD = rb
				.getString("SUB_IP_REC_CSR_BACKUP_PERIOD");
		public static final String SUB_IP_REC_RETRY_BEFORE_SWITCH = rb
				.getString("SUB_IP_REC_RETRY_BEFORE_SWITCH");
		public static final String SUB_IP_REC_RETRY_DUH_RESPONCE = rb
				.getString("SUB_IP_REC_RETRY_DUH_RESPONCE");
		public static final String SUB_IP_REC_RETRY_NO_RESPONCE = rb
				.getString("SUB_IP_REC_RETRY_NO_RESPONCE");
		public static final String SUB_IP_REC_RETRY_NAK_RESPONCE = rb
				.getString("SUB_IP_REC_RETRY_NAK_RESPONCE");
		public static final String SUB_IP_REC_DESCRIZIONE_CSR = rb
				.getString("SUB_IP_REC_DESCRIZIONE_CSR");
		public static final String SUB_IP_REC_ENCRIPTION_KEY = rb
				.getString("SUB_IP_REC_ENCRIPTION_KEY");
		public static final String SUB_IP_REC_PROTOCOL_APP_LEVEL_TYPE = rb
				.getString("SUB_IP_REC_PROTOCOL_APP_LEVEL_TYPE");
		public static final String SUB_IP_REC_ACCOUNT_ID_APP_LEVEL = rb
				.getString("SUB_IP_REC_ACCOUNT_ID_APP_LEVEL");
		public static final String SUB_IP_REC_ACCOUNT_ID_APP_LEVEL_LEN = rb
				.getString("SUB_IP_REC_ACCOUNT_ID_APP_LEVEL_LEN");
		public static final String SUB_IP_REC_AESIV = rb.getString("SUB_IP_REC_AESIV");
		public static final String SUB_IP_REC_PADDING = rb
				.getString("SUB_IP_REC_PADDING");
		public static final int SEC_WLS_TABLE_START = 0;
		public static final String SEC_WLS_TABLE = rb.getString("SEC_WLS_TABLE");
		public static final int SEC_WLS_REALTIME_START = 0;
		public static final String SEC_WLS_REALTIME = rb
				.getString("SEC_WLS_REALTIME");
		public static final String SUB_WLS_REALTIME_TIMER_SUPERVISIONE = rb
				.getString("SUB_WLS_REALTIME_TIMER_SUPERVISIONE");
		public static final String SUB_WLS_REALTIME_TIMER_GENERALE = rb
				.getString("SUB_WLS_REALTIME_TIMER_GENERALE");
		public static final String SUB_WLS_REALTIME_STATO = rb
				.getString("SUB_WLS_REALTIME_STATO");
		public static final String SUB_WLS_REALTIME_NON_UTILIZZATA  = rb
				.getString("SUB_WLS_REALTIME_NON_UTILIZZATA");
		public static final String SUB_WLS_REALTIME_SERIAL_NUMBER  = rb
				.getString("SUB_WLS_REALTIME_SERIAL_NUMBER");
		public static final String SUB_WLS_REALTIME_ULTIMO_PROGRESSIVO  = rb
				.getString("SUB_WLS_REALTIME_ULTIMO_PROGRESSIVO");
		public static final String SUB_WLS_REALTIME_INTERVALLO_SUPERVISIONE = rb
				.getString("SUB_WLS_REALTIME_INTERVALLO_SUPERVISIONE");
		public static final String SUB_WLS_REALTIME_TRANSCEIVER_ADD  = rb
				.getString("SUB_WLS_REALTIME_TRANSCEIVER_ADD");
		public static final String SUB_WLS_REALTIME_VALORE_RSSI = rb
				.getString("SUB_WLS_REALTIME_VALORE_RSSI");
		public static final String SUB_WLS_REALTIME_COMMON_FLAGS  = rb
				.getString("SUB_WLS_REALTIME_COMMON_FLAGS");
		public static final String SUB_WLS_REALTIME_UNION_1  = rb
				.getString("SUB_WLS_REALTIME_UNION_1");
		public static final String SUB_WLS_REALTIME_UNION_2 = rb
				.getString("SUB_WLS_REALTIME_UNION_2");
		public static final int SEC_OPTIONS_2_START = 0;
		public static final String SEC_OPTIONS_2 = rb.getString("SEC_OPTIONS_2");
		public static final String SUB_OPTIONS_2_JAMMING = rb
				.getString("SUB_OPTIONS_2_JAMMING");
		public static final String SUB_OPTIONS_2_OPTIONS = rb
				.getString("SUB_OPTIONS_2_OPTIONS");
		public static final String SUB_OPTIONS_2_OPTIONS_B0 = rb
				.getString("SUB_OPTIONS_2_OPTIONS_B0");
		public static final String SUB_OPTIONS_2_OPTIONS_B1 = rb
				.getString("SUB_OPTIONS_2_OPTIONS_B1");
		public static final String SUB_OPTIONS_2_OPTIONS_B2 = rb
				.getString("SUB_OPTIONS_2_OPTIONS_B2");
		public static final String SUB_OPTIONS_2_OPTIONS_B3 = rb
				.getString("SUB_OPTIONS_2_OPTIONS_B3");
		public static final String SUB_OPTIONS_2_OPTIONS_B4 = rb
				.getString("SUB_OPTIONS_2_OPTIONS_B4");
		public static final String SUB_OPTIONS_2_OPTIONS_B5 = rb
				.getString("SUB_OPTIONS_2_OPTIONS_B5");
		public static final String SEC_EMERGENCY_CALL = rb
				.getString("SEC_EMERGENCY_CALL");
		public static final String SUB_EMERGENCY_CALL_DESTINATIONS = rb
				.getString("SUB_EMERGENCY_CALL_DESTINATIONS");
		public static final String SUB_EMERGENCY_CALL_MESSAGE = rb
				.getString("SUB_EMERGENCY_CALL_MESSAGE");
		public static final String SUB_EMERGENCY_CALL_TESTO = rb
				.getString("SUB_EMERGENCY_CALL_TESTO");
		public static final String SUB_EMERGENCY_CALL_CODE = rb
				.getString("SUB_EMERGENCY_CALL_CODE");
		public static final String SUB_EMERGENCY_CALL_SIA = rb
				.getString("SUB_EMERGENCY_CALL_SIA");
		public static final String SEC_SIA_CODES = rb.getString("SEC_SIA_CODES");
		public static final String SUB_SIA_CODES_CODE = rb
				.getString("SUB_SIA_CODES_CODE");
		public static final String SEC_RT_BUS_FAULTS = rb.getString("SEC_RT_BUS_FAULTS");
		public static final String SUB_RT_BUS_FAULTS_BITS = rb
				.getString("SUB_RT_BUS_FAULTS_BITS");
		public static final String SEC_RT_WLS_FAULTS = rb.getString("SEC_RT_WLS_FAULTS");
		public static final String SUB_RT_WLS_FAULTS_BITS = rb
				.getString("SUB_RT_WLS_FAULTS_BITS");
	
	//VERSION LIST
	public static final String REL0_0="0.00";
	/**
	 * These strings are the labels that parseRelease maps onto the REL*N codes below.
	 * CURRENT_RELEASE must name one of them.
	 */
	public static final String REL1_0="1.00";
	public static final String REL1_1="1.1.x";
	public static final String REL1_2="1.2.x";
	public static final String REL1_3="1.3.x";
	public static final String REL1_4="1.4.x";
	public static final String REL1_5="1.5.x";
	public static final String REL1_6="1.6.x";
	public static final String CURRENT_RELEASE=REL1_6; //current release
	

	/**
	 * Zero is kept below every real release, so any comparison such as "< REL1_6N" treats an
	 * unknown release as the oldest.
	 */
	private final int NOT_REL=0x00;
	public final int REL0_0N=0x01;
	public final int REL1_0N=0x02;
	public final int REL1_1N=0x03;
	public final int REL1_2N=0x04;
	public final int REL1_3N=0x05;
	public final int REL1_4N=0x06;
	public final int REL1_5N=0x07;
	public final int REL1_6N=0x08;
	/**
	 * Integer.MAX_VALUE sorts above every real release code, so it works as an open upper bound in
	 * range checks.
	 */
	public final int REL_MAX=Integer.MAX_VALUE;
	
	public static final int IS_LARES_16=0x00;
	public static final int IS_LARES_48=0x01;
	public static final int IS_LARES_48IP=0x02;
	public static final int IS_LARES_128IP=0x03;
	public static final int IS_LARES_16IP=0x04;
	public static final int IS_LARES_GENERIC=0xff;

	/**
	 * Within each family the thresholds are ordered MIN <= LOW <= MED <= MAX. Keep that order when
	 * changing a value, since equal neighbours are allowed but a reversal is not.
	 */
	public static final int CONST_NO_THR_MIN=222;
	public static final int CONST_NO_THR_LOW=223;
	public static final int CONST_NO_THR_MED=224;
	public static final int CONST_NO_THR_MAX=225;
	/**
	 * LOW, MED and MAX share the value 26 here, so in this family those three levels cannot be
	 * told apart.
	 */
	public static final int CONST_NC_THR_MIN=25;
	public static final int CONST_NC_THR_LOW=26;
	public static final int CONST_NC_THR_MED=26;
	public static final int CONST_NC_THR_MAX=26;
	public static final int CONST_SB_THR_MIN=148;
	public static final int CONST_SB_THR_LOW=149;
	public static final int CONST_SB_THR_MED=150;
	public static final int CONST_SB_THR_MAX=200;
	public static final int CONST_2B_THR_MIN=50;
	public static final int CONST_2B_THR_LOW=154;
	public static final int CONST_2B_THR_MED=225;
	public static final int CONST_2B_THR_MAX=227;
	public static final int CONST_3B_THR_MIN=50;
	public static final int CONST_3B_THR_LOW=123;
	public static final int CONST_3B_THR_MED=154;
	public static final int CONST_3B_THR_MAX=225;
	public static final int CONST_AN_THR_MIN=43;
	public static final int CONST_AN_THR_LOW=86;
	public static final int CONST_AN_THR_MED=130;
	public static final int CONST_AN_THR_MAX=173;
	
	/**
	 * The auxiliary input mode is coded as 0, 254 or 255. These are the two ends of the byte range
	 * plus 254.
	 */
	public static final int CONST_WLS_AUX_NC=0;
	public static final int CONST_WLS_AUX_NA=254;
	public static final int CONST_WLS_AUX_BIL=255;
	
	/**
	 * This family uses the same MIN value as CONST_2B but different upper thresholds, so the two
	 * must not be merged.
	 */
	public static final int CONST_2B_SER_THR_MIN=50;
	public static final int CONST_2B_SER_THR_LOW=194;
	public static final int CONST_2B_SER_THR_MED=220;
	public static final int CONST_2B_SER_THR_MAX=221;
	
	
	/**
	 * These section lengths are per instance. The SEC_MAX_* fields below are mostly static, so
	 * every Lares instance shares them and the last one to set them wins.
	 */
	public int SEC_CODES_LEN;
	public int SEC_KEYS_LEN;
	
	public static int SEC_MAX_ZONES_LEN;
	public static int SEC_MAX_TIMERS_LEN;
	public static int SEC_MAX_PARTITIONS_LEN;
	public static int SEC_MAX_RUBRICA_LEN;
	public static int SEC_MAX_CODES_LEN;
	/**
	 * Unlike its neighbours, this maximum is per instance.
	 */
	public int SEC_MAX_KEYS_LEN;
	public static int SEC_MAX_AND_ZONES_LEN;
	public static int SEC_MAX_OUTPUTS_LEN;
	public static int SEC_MAX_LOGGER_LEN;
	public static int SEC_MAX_ARM_REQUESTS_LEN;
	public static int SEC_MAX_IP_RECEIVER_LEN;
	public static int SEC_MAX_UDE;
	public static int SEC_MAX_MICROEVENTS;
		public void CreateDeviceTemplate() {
			Node data[]=null;
			// A release code with no case of its own uses the generic node set. This covers 1.0,
			// 1.1 and 1.2, and any version string that does not parse to a listed release.
			switch(parseRelease(getVersion())){
			case REL1_6N:
				data=getSendNodes1_6(this);
				break;
			case REL1_5N:
				data=getSendNodes1_5(this);
				break;
			// The 1.3 and 1.4 cases are not in release order. Release 1.3 uses the wireless node
			// set and 1.4 uses the IMQ one.
			case REL1_3N:
				data=getSendNodesWls(this);
				break;
			case REL1_4N:
				data=getSendNodesIMQ(this);
				break;
			default:
					data=getSendNodes(this);
			}
			
			// The node set for the firmware must be chosen before the factory parses it, because
			// parseNodes builds the template from exactly these nodes.
			XMLSectionsFactory xml=new XMLSectionsFactory(this);
			xml.parseNodes(data);	
		}

	/**
	 * This is false until setDataLoaded(true) is called. It is only a flag and does not check that
	 * the data is actually present.
	 */
	public boolean isDataLoaded() {
		return dataLoaded;
	}
	public void setDataLoaded(boolean value) {
		dataLoaded=value;
	}

	private boolean dataLoaded;
	
	/**
	 * This delegates to the scene, so it saves whatever the scene currently holds.
	 */
	public void saveSceneData() {
		this.getScene().SaveData();
	}
}

package org.pelvabex.ksenia.lares.version.control.old.releases;

import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;
import org.pelvabex.ksenia.communication.VersionControlSupport;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.devices.general.RealtimeProvider;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;
import org.openide.util.NbBundle;

/**
 * The class holds the numeric section codes and the localized labels for the sections, subsections
 * and bit fields of the configuration. It is a class, not an interface, so constants that name
 * these codes keep working unchanged where its interfaces are used.
 */
public class Lares1_1 implements GeneralDeviceProvider, ProgrammingWizardProvider, PropertyChangeListener, RealtimeProvider, VersionControlSupport 
{
	/**
	 * Section codes are written partly in hex and partly in decimal. The decimal ones sit in the
	 * same range, for example 53 is 0x35 and 67 is 0x43, so check for collisions in both bases
	 * before adding a new code.
	 */
	public final static int _S_USCITA_LARES		  = 0x27;
	public final static int _S_ETHERNET_INTERFACE = 0x21;
	public final static int _S_OPZIONI_PONTIS = 61; // 0x3D
	
	public final static int _S_IO_LARES  			= 0x28; // IO 
	public final static int _S_DATA_EV_LARES     	= 0x22;
	

	/**
	 * Realtime command codes start at 0xF0, well above the section codes (0x21 to 0x43). This
	 * keeps a command from being mistaken for a section when the two share a numeric field.
	 */
	public final static int _S_RT_COMMAND_SET_OUTPUT = 0xF0;
	public final static int _S_RT_COMMAND_ARM_PARTITION = 0xF1;
	public final static int _S_RT_COMMAND_BYPASS_ZONE = 0xF2;
	
	
	/**
	 * This must stay declared above every field that calls rb.getString. Static fields initialize
	 * in textual order, so a label declared earlier would see rb still null and fail class
	 * initialization.
	 */
	static final ResourceBundle rb       = NbBundle.getBundle(Lares.class);

	public final static int _S_ARM_REQ = 0x26;
	public final static int _S_PARTIZIONE = 0x25;
	
	public final static int _S_ZONE_LARES = 0x23;



	public final static int _S_ZONE_AND_GROUP = 0x24;

	public final static int _S_WARNINGS = 57; // 0x39
	
	public final static int _S_PERIPHERAL_VERSION = 62; // 0x3E
	
	public final static int _S_WEBSERVER = 42; // 0x2A

	public final static int _S_RA_SETTINGS = 64; // 0x40
	
	/**
	 * 48 is 0x30, directly after _S_TIMERS_PROG_ORARIO (0x2F).
	 */
	public final static int _S_RT_PERIFERICHE = 48; // 0x30
	/**
	 * 53 is 0x35.
	 */
	public final static int _S_PROG_CODICE = 53;

	public final static int _S_PROG_ORARIO =  46; // 0x2E
	public final static int _S_TIMERS_PROG_ORARIO = 47; // 0x2F
	public final static int _S_TIMERS = 58;				  // 0x3A

	public final static int _S_ETHERNET_INTERFACE_EXT = 59; // 0x3B
	public final static int _S_GPRS_INTERFACE_RA = 60; // 0x3C
	
	/**
	 * 51 is 0x33. _S_TIMESTAMP has the same value, so a lookup by code cannot tell these two
	 * sections apart.
	 */
	public final static int _S_RUNNING_TIME = 51;
	
	public final static int _S_LOGGER_DATA = 43; // 0x2B
	
	/**
	 * 55 and 56 are 0x37 and 0x38, between _S_CODICE_PIN_LARES (0x36) and _S_WARNINGS (0x39).
	 */
	public final static int _S_OUT_RUNTIME_DATA = 55;
	public final static int _S_PARTIZIONE_RUNTIME_DATA = 56;

	

	/**
	 * 44 is 0x2C, between _S_LOGGER_DATA (0x2B) and _S_REALTIME_ZONE (0x2D).
	 */
	public final static int _S_OPTIONS_LARES = 44;
	
	public final static int _S_OPZIONI_VOLO = 66; // 0x42
	
	public final static int _S_REALTIME_ZONE = 45; // 0x2D
	/**
	 * 49 and 50 (0x31 and 0x32) come directly after _S_RT_PERIFERICHE (0x30).
	 */
	public final static int _S_RF_TAG_ID = 49;
	/**
	 * This has the same value as _S_RUNNING_TIME (51). Changing either one changes which section
	 * the other code resolves to.
	 */
	public final static int _S_TIMESTAMP = 51;
	public final static int _S_RFID_KEY = 50;
	
	
	/**
	 * 54 is 0x36 and 52 is 0x34, which fill the gaps around _S_PROG_CODICE (0x35).
	 */
	public final static int _S_CODICE_PIN_LARES = 54;
	public final static int _S_TASTIERA_PROG = 52;
	public final static int _S_RUNTIME_LARES = 67; // 0x43
	
	/**
	 * Every SEC_*_START in this class is 0, so item indexes in each section are zero-based.
	 */
	public final static int SEC_ZONES_START = 0;
	public final static String SEC_ZONES =  rb.getString("SEC_ZONES");
	public final static String SUB_ZONES_MODO = rb.getString("SUB_ZONES_MODO");
	public final static String SUB_ZONES_THR_MIN = rb.getString("SUB_ZONES_THR_MIN");
	public final static String SUB_ZONES_THR_LOW = rb.getString("SUB_ZONES_THR_LOW");
	public final static String SUB_ZONES_THR_MED = rb.getString("SUB_ZONES_THR_MED");
	public final static String SUB_ZONES_THR_MAX = rb.getString("SUB_ZONES_THR_MAX");
	public final static String SUB_ZONES_BILANCIAMENTO = rb.getString("SUB_ZONES_BILANCIAMENTO");
	public final static String SUB_ZONES_CICLI = rb.getString("SUB_ZONES_CICLI");

	public final static String SUB_ZONES_STD_LEN = rb.getString("SUB_ZONES_STD_LEN");
	

	public final static String SUB_ZONES_DURATA_PLUS = rb.getString("SUB_ZONES_DURATA_PLUS");
	
	public final static String  SUB_ZONES_DURATA_WIN = rb.getString("SUB_ZONES_DURATA_WIN");
	

	

	public final static String SUB_ZONES_IDLE_TIM = rb.getString("SUB_ZONES_IDLE_TIM");
	public final static String SUB_ZONES_DESCRIZIONE = rb.getString("SUB_ZONES_DESCRIZIONE");
	public final static String SUB_ZONES_MASCHERA_PARTIZIONI = rb.getString("SUB_ZONES_MASCHERA_PARTIZIONI");
	
	public final static String SUB_ZONES_ATTRIBUTI_ZONA = rb.getString("SUB_ZONES_ATTRIBUTI_ZONA");
	
	/**
	 * The suffixes B0 to B4 label single bits of the zone attribute field, with B0 as the lowest
	 * bit.
	 */
	public final static String SUB_ZONES_ATTRIBUTI_ZONA_B0 = rb.getString("SUB_ZONES_ATTRIBUTI_ZONA_B0");
	public final static String SUB_ZONES_ATTRIBUTI_ZONA_B1 = rb.getString("SUB_ZONES_ATTRIBUTI_ZONA_B1");
	public final static String SUB_ZONES_ATTRIBUTI_ZONA_B2 = rb.getString("SUB_ZONES_ATTRIBUTI_ZONA_B2");
	public final static String SUB_ZONES_ATTRIBUTI_ZONA_B3 = rb.getString("SUB_ZONES_ATTRIBUTI_ZONA_B3");
	public final static String SUB_ZONES_ATTRIBUTI_ZONA_B4 = rb.getString("SUB_ZONES_ATTRIBUTI_ZONA_B4");
	
	public final static String SUB_ZONES_EXIT_LEVEL = rb.getString("SUB_ZONES_EXIT_LEVEL");
	public final static String SUB_ZONES_PREALARM_LEVEL = rb.getString("SUB_ZONES_PREALARM_LEVEL");
	public final static String SUB_ZONES_AUTO_BYPASS_MODE = rb.getString("SUB_ZONES_AUTO_BYPASS_MODE");

	
	
	// _IO_ext
	
	
	public final static int SEC_LARES_PERIPHERAL_START = 0;
	public final static String SEC_LARES_PERIPHERAL =  rb.getString("SEC_LARES_PERIPHERAL");
	public final static String SUB_LARES_PERIPHERAL = rb.getString("SUB_LARES_PERIPHERAL");
	/**
	 * The suffixes W0 to W9 label ten entries of the peripheral subsection, in index order.
	 */
	public final static String SUB_LARES_PERIPHERAL_W0 = rb.getString("SUB_LARES_PERIPHERAL_W0");
	public final static String SUB_LARES_PERIPHERAL_W1 = rb.getString("SUB_LARES_PERIPHERAL_W1");
	public final static String SUB_LARES_PERIPHERAL_W2 = rb.getString("SUB_LARES_PERIPHERAL_W2");
	public final static String SUB_LARES_PERIPHERAL_W3 = rb.getString("SUB_LARES_PERIPHERAL_W3");
	public final static String SUB_LARES_PERIPHERAL_W4 = rb.getString("SUB_LARES_PERIPHERAL_W4");
	public final static String SUB_LARES_PERIPHERAL_W5 = rb.getString("SUB_LARES_PERIPHERAL_W5");
	public final static String SUB_LARES_PERIPHERAL_W6 = rb.getString("SUB_LARES_PERIPHERAL_W6");
	public final static String SUB_LARES_PERIPHERAL_W7 = rb.getString("SUB_LARES_PERIPHERAL_W7");
	
	public final static String SUB_LARES_PERIPHERAL_W8 = rb.getString("SUB_LARES_PERIPHERAL_W8");
	public final static String SUB_LARES_PERIPHERAL_W9 = rb.getString("SUB_LARES_PERIPHERAL_W9");
	
	
	// OUT

	public final static int SEC_LARES_OUTPUTS_START = 0;


	public final static String SEC_LARES_OUTPUTS =  rb.getString("SEC_LARES_OUTPUTS");
	public final static String SUB_LARES_OUTPUTS_MODE = rb.getString("SUB_LARES_OUTPUTS_MODE");
	public final static String SUB_LARES_OUTPUTS_POLARITY = rb.getString("SUB_LARES_OUTPUTS_POLARITY");
	public final static String SUB_LARES_OUTPUTS_T_ON = rb.getString("SUB_LARES_OUTPUTS_T_ON");
	public final static String SUB_LARES_OUTPUTS_T_OFF = rb.getString("SUB_LARES_OUTPUTS_T_OFF");
	public final static String SUB_LARES_OUTPUTS_MASCHERA_PARTIZIONI = rb.getString("SUB_LARES_OUTPUTS_MASCHERA_PARTIZIONI");
	public final static String SUB_LARES_OUTPUTS_DESCRIZIONE = rb.getString("SUB_LARES_OUTPUTS_DESCRIZIONE");
	
	
	public final static String SUB_LARES_OUTPUTS_FILTRO = rb.getString("SUB_LARES_OUTPUTS_FILTRO");
	public final static String SUB_LARES_OUTPUTS_OPZIONI = rb.getString("SUB_LARES_OUTPUTS_OPZIONI");
	
	/**
	 * B0 and B1 label the two bits of the output option field that have labels.
	 */
	public final static String SUB_LARES_OUTPUTS_OPZIONI_B0 = rb.getString("SUB_LARES_OUTPUTS_OPZIONI_B0");
	public final static String SUB_LARES_OUTPUTS_OPZIONI_B1 = rb.getString("SUB_LARES_OUTPUTS_OPZIONI_B1");
	
	
	public final static int SEC_ARM_REQUESTS_START = 0;
	public final static String SEC_ARM_REQUESTS =  rb.getString("SEC_ARM_REQUESTS");
	public final static String SUB_ARM_REQUESTS_DESCRIPTION = rb.getString("SUB_ARM_REQUESTS_DESCRIPTION");
	public final static String SUB_ARM_REQUESTS_OPTIONS = rb.getString("SUB_ARM_REQUESTS_OPTIONS");
	public final static String SUB_ARM_REQUESTS_ARM_MODE = rb.getString("SUB_ARM_REQUESTS_ARM_MODE");
	
	public final static int SEC_PARTITIONS_START = 0;
	/**
	 * Realtime partitions also count from 0, the same as the configured partitions, so one index
	 * refers to the same partition in both sections.
	 */
	public final static int SEC_RT_PARTITIONS_START = 0;
	public final static String SEC_PARTITIONS =  rb.getString("SEC_PARTITIONS");
	public final static String SEC_RT_PARTITIONS =  rb.getString("SEC_RT_PARTITIONS");
	public final static String SUB_PARTITIONS_DESCRIPTION = rb.getString("SUB_PARTITIONS_DESCRIPTION");
	public final static String SUB_PARTITIONS_RELOAD_T_PREALLARME = rb.getString("SUB_PARTITIONS_RELOAD_T_PREALLARME");
	public final static String SUB_PARTITIONS_RELOAD_T_EXIT = rb.getString("SUB_PARTITIONS_RELOAD_T_EXIT");
	public final static String SUB_PARTITIONS_RELOAD_T_PREAVVISO = rb.getString("SUB_PARTITIONS_RELOAD_T_PREAVVISO");
	public final static String SUB_PARTITIONS_RELOAD_T_PATROL = rb.getString("SUB_PARTITIONS_RELOAD_T_PATROL");
	public final static String SUB_PARTITIONS_RELOAD_T_NEGLIGENZA = rb.getString("SUB_PARTITIONS_RELOAD_T_NEGLIGENZA");
	public final static String SUB_PARTITIONS_RELOAD_T_CICLO = rb.getString("SUB_PARTITIONS_RELOAD_T_CICLO");
	
	public final static String SUB_PARTITIONS_MAX_EXIT_LEVEL = rb.getString("SUB_PARTITIONS_MAX_EXIT_LEVEL");
	
	public final static String SUB_PARTITIONS_ATTRIBUTI = rb.getString("SUB_PARTITIONS_ATTRIBUTI");
	
	/**
	 * Only bits B0 to B2 of the partition attribute field have labels.
	 */
	public final static String SUB_PARTITIONS_ATTRIBUTI_B0 = rb.getString("SUB_PARTITIONS_ATTRIBUTI_B0");
	public final static String SUB_PARTITIONS_ATTRIBUTI_B1 = rb.getString("SUB_PARTITIONS_ATTRIBUTI_B1");
	public final static String SUB_PARTITIONS_ATTRIBUTI_B2 = rb.getString("SUB_PARTITIONS_ATTRIBUTI_B2");
	

	public final static String SUB_PARTITIONS_STATUS = rb.getString("SUB_PARTITIONS_STATUS");
	public final static String SUB_PARTITIONS_EXIT_STATUS = rb.getString("SUB_PARTITIONS_EXIT_STATUS");
	public final static String SUB_PARTITIONS_PREALARM_STATUS = rb.getString("SUB_PARTITIONS_PREALARM_STATUS");

	public final static String SUB_PARTITIONS_FLAGS = rb.getString("SUB_PARTITIONS_FLAGS");
	
	/**
	 * Partition flags use all eight bits, B0 to B7, of one byte.
	 */
	public final static String SUB_PARTITIONS_FLAGS_B0 = rb.getString("SUB_PARTITIONS_FLAGS_B0");
	public final static String SUB_PARTITIONS_FLAGS_B1 = rb.getString("SUB_PARTITIONS_FLAGS_B1");
	public final static String SUB_PARTITIONS_FLAGS_B2 = rb.getString("SUB_PARTITIONS_FLAGS_B2");
	public final static String SUB_PARTITIONS_FLAGS_B3 = rb.getString("SUB_PARTITIONS_FLAGS_B3");
	public final static String SUB_PARTITIONS_FLAGS_B4 = rb.getString("SUB_PARTITIONS_FLAGS_B4");
	public final static String SUB_PARTITIONS_FLAGS_B5 = rb.getString("SUB_PARTITIONS_FLAGS_B5");
	public final static String SUB_PARTITIONS_FLAGS_B6 = rb.getString("SUB_PARTITIONS_FLAGS_B6");
	public final static String SUB_PARTITIONS_FLAGS_B7 = rb.getString("SUB_PARTITIONS_FLAGS_B7");
	
	
	public final static String SUB_PARTITIONS_PUSH_STATUS = rb.getString("SUB_PARTITIONS_PUSH_STATUS");

	
	public final static String SUB_PARTITIONS_RONDA = rb.getString("SUB_PARTITIONS_RONDA");

	// IN AND
	public final static int SEC_ZONES_IN_AND_START = 0;
	public final static String SEC_ZONES_IN_AND =  rb.getString("SEC_ZONES_IN_AND");
	public final static String SUB_ZONES_IN_AND_ZONES = rb.getString("SUB_ZONES_IN_AND_ZONES");
	public final static String SUB_ZONES_IN_AND_TIMER = rb.getString("SUB_ZONES_IN_AND_TIMER");
	public final static String SUB_ZONES_IN_AND_ATTRIBUTI = rb.getString("SUB_ZONES_IN_AND_ATTRIBUTI");
	/**
	 * Only the two lowest bits of the IN AND attribute field have labels.
	 */
	public final static String SUB_ZONES_IN_AND_ATTRIBUTI_B0 = rb.getString("SUB_ZONES_IN_AND_ATTRIBUTI_B0");
	public final static String SUB_ZONES_IN_AND_ATTRIBUTI_B1 = rb.getString("SUB_ZONES_IN_AND_ATTRIBUTI_B1");
	
	// Rubrica
	public final static int SEC_RUBRICA_START = 0;
	public final static String SEC_RUBRICA =  rb.getString("SEC_RUBRICA");
	
	public final static String SUB_RUBRICA_NOME = rb.getString("SUB_RUBRICA_NOME");
	public final static String SUB_RUBRICA_NUMERO = rb.getString("SUB_RUBRICA_NUMERO");
	public final static String SUB_RUBRICA_EMAIL = rb.getString("SUB_RUBRICA_EMAIL");
	public final static String SUB_RUBRICA_OPZIONI = rb.getString("SUB_RUBRICA_OPZIONI");
	/**
	 * The phonebook options have labels for bits B0 to B5.
	 */
	public final static String SUB_RUBRICA_OPZIONI_B0 = rb.getString("SUB_RUBRICA_OPZIONI_B0");
	public final static String SUB_RUBRICA_OPZIONI_B1 = rb.getString("SUB_RUBRICA_OPZIONI_B1");
	public final static String SUB_RUBRICA_OPZIONI_B2 = rb.getString("SUB_RUBRICA_OPZIONI_B2");
	public final static String SUB_RUBRICA_OPZIONI_B3 = rb.getString("SUB_RUBRICA_OPZIONI_B3");
	public final static String SUB_RUBRICA_OPZIONI_B4 = rb.getString("SUB_RUBRICA_OPZIONI_B4");
	public final static String SUB_RUBRICA_OPZIONI_B5 = rb.getString("SUB_RUBRICA_OPZIONI_B5");
	
	
	// GPRS
	public final static int SEC_GPRS_START = 0;
	public final static String SEC_GPRS =  rb.getString("SEC_GPRS");
	
	public final static String SUB_GPRS_APN = rb.getString("SUB_GPRS_APN");
	public final static String SUB_GPRS_USERNAME = rb.getString("SUB_GPRS_USERNAME");
	public final static String SUB_GPRS_PASSWORD = rb.getString("SUB_GPRS_PASSWORD");
	public final static String SUB_GPRS_DNS = rb.getString("SUB_GPRS_DNS");
	public final static String SUB_GPRS_SMTP = rb.getString("SUB_GPRS_SMTP");
	public final static String SUB_GPRS_SMTPUser = rb.getString("SUB_GPRS_SMTPUser");
	public final static String SUB_GPRS_SMTPPassword = rb.getString("SUB_GPRS_SMTPPassword");
	public final static String SUB_GPRS_MailFrom = rb.getString("SUB_GPRS_MailFrom");
	public final static String SUB_GPRS_MailTo = rb.getString("SUB_GPRS_MailTo");
	
	
	/**
	 * The DNS address is shown as four separate bytes, BYTE0 to BYTE3, one label per byte, in
	 * addition to the single SUB_GPRS_DNS label.
	 */
	public final static String SUB_GPRS_DNS_BYTE0 = rb.getString("SUB_GPRS_DNS_BYTE0");
	public final static String SUB_GPRS_DNS_BYTE1 = rb.getString("SUB_GPRS_DNS_BYTE1");
	public final static String SUB_GPRS_DNS_BYTE2 = rb.getString("SUB_GPRS_DNS_BYTE2");
	public final static String SUB_GPRS_DNS_BYTE3 = rb.getString("SUB_GPRS_DNS_BYTE3");
	
	
	// SIM GSM OPTIONS
	public final static int SEC_GSM_SIM_OPTIONS_START = 0;
	/**
	 * These labels belong to the SIM options section, which starts at index 0 like the other
	 * sections.
	 */
	public final static String SEC_GSM_SIM_OPTIONS =  rb.getString("SEC_GSM_SIM_OPTIONS");
	
	public final static String SUB_GSM_SIM_OPTIONS_PERIODO_CREDITO = rb.getString("SUB_GSM_SIM_OPTIONS_PERIODO_CREDITO");
	public final static String SUB_GSM_SIM_OPTIONS_STRINGA_INIZIALE = rb.getString("SUB_GSM_SIM_OPTIONS_STRINGA_INIZIALE");
	public final static String SUB_GSM_SIM_OPTIONS_SOGLIA = rb.getString("SUB_GSM_SIM_OPTIONS_SOGLIA");
	public final static String SUB_GSM_SIM_OPTIONS_MODALITA_RICHIESTA = rb.getString("SUB_GSM_SIM_OPTIONS_MODALITA_RICHIESTA");
	public final static String SUB_GSM_SIM_OPTIONS_CREDITO_STRINGA = rb.getString("SUB_GSM_SIM_OPTIONS_CREDITO_STRINGA");
	public final static String SUB_GSM_SIM_OPTIONS_CREDITO_NUMERO = rb.getString("SUB_GSM_SIM_OPTIONS_CREDITO_NUMERO");
	public final static String SUB_GSM_SIM_OPTIONS_SCADENZA_SIM = rb.getString("SUB_GSM_SIM_OPTIONS_SCADENZA_SIM");
	public final static String SUB_GSM_SIM_OPTIONS_PERIODO_SCADENZA = rb.getString("SUB_GSM_SIM_OPTIONS_PERIODO_SCADENZA");
	public final static String SUB_GSM_SIM_OPTIONS_STRINGA_SCADENZA = rb.getString("SUB_GSM_SIM_OPTIONS_STRINGA_SCADENZA");
	public final static String SUB_GSM_SIM_OPTIONS_LISTA_DESTINATARI_S = rb.getString("SUB_GSM_SIM_OPTIONS_LISTA_DESTINATARI_S");
	public final static String SUB_GSM_SIM_OPTIONS_TEL_NUMERO = rb.getString("SUB_GSM_SIM_OPTIONS_TEL_NUMERO");
	public final static String SUB_GSM_SIM_OPTIONS_IMEI = rb.getString("SUB_GSM_SIM_OPTIONS_IMEI");
	public final static String SUB_GSM_SIM_OPTIONS_PIN = rb.getString("SUB_GSM_SIM_OPTIONS_PIN");
}

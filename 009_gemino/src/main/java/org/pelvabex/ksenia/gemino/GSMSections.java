package org.pelvabex.ksenia.gemino;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;
import org.openide.util.NbBundle;

/**
 * Holds the section numbers, sub-item indexes and localized labels for the GSM device sections.
 * Every label below is read once, when the class is first loaded.
 */
public class GSMSections implements GeneralDeviceProvider, PropertyChangeListener,ProgrammingWizardProvider
{
    


    
    /**
     * The number of phonebook entries every instance starts with. SEC_RUBRICA_LEN copies it.
     */
    public static final int TOTAL_PHONEBOOK_ENTRIES = 100;
    
    /**
     * Section numbers. They are listed by meaning, not by value: 74 comes before 71, and 41 and 43
     * come after 71. Several values are skipped (12, 14, 17 to 30, and others). A new entry should
     * be checked against every existing value for duplicates, not just its neighbours.
     */
    public static final int _S_LINE_OPTION = 5;
    public static final int _S_DESTINATARIO_CONTACT_ID = 6;
    public static final int _S_TABELLA_EVENTI = 7;
    public static final int _S_TABELLA_CCC = 8;
    public static final int _S_TABELLA_GG = 9;
    public static final int _S_ZONA = 10;
    public static final int _S_REALTIME = 11;
    public static final int _S_USCITA = 13;
    public static final int _S_CODICE_PIN = 15;
    public static final int _S_EVENTI_USCITE = 16;
    public static final int _S_AVVISATORE_VOCALE = 31;
    public static final int _S_REALTIME_ZONE = 32;
    public static final int _S_OPTIONS_GEMINO = 44;
    public static final int _S_SIAIP = 68;
    /**
     * This is larger than the next constant, so the list is not sorted by value.
     */
    public static final int _S_ETHERNET_INTERFACE_EXT1 = 74;
    public static final int _S_GMT = 71;
    public static final int _S_LOGGER_ENABLE = 41;
    public static final int _S_LOGGER_DATA = 43;
    public static final int _S_AUTO_SMS = 70;
    
    /**
     * Phonebook sub-item indexes start at 0, and the GPRS numbering continues from 4. Together, 0
     * to 13 form one sequence with no gaps or repeats.
     */
    public static final int SUB_RUBRICA_NAME_ID         =0;
    public static final int SUB_RUBRICA_NUMERO_ID       =1;
    public static final int SUB_RUBRICA_EMAIL_ID        =2;
    public static final int SUB_RUBRICA_OPZIONI_ID      =3;
    
    /**
     * This GPRS section id shares the 0 to 13 numbering with the sub-item indexes, so 4 is not
     * free for a fifth phonebook sub-item.
     */
    public static final int SEC_GPRS_ID                 =4;
    
    /**
     * GPRS sub-item indexes 5 to 13 follow SEC_GPRS_ID directly and are in the same order as the
     * SUB_GPRS_* labels below.
     */
    public static final int SUB_GPRS_APN_ID             =5;
    public static final int SUB_GPRS_USERNAME_ID        =6;
    public static final int SUB_GPRS_PASSWORD_ID        =7;
    public static final int SUB_GPRS_DNS_ID             =8;
    public static final int SUB_GPRS_SMTP_ID            =9;
    public static final int SUB_GPRS_SMTPUser_ID        =10;
    public static final int SUB_GPRS_SMTPPassword_ID    =11;
    public static final int SUB_GPRS_MailFrom_ID        =12;
    public static final int SUB_GPRS_MailTo_ID          =13;
    

    /**
     * Shared by every label below. The labels are filled in during class initialization, so a key
     * missing from the bundle throws MissingResourceException at that point. The class then fails
     * to load, and it is not just one label that goes missing.
     */
    static final ResourceBundle rb = NbBundle.getBundle(GSMSections.class);

    //Address rubrica
    public static final int SEC_RUBRICA_START=0;
    /**
     * Unlike the other sizes, this one is a per-instance field and can be changed. It starts at
     * TOTAL_PHONEBOOK_ENTRIES (100), and code that walks the phonebook should read this field
     * rather than the constant.
     */
    public int SEC_RUBRICA_LEN=TOTAL_PHONEBOOK_ENTRIES;
    public static final String SEC_RUBRICA = rb.getString("SEC_RUBRICA");

    public static final String SUB_RUBRICA_NAME = rb.getString("SUB_RUBRICA_NAME");
    public static final String SUB_RUBRICA_NUMERO = rb.getString("SUB_RUBRICA_NUMERO");
    public static final String SUB_RUBRICA_EMAIL = rb.getString("SUB_RUBRICA_EMAIL");
    public static final String SUB_RUBRICA_OPZIONI = rb.getString("SUB_RUBRICA_OPZIONI");
    /**
     * One label per bit of the phonebook option word, bits 0 to 15. BITn names bit n, so for
     * example BIT3 is mask 1 << 3 = 8.
     */
    public static final String SUB_RUBRICA_OPZIONI_BIT0 = rb.getString("SUB_RUBRICA_OPZIONI_BIT0");
    public static final String SUB_RUBRICA_OPZIONI_BIT1 = rb.getString("SUB_RUBRICA_OPZIONI_BIT1");
    public static final String SUB_RUBRICA_OPZIONI_BIT2 = rb.getString("SUB_RUBRICA_OPZIONI_BIT2");
    public static final String SUB_RUBRICA_OPZIONI_BIT3 = rb.getString("SUB_RUBRICA_OPZIONI_BIT3");
    public static final String SUB_RUBRICA_OPZIONI_BIT4 = rb.getString("SUB_RUBRICA_OPZIONI_BIT4");
    public static final String SUB_RUBRICA_OPZIONI_BIT5 = rb.getString("SUB_RUBRICA_OPZIONI_BIT5");
    public static final String SUB_RUBRICA_OPZIONI_BIT6 = rb.getString("SUB_RUBRICA_OPZIONI_BIT6");
    public static final String SUB_RUBRICA_OPZIONI_BIT7 = rb.getString("SUB_RUBRICA_OPZIONI_BIT7");
    public static final String SUB_RUBRICA_OPZIONI_BIT8 = rb.getString("SUB_RUBRICA_OPZIONI_BIT8");
    public static final String SUB_RUBRICA_OPZIONI_BIT9 = rb.getString("SUB_RUBRICA_OPZIONI_BIT9");
    public static final String SUB_RUBRICA_OPZIONI_BIT10 = rb.getString("SUB_RUBRICA_OPZIONI_BIT10");
    public static final String SUB_RUBRICA_OPZIONI_BIT11 = rb.getString("SUB_RUBRICA_OPZIONI_BIT11");
    public static final String SUB_RUBRICA_OPZIONI_BIT12 = rb.getString("SUB_RUBRICA_OPZIONI_BIT12");
    public static final String SUB_RUBRICA_OPZIONI_BIT13 = rb.getString("SUB_RUBRICA_OPZIONI_BIT13");
    public static final String SUB_RUBRICA_OPZIONI_BIT14 = rb.getString("SUB_RUBRICA_OPZIONI_BIT14");
    public static final String SUB_RUBRICA_OPZIONI_BIT15 = rb.getString("SUB_RUBRICA_OPZIONI_BIT15");
    
    
    
    //Address IP_REC
    public static final int SEC_IP_REC_START=0;
    /**
     * Two IP receiver records are described, so valid record indexes are 0 and 1.
     */
    public static final int SEC_IP_REC_LEN=2;
    public static final String SEC_IP_REC = rb.getString("SEC_IP_REC");

    public static final String SUB_IP_REC_FLAGS = rb.getString("SUB_IP_REC_FLAGS");
    /**
     * Labels for flag bits 0 to 11 only. Bits 12 and up have no label here.
     */
    public static final String SUB_IP_REC_FLAGS_B0 = rb.getString("SUB_IP_REC_FLAGS_B0");
    public static final String SUB_IP_REC_FLAGS_B1 = rb.getString("SUB_IP_REC_FLAGS_B1");
    public static final String SUB_IP_REC_FLAGS_B2 = rb.getString("SUB_IP_REC_FLAGS_B2");
    public static final String SUB_IP_REC_FLAGS_B3 = rb.getString("SUB_IP_REC_FLAGS_B3");
    public static final String SUB_IP_REC_FLAGS_B4 = rb.getString("SUB_IP_REC_FLAGS_B4");
    public static final String SUB_IP_REC_FLAGS_B5 = rb.getString("SUB_IP_REC_FLAGS_B5");
    public static final String SUB_IP_REC_FLAGS_B6 = rb.getString("SUB_IP_REC_FLAGS_B6");
    public static final String SUB_IP_REC_FLAGS_B7 = rb.getString("SUB_IP_REC_FLAGS_B7");
    public static final String SUB_IP_REC_FLAGS_B8 = rb.getString("SUB_IP_REC_FLAGS_B8");
    public static final String SUB_IP_REC_FLAGS_B9 = rb.getString("SUB_IP_REC_FLAGS_B9");
    public static final String SUB_IP_REC_FLAGS_B10 = rb.getString("SUB_IP_REC_FLAGS_B10");
    public static final String SUB_IP_REC_FLAGS_B11 = rb.getString("SUB_IP_REC_FLAGS_B11");
    public static final String SUB_IP_REC_CSR_BACKUP_ENTRY = rb.getString("SUB_IP_REC_CSR_BACKUP_ENTRY");
    public static final String SUB_IP_REC_IP_ADDR = rb.getString("SUB_IP_REC_IP_ADDR");
    public static final String SUB_IP_REC_PORT = rb.getString("SUB_IP_REC_PORT");
    public static final String SUB_IP_REC_ACCOUNT_ID = rb.getString("SUB_IP_REC_ACCOUNT_ID");
    /**
     * The *_LEN labels sit next to the field they size, and are declared in the same order as
     * those fields.
     */
    public static final String SUB_IP_REC_ACCOUNT_ID_LEN = rb.getString("SUB_IP_REC_ACCOUNT_ID_LEN");
    public static final String SUB_IP_REC_RECEIVER_NUMBER = rb.getString("SUB_IP_REC_RECEIVER_NUMBER");
    public static final String SUB_IP_REC_RECEIVER_NUMBER_LEN = rb.getString("SUB_IP_REC_RECEIVER_NUMBER_LEN");
    public static final String SUB_IP_REC_CSR_BACKUP_PERIOD = rb.getString("SUB_IP_REC_CSR_BACKUP_PERIOD");
    public static final String SUB_IP_REC_RETRY_BEFORE_SWITCH = rb.getString("SUB_IP_REC_RETRY_BEFORE_SWITCH");
    public static final String SUB_IP_REC_RETRY_DUH_RESPONCE = rb.getString("SUB_IP_REC_RETRY_DUH_RESPONCE");
    public static final String SUB_IP_REC_RETRY_NO_RESPONCE = rb.getString("SUB_IP_REC_RETRY_NO_RESPONCE");
    public static final String SUB_IP_REC_RETRY_NAK_RESPONCE = rb.getString("SUB_IP_REC_RETRY_NAK_RESPONCE");
    public static final String SUB_IP_REC_DESCRIZIONE_CSR = rb.getString("SUB_IP_REC_DESCRIZIONE_CSR");
    public static final String SUB_IP_REC_ENCRIPTION_KEY = rb.getString("SUB_IP_REC_ENCRIPTION_KEY");
    public static final String SUB_IP_REC_PROTOCOL_APP_LEVEL_TYPE = rb.getString("SUB_IP_REC_PROTOCOL_APP_LEVEL_TYPE");
    public static final String SUB_IP_REC_ACCOUNT_ID_APP_LEVEL = rb.getString("SUB_IP_REC_ACCOUNT_ID_APP_LEVEL");
    public static final String SUB_IP_REC_ACCOUNT_ID_APP_LEVEL_LEN = rb.getString("SUB_IP_REC_ACCOUNT_ID_APP_LEVEL_LEN");
    public static final String SUB_IP_REC_AESIV = rb.getString("SUB_IP_REC_AESIV");
    public static final String SUB_IP_REC_PADDING = rb.getString("SUB_IP_REC_PADDING");
    


    
    //Address SIAIP
    public static final int SEC_SIA_IP_START=0;
    public static final String SEC_SIA_IP = rb.getString("SEC_SIA_IP");
    
    public static final String SUB_SIA_IP_FLAGS = rb.getString("SUB_SIA_IP_FLAGS");
    /**
     * Only bits 0, 1, 13 and 14 of the SIA IP flags have labels. The bits in between have none.
     */
    public static final String SUB_SIA_IP_FLAGS_B0 = rb.getString("SUB_SIA_IP_FLAGS_B0");
    public static final String SUB_SIA_IP_FLAGS_B1 = rb.getString("SUB_SIA_IP_FLAGS_B1");
    public static final String SUB_SIA_IP_FLAGS_B13 = rb.getString("SUB_SIA_IP_FLAGS_B13");
    public static final String SUB_SIA_IP_FLAGS_B14 = rb.getString("SUB_SIA_IP_FLAGS_B14");
    public static final String SUB_SIA_IP_ETH_SERVER = rb.getString("SUB_SIA_IP_ETH_SERVER");
    public static final String SUB_SIA_IP_ETH_CLIENT = rb.getString("SUB_SIA_IP_ETH_CLIENT");
    public static final String SUB_SIA_IP_GPRS_SERVER = rb.getString("SUB_SIA_IP_GPRS_SERVER");
    public static final String SUB_SIA_IP_GPRS_CLIENT = rb.getString("SUB_SIA_IP_GPRS_CLIENT");
    public static final String SUB_SIA_IP_TO_SEND_DATA = rb.getString("SUB_SIA_IP_TO_SEND_DATA");
    public static final String SUB_SIA_IP_BACKUP_ENTRY_LOOKUP = rb.getString("SUB_SIA_IP_BACKUP_ENTRY_LOOKUP");
    public static final String SUB_SIA_IP_KEEP_ALIVE = rb.getString("SUB_SIA_IP_KEEP_ALIVE");
    public static final String SUB_SIA_IP_MAX_SUPERVISION_FAIL = rb.getString("SUB_SIA_IP_MAX_SUPERVISION_FAIL");
    public static final String SUB_SIA_IP_UNUSED = rb.getString("SUB_SIA_IP_UNUSED");

    //Address GPRS
    public static final int SEC_GPRS_START=0;
    public static final String SEC_GPRS = rb.getString("SEC_GPRS");
    
    public static final String SUB_GPRS_APN = rb.getString("SUB_GPRS_APN");
    public static final String SUB_GPRS_USERNAME = rb.getString("SUB_GPRS_USERNAME");
    public static final String SUB_GPRS_PASSWORD = rb.getString("SUB_GPRS_PASSWORD");
    public static final String SUB_GPRS_DNS = rb.getString("SUB_GPRS_DNS");
    public static final String SUB_GPRS_SMTP = rb.getString("SUB_GPRS_SMTP");
    public static final String SUB_GPRS_SMTPUser = rb.getString("SUB_GPRS_SMTPUser");
    public static final String SUB_GPRS_SMTPPassword = rb.getString("SUB_GPRS_SMTPPassword");
    public static final String SUB_GPRS_MailFrom = rb.getString("SUB_GPRS_MailFrom");
    public static final String SUB_GPRS_MailTo = rb.getString("SUB_GPRS_MailTo");
    /**
     * The four DNS labels are bytes 0 to 3 of a single address, declared in that byte order.
     */
    public static final String SUB_GPRS_DNS_BYTE0 = rb.getString("SUB_GPRS_DNS_BYTE0");
    public static final String SUB_GPRS_DNS_BYTE1 = rb.getString("SUB_GPRS_DNS_BYTE1");
    public static final String SUB_GPRS_DNS_BYTE2 = rb.getString("SUB_GPRS_DNS_BYTE2");
    public static final String SUB_GPRS_DNS_BYTE3 = rb.getString("SUB_GPRS_DNS_BYTE3");
    
    
    //Address LINE_OPTIONS
    public static final int SEC_LINE_OPTIONS_START=0;
    public static final String SEC_LINE_OPTIONS = rb.getString("SEC_LINE_OPTIONS");
    
    public static final String SUB_LINE_OPTIONS_CIFRE_DA_RIMUOVERE = rb.getString("SUB_LINE_OPTIONS_CIFRE_DA_RIMUOVERE");
    public static final String SUB_LINE_OPTIONS_MINIMO_FAULT_PSTN = rb.getString("SUB_LINE_OPTIONS_MINIMO_FAULT_PSTN");
    public static final String SUB_LINE_OPTIONS_MINIMO_TEMPO_SIMULATA = rb.getString("SUB_LINE_OPTIONS_MINIMO_TEMPO_SIMULATA");
    public static final String SUB_LINE_OPTIONS_TIPO_TONO = rb.getString("SUB_LINE_OPTIONS_TIPO_TONO");

    //Address GSM_SIM_OPTIONS
    public static final int SEC_GSM_SIM_OPTIONS_START=0;
    public static final String SEC_GSM_SIM_OPTIONS = rb.getString("SEC_GSM_SIM_OPTIONS");

    public static final String SUB_GSM_SIM_OPTIONS_PERIODO_CREDITO = rb.getString("SUB_GSM_SIM_OPTIONS_PERIODO_CREDITO");
    public static final String SUB_GSM_SIM_OPTIONS_STRINGA_INIZIALE = rb.getString("SUB_GSM_SIM_OPTIONS_STRINGA_INIZIALE");
    public static final String SUB_GSM_SIM_OPTIONS_SOGLIA = rb.getString("SUB_GSM_SIM_OPTIONS_SOGLIA");
    public static final String SUB_GSM_SIM_OPTIONS_MODALITA_RICHIESTA = rb.getString("SUB_GSM_SIM_OPTIONS_MODALITA_RICHIESTA");
    public static final String SUB_GSM_SIM_OPTIONS_CREDITO_STRINGA = rb.getString("SUB_GSM_SIM_OPTIONS_CREDITO_STRINGA");
    public static final String SUB_GSM_SIM_OPTIONS_CREDITO_NUMERO = rb.getString("SUB_GSM_SIM_OPTIONS_CREDITO_NUMERO");
    public static final String SUB_GSM_SIM_OPTIONS_SCADENZA_SIM = rb.getString("SUB_GSM_SIM_OPTIONS_SCADENZA_SIM");
    public static final String SUB_GSM_SIM_OPTIONS_PERIODO_SCADENZA = rb.getString("SUB_GSM_SIM_OPTIONS_PERIODO_SCADENZA");
    public static final String SUB_GSM_SIM_OPTIONS_STRINGA_SCADENZA = rb.getString("SUB_GSM_SIM_OPTIONS_STRINGA_SCADENZA");
    public static final String SUB_GSM_SIM_OPTIONS_LISTA_DESTINATARI_S = rb.getString("SUB_GSM_SIM_OPTIONS_LISTA_DESTINATARI_S");
    public static final String SUB_GSM_SIM_OPTIONS_TEL_NUMERO = rb.getString("SUB_GSM_SIM_OPTIONS_TEL_NUMERO");
    public static final String SUB_GSM_SIM_OPTIONS_IMEI = rb.getString("SUB_GSM_SIM_OPTIONS_IMEI");
    public static final String SUB_GSM_SIM_OPTIONS_PIN = rb.getString("SUB_GSM_SIM_OPTIONS_PIN");
    /**
     * Two numbered entries for the recipient list, declared after its main label.
     */
    public static final String SUB_GSM_SIM_OPTIONS_LISTA_DESTINATARI_S_N1 = rb.getString("SUB_GSM_SIM_OPTIONS_LISTA_DESTINATARI_S_N1");
    public static final String SUB_GSM_SIM_OPTIONS_LISTA_DESTINATARI_S_N2 = rb.getString("SUB_GSM_SIM_OPTIONS_LISTA_DESTINATARI_S_N2");

    //Address SEC_GSM_OPTIONS
    public static final int SEC_GSM_OPTIONS_START=0;
    public static final String SEC_GSM_OPTIONS = rb.getString("SEC_GSM_OPTIONS");
    /**
     * The label for the option bitmask as a whole. Its bit labels follow.
     */
    public static final String SUB_GSM_OPTIONS_BITMASK= rb.getString("SUB_GSM_OPTIONS_BITMASK");
    
    /**
     * Bit labels B00 to B19 cover 20 bits. Values for this mask therefore need at least 20 bits,
     * more than 16 bits can hold: bit 19 is 1 << 19 = 524288.
     */
    public static final String SUB_GSM_OPTIONS_BITMASK_B00 = rb.getString("SUB_GSM_OPTIONS_BITMASK_B00");
    public static final String SUB_GSM_OPTIONS_BITMASK_B01 = rb.getString("SUB_GSM_OPTIONS_BITMASK_B01");
    public static final String SUB_GSM_OPTIONS_BITMASK_B02 = rb.getString("SUB_GSM_OPTIONS_BITMASK_B02");
    public static final String SUB_GSM_OPTIONS_BITMASK_B03 = rb.getString("SUB_GSM_OPTIONS_BITMASK_B03");
    public static final String SUB_GSM_OPTIONS_BITMASK_B04 = rb.getString("SUB_GSM_OPTIONS_BITMASK_B04");
    public static final String SUB_GSM_OPTIONS_BITMASK_B05 = rb.getString("SUB_GSM_OPTIONS_BITMASK_B05");
    public static final String SUB_GSM_OPTIONS_BITMASK_B06 = rb.getString("SUB_GSM_OPTIONS_BITMASK_B06");
    public static final String SUB_GSM_OPTIONS_BITMASK_B07 = rb.getString("SUB_GSM_OPTIONS_BITMASK_B07");
    public static final String SUB_GSM_OPTIONS_BITMASK_B08 = rb.getString("SUB_GSM_OPTIONS_BITMASK_B08");
    public static final String SUB_GSM_OPTIONS_BITMASK_B09 = rb.getString("SUB_GSM_OPTIONS_BITMASK_B09");
    public static final String SUB_GSM_OPTIONS_BITMASK_B10 = rb.getString("SUB_GSM_OPTIONS_BITMASK_B10");
    public static final String SUB_GSM_OPTIONS_BITMASK_B11 = rb.getString("SUB_GSM_OPTIONS_BITMASK_B11");
    public static final String SUB_GSM_OPTIONS_BITMASK_B12 = rb.getString("SUB_GSM_OPTIONS_BITMASK_B12");
    public static final String SUB_GSM_OPTIONS_BITMASK_B13 = rb.getString("SUB_GSM_OPTIONS_BITMASK_B13");
    public static final String SUB_GSM_OPTIONS_BITMASK_B14 = rb.getString("SUB_GSM_OPTIONS_BITMASK_B14");
    public static final String SUB_GSM_OPTIONS_BITMASK_B15 = rb.getString("SUB_GSM_OPTIONS_BITMASK_B15");
    public static final String SUB_GSM_OPTIONS_BITMASK_B16 = rb.getString("SUB_GSM_OPTIONS_BITMASK_B16");
    public static final String SUB_GSM_OPTIONS_BITMASK_B17 = rb.getString("SUB_GSM_OPTIONS_BITMASK_B17");
    public static final String SUB_GSM_OPTIONS_BITMASK_B18 = rb.getString("SUB_GSM_OPTIONS_BITMASK_B18");
    public static final String SUB_GSM_OPTIONS_BITMASK_B19 = rb.getString("SUB_GSM_OPTIONS_BITMASK_B19");

    
    
    


}

/*
 * Holds the whole programming model of a GSM communicator as 29 section groups, each a list of
 * typed fields that are built once in a fixed order and read back by position. Loading and sending
 * turn chosen groups into nodes inside a Lookup and pass that Lookup to ConnectedSerialDevices. A
 * 3 MiB voice store is managed beside the groups: a 200-entry FAT points into it, new audio is
 * placed on 4 KiB blocks, and the store is saved to and loaded from the user directory or an
 * object stream. setData must come before any call that reads the device record, such as close,
 * the file methods and importMe. When a load finishes, the protocol helper's "ProtocolAction"
 * event starts a background read of the message chunks, and every event is passed on to the
 * listeners registered here.
 */
package org.pelvabex.ksenia.gemino;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;
import org.openide.util.NbBundle;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.net.InetAddress;
import java.util.ArrayList;
import org.pelvabex.ksenia.common.CommonLib;
import org.pelvabex.ksenia.communication.ConnectedSerialDevices;
import org.pelvabex.ksenia.database.entities.Devices;
import org.pelvabex.ksenia.gemino.windows.AvvisatoreVocaleOpenAction;
import org.pelvabex.ksenia.gemino.windows.ContactIDOpenAction;
import org.pelvabex.ksenia.gemino.windows.GPRSOpenAction;
import org.pelvabex.ksenia.gemino.windows.LingueOpenAction;
import org.pelvabex.ksenia.gemino.windows.LoggerOpenAction;
import org.pelvabex.ksenia.gemino.windows.MessaggiOpenAction;
import org.pelvabex.ksenia.gemino.windows.OpzioniOpenAction;
import org.pelvabex.ksenia.gemino.windows.PerifericheGeminoOpenAction;
import org.pelvabex.ksenia.gemino.windows.RealtimeOpenAction;
import org.pelvabex.ksenia.gemino.windows.RubricaOpenAction;
import org.pelvabex.ksenia.gemino.windows.SiaIPOpenAction;
import org.pelvabex.ksenia.gemino.windows.UsciteOpenAction;
import org.pelvabex.ksenia.gemino.windows.ZoneGeminoOpenAction;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.pelvabex.ksenia.section.nodes.SectionChildren;
import org.netbeans.spi.navigator.NavigatorLookupHint;
import org.openide.nodes.Node;
import org.openide.util.Exceptions;
import org.openide.util.Lookup;
import org.openide.util.lookup.Lookups;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.nio.file.Files;
import org.pelvabex.ksenia.communication.ProtocolHelper;
import org.pelvabex.ksenia.customers.widgets.CustomScene;
import org.pelvabex.ksenia.gemino.sections.VocalMessageSection;
import org.pelvabex.ksenia.gemino.windows.FileChooser;
import org.pelvabex.ksenia.section.datamodel.SectionDataModel;
import org.pelvabex.ksenia.section.general.Bit16SubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.RawDataSection;
import org.pelvabex.ksenia.section.nodes.SectionNode;
import org.pelvabex.ksenia.sound.utilities.KseniaSpeechEngineProvider;
import org.pelvabex.ksenia.sound.utilities.SoundUtilities;
import org.netbeans.api.visual.widget.Scene;
import org.openide.util.NbPreferences;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import org.pelvabex.ksenia.database.installer.Installer;
import org.pelvabex.ksenia.gemino.windows.wizards.programming.ProgrammingWizardAction;
import org.pelvabex.ksenia.section.general.Bit8SubSection;
import org.pelvabex.ksenia.section.general.ByteSubSection;
import org.pelvabex.ksenia.section.general.Int32SubSection;
import org.pelvabex.ksenia.section.general.StringSubSection;
import org.pelvabex.ksenia.section.general.WordSubSection;
import org.pelvabex.ksenia.gemino.sections.RubricaSection;
import org.pelvabex.ksenia.peripherals.GlobalPeripheralParams;
import org.pelvabex.ksenia.section.general.ByteArraySubSection;
import org.pelvabex.ksenia.section.general.InvertedWordSubSection;
import org.pelvabex.ksenia.section.general.SectionUtilities;
import org.pelvabex.ksenia.section.general.Bit32SubSection;
import org.pelvabex.ksenia.gemino.sections.ContactIDDestinationSection;
import org.pelvabex.ksenia.gemino.windows.Logger;
import org.pelvabex.ksenia.section.general.WordArraySubSection;
import org.openide.util.WeakListeners;
import java.beans.PropertyChangeEvent;
import java.util.Collections;
import java.util.LinkedList;
import org.pelvabex.ksenia.database.entities.Sections;
import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.netbeans.api.visual.action.PopupMenuProvider;
import org.openide.windows.TopComponent;

/**
 * Registers this class under the "Devices/providers" lookup path as a GeneralDeviceProvider. The
 * platform creates such instances through the public no-argument constructor, so that constructor
 * has to stay. Each instance then serves as a factory through addMe and importMe.
 */
@org.openide.util.lookup.ServiceProvider(service = org.pelvabex.ksenia.devices.general.GeneralDeviceProvider.class, path = "Devices/providers")
public class GSMSections implements GeneralDeviceProvider, PropertyChangeListener,ProgrammingWizardProvider
{
    


    
    /**
     * Sets the size of the phonebook group. generatePhonebookRel1 fills slots 0 to 97 with
     * ordinary entries and slots 98 and 99 with the two receiver records, so only 98 slots hold
     * plain numbers. The same value is added into SEC_OUT_EVENTS_LEN.
     */
    public static final int TOTAL_PHONEBOOK_ENTRIES = 100;
    
    /**
     * The _S_ constants are section type codes, passed as the third GeneralSection constructor
     * argument. loadData, importMe and getSectionGroupBySectionIndex find a group by the type of
     * its section 0. The types given in InitRel1 are all different, and a new group needs a type
     * no other group uses, or lookups will return the wrong group.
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
    public static final int _S_ETHERNET_INTERFACE_EXT1 = 74;
    public static final int _S_GMT = 71;
    public static final int _S_LOGGER_ENABLE = 41;
    public static final int _S_LOGGER_DATA = 43;
    public static final int _S_AUTO_SMS = 70;
    
    public static final int SUB_RUBRICA_NAME_ID         =0;
    public static final int SUB_RUBRICA_NUMERO_ID       =1;
    public static final int SUB_RUBRICA_EMAIL_ID        =2;
    public static final int SUB_RUBRICA_OPZIONI_ID      =3;
    
    public static final int SEC_GPRS_ID                 =4;
    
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
     * Loaded once when the class initialises. Every SEC_ and SUB_ string below comes from this
     * bundle. Each one serves both as the caption set with setName and as the key later passed to
     * getSubSection or getSectionGroupByName, so both sides always read the same value. A missing
     * bundle key makes ResourceBundle throw MissingResourceException, which stops class
     * initialisation.
     */
    static final ResourceBundle rb = NbBundle.getBundle(GSMSections.class);

    //Address rubrica
    public static final int SEC_RUBRICA_START=0;
    /**
     * An instance field and not a constant, because initializeConstantsRel1 assigns it again
     * before the generators run. generatePhonebookRel1 sizes its array from it and
     * SEC_OUT_EVENTS_LEN adds it in.
     */
    public int SEC_RUBRICA_LEN=TOTAL_PHONEBOOK_ENTRIES;
    public static final String SEC_RUBRICA = rb.getString("SEC_RUBRICA");

    public static final String SUB_RUBRICA_NAME = rb.getString("SUB_RUBRICA_NAME");
    public static final String SUB_RUBRICA_NUMERO = rb.getString("SUB_RUBRICA_NUMERO");
    public static final String SUB_RUBRICA_EMAIL = rb.getString("SUB_RUBRICA_EMAIL");
    public static final String SUB_RUBRICA_OPZIONI = rb.getString("SUB_RUBRICA_OPZIONI");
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
    public static final int SEC_IP_REC_LEN=2;
    public static final String SEC_IP_REC = rb.getString("SEC_IP_REC");

    public static final String SUB_IP_REC_FLAGS = rb.getString("SUB_IP_REC_FLAGS");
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
    public static final String SUB_GSM_SIM_OPTIONS_LISTA_DESTINATARI_S_N1 = rb.getString("SUB_GSM_SIM_OPTIONS_LISTA_DESTINATARI_S_N1");
    public static final String SUB_GSM_SIM_OPTIONS_LISTA_DESTINATARI_S_N2 = rb.getString("SUB_GSM_SIM_OPTIONS_LISTA_DESTINATARI_S_N2");

    //Address SEC_GSM_OPTIONS
    public static final int SEC_GSM_OPTIONS_START=0;
    public static final String SEC_GSM_OPTIONS = rb.getString("SEC_GSM_OPTIONS");
    public static final String SUB_GSM_OPTIONS_BITMASK= rb.getString("SUB_GSM_OPTIONS_BITMASK");
    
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

    
    
    



    public static final String SUB_GSM_OPTIONS_BITMASK_B20 = rb.getString("SUB_GSM_OPTIONS_BITMASK_B20");
    public static final String SUB_GSM_OPTIONS_BITMASK_B21 = rb.getString("SUB_GSM_OPTIONS_BITMASK_B21");
    public static final String SUB_GSM_OPTIONS_BITMASK_B22 = rb.getString("SUB_GSM_OPTIONS_BITMASK_B22");
    public static final String SUB_GSM_OPTIONS_BITMASK_B23 = rb.getString("SUB_GSM_OPTIONS_BITMASK_B23");
    public static final String SUB_GSM_OPTIONS_BITMASK_B24 = rb.getString("SUB_GSM_OPTIONS_BITMASK_B24");
    public static final String SUB_GSM_OPTIONS_BITMASK_B25 = rb.getString("SUB_GSM_OPTIONS_BITMASK_B25");
    public static final String SUB_GSM_OPTIONS_BITMASK_B26 = rb.getString("SUB_GSM_OPTIONS_BITMASK_B26");
    public static final String SUB_GSM_OPTIONS_BITMASK_B27 = rb.getString("SUB_GSM_OPTIONS_BITMASK_B27");
    public static final String SUB_GSM_OPTIONS_BITMASK_B28 = rb.getString("SUB_GSM_OPTIONS_BITMASK_B28");
    public static final String SUB_GSM_OPTIONS_BITMASK_B29 = rb.getString("SUB_GSM_OPTIONS_BITMASK_B29");
    public static final String SUB_GSM_OPTIONS_BITMASK_B30 = rb.getString("SUB_GSM_OPTIONS_BITMASK_B30");
    public static final String SUB_GSM_OPTIONS_BITMASK_B31 = rb.getString("SUB_GSM_OPTIONS_BITMASK_B31");
     
/* Destinatari CID (sezione) */
    public static final int SEC_DESTINATARI_CID_START = 0;
    public static final String SEC_DESTINATARI_CID = rb.getString("SEC_DESTINATARI_CID");
    public static final String SUB_DESTINATARI_CID_NUMERO  = rb.getString("SUB_DESTINATARI_CID_NUMERO");
    public static final String SUB_DESTINATARI_CID_CODICE_CLIENTE  = rb.getString("SUB_DESTINATARI_CID_CODICE_CLIENTE");
    public static final String SUB_DESTINATARI_CID_LISTA_DESTINATARI = rb.getString("SUB_DESTINATARI_CID_LISTA_DESTINATARI");
    public static final String SUB_DESTINATARI_CID_INTESTAZIONE  = rb.getString("SUB_DESTINATARI_CID_INTESTAZIONE");
    public static final String SUB_DESTINATARI_CID_VOICE_INDEX  = rb.getString("SUB_DESTINATARI_CID_VOICE_INDEX");
    public static final String SUB_DESTINATARI_CID_MODALITA  = rb.getString("SUB_DESTINATARI_CID_MODALITA");
    public static final String SUB_DESTINATARI_CID_LISTA_DESTINATARI_N1 = rb.getString("SUB_DESTINATARI_CID_LISTA_DESTINATARI_N1");
    public static final String SUB_DESTINATARI_CID_LISTA_DESTINATARI_N2 = rb.getString("SUB_DESTINATARI_CID_LISTA_DESTINATARI_N2");
    public static final String SUB_DESTINATARI_CID_LISTA_DESTINATARI_N3 = rb.getString("SUB_DESTINATARI_CID_LISTA_DESTINATARI_N3");
    public static final String SUB_DESTINATARI_CID_LISTA_DESTINATARI_N4 = rb.getString("SUB_DESTINATARI_CID_LISTA_DESTINATARI_N4");
    public static final String SUB_DESTINATARI_CID_LISTA_DESTINATARI_N5 = rb.getString("SUB_DESTINATARI_CID_LISTA_DESTINATARI_N5");
    public static final String SUB_DESTINATARI_CID_LISTA_DESTINATARI_N6 = rb.getString("SUB_DESTINATARI_CID_LISTA_DESTINATARI_N6");
    public static final String SUB_DESTINATARI_CID_LISTA_DESTINATARI_N7 = rb.getString("SUB_DESTINATARI_CID_LISTA_DESTINATARI_N7");
    public static final String SUB_DESTINATARI_CID_LISTA_DESTINATARI_N8 = rb.getString("SUB_DESTINATARI_CID_LISTA_DESTINATARI_N8");
    public static final String SUB_DESTINATARI_CID_MODALITA_BIT0  = rb.getString("SUB_DESTINATARI_CID_MODALITA_BIT0");
    public static final String SUB_DESTINATARI_CID_MODALITA_BIT1  = rb.getString("SUB_DESTINATARI_CID_MODALITA_BIT1");
    public static final String SUB_DESTINATARI_CID_MODALITA_BIT2  = rb.getString("SUB_DESTINATARI_CID_MODALITA_BIT2");
    public static final String SUB_DESTINATARI_CID_MODALITA_BIT3  = rb.getString("SUB_DESTINATARI_CID_MODALITA_BIT3");
    public static final String SUB_DESTINATARI_CID_MODALITA_BIT4  = rb.getString("SUB_DESTINATARI_CID_MODALITA_BIT4");
    public static final String SUB_DESTINATARI_CID_MODALITA_BIT5  = rb.getString("SUB_DESTINATARI_CID_MODALITA_BIT5");
    public static final String SUB_DESTINATARI_CID_MODALITA_BIT6  = rb.getString("SUB_DESTINATARI_CID_MODALITA_BIT6");
    public static final String SUB_DESTINATARI_CID_MODALITA_BIT7  = rb.getString("SUB_DESTINATARI_CID_MODALITA_BIT7");

/* Contact Id - Evento (sezione) */
    public static final int SEC_CONTACT_ID_EVENT_START = 0;
    public static final int SEC_CONTACT_ID_EVENT_LEN= 100;
    public static final String SEC_CONTACT_ID_EVENT = rb.getString("SEC_CONTACT_ID_EVENT");
    public static final String SUB_CONTACT_ID_EVENT_CODICE_EVENTO  = rb.getString("SUB_CONTACT_ID_EVENT_CODICE_EVENTO");
    public static final String SUB_CONTACT_ID_EVENT_STRINGA  = rb.getString("SUB_CONTACT_ID_EVENT_STRINGA");
    public static final String SUB_CONTACT_ID_EVENT_SIA  = rb.getString("SUB_CONTACT_ID_EVENT_SIA");
    public static final String SUB_CONTACT_ID_EVENT_VOICE_INDEX  = rb.getString("SUB_CONTACT_ID_EVENT_VOICE_INDEX");

/* Contact Id - CCC (sezione) */
    public static final int SEC_CONTACT_ID_CCC_START = 0;
    public static final String SEC_CONTACT_ID_CCC = rb.getString("SEC_CONTACT_ID_CCC");
    public static final String SUB_CONTACT_ID_CCC_CODICE_EVENTO  = rb.getString("SUB_CONTACT_ID_CCC_CODICE_EVENTO");
    public static final String SUB_CONTACT_ID_CCC_CODICE_CCC  = rb.getString("SUB_CONTACT_ID_CCC_CODICE_CCC");
    public static final String SUB_CONTACT_ID_CCC_STRINGA  = rb.getString("SUB_CONTACT_ID_CCC_STRINGA");
    public static final String SUB_CONTACT_ID_CCC_VOICE_INDEX  = rb.getString("SUB_CONTACT_ID_CCC_VOICE_INDEX");

/* Contact Id - GG (sezione) */
    public static final int SEC_CONTACT_ID_GG_START = 0;
    public static final String SEC_CONTACT_ID_GG = rb.getString("SEC_CONTACT_ID_GG");
    public static final String SUB_CONTACT_ID_GG_CODICE_EVENTO  = rb.getString("SUB_CONTACT_ID_GG_CODICE_EVENTO");
    public static final String SUB_CONTACT_ID_GG_CODICE_GG  = rb.getString("SUB_CONTACT_ID_GG_CODICE_GG");
    public static final String SUB_CONTACT_ID_GG_STRINGA  = rb.getString("SUB_CONTACT_ID_GG_STRINGA");
    public static final String SUB_CONTACT_ID_GG_VOICE_INDEX  = rb.getString("SUB_CONTACT_ID_GG_VOICE_INDEX");

/* Real Time (sezione) */
    public static final int SEC_REALTIME_START = 0;
    public static final String SEC_REALTIME = rb.getString("SEC_REALTIME");
    public static final String SUB_REALTIME_STATUS  = rb.getString("SUB_REALTIME_STATUS");
    public static final String SUB_REALTIME_OPERATOR  = rb.getString("SUB_REALTIME_OPERATOR");
    public static final String SUB_REALTIME_IP_ADDRESS  = rb.getString("SUB_REALTIME_IP_ADDRESS");
    public static final String SUB_REALTIME_FIELD_STRENGHT  = rb.getString("SUB_REALTIME_FIELD_STRENGHT");
    public static final String SUB_REALTIME_BER  = rb.getString("SUB_REALTIME_BER");
    public static final String SUB_REALTIME_DATETIME  = rb.getString("SUB_REALTIME_DATETIME");
    public static final String SUB_REALTIME_CREDIT_1  = rb.getString("SUB_REALTIME_CREDIT_1");
    public static final String SUB_REALTIME_CREDIT_2  = rb.getString("SUB_REALTIME_CREDIT_2");
    public static final String SUB_REALTIME_EXPIRY_1  = rb.getString("SUB_REALTIME_EXPIRY_1");
    public static final String SUB_REALTIME_EXPIRY_2  = rb.getString("SUB_REALTIME_EXPIRY_2");
    public static final String SUB_REALTIME_STATUS_B00 = rb.getString("SUB_REALTIME_STATUS_B00");
    public static final String SUB_REALTIME_STATUS_B01 = rb.getString("SUB_REALTIME_STATUS_B01");
    public static final String SUB_REALTIME_STATUS_B02 = rb.getString("SUB_REALTIME_STATUS_B02");
    public static final String SUB_REALTIME_STATUS_B03 = rb.getString("SUB_REALTIME_STATUS_B03");
    public static final String SUB_REALTIME_STATUS_B04 = rb.getString("SUB_REALTIME_STATUS_B04");
    public static final String SUB_REALTIME_STATUS_B05 = rb.getString("SUB_REALTIME_STATUS_B05");
    public static final String SUB_REALTIME_STATUS_B06 = rb.getString("SUB_REALTIME_STATUS_B06");
    public static final String SUB_REALTIME_STATUS_B07 = rb.getString("SUB_REALTIME_STATUS_B07");
    public static final String SUB_REALTIME_STATUS_B08 = rb.getString("SUB_REALTIME_STATUS_B08");
    public static final String SUB_REALTIME_STATUS_B09 = rb.getString("SUB_REALTIME_STATUS_B09");
    public static final String SUB_REALTIME_STATUS_B10 = rb.getString("SUB_REALTIME_STATUS_B10");
    public static final String SUB_REALTIME_STATUS_B11 = rb.getString("SUB_REALTIME_STATUS_B11");
    public static final String SUB_REALTIME_STATUS_B12 = rb.getString("SUB_REALTIME_STATUS_B12");
    public static final String SUB_REALTIME_STATUS_B13 = rb.getString("SUB_REALTIME_STATUS_B13");
    public static final String SUB_REALTIME_STATUS_B14 = rb.getString("SUB_REALTIME_STATUS_B14");
    public static final String SUB_REALTIME_STATUS_B15 = rb.getString("SUB_REALTIME_STATUS_B15");
    public static final String SUB_REALTIME_STATUS_B16 = rb.getString("SUB_REALTIME_STATUS_B16");
    public static final String SUB_REALTIME_STATUS_B17 = rb.getString("SUB_REALTIME_STATUS_B17");
    public static final String SUB_REALTIME_STATUS_B18 = rb.getString("SUB_REALTIME_STATUS_B18");
    public static final String SUB_REALTIME_STATUS_B19 = rb.getString("SUB_REALTIME_STATUS_B19");
    public static final String SUB_REALTIME_STATUS_B20 = rb.getString("SUB_REALTIME_STATUS_B20");
    public static final String SUB_REALTIME_STATUS_B21 = rb.getString("SUB_REALTIME_STATUS_B21");
    public static final String SUB_REALTIME_STATUS_B22 = rb.getString("SUB_REALTIME_STATUS_B22");
    public static final String SUB_REALTIME_STATUS_B23 = rb.getString("SUB_REALTIME_STATUS_B23");
    public static final String SUB_REALTIME_STATUS_B24 = rb.getString("SUB_REALTIME_STATUS_B24");
    public static final String SUB_REALTIME_STATUS_B25 = rb.getString("SUB_REALTIME_STATUS_B25");
    public static final String SUB_REALTIME_STATUS_B26 = rb.getString("SUB_REALTIME_STATUS_B26");
    public static final String SUB_REALTIME_STATUS_B27 = rb.getString("SUB_REALTIME_STATUS_B27");
    public static final String SUB_REALTIME_STATUS_B28 = rb.getString("SUB_REALTIME_STATUS_B28");
    public static final String SUB_REALTIME_STATUS_B29 = rb.getString("SUB_REALTIME_STATUS_B29");
    public static final String SUB_REALTIME_STATUS_B30 = rb.getString("SUB_REALTIME_STATUS_B30");
    public static final String SUB_REALTIME_STATUS_B31 = rb.getString("SUB_REALTIME_STATUS_B31");

/* Revisione (sezione) */
    public static final int SEC_REVISION_START = 0;
    public static final String SEC_REVISION = rb.getString("SEC_REVISION");
    public static final String SUB_REVISION_NAME  = rb.getString("SUB_REVISION_NAME");
    public static final String SUB_REVISION_MAJOR  = rb.getString("SUB_REVISION_MAJOR");
    public static final String SUB_REVISION_MINOR  = rb.getString("SUB_REVISION_MINOR");
    public static final String SUB_REVISION_BUILD  = rb.getString("SUB_REVISION_BUILD");

/* Cust Data (sezione) */
    public static final int SEC_CUST_DATA_START = 0;
    public static final String SEC_CUST_DATA = rb.getString("SEC_CUST_DATA");
    public static final String SUB_CUST_DATA_CODE  = rb.getString("SUB_CUST_DATA_CODE");
    public static final String SUB_CUST_DATA_NAME  = rb.getString("SUB_CUST_DATA_NAME");
    
/* PIN (sezione) */
    public static final int SEC_PIN_START = 0;
    /**
     * Must be at least 2, because generatePinsRel1 writes straight into Pins[0] and Pins[1] after
     * its loop.
     */
    public int SEC_PIN_LEN = 2;
    public static final String SEC_PIN = rb.getString("SEC_PIN");
    public static final String SUB_PIN_NAME  = rb.getString("SUB_PIN_NAME");
    public static final String SUB_PIN_CODE  = rb.getString("SUB_PIN_CODE");
    public static final String SUB_PIN_OPTIONS  = rb.getString("SUB_PIN_OPTIONS");

    public static final String SUB_PIN_OPTIONS_B00  = rb.getString("SUB_PIN_OPTIONS_B00");
    public static final String SUB_PIN_OPTIONS_B01  = rb.getString("SUB_PIN_OPTIONS_B01");
    public static final String SUB_PIN_OPTIONS_B02  = rb.getString("SUB_PIN_OPTIONS_B02");
    public static final String SUB_PIN_OPTIONS_B03  = rb.getString("SUB_PIN_OPTIONS_B03");
    public static final String SUB_PIN_OPTIONS_B04  = rb.getString("SUB_PIN_OPTIONS_B04");
    public static final String SUB_PIN_OPTIONS_B05  = rb.getString("SUB_PIN_OPTIONS_B05");
    public static final String SUB_PIN_OPTIONS_B06  = rb.getString("SUB_PIN_OPTIONS_B06");
    public static final String SUB_PIN_OPTIONS_B07  = rb.getString("SUB_PIN_OPTIONS_B07");
    public static final String SUB_PIN_OPTIONS_B08  = rb.getString("SUB_PIN_OPTIONS_B08");
    public static final String SUB_PIN_OPTIONS_B09  = rb.getString("SUB_PIN_OPTIONS_B09");
    public static final String SUB_PIN_OPTIONS_B10  = rb.getString("SUB_PIN_OPTIONS_B10");
    public static final String SUB_PIN_OPTIONS_B11  = rb.getString("SUB_PIN_OPTIONS_B11");
    public static final String SUB_PIN_OPTIONS_B12  = rb.getString("SUB_PIN_OPTIONS_B12");
    public static final String SUB_PIN_OPTIONS_B13  = rb.getString("SUB_PIN_OPTIONS_B13");
    public static final String SUB_PIN_OPTIONS_B14  = rb.getString("SUB_PIN_OPTIONS_B14");
    public static final String SUB_PIN_OPTIONS_B15  = rb.getString("SUB_PIN_OPTIONS_B15");

/* Output (sezione) */
    public static final int SEC_OUTPUT_START = 0;
    /**
     * Number of output sections that generateOutputsRel1 builds; initializeConstantsRel1 sets it
     * again.
     */
    public int SEC_OUTPUT_LEN = 2;
    public static final String SEC_OUTPUT = rb.getString("SEC_OUTPUT");
    public static final String SUB_OUTPUT_DESCRIPTION  = rb.getString("SUB_OUTPUT_DESCRIPTION");
    public static final String SUB_OUTPUT_ON_TIME  = rb.getString("SUB_OUTPUT_ON_TIME");
    public static final String SUB_OUTPUT_OFF_TIME  = rb.getString("SUB_OUTPUT_OFF_TIME");
    public static final String SUB_OUTPUT_POSITION  = rb.getString("SUB_OUTPUT_POSITION");
    public static final String SUB_OUTPUT_ANALOG_VALUE  = rb.getString("SUB_OUTPUT_ANALOG_VALUE");
    public static final String SUB_OUTPUT_FILTER  = rb.getString("SUB_OUTPUT_FILTER");

    public static final String SUB_OUTPUT_OPTIONS  = rb.getString("SUB_OUTPUT_OPTIONS");
    public static final String SUB_OUTPUT_OPTIONS_B0  = rb.getString("SUB_OUTPUT_OPTIONS_B0");
    public static final String SUB_OUTPUT_OPTIONS_B1  = rb.getString("SUB_OUTPUT_OPTIONS_B1");
    public static final String SUB_OUTPUT_OPTIONS_B2  = rb.getString("SUB_OUTPUT_OPTIONS_B2");
    public static final String SUB_OUTPUT_OPTIONS_B3  = rb.getString("SUB_OUTPUT_OPTIONS_B3");
    public static final String SUB_OUTPUT_OPTIONS_B4  = rb.getString("SUB_OUTPUT_OPTIONS_B4");
    public static final String SUB_OUTPUT_OPTIONS_B5  = rb.getString("SUB_OUTPUT_OPTIONS_B5");
    public static final String SUB_OUTPUT_OPTIONS_B6  = rb.getString("SUB_OUTPUT_OPTIONS_B6");
    public static final String SUB_OUTPUT_OPTIONS_B7  = rb.getString("SUB_OUTPUT_OPTIONS_B7");


/* Zone (sezione) */
    public static final int SEC_ZONES_START = 0;
    /**
     * Drives the zone group, the real-time zone group, the first part of the voice dialler and the
     * zone captions of output events. The InitRel1 loop that sets polarity also runs over this
     * count.
     */
    public int SEC_ZONES_LEN = 10;
    public static final String SEC_ZONES = rb.getString("SEC_ZONES");
    public static final String SUB_ZONES_MODO  = rb.getString("SUB_ZONES_MODO");
    public static final String SUB_ZONES_THR_MIN  = rb.getString("SUB_ZONES_THR_MIN");
    public static final String SUB_ZONES_THR_LOW  = rb.getString("SUB_ZONES_THR_LOW");
    public static final String SUB_ZONES_THR_MED  = rb.getString("SUB_ZONES_THR_MED");
    public static final String SUB_ZONES_THR_MAX  = rb.getString("SUB_ZONES_THR_MAX");
    public static final String SUB_ZONES_BILANCIAMENTO  = rb.getString("SUB_ZONES_BILANCIAMENTO");
    public static final String SUB_ZONES_CICLI  = rb.getString("SUB_ZONES_CICLI");
    public static final String SUB_ZONES_STD_LEN  = rb.getString("SUB_ZONES_STD_LEN");
    public static final String SUB_ZONES_DURATA_PLUS  = rb.getString("SUB_ZONES_DURATA_PLUS");
    public static final String SUB_ZONES_DURATA_WIN  = rb.getString("SUB_ZONES_DURATA_WIN");

    /**
     * Stays null until InitRel1 fills it. The order of the add calls there is the contract that
     * every positional getter such as getRubrica or getZones depends on.
     */
    protected ArrayList<GeneralSectionGroup> _sections = null;

    //Constants
    public static final String SUB_ZONES_IDLE_TIM = rb.getString("SUB_ZONES_IDLE_TIM");
    public static final String SUB_ZONES_DESCRIZIONE = rb.getString("SUB_ZONES_DESCRIZIONE");
    public static final String SUB_ZONES_MASCHERA_PARTIZIONI = rb.getString("SUB_ZONES_MASCHERA_PARTIZIONI");
    public static final String SUB_ZONES_ATTRIBUTI_ZONA = rb.getString("SUB_ZONES_ATTRIBUTI_ZONA");
    public static final String SUB_ZONES_ATTRIBUTI_ZONA_B0 = rb.getString("SUB_ZONES_ATTRIBUTI_ZONA_B0");
    public static final int SEC_OUT_EVENTS_START = 0;
    /**
     * Six fixed internal events, at indices 10 to 15, follow the zones in both the output-event
     * and voice-dialler tables.
     */
    public int SEC_OUT_EVENTS_FIXED_EVENTS_LEN = 6;
    /**
     * Field initialisers run before the constructor body, so this starts at 10 + 6 + 100 = 116.
     * initializeConstantsRel1 works out the same sum again from its freshly set parts.
     */
    public int SEC_OUT_EVENTS_LEN = SEC_ZONES_LEN + SEC_OUT_EVENTS_FIXED_EVENTS_LEN + SEC_RUBRICA_LEN;
    public static final String SEC_OUT_EVENTS = rb.getString("SEC_OUT_EVENTS");
    public static final String SUB_OUT_EVENTS_ON = rb.getString("SUB_OUT_EVENTS_ON");
    public static final String SUB_OUT_EVENTS_OFF = rb.getString("SUB_OUT_EVENTS_OFF");
    public static final String SUB_OUT_EVENTS_ON_W0 = rb.getString("SUB_OUT_EVENTS_ON_W0");
    public static final String SUB_OUT_EVENTS_ON_W1 = rb.getString("SUB_OUT_EVENTS_ON_W1");
    public static final String SUB_OUT_EVENTS_ON_W2 = rb.getString("SUB_OUT_EVENTS_ON_W2");
    public static final String SUB_OUT_EVENTS_OFF_W0 = rb.getString("SUB_OUT_EVENTS_OFF_W0");
    public static final String SUB_OUT_EVENTS_OFF_W1 = rb.getString("SUB_OUT_EVENTS_OFF_W1");
    public static final String SUB_OUT_EVENTS_OFF_W2 = rb.getString("SUB_OUT_EVENTS_OFF_W2");
    public static final int SEC_VOCAL_OPTIONS_START = 0;
    public static final String SEC_VOCAL_OPTIONS = rb.getString("SEC_VOCAL_OPTIONS");
    public static final String SUB_VOCAL_OPTIONS_MESSAGE = rb.getString("SUB_VOCAL_OPTIONS_MESSAGE");
    public static final String SUB_VOCAL_OPTIONS_TRIALS = rb.getString("SUB_VOCAL_OPTIONS_TRIALS");
    public static final String SUB_VOCAL_OPTIONS_REPETITIONS = rb.getString("SUB_VOCAL_OPTIONS_REPETITIONS");
    public static final String SUB_VOCAL_OPTIONS_OPTIONS = rb.getString("SUB_VOCAL_OPTIONS_OPTIONS");
    public static final String SUB_VOCAL_OPTIONS_OPTIONS_B0 = rb.getString("SUB_VOCAL_OPTIONS_OPTIONS_B0");
    public static final String SUB_VOCAL_OPTIONS_OPTIONS_B1 = rb.getString("SUB_VOCAL_OPTIONS_OPTIONS_B1");
    public static final String SUB_VOCAL_OPTIONS_OPTIONS_B2 = rb.getString("SUB_VOCAL_OPTIONS_OPTIONS_B2");
    public static final int SEC_VOCAL_FAT_START = 0;
    public int SEC_VOCAL_FAT_LEN = 200;
    public static final String SEC_VOCAL_FAT = rb.getString("SEC_VOCAL_FAT");
    public static final String SUB_VOCAL_FAT_DESCRIPTION = rb.getString("SUB_VOCAL_FAT_DESCRIPTION");
    public static final String SUB_VOCAL_FAT_START = rb.getString("SUB_VOCAL_FAT_START");
    public static final String SUB_VOCAL_FAT_END = rb.getString("SUB_VOCAL_FAT_END");
    public static final int SEC_I18N_START = 0;
    public static final String SEC_I18N = rb.getString("SEC_I8N");
    public static final String SUB_I18N_LANGUAGE = rb.getString("SUB_I18N_LANGUAGE");
    public static final String SUB_I18N_DATE = rb.getString("SUB_I18N_DATE");
    public static final String SUB_I18N_TIME = rb.getString("SUB_I18N_TIME");
    public static final int SEC_ETHERNET_EXT_1_START = 0;
    public static final String SEC_ETHERNET_EXT_1 = rb.getString("SEC_ETHERNET_EXT_1");
    public static final String SUB_ETHERNET_EXT_1_FLAGS = rb.getString("SUB_ETHERNET_EXT_1_FLAGS");
    public static final String SUB_ETHERNET_EXT_1_FLAGS_B0 = rb.getString("SUB_ETHERNET_EXT_1_FLAGS_B0");
    public static final String SUB_ETHERNET_EXT_1_FLAGS_B1 = rb.getString("SUB_ETHERNET_EXT_1_FLAGS_B1");
    public static final String SUB_ETHERNET_EXT_1_NTP_CLIENT_PERIOD = rb.getString("SUB_ETHERNET_EXT_1_NTP_CLIENT_PERIOD");
    public static final String SUB_ETHERNET_EXT_1_NTP_CLIENT_PERIOD_ERROR = rb.getString("SUB_ETHERNET_EXT_1_NTP_CLIENT_PERIOD_ERROR");
    public static final String SUB_ETHERNET_EXT_1_NTP_SERVER = rb.getString("SUB_ETHERNET_EXT_1_NTP_SERVER");
    public static final String SUB_ETHERNET_EXT_1_SMTP_PORT = rb.getString("SUB_ETHERNET_EXT_1_NTP_PORT");

    //Strutture dati avvisatore vocale
    public static final int SEC_VOICE_DIALLER_START = 0;
    /**
     * 10 zones + 6 fixed events = 16 dialler sections; InitRel1 writes default codes to indices 0
     * to 15, so this count has to be at least 16.
     */
    public int SEC_VOICE_DIALLER_LEN = SEC_ZONES_LEN + SEC_OUT_EVENTS_FIXED_EVENTS_LEN;
    public static final String SEC_VOICE_DIALLER = rb.getString("SEC_VOICE_DIALLER");
    public static final String SUB_VOICE_DIALLER_LISTA_DESTINATARI = rb.getString("SUB_VOICE_DIALLER_LISTA_DESTINATARI");
    public static final String SUB_VOICE_DIALLER_SMS_EVENTO = rb.getString("SUB_VOICE_DIALLER_SMS_EVENTO");
    public static final String SUB_VOICE_DIALLER_SIA_N = rb.getString("SUB_VOICE_DIALLER_SIA_N");
    public static final String SUB_VOICE_DIALLER_SIA_O = rb.getString("SUB_VOICE_DIALLER_SIA_O");
    public static final String SUB_VOICE_DIALLER_OPZIONI = rb.getString("SUB_VOICE_DIALLER_OPZIONI");
    public static final String SUB_VOICE_DIALLER_SMS_RIPRISTINO = rb.getString("SUB_VOICE_DIALLER_SMS_RIPRISTINO");
    public static final String SUB_VOICE_DIALLER_MESS_VOCALE_EVENTO = rb.getString("SUB_VOICE_DIALLER_MESS_VOCALE_EVENTO");
    public static final String SUB_VOICE_DIALLER_MESS_VOCALE_RIPRISTINO = rb.getString("SUB_VOICE_DIALLER_MESS_VOCALE_RIPRISTINO");
    public static final String SUB_VOICE_DIALLER_CODICE_CID = rb.getString("SUB_VOICE_DIALLER_CODICE_CID");
    //Strutture dati real-time zone
    public static final int SEC_ZONES_REALTIME_START = 0;
    public static final String SEC_ZONES_REALTIME = rb.getString("SEC_ZONES_REALTIME");
    public static final String SUB_ZONES_REALTIME_POLARITY = rb.getString("SUB_ZONES_REALTIME_POLARITY");
    public static final String SUB_ZONES_REALTIME_COUNTER = rb.getString("SUB_ZONES_REALTIME_COUNTER");
    //Strutture dati GMT
    public static final int SEC_GMT_START = 0;
    public static final String SEC_GMT = rb.getString("SEC_GMT");
    public static final String SUB_GMT_FLAGS = rb.getString("SUB_GMT_FLAGS");
    public static final String SUB_GMT_FLAGS_B0 = rb.getString("SUB_GMT_FLAGS_B0");
    public static final String SUB_GMT_DELTA_T = rb.getString("SUB_GMT_DELTA_T");
    public static final String SUB_GMT_DATETIME_CHECKPOINT = rb.getString("SUB_DATETIME_CHECKPOINT");

    //Opzioni
    public static final int SEC_OPTIONS_START = 0;
    public static final String SEC_OPTIONS = rb.getString("SEC_OPTIONS");
    public static final String SUB_OPTIONS_PERIODIC_PERIOD = rb.getString("SUB_OPTIONS_PERIODIC_PERIOD");
    //Strutture dati logger
    public static final int SEC_LOGGER_START = 0;
    /**
     * Number of log records generateLoggerRel1 builds, 2048 sections in one group.
     */
    public int SEC_MAX_LOGGER_LEN = 2048;
    public static final String SEC_LOGGER = rb.getString("SEC_LOGGER");
    public static final String SUB_LOGGER_TIMESTAMP = rb.getString("SUB_LOGGER_TIMESTAMP");
    public static final String SUB_LOGGER_EVENT_ID = rb.getString("SUB_LOGGER_EVENT_ID");
    public static final String SUB_LOGGER_EVENT_TYPE = rb.getString("SUB_LOGGER_EVENT_TYPE");
    public static final String SUB_LOGGER_GENERATOR = rb.getString("SUB_LOGGER_GENERATOR");
    public static final String SUB_LOGGER_MEAN = rb.getString("SUB_LOGGER_MEAN");
    public static final String SUB_LOGGER_MASK = rb.getString("SUB_LOGGER_MASK");
    public static final String SEC_LOGGER_ENABLE = rb.getString("SEC_LOGGER_ENABLE");
    public static final String SUB_LOGGER_ENABLE_GROUP = rb.getString("SUB_LOGGER_ENABLE_GROUP");
    //Richiesta automatica SMS
    public static final String SEC_AUTO_SMS = rb.getString("SEC_AUTO_SMS");
    public static final String SUB_AUTO_SMS_STARTUP_DELAY = rb.getString("SUB_AUTO_SMS_STARTUP_DELAY");
    public static final String SUB_AUTO_SMS_PERIOD_REQUEST = rb.getString("SUB_AUTO_SMS_PERIOD_REQUEST");
    public static final String SUB_AUTO_SMS_PERIOD_REQUEST_ON_ERROR = rb.getString("SUB_AUTO_SMS_PERIOD_REQUEST_ON_ERROR");

    //Aree
    public static final int ZONA_RIPOSO = 0x0010;
    public static final int ZONA_CC = 0x0011;
    public static final int ZONA_SABOTAGGIO = 0x0012;
    public static final int ZONA_MASK = 0x0013;
    public static final int ZONA_ALLARME = 0x0014;

    /**
     * Device record given through setData. getData is dereferenced by close, loadData, the
     * user-directory files, performSendAllAction and readMessages, so it must be set before any of
     * them run.
     */
    private Devices data;

    /**
     * Created at field initialisation and again in InitializeSections, once the groups exist.
     */
    private GeminoNavigatorLookupHint navigatorLookup = new GeminoNavigatorLookupHint(this);
    /**
     * Set by loadData after a database load and cleared by close; callers read it through
     * isDataLoaded.
     */
    private boolean dataLoaded;
    /**
     * Equals the 0xFF that setZonePolarity writes into the cycle count of every zone.
     */
    public static final int ZONE_CICLI_INFINITI = 255;

    /**
     * This device has no Ethernet link: the getter only prints a notice and returns null, so
     * callers must handle a null address.
     */
    public InetAddress getAssignedInetAddress() {
        System.out.println("Gemino doesn't support Ethernet connectivity");
        return null;
    }

    public void setAssignedInetAddress(InetAddress IPAddress) {
        System.out.println("Gemino doesn't support Ethernet connectivity");
    }

    /**
     * Returns -1 as the "no port" value after printing the same notice.
     */
    public int getAssignedUDPPort() {
        System.out.println("Gemino doesn't support Ethernet connectivity");
        return -1;
    }

    public void setAssignedUDPPort(int Port) {
        System.out.println("Gemino doesn't support Ethernet connectivity");
    }

    /**
     * No installer code is asked for: the getter returns an empty string and the setter ignores
     * its input.
     */
    public boolean isInstallerCodeNeeded() {
        return false;
    }

    public String getInstallerCode() {
        return "";
    }

    public void setInstallerCode(String InstallerCode) {
    }

    /**
     * Returns the fixed command code 3 to whoever starts a programming session.
     */
    public int getStartProgrammingCommand() {
        return 3;
    }

    public String getUserCode() {
        return "";
    }

    public void setUserCode(String UserCode) {
    }

    /**
     * Each removeAndClose call looks up the window that one action has open for this device id,
     * removes it from that action's static map and closes it. Clearing _sections afterwards makes
     * every positional getter throw IndexOutOfBoundsException, so the instance has to be
     * initialised again before reuse.
     */
    public void close() {
        removeAndClose(AvvisatoreVocaleOpenAction._alreadyOpen);
        removeAndClose(ContactIDOpenAction._alreadyOpen);
        removeAndClose(GPRSOpenAction._alreadyOpen);
        removeAndClose(LingueOpenAction._alreadyOpen);
        removeAndClose(MessaggiOpenAction._alreadyOpen);
        removeAndClose(OpzioniOpenAction._alreadyOpen);
        removeAndClose(PerifericheGeminoOpenAction._alreadyOpen);
        removeAndClose(RealtimeOpenAction._alreadyOpen);
        removeAndClose(RubricaOpenAction._alreadyOpen);
        removeAndClose(SiaIPOpenAction._alreadyOpen);
        removeAndClose(UsciteOpenAction._alreadyOpen);
        removeAndClose(ZoneGeminoOpenAction._alreadyOpen);
        removeAndClose(LoggerOpenAction._alreadyOpen);
        // Drops all section groups. isDataLoaded goes false two lines below, so the data must be
        // loaded again.
        _sections.clear();
        // Only a hint to the JVM that it may collect the big structures just released.
        System.gc();
        setDataLoaded(false);
        // Tells the registered listeners to hide the navigator; the 0 and 1 only make the old and
        // new values differ.
        firePropChange("hideNavigator", 0, 1);
        System.out.println("Closing Gemino");
    }

    public void open() {
        System.out.println("Opening Gemino");
    }

//DEVICE NAVIGATOR LOOKUP
    public NavigatorLookupHint getNavigatorLookupHint() {
        return navigatorLookup;
    }

    /** Provides a custom serialization method 
     * @param out The ObjectOutput used to write data
     * @throws java.io.IOException
     */
    public void externalizeCustomData(ObjectOutput out) throws IOException {
        // First resets the bytes past the highest FAT end to 0xFF, so leftover audio is not
        // written. The scan then runs backwards from 0x2FFFFF, the last index of the 0x300000-byte
        // store, to find the last byte that is not 0xFF. If that byte is at 0x1234, effectiveLen
        // is 0x1235. A store that is all 0xFF gives 0 and writes no bytes.
        clearUnusedMessagesSpace();
        int effectiveLen = 0;
        for (int i = 0x2FFFFF; i >= 0; i--) {
            byte element = this.getMessageStore()[i];
            if (element != (byte) 0xFF) {
                effectiveLen = i + 1;
                break;
            }
        }

        // Written as a boxed Integer through writeObject, because loadExternalizedData reads it
        // back with readObject and a cast. The two methods must keep this order: length object
        // first, then the raw bytes.
        out.writeObject(effectiveLen);
        byte[] defArray = new byte[effectiveLen];
        System.arraycopy(this.getMessageStore(), 0, defArray, 0, effectiveLen);
        out.write(defArray);
        defArray = null;
    }

    /**
     * Reads the length object, then exactly that many bytes, and copies them to the start of the
     * store; bytes after that length keep their current values. A read failure is printed before
     * anything is copied. A length larger than VOICE_STORE_LEN makes arraycopy throw an unchecked
     * exception that this method does not catch.
     */
    public void loadExternalizedData(ObjectInput in) {

        byte[] defArray = null;
        int effectiveLen = 0;
        try {
            effectiveLen = (Integer) in.readObject();
            defArray = new byte[effectiveLen];
            in.readFully(defArray);
            System.arraycopy(defArray, 0, this.getMessageStore(), 0, effectiveLen);
            defArray = null;
        } catch (ClassNotFoundException | IOException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Gathers the groups to read from the device and passes their nodes in one Lookup to
     * ConnectedSerialDevices. sanitizeNTP first puts defaults in place of zero NTP periods. The
     * real-time status, customer data, language, real-time zone, logger, logger enable and auto
     * SMS groups are not read. The pcs argument is not passed on; this object registers itself on
     * the protocol helper, so its propertyChange sees "ProtocolAction" and starts readMessages.
     */
    public void performLoadAllAction(PropertyChangeListener pcs, boolean asynchronous) {
        //Raccogliamo le sezioni da leggere dal dispositivo

        GSMSections s = this;

        if (s != null) {
            GeneralSectionGroup Rubri = s.getRubrica();
            GeneralSectionGroup GPRS = s.getGPRS();
            GeneralSectionGroup Opts = s.getOpzioni();
            GeneralSectionGroup LineOpts = s.getOpzioniLinea();
            GeneralSectionGroup SimOpts = s.getOpzioniSIM();
            GeneralSectionGroup CID = s.getDestinatariCID();
            GeneralSectionGroup Eve = s.getEventiCID();
            GeneralSectionGroup GG = s.getTabellaGG();
            GeneralSectionGroup CCC = s.getTabellaCCC();
            GeneralSectionGroup firm = s.getDeviceFirm();
            GeneralSectionGroup pins = s.getPins();
            GeneralSectionGroup outs = s.getOutputs();
            GeneralSectionGroup events = s.getOutputEvents();
            GeneralSectionGroup vocalFat = s.getVocalFAT();
            GeneralSectionGroup vocalOpts = s.getVocalOptions();
            GeneralSectionGroup peripheralMap = s.getPeripheralMap();
            GeneralSectionGroup zones = s.getZones();
            GeneralSectionGroup dialler = s.getVoiceDialler();

            //Sistemiamo i parametri NTP prima della lettura
            sanitizeNTP(s.getNTP().getSectionAtIndex(0));
            //Prepariamo le lookup

            Node[] RubriAr = new SectionChildren(Rubri).getNodes();
            Node[] GPRSArr = new SectionChildren(GPRS).getNodes();
            Node[] OptsArr = new SectionChildren(Opts).getNodes();
            Node[] LineOptsArr = new SectionChildren(LineOpts).getNodes();
            Node[] SimOptsArr = new SectionChildren(SimOpts).getNodes();
            Node[] firmArr = new SectionChildren(firm).getNodes();
            Node[] pinsArr = new SectionChildren(pins).getNodes();
            Node[] outsArr = new SectionChildren(outs).getNodes();
            Node[] CIDAr = new SectionChildren(CID).getNodes();
            Node[] EveAr = new SectionChildren(Eve).getNodes();
            Node[] GGAr = new SectionChildren(GG).getNodes();
            Node[] CCCAr = new SectionChildren(CCC).getNodes();
            Node[] OutEveArr = new SectionChildren(events).getNodes();
            Node[] vocalFATArr = new SectionChildren(vocalFat).getNodes();
            Node[] vocalOptsArr = new SectionChildren(vocalOpts).getNodes();
            Node[] IPRecArr = new SectionChildren(s.getIPReceiver()).getNodes();
            Node[] GMTArr = new SectionChildren(s.getGMT()).getNodes();
            Node[] NTPArr = new SectionChildren(s.getNTP()).getNodes();
            Node[] PeriodArr = new SectionChildren(s.getOptions()).getNodes();
            // The array order sets the order of sections in the Lookup. Groups the device may
            // check against others, such as the vocal FAT, come before the peripheral, zone and
            // dialler tables.
            Node[] data = CommonLib.concat(
                    new Node[][]{RubriAr, GPRSArr, OptsArr, LineOptsArr, SimOptsArr, firmArr, pinsArr,
                        outsArr, CIDAr, EveAr, GGAr, CCCAr, OutEveArr, vocalOptsArr, vocalFATArr, new SectionChildren(peripheralMap).getNodes(),
                        new SectionChildren(zones).getNodes(), new SectionChildren(dialler).getNodes(), IPRecArr, GMTArr, NTPArr, PeriodArr});

            Lookup toPtotocol = Lookups.fixed(data);
            // readData returns before the transfer ends and readDataSynch blocks until it does. In
            // both cases the end is reported through the listener registered in the last argument.
            if (asynchronous) {
                ConnectedSerialDevices.readData(
                        s,
                        toPtotocol,
                        false, false, ConnectedSerialDevices.getSerialPortWrapper(s).getProtocolHelper().addPropertyChangeListener(this));
            } else {
                ConnectedSerialDevices.readDataSynch(
                        s,
                        toPtotocol,
                        false, false, ConnectedSerialDevices.getSerialPortWrapper(s).getProtocolHelper().addPropertyChangeListener(this));
            }
        }
    }

    /**
     * Fills in fields that are set at send time, collects every writable group plus the
     * non-default voice-store chunks, and either writes them to a file picked in FileChooser or
     * sends them to the device. The firmware-revision group is not sent, and the customer-data
     * group is sent even though loading does not read it back.
     */
    public void performSendAllAction(PropertyChangeListener pcs, boolean toFile) {
        GSMSections s = this;
        if (s != null) {
            GeneralSectionGroup Rubri = s.getRubrica();
            GeneralSectionGroup GPRS = s.getGPRS();
            GeneralSectionGroup Opts = s.getOpzioni();
            GeneralSectionGroup LineOpts = s.getOpzioniLinea();
            GeneralSectionGroup SimOpts = s.getOpzioniSIM();
            GeneralSectionGroup VocalOpts = s.getVocalOptions();
            GeneralSectionGroup CID = s.getDestinatariCID();
            GeneralSectionGroup Eve = s.getEventiCID();
            GeneralSectionGroup GG = s.getTabellaGG();
            GeneralSectionGroup CCC = s.getTabellaCCC();
            // Sets bit 0 of the first PIN slot's options on every send; this changes the local
            // model for good, not only the sent copy.
            Bit16SubSection pin = (Bit16SubSection) s.getPins().getSectionAtIndex(0).getSubSection(SUB_PIN_OPTIONS);
            pin.setBit0(true);
            GeneralSectionGroup pins = s.getPins();
            GeneralSectionGroup outs = s.getOutputs();
            GeneralSectionGroup events = s.getOutputEvents();
            GeneralSectionGroup custData = s.getCustomerData();
            GeneralSectionGroup vocalFAT = s.getVocalFAT();
            GeneralSectionGroup peripheralMap = s.getPeripheralMap();
            GeneralSectionGroup zones = s.getZones();
            GeneralSectionGroup dialler = s.getVoiceDialler();
            
            // The customer code and device name come from the Devices record, so setData must have
            // been called. The change stays in the local section after the send.
            custData.getSectionAtIndex(0).getSubSection(SUB_CUST_DATA_CODE).setValue(s.getData().getCustomersIDcustomers().getCustomercode());
            custData.getSectionAtIndex(0).getSubSection(SUB_CUST_DATA_NAME).setValue(s.getData().getName());
            // Both SIM PIN fields are overwritten with four 0xFF characters before each send, and
            // the local sections keep that value afterwards.
            char[] empty = {(char) 0xff, (char) 0xff, (char) 0xff, (char) 0xff};
            SimOpts.getSectionAtIndex(0).getSubSection(SUB_GSM_SIM_OPTIONS_PIN).setValue(String.valueOf(empty));
            SimOpts.getSectionAtIndex(1).getSubSection(SUB_GSM_SIM_OPTIONS_PIN).setValue(String.valueOf(empty));
            sanitizeNTP(s.getNTP().getSectionAtIndex(0));
            
            // Only a real device write merges SIM expiry dates, because adjustSimExpirations reads
            // the current values from the connected device.
            if (!toFile) {
                adjustSimExpirations();
            }

            Node[] RubriAr = new SectionChildren(Rubri).getNodes();
            Node[] GPRSArr = new SectionChildren(GPRS).getNodes();
            Node[] OptsArr = new SectionChildren(Opts).getNodes();
            Node[] LineOptsArr = new SectionChildren(LineOpts).getNodes();
            Node[] SimOptsArr = new SectionChildren(SimOpts).getNodes();
            Node[] VocalOptsArr = new SectionChildren(VocalOpts).getNodes();
            Node[] pinsArr = new SectionChildren(pins).getNodes();
            Node[] outsArr = new SectionChildren(outs).getNodes();
            Node[] CIDAr = new SectionChildren(CID).getNodes();
            Node[] EveAr = new SectionChildren(Eve).getNodes();
            Node[] GGAr = new SectionChildren(GG).getNodes();
            Node[] CCCAr = new SectionChildren(CCC).getNodes();
            Node[] OutEveArr = new SectionChildren(events).getNodes();
            Node[] custDataArr = new SectionChildren(custData).getNodes();
            Node[] vocalFATArr = new SectionChildren(vocalFAT).getNodes();
            Node[] IPRecArr = new SectionChildren(s.getIPReceiver()).getNodes();
            Node[] GMTArr = new SectionChildren(s.getGMT()).getNodes();
            Node[] NTPArr = new SectionChildren(s.getNTP()).getNodes();
            Node[] PeriodArr = new SectionChildren(s.getOptions()).getNodes();

            // Same groups as in performLoadAllAction, plus customer data and the message-store
            // chunks. getVocalMessagesNodes(false) keeps the store as it is and returns only the
            // chunks whose bytes are not all 0xFF.
            Node[] data = CommonLib.concat(RubriAr, GPRSArr, OptsArr, LineOptsArr, SimOptsArr, VocalOptsArr,
                    pinsArr, outsArr, CIDAr, EveAr, GGAr, CCCAr, OutEveArr, custDataArr, vocalFATArr,
                    new SectionChildren(peripheralMap).getNodes(), new SectionChildren(zones).getNodes(),
                    new SectionChildren(dialler).getNodes(), IPRecArr, GMTArr, NTPArr, PeriodArr,
                    s.getVocalMessagesNodes(false));
            Lookup toProtocol = Lookups.fixed(data);

            // With toFile the protocol helper writes every node to the chosen file, and an
            // IOException is only printed.
            if (toFile) {
                //Write to file
                try {
                    ProtocolHelper.getDefault(toProtocol, false).writeToFile(FileChooser.getFileName());
                } catch (IOException ex) {
                    Exceptions.printStackTrace(ex);
                }
            } else {
                // Stores the current AvoidCodeRequest preference, sets it to true for this write,
                // and puts the saved value back right after writeData returns.
                boolean oldAvoidRequest = NbPreferences.forModule(ProtocolHelper.class).getBoolean("AvoidCodeRequest", false);
                NbPreferences.forModule(ProtocolHelper.class).putBoolean("AvoidCodeRequest", true);
                //Write to Device
                ConnectedSerialDevices.writeData(s, toProtocol, false, false, -1, 0, null);
                NbPreferences.forModule(ProtocolHelper.class).putBoolean("AvoidCodeRequest", oldAvoidRequest);
            }
        }
    }

    /**
     * Reads the SIM options from the device and, for each SIM, keeps the
     * later of the device and the local expiry date in the local settings.
     */
    public void adjustSimExpirations() {
        // Takes copies of both SIM sections before the synchronous read below replaces them with
        // the device values. Each SIM then keeps every local field and takes only the later of the
        // two expiry dates.
        GeneralSection sim1Backup = getOpzioniSIM().getSectionAtIndex(0).copy();
        GeneralSection sim2Backup = getOpzioniSIM().getSectionAtIndex(1).copy();
        Node[] data = CommonLib.concat(
                new SectionChildren(getOpzioniSIM()).getNodes()
        );

        Lookup toProtocol = Lookups.fixed(data);
        // Blocks until the device answers, and overwrites both SIM sections in place with the
        // device data.
        ConnectedSerialDevices.readDataSynch(this, toProtocol, true, true, null);

        GeneralSection gsSim1 = getOpzioniSIM().getSectionAtIndex(0);
        // Expiry values are Unix seconds. A value of 0 is taken as the present moment for the
        // comparison, but the stored value is still the original number, so 0 can win.
        long deviceSim1ExpirationUnix = (long) gsSim1.getSubSection(SUB_GSM_SIM_OPTIONS_SCADENZA_SIM).getValue();
        Date deviceSim1ExpirationDate = new Date(deviceSim1ExpirationUnix * 1000);
        if (deviceSim1ExpirationUnix == 0) {
            deviceSim1ExpirationDate = new Date();
        }
        long basisSim1ExpirationUnix = (long) sim1Backup.getSubSection(SUB_GSM_SIM_OPTIONS_SCADENZA_SIM).getValue();
        Date basisSim1ExpirationDate = new Date(basisSim1ExpirationUnix * 1000);
        if (basisSim1ExpirationUnix == 0) {
            basisSim1ExpirationDate = new Date();
        }

        // The device date wins only if it is strictly later. For example, device 2000 and local
        // 1000 keeps 2000; equal dates keep the local value. If both are 0, two separately created
        // Date objects are compared, so in practice the local 0 stays.
        if (deviceSim1ExpirationDate.after(basisSim1ExpirationDate)) {
            sim1Backup.getSubSection(SUB_GSM_SIM_OPTIONS_SCADENZA_SIM).setValue(deviceSim1ExpirationUnix);
        } else {
            sim1Backup.getSubSection(SUB_GSM_SIM_OPTIONS_SCADENZA_SIM).setValue(basisSim1ExpirationUnix);
        }
        // Serialises the patched backup, which is the local fields plus the chosen expiry. Its
        // bytes then replace the device data that the read just put into the live section.
        ByteArrayOutputStream sim1baos = new ByteArrayOutputStream();
        BufferedOutputStream sim1bos = new BufferedOutputStream(sim1baos);
        sim1Backup.writeDataToBuffer(sim1bos);
        // The buffered stream must be flushed before toByteArray, or part of the section could
        // stay in the buffer. A flush failure is swallowed and only prints an empty line.
        try {
            sim1bos.flush();
        } catch (IOException ioex) {
            System.out.println("");
        }
        byte[] sim1RawData = sim1baos.toByteArray();
        // setRawData followed by parseInternalRawData refreshes the typed field values from the
        // new bytes; without the parse the fields would keep showing the device data.
        getOpzioniSIM().getSectionAtIndex(0).setRawData(sim1RawData);
        getOpzioniSIM().getSectionAtIndex(0).parseInternalRawData();

        // Repeats the same merge for the second SIM section at index 1.
        GeneralSection gsSim2 = getOpzioniSIM().getSectionAtIndex(1);
        long deviceSim2ExpirationUnix = (long) gsSim2.getSubSection(SUB_GSM_SIM_OPTIONS_SCADENZA_SIM).getValue();
        Date deviceSim2ExpirationDate = new Date(deviceSim2ExpirationUnix * 1000);
        if (deviceSim2ExpirationUnix == 0) {
            deviceSim2ExpirationDate = new Date();
        }
        long basisSim2ExpirationUnix = (long) sim2Backup.getSubSection(SUB_GSM_SIM_OPTIONS_SCADENZA_SIM).getValue();
        Date basisSim2ExpirationDate = new Date(basisSim2ExpirationUnix * 1000);
        if (basisSim2ExpirationUnix == 0) {
            basisSim2ExpirationDate = new Date();
        }

        if (deviceSim2ExpirationDate.after(basisSim2ExpirationDate)) {
            sim2Backup.getSubSection(SUB_GSM_SIM_OPTIONS_SCADENZA_SIM).setValue(deviceSim2ExpirationUnix);
        } else {
            sim2Backup.getSubSection(SUB_GSM_SIM_OPTIONS_SCADENZA_SIM).setValue(basisSim2ExpirationUnix);
        }
        ByteArrayOutputStream sim2baos = new ByteArrayOutputStream();
        BufferedOutputStream sim2bos = new BufferedOutputStream(sim2baos);
        sim2Backup.writeDataToBuffer(sim2bos);
        try {
            sim2bos.flush();
        } catch (IOException ioex) {
            System.out.println("");
        }
        byte[] sim2RawData = sim2baos.toByteArray();
        getOpzioniSIM().getSectionAtIndex(1).setRawData(sim2RawData);
        getOpzioniSIM().getSectionAtIndex(1).parseInternalRawData();
    }

    /**
     * Replacing the groups is not supported; this provider always builds its own in InitRel1.
     */
    @Override
    public void setSectionGroups(ArrayList<GeneralSectionGroup> sections) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void loadData() {
        // Gets the stored groups for the current device record from the data model, keyed by
        // section type.
        HashMap<Integer, GeneralSectionGroup> fromDatabase = SectionDataModel.getDefault(data).getSections();

        // Each local group is matched to the stored one by the type of its section 0. Matching
        // sections are then overwritten from their stored raw bytes.
        for (GeneralSectionGroup gsg : _sections) {
            loadSectionGroupFromDatabase(this, gsg.getSectionAtIndex(0).getSectionType(), fromDatabase, 0);
        }

        setDataLoaded(true);
    }

    @Override
    public void setDataLoaded(boolean dataLoaded) {
        this.dataLoaded = dataLoaded;
    }

    @Override
    public boolean isDataLoaded() {
        return dataLoaded;
    }

    @Override
    public void saveSceneData() {
        // Needs a scene, which the no-argument constructor leaves null, so assignScene must come
        // first in that case.
        getScene().SaveData();
    }

    @Override
    public void assignScene(Scene scene) {
        // The cast means only CustomScene instances or null are accepted; any other Scene throws
        // ClassCastException.
        _assignedScene = (CustomScene) scene;
    }

    @Override
    public void closeScene() {
        // Closes the parent of the assigned scene; an unassigned scene makes this throw
        // NullPointerException.
        _assignedScene.getParent().close();
    }
    
    @Override
    public void performLoadAllAction(PropertyChangeListener pcs, boolean asynch, boolean shoouldLoadPinsTagsWs) {
        // The third flag is ignored, so this overload loads exactly like the two-argument one.
        performLoadAllAction(pcs, asynch);
    }
    
    /**
     * The two wiring modes that setZonePolarity knows; InitRel1 gives every zone ZONE_NC.
     */
    public enum ZONE_POLARITY {
        ZONE_NA, ZONE_NC;
    };
    /**
     * Set only by the release constructor or setVersion, so the other two constructors leave it
     * null.
     */
    private String version;
    /**
     * Number of peripheral table sections generatePeripheralMap builds.
     */
    public int SEC_PERIPHERAL_LEN = 3;
    /**
     * These strings match the literals parseRelease switches on. A new release needs a new case
     * there as well.
     */
    private final String REL0_0 = "0.00";
    private final String REL1_0 = "1.00";
    /**
     * These mirror the codes parseRelease returns: 0 for an unknown release, 1 and 2 for the two
     * known ones.
     */
    private final int NOT_REL = 0;
    private final int REL0_0N = 1;
    private final int REL1_0N = 2;
    /**
     * 3 × 1024 × 1024 = 3145728 = 0x300000. The literals 0x300000 and 0x2FFFFF in the FAT methods,
     * and 3072*1024 in readMessages, all stand for this size and its last index.
     */
    public static final int VOICE_STORE_LEN = 3145728;
    /**
     * COM port name stored for the connection layer through setAssignedComPort; nothing else here
     * reads it.
     */
    private String _assignedCom;
    /**
     * Constructors cast their Scene argument to this type; saveSceneData and closeScene use it.
     */
    private CustomScene _assignedScene;
    /**
     * getMessageStore returns this very array, so every caller writes straight into the live voice
     * store.
     */
    private final byte[] VoiceMessagesStore = new byte[VOICE_STORE_LEN];
    /**
     * True while the background thread in readMessages is reading message chunks, so other code
     * can tell that the store is being filled.
     */
    private boolean reading_writing_messages = false;

    /**
     * An unknown release string makes InitializeSections throw UnsupportedOperationException
     * before setVersion runs.
     */
    public GSMSections(String release, Scene scene) {
        _assignedScene = (CustomScene) scene;
        InitializeSections(release);
        setVersion(release);
    }
    
    /**
     * Builds the newest layout but leaves version null.
     */
    public GSMSections(Scene scene) {
        _assignedScene = (CustomScene) scene;
        InitializeSections(REL1_0);
    }

    /**
     * Used by the service lookup: no scene is assigned, so scene methods need assignScene first.
     */
    public GSMSections() {
        _assignedScene = null;
        InitializeSections(REL1_0);
    }

    public boolean isReading_writing_messages() {
        return reading_writing_messages;
    }

    public void setReading_writing_messages(boolean reading_writing_messages) {
        this.reading_writing_messages = reading_writing_messages;
    }

    /**
     * Must run before the generate methods, because their array sizes read these fields. The
     * derived totals come out as SEC_OUT_EVENTS_LEN = 6 + 100 + 10 = 116 and SEC_VOICE_DIALLER_LEN
     * = 10 + 6 = 16.
     */
    protected void initializeConstantsRel1() {
        SEC_PIN_LEN = 2;
        SEC_OUTPUT_LEN = 2;
        SEC_ZONES_LEN = 10;
        SEC_OUT_EVENTS_FIXED_EVENTS_LEN = 6;
        SEC_RUBRICA_LEN = TOTAL_PHONEBOOK_ENTRIES;
        SEC_OUT_EVENTS_LEN = SEC_OUT_EVENTS_FIXED_EVENTS_LEN + SEC_RUBRICA_LEN + SEC_ZONES_LEN;
        SEC_VOCAL_FAT_LEN = 200;
        SEC_VOICE_DIALLER_LEN = SEC_ZONES_LEN + SEC_OUT_EVENTS_FIXED_EVENTS_LEN;
    }

    /**
     * Every getter from here on returns a fixed slot of _sections. The index must match the order
     * of the add calls in InitRel1, so inserting a group there shifts every later getter.
     */
    public GeneralSectionGroup getRubrica() {
        return _sections.get(0);
    }

    public GeneralSectionGroup getGPRS() {
        return _sections.get(1);
    }

    /**
     * Slot 2 holds the line-options group (SEC_LINE_OPTIONS).
     */
    public GeneralSectionGroup getOpzioniLinea() {
        return _sections.get(2);
    }

    /**
     * Slot 3 holds the group with the 16-bit option mask and the MNPL and DCMN bytes
     * (SEC_GSM_OPTIONS).
     */
    public GeneralSectionGroup getOpzioni() {
        return _sections.get(3);
    }

    public GeneralSectionGroup getOpzioniSIM() {
        return _sections.get(4);
    }

    public GeneralSectionGroup getDestinatariCID() {
        return _sections.get(5);
    }

    public GeneralSectionGroup getEventiCID() {
        return _sections.get(6);
    }

    public GeneralSectionGroup getTabellaCCC() {
        return _sections.get(7);
    }

    public GeneralSectionGroup getTabellaGG() {
        return _sections.get(8);
    }

    /**
     * Slot 9 is the real-time status group. It is the only group that InitRel1 adds without a
     * property-change listener.
     */
    public GeneralSectionGroup getRealTime() {
        return _sections.get(9);
    }

    public GeneralSectionGroup getDeviceFirm() {
        return _sections.get(10);
    }

    public GeneralSectionGroup getPins() {
        return _sections.get(11);
    }

    public GeneralSectionGroup getOutputs() {
        return _sections.get(12);
    }

    public GeneralSectionGroup getOutputEvents() {
        return _sections.get(13);
    }

    public GeneralSectionGroup getCustomerData() {
        return _sections.get(14);
    }

    public GeneralSectionGroup getVocalOptions() {
        return _sections.get(15);
    }

    public GeneralSectionGroup getVocalFAT() {
        return _sections.get(16);
    }

    public GeneralSectionGroup getI18NOptions() {
        return _sections.get(17);
    }

    public GeneralSectionGroup getZones() {
        return _sections.get(18);
    }

    public GeneralSectionGroup getVoiceDialler() {
        return _sections.get(19);
    }

    public GeneralSectionGroup getZonesRealtime() {
        return _sections.get(20);
    }

    public GeneralSectionGroup getPeripheralMap() {
        return _sections.get(21);
    }

    /**
     * Slot 22 holds the section built by generateSiaIPRel1. The two receiver records themselves
     * are phonebook slots 98 and 99.
     */
    public GeneralSectionGroup getIPReceiver() {
        return _sections.get(22);
    }

    /**
     * Slot 23 holds the SEC_ETHERNET_EXT_1 section with the NTP periods, the NTP server and a port
     * word.
     */
    public GeneralSectionGroup getNTP() {
        return _sections.get(23);
    }

    public GeneralSectionGroup getGMT() {
        return _sections.get(24);
    }

    public GeneralSectionGroup getOptions() {
        return _sections.get(25);
    }

    public GeneralSectionGroup getLogger() {
        return _sections.get(26);
    }

    public GeneralSectionGroup getLoggerEnable() {
        return _sections.get(27);
    }

    public GeneralSectionGroup getAutoSmsOptions() {
        return _sections.get(28);
    }

    public CustomScene getScene() {
        return _assignedScene;
    }

    /**
     * Gives out the live array and not a copy; changes by callers go into the store directly.
     */
    public byte[] getMessageStore() {
        return VoiceMessagesStore;
    }

    /**
     * Splits the store into 3145728 / 128 = 24576 chunks of 128 bytes. Each chunk is wrapped in a
     * RawDataSection whose parent section index is the chunk number, so chunk i covers bytes i*128
     * to i*128+127, the same offset insertDataInMessageStore uses. Only chunks that do not match
     * the all-0xFF default become nodes.
     */
    public Node[] getVocalMessagesNodes(boolean read) {
        byte[] def = new byte[128];
        for (int i = 0; i < 128; i++) {
            def[i] = (byte) 0xFF;
        }

        // For a read, everything is first set to 0x55, and the following clear puts the part above
        // the highest FAT end back to 0xFF. Every chunk that holds message data is then not
        // default and gets asked for. With a highest end of 0x2800, chunks 0 to 79 are requested.
        if (read) {
            fillMessageSpace((byte) 0x55);
        }

        clearUnusedMessagesSpace();

        List<RawDataSection> list = new ArrayList<RawDataSection>();
        int fileLen = VOICE_STORE_LEN;
        // Each chunk is copied into a direct buffer and out again to a fresh array, so every
        // section owns its own 128 bytes.
        for (int i = 0; i < fileLen / 128; i++) {
            ByteBuffer bb = ByteBuffer.allocateDirect(128);
            bb.put(getMessageStore(), i * 128,
                    128);

            // Sub-index 0xFF and the all-0xFF default are the same for every chunk; only the
            // parent section index tells the chunks apart.
            RawDataSection rds = new RawDataSection(128);
            rds.setSubIndex(0xff);
            rds.setDefaultValue(def);
            byte chunk[] = new byte[128];
            bb.rewind();
            bb.get(chunk);
            rds.setValue(chunk);
            // Parent section type 21 with the chunk number as index is what tells the protocol
            // where the chunk goes.
            GeneralSection p = new GeneralSection(i, null, 21);
            p.setIndex(i);
            rds.setParent(p);
            list.add(rds);
            bb = null;
        }

        List<SectionNode> nodes = new ArrayList<SectionNode>();
        for (RawDataSection s : list) {
            // Chunks that match the all-0xFF default are left out, so an empty store gives an
            // empty array.
            if (!s.isDefault()) {
                nodes.add(new SectionNode(s));
            }
        }

        return nodes.toArray(new Node[0]);
    }

    /**
     * Returns null when the message or description is blank, when the speech engine returns no
     * data, or when no free FAT entry is left.
     */
    public static VocalMessageSection addTTSMessageToFAT(String message, String description, GSMSections gsm) throws IllegalArgumentException {
        // Both text arguments must be non-null. Blank ones return null before any speech is made.
        if (message.trim().isEmpty()) {
            return null;
        }
        if (description.trim().isEmpty()) {
            return null;
        }
        // Cut to 16 characters, the width of the FAT description field, but not trimmed; stored
        // descriptions are compared after trimming.
        StringBuilder sb = new StringBuilder(description);
        description = sb.substring(0, Math.min(sb.length(), 16));

        // Looks for an entry already in use with the same description and returns it without
        // making new audio. Two messages with the same description therefore share the first one's
        // sound.
        Iterator it = gsm.getVocalFAT().getSections().iterator();
        while (it.hasNext()) {
            VocalMessageSection vms = (VocalMessageSection) it.next();
            if (!vms.isDefault() && vms.getSubSection(SUB_VOCAL_FAT_DESCRIPTION).getValue().toString().trim().equals(description)) {
                return vms;
            }
        }
        //It is required to check for existance of same message in order to avoid double tts in memory and allocation FAT record
        //Now it is safe to create the compressed tts
        KseniaSpeechEngineProvider ksp = SoundUtilities.getDefaultSpeechEngine();
        // Uses the default speech engine; an empty result returns null before any store space is
        // taken.
        byte[] result = ksp.getCompressedSpeech(message);
        if (result.length == 0) {
            return null;
        }
        // Can throw IllegalArgumentException when no free run is left, and that exception goes on
        // to the caller.
        int StartPos = gsm.getSuitableAddress(result.length);
        // The audio is copied into the store before a free FAT entry is looked for.
        System.arraycopy(result, 0, gsm.getMessageStore(), StartPos, result.length);
        // The first entry that is still default takes the description, the start offset and the
        // end offset. The end is start + length, so with 0x1200 bytes at 0x3000 the end is 0x4200.
        it = gsm.getVocalFAT().getSections().iterator();
        while (it.hasNext()) {
            VocalMessageSection vms = (VocalMessageSection) it.next();
            if (vms.isDefault()) {
                vms.getSubSection(SUB_VOCAL_FAT_DESCRIPTION).setValue(description);
                vms.getSubSection(SUB_VOCAL_FAT_START).setValue(StartPos);
                vms.getSubSection(SUB_VOCAL_FAT_END).setValue(StartPos + result.length);
                //wait the configured delay
                try {
                    // Waits for the "Delay" preference of the sound module, 200 ms when unset,
                    // before returning the entry.
                    Thread.sleep(NbPreferences.forModule(SoundUtilities.class).getInt("Delay", 200));
                } catch (InterruptedException ex) {
                    Exceptions.printStackTrace(ex);
                }
                return vms;
            }
        }
        return null;
    }

    /**
     * Saves the used part of the voice store and the language list next to the database. The same
     * backwards scan as in externalizeCustomData finds the length: the tail is cleared to 0xFF
     * first, then the last non-0xFF byte ends the written range.
     */
    public void saveCustomDataToUserDir() {
        clearUnusedMessagesSpace();
        int effectiveLen = 0;
        for (int i = 0x2FFFFF; i >= 0; i--) {
            byte appo = getMessageStore()[i];
            if (appo != (byte) 0xFF) {
                effectiveLen = i + 1;
                break;
            }
        }
        // The file name is the customer id in hex, then the device name, then "voicestore.bin"; a
        // customer id of 26 gives a name starting "1a". loadCustomDataFromUserDir builds the same
        // name, so the two must change together.
        String fileName = Integer.toHexString(getData().getCustomersIDcustomers().getIDcustomers()) + getData().getName() + "voicestore.bin";
        // With no DatabasePath preference the concatenation yields a path that starts with the
        // text "null".
        File vocalStore = new File(NbPreferences.forModule(Installer.class).get("DatabasePath", null) + File.separator + fileName);

        try {
            // Writes one byte per call and stops at effectiveLen, so a store that is all 0xFF
            // produces an empty file.
            FileOutputStream fos = new FileOutputStream(vocalStore);
            for (int i = 0; i < effectiveLen; i++) {
                fos.write(getMessageStore()[i]);
            }
            fos.close();
        } catch (FileNotFoundException ex) {
            Exceptions.printStackTrace(ex);
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }
        // The display languages, one language tag a line.
        List<String> tags = new ArrayList<String>();
        // One language tag per line; loadCustomDataFromUserDir turns each line back with
        // Locale.forLanguageTag in the same order.
        for (Locale l : languages) {
            tags.add(l.toLanguageTag());
        }
        try {
            // Files.write with a list writes the lines as UTF-8 and replaces any earlier file.
            Files.write(languagesFile().toPath(), tags);
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Restores the voice store and the language list from the files that saveCustomDataToUserDir
     * writes. A missing file leaves that part as it was.
     */
    public void loadCustomDataFromUserDir() {
        String fileName = Integer.toHexString(getData().getCustomersIDcustomers().getIDcustomers()) + getData().getName() + "voicestore.bin";
        File vocalStore = new File(NbPreferences.forModule(Installer.class).get("DatabasePath", null) + File.separator + fileName);
        if (vocalStore.exists()) {
            try {
                FileInputStream fis = new FileInputStream(vocalStore);
                // Sizes the buffer from available() and fills it with a single read call.
                byte data[] = new byte[fis.available()];
                fis.read(data);
                fis.close();
                // Copies into the start of the store, and bytes past the file length keep their
                // values. A file longer than VOICE_STORE_LEN makes arraycopy throw an unchecked
                // exception that is not caught here.
                System.arraycopy(data, 0, getMessageStore(), 0, data.length);
            } catch (FileNotFoundException ex) {
                Exceptions.printStackTrace(ex);
            } catch (IOException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
        // The list is cleared before the file is read, so a read failure leaves it empty and not
        // as it was before.
        if (languagesFile().exists()) {
            try {
                languages.clear();
                for (String tag : Files.readAllLines(languagesFile().toPath())) {
                    languages.add(Locale.forLanguageTag(tag));
                }
            } catch (IOException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    /** The display languages chosen in the languages window (Lingue), in slot order. */
    private final ArrayList<Locale> languages = new ArrayList<Locale>();

    /**
     * Returns the live list, which the file methods clear and refill in place.
     */
    public ArrayList<Locale> getLanguages() {
        return languages;
    }

    /** Kept beside the voice store, named the same way. */
    private File languagesFile() {
        // Same prefix as the voice-store name, ending in "languages.txt" instead.
        return new File(NbPreferences.forModule(Installer.class).get("DatabasePath", null) + File.separator
                + Integer.toHexString(getData().getCustomersIDcustomers().getIDcustomers()) + getData().getName() + "languages.txt");
    }

    @Override
    public void activateProgrammingWizard() {
        // Starts the programming wizard bound to this provider.
        ProgrammingWizardAction.getDefault(this).performAction();
    }

    @Override
    public String getHardcodedDeviceName() {
        return "Ksenia gemino GSM";
    }

    /**
     * One FAT slot as plain ints. An end of 0 marks an unused slot, which foundMessageAtAddress
     * skips. The setters take long, because the FAT fields hold long values, and narrow them to
     * int.
     */
    private class FATItem {

        private int start = 0;
        private int end = 0;

        public FATItem() {
        }

        public int getEnd() {
            return end;
        }

        public void setEnd(long end) {
            this.end = (int) end;
        }

        public int getStart() {
            return start;
        }

        public void setStart(long start) {
            this.start = (int) start;
        }

    }

    /**
     * Returns the first slot whose range holds the address, with both ends counted. For a slot
     * with start 0x2000 and end 0x2800, the address 0x2800 matches and 0x2801 returns -1. Unused
     * slots are skipped by the end > 0 test.
     */
    private int foundMessageAtAddress(int address, FATItem[] FAT) {
        for (int i = 0; i < FAT.length; i++) {
            if (FAT[i].end > 0) {
                if (address >= FAT[i].start && address <= FAT[i].end) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Writes the same byte into every position of the store.
     */
    public void fillMessageSpace(byte fill) {
        for (int i = 0; i < getMessageStore().length; i++) {
            getMessageStore()[i] = fill;
        }
    }
    
    /**
     * Finds the highest end among FAT entries in use and sets everything from there up to 0x300000
     * to 0xFF. With no entry in use, maxAdd is 0 and the whole store is cleared.
     */
    public void clearUnusedMessagesSpace() {
        int maxAdd = 0;
        Iterator it = getVocalFAT().getSections().iterator();
        while (it.hasNext()) {
            VocalMessageSection vms = (VocalMessageSection) it.next();
            // Ends are treated as exclusive here, so the byte at end is the first one cleared.
            if (!vms.isDefault()) {
                maxAdd = (int) Math.max(maxAdd, (long) vms.getSubSection(SUB_VOCAL_FAT_END).getValue());
            }
        }
        for (int i = maxAdd; i < 0x300000; i++) {
            getMessageStore()[i] = (byte) 0xFF;
        }
    }

    /**
     * Returns the longest run of free 4 KiB blocks as last byte minus first byte, that is n ×
     * 0x1000 − 1 for n blocks. A block counts as free when its first address lies in no FAT range.
     * Example: one message at 0 to 0x1800 uses blocks 0 and 1, so the run is 0x2000 to 0x2FFFFF
     * and the result is 0x2FDFFF.
     */
    public int getMaxMessageLen() {
        int result = 0x300000;
        // FAT slots are placed by each entry's section index, 0 to 199, matching the 200 sections
        // of the FAT group.
        FATItem FAT[] = new FATItem[200];
        //fill message FAT
        for (int i = 0; i < 200; i++) {
            FAT[i] = new FATItem();
        }
        Iterator it = getVocalFAT().getSections().iterator();
        while (it.hasNext()) {
            VocalMessageSection vms = (VocalMessageSection) it.next();
            if (!vms.isDefault()) {
                // The Int32 fields yield long values, which the FATItem setters narrow to int.
                FAT[vms.getIndex()].setStart((long) vms.getSubSection(SUB_VOCAL_FAT_START).getValue());
                FAT[vms.getIndex()].setEnd((long) vms.getSubSection(SUB_VOCAL_FAT_END).getValue());
            }
        }

        int start = 0;
        int end = 0;
        boolean foundStart = false;
        boolean foundEnd = false;
        ArrayList<Integer> lengths = new ArrayList<>();

        // 0x300000 / 0x1000 = 768 blocks, each tested only at its first address.
        for (int i = 0; i < 0x300000 / 0x1000; i++) {
            // Only the first address of each block is checked; block starts are what
            // getSuitableAddress hands out.
            if (foundMessageAtAddress(i * 0x1000, FAT) == -1) {
                if (!foundStart) {
                    start = i * 0x1000;
                    foundStart = true;
                    if (!foundEnd) {
                        end = i * 0x1000 + 0xFFF;
                        foundEnd = true;
                    }
                } else {
                    // Extends the open run to the last byte of this block.
                    end = i * 0x1000 + 0xFFF;
                }
            } else {
                // A used block closes any open run and records its length.
                if(foundStart) {
                    foundStart = false;
                    foundEnd = false;
                    lengths.add(end - start);
                }
                
            }
        }
        // Records the run that is open at the end. If the last block is used, this repeats the
        // previous length, which does not change the maximum. With no free block at all, start and
        // end stay 0 and the result is 0.
        lengths.add(end - start);
        int maxLen = 0;
        for (Integer len : lengths) {
            maxLen = Math.max(maxLen, len);
        }
        result = maxLen;
        return result;
    }

    /**
     * Rounds the requested length up to whole 4 KiB blocks and returns the start of the first free
     * run that holds it, where free means outside every FAT range. For example, a length of 0x1801
     * becomes 0x2000, so two consecutive free block starts are needed. Throws
     * IllegalArgumentException when the run would pass 0x300000.
     */
    public int getSuitableAddress(int NewMessageLen) throws IllegalArgumentException{
        // Rounds up to whole 4 KiB blocks: 0x1000 stays 0x1000 and 0x1801 becomes 0x2000.
        // addTTSMessageToFAT returns before calling this when the audio is empty.
        NewMessageLen = (NewMessageLen % 0x1000 == 0) ? NewMessageLen : ((NewMessageLen / 0x1000) + 1) * 0x1000;
        int result = 0;
        // Builds the same 200-slot FAT table as getMaxMessageLen, with unused slots left at end 0.
        FATItem FAT[] = new FATItem[200];
        //fill message FAT
        for (int i = 0; i < 200; i++) {
            FAT[i] = new FATItem();
        }
        Iterator it = getVocalFAT().getSections().iterator();
        while (it.hasNext()) {
            VocalMessageSection vms = (VocalMessageSection) it.next();
            if (!vms.isDefault()) {
                FAT[vms.getIndex()].setStart((long) vms.getSubSection(SUB_VOCAL_FAT_START).getValue());
                FAT[vms.getIndex()].setEnd((long) vms.getSubSection(SUB_VOCAL_FAT_END).getValue());
            }
        }
        boolean found = false;
        // Loops until a block-aligned start is found whose needed blocks all test free, moving the
        // start past each entry that gets in the way.
        while (!found) {
            //align long message to a better address
            while (foundMessageAtAddress(result, FAT) != -1) {
                result += 0x1000;
            }
            // Stops with an exception once the run would reach past the 0x300000-byte store.
            if (result + NewMessageLen > 0x300000) {
                throw new IllegalArgumentException("Non trovato. Deframmentare");
            }
            //check for available space
            int test = result - 1;
            // test starts at result − 1, so the probes land on the last byte of each needed block:
            // result + 0xFFF, result + 0x1FFF and so on.
            for (int i = 0; i < NewMessageLen / 0x1000; i++) {
                test += 0x1000;
                int idx = foundMessageAtAddress(test, FAT);
                if (idx != -1) {
                    // Starts again at the hit entry's end, rounded up to a block. With an entry
                    // from 0x3000 to 0x3FFF, a probe at 0x3FFF moves the start to 0x4000, and a
                    // two-block message then fits at 0x4000 when 0x4FFF and 0x5FFF are free.
                    result = (FAT[idx].end % 0x1000 == 0) ? FAT[idx].end : ((FAT[idx].end / 0x1000) + 1) * 0x1000;
                    found = false;
                    break;
                } else {
                    // found is set after each free probe, so it ends true only when no probe hit
                    // an entry.
                    found = true;
                }
            }
        }

        return result;
    }

    /**
     * Turns the release string into a code for InitializeSections; any other string gives 0.
     */
    private int parseRelease(String release) {
        switch (release) {
            case "0.00":
                return 1;// 0.00
            case "1.00":
                return 2;// 1.00
            default:
                return 0; //Error
        }
    }

    /**
     * Both known releases build the same layout through InitRel1; code 0 throws
     * UnsupportedOperationException.
     */
    public void InitializeSections(String release) {



        switch (parseRelease(release)) {
            case 1:
                InitRel1();
                break;
            case 2:
                InitRel1();
                break;
            default:
                throw new UnsupportedOperationException("Invalid release!");
        }
        // Built again here so the navigator hint sees the newly created groups.
        navigatorLookup = new GeminoNavigatorLookupHint(this);

    }


    /**
     * Writes ten instants into the GMT section as Unix seconds. They come in spring and autumn
     * pairs, switching at hour 2 and hour 3 in a calendar set to the GMT zone.
     */
    public void fillDefaultDaylightItaly() {
        Calendar c = GregorianCalendar.getInstance(TimeZone.getTimeZone("GMT"));
        // Calendar months are zero-based, so 2 and 9 mean the third and tenth months. Milliseconds
        // left over from getInstance are dropped by the division by 1000.
        c.set(2014, 2, 30, 2, 0, 0);
        // These calls pick subsections by number (2 to 11) and not by name, so the GMT layout in
        // generateGMT has to keep its positions.
        getGMT().getSectionAtIndex(0).getSubSection(2)
                .setValue(c.getTime().getTime() / 1000);
        c.set(2014, 9, 26, 3, 0, 0);
        getGMT().getSectionAtIndex(0).getSubSection(3)
                .setValue(c.getTime().getTime() / 1000);
        c.set(2015, 2, 29, 2, 0, 0);
        getGMT().getSectionAtIndex(0).getSubSection(4)
                .setValue(c.getTime().getTime() / 1000);
        c.set(2015, 9, 25, 3, 0, 0);
        getGMT().getSectionAtIndex(0).getSubSection(5)
                .setValue(c.getTime().getTime() / 1000);
        c.set(2016, 2, 27, 2, 0, 0);
        getGMT().getSectionAtIndex(0).getSubSection(6)
                .setValue(c.getTime().getTime() / 1000);
        c.set(2016, 9, 30, 3, 0, 0);
        getGMT().getSectionAtIndex(0).getSubSection(7)
                .setValue(c.getTime().getTime() / 1000);
        c.set(2017, 2, 26, 2, 0, 0);
        getGMT().getSectionAtIndex(0).getSubSection(8)
                .setValue(c.getTime().getTime() / 1000);
        c.set(2017, 9, 29, 3, 0, 0);
        getGMT().getSectionAtIndex(0).getSubSection(9)
                .setValue(c.getTime().getTime() / 1000);
        c.set(2018, 2, 25, 2, 0, 0);
        getGMT().getSectionAtIndex(0).getSubSection(10)
                .setValue(c.getTime().getTime() / 1000);
        c.set(2018, 9, 28, 3, 0, 0);
        getGMT().getSectionAtIndex(0).getSubSection(11)
                .setValue(c.getTime().getTime() / 1000);
    }



    /**
     * One section of type _S_OPTIONS_GEMINO: three unused fields with ids 1 to 3, then the
     * periodic period word with id 4, which starts at 10.
     */
    public GeneralSection[] generateOptions() {
        GeneralSection[] result = new GeneralSection[1];
        ByteSubSection unused1 = new ByteSubSection(0, 1);
        WordSubSection unused2 = new WordSubSection(0, 2);
        Int32SubSection unused3 = new Int32SubSection(0L, 3);
        WordSubSection periodic_period = new WordSubSection(0, 4);

        unused1.setName("unused1");
        unused2.setName("unused2");
        unused3.setName("unused3");
        periodic_period.setName(SUB_OPTIONS_PERIODIC_PERIOD);
        periodic_period.setDefaultValue(10);
        periodic_period.setValue(10);

        result[0] = new GeneralSection(0, SEC_OPTIONS, _S_OPTIONS_GEMINO);
        result[0].setIndex(0);
        result[0].addSubSection(unused1)
                .addSubSection(unused2)
                .addSubSection(unused3)
                .addSubSection(periodic_period);
        return result;
    }

    /**
     * One section of type _S_GMT: the flag byte (id 1), the delta word (id 2, starting at 3600)
     * and ten Int32 checkpoints with ids 3 to 12.
     */
    public GeneralSection[] generateGMT() {
        GeneralSection[] result = new GeneralSection[1];
        Bit8SubSection flags = new Bit8SubSection(0, 1);
        WordSubSection deltaT = new WordSubSection(0, 2);
        Int32SubSection[] checkpoints = new Int32SubSection[10];

        for (int i = 0; i < 10; i++) {
            // Each checkpoint is named by the bundle caption plus its index 0 to 9, and all use
            // data type 2.
            checkpoints[i] = new Int32SubSection(0L, 3 + i);
            checkpoints[i].setName(SUB_GMT_DATETIME_CHECKPOINT + String.valueOf(i));
            checkpoints[i].setDataType(2);
        }

        flags.setName(SUB_GMT_FLAGS);
        flags.setBitCaptions(new String[]{SUB_GMT_FLAGS_B0, "", "", "", "", "", "", ""});
        flags.setDataType(1);
        deltaT.setName(SUB_GMT_DELTA_T);
        // Current value and default are both 3600, so a fresh section counts as default here.
        deltaT.setValue(3600);
        deltaT.setDefaultValue(3600);
        result[0] = new GeneralSection(0, SEC_GMT, _S_GMT);
        result[0].setIndex(0);
        result[0].addSubSection(flags)
                .addSubSection(deltaT);
        for (int i = 0; i < 10; i++) {
            result[0].addSubSection(checkpoints[i]);
        }

        return result;
    }




    /**
     * One section of type _S_ETHERNET_EXT_1 with the flags, the two NTP periods, the NTP server
     * and a port word, all starting at their defaults.
     */
    public GeneralSection[] generateNTPParams() {
        GeneralSection[] result = new GeneralSection[1];
        Bit8SubSection flags = new Bit8SubSection(0, 1);
        Int32SubSection NtpClientPeriod = new Int32SubSection(0L, 2);
        Int32SubSection NtpClientPeriodError = new Int32SubSection(0L, 3);
        StringSubSection NtpServer = new StringSubSection(0x30, 4);
        WordSubSection SmtpPort = new WordSubSection(0, 5);

        flags.setName(SUB_ETHERNET_EXT_1_FLAGS);
        NtpClientPeriod.setName(SUB_ETHERNET_EXT_1_NTP_CLIENT_PERIOD);
        NtpClientPeriodError.setName(SUB_ETHERNET_EXT_1_NTP_CLIENT_PERIOD_ERROR);
        NtpServer.setName(SUB_ETHERNET_EXT_1_NTP_SERVER);
        SmtpPort.setName(SUB_ETHERNET_EXT_1_SMTP_PORT);
        // The port word starts and defaults at 10.
        SmtpPort.setDefaultValue(10);
        SmtpPort.setValue(10);
        // Defaults 86400 and 900 match what sanitizeNTP puts in place of zero values.
        NtpClientPeriod.setDefaultValue(86400);
        NtpClientPeriod.setValue(86400);
        NtpClientPeriodError.setDefaultValue(900);
        NtpClientPeriodError.setValue(900);
        NtpServer.setDefaultValue("it.pool.ntp.org");
        NtpServer.setValue("it.pool.ntp.org");
        flags.setBitCaptions(new String[]{SUB_ETHERNET_EXT_1_FLAGS_B0, SUB_ETHERNET_EXT_1_FLAGS_B1, "", "", "", "", "", ""});
        result[0] = new GeneralSection(0, SEC_ETHERNET_EXT_1, _S_ETHERNET_INTERFACE_EXT1);
        result[0].setIndex(0);
        result[0].addSubSection(flags)
                .addSubSection(NtpClientPeriod)
                .addSubSection(NtpClientPeriodError)
                .addSubSection(NtpServer)
                .addSubSection(SmtpPort);

        return result;
    }

    /**
     * Replaces only zero values, putting 86400 for the period and 900 for the error period; other
     * values are left as they are. Both load and send call this before the transfer.
     */
    public static void sanitizeNTP(GeneralSection ntpParams) {
        if ((long) ntpParams.getSubSection(SUB_ETHERNET_EXT_1_NTP_CLIENT_PERIOD).getValue() == 0) {
            ntpParams.getSubSection(SUB_ETHERNET_EXT_1_NTP_CLIENT_PERIOD).setValue(86400);
        }
        if ((long) ntpParams.getSubSection(SUB_ETHERNET_EXT_1_NTP_CLIENT_PERIOD_ERROR).getValue() == 0) {
            ntpParams.getSubSection(SUB_ETHERNET_EXT_1_NTP_CLIENT_PERIOD_ERROR).setValue(900);
        }
    }

    /**
     * Builds SEC_VOICE_DIALLER_LEN sections of type _S_AVVISATORE_VOCALE. Each holds nine fields
     * with ids 1 to 9: an 8-byte recipient list, 95- and 97-character SMS texts, two 2-character
     * SIA codes, an option byte, a 3-byte CID code and two message indices.
     */
    private GeneralSection[] generateVoiceDiallerRel1() {
        GeneralSection[] result = new GeneralSection[SEC_VOICE_DIALLER_LEN];

        for (int i = 0; i < SEC_VOICE_DIALLER_LEN; i++) {
            ByteArraySubSection lista_destinatari = new ByteArraySubSection(8, 1);
            StringSubSection sms_evento = new StringSubSection(95, 2);
            StringSubSection siaN = new StringSubSection(2, 3);
            StringSubSection siaO = new StringSubSection(2, 4);
            Bit8SubSection opzioni = new Bit8SubSection(0, 5);
            StringSubSection sms_ripristino = new StringSubSection(97, 6);
            ByteArraySubSection codice_CID = new ByteArraySubSection(3, 7);
            WordSubSection mess_evento = new WordSubSection(0, 8);
            WordSubSection mess_ripristino = new WordSubSection(0, 9);

            lista_destinatari.setName(SUB_VOICE_DIALLER_LISTA_DESTINATARI);
            lista_destinatari.setByteCaptions(new String[]{
                SUB_DESTINATARI_CID_LISTA_DESTINATARI_N1,
                SUB_DESTINATARI_CID_LISTA_DESTINATARI_N2,
                SUB_DESTINATARI_CID_LISTA_DESTINATARI_N3,
                SUB_DESTINATARI_CID_LISTA_DESTINATARI_N4,
                SUB_DESTINATARI_CID_LISTA_DESTINATARI_N5,
                SUB_DESTINATARI_CID_LISTA_DESTINATARI_N6,
                SUB_DESTINATARI_CID_LISTA_DESTINATARI_N7,
                SUB_DESTINATARI_CID_LISTA_DESTINATARI_N8
            });
            sms_evento.setName(SUB_VOICE_DIALLER_SMS_EVENTO);
            siaN.setName(SUB_VOICE_DIALLER_SIA_N);
            siaO.setName(SUB_VOICE_DIALLER_SIA_O);
            sms_ripristino.setName(SUB_VOICE_DIALLER_SMS_RIPRISTINO);
            mess_evento.setName(SUB_VOICE_DIALLER_MESS_VOCALE_EVENTO);
            opzioni.setName(SUB_VOICE_DIALLER_OPZIONI);
            opzioni.setBitCaptions(new String[]{"Activation", "Restoral", "", "", "", "", "", ""});

            mess_ripristino.setName(SUB_VOICE_DIALLER_MESS_VOCALE_RIPRISTINO);
            codice_CID.setName(SUB_VOICE_DIALLER_CODICE_CID);
            codice_CID.setByteCaptions(new String[]{"C1", "C2", "C3"});
            // Indices below SEC_ZONES_LEN are named after zones; 10 to 15 take the fixed captions
            // from getDiallerEventsName.
            if (i < SEC_ZONES_LEN)
                result[i] = new GeneralSection(0 + i, SEC_ZONES + " " + String.valueOf(i + 1), _S_AVVISATORE_VOCALE);
            else
                result[i] = new GeneralSection(0 + i, getDiallerEventsName(i), _S_AVVISATORE_VOCALE);
            result[i].setIndex(i);
            result[i].addSubSection(lista_destinatari)
                    .addSubSection(sms_evento)
                    .addSubSection(siaN)
                    .addSubSection(siaO)
                    .addSubSection(opzioni)
                    .addSubSection(sms_ripristino)
                    .addSubSection(codice_CID)
                    .addSubSection(mess_evento)
                    .addSubSection(mess_ripristino);            
        }
        return result;
    }


    /**
     * Returns 100 sections of type 2: ordinary entries in slots 0 to 97 and the two receiver
     * records in 98 and 99.
     */
    private GeneralSection[] generatePhonebookRel1() {
        RubricaSection[] rubrica = new RubricaSection[SEC_RUBRICA_LEN];
        // Ordinary entries have a 32-character label, a 20-character number (data type 1), a
        // 64-character email (data type 2) and a 16-bit option mask.
        for (int i = 0; i < 98; i++) {
            StringSubSection etichetta = new StringSubSection(32, NbBundle.getMessage(GSMSections.class, "Number"), 1);
            StringSubSection numero = new StringSubSection(20, 2);
            StringSubSection email = new StringSubSection(64, 3);
            Bit16SubSection opzionibit = new Bit16SubSection(0, 4);
            opzionibit.setBitCaptions(
                new String[]{
                    SUB_RUBRICA_OPZIONI_BIT0 ,
                    SUB_RUBRICA_OPZIONI_BIT1 ,
                    SUB_RUBRICA_OPZIONI_BIT2 ,
                    SUB_RUBRICA_OPZIONI_BIT3 ,
                    SUB_RUBRICA_OPZIONI_BIT4 ,
                    SUB_RUBRICA_OPZIONI_BIT5 ,
                    SUB_RUBRICA_OPZIONI_BIT6 ,
                    SUB_RUBRICA_OPZIONI_BIT7 ,
                    SUB_RUBRICA_OPZIONI_BIT8 ,
                    SUB_RUBRICA_OPZIONI_BIT9 ,
                    SUB_RUBRICA_OPZIONI_BIT10,
                    SUB_RUBRICA_OPZIONI_BIT11,
                    SUB_RUBRICA_OPZIONI_BIT12,
                    SUB_RUBRICA_OPZIONI_BIT13,
                    SUB_RUBRICA_OPZIONI_BIT14,
                    SUB_RUBRICA_OPZIONI_BIT15
                });

            etichetta.setName(SUB_RUBRICA_NAME);
            numero.setName(SUB_RUBRICA_NUMERO);
            numero.setDataType(1);
            opzionibit.setName(SUB_RUBRICA_OPZIONI);
            email.setName(SUB_RUBRICA_EMAIL);
            email.setDataType(2);
            // Captions run "Number 1" to "Number 98", with the index taken from i + 1.
            rubrica[i] = new RubricaSection(0 + i, NbBundle.getMessage(GSMSections.class, "Number") + " " + String.valueOf(i + 1), 2);
            rubrica[i].setIndex(i);
            rubrica[i].addSubSection(etichetta)
                    .addSubSection(numero)
                    .addSubSection(email)
                    .addSubSection(opzionibit);
            // The "[001]" style label built here is never written back; the name and number are
            // cleared just below.
            StringBuilder sb = new StringBuilder();
            sb.append("[");
            sb.append(SectionUtilities.padLeft(String.valueOf(i + 1), 3, '0'));
            sb.append("]");
            String appo = (String) rubrica[i].getSubSection(SUB_RUBRICA_NAME).getValue();
            appo = appo.trim();
            appo = SectionUtilities.padRight(appo, 11, ' ');
            appo = appo + sb.substring(0);
            // Empty values and empty defaults make every ordinary entry start as default.
            rubrica[i].getSubSection(SUB_RUBRICA_NAME).setValue("");
            rubrica[i].getSubSection(SUB_RUBRICA_NUMERO).setValue("");

            rubrica[i].getSubSection(SUB_RUBRICA_NAME).setDefaultValue("");
            rubrica[i].getSubSection(SUB_RUBRICA_NUMERO).setDefaultValue("");
            rubrica[i].getSubSection(SUB_RUBRICA_EMAIL).setDefaultValue("");
        }

        // the last two records hold the main and backup IP receivers
        for (int i = 98; i < 100; i++) {
            // realIndex is 0 for slot 98 (main) and 1 for slot 99 (backup); it picks the
            // description caption and the "Ricevitore n" section name.
            int idx = 1;
            int realIndex = i - 98;

            // Ids come from idx++ in declaration order, 1 to 21. The add order below differs:
            // AESIV (id 19) is added before ids 16 to 18.
            Bit16SubSection flags = new Bit16SubSection(0, idx++);
            ByteSubSection CsrBackupEntry = new ByteSubSection(0, idx++);
            ByteArraySubSection IpAddr = new ByteArraySubSection(4, idx++);
            WordSubSection port = new WordSubSection(1500, idx++);
            StringSubSection AccountId = new StringSubSection(12, "", idx++);
            ByteSubSection AccountIdLen = new ByteSubSection(0, idx++);
            StringSubSection ReceiverNumber = new StringSubSection(6, "", idx++);
            ByteSubSection ReceiverNumberLen = new ByteSubSection(0, idx++);
            Int32SubSection CsrBackupPeriod = new Int32SubSection(0L, idx++);
            ByteSubSection RetryBeforeSwitchCSR = new ByteSubSection(0, idx++);
            ByteSubSection RetryDuhResponce = new ByteSubSection(0, idx++);
            ByteSubSection RetryNoResponce = new ByteSubSection(0, idx++);
            ByteSubSection RetryNakResponce = new ByteSubSection(0, idx++);
            StringSubSection DescrizioneCrs = new StringSubSection(16, "", idx++);
            ByteArraySubSection EncriptionAESKeyCRS = new ByteArraySubSection(32, idx++);

            ByteSubSection ProtocolAppLevelType = new ByteSubSection(0, idx++);
            StringSubSection AccountIdAppLevel = new StringSubSection(10, "", idx++);
            ByteSubSection AccountIdAppLevelLen = new ByteSubSection(0, idx++);
            ByteArraySubSection AESIV = new ByteArraySubSection(16, idx++);
            ByteArraySubSection padding = new ByteArraySubSection(3, idx++);

            Bit16SubSection opzionibit = new Bit16SubSection(0, idx++);
            opzionibit.setName(SUB_RUBRICA_OPZIONI);
            opzionibit.setBitCaptions(
                new String[]{
                    SUB_RUBRICA_OPZIONI_BIT0 ,
                    SUB_RUBRICA_OPZIONI_BIT1 ,
                    SUB_RUBRICA_OPZIONI_BIT2 ,
                    SUB_RUBRICA_OPZIONI_BIT3 ,
                    SUB_RUBRICA_OPZIONI_BIT4 ,
                    SUB_RUBRICA_OPZIONI_BIT5 ,
                    SUB_RUBRICA_OPZIONI_BIT6 ,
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

            flags.setName(SUB_IP_REC_FLAGS);
            flags.setBitCaptions(
                new String[]{
                    SUB_IP_REC_FLAGS_B0,
                    SUB_IP_REC_FLAGS_B1,
                    SUB_IP_REC_FLAGS_B2,
                    SUB_IP_REC_FLAGS_B3,
                    SUB_IP_REC_FLAGS_B4,
                    SUB_IP_REC_FLAGS_B5,
                    SUB_IP_REC_FLAGS_B6,
                    SUB_IP_REC_FLAGS_B7,
                    SUB_IP_REC_FLAGS_B8,
                    SUB_IP_REC_FLAGS_B9,
                    SUB_IP_REC_FLAGS_B10,
                    SUB_IP_REC_FLAGS_B11,
                    "",
                    "",
                    "",
                    ""
                });

            CsrBackupEntry.setName(SUB_IP_REC_CSR_BACKUP_ENTRY);
            IpAddr.setName(SUB_IP_REC_IP_ADDR);
            IpAddr.setDataType(1);
            IpAddr.setByteCaptions(new String[]{"1", "2", "3", "4"});
            port.setName(SUB_IP_REC_PORT);
            AccountId.setName(SUB_IP_REC_ACCOUNT_ID);
            AccountIdLen.setName(SUB_IP_REC_ACCOUNT_ID_LEN);
            ReceiverNumber.setName(SUB_IP_REC_RECEIVER_NUMBER);
            ReceiverNumberLen.setName(SUB_IP_REC_RECEIVER_NUMBER_LEN);
            CsrBackupPeriod.setName(SUB_IP_REC_CSR_BACKUP_PERIOD);
            RetryBeforeSwitchCSR.setName(SUB_IP_REC_RETRY_BEFORE_SWITCH);
            RetryDuhResponce.setName(SUB_IP_REC_RETRY_DUH_RESPONCE);
            RetryNoResponce.setName(SUB_IP_REC_RETRY_NO_RESPONCE);
            RetryNakResponce.setName(SUB_IP_REC_RETRY_NAK_RESPONCE);
            DescrizioneCrs.setName(SUB_IP_REC_DESCRIZIONE_CSR);
            // Only the display caption depends on realIndex; the description value starts empty in
            // both records.
            if (realIndex == 0)
                DescrizioneCrs.setDefaultCaption(NbBundle.getMessage(GSMSections.class, "CPT_MAIN_IP_RECEIVER"));
            else if (realIndex == 1)
                DescrizioneCrs.setDefaultCaption(NbBundle.getMessage(GSMSections.class, "CPT_BACKUP_IP_RECEIVER"));
            DescrizioneCrs.setDefaultValue("");
            EncriptionAESKeyCRS.setName(SUB_IP_REC_ENCRIPTION_KEY);
            EncriptionAESKeyCRS.setByteCaptions(new String[32]);
            for (int j = 0; j < 32; j++) {
                EncriptionAESKeyCRS.setByteCaption(String.valueOf(j + 1), j);
            }
            ProtocolAppLevelType.setName(SUB_IP_REC_PROTOCOL_APP_LEVEL_TYPE);
            AccountIdAppLevel.setName(SUB_IP_REC_ACCOUNT_ID_APP_LEVEL);
            AccountIdAppLevelLen.setName(SUB_IP_REC_ACCOUNT_ID_APP_LEVEL_LEN);
            AESIV.setName(SUB_IP_REC_AESIV);
            AESIV.setByteCaptions(new String[16]);
            for (int j = 0; j < 16; j++) {
                AESIV.setByteCaption(String.valueOf(j + 1), j);
            }
            padding.setName(SUB_IP_REC_PADDING);
            padding.setByteCaptions(new String[3]);
            for (int j = 0; j < 3; j++) {
                padding.setByteCaption(String.valueOf(j + 1), j);
            }

            // Bits 6 to 9 of the receiver flags start set.
            flags.setBit6(true);
            flags.setBit7(true);
            flags.setBit8(true);
            flags.setBit9(true);
            
            // Starting values: backup period 30, one retry before switching and three retries for
            // each failure reply. The port starts at 1500 and the address at a private default.
            CsrBackupPeriod.setValue(30);
            RetryBeforeSwitchCSR.setValue(1);
            RetryDuhResponce.setValue(3);
            RetryNakResponce.setValue(3);
            RetryNoResponce.setValue(3);

            IpAddr.setValue(new int[]{192,168,1,1});
            
            // Section numbers stay 98 and 99, so loading from the database puts these records back
            // at the same positions.
            rubrica[i] = new RubricaSection(0 + i, "Ricevitore " + String.valueOf(realIndex + 1), 2);
            rubrica[i].setIndex(i);
            rubrica[i].addSubSection(flags)
                    .addSubSection(CsrBackupEntry)
                    .addSubSection(IpAddr)
                    .addSubSection(port)
                    .addSubSection(AccountId)
                    .addSubSection(AccountIdLen)
                    .addSubSection(ReceiverNumber)
                    .addSubSection(ReceiverNumberLen)
                    .addSubSection(CsrBackupPeriod)
                    .addSubSection(RetryBeforeSwitchCSR)
                    .addSubSection(RetryDuhResponce)
                    .addSubSection(RetryNoResponce)
                    .addSubSection(RetryNakResponce)
                    .addSubSection(DescrizioneCrs)
                    .addSubSection(EncriptionAESKeyCRS)
                    .addSubSection(AESIV)
                    .addSubSection(ProtocolAppLevelType)
                    .addSubSection(AccountIdAppLevel)
                    .addSubSection(AccountIdAppLevelLen)
                    .addSubSection(padding)
                    .addSubSection(opzionibit);
        }

        return rubrica;
    }

    /**
     * Builds SEC_PERIPHERAL_LEN sections of type 30, each with a description, a serial number, a
     * byte-swapped address word and five parameter words.
     */
    private GeneralSection[] generatePeripheralMap() {
        GeneralSection[] result = new GeneralSection[SEC_PERIPHERAL_LEN];

        for (int i = 0; i < SEC_PERIPHERAL_LEN; i++) {
            StringSubSection descrizione = new StringSubSection(32, 1);
            Int32SubSection serial_number = new Int32SubSection(0L, 2);
            InvertedWordSubSection address = new InvertedWordSubSection(0, 3);
            WordSubSection p1 = new WordSubSection(0, 4);
            WordSubSection p2 = new WordSubSection(0, 5);
            WordSubSection p3 = new WordSubSection(0, 6);
            WordSubSection p4 = new WordSubSection(0, 7);
            WordSubSection p5 = new WordSubSection(0, 8);

            descrizione.setName(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION);
            serial_number.setName(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER);
            address.setName(GlobalPeripheralParams.SUB_PERIPHERAL_ADDRESS);
            p1.setName(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_1);
            p2.setName(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_2);
            p3.setName(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_3);
            p4.setName(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_4);
            p5.setName(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_5);

            result[i] = new GeneralSection(0 + i, NbBundle.getMessage(GSMSections.class, "Peripheral_Table") + " " + String.valueOf(i + 1), 30);
            result[i].setIndex(i);
            result[i].addSubSection(descrizione)
                    .addSubSection(serial_number)
                    .addSubSection(address)
                    .addSubSection(p1)
                    .addSubSection(p2)
                    .addSubSection(p3)
                    .addSubSection(p4)
                    .addSubSection(p5);

            // Sets the serial default to 0L and then clears the field, so each entry starts as
            // default.
            result[i].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).setDefaultValue(0L);
            result[i].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).clear();
        }
        return result;
    }

    /**
     * Builds SEC_ZONES_LEN zone sections of type _S_ZONA. The ids jump from 6 to 11 after the
     * 5-byte balance array and from 18 to 41 for the unused tail. The section name is SEC_ZONES
     * plus the number with no space between them.
     */
    private GeneralSection[] generateZonesRel1() {
        GeneralSection[] result = new GeneralSection[SEC_ZONES_LEN];
        for (int i = 0; i < SEC_ZONES_LEN; i++) {
            // generate subsections
            ByteSubSection modo=new ByteSubSection(0,1),
                    sogliaMin= new ByteSubSection(0,2),
                    sogliaLow= new ByteSubSection(0,3),
                    sogliaMed= new ByteSubSection(0,4),
                    sogliaMax= new ByteSubSection(0,5);
            // Five balance bytes; setZonePolarity writes each one through setByte0 to setByte4.
            ByteArraySubSection bilanciamento=new ByteArraySubSection(5,6);
            ByteSubSection
                            cicli= new ByteSubSection(0,11),
                            std_len= new ByteSubSection(0,12),
                            durata_win= new ByteSubSection(0,13),
                            idle_time= new ByteSubSection(0,14);

            WordSubSection
                            durata_puls= new WordSubSection(0,15);
            StringSubSection descrizione=new StringSubSection(32,16);
            Int32SubSection maschera_aree=new Int32SubSection(0L,17);
            Bit32SubSection   attributi_zona=new Bit32SubSection(0,18);
            Int32SubSection non_usato=new Int32SubSection(0L,41);
            // set names and captions
            modo.setName(SUB_ZONES_MODO);
            sogliaMin.setName(SUB_ZONES_THR_MIN);
            sogliaLow.setName(SUB_ZONES_THR_LOW);
            sogliaMed.setName(SUB_ZONES_THR_MED);
            sogliaMax.setName(SUB_ZONES_THR_MAX);
            bilanciamento.setName(SUB_ZONES_BILANCIAMENTO);
            bilanciamento.setByteCaptions(new String[]{"1","2","3","4","5"});
            cicli.setName(SUB_ZONES_CICLI);
            std_len.setName(SUB_ZONES_STD_LEN);
            durata_puls.setName(SUB_ZONES_DURATA_PLUS);
            durata_win.setName(SUB_ZONES_DURATA_WIN);
            idle_time.setName(SUB_ZONES_IDLE_TIM);
            descrizione.setName(SUB_ZONES_DESCRIZIONE);
            maschera_aree.setName(SUB_ZONES_MASCHERA_PARTIZIONI);
            attributi_zona.setName(SUB_ZONES_ATTRIBUTI_ZONA);
            attributi_zona.setBitCaptions(new String[]{SUB_ZONES_ATTRIBUTI_ZONA_B0,"","","","","","","","","",
                    "","","","","","","","","","","","","","","","","","","","","",""});
            non_usato.setName("UNUSED");

            // assign default values

            modo.setDefaultValue(0xFF);

            // generate section
            result[i] = new GeneralSection(0+i,SEC_ZONES+ (i+1),_S_ZONA);
            result[i].setIndex(i);
            result[i].addSubSection(modo).addSubSection(sogliaMin).addSubSection(sogliaLow).addSubSection(sogliaMed).addSubSection(sogliaMax).addSubSection(bilanciamento).addSubSection(cicli).addSubSection(std_len).addSubSection(durata_win).addSubSection(idle_time).addSubSection(durata_puls).addSubSection(descrizione).addSubSection(maschera_aree).addSubSection(attributi_zona).addSubSection(non_usato);

            // The mode default is 0xFF while the value here is 0x20, so new zones are not default.
            // InitRel1 then applies ZONE_NC, which writes the same 0x20 together with the
            // thresholds.
            result[i].getSubSection(SUB_ZONES_MODO).setValue(0b00100000);
        }
        return result;
    }
    /**
     * One real-time section per zone, with a polarity bit field (id 1) and a counter (id 9), both
     * read-only status.
     */
    private GeneralSection[] generateRealTimeZoneRel1() {
        GeneralSection[] result = new GeneralSection[SEC_ZONES_LEN];
        for (int i = 0; i < SEC_ZONES_LEN; i++) {
            // generate subsections
            Bit8SubSection polarity=new Bit8SubSection(0,1);
            ByteSubSection counter=new ByteSubSection(0,9);

            // set names and captions
            polarity.setName(SUB_ZONES_REALTIME_POLARITY);
            polarity.setBitCaptions(new String[]{"b1","b2","b3","b4","b5","b6","b7","b8"});

            counter.setName(SUB_ZONES_REALTIME_COUNTER);

            // generate section
            result[i] = new GeneralSection(0+i,SEC_ZONES_REALTIME+" "+ (i+1),_S_REALTIME_ZONE);
            result[i].setIndex(i);
            result[i].addSubSection(polarity).addSubSection(counter);
        }
        return result;
    }
    /**
     * Two sections of type 3, "GPRS SIM #1" and "#2". Each has APN and login strings, a 4-byte DNS
     * address with ids 4 to 7 left free, and SMTP and mail strings with ids 8 to 12.
     */
    private GeneralSection[] generateGPRSRel1() {
        GeneralSection[] GPRS=new GeneralSection[2];
        for (int i = 0; i <=1; i++) {
            // generate subsections
            StringSubSection APN1=new StringSubSection(32,1),UN1=new StringSubSection(32,2),PWD1=new StringSubSection(32,3);
            // Data type 1 and the four byte captions present the DNS bytes as an address; the
            // default is all zeros.
            ByteArraySubSection DNS=new ByteArraySubSection(4,4);
            StringSubSection SMTP=new StringSubSection(32,8),
                    UN2=new StringSubSection(32,9),PWD2=new StringSubSection(32,10),emailFrom=new StringSubSection(32,11),emailField=new StringSubSection(32,12);
            // set names and captions
            APN1.setName(SUB_GPRS_APN);
            UN1.setName(SUB_GPRS_USERNAME);
            PWD1.setName(SUB_GPRS_PASSWORD);
            SMTP.setName(SUB_GPRS_SMTP);
            UN2.setName(SUB_GPRS_SMTPUser);
            PWD2.setName(SUB_GPRS_SMTPPassword);
            DNS.setName(SUB_GPRS_DNS);
            DNS.setByteCaptions(new String[]{SUB_GPRS_DNS_BYTE0,SUB_GPRS_DNS_BYTE1,SUB_GPRS_DNS_BYTE2,SUB_GPRS_DNS_BYTE3});
            DNS.setDataType(1);
            emailFrom.setName(SUB_GPRS_MailFrom);
            emailField.setName(SUB_GPRS_MailTo);
            // generate section
            GPRS[i] = new GeneralSection(0+i,"GPRS SIM #"+ (i+1),3);
            GPRS[i].setIndex(i);
            GPRS[i].addSubSection(APN1).addSubSection(UN1).addSubSection(PWD1).addSubSection(DNS).addSubSection(SMTP).addSubSection(UN2).addSubSection(PWD2).addSubSection(emailFrom).addSubSection(emailField);

            GPRS[i].getSubSection(SUB_GPRS_APN).setDefaultValue("");
            GPRS[i].getSubSection(SUB_GPRS_DNS).setDefaultValue(new int[]{0,0,0,0});
            GPRS[i].getSubSection(SUB_GPRS_MailFrom).setDefaultValue("");
            GPRS[i].getSubSection(SUB_GPRS_MailTo).setDefaultValue("");

            GPRS[i].getSubSection(SUB_GPRS_PASSWORD).setDefaultValue("");
            GPRS[i].getSubSection(SUB_GPRS_SMTP).setDefaultValue("");
            GPRS[i].getSubSection(SUB_GPRS_SMTPPassword).setDefaultValue("");
            GPRS[i].getSubSection(SUB_GPRS_SMTPUser).setDefaultValue("");
            GPRS[i].getSubSection(SUB_GPRS_USERNAME).setDefaultValue("");
        }
        return GPRS;
    }

    /**
     * One section of four bytes; the third one starts at 0xF and the others at 0.
     */
    private GeneralSection[] generateLineOptionsRel1() {
        GeneralSection[] LineOptions=new GeneralSection[1];
            // generate subsections
            ByteSubSection cifre_da_rimuovere=new ByteSubSection(0,1),minimo_fault_pstn=new ByteSubSection(0,2),minimo_tempo_simulata=new ByteSubSection(0xF,3),tipo_toni=new ByteSubSection(0,4);
            // set names and captions
            cifre_da_rimuovere.setName(SUB_LINE_OPTIONS_CIFRE_DA_RIMUOVERE);
            minimo_fault_pstn.setName(SUB_LINE_OPTIONS_MINIMO_FAULT_PSTN);
            minimo_tempo_simulata.setName(SUB_LINE_OPTIONS_MINIMO_TEMPO_SIMULATA);
            tipo_toni.setName(SUB_LINE_OPTIONS_TIPO_TONO);
            // generate section
            LineOptions[0] = new GeneralSection(0,SEC_LINE_OPTIONS,_S_LINE_OPTION);
            LineOptions[0].setIndex(0);
            LineOptions[0].addSubSection(cifre_da_rimuovere).addSubSection(minimo_fault_pstn).addSubSection(minimo_tempo_simulata).addSubSection(tipo_toni);
        return LineOptions;
    }
    /**
     * One section of type 12: a 16-bit option mask with bit 5 set at the start, then the MNPL and
     * DCMN bytes starting at 70 and 5.
     */
    private GeneralSection[] generateGSMOptionsRel1() {
        GeneralSection[] GSMOptions=new GeneralSection[1];
            // generate subsections
            Bit16SubSection opzioni_gsm=new Bit16SubSection(0,1);
            ByteSubSection MNPL=new ByteSubSection(70,2),DCMN=new ByteSubSection(5,3);
            // set names and captions
            opzioni_gsm.setName(SUB_GSM_OPTIONS_BITMASK);
            MNPL.setName("MNPL");
            DCMN.setName("DCMN");
            opzioni_gsm.setBitCaptions(new String[]{SUB_GSM_OPTIONS_BITMASK_B00,SUB_GSM_OPTIONS_BITMASK_B01,SUB_GSM_OPTIONS_BITMASK_B02,SUB_GSM_OPTIONS_BITMASK_B03,SUB_GSM_OPTIONS_BITMASK_B04,SUB_GSM_OPTIONS_BITMASK_B05,SUB_GSM_OPTIONS_BITMASK_B06,SUB_GSM_OPTIONS_BITMASK_B07,SUB_GSM_OPTIONS_BITMASK_B08,SUB_GSM_OPTIONS_BITMASK_B09,SUB_GSM_OPTIONS_BITMASK_B10,"bit11","bit12",SUB_GSM_OPTIONS_BITMASK_B13,SUB_GSM_OPTIONS_BITMASK_B14,SUB_GSM_OPTIONS_BITMASK_B15});
            // No default is given for the mask, so this starting bit is what a new configuration
            // sends.
            opzioni_gsm.setBit5(true);
            // generate section
            GSMOptions[0] = new GeneralSection(0,SEC_GSM_OPTIONS,12);
            GSMOptions[0].setIndex(0);
            GSMOptions[0].addSubSection(opzioni_gsm).addSubSection(MNPL).addSubSection(DCMN);
        return GSMOptions;
    }
    //----- S.I.A. IP Settings

    public GeneralSection[] generateSiaIPRel1() {
        GeneralSection[] result=new GeneralSection[1];
        // generate subsections
        Bit16SubSection flags=new Bit16SubSection(0,1);
        // Starting values: 30 in the ToSendData byte, and 0x7E8 = 2024, 0x7E9 = 2025, 0x7EA = 2026
        // as port defaults a few lines below.
        WordSubSection EthClient=new WordSubSection(0,2),EthServer=new WordSubSection(0,3),GPRSClient=new WordSubSection(0,4),GPRSServer=new WordSubSection(0,5);
        ByteSubSection ToSendData=new ByteSubSection(30,6),BackupEnrtyLookup=new ByteSubSection(0,7);
        Int32SubSection KeepAliveSupervisory=new Int32SubSection(0L,8);
        ByteSubSection MaxSupervisionFail=new ByteSubSection(0,9);
        ByteArraySubSection unused=new ByteArraySubSection(129,10);
        // set names and captions
        flags.setName(SUB_SIA_IP_FLAGS);
        flags.setBitCaptions(new String[]{SUB_SIA_IP_FLAGS_B0,SUB_SIA_IP_FLAGS_B1,"","","","","","","","","",
                "","",SUB_SIA_IP_FLAGS_B13,"","",""});
        EthClient.setName(SUB_SIA_IP_ETH_CLIENT);
        EthServer.setName(SUB_SIA_IP_ETH_SERVER);
        GPRSClient.setName(SUB_SIA_IP_GPRS_CLIENT);
        GPRSServer.setName(SUB_SIA_IP_GPRS_SERVER);
        ToSendData.setName(SUB_SIA_IP_TO_SEND_DATA);
        BackupEnrtyLookup.setName(SUB_SIA_IP_BACKUP_ENTRY_LOOKUP);
        KeepAliveSupervisory.setName(SUB_SIA_IP_KEEP_ALIVE);
        MaxSupervisionFail.setName(SUB_SIA_IP_MAX_SUPERVISION_FAIL);

        unused.setName(SUB_SIA_IP_UNUSED);
        // assign default values

        EthClient.setDefaultValue(0x7E9);
        EthServer.setDefaultValue(0x7E8);
        GPRSClient.setDefaultValue(0x7EA);
        GPRSServer.setDefaultValue(0x7EA);

        // Only the two GPRS ports get these as current values; the Ethernet ports keep the value 0
        // and only have defaults.
        GPRSClient.setValue(0x7EA);
        GPRSServer.setValue(0x7EA);

        KeepAliveSupervisory.setDefaultValue(10);
        // Sizes the caption array from the field's own getRango so all 129 filler bytes get empty
        // captions.
        unused.setByteCaptions(new String[unused.getRango()]);
        for (int i = 0; i < unused.getRango(); i++) {
            unused.setByteCaption("", i);
        }

        // generate section
        result[0] = new GeneralSection(0,SEC_SIA_IP,_S_SIAIP);
        result[0].setIndex(0);
        result[0].addSubSection(flags).addSubSection(EthServer).addSubSection(EthClient).addSubSection(GPRSServer).addSubSection(GPRSClient).addSubSection(ToSendData).addSubSection(BackupEnrtyLookup).addSubSection(KeepAliveSupervisory).addSubSection(MaxSupervisionFail).addSubSection(unused);
        return result;
    }

    /**
     * Two sections of type 4, "SIM #1" and "#2". The ids run 1 to 10, then 12 and 13, because the
     * 2-byte recipient list with id 10 also covers id 11.
     */
    private GeneralSection[] generateSIMOptionsRel1() {
        GeneralSection[] SIMOptions=new GeneralSection[2];
            for (int i = 0; i <=1; i++) {
                // generate subsections
                ByteSubSection modalita_richiesta = new ByteSubSection(0, 1);
                // The credit period starts at 30, and the expiry period starts at 360 while its
                // default is 0.
                ByteSubSection periodo_credito = new ByteSubSection(1 * 30, 2);
                StringSubSection credito_stringa = new StringSubSection(16, 3);
                StringSubSection credito_numero = new StringSubSection(8, 4);
                StringSubSection stringa_iniziale = new StringSubSection(32, 5);
                Int32SubSection soglia = new Int32SubSection(0L, 6);
                Int32SubSection scadenza_sim = new Int32SubSection(0L, 7);
                // The expiry is Unix seconds (data type 1); adjustSimExpirations compares it with
                // the device value before each device write.
                WordSubSection periodo_scadenza = new WordSubSection(360, 8);
                StringSubSection stringa_scadenza = new StringSubSection(64, 9);
                ByteArraySubSection lista_destinatari_s = new ByteArraySubSection(2, 10);
                // Phone number with data type 1 and a 4-character PIN with data type 3;
                // performSendAllAction overwrites the PIN with 0xFF characters.
                StringSubSection tel_numero = new StringSubSection(20, 12);
                StringSubSection pin = new StringSubSection(4, 13);

                // set names and captions
                periodo_credito.setName(SUB_GSM_SIM_OPTIONS_PERIODO_CREDITO);
                stringa_iniziale.setName(SUB_GSM_SIM_OPTIONS_STRINGA_INIZIALE);
                soglia.setName(SUB_GSM_SIM_OPTIONS_SOGLIA);
                modalita_richiesta.setName(SUB_GSM_SIM_OPTIONS_MODALITA_RICHIESTA);
                credito_stringa.setName(SUB_GSM_SIM_OPTIONS_CREDITO_STRINGA);
                credito_numero.setName(SUB_GSM_SIM_OPTIONS_CREDITO_NUMERO);
                scadenza_sim.setName(SUB_GSM_SIM_OPTIONS_SCADENZA_SIM);
                scadenza_sim.setDataType(1);
                periodo_scadenza.setName(SUB_GSM_SIM_OPTIONS_PERIODO_SCADENZA);
                stringa_scadenza.setName(SUB_GSM_SIM_OPTIONS_STRINGA_SCADENZA);
                lista_destinatari_s.setName(SUB_GSM_SIM_OPTIONS_LISTA_DESTINATARI_S);
                tel_numero.setName(SUB_GSM_SIM_OPTIONS_TEL_NUMERO);
                tel_numero.setDataType(1);
                pin.setName(SUB_GSM_SIM_OPTIONS_PIN);
                pin.setDataType(3);

                lista_destinatari_s.setByteCaptions(new String[]{SUB_GSM_SIM_OPTIONS_LISTA_DESTINATARI_S_N1, SUB_GSM_SIM_OPTIONS_LISTA_DESTINATARI_S_N2});

                lista_destinatari_s.setDefaultValue(new int[]{0, 0});
                periodo_scadenza.setDefaultValue(0);
                scadenza_sim.setDefaultValue(0);
                tel_numero.setDefaultValue("");
                soglia.setDefaultValue(0);
                // generate section
                SIMOptions[i] = new GeneralSection(0 + i, "SIM #" + (i + 1), 4);
                SIMOptions[i].setIndex(i);
                SIMOptions[i].addSubSection(modalita_richiesta).addSubSection(periodo_credito).addSubSection(credito_stringa).addSubSection(credito_numero).addSubSection(stringa_iniziale).addSubSection(soglia).addSubSection(scadenza_sim).addSubSection(periodo_scadenza).addSubSection(stringa_scadenza).addSubSection(lista_destinatari_s).addSubSection(tel_numero).addSubSection(pin);
            }

        return SIMOptions;
    }
    
  
    
    
    /**
     * Eight sections of type _S_DESTINATARIO_CONTACT_ID, all with the same caption. Each has a
     * 20-character number, a 4-character code starting "0000", an 8-byte recipient list (ids 3 to
     * 10), a heading, a voice index and a mode bit field.
     */
    private GeneralSection[] generateContactIDDestinationRel1()
    {
     ContactIDDestinationSection[] DestinatariCID=new ContactIDDestinationSection[8];

       for (int i=0;i<8;i++)
       {
            StringSubSection numero_decodificare=new StringSubSection(20,0x01);
            StringSubSection codice_cliente=new StringSubSection(4,"0000",0x02);
            ByteArraySubSection lista_destinatari=new ByteArraySubSection(8,0x03);
            StringSubSection intestazione=new StringSubSection(32,0x0b);
            WordSubSection voice_index=new WordSubSection(0,0x0c);
            Bit8SubSection modalita=new Bit8SubSection(0,0x0d);
            ByteSubSection unused=new ByteSubSection(0,0x0e);

            numero_decodificare.setName(SUB_DESTINATARI_CID_NUMERO);
            codice_cliente.setName(SUB_DESTINATARI_CID_CODICE_CLIENTE);
            lista_destinatari.setName(SUB_DESTINATARI_CID_LISTA_DESTINATARI);
            intestazione.setName(SUB_DESTINATARI_CID_INTESTAZIONE);
            voice_index.setName(SUB_DESTINATARI_CID_VOICE_INDEX);
            modalita.setName(SUB_DESTINATARI_CID_MODALITA);
            
            lista_destinatari.setByteCaptions(new String[] {SUB_DESTINATARI_CID_LISTA_DESTINATARI_N1, SUB_DESTINATARI_CID_LISTA_DESTINATARI_N2, SUB_DESTINATARI_CID_LISTA_DESTINATARI_N3, SUB_DESTINATARI_CID_LISTA_DESTINATARI_N4, SUB_DESTINATARI_CID_LISTA_DESTINATARI_N5, SUB_DESTINATARI_CID_LISTA_DESTINATARI_N6, SUB_DESTINATARI_CID_LISTA_DESTINATARI_N7, SUB_DESTINATARI_CID_LISTA_DESTINATARI_N8});
            modalita.setBitCaptions(new String[] {SUB_DESTINATARI_CID_MODALITA_BIT0, SUB_DESTINATARI_CID_MODALITA_BIT1, SUB_DESTINATARI_CID_MODALITA_BIT2, SUB_DESTINATARI_CID_MODALITA_BIT3, SUB_DESTINATARI_CID_MODALITA_BIT4, SUB_DESTINATARI_CID_MODALITA_BIT5, SUB_DESTINATARI_CID_MODALITA_BIT6, SUB_DESTINATARI_CID_MODALITA_BIT7});
            
            numero_decodificare.setDefaultValue("");
            
            // Section numbers 0 to 7 keep the destinations in slot order when loaded from the
            // database.
            DestinatariCID[i]=new ContactIDDestinationSection(0x0000+i,"Contact-ID destinations",_S_DESTINATARIO_CONTACT_ID);
            DestinatariCID[i].setIndex(i);
            DestinatariCID[i].addSubSection(numero_decodificare).addSubSection(codice_cliente).addSubSection(lista_destinatari).addSubSection(intestazione).addSubSection(voice_index).addSubSection(modalita);
        }
    return DestinatariCID;    
    }
    
    /**
     * SEC_CONTACT_ID_EVENT_LEN (100) sections of type _S_TABELLA_EVENTI, each with a 4-character
     * event code, a 30-character text, a 2-character SIA code and a voice index.
     */
    private GeneralSection[] generateContactIDEventsRel1()
    {
     GeneralSection[] ContactIDEvents=new GeneralSection[SEC_CONTACT_ID_EVENT_LEN];
     
       for (int i=0;i<SEC_CONTACT_ID_EVENT_LEN;i++)
       {
           
            StringSubSection codice_evento=new StringSubSection(4,"0000",0x01);
            StringSubSection stringa_associata=new StringSubSection(30,0x02);
            StringSubSection codice_SIA=new StringSubSection(2,0x03);
            WordSubSection voice_index=new WordSubSection(0,0x04);
          
            codice_evento.setName(SUB_CONTACT_ID_EVENT_CODICE_EVENTO);
            stringa_associata.setName(SUB_CONTACT_ID_EVENT_STRINGA);
            codice_SIA.setName(SUB_CONTACT_ID_EVENT_SIA);
            voice_index.setName(SUB_CONTACT_ID_EVENT_VOICE_INDEX);
          
            
            // The default equals the starting value "0000", so unused rows count as default.
            codice_evento.setDefaultValue("0000");
           
            
            ContactIDEvents[i]=new GeneralSection(0x0000+i,"Contact ID event #" + String.valueOf(i+1),_S_TABELLA_EVENTI);
            ContactIDEvents[i].setIndex(i);
            ContactIDEvents[i].addSubSection(codice_evento).addSubSection(stringa_associata).addSubSection(codice_SIA).addSubSection(voice_index);
        }
    return ContactIDEvents;    
    }
    
    /**
     * 200 sections of type _S_TABELLA_CCC, each with 3-character event and CCC codes (default
     * "000"), a 32-character text and a voice index.
     */
    private GeneralSection[] generateContactIDCCCRel1()
    {
     GeneralSection[] ContactIDCCC=new GeneralSection[200];
     
       for (int i=0;i<200;i++)
       {
           
            StringSubSection codice_evento=new StringSubSection(3,"000",0x01);
            StringSubSection ccc=new StringSubSection(3,"000",0x02);
            StringSubSection stringa_associata=new StringSubSection(32,0x03);
            WordSubSection voice_index=new WordSubSection(0,0x04);
          
            codice_evento.setName(SUB_CONTACT_ID_CCC_CODICE_EVENTO);
            ccc.setName(SUB_CONTACT_ID_CCC_CODICE_CCC);
            stringa_associata.setName(SUB_CONTACT_ID_CCC_STRINGA);
            voice_index.setName(SUB_CONTACT_ID_CCC_VOICE_INDEX);
            
            codice_evento.setDefaultValue("000");
            ccc.setDefaultValue("000");
            
            ContactIDCCC[i]=new GeneralSection(0x0000+i,"Particular code #" + String.valueOf(i+1),_S_TABELLA_CCC);
            ContactIDCCC[i].setIndex(i);
            ContactIDCCC[i].addSubSection(codice_evento).addSubSection(ccc).addSubSection(stringa_associata).addSubSection(voice_index);
        }
    return ContactIDCCC;    
    }
    
    /**
     * 100 sections of type _S_TABELLA_GG, with a 3-character event code, a 2-character GG code
     * (default "00"), a text and a voice index.
     */
    private GeneralSection[] generateContactIDGGRel1()
    {
     GeneralSection[] ContactIDGG=new GeneralSection[100];
     
       for (int i=0;i<100;i++)
       {
           
            StringSubSection codice_evento=new StringSubSection(3,"000",0x01);
            StringSubSection gg=new StringSubSection(2,"00",0x02);
            StringSubSection stringa_associata=new StringSubSection(32,0x03);
            WordSubSection voice_idx=new WordSubSection(0,0x04);
          
            codice_evento.setName(SUB_CONTACT_ID_GG_CODICE_EVENTO);
            gg.setName(SUB_CONTACT_ID_GG_CODICE_GG);
            stringa_associata.setName(SUB_CONTACT_ID_GG_STRINGA);
            voice_idx.setName(SUB_CONTACT_ID_GG_VOICE_INDEX);
            
            codice_evento.setDefaultValue("000");
            gg.setDefaultValue("00");
            
            ContactIDGG[i]=new GeneralSection(0x0000+i,"Group code #" + String.valueOf(i+1),_S_TABELLA_GG);
            ContactIDGG[i].setIndex(i);
            ContactIDGG[i].addSubSection(codice_evento).addSubSection(gg).addSubSection(stringa_associata).addSubSection(voice_idx);
        }
    return ContactIDGG;    
    }
    
   
    /**
     * One status section of type _S_REALTIME: 32 status flags with id 1, then fields with ids 0x21
     * to 0x29. The date and both expiries use data type 1.
     */
    private GeneralSection[] generateRealTimeRel1()        
    {
    GeneralSection[] DebugRealTime= new GeneralSection[1];
    // The 32 captions set below line up with bits 0 to 31 of this field.
    Bit32SubSection Status_Flags=new Bit32SubSection(0,0x01);
    Int32SubSection datetime=new Int32SubSection(0L,0x21);
    Int32SubSection credit_1=new Int32SubSection(0L,0x22);
    Int32SubSection credit_2=new Int32SubSection(0L,0x23);
    Int32SubSection expiry_1=new Int32SubSection(0L,0x24);
    Int32SubSection expiry_2=new Int32SubSection(0L,0x25);
    StringSubSection CampoSIM1=new StringSubSection(20,0x26);
    StringSubSection IPAddress=new StringSubSection(16,0x27);
    ByteSubSection signal_strength=new ByteSubSection(0,0x28);
    ByteSubSection ber=new ByteSubSection(0,0x29);
    
    
    Status_Flags.setName(SUB_REALTIME_STATUS);
    CampoSIM1.setName(SUB_REALTIME_OPERATOR);
    IPAddress.setName(SUB_REALTIME_IP_ADDRESS);
    signal_strength.setName(SUB_REALTIME_FIELD_STRENGHT); 
    ber.setName(SUB_REALTIME_BER);
    
    datetime.setName(SUB_REALTIME_DATETIME);
    datetime.setDataType(1);
    credit_1.setName(SUB_REALTIME_CREDIT_1);
    credit_2.setName(SUB_REALTIME_CREDIT_2);
    expiry_1.setName(SUB_REALTIME_EXPIRY_1);
    expiry_1.setDataType(1);
    expiry_2.setName(SUB_REALTIME_EXPIRY_2);
    expiry_2.setDataType(1);
   
    Status_Flags.setBitCaptions(new String[]{SUB_REALTIME_STATUS_B00,SUB_REALTIME_STATUS_B01,SUB_REALTIME_STATUS_B02,SUB_REALTIME_STATUS_B03,SUB_REALTIME_STATUS_B04,SUB_REALTIME_STATUS_B05,SUB_REALTIME_STATUS_B06,SUB_REALTIME_STATUS_B07,SUB_REALTIME_STATUS_B08,SUB_REALTIME_STATUS_B09,SUB_REALTIME_STATUS_B10,SUB_REALTIME_STATUS_B11,SUB_REALTIME_STATUS_B12,SUB_REALTIME_STATUS_B13,SUB_REALTIME_STATUS_B14,SUB_REALTIME_STATUS_B15,SUB_REALTIME_STATUS_B16,SUB_REALTIME_STATUS_B17,SUB_REALTIME_STATUS_B18,SUB_REALTIME_STATUS_B19,SUB_REALTIME_STATUS_B20,SUB_REALTIME_STATUS_B21,SUB_REALTIME_STATUS_B22,SUB_REALTIME_STATUS_B23,SUB_REALTIME_STATUS_B24,SUB_REALTIME_STATUS_B25,SUB_REALTIME_STATUS_B26,SUB_REALTIME_STATUS_B27,SUB_REALTIME_STATUS_B28,SUB_REALTIME_STATUS_B29,SUB_REALTIME_STATUS_B30,SUB_REALTIME_STATUS_B31});
    

    
    // Section number 0; getRealTime finds it at slot 9.
    DebugRealTime[0]=new GeneralSection(0x0000,"Realtime status",_S_REALTIME);
    DebugRealTime[0].setIndex(0);
    DebugRealTime[0].addSubSection(Status_Flags).addSubSection(datetime).addSubSection(credit_1).addSubSection(credit_2).addSubSection(expiry_1).addSubSection(expiry_2).addSubSection(CampoSIM1).addSubSection(IPAddress).addSubSection(signal_strength).addSubSection(ber);
    return DebugRealTime;
    }
   
    
    
    
    /**
     * One section of type 0 holding the device name and the major, minor and build revision
     * numbers. Loading reads it, but sending leaves it out.
     */
    private GeneralSection[] generateDeviceFirmRel1()
    {
     GeneralSection[] DeviceFirm=new GeneralSection[1];
     StringSubSection device_name=new StringSubSection(32,0x01);
     ByteSubSection rev_major=new ByteSubSection(0,0x02);
     ByteSubSection rev_minor=new ByteSubSection(0,0x03);
     WordSubSection rev_build=new WordSubSection(0,0x04);
     
     device_name.setName(SUB_REVISION_NAME);
     rev_major.setName(SUB_REVISION_MAJOR);
     rev_minor.setName(SUB_REVISION_MINOR);
     rev_build.setName(SUB_REVISION_BUILD);
     
     // Type 0 is the key getSectionGroupBySectionIndex(0) matches, and no other group uses 0.
     DeviceFirm[0]=new GeneralSection(0x0000,SEC_REVISION,0);
     DeviceFirm[0].setIndex(0);
     DeviceFirm[0].addSubSection(device_name).addSubSection(rev_major).addSubSection(rev_minor).addSubSection(rev_build);
     return DeviceFirm;    
    }
    
    
    
        
    /**
     * Builds SEC_PIN_LEN sections of type _S_CODICE_PIN, each with a 32-character name, a
     * 6-character code and a 16-bit option mask.
     */
    private GeneralSection[] generatePinsRel1()
        {
        GeneralSection[] Pins=new GeneralSection[SEC_PIN_LEN];    
        for (int i=0;i< SEC_PIN_LEN;i++)
            {
             StringSubSection name=new StringSubSection(32,"",0x01);
             StringSubSection code=new StringSubSection(6,"",0x02);
             Bit16SubSection options=new Bit16SubSection(0,0x03);
      
             name.setName(SUB_PIN_NAME);
             code.setName(SUB_PIN_CODE);
             options.setName(SUB_PIN_OPTIONS);
      
             options.setBitCaptions(new String[] {SUB_PIN_OPTIONS_B00,SUB_PIN_OPTIONS_B01,SUB_PIN_OPTIONS_B02,SUB_PIN_OPTIONS_B03,SUB_PIN_OPTIONS_B04,SUB_PIN_OPTIONS_B05,SUB_PIN_OPTIONS_B06,SUB_PIN_OPTIONS_B07,SUB_PIN_OPTIONS_B08,SUB_PIN_OPTIONS_B09,SUB_PIN_OPTIONS_B10,SUB_PIN_OPTIONS_B11,SUB_PIN_OPTIONS_B12,SUB_PIN_OPTIONS_B13,SUB_PIN_OPTIONS_B14,SUB_PIN_OPTIONS_B15});
                
             Pins[i]=new GeneralSection(0x0000+i,SEC_PIN,_S_CODICE_PIN);
             Pins[i].setIndex(i);
             Pins[i].addSubSection(name).addSubSection(code).addSubSection(options);
            }
      
            // The first two slots get fixed names and default codes, and bit 0 of slot 0's options
            // is set. performSendAllAction sets that same bit again before each send.
            Pins[0].getSubSection(SUB_PIN_CODE).setValue("123456");
            Pins[0].getSubSection(SUB_PIN_NAME).setValue("Istallatore");
           ((Bit16SubSection)(Pins[0].getSubSection(SUB_PIN_OPTIONS))).setBit0(true);
        
        
            Pins[1].getSubSection(SUB_PIN_CODE).setValue("147258");
            Pins[1].getSubSection(SUB_PIN_NAME).setValue("Utente");
            
        return Pins;
        } 
 
     /**
      * Builds SEC_OUTPUT_LEN sections of type _S_USCITA: a description, on and off times,
      * position, analogue value, filter and an 8-bit option mask.
      */
     private GeneralSection[] generateOutputsRel1()
    {
     GeneralSection[] Outputs=new GeneralSection[SEC_OUTPUT_LEN];
     for (int i=0;i<SEC_OUTPUT_LEN;i++)
       {
         StringSubSection outName=new StringSubSection(32,NbBundle.getMessage(GSMSections.class, "Output"),0x01);
         
         WordSubSection onTime=new WordSubSection(0,0x02);
         WordSubSection offTime=new WordSubSection(0,0x03);
         WordSubSection position=new WordSubSection(0,0x04);
         WordSubSection analogValue=new WordSubSection(0,0x05);
         ByteSubSection filter=new ByteSubSection(0,0x06);
         Bit8SubSection options=new Bit8SubSection(0,0x07);
         
         outName.setName(SUB_OUTPUT_DESCRIPTION);
         onTime.setName(SUB_OUTPUT_ON_TIME);
         offTime.setName(SUB_OUTPUT_OFF_TIME);
         position.setName(SUB_OUTPUT_POSITION);
         analogValue.setName(SUB_OUTPUT_ANALOG_VALUE);
         filter.setName(SUB_OUTPUT_FILTER);
         options.setName(SUB_OUTPUT_OPTIONS);
         
         options.setBitCaptions(new String[] {SUB_OUTPUT_OPTIONS_B0,SUB_OUTPUT_OPTIONS_B1,SUB_OUTPUT_OPTIONS_B2,SUB_OUTPUT_OPTIONS_B3,SUB_OUTPUT_OPTIONS_B4,SUB_OUTPUT_OPTIONS_B5,SUB_OUTPUT_OPTIONS_B6,SUB_OUTPUT_OPTIONS_B7});
         
         Outputs[i]=new GeneralSection(0x0000+i,SEC_OUTPUT,_S_USCITA);
         Outputs[i].setIndex(i);
         Outputs[i].addSubSection(outName).addSubSection(onTime).addSubSection(offTime).addSubSection(position).addSubSection(analogValue).addSubSection(filter).addSubSection(options);
         
         // the padded "name [nnn]" label is built here but not stored; the description is cleared
         StringBuilder sb=new StringBuilder();
         sb.append("[");
         sb.append(SectionUtilities.padLeft(String.valueOf(i+1), 3, '0'));
         sb.append("]");
         String appo=(String)Outputs[i].getSubSection(SUB_OUTPUT_DESCRIPTION).getValue();
         appo=appo.trim();
         appo=SectionUtilities.padRight(appo, 11, ' ');
         appo=appo+(sb.substring(0));
         appo=SectionUtilities.padRight(appo, 32, ' ');
         // The description ends empty although its starting value was the "Output" caption.
         Outputs[i].getSubSection(SUB_OUTPUT_DESCRIPTION).setValue("");
       }
    return Outputs;
    }

    /**
     * Builds SEC_OUT_EVENTS_LEN = 116 sections of type _S_EVENTI_USCITE. Each has two 3-word
     * arrays with ids 1 and 4, so ids 1 to 3 are the ON words and 4 to 6 the OFF words. The index
     * expression i + SEC_ZONES_LEN * 0 is just i.
     */
    private GeneralSection[] generateOutputEventsRel1() {
        GeneralSection result[] = new GeneralSection[SEC_OUT_EVENTS_LEN];
        for (int i = 0; i < SEC_OUT_EVENTS_LEN; i++) {
            WordArraySubSection outOn = new WordArraySubSection(3, 1);
            WordArraySubSection outOff = new WordArraySubSection(3, 4);
            outOn.setName(SUB_OUT_EVENTS_ON);
            outOff.setName(SUB_OUT_EVENTS_OFF);
            outOn.setByteCaptions(new String[] {SUB_OUT_EVENTS_ON_W0, SUB_OUT_EVENTS_ON_W1, SUB_OUT_EVENTS_ON_W2});
            outOff.setByteCaptions(new String[] {SUB_OUT_EVENTS_OFF_W0, SUB_OUT_EVENTS_OFF_W1, SUB_OUT_EVENTS_OFF_W2});
            // Names come from getOutputEventsName: zones for 0 to 9, internal events for 10 to 14,
            // phonebook entries for 15 to 114 and the periodic test for 115.
            result[i + SEC_ZONES_LEN * 0] = new GeneralSection(0 + i, getOutputEventsName(i), _S_EVENTI_USCITE);
            result[i + SEC_ZONES_LEN * 0].setIndex(i);
            result[i + SEC_ZONES_LEN * 0].addSubSection(outOn).addSubSection(outOff);
        }
        ((WordArraySubSection) result[0 + SEC_ZONES_LEN].getSubSection(SUB_OUT_EVENTS_ON)).setByte0(1);
        ((WordArraySubSection) result[1 + SEC_ZONES_LEN].getSubSection(SUB_OUT_EVENTS_ON)).setByte0(2);
        ((WordArraySubSection) result[2 + SEC_ZONES_LEN].getSubSection(SUB_OUT_EVENTS_ON)).setByte0(2);
        ((WordArraySubSection) result[3 + SEC_ZONES_LEN].getSubSection(SUB_OUT_EVENTS_ON)).setByte0(2);
        // Just above, the first ON word of events 10 to 13 is set to 1, 2, 2, 2 so those events
        // start with outputs assigned.
        return result;
    }

    /**
     * One section of type 14 with a 6-character customer code and a 32-character name.
     * performSendAllAction fills both from the device record before each send.
     */
    private GeneralSection[] generateCustomerDataRel1() {
        GeneralSection result[] = new GeneralSection[1];
        StringSubSection custCode = new StringSubSection(6, 1);
        StringSubSection custName = new StringSubSection(32, 2);
        custCode.setName(SUB_CUST_DATA_CODE);
        custName.setName(SUB_CUST_DATA_NAME);
        result[0] = new GeneralSection(0, SEC_CUST_DATA, 14);
        result[0].setIndex(0);
        result[0].addSubSection(custCode).addSubSection(custName);
        return result;
    }

    /**
     * One section of type 20: a confirm message index, the number of tries (starting at 3),
     * repetitions (starting at 2) and an option bit field.
     */
    private GeneralSection[] generateVocalOptionsRel1() {
        GeneralSection result[] = new GeneralSection[1];
        WordSubSection messaggio_conferma = new WordSubSection(0, 1);
        ByteSubSection tentativi = new ByteSubSection(3, 2);
        ByteSubSection ripetizioni = new ByteSubSection(2, 3);
        Bit8SubSection opzioni_vocale = new Bit8SubSection(0, 4);
        messaggio_conferma.setName(SUB_VOCAL_OPTIONS_MESSAGE);
        tentativi.setName(SUB_VOCAL_OPTIONS_TRIALS);
        ripetizioni.setName(SUB_VOCAL_OPTIONS_REPETITIONS);
        opzioni_vocale.setName(SUB_VOCAL_OPTIONS_OPTIONS);
        opzioni_vocale.setBitCaptions(new String[] {SUB_VOCAL_OPTIONS_OPTIONS_B0, SUB_VOCAL_OPTIONS_OPTIONS_B1, SUB_VOCAL_OPTIONS_OPTIONS_B2, "","","","",""});
        // The default taken from the bit-1 value is replaced by 0 five lines below. The field
        // keeps bit 1 set as its current value while its default is 0.
        opzioni_vocale.setBit1(true);
        opzioni_vocale.setDefaultValue(opzioni_vocale.getValue());
        messaggio_conferma.setDefaultValue(0);
        tentativi.setDefaultValue(0);
        ripetizioni.setDefaultValue(0);
        // All four defaults are 0 while the tries, repetitions and options start non-zero, so a
        // new section is not default.
        opzioni_vocale.setDefaultValue(0);
        result[0] = new GeneralSection(0, SEC_VOCAL_OPTIONS, 20);
        result[0].setIndex(0);
        result[0].addSubSection(messaggio_conferma).addSubSection(tentativi).addSubSection(ripetizioni).addSubSection(opzioni_vocale);
        return result;
    }

    /**
     * SEC_VOCAL_FAT_LEN (200) VocalMessageSection entries of type 19, each with a 16-character
     * description and Int32 start and end offsets into the voice store.
     */
    private GeneralSection[] generateVocalFATRel1() {
        VocalMessageSection result[] = new VocalMessageSection[this.SEC_VOCAL_FAT_LEN];
        for (int i = 0; i < SEC_VOCAL_FAT_LEN; i++) {
            StringSubSection FAT_Desctiption = new StringSubSection(16, 1);
            Int32SubSection FAT_StartAddress = new Int32SubSection(0, 2);
            Int32SubSection FAT_EndAddress = new Int32SubSection(0, 3);
            FAT_Desctiption.setName(SUB_VOCAL_FAT_DESCRIPTION);
            FAT_StartAddress.setName(SUB_VOCAL_FAT_START);
            FAT_EndAddress.setName(SUB_VOCAL_FAT_END);
            FAT_EndAddress.setDefaultValue(0l);
            StringBuilder sb = new StringBuilder();            
            sb.append("[");
            sb.append(SectionUtilities.padLeft(String.valueOf(i + 1), 3, '0'));
            sb.append("]");
            // The caption is padded to 11 characters and a 5-character tag like "[007]" is added,
            // giving exactly 16 characters when the caption fits in 11.
            String appo = NbBundle.getMessage(GSMSections.class, "CPT_VocalMessage");
            appo = appo.trim();
            appo = SectionUtilities.padRight(appo, 11, ' ');
            appo += sb.substring(0);
            FAT_Desctiption.setValue(appo);
            // Entry indices 0 to 199 are what getMaxMessageLen and getSuitableAddress use to place
            // entries in their FAT arrays.
            result[i + SEC_ZONES_LEN * 0] = new VocalMessageSection(0 + i, SEC_VOCAL_FAT + String.valueOf(i + 1), 19);
            result[i + SEC_ZONES_LEN * 0].setIndex(i);
            result[i + SEC_ZONES_LEN * 0].addSubSection(FAT_Desctiption).addSubSection(FAT_StartAddress).addSubSection(FAT_EndAddress);
        }
        return result;
    }

    /**
     * One section of type 23: the active language (starting and defaulting to 0xFF), a date format
     * starting at 1 and a time format starting at 16.
     */
    private GeneralSection[] generateLanguageOptionsRel1() {
        GeneralSection result[] = new GeneralSection[1];
        ByteSubSection activeLanguage = new ByteSubSection(255, 1);
        ByteSubSection dateFormat = new ByteSubSection(1, 2);
        ByteSubSection timeFormat = new ByteSubSection(16, 3);
        activeLanguage.setName(SUB_I18N_LANGUAGE);
        dateFormat.setName(SUB_I18N_DATE);
        timeFormat.setName(SUB_I18N_TIME);
        activeLanguage.setDefaultValue((byte)0xFF);
        result[0] = new GeneralSection(0, SEC_I18N, 23);
        result[0].setIndex(0);
        result[0].addSubSection(activeLanguage).addSubSection(dateFormat).addSubSection(timeFormat);
        return result;
    }

    /**
     * SEC_MAX_LOGGER_LEN records of type _S_LOGGER_DATA: timestamp (data type 2), event id, type,
     * generator, means and mask.
     */
    private GeneralSection[] generateLoggerRel1() {
        GeneralSection result[] = new GeneralSection[SEC_MAX_LOGGER_LEN];
        for (int i = 0; i < SEC_MAX_LOGGER_LEN; i++) {
            Int32SubSection timestamp = new Int32SubSection(0, 1);
            ByteSubSection id = new ByteSubSection(0, 2);
            ByteSubSection tipo = new ByteSubSection(0, 3);
            WordSubSection generator = new WordSubSection(0, 4);
            WordSubSection mezzo = new WordSubSection(0, 5);
            Int32SubSection mask = new Int32SubSection(0, 6);
            timestamp.setName(SUB_LOGGER_TIMESTAMP);
            id.setName(SUB_LOGGER_EVENT_ID);
            tipo.setName(SUB_LOGGER_EVENT_TYPE);
            generator.setName(SUB_LOGGER_GENERATOR);
            mezzo.setName(SUB_LOGGER_MEAN);
            mask.setName(SUB_LOGGER_MASK);
            timestamp.setDataType(2);
            id.setDefaultValue(255);
            tipo.setDefaultValue(255);
            result[i] = new GeneralSection(0 + i, SEC_LOGGER + " " + String.valueOf(i + 1), _S_LOGGER_DATA);
            result[i].setIndex(i);
            result[i].addSubSection(timestamp).addSubSection(id).addSubSection(tipo).addSubSection(generator).addSubSection(mezzo).addSubSection(mask);
            // Applies the defaults set above, so id and type become 255 in every record.
            result[i].setToDefault();
        }
        return result;
    }

    /**
     * One section of type _S_LOGGER_ENABLE with eight 8-bit groups, all starting and defaulting to
     * 255, which enables every bit.
     */
    private GeneralSection[] generateLoggerEnableRel1() {
        GeneralSection result[] = new GeneralSection[1];
        Bit8SubSection eventGroup1 = new Bit8SubSection(255, 1);
        Bit8SubSection eventGroup2 = new Bit8SubSection(255, 2);
        Bit8SubSection eventGroup3 = new Bit8SubSection(255, 3);
        Bit8SubSection eventGroup4 = new Bit8SubSection(255, 4);
        Bit8SubSection eventGroup5 = new Bit8SubSection(255, 5);
        Bit8SubSection eventGroup6 = new Bit8SubSection(255, 6);
        Bit8SubSection eventGroup7 = new Bit8SubSection(255, 7);
        Bit8SubSection eventGroup8 = new Bit8SubSection(255, 8);
        eventGroup1.setName(SUB_LOGGER_ENABLE_GROUP + " 1");
        eventGroup2.setName(SUB_LOGGER_ENABLE_GROUP + " 2");
        eventGroup3.setName(SUB_LOGGER_ENABLE_GROUP + " 3");
        eventGroup4.setName(SUB_LOGGER_ENABLE_GROUP + " 4");
        eventGroup5.setName(SUB_LOGGER_ENABLE_GROUP + " 5");
        eventGroup6.setName(SUB_LOGGER_ENABLE_GROUP + " 6");
        eventGroup7.setName(SUB_LOGGER_ENABLE_GROUP + " 7");
        eventGroup8.setName(SUB_LOGGER_ENABLE_GROUP + " 8");
        eventGroup1.setBitCaptions(new String[]{
            NbBundle.getMessage(Logger.class, "LOG_EV__SET_OUTPUT_OFF"), NbBundle.getMessage(Logger.class, "LOG_EV__SET_OUTPUT_ON"),
            NbBundle.getMessage(Logger.class, "LOG_EV__SWITCH_TO_GSM_OFF"), NbBundle.getMessage(Logger.class, "LOG_EV__SWITCH_TO_GSM_ON"),
            NbBundle.getMessage(Logger.class, "LOG_EV__DEL_CALL_QUEUE"), NbBundle.getMessage(Logger.class, "LOG_EV__RESTORE_ZONE"),
            NbBundle.getMessage(Logger.class, "LOG_EV__ALARM_ZONE"), NbBundle.getMessage(Logger.class, "LOG_EV__PERIODIC_TEST")});
        eventGroup2.setBitCaptions(new String[]{
            NbBundle.getMessage(Logger.class, "LOG_EV__ELETTRICAL_NETWORK_RESTORAL"), NbBundle.getMessage(Logger.class, "LOG_EV__ELETTRICAL_NETWORK_DOWN"),
            NbBundle.getMessage(Logger.class, "LOV_EV__GSM_RESTORAL"), NbBundle.getMessage(Logger.class, "LOG_EV__GSM_DOWN"),
            NbBundle.getMessage(Logger.class, "LOG_EV__PSTN_RESTORAL"), NbBundle.getMessage(Logger.class, "LOG_EV__PSTN_DOWN"),
            NbBundle.getMessage(Logger.class, "LOG_EV__FELLING_CALL"), NbBundle.getMessage(Logger.class, "LOG_EV__CALLER_DETECTED")});
        eventGroup3.setBitCaptions(new String[]{
            NbBundle.getMessage(Logger.class, "LOG_EV__START_CALL"), NbBundle.getMessage(Logger.class, "LOG_EV__STOP_SIGNAL_FAIL"),
            NbBundle.getMessage(Logger.class, "LOG_EV__STOP_SIGNAL_OK"), NbBundle.getMessage(Logger.class, "LOG_EV__START_SIGNAL"),
            NbBundle.getMessage(Logger.class, "LOG_EV__ALIMENTATION_RESTORAL"), NbBundle.getMessage(Logger.class, "LOG_EV__ALIMENTATION_DOWN"),
            NbBundle.getMessage(Logger.class, "LOG_EV__JAMMING_STOP"), NbBundle.getMessage(Logger.class, "LOG_EV__JAMMING_START")});
        eventGroup4.setBitCaptions(new String[]{
            NbBundle.getMessage(Logger.class, "LOG_EV__SIM_EXPIRED"), NbBundle.getMessage(Logger.class, "LOG_EV__SET_TIMESTAMP"),
            NbBundle.getMessage(Logger.class, "LOG_EV__REQUEST_SET_TIMESTAMP"), NbBundle.getMessage(Logger.class, "LOG_EV__RESET"),
            NbBundle.getMessage(Logger.class, "LOG_EV__COMMUNICATION_FAIL"), NbBundle.getMessage(Logger.class, "LOG_EV__COMMUNICATION_OK"),
            NbBundle.getMessage(Logger.class, "LOG_EV__STOP_CALL_FAIL"), NbBundle.getMessage(Logger.class, "LOG_EV__STOP_CALL_OK")});
        eventGroup5.setBitCaptions(new String[]{
            NbBundle.getMessage(Logger.class, "LOG_EV__SWITCH_TO_SIM"), NbBundle.getMessage(Logger.class, "LOG_EV__GSM_GPRS_MODULE_REBOOT"),
            NbBundle.getMessage(Logger.class, "LOG_EV__NTP_REQUEST"), NbBundle.getMessage(Logger.class, "LOG_EV__DECODED_CID_SEQUENCE"),
            NbBundle.getMessage(Logger.class, "LOG_EV__SMS_CMD_MODIFY_PHONEBOOK"), NbBundle.getMessage(Logger.class, "LOG_EV__SMS_CMD_SET_OUTPUT"),
            NbBundle.getMessage(Logger.class, "LOG_EV__SMS_CMD_GET_STATUS_DEVICE"), NbBundle.getMessage(Logger.class, "LOG_EV__SIM_LOW_CREDIT")});
        eventGroup6.setBitCaptions(new String[]{
            NbBundle.getMessage(Logger.class, "LOG_EV__FW_UPDATE_DEVICE"), NbBundle.getMessage(Logger.class, "LOG_EV__PROGRAMMING_DEVICE"),
            NbBundle.getMessage(Logger.class, "LOG_EV__SIADC09_SWITCH_TO_MAIN_CSR"), NbBundle.getMessage(Logger.class, "LOG_EV__SIADC09_SWITCH_TO_BACKUP_CSR"),
            NbBundle.getMessage(Logger.class, "LOG_EV__SIADC09_SUPERVISION_RESTORED"), NbBundle.getMessage(Logger.class, "LOG_EV__SIADC09_SUPERVISION_FAIL"),
            NbBundle.getMessage(Logger.class, "LOG_EV__SIADC09_REQUEST"), NbBundle.getMessage(Logger.class, "LOG_EV__GSM_GPRS_MODULE_STATUS")});
        eventGroup7.setBitCaptions(new String[]{
            NbBundle.getMessage(Logger.class, "LOG_EV__SMS_CMD_FORCE_INTERVENTION"), NbBundle.getMessage(Logger.class, "LOG_EV__GSM_GPRS_MODULE_POWER_UP"),
            NbBundle.getMessage(Logger.class, "LOG_EV__REQUEST_INTERVENTION"), NbBundle.getMessage(Logger.class, "LOG_EV__OUT_STATUS"),
            NbBundle.getMessage(Logger.class, "LOG_EV__IN_STATUS"), NbBundle.getMessage(Logger.class, "LOG_EV__SIM_EXPIRE_DATE"),
            NbBundle.getMessage(Logger.class, "LOG_EV__SIM_CREDIT"), NbBundle.getMessage(Logger.class, "LOG_EV__SIM_CREDIT_CHANGE"),
        });
        // The eighth group has no captions, but its bits still start set.
        eventGroup8.setBitCaptions(new String[]{"", "", "", "", "", "", "", ""});
        eventGroup1.setDefaultValue(255);
        eventGroup2.setDefaultValue(255);
        eventGroup3.setDefaultValue(255);
        eventGroup4.setDefaultValue(255);
        eventGroup5.setDefaultValue(255);
        eventGroup6.setDefaultValue(255);
        eventGroup7.setDefaultValue(255);
        eventGroup8.setDefaultValue(255);
        result[0] = new GeneralSection(0, SEC_LOGGER_ENABLE, _S_LOGGER_ENABLE);
        result[0].setIndex(0);
        result[0].addSubSection(eventGroup1).addSubSection(eventGroup2).addSubSection(eventGroup3).addSubSection(eventGroup4).addSubSection(eventGroup5).addSubSection(eventGroup6).addSubSection(eventGroup7).addSubSection(eventGroup8);
        // Makes the current values equal the defaults, so a new section counts as default.
        result[0].setToDefault();
        return result;
    }
    
    /**
     * One section of type _S_AUTO_SMS with a start-up delay of 5, a request period of 30 and a
     * period after errors of 15, as ids 1 to 3.
     */
    private GeneralSection[] generateAutoSmsRel1()
    {
        int idx = 1;
        GeneralSection[] result = new GeneralSection[1];
        ByteSubSection autoSmsStartUpDelay = new ByteSubSection(5,idx++);
        ByteSubSection autoSmsPeriodRequest = new ByteSubSection(30,idx++);
        WordSubSection autoSmsPeriodRequestOnError = new WordSubSection(15,idx++);
        autoSmsStartUpDelay.setName(SUB_AUTO_SMS_STARTUP_DELAY);
        autoSmsPeriodRequest.setName(SUB_AUTO_SMS_PERIOD_REQUEST);
        autoSmsPeriodRequestOnError.setName(SUB_AUTO_SMS_PERIOD_REQUEST_ON_ERROR);
        autoSmsStartUpDelay.setDefaultValue(5);
        autoSmsPeriodRequest.setDefaultValue(30);
        autoSmsPeriodRequestOnError.setDefaultValue(15);
        result[0] = new GeneralSection(0, SEC_AUTO_SMS, _S_AUTO_SMS);
        result[0].setIndex(0);
        result[0].addSubSection(autoSmsStartUpDelay).
                addSubSection(autoSmsPeriodRequest).
                addSubSection(autoSmsPeriodRequestOnError);
        result[0].setToDefault();
        return result;
    }
    
    /**
     * Builds every group in the order the positional getters expect, then writes default zone
     * wiring and the dialler's CID and SIA codes. It must not be reordered without renumbering
     * getRubrica through getAutoSmsOptions.
     */
    protected void InitRel1()
    {
        // Resets the size fields first, because the generator calls below size their arrays from
        // them.
        initializeConstantsRel1();
        // Replaces any earlier list, so calling this again throws away all edits.
        _sections = new ArrayList<GeneralSectionGroup>();        
        GeneralSectionGroup rubrica = new GeneralSectionGroup(SEC_RUBRICA,generatePhonebookRel1());
        // WeakListeners holds this provider weakly and drops the registration once it is
        // collected, so the groups do not keep it alive. Their events arrive in propertyChange and
        // are passed on to this provider's own listeners.
        rubrica.addPropertyChangeListener(WeakListeners.propertyChange(this, rubrica));
        _sections.add(rubrica);
        GeneralSectionGroup gprs = new GeneralSectionGroup(SEC_GPRS,generateGPRSRel1());
        gprs.addPropertyChangeListener(WeakListeners.propertyChange(this, gprs));
        _sections.add(gprs);
        GeneralSectionGroup lineOptions = new GeneralSectionGroup(SEC_LINE_OPTIONS,generateLineOptionsRel1());
        lineOptions.addPropertyChangeListener(WeakListeners.propertyChange(this, lineOptions));
        _sections.add(lineOptions);
        GeneralSectionGroup gsmOptions = new GeneralSectionGroup(SEC_GSM_OPTIONS,generateGSMOptionsRel1());
        gsmOptions.addPropertyChangeListener(WeakListeners.propertyChange(this, gsmOptions));
        _sections.add(gsmOptions);
        GeneralSectionGroup gsmSIMOptions = new GeneralSectionGroup(SEC_GSM_SIM_OPTIONS,generateSIMOptionsRel1());
        gsmSIMOptions.addPropertyChangeListener(WeakListeners.propertyChange(this, gsmSIMOptions));
        _sections.add(gsmSIMOptions);
        GeneralSectionGroup contactIDDestination = new GeneralSectionGroup(SEC_DESTINATARI_CID,generateContactIDDestinationRel1());
        contactIDDestination.addPropertyChangeListener(WeakListeners.propertyChange(this, contactIDDestination));
        _sections.add(contactIDDestination);
        GeneralSectionGroup contactIDEvents = new GeneralSectionGroup(SEC_CONTACT_ID_EVENT,generateContactIDEventsRel1());
        contactIDEvents.addPropertyChangeListener(WeakListeners.propertyChange(this, contactIDEvents));
        _sections.add(contactIDEvents);
        GeneralSectionGroup contactIDCCC = new GeneralSectionGroup(SEC_CONTACT_ID_CCC,generateContactIDCCCRel1());
        contactIDCCC.addPropertyChangeListener(WeakListeners.propertyChange(this, contactIDCCC));
        _sections.add(contactIDCCC);
        GeneralSectionGroup contactIDGG = new GeneralSectionGroup(SEC_CONTACT_ID_GG,generateContactIDGGRel1());
        contactIDGG.addPropertyChangeListener(WeakListeners.propertyChange(this, contactIDGG));
        _sections.add(contactIDGG);
        // The real-time group is the one group added without a listener, so its changes are not
        // passed on.
        GeneralSectionGroup realTime = new GeneralSectionGroup(SEC_REALTIME,generateRealTimeRel1());
        _sections.add(realTime);
        GeneralSectionGroup device = new GeneralSectionGroup(SEC_REVISION,generateDeviceFirmRel1());
        device.addPropertyChangeListener(WeakListeners.propertyChange(this, device));
        _sections.add(device);
        GeneralSectionGroup pin = new GeneralSectionGroup(SEC_PIN,generatePinsRel1());
        pin.addPropertyChangeListener(WeakListeners.propertyChange(this, pin));
        _sections.add(pin);
        GeneralSectionGroup output = new GeneralSectionGroup(SEC_OUTPUT,generateOutputsRel1());
        output.addPropertyChangeListener(WeakListeners.propertyChange(this, output));
        _sections.add(output);
        GeneralSectionGroup outputEvent = new GeneralSectionGroup(SEC_OUT_EVENTS,generateOutputEventsRel1());
        outputEvent.addPropertyChangeListener(WeakListeners.propertyChange(this, outputEvent));
        _sections.add(outputEvent);
        GeneralSectionGroup customerData = new GeneralSectionGroup(SEC_CUST_DATA,generateCustomerDataRel1());
        customerData.addPropertyChangeListener(WeakListeners.propertyChange(this, customerData));
        _sections.add(customerData);
        GeneralSectionGroup vocalOptions = new GeneralSectionGroup(SEC_VOCAL_OPTIONS,generateVocalOptionsRel1());
        vocalOptions.addPropertyChangeListener(WeakListeners.propertyChange(this, vocalOptions));
        _sections.add(vocalOptions);
        GeneralSectionGroup vocalFAT = new GeneralSectionGroup(SEC_VOCAL_FAT,generateVocalFATRel1());
        vocalFAT.addPropertyChangeListener(WeakListeners.propertyChange(this, vocalFAT));
        _sections.add(vocalFAT);
        GeneralSectionGroup languages = new GeneralSectionGroup(SEC_I18N,generateLanguageOptionsRel1());
        languages.addPropertyChangeListener(WeakListeners.propertyChange(this, languages));
        _sections.add(languages);
        GeneralSectionGroup zones = new GeneralSectionGroup(SEC_ZONES,generateZonesRel1());
        zones.addPropertyChangeListener(WeakListeners.propertyChange(this, zones));
        _sections.add(zones);
        GeneralSectionGroup voiceDialler = new GeneralSectionGroup(SEC_VOICE_DIALLER,generateVoiceDiallerRel1());
        voiceDialler.addPropertyChangeListener(WeakListeners.propertyChange(this, voiceDialler));
        _sections.add(voiceDialler);
        GeneralSectionGroup zonesRT = new GeneralSectionGroup(SEC_ZONES_REALTIME,generateRealTimeZoneRel1());
        zonesRT.addPropertyChangeListener(WeakListeners.propertyChange(this, zonesRT));
        _sections.add(zonesRT);
        GeneralSectionGroup peripheral = new GeneralSectionGroup(GlobalPeripheralParams.SEC_PERIPHERAL,generatePeripheralMap());
        peripheral.addPropertyChangeListener(WeakListeners.propertyChange(this, peripheral));
        _sections.add(peripheral);
        GeneralSectionGroup receiver = new GeneralSectionGroup(SEC_SIA_IP,generateSiaIPRel1());
        receiver.addPropertyChangeListener(WeakListeners.propertyChange(this, receiver));
        _sections.add(receiver);
        GeneralSectionGroup ntpParams = new GeneralSectionGroup(SEC_ETHERNET_EXT_1,generateNTPParams());
        ntpParams.addPropertyChangeListener(WeakListeners.propertyChange(this, ntpParams));
        _sections.add(ntpParams);
        GeneralSectionGroup gmtCongif = new GeneralSectionGroup(SEC_GMT,generateGMT());
        gmtCongif.addPropertyChangeListener(WeakListeners.propertyChange(this, gmtCongif));
        _sections.add(gmtCongif); 
        GeneralSectionGroup generalOptions = new GeneralSectionGroup(SEC_OPTIONS,generateOptions());
        generalOptions.addPropertyChangeListener(WeakListeners.propertyChange(this, generalOptions));
        _sections.add(generalOptions); 
        GeneralSectionGroup loggerSettings = new GeneralSectionGroup(SEC_LOGGER,generateLoggerRel1());
        loggerSettings.addPropertyChangeListener(WeakListeners.propertyChange(this, loggerSettings));
        _sections.add(loggerSettings); 
        GeneralSectionGroup loggerEnableSettings = new GeneralSectionGroup(SEC_LOGGER_ENABLE,generateLoggerEnableRel1());
        loggerEnableSettings.addPropertyChangeListener(WeakListeners.propertyChange(this, loggerEnableSettings));
        _sections.add(loggerEnableSettings); 
        GeneralSectionGroup autoSMSSettings = new GeneralSectionGroup(SEC_AUTO_SMS,generateAutoSmsRel1());
        autoSMSSettings.addPropertyChangeListener(WeakListeners.propertyChange(this, autoSMSSettings));
        _sections.add(autoSMSSettings); 
        // Every zone gets ZONE_NC wiring, which changes its thresholds, balance bytes and idle
        // time from what generateZonesRel1 set.
        for (int i=0; i < SEC_ZONES_LEN; ++i)
        {
            GeneralSection zone = getZones().getSectionAtIndex(i);
            setZonePolarity(zone, ZONE_POLARITY.ZONE_NC);
        }
        // Zones 0 to 9 share one CID code. Indices 10 to 15, the fixed events, each get their own
        // code, and the same holds for the SIA pairs below.
        getVoiceDialler().getSectionAtIndex(0).getSubSection(SUB_VOICE_DIALLER_CODICE_CID).setValue(new int[]{1,3,0});
        getVoiceDialler().getSectionAtIndex(1).getSubSection(SUB_VOICE_DIALLER_CODICE_CID).setValue(new int[]{1,3,0});
        getVoiceDialler().getSectionAtIndex(2).getSubSection(SUB_VOICE_DIALLER_CODICE_CID).setValue(new int[]{1,3,0});
        getVoiceDialler().getSectionAtIndex(3).getSubSection(SUB_VOICE_DIALLER_CODICE_CID).setValue(new int[]{1,3,0});
        getVoiceDialler().getSectionAtIndex(4).getSubSection(SUB_VOICE_DIALLER_CODICE_CID).setValue(new int[]{1,3,0});
        getVoiceDialler().getSectionAtIndex(5).getSubSection(SUB_VOICE_DIALLER_CODICE_CID).setValue(new int[]{1,3,0});
        getVoiceDialler().getSectionAtIndex(6).getSubSection(SUB_VOICE_DIALLER_CODICE_CID).setValue(new int[]{1,3,0});
        getVoiceDialler().getSectionAtIndex(7).getSubSection(SUB_VOICE_DIALLER_CODICE_CID).setValue(new int[]{1,3,0});
        getVoiceDialler().getSectionAtIndex(8).getSubSection(SUB_VOICE_DIALLER_CODICE_CID).setValue(new int[]{1,3,0});
        getVoiceDialler().getSectionAtIndex(9).getSubSection(SUB_VOICE_DIALLER_CODICE_CID).setValue(new int[]{1,3,0});
        getVoiceDialler().getSectionAtIndex(10).getSubSection(SUB_VOICE_DIALLER_CODICE_CID).setValue(new int[]{3,5,1});
        getVoiceDialler().getSectionAtIndex(11).getSubSection(SUB_VOICE_DIALLER_CODICE_CID).setValue(new int[]{3,5,2});
        getVoiceDialler().getSectionAtIndex(12).getSubSection(SUB_VOICE_DIALLER_CODICE_CID).setValue(new int[]{3,0,1});
        getVoiceDialler().getSectionAtIndex(13).getSubSection(SUB_VOICE_DIALLER_CODICE_CID).setValue(new int[]{3,5,0});
        getVoiceDialler().getSectionAtIndex(14).getSubSection(SUB_VOICE_DIALLER_CODICE_CID).setValue(new int[]{3,0,2});
        getVoiceDialler().getSectionAtIndex(15).getSubSection(SUB_VOICE_DIALLER_CODICE_CID).setValue(new int[]{6,0,2});

        // Each dialler entry gets a 2-character code for the event (SIA_N) and one for the restore
        // (SIA_O).
        getVoiceDialler().getSectionAtIndex(0).getSubSection(SUB_VOICE_DIALLER_SIA_N).setValue("BA");
        getVoiceDialler().getSectionAtIndex(0).getSubSection(SUB_VOICE_DIALLER_SIA_O).setValue("BR");
        getVoiceDialler().getSectionAtIndex(1).getSubSection(SUB_VOICE_DIALLER_SIA_N).setValue("BA");
        getVoiceDialler().getSectionAtIndex(1).getSubSection(SUB_VOICE_DIALLER_SIA_O).setValue("BR");
        getVoiceDialler().getSectionAtIndex(2).getSubSection(SUB_VOICE_DIALLER_SIA_N).setValue("BA");
        getVoiceDialler().getSectionAtIndex(2).getSubSection(SUB_VOICE_DIALLER_SIA_O).setValue("BR");
        getVoiceDialler().getSectionAtIndex(3).getSubSection(SUB_VOICE_DIALLER_SIA_N).setValue("BA");
        getVoiceDialler().getSectionAtIndex(3).getSubSection(SUB_VOICE_DIALLER_SIA_O).setValue("BR");
        getVoiceDialler().getSectionAtIndex(4).getSubSection(SUB_VOICE_DIALLER_SIA_N).setValue("BA");
        getVoiceDialler().getSectionAtIndex(4).getSubSection(SUB_VOICE_DIALLER_SIA_O).setValue("BR");
        getVoiceDialler().getSectionAtIndex(5).getSubSection(SUB_VOICE_DIALLER_SIA_N).setValue("BA");
        getVoiceDialler().getSectionAtIndex(5).getSubSection(SUB_VOICE_DIALLER_SIA_O).setValue("BR");
        getVoiceDialler().getSectionAtIndex(6).getSubSection(SUB_VOICE_DIALLER_SIA_N).setValue("BA");
        getVoiceDialler().getSectionAtIndex(6).getSubSection(SUB_VOICE_DIALLER_SIA_O).setValue("BR");
        getVoiceDialler().getSectionAtIndex(7).getSubSection(SUB_VOICE_DIALLER_SIA_N).setValue("BA");
        getVoiceDialler().getSectionAtIndex(7).getSubSection(SUB_VOICE_DIALLER_SIA_O).setValue("BR");
        getVoiceDialler().getSectionAtIndex(8).getSubSection(SUB_VOICE_DIALLER_SIA_N).setValue("BA");
        getVoiceDialler().getSectionAtIndex(8).getSubSection(SUB_VOICE_DIALLER_SIA_O).setValue("BR");
        getVoiceDialler().getSectionAtIndex(9).getSubSection(SUB_VOICE_DIALLER_SIA_N).setValue("BA");
        getVoiceDialler().getSectionAtIndex(9).getSubSection(SUB_VOICE_DIALLER_SIA_O).setValue("BR");
        getVoiceDialler().getSectionAtIndex(10).getSubSection(SUB_VOICE_DIALLER_SIA_N).setValue("LT");
        getVoiceDialler().getSectionAtIndex(10).getSubSection(SUB_VOICE_DIALLER_SIA_O).setValue("LR");
        getVoiceDialler().getSectionAtIndex(11).getSubSection(SUB_VOICE_DIALLER_SIA_N).setValue("NT");
        getVoiceDialler().getSectionAtIndex(11).getSubSection(SUB_VOICE_DIALLER_SIA_O).setValue("NR");
        getVoiceDialler().getSectionAtIndex(12).getSubSection(SUB_VOICE_DIALLER_SIA_N).setValue("AT");
        getVoiceDialler().getSectionAtIndex(12).getSubSection(SUB_VOICE_DIALLER_SIA_O).setValue("AR");
        getVoiceDialler().getSectionAtIndex(13).getSubSection(SUB_VOICE_DIALLER_SIA_N).setValue("NT");
        getVoiceDialler().getSectionAtIndex(13).getSubSection(SUB_VOICE_DIALLER_SIA_O).setValue("NR");
        getVoiceDialler().getSectionAtIndex(14).getSubSection(SUB_VOICE_DIALLER_SIA_N).setValue("YT");
        getVoiceDialler().getSectionAtIndex(14).getSubSection(SUB_VOICE_DIALLER_SIA_O).setValue("YR");
        getVoiceDialler().getSectionAtIndex(15).getSubSection(SUB_VOICE_DIALLER_SIA_N).setValue("RP");
        getVoiceDialler().getSectionAtIndex(15).getSubSection(SUB_VOICE_DIALLER_SIA_O).setValue("UX");
        
    }


     /**
      * Writes a full set of zone parameters for the chosen wiring and returns the same section.
      * Both cases set mode 0x20, cycles 0xFF, length 1, window 0 and a 0x1E00 duration. They
      * differ in the four thresholds, in which balance byte is 0x10 (byte 4 for NA, byte 0 for NC)
      * and in idle time, 0 for NA and 2 for NC.
      */
     public static GeneralSection setZonePolarity(GeneralSection zone, ZONE_POLARITY polarity) {
          
			// The zone must have the subsections named as in generateZonesRel1, because every
			// value is looked up by name.
			switch(polarity) {
				case ZONE_NA : { 
					zone.getSubSection(SUB_ZONES_MODO).setValue(0x20);
					zone.getSubSection(SUB_ZONES_THR_MIN).setValue(0xDE);
					zone.getSubSection(SUB_ZONES_THR_LOW).setValue(0xDF);
					zone.getSubSection(SUB_ZONES_THR_MED).setValue(0xE0);
					zone.getSubSection(SUB_ZONES_THR_MAX).setValue(0xE1);
					ByteArraySubSection bil = (ByteArraySubSection)zone.getSubSection(SUB_ZONES_BILANCIAMENTO);
					bil.setByte0(0x14);
					bil.setByte1(0x14);
					bil.setByte2(0x14);
					bil.setByte3(0x14);
					bil.setByte4(0x10);
					zone.getSubSection(SUB_ZONES_CICLI).setValue(0xFF);
					zone.getSubSection(SUB_ZONES_STD_LEN).setValue(0x01);
					zone.getSubSection(SUB_ZONES_DURATA_WIN).setValue(0x00);
					zone.getSubSection(SUB_ZONES_IDLE_TIM).setValue(0x00);
					zone.getSubSection(SUB_ZONES_DURATA_PLUS).setValue(0x1E00);
				} break;
				// NC thresholds run 0x19, then 0x1A three times, where NA uses 0xDE to 0xE1.
				case ZONE_NC : { 
					zone.getSubSection(SUB_ZONES_MODO).setValue(0x20);
					zone.getSubSection(SUB_ZONES_THR_MIN).setValue(0x19);
					zone.getSubSection(SUB_ZONES_THR_LOW).setValue(0x1A);
					zone.getSubSection(SUB_ZONES_THR_MED).setValue(0x1A);
					zone.getSubSection(SUB_ZONES_THR_MAX).setValue(0x1A);
					ByteArraySubSection bil = (ByteArraySubSection)zone.getSubSection(SUB_ZONES_BILANCIAMENTO);
					bil.setByte0(0x10);
					bil.setByte1(0x14);
					bil.setByte2(0x14);
					bil.setByte3(0x14);
					bil.setByte4(0x14);
					zone.getSubSection(SUB_ZONES_CICLI).setValue(0xFF);
					zone.getSubSection(SUB_ZONES_STD_LEN).setValue(0x01);
					zone.getSubSection(SUB_ZONES_DURATA_WIN).setValue(0x00);
					zone.getSubSection(SUB_ZONES_IDLE_TIM).setValue(0x02);
					zone.getSubSection(SUB_ZONES_DURATA_PLUS).setValue(0x1E00);
				} break;
			}
			


			return zone;
		}
     
     /**
      * Indices below 15 map straight across. From 15 on, 100 is added, so dialler entry 15 becomes
      * output event 115, the periodic-test slot in getOutputEventsName.
      */
     public static int convertDiallerIndexToEventIndex(int index) {
		 if(index < 0x0F)
			 return index;
		 else 
			 return index + 100;
	 
	 }
   
     
     /**
      * Names output event sections. For example, 0x0A to 0x0E are internal events, 0x73 = 115 is
      * the periodic test, 3 gives the zone caption plus "4", and 15 gives "Phonebook entry #1"
      * because 15 − 4 − 10 = 1.
      */
     private String getOutputEventsName(int index) {
  		
		switch(index) {
			case 0x0A : return NbBundle.getMessage(GSMSections.class,"INTERNAL_EVENT_PSTN_MISSING");
			case 0x0B : return NbBundle.getMessage(GSMSections.class,"INTERNAL_EVENT_GSM_TROUBLES");
			case 0x0C : return NbBundle.getMessage(GSMSections.class,"INTERNAL_EVENT_GPRS_TROUBLES");
			case 0x0D : return NbBundle.getMessage(GSMSections.class,"INTERNAL_EVENT_JAMMING");
			case 0x0E : return NbBundle.getMessage(GSMSections.class,"INTERNAL_EVENT_LOW_VOLTAGE");
                    case 0x73 : return NbBundle.getMessage(GSMSections.class,"INTERNAL_EVENT_PERIODIC_TEST");
                    // Indices 15 to 114 fall here and name phonebook entries 1 to 100, matching
                    // TOTAL_PHONEBOOK_ENTRIES.
                    default : 
                        if(index < SEC_ZONES_LEN)
                            return SEC_ZONES +" " + String.valueOf(index +1);//ZONA
                      else
                           return "Phonebook entry #" + String.valueOf(index -4- 10) +" identified";
		} 
  	 }      
         
     /**
      * Same scheme as getOutputEventsName, except that the periodic test is 0x0F. With 16 dialler
      * sections every index from 10 up hits a case.
      */
     private String getDiallerEventsName(int index) {
		
		switch(index) {
			case 0x0A : return NbBundle.getMessage(GSMSections.class,"INTERNAL_EVENT_PSTN_MISSING");
			case 0x0B : return NbBundle.getMessage(GSMSections.class,"INTERNAL_EVENT_GSM_TROUBLES");
			case 0x0C : return NbBundle.getMessage(GSMSections.class,"INTERNAL_EVENT_GPRS_TROUBLES");
			case 0x0D : return NbBundle.getMessage(GSMSections.class,"INTERNAL_EVENT_JAMMING");
			case 0x0E : return NbBundle.getMessage(GSMSections.class,"INTERNAL_EVENT_LOW_VOLTAGE");
			case 0x0F : return NbBundle.getMessage(GSMSections.class,"INTERNAL_EVENT_PERIODIC_TEST");
			// For indices below 10 this returns the zone caption plus the 1-based number.
			default : 
                            if(index < SEC_ZONES_LEN)
                                return SEC_ZONES +" " + String.valueOf(index +1);//ZONA
                            else
                                return "Phonebook entry #" + String.valueOf(index -4- 10) +" identified";
		} 
	 }
         
    
    /**
     * Returns 16 captions in their own order, not in _sections order: GSM options come before line
     * options here, and most later groups are left out.
     */
    public ArrayList<String> getMainSectionNames() {
    ArrayList<String> result = new ArrayList<String>();
        
        result.add(SEC_RUBRICA);
        result.add(SEC_GPRS);
        result.add(SEC_GSM_OPTIONS);
        result.add(SEC_LINE_OPTIONS);
        result.add(SEC_GSM_SIM_OPTIONS);
        result.add(SEC_DESTINATARI_CID);
        result.add(SEC_CONTACT_ID_EVENT);
        result.add(SEC_CONTACT_ID_CCC);
        result.add(SEC_CONTACT_ID_GG);
        result.add(SEC_REALTIME);
        result.add(SEC_REVISION);
        result.add(SEC_PIN);
        result.add(SEC_OUTPUT);
        result.add(SEC_OUT_EVENTS);
        result.add(SEC_CUST_DATA);
        result.add(SEC_LOGGER);        
        
        return result;
    }


    /**
     * No popup menu is offered; callers get null.
     */
    public PopupMenuProvider getPupupMenuProvider() {
        return null;
    }
    
    
    
    /**
     * Must be set before loadData, close, persistence or sending, all of which read the record.
     */
    public void setData(Devices d) {
        this.data = d;
    }
    
    public Devices getData() {
        return this.data;
    }
    
    
    
    /**
     * Stores the release string as given; it is not checked again here.
     */
    public void setVersion(String release) {
        this.version = release;
        
    }
    
    public String getVersion() {
        return version;
    }
    
    
    
    // GENERAL DEVICE PROVIDER MEMBERS
	public GeneralSectionGroup getSectionGroupBySectionIndex(int sectionIndex) {
        // Returns the first group whose section 0 has the given type, or null when none does.
        Iterator it = _sections.iterator();
        while(it.hasNext()) {
            GeneralSectionGroup gsg = (GeneralSectionGroup)it.next();
            if(gsg.getSectionAtIndex(0).getSectionType() == sectionIndex) {
                return gsg;
            }
        }
        return null;
    }   
    
    /**
     * Compares the group names with equals, so a null argument matches nothing and returns null.
     */
    public GeneralSectionGroup getSectionGroupByName(String sectionName) {

        Iterator it = _sections.iterator();
        while(it.hasNext()) {
            GeneralSectionGroup gsg = (GeneralSectionGroup)it.next();
            if(gsg.getGroupName().equals(sectionName)) {
                return gsg;
            }
        }

        return null;
    }
    
    /**
     * Fixed device name that does not depend on the record or the release.
     */
    public String getDeviceName() {
        return "Gemino";
    }
         
    
	public String getDeviceNameBticino() {
        return "Gemino";
    }	

    /**
     * Copies each stored section's raw bytes into the local section at index section number −
     * startOffset, then parses them. A section that fails, for example one whose index is beyond
     * the local group, prints the group name and the error and is skipped. A missing stored group
     * leaves the local group unchanged.
     */
    private void loadSectionGroupFromDatabase(GSMSections device, Integer id, HashMap<Integer, GeneralSectionGroup> db, int startOffset) {
        GeneralSectionGroup sg = db.get(id);
        
            if(sg != null) {    
                Iterator it = sg.getSections().iterator();
                while(it.hasNext()) {
                    try {
                        GeneralSection gs = (GeneralSection)it.next();
                        // All callers pass 0, so stored section numbers are used directly as local
                        // indices.
                        int sectionIndex = gs.getSectionNumber() - startOffset;
                        device.getSectionGroupBySectionIndex(id).getSectionAtIndex(sectionIndex).setRawData(gs.getRawData());
                        device.getSectionGroupBySectionIndex(id).getSectionAtIndex(sectionIndex).parseInternalRawData();
                    } catch(Exception e) {
                        System.out.println(sg.getGroupName() + " [" + e + "]");
                    }
                }
            }

	}    
    
    /**
     * Creates a fresh provider, reads the stored groups from the stream and loads each one into
     * that provider. The group types are taken from this instance's list while the data goes into
     * result. If reading the stream fails, fromDatabase stays null and the first db.get call
     * throws NullPointerException.
     */
    public GeneralDeviceProvider importMe(String version, Devices data, Scene scene, ObjectInput in) {
        
        GSMSections result = null;
        GeneralSectionGroup gsg = null;
        HashMap<Integer, GeneralSectionGroup> fromDatabase = null;
        Iterator groupIter = null;

        // addMe builds this device's own class, so a Gemino 4 comes back as a Gemino4in.
        result = (GSMSections) addMe(version, data, scene);

        // addMe has already set the record; this repeats it on the returned instance.
        result.setData(data);

         fromDatabase = null;
        try {

            // Reads the section map straight from the object stream instead of from the stored
            // database.
            fromDatabase = SectionDataModel.getDefault(data).getSections(in);

        } catch (ClassNotFoundException ex) {
            Exceptions.printStackTrace(ex);
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }

        // Walks this provider's _sections only to get the type keys; result's own groups are what
        // get written.
        groupIter = _sections.iterator();

        while(groupIter.hasNext()) {

               if(groupIter.hasNext()) { 
                   gsg = (GeneralSectionGroup)groupIter.next();
                   // Section 0's type is the shared key between the stored map and result's
                   // groups.
                   result.loadSectionGroupFromDatabase(result, Integer.valueOf(gsg.getSectionAtIndex(0).getSectionType()), fromDatabase, 0);
               }

        }
        
        return result;
    }
    

    
    /**
     * Builds a new provider for the given release and attaches the record. An unknown release
     * throws UnsupportedOperationException from the constructor.
     */
    public GeneralDeviceProvider addMe(String version, Devices data, Scene scene) {
        GSMSections result = new GSMSections(version,scene); 

        result.setData(data);

        return result;

    }
    
	/**
	 * Not supported here; calling it throws UnsupportedOperationException.
	 */
	public GeneralSection createSectionData(Sections source) {
		throw new UnsupportedOperationException("Not supported yet.");
	}


	/**
	 * Also throws UnsupportedOperationException; no per-name default sections are offered.
	 */
	public GeneralSection getSectionDefaultByName(String sectionName) {
		throw new UnsupportedOperationException("Not supported yet.");
	}	 
   
	
    /**
     * Knows only "rubrica", which maps to slot 0; any other name throws
     * UnsupportedOperationException.
     */
    private int parseSectionName(String sectionName) {
    	
        if(sectionName.equals("rubrica"))										return 0;
        
        throw new UnsupportedOperationException("Invalid section name (GSMSections)");
                
    }

	/**
	 * Returns the live list, so callers see the clearing done by close and any later
	 * reinitialisation.
	 */
	public List<GeneralSectionGroup> getSectionGroups() {
	return _sections;
	}

        
        /**
         * Returns the COM port name set through setAssignedComPort, or null before any set.
         */
        public String getAssignedComPort() {
            return _assignedCom;
        }
        
	public void setAssignedComPort(String comPort) {
            this._assignedCom = comPort;  	
        }

    //PROTOCOL HELPER CALLBACK
    public void propertyChange( PropertyChangeEvent evt ) {
        // "ProtocolAction" marks the end of a transfer this provider registered for.
        // performLoadAllAction registers, while sends and adjustSimExpirations pass null and do
        // not.
        if ("ProtocolAction".equals(evt.getPropertyName())) {
            // cleanup
            ConnectedSerialDevices.getSerialPortWrapper(this).getProtocolHelper().removePropertyChangeListener(this);
            // Runs after the vocal FAT has been loaded in the same transfer, so
            // clearUnusedMessagesSpace inside readMessages uses the new FAT ends.
            readMessages();
            // Listeners get "GlobalRefresh" carrying the original old and new values, telling them
            // to redraw after the load.
            firePropChange("GlobalRefresh",evt.getOldValue(),evt.getNewValue());
        } else {
            // Other events, including changes from the groups registered in InitRel1, are passed
            // on under their own names.
            firePropChange(evt.getPropertyName(),evt.getOldValue(),evt.getNewValue());
        }
        
    }
    
    /**
     * Reads the message-store chunks in a new thread so the caller returns at once. The flag is
     * raised for the whole run and dropped in finally, even when the read fails.
     */
    private void readMessages() {
        final GSMSections local = this;
        // The thread fills the store with 0x55 and resets it to 0xFF above the highest FAT end, so
        // only chunks that hold messages are non-default. It asks the device for those chunks,
        // copies each reply back in place and refreshes an open messages window.
        Thread t = new Thread(new Runnable() {
                
            public void run() {
                try {
                // Other code can check isReading_writing_messages to avoid touching the store
                // while it is being filled.
                setReading_writing_messages(true);
                byte[] def = new byte[128];
                for(int i=0;i<128;i++) {
                    def[i] = (byte)0xFF;
                }

                ProgressHandle pgs = ProgressHandleFactory.createHandle("Parsing FAT");
                pgs.start();
                pgs.switchToIndeterminate();
                // The 0x55 fill makes every chunk below the highest FAT end differ from the
                // all-0xFF default, so all of them are requested.
                fillMessageSpace((byte)0x55);
                clearUnusedMessagesSpace();
                List<RawDataSection> list = new ArrayList<RawDataSection>();

                // split data in chunks
                int fileLen = 3072*1024;
                // 3072 × 1024 / 128 = 24576 chunks, the same split as getVocalMessagesNodes.
                for(int i=0;i<fileLen / 128;i++) {
                    ByteBuffer bb = ByteBuffer.allocateDirect(128);
                    bb.put(getMessageStore(),i*128, 128);
                    RawDataSection rds = new RawDataSection(128);
                    rds.setSubIndex(0xFF);
                    rds.setDefaultValue(def);
                    byte[] chunk = new byte[128];
                    bb.rewind();
                    bb.get(chunk);
                    rds.setValue(chunk);
                    GeneralSection parent = new GeneralSection(i,null,21);
                    parent.setIndex(i);
                    rds.setParent(parent);
                    list.add(rds);
                    bb = null;
                }

                // create the nodes
                List<SectionNode> nodes = new ArrayList<SectionNode>();

                Iterator it2 = list.iterator();

                while(it2.hasNext()) {
                    RawDataSection s = (RawDataSection)it2.next();
                    
                    if(!s.isDefault())
                        nodes.add(new SectionNode(s));
                }

                // read them all
                org.openide.nodes.Node[] data = nodes.toArray(new org.openide.nodes.Node[0]);
                // Only the non-default chunks go to the protocol; an empty FAT leaves nothing to
                // read.
                Lookup toProtocol = Lookups.fixed(data);	



                // Blocks this background thread until the device has answered every chunk.
                ConnectedSerialDevices.readDataSynch(local,toProtocol,false,false,null);
                // then insert them
                for(Node data1 : data) {
                    // Each node gives back its RawDataSection, now holding the device bytes, and
                    // its parent index gives the store offset.
                    RawDataSection rds = data1.getLookup().lookup(RawDataSection.class);
                    insertDataInMessageStore(rds);
                }
                pgs.finish();
                try {
                    // Tells the messages window for this device to refresh. When none is open, the
                    // lookup gives null and the resulting exception is ignored.
                    MessaggiOpenAction._alreadyOpen.get(getData().getIdDevices()).firePropertyChange("GlobalRefresh",0,1);    
                } catch(Exception e) {
                    //NOT OPEN, SKIP
                } 
                } finally {
                // Cleared even if the read throws, so the flag does not stay set.
                setReading_writing_messages(false);
                }
            }
        });
        
        t.start();
    }

    /**
     * Copies the 128 bytes of a chunk to offset index × 128; chunk 5 goes to bytes 640 to 767. The
     * value must be 128 bytes long.
     */
    private void insertDataInMessageStore(RawDataSection rds) {
        int index = rds.getParent().getIndex();
        byte[] val = rds.getValue();
        System.arraycopy(val,0,getMessageStore(),index*128,128);
    }    
    
       
	 /**
	  * Listeners of this provider itself, separate from the group listeners. The explicit
	  * synchronized blocks guard the list during add, remove and snapshot.
	  */
	 private final List listeners = Collections.synchronizedList(new LinkedList());
	 
     /**
      * The same listener added twice is stored twice and is called twice per event.
      */
     public void addPropertyChangeListener(PropertyChangeListener pcl) {
          synchronized (listeners) {
               listeners.add(pcl);
          }
     }
     
     public void removePropertyChangeListener(PropertyChangeListener pcl) {
          synchronized (listeners) {
               listeners.remove(pcl);
          }
     }
     
     /**
      * Takes a snapshot under the lock and calls the listeners outside it. A listener may
      * therefore add or remove listeners during dispatch, and it runs on the thread that fired the
      * event.
      */
     public void firePropChange(String propertyName, Object old, Object nue) {
          PropertyChangeListener[] pcls;
          synchronized (listeners) {
               // The copy taken here is what gets called, so changes made during dispatch apply
               // from the next event on.
               pcls = (PropertyChangeListener[])listeners.toArray(
                    new PropertyChangeListener[0]
               );
          }
          // A new event object is created for each listener, all with this provider as source.
          for (int i = 0; i < pcls.length; i++) {
               pcls[i].propertyChange(
                    new PropertyChangeEvent(
                         this,
                         propertyName,
                         old,
                         nue
                    )
               );
          }
     }
     
     /**
      * Removes and closes the window that this device has open in one action's static map. A
      * missing entry does nothing. Any failure, including a null device record, only prints a
      * message, so close continues with the next map.
      */
     protected void removeAndClose(HashMap map) {
         try {
             // Entries are keyed by the device id from the record, so setData must have been
             // called.
             Object comp = map.get(getData().getIdDevices());
             if(null != comp) {
                 map.remove(getData().getIdDevices());
                  // Only TopComponent entries are closed; others are just removed from the map.
                  if(comp instanceof TopComponent)
                    ((TopComponent)comp).close();
                  comp = null;
             }
         } catch(Exception ex) {
             System.out.println("CAST EXCEPTION IN GEMINO CLOSE ROUTINE");           
         }
    }
}

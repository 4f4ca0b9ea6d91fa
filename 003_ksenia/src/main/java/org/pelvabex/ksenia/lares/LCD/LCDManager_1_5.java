/*
 * Turns a localized resource bundle into the fixed-size byte image of an LCD keypad language
 * store, and exposes that image as editor nodes. getStrings walks ListaStringhe in index order and
 * fetches each key's translation. It formats each one into a record whose layout depends on which
 * index band, bounded by the STRING_* constants, the key falls in. It then adds 0xFF filler and a
 * version trailer, aiming at LANGUAGE_STORE_LEN bytes. getStringNodes calls getStrings, cuts the
 * image into 128-byte RawDataSection blocks parented to GeneralSections, and returns nodes only
 * for blocks that do not match an all-0xFF default.
 */
package org.pelvabex.ksenia.lares.LCD;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import org.pelvabex.ksenia.common.CommonLib;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.RawDataSection;
import org.pelvabex.ksenia.section.nodes.SectionNode;
import org.openide.nodes.Node;
import org.openide.util.NbBundle;

/**
 * Every member is static, so the class holds no instance state and needs no construction or call
 * order.
 */
public class LCDManager_1_5 {

    /**
     * Inclusive upper bound of the first index band: keys 0 to 15 are trimmed and NUL-padded
     * straight to 32 bytes, with no space fill. For example, a 3-letter text gives 3 letter bytes
     * and 29 zero bytes.
     */
    public static final int STRING_LEN_32 = 15;

    /**
     * Inclusive upper bounds of the next bands, each starting one past the previous constant: to
     * 243 is space-filled to 16 and then NUL to 32; 244 to 263 and 264 to 286 use the framed
     * 14-column layout; 287 to 290 pad to 11, 291 to 296 to 8 plus eight spaces, and 297 to 306 to
     * 5.
     */
    public static final int STRING_LEN_16 = 243;
    public static final int STRING_LEN_14 = 263;
    public static final int STRING_LEN_11 = 286;
    public static final int STRING_LEN_11_2 = 290;
    public static final int STRING_LEN_8 = 296;

    /**
     * Remaining bands: 307 to 375 and 377 to 408 are centred in 16 columns, index 376 alone gets a
     * fixed label, and 409 to 545 are trimmed and NUL-padded to 32. An index above STRING_LOG_32
     * would match no branch in getStrings and write nothing.
     */
    public static final int STRING_LEN_5 = 306;
    public static final int STRING_COUPLES = 375;
    public static final int STRING_FIXED = 376;
    public static final int STRING_LOG_16_3 = 408;
    public static final int STRING_LOG_32 = 545;

    /**
     * Placed between the localization prefix and 16 spaces in the image trailer. Its 11 characters
     * plus those spaces make 27, so a 32-byte trailer needs a prefix that encodes to five bytes.
     */
    public static final String VERSIONE=" lares  i53";
    
    /**
     * 24576 bytes: getStringNodes cuts it into 192 blocks of 128 bytes, and getStrings sizes its
     * filler so that the last 32 bytes are left for the trailer.
     */
    private static final int LANGUAGE_STORE_LEN = 0x6000;
    
    /**
     * Bundle keys in write order. A key's position sets both its layout, through the STRING_*
     * bands, and its byte offset in the image. Inserting or removing an entry therefore shifts
     * every later record and moves keys across band boundaries.
     */
    private static final String[] ListaStringhe = new String[]{
        "STR_DESCRIZIONE_LINGUA",
        "STR_TROPPI_PIN",
        "STR_RIPR_AUTO_MEM",
        "STR_SELEZIONA_INSERIMENTO",
        "STR_LED_A_IMP_DISINS",
        "STR_LED_STATO_SISTEMA",
        "STR_ABIL_ASS_REMOTA",
        "STR_DISABIL_ASS_REMOTA",
        "STR_DETTAGLI_SCENARIO",
        "STR_SENSORI_PERIMETRALI",
        "STR_SENSORI_VOLUMETRICI",
        "STR_TIPO_DI_ZONA",
        "STR_IMMUNITA_AI_DISTURBI",
        "STR_RILEVA_DA_DISINSERITO",
        "STR_ACQUISIZIONE",
        "STR_ACQUISITO",
        "STR_INSERIMENTO_PIN",
        "STR_BLOCCO_TAST",
        "STR_PIN_ERRATO",
        "STR_MENU_UTENTE",
        "STR_VIS_LOGGER",
        "STR_DATA_ORA",
        "STR_RESET_TELE",
        "STR_RESET_ALLARMI",
        "STR_PERM_ISTALL",
        "STR_ABIL_RISPONDITORE",
        "STR_OPZIONI_ERGO",
        "STR_RUBRICA",
        "STR_MODIFICA_PIN",
        "STR_LUMINOSITA",
        "STR_LUM_ECO",
        "STR_LUM_NORMALE",
        "STR_LUM_MASSIMA",
        "STR_VUOTA_TAS",
        "STR_CAMBIO_LEXAN",
        "STR_VISUALIZZA_ZONE",
        "STR_PROGRAMMA_DA_USB",
        "STR_MENU_PROG",
        "STR_CONFIG_PERIF",
        "STR_ASSEGNA",
        "STR_ASSEGNARE_A",
        "STR_LIBERA",
        "STR_CANCELLA",
        "STR_GESTIONE_CHIAVI",
        "STR_SALVA_CHIAVE",
        "STR_CANCELLA_CHIAVE",
        "STR_INSERITA",
        "STR_DISINSERITA",
        "STR_SABOTAGGIO",
        "STR_MASCHERATA",
        "STR_VOLUME",
        "STR_SILENZIOSO",
        "STR_BASSO",
        "STR_MEDIO",
        "STR_TIPICO",
        "STR_ALTO",
        "STR_PROGRAMMAZIONE_DA",
        "STR_GUASTI",
        "STR_VERSIONE_TASTIERA",
        "STR_UTENTE",
        "STR_DISINSERIMENTO",
        "STR_INSERIMENTO",
        "STR_MODO_NOTTE",
        "STR_LINGUA",
        "STR_ABILITA_CODICE",
        "STR_CODICI",
        "STR_CHIAVI",
        "STR_ABILITA_CHIAVE",
        "STR_TELECOMANDI",
        "STR_MENU_INSTALLATORE",
        "STR_ZONE",
        "STR_USCITE",
        "STR_PARTIZIONI",
        "STR_INSERIMENTI",
        "STR_DESCRIZIONE",
        "STR_MODALITA",
        "STR_NON_USATA",
        "STR_STANDARD",
        "STR_ANALOGICA",
        "STR_COMANDO",
        "STR_INERZIALE",
        "STR_TAPPARELLA",
        "STR_BILANCIAMENTO",
        "STR_NORM_APERTA",
        "STR_NORM_CHIUSA",
        "STR_BILANCIATA",
        "STR_DOPPIO_BIL",
        "STR_TRIPLO_BIL",
        "STR_BIL_SABOTAGGIO",
        "STR_PERSONALIZZATO",
        "STR_MASCHERA_PARTIZIONI",
        "STR_CAMPANELLO",
        "STR_24ORE",
        "STR_TEST",
        "STR_NUMERO_IMPULSI",
        "STR_RIT_IN_INGRESSO",
        "STR_RIT_IN_USCITA",
        "STR_IMMEDIATA",
        "STR_OPZIONI_CHIAVE",
        "STR_INSTALLATORE",
        "STR_ABILITAZIONE",
        "STR_RONDA",
        "STR_SOLO_INSERIMENTO",
        "STR_T_PREALLARME",
        "STR_T_PREAVVISO",
        "STR_T_USCITA",
        "STR_T_RONDA",
        "STR_ASSEGNA_CHIAVE",
        "STR_NUOVO_CODICE",
        "STR_OPZIONI_CODICE",
        "STR_CANCELLA_CODICE",
        "STR_CODICE_PRINCIPALE",
        "STR_AZIONI",
        "STR_NESSUNA_AZIONE",
        "STR_INS_IMMEDIATO",
        "STR_COMMUTAZIONE",
        "STR_DIGITALE",
        "STR_POLARITA",
        "STR_TIPO",
        "STR_MONOSTABILE",
        "STR_BISTABILE",
        "STR_TEMPO_DI_ON",
        "STR_CONTROLLATA",
        "STR_USCITA_ATTIVATA",
        "STR_MOD_INSERIMENTO",
        "STR_SELEZIONA_USCITA",
        "STR_TASTIERE_ERGO",
        "STR_DESCR_TASTO_0",
        "STR_DESCR_TASTO_1",
        "STR_DESCR_TASTO_2",
        "STR_DESCR_TASTO_3",
        "STR_DESCR_TASTO_4",
        "STR_DESCR_TASTO_5",
        "STR_DESCR_TASTO_6",
        "STR_DESCR_TASTO_7",
        "STR_DESCR_TASTO_8",
        "STR_DESCR_TASTO_9",
        "STR_ABILITA_TASTO_0",
        "STR_ABILITA_TASTO_1",
        "STR_ABILITA_TASTO_2",
        "STR_ABILITA_TASTO_3",
        "STR_ABILITA_TASTO_4",
        "STR_ABILITA_TASTO_5",
        "STR_ABILITA_TASTO_6",
        "STR_ABILITA_TASTO_7",
        "STR_ABILITA_TASTO_8",
        "STR_ABILITA_TASTO_9",
        "STR_NO_PIN_TASTO_0",
        "STR_NO_PIN_TASTO_1",
        "STR_NO_PIN_TASTO_2",
        "STR_NO_PIN_TASTO_3",
        "STR_NO_PIN_TASTO_4",
        "STR_NO_PIN_TASTO_5",
        "STR_NO_PIN_TASTO_6",
        "STR_NO_PIN_TASTO_7",
        "STR_NO_PIN_TASTO_8",
        "STR_NO_PIN_TASTO_9",
        "STR_INFO_A_RIPOSO",
        "STR_TASTI_E_SCENARI",
        "STR_DATA_E_ORA",
        "STR_TEMP_ESTERNA",
        "STR_TEMP_INTERNA",
        "STR_OPERATORE_GSM",
        "STR_STATO_PARTIZIONI",
        "STR_STATO_ZONE",
        "STR_RIT_INSERIMENTO",
        "STR_RIT_IN_MINUTI",
        "STR_PROGRAMM_ORARIO",
        "STR_ABILITA",
        "STR_DISABILITA",
        "STR_BENVENUTO",
        "STR_STATA_INCLUSA",
        "STR_STATA_ESCLUSA",
        "STR_SELEZ_LINGUA",
        "STR_VISUALIZZA_LO",
        "STR_STATO_DELLE_AREE",
        "STR_STATO_DELLE_ZONE",
        "STR_MENU_AVANZATO",
        "STR_SCENARI",
        "STR_RITARDATA",
        "STR_NON_ESCLUDIBILE",
        "STR_MANUTENZIONE",
        "STR_PIN_TEMPORANEO",
        "STR_ABIL_RISP_GSM",
        "STR_ABIL_RISP_PSTN",
        "STR_LETTORI_VOLO",
        "STR_LED_E_SCENARI",
        "STR_LED_VERDE",
        "STR_LED_ROSSO",
        "STR_LED_BIANCO",
        "STR_LED_BLU",
        "STR_LED_GIALLO",
        "STR_OPZIONI_VOLO",
        "STR_SPENTO",
        "STR_VERDE",
        "STR_SEMPRE",
        "STR_TEMPORIZZATO",
        "STR_SENSIBILITA_TASTI",
        "STR_BASSA",
        "STR_MEDIA",
        "STR_ALTA",
        "STR_CENTRALE_LARES",
        "STR_USCITA_RELE",
        "STR_ASSIST_REMOTA",
        "STR_NON_DISPONIBILE",
        "STR_STATO_GEMINO",
        "STR_RICERCA_RETE",
        "STR_CREDITO_SIM1",
        "STR_SCADENZA_SIM1",
        "STR_CREDITO_SIM2",
        "STR_SCADENZA_SIM2",
        "STR_RIPOSO",
        "STR_MEM_SABOTAGGIO",
        "STR_USCITA",
        "STR_AZIONE",
        "STR_SELEZIONA_AZIONE",
        "STR_ATTIVA",
        "STR_RIPRISTINA",
        "STR_COMMUTA",
        "STR_DISINSERITO",
        "STR_INS_TOTALE",
        "STR_INS_PARZIALE",
        "STR_WIRELESS",
        "STR_ACQUISISCI",
        "STR_POSIZIONAMENTO",
        "STR_CABLATA",
        "STR_SENZA_FILI_PIR",
        "STR_SENZA_FILI_CM",
        "STR_SENZA_FILI_AUX",
        "STR_SENZA_FILI_NEBULA",
        "STR_ASSOCIA_ZONA",
        "STR_SELEZIONA_ZONA",
        "STR_INDIRIZZO_IP",
        "STR_STATO_BATTERIE",
        "STR_BATTERIA_BASSA",
        "STR_DA_SOSTITUIRE",
        "STR_EVENTO_TEST",
        "STR_GUASTO_IN_CORSO",
        "STR_MEMORIA_GUASTO",
        "STR_CONNESSIONE_BUS",
        "STR_CONNESSIONE_WLS",
        "STR_PROG_ORARIO_INSERIMENTI",
        "STR_PROG_ORARIO_USCITE",
        "STR_PROG_ORARIO_GRUPPI",
        "STR_S_NO_NUMERO",
        "STR_S_NO_EMAIL",
        "STR_S_NO_ISTALLATORE",
        "STR_S_NO_INFORMAZIONI",
        "STR_AGGIUNGI_PERIF",
        "STR_NUOVO_PIN",
        "STR_ASTERISCO_PIN",
        "STR_NUMERO_EVENTO",
        "STR_NESSUNA_USCITA",
        "STR_NO_INSERIMENTO",
        "STR_INIT_MACRO_0",
        "STR_INIT_MACRO_1",
        "STR_INIT_MACRO_2",
        "STR_INIT_MACRO_3",
        "STR_INIT_MACRO_4",
        "STR_INIT_MACRO_5",
        "STR_INIT_MACRO_6",
        "STR_INIT_MACRO_7",
        "STR_INIT_MACRO_8",
        "STR_INIT_MACRO_9",
        "STR_INIT_NUMERO",
        "STR_INIT_MACRO",
        "STR_INIT_GEMINO",
        "STR_INIT_ERGO",
        "STR_INIT_AUXI",
        "STR_INIT_PONTIS",
        "STR_INIT_IMAGO",
        "STR_INIT_RADIUS",
        "STR_INIT_ISOLA",
        "STR_INIT_OPIS",
        "STR_INIT_LETTORE",
        "STR_INIT_RTX_WIRELESS",
        "STR_INIT_DUO_RPT",
        "STR_INIT_POLI",
        "STR_INIT_UNUM_WLS",
        "STR_INIT_OPERA",
        "STR_INIT_NEBULA",
        "STR_INIT_CHIAVE",
        "STR_INIT_AREA",
        "STR_INIT_ZONA",
        "STR_INIT_CODICE",
        "STR_INIT_INSERIMENTO",
        "STR_INIT_USCITA",
        "STR_Z_TEST",
        "STR_Z_ESCLUSA",
        "STR_Z_RITARDATA",
        "STR_Z_AUTOESCLUD",
        "STR_ALLARME",
        "STR_AUTOESCLUDIBILE",
        "STR_RITARDATA_CORTA",
        "STR_TEMP_EST",
        "STR_TEMP_INT",
        "STR_ERRORE",
        "STR_Z_ALL",
        "STR_Z_SAB",
        "STR_Z_MASK",
        "STR_Z_RIP",
        "STR_Z_ERR",
        "STR_LIVELLO_1",
        "STR_LIVELLO_2",
        "STR_LIVELLO_3",
        "STR_LIVELLO_4",
        "STR_LIVELLO_5",
        "STR_APRIRE",
        "STR_LA_TASTIERA",
        "STR_PIN_NON_VALIDO",
        "STR_POCO_SICURO",
        "STR_ATTENZIONE",
        "STR_PIN_VIOLATO",
        "STR_RICHIESTA",
        "STR_INVIATA",
        "STR_GEMINO",
        "STR_NON_FUNZIONANTE",
        "STR_NESSUN_GEMINO",
        "STR_NESSUN_PONTIS",
        "STR_TROVATO",
        "STR_INIZIALIZZAZIONE",
        "STR_SISTEMA",
        "STR_RETE_SENZA_FILI",
        "STR_MESS_VOCALI",
        "STR_DISPOSITIVO",
        "STR_NON_TROVATO",
        "STR_CODICE",
        "STR_CANCELLATO",
        "STR_ACQUISIZIONE_DA",
        "STR_BASIS",
        "STR_BATTERIE",
        "STR_TUTTE_CARICHE",
        "STR_EVENTO",
        "STR_NON_VALIDO",
        "STR_PROGRAMMAZIONE",
        "STR_COMPLETATA",
        "STR_ANNULLATA",
        "STR_NESSUNA_ZONA",
        "STR_NESSUN_CODICE",
        "STR_SPAZIO_NON",
        "STR_ESAURITO_SPAZIO",
        "STR_NESSUNA_CHIAVE",
        "STR_DISPONIBILE",
        "STR_VALIDA",
        "STR_NO_ERGO",
        "STR_NESSUNA_PERIF",
        "STR_NESSUNA_PROGRAMM",
        "STR_DA_ASSEGNARE",
        "STR_DA_LIBERARE",
        "STR_DA_CANCELLARE",
        "STR_TUTTE_LE_ZONE",
        "STR_SONO_A_RIPOSO",
        "STR_TORNATE_A_RIPOSO",
        "STR_AVVICINARE_LA",
        "STR_CHIAVE",
        "STR_SALVATA",
        "STR_NON_VALIDA",
        "STR_CANCELLATA",
        "STR_NON_PRONTO",
        "STR_FINE_PROGRAMMAZIONE",
        "STR_SEI_SICURO",
        "STR_ATTENDERE",
        "STR_IN_CORSO",
        "STR_ESEGUITO",
        "STR_ESCLUDI_ZONA",
        "STR_ESCLUSIONE_FATTA",
        "STR_CONTINUARE",
        "STR_PARTIZIONI_INSERITE",
        "STR_IMPIANTO_DISINSERITO",
        "STR_ZONE_APERTE",
        "STR_SISTEMA_PRONTO",
        "STR_ABILITATO",
        "STR_DISABILITATO",
        "STR_KSENIA_SECURITY",
        "STR_AVVISI_IN_CODA",
        "STR_LISTA_AVVISI",
        "STR_VERS_E_SN",
        "STR_PL_STOP_ALLARMI",
        "STR_PL_SABOTAGGIO",
        "STR_PL_ALLARME",
        "STR_PL_SCOMPARSA_DISP",
        "STR_PL_MEMORIA_SABOTAGGIO",
        "STR_PL_MEMORIA_ALLARME",
        "STR_PL_GUASTI_IN_CORSO",
        "STR_PL_MEMORIA_GUASTI",
        "STR_PL_TEMPO_INGRESSO",
        "STR_PL_TEMPO_USCITA",
        "STR_PL_TEMPO_PREAVVISO",
        "STR_PL_TELEF_IN_CORSO",
        "STR_PL_CONNESSIONE_USB",
        "STR_PL_ASSISTENZA_REMOTA",
        "STR_PL_ZONE_ESCLUSE",
        "STR_PL_SISTEMA_OK",
        "STR_WARN_LOW_BATTERY",
        "STR_WARN_BAD_BATTERY",
        "STR_WARN_NO_MAINS",
        "STR_WARN_NO_GSM",
        "STR_WARN_NO_PSTN",
        "STR_WARN_NO_ETH",
        "STR_WARN_BAD_BUS",
        "STR_WARN_FUSE",
        "STR_WARN_ALIMENTATORE",
        "STR_WARN_ALIMENTAZ_BASSA",
        "STR_WARN_SISTEMA",
        "STR_WARN_FALLITA_COMUNICAZIONE",
        "STR_WARN_GUASTO_ZONA",
        "STR_WARN_ASCOLTO_AMB",
        "STR_SABOTAGGIO_ERGO",
        "STR_WARN_NO_WARN",
        "STR_LOGGER_ALLARME",
        "STR_LOGGER_MASK",
        "STR_LOGGER_SABOTAGGIO",
        "STR_LOGGER_RT_ALL_ZONA",
        "STR_LOGGER_RIPRISTINO",
        "STR_LOGGER_ESCL",
        "STR_LOGGER_INCL",
        "STR_LOGGER_START",
        "STR_LOGGER_FINE",
        "STR_LOGGER_INS",
        "STR_LOGGER_DISINS",
        "STR_LOGGER_SCOMPARSA",
        "STR_LOGGER_SAB_CENTR",
        "STR_LOGGER_END_SAB_CENTR",
        "STR_LOGGER_SAB_PERIF",
        "STR_LOGGER_END_SAB_PERIF",
        "STR_LOGGER_NO_RETE",
        "STR_LOGGER_RIP_RETE",
        "STR_LOGGER_LOW_BATTERY",
        "STR_LOGGER_OK_BATTERY",
        "STR_LOGGER_NO_ETH",
        "STR_LOGGER_ETH_OK",
        "STR_LOGGER_NO_PSTN",
        "STR_LOGGER_PSTN_OK",
        "STR_LOGGER_NO_GSM",
        "STR_LOGGER_GSM_OK",
        "STR_LOGGER_CENTR_SERVICE",
        "STR_LOGGER_END_SERVICE_CENTR",
        "STR_LOGGER_SAB_RELE",
        "STR_LOGGER_END_SAB_RELE",
        "STR_LOGGER_FUSIBILE_KO",
        "STR_LOGGER_FUSIBILE_OK",
        "STR_LOGGER_START_COMUN",
        "STR_LOGGER_END_COMUN",
        "STR_LOGGER_NEGLIGENZA",
        "STR_LOGGER_TASTO_0",
        "STR_LOGGER_TASTO_1",
        "STR_LOGGER_TASTO_2",
        "STR_LOGGER_TASTO_3",
        "STR_LOGGER_TASTO_4",
        "STR_LOGGER_TASTO_5",
        "STR_LOGGER_TASTO_6",
        "STR_LOGGER_TASTO_7",
        "STR_LOGGER_TASTO_8",
        "STR_LOGGER_TASTO_9",
        "STR_LOGGER_BATTERY_KO",
        "STR_LOGGER_TEST_EV",
        "STR_LOGGER_BAD_COMM",
        "STR_LOGGER_SHUTDOWN",
        "STR_LOGGER_SYSTEM_RESET",
        "STR_LOGGER_ZONA_GEN",
        "STR_LOGGER_AREA_GEN",
        "STR_LOGGER_TIMER_GEN",
        "STR_LOGGER_AGENTE_CENTR",
        "STR_LOGGER_AGENTE_PCUSB",
        "STR_LOGGER_AGENTE_PCIP",
        "STR_LOGGER_PROG_ORARIO",
        "STR_LOGGER_RICON_CODICE",
        "STR_LOGGER_DAB_CODE",
        "STR_LOGGER_RIC_ID_CHIAMANTE",
        "STR_LOGGER_AGENTE_FUSE_BUS",
        "STR_LOGGER_AGENTE_FUSE_P",
        "STR_LOGGER_AGENTE_FUSE_PI",
        "STR_LOGGER_AGENTE_REMOTO",
        "STR_LOGGER_RESET_ALLARMI",
        "STR_LOGGER_SET_USCITA",
        "STR_LOGGER_SHIFT_INS",
        "STR_LOGGER_ABIL_AUTO_INS",
        "STR_LOGGER_DISABIL_AUTO_INS",
        "STR_LOGGER_START_UPLOAD_WEBSERVER",
        "STR_LOGGER_STOP_UPLOAD_WEBSERVER",
        "STR_LOGGER_START_REMOTE_ASSISTANCE",
        "STR_LOGGER_STOP_REMOTE_ASSISTANCE",
        "STR_LOGGER_AGENTE_PC_WEB",
        "STR_LOGGER_START_REMOTE_ASSISTANCE_GPRS",
        "STR_LOGGER_STOP_REMOTE_ASSISTANCE_GPRS",
        "STR_LOGGER_START_REMOTE_ASSISTANCE_ETH_USER",
        "STR_LOGGER_STOP_REMOTE_ASSISTANCE_ETH_USER",
        "STR_LOGGER_START_REMOTE_ASSISTANCE_ETH",
        "STR_LOGGER_STOP_REMOTE_ASSISTANCE_ETH",
        "STR_LOGGER_START_SIAIP_CSR_SUPERVISION_FAIL",
        "STR_LOGGER_STOP_SIAIP_CSR_SUPERVISION_FAIL",
        "STR_LOGGER_VOLO_LED_VERDE",
        "STR_LOGGER_VOLO_LED_ROSSO",
        "STR_LOGGER_VOLO_LED_BIANCO",
        "STR_LOGGER_VOLO_LED_BLU",
        "STR_LOGGER_VOLO_LED_GIALLO",
        "STR_LOGGER_TEMP_BASSA",
        "STR_LOGGER_TEMP_MEDIA",
        "STR_LOGGER_TEMP_ALTA",
        "STR_LOGGER_ZONA_AN_STATO1",
        "STR_LOGGER_ZONA_AN_STATO2",
        "STR_LOGGER_ZONA_AN_STATO3",
        "STR_LOGGER_ZONA_AN_STATO4",
        "STR_LOGGER_ZONA_AN_STATO5",
        "STR_LOGGER_AGENTE_TIMEOUT",
        "STR_LOGGER_AGENTE_LOST_PERIPHERAL",
        "STR_LOGGER_AGENTE_PC_GPRS",
        "STR_LOGGER_AGENTE_ABORT_RA_GPRS",
        "STR_LOGGER_AGENTE_ABORT_RA_ETH",
        "STR_WEBSERVER_AUTH_ACCESS",
        "STR_WEBSERVER_NOT_AUTH_ACCESS",
        "STR_WEBSERVER_END_SESSION",
        "STR_WEBSERVER_UNAVAILABLE",
        "STR_LOGGER_SET_DATAORA",
        "STR_LOGGER_DISTURBO_RADIO",
        "STR_LOGGER_END_DISTURBO_RADIO",
        "STR_LOGGER_MANCATO_INSERIMENTO",
        "STR_LOGGER_GUASTO_ALIMENTATORE",
        "STR_LOGGER_RIPRISTINO_ALIMENTAZIONE",
        "STR_LOGGER_TENSIONE_ALIMENTAZIONE_BASSA",
        "STR_LOGGER_RIPRISTINO_TENSIONE_ALIMENT",
        "STR_LOGGER_AGENTE_PO_INSERIMENTI",
        "STR_LOGGER_AGENTE_PO_USCITE",
        "STR_LOGGER_AGENTE_PO_GRUPPI",
        "STR_AGGIUNTO_RIMOSSO_UTENTE",
        "STR_MODIFICATA_PROGRAMMAZIONE",
        "STR_COMUNICAZIONE_OK",
        "STR_CANCELLAZIONE_CODA",
        "STR_CODA_PIENA",
        "STR_CID_PSTN",
        "STR_CID_GSM",
        "STR_SMS",
        "STR_VOCE_PSTN",
        "STR_VOCE_GSM",
        "STR_EMAIL",
        "STR_SIA_IP",
        "STR_SIA_GPRS",
        "STR_CHIAMATA_INGRESSO",
        "STR_SIA_REPLY_FAIL",
        "STR_ALIM_P",
        "STR_ALIM_P1",
        "STR_ALIM_BUS",
        "STR_ALIM_BUS_1",
        "STR_ALIM_BUS_2",
        "STR_LOGGER_VUOTA",
        "STR_LOGGER_ERROR"};

    /**
     * Builds a new list on each call, so callers may modify it freely. English comes first and the
     * rest follow in the order added. getStrings checks only the language code "hu", choosing
     * ISO-8859-2 for it and ISO-8859-1 for every other locale here.
     */
    public static ArrayList<Locale> getAvailableLanguages() {

        Locale it = new Locale("it", "IT");
        Locale en = new Locale("en");
        Locale fr = new Locale("fr", "FR");
        Locale pt = new Locale("pt", "PT");
        Locale nl = new Locale("nl", "NL");
        Locale de = new Locale("de");
        Locale pl = new Locale("pl");
        Locale cs = new Locale("cs", "CZ");
        Locale sv = new Locale("sv", "SE");
        Locale el = new Locale("el");
        Locale da = new Locale("da");
        Locale hu = new Locale("hu");

        ArrayList<Locale> result = new ArrayList<Locale>();

        // Insertion order is the order callers see; the country parts given to some locales do not
        // affect the encoding choice in getStrings, which looks only at getLanguage().
        result.add(en);
        result.add(it);
        result.add(fr);
        result.add(pt);
        result.add(nl);
        result.add(de);
        result.add(pl);
        result.add(cs);
        result.add(sv);
        result.add(el);
        result.add(da);
        result.add(hu);
        
        return result;

    }
  
    /**
     * Builds the image for language and returns one node per 128-byte block that isDefault() does
     * not report as default. SectionIdentifier is passed unchanged to every parent. Block i covers
     * image bytes i*128 to i*128+127, so block 3 starts at offset 384. Dropped blocks leave gaps
     * in the indices of the returned nodes.
     */
    public static Node[] getStringNodes(Locale language, int SectionIdentifier) throws IOException {
        ByteBuffer bb;
        // Any IOException from getStrings, including an unsupported encoding name, propagates
        // unchanged to the caller.
        byte[] dati = LCDManager_1_5.getStrings(language);
        // Default value for every block: 128 bytes of 0xFF, the same byte getStrings uses for
        // filler. The one array instance is handed to all sections.
        byte[] def = new byte[128];
        java.util.Arrays.fill(def, (byte) 0xFF);

        // split the language store into 128-byte raw sections
        List<RawDataSection> list = new ArrayList<RawDataSection>();
        // Uses the constant rather than dati.length. If dati were shorter, bb.put would throw
        // IndexOutOfBoundsException at the first incomplete block. Bytes past 0x6000, such as
        // trailer bytes beyond a 32-byte trailer, are never read.
        int fileLen = LANGUAGE_STORE_LEN;
        // 0x6000 / 128 gives exactly 192 iterations with no leftover bytes.
        for (int i = 0; i < fileLen / 128; i++) {
            // A fresh 128-byte buffer for each block; put leaves its position at 128.
            bb = ByteBuffer.allocateDirect(128);

            bb.put(dati, i * 128, 128);

            RawDataSection rds = new RawDataSection(128);
            // Each block gets sub-index 255, whatever its position.
            rds.setSubIndex(255);
            rds.setDefaultValue(def);
            byte[] chunk = new byte[128];
            // Without the rewind, get would start at position 128 and throw
            // BufferUnderflowException.
            bb.rewind();
            bb.get(chunk);
            rds.setValue(chunk);
            // The block number i is given both to the constructor and to setIndex, and it also
            // fixes the block's offset i*128 in the image.
            GeneralSection section = new GeneralSection(i, null, SectionIdentifier);
            section.setIndex(i);
            rds.setParent(section);
            list.add(rds);
            bb = null;
        }

        //filter empties
        List<SectionNode> nodes = new ArrayList<SectionNode>();
        for (RawDataSection s: list) {
                // Keeps a block only when isDefault() is false; blocks whose value equals the
                // all-0xFF default set above are left out.
                if (!s.isDefault()) {
                    nodes.add(new SectionNode(s));
                }
        }
        
        // Nodes keep ascending block order; if every block is default, an empty array is returned.
        return nodes.toArray(new Node[0]);
    }
    
    /**
     * Encodes every key of ListaStringhe for language into one image. The image holds fixed-width
     * records in list order, then 0xFF filler, then a trailer of STR_LOCALIZATION_PREFIX, VERSIONE
     * and 16 spaces. A key absent from the bundle makes ResourceBundle.getString throw
     * MissingResourceException, which aborts the whole build.
     */
    public static byte[] getStrings(Locale language) throws IOException
    {
        ResourceBundle bundle = NbBundle.getBundle("org.pelvabex.ksenia.lares.LCD.Bundle", language);
        String line;
        String iso = "ISO-8859-1";
        // Both charsets use one byte per character. So a record's byte count equals its character
        // count, which keeps each record at 32 bytes when its text fits its band.
        if (language.getLanguage().equals("hu")) {
            iso = "ISO-8859-2";
        }
        ByteArrayOutputStream bb = new ByteArrayOutputStream();
        for (int i = 0; i < ListaStringhe.length; i++) {
            // Every key is fetched, even index 376 whose text is then replaced, so that key must
            // also be present in the bundle.
            line = bundle.getString(ListaStringhe[i]);
            boolean exception = false;
            // Bands are tested in ascending order, so each else-if branch handles indices from one
            // past the previous bound up to its own bound.
            if (i <= STRING_LEN_32) {
                line = line.trim();
                line = CommonLib.padRight(line, 32, '\0');
                byte[] chars = line.getBytes(iso);
                bb.write(chars);
            } else if (i <= STRING_LEN_16) {
                line = line.trim();
                // Space fill to 16 columns, then NUL to 32: a 4-letter text gives 4 letters, 12
                // spaces and 16 zero bytes.
                line = CommonLib.padRight(line, 16, ' ');
                line = CommonLib.padRight(line, 32, '\0');
                bb.write(line.getBytes(iso));
            } else if (i <= STRING_LEN_14) {
                // Not trimmed, unlike most bands, so leading or trailing spaces in the translation
                // count toward the 14 columns.
                line = CommonLib.padRight(line, 14, ' ');
                StringBuilder sb = new StringBuilder(line);
                // text framed by control bytes 8 and 9
                bb.write(8);
                bb.write(sb.toString().getBytes(iso));
                bb.write(9);
                sb = new StringBuilder("");
                sb.setLength(16);
                bb.write(sb.toString().getBytes(iso));
            } else if (i <= STRING_LEN_11) {
                // 11 columns plus three spaces makes the same 14 columns as the previous band,
                // with the text limited to 11 of them; also untrimmed.
                line = CommonLib.padRight(line, 11, ' ');
                line = line + "   ";
                StringBuilder sb = new StringBuilder(line);
                // text framed by control bytes 8 and 9
                bb.write(8);
                bb.write(sb.toString().getBytes(iso));
                bb.write(9);
                sb = new StringBuilder("");
                sb.setLength(16);
                bb.write(sb.toString().getBytes(iso));

            } else if (i <= STRING_LEN_11_2) {
                // Trimmed and space-filled to 11 columns, then NUL-padded to 32, without the
                // control-byte framing of the two bands before.
                line = line.trim();
                line = CommonLib.padRight(line, 11, ' ');
                line = CommonLib.padRight(line, 32, '\0');
                bb.write(line.getBytes(iso));

            } else if (i <= STRING_LEN_8) {
                line = line.trim();
                // The text takes 8 columns, and the eight added spaces complete a 16-column line
                // before the NUL padding.
                line = CommonLib.padRight(line, 8, ' ');

                line = line + "        ";

                line = CommonLib.padRight(line, 32, '\0');
                bb.write(line.getBytes(iso));

            } else if (i <= STRING_LEN_5) {
                line = line.trim();
                // Five columns of text or spaces, then NUL to 32.
                line = CommonLib.padRight(line, 5, ' ');
                line = CommonLib.padRight(line, 32, '\0');
                bb.write(line.getBytes(iso));

            } else if (i <= STRING_COUPLES) {
                line = line.trim();
                // Centres texts shorter than 14 in 16 columns by left-padding to 16 - (16 - len) /
                // 2. For a 6-character text that is 16 - 5 = 11, so five leading spaces. Texts of
                // 14 or more are not shifted, and integer division puts odd lengths one column
                // right: 5 characters get six spaces. The right side is NUL, not spaces.
                if (line.length() < 14) {
                    line = CommonLib.padLeft(line, 16 - (16 - line.length()) / 2, ' ');
                }
                line = CommonLib.padRight(line, 32, '\0');
                bb.write(line.getBytes(iso));     
            } else if (i <= STRING_FIXED) {
                // The translation is ignored here: this single index always holds this
                // 16-character label followed by 16 NUL bytes.
                line = "Vers:   S.N.:   ";
                line = CommonLib.padRight(line, 32, '\0');
                bb.write(line.getBytes(iso));

            } else if (i <= STRING_LOG_16_3) {
                line = line.trim();
                // Same centring rule as the band that ends at STRING_COUPLES; a 10-character text
                // gets three leading spaces.
                if (line.length() < 14) {
                    line = CommonLib.padLeft(line, 16 - (16 - line.length()) / 2, ' ');
                }
                line = CommonLib.padRight(line, 32, '\0');
                bb.write(line.getBytes(iso));
            } else if (i <= STRING_LOG_32) {
                line = line.trim();
                // Plain trimmed text NUL-padded to 32, with no space fill.
                line = CommonLib.padRight(line, 32, '\0');
                bb.write(line.getBytes(iso));
            }
        }
        // Sized so that exactly 32 bytes remain for the trailer. With 546 records of 32 bytes,
        // 24576 - 17472 - 32 = 7072 filler bytes. If the records exceed 24544 bytes the size is
        // negative and NegativeArraySizeException is thrown.
        byte[] filler = new byte[LANGUAGE_STORE_LEN - bb.size() - 32];
        //riempimento di FF
        
        java.util.Arrays.fill(filler, (byte) 0xFF);
        bb.write(filler);

        // The trailer is 27 characters plus the prefix length, and the image ends up exactly
        // LANGUAGE_STORE_LEN long only when that total is 32.
        String versione = bundle.getString("STR_LOCALIZATION_PREFIX") + VERSIONE + "                ";
        bb.write(versione.getBytes(iso));

        // Returns the whole image; getStringNodes reads its first LANGUAGE_STORE_LEN bytes and
        // needs at least that many.
        return bb.toByteArray();
    }
   }

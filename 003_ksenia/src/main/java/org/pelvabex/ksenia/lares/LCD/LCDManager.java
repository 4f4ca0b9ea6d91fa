/*
 * Builds the keypad display's language image. getStrings looks up each key of ListaStringhe in the
 * localized bundle and formats it into a 32-byte slot whose layout depends on the index range it
 * falls in. It then pads the result with 0xFF bytes and ends it with a version trailer.
 * getStringNodes cuts that image into 128-byte records, wraps each in a RawDataSection under its
 * own GeneralSection, and returns nodes only for records not reported as default.
 * getAvailableLanguages lists the locales callers pass to either method, and the static key list
 * and its range constants must agree index by index.
 */
package org.pelvabex.ksenia.lares.LCD;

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
 * All members are static, and the key list, the range constants and the branch chain in getStrings
 * together define the byte layout, so a change to one needs matching changes to the others.
 */
public class LCDManager 
{
    // Indici finali (inclusi) dei gruppi di stringhe in ListaStringhe
    public static final int STRING_LEN_32 = 10; //  da ListaStringhe[0] a ListaStringhe[10] 32 caratteri + trim
    /**
     * Each boundary is the previous boundary plus the size of its group: 10 + 211 = 221, 221 + 20
     * = 241, and so on up to STRING_LOG_32 = 370 + 123 = 493, so changing one group size moves
     * every later boundary.
     */
    public static final int STRING_LEN_16 = STRING_LEN_32 + 211; // da ListaStringhe[11]  a ListaStringhe[STRING_LEN_16]  16 caratteri + trim
    public static final int STRING_LEN_14 = STRING_LEN_16 + 20 ; // da ListaStringhe[222] a ListaStringhe[STRING_LEN_14] stringhe in sequenza con  separatore ('\b' + 14 caratteri + '\t')
    public static final int STRING_LEN_11 = STRING_LEN_14 + 16 ; //  da ListaStringhe[242] a ListaStringhe[STRING_LEN_11] 11 caratteri, no trim
    public static final int STRING_LEN_11_2 = STRING_LEN_11 + 4 ; // da ListaStringhe[258] a ListaStringhe[STRING_LEN_11_2] 11 caratteri + trim
    public static final int STRING_LEN_8 = STRING_LEN_11_2 + 6 ; // da ListaStringhe[262] a ListaStringhe[STRING_LEN_8] 8 caratteri + trim
    public static final int STRING_LEN_5 = STRING_LEN_8 + 10 ; //  da ListaStringhe[268] a ListaStringhe[STRING_LEN_5] 5 caratteri + trim
    public static final int STRING_COUPLES = STRING_LEN_5 + 62 ;// da ListaStringhe[278] a ListaStringhe[STRING_COUPLES] stringhe centrate + trim
    /**
     * A single slot, index 340, whose bundle text is read but replaced by a literal in getStrings.
     */
    public static final int STRING_FIXED = STRING_COUPLES + 1 ;// stringa fissa ListaStringhe[STRING_FIXED] (Vers:   S.N.:   )
    public static final int STRING_LOG_16_3 = STRING_FIXED + 30 ; // da ListaStringhe[341] a ListaStringhe[STRING_LOG_16_3] 16 char - logger
    public static final int STRING_LOG_32 = STRING_LOG_16_3 + 123 ; // da ListaStringhe[371] a ListaStringhe[STRING_LOG_32] 32 char - logger
                
    /**
     * Eleven characters, placed in the trailer after the localization prefix and before 16 spaces.
     */
    public static final String VERSIONE = " lares  i33";
    /**
     * Total size in bytes the image from getStrings is laid out for; getStringNodes divides it
     * into 16384 / 128 = 128 records.
     */
    private static final int LANGUAGE_STORE_LEN = 16384;

    /**
     * Position in this array, not the key text, selects the formatting branch in getStrings, so
     * inserting or removing a key shifts every later key into a different group unless the
     * boundary constants move with it. Every key must resolve in each language's bundle chain,
     * because ResourceBundle.getString throws MissingResourceException for a missing key and the
     * whole image then fails.
     */
    private static final String[] ListaStringhe = {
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
        "STR_TONO_TASTI",
        "STR_TONO_1",
        "STR_TONO_2",
        "STR_SENSIBILITA_TASTI",
        "STR_BASSA",
        "STR_MEDIA",
        "STR_ALTA",
        "STR_CENTRALE_LARES",
        "STR_USCITA_RELE",
        "STR_ASSIST_REMOTA",
        "STR_NON_DISPONIBILE",
        "STR_INTERFONO",
        "STR_CHIAM_IN_CORSO",
        "STR_IN_COMUNICAZIONE",
        "STR_CHIAM_TERMINATA",
        "STR_RISPONDERE",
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
        "STR_INIT_LETTORE",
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
        "STR_DISPOSITIVO",
        "STR_NON_TROVATO",
        "STR_CODICE",
        "STR_CANCELLATO",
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
        "STR_LINEA",
        "STR_OCCUPATA",
        "STR_VERS_E_SN",
        "STR_PL_STOP_ALLARMI",
        "STR_PL_SABOTAGGIO",
        "STR_PL_ALLARME",
        "STR_PL_SCOMPARSA_DISP",
        "STR_PL_MEMORIA_SABOTAGGIO",
        "STR_PL_MEMORIA_ALLARME",
        "STR_PL_GUASTI_IN_CORSO",
        "STR_PL_TEMPO_INGRESSO",
        "STR_PL_TEMPO_USCITA",
        "STR_PL_TEMPO_PREAVVISO",
        "STR_PL_TELEF_IN_CORSO",
        "STR_PL_PROGRAMM_DA_PC",
        "STR_PL_PROGRAMM_DA_USB",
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
        "STR_WARN_FUSE_BUS",
        "STR_WARN_FUSE_P",
        "STR_WARN_FUSE_P1",
        "STR_WARN_BAD_BATTERY_SIRENA",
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
        "STR_LOGGER_SERVICE_AREA",
        "STR_LOGGER_END_SERVICE_AREA",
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
        "STR_LOGGER_ENTRY_USER_MENU",
        "STR_LOGGER_EXIT_USER_MENU",
        "STR_LOGGER_START_PROG",
        "STR_LOGGER_END_PROG",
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
        "STR_LOGGER_RIC_INS_DISEN",
        "STR_LOGGER_RIC_INS_HARD",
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
        "STR_LOGGER_START_REMOTE_ASSISTANCE_PSTN_USER",
        "STR_LOGGER_STOP_REMOTE_ASSISTANCE_PSTN_USER",
        "STR_LOGGER_START_REMOTE_ASSISTANCE_PSTN",
        "STR_LOGGER_STOP_REMOTE_ASSISTANCE_PSTN",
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
        "STR_LOGGER_AGENTE_PC_PSTN",
        "STR_LOGGER_AGENTE_ABORT_RA_GPRS",
        "STR_LOGGER_AGENTE_ABORT_RA_PSTN",
        "STR_LOGGER_AGENTE_ABORT_RA_ETH",
        "STR_WEBSERVER_AUTH_ACCESS",
        "STR_WEBSERVER_NOT_AUTH_ACCESS",
        "STR_WEBSERVER_END_SESSION",
        "STR_WEBSERVER_UNAVAILABLE",
        "STR_LOGGER_OK_BATTERY_IMAGO",
        "STR_LOGGER_BATTERY_IMAGO_KO",
        "STR_LOGGER_SET_DATAORA",
        "STR_LOGGER_VUOTA",
        "STR_LOGGER_ERROR"
    };

/**
 * Returns a fresh list on each call, in the order English, Italian, French, Portuguese, Dutch,
 * German, Polish, Czech, Swedish; callers see this add order, not the order the locals are
 * declared.
 */
public static ArrayList<Locale> getAvailableLanguages()
    {
        Locale it = new Locale("it","IT");
        Locale en = new Locale("en");
        Locale fr = new Locale("fr", "FR");
        Locale pt = new Locale("pt", "PT");
        Locale nl = new Locale("nl", "NL");
        Locale de  = new Locale("de");
        Locale pl  = new Locale("pl"); // Polish 
        Locale cs  = new Locale("cs"); // Czech  
        Locale sv  = new Locale("sv"); // Swedish

        ArrayList<Locale> result = new ArrayList<Locale>();
        
        result.add(en);
        result.add(it);
        result.add(fr);
        result.add(pt);
        result.add(nl);
        result.add(de);
        result.add(pl);
        result.add(cs);
        result.add(sv);
        
        return result;
    }

/**
 * Produces the tree nodes for one language: the full image from getStrings is split into
 * consecutive 128-byte records, each tagged with the caller's section identifier and its record
 * number, and only records that are not default become nodes. IOException from getStrings
 * propagates unchanged.
 */
public static Node[] getStringNodes(Locale language,int SectionIdentifier) throws IOException
    {
        byte[] dati = getStrings(language);
        
        final int LANGUAGE_STORE_RECORD_LEN = 128;
        
        // Default for every record is 128 bytes of 0xFF, the same byte getStrings writes as
        // filler, so records lying entirely inside the filler can compare equal to it.
        byte[] def = new byte[128];
        Arrays.fill(def, (byte)(-1));

        List<RawDataSection> list = new java.util.ArrayList<>();
        // 16384 / 128 = 128 iterations; record i covers bytes i*128 to i*128+127, e.g. record 3
        // starts at byte 384. If the image is shorter than 16384 bytes, the put below throws
        // IndexOutOfBoundsException at the first record that runs past its end.
        for(int i=0; i<LANGUAGE_STORE_LEN/LANGUAGE_STORE_RECORD_LEN; i++)
        {
            ByteBuffer bb = ByteBuffer.allocateDirect(128);
            bb.put(dati, i*LANGUAGE_STORE_RECORD_LEN, LANGUAGE_STORE_RECORD_LEN);

            int nSectionId = SectionIdentifier;
            RawDataSection rds = new RawDataSection(LANGUAGE_STORE_RECORD_LEN);
            // Every record gets the same sub-index 0xFF; its position is carried by the parent's
            // index i instead.
            rds.setSubIndex(0xFF);
            rds.setDefaultValue(def);
            
            byte[] chunk = new byte[LANGUAGE_STORE_RECORD_LEN];
            // rewind moves the position back to 0 after the put, so get reads the same 128 bytes
            // out; without it no bytes would remain and get would throw BufferUnderflowException.
            bb.rewind();bb.get(chunk);
            rds.setValue(chunk);

            // Each record gets its own parent, built with i and the caller's section identifier
            // and then given index i, so record number and parent index coincide.
            GeneralSection parentGeneralSection = new GeneralSection(i, null, nSectionId);
            parentGeneralSection.setIndex(i);
            rds.setParent(parentGeneralSection);
            list.add(rds);
            bb = null;
        }
        
        List<SectionNode> nodes = new java.util.ArrayList<>();
        for (RawDataSection s : list) 
        {
            // Filtering happens after all records are built, so once a default record is dropped
            // the array positions no longer match record numbers; the record number remains
            // reachable only through the parent's index.
            if( ! s.isDefault()) nodes.add(new SectionNode(s));
        }
        // An empty array comes back when every record is default.
        return nodes.toArray(new Node[0]);
    }

/**
 * Writes one slot per key in array order into an in-memory stream, each branch aiming at 32 bytes,
 * so slot k starts at byte k*32 when every text fits its width; for example, slot 222 starts at
 * 7104. ISO-8859-1 gives one byte per character, and String.getBytes writes characters outside it
 * as '?'. The IOException comes from the stream writes and the charset-name overload of getBytes.
 */
public static byte[] getStrings(Locale language) throws IOException
    {
        // The bundle is resolved for the given locale, so each language supplies its own texts for
        // the same keys, including STR_LOCALIZATION_PREFIX read for the trailer.
        ResourceBundle b = NbBundle.getBundle("org.pelvabex.ksenia.lares.LCD.Bundle", language);

        java.io.ByteArrayOutputStream bb = new java.io.ByteArrayOutputStream();

        for (int i = 0; i < ListaStringhe.length; i++) 
        {
            // Read for every index, including STRING_FIXED whose text is then discarded, so a
            // missing key throws even there.
            String line = b.getString(ListaStringhe[i]);
            
            boolean exception = false;
            // The branches test only upper bounds in rising order, so each index falls into the
            // first group whose end it does not exceed; an index above STRING_LOG_32 matches no
            // branch and writes nothing.
            if ( i <= STRING_LEN_32)  // da 0 a 10
            // da 0 a 10 - STRING_LEN_32 - stringhe da 32 caratteri
            { 
                line = line.trim();
                // Trimmed text is NUL-padded to 32, e.g. a 20-character text becomes 20 bytes
                // followed by 12 zero bytes.
                line = CommonLib.padRight(line, 32, (char)0);
                
                byte[] chars = line.getBytes("ISO-8859-1");
                bb.write(chars);
            }
            else if (i <= STRING_LEN_16) // da 11 a  221 - STRING_LEN_16,16 caratteri con trim
            {
                line = line.trim();
                // Two-stage padding: spaces fill the 16-column field and NULs fill the rest, so a
                // 9-character text gives 9 bytes, 7 spaces and 16 zeros.
                line = CommonLib.padRight(line, 16, (char)0x20);
                line = CommonLib.padRight(line, 32, (char)0x00);
                bb.write( line.getBytes("ISO-8859-1") );
                
            }
            else if (i <= STRING_LEN_14) // da 222 a  241 -  STRING_LEN_14 - Stringhe scorrevoli
            {
                // There is no trim here, so leading and trailing spaces in the bundle text are
                // kept and count toward the 14 columns.
                line = CommonLib.padRight(line, 14, (char)0x20);
                StringBuilder builder = new StringBuilder(line);
                // Slot layout is '\b', 14 text bytes, '\t', 16 zero bytes: 1 + 14 + 1 + 16 = 32.
                bb.write('\b');
                bb.write( builder.toString().getBytes("ISO-8859-1") );
                bb.write('\t');
                
                builder = new StringBuilder("");
                // setLength on an empty builder fills it with NUL characters, which ISO-8859-1
                // encodes as 16 zero bytes.
                builder.setLength(16);
                bb.write( builder.toString().getBytes("ISO-8859-1") ); //riempimento con 16 caratteri nulli

            }
            else if (i <= STRING_LEN_11) // da 242 a 257 - STRING_LEN_11 - con coda riempimento
            {
                line = CommonLib.padRight(line, 11, (char)0x20);
                
                // Three spaces bring the 11-column field up to the 14 characters the scrolling
                // layout expects, so this group shares the previous group's slot shape: '\b', 14
                // bytes, '\t', 16 zeros.
                line += "   ";

                StringBuilder builder = new StringBuilder(line);
                bb.write('\b');
                bb.write( builder.toString().getBytes("ISO-8859-1") );
                bb.write('\t');
                
                builder = new StringBuilder("");
                builder.setLength(16);
                bb.write( builder.toString().getBytes("ISO-8859-1") ); //riempimento con 16 caratteri nulli
            }
            else if (i <= STRING_LEN_11_2) // da 258 a 261 - STRING_LEN_11_2 - senza scaling
            {
                line = line.trim();
                // Like the 16-column group but with an 11-column space field: 11 visible bytes,
                // then 21 zeros.
                line = CommonLib.padRight(line, 11, (char)0x20);
                line = CommonLib.padRight(line, 32, (char)0x00);
                
                bb.write( line.getBytes("ISO-8859-1") );
            }
            else if (i <= STRING_LEN_8) // da 262 a 267 - STRING_LEN_8 
            {
                line = line.trim();
                line = CommonLib.padRight(line, 8, (char)0x20);
                
                // Eight extra spaces after the 8-column field make 16 columns before the NUL
                // padding, e.g. a 3-character text becomes 3 letters, 13 spaces, 16 zeros.
                line += "        ";
                
                line = CommonLib.padRight(line, 32, (char)0x00);
                
                bb.write( line.getBytes("ISO-8859-1") );
            }
            else if (i <= STRING_LEN_5) // da 268 a 277 - STRING_LEN_5 - senza scaling
            {
                line = line.trim();
                // Five space-padded columns, then 27 zeros.
                line = CommonLib.padRight(line, 5, (char)0x20);
                line = CommonLib.padRight(line, 32, (char)0x00);
                
                bb.write( line.getBytes("ISO-8859-1") );
            }
            else if (i <= STRING_COUPLES) // da 278 a 339 - STRING_COUPLES - senza scaling,14 caratteri con trim
            {
                line = line.trim();
                
                
                // Centering in a 16-column line: padLeft to 16 - (16 - len) / 2 leaves the
                // rounded-up half of the free columns in front. Length 6 gives 11, so 5 spaces
                // before and 5 free columns after; length 7 gives 12, so 5 before and 4 after.
                // Texts of 14 or more characters are not shifted.
                if(line.length() < 14)
                {
                    //centratura 
                    line = CommonLib.padLeft(line, 16 - (16 - line.length())/2, (char)0x20);
                }
                
                // No trailing spaces are added; everything after the text up to 32 bytes is zero.
                line = CommonLib.padRight(line, 32, (char)0x00);
                
                bb.write( line.getBytes("ISO-8859-1") );
            }
            else if (i <= STRING_FIXED) 
            { 
                // The bundle text for this slot is ignored and every language gets the same
                // literal: "Vers: " plus "  S.N.:   " is 16 characters, followed by 16 zeros.
                line = "Vers: " + "  S.N.:   " + "";
                line = CommonLib.padRight(line, 32, (char)0x00);
                
                bb.write( line.getBytes("ISO-8859-1") );
            }
            else if (i <= STRING_LOG_16_3) // da 341 a 370 - STRING_LOG_16_3 -  scaling,16 caratteri con trim logger
            {
                // Same trim-and-center rule as the STRING_COUPLES group: centered in 16 columns
                // below 14 characters, then NUL-padded to 32.
                line = line.trim();
                
                
                if(line.length() < 14)
                {
                    //centratura 
                    line = CommonLib.padLeft(line, 16 - (16 - line.length())/2, (char)0x20);
                }
                
                line = CommonLib.padRight(line, 32, (char)0x00);
                
                bb.write( line.getBytes("ISO-8859-1") );
            }
            else if (i <= STRING_LOG_32) // da 371 a 493 - STRING_LOG_32 - 32 caratteri con trim logger
            {
                // Logger texts use the full 32 columns: trimmed, then NUL-padded with no space
                // field.
                line = line.trim();
                
                line = CommonLib.padRight(line, 32, (char)0x00);
                bb.write( line.getBytes("ISO-8859-1") );
            }
        }
        
        // riemepimento a 16384 - 32 caratteri senza scaling
        byte filler[] = new byte[LANGUAGE_STORE_LEN - bb.size() - 32];
        // The filler size is 16384 minus the bytes written minus 32 reserved for the trailer. With
        // 32-byte slots for indices 0 to STRING_LOG_32 (494 slots) that is 16384 - 15808 - 32 =
        // 544 bytes of 0xFF. If the slots exceed 16352 bytes, the array size above is negative and
        // NegativeArraySizeException is thrown.
        Arrays.fill(filler, (byte)0xFF);
        bb.write(filler);

        // Trailer is the localized prefix, the 11-character VERSIONE and 16 spaces. The image
        // reaches exactly LANGUAGE_STORE_LEN only when this encodes to 32 bytes, that is, with a
        // 5-character prefix. With a longer prefix getStringNodes ignores the excess bytes, and
        // with a shorter one it fails on the last record.
        String versione = b.getString("STR_LOCALIZATION_PREFIX") + VERSIONE + "                ";
        bb.write( versione.getBytes("ISO-8859-1") );
        
        // A new array is built on every call with nothing cached, so each getStringNodes call
        // rebuilds the whole image.
        return bb.toByteArray();
    }



}

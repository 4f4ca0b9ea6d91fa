/*
 * Turns a localized resource bundle into a fixed-size byte image of display strings and exposes
 * that image as editable nodes. getStrings looks up each key of ListaStringhe in order and lays
 * each entry out according to the index range it falls in. It then fills the rest of the image
 * with 0xFF and ends it with a version string. getStringNodes calls getStrings, cuts the result
 * into 128-byte RawDataSection chunks, each under its own placeholder GeneralSection, and keeps
 * only the non-default chunks as nodes. Nothing mutable is shared: the key order and the range
 * constants are the state both methods depend on, and getAvailableLanguages supplies the locales
 * to ask for.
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

public class LCDManager_1_3 {

    /**
     * The STRING_* values are inclusive upper bounds on the index into ListaStringhe, tested in
     * this order in getStrings, so each range starts one past the previous bound. Indexes 0 to 16
     * (0x10) get the 32-column layout, 17 to 240 the 16-column one, 241 to 260 the framed
     * 14-column one, and so on up to 400 to 524 for STRING_LOG_32. Moving a bound moves entries
     * between layouts, and an index above STRING_LOG_32 matches no branch and is not written at
     * all.
     */
    public static final int STRING_LEN_32 =  (0x0010);
    public static final int STRING_LEN_16 =  (0x00f0);  
    public static final int STRING_LEN_14 =  (0x0104);
    public static final int STRING_LEN_11 =  (0x0119);
    public static final int STRING_LEN_11_2 =  (0x011D);  
    public static final int STRING_LEN_8 = (0x0123);
    public static final int STRING_LEN_5 = (0x012D);
    public static final int STRING_COUPLES = (0x0170);
    /**
     * Covers only index 369, since the previous bound is 368.
     */
    public static final int STRING_FIXED =  (0x0171);
    public static final int STRING_LOG_16_3 = (0x018f);
    public static final int STRING_LOG_32 = (0x020C);
    /**
     * Appended after the bundle's STR_LOCALIZATION_PREFIX to form the version string at the end of
     * every image; it is 11 characters long.
     */
    public static final String VERSIONE = " lares  i35";
    /**
     * Size of the image getStrings builds and of the span getStringNodes slices: 24576 bytes, or
     * 192 chunks of 128.
     */
    private static final int LANGUAGE_STORE_LEN = 24 * 1024;    // 24K

    /**
     * Bundle keys in image order. Position matters twice: it picks the formatting range through
     * the STRING_* bounds, and when every entry comes out at 32 bytes, entry i starts at byte i*32
     * (index 17 at byte 544). Inserting or removing a key therefore shifts the offset of every
     * later entry and can push entries across a range boundary into a different layout.
     */
    private static final String ListaStringhe[] = {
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

        "STR_WIRELESS",
        "STR_ACQUISISCI",
        "STR_POSIZIONAMENTO",

        "STR_CABLATA",
        "STR_SENZA_FILI_PIR",
        "STR_SENZA_FILI_CM",
        "STR_SENZA_FILI_AUX",
        "STR_ASSOCIA_ZONA",
        "STR_SELEZIONA_ZONA",

        "STR_INDIRIZZO_IP",

        "STR_STATO_BATTERIE",
        "STR_BATTERIA_BASSA",
        "STR_DA_SOSTITUIRE",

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
        "STR_INIT_RTX_WIRELESS",
        "STR_INIT_DUO_RPT",
        "STR_INIT_POLI",
        "STR_INIT_UNUM_WLS",
        "STR_INIT_OPERA",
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
        "STR_LOGGER_DISTURBO_RADIO",
        "STR_LOGGER_END_DISTURBO_RADIO",
        "STR_LOGGER_VUOTA",
        "STR_LOGGER_ERROR",
    };

    /**
     * Holds no state; every field and method of the class is static.
     */
    public LCDManager_1_3() {


    }
    /**
     * Get Available languages
     * @return
     */
    public static ArrayList<Locale> getAvailableLanguages() {

        // A new list is built on each call, so callers may change it without affecting later
        // calls. Italian, French, Portuguese and Dutch carry a country code while the others are
        // language-only, which changes how the bundle lookup falls back.
        Locale IT = new Locale("it", "IT");
        Locale EN = new Locale("en");

        Locale FR = new Locale("fr", "FR");
        Locale PT = new Locale("pt", "PT");
        Locale NL = new Locale("nl", "NL");

        Locale DE = new Locale("de");
        Locale PL = new Locale("pl");
        Locale CS = new Locale("cs");

        Locale SV = new Locale("sv");
        Locale DA = new Locale("da");

        ArrayList<Locale> result = new ArrayList<Locale>();

        // The returned order starts with English and then Italian, not the order in which the
        // locales were created above.
        result.add(EN);
        result.add(IT);

        result.add(FR);
        result.add(PT);
        result.add(NL);

        result.add(DE);
        result.add(PL);
        result.add(CS);

        result.add(SV);
        result.add(DA);

        return result;
    }

    /**
     * Returns one SectionNode per 128-byte chunk of the language image that is not default.
     * sectionIdentifier is passed to the placeholder GeneralSection parent of every chunk.
     * IOException comes from getStrings, and a key missing from the bundle surfaces as
     * MissingResourceException.
     */
    public static Node[] getStringNodes(Locale language, int sectionIdentifier) throws IOException {

        byte[] dati = getStrings(language);
        // default value
        byte[] def = new byte[128];
        // Default for every chunk: all 0xFF, the same byte getStrings uses for its filler.
        Arrays.fill(def, (byte) 0xFF);
        List<RawDataSection> list = new ArrayList<RawDataSection>();

        // Slicing uses this fixed length rather than dati.length. It assumes getStrings returned
        // at least 24576 bytes, otherwise the put below throws on the last chunk; any bytes past
        // that length are ignored.
        int fileLen = LANGUAGE_STORE_LEN;

        // fileLen/128 gives 192 iterations, and chunk i covers bytes i*128 to i*128+127. For
        // example, chunk 3 covers bytes 384 to 511, which hold entries 12 to 15 when each entry is
        // 32 bytes.
        for (int i = 0; i < fileLen/128; i++) {

            ByteBuffer bb = ByteBuffer.allocateDirect(128);

            // Copies the chunk into the buffer, then the rewind and get below copy it out again
            // into a fresh array, so each RawDataSection holds its own 128 bytes apart from dati.
            bb.put(dati, i*128, 128);

            RawDataSection rds = new RawDataSection(128);
            // Every chunk gets sub-index 0xFF; chunks differ only by the index of their parent
            // section.
            rds.setSubIndex(0xFF);
            rds.setDefaultValue(def);
            byte[] chunk = new byte[128];
            bb.rewind();
            bb.get(chunk);
            rds.setValue(chunk);
            // creiamo una sezione verticale fake
            GeneralSection section = new GeneralSection(i, null, sectionIdentifier);
            section.setIndex(i);
            rds.setParent(section);

            list.add(rds);

            bb = null;
        }

        List<SectionNode> nodes = new ArrayList<SectionNode>();
        for (RawDataSection s : list) {

            // Chunks whose isDefault() is true are dropped. The result can therefore hold fewer
            // than 192 nodes, and a position in the array need not match a chunk number; the
            // parent section index does.
            if (s.isDefault() == false) {

                nodes.add(new SectionNode(s));
            }
        }
        return nodes.toArray(new Node[0]);

    }

    /**
     * Get all strings
     * @param language
     * @return byte[]
     * @throws IOException
     */
    public static byte[] getStrings(Locale language) throws IOException {

        // NbBundle resolves the Bundle for the given locale. ResourceBundle.getString throws
        // MissingResourceException for any key absent from the bundle and its parents, which
        // aborts the whole image.
        ResourceBundle b = NbBundle.getBundle("org.pelvabex.ksenia.lares.LCD.Bundle",
                    language);
        // Accumulates the image; each branch below appends one entry in key order.
        ByteArrayOutputStream bb = new ByteArrayOutputStream();

        for (int i = 0; i < ListaStringhe.length; i++) {

            // Every key is looked up, even the one at STRING_FIXED whose text is discarded, so
            // that key must still exist in the bundle.
            String line = b.getString(ListaStringhe[i]);

            boolean exception = false;

            // The first matching bound wins, which is why the bounds have to stay in ascending
            // order.
            if (i <= STRING_LEN_32) {

                // Trimmed, then NUL-padded to 32 columns. For example, a 10-character text becomes
                // 10 characters followed by 22 zero bytes.
                line = line.trim();
                line = CommonLib.padRight(line, 32, (char)0);
                byte[] chars = line.getBytes("ISO-8859-1");
                bb.write(chars);
            }
            else if (i <= STRING_LEN_16) {

                // Padding with spaces to 16 first keeps the visible half blank-filled; NULs then
                // fill bytes 16 to 31.
                line = line.trim();
                line = CommonLib.padRight(line, 16, ' ');
                line = CommonLib.padRight(line, 32, (char)0);
                bb.write(line.getBytes("ISO-8859-1"));
            }
            else if (i <= STRING_LEN_14) {

                // This range is not trimmed, so leading or trailing spaces from the bundle count
                // against the 14 columns.
                line = CommonLib.padRight(line, 14, ' ');
                StringBuilder sb = new StringBuilder(line);
                // The text is framed between byte values 8 and 9. A 14-character text gives 1 + 14
                // + 1 = 16 bytes, and the 16 zero bytes below bring the entry to 32.
                bb.write(8);
                bb.write(sb.toString().getBytes("ISO-8859-1"));
                bb.write(9);
                sb = new StringBuilder("");
                sb.setLength(16);
                bb.write(sb.toString().getBytes("ISO-8859-1"));
            }
            else if (i <= STRING_LEN_11) {

                line = CommonLib.padRight(line, 11, ' ');
                // Three spaces after the 11 columns make 14, so this frame matches the 14-column
                // branch byte for byte. This range is not trimmed either.
                line = line + "   ";
                StringBuilder sb = new StringBuilder(line);
                bb.write(8);
                bb.write(sb.toString().getBytes("ISO-8859-1"));
                bb.write(9);
                sb = new StringBuilder("");
                sb.setLength(16);
                bb.write(sb.toString().getBytes("ISO-8859-1"));
            }
            else if (i <= STRING_LEN_11_2) {

                // Same 11-column text as the range above but without the 8/9 frame: 11 characters,
                // then 21 zero bytes.
                line = line.trim();
                line = CommonLib.padRight(line, 11, ' ');

                line = CommonLib.padRight(line, 32, (char)0);
                bb.write(line.getBytes("ISO-8859-1"));
            }
            else if (i <= STRING_LEN_8) {

                line = line.trim();
                line = CommonLib.padRight(line, 8, ' ');
                // The 8 columns of text plus 8 spaces fill the first 16 bytes, with spaces after
                // the text; NULs fill bytes 16 to 31.
                line = line + "        ";
                line = CommonLib.padRight(line, 32, (char)0);
                bb.write(line.getBytes("ISO-8859-1"));
            }
            else if (i <= STRING_LEN_5) {

                line = line.trim();
                // 5 columns of text followed by 27 zero bytes.
                line = CommonLib.padRight(line, 5, ' ');
                line = CommonLib.padRight(line, 32, (char)0);
                bb.write(line.getBytes("ISO-8859-1"));
            }
            else if (i <= STRING_COUPLES) {

                line = line.trim();
                // Texts shorter than 14 are centred in 16 columns, and texts of 14 or more are
                // left as they are.
                if (line.length() < 14) {

                    // right is the column where the text should end, and padLeft adds spaces in
                    // front up to that width. For a 7-character text, (16 - 7) / 2 = 4, so right =
                    // 12 and there are 5 leading spaces. Integer division puts the odd space on
                    // the left.
                    int right = 16 - (16 - line.length()) / 2;
                    line = CommonLib.padLeft(line, right, ' ');
                }
                line = CommonLib.padRight(line, 32, (char)0);
                bb.write(line.getBytes("ISO-8859-1"));
            }
            else if (i <= STRING_FIXED) {

                // The bundle text is replaced by a fixed 16-character label, identical in every
                // language.
                line = "Vers:   S.N.:   ";
                line = CommonLib.padRight(line, 32, (char)0);
                bb.write(line.getBytes("ISO-8859-1"));
            }
            else if (i <= STRING_LOG_16_3) {

                // Same centring as the STRING_COUPLES range, applied here to indexes 370 to 399.
                line = line.trim();
                if (line.length() < 14) {

                    int right = 16 - (16 - line.length()) / 2;
                    line = CommonLib.padLeft(line, right, ' ');
                }
                line = CommonLib.padRight(line, 32, (char)0);
                bb.write(line.getBytes("ISO-8859-1"));
            }
            else if (i <= STRING_LOG_32) {

                // Log texts take the full 32 columns, trimmed and NUL-padded.
                line = line.trim();
                line = CommonLib.padRight(line, 32, (char)0);
                bb.write(line.getBytes("ISO-8859-1"));
            }
        }


        // fill with 0xFF up to the last 32 bytes, which hold the version string
        byte[] filler = new byte[LANGUAGE_STORE_LEN - bb.size() - 32];
        // The filler is 24576 minus the bytes written so far minus 32. For example, 16800 bytes of
        // entries leave 7744 bytes of 0xFF. If the entries exceed 24544 bytes, the size is
        // negative and the allocation throws NegativeArraySizeException.
        Arrays.fill(filler, (byte) 0xFF);
        bb.write(filler);

        // Prefix, VERSIONE and 16 spaces, with no cut to 32 characters. The image is exactly 24576
        // bytes only when this string encodes to 32 bytes, which means a 5-character prefix, since
        // 5 + 11 + 16 = 32. A shorter prefix leaves the image short for getStringNodes.
        String versione = (b.getString("STR_LOCALIZATION_PREFIX") + VERSIONE + "                ");
        bb.write(versione.getBytes("ISO-8859-1"));

        return bb.toByteArray();
    }

}

/*
 * Builds a fixed-size byte image of display strings for one language from a resource bundle, and
 * cuts that image into editable section nodes. getStrings looks up every key of ListaStringhe in
 * order, lays each text into a 32-byte slot whose layout depends on the key's index range (the
 * STRING_* bounds), fills the rest with 0xFF bytes and ends with a version line. getStringNodes
 * calls getStrings and slices the result into 128-byte RawDataSection chunks, keeping only the
 * chunks whose section does not report itself as default. getStrings switches the process-wide
 * default locale while it reads the bundle and sets it back before returning.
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
 * Offline manager for lcd string language file.
 */
public class LCDManager_1_6 {

    /**
     * Inclusive upper index bounds into ListaStringhe, checked in ascending order by getStrings;
     * an entry takes the layout of the first bound it does not exceed, e.g. index 140 is above 137
     * but not above 144, so it gets the framed 14-character layout.
     */
    public final static int STRING_LEN_32 = 7;
    public final static int STRING_LEN_16 = 137;
    public final static int STRING_LEN_14 = 144;
    public final static int STRING_LEN_11 = 167;
    public final static int STRING_LEN_11_2 = 171;
    public final static int STRING_LEN_8 = 177;
    public final static int STRING_LEN_5 = 187;
    public final static int STRING_COUPLES = 254;
    public final static int STRING_FIXED = 255;
    public final static int STRING_LOG_16_3 = 271;
    public final static int STRING_LOG_32 = 427;

    public final static String VERSIONE = " lares  i55";

    /**
     * Size in bytes of the whole language image: 24576 = 192 sections of 128 bytes, each holding
     * four 32-byte string slots.
     */
    private static final int LANGUAGE_STORE_LEN = 24576;

    /**
     * Bundle keys in slot order: the position of a key fixes both its byte offset (index times 32)
     * and its layout via the STRING_* bounds, so inserting or removing a key shifts every later
     * slot and may move keys into another layout range.
     */
    private static final String[] ListaStringhe = {"STR_DESCRIZIONE_LINGUA",
        "STR_TROPPI_PIN",
        "STR_ABIL_ASS_REMOTA",
        "STR_DISABIL_ASS_REMOTA",
        "STR_SENSORI_PERIMETRALI",
        "STR_SENSORI_VOLUMETRICI",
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
        "STR_DESCRIZIONE",
        "STR_MASCHERA_PARTIZIONI",
        "STR_CAMPANELLO",
        "STR_OPZIONI_CHIAVE",
        "STR_INSTALLATORE",
        "STR_ABILITAZIONE",
        "STR_RONDA",
        "STR_SOLO_INSERIMENTO",
        "STR_ASSEGNA_CHIAVE",
        "STR_NUOVO_CODICE",
        "STR_OPZIONI_CODICE",
        "STR_CANCELLA_CODICE",
        "STR_CODICE_PRINCIPALE",
        "STR_OPERATORE_GSM",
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
        "STR_RITARDATA",
        "STR_NON_ESCLUDIBILE",
        "STR_MANUTENZIONE",
        "STR_PIN_TEMPORANEO",
        "STR_ABIL_RISP_GSM",
        "STR_ABIL_RISP_PSTN",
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
        "STR_DISINSERITO",
        "STR_INS_TOTALE",
        "STR_INS_PARZIALE",
        "STR_WIRELESS",
        "STR_ACQUISISCI",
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
        "STR_LIVELLO_SEGNALE",
        "STR_MISURA_IN_CORSO",
        "STR_LED_ALLARME_WLS",
        "STR_TEST_DELLE_ZONE",
        "STR_CONTINUA_TEST",
        "STR_INIZIA_NUOVO",
        "STR_ZONE_DA_PROVARE",
        "STR_TEST_CONCLUSO",
        "STR_S_NO_NUMERO",
        "STR_S_NO_EMAIL",
        "STR_S_NO_ISTALLATORE",
        "STR_S_NO_INFORMAZIONI",
        "STR_AGGIUNGI_PERIF",
        "STR_NUOVO_PIN",
        "STR_ASTERISCO_PIN",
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
        "STR_INIT_IMAGO_WLS",
        "STR_INIT_USCITA_WLS",
        "STR_INIT_CHIAVE",
        "STR_INIT_AREA",
        "STR_INIT_ZONA",
        "STR_INIT_CODICE",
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
        "STR_OPERA_SCARICO",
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
        "STR_WARN_BAD_CONNESSIONE_RADIO",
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
        "STR_LOGGER_UDE",
        "STR_LOGGER_UDE+1",
        "STR_LOGGER_UDE_DEFAULT",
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
        "STR_LOGGER_ERROR"
    };

    /**
     * Builds a new list on each call, in the order English, Italian, French; only the language
     * part of each locale decides the charset in getStrings.
     */
    public static ArrayList<Locale> getAvailableLanguages() {
        Locale it = new Locale("it", "IT");
        Locale en = new Locale("en");
        Locale fr = new Locale("fr", "FR");
        ArrayList<Locale> result = new ArrayList<Locale>();
        result.add(en);
        result.add(it);
        result.add(fr);
        return result;
    }

    /**
     * The returned nodes follow chunk order; a chunk at position i covers bytes i*128 to
     * i*128+127, i.e. string slots 4i to 4i+3, so chunk 63 holds slot 255 at byte 8160.
     */
    public static Node[] getStringNodes(Locale language, int SectionIdentifier) throws IOException {
        byte[] dati = LCDManager_1_6.getStrings(language);

        // fill sections file with content
        byte[] def = new byte[128];
        // One 128-byte array of 0xFF bytes, the same value getStrings uses as filler, handed as
        // the default value to every section.
        Arrays.fill(def, (byte) -1);
        List<RawDataSection> list = new ArrayList<RawDataSection>();
        // Fixed at the same 24576 as LANGUAGE_STORE_LEN; if getStrings returns fewer bytes, bb.put
        // throws IndexOutOfBoundsException at the first chunk that runs past the end, and any
        // bytes past 24576 are ignored.
        int fileLen = 24576;
        for (int i = 0; i < (fileLen / 128); i++) {
            // The direct buffer is only a copy step: put advances its position to 128, so it must
            // be rewound before the chunk is read back out.
            ByteBuffer bb = ByteBuffer.allocateDirect(128);
            bb.put(dati, i * 128, 128);

            RawDataSection rds = new RawDataSection(128);
            rds.setSubIndex(255);
            rds.setDefaultValue(def);

            byte[] chunk = new byte[128];
            // Without the rewind, get would start at position 128 with nothing remaining and throw
            // BufferUnderflowException.
            bb.rewind();
            bb.get(chunk);
            rds.setValue(chunk);

            // Both the constructor and setIndex get the chunk number i, which ties each section to
            // its 128-byte offset in the image.
            GeneralSection section = new GeneralSection(i, null, SectionIdentifier);
            section.setIndex(i);
            rds.setParent(section);
            list.add(rds);
            bb = null;
        }

        List<SectionNode> nodes = new ArrayList<SectionNode>();
        for (RawDataSection s : list) {
            // Sections whose isDefault() reports true, such as those compared against the 0xFF
            // default set above, produce no node, so the node count can be below 192.
            if (!s.isDefault()) {
                nodes.add(new SectionNode(s));
            }
        }
        return nodes.toArray(new Node[0]);
    }

    /**
     * Returns LANGUAGE_STORE_LEN - 32 bytes of slots and filler followed by the version line; the
     * total equals 24576 only when that line encodes to exactly 32 bytes.
     */
    public static byte[] getStrings(Locale language) throws IOException {
        byte[] result = null;

        // impostare la lingua
        Locale backup = Locale.getDefault();
        // NbBundle.getBundle(String) resolves the bundle for the default locale, so the requested
        // language is made the default first; the old default is restored only at the end of the
        // method.
        Locale.setDefault(language);
        ResourceBundle bundle = NbBundle.getBundle("org.pelvabex.ksenia.lares.LCD.Bundle");

        String iso;
        // Each chosen charset is single-byte, so for characters it can map, character counts from
        // the padding below equal byte counts in the image.
        switch (language.getLanguage()) {
            case "hu":
                iso = "ISO-8859-2";
                break;
            case "ru":
                iso = "ISO-8859-5";
                break;
            default:
                iso = "ISO-8859-1";
        }

        // each string is stored in a 32 byte slot, formatted by its index range
        ByteArrayOutputStream bb = new ByteArrayOutputStream();
        // The slot of entry i starts at byte i*32 only while every earlier slot encoded to exactly
        // 32 bytes, so the order of the loop and the width of each branch must be kept.
        for (int i = 0; i < ListaStringhe.length; i++) {
            // getString throws MissingResourceException for a key absent from the bundle,
            // including the key at index 255 whose text is replaced anyway.
            String line = bundle.getString(ListaStringhe[i]);
            boolean exception = false;

            // Indices 0 to 7: the trimmed text is padded with NUL characters to 32.
            if (i <= STRING_LEN_32) {
                line = line.trim();
                line = CommonLib.padRight(line, 32, '\0');
                byte[] chars = line.getBytes(iso);
                bb.write(chars);
            } else if (i <= STRING_LEN_16) {
                // Indices 8 to 137: trimmed text padded with spaces to 16 columns, then with NULs
                // to 32 characters.
                line = line.trim();
                line = CommonLib.padRight(line, 16, ' ');
                line = CommonLib.padRight(line, 32, '\0');
                bb.write(line.getBytes(iso));
            } else if (i <= STRING_LEN_14) {
                // Indices 138 to 144, untrimmed: byte 8, the text space-padded to 14, byte 9, then
                // 16 NULs, giving 1 + 14 + 1 + 16 = 32 bytes for a text of up to 14 characters.
                line = CommonLib.padRight(line, 14, ' ');
                StringBuilder sb = new StringBuilder(line);
                bb.write(8);
                bb.write(sb.toString().getBytes(iso));
                bb.write(9);
                sb = new StringBuilder("");
                // setLength on an empty builder fills it with 16 NUL characters, which encode to
                // 16 zero bytes.
                sb.setLength(16);
                bb.write(sb.toString().getBytes(iso));
            } else if (i <= STRING_LEN_11) {
                // Indices 145 to 167: padded to 11 and given three trailing spaces to reach 14,
                // then framed by bytes 8 and 9 with 16 NULs exactly as in the previous range.
                line = CommonLib.padRight(line, 11, ' ');
                line = line + "   ";
                StringBuilder sb = new StringBuilder(line);
                bb.write(8);
                bb.write(sb.toString().getBytes(iso));
                bb.write(9);
                sb = new StringBuilder("");
                sb.setLength(16);
                bb.write(sb.toString().getBytes(iso));
            } else if (i <= STRING_LEN_11_2) {
                line = line.trim();
                // Indices 168 to 171: trimmed, spaces to 11 columns, then NULs to 32.
                line = CommonLib.padRight(line, 11, ' ');
                line = CommonLib.padRight(line, 32, '\0');
                bb.write(line.getBytes(iso));
            } else if (i <= STRING_LEN_8) {
                line = line.trim();
                // Indices 172 to 177: trimmed text padded to 8, plus eight spaces making a
                // 16-column line, then NULs to 32.
                line = CommonLib.padRight(line, 8, ' ');
                line = line + "        ";
                line = CommonLib.padRight(line, 32, '\0');
                bb.write(line.getBytes(iso));
            } else if (i <= STRING_LEN_5) {
                line = line.trim();
                // Indices 178 to 187: trimmed text padded with spaces to 5, then NULs to 32.
                line = CommonLib.padRight(line, 5, ' ');
                line = CommonLib.padRight(line, 32, '\0');
                bb.write(line.getBytes(iso));
            } else if (i <= STRING_COUPLES) {
                line = line.trim();
                if (line.length() < 14) {
                    // Centres short text on a 16-column line: for a 7-character text the width is
                    // 16 - (16 - 7) / 2 = 16 - 4 = 12, so five spaces go on the left; texts of 14
                    // or more characters are left as they are.
                    line = CommonLib.padLeft(line, 16 - ((16 - line.length()) / 2), ' ');
                }
                line = CommonLib.padRight(line, 32, '\0');
                bb.write(line.getBytes(iso));
            } else if (i <= STRING_FIXED) {
                // Index 255 ignores its bundle text and always stores this fixed 16-character line
                // padded with NULs to 32.
                line = "Vers:   S.N.:   ";
                line = CommonLib.padRight(line, 32, '\0');
                bb.write(line.getBytes(iso));
            } else if (i <= STRING_LOG_16_3) {
                line = line.trim();
                // Indices 256 to 271 use the same centring rule as the 188 to 254 range.
                if (line.length() < 14) {
                    line = CommonLib.padLeft(line, 16 - ((16 - line.length()) / 2), ' ');
                }
                line = CommonLib.padRight(line, 32, '\0');
                bb.write(line.getBytes(iso));
            } else if (i <= STRING_LOG_32) {
                line = line.trim();
                // Indices 272 to 427 are trimmed and NUL-padded to 32; an index above 427 matches
                // no branch and writes no bytes.
                line = CommonLib.padRight(line, 32, '\0');
                bb.write(line.getBytes(iso));
            }
        }

        // colmare lo spazio rimanente
        byte[] filler = new byte[LANGUAGE_STORE_LEN - bb.size() - 32];
        // Keeps the last 32 bytes free for the version line; for example, 428 slots of 32 bytes
        // make 13696 bytes and a filler of 24576 - 13696 - 32 = 10848 bytes, while content over
        // 24544 bytes would make the size negative and throw NegativeArraySizeException.
        Arrays.fill(filler, (byte) -1);

        bb.write(filler);
        // After the localized prefix the line adds 7 + 1 + 3 + 16 = 27 characters, so it fills the
        // reserved 32 bytes only when the prefix is 5 characters long.
        String versione = bundle.getString("STR_LOCALIZATION_PREFIX") + " lares " + (char)0x20 + "i55"
                + "                ";
        bb.write(versione.getBytes(iso));

        // The image is taken before the default locale is reset, so every bundle lookup above used
        // the requested language.
        result = bb.toByteArray();

        // ripristinare la lingua
        Locale.setDefault(backup);

        return result;
    }
}

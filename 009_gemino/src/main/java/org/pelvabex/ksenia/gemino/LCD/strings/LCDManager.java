/*
 * Builds a fixed-size binary image of LCD texts for one locale and hands it out as editable tree
 * nodes. getStrings looks up every key of ListaStringhe, in array order, in the Bundle resource
 * for the chosen locale. It writes each text as a fixed-width record whose layout depends on the
 * key name, fills the rest with 0xFF bytes and ends with a version line. getStringNodes calls
 * getStrings, cuts the first 16384 bytes into 128-byte RawDataSection blocks and keeps only the
 * blocks that are not at their all-0xFF default. getAvailableLanguages lists the locales that can
 * be passed in.
 */
package org.pelvabex.ksenia.gemino.LCD.strings;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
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
 * Holds only static members: a key table, two constants and three static methods, so it is used
 * without an instance.
 */
public class LCDManager 
{
    /**
     * Put after the bundle's STR_LOCALIZATION_PREFIX text in the version line that closes every
     * image.
     */
    public static final String VERSIONE = " gemino m07";
    /**
     * Total image size in bytes; getStringNodes reads exactly this many bytes, as 16384 / 128 =
     * 128 blocks.
     */
    final private static int LANGUAGE_STORE_LEN=16384;

    /**
     * The array order fixes the order of the records in the image, so inserting or moving a key
     * shifts every later record. Each key must exist in the bundle, and the special-case tests in
     * getStrings match these exact spellings.
     */
    final private static String[] ListaStringhe=
    {
         "STR_DESCRIZIONE_LINGUA"
        ,"STR_INSERIMENTO_PIN"
        ,"STR_BLOCCO_TAST"
        ,"STR_PIN_ERRATO"
        ,"STR_TROPPI_PIN"
        ,"STR_MENU_UTENTE"
        ,"STR_TELEFONO"
        ,"STR_INVIO_SMS"
        ,"STR_RUBRICA"
        ,"STR_STATO_GEMINO"
        ,"STR_IMPOSTAZIONI"
        ,"STR_MENU_PROG"
        ,"STR_OP_RETE"
        ,"STR_OP_LINEA"
        ,"STR_VUOTA_TAS"
        ,"STR_SIM_1"
        ,"STR_SIM_2"
        ,"STR_GPRS"
        ,"STR_GPRS_APN"
        ,"STR_PAR_EMAIL"
        ,"STR_SERVER_SMTP"
        ,"STR_NOME_UTENTE"
        ,"STR_PASSWORD"
        ,"STR_EMAIL_FROM"
        ,"STR_OGGETTO"
        ,"STR_CONTR_CRED"
        ,"STR_INTERVALLO_CONT"
        ,"STR_STRINGA_CONTROLLO"
        ,"STR_CREDITO_MINIMO"
        ,"STR_MOD_CONTROLLO_CRED"
        ,"STR_MODO_1"
        ,"STR_MODO_2"
        ,"STR_MODO_3"
        ,"STR_COD_CONTROLLO_CRED"
        ,"STR_NESSUNO"
        ,"STR_NUM_TELEFONO"
        ,"STR_LISTA_DEST1"
        ,"STR_LISTA_DEST2"
        ,"STR_SCAD_SIM"
        ,"STR_DATA_SCADENZA"
        ,"STR_DURATA_SIM"
        ,"STR_MESSAGGIO_AVVISO"
        ,"STR_EMAIL_GEN"
        ,"STR_NUMERO_SIM"
        ,"STR_GEN_PIN"
        ,"STR_CIFRE_CEN"
        ,"STR_RIT_GUASTO_PSTN"
        ,"STR_RIT_RIPR_PSTN"
        ,"STR_TIPO_TONI"
        ,"STR_ITALIA"
        ,"STR_INTERNAZIONALE"
        ,"STR_CREDITO_SIM1"
        ,"STR_SCADENZA_SIM1"
        ,"STR_INDIRIZZO_IP"
        ,"STR_CREDITO_SIM2"
        ,"STR_SCADENZA_SIM2"
        ,"STR_MODIFICA_PIN"
        ,"STR_LUMINOSITA"
        ,"STR_LUM_ECO"
        ,"STR_LUM_NORMALE"
        ,"STR_LUM_MASSIMA"
        ,"STR_CONTACT_ID"
        ,"STR_CRITERI_CID"
        ,"STR_NUMERO_DA_DEC"
        ,"STR_CODICE_CLIENTE"

        ,"STR_LISTA_DEST3"
        ,"STR_LISTA_DEST4"
        ,"STR_LISTA_DEST5"
        ,"STR_LISTA_DEST6"
        ,"STR_LISTA_DEST7"
        ,"STR_LISTA_DEST8"

        ,"STR_INTESTAZIONE"
        ,"STR_TIPO_AVVISO"
        ,"STR_NESSUN_AVV"
        ,"STR_SMS"
        ,"STR_EMAIL"
        ,"STR_EMAIL_SMS"
        ,"STR_EVENTI_CID"
        ,"STR_CODICE_EVENTO"
        ,"STR_STRINGA_ASSOCIATA"
        ,"STR_ZONE_CID"
        ,"STR_CODICE_ZONA"
        ,"STR_GRUPPI_CID"
        ,"STR_CODICE_GRUPPO"

        ,"STR_OPZIONI_GEMINO"
        ,"STR_ABIL_SIM2"
        ,"STR_ABIL_ANT_EST"
        ,"STR_ABIL_ANT_INT"
        ,"STR_RILEV_JAM"
        ,"STR_CH_CH_ATT_USC"
        ,"STR_USCITE"
        ,"STR_EVENTI"
        ,"STR_USCITA"
        ,"STR_AVVISATORE"
        ,"STR_SMS_ALLARME"
        ,"STR_SMS_RIPRISTINO"
        ,"STR_MESS_VOC_ALL"
        ,"STR_MESS_VOC_RIP"
        ,"STR_DESCRIZIONE"
        ,"STR_MONOSTABILE"
        ,"STR_POLARITA"
        ,"STR_NORM_AP"
        ,"STR_NORM_CH"
        ,"STR_TEMPO_ON"
        ,"STR_VERSIONE_TASTIERA"
        ,"STR_DATI_ISTALLATORE"
    //  inizializzazioni (max 14 per 2nd line)
        ,"STR_INIT_NUMERO"
        ,"STR_INIT_PIN_IST"
        ,"STR_INIT_PIN_UTENTE"
        ,"STR_INIT_USCITA"
        ,"STR_INIT_MESSAGGIO"
    //  stringhe generiche
        ,"STR_S_NO_NOME"
        ,"STR_S_NO_NEMERO"
        ,"STR_S_NO_EMAIL"
        ,"STR_S_NO_APN"
        ,"STR_S_NO_SERVER_SMTP"
        ,"STR_S_NO_NOME_UTENTE"
        ,"STR_S_NO_PASSWORD"
        ,"STR_S_NO_EMAIL_FROM"
        ,"STR_S_NO_OGGETTO"
        ,"STR_S_NO_STRINGA_INIZIALE"
        ,"STR_S_NO_DESTINATARIO"
        ,"STR_S_NO_VUOTO"
        ,"STR_S_NO_PIN"
        ,"STR_S_NESSUNO"
        ,"STR_NESSUNA"
        ,"STR_S_NO_ISTALLATORE"
        ,"STR_S_NO_INFORMAZIONI"

        ,"STR_SM_NEMERO_SIM_STR"
        ,"STR_SM_NUMERO_CRITERI"
        ,"STR_SM_NUMERO_EVENTI"
        ,"STR_SM_NUMERO_ZONE"
        ,"STR_SM_NUMERO_GRUPPI"
        ,"STR_RICERCA_RETE"
        ,"STR_MANCANZA_PSTN"
        ,"STR_PROBLEMI_GSM"
        ,"STR_PROBLEMI_GPRS"
        ,"STR_JAMMING"
        ,"STR_PROB_ALIMENT"
        ,"STR_RICON_CHIAM"
        ,"STR_LINGUA"
        ,"STR_SELEZ_LINGUA"
        ,"STR_NESSUN_AUTO"
        ,"STR_INIT_ZONA"
        ,"STR_ALLARME_ZONA"
        
        ,"STR_VERS_E_SN"

        ,"STR_ZONE"
        ,"STR_MODALITA"
        ,"STR_CONFIG_PERIF"
        ,"STR_NESSUNA_PERIF"

        ,"STR_DA_ASSEGNARE"
        ,"STR_ASSEGNA"
        ,"STR_DA_PROGRAMMARE"
        ,"STR_PROGRAMMA"
        ,"STR_DA_LIBERARE"
        ,"STR_LIBERA"
        ,"STR_DA_CANCELLARE"
        ,"STR_CANCELLA"
        ,"STR_DEFAULT"
        ,"STR_CONTINUARE"

        ,"STR_SPAZIO_NON"
        ,"STR_DISPONIBILE"
        ,"STR_AGGIUNGI_PERIF"
        ,"STR_INIT_PERIFERICA"

        ,"STR_INIT_ERGO"
        ,"STR_INIT_AUXI"

        ,"STR_MORSETTO_1"
        ,"STR_MORSETTO_2"
        ,"STR_MORSETTO_3"
        ,"STR_MORSETTO_4"
        ,"STR_MORSETTO_5"

        ,"STR_ASSEGNARE_A"
        ,"STR_ZONA"
        ,"STR_SELEZIONA_ZONA"
        ,"STR_SELEZIONA_USCITA"
        ,"STR_NON_UTILIZZATO"

        ,"STR_PROGRAMMAZIONE_DA"
        ,"STR_MESS_VOCALI"
        ,"STR_REGISTRA"
        ,"STR_REGISTRAZIONE"
        ,"STR_IN_CORSO"
        ,"STR_ASCOLTA"
        ,"STR_RIPRODUZIONE"
        ,"STR_DURATA"
        ,"STR_ATTENDI"

        ,"STR_INSERIRE_NOME"
        ,"STR_MESSAGGIO_DEF"
        ,"STR_GUASTO_RETE"
        ,"STR_GUASTO_GSM"
    };

	public static ArrayList<Locale> getAvailableLanguages()
	{
		// The Italian and French locales carry a country while English has only a language, which
		// affects which bundle variant NbBundle resolves.
		Locale it=new Locale("it","IT");
		Locale en=new Locale("en");
		Locale fr=new Locale("fr","FR");
		ArrayList<Locale> result=new ArrayList<Locale>();

		// The list comes back in the order en, it, fr.
		result.add(en);
		result.add(it);
		result.add(fr);
		return result;
	}
    public static Node[ ] getStringNodes(Locale language,int SectionIdentifier) throws IOException
	{
        // getStrings briefly replaces the JVM default locale while it loads the bundle.
        byte[] dati=getStrings(language);
		byte[] def=new byte[128];
        // All-0xFF default, the same byte getStrings uses as filler after the last text.
        Arrays.fill(def, (byte)0xFF);

		List<RawDataSection> list=new ArrayList<RawDataSection>();

        int fileLen=LANGUAGE_STORE_LEN;
        // Block i covers bytes i*128 to i*128+127; for example i = 3 covers bytes 384 to 511.
        for (int i=0;i<(fileLen/128);i++)
        {
            ByteBuffer bb = ByteBuffer.allocateDirect(128);
            // The text is copied into the buffer here and copied out again into chunk below.
            bb.put(dati, i*128,128);

            RawDataSection rds=new RawDataSection(128);
            rds.setSubIndex(255);
            rds.setDefaultValue(def);
            byte[] chunk=new byte[128];
            // put leaves the position at 128, so without the rewind the get below would find no
            // bytes left and throw BufferUnderflowException.
            bb.rewind();
            bb.get(chunk);
            rds.setValue(chunk);
            // The parent carries both the block number and the caller's SectionIdentifier, so each
            // node keeps its position within the image.
            GeneralSection p=new GeneralSection(i,null,SectionIdentifier);
            p.setIndex(i);
            rds.setParent(p);
            list.add(rds);
            bb=null;
        }
        List<SectionNode> nodes=new ArrayList<SectionNode>();
        for (Iterator<RawDataSection> it =  list.iterator(); it.hasNext();)
        {
            RawDataSection s=it.next();
			// Only blocks whose isDefault is false become nodes; the default set above is all
			// 0xFF.
			if (!s.isDefault())
			{
				nodes.add(new SectionNode(s));
			}
        }
        return nodes.toArray(new Node[0]);
	}
	public static byte[ ] getStrings(Locale language) throws IOException
    {
        byte[] result = null;
        // The previous default is saved so it can be put back once the image is built.
        Locale backup=Locale.getDefault();
        Locale.setDefault(language);
        // NbBundle.getBundle(String) resolves against the default locale, which is why the default
        // was set to the requested language first.
        ResourceBundle b = NbBundle.getBundle("org.pelvabex.ksenia.gemino.LCD.strings.Bundle");
        ByteArrayOutputStream bb = new ByteArrayOutputStream();
        for (int i=0;i<ListaStringhe.length;i++)
        {

            // getString throws MissingResourceException when a key is absent from the bundle.
            String line=b.getString(ListaStringhe[i]);
            // Marks that one of the special layouts below wrote this record, so the generic
            // centring at the end is skipped. The key groups do not overlap, so at most one
            // special branch runs per key.
            boolean exception=false;
            if (ListaStringhe[i].equals("STR_INIT_NUMERO") ||
                ListaStringhe[i].equals("STR_INIT_USCITA") ||
                ListaStringhe[i].equals("STR_INIT_MESSAGGIO")||
                ListaStringhe[i].equals("STR_INIT_ERGO")||
                ListaStringhe[i].equals("STR_INIT_AUXI")||
                ListaStringhe[i].equals("STR_INIT_ZONA")||
                ListaStringhe[i].equals("STR_AGGIUNGI_PERIF")||
                ListaStringhe[i].equals("STR_INIT_PERIFERICA"))
            {
                // testo a 14 caratteri racchiuso tra i caratteri di controllo 0x08 e 0x09,
                // seguito da 16 caratteri nulli

                line=CommonLib.padRight(line, 14-(line.getBytes().length-line.length()),' ');
                // The width given to padRight is 14 minus the extra bytes that multibyte
                // characters add. For example, a 5-character text that encodes to 6 bytes is
                // padded to 13 characters, which is 14 bytes.
                StringBuilder sb=new StringBuilder(line);

                // Record layout: 0x08, 14 text bytes, 0x09 and 16 NULs, for 32 bytes in all.
                bb.write(0x08);
                bb.write(sb.toString().getBytes());
                bb.write(0x09);
                sb=new StringBuilder("");
                sb.setLength(16);
                bb.write(sb.toString().getBytes());
                exception=true;
            }
            if (ListaStringhe[i].equals("STR_S_NO_NOME") ||
                ListaStringhe[i].equals("STR_S_NO_NEMERO") ||
                ListaStringhe[i].equals("STR_S_NO_EMAIL")||
                ListaStringhe[i].equals("STR_S_NO_APN")||
                ListaStringhe[i].equals("STR_S_NO_SERVER_SMTP")||
                ListaStringhe[i].equals("STR_S_NO_NOME_UTENTE")||
                ListaStringhe[i].equals("STR_S_NO_PASSWORD")||
                ListaStringhe[i].equals("STR_S_NO_EMAIL_FROM")||
                ListaStringhe[i].equals("STR_S_NO_OGGETTO")||
                ListaStringhe[i].equals("STR_S_NO_STRINGA_INIZIALE")||
                ListaStringhe[i].equals("STR_S_NO_DESTINATARIO")||
                ListaStringhe[i].equals("STR_S_NO_VUOTO")||
                ListaStringhe[i].equals("STR_S_NO_PIN")||
                ListaStringhe[i].equals("STR_S_NESSUNO")||
                ListaStringhe[i].equals("STR_S_NO_ISTALLATORE")||
                ListaStringhe[i].equals("STR_S_NO_INFORMAZIONI")||
                ListaStringhe[i].equals("STR_NESSUNA")||
                ListaStringhe[i].equals("STR_S_NO_ISTALLATORE")||
                ListaStringhe[i].equals("STR_S_NO_INFORMAZIONI")||
                ListaStringhe[i].equals("STR_NON_UTILIZZATO")
               )
            {
                // testo tra i caratteri di controllo 0x08 e 0x09,
                // completato con caratteri nulli fino a 32 caratteri

                bb.write(0x08);
                // Lengths here are counted in the bytes that getBytes() writes, so a character
                // that encodes to more than one byte still leaves a 32-byte slot.
                bb.write(line.getBytes());
                bb.write(0x09);
                StringBuilder sb=new StringBuilder("");
                // NUL fill to 32 bytes after the two control bytes. For example, a 10-byte text
                // gets 20 NULs. A text over 30 bytes makes the length negative, and setLength
                // then throws.
                sb.setLength(32-line.getBytes().length-2);
                bb.write(sb.toString().getBytes());
                exception=true;
            }
            if (ListaStringhe[i].equals("STR_SM_NEMERO_SIM_STR") ||
                ListaStringhe[i].equals("STR_SM_NUMERO_CRITERI") ||
                ListaStringhe[i].equals("STR_SM_NUMERO_EVENTI") ||
                ListaStringhe[i].equals("STR_SM_NUMERO_ZONE") ||
                ListaStringhe[i].equals("STR_SM_NUMERO_GRUPPI"))

            {   
                //allineare a 12 senza carattere di controllo
                line=CommonLib.padRight(line, 12-(line.getBytes().length-line.length()),' ');
                // The width is 12 bytes, adjusted for multibyte characters in the same way as the
                // 14-byte case.
                StringBuilder sb=new StringBuilder(line);

                bb.write(sb.toString().getBytes());
                // "_   " is 4 characters, and setLength(20) adds 16 NULs, so 12 + 20 gives a
                // 32-byte record.
                sb=new StringBuilder("_   ");
                sb.setLength(20);
                bb.write(sb.toString().getBytes());
                exception=true;
            }

            if (ListaStringhe[i].equals("STR_RICERCA_RETE"))
            {  
                //togliere caratteri di controllo
                line=line.trim();
                // The centring threshold here is 14, not 16. For example, a 10-character text gets
                // width 16 - 3 = 13, so 3 leading spaces; texts of 14 or 15 characters are not
                // centred.
                if (line.length()<14)
                {
                  line=CommonLib.padLeft(line, 16-(16-line.length())/2,' ');
                }
                // NUL padding brings the record to 32 bytes, less the extra bytes of multibyte
                // characters.
                line=CommonLib.padRight(line, 32-(line.getBytes().length-line.length()),'\0');
                bb.write(line.getBytes());
                exception=true;
            }
            if (ListaStringhe[i].equals("STR_MESSAGGIO_DEF"))
            {   
                // testo a 10 caratteri seguito dal campo "[   ]"

                line=CommonLib.padRight(line, 10-(line.getBytes().length-line.length()),' ');
                // Record layout: 10 text bytes, then "[   ]" extended by setLength(15) with 10
                // NULs. That is 25 bytes rather than the 32 of the other layouts, so the records
                // that follow start at offsets 7 bytes lower than a 32-byte grid.
                StringBuilder sb=new StringBuilder(line);

                bb.write(sb.toString().getBytes());
                sb=new StringBuilder("[   ]");
                sb.setLength(15);
                bb.write(sb.toString().getBytes());
                exception=true;
            }

            if (!exception)
            {   
                //centrare su 16 senza carattere di controllo
                //togliere caratteri di controllo
                line=line.trim();
                // Centring: the width is 16 - (16 - len) / 2. For example, a 4-character text gets
                // width 10, so 6 leading spaces and the text centred in 16 columns; the rest of
                // the 32 bytes is NULs.
                if (line.length()<16)
                {
                  line=CommonLib.padLeft(line, 16-(16-line.length())/2,' ');
                }
                // Texts longer than 32 bytes are not cut here, so such a text would push
                // every later slot out of place.
                line=CommonLib.padRight(line, 32-(line.getBytes().length-line.length()),'\0');
                bb.write(line.getBytes());

            }
        }
        // Reserves the last 32 bytes of the 16384 for the version line. If the texts already take
        // more than 16352 bytes, the size is negative and the allocation throws
        // NegativeArraySizeException.
        byte[] filler=new byte[LANGUAGE_STORE_LEN-bb.size()-32];
        Arrays.fill(filler, (byte)0xFF);
        bb.write(filler);
        // inserisco riga di fine con versione e modello
        String versione=
                ((b.getString("STR_LOCALIZATION_PREFIX"))+((VERSIONE))+
                        "                ");
        // The version line is the prefix's bytes plus 27 (11 for VERSIONE and 16 spaces), and
        // nothing cuts or pads it to exactly 32.
        bb.write(versione.getBytes());
        result=bb.toByteArray();
        // The default locale is restored only on this normal return path.
        Locale.setDefault(backup);
        return result;
    }
}

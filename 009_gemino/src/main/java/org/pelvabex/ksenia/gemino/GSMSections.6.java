package org.pelvabex.ksenia.gemino;
import java.beans.PropertyChangeListener;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.gemino.sections.RubricaSection;
import org.pelvabex.ksenia.peripherals.GlobalPeripheralParams;
import org.pelvabex.ksenia.section.general.Bit16SubSection;
import org.pelvabex.ksenia.section.general.Bit8SubSection;
import org.pelvabex.ksenia.section.general.ByteArraySubSection;
import org.pelvabex.ksenia.section.general.ByteSubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.Int32SubSection;
import org.pelvabex.ksenia.section.general.InvertedWordSubSection;
import org.pelvabex.ksenia.section.general.SectionUtilities;
import org.pelvabex.ksenia.section.general.StringSubSection;
import org.pelvabex.ksenia.section.general.WordSubSection;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;
import org.openide.util.NbBundle;

/**
 * Builds the section tables for the GSM device: voice dialler entries, the phonebook with its two
 * IP receiver records, and the peripheral map. Every builder returns fresh sections, and each
 * section's id and index both equal its array position.
 */
public class GSMSections implements GeneralDeviceProvider, PropertyChangeListener,ProgrammingWizardProvider{
    public int SEC_RUBRICA_LEN = 100;
    public static final String SUB_RUBRICA_NAME =
            GSMSections.rb.getString("SUB_RUBRICA_NAME");
    public static final String SUB_RUBRICA_NUMERO =
            GSMSections.rb.getString("SUB_RUBRICA_NUMERO");
    public static final String SUB_RUBRICA_EMAIL =
            GSMSections.rb.getString("SUB_RUBRICA_EMAIL");
    public static final String SUB_RUBRICA_OPZIONI =
            GSMSections.rb.getString("SUB_RUBRICA_OPZIONI");
    public static final String SUB_RUBRICA_OPZIONI_BIT0 =
            GSMSections.rb.getString("SUB_RUBRICA_OPZIONI_BIT0");
    public static final String SUB_RUBRICA_OPZIONI_BIT1 =
            GSMSections.rb.getString("SUB_RUBRICA_OPZIONI_BIT1");
    public static final String SUB_RUBRICA_OPZIONI_BIT2 =
            GSMSections.rb.getString("SUB_RUBRICA_OPZIONI_BIT2");
    public static final String SUB_RUBRICA_OPZIONI_BIT3 =
            GSMSections.rb.getString("SUB_RUBRICA_OPZIONI_BIT3");
    public static final String SUB_RUBRICA_OPZIONI_BIT4 =
            GSMSections.rb.getString("SUB_RUBRICA_OPZIONI_BIT4");
    public static final String SUB_DESTINATARI_CID_LISTA_DESTINATARI_N1 =
            GSMSections.rb.getString("SUB_DESTINATARI_CID_LISTA_DESTINATARI_N1");
    public static final String SUB_DESTINATARI_CID_LISTA_DESTINATARI_N2 =
            GSMSections.rb.getString("SUB_DESTINATARI_CID_LISTA_DESTINATARI_N2");
    public static final String SUB_DESTINATARI_CID_LISTA_DESTINATARI_N3 =
            GSMSections.rb.getString("SUB_DESTINATARI_CID_LISTA_DESTINATARI_N3");
    public static final String SUB_DESTINATARI_CID_LISTA_DESTINATARI_N4 =
            GSMSections.rb.getString("SUB_DESTINATARI_CID_LISTA_DESTINATARI_N4");
    public static final String SUB_DESTINATARI_CID_LISTA_DESTINATARI_N5 =
            GSMSections.rb.getString("SUB_DESTINATARI_CID_LISTA_DESTINATARI_N5");
    public static final String SUB_DESTINATARI_CID_LISTA_DESTINATARI_N6 =
            GSMSections.rb.getString("SUB_DESTINATARI_CID_LISTA_DESTINATARI_N6");
    public static final String SUB_DESTINATARI_CID_LISTA_DESTINATARI_N7 =
            GSMSections.rb.getString("SUB_DESTINATARI_CID_LISTA_DESTINATARI_N7");
    public static final String SUB_DESTINATARI_CID_LISTA_DESTINATARI_N8 =
            GSMSections.rb.getString("SUB_DESTINATARI_CID_LISTA_DESTINATARI_N8");

    public int SEC_ZONES_LEN = 10;
    public static final String SEC_ZONES =
            GSMSections.rb.getString("SEC_ZONES");

    /**
     * One dialler entry per zone followed by one per fixed output event. The loop in
     * generateVoiceDiallerRel1 uses this sum as its bound.
     */
    public int SEC_VOICE_DIALLER_LEN = SEC_ZONES_LEN + SEC_OUT_EVENTS_FIXED_EVENTS_LEN;
    public static final String SUB_VOICE_DIALLER_LISTA_DESTINATARI =
            GSMSections.rb.getString("SUB_VOICE_DIALLER_LISTA_DESTINATARI");
    public static final String SUB_VOICE_DIALLER_SMS_EVENTO =
            GSMSections.rb.getString("SUB_VOICE_DIALLER_SMS_EVENTO");
    public static final String SUB_VOICE_DIALLER_SIA_N =
            GSMSections.rb.getString("SUB_VOICE_DIALLER_SIA_N");
    public static final String SUB_VOICE_DIALLER_SIA_O =
            GSMSections.rb.getString("SUB_VOICE_DIALLER_SIA_O");
    public static final String SUB_VOICE_DIALLER_OPZIONI =
            GSMSections.rb.getString("SUB_VOICE_DIALLER_OPZIONI");
    public static final String SUB_VOICE_DIALLER_SMS_RIPRISTINO =
            GSMSections.rb.getString("SUB_VOICE_DIALLER_SMS_RIPRISTINO");
    public static final String SUB_VOICE_DIALLER_MESS_VOCALE_EVENTO =
            GSMSections.rb.getString("SUB_VOICE_DIALLER_MESS_VOCALE_EVENTO");
    public static final String SUB_VOICE_DIALLER_MESS_VOCALE_RIPRISTINO =
            GSMSections.rb.getString("SUB_VOICE_DIALLER_MESS_VOCALE_RIPRISTINO");
    public static final String SUB_VOICE_DIALLER_CODICE_CID =
            GSMSections.rb.getString("SUB_VOICE_DIALLER_CODICE_CID");

    /**
     * Creates SEC_VOICE_DIALLER_LEN dialler records, each with nine subsections, built anew on
     * every pass so that no record shares subsection objects with another.
     */
    private GeneralSection[] generateVoiceDiallerRel1() {
        GeneralSection[] result = new GeneralSection[SEC_VOICE_DIALLER_LEN];

        for (int i = 0; i < SEC_VOICE_DIALLER_LEN; i++) {
            // The last constructor argument is the subsection's position, 1 to 9 in this record.
            // The first argument is the field size for strings and byte arrays, and the starting
            // value for numeric fields.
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
            // The eight captions must match the 8 bytes allocated for lista_destinatari, one
            // caption per recipient slot.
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
            // Eight captions cover the 8 bits; only bits 0 and 1 carry a label.
            opzioni.setBitCaptions(new String[]{"Activation", "Restoral", "", "", "", "", "", ""});

            mess_ripristino.setName(SUB_VOICE_DIALLER_MESS_VOCALE_RIPRISTINO);
            codice_CID.setName(SUB_VOICE_DIALLER_CODICE_CID);
            // Three captions for the 3-byte codice_CID array.
            codice_CID.setByteCaptions(new String[]{"C1", "C2", "C3"});
            // The first SEC_ZONES_LEN entries are zones, captioned "<SEC_ZONES> 1" to "<SEC_ZONES>
            // 10". The rest get their name from getDiallerEventsName, which receives the absolute
            // index i and not an offset past the zones.
            if (i < SEC_ZONES_LEN)
                result[i] = new GeneralSection(0 + i, SEC_ZONES + " " + String.valueOf(i + 1), 31);
            else
                result[i] = new GeneralSection(0 + i, getDiallerEventsName(i), 31);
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
     * Creates the phonebook table. It has SEC_RUBRICA_LEN records: name, number, email and options
     * for the ordinary entries, and a receiver layout for the last two.
     */
    private GeneralSection[] generatePhonebookRel1() {
        RubricaSection[] rubrica = new RubricaSection[SEC_RUBRICA_LEN];
        // Records 0 to 97 are phonebook entries and 98 to 99 are filled by the receiver loop
        // below. Together the two loops must fill exactly SEC_RUBRICA_LEN slots. If the bounds no
        // longer add up to that length, slots are left null or the writes run past the array.
        for (int i = 0; i < 98; i++) {
            // The name field is 32 characters, and its caption comes from the "Number" bundle key.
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
            // The display name is the "Number" text followed by the 1-based record number, while
            // the id and index stay 0-based.
            rubrica[i] = new RubricaSection(0 + i, NbBundle.getMessage(GSMSections.class, "Number") + " " + String.valueOf(i + 1), 2);
            rubrica[i].setIndex(i);
            rubrica[i].addSubSection(etichetta)
                    .addSubSection(numero)
                    .addSubSection(email)
                    .addSubSection(opzionibit);
            StringBuilder sb = new StringBuilder();
            sb.append("[");
            sb.append(SectionUtilities.padLeft(String.valueOf(i + 1), 3, '0'));
            sb.append("]");
            String appo = (String) rubrica[i].getSubSection(SUB_RUBRICA_NAME).getValue();
            appo = appo.trim();
            appo = SectionUtilities.padRight(appo, 11, ' ');
            appo = appo + sb.substring(0);
            // Current values and defaults are blanked so that a new entry starts empty. Email gets
            // only an empty default, not an explicit value.
            rubrica[i].getSubSection(SUB_RUBRICA_NAME).setValue("");
            rubrica[i].getSubSection(SUB_RUBRICA_NUMERO).setValue("");

            rubrica[i].getSubSection(SUB_RUBRICA_NAME).setDefaultValue("");
            rubrica[i].getSubSection(SUB_RUBRICA_NUMERO).setDefaultValue("");
            rubrica[i].getSubSection(SUB_RUBRICA_EMAIL).setDefaultValue("");
        }

        // the last two records hold the main and backup IP receivers
        for (int i = 98; i < 100; i++) {
            // idx starts at 1 and is post-incremented once per constructor call, so each
            // subsection's position follows declaration order. For example, flags gets 1, port 4,
            // DescrizioneCrs 14, AESIV 19, padding 20 and opzionibit 21. Inserting or moving a
            // declaration renumbers every field after it.
            int idx = 1;
            // realIndex maps record 98 to 0 (main receiver) and record 99 to 1 (backup receiver).
            // It drives the default caption and the display name.
            int realIndex = i - 98;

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

            // This options word uses position 21, after all receiver fields. Only bits 0 to 6 are
            // labelled here, against all 16 in the phonebook entries.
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
            // Sixteen captions for the 16-bit flags word. Bits 12 to 15 have none.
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
            // Only realIndex 0 and 1 occur, so every receiver gets one of the two captions.
            if (realIndex == 0)
                DescrizioneCrs.setDefaultCaption(NbBundle.getMessage(GSMSections.class, "CPT_MAIN_IP_RECEIVER"));
            else if (realIndex == 1)
                DescrizioneCrs.setDefaultCaption(NbBundle.getMessage(GSMSections.class, "CPT_BACKUP_IP_RECEIVER"));
            DescrizioneCrs.setDefaultValue("");
            EncriptionAESKeyCRS.setName(SUB_IP_REC_ENCRIPTION_KEY);
            // The caption array must be 32 long to match the 32-byte key field, and the loop then
            // labels the bytes "1" to "32". The same pattern is used for the 16-byte IV and the 3
            // padding bytes.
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

            // Receiver defaults: flag bits 6 to 9 are on and everything else is off.
            flags.setBit6(true);
            flags.setBit7(true);
            flags.setBit8(true);
            flags.setBit9(true);
            
            // Default timing and retry counts: backup period 30, 1 retry before switching
            // receiver, and 3 retries for each of the duh, no-response and nak cases.
            CsrBackupPeriod.setValue(30);
            RetryBeforeSwitchCSR.setValue(1);
            RetryDuhResponce.setValue(3);
            RetryNakResponce.setValue(3);
            RetryNoResponce.setValue(3);

            // The four values fill the 4-byte address in caption order, so byte "1" holds 192.
            // Port starts at 1500 from its constructor.
            IpAddr.setValue(new int[]{192,168,1,1});
            
            // The display name is "Ricevitore 1" or "Ricevitore 2", while the id and index stay 98
            // and 99 so that the record keeps its place in the table.
            rubrica[i] = new RubricaSection(0 + i, "Ricevitore " + String.valueOf(realIndex + 1), 2);
            rubrica[i].setIndex(i);
            // The add order is not the numbering order. AESIV (position 19) is added before
            // ProtocolAppLevelType, AccountIdAppLevel and AccountIdAppLevelLen (16 to 18). Keep
            // this in mind when reordering either list.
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


    public int SEC_PERIPHERAL_LEN = 3;

    /**
     * Creates SEC_PERIPHERAL_LEN peripheral records, each holding a description, serial number,
     * address and five data words at positions 1 to 8.
     */
    private GeneralSection[] generatePeripheralMap() {
        GeneralSection[] result = new GeneralSection[SEC_PERIPHERAL_LEN];

        for (int i = 0; i < SEC_PERIPHERAL_LEN; i++) {
            // The description is 32 characters, and the numeric fields all start at 0.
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

            // The display name is the "Peripheral_Table" text plus a 1-based number, while the id
            // and index stay 0-based.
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

            // The serial number default is set before clear() is called, and it is given as a long
            // (0L) to match the Int32 field's type.
            result[i].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).setDefaultValue(0L);
            result[i].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).clear();
        }
        return result;
    }

}

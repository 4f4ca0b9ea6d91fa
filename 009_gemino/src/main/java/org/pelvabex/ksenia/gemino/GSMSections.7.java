package org.pelvabex.ksenia.gemino;
import java.beans.PropertyChangeListener;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.section.general.Bit16SubSection;
import org.pelvabex.ksenia.section.general.Bit32SubSection;
import org.pelvabex.ksenia.section.general.Bit8SubSection;
import org.pelvabex.ksenia.section.general.ByteArraySubSection;
import org.pelvabex.ksenia.section.general.ByteSubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.Int32SubSection;
import org.pelvabex.ksenia.section.general.StringSubSection;
import org.pelvabex.ksenia.section.general.WordSubSection;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;

public class GSMSections implements ProgrammingWizardProvider,  GeneralDeviceProvider, PropertyChangeListener{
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
    public static final String SEC_LINE_OPTIONS = rb.getString("SEC_LINE_OPTIONS");
    public static final String SUB_LINE_OPTIONS_CIFRE_DA_RIMUOVERE = rb.getString("SUB_LINE_OPTIONS_CIFRE_DA_RIMUOVERE");
    public static final String SUB_LINE_OPTIONS_MINIMO_FAULT_PSTN = rb.getString("SUB_LINE_OPTIONS_MINIMO_FAULT_PSTN");
    public static final String SUB_LINE_OPTIONS_TIPO_TONO = rb.getString("SUB_LINE_OPTIONS_TIPO_TONO");

    /**
     * This is an instance field and not a constant, so each object sizes its zone and realtime
     * arrays from its own value, which is 10 unless it is changed before the generators run.
     */
    public int SEC_ZONES_LEN = 10;
    public static final String SEC_ZONES = rb.getString("SEC_ZONES");
    public static final String SUB_ZONES_MODO = rb.getString("SUB_ZONES_MODO");
    public static final String SUB_ZONES_THR_MIN = rb.getString("SUB_ZONES_THR_MIN");
    public static final String SUB_ZONES_THR_LOW = rb.getString("SUB_ZONES_THR_LOW");
    public static final String SUB_ZONES_THR_MED = rb.getString("SUB_ZONES_THR_MED");
    public static final String SUB_ZONES_THR_MAX = rb.getString("SUB_ZONES_THR_MAX");
    public static final String SUB_ZONES_BILANCIAMENTO = rb.getString("SUB_ZONES_BILANCIAMENTO");
    public static final String SUB_ZONES_CICLI = rb.getString("SUB_ZONES_CICLI");
    public static final String SUB_ZONES_STD_LEN = rb.getString("SUB_ZONES_STD_LEN");
    public static final String SUB_ZONES_DURATA_PLUS = rb.getString("SUB_ZONES_DURATA_PLUS");
    public static final String SUB_ZONES_DURATA_WIN = rb.getString("SUB_ZONES_DURATA_WIN");
    public static final String SUB_ZONES_IDLE_TIM = rb.getString("SUB_ZONES_IDLE_TIM");
    public static final String SUB_ZONES_DESCRIZIONE = rb.getString("SUB_ZONES_DESCRIZIONE");
    public static final String SUB_ZONES_MASCHERA_PARTIZIONI = rb.getString("SUB_ZONES_MASCHERA_PARTIZIONI");
    public static final String SUB_ZONES_ATTRIBUTI_ZONA = rb.getString("SUB_ZONES_ATTRIBUTI_ZONA");
    public static final String SUB_ZONES_ATTRIBUTI_ZONA_B0 = rb.getString("SUB_ZONES_ATTRIBUTI_ZONA_B0");

    public static final String SEC_ZONES_REALTIME = rb.getString("SEC_ZONES_REALTIME");
    public static final String SUB_ZONES_REALTIME_POLARITY = rb.getString("SUB_ZONES_REALTIME_POLARITY");
    public static final String SUB_ZONES_REALTIME_COUNTER = rb.getString("SUB_ZONES_REALTIME_COUNTER");

    /**
     * Builds SEC_ZONES_LEN zone sections, one for each index from 0 to SEC_ZONES_LEN-1. Each one
     * gets its own fresh set of subsections, so the sections share no subsection objects. The
     * shown captions are numbered from 1, so index 0 appears as zone 1.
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
            // The second constructor argument steps by the array length. This array of 5 starts at
            // 6, so the next byte field, cicli, takes 11 (6 + 5).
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
            // There is one caption for each of the 32 bits. Only bit 0 carries a label and the
            // other 31 are left blank.
            attributi_zona.setBitCaptions(new String[]{SUB_ZONES_ATTRIBUTI_ZONA_B0,"","","","","","","","","",
                    "","","","","","","","","","","","","","","","","","","","","",""});
            non_usato.setName("UNUSED");

            // assign default values

            modo.setDefaultValue(0xFF);

            // generate section
            result[i] = new GeneralSection(0+i,SEC_ZONES+ (i+1),10);
            result[i].setIndex(i);
            // The subsections are appended in this chain order, so the call order sets their order
            // inside the section. Every name must be set before this point, because later
            // getSubSection calls look subsections up by name.
            result[i].addSubSection(modo).addSubSection(sogliaMin).addSubSection(sogliaLow).addSubSection(sogliaMed).addSubSection(sogliaMax).addSubSection(bilanciamento).addSubSection(cicli).addSubSection(std_len).addSubSection(durata_win).addSubSection(idle_time).addSubSection(durata_puls).addSubSection(descrizione).addSubSection(maschera_aree).addSubSection(attributi_zona).addSubSection(non_usato);

            // The current value is set after the section is built because the lookup is by name
            // and only works once the subsection has been added. It starts at 0b00100000 (bit 5
            // only), so it differs from the 0xFF default set above.
            result[i].getSubSection(SUB_ZONES_MODO).setValue(0b00100000);
        }
        return result;
    }
    /**
     * Builds SEC_ZONES_LEN realtime sections that run in parallel with the zone sections, each
     * with one polarity byte and one counter.
     */
    private GeneralSection[] generateRealTimeZoneRel1() {
        GeneralSection[] result = new GeneralSection[SEC_ZONES_LEN];
        for (int i = 0; i < SEC_ZONES_LEN; i++) {
            // generate subsections
            Bit8SubSection polarity=new Bit8SubSection(0,1);
            ByteSubSection counter=new ByteSubSection(0,9);

            // set names and captions
            polarity.setName(SUB_ZONES_REALTIME_POLARITY);
            // There is one caption for each of the eight bits of the polarity byte, b1 to b8.
            polarity.setBitCaptions(new String[]{"b1","b2","b3","b4","b5","b6","b7","b8"});

            counter.setName(SUB_ZONES_REALTIME_COUNTER);

            // generate section
            result[i] = new GeneralSection(0+i,SEC_ZONES_REALTIME+" "+ (i+1),32);
            result[i].setIndex(i);
            result[i].addSubSection(polarity).addSubSection(counter);
        }
        return result;
    }
    /**
     * Builds exactly two GPRS sections, one for each SIM, with indexes 0 and 1 and captions "GPRS
     * SIM #1" and "GPRS SIM #2".
     */
    private GeneralSection[] generateGPRSRel1() {
        GeneralSection[] GPRS=new GeneralSection[2];
        for (int i = 0; i <=1; i++) {
            // generate subsections
            StringSubSection APN1=new StringSubSection(32,1),UN1=new StringSubSection(32,2),PWD1=new StringSubSection(32,3);
            // This 4-byte array starts at 4, so SMTP takes 8 (4 + 4). The DNS captions below list
            // one entry for each of the four bytes.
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
            // The DNS bytes use data type 1 instead of the default type.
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
     * Builds a single line-options section at index 0 with four byte fields, numbered 1 to 4.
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
            LineOptions[0] = new GeneralSection(0,SEC_LINE_OPTIONS,5);
            LineOptions[0].setIndex(0);
            LineOptions[0].addSubSection(cifre_da_rimuovere).addSubSection(minimo_fault_pstn).addSubSection(minimo_tempo_simulata).addSubSection(tipo_toni);
        return LineOptions;
    }
    /**
     * Builds a single GSM-options section with a 16-bit mask followed by two bytes, MNPL starting
     * at 70 and DCMN starting at 5.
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
            // There is one caption for each of the 16 mask bits. Bits 11 and 12 are labelled with
            // their plain names.
            opzioni_gsm.setBitCaptions(new String[]{SUB_GSM_OPTIONS_BITMASK_B00,SUB_GSM_OPTIONS_BITMASK_B01,SUB_GSM_OPTIONS_BITMASK_B02,SUB_GSM_OPTIONS_BITMASK_B03,SUB_GSM_OPTIONS_BITMASK_B04,SUB_GSM_OPTIONS_BITMASK_B05,SUB_GSM_OPTIONS_BITMASK_B06,SUB_GSM_OPTIONS_BITMASK_B07,SUB_GSM_OPTIONS_BITMASK_B08,SUB_GSM_OPTIONS_BITMASK_B09,SUB_GSM_OPTIONS_BITMASK_B10,"bit11","bit12",SUB_GSM_OPTIONS_BITMASK_B13,SUB_GSM_OPTIONS_BITMASK_B14,SUB_GSM_OPTIONS_BITMASK_B15});
            // Bit 5 of the GSM options mask is switched on from the start.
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

        // Setting the current value as well as the default means both GPRS ports start at 0x7EA
        // (2026). The Ethernet ports only get defaults: 0x7E9 (2025) for the client and 0x7E8
        // (2024) for the server.
        GPRSClient.setValue(0x7EA);
        GPRSServer.setValue(0x7EA);

        KeepAliveSupervisory.setDefaultValue(10);
        // The caption array is sized from getRango() and then filled with empty strings, so no
        // entry stays null.
        unused.setByteCaptions(new String[unused.getRango()]);
        // This loop runs once for each of the getRango() entries of the 129-byte array, using
        // indexes 0 to getRango()-1.
        for (int i = 0; i < unused.getRango(); i++) {
            unused.setByteCaption("", i);
        }

        // generate section
        result[0] = new GeneralSection(0,SEC_SIA_IP,68);
        result[0].setIndex(0);
        result[0].addSubSection(flags).addSubSection(EthServer).addSubSection(EthClient).addSubSection(GPRSServer).addSubSection(GPRSClient).addSubSection(ToSendData).addSubSection(BackupEnrtyLookup).addSubSection(KeepAliveSupervisory).addSubSection(MaxSupervisionFail).addSubSection(unused);
        return result;
    }

    /**
     * Builds two SIM-option sections, with indexes 0 and 1 and captions "SIM #1" and "SIM #2".
     * Each one gets its own set of subsections.
     */
    private GeneralSection[] generateSIMOptionsRel1() {
        GeneralSection[] SIMOptions=new GeneralSection[2];
            for (int i = 0; i <=1; i++) {
                // generate subsections
                ByteSubSection modalita_richiesta = new ByteSubSection(0, 1);
                // The credit period defaults to 1 * 30 = 30.
                ByteSubSection periodo_credito = new ByteSubSection(1 * 30, 2);
                StringSubSection credito_stringa = new StringSubSection(16, 3);
                StringSubSection credito_numero = new StringSubSection(8, 4);
                StringSubSection stringa_iniziale = new StringSubSection(32, 5);
                Int32SubSection soglia = new Int32SubSection(0L, 6);
                Int32SubSection scadenza_sim = new Int32SubSection(0L, 7);
                // The expiry period is built with 360 as its first argument, but it is then
                // overwritten with a default of 0 further down.
                WordSubSection periodo_scadenza = new WordSubSection(360, 8);
                StringSubSection stringa_scadenza = new StringSubSection(64, 9);
                // This 2-entry array starts at 10, so tel_numero takes 12 (10 + 2). The two
                // captions below match the two entries.
                ByteArraySubSection lista_destinatari_s = new ByteArraySubSection(2, 10);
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
                // The expiry field uses data type 1 instead of the default type.
                scadenza_sim.setDataType(1);
                periodo_scadenza.setName(SUB_GSM_SIM_OPTIONS_PERIODO_SCADENZA);
                stringa_scadenza.setName(SUB_GSM_SIM_OPTIONS_STRINGA_SCADENZA);
                lista_destinatari_s.setName(SUB_GSM_SIM_OPTIONS_LISTA_DESTINATARI_S);
                tel_numero.setName(SUB_GSM_SIM_OPTIONS_TEL_NUMERO);
                tel_numero.setDataType(1);
                pin.setName(SUB_GSM_SIM_OPTIONS_PIN);
                // The PIN is a 4-character string with data type 3, and the phone number uses data
                // type 1.
                pin.setDataType(3);

                lista_destinatari_s.setByteCaptions(new String[]{SUB_GSM_SIM_OPTIONS_LISTA_DESTINATARI_S_N1, SUB_GSM_SIM_OPTIONS_LISTA_DESTINATARI_S_N2});

                // These defaults are set directly on the subsection objects, so they can be
                // assigned before the section is built.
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

}

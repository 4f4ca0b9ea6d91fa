package org.pelvabex.ksenia.lares.version.control.old.releases;
import java.beans.PropertyChangeListener;
import org.pelvabex.ksenia.communication.VersionControlSupport;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.devices.general.RealtimeProvider;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.palette.LaresDragableSection;
import org.pelvabex.ksenia.section.general.Bit16SubSection;
import org.pelvabex.ksenia.section.general.Bit8SubSection;
import org.pelvabex.ksenia.section.general.ByteArraySubSection;
import org.pelvabex.ksenia.section.general.ByteSubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.Int32SubSection;
import org.pelvabex.ksenia.section.general.SectionUtilities;
import org.pelvabex.ksenia.section.general.StringSubSection;
import org.pelvabex.ksenia.section.general.WordArraySubSection;
import org.pelvabex.ksenia.section.general.WordSubSection;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;
import org.openide.util.NbBundle;

// Implementation of the supported Ksenia Lares Protocol
public class Lares1_1 implements GeneralDeviceProvider, ProgrammingWizardProvider, PropertyChangeListener, RealtimeProvider, VersionControlSupport
{
    public static final String SEC_VOCAL_OPTIONS = rb.getString("SEC_VOCAL_OPTIONS");
        public static final String SUB_VOCAL_OPTIONS_MESSAGE=rb.getString("SUB_VOCAL_OPTIONS_MESSAGE");
        public static final String SUB_VOCAL_OPTIONS_TRIALS=rb.getString("SUB_VOCAL_OPTIONS_TRIALS");
        public static final String SUB_VOCAL_OPTIONS_REPETITIONS=rb.getString("SUB_VOCAL_OPTIONS_REPETITIONS");
        public static final String SUB_VOCAL_OPTIONS_OPTIONS=rb.getString("SUB_VOCAL_OPTIONS_OPTIONS");
            public static final String SUB_VOCAL_OPTIONS_OPTIONS_B0=rb.getString("SUB_VOCAL_OPTIONS_OPTIONS_B0");
            public static final String SUB_VOCAL_OPTIONS_OPTIONS_B1=rb.getString("SUB_VOCAL_OPTIONS_OPTIONS_B1");
            public static final String SUB_VOCAL_OPTIONS_OPTIONS_B2=rb.getString("SUB_VOCAL_OPTIONS_OPTIONS_B2");
            public static final String SUB_VOCAL_OPTIONS_OPTIONS_B3=rb.getString("SUB_VOCAL_OPTIONS_OPTIONS_B3");
            public static final String SUB_VOCAL_OPTIONS_OPTIONS_B4=rb.getString("SUB_VOCAL_OPTIONS_OPTIONS_B4");
            public static final String SUB_VOCAL_OPTIONS_OPTIONS_B5=rb.getString("SUB_VOCAL_OPTIONS_OPTIONS_B5");
    
    public static final String SEC_VOCAL_FAT = rb.getString("SEC_VOCAL_FAT");
        public static final String SUB_VOCAL_FAT_DESCRIPTION = rb.getString("SUB_VOCAL_FAT_DESCRIPTION");
        public static final String SUB_VOCAL_FAT_START = rb.getString("SUB_VOCAL_FAT_START");
        public static final String SUB_VOCAL_FAT_END = rb.getString("SUB_VOCAL_FAT_END");
        
    public static final String SUB_GSM_SIM_OPTIONS_MODALITA_RICHIESTA = rb.getString("SUB_GSM_SIM_OPTIONS_MODALITA_RICHIESTA");
    public static final String SUB_GSM_SIM_OPTIONS_PERIODO_CREDITO = rb.getString("SUB_GSM_SIM_OPTIONS_PERIODO_CREDITO");
    public static final String SUB_GSM_SIM_OPTIONS_CREDITO_STRINGA = rb.getString("SUB_GSM_SIM_OPTIONS_CREDITO_STRINGA");
    public static final String SUB_GSM_SIM_OPTIONS_CREDITO_NUMERO = rb.getString("SUB_GSM_SIM_OPTIONS_CREDITO_NUMERO");
    public static final String SUB_GSM_SIM_OPTIONS_STRINGA_INIZIALE = rb.getString("SUB_GSM_SIM_OPTIONS_STRINGA_INIZIALE");
    public static final String SUB_GSM_SIM_OPTIONS_SOGLIA = rb.getString("SUB_GSM_SIM_OPTIONS_SOGLIA");
    public static final String SUB_GSM_SIM_OPTIONS_SCADENZA_SIM = rb.getString("SUB_GSM_SIM_OPTIONS_SCADENZA_SIM");
    public static final String SUB_GSM_SIM_OPTIONS_PERIODO_SCADENZA = rb.getString("SUB_GSM_SIM_OPTIONS_PERIODO_SCADENZA");
    public static final String SUB_GSM_SIM_OPTIONS_STRINGA_SCADENZA = rb.getString("SUB_GSM_SIM_OPTIONS_STRINGA_SCADENZA");
    public static final String SUB_GSM_SIM_OPTIONS_LISTA_DESTINATARI_S = rb.getString("SUB_GSM_SIM_OPTIONS_LISTA_DESTINATARI_S");

    public static final String SEC_CUST_DATA= rb.getString("SEC_CUST_DATA");
        public static final String SUB_CUST_DATA_CODE=rb.getString("SUB_CUST_DATA_CODE");
        public static final String SUB_CUST_DATA_NAME=rb.getString("SUB_CUST_DATA_NAME");

    public int SEC_VOCAL_FAT_LEN =0;
    
    public static int  SEC_MAX_RUBRICA_LEN;
    
    /**
     * Vocal options for Release 1.0
     * 
     * @return the vocal options section extracted from the configuration for release 1.0
     */
    private GeneralSection [] generateVocalOptionsRel1() {
        
            GeneralSection[] vocalOpts=new GeneralSection [1];
            
            WordSubSection messaggio_conferma = new WordSubSection(0,1);
            ByteSubSection tentativi = new ByteSubSection(3,2);
            ByteSubSection ripetizioni = new ByteSubSection(2,3);
            Bit8SubSection opzioni_vocale = new Bit8SubSection(0,4);

            messaggio_conferma.setName(SUB_VOCAL_OPTIONS_MESSAGE);
            tentativi.setName(SUB_VOCAL_OPTIONS_TRIALS);
            ripetizioni.setName(SUB_VOCAL_OPTIONS_REPETITIONS);
            opzioni_vocale.setName(SUB_VOCAL_OPTIONS_OPTIONS);
            opzioni_vocale.setBitCaptions(new String [] {SUB_VOCAL_OPTIONS_OPTIONS_B0,
                                  SUB_VOCAL_OPTIONS_OPTIONS_B1,
                                  SUB_VOCAL_OPTIONS_OPTIONS_B2,
                                  SUB_VOCAL_OPTIONS_OPTIONS_B3,
                                  SUB_VOCAL_OPTIONS_OPTIONS_B4,
                                  SUB_VOCAL_OPTIONS_OPTIONS_B5,
                                  "6","7"});
            
            messaggio_conferma.setDefaultValue(0);
            tentativi.setDefaultValue(3);
            tentativi.setValue(3);
            ripetizioni.setDefaultValue(2);
            ripetizioni.setValue(2);
            opzioni_vocale.setDefaultValue(0);           
            
            vocalOpts[0]=new GeneralSection(0,SEC_VOCAL_OPTIONS, 20);
            vocalOpts[0].setIndex(0);
            vocalOpts[0].addSubSection(messaggio_conferma)
                       .addSubSection(tentativi)
                       .addSubSection(ripetizioni)
                       .addSubSection(opzioni_vocale);
            
            return vocalOpts;
      
    }
    /**
     * Vocal messages for release 1.0
     */
    private GeneralSection [] generateVocalFATRel1() {
        
        LaresDragableSection[] vocalFAT=new LaresDragableSection[SEC_VOCAL_FAT_LEN];
        for (int i=0; i<SEC_VOCAL_FAT_LEN;i++) {        
            StringSubSection FAT_Desctiption = new StringSubSection(16,1);            
            Int32SubSection FAT_StartAddress = new Int32SubSection(0L,2);
            Int32SubSection FAT_EndAddress = new Int32SubSection(0L,3);
            
            FAT_Desctiption.setName(SUB_VOCAL_FAT_DESCRIPTION);
            FAT_StartAddress.setName(SUB_VOCAL_FAT_START);
            FAT_EndAddress.setName(SUB_VOCAL_FAT_END);
            FAT_EndAddress.setDefaultValue(0L);
            
            StringBuilder sb=new StringBuilder();
            sb.append("[");
            sb.append(SectionUtilities.padLeft(String.valueOf(i+1),3,'0'));
            sb.append("]");
            
            String appo = NbBundle.getMessage(Lares.class,"CPT_VocalMessage");
            appo=appo.trim();
            appo=SectionUtilities.padRight(appo,11,' ');
            appo+=sb.substring(0);
            FAT_Desctiption.setDefaultCaption(appo);
            
            vocalFAT[i]=new LaresDragableSection(0+i,SEC_VOCAL_FAT+String.valueOf(i+1),19,6);
            vocalFAT[i].setIndex(i);
            vocalFAT[i].addSubSection(FAT_Desctiption)
                         .addSubSection(FAT_StartAddress)
                         .addSubSection(FAT_EndAddress);              
        }
        return vocalFAT;
   
        
    }
    /**
     * Customer data for Programming
     */
        
    private GeneralSection[] generateCustomerDataRel1() {
        GeneralSection[] custData=new GeneralSection[1];
                
        StringSubSection custCode = new StringSubSection(6,1);
        StringSubSection custName = new StringSubSection(32,2);

        custCode.setName(SUB_CUST_DATA_CODE);
        custName.setName(SUB_CUST_DATA_NAME);

       
        custData[0]=new GeneralSection(0,SEC_CUST_DATA, 14);
        custData[0].setIndex(0);
        custData[0].addSubSection(custCode)
                 .addSubSection(custName);
       
        return custData;
      
    }
    
    /**
     * SIM credit options for Rel 1.0
     */
    private GeneralSection[] generateSIMOptionsRel1() {
        GeneralSection[] SIMOptions=new GeneralSection [2];
            for (int i=0;i<=1;i++) {
                
                ByteSubSection modalita_richiesta = new ByteSubSection(0,1);
                ByteSubSection periodo_credito = new ByteSubSection(30,2);
                StringSubSection credito_stringa = new StringSubSection(16,3);
                StringSubSection credito_numero = new StringSubSection(8,4);
                StringSubSection stringa_iniziale = new StringSubSection(32,5);
                Int32SubSection soglia = new Int32SubSection(0L,6);
                Int32SubSection scadenza_sim = new Int32SubSection(0L,7);
                WordSubSection periodo_scadenza = new WordSubSection(360,8);
                StringSubSection stringa_scadenza = new StringSubSection(64,9);
                    ByteArraySubSection lista_destinatari_s = new ByteArraySubSection(2,10);
                StringSubSection tel_numero = new StringSubSection(20,12);
                StringSubSection pin = new StringSubSection(4,13);
              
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
               
                lista_destinatari_s.setByteCaptions(new String[] { SUB_GSM_SIM_OPTIONS_LISTA_DESTINATARI_S_N1, SUB_GSM_SIM_OPTIONS_LISTA_DESTINATARI_S_N2});
                
                lista_destinatari_s.setDefaultValue( new int [] { 0x00, 0x00 } );
                periodo_scadenza.setDefaultValue(360);
                periodo_scadenza.setValue(360);
                
                periodo_credito.setValue(5);
                modalita_richiesta.setValue(0xFE);
                scadenza_sim.setDefaultValue(0);                
                tel_numero.setDefaultValue("");
                soglia.setDefaultValue(0);                
                SIMOptions [i] = new GeneralSection(0+i,"SIM #"+String.valueOf(i+1), 4);
                SIMOptions [i].setIndex(i);
                SIMOptions [i].addSubSection(modalita_richiesta)
                       .addSubSection(periodo_credito)
                       .addSubSection(credito_stringa)
                       .addSubSection(credito_numero)
                       .addSubSection(stringa_iniziale)
                       .addSubSection(soglia)
                       .addSubSection(scadenza_sim)
                       .addSubSection(periodo_scadenza)
                       .addSubSection(stringa_scadenza)
                       .addSubSection(lista_destinatari_s)
                       .addSubSection(tel_numero)
                       .addSubSection(pin);
            }
            return SIMOptions;
    }
    
    /**
     * GPRS Section for Release 1.0
     */
    private GeneralSection[] generateGPRSRel1() {
        GeneralSection[] GPRS=new GeneralSection [2];
            
        
            for (int i=0;i<=1;i++) {
                
                StringSubSection APN1 = new StringSubSection(32,1);
                StringSubSection UN1 = new StringSubSection(32,2);
                StringSubSection PWD1 = new StringSubSection(32,3);
                ByteArraySubSection DNS = new ByteArraySubSection(4,4);
                StringSubSection SMTP = new StringSubSection(32,8);
                StringSubSection UN2 = new StringSubSection(32,9);
                StringSubSection PWD2 = new StringSubSection(32,10);
                StringSubSection emailFrom = new StringSubSection(32,11);
                StringSubSection emailField = new StringSubSection(32,12);
              
            
                APN1.setName(SUB_GPRS_APN);
                UN1.setName(SUB_GPRS_USERNAME);
                PWD1.setName(SUB_GPRS_PASSWORD);
                SMTP.setName(SUB_GPRS_SMTP);
                UN2.setName(SUB_GPRS_SMTPUser);
                PWD2.setName(SUB_GPRS_SMTPPassword);
                DNS.setName(SUB_GPRS_DNS);
                DNS.setByteCaptions(new String[] { SUB_GPRS_DNS_BYTE0 , SUB_GPRS_DNS_BYTE1, SUB_GPRS_DNS_BYTE2, SUB_GPRS_DNS_BYTE3 } );
                DNS.setDataType(1);
                
                emailFrom.setName(SUB_GPRS_MailFrom);
                emailField.setName(SUB_GPRS_MailTo);
                                
                GPRS [i] = new GeneralSection(0+i,"GPRS SIM #"+String.valueOf(i+1),3);
                GPRS [i].setIndex(i);
                GPRS [i].addSubSection(APN1)
                          .addSubSection(UN1)
                          .addSubSection(PWD1)
                          .addSubSection(DNS)
                          .addSubSection(SMTP)
                          .addSubSection(UN2)
                          .addSubSection(PWD2)
                          .addSubSection(emailFrom)
                          .addSubSection(emailField);
                GPRS[i].getSubSection(SUB_GPRS_APN).setDefaultValue("");
                GPRS[i].getSubSection(SUB_GPRS_DNS).setDefaultValue(new int[] { 0,0,0,0});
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
     * Generate Rubrica (details) for  Rel1.0
     * 
     * @return  The rubrica section extracted from Lares 1.0
     */
    private GeneralSection [] generateRubricaRel1() {
        
            LaresDragableSection[]  rubrica=new LaresDragableSection[SEC_MAX_RUBRICA_LEN];
            for (int i=0;i<SEC_MAX_RUBRICA_LEN;i++) { 
                StringSubSection etichetta = new StringSubSection(32,1);
                StringSubSection numero = new StringSubSection(20,2);
              
                StringSubSection email = new StringSubSection(64,3);
                Bit16SubSection opzionibit = new Bit16SubSection(0,4);
                opzionibit.setBitCaptions(new String [] {SUB_RUBRICA_OPZIONI_B0,
                                  SUB_RUBRICA_OPZIONI_B1,
                                  SUB_RUBRICA_OPZIONI_B2,
                                  SUB_RUBRICA_OPZIONI_B3,
                                  SUB_RUBRICA_OPZIONI_B4,
                                  SUB_RUBRICA_OPZIONI_B5,
                                  "","","","","","","","","",""});
                etichetta.setName(SUB_RUBRICA_NOME);
                numero.setName(SUB_RUBRICA_NUMERO);
                numero.setDataType(1);
                opzionibit.setName(SUB_RUBRICA_OPZIONI);
                email.setName(SUB_RUBRICA_EMAIL);
                email.setDataType(2);
                
                etichetta.setDefaultCaption(NbBundle.getMessage(Lares.class,"DEF_Phonebook") +" "+String.valueOf(i+1));
                rubrica [i] = new LaresDragableSection(0+i,NbBundle.getMessage(Lares.class,"Number")+" "+String.valueOf(i+1),2,5);
                rubrica [i].setIndex(i);
                rubrica [i].addSubSection(etichetta)
                           .addSubSection(numero)                         
                           .addSubSection(email)
                           .addSubSection(opzionibit);
                rubrica[i].getSubSection(SUB_RUBRICA_NUMERO).setDefaultValue("");
                rubrica[i].getSubSection(SUB_RUBRICA_EMAIL).setDefaultValue("");
            }
            return rubrica;
       

        
    }

    /**
     * Generate Zones attached to an AND Zone for  Rel1.0
     * 
     * @return  The And Zones section extracted from Lares 1.0
     */
    private GeneralSection [] generateAndZonesRel1() {
        
            LaresDragableSection[] result=new LaresDragableSection[SEC_MAX_AND_ZONES_LEN];
            for (int i=0;i<SEC_MAX_AND_ZONES_LEN;i++) { 
                WordArraySubSection  zones = new  WordArraySubSection(3,1);
	        WordSubSection timer_reload = new WordSubSection(0,2);
          	Bit16SubSection attributi = new Bit16SubSection(0,3);
                
                zones.setName(SUB_ZONES_IN_AND_ZONES);
                timer_reload.setName(SUB_ZONES_IN_AND_TIMER);
                attributi.setName(SUB_ZONES_IN_AND_ATTRIBUTI);
                attributi.setBitCaptions(new String [] {SUB_ZONES_IN_AND_ATTRIBUTI_B0,
                                  SUB_ZONES_IN_AND_ATTRIBUTI_B1,
                                  "","","","","","",
                                  "","","","","","","",""});
                zones.setByteCaptions(new String [3]);
                for (int j=0;j<3;j++) {
                    zones.setByteCaption(SEC_ZONES+" "+String.valueOf(j+1),j);
                    // setting default values
                   zones.setWord(j,0xFFFF);
                }
                result [i] = new LaresDragableSection(0+i,SEC_ZONES_IN_AND+" "+String.valueOf(i+1),36,9);
                result [i].setIndex(i);
                result [i].addSubSection(zones)
                           .addSubSection(timer_reload)
                           .addSubSection(attributi);
                
            }
            return result;
       

        
    }
}

package org.pelvabex.ksenia.lares;
import java.beans.PropertyChangeListener;
import org.pelvabex.ksenia.common.interfaces.DeviceTemplateAble;
import org.pelvabex.ksenia.communication.VersionControlSupport;
import org.pelvabex.ksenia.devices.general.Authenticable;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.devices.general.RealtimeProvider;
import org.pelvabex.ksenia.lares.palette.LaresDragableSection;
import org.pelvabex.ksenia.section.general.Bit16SubSection;
import org.pelvabex.ksenia.section.general.ByteArraySubSection;
import org.pelvabex.ksenia.section.general.ByteSubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.Int32SubSection;
import org.pelvabex.ksenia.section.general.StringSubSection;
import org.pelvabex.ksenia.section.general.WordArraySubSection;
import org.pelvabex.ksenia.section.general.WordSubSection;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;
import org.openide.util.NbBundle;

public class Lares implements GeneralDeviceProvider, ProgrammingWizardProvider, PropertyChangeListener, RealtimeProvider, VersionControlSupport, Authenticable, DeviceTemplateAble {

    //rubrica
    public static final String SUB_RUBRICA_NOME =                 rb.getString("SUB_RUBRICA_NOME");
    public static final String SUB_RUBRICA_NUMERO =               rb.getString("SUB_RUBRICA_NUMERO");
    public static final String SUB_RUBRICA_EMAIL =                rb.getString("SUB_RUBRICA_EMAIL");
    public static final String SUB_RUBRICA_OPZIONI =              rb.getString("SUB_RUBRICA_OPZIONI");
    public static final String SUB_RUBRICA_OPZIONI_B0 =              rb.getString("SUB_RUBRICA_OPZIONI_B0");
    public static final String SUB_RUBRICA_OPZIONI_B1 =              rb.getString("SUB_RUBRICA_OPZIONI_B1");
    public static final String SUB_RUBRICA_OPZIONI_B2 =              rb.getString("SUB_RUBRICA_OPZIONI_B2");
    public static final String SUB_RUBRICA_OPZIONI_B3 =              rb.getString("SUB_RUBRICA_OPZIONI_B3");
    public static final String SUB_RUBRICA_OPZIONI_B4 =              rb.getString("SUB_RUBRICA_OPZIONI_B4");
    public static final String SUB_RUBRICA_OPZIONI_B5 =              rb.getString("SUB_RUBRICA_OPZIONI_B5");
    public static final String SUB_RUBRICA_OPZIONI_B6 =              rb.getString("SUB_RUBRICA_OPZIONI_B6");
    //GPRS
    public static final String SUB_GPRS_APN =                     rb.getString("SUB_GPRS_APN");
    public static final String SUB_GPRS_USERNAME =                rb.getString("SUB_GPRS_USERNAME");
    public static final String SUB_GPRS_PASSWORD =                rb.getString("SUB_GPRS_PASSWORD");
    public static final String SUB_GPRS_DNS =                     rb.getString("SUB_GPRS_DNS");
    public static final String SUB_GPRS_SMTP =                    rb.getString("SUB_GPRS_SMTP");
    public static final String SUB_GPRS_SMTPUser =                rb.getString("SUB_GPRS_SMTPUser");
    public static final String SUB_GPRS_SMTPPassword =            rb.getString("SUB_GPRS_SMTPPassword");
    public static final String SUB_GPRS_MailFrom =                rb.getString("SUB_GPRS_MailFrom");
    public static final String SUB_GPRS_MailTo =                  rb.getString("SUB_GPRS_MailTo");
    public static final String SUB_GPRS_DNS_BYTE0 =               rb.getString("SUB_GPRS_DNS_BYTE0");
    public static final String SUB_GPRS_DNS_BYTE1 =               rb.getString("SUB_GPRS_DNS_BYTE1");
    public static final String SUB_GPRS_DNS_BYTE2 =               rb.getString("SUB_GPRS_DNS_BYTE2");
    public static final String SUB_GPRS_DNS_BYTE3 =               rb.getString("SUB_GPRS_DNS_BYTE3");
    //ip receiver
    public static final String SUB_IP_REC_FLAGS =                 rb.getString("SUB_IP_REC_FLAGS");
    public static final String SUB_IP_REC_FLAGS_B0 =                 rb.getString("SUB_IP_REC_FLAGS_B0");
    public static final String SUB_IP_REC_FLAGS_B1 =                 rb.getString("SUB_IP_REC_FLAGS_B1");
    public static final String SUB_IP_REC_FLAGS_B2 =                 rb.getString("SUB_IP_REC_FLAGS_B2");
    public static final String SUB_IP_REC_FLAGS_B3 =                 rb.getString("SUB_IP_REC_FLAGS_B3");
    public static final String SUB_IP_REC_FLAGS_B4 =                 rb.getString("SUB_IP_REC_FLAGS_B4");
    public static final String SUB_IP_REC_FLAGS_B5 =                 rb.getString("SUB_IP_REC_FLAGS_B5");
    public static final String SUB_IP_REC_FLAGS_B6 =                 rb.getString("SUB_IP_REC_FLAGS_B6");
    public static final String SUB_IP_REC_FLAGS_B7 =                 rb.getString("SUB_IP_REC_FLAGS_B7");
    public static final String SUB_IP_REC_FLAGS_B8 =                 rb.getString("SUB_IP_REC_FLAGS_B8");
    public static final String SUB_IP_REC_FLAGS_B9 =                 rb.getString("SUB_IP_REC_FLAGS_B9");
    public static final String SUB_IP_REC_FLAGS_B10 =                 rb.getString("SUB_IP_REC_FLAGS_B10");
    public static final String SUB_IP_REC_FLAGS_B11 =                 rb.getString("SUB_IP_REC_FLAGS_B11");
    /**
     * This value is not final and stays 0 until assigned. Every phonebook generator sizes its
     * array from it, so calling one before it is set yields an empty array.
     */
    public static int SEC_MAX_RUBRICA_LEN;
    
    private GeneralSection[] generateGPRSRel1() {
        
        StringSubSection APN1;
        StringSubSection UN1;
        StringSubSection PWD1;
        ByteArraySubSection DNS;
        StringSubSection SMTP;
        StringSubSection UN2;
        StringSubSection PWD2;
        StringSubSection emailFrom;
        StringSubSection emailField;
        
        GeneralSection GPRS[] = new GeneralSection[2];
        
        // This builds exactly two GPRS sections, one per SIM. They get ids 0 and 1 and are
        // captioned "GPRS SIM #1" and "GPRS SIM #2".
        for (int i=0; i<=1; i++){
            
            APN1      = new StringSubSection(32,1);
            UN1       = new StringSubSection(32,2);
            PWD1      = new StringSubSection(32,3);
            // The DNS field is four bytes with id 4. The next id used is 8, so ids 5 to 7 are
            // never assigned here.
            DNS       = new ByteArraySubSection(4,4);
            SMTP      = new StringSubSection(32,8);
            UN2       = new StringSubSection(32,9);
            PWD2      = new StringSubSection(32,10);
            emailFrom = new StringSubSection(32,11);
            emailField= new StringSubSection(32,12);
            
            APN1.setName(SUB_GPRS_APN);
            UN1.setName(SUB_GPRS_USERNAME);
            PWD1.setName(SUB_GPRS_PASSWORD);
            SMTP.setName(SUB_GPRS_SMTP);
            UN2.setName(SUB_GPRS_SMTPUser);
            PWD2.setName(SUB_GPRS_SMTPPassword);
            DNS.setName(SUB_GPRS_DNS);
            // One caption is given for each of the four DNS bytes, matching the array size of 4.
            DNS.setByteCaptions(new String[]{SUB_GPRS_DNS_BYTE0,SUB_GPRS_DNS_BYTE1,SUB_GPRS_DNS_BYTE2,SUB_GPRS_DNS_BYTE3});
            DNS.setDataType(1);
            emailFrom.setName(SUB_GPRS_MailFrom);
            emailField.setName(SUB_GPRS_MailTo);
            APN1.setDefaultValue("");
            SMTP.setDefaultValue("");
            
            
            GPRS[i] = new GeneralSection(0+i,"GPRS SIM #"+String.valueOf(i+1),3);
            GPRS[i].setIndex(i);
            GPRS[i].addSubSection(APN1).addSubSection(UN1).addSubSection(PWD1).
                addSubSection(DNS).addSubSection(SMTP).addSubSection(UN2).addSubSection(PWD2).
                addSubSection(emailFrom).addSubSection(emailField);
            // Defaults are set through name lookup, so each name must have been set above and must
            // be unique within the section.
            GPRS[i].getSubSection(SUB_GPRS_APN).setDefaultValue("");
            // The DNS default is four zero bytes, the same length as the field.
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
    private GeneralSection[] generateGPRSRel2() {
        
        
        
        
        GeneralSection GPRS[] = new GeneralSection[2];
        
        return GPRS;
    }
    
    private GeneralSection[] generateRubricaRel1() {
        
        StringSubSection etichetta;
        StringSubSection numero;
        StringSubSection email;
        Bit16SubSection opzionibit;
        
        // There is one section per phonebook slot, and the slot index doubles as the section id.
        LaresDragableSection rubrica [] = new LaresDragableSection[SEC_MAX_RUBRICA_LEN]; 
        
        for (int i=0; i < SEC_MAX_RUBRICA_LEN;i++ ){
            etichetta = new StringSubSection(32,1);
            numero = new StringSubSection(20,2);
            email = new StringSubSection(64,3);
            opzionibit = new Bit16SubSection(0,4);
            
            // Six option bits are named and the remaining ten are left with empty captions, giving
            // 16 entries in total.
            opzionibit.setBitCaptions(new String[]{SUB_RUBRICA_OPZIONI_B0,SUB_RUBRICA_OPZIONI_B1,SUB_RUBRICA_OPZIONI_B2,
                SUB_RUBRICA_OPZIONI_B3,SUB_RUBRICA_OPZIONI_B4,SUB_RUBRICA_OPZIONI_B5,
                "","","","","","","","","",""});
            etichetta.setName(SUB_RUBRICA_NOME);
            numero.setName(SUB_RUBRICA_NUMERO);
            numero.setDataType(1);
            opzionibit.setName(SUB_RUBRICA_OPZIONI);
            email.setName(SUB_RUBRICA_EMAIL);
            email.setDataType(2);
            // The default caption shows a localized prefix plus a 1-based number, for example "...
            // 3" for index 2.
            etichetta.setDefaultCaption(NbBundle.getMessage(Lares.class, "DEF_Phonebook")+" "+String.valueOf(i+1));
             
            rubrica[i] = new LaresDragableSection(0+i,NbBundle.getMessage(Lares.class, "Number")+" "+String.valueOf(i+1),2,5);
            rubrica[i].setIndex(i);
            rubrica[i].addSubSection(etichetta).addSubSection(numero).addSubSection(email).addSubSection(opzionibit);
            rubrica[i].getSubSection(SUB_RUBRICA_NUMERO).setDefaultValue("");
            rubrica[i].getSubSection(SUB_RUBRICA_EMAIL).setDefaultValue("");
            
           
          }       
        return rubrica; 
    }
    
    private GeneralSection[] generateRubricaRel3() {
        
        LaresDragableSection rubrica [] = new LaresDragableSection[SEC_MAX_RUBRICA_LEN];
        
      
        return rubrica; 
    }
    
    private GeneralSection[] generateEmergencyCallRel1() {
        
        GeneralSection result[] = new GeneralSection[1];      
      
        return result; 
    }

    private GeneralSection[] generateRubricaRel2() {
        
        StringSubSection etichetta;
        StringSubSection numero;
        StringSubSection email;
        Bit16SubSection opzionibit;
        
        LaresDragableSection rubrica [] = new LaresDragableSection[SEC_MAX_RUBRICA_LEN]; 
        
        // Only the leading SEC_RUBRICA_LEN - SEC_MAX_IP_RECEIVER_LEN slots become phone entries
        // here. The receiver loop below fills the remainder of the same array, so the two bounds
        // must stay consistent with each other.
        for (int i=0; i < SEC_RUBRICA_LEN - SEC_MAX_IP_RECEIVER_LEN;i++ ){
            etichetta = new StringSubSection(32,1);
            numero = new StringSubSection(20,2);
            email = new StringSubSection(64,3);
            opzionibit = new Bit16SubSection(0,4);
            
            opzionibit.setBitCaptions(new String[]{SUB_RUBRICA_OPZIONI_B0,SUB_RUBRICA_OPZIONI_B1,SUB_RUBRICA_OPZIONI_B2,
                SUB_RUBRICA_OPZIONI_B3,SUB_RUBRICA_OPZIONI_B4,SUB_RUBRICA_OPZIONI_B5,
                "","","","","","","","","",""});
            etichetta.setName(SUB_RUBRICA_NOME);
            numero.setName(SUB_RUBRICA_NUMERO);
            numero.setDataType(1);
            opzionibit.setName(SUB_RUBRICA_OPZIONI);
            email.setName(SUB_RUBRICA_EMAIL);
            email.setDataType(2);
            // Rel2 also gives the name, number and email subsections an empty default value on the
            // subsection itself, before it is added to the section.
            numero.setDefaultValue("");
            etichetta.setDefaultValue("");
            email.setDefaultValue("");
            etichetta.setDefaultCaption(NbBundle.getMessage(Lares.class, "DEF_Phonebook")+" "+
                                        String.valueOf(i+1));
        
            rubrica[i] = new LaresDragableSection(0+i,NbBundle.getMessage(Lares.class, "Number")+" "+String.valueOf(i+1),2,5);
            
            rubrica[i].setIndex(i);
            rubrica[i].addSubSection(etichetta).addSubSection(numero).addSubSection(email).addSubSection(opzionibit);
            // These defaults are set again through the section lookup by name. This only finds the
            // subsection if setName ran before addSubSection.
            rubrica[i].getSubSection(SUB_RUBRICA_NUMERO).setDefaultValue("");
            rubrica[i].getSubSection(SUB_RUBRICA_EMAIL).setDefaultValue("");
          }  
        
        //generate IP receiver inside Rubrica
        
        Bit16SubSection flags;
        ByteSubSection CsrBackupEntry;
        ByteArraySubSection IpAddr;
        WordSubSection port;
        StringSubSection AccountId;
        ByteSubSection AccountIdLen;
        StringSubSection ReceiverNumber;
        ByteSubSection ReceiverNumberLen;
        Int32SubSection CsrBackupPeriod;
        ByteSubSection RetryBeforeSwitchCSR;
        ByteSubSection RetryDuhResponce;
        ByteSubSection RetryNoResponce;
        ByteSubSection RetryNakResponce;
        StringSubSection DescrizioneCrs;
        ByteArraySubSection EncriptionAESKeyCRS;
        ByteSubSection ProtocolAppLevelType;
        StringSubSection AccountIdAppLevel;
        ByteSubSection AccountIdAppLevelLen;
        ByteArraySubSection AESIV;
        ByteArraySubSection padding;
        
              
        // This loop writes the IP receivers into the slots after the phonebook entries. It runs
        // SEC_MAX_RUBRICA_LEN - SEC_RUBRICA_LEN + SEC_MAX_IP_RECEIVER_LEN times starting at
        // realIndex SEC_RUBRICA_LEN - SEC_MAX_IP_RECEIVER_LEN, so the last slot written is always
        // SEC_MAX_RUBRICA_LEN - 1. For example, with 50, 40 and 8, entries 0..31 are phone numbers
        // and entries 32..49 are 18 receivers.
        for (int i=0; i < SEC_MAX_RUBRICA_LEN - SEC_RUBRICA_LEN + SEC_MAX_IP_RECEIVER_LEN;i++ ){
            // The subsection id counter restarts at 1 for every receiver, so each receiver numbers
            // its subsections 1..21 in the order they are constructed below.
            int idx=1;
            
            
            flags = new Bit16SubSection(0,idx++);
            CsrBackupEntry = new ByteSubSection(0,idx++);
            IpAddr = new ByteArraySubSection(4,idx++);
            port = new WordSubSection(0,idx++);
            AccountId = new StringSubSection(12,"",idx++);
            AccountIdLen = new ByteSubSection(0,idx++);
            ReceiverNumber = new StringSubSection(6,"",idx++);
            ReceiverNumberLen = new ByteSubSection(0,idx++);
            CsrBackupPeriod = new Int32SubSection(0L,idx++);
            RetryBeforeSwitchCSR = new ByteSubSection(0,idx++);
            RetryDuhResponce = new ByteSubSection(0,idx++);
            RetryNoResponce = new ByteSubSection(0,idx++);
            RetryNakResponce = new ByteSubSection(0,idx++);
            DescrizioneCrs = new StringSubSection(16,"",idx++);
            EncriptionAESKeyCRS = new ByteArraySubSection(32,idx++);
            ProtocolAppLevelType = new ByteSubSection(0,idx++);
            AccountIdAppLevel = new StringSubSection(10,"",idx++);
            AccountIdAppLevelLen = new ByteSubSection(0,idx++);
            AESIV = new ByteArraySubSection(16,idx++);
            padding = new ByteArraySubSection(3,idx++);
            Bit16SubSection opzionibit = new Bit16SubSection(0,idx++);
            opzionibit.setName(SUB_RUBRICA_OPZIONI);
            // Receivers caption seven option bits, one more than phone entries, which caption six.
            // The array is still padded with empty strings to 16 entries for the 16-bit field.
            opzionibit.setBitCaptions(new String[]{SUB_RUBRICA_OPZIONI_B0,SUB_RUBRICA_OPZIONI_B1,SUB_RUBRICA_OPZIONI_B2,
                SUB_RUBRICA_OPZIONI_B3,SUB_RUBRICA_OPZIONI_B4,SUB_RUBRICA_OPZIONI_B5,SUB_RUBRICA_OPZIONI_B6,
                "","","","","","","","",""});
            
            //set names and captions
            flags.setName(SUB_IP_REC_FLAGS);
            // Twelve flag bits are captioned, and four empty strings pad the array to the 16 bits
            // of the field.
            flags.setBitCaptions(new String[]{SUB_IP_REC_FLAGS_B0,SUB_IP_REC_FLAGS_B1,SUB_IP_REC_FLAGS_B2,SUB_IP_REC_FLAGS_B3,
                SUB_IP_REC_FLAGS_B4,SUB_IP_REC_FLAGS_B5,SUB_IP_REC_FLAGS_B6,SUB_IP_REC_FLAGS_B7,
                SUB_IP_REC_FLAGS_B8,SUB_IP_REC_FLAGS_B9,SUB_IP_REC_FLAGS_B10,SUB_IP_REC_FLAGS_B11,
                "","","",""});
            CsrBackupEntry.setName(SUB_IP_REC_CSR_BACKUP_ENTRY);
            IpAddr.setName(SUB_IP_REC_IP_ADDR);
            IpAddr.setDataType(1);
            // The IP address bytes are captioned "1" to "4" and default to four zeros.
            IpAddr.setByteCaptions(new String[]{"1","2","3","4"});
            IpAddr.setDefaultValue(new int[]{0,0,0,0});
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
            // The receiver description's default caption comes from the bundle key CPT_IP_RECEIVER
            // with the 1-based receiver number as its argument.
            DescrizioneCrs.setDefaultCaption(NbBundle.getMessage(Lares.class, "CPT_IP_RECEIVER",i+1));

            DescrizioneCrs.setDefaultValue("");
            EncriptionAESKeyCRS.setName(SUB_IP_REC_ENCRIPTION_KEY);
            // The caption array is allocated empty and then filled with "1".."32", one caption per
            // key byte, so its length must equal the 32 bytes given to the subsection.
            EncriptionAESKeyCRS.setByteCaptions(new String[32]);
            for (int j=0;j<32;j++) EncriptionAESKeyCRS.setByteCaption(String.valueOf(j+1), j);
            ProtocolAppLevelType.setName(SUB_IP_REC_PROTOCOL_APP_LEVEL_TYPE);
            AccountIdAppLevel.setName(SUB_IP_REC_ACCOUNT_ID_APP_LEVEL);
            AccountIdAppLevelLen.setName(SUB_IP_REC_ACCOUNT_ID_APP_LEVEL_LEN);
            AESIV.setName(SUB_IP_REC_AESIV);
            // The 16 initialization-vector bytes are captioned "1".."16", matching the subsection
            // size.
            AESIV.setByteCaptions(new String[16]);
            for (int j=0;j<16;j++) AESIV.setByteCaption(String.valueOf(j+1), j);
            padding.setName(SUB_IP_REC_PADDING);
            // The three padding bytes are captioned "1".."3", again matching the declared size.
            padding.setByteCaptions(new String[3]);
            for (int j=0;j<3;j++) padding.setByteCaption(String.valueOf(j+1), j);
                    
          
          
          // New receivers start with flag bits 6 to 9 set and every other flag bit cleared.
          flags.setBit6(true);
          flags.setBit7(true);
          flags.setBit8(true);
          flags.setBit9(true); 
          
          // The default backup period is 30, and the retry counts start at 1 before switching and
          // 3 for each response type.
          CsrBackupPeriod.setValue(30);
          // The literals 01 and 03 are octal in Java but equal decimal 1 and 3.
          RetryBeforeSwitchCSR.setValue(01);
          RetryDuhResponce.setValue(03);
          RetryNakResponce.setValue(03);
          RetryNoResponce.setValue(03);
         
          // This is the array slot and section id for receiver i. It continues directly after the
          // last phone entry, so receiver 0 sits at SEC_RUBRICA_LEN - SEC_MAX_IP_RECEIVER_LEN.
          int realIndex = i+SEC_RUBRICA_LEN-SEC_MAX_IP_RECEIVER_LEN;
          
          rubrica[realIndex] = new LaresDragableSection(0+realIndex,"Ricevitore "+String.valueOf(i+1),2,11);
          rubrica[realIndex].setIndex(realIndex);
          
          // The add order is not the id order: AESIV is added before ProtocolAppLevelType and the
          // two AccountIdAppLevel fields, although its id is higher. Ids therefore do not match
          // positions in the section.
          rubrica[realIndex].addSubSection(flags).addSubSection(CsrBackupEntry).addSubSection(IpAddr).addSubSection(port).
          addSubSection(AccountId).addSubSection(AccountIdLen).addSubSection(ReceiverNumber).addSubSection(ReceiverNumberLen).
          addSubSection(CsrBackupPeriod).addSubSection(RetryBeforeSwitchCSR).addSubSection(RetryDuhResponce).
          addSubSection(RetryNoResponce).addSubSection(RetryNakResponce).addSubSection(DescrizioneCrs).
          addSubSection(EncriptionAESKeyCRS).addSubSection(AESIV).addSubSection(ProtocolAppLevelType).
          addSubSection(AccountIdAppLevel).addSubSection(AccountIdAppLevelLen).addSubSection(padding).
          addSubSection(opzionibit);
        }
              
        return rubrica; 
    }
    
    private GeneralSection[] generateSystemTickRel1() {
        
        GeneralSection result[] = new GeneralSection[1];
        return result;
    }
            
    private GeneralSection[] generateAndZonesRel1() {
        
        WordArraySubSection zones;
        WordSubSection timer_reload;
        Bit16SubSection attributi;

        LaresDragableSection result[] = new LaresDragableSection[SEC_MAX_AND_ZONES_LEN]; 
        for (int i=0;i< SEC_MAX_AND_ZONES_LEN;i++ ){

            
            // Each AND group holds three zone words.
            zones = new WordArraySubSection(3,1);
            timer_reload = new WordSubSection(0,2);
            attributi = new Bit16SubSection(0,3);

            zones.setName(SUB_ZONES_IN_AND_ZONES);
            timer_reload.setName(SUB_ZONES_IN_AND_TIMER);
            attributi.setName(SUB_ZONES_IN_AND_ATTRIBUTI);
            // Only bits 0 and 1 of the attributes are captioned; the other 14 entries are empty
            // strings.
            attributi.setBitCaptions(new String[]{SUB_ZONES_IN_AND_ATTRIBUTI_B0,SUB_ZONES_IN_AND_ATTRIBUTI_B1,"","","","","","","","","","","","","",""});
            zones.setByteCaptions(new String[3]);
            for (int j=0; j <3 ; j++){
                // The zone captions are SEC_ZONES followed by 1 to 3.
                zones.setByteCaption(SEC_ZONES+" "+String.valueOf(j+1), j);
                // Every zone word starts at 65535, both as its current value and as its default
                // below. This keeps value and default identical.
                zones.setWord(j, 65535);
            }
            zones.setDefaultValue(new int[] {65535,65535,65535});

            // There is one section per AND group, with id and index equal to i and a 1-based
            // caption number.
            result[i] = new LaresDragableSection(0+i,SEC_ZONES_IN_AND+" "+String.valueOf(i+1),36,9);
            result[i].setIndex(i);
            result[i].addSubSection(zones).addSubSection(timer_reload).addSubSection(attributi);
        }

        return result;
    }

}

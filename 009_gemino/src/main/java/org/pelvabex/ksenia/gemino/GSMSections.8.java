package org.pelvabex.ksenia.gemino;
import java.beans.PropertyChangeListener;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.gemino.sections.ContactIDDestinationSection;
import org.pelvabex.ksenia.section.general.Bit16SubSection;
import org.pelvabex.ksenia.section.general.Bit32SubSection;
import org.pelvabex.ksenia.section.general.Bit8SubSection;
import org.pelvabex.ksenia.section.general.ByteArraySubSection;
import org.pelvabex.ksenia.section.general.ByteSubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.Int32SubSection;
import org.pelvabex.ksenia.section.general.SectionUtilities;
import org.pelvabex.ksenia.section.general.StringSubSection;
import org.pelvabex.ksenia.section.general.WordSubSection;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;
import org.openide.util.NbBundle;

/**
 * Builds the fixed section tables for the device. Each generator returns fresh section and
 * subsection objects on every call, so callers never share subsection state between two arrays.
 */
public class GSMSections implements GeneralDeviceProvider, PropertyChangeListener, ProgrammingWizardProvider {

    /**
     * This sizes the PIN array in generatePinsRel1. Because that method writes presets into
     * Pins[0] and Pins[1], any value below 2 makes it throw ArrayIndexOutOfBoundsException.
     */
    public int SEC_PIN_LEN=2; // default

    /**
     * These names come from the resource bundle when the class is initialised. Subsections are
     * later looked up by these same strings, so two keys that resolve to equal text would make
     * getSubSection ambiguous.
     */
    public static final String SUB_DESTINATARI_CID_NUMERO = GSMSections.rb.getString("SUB_DESTINATARI_CID_NUMERO");
    public static final String SUB_DESTINATARI_CID_CODICE_CLIENTE = GSMSections.rb.getString("SUB_DESTINATARI_CID_CODICE_CLIENTE");
    public static final String SUB_DESTINATARI_CID_LISTA_DESTINATARI = GSMSections.rb.getString("SUB_DESTINATARI_CID_LISTA_DESTINATARI");
    public static final String SUB_DESTINATARI_CID_INTESTAZIONE = GSMSections.rb.getString("SUB_DESTINATARI_CID_INTESTAZIONE");
    public static final String SUB_DESTINATARI_CID_VOICE_INDEX = GSMSections.rb.getString("SUB_DESTINATARI_CID_VOICE_INDEX");
    public static final String SUB_DESTINATARI_CID_MODALITA = GSMSections.rb.getString("SUB_DESTINATARI_CID_MODALITA");

    public static final String SUB_DESTINATARI_CID_LISTA_DESTINATARI_N1 = GSMSections.rb.getString("SUB_DESTINATARI_CID_LISTA_DESTINATARI_N1");
    public static final String SUB_DESTINATARI_CID_LISTA_DESTINATARI_N2 = GSMSections.rb.getString("SUB_DESTINATARI_CID_LISTA_DESTINATARI_N2");
    public static final String SUB_DESTINATARI_CID_LISTA_DESTINATARI_N3 = GSMSections.rb.getString("SUB_DESTINATARI_CID_LISTA_DESTINATARI_N3");
    public static final String SUB_DESTINATARI_CID_LISTA_DESTINATARI_N4 = GSMSections.rb.getString("SUB_DESTINATARI_CID_LISTA_DESTINATARI_N4");
    public static final String SUB_DESTINATARI_CID_LISTA_DESTINATARI_N5 = GSMSections.rb.getString("SUB_DESTINATARI_CID_LISTA_DESTINATARI_N5");
    public static final String SUB_DESTINATARI_CID_LISTA_DESTINATARI_N6 = GSMSections.rb.getString("SUB_DESTINATARI_CID_LISTA_DESTINATARI_N6");
    public static final String SUB_DESTINATARI_CID_LISTA_DESTINATARI_N7 = GSMSections.rb.getString("SUB_DESTINATARI_CID_LISTA_DESTINATARI_N7");
    public static final String SUB_DESTINATARI_CID_LISTA_DESTINATARI_N8 = GSMSections.rb.getString("SUB_DESTINATARI_CID_LISTA_DESTINATARI_N8");

    public static final String SUB_DESTINATARI_CID_MODALITA_BIT0 = GSMSections.rb.getString("SUB_DESTINATARI_CID_MODALITA_BIT0");
    public static final String SUB_DESTINATARI_CID_MODALITA_BIT1 = GSMSections.rb.getString("SUB_DESTINATARI_CID_MODALITA_BIT1");
    public static final String SUB_DESTINATARI_CID_MODALITA_BIT2 = GSMSections.rb.getString("SUB_DESTINATARI_CID_MODALITA_BIT2");
    public static final String SUB_DESTINATARI_CID_MODALITA_BIT3 = GSMSections.rb.getString("SUB_DESTINATARI_CID_MODALITA_BIT3");
    public static final String SUB_DESTINATARI_CID_MODALITA_BIT4 = GSMSections.rb.getString("SUB_DESTINATARI_CID_MODALITA_BIT4");
    public static final String SUB_DESTINATARI_CID_MODALITA_BIT5 = GSMSections.rb.getString("SUB_DESTINATARI_CID_MODALITA_BIT5");
    public static final String SUB_DESTINATARI_CID_MODALITA_BIT6 = GSMSections.rb.getString("SUB_DESTINATARI_CID_MODALITA_BIT6");
    public static final String SUB_DESTINATARI_CID_MODALITA_BIT7 = GSMSections.rb.getString("SUB_DESTINATARI_CID_MODALITA_BIT7");

    public static final String SUB_CONTACT_ID_EVENT_CODICE_EVENTO = GSMSections.rb.getString("SUB_CONTACT_ID_EVENT_CODICE_EVENTO");
    public static final String SUB_CONTACT_ID_EVENT_STRINGA = GSMSections.rb.getString("SUB_CONTACT_ID_EVENT_STRINGA");
    public static final String SUB_CONTACT_ID_EVENT_SIA = GSMSections.rb.getString("SUB_CONTACT_ID_EVENT_SIA");
    public static final String SUB_CONTACT_ID_EVENT_VOICE_INDEX = GSMSections.rb.getString("SUB_CONTACT_ID_EVENT_VOICE_INDEX");

    public static final String SUB_CONTACT_ID_CCC_CODICE_EVENTO = GSMSections.rb.getString("SUB_CONTACT_ID_CCC_CODICE_EVENTO");
    
  
    
    
    /**
     * Builds 8 Contact-ID destination sections with section numbers 0x0000 to 0x0007 and type 6.
     * Each holds six subsections, added in the order their ids were given.
     */
    private GeneralSection[] generateContactIDDestinationRel1()
    {
     ContactIDDestinationSection[] DestinatariCID=new ContactIDDestinationSection[8];

       for (int i=0;i<8;i++)
       {
            // The ids 0x01, 0x02, 0x03, 0x0b, 0x0c and 0x0d leave a gap after 0x03. The 8-byte
            // destination list appears to fill ids 0x03 to 0x0a, one per byte, so 0x0b follows it.
            StringSubSection numero_decodificare=new StringSubSection(20,0x01);
            StringSubSection codice_cliente=new StringSubSection(4,"0000",0x02);
            ByteArraySubSection lista_destinatari=new ByteArraySubSection(8,0x03);
            StringSubSection intestazione=new StringSubSection(32,0x0b);
            WordSubSection voice_index=new WordSubSection(0,0x0c);
            Bit8SubSection modalita=new Bit8SubSection(0,0x0d);
            // This subsection is created with id 0x0e but is never added to the section, so it has
            // no effect on the layout.
            ByteSubSection unused=new ByteSubSection(0,0x0e);

            numero_decodificare.setName(SUB_DESTINATARI_CID_NUMERO);
            codice_cliente.setName(SUB_DESTINATARI_CID_CODICE_CLIENTE);
            lista_destinatari.setName(SUB_DESTINATARI_CID_LISTA_DESTINATARI);
            intestazione.setName(SUB_DESTINATARI_CID_INTESTAZIONE);
            voice_index.setName(SUB_DESTINATARI_CID_VOICE_INDEX);
            modalita.setName(SUB_DESTINATARI_CID_MODALITA);
            
            // There are eight captions, one for each byte of the 8-byte destination list. Keep
            // this count equal to the array length.
            lista_destinatari.setByteCaptions(new String[] {SUB_DESTINATARI_CID_LISTA_DESTINATARI_N1, SUB_DESTINATARI_CID_LISTA_DESTINATARI_N2, SUB_DESTINATARI_CID_LISTA_DESTINATARI_N3, SUB_DESTINATARI_CID_LISTA_DESTINATARI_N4, SUB_DESTINATARI_CID_LISTA_DESTINATARI_N5, SUB_DESTINATARI_CID_LISTA_DESTINATARI_N6, SUB_DESTINATARI_CID_LISTA_DESTINATARI_N7, SUB_DESTINATARI_CID_LISTA_DESTINATARI_N8});
            // There are eight captions, one for each bit of the 8-bit mode field.
            modalita.setBitCaptions(new String[] {SUB_DESTINATARI_CID_MODALITA_BIT0, SUB_DESTINATARI_CID_MODALITA_BIT1, SUB_DESTINATARI_CID_MODALITA_BIT2, SUB_DESTINATARI_CID_MODALITA_BIT3, SUB_DESTINATARI_CID_MODALITA_BIT4, SUB_DESTINATARI_CID_MODALITA_BIT5, SUB_DESTINATARI_CID_MODALITA_BIT6, SUB_DESTINATARI_CID_MODALITA_BIT7});
            
            // The number defaults to empty, while the customer code defaults to "0000" through its
            // constructor.
            numero_decodificare.setDefaultValue("");
            
            // The section number is the loop index, so destination i is addressed as 0x0000+i.
            // setIndex repeats the same value.
            DestinatariCID[i]=new ContactIDDestinationSection(0x0000+i,"Contact-ID destinations",6);
            DestinatariCID[i].setIndex(i);
            DestinatariCID[i].addSubSection(numero_decodificare).addSubSection(codice_cliente).addSubSection(lista_destinatari).addSubSection(intestazione).addSubSection(voice_index).addSubSection(modalita);
        }
    return DestinatariCID;    
    }
    
    /**
     * Builds 100 Contact ID event sections, numbered 0 to 99 with type 7. Their labels count from
     * 1, so section 0 is labelled "Contact ID event #1".
     */
    private GeneralSection[] generateContactIDEventsRel1()
    {
     GeneralSection[] ContactIDEvents=new GeneralSection[100];
     
       for (int i=0;i<100;i++)
       {
           
            StringSubSection codice_evento=new StringSubSection(4,"0000",0x01);
            StringSubSection stringa_associata=new StringSubSection(30,0x02);
            StringSubSection codice_SIA=new StringSubSection(2,0x03);
            WordSubSection voice_index=new WordSubSection(0,0x04);
          
            codice_evento.setName(SUB_CONTACT_ID_EVENT_CODICE_EVENTO);
            stringa_associata.setName(SUB_CONTACT_ID_EVENT_STRINGA);
            codice_SIA.setName(SUB_CONTACT_ID_EVENT_SIA);
            voice_index.setName(SUB_CONTACT_ID_EVENT_VOICE_INDEX);
          
            
            // This repeats the "0000" already passed to the constructor, which keeps the default
            // value in line with the initial value.
            codice_evento.setDefaultValue("0000");
           
            
            ContactIDEvents[i]=new GeneralSection(0x0000+i,"Contact ID event #" + String.valueOf(i+1),7);
            ContactIDEvents[i].setIndex(i);
            ContactIDEvents[i].addSubSection(codice_evento).addSubSection(stringa_associata).addSubSection(codice_SIA).addSubSection(voice_index);
        }
    return ContactIDEvents;    
    }
    
    /**
     * Builds 200 particular-code sections of type 8. The event code and the CCC are each three
     * characters with a default of "000".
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
            
            ContactIDCCC[i]=new GeneralSection(0x0000+i,"Particular code #" + String.valueOf(i+1),8);
            ContactIDCCC[i].setIndex(i);
            ContactIDCCC[i].addSubSection(codice_evento).addSubSection(ccc).addSubSection(stringa_associata).addSubSection(voice_index);
        }
    return ContactIDCCC;    
    }
    
    /**
     * Builds 100 group-code sections of type 9. The event code has three characters and the group
     * code two, with defaults "000" and "00".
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
            
            ContactIDGG[i]=new GeneralSection(0x0000+i,"Group code #" + String.valueOf(i+1),9);
            ContactIDGG[i].setIndex(i);
            ContactIDGG[i].addSubSection(codice_evento).addSubSection(gg).addSubSection(stringa_associata).addSubSection(voice_idx);
        }
    return ContactIDGG;    
    }
    
   
    /**
     * Builds the single realtime status section, number 0 with type 11. The datetime, credit,
     * expiry, operator, IP address, signal and BER subsections use ids from 0x21 upward, and the
     * status flags use id 0x01.
     */
    private GeneralSection[] generateRealTimeRel1()        
    {
    GeneralSection[] DebugRealTime= new GeneralSection[1];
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
    // Data type 1 is set on datetime and on the two expiry fields, but not on the credit fields.
    // Those three hold a different kind of value from the plain credit counters.
    datetime.setDataType(1);
    credit_1.setName(SUB_REALTIME_CREDIT_1);
    credit_2.setName(SUB_REALTIME_CREDIT_2);
    expiry_1.setName(SUB_REALTIME_EXPIRY_1);
    expiry_1.setDataType(1);
    expiry_2.setName(SUB_REALTIME_EXPIRY_2);
    expiry_2.setDataType(1);
   
    // There are 32 captions, bits 0 to 31, matching the width of the 32-bit status field.
    Status_Flags.setBitCaptions(new String[]{SUB_REALTIME_STATUS_B00,SUB_REALTIME_STATUS_B01,SUB_REALTIME_STATUS_B02,SUB_REALTIME_STATUS_B03,SUB_REALTIME_STATUS_B04,SUB_REALTIME_STATUS_B05,SUB_REALTIME_STATUS_B06,SUB_REALTIME_STATUS_B07,SUB_REALTIME_STATUS_B08,SUB_REALTIME_STATUS_B09,SUB_REALTIME_STATUS_B10,SUB_REALTIME_STATUS_B11,SUB_REALTIME_STATUS_B12,SUB_REALTIME_STATUS_B13,SUB_REALTIME_STATUS_B14,SUB_REALTIME_STATUS_B15,SUB_REALTIME_STATUS_B16,SUB_REALTIME_STATUS_B17,SUB_REALTIME_STATUS_B18,SUB_REALTIME_STATUS_B19,SUB_REALTIME_STATUS_B20,SUB_REALTIME_STATUS_B21,SUB_REALTIME_STATUS_B22,SUB_REALTIME_STATUS_B23,SUB_REALTIME_STATUS_B24,SUB_REALTIME_STATUS_B25,SUB_REALTIME_STATUS_B26,SUB_REALTIME_STATUS_B27,SUB_REALTIME_STATUS_B28,SUB_REALTIME_STATUS_B29,SUB_REALTIME_STATUS_B30,SUB_REALTIME_STATUS_B31});
    

    
    DebugRealTime[0]=new GeneralSection(0x0000,"Realtime status",11);
    DebugRealTime[0].setIndex(0);
    DebugRealTime[0].addSubSection(Status_Flags).addSubSection(datetime).addSubSection(credit_1).addSubSection(credit_2).addSubSection(expiry_1).addSubSection(expiry_2).addSubSection(CampoSIM1).addSubSection(IPAddress).addSubSection(signal_strength).addSubSection(ber);
    return DebugRealTime;
    }
   
    
    
    
    /**
     * Builds the single revision section, number 0 with type 0: a 32-character name, one major
     * byte, one minor byte and a 16-bit build.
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
     
     DeviceFirm[0]=new GeneralSection(0x0000,SEC_REVISION,0);
     DeviceFirm[0].setIndex(0);
     DeviceFirm[0].addSubSection(device_name).addSubSection(rev_major).addSubSection(rev_minor).addSubSection(rev_build);
     return DeviceFirm;    
    }
    
    
    
        
    /**
     * Builds SEC_PIN_LEN PIN sections of type 15, then presets the first two. The presets look up
     * subsections by name, so the names set in the loop must match the lookup keys.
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
      
             // There are sixteen captions, one for each bit of the 16-bit options field.
             options.setBitCaptions(new String[] {SUB_PIN_OPTIONS_B00,SUB_PIN_OPTIONS_B01,SUB_PIN_OPTIONS_B02,SUB_PIN_OPTIONS_B03,SUB_PIN_OPTIONS_B04,SUB_PIN_OPTIONS_B05,SUB_PIN_OPTIONS_B06,SUB_PIN_OPTIONS_B07,SUB_PIN_OPTIONS_B08,SUB_PIN_OPTIONS_B09,SUB_PIN_OPTIONS_B10,SUB_PIN_OPTIONS_B11,SUB_PIN_OPTIONS_B12,SUB_PIN_OPTIONS_B13,SUB_PIN_OPTIONS_B14,SUB_PIN_OPTIONS_B15});
                
             Pins[i]=new GeneralSection(0x0000+i,SEC_PIN,15);
             Pins[i].setIndex(i);
             Pins[i].addSubSection(name).addSubSection(code).addSubSection(options);
            }
      
            // The first entry gets code "123456" and the name shown here, and bit 0 of its options
            // is set. The second entry gets code "147258" without any option bits.
            Pins[0].getSubSection(SUB_PIN_CODE).setValue("123456");
            Pins[0].getSubSection(SUB_PIN_NAME).setValue("Istallatore");
           ((Bit16SubSection)(Pins[0].getSubSection(SUB_PIN_OPTIONS))).setBit0(true);
        
        
            Pins[1].getSubSection(SUB_PIN_CODE).setValue("147258");
            Pins[1].getSubSection(SUB_PIN_NAME).setValue("Utente");
            
        return Pins;
        } 
 
     /**
      * Builds SEC_OUTPUT_LEN output sections of type 13. Each one starts with the localized
      * "Output" text as its description until the value is replaced below.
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
         
         // Seven subsections are added in id order, 0x01 to 0x07.
         Outputs[i]=new GeneralSection(0x0000+i,SEC_OUTPUT,13);
         Outputs[i].setIndex(i);
         Outputs[i].addSubSection(outName).addSubSection(onTime).addSubSection(offTime).addSubSection(position).addSubSection(analogValue).addSubSection(filter).addSubSection(options);
         
         // the padded "name [nnn]" label is built here but not stored; the description is cleared
         StringBuilder sb=new StringBuilder();
         sb.append("[");
         // Pads the 1-based index to three digits, so output 5 becomes "[005]".
         sb.append(SectionUtilities.padLeft(String.valueOf(i+1), 3, '0'));
         sb.append("]");
         String appo=(String)Outputs[i].getSubSection(SUB_OUTPUT_DESCRIPTION).getValue();
         appo=appo.trim();
         // The trimmed base text is padded to 11 characters, the bracketed index is appended, and
         // the result is padded to 32. With "Output" this gives "Output     [001]" followed by 16
         // spaces.
         appo=SectionUtilities.padRight(appo, 11, ' ');
         appo=appo+(sb.substring(0));
         appo=SectionUtilities.padRight(appo, 32, ' ');
         // The description that ends up stored is the empty string, not the composed label.
         Outputs[i].getSubSection(SUB_OUTPUT_DESCRIPTION).setValue("");
       }
    return Outputs;
    }
    
}

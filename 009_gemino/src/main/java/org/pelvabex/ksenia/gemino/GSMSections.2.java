package org.pelvabex.ksenia.gemino;

import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;
import org.openide.util.NbBundle;

public class GSMSections implements GeneralDeviceProvider, PropertyChangeListener, ProgrammingWizardProvider
{
     /**
      * Every label below is read from this bundle while the class initialises, so this field must
      * stay declared first. Static fields initialise in textual order, and a label placed above it
      * would read a null bundle. A key missing from the bundle throws MissingResourceException,
      * which fails the whole class load, not just that one label.
      */
     static final ResourceBundle rb = NbBundle.getBundle(GSMSections.class); 

    /**
     * Labels for bits 20 to 31 of a 32-bit options word, one constant per bit. Only this upper
     * range of twelve bits has a label here. Each key string must match the bundle entry exactly,
     * because lookup is by exact name.
     */
    public static final String SUB_GSM_OPTIONS_BITMASK_B20 = rb.getString("SUB_GSM_OPTIONS_BITMASK_B20");
    public static final String SUB_GSM_OPTIONS_BITMASK_B21 = rb.getString("SUB_GSM_OPTIONS_BITMASK_B21");
    public static final String SUB_GSM_OPTIONS_BITMASK_B22 = rb.getString("SUB_GSM_OPTIONS_BITMASK_B22");
    public static final String SUB_GSM_OPTIONS_BITMASK_B23 = rb.getString("SUB_GSM_OPTIONS_BITMASK_B23");
    public static final String SUB_GSM_OPTIONS_BITMASK_B24 = rb.getString("SUB_GSM_OPTIONS_BITMASK_B24");
    public static final String SUB_GSM_OPTIONS_BITMASK_B25 = rb.getString("SUB_GSM_OPTIONS_BITMASK_B25");
    public static final String SUB_GSM_OPTIONS_BITMASK_B26 = rb.getString("SUB_GSM_OPTIONS_BITMASK_B26");
    public static final String SUB_GSM_OPTIONS_BITMASK_B27 = rb.getString("SUB_GSM_OPTIONS_BITMASK_B27");
    public static final String SUB_GSM_OPTIONS_BITMASK_B28 = rb.getString("SUB_GSM_OPTIONS_BITMASK_B28");
    public static final String SUB_GSM_OPTIONS_BITMASK_B29 = rb.getString("SUB_GSM_OPTIONS_BITMASK_B29");
    public static final String SUB_GSM_OPTIONS_BITMASK_B30 = rb.getString("SUB_GSM_OPTIONS_BITMASK_B30");
    public static final String SUB_GSM_OPTIONS_BITMASK_B31 = rb.getString("SUB_GSM_OPTIONS_BITMASK_B31");
     
/* Destinatari CID (sezione) */
    public static final int SEC_DESTINATARI_CID_START = 0;
    public static final String SEC_DESTINATARI_CID = rb.getString("SEC_DESTINATARI_CID");
    public static final String SUB_DESTINATARI_CID_NUMERO  = rb.getString("SUB_DESTINATARI_CID_NUMERO");
    public static final String SUB_DESTINATARI_CID_CODICE_CLIENTE  = rb.getString("SUB_DESTINATARI_CID_CODICE_CLIENTE");
    public static final String SUB_DESTINATARI_CID_LISTA_DESTINATARI = rb.getString("SUB_DESTINATARI_CID_LISTA_DESTINATARI");
    public static final String SUB_DESTINATARI_CID_INTESTAZIONE  = rb.getString("SUB_DESTINATARI_CID_INTESTAZIONE");
    public static final String SUB_DESTINATARI_CID_VOICE_INDEX  = rb.getString("SUB_DESTINATARI_CID_VOICE_INDEX");
    public static final String SUB_DESTINATARI_CID_MODALITA  = rb.getString("SUB_DESTINATARI_CID_MODALITA");
    /**
     * Recipient list entries are numbered from one, N1 through N8, giving eight slots. Adding a
     * slot needs both a new constant and a matching bundle key.
     */
    public static final String SUB_DESTINATARI_CID_LISTA_DESTINATARI_N1 = rb.getString("SUB_DESTINATARI_CID_LISTA_DESTINATARI_N1");
    public static final String SUB_DESTINATARI_CID_LISTA_DESTINATARI_N2 = rb.getString("SUB_DESTINATARI_CID_LISTA_DESTINATARI_N2");
    public static final String SUB_DESTINATARI_CID_LISTA_DESTINATARI_N3 = rb.getString("SUB_DESTINATARI_CID_LISTA_DESTINATARI_N3");
    public static final String SUB_DESTINATARI_CID_LISTA_DESTINATARI_N4 = rb.getString("SUB_DESTINATARI_CID_LISTA_DESTINATARI_N4");
    public static final String SUB_DESTINATARI_CID_LISTA_DESTINATARI_N5 = rb.getString("SUB_DESTINATARI_CID_LISTA_DESTINATARI_N5");
    public static final String SUB_DESTINATARI_CID_LISTA_DESTINATARI_N6 = rb.getString("SUB_DESTINATARI_CID_LISTA_DESTINATARI_N6");
    public static final String SUB_DESTINATARI_CID_LISTA_DESTINATARI_N7 = rb.getString("SUB_DESTINATARI_CID_LISTA_DESTINATARI_N7");
    public static final String SUB_DESTINATARI_CID_LISTA_DESTINATARI_N8 = rb.getString("SUB_DESTINATARI_CID_LISTA_DESTINATARI_N8");
    /**
     * Labels for the eight bits of the mode byte, BIT0 through BIT7. Note that this group uses the
     * BITn suffix while other groups use Bnn.
     */
    public static final String SUB_DESTINATARI_CID_MODALITA_BIT0  = rb.getString("SUB_DESTINATARI_CID_MODALITA_BIT0");
    public static final String SUB_DESTINATARI_CID_MODALITA_BIT1  = rb.getString("SUB_DESTINATARI_CID_MODALITA_BIT1");
    public static final String SUB_DESTINATARI_CID_MODALITA_BIT2  = rb.getString("SUB_DESTINATARI_CID_MODALITA_BIT2");
    public static final String SUB_DESTINATARI_CID_MODALITA_BIT3  = rb.getString("SUB_DESTINATARI_CID_MODALITA_BIT3");
    public static final String SUB_DESTINATARI_CID_MODALITA_BIT4  = rb.getString("SUB_DESTINATARI_CID_MODALITA_BIT4");
    public static final String SUB_DESTINATARI_CID_MODALITA_BIT5  = rb.getString("SUB_DESTINATARI_CID_MODALITA_BIT5");
    public static final String SUB_DESTINATARI_CID_MODALITA_BIT6  = rb.getString("SUB_DESTINATARI_CID_MODALITA_BIT6");
    public static final String SUB_DESTINATARI_CID_MODALITA_BIT7  = rb.getString("SUB_DESTINATARI_CID_MODALITA_BIT7");

/* Contact Id - Evento (sezione) */
    public static final int SEC_CONTACT_ID_EVENT_START = 0;
    /**
     * This is the only section length here that is static final. It is shared by all instances and
     * fixed at compile time, unlike the instance LEN fields further down.
     */
    public static final int SEC_CONTACT_ID_EVENT_LEN= 100;
    public static final String SEC_CONTACT_ID_EVENT = rb.getString("SEC_CONTACT_ID_EVENT");
    public static final String SUB_CONTACT_ID_EVENT_CODICE_EVENTO  = rb.getString("SUB_CONTACT_ID_EVENT_CODICE_EVENTO");
    public static final String SUB_CONTACT_ID_EVENT_STRINGA  = rb.getString("SUB_CONTACT_ID_EVENT_STRINGA");
    public static final String SUB_CONTACT_ID_EVENT_SIA  = rb.getString("SUB_CONTACT_ID_EVENT_SIA");
    public static final String SUB_CONTACT_ID_EVENT_VOICE_INDEX  = rb.getString("SUB_CONTACT_ID_EVENT_VOICE_INDEX");

/* Contact Id - CCC (sezione) */
    public static final int SEC_CONTACT_ID_CCC_START = 0;
    public static final String SEC_CONTACT_ID_CCC = rb.getString("SEC_CONTACT_ID_CCC");
    public static final String SUB_CONTACT_ID_CCC_CODICE_EVENTO  = rb.getString("SUB_CONTACT_ID_CCC_CODICE_EVENTO");
    public static final String SUB_CONTACT_ID_CCC_CODICE_CCC  = rb.getString("SUB_CONTACT_ID_CCC_CODICE_CCC");
    public static final String SUB_CONTACT_ID_CCC_STRINGA  = rb.getString("SUB_CONTACT_ID_CCC_STRINGA");
    public static final String SUB_CONTACT_ID_CCC_VOICE_INDEX  = rb.getString("SUB_CONTACT_ID_CCC_VOICE_INDEX");

/* Contact Id - GG (sezione) */
    public static final int SEC_CONTACT_ID_GG_START = 0;
    public static final String SEC_CONTACT_ID_GG = rb.getString("SEC_CONTACT_ID_GG");
    public static final String SUB_CONTACT_ID_GG_CODICE_EVENTO  = rb.getString("SUB_CONTACT_ID_GG_CODICE_EVENTO");
    public static final String SUB_CONTACT_ID_GG_CODICE_GG  = rb.getString("SUB_CONTACT_ID_GG_CODICE_GG");
    public static final String SUB_CONTACT_ID_GG_STRINGA  = rb.getString("SUB_CONTACT_ID_GG_STRINGA");
    public static final String SUB_CONTACT_ID_GG_VOICE_INDEX  = rb.getString("SUB_CONTACT_ID_GG_VOICE_INDEX");

/* Real Time (sezione) */
    public static final int SEC_REALTIME_START = 0;
    public static final String SEC_REALTIME = rb.getString("SEC_REALTIME");
    public static final String SUB_REALTIME_STATUS  = rb.getString("SUB_REALTIME_STATUS");
    public static final String SUB_REALTIME_OPERATOR  = rb.getString("SUB_REALTIME_OPERATOR");
    public static final String SUB_REALTIME_IP_ADDRESS  = rb.getString("SUB_REALTIME_IP_ADDRESS");
    /**
     * The key keeps the spelling STRENGHT. Correcting it here without also correcting the bundle
     * key would make class initialisation throw.
     */
    public static final String SUB_REALTIME_FIELD_STRENGHT  = rb.getString("SUB_REALTIME_FIELD_STRENGHT");
    public static final String SUB_REALTIME_BER  = rb.getString("SUB_REALTIME_BER");
    public static final String SUB_REALTIME_DATETIME  = rb.getString("SUB_REALTIME_DATETIME");
    public static final String SUB_REALTIME_CREDIT_1  = rb.getString("SUB_REALTIME_CREDIT_1");
    public static final String SUB_REALTIME_CREDIT_2  = rb.getString("SUB_REALTIME_CREDIT_2");
    public static final String SUB_REALTIME_EXPIRY_1  = rb.getString("SUB_REALTIME_EXPIRY_1");
    public static final String SUB_REALTIME_EXPIRY_2  = rb.getString("SUB_REALTIME_EXPIRY_2");
    /**
     * Labels for all 32 bits of the status word, B00 to B31. The zero-padded two-digit suffix
     * matches the bundle keys.
     */
    public static final String SUB_REALTIME_STATUS_B00 = rb.getString("SUB_REALTIME_STATUS_B00");
    public static final String SUB_REALTIME_STATUS_B01 = rb.getString("SUB_REALTIME_STATUS_B01");
    public static final String SUB_REALTIME_STATUS_B02 = rb.getString("SUB_REALTIME_STATUS_B02");
    public static final String SUB_REALTIME_STATUS_B03 = rb.getString("SUB_REALTIME_STATUS_B03");
    public static final String SUB_REALTIME_STATUS_B04 = rb.getString("SUB_REALTIME_STATUS_B04");
    public static final String SUB_REALTIME_STATUS_B05 = rb.getString("SUB_REALTIME_STATUS_B05");
    public static final String SUB_REALTIME_STATUS_B06 = rb.getString("SUB_REALTIME_STATUS_B06");
    public static final String SUB_REALTIME_STATUS_B07 = rb.getString("SUB_REALTIME_STATUS_B07");
    public static final String SUB_REALTIME_STATUS_B08 = rb.getString("SUB_REALTIME_STATUS_B08");
    public static final String SUB_REALTIME_STATUS_B09 = rb.getString("SUB_REALTIME_STATUS_B09");
    public static final String SUB_REALTIME_STATUS_B10 = rb.getString("SUB_REALTIME_STATUS_B10");
    public static final String SUB_REALTIME_STATUS_B11 = rb.getString("SUB_REALTIME_STATUS_B11");
    public static final String SUB_REALTIME_STATUS_B12 = rb.getString("SUB_REALTIME_STATUS_B12");
    public static final String SUB_REALTIME_STATUS_B13 = rb.getString("SUB_REALTIME_STATUS_B13");
    public static final String SUB_REALTIME_STATUS_B14 = rb.getString("SUB_REALTIME_STATUS_B14");
    public static final String SUB_REALTIME_STATUS_B15 = rb.getString("SUB_REALTIME_STATUS_B15");
    public static final String SUB_REALTIME_STATUS_B16 = rb.getString("SUB_REALTIME_STATUS_B16");
    public static final String SUB_REALTIME_STATUS_B17 = rb.getString("SUB_REALTIME_STATUS_B17");
    public static final String SUB_REALTIME_STATUS_B18 = rb.getString("SUB_REALTIME_STATUS_B18");
    public static final String SUB_REALTIME_STATUS_B19 = rb.getString("SUB_REALTIME_STATUS_B19");
    public static final String SUB_REALTIME_STATUS_B20 = rb.getString("SUB_REALTIME_STATUS_B20");
    public static final String SUB_REALTIME_STATUS_B21 = rb.getString("SUB_REALTIME_STATUS_B21");
    public static final String SUB_REALTIME_STATUS_B22 = rb.getString("SUB_REALTIME_STATUS_B22");
    public static final String SUB_REALTIME_STATUS_B23 = rb.getString("SUB_REALTIME_STATUS_B23");
    public static final String SUB_REALTIME_STATUS_B24 = rb.getString("SUB_REALTIME_STATUS_B24");
    public static final String SUB_REALTIME_STATUS_B25 = rb.getString("SUB_REALTIME_STATUS_B25");
    public static final String SUB_REALTIME_STATUS_B26 = rb.getString("SUB_REALTIME_STATUS_B26");
    public static final String SUB_REALTIME_STATUS_B27 = rb.getString("SUB_REALTIME_STATUS_B27");
    public static final String SUB_REALTIME_STATUS_B28 = rb.getString("SUB_REALTIME_STATUS_B28");
    public static final String SUB_REALTIME_STATUS_B29 = rb.getString("SUB_REALTIME_STATUS_B29");
    public static final String SUB_REALTIME_STATUS_B30 = rb.getString("SUB_REALTIME_STATUS_B30");
    public static final String SUB_REALTIME_STATUS_B31 = rb.getString("SUB_REALTIME_STATUS_B31");

/* Revisione (sezione) */
    public static final int SEC_REVISION_START = 0;
    public static final String SEC_REVISION = rb.getString("SEC_REVISION");
    public static final String SUB_REVISION_NAME  = rb.getString("SUB_REVISION_NAME");
    public static final String SUB_REVISION_MAJOR  = rb.getString("SUB_REVISION_MAJOR");
    public static final String SUB_REVISION_MINOR  = rb.getString("SUB_REVISION_MINOR");
    public static final String SUB_REVISION_BUILD  = rb.getString("SUB_REVISION_BUILD");

/* Cust Data (sezione) */
    public static final int SEC_CUST_DATA_START = 0;
    public static final String SEC_CUST_DATA = rb.getString("SEC_CUST_DATA");
    public static final String SUB_CUST_DATA_CODE  = rb.getString("SUB_CUST_DATA_CODE");
    public static final String SUB_CUST_DATA_NAME  = rb.getString("SUB_CUST_DATA_NAME");
    
/* PIN (sezione) */
    public static final int SEC_PIN_START = 0;
    /**
     * Unlike the START values, this length is a non-final instance field. Each instance may change
     * it, and a change does not affect other instances or the static constants.
     */
    public int SEC_PIN_LEN = 2;
    public static final String SEC_PIN = rb.getString("SEC_PIN");
    public static final String SUB_PIN_NAME  = rb.getString("SUB_PIN_NAME");
    public static final String SUB_PIN_CODE  = rb.getString("SUB_PIN_CODE");
    public static final String SUB_PIN_OPTIONS  = rb.getString("SUB_PIN_OPTIONS");

    /**
     * Labels for a 16-bit options word, B00 through B15.
     */
    public static final String SUB_PIN_OPTIONS_B00  = rb.getString("SUB_PIN_OPTIONS_B00");
    public static final String SUB_PIN_OPTIONS_B01  = rb.getString("SUB_PIN_OPTIONS_B01");
    public static final String SUB_PIN_OPTIONS_B02  = rb.getString("SUB_PIN_OPTIONS_B02");
    public static final String SUB_PIN_OPTIONS_B03  = rb.getString("SUB_PIN_OPTIONS_B03");
    public static final String SUB_PIN_OPTIONS_B04  = rb.getString("SUB_PIN_OPTIONS_B04");
    public static final String SUB_PIN_OPTIONS_B05  = rb.getString("SUB_PIN_OPTIONS_B05");
    public static final String SUB_PIN_OPTIONS_B06  = rb.getString("SUB_PIN_OPTIONS_B06");
    public static final String SUB_PIN_OPTIONS_B07  = rb.getString("SUB_PIN_OPTIONS_B07");
    public static final String SUB_PIN_OPTIONS_B08  = rb.getString("SUB_PIN_OPTIONS_B08");
    public static final String SUB_PIN_OPTIONS_B09  = rb.getString("SUB_PIN_OPTIONS_B09");
    public static final String SUB_PIN_OPTIONS_B10  = rb.getString("SUB_PIN_OPTIONS_B10");
    public static final String SUB_PIN_OPTIONS_B11  = rb.getString("SUB_PIN_OPTIONS_B11");
    public static final String SUB_PIN_OPTIONS_B12  = rb.getString("SUB_PIN_OPTIONS_B12");
    public static final String SUB_PIN_OPTIONS_B13  = rb.getString("SUB_PIN_OPTIONS_B13");
    public static final String SUB_PIN_OPTIONS_B14  = rb.getString("SUB_PIN_OPTIONS_B14");
    public static final String SUB_PIN_OPTIONS_B15  = rb.getString("SUB_PIN_OPTIONS_B15");

/* Output (sezione) */
    public static final int SEC_OUTPUT_START = 0;
    /**
     * This is a mutable instance field, like SEC_PIN_LEN, with a starting value of 2.
     */
    public int SEC_OUTPUT_LEN = 2;
    public static final String SEC_OUTPUT = rb.getString("SEC_OUTPUT");
    public static final String SUB_OUTPUT_DESCRIPTION  = rb.getString("SUB_OUTPUT_DESCRIPTION");
    public static final String SUB_OUTPUT_ON_TIME  = rb.getString("SUB_OUTPUT_ON_TIME");
    public static final String SUB_OUTPUT_OFF_TIME  = rb.getString("SUB_OUTPUT_OFF_TIME");
    public static final String SUB_OUTPUT_POSITION  = rb.getString("SUB_OUTPUT_POSITION");
    public static final String SUB_OUTPUT_ANALOG_VALUE  = rb.getString("SUB_OUTPUT_ANALOG_VALUE");
    public static final String SUB_OUTPUT_FILTER  = rb.getString("SUB_OUTPUT_FILTER");

    public static final String SUB_OUTPUT_OPTIONS  = rb.getString("SUB_OUTPUT_OPTIONS");
    /**
     * This group numbers bits with a single digit, B0 to B7, covering one byte. Its keys are not
     * zero-padded like the PIN and status groups, so a new key must follow this group's own
     * pattern.
     */
    public static final String SUB_OUTPUT_OPTIONS_B0  = rb.getString("SUB_OUTPUT_OPTIONS_B0");
    public static final String SUB_OUTPUT_OPTIONS_B1  = rb.getString("SUB_OUTPUT_OPTIONS_B1");
    public static final String SUB_OUTPUT_OPTIONS_B2  = rb.getString("SUB_OUTPUT_OPTIONS_B2");
    public static final String SUB_OUTPUT_OPTIONS_B3  = rb.getString("SUB_OUTPUT_OPTIONS_B3");
    public static final String SUB_OUTPUT_OPTIONS_B4  = rb.getString("SUB_OUTPUT_OPTIONS_B4");
    public static final String SUB_OUTPUT_OPTIONS_B5  = rb.getString("SUB_OUTPUT_OPTIONS_B5");
    public static final String SUB_OUTPUT_OPTIONS_B6  = rb.getString("SUB_OUTPUT_OPTIONS_B6");
    public static final String SUB_OUTPUT_OPTIONS_B7  = rb.getString("SUB_OUTPUT_OPTIONS_B7");


/* Zone (sezione) */
    public static final int SEC_ZONES_START = 0;
    /**
     * This is a mutable instance length with a starting value of 10. Code that reads it must use
     * the instance value, not assume 10.
     */
    public int SEC_ZONES_LEN = 10;
    public static final String SEC_ZONES = rb.getString("SEC_ZONES");
    public static final String SUB_ZONES_MODO  = rb.getString("SUB_ZONES_MODO");
    public static final String SUB_ZONES_THR_MIN  = rb.getString("SUB_ZONES_THR_MIN");
    public static final String SUB_ZONES_THR_LOW  = rb.getString("SUB_ZONES_THR_LOW");
    public static final String SUB_ZONES_THR_MED  = rb.getString("SUB_ZONES_THR_MED");
    public static final String SUB_ZONES_THR_MAX  = rb.getString("SUB_ZONES_THR_MAX");
    public static final String SUB_ZONES_BILANCIAMENTO  = rb.getString("SUB_ZONES_BILANCIAMENTO");
    public static final String SUB_ZONES_CICLI  = rb.getString("SUB_ZONES_CICLI");
    public static final String SUB_ZONES_STD_LEN  = rb.getString("SUB_ZONES_STD_LEN");
    public static final String SUB_ZONES_DURATA_PLUS  = rb.getString("SUB_ZONES_DURATA_PLUS");
    public static final String SUB_ZONES_DURATA_WIN  = rb.getString("SUB_ZONES_DURATA_WIN");

}

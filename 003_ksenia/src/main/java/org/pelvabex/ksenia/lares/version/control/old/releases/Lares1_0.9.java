package org.pelvabex.ksenia.lares.version.control.old.releases;

import java.beans.PropertyChangeListener;
import org.pelvabex.ksenia.communication.VersionControlSupport;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.devices.general.RealtimeProvider;
import org.pelvabex.ksenia.devices.general.SynchronizationAble;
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

/**
 * Object that represents Lares panels release 1.
 */
public class Lares1_0	implements GeneralDeviceProvider, ProgrammingWizardProvider, PropertyChangeListener, RealtimeProvider,
	SynchronizationAble, VersionControlSupport {
	
	
	// ************************************************************************
	// *************** INIZIO VISUALIZZAZIONE SEZIONE GSM_SIM *****************
	// ************************************************************************
	public static final String SUB_GSM_SIM_OPTIONS_PERIODO_CREDITO = Lares1_0.rb.getString("SUB_GSM_SIM_OPTIONS_PERIODO_CREDITO");
	public static final String SUB_GSM_SIM_OPTIONS_STRINGA_INIZIALE = Lares1_0.rb.getString("SUB_GSM_SIM_OPTIONS_STRINGA_INIZIALE");
	public static final String SUB_GSM_SIM_OPTIONS_SOGLIA = Lares1_0.rb.getString("SUB_GSM_SIM_OPTIONS_SOGLIA");
	public static final String SUB_GSM_SIM_OPTIONS_MODALITA_RICHIESTA = Lares1_0.rb.getString("SUB_GSM_SIM_OPTIONS_MODALITA_RICHIESTA");
	public static final String SUB_GSM_SIM_OPTIONS_CREDITO_STRINGA = Lares1_0.rb.getString("SUB_GSM_SIM_OPTIONS_CREDITO_STRINGA");
	public static final String SUB_GSM_SIM_OPTIONS_CREDITO_NUMERO = Lares1_0.rb.getString("SUB_GSM_SIM_OPTIONS_CREDITO_NUMERO");
	public static final String SUB_GSM_SIM_OPTIONS_SCADENZA_SIM = Lares1_0.rb.getString("SUB_GSM_SIM_OPTIONS_SCADENZA_SIM");
	public static final String SUB_GSM_SIM_OPTIONS_PERIODO_SCADENZA = Lares1_0.rb.getString("SUB_GSM_SIM_OPTIONS_PERIODO_SCADENZA");
	public static final String SUB_GSM_SIM_OPTIONS_STRINGA_SCADENZA = Lares1_0.rb.getString("SUB_GSM_SIM_OPTIONS_STRINGA_SCADENZA");
	public static final String SUB_GSM_SIM_OPTIONS_LISTA_DESTINATARI_S = Lares1_0.rb.getString("SUB_GSM_SIM_OPTIONS_LISTA_DESTINATARI_S");
	public static final String SUB_GSM_SIM_OPTIONS_TEL_NUMERO = Lares1_0.rb.getString("SUB_GSM_SIM_OPTIONS_TEL_NUMERO");
	public static final String SUB_GSM_SIM_OPTIONS_PIN = Lares1_0.rb.getString("SUB_GSM_SIM_OPTIONS_PIN");
	
	public static final String SUB_GSM_SIM_OPTIONS_LISTA_DESTINATARI_S_N1 = Lares1_0.rb.getString("SUB_GSM_SIM_OPTIONS_LISTA_DESTINATARI_S_N1");
	// ************************************************************************
	// **************** FINE VISUALIZZAZIONE SEZIONE GSM_SIM ******************
	// ************************************************************************

	// ************************************************************************
	// ************** INIZIO VISUALIZZAZIONE SEZIONE CUST_DATA ****************
	// ************************************************************************
	public static final String SEC_CUST_DATA = Lares1_0.rb.getString("SEC_CUST_DATA"); 
	public static final String SUB_CUST_DATA_CODE = Lares1_0.rb.getString("SUB_CUST_DATA_CODE"); 
	public static final String SUB_CUST_DATA_NAME = Lares1_0.rb.getString("SUB_CUST_DATA_NAME"); 
	// ************************************************************************
	// *************** FINE VISUALIZZAZIONE SEZIONE CUST_DATA *****************
	// ************************************************************************

	
	// ************************************************************************
	// **************** INIZIO VISUALIZZAZIONE SEZIONE VOCAL_FAT **************
	// ************************************************************************
	public  int	SEC_VOCAL_FAT_LEN = 0;
	public static final String SEC_VOCAL_FAT = Lares1_0.rb.getString("SEC_VOCAL_FAT");
	public static final String SUB_VOCAL_FAT_DESCRIPTION = Lares1_0.rb.getString("SUB_VOCAL_FAT_DESCRIPTION"); 
	public static final String SUB_VOCAL_FAT_START = Lares1_0.rb.getString("SUB_VOCAL_FAT_START"); 
	public static final String SUB_VOCAL_FAT_END = Lares1_0.rb.getString("SUB_VOCAL_FAT_END"); 
	// ************************************************************************
	// ***************** FINE VISUALIZZAZIONE SEZIONE VOCAL_FAT ***************
	// ************************************************************************

	// ************************************************************************
	// **************** INIZIO VISUALIZZAZIONE SEZIONE VOCAL_OPTIONS **********
	// ************************************************************************
	public static final String SEC_VOCAL_OPTIONS = Lares1_0.rb.getString("SEC_VOCAL_OPTIONS");
	public static final String SUB_VOCAL_OPTIONS_MESSAGE = Lares1_0.rb.getString("SUB_VOCAL_OPTIONS_MESSAGE");
	public static final String SUB_VOCAL_OPTIONS_TRIALS = Lares1_0.rb.getString("SUB_VOCAL_OPTIONS_TRIALS");
	public static final String SUB_VOCAL_OPTIONS_REPETITIONS = Lares1_0.rb.getString("SUB_VOCAL_OPTIONS_REPETITIONS");
	public static final String SUB_VOCAL_OPTIONS_OPTIONS = Lares1_0.rb.getString("SUB_VOCAL_OPTIONS_OPTIONS");
	public static final String SUB_VOCAL_OPTIONS_OPTIONS_B0= Lares1_0.rb.getString("SUB_VOCAL_OPTIONS_OPTIONS_B0");
	public static final String SUB_VOCAL_OPTIONS_OPTIONS_B1= Lares1_0.rb.getString("SUB_VOCAL_OPTIONS_OPTIONS_B1");
	public static final String SUB_VOCAL_OPTIONS_OPTIONS_B2= Lares1_0.rb.getString("SUB_VOCAL_OPTIONS_OPTIONS_B2");
	// ************************************************************************
	// ***************** FINE VISUALIZZAZIONE SEZIONE VOCAL_OPTIONS ***********
	// ************************************************************************


	
	
///////////  funzioni per la generazione delle sottosezioni
	
	//generate customer data
	/**
	 * Function that generate a section of type GeneralSection for the 
	 * customer data
	 *  
	 * @return the section
	 */
	private GeneralSection[] generateCustomerDataRel1() {
		GeneralSection[] custData = new GeneralSection[1];
		StringSubSection custCode;
		StringSubSection custName;
		

		// This is a single customer data section with id and index 0, holding the code field first
		// and the name field second.
		custData[0] = new GeneralSection(0, SEC_CUST_DATA, 14);
		custData[0].setIndex(0);
		custCode = new StringSubSection(6, 1);
		custCode.setName(SUB_CUST_DATA_CODE);
		custName = new StringSubSection(32, 2);
		custName.setName(SUB_CUST_DATA_NAME);

		custData[0].addSubSection(custCode).addSubSection(custName);

		return custData;
	}
	
	
	
	/**
	 * Function that generates a section of type GeneralSection for the 
	 * SIM Options
	 *  
	 * @return the section
	 */
	private GeneralSection[] generateSIMOptionsRel1() {
		GeneralSection[] SIMOptions = new GeneralSection[2];
		ByteSubSection modalita_richiesta;
		ByteSubSection periodo_credito;
		StringSubSection credito_stringa;
		StringSubSection credito_numero;
		StringSubSection stringa_iniziale;
		Int32SubSection soglia;
		Int32SubSection scadenza_sim;
		WordSubSection periodo_scadenza;
		StringSubSection stringa_scadenza;
		ByteArraySubSection lista_destinatari_s;
		StringSubSection tel_numero;
		StringSubSection pin;

		// Each pass creates fresh subsection objects, so the two SIM sections never share an
		// instance and editing one SIM does not alter the other.
		for (int i = 0; i <= 1; i++) {
			modalita_richiesta = new ByteSubSection(0, 1);
			periodo_credito = new ByteSubSection(30, 2);
			credito_stringa = new StringSubSection(16, 3);
			credito_numero = new StringSubSection(8, 4);
			stringa_iniziale = new StringSubSection(32, 5);
			soglia = new Int32SubSection(0L, 6);
			scadenza_sim = new Int32SubSection(0L, 7);
			periodo_scadenza = new WordSubSection(360, 8);
			
			stringa_scadenza = new StringSubSection(64, 9);
			//lista destinatari del controllo credito
			lista_destinatari_s = new ByteArraySubSection(2, 10);
			tel_numero = new StringSubSection(20, 12);
			pin = new StringSubSection(4, 13);

			modalita_richiesta.setName(SUB_GSM_SIM_OPTIONS_MODALITA_RICHIESTA);
			periodo_credito.setName(SUB_GSM_SIM_OPTIONS_PERIODO_CREDITO);
			credito_stringa.setName(SUB_GSM_SIM_OPTIONS_CREDITO_STRINGA);
			credito_numero.setName(SUB_GSM_SIM_OPTIONS_CREDITO_NUMERO);
			stringa_iniziale.setName(SUB_GSM_SIM_OPTIONS_STRINGA_INIZIALE);
			soglia.setName(SUB_GSM_SIM_OPTIONS_SOGLIA);
			scadenza_sim.setName(SUB_GSM_SIM_OPTIONS_SCADENZA_SIM);
			// The data type is set on only some fields here. The number is passed through as
			// given.
			scadenza_sim.setDataType(1);
			periodo_scadenza.setName(SUB_GSM_SIM_OPTIONS_PERIODO_SCADENZA);
			stringa_scadenza.setName(SUB_GSM_SIM_OPTIONS_STRINGA_SCADENZA);
			lista_destinatari_s.setName(SUB_GSM_SIM_OPTIONS_LISTA_DESTINATARI_S);
			tel_numero.setName(SUB_GSM_SIM_OPTIONS_TEL_NUMERO);
			tel_numero.setDataType(1);
			pin.setName(SUB_GSM_SIM_OPTIONS_PIN);
			pin.setDataType(3);


			// Exactly two captions, one for each byte of the two-slot array built above.
			lista_destinatari_s.setByteCaptions(new String[] {SUB_GSM_SIM_OPTIONS_LISTA_DESTINATARI_S_N1,SUB_GSM_SIM_OPTIONS_LISTA_DESTINATARI_S_N2});
			
			// The default holds two zeros, matching the array length of 2.
			lista_destinatari_s.setDefaultValue(new int[] { 0, 0 });

			// The default and the current value are both 360, so a fresh section starts at its
			// default value.
			periodo_scadenza.setDefaultValue(360);
			periodo_scadenza.setValue(360);
			// Only the current value is set here and no default is given, so a reset to defaults
			// may not return 5.
			periodo_credito.setValue(5);
			// Only the current value is set here, with no matching default.
			modalita_richiesta.setValue(254);
			scadenza_sim.setDefaultValue(0);
			tel_numero.setDefaultValue("");

			soglia.setDefaultValue(0);
			
			// Built once per pass with index i, so the array holds exactly two SIM sections, "SIM
			// #1" and "SIM #2", with ids and indexes 0 and 1. The loop bound and the array size
			// must change together.
			SIMOptions[i] = new GeneralSection(0 + i, "SIM #" + String.valueOf(i + 1), 4);
			SIMOptions[i].setIndex(i);
			SIMOptions[i].addSubSection(modalita_richiesta).addSubSection(periodo_credito).addSubSection(credito_stringa)
					.addSubSection(credito_numero).addSubSection(stringa_iniziale).addSubSection(soglia).addSubSection(
							scadenza_sim).addSubSection(periodo_scadenza).addSubSection(stringa_scadenza).addSubSection(
							lista_destinatari_s).addSubSection(tel_numero).addSubSection(pin);
		}
		return SIMOptions;
	}

	
	/**
	 * Function that generate a section of type GeneralSection for the 
	 * vocal options
	 *  
	 * @return the section
	 */
	private GeneralSection[] generateVocalOptionsRel1() {
		GeneralSection[] vocalOpts = new GeneralSection[1];
		WordSubSection messaggio_conferma;
		ByteSubSection tentativi;
		ByteSubSection ripetizioni;
		Bit8SubSection opzioni_vocale;

		messaggio_conferma = new WordSubSection(0, 1);
		tentativi = new ByteSubSection(3, 2);
		ripetizioni = new ByteSubSection(2, 3);
		// An 8-bit field needs 8 captions. Only bits 0 to 2 are labelled and the rest are empty
		// strings.
		opzioni_vocale = new Bit8SubSection(0, 4);

		messaggio_conferma.setName(SUB_VOCAL_OPTIONS_MESSAGE);
		tentativi.setName(SUB_VOCAL_OPTIONS_TRIALS);
		ripetizioni.setName(SUB_VOCAL_OPTIONS_REPETITIONS);
		opzioni_vocale.setName(SUB_VOCAL_OPTIONS_OPTIONS);
		opzioni_vocale.setBitCaptions(new String[] {
				SUB_VOCAL_OPTIONS_OPTIONS_B0, SUB_VOCAL_OPTIONS_OPTIONS_B1,
				SUB_VOCAL_OPTIONS_OPTIONS_B2, "", "", "", "", "" }
		);
				
		// The trial and repetition counts get both a default and a current value, so new sections
		// start at 3 and 2.
		messaggio_conferma.setDefaultValue(0);
		tentativi.setDefaultValue(3);
		tentativi.setValue(3);
		ripetizioni.setDefaultValue(2);
		ripetizioni.setValue(2);
		opzioni_vocale.setDefaultValue(0);

		// This is a single section with id and index 0. The four subsections keep the order they
		// are added in.
		vocalOpts[0] = new GeneralSection(0, SEC_VOCAL_OPTIONS, 20);
		vocalOpts[0].setIndex(0);
		vocalOpts[0].addSubSection(messaggio_conferma).addSubSection(tentativi)
				.addSubSection(ripetizioni).addSubSection(opzioni_vocale);
		return vocalOpts;
	}

	/**
	 * Function that generate a section of type GeneralSection for the 
	 * vocal FAT
	 *  
	 * @return the section
	 */
	private GeneralSection[] generateVocalFATRel1() {
		// The array is sized from SEC_VOCAL_FAT_LEN as it stands when this runs. That field is an
		// instance field that starts at 0, so unless it is raised first, this returns an empty
		// array.
		LaresDragableSection[] vocalFAT = new LaresDragableSection[SEC_VOCAL_FAT_LEN];
		StringSubSection FAT_Desctiption;
		Int32SubSection FAT_StartAddress;
		Int32SubSection FAT_EndAddress;
		for (int i = 0; i < SEC_VOCAL_FAT_LEN; i++) {
			FAT_Desctiption = new StringSubSection(16, 1);
			FAT_StartAddress = new Int32SubSection(0L, 2);
			FAT_EndAddress = new Int32SubSection(0L, 3);
			
			FAT_Desctiption.setName(SUB_VOCAL_FAT_DESCRIPTION);
			FAT_StartAddress.setName(SUB_VOCAL_FAT_START);
			FAT_EndAddress.setName(SUB_VOCAL_FAT_END);
			
			FAT_EndAddress.setDefaultValue(0L);
			StringBuilder sb = new StringBuilder();
			sb.append("[");
			// The entry number is 1-based and left-padded to three digits. For example, i = 0
			// gives "[001]" and i = 41 gives "[042]".
			sb.append(SectionUtilities.padLeft(String.valueOf(i + 1), 3, '0'));
			sb.append("]");
			String appo = NbBundle.getMessage(Lares.class,
					"CPT_VocalMessage");
			// The bundle text is trimmed and then right-padded to 11 characters, so the bracketed
			// number starts at the same column in every entry. With the 5-character tag "[001]",
			// most captions come to 16 characters, which fits the 16-character description field.
			// A bundle text longer than 11 characters would make the caption longer than the
			// field.
			appo = appo.trim();
			appo = SectionUtilities.padRight(appo, 11, ' ');
			// substring(0) copies the whole builder content.
			appo += sb.substring(0);
			FAT_Desctiption.setDefaultCaption(appo);
			
			// The section name is SEC_VOCAL_FAT with the 1-based number appended and no separator.
			vocalFAT[i] = new LaresDragableSection(0 + i,
					SEC_VOCAL_FAT + String.valueOf(i + 1), 19, 6);
			vocalFAT[i].setIndex(i);
			vocalFAT[i].addSubSection(FAT_Desctiption).addSubSection(
					FAT_StartAddress).addSubSection(FAT_EndAddress);
		}
		return vocalFAT;
	}
	
	/**
	 * Function that generate a section of type GeneralSection for the 
	 * phonebook
	 *  
	 * @return the section
	 */
	private GeneralSection[] generateRubricaRel1() {
		// One section is built for each slot up to SEC_MAX_RUBRICA_LEN.
		LaresDragableSection[] rubrica = new LaresDragableSection[SEC_MAX_RUBRICA_LEN];
		StringSubSection etichetta;
		StringSubSection numero;
		StringSubSection email;
		Bit16SubSection opzionibit;
		for (int i = 0; i < SEC_MAX_RUBRICA_LEN; i++) {
			etichetta = new StringSubSection(32, 1);
			numero = new StringSubSection(20, 2);
			email = new StringSubSection(64, 3);
			opzionibit = new Bit16SubSection(0, 4);
			// A 16-bit field needs 16 captions. Only bits 0 to 5 are labelled and the unused bits
			// get empty strings so the array length still matches.
			opzionibit.setBitCaptions(new String[] { SUB_RUBRICA_OPZIONI_B0,
					SUB_RUBRICA_OPZIONI_B1, SUB_RUBRICA_OPZIONI_B2, SUB_RUBRICA_OPZIONI_B3,
					SUB_RUBRICA_OPZIONI_B4, SUB_RUBRICA_OPZIONI_B5, "", "", "", "", "", "", "", "", "", "" }
			);
			etichetta.setName(SUB_RUBRICA_NOME);
			numero.setName(SUB_RUBRICA_NUMERO);
			numero.setDataType(1);
			opzionibit.setName(SUB_RUBRICA_OPZIONI);
			email.setName(SUB_RUBRICA_EMAIL);
			email.setDataType(2);

			etichetta.setDefaultCaption(NbBundle.getMessage(Lares.class,
					"DEF_Phonebook")
					+ " " + String.valueOf(i + 1));
			// The section title uses the "Number" bundle text plus the 1-based index. The label
			// default uses "DEF_Phonebook" plus the same index.
			rubrica[i] = new LaresDragableSection(0 + i, NbBundle.getMessage(
					Lares.class, "Number")
					+ " " + String.valueOf(i + 1), 2, 5);
			rubrica[i].setIndex(i);
			rubrica[i].addSubSection(etichetta).addSubSection(numero).addSubSection(email)
					.addSubSection(opzionibit);
			
			// setto i valori di default	
			rubrica[i].getSubSection(SUB_RUBRICA_NUMERO).setDefaultValue("");
			rubrica[i].getSubSection(SUB_RUBRICA_EMAIL).setDefaultValue("");
			
		}
		return rubrica;
	}
	

	/**
	 * Function that generate a section of type GeneralSection for the 
	 * AND zones
	 *  
	 * @return the section
	 */
	private GeneralSection[] generateAndZonesRel1() {
		LaresDragableSection[] result = new LaresDragableSection[SEC_MAX_AND_ZONES_LEN];
		WordArraySubSection zones;
		WordSubSection timer_reload;
		Bit16SubSection attributi;
		for (int i = 0; i < SEC_MAX_AND_ZONES_LEN; i++) {
			// Three words per AND group. The caption array, the loop below and this length all use
			// the value 3 and must change together.
			zones = new WordArraySubSection(3, 1);
			timer_reload = new WordSubSection(0, 2);
			attributi = new Bit16SubSection(0, 3);
			
			zones.setName(SUB_ZONES_IN_AND_ZONES);
			timer_reload.setName(SUB_ZONES_IN_AND_TIMER);
			attributi.setName(SUB_ZONES_IN_AND_ATTRIBUTI);
			// Only bits 0 and 1 are labelled. The other 14 entries pad the array to 16.
			attributi.setBitCaptions(new String[] { SUB_ZONES_IN_AND_ATTRIBUTI_B0,
					SUB_ZONES_IN_AND_ATTRIBUTI_B1, "", "", "", "", "", "",
					"", "", "", "", "", "", "", ""}
			);

			// An array of three null captions is installed first, so that the indexed
			// setByteCaption calls have slots to fill.
			zones.setByteCaptions(new String[3]);
			for (int j = 0; j < 3; j++) {
				zones.setByteCaption(SEC_ZONES + " " + String.valueOf(j + 1), j);
				// Every zone slot is preset to 0xFFFF, the all-ones 16-bit value, instead of 0.
				zones.setWord(j, 0xFFFF);
			}
			
			result[i] = new LaresDragableSection(0 + i,
					SEC_ZONES_IN_AND + " " + String.valueOf(i + 1), 36, 9);
			result[i].setIndex(i);
			result[i].addSubSection(zones).addSubSection(timer_reload).addSubSection(attributi);
		}
		return result;
	}
	
	/**
	 * Function that generate a section of type GeneralSection for the 
	 * GPRS settings
	 *  
	 * @return the section
	 */
	private GeneralSection[] generateGPRSRel1() {
		GeneralSection[] GPRS = new GeneralSection[2];
		StringSubSection APN1;
		StringSubSection UN1;
		StringSubSection PWD1;
		ByteArraySubSection DNS;
		StringSubSection SMTP;
		StringSubSection UN2;
		StringSubSection PWD2;
		StringSubSection emailFrom;
		StringSubSection emailField;
		
		// This builds the two sections "GPRS SIM #1" and "GPRS SIM #2", in the same way the SIM
		// options are built.
		for (int i = 0; i <= 1; i++) {
			APN1 = new StringSubSection(32, 1);
			UN1 = new StringSubSection(32, 2);
			PWD1 = new StringSubSection(32, 3);
			// Four byte slots, matching the four DNS byte captions and the four-zero default set
			// below.
			DNS = new ByteArraySubSection(4, 4);
			// The ids jump from 4 to 8 here, so ids 5 to 7 are not used in this section.
			SMTP = new StringSubSection(32, 8);
			UN2 = new StringSubSection(32, 9);
			PWD2 = new StringSubSection(32, 10);
			emailFrom = new StringSubSection(32, 11);
			emailField = new StringSubSection(32, 12);

			APN1.setName(SUB_GPRS_APN);
			UN1.setName(SUB_GPRS_USERNAME);
			PWD1.setName(SUB_GPRS_PASSWORD);
			SMTP.setName(SUB_GPRS_SMTP);
			UN2.setName(SUB_GPRS_SMTPUser);
			PWD2.setName(SUB_GPRS_SMTPPassword);
			
			DNS.setName(SUB_GPRS_DNS);
			DNS.setByteCaptions(new String[] {SUB_GPRS_DNS_BYTE0,
				                                        SUB_GPRS_DNS_BYTE1,
				                                        SUB_GPRS_DNS_BYTE2,
				                                        SUB_GPRS_DNS_BYTE3});
			DNS.setDataType(1);
			
			emailFrom.setName(SUB_GPRS_MailFrom);
			emailField.setName(SUB_GPRS_MailTo);

			GPRS[i] = new GeneralSection(0 + i, "GPRS SIM #" + String.valueOf(i + 1), 3);
			GPRS[i].setIndex(i);
			GPRS[i].addSubSection(APN1).addSubSection(UN1).addSubSection(PWD1).addSubSection(DNS)
					.addSubSection(SMTP).addSubSection(UN2).addSubSection(PWD2).addSubSection(emailFrom).addSubSection(
							emailField);
			
			// setto i valori di default	
			GPRS[i].getSubSection(SUB_GPRS_APN).setDefaultValue("");
			// The default has four zeros, one for each of the four DNS bytes.
			GPRS[i].getSubSection(SUB_GPRS_DNS).setDefaultValue(new int[] { 0, 0, 0, 0 });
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
}

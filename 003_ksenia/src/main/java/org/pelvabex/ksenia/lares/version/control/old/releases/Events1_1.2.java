package org.pelvabex.ksenia.lares.version.control.old.releases;

import java.beans.PropertyChangeListener;
import org.pelvabex.ksenia.peripherals.GlobalPeripheralParams;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.openide.util.NbBundle;

/**
 * Builds human-readable descriptions for log events:
 * the event text, the internal agent name, and the generator and means of an event.
 */
public class Events1_1 implements PropertyChangeListener
{

    private Lares1_1 localPanel = null	;
	private GeneralSection logEvent;
	private String mean;


	// evt is the event id multiplied by 10 plus the event type
	private String getLogDescription( int evt)
	{
		// Even keys are the start or occurrence of an event and odd keys are its restore or end.
		// Keys 280 to 570 and above have only the type-0 entry, so type 1 on those falls to the
		// default.
		switch ( evt)
		{
			case 0:
				return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "ALLARME");
			case 1:
				return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "RIPRISTINO");
			case 10:
				return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "MASCHERAMENTO");
			case 11:
				return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "RIPRISTINO");
			case 20:
				return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "SABOTAGGIO");
			case 21:
				return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "RIPRISTINO");
			case 30:
				return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "NON GESTITO");
			case 31:
				return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "NON GESTITO");
			case 40:
				return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "ESCLUSIONE");
			case 41:
				return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "INCLUSIONE");
			case 50:
				return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class,  "START");
			case 51:
				return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class,  "STOP");
			case 60:
				return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "INSERIMENTO");
			case 61:
				return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "DISINSERIMENTO");
			case 70:
				return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "SCOMPARSA");
			case 71:
				return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "RIPRISTINO");
			case 80:
				return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "SABOTAGGIO_CENTRALE");
			case 81:
				return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "FINE_SABOTAGGIO_CENTRALE");
			case 90:
				return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "SABOTAGGIO_PERIFERICA");
			case 91:	
				return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "FINE_SABOTAGGIO_PERIFERICA");
      case 100: 
      	return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "MANCANZA_RETE_ELETTRICA");
      case 101:
	      return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "RIPRISTINO_RETE_ELETTRICA");
      case 110:
	      return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "BATTERIA_BASSA");
      case 111:
	      return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "RIPRISTINO_BATTERIA_BASSA");
      case 120: 
      	return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "MANCANZA_RETE_ETHERNET");
      case 121:	
	      return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "RIPRISTINO_RETE_ETHERNET");
      case 130: 
      	return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "MANCANZA_RETE_PSTN");
      case 131: 
	      return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "RIPRISTINO_RETE_PSTN");
      case 140:
      	return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "MANCANZA_RETE_GSM");
      case 141:
	      return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "RIPRISTINO_RETE_GSM");
      case 150:
      	return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "INIZIO_MANUTENZIONE_SISTEMA");
      case 151:
	       return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "FINE_MANUTENZIONE_SISTEMA");
      case 160: 
      	return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "INIZIO_MANUTENZIONE_AREA");
      case 161: 
	      return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "FINE_MANUTENZIONE_AREA");
      case 170:
      	return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "SABOTAGGIO_RELE");
       case 171:
	        return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "FINE_SABOTAGGIO_RELE");
     case 180:
      	return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "GUASTO_FUSIBILE");
    case 181:
	    return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "FUSIBILE_RIPRISTINATO");
      
      case 190:
	      return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "REMOTEASSISTANCEGPRSENABLED");
      case 191:
	      return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "REMOTEASSISTANCEGPRSDISABLED");
      case 200:
	      return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "REMOTEASSISTANCEPSTNENABLED");
      case 201:
	      return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "REMOTEASSISTANCEPSTNDISABLED");
      
      case 210:
      	return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "INIZIO_TEMPO_DI_INGRESSO");
      case 211:
	      return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "FINE_TEMPO_DI_INGRESSO");
   		case 220:
      	return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "INIZIO_TEMPO_DI_USCITA");
   		case 221:
	      return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "FINE_TEMPO_DI_USCITA");          
       case 230:
      	return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "INIZIO_TEMPO_DI_PREAVVISO");
      case 231:
	      return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "FINE_TEMPO_DI_PREAVVISO");      
   		case 240:
      	return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "INIZIO_CAMPANELLO");
   		case 241:
	      return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "FINE_CAMPANELLO"); 
	    case 250:
      	return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "INIZIO_TEMPO_DI_RONDA");
   		case 251:
	      return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "FINE_TEMPO_DI_RONDA");        
	    case 260:
      	return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "INIZIO_COMUNICAZIONE");
      case 261:
	      return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "FINE_COMUNICAZIONE");      
      
      case 270:
	      return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "NEGLIGENZA");
      
      case 280:
				return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "ALLARME");
      case 290:
	      return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "SABOTAGGIO");
      case 300:
	      return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "MASCHERAMENTO");      
      case 310:
				return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "TASTO0");
      case 320:
				return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "TASTO1");
      case 330:
				return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "TASTO2");
      case 340:
				return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "TASTO3");
      case 350:
				return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "TASTO4");
      case 360:
				return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "TASTO5");
      case 370:
				return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "TASTO6");
      case 380:
				return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "TASTO7");
      case 390:
				return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "TASTO8");
      case 400:
				return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "TASTO9");
			case 410:
				return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "BATTERIAGUASTA");      
			case 411:
				return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "RIPRISTINOBATTERIAGUASTA");      
	    case 420:
	      return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "TESTPERIODICO");
	    case 430:
	      return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "COMUNICAZIONEFALLITA");
	    case 440:
	      return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "SPEGNIMENTOCENTRALE");
	    
      case 450:
	      return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "RESETDELSISTEMA");
      case 460:
	      return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "TIMERDELPROGRAMMATOREORARIO");
      case 470:
	      return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "RICONOSCIUTOCODICE");
      case 480:
	      return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "RICONOSCIUTOCHIAMANTE");
      case 490:
	      return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "PINERRATO");
      case 500:
	      return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "PINVIOLATO");
      case 510:
	      return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "LEDVERDE");
      case 520:
	      return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "LEDROSSO");
      case 530:
	      return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "LEDBIANCO");
      case 540:
	      return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "LEDBLU");
      case 550:
	      return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "LEDGIALLO");
      case 560:
	      return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "INGTRESSOMENUUTENTE");
      case 570:
	      return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "INIZIOPROGRAMMAZIONE");
      case 720:
	      return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "SPEGNIMENTOCENTRALE");
      
      case 780:
	      return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "STOPALLARMI");
      case 790:
	      return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "RIPRISTINOSTOPALLARMI");    
	    case 800:
	      return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "SETUSCITADAREMOTO");  
	    case 860:
	      return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "RESETALLARMI");
      
      case 900:
      	// Ids 90 to 93 with type 0 give an empty description rather than the unhandled text.
      	return "";
      case 910:
      	return "";
      case 920:
      	return "";
      case 930:
      	return "";
      case 940:
      	return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "UPLOADWEBSERVER");
      case 941:
      	return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "FINISHUPLOADWEBSERVER");
      	
      case 950:
      	return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "REMOTEASSISTANCEGPRS");
      case 951:
      	return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "ENDREMOTEASSISTANCEGPRS"); 
      case 960:
      	return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "REMOTEASSISTANCEPSTN");
      case 961:
      	return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "ENDREMOTEASSISTANCEPSTN");
      case 970:
      	return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "REMOTEASSISTANCEETHERNETUSER");
      case 971:
      	return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "ENDREMOTEASSISTANCEETHERNETUSER");
      case 980:
      	return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "REMOTEASSISTANCEETHERNET");
      case 981:
      	return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "ENDREMOTEASSISTANCEETHERNET");
      	
      case 990:
      	return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "WEBSERVERACCESS");
      case 991:
      	return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "ENDWEBSERVERACCESS");
      case 1000:
      	return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "WEBSERVERENDUSERSESSION");
      case 1010:
      	return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "WEBSERVERUSERSESSIONDENIED");
	      
			default:
				// Keys not listed above return the unhandled label followed by the raw key in
				// brackets, so id 99 with type 0 shows the text and [990]... This default only
				// covers keys that are not matched by an earlier case.
				return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class,  "NON GESTITO") + " [" + String.valueOf(evt) + "]";
		}
	}
	
	private String generateEventDescription()
	{
		// The log section holds the event id and the event type as Integer values; a missing or
		// non-Integer value throws here, because no exception is caught in this method.
		int evt = (Integer)logEvent.getSubSection( Lares1_1.SUB_LOGGER_EVENT_ID).getValue();
		int tipo = (Integer)logEvent.getSubSection( Lares1_1.SUB_LOGGER_EVENT_TYPE).getValue();			
		// The lookup key packs the id and type into one number: id 6 with type 1 gives 61, id 10
		// with type 0 gives 100. The type must stay between 0 and 9, or the key lands on another
		// id's entry.
		return getLogDescription(evt * 10 + tipo);		
	}
	
	/**
	 * mezzo values 0 to 3 name the agent that caused the event; any other value gives an empty
	 * string rather than an error.
	 */
	private String returnInternalAgent(int mezzo)
	{
		switch (mezzo)
		{
			case 0:
		   	return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class,  "CENTRALE");
	    case 1:
	      return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class,  "PC_DA_USP");
		  case 2:
		  	return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class,  "PC_DA_IP");
		  case 3:
		  	return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class,  "PC_DA_WEB");
		  default:
		  	return "";
	  }
	}
	
	/**
	 * Returns the name of what generated the current event and, as a side effect, sets mean to the
	 * means that caused it. Callers must read mean only after this call, because every call resets
	 * it first.
	 */
	private String generateGenerator()
	{
		int evt = (Integer)logEvent.getSubSection( Lares1_1.SUB_LOGGER_EVENT_ID).getValue();
		int gen = (Integer)logEvent.getSubSection( Lares1_1.SUB_LOGGER_GENERATOR).getValue();
		int mezzo = (Integer)logEvent.getSubSection( Lares1_1.SUB_LOGGER_MEAN).getValue();
		
		// mean is cleared first so an event whose branch sets no means does not keep the previous
		// event's value.
		mean = "";
		
		try
		{	
 			  // Branch order matters: each test only sees ids above the previous bound, so ids 0
 			  // to 4 describe a zone, 5 a timer name and 6 a partition, with gen used as the
 			  // section index.
 			  if (evt <= 4)  
		      	return localPanel.getZones().getSectionAtIndex(gen).getSubSection(Lares1_1.SUB_ZONES_DESCRIZIONE).toString();
		     else if (evt <= 5)
      		return localPanel.getTimersNames().getSectionAtIndex(gen).getSubSection(0).toString();
      	else if (evt <= 6)
      		return localPanel.getPartitions().getSectionAtIndex(gen).getSubSection(Lares1_1.SUB_PARTITIONS_DESCRIPTION).toString();  
	      else if (evt <= 7)
	      {
	        // Only the low byte of gen is the peripheral number; the high byte is dropped before
	        // indexing.
	        gen &= 0x00FF;
	      	// Peripheral numbers start at 1 while the map is zero-based, so peripheral n sits at
	      	// index n-1; a low byte of 0 gives index -1, and the resulting exception is caught
	      	// below and yields an empty result.
	      	return localPanel.getPeripheralMap().getSectionAtIndex(gen-1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString(); // Togliere la periferica 0
      	}
      	else if (evt <= 8)
	      	return "";
      	else if (evt <= 9)
	      {
	        gen &= 0x00FF;
	      	return localPanel.getPeripheralMap().getSectionAtIndex(gen-1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString(); // Togliere la periferica 0
      	}
      	else if (evt <= 14)
	      	return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "CENTRALE");
      	else if (evt <= 15)
      	{
	      	// A high byte of 0x200 in mezzo marks a peripheral as the means, with its number in
	      	// the low byte; any other value is read as an internal agent code from 0 to 3.
	      	if ((mezzo & 0xFF00) == 0x200)
	      	{	      	
		        mezzo &= 0x00FF;
	  	      mean = localPanel.getPeripheralMap().getSectionAtIndex(mezzo-1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString(); // Togliere la periferica 0
	    	  }
			    else 
    			  mean = returnInternalAgent(mezzo);
         // Generators from 32768 up select keys, offset by 32768, and lower values select codes.
         // The upper bound is inclusive, so gen equal to 32768 plus SEC_KEYS_LEN reaches one past
         // the key count; the call then throws and the catch returns an empty string.
         if ( gen >= 32768 && gen <= 32768 + localPanel.SEC_KEYS_LEN)
	       	  return localPanel.getKeys().getSectionAtIndex(gen-32768).getSubSection(Lares1_1.SUB_CODES_DESCRIPTION).toString();
	       	else if (gen < localPanel.SEC_CODES_LEN)
	       		return localPanel.getCodes().getSectionAtIndex(gen).getSubSection(Lares1_1.SUB_CODES_DESCRIPTION).toString();
      	}
      	// an unmatched generator falls through to the checks below
      	if (evt <= 16)
      		return localPanel.getPartitions().getSectionAtIndex(gen).getSubSection(Lares1_1.SUB_PARTITIONS_DESCRIPTION).toString();
      	else if (evt <= 17)
	      	return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "CENTRALE");
	      else if (evt <= 18)
	      	switch (gen)
        	{
	        	case 0:	
	            return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "FUSIBILE1");
        		case 1:
            	return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "FUSIBILE2");
	        	case 2:
	            return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "FUSIBILE3");
            default:
            	// Fuses past the third are labelled by number, counting from 1, so gen 3 becomes
            	// "FUSIBILE 4".
            	return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "FUSIBILE ") + String.valueOf(gen+1);
          }
      	else if (evt <= 25)
	      	return localPanel.getPartitions().getSectionAtIndex(gen).getSubSection(Lares1_1.SUB_PARTITIONS_DESCRIPTION).toString();
      	else if (evt <= 26)
     		{	
						// Event 26 always treats mezzo as a peripheral, with no high-byte check,
						// taking only its low byte as the peripheral number.
						mezzo &= 0x00FF;
						mean = localPanel.getPeripheralMap().getSectionAtIndex(mezzo-1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString(); // Togliere la periferica 0
	      	// A phonebook index past SEC_RUBRICA_LEN gives an empty name instead of an
	      	// out-of-range lookup.
	      	if (gen < localPanel.SEC_RUBRICA_LEN)
	      		return localPanel.getPhonebook().getSectionAtIndex(gen).getSubSection(Lares1_1.SUB_RUBRICA_NOME).toString();
	      	else 
	      		return "";
	      }
      	else if (evt <= 30)
	      	return localPanel.getPartitions().getSectionAtIndex(gen).getSubSection(Lares1_1.SUB_PARTITIONS_DESCRIPTION).toString();
      	else if (evt <= 40)
      	{
     			if ((mezzo & 0xFF00) == 0x200)
	      	{	      	
		        mezzo &= 0x00FF;
		  	    mean = localPanel.getPeripheralMap().getSectionAtIndex(mezzo-1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString(); // Togliere la periferica 0
		  	  }
      		else 
     	  	  mean = returnInternalAgent(mezzo);
     	  	// Only the low 16 bits of gen count; 0xFFFF in them marks an invalid code rather than
     	  	// a code or key number.
     	  	gen &= 0xFFFF;  
       	if (gen == 0xFFFF)
       	  return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "CODICENONVALIDO");    			
     		 	else if ( gen >= 32768 && gen <= 32768 + localPanel.SEC_KEYS_LEN)
     		       	return localPanel.getKeys().getSectionAtIndex(gen-32768).getSubSection(Lares1_1.SUB_CODES_DESCRIPTION).toString();
    		       else if (gen < localPanel.SEC_CODES_LEN)
         	  return localPanel.getCodes().getSectionAtIndex(gen).getSubSection(Lares1_1.SUB_CODES_DESCRIPTION).toString();	
      	}
      	// Events 31 to 40 whose generator matched no range continue here, and so do events 47 and
      	// 49 further down; for an unmatched code generator that path ends in the peripheral lookup
      	// at the end of the method.
      	if (evt <= 41)
	      	return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "CENTRALE");
	      else if (evt <= 42)
	      	return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "CENTRALE");
	      else if (evt <= 43)
	      {
	      	// For event 43 the means is a peripheral when the high byte is 0x100 or 0x400, and
	      	// otherwise the panel itself.
	      	if ((mezzo & 0xFF00) == 0x100 || (mezzo & 0xFF00) == 0x400)
	      	{
		        mezzo &= 0x00FF;
		  	    mean = localPanel.getPeripheralMap().getSectionAtIndex(mezzo-1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString(); // Togliere la periferica 0
		  	  }
      		else 
     	  	  mean = NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "CENTRALE");
     	  	
       	if (gen < localPanel.SEC_RUBRICA_LEN)
      		return localPanel.getPhonebook().getSectionAtIndex(gen).getSubSection(Lares1_1.SUB_RUBRICA_NOME).toString();
      	else 
      		return "";
      }
      else if (evt <= 45)
	      	return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "CENTRALE");
      else if (evt <= 46)
      {	
	      	mean = NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "CENTRALE");
	      	// Timer numbers are shown counting from 1, so gen 0 is timer 1.
	      	return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class,  "TIMER ") + String.valueOf(gen+1) + NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "PROG_ORARIO");
      }
      else if (evt <= 47)
     	{	
     			// Events 47 and 49 accept 0x200 or 0x800 in the high byte of mezzo as a peripheral
     			// means.
     			if ((mezzo & 0xFF00) == 0x200 || (mezzo & 0xFF00) == 0x800)
	      	{	      	
		        mezzo &= 0x00FF;
			  	  mean = localPanel.getPeripheralMap().getSectionAtIndex(mezzo-1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString(); // Togliere la periferica 0
	   	  }
	      else 
	      	mean = returnInternalAgent(mezzo);
	      	  	
       	gen &= 0xFFFF;  
       	if (gen == 0xFFFF)
       	  return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "CODICENONVALIDO");     	
       	else if ( gen >= 32768 && gen <= 32768 + localPanel.SEC_KEYS_LEN)
       	  return localPanel.getKeys().getSectionAtIndex(gen-32768).getSubSection(Lares1_1.SUB_CODES_DESCRIPTION).toString();
       	else if (gen < localPanel.SEC_CODES_LEN)
       		return localPanel.getCodes().getSectionAtIndex(gen).getSubSection(Lares1_1.SUB_CODES_DESCRIPTION).toString();
      }
      // A separate if, not an else, so an event 47 whose generator matched no range is tested here
      // as well.
      if (evt <= 48)
      {	
      	if (gen < localPanel.SEC_RUBRICA_LEN)
      		return localPanel.getPhonebook().getSectionAtIndex(gen).getSubSection(Lares1_1.SUB_RUBRICA_NOME).toString();
      	else 
      		return "";
      }
      else if (evt <= 49)
     	{	
     			if ((mezzo & 0xFF00) == 0x200 || (mezzo & 0xFF00) == 0x800)
	      	{	      	
		        mezzo &= 0x00FF;
			  	  mean = localPanel.getPeripheralMap().getSectionAtIndex(mezzo-1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString(); // Togliere la periferica 0
	   	  }
	      else 
	      	mean = returnInternalAgent(mezzo);
	      	  	
       	gen &= 0xFFFF;  
       	if (gen == 0xFFFF)
       	  return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "CODICENONVALIDO");     	
       	else if ( gen >= 32768 && gen <= 32768 + localPanel.SEC_KEYS_LEN)
       	  return localPanel.getKeys().getSectionAtIndex(gen-32768).getSubSection(Lares1_1.SUB_CODES_DESCRIPTION).toString();
       	else if (gen < localPanel.SEC_CODES_LEN)
       		return localPanel.getCodes().getSectionAtIndex(gen).getSubSection(Lares1_1.SUB_CODES_DESCRIPTION).toString();
      }
      else if (evt > 86)
     		return "";
      
      // Ids 50 to 86, along with the unmatched cases above, reach this point: gen's low byte names
      // a peripheral, and mezzo names a key when above SEC_MAX_CODES_LEN and a code otherwise. Ids
      // above 86 returned an empty string before this step.
      gen &= 0x00FF;
      if (mezzo > Lares1_1.SEC_MAX_CODES_LEN)
    		mean = localPanel.getKeys().getSectionAtIndex(mezzo-32768).getSubSection(Lares1_1.SUB_CODES_DESCRIPTION).toString();
 			else
 				mean = localPanel.getCodes().getSectionAtIndex(mezzo).getSubSection(Lares1_1.SUB_CODES_DESCRIPTION).toString();
 			return localPanel.getPeripheralMap().getSectionAtIndex(gen-1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString(); // Togliere la periferica 0
    }catch (Exception e)
    {
    	// Any failed lookup, such as an out-of-range index or a missing section, clears both
    	// results, so one bad entry shows blanks instead of stopping the whole log.
    	mean = "";
    	return "";
    }	
  }

}

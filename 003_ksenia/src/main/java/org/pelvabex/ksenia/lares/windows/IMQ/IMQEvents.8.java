package org.pelvabex.ksenia.lares.windows.IMQ;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.details.Events;
import org.pelvabex.ksenia.peripherals.GlobalPeripheralParams;
import org.pelvabex.ksenia.section.general.LaresMacroSubSection;
import org.openide.util.NbBundle;

public class IMQEvents extends Events {

	// event list
	public static int _EV_ESCL_ZONA					= IMQEvents._EV_RT_ALL_ZONA + 1;
	public static int _EV_TIMER_GENERICO			= _EV_ESCL_ZONA + 1;
	public static int _EV_ARM_CHANGE				= _EV_TIMER_GENERICO + 1;
	public static int _EV_LOST_PERIF				= _EV_ARM_CHANGE + 1;
	public static int _EV_PANEL_TAMPER				= _EV_LOST_PERIF + 1;
	public static int _EV_PERIF_TAMPER				= _EV_PANEL_TAMPER + 1;
	public static int _EV_LOW_BATTERY				= IMQEvents._EV_NO_MAINS + 1;
	public static int _EV_NO_GSM					= IMQEvents._EV_NO_PSTN + 1;
	public static int _EV_MANUTENZIONE_SYS			= _EV_NO_GSM + 1;
	public static int _EV_MANUTENZIONE_AREA			= _EV_MANUTENZIONE_SYS + 1;
	public static int _EV_TAMPER_USCITA_CONTROLLATA	= _EV_MANUTENZIONE_AREA + 1;
	public static int _EV_WARN_FUSE					= _EV_TAMPER_USCITA_CONTROLLATA + 1;
	public static int _EV_LOST_PERIF_WLS			= IMQEvents._EV_SIAIP_CSR_SUPERVISION_FAIL + 1;
	public static int _EV_PERIF_WLS_TAMPER			= _EV_LOST_PERIF_WLS + 1;
	public static int _EV_DISTURBO_RADIO_868		= _EV_PERIF_WLS_TAMPER + 1;
	public static int _EV_CARICABATTERIE_GUASTO		= _EV_DISTURBO_RADIO_868 + 1;
	public static int _EV_TENSIONE_USCITA_BASSA		= _EV_CARICABATTERIE_GUASTO + 1;
	public static int _EV_TIMER_PATROL				= IMQEvents._EV_TIMER_CHIME + 1;
	public static int _EV_START_COMM				= _EV_TIMER_PATROL + 1;
	public static int _EV_MASK_PART					= IMQEvents._EV_TAMPER_PART + 1;
	public static int _EV_KEYPAD_0					= _EV_MASK_PART + 1;
	public static int _EV_KEYPAD_1					= _EV_KEYPAD_0 + 1;
	public static int _EV_KEYPAD_2					= _EV_KEYPAD_1 + 1;
	public static int _EV_KEYPAD_3					= _EV_KEYPAD_2 + 1;
	public static int _EV_KEYPAD_4					= _EV_KEYPAD_3 + 1;
	public static int _EV_KEYPAD_5					= _EV_KEYPAD_4 + 1;
	public static int _EV_KEYPAD_6					= _EV_KEYPAD_5 + 1;
	public static int _EV_KEYPAD_7					= _EV_KEYPAD_6 + 1;
	public static int _EV_KEYPAD_8					= _EV_KEYPAD_7 + 1;
	public static int _EV_KEYPAD_9					= _EV_KEYPAD_8 + 1;
	public static int _EV_BAD_BATTERY				= _EV_KEYPAD_9 + 1;
	public static int _EV_PERIODIC_CHECK			= _EV_BAD_BATTERY + 1;
	public static int _EV_BAD_COMM					= _EV_PERIODIC_CHECK + 1;
	public static int _EV_SYSTEM_RESET				= IMQEvents._EV_SHUTDOWN + 1;
	public static int _EV_TIMER_PROG_ORARIO			= _EV_SYSTEM_RESET + 1;
	public static int _EV_RICON_CODICE				= _EV_TIMER_PROG_ORARIO + 1;
	public static int _EV_RICON_CHIAMANTE			= _EV_RICON_CODICE + 1;
	public static int _EV_BAD_CODE					= _EV_RICON_CHIAMANTE + 1;
	public static int _EV_TLC_INS_TOT_CORTO			= IMQEvents._EV_CALDO_RADIUS + 1;
	public static int _EV_TLC_INS_PARZ_LUNGO		= IMQEvents._EV_TLC_DIS_LUNGO + 1;
	public static int _EV_MANCATO_INSERIMENTO		= _EV_TLC_INS_PARZ_LUNGO + 1;
	public static int _EV_INTERNAL_RESET_ALLARMI	= IMQEvents._EV_INTERNAL_RICARICA_DATI + 1;
	public static int _EV_INTERNAL_WEBSERVER_AUTH_ACCESS = IMQEvents._EV_INTERNAL_REMOTE_ASSISTANCE_ETH + 1;

	// private
	private Lares localPanel;



	@Override
	protected String generateGenerator() {

		// The event id, generator and mean are read as boxed Integer values; any other value type
		// throws, and the exception is caught below.
		int event =  ((Integer)(logEvent.getSubSection(Lares.SUB_LOGGER_EVENT_ID).getValue())).intValue();
		int source = ((Integer)(logEvent.getSubSection(Lares.SUB_LOGGER_GENERATOR).getValue())).intValue();
		int mezzo =  ((Integer)(logEvent.getSubSection(Lares.SUB_LOGGER_MEAN).getValue())).intValue();

		// mean is reset before every decode, so a branch that never sets it leaves it empty rather
		// than carrying the text of the previous event.
		mean = ""; // comunque
		try
		{
			// the ranges are checked in order; a range that finds no description falls through to the next one
			if( event<=_EV_ESCL_ZONA )
			{
				return localPanel.getZones().getSectionAtIndex(source).getSubSection(Lares.SUB_ZONES_DESCRIZIONE).toString();
			}
			if( event<=_EV_TIMER_GENERICO )
			{
				return localPanel.getTimersNames().getSectionAtIndex(source).getSubSection(0).toString();
			}
			if( event<=_EV_ARM_CHANGE )
			{
				return localPanel.getPartitions().getSectionAtIndex(source).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString();
			}
			if( event<=_EV_LOST_PERIF )
			{
				// Only the low byte of source is the peripheral number, and it is one-based, so 1
				// names map entry 0. A zero byte asks for index -1, which ends in the catch below.
				source &= 0xFF;
				return localPanel.getPeripheralMap().getSectionAtIndex(source-1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
			}
			if( event<=_EV_PANEL_TAMPER )
			{
				return "";
			}
			if( event<=_EV_PERIF_TAMPER )
			{
				source &= 0xFF;
				return localPanel.getPeripheralMap().getSectionAtIndex(source-1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
			}
			if( event<=_EV_LOW_BATTERY )
			{
				source &= 0xFF;
				if(source==0) return NbBundle.getMessage(Events.class, "CENTRALE");
				// Low byte 1..20 maps to peripheral map entries 64..83, and 21..40 to entries
				// 104..123 (84 + source - 1). The two ranges are not contiguous in the map.
				if(source<=20) return localPanel.getPeripheralMap().getSectionAtIndex(64+source-1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
				if(source<=40) return localPanel.getPeripheralMap().getSectionAtIndex(84+source-1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
				// Only 41 and 42 are handled past the wired ranges; they name the first two
				// wireless table entries, and any other value yields an empty name.
				switch(source) // 41 - 42
				{
					case 41:
						return localPanel.getWlsTable().getSectionAtIndex(0).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
					case 42:
						return localPanel.getWlsTable().getSectionAtIndex(1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
					default:
						return "";
				}
			}
			if( event<=_EV_NO_GSM )
			{
				return NbBundle.getMessage(Events.class, "CENTRALE");
			}
			if( event<=_EV_MANUTENZIONE_SYS )
			{
				// Bits 8..15 of mezzo select the kind of agent and the low byte holds its number;
				// only kind 0x200 is looked up in the peripheral map, one-based, so 0x0203 names
				// peripheral index 2. Every other kind is described by returnInternalAgent.
				if((mezzo & (0xFF << 8)) == 0x200)
				{
					mezzo &= 0xFF;
					mean = localPanel.getPeripheralMap().getSectionAtIndex(mezzo-1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
				}
				else
				{
					mean = returnInternalAgent(mezzo);
				}

				// A source from 0x8000 up is a key number offset by 0x8000 (0x8003 is key 3);
				// below that it is a user code. The upper bound includes 0x8000 + SEC_KEYS_LEN
				// itself.
				if( (source>=0x8000) && (source<=0x8000+localPanel.SEC_KEYS_LEN) )
				{
					return localPanel.getKeys().getSectionAtIndex(source-0x8000).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString();
				}
				else if(source<localPanel.SEC_CODES_LEN)
				{
					return localPanel.getCodes().getSectionAtIndex(source).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString();
				}
			}
			if( event<=_EV_MANUTENZIONE_AREA )
			{
				return localPanel.getPartitions().getSectionAtIndex(source).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString();
			}
			if( event<=_EV_TAMPER_USCITA_CONTROLLATA )
			{
				return NbBundle.getMessage(Events.class, "CENTRALE");
			}
			if( event<=_EV_WARN_FUSE )
			{
				switch(source)
				{
					case 0:
						return NbBundle.getMessage(Events.class, "FUSIBILE1");
					case 1:
						return NbBundle.getMessage(Events.class, "FUSIBILE2");
					case 2:
						return NbBundle.getMessage(Events.class, "FUSIBILE3");
					default:
						// Fuses past the third get a generic label with a one-based number, so
						// source 3 reads as fuse 4.
						return NbBundle.getMessage(Events.class, "FUSIBILE ") + String.valueOf(source+1);
				}
			}
			if( event<=_EV_LOST_PERIF_WLS )
			{
				source &= 0xFF;
				return localPanel.getWlsTable().getSectionAtIndex(source).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
			}
			if( event<=_EV_PERIF_WLS_TAMPER )
			{
				source &= 0xFF;
				return localPanel.getWlsTable().getSectionAtIndex(source).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
			}
			if( event<=_EV_DISTURBO_RADIO_868 )
			{
				source &= 0xFF;

				// The name is always taken from peripheral map entry 145, whatever the masked
				// source holds.
				return localPanel.getPeripheralMap().getSectionAtIndex(145).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
			}
			if( event<=_EV_CARICABATTERIE_GUASTO )
			{
				return "";
			}
			if( event<=_EV_TENSIONE_USCITA_BASSA )
			{
				return "";
			}
			if( event<=_EV_TIMER_PATROL )
			{
				return localPanel.getPartitions().getSectionAtIndex(source).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString();
			}
			if( event<=_EV_START_COMM ) // dialler
			{
				mezzo &= 0xFF;
				mean = localPanel.getPeripheralMap().getSectionAtIndex(mezzo-1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();

				// Sources at or past the phonebook size have no entry and give an empty name.
				if(source<localPanel.SEC_RUBRICA_LEN)
				{
					return localPanel.getPhonebook().getSectionAtIndex(source).getSubSection(Lares.SUB_RUBRICA_NOME).toString();
				}
				return "";
			}
			if( event<=_EV_MASK_PART )
			{
				return localPanel.getPartitions().getSectionAtIndex(source).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString();
			}
			if( event<=_EV_KEYPAD_9 )
			{
				int tastiera = -1;

				if((mezzo & (0xFF << 8)) == 0x200)
				{
					mezzo &= 0xFF;
					mean = localPanel.getPeripheralMap().getSectionAtIndex(mezzo-1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
					// Keypad macros are indexed from the peripheral slot less two, so peripheral
					// byte 3 gives slot 2 and macro row 0. tastiera stays -1 for internal agents,
					// and then no macro is looked up.
					tastiera = (mezzo-1) - 2;
				}
				else
				{
					mean = returnInternalAgent(mezzo);
				}

				source &= 0xFFFF;
				// 0xFFFF in the low 16 bits means the event came from no code or key; only then is
				// the keypad macro label used as the generator name.
				if(source==0xFFFF)
				{
					if(tastiera!=-1) // ricerco nelle macro
					{
						if(event==_EV_KEYPAD_0) return((LaresMacroSubSection)localPanel.getKeypadMacros().getSectionAtIndex(tastiera).getSubSection("macro0")).getLabel().toString();
						else if(event==_EV_KEYPAD_1) return((LaresMacroSubSection)localPanel.getKeypadMacros().getSectionAtIndex(tastiera).getSubSection("macro1")).getLabel().toString();
						else if(event==_EV_KEYPAD_2) return((LaresMacroSubSection)localPanel.getKeypadMacros().getSectionAtIndex(tastiera).getSubSection("macro2")).getLabel().toString();
						else if(event==_EV_KEYPAD_3) return((LaresMacroSubSection)localPanel.getKeypadMacros().getSectionAtIndex(tastiera).getSubSection("macro3")).getLabel().toString();
						else if(event==_EV_KEYPAD_4) return((LaresMacroSubSection)localPanel.getKeypadMacros().getSectionAtIndex(tastiera).getSubSection("macro4")).getLabel().toString();
						else if(event==_EV_KEYPAD_5) return((LaresMacroSubSection)localPanel.getKeypadMacros().getSectionAtIndex(tastiera).getSubSection("macro5")).getLabel().toString();
						else if(event==_EV_KEYPAD_6) return((LaresMacroSubSection)localPanel.getKeypadMacros().getSectionAtIndex(tastiera).getSubSection("macro6")).getLabel().toString();
						else if(event==_EV_KEYPAD_7) return((LaresMacroSubSection)localPanel.getKeypadMacros().getSectionAtIndex(tastiera).getSubSection("macro7")).getLabel().toString();
						else if(event==_EV_KEYPAD_8) return((LaresMacroSubSection)localPanel.getKeypadMacros().getSectionAtIndex(tastiera).getSubSection("macro8")).getLabel().toString();
						else if(event==_EV_KEYPAD_9) return((LaresMacroSubSection)localPanel.getKeypadMacros().getSectionAtIndex(tastiera).getSubSection("macro9")).getLabel().toString();
					}
					return "";
				}
				else if( (source>=0x8000) && (source<=0x8000+localPanel.SEC_KEYS_LEN) )
				{
					// TOUCH KEY
					return localPanel.getKeys().getSectionAtIndex(source-0x8000).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString();
				}
				else if(source<localPanel.SEC_CODES_LEN)
				{
					return localPanel.getCodes().getSectionAtIndex(source).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString();
				}
			}
			if( event<=_EV_BAD_BATTERY )
			{
				source &= 0xFF;
				if(source==0) return NbBundle.getMessage(Events.class, "CENTRALE");
				if(source<=20)
				{
					return localPanel.getPeripheralMap().getSectionAtIndex(64+source-1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
				}
				// Unlike the low battery case, values 21..84 here go to the wireless table from
				// entry 2 on, so 21 is entry 2 and 84 is entry 65.
				if(source<=84)
				{
					return localPanel.getWlsTable().getSectionAtIndex(2+source-21).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
				}
				return "";
			}
			if( event<=_EV_PERIODIC_CHECK )
			{
				return NbBundle.getMessage(Events.class, "CENTRALE");
			}
			if( event<=_EV_BAD_COMM )
			{
				// For a failed communication, agent kinds 0x100 and 0x400 name a peripheral by
				// their one-based low byte; any other kind is reported as the panel itself.
				if(((mezzo & (0xFF << 8)) == 0x100) || ((mezzo & (0xFF << 8)) == 0x400))
				{
					mean = localPanel.getPeripheralMap().getSectionAtIndex((mezzo & 0xFF)-1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
				}
				else
				{
					mean = NbBundle.getMessage(Events.class, "CENTRALE");
				}

				if(source<localPanel.SEC_RUBRICA_LEN)
				{
					return localPanel.getPhonebook().getSectionAtIndex(source).getSubSection(Lares.SUB_RUBRICA_NOME).toString();
				}
				return "";
			}
			if( event<=_EV_SHUTDOWN )
			{
				return NbBundle.getMessage(Events.class, "CENTRALE");
			}
			if( event<=_EV_SYSTEM_RESET )
			{
				return NbBundle.getMessage(Events.class, "CENTRALE");
			}
			if( event<=_EV_TIMER_PROG_ORARIO )
			{
				mean = NbBundle.getMessage(Events.class, "CENTRALE");
				// The timer number is shown one-based, so source 0 reads as timer 1.
				return NbBundle.getMessage(Events.class, "TIMER ") + String.valueOf(source+1) + NbBundle.getMessage(Events.class, "PROG_ORARIO");
			}
			if( event<=_EV_RICON_CODICE )
			{
				// For code recognition, agent kinds 0x800 and 0x200 both name a one-based
				// peripheral; other kinds go to returnInternalAgent.
				if(((mezzo & (0xFF << 8)) == 0x800) || ((mezzo & (0xFF << 8)) == 0x200))
				{
					mean = localPanel.getPeripheralMap().getSectionAtIndex((mezzo & 0xFF)-1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
				}
				else
				{
					mean = returnInternalAgent(mezzo);
				}

				source &= 0xFFFF;
				// 0xFFFF means the code entered matched no stored code, so a fixed "invalid code"
				// text is returned.
				if(source==0xFFFF)
				{
					return NbBundle.getMessage(Events.class, "CODICENONVALIDO");
				}
				else if((source>=0x8000) && (source<=0x8000+localPanel.SEC_KEYS_LEN) )
				{
					// TOUCH KEY
					return localPanel.getKeys().getSectionAtIndex(source-0x8000).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString();
				}
				else if( (source<localPanel.SEC_CODES_LEN) )
				{
					return localPanel.getCodes().getSectionAtIndex(source).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString();
				}
			}
			if( event<=_EV_RICON_CHIAMANTE ) // dialler
			{
				if(source<localPanel.SEC_RUBRICA_LEN)
				{
					return localPanel.getPhonebook().getSectionAtIndex(source).getSubSection(Lares.SUB_RUBRICA_NOME).toString();
				}
				return "";
			}
			if( event<=_EV_BAD_CODE )
			{
				if(((mezzo & (0xFF << 8)) == 0x800) || ((mezzo & (0xFF << 8)) == 0x200))
				{
					mean = localPanel.getPeripheralMap().getSectionAtIndex((mezzo & 0xFF)-1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
				}
				else
				{
					mean = returnInternalAgent(mezzo);
				}

				source &= 0xFFFF;
				if(source==0xFFFF)
				{
					return NbBundle.getMessage(Events.class, "CODICENONVALIDO");
				}
				else if((source>=0x8000) && (source<=0x8000+localPanel.SEC_KEYS_LEN) )
				{
					// TOUCH KEY
					return localPanel.getKeys().getSectionAtIndex(source-0x8000).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString();
				}
				else if( (source<localPanel.SEC_CODES_LEN) )
				{
					return localPanel.getCodes().getSectionAtIndex(source).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString();
				}
			}
			// This range is bounded at both ends, and the wireless device comes from the low byte
			// of mezzo, zero-based, not from source.
			if( (event>=_EV_TLC_INS_TOT_CORTO) && (event<=_EV_TLC_INS_PARZ_LUNGO) )
			{
				mezzo &= 0xFF;
				return localPanel.getWlsTable().getSectionAtIndex(mezzo).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
			}
			if( event<=_EV_MANCATO_INSERIMENTO )
			{
				return localPanel.getPartitions().getSectionAtIndex(source).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString();
			}
			if( event<=_EV_INTERNAL_RESET_ALLARMI )
			{
				source &= 0xFF;
				// Here mezzo holds a code or key number rather than an agent kind; values above
				// SEC_MAX_CODES_LEN are treated as keys offset by 0x8000.
				if(mezzo>Lares.SEC_MAX_CODES_LEN)
				{
					mean = localPanel.getKeys().getSectionAtIndex(mezzo-0x8000).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString();
				}
				else
				{
					mean = localPanel.getCodes().getSectionAtIndex(mezzo).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString();
				}

				return localPanel.getPeripheralMap().getSectionAtIndex(source-1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
			}
			if( event<=_EV_INTERNAL_WEBSERVER_AUTH_ACCESS )
			{
				long ip = ((Long)(logEvent.getSubSection(Lares.SUB_LOGGER_MASK).getValue())).longValue();

				// The log stores the address with the first octet in the low byte, so the octets
				// are printed b1 to b4; 0x0101A8C0 prints as 192.168.1.1. The final & 0xFF keeps
				// each octet in 0..255 whatever the upper bits of the long hold.
				int b4= (int)((ip & 0xFF000000) >> 24) & 0xFF;
				int b3= (int)((ip & 0x00FF0000) >> 16) & 0xFF;
				int b2= (int)((ip & 0x0000FF00) >> 8) & 0xFF;
				int b1= (int)((ip & 0x000000FF) >> 0) & 0xFF;

				return "IP: " + String.valueOf(b1) + "." + String.valueOf(b2) + "." + String.valueOf(b3) + "." + String.valueOf(b4);
			}
			if( event<=_EV_INTERNAL_WEBSERVER_END_USER_SESSION )
			{
				long ip = ((Long)(logEvent.getSubSection(Lares.SUB_LOGGER_MASK).getValue())).longValue();

				int b4= (int)((ip & 0xFF000000) >> 24) & 0xFF;
				int b3= (int)((ip & 0x00FF0000) >> 16) & 0xFF;
				int b2= (int)((ip & 0x0000FF00) >> 8) & 0xFF;
				int b1= (int)((ip & 0x000000FF) >> 0) & 0xFF;

				return "IP: " + String.valueOf(b1) + "." + String.valueOf(b2) + "." + String.valueOf(b3) + "." + String.valueOf(b4);
			}
			if( event<=_EV_INTERNAL_WEBSERVER_NO_USER_SESSION )
			{
				long ip = ((Long)(logEvent.getSubSection(Lares.SUB_LOGGER_MASK).getValue())).longValue();

				int b4= (int)((ip & 0xFF000000) >> 24) & 0xFF;
				int b3= (int)((ip & 0x00FF0000) >> 16) & 0xFF;
				int b2= (int)((ip & 0x0000FF00) >> 8) & 0xFF;
				int b1= (int)((ip & 0x000000FF) >> 0) & 0xFF;

				return "IP: " + String.valueOf(b1) + "." + String.valueOf(b2) + "." + String.valueOf(b3) + "." + String.valueOf(b4);
			}
			if( event<=_EV_INTERNAL_SET_DATAORA )
			{
				return "";
			}
			if( event<=_EV_INTERNAL_ZONA_AN_STATO5 )
			{
				source &= 0xFF;
				return localPanel.getZones().getSectionAtIndex(source).getSubSection(Lares.SUB_ZONES_DESCRIZIONE).toString();
			}
		}
		catch(Exception e)
		{
			// Any failed lookup, such as an index out of range or a wrong value type, clears both
			// texts and yields an empty name instead of passing the exception on.
			mean = "";
			return "";
		}
		// Events past the last range, and ranges that found no name, end here with an empty
		// generator.
		return "";
	}
}

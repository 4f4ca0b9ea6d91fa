package org.pelvabex.ksenia.lares.version.control.old.releases;
import java.beans.PropertyChangeListener;
import org.pelvabex.ksenia.lares.details.Events;
import org.pelvabex.ksenia.peripherals.GlobalPeripheralParams;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.openide.util.NbBundle;

/**
 * Maps event indexes from the event table to readable descriptions and maps peripheral indexes to
 * names. localPanel starts as null and must be set before getAdvancedDescription runs a branch
 * that reads it, or that call throws NullPointerException.
 */
public class Events1_1 implements PropertyChangeListener
{
   
    private Lares1_1 localPanel = null;

    
	/**
	 * Each END_EV_ value is the exclusive upper bound of one run of event indexes. The runs follow
	 * each other in the order declared here, so each run starts at the previous END value.
	 * getAdvancedDescription depends on that order and on the values rising.
	 */
	public int END_EV_ALLARME_ZONA;
	public int END_EV_MASK_ZONA;
	public int END_EV_TAMPER_ZONA;
	public int END_EV_RT_ALL_ZONA;
	public int END_EV_ESCL_ZONA;
	public int END_EV_TIMER_GENERICO;
	public int END_EV_ARM_CHANGE;
	public int END_EV_LOST_PERIF;
	public int END_EV_PANEL_TAMPER;
	public int END_EV_PERIF_TAMPER;
	public int END_EV_NO_MAINS;
	public int END_EV_LOW_BATTERY;
	public int END_EV_NO_ETHERNET;
	public int END_EV_NO_PSTN;
	public int END_EV_NO_GSM;
	public int END_EV_MANUTENZIONE_SYS;
	public int END_EV_MANUTENZIONE_AREA;
	public int END_EV_TAMPER_USCITA_CONT;
	public int END_EV_WARN_FUSE;
	public int END_EV_REMOTE_ASSISTANCE_GPRS_USER;
	public int END_EV_REMOTE_ASSISTANCE_PSTN_USER;
	public int END_EV_TIMER_PREALLARME;
	public int END_EV_TIMER_EXIT;
	public int END_EV_TIMER_PREAVVISO;
	public int END_EV_TIMER_CHIME;
	public int END_EV_TIMER_PATROL;
	public int END_EV_START_COMM;
	public int END_EV_TIMER_NEGLIGENZA;
	public int END_EV_ALLARME_PART;
	public int END_EV_TAMPER_PART;
	public int END_EV_MASK_PART;
	public int END_EV_KEYPAD_0;
	public int END_EV_KEYPAD_1;
	public int END_EV_KEYPAD_2;
	public int END_EV_KEYPAD_3;
	public int END_EV_KEYPAD_4;
	public int END_EV_KEYPAD_5;
	public int END_EV_KEYPAD_6;
	public int END_EV_KEYPAD_7;
	public int END_EV_KEYPAD_8;
	public int END_EV_KEYPAD_9;
	public int END_EV_BAD_BATTERY;
	public int END_EV_PERIODIC_CHECK;
	public int END_EV_BAD_COMM;
	public int END_EV_SHUTDOWN;
	public int END_EV_SYSTEM_RESET;
	public int END_EV_TIMER_PROG_ORARIO;
	public int END_EV_RICONOSCIUTO_CODICE;
	public int END_EV_RICONOSCIUTO_CHIAMANTE;
	public int END_EV_BAD_CODE;
	public int END_EV_PIN_VIOLATO;
	public int END_EV_LETTORE_VERDE;
	public int END_EV_LETTORE_ROSSO;
	public int END_EV_LETTORE_BIANCO;
	public int END_EV_LETTORE_BLU;
	public int END_EV_LETTORE_GIALLO;


	// Event description followed by the name of the zone, partition, peripheral,
	// phonebook entry or code the event refers to, in square brackets.
	public String getAdvancedDescription(int event_index)
	{
		// The checks must stay in declaration order. Each branch tests only the upper bound, so it
		// relies on every earlier test having failed to fix the lower bound.
		if (event_index < END_EV_ALLARME_ZONA)
		{
			// Zone runs hold two events per zone and end at their END value. With END at 100 and
			// SEC_MAX_ZONES_LEN at 40, event 20 gives (20-100+80)/2 = 0, and event 99 gives 79/2 =
			// 39.
			return getEventDescription(event_index) + " [" + localPanel.getZones()
					.getSectionAtIndex((event_index - END_EV_ALLARME_ZONA + Lares1_1.SEC_MAX_ZONES_LEN * 2) / 2)
					.getSubSection(Lares1_1.SUB_ZONES_DESCRIZIONE).toString() + "]";
		}
		if (event_index < END_EV_MASK_ZONA)
		{
			return getEventDescription(event_index) + " [" + localPanel.getZones()
					.getSectionAtIndex((event_index - END_EV_MASK_ZONA + Lares1_1.SEC_MAX_ZONES_LEN * 2) / 2)
					.getSubSection(Lares1_1.SUB_ZONES_DESCRIZIONE).toString() + "]";
		}
		if (event_index < END_EV_TAMPER_ZONA)
		{
			return getEventDescription(event_index) + " [" + localPanel.getZones()
					.getSectionAtIndex((event_index - END_EV_TAMPER_ZONA + Lares1_1.SEC_MAX_ZONES_LEN * 2) / 2)
					.getSubSection(Lares1_1.SUB_ZONES_DESCRIZIONE).toString() + "]";
		}
		if (event_index < END_EV_RT_ALL_ZONA)
		{
			return getEventDescription(event_index) + " [" + localPanel.getZones()
					.getSectionAtIndex((event_index - END_EV_RT_ALL_ZONA + Lares1_1.SEC_MAX_ZONES_LEN * 2) / 2)
					.getSubSection(Lares1_1.SUB_ZONES_DESCRIZIONE).toString() + "]";
		}
		if (event_index < END_EV_ESCL_ZONA)
		{
			return getEventDescription(event_index) + " [" + localPanel.getZones()
					.getSectionAtIndex((event_index - END_EV_ESCL_ZONA + Lares1_1.SEC_MAX_ZONES_LEN * 2) / 2)
					.getSubSection(Lares1_1.SUB_ZONES_DESCRIZIONE).toString() + "]";
		}
		if (event_index < END_EV_TIMER_GENERICO)
		{
			return getEventDescription(event_index);
		}
		if (event_index < END_EV_ARM_CHANGE)
		{
			// Same two-events-per-item rule, counted over SEC_MAX_PARTITIONS_LEN partitions.
			return getEventDescription(event_index) + " [" + localPanel.getPartitions()
					.getSectionAtIndex((event_index - END_EV_ARM_CHANGE + Lares1_1.SEC_MAX_PARTITIONS_LEN * 2) / 2)
					.getSubSection(Lares1_1.SUB_PARTITIONS_DESCRIPTION).toString() + "]";
		}
		if (event_index < END_EV_LOST_PERIF)
		{
			// 288 is two events for each of the 144 peripheral slots that getPeripheralLocalIndex
			// covers (indexes 0..143). The two values must change together.
			return getEventDescription(event_index) + " [" + localPanel.getPeripheralMap()
					.getSectionAtIndex((event_index - END_EV_LOST_PERIF + 288) / 2)
					.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]";
		}
		if (event_index < END_EV_PANEL_TAMPER)
		{
			return getEventDescription(event_index);
		}
		if (event_index < END_EV_PERIF_TAMPER)
		{
			return getEventDescription(event_index) + " [" + localPanel.getPeripheralMap()
					.getSectionAtIndex((event_index - END_EV_PERIF_TAMPER + 288) / 2)
					.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]";
		}
		if (event_index < END_EV_NO_MAINS)
		{
			return getEventDescription(event_index);
		}
		if (event_index < END_EV_LOW_BATTERY)
		{
			return getEventDescription(event_index);
		}
		if (event_index < END_EV_NO_ETHERNET)
		{
			return getEventDescription(event_index);
		}
		if (event_index < END_EV_NO_PSTN)
		{
			return getEventDescription(event_index);
		}
		if (event_index < END_EV_NO_GSM)
		{
			return getEventDescription(event_index);
		}
		if (event_index < END_EV_MANUTENZIONE_SYS)
		{
			return getEventDescription(event_index);
		}
		if (event_index < END_EV_MANUTENZIONE_AREA)
		{
			return getEventDescription(event_index) + " [" + localPanel.getPartitions()
					.getSectionAtIndex((event_index - END_EV_MANUTENZIONE_AREA + Lares1_1.SEC_MAX_PARTITIONS_LEN * 2) / 2)
					.getSubSection(Lares1_1.SUB_PARTITIONS_DESCRIPTION).toString() + "]";
		}
		if (event_index < END_EV_TAMPER_USCITA_CONT)
		{
			return getEventDescription(event_index);
		}
		if (event_index < END_EV_WARN_FUSE)
		{
			return getEventDescription(event_index);
		}
		if (event_index < END_EV_REMOTE_ASSISTANCE_GPRS_USER)
		{
			return getEventDescription(event_index);
		}
		if (event_index < END_EV_REMOTE_ASSISTANCE_PSTN_USER)
		{
			return getEventDescription(event_index);
		}
		if (event_index < END_EV_TIMER_PREALLARME)
		{
			return getEventDescription(event_index) + " [" + localPanel.getPartitions()
					.getSectionAtIndex((event_index - END_EV_TIMER_PREALLARME + Lares1_1.SEC_MAX_PARTITIONS_LEN * 2) / 2)
					.getSubSection(Lares1_1.SUB_PARTITIONS_DESCRIPTION).toString() + "]";
		}
		if (event_index < END_EV_TIMER_EXIT)
		{
			return getEventDescription(event_index) + " [" + localPanel.getPartitions()
					.getSectionAtIndex((event_index - END_EV_TIMER_EXIT + Lares1_1.SEC_MAX_PARTITIONS_LEN * 2) / 2)
					.getSubSection(Lares1_1.SUB_PARTITIONS_DESCRIPTION).toString() + "]";
		}
		if (event_index < END_EV_TIMER_PREAVVISO)
		{
			return getEventDescription(event_index) + " [" + localPanel.getPartitions()
					.getSectionAtIndex((event_index - END_EV_TIMER_PREAVVISO + Lares1_1.SEC_MAX_PARTITIONS_LEN * 2) / 2)
					.getSubSection(Lares1_1.SUB_PARTITIONS_DESCRIPTION).toString() + "]";
		}
		if (event_index < END_EV_TIMER_CHIME)
		{
			return getEventDescription(event_index) + " [" + localPanel.getPartitions()
					.getSectionAtIndex((event_index - END_EV_TIMER_CHIME + Lares1_1.SEC_MAX_PARTITIONS_LEN * 2) / 2)
					.getSubSection(Lares1_1.SUB_PARTITIONS_DESCRIPTION).toString() + "]";
		}
		if (event_index < END_EV_TIMER_PATROL)
		{
			return getEventDescription(event_index) + " [" + localPanel.getPartitions()
					.getSectionAtIndex((event_index - END_EV_TIMER_PATROL + Lares1_1.SEC_MAX_PARTITIONS_LEN * 2) / 2)
					.getSubSection(Lares1_1.SUB_PARTITIONS_DESCRIPTION).toString() + "]";
		}
		if (event_index < END_EV_START_COMM)
		{
			return getEventDescription(event_index) + " [" + localPanel.getPhonebook()
					.getSectionAtIndex((event_index - END_EV_START_COMM + Lares1_1.SEC_MAX_RUBRICA_LEN * 2) / 2)
					.getSubSection(Lares1_1.SUB_RUBRICA_NOME).toString() + "]";
		}
		if (event_index < END_EV_TIMER_NEGLIGENZA)
		{
			// No division here: this run has one event per partition. For example, with END at 50
			// and 16 partitions, event 34 maps to partition 0.
			return getEventDescription(event_index) + " [" + localPanel.getPartitions()
					.getSectionAtIndex(event_index - END_EV_TIMER_NEGLIGENZA + Lares1_1.SEC_MAX_PARTITIONS_LEN)
					.getSubSection(Lares1_1.SUB_PARTITIONS_DESCRIPTION).toString() + "]";
		}
		if (event_index < END_EV_ALLARME_PART)
		{
			return getEventDescription(event_index) + " [" + localPanel.getPartitions()
					.getSectionAtIndex(event_index - END_EV_ALLARME_PART + Lares1_1.SEC_MAX_PARTITIONS_LEN)
					.getSubSection(Lares1_1.SUB_PARTITIONS_DESCRIPTION).toString() + "]";
		}
		if (event_index < END_EV_TAMPER_PART)
		{
			return getEventDescription(event_index) + " [" + localPanel.getPartitions()
					.getSectionAtIndex(event_index - END_EV_TAMPER_PART + Lares1_1.SEC_MAX_PARTITIONS_LEN)
					.getSubSection(Lares1_1.SUB_PARTITIONS_DESCRIPTION).toString() + "]";
		}
		if (event_index < END_EV_MASK_PART)
		{
			return getEventDescription(event_index) + " [" + localPanel.getPartitions()
					.getSectionAtIndex(event_index - END_EV_MASK_PART + Lares1_1.SEC_MAX_PARTITIONS_LEN)
					.getSubSection(Lares1_1.SUB_PARTITIONS_DESCRIPTION).toString() + "]";
		}
		// Keypad events: a missing associated peripheral means the virtual keypad
		try
		{
			// The lookup and cast run before any keypad range test. Any exception here, including
			// a ClassCastException or a NullPointerException from a null associated section,
			// returns the virtual keypad label. That holds for every index past END_EV_MASK_PART
			// whose event section lookup fails, even when the index lies beyond the keypad runs.
			GeneralSection s = (GeneralSection) localPanel.getEvents().getSectionAtIndex(event_index)
					.getProperty("AssociatedSection");
			// Each keypad run names the peripheral attached to the event section itself, not one
			// found by index arithmetic.
			if (event_index < END_EV_KEYPAD_0)
			{
				return getEventDescription(event_index) + " ["
						+ s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]";
			}
			if (event_index < END_EV_KEYPAD_1)
			{
				return getEventDescription(event_index) + " ["
						+ s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]";
			}
			if (event_index < END_EV_KEYPAD_2)
			{
				return getEventDescription(event_index) + " ["
						+ s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]";
			}
			if (event_index < END_EV_KEYPAD_3)
			{
				return getEventDescription(event_index) + " ["
						+ s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]";
			}
			if (event_index < END_EV_KEYPAD_4)
			{
				return getEventDescription(event_index) + " ["
						+ s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]";
			}
			if (event_index < END_EV_KEYPAD_5)
			{
				return getEventDescription(event_index) + " ["
						+ s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]";
			}
			if (event_index < END_EV_KEYPAD_6)
			{
				return getEventDescription(event_index) + " ["
						+ s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]";
			}
			if (event_index < END_EV_KEYPAD_7)
			{
				return getEventDescription(event_index) + " ["
						+ s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]";
			}
			if (event_index < END_EV_KEYPAD_8)
			{
				return getEventDescription(event_index) + " ["
						+ s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]";
			}
			if (event_index < END_EV_KEYPAD_9)
			{
				return getEventDescription(event_index) + " ["
						+ s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]";
			}
		} catch (Exception e)
		{
			// Uses the message key TASTIERAVIRTUALE from the Events class bundle, not from this
			// class.
			return getEventDescription(event_index) + " [" + NbBundle.getMessage(Events.class, "TASTIERAVIRTUALE") + "]";
		}
		// Reached only when the index is at or past END_EV_KEYPAD_9 and the lookup above raised
		// nothing.
		if (event_index < END_EV_BAD_BATTERY)
		{
			return getEventDescription(event_index);
		}
		if (event_index < END_EV_PERIODIC_CHECK)
		{
			return getEventDescription(event_index);
		}
		if (event_index < END_EV_BAD_COMM)
		{
			// One event per phonebook entry, like the runs at END_EV_TIMER_NEGLIGENZA.
			return getEventDescription(event_index) + " [" + localPanel.getPhonebook()
					.getSectionAtIndex(event_index - END_EV_BAD_COMM + Lares1_1.SEC_MAX_RUBRICA_LEN)
					.getSubSection(Lares1_1.SUB_RUBRICA_NOME).toString() + "]";
		}
		if (event_index < END_EV_SHUTDOWN)
		{
			return getEventDescription(event_index);
		}
		if (event_index < END_EV_SYSTEM_RESET)
		{
			return getEventDescription(event_index);
		}
		if (event_index < END_EV_TIMER_PROG_ORARIO)
		{
			return getEventDescription(event_index);
		}
		if (event_index < END_EV_RICONOSCIUTO_CODICE)
		{
			// Codes come first, keys follow them in the same range
			int codeKeyIndex = event_index - END_EV_RICONOSCIUTO_CODICE + Lares1_1.SEC_MAX_CODES_LEN
					+ Lares1_1.SEC_MAX_KEYS_LEN;
			if (codeKeyIndex < Lares1_1.SEC_MAX_CODES_LEN)
			{
				return getEventDescription(event_index) + " [" + localPanel.getCodes().getSectionAtIndex(codeKeyIndex)
						.getSubSection(Lares1_1.SUB_CODES_DESCRIPTION).toString() + "]";
			}
			// Keys are read with the codes description subsection id, SUB_CODES_DESCRIPTION.
			return getEventDescription(event_index) + " [" + localPanel.getKeys()
					.getSectionAtIndex(codeKeyIndex - Lares1_1.SEC_MAX_CODES_LEN)
					.getSubSection(Lares1_1.SUB_CODES_DESCRIPTION).toString() + "]";
		}
		if (event_index < END_EV_RICONOSCIUTO_CHIAMANTE)
		{
			return getEventDescription(event_index) + " [" + localPanel.getPhonebook()
					.getSectionAtIndex(event_index - END_EV_RICONOSCIUTO_CHIAMANTE + Lares1_1.SEC_MAX_RUBRICA_LEN)
					.getSubSection(Lares1_1.SUB_RUBRICA_NOME).toString() + "]";
		}
		if (event_index < END_EV_BAD_CODE)
		{
			return getEventDescription(event_index);
		}
		if (event_index < END_EV_PIN_VIOLATO)
		{
			return getEventDescription(event_index);
		}
		// Reader events: on failure fall back to the plain index
		try
		{
			// Any exception during the reader lookup is swallowed, and the index number string is
			// returned instead.
			GeneralSection s = (GeneralSection) localPanel.getEvents().getSectionAtIndex(event_index)
					.getProperty("AssociatedSection");
			if (event_index < END_EV_LETTORE_VERDE)
			{
				return getEventDescription(event_index) + " ["
						+ s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]";
			}
			if (event_index < END_EV_LETTORE_ROSSO)
			{
				return getEventDescription(event_index) + " ["
						+ s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]";
			}
			if (event_index < END_EV_LETTORE_BIANCO)
			{
				return getEventDescription(event_index) + " ["
						+ s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]";
			}
			if (event_index < END_EV_LETTORE_BLU)
			{
				return getEventDescription(event_index) + " ["
						+ s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]";
			}
			if (event_index < END_EV_LETTORE_GIALLO)
			{
				return getEventDescription(event_index) + " ["
						+ s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]";
			}
		} catch (Exception e)
		{
		}
		// Reached for indexes at or past END_EV_LETTORE_GIALLO, and after a failed reader lookup.
		return String.valueOf(event_index);
	}

	/**
	 * Returns the 1-based position of a peripheral inside its group. Group sizes are 2, 20, 40, 2,
	 * 20, 20, 20, 20, which gives 144 slots and the bounds 2, 22, 62, 64, 84, 104, 124, 144. For
	 * example, index 23 lies in the third group and gives 23+1-22 = 2. The bounds must match the
	 * other two peripheral methods.
	 */
	public int getPeripheralLocalIndex(int index)
    {
		// A negative index is not rejected; it passes this test and returns index+1.
		if (index < 2)
		{
			return index + 1;
		} else if (index < 22)
		{
			return index + 1 - 2;
		} else if (index < 62)
		{
			return index + 1 - 2 - 20;
		} else if (index < 64)
		{
			return index + 1 - 2 - 20 - 40;
		} else if (index < 84)
		{
			return index + 1 - 2 - 20 - 40 - 2;
		} else if (index < 104)
		{
			return index + 1 - 2 - 20 - 40 - 2 - 20;
		} else if (index < 124)
		{
			return index + 1 - 2 - 20 - 40 - 2 - 20 - 20;
		} else if (index < 144)
		{
			return index + 1 - 2 - 20 - 40 - 2 - 20 - 20 - 20;
		} else
		{
			// Indexes from 144 up are outside every group.
			return -1;
		}
    }

    /**
     * Returns the group name followed by the 1-based position from getPeripheralLocalIndex. For
     * example, index 62 gives "pontis 1". The last three groups put no space between the name and
     * the number, so index 84 gives "radius1".
     */
    public String getPeripheralDefaultNameByIndex(int index)
    {
		if (index < 2)
		{
			return "gemino " + String.valueOf(index + 1);
		} else if (index < 22)
		{
			return "ergo " + String.valueOf(index - 2 + 1);
		} else if (index < 62)
		{
			return "auxi " + String.valueOf(index - 2 - 20 + 1);
		} else if (index < 64)
		{
			return "pontis " + String.valueOf(index - 2 - 20 - 40 + 1);
		} else if (index < 84)
		{
			return "imago " + String.valueOf(index - 2 - 20 - 40 - 2 + 1);
		} else if (index < 104)
		{
			return "radius" + String.valueOf(index - 2 - 20 - 40 - 2 - 20 + 1);
		} else if (index < 124)
		{
			return "divide" + String.valueOf(index - 2 - 20 - 40 - 2 - 20 - 20 + 1);
		} else if (index < 144)
		{
			return "volo" + String.valueOf(index - 2 - 20 - 40 - 2 - 20 - 20 - 20 + 1);
		} else
		{
			// Returns an empty string for indexes from 144 up. Negative indexes fall into the
			// first branch.
			return "";
		}
    }
    
    /**
     * Returns the group name only, using the same bounds as getPeripheralLocalIndex. It returns ""
     * from 144 up.
     */
    public String getPeripheralNameByIndex(int index)
    {
		if (index < 2)
		{
			return "gemino";
		} else if (index < 22)
		{
			return "ergo";
		} else if (index < 62)
		{
			return "auxi";
		} else if (index < 64)
		{
			return "pontis";
		} else if (index < 84)
		{
			return "imago";
		} else if (index < 104)
		{
			return "radius";
		} else if (index < 124)
		{
			return "divide";
		} else if (index < 144)
		{
			return "volo";
		} else
		{
			return "";
		}
    }

}

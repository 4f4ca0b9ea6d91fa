package org.pelvabex.ksenia.lares.details;

import java.beans.PropertyChangeListener;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.peripherals.GlobalPeripheralParams;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.openide.util.NbBundle;

/**
 * Builds the readable fields of one logged event from the values in logEvent and the tables of
 * localPanel.
 */
public class Events implements PropertyChangeListener
{
   private Lares localPanel=null;
   public int LEN_TOTAL_EVENTS;

   /**
    * These thresholds are tested in this order with "evt <=" in generateGenerator, so each must be
    * greater than the one before it; each is one above the constant it names, so every range ends
    * on its own event id.
    */
   public static int _EV_ESCL_ZONA = _EV_RT_ALL_ZONA + 1;
   public static int _EV_TIMER_GENERICO = _EV_ESCL_ZONA + 1;
   public static int _EV_ARM_CHANGE = _EV_TIMER_GENERICO + 1;
   public static int _EV_LOST_PERIF = _EV_ARM_CHANGE + 1;
   public static int _EV_PANEL_TAMPER = _EV_LOST_PERIF + 1;
   public static int _EV_PERIF_TAMPER = _EV_PANEL_TAMPER + 1;
   public static int _EV_NO_GSM = _EV_NO_PSTN + 1;
   public static int _EV_MANUTENZIONE_SYS = _EV_NO_GSM + 1;
   public static int _EV_MANUTENZIONE_AREA = _EV_MANUTENZIONE_SYS + 1;
   public static int _EV_TAMPER_USCITA_CONTROLLATA = _EV_MANUTENZIONE_AREA + 1;
   public static int _EV_WARN_FUSE = _EV_TAMPER_USCITA_CONTROLLATA + 1;
   public static int _EV_TIMER_PATROL = _EV_TIMER_CHIME + 1;
   public static int _EV_START_COMM = _EV_TIMER_PATROL + 1;
   public static int _EV_MASK_PART = _EV_TAMPER_PART + 1;
   public static int _EV_KEYPAD_9 = _EV_KEYPAD_8 + 1;
   public static int _EV_BAD_BATTERY = _EV_KEYPAD_9 + 1;
   public static int _EV_PERIODIC_CHECK = _EV_BAD_BATTERY + 1;
   public static int _EV_BAD_COMM = _EV_PERIODIC_CHECK + 1;
   public static int _EV_SYSTEM_RESET = _EV_SHUTDOWN + 1;
   public static int _EV_TIMER_PROG_ORARIO = _EV_SYSTEM_RESET + 1;
   public static int _EV_RICON_CODICE = _EV_TIMER_PROG_ORARIO + 1;
   public static int _EV_RICON_CHIAMANTE = _EV_RICON_CODICE + 1;
   public static int _EV_BAD_CODE = _EV_RICON_CHIAMANTE + 1;
   public static int _EV_INTERNAL_RESET_ALLARMI = _EV_INTERNAL_RICARICA_DATI + 1;

   // EVENTS-------------------------------------------------------------------//
   // General section
   protected GeneralSection logEvent;

   protected String timeStamp;
   protected String date;
   protected String time;
   protected String description;
   protected String generator;
   protected String mean;

   // EVENTS-------------------------------------------------------------------//

   private String generateEventDescription()
   {
      // The event id and type must be Integer values; anything else throws here, since this method
      // has no catch.
      int evt = (((Integer)(logEvent.getSubSection(localPanel.SUB_LOGGER_EVENT_ID)).getValue()).intValue());
      int tipo = (((Integer)(logEvent.getSubSection(localPanel.SUB_LOGGER_EVENT_TYPE)).getValue()).intValue());
      // Only the last digit of the type is kept, so the lookup key is the event id times ten plus
      // that digit; event 12 with type 23 gives key 123.
      tipo %= 10;
      return(getLogDescription(evt*10+tipo));
   }

   /**
    * Only agent numbers 0 to 3 have a label; any other number gives an empty string.
    */
   protected String returnInternalAgent(int index)
   {
      switch (index)
      {
         case 0:
            return(NbBundle.getMessage(Events.class, "CENTRALE"));
         case 1:
            return(NbBundle.getMessage(Events.class, "PC_DA_USP"));
         case 2:
            return(NbBundle.getMessage(Events.class, "PC_DA_IP"));
         case 3:
            return(NbBundle.getMessage(Events.class, "PC_DA_WEB"));
      }
      return("");
   }

   /**
    * Finds the generator text for the current log event by the first threshold it does not exceed,
    * and sets mean as a side effect.
    */
   protected String generateGenerator()
   {
      int evt,gen,mezzo;

      evt = (((Integer)(logEvent.getSubSection(localPanel.SUB_LOGGER_EVENT_ID)).getValue()).intValue());
      gen = (((Integer)(logEvent.getSubSection(localPanel.SUB_LOGGER_GENERATOR)).getValue()).intValue());
      mezzo = (((Integer)(logEvent.getSubSection(localPanel.SUB_LOGGER_MEAN)).getValue()).intValue());
      // Cleared on every call, so a branch that never sets mean returns with an empty mean rather
      // than one from an earlier event.
      mean = "";

      try
      {
         if (evt <= _EV_ESCL_ZONA) // in che zona accade o se e' una centrale
         {
            return(localPanel.getZones().getSectionAtIndex(gen).
               getSubSection(localPanel.SUB_ZONES_DESCRIZIONE).toString());
         }
         else
         if (evt <= _EV_TIMER_GENERICO)
         {
            return(localPanel.getTimersNames().getSectionAtIndex(gen).getSubSection(0).toString());
         }
         else
         if (evt <= _EV_ARM_CHANGE)
         {
            return(localPanel.getPartitions().getSectionAtIndex(gen).
               getSubSection(localPanel.SUB_PARTITIONS_DESCRIPTION).toString());
         }
         else
         if (evt <= _EV_LOST_PERIF)
         {
            // The low byte is a one-based peripheral number, so 0x0305 becomes 5 and reads entry
            // 4; a number of 0 gives index -1, which ends in the catch below.
            gen &= 0xff;
            return(localPanel.getPeripheralMap().getSectionAtIndex((gen)-1).
               getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString());
         }
         else
         if (evt <= _EV_PANEL_TAMPER)
         {
            return("");
         }
         else
         if (evt <= _EV_PERIF_TAMPER)
         {
            gen &= 0xff;
            return(localPanel.getPeripheralMap().getSectionAtIndex((gen)-1).
               getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString());
         }
         else
         if (evt <= _EV_NO_GSM)
         {
            return(NbBundle.getMessage(Events.class, "CENTRALE"));
         }
         else
         if (evt <= _EV_MANUTENZIONE_SYS)
         {
            // A high byte of 0x02 marks the mean as a peripheral numbered in the low byte; any
            // other value is read as an internal agent number.
            if ((mezzo&0xFF00) == 0x200)
            {
               mezzo &= 0xFF;
               mean = localPanel.getPeripheralMap().getSectionAtIndex((mezzo)-1).
                  getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
            }
            else mean = returnInternalAgent(mezzo);

            // generators from 32768 up are keys, below are codes
            if (gen >= 32768 && gen <= 32768+localPanel.SEC_KEYS_LEN)
               return(localPanel.getKeys().getSectionAtIndex(gen - 32768).
                  getSubSection(localPanel.SUB_CODES_DESCRIPTION).toString());
            else
            if (gen < localPanel.SEC_CODES_LEN)
            {
               return(localPanel.getCodes().getSectionAtIndex(gen).
                  getSubSection(localPanel.SUB_CODES_DESCRIPTION).toString());
            }
         }

         // an unmatched generator falls through to the next event range
         if (evt <= _EV_MANUTENZIONE_AREA)
         {
            return(localPanel.getPartitions().getSectionAtIndex(gen).
               getSubSection(localPanel.SUB_PARTITIONS_DESCRIPTION).toString());
         }
         else
         if (evt <= _EV_TAMPER_USCITA_CONTROLLATA)
         {
            return(NbBundle.getMessage(Events.class, "CENTRALE"));
         }
         else
         if (evt <= _EV_WARN_FUSE)
         {
            switch(gen)
            {
                case 0:
                    return(NbBundle.getMessage(Events.class, "FUSIBILE1"));
                case 1:
                    return(NbBundle.getMessage(Events.class, "FUSIBILE2"));
                case 2:
                    return(NbBundle.getMessage(Events.class, "FUSIBILE3"));
                default:
                    // Fuses past the third are shown by number counted from one, so generator 5 is
                    // shown with 6.
                    return(NbBundle.getMessage(Events.class, "FUSIBILE ")+String.valueOf(gen+1));
            }
         }
         else
         if (evt <= _EV_TIMER_PATROL)
         {
            return(localPanel.getPartitions().getSectionAtIndex(gen).
               getSubSection(localPanel.SUB_PARTITIONS_DESCRIPTION).toString());
         }
         else
         if (evt <= _EV_START_COMM)
         {
            // This range skips the high-byte test, so the low byte is always read as a one-based
            // peripheral number.
            mezzo &= 0xFF;
            mean = localPanel.getPeripheralMap().getSectionAtIndex((mezzo)-1).
               getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();

            // Generators outside the phonebook give an empty name instead of an index error.
            if (gen < localPanel.SEC_RUBRICA_LEN)
               return(localPanel.getPhonebook().getSectionAtIndex(gen).
                  getSubSection(localPanel.SUB_RUBRICA_NOME).toString());
            else
               return("");
         }
         else
         if (evt <= _EV_MASK_PART)
         {
            return(localPanel.getPartitions().getSectionAtIndex(gen).
               getSubSection(localPanel.SUB_PARTITIONS_DESCRIPTION).toString());
         }
         else
         if (evt <= _EV_KEYPAD_9)
         {
            if ((mezzo&0xFF00) == 0x200)
            {
               mezzo &= 0xFF;
               mean = localPanel.getPeripheralMap().getSectionAtIndex((mezzo)-1).
                  getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
            }
            else mean = returnInternalAgent(mezzo);

            // Only the low 16 bits are kept; all ones marks an invalid code and wins over the key
            // and code lookups.
            gen &= 0xffff;
            if (gen == 65535)
               return(NbBundle.getMessage(Events.class, "CODICENONVALIDO"));

            // The upper bound is inclusive, so a generator of 32768 plus the key count also goes
            // to the key table.
            if (gen >= 32768 && gen <= 32768+localPanel.SEC_KEYS_LEN)
               return(localPanel.getKeys().getSectionAtIndex(gen - 32768).
                  getSubSection(localPanel.SUB_CODES_DESCRIPTION).toString());
            else
            if (gen < localPanel.SEC_CODES_LEN)
            {
               return(localPanel.getCodes().getSectionAtIndex(gen).
                  getSubSection(localPanel.SUB_CODES_DESCRIPTION).toString());
            }
         }

         if (evt <= _EV_BAD_BATTERY)
         {
            return(NbBundle.getMessage(Events.class, "CENTRALE"));
         }
         else
         if (evt <= _EV_PERIODIC_CHECK)
         {
            return(NbBundle.getMessage(Events.class, "CENTRALE"));
         }
         else
         if (evt <= _EV_BAD_COMM)
         {
            // Here a high byte of 0x01 or 0x04 marks a peripheral mean; any other value is
            // reported as the panel.
            if ((mezzo&0xFF00) == 0x100 || (mezzo&0xFF00) == 0x400)
            {
                mezzo &= 0xFF;
                mean = localPanel.getPeripheralMap().getSectionAtIndex((mezzo)-1).
                  getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
            }
            else mean = NbBundle.getMessage(Events.class, "CENTRALE");

            if (gen < localPanel.SEC_RUBRICA_LEN)
               return(localPanel.getPhonebook().getSectionAtIndex(gen).
                  getSubSection(localPanel.SUB_RUBRICA_NOME).toString());
            else
               return("");
         }
         else
         if (evt <= _EV_SYSTEM_RESET)
         {
            return(NbBundle.getMessage(Events.class, "CENTRALE"));
         }
         else
         if (evt <= _EV_TIMER_PROG_ORARIO)
         {
            mean = NbBundle.getMessage(Events.class, "CENTRALE");
            // Timer numbers are shown counted from one, so generator 0 is shown as timer 1.
            return(NbBundle.getMessage(Events.class, "TIMER ") + String.valueOf(gen+1)+NbBundle.getMessage(Events.class, "PROG_ORARIO"));
         }
         else
         if (evt <= _EV_RICON_CODICE)
         {
            if ((mezzo&0xFF00) == 0x200 || (mezzo&0xFF00) == 0x800)
            {
               mezzo &= 0xFF;
               mean = localPanel.getPeripheralMap().getSectionAtIndex((mezzo)-1).
                  getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
            }
            else mean = returnInternalAgent(mezzo);

            gen &= 0xffff;
            if (gen == 65535)
               return(NbBundle.getMessage(Events.class, "CODICENONVALIDO"));

            if (gen >= 32768 && gen <= 32768+localPanel.SEC_KEYS_LEN)
               return(localPanel.getKeys().getSectionAtIndex(gen-32768).
                  getSubSection(localPanel.SUB_CODES_DESCRIPTION).toString());
            else
            if (gen < localPanel.SEC_CODES_LEN)
            {
               return(localPanel.getCodes().getSectionAtIndex(gen).
                  getSubSection(localPanel.SUB_CODES_DESCRIPTION).toString());
            }
         }

         if (evt <= _EV_RICON_CHIAMANTE)
         {
            if (gen < localPanel.SEC_RUBRICA_LEN)
               return(localPanel.getPhonebook().getSectionAtIndex(gen).
                  getSubSection(localPanel.SUB_RUBRICA_NOME).toString());
            else
               return("");
         }
         else
         if (evt <= _EV_BAD_CODE)
         {
            if ((mezzo&0xFF00) == 0x200 || (mezzo&0xFF00) == 0x800)
            {
               mean = localPanel.getPeripheralMap().getSectionAtIndex((mezzo&0xFF)-1).
                  getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
            }
            else mean = returnInternalAgent(mezzo);

            gen &= 0xffff;
            if (gen == 65535)
               return(NbBundle.getMessage(Events.class, "CODICENONVALIDO"));

            if (gen >= 32768 && gen <= 32768+localPanel.SEC_KEYS_LEN)
               return(localPanel.getKeys().getSectionAtIndex(gen-32768).
                  getSubSection(localPanel.SUB_CODES_DESCRIPTION).toString());
            else
            if (gen < localPanel.SEC_CODES_LEN)
            {
               return(localPanel.getCodes().getSectionAtIndex(gen).
                  getSubSection(localPanel.SUB_CODES_DESCRIPTION).toString());
            }
         }

         if (evt <= _EV_INTERNAL_RESET_ALLARMI)
         {
            gen &= 0xff;
            // A mean above the largest code count is read as a key, offset by 32768 like the
            // generators above.
            if (mezzo > localPanel.SEC_MAX_CODES_LEN)
            {
               mean = localPanel.getKeys().getSectionAtIndex(mezzo-32768).
                  getSubSection(localPanel.SUB_CODES_DESCRIPTION).toString();
            }
            else
            {
                mean =localPanel.getCodes().getSectionAtIndex(mezzo).
                   getSubSection(localPanel.SUB_CODES_DESCRIPTION).toString();
            }
            // The mean is set before this lookup, so a failing peripheral index still clears it in
            // the catch.
            return(localPanel.getPeripheralMap().getSectionAtIndex(gen-1).
               getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString());
         }
         else return("");
      }
      catch(Exception e) { mean=""; }
      return("");
   }

   public String getTimeStamp() { return(timeStamp); }
   public String getDate() { return(date); }
   public String getTime() { return(time); }
   public String getDescription() { return(description); }
   public String getGenerator() { return(generator); }
   public String getMean() { return(mean); }
   public int getTotalEvents() { return(LEN_TOTAL_EVENTS); }
}

package org.pelvabex.ksenia.lares.details;

import java.beans.PropertyChangeListener;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.TimeZone;

import org.pelvabex.ksenia.common.CommonLib;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.openide.util.NbBundle;

public class Events implements PropertyChangeListener{

    private Lares localPanel = null;
    
    // programmable events end right after the siren bad battery event
    public static int _MAX_EVT_PROGAMMABILI = Events._EV_BAD_BATTERY_SIRENA + 1;
    
    /**
     * Each internal event number is the previous one plus one, and static fields are assigned in
     * declaration order. Every field must therefore stay below the field it builds on. Inserting a
     * constant renumbers everything after it, including _EV_LAST_EVENT.
     */
    public static int _EV_INTERNAL_RIPR_ZONA = Events._EV_INTERNAL_TAMPER_ZONA + 1;
    public static int _EV_INTERNAL_INATTIVITA_ZONA = Events._EV_INTERNAL_RIPR_ZONA + 1;
    public static int _EV_INTERNAL_KEEP_ALIVE = Events._EV_INTERNAL_INATTIVITA_ZONA + 1;
    public static int _EV_INTERNAL_SHUTDOWN  = Events._EV_INTERNAL_KEEP_ALIVE + 1;
    public static int _EV_INTERNAL_AND_GROUP_TIMER = Events._EV_INTERNAL_SHUTDOWN + 1;

    // per acknowledge inserimento dall'inseritore
    public static int _EV_INTERNAL_ACK_ARM_ZONA = Events._EV_INTERNAL_AND_GROUP_TIMER + 1; 
    public static int _EV_INTERNAL_ACK_SET_USCITA = Events._EV_INTERNAL_ACK_ARM_ZONA + 1;

    public static int _EV_INTERNAL_ACK_ZONA_TIMEOUT = Events._EV_INTERNAL_ACK_SET_USCITA + 1;
    public static int _EV_INTERNAL_ACK_OUT_TIMEOUT = Events._EV_INTERNAL_ACK_ZONA_TIMEOUT + 1;

    public static int _EV_INTERNAL_STOP_ALLARMI = Events._EV_INTERNAL_ACK_OUT_TIMEOUT + 1;
    public static int _EV_INTERNAL_START_ALLARMI   = Events._EV_INTERNAL_STOP_ALLARMI + 1;
    
    public static int _EV_INTERNAL_SET_USCITA   = Events._EV_INTERNAL_START_ALLARMI + 1;
    public static int _EV_INTERNAL_TIMER_OUTPUT = Events._EV_INTERNAL_SET_USCITA + 1;
    public static int _EV_INTERNAL_SEND_WARN_BUS = Events._EV_INTERNAL_TIMER_OUTPUT + 1;

    public static int _EV_INTERNAL_MEMORIA_ALLARMI = Events._EV_INTERNAL_SEND_WARN_BUS + 1;
    public static int _EV_INTERNAL_MEMORIA_SABOTAGGIO = Events._EV_INTERNAL_MEMORIA_ALLARMI + 1;
    public static int _EV_INTERNAL_RICARICA_DATI = Events._EV_INTERNAL_MEMORIA_SABOTAGGIO + 1;
    
    public static int _EV_INTERNAL_RESET_ALLARMI = Events._EV_INTERNAL_RICARICA_DATI + 1;
    public static int _EV_INTERNAL_AGGIORNA_PRIMA_RIGA = Events._EV_INTERNAL_RESET_ALLARMI + 1;

    // numero beep tastiera    
    public static int _EV_INTERNAL_ACK_KEYPAD_SOUND = Events._EV_INTERNAL_AGGIORNA_PRIMA_RIGA + 1; 
    public static int _EV_INTERNAL_KEYPAD_SOUND_TIMEOUT = Events._EV_INTERNAL_ACK_KEYPAD_SOUND + 1;

    public static int _EV_INTERNAL_SHIFT_INS = Events._EV_INTERNAL_KEYPAD_SOUND_TIMEOUT + 1;
    public static int _EV_INTERNAL_ABIL_AUTO_INS = Events._EV_INTERNAL_SHIFT_INS + 1;
    public static int _EV_INTERNAL_RESET_FLASH_STATUS_SYSTEM = Events._EV_INTERNAL_ABIL_AUTO_INS + 1;
    
    public static int _EV_INTERNAL_PERS_PERIF = Events._EV_INTERNAL_RESET_FLASH_STATUS_SYSTEM + 1;
    
    public static int _EV_INTERNAL_UPLOAD_WEBSERVER = Events._EV_INTERNAL_PERS_PERIF + 1;
    public static int _EV_INTERNAL_REMOTE_ASSISTANCE_GPRS = Events._EV_INTERNAL_UPLOAD_WEBSERVER + 1;
    public static int _EV_INTERNAL_REMOTE_ASSISTANCE_PSTN = Events._EV_INTERNAL_REMOTE_ASSISTANCE_GPRS + 1;
    public static int _EV_INTERNAL_REMOTE_ASSISTANCE_ETH_USER = Events._EV_INTERNAL_REMOTE_ASSISTANCE_PSTN + 1;
    public static int _EV_INTERNAL_REMOTE_ASSISTANCE_ETH = Events._EV_INTERNAL_REMOTE_ASSISTANCE_ETH_USER + 1;
    
    public static int _EV_INTERNAL_WEBSERVER_AUTH_ACCESS = Events._EV_INTERNAL_REMOTE_ASSISTANCE_ETH + 1;
    public static int _EV_INTERNAL_WEBSERVER_END_USER_SESSION = Events._EV_INTERNAL_WEBSERVER_AUTH_ACCESS + 1;
    public static int _EV_INTERNAL_WEBSERVER_NO_USER_SESSION = Events._EV_INTERNAL_WEBSERVER_END_USER_SESSION + 1;
    
    public static int _EV_INTERNAL_NO_MAINS_ISTANTANEO = Events._EV_INTERNAL_WEBSERVER_NO_USER_SESSION + 1;
    public static int _EV_INTERNAL_SET_DATAORA = Events._EV_INTERNAL_NO_MAINS_ISTANTANEO + 1;
    /**
     * This is one past _EV_INTERNAL_SET_DATAORA, so it moves whenever the chain grows.
     */
    public static int _EV_LAST_EVENT = Events._EV_INTERNAL_SET_DATAORA + 1;
    
    private ResourceBundle names;
    
    public enum EVENT_ACTIONS{
        OUTPUTS,
        COMMUNICATIONS,
        TIMERS,
        ARM_CHANGES,
        RESETS,
        LOG
    }
    
  
    /**
     * evNumber is ignored, so every event gets all six actions. A fresh array is built on each
     * call, so callers may change it.
     */
    public EVENT_ACTIONS [] getActionsForEvent(int evNumber){
        
        return new EVENT_ACTIONS[]{EVENT_ACTIONS.OUTPUTS, EVENT_ACTIONS.COMMUNICATIONS, EVENT_ACTIONS.TIMERS, EVENT_ACTIONS.ARM_CHANGES, EVENT_ACTIONS.RESETS, EVENT_ACTIONS.LOG};
    }
         
           
    public Events(Lares panel){
                
        localPanel = panel;
        names = NbBundle.getBundle( Events.class );        
        initConstants();
     
    }
      
    /**
     * logEvent must be set first because generateTimeStamp reads it. Each call overwrites the
     * stored stats, so only the last log event is kept.
     */
    public void generateLogStats(GeneralSection logEventI){
    
        logEvent = logEventI;        
        generateTimeStamp();        
        description = generateEventDescription();        
        generator = generateGenerator();        
    }
    
    protected String timeStamp;
    protected String date;
    protected String time;
    protected String description;
    protected String type;
    protected String generator;
    protected String mean; 
    protected GeneralSection logEvent;
    
    
    public int getMaxEvProgrammabili(){
            return _MAX_EVT_PROGAMMABILI;    
    }

    private void generateTimeStamp() {
        
        // The logger value is in seconds and Date needs milliseconds. For example, 1,000,000,000 s
        // becomes 1,000,000,000,000 ms. The value must be a non-null Long, or the cast or unboxing
        // throws.
        long ts = (Long)logEvent.getSubSection(Lares.SUB_LOGGER_TIMESTAMP).getValue() * 1000;
        Date d = new Date(ts);
        // A UTC calendar shows the stored instant without any local offset. The locale does not
        // change the fields read here.
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+00:00"), Locale.getDefault());
        
        c.setTime(d);
        
        // Calendar months are zero-based, hence the +1. All fields except the year are padded to
        // two digits, and seconds follow a '.', so 0 gives "01/01/1970 00:00.00".
        timeStamp = CommonLib.padLeft(String.valueOf(c.get(Calendar.DAY_OF_MONTH)),2,'0') 
                + "/" + CommonLib.padLeft(String.valueOf(c.get(Calendar.MONTH) + 1),2,'0')
                + "/" + String.valueOf(c.get(Calendar.YEAR)) 
                + " " + CommonLib.padLeft(String.valueOf(c.get(Calendar.HOUR_OF_DAY)),2,'0')
                + ":" + CommonLib.padLeft(String.valueOf(c.get(Calendar.MINUTE)),2,'0')
                + "." + CommonLib.padLeft(String.valueOf(c.get(Calendar.SECOND)),2,'0');
        
        
        // date and time repeat the two halves of timeStamp and must stay in step with it.
        date = CommonLib.padLeft(String.valueOf(c.get(Calendar.DAY_OF_MONTH)),2,'0') 
                + "/" + CommonLib.padLeft(String.valueOf(c.get(Calendar.MONTH) + 1),2,'0')
                + "/" + String.valueOf(c.get(Calendar.YEAR));
        
        time = CommonLib.padLeft(String.valueOf(c.get(Calendar.HOUR_OF_DAY)),2,'0')
                + ":" + CommonLib.padLeft(String.valueOf(c.get(Calendar.MINUTE)),2,'0')
                + "." + CommonLib.padLeft(String.valueOf(c.get(Calendar.SECOND)),2,'0');
        
    }
    
    
    
}

package org.pelvabex.ksenia.lares.details;
import java.beans.PropertyChangeListener;
import org.openide.util.NbBundle;

/**
 * Holds the panel's event indices and turns a logged event code into localized text; a log code is
 * the index times ten, plus one for the restore or stop half of a pair.
 */
public class Events implements PropertyChangeListener {

    /**
     * Non-final statics, each set from the one before it in declaration order, so inserting,
     * removing or reordering a field renumbers every later code and changes what getLogDescription
     * matches.
     */
    public static int _EV_ALLARME_ZONA = 0;
    public static int _EV_MASK_ZONA = _EV_ALLARME_ZONA +1; // event codes for zones
    public static int _EV_TAMPER_ZONA = _EV_MASK_ZONA +1;
    /**
     * Both of its log codes map to the same "NON GESTITO" text as the fallback, but without the
     * number appended.
     */
    public static int _EV_RT_ALL_ZONA = _EV_TAMPER_ZONA +1;
    public static int _EV_ESCL_ZONA = _EV_RT_ALL_ZONA +1;

    /**
     * From here to _EV_START_COMM the chain simply continues, so _EV_TIMER_GENERICO is 5 and
     * _EV_ARM_CHANGE is 6, giving log codes 50/51 and 60/61.
     */
    public static int _EV_TIMER_GENERICO = _EV_ESCL_ZONA +1; // event codes for timer
    public static int _EV_ARM_CHANGE= _EV_TIMER_GENERICO + 1;
    public static int _EV_LOST_PERIF = _EV_ARM_CHANGE + 1;
    public static int _EV_PANEL_TAMPER = _EV_LOST_PERIF + 1; // panel active tamper
    public static int _EV_PERIF_TAMPER = _EV_PANEL_TAMPER + 1; // peripheral active tamper
    public static int _EV_NO_MAINS = _EV_PERIF_TAMPER + 1; // power failure
    public static int _EV_LOW_BATTERY = _EV_NO_MAINS + 1; // low battery
    public static int _EV_NO_ETHERNET = _EV_LOW_BATTERY +1;
    public static int _EV_NO_PSTN = _EV_NO_ETHERNET + 1;
    public static int _EV_NO_GSM = _EV_NO_PSTN + 1;
    /**
     * Start and end of maintenance are the *10 and *10+1 codes of the same index.
     */
    public static int _EV_MANUTENZIONE_SYS  = _EV_NO_GSM + 1; // events from system and areas
    public static int _EV_MANUTENZIONE_AREA = _EV_MANUTENZIONE_SYS + 1;
    public static int _EV_TAMPER_USCITA_CONTROLLATA = _EV_MANUTENZIONE_AREA +1; // tamper programmable output
    public static int _EV_WARN_FUSE = _EV_TAMPER_USCITA_CONTROLLATA +1; // fuse warning events

    /**
     * The enabled and disabled halves are the *10 and *10+1 codes of the same index.
     */
    public static int _EV_REMOTE_ASSISTANCE_GPRS_USER = _EV_WARN_FUSE +1; // User enabled/disabled remote assistance GPRS
    public static int _EV_REMOTE_ASSISTANCE_PSTN_USER = _EV_REMOTE_ASSISTANCE_GPRS_USER +1; // User enabled/disabled remote assistance PSTN
    public static int _EV_SIAIP_CSR_SUPERVISION_FAIL = _EV_REMOTE_ASSISTANCE_PSTN_USER+1; // Events from SIA IP supervision

    /**
     * These timers each log a start at *10 and an end at *10+1.
     */
    public static int _EV_TIMER_PREALLARME = _EV_SIAIP_CSR_SUPERVISION_FAIL+1; // timer
    public static int _EV_TIMER_EXIT = _EV_TIMER_PREALLARME+1;
    public static int _EV_TIMER_PREAVVISO = _EV_TIMER_EXIT+1;
    public static int _EV_TIMER_CHIME = _EV_TIMER_PREAVVISO+1;
    public static int _EV_TIMER_PATROL = _EV_TIMER_CHIME+1;
    public static int _EV_START_COMM= _EV_TIMER_PATROL+1;
    /**
     * The chain restarts at FIRST_ONE_SHOT_EVENT rather than following _EV_START_COMM. That value
     * must stay above _EV_START_COMM, or the log codes collide and the earlier branch in
     * getLogDescription wins.
     */
    public static int _EV_TIMER_NEGLIGENZA = Events.FIRST_ONE_SHOT_EVENT; // event codes for indefinite timers (without start & stop)
    /**
     * One-shot events have no stop half. Only their *10 code is mapped, so most *10+1 codes from
     * here on reach the fallback text.
     */
    public static int _EV_ALLARME_PART = _EV_TIMER_NEGLIGENZA +1; // partition events
    public static int _EV_TAMPER_PART =  _EV_ALLARME_PART + 1;
    public static int _EV_MASK_PART = _EV_TAMPER_PART + 1;
    /**
     * The ten keypad indices are consecutive, so digit d is _EV_KEYPAD_0 + d; the order of these
     * lines must keep 0 through 9.
     */
    public static int _EV_KEYPAD_0 = _EV_MASK_PART + 1; // event codes derived from keyboards
    public static int _EV_KEYPAD_1 = _EV_KEYPAD_0 + 1;
    public static int _EV_KEYPAD_2 = _EV_KEYPAD_1 + 1;
    public static int _EV_KEYPAD_3 = _EV_KEYPAD_2 + 1;
    public static int _EV_KEYPAD_4 = _EV_KEYPAD_3 + 1;
    public static int _EV_KEYPAD_5 = _EV_KEYPAD_4 + 1;
    public static int _EV_KEYPAD_6 = _EV_KEYPAD_5 + 1;
    public static int _EV_KEYPAD_7 = _EV_KEYPAD_6 + 1;
    public static int _EV_KEYPAD_8 = _EV_KEYPAD_7 + 1;
    public static int _EV_KEYPAD_9 = _EV_KEYPAD_8 + 1;
    /**
     * Unlike its one-shot neighbours, this index maps both a fault (*10) and a restore (*10+1).
     */
    public static int _EV_BAD_BATTERY = _EV_KEYPAD_9 + 1; // System battery fault
    public static int _EV_PERIODIC_CHECK = _EV_BAD_BATTERY + 1; // communication periodic test
    public static int _EV_BAD_COMM = _EV_PERIODIC_CHECK + 1; // communication failed
    public static int _EV_SHUTDOWN = _EV_BAD_COMM + 1; // shutdown centrale
    public static int _EV_SYSTEM_RESET = _EV_SHUTDOWN + 1; // reset del sistema
    /**
     * Matched in getLogDescription by event/10, so all ten codes from index*10 to index*10+9 give
     * the same text; index 7 would cover 70 to 79.
     */
    public static int _EV_TIMER_PROG_ORARIO = _EV_SYSTEM_RESET + 1; // timer programmatore orario
    public static int _EV_RICON_CODICE = _EV_TIMER_PROG_ORARIO + 1; // riconoscimento codice

    /**
     * Looks each code up in order and returns the bundle text for the first branch that matches.
     * NbBundle.getMessage throws MissingResourceException when a key is absent from the bundle
     * next to Events.class.
     */
    protected String getLogDescription(int event) {
        // Index 0 gives log codes 0 (alarm) and 1 (restore); _EV_ARM_CHANGE = 6 gives 60 (arm) and
        // 61 (disarm). If two constants ever share a value, only the first branch here can be
        // reached.
        if (event == _EV_ALLARME_ZONA*10) { return NbBundle.getMessage(Events.class,"ALLARME"); }
        else if (event ==_EV_ALLARME_ZONA*10+1) { return NbBundle.getMessage(Events.class,"RIPRISTINO");}
        else if (event ==_EV_MASK_ZONA*10) { return NbBundle.getMessage(Events.class,"MASCHERAMENTO");}
        else if (event ==_EV_MASK_ZONA*10+1) { return NbBundle.getMessage(Events.class,"RIPRISTINO");}
        else if (event ==_EV_TAMPER_ZONA*10) { return NbBundle.getMessage(Events.class,"SABOTAGGIO");}
        else if (event ==_EV_TAMPER_ZONA*10+1) { return NbBundle.getMessage(Events.class,"RIPRISTINO");}
        else if (event ==_EV_RT_ALL_ZONA*10) { return NbBundle.getMessage(Events.class,"NON GESTITO");}
        else if (event ==_EV_RT_ALL_ZONA*10+1) { return NbBundle.getMessage(Events.class,"NON GESTITO");}
        else if (event ==_EV_ESCL_ZONA*10) { return NbBundle.getMessage(Events.class,"ESCLUSIONE");}
        else if (event ==_EV_ESCL_ZONA*10+1) { return NbBundle.getMessage(Events.class,"INCLUSIONE");}
        else if (event ==_EV_TIMER_GENERICO*10) { return NbBundle.getMessage(Events.class,"START");}
        else if (event ==_EV_TIMER_GENERICO*10+1) { return NbBundle.getMessage(Events.class,"STOP");}
        else if (event ==_EV_ARM_CHANGE*10) { return NbBundle.getMessage(Events.class,"INSERIMENTO");}
        else if (event ==_EV_ARM_CHANGE*10+1) { return NbBundle.getMessage(Events.class,"DISINSERIMENTO");}
        else if (event ==_EV_LOST_PERIF*10) { return NbBundle.getMessage(Events.class,"SCOMPARSA"); }
        else if (event ==_EV_LOST_PERIF*10+1) { return NbBundle.getMessage(Events.class,"RIPRISTINO"); }
        else if (event ==_EV_PANEL_TAMPER*10) { return NbBundle.getMessage(Events.class,"SABOTAGGIO_CENTRALE"); }
        else if (event ==_EV_PANEL_TAMPER*10+1) { return NbBundle.getMessage(Events.class,"FINE_SABOTAGGIO_CENTRALE"); }
        else if (event ==_EV_PERIF_TAMPER*10) { return NbBundle.getMessage(Events.class,"SABOTAGGIO_PERIFERICA");   }
        else if (event ==_EV_PERIF_TAMPER*10+1) { return NbBundle.getMessage(Events.class,"FINE_SABOTAGGIO_PERIFERICA");   }
        else if (event ==_EV_NO_MAINS*10) { return NbBundle.getMessage(Events.class,"MANCANZA_RETE_ELETTRICA");  }
        else if (event ==_EV_NO_MAINS*10+1) { return NbBundle.getMessage(Events.class,"RIPRISTINO_RETE_ELETTRICA");  }
        else if (event ==_EV_LOW_BATTERY*10) { return NbBundle.getMessage(Events.class,"BATTERIA_BASSA");   }
        else if (event ==_EV_LOW_BATTERY*10+1) { return NbBundle.getMessage(Events.class,"RIPRISTINO_BATTERIA_BASSA");   }
        else if (event ==_EV_NO_ETHERNET*10) { return NbBundle.getMessage(Events.class,"MANCANZA_RETE_ETHERNET"); }
        else if (event ==_EV_NO_ETHERNET*10+1) { return NbBundle.getMessage(Events.class,"RIPRISTINO_RETE_ETHERNET"); }
        else if (event ==_EV_NO_PSTN*10) { return NbBundle.getMessage(Events.class,"MANCANZA_RETE_PSTN"); }
        else if (event ==_EV_NO_PSTN*10+1) { return NbBundle.getMessage(Events.class,"RIPRISTINO_RETE_PSTN"); }
        else if (event ==_EV_NO_GSM*10) { return NbBundle.getMessage(Events.class,"MANCANZA_RETE_GSM");   }
        else if (event ==_EV_NO_GSM*10+1) { return NbBundle.getMessage(Events.class,"RIPRISTINO_RETE_GSM");   }
        else if (event ==_EV_MANUTENZIONE_SYS*10) { return NbBundle.getMessage(Events.class,"INIZIO_MANUTENZIONE_SISTEMA");   }
        else if (event ==_EV_MANUTENZIONE_SYS*10+1) { return NbBundle.getMessage(Events.class,"FINE_MANUTENZIONE_SISTEMA");   }
        else if (event ==_EV_MANUTENZIONE_AREA*10) { return NbBundle.getMessage(Events.class,"INIZIO_MANUTENZIONE_AREA");   }
        else if (event ==_EV_MANUTENZIONE_AREA*10+1) { return NbBundle.getMessage(Events.class,"FINE_MANUTENZIONE_AREA");   }
        else if (event ==_EV_TAMPER_USCITA_CONTROLLATA*10) { return NbBundle.getMessage(Events.class,"SABOTAGGIO_RELE");  }
        else if (event ==_EV_TAMPER_USCITA_CONTROLLATA*10+1) { return NbBundle.getMessage(Events.class,"FINE_SABOTAGGIO_RELE");  }
        else if (event ==_EV_WARN_FUSE*10) { return NbBundle.getMessage(Events.class,"GUASTO_FUSIBILE"); }
        else if (event ==_EV_WARN_FUSE*10+1) { return NbBundle.getMessage(Events.class,"FUSIBILE_RIPRISTINATO");   }
        else if (event ==_EV_REMOTE_ASSISTANCE_GPRS_USER*10) { return NbBundle.getMessage(Events.class,"REMOTEASSISTANCEGPRSENABLED"); }
        else if (event ==_EV_REMOTE_ASSISTANCE_GPRS_USER*10+1) { return NbBundle.getMessage(Events.class,"REMOTEASSISTANCEGPRSDISABLED"); }
        else if (event ==_EV_REMOTE_ASSISTANCE_PSTN_USER*10) { return NbBundle.getMessage(Events.class,"REMOTEASSISTANCEPSTNENABLED"); }
        else if (event ==_EV_REMOTE_ASSISTANCE_PSTN_USER*10+1) { return NbBundle.getMessage(Events.class,"REMOTEASSISTANCEPSTNDISABLED"); }
        else if (event ==_EV_SIAIP_CSR_SUPERVISION_FAIL*10) { return NbBundle.getMessage(Events.class,"SIAIPSUPERVISIONFAIL"); }
        else if (event ==_EV_SIAIP_CSR_SUPERVISION_FAIL*10+1) { return NbBundle.getMessage(Events.class,"SIAIPSUPERVISIONRESTORE"); }
        else if (event ==_EV_TIMER_PREALLARME*10) { return NbBundle.getMessage(Events.class,"INIZIO_TEMPO_DI_INGRESSO");   }
        else if (event ==_EV_TIMER_PREALLARME*10+1) { return NbBundle.getMessage(Events.class,"FINE_TEMPO_DI_INGRESSO");   }
        else if (event ==_EV_TIMER_EXIT*10) { return NbBundle.getMessage(Events.class,"INIZIO_TEMPO_DI_USCITA");   }
        else if (event ==_EV_TIMER_EXIT*10+1) { return NbBundle.getMessage(Events.class,"FINE_TEMPO_DI_USCITA");    }
        else if (event ==_EV_TIMER_PREAVVISO*10) { return NbBundle.getMessage(Events.class,"INIZIO_TEMPO_DI_PREAVVISO");   }
        else if (event ==_EV_TIMER_PREAVVISO*10+1) { return  NbBundle.getMessage(Events.class,"FINE_TEMPO_DI_PREAVVISO");   }
        else if (event ==_EV_TIMER_CHIME*10) { return  NbBundle.getMessage(Events.class,"INIZIO_CAMPANELLO");   }
        else if (event ==_EV_TIMER_CHIME*10+1) { return  NbBundle.getMessage(Events.class,"FINE_CAMPANELLO");   }
        else if (event ==_EV_TIMER_PATROL*10) { return  NbBundle.getMessage(Events.class,"INIZIO_TEMPO_DI_RONDA");   }
        else if (event ==_EV_TIMER_PATROL*10+1) { return  NbBundle.getMessage(Events.class,"FINE_TEMPO_DI_RONDA");   }
        else if (event ==_EV_START_COMM*10) { return  NbBundle.getMessage(Events.class,"INIZIO_COMUNICAZIONE");    }
        else if (event ==_EV_START_COMM*10+1) { return  NbBundle.getMessage(Events.class,"FINE_COMUNICAZIONE"); }
        else if (event ==_EV_TIMER_NEGLIGENZA*10) { return  NbBundle.getMessage(Events.class,"NEGLIGENZA");   }
        else if (event ==_EV_ALLARME_PART*10) { return  NbBundle.getMessage(Events.class,"ALLARME");   }
        else if (event ==_EV_TAMPER_PART*10) { return  NbBundle.getMessage(Events.class,"SABOTAGGIO");    }
        else if (event ==_EV_MASK_PART*10) { return  NbBundle.getMessage(Events.class,"MASCHERAMENTO");   }
        else if (event ==_EV_KEYPAD_0*10) { return  NbBundle.getMessage(Events.class,"TASTO0");   }
        else if (event ==_EV_KEYPAD_1*10) { return  NbBundle.getMessage(Events.class,"TASTO1");    }
        else if (event ==_EV_KEYPAD_2*10) { return  NbBundle.getMessage(Events.class,"TASTO2");   }
        else if (event ==_EV_KEYPAD_3*10) { return  NbBundle.getMessage(Events.class,"TASTO3");   }
        else if (event ==_EV_KEYPAD_4*10) { return  NbBundle.getMessage(Events.class,"TASTO4");    }
        else if (event ==_EV_KEYPAD_5*10) { return  NbBundle.getMessage(Events.class,"TASTO5");   }
        else if (event ==_EV_KEYPAD_6*10) { return  NbBundle.getMessage(Events.class,"TASTO6");   }
        else if (event ==_EV_KEYPAD_7*10) { return  NbBundle.getMessage(Events.class,"TASTO7");    }
        else if (event ==_EV_KEYPAD_8*10) { return  NbBundle.getMessage(Events.class,"TASTO8");   }
        else if (event ==_EV_KEYPAD_9*10) { return  NbBundle.getMessage(Events.class,"TASTO9");   }
        else if (event ==_EV_BAD_BATTERY*10) { return  NbBundle.getMessage(Events.class,"BATTERIAGUASTA");    }
        else if (event ==_EV_BAD_BATTERY*10+1) { return  NbBundle.getMessage(Events.class,"RIPRISTINOBATTERIAGUASTA");    }
        else if (event ==_EV_PERIODIC_CHECK*10) { return  NbBundle.getMessage(Events.class,"TESTPERIODICO");   }
        else if (event ==_EV_BAD_COMM*10) { return  NbBundle.getMessage(Events.class,"COMUNICAZIONEFALLITA");   }
        else if (event ==_EV_SHUTDOWN*10) { return  NbBundle.getMessage(Events.class,"SPEGNIMENTOCENTRALE");	}
        else if (event ==_EV_SYSTEM_RESET*10) { return  NbBundle.getMessage(Events.class,"RESETDELSISTEMA");  }
        else if (event/10 == _EV_TIMER_PROG_ORARIO) { return  NbBundle.getMessage(Events.class,"TIMERDELPROGRAMMATOREORARIO");  }
        else if (event ==_EV_RICON_CODICE*10) { return  NbBundle.getMessage(Events.class,"RICONOSCIUTOCODICE");   }
        else if (event ==_EV_RICON_CHIAMANTE*10) { return  NbBundle.getMessage(Events.class,"RICONOSCIUTOCHIAMANTE");   }
        else if (event ==_EV_BAD_CODE*10) { return  NbBundle.getMessage(Events.class,"PINERRATO");   }
        else if (event ==_EV_PIN_VIOLATO*10) { return  NbBundle.getMessage(Events.class,"PINVIOLATO");  }
        else if (event ==_EV_LETTORE_VERDE*10) { return  NbBundle.getMessage(Events.class,"LEDVERDE");   }
        else if (event ==_EV_LETTORE_ROSSO*10) { return  NbBundle.getMessage(Events.class,"LEDROSSO");   }
        else if (event ==_EV_LETTORE_BIANCO*10) { return  NbBundle.getMessage(Events.class,"LEDBIANCO");   }
        else if (event ==_EV_LETTORE_BLU*10) { return  NbBundle.getMessage(Events.class,"LEDBLU");    }
        else if (event ==_EV_LETTORE_GIALLO*10) { return  NbBundle.getMessage(Events.class,"LEDGIALLO");  }
        else if (event ==_EV_FREDDO_IMAGO*10) { return  NbBundle.getMessage(Events.class,"FREDDOIMAGO");   }
        else if (event ==_EV_TEMP_OK_IMAGO*10) { return  NbBundle.getMessage(Events.class,"TEMPOKIMAGO");  }
        else if (event ==_EV_CALDO_IMAGO*10) { return  NbBundle.getMessage(Events.class,"CALDOIMAGO");    }
        else if (event ==_EV_FREDDO_RADIUS*10) { return  NbBundle.getMessage(Events.class,"FREDDORADIUS");  }
        else if (event ==_EV_TEMP_OK_RADIUS*10) { return  NbBundle.getMessage(Events.class,"TEMPOKRADIUS");   }
        else if (event ==_EV_CALDO_RADIUS*10) { return  NbBundle.getMessage(Events.class,"CALDORADIUS"); }
        // the whole family of siren battery events: even codes are faults, odd codes restores
        else if (event/10 == _EV_BAD_BATTERY_SIRENA) {
            // The parity of the whole code equals that of its last digit because index*10 is even,
            // so last digits 0, 2, 4, 6, 8 are faults and 1, 3, 5, 7, 9 are restores.
            if(event%2==0)
                return NbBundle.getMessage(Events.class,"BADBATTERYSIRENA");
            else
            return NbBundle.getMessage(Events.class,"BADBATTERYSIRENARESTORED");
        }

        else if (event ==_EV_INTERNAL_INGRESSO_MENU*10) { return  NbBundle.getMessage(Events.class,"INGTRESSOMENUUTENTE");    }
        else if (event ==_EV_INTERNAL_INIZIO_PROG*10) { return  NbBundle.getMessage(Events.class,"INIZIOPROGRAMMAZIONE");   }
        else if (event ==_EV_INTERNAL_SHUTDOWN*10) { return  NbBundle.getMessage(Events.class,"SPEGNIMENTOCENTRALE");    }
        else if (event ==_EV_INTERNAL_SET_USCITA*10) { return  NbBundle.getMessage(Events.class,"SETUSCITADAREMOTO");   }
        else if (event ==_EV_INTERNAL_STOP_ALLARMI*10) { return  NbBundle.getMessage(Events.class,"STOPALLARMI");    }
        else if (event ==_EV_INTERNAL_START_ALLARMI*10) { return  NbBundle.getMessage(Events.class,"RIPRISTINOSTOPALLARMI");    }
        else if (event ==_EV_INTERNAL_RESET_ALLARMI*10) { return  NbBundle.getMessage(Events.class,"RESETALLARMI");  }

        else if (event ==_EV_INTERNAL_SHIFT_INS*10) { return "";  }
        else if (event ==_EV_INTERNAL_ABIL_AUTO_INS*10) { return "";  }
        else if (event ==_EV_INTERNAL_RESET_FLASH_STATUS_SYSTEM*10) { return "";  }
        else if (event ==_EV_INTERNAL_PERS_PERIF*10) { return "";   }

        else if (event ==_EV_INTERNAL_UPLOAD_WEBSERVER*10) { return  NbBundle.getMessage(Events.class,"UPLOADWEBSERVER");  }
        else if (event ==_EV_INTERNAL_UPLOAD_WEBSERVER*10+1) { return  NbBundle.getMessage(Events.class,"FINISHUPLOADWEBSERVER");    }
        else if (event ==_EV_INTERNAL_REMOTE_ASSISTANCE_GPRS*10) { return  NbBundle.getMessage(Events.class,"REMOTEASSISTANCEGPRS");   }
        else if (event ==_EV_INTERNAL_REMOTE_ASSISTANCE_GPRS*10+1) { return  NbBundle.getMessage(Events.class,"ENDREMOTEASSISTANCEGPRS");   }
        else if (event ==_EV_INTERNAL_REMOTE_ASSISTANCE_PSTN*10) { return  NbBundle.getMessage(Events.class,"REMOTEASSISTANCEPSTN");   }
        else if (event ==_EV_INTERNAL_REMOTE_ASSISTANCE_PSTN*10+1) { return  NbBundle.getMessage(Events.class,"ENDREMOTEASSISTANCEPSTN");   }
        else if (event ==_EV_INTERNAL_REMOTE_ASSISTANCE_ETH_USER*10) { return  NbBundle.getMessage(Events.class,"REMOTEASSISTANCEETHERNETUSER");   }
        else if (event ==_EV_INTERNAL_REMOTE_ASSISTANCE_ETH_USER*10+1) { return  NbBundle.getMessage(Events.class,"ENDREMOTEASSISTANCEETHERNETUSER");   }
        else if (event ==_EV_INTERNAL_REMOTE_ASSISTANCE_ETH*10) { return  NbBundle.getMessage(Events.class,"REMOTEASSISTANCEETHERNET");   }
        else if (event ==_EV_INTERNAL_REMOTE_ASSISTANCE_ETH*10+1) { return  NbBundle.getMessage(Events.class,"ENDREMOTEASSISTANCEETHERNET");   }
        else if (event ==_EV_INTERNAL_WEBSERVER_AUTH_ACCESS*10) { return  NbBundle.getMessage(Events.class,"WEBSERVERACCESS");   }
        else if (event ==_EV_INTERNAL_WEBSERVER_AUTH_ACCESS*10+1) { return  NbBundle.getMessage(Events.class,"ENDWEBSERVERACCESS"); }
        else if (event ==_EV_INTERNAL_WEBSERVER_END_USER_SESSION*10) { return  NbBundle.getMessage(Events.class,"WEBSERVERENDUSERSESSION");  }
        else if (event ==_EV_INTERNAL_WEBSERVER_NO_USER_SESSION*10) { return  NbBundle.getMessage(Events.class,"WEBSERVERUSERSESSIONDENIED");    }
        else if (event ==_EV_INTERNAL_SET_DATAORA*10) { return  NbBundle.getMessage(Events.class,"SETDATAORA"); }
        else {
            // Any code with no branch lands here, including the missing *10+1 halves. The raw
            // number is appended so an unmapped code can still be identified in the log.
            return NbBundle.getMessage(Events.class, "NON GESTITO") + " [" + String.valueOf(event) + "]";
        }
    }

}

package org.pelvabex.ksenia.lares.windows.IMQ;
import java.util.ResourceBundle;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.details.Events;
import org.openide.util.NbBundle;

/**
 * IMQEvents
 * This class lays out the Lares system events array (pooling) for IMQ panels
 */
public class IMQEvents extends Events {
    /**
     * Wireless segments sit after the shared system events. START is inclusive, END is exclusive,
     * and END equals the next segment's START.
     */
    public int START_EV_LOST_PERIF_WLS; //Eventi periferiche radio perse 132  byte
    public int END_EV_LOST_PERIF_WLS;
    public int START_EV_PERIF_WLS_TAMPER; // 4 byte
    public int END_EV_PERIF_WLS_TAMPER;
    public int START_EV_NO_MAINS_WLS;
    public int END_EV_NO_MAINS_WLS;
    public int START_EV_BATTERIA_BASSA_WLS;
    public int END_EV_BATTERIA_BASSA_WLS;
    public int START_EV_DISTURBO_RADIO_868; // 4 byte
    public int END_EV_DISTURBO_RADIO_868;
    
    /**
     * Bistable events take 2 bytes, so this block ends 2 after its start.
     */
    public int START_EV_CARICABATTERIE_GUASTO; //caricabatterie guasto (2 eventi bistabili)
    public int END_EV_CARICABATTERIE_GUASTO;
    public int START_EV_TENSIONE_BASSA_USCITA; //tensione bassa su uscita (2 eventi bistabili)
    public int END_EV_TENSIONE_BASSA_USCITA;
    
    //Stati del TLC
    public int START_EV_TLC_INS_TOT_CORTO; // Inserimento totale Corto 20 byte
    public int END_EV_TLC_INS_TOT_CORTO;
    public int START_EV_TLC_DIS_CORTO; // Disinserimento Corto 20 byte
    public int END_EV_TLC_DIS_CORTO;
    public int START_EV_TLC_INS_PARZ_CORTO; // Inserimento parziale Corto 20 byte
    public int END_EV_TLC_INS_PARZ_CORTO;
    public int START_EV_TLC_INFO_LUNGO; // Info Lungo 20 byte
    public int END_EV_TLC_INFO_LUNGO;
    public int START_EV_TLC_INS_TOT_LUNGO; // Inserimento totale Lungo 20 byte
    public int END_EV_TLC_INS_TOT_LUNGO;
    public int START_EV_TLC_DIS_LUNGO; // Disinserimento Lungo 20 byte
    public int END_EV_TLC_DIS_LUNGO;
    public int START_EV_TLC_INS_PARZ_LUNGO; // 20 byte
    public int END_EV_TLC_INS_PARZ_LUNGO;
    //---------------------

    public int START_EV_MANCATO_INSERIMENTO; // bistabili - mancato inserimento aree
    public int END_EV_MANCATO_INSERIMENTO;
    
     /**
      * Kept because initConstants reads the panel's size constants. The super constructor runs
      * before this is set, so nothing reached from it can use this field.
      */
     private Lares localPanel;
     
    /**
     * Loaded from the base Events bundle, so the keys are shared with that class rather than
     * specific to IMQ.
     */
    private ResourceBundle names;
    

    
	/** Creates new IMQEvents */
	public IMQEvents( Lares panel)
	{
		// Must stay first, as Java requires. The offsets are not computed yet while the base
		// constructor runs.
		super( panel );
                
		// Salvo il panel
		localPanel = panel;
                // Uses Events.class so the bundle comes from the base class's package.
                names = NbBundle.getBundle(Events.class);
                
                // Runs after localPanel is set, because every size-dependent offset dereferences
                // it.
                initConstants();
	}
        
        
        
    /**
     * Builds a gap-free chain in which each START is the previous END. Inserting, removing or
     * resizing a block shifts every later offset and LEN_TOTAL_EVENTS, so the order must match the
     * panel's array exactly. Each zone block takes 2 entries per zone. If SEC_MAX_ZONES_LEN were
     * 10, alarm would span 0..20, mask 20..40 and tamper 40..60.
     */
    private void initConstants() {
        // Sicurezza
        //Allarmi - Allarmi da zone	
            START_EV_ALLARME_ZONA   = 0;
            // The array starts at offset 0, so START values here are absolute indices.
            END_EV_ALLARME_ZONA     =  START_EV_ALLARME_ZONA + localPanel.SEC_MAX_ZONES_LEN*2;
        
        //Mascheramenti	
            START_EV_MASK_ZONA   = END_EV_ALLARME_ZONA;
            END_EV_MASK_ZONA     =  START_EV_MASK_ZONA + localPanel.SEC_MAX_ZONES_LEN*2;
        
        //Manomissioni
            START_EV_TAMPER_ZONA = END_EV_MASK_ZONA;
            END_EV_TAMPER_ZONA   =  START_EV_TAMPER_ZONA + localPanel.SEC_MAX_ZONES_LEN*2;
        
        //Realtime
            START_EV_RT_ALL_ZONA   = END_EV_TAMPER_ZONA;
            END_EV_RT_ALL_ZONA     =  START_EV_RT_ALL_ZONA + localPanel.SEC_MAX_ZONES_LEN*2;
        
        //Escluse
            START_EV_ESCL_ZONA   = END_EV_RT_ALL_ZONA;
            END_EV_ESCL_ZONA     =  START_EV_ESCL_ZONA + localPanel.SEC_MAX_ZONES_LEN*2;
        
        //Ax_PRG 
            START_EV_TIMER_GENERICO   = END_EV_ESCL_ZONA;
            END_EV_TIMER_GENERICO     =  START_EV_TIMER_GENERICO + localPanel.SEC_MAX_TIMERS_LEN*2;
        
        //Ax_Si
            START_EV_ARM_CHANGE   =  END_EV_TIMER_GENERICO;
            END_EV_ARM_CHANGE     =  START_EV_ARM_CHANGE + localPanel.SEC_MAX_PARTITIONS_LEN*2;
            
        // Eventi di sistema ---------------------------------------------------------
        //Perdita perif. 292 byte (locale+tastiere+wireless+logici)
            START_EV_LOST_PERIF   =  END_EV_ARM_CHANGE;
            // Fixed sizes such as 292 do not follow the panel's size constants. They stay the same
            // whatever localPanel reports.
            END_EV_LOST_PERIF     =  START_EV_LOST_PERIF + 292;
            
        //Tamper CU 2 byte
            START_EV_PANEL_TAMPER   =  END_EV_LOST_PERIF;
            END_EV_PANEL_TAMPER     =  START_EV_PANEL_TAMPER + 2;
        
        //Tamper perif. 292 byte (locale+tastiere+wireless+logici)
            START_EV_PERIF_TAMPER   =  END_EV_PANEL_TAMPER;
            END_EV_PERIF_TAMPER     =  START_EV_PERIF_TAMPER + 292;
        
        // No mains TPx 3 TPx (2+wls)*2= 6 byte
            START_EV_NO_MAINS   =  END_EV_PERIF_TAMPER;
            END_EV_NO_MAINS     =  START_EV_NO_MAINS + 6;
            
        // Batteria bassa 86 byte (tastiere+tp+wireless)
            START_EV_LOW_BATTERY   =  END_EV_NO_MAINS;
            END_EV_LOW_BATTERY     =  START_EV_LOW_BATTERY + 86;
            
        //No ethernet 2 byte
            START_EV_NO_ETHERNET   =  END_EV_LOW_BATTERY;
            END_EV_NO_ETHERNET     =  START_EV_NO_ETHERNET + 2;
        
        //No PSTN 2 byte
            START_EV_NO_PSTN   =  END_EV_NO_ETHERNET;
            END_EV_NO_PSTN     =  START_EV_NO_PSTN + 2;
        
        //No GSM 2 byte
            START_EV_NO_GSM   =  END_EV_NO_PSTN;
            END_EV_NO_GSM     =  START_EV_NO_GSM + 2;
            
        //Manutenzione sistema 2 byte
            START_EV_MANUTENZIONE_SYS   =  END_EV_NO_GSM;
            END_EV_MANUTENZIONE_SYS     =  START_EV_MANUTENZIONE_SYS + 2;
        
        //Manutenzione aree
            START_EV_MANUTENZIONE_AREA   =  END_EV_MANUTENZIONE_SYS;
            END_EV_MANUTENZIONE_AREA     =  START_EV_MANUTENZIONE_AREA + localPanel.SEC_MAX_PARTITIONS_LEN*2;
            
        //Tamper Uscite cont. 2 byte
            START_EV_TAMPER_USCITA_CONT   =  END_EV_MANUTENZIONE_AREA;
            END_EV_TAMPER_USCITA_CONT     =  START_EV_TAMPER_USCITA_CONT + 2;
        
        //Guasto Fusibili
            START_EV_WARN_FUSE   =  END_EV_TAMPER_USCITA_CONT;
            // Adding to END_EV_TAMPER_USCITA_CONT gives the same result as adding to
            // START_EV_WARN_FUSE, because the two are assigned equal on the line above.
            END_EV_WARN_FUSE     =  END_EV_TAMPER_USCITA_CONT + localPanel.SEC_FUSES_LEN*2;
        
        // Remote assistance GPRS user 2 byte
            START_EV_REMOTE_ASSISTANCE_GPRS_USER   =  END_EV_WARN_FUSE;
            END_EV_REMOTE_ASSISTANCE_GPRS_USER     =  START_EV_REMOTE_ASSISTANCE_GPRS_USER + 2;
        
        // Remote assistance PSTN user 2 byte
            START_EV_REMOTE_ASSISTANCE_PSTN_USER   =  END_EV_REMOTE_ASSISTANCE_GPRS_USER;
            END_EV_REMOTE_ASSISTANCE_PSTN_USER     =  START_EV_REMOTE_ASSISTANCE_PSTN_USER + 2;
        
        // SIAIP, CSR ...  - Supervision fail 2 byte
            START_EV_SIAIP_CSR_SUPERVISION_FAIL   =  END_EV_REMOTE_ASSISTANCE_PSTN_USER;
            END_EV_SIAIP_CSR_SUPERVISION_FAIL     =  START_EV_SIAIP_CSR_SUPERVISION_FAIL + 2;
        
        //Perdita perif. 132 byte (wireless)
            START_EV_LOST_PERIF_WLS   =  END_EV_SIAIP_CSR_SUPERVISION_FAIL;
            // The wireless-specific system events follow the supervision slot and come before the
            // bistable charger and output entries.
            END_EV_LOST_PERIF_WLS     =  START_EV_LOST_PERIF_WLS + 132;
        
        //Tamper perif. 4 byte (wireless )
            START_EV_PERIF_WLS_TAMPER   =  END_EV_LOST_PERIF_WLS;
            END_EV_PERIF_WLS_TAMPER     =  START_EV_PERIF_WLS_TAMPER + 4;
        
        //Disturbo RADIO 4 byte
            START_EV_DISTURBO_RADIO_868   =  END_EV_PERIF_WLS_TAMPER;
            END_EV_DISTURBO_RADIO_868     =  START_EV_DISTURBO_RADIO_868 + 4;
        
        //Caricabatterie guasto 2 byte
            START_EV_CARICABATTERIE_GUASTO   =  END_EV_DISTURBO_RADIO_868;
            END_EV_CARICABATTERIE_GUASTO     =  START_EV_CARICABATTERIE_GUASTO + 2;
        
        //Tensione bassa uscita 2 byte
            START_EV_TENSIONE_BASSA_USCITA   =  END_EV_CARICABATTERIE_GUASTO;
            END_EV_TENSIONE_BASSA_USCITA     =  START_EV_TENSIONE_BASSA_USCITA + 2;
        
        
        
        // Eventi esterni (piu' persistenti) - non sono eventi di sistema -------------------
        //Timer preallarme (array periodico)
            START_EV_TIMER_PREALLARME   =  END_EV_TENSIONE_BASSA_USCITA;
            // The external, more persistent events start here. The periodic timers use 2 entries
            // per partition.
            END_EV_TIMER_PREALLARME     =  START_EV_TIMER_PREALLARME + localPanel.SEC_MAX_PARTITIONS_LEN*2;
        
        //Timer Exit (array periodico)
            START_EV_TIMER_EXIT   =  END_EV_TIMER_PREALLARME;
            END_EV_TIMER_EXIT     =  START_EV_TIMER_EXIT + localPanel.SEC_MAX_PARTITIONS_LEN*2;
        
        //Timer Preavviso
            START_EV_TIMER_PREAVVISO   =  END_EV_TIMER_EXIT;
            END_EV_TIMER_PREAVVISO     =  START_EV_TIMER_PREAVVISO + localPanel.SEC_MAX_PARTITIONS_LEN*2;
        
        //Chime tasto CHIME (array periodico)
            START_EV_TIMER_CHIME   =  END_EV_TIMER_PREAVVISO;
            END_EV_TIMER_CHIME     =  START_EV_TIMER_CHIME + localPanel.SEC_MAX_PARTITIONS_LEN*2;
        
        //Timer Remota (Patrol) (array periodico)
            START_EV_TIMER_PATROL   =  END_EV_TIMER_CHIME;
            END_EV_TIMER_PATROL     =  START_EV_TIMER_PATROL + localPanel.SEC_MAX_PARTITIONS_LEN*2;
            
        //Start Comm (A1_C1)
            START_EV_START_COMM   = END_EV_TIMER_PATROL;
            END_EV_START_COMM     = START_EV_START_COMM + localPanel.SEC_MAX_RUBRICA_LEN*2;
        
        //Timer Negligenza (array periodico)
            START_EV_TIMER_NEGLIGENZA   = END_EV_START_COMM ;
            // From here on, the per-partition blocks use 1 entry per partition instead of 2.
            END_EV_TIMER_NEGLIGENZA     = START_EV_TIMER_NEGLIGENZA + localPanel.SEC_MAX_PARTITIONS_LEN ;
            
        //Allarmi da partizione (array periodico)
        	START_EV_ALLARME_PART   =  END_EV_TIMER_NEGLIGENZA;
        	END_EV_ALLARME_PART     =  START_EV_ALLARME_PART + localPanel.SEC_MAX_PARTITIONS_LEN;
        
        //Tamper da partizione (array periodico)
        	START_EV_TAMPER_PART =  END_EV_ALLARME_PART;
        	END_EV_TAMPER_PART   =  START_EV_TAMPER_PART + localPanel.SEC_MAX_PARTITIONS_LEN;
        
        //Mascheramento da partizione (array periodico)
        	START_EV_MASK_PART   =  END_EV_TAMPER_PART;
        	END_EV_MASK_PART     =  START_EV_MASK_PART + localPanel.SEC_MAX_PARTITIONS_LEN;
        	
        //Keypad 20 tastiere + tastiere virtuali
        	START_EV_KEYPAD_0   =  END_EV_MASK_PART;
        	// Each keypad block has 20 physical keypads plus the virtual ones. Ten identical
        	// blocks use 10 * (20 + SEC_VIRTUAL_KEYPADS_LEN) entries.
        	END_EV_KEYPAD_0     =  START_EV_KEYPAD_0 + (20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN);
        
        //Keypad
        	START_EV_KEYPAD_1   =  END_EV_KEYPAD_0;
        	END_EV_KEYPAD_1     =  START_EV_KEYPAD_1 + (20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN);
        
        //Keypad
        	START_EV_KEYPAD_2   =  END_EV_KEYPAD_1;
        	END_EV_KEYPAD_2     =  START_EV_KEYPAD_2 + (20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN);
        
        //Keypad
        	START_EV_KEYPAD_3   =  END_EV_KEYPAD_2;
        	END_EV_KEYPAD_3     =  START_EV_KEYPAD_3 + (20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN);
        
        //Keypad
        	START_EV_KEYPAD_4   =  END_EV_KEYPAD_3;
        	END_EV_KEYPAD_4     =  START_EV_KEYPAD_4 + (20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN);
        
        //Keypad
        	START_EV_KEYPAD_5   =  END_EV_KEYPAD_4;
        	END_EV_KEYPAD_5     =  START_EV_KEYPAD_5 + (20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN);
        
        //Keypad
        	START_EV_KEYPAD_6   =  END_EV_KEYPAD_5;
        	END_EV_KEYPAD_6     =  START_EV_KEYPAD_6 + (20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN);
        
        //Keypad
        	START_EV_KEYPAD_7   =  END_EV_KEYPAD_6;
        	END_EV_KEYPAD_7     =  START_EV_KEYPAD_7 + (20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN);
        
        //Keypad
        	START_EV_KEYPAD_8   =  END_EV_KEYPAD_7;
        	END_EV_KEYPAD_8     =  START_EV_KEYPAD_8 + (20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN);
        
        //Keypad
        	START_EV_KEYPAD_9   =  END_EV_KEYPAD_8;
        	END_EV_KEYPAD_9     =  START_EV_KEYPAD_9 + (20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN);
        
        //StatoBatterie 1 + 20 tastiere + 64 TPx
        	START_EV_BAD_BATTERY   =  END_EV_KEYPAD_9;
        	// 1 + 20 + 64 = 85 entries, matching the breakdown in the heading comment.
        	END_EV_BAD_BATTERY     =  START_EV_BAD_BATTERY + 1 + 20 + 64;
        
        //PeriodicCheck 1 byte
        	START_EV_PERIODIC_CHECK   =  END_EV_BAD_BATTERY;
        	END_EV_PERIODIC_CHECK     =  START_EV_PERIODIC_CHECK + 1;
        
        //Mancata comunicazioni (rubrica + ricevitori SIAIP)
        	START_EV_BAD_COMM   =  END_EV_PERIODIC_CHECK;
        	// The phonebook entries and the SIAIP receivers share one contiguous block, with the
        	// phonebook entries first.
        	END_EV_BAD_COMM     =  START_EV_BAD_COMM + localPanel.SEC_MAX_RUBRICA_LEN + localPanel.SEC_SIAIP_RECEIVERS_LEN;
        
        //Shutdown 1 byte
        	START_EV_SHUTDOWN   =  END_EV_BAD_COMM;
        	END_EV_SHUTDOWN     =  START_EV_SHUTDOWN + 1;
        
        //System Reset 1 byte
        	START_EV_SYSTEM_RESET   =  END_EV_SHUTDOWN;
        	END_EV_SYSTEM_RESET     =  START_EV_SYSTEM_RESET + 1;
        	
        //Ax_Timer_Prog_Orario
        	START_EV_TIMER_PROG_ORARIO   =  END_EV_SYSTEM_RESET;
        	END_EV_TIMER_PROG_ORARIO     =  START_EV_TIMER_PROG_ORARIO + localPanel.SEC_SCHEDULER_TIMERS_LEN;
                
        //Riconosciuto codice (codici + chiavi)
        	START_EV_RICONOSCIUTO_CODICE   =  END_EV_TIMER_PROG_ORARIO;
        	// Codes come first and keys follow, so the index of key k is START + SEC_MAX_CODES_LEN
        	// + k.
        	END_EV_RICONOSCIUTO_CODICE     =  START_EV_RICONOSCIUTO_CODICE + localPanel.SEC_MAX_CODES_LEN + localPanel.SEC_MAX_KEYS_LEN;
        	
        //Riconosciuto CLI
        	START_EV_RICONOSCIUTO_CHIAMANTE = END_EV_RICONOSCIUTO_CODICE;
        	END_EV_RICONOSCIUTO_CHIAMANTE   = START_EV_RICONOSCIUTO_CHIAMANTE + localPanel.SEC_MAX_RUBRICA_LEN;
                
        // bad code 1 byte - bad pin 1 byte
        	START_EV_BAD_CODE   =  END_EV_RICONOSCIUTO_CHIAMANTE;
        	END_EV_BAD_CODE     =  START_EV_BAD_CODE + 1;
        	// Starts where the 1-entry bad-code slot ends.
        	START_EV_PIN_VIOLATO=  END_EV_BAD_CODE;
        	END_EV_PIN_VIOLATO  =  START_EV_PIN_VIOLATO + 1;
        
        // Lettori Verdi
        	START_EV_LETTORE_VERDE   =  END_EV_PIN_VIOLATO;
        	// The reader colour blocks and the Imago and Radius temperature blocks are fixed at 20
        	// entries each, 220 in all.
        	END_EV_LETTORE_VERDE     =  START_EV_LETTORE_VERDE + 20;
        // Lettori Rossi
        	START_EV_LETTORE_ROSSO   =  END_EV_LETTORE_VERDE;
                END_EV_LETTORE_ROSSO     =  START_EV_LETTORE_ROSSO + 20;
        // Lettori Bianchi
        	START_EV_LETTORE_BIANCO   =  END_EV_LETTORE_ROSSO;
        	END_EV_LETTORE_BIANCO     =  START_EV_LETTORE_BIANCO + 20;
        // Lettori Blu
        	START_EV_LETTORE_BLU   =  END_EV_LETTORE_BIANCO;
        	END_EV_LETTORE_BLU     =  START_EV_LETTORE_BLU + 20;
        // Lettori Gialli
        	START_EV_LETTORE_GIALLO   =  END_EV_LETTORE_BLU;
        	END_EV_LETTORE_GIALLO     =  START_EV_LETTORE_GIALLO + 20;
        // Imago Freddo
        	START_EV_FREDDO_IMAGO   =  END_EV_LETTORE_GIALLO;
        	END_EV_FREDDO_IMAGO     =  START_EV_FREDDO_IMAGO + 20;
        // Imago Temp OK
        	START_EV_TEMP_OK_IMAGO   =  END_EV_FREDDO_IMAGO;
        	END_EV_TEMP_OK_IMAGO     =  START_EV_TEMP_OK_IMAGO + 20;
        // Imago Caldo
        	START_EV_CALDO_IMAGO   =  END_EV_TEMP_OK_IMAGO;
        	END_EV_CALDO_IMAGO     =  START_EV_CALDO_IMAGO + 20;
        // Radius Freddo
        	START_EV_FREDDO_RADIUS   =  END_EV_CALDO_IMAGO;
        	END_EV_FREDDO_RADIUS     =  START_EV_FREDDO_RADIUS + 20;
        // Radius Temp OK
        	START_EV_TEMP_OK_RADIUS   =  END_EV_FREDDO_RADIUS;
        	END_EV_TEMP_OK_RADIUS     =  START_EV_TEMP_OK_RADIUS + 20;
        // Radius Caldo
        	START_EV_CALDO_RADIUS   =  END_EV_TEMP_OK_RADIUS;
        	END_EV_CALDO_RADIUS     =  START_EV_CALDO_RADIUS + 20;

        // Stati di IMQ TLC
        	START_EV_TLC_INS_TOT_CORTO = END_EV_CALDO_RADIUS;
        	// Assigns the TLC fields declared in this class. The order here, not the order of the
        	// declarations, decides their offsets.
        	END_EV_TLC_INS_TOT_CORTO  =  START_EV_TLC_INS_TOT_CORTO + 20;
        	START_EV_TLC_DIS_CORTO     = END_EV_TLC_INS_TOT_CORTO;
        	END_EV_TLC_DIS_CORTO      =  START_EV_TLC_DIS_CORTO + 20;
        	START_EV_TLC_INS_PARZ_CORTO= END_EV_TLC_DIS_CORTO;
        	END_EV_TLC_INS_PARZ_CORTO =  START_EV_TLC_INS_PARZ_CORTO + 20;
        	START_EV_TLC_INFO_LUNGO   = END_EV_TLC_INS_PARZ_CORTO;
        	END_EV_TLC_INFO_LUNGO     =  START_EV_TLC_INFO_LUNGO + 20;
        	START_EV_TLC_INS_TOT_LUNGO= END_EV_TLC_INFO_LUNGO;
        	END_EV_TLC_INS_TOT_LUNGO  =  START_EV_TLC_INS_TOT_LUNGO + 20;
        	START_EV_TLC_DIS_LUNGO    = END_EV_TLC_INS_TOT_LUNGO;
        	END_EV_TLC_DIS_LUNGO      =  START_EV_TLC_DIS_LUNGO + 20;
        	START_EV_TLC_INS_PARZ_LUNGO= END_EV_TLC_DIS_LUNGO;
        	END_EV_TLC_INS_PARZ_LUNGO =  START_EV_TLC_INS_PARZ_LUNGO + 20;

        	
        // Mancato inserimento Area
        	START_EV_MANCATO_INSERIMENTO   =  END_EV_TLC_INS_PARZ_LUNGO;
        	// The final block. It takes 1 entry per partition.
        	END_EV_MANCATO_INSERIMENTO     =  START_EV_MANCATO_INSERIMENTO + localPanel.SEC_MAX_PARTITIONS_LEN;
              
        // Lunghezza totale dell'array eventi
        	LEN_TOTAL_EVENTS = END_EV_MANCATO_INSERIMENTO;
            
    }
    
}

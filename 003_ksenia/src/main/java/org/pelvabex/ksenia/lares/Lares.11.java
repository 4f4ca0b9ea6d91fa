package org.pelvabex.ksenia.lares;

import java.beans.PropertyChangeListener;
import org.pelvabex.ksenia.common.interfaces.DeviceTemplateAble;
import org.pelvabex.ksenia.communication.VersionControlSupport;
import org.pelvabex.ksenia.devices.general.Authenticable;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.devices.general.RealtimeProvider;
import org.pelvabex.ksenia.lares.details.Events;
import org.pelvabex.ksenia.lares.windows.IMQ.IMQEvents;
import org.pelvabex.ksenia.lares.windows.wls.WlsEvents;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;

/**
 * Sets the panel capacity constants for each panel type and builds the event
 * table for each firmware release.
 */
public class Lares implements GeneralDeviceProvider, ProgrammingWizardProvider, PropertyChangeListener, RealtimeProvider,
        VersionControlSupport, Authenticable, DeviceTemplateAble 
{
	private void initializeConstants () {
		// Types 0, 4 and 0xFF share the smallest capacities, and 0xFF is also the field's starting
		// value. Any other type matches no case, so the per-type fields keep whatever values they
		// already had. The derived sums below are still computed from those values.
		switch (PanelType) {
		case 0:
		case 4:
		case 0xFF:
			SEC_ZONES_LEN = 16;
			SEC_OUTPUTS_LEN = 16;
			SEC_PARTITIONS_LEN = 8;
			SEC_FUSES_LEN = 3;
			SEC_RUBRICA_LEN = 20;
			SEC_CODES_LEN = 16;
			SEC_KEYS_LEN = 64;
			SEC_ARM_REQUESTS_LEN = 16;
			SEC_TIMERS_LEN = 16;
			PER_MAX_AUXI = 4;
			// ERGO, IMAGO, RADIUS and VOLO limits follow the partition count. The partition count
			// must therefore be assigned first within each case.
			PER_MAX_ERGO = SEC_PARTITIONS_LEN;
			PER_MAX_GEMINO = 1;
			PER_MAX_PONTIS = 1;
			PER_MAX_IMAGO = SEC_PARTITIONS_LEN;
			PER_MAX_RADIUS = SEC_PARTITIONS_LEN;
			PER_MAX_DIVIDE = 4;
			PER_MAX_OPIS = 4;
			PER_MAX_VOLO = SEC_PARTITIONS_LEN;
			break;
		case 1:
			SEC_ZONES_LEN = 48;
			SEC_OUTPUTS_LEN = 48;
			SEC_PARTITIONS_LEN = 12;
			SEC_FUSES_LEN = 3;
			SEC_RUBRICA_LEN = 50;
			SEC_CODES_LEN = 48;
			SEC_KEYS_LEN = 64;
			SEC_ARM_REQUESTS_LEN = 32;
			SEC_TIMERS_LEN = 16;
			PER_MAX_AUXI = 24;
			PER_MAX_ERGO = SEC_PARTITIONS_LEN;
			PER_MAX_GEMINO = 1;
			PER_MAX_PONTIS = 1;
			PER_MAX_IMAGO = SEC_PARTITIONS_LEN;
			PER_MAX_RADIUS = SEC_PARTITIONS_LEN;
			PER_MAX_DIVIDE = 6;
			PER_MAX_OPIS = 6;
			PER_MAX_VOLO = SEC_PARTITIONS_LEN;
			break;
		case 2:
			SEC_ZONES_LEN = 48;
			SEC_OUTPUTS_LEN = 48;
			SEC_PARTITIONS_LEN = 12;
			SEC_FUSES_LEN = 3;
			SEC_RUBRICA_LEN = 40;
			SEC_CODES_LEN = 48;
			SEC_KEYS_LEN = 128;
			SEC_ARM_REQUESTS_LEN = 32;
			SEC_TIMERS_LEN = 32;
			PER_MAX_AUXI = 24;
			PER_MAX_ERGO = SEC_PARTITIONS_LEN;
			PER_MAX_GEMINO = 1;
			PER_MAX_PONTIS = 1;
			PER_MAX_IMAGO = SEC_PARTITIONS_LEN;
			PER_MAX_RADIUS = SEC_PARTITIONS_LEN;
			PER_MAX_DIVIDE = 6;
			PER_MAX_OPIS = 6;
			PER_MAX_VOLO = SEC_PARTITIONS_LEN;
			break;
		case 3:
			SEC_ZONES_LEN = 128;
			SEC_OUTPUTS_LEN = 128;
			SEC_PARTITIONS_LEN = 20;
			SEC_FUSES_LEN = 3;
			// In this case the timer count is assigned earlier than in the other cases. Order does
			// not matter here, because no value in this case reads it.
			SEC_TIMERS_LEN = 32;
			SEC_RUBRICA_LEN = 100;
			SEC_CODES_LEN = 128;
			SEC_KEYS_LEN = 128;
			SEC_ARM_REQUESTS_LEN = 64;
			PER_MAX_AUXI = 40;
			PER_MAX_ERGO = SEC_PARTITIONS_LEN;
			PER_MAX_GEMINO = 2;
			PER_MAX_PONTIS = 2;
			PER_MAX_IMAGO = SEC_PARTITIONS_LEN;
			PER_MAX_RADIUS = SEC_PARTITIONS_LEN;
			PER_MAX_DIVIDE = 10;
			PER_MAX_OPIS = 10;
			PER_MAX_VOLO = SEC_PARTITIONS_LEN;
			break;
		}
		
		// These maxima do not depend on the panel type. Each one equals the largest type's value,
		// so every per-type count stays within them. Most of them are static, so each call
		// overwrites them for every instance.
		SEC_MAX_ZONES_LEN = 128;
		SEC_MAX_TIMERS_LEN = 32;
		SEC_MAX_PARTITIONS_LEN = 20;
		SEC_MAX_RUBRICA_LEN = 100;
		SEC_MAX_IP_RECEIVER_LEN = 5;
		SEC_MAX_CODES_LEN = 128;
		SEC_MAX_KEYS_LEN = 128;
		SEC_MAX_AND_ZONES_LEN = 64;
		SEC_MAX_OUTPUTS_LEN = 128;
		SEC_MAX_LOGGER_LEN = 2048;
		SEC_MAX_ARM_REQUESTS_LEN = 64;
		SEC_VOCAL_FAT_LEN = 400;
		SEC_CODES_TOTAL_LEN = 128;
		SEC_KEYS_TOTAL_LEN = 128;

		// The fixed 20 is added on top of the per-type maxima. For type 3 this gives 40 + 20 + 2 +
		// 20 + 2 + 20 + 10 + 10 + 20 = 144 entries. PER_MAX_ERGO is not part of the sum.
		SEC_PERIPHERAL_LEN = PER_MAX_AUXI + 20 + PER_MAX_GEMINO + PER_MAX_IMAGO + PER_MAX_PONTIS + PER_MAX_RADIUS + PER_MAX_DIVIDE + PER_MAX_OPIS + PER_MAX_VOLO;
		SEC_SCHEDULER_LEN = 20;
		SEC_TIMERS_FOR_SCHEDULER_LEN = 16;
		SEC_SCHEDULER_TIMERS_LEN = 64;
		
		// Integer division halves the zone count of the selected type, so 16 zones give 8 AND
		// zones and 128 give 64. This matches SEC_MAX_AND_ZONES_LEN for the largest type. It must
		// stay after the switch, which sets SEC_ZONES_LEN.
		SEC_AND_ZONES_LEN = SEC_ZONES_LEN / 2;
		SEC_VIRTUAL_KEYPADS_LEN = 1;
		SEC_SIAIP_RECEIVERS_LEN = 2;

		// Events is built only after every count above is set, and is handed this panel, so its
		// table may depend on those counts; SEC_EVENTS_LEN is taken from it, so building it
		// earlier would size the event table from stale values.
		events = new Events (this);
		SEC_EVENTS_LEN = events.getTotalEvents();
	}

	/**
	 * Same capacities as initializeConstants, plus the wireless limits and the Duo peripheral
	 * count. The event table is built as WlsEvents instead of the base Events.
	 */
	private void initializeConstantsRel1_3 () {
		switch (PanelType) {
		case 0:
		case 4:
		case 0xFF:
			SEC_ZONES_LEN = 16;
			SEC_OUTPUTS_LEN = 16;
			SEC_PARTITIONS_LEN = 8;
			SEC_FUSES_LEN = 3;
			SEC_RUBRICA_LEN = 20;
			SEC_CODES_LEN = 16;
			SEC_KEYS_LEN = 64;
			SEC_ARM_REQUESTS_LEN = 16;
			SEC_TIMERS_LEN = 16;
			PER_MAX_AUXI = 4;
			PER_MAX_ERGO = SEC_PARTITIONS_LEN;
			PER_MAX_GEMINO = 1;
			PER_MAX_PONTIS = 1;
			PER_MAX_IMAGO = SEC_PARTITIONS_LEN;
			PER_MAX_RADIUS = SEC_PARTITIONS_LEN;
			PER_MAX_DIVIDE = 4;
			PER_MAX_OPIS = 4;
			PER_MAX_VOLO = SEC_PARTITIONS_LEN;
			WLS_MAX_DETECTORS = 16;
			WLS_MAX_OPERA = 8;
			WLS_MAX_REPEATERS = 2;
			break;
		case 1:
			SEC_ZONES_LEN = 48;
			SEC_OUTPUTS_LEN = 48;
			SEC_PARTITIONS_LEN = 12;
			SEC_FUSES_LEN = 3;
			SEC_RUBRICA_LEN = 50;
			SEC_CODES_LEN = 48;
			SEC_KEYS_LEN = 64;
			SEC_ARM_REQUESTS_LEN = 32;
			SEC_TIMERS_LEN = 16;
			PER_MAX_AUXI = 24;
			PER_MAX_ERGO = SEC_PARTITIONS_LEN;
			PER_MAX_GEMINO = 1;
			PER_MAX_PONTIS = 1;
			PER_MAX_IMAGO = SEC_PARTITIONS_LEN;
			PER_MAX_RADIUS = SEC_PARTITIONS_LEN;
			PER_MAX_DIVIDE = 6;
			PER_MAX_OPIS = 6;
			PER_MAX_VOLO = SEC_PARTITIONS_LEN;
			WLS_MAX_DETECTORS = 48;
			WLS_MAX_OPERA = 12;
			WLS_MAX_REPEATERS = 2;
			break;
		case 2:
			SEC_ZONES_LEN = 48;
			SEC_OUTPUTS_LEN = 48;
			SEC_PARTITIONS_LEN = 12;
			SEC_FUSES_LEN = 3;
			SEC_RUBRICA_LEN = 40;
			SEC_CODES_LEN = 48;
			SEC_KEYS_LEN = 128;
			SEC_ARM_REQUESTS_LEN = 32;
			SEC_TIMERS_LEN = 32;
			PER_MAX_AUXI = 24;
			PER_MAX_ERGO = SEC_PARTITIONS_LEN;
			PER_MAX_GEMINO = 1;
			PER_MAX_PONTIS = 1;
			PER_MAX_IMAGO = SEC_PARTITIONS_LEN;
			PER_MAX_RADIUS = SEC_PARTITIONS_LEN;
			PER_MAX_DIVIDE = 6;
			PER_MAX_OPIS = 6;
			PER_MAX_VOLO = SEC_PARTITIONS_LEN;
			WLS_MAX_DETECTORS = 48;
			WLS_MAX_OPERA = 12;
			WLS_MAX_REPEATERS = 2;
			break;
		case 3:
			SEC_ZONES_LEN = 128;
			SEC_OUTPUTS_LEN = 128;
			SEC_PARTITIONS_LEN = 20;
			SEC_FUSES_LEN = 3;
			SEC_TIMERS_LEN = 32;
			SEC_RUBRICA_LEN = 100;
			SEC_CODES_LEN = 128;
			SEC_KEYS_LEN = 128;
			SEC_ARM_REQUESTS_LEN = 64;
			PER_MAX_AUXI = 40;
			PER_MAX_ERGO = SEC_PARTITIONS_LEN;
			PER_MAX_GEMINO = 2;
			PER_MAX_PONTIS = 2;
			PER_MAX_IMAGO = SEC_PARTITIONS_LEN;
			PER_MAX_RADIUS = SEC_PARTITIONS_LEN;
			PER_MAX_DIVIDE = 10;
			PER_MAX_OPIS = 10;
			PER_MAX_VOLO = SEC_PARTITIONS_LEN;
			WLS_MAX_DETECTORS = 64;
			WLS_MAX_OPERA = 20;
			WLS_MAX_REPEATERS = 2;
			break;
		}
		
		SEC_MAX_ZONES_LEN = 128;
		SEC_MAX_TIMERS_LEN = 32;
		SEC_MAX_PARTITIONS_LEN = 20;
		SEC_MAX_RUBRICA_LEN = 100;
		SEC_MAX_IP_RECEIVER_LEN = 5;
		SEC_MAX_CODES_LEN = 128;
		SEC_MAX_KEYS_LEN = 128;
		SEC_MAX_AND_ZONES_LEN = 64;
		SEC_MAX_OUTPUTS_LEN = 128;
		SEC_MAX_LOGGER_LEN = 2048;
		SEC_MAX_ARM_REQUESTS_LEN = 64;
		SEC_VOCAL_FAT_LEN = 400;
		SEC_CODES_TOTAL_LEN = 128;
		SEC_KEYS_TOTAL_LEN = 128;
		
		// Set here so that the peripheral sum below includes it. The base initializeConstants
		// never assigns it.
		PER_MAX_DUO = 2;
		// Same sum as the base release plus PER_MAX_DUO, which is set just above so it is counted.
		// For type 3 this gives 144 + 2 = 146.
		SEC_PERIPHERAL_LEN = PER_MAX_AUXI + 20 + PER_MAX_GEMINO + PER_MAX_IMAGO + PER_MAX_PONTIS + PER_MAX_RADIUS + PER_MAX_DIVIDE + PER_MAX_OPIS + PER_MAX_VOLO + PER_MAX_DUO;
		// Sum of the three wireless maxima from the switch. For type 3 this gives 2 + 64 + 20 =
		// 86, and for type 0 it gives 2 + 16 + 8 = 26.
		SEC_WLS_LEN = WLS_MAX_REPEATERS+WLS_MAX_DETECTORS+WLS_MAX_OPERA;
		SEC_SCHEDULER_LEN = 20;
		SEC_TIMERS_FOR_SCHEDULER_LEN = 16;
		SEC_SCHEDULER_TIMERS_LEN = 64;
		SEC_AND_ZONES_LEN = SEC_ZONES_LEN / 2;
		SEC_VIRTUAL_KEYPADS_LEN = 1;
		SEC_SIAIP_RECEIVERS_LEN = 2;

		// The wireless event table is created after SEC_WLS_LEN and the other counts are set, for
		// the same ordering reason as in the base release.
		events = new WlsEvents (this);
		SEC_EVENTS_LEN = events.getTotalEvents();
	}
	
	/**
	 * Capacities are the same as release 1.3. Only the event table class differs: here it is
	 * IMQEvents.
	 */
	private void initializeConstantsRel1_4 () {
		switch (PanelType) {
		case 0:
		case 4:
		case 0xFF:
			SEC_ZONES_LEN = 16;
			SEC_OUTPUTS_LEN = 16;
			SEC_PARTITIONS_LEN = 8;
			SEC_FUSES_LEN = 3;
			SEC_RUBRICA_LEN = 20;
			SEC_CODES_LEN = 16;
			SEC_KEYS_LEN = 64;
			SEC_ARM_REQUESTS_LEN = 16;
			SEC_TIMERS_LEN = 16;
			PER_MAX_AUXI = 4;
			PER_MAX_ERGO = SEC_PARTITIONS_LEN;
			PER_MAX_GEMINO = 1;
			PER_MAX_PONTIS = 1;
			PER_MAX_IMAGO = SEC_PARTITIONS_LEN;
			PER_MAX_RADIUS = SEC_PARTITIONS_LEN;
			PER_MAX_DIVIDE = 4;
			PER_MAX_OPIS = 4;
			PER_MAX_VOLO = SEC_PARTITIONS_LEN;
			WLS_MAX_DETECTORS = 16;
			WLS_MAX_OPERA = 8;
			WLS_MAX_REPEATERS = 2;
			break;
		case 1:
			SEC_ZONES_LEN = 48;
			SEC_OUTPUTS_LEN = 48;
			SEC_PARTITIONS_LEN = 12;
			SEC_FUSES_LEN = 3;
			SEC_RUBRICA_LEN = 50;
			SEC_CODES_LEN = 48;
			SEC_KEYS_LEN = 64;
			SEC_ARM_REQUESTS_LEN = 32;
			SEC_TIMERS_LEN = 16;
			PER_MAX_AUXI = 24;
			PER_MAX_ERGO = SEC_PARTITIONS_LEN;
			PER_MAX_GEMINO = 1;
			PER_MAX_PONTIS = 1;
			PER_MAX_IMAGO = SEC_PARTITIONS_LEN;
			PER_MAX_RADIUS = SEC_PARTITIONS_LEN;
			PER_MAX_DIVIDE = 6;
			PER_MAX_OPIS = 6;
			PER_MAX_VOLO = SEC_PARTITIONS_LEN;
			WLS_MAX_DETECTORS = 48;
			WLS_MAX_OPERA = 12;
			WLS_MAX_REPEATERS = 2;
			break;
		case 2:
			SEC_ZONES_LEN = 48;
			SEC_OUTPUTS_LEN = 48;
			SEC_PARTITIONS_LEN = 12;
			SEC_FUSES_LEN = 3;
			SEC_RUBRICA_LEN = 40;
			SEC_CODES_LEN = 48;
			SEC_KEYS_LEN = 128;
			SEC_ARM_REQUESTS_LEN = 32;
			SEC_TIMERS_LEN = 32;
			PER_MAX_AUXI = 24;
			PER_MAX_ERGO = SEC_PARTITIONS_LEN;
			PER_MAX_GEMINO = 1;
			PER_MAX_PONTIS = 1;
			PER_MAX_IMAGO = SEC_PARTITIONS_LEN;
			PER_MAX_RADIUS = SEC_PARTITIONS_LEN;
			PER_MAX_DIVIDE = 6;
			PER_MAX_OPIS = 6;
			PER_MAX_VOLO = SEC_PARTITIONS_LEN;
			WLS_MAX_DETECTORS = 48;
			WLS_MAX_OPERA = 12;
			WLS_MAX_REPEATERS = 2;
			break;
		case 3:
			SEC_ZONES_LEN = 128;
			SEC_OUTPUTS_LEN = 128;
			SEC_PARTITIONS_LEN = 20;
			SEC_FUSES_LEN = 3;
			SEC_TIMERS_LEN = 32;
			SEC_RUBRICA_LEN = 100;
			SEC_CODES_LEN = 128;
			SEC_KEYS_LEN = 128;
			SEC_ARM_REQUESTS_LEN = 64;
			PER_MAX_AUXI = 40;
			PER_MAX_ERGO = SEC_PARTITIONS_LEN;
			PER_MAX_GEMINO = 2;
			PER_MAX_PONTIS = 2;
			PER_MAX_IMAGO = SEC_PARTITIONS_LEN;
			PER_MAX_RADIUS = SEC_PARTITIONS_LEN;
			PER_MAX_DIVIDE = 10;
			PER_MAX_OPIS = 10;
			PER_MAX_VOLO = SEC_PARTITIONS_LEN;
			WLS_MAX_DETECTORS = 64;
			WLS_MAX_OPERA = 20;
			WLS_MAX_REPEATERS = 2;
			break;
		}
		
		SEC_MAX_ZONES_LEN = 128;
		SEC_MAX_TIMERS_LEN = 32;
		SEC_MAX_PARTITIONS_LEN = 20;
		SEC_MAX_RUBRICA_LEN = 100;
		SEC_MAX_IP_RECEIVER_LEN = 5;
		SEC_MAX_CODES_LEN = 128;
		SEC_MAX_KEYS_LEN = 128;
		SEC_MAX_AND_ZONES_LEN = 64;
		SEC_MAX_OUTPUTS_LEN = 128;
		SEC_MAX_LOGGER_LEN = 2048;
		SEC_MAX_ARM_REQUESTS_LEN = 64;
		SEC_VOCAL_FAT_LEN = 400;
		SEC_CODES_TOTAL_LEN = 128;
		SEC_KEYS_TOTAL_LEN = 128;
		
		PER_MAX_DUO = 2;
		// Same as release 1.3. For type 0 this gives 4 + 20 + 1 + 8 + 1 + 8 + 4 + 4 + 8 + 2 = 60.
		SEC_PERIPHERAL_LEN = PER_MAX_AUXI + 20 + PER_MAX_GEMINO + PER_MAX_IMAGO + PER_MAX_PONTIS + PER_MAX_RADIUS + PER_MAX_DIVIDE + PER_MAX_OPIS + PER_MAX_VOLO + PER_MAX_DUO;
		SEC_WLS_LEN = WLS_MAX_REPEATERS+WLS_MAX_DETECTORS+WLS_MAX_OPERA;
		SEC_SCHEDULER_LEN = 20;
		SEC_TIMERS_FOR_SCHEDULER_LEN = 16;
		SEC_SCHEDULER_TIMERS_LEN = 64;
		SEC_AND_ZONES_LEN = SEC_ZONES_LEN / 2;
		SEC_VIRTUAL_KEYPADS_LEN = 1;
		SEC_SIAIP_RECEIVERS_LEN = 2;

		// Built last so that IMQEvents sees the final counts. The event total is then read back
		// from it.
		events = new IMQEvents (this);
		SEC_EVENTS_LEN = events.getTotalEvents();
	}

	
    /** Size of the vocal FAT */
    public int SEC_VOCAL_FAT_LEN = 0;
    /** Number of codes in the panel */
    public int SEC_CODES_LEN;
    /** Number of keys in the panel */
    public int SEC_KEYS_LEN;

    /** Panel type code that selects the capacity constants */
	private int PanelType = 0xFF; 
    /** Total number of zones in the panel */
    public int SEC_ZONES_LEN = 0;
    /** Total number of outputs in the panel */
    public int SEC_OUTPUTS_LEN = 0;
    /** Total number of partitions in the panel */
    public int SEC_PARTITIONS_LEN = 0;
    /** Total number of arm requests in the panel */
    public int SEC_ARM_REQUESTS_LEN = 0;
    /** Total number of AND zones in the panel */
    public int SEC_AND_ZONES_LEN = 0;
    /** Total number of contacts (rubrica) in the panel */
    public int SEC_RUBRICA_LEN = 0;
    /** Total number of peripheral devices in the panel */
    public int SEC_PERIPHERAL_LEN = 0;
    /** Total number of internal timers in the panel */
    public int SEC_TIMERS_LEN = 0;
    /** Total number of fuses in the panel */
    public int SEC_FUSES_LEN = 0;
    /** Total number of events in the panel */
    public int SEC_EVENTS_LEN = 0;
    /** Total number of event schedulers in the panel */
    public int SEC_SCHEDULER_LEN = 0;
    /** Total number of entries in the timer for scheduler */
    public int SEC_TIMERS_FOR_SCHEDULER_LEN = 0;
    /** Total number of entries in the scheduler timer */
    public int SEC_SCHEDULER_TIMERS_LEN = 0;
    /** Total number of codes in the panel */
    public int SEC_CODES_TOTAL_LEN = 0;
    /** Total number of keys in the panel */
    public int SEC_KEYS_TOTAL_LEN = 0;
    /** Total number of virtual keypads in the panel */
    public int SEC_VIRTUAL_KEYPADS_LEN = 0;
    /** Total number of IP receivers in the panel */
    public int SEC_SIAIP_RECEIVERS_LEN = 0;

    // Capacities by type for peripherals
    /** Maximum number of auxiliary peripherals that can be configured */
    public int PER_MAX_AUXI;
    /** Maximum number of Ergo peripherals that can be configured */
    public int PER_MAX_ERGO;
    /** Maximum number of Gemino peripherals that can be configured */
    public int PER_MAX_GEMINO;
    /** Maximum number of Pontis peripherals that can be configured */
    public int PER_MAX_PONTIS;
    /** Maximum number of Imago peripherals that can be configured */
    public int PER_MAX_IMAGO;
    /** Maximum number of Radius peripherals that can be configured */
    public int PER_MAX_RADIUS;
    /** Maximum number of Divide peripherals that can be configured */
    public int PER_MAX_DIVIDE;
    /** Maximum number of Opis peripherals that can be configured */
    public int PER_MAX_OPIS;
    /** Maximum number of Volo peripherals that can be configured */
    public int PER_MAX_VOLO;
    /** Maximum number of Duo peripherals that can be configured */
    public int PER_MAX_DUO;

    /** Total number of WLS repeaters  */
	public int WLS_MAX_REPEATERS;
    /** Total number of WLS detectors */
	public int WLS_MAX_DETECTORS;
    /** Total number of WLS Opera devices */
	public int WLS_MAX_OPERA;
    /** Total number of WLS devices  */
	public int SEC_WLS_LEN;
    

    
    // Maximum threshold, must be equal to the maximum available capacity
    /** Maximum possible number of zones */
    public static int SEC_MAX_ZONES_LEN;
    /** Maximum possible number of timers */
    public static int SEC_MAX_TIMERS_LEN;
    /** Maximum possible number of partitions */
    public static int SEC_MAX_PARTITIONS_LEN;
    /** Maximum possible number of contacts (rubrica) */
    public static int SEC_MAX_RUBRICA_LEN;
    /** Maximum possible number of codes */
    public static int SEC_MAX_CODES_LEN;
    /** Maximum possible number of keys */
    public int SEC_MAX_KEYS_LEN;
    /** Maximum possible number of AND zones */
    public static int SEC_MAX_AND_ZONES_LEN;
    /** Maximum possible number of outputs */
    public static int SEC_MAX_OUTPUTS_LEN;
    /** Maximum possible number of logger events */
    public static int SEC_MAX_LOGGER_LEN;
    /** Maximum possible number of arm requests */
    public static int SEC_MAX_ARM_REQUESTS_LEN;
    /** Maximum possible number of IP receivers */
    public static int SEC_MAX_IP_RECEIVER_LEN;
    
    
    private Events events = null;
    
}

package org.pelvabex.ksenia.lares;

import java.awt.Color;
import java.beans.PropertyChangeListener;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;

import org.pelvabex.ksenia.common.CommonLib;
import org.pelvabex.ksenia.common.interfaces.DeviceTemplateAble;
import org.pelvabex.ksenia.communication.ConnectedSerialDevices;
import org.pelvabex.ksenia.communication.ProtocolHelper;
import org.pelvabex.ksenia.communication.VersionControlSupport;
import org.pelvabex.ksenia.communication.synchronization.wizard.SynchronizationWizardAction;
import org.pelvabex.ksenia.customers.widgets.CustomScene;
import org.pelvabex.ksenia.database.entities.Devices;
import org.pelvabex.ksenia.devices.general.Authenticable;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.devices.general.RealtimeProvider;
import org.pelvabex.ksenia.devices.general.SynchronizationAble;
import org.pelvabex.ksenia.lares.details.Events;
import org.pelvabex.ksenia.lares.realtime.LaresRuntime;
import org.pelvabex.ksenia.lares.windows.LaresZonePanel;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.pelvabex.ksenia.section.nodes.SectionChildren;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;
import org.pelvabex.ksenia.xml.ZoneBalance;
import org.netbeans.api.visual.widget.Scene;
import org.openide.nodes.Node;
import org.openide.util.Exceptions;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;
import org.openide.util.lookup.Lookups;

public class Lares implements
		GeneralDeviceProvider,
		ProgrammingWizardProvider,
		PropertyChangeListener,
		RealtimeProvider,
		VersionControlSupport,
		Authenticable,
		DeviceTemplateAble {

	/**
	 * Loaded from the resource bundle, because sub-sections are looked up by this localized name.
	 */
	public static final String SUB_GSM_SIM_OPTIONS_SCADENZA_SIM = Lares.rb.
			getString("SUB_GSM_SIM_OPTIONS_SCADENZA_SIM");

	private boolean synchronizing = false;

	public void assignScene(Scene scene) {
		this._assignedScene = (CustomScene) scene;
	}

	public void closeScene() {
		this._assignedScene.getParent().close();
	}

	/**
	 * Loads configuration from the panel. While synchronizing, the data goes into the separate
	 * synch device instead of this one. The set of sections read depends on the release parsed
	 * from the version string.
	 */
	public void performLoadAllAction(
			final java.beans.PropertyChangeListener pcs,
			boolean asynch,
			boolean shouldLoadPinsTagsWs) {

		Lares s = this;
		if (isSynchronizing()) {
			s = (Lares) getSynchDevice();
		}

		if (s != null) {
			Node[] data = null;

			int releaseNumber = parseRelease(getVersion());
			switch (releaseNumber) {
				case 5:
					data = getLoadNodesWls(s);
					break;
				case 6:
					data = getLoadNodesIMQ(s);
					break;
				case 7:
					// Only release 7 has the choice of also reading pin tags.
					if (shouldLoadPinsTagsWs) {
						data = getLoadNodes1_5_PinTags(s);
					} else {
						data = getLoadNodes1_5(s);
					}
					break;
				case 8:
					data = getLoadNodes1_6(s);
					break;
				default:
					data = getLoadNodes(s);
					break;
			}

			Lookup toPtotocol = Lookups.fixed(data);

			ProtocolHelper ph = ConnectedSerialDevices.getSerialPortWrapper(this)
					.getProtocolHelper();
			// With no protocol helper nothing is read, and no listener is registered.
			if (ph != null) {
				if (asynch) {
					// In asynchronous mode the caller's listener gets the events only while
					// synchronizing; otherwise this object listens for them itself.
					if (isSynchronizing()) {
						ph.addPropertyChangeListener(pcs);
						ConnectedSerialDevices.readData(s, toPtotocol, true, false, ph);
					} else {
						ph.addPropertyChangeListener(this);
						ConnectedSerialDevices.readData(s, toPtotocol, false, false, ph);
						System.out.println(Thread.currentThread().getName());
						System.out.println("*** Dati fine");

					}
				} else {
					// Synchronous reads always report to the caller's listener and then read the
					// messages right away; both branches do the same thing.
					ph.addPropertyChangeListener(pcs);
					if (isSynchronizing()) {
						ConnectedSerialDevices.readDataSynch(s, toPtotocol, true, false, ph);
						internalReadMessages();
					} else {
						ConnectedSerialDevices.readDataSynch(s, toPtotocol, true, false, ph);
						internalReadMessages();
					}
				}
			}
		}
	}

	/**
	 * Reads the SIM options from the device and keeps, for each SIM, the later
	 * of the device's and the local expiration date.
	 */
	public void adjustSimExpirations() {
		// Snapshots both SIM sections before the read overwrites them with the device's values;
		// the copies hold the local dates that are compared against the device's below.
		GeneralSection sim1Backup = getSIMOptions().getSectionAtIndex(0).copy();
		GeneralSection sim2Backup = getSIMOptions().getSectionAtIndex(1).copy();

		// Drops the authenticated state before the read so the device session starts again; the
		// read below must ask for the code afresh.
		setAuthentication(false);

		Node[] data = CommonLib.concat(new Node[][]{
				new SectionChildren(this.getSIMOptions()).getNodes()
		});

		Lookup toProtocol = Lookups.fixed(data);

		// Saves the user's "AvoidCodeRequest" choice and forces it off for this one read, so the
		// code prompt is not skipped; the saved value is put back straight after, whatever the
		// read returns.
		boolean oldAvoidRequest = NbPreferences.forModule(ProtocolHelper.class).getBoolean(
				"AvoidCodeRequest", false);
		NbPreferences.forModule(ProtocolHelper.class).putBoolean(
				"AvoidCodeRequest", false);

		ConnectedSerialDevices.readDataSynch(this, toProtocol, true, true, null, true);

		NbPreferences.forModule(ProtocolHelper.class).putBoolean("AvoidCodeRequest",
				oldAvoidRequest);

		GeneralSection gsSim1 = this.getSIMOptions().getSectionAtIndex(0);
		long deviceSim1ExpirationUnix = (Long) gsSim1.getSubSection(SUB_GSM_SIM_OPTIONS_SCADENZA_SIM).
				getValue();
		// The stored value is in seconds, while Date takes milliseconds, so it is scaled by 1000:
		// 1700000000 becomes 1700000000000 ms.
		Date deviceSim1ExpirationDate = new Date(deviceSim1ExpirationUnix * 1000);
		// A zero value counts as "now" for the comparison only; the zero itself is what gets
		// written back if it wins.
		if (deviceSim1ExpirationUnix == 0) {
			deviceSim1ExpirationDate = new Date();
		}

		long basisSim1ExpirationUnix = (Long) sim1Backup.getSubSection(SUB_GSM_SIM_OPTIONS_SCADENZA_SIM).
				getValue();
		Date basisSim1ExpirationDate = new Date(basisSim1ExpirationUnix * 1000);
		if (basisSim1ExpirationUnix == 0) {
			basisSim1ExpirationDate = new Date();
		}

		// A tie keeps the local value, because after() is strict. When both sides are zero, both
		// dates are "now" and the result depends on which Date was made later.
		if (deviceSim1ExpirationDate.after(basisSim1ExpirationDate)) {
			sim1Backup.getSubSection(SUB_GSM_SIM_OPTIONS_SCADENZA_SIM).setValue(
					deviceSim1ExpirationUnix);
		} else {
			sim1Backup.getSubSection(SUB_GSM_SIM_OPTIONS_SCADENZA_SIM).setValue(
					basisSim1ExpirationUnix);
		}

		// Serializes the merged backup section and loads the bytes into the live section, so the
		// live section ends up with the device's other fields replaced by the backup's, plus the
		// chosen date.
		ByteArrayOutputStream		sim1baos = new ByteArrayOutputStream();
		BufferedOutputStream		sim1bos = new BufferedOutputStream(sim1baos);
		sim1Backup.writeDataToBuffer(sim1bos);
		try {
			// The buffered stream must be flushed before toByteArray(), or bytes still in the
			// buffer would be missing from the raw data.
			sim1bos.flush();
		} catch (IOException ioex) {
			System.out.println("");
		}
		byte[] sim1RawData = sim1baos.toByteArray();

		this.getSIMOptions().getSectionAtIndex(0).setRawData(sim1RawData);
		// setRawData only stores the bytes; parsing is needed for the sub-section values to
		// reflect them.
		this.getSIMOptions().getSectionAtIndex(0).parseInternalRawData();

		// SIM 2 goes through the same merge as SIM 1, using index 1 of the SIM options group.
		GeneralSection gsSim2 = this.getSIMOptions().getSectionAtIndex(1);
		long deviceSim2ExpirationUnix = (Long) gsSim2.getSubSection(SUB_GSM_SIM_OPTIONS_SCADENZA_SIM).
				getValue();
		Date deviceSim2ExpirationDate = new Date(deviceSim2ExpirationUnix * 1000);
		if (deviceSim2ExpirationUnix == 0) {
			deviceSim2ExpirationDate = new Date();
		}

		long basisSim2ExpirationUnix = (Long) sim2Backup.getSubSection(SUB_GSM_SIM_OPTIONS_SCADENZA_SIM).
				getValue();
		Date basisSim2ExpirationDate = new Date(basisSim2ExpirationUnix * 1000);
		if (basisSim2ExpirationUnix == 0) {
			basisSim2ExpirationDate = new Date();
		}

		if (deviceSim2ExpirationDate.after(basisSim2ExpirationDate)) {
			sim2Backup.getSubSection(SUB_GSM_SIM_OPTIONS_SCADENZA_SIM).setValue(
					deviceSim2ExpirationUnix);
		} else {
			sim2Backup.getSubSection(SUB_GSM_SIM_OPTIONS_SCADENZA_SIM).setValue(
					basisSim2ExpirationUnix);
		}

		ByteArrayOutputStream		sim2baos = new ByteArrayOutputStream();
		BufferedOutputStream		sim2bos = new BufferedOutputStream(sim2baos);
		sim2Backup.writeDataToBuffer(sim2bos);
		try {
			sim2bos.flush();
		} catch (IOException ioex) {
			System.out.println("");
		}
		byte[] sim2RawData = sim2baos.toByteArray();

		this.getSIMOptions().getSectionAtIndex(1).setRawData(sim2RawData);
		this.getSIMOptions().getSectionAtIndex(1).parseInternalRawData();

	}

	public enum ZONE_POLARITY {

		ZONE_NA,
		ZONE_NC,
		ZONE_BIL,
		ZONE_2BIL,
		ZONE_3BIL,
		ZONE_BIL_TAMPER,
		ZONE_BIL_FAULT,
		ZONE_CUSTOM,
		ZONE_ANALOGIC,
		ZONE_WLS_AUX_POLI_NC,
		ZONE_WLS_AUX_POLI_NA,
		ZONE_WLS_AUX_POLI_BIL,
		ZONE_2BIL_SER
	};
	public static final ZoneBalance ZB_ZONE_NA = new ZoneBalance(NbBundle.getMessage(
			LaresZonePanel.class,
			"NORMALMENTEAPERTA"), 222, 223, 224, 225, 20, 20, 20, 20, 16);
	public static final ZoneBalance ZB_ZONE_NC = new ZoneBalance(NbBundle.getMessage(
			LaresZonePanel.class,
			"NORMALMENTECHIUSA"), 25, 26, 26, 26, 16, 20, 20, 20, 20);
	public static final ZoneBalance ZB_ZONE_SB = new ZoneBalance(NbBundle.getMessage(
			LaresZonePanel.class,
			"BILANCIATA"), 148, 149, 150, 200, 18, 18, 18, 16, 20);
	public static final ZoneBalance ZB_ZONE_2B = new ZoneBalance(NbBundle.getMessage(
			LaresZonePanel.class,
			"DOPPIO BILANCIAMENTO"), 50, 154, 225, 227, 17, 16, 20, 18, 18);
	public static final ZoneBalance ZB_ZONE_3B = new ZoneBalance(NbBundle.getMessage(
			LaresZonePanel.class,
			"TRIPLO BILANCIAMENTO"), 50, 123, 154, 225, 17, 16, 20, 19, 18);
	public static final ZoneBalance ZB_ZONE_TAMPER = new ZoneBalance(NbBundle.getMessage(
			LaresZonePanel.class,
			"BILANCIATA SABOTAGGIO"), 148, 149, 150, 200, 18, 18, 18, 16, 18);
	public static final ZoneBalance ZB_ZONE_FAULT = new ZoneBalance(NbBundle.getMessage(
			LaresZonePanel.class,
			"BILANCIATA_GUASTO"), 148, 149, 150, 200, 19, 19, 19, 16, 19);
	public static final ZoneBalance ZB_ZONE_2B_SER = new ZoneBalance(NbBundle.getMessage(LaresZonePanel.class,
			"DOPPIO_BILANCIAMENTO_SERIE"), 50, 194, 220, 221, 17, 16, 20, 18, 18);

	public static final ZoneBalance ZB_WLS_POLY_NC = new ZoneBalance(NbBundle.getMessage(
			LaresZonePanel.class,
			"NORMALMENTECHIUSA"), 0, 255, 255, 255, 255, 255, 255, 255, 255);
	public static final ZoneBalance ZB_WLS_POLY_NA = new ZoneBalance(NbBundle.getMessage(
			LaresZonePanel.class,
			"NORMALMENTEAPERTA"), 254, 255, 255, 255, 255, 255, 255, 255, 255);
	public static final ZoneBalance ZB_WLS_POLY_SB = new ZoneBalance(NbBundle.getMessage(
			LaresZonePanel.class,
			"BILANCIATA"), 255, 255, 255, 255, 255, 255, 255, 255, 255);
	public static final ZoneBalance ZB_Custom = new ZoneBalance(NbBundle.getMessage(
			LaresZonePanel.class,
			"PERSONALIZZATO"), 255, 255, 255, 255, 255, 255, 255, 255, 255);
	public static final ZoneBalance ZB_WlsDummy = new ZoneBalance("WlsDummy", 254, 254, 254, 254,
			254,
			254, 254, 254, 254);
	/**
	 * 0xff (255) is the value taken here to mean unlimited cycles.
	 */
	public static final int ZONE_CICLI_INFINITI = 0xff;
	public static final int MESSAGE_TYPE_ZONE = 1;
	public static final int MESSAGE_TYPE_PARTITION = 2;
	public static final int MESSAGE_TYPE_USER = 3;
	public static final int MESSAGE_TYPE_MACROS = 4;
	public static final int MESSAGE_TYPE_VOCAL_GUIDE = 5;
	public static final int LEN_VOCAL_GUIDE = 30;
	public static final int LEN_MACROS = 10;
	private String _assignedCom;
	private InetAddress _assignedIP;
	private InetAddress forcedIP;
	private int _assignedPort;
	private Devices data;

	public InetAddress getForcedIP() {
		return forcedIP;
	}

	public void setForcedIP(InetAddress forcedIP) {
		this.forcedIP = forcedIP;
	}
	private ArrayList<GeneralSectionGroup> _sections = null;
	private String version;
	public CustomScene _assignedScene;
	/**
	 * 255 is the initial value until a panel type is assigned.
	 */
	private int PanelType = 255;
	public int SEC_ZONES_LEN = 0;
	public int SEC_OUTPUTS_LEN = 0;
	public int SEC_PARTITIONS_LEN = 0;
	public int SEC_ARM_REQUESTS_LEN = 0;
	public int SEC_AND_ZONES_LEN = 0;
	public int SEC_RUBRICA_LEN = 0;
	public int SEC_PERIPHERAL_LEN = 0;
	public int SEC_TIMERS_LEN = 0;
	public int SEC_FUSES_LEN = 0;
	public int SEC_EVENTS_LEN = 0;
	public int SEC_SCHEDULER_LEN = 0;
	public int SEC_TIMERS_FOR_SCHEDULER_LEN = 0;
	public int SEC_SCHEDULER_TIMERS_LEN = 0;
	public int SEC_CODES_TOTAL_LEN = 0;
	public int SEC_KEYS_TOTAL_LEN = 0;
	public int SEC_VIRTUAL_KEYPADS_LEN = 0;
	public int SEC_SIAIP_RECEIVERS_LEN = 0;
	public int PER_MAX_AUXI;
	public int PER_MAX_ERGO;
	public int PER_MAX_GEMINO;
	public int PER_MAX_PONTIS;
	public int PER_MAX_IMAGO;
	public int PER_MAX_RADIUS;
	public int PER_MAX_DIVIDE;
	public int PER_MAX_OPIS;
	public int PER_MAX_VOLO;
	public int PER_MAX_DUO;
	public static final int PER_MAX_TOTAL_GEMINO = 2;
	public static final int PER_MAX_TOTAL_ERGO = 20;
	public static final int PER_MAX_TOTAL_AUXI = 40;
	public static final int PER_MAX_TOTAL_PONTIS = 2;
	public static final int PER_MAX_TOTAL_IMAGO = 20;
	public static final int PER_MAX_TOTAL_RADIUS = 20;
	public static final int PER_MAX_TOTAL_DIVIDE = 10;
	public static final int PER_MAX_TOTAL_OPIS = 10;
	public static final int PER_MAX_TOTAL_VOLO = 20;
	public static final int SEC_PERIPHERAL_TOTAL_LEN = 144;
	public static final int PER_MAX_TOTAL_DUO = 2;
	public static final int SEC_PERIPHERAL_TOTAL_LEN_1_3 = 146;
	public static final int WLS_MAX_TOTAL_REPEATERS = 2;
	public static final int WLS_MAX_TOTAL_DETECTORS = 64;
	public static final int WLS_MAX_TOTAL_OPERA = 20;
	public static final int WLS_MAX_TOTAL_OPERA_1_6 = 64;
	public static final int WLS_MAX_TOTAL_IMAGO = 5;
	public static final int WLS_MAX_TOTAL_AUXI = 64;
	public static final int SEC_WLS_TOTAL_LEN = 86;
	public static final int SEC_WLS_TOTAL_LEN_1_6 = 199;
	public int WLS_MAX_REPEATERS;
	public int WLS_MAX_DETECTORS;
	public int WLS_MAX_OPERA;
	public int WLS_MAX_IMAGO;
	public int WLS_MAX_AUXI;
	public int SEC_WLS_LEN;
	public static final int MAX_PIN_GROUPS = 4;
	public static final int MAX_PIN_GROUPS_MODES = 16;
	public static final int MAX_TIMED_STATES = 32;
	public static final int MAX_NUM_ZONES_IN_GROUP = 3;
	public static final int VOICE_STORE_LEN = 3145728;
	private Events events = null;

	public void setEvents(Events events) {
		this.events = events;
	}
	private boolean reading_writing_messages = false;
	/**
	 * Sized the same as VOICE_STORE_LEN, which is 3 MiB (3 × 1024 × 1024 bytes).
	 */
	private byte[] VoiceMessagesStore = new byte[3145728];
	public static final Color LARES_GREEN = new Color(0, 144, 62);
	public static final Color LARES_ORANGE = new Color(255, 215, 6);
	public static final Color LARES_RED = new Color(255, 31, 32);
	public static final Color LARES_BLUE = new Color(0, 0, 255);
	public static final Color RANGE_RIPOSO = Lares.LARES_GREEN;
	public static final Color RANGE_CC = new Color(255, 246, 0);
	public static final Color RANGE_MASK = new Color(87, 111, 216);
	public static final Color RANGE_TAMPER = Lares.LARES_ORANGE;
	public static final Color RANGE_ALARM = Lares.LARES_RED;
	LaresRuntime runtime = null;
	private String ConfirmationMessage = "";
	private String CommonHeaderMessage = "";
	private LaresNavigatorLookupHint navigatorLookup = new LaresNavigatorLookupHint(this);
	private Lares backup_data;
	private Lares synch_data;
	private HashSet<GeneralSection> zonesLinkedSections = new HashSet<>();
	private HashSet<GeneralSection> outputsLinkedSections = new HashSet<>();

	public HashSet<GeneralSection> getZonesLinkedSections() {
		return zonesLinkedSections;
	}

	public HashSet<GeneralSection> getOutputsLinkedSections() {
		return outputsLinkedSections;
	}

	@Override
	public boolean isRealtimeRunning() {
		return getRuntime().isRealtimeRunning();
	}

	@Override
	public boolean isInternalRealtimeRunning() {
		return getRuntime().isInternalRealtimeRunning();
	}

	@Override
	public void stopRealtime() {
		getRuntime().stopRealtime();
	}

	/**
	 * The runtime takes a "stop" flag, so the argument is inverted.
	 */
	@Override
	public void setPropertyChangeEvents(boolean fire) {
		getRuntime().setStopEvents(!fire);
	}

	@Override
	public boolean isSynchronizing() {
		return synchronizing;
	}

	@Override
	public void setSynchronizing(boolean value) {
		synchronizing = value;
		System.out.println(synchronizing);
	}

	@Override
	public GeneralDeviceProvider getDevice() {
		return this;
	}

	/**
	 * Creates the backup device lazily and stores it on the source, not on this object, so each
	 * source keeps a single backup with the source's version, scene and type.
	 */
	@Override
	public GeneralDeviceProvider getBackupDevice(GeneralDeviceProvider source) {
		if (((Lares) source).backup_data == null) {
			((Lares) source).backup_data = new Lares(source.getVersion(),
					((Lares) source).getScene(),
					((Lares) source).getDeviceType());
		}
		return ((Lares) source).backup_data;
	}

	/**
	 * Created lazily with this device's version, scene and panel type, so the section layouts
	 * match when raw data is copied across by group name and index.
	 */
	@Override
	public GeneralDeviceProvider getSynchDevice() {
		if (synch_data == null) {
			synch_data = new Lares(version, _assignedScene, PanelType);
		}
		return synch_data;
	}

	/**
	 * Copies every section of the source's backup into the synch device by serializing and then
	 * re-parsing. Each target group and index must exist in the synch device, since a missing one
	 * ends in a null dereference.
	 */
	@Override
	public void LoadBackupInSynch(GeneralDeviceProvider source) {
		for (GeneralSectionGroup gsg : getBackupDevice(source).getSectionGroups()) {
			for (GeneralSection gs : gsg.getSections()) {
				try {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					BufferedOutputStream bos = new BufferedOutputStream(baos);
					gs.writeDataToBuffer(bos);
					// Flushing is required before toByteArray(); without it the copied data could
					// be truncated.
					bos.flush();
					byte[] prova = baos.toByteArray();
					this.getSynchDevice().getSectionGroupByName(gsg.getGroupName()).
							getSectionAtIndex(gs.getIndex()).setRawData(prova);
					this.getSynchDevice().getSectionGroupByName(gsg.getGroupName()).
							getSectionAtIndex(gs.getIndex()).parseInternalRawData();
				} catch (IOException ex) {
					Exceptions.printStackTrace(ex);
				}
			}
		}
	}

	/**
	 * This is the reverse direction of LoadBackupInSynch: it snapshots every section of the source
	 * into the source's backup device.
	 */
	@Override
	public void LoadInBackup(GeneralDeviceProvider source) {
		for (GeneralSectionGroup gsg : source.getSectionGroups()) {
			for (GeneralSection gs : gsg.getSections()) {
				try {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					BufferedOutputStream bos = new BufferedOutputStream(baos);
					gs.writeDataToBuffer(bos);
					bos.flush();
					byte[] prova = baos.toByteArray();
					this.getBackupDevice(source).getSectionGroupByName(gsg.getGroupName()).
							getSectionAtIndex(gs.getIndex()).setRawData(prova);
					this.getBackupDevice(source).getSectionGroupByName(gsg.getGroupName()).
							getSectionAtIndex(gs.getIndex()).parseInternalRawData();
				} catch (IOException ex) {
					Exceptions.printStackTrace(ex);
				}
			}
		}
	}

	@Override
	public void performSynchronization() {
		SynchronizationWizardAction.getDefault((SynchronizationAble) this).performAction();
	}

	@Override
	public boolean isInstallerCodeNeeded() {
		return true;
	}
	private String InstallerCode = "";

	@Override
	public String getInstallerCode() {
		return this.InstallerCode;
	}

	@Override
	public void setInstallerCode(String installerCode) {
		this.InstallerCode = installerCode;
	}

	@Override
	public int getStartProgrammingCommand() {
		return 0x13;
	}
	private String UserCode = "";

	public String getUserCode() {
		return UserCode;
	}

	public void setUserCode(String userCode) {
		UserCode = userCode;
	}

}

package org.pelvabex.ksenia.lares.version.control.old.releases;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import org.pelvabex.ksenia.communication.ConnectedSerialDevices;
import org.pelvabex.ksenia.communication.SerialPortWrapper;
import org.pelvabex.ksenia.communication.VersionControlSupport;
import org.pelvabex.ksenia.customers.widgets.CustomScene;
import org.pelvabex.ksenia.database.entities.Sections;
import org.pelvabex.ksenia.database.installer.Installer;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.devices.general.RealtimeProvider;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.section.general.ByteArraySubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;
import org.netbeans.api.visual.action.PopupMenuProvider;
import org.openide.awt.StatusDisplayer;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;

public class Lares1_1 implements GeneralDeviceProvider, ProgrammingWizardProvider, PropertyChangeListener, RealtimeProvider, VersionControlSupport {

	public static final String SUB_ZONES_THR_MIN = Lares1_1.rb.getString("SUB_ZONES_THR_MIN");
	public static final String SUB_ZONES_THR_LOW = Lares1_1.rb.getString("SUB_ZONES_THR_LOW");
	public static final String SUB_ZONES_THR_MED = Lares1_1.rb.getString("SUB_ZONES_THR_MED");
	public static final String SUB_ZONES_THR_MAX = Lares1_1.rb.getString("SUB_ZONES_THR_MAX");
	public static final String SUB_ZONES_BILANCIAMENTO = Lares1_1.rb.getString("SUB_ZONES_BILANCIAMENTO");
	public static final String SUB_EVENTS_SET_OUTPUT = Lares1_1.rb.getString("SUB_EVENTS_SET_OUTPUT");
	public static final String SUB_EVENTS_RESET_OUTPUT = Lares1_1.rb.getString("SUB_EVENTS_RESET_OUTPUT");
	public static final String SUB_EVENTS_DESTINATIONS = Lares1_1.rb.getString("SUB_EVENTS_DESTINATIONS");
	public static final String SUB_EVENTS_TIMER = Lares1_1.rb.getString("SUB_EVENTS_TIMER");
	public static final String SUB_EVENTS_VOCAL_MESSAGE = Lares1_1.rb.getString("SUB_EVENTS_VOCAL_MESSAGE");
	public static final String SUB_EVENTS_ARM_REQUEST = Lares1_1.rb.getString("SUB_EVENTS_ARM_REQUEST");

	public static int SEC_MAX_PARTITIONS_LEN;
	public static int SEC_MAX_RUBRICA_LEN;

	public static enum ZONE_POLARITY {

		ZONE_NA, ZONE_NC, ZONE_BIL, ZONE_2BIL, ZONE_3BIL, ZONE_BIL_TAMPER, ZONE_CUSTOM
	};

	private String version;
	private CustomScene _assignedScene=null;
	
	/**
	 * The value 255 matches no known panel, so the name methods return the generic names until a
	 * type is set.
	 */
	private int PanelType = 255;
	
	/**
	 * The file name is the customer id in hex, then the device name, then "voicestore.bin". If the
	 * file is absent, nothing is loaded.
	 */
	public void loadCustomDataFromUserDir() {
		String fileName=Integer.toHexString(getData().getCustomersIDcustomers().getIDcustomers().intValue())+getData().getName()+"voicestore.bin";
		File vocalStore=new File(NbPreferences.forModule(Installer.class).get("DatabasePath",null)+File.separator+fileName);
		//carico il file
		if (vocalStore.exists())
		{
			try {
				FileInputStream fis=new FileInputStream(vocalStore);
				// The whole file is read at once using available(). The message store must be at
				// least as long as the file, or arraycopy throws.
				byte []dataAr=new byte[fis.available()];
				
				fis.read(dataAr);
				fis.close();
				System.arraycopy(dataAr, 0, getMessageStore(), 0, dataAr.length);
			} catch (FileNotFoundException ex) {
				Exceptions.printStackTrace(ex);
			} catch (IOException ex) {
				Exceptions.printStackTrace(ex);
			}}
	}
	
	public void setVersion(String release) {
		this.version = release;
	}

	public String getVersion() {
		return version;
	}

	

	/**
	 * Codes 0 to 4 must stay in step with getDeviceType and getHardcodedDeviceName.
	 */
	public String getDeviceName() {
		switch (this.PanelType) {
			case 0:
				return "Lares 16";
			case 1:
				return "Lares 48";
			case 2:
				return "Lares 48 IP";
			case 3:
				return "Lares 128 IP";
			case 4:
				return "Lares 16 IP";
			default:
				return "Lares";
		}
	}
        
        
    public String getDeviceNameBticino() {
        switch(PanelType) {
            case 0:
                return "Lares 16";
            case 1:
                return "Lares 48";
            case 2:
                return "Lares 48 IP";
            case 3:
                return "Lares 128 IP";
            case 4: 
                return "Lares 16 IP";
            default:
                return "Lares";
        }
    }
    
    /**
     * Any unknown name maps to 0, the same code as "Lares 16". This mapping is the inverse of
     * getDeviceName.
     */
    private int getDeviceType(String name){
        if (name.equals("Lares 16"))
            return 0;
        if (name.equals("Lares 16 IP"))
            return 4;
        if (name.equals("Lares 48"))
            return 1;
        if (name.equals("Lares 48 IP"))
            return 2;
        if (name.equals("Lares 128 IP"))
            return 3;
        
        return 0;
    }

	public String getHardcodedDeviceName() {
		switch (this.PanelType) {
			case 0:
				return "KSENIA lares 16";
			case 1:
				return "KSENIA lares 48";
			case 2:
				return "KSENIA lares 48IP";
			case 3:
				return "KSENIA lares 128IP";
			case 4:
				return "KSENIA lares 16IP";
			default:
				return "Ksenia lares panel";
		}
	}

	public PopupMenuProvider getPupupMenuProvider() {
		return null;
	}

	public GeneralSection createSectionData(Sections source) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	/**
	 * Every access to this list is either synchronized or uses the list's own atomic toArray.
	 */
	private final List listeners = Collections.synchronizedList(new LinkedList());

	public void addPropertyChangeListener(PropertyChangeListener pcl) {
		synchronized (listeners) {
			listeners.add(pcl);
		}
	}

	public void removePropertyChangeListener(PropertyChangeListener pcl) {
		synchronized (listeners) {
			listeners.remove(pcl);
		}
	}

	public void activateProgrammingWizard() {
		StatusDisplayer.getDefault().setStatusText(NbBundle.getMessage(Lares.class, "TTP_NoProgrammingWizard", getDeviceName()), 1);
	}

	/**
	 * The protocol helper listener is removed first, so ProtocolAction is handled only once per
	 * registration. Messages are read only when no synchronization is running. Every other event
	 * is forwarded to this object's own listeners.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		if ("ProtocolAction".equals(evt.getPropertyName())) {
			ConnectedSerialDevices.getSerialPortWrapper(this).getProtocolHelper().removePropertyChangeListener(this);
			if (!isSynchronizing()) {
				readMessages();
			}
		} else {
			firePropChange(evt.getPropertyName(), evt.getOldValue(), evt.getNewValue());
		}
	}

	public void firePropChange(String propertyName, Object old, Object nue) {
		// Listeners are copied to an array first, so a listener may add or remove listeners while
		// the loop runs.
		PropertyChangeListener[] pcls = (PropertyChangeListener[]) listeners.toArray(new PropertyChangeListener[0]);
		for (int i = 0; i < pcls.length; i++) {
			pcls[i].propertyChange(new PropertyChangeEvent(this, propertyName, old, nue));
		}
	}

	/**
	 * Sets the four thresholds and the five balance bytes that make up one zone polarity preset.
	 * ZONE_CUSTOM matches no case, so the zone is returned unchanged. ZONE_BIL and ZONE_BIL_TAMPER
	 * differ only in byte 4 (20 against 18).
	 */
	public static GeneralSection setZonePolarity(GeneralSection zone, ZONE_POLARITY polarity) {
		switch (polarity) {
			case ZONE_NA:
				zone.getSubSection(SUB_ZONES_THR_MIN).setValue(222);
				zone.getSubSection(SUB_ZONES_THR_LOW).setValue(223);
				zone.getSubSection(SUB_ZONES_THR_MED).setValue(224);
				zone.getSubSection(SUB_ZONES_THR_MAX).setValue(225);
				ByteArraySubSection bil = (ByteArraySubSection) zone.getSubSection(SUB_ZONES_BILANCIAMENTO);
				bil.setByte0(20);
				bil.setByte1(20);
				bil.setByte2(20);
				bil.setByte3(20);
				bil.setByte4(16);
				break;
			case ZONE_NC:
				zone.getSubSection(SUB_ZONES_THR_MIN).setValue(25);
				zone.getSubSection(SUB_ZONES_THR_LOW).setValue(26);
				zone.getSubSection(SUB_ZONES_THR_MED).setValue(26);
				zone.getSubSection(SUB_ZONES_THR_MAX).setValue(26);
				bil = (ByteArraySubSection) zone.getSubSection(SUB_ZONES_BILANCIAMENTO);
				bil.setByte0(16);
				bil.setByte1(20);
				bil.setByte2(20);
				bil.setByte3(20);
				bil.setByte4(20);
				break;
			case ZONE_BIL:
				zone.getSubSection(SUB_ZONES_THR_MIN).setValue(148);
				zone.getSubSection(SUB_ZONES_THR_LOW).setValue(149);
				zone.getSubSection(SUB_ZONES_THR_MED).setValue(150);
				zone.getSubSection(SUB_ZONES_THR_MAX).setValue(200);
				bil = (ByteArraySubSection) zone.getSubSection(SUB_ZONES_BILANCIAMENTO);
				bil.setByte0(18);
				bil.setByte1(18);
				bil.setByte2(18);
				bil.setByte3(16);
				bil.setByte4(20);
				break;
			case ZONE_2BIL:
				zone.getSubSection(SUB_ZONES_THR_MIN).setValue(50);
				zone.getSubSection(SUB_ZONES_THR_LOW).setValue(154);
				zone.getSubSection(SUB_ZONES_THR_MED).setValue(225);
				zone.getSubSection(SUB_ZONES_THR_MAX).setValue(227);
				bil = (ByteArraySubSection) zone.getSubSection(SUB_ZONES_BILANCIAMENTO);
				bil.setByte0(17);
				bil.setByte1(16);
				bil.setByte2(20);
				bil.setByte3(18);
				bil.setByte4(18);
				break;
			case ZONE_3BIL:
				zone.getSubSection(SUB_ZONES_THR_MIN).setValue(50);
				zone.getSubSection(SUB_ZONES_THR_LOW).setValue(123);
				zone.getSubSection(SUB_ZONES_THR_MED).setValue(154);
				zone.getSubSection(SUB_ZONES_THR_MAX).setValue(225);
				bil = (ByteArraySubSection) zone.getSubSection(SUB_ZONES_BILANCIAMENTO);
				bil.setByte0(17);
				bil.setByte1(16);
				bil.setByte2(20);
				bil.setByte3(19);
				bil.setByte4(18);
				break;
			case ZONE_BIL_TAMPER:
				zone.getSubSection(SUB_ZONES_THR_MIN).setValue(148);
				zone.getSubSection(SUB_ZONES_THR_LOW).setValue(149);
				zone.getSubSection(SUB_ZONES_THR_MED).setValue(150);
				zone.getSubSection(SUB_ZONES_THR_MAX).setValue(200);
				bil = (ByteArraySubSection) zone.getSubSection(SUB_ZONES_BILANCIAMENTO);
				bil.setByte0(18);
				bil.setByte1(18);
				bil.setByte2(18);
				bil.setByte3(16);
				bil.setByte4(18);
				break;
		}
		return zone;
	}

	/**
	 * Maps an event index from the 1.0 layout to the 1.1 layout. Ranges are tested in ascending
	 * order, so each later block is shifted by the total inserted before it. Indices below
	 * END_EV_LOST_PERIF keep their value. Those below END_EV_PERIF_TAMPER gain 80, and those below
	 * END_EV_WARN_FUSE gain 160. Those below END_EV_START_COMM gain 164. Anything later also gains
	 * (SEC_MAX_RUBRICA_LEN - SEC_MAX_PARTITIONS_LEN) * 2; if that difference were 16, an index
	 * there would move up by 164 + 32 = 196. The END_ bounds must be increasing for this to hold.
	 */
	private int translateEventIndex(GeneralDeviceProvider from, GeneralDeviceProvider to, GeneralSection source) {
		int fromVer = parseRelease(from.getVersion());
		int toVer = parseRelease(to.getVersion());
		int somma = 0;
		if (fromVer == 2 && toVer == 3) {
			if (source.getIndex() < ((Lares1_0) from).getEventsManager().END_EV_LOST_PERIF) {
				return source.getIndex();
			} else {
				somma += 80;
			}
			if (source.getIndex() < ((Lares1_0) from).getEventsManager().END_EV_PERIF_TAMPER) {
				return source.getIndex() + somma;
			} else {
				somma += 80;
			}
			if (source.getIndex() < ((Lares1_0) from).getEventsManager().END_EV_WARN_FUSE) {
				return source.getIndex() + somma;
			} else {
				somma += 4;
			}
			if (source.getIndex() < ((Lares1_0) from).getEventsManager().END_EV_START_COMM) {
				return source.getIndex() + somma;
			} else {
				somma += (SEC_MAX_RUBRICA_LEN - SEC_MAX_PARTITIONS_LEN) * 2;
			}
			return source.getIndex() + somma;
		}
		// Any version pair other than 2 to 3 gives -1.
		return -1;
	}

	/**
	 * Copies every matching section group from source to dest by name. Groups that dest lacks are
	 * skipped. The final version stamp is written even when the version pair is not 2 to 3.
	 */
	public void convert(GeneralDeviceProvider source, GeneralDeviceProvider dest) {
		int fromVer = parseRelease(source.getVersion());
		int toVer = parseRelease(dest.getVersion());
		if (fromVer == 2 && toVer == 3) {

			//inizializzo gli eventi destinazione
			for (GeneralSection gs : ((Lares1_1) dest).getEvents().getSections()) {
				gs.getSubSection(Lares1_1.SUB_EVENTS_RESET_OUTPUT).setValue(new int[]{255, 255, 255, 255});
				gs.getSubSection(Lares1_1.SUB_EVENTS_SET_OUTPUT).setValue(new int[]{255, 255, 255, 255});
				gs.getSubSection(Lares1_1.SUB_EVENTS_DESTINATIONS).setValue(new int[]{255, 255, 255, 255, 255, 255, 255, 255});
				gs.getSubSection(Lares1_1.SUB_EVENTS_TIMER).setValue(new int[]{255, 255, 255, 255});
				gs.getSubSection(Lares1_1.SUB_EVENTS_VOCAL_MESSAGE).setValue(new int[]{65535, 65535, 65535, 65535});
				gs.getSubSection(Lares1_1.SUB_EVENTS_ARM_REQUEST).setValue(255);
			}

			//recupero i gruppi dei parametri
			for (GeneralSectionGroup sourceGSG : source.getSectionGroups()) {
				GeneralSectionGroup destGSG = dest.getSectionGroupByName(sourceGSG.getGroupName());
				if (destGSG != null) {
					//compio un trasferimento di dati senza controllare fondo scala
					if (sourceGSG.getGroupName().equals(this.getEvents().getGroupName())) {
						for (int i = 0; i < sourceGSG.getSections().size(); i++) {
							GeneralSection sourceGS = sourceGSG.getSections().get(i);
							try {
								// A -1 or out-of-range index is expected to end in
								// IllegalArgumentException, which skips that event.
								GeneralSection destGS = destGSG.getSectionAtIndex(translateEventIndex(source, dest, sourceGS));
								try {
									//trasferisco il dato
									ByteArrayOutputStream baos = new ByteArrayOutputStream();
									BufferedOutputStream bos = new BufferedOutputStream(baos);
									sourceGS.writeDataToBuffer(bos);
									// The buffered stream must be flushed before toByteArray, or
									// the tail of the section data is still held in the buffer.
									bos.flush();
									byte[] prova = baos.toByteArray();

									// The raw bytes go across with no range check on the values,
									// then dest reparses them into its own subsections.
									destGS.setRawData(prova);
									destGS.parseInternalRawData();
								} catch (IOException ex) {
									Exceptions.printStackTrace(ex);
								}
							} catch (IllegalArgumentException e) {
								//non esiste l'evento 
							}
						}
					} else {
						for (GeneralSection sourceGS : sourceGSG.getSections()) {
							try {
								GeneralSection destGS = destGSG.getSectionAtIndex(sourceGS.getIndex());
								try {
									//trasferisco il dato
									ByteArrayOutputStream baos = new ByteArrayOutputStream();
									BufferedOutputStream bos = new BufferedOutputStream(baos);
									sourceGS.writeDataToBuffer(bos);
									bos.flush();
									byte[] prova = baos.toByteArray();

									destGS.setRawData(prova);
									destGS.parseInternalRawData();
								} catch (IOException ex) {
									Exceptions.printStackTrace(ex);
								}
							} catch (IllegalArgumentException e) {
								//non esiste l'evento 
							}
						}

					}
				}
			}
			//copio il contenuto vocale
			System.arraycopy(((Lares1_0) source).getMessageStore(), 0, ((Lares1_1) dest).getMessageStore(), 0, ((Lares1_0) source).getMessageStore().length);
		}
		//cambio la versione
		dest.getData().setRevision("1.1.x");
		dest.setVersion("1.1.x");
	}

	/**
	 * Only firmware 1.0.x (major 1, minor 0) gets a 1.0 device; every other version gives null.
	 * Major and minor are masked to one byte and build to two bytes. For example, major 1 and
	 * minor 0 give version "1.0".
	 */
	public GeneralDeviceProvider createVersionControlDevice(SerialPortWrapper channel) {
		int major = ((Integer) channel.getDeviceFirm().getSectionAtIndex(0).getSubSection("Major version").getValue()) & 0xFF;
		int minor = ((Integer) channel.getDeviceFirm().getSectionAtIndex(0).getSubSection("Minor version").getValue()) & 0xFF;
		int build = ((Integer) channel.getDeviceFirm().getSectionAtIndex(0).getSubSection("Build").getValue()) & 0xFFFF;
		if (major == 1 && minor < 1) {
			//creo una nuova device mapping
			return new Lares1_0(String.valueOf(major) + "." + String.valueOf(minor),this._assignedScene,this.getDeviceType());
		} else {
			return null;
		}
	}

	public void disposeVersionControlDevice(GeneralDeviceProvider device) {
		device = null;
	}
}

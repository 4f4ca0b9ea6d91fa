package org.pelvabex.ksenia.lares;

import CommunicationManager.ManagerWindowTopComponent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import org.pelvabex.ksenia.common.interfaces.DeviceTemplateAble;
import org.pelvabex.ksenia.communication.ConnectedSerialDevices;
import org.pelvabex.ksenia.communication.SerialPortWrapper;
import org.pelvabex.ksenia.communication.VersionControlSupport;
import org.pelvabex.ksenia.devices.general.Authenticable;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.devices.general.RealtimeProvider;
import org.pelvabex.ksenia.section.general.Bit8SubSection;
import org.pelvabex.ksenia.section.general.ByteArraySubSection;
import org.pelvabex.ksenia.section.general.ByteSubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.pelvabex.ksenia.webserver.maps.WebserverConfig;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;
import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.util.RequestProcessor;

public class Lares implements GeneralDeviceProvider, ProgrammingWizardProvider, PropertyChangeListener,RealtimeProvider, VersionControlSupport ,Authenticable, DeviceTemplateAble{

	private GeneralSection httpsKeys = null;

	/**
	 * Built on first call and then reused, so every caller shares and edits the same section. The
	 * length subsection is given no value here.
	 */
	public GeneralSection getHTTPSkeys(){
		if(httpsKeys==null){
			httpsKeys = new GeneralSection(0,"CertificateKeys",0x4c);
			ByteSubSection SslRsaPkLen = new ByteSubSection(0x80, 1);
			ByteArraySubSection SslRsaPkModulus = new ByteArraySubSection(0x80, 2);
			ByteArraySubSection SslRsaPkExponent = new ByteArraySubSection(0x80, 3);
			SslRsaPkLen.setName("SslRsaPkLen");
			SslRsaPkModulus.setName("SslRsaPkModulus");
			SslRsaPkExponent.setName("SslRsaPkExponent");
			// placeholder for the certificate key modulus
			int[] appo = new int[128];
			SslRsaPkModulus.setValue(appo);
			// placeholder for the certificate key exponent
			appo = new int[128];
			SslRsaPkExponent.setValue(appo);
			httpsKeys.setIndex(0);
			httpsKeys.addSubSection(SslRsaPkLen)
					.addSubSection(SslRsaPkModulus)
					.addSubSection(SslRsaPkExponent);
		}
		return httpsKeys;
		}
	
	/**
	 * Builds the web server settings from the device's release. Release 7 and later read ask-PIN,
	 * PIN index, PIN timeout and start-from-maps from subsections 0 to 3 of the web server config.
	 * Older releases use fixed defaults: ask PIN, index 1, 60 s timeout, no maps.
	 */
	public WebserverConfig getWebserverConfigObject(){
		WebserverConfig wc= new WebserverConfig();
		if(parseRelease(this.getVersion())>=7){
			// The flag fields are stored as integers, and any non-zero value counts as true.
			wc.setAskPin(((Integer)getWebserverConfig().getSectionAtIndex(0).getSubSection(0).getValue())!=0);
			wc.setPinIndex(((Integer)getWebserverConfig().getSectionAtIndex(0).getSubSection(1).getValue()));
			wc.setPinTimeout(((Integer)getWebserverConfig().getSectionAtIndex(0).getSubSection(2).getValue()));
			wc.setStartFromMaps(((Integer)getWebserverConfig().getSectionAtIndex(0).getSubSection(3).getValue())!=0);
		}else{
			wc.setAskPin(true);
			wc.setPinIndex(1);
			wc.setPinTimeout(60);
			wc.setStartFromMaps(false);
		}
		// The archive name depends on the release on its own: release 8 and later use ws_1_6.zip,
		// and anything older uses ws.zip.
		if(parseRelease(this.getVersion())>=8){
			wc.setWsFileName("ws_1_6.zip");
		}else{
			wc.setWsFileName("ws.zip");
		}
		return wc;
	}
	SerialPortWrapper pointToPointWrapper=null;
	private final RequestProcessor RP = new RequestProcessor(Lares.class);
    /**
     * Checker runs the delayed re-registration. Mode 3 is used when bit 0 is set, and mode 4
     * otherwise, which includes the case where only bit 1 is set.
     */
    private final RequestProcessor.Task Checker = RP.create(new Runnable(){
		@Override
        public void run() {
			// Subsection 2 of remote settings holds the option bits that choose the link mode.
			Bit8SubSection opts = (Bit8SubSection) getRemoteSettings().getSectionAtIndex(0).getSubSection(2);

			if(opts.getBit0()){
				addKeyToLinkedDevices(3);
			}else{
				addKeyToLinkedDevices(4);
			}
			
		}
	});
	/**
	 * On any change to remote settings, the current point-to-point entry is removed first. Then,
	 * if bit 0 or bit 1 of the options byte is set, Checker re-adds it 2000 ms later. If both bits
	 * are set, the task is scheduled twice; the second call reschedules the pending run, so it
	 * does not queue a second one.
	 */
	private PropertyChangeListener PointToPointListener = new PropertyChangeListener(){
		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			System.out.println("Remote Property Change Listener");
			// The returned wrapper is kept only when neither bit is set. Otherwise the field is
			// cleared until Checker builds a new one.
			pointToPointWrapper=removeKeyFromLinkedList();
			Bit8SubSection opts = (Bit8SubSection) getRemoteSettings().getSectionAtIndex(0).getSubSection(2);
			if(opts.getBit0()){
				pointToPointWrapper=null;
				Checker.schedule(2000);
			}
			if(opts.getBit1()){
				pointToPointWrapper=null;
				Checker.schedule(2000);
			}
		}
	};

	/**
	 * Opens a point-to-point link to the host and port in remote settings, copies this panel's
	 * identity and firmware version onto the new wrapper, and registers it under the customer/name
	 * key. Any exception is only printed, so the map may be left without an entry. The progress
	 * handle is finished in every case.
	 */
	private void addKeyToLinkedDevices(int mode) {
		ProgressHandle ph = ProgressHandleFactory.createHandle("resolving host");
		ph.start();
		ph.switchToIndeterminate();
		try {
			String remote = getRemoteSettings().getSectionAtIndex(0).getSubSection(0).getValue().toString().trim();
			// The port must already be stored as an Integer; any other type throws and the link is
			// not registered.
			int remotePort=(Integer)getRemoteSettings().getSectionAtIndex(0).getSubSection(1).getValue();
			// The firmware major, minor and build values are read before the wrapper is created,
			// so they can be copied onto it below.
			int Max= (Integer)getDeviceFirm().getSectionAtIndex(0).getSubSection("Major version").getValue();
			int Min= (Integer)getDeviceFirm().getSectionAtIndex(0).getSubSection("Minor version").getValue();
			int Build= (Integer)getDeviceFirm().getSectionAtIndex(0).getSubSection("Build").getValue();
			InetAddress appoggio;
			// If the host name cannot be resolved, the link falls back to localhost, so an entry
			// is still registered.
			try {
				appoggio = Inet4Address.getByName(remote);
			}catch (Exception e) {
				appoggio = Inet4Address.getByName("localhost");
			}
			// The wrapper replaces the field at once, even though it is put in the map only at the
			// end of the block.
			pointToPointWrapper=new SerialPortWrapper(appoggio,remotePort);
			setForcedIP(appoggio);
			// Subsection 0 of the wrapper's firmware section takes the hardcoded device name.
			pointToPointWrapper.getDeviceFirm().getSectionAtIndex(0).getSubSection(0).setValue(this.getHardcodedDeviceName());
			pointToPointWrapper.getDeviceFirm().getSectionAtIndex(1).getSubSection("CustomerCode").setValue(this.getData().getCustomersIDcustomers().getCustomercode());
			pointToPointWrapper.getDeviceFirm().getSectionAtIndex(1).getSubSection("DeviceDescription").setValue(this.getData().getName());
			pointToPointWrapper.getDeviceFirm().getSectionAtIndex(0).getSubSection("Major version").setValue(Max);
			pointToPointWrapper.getDeviceFirm().getSectionAtIndex(0).getSubSection("Minor version").setValue(Min);
			pointToPointWrapper.getDeviceFirm().getSectionAtIndex(0).getSubSection("Build").setValue(Build);
			pointToPointWrapper.getProtocolHelper().setMODE(mode);
			
			// The map key is the customer ID in hex followed by the device name.
			// removeKeyFromLinkedList builds the same key, so the two must stay in step. If the
			// name changes between add and remove, the old entry stays in the map.
			String key = Integer.toHexString(getData().getCustomersIDcustomers().getIDcustomers()) + this.getData().getName();
			// The counter is set to 1000 each time a link is registered.
			ManagerWindowTopComponent.PointToPointCounter = 1000;
			ConnectedSerialDevices.getPointToPointMap().put(key, pointToPointWrapper);
			
		} catch (Exception ex) {
			System.out.println("EXCEPTION WHILE ADDING REMOTE ITEM TO LINKED DEVICES");
		} finally {
			ph.finish();
		}
	}
	/**
	 * Removes the IP-map entry for the forced address, keyed by InetAddress.toString(), and the
	 * point-to-point entry. It returns the removed wrapper, or null if none was registered.
	 */
	private SerialPortWrapper removeKeyFromLinkedList(){
		String key = Integer.toHexString(getData().getCustomersIDcustomers().getIDcustomers()) + this.getData().getName();
		// A null forced IP means no IP-map entry was registered, so only the point-to-point entry
		// is removed.
		if (null != getForcedIP())
			ConnectedSerialDevices.getIPMap().remove(getForcedIP().toString());
		return (SerialPortWrapper) ConnectedSerialDevices.getPointToPointMap().remove(key);
	
	}



/**
 * Each getter below reads a fixed position in this list, from 0 (zones) to 73 (UDE names). The
 * list must be filled in exactly that order, and all getters fail while it is still null.
 */
private ArrayList<GeneralSectionGroup> _sections = null; 
	public GeneralSectionGroup getUDENames(){
		return _sections.get(73);
	}
	public GeneralSectionGroup getNewTimers(){
		return _sections.get(72);
	}
	public GeneralSectionGroup getMicroevents(){
		return _sections.get(71);
	}
	public GeneralSectionGroup getWlsImagoOptions(){
		return _sections.get(70);
	}
	public GeneralSectionGroup getWebserverConfig(){
		return _sections.get(69);
	}
	public GeneralSectionGroup getWlsRealtimeFaults(){
		return _sections.get(68);
	}
	public GeneralSectionGroup getBusRealtimeFaults(){
		return _sections.get(67);
	}
	public GeneralSectionGroup getSiaCodes(){
		return _sections.get(66);
	}
	public GeneralSectionGroup getLaresRuntimeWarningsMemory(){
		return _sections.get(65);
	}
	public GeneralSectionGroup getEmergencyCall(){
		return _sections.get(64);
	}
	public GeneralSectionGroup getOptions2(){
		return _sections.get(63);
	}
	public GeneralSectionGroup getStopEnroll(){
		return _sections.get(62);
	}	
	public GeneralSectionGroup getStartEnroll(){
		return _sections.get(61);
	}
	public GeneralSectionGroup getSystemTick(){
		return _sections.get(60);
	}
	public GeneralSectionGroup getWirelessRealtime(){
		return _sections.get(59);
	}
	public GeneralSectionGroup getOperaKeyDescriptions(){
		return _sections.get(58);
	}
	public GeneralSectionGroup getWlsTable(){
		return _sections.get(57);
	}
	public GeneralSectionGroup getGMT(){
		return _sections.get(56);
	}
	public GeneralSectionGroup getPeripheralRamRealtime(){
		return _sections.get(55);
	}
	public GeneralSectionGroup getSiaIPGPRSParams(){
		return _sections.get(54);
	}
	public GeneralSectionGroup getSiaIPEthParams(){
		return _sections.get(53);
	}
	public GeneralSectionGroup getSiaIPParams(){
		return _sections.get(52);
	}
	public GeneralSectionGroup getExtendedEthernet1(){
		return _sections.get(51);
	}	
	public GeneralSectionGroup getPinGroupModes(){
		return _sections.get(50);
	}	
	public GeneralSectionGroup getPinGroupNames(){
		return _sections.get(49);
	}	
	public GeneralSectionGroup getRadiusParams(){
		return _sections.get(48);
	}	
	public GeneralSectionGroup getImagoParams(){
		return _sections.get(47);
	}
	public GeneralSectionGroup getRemoteAssistance(){
		return _sections.get(46);
	}
	public GeneralSectionGroup getGPRSRemoteAssistance(){
		return _sections.get(45);
	}	
	public GeneralSectionGroup getLaresRuntimeWarnings(){
		return _sections.get(44);
	}	
	public GeneralSectionGroup getLaresRuntime(){
		return _sections.get(43);
	}	
	public GeneralSectionGroup getVoloParams(){
		return _sections.get(42);
	}	
	public GeneralSectionGroup getPontisParams(){
		return _sections.get(41);
	}	
	public GeneralSectionGroup getPeripheralsVersion(){
		return _sections.get(40);
	}
	public GeneralSectionGroup getTimersNames(){
		return _sections.get(39);
	}	
	public GeneralSectionGroup getEthernetExt(){
		return _sections.get(38);
	}
	public GeneralSectionGroup getRemoteSettings(){
		return _sections.get(37);
	}
	public GeneralSectionGroup getDeviceFirm(){
		return _sections.get(36);
	}
	public GeneralSectionGroup getZoneBypass(){
		return _sections.get(35);
	}
	public GeneralSectionGroup getPartitionArm(){
		return _sections.get(34);
	}
	public GeneralSectionGroup getOutputActivation(){
		return _sections.get(33);
	}
	public GeneralSectionGroup getTimers(){
		return _sections.get(32);
	}
	public GeneralSectionGroup getLogger(){
		return _sections.get(31);
	}
	public GeneralSectionGroup getRealtimePeripherals(){
		return _sections.get(30);
	}
	public GeneralSectionGroup getPanelOptions(){
		return _sections.get(29);
	}
	public GeneralSectionGroup getRealtimePartitions(){
		return _sections.get(28);
	}
	public GeneralSectionGroup getRealtimeOutputs(){
		return _sections.get(27);
	}
	public GeneralSectionGroup getRealtimeZones(){
		return _sections.get(26);
	}
	public GeneralSectionGroup getRfIDs(){
		return _sections.get(25);
	}
	public GeneralSectionGroup getKeys(){
		return _sections.get(24);
	}
	public GeneralSectionGroup getPins(){
		return _sections.get(23);
	}
	public GeneralSectionGroup getCodes(){
		return _sections.get(22);
	}
	public GeneralSectionGroup getKeypadMacros(){
		return _sections.get(21);
	}
	public GeneralSectionGroup getSchedulerTimers(){
		return _sections.get(20);
	}
	public GeneralSectionGroup getScheduler(){
		return _sections.get(19);
	}
	public GeneralSectionGroup getTimestamp(){
		return _sections.get(18);
	}
	public GeneralSectionGroup getGSMOptions(){
		return _sections.get(17);
	}
	public GeneralSectionGroup getEvents(){
		return _sections.get(16);
	}
	public GeneralSectionGroup getEthernetParams(){
		return _sections.get(15);
	}
	public GeneralSectionGroup getPeripheralMap(){
		return _sections.get(14);
	}
	public GeneralSectionGroup getLanguageOptions(){
		return _sections.get(13);
	}
	public GeneralSectionGroup getInstallerData(){
		return _sections.get(12);
	}
	public GeneralSectionGroup getVoiceOptions(){
		return _sections.get(11);
	}
	public GeneralSectionGroup getVocalFAT(){
		return _sections.get(10);
	}
	
	public GeneralSectionGroup getCustomerData(){
		return _sections.get(9);
	}
	
	public GeneralSectionGroup getSIMOptions(){
		return _sections.get(8);
	}
	public GeneralSectionGroup getGPRS(){
		return _sections.get(7);
	}
	public GeneralSectionGroup getPhonebook(){
		return _sections.get(6);
	}
	public GeneralSectionGroup getZonesInAnd(){
		return _sections.get(5);
	}
	public GeneralSectionGroup getPartitions(){
		return _sections.get(4);
	}
	public GeneralSectionGroup getArmRequests(){
		return _sections.get(3);
	}
	public GeneralSectionGroup getOutputs(){
		return _sections.get(2);
	}
	public GeneralSectionGroup getMainPeripheral(){
		return _sections.get(1);
	}
	public GeneralSectionGroup getZones(){
		return _sections.get(0);
	}
	/**
	 * Writes the Italian daylight-saving switch instants, as epoch seconds, into GMT subsections
	 * starting at index 2. Each year adds a pair: the March switch at 02:00 GMT, then the October
	 * switch at 03:00 GMT. The Calendar months are zero-based, so 2 is March and 9 is October.
	 */
	public void fillDefaultDaylightItaly(){

		Calendar c= GregorianCalendar.getInstance(TimeZone.getTimeZone("GMT"));
		// Filling starts one year before the current year. That year comes from the default time
		// zone, not GMT. For example, in 2024 the start is 2023, so 2023 through 2027 fill indices
		// 2 to 11.
		int year = Calendar.getInstance().get(Calendar.YEAR)-1;
		int i=2;
		if(year<=2016){
			c.set(2016, 2, 27, 2, 0,0);
			// c.set leaves the milliseconds of getInstance() in place. Dividing by 1000 drops
			// them, so the stored seconds are exact.
			this.getGMT().getSectionAtIndex(0).getSubSection(i++).setValue(c.getTime().getTime()/1000);
			c.set(2016, 9, 30, 3, 0,0);
			this.getGMT().getSectionAtIndex(0).getSubSection(i++).setValue(c.getTime().getTime()/1000);
		}
		if(year<=2017){
			c.set(2017, 2, 26, 2, 0,0);
			this.getGMT().getSectionAtIndex(0).getSubSection(i++).setValue(c.getTime().getTime()/1000);
			c.set(2017, 9, 29, 3, 0,0);
			this.getGMT().getSectionAtIndex(0).getSubSection(i++).setValue(c.getTime().getTime()/1000);
		}
		if(year<=2018){
			c.set(2018, 2, 25, 2, 0,0);
			this.getGMT().getSectionAtIndex(0).getSubSection(i++).setValue(c.getTime().getTime()/1000);
			c.set(2018, 9, 28, 3, 0,0);
			this.getGMT().getSectionAtIndex(0).getSubSection(i++).setValue(c.getTime().getTime()/1000);
		}
		if(year<=2019){
			c.set(2019, 2, 31, 2, 0,0);
			this.getGMT().getSectionAtIndex(0).getSubSection(i++).setValue(c.getTime().getTime()/1000);
			c.set(2019, 9, 27, 3, 0,0);
			this.getGMT().getSectionAtIndex(0).getSubSection(i++).setValue(c.getTime().getTime()/1000);
		}
		if(year<=2020){
			c.set(2020, 2, 29, 2, 0,0);
			this.getGMT().getSectionAtIndex(0).getSubSection(i++).setValue(c.getTime().getTime()/1000);
			c.set(2020, 9, 25, 3, 0,0);
			this.getGMT().getSectionAtIndex(0).getSubSection(i++).setValue(c.getTime().getTime()/1000);
		}
		// The i<11 guard caps the table at five years, which is indices 2 to 11. A pair that
		// starts at i=10 is still written, so i ends at 12. The unguarded blocks above can add at
		// most five pairs, so they cannot go past index 11 on their own.
		if(year<=2021 && i<11){
			c.set(2021, 2, 28, 2, 0,0);
			this.getGMT().getSectionAtIndex(0).getSubSection(i++).setValue(c.getTime().getTime()/1000);
			c.set(2021, 9, 31, 3, 0,0);
			this.getGMT().getSectionAtIndex(0).getSubSection(i++).setValue(c.getTime().getTime()/1000);
		}
		if(year<=2022 && i<11){
			c.set(2022, 2, 27, 2, 0,0);
			this.getGMT().getSectionAtIndex(0).getSubSection(i++).setValue(c.getTime().getTime()/1000);
			c.set(2022, 9, 30, 3, 0,0);
			this.getGMT().getSectionAtIndex(0).getSubSection(i++).setValue(c.getTime().getTime()/1000);
		}
		if(year<=2023 && i<11){
			c.set(2023, 2, 26, 2, 0,0);
			this.getGMT().getSectionAtIndex(0).getSubSection(i++).setValue(c.getTime().getTime()/1000);
			c.set(2023, 9, 29, 3, 0,0);
			this.getGMT().getSectionAtIndex(0).getSubSection(i++).setValue(c.getTime().getTime()/1000);
		}
		if(year<=2024 && i<11){
			c.set(2024, 2, 31, 2, 0,0);
			this.getGMT().getSectionAtIndex(0).getSubSection(i++).setValue(c.getTime().getTime()/1000);
			c.set(2024, 9, 27, 3, 0,0);
			this.getGMT().getSectionAtIndex(0).getSubSection(i++).setValue(c.getTime().getTime()/1000);
		}
		if(year<=2025 && i<11){
			c.set(2025, 2, 30, 2, 0,0);
			this.getGMT().getSectionAtIndex(0).getSubSection(i++).setValue(c.getTime().getTime()/1000);
			c.set(2025, 9, 26, 3, 0,0);
			this.getGMT().getSectionAtIndex(0).getSubSection(i++).setValue(c.getTime().getTime()/1000);
		}
		// The remaining years have no year test, only the capacity guard. From 2026 on, the table
		// still fills with five pairs, as long as the start year is no later than 2030.
		if(i<11){
			c.set(2026, 2, 29, 2, 0,0);
			this.getGMT().getSectionAtIndex(0).getSubSection(i++).setValue(c.getTime().getTime()/1000);
			c.set(2026, 9, 25, 3, 0,0);
			this.getGMT().getSectionAtIndex(0).getSubSection(i++).setValue(c.getTime().getTime()/1000);
		}
		if(i<11){
			c.set(2027, 2, 28, 2, 0,0);
			this.getGMT().getSectionAtIndex(0).getSubSection(i++).setValue(c.getTime().getTime()/1000);
			c.set(2027, 9, 31, 3, 0,0);
			this.getGMT().getSectionAtIndex(0).getSubSection(i++).setValue(c.getTime().getTime()/1000);
		}
		if(i<11){
			c.set(2028, 2, 26, 2, 0,0);
			this.getGMT().getSectionAtIndex(0).getSubSection(i++).setValue(c.getTime().getTime()/1000);
			c.set(2028, 9, 29, 3, 0,0);
			this.getGMT().getSectionAtIndex(0).getSubSection(i++).setValue(c.getTime().getTime()/1000);
		}
		if(i<11){
			c.set(2029, 2, 25, 2, 0,0);
			this.getGMT().getSectionAtIndex(0).getSubSection(i++).setValue(c.getTime().getTime()/1000);
			c.set(2029, 9, 28, 3, 0,0);
			this.getGMT().getSectionAtIndex(0).getSubSection(i++).setValue(c.getTime().getTime()/1000);
		}
		if(i<11){
			c.set(2030, 2, 31, 2, 0,0);
			this.getGMT().getSectionAtIndex(0).getSubSection(i++).setValue(c.getTime().getTime()/1000);
			c.set(2030, 9, 27, 3, 0,0);
			this.getGMT().getSectionAtIndex(0).getSubSection(i++).setValue(c.getTime().getTime()/1000);
		}
	}

}

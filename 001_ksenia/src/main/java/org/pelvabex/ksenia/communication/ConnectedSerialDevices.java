/*
 * Keeps shared registries of device connections in three maps, serial, IP and point-to-point, and
 * decides which connection a given device should talk through. getSerialPortWrapper merges the
 * maps and tries, in order, a remembered COM port or IP and UDP port, a match on firmware
 * description and customer code, the only connection or one the user picks, and then checks device
 * name and firmware version. writeCommand, readDataSynch, readData, writeData and
 * manageGPRSSession get a ProtocolHelper from that lookup unless one is passed in. Each may prompt
 * for a code, then configures the helper while holding its monitor and dispatches by protocol
 * mode. All of them except manageGPRSSession raise the CustomerManager communication flag and
 * clear it in a finally block.
 */
package org.pelvabex.ksenia.communication;

import java.awt.EventQueue;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import org.pelvabex.ksenia.customers.manager.CustomerManager;
import org.pelvabex.ksenia.devices.general.Authenticable;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.devices.general.RealtimeProvider;
import org.pelvabex.ksenia.section.general.ByteArraySubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.pelvabex.ksenia.section.general.SectionUtilities;
import org.pelvabex.ksenia.section.nodes.SectionChildren;
import org.pelvabex.ksenia.serial.library.service.SerialPortServiceInterface;
import org.openide.DialogDescriptor;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.nodes.Node;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;
import org.openide.util.lookup.Lookups;

/**
 * Holds no instance state; every member is static, so all callers share the three connection maps
 * below.
 */
public class ConnectedSerialDevices {

    /**
     * Serial-port connections, keyed by string; with the next two maps it forms the pool that
     * getSerialPortWrapper searches and noDevicesConnected tests.
     */
    private final static HashMap<String,SerialPortWrapper> serialMap = new HashMap<String,SerialPortWrapper>();

    /**
     * IP connections; during lookup they override serial entries under the same key, because this
     * map is merged second.
     */
    private final static HashMap<String,SerialPortWrapper> IPMap = new HashMap<String,SerialPortWrapper>();

    /**
     * Point-to-point connections; merged last, so an entry here overrides a same-keyed entry from
     * either other map during lookup.
     */
    private final static HashMap<String,SerialPortWrapper> PointToPointMap = new HashMap<String,SerialPortWrapper>();

    /**
     * True only when all three maps are empty; one entry in any map makes it false.
     */
    public static boolean noDevicesConnected(){
        return (serialMap.isEmpty() && IPMap.isEmpty() && PointToPointMap.isEmpty() );
    }

    /**
     * Resolves the connection for a device in fixed steps: a remembered COM port or IP and UDP
     * port pair, then a firmware description and customer code match, then the sole connection or
     * one the user picks, and last a device-name and firmware-version check. Refusals return an
     * empty wrapper from createEmptySerialPortWrapper with code 0 or 1, or code 0 flagged as the
     * wrong device on a name mismatch. A null device skips matching and the checks.
     */
    @SuppressWarnings("unused")
	public static SerialPortWrapper getSerialPortWrapper(GeneralDeviceProvider device) {

        SerialPortServiceInterface spsi = null;
        // Every registered serial service is looked up; the loop keeps the last one whose isNative
        // value equals the NativeRS232 preference (false by default), overwriting earlier matches.
        Collection<? extends SerialPortServiceInterface> services  = Lookup.getDefault().lookupAll(SerialPortServiceInterface.class);

        boolean useNative = NbPreferences.forModule(ProtocolHelper.class).getBoolean("NativeRS232", false);

        for( SerialPortServiceInterface sp : services){

            if( sp.isNative() == useNative){
                spsi = sp;
            }

        }


        // Merging into a fresh map leaves the shared maps unchanged. putAll order matters: for a
        // key present in several maps the point-to-point wrapper wins, then IP, then serial.
        HashMap<String,SerialPortWrapper> globalMap = new HashMap<String,SerialPortWrapper>();

        globalMap.putAll(ConnectedSerialDevices.serialMap);
        globalMap.putAll(ConnectedSerialDevices.IPMap);
        globalMap.putAll(ConnectedSerialDevices.PointToPointMap);

        // Starting value only; every path below replaces it before anything is returned.
        SerialPortWrapper result = SerialPortWrapper.createEmptySerialPortWrapper(-1);


        if(!NbPreferences.forModule(ProtocolHelper.class).getBoolean("PlugPlay", true)){
            String port = NbPreferences.forModule( OPCommunicationPanel.class).get("Serial port", "COM1");
        }


        // Without a device the method goes straight to the single-or-chosen fallback and returns
        // that wrapper unchecked.
        if( device != null ){

            boolean assignedCom = false;
            boolean assignedIP = false;

        		assignedCom = device.getAssignedComPort() != null;
                assignedIP = device.getAssignedInetAddress() != null;


            // Remembered endpoint path. Each merged wrapper is tested against the assigned COM
            // string, built as "COM" plus the local port (port 3 gives "COM3"), and against the
            // assigned address with its UDP port. A hit is returned at once unless it is flagged
            // as the wrong device, which ends the scan. A miss or such a flag clears the
            // remembered endpoint and starts over.
            if(assignedCom || assignedIP){
                //trying to use previously assigned port.
                Iterator<SerialPortWrapper> it = globalMap.values().iterator();

                while( it.hasNext() ){

                    SerialPortWrapper sp = it.next();
                    if( assignedCom){
                        // Exceptions thrown while reading a wrapper are absorbed so the scan moves
                        // on.
                        try{
                            if( ("COM"+sp.getLocalPort()).equals( device.getAssignedComPort()) ){
                                if(sp.isWrongDevice())
                                    break;
                                
                                return sp;
                            }
                        }catch(Exception ex){

                        }

                    }



                    try{

                        // A wrapper whose getLocalIP returns null throws NullPointerException on
                        // equals; the empty catch skips that wrapper.
                        if( assignedIP ){
                          if( sp.getLocalIP().equals( device.getAssignedInetAddress()) && sp.getLocalIPPort() == device.getAssignedUDPPort() ){
                               if(sp.isWrongDevice())
                                   break;
                              return sp;
                          }
                        }

                        
                    }catch(Exception ex){

                    }
                }
                // Forgetting both assignments before recursing means the nested call starts with
                // no remembered endpoint and goes on to the description match and later steps.
                device.setAssignedComPort(null);
                device.setAssignedInetAddress(null);

                return(getSerialPortWrapper(device));
            }

            //assegno alla centrale il programmatore connesso con stessa descrizione e codice cliente

            {
                // Description match: firmware section 1 supplies DeviceDescription and
                // CustomerCode, compared with the device data's name and its customer's code. Both
                // codes pass through SectionUtilities.padLeft to width 6 with '0', so the two
                // sides are compared in the same padded form.
                Iterator<SerialPortWrapper> it = globalMap.values().iterator();

                while( it.hasNext() ){

                    SerialPortWrapper sp = it.next();

                    // These reads sit outside any try, so a wrapper whose firmware lacks section 1
                    // or these subsections throws out of the whole method.
                    String deviceDescription1 = (String)sp.getDeviceFirm().getSectionAtIndex(1).getSubSection("DeviceDescription").getValue();
                    String deviceDescription2 = device.getData().getName();

                    String customerCode1 = (String)sp.getDeviceFirm().getSectionAtIndex(1).getSubSection("CustomerCode").getValue();
                    customerCode1 = SectionUtilities.padLeft(customerCode1, 6, '0');

                    String customerCode2 = device.getData().getCustomersIDcustomers().getCustomercode();
                    customerCode2 = SectionUtilities.padLeft(customerCode2, 6, '0');

                    // On a match the endpoint is remembered for next time, COM port first and IP
                    // with UDP port only when there is no COM port, and the wrapper is bound to
                    // the device. Returning here skips the name and firmware checks further down.
                    if( deviceDescription1.equals(deviceDescription2) && customerCode1.equals(customerCode2)){
                        result = sp;
                        if( sp.getLocalPort() != null ){
                            device.setAssignedComPort("COM"+String.valueOf(sp.getLocalPort()));
                        }else if( sp.getLocalIP() != null){
                            device.setAssignedInetAddress(sp.getLocalIP());
                            device.setAssignedUDPPort(sp.getLocalIPPort());
                        }

                        sp.setLocalDevice(device);
                        return result;
                    } //if

                } //while

            }

        }// if device != NULL


        // Fallback when no step above returned. With exactly one connection it is used as is;
        // unlike the chooser branch, no endpoint is remembered and setLocalDevice is not called.
        if( globalMap.size() == 1 ){

            result = globalMap.values().iterator().next();
        }else{

            

            // No connections: return an empty wrapper with code 1 at once, for any device
            // including null.
            if( globalMap.isEmpty()){
                result = SerialPortWrapper.createEmptySerialPortWrapper(1);
                return result;
            }

            // Two or more connections: the user picks one in a dialog titled from the bundle key
            // SCELTA_PORTA_SERIALE.
            SerialPortChooser spc = new SerialPortChooser();
            DialogDescriptor desc = new DialogDescriptor(spc, NbBundle.getMessage(ConnectedSerialDevices.class, "SCELTA_PORTA_SERIALE"));
            // On OK both a COM port and an IP endpoint are stored if the chosen wrapper has both,
            // since the two tests are independent, and the wrapper is bound to the device, or to
            // null when none was given.
            if( DialogDisplayer.getDefault().notify(desc) == DialogDescriptor.OK_OPTION ){
                if( device != null && spc.getSelectedSerialPort().getLocalPort() != null){
                    device.setAssignedComPort( "COM"+spc.getSelectedSerialPort().getLocalPort());
                }

                if( device != null && spc.getSelectedSerialPort().getLocalIP() != null){
                    device.setAssignedInetAddress(spc.getSelectedSerialPort().getLocalIP());
                    device.setAssignedUDPPort(spc.getSelectedSerialPort().getLocalIPPort());
                }

                result = spc.getSelectedSerialPort();
                result.setLocalDevice(device);

            }else{
                // Cancel yields an empty wrapper with code 0; nulling the local device variable
                // sends it through the early return below, past the checks.
                result = SerialPortWrapper.createEmptySerialPortWrapper(0);//UTENTE NON HA CONNESSO LA CENTRALE
                device = null;
                result.setLocalDevice(null);
            }

        }//else

        // Reached with null when the caller gave no device or the chooser was cancelled; the
        // wrapper goes back without name and firmware checks.
        if( device == null){
            return result;
        }

        /**
         * devo controllare che i due device siano uguali
         */




        String deviceDescription1 = ((String)result.getDeviceFirm().getSectionAtIndex(0).getSubSection("Device name").getValue()).trim();
        // Name check: the firmware's Device name from section 0 and the device's hardcoded name
        // are trimmed and compared ignoring case, so " Abc " matches "ABC".
        String deviceDescription2 = device.getHardcodedDeviceName().trim();

        deviceDescription1 = (deviceDescription1.trim());
        deviceDescription2 = (deviceDescription2.trim());

        if( deviceDescription1.toLowerCase().equals(deviceDescription2.toLowerCase()) )

        {




                // Version parts are masked to their low bits, major and minor to 8 and build to
                // 16; an Integer of -1 gives major 255, so no negative value reaches the
                // comparisons below.
                int major = ((Integer)result.getDeviceFirm().getSectionAtIndex(0).getSubSection("Major version").getValue()).intValue() & 0xff;
                int minor = ((Integer)result.getDeviceFirm().getSectionAtIndex(0).getSubSection("Minor version").getValue()).intValue() & 0xff;
                int build = ((Integer)result.getDeviceFirm().getSectionAtIndex(0).getSubSection("Build").getValue()).intValue() & 0xffff;


                String deviceName = result.getDeviceFirm().getSectionAtIndex(0).getSubSection("Device name").getValue().toString();
                // Two specific model names, compared trimmed and upper-cased, are refused when the
                // masked major version is 0: the user sees the obsolete-device message and gets an
                // empty wrapper with code 0, while the remembered endpoint is left in place.
                if( deviceName.trim().toUpperCase().equals("KSENIA GEMINO GSM") && major < 1){
                    NotifyDescriptor.Message msg = new NotifyDescriptor.Message( NbBundle.getMessage(SerialPortWrapper.class, "MSG_ObsoleteDevice"));
                    DialogDisplayer.getDefault().notify(msg);
                    return( SerialPortWrapper.createEmptySerialPortWrapper(0));
                }
                if( deviceName.trim().toUpperCase().equals("KSENIA GEMINO4 GSM") && major < 1){
                    NotifyDescriptor.Message msg = new NotifyDescriptor.Message( NbBundle.getMessage(SerialPortWrapper.class, "MSG_ObsoleteDevice"));
                    DialogDisplayer.getDefault().notify(msg);
                    return( SerialPortWrapper.createEmptySerialPortWrapper(0));
                }

                // For models whose upper-cased name contains this token, firmware is matched
                // against device.getVersion(). For "1.N.x" with N from 2 to 5, firmware 1.m with m
                // below N opens the version-control dialog, m of N+1 or more shows the
                // obsolete-customer message, and m equal to N passes. Each refusal clears the
                // remembered endpoint and returns an empty wrapper with code 0. Firmware with any
                // major other than 1 passes every branch.
                if( deviceName.trim().toUpperCase().contains("BT-420")){
                    // Worked case for the rule above: version "1.3.x" with firmware 1.2 gets the
                    // update dialog, 1.3 is returned, and 1.4 or later is refused with a message.
                    if( device.getVersion().equals("1.2.x")){
                        //Vediamo se il firmware e' compatibile con quello del programmatore o meno
                        if( major == 1 && minor < 2){
                            //Se il firmware e' vecchio lo aggiorno.
                            VersionControlChoicePanel.showVersionControlDialog(device, result);
                            device.setAssignedComPort(null);
                            device.setAssignedInetAddress(null);
                            return SerialPortWrapper.createEmptySerialPortWrapper(0);
                        }else if ( major == 1 && minor >= 3){
                            //Se il firmware e' nuovo mi fermo.
                            NotifyDescriptor.Message msg = new NotifyDescriptor.Message( NbBundle.getMessage(SerialPortWrapper.class, "MSG_ObsoleteCustomer"));
                            DialogDisplayer.getDefault().notify(msg);
                            device.setAssignedComPort(null);
                            device.setAssignedInetAddress(null);
                            return SerialPortWrapper.createEmptySerialPortWrapper(0);
                        }

                    }else  if( device.getVersion().equals("1.3.x")){
                        //Vediamo se il firmware e' compatibile con quello del programmatore o meno
                        if( major == 1 && minor < 3){
                        //Se il firmware e' vecchio lo aggiorno.
                        VersionControlChoicePanel.showVersionControlDialog(device, result);
                        device.setAssignedComPort(null);
                        device.setAssignedInetAddress(null);
                        return SerialPortWrapper.createEmptySerialPortWrapper(0);
                        }else if ( major == 1 && minor >= 4){
                        //Se il firmware e' nuovo mi fermo.

                        NotifyDescriptor.Message msg = new NotifyDescriptor.Message( NbBundle.getMessage(SerialPortWrapper.class, "MSG_ObsoleteCustomer"));
                        DialogDisplayer.getDefault().notify(msg);
                        device.setAssignedComPort(null);
                        device.setAssignedInetAddress(null);
                        return SerialPortWrapper.createEmptySerialPortWrapper(0);
                        }
                    }else  if( device.getVersion().equals("1.4.x")){
                        //Vediamo se il firmware e' compatibile con quello del programmatore o meno
                        if( major == 1 && minor < 4){
                        //Se il firmware e' vecchio lo aggiorno.
                        VersionControlChoicePanel.showVersionControlDialog(device, result);
                        device.setAssignedComPort(null);
                        device.setAssignedInetAddress(null);
                        return SerialPortWrapper.createEmptySerialPortWrapper(0);
                        }else if ( major == 1 && minor >= 5){
                        NotifyDescriptor.Message msg = new NotifyDescriptor.Message( NbBundle.getMessage(SerialPortWrapper.class, "MSG_ObsoleteCustomer"));
                        DialogDisplayer.getDefault().notify(msg);
                        device.setAssignedComPort(null);
                        device.setAssignedInetAddress(null);
                        return SerialPortWrapper.createEmptySerialPortWrapper(0);
                        }
                    }else  if( device.getVersion().equals("1.5.x")){
                    	  if( major == 1 && minor < 5){

                    	        VersionControlChoicePanel.showVersionControlDialog(device, result);
                    	        device.setAssignedComPort(null);
                                device.setAssignedInetAddress(null);
                    	        return SerialPortWrapper.createEmptySerialPortWrapper(0);
                    	  }else if  ( major == 1 && minor >= 6){
                    		  NotifyDescriptor.Message msg = new NotifyDescriptor.Message( NbBundle.getMessage(SerialPortWrapper.class, "MSG_ObsoleteCustomer"));
                              DialogDisplayer.getDefault().notify(msg);
                              device.setAssignedComPort(null);
                              device.setAssignedInetAddress(null);
                              return SerialPortWrapper.createEmptySerialPortWrapper(0);
                    	  }
                    }else  if( device.getVersion().equals("1.6.x")){
                    	  if( major == 1 && minor < 6){

                    	        VersionControlChoicePanel.showVersionControlDialog(device, result);
                    	        device.setAssignedComPort(null);
                                device.setAssignedInetAddress(null);
                    	        return SerialPortWrapper.createEmptySerialPortWrapper(0);
                    	  }
                    }else{
                    	  if( major == 1 && minor < 2){

                    	        VersionControlChoicePanel.showVersionControlDialog(device, result);
                    	        device.setAssignedComPort(null);
                                device.setAssignedInetAddress(null);
                    	        return SerialPortWrapper.createEmptySerialPortWrapper(0);
                    	  }
                    }
                }


            // The wrapper passed the name check and whichever version rule applies.
            return result;
        }else{

            // Name mismatch: the message is queued with notifyLater so this method does not wait
            // for it, the remembered endpoint is cleared, and the empty wrapper is marked as the
            // wrong device through the chained setWrongDevice call.
            DialogDisplayer.getDefault().notifyLater(new NotifyDescriptor.Message( NbBundle.getMessage(ConnectedSerialDevices.class, "MSG_DifferentDevice", deviceDescription1, deviceDescription2)));
            device.setAssignedComPort(null);
            device.setAssignedInetAddress(null);
            return SerialPortWrapper.createEmptySerialPortWrapper(0).setWrongDevice(true);

        }

    }

    /**
     * @return the serialMap
     */
    public static HashMap<String,SerialPortWrapper> getSerialMap() {
        // Returns the shared map itself, not a copy; changes made by callers are seen by every
        // later lookup.
        return serialMap;
    }

    /**
     * Returns the live IP map, shared the same way.
     */
    public static HashMap<String,SerialPortWrapper> getIPMap() {
        return IPMap;
    }

    /**
     * Returns the live point-to-point map, shared the same way.
     */
    public static HashMap<String,SerialPortWrapper> getPointToPointMap() {
        return PointToPointMap;
    }

    /**
     * Starts or runs a GPRS session. An isEmpty code of 0 ends quietly; code 1 shows the no-port
     * message only for a passed-in protocol, otherwise execution continues. The installer code is
     * requested whenever the device needs one, with no AvoidCodeRequest check, and a code shorter
     * than six characters after trimming ends the call without a message.
     */
    public static void manageGPRSSession(GeneralDeviceProvider device, boolean sync, ProtocolHelper passedProtocol, boolean start) {
        ProtocolHelper comm = passedProtocol;
        if( null == comm ){
            comm = getSerialPortWrapper(device).getProtocolHelper();
        }

        if( comm != null){

            if( comm.isEmpty() == 0 ){
                return;
            }else if( comm.isEmpty() == 1 && passedProtocol != null){
                NotifyDescriptor nd = new NotifyDescriptor.Message(NbBundle.getMessage(ConnectedSerialDevices.class, "NO_SERIAL_PORT_FOUND"));
                DialogDisplayer.getDefault().notifyLater(nd);
                return;
            }


            // Stays empty when no code is needed; setPINCode is then not called.
            String pwd = "";

            if( device.isInstallerCodeNeeded() ) {
                InstallerCodePanel pnl = new InstallerCodePanel(1);
                pnl.setCodeValue(device.getInstallerCode());
                NotifyDescriptor nd = new NotifyDescriptor.Message(pnl, NotifyDescriptor.QUESTION_MESSAGE);
                if( DialogDisplayer.getDefault().notify(nd).equals(NotifyDescriptor.OK_OPTION)) {
                    pwd = pnl.getCodeValue();
                    if( pwd.trim().length() < 6 ) {
                        return;
                    }
                    device.setInstallerCode(pwd);
                    comm.setInstallerPINCode(pwd);
                }else{
                    return;
                }

            }

            // Setup and the session call run while holding the helper's monitor, the same lock the
            // read and write methods here take before configuring it.
            synchronized(comm){

                Installer.setCommunicating(true);

                // With a code, the device's start-programming command is set as the
                // firmware-update command with index 0 and the PIN is passed; otherwise the
                // command is -1. Silent and hidden are both forced off here.
                if( device.isInstallerCodeNeeded() ) {
                    comm.setFirmwareUpdate(device.getStartProgrammingCommand(),0);
                    comm.setPINCode(pwd);
                }else{
                    comm.setFirmwareUpdate(-1, 0);
                }

                comm.setSilent(false);
                comm.setHidden(false);
                comm.GPRSsession(sync,start);

            }
        }else{
            NotifyDescriptor nd = new NotifyDescriptor.Message(NbBundle.getMessage(ConnectedSerialDevices.class, "NO_SERIAL_PORT_FOUND"));
            DialogDisplayer.getDefault().notifyLater(nd);
        }
    }

    /**
     *
     * @param device - GeneralDeviceProvider
     * @param subsection - Lookup
     * @param silent - boolean
     * @param hidden - boolean
     * @param sync - boolean
     * @param userCommand - boolean
     * @param passedProtocol - ProtocolHelper
     */
    public static void writeCommand(GeneralDeviceProvider device, Lookup subsection, boolean silent, boolean hidden, boolean sync, boolean userCommand, ProtocolHelper passedProtocol) {

        // The flag set on CustomerManager is cleared in the finally block, so every return below,
        // including the early ones, resets it.
        try{

            CustomerManager.setCommunicationInProgress(true);
            ProtocolHelper comm = passedProtocol;
            if( null == comm ){
                comm = getSerialPortWrapper(device).getProtocolHelper();
            }

            if( comm != null){

                // Code 0 returns quietly; code 1 returns with the no-port message only for a
                // passed-in protocol, and a looked-up one goes on.
                if( comm.isEmpty() == 0 ){
                    return;
                }else if( comm.isEmpty() == 1 && passedProtocol != null){
                    NotifyDescriptor nd = new NotifyDescriptor.Message(NbBundle.getMessage(ConnectedSerialDevices.class, "NO_SERIAL_PORT_FOUND"));
                    DialogDisplayer.getDefault().notifyLater(nd);
                    return;
                }


                String pwd = "";

                // With AvoidCodeRequest set, no dialog appears and the stored installer code is
                // used, even for user commands. Otherwise a device needing a code gets a prompt:
                // panel type 2 with the stored user code for user commands, type 1 with the
                // installer code for the rest.
                if( !NbPreferences.forModule(ProtocolHelper.class).getBoolean("AvoidCodeRequest", false)){

                    if( device.isInstallerCodeNeeded() ) {

                        if( userCommand ){

                            InstallerCodePanel pnl = new InstallerCodePanel(2);
                            pnl.setCodeValue(device.getUserCode());
                            NotifyDescriptor nd = new NotifyDescriptor.Message(pnl, NotifyDescriptor.QUESTION_MESSAGE);
                            if( DialogDisplayer.getDefault().notify(nd).equals(NotifyDescriptor.OK_OPTION)) {
                                pwd = pnl.getCodeValue();
                                // User codes under six characters after trimming abort silently;
                                // an accepted one is stored as the user code but not set as the
                                // helper's installer PIN.
                                if( pwd.trim().length() < 6 ) {
                                    return;
                                }
                                device.setUserCode(pwd);
                            }else{
                                return;
                            }

                        }else{

                            InstallerCodePanel pnl = new InstallerCodePanel(1);
                            pnl.setCodeValue(device.getInstallerCode());
                            NotifyDescriptor nd = new NotifyDescriptor.Message(pnl, NotifyDescriptor.QUESTION_MESSAGE);
                            if( DialogDisplayer.getDefault().notify(nd).equals(NotifyDescriptor.OK_OPTION)) {
                                pwd = pnl.getCodeValue();
                                if( pwd.trim().length() < 6 ) {
                                    return;
                                }
                                device.setInstallerCode(pwd);
                                comm.setInstallerPINCode(pwd);
                            }else{
                                return;
                            }

                        }

                    }
                }else{
                    pwd = device.getInstallerCode();
                }



                synchronized(comm){

                    Installer.setCommunicating(true);

                    // The start-programming command is set whenever a code is needed, for user and
                    // installer commands alike; only the PIN handed to setPINCode differs.
                    if( device.isInstallerCodeNeeded() ) {
                        comm.setFirmwareUpdate(device.getStartProgrammingCommand(),0);
                        comm.setPINCode(pwd);
                    }else{
                        comm.setFirmwareUpdate(-1, 0);
                    }

                    comm.setSilent(silent);
                    comm.setHidden(hidden);

                    comm.setLookup(subsection);

                    // Dispatch by mode: serial goes to the COM path, remote GPRS to the GPRS path,
                    // and any other mode to UDP.
                    if( comm.getMODE() == ProtocolHelper.PROTOCOL_MODE_SERIAL ){
                        comm.commandToCom(sync);
                    }else if (comm.getMODE() == ProtocolHelper.PROTOCOL_MODE_REMOTE_GPRS ){
                        comm.commandToGPRS(sync);
                    }else{
                        comm.commandToUDP(sync);
                    }


                }
            }else{
                NotifyDescriptor nd = new NotifyDescriptor.Message(NbBundle.getMessage(ConnectedSerialDevices.class, "NO_SERIAL_PORT_FOUND"));
                DialogDisplayer.getDefault().notifyLater(nd);
            }

        }finally{

            CustomerManager.setCommunicationInProgress(false);

        }
    }// end writeCommand


    /**
     *
     * @param device
     * @param subsection
     * @param silent
     * @param hidden
     * @param passedProtocol
     */
    public static void readDataSynch(GeneralDeviceProvider device, Lookup subsection, boolean silent, boolean hidden, ProtocolHelper passedProtocol) {


        // Same read with authentication turned off, so no code dialog or PIN check happens.
        readDataSynch(device,subsection,silent,hidden,passedProtocol,false);

    }

    /**
     * Synchronous read. Unlike writeCommand, an isEmpty code of 1 always shows the no-port message
     * and returns. The code dialog and PIN check run only when authenticationNeeded is true and
     * the device needs an installer code.
     */
    public static void readDataSynch(GeneralDeviceProvider device, Lookup subsection, boolean silent, boolean hidden, ProtocolHelper passedProtocol, boolean authenticationNeeded) {

        try{

            CustomerManager.setCommunicationInProgress(true);
            ProtocolHelper comm = passedProtocol;
            if( null == comm ){
                comm = getSerialPortWrapper(device).getProtocolHelper();
            }

            if( comm != null){

                if( comm.isEmpty() == 0 ){
                    return;
                }else if( comm.isEmpty() == 1 ){
                    NotifyDescriptor nd = new NotifyDescriptor.Message(NbBundle.getMessage(ConnectedSerialDevices.class, "NO_SERIAL_PORT_FOUND"));
                    DialogDisplayer.getDefault().notifyLater(nd);
                    return;
                }

                if( authenticationNeeded ){



                String pwd = "";

                    if( device.isInstallerCodeNeeded() ) {

                        // An already authenticated device skips the code dialog; only a running
                        // realtime session needs the user's consent to stop.
                        if( device instanceof Authenticable && ((Authenticable)device).isAuthenticated() ){

                                boolean flag = false;
                                RealtimeProvider rp = null;
                                if( device instanceof RealtimeProvider){
                                    flag=true;
                                    rp = (RealtimeProvider)device;
                                }

                                // Property and protocol events are suppressed while the question
                                // is open. Cancel restores both and abandons the read; OK stops
                                // realtime and the read goes ahead.
                                if( flag && rp.isRealtimeRunning() ){

                                    rp.setPropertyChangeEvents(false);
                                    comm.stopProtocolEvents = true;
                                    NotifyDescriptor nd = new NotifyDescriptor.Message(NbBundle.getMessage(ConnectedSerialDevices.class, "MSG_Realtime_Shootdown"));
                                    if( DialogDisplayer.getDefault().notify(nd) != NotifyDescriptor.OK_OPTION){
                                        rp.setPropertyChangeEvents(true);
                                        comm.stopProtocolEvents = false;
                                        return;
                                    }else{
                                        rp.stopRealtime();
                                    }


                                }


                        }else{


                            // Not yet authenticated: ask for the installer code, with a warning in
                            // the panel when realtime is running.
                            boolean flag = false;
                            RealtimeProvider rp = null;
                            if( device instanceof RealtimeProvider){
                                flag=true;
                                rp = (RealtimeProvider)device;
                            }

                            InstallerCodePanel pnl = new InstallerCodePanel(1);
                            // Events are paused before the dialog opens; every exit below that is
                            // reached with a RealtimeProvider turns them back on.
                            if( flag && rp.isRealtimeRunning() ){

                                rp.setPropertyChangeEvents(false);
                                comm.stopProtocolEvents = true;
                                pnl.setWarningMessage(NbBundle.getMessage(ConnectedSerialDevices.class, "MSG_Realtime_Shootdown"));

                            }


                            pnl.setCodeValue(device.getInstallerCode());
                            NotifyDescriptor nd = new NotifyDescriptor.Message(pnl, NotifyDescriptor.QUESTION_MESSAGE);
                            if( DialogDisplayer.getDefault().notify(nd).equals(NotifyDescriptor.OK_OPTION)) {


                                // Realtime stops only after the user confirms, so cancelling
                                // leaves it running.
                                if( flag && rp.isRealtimeRunning() ){

                                    rp.stopRealtime();

                                }

                                pwd = pnl.getCodeValue();
                                // Codes shorter than six characters after trimming abort the read
                                // once events are restored.
                                if( pwd.trim().length() < 6 ) {
                                    if( flag ) {
                                        rp.setPropertyChangeEvents(true);
                                        comm.stopProtocolEvents = false;
                                    }
                                    return;
                                }
                                device.setInstallerCode(pwd);
                                comm.setInstallerPINCode(pwd);


                                try{

                                    // The PIN is checked by reading it back: take the section
                                    // group at position 23, find the first section whose
                                    // getIndex() is 0 (position 0 if none), and pick the node at
                                    // that position from SectionChildren, which relies on nodes
                                    // and sections sharing one order.
                                    GeneralSectionGroup pins = device.getSectionGroups().get(23);

                                    int whichPin = 0;

                                    for( int i=0; i<pins.getSections(-1).size(); i++ ) {
                                        if( ((GeneralSection)pins.getSections(-1).get(i)).getIndex() == 0 ) {
                                            whichPin = i;
                                            break;
                                        }
                                    }



                                    Node[] pinNodes = new SectionChildren(pins).getNodes();

                                    Node[] thePin = new Node[]{pinNodes[whichPin]};
                                    Lookup data = Lookups.fixed(thePin);

                                    // rp is null for a device that is not a RealtimeProvider, so
                                    // this call throws and the catch below absorbs it; the check
                                    // is then skipped and the main read continues.
                                    rp.setPropertyChangeEvents(false);
                                    comm.stopProtocolEvents = true;
                                    // The nested call uses the five-argument form, so it reads
                                    // just this node silently with no second prompt.
                                    readDataSynch(device,data,true,hidden,passedProtocol);

                                    ByteArraySubSection pinSub = (ByteArraySubSection)thePin[0].getLookup().lookup(GeneralSection.class).getSubSection(0);
                                    // The six stored bytes are compared with pwd.getBytes() in the
                                    // platform's default charset; for "123456" they must equal 49
                                    // through 54 in turn.
                                    int[] codeArr = new int[] {pinSub.getByte0(),pinSub.getByte1(),pinSub.getByte2(),pinSub.getByte3(),pinSub.getByte4(),pinSub.getByte5()};

                                    boolean verificato = true;

                                    for( int i=0; i<6; i++){

                                        if( codeArr[i] != pwd.getBytes()[i]){
                                            verificato = false;
                                            break;
                                        }
                                    }

                                    if(!verificato){
                                        System.out.println("WRONG PIN");
                                         // On a mismatch the method waits Serial timeout times
                                         // Serial attempts, 2000 × 5 = 10000 ms with the defaults,
                                         // before showing the read error, restoring events and
                                         // returning.
                                         Thread.sleep(NbPreferences.forModule( OPCommunicationPanel.class).getInt("Serial timeout", 2000 )*NbPreferences.forModule( OPCommunicationPanel.class).getInt("Serial attempts", 5 ));
                                            NotifyDescriptor msg = new NotifyDescriptor.Message(NbBundle.getMessage(ProtocolHelper.class, "ERRORE_IN_LETTURA"));
                                            DialogDisplayer.getDefault().notifyLater(msg);
                                        if( flag ) {
                                            rp.setPropertyChangeEvents(true);
                                            comm.stopProtocolEvents = false;
                                        }
                                        return;
                                    }else{
                                            ((Authenticable)device).setAuthentication(verificato);

                                            // On a match the device is marked authenticated and
                                            // the code is set again as installer PIN.
                                            comm.setInstallerPINCode(pwd);


                                    }



                                }catch(Exception ex){
                                    // Any failure in the check, including a missing group or a
                                    // device that is not a RealtimeProvider, is logged and the
                                    // read proceeds.
                                    System.out.println("ERROR CHECKING PIN CODE. PROBABLY NOT A LARES??");
                                }

                                if( flag ) {
                                    rp.setPropertyChangeEvents(true);
                                    comm.stopProtocolEvents = false;
                                }


                            }else{
                                if( flag ) {
                                    rp.setPropertyChangeEvents(true);
                                    comm.stopProtocolEvents = false;
                                }
                                return;
                            }

                        }

                    }
                }

                // The read runs under the helper's monitor with no firmware-update command (-1)
                // and dispatches to the synchronous read for the helper's mode.
                synchronized(comm){

                    Installer.setCommunicating(true);

                    comm.setFirmwareUpdate(-1, 0);

                    comm.setSilent(silent);
                    comm.setHidden(hidden);

                    comm.setLookup(subsection);

                    if( comm.getMODE() == ProtocolHelper.PROTOCOL_MODE_SERIAL ){
                        comm.sinchronousReadFromCom();
                    }else if (comm.getMODE() == ProtocolHelper.PROTOCOL_MODE_REMOTE_GPRS ){
                        comm.sinchronousReadFromGPRS();
                    }else{
                        comm.sinchronousReadFromUDP();
                    }


                }
            }else{
                NotifyDescriptor nd = new NotifyDescriptor.Message(NbBundle.getMessage(ConnectedSerialDevices.class, "NO_SERIAL_PORT_FOUND"));
                DialogDisplayer.getDefault().notifyLater(nd);
            }

        }finally{

            CustomerManager.setCommunicationInProgress(false);

        }
    } // end readDataSynch



    /**
     * Reads the data on a separate thread when called from the event dispatch thread.
     *
     * @param device - GeneralDeviceProvider
     * @param subsection - Lookup
     * @param silent - boolean
     * @param hidden - boolean
     * @param passedProtocol - ProtocolHelper
     */
    public static void readData(final GeneralDeviceProvider device, final Lookup subsection, final boolean silent, final boolean hidden, final ProtocolHelper passedProtocol) {

    // The work mirrors readDataSynch with authentication always on when the device needs a code,
    // but ends in readFromCom, readFromGPRS or readFromUDP instead of their synchronous forms.
    Runnable work = new Runnable(){
        @Override
        public void run() {


    try{ 

    CustomerManager.setCommunicationInProgress(true);
    ProtocolHelper comm = passedProtocol;
    if( null == comm ){
        comm = getSerialPortWrapper(device).getProtocolHelper();
    }

    if( comm != null){

        // Any isEmpty code of 1 reports the missing port, whether or not a protocol was passed.
        if( comm.isEmpty() == 0 ){
            return;
        }else if( comm.isEmpty() == 1 ){
            NotifyDescriptor nd = new NotifyDescriptor.Message(NbBundle.getMessage(ConnectedSerialDevices.class, "NO_SERIAL_PORT_FOUND"));
            DialogDisplayer.getDefault().notifyLater(nd);
            return;
        }


        String pwd = "";

        if( device.isInstallerCodeNeeded() ) {

            if( device instanceof Authenticable && ((Authenticable)device).isAuthenticated() ){

                    boolean flag = false;
                    RealtimeProvider rp = null;
                    if( device instanceof RealtimeProvider){
                        flag=true;
                        rp = (RealtimeProvider)device;
                    }

                    if( flag && rp.isRealtimeRunning() ){

                        rp.setPropertyChangeEvents(false);
                        comm.stopProtocolEvents = true;
                        NotifyDescriptor nd = new NotifyDescriptor.Message(NbBundle.getMessage(ConnectedSerialDevices.class, "MSG_Realtime_Shootdown"));
                        if( DialogDisplayer.getDefault().notify(nd) != NotifyDescriptor.OK_OPTION){
                            rp.setPropertyChangeEvents(true);
                            comm.stopProtocolEvents = false;
                            return;
                        }else{
                            rp.stopRealtime();
                        }


                    }


            }else{


                boolean flag = false;
                RealtimeProvider rp = null;
                if( device instanceof RealtimeProvider){
                    flag=true;
                    rp = (RealtimeProvider)device;
                }

                InstallerCodePanel pnl = new InstallerCodePanel(1);
                if( flag && rp.isRealtimeRunning() ){

                    rp.setPropertyChangeEvents(false);
                    comm.stopProtocolEvents = true;
                    pnl.setWarningMessage(NbBundle.getMessage(ConnectedSerialDevices.class, "MSG_Realtime_Shootdown"));

                }


                pnl.setCodeValue(device.getInstallerCode());
                NotifyDescriptor nd = new NotifyDescriptor.Message(pnl, NotifyDescriptor.QUESTION_MESSAGE);
                if( DialogDisplayer.getDefault().notify(nd).equals(NotifyDescriptor.OK_OPTION)) {


                    if( flag && rp.isRealtimeRunning() ){

                        rp.stopRealtime();

                    }

                    pwd = pnl.getCodeValue();
                    if( pwd.trim().length() < 6 ) {
                        if( flag ) {
                            rp.setPropertyChangeEvents(true);
                            comm.stopProtocolEvents = false;
                        }
                        return;
                    }
                    device.setInstallerCode(pwd);
                    comm.setInstallerPINCode(pwd);


                    try{

                        GeneralSectionGroup pins = device.getSectionGroups().get(23);

                        int whichPin = 0;

                        for( int i=0; i<pins.getSections(-1).size(); i++ ) {
                            if( ((GeneralSection)pins.getSections(-1).get(i)).getIndex() == 0 ) {
                                whichPin = i;
                                break;
                            }
                        }



                        Node[] pinNodes = new SectionChildren(pins).getNodes();

                        Node[] thePin = new Node[]{pinNodes[whichPin]};
                        Lookup data = Lookups.fixed(thePin);

                        rp.setPropertyChangeEvents(false);
                        comm.stopProtocolEvents = true;
                        // The PIN read-back goes through readDataSynch rather than this method.
                        readDataSynch(device,data,true,hidden,passedProtocol);

                        ByteArraySubSection pinSub = (ByteArraySubSection)thePin[0].getLookup().lookup(GeneralSection.class).getSubSection(0);
                        int[] codeArr = new int[] {pinSub.getByte0(),pinSub.getByte1(),pinSub.getByte2(),pinSub.getByte3(),pinSub.getByte4(),pinSub.getByte5()};

                        boolean verificato = true;

                        for( int i=0; i<6; i++){

                            if( codeArr[i] != pwd.getBytes()[i]){
                                verificato = false;
                                break;
                            }
                        }

                        if(!verificato){
                             System.out.println("WRONG PIN");
                             // Same delay as in readDataSynch, 10000 ms with default preferences,
                             // before the error is shown.
                             Thread.sleep(NbPreferences.forModule( OPCommunicationPanel.class).getInt("Serial timeout", 2000 )*NbPreferences.forModule( OPCommunicationPanel.class).getInt("Serial attempts", 5 ));
                                NotifyDescriptor msg = new NotifyDescriptor.Message(NbBundle.getMessage(ProtocolHelper.class, "ERRORE_IN_LETTURA"));
                                DialogDisplayer.getDefault().notifyLater(msg);
                            if( flag ) {
                                rp.setPropertyChangeEvents(true);
                                comm.stopProtocolEvents = false;
                            }
                            return;
                        }else{
                                ((Authenticable)device).setAuthentication(verificato);

                                comm.setInstallerPINCode(pwd);


                        }





                    }catch(Exception ex){
                         System.out.println("ERROR CHECKING PIN CODE. PROBABLY NOT A LARES??");
                    }

                    if( flag ) {
                        rp.setPropertyChangeEvents(true);
                        comm.stopProtocolEvents = false;
                    }


                }else{
                    if( flag ) {
                        rp.setPropertyChangeEvents(true);
                        comm.stopProtocolEvents = false;
                    }
                    return;
                }

            }

        }

        // Configures and starts the read under the helper's monitor, as readDataSynch does.
        synchronized(comm){

            Installer.setCommunicating(true);

            comm.setFirmwareUpdate(-1, 0);

            comm.setSilent(silent);
            comm.setHidden(hidden);

            comm.setLookup(subsection);

            if( comm.getMODE() == ProtocolHelper.PROTOCOL_MODE_SERIAL ){
                comm.readFromCom();
            }else if (comm.getMODE() == ProtocolHelper.PROTOCOL_MODE_REMOTE_GPRS ){
                comm.readFromGPRS();
            }else{
                comm.readFromUDP();
            }


        }
    }else{
        NotifyDescriptor nd = new NotifyDescriptor.Message(NbBundle.getMessage(ConnectedSerialDevices.class, "NO_SERIAL_PORT_FOUND"));
        DialogDisplayer.getDefault().notifyLater(nd);
    }

    } finally { 

    CustomerManager.setCommunicationInProgress(false);

    }
}
        };

        // From the event dispatch thread the work runs on a new thread; from any other thread it
        // runs inline, so the caller waits for it to finish.
        if( EventQueue.isDispatchThread() ){
            Thread t = new Thread(work);
            t.start();
        }else{
            work.run();
        }
    }

    /**
     *
     * @param device - GeneralDeviceProvider
     * @param subsection - Lookup
     * @param silent - boolean
     * @param hidden - boolean
     * @param firmUpdate - int
     * @param peripheralIndex
     * @param passedProtocol - ProtocolHelper
     */
    public static void writeData(GeneralDeviceProvider device, Lookup subsection,boolean silent, boolean hidden,int firmUpdate,  int peripheralIndex, ProtocolHelper passedProtocol) {

    // Writes sections to the device; the CustomerManager flag is reset in the finally block on
    // every exit.
    try{

        CustomerManager.setCommunicationInProgress(true);
        ProtocolHelper comm = passedProtocol;
        if( null == comm ){
            comm = getSerialPortWrapper(device).getProtocolHelper();
        }

        if( comm != null){

            // Code 0 returns quietly and code 1 reports the missing port, for passed and looked-up
            // protocols alike.
            if( comm.isEmpty() == 0 ){
                return;
            }else if( comm.isEmpty() == 1 ){
                NotifyDescriptor nd = new NotifyDescriptor.Message(NbBundle.getMessage(ConnectedSerialDevices.class, "NO_SERIAL_PORT_FOUND"));
                DialogDisplayer.getDefault().notifyLater(nd);
                return;
            }


            String pwd = "";

            // AvoidCodeRequest skips the prompt and uses the stored installer code. Otherwise a
            // device needing a code gets the installer dialog, with events paused and a warning
            // while realtime runs.
            if( !NbPreferences.forModule(ProtocolHelper.class).getBoolean("AvoidCodeRequest", false)){

                if( device.isInstallerCodeNeeded() ) {


                    boolean flag = false;
                    RealtimeProvider rp = null;
                    if( device instanceof RealtimeProvider){
                        flag=true;
                        rp = (RealtimeProvider)device;
                    }

                    InstallerCodePanel pnl = new InstallerCodePanel(1);
                    if( flag && rp.isRealtimeRunning() ){

                        rp.setPropertyChangeEvents(false);
                        comm.stopProtocolEvents = true;
                        pnl.setWarningMessage(NbBundle.getMessage(ConnectedSerialDevices.class, "MSG_Realtime_Shootdown"));

                    }


                    pnl.setCodeValue(device.getInstallerCode());
                    NotifyDescriptor nd = new NotifyDescriptor.Message(pnl, NotifyDescriptor.QUESTION_MESSAGE);
                    if( DialogDisplayer.getDefault().notify(nd).equals(NotifyDescriptor.OK_OPTION)) {


                        if( flag && rp.isRealtimeRunning() ){

                            rp.stopRealtime();

                        }

                        pwd = pnl.getCodeValue();
                        if( pwd.trim().length() < 6 ) {
                            if( flag ) {
                                rp.setPropertyChangeEvents(true);
                                comm.stopProtocolEvents = false;
                            }
                            return;
                        }
                        device.setInstallerCode(pwd);
                        comm.setInstallerPINCode(pwd);

                         // Unlike the read paths there is no PIN read-back; events come back on
                         // right after the code is accepted.
                         if( flag ) {
                                rp.setPropertyChangeEvents(true);
                                comm.stopProtocolEvents = false;
                            }


                    }else{
                        if( flag ) {
                            rp.setPropertyChangeEvents(true);
                            comm.stopProtocolEvents = false;
                        }
                        return;
                    }

                }
            }else{
                pwd = device.getInstallerCode();
            }

            synchronized(comm){

                Installer.setCommunicating(true);

                // With a code, the firmware-update command is the device's start-programming
                // command at index 0, so peripheralIndex is used only when no code is needed,
                // paired with -1.
                if( device.isInstallerCodeNeeded() ) {
                    comm.setFirmwareUpdate(device.getStartProgrammingCommand(),0);
                    comm.setPINCode(pwd);
                    comm.setInstallerPINCode(pwd);
                }else{
                    comm.setFirmwareUpdate(-1, peripheralIndex);
                }

                comm.setSilent(silent);
                comm.setHidden(hidden);

                comm.setLookup(subsection);

                // Mode dispatch as in the other methods: serial, remote GPRS, and UDP for any
                // other mode.
                if( comm.getMODE() == ProtocolHelper.PROTOCOL_MODE_SERIAL ){
                    comm.writeToCom();
                }else if (comm.getMODE() == ProtocolHelper.PROTOCOL_MODE_REMOTE_GPRS ){
                    comm.writeToGPRS();
                }else{
                    comm.writeToUDP();
                }


            }
        }else{
            // This branch uses notify rather than notifyLater, so the caller blocks until the
            // message is dismissed.
            NotifyDescriptor nd = new NotifyDescriptor.Message(NbBundle.getMessage(ConnectedSerialDevices.class, "NO_SERIAL_PORT_FOUND"));
            DialogDisplayer.getDefault().notify(nd);
        }

     }finally{

      CustomerManager.setCommunicationInProgress(false);

     }

    }
}

/*
 * Wraps one link to an alarm device (a COM port, a UDP address or an empty placeholder) around a
 * ProtocolHelper, and keeps two section trees: the device's revision and customer data, and its
 * Ethernet settings, each shown through a SectionNode. findLinkedDevice probes the device under
 * the helper's lock and returns true once the probe has run, whether or not a device answered. In
 * UDP modes it first sends a direct discovery datagram and parses the reply. A version 7 or later
 * reply fills the identity from its own bytes; otherwise a hidden synchronous read through the
 * helper fills the device node. The identity is then matched against stored customers and their
 * devices, and a notification offers to open a known device or reports an unknown one. A
 * "ProtocolAction" event from the helper is relayed once to this wrapper's own listeners as
 * SP_ACTION_REFRESH.
 */
package org.pelvabex.ksenia.communication;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.apache.commons.lang3.ArrayUtils;
import org.pelvabex.ksenia.common.CommonLib;
import org.pelvabex.ksenia.customers.CustomerChildFactory;
import org.pelvabex.ksenia.customers.CustomersRootNode;
import org.pelvabex.ksenia.customers.manager.CustomerManager;
import org.pelvabex.ksenia.customers.manager.ManageCustomer;
import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.database.entities.Devices;
import org.pelvabex.ksenia.devices.DevicesDataModel;
import org.pelvabex.ksenia.devices.general.Authenticable;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.pelvabex.ksenia.section.general.Bit8SubSection;
import org.pelvabex.ksenia.section.general.ByteArraySubSection;
import org.pelvabex.ksenia.section.general.ByteSubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.pelvabex.ksenia.section.general.Int32SubSection;
import org.pelvabex.ksenia.section.general.StringSubSection;
import org.pelvabex.ksenia.section.general.WordSubSection;
import org.pelvabex.ksenia.section.nodes.SectionNode;
import org.openide.awt.NotificationDisplayer;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.NbBundle;
import org.openide.util.WeakListeners;
import org.openide.util.lookup.Lookups;
import org.openide.windows.IOProvider;
import org.openide.windows.InputOutput;

/**
 * Registered weakly on both of its section groups, and strongly on the helper during a hidden
 * read, where the listener is removed again by the first "ProtocolAction" event.
 */
public class SerialPortWrapper implements PropertyChangeListener
{
    /**
     * Property name of every event sent by fireChangeEvent, so listeners can tell a refresh apart
     * from their other events.
     */
    public static final String SP_ACTION_REFRESH = "SerialPortRefresh";

    /**
     * Passed as the third constructor argument of the Revision section; the DeviceData section
     * passes 14 in the same place.
     */
    public static final int SEC_REVISION_START = 0;
    public static final String SEC_REVISION = "Revision";

    /**
     * These names are the keys that findLinkedDevice and both lookForKnownDevice overloads use
     * with getSubSection, so renaming one breaks those lookups.
     */
    public static final String SUB_REVISION_NAME = "Device name";
    public static final String SUB_REVISION_MAJOR = "Major version";
    public static final String SUB_REVISION_MINOR = "Minor version";
    public static final String SUB_REVISION_BUILD = "Build";

    public static final String SEC_DEVICE_DATA = "DeviceData";

    /**
     * Keys of the sub-sections in section index 1 of _deviceFirm; the customer code is compared
     * with Customers.getCustomercode to find the owner.
     */
    public static final String SUB_DEVICE_DATA_CODE = "CustomerCode";
    public static final String SUB_DEVICE_DATA_DESCRIPTION = "DeviceDescription";

    /**
     * COM port number for serial wrappers, null otherwise; the serial constructor turns it into
     * the port name, for example 3 becomes "COM3".
     */
    private Integer _localPort = null;

    private GeneralDeviceProvider _localDevice = null;

    /**
     * Kept in step with _localDevice by setLocalDevice: true exactly when a non-null device is
     * set.
     */
    private boolean connectedToDevice = false;
    
    /**
     * Stays -1 for empty wrappers and for the null fallbacks; otherwise it takes the helper's mode
     * once the helper is built.
     */
    private int channel = -1;
    
    /**
     * Wraps _deviceFirm; the hidden read gets this node through the helper's lookup and writes the
     * device's answer into its group.
     */
    private SectionNode _localNode = null;

    private SectionNode _ethernetNode = null;

    /**
     * Built once in each constructor and also used as the lock that serialises getProtocolHelper
     * against the whole probe in findLinkedDevice.
     */
    private final ProtocolHelper _localHelper;

    private GeneralSectionGroup _deviceFirm;

    private GeneralSectionGroup _ethernetSectionGroup;

    /**
     * While true, findLinkedDevice returns false at once and leaves the helper untouched.
     */
    private boolean suspended = false;

    /**
     * Set when a hidden read leaves the device name at its "No data" placeholder; this class does
     * not clear it again.
     */
    private boolean empty = false;

    /**
     * Destination of the direct discovery datagram; it is set only through setIPParams, so it must
     * be non-null before a UDP probe.
     */
    private InetAddress _localIP = null;
    private int _localIPPort;
    
    private boolean wrongDevice = false;

    /**
     * The output tab name is read from ProtocolHelper's resource bundle, and the tab is shared by
     * every wrapper; discovery requests and replies are dumped into it.
     */
    private static final String SerialCommunication = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.SerialCommunication");
    private static final InputOutput io = IOProvider.getDefault().getIO (SerialCommunication, false);

    private static final String prevCaption = "";
    
    /**
     * Builds both section trees but opens no port: emptyMode goes straight to the helper and
     * channel stays -1.
     */
    public SerialPortWrapper(boolean setEmpty, int emptyMode)
    {
        setDeviceNode();
        setEthernetNode();
        setLocalPort(null);

        _localHelper = new ProtocolHelper(emptyMode);
    }
    
    /**
     * Serial wrapper: with a port number the helper opens "COM" plus that number, and channel
     * takes the helper's mode.
     */
    public SerialPortWrapper(Integer com)
    {
        setDeviceNode();
        setEthernetNode();

        if (com != null){
            setLocalPort(com);
            _localHelper = new ProtocolHelper("COM" + String.valueOf(_localPort));
            channel = _localHelper.getMODE();
        } else {
            setLocalPort(null);
            _localHelper = new ProtocolHelper(0);
        }
    }

    /**
     * Network wrapper: the address and port are stored for discovery and handed to the helper; a
     * null address falls back to an empty helper with mode 0 and port 0.
     */
    public SerialPortWrapper(InetAddress IP, int Port)
    {
        setDeviceNode();
        setEthernetNode();
        
        if (IP != null){
            setIPParams(IP, Port);

            _localHelper = new ProtocolHelper(IP, Port);
            channel = _localHelper.getMODE();
        } else {
            setIPParams(null, 0);
            _localHelper = new ProtocolHelper(0);
        }
    }
    
    public int getChannel(){
        return channel;
    }

    /**
     * Same as the first constructor; protocolEmptyState becomes the helper's mode.
     */
    public static SerialPortWrapper createEmptySerialPortWrapper(int protocolEmptyState)
    {
        return new SerialPortWrapper(true, protocolEmptyState);
    }

    /**
     * Builds a single section named "Ethernet" holding 22 sub-sections, added in the order of the
     * chain below; the node built at the end exposes that group through its lookup.
     */
    private void setEthernetNode()
    {
        GeneralSection[] Ethernet = new GeneralSection[1];

        // In the array sub-sections the first argument matches the count of byte captions set
        // below, for example 6 for the MAC address and 4 for each IPv4 field.
        Bit8SubSection options = new Bit8SubSection(0, 8);
        ByteArraySubSection mac_address = new ByteArraySubSection(6,1);
        ByteArraySubSection ip_address = new ByteArraySubSection(4,8);
        ByteArraySubSection subnet = new ByteArraySubSection(4,9);
        ByteArraySubSection default_gateway = new ByteArraySubSection(4,10);
        ByteArraySubSection primary_dns  = new ByteArraySubSection(4,11);
        ByteArraySubSection secondary_dns  = new ByteArraySubSection(4,12);
        ByteArraySubSection default_ip = new ByteArraySubSection(4,13);
        ByteArraySubSection default_subnek = new ByteArraySubSection(4,14);
        StringSubSection netbios_name = new StringSubSection(16,15);
        Int32SubSection DHCPRequestTimeout = new Int32SubSection((long)0, 16);
        WordSubSection udp_server_port  = new WordSubSection(0, 17);
        WordSubSection udp_detect_port   = new WordSubSection(0, 18);
        WordSubSection udp_client_port   = new WordSubSection(0, 19);
        ByteArraySubSection default_remote_add = new ByteArraySubSection(0, 20);
        WordSubSection udp_remote_port  = new WordSubSection(0, 21);
        StringSubSection smtp_server = new StringSubSection(40, 22);
        StringSubSection smtp_user = new StringSubSection(40, 23);
        StringSubSection smtp_password = new StringSubSection(16, 24);
        StringSubSection http_user  = new StringSubSection(16, 25);
        StringSubSection http_pwd   = new StringSubSection(16, 26);
        ByteArraySubSection protocol_version = new ByteArraySubSection(4, 27);
        
        mac_address.setName("MAC");
        options.setName("OPTS");
        
        ip_address.setName("IP");
        subnet.setName("SUBNET");
        default_gateway.setName("GATEWAY");
        primary_dns.setName("DNS1");
        secondary_dns.setName("DNS2");
        default_ip.setName("DEFAULT_IP");
        default_subnek.setName("DEFAULT_SUBNET");
        netbios_name.setName("NETBIOS_NAME");
        DHCPRequestTimeout.setName("DHCP_TIMEOUT");
        udp_server_port.setName("SERVER_PORT");
        udp_detect_port.setName("SERVER_DETECT");
        udp_client_port.setName("CLIENT_PORT");
        default_remote_add.setName("REMOTE_ADDR");
        udp_remote_port.setName("REMOTE_PORT");
        smtp_server.setName("SMTP_SERVER");
        smtp_user.setName("SMTP_USER");
        smtp_password.setName("SMTP_PASSWORD");
        http_user.setName("HTTP_USER");
        http_pwd.setName("HTTP_PASSWORD");
        protocol_version.setName("PROTOCOL_VERSION");

        // Eight captions for the eight bits, of which only the first four are named.
        options.setBitCaptions(new String[]{"1","2","3","4","","","",""});
        mac_address.setByteCaptions(new String[]{"MAC 1","MAC 2","MAC 3","MAC 4","MAC 5","MAC 6"});
        
        // One caption array is shared by every address field, since each holds four bytes.
        String[] IPs = {"IP1","IP2","IP3","IP4"};
        
        ip_address.setByteCaptions(IPs);
        subnet.setByteCaptions(IPs);
        default_gateway.setByteCaptions(IPs);
        primary_dns.setByteCaptions(IPs);
        secondary_dns.setByteCaptions(IPs);
        default_ip .setByteCaptions(IPs);
        default_subnek.setByteCaptions(IPs);        
        default_remote_add.setByteCaptions(IPs);
        protocol_version.setByteCaptions(new String[]{"Ver1","Ver2","Ver3","Ver4"});

        Ethernet[0] = new GeneralSection(0,"Ethernet", 33);
        Ethernet[0].setIndex(0);
        // The order of these calls fixes the order of the sub-sections inside the section.
        Ethernet[0]
                .addSubSection(options)
                .addSubSection(mac_address)
                .addSubSection(ip_address)
                .addSubSection(subnet)
                .addSubSection(default_gateway)
                .addSubSection(primary_dns)
                .addSubSection(secondary_dns)
                .addSubSection(default_ip)
                .addSubSection(default_subnek)
                .addSubSection(netbios_name)
                .addSubSection(DHCPRequestTimeout)
                .addSubSection(udp_server_port)
                .addSubSection(udp_detect_port)
                .addSubSection(udp_client_port)
                .addSubSection(default_remote_add)
                .addSubSection(udp_remote_port)
                .addSubSection(smtp_server)
                .addSubSection(smtp_user)
                .addSubSection(smtp_password)
                .addSubSection(http_user)
                .addSubSection(http_pwd)
                .addSubSection(protocol_version);
                
        // The setter also registers this wrapper as a weak listener, so the group does not keep
        // the wrapper reachable.
        setEthernetSectionGroup(new GeneralSectionGroup("Ethernet", Ethernet));

        _ethernetNode = new SectionNode(_ethernetSectionGroup, Lookups.singleton(_ethernetSectionGroup));
        _ethernetNode.setName("ETHERNETNODE");
    }

    /**
     * Builds section index 0 (Revision: name, major, minor, build) and index 1 (DeviceData:
     * customer code, description). Other methods reach them by getSectionAtIndex(0) and (1), so
     * the array order must not change.
     */
    private void setDeviceNode()
    {
        GeneralSection[] DeviceFirm = new GeneralSection[2];
        StringSubSection device_name = new StringSubSection(32,1);
        ByteSubSection rev_major = new ByteSubSection(0 , 2);
        ByteSubSection rev_minor = new ByteSubSection(0,3);
        WordSubSection rev_build = new WordSubSection(0, 4);
        
        device_name.setName(SUB_REVISION_NAME);
        rev_major.setName(SUB_REVISION_MAJOR);
        rev_minor.setName(SUB_REVISION_MINOR);
        rev_build.setName(SUB_REVISION_BUILD);
        
        // "No data" is the placeholder that findLinkedDevice tests after a hidden read to decide
        // whether the device answered.
        device_name.setValue("No data");
        
        DeviceFirm[0] = new GeneralSection(0, SEC_REVISION, SEC_REVISION_START);
        DeviceFirm[0].setIndex(0);
        DeviceFirm[0].addSubSection(device_name).addSubSection(rev_major).addSubSection(rev_minor).addSubSection(rev_build);
        
        StringSubSection device_code = new StringSubSection(6,1);
        StringSubSection device_desc = new StringSubSection(32,2);
        
        device_code.setName(SUB_DEVICE_DATA_CODE);
        device_desc.setName(SUB_DEVICE_DATA_DESCRIPTION);
        // Six characters, matching the length given to the code sub-section.
        device_code.setValue("000000");
        device_desc.setValue("Empty");
        
        DeviceFirm[1] = new GeneralSection(0, SEC_DEVICE_DATA, 14);
        DeviceFirm[1].setIndex(1);
        DeviceFirm[1].addSubSection(device_code).addSubSection(device_desc);
        
        // The group takes the name SEC_REVISION although it holds both sections.
        setDeviceFirm(new GeneralSectionGroup(SEC_REVISION, DeviceFirm));
        // The group is put in the node's lookup, and findLinkedDevice later takes it back out of
        // that same lookup.
        _localNode = new SectionNode(_deviceFirm, Lookups.singleton(_deviceFirm));
        _localNode.setName("DEVICEFIRMNODE");
    }

    public SectionNode getLocalNode()
    {
        return _localNode;
    }

    private void setEthernetSectionGroup(GeneralSectionGroup _ethernet)
    {
        _ethernetSectionGroup = _ethernet;
        _ethernetSectionGroup.addPropertyChangeListener(WeakListeners.propertyChange(this, _ethernetSectionGroup));
    }

    private void setDeviceFirm(GeneralSectionGroup _deviceFirm)
    {
        this._deviceFirm = _deviceFirm;
        this._deviceFirm.addPropertyChangeListener(WeakListeners.propertyChange(this, this._deviceFirm));
    }

    public GeneralSectionGroup getDeviceFirm()
    {
        return _deviceFirm;
    }

    public GeneralSectionGroup getEthernetGroup()
    {
        return _ethernetSectionGroup;
    }

    public Integer getLocalPort()
    {
        return _localPort;
    }
    
    public InetAddress getLocalIP(){
        return _localIP;
    }
    
    public int getLocalIPPort(){
        return _localIPPort;
    }

    public void setLocalPort(Integer _localPort)
    {
        this._localPort = _localPort;
    }
    
    public void setIPParams(InetAddress IP, int Port){
        this._localIP = IP;
        this._localIPPort = Port;
    }

    public boolean isConnectedToDevice()
    {
        return connectedToDevice;
    }

    public GeneralDeviceProvider getLocalDevice()
    {
        return _localDevice;
    }

    /**
     * Passing null clears the connected flag as well.
     */
    public void setLocalDevice(GeneralDeviceProvider _localDevice)
    {
        this._localDevice = _localDevice;
        connectedToDevice = null != _localDevice;
    }

    /**
     * findLinkedDevice runs its hidden read at priority 0. If such a communication is still
     * present here, it is cancelled, the priority is raised to 10 and the busy flag is cleared, so
     * the caller gets a helper ready for its own work. The lock makes this wait while a probe is
     * running.
     */
    public ProtocolHelper getProtocolHelper()
    {
        synchronized (_localHelper)
        {
            // a pending hidden read (priority 0) is cancelled before handing out the helper
            if ((_localHelper.getCommunication() != null) && (_localHelper.getPriority() == 0))
            {
                _localHelper.getCommunication().cancel();

                _localHelper.setPriority(10);

                _localHelper.setBusy(false);
            }

            return _localHelper;
        }
    }

    public void setSuspended(boolean suspended)
    {
        this.suspended = suspended;
    }

    public boolean isEmpty()
    {
        return empty;
    }

    /**
     * Returns false when suspended or when the helper is blocked, and true after any probe, found
     * or not; the outcome shows in the notifications, the device node, empty and the refresh
     * event.
     */
    public boolean findLinkedDevice()
    {
        if (!suspended)
        {
            synchronized(_localHelper)
            {
                if (!_localHelper.isBlocked())
                {
                    int discoveryStruct = 0x21;
                    byte[] data;
                    DatagramPacket packet, sendPacket;
                    UDPDiscoveryData appo = null;
                    byte[] response = null;
                    
                    // Only the two UDP modes try direct discovery; in every other mode appo stays
                    // null and control goes to the hidden read below.
                    if ( (_localHelper.getMODE() == ProtocolHelper.PROTOCOL_MODE_REMOTE_UDP) || (_localHelper.getMODE() == ProtocolHelper.PROTOCOL_MODE_UDP)){
                        int discoveryPort = 61898;
                        //listen on a fixed port
                        try (DatagramSocket dsocket = new DatagramSocket(discoveryPort))
                        {
                            // create a packet                        
                            byte[] buffer = new byte[1024];  //the buffer to use
                            packet = new DatagramPacket(buffer, buffer.length);

                            //set socket timeout
                            dsocket.setSoTimeout(5 * 1000); // in milliseconds

                            data = ProtocolHelper.getDefault().buildDiscoveryHeader(discoveryStruct);
                            data = ProtocolHelper.getDefault().buildPacket(ProtocolHelper.CMD_DISCOVERY_HW,data, null);

                            // The request goes straight to the configured device address and port
                            // rather than being broadcast.
                            sendPacket = new DatagramPacket(data, data.length, _localIP, _localIPPort);

                            io.getOut().println(String.format("*** DIRECT DISCOVERY TO DEVICE: %s ***",_localIP.toString()));
                            ProtocolHelper.WriteToOutput(io, data, "");

                            try
                            {
                                //send the request from socket
                                dsocket.send(sendPacket);
                            }
                            catch (IOException ioex)
                            {
                                System.out.println(ioex.getLocalizedMessage());
                            }

                            // The loop ends on the first reply that parses or on any receive
                            // error, including the timeout. A reply that fails to parse, for
                            // example one too short for the fixed offsets, is skipped and the loop
                            // waits for another packet.
                            while (true)
                            {                                
                                try
                                {
                                    dsocket.receive(packet);
                                }
                                catch (IOException ioex)
                                {
                                    break;
                                }
                                try
                                {
                                //spacchetto
                                response = new byte[packet.getLength()];
                                // Only the received length is copied out of the 1024 byte buffer,
                                // so the offsets below refer to this reply alone.
                                System.arraycopy(packet.getData(), 0, response, 0, response.length);

                                 io.getOut().println(String.format("*** DIRECT DISCOVERY FROM DEVICE: %s ***",_localIP.toString()));
                                 ProtocolHelper.WriteToOutput(io, response, "");

                                // server port, big endian, at bytes 20-21
                                int serverPort = ((response[20] & 0xFF) * 256) + (response[21] & 0xFF);

                                // Takes bytes 12 to 15; the last of them, at index 3, is the
                                // version number that selects the reply layout.
                                byte[] protocolVersion = Arrays.copyOfRange(response, 0x000c, 0x0010);
                                //         12.13.14.15

                                // protocol version 7 and later also carries the text at bytes 38-70
                                if (protocolVersion[3] >= 7)
                                {
                                    appo = new UDPDiscoveryData(_localIP, protocolVersion, serverPort , new String(ArrayUtils.subarray(response,38,71)).trim());
                                }
                                else
                                {
                                    appo = new UDPDiscoveryData(_localIP, protocolVersion, serverPort , null);
                                }

                                // The encryption setting for all later traffic on this helper
                                // comes from the discovery reply.
                                _localHelper.setUseEncryption(appo.isEncrypted());
                                
                                packet.setLength(buffer.length);
                                break;
                                }
                                //eat exception
                                catch (Exception localEx)
                                {
                                    continue;
                                }
                            }
                        } 
                        catch (SocketException se) {se.printStackTrace();}
                    }
                        
                    String description = null;
                    
                    // A version 7 or later reply already carries the full identity, so it is
                    // parsed directly and no read is sent; otherwise, including when discovery got
                    // no reply, the device is read the older way.
                    if ((appo != null) && (appo.getProtocolVersion()[3] >= 7))
                    {
                        lookForKnownDevice(response);
                    }
                    else
                    {
                        // The listener must be added before the read so that the "ProtocolAction"
                        // it raises reaches propertyChange, which removes the listener and fires a
                        // refresh. Priority 0 marks the read as one that getProtocolHelper may
                        // cancel.
                        _localHelper.addPropertyChangeListener(this);
                        _localHelper.setLookup(Lookups.singleton(_localNode));
                        _localHelper.setSilent(true);
                        _localHelper.setFirmwareUpdate(-1, 0);
                        _localHelper.setHidden(true);
                        _localHelper.setPriority(0);
                        // Chosen by mode: serial, GPRS, and UDP for any other mode.
                        if (_localHelper.getMODE() == ProtocolHelper.PROTOCOL_MODE_SERIAL)
                            _localHelper.sinchronousReadFromCom();
                        else
                        if (_localHelper.getMODE() == ProtocolHelper.PROTOCOL_MODE_REMOTE_GPRS)
                            _localHelper.sinchronousReadFromGPRS();  
                        else
                        _localHelper.sinchronousReadFromUDP();
                        // The group is taken back from the node that was given to the helper, so
                        // it holds whatever the read wrote.
                        GeneralSectionGroup gsg = _localNode.getLookup().lookup(GeneralSectionGroup.class);
                        
                        if (gsg != null)
                        {
                            // If the name is still the "No data" placeholder, nothing was read and
                            // the wrapper is marked empty instead of being matched against
                            // customers.
                            if (!gsg.getSectionAtIndex(0).getSubSection(SUB_REVISION_NAME).getValue().toString().equals("No data"))
                            {
                                lookForKnownDevice(gsg);
                            }
                            else
                            {
                                empty = true;
                            } 
                        }
                    }
                    
                     // After any probe the loaded device, if it authenticates, is marked as not
                     // authenticated, so a later session has to log in again.
                     if (CustomerManager.getLoadedDevice() instanceof Authenticable)
                         ((Authenticable) CustomerManager.getLoadedDevice()).setAuthentication(false);

                    return true;
                }
                else
                {
                    return false;
                }
            }
        }
        else
            return false;
    }

    /**
     * Only "ProtocolAction" does anything here: the listener drops itself from the helper, so each
     * hidden read triggers one refresh. Value events from the two section groups arrive here and
     * are ignored.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
        if (evt.getPropertyName().equals("ProtocolAction"))
        {
            ((ProtocolHelper) evt.getSource()).removePropertyChangeListener(this);

            fireChangeEvent();
        }
        if (evt.getPropertyName().equals("SubSectionValue"))
        {
        }
        if (evt.getPropertyName().equals("SectionValue"))
        {
        }
    }
    
    /**
     * Listeners of this wrapper's refresh event, added and removed under their own lock.
     */
    private final Set<PropertyChangeListener> listeners
        = new HashSet<PropertyChangeListener>(1);

    public final void addPropertyChangeListener(PropertyChangeListener l)
    {
        synchronized(listeners)
        {
            listeners.add(l);
        }
    }

    public final void removePropertyChangeListener(PropertyChangeListener l)
    {
        synchronized(listeners)
        {
            listeners.remove(l);
        }
    }
    
    /**
     * The set is copied under the lock and the copy is walked outside it, so a listener may add or
     * remove listeners while being notified. The event carries 0 as old value and this wrapper as
     * new value.
     */
    protected final void fireChangeEvent()
    {
     Iterator<PropertyChangeListener> it;
     synchronized(listeners){
         it = new HashSet<PropertyChangeListener>(listeners).iterator();
     }
     
     PropertyChangeEvent ev = new PropertyChangeEvent(this, SP_ACTION_REFRESH, 0, this);
     while (it.hasNext()){
         it.next().propertyChange(ev);
     }
    }

    /**
     * @return the wrongDevice
     */
    public boolean isWrongDevice() {
        return wrongDevice;
    }

    /**
     * @param wrongDevice the wrongDevice to set
     */
    public SerialPortWrapper setWrongDevice(boolean wrongDevice) {
        this.wrongDevice = wrongDevice;
        
        return this;
    }

    /**
     * Matches the data read into gsg against stored customers. The customer code is compared
     * exactly, without trimming; the device name and the description are trimmed. The first
     * matching device wins. A device whose id is already in CustomerManager._alreadyOpen raises no
     * notification but still counts as found. With no match, an information notification shows the
     * description and offers no action.
     */
    private boolean lookForKnownDevice(GeneralSectionGroup gsg) 
    {
        boolean found = false;

        String discoveredDescription = gsg.getSectionAtIndex(1).getSubSection(SUB_DEVICE_DATA_DESCRIPTION).getValue().toString().trim();

            // A new customer node tree is built on each call; creating the children synchronously
            // (false) lets getNodes return the full list straight away.
            CustomersRootNode crn = new CustomersRootNode(Children.create(new CustomerChildFactory(), false));

        Node[] customerNodes = crn.getChildren().getNodes();

        for (Node customerNode : customerNodes)
        {
            Customers c = customerNode.getLookup().lookup(Customers.class);

            if (c != null)
            {
                String accountCode = c.getCustomercode();
                
                //ho trovato il cliente
                if (accountCode.equals(gsg.getSectionAtIndex(1).getSubSection("CustomerCode").getValue().toString()))
                {
                   //e poi il device
                        Collection<Devices> devs = c.getDevicesCollection();
                        boolean internalFound = false;
                        Devices foundDevice = null;

                        for (Devices d : devs)
                        {
                            if (d.getName().trim().equals(discoveredDescription.trim()))
                            {
                                internalFound = true;
                                foundDevice = d;

                                break;
                            }
                        }

                        // An effectively final copy is needed so the anonymous listener below can
                        // capture it.
                        final Devices finalFoundDevice = foundDevice;

                        if (internalFound)
                        {
                            if (!CustomerManager._alreadyOpen.containsKey(foundDevice.getIdDevices()))
                            {
                                // Clicking the notification resolves the stored device to its
                                // provider and opens it.
                                NotificationHelper.showNotification(NbBundle.getMessage(SerialPortWrapper.class, "BLN_DeviceDetected"),
                                        KseniaGraphicProvider.getDefault().loadIcon("more.png"),
                                                                                    NbBundle.getMessage(SerialPortWrapper.class, "BLN_KnownDescription", discoveredDescription) + " " + NbBundle.getMessage(SerialPortWrapper.class, "BLN_ClickToOpen", c.getName()),
                                                                                    new ActionListener()
                                            {
                                                @Override
                                                public void actionPerformed(ActionEvent e)
                                                {
                                                    GeneralDeviceProvider gdp = DevicesDataModel.getDefault().getDevice(finalFoundDevice);

                                                    ManageCustomer.openDevice(gdp);
                                                }
                                            }, NotificationDisplayer.Priority.HIGH);
                            }

                            found = true;

                            break;
                        }
                }
            }
        }

        //False = non l'ho trovato
        if (!found){
            NotificationHelper.showNotification(NbBundle.getMessage(SerialPortWrapper.class, "BLN_DeviceConnected"), KseniaGraphicProvider.getDefault().loadIcon("help.png"), NbBundle.getMessage(SerialPortWrapper.class, "BLN_Description", discoveredDescription), null, NotificationDisplayer.Priority.HIGH);
        }

        return found;
    }

    /**
     * Variant for version 7 or later discovery replies. It first writes the parsed identity into
     * _deviceFirm, so the device node shows it even when no customer matches, and then matches
     * customers the same way as the other overload.
     */
    private boolean lookForKnownDevice(byte[] newDiscoveryPayload)
    {
        boolean found = false;

        CustomersRootNode crn = new CustomersRootNode(Children.create(new CustomerChildFactory(), false));

        Node[] customerNodes = crn.getChildren().getNodes();

        // Fixed offsets in a version 7 or later discovery reply. The end index of subarray is
        // exclusive, so the account code is bytes 74 to 79, the model name bytes 38 to 69 and the
        // description bytes 80 to 111.
        String discoveredAccountCode = new String(ArrayUtils.subarray(newDiscoveryPayload, 74, 80)).trim();
        String discoveredModelName = new String(ArrayUtils.subarray(newDiscoveryPayload, 38, 70)).trim();
        String discoveredDescription = new String(ArrayUtils.subarray(newDiscoveryPayload, 80, 112)).trim();
        
        // Read as signed bytes, so a value above 127 becomes negative.
        int major = newDiscoveryPayload[70];
        int minor = newDiscoveryPayload[71];
        
        // Bytes 72 and 73 hold the build; byte 73 is passed first.
        int build = CommonLib.buildFromBytes(newDiscoveryPayload[73], newDiscoveryPayload[72]);
        
        GeneralSectionGroup gsg = this.getDeviceFirm();
        
        gsg.getSectionAtIndex(0).getSubSection(SUB_REVISION_NAME).setValue(discoveredModelName);
        gsg.getSectionAtIndex(0).getSubSection(SUB_REVISION_MAJOR).setValue(major);
        gsg.getSectionAtIndex(0).getSubSection(SUB_REVISION_MINOR).setValue(minor);
        gsg.getSectionAtIndex(0).getSubSection(SUB_REVISION_BUILD).setValue(build);
        
        gsg.getSectionAtIndex(1).getSubSection(SUB_DEVICE_DATA_CODE).setValue(discoveredAccountCode);        
        gsg.getSectionAtIndex(1).getSubSection(SUB_DEVICE_DATA_DESCRIPTION).setValue(discoveredDescription);

        for (Node customerNode : customerNodes)
        {
            Customers c = customerNode.getLookup().lookup(Customers.class);

            if (c != null)
            {
                String accountCode = c.getCustomercode();
                
                //ho trovato il cliente
                if (accountCode.equals(discoveredAccountCode))
                {
                    //e poi il device
                    Collection<Devices> devs = c.getDevicesCollection();
                    boolean internalFound = false;
                    Devices foundDevice = null;

                    for (Devices d : devs)
                    {
                        if (d.getName().trim().equals(discoveredDescription.trim()))
                        {
                            internalFound = true;
                            foundDevice = d;

                            break;
                        }
                    }

                    final Devices finalFoundDevice = foundDevice;

                    if (internalFound)
                    {
                        if (!CustomerManager._alreadyOpen.containsKey(foundDevice.getIdDevices()))
                        {
                            NotificationHelper.showNotification(NbBundle.getMessage(SerialPortWrapper.class, "BLN_DeviceDetected"),
                                                                                    KseniaGraphicProvider.getDefault().loadIcon("more.png"),
                                                                                    NbBundle.getMessage(SerialPortWrapper.class, "BLN_KnownDescription", discoveredDescription) + " " + NbBundle.getMessage(SerialPortWrapper.class, "BLN_ClickToOpen", c.getName()),
                                                                                    new ActionListener()
                                            {
                                                @Override
                                                public void actionPerformed(ActionEvent e)
                                                {
                                                    GeneralDeviceProvider gdp = DevicesDataModel.getDefault().getDevice(finalFoundDevice);

                                                    ManageCustomer.openDevice(gdp);
                                                }
                                            }, NotificationDisplayer.Priority.HIGH);
                        }

                        found = true;

                        break;
                    }
                }
            }
        }

        //False = non l'ho trovato
        if (!found){
            // Unlike the other overload, the unknown-device message shows the model name rather
            // than the description.
            NotificationHelper.showNotification(NbBundle.getMessage(SerialPortWrapper.class, "BLN_DeviceConnected"), KseniaGraphicProvider.getDefault().loadIcon("help.png"), NbBundle.getMessage(SerialPortWrapper.class, "BLN_Description", gsg.getSectionAtIndex(0).getSubSection(SUB_REVISION_NAME).getValue().toString().trim()), null, NotificationDisplayer.Priority.HIGH);
        }

        return found;
    }
}

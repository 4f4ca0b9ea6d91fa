/*
 * Runs ONVIF device discovery on a background thread. It sends a WS-Discovery Probe over UDP from
 * each local non-loopback address to one endpoint, collects the replies, and asks
 * ONVIFDeviceDataFactory to query every device service address found in them. The shared instance
 * listens to those queries and passes their finished events, which carry device arrays, on to its
 * own listeners. It fires PROP_DISCOVERY_FINISHED once all addresses have been tried. Callers
 * register listeners first, then call sendHello on the instance from getDefault.
 */
package org.pelvabex.ksenia.onvif;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.UUID;

import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.util.NbBundle;
import org.w3c.dom.Document;

public class ONVIFHello implements Runnable, PropertyChangeListener{
    
    /**
     * run fires this with old value false and new value true after the scan, even when the scan
     * ended through an exception.
     */
    public static final String PROP_DISCOVERY_FINISHED = "Work Terminated";

    private static ONVIFHello   _instance=null;
    private PropertyChangeSupport pcs;
    private String userName, password;
    private int HTTPPort;
    private String endPoint;
    
    /**
     * Creates the single instance and its PropertyChangeSupport on first use. The listeners and
     * the settings from sendHello all live on this one object.
     */
    public static ONVIFHello getDefault() {
            if (null == _instance) {
                    _instance = new ONVIFHello();
                    _instance.pcs = new PropertyChangeSupport( _instance );
            }
            return _instance;
    }
    
    /**
     * userName must not be null, since it is trimmed. A blank user name clears both credentials,
     * so the password is dropped along with it.
     */
    public void sendHello(String endPoint, String userName, String password, int HTTPPort ){
        if ( !userName.trim().isEmpty() ){
            _instance.userName=userName;
            _instance.password=password;
        }else{
            _instance.userName="";
            _instance.password="";
        }
        _instance.HTTPPort=HTTPPort;
        this.endPoint = endPoint;

        Thread t=new Thread(this);
        t.start();
    }

    public void addPropertyChangeListener( PropertyChangeListener pcl ) {
            getDefault().pcs.addPropertyChangeListener( pcl );
    }

    public void removePropertyChangeListener( PropertyChangeListener pcl ) {
            getDefault().pcs.removePropertyChangeListener( pcl );
    }      

    
    @Override
    public void propertyChange(PropertyChangeEvent evt){
        // Only the factory's finished event is handled. Its new value must be a non-empty
        // ONVIFDeviceData array, because the first entry is printed before the event is passed
        // unchanged to this object's listeners.
        if(evt.getPropertyName().equals("Finished!") ){
            ONVIFDeviceData[] dati  = (ONVIFDeviceData[]) evt.getNewValue();
            System.out.println( dati[0].getManufacturer() +" - "+dati[0].getModel()+" - "+ dati[0].getSnapshotURI());
            pcs.firePropertyChange(evt);
        }
    }
    
    @Override
    public void run() {
        ProgressHandle ph = ProgressHandleFactory.createHandle(NbBundle.getMessage(ONVIFHello.class,"PRG_ONVIF_Probe"));
        ph.start();
        ph.switchToIndeterminate();         

        // The Probe has empty Types, so any device type may answer. A fresh random UUID fills the
        // MessageID through the placeholder on each run.
        final String data=String.format(
"<s:Envelope xmlns:s=\"http://www.w3.org/2003/05/soap-envelope\" xmlns:a=\"http://schemas.xmlsoap.org/ws/2004/08/addressing\"><s:Header><a:Action s:mustUnderstand=\"1\">http://schemas.xmlsoap.org/ws/2005/04/discovery/Probe</a:Action><a:MessageID>uuid:%1$s</a:MessageID><a:ReplyTo><a:Address>http://schemas.xmlsoap.org/ws/2004/08/addressing/role/anonymous</a:Address></a:ReplyTo><a:To s:mustUnderstand=\"1\">urn:schemas-xmlsoap-org:ws:2005:04:discovery</a:To></s:Header><s:Body><d:Probe xmlns:d=\"http://schemas.xmlsoap.org/ws/2005/04/discovery\"><d:Types/></d:Probe></s:Body></s:Envelope>",
        UUID.randomUUID().toString());
        
        
        DatagramPacket UDPpacket = null;
        try{
            // One 20000-byte buffer is reused for every reply, and only the first getLength bytes
            // of each reply are copied out before parsing.
            UDPpacket= new DatagramPacket(new byte[20000],20000);
            // Every socket binds this same local port, which is why each socket is closed in
            // finally before the next address is tried.
            int port = 61898;
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()){
                NetworkInterface networkInterface = interfaces.nextElement();
                if (networkInterface.isLoopback()){
                    continue;    // Don't want to send from the loopback interface
                }
                for ( InterfaceAddress interfaceAddress : networkInterface.getInterfaceAddresses()){
                    DatagramSocket dsocket=null;
                    try{
                        InetAddress broadcast = interfaceAddress.getBroadcast();
                        // Addresses without a broadcast address are skipped. In Java this includes
                        // every IPv6 address, so probes go out only from IPv4 addresses.
                        if (broadcast == null){
                            continue;
                        }
                        dsocket=new DatagramSocket(port,interfaceAddress.getAddress());
                        // The timeout exception from receive ends the reply loop, so listening on
                        // each address lasts until five seconds pass with no reply.
                        dsocket.setSoTimeout( 5000);
                        InetAddress ep = Inet4Address.getByName(endPoint);
                        // Port 3702 is the WS-Discovery port. The endpoint name is resolved again
                        // for each local address.
                        DatagramPacket sendPacket = new DatagramPacket(data.getBytes(), data.length(), ep, 3702);
                        try{
                            
                                System.out.println("========= SENDING ONVIF HELLO FROM "+networkInterface.getDisplayName()+" TO "+ep.getHostName()+" ==========");
                                dsocket.send(sendPacket);
                            
                        }catch(Exception ex){
                            System.out.println(ex.getLocalizedMessage());
                        }
                        
                        // Collect replies until the socket timeout ends the loop
                        try{
                            while(true){
                                                        
                                dsocket.receive(UDPpacket);
                                // A reply that fails to parse or lacks XAddrs is dropped without
                                // ending the loop.
                                try{
                                    byte[] responce=new byte[UDPpacket.getLength()];
                                    System.arraycopy(UDPpacket.getData(), 0, responce, 0, responce.length);
                                    System.out.println("--> Hello responce");
                                    org.w3c.dom.Document d = ONVIFUtils.getXmlByArray(responce);
                                    // XAddrs holds one or more service URLs separated by spaces.
                                    // Each URL is queried with this object as the listener, so its
                                    // results return through propertyChange.
                                    String deviceService=ONVIFUtils.getElement(d.getDocumentElement(),"XAddrs").getTextContent();
                                    String[] devices=deviceService.split(" ");
                                    for ( String dev : devices){
                                       ONVIFDeviceDataFactory.getDevicesForXAddr(dev, this, userName,password,HTTPPort );
                                    }                                
                                }catch(Exception ex){
                                
                                }
                            }
                        }catch(Exception e){
                            
                        }
                    }
                    finally{
                        if (null!=dsocket){
                            dsocket.close();
                        }
                    }
                }
            }
            
        }catch( Exception e){
            // Errors such as a failed interface lookup end the scan. The progress handle is still
            // finished and the completion event is still fired below.
            System.out.println(e);
        }
        
        
        ph.finish();
        pcs.firePropertyChange(PROP_DISCOVERY_FINISHED,false,true);        
        
    }
    
    
}

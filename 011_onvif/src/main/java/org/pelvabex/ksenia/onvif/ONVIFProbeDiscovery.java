/*
 * Runs an ONVIF WS-Discovery probe on a background thread. A SOAP Probe for
 * NetworkVideoTransmitter devices goes out over UDP, and the XAddrs of every reply that arrives
 * before the receive timeout are gathered without duplicates. Each address is then handed to
 * ONVIFDeviceDataFactory with the stored credentials and HTTP port, and with this object as
 * listener. propertyChange passes device results on to this object's own listeners. Once every
 * address has been handed over, the progress indicator stops and PROP_DISCOVERY_FINISHED fires.
 * startProbe sets the credentials and port that run reads, so it must come first.
 */
package org.pelvabex.ksenia.onvif;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;
import java.util.prefs.Preferences;

import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;
import org.w3c.dom.NodeList;

/**
 * WS-Discovery probe for ONVIF video transmitters. The probe goes to the address and port of the
 * settings "ProbeAddress" and "ProbePort" (by default the WS-Discovery multicast group
 * 239.255.255.250:3702); every device that answers is queried through PostHandler, whose
 * "Finished!" events are passed on. "Work Terminated" ends the run.
 */
public class ONVIFProbeDiscovery implements Runnable, PropertyChangeListener {

    /**
     * Reuses ONVIFHello's constant, so listeners test a single property name for the end of a run.
     */
    public static final String PROP_DISCOVERY_FINISHED = ONVIFHello.PROP_DISCOVERY_FINISHED;
    public static final String PREF_PROBE_ADDRESS = "ProbeAddress";
    public static final String PREF_PROBE_PORT = "ProbePort";

    /**
     * Created lazily by getDefault; because that method is synchronized, concurrent first calls
     * cannot create two instances.
     */
    private static ONVIFProbeDiscovery _instance = null;
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    private String userName, password;
    private int HTTPPort;

    public static synchronized ONVIFProbeDiscovery getDefault() {
        if (null == _instance) {
            _instance = new ONVIFProbeDiscovery();
        }
        return _instance;
    }

    public void startProbe(String userName, String password, int HTTPPort) {
        // A blank user name clears both the user name and the password, so both reach
        // ONVIFDeviceDataFactory as empty strings. A null user name throws here.
        this.userName = userName.trim().isEmpty() ? "" : userName;
        this.password = userName.trim().isEmpty() ? "" : password;
        this.HTTPPort = HTTPPort;
        // Each call starts a new thread running run, so the caller returns at once.
        new Thread(this).start();
    }

    public void addPropertyChangeListener(PropertyChangeListener pcl) {
        pcs.addPropertyChangeListener(pcl);
    }

    public void removePropertyChangeListener(PropertyChangeListener pcl) {
        pcs.removePropertyChangeListener(pcl);
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Only device results are passed on; events with any other property name are dropped.
        if (PostHandler.PROP_FINISHED.equals(evt.getPropertyName())) {
            pcs.firePropertyChange(evt);
        }
    }

    @Override
    public void run() {
        ProgressHandle ph = ProgressHandleFactory.createHandle(NbBundle.getMessage(ONVIFProbeDiscovery.class, "PRG_ONVIF_Probe"));
        ph.start();
        ph.switchToIndeterminate();

        Preferences pref = NbPreferences.forModule(ONVIFProbeDiscovery.class);
        // The settings can aim the probe at a single unicast host and port instead of the
        // multicast group.
        String target = pref.get(PREF_PROBE_ADDRESS, "239.255.255.250");
        int port = pref.getInt(PREF_PROBE_PORT, 3702);
        // A random MessageID for each run fills %1$s.
        final String probe = String.format(
"<?xml version=\"1.0\" encoding=\"UTF-8\"?><s:Envelope xmlns:s=\"http://www.w3.org/2003/05/soap-envelope\" xmlns:a=\"http://schemas.xmlsoap.org/ws/2004/08/addressing\" xmlns:d=\"http://schemas.xmlsoap.org/ws/2005/04/discovery\" xmlns:dn=\"http://www.onvif.org/ver10/network/wsdl\"><s:Header><a:Action s:mustUnderstand=\"1\">http://schemas.xmlsoap.org/ws/2005/04/discovery/Probe</a:Action><a:MessageID>uuid:%1$s</a:MessageID><a:ReplyTo><a:Address>http://schemas.xmlsoap.org/ws/2004/08/addressing/role/anonymous</a:Address></a:ReplyTo><a:To s:mustUnderstand=\"1\">urn:schemas-xmlsoap-org:ws:2005:04:discovery</a:To></s:Header><s:Body><d:Probe><d:Types>dn:NetworkVideoTransmitter</d:Types></d:Probe></s:Body></s:Envelope>",
                UUID.randomUUID().toString());

        // The LinkedHashSet drops an address that several replies announce, while keeping the
        // order in which addresses were first seen.
        Set<String> xAddrs = new LinkedHashSet<String>();
        try (DatagramSocket dsocket = new DatagramSocket()) {
            // Each receive waits at most 3 s, so collection ends after 3 s with no new reply, not
            // 3 s after sending.
            dsocket.setSoTimeout(3000);
            byte[] data = probe.getBytes(StandardCharsets.UTF_8);
            dsocket.send(new DatagramPacket(data, data.length, InetAddress.getByName(target), port));
            // A datagram longer than 20000 bytes is cut to the buffer size.
            DatagramPacket reply = new DatagramPacket(new byte[20000], 20000);
            // Replies are collected until the socket timeout ends the loop
            try {
                while (true) {
                    dsocket.receive(reply);
                    // Only the received length is copied, so leftover bytes from a longer earlier
                    // reply are not parsed.
                    byte[] response = new byte[reply.getLength()];
                    System.arraycopy(reply.getData(), 0, response, 0, response.length);
                    try {
                        NodeList nl = ONVIFUtils.getXmlByArray(response).getElementsByTagName("*");
                        for (int i = 0; i < nl.getLength(); i++) {
                            String tag = nl.item(i).getNodeName();
                            // The parser is not namespace aware, so the element is matched with or
                            // without a prefix.
                            if (tag.equals("XAddrs") || tag.endsWith(":XAddrs")) {
                                // XAddrs holds a whitespace-separated list, and each entry becomes
                                // a separate address.
                                for (String dev : nl.item(i).getTextContent().trim().split("\\s+")) {
                                    xAddrs.add(dev);
                                }
                            }
                        }
                    } catch (Exception ex) {
                        // An unparsable reply is skipped, and collection continues with the next
                        // one.
                        System.out.println("ONVIF probe reply: " + ex);
                    }
                }
            } catch (java.net.SocketTimeoutException e) {
            }
        } catch (Exception e) {
            // A send or socket failure is only logged. Whatever was collected is still queried,
            // and the finished event still fires.
            System.out.println("ONVIF probe to " + target + ":" + port + ": " + e);
        }
        for (String dev : xAddrs) {
            // The calls run in this thread one after another, so the event below fires only after
            // each call has returned.
            ONVIFDeviceDataFactory.getDevicesForXAddr(dev, this, userName, password, HTTPPort);
        }

        ph.finish();
        // The old and new values differ, so PropertyChangeSupport delivers this event.
        pcs.firePropertyChange(PROP_DISCOVERY_FINISHED, false, true);
    }
}

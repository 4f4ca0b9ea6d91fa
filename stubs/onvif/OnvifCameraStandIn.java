/*
 * STAND-IN for an ONVIF IP camera, not a real device: a small program on 127.0.0.1 that answers
 *  - a WS-Discovery Probe (or Hello) on UDP with a ProbeMatch whose d:XAddrs is its device service
 *    http://127.0.0.1:<http>/onvif/device_service;
 *  - the SOAP requests the program's org.pelvabex.ksenia.onvif.PostHandler sends over HTTP:
 *    GetDeviceInformation, GetNetworkInterfaces, GetCapabilities (device service), GetProfiles and
 *    GetSnapshotUri (media service http://127.0.0.1:<http>/onvif/media_service);
 *  - GET /onvif/snapshot.jpg with a small JPEG.
 * It sends nothing on its own and binds only the loopback address. It prints each request.
 *
 * Start (the program's probe goes to the settings ProbeAddress/ProbePort of the module
 * org.pelvabex.ksenia.onvif, which must name 127.0.0.1 and the UDP port below):
 *   java stubs/onvif/OnvifCameraStandIn.java --udp 3702 --http 8090
 * 011_onvif's test starts it in-process.
 */
package stubs.onvif;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public class OnvifCameraStandIn {

    private static final String NS = "xmlns:s=\"http://www.w3.org/2003/05/soap-envelope\""
            + " xmlns:tds=\"http://www.onvif.org/ver10/device/wsdl\" xmlns:trt=\"http://www.onvif.org/ver10/media/wsdl\""
            + " xmlns:tt=\"http://www.onvif.org/ver10/schema\"";

    private final DatagramSocket udp;
    private final HttpServer http;
    private final byte[] jpeg;
    private volatile boolean running = true;

    public OnvifCameraStandIn(int udpPort, int httpPort) throws IOException {
        InetAddress lo = InetAddress.getLoopbackAddress();
        udp = new DatagramSocket(new InetSocketAddress(lo, udpPort));
        http = HttpServer.create(new InetSocketAddress(lo, httpPort), 0);
        BufferedImage img = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.DARK_GRAY);
        g.fillRect(0, 0, 320, 240);
        g.setColor(Color.WHITE);
        g.drawString("ONVIF camera stand-in", 90, 120);
        g.dispose();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ImageIO.write(img, "jpg", bos);
        jpeg = bos.toByteArray();
        http.createContext("/onvif/device_service", this::soap);
        http.createContext("/onvif/media_service", this::soap);
        http.createContext("/onvif/snapshot.jpg", ex -> reply(ex, "image/jpeg", jpeg));
        http.start();
        Thread t = new Thread(this::discovery, "onvif-discovery");
        t.setDaemon(true);
        t.start();
    }

    public int udpPort() {
        return udp.getLocalPort();
    }

    public int httpPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        running = false;
        udp.close();
        http.stop(0);
    }

    private String base() {
        return "http://127.0.0.1:" + httpPort() + "/onvif/";
    }

    private void discovery() {
        byte[] buf = new byte[20000];
        while (running) {
            try {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                // Every datagram that arrives gets a ProbeMatches reply, a Hello as much as a
                // Probe, and the Probe's Types and Scopes are never compared with its own. Under
                // WS-Discovery, a device answers only a Probe whose Types and Scopes it matches,
                // and it sends no reply to a Hello.
                udp.receive(p);
                String msg = new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8);
                System.out.println("UDP from " + p.getSocketAddress() + ": " + (msg.contains("Probe") ? "Probe" : "Hello"));
                Matcher m = Pattern.compile("MessageID>([^<]*)<").matcher(msg);
                String relates = m.find() ? m.group(1) : "";
                String answer = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><s:Envelope xmlns:s=\"http://www.w3.org/2003/05/soap-envelope\""
                        + " xmlns:a=\"http://schemas.xmlsoap.org/ws/2004/08/addressing\" xmlns:d=\"http://schemas.xmlsoap.org/ws/2005/04/discovery\""
                        + " xmlns:dn=\"http://www.onvif.org/ver10/network/wsdl\"><s:Header>"
                        + "<a:Action>http://schemas.xmlsoap.org/ws/2005/04/discovery/ProbeMatches</a:Action>"
                        + "<a:MessageID>uuid:" + UUID.randomUUID() + "</a:MessageID><a:RelatesTo>" + relates + "</a:RelatesTo></s:Header>"
                        + "<s:Body><d:ProbeMatches><d:ProbeMatch><a:EndpointReference><a:Address>urn:uuid:5f5a69c2-e0ae-504f-829b-00fa1d0b1e01</a:Address></a:EndpointReference>"
                        + "<d:Types>dn:NetworkVideoTransmitter</d:Types><d:Scopes>onvif://www.onvif.org/name/StandInCamera</d:Scopes>"
                        + "<d:XAddrs>" + base() + "device_service</d:XAddrs><d:MetadataVersion>1</d:MetadataVersion></d:ProbeMatch></d:ProbeMatches></s:Body></s:Envelope>";
                byte[] out = answer.getBytes(StandardCharsets.UTF_8);
                udp.send(new DatagramPacket(out, out.length, p.getSocketAddress()));
            } catch (IOException ex) {
                if (running) {
                    System.out.println("UDP: " + ex);
                }
            }
        }
    }

    private void soap(HttpExchange ex) throws IOException {
        String req = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String body;
        // The operation is chosen by whether its name appears anywhere in the request text, not by
        // the element inside the SOAP Body as a SOAP service would do it. So a request that merely
        // mentions an earlier name in this chain gets that branch's answer.
        if (req.contains("GetDeviceInformation")) {
            body = "<tds:GetDeviceInformationResponse><tds:Manufacturer>StandIn</tds:Manufacturer><tds:Model>Camera 1</tds:Model>"
                    + "<tds:FirmwareVersion>1.0</tds:FirmwareVersion><tds:SerialNumber>SN0001</tds:SerialNumber><tds:HardwareId>HW1</tds:HardwareId>"
                    + "</tds:GetDeviceInformationResponse>";
        } else if (req.contains("GetNetworkInterfaces")) {
            body = "<tds:GetNetworkInterfacesResponse><tds:NetworkInterfaces token=\"eth0\"><tt:Enabled>true</tt:Enabled>"
                    + "<tt:Info><tt:Name>eth0</tt:Name><tt:HwAddress>02:00:00:00:00:01</tt:HwAddress></tt:Info>"
                    + "<tt:IPv4><tt:Enabled>true</tt:Enabled><tt:Config><tt:Manual><tt:Address>127.0.0.1</tt:Address><tt:PrefixLength>8</tt:PrefixLength></tt:Manual>"
                    + "<tt:DHCP>false</tt:DHCP></tt:Config></tt:IPv4></tds:NetworkInterfaces></tds:GetNetworkInterfacesResponse>";
        } else if (req.contains("GetCapabilities")) {
            body = "<tds:GetCapabilitiesResponse><tds:Capabilities><tt:Media><tt:XAddr>" + base() + "media_service</tt:XAddr></tt:Media>"
                    + "</tds:Capabilities></tds:GetCapabilitiesResponse>";
        } else if (req.contains("GetProfiles")) {
            body = "<trt:GetProfilesResponse><trt:Profiles token=\"profile_1\" fixed=\"true\"><tt:Name>MainStream</tt:Name></trt:Profiles></trt:GetProfilesResponse>";
        } else if (req.contains("GetSnapshotUri")) {
            body = "<trt:GetSnapshotUriResponse><trt:MediaUri><tt:Uri>" + base() + "snapshot.jpg</tt:Uri>"
                    + "<tt:InvalidAfterConnect>false</tt:InvalidAfterConnect><tt:InvalidAfterReboot>false</tt:InvalidAfterReboot><tt:Timeout>PT0S</tt:Timeout>"
                    + "</trt:MediaUri></trt:GetSnapshotUriResponse>";
        } else {
            // An unknown operation gets this Fault with HTTP status 200, because reply always
            // sends 200. The SOAP 1.2 HTTP binding answers a Receiver fault with status 500.
            body = "<s:Fault><s:Code><s:Value>s:Receiver</s:Value></s:Code><s:Reason><s:Text xml:lang=\"en\">Action not supported</s:Text></s:Reason></s:Fault>";
        }
        System.out.println("HTTP " + ex.getRequestURI() + ": " + body.substring(1, body.indexOf('>')));
        reply(ex, "application/soap+xml; charset=utf-8",
                ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><s:Envelope " + NS + "><s:Body>" + body + "</s:Body></s:Envelope>").getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange ex, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data);
        }
    }

    public static void main(String[] args) throws IOException {
        int udpPort = 3702, httpPort = 8090;
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (args[i].equals("--udp")) {
                udpPort = Integer.parseInt(args[i + 1]);
            } else if (args[i].equals("--http")) {
                httpPort = Integer.parseInt(args[i + 1]);
            }
        }
        OnvifCameraStandIn cam = new OnvifCameraStandIn(udpPort, httpPort);
        System.out.println("ONVIF camera stand-in: UDP 127.0.0.1:" + cam.udpPort() + ", HTTP " + cam.base());
    }
}

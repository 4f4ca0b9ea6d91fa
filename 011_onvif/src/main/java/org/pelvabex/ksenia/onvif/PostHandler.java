/*
 * Queries one ONVIF device in stages and reports the result as a filled ONVIFDeviceData. doWork
 * first turns the XAddr into a service address and asks for device information. Only if that
 * succeeds does it ask for the network interfaces, then for the capabilities, the first profile
 * and the snapshot URI from the media service. Each request goes through post, which wraps the
 * body in ENVELOPE with a header from securityHeader and returns the reply's Body element. The
 * user name, password and HTTP port fixed at construction apply to every request.
 */
package org.pelvabex.ksenia.onvif;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.TimeZone;

import org.w3c.dom.Element;

/**
 * Asks one ONVIF device, at its device service address (XAddr), for its identity, network
 * interface, media profile and snapshot URI over SOAP/HTTP, and reports the result as
 * "Finished!" with a one-element ONVIFDeviceData array.
 */
public class PostHandler {

    public static final String PROP_FINISHED = "Finished!";

    /**
     * The first %s takes the security header (empty without a user name) and the second takes the
     * request body. The tds, trt and tt prefixes used in the bodies are declared here.
     */
    private static final String ENVELOPE =
            "<?xml version=\"1.0\" encoding=\"UTF-8\"?><s:Envelope xmlns:s=\"http://www.w3.org/2003/05/soap-envelope\""
            + " xmlns:tds=\"http://www.onvif.org/ver10/device/wsdl\" xmlns:trt=\"http://www.onvif.org/ver10/media/wsdl\""
            + " xmlns:tt=\"http://www.onvif.org/ver10/schema\">%s<s:Body>%s</s:Body></s:Envelope>";

    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    private final String xAddr;
    private final String userName;
    private final String password;
    private final int HTTPPort;

    public PostHandler(String xAddr, String userName, String password, int HTTPPort) {
        this.xAddr = xAddr;
        // Null credentials become empty strings, so securityHeader can read them without a null
        // check.
        this.userName = (userName == null) ? "" : userName;
        this.password = (password == null) ? "" : password;
        this.HTTPPort = HTTPPort;
    }

    public void addPropertyChangeListener(PropertyChangeListener pcl) {
        pcs.addPropertyChangeListener(pcl);
    }

    public void removePropertyChangeListener(PropertyChangeListener pcl) {
        pcs.removePropertyChangeListener(pcl);
    }

    /**
     * Runs the queries in the caller's thread. A device that does not answer the device
     * information request is not reported; a later query that fails leaves its fields empty.
     */
    public void doWork() {
        // Every text field starts as an empty string, so a stage that fails leaves "" rather than
        // null in the data listeners receive.
        ONVIFDeviceData d = new ONVIFDeviceData();
        d.setManufacturer("");
        d.setModel("");
        d.setFirmware("");
        d.setSerial("");
        d.setHardwareID("");
        d.setNetworkName("");
        d.setMac_address("");
        d.setIPAddress("");
        d.setSubnetMask("");
        d.setProfile("");
        d.setSnapshotURI("");
        d.setONVIF_media_URI("");
        try {
            String service = serviceAddress(xAddr);
            d.setONVIF_service_URI(service);

            Element info = post(service, "<tds:GetDeviceInformation/>");
            d.setManufacturer(ONVIFUtils.getText(info, "Manufacturer"));
            d.setModel(ONVIFUtils.getText(info, "Model"));
            d.setFirmware(ONVIFUtils.getText(info, "FirmwareVersion"));
            d.setSerial(ONVIFUtils.getText(info, "SerialNumber"));
            d.setHardwareID(ONVIFUtils.getText(info, "HardwareId"));
            // The host of the service address serves as the IP address until the network stage
            // replaces it.
            d.setIPAddress(new URI(service).getHost());
        } catch (Exception ex) {
            System.out.println("ONVIF " + xAddr + ": " + ex);
            // Without device information the device is dropped, and no event fires for it.
            return;
        }
        try {
            Element net = post(d.getONVIF_service_URI(), "<tds:GetNetworkInterfaces/>");
            d.setNetworkName(ONVIFUtils.getText(net, "Name"));
            d.setMac_address(ONVIFUtils.getText(net, "HwAddress"));
            // getElement returns the first match in document order. With several interfaces, the
            // name, MAC and IPv4 settings therefore come from the first one.
            Element ipv4 = ONVIFUtils.getElement(net, "IPv4");
            if (ipv4 != null) {
                d.setDHCP_enabled("true".equals(ONVIFUtils.getText(ipv4, "DHCP")));
                // A DHCP-assigned address is preferred; the Manual element is read only when there
                // is no FromDHCP element.
                Element address = ONVIFUtils.getElement(ipv4, "FromDHCP");
                d.setFrom_DHCP(address != null);
                if (address == null) {
                    address = ONVIFUtils.getElement(ipv4, "Manual");
                }
                if (address != null) {
                    d.setIPAddress(ONVIFUtils.getText(address, "Address"));
                    // A missing or non-numeric PrefixLength throws here, after the IP address was
                    // already set, so only the mask stays empty.
                    d.setSubnetMask(prefixToMask(Integer.parseInt(ONVIFUtils.getText(address, "PrefixLength"))));
                }
            }
        } catch (Exception ex) {
            System.out.println("ONVIF GetNetworkInterfaces " + xAddr + ": " + ex);
        }
        try {
            Element caps = post(d.getONVIF_service_URI(), "<tds:GetCapabilities><tds:Category>Media</tds:Category></tds:GetCapabilities>");
            // A reply without a Media element makes getText fail on null, which ends the media
            // stage and leaves the media fields empty.
            Element media = ONVIFUtils.getElement(caps, "Media");
            // The media XAddr also gets the chosen HTTP port when it has none of its own.
            d.setONVIF_media_URI(serviceAddress(ONVIFUtils.getText(media, "XAddr")));

            Element profiles = post(d.getONVIF_media_URI(), "<trt:GetProfiles/>");
            Element profile = ONVIFUtils.getElement(profiles, "Profiles");
            // The first profile's token is used; getAttribute gives "" when the attribute is
            // absent.
            d.setProfile(profile.getAttribute("token"));

            Element snapshot = post(d.getONVIF_media_URI(), "<trt:GetSnapshotUri><trt:ProfileToken>" + d.getProfile() + "</trt:ProfileToken></trt:GetSnapshotUri>");
            d.setSnapshotURI(ONVIFUtils.getText(snapshot, "Uri"));
        } catch (Exception ex) {
            System.out.println("ONVIF media " + xAddr + ": " + ex);
        }
        // A null old value never equals the array, so reaching this line always delivers the
        // one-device event.
        pcs.firePropertyChange(PROP_FINISHED, null, new ONVIFDeviceData[]{d});
    }

    /**
     * An address without a port of its own is reached on the HTTP port the user chose.
     */
    private String serviceAddress(String addr) throws Exception {
        URI u = new URI(addr.trim());
        if (u.getPort() == -1 && HTTPPort > 0) {
            u = new URI(u.getScheme(), u.getUserInfo(), u.getHost(), HTTPPort, u.getPath(), u.getQuery(), u.getFragment());
        }
        return u.toString();
    }

    private static String prefixToMask(int prefix) {
        // Sets the top prefix bits of 32. Prefix 8 gives 0xFF000000, shown as 255.0.0.0. Prefix 20
        // gives 0xFFFFF000, which is 255.255.240.0. Prefix 0 gives 0.0.0.0.
        long mask = (prefix == 0) ? 0 : (0xFFFFFFFFL << (32 - prefix)) & 0xFFFFFFFFL;
        return ((mask >> 24) & 0xFF) + "." + ((mask >> 16) & 0xFF) + "." + ((mask >> 8) & 0xFF) + "." + (mask & 0xFF);
    }

    /**
     * WS-Security UsernameToken (password digest) when a user name is given.
     */
    private String securityHeader() throws Exception {
        // With a blank user name no Security header is added at all.
        if (userName.trim().isEmpty()) {
            return "";
        }
        // A new random nonce and timestamp make each request's digest different.
        byte[] nonce = new byte[16];
        new SecureRandom().nextBytes(nonce);
        // Created is in UTC, to whole seconds, with a literal Z suffix.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        String created = sdf.format(new Date());
        // PasswordDigest is Base64(SHA-1(nonce + created + password)): the raw nonce bytes are
        // hashed first, then the UTF-8 timestamp and password. The nonce itself is sent
        // Base64-encoded.
        MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
        sha1.update(nonce);
        sha1.update(created.getBytes(StandardCharsets.UTF_8));
        sha1.update(password.getBytes(StandardCharsets.UTF_8));
        String digest = Base64.getEncoder().encodeToString(sha1.digest());
        return "<s:Header><wsse:Security xmlns:wsse=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd\""
                + " xmlns:wsu=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd\"><wsse:UsernameToken>"
                + "<wsse:Username>" + userName + "</wsse:Username>"
                + "<wsse:Password Type=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-username-token-profile-1.0#PasswordDigest\">" + digest + "</wsse:Password>"
                + "<wsse:Nonce>" + Base64.getEncoder().encodeToString(nonce) + "</wsse:Nonce>"
                + "<wsu:Created>" + created + "</wsu:Created></wsse:UsernameToken></wsse:Security></s:Header>";
    }

    /**
     * Sends one SOAP request and returns the Body element of the reply.
     */
    private Element post(String address, String body) throws Exception {
        HttpURLConnection con = (HttpURLConnection) new URL(address).openConnection();
        // A device that stays silent makes the request throw once a timeout expires, instead of
        // blocking the thread.
        con.setConnectTimeout(5000);
        con.setReadTimeout(5000);
        con.setDoOutput(true);
        con.setRequestMethod("POST");
        con.setRequestProperty("Content-Type", "application/soap+xml; charset=utf-8");
        try (OutputStream os = con.getOutputStream()) {
            os.write(String.format(ENVELOPE, securityHeader(), body).getBytes(StandardCharsets.UTF_8));
        }
        // Any status other than 200, including the error status that comes with a SOAP fault,
        // becomes an IOException that ends the caller's stage.
        if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new java.io.IOException("HTTP " + con.getResponseCode());
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try (InputStream is = con.getInputStream()) {
            is.transferTo(bos);
        }
        Element root = ONVIFUtils.getXmlByArray(bos.toByteArray()).getDocumentElement();
        // This is null when the reply has no Body element; the caller's next lookup then fails and
        // ends its stage.
        return ONVIFUtils.getElement(root, "Body");
    }
}

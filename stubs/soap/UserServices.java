/*
 * STAND-IN, not the real service: a plain local SOAP server on 127.0.0.1 for the user web services
 * the program calls (registration wizard 019, customer list 005): GetNazioni, RegistraUtente and
 * AggiornaNumeroInstallazioni (RegistrazioneUtente, SOAP 1.1 and 1.2) and Login (LoginUtente, SOAP
 * 1.2). It keeps the registered users in memory and records the installation counts it is sent.
 * A successful login activates the product (it ends the trial check for good), and a stand-in for
 * an activation server must not do that: Login answers "wrong e-mail or password" for every
 * account, registered or not. SOAP and HTTP headers (the security token) are accepted as they
 * come. The clients reach it through the host name of their WSDLs, mapped to 127.0.0.1 by the run
 * (-J-Djdk.net.hosts.file=stubs/soap/hosts).
 *
 * Start: java stubs/soap/UserServices.java [port]      (port 8089 by default, as in the WSDLs)
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class UserServices {

    static final String SOAP12 = "http://www.w3.org/2003/05/soap-envelope";
    static final String NAZIONI = "<Nazioni>"
            + "<Nazione id=\"1\" nome=\"Italia\" maxLenghtCap=\"5\" maxLenghtPartitaIva=\"11\" maxLenghtProvincia=\"2\""
            + " regexCap=\"\\d{5}\" regexPartitaIva=\"\\d{11}\" regexProvincia=\"[A-Z]{2}\"/>"
            + "<Nazione id=\"2\" nome=\"France\" maxLenghtCap=\"5\" maxLenghtPartitaIva=\"13\" maxLenghtProvincia=\"3\""
            + " regexCap=\"\\d{5}\" regexPartitaIva=\"FR\\w{2}\\d{9}\" regexProvincia=\"\\w{1,3}\"/>"
            + "<Nazione id=\"3\" nome=\"United Kingdom\" maxLenghtCap=\"8\" maxLenghtPartitaIva=\"11\" maxLenghtProvincia=\"30\""
            + " regexCap=\"[A-Z0-9 ]{5,8}\" regexPartitaIva=\"GB\\d{9}\" regexProvincia=\".{1,30}\"/>"
            + "</Nazioni>";

    static final Map<String, String> passwords = new ConcurrentHashMap<>();
    static final Map<String, Integer> installations = new ConcurrentHashMap<>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", UserServices::handle);
        server.start();
        System.out.println("User services stand-in listening on 127.0.0.1:" + port);
    }

    static void handle(HttpExchange x) throws IOException {
        int status = 200;
        String type;
        String reply;
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            Element envelope = f.newDocumentBuilder().parse(x.getRequestBody()).getDocumentElement();
            Element op = firstElement(child(envelope, "Body"));
            String name = op.getLocalName();
            String email = text(op, "email");
            String result;
            switch (name) {
                case "GetNazioni":
                    result = "<GetNazioniResult>" + NAZIONI + "</GetNazioniResult>";
                    break;
                case "RegistraUtente":
                    String password = text(op, "password");
                    result = email.isEmpty() || password.isEmpty() ? "Error - e-mail and password are mandatory"
                            : passwords.putIfAbsent(email, password) != null ? "Error - user already registered" : "OK";
                    result = "<RegistraUtenteResult>" + result + "</RegistraUtenteResult>";
                    break;
                case "Login":
                    // always refused: the stand-in activates nothing
                    result = "<LoginResult><string>Login KO</string><string>wrong e-mail or password</string></LoginResult>";
                    break;
                case "AggiornaNumeroInstallazioni":
                    boolean known = passwords.containsKey(email);
                    if (known) {
                        installations.put(email, Integer.valueOf(text(op, "numeroInstallazioni")));
                        System.out.println("installations " + email + " = " + installations.get(email));
                    }
                    result = "<AggiornaNumeroInstallazioniResult>" + (known ? "OK" : "Error - unknown user")
                            + "</AggiornaNumeroInstallazioniResult>";
                    break;
                default:
                    throw new IllegalArgumentException("unknown operation " + name);
            }
            System.out.println(name + (email.isEmpty() ? "" : " " + email) + " -> " + result);
            String soap = envelope.getNamespaceURI();
            type = SOAP12.equals(soap) ? "application/soap+xml; charset=utf-8" : "text/xml; charset=utf-8";
            reply = "<?xml version=\"1.0\" encoding=\"utf-8\"?><s:Envelope xmlns:s=\"" + soap + "\"><s:Body><"
                    + name + "Response xmlns=\"" + op.getNamespaceURI() + "\">" + result + "</" + name
                    + "Response></s:Body></s:Envelope>";
        } catch (Exception ex) {
            // Any failure, including an unknown operation or a body that is not XML, gets plain
            // text with status 500. A SOAP service reports a failure as a Fault element inside a
            // SOAP envelope, so clients reading fault codes or details find none here.
            status = 500;
            type = "text/plain; charset=utf-8";
            reply = "Stand-in error: " + ex;
            System.out.println(reply);
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = x.getResponseBody()) {
            out.write(bytes);
        }
    }

    static Element child(Element parent, String localName) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && localName.equals(n.getLocalName())) {
                return (Element) n;
            }
        }
        throw new IllegalArgumentException("no " + localName);
    }

    static Element firstElement(Element parent) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                return (Element) n;
            }
        }
        throw new IllegalArgumentException("empty " + parent.getLocalName());
    }

    /** The text of the operation's parameter element localName, or "" when it is not sent. */
    static String text(Element op, String localName) {
        NodeList list = op.getElementsByTagNameNS("*", localName);
        return list.getLength() == 0 ? "" : list.item(0).getTextContent().trim();
    }
}

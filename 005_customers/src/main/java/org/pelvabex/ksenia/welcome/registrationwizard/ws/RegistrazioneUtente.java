/*
 * Provides the JAX-WS client entry point for the RegistrazioneUtente service. A static block looks
 * up the bundled WSDL on the classpath once. Each constructor passes a WSDL location and a service
 * QName to Service. Callers then get a RegistrazioneUtenteSoap proxy from a port getter and call
 * operations on it. The constructors without a URL argument depend on that lookup succeeding,
 * while the URL-taking ones skip it and can point at another WSDL.
 */
package org.pelvabex.ksenia.welcome.registrationwizard.ws;

import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "RegistrazioneUtente", targetNamespace = "RegistrazioneUtenti", wsdlLocation = "META-INF/wsdl/RegistrazioneUtente.wsdl")
public class RegistrazioneUtente
        extends Service
{

    private final static URL REGISTRAZIONEUTENTE_WSDL_LOCATION;
    private final static WebServiceException REGISTRAZIONEUTENTE_EXCEPTION;
    private final static QName REGISTRAZIONEUTENTE_QNAME = new QName("RegistrazioneUtenti",
            "RegistrazioneUtente");

    static {
        // The lookup goes through this class's loader, so the WSDL must sit under META-INF/wsdl on
        // that classpath. getResource returns null instead of throwing when the resource is
        // absent.
        REGISTRAZIONEUTENTE_WSDL_LOCATION = RegistrazioneUtente.class.getClassLoader().getResource("META-INF/wsdl/RegistrazioneUtente.wsdl");
        WebServiceException e = null;
        // A missing resource is not thrown here, where it would fail class initialization. The
        // exception is stored and raised later, only by constructors that need the bundled
        // location.
        if (REGISTRAZIONEUTENTE_WSDL_LOCATION == null) {
            e = new WebServiceException(
                    "Cannot find 'META-INF/wsdl/RegistrazioneUtente.wsdl' wsdl. Place the resource correctly"
                    + " in the classpath."
            );
        }
        REGISTRAZIONEUTENTE_EXCEPTION = e;
    }

    public RegistrazioneUtente()
    {
        super(__getWsdlLocation(), REGISTRAZIONEUTENTE_QNAME);
    }

    public RegistrazioneUtente(WebServiceFeature... features)
    {
        super(__getWsdlLocation(), REGISTRAZIONEUTENTE_QNAME, features);
    }

    public RegistrazioneUtente(URL wsdlLocation)
    {
        super(wsdlLocation, REGISTRAZIONEUTENTE_QNAME);
    }

    public RegistrazioneUtente(URL wsdlLocation, WebServiceFeature... features)
    {
        super(wsdlLocation, REGISTRAZIONEUTENTE_QNAME, features);
    }

    public RegistrazioneUtente(URL wsdlLocation, QName serviceName)
    {
        super(wsdlLocation, serviceName);
    }

    public RegistrazioneUtente(URL wsdlLocation, QName serviceName,
            WebServiceFeature... features)
    {
        super(wsdlLocation, serviceName, features);
    }

    /**
     *
     * @return returns RegistrazioneUtenteSoap
     */
    @WebEndpoint(name = "RegistrazioneUtenteSoap")
    public RegistrazioneUtenteSoap getRegistrazioneUtenteSoap()
    {
        return super.getPort(new QName("RegistrazioneUtenti", "RegistrazioneUtenteSoap"),
                RegistrazioneUtenteSoap.class);
    }

    /**
     *
     * @param features A list of {@link javax.xml.ws.WebServiceFeature} to configure
     * on the proxy. Supported features not in the <code>features</code> parameter will have their default
     * values.
     * @return returns RegistrazioneUtenteSoap
     */
    @WebEndpoint(name = "RegistrazioneUtenteSoap")
    public RegistrazioneUtenteSoap getRegistrazioneUtenteSoap(
            WebServiceFeature... features)
    {
        return super.getPort(new QName("RegistrazioneUtenti", "RegistrazioneUtenteSoap"),
                RegistrazioneUtenteSoap.class, features);
    }

    /**
     *
     * @return returns RegistrazioneUtenteSoap
     */
    @WebEndpoint(name = "RegistrazioneUtenteSoap12")
    public RegistrazioneUtenteSoap getRegistrazioneUtenteSoap12()
    {
        // Binds to the SOAP 1.2 port of the same service but returns the same
        // RegistrazioneUtenteSoap interface, so a caller can switch protocol without changing call
        // sites.
        return super.getPort(new QName("RegistrazioneUtenti", "RegistrazioneUtenteSoap12"),
                RegistrazioneUtenteSoap.class);
    }

    /**
     * Used only by the two constructors without a URL argument. It rethrows the one stored
     * exception instance on every call when the WSDL was not found, and otherwise returns the
     * cached URL.
     */
    private static URL __getWsdlLocation()
    {
        if (REGISTRAZIONEUTENTE_EXCEPTION != null) {
            throw REGISTRAZIONEUTENTE_EXCEPTION;
        }
        return REGISTRAZIONEUTENTE_WSDL_LOCATION;
    }

}

/*
 * JAX-WS client for the login service, built from a WSDL found on the class path. The static block
 * looks the WSDL up once. If it is missing, the failure is kept and thrown from every constructor
 * call instead of breaking class loading.
 */
package login.webservice;

import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;

@WebServiceClient(name = "LoginUtente", targetNamespace = "http://webservice.login/", wsdlLocation = "META-INF/wsdl/LoginUtente.wsdl")
public class LoginUtente
        extends Service
{

    private final static URL LOGINUTENTE_WSDL_LOCATION;
    private final static WebServiceException LOGINUTENTE_EXCEPTION;
    private final static QName LOGINUTENTE_QNAME = new QName("http://webservice.login/", "LoginUtente");

    static {
        // Resolved through the class loader, so the path is relative to the class path root.
        LOGINUTENTE_WSDL_LOCATION = LoginUtente.class.getClassLoader().getResource("META-INF/wsdl/LoginUtente.wsdl");
        WebServiceException e = null;
        if (LOGINUTENTE_WSDL_LOCATION == null) {
            e = new WebServiceException(
                    "Cannot find 'META-INF/wsdl/LoginUtente.wsdl' wsdl. Place the resource correctly"
                    + " in the classpath."
            );
        }
        LOGINUTENTE_EXCEPTION = e;
    }

    public LoginUtente()
    {
        // __getWsdlLocation runs before the Service constructor, so a missing WSDL surfaces here
        // as the stored WebServiceException.
        super(__getWsdlLocation(), LOGINUTENTE_QNAME);
    }

    /**
     *
     * @return returns LoginUtenteSoap
     */
    @WebEndpoint(name = "LoginUtenteSoap12")
    public LoginUtenteSoap getLoginUtenteSoap12()
    {
        // Returns a proxy for the SOAP 1.2 port named in the WSDL, typed as the LoginUtenteSoap
        // interface.
        return super.getPort(new QName("http://webservice.login/", "LoginUtenteSoap12"),
                LoginUtenteSoap.class);
    }

    private static URL __getWsdlLocation()
    {
        if (LOGINUTENTE_EXCEPTION != null) {
            throw LOGINUTENTE_EXCEPTION;
        }
        return LOGINUTENTE_WSDL_LOCATION;
    }

}

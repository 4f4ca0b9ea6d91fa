/*
 * Service endpoint interface that JAX-WS proxies implement. Its single login call is sent as the
 * Login wrapper element and answered by LoginResponse, whose LoginResult is returned unwrapped as
 * ArrayOfString.
 */
package login.webservice;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * Name and namespace must match the port type in the WSDL for the proxy to bind.
 */
@WebService(name = "LoginUtenteSoap", targetNamespace = "http://webservice.login/")
@XmlSeeAlso(
        {
            // Pulls the classes of ObjectFactory into the JAXB context used for this interface.
            ObjectFactory.class
        })
public interface LoginUtenteSoap
{

    /**
     * @param codiceLingua
     * @param email
     * @param password
     * @return returns login.webservice.ArrayOfString
     */
    @WebMethod(operationName = "Login", action = "http://webservice.login/Login")
    @WebResult(name = "LoginResult", targetNamespace = "http://webservice.login/")
    @RequestWrapper(localName = "Login", targetNamespace = "http://webservice.login/", className = "login.webservice.Login")
    @ResponseWrapper(localName = "LoginResponse", targetNamespace = "http://webservice.login/", className = "login.webservice.LoginResponse")
    public ArrayOfString login(
            @WebParam(name = "codiceLingua", targetNamespace = "http://webservice.login/") String codiceLingua,
            @WebParam(name = "email", targetNamespace = "http://webservice.login/") String email,
            @WebParam(name = "password", targetNamespace = "http://webservice.login/") String password);

}

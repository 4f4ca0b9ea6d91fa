/*
 * JAXB registry with one factory method per bound type of this package, for the JAXB context to
 * create instances.
 */
package login.webservice;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory
{

    public ObjectFactory()
    {
    }

    public Login createLogin()
    {
        return new Login();
    }

    public LoginResponse createLoginResponse()
    {
        return new LoginResponse();
    }

    public ArrayOfString createArrayOfString()
    {
        return new ArrayOfString();
    }

}

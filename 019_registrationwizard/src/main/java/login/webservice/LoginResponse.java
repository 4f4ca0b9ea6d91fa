/*
 * JAXB wrapper of the Login reply, holding its single result as an ArrayOfString.
 */
package login.webservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type: the reply of Login (LoginResult ArrayOfString).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "loginResult"
})
@XmlRootElement(name = "LoginResponse")
public class LoginResponse
{

    // The XML element is LoginResult with a capital L; the field stays null when the reply lacks
    // it.
    @XmlElement(name = "LoginResult")
    protected ArrayOfString loginResult;

    public ArrayOfString getLoginResult()
    {
        return loginResult;
    }

    public void setLoginResult(ArrayOfString value)
    {
        this.loginResult = value;
    }

}

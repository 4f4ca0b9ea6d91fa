/*
 * JAXB request wrapper of the Login operation. Its three string fields are marshalled as child
 * elements in propOrder order inside the Login root element.
 */
package login.webservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type: the request of Login (codiceLingua, email, password).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "codiceLingua",
    "email",
    "password"
})
@XmlRootElement(name = "Login")
public class Login
{

    // Plain fields, read directly by JAXB through FIELD access; a null field produces no element,
    // since none is marked nillable.
    protected String codiceLingua;
    protected String email;
    protected String password;

    public String getCodiceLingua()
    {
        return codiceLingua;
    }

    public void setCodiceLingua(String value)
    {
        this.codiceLingua = value;
    }

    public String getEmail()
    {
        return email;
    }

    public void setEmail(String value)
    {
        this.email = value;
    }

    public String getPassword()
    {
        return password;
    }

    public void setPassword(String value)
    {
        this.password = value;
    }

}

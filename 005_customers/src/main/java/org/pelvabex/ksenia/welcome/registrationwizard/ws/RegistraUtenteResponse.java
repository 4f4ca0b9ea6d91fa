package org.pelvabex.ksenia.welcome.registrationwizard.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType&gt;
 *   &lt;complexContent&gt;
 *     &lt;sequence&gt;
 *       &lt;element name="RegistraUtenteResult" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *     &lt;/sequence&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "registraUtenteResult"
})
@XmlRootElement(name = "RegistraUtenteResponse")
public class RegistraUtenteResponse
{

    // The explicit name keeps the capital R the schema uses, which the field name alone would not
    // produce. The value is null when the element is absent, since the schema allows
    // minOccurs="0".
    @XmlElement(name = "RegistraUtenteResult")
    protected String registraUtenteResult;

    /**
     * Gets the value of the registraUtenteResult property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getRegistraUtenteResult()
    {
        // The string is returned as received; nothing in this class interprets it.
        return registraUtenteResult;
    }

    /**
     * Sets the value of the registraUtenteResult property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setRegistraUtenteResult(String value)
    {
        this.registraUtenteResult = value;
    }

}

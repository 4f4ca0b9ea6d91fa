/*
 * JAXB request body of the AggiornaNumeroInstallazioni web-service call. With field access, both
 * fields are written as child elements in propOrder order, numeroInstallazioni before email.
 */
package org.pelvabex.ksenia.welcome.registrationwizard.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type: the request of AggiornaNumeroInstallazioni
 * (numeroInstallazioni int, email string).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "numeroInstallazioni",
    "email"
})
@XmlRootElement(name = "AggiornaNumeroInstallazioni")
public class AggiornaNumeroInstallazioni
{

    // Defaults to 0, which is the value marshalled if the setter is never called. email stays null
    // until setEmail is called.
    protected int numeroInstallazioni;
    protected String email;

    public int getNumeroInstallazioni()
    {
        return numeroInstallazioni;
    }

    public void setNumeroInstallazioni(int value)
    {
        this.numeroInstallazioni = value;
    }

    public String getEmail()
    {
        return email;
    }

    public void setEmail(String value)
    {
        this.email = value;
    }

}

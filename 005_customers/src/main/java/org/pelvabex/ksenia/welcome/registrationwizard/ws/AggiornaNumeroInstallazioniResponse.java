/*
 * JAXB reply body of the AggiornaNumeroInstallazioni call, holding the single string result
 * returned by the service.
 */
package org.pelvabex.ksenia.welcome.registrationwizard.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type: the reply of AggiornaNumeroInstallazioni
 * (AggiornaNumeroInstallazioniResult string).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "aggiornaNumeroInstallazioniResult"
})
@XmlRootElement(name = "AggiornaNumeroInstallazioniResponse")
public class AggiornaNumeroInstallazioniResponse
{

    // The explicit element name keeps the capitalised AggiornaNumeroInstallazioniResult tag, where
    // the field name alone would map to aggiornaNumeroInstallazioniResult. The value stays null
    // when the reply carries no such element.
    @XmlElement(name = "AggiornaNumeroInstallazioniResult")
    protected String aggiornaNumeroInstallazioniResult;

    public String getAggiornaNumeroInstallazioniResult()
    {
        return aggiornaNumeroInstallazioniResult;
    }

    public void setAggiornaNumeroInstallazioniResult(String value)
    {
        this.aggiornaNumeroInstallazioniResult = value;
    }

}

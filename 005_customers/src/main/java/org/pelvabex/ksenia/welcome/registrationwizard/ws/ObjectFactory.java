package org.pelvabex.ksenia.welcome.registrationwizard.ws;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory
{

    public ObjectFactory()
    {
    }

    /**
     * Create a new GetNazioniResponse object.
     */
    public GetNazioniResponse createGetNazioniResponse()
    {
        return new GetNazioniResponse();
    }

    /**
     * Create a new GetNazioni object.
     */
    public GetNazioni createGetNazioni()
    {
        return new GetNazioni();
    }

    /**
     * Create a new RegistraUtente object.
     */
    public RegistraUtente createRegistraUtente()
    {
        return new RegistraUtente();
    }

    /**
     * Create a new GetNazioniResponseGetNazioniResult object.
     */
    public GetNazioniResponse.GetNazioniResult createGetNazioniResponseGetNazioniResult()
    {
        // The nested result type gets its own method, named after both the enclosing class and
        // itself.
        return new GetNazioniResponse.GetNazioniResult();
    }

    /**
     * Create a new RegistraUtenteResponse object.
     */
    public RegistraUtenteResponse createRegistraUtenteResponse()
    {
        return new RegistraUtenteResponse();
    }

    /**
     * Create a new AggiornaNumeroInstallazioni object.
     */
    public AggiornaNumeroInstallazioni createAggiornaNumeroInstallazioni()
    {
        return new AggiornaNumeroInstallazioni();
    }

    /**
     * Create a new AggiornaNumeroInstallazioniResponse object.
     */
    public AggiornaNumeroInstallazioniResponse createAggiornaNumeroInstallazioniResponse()
    {
        return new AggiornaNumeroInstallazioniResponse();
    }

}

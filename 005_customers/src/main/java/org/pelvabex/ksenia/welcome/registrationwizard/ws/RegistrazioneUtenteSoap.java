/*
 * Declares the remote operations of the registration service as a JAX-WS port interface, which the
 * proxy from RegistrazioneUtente implements by turning each call into a SOAP message. Each
 * method's request and response wrapper annotations name the JAXB beans that carry its parameters
 * and result. Each @WebParam name must therefore match an element name in the request bean.
 * registraUtente sends the full registration form and returns a string, and getNazioni takes no
 * input and returns a mixed-content list the caller must interpret itself.
 * aggiornaNumeroInstallazioni sends an installation count together with an email.
 */
package org.pelvabex.ksenia.welcome.registrationwizard.ws;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * Operations, parameters and results all use the RegistrazioneUtenti namespace, the same one given
 * to the package schema and to the service and port QNames. Each SOAPAction is that namespace plus
 * the operation name, e.g. RegistrazioneUtenti/GetNazioni. These must change together so the
 * wrapper elements and the port stay in one namespace. The registraUtente parameters follow the
 * same order as the propOrder of the RegistraUtente bean: email first, through to
 * iscrizioneNewsletter last.
 */
@WebService(name = "RegistrazioneUtenteSoap", targetNamespace = "RegistrazioneUtenti")
@XmlSeeAlso(
        {
            // Brings ObjectFactory into the JAXB context built for this port. This registers every
            // class it creates, including the nested GetNazioniResult, alongside the wrapper
            // classes named in the method annotations.
            ObjectFactory.class
        })
public interface RegistrazioneUtenteSoap
{

    /**
     * @param password
     * @param partitaIva
     * @param impiantiAntintrusioneInstallatiAlMese
     * @param cellulare
     * @param ragioneSociale
     * @param cognome
     * @param telefono
     * @param provincia
     * @param cap
     * @param email
     * @param fornitoreComunicatori
     * @param numeroCivico
     * @param idNazione
     * @param indirizzo
     * @param nome
     * @param iscrizioneNewsletter
     * @param fornitoreSirene
     * @param fornitoreSensoriRilevamento
     * @param fornitoreCentraliAllarme
     * @param tipologiaProfessionale
     * @param comune
     * @return returns java.lang.String
     */
    @WebMethod(operationName = "RegistraUtente", action = "RegistrazioneUtenti/RegistraUtente")
    @WebResult(name = "RegistraUtenteResult", targetNamespace = "RegistrazioneUtenti")
    @RequestWrapper(localName = "RegistraUtente", targetNamespace = "RegistrazioneUtenti", className = "org.pelvabex.ksenia.welcome.registrationwizard.ws.RegistraUtente")
    @ResponseWrapper(localName = "RegistraUtenteResponse", targetNamespace = "RegistrazioneUtenti", className = "org.pelvabex.ksenia.welcome.registrationwizard.ws.RegistraUtenteResponse")
    public String registraUtente(
            @WebParam(name = "email", targetNamespace = "RegistrazioneUtenti") String email,
            @WebParam(name = "password", targetNamespace = "RegistrazioneUtenti") String password,
            @WebParam(name = "nome", targetNamespace = "RegistrazioneUtenti") String nome,
            @WebParam(name = "cognome", targetNamespace = "RegistrazioneUtenti") String cognome,
            @WebParam(name = "idNazione", targetNamespace = "RegistrazioneUtenti") int idNazione,
            @WebParam(name = "ragioneSociale", targetNamespace = "RegistrazioneUtenti") String ragioneSociale,
            @WebParam(name = "partitaIva", targetNamespace = "RegistrazioneUtenti") String partitaIva,
            @WebParam(name = "comune", targetNamespace = "RegistrazioneUtenti") String comune,
            @WebParam(name = "provincia", targetNamespace = "RegistrazioneUtenti") String provincia,
            @WebParam(name = "indirizzo", targetNamespace = "RegistrazioneUtenti") String indirizzo,
            @WebParam(name = "numeroCivico", targetNamespace = "RegistrazioneUtenti") String numeroCivico,
            @WebParam(name = "cap", targetNamespace = "RegistrazioneUtenti") String cap,
            @WebParam(name = "telefono", targetNamespace = "RegistrazioneUtenti") String telefono,
            @WebParam(name = "cellulare", targetNamespace = "RegistrazioneUtenti") String cellulare,
            @WebParam(name = "fornitoreSensoriRilevamento", targetNamespace = "RegistrazioneUtenti") String fornitoreSensoriRilevamento,
            @WebParam(name = "fornitoreComunicatori", targetNamespace = "RegistrazioneUtenti") String fornitoreComunicatori,
            @WebParam(name = "fornitoreSirene", targetNamespace = "RegistrazioneUtenti") String fornitoreSirene,
            @WebParam(name = "fornitoreCentraliAllarme", targetNamespace = "RegistrazioneUtenti") String fornitoreCentraliAllarme,
            @WebParam(name = "tipologiaProfessionale", targetNamespace = "RegistrazioneUtenti") int tipologiaProfessionale,
            @WebParam(name = "impiantiAntintrusioneInstallatiAlMese", targetNamespace = "RegistrazioneUtenti") int impiantiAntintrusioneInstallatiAlMese,
            @WebParam(name = "iscrizioneNewsletter", targetNamespace = "RegistrazioneUtenti") boolean iscrizioneNewsletter);

    /**
     * @return returns org.pelvabex.ksenia.welcome.registrationwizard.ws.GetNazioniResponse.GetNazioniResult
     */
    @WebMethod(operationName = "GetNazioni", action = "RegistrazioneUtenti/GetNazioni")
    @WebResult(name = "GetNazioniResult", targetNamespace = "RegistrazioneUtenti")
    @RequestWrapper(localName = "GetNazioni", targetNamespace = "RegistrazioneUtenti", className = "org.pelvabex.ksenia.welcome.registrationwizard.ws.GetNazioni")
    @ResponseWrapper(localName = "GetNazioniResponse", targetNamespace = "RegistrazioneUtenti", className = "org.pelvabex.ksenia.welcome.registrationwizard.ws.GetNazioniResponse")
    public GetNazioniResponse.GetNazioniResult getNazioni();

    /**
     * @param numeroInstallazioni
     * @param email
     * @return returns java.lang.String
     */
    @WebMethod(operationName = "AggiornaNumeroInstallazioni", action = "RegistrazioneUtenti/AggiornaNumeroInstallazioni")
    @WebResult(name = "AggiornaNumeroInstallazioniResult", targetNamespace = "RegistrazioneUtenti")
    @RequestWrapper(localName = "AggiornaNumeroInstallazioni", targetNamespace = "RegistrazioneUtenti", className = "org.pelvabex.ksenia.welcome.registrationwizard.ws.AggiornaNumeroInstallazioni")
    @ResponseWrapper(localName = "AggiornaNumeroInstallazioniResponse", targetNamespace = "RegistrazioneUtenti", className = "org.pelvabex.ksenia.welcome.registrationwizard.ws.AggiornaNumeroInstallazioniResponse")
    public String aggiornaNumeroInstallazioni(
            @WebParam(name = "numeroInstallazioni", targetNamespace = "RegistrazioneUtenti") int numeroInstallazioni,
            @WebParam(name = "email", targetNamespace = "RegistrazioneUtenti") String email);

}

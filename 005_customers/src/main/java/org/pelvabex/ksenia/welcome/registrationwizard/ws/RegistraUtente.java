package org.pelvabex.ksenia.welcome.registrationwizard.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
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
 *       &lt;element name="email" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *       &lt;element name="password" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *       &lt;element name="nome" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *       &lt;element name="cognome" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *       &lt;element name="idNazione" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *       &lt;element name="ragioneSociale" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *       &lt;element name="partitaIva" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *       &lt;element name="comune" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *       &lt;element name="provincia" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *       &lt;element name="indirizzo" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *       &lt;element name="numeroCivico" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *       &lt;element name="cap" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *       &lt;element name="telefono" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *       &lt;element name="cellulare" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *       &lt;element name="fornitoreSensoriRilevamento" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *       &lt;element name="fornitoreComunicatori" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *       &lt;element name="fornitoreSirene" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *       &lt;element name="fornitoreCentraliAllarme" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *       &lt;element name="tipologiaProfessionale" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *       &lt;element name="impiantiAntintrusioneInstallatiAlMese" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *       &lt;element name="iscrizioneNewsletter" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *     &lt;/sequence&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "email",
    "password",
    "nome",
    "cognome",
    "idNazione",
    "ragioneSociale",
    "partitaIva",
    "comune",
    "provincia",
    "indirizzo",
    "numeroCivico",
    "cap",
    "telefono",
    "cellulare",
    "fornitoreSensoriRilevamento",
    "fornitoreComunicatori",
    "fornitoreSirene",
    "fornitoreCentraliAllarme",
    "tipologiaProfessionale",
    "impiantiAntintrusioneInstallatiAlMese",
    "iscrizioneNewsletter"
})
@XmlRootElement(name = "RegistraUtente")
public class RegistraUtente
{

    // With field access and no @XmlElement, each field name is also the element name, qualified
    // with the package namespace. Renaming a field renames the element on the wire. It also breaks
    // the matching propOrder entry, which makes JAXB fail when the context is built. The wire
    // sequence follows propOrder, not the order of these declarations.
    protected String email;
    // A String left null is not written at all, which matches minOccurs="0" in the schema. An
    // empty string is written as an empty element instead. On reading, an absent element leaves
    // the field null.
    protected String password;
    protected String nome;
    protected String cognome;
    // Primitive int, so this element is always written, as 0 when it was never set, even though
    // the schema marks it optional. On reading, a missing element also yields 0, so 0 and absent
    // cannot be told apart.
    protected int idNazione;
    protected String ragioneSociale;
    protected String partitaIva;
    // Comune, provincia and cap are plain strings here. The length limits and patterns that
    // Nazione carries are not applied by this class.
    protected String comune;
    protected String provincia;
    protected String indirizzo;
    protected String numeroCivico;
    protected String cap;
    protected String telefono;
    protected String cellulare;
    protected String fornitoreSensoriRilevamento;
    protected String fornitoreComunicatori;
    protected String fornitoreSirene;
    protected String fornitoreCentraliAllarme;
    // Same rule as idNazione: always written, 0 when unset, and 0 when absent on reading.
    protected int tipologiaProfessionale;
    // Always written, 0 when unset. This class stores negative values as they are.
    protected int impiantiAntintrusioneInstallatiAlMese;
    // Always written; false when unset or when the element is absent on reading, so an explicit
    // false looks the same as missing.
    protected boolean iscrizioneNewsletter;

    /**
     * Gets the value of the email property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getEmail()
    {
        return email;
    }

    /**
     * Sets the value of the email property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setEmail(String value)
    {
        // None of these setters validate or trim. The value, including null, is stored exactly as
        // passed.
        this.email = value;
    }

    /**
     * Gets the value of the password property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getPassword()
    {
        return password;
    }

    /**
     * Sets the value of the password property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setPassword(String value)
    {
        this.password = value;
    }

    /**
     * Gets the value of the nome property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getNome()
    {
        return nome;
    }

    /**
     * Sets the value of the nome property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setNome(String value)
    {
        this.nome = value;
    }

    /**
     * Gets the value of the cognome property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getCognome()
    {
        return cognome;
    }

    /**
     * Sets the value of the cognome property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setCognome(String value)
    {
        this.cognome = value;
    }

    /**
     * Gets the value of the idNazione property.
     *
     */
    public int getIdNazione()
    {
        // Returns 0 both when the value was never set and when the element was missing on input.
        return idNazione;
    }

    /**
     * Sets the value of the idNazione property.
     *
     */
    public void setIdNazione(int value)
    {
        // This class does not check the id against any Nazione, so an unknown id goes out
        // unchanged.
        this.idNazione = value;
    }

    /**
     * Gets the value of the ragioneSociale property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getRagioneSociale()
    {
        return ragioneSociale;
    }

    /**
     * Sets the value of the ragioneSociale property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setRagioneSociale(String value)
    {
        this.ragioneSociale = value;
    }

    /**
     * Gets the value of the partitaIva property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getPartitaIva()
    {
        return partitaIva;
    }

    /**
     * Sets the value of the partitaIva property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setPartitaIva(String value)
    {
        this.partitaIva = value;
    }

    /**
     * Gets the value of the comune property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getComune()
    {
        return comune;
    }

    /**
     * Sets the value of the comune property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setComune(String value)
    {
        this.comune = value;
    }

    /**
     * Gets the value of the provincia property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getProvincia()
    {
        return provincia;
    }

    /**
     * Sets the value of the provincia property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setProvincia(String value)
    {
        this.provincia = value;
    }

    /**
     * Gets the value of the indirizzo property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getIndirizzo()
    {
        return indirizzo;
    }

    /**
     * Sets the value of the indirizzo property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setIndirizzo(String value)
    {
        this.indirizzo = value;
    }

    /**
     * Gets the value of the numeroCivico property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getNumeroCivico()
    {
        return numeroCivico;
    }

    /**
     * Sets the value of the numeroCivico property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setNumeroCivico(String value)
    {
        this.numeroCivico = value;
    }

    /**
     * Gets the value of the cap property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getCap()
    {
        return cap;
    }

    /**
     * Sets the value of the cap property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setCap(String value)
    {
        this.cap = value;
    }

    /**
     * Gets the value of the telefono property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getTelefono()
    {
        return telefono;
    }

    /**
     * Sets the value of the telefono property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setTelefono(String value)
    {
        this.telefono = value;
    }

    /**
     * Gets the value of the cellulare property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getCellulare()
    {
        return cellulare;
    }

    /**
     * Sets the value of the cellulare property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setCellulare(String value)
    {
        this.cellulare = value;
    }

    /**
     * Gets the value of the fornitoreSensoriRilevamento property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getFornitoreSensoriRilevamento()
    {
        return fornitoreSensoriRilevamento;
    }

    /**
     * Sets the value of the fornitoreSensoriRilevamento property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setFornitoreSensoriRilevamento(String value)
    {
        this.fornitoreSensoriRilevamento = value;
    }

    /**
     * Gets the value of the fornitoreComunicatori property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getFornitoreComunicatori()
    {
        return fornitoreComunicatori;
    }

    /**
     * Sets the value of the fornitoreComunicatori property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setFornitoreComunicatori(String value)
    {
        this.fornitoreComunicatori = value;
    }

    /**
     * Gets the value of the fornitoreSirene property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getFornitoreSirene()
    {
        return fornitoreSirene;
    }

    /**
     * Sets the value of the fornitoreSirene property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setFornitoreSirene(String value)
    {
        this.fornitoreSirene = value;
    }

    /**
     * Gets the value of the fornitoreCentraliAllarme property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getFornitoreCentraliAllarme()
    {
        return fornitoreCentraliAllarme;
    }

    /**
     * Sets the value of the fornitoreCentraliAllarme property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setFornitoreCentraliAllarme(String value)
    {
        this.fornitoreCentraliAllarme = value;
    }

    /**
     * Gets the value of the tipologiaProfessionale property.
     *
     */
    public int getTipologiaProfessionale()
    {
        return tipologiaProfessionale;
    }

    /**
     * Sets the value of the tipologiaProfessionale property.
     *
     */
    public void setTipologiaProfessionale(int value)
    {
        this.tipologiaProfessionale = value;
    }

    /**
     * Gets the value of the impiantiAntintrusioneInstallatiAlMese property.
     *
     */
    public int getImpiantiAntintrusioneInstallatiAlMese()
    {
        return impiantiAntintrusioneInstallatiAlMese;
    }

    /**
     * Sets the value of the impiantiAntintrusioneInstallatiAlMese property.
     *
     */
    public void setImpiantiAntintrusioneInstallatiAlMese(int value)
    {
        this.impiantiAntintrusioneInstallatiAlMese = value;
    }

    /**
     * Gets the value of the iscrizioneNewsletter property.
     *
     */
    public boolean isIscrizioneNewsletter()
    {
        return iscrizioneNewsletter;
    }

    /**
     * Sets the value of the iscrizioneNewsletter property.
     *
     */
    public void setIscrizioneNewsletter(boolean value)
    {
        this.iscrizioneNewsletter = value;
    }

}

package org.pelvabex.ksenia.welcome.registrationwizard.ws;

/**
 * Plain bean with no JAXB annotations. It has the same 21 fields, names and types as
 * RegistraUtente, so a field added to one needs a matching field in the other to carry it over.
 */
public class Utente
{

    private String email;
    private String password;
    private String nome;
    private String cognome;
    private int idNazione;
    private String ragioneSociale;
    private String partitaIva;
    private String comune;
    private String provincia;
    private String indirizzo;
    private String numeroCivico;
    private String cap;
    private String telefono;
    private String cellulare;
    private String fornitoreSensoriRilevamento;
    private String fornitoreComunicatori;
    private String fornitoreSirene;
    private String fornitoreCentraliAllarme;
    private int tipologiaProfessionale;
    private int impiantiAntintrusioneInstallatiAlMese;
    private boolean iscrizioneNewsletter;

    /**
     * Costruttore che inizializza tutti i campi.
     */
    public Utente(String email,
            String password,
            String nome,
            String cognome,
            int idNazione,
            String ragioneSociale,
            String partitaIva,
            String comune,
            String provincia,
            String indirizzo,
            String numeroCivico,
            String cap,
            String telefono,
            String cellulare,
            String fornitoreSensoriRilevamento,
            String fornitoreComunicatori,
            String fornitoreSirene,
            String fornitoreCentraliAllarme,
            int tipologiaProfessionale,
            int impiantiAntintrusioneInstallatiAlMese,
            boolean iscrizioneNewsletter)
    {
        // The arguments are positional and many neighbouring ones are Strings. Swapping two of
        // them, such as comune and provincia, still compiles and silently stores each value in the
        // wrong field. The parameter order follows the field order and RegistraUtente's propOrder.
        this.email = email;
        this.password = password;
        this.nome = nome;
        this.cognome = cognome;
        this.idNazione = idNazione;
        this.ragioneSociale = ragioneSociale;
        this.partitaIva = partitaIva;
        this.comune = comune;
        this.provincia = provincia;
        this.indirizzo = indirizzo;
        this.numeroCivico = numeroCivico;
        this.cap = cap;
        this.telefono = telefono;
        this.cellulare = cellulare;
        this.fornitoreSensoriRilevamento = fornitoreSensoriRilevamento;
        this.fornitoreComunicatori = fornitoreComunicatori;
        this.fornitoreSirene = fornitoreSirene;
        this.fornitoreCentraliAllarme = fornitoreCentraliAllarme;
        this.tipologiaProfessionale = tipologiaProfessionale;
        this.impiantiAntintrusioneInstallatiAlMese = impiantiAntintrusioneInstallatiAlMese;
        this.iscrizioneNewsletter = iscrizioneNewsletter;

    }

    /**
     * Leaves every String null, the ints 0 and iscrizioneNewsletter false until the setters run.
     */
    public Utente()
    {
    }

    /**
     * @return email Indirizzo di posta elettronica dell'utente; * campo
     * obbligatorio*
     */
    public String getEmail()
    {
        return email;
    }

    /**
     * @return password Password scelta dall'utente; * campo obbligatorio *
     */
    public String getPassword()
    {
        return password;
    }

    /**
     * @return nome Nome dell'utente; * campo obbligatorio *
     */
    public String getNome()
    {
        return nome;
    }

    /**
     * @return cognome Cognome dell'utente; * campo obbligatorio *
     */
    public String getCognome()
    {
        return cognome;
    }

    /**
     * @return idNazione identificativo della nazione scelta dall'utente;
     *
     */
    public int getIdNazione()
    {
        // Returns 0 when it was never set; nothing here ties the value to a Nazione.
        return idNazione;
    }

    /**
     * @return ragioneSociale Ragione sociale dell'utente (non tutti gli utenti
     * hanno ragione sociale);
     */
    public String getRagioneSociale()
    {
        return ragioneSociale;
    }

    /**
     * @return partitaIva Partita IVA dell'utente(non tutti gli utenti hanno
     * partita IVA);
     */
    public String getPartitaIva()
    {
        return partitaIva;
    }

    /**
     * @return comune Comune di residenza dell'utente;
     */
    public String getComune()
    {
        return comune;
    }

    /**
     * @return provincia Provincia di residenza dell'utente;
     */
    public String getProvincia()
    {
        return provincia;
    }

    /**
     * @return indirizzo Indirizzo dell'utente;
     */
    public String getIndirizzo()
    {
        return indirizzo;
    }

    /**
     * @return numeroCivico Numero civico della via;
     */
    public String getNumeroCivico()
    {
        return numeroCivico;
    }

    /**
     * @return cap CAP della zona di residenza dell'utente;
     */
    public String getCap()
    {
        return cap;
    }

    /**
     * @return telefono Numero di telefono fisso dell'utente;
     */
    public String getTelefono()
    {
        return telefono;
    }

    /**
     * @return cellulare Numero di cellulare dell'utente; * campo obbligatorio *
     */
    public String getCellulare()
    {
        return cellulare;
    }

    /**
     * @return fornitoreSensoriRilevamento fornitore dei sensori sensori
     * rilevamento (non obbligatorio con i seguenti valori)
     *
     *
     * AN = Antincendio AA = Antiallagamento IN = Inseguimento TE = Tende
     * OT= Organi di tiro A altro/I non so
     */
    public String getFornitoreSensoriRilevamento()
    {
        // The codes listed above are documentation only. The field is a free string and nothing
        // checks it against them.
        return fornitoreSensoriRilevamento;
    }

    /**
     * @return fornitoreComunicatori fornitore dei comunicatori (non
     * obbligatorio con i seguenti valori)
     *
     * RT=RTX SN=Samsung VS=Visonic A altro/I non so
     */
    public String getFornitoreComunicatori()
    {
        return fornitoreComunicatori;
    }

    /**
     * @return fornitoreSirene fornitore delle sirene (non obbligatorio con i
     * seguenti valori)
     *
     * S = Sentine I Fibarm A altro/I non so
     */
    public String getFornitoreSirene()
    {
        return fornitoreSirene;
    }

    /**
     * @return fornitoreCentraliAllarme fornitore delle centrali allarme (non
     * obbligatorio con i seguenti valori)
     *
     * Ksenia, Cias, A altro/I non so
     */
    public String getFornitoreCentraliAllarme()
    {
        return fornitoreCentraliAllarme;
    }

    /**
     * @return tipologiaProfessionale tipo di lavoro svolto (non obbligatorio
     * con i seguenti valori)
     *
     * 1 = Installatore 2 = Elettricista 3 = Termoidraulico/Antifurto 4 =
     * Termoidraulico 5 = Antincendio 6 = Antifurto S = Studente I = Informatico
     * A = Altro/I non so
     */
    public int getTipologiaProfessionale()
    {
        // The field is an int, so only the numeric codes in the list above can be stored in it.
        return tipologiaProfessionale;
    }

    /**
     * @return impiantiAntintrusioneInstallatiAlMese valore che specifca il
     * numero di impianti antintrusione installati al mese. (Va settato a zero
     * se l'utente è uno studente; se non si trova nè in questa categoria nè tra
     * quelle possibili, il valore sarà sempre zero).
     */
    public int getImpiantiAntintrusioneInstallatiAlMese()
    {
        // The zero rule described above is not applied here. The value is whatever the constructor
        // or setter last received, negatives included.
        return impiantiAntintrusioneInstallatiAlMese;
    }

    /**
     * @return iscrizioneNewsletter valore che specifica la presenza del campo
     * "informazione consenso" spuntata o meno nella registrazione.
     */
    public boolean isIscrizioneNewsletter()
    {
        // False unless set, including after the no-arg constructor.
        return iscrizioneNewsletter;
    }

    /**
     * @param email Email dell'utente, * campo obbligatorio *
     */
    public void setEmail(String email)
    {
        // The "campo obbligatorio" markers are not enforced. Every setter accepts null or an empty
        // string and stores it.
        this.email = email;
    }

    /**
     * @param password Password dell'utente, * campo obbligatorio *
     */
    public void setPassword(String password)
    {
        this.password = password;
    }

    /**
     * @param nome Nome dell'utente, * campo obbligatorio *
     */
    public void setNome(String nome)
    {
        this.nome = nome;
    }

    /**
     * @param cognome Cognome dell'utente, * campo obbligatorio *
     */
    public void setCognome(String cognome)
    {
        this.cognome = cognome;
    }

    /**
     * @param idNazione identificativo della nazione scelta dall'utente.
     */
    public void setIdNazione(int idNazione)
    {
        this.idNazione = idNazione;
    }

    /**
     * @param ragioneSociale Ragione sociale dell'utente, * puo essere vuota *
     */
    public void setRagioneSociale(String ragioneSociale)
    {
        this.ragioneSociale = ragioneSociale;
    }

    /**
     * @param partitaIva Partita IVA dell'utente, * puo essere vuota *
     */
    public void setPartitaIva(String partitaIva)
    {
        this.partitaIva = partitaIva;
    }

    /**
     * @param comune Comune di residenza dell'utente, * campo obbligatorio *
     */
    public void setComune(String comune)
    {
        this.comune = comune;
    }

    /**
     * @param provincia Provincia di residenza dell'utente, * campo
     * obbligatorio *
     */
    public void setProvincia(String provincia)
    {
        this.provincia = provincia;
    }

    /**
     * @param indirizzo Indirizzo via utente, * campo obbligatorio *
     */
    public void setIndirizzo(String indirizzo)
    {
        this.indirizzo = indirizzo;
    }

    /**
     * @param numeroCivico Numero civico utente, * campo obbligatorio *
     */
    public void setNumeroCivico(String numeroCivico)
    {
        this.numeroCivico = numeroCivico;
    }

    /**
     * @param cap CAP di residenza utente, * campo obbligatorio *
     */
    public void setCap(String cap)
    {
        this.cap = cap;
    }

    /**
     * @param telefono Numero di telefono (fisso) del utente, * campo
     * obbligatorio *
     */
    public void setTelefono(String telefono)
    {
        this.telefono = telefono;
    }

    /**
     * @param cellulare Numero di cellulare dell'utente, * campo obbligatorio *
     */
    public void setCellulare(String cellulare)
    {
        this.cellulare = cellulare;
    }

    /**
     * @param fornitoreSensoriRilevamento valori ammessi sono : AN-AA-IN-TE-OT
     * altro I non so
     */
    public void setFornitoreSensoriRilevamento(String fornitoreSensoriRilevamento)
    {
        // Any string is accepted; no comparison against the allowed codes is made.
        this.fornitoreSensoriRilevamento = fornitoreSensoriRilevamento;
    }

    /**
     * @param fornitoreComunicatori valori ammessi sono: RT-SN-VS altro I non so
     */
    public void setFornitoreComunicatori(String fornitoreComunicatori)
    {
        this.fornitoreComunicatori = fornitoreComunicatori;
    }

    /**
     * @param fornitoreSirene valori ammessi sono: S-I altro I non so
     */
    public void setFornitoreSirene(String fornitoreSirene)
    {
        this.fornitoreSirene = fornitoreSirene;
    }

    /**
     * @param fornitoreCentraliAllarme valori ammessi sono: Ksenia-Cias altro I
     * non so
     */
    public void setFornitoreCentraliAllarme(String fornitoreCentraliAllarme)
    {
        this.fornitoreCentraliAllarme = fornitoreCentraliAllarme;
    }

    /**
     * @param tipologiaProfessionale valori ammmessi sono: Installatore (1),
     * Elettricista (2), Termoidraulico/Antifurto (3), Termoidraulico (4),
     * Antincendio (5), Antifurto (6), Studente (S), Informatico (I), Altro
     * (A)/ I non so
     */
    public void setTipologiaProfessionale(int tipologiaProfessionale)
    {
        // Stored as given with no range check, so values outside 1 to 6 are kept.
        this.tipologiaProfessionale = tipologiaProfessionale;
    }

    /**
     * @param impiantiAntintrusioneInstallatiAlMese valore che specifca il
     * numero di impianti antintrusione installati al mese.
     */
    public void setImpiantiAntintrusioneInstallatiAlMese(int impiantiAntintrusioneInstallatiAlMese)
    {
        this.impiantiAntintrusioneInstallatiAlMese = impiantiAntintrusioneInstallatiAlMese;
    }

    /**
     * @param iscrizioneNewsletter valore che specifica la presenza del campo,
     * "informazione consenso" è spuntata o meno nella registrazione.
     */
    public void setIscrizioneNewsletter(boolean iscrizioneNewsletter)
    {
        this.iscrizioneNewsletter = iscrizioneNewsletter;
    }

}

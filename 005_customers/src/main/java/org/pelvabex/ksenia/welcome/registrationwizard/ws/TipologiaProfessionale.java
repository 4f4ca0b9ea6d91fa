package org.pelvabex.ksenia.welcome.registrationwizard.ws;

/**
 * Voce della lista: tipo di lavoro svolto (Utente.tipologiaProfessionale).
 */
public class TipologiaProfessionale
{

    private final int id;
    private final String nome;

    public TipologiaProfessionale(int id, String nome)
    {
        this.id = id;
        this.nome = nome;
    }

    /**
     * @return id Valore inviato al servizio
     */
    public int getId()
    {
        return id;
    }

    @Override
    public String toString()
    {
        return nome;
    }

}

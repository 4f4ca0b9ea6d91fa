package org.pelvabex.ksenia.welcome.registrationwizard.ws;

/**
 * Voce della lista: impianti antintrusione installati al mese (Utente.impiantiAntintrusioneInstallatiAlMese).
 */
public class NumeroImpianti
{

    /**
     * The value sent to the service; nome is only shown.
     */
    private final int id;
    private final String nome;

    public NumeroImpianti(int id, String nome)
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

    /**
     * The list shows this text, while getId is what the service receives.
     */
    @Override
    public String toString()
    {
        return nome;
    }

}

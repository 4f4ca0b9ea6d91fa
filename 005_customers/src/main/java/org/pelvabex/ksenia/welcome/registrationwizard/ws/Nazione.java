package org.pelvabex.ksenia.welcome.registrationwizard.ws;

import java.util.regex.Pattern;

/**
 * Raw Comparable: any object can be passed, and it is compared by its toString().
 */
public class Nazione implements Comparable
{

    private final int id;
    private final String nome;
    private final int maxLengthCap;
    private final int maxLengthPartitaIva;
    private final int maxLengthProvincia;
    private final Pattern regexCap;
    private final Pattern regexPartitaIva;
    private final Pattern regexProvincia;

    @Override
    public int compareTo(Object o)
    {
        // The comparison ignores case and uses the name alone. It throws if either name is null or
        // o is null. Equals is not overridden, so two nations whose names differ only in case
        // compare as 0 while being unequal, and a sorted set keeps just one of them.
        return toString().compareToIgnoreCase(o.toString());
    }

    /**
     * Costruttore che inizializza i campi con quelli passati come argomenti
     */
    public Nazione(int id, String nome, int maxLengthCap, int maxLengthPartitaIva, int maxLengthProvincia, Pattern regexCap, Pattern regexPartitaIva, Pattern regexProvincia)
    {
        this.id = id;
        this.nome = nome;
        this.maxLengthCap = maxLengthCap;
        this.maxLengthPartitaIva = maxLengthPartitaIva;
        this.maxLengthProvincia = maxLengthProvincia;
        this.regexCap = regexCap;
        this.regexPartitaIva = regexPartitaIva;
        this.regexProvincia = regexProvincia;
    }

    /**
     * @return id Identificativo della nazione
     */
    public int getId()
    {
        return id;
    }

    /**
     * @return nome Nome della nazione
     */
    public String getNome()
    {
        return nome;
    }

    /**
     * @return maxLengthCap Lunghezza massima del CAP
     */
    public int getMaxLengthCap()
    {
        return maxLengthCap;
    }

    /**
     * @return maxLengthPartitaIva Lunghezza massima della Partita I.V.A.
     */
    public int getMaxLengthPartitaIva()
    {
        return maxLengthPartitaIva;
    }

    /**
     * @return maxLengthProvincia Lunghezza massima della Provincia
     */
    public int getMaxLengthProvincia()
    {
        return maxLengthProvincia;
    }

    /**
     * @return regexCap Espressione regolare per il CAP
     */
    public Pattern getRegexCap()
    {
        return regexCap;
    }

    /**
     * @return regexPartitaIva Espressione regolare per la Partita I.V.A.
     */
    public Pattern getRegexPartitaIva()
    {
        return regexPartitaIva;
    }

    /**
     * @return regexProvincia Espressione regolare per la Provincia
     */
    public Pattern getRegexProvincia()
    {
        return regexProvincia;
    }

    /**
     * compareTo depends on this returning the name, so changing it changes the sort order.
     */
    @Override
    public String toString()
    {
        return nome;
    }

}

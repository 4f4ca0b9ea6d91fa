/*
 * Holds the user's choice of sections to print as eight boolean flags with plain getters and
 * setters. PrintRunner decides which layout blocks to produce from the flags it checks.
 */
package org.pelvabex.ksenia.print;

/**
 * Indica quali sezioni sono state scelte per la stampa dall'utente
 */
public class PrintSections {

    /**
     * All flags start false, so a new instance selects nothing, and PrintRunner then writes only
     * the header, the panel data and the closing tags.
     */
    private boolean schedaMadre;
    private boolean partizioni;
    private boolean zone;
    private boolean uscite;
    private boolean eventi;
    private boolean bus;
    private boolean wireless;
    private boolean rubrica;

    public boolean isBus() {
        return bus;
    }

    public void setBus(boolean bus) {
        this.bus = bus;
    }

    public boolean isEventi() {
        return eventi;
    }

    public void setEventi(boolean eventi) {
        this.eventi = eventi;
    }

    public boolean isPartizioni() {
        return partizioni;
    }

    public void setPartizioni(boolean partizioni) {
        this.partizioni = partizioni;
    }

    public boolean isRubrica() {
        return rubrica;
    }

    public void setRubrica(boolean rubrica) {
        this.rubrica = rubrica;
    }

    public boolean isSchedaMadre() {
        return schedaMadre;
    }

    public void setSchedaMadre(boolean schedaMadre) {
        this.schedaMadre = schedaMadre;
    }

    public boolean isUscite() {
        return uscite;
    }

    public void setUscite(boolean uscite) {
        this.uscite = uscite;
    }

    public boolean isWireless() {
        return wireless;
    }

    public void setWireless(boolean wireless) {
        this.wireless = wireless;
    }

    public boolean isZone() {
        return zone;
    }

    public void setZone(boolean zone) {
        this.zone = zone;
    }

}

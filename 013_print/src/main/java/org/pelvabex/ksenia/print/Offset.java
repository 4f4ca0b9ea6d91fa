package org.pelvabex.ksenia.print;

/**
 * Classe che memorizza una operazione aritmetica (Offset) da eseguire su un contatore rappresentato con un numero intero.
 * È possibili creare gerarchie di operazioni.
 */
public class Offset {

    /** Addizione. */
    public static final int OPERATORE_ADDIZIONE = 0;
    /** Moltiplicazione. */
    public static final int OPERATORE_MOLTIPLICAZIONE = 1;
    /** Tipo di operazione da eseguire. */
    int tipoOperazione;
    /** Valore di cui eseguire l'operazione. */
    int valoreOperatore;
    /** Altra operazione di cui eseguire l'operazione. */
    Offset operazioneAnnidata;

    /**
     * Costruttore della classe.
     * @param tipoOperazione Tipo di operazione da eseguire.
     * @param valoreOperatore Valore di cui eseguire l'operazione.
     * @param operazioneAnnidata altra operazione di cui eseguire l'operazione.
     */
    public Offset(int tipoOperazione, int valoreOperatore, Offset operazioneAnnidata) {
        this.tipoOperazione = tipoOperazione;
        this.valoreOperatore = valoreOperatore;
        this.operazioneAnnidata = operazioneAnnidata;
    }

    /**
     * Esegue le operazioni richieste e restituisce il valore conseguente.
     * @param valoreIniziale il valor corrente.
     * @return il valore calcolato.
     */
    public int calcola(int valoreIniziale) {
        // An unknown operator type yields 0 before the nested step runs.
        int result = 0;
        switch (tipoOperazione) {
            case OPERATORE_ADDIZIONE:
                result = valoreIniziale + valoreOperatore;
                break;
            case OPERATORE_MOLTIPLICAZIONE:
                result = valoreIniziale * valoreOperatore;
                break;
        }
        // The nested step is applied to this result, so calcola works from the outer step inward:
        // (x*2)+1344 rather than 2*(x+1344).
        if (operazioneAnnidata != null) {
            result = operazioneAnnidata.calcola(result);
        }
        return result;
    }
}

/*
 * Builds a static list of the events in group 34 that drive outputs, pairing each output with the
 * state it is set to. creaCache runs on one instance created with the XMLLoad. It clears the
 * shared list, then adds a new CacheEvt for each of rows 0 to 3989 that yields at least one
 * output. Callers read getCache and query each entry's outputs by index, while outVal splits a
 * timer byte into two-bit states.
 */
package org.pelvabex.ksenia.print;

import java.util.ArrayList;

/**
 * Support object to hold informations about codes to print
 */
public class CacheEvt {

    /**
     * Token positions in the split timer column (column 3) that hold the set and the reset timer
     * byte.
     */
    private int timerSetIndex = 4;
    private int timerResetIndex = 5;
    private int group = 34;
    private int colSet = 0;
    private int colContacts = 2;
    private int colReset = 1;
    private int colTimer = 3;


    private int timeVal = 0;

    int nEvt;
    /**
     * Outputs of this event in order: all set outputs first, then reset outputs, each paired with
     * its matching state.
     */
    CacheRow[] data;
    /**
     * Shared by all instances and rebuilt from empty on each creaCache call.
     */
    private static ArrayList<CacheEvt> cache = new ArrayList<CacheEvt>();

    String[] outStringSet = null;
    String[] timerString;
    String[] outStringReset = null;
    String[] structContacts = null;

    private XMLLoad xml;


   CacheEvt(XMLLoad xml, int evtNumber, CacheRow[] data) {
        this.nEvt = evtNumber;
        this.data = data;
        this.xml = xml;
    }

    public int getOutputsNumber() {
        return this.data.length;
    }

    /**
     * Parses the stored output token as an int; an index outside 0 to getOutputsNumber()-1 throws.
     */
    public int getOutNumberAtIndex(int index) {
        CacheRow appo = this.data[index];
        return (Integer.parseInt(appo.getOut()));
    }

    public int getOutputStateAtIndex(int index) {
        CacheRow appo = this.data[index];
        return (Integer.parseInt(appo.getState()));
    }

    public void creaCache(){

         try{
             //sviluppo numero eventi = 3990
             cache.clear();
             // Any exception, such as a row with fewer than six timer tokens or a non-numeric
             // timer, ends the loop; events already added stay in the cache.
             for (int i = 0; i < 3990; i++) {
                 ArrayList<String> out = new ArrayList<>();
                 ArrayList<String> state = new ArrayList<>();

                 //estrapoliamo l'indirizzo dell'uscita dal set
                 this.outStringSet = this.xml.getVal(group, i,colSet).split(" ");

                 //estrapoliamo l'indirizzo dell'uscita dal reset
                 this.outStringReset = this.xml.getVal(group, i, colReset).split(" ");

                 //Prendiamo il campo numero dei contatti da chiamare se si attiva l'evento
                 this.structContacts = this.xml.getVal(group, i, colContacts).split(" ");

                 //estraiamo l'id del timer assegnato all'uscita
                 String timer = this.xml.getVal(group, i,colTimer);
                 timerString = timer.split(" ");

                 //estraiamo il valore del timer alla sua posizione 4 = set
                 this.timeVal = Integer.parseInt(timerString[timerSetIndex]);
                 // A timer byte of 255 skips the whole set list; tokens from index 2 on are output
                 // numbers, and tokens equal to 255 are left out.
                 if(this.timeVal != 255){
                     for (int j = 2; j < this.outStringSet.length; j++ ){
                         if (!this.outStringSet[j].equals("255")){
                            out.add(this.outStringSet[j]);
                            // The state is the two-bit field that matches the token position, so
                            // only positions 2 to 5 get a real state and later positions get 0.
                            state.add(String.valueOf(outVal(timeVal, j)));
                        }
                    }
                 }

                 //estraiamo il valore del timer alla sua posizione 5 = reset
                 this.timeVal = Integer.parseInt(timerString[timerResetIndex]);
                 if(this.timeVal != 255){
                     for (int j = 2; j < this.outStringReset.length; j++ ){
                         if (!this.outStringReset[j].equals("255")){
                            out.add(this.outStringReset[j]);
                            state.add(String.valueOf(outVal(timeVal, j)));
                         }
                     }
                 }

                 //creo il mio array cacheRow
                 if (!out.isEmpty()){
                     ArrayList<CacheRow> appo = new ArrayList<>();
                     for(int j=0; j < out.size(); j++){
                         CacheRow cr = new CacheRow(out.get(j), state.get(j));
                         appo.add(cr);
                     }
                     // The row index i becomes this event's nEvt.
                     cache.add(new CacheEvt(xml, i, appo.toArray(new CacheRow[0])));
                 }
             }
         } catch(Exception e){
             System.out.println(this.getClass().getName()+ "" + e);
         }
    }

    /**
     * Returns the two-bit field of bits for a token position: 2 takes bits 0-1, 3 bits 2-3, 4 bits
     * 4-5, 5 bits 6-7, and any other position gives 0. For bits 27 (binary 00011011), positions 2
     * to 5 give 3, 2, 1 and 0.
     */
    public int outVal(int bits, int field){

        int result = 0;
        switch(field){
            case 2:
                result = (bits & 0x03);
                break;
            case 3:
                result = (bits & 0x0C)>>2;
                break;
            case 4:
                result = (bits & 0x30)>>4;
                break;
            case 5:
                result = (bits & 0xC0)>>6;
                break;
        }
        return result;
    }

    public static ArrayList<CacheEvt> getCache(){
        return cache;
    }

    private class CacheRow{
        private String out;
        private String state;

        public CacheRow(String out, String state) {
            this.out = out;
            this.state = state;
        }

        public String getOut() {
            return out;
        }

        public void setOut(String out) {
            this.out = out;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }
    }


}

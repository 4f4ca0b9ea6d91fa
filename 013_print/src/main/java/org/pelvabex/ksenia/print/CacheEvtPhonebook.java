/*
 * Builds a static list of the events in group 34 that call phonebook contacts, storing for each
 * event the zero-based phonebook indices taken from column 2. creaCache runs on an instance
 * holding the XMLLoad; it clears the shared list and scans rows 0 to 3989. Callers then read
 * getCache and query each entry by index.
 */
package org.pelvabex.ksenia.print;

import java.util.ArrayList;

/**
 * Support object to hold informations about phonebook to print
 */
public class CacheEvtPhonebook {

    private int group = 34;
    private int colContacts = 2;

    int nEvt;
    String[] data;
    private static ArrayList<CacheEvtPhonebook> cache = new ArrayList<CacheEvtPhonebook>();

    String[] structContacts = null;

    private XMLLoad xml;


   CacheEvtPhonebook(XMLLoad xml, int evtNumber, String[] data) {
        this.nEvt = evtNumber;
        this.data = data;
        this.xml = xml;
    }

    public int getContactsNumber() {
        return this.data.length;
    }

    public int getContactAtIndex(int index) {
        String appo = this.data[index];
        return (Integer.parseInt(appo));
    }

    public void creaCache(){

         try{
             //sviluppo numero eventi = 3990
             cache.clear();
             // A non-numeric token throws and the catch stops the scan; events already added are
             // kept.
             for (int i = 0; i < 3990; i++) {
                 ArrayList<String> contacts = new ArrayList<>();

                 //Prendiamo il campo numero dei contatti da chiamare se si attiva l'evento
                 this.structContacts = this.xml.getVal(group, i, colContacts).split(" ");
                 // Tokens from index 2 on are contact numbers. 255 and 0 are skipped and the rest
                 // are made zero-based, so the tokens x x 3 255 0 7 give indices 2 and 6.
                 for (int j = 2; j < this.structContacts.length; j++){
                     if (Integer.parseInt(this.structContacts[j]) != 255 && Integer.parseInt(this.structContacts[j]) != 0){
                            contacts.add(String.valueOf(Integer.parseInt(this.structContacts[j])-1));
                        }
                    }

                 //creo il mio array con i soli indici della rubrica telefonica dove presente un numero di telefono
                 if (!contacts.isEmpty()){
                     ArrayList<String> appo = new ArrayList<>();
                     for(int j=0; j < contacts.size(); j++){
                         appo.add(contacts.get(j));
                     }
                     // Only events with at least one contact are stored, tagged with the row index
                     // i.
                     cache.add(new CacheEvtPhonebook(xml, i, appo.toArray(new String[0])));
                 }
             }
         } catch(Exception e){
             System.out.println(this.getClass().getName()+ "" + e);
         }
    }

    /**
     * Same two-bit field extraction as CacheEvt.outVal; creaCache here does not call it.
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

    public static ArrayList<CacheEvtPhonebook> getCache(){
        return cache;
    }


}

/*
 * Renders, as one HTML table cell, the outputs listed in two output records of a group and
 * section, each with a state label decoded from a timer record. isEmpty reports whether the slot
 * chosen by outIndex is empty. The setters fill group, section, subIndex, byteTimer and outIndex,
 * which all start at -1, and should run before isEmpty or print. Both methods read values through
 * getXML().getVal, split them on spaces and treat the token "255" as an empty slot. Output names
 * are looked up in group 39, field 5.
 */
package org.pelvabex.ksenia.print;

public class OutStateComponent extends ComponentEvt {    
    
    /**
     * Group, section and subIndex address records passed to getXML().getVal; -1 means not yet set.
     */
    int group = -1;        

    int section = -1;
    
    int subIndex = -1;
    
    /**
     * When 4, isEmpty inspects the first output record (field 0); any other value, including the
     * default -1, makes it inspect the second (field 1).
     */
    int byteTimer = -1;
    
    /**
     * Selects both the two-bit field in outVal (1 to 4) and the token outIndex + 1 that isEmpty
     * checks.
     */
    int outIndex = -1;
    
    public void setByteTimer (int byteTimer) {
        this.byteTimer = byteTimer;
    }
    
    public void setOutIndex (int outIndex) {
        this.outIndex = outIndex;
    }
    
    public void setS (int section) {
        this.section = section;
    }
    
    public void setSs (int subIndex) {
        this.subIndex = subIndex;
    }
    
    public void setG (int group) {
        this.group = group;
    }
    
    public OutStateComponent(XMLLoad doc) {  
        super(doc);
    }        
    
    /**
     * Returns false only when the token at outIndex + 1 in the chosen output record exists and
     * differs from "255"; any exception, for example an index past the end of the split record,
     * falls through to the final return true.
     */
    @Override
    public boolean isEmpty() {
        try {
            
            if (byteTimer==4) {
                String outString = getXML().getVal(group, section, 0);
                String[] outParts = outString.split(" ");
                if (!outParts[outIndex + 1].equals("255")) {
                    return false;
                } else {
                    return true;
                }
            } else {
                String outString = getXML().getVal(group, section, 1);
                String[] outParts = outString.split(" ");
                if (!outParts[outIndex + 1].equals("255")) {
                    return false;
                } else {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        
        // Reached only after an exception, so a record that cannot be read counts as empty.
        return true;
    }
    
    /**
     * Appends a single td holding one div per non-empty slot of both output records; the first
     * record is paired with timer token 4, the second with timer token 5.
     */
    @Override
    public void print() {        
        
        String timerString = getXML().getVal(group, section, subIndex);
        String[] timerParts = timerString.split(" ");
        // Token 4 of the timer record is the bit byte for the first output list; a non-numeric
        // token throws NumberFormatException, which print does not catch.
        int bits = Integer.parseInt(timerParts[4]);
   
        String outString = getXML().getVal(group, section, 0);
        String[] outParts = outString.split(" ");                
        HtmlDocument.getFileHtm().append("<td>");
        // Tokens 0 and 1 are skipped; slots start at index 2, and each token not equal to "255" is
        // used as a row number in group 39.
        for (int i = 2; i<outParts.length; i++) {
            if (!outParts[i].equals("255")) {
                // The state is decoded with this component's outIndex, not with the loop position,
                // so every div in this loop shows the same state label.
                int state = outVal(bits);
                HtmlDocument.getFileHtm().append("<div class=\"outstate\">"+printString(state) +" " +getXML().getVal(39, Integer.parseInt(outParts[i]), 5)+"</div>");       
            }
        }
        
        // The second output record (field 1) takes its state from token 5 of the same timer
        // record.
        bits = Integer.parseInt(timerParts[5]);
        outString = getXML().getVal(group, section, 1);
        outParts = outString.split(" ");                
        for (int i = 2; i<outParts.length; i++) {
            if (!outParts[i].equals("255")) {
                int state = outVal(bits);
                HtmlDocument.getFileHtm().append("<div class=\"outstate\">"+printString(state) +" " +getXML().getVal(39, Integer.parseInt(outParts[i]), 5)+"</div>");       
            }
        }
        HtmlDocument.getFileHtm().append("</td>");

    }
    
    // Each output uses two bits of the timer byte, selected by outIndex
    public int outVal (int bits) {                
        // Example: bits 180 (0xB4, binary 10110100) with outIndex 2 gives (0xB4 & 0x0C) >> 2 = 1,
        // and with outIndex 3 gives (0xB4 & 0x30) >> 4 = 3; any outIndex outside 1 to 4 returns 0.
        switch (outIndex) {
            case 1 :
                return bits&3;                
            case 2 :
                return (bits&0xc)>>2;
            case 3 :
                return (bits&0x30)>>4;
            case 4 :
                return (bits&0xc0)>>6;
        }
        
        return 0;
    }   
    
    /**
     * Maps a two-bit state 0 to 3 to its localized label from the bundle; any other value yields
     * an empty string, so the div then starts with a space.
     */
    public String printString (int v) {
        
        switch (v) {
            case 0:
                return HtmlDocument.getStringFromBundle("LBL_Decrementa");
            case 1:
                return HtmlDocument.getStringFromBundle("LBL_AttivaIncrementa");
            case 2:
                return HtmlDocument.getStringFromBundle("LBL_Disattiva");
            case 3:
                return HtmlDocument.getStringFromBundle("LBL_Commuta");
        }

        return "";
    }
}

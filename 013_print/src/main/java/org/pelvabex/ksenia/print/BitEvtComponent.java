/*
 * Writes one table cell for an event row, containing "X" when the bit at the configured group,
 * section, subsection and bit reads "true" and empty otherwise. isEmpty returns the opposite of
 * that test, so a caller can tell whether the cell carries a mark. Unlike BitComponent, the
 * section comes from setS rather than from a document index.
 */
package org.pelvabex.ksenia.print;

/**
 * The component in different places of document witch describe list of boolean
 * attributes
 */
public class BitEvtComponent extends ComponentEvt {
    String id;
    
    public void setId(String id){
        this.id=id;
    }    
    
    int group = -1;
    int subsection = -1;
    int bit = -1;
    int section = -1;

    public void setS(int section) {
        this.section = section;
    }
    public void setB(int bit) {
        this.bit = bit;
    }
    public void setG(int group) {
        this.group = group;
    }
    public void setSs(int subsection) {
        this.subsection = subsection;
    }

    public BitEvtComponent(XMLLoad xml) {
        super(xml);
    }
    
    @Override
    public void print() {
        try{
            String testo = getXML().getBit(group, section, subsection, bit);

            // Both branches below close the cell. If getBit throws, the cell is never opened and
            // only the exception is printed.
            HtmlDocument.getFileHtm().append("<td>");
            if (testo.equals("true")){
                HtmlDocument.getFileHtm().append("X");
                HtmlDocument.getFileHtm().append("</td>");
            }else{
                HtmlDocument.getFileHtm().append("</td>");
            }
        }catch (Exception e) {
            System.out.println(e);
        }
    }

    @Override
    public boolean isEmpty() {
        // Reads the same bit as print. This method has no try block, so an exception from getBit
        // reaches the caller.
        String testo = getXML().getBit(group, section, subsection, bit);
        if (testo.equals("true")) return false;
        else return true;
    }
}

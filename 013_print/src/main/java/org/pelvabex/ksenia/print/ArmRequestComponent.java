/*
 * Writes one HTML table cell for an event row. It reads an integer code at the configured group,
 * section and subsection. Unless that code is 255, it masks the code and prints the text stored in
 * group 79 at the resulting section. isEmpty applies the same 255 test, so a caller can tell
 * whether the cell would be blank.
 */
package org.pelvabex.ksenia.print;

public class ArmRequestComponent extends ComponentEvt{
    /**
     * These three values are passed straight to getVal. Each stays -1 until its setter is called.
     */
    int group = -1;
    int section = -1;
    int subsection = -1;
    
    public void setG(int group){
        this.group = group;
    }
    
    public void setS(int section){
        this.section = section;
    }
    
    public void setSs(int subsection){
        this.subsection = subsection;
    }
    
    public ArmRequestComponent(XMLLoad xml) {
        super(xml);
    }

    @Override
    public void print() {
        try {
            String armValue = getXML().getVal(group, section, subsection); 
            int armCode = Integer.parseInt(armValue);
            
            HtmlDocument.getFileHtm().append("<td>");
            if (armCode != 255) {
                // Masking with 0x7F keeps bits 0–6, so a code of 130 (0x82) selects section 2.
                int vocIndex = armCode & 0x7F;
                HtmlDocument.getFileHtm().append("<div id=\"arm\">" + getXML().getVal(79, vocIndex, 0) + "</div>");
            }
            
        } catch(Exception e) {
            System.out.println(this.getClass().getName() + " " + e);
        } finally {
            // The finally block closes the cell even when parsing or a lookup throws, so the row
            // keeps its column count.
            HtmlDocument.getFileHtm().append("</td>");
        }
    }
    
    @Override
    public boolean isEmpty() {
        String armValue = getXML().getVal(group, section, subsection);
        int armCode = Integer.parseInt(armValue);
        if(armCode == 255) return true;
        else return false;
    }
}

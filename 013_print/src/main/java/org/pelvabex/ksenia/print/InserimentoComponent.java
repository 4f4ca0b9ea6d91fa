/*
 * Writes one table row of the arming-mode grid. With no section set it writes the header row
 * naming the partitions; otherwise it writes the row for section s of group g, with a one-letter
 * mode per partition. Both branches scan the first 20 partitions and skip the same ones, those
 * whose first subsection value is empty, so header and data cells line up in columns. Callers set
 * g and s with setG and setS before print; even selects the gray background.
 */
package org.pelvabex.ksenia.print;

import org.pelvabex.ksenia.section.general.GeneralSectionGroup;

/**
 * class to print arming mode row
 *
 */
public class InserimentoComponent extends Component {

    int g = -1;
    /**
     * Left at -1, print writes the header row instead of a mode row.
     */
    int s = -1;
    boolean even = false;
    GeneralSectionGroup partitions;

    /**
     * constructor with row parity and partitions group
     *
     * @param xml
     * @param even
     * @param partitions
     */
    public InserimentoComponent(XMLLoad xml, boolean even, GeneralSectionGroup partitions) {
        super(xml);
        this.even = even;
        this.partitions = partitions;
    }

    /**
     * print to html file
     *
     */
    @Override
    public void print() {
        try{
            if(even == false){
            HtmlDocument.getFileHtm().append("<tr>");
            }else{HtmlDocument.getFileHtm().append("<tr style=\"background-color:lightgray\">");}
        //no section set: header row with partition names
        if (s == -1) {
            HtmlDocument.getFileHtm().append("<td><span id=\"bold\">" + HtmlDocument.getEncoded("Modalità") + "</span></td>");
            for (int i = 0; i < 20; i++) {
                if (!partitions.getSectionAtIndex(i).getSubSection(0).getValue().toString().isEmpty()) {
                    HtmlDocument.getFileHtm().append("<td class=\"inserimenti-valore\">");
                    HtmlDocument.getFileHtm().append(HtmlDocument.getEncoded(partitions.getSectionAtIndex(i).getSubSection(0).toString()));
                    HtmlDocument.getFileHtm().append("</td>");
                }
            }
           
        } else {
            // The first cell is the section's own name, read as subsection 0 of group g, section
            // s.
            HtmlDocument.getFileHtm().append("<td><span id=\"bold\">" + HtmlDocument.getEncoded(getXML().getStringSubSectionValue(g, s, 0)) + "</span></td>");
            for (int i = 0; i < 20; i++) {
                if (!partitions.getSectionAtIndex(i).getSubSection(0).getValue().toString().isEmpty()) {
                    HtmlDocument.getFileHtm().append("<td class=\"inserimenti-valore\">");
                    HtmlDocument.getFileHtm().append(getModeValue(i));
                    HtmlDocument.getFileHtm().append("</td>");
                }
            }
        }
        HtmlDocument.getFileHtm().append("</tr>");
        }
        catch(Exception ex){
            // Any exception is printed to standard output, and the row stays as written so far,
            // possibly without its closing tag.
            System.out.println(this.getClass().getName()+" "+ex);}
    }

    /**
     * setter gorup id
     *
     * @param g
     */
    public void setG(int g) {
        this.g = g;
    }

    /**
     * setter section id
     *
     * @param s
     */
    public void setS(int s) {
        this.s = s;
    }

    /**
     * method to get partition mode
     *
     * @param partIndex
     * @return
     */
    private String getModeValue(int partIndex) {
        String ARM_REQ_NO_ACTION = "0";
        String ARM_REQ_ARM = "1";
        String ARM_REQ_ARM_INSTANT = "2";
        String ARM_REQ_DISARM = "3";
        String ARM_REQ_TOGGLE = "4";
        // The partition's value in subsection 2 of this section, compared as a string.
        String val = getXML().getSubByteVal(g, s, 2, partIndex);
        // The mapping is 0 to N, 1 to R, 2 to I, 3 to D and 4 to T; for example "2" returns "I".
        if (val.equals(ARM_REQ_NO_ACTION)) {
            return "N";
        }
        if (val.equals(ARM_REQ_ARM)) {
            return "R";
        }
        if (val.equals(ARM_REQ_ARM_INSTANT)) {
            return "I";
        }
        if (val.equals(ARM_REQ_DISARM)) {
            return "D";
        }
        if (val.equals(ARM_REQ_TOGGLE)) {
            return "T";
        }
        // Any other value yields a single space, so the cell is still written and the columns stay
        // aligned.
        return " ";
    }

}

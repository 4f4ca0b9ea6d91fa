/*
 * Prints a zone's mode line, chosen by getModo for the zone at HtmlDocument.getIndex(), followed
 * by the "associated to" heading.
 */
package org.pelvabex.ksenia.print;

public class ModoComponent extends Component {

    int g = -1;
    int s = -1;
    int b = -1;

    public void setB(int b) {
        this.b = b;
    }

    public void setG(int g) {
        this.g = g;
    }

    public void setS(int s) {
        this.s = s;
    }

    public ModoComponent(XMLLoad xml) {
        super(xml);
    }

    @Override
    public void print() {
        String m = getModo();
        HtmlDocument.getFileHtm().append("<div id=\"modo\"><span id=\"bold\">" + HtmlDocument.getStringFromBundle("LBL_Modo") + ": </span> " + m + "<br><span id=\"bold\">" + HtmlDocument.getStringFromBundle("LBL_Associataa") + ": </span></div>");
    }

    /**
     * Bit b of subsection 12 takes priority: the string "true" gives LBL_Comando. Otherwise
     * subsection 0 is parsed, and the values 32 to 35 select LBL_Standard, LBL_Analogica,
     * LBL_Inerzialerotturavetro and LBL_Tapparella; any other number gives an empty string.
     */
    public String getModo() {
        String bit = getXML().getBit(g, HtmlDocument.getIndex(), 12, b);
        if (bit.equals("true")) {
            return HtmlDocument.getStringFromBundle("LBL_Comando");
        } else {
            bit = getXML().getVal(g, HtmlDocument.getIndex(), 0);
            // Nothing catches this, so non-numeric text throws NumberFormatException out of print.
            int modControl = Integer.parseInt(bit);
            switch (modControl) {
                case 32:
                    return HtmlDocument.getStringFromBundle("LBL_Standard");
                case 33:
                    return HtmlDocument.getStringFromBundle("LBL_Analogica");
                case 34:
                    return HtmlDocument.getStringFromBundle("LBL_Inerzialerotturavetro");
                case 35:
                    return HtmlDocument.getStringFromBundle("LBL_Tapparella");
                default:
                    return "";
            }
        }
    }
}

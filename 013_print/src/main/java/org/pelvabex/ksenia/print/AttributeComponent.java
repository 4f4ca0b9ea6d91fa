/*
 * Writes an attributes block for the current item, HtmlDocument.getIndex(), of the configured
 * group. The block starts with an exclusion label chosen from subsection 13. It then lists the
 * descriptions of whichever of bits 0–2 in section 14 are set. When subsection 15 holds 1, it adds
 * an immunity line from subsection 9 and an optional always-active line from subsection 10. Every
 * path inside the try closes the outer div.
 */
package org.pelvabex.ksenia.print;

public class AttributeComponent extends Component {
    /**
     * Set through setG, which every lookup needs, and -1 until then.
     */
    int group = -1;
    int section = -1;

    public AttributeComponent(XMLLoad xml) {
        super(xml);
    }
    
    public void setG(int group) {
        this.group = group;
    }
    
    @Override
    public void print() {
        // This parse sits outside the try, so a NumberFormatException here reaches the caller
        // instead of the catch below.
        int type = Integer.parseInt(getXML().getVal(group, HtmlDocument.getIndex(), 15));
        try {
            HtmlDocument.getFileHtm().append("<div id=\"attr\"><span id=\"bold\">" + HtmlDocument.getStringFromBundle("LBL_Attributi") + ": </span><br>");
            String esc = this.getEsclusione();
            HtmlDocument.getFileHtm().append(esc + "<br>");
            // Only type 1 adds the immunity and always-active lines; any other type, such as 0 or
            // 2, lists just the set bits.
            if(type == 1){
                for (int i = 0; i <= 2; i++) {
                    String att = this.getAttr(14, i);
                    if (!att.equals("")) HtmlDocument.getFileHtm().append(att + "<br>");
                }
                int immunityValue = Integer.parseInt(getXML().getVal(group, HtmlDocument.getIndex(), 9));
                int pirValue = Integer.parseInt(getXML().getVal(group, HtmlDocument.getIndex(), 10));
                // Any value other than 0, for example 1 or 3, selects the LBL_Immunita_elevata
                // text.
                if(immunityValue == 0) HtmlDocument.getFileHtm().append(HtmlDocument.getStringFromBundle("LBL_Immunita_standard") + "<br>");
                else HtmlDocument.getFileHtm().append(HtmlDocument.getStringFromBundle("LBL_Immunita_elevata") + "<br>");
                if(pirValue != 0) HtmlDocument.getFileHtm().append(HtmlDocument.getStringFromBundle("LBL_Pir_sempre_attivo")+ "</div>");
                else HtmlDocument.getFileHtm().append("</div>");
            }
            else{
                for (int i = 0; i <= 2; i++) {
                    String att = this.getAttr(14, i);
                    if (!att.equals("")) HtmlDocument.getFileHtm().append(att + "<br>");
                }
                HtmlDocument.getFileHtm().append("</div>");
            }
        }
        catch (Exception e) {
            System.out.println(this.getClass().getName() + " " + e);
        }
    }


    /**
     * Returns the group-wide description of the bit when the current item's bit reads "true".
     * Otherwise it returns "", which print skips without a <br>.
     */
    private String getAttr(int section, int i){
        String description = getXML().getBitDesc(group, section, i);
        if(getXML().getBit(group, HtmlDocument.getIndex(), section, i).equals("true")) return description;
        else return "";
    }
    
    /**
     * Values 0 to 3 each map to a bundle label. Any other value returns "", and print then writes
     * just a bare <br>.
     */
    public String getEsclusione() {
        int val = Integer.parseInt(getXML().getVal(group, HtmlDocument.getIndex(), 13));
        switch(val){
            case 0:
                return HtmlDocument.getStringFromBundle("LBL_Escludibile");
            case 1:
                return HtmlDocument.getStringFromBundle("LBL_Autoescludibile");
            case 2:
                return HtmlDocument.getStringFromBundle("LBL_Reinclusione_Automatica");
            case 3:
                return HtmlDocument.getStringFromBundle("LBL_Non_escludibile");
            default:
                return "";
        }
    }
}

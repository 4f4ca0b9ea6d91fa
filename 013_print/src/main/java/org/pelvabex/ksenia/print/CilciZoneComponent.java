/*
 * Prints the cycle count of the current zone row as a div. It reads column slot of group group at
 * HtmlDocument.getIndex(); 255 shows the infinite-cycles label, and any other value shows the
 * cycles label with the number. setG and setSs must be called before print.
 */
package org.pelvabex.ksenia.print;

public class CilciZoneComponent extends Component {
    int group = -1;
    int slot = -1;
    Offset offsetSezione = null;


    public void setG(int group){
            this.group = group;
    }
    public void setOffsetSezione(Offset offsetSezione){
        this.offsetSezione = offsetSezione;
    }
    public void setSs(int slot){
        this.slot = slot;
    }


    public CilciZoneComponent(XMLLoad xml) {
        super(xml);
    }

    @Override
    public void print() {
        String val = getXML().getVal(group, HtmlDocument.getIndex(), slot);
        if (val.equals("255")){
            HtmlDocument.getFileHtm().append("<div id=\"datoZ\">"+ HtmlDocument.getStringFromBundle("LBL_CicliInfiniti") + "</div>");
        } else {
            HtmlDocument.getFileHtm().append("<div id=\"datoZ\">"+ HtmlDocument.getStringFromBundle("LBL_Cicli") + ": " + val + "</div>");
        }
    }
}

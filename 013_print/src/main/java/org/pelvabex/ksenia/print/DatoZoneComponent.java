/*
 * Prints column slot of group group for the current zone row, HtmlDocument.getIndex(), in a datoZ
 * div; unlike DatoComponent, it uses the zone index rather than the partition index.
 */
package org.pelvabex.ksenia.print;

public class DatoZoneComponent extends Component {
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


    public DatoZoneComponent(XMLLoad xml) {
        super(xml);
    }

    @Override
    public void print() {
        HtmlDocument.getFileHtm().append("<div id=\"datoZ\">"+ getXML().getVal(group, HtmlDocument.getIndex(), slot) + "</div>");
    }
}

/*
 * Prints one configuration value in a div whose id is set by setId: column slot of group group at
 * row HtmlDocument.getIndexPartizioni(). If setId was never called, the id is written as null.
 */
package org.pelvabex.ksenia.print;

class DatoComponent extends Component {
    int group = -1;
    int slot = -1;
    String id;
    public void setId(String id){
        this.id = id;
    }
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


    public DatoComponent(XMLLoad xml) {
        super(xml);
    }

    @Override
    public void print() {
        HtmlDocument.getFileHtm().append("<div id=\""+this.id+"\">"+ getXML().getVal(group, HtmlDocument.getIndexPartizioni(), slot) + "</div>");
    }
}

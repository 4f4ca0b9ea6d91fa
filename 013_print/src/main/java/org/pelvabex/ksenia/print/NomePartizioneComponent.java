/*
 * Prints one value from group g, subsection ss, as a div with the given id, for the partition at
 * HtmlDocument.getIndexPartizioni().
 */
package org.pelvabex.ksenia.print;

public class NomePartizioneComponent extends Component {

    int g = -1;
    int ss = -1;
    String id;

    public void setId(String id) {
        this.id = id;
    }
    Offset offsetSezione = null;

    public void setG(int g) {
        this.g = g;
    }

    public void setOffsetSezione(Offset offsetSezione) {
        this.offsetSezione = offsetSezione;
    }

    public void setSs(int ss) {
        this.ss = ss;
    }

    public NomePartizioneComponent(XMLLoad xml) {
        super(xml);
    }

    @Override
    public void print() {
        // Reads the partition index rather than the general one, so setIndexPartizioni (as called
        // in doJobPartizioni) must run first.
        HtmlDocument.getFileHtm().append("<div id=\"" + id + "\">" + getXML().getVal(g, HtmlDocument.getIndexPartizioni(), ss) + "</div><br>");
    }
}

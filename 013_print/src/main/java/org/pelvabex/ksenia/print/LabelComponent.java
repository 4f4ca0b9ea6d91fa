package org.pelvabex.ksenia.print;

/**
 * class for label component
 *
 */
public class LabelComponent extends Component {

    String testo = null;
    String id;

    public void setId(String id) {
        this.id = id;
    }

    /**
     * setter for item text
     *
     * @param testo
     */
    public void setTesto(String testo) {
        this.testo = testo;
    }

    /**
     * constructor with doc
     *
     * @param xml
     *
     */
    public LabelComponent(XMLLoad xml) {
        super(xml);
    }

    /**
     * print method
     *
     */
    @Override
    public void print() {
        // testo is written without HTML encoding, so callers must pass text that is already
        // encoded.
        HtmlDocument.getFileHtm().append("<div id=\"" + id + "\"><span id=\"bold\">" + testo + ": </span></div>");
    }
}

/*
 * Base for event table parts: it holds the XMLLoad and requires print, which appends HTML, and
 * isEmpty, which tells whether a given entry has content.
 */
package org.pelvabex.ksenia.print;

public abstract class ComponentEvt {
    private XMLLoad xml;
    public ComponentEvt(XMLLoad xml) {
        this.xml = xml;
    }

    public XMLLoad getXML() {
        return xml;
    }

    public abstract void print();
    public abstract boolean isEmpty();
}

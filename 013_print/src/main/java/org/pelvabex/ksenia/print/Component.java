/*
 * Base for printable parts: it holds the XMLLoad that subclasses read in print, which appends
 * their HTML.
 */
package org.pelvabex.ksenia.print;

public abstract class Component {
    private XMLLoad xml;
    public Component(XMLLoad xml) {
        this.xml = xml;
    }

    public XMLLoad getXML() {
        return xml;
    }

    public abstract void print();
}

package org.pelvabex.ksenia.onvif;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Element lookup by local name for documents parsed without namespace awareness.
 */
public class ONVIFUtils {

    /**
     * Parses a SOAP message. The parser is not namespace aware, so the elements keep their
     * prefixed names ("d:XAddrs").
     */
    public static Document getXmlByArray(byte[] xml) throws Exception {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(false);
        // A reply that carries a DOCTYPE makes parsing throw.
        dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        return dbf.newDocumentBuilder().parse(new ByteArrayInputStream(xml));
    }

    /**
     * The first element named name, whatever its prefix, below parent; null if there is none.
     */
    public static Element getElement(Element parent, String name) {
        // "*" yields every descendant in document order, excluding parent itself. The first match
        // may therefore sit deeper than a later sibling.
        NodeList nl = parent.getElementsByTagName("*");
        for (int i = 0; i < nl.getLength(); i++) {
            String tag = nl.item(i).getNodeName();
            // The colon is part of the suffix, so "tt:Name" matches Name but "tt:NetworkName" does
            // not.
            if (tag.equals(name) || tag.endsWith(":" + name)) {
                return (Element) nl.item(i);
            }
        }
        return null;
    }

    /**
     * The trimmed text of the first element named name, whatever its prefix; "" if there is none.
     */
    public static String getText(Element parent, String name) {
        Element e = getElement(parent, name);
        return (e == null) ? "" : e.getTextContent().trim();
    }
}

package org.pelvabex.ksenia.lares;

import java.io.File;
import java.io.IOException;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * One panel template (a .ktm XML file written by XMLSectionsFactory) as the new-device wizard
 * lists it: shown by its name, parsed when it is applied to a new panel.
 */
public class TemplateFile {

    private final File file;

    public TemplateFile(File file) {
        this.file = file;
    }

    /**
     * The file name without its extension, e.g. "Home alarm" for "Home alarm.ktm".
     */
    public String getName() {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // dot > 0 keeps a name that starts with its only dot whole, e.g. ".ktm" stays ".ktm". A
        // name without a dot is returned unchanged.
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /**
     * Parses the template file each time it is called.
     */
    public Document getDocument() throws ParserConfigurationException, SAXException, IOException {
        // A new factory and parser on each call, so every caller gets its own Document.
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
    }

    @Override
    public String toString() {
        return getName();
    }
}

/*
 * Appends a fixed 100-pixel-high box holding the LBL_NOTE bundle text; it reads nothing from the
 * document.
 */
package org.pelvabex.ksenia.print;

import org.openide.util.NbBundle;

public class NoteComponent extends Component {

    public NoteComponent(XMLLoad xml) {
        super(xml);
    }

    @Override
    public void print() {
        HtmlDocument.getFileHtm().append("<div class=\"container\" style=\"height: 100px; width: 97.5%;\">" + NbBundle.getMessage(NoteComponent.class, "LBL_NOTE") + "</div>");
    }
}

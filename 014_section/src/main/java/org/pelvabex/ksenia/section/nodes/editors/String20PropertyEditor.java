package org.pelvabex.ksenia.section.nodes.editors;

/**
 * Edits a text of up to 20 characters.
 */
public class String20PropertyEditor extends String32PropertyEditor {

    public String20PropertyEditor() {
        // Passes 20 to the in-place editor's key filter, which stops typing there.
        super(20);
    }
}

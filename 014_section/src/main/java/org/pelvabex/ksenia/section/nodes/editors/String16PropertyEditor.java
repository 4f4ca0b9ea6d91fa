package org.pelvabex.ksenia.section.nodes.editors;

/**
 * Edits a text of up to 16 characters.
 */
public class String16PropertyEditor extends String32PropertyEditor {

    public String16PropertyEditor() {
        // Passes 16 to the in-place editor's key filter, which stops typing there.
        super(16);
    }
}

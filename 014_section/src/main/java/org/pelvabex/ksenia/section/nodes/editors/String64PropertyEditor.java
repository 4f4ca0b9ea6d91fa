package org.pelvabex.ksenia.section.nodes.editors;

/**
 * Edits a text of up to 64 characters.
 */
public class String64PropertyEditor extends String32PropertyEditor {

    public String64PropertyEditor() {
        // Passes 64 to the in-place editor's key filter, which stops typing there.
        super(64);
    }
}

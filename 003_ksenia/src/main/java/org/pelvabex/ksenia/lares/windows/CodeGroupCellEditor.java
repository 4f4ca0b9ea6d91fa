package org.pelvabex.ksenia.lares.windows;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;

/**
 * Text editor of the group names in the first row of the code groups overview; the model stores
 * the edited name.
 */
public class CodeGroupCellEditor extends DefaultCellEditor {

    public CodeGroupCellEditor() {
        // A plain text field; when the edit is committed, its text goes to the table model.
        super(new JTextField());
    }
}

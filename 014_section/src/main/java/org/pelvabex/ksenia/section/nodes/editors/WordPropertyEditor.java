/*
 * Edits a whole-number property in a property sheet through a text field that accepts only digits
 * and keeps typed values at or below 65535. The outer editor passes values straight to
 * PropertyEditorSupport and, when attached, registers itself as the factory for the in-place
 * editor. The nested Inplace fills its field from the editor, showing "0" for null, and getValue
 * parses the text into an Integer, falling back to 0 when parsing fails. Typed keys are checked by
 * a listener that getComponent installs, before the digit is inserted.
 */
package org.pelvabex.ksenia.section.nodes.editors;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import org.openide.explorer.propertysheet.ExPropertyEditor;
import org.openide.explorer.propertysheet.InplaceEditor;
import org.openide.explorer.propertysheet.PropertyEnv;
import org.openide.explorer.propertysheet.PropertyModel;

public class WordPropertyEditor extends PropertyEditorSupport implements ExPropertyEditor, InplaceEditor.Factory {

    /**
     * Created on the first getInplaceEditor call and shared by every later call.
     */
    private InplaceEditor ed = null;

    /** validation basic */
    public void attachEnv(PropertyEnv pe) {
        // Only the factory is registered; no environment is stored and no validation state is
        // reported.
        pe.registerInplaceEditorFactory(this);
    }

    /** InplaceEditor.Factory */
    public InplaceEditor getInplaceEditor() {
        if (ed == null) {
            ed = new Inplace();
        }
        return ed;
    }

    /** PropertyEditor */
    @Override
    public Object getValue() {
        return super.getValue();
    }

    /** PropertyEditor */
    @Override
    public void setValue(Object value) {
        // No checks are made, so any object, including null, becomes the stored value.
        super.setValue(value);
    }

    /**
     * Static, so it sees the outer editor only through the PropertyEditor handed to connect.
     */
    private static class Inplace implements InplaceEditor {

        private PropertyEditor editor = null;
        private PropertyModel model = null;
        private JTextField testo = new JTextField();

        public void connect(PropertyEditor pe, PropertyEnv pe1) {
            // The PropertyEnv argument is not used, and pe must not be null because reset reads it
            // immediately.
            editor = pe;
            reset();
        }

        /** test the value */
        public JComponent getComponent() {


            testo.addKeyListener(new KeyAdapter() {

                @Override
                public void keyTyped(KeyEvent e) {

                    char currKey = e.getKeyChar();

                    // Any non-digit, including control characters, is consumed and the method
                    // returns before the range check.
                    if (!Character.isDigit(currKey)) {
                        e.consume();
                        return;
                    }

                    // values are capped at 65535
                    if (testo.getSelectedText() == null) {
                        // Tests the current text with the typed digit inserted at the caret. For example,
                        // "6553" plus 6 gives 65536, so the key is dropped and the field shows
                        // "65535". With a selection the test is skipped.
                        String current = testo.getText();
                        // Clamping keeps both substring calls inside the text: for example, a
                        // caret reported as 7 on a 4-character text is treated as 4, and a
                        // negative caret as 0.
                        int caret = Math.max(0, Math.min(testo.getCaretPosition(), current.length()));
                        if (Integer.parseInt(current.substring(0, caret) + currKey + current.substring(caret))
                                > 65535) {
                            e.consume();
                            testo.setText("65535");
                        }
                    }

                    // KeyAdapter's keyTyped does nothing, so this call has no further effect.
                    super.keyTyped(e);
                }
            });
            return testo;
        }

        /** clear the references */
        public void clear() {
            editor = null;
            model = null;
        }

        /** return the value of the text */
        public Object getValue() {
            Integer result;
            try {
                // An empty or non-numeric text throws and gives 0, so a cleared field reads as 0.
                result = Integer.parseInt(testo.getText());
            } catch (Exception e) {
                result = 0;
            }
            return result;
        }

        /** set the value of the text */
        public void setValue(Object o) {
            // null is shown as "0", the same value getValue gives for an empty field.
            if (o != null) {
                testo.setText(o.toString());
            }
            else {
                testo.setText("0");
            }

        }

        /** supports editing by getValue/setValue */
        public boolean supportsTextEntry() {
            return true;
        }

        /** set the value of the text */
        public void reset() {

            // The editor value is read twice: null becomes "0", and any other value its string
            // form, for example Integer 443 as "443".
            if (editor.getValue() == null) {
                testo.setText("0");
            }
            else {
                testo.setText(String.valueOf(editor.getValue()));
            }
        }

        public void addActionListener(ActionListener al) {
        }

        public void removeActionListener(ActionListener al) {
        }

        public KeyStroke[] getKeyStrokes() {
            // The field claims no extra key strokes from the property sheet.
            return new KeyStroke[]{};
        }

        public PropertyEditor getPropertyEditor() {
            return editor;
        }

        public PropertyModel getPropertyModel() {
            return model;
        }

        public void setPropertyModel(PropertyModel pm) {
            model = pm;
        }

        public boolean isKnownComponent(Component cmpnt) {
            // True for the field or for any component nested within it.
            return cmpnt == testo || testo.isAncestorOf(cmpnt);
        }
    }
}

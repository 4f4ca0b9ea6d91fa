/*
 * Edits a whole-number property held as a Long through a text field that accepts only digits.
 * While typing, the number cannot pass Integer.MAX_VALUE. The outer editor stores values as given
 * and only registers the inplace factory. Inplace parses the text back into a Long, using 0 for
 * empty or unparsable text, and shows 0 for a null value.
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

public class Int32PropertyEditor extends PropertyEditorSupport implements ExPropertyEditor, InplaceEditor.Factory {
    /**
     * Built on the first request and reused for every later one.
     */
    private InplaceEditor ed = null;

    @Override
    public void attachEnv(PropertyEnv pe) {
        // No reference to the environment is kept and no validation state is set, so every value
        // is accepted.
        pe.registerInplaceEditorFactory(this);
    }

    @Override
    public InplaceEditor getInplaceEditor() {
        if (ed == null) {
            ed = new Inplace();
        }
        return ed;
    }

    @Override
    public Object getValue() {
        return super.getValue();
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
    }

    //
    // The inplace editor
    //
    private static class Inplace implements InplaceEditor {
        private PropertyEditor editor = null;
        private PropertyModel model = null;
        
        private JTextField testo = new JTextField();

        @Override
        public void connect(PropertyEditor pe, PropertyEnv pe1) {
            editor = pe;
            reset();
        }

        @Override
        public JComponent getComponent() {
            testo.addKeyListener(new KeyAdapter() {
                @Override
                public void keyTyped(KeyEvent e) {
                    // Only digit characters pass, so typing cannot add a minus sign.
                    if(!Character.isDigit(e.getKeyChar())){
                        e.consume();
                        return;
                    }
                    // With a selection, the digit replaces the selected text, so the overflow
                    // check below is skipped.
                    if(testo.getSelectedText() != null){
                        super.keyTyped(e);
                        return;
                    }
                    try{
                        // Inserts the typed digit at the caret and compares the result with
                        // Integer.MAX_VALUE. For example "214748364" plus "8" is 2147483648, so
                        // the key is dropped and the field is clamped to "2147483647". A parse
                        // failure is ignored and the key passes.
                        String txt = testo.getText();
                        int pos = testo.getCaretPosition();
                        // Parsing as a long lets a candidate above the int range be compared
                        // instead of failing to parse.
                        if(Long.parseLong(txt.substring(0, pos) + e.getKeyChar() + txt.substring(pos)) > Integer.MAX_VALUE) {
                            e.consume();
                            testo.setText("2147483647");
                        }
                    } catch (Exception ex) {
                    }
                    super.keyTyped(e);
                }
            });
            return testo;
        }

        @Override
        public void clear() {
            editor = null;
            model = null;
        }

        @Override
        public Object getValue() {
            // questo metodo serve a recuperare il valore correntemente contenuto nella gui
            Long result;
            try {
                // An empty field or non-numeric text, such as text set from outside, gives 0L
                // rather than an error.
                result = Long.parseLong(testo.getText());
            } catch (Exception e) {
                result = 0l;
            }
            return result;
        }

        @Override
        public void setValue(Object o) {
            // questo metodo serve ad impostare correntemente a video il valore della proprietà
            if (o != null) {
                // Any non-null value is shown through its toString; null shows as 0.
                testo.setText(o.toString());
            } else {
                testo.setText("0");
            }
        }

        @Override
        public boolean supportsTextEntry() {
            return true;
        }

        @Override
        public void reset() {
            // questo metodo serve ad impostare correntemente a video il valore della proprietà allorchè questa cambi realmente
            if (editor.getValue() == null) {
                testo.setText("0");
            } else {
                // The property value must be a Long here, or the cast fails.
                long value = (Long)editor.getValue();
                testo.setText(String.valueOf(value));
            }
        }

        @Override
        public void addActionListener(ActionListener al) {
        }

        @Override
        public void removeActionListener(ActionListener al) {
        }

        @Override
        public KeyStroke[] getKeyStrokes() {
        return new KeyStroke[0];
        }

        @Override
        public PropertyEditor getPropertyEditor() {
            return editor;
        }

        @Override
        public PropertyModel getPropertyModel() {
            return model;
        }

        @Override
        public void setPropertyModel(PropertyModel pm) {
            model = pm;
        }

        @Override
        public boolean isKnownComponent(Component cmpnt) {
            // Lets the sheet treat events on the text field or its children as belonging to this
            // editor.
            return (cmpnt == testo || testo.isAncestorOf(cmpnt));
        }

    }
}

/*
 * Edits a PIN property stored as a String. A value is accepted only when CommonLib.isPINValid
 * passes; otherwise the value last read through getValue is restored. The outcome is reported to
 * the attached PropertyEnv. The nested Inplace shows the text in a field that stops at four typed
 * characters, restyles it after each edit and returns the trimmed text.
 */
package org.pelvabex.ksenia.section.nodes.editors;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.font.TextAttribute;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.util.Hashtable;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.pelvabex.ksenia.common.CommonLib;
import org.openide.explorer.propertysheet.ExPropertyEditor;
import org.openide.explorer.propertysheet.InplaceEditor;
import org.openide.explorer.propertysheet.PropertyEnv;
import org.openide.explorer.propertysheet.PropertyModel;

public class PINPropertyEditor extends PropertyEditorSupport implements ExPropertyEditor, InplaceEditor.Factory {
    private InplaceEditor ed = null;
    private PropertyEnv environment = null;
    /**
     * Refreshed by every getValue call, including those from getAsText and Inplace.reset, and used
     * by setValue as the fallback for rejected input.
     */
    private Object oldValue;

    @Override
    public void attachEnv(PropertyEnv pe) {
        environment = pe;
        environment.registerInplaceEditorFactory(this);
        // Needs-validation holds until setValue records valid or invalid.
        environment.setState(PropertyEnv.STATE_NEEDS_VALIDATION);
    }

    @Override
    public InplaceEditor getInplaceEditor() {
        if (ed == null) {
            ed = new Inplace();
        }
        return ed;
    }

    @Override
    public String getAsText() {
        // Returns the stored string itself, or null when no value is set. The read also updates
        // oldValue.
        return (String)getValue();
    }

    @Override
    public void setAsText(String text) throws IllegalArgumentException {
        // Text entry goes through the same check as setValue, so rejected text puts oldValue back
        // instead of throwing.
        setValue(text);
    }

    @Override
    public Object getValue() {
        // questo metodo dà direttamente il valore corrente della proprietà
        Object result = super.getValue();
        oldValue = result;
        return result;
    }

    @Override
    public void setValue(Object value) {
        // questo metodo setta direttamente il valore corrente della proprietà
        if (CommonLib.isPINValid((String)value)) {
            if (environment != null) {
                environment.setState(PropertyEnv.STATE_VALID);
            }
            super.setValue(value);
        } else {
            if (environment != null) {
                environment.setState(PropertyEnv.STATE_INVALID);
            }
            // PropertyEditorSupport.setValue fires a change event, so listeners are notified even
            // when the restored value is the one being kept.
            super.setValue(oldValue);
        }
    }

    //
    // The inplace editor
    //
    private static class Inplace implements InplaceEditor {
        private PropertyEditor editor = null;
        private PropertyEnv environment = null;
        private PropertyModel model = null;

        /**
         * The only component shown, matched by isKnownComponent together with anything inside it.
         */
        private JTextField testo = new JTextField();

        @Override
        public void connect(PropertyEditor pe, PropertyEnv pe1) {
            editor = pe;
            environment = pe1;
            reset();
        }

        /**
         * Regular black when isPINValid accepts the current text, bold red otherwise. Deriving
         * from the current font changes only weight and colour, not family or size.
         */
        public boolean checkValidity() {
            boolean isValid = CommonLib.isPINValid(testo.getText());
            if (isValid) {
                Map<TextAttribute, Object> map = new Hashtable<TextAttribute, Object>();
                map.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_REGULAR);
                map.put(TextAttribute.FOREGROUND, Color.BLACK);
                Font f = testo.getFont().deriveFont(map);
                testo.setFont(f);
            } else {
                Map<TextAttribute, Object> map = new Hashtable<TextAttribute, Object>();
                map.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_BOLD);
                map.put(TextAttribute.FOREGROUND, Color.RED);
                Font f = testo.getFont().deriveFont(map);
                testo.setFont(f);
            }
            return isValid;
        }

        @Override
        public JComponent getComponent() {
            testo.addKeyListener(new KeyAdapter() {
                @Override
                public void keyTyped(KeyEvent e) {
                    // With no selection, typing stops at four characters. With a selection, the
                    // key passes because it replaces the selected text.
                    if (testo.getSelectedText()==null && testo.getText().length() >= 4) {
                        e.consume();
                    } else {
                        super.keyTyped(e);
                    }
                }
            });
            // Every insert, removal or attribute change rechecks the whole text, so the styling
            // follows the current content.
            testo.getDocument().addDocumentListener(new DocumentListener(){
                public void insertUpdate(DocumentEvent e) {
                    checkValidity();
                }

                public void removeUpdate(DocumentEvent e) {
                    checkValidity();
                }

                public void changedUpdate(DocumentEvent e) {
                    checkValidity();
                }
            });
            return testo;
        }

        @Override
        public void clear() {
            // After clear, reset would dereference a null editor until connect runs again.
            editor = null;
            model = null;
            environment = null;
        }

        @Override
        public Object getValue() {
            // questo metodo serve a recuperare il valore correntemente contenuto nella gui
            String appo = testo.getText().trim();
            // Surrounding spaces are removed, so " 1234 " comes back as 1234.
            return appo;
        }

        @Override
        public void setValue(Object o) {
            // questo metodo serve ad impostare correntemente a video il valore della proprietà
            testo.setText((String)o);
        }

        @Override
        public boolean supportsTextEntry() {
            return true;
        }

        @Override
        public void reset() {
            // questo metodo serve ad impostare correntemente a video il valore della proprietà allorchè questa cambi realmente
            String st = (String)editor.getValue();
            // The read above goes through the outer editor, so it also refreshes that editor's
            // oldValue.
            testo.setText(st);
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
            return (cmpnt == testo || testo.isAncestorOf(cmpnt));
        }
    }
}

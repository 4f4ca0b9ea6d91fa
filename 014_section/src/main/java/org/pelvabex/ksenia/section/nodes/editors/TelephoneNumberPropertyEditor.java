/*
 * Edits a telephone-number string in a property sheet and checks it with
 * CommonLib.isPhoneNumberValid. The outer editor stores the value and, once a PropertyEnv is
 * attached, reports each setValue as STATE_VALID or STATE_INVALID. An invalid value falls back to
 * oldValue, which every getValue call refreshes. The nested Inplace supplies one text field that
 * filters typed characters, rewrites a leading "00" to "+", stops growth at 16 characters and
 * restyles its font whenever the document changes. attachEnv registers this object as the in-place
 * editor factory, and connect then fills the field with the editor's current value through reset.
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

public class TelephoneNumberPropertyEditor extends PropertyEditorSupport implements ExPropertyEditor, InplaceEditor.Factory {

    /**
     * Created on the first getInplaceEditor call and returned by every later call, so one Inplace
     * and its text field serve this editor instance.
     */
    private InplaceEditor ed = null;
    /**
     * Stays null until attachEnv runs, and setValue checks for null, so values can be set before
     * an environment exists.
     */
    private PropertyEnv environment = null;
    /**
     * Holds whatever getValue last returned, and is null before any read; setValue writes it back
     * when a number fails validation.
     */
    private Object oldValue;

    /** validation basic */
    public void attachEnv(PropertyEnv pe) {
        environment = pe;
        environment.registerInplaceEditorFactory(this);
        // Starts the environment in the needs-validation state, which the next setValue replaces
        // with valid or invalid.
        environment.setState(PropertyEnv.STATE_NEEDS_VALIDATION);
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
    public String getAsText() {
        // The stored value is cast, so it must be a String or null.
        return (String) getValue();
    }

    /** PropertyEditor */
    @Override
    public void setAsText(String text) throws IllegalArgumentException {
        setValue(text);
    }

    /** PropertyEditor */
    @Override
    public Object getValue() {
        Object result = super.getValue();

        // Every read, including the one made by Inplace.reset, moves the setValue fallback to the
        // value just read.
        oldValue = result;

        return result;
    }

    /** PropertyEditor */
    @Override
    public void setValue(Object value) {
        // Because of the cast, a non-String value throws ClassCastException before any validation
        // happens.
        if (CommonLib.isPhoneNumberValid((String)value)) {
            if (environment != null) {
                environment.setState(PropertyEnv.STATE_VALID);
            }

            super.setValue(value);
        } else {
            if (environment != null) {
                environment.setState(PropertyEnv.STATE_INVALID);
            }
            // an invalid number keeps the last value read
            super.setValue(oldValue);
        }


    }

    /**
     * Static, so it reaches the outer editor only through the PropertyEditor passed to connect.
     */
    private static class Inplace implements InplaceEditor {

        private PropertyEditor editor = null;
        private PropertyEnv environment = null;
        private PropertyModel model = null;
        private JTextField testo = new JTextField();

        public void connect(PropertyEditor pe, PropertyEnv pe1) {
            editor = pe;
            environment = pe1;
            // pe must not be null, because reset reads its value straight away.
            reset();

        }

        public boolean checkValidity() {
            // Valid text is shown regular and black, and invalid text bold and red; each font is
            // derived from the field's current font with these attributes.
            boolean isValid = CommonLib.isPhoneNumberValid(testo.getText());

            if (isValid) {
                Map<TextAttribute, Object> map = new Hashtable();
                map.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_REGULAR);
                map.put(TextAttribute.FOREGROUND, Color.BLACK);

                Font f = testo.getFont().deriveFont(map);
                testo.setFont(f);

            } else {
                Map<TextAttribute, Object> map = new Hashtable();
                map.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_BOLD);
                map.put(TextAttribute.FOREGROUND, Color.RED);

                Font f = testo.getFont().deriveFont(map);
                testo.setFont(f);

            }

            return isValid;
        }

        /** test the value */
        public JComponent getComponent() {


            // Key listeners run before the typed character reaches the document, so the checks
            // below see the text without it.
            testo.addKeyListener(new KeyAdapter() {
                @Override
                public void keyTyped(KeyEvent e) {


                    String keys = "+0123456789,";

                    // A character outside the allowed set, such as 'a', is consumed, but the
                    // method goes on, so the prefix rewrite below still runs.
                    if (keys.indexOf((e.getKeyChar())) == -1) {
                        e.consume();
                    }

                    // a leading "00" prefix becomes "+"
                    if (testo.getText().startsWith("00")) {
                        // Example: with "0039" in the field, typing 1 first turns the text into
                        // "+39", and the 1 is added after that.
                        testo.setText(testo.getText().replaceFirst("00", "+"));
                    }

                    // telephone number, at the moment, 16 char
                    if (testo.getSelectedText() == null && testo.getText().length()>=16  ) {
                        e.consume();
                        return;
                    }

                    // KeyAdapter's keyTyped is empty, so this call adds nothing to the checks
                    // above.
                    super.keyTyped(e);
                }
            });
            // Re-checks after every insert, removal or attribute change, so setText calls from
            // reset and setValue also restyle the field.
            testo.getDocument().addDocumentListener(new DocumentListener() {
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

        /** clear the references */
        public void clear() {
            editor = null;
            model = null;
            environment = null;
        }

        /** return the value of the text */
        public Object getValue() {
            // Leading and trailing spaces are dropped from the value handed back.
            return testo.getText().trim();
        }

        /** set the value of the text */
        public void setValue(Object o) {
            testo.setText((String) o);
        }

        /** supports editing by getValue/setValue */
        public boolean supportsTextEntry() {
            return true;
        }

        /** set the value of the text */
        public void reset() {
            // Reading through the editor also updates its oldValue, and the value must be a String
            // or null.
            String st = (String) editor.getValue();
            testo.setText(st);
        }

        /**
         * Listeners are not kept, so this editor sends no action events.
         */
        public void addActionListener(ActionListener al) {
        }

        public void removeActionListener(ActionListener al) {
        }

        public KeyStroke[] getKeyStrokes() {
            // An empty array, so the field takes no extra key strokes from the sheet.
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
            // True for the field itself or for any component nested inside it.
            return cmpnt == testo || testo.isAncestorOf(cmpnt);
        }

    }
}

/*
 * Edits an IPv4 address property held as an int array of four elements, shown and typed as dotted
 * text in a NetBeans property sheet. The outer editor checks each incoming value with
 * CommonLib.isValidIPAddress and reports the result to the attached PropertyEnv. When the check
 * fails, it restores the value last read through getValue. The nested Inplace supplies the text
 * field, restyles it after every edit, stops typing at 15 characters and turns the text back into
 * four integers.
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

public class IPPropertyEditor extends PropertyEditorSupport implements ExPropertyEditor, InplaceEditor.Factory {
    /**
     * Created on the first getInplaceEditor call and returned by every later one, so one text
     * field serves all edits made through this editor.
     */
    private InplaceEditor ed = null;
    /**
     * Set only by attachEnv; before that, setValue still validates but reports no state.
     */
    private PropertyEnv environment = null;
    
    /**
     * Holds the last value returned by getValue, and setValue restores it when a new value fails
     * the check. Every read changes it, including the one Inplace.reset makes.
     */
    private Object oldValue;

    @Override
    public void attachEnv(PropertyEnv pe) {
        // Registering as factory makes the sheet use the Inplace field, and needs-validation holds
        // until setValue records valid or invalid.
        environment = pe;
        environment.registerInplaceEditorFactory(this);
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
        int[] val = (int[])getValue();
        if (val == null) {
            return "";
        }
        return Integer.toString(val[0])+"."+Integer.toString(val[1])+"."+Integer.toString(val[2])+"."+Integer.toString(val[3]);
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
        int[] val = (int[])value;
        // The array is turned into dotted text so it can go through the same string check the
        // field uses. The value must be a non-null array of at least four ints.
        String stringVal = Integer.toString(val[0])+"."+Integer.toString(val[1])+"."+Integer.toString(val[2])+"."+Integer.toString(val[3]);
        if (CommonLib.isValidIPAddress(stringVal)) {
            if (environment != null) {
                environment.setState(PropertyEnv.STATE_VALID);
            }
            super.setValue(value);
        } else {
            if (environment != null) {
                environment.setState(PropertyEnv.STATE_INVALID);
            }
            // Because PropertyEditorSupport.setValue fires a change event, a rejected value still
            // notifies listeners, carrying the restored oldValue.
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
         * The only component shown. getComponent returns it, and isKnownComponent matches it and
         * anything inside it.
         */
        private JTextField testo = new JTextField();

        @Override
        public void connect(PropertyEditor pe, PropertyEnv pe1) {
            editor = pe;
            environment = pe1;
            reset();
        }

        /**
         * Deriving from the current font keeps family and size and changes only weight and colour:
         * regular black when the text passes, bold red when it fails. It runs after each document
         * change through the listener added in getComponent.
         */
        public boolean checkValidity() {
            boolean isValid = CommonLib.isValidIPAddress(testo.getText());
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
                    // With no selection, a key is dropped once the text reaches 15 characters, the
                    // length of 255.255.255.255. With a selection, the key passes because it
                    // replaces the selected text.
                    if (testo.getSelectedText()==null && testo.getText().length() >= 15) {
                        e.consume();
                    } else {
                        super.keyTyped(e);
                    }
                }
            });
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
            // After clear, reset would dereference a null editor, so connect must run again before
            // the field is reused.
            editor = null;
            model = null;
            environment = null;
        }

        @Override
        public Object getValue() {
            // questo metodo serve a recuperare il valore correntemente contenuto nella gui
            // 666 marks unparsable input as an invalid address
            String appo = testo.getText().trim();
            // split drops trailing empty strings, so 1.2.3.4. still gives four parts. An empty
            // middle part, as in 1..2.3, reaches parseInt and throws.
            String[] parts = appo.split("\\.");  
            int[] result;
            if (parts.length != 4) {
                result = new int[]{666, 666, 666, 666};
            } else {
                try{
                    result = new int[]{Integer.parseInt(parts[0]),Integer.parseInt(parts[1]),Integer.parseInt(parts[2]),Integer.parseInt(parts[3])};
                } catch(Exception e){
                    result = new int[]{666, 666, 666, 666};
                }
            }
            return result;
        }

        @Override
        public void setValue(Object o) {
            // questo metodo serve ad impostare correntemente a video il valore della proprietà
            int[] val = (int[])o;
            // Adds the first three elements, each followed by a dot, then the fourth, giving the
            // same text as getAsText. The argument must be a non-null array of at least four ints.
            String res = "";
            for (int i=0; i<3; i++) {
                res = res + Integer.toString(val[i])+".";
            }
            res = res + Integer.toString(val[3]);
            testo.setText(res);
        }

        @Override
        public boolean supportsTextEntry() {
            return true;
        }

        @Override
        public void reset() {
            // questo metodo serve ad impostare correntemente a video il valore della proprietà allorchè questa cambi realmente
            int[] val = (int[])editor.getValue();
            if (val == null) {
                testo.setText("");
            } else {
                testo.setText(Integer.toString(val[0])+"."+Integer.toString(val[1])+"."+Integer.toString(val[2])+"."+Integer.toString(val[3]));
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
            // Lets the sheet treat events on the text field or any child of it as belonging to
            // this editor.
            return (cmpnt == testo || testo.isAncestorOf(cmpnt));
        }

    }
}

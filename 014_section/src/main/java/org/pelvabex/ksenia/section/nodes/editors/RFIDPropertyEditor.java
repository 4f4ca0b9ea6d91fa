/*
 * Edits an RFID serial stored as an array of eight ints, one byte per element, with the least
 * significant byte at index 0. It is shown as sixteen uppercase hex digits, most significant byte
 * first. The outer editor formats each incoming value, checks it with CommonLib.isValidRFIDSerial
 * and reports the result to the PropertyEnv; on failure it restores the value last read through
 * getValue. The nested Inplace stops typing at sixteen characters, restyles the field after each
 * edit and parses the text back into the array, setting every element to 255 when parsing fails.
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

public class RFIDPropertyEditor extends PropertyEditorSupport implements ExPropertyEditor, InplaceEditor.Factory {
    private InplaceEditor ed = null;
    private PropertyEnv environment = null;
    /**
     * Updated by every getValue call, including those from getAsText and Inplace.reset, and
     * restored by setValue when a value fails the serial check.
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
        String result;
        int[] val = (int[])getValue();
        // A null property value shows as empty text.
        if (val == null) {
            return "";
        }
        // Each element prints as two uppercase hex digits, from index 7 down to 0, so {1, 2, 3, 4,
        // 5, 6, 7, 8} reads as 0807060504030201. Elements are expected to lie in 0 to 255: 256
        // would print as 100 and -1 as FFFFFFFF, changing the text length.
        result = String.format("%02X", val[7])+
                String.format("%02X", val[6])+
                String.format("%02X", val[5])+
                String.format("%02X", val[4])+
                String.format("%02X", val[3])+
                String.format("%02X", val[2])+
                String.format("%02X", val[1])+
                String.format("%02X", val[0]);
        return result;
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
        // Builds the same text as getAsText, so the serial check sees exactly what the field would
        // show. The value must be a non-null array of at least eight ints.
        String stringVal = String.format("%02X", val[7])+
                String.format("%02X", val[6])+
                String.format("%02X", val[5])+
                String.format("%02X", val[4])+
                String.format("%02X", val[3])+
                String.format("%02X", val[2])+
                String.format("%02X", val[1])+
                String.format("%02X", val[0]);
        if (CommonLib.isValidRFIDSerial(stringVal)) {
            if (environment != null) {
                environment.setState(PropertyEnv.STATE_VALID);
            }
            super.setValue(value);
        } else {
            if (environment != null) {
                environment.setState(PropertyEnv.STATE_INVALID);
            }
            // PropertyEditorSupport.setValue fires a change event here too, so a rejected value
            // notifies listeners with the restored oldValue.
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
         * The single field returned by getComponent and matched by isKnownComponent.
         */
        private final JTextField testo = new JTextField();

        @Override
        public void connect(PropertyEditor pe, PropertyEnv pe1) {
            editor = pe;
            environment = pe1;
            reset();
        }

        /**
         * Regular black when the text passes the serial check, bold red when it fails. Only weight
         * and colour change, because the font is derived from the current one.
         */
        public boolean checkValidity() {
            boolean isValid = CommonLib.isValidRFIDSerial(testo.getText());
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
                    // Sixteen is two hex digits for each of the eight bytes. Without a selection,
                    // further keys are dropped; with one, the key replaces the selected text.
                    if (testo.getSelectedText()==null && testo.getText().length() >= 16) {
                        e.consume();
                    } else {
                        super.keyTyped(e);
                    }
                }
            });
            // Rechecks the whole text after each document change, keeping the styling in step with
            // the content.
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
            editor = null;
            model = null;
            environment = null;
        }

        @Override
        public Object getValue() {
            // questo metodo serve a recuperare il valore correntemente contenuto nella gui
            // the text holds the bytes most significant first, the array least significant first
            String appo = testo.getText().trim();
            int[] result = new int[8];
            appo.toCharArray();
            try {
                // Each two-character slice is read in base 16 and stored from the end of the text
                // backwards. For 0807060504030201, slice 14 to 16 gives 1 at index 0 and slice 0
                // to 2 gives 8 at index 7. Lowercase digits parse as well, and characters past the
                // sixteenth are ignored.
                result = new int[]{Integer.parseInt(appo.substring(14, 16), 16), 
                    Integer.parseInt(appo.substring(12, 14), 16), 
                    Integer.parseInt(appo.substring(10, 12), 16), 
                    Integer.parseInt(appo.substring(8, 10), 16), 
                    Integer.parseInt(appo.substring(6, 8), 16), 
                    Integer.parseInt(appo.substring(4, 6), 16), 
                    Integer.parseInt(appo.substring(2, 4), 16), 
                    Integer.parseInt(appo.substring(0, 2), 16)};
            } catch (NumberFormatException | IndexOutOfBoundsException e) {
                // Trimmed text shorter than sixteen characters fails the index check, and non-hex
                // characters fail the number check. Both give eight elements of 255.
                result = new int[]{255, 255, 255, 255, 255, 255, 255, 255};
            }
            return result;
        }

        @Override
        public void setValue(Object o) {
            // questo metodo serve ad impostare correntemente a video il valore della proprietà
            if (o instanceof int[]) {
                int[] val = (int[])o;
                // Same layout as getAsText, built in one format call. Any other object is shown
                // through its toString.
                testo.setText(String.format("%02X%02X%02X%02X%02X%02X%02X%02X",
                    val[7], val[6], val[5], val[4], val[3], val[2], val[1], val[0]));
            } else {
                testo.setText(o.toString());
            }
        }

        @Override
        public boolean supportsTextEntry() {
            return true;
        }

        @Override
        public void reset() {
            // questo metodo serve ad impostare correntemente a video il valore della proprietà allorchè questa cambi realmente
            int[] val = (int[])editor.getValue();
            // A null property value clears the field. Otherwise the text is rebuilt as in
            // getAsText, and the read above refreshes the outer editor's oldValue.
            if (val == null) {
                testo.setText("");
            } else {
                String stringVal = String.format("%02X", val[7])+
                    String.format("%02X", val[6])+
                    String.format("%02X", val[5])+
                    String.format("%02X", val[4])+
                    String.format("%02X", val[3])+
                    String.format("%02X", val[2])+
                    String.format("%02X", val[1])+
                    String.format("%02X", val[0]);
                testo.setText(stringVal);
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

/*
 * Edits a property as a whole number from 0 to 255 in a text field on the NetBeans property sheet.
 * attachEnv registers the editor as the in-place editor factory, and getInplaceEditor creates the
 * Inplace editor once and reuses it. On connect the field is filled from the property editor's
 * value. Keystrokes are filtered to digits, and an insertion that would push the number past 255
 * is refused, with the field set to 255 instead. getValue parses the field back to an Integer and
 * gives 0 when the text does not parse.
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

public class BytePropertyEditor extends PropertyEditorSupport
	implements ExPropertyEditor, InplaceEditor.Factory {
    /**
     * Lazily created in-place editor shared by every edit through this property editor.
     */
    private InplaceEditor ed = null;

    @Override
	public void attachEnv (PropertyEnv pe) {
        pe.registerInplaceEditorFactory (this);
    }

    @Override
	public InplaceEditor getInplaceEditor () {
        if (ed == null) {
            ed = new Inplace ();
        }

        return ed;
    }

    @Override
	public Object getValue(){
		return super.getValue();
    }

    @Override
	public void setValue(Object value){
		super.setValue(value);
    }

	/**
	 * Holds the text field shown in the cell. The property editor and model are kept from connect
	 * and setPropertyModel until clear.
	 */
	private static class Inplace implements InplaceEditor {
        private PropertyEditor editor = null;
        private PropertyModel model = null;
		private JTextField testo;

        @SuppressWarnings("LeakingThisInConstructor")
		private Inplace() {
			testo = new JTextField();
        }

        @Override
		public void connect (PropertyEditor pe, PropertyEnv env) {
            editor = pe;
            reset ();
        }

        @Override
		public JComponent getComponent () {
			testo.addKeyListener(new KeyAdapter() {
				@Override
				public void keyTyped(KeyEvent e) {
					// Any non-digit character, including a minus sign or letter, is consumed, so
					// typing alone cannot make the text negative or non-numeric.
					if (!Character.isDigit(e.getKeyChar())) {
						e.consume();
						return;
					}
					// A key typed over a selection replaces it, so the inserted-value check below
					// would not match the result; such keys pass unchecked.
					if (testo.getSelectedText() != null) {
						super.keyTyped(e);
						return;
					}
					// Tests the text as it would read with the digit inserted at the caret: "25" plus
					// '6' parses to 256, so the key is dropped and the field becomes 255.
					String txt = testo.getText();
					int pos = testo.getCaretPosition();
					if(Integer.parseInt(txt.substring(0, pos)+e.getKeyChar()+txt.substring(pos))>255) {
						e.consume();
						testo.setText("255");
					}
					super.keyTyped(e);
				}
			});
            return testo;
        }

        @Override
		public void clear () {
            editor = null;
            model = null;
        }

        /**
         * "42" gives 42, while empty or non-numeric text falls into the catch and gives 0; the 0
         * to 255 range is not checked here.
         */
        @Override
		public Object getValue () {
			Integer result;
			try {
				result=Integer.parseInt(testo.getText());
			} catch (Exception e) {
				result=0;
			}
            return result;
        }

        @Override
		public void setValue (Object o) {
            // A null value shows as "0", so the field is not left empty after setValue(null).
            if (o!=null)
				testo.setText(o.toString());
			else testo.setText("0");
        }

        @Override
		public boolean supportsTextEntry () {
			return true;
        }

        @Override
		public void reset () {
            // reset reads the editor stored by connect, so it must run after connect; a null
            // property value shows as "0".
            if (editor.getValue()==null)
				testo.setText("0");
			else testo.setText(String.valueOf(editor.getValue()));
        }

        @Override
		public void addActionListener (ActionListener al) {
        }

        @Override
		public void removeActionListener (ActionListener al) {
        }

        @Override
		public KeyStroke[] getKeyStrokes () {
            return new KeyStroke[0];
        }

        @Override
		public PropertyEditor getPropertyEditor () {
            return editor;
        }

        @Override
		public PropertyModel getPropertyModel () {
            return model;
        }

        @Override
		public void setPropertyModel (PropertyModel pm) {
            model = pm;
        }

        @Override
		public boolean isKnownComponent (Component cmpnt) {
            // The text field and any component nested in it count as part of this editor.
            return cmpnt == testo || testo.isAncestorOf (cmpnt);
        }
    }
}

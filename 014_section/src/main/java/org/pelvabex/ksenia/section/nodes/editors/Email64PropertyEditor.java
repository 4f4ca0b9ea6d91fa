/*
 * Edits an email-address property of up to 64 typed characters in a text field on the NetBeans
 * property sheet, checking each value with CommonLib.isEmailValid. The property editor's setValue
 * stores an address that passes and marks the environment valid. For one that fails, it marks the
 * environment invalid and restores the value last read through getValue, or an empty string when
 * that was null. The Inplace editor stops typing at 64 characters and restyles the text after
 * every document change, regular black when valid and bold red when not. Its getValue hands back
 * the trimmed field text.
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

public class Email64PropertyEditor extends PropertyEditorSupport
	implements ExPropertyEditor, InplaceEditor.Factory {
    private InplaceEditor ed = null;
    /**
     * Kept from attachEnv so setValue can mark the value valid or invalid; null before attachEnv
     * runs.
     */
    private PropertyEnv environment = null;
    /**
     * Last value returned by getValue. setValue falls back to it when an address fails the check,
     * so a rejected edit reverts to what was last read.
     */
    private Object oldValue = null;

    @Override
	public void attachEnv (PropertyEnv pe) {
        environment = pe;
        pe.registerInplaceEditorFactory (this);
        pe.setState (PropertyEnv.STATE_NEEDS_VALIDATION);
    }

    @Override
	public InplaceEditor getInplaceEditor () {
        if (ed == null) {
            ed = new Inplace ();
        }

        return ed;
    }

    @Override
	public String getAsText () {
        // A non-String value fails this cast with ClassCastException.
        return (String) getValue ();
    }

    @Override
	public void setAsText (String text) throws IllegalArgumentException {
            // Text goes through the same check as setValue, so invalid text is replaced by the
            // fallback value rather than stored.
            setValue (text);
    }

    @Override
	public Object getValue(){
		Object result=super.getValue();
		// Every read refreshes the fallback that setValue restores on a rejected address.
		oldValue=result;
		return result;
    }

    @Override
	public void setValue(Object value){
		if(CommonLib.isEmailValid((String)value)) {
			if(environment!=null){
				environment.setState(PropertyEnv.STATE_VALID);
			}
			super.setValue(value);
		} else {  //torna al vecchio valore
            if(environment!=null){
                environment.setState(PropertyEnv.STATE_INVALID);
            }
			if(oldValue!=null) super.setValue(oldValue);
			else super.setValue("");
		}
    }

    @SuppressWarnings("unused")
	private static class Inplace implements InplaceEditor {
        private PropertyEditor editor = null;
		private PropertyEnv environment = null;
        private PropertyModel model = null;
        private JTextField testo = null;

        private Inplace() {
            testo = new JTextField();
        }

        @Override
		public void connect (PropertyEditor pe, PropertyEnv env) {
            editor = pe;
			environment = env;
            reset ();
        }

		/**
		 * Derives a new font from the field's current one, replacing only the weight and
		 * foreground attributes, and returns the check result; it changes no stored value.
		 */
		public boolean checkValidity() {
			boolean isValid = CommonLib.isEmailValid (testo.getText());
			if (isValid) {
				Map<TextAttribute, Object> map = new Hashtable<>();
				map.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_REGULAR);
				map.put(TextAttribute.FOREGROUND, Color.BLACK);
				Font f = testo.getFont().deriveFont(map);
				testo.setFont(f);
			} else {
				Map<TextAttribute, Object> map = new Hashtable<>();
				map.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_BOLD);
				map.put(TextAttribute.FOREGROUND, Color.RED);
				Font f = testo.getFont().deriveFont(map);
				testo.setFont(f);
			}
			return isValid;
		}

        @Override
		public JComponent getComponent () {
			testo.addKeyListener(new KeyAdapter() {
				@Override
				public void keyTyped(KeyEvent e) {
					// Typing over a selection replaces it, so the length cap is not applied to
					// such keys.
					if(testo.getSelectedText()!=null) {
						super.keyTyped(e);
						return;
					}
					// Once the text has 64 characters, further typed keys are consumed; text
					// placed by setValue or reset does not pass through this cap.
					if(testo.getText().length()>=64) {
						e.consume();
						return;
					}
					super.keyTyped(e);
				}
			});

			// Document events fire for typed edits and for text set by setValue or reset, so the
			// styling follows every change to the field.
			testo.getDocument().addDocumentListener(new DocumentListener() {
				@Override
				public void insertUpdate(DocumentEvent e) {
					checkValidity();
				}

				@Override
				public void removeUpdate(DocumentEvent e) {
					checkValidity();
				}

				@Override
				public void changedUpdate(DocumentEvent e) {
					checkValidity();
				}
			});
            return testo;
        }

        @Override
		public void clear () {
            editor = null;
            model = null;
			environment = null;
        }

        @Override
		public Object getValue () {
			return testo.getText().trim();
        }

        @Override
		public void setValue (Object o) {
			testo.setText((String)o);
        }

        @Override
		public boolean supportsTextEntry () {
            return true;
        }

        @Override
		public void reset () {
			// reset needs the editor stored by connect, and the property value must be a String or
			// null.
			String st=(String)editor.getValue();
			testo.setText(st);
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
            // The text field and anything nested in it count as part of this editor.
            return cmpnt == testo || testo.isAncestorOf (cmpnt);
        }
    }
}

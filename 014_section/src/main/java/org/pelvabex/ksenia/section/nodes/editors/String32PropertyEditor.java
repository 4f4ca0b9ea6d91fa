/*
 * Property editor for text of bounded length in the property sheet. attachEnv registers this
 * object as the inplace editor factory, so the sheet asks getInplaceEditor for its component. That
 * component is one Inplace instance wrapping a JTextField, whose key listener enforces maxLength.
 * connect copies the edited value into the field, and getValue hands the field text back to the
 * sheet.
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

/**
 * Edits a text of up to 32 characters; typing stops at the limit. String16/20/64PropertyEditor
 * are the same editor with another limit.
 */
public class String32PropertyEditor extends PropertyEditorSupport
	implements ExPropertyEditor, InplaceEditor.Factory {
    /**
     * The character limit, fixed by each subclass constructor. It is checked only when a key is
     * typed, so text put in through setValue or reset is not cut.
     */
    private final int maxLength;
    private InplaceEditor ed = null;

    public String32PropertyEditor() {
        this(32);
    }

    protected String32PropertyEditor(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
	public void attachEnv (PropertyEnv pe) {
        pe.registerInplaceEditorFactory (this);
    }

    @Override
	public InplaceEditor getInplaceEditor () {
        // Created once, then reused for every edit made through this property editor instance.
        if (ed == null) {
            ed = new Inplace (maxLength);
        }
        return ed;
    }

    @Override
	public String getAsText () {
        // Casts the property value to String, so a null value returns null.
        return (String) getValue ();
    }

    @Override
	public void setAsText (String text) throws IllegalArgumentException {
        setValue (text);
    }

    private static class Inplace implements InplaceEditor {
        private PropertyEditor editor = null;
        private PropertyModel model = null;
        private final JTextField testo = new JTextField();

        private Inplace(final int maxLength) {
            testo.addKeyListener(new KeyAdapter() {
                @Override
                public void keyTyped(KeyEvent e) {
                    // a key typed over a selection replaces it, so it is let through
                    if (testo.getSelectedText() == null && testo.getText().length() >= maxLength) {
                        // Consuming the event drops the character. Example: with maxLength 16 and
                        // 16 characters already in the field, a typed key is dropped unless some
                        // text is selected.
                        e.consume();
                    }
                }
            });
        }

        @Override
		public void connect (PropertyEditor pe, PropertyEnv env) {
            editor = pe;
            // reset reads from the editor stored on the line above, so it must not run after clear
            // until connect is called again.
            reset ();
        }

        @Override
		public JComponent getComponent () {
            return testo;
        }

        @Override
		public void clear () {
            editor = null;
            // model is set only through setPropertyModel; clear drops both references.
            model = null;
        }

        @Override
		public Object getValue () {
            return testo.getText();
        }

        @Override
		public void setValue (Object o) {
            testo.setText((String) o);
        }

        @Override
		public boolean supportsTextEntry () {
            return true;
        }

        @Override
		public void reset () {
            testo.setText((String) editor.getValue());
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
            // Also true for any component nested inside the field.
            return cmpnt == testo || testo.isAncestorOf (cmpnt);
        }
    }
}

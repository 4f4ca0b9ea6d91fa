/*
 * Edits a property stored as a Long number of seconds since the epoch, shown on the NetBeans
 * property sheet as a date with time of day. attachEnv keeps the environment, registers this
 * object as in-place editor factory and sets the state to needs-validation, which setValue turns
 * to valid on every store. getAsText formats the seconds in long date and long time styles. The
 * Inplace editor holds a Date in a formatted text field with a short date and long time format,
 * and converts seconds to milliseconds on the way in and back on the way out. Each read of its
 * value also logs the field to an output tab named "Inplace".
 */
package org.pelvabex.ksenia.section.nodes.editors;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.KeyStroke;
import javax.swing.text.DateFormatter;

import org.openide.explorer.propertysheet.ExPropertyEditor;
import org.openide.explorer.propertysheet.InplaceEditor;
import org.openide.explorer.propertysheet.PropertyEnv;
import org.openide.explorer.propertysheet.PropertyModel;
import org.openide.windows.IOProvider;
import org.openide.windows.InputOutput;

public class DateTimePropertyEditor extends PropertyEditorSupport
	implements ExPropertyEditor, InplaceEditor.Factory {
    private InplaceEditor ed = null;
    /**
     * Set by attachEnv; setValue reports state through it only once it is non-null.
     */
    private PropertyEnv environment = null;
    private Object oldValue = null;

    @Override
	public void attachEnv (PropertyEnv pe) {
        environment = pe;
		environment.registerInplaceEditorFactory (this);
        environment.setState (PropertyEnv.STATE_NEEDS_VALIDATION);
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
        if(environment!=null){
            // The state becomes valid for any value stored, with no check of the value itself.
            environment.setState(PropertyEnv.STATE_VALID);
        }
        super.setValue(value);
    }

    @Override
	public String getAsText(){
		// The value is a Long, and null is shown as the epoch. For example, 90061 seconds becomes 90,061,000 ms, one
		// day, one hour, one minute and one second after the epoch, shown in long date and long
		// time styles.
		Long secs=(Long)this.getValue();
		Date res=new Date(secs==null?0L:secs*1000);
		java.text.DateFormat tdf=DateFormat.getDateTimeInstance(DateFormat.LONG,DateFormat.LONG);
		return tdf.format(res);
	}

    @SuppressWarnings("unused")
	private static class Inplace implements InplaceEditor {
        private PropertyEditor editor = null;
        private PropertyModel model = null;
		private JFormattedTextField testo;

        @SuppressWarnings("LeakingThisInConstructor")
		private Inplace() {
            testo = new JFormattedTextField();
        }

        @Override
		public void connect (PropertyEditor pe, PropertyEnv env) {
            editor = pe;
            reset ();
        }

        @Override
		public JComponent getComponent () {
			// The formatter combines the default locale's short date and long time styles, so
			// typed text parses only when it matches that combined pattern.
			testo.setFormatterFactory(new JFormattedTextField.AbstractFormatterFactory() {
				@Override
				public JFormattedTextField.AbstractFormatter getFormatter(JFormattedTextField tf) {
					java.text.DateFormat df = java.text.DateFormat.getDateTimeInstance( java.text.DateFormat.SHORT,java.text.DateFormat.LONG);
					try {
						df=(SimpleDateFormat)df;
					} catch (Exception e) {

					}
					return new DateFormatter(df);
				}
			});
            return testo;
        }

        @Override
		public void clear () {
            editor = null;
            model = null;
        }

        @Override
		public Object getValue () {
			long result;
			try {
				// Prints the field's value and text to the reused "Inplace" output tab and closes
				// its writer before the conversion below.
				InputOutput io = IOProvider.getDefault().getIO("Inplace", false);
				io.getOut().println("---Data e ora----");
				io.getOut().println(testo.getValue());
				io.getOut().println(testo.getText());
				io.getOut().close();
				// Milliseconds are truncated to whole seconds: 90,061,999 ms gives 90,061. A null
				// field value or a parse failure ends in the catch, giving 0, which is the epoch.
				Date d = (Date)testo.getValue();
				result=d.getTime()/1000;
			} catch (Exception e) {
				result=0;
			}
            return result;
        }

        @Override
		public void setValue (Object o) {
            // null becomes the epoch; any other value must be a Long of seconds, scaled by 1000 to
            // a Date.
            if (o!=null)
				testo.setValue(new Date((Long)o*1000));
			else testo.setValue(new Date(0));
        }

        @Override
		public boolean supportsTextEntry () {
			return true;
        }

        @Override
		public void reset () {
            // Uses the editor stored by connect, so reset must follow connect; a null property
            // value shows as the epoch.
            if (editor.getValue()==null)
				testo.setValue(new Date(0L));
			else testo.setValue(new Date((Long)(editor.getValue())*1000));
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
            // Counts the field and any component nested inside it as part of this editor.
            return cmpnt == testo || testo.isAncestorOf (cmpnt);
        }
    }
}

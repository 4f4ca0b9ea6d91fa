/*
 * Supplies a NetBeans property-sheet editor that paints the property cell with an icon image and,
 * when the cell is edited in place, shows a Bit8PropertyEditorPanel. attachEnv registers the
 * editor as its own in-place editor factory, so the sheet asks getInplaceEditor for the component.
 * That component is built on the first request and then reused for every later edit through the
 * same editor instance. The in-place editor holds the connected property editor and model from
 * connect or setPropertyModel until clear, and takes no text entry.
 */
package org.pelvabex.ksenia.section.nodes.editors;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

import org.pelvabex.ksenia.section.nodes.Bit8PropertyEditorPanel;
import org.openide.explorer.propertysheet.ExPropertyEditor;
import org.openide.explorer.propertysheet.InplaceEditor;
import org.openide.explorer.propertysheet.PropertyEnv;
import org.openide.explorer.propertysheet.PropertyModel;

public class Bit8PropertyEditor extends PropertyEditorSupport
	implements ExPropertyEditor, InplaceEditor.Factory {
    @Override
	public boolean isPaintable () {
        return true;
    }
    /**
     * Cached in-place editor; null until the first getInplaceEditor call, and the same object
     * afterwards.
     */
    private InplaceEditor ed = null;

	@Override
public void attachEnv (PropertyEnv pe) {
        // Registering this object as the factory is what makes the sheet use the Inplace panel
        // below rather than its default text editor.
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
    public void paintValue (Graphics g, Rectangle r) {
        ImageIcon icon=null;
		// The image is resolved relative to this class's package on the classpath, and it is
		// loaded again on each paint.
		icon = new ImageIcon(getClass().getResource("userclose_32.png"));
		if (icon != null) {
            int iconWidth = icon.getIconWidth();
            int iconHeight = icon.getIconHeight();
            // The icon is drawn at its natural size with its corner at the graphics origin, so
            // only the part inside the clip set below shows.
            int x = 0;
			int y = 0;
            Rectangle clip = new Rectangle();
            g.getClipBounds(clip);
            // Painting is kept inside the cell rectangle the caller passes.
            clip = clip.intersection(r);
            // Clearing first and then setting replaces the graphics' clip with the intersection
            // computed above.
            g.setClip(null);
            g.setClip(clip);
            g.create(r.x, r.y, r.width, r.height);

			Bit8PropertyEditorPanel p = new Bit8PropertyEditorPanel();
			p.paintComponents(g);;

			//disegna l'immagine
            g.drawImage(icon.getImage(), x, y, iconWidth, iconHeight, null);
        }
    }
	@SuppressWarnings("unused")
	private static class Inplace implements InplaceEditor {
        private PropertyEditor editor = null;
        private PropertyModel model = null;
        private Bit8PropertyEditorPanel pnl;

        @SuppressWarnings("LeakingThisInConstructor")
		private Inplace() {
			pnl = new Bit8PropertyEditorPanel();
        }

        @Override
		public void connect (PropertyEditor pe, PropertyEnv env) {
            editor = pe;
            reset ();
        }

        @Override
		public JComponent getComponent () {
            return pnl;
        }

        @Override
		public void clear () {
            editor = null;
            model = null;
        }

        @Override
		public Object getValue () {
            return null;
        }

        @Override
		public void setValue (Object o) {
        }

        @Override
		public boolean supportsTextEntry () {
            return false;
        }

        @Override
		public void reset () {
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
            // The sheet asks this to decide whether focus or a click belongs to the editor; the
            // panel and any component nested inside it both count.
            return cmpnt == pnl || pnl.isAncestorOf (cmpnt);
        }
    }
}

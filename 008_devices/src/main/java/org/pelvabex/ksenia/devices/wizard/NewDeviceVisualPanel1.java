/*
 * Shows a list of device type names, with an HTML description pane and an image panel for the
 * selected entry. setDevices fills the list model and a name-to-details map from parallel arrays.
 * valueChanged looks up the selected name in that map to fill the description and image, then
 * fires PROP_SELECTED_DEVICE so the owning wizard panel can revalidate. The one-entry model built
 * in initComponents is replaced on the first setDevices call.
 */
package org.pelvabex.ksenia.devices.wizard;

import java.awt.Graphics;
import java.awt.Image;
import java.util.HashMap;

import javax.swing.AbstractListModel;
import javax.swing.GroupLayout;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.html.HTMLEditorKit;

import org.openide.awt.Mnemonics;
import org.openide.util.ImageUtilities;
import org.openide.util.NbBundle;

final public class NewDeviceVisualPanel1 extends JPanel implements ListSelectionListener {
    /**
     * Fired on every selection change, and also used by the wizard panel as the key under which
     * the choice is stored in the wizard descriptor.
     */
    public static final String PROP_SELECTED_DEVICE = "SelectedDevice";
    /**
     * Maps a device name to a two-element array: index 0 is the HTML description and index 1 is
     * the image resource path. If a name appears twice, the later entry overwrites the map value
     * while the list still shows both.
     */
    private HashMap<String, String[]> devices = new HashMap<String, String[]>();
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JLabel lblChooseDevice;
    private JList listNames;
    private JPanel pnlImage;
    private JEditorPane txtDescription;
    /** Creates new form NewDeviceVisualPanel1 */
    public NewDeviceVisualPanel1() {
        initComponents();
        // Installs the HTML kit so the description strings are rendered as HTML, not shown as raw
        // markup.
        txtDescription.setEditorKit(new HTMLEditorKit());
        listNames.addListSelectionListener(this);
    }

    @Override
    public String getName() {
        return NbBundle.getMessage(NewDeviceVisualPanel1.class, "CPT_NewDevice");
    }

    /**
     * The three arrays are parallel, so descriptions and images must be at least as long as items.
     * For example, items {"A","B"}, descriptions {"dA","dB"} and images {"a.png","b.png"} give
     * A→{"dA","a.png"} and B→{"dB","b.png"}. The list model keeps a reference to the items array
     * itself.
     */
    public void setDevices(final String[] items, String[] descriptions, String[] images) {
        devices.clear();
        for (int i = 0; i < items.length; i++) {
            String[] details = {descriptions[i], images[i]};
            devices.put(items[i], details);
        }
        // Replacing the model clears the list selection, so a previous choice has to be reapplied
        // afterwards through setSelectedDevice.
        listNames.setModel(new javax.swing.AbstractListModel() {
            String[] strings = items;
            public int getSize() { return strings.length; }
            public Object getElementAt(int index) { return strings[index]; }
        });
        listNames.repaint();
    }

    public String getSelectedDevice() {
        // Returns null when nothing is selected.
        return (String) listNames.getSelectedValue();
    }

    public void setSelectedDevice(Object o) {
        // Passing true scrolls the list so that the selected entry is visible.
        listNames.setSelectedValue(o, true);
    }

    /**
     * Returns the live map, so changes made through it also change what valueChanged looks up.
     */
    public HashMap<String,String[]> getDevices() {
        return devices;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        lblChooseDevice = new JLabel();
        jScrollPane1 = new JScrollPane();
        listNames = new JList<>();
        // Must be a MyPanel, because valueChanged casts pnlImage to MyPanel to set the image.
        pnlImage = new MyPanel();
        jScrollPane2 = new JScrollPane();
        txtDescription = new JEditorPane();

        Mnemonics.setLocalizedText(lblChooseDevice, NbBundle.getMessage(NewDeviceVisualPanel1.class, "NewDeviceVisualPanel1.lblChooseDevice.text")); // NOI18N

        // A one-entry model that setDevices replaces.
        listNames.setModel(new AbstractListModel() {
            String[] strings = { "Gemino" };

            public int getSize() {
                return strings.length;
            }

            public Object getElementAt(int i) {
                return strings[i];
            }
        });
        jScrollPane1.setViewportView(listNames);

        GroupLayout pnlImageLayout = new GroupLayout(pnlImage);
        pnlImage.setLayout(pnlImageLayout);
        pnlImageLayout.setHorizontalGroup(
            pnlImageLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 300, Short.MAX_VALUE)
        );
        pnlImageLayout.setVerticalGroup(
            pnlImageLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 301, Short.MAX_VALUE)
        );

        jScrollPane2.setViewportView(txtDescription);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 434, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 124, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(pnlImage, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addComponent(lblChooseDevice, GroupLayout.PREFERRED_SIZE, 108, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblChooseDevice)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(pnlImage, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 301, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 147, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
    }

    /**
     * If the selected name has no map entry, devices.get returns null and indexing it throws. The
     * catch prints that exception, and the event below is still fired. ImageUtilities.loadImage
     * returns null for a missing resource, which simply leaves the image panel blank.
     */
    public void valueChanged(ListSelectionEvent e) {
        String currValue = null;
        try {
            currValue = (String) listNames.getSelectedValue();
            if (currValue != null) {
                txtDescription.setText(devices.get(currValue)[0]);
                ((MyPanel) pnlImage).setImage(ImageUtilities.loadImage(devices.get(currValue)[1]));
                pnlImage.repaint();
            } else {
                // With no selection, the description and image are cleared so that stale details
                // are not shown.
                txtDescription.setText("");
                ((MyPanel) pnlImage).setImage(null);
                pnlImage.repaint();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Old value 0 and new value 1 always differ, so listeners are notified on every selection
        // change, even after a caught exception.
        firePropertyChange(PROP_SELECTED_DEVICE, 0, 1);
    }

    /**
     * Draws the stored image after normal painting, 10 pixels in from the top-left corner, at its
     * natural size with no scaling.
     */
    private class MyPanel extends JPanel {
        private Image _img = null;
        public void setImage(Image img) {
            _img = img;
        }
        @Override
        public void paint(Graphics g) {
            super.paint(g);
            if (_img != null) {
                g.drawImage(_img, 10, 10, null);
            }
        }
    }
}

/*
 * Form with a free-text device name and a choice between the two releases in VERSIONS. Typing in
 * the name fires PROP_DEVICE_CAPTION and choosing a release fires PROP_DEVICE_VERSION, each event
 * carrying the current value from getDeviceCaption or getVersion, so a listener can read the new
 * state straight from the event.
 */
package org.pelvabex.ksenia.gemino;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.openide.util.NbBundle;

/**
 * Input page for a new Gemino or Gemino 4: the device name and the firmware release whose
 * sections are created ("0.00" or "1.00"). Edits are sent out as property changes, so the owning
 * wizard step can check them again.
 */
public class GSMVisualPanel extends JPanel implements DocumentListener, ActionListener {

    public static final String PROP_DEVICE_CAPTION = "DeviceCaption";
    public static final String PROP_DEVICE_VERSION = "DeviceVersion";

    /**
     * The releases GSMSections can build.
     */
    private static final String[] VERSIONS = {"0.00", "1.00"};

    public GSMVisualPanel() {
        initComponents();
        // The model is filled here and not in initComponents, so the combo is empty until this
        // line.
        cbVersion.setModel(new DefaultComboBoxModel<>(VERSIONS));
        // The latest release is offered first.
        cbVersion.setSelectedIndex(VERSIONS.length - 1);
        // Both listeners are added only after the model and the selection are set, so building the
        // panel fires no property change.
        eDeviceName.getDocument().addDocumentListener(this);
        cbVersion.addActionListener(this);
    }

    @Override
    public String getName() {
        // The name is read from the bundle on every call, so setName on this panel does not change
        // what getName returns.
        return NbBundle.getMessage(GSMVisualPanel.class, "CPT_NewGemino");
    }

    /**
     * The chosen release, or null when none is chosen.
     */
    public String getVersion() {
        return (String) cbVersion.getSelectedItem();
    }

    public String getDeviceCaption() {
        return eDeviceName.getText();
    }

    private void initComponents() {
        lblName = new JLabel(NbBundle.getMessage(GSMVisualPanel.class, "GSMVisualPanel.lblName.text"));
        eDeviceName = new JTextField();
        lblVersion = new JLabel(NbBundle.getMessage(GSMVisualPanel.class, "GSMVisualPanel.lblVersion.text"));
        cbVersion = new JComboBox<>();

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setAutoCreateContainerGaps(true);
        layout.setAutoCreateGaps(true);
        // Labels form one column and fields the next; the name field starts at 260 pixels and
        // grows with the panel, while the release box stays at 100.
        layout.setHorizontalGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(lblName)
                        .addComponent(lblVersion))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(eDeviceName, GroupLayout.DEFAULT_SIZE, 260, Short.MAX_VALUE)
                        .addComponent(cbVersion, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)));
        layout.setVerticalGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(lblName).addComponent(eDeviceName))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(lblVersion).addComponent(cbVersion))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The old value is null, so the event is never dropped as an unchanged value; it fires on
        // every action event, even for the same release.
        firePropertyChange(PROP_DEVICE_VERSION, null, getVersion());
    }

    @Override
    public void insertUpdate(DocumentEvent e) {
        // Also sent with a null old value, so every insertion fires; typing "ab" fires twice, with
        // "a" and then "ab".
        firePropertyChange(PROP_DEVICE_CAPTION, null, getDeviceCaption());
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        // Deletions fire too, so clearing the field sends an empty caption.
        firePropertyChange(PROP_DEVICE_CAPTION, null, getDeviceCaption());
    }

    /**
     * Only attribute changes arrive here; they do not alter the text, so no event is needed.
     */
    @Override
    public void changedUpdate(DocumentEvent e) {
    }

    private JLabel lblName;
    private JTextField eDeviceName;
    private JLabel lblVersion;
    private JComboBox<String> cbVersion;
}

/*
 * Form for one new phonebook entry in a wizard step. initComponents creates every field before the
 * constructor hooks listeners onto them. The four text documents and the five combo boxes and
 * checkboxes all end in firePropertyChange(PROP_ENTRY, 0, 1), so a listener learns only that
 * something changed and re-reads the whole entry through the getters. The Contact-ID checkbox is
 * the only shared state: it turns the code field on or off and locks SMS and voice. The wizard
 * fills the two combo boxes through setIndexes and setOutputCaptions, and setMessage shows
 * feedback below the form.
 */
package org.pelvabex.ksenia.gemino.windows.wizards;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.openide.util.NbBundle;

/**
 * Form of the new phonebook entry wizard: the free position, name (with the 4-digit Contact-ID
 * code in front when Contact-ID is on), number, e-mail, SMS/voice/Contact-ID options and the output
 * switched on when the number calls. Every edit is reported as a property change, so the wizard
 * panel can check the entry again.
 */
public final class NewPhonebookEntryVisualPanel1 extends JPanel implements DocumentListener, ActionListener {

    /**
     * Fired with old value 0 and new value 1; because the two values differ, Swing never drops the
     * event as a no-change.
     */
    public static final String PROP_ENTRY = "PhonebookEntry";

    public NewPhonebookEntryVisualPanel1() {
        // Must run first, because the listeners added below are attached to the components it
        // creates.
        initComponents();
        tfName.getDocument().addDocumentListener(this);
        tfNumber.getDocument().addDocumentListener(this);
        tfEmail.getDocument().addDocumentListener(this);
        tfCode.getDocument().addDocumentListener(this);
        cbIndex.addActionListener(this);
        cbOutput.addActionListener(this);
        cbSMS.addActionListener(this);
        cbVocal.addActionListener(this);
        cbCID.addActionListener(this);
        // The Contact-ID code is up to 4 hexadecimal digits, as in the phonebook window.
        tfCode.addKeyListener(new KeyAdapter() {
            @Override
            public void keyTyped(KeyEvent evt) {
                // indexOf returns -1 for any character outside the hex set, so that key is
                // consumed. At 4 characters, typing is blocked unless text is selected, because a
                // selection is replaced. For example, with "12AB" and "AB" selected, typing "C"
                // gives "12C".
                if ("0123456789abcdefABCDEF".indexOf(evt.getKeyChar()) == -1
                        || (tfCode.getText().length() >= 4 && tfCode.getSelectedText() == null)) {
                    evt.consume();
                }
            }
        });
        // Disabled at start because cbCID starts unchecked; actionPerformed enables the field only
        // while Contact-ID is on.
        tfCode.setEnabled(false);
    }

    @Override
    public String getName() {
        // Localized title of this step, which the wizard can show as the step name.
        return NbBundle.getMessage(NewPhonebookEntryVisualPanel1.class, "TTL_NewPhonebookEntry");
    }

    /**
     * The free positions offered, 1-based; the first one is selected.
     */
    public void setIndexes(Vector<Integer> indexes) {
        cbIndex.setModel(new DefaultComboBoxModel<>(indexes));
        // An empty list leaves no selection, which getIndex reports as 0.
        if (!indexes.isEmpty()) {
            cbIndex.setSelectedIndex(0);
        }
    }

    /**
     * The chosen position, 1-based; 0 when no position is free.
     */
    public int getIndex() {
        Object sel = cbIndex.getSelectedItem();
        // The cast holds because setIndexes fills the model only with Integer values.
        return sel == null ? 0 : (Integer) sel;
    }

    public String getPhonebookName() {
        return tfName.getText();
    }

    public String getNumber() {
        return tfNumber.getText();
    }

    public String getEmail() {
        return tfEmail.getText();
    }

    public boolean getSMS() {
        return cbSMS.isSelected();
    }

    public boolean getVocal() {
        return cbVocal.isSelected();
    }

    public boolean getCID() {
        return cbCID.isSelected();
    }

    public String getCIDCode() {
        return tfCode.getText();
    }

    /**
     * 0 for no output, 1 or 2 for the first or second output.
     */
    public int getOutput() {
        // getSelectedIndex is -1 when nothing is selected; clamping turns that into 0 (no output)
        // instead of a negative output number.
        return Math.max(cbOutput.getSelectedIndex(), 0);
    }

    public void setOutputCaptions(String out1, String out2) {
        // The current choice is read before the model is replaced, because a new model does not
        // keep the old selection. For example, if output 2 is chosen and the captions are renamed,
        // output 2 stays chosen. On the first call the model holds only the no-output item, so the
        // choice is 0.
        int sel = getOutput();
        cbOutput.setModel(new DefaultComboBoxModel<>(new String[]{
            NbBundle.getMessage(NewPhonebookEntryVisualPanel1.class, "CPT_NoOutput"), out1, out2}));
        cbOutput.setSelectedIndex(sel);
    }

    /**
     * Shows an HTML text under the form, e.g. the list of events already using the chosen output.
     */
    public void setMessage(String message) {
        // Null or empty clears the label. Any other text is wrapped in html tags so JLabel renders
        // its markup and wraps long lines.
        lblMessage.setText(message == null || message.isEmpty() ? "" : "<html>" + message + "</html>");
    }

    /**
     * Builds all components with localized texts; cbOutput holds only the no-output caption until
     * setOutputCaptions adds the two outputs.
     */
    private void initComponents() {
        lblIndex = new JLabel(NbBundle.getMessage(NewPhonebookEntryVisualPanel1.class, "NewPhonebookEntryVisualPanel1.lblIndex.text"));
        cbIndex = new JComboBox<>();
        lblName = new JLabel(NbBundle.getMessage(NewPhonebookEntryVisualPanel1.class, "NewPhonebookEntryVisualPanel1.lblName.text"));
        tfName = new JTextField();
        lblCode = new JLabel(NbBundle.getMessage(NewPhonebookEntryVisualPanel1.class, "NewPhonebookEntryVisualPanel1.lblCode.text"));
        tfCode = new JTextField();
        lblNumber = new JLabel(NbBundle.getMessage(NewPhonebookEntryVisualPanel1.class, "NewPhonebookEntryVisualPanel1.lblNumber.text"));
        tfNumber = new JTextField();
        lblEmail = new JLabel(NbBundle.getMessage(NewPhonebookEntryVisualPanel1.class, "NewPhonebookEntryVisualPanel1.lblEmail.text"));
        tfEmail = new JTextField();
        cbSMS = new JCheckBox(NbBundle.getMessage(NewPhonebookEntryVisualPanel1.class, "NewPhonebookEntryVisualPanel1.cbSMS.text"));
        cbVocal = new JCheckBox(NbBundle.getMessage(NewPhonebookEntryVisualPanel1.class, "NewPhonebookEntryVisualPanel1.cbVocal.text"));
        cbCID = new JCheckBox(NbBundle.getMessage(NewPhonebookEntryVisualPanel1.class, "NewPhonebookEntryVisualPanel1.cbCID.text"));
        lblOutput = new JLabel(NbBundle.getMessage(NewPhonebookEntryVisualPanel1.class, "NewPhonebookEntryVisualPanel1.lblOutput.text"));
        cbOutput = new JComboBox<>(new String[]{NbBundle.getMessage(NewPhonebookEntryVisualPanel1.class, "CPT_NoOutput")});
        lblMessage = new JLabel();

        lblIndex.setHorizontalAlignment(JLabel.TRAILING);
        lblName.setHorizontalAlignment(JLabel.TRAILING);
        lblCode.setHorizontalAlignment(JLabel.TRAILING);
        lblNumber.setHorizontalAlignment(JLabel.TRAILING);
        lblEmail.setHorizontalAlignment(JLabel.TRAILING);
        lblOutput.setHorizontalAlignment(JLabel.TRAILING);
        lblMessage.setVerticalAlignment(JLabel.TOP);

        // Lays out two columns: labels right-aligned at 110 px, then the input fields, with the
        // code field and Contact-ID box sharing a row. The message label spans the full width
        // below both columns.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setAutoCreateContainerGaps(true);
        layout.setAutoCreateGaps(true);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                .addComponent(lblIndex, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
                                .addComponent(lblName, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
                                .addComponent(lblCode, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
                                .addComponent(lblNumber, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
                                .addComponent(lblEmail, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
                                .addComponent(lblOutput, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE))
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(cbIndex, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                                .addComponent(tfName, GroupLayout.DEFAULT_SIZE, 260, Short.MAX_VALUE)
                                .addGroup(layout.createSequentialGroup()
                                        .addComponent(tfCode, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addComponent(cbCID))
                                .addComponent(tfNumber, GroupLayout.DEFAULT_SIZE, 260, Short.MAX_VALUE)
                                .addComponent(tfEmail, GroupLayout.DEFAULT_SIZE, 260, Short.MAX_VALUE)
                                .addGroup(layout.createSequentialGroup()
                                        .addComponent(cbSMS)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addComponent(cbVocal))
                                .addComponent(cbOutput, GroupLayout.DEFAULT_SIZE, 260, Short.MAX_VALUE)))
                .addComponent(lblMessage, GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE));
        // One baseline-aligned row per label and field pair. The message label comes last and
        // takes any extra height, starting from 80 px.
        layout.setVerticalGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(lblIndex).addComponent(cbIndex))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(lblName).addComponent(tfName))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(lblCode).addComponent(tfCode).addComponent(cbCID))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(lblNumber).addComponent(tfNumber))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(lblEmail).addComponent(tfEmail))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(cbSMS).addComponent(cbVocal))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(lblOutput).addComponent(cbOutput))
                .addComponent(lblMessage, GroupLayout.DEFAULT_SIZE, 80, Short.MAX_VALUE));
    }

    /**
     * Contact-ID on forces SMS and voice on, as the phonebook window does; off frees them and
     * clears the code.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // Only the Contact-ID checkbox changes other controls; every other source just falls
        // through to the notification below.
        if (e.getSource() == cbCID) {
            tfCode.setEnabled(cbCID.isSelected());
            // SMS and voice are disabled while Contact-ID is on, so they cannot be unchecked after
            // being forced on.
            cbSMS.setEnabled(!cbCID.isSelected());
            cbVocal.setEnabled(!cbCID.isSelected());
            if (cbCID.isSelected()) {
                cbSMS.setSelected(true);
                cbVocal.setSelected(true);
                // Contact-ID on sets the code to "0000" when the field is empty, so the code is
                // not blank while Contact-ID is on. setText also fires document events, and each
                // one sends its own property change.
                if (tfCode.getText().isEmpty()) {
                    tfCode.setText("0000");
                }
            } else {
                // Clearing the code goes through removeUpdate, so listeners are notified once from
                // there and once more below.
                tfCode.setText("");
            }
        }
        // Reached for every source, including the position and output combo boxes, so a change of
        // choice there is reported too.
        firePropertyChange(PROP_ENTRY, 0, 1);
    }

    @Override
    public void insertUpdate(DocumentEvent e) {
        // Each typed or pasted insertion triggers a new check of the whole entry.
        firePropertyChange(PROP_ENTRY, 0, 1);
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        firePropertyChange(PROP_ENTRY, 0, 1);
    }

    @Override
    public void changedUpdate(DocumentEvent e) {
        // Attribute changes are reported as well, so any kind of document change counts as an
        // edit.
        firePropertyChange(PROP_ENTRY, 0, 1);
    }

    private JLabel lblIndex;
    /**
     * Holds 1-based free positions as Integer values; getIndex casts the selected item back to
     * int.
     */
    private JComboBox<Integer> cbIndex;
    private JLabel lblName;
    private JTextField tfName;
    private JLabel lblCode;
    private JTextField tfCode;
    private JLabel lblNumber;
    private JTextField tfNumber;
    private JLabel lblEmail;
    private JTextField tfEmail;
    private JCheckBox cbSMS;
    private JCheckBox cbVocal;
    private JCheckBox cbCID;
    private JLabel lblOutput;
    /**
     * Item 0 means no output and items 1 and 2 are the two outputs, so the selected index equals
     * the output number returned by getOutput.
     */
    private JComboBox<String> cbOutput;
    private JLabel lblMessage;
}

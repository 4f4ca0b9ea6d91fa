/*
 * Collects one new Contact-ID destination: phone number, customer code, SMS header, four delivery
 * checkboxes, a voice message from the device's message list and a list of phonebook entries.
 * Every text edit, checkbox or combo change, and every add to or removal from the list, fires
 * PROP_DESTINATION, so a listener can recheck the page. The getters read the current values
 * straight from the widgets when called. The destination list is held by a DestinationListModel
 * whose list is changed directly and then announced with externalFireChange.
 */
package org.pelvabex.ksenia.gemino.windows.wizards.contactid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.pelvabex.ksenia.gemino.DestinationListModel;
import org.pelvabex.ksenia.gemino.GSMSections;
import org.pelvabex.ksenia.gemino.sections.RubricaSection;
import org.pelvabex.ksenia.gemino.sections.VocalMessageSection;
import org.pelvabex.ksenia.gemino.windows.RubricaChooser;
import org.pelvabex.ksenia.gemino.windows.VoiceMessageComboBoxModel;
import org.openide.DialogDescriptor;
import org.openide.DialogDisplayer;
import org.openide.util.NbBundle;

/**
 * The new Contact-ID destination: the same fields as the right-hand form of the ContactID window
 * (number, customer code, processing mode, SMS header, voice message and up to 8 phonebook
 * destinations). Every edit is reported as a property change.
 */
public final class contactIdVisualPanel2 extends JPanel implements DocumentListener, ActionListener {

    /**
     * Always fired with old value 0 and new value 1, so the two differ and the event is never
     * dropped as unchanged.
     */
    public static final String PROP_DESTINATION = "CIDDestination";

    private final GSMSections _gemino;
    /**
     * Holds the chosen phonebook entries in the order they were added, and is also the model shown
     * by listDestinations.
     */
    private final DestinationListModel destList = new DestinationListModel();
    private final VoiceMessageComboBoxModel vmcbm = new VoiceMessageComboBoxModel();

    public contactIdVisualPanel2(GSMSections gemino) {
        _gemino = gemino;
        initComponents();
        // The model is filled before it is installed, and the first entry is selected;
        // getMessageIndex treats that entry as no message.
        vmcbm.fillList(_gemino);
        cbVoiceIndex.setModel(vmcbm);
        cbVoiceIndex.setSelectedIndex(0);
        listDestinations.setModel(destList);
        // Listeners are attached only after the initial combo selection, so setting up the page
        // fires no property change.
        tfNumber.getDocument().addDocumentListener(this);
        tfCustCode.getDocument().addDocumentListener(this);
        tfHeader.getDocument().addDocumentListener(this);
        cbSMS.addActionListener(this);
        cbEmail.addActionListener(this);
        cbVoice.addActionListener(this);
        cbSiaGprs.addActionListener(this);
        cbVoiceIndex.addActionListener(this);
    }

    @Override
    public String getName() {
        return NbBundle.getMessage(contactIdVisualPanel2.class, "TTL_NewCIDDestination");
    }

    public String getNumber() {
        return tfNumber.getText();
    }

    public String getCustCode() {
        return tfCustCode.getText();
    }

    public String getHeader() {
        return tfHeader.getText();
    }

    /**
     * The mode byte of the destination: bit 0 SMS, bit 1 e-mail, bit 2 voice, bit 3 SIA over GPRS.
     */
    public Integer getProcessingMode() {
        // Example: SMS and voice checked, e-mail and SIA unchecked, gives 1 | 4 = 5.
        return (cbSMS.isSelected() ? 1 : 0) | (cbEmail.isSelected() ? 2 : 0)
                | (cbVoice.isSelected() ? 4 : 0) | (cbSiaGprs.isSelected() ? 8 : 0);
    }

    /**
     * 0 for no message, otherwise the FAT index of the message plus one.
     */
    public int getMessageIndex() {
        // Covers both the first entry (index 0) and no selection at all (index -1).
        if (cbVoiceIndex.getSelectedIndex() <= 0) {
            return 0;
        }
        // Example: a selected message whose getIndex is 3 gives 4. The cast expects every entry
        // after the first to be a VocalMessageSection.
        return ((VocalMessageSection) cbVoiceIndex.getSelectedItem()).getIndex() + 1;
    }

    public List<RubricaSection> getDestList() {
        return destList.getData();
    }

    public int getDestCount() {
        return destList.getSize();
    }

    public boolean getSMS() {
        return cbSMS.isSelected();
    }

    public boolean getVoice() {
        return cbVoice.isSelected();
    }

    private void initComponents() {
        lblNumber = new JLabel(NbBundle.getMessage(contactIdVisualPanel2.class, "contactIdVisualPanel2.lblNumber.text"));
        tfNumber = new JTextField();
        lblCustCode = new JLabel(NbBundle.getMessage(contactIdVisualPanel2.class, "contactIdVisualPanel2.lblCustCode.text"));
        tfCustCode = new JTextField();
        lblHeader = new JLabel(NbBundle.getMessage(contactIdVisualPanel2.class, "contactIdVisualPanel2.lblHeader.text"));
        tfHeader = new JTextField();
        cbSMS = new JCheckBox(NbBundle.getMessage(contactIdVisualPanel2.class, "contactIdVisualPanel2.cbSMS.text"));
        cbEmail = new JCheckBox(NbBundle.getMessage(contactIdVisualPanel2.class, "contactIdVisualPanel2.cbEmail.text"));
        cbVoice = new JCheckBox(NbBundle.getMessage(contactIdVisualPanel2.class, "contactIdVisualPanel2.cbVoice.text"));
        cbSiaGprs = new JCheckBox(NbBundle.getMessage(contactIdVisualPanel2.class, "contactIdVisualPanel2.cbSiaGprs.text"));
        lblVoice = new JLabel(NbBundle.getMessage(contactIdVisualPanel2.class, "contactIdVisualPanel2.lblVoice.text"));
        cbVoiceIndex = new JComboBox();
        lblDestinations = new JLabel(NbBundle.getMessage(contactIdVisualPanel2.class, "contactIdVisualPanel2.lblDestinations.text"));
        listDestinations = new JList();
        // Single selection gives the Remove button exactly one index to act on.
        listDestinations.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        JScrollPane spDestinations = new JScrollPane(listDestinations);
        btnAdd = new JButton(NbBundle.getMessage(contactIdVisualPanel2.class, "contactIdVisualPanel2.btnAdd.text"));
        btnRemove = new JButton(NbBundle.getMessage(contactIdVisualPanel2.class, "contactIdVisualPanel2.btnRemove.text"));
        btnAdd.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnAddActionPerformed();
            }
        });
        btnRemove.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRemoveActionPerformed();
            }
        });

        // Right-aligning the labels puts their text against the field column they describe.
        for (JLabel l : new JLabel[]{lblNumber, lblCustCode, lblHeader, lblVoice, lblDestinations}) {
            l.setHorizontalAlignment(JLabel.TRAILING);
        }

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setAutoCreateContainerGaps(true);
        layout.setAutoCreateGaps(true);
        // Two columns: labels at a fixed width of 120, and fields that stretch, except the
        // customer code, which keeps a fixed width of 80. The checkbox row has no label.
        layout.setHorizontalGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                        .addComponent(lblNumber, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                        .addComponent(lblCustCode, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                        .addComponent(lblHeader, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                        .addComponent(lblVoice, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                        .addComponent(lblDestinations, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(tfNumber, GroupLayout.DEFAULT_SIZE, 280, Short.MAX_VALUE)
                        .addComponent(tfCustCode, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                        .addGroup(layout.createSequentialGroup()
                                .addComponent(cbSMS).addComponent(cbEmail).addComponent(cbVoice).addComponent(cbSiaGprs))
                        .addComponent(tfHeader, GroupLayout.DEFAULT_SIZE, 280, Short.MAX_VALUE)
                        .addComponent(cbVoiceIndex, GroupLayout.DEFAULT_SIZE, 280, Short.MAX_VALUE)
                        .addComponent(spDestinations, GroupLayout.DEFAULT_SIZE, 280, Short.MAX_VALUE)
                        .addGroup(layout.createSequentialGroup().addComponent(btnAdd).addComponent(btnRemove))));
        layout.setVerticalGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(lblNumber).addComponent(tfNumber))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(lblCustCode).addComponent(tfCustCode))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(cbSMS).addComponent(cbEmail).addComponent(cbVoice).addComponent(cbSiaGprs))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(lblHeader).addComponent(tfHeader))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(lblVoice).addComponent(cbVoiceIndex))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(lblDestinations)
                        .addComponent(spDestinations, GroupLayout.DEFAULT_SIZE, 110, Short.MAX_VALUE))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(btnAdd).addComponent(btnRemove)));
    }

    /**
     * Appends the phonebook entries chosen in the chooser, which allows at most 8 in all.
     */
    private void btnAddActionPerformed() {
        // The number of entries already in the list is passed to the chooser, so it can count them
        // against its limit.
        RubricaChooser dlgPnl = new RubricaChooser(_gemino, destList.getData().size());
        DialogDescriptor dd = new DialogDescriptor(dlgPnl, NbBundle.getMessage(GSMSections.class, "Choose_phonebook_numbers"));
        if (DialogDisplayer.getDefault().notify(dd) == DialogDescriptor.OK_OPTION) {
            // New entries are appended after the existing ones in the order the chooser returns
            // them; duplicates are not checked here.
            destList.getData().addAll(dlgPnl.getSelectedItems());
            // The list was changed behind the model, so the model has to announce the change
            // itself or the JList would not repaint.
            destList.externalFireChange();
            firePropertyChange(PROP_DESTINATION, 0, 1);
        }
    }

    private void btnRemoveActionPerformed() {
        // With nothing selected the index is -1, and the click does nothing.
        int sel = listDestinations.getSelectedIndex();
        if (sel >= 0) {
            destList.getData().remove(sel);
            destList.externalFireChange();
            firePropertyChange(PROP_DESTINATION, 0, 1);
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Shared by all four checkboxes and the voice message combo.
        firePropertyChange(PROP_DESTINATION, 0, 1);
    }

    @Override
    public void insertUpdate(DocumentEvent e) {
        // Fires once for each insertion, so typing sends one event per keystroke.
        firePropertyChange(PROP_DESTINATION, 0, 1);
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        firePropertyChange(PROP_DESTINATION, 0, 1);
    }

    @Override
    public void changedUpdate(DocumentEvent e) {
        // Attribute changes are reported the same way as text changes.
        firePropertyChange(PROP_DESTINATION, 0, 1);
    }

    private JLabel lblNumber;
    private JTextField tfNumber;
    private JLabel lblCustCode;
    private JTextField tfCustCode;
    private JLabel lblHeader;
    private JTextField tfHeader;
    private JCheckBox cbSMS;
    private JCheckBox cbEmail;
    private JCheckBox cbVoice;
    private JCheckBox cbSiaGprs;
    private JLabel lblVoice;
    private JComboBox cbVoiceIndex;
    private JLabel lblDestinations;
    private JList listDestinations;
    private JButton btnAdd;
    private JButton btnRemove;
}

/*
 * Provides the Swing form for one Contact-ID code table entry, with an event combo, a code field,
 * a description field, a voice message combo and a button that turns the description into a new
 * text-to-speech message. Text edits and voice selections are re-emitted as property changes named
 * by the PROP_ constants, and the listening wizard panel uses them to revalidate. The getters turn
 * combo selections into the values the wizard stores: an event section or null, and a 1-based
 * voice index with 0 for none. The constructor needs the GSMSections to fill both lists.
 */
package org.pelvabex.ksenia.gemino.windows.wizards.contactid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.pelvabex.ksenia.gemino.GSMSections;
import org.pelvabex.ksenia.gemino.sections.VocalMessageSection;
import org.pelvabex.ksenia.gemino.windows.VoiceMessageComboBoxModel;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;

/**
 * The panel is its own document, action, change and item listener, so each of these events can be
 * turned into a property change on this component.
 */
public final class NewCCCVisualPanel1 extends JPanel implements DocumentListener, ChangeListener, ActionListener, ItemListener {

    /**
     * These names serve as the names of the property changes fired here and as the
     * WizardDescriptor keys used by the wizard action and panel; PROP_EVENT is used only as a
     * descriptor key.
     */
    public static final String PROP_EVENT = "EventCode";
    public static final String PROP_CODE = "Code";
    public static final String PROP_DESCRIPTION = "Description";
    public static final String PROP_VOICE_INDEX = "VoiceIndex";
    private GSMSections _gemino;
    /**
     * Holds the selectable event sections; combo index 0 is not in this list, so combo index n
     * maps to list element n-1.
     */
    private EventCBModel model = new EventCBModel();
    /**
     * Replaced by a freshly filled model each time the button adds a voice message.
     */
    private VoiceMessageComboBoxModel vmcbm = new VoiceMessageComboBoxModel();

    /** Creates new form NewCCCVisualPanel1 */
    public NewCCCVisualPanel1(GSMSections gemino) {
        // initComponents must run first, because it creates every widget; the placeholder models
        // it installs are overwritten below.
        initComponents();
        _gemino = gemino;
        cbVoiceIndex.setModel(vmcbm);
        cbVoiceIndex.addActionListener(this);
        // Filled only after _gemino is assigned, because the list is read from it.
        vmcbm.fillList(_gemino);

        eCode.getDocument().addDocumentListener(this);
        eDescription.getDocument().addDocumentListener(this);
        cbEvent.setModel(model);
        fillEventList();
        // Starts on the no-event entry at index 0, which getEvent reports as null.
        cbEvent.setSelectedIndex(0);
    }

    /**
     * Rebuilds the event list in section order, skipping sections marked default.
     */
    private void fillEventList() {
        model.getData().clear();
        for (int i = 0; i < _gemino.getEventiCID().getSections().size(); i++) {
            GeneralSection gs = _gemino.getEventiCID().getSectionAtIndex(i);
            if (!gs.isDefault()) {
                model.getData().add(gs);
            }
        }
    }

    public String getEventCode() {
        // Returns the code as typed; the wizard panel checks it as a 3-character Contact-ID hex
        // string.
        return "" + eCode.getText();
    }

    public GeneralSection getEvent() {
        // Index 0 is the no-event entry and the other indices are shifted by one, so selected
        // index 3 returns list element 2.
        if (cbEvent.getSelectedIndex() == 0) {
            return null;
        } else {
            return model.getData().get(cbEvent.getSelectedIndex() - 1);
        }
    }

    public String getDescription() {
        return eDescription.getText();
    }

    public Integer getVoiceIndex() {
        // The voice index is 1-based, with 0 meaning no message: index 0 yields 0, and otherwise
        // the section's own index plus one, so a section with index 4 yields 5. The wizard action
        // subtracts one to look the section up again.
        if (cbVoiceIndex.getSelectedIndex() == 0) {
            return 0;
        } else {
            VocalMessageSection vms = (VocalMessageSection) cbVoiceIndex.getSelectedItem();
            return vms.getIndex() + 1;
        }
    }

    public void setCode(String code) {
        eCode.setText(code);
    }

    public void setDescription(String desc) {
        eDescription.setText(desc);
    }

    /**
     * Null selects the first entry, which is the no-message choice.
     */
    public void setVoiceIndex(VocalMessageSection vms) {
        if (vms == null) {
            cbVoiceIndex.setSelectedIndex(0);
        } else {
            cbVoiceIndex.setSelectedItem(vms);
        }
    }

    /**
     * Matching is by identity, so eve must be the same section object held in the event list; a
     * section that is not found leaves the current selection unchanged.
     */
    public void setEvent(GeneralSection eve) {
        if (eve != null) {
            for (int i = 0; i < model.getData().size(); i++) {
                if (model.getData().get(i) == eve) {
                    // The +1 skips the no-event entry at index 0.
                    cbEvent.setSelectedIndex(i + 1);
                    return;
                }
            }
        } else {
            cbEvent.setSelectedIndex(0);
        }
    }

    /**
     * Only the reference is replaced; the event and voice lists filled in the constructor are not
     * rebuilt.
     */
    public void setGemino(GSMSections g) {
        _gemino = g;
    }

    @Override
    public String getName() {
        // The wizard action uses this as the step name, and through the "{0}" title format it also
        // becomes the dialog title.
        return NbBundle.getMessage(NewCCCVisualPanel1.class, "Contact_ID_Zone_Code");
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        eDescription = new JTextField();
        jLabel3 = new JLabel();
        lblVoiceIndex = new JLabel();
        cbEvent = new JComboBox<>();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        eCode = new JTextField();
        cbVoiceIndex = new JComboBox<>();
        jButton1 = new JButton();

        eDescription.setText(NbBundle.getMessage(NewCCCVisualPanel1.class, "NewCCCVisualPanel1.eDescription.text")); // NOI18N

        jLabel3.setHorizontalAlignment(SwingConstants.TRAILING);
        Mnemonics.setLocalizedText(jLabel3, NbBundle.getMessage(NewCCCVisualPanel1.class, "NewCCCVisualPanel1.jLabel3.text")); // NOI18N

        lblVoiceIndex.setHorizontalAlignment(SwingConstants.TRAILING);
        Mnemonics.setLocalizedText(lblVoiceIndex, NbBundle.getMessage(NewCCCVisualPanel1.class, "NewCCCVisualPanel1.lblVoiceIndex.text")); // NOI18N

        // Placeholder model; the constructor replaces it with the event model, and the voice
        // combo's placeholder is replaced the same way.
        cbEvent.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        jLabel1.setHorizontalAlignment(SwingConstants.TRAILING);
        Mnemonics.setLocalizedText(jLabel1, NbBundle.getMessage(NewCCCVisualPanel1.class, "NewCCCVisualPanel1.jLabel1.text")); // NOI18N

        jLabel2.setHorizontalAlignment(SwingConstants.TRAILING);
        Mnemonics.setLocalizedText(jLabel2, NbBundle.getMessage(NewCCCVisualPanel1.class, "NewCCCVisualPanel1.jLabel2.text")); // NOI18N

        eCode.setText(NbBundle.getMessage(NewCCCVisualPanel1.class, "NewCCCVisualPanel1.eCode.text")); // NOI18N

        cbVoiceIndex.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        Mnemonics.setLocalizedText(jButton1, NbBundle.getMessage(NewCCCVisualPanel1.class, "NewCCCVisualPanel1.jButton1.text")); // NOI18N
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        // The event combo, code label and code field share the first row; the description, the
        // voice combo and the button stack in one column to the right of their labels.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel3, GroupLayout.DEFAULT_SIZE, 85, Short.MAX_VALUE)
                            .addComponent(lblVoiceIndex, GroupLayout.PREFERRED_SIZE, 85, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(cbVoiceIndex, 0, 304, Short.MAX_VALUE)
                            .addComponent(eDescription, GroupLayout.DEFAULT_SIZE, 304, Short.MAX_VALUE)
                            .addComponent(jButton1, GroupLayout.DEFAULT_SIZE, 304, Short.MAX_VALUE)))
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, 85, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cbEvent, 0, 154, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 54, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(eCode, GroupLayout.PREFERRED_SIZE, 86, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                    .addComponent(cbEvent)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(eCode)
                        .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jLabel3, GroupLayout.DEFAULT_SIZE, 22, Short.MAX_VALUE)
                    .addComponent(eDescription, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblVoiceIndex, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                    .addComponent(cbVoiceIndex, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jButton1)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

  private void jButton1ActionPerformed(ActionEvent evt) //GEN-FIRST:event_jButton1ActionPerformed
  {//GEN-HEADEREND:event_jButton1ActionPerformed
    // Builds a text-to-speech message from the description and passes that text for both
    // arguments; a null result leaves the voice combo as it is.
    VocalMessageSection vms = GSMSections.addTTSMessageToFAT(eDescription.getText(), eDescription.getText(),
      _gemino);
    if (vms != null) {
      // A new model is filled so the list includes the added message. setSelectedItem then fires
      // an action event, which actionPerformed turns into a PROP_VOICE_INDEX change, so validation
      // runs again.
      vmcbm = new VoiceMessageComboBoxModel();
      vmcbm.fillList(_gemino);
      cbVoiceIndex.setModel(vmcbm);
      cbVoiceIndex.setSelectedItem(vms);
      cbVoiceIndex.repaint();
    }
  }//GEN-LAST:event_jButton1ActionPerformed
  // Variables declaration//GEN-BEGIN:variables
    private JComboBox cbEvent;
    private JComboBox cbVoiceIndex;
    private JTextField eCode;
    private JTextField eDescription;
    private JButton jButton1;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel lblVoiceIndex;
    // End of variables declaration//GEN-END:variables

    public void insertUpdate(DocumentEvent e) {
        // Inserts and removals are routed to changedUpdate, so every kind of text edit is reported
        // the same way.
        changedUpdate(e);
    }

    public void removeUpdate(DocumentEvent e) {
        changedUpdate(e);
    }

    public void changedUpdate(DocumentEvent e) {
        if (eCode.getDocument() == e.getDocument()) {
            // The old and new values differ on purpose. A property change with equal old and new
            // values is not delivered, so the fixed 0 and 1 let every edit reach listeners such as
            // the wizard panel.
            firePropertyChange(PROP_CODE, 0, 1);
        }
        if (eDescription.getDocument() == e.getDocument()) {
            firePropertyChange(PROP_DESCRIPTION, 0, 1);
        }
    }

    public void stateChanged(ChangeEvent e) {
        // Any change event is reported as a voice-index change, using the same distinct 0 and 1
        // values.
        firePropertyChange(PROP_VOICE_INDEX, 0, 1);
    }

    public void actionPerformed(ActionEvent e) {
        // Only events from the voice combo are forwarded; the constructor registers this listener
        // on it.
        if (e.getSource().equals(cbVoiceIndex)) {
            firePropertyChange(PROP_VOICE_INDEX, 0, 1);
        }
    }

    public void itemStateChanged(ItemEvent e) {
        // When the event combo is back on its no-event entry, the code resets to "000". That edit
        // fires PROP_CODE through the document listener.
        if ((e.getSource() == cbEvent) && (cbEvent.getSelectedIndex() == 0)) {
            eCode.setText("000");
        }
    }
}

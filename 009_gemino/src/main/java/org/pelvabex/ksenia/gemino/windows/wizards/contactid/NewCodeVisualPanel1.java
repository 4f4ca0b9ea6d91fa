/*
 * Swing panel for entering one Contact-ID event: a qualifier picked from three entries, the
 * remaining code digits, a SIA code made of letters, a description and an optional voice message.
 * setCode splits a stored full code into qualifier and digits, and getEventCode joins them back,
 * so the two round-trip. Every edit in the three text fields and every selection in either combo
 * box becomes a property change event with a fixed name. The wizard panel listens for these events
 * and re-checks the input. The add button creates a message from the description through
 * GSMSections and reloads the voice list so the new message can be selected at once.
 */
package org.pelvabex.ksenia.gemino.windows.wizards.contactid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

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
import org.openide.util.NbBundle;

final public class NewCodeVisualPanel1 extends JPanel implements DocumentListener, ChangeListener, ActionListener {

    /**
     * PROP_CODE, PROP_DESCRIPTION, PROP_SIA_CODE and PROP_VOICE_INDEX name the fired property
     * changes. The wizard panel also uses them as keys for the values it keeps in the descriptor.
     */
    public static final String PROP_QUALIFIER = "Qualifier";
    public static final String PROP_CODE = "Code";
    public static final String PROP_SIA_CODE = "SIACode";
    public static final String PROP_DESCRIPTION = "Description";
    public static final String PROP_VOICE_INDEX = "VoiceIndex";
    public static final String PROP_GEMINO = "ActiveGemino";
    /**
     * Model behind cbVoiceIndex. The add button replaces it with a freshly filled instance, and
     * this field is reassigned each time so it always refers to the model in use.
     */
    private VoiceMessageComboBoxModel vmcbm = new VoiceMessageComboBoxModel();
    /**
     * Kept for the add button, which refills the voice list from this same sections object.
     */
    private GSMSections gsm;

    /**
     * Order matters here. initComponents creates the fields, then the designer's placeholder
     * models are replaced. The document and action listeners are attached last, so the texts set
     * inside initComponents fire no property changes.
     */
    public NewCodeVisualPanel1(GSMSections gsm) {
        initComponents();
        // Each qualifier label ends with its Contact-ID digit in parentheses. That digit matches
        // the one getEventCode puts in front of the code for the same position.
        cbQualifier.setModel(
                new DefaultComboBoxModel<String>(
                new String[]{
                    NbBundle.getMessage(NewCodeVisualPanel1.class, "CID_New_Event")+" (1)",
                    NbBundle.getMessage(NewCodeVisualPanel1.class, "CID_New_Restoral")+" (3)",
                    NbBundle.getMessage(NewCodeVisualPanel1.class, "CID_Status_Report")+" (6)"}));
        cbVoiceIndex.setModel(vmcbm);
        cbVoiceIndex.addActionListener(this);
        vmcbm.fillList(gsm);
        this.gsm = gsm;
        eCode.getDocument().addDocumentListener(this);
        eDescription.getDocument().addDocumentListener(this);
        cbQualifier.addActionListener(this);
        tfSIA.getDocument().addDocumentListener(this);
    }

    /**
     * Maps the selected qualifier position to its digit and prepends it to the code text, so
     * position 1 with code 401 gives 3401. With no selection (index -1) the prefix is empty and
     * only the code text is returned.
     */
    public String getEventCode() {
        String res = "";
        switch (cbQualifier.getSelectedIndex()) {
            case 0:
                res = "1";
                break;
            case 1:
                res = "3";
                break;
            case 2:
                res = "6";
                break;
            default:
                break;
        }
        return res + eCode.getText();
    }

    public String getSIA() {
        return tfSIA.getText();
    }

    public String getDescription() {
        return eDescription.getText();
    }

    /**
     * Position 0 is reported as 0. Any other entry is cast to VocalMessageSection and its
     * getIndex() is shifted up by one, so a message with index 4 yields 5.
     */
    public Integer getVoiceIndex() {
        if (cbVoiceIndex.getSelectedIndex() == 0) {
            return 0;
        } else {
            return ((VocalMessageSection) cbVoiceIndex.getSelectedItem()).getIndex() + 1;
        }
    }

    /**
     * Inverse of getEventCode: the first character picks the qualifier and the rest goes into the
     * code field, so 6130 selects position 2 and shows 130. An empty code selects the first
     * qualifier with 000, which getEventCode then returns as 1000. A first character other than 1,
     * 3 or 6 leaves the qualifier as it was, but that character is still dropped.
     */
    public void setCode(final String code) {
        if (code.isEmpty()) {
            cbQualifier.setSelectedIndex(0);
            eCode.setText("000");
        } else {
            if (code.startsWith("1")) {
                cbQualifier.setSelectedIndex(0);
            }
            if (code.startsWith("3")) {
                cbQualifier.setSelectedIndex(1);
            }
            if (code.startsWith("6")) {
                cbQualifier.setSelectedIndex(2);
            }
            eCode.setText(code.substring(1));
        }
    }

    public void setSIA(final String sia) {
        tfSIA.setText(sia);
    }

    public void setDescription(final String desc) {
        eDescription.setText(desc);
    }

    /**
     * Null selects position 0, which getVoiceIndex reports as 0. Any other value is handed to the
     * list to select.
     */
    public void setVoiceIndex(final VocalMessageSection vms) {
        if (vms == null) {
            cbVoiceIndex.setSelectedIndex(0);
        } else {
            cbVoiceIndex.setSelectedItem(vms);
        }
    }

    /**
     * Step title, looked up under Contact_ID_Event in this package's bundle.
     */
    @Override
    public String getName() {
        return NbBundle.getMessage(NewCCCVisualPanel1.class, "Contact_ID_Event");
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        cbQualifier = new JComboBox<String>();
        eCode = new JTextField();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        eDescription = new JTextField();
        jLabel3 = new JLabel();
        lblVoice = new JLabel();
        cbVoiceIndex = new JComboBox<String>();
        jButton1 = new JButton();
        jLabel4 = new JLabel();
        tfSIA = new JTextField();

        // Placeholder entries; the constructor replaces this model and the voice list's model
        // right after initComponents returns.
        cbQualifier.setModel(new DefaultComboBoxModel<String>(new String[] { "New Event", "New Restore", "Status Report" }));

        eCode.setText(org.openide.util.NbBundle.getMessage(NewCodeVisualPanel1.class, "NewCodeVisualPanel1.eCode.text")); // NOI18N

        jLabel1.setHorizontalAlignment(SwingConstants.TRAILING);
        org.openide.awt.Mnemonics.setLocalizedText(jLabel1, org.openide.util.NbBundle.getMessage(NewCodeVisualPanel1.class, "NewCodeVisualPanel1.jLabel1.text")); // NOI18N

        jLabel2.setHorizontalAlignment(SwingConstants.TRAILING);
        org.openide.awt.Mnemonics.setLocalizedText(jLabel2, org.openide.util.NbBundle.getMessage(NewCodeVisualPanel1.class, "NewCodeVisualPanel1.jLabel2.text")); // NOI18N

        eDescription.setText(org.openide.util.NbBundle.getMessage(NewCodeVisualPanel1.class, "NewCodeVisualPanel1.eDescription.text")); // NOI18N

        jLabel3.setHorizontalAlignment(SwingConstants.TRAILING);
        org.openide.awt.Mnemonics.setLocalizedText(jLabel3, org.openide.util.NbBundle.getMessage(NewCodeVisualPanel1.class, "NewCodeVisualPanel1.jLabel3.text")); // NOI18N

        lblVoice.setHorizontalAlignment(SwingConstants.TRAILING);
        org.openide.awt.Mnemonics.setLocalizedText(lblVoice, org.openide.util.NbBundle.getMessage(NewCodeVisualPanel1.class, "NewCodeVisualPanel1.lblVoice.text")); // NOI18N

        cbVoiceIndex.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        org.openide.awt.Mnemonics.setLocalizedText(jButton1, org.openide.util.NbBundle.getMessage(NewCodeVisualPanel1.class, "NewCodeVisualPanel1.jButton1.text")); // NOI18N
        jButton1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jLabel4.setHorizontalAlignment(SwingConstants.TRAILING);
        org.openide.awt.Mnemonics.setLocalizedText(jLabel4, org.openide.util.NbBundle.getMessage(NewCodeVisualPanel1.class, "NewCodeVisualPanel1.jLabel4.text")); // NOI18N

        tfSIA.setText(org.openide.util.NbBundle.getMessage(NewCodeVisualPanel1.class, "NewCodeVisualPanel1.tfSIA.text")); // NOI18N
        // Filtering runs on keyTyped, the event that carries the character about to be inserted,
        // so consuming it drops that character.
        tfSIA.addKeyListener(new KeyAdapter() {
            @Override
            public void keyTyped(KeyEvent evt) {
                tfSIAKeyTyped(evt);
            }
        });

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(lblVoice, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jLabel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, 109, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(eDescription, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 409, Short.MAX_VALUE)
                .addGroup(layout.createSequentialGroup()
                .addComponent(cbQualifier, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 59, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(eCode, GroupLayout.PREFERRED_SIZE, 104, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel4, GroupLayout.DEFAULT_SIZE, 63, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(tfSIA, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE))
                .addComponent(cbVoiceIndex, 0, 409, Short.MAX_VALUE)
                .addComponent(jButton1, GroupLayout.DEFAULT_SIZE, 409, Short.MAX_VALUE))
                .addContainerGap())
                );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(cbQualifier, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(eCode)
                .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel4)
                .addComponent(tfSIA, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(jLabel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(eDescription))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(lblVoice)
                .addComponent(cbVoiceIndex, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jButton1)
                .addContainerGap())
                );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Passes the description text as both arguments. On a non-null result it builds a new model
     * from gsm, installs it and selects the new entry; a null result leaves the list unchanged.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        VocalMessageSection vms = GSMSections.addTTSMessageToFAT(eDescription.getText(), eDescription.getText(), gsm);
        if (vms != null) {
            vmcbm = new VoiceMessageComboBoxModel();
            vmcbm.fillList(gsm);
            cbVoiceIndex.setModel(vmcbm);
            cbVoiceIndex.setSelectedItem(vms);
            cbVoiceIndex.repaint();
        }
    }//GEN-LAST:event_jButton1ActionPerformed

    // Accepts only letters, upper-cased, and at most two characters unless text is selected
    private void tfSIAKeyTyped(KeyEvent evt) {//GEN-FIRST:event_tfSIAKeyTyped
        // Only these ASCII letters pass; digits, spaces and other characters are consumed.
        String keys = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
        if (keys.indexOf(evt.getKeyChar()) == -1) {
            evt.consume();
        }
        // The character is upper-cased before insertion, so typing a inserts A.
        evt.setKeyChar(Character.toUpperCase(evt.getKeyChar()));
        // getText returns the content before this key goes in, so with AB present a third letter
        // is dropped. When text is selected, the key replaces the selection and is let through.
        if (((JTextField) evt.getSource()).getText().trim().length() >= 2
                && evt.getKeyCode() != KeyEvent.VK_BACK_SPACE
                && evt.getKeyCode() != KeyEvent.VK_CANCEL
                && ((JTextField) evt.getSource()).getSelectedText() == null) {
            evt.consume();
        }
        // Lower-case text already in the field, for example from setSIA, is upper-cased when the
        // next key is typed.
        String siaText = ((JTextField) evt.getSource()).getText();
        if (!siaText.equals(siaText.toUpperCase())) {
            ((JTextField) evt.getSource()).setText(siaText.toUpperCase());
        }
    }//GEN-LAST:event_tfSIAKeyTyped
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JComboBox cbQualifier;
    private JComboBox cbVoiceIndex;
    private JTextField eCode;
    private JTextField eDescription;
    private JButton jButton1;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel lblVoice;
    private JTextField tfSIA;
    // End of variables declaration//GEN-END:variables

    @Override
    public void insertUpdate(DocumentEvent e) {
        // Insertions and removals go through the same routing by source document.
        changedUpdate(e);
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        changedUpdate(e);
    }

    @Override
    public void changedUpdate(DocumentEvent e) {
        // Documents are matched to pick the property name. Old and new values differ (0 and 1)
        // because firePropertyChange sends nothing when they are equal.
        if (eCode.getDocument() == e.getDocument()) {
            firePropertyChange(PROP_CODE, 0, 1);
        }
        if (eDescription.getDocument() == e.getDocument()) {
            firePropertyChange(PROP_DESCRIPTION, 0, 1);
        }
        if (tfSIA.getDocument().equals(e.getDocument())) {
            firePropertyChange(PROP_SIA_CODE, 0, 1);
        }
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        // Fires the voice index property with the same fixed 0 and 1 values.
        firePropertyChange(PROP_VOICE_INDEX, 0, 1);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Both combo boxes register this method, so a new selection in either the qualifier list
        // or the voice list is reported under PROP_QUALIFIER.
        firePropertyChange(PROP_QUALIFIER, 0, 1);
    }
}

/*
 * Builds a Swing form of five check boxes and two text fields, and callers read the user's choices
 * back through the public generate and get methods. The constructor first builds and lays out the
 * components, then registers the panel as the item listener of all five boxes, and finally seeds
 * both text fields from the parent. Selecting the guide box forces the other four boxes on, and
 * they stay checked while it remains selected. Two buttons overwrite the confirmation field with
 * text from the Lares resource bundle; one of them starts hidden.
 */
package org.pelvabex.ksenia.lares.windows;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import org.pelvabex.ksenia.lares.Lares;
import org.openide.util.NbBundle;

/**
 * The panel is its own ItemListener, so one shared handler reacts to every check box and never
 * looks at which box fired.
 */
public class VocalMessagesGenerationPanel extends JPanel implements ItemListener {

    /**
     * Creates new form VocalMessagesGenerationPanel
     */
    public VocalMessagesGenerationPanel(Lares parent) {
        // Must run first: every component field is null until it is built here, and the
        // addItemListener calls below would throw a NullPointerException.
        initComponents();
        cbGuidaVocale.addItemListener(this);
        cbMacro.addItemListener(this);
        cbPartitioni.addItemListener(this);
        cbZone.addItemListener(this);
        cbEvents.addItemListener(this);

        // Runs after initComponents, so the parent's current messages replace the bundle defaults
        // set there; swapping the order would show the defaults instead.
        tfConfirmation.setText(parent.getConfirmationMessage());
        tfHeader.setText(parent.getCommonHeaderMessage());
        // GroupLayout honours visibility by default, so the hidden button takes no space; its
        // action listener stays attached and works as soon as it is made visible again.
        btnVigilo4YouConfirmationMessage.setVisible(false);

    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        cbZone = new JCheckBox();
        cbPartitioni = new JCheckBox();
        cbMacro = new JCheckBox();
        cbGuidaVocale = new JCheckBox();
        cbEvents = new JCheckBox();
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        tfHeader = new JTextField();
        jLabel2 = new JLabel();
        tfConfirmation = new JTextField();
        btnResetConfirmationMessage = new JButton();
        btnVigilo4YouConfirmationMessage = new JButton();

        // Each label comes from the bundle next to this class, keyed by class and component name;
        // NbBundle throws MissingResourceException if a key is absent.
        cbZone.setText(NbBundle.getMessage(VocalMessagesGenerationPanel.class, "VocalMessagesGenerationPanel.cbZone.text")); // NOI18N

        cbPartitioni.setText(NbBundle.getMessage(VocalMessagesGenerationPanel.class, "VocalMessagesGenerationPanel.cbPartitioni.text")); // NOI18N

        cbMacro.setText(NbBundle.getMessage(VocalMessagesGenerationPanel.class, "VocalMessagesGenerationPanel.cbMacro.text")); // NOI18N

        cbGuidaVocale.setText(NbBundle.getMessage(VocalMessagesGenerationPanel.class, "VocalMessagesGenerationPanel.cbGuidaVocale.text")); // NOI18N

        cbEvents.setText(NbBundle.getMessage(VocalMessagesGenerationPanel.class, "VocalMessagesGenerationPanel.cbEvents.text")); // NOI18N

        jPanel1.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(VocalMessagesGenerationPanel.class, "VocalMessagesGenerationPanel.jPanel1.border.title"))); // NOI18N

        jLabel1.setText(NbBundle.getMessage(VocalMessagesGenerationPanel.class, "VocalMessagesGenerationPanel.jLabel1.text")); // NOI18N

        // This default text is only a placeholder, because the constructor overwrites it with the
        // parent's header message.
        tfHeader.setText(NbBundle.getMessage(VocalMessagesGenerationPanel.class, "VocalMessagesGenerationPanel.tfHeader.text")); // NOI18N

        jLabel2.setText(NbBundle.getMessage(VocalMessagesGenerationPanel.class, "VocalMessagesGenerationPanel.jLabel2.text")); // NOI18N

        tfConfirmation.setText(NbBundle.getMessage(VocalMessagesGenerationPanel.class, "VocalMessagesGenerationPanel.tfConfirmation.text")); // NOI18N

        btnResetConfirmationMessage.setText(NbBundle.getMessage(VocalMessagesGenerationPanel.class, "VocalMessagesGenerationPanel.btnResetConfirmationMessage.text")); // NOI18N
        // The anonymous listener just forwards to the private handler, so the button's behaviour
        // lives in btnResetConfirmationMessageActionPerformed.
        btnResetConfirmationMessage.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnResetConfirmationMessageActionPerformed(evt);
            }
        });

        btnVigilo4YouConfirmationMessage.setText(NbBundle.getMessage(VocalMessagesGenerationPanel.class, "VocalMessagesGenerationPanel.btnVigilo4YouConfirmationMessage.text")); // NOI18N
        btnVigilo4YouConfirmationMessage.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnVigilo4YouConfirmationMessageActionPerformed(evt);
            }
        });

        // The inner titled panel stacks label, header field, label and confirmation field, all
        // stretched to the panel width; the hidden button's row has a gap that can grow from 0 to
        // 175 pixels, so that row adds no fixed width.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(tfHeader)
                .addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jLabel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(tfConfirmation)
                .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(btnVigilo4YouConfirmationMessage)
                .addGap(0, 175, Short.MAX_VALUE))
                .addComponent(btnResetConfirmationMessage, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        // The flexible gap before the last button stretches up to Short.MAX_VALUE and pushes it to
        // the bottom of the panel when extra height is available.
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(tfHeader, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(tfConfirmation, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(btnResetConfirmationMessage)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(btnVigilo4YouConfirmationMessage))
        );

        // The outer layout stacks the five boxes in the order zone, partitions, macro, events,
        // guide, then the titled panel; the final container gap absorbs any leftover height.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addComponent(jPanel1, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(cbPartitioni, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(cbZone, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(cbMacro, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(cbEvents, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(cbGuidaVocale, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(cbZone)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(cbPartitioni)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(cbMacro)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(cbEvents)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(cbGuidaVocale)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Reads the default from the Lares class bundle under CONFIRMATION_MESSAGE rather than from
     * this panel's bundle, and discards whatever the user had typed.
     */
    private void btnResetConfirmationMessageActionPerformed(ActionEvent evt)//GEN-FIRST:event_btnResetConfirmationMessageActionPerformed
    {//GEN-HEADEREND:event_btnResetConfirmationMessageActionPerformed
        tfConfirmation.setText(
                NbBundle.getMessage(Lares.class, "CONFIRMATION_MESSAGE"));
    }//GEN-LAST:event_btnResetConfirmationMessageActionPerformed

    /**
     * Same pattern with the CONFIRMATION_MESSAGE_VIGILO4YOU key; it can only be triggered once the
     * hidden button is made visible.
     */
    private void btnVigilo4YouConfirmationMessageActionPerformed(ActionEvent evt)//GEN-FIRST:event_btnVigilo4YouConfirmationMessageActionPerformed
    {//GEN-HEADEREND:event_btnVigilo4YouConfirmationMessageActionPerformed
        tfConfirmation.setText(
                NbBundle.getMessage(Lares.class, "CONFIRMATION_MESSAGE_VIGILO4YOU"));
    }//GEN-LAST:event_btnVigilo4YouConfirmationMessageActionPerformed
    // Variables declaration - do not modify//GEN-BEGIN:variables

    private JButton btnResetConfirmationMessage;
    /**
     * Starts hidden in the constructor, so users cannot click it until code makes it visible.
     */
    private JButton btnVigilo4YouConfirmationMessage;
    private JCheckBox cbEvents;
    private JCheckBox cbGuidaVocale;
    private JCheckBox cbMacro;
    private JCheckBox cbPartitioni;
    private JCheckBox cbZone;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JPanel jPanel1;
    private JTextField tfConfirmation;
    private JTextField tfHeader;

    // End of variables declaration//GEN-END:variables
    public boolean generateZones() {
        // Each getter reads the live check box state at call time, so it reflects any change made
        // after the panel was built.
        return cbZone.isSelected();
    }

    public boolean generatePartitions() {
        return cbPartitioni.isSelected();
    }

    public boolean generateMacros() {
        return cbMacro.isSelected();
    }

    public boolean generateGuide() {
        return cbGuidaVocale.isSelected();
    }

    public boolean generateEvents() {
        return cbEvents.isSelected();
    }

    /**
     * Returns the field text as typed, which may be empty; no trimming or validation happens here.
     */
    public String getConfirmation() {
        return tfConfirmation.getText();
    }

    /**
     * The header starts as the parent's common header message and holds whatever the user last
     * typed.
     */
    public String getHeader() {
        return tfHeader.getText();
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // Only the selected state acts: unchecking the guide leaves the other boxes as they are.
        // While the guide stays checked, unchecking any other box re-fires this handler, which
        // checks that box again at once. The chain always ends because setSelected fires no item
        // event for a box that is already checked. For example, checking the guide while only zone
        // is set fires events for macro, partitions and events. Each re-entry finds those boxes
        // already checked, so nothing more is fired.
        if (cbGuidaVocale.isSelected()) {
            cbMacro.setSelected(true);
            cbZone.setSelected(true);
            cbPartitioni.setSelected(true);
            cbEvents.setSelected(true);
        }
    }
}

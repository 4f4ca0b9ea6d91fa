/*
 * Shows one zone as a row with its name, an editable description, the description of the
 * peripheral bound to the zone, a terminal label, and edit and delete buttons. dataToForm fills
 * every field with the document listener detached, then reattaches it, so only later typing is
 * written back to the zone or the peripheral. Focus on either text field is reported as focus on
 * the zone. The edit and delete buttons change the zone through a dialog or a reset, then signal
 * listeners with UpdateLabelData or ReloadWholeTable.
 */
package org.pelvabex.ksenia.lares.windows.labels.editor.panels;

import java.awt.Color;
import java.awt.EventQueue;

import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.LaresHelper;
import org.pelvabex.ksenia.lares.windows.LaresZonePanel;
import org.pelvabex.ksenia.peripherals.GlobalPeripheralParams;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;

/**
 * Serves as the DocumentListener for both text fields; insertUpdate tells them apart by comparing
 * documents.
 */
public class ZoneLabelPanel extends AbstractLabelPanel implements DocumentListener {

    /**
     * Zone section whose index keys every LaresHelper lookup here: peripheral, terminal and
     * association.
     */
    private GeneralSection zone;
    /**
     * Target of edits in the peripheral field; insertUpdate writes its description subsection.
     */
    private GeneralSection peripheral;
    /**
     * Passed to LaresHelper for every lookup and to the zone dialog.
     */
    private Lares lares;
    /**
     * This panel held as a listener so the Runnable in dataToForm can detach and reattach it;
     * there, this would mean the Runnable.
     */
    private DocumentListener localListener;

    /** Creates new form ZoneLabelPanel */
    public ZoneLabelPanel(final GeneralSection zone, final Lares lares) {
        this.zone = zone;
        // The peripheral is looked up at construction and again on each dataToForm. It may be
        // null, in which case dataToForm disables its field.
        peripheral = LaresHelper.getAssociatedPeripheralForZone(lares, zone.getIndex());
        this.lares = lares;
        initComponents();
        btnEdit.setIcon(KseniaGraphicProvider.getDefault().loadIcon("align_24.png")); //NOI18N
        btnDelete.setIcon(KseniaGraphicProvider.getDefault().loadIcon("less24.png")); //NOI18N  
        // Set before dataToForm, whose Runnable attaches it to both documents.
        localListener = this;
        dataToForm();
    }

    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        btnDelete = new javax.swing.JButton();
        btnEdit = new javax.swing.JButton();
        lblCaption = new javax.swing.JLabel();
        eDescription = new javax.swing.JTextField();
        jLabel1 = new javax.swing.JLabel();
        ePeripheral = new javax.swing.JTextField();
        lblTerminal = new javax.swing.JLabel();

        setMaximumSize(new java.awt.Dimension(32767, 32));
        setMinimumSize(new java.awt.Dimension(0, 32));
        setPreferredSize(new java.awt.Dimension(600, 32));

        btnDelete.setText(org.openide.util.NbBundle.getMessage(ZoneLabelPanel.class, "ZoneLabelPanel.btnDelete.text")); // NOI18N
        btnDelete.setMaximumSize(new java.awt.Dimension(32, 32));
        btnDelete.setMinimumSize(new java.awt.Dimension(32, 32));
        btnDelete.setPreferredSize(new java.awt.Dimension(32, 32));
        btnDelete.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnDeleteActionPerformed(evt);
            }
        });

        btnEdit.setText(org.openide.util.NbBundle.getMessage(ZoneLabelPanel.class, "ZoneLabelPanel.btnEdit.text")); // NOI18N
        btnEdit.setMaximumSize(new java.awt.Dimension(32, 32));
        btnEdit.setMinimumSize(new java.awt.Dimension(32, 32));
        btnEdit.setPreferredSize(new java.awt.Dimension(32, 32));
        btnEdit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEditActionPerformed(evt);
            }
        });

        lblCaption.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        lblCaption.setText(org.openide.util.NbBundle.getMessage(ZoneLabelPanel.class, "ZoneLabelPanel.lblCaption.text")); // NOI18N
        lblCaption.setMaximumSize(new java.awt.Dimension(100, 32));
        lblCaption.setMinimumSize(new java.awt.Dimension(100, 32));
        lblCaption.setPreferredSize(new java.awt.Dimension(100, 32));

        eDescription.setFont(eDescription.getFont().deriveFont(eDescription.getFont().getStyle() | java.awt.Font.BOLD));
        eDescription.setText(org.openide.util.NbBundle.getMessage(ZoneLabelPanel.class, "ZoneLabelPanel.eDescription.text")); // NOI18N
        eDescription.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                eDescriptionFocusGained(evt);
            }
            public void focusLost(java.awt.event.FocusEvent evt) {
                eDescriptionFocusLost(evt);
            }
        });

        jLabel1.setText(org.openide.util.NbBundle.getMessage(ZoneLabelPanel.class, "ZoneLabelPanel.jLabel1.text")); // NOI18N

        ePeripheral.setText(org.openide.util.NbBundle.getMessage(ZoneLabelPanel.class, "ZoneLabelPanel.ePeripheral.text")); // NOI18N
        ePeripheral.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                ePeripheralFocusGained(evt);
            }
            public void focusLost(java.awt.event.FocusEvent evt) {
                ePeripheralFocusLost(evt);
            }
        });

        lblTerminal.setText(org.openide.util.NbBundle.getMessage(ZoneLabelPanel.class, "ZoneLabelPanel.lblTerminal.text")); // NOI18N
        lblTerminal.setMaximumSize(new java.awt.Dimension(40, 14));
        lblTerminal.setMinimumSize(new java.awt.Dimension(40, 14));
        lblTerminal.setPreferredSize(new java.awt.Dimension(40, 14));

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(lblCaption, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(eDescription, javax.swing.GroupLayout.DEFAULT_SIZE, 179, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(ePeripheral, javax.swing.GroupLayout.DEFAULT_SIZE, 180, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblTerminal, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnEdit, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnDelete, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(btnDelete, javax.swing.GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
            .addComponent(btnEdit, javax.swing.GroupLayout.DEFAULT_SIZE, 32, Short.MAX_VALUE)
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(lblCaption, javax.swing.GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
                .addComponent(eDescription, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel1)
                .addComponent(ePeripheral, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(lblTerminal, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
        );
    }// </editor-fold>//GEN-END:initComponents

    private void btnEditActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnEditActionPerformed
        // The dialog is built from the zone index and lares, not from the zone section object.
        LaresZonePanel lzp = new LaresZonePanel(zone.getIndex(),lares);
        DialogDisplayer.getDefault().notify(new NotifyDescriptor.Message(lzp));
        // Listeners are told first, then the row reloads, including a fresh peripheral lookup, so
        // a binding changed in the dialog shows here.
        firePropertyChange("UpdateLabelData",0,1);
        dataToForm();
    }//GEN-LAST:event_btnEditActionPerformed

    private void btnDeleteActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnDeleteActionPerformed
        // Delete also clears the zone's peripheral association and then resets the whole zone
        // section, not only its description subsection.
        LaresHelper.removeZoneAssociation(lares, zone.getIndex());
        zone.setToDefault();
        // Asks listeners to rebuild the whole table instead of reloading this row.
        firePropertyChange("ReloadWholeTable", 0,1);
    }//GEN-LAST:event_btnDeleteActionPerformed

    private void eDescriptionFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_eDescriptionFocusGained
        // Marks the row with the RGB colour 255, 51, 51 and reports the zone as the new focus
        // value.
        setBackground(new Color(255, 51, 51));
        firePropertyChange("FocusChanged", null, zone);
    }//GEN-LAST:event_eDescriptionFocusGained

    private void eDescriptionFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_eDescriptionFocusLost
        // Reports the zone as the old value and null as the new one, so the two values differ and
        // the event is delivered.
        firePropertyChange("FocusChanged", zone, null);
    }//GEN-LAST:event_eDescriptionFocusLost

    private void ePeripheralFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_ePeripheralFocusGained
        // Focus on the peripheral field is reported exactly as focus on the description, so
        // listeners see the zone either way.
        eDescriptionFocusGained(evt);
    }//GEN-LAST:event_ePeripheralFocusGained

    private void ePeripheralFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_ePeripheralFocusLost
        eDescriptionFocusLost(evt);
    }//GEN-LAST:event_ePeripheralFocusLost

    @Override
    public void insertUpdate(DocumentEvent e) {
        // Both fields share this listener, so the event's document is compared with each field's
        // document to pick which model value to write; for a given event, only one of them
        // matches.
        if (e.getDocument().equals(eDescription.getDocument())) {
            // Writes the full field text on each change, so the zone description always matches
            // the field.
            zone.getSubSection(Lares.SUB_ZONES_DESCRIZIONE).setValue(eDescription.getText());
        }
        if (e.getDocument().equals(ePeripheral.getDocument())) {
            peripheral.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).setValue(ePeripheral.getText());
            // Only peripheral edits fire UpdateLabelData, and the differing values 0 and 1 make it
            // fire on every keystroke.
            firePropertyChange("UpdateLabelData", 0, 1);
        }
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        // Deletions take the same path as insertions, with the same document check.
        insertUpdate(e);
    }

    /**
     * Plain text fields raise no attribute changes that alter their text, so nothing is written.
     */
    @Override
    public void changedUpdate(DocumentEvent e) {
    }

    @Override
    public void dataToForm() {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                lblCaption.setText(zone.getSectionName());
                // Each field is detached from the listener while setText runs; otherwise the
                // remove and insert events from setText would write the loaded value back into the
                // zone or peripheral.
                eDescription.getDocument().removeDocumentListener(localListener);
                eDescription.setText(zone.getSubSection(Lares.SUB_ZONES_DESCRIZIONE).getValue().toString());
                eDescription.getDocument().addDocumentListener(localListener);
                ePeripheral.getDocument().removeDocumentListener(localListener);
                // The peripheral field shows the text matchZoneOnPeripheral returns for this zone
                // index.
                ePeripheral.setText(LaresHelper.matchZoneOnPeripheral(lares, zone.getIndex()));
                ePeripheral.getDocument().addDocumentListener(localListener);
                // The lookup is repeated here so edits go to the peripheral currently bound.
                // Enabling the field only when one exists means the user can type in it only while
                // the zone is bound.
                peripheral = LaresHelper.getAssociatedPeripheralForZone(lares, zone.getIndex());
                ePeripheral.setEnabled(null != peripheral);
                // The terminal text comes from getTerminal for this zone index, with false as its
                // flag.
                lblTerminal.setText("["+LaresHelper.getTerminal(lares, false,zone.getIndex())+"])");
            }
        };
        // On the dispatch thread the fields are filled before dataToForm returns; otherwise the
        // work is queued with invokeLater.
        if (EventQueue.isDispatchThread()) {
            r.run();
        } else {
            SwingUtilities.invokeLater(r);
        }
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnDelete;
    private javax.swing.JButton btnEdit;
    private javax.swing.JTextField eDescription;
    private javax.swing.JTextField ePeripheral;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel lblCaption;
    private javax.swing.JLabel lblTerminal;
    // End of variables declaration//GEN-END:variables
}

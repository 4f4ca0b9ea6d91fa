/*
 * Shows one partition as a single row with a caption holding the section name, a bold editable
 * description field, and two 32-pixel buttons. The constructor builds the components, sets the
 * button icons, then calls dataToForm, which copies the partition's name and description into the
 * form. Typing in the field then flows back through the DocumentListener methods into the
 * partition's description subsection, one keystroke at a time. The edit button opens a partition
 * dialog and reloads the row afterwards, and the delete button resets the description. Both
 * buttons notify listeners with property change events named UpdateLabelData and ReloadWholeTable.
 */
package org.pelvabex.ksenia.lares.windows.labels.editor.panels;

import java.awt.Color;
import java.awt.EventQueue;

import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.windows.PartitionPanel;
import org.pelvabex.ksenia.lares.windows.labels.editor.LabelsEditor;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.explorer.ExplorerManager;
import org.openide.util.NbPreferences;

/**
 * Acts as its own DocumentListener, so each change in the description field is written straight
 * into the partition model.
 */
public class PartitionLabelPanel extends AbstractLabelPanel implements DocumentListener {

    /**
     * Partition section behind this row; its description subsection is read by dataToForm, written
     * by insertUpdate and reset by the delete button.
     */
    private GeneralSection partition;
    /**
     * Holds this panel as a listener so the anonymous Runnable in dataToForm can detach and
     * reattach it; inside that Runnable, this would mean the Runnable itself.
     */
    private DocumentListener localListener;
    /**
     * Passed on to the PartitionPanel dialog opened by the edit button.
     */
    private Lares lares;

    /** Creates new form PartitionLabelPanel */
    public PartitionLabelPanel(final GeneralSection partition, final Lares lares) {
        this.partition = partition;
        this.lares = lares;
        initComponents();
        btnEdit.setIcon(KseniaGraphicProvider.getDefault().loadIcon("align_24.png")); //NOI18N
        btnDelete.setIcon(KseniaGraphicProvider.getDefault().loadIcon("less24.png")); //NOI18N  
        // Set before dataToForm, whose Runnable attaches this listener to the description
        // document.
        localListener = this;
        // Fills the form right away on the event dispatch thread, otherwise queues the fill.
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

        setMaximumSize(new java.awt.Dimension(32767, 32));
        setMinimumSize(new java.awt.Dimension(0, 32));
        setPreferredSize(new java.awt.Dimension(600, 32));
        addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                formFocusGained(evt);
            }
            public void focusLost(java.awt.event.FocusEvent evt) {
                formFocusLost(evt);
            }
        });

        btnDelete.setText(org.openide.util.NbBundle.getMessage(PartitionLabelPanel.class, "PartitionLabelPanel.btnDelete.text")); // NOI18N
        btnDelete.setMaximumSize(new java.awt.Dimension(32, 32));
        btnDelete.setMinimumSize(new java.awt.Dimension(32, 32));
        btnDelete.setPreferredSize(new java.awt.Dimension(32, 32));
        btnDelete.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnDeleteActionPerformed(evt);
            }
        });

        btnEdit.setText(org.openide.util.NbBundle.getMessage(PartitionLabelPanel.class, "PartitionLabelPanel.btnEdit.text")); // NOI18N
        btnEdit.setMaximumSize(new java.awt.Dimension(32, 32));
        btnEdit.setMinimumSize(new java.awt.Dimension(32, 32));
        btnEdit.setPreferredSize(new java.awt.Dimension(32, 32));
        btnEdit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEditActionPerformed(evt);
            }
        });

        lblCaption.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        lblCaption.setText(org.openide.util.NbBundle.getMessage(PartitionLabelPanel.class, "PartitionLabelPanel.lblCaption.text")); // NOI18N
        lblCaption.setMaximumSize(new java.awt.Dimension(100, 32));
        lblCaption.setMinimumSize(new java.awt.Dimension(100, 32));
        lblCaption.setPreferredSize(new java.awt.Dimension(100, 32));
        lblCaption.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                lblCaptionMousePressed(evt);
            }
        });

        eDescription.setFont(eDescription.getFont().deriveFont(eDescription.getFont().getStyle() | java.awt.Font.BOLD));
        eDescription.setText(org.openide.util.NbBundle.getMessage(PartitionLabelPanel.class, "PartitionLabelPanel.eDescription.text")); // NOI18N
        eDescription.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                eDescriptionMousePressed(evt);
            }
        });
        eDescription.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                eDescriptionFocusGained(evt);
            }
            public void focusLost(java.awt.event.FocusEvent evt) {
                eDescriptionFocusLost(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(lblCaption, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(eDescription, javax.swing.GroupLayout.DEFAULT_SIZE, 420, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnEdit, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnDelete, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(btnDelete, javax.swing.GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
            .addComponent(btnEdit, javax.swing.GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(lblCaption, javax.swing.GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
                .addComponent(eDescription, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
        );
    }// </editor-fold>//GEN-END:initComponents

    private void btnEditActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnEditActionPerformed
        // LabelsEditorOpen is true only while the dialog below is shown and the row reloads;
        // notify returns once the dialog is closed, and the flag is then set back to false.
        NbPreferences.forModule(LabelsEditor.class).putBoolean("LabelsEditorOpen", true);
        // The dialog gets a one-element array holding just this partition, plus a new
        // ExplorerManager.
        PartitionPanel pp = new PartitionPanel(new GeneralSection[]{partition}, new ExplorerManager(), lares);
        DialogDisplayer.getDefault().notify(new NotifyDescriptor.Message(pp));
        // Old and new values 0 and 1 differ, so the event is always delivered; firePropertyChange
        // drops events whose old and new values are equal and non-null.
        firePropertyChange("UpdateLabelData", 0, 1);
        // Reloads the row from the partition so that changes made in the dialog appear.
        dataToForm();
        NbPreferences.forModule(LabelsEditor.class).putBoolean("LabelsEditorOpen", false);
    }//GEN-LAST:event_btnEditActionPerformed

    private void btnDeleteActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnDeleteActionPerformed
        // Only the description subsection is reset; no other part of the partition is touched
        // here.
        partition.getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).setToDefault();
        // Asks listeners to rebuild the whole table; this handler does not reload its own field.
        firePropertyChange("ReloadWholeTable", 0, 1);
    }//GEN-LAST:event_btnDeleteActionPerformed

    private void formFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_formFocusGained
    }//GEN-LAST:event_formFocusGained

    private void formFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_formFocusLost
    }//GEN-LAST:event_formFocusLost

    private void lblCaptionMousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_lblCaptionMousePressed
    }//GEN-LAST:event_lblCaptionMousePressed

    private void eDescriptionMousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_eDescriptionMousePressed
    }//GEN-LAST:event_eDescriptionMousePressed

    private void eDescriptionFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_eDescriptionFocusGained
        // Marks the row with the RGB colour 255, 51, 51 when the field takes focus.
        setBackground(new Color(255, 51, 51));
        // The partition is the new value on focus gain and the old value on focus loss, with null
        // on the other side, so listeners can tell which row gained or lost focus.
        firePropertyChange("FocusChanged", null, partition);
    }//GEN-LAST:event_eDescriptionFocusGained

    private void eDescriptionFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_eDescriptionFocusLost
        firePropertyChange("FocusChanged", partition, null);
    }//GEN-LAST:event_eDescriptionFocusLost

    @Override
    public void insertUpdate(DocumentEvent e) {
        // Copies the whole field text, not just the inserted part, so the subsection matches the
        // field after every edit.
        partition.getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).setValue(eDescription.getText());
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        // Deletions take the same path, writing the full remaining text again.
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
        // Every component update runs inside this Runnable so that it happens on the event
        // dispatch thread.
        Runnable r = new Runnable() {
            @Override
            public void run() {
                // The listener is removed while setText runs, because setText fires a remove and
                // then an insert. If it stayed attached, those events would write the value being
                // loaded back into the partition, first as an empty string.
                eDescription.getDocument().removeDocumentListener(localListener);
                lblCaption.setText(partition.getSectionName());
                eDescription.setText(partition.getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).getValue().toString());
                eDescription.getDocument().addDocumentListener(localListener);
            }
        };
        // On the dispatch thread the fields are filled before dataToForm returns; from any other
        // thread the work is queued with invokeLater and happens later.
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
    private javax.swing.JLabel lblCaption;
    // End of variables declaration//GEN-END:variables
}

/*
 * Small panel showing a numbered caption and a text field for the name of a timed state; each edit
 * of the field is written to subsection 0 of a GeneralSection. The two constructors decide where
 * that name lives. With one argument, newVersion is set and the name is read from and written to
 * the timer section itself. With two arguments, it uses the separate timerName section, while the
 * caption number still comes from the timer's index. dataToForm fills the field before attaching
 * the listener, so loading writes nothing back.
 */
package org.pelvabex.ksenia.lares.windows;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.pelvabex.ksenia.section.general.GeneralSection;

public class GenericTimedStatePanel extends javax.swing.JPanel implements DocumentListener {
    
    /**
     * Both fields start as null; timerName is used only when newVersion is false.
     */
    private GeneralSection timer, timerName = null;
    
    /**
     * Selects the section that holds the name: true means timer, false means timerName; set once
     * in the constructor.
     */
    private boolean newVersion = false;
    
    /** Creates new form GenericTimedStatePanel */
    public GenericTimedStatePanel(GeneralSection theTimer) {
        // Must be set before dataToForm runs, since that method and insertUpdate branch on it.
        newVersion = true;
        timer = theTimer;
        timerName = null;
        
        initComponents();
        dataToForm();
     
    }
    
    public GenericTimedStatePanel(GeneralSection theTimer, GeneralSection timerName) {
        timer = theTimer;
        this.timerName = timerName;
        
        initComponents();
        dataToForm();
    }
    
    private void dataToForm() {
        if (newVersion) {
            // The caption number is the zero-based index plus one, so index 0 is shown as 1; both
            // branches build the same caption.
            lblTimerCaption.setText(org.openide.util.NbBundle.getMessage(GenericTimedStatePanel.class, "CPT_TIMED_STATE", String.valueOf(timer.getIndex() + 1)));   
            tfName.setText( timer.getSubSection(0).toString() );
        }
        else {
            lblTimerCaption.setText(org.openide.util.NbBundle.getMessage(GenericTimedStatePanel.class, "CPT_TIMED_STATE", String.valueOf(timer.getIndex() + 1)));     
            // In the two-argument form timerName must not be null, or this line throws
            // NullPointerException.
            tfName.setText( timerName.getSubSection(0).toString() );
        }
        
        // Attached after setText so filling the field is not written back; each further call to
        // dataToForm would add another listener.
        tfName.getDocument().addDocumentListener(this);
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        tfName = new javax.swing.JTextField();
        lblTimerCaption = new javax.swing.JLabel();

        setMinimumSize(new java.awt.Dimension(300, 48));

        tfName.setText(org.openide.util.NbBundle.getMessage(GenericTimedStatePanel.class, "GenericTimedStatePanel.tfName.text")); // NOI18N

        lblTimerCaption.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        lblTimerCaption.setText(org.openide.util.NbBundle.getMessage(GenericTimedStatePanel.class, "GenericTimedStatePanel.lblTimerCaption.text")); // NOI18N

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(lblTimerCaption, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(tfName, javax.swing.GroupLayout.PREFERRED_SIZE, 162, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(220, 220, 220))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(tfName, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblTimerCaption, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents
    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel lblTimerCaption;
    private javax.swing.JTextField tfName;
    // End of variables declaration//GEN-END:variables
    
    public void insertUpdate(DocumentEvent e) {
        if( e.getDocument().equals(tfName.getDocument()) ) {
            // Uses the same choice as dataToForm, so edits go back to the section the name was
            // read from.
            GeneralSection target = newVersion ? timer : timerName;
            // The whole field text replaces the stored name on every keystroke, with no length or
            // content check here.
            target.getSubSection(0).setValue(tfName.getText());
        }
    }
    
    public void removeUpdate(DocumentEvent e) {
        // Deletions store the full remaining text exactly as insertions do.
        insertUpdate(e);
    }
    
    public void changedUpdate(DocumentEvent e) {
    }
}

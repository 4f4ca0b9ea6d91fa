/*
 * Swing panel that edits the dynamic DNS settings held in section 0 of the GPRS remote-assistance
 * data of a Lares object. The settings are an enable flag (bit 0 of the options subsection), the
 * service host, the port, the DNS host name, the user and the password. DataToForm loads the model
 * into the widgets while the panel's own listeners are detached, then reattaches them. From then
 * on, each listener method writes edits straight back into the matching subsection. When the
 * service is kseniadns.com, the host field holds only the name part and a suffix label is shown.
 * The stored host then gets the suffix appended, and the user field is disabled and mirrors the
 * host name.
 */
package org.pelvabex.ksenia.lares.windows;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.section.general.Bit16SubSection;

public class GSMDynamicDNS extends javax.swing.JPanel implements DocumentListener, ChangeListener, ItemListener,ActionListener {

    /**
     * Model that the panel reads on load and that every listener method writes into at once; there
     * is no separate save step.
     */
    private Lares panel;

    public GSMDynamicDNS(Lares panel) {
        this.panel = panel;
        // initComponents must run first, because DataToForm sets the widgets it creates and
        // registers listeners on them.
        initComponents();
        DataToForm();
    }

    private void DataToForm() {
        // Detaching first keeps the setSelected and setText calls below from firing the listeners
        // and writing the loaded values back. It also avoids registering the same listener twice
        // if this method runs again.
        cbDynDns.removeItemListener(this);
        cbDynService.removeActionListener(this);
        sServicePort.removeChangeListener(this);
        eDynHost.getDocument().removeDocumentListener(this);
        eDynPassword.getDocument().removeDocumentListener(this);
        eDynUser.getDocument().removeDocumentListener(this);

        // Assumes the options subsection is a Bit16SubSection; any other type makes this cast
        // throw ClassCastException.
        Bit16SubSection extopts = (Bit16SubSection) panel.getGPRSRemoteAssistance().getSectionAtIndex(0).getSubSection(Lares.SUB_GPRS_REMOTE_OPTIONS);
        cbDynDns.setSelected(extopts.getBit0());
        
        String service = panel.getGPRSRemoteAssistance().getSectionAtIndex(0).getSubSection(Lares.SUB_GPRS_REMOTE_DYN_SERVICE).toString();
        // A blank stored service is replaced by members.dyndns.org in both the model and the
        // combo, so opening the panel can change the model.
        if (service.trim().isEmpty()) {
            panel.getGPRSRemoteAssistance().getSectionAtIndex(0).getSubSection(Lares.SUB_GPRS_REMOTE_DYN_SERVICE).setValue("members.dyndns.org");
            cbDynService.setSelectedItem("members.dyndns.org");
        } else {
            cbDynService.setSelectedItem(service);
        }
        sServicePort.setValue(panel.getGPRSRemoteAssistance().getSectionAtIndex(0).getSubSection(Lares.SUB_GPRS_REMOTE_DYN_PORT).getValue());
        eDynHost.setText(panel.getGPRSRemoteAssistance().getSectionAtIndex(0).getSubSection(Lares.SUB_GPRS_REMOTE_DYN_HOST).toString());
        eDynUser.setText(panel.getGPRSRemoteAssistance().getSectionAtIndex(0).getSubSection(Lares.SUB_GPRS_REMOTE_DYN_USER).toString());
        eDynPassword.setText(panel.getGPRSRemoteAssistance().getSectionAtIndex(0).getSubSection(Lares.SUB_GPRS_REMOTE_DYN_PASSWORD).toString());
        
        // This tests the service text as read, not the default set above, so a blank service
        // always takes the else branch.
        if (service.equals("kseniadns.com")) {
            lblKseniaSuffix.setVisible(true);
            eDynUser.setEnabled(false);
            
            //rimuovi eventuale ".kseniadns.com" prima di memorizzarlo in user
            if( eDynHost.getText().indexOf(".kseniadns.com") >= 0 ) {
                eDynHost.setText(eDynHost.getText().replace(".kseniadns.com", ""));
            }
            
            // For this service the user name always equals the host name part, which is why the
            // user field is disabled.
            eDynUser.setText(eDynHost.getText());
        }
        else {
            lblKseniaSuffix.setVisible(false);
            eDynUser.setEnabled(true);
        }

        // Listeners are reattached only after every field is filled, so later edits are written
        // back but the load itself is not.
        cbDynDns.addItemListener(this);
        cbDynService.addActionListener(this);
        sServicePort.addChangeListener(this);
        eDynHost.getDocument().addDocumentListener(this);
        eDynPassword.getDocument().addDocumentListener(this);
        eDynUser.getDocument().addDocumentListener(this);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel4 = new javax.swing.JPanel();
        jLabel22 = new javax.swing.JLabel();
        cbDynService = new javax.swing.JComboBox<>();
        jLabel23 = new javax.swing.JLabel();
        eDynHost = new javax.swing.JTextField();
        jLabel24 = new javax.swing.JLabel();
        eDynUser = new javax.swing.JTextField();
        jLabel25 = new javax.swing.JLabel();
        eDynPassword = new javax.swing.JTextField();
        jLabel26 = new javax.swing.JLabel();
        sServicePort = new javax.swing.JSpinner();
        lblKseniaSuffix = new javax.swing.JLabel();
        cbDynDns = new javax.swing.JCheckBox();

        jPanel4.setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(GSMDynamicDNS.class, "GSMDynamicDNS.jPanel4.border.title"))); // NOI18N

        jLabel22.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel22.setText(org.openide.util.NbBundle.getMessage(GSMDynamicDNS.class, "GSMDynamicDNS.jLabel22.text")); // NOI18N

        // The combo is editable, so a typed service host other than the four listed is accepted
        // and also reaches actionPerformed.
        cbDynService.setEditable(true);
        // Only the kseniadns.com entry triggers the suffix handling in DataToForm, removeUpdate
        // and actionPerformed.
        cbDynService.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "kseniadns.com","members.dyndns.org", "members.dyndns.it", "updates.dnsomatic.com" }));
        // The handler this anonymous listener calls is empty; service changes are handled by the
        // panel's own actionPerformed, which DataToForm registers separately.
        cbDynService.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbDynServiceActionPerformed(evt);
            }
        });

        jLabel23.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel23.setText(org.openide.util.NbBundle.getMessage(GSMDynamicDNS.class, "GSMDynamicDNS.jLabel23.text")); // NOI18N

        eDynHost.setText(org.openide.util.NbBundle.getMessage(GSMDynamicDNS.class, "GSMDynamicDNS.eDynHost.text")); // NOI18N
        eDynHost.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                eDynHostActionPerformed(evt);
            }
        });

        jLabel24.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel24.setText(org.openide.util.NbBundle.getMessage(GSMDynamicDNS.class, "GSMDynamicDNS.jLabel24.text")); // NOI18N

        eDynUser.setText(org.openide.util.NbBundle.getMessage(GSMDynamicDNS.class, "GSMDynamicDNS.eDynUser.text")); // NOI18N

        jLabel25.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel25.setText(org.openide.util.NbBundle.getMessage(GSMDynamicDNS.class, "GSMDynamicDNS.jLabel25.text")); // NOI18N

        eDynPassword.setText(org.openide.util.NbBundle.getMessage(GSMDynamicDNS.class, "GSMDynamicDNS.eDynPassword.text")); // NOI18N

        jLabel26.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel26.setText(org.openide.util.NbBundle.getMessage(GSMDynamicDNS.class, "GSMDynamicDNS.jLabel26.text")); // NOI18N

        sServicePort.setEditor(new javax.swing.JSpinner.NumberEditor(sServicePort, ""));

        // Shows the suffix that is stripped from the host field and added back when the host is
        // stored.
        lblKseniaSuffix.setText(".kseniadns.com");

        javax.swing.GroupLayout jPanel4Layout = new javax.swing.GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(jLabel22, javax.swing.GroupLayout.DEFAULT_SIZE, 140, Short.MAX_VALUE)
                    .addComponent(jLabel23, javax.swing.GroupLayout.DEFAULT_SIZE, 140, Short.MAX_VALUE)
                    .addComponent(jLabel24, javax.swing.GroupLayout.DEFAULT_SIZE, 140, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel4Layout.createSequentialGroup()
                        .addComponent(eDynUser, javax.swing.GroupLayout.PREFERRED_SIZE, 126, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 6, Short.MAX_VALUE)
                        .addComponent(jLabel25, javax.swing.GroupLayout.PREFERRED_SIZE, 89, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(eDynPassword, javax.swing.GroupLayout.PREFERRED_SIZE, 150, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel4Layout.createSequentialGroup()
                        .addComponent(cbDynService, 0, 165, Short.MAX_VALUE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel26, javax.swing.GroupLayout.PREFERRED_SIZE, 106, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(sServicePort, javax.swing.GroupLayout.PREFERRED_SIZE, 94, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel4Layout.createSequentialGroup()
                        .addComponent(eDynHost)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(lblKseniaSuffix))))
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addGroup(jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel22)
                    .addComponent(cbDynService, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(sServicePort, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel26))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel23)
                    .addComponent(eDynHost, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblKseniaSuffix))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel24)
                    .addComponent(eDynUser, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(eDynPassword, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel25))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        cbDynDns.setText(org.openide.util.NbBundle.getMessage(GSMDynamicDNS.class, "GSMDynamicDNS.cbDynDns.text")); // NOI18N

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel4, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(cbDynDns))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(cbDynDns)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel4, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    private void cbDynServiceActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cbDynServiceActionPerformed
    }//GEN-LAST:event_cbDynServiceActionPerformed

    private void eDynHostActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_eDynHostActionPerformed
    }//GEN-LAST:event_eDynHostActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JCheckBox cbDynDns;
    private javax.swing.JComboBox cbDynService;
    private javax.swing.JTextField eDynHost;
    private javax.swing.JTextField eDynPassword;
    private javax.swing.JTextField eDynUser;
    private javax.swing.JLabel jLabel22;
    private javax.swing.JLabel jLabel23;
    private javax.swing.JLabel jLabel24;
    private javax.swing.JLabel jLabel25;
    private javax.swing.JLabel jLabel26;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JLabel lblKseniaSuffix;
    private javax.swing.JSpinner sServicePort;
    // End of variables declaration//GEN-END:variables

    @Override
    public void insertUpdate(DocumentEvent e) {
        // Insertions reuse removeUpdate, which stores the whole current field text, so every kind
        // of edit is saved the same way.
        removeUpdate(e);
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        // One listener serves three documents, so comparing documents tells which field changed;
        // the checks are independent ifs.
        if (e.getDocument().equals(eDynHost.getDocument())) {
            // The plain text is stored first; for the suffixed service it is then overwritten with
            // name plus suffix, so "myhouse" is stored as "myhouse.kseniadns.com".
            panel.getGPRSRemoteAssistance().getSectionAtIndex(0).getSubSection(Lares.SUB_GPRS_REMOTE_DYN_HOST).setValue(eDynHost.getText());
            if( cbDynService.getSelectedItem().equals("kseniadns.com") ) {
                panel.getGPRSRemoteAssistance().getSectionAtIndex(0).getSubSection(Lares.SUB_GPRS_REMOTE_DYN_HOST).setValue(eDynHost.getText() + ".kseniadns.com");
                // Setting the user text fires this same listener for the user document, and that
                // second call stores the mirrored user value in the model.
                eDynUser.setText(eDynHost.getText());
            }
        }
        if (e.getDocument().equals(eDynUser.getDocument())) {
            panel.getGPRSRemoteAssistance().getSectionAtIndex(0).getSubSection(Lares.SUB_GPRS_REMOTE_DYN_USER).setValue(eDynUser.getText());
        }
        if (e.getDocument().equals(eDynPassword.getDocument())) {
            panel.getGPRSRemoteAssistance().getSectionAtIndex(0).getSubSection(Lares.SUB_GPRS_REMOTE_DYN_PASSWORD).setValue(eDynPassword.getText());
        }
    }

    @Override
    public void changedUpdate(DocumentEvent e) {
        // Attribute changes go through the same path and simply store the current text again.
        removeUpdate(e);
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        if (e.getSource().equals(sServicePort)) {
            // The spinner's value object is stored as returned, with no conversion.
            panel.getGPRSRemoteAssistance().getSectionAtIndex(0).getSubSection(Lares.SUB_GPRS_REMOTE_DYN_PORT).setValue(sServicePort.getValue());
        }
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource().equals(cbDynDns)) {
            // Bit 0 of the options subsection is the enable flag, the same bit DataToForm reads
            // into the checkbox.
            Bit16SubSection ethopts = (Bit16SubSection) panel.getGPRSRemoteAssistance().getSectionAtIndex(0).getSubSection(Lares.SUB_GPRS_REMOTE_OPTIONS);
            ethopts.setBit0(cbDynDns.isSelected());
        }
    }
    
        @Override
    public void actionPerformed(ActionEvent e) {
        // Only the service combo is registered with this listener, in DataToForm.
        if( e.getSource().equals(cbDynService)) {
            // Any exception in this block is caught and dropped, so a failing step skips the steps
            // after it with no message.
            try {
                if( cbDynService.getSelectedItem().equals("kseniadns.com") ) {
                    // Switching to the suffixed service stores the current host name with the
                    // suffix added, so the model matches the new service without retyping.
                    panel.getGPRSRemoteAssistance().getSectionAtIndex(0).getSubSection(Lares.SUB_GPRS_REMOTE_DYN_HOST).setValue(eDynHost.getText() + ".kseniadns.com");
                    lblKseniaSuffix.setVisible(true);
                    eDynUser.setEnabled(false);
                    // This setText fires removeUpdate for the user document, which writes the
                    // mirrored user value.
                    eDynUser.setText(eDynHost.getText());
                }
                else {
                    // Switching away stores the host without the suffix, so "myhouse" stays
                    // "myhouse" in the model.
                    panel.getGPRSRemoteAssistance().getSectionAtIndex(0).getSubSection(Lares.SUB_GPRS_REMOTE_DYN_HOST).setValue(eDynHost.getText());
                    lblKseniaSuffix.setVisible(false);
                    eDynUser.setEnabled(true);
                }
                // The service is stored after the host, as the selected item, which may be text
                // the user typed into the editable combo.
                panel.getGPRSRemoteAssistance().getSectionAtIndex(0).getSubSection(Lares.SUB_GPRS_REMOTE_DYN_SERVICE).setValue(cbDynService.getSelectedItem());
            } catch (Exception e1) {
            }
        }
    }
}

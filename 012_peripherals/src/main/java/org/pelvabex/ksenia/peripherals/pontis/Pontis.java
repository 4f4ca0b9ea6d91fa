/*
 * Edits one bus peripheral section's description and serial number through a Swing form registered
 * as a GenericPeripheralDevice under "KSBus/Peripherals". The registered instance, made by the
 * no-arg constructor, is used for getPeripheralPanel, which builds a fresh Pontis around an
 * optional extra panel and binds it to a section through AssociateSections. After binding,
 * document and checkbox listeners copy each edit back into the section. Loading code detaches
 * these listeners around its own setText calls so that loading is not written back. The serial is
 * shown as six hex digits with its top two dropped, and the values 0xFFFFFFFE and 0xFFFFFFFF mean
 * unassigned; zones, outputs and terminals get fixed answers.
 */
package org.pelvabex.ksenia.peripherals.pontis;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.pelvabex.ksenia.common.CommonLib;
import org.pelvabex.ksenia.peripherals.GenericPeripheralDevice;
import org.pelvabex.ksenia.peripherals.GlobalPeripheralParams;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.openide.util.NbBundle;

@org.openide.util.lookup.ServiceProvider(service = GenericPeripheralDevice.class, path = "KSBus/Peripherals")
public class Pontis extends javax.swing.JPanel implements GenericPeripheralDevice, DocumentListener, ActionListener, ChangeListener {

    /**
     * Section being edited. It is null until AssociateSections runs, and changedUpdate and
     * actionPerformed write to it.
     */
    private GeneralSection thePontis;
    /**
     * Set by AssociateSections; _onboardIOs is set by getPeripheralPanel just before that call.
     */
    private GeneralSectionGroup _peripheralTable;
    private GeneralSectionGroup _onboardIOs;

    /**
     * Creates new form Pontis
     */
    public Pontis() {
        // Builds the form only and attaches none of the listeners that write to a section, so the
        // instance created by the service lookup edits nothing.
        initComponents();
    }

    public Pontis(JPanel passare) {
        initComponents();
        // The panel listens to its own fields so that edits reach the section through
        // changedUpdate and actionPerformed; removeListeners undoes these three registrations.
        this.tfDescription.getDocument().addDocumentListener(this);
        this.tfSerialNumber.getDocument().addDocumentListener(this);
        this.cbAssign.addActionListener(this);
        if (null != passare) {
            // The extra panel replaces the generated placeholder, whose GroupLayout holds only a
            // blank gap, and is stacked vertically.
            this.pnlExtended.removeAll();
            BoxLayout layout = new BoxLayout(this.pnlExtended, BoxLayout.PAGE_AXIS);
            this.pnlExtended.setLayout(layout);
            this.pnlExtended.add(passare);
            // Copying the extra panel's preferred size lets the outer layout size this slot to the
            // extra panel rather than to the placeholder's 327 by 104 gap.
            this.pnlExtended.setPreferredSize(new Dimension(passare.getPreferredSize().width, passare.getPreferredSize().height));
        }
    }


    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        lblAuxi = new javax.swing.JLabel();
        jLabel1 = new javax.swing.JLabel();
        tfDescription = new javax.swing.JTextField();
        cbAssign = new javax.swing.JCheckBox();
        jLabel3 = new javax.swing.JLabel();
        tfSerialNumber = new javax.swing.JTextField();
        pnlExtended = new javax.swing.JPanel();

        lblAuxi.setBackground(new java.awt.Color(102, 102, 102));
        lblAuxi.setFont(lblAuxi.getFont().deriveFont(lblAuxi.getFont().getStyle() | java.awt.Font.BOLD, lblAuxi.getFont().getSize()+3));
        lblAuxi.setForeground(new java.awt.Color(204, 204, 204));
        lblAuxi.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblAuxi.setText(org.openide.util.NbBundle.getMessage(Pontis.class, "Pontis.lblAuxi.text")); // NOI18N
        lblAuxi.setOpaque(true);

        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel1.setText(org.openide.util.NbBundle.getMessage(Pontis.class, "Pontis.jLabel1.text")); // NOI18N

        tfDescription.setText(org.openide.util.NbBundle.getMessage(Pontis.class, "Pontis.tfDescription.text")); // NOI18N

        cbAssign.setText(org.openide.util.NbBundle.getMessage(Pontis.class, "Pontis.cbAssign.text")); // NOI18N
        // cbAssign ends up with two action listeners: this empty handler and, from the second
        // constructor, the panel itself, which does the work.
        cbAssign.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbAssignActionPerformed(evt);
            }
        });

        jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel3.setText(org.openide.util.NbBundle.getMessage(Pontis.class, "Pontis.jLabel3.text")); // NOI18N

        tfSerialNumber.setText(org.openide.util.NbBundle.getMessage(Pontis.class, "Pontis.tfSerialNumber.text")); // NOI18N
        // Typed characters are filtered here before they reach the document, so changedUpdate only
        // sees accepted keys.
        tfSerialNumber.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                tfSerialNumberKeyTyped(evt);
            }
        });

        javax.swing.GroupLayout pnlExtendedLayout = new javax.swing.GroupLayout(pnlExtended);
        pnlExtended.setLayout(pnlExtendedLayout);
        pnlExtendedLayout.setHorizontalGroup(
            pnlExtendedLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 327, Short.MAX_VALUE)
        );
        pnlExtendedLayout.setVerticalGroup(
            pnlExtendedLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 104, Short.MAX_VALUE)
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                        .addComponent(jLabel3, javax.swing.GroupLayout.PREFERRED_SIZE, 127, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(tfSerialNumber, javax.swing.GroupLayout.DEFAULT_SIZE, 195, Short.MAX_VALUE))
                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                        .addComponent(jLabel1, javax.swing.GroupLayout.PREFERRED_SIZE, 125, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(tfDescription, javax.swing.GroupLayout.DEFAULT_SIZE, 197, Short.MAX_VALUE))
                    .addComponent(cbAssign, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 327, Short.MAX_VALUE))
                .addContainerGap())
            .addComponent(lblAuxi, javax.swing.GroupLayout.DEFAULT_SIZE, 351, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(pnlExtended, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(lblAuxi)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(tfDescription, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cbAssign)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3)
                    .addComponent(tfSerialNumber, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pnlExtended, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

    private void cbAssignActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cbAssignActionPerformed
    }//GEN-LAST:event_cbAssignActionPerformed

    /**
     * Limits typing to digits and six characters: a non-digit is consumed, a digit that replaces a
     * selection passes, and otherwise a seventh digit is consumed. With "12345" a '6' passes; with
     * "123456" a '7' is dropped unless some text is selected.
     */
    private void tfSerialNumberKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tfSerialNumberKeyTyped
        char c = evt.getKeyChar();
        if (!Character.isDigit(c)) {
            // Se il char non è un digit allora lo consumo e non lo inserisco
            evt.consume();
            return;
        }
        if (null != this.tfSerialNumber.getSelectedText()) {
            // Se c'è almeno un carattere selezionato allora vuol dire che lo voglio sostituire
            // quindi lascio passare l'evento
            return;
        }
        if (this.tfSerialNumber.getText().length() >= 6) {
            // ci sono già 6 cifre
            evt.consume();

        }
    }//GEN-LAST:event_tfSerialNumberKeyTyped


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JCheckBox cbAssign;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel lblAuxi;
    private javax.swing.JPanel pnlExtended;
    private javax.swing.JTextField tfDescription;
    private javax.swing.JTextField tfSerialNumber;
    // End of variables declaration//GEN-END:variables

    @Override
    public String getPeripheralName() {
        return NbBundle.getMessage(Pontis.class, "DESC_Pontis");
    }

    @Override
    public int getPeripheralID() {
        return 4;
    }

    @Override
    public GeneralSection getPeripheral() {
        return thePontis;
    }

    @Override
    public JPanel getPeripheralPanel(GeneralSectionGroup theZones, GeneralSectionGroup theOutputs, GeneralSection peripheral, GeneralSectionGroup peripheralTable, GeneralSectionGroup onboardIOs, Object po) {
        // If po is not a JPanel, the cast throws ClassCastException, which is caught so the form
        // is built without an extra panel; a null po casts to null with the same result.
        JPanel daPassare = null;
        try {
            daPassare = (JPanel) po;
        }
        catch (Exception ex) {
            daPassare = null;
        }

        // Each call returns a new panel, so this registered instance never holds a section and
        // each caller's panel carries its own listeners.
        Pontis p = new Pontis(daPassare);
        p._onboardIOs = onboardIOs;
        p.AssociateSections(theZones, theOutputs, peripheral, peripheralTable);
        return p;
    }

    @Override
    public void AssociateSections(GeneralSectionGroup theZones, GeneralSectionGroup theOutputs, GeneralSection peripheral, GeneralSectionGroup peripheralTable) {
        this.thePontis = peripheral;
        this._peripheralTable = peripheralTable;
        // The stored value must be a Long or the cast fails. Masking keeps the low 32 bits, so a
        // stored -2 becomes 4294967294 (0xFFFFFFFE) and a stored -1 becomes 0xFFFFFFFF, and both
        // still match the unassigned test.
        long seriale = (Long) thePontis.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).getValue();
        seriale &= 0xffffffffl;
        if (seriale == 4294967294l || seriale == 4294967295l) {
            // la seriale è 0xFFFFFFFE o 0xFFFFFFFF quindi non assegnata
            this.cbAssign.removeActionListener(this);
            this.cbAssign.setSelected(true);
            this.tfSerialNumber.setEnabled(false);
            this.tfSerialNumber.setText("");
            this.cbAssign.addActionListener(this);
        } else {
            // la seriale è valida riformatto l'indirizzo con 8 caratteri e tolgo i primi 2
            String appo = Long.toHexString(seriale);
            StringBuilder sb = new StringBuilder(appo);
            if (sb.length() > 8) {
                sb.setLength(8);
            }
            if (sb.length() < 8) {
                sb = new StringBuilder(CommonLib.padLeft(sb.toString(), 8, '0'));
            }
            sb = sb.delete(0, 2);
            // Detached so that showing the loaded serial does not run changedUpdate and rewrite
            // the section. A stored 0x05123456 shows as "123456" and would otherwise be rewritten
            // as 0x04123456.
            this.tfSerialNumber.getDocument().removeDocumentListener(this);
            this.tfSerialNumber.setText(sb.toString());
            this.tfSerialNumber.getDocument().addDocumentListener(this);
        }
        // For the same reason, loading the description must not trigger a write back through
        // changedUpdate.
        this.tfDescription.getDocument().removeDocumentListener(this);
        this.tfDescription.setText(thePontis.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).getValue().toString());
        this.tfDescription.getDocument().addDocumentListener(this);
    }

    @Override
    public boolean associateZoneToTerminal(GeneralSection theZone, GeneralSection thePeripheral, int theTerminal) {
        // Il pontis non gestisce zone
        return true;
    }

    @Override
    public GeneralSection[] getAssociatedZones(GeneralSection peripheral, GeneralSectionGroup zones) {
        // Returns an empty array whatever zones are passed, matching associateZoneToTerminal's
        // no-op.
        return (new GeneralSection[0]);
    }

    @Override
    public boolean associateOutputToTerminal(GeneralSection theOutput, GeneralSection thePeripheral, int theTerminal) {
        // Il pontis non gestisce output
        return true;
    }

    @Override
    public GeneralSection[] getAssociatedOutputs(GeneralSection peripheral, GeneralSectionGroup outputs) {
        // Il pontis non gestisce output
        return (new GeneralSection[0]);
    }

    @Override
    public void insertUpdate(DocumentEvent e) {
        // Inserts and removals both go to changedUpdate, so every edit recomputes the whole stored
        // serial from the field text instead of applying the change.
        changedUpdate(e);
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        changedUpdate(e);

    }

    @Override
    public void changedUpdate(DocumentEvent e) {
        // One listener serves both fields, so the event's document tells which field changed.
        if (e.getDocument().equals(tfSerialNumber.getDocument())) {
            // The text is cut or left-padded to six characters, then prefixed with "04", or with
            // "00" when all six are zero, and the eight characters are parsed as hex. Example:
            // "123" becomes "000123", then "04000123", and is stored as 67109155 (0x04000123); an
            // empty field becomes "00000000" and is stored as 0.
            StringBuilder sb = new StringBuilder(tfSerialNumber.getText());
            // Longer text, such as a paste, keeps only its first six characters.
            if (sb.length() > 6) {
                sb.setLength(6);
            }
            if (sb.length() < 6) {
                sb = new StringBuilder(CommonLib.padLeft(sb.toString(), 6, '0'));
            }
            if (sb.toString().equals("000000")) {
                sb.insert(0, "00");
            } else {
                sb.insert(0, "04");
            }
            int seriale = Integer.valueOf(sb.toString(), 16);
            // The serial is stored as an int here, while actionPerformed stores the unassigned
            // marker as a long.
            thePontis.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).setValue(seriale);
        }
        if (e.getDocument().equals(tfDescription.getDocument())) {
            // Any exception from setValue is swallowed, so a failed description update goes
            // unreported.
            try {
                thePontis.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).setValue(tfDescription.getText());
            } catch (Exception e1) {
            }
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Ticking stores the marker 0xFFFFFFFE directly, with the document listener detached so
        // that emptying the field is not stored as 0. Unticking sets "000000" with the listener
        // attached, so changedUpdate stores 0 (prefix "00") until digits are typed.
        if (e.getSource().equals(cbAssign)) {
            if (cbAssign.isSelected()) {
                this.tfSerialNumber.getDocument().removeDocumentListener(this);
                this.tfSerialNumber.setText("");
                this.tfSerialNumber.setEnabled(false);
                this.tfSerialNumber.getDocument().addDocumentListener(this);
                this.thePontis.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).setValue(4294967294l);
            } else {
                this.tfSerialNumber.setText("000000");
                this.tfSerialNumber.setEnabled(true);
            }
        }
    }

    @Override
    public void stateChanged(ChangeEvent e) {
    }

    @Override
    public void removeListeners() {
        // Detaches the three listeners added by the second constructor, so a discarded panel stops
        // writing to its section.
        this.tfDescription.getDocument().removeDocumentListener(this);
        this.tfSerialNumber.getDocument().removeDocumentListener(this);
        this.cbAssign.removeActionListener(this);
    }

    @Override
    public String getTerminal(GeneralSection peripheral, boolean output, int perIndex) {
        // This device keeps no terminals, so it names none here and clearTerminal reports nothing
        // cleared.
        return "";
    }

    @Override
    public boolean clearTerminal(GeneralSection peripheral, boolean output, int index) {
        return false;
    }
}

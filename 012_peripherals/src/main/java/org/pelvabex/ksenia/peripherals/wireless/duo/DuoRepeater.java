/*
 * Edits a Duo repeater peripheral in a Swing form that has a description field, a checkbox that
 * disables the serial, and a six-digit serial field. The registered instance acts as a factory:
 * getPeripheralPanel builds a fresh panel for each peripheral. AssociateSections then loads the
 * section values into the fields with the panel's listeners detached, so loading writes nothing
 * back. After that, every document edit and checkbox toggle passes through changedUpdate or
 * actionPerformed, which write the serial and description directly into the peripheral section.
 * The device declares no zones, outputs or terminals, so those interface methods give fixed
 * answers.
 */
package org.pelvabex.ksenia.peripherals.wireless.duo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.pelvabex.ksenia.common.CommonLib;
import org.pelvabex.ksenia.peripherals.GenericPeripheralDevice;
import org.pelvabex.ksenia.peripherals.GlobalPeripheralParams;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.openide.util.NbBundle;

/**
 * Registration under this path lets the wireless peripheral list find the device through the
 * service lookup, which instantiates it with the no-argument constructor.
 */
@org.openide.util.lookup.ServiceProvider(service = GenericPeripheralDevice.class, path = "KSBus/Wireless")
public class DuoRepeater extends javax.swing.JPanel implements GenericPeripheralDevice, DocumentListener, ActionListener, ItemListener{
    /**
     * Peripheral section being edited; it is set by AssociateSections and written by every
     * listener callback, so those callbacks require AssociateSections to have run first.
     */
    private GeneralSection theAuxi;

    /**
     * Stored from the panel arguments; _onboardIOs is filled in by getPeripheralPanel before
     * AssociateSections runs.
     */
    private GeneralSectionGroup _peripheralTable;
    private GeneralSectionGroup _onboardIOs;



    /**
     * True when getPeripheralPanel receives a null outputs group; within this class its only
     * effect is to make setComboIndex do nothing.
     */
    private boolean isGemino=false;

    /** Creates new form DuoRepeater */
    public DuoRepeater() {
        // Builds the widgets without attaching this object as a listener, so edits made on this
        // instance reach no section; it serves as the registered factory.
        initComponents();
    }
    /**
     * Constructor for real editing panels: once the widgets exist, it registers this object on
     * both text documents and on the checkbox, in addition to the generated checkbox handler.
     */
    public DuoRepeater(boolean Gemino) {
        isGemino=Gemino;
        initComponents();
        tfDescription.getDocument().addDocumentListener(this);
        tfSerialNumber.getDocument().addDocumentListener(this);
        cbAssign.addActionListener(this);

    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        lblAuxi = new javax.swing.JLabel();
        tfDescription = new javax.swing.JTextField();
        jLabel1 = new javax.swing.JLabel();
        tfSerialNumber = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        cbAssign = new javax.swing.JCheckBox();

        lblAuxi.setBackground(new java.awt.Color(102, 102, 102));
        lblAuxi.setFont(lblAuxi.getFont().deriveFont(lblAuxi.getFont().getStyle() | java.awt.Font.BOLD, lblAuxi.getFont().getSize()+3));
        lblAuxi.setForeground(new java.awt.Color(204, 204, 204));
        lblAuxi.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblAuxi.setText(org.openide.util.NbBundle.getMessage(DuoRepeater.class, "DuoRepeater.lblAuxi.text")); // NOI18N
        lblAuxi.setOpaque(true);

        tfDescription.setText(org.openide.util.NbBundle.getMessage(DuoRepeater.class, "DuoRepeater.tfDescription.text")); // NOI18N

        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel1.setText(org.openide.util.NbBundle.getMessage(DuoRepeater.class, "DuoRepeater.jLabel1.text")); // NOI18N

        tfSerialNumber.setText(org.openide.util.NbBundle.getMessage(DuoRepeater.class, "DuoRepeater.tfSerialNumber.text")); // NOI18N
        tfSerialNumber.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                tfSerialNumberKeyTyped(evt);
            }
        });

        jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel3.setText(org.openide.util.NbBundle.getMessage(DuoRepeater.class, "DuoRepeater.jLabel3.text")); // NOI18N

        cbAssign.setText(org.openide.util.NbBundle.getMessage(DuoRepeater.class, "DuoRepeater.cbAssign.text")); // NOI18N
        cbAssign.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbAssignActionPerformed(evt);
            }
        });

        // A full-width header label on top, then rows for the description, the assign checkbox and
        // the serial number.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(lblAuxi, GroupLayout.DEFAULT_SIZE, 247, Short.MAX_VALUE)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(cbAssign, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, 86, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(tfDescription, GroupLayout.DEFAULT_SIZE, 132, Short.MAX_VALUE)))
                .addContainerGap())
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel3, GroupLayout.DEFAULT_SIZE, 86, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(tfSerialNumber, GroupLayout.DEFAULT_SIZE, 132, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(lblAuxi)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(tfDescription, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cbAssign)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3)
                    .addComponent(tfSerialNumber, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Runs before the typed character is inserted. Non-digits are dropped, a character that
     * replaces a selection always passes, and otherwise a seventh digit is consumed, for example
     * typing 7 into 123456. Only typed keys pass through here; changedUpdate separately cuts the
     * stored text to six characters.
     */
    private void tfSerialNumberKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tfSerialNumberKeyTyped
        // limita inserimento a sei cifre
                if(!Character.isDigit(evt.getKeyChar())) {
                    evt.consume();
                    return;
                }
                // Typing over a selection replaces it, so the length cannot grow and the limit
                // check is skipped.
                if(tfSerialNumber.getSelectedText()!=null) return;
                        if(tfSerialNumber.getText().length()>=6) evt.consume();
    }//GEN-LAST:event_tfSerialNumberKeyTyped

    private void cbAssignActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cbAssignActionPerformed
    }//GEN-LAST:event_cbAssignActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JCheckBox cbAssign;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel lblAuxi;
    private javax.swing.JTextField tfDescription;
    private javax.swing.JTextField tfSerialNumber;
    // End of variables declaration//GEN-END:variables



    public JPanel getPeripheralPanel(GeneralSectionGroup theZones, GeneralSectionGroup theOutputs, GeneralSection peripheral, GeneralSectionGroup peripheralTable, GeneralSectionGroup onboardIOs, Object extendedData) {
        // Creates a new panel on every call, with the Gemino flag set when the outputs group is
        // null. The boolean constructor attaches the listeners, and AssociateSections detaches
        // them around its own field updates.
        DuoRepeater result=new DuoRepeater(theOutputs==null);
        result._onboardIOs=onboardIOs;
        result.AssociateSections(theZones, theOutputs, peripheral, peripheralTable);
        return result;
    }

    /**
     * Localized name taken from the DESC_Duo key of this package's resource bundle.
     */
    public String getPeripheralName() {
        return NbBundle.getMessage(DuoRepeater.class, "DESC_Duo");

    }

    /**
     * Reports success for every call without touching either section.
     */
    public boolean associateZoneToTerminal(GeneralSection theZone, GeneralSection thePeripheral, int theTerminal) {
        // Duo non possiede terminali
        return true;
    }

    public int getPeripheralID() {
        // The same 0x81 is the top byte of every serial this panel writes, including the disabled
        // marker 0x81fffffe.
        return 0x81;
    }
    private void setComboIndex(JComboBox cb, int idx) {
            // Gemino panels never change a combo selection; otherwise a bad index is caught and
            // only reported on standard output.
            if(isGemino) return;
            try { cb.setSelectedIndex(idx); }
            catch (Exception e) { System.out.println("ERRORE SELEZIONE COMBO BOX USCITE"); }
    }
    public void AssociateSections(GeneralSectionGroup theZones, GeneralSectionGroup theOutputs, GeneralSection peripheral, GeneralSectionGroup peripheralTable) {
        theAuxi=peripheral;
        _peripheralTable=peripheralTable;


        // The mask keeps the low 32 bits, so the comparisons and the hex text below see an
        // unsigned 32-bit serial.
        long seriale=((Long)theAuxi.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).getValue()).longValue() & 0xFFFFFFFFL;
        // Both 0x81fffffe and 0x81ffffff count as disabled. The checkbox is ticked while this
        // listener is detached, so actionPerformed does not rewrite the stored value.
        if(seriale==0x81fffffeL || seriale==0x81ffffffL) {
            // seriale disabilitato
            cbAssign.removeActionListener(this);
            cbAssign.setSelected(true);
            tfSerialNumber.setEnabled(false);
            tfSerialNumber.setText("");
            cbAssign.addActionListener(this);
        }
        else {
            // Turns the serial into six hex digits by padding to eight and dropping the top byte:
            // 0x81012345 gives 81012345 and then 012345, and 0x123 gives 00000123 and then 000123.
            String appo=Long.toHexString(seriale);
            StringBuilder sb=new StringBuilder(appo);
            if(sb.length()>8) sb.setLength(8);
            if(sb.length()<8) sb=new StringBuilder(CommonLib.padLeft(sb.toString(), 8, '0'));
            sb=sb.delete(0, 2);
            // Detaching the document listener keeps the loaded serial from reaching changedUpdate
            // and being written straight back.
            tfSerialNumber.getDocument().removeDocumentListener(this);
            tfSerialNumber.setText(sb.toString());
            tfSerialNumber.getDocument().addDocumentListener(this);
        }
        // Same detach, set and reattach pattern for the description, so the section is left
        // untouched while loading.
        tfDescription.getDocument().removeDocumentListener(this);
        tfDescription.setText(theAuxi.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).getValue().toString());
        tfDescription.getDocument().addDocumentListener(this);

    }

    /**
     * Returns the section set by AssociateSections, or null before that has run.
     */
    public GeneralSection getPeripheral() {
        return theAuxi;
    }


    @Override
    public void insertUpdate(DocumentEvent e) {
        // Inserts and removals both re-derive the whole value from the current text.
        changedUpdate(e);
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        changedUpdate(e);
    }

    @Override
    public void changedUpdate(DocumentEvent e) {
        // Converts the field back to a serial: the text is cut or left-padded to six characters,
        // prefixed with 81 and parsed as hexadecimal. Typed 12 becomes 000012, then 81000012, then
        // 0x81000012, so the digits are read as hex. An all-zero field maps to the disabled value
        // 0x81fffffe instead.
        if(e.getDocument().equals(tfSerialNumber.getDocument())) {
            // aggiorna il seriale
            StringBuilder sb=new StringBuilder(tfSerialNumber.getText());
            if(sb.length()>6) sb.setLength(6);
            if(sb.length()<6) sb=new StringBuilder(CommonLib.padLeft(sb.toString(), 6, '0'));
            if(sb.toString().equals("000000"))
                sb=new StringBuilder("81fffffe");
            else sb.insert(0, "81");
            long seriale=Long.valueOf(sb.toString(), 16);
            theAuxi.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).setValue(seriale);
        }
        if(e.getDocument().equals(tfDescription.getDocument())) {
            // Any exception from storing the description is ignored, and the field keeps the typed
            // text either way.
            try {
                theAuxi.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).setValue(tfDescription.getText());
            }
            catch (Exception ex) { }
        }
    }

    public void actionPerformed(ActionEvent e) {
        // Ticking clears and disables the field with the listener detached, so the empty text is
        // not turned into a serial, and then stores 0x81fffffe directly.
        if(cbAssign.isSelected()) {
            // disabilita il serial number
            tfSerialNumber.getDocument().removeDocumentListener(this);
            tfSerialNumber.setText("");
            tfSerialNumber.setEnabled(false);
            tfSerialNumber.getDocument().addDocumentListener(this);
            theAuxi.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).setValue(0x81fffffeL);
        }
        else {
            // abilita il serial number
            tfSerialNumber.setText("000000");
            tfSerialNumber.setEnabled(true);
        }

    }

    /**
     * No zones are linked, so the result is an empty array whatever the arguments.
     */
    @Override
    public GeneralSection[] getAssociatedZones(GeneralSection peripheral, GeneralSectionGroup zones) {
        // questo dispositivo NON HA ZONE
        return new GeneralSection[0];
    }

    @Override
    public boolean associateOutputToTerminal(GeneralSection theOutput, GeneralSection thePeripheral, int theTerminal) {
        return true;
    }

    @Override
    public GeneralSection[] getAssociatedOutputs(GeneralSection peripheral, GeneralSectionGroup outputs) {
        // questo dispositivo NON HA USCITE
        return new GeneralSection[0];
    }

    /**
     * When cb1 fires with a non-zero index, both boxes drop to index 0 and cb1 is set back to its
     * choice, which leaves cb2 at 0. Events from other sources are ignored.
     */
    private void manageComplexItemSelection(ItemEvent e, JComboBox cb1, JComboBox cb2) {
        if(e.getSource().equals(cb1)) {
            // seleziono nulla (index=0)
            int appoggio = cb1.getSelectedIndex();
            if(appoggio!=0) {
                cb1.setSelectedIndex(0);
                cb2.setSelectedIndex(0);
                cb1.setSelectedIndex(appoggio);
            }
            cb2.repaint();
            return;
        }
    }

    /**
     * Item events from any source are ignored.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
    }

    @Override
    public void removeListeners() {
        // Detaches the three listeners added by the boolean constructor; the generated checkbox
        // handler stays attached.
        tfDescription.getDocument().removeDocumentListener(this);
        tfSerialNumber.getDocument().removeDocumentListener(this);
        cbAssign.removeActionListener(this);

    }

    /**
     * With no terminals, the label is always empty.
     */
    public String getTerminal(GeneralSection peripheral, boolean output, int perIndex) {
        // Questo dispositivo non ha terminali
        return "";
    }



    /**
     * Nothing is cleared, and false is returned for every call.
     */
    public boolean clearTerminal(GeneralSection peripheral, boolean output, int index) {
        return false;
    }
}

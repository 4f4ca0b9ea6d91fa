/*
 * Builds the form for entering or changing a customer's details and shows it as a modal dialog
 * through the NetBeans dialog API. newCustomer and editCustomer each create a fresh panel.
 * editCustomer first copies an existing Customers entity into the text fields. Each then blocks
 * until the user closes the dialog and, on OK, copies the field text into a Customers object.
 * initComponents creates and lays out the labels and fields. The address field's focus handlers
 * attach the panel's undo manager only while that field has focus.
 */
package org.pelvabex.ksenia.customers;

import org.pelvabex.ksenia.database.entities.Customers;
import org.openide.DialogDescriptor;
import org.openide.DialogDisplayer;
import org.openide.awt.UndoRedo;
import org.openide.util.NbBundle;

/**
 * The panel is not a window itself; the static methods wrap it in a DialogDescriptor. Each call
 * builds a new instance, so no field values or undo history carry over from one dialog to the
 * next.
 */
public class CustomerEditDialog extends javax.swing.JPanel {

    /**
     * One undo manager per panel. The address field's document feeds it edits only between
     * focusGained and focusLost, so typing in the address field is recorded and edits to the other
     * fields are not.
     */
    private UndoRedo.Manager manager = new UndoRedo.Manager();

    public CustomerEditDialog() {
        // initComponents must run first: the static methods and the focus handlers read eName,
        // eAddress and the other fields it assigns, which stay null until it has run.
        initComponents();
    }

    /**
     * Returns a new Customers built from the form, or null when the user picks anything other than
     * OK, such as Cancel or closing the window. Nothing is stored here; the caller gets the object
     * and decides what to do with it.
     */
    public static Customers newCustomer() {
        CustomerEditDialog d = new CustomerEditDialog();
        DialogDescriptor desc = new DialogDescriptor(d, NbBundle.getMessage(CustomerEditDialog.class, "CustomerEditDialog.TTL_NEW_MSG"));
        // notify shows the dialog modally and returns the chosen option only after it closes, so
        // the reads below see the user's final text.
        if (DialogDisplayer.getDefault().notify(desc) == DialogDescriptor.OK_OPTION) {
            // The entity is created with the argument 0. Every property then gets the raw field
            // text, with no trimming or validation, so a field left blank yields an empty string.
            Customers cust = new Customers(0);
            cust.setName(d.eName.getText());
            cust.setAddress(d.eAddress.getText());
            cust.setCity(d.eCity.getText());
            cust.setDescription(d.eDescription.getText());
            cust.setCustomercode(d.eCustomerCode.getText());
            cust.setTelephone(d.eTelephone.getText());

            return cust;
        } else {
            return null;

        }
    }

    /**
     * Fills the form from c. On OK it writes the text back into that same object and returns it;
     * on any other choice it leaves c untouched and returns null, so callers tell the outcomes
     * apart with a null check. c must not be null, because its getters run before the dialog
     * opens.
     */
    public static Customers editCustomer(Customers c) {
        CustomerEditDialog d = new CustomerEditDialog();
        // JTextField.setText treats null as empty text, so a null property shows as a blank field
        // and comes back as an empty string, not null, if the user confirms.
        d.eAddress.setText(c.getAddress());
        d.eCity.setText(c.getCity());
        d.eDescription.setText(c.getDescription());
        d.eName.setText(c.getName());
        d.eCustomerCode.setText(c.getCustomercode());
        d.eTelephone.setText(c.getTelephone());

        // Uses a different title key from newCustomer's; both titles are read from the package's
        // resource bundle.
        DialogDescriptor desc = new DialogDescriptor(d, NbBundle.getMessage(CustomerEditDialog.class, "CustomerEditDialog.TTL_EDIT_MSG"));
        // Only OK_OPTION counts as acceptance; the returned value is compared by identity with the
        // descriptor constant.
        if (DialogDisplayer.getDefault().notify(desc) == DialogDescriptor.OK_OPTION) {

            // The caller's object is changed in place and no copy is made, so the new values are
            // visible through every existing reference to it.
            c.setAddress(d.eAddress.getText());
            c.setCity(d.eCity.getText());
            c.setDescription(d.eDescription.getText());
            c.setName(d.eName.getText());
            c.setCustomercode(d.eCustomerCode.getText());
            c.setTelephone(d.eTelephone.getText());

            return c;
        } else {
            return null;
        }

    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // All widgets are created before any is configured or placed, because the later setText
        // calls and both GroupLayouts reference these fields.
        pnlCustomerProps = new javax.swing.JPanel();
        eName = new javax.swing.JTextField();
        lblName = new javax.swing.JLabel();
        eAddress = new javax.swing.JTextField();
        lblAddress = new javax.swing.JLabel();
        eCity = new javax.swing.JTextField();
        lblCity = new javax.swing.JLabel();
        lblTelephone = new javax.swing.JLabel();
        eTelephone = new javax.swing.JTextField();
        eDescription = new javax.swing.JTextField();
        lblDescription = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        eNotes = new javax.swing.JTextArea();
        lblNotes = new javax.swing.JLabel();
        eCustomerCode = new javax.swing.JTextField();
        lblCustomerCode = new javax.swing.JLabel();

        // The titled border frames every field, and its caption comes from the same bundle as the
        // labels.
        pnlCustomerProps.setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(CustomerEditDialog.class, "CustomerEditDialog.pnlCustomerProps.border.title"))); // NOI18N

        // Each field's starting text comes from the bundle. editCustomer overwrites it, while
        // newCustomer returns whatever is left after the user's edits, starting from that text.
        eName.setText(org.openide.util.NbBundle.getMessage(CustomerEditDialog.class, "CustomerEditDialog.eName.text")); // NOI18N
        // Every typed key in the name field is passed to eNameKeyTyped.
        eName.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                eNameKeyTyped(evt);
            }
        });

        lblName.setText(org.openide.util.NbBundle.getMessage(CustomerEditDialog.class, "CustomerEditDialog.lblName.text")); // NOI18N

        eAddress.setText(org.openide.util.NbBundle.getMessage(CustomerEditDialog.class, "CustomerEditDialog.eAddress.text")); // NOI18N
        // Gaining focus attaches the undo manager to the address document and losing focus
        // detaches it.
        eAddress.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                eAddressFocusGained(evt);
            }
            public void focusLost(java.awt.event.FocusEvent evt) {
                eAddressFocusLost(evt);
            }
        });

        lblAddress.setText(org.openide.util.NbBundle.getMessage(CustomerEditDialog.class, "CustomerEditDialog.lblAddress.text")); // NOI18N

        eCity.setText(org.openide.util.NbBundle.getMessage(CustomerEditDialog.class, "CustomerEditDialog.eCity.text")); // NOI18N

        lblCity.setText(org.openide.util.NbBundle.getMessage(CustomerEditDialog.class, "CustomerEditDialog.lblCity.text")); // NOI18N

        lblTelephone.setText(org.openide.util.NbBundle.getMessage(CustomerEditDialog.class, "CustomerEditDialog.lblTelephone.text")); // NOI18N

        eTelephone.setText(org.openide.util.NbBundle.getMessage(CustomerEditDialog.class, "CustomerEditDialog.eTelephone.text")); // NOI18N

        eDescription.setText(org.openide.util.NbBundle.getMessage(CustomerEditDialog.class, "CustomerEditDialog.eDescription.text")); // NOI18N

        lblDescription.setText(org.openide.util.NbBundle.getMessage(CustomerEditDialog.class, "CustomerEditDialog.lblDescription.text")); // NOI18N

        // 20 columns by 5 rows gives the notes area its preferred size inside the scroll pane; the
        // layout sizes the scroll pane, not the area.
        eNotes.setColumns(20);
        eNotes.setRows(5);
        jScrollPane1.setViewportView(eNotes);

        lblNotes.setText(org.openide.util.NbBundle.getMessage(CustomerEditDialog.class, "CustomerEditDialog.lblNotes.text")); // NOI18N

        eCustomerCode.setText(org.openide.util.NbBundle.getMessage(CustomerEditDialog.class, "CustomerEditDialog.eCustomerCode.text")); // NOI18N

        lblCustomerCode.setText(org.openide.util.NbBundle.getMessage(CustomerEditDialog.class, "CustomerEditDialog.lblCustomerCode.text")); // NOI18N

        javax.swing.GroupLayout pnlCustomerPropsLayout = new javax.swing.GroupLayout(pnlCustomerProps);
        pnlCustomerProps.setLayout(pnlCustomerPropsLayout);
        // Horizontally, each row is a label followed by its field at an unrelated gap. Fields with
        // a Short.MAX_VALUE maximum stretch with the panel, while city and customer code stay at a
        // fixed 138 pixels. City and telephone share one row.
        pnlCustomerPropsLayout.setHorizontalGroup(
            pnlCustomerPropsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pnlCustomerPropsLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnlCustomerPropsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 631, Short.MAX_VALUE)
                    .addGroup(pnlCustomerPropsLayout.createSequentialGroup()
                        .addComponent(lblName)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(eName, javax.swing.GroupLayout.DEFAULT_SIZE, 594, Short.MAX_VALUE))
                    .addGroup(pnlCustomerPropsLayout.createSequentialGroup()
                        .addComponent(lblAddress)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(eAddress, javax.swing.GroupLayout.DEFAULT_SIZE, 582, Short.MAX_VALUE))
                    .addGroup(pnlCustomerPropsLayout.createSequentialGroup()
                        .addComponent(lblCity)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(eCity, javax.swing.GroupLayout.PREFERRED_SIZE, 138, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(lblTelephone)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(eTelephone, javax.swing.GroupLayout.DEFAULT_SIZE, 394, Short.MAX_VALUE))
                    .addGroup(pnlCustomerPropsLayout.createSequentialGroup()
                        .addComponent(lblDescription)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(eDescription, javax.swing.GroupLayout.DEFAULT_SIZE, 568, Short.MAX_VALUE)
                        .addGap(0, 0, 0))
                    .addGroup(pnlCustomerPropsLayout.createSequentialGroup()
                        .addComponent(lblCustomerCode)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(eCustomerCode, javax.swing.GroupLayout.PREFERRED_SIZE, 138, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(lblNotes))
                .addContainerGap())
        );
        // The vertical order is name, address, city and telephone, description, customer code, the
        // notes label, then the notes area. Each row aligns on the text baseline. Only the notes
        // scroll pane has an unbounded height (preferred 72), so any extra height the dialog gains
        // goes to it.
        pnlCustomerPropsLayout.setVerticalGroup(
            pnlCustomerPropsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pnlCustomerPropsLayout.createSequentialGroup()
                .addGroup(pnlCustomerPropsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(lblName)
                    .addComponent(eName, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(pnlCustomerPropsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(lblAddress)
                    .addComponent(eAddress, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(pnlCustomerPropsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(lblCity)
                    .addComponent(eCity, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblTelephone)
                    .addComponent(eTelephone, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(pnlCustomerPropsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(lblDescription)
                    .addComponent(eDescription, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(pnlCustomerPropsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(lblCustomerCode)
                    .addComponent(eCustomerCode, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(lblNotes)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 72, Short.MAX_VALUE)
                .addContainerGap())
        );

        // The outer layout keeps the titled panel inside the default container gaps and lets it
        // grow in both directions as the dialog is resized.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(pnlCustomerProps, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(pnlCustomerProps, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Paired with eAddressFocusLost, so the manager listens only while the field holds focus.
     */
    private void eAddressFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_eAddressFocusGained
        eAddress.getDocument().addUndoableEditListener(manager);
    }//GEN-LAST:event_eAddressFocusGained

    private void eNameKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_eNameKeyTyped
    }//GEN-LAST:event_eNameKeyTyped

    /**
     * Removing the listener on focus loss keeps text set by code while the field is unfocused out
     * of the undo history; this includes editCustomer's setText calls before the dialog opens.
     */
    private void eAddressFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_eAddressFocusLost
        eAddress.getDocument().removeUndoableEditListener(manager);
    }//GEN-LAST:event_eAddressFocusLost
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JTextField eAddress;
    private javax.swing.JTextField eCity;
    private javax.swing.JTextField eCustomerCode;
    private javax.swing.JTextField eDescription;
    private javax.swing.JTextField eName;
    private javax.swing.JTextArea eNotes;
    private javax.swing.JTextField eTelephone;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel lblAddress;
    private javax.swing.JLabel lblCity;
    private javax.swing.JLabel lblCustomerCode;
    private javax.swing.JLabel lblDescription;
    private javax.swing.JLabel lblName;
    private javax.swing.JLabel lblNotes;
    private javax.swing.JLabel lblTelephone;
    private javax.swing.JPanel pnlCustomerProps;
    // End of variables declaration//GEN-END:variables

}

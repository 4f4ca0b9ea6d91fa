/*
 * Form panel that collects a customer's code, name, description, address, city, telephone and
 * notes, and reports every edit to listeners as a property change. The constructor builds the
 * widgets through initComponents and then registers the panel itself as the DocumentListener on
 * all seven text documents. Each insert, remove or attribute change is routed through
 * insertUpdate, which finds the field the changed document belongs to and fires that field's PROP_
 * name. Getters and setters read and replace each field's text, and the PROP_ names double as
 * WizardDescriptor property keys in NewCustomerWizardAction. The code field accepts only typed
 * digits and can also be filled by the suggest button with a code from CustomersDataModel.
 */
package org.pelvabex.ksenia.customers.wizard;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.GroupLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.pelvabex.ksenia.customers.CustomersDataModel;
import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.pelvabex.ksenia.section.general.SectionUtilities;
import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;

public final class NewCustomerVisualPanel1 extends JPanel implements DocumentListener {

    /**
     * Property names fired by insertUpdate when the matching field's document changes;
     * NewCustomerWizardAction uses the same strings as WizardDescriptor property keys, so renaming
     * one changes both contracts.
     */
    public static final String PROP_CUSTOMER_CODE = "CustomerCode"; // NOI18N
    public static final String PROP_NAME = "Name"; // NOI18N
    public static final String PROP_ADDRESS = "Address"; // NOI18N
    public static final String PROP_CITY = "City"; // NOI18N
    public static final String PROP_TELEPHONE = "Telephone"; // NOI18N
    public static final String PROP_DESCRIPTION = "Description"; // NOI18N
    public static final String PROP_NOTES = "Notes"; // NOI18N
    /**
     * Never fired by this panel; NewCustomerWizardAction only uses it as a WizardDescriptor key,
     * holding TRUE when an existing customer is edited and FALSE for a new one.
     */
    public static final String PROP_EDITING_CUSTOMER = "Editing"; // NOI18N
    /**
     * All widgets are created in initComponents; btnSuggest fills eCustomerCode with a suggested
     * code, and eNotes is the only multi-line field, wrapped in jScrollPane1.
     */
    private JButton btnSuggest;
    private JTextField eAddress;
    private JTextField eCity;
    private JTextField eCustomerCode;
    private JTextField eDescription;
    private JTextField eName;
    private JTextArea eNotes;
    private JTextField eTelephone;
    private JScrollPane jScrollPane1;
    private JLabel lblAddress;
    private JLabel lblCity;
    private JLabel lblCustomerCode;
    private JLabel lblDescription;
    private JLabel lblName;
    private JLabel lblNotes;
    private JLabel lblTelephone;

    /**
     * Creates new form NewCustomerVisualPanel1
     */
    public NewCustomerVisualPanel1() {
        // Listeners are attached only after initComponents has put the bundle default texts into
        // the fields, so those initial setText calls fire no property changes.
        initComponents();
        // The object returned by loadImage is cast to Icon; the button shows it next to its
        // localized text.
        btnSuggest.setIcon((Icon) KseniaGraphicProvider.getDefault().loadImage("user_zoom32.png"));
        // One listener instance serves all seven documents; insertUpdate tells them apart by
        // comparing document identity.
        eCustomerCode.getDocument().addDocumentListener(this);
        eName.getDocument().addDocumentListener(this);
        eAddress.getDocument().addDocumentListener(this);
        eCity.getDocument().addDocumentListener(this);
        eDescription.getDocument().addDocumentListener(this);
        eNotes.getDocument().addDocumentListener(this);
        eTelephone.getDocument().addDocumentListener(this);
    }

    /**
     * Returns the localized CTL_NewCustomer text instead of any name set with setName, so code
     * that builds captions or step lists from a component's getName shows this text.
     */
    @Override
    public String getName() {
        return NbBundle.getMessage(NewCustomerVisualPanel1.class, "CTL_NewCustomer");
    }

    /**
     * Getters return the current field text as it is, with no trimming or validation; an untouched
     * field yields the default text its bundle entry put there.
     */
    public String getCustomerName() {
        return eName.getText();
    }

    public String getCustomerCode() {
        return eCustomerCode.getText();
    }

    public String getAddress() {
        return eAddress.getText();
    }

    public String getCity() {
        return eCity.getText();
    }

    public String getTelephone() {
        return eTelephone.getText();
    }

    public String getDescription() {
        return eDescription.getText();
    }

    public String getNotes() {
        return eNotes.getText();
    }

    /**
     * Setters replace the whole field text; because the documents are listened to, each call can
     * fire the matching PROP_ change once for removing the old text and once for inserting the
     * new.
     */
    public void setCustomerCode(String t) {
        this.eCustomerCode.setText(t);
    }

    /**
     * Enables or disables the code field and the suggest button together, so a locked code can be
     * neither typed nor replaced by a suggestion.
     */
    public void setCustomerCodeEnabled(boolean enabled) {
        this.eCustomerCode.setEnabled(enabled);
        this.btnSuggest.setEnabled(enabled);
    }

    public void setCustomerName(String name) {
        this.eName.setText(name);
    }

    public void setDescription(String description) {
        this.eDescription.setText(description);
    }

    public void setAddress(String address) {
        this.eAddress.setText(address);
    }

    public void setCity(String city) {
        this.eCity.setText(city);
    }

    public void setTelephone(String telephone) {
        this.eTelephone.setText(telephone);
    }

    public void setNotes(String notes) {
        this.eNotes.setText(notes);
    }

    /**
     * This method is called from within the constructor to initialize the form. WARNING: Do NOT modify this code. The
     * content of this method is always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        eDescription = new JTextField();
        lblTelephone = new JLabel();
        lblNotes = new JLabel();
        eTelephone = new JTextField();
        eCustomerCode = new JTextField();
        eCity = new JTextField();
        lblCustomerCode = new JLabel();
        lblCity = new JLabel();
        eAddress = new JTextField();
        lblAddress = new JLabel();
        eName = new JTextField();
        lblName = new JLabel();
        jScrollPane1 = new JScrollPane();
        eNotes = new JTextArea();
        lblDescription = new JLabel();
        btnSuggest = new JButton();

        eDescription.setText(NbBundle.getMessage(NewCustomerVisualPanel1.class, "NewCustomerVisualPanel1.eDescription.text")); // NOI18N

        // Only the telephone label is right-aligned, which keeps its text next to the telephone
        // field that follows it in the same row.
        lblTelephone.setHorizontalAlignment(SwingConstants.TRAILING);
        Mnemonics.setLocalizedText(lblTelephone, NbBundle.getMessage(NewCustomerVisualPanel1.class, "NewCustomerVisualPanel1.lblTelephone.text")); // NOI18N

        Mnemonics.setLocalizedText(lblNotes, NbBundle.getMessage(NewCustomerVisualPanel1.class, "NewCustomerVisualPanel1.lblNotes.text")); // NOI18N

        eTelephone.setText(NbBundle.getMessage(NewCustomerVisualPanel1.class, "NewCustomerVisualPanel1.eTelephone.text")); // NOI18N
        eTelephone.setMinimumSize(new Dimension(200, 20));

        eCustomerCode.setText(NbBundle.getMessage(NewCustomerVisualPanel1.class, "NewCustomerVisualPanel1.eCustomerCode.text")); // NOI18N
        // A key listener, not a document filter, restricts eCustomerCode: it sees only typed
        // characters, so text set through setCustomerCode or the suggest button is not checked by
        // it.
        eCustomerCode.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                eCustomerCodeKeyTyped(evt);
            }
        });

        eCity.setText(NbBundle.getMessage(NewCustomerVisualPanel1.class, "NewCustomerVisualPanel1.eCity.text")); // NOI18N
        eCity.setPreferredSize(new Dimension(200, 20));

        Mnemonics.setLocalizedText(lblCustomerCode, NbBundle.getMessage(NewCustomerVisualPanel1.class, "NewCustomerVisualPanel1.lblCustomerCode.text")); // NOI18N

        Mnemonics.setLocalizedText(lblCity, NbBundle.getMessage(NewCustomerVisualPanel1.class, "NewCustomerVisualPanel1.lblCity.text")); // NOI18N

        eAddress.setText(NbBundle.getMessage(NewCustomerVisualPanel1.class, "NewCustomerVisualPanel1.eAddress.text")); // NOI18N

        Mnemonics.setLocalizedText(lblAddress, NbBundle.getMessage(NewCustomerVisualPanel1.class, "NewCustomerVisualPanel1.lblAddress.text")); // NOI18N

        eName.setText(NbBundle.getMessage(NewCustomerVisualPanel1.class, "NewCustomerVisualPanel1.eName.text")); // NOI18N

        Mnemonics.setLocalizedText(lblName, NbBundle.getMessage(NewCustomerVisualPanel1.class, "NewCustomerVisualPanel1.lblName.text")); // NOI18N

        // Twenty columns by five rows give the notes area its preferred size inside the scroll
        // pane; the layout lets the scroll pane stretch in both directions.
        eNotes.setColumns(20);
        eNotes.setRows(5);
        jScrollPane1.setViewportView(eNotes);

        Mnemonics.setLocalizedText(lblDescription, NbBundle.getMessage(NewCustomerVisualPanel1.class, "NewCustomerVisualPanel1.lblDescription.text")); // NOI18N

        Mnemonics.setLocalizedText(btnSuggest, NbBundle.getMessage(NewCustomerVisualPanel1.class, "NewCustomerVisualPanel1.btnSuggest.text")); // NOI18N
        btnSuggest.setToolTipText(NbBundle.getMessage(NewCustomerVisualPanel1.class, "NewCustomerVisualPanel1.btnSuggest.toolTipText")); // NOI18N
        // The button is sized 33x33 here, but the layout below adds it with fixed sizes of 40 wide
        // and 42 high, and GroupLayout uses those values.
        btnSuggest.setMaximumSize(new Dimension(33, 33));
        btnSuggest.setMinimumSize(new Dimension(33, 33));
        btnSuggest.setPreferredSize(new Dimension(33, 33));
        btnSuggest.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSuggestActionPerformed(evt);
            }
        });

        // Horizontally, the name, description, address and city labels share one column (name at
        // least 105 wide) beside a field column; inside it, eCustomerCode and eCity form a
        // sub-column, followed either by the telephone label after a 56-pixel gap or by the
        // suggest button, then eTelephone at a fixed 141 width. The scroll pane and the code and
        // notes labels start at the left edge.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 527, Short.MAX_VALUE)
                .addComponent(lblCustomerCode)
                .addComponent(lblNotes)
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                .addComponent(lblCity, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(lblAddress, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(lblDescription, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(lblName, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 105, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(eAddress, GroupLayout.DEFAULT_SIZE, 412, Short.MAX_VALUE)
                .addComponent(eDescription, GroupLayout.DEFAULT_SIZE, 412, Short.MAX_VALUE)
                .addComponent(eName, GroupLayout.DEFAULT_SIZE, 412, Short.MAX_VALUE)
                .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                .addComponent(eCustomerCode, GroupLayout.Alignment.LEADING)
                .addComponent(eCity, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 144, Short.MAX_VALUE))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGap(56, 56, 56)
                .addComponent(lblTelephone, GroupLayout.DEFAULT_SIZE, 67, Short.MAX_VALUE))
                .addGroup(layout.createSequentialGroup()
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(btnSuggest, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(eTelephone, GroupLayout.PREFERRED_SIZE, 141, GroupLayout.PREFERRED_SIZE)))))
                .addContainerGap())
        );
        // Vertically, the rows run name, description, address, then city and telephone on one
        // baseline, then customer code, then the notes label; alongside the city-to-notes rows,
        // the suggest button starts 28 pixels below the address row and is 42 high, so it sits
        // beside the code field. The notes scroll pane prefers 122 pixels and takes any extra
        // height.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(lblName)
                .addComponent(eName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(lblDescription)
                .addComponent(eDescription, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(lblAddress)
                .addComponent(eAddress, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(lblCity)
                .addComponent(eCity, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(eTelephone, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                .addComponent(lblTelephone))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(lblCustomerCode)
                .addComponent(eCustomerCode, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(lblNotes))
                .addGroup(layout.createSequentialGroup()
                .addGap(28, 28, 28)
                .addComponent(btnSuggest, GroupLayout.PREFERRED_SIZE, 42, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 122, Short.MAX_VALUE)
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Asks CustomersDataModel for the next code, turns it into text, and passes it to
     * SectionUtilities.padLeft with width 5 and fill character '0'; the setText goes through the
     * document, so PROP_CUSTOMER_CODE fires just as if the user had typed it.
     */
    private void btnSuggestActionPerformed(ActionEvent evt) {
        this.eCustomerCode.setText(SectionUtilities.padLeft(String.valueOf(CustomersDataModel.getDefault().suggestNextCustomerCode()), 5, '0'));
    }

    /**
     * Consuming the event drops any typed character that Character.isDigit rejects, while digits
     * pass; isDigit also accepts digits from non-Latin scripts.
     */
    private void eCustomerCodeKeyTyped(KeyEvent evt) {
        if (!Character.isDigit(evt.getKeyChar())) {
            evt.consume();
            return;
        }
    }

    /**
     * Fires with old value 0 and new value 1: Swing skips property changes whose old and new
     * values are equal, so these fixed, different values make every edit reach listeners, which
     * must then read the text through the getters. A document belongs to at most one field, so one
     * call fires one event.
     */
    @Override
    public void insertUpdate(DocumentEvent e) {
        if (this.eCustomerCode.getDocument() == e.getDocument()) {
            firePropertyChange(PROP_CUSTOMER_CODE, 0, 1);
        }
        if (this.eName.getDocument() == e.getDocument()) {
            firePropertyChange(PROP_NAME, 0, 1);
        }
        if (this.eDescription.getDocument() == e.getDocument()) {
            firePropertyChange(PROP_DESCRIPTION, 0, 1);
        }
        if (this.eAddress.getDocument() == e.getDocument()) {
            firePropertyChange(PROP_ADDRESS, 0, 1);
        }
        if (this.eCity.getDocument() == e.getDocument()) {
            firePropertyChange(PROP_CITY, 0, 1);
        }
        if (this.eNotes.getDocument() == e.getDocument()) {
            firePropertyChange(PROP_NOTES, 0, 1);
        }
        if (this.eTelephone.getDocument() == e.getDocument()) {
            firePropertyChange(PROP_TELEPHONE, 0, 1);
        }
    }

    /**
     * Deletions are reported exactly like insertions.
     */
    @Override
    public void removeUpdate(DocumentEvent e) {
        insertUpdate(e);
    }

    /**
     * Attribute changes are reported the same way too.
     */
    @Override
    public void changedUpdate(DocumentEvent e) {
        insertUpdate(e);
    }
}

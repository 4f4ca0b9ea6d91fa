/*
 * Swing form for one IP receiver entry of the Lares phonebook, used in two modes. Built with the
 * no-argument constructor, it serves as a wizard page. The panel listens to its own fields and
 * fires PROP_CHANGE on each edit, and the caller reads the values back through the getters and
 * getBackupIndex, after optionally filling the backup list with setBackupFields. Built with a
 * section and its Lares owner, it edits that section in place. fillData copies the sub-section
 * values into the widgets while the write-back listeners are detached, then addListeners attaches
 * internal listeners so later edits go straight into the sub-sections. In both modes, key filters
 * keep the account, receiver ID and protocol account fields to upper-case hex of bounded length.
 */
package org.pelvabex.ksenia.lares.windows.wizards.phonebook;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.net.Inet4Address;
import java.net.UnknownHostException;
import java.util.ArrayList;

import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.pelvabex.ksenia.common.CommonLib;
import org.pelvabex.ksenia.common.LimitedDocument;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.palette.LaresDragableSection;
import org.pelvabex.ksenia.section.general.Bit16SubSection;
import org.pelvabex.ksenia.section.general.ByteArraySubSection;
import org.pelvabex.ksenia.section.general.ByteSubSection;
import org.pelvabex.ksenia.section.general.ParentSubSection;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

/**
 * Implements the three listener interfaces for wizard mode only; editing mode uses the separate
 * instances held in docLis, chaLis and acLis, so the two modes use different document, change and
 * action handlers.
 */
public class NewReceiverVisualPanel extends javax.swing.JPanel implements DocumentListener, ChangeListener, ActionListener {

    /**
     * Property name this panel announces whenever a field changes in wizard mode; listeners
     * receive no field value and must re-read the fields through the getters.
     */
    public static final String PROP_CHANGE = "PropChange";
    /**
     * Created once, by field initializers that run before either constructor body, so
     * removeListeners can detach the very instance addListeners attached; a fresh instance would
     * not be found by the remove calls.
     */
    private final DocumentListener docLis = internalDocumentListener();
    private final ChangeListener chaLis = internalChangeListener();
    private final ActionListener acLis = internalActionListener(); 
    
    /**
     * The phonebook section being edited and its owner; both stay null in wizard mode, which is
     * why the internal listeners, which dereference element, are attached only by the editing
     * constructor.
     */
    private LaresDragableSection element = null;
    private Lares parent = null;

    /**
     * Creates new form NewReceiverVisualPanel
     */
        
    public NewReceiverVisualPanel() {
        initComponents();
        // The backup panel starts disabled and is switched on only when cbAutobackup is ticked,
        // through actionPerformed below.
        CommonLib.setComponentState(pnlBackup, false);
        cbBase64.setVisible(false);
        // Listeners are added to getDocument() only after initComponents, so the one on eRecID
        // attaches to the LimitedDocument installed there rather than to the field's first
        // document.
        eAccount.getDocument().addDocumentListener(this);
        eDescription.getDocument().addDocumentListener(this);
        eIP.getDocument().addDocumentListener(this);
        eProtocolAccount.getDocument().addDocumentListener(this);
        eRecID.getDocument().addDocumentListener(this);
        
        // Every spinner and check box here routes to this panel's own handlers, which only
        // announce PROP_CHANGE and write nothing to a section; cbProtocol and cbBackup are not
        // registered, so changing them fires no PROP_CHANGE.
        sBackup.addChangeListener(this);
        sPort.addChangeListener(this);
        sTentativi.addChangeListener(this);
        sDUH.addChangeListener(this);
        sNACK.addChangeListener(this);
        sNO.addChangeListener(this);
        
        cbAutobackup.addActionListener(this);
        cbBase64.addActionListener(this);
        cbGPRS.addActionListener(this);
        cbBackupMain.addActionListener(this);
        cbTCP.addActionListener(this);
        cbTimestamp.addActionListener(this);
        
        // Backup choices stay disabled until autobackup is ticked; actionPerformed then enables
        // cbBackupMain to match.
        cbBackup.setEnabled(false);
        cbBackupMain.setEnabled(false);
        
        addKeyListeners();
    }
    
    /**
     * Editing constructor: it registers none of this panel's own handlers, so it never fires
     * PROP_CHANGE; fillData loads the widgets, attaches the write-back listeners and key filters,
     * and must run after element and parent are set.
     */
    public NewReceiverVisualPanel(LaresDragableSection section, Lares prnt) {
        initComponents();
        element = section;
        parent = prnt;
        fillData();
    }
    
    /**
     * Fills cbBackup with a leading "none" entry followed by the phonebook sections in the last
     * SEC_MAX_IP_RECEIVER_LEN slots, leaving out slot present. With a length of 20 and 5 receiver
     * slots, present 17 gives none, 15, 16, 18, 19. The combo position is therefore not the slot
     * index, and getBackupIndex relies on entry 0 being "none".
     */
    public void setBackupFields(int present, Lares parent){
        ArrayList<Object> receivers = new ArrayList<Object>();
        receivers.add(NbBundle.getMessage(Lares.class,"NESSUNO"));
        for (int i = parent.SEC_RUBRICA_LEN-Lares.SEC_MAX_IP_RECEIVER_LEN; i < parent.SEC_RUBRICA_LEN; i++) {
            if(i!=present){
                receivers.add(parent.getPhonebook().getSectionAtIndex(i));
            } 
        }
        if(receivers.isEmpty()){
            cbBackup.setModel(new javax.swing.DefaultComboBoxModel(new Object[]{}));
        } else {
            cbBackup.setModel(new javax.swing.DefaultComboBoxModel(receivers.toArray()));
        }
    }
    
    /**
     * Returns 0xFF (255) when the "none" entry at index 0 is chosen, otherwise the phonebook index
     * of the chosen section; this is the same encoding the editing-mode action listener writes
     * into the backup entry sub-section. It expects a model built by setBackupFields or fillData,
     * since with the generated placeholder strings the cast fails for any index above 0.
     */
    public int getBackupIndex(){
        if(cbBackup.getSelectedIndex()==0){
            return 0xFF;
        } else {
            return ((LaresDragableSection)cbBackup.getSelectedItem()).getIndex();
        }
    }
    
    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        eIP = new javax.swing.JTextField();
        sPort = new javax.swing.JSpinner();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        eDescription = new javax.swing.JTextField();
        eRecID = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        eProtocolAccount = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        jPanel1 = new javax.swing.JPanel();
        cbBackupMain = new javax.swing.JCheckBox();
        cbAutobackup = new javax.swing.JCheckBox();
        cbGPRS = new javax.swing.JCheckBox();
        cbTimestamp = new javax.swing.JCheckBox();
        cbBase64 = new javax.swing.JCheckBox();
        cbTCP = new javax.swing.JCheckBox();
        pnlBackup = new javax.swing.JPanel();
        jLabel6 = new javax.swing.JLabel();
        cbBackup = new javax.swing.JComboBox<>();
        sBackup = new javax.swing.JSpinner();
        jLabel7 = new javax.swing.JLabel();
        sTentativi = new javax.swing.JSpinner();
        jLabel10 = new javax.swing.JLabel();
        eAccount = new javax.swing.JTextField();
        jLabel8 = new javax.swing.JLabel();
        cbProtocol = new javax.swing.JComboBox<>();
        jLabel9 = new javax.swing.JLabel();
        jPanel2 = new javax.swing.JPanel();
        sDUH = new javax.swing.JSpinner();
        jLabel11 = new javax.swing.JLabel();
        sNO = new javax.swing.JSpinner();
        jLabel12 = new javax.swing.JLabel();
        sNACK = new javax.swing.JSpinner();
        jLabel13 = new javax.swing.JLabel();

        setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(NewReceiverVisualPanel.class, "NewReceiverVisualPanel.border.title"))); // NOI18N

        jLabel1.setText(org.openide.util.NbBundle.getMessage(NewReceiverVisualPanel.class, "NewReceiverVisualPanel.jLabel1.text")); // NOI18N

        eIP.setText(org.openide.util.NbBundle.getMessage(NewReceiverVisualPanel.class, "NewReceiverVisualPanel.eIP.text")); // NOI18N

        // Port spinner range is 1..65535, default 1500; the "#" pattern shows the number without
        // grouping separators, e.g. 1500 rather than 1,500.
        sPort.setModel(new javax.swing.SpinnerNumberModel(1500, 1, 65535, 1));
        sPort.setEditor(new javax.swing.JSpinner.NumberEditor(sPort, "#"));

        jLabel2.setText(org.openide.util.NbBundle.getMessage(NewReceiverVisualPanel.class, "NewReceiverVisualPanel.jLabel2.text")); // NOI18N

        jLabel3.setText(org.openide.util.NbBundle.getMessage(NewReceiverVisualPanel.class, "NewReceiverVisualPanel.jLabel3.text")); // NOI18N

        eDescription.setText(org.openide.util.NbBundle.getMessage(NewReceiverVisualPanel.class, "NewReceiverVisualPanel.eDescription.text")); // NOI18N

        eRecID.setText(org.openide.util.NbBundle.getMessage(NewReceiverVisualPanel.class, "NewReceiverVisualPanel.eRecID.text")); // NOI18N
        // Swaps in a new document after the text was set, so the field shows the new document's
        // content rather than the bundle string; the key filter in addKeyListeners adds its own
        // 6-character check on top of the 6 given here.
        eRecID.setDocument(new LimitedDocument(6));

        jLabel4.setText(org.openide.util.NbBundle.getMessage(NewReceiverVisualPanel.class, "NewReceiverVisualPanel.jLabel4.text")); // NOI18N

        eProtocolAccount.setText(org.openide.util.NbBundle.getMessage(NewReceiverVisualPanel.class, "NewReceiverVisualPanel.eProtocolAccount.text")); // NOI18N

        jLabel5.setText(org.openide.util.NbBundle.getMessage(NewReceiverVisualPanel.class, "NewReceiverVisualPanel.jLabel5.text")); // NOI18N

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(NewReceiverVisualPanel.class, "NewReceiverVisualPanel.jPanel1.border.title"))); // NOI18N

        cbBackupMain.setText(org.openide.util.NbBundle.getMessage(NewReceiverVisualPanel.class, "NewReceiverVisualPanel.cbBackupMain.text")); // NOI18N

        cbAutobackup.setText(org.openide.util.NbBundle.getMessage(NewReceiverVisualPanel.class, "NewReceiverVisualPanel.cbAutobackup.text")); // NOI18N

        cbGPRS.setText(org.openide.util.NbBundle.getMessage(NewReceiverVisualPanel.class, "NewReceiverVisualPanel.cbGPRS.text")); // NOI18N

        cbTimestamp.setText(org.openide.util.NbBundle.getMessage(NewReceiverVisualPanel.class, "NewReceiverVisualPanel.cbTimestamp.text")); // NOI18N

        cbBase64.setText(org.openide.util.NbBundle.getMessage(NewReceiverVisualPanel.class, "NewReceiverVisualPanel.cbBase64.text")); // NOI18N

        cbTCP.setText(org.openide.util.NbBundle.getMessage(NewReceiverVisualPanel.class, "NewReceiverVisualPanel.cbTCP.text")); // NOI18N

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(cbBase64, javax.swing.GroupLayout.DEFAULT_SIZE, 246, Short.MAX_VALUE)
                        .addGap(1, 1, 1))
                    .addComponent(cbGPRS, javax.swing.GroupLayout.DEFAULT_SIZE, 247, Short.MAX_VALUE)
                    .addComponent(cbAutobackup, javax.swing.GroupLayout.DEFAULT_SIZE, 247, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(cbBackupMain, javax.swing.GroupLayout.DEFAULT_SIZE, 249, Short.MAX_VALUE)
                    .addComponent(cbTimestamp, javax.swing.GroupLayout.DEFAULT_SIZE, 249, Short.MAX_VALUE)
                    .addComponent(cbTCP, javax.swing.GroupLayout.DEFAULT_SIZE, 249, Short.MAX_VALUE))
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(cbBackupMain)
                    .addComponent(cbAutobackup))
                .addGap(5, 5, 5)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(cbGPRS)
                    .addComponent(cbTimestamp))
                .addGap(18, 18, 18)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(cbBase64)
                    .addComponent(cbTCP)))
        );

        pnlBackup.setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(NewReceiverVisualPanel.class, "NewReceiverVisualPanel.pnlBackup.border.title"))); // NOI18N

        jLabel6.setText(org.openide.util.NbBundle.getMessage(NewReceiverVisualPanel.class, "NewReceiverVisualPanel.jLabel6.text")); // NOI18N

        // Placeholder items only; setBackupFields or fillData replaces this model with "none" plus
        // phonebook sections before the selection is read.
        cbBackup.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        // Backup period spinner, range 10..300, default 10; editing mode writes its value
        // unchanged into the backup period sub-section.
        sBackup.setModel(new javax.swing.SpinnerNumberModel(10, 10, 300, 1));

        jLabel7.setText(org.openide.util.NbBundle.getMessage(NewReceiverVisualPanel.class, "NewReceiverVisualPanel.jLabel7.text")); // NOI18N

        // Retry count spinner, range 0..255, default 3; sDUH, sNO and sNACK below use the same
        // range and default.
        sTentativi.setModel(new javax.swing.SpinnerNumberModel(3, 0, 255, 1));

        jLabel10.setText(org.openide.util.NbBundle.getMessage(NewReceiverVisualPanel.class, "NewReceiverVisualPanel.jLabel10.text")); // NOI18N

        javax.swing.GroupLayout pnlBackupLayout = new javax.swing.GroupLayout(pnlBackup);
        pnlBackup.setLayout(pnlBackupLayout);
        pnlBackupLayout.setHorizontalGroup(
            pnlBackupLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pnlBackupLayout.createSequentialGroup()
                .addGroup(pnlBackupLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(cbBackup, javax.swing.GroupLayout.PREFERRED_SIZE, 137, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel6, javax.swing.GroupLayout.DEFAULT_SIZE, 149, Short.MAX_VALUE))
                .addGap(18, 18, 18)
                .addGroup(pnlBackupLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(sBackup, javax.swing.GroupLayout.PREFERRED_SIZE, 83, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel7))
                .addGap(18, 18, 18)
                .addGroup(pnlBackupLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(sTentativi)
                    .addComponent(jLabel10, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(92, Short.MAX_VALUE))
        );
        pnlBackupLayout.setVerticalGroup(
            pnlBackupLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, pnlBackupLayout.createSequentialGroup()
                .addComponent(jLabel10)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(sTentativi, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, pnlBackupLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(pnlBackupLayout.createSequentialGroup()
                    .addComponent(jLabel6)
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(cbBackup, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGroup(pnlBackupLayout.createSequentialGroup()
                    .addComponent(jLabel7)
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(sBackup, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
        );

        eAccount.setText(org.openide.util.NbBundle.getMessage(NewReceiverVisualPanel.class, "NewReceiverVisualPanel.eAccount.text")); // NOI18N

        jLabel8.setText(org.openide.util.NbBundle.getMessage(NewReceiverVisualPanel.class, "NewReceiverVisualPanel.jLabel8.text")); // NOI18N

        // Order matters: indexes 0, 1 and 2 map to protocol codes 7, 8 and 9 through the +7 offset
        // in getAppLevelType, fillData and the action listener, so inserting or reordering entries
        // changes the stored codes.
        cbProtocol.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "ADM-CID", "SIA-DCS", "KS-PROT" }));
        // KS-PROT is index 2, so a fresh wizard page reports app level type 9 until the user picks
        // another entry.
        cbProtocol.setSelectedItem("KS-PROT");

        jLabel9.setText(org.openide.util.NbBundle.getMessage(NewReceiverVisualPanel.class, "NewReceiverVisualPanel.jLabel9.text")); // NOI18N

        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(NewReceiverVisualPanel.class, "NewReceiverVisualPanel.jPanel2.border.title"))); // NOI18N

        sDUH.setModel(new javax.swing.SpinnerNumberModel(3, 0, 255, 1));

        jLabel11.setText(org.openide.util.NbBundle.getMessage(NewReceiverVisualPanel.class, "NewReceiverVisualPanel.jLabel11.text")); // NOI18N

        sNO.setModel(new javax.swing.SpinnerNumberModel(3, 0, 255, 1));

        jLabel12.setText(org.openide.util.NbBundle.getMessage(NewReceiverVisualPanel.class, "NewReceiverVisualPanel.jLabel12.text")); // NOI18N

        sNACK.setModel(new javax.swing.SpinnerNumberModel(3, 0, 255, 1));

        jLabel13.setText(org.openide.util.NbBundle.getMessage(NewReceiverVisualPanel.class, "NewReceiverVisualPanel.jLabel13.text")); // NOI18N

        javax.swing.GroupLayout jPanel2Layout = new javax.swing.GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(sDUH, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel11, javax.swing.GroupLayout.DEFAULT_SIZE, 104, Short.MAX_VALUE)
                .addGap(26, 26, 26)
                .addComponent(sNACK, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel13, javax.swing.GroupLayout.DEFAULT_SIZE, 103, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(sNO, javax.swing.GroupLayout.PREFERRED_SIZE, 49, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel12, javax.swing.GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(sDUH, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel11)
                    .addComponent(sNACK, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel13)
                    .addComponent(jLabel12)
                    .addComponent(sNO, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(pnlBackup, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel2, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel1, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(eIP, javax.swing.GroupLayout.DEFAULT_SIZE, 149, Short.MAX_VALUE)
                            .addComponent(eDescription, javax.swing.GroupLayout.DEFAULT_SIZE, 149, Short.MAX_VALUE)
                            .addComponent(jLabel1)
                            .addComponent(jLabel3))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel4, javax.swing.GroupLayout.DEFAULT_SIZE, 241, Short.MAX_VALUE)
                            .addComponent(eRecID, javax.swing.GroupLayout.DEFAULT_SIZE, 241, Short.MAX_VALUE)
                            .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(jLabel2)
                                    .addComponent(sPort, javax.swing.GroupLayout.PREFERRED_SIZE, 87, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addGroup(layout.createSequentialGroup()
                                        .addComponent(jLabel9)
                                        .addGap(64, 64, 64))
                                    .addComponent(cbProtocol, 0, 148, Short.MAX_VALUE))))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(eProtocolAccount, javax.swing.GroupLayout.DEFAULT_SIZE, 117, Short.MAX_VALUE)
                            .addComponent(jLabel8, javax.swing.GroupLayout.DEFAULT_SIZE, 117, Short.MAX_VALUE)
                            .addComponent(eAccount, javax.swing.GroupLayout.DEFAULT_SIZE, 117, Short.MAX_VALUE)
                            .addComponent(jLabel5, javax.swing.GroupLayout.DEFAULT_SIZE, 117, Short.MAX_VALUE))
                        .addGap(1, 1, 1)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3)
                    .addComponent(jLabel4)
                    .addComponent(jLabel8, javax.swing.GroupLayout.PREFERRED_SIZE, 16, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(eDescription, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(eRecID, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(eAccount, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2)
                    .addComponent(jLabel5)
                    .addComponent(jLabel9))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(eIP, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(sPort, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cbProtocol, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(eProtocolAccount, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pnlBackup, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Joins the bytes of a byte-array sub-section with spacer, masking each with 0xFF so signed
     * bytes print as 0..255; a stored -64 prints as 192. Format 0 gives decimal, and any other
     * value gives hex passed through CommonLib.padLeft with width format and '0'. For the four
     * bytes 192, 168, 1, 10 with "." and 0, the result is 192.168.1.10.
     */
    private String getCompositeText(ByteArraySubSection bytes, String spacer, int format){
        String result = "";
        if(format==0){
            result = String.valueOf(bytes.getByte0()&0xFF);
        } else {
            result = CommonLib.padLeft(Integer.toHexString(bytes.getByte0()&0xff), format, '0');
        }
        // Byte 0 was written before the loop without a spacer, so the loop starts at 1 and runs up
        // to getRango(), giving one spacer fewer than bytes.
        for (int i = 1; i < bytes.getRango(); i++) {
            if(format==0){
                result += spacer + String.valueOf(bytes.getByteAt(i)&0xFF);
            } else {
                result += spacer + CommonLib.padLeft(Integer.toHexString(bytes.getByteAt(i)&0xff), format, '0');
            }            
        }
        return result;
    }
    
    /**
     * Copies every sub-section of element into the widgets, then attaches the write-back
     * listeners. Removing the listeners first keeps the setText, setValue and setSelected calls
     * below from echoing back into the sub-sections. The addListeners call at the end must stay
     * last for the same reason.
     */
    private void fillData(){
        removeListeners();
        cbBase64.setVisible(false);
        // Set option bit 6 of the phonebook entry
        ((Bit16SubSection) element.getSubSection(Lares.SUB_RUBRICA_OPZIONI)).setBit6(true); 
        
        // Builds the same list as setBackupFields, with this section's own slot as the one left
        // out.
        ArrayList<Object> receivers = new ArrayList<Object>();
        receivers.add(NbBundle.getMessage(Lares.class,"NESSUNO"));
        for (int i = parent.SEC_RUBRICA_LEN-Lares.SEC_MAX_IP_RECEIVER_LEN; i < parent.SEC_RUBRICA_LEN; i++) {
            if(i!=element.getIndex()){
                receivers.add(parent.getPhonebook().getSectionAtIndex(i));
            } 
        }
        if(receivers.isEmpty()){
            cbBackup.setModel(new javax.swing.DefaultComboBoxModel(new Object[]{}));
            cbBackup.setEnabled(false);
            cbBackupMain.setEnabled(false);
        } else {
            // Only cbBackup is enabled here; cbBackupMain is set from the autobackup state further
            // down.
            cbBackup.setModel(new javax.swing.DefaultComboBoxModel(receivers.toArray()));
            cbBackup.setEnabled(true);
        }
        
        // We set the selected index from the selected describer
        int selectedDescriber = (Integer)element.getSubSection(Lares.SUB_IP_REC_CSR_BACKUP_ENTRY).getValue();
        // A stored backup entry outside the receiver window [SEC_RUBRICA_LEN -
        // SEC_MAX_IP_RECEIVER_LEN, SEC_RUBRICA_LEN) selects "none". Inside the window, the section
        // object for that slot is selected, which finds the combo entry added from the same
        // getSectionAtIndex call above.
        if(selectedDescriber<parent.SEC_RUBRICA_LEN-Lares.SEC_MAX_IP_RECEIVER_LEN || selectedDescriber>=parent.SEC_RUBRICA_LEN){
            cbBackup.setSelectedIndex(0);
        } else {
            cbBackup.setSelectedItem(parent.getPhonebook().getSectionAtIndex(selectedDescriber));
        }
        
        // Text fields are filled from toString of the stored values; because the listeners are
        // detached, the length sub-sections are not recomputed on load.
        eDescription.setText(element.getSubSection(Lares.SUB_IP_REC_DESCRIZIONE_CSR).getValue().toString());
        eAccount.setText( element.getSubSection(Lares.SUB_IP_REC_ACCOUNT_ID).getValue().toString());
        // The four stored IP bytes are shown in dotted decimal through getCompositeText with
        // format 0.
        eIP.setText(getCompositeText((ByteArraySubSection) element.getSubSection(Lares.SUB_IP_REC_IP_ADDR), ".", 0));
        eRecID.setText(element.getSubSection(Lares.SUB_IP_REC_RECEIVER_NUMBER).getValue().toString());
        eProtocolAccount.setText(element.getSubSection(Lares.SUB_IP_REC_ACCOUNT_ID_APP_LEVEL).getValue().toString());
        sPort.setValue(element.getSubSection(Lares.SUB_IP_REC_PORT).getValue());
        sBackup.setValue(element.getSubSection(Lares.SUB_IP_REC_CSR_BACKUP_PERIOD).getValue());
        // Codes 7, 8 and 9 select ADM-CID, SIA-DCS and KS-PROT. Any other stored code is rewritten
        // to 7 in the section itself, so merely opening an entry can change it; a stored 0, for
        // example, becomes ADM-CID.
        int protocol = (Integer)element.getSubSection(Lares.SUB_IP_REC_PROTOCOL_APP_LEVEL_TYPE).getValue();
        switch(protocol){
            case 7:
                cbProtocol.setSelectedIndex(0);
                break;
            case 8:
                cbProtocol.setSelectedIndex(1);
                break;
            case 9:
                cbProtocol.setSelectedIndex(2);
                break;
            default:
                element.getSubSection(Lares.SUB_IP_REC_PROTOCOL_APP_LEVEL_TYPE).setValue(7);
                cbProtocol.setSelectedIndex(0);
                break;
        }
        // Now the options.
        Bit16SubSection section = (Bit16SubSection) element.getSubSection(Lares.SUB_IP_REC_FLAGS); 
        ArrayList<LaresDragableSection> recIPs = new ArrayList<LaresDragableSection>();
        // First see whether another IP describer is available. If not, the backup options are disabled
        for (int i = 0; i < 5; i++) {
            // Reads the first five slots of the receiver window whatever SEC_MAX_IP_RECEIVER_LEN
            // is; each slot must hold a LaresDragableSection or the cast fails.
            LaresDragableSection receiver = (LaresDragableSection) parent.getPhonebook().getSectionAtIndex(parent.SEC_RUBRICA_LEN-Lares.SEC_MAX_IP_RECEIVER_LEN+i);
            if((receiver.getSectionID()==11) && !receiver.isDefault()){
                recIPs.add(receiver);
            }
        }
        boolean available = false;
        // Two matching sections are needed, this one plus at least one other. With fewer,
        // autobackup shows unticked and disabled even if bit 1 is set, and the bit itself is left
        // unchanged in the section.
        available = recIPs.size()>= 2 ? true : false;
        cbAutobackup.setSelected(section.getBit1() && available);
        cbAutobackup.setEnabled(available);
        // Flag bits used here and in the action listener: 0 backup main, 1 autobackup, 2 GPRS, 6
        // timestamp, 10 Base64, 11 TCP; cbBase64 is hidden yet still mirrors bit 10.
        cbBase64.setSelected(section.getBit10());
        cbGPRS.setSelected(section.getBit2());
        cbBackupMain.setSelected(section.getBit0());
        cbTCP.setSelected(section.getBit11());
        cbTimestamp.setSelected(section.getBit6());
        // The backup option depend of the autobackup check
        cbBackupMain.setEnabled(cbAutobackup.isSelected());
        // Applies the autobackup state to the backup panel through CommonLib.setComponentState, as
        // the action listeners do when the box is toggled.
        CommonLib.setComponentState(pnlBackup, cbAutobackup.isSelected());
        // Set the retries parameters
        sTentativi.setValue(element.getSubSection(Lares.SUB_IP_REC_RETRY_BEFORE_SWITCH).getValue());
        sDUH.setValue(element.getSubSection(Lares.SUB_IP_REC_RETRY_DUH_RESPONCE).getValue());
        sNACK.setValue(element.getSubSection(Lares.SUB_IP_REC_RETRY_NAK_RESPONCE).getValue());
        sNO.setValue(element.getSubSection(Lares.SUB_IP_REC_RETRY_NO_RESPONCE).getValue());
        
        // Attached last, so from here on each widget change writes straight into element.
        addListeners();
    }

    /**
     * Attaches the write-back listeners: document edits go to docLis, spinner changes to chaLis,
     * and check boxes plus both combo boxes to acLis. Unlike the wizard constructor, cbProtocol
     * and cbBackup are included here, and acLis stores their choices in sub-sections.
     */
    private void addListeners(){
        eDescription.getDocument().addDocumentListener(docLis);
        eIP.getDocument().addDocumentListener(docLis);
        eRecID.getDocument().addDocumentListener(docLis);
        eProtocolAccount.getDocument().addDocumentListener(docLis);
        eAccount.getDocument().addDocumentListener(docLis);
        
        sBackup.addChangeListener(chaLis);
        sPort.addChangeListener(chaLis);
        
        cbAutobackup.addActionListener(acLis);
        cbBackup.addActionListener(acLis);
        cbBase64.addActionListener(acLis);
        cbGPRS.addActionListener(acLis);
        cbBackupMain.addActionListener(acLis);
        cbTCP.addActionListener(acLis);
        cbTimestamp.addActionListener(acLis);
        cbProtocol.addActionListener(acLis);
        
        sDUH.addChangeListener(chaLis);
        sNACK.addChangeListener(chaLis);
        sNO.addChangeListener(chaLis);
        sTentativi.addChangeListener(chaLis);
        
        // Key filters are added anew on each call and removeListeners does not take them off;
        // fillData, the only caller in this class, runs once from the constructor.
        addKeyListeners();
    }    
    
    /**
     * Installs key filters on the three hex fields: eAccount up to 12 characters, eRecID up to 6
     * and eProtocolAccount up to 10. Each filter runs in keyTyped, before the text component
     * inserts the character, so consuming the event drops the key and setKeyChar changes what gets
     * inserted.
     */
    private void addKeyListeners(){
        eAccount.addKeyListener(new KeyListener() {

            @Override
            public void keyTyped(KeyEvent e) {
              String valid = "0123456789abcdefABCDEF";
              // Drops any character outside 0-9, a-f and A-F; consume only marks the event, so the
              // later steps still run on it.
              if (valid.indexOf(e.getKeyChar())==-1) {
                  e.consume();
              }
              // The character inserted afterwards is the upper-case one, e.g. typing b inserts B.
              e.setKeyChar(Character.toUpperCase(e.getKeyChar()));
              // 12 chars as max
              if(((JTextField)e.getSource()).getText().trim().length()>=12 && e.getKeyCode()!=8 && e.getKeyCode()!=3 && ((JTextField)e.getSource()).getSelectedText()==null){
                e.consume();
              }
              // Upper-cases the text already present, such as lower-case characters that arrived
              // by paste, since setKeyChar affects only the key being typed. This runs before the
              // typed character is inserted and replaces the whole document, which fires document
              // events.
              upperCase((JTextField)e.getSource());
            }

            @Override
            public void keyPressed(KeyEvent e) {
                // Nothing to do
            }

            @Override
            public void keyReleased(KeyEvent e) {
                // Nothing to do
            }
        });
        
        eRecID.addKeyListener(new KeyListener() {

            @Override
            public void keyTyped(KeyEvent e) {
              String valid = "0123456789abcdefABCDEF";
              if (valid.indexOf(e.getKeyChar())==-1) {
                  e.consume();
              }
              e.setKeyChar(Character.toUpperCase(e.getKeyChar()));
              // 6 chars as max
              if(((JTextField)e.getSource()).getText().trim().length()>=6 && e.getKeyCode()!=8 && e.getKeyCode()!=3 && ((JTextField)e.getSource()).getSelectedText()==null){
                e.consume();
              }
              upperCase((JTextField)e.getSource());
            }

            @Override
            public void keyPressed(KeyEvent e) {
                // Nothing to do
            }

            @Override
            public void keyReleased(KeyEvent e) {
                // Nothing to do
            }
        });
        
        eProtocolAccount.addKeyListener(new KeyListener() {

            @Override
            public void keyTyped(KeyEvent e) {
              String valid = "0123456789abcdefABCDEF";
              if (valid.indexOf(e.getKeyChar())==-1) {
                  e.consume();
              }
              e.setKeyChar(Character.toUpperCase(e.getKeyChar()));
              // 10 chars as max
              if(((JTextField)e.getSource()).getText().trim().length()>=10 && e.getKeyCode()!=8 && e.getKeyCode()!=3 && ((JTextField)e.getSource()).getSelectedText()==null){
                e.consume();
              }
              upperCase((JTextField)e.getSource());
            }

            @Override
            public void keyPressed(KeyEvent e) {
                // Nothing to do
            }

            @Override
            public void keyReleased(KeyEvent e) {
                // Nothing to do
            }
        });        
    }
    
    /**
     * Shows the field's text in upper case, keeping the caret and the selection where they were,
     * so the typed character goes where the user put it.
     */
    private static void upperCase(JTextField field) {
        // dot is where the caret sits and mark is where the selection began; the two differ only
        // when text is selected.
        int dot = field.getCaretPosition();
        int mark = field.getCaret().getMark();
        field.setText(field.getText().toUpperCase());
        // setCaretPosition puts both dot and mark at the old mark, then moveCaretPosition moves
        // only the dot, which rebuilds the selection in its original direction. Each position is
        // clamped to the new length in case the text shrank.
        field.setCaretPosition(Math.min(mark, field.getText().length()));
        field.moveCaretPosition(Math.min(dot, field.getText().length()));
    }
    
    /**
     * Mirror of addListeners for the document, change and action listeners, relying on the same
     * docLis, chaLis and acLis instances; the key filters are not removed.
     */
    private void removeListeners(){
        eDescription.getDocument().removeDocumentListener(docLis);
        eIP.getDocument().removeDocumentListener(docLis);
        eRecID.getDocument().removeDocumentListener(docLis);
        eProtocolAccount.getDocument().removeDocumentListener(docLis);
        eAccount.getDocument().removeDocumentListener(docLis);
        
        sBackup.removeChangeListener(chaLis);
        sPort.removeChangeListener(chaLis);
        
        cbAutobackup.removeActionListener(acLis);
        cbBackup.removeActionListener(acLis);
        cbBase64.removeActionListener(acLis);
        cbGPRS.removeActionListener(acLis);
        cbBackupMain.removeActionListener(acLis);
        cbTCP.removeActionListener(acLis);
        cbTimestamp.removeActionListener(acLis);
        cbProtocol.removeActionListener(acLis);
        
        sDUH.removeChangeListener(chaLis);
        sNACK.removeChangeListener(chaLis);
        sNO.removeChangeListener(chaLis);
        sTentativi.removeChangeListener(chaLis);
    }
    
    /**
     * Writes the four address bytes of section from txtTest, but only when the event came from
     * txtTest's document. Empty text, or text that CommonLib.isValidIPAddress rejects, leaves the
     * section holding the last accepted address, so a half-typed 192.168. does not overwrite it.
     */
    private void manageIP(boolean enableTest, JTextField txtTest, ParentSubSection section, DocumentEvent e){
        if(e.getDocument().equals(txtTest.getDocument())){
            if(txtTest.getText().isEmpty()){
                enableTest = false;
                return;
            }
            if(CommonLib.isValidIPAddress(txtTest.getText())){
                enableTest = true;
                try {
                    Inet4Address ipByName = (Inet4Address) Inet4Address.getByName(txtTest.getText());
                    ((ByteArraySubSection) section).setByte0((int)ipByName.getAddress()[0]);
                    ((ByteArraySubSection) section).setByte1((int)ipByName.getAddress()[1]);
                    ((ByteArraySubSection) section).setByte2((int)ipByName.getAddress()[2]);
                    ((ByteArraySubSection) section).setByte3((int)ipByName.getAddress()[3]);
                } catch (UnknownHostException ex) {
                    // The exception comes from getByName before any byte is set, so the section
                    // keeps its previous bytes and the failure is only reported.
                    Exceptions.printStackTrace(ex);
                }                               
            } else {
                enableTest = false;
            }
        }
    }        
    
    /**
     * Write-back listener for the five text fields in editing mode. Inserts and removals are
     * handled alike, so every edit rewrites the matching sub-section from the field's whole
     * current text.
     */
    private DocumentListener internalDocumentListener(){
        return new DocumentListener() {

            @Override
            public void insertUpdate(DocumentEvent e) {
                removeUpdate(e);
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                boolean enableTest = false;
                // manageIP ignores the event unless it came from eIP, so every field's event can
                // pass through it first.
                manageIP(enableTest, eIP, element.getSubSection(Lares.SUB_IP_REC_IP_ADDR), e);

                if(e.getDocument().equals(eDescription.getDocument())){
                    // The description is stored as typed, untrimmed, while the three hex fields
                    // below are trimmed.
                    element.getSubSection(Lares.SUB_IP_REC_DESCRIZIONE_CSR).setValue(eDescription.getText());
                }
                if(e.getDocument().equals(eAccount.getDocument())){
                    // Stores the trimmed text and its length as a pair, e.g. " 12AB" gives 12AB
                    // and 4. The length is taken from the trimmed text, not from the field, so
                    // both values stay consistent.
                    element.getSubSection(Lares.SUB_IP_REC_ACCOUNT_ID).setValue(eAccount.getText().trim());
                    element.getSubSection(Lares.SUB_IP_REC_ACCOUNT_ID_LEN).setValue(eAccount.getText().trim().length());
                }
                if(e.getDocument().equals(eRecID.getDocument())){
                    // Same text-and-length pair for the receiver number, which the key filter caps
                    // at 6 characters.
                    element.getSubSection(Lares.SUB_IP_REC_RECEIVER_NUMBER).setValue(eRecID.getText().trim());
                    element.getSubSection(Lares.SUB_IP_REC_RECEIVER_NUMBER_LEN).setValue(eRecID.getText().trim().length());
                }
                if(e.getDocument().equals(eProtocolAccount.getDocument())){
                    element.getSubSection(Lares.SUB_IP_REC_ACCOUNT_ID_APP_LEVEL).setValue(eProtocolAccount.getText().trim());
                    element.getSubSection(Lares.SUB_IP_REC_ACCOUNT_ID_APP_LEVEL_LEN).setValue(eProtocolAccount.getText().trim().length());
                }
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                throw new UnsupportedOperationException("Not supported yet.");
            }
        };
    }

    /**
     * Writes each spinner's value object straight into its sub-section; the value stays within the
     * range set in initComponents, e.g. the port within 1..65535.
     */
    private ChangeListener internalChangeListener(){
        return new ChangeListener() {

            @Override
            public void stateChanged(ChangeEvent e) {
                if(e.getSource().equals(sBackup)){
                    element.getSubSection(Lares.SUB_IP_REC_CSR_BACKUP_PERIOD).setValue(sBackup.getValue());
                }
                if(e.getSource().equals(sPort)){
                    element.getSubSection(Lares.SUB_IP_REC_PORT).setValue(sPort.getValue());
                }
                if(e.getSource().equals(sTentativi)){
                    element.getSubSection(Lares.SUB_IP_REC_RETRY_BEFORE_SWITCH).setValue(sTentativi.getValue());
                }
                if(e.getSource().equals(sDUH)){
                    element.getSubSection(Lares.SUB_IP_REC_RETRY_DUH_RESPONCE).setValue(sDUH.getValue());
                }
                if(e.getSource().equals(sNACK)){
                    element.getSubSection(Lares.SUB_IP_REC_RETRY_NAK_RESPONCE).setValue(sNACK.getValue());
                }
                if(e.getSource().equals(sNO)){
                    element.getSubSection(Lares.SUB_IP_REC_RETRY_NO_RESPONCE).setValue(sNO.getValue());
                }
            }
        };
    }

    /**
     * Write-back listener for the check boxes and both combo boxes; the flag bits live in one
     * 16-bit sub-section that is fetched afresh on every event.
     */
    private ActionListener internalActionListener(){
        return  new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                Bit16SubSection section = (Bit16SubSection) element.getSubSection(Lares.SUB_IP_REC_FLAGS);
                // Ticking autobackup sets bit 1 and enables the backup panel and cbBackupMain;
                // unticking also clears backup main and resets the backup entry to none.
                if(e.getSource().equals(cbAutobackup)){
                    section.setBit1(cbAutobackup.isSelected());
                    CommonLib.setComponentState(pnlBackup, cbAutobackup.isSelected());
                    // We set the selected index to none
                    if(!cbAutobackup.isSelected()){
                        // The backup option in this case is false
                        cbBackupMain.setSelected(false);
                        // setSelected on a check box fires no action event, so bit 0 is cleared
                        // directly here; otherwise the flag would stay set while the box shows
                        // unticked.
                        section.setBit0(cbBackupMain.isSelected());
                        cbBackupMain.setEnabled(false);
                        // Select the "none" option on the backup 
                        ((ByteSubSection) element.getSubSection(Lares.SUB_IP_REC_CSR_BACKUP_ENTRY)).setValue(255);
                        cbBackup.setSelectedIndex(0);                        
                    } else {
                        cbBackupMain.setEnabled(true);
                    }
                }
                if(e.getSource().equals(cbBase64)){
                    section.setBit10(cbBase64.isSelected());
                }
                if(e.getSource().equals(cbGPRS)){
                    section.setBit2(cbGPRS.isSelected());
                }
                if(e.getSource().equals(cbBackupMain)){
                    section.setBit0(cbBackupMain.isSelected());
                }
                if(e.getSource().equals(cbTCP)){
                    section.setBit11(cbTCP.isSelected());
                }
                if(e.getSource().equals(cbTimestamp)){
                    section.setBit6(cbTimestamp.isSelected());
                }
                if(e.getSource().equals(cbProtocol)){
                    // Combo index plus 7 gives the stored protocol code, e.g. SIA-DCS at index 1
                    // is stored as 8; fillData maps it back.
                    element.getSubSection(Lares.SUB_IP_REC_PROTOCOL_APP_LEVEL_TYPE).setValue(cbProtocol.getSelectedIndex()+7);
                }
                if(e.getSource().equals(cbBackup)){
                    // Entry 0 is "none" and stores 255; any other entry is a phonebook section and
                    // stores its index, so the stored value is a slot number, not a combo
                    // position.
                    if(cbBackup.getSelectedIndex()==0){
                        element.getSubSection(Lares.SUB_IP_REC_CSR_BACKUP_ENTRY).setValue(255);
                    } else {
                        element.getSubSection(Lares.SUB_IP_REC_CSR_BACKUP_ENTRY).setValue(((LaresDragableSection)cbBackup.getSelectedItem()).getIndex());
                    }
                }
            }
        };            
    }
    
    /**
     * Wizard-mode handlers: every text insert or removal, spinner change or check-box click only
     * announces PROP_CHANGE, and the values stay in the widgets until read through the getters.
     */
    @Override
    public void insertUpdate(DocumentEvent e) {
        removeUpdate(e);
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        // Old 0 and new 1 differ, so firePropertyChange never suppresses the event as an unchanged
        // value.
        firePropertyChange(PROP_CHANGE, 0, 1);
    }

    @Override
    public void changedUpdate(DocumentEvent e) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        firePropertyChange(PROP_CHANGE, 0, 1);
    }

    
    @Override
    public void actionPerformed(ActionEvent e) {
        // Keeps the backup controls in step with autobackup. Unticking disables the backup panel
        // and cbBackupMain and clears the latter, since false && x is false; ticking leaves backup
        // main as it was, since true && x keeps x.
        if(e.getSource().equals(cbAutobackup)){
            CommonLib.setComponentState(pnlBackup, cbAutobackup.isSelected());
            cbBackupMain.setEnabled(cbAutobackup.isSelected());
            cbBackupMain.setSelected(cbAutobackup.isSelected() && cbBackupMain.isSelected());
        }
        // Fired for every registered check box, autobackup included, after the sync above so
        // listeners read the final state.
        firePropertyChange(PROP_CHANGE, 0, 1);        
    }

    /**
     * These getters return the raw widget contents: the IP text is unparsed and the text fields
     * are untrimmed.
     */
    public String getReceiverIP(){
        return eIP.getText();
    }
    
    public String getReceiverName(){
        return eDescription.getText();
    }
    
    public String getReceiverID(){
        return eRecID.getText();
    }    
    
    public String getAccountID(){
        return eAccount.getText();
    }    
    
    public String getProtocolID(){
        return eProtocolAccount.getText();
    }

    public int getPort(){
        // Spinner models built with int arguments hold Integer values, which this cast unboxes;
        // the same holds for the other numeric getters.
        return (int) sPort.getValue();
    }
    
    public int getBackupPeriod(){
        return (int) sBackup.getValue();
    }

    public int getAppLevelType(){
        // Same +7 offset as fillData and the action listener: ADM-CID 7, SIA-DCS 8, KS-PROT 9.
        return cbProtocol.getSelectedIndex()+7;
    }

    public boolean isMain(){
        // Reads only the check box; in wizard mode actionPerformed clears it whenever autobackup
        // is unticked.
        return cbBackupMain.isSelected();
    }
    
    public boolean isAutoBackup(){
        return cbAutobackup.isSelected();
    }    
    
    public boolean isGPRS(){
        return cbGPRS.isSelected();
    }
 
    public boolean isTimestamp(){
        return cbTimestamp.isSelected();
    }

    public boolean isBase64(){
        return cbBase64.isSelected();
    }
    
    public boolean isTCP(){
        return cbTCP.isSelected();
    }    
    
    /**
     * Range 0..255 as set in initComponents, as for getDUH, getNAK and getNO.
     */
    public int getTentativi(){
        return (int) sTentativi.getValue();
    }

    public int getDUH(){
        return (int) sDUH.getValue();
    }

    public int getNAK(){
        return (int) sNACK.getValue();
    }

    public int getNO(){
        return (int) sNO.getValue();
    }        
    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JCheckBox cbAutobackup;
    /**
     * Raw JComboBox that holds the "none" string at index 0 and LaresDragableSection objects after
     * it, which is why getBackupIndex and the action listener check the index before casting.
     */
    private javax.swing.JComboBox cbBackup;
    private javax.swing.JCheckBox cbBackupMain;
    private javax.swing.JCheckBox cbBase64;
    private javax.swing.JCheckBox cbGPRS;
    private javax.swing.JComboBox cbProtocol;
    private javax.swing.JCheckBox cbTCP;
    private javax.swing.JCheckBox cbTimestamp;
    /**
     * eAccount, eRecID and eProtocolAccount are the three hex fields guarded by the filters in
     * addKeyListeners.
     */
    private javax.swing.JTextField eAccount;
    private javax.swing.JTextField eDescription;
    private javax.swing.JTextField eIP;
    private javax.swing.JTextField eProtocolAccount;
    private javax.swing.JTextField eRecID;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel pnlBackup;
    private javax.swing.JSpinner sBackup;
    private javax.swing.JSpinner sDUH;
    private javax.swing.JSpinner sNACK;
    private javax.swing.JSpinner sNO;
    private javax.swing.JSpinner sPort;
    private javax.swing.JSpinner sTentativi;
    // End of variables declaration//GEN-END:variables
}

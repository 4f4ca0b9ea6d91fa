/*
 * Edits the settings of two device outputs, and the output assigned to six output events, all held
 * in the sections of a GSMSections object inside a NetBeans window. dataToForm copies each
 * output's description, contact bit, mode bit and on-time into the widgets with the form's
 * listeners detached, and loads the event rows into a table. The listeners then write each user
 * edit straight back into the matching subsection. Property events from the device and from the
 * window itself drive reloads, title refreshes and the shared save node. A leaf node in the
 * window's lookup exposes send, load, reload and wizard actions for the same sections.
 */
package org.pelvabex.ksenia.gemino.windows;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import javax.swing.ComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

import org.pelvabex.ksenia.common.interfaces.CommunicationAble;
import org.pelvabex.ksenia.common.interfaces.DeviceCommunicationAble;
import org.pelvabex.ksenia.common.interfaces.MultiCommunicationAble;
import org.pelvabex.ksenia.common.interfaces.ReloadAble;
import org.pelvabex.ksenia.communication.ConnectedSerialDevices;
import org.pelvabex.ksenia.communication.ProtocolHelper;
import org.pelvabex.ksenia.customers.manager.CustomerManager;
import org.pelvabex.ksenia.customers.manager.GlobalSaveNode;
import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.gemino.GSMSections;
import org.pelvabex.ksenia.gemino.GeminoNavigatorLookupHint;
import org.pelvabex.ksenia.section.general.Bit8SubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.pelvabex.ksenia.section.general.SectionUtilities;
import org.pelvabex.ksenia.section.general.WordArraySubSection;
import org.pelvabex.ksenia.section.nodes.SectionChildren;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;
import org.openide.explorer.propertysheet.PropertyPanel;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.Exceptions;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.util.WeakListeners;
import org.openide.util.lookup.Lookups;
import org.openide.util.lookup.ProxyLookup;
import org.openide.windows.TopComponent;

/**
 * Acts as its own property, document, action and change listener; each callback checks the event's
 * source or name to decide which of the two outputs, or which reaction, applies. The window also
 * listens to its own property changes, so a "GlobalRefresh" it fires on itself ends up in
 * dataToForm.
 */
public class Uscite extends TopComponent implements PropertyChangeListener, DocumentListener, ActionListener, ChangeListener{

    /**
     * Customer whose name and code appear in the title; propertyChange replaces it only on an
     * "UpdateCustomer" event that carries the same customer id.
     */
    private Customers _activeCust = null;
    /**
     * Device whose output and output-event sections every widget reads and writes; replaced only
     * by an "UpdateDeviceProvider" event with the same device id.
     */
    private GSMSections _activeGemino = null;
    private JComboBox cbOutput = new JComboBox();
    /**
     * Lookup offered to the platform while this window is active: the dummy node with its action
     * cookies, the global save node, the device, the customer and a navigator hint for the device.
     */
    private ProxyLookup theLookup;
    private DummyNode dummyNode;
    private GlobalSaveNode saveNode;
    /**
     * Backs tabEvents once the constructor swaps it in for the initial model set in
     * initComponents; its two lists are cleared and refilled on every dataToForm.
     */
    private EventsTableModel tabModel = new EventsTableModel();
    /**
     * Points at this window and is the listener handle that dataToForm removes and re-adds, so it
     * must be set before dataToForm first runs.
     */
    private Uscite _instance = null;
    
    /**
     * Builds the widgets first, because the listener registrations and the table model swap below
     * need them to exist. No section values are shown yet; componentOpened calls dataToForm for
     * that.
     */
    public Uscite(Customers c, GSMSections g) {
        _activeCust=c;
        _activeGemino=g;
        _instance = this;
        initComponents();
        // Lets the window hear events it fires itself, which is how a "GlobalRefresh" fired in
        // propertyChange or by ReloadAbleImpl reaches dataToForm.
        addPropertyChangeListener(this);
        resetCaptions(c, g);
        dummyNode = new DummyNode(this);
        // The weak wrapper keeps the device's listener list from holding this window reachable on
        // its own; section value events arriving through it are forwarded to the save node in
        // propertyChange.
        g.addPropertyChangeListener(WeakListeners.propertyChange(this, g));
        // Taken from the device's scene, so windows built on the same scene share one save node.
        saveNode = g.getScene().getGlobalSaveNode();
        theLookup=new ProxyLookup(new Lookup[]{Lookups.fixed(dummyNode),Lookups.fixed(saveNode),Lookups.singleton(_activeGemino),Lookups.singleton(_activeCust),Lookups.singleton(new GeminoNavigatorLookupHint(_activeGemino))});
        associateLookup(theLookup);
        tabEvents.setModel(tabModel);
        // Adds four pixels to the default row height, giving the column 1 editor room.
        tabEvents.setRowHeight(tabEvents.getRowHeight()+4);
        associatePropertiesToComponents();
        // These listeners push edits into the sections; dataToForm detaches the document and radio
        // listeners while it fills the form. Each Monostable button also keeps the listener added
        // in initComponents, so a click reaches both handlers.
        eDescription.getDocument().addDocumentListener(this);
        eDescription1.getDocument().addDocumentListener(this);
        
        rbNC.addActionListener(this);
        rbNO.addActionListener(this);
        rbMonostable.addActionListener(this);
        rbBistable.addActionListener(this);
        rbNC1.addActionListener(this);
        rbNO1.addActionListener(this);
        rbMonostable1.addActionListener(this);
        rbBistable1.addActionListener(this);
        // Registered on the spinner models rather than on the spinners, so stateChanged compares
        // the event source with each model.
        sOnTime.getModel().addChangeListener(this);
        sOnTime1.getModel().addChangeListener(this);
     
        
    }
    
    
    
    private void associatePropertiesToComponents(){
    }
    
    /**
     * Reads both outputs and the six event rows from the device into the form. The document and
     * radio listeners are removed first, so setting the fields from code does not write the same
     * values, or a generated placeholder, back into the sections. They are added again once the
     * form matches the data. Runs on open and on every "GlobalRefresh".
     */
    private void dataToForm(){
        eDescription.getDocument().removeDocumentListener(_instance);
        eDescription1.getDocument().removeDocumentListener(_instance);
        rbNC.removeActionListener(_instance);
        rbNO.removeActionListener(_instance);
        rbMonostable.removeActionListener(_instance);
        rbBistable.removeActionListener(_instance);
        rbNC1.removeActionListener(_instance);
        rbNO1.removeActionListener(_instance);
        rbMonostable1.removeActionListener(_instance);
        rbBistable1.removeActionListener(_instance);
        eDescription.getDocument().removeDocumentListener(_instance);
        eDescription1.getDocument().removeDocumentListener(_instance);
        
        // Expects output section 0 to have a description subsection with a non-null value; its
        // toString is shown as it is.
        eDescription.setText(((_activeGemino.getOutputs().getSectionAtIndex(0).getSubSection(GSMSections.SUB_OUTPUT_DESCRIPTION)).getValue()).toString());
        // A blank description gets a display-only default: the bundle's "Output" text, trimmed and
        // padded with spaces to 11 characters, then the output number in brackets, padded with
        // zeros to three digits. For a five-letter bundle text that gives the text, six spaces and
        // "[001]". The listeners are detached at this point, so the section keeps its blank value
        // until the user edits the field.
        if( eDescription.getText().trim().isEmpty()){
            StringBuilder sb = new StringBuilder();
            sb.append("[").append(SectionUtilities.padLeft(String.valueOf(1), 3, '0')).append("]");
            String appo = NbBundle.getMessage(GSMSections.class, "Output");
            appo = appo.trim();
            appo = SectionUtilities.padRight(appo, 11,' ');
            appo= (appo + sb.substring(0));
            eDescription.setText(appo);
        }
        int prova = ((Integer)((Bit8SubSection)(_activeGemino.getOutputs().getSectionAtIndex(0).getSubSection(GSMSections.SUB_OUTPUT_OPTIONS))).getValue()).intValue();
        // Bit 0 of the options byte selects NO when set and NC when clear; bit 1 selects
        // monostable when set and bistable when clear. Both buttons of each pair are set, so each
        // group ends with exactly the button the bit names.
        rbNO.setSelected(((Bit8SubSection)(_activeGemino.getOutputs().getSectionAtIndex(0).getSubSection(GSMSections.SUB_OUTPUT_OPTIONS))).getBit0());
        rbNC.setSelected(!((Bit8SubSection)(_activeGemino.getOutputs().getSectionAtIndex(0).getSubSection(GSMSections.SUB_OUTPUT_OPTIONS))).getBit0());
        rbMonostable.setSelected(((Bit8SubSection)(_activeGemino.getOutputs().getSectionAtIndex(0).getSubSection(GSMSections.SUB_OUTPUT_OPTIONS))).getBit1());
        rbBistable.setSelected(!((Bit8SubSection)(_activeGemino.getOutputs().getSectionAtIndex(0).getSubSection(GSMSections.SUB_OUTPUT_OPTIONS))).getBit1());
        // The spinner's change listener is still attached here, so a changed value also passes
        // through stateChanged into the same on-time subsection. On-time is editable only for a
        // monostable output, which matches actionPerformed.
        sOnTime.setValue(_activeGemino.getOutputs().getSectionAtIndex(0).getSubSection(GSMSections.SUB_OUTPUT_ON_TIME).getValue());
        sOnTime.setEnabled(rbMonostable.isSelected());
         
        // Same mapping for output section 1, with "[002]" as the generated suffix.
        eDescription1.setText(((_activeGemino.getOutputs().getSectionAtIndex(1).getSubSection(GSMSections.SUB_OUTPUT_DESCRIPTION)).getValue()).toString());
        if( eDescription1.getText().trim().isEmpty()){
            StringBuilder sb = new StringBuilder();
            sb.append("[").append(SectionUtilities.padLeft(String.valueOf(2), 3, '0')).append("]");
            String appo = NbBundle.getMessage(GSMSections.class, "Output");
            appo = appo.trim();
            appo = SectionUtilities.padRight(appo, 11,' ');
            appo= (appo + sb.substring(0));
            eDescription1.setText(appo);
        }
        rbNO1.setSelected(((Bit8SubSection)(_activeGemino.getOutputs().getSectionAtIndex(1).getSubSection(GSMSections.SUB_OUTPUT_OPTIONS))).getBit0());
        rbNC1.setSelected(!((Bit8SubSection)(_activeGemino.getOutputs().getSectionAtIndex(1).getSubSection(GSMSections.SUB_OUTPUT_OPTIONS))).getBit0());
        rbMonostable1.setSelected(((Bit8SubSection)(_activeGemino.getOutputs().getSectionAtIndex(1).getSubSection(GSMSections.SUB_OUTPUT_OPTIONS))).getBit1());
        rbBistable1.setSelected(!((Bit8SubSection)(_activeGemino.getOutputs().getSectionAtIndex(1).getSubSection(GSMSections.SUB_OUTPUT_OPTIONS))).getBit1());
        sOnTime1.setValue(_activeGemino.getOutputs().getSectionAtIndex(1).getSubSection(GSMSections.SUB_OUTPUT_ON_TIME).getValue());
        sOnTime1.setEnabled(rbMonostable1.isSelected());
        
        // Rows come from the output-events group at SEC_ZONES_LEN plus 0 through 4 and
        // SEC_ZONES_LEN plus 105, in that order, so table row 5 is the last of these. The lists
        // are cleared first, so repeated refreshes never pile up rows.
        tabModel.getData().clear();
        tabModel.getData().add(_activeGemino.getOutputEvents().getSectionAtIndex(0 + _activeGemino.SEC_ZONES_LEN));
        tabModel.getData().add(_activeGemino.getOutputEvents().getSectionAtIndex(1 + _activeGemino.SEC_ZONES_LEN));
        tabModel.getData().add(_activeGemino.getOutputEvents().getSectionAtIndex(2 + _activeGemino.SEC_ZONES_LEN));
        tabModel.getData().add(_activeGemino.getOutputEvents().getSectionAtIndex(3 + _activeGemino.SEC_ZONES_LEN));
        tabModel.getData().add(_activeGemino.getOutputEvents().getSectionAtIndex(4 + _activeGemino.SEC_ZONES_LEN));
        tabModel.getData().add(_activeGemino.getOutputEvents().getSectionAtIndex(105 + _activeGemino.SEC_ZONES_LEN));
        // A position in outs is the stored output number minus one: output section 0 is number 1
        // and section 1 is number 2. getValueAt depends on this order.
        tabModel.getOuts().clear();
        tabModel.getOuts().add(_activeGemino.getOutputs().getSectionAtIndex(0));
        tabModel.getOuts().add(_activeGemino.getOutputs().getSectionAtIndex(1));
        // A new editor built from the current device is installed on each reload, so a device
        // replaced by "UpdateDeviceProvider" reaches the editor on the next refresh.
        tabEvents.getColumnModel().getColumn(1).setCellEditor(new OutCellEditor(_activeGemino));
        
        eDescription.getDocument().addDocumentListener(_instance);
        eDescription1.getDocument().addDocumentListener(_instance);
        rbNC.addActionListener(_instance);
        rbNO.addActionListener(_instance);
        rbMonostable.addActionListener(_instance);
        rbBistable.addActionListener(_instance);
        rbNC1.addActionListener(_instance);
        rbNO1.addActionListener(_instance);
        rbMonostable1.addActionListener(_instance);
        rbBistable1.addActionListener(_instance);
         
        // Tells the table that its row lists were replaced, so it reads the row count and every
        // cell again.
        tabModel.fireTableDataChanged();
        
    }
    
    /**
     * Makes pp fill container both ways through a new GroupLayout, with a preferred size of 450 by
     * 25 pixels and room to grow up to Short.MAX_VALUE. Any layout the container already had is
     * replaced.
     */
    private void addPropertyPanelToForm(PropertyPanel pp, JPanel container){
        GroupLayout pnlContainerLayout = new GroupLayout(container);
        container.setLayout(pnlContainerLayout);
        pnlContainerLayout.setHorizontalGroup(pnlContainerLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(pp, GroupLayout.DEFAULT_SIZE, 450, Short.MAX_VALUE));
        pnlContainerLayout.setVerticalGroup(pnlContainerLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(pp, GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE));
    }
   
    /**
     * Stores the pair and rebuilds the window name from the bundle pattern. It passes the device
     * name and the customer name followed by its code in brackets, so a customer code of 42 gives
     * "name [42]". The tooltip is cleared.
     */
    private void resetCaptions(Customers c,GSMSections g){
        _activeCust=c;
        _activeGemino=g;
        setName(NbBundle.getMessage(Uscite.class,"CTL_Uscite_SingleDevice",_activeGemino.getData().getName(),_activeCust.getName()+" ["+_activeCust.getCustomercode()+"]"));
        setToolTipText(null);
    }

    /** Called from within the constructor to initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Groups 1 and 2 pair the NO/NC and Monostable/Bistable buttons of the first output, and
        // groups 3 and 4 those of the second, so selecting one button clears its partner with no
        // extra code.
        buttonGroup1 = new javax.swing.ButtonGroup();
        buttonGroup2 = new javax.swing.ButtonGroup();
        buttonGroup3 = new javax.swing.ButtonGroup();
        buttonGroup4 = new javax.swing.ButtonGroup();
        jScrollPane1 = new javax.swing.JScrollPane();
        jPanel6 = new javax.swing.JPanel();
        jPanel4 = new javax.swing.JPanel();
        pnlContainer = new javax.swing.JPanel();
        rbNO = new javax.swing.JRadioButton();
        rbNC = new javax.swing.JRadioButton();
        rbMonostable = new javax.swing.JRadioButton();
        rbBistable = new javax.swing.JRadioButton();
        sOnTime = new javax.swing.JSpinner();
        lblOnTime = new javax.swing.JLabel();
        jLabel1 = new javax.swing.JLabel();
        eDescription = new javax.swing.JTextField();
        pnlContainer1 = new javax.swing.JPanel();
        rbNO1 = new javax.swing.JRadioButton();
        rbNC1 = new javax.swing.JRadioButton();
        rbMonostable1 = new javax.swing.JRadioButton();
        rbBistable1 = new javax.swing.JRadioButton();
        sOnTime1 = new javax.swing.JSpinner();
        lblOnTime1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        eDescription1 = new javax.swing.JTextField();
        jPanel1 = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        tabEvents = new javax.swing.JTable();

        setPreferredSize(new java.awt.Dimension(400, 600));

        jPanel6.setPreferredSize(new java.awt.Dimension(400, 500));

        jPanel4.setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(Uscite.class, "Uscite.jPanel4.border.title"))); // NOI18N

        pnlContainer.setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(Uscite.class, "Uscite.pnlContainer.border.title"))); // NOI18N
        pnlContainer.setPreferredSize(new java.awt.Dimension(400, 300));

        buttonGroup1.add(rbNO);
        rbNO.setText(org.openide.util.NbBundle.getMessage(Uscite.class, "Uscite.rbNO.text")); // NOI18N

        buttonGroup1.add(rbNC);
        rbNC.setText(org.openide.util.NbBundle.getMessage(Uscite.class, "Uscite.rbNC.text")); // NOI18N

        buttonGroup2.add(rbMonostable);
        rbMonostable.setText(org.openide.util.NbBundle.getMessage(Uscite.class, "Uscite.rbMonostable.text")); // NOI18N
        rbMonostable.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rbMonostableActionPerformed(evt);
            }
        });

        buttonGroup2.add(rbBistable);
        rbBistable.setText(org.openide.util.NbBundle.getMessage(Uscite.class, "Uscite.rbBistable.text")); // NOI18N

        // Both spinners start disabled; dataToForm enables a spinner only when its output is
        // monostable.
        sOnTime.setEnabled(false);

        lblOnTime.setText(org.openide.util.NbBundle.getMessage(Uscite.class, "Uscite.lblOnTime.text")); // NOI18N

        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel1.setText(org.openide.util.NbBundle.getMessage(Uscite.class, "Uscite.jLabel1.text")); // NOI18N

        eDescription.setText(org.openide.util.NbBundle.getMessage(Uscite.class, "Uscite.eDescription.text")); // NOI18N

        // Horizontally, the label and the NO/NC buttons share the first column, the mode buttons
        // the next, and the on-time label and spinner the last; the description field spans the
        // second and third.
        javax.swing.GroupLayout pnlContainerLayout = new javax.swing.GroupLayout(pnlContainer);
        pnlContainer.setLayout(pnlContainerLayout);
        pnlContainerLayout.setHorizontalGroup(
            pnlContainerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pnlContainerLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnlContainerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel1, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 143, Short.MAX_VALUE)
                    .addComponent(rbNC, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 143, Short.MAX_VALUE)
                    .addComponent(rbNO, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 143, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(pnlContainerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(pnlContainerLayout.createSequentialGroup()
                        .addGroup(pnlContainerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(rbBistable, javax.swing.GroupLayout.DEFAULT_SIZE, 116, Short.MAX_VALUE)
                            .addComponent(rbMonostable, javax.swing.GroupLayout.DEFAULT_SIZE, 116, Short.MAX_VALUE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(pnlContainerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(lblOnTime, javax.swing.GroupLayout.DEFAULT_SIZE, 85, Short.MAX_VALUE)
                            .addComponent(sOnTime, javax.swing.GroupLayout.DEFAULT_SIZE, 85, Short.MAX_VALUE)))
                    .addComponent(eDescription, javax.swing.GroupLayout.DEFAULT_SIZE, 203, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Vertically, the description row sits on top, then a gap that prefers 38 pixels and can
        // stretch, then the NO/Monostable/label row and the NC/Bistable/spinner row.
        pnlContainerLayout.setVerticalGroup(
            pnlContainerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, pnlContainerLayout.createSequentialGroup()
                .addGroup(pnlContainerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(eDescription, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 38, Short.MAX_VALUE)
                .addGroup(pnlContainerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(rbMonostable)
                    .addComponent(lblOnTime)
                    .addComponent(rbNO))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(pnlContainerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(rbBistable)
                    .addComponent(sOnTime, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(rbNC))
                .addContainerGap())
        );

        pnlContainer1.setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(Uscite.class, "Uscite.pnlContainer1.border.title"))); // NOI18N
        pnlContainer1.setPreferredSize(new java.awt.Dimension(400, 300));

        buttonGroup3.add(rbNO1);
        rbNO1.setText(org.openide.util.NbBundle.getMessage(Uscite.class, "Uscite.rbNO1.text")); // NOI18N

        buttonGroup3.add(rbNC1);
        rbNC1.setText(org.openide.util.NbBundle.getMessage(Uscite.class, "Uscite.rbNC1.text")); // NOI18N

        buttonGroup4.add(rbMonostable1);
        rbMonostable1.setText(org.openide.util.NbBundle.getMessage(Uscite.class, "Uscite.rbMonostable1.text")); // NOI18N
        rbMonostable1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rbMonostable1ActionPerformed(evt);
            }
        });

        buttonGroup4.add(rbBistable1);
        rbBistable1.setText(org.openide.util.NbBundle.getMessage(Uscite.class, "Uscite.rbBistable1.text")); // NOI18N

        sOnTime1.setEnabled(false);

        lblOnTime1.setText(org.openide.util.NbBundle.getMessage(Uscite.class, "Uscite.lblOnTime1.text")); // NOI18N

        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel2.setText(org.openide.util.NbBundle.getMessage(Uscite.class, "Uscite.jLabel2.text")); // NOI18N

        eDescription1.setText(org.openide.util.NbBundle.getMessage(Uscite.class, "Uscite.eDescription1.text")); // NOI18N

        // The second output panel repeats the first panel's layout with the widgets whose names
        // end in 1.
        javax.swing.GroupLayout pnlContainer1Layout = new javax.swing.GroupLayout(pnlContainer1);
        pnlContainer1.setLayout(pnlContainer1Layout);
        pnlContainer1Layout.setHorizontalGroup(
            pnlContainer1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pnlContainer1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnlContainer1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel2, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 143, Short.MAX_VALUE)
                    .addComponent(rbNC1, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 143, Short.MAX_VALUE)
                    .addComponent(rbNO1, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 143, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(pnlContainer1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(pnlContainer1Layout.createSequentialGroup()
                        .addGroup(pnlContainer1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(rbBistable1, javax.swing.GroupLayout.DEFAULT_SIZE, 116, Short.MAX_VALUE)
                            .addComponent(rbMonostable1, javax.swing.GroupLayout.DEFAULT_SIZE, 116, Short.MAX_VALUE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(pnlContainer1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(lblOnTime1, javax.swing.GroupLayout.DEFAULT_SIZE, 85, Short.MAX_VALUE)
                            .addComponent(sOnTime1, javax.swing.GroupLayout.DEFAULT_SIZE, 85, Short.MAX_VALUE)))
                    .addComponent(eDescription1, javax.swing.GroupLayout.DEFAULT_SIZE, 203, Short.MAX_VALUE))
                .addContainerGap())
        );
        pnlContainer1Layout.setVerticalGroup(
            pnlContainer1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, pnlContainer1Layout.createSequentialGroup()
                .addGroup(pnlContainer1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(eDescription1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 38, Short.MAX_VALUE)
                .addGroup(pnlContainer1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(rbMonostable1)
                    .addComponent(lblOnTime1)
                    .addComponent(rbNO1))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(pnlContainer1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(rbBistable1)
                    .addComponent(sOnTime1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(rbNC1))
                .addContainerGap())
        );

        javax.swing.GroupLayout jPanel4Layout = new javax.swing.GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(pnlContainer, javax.swing.GroupLayout.DEFAULT_SIZE, 388, Short.MAX_VALUE)
            .addComponent(pnlContainer1, javax.swing.GroupLayout.DEFAULT_SIZE, 388, Short.MAX_VALUE)
        );
        // Both output panels keep a fixed 142-pixel height and are stacked one above the other.
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addComponent(pnlContainer, javax.swing.GroupLayout.PREFERRED_SIZE, 142, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pnlContainer1, javax.swing.GroupLayout.PREFERRED_SIZE, 142, javax.swing.GroupLayout.PREFERRED_SIZE))
        );

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(Uscite.class, "Uscite.jPanel1.border.title"))); // NOI18N

        // This four-row model is only initial; the constructor replaces it with tabModel right
        // after initComponents.
        tabEvents.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane2.setViewportView(tabEvents);

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane2, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 388, Short.MAX_VALUE)
        );
        // The table's scroll pane keeps a fixed 130-pixel height, and any extra height goes to the
        // gap below it.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(jScrollPane2, javax.swing.GroupLayout.PREFERRED_SIZE, 130, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout jPanel6Layout = new javax.swing.GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(
            jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jPanel4, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(jPanel1, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        jPanel6Layout.setVerticalGroup(
            jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel6Layout.createSequentialGroup()
                .addComponent(jPanel4, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(87, Short.MAX_VALUE))
        );

        // The whole form sits in a scroll pane, so all of it can still be reached when the window
        // is smaller than its 400 by 500 content.
        jScrollPane1.setViewportView(jPanel6);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 589, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * The selection effects of this button are applied in actionPerformed, which the constructor
     * registers in addition to this handler.
     */
    private void rbMonostableActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rbMonostableActionPerformed
}//GEN-LAST:event_rbMonostableActionPerformed

    /**
     * As with rbMonostable, the second output's mode change is applied in actionPerformed.
     */
    private void rbMonostable1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rbMonostable1ActionPerformed
    }//GEN-LAST:event_rbMonostable1ActionPerformed
    
    /**
     * The "UpdateCustomer" and "UpdateDeviceProvider" branches accept a new object only when its
     * id equals the current one, so broadcasts about other customers or devices are ignored.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        if (evt.getPropertyName().equals("UpdateCustomer")) {
            Customers confronto = (Customers) evt.getNewValue();
            int vecchio=_activeCust.getIDcustomers();
            int nuovo=confronto.getIDcustomers();
            
            if(vecchio==nuovo){
                _activeCust=(Customers)evt.getNewValue();
            }
        }
        // Rebuilds the title from the current objects, so a customer accepted above shows its new
        // name and code here.
        if(evt.getPropertyName().equals("RefreshCustomer")){
            resetCaptions(_activeCust, _activeGemino);
        }
        if (evt.getPropertyName().equals("UpdateDeviceProvider")) {
            GSMSections confronto = (GSMSections) evt.getNewValue();
            int vecchio=_activeGemino.getData().getIdDevices();
            int nuovo=confronto.getData().getIdDevices();
            
            if(vecchio==nuovo){
                _activeGemino=(GSMSections)evt.getNewValue();
            }
        }
        // Reloads every widget from the sections; this is fired by the window itself after a
        // protocol action and by ReloadAbleImpl.
        if ("GlobalRefresh".equals(evt.getPropertyName())) {
            dataToForm();
        }
        // Ends a serial transfer. It detaches this window from the port's protocol helper, where
        // WriteAllToDevice or ReadAllFromDevice registered it, clears the port's local device and
        // the device's assigned COM port, then reloads. The values 0 and 1 differ, so the event is
        // delivered; equal old and new values would be dropped.
        if ("ProtocolAction".equals(evt.getPropertyName())) {
                ConnectedSerialDevices.getSerialPortWrapper(_activeGemino).getProtocolHelper().removePropertyChangeListener(this);
                ConnectedSerialDevices.getSerialPortWrapper(_activeGemino).setLocalDevice(null);
                _activeGemino.setAssignedComPort(null);
                firePropertyChange("GlobalRefresh", 0, 1);
                }
        // Any section or subsection value change this window hears is passed on to the shared save
        // node through fire(true).
        if (evt.getPropertyName().equals("SubSectionValue")||evt.getPropertyName().equals("SectionValue")) {
            saveNode.fire(true);
        }
    }

    /**
     * The window is never stored for restore in a later session.
     */
    public int getPersistenceType() {
        return TopComponent.PERSISTENCE_NEVER;
    }
    
    /**
     * Undoes the registration made in componentOpened by looking up the same object again under
     * this device's id in CustomerManager._alreadyOpen.
     */
    @Override
    protected void componentClosed() {
        removePropertyChangeListener((PropertyChangeListener)CustomerManager._alreadyOpen.get(_activeGemino.getData().getIdDevices()));
    }
    
    /**
     * Registers the object stored for this device id as a listener on this window, then fills the
     * form; this is the first point where section values reach the widgets.
     */
    @Override
    protected void componentOpened() {
        addPropertyChangeListener((PropertyChangeListener)CustomerManager._alreadyOpen.get(_activeGemino.getData().getIdDevices()));
        dataToForm();
    }
    
     /**
      * Also runs for every insert and remove, so each keystroke writes the whole field text into
      * the description subsection of output 0 or 1, depending on which document changed. The table
      * is then told to repaint, because column 1 shows output descriptions.
      */
     public void changedUpdate(DocumentEvent e) {
        if( e.getDocument() == eDescription.getDocument() ){
            (_activeGemino.getOutputs().getSectionAtIndex(0).getSubSection(GSMSections.SUB_OUTPUT_DESCRIPTION)).setValue(eDescription.getText());
            
        }
        if( e.getDocument() == eDescription1.getDocument() ){
            (_activeGemino.getOutputs().getSectionAtIndex(1).getSubSection(GSMSections.SUB_OUTPUT_DESCRIPTION)).setValue(eDescription1.getText());
            
        }
        tabModel.fireTableChanged(new TableModelEvent(tabModel));
        
    }

    public void insertUpdate(DocumentEvent e) {
        changedUpdate(e);
    }

    public void removeUpdate(DocumentEvent e) {
        changedUpdate(e);
    }

    /**
     * Writes radio choices into the options byte of the matching output. For a NO/NC pair, bit 0
     * becomes true exactly when NC is not selected, so choosing NO sets it. For a mode pair,
     * monostable enables the on-time spinner and bistable disables it and resets it to 0; any
     * value change made here reaches the on-time subsection through stateChanged before bit 1 is
     * set, true for monostable and false for bistable.
     */
    public void actionPerformed(ActionEvent e) {
        if( e.getSource()==rbNC || e.getSource()==rbNO){
            int prova = ((Integer)((Bit8SubSection)(_activeGemino.getOutputs().getSectionAtIndex(0).getSubSection(GSMSections.SUB_OUTPUT_OPTIONS))).getValue()).intValue();
            ((Bit8SubSection)(_activeGemino.getOutputs().getSectionAtIndex(0).getSubSection(GSMSections.SUB_OUTPUT_OPTIONS))).setBit0(!rbNC.isSelected());
            prova = ((Integer)((Bit8SubSection)(_activeGemino.getOutputs().getSectionAtIndex(0).getSubSection(GSMSections.SUB_OUTPUT_OPTIONS))).getValue()).intValue();
        }
        if( e.getSource()==rbNC1 || e.getSource()==rbNO1){
            ((Bit8SubSection)(_activeGemino.getOutputs().getSectionAtIndex(1).getSubSection(GSMSections.SUB_OUTPUT_OPTIONS))).setBit0(!rbNC1.isSelected());
        }
        if( e.getSource()==rbMonostable || e.getSource()==rbBistable){
            if( e.getSource()==rbMonostable){
                sOnTime.setEnabled(true);
                // The cast needs the spinner model to hold Integer values. Switching to monostable
                // here never leaves on-time at 0: a 0 becomes 10.
                if(((Integer)sOnTime.getValue()).intValue()==0){
                   sOnTime.setValue(10); 
                }
            }
            else{
                sOnTime.setEnabled(false);
                sOnTime.setValue(0);
            }
            ((Bit8SubSection)(_activeGemino.getOutputs().getSectionAtIndex(0).getSubSection(GSMSections.SUB_OUTPUT_OPTIONS))).setBit1(!rbBistable.isSelected());
        }
        if( e.getSource()==rbMonostable1 || e.getSource()==rbBistable1){
            if( e.getSource()==rbMonostable1){
                sOnTime1.setEnabled(true);
                if(((Integer)sOnTime1.getValue()).intValue()==0){
                   sOnTime1.setValue(10); 
                }
            }
            else{
                sOnTime1.setEnabled(false);
                sOnTime1.setValue(0);
            }
            ((Bit8SubSection)(_activeGemino.getOutputs().getSectionAtIndex(1).getSubSection(GSMSections.SUB_OUTPUT_OPTIONS))).setBit1(!rbBistable1.isSelected());
        }
    }

    /**
     * Copies the spinner value into the on-time subsection of output 0 or 1. Because the listener
     * sits on the models, the source is compared with each model rather than with the spinner.
     */
    public void stateChanged(ChangeEvent e) {
        if (e.getSource() == sOnTime.getModel()) {
            _activeGemino.getOutputs().getSectionAtIndex(0).getSubSection(GSMSections.SUB_OUTPUT_ON_TIME).setValue(sOnTime.getValue());
        }
        if (e.getSource() == sOnTime1.getModel()) {
            _activeGemino.getOutputs().getSectionAtIndex(1).getSubSection(GSMSections.SUB_OUTPUT_ON_TIME).setValue(sOnTime1.getValue());
        }
    }

    /**
     * Combo model with a fixed text entry at index 0, followed by the description of each added
     * output. getSize is the list size plus one, and an index i above 0 maps to data[i-1]. The
     * selection is stored as given, with no check against the entries.
     */
    private class OutputComboModel implements ComboBoxModel, PropertyChangeListener {
        ArrayList<GeneralSection> data = new ArrayList<GeneralSection>();
        Object selected = null;
        
        public void setSelectedItem(Object anItem) {
            selected = anItem;
        }

        public Object getSelectedItem() {
            return selected;
        }

        public int getSize() {
            return data.size()+1;
        }

        public Object getElementAt(int index) {
            switch (index) {
            // With two outputs added, getSize is 3 and index 2 shows the second output's
            // description.
            case 0:
                return "Nessuna uscita";
            default:
                return data.get(index-1).getSubSection(GSMSections.SUB_OUTPUT_DESCRIPTION).getValue().toString();
            }
            
        }
        /**
         * Guarded by its own monitor, so listeners can be added or removed from other threads.
         */
        private final Set<ListDataListener> listeners =
                new HashSet<ListDataListener>(1);

        public void addListDataListener(ListDataListener l) {
            synchronized (listeners) {
                listeners.add(l);
            }
        }

        public void removeListDataListener(ListDataListener l) {
            synchronized (listeners) {
                listeners.remove(l);
            }
        }

        /**
         * Copies the listener set under the lock and notifies from the copy outside it, so a
         * listener may add or remove listeners while being notified. The event always reports
         * CONTENTS_CHANGED for index range 0 to 1, whichever entry changed.
         */
        protected final void fireListChangeEvent() {
            java.util.Iterator<ListDataListener> it;
            synchronized (listeners) {
                it = new HashSet<ListDataListener>(listeners).iterator();
            }
            ListDataEvent ev = new ListDataEvent(this, ListDataEvent.CONTENTS_CHANGED, 0, 1);
            while (it.hasNext()) {
                it.next().contentsChanged(ev);
            }
        }

        public ArrayList<GeneralSection> getData() {
            return data;
        }
        /**
         * The weak wrapper lets out notify this model without keeping the model reachable; any
         * property change of that output then refreshes the combo's listeners.
         */
        public void addOutputToModel(GeneralSection out){
            data.add(out);
            out.addPropertyChangeListener(WeakListeners.propertyChange(this, out));
        }

        public void propertyChange(PropertyChangeEvent evt) {
            fireListChangeEvent();
        }
    }
    
    
    /**
     * Leaf node that carries this window's action cookies into its lookup.
     */
    private class DummyNode extends AbstractNode {

        private CommunicationAbleImpl communication;
        private ReloadAbleImpl reload;
        private Uscite _parent = null;

        public DummyNode(Uscite theParent) {
            super(Children.LEAF);
            _parent = theParent;
            communication = new CommunicationAbleImpl();
            reload = new ReloadAbleImpl();
            fire(true);
        }

        /**
         * With canDelete true, the MultiCommunicationAble implementation is exposed under
         * CommunicationAble; false assigns an empty array, which removes it. The reload, wizard
         * and device-communication cookies are reassigned on every call. The wizard cookie is the
         * device itself, and the device-communication methods hand off to the device's send-all
         * and load-all actions with this window as owner. The constructor calls fire(true), so all
         * four cookies exist from the start.
         */
        public void fire(boolean canDelete) {
            if (canDelete) {
                getCookieSet().assign(CommunicationAble.class, new Node.Cookie[]{communication});
            } else {
                getCookieSet().assign(CommunicationAble.class, new CommunicationAble[]{});
            }
            getCookieSet().assign(ReloadAble.class, new ReloadAble[]{reload});
            getCookieSet().assign(ProgrammingWizardProvider.class, new ProgrammingWizardProvider[]{_activeGemino});
            getCookieSet().assign(DeviceCommunicationAble.class, new DeviceCommunicationAble[]{
                        new DeviceCommunicationAble() {
                            public void ProgramDevice(boolean toFile) {
                                _activeGemino.performSendAllAction(_parent,toFile);
                            }
                            // Always passes true as the second argument of the load-all action.
                            public void EnrollDevice() {                                
                                _activeGemino.performLoadAllAction(_parent, true);
                           }
                        }
                    });
        }

        /**
         * Fires "GlobalRefresh" on the window stored for this device id in
         * UsciteOpenAction._alreadyOpen, whose self-listener turns it into dataToForm. The map
         * must hold an entry for the id, and the window refreshed is the stored one.
         */
        private final class ReloadAbleImpl implements ReloadAble {

            public void reload() {
                UsciteOpenAction._alreadyOpen.get(_activeGemino.getData().getIdDevices()).firePropertyChange("GlobalRefresh", 0, 1);
            }
        }

        /**
         * Sends or reads exactly the outputs and output-events groups of the device, as one batch
         * of nodes.
         */
        private final class CommunicationAbleImpl implements MultiCommunicationAble {
           

            /**
             * Arrays of 2 and 3 nodes give a 5-element array, with A's nodes at 0 and 1 and B's at
             * 2 to 4.
             */
            private org.openide.nodes.Node[] concat(org.openide.nodes.Node[] A, org.openide.nodes.Node[] B) {
                org.openide.nodes.Node[] C = new org.openide.nodes.Node[A.length + B.length];
                System.arraycopy(A, 0, C, 0, A.length);
                System.arraycopy(B, 0, C, A.length, B.length);
                return C;
            }
            /**
             * Every section of both groups goes into one fixed lookup, outputs first, for the
             * protocol layer. With toFile, the protocol helper writes them to the file named by
             * FileChooser.getFileName(), and an IOException is only reported. Otherwise the data
             * goes over the device's serial port with this window registered on the port's
             * protocol helper, so a later "ProtocolAction" reaches propertyChange, which
             * unregisters the window and reloads the form.
             */
            public void WriteAllToDevice(boolean toFile) {
                
                GeneralSectionGroup Outs = _activeGemino.getOutputs();
                GeneralSectionGroup OutEvents = _activeGemino.getOutputEvents();
                
                org.openide.nodes.Node[] OutsArr = new SectionChildren(Outs).getNodes();
                org.openide.nodes.Node[] OutEventsArr = new SectionChildren(OutEvents).getNodes();
                
                org.openide.nodes.Node[] data=concat(OutsArr, OutEventsArr);
                Lookup toProtocol = Lookups.fixed(data);
                if (toFile) {
                    try {
                        ProtocolHelper.getDefault(toProtocol, false).writeToFile(FileChooser.getFileName());
                    } catch (IOException ex) {
                        Exceptions.printStackTrace(ex);
                    }
                } else {
                    ConnectedSerialDevices.writeData(_activeGemino, toProtocol, false, false, -1, 0, ConnectedSerialDevices.getSerialPortWrapper(_activeGemino).getProtocolHelper().addPropertyChangeListener(_parent));
                }
                toProtocol=null;
                
            }

            /**
             * Reads the same sections, outputs then output events, from the device's serial port,
             * registering this window on the protocol helper as a serial write does, so
             * "ProtocolAction" again ends in dataToForm.
             */
            public void ReadAllFromDevice() {
                GeneralSectionGroup Outs = _activeGemino.getOutputs();
                GeneralSectionGroup OutEvents = _activeGemino.getOutputEvents();
                
                org.openide.nodes.Node[] OutsArr = new SectionChildren(Outs).getNodes();
                org.openide.nodes.Node[] OutEventsArr = new SectionChildren(OutEvents).getNodes();
                
                org.openide.nodes.Node[] data=concat(OutsArr, OutEventsArr);
                Lookup toProtocol = Lookups.fixed(data);
                ConnectedSerialDevices.readData(_activeGemino, toProtocol, false, false, ConnectedSerialDevices.getSerialPortWrapper(_activeGemino).getProtocolHelper().addPropertyChangeListener(_parent));
                toProtocol=null;

            }
        }
    }

    /**
     * Table of event rows: column 0 shows each event section's name and column 1 the output
     * assigned to it. The assignment is stored in byte 0 of the section's events-on word array, as
     * 0 for none or as the output's position in outs plus one.
     */
    private class EventsTableModel extends AbstractTableModel{
        private String[] columns = {NbBundle.getMessage(Uscite.class, "CPT_Event"),
                                    NbBundle.getMessage(Uscite.class, "Rubrica.lblName1.text")
                                    };
        private ArrayList<GeneralSection> data = new ArrayList<GeneralSection>();
        private ArrayList<GeneralSection> outs = new ArrayList<GeneralSection>();

        public EventsTableModel() {
        }

        public int getRowCount() {
            return data.size();
        }

        public int getColumnCount() {
            return columns.length;
        }

        /**
         * Only the output column accepts edits; event names stay fixed.
         */
        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            switch (columnIndex) {
                case 1:
                    return true;
                default:
                    return false;
            }
        }

        /**
         * Stores the editor's value directly in byte 0, so the column 1 editor must produce an
         * Integer in that numbering; edits to other columns are ignored.
         */
        @Override
        public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
            switch (columnIndex) {
                case 1:
                    GeneralSection row = data.get(rowIndex);
                    ((WordArraySubSection)row.getSubSection(GSMSections.SUB_OUT_EVENTS_ON)).setByte0((Integer)aValue);
                    break;
            }
        }

        @Override
        public String getColumnName(int column) {
            return columns[column];
        }
        
        
        
        /**
         * Byte 0 of 2 gives index 1, so the second entry of outs supplies the text; if its
         * description is blank, the same default as in dataToForm is built, ending in "[002]".
         * Byte 0 of 0 gives -1 and the bundle's CPT_NoOutput text, so byte 0 must stay between 0
         * and the size of outs.
         */
        public Object getValueAt(int rowIndex, int columnIndex) {
            GeneralSection row = data.get(rowIndex);
            switch (columnIndex) {
                case 0:
                    return row.getSectionName();
                case 1:
                    int outputIndex = ((Integer)(((WordArraySubSection)row.getSubSection(GSMSections.SUB_OUT_EVENTS_ON)).getByte0())).intValue()-1;
                    String appo=NbBundle.getMessage(Uscite.class, "CPT_NoOutput");
                    if( outputIndex != -1){
                        appo = (outs.get(outputIndex).getSubSection(GSMSections.SUB_OUTPUT_DESCRIPTION).getValue().toString());
                        if( appo.trim().isEmpty()){
                            StringBuilder sb = new StringBuilder();
                            sb.append("[").append(SectionUtilities.padLeft(String.valueOf(outputIndex+1), 3, '0')).append("]");
                            String appo2 = NbBundle.getMessage(GSMSections.class, "Output");
                            appo2 = appo2.trim();
                            appo2 = SectionUtilities.padRight(appo2, 11,' ');
                            appo2= (appo2 + sb.substring(0));
                            appo=appo2;
                        }
                    }
                    return appo;
                default:
                    return null;
            }
        }

        /**
         * The returned lists are the live ones; dataToForm refills them and then fires a table
         * change so the view matches.
         */
        public ArrayList<GeneralSection> getData() {
            return data;
        }

        public ArrayList<GeneralSection> getOuts() {
            return outs;
        }

    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.ButtonGroup buttonGroup2;
    private javax.swing.ButtonGroup buttonGroup3;
    private javax.swing.ButtonGroup buttonGroup4;
    private javax.swing.JTextField eDescription;
    private javax.swing.JTextField eDescription1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JLabel lblOnTime;
    private javax.swing.JLabel lblOnTime1;
    private javax.swing.JPanel pnlContainer;
    private javax.swing.JPanel pnlContainer1;
    private javax.swing.JRadioButton rbBistable;
    private javax.swing.JRadioButton rbBistable1;
    private javax.swing.JRadioButton rbMonostable;
    private javax.swing.JRadioButton rbMonostable1;
    private javax.swing.JRadioButton rbNC;
    private javax.swing.JRadioButton rbNC1;
    private javax.swing.JRadioButton rbNO;
    private javax.swing.JRadioButton rbNO1;
    /**
     * The spinners hold on-time as Integer values, which the casts in actionPerformed rely on.
     */
    private javax.swing.JSpinner sOnTime;
    private javax.swing.JSpinner sOnTime1;
    private javax.swing.JTable tabEvents;
    // End of variables declaration//GEN-END:variables
    
}

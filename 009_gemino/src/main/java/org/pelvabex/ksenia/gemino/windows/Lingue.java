/*
 * Shows a window for one device where the user picks up to five display languages from those the
 * LCD string manager offers and chooses which one is active, with "Default" standing for none. The
 * left list holds every available locale. The right list is backed by the device's own language
 * list, so Add and Remove change device data directly and then signal the scene's global save
 * node. The active-language combo is rebuilt from the right list and maps entry 0 to 0xFF and
 * entry k to stored index k-1 in the I18N options section. A node in the window's lookup carries a
 * communication cookie: its write sends each chosen language's strings to slots 25 to 29 together
 * with the I18N options, and its read recovers the languages from the last block of each slot and
 * then the active index.
 */
package org.pelvabex.ksenia.gemino.windows;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.swing.AbstractListModel;
import javax.swing.GroupLayout;
import javax.swing.JPanel;

import org.pelvabex.ksenia.common.interfaces.CommunicationAble;
import org.pelvabex.ksenia.common.interfaces.MultiCommunicationAble;
import org.pelvabex.ksenia.communication.ConnectedSerialDevices;
import org.pelvabex.ksenia.communication.ProtocolHelper;
import org.pelvabex.ksenia.customers.manager.CustomerManager;
import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.gemino.GSMSections;
import org.pelvabex.ksenia.gemino.GeminoNavigatorLookupHint;
import org.pelvabex.ksenia.gemino.LCD.strings.LCDManager;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.pelvabex.ksenia.section.general.RawDataSection;
import org.pelvabex.ksenia.section.nodes.SectionChildren;
import org.pelvabex.ksenia.section.nodes.SectionNode;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;
import org.openide.explorer.propertysheet.PropertyPanel;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.Exceptions;
import org.openide.util.Lookup;
import org.openide.util.lookup.Lookups;
import org.openide.util.lookup.ProxyLookup;
import org.openide.windows.TopComponent;

/**
 * Listens to its own property changes, such as customer and device updates and the end of a
 * protocol action, and to the selection of the active-language combo.
 */
public class Lingue extends TopComponent implements PropertyChangeListener, ItemListener {

    /**
     * Customer and device shown by the window; propertyChange replaces them only when an update
     * carries the same database id.
     */
    private Customers _activeCust = null;
    private GSMSections _activeGemino = null;
    /**
     * Lookup exposed to the platform: the dummy node, the device, the customer and a navigator
     * hint built for the device.
     */
    private ProxyLookup theLookup;
    private DummyNode dummyNode;
    /**
     * Every language the LCD string manager reports, filled once in the constructor; nothing else
     * in the window changes it.
     */
    private LanguageList sourceList = new LanguageList();
    /**
     * Its data list is replaced in the constructor by the device's own list, so edits made through
     * this model change the device's languages.
     */
    private LanguageList destinationList = new LanguageList();
    private javax.swing.JButton btnAdd;
    private javax.swing.JButton btnRemove;
    /**
     * Entry 0 is "Default"; entry k + 1 shows the language at position k of the right list.
     */
    private javax.swing.JComboBox cbActiveLanguage;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JList listLeft;
    private javax.swing.JList listRight;

    public Lingue(Customers c, GSMSections g) {

        _activeCust = c;
        _activeGemino = g;
        initComponents();
        listLeft.setModel(sourceList);
        listRight.setModel(destinationList);
        sourceList.getData().addAll(LCDManager.getAvailableLanguages());
        // The chosen languages are the device's own list, kept with its data.
        destinationList.data = _activeGemino.getLanguages();


        // The window registers itself, so its own firePropertyChange calls, such as the
        // GlobalRefresh sent after a protocol action, also reach propertyChange.
        addPropertyChangeListener(this);
        resetCaptions(c, g);
        // The node must exist before the lookup is built, because the lookup holds it as a fixed
        // entry.
        dummyNode = new DummyNode(this);

        theLookup = new ProxyLookup(new Lookup[]{Lookups.fixed(new Object[]{this.dummyNode}), Lookups.singleton(_activeGemino), Lookups.singleton(_activeCust), Lookups.singleton(new GeminoNavigatorLookupHint(_activeGemino))});
        associateLookup(theLookup);

        GeneralSection i18nopts = _activeGemino.getI18NOptions().getSectionAtIndex(0);
        int val = ((Integer) i18nopts.getSubSection(GSMSections.SUB_I18N_LANGUAGE).getValue()).intValue();
        // At this point the combo holds only "Default". A stored 0xFF takes the else branch and
        // selects 0; a stored 0 makes setSelectedIndex(1) throw, and the catch selects 0. The real
        // selection is made when componentOpened rebuilds the combo.
        try {
            if (val < cbActiveLanguage.getItemCount()) {
                cbActiveLanguage.setSelectedIndex(val + 1);
            } else {
                cbActiveLanguage.setSelectedIndex(0);
            }
        } catch (Exception ex) {
            cbActiveLanguage.setSelectedIndex(0);
        }
        // The listener is attached only after the first selection, so that selection does not
        // write a value back to the device options.
        cbActiveLanguage.addItemListener(this);
    }

    private void addPropertyPanelToForm(PropertyPanel pp, JPanel container) {
        GroupLayout pnlContainerLayout = new GroupLayout(container);
        container.setLayout(pnlContainerLayout);

        pnlContainerLayout.setHorizontalGroup(pnlContainerLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(pp, GroupLayout.DEFAULT_SIZE, 450, Short.MAX_VALUE)
                );
        pnlContainerLayout.setVerticalGroup(pnlContainerLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(pp, GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE)
                );
    }

    /**
     * Stores the customer and device and sets the tab name from the device name and the customer's
     * name followed by its code in square brackets.
     */
    private void resetCaptions(Customers c, GSMSections g) {
        _activeCust = c;
        _activeGemino = g;

        this.setName(org.openide.util.NbBundle.getMessage(Lingue.class, "CTL_Lingue_SingleDevice", _activeGemino.getData().getName(), _activeCust.getName() + " [" + _activeCust.getCustomercode() + "]"));
        this.setToolTipText(null);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        jPanel6 = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        listLeft = new javax.swing.JList();
        btnRemove = new javax.swing.JButton();
        jScrollPane3 = new javax.swing.JScrollPane();
        listRight = new javax.swing.JList();
        btnAdd = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        cbActiveLanguage = new javax.swing.JComboBox();

        setPreferredSize(new java.awt.Dimension(400, 600));

        jPanel6.setPreferredSize(new java.awt.Dimension(400, 300));

        jScrollPane2.setViewportView(listLeft);

        btnRemove.setText(org.openide.util.NbBundle.getMessage(Lingue.class, "Lingue.btnRemove.text")); // NOI18N
        btnRemove.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoveActionPerformed(evt);
            }
        });

        jScrollPane3.setViewportView(listRight);

        btnAdd.setText(org.openide.util.NbBundle.getMessage(Lingue.class, "Lingue.btnAdd.text")); // NOI18N
        btnAdd.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAddActionPerformed(evt);
            }
        });

        jLabel1.setText(org.openide.util.NbBundle.getMessage(Lingue.class, "Lingue.jLabel1.text")); // NOI18N

        jLabel2.setText(org.openide.util.NbBundle.getMessage(Lingue.class, "Lingue.jLabel2.text")); // NOI18N

        jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel3.setText(org.openide.util.NbBundle.getMessage(Lingue.class, "Lingue.jLabel3.text")); // NOI18N

        // The initial model holds only "Default"; aggiornaListaDestra replaces it with one that
        // also lists the chosen languages.
        cbActiveLanguage.setModel(new javax.swing.DefaultComboBoxModel(new String[]{"Default"}));

        javax.swing.GroupLayout jPanel6Layout = new javax.swing.GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(
                jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(jPanel6Layout.createSequentialGroup().addContainerGap().addGroup(jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(jLabel3, javax.swing.GroupLayout.DEFAULT_SIZE, 160, Short.MAX_VALUE).addComponent(jScrollPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 160, Short.MAX_VALUE).addComponent(jLabel1, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING).addGroup(jPanel6Layout.createSequentialGroup().addGroup(jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(btnAdd, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(btnRemove, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(jLabel2).addComponent(jScrollPane3, javax.swing.GroupLayout.DEFAULT_SIZE, 173, Short.MAX_VALUE))).addComponent(cbActiveLanguage, 0, 231, Short.MAX_VALUE)).addContainerGap()));
        jPanel6Layout.setVerticalGroup(
                jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(jPanel6Layout.createSequentialGroup().addContainerGap().addGroup(jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(jLabel3).addComponent(cbActiveLanguage, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)).addGroup(jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(jPanel6Layout.createSequentialGroup().addGroup(jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(jLabel1).addComponent(jLabel2)).addGroup(jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(jScrollPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 503, Short.MAX_VALUE).addComponent(jScrollPane3, javax.swing.GroupLayout.DEFAULT_SIZE, 503, Short.MAX_VALUE))).addGroup(jPanel6Layout.createSequentialGroup().addGap(34, 34, 34).addComponent(btnAdd).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(btnRemove))).addContainerGap()));

        // The whole form sits inside a scroll pane, so all of it can still be reached when the
        // window is smaller than the preferred 400 by 600.
        jScrollPane1.setViewportView(jPanel6);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addContainerGap().addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE).addContainerGap()));
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 578, Short.MAX_VALUE).addContainerGap()));
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Refreshes the right list and rebuilds the active-language combo from it. Add, Remove, open
     * and read all call this method after the chosen list changes.
     */
    private void aggiornaListaDestra() {
        // LanguageList fires no change events. Swapping in an empty model and then the real one
        // makes the JList drop its old rows and selection and read destinationList again.
        listRight.setModel(new AbstractListModel() {

            public int getSize() {
                return 0;
            }

            public Object getElementAt(int index) {
                return null;
            }
        });

        listRight.setModel(destinationList);
        // The listener is detached while the combo is rebuilt, so replacing its model does not
        // overwrite the stored active language; the rebuilt combo then shows the stored one.
        cbActiveLanguage.removeItemListener(this);
        cbActiveLanguage.setModel(new javax.swing.DefaultComboBoxModel(new String[]{"Default"}));
        for (int i = 0; i < this.destinationList.getSize(); i++) {
            cbActiveLanguage.addItem(destinationList.getData().get(i).getDisplayName());
        }
        int val = ((Integer) _activeGemino.getI18NOptions().getSectionAtIndex(0).getSubSection(GSMSections.SUB_I18N_LANGUAGE).getValue()).intValue();
        // This check uses val + 1. For example, with two languages the combo has 3 entries: a
        // stored 1 selects entry 2, while a stored 2 or 0xFF (255) falls back to entry 0.
        cbActiveLanguage.setSelectedIndex(val + 1 < cbActiveLanguage.getItemCount() ? val + 1 : 0);
        cbActiveLanguage.addItemListener(this);
    }

    private void btnRemoveActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRemoveActionPerformed
        // Does nothing when no language is selected in the right list.
        if (this.listRight.getSelectedIndex() != -1) {
            // Removing a language shifts the ones after it down a slot, so the combo entries, the
            // write order and the stored active language follow the new positions; removing the
            // active language itself leaves "Default" (0xFF).
            int removed = this.listRight.getSelectedIndex();
            GeneralSection i18nopts = _activeGemino.getI18NOptions().getSectionAtIndex(0);
            int val = ((Integer) i18nopts.getSubSection(GSMSections.SUB_I18N_LANGUAGE).getValue()).intValue();
            // For example, with languages A, B, C and active index 2 (C): removing position 0
            // stores 1, removing position 2 stores 0xFF, and removing a position after the active
            // one leaves it unchanged.
            if (val != 0xFF && val >= removed) {
                i18nopts.getSubSection(GSMSections.SUB_I18N_LANGUAGE).setValue(val == removed ? 0xFF : val - 1);
            }
            // The stored index is adjusted before the list changes and the combo is rebuilt
            // afterwards, so the rebuilt combo reads the adjusted value.
            this.destinationList.getData().remove(removed);
            aggiornaListaDestra();
            // Signals the scene's global save node with true after each change.
            _activeGemino.getScene().getGlobalSaveNode().fire(true);
        }
    }//GEN-LAST:event_btnRemoveActionPerformed

    private void btnAddActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAddActionPerformed

        // Adds the selected left entry only while the right list has fewer than five entries, one
        // for each slot written. Nothing checks for duplicates, so the same locale can be added
        // twice.
        if (this.listLeft.getSelectedIndex() != -1 && this.listRight.getModel().getSize() < 5) {
            this.destinationList.getData().add(this.sourceList.getLocaleAtIndex(listLeft.getSelectedIndex()));
            aggiornaListaDestra();
            _activeGemino.getScene().getGlobalSaveNode().fire(true);
        }
    }//GEN-LAST:event_btnAddActionPerformed

    /**
     * Dispatches on the event name; names not tested below change nothing.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        // An update for a different customer id is ignored, so windows of other customers keep
        // their own data.
        if (evt.getPropertyName().equals("UpdateCustomer")) {
            Customers confronto = (Customers) evt.getNewValue();
            int vecchio = _activeCust.getIDcustomers();
            int nuovo = confronto.getIDcustomers();
            if (vecchio == nuovo) {
                _activeCust = (Customers) evt.getNewValue();

            }
        }

        if (evt.getPropertyName().equals("RefreshCustomer")) {
            resetCaptions(_activeCust, _activeGemino);
        }
        // A device update is accepted only when the device id matches. The window's lookup and the
        // right list's data keep the objects they were given at construction.
        if (evt.getPropertyName().equals("UpdateDeviceProvider")) {
            GSMSections confronto = (GSMSections) evt.getNewValue();
            int vecchio = _activeGemino.getData().getIdDevices();
            int nuovo = confronto.getData().getIdDevices();
            if (vecchio == nuovo) {
                _activeGemino = (GSMSections) evt.getNewValue();
            }
        }
        if ("GlobalRefresh".equals(evt.getPropertyName())) {
        }
        // After a protocol action, the window stops listening to the port's protocol helper and
        // clears the link in both directions: the port's local device and the device's assigned
        // port. It then fires GlobalRefresh to its listeners, which include itself.
        if ("ProtocolAction".equals(evt.getPropertyName())) {
            ConnectedSerialDevices.getSerialPortWrapper(_activeGemino).getProtocolHelper().removePropertyChangeListener(this);

            ConnectedSerialDevices.getSerialPortWrapper(_activeGemino).setLocalDevice(null);
            _activeGemino.setAssignedComPort(null);
            firePropertyChange("GlobalRefresh", 0, 1);
        }
        if (!evt.getPropertyName().equals("SubSectionValue")) {
            if (evt.getPropertyName().equals("SectionValue")) {
            }
        }
    }

    @Override
    public int getPersistenceType() {
        // The window is never saved between sessions; the open action creates a new one from a
        // live customer and device.
        return TopComponent.PERSISTENCE_NEVER;
    }

    @Override
    protected void componentClosed() {
        // Removes the listener that componentOpened added. It is looked up again by device id in
        // the customer manager's map, so removal works only if the map still holds the same
        // object.
        removePropertyChangeListener((PropertyChangeListener) CustomerManager._alreadyOpen.get(_activeGemino.getData().getIdDevices()));
    }

    @Override
    protected void componentOpened() {
        addPropertyChangeListener((PropertyChangeListener) CustomerManager._alreadyOpen.get(_activeGemino.getData().getIdDevices()));
        // Rebuilds the right list and the combo on each open, so they show the device's current
        // language list.
        aggiornaListaDestra();
        // aggiornaListaDestra has already selected an entry; this repeats the selection with the
        // listener detached. With two languages (3 entries), a stored 1 selects entry 2, a stored
        // 2 makes setSelectedIndex(3) throw and the catch selects Default, and 0xFF takes the else
        // branch.
        cbActiveLanguage.removeItemListener(this);
        try {
            GeneralSection i18nopts = _activeGemino.getI18NOptions().getSectionAtIndex(0);
            int val = ((Integer) i18nopts.getSubSection(GSMSections.SUB_I18N_LANGUAGE).getValue()).intValue();
            if (val < cbActiveLanguage.getItemCount()) {
                cbActiveLanguage.setSelectedIndex(val + 1);
            } else {
                cbActiveLanguage.setSelectedIndex(0);
            }
        } catch (Exception e) {
            cbActiveLanguage.setSelectedIndex(0);
        }
        cbActiveLanguage.addItemListener(this);
    }

    /**
     * Leaf node in the window's lookup that exposes the communication cookie and the device as its
     * ProgrammingWizardProvider.
     */
    private class DummyNode extends AbstractNode {

        private CommunicationAbleImpl communication;
        private Lingue _parent;

        public DummyNode(Lingue theParent) {
            super(Children.LEAF);
            _parent = theParent;
            communication = new CommunicationAbleImpl();
            // Communication is enabled from the moment the node is built.
            fire(true);
        }

        /**
         * With true, the communication implementation is published as the CommunicationAble
         * cookie; with false, none is. The device is published as ProgrammingWizardProvider in
         * both cases.
         */
        public void fire(boolean canDelete) {

            if (canDelete) {
                getCookieSet().assign(CommunicationAble.class, new Cookie[]{communication});
            } else {

                getCookieSet().assign(CommunicationAble.class, new CommunicationAble[]{});
            }
            getCookieSet().assign(ProgrammingWizardProvider.class, new ProgrammingWizardProvider[]{_activeGemino});
        }

        /**
         * Writes and reads the language set through the device's serial connection or a file,
         * using the window's chosen list and combo directly.
         */
        private final class CommunicationAbleImpl implements MultiCommunicationAble {

            public void WriteAllToDevice(boolean toFile) {
                // Each array starts empty, so a slot that is not chosen, or whose strings fail to
                // load, adds nothing to the batch.
                Node n5[] = new Node[]{};
                Node n4[] = new Node[]{};
                Node n3[] = new Node[]{};
                Node n2[] = new Node[]{};
                Node n1[] = new Node[]{};
                // Position i in the chosen list becomes slot 25 + i, so the first language goes to
                // 25 and the fifth to 29; positions past 4 are ignored. A language whose strings
                // fail to load is logged and nothing is written to its slot.
                for (int i = 0; i < Lingue.this.destinationList.getSize(); i++) {
                    try {
                        switch (i) {
                            case 0:
                                n1 = LCDManager.getStringNodes(Lingue.this.destinationList.getLocaleAtIndex(0), 25);
                                break;


                            case 1:
                                n2 = LCDManager.getStringNodes(Lingue.this.destinationList.getLocaleAtIndex(1), 26);
                                break;


                            case 2:
                                n3 = LCDManager.getStringNodes(Lingue.this.destinationList.getLocaleAtIndex(2), 27);
                                break;


                            case 3:
                                n4 = LCDManager.getStringNodes(Lingue.this.destinationList.getLocaleAtIndex(3), 28);
                                break;


                            case 4:
                                n5 = LCDManager.getStringNodes(Lingue.this.destinationList.getLocaleAtIndex(4), 29);
                                break;
                            default:
                                break;

                        }
                    } catch (IOException ex) {
                        Exceptions.printStackTrace(ex);
                    }
                }

                // The I18N option nodes, including the stored active-language value, come from the
                // device's section group and go last in the batch.
                GeneralSectionGroup I18NOptions = _activeGemino.getI18NOptions();

                Node[] opts = new SectionChildren(I18NOptions).getNodes();

                // Each slot past the chosen languages gets its last block as 0xFF (no tag, no
                // marker), so a later read finds it empty.
                byte[] blank = new byte[128];
                Arrays.fill(blank, (byte) 0xff);
                List<SectionNode> unused = new ArrayList<SectionNode>();
                // For example, with two chosen languages this loop runs for i = 2, 3, 4 and builds
                // blank blocks for slots 0x1B, 0x1C and 0x1D, that is 27 to 29.
                for (int i = Lingue.this.destinationList.getSize(); i < 5; i++) {
                    RawDataSection rds = new RawDataSection(128);
                    // Each block is built the same way as in ReadAllFromDevice, so the write and
                    // the read address the same 128-byte block of each slot.
                    rds.setSubIndex(255);
                    rds.setValue(blank);
                    GeneralSection p = new GeneralSection(127, null, 0x19 + i);
                    p.setIndex(127);
                    rds.setParent(p);
                    unused.add(new SectionNode(rds));
                }
                Node[] n6 = unused.toArray(new Node[]{});

                // Everything is written in one batch: the language strings in slot order, the
                // blank last blocks of the unused slots, then the I18N option nodes.
                Node[] data = new Node[n1.length + n2.length + n3.length + n4.length + n5.length + n6.length + opts.length];

                System.arraycopy(n1, 0, data, 0, n1.length);
                System.arraycopy(n2, 0, data, n1.length, n2.length);
                System.arraycopy(n3, 0, data, n1.length + n2.length, n3.length);
                System.arraycopy(n4, 0, data, n1.length + n2.length + n3.length, n4.length);
                System.arraycopy(n5, 0, data, n1.length + n2.length + n3.length + n4.length, n5.length);
                System.arraycopy(n6, 0, data, n1.length + n2.length + n3.length + n4.length + n5.length, n6.length);
                System.arraycopy(opts, 0, data, n1.length + n2.length + n3.length + n4.length + n5.length + n6.length, opts.length);

                // The whole batch goes to the protocol as one fixed lookup.
                Lookup toProtocol = Lookups.fixed(data);
                if (toFile) {
                    try {
                        // When toFile is set, the data goes to the file name returned by
                        // FileChooser; otherwise it is sent to the device.
                        ProtocolHelper.getDefault(toProtocol, false).writeToFile(FileChooser.getFileName());
                    } catch (IOException ex) {
                        Exceptions.printStackTrace(ex);
                    }
                } else {

                    ConnectedSerialDevices.writeData(_activeGemino, toProtocol, false, false, -1, 0, null);
                }
            }

            /**
             * Reads the last block of each of the five slots and keeps those that carry the
             * expected tag. It rebuilds the chosen list from their locale fields, then reads the
             * I18N options and selects the stored active language.
             */
            public void ReadAllFromDevice() {

                // All-0xFF default value, the same pattern WriteAllToDevice writes into unused
                // slots.
                byte[] def = new byte[128];
                Arrays.fill(def, (byte) 0xff);

                List<RawDataSection> list = new ArrayList<RawDataSection>();
                for (int i = 0; i < 5; i++) {
                    // A freshly allocated buffer is zero-filled, so each block's starting value is
                    // 128 zero bytes, which differs from the all-0xFF default.
                    ByteBuffer bb = ByteBuffer.allocateDirect(128);
                    RawDataSection rds = new RawDataSection(128);
                    rds.setSubIndex(255);
                    rds.setDefaultValue(def);
                    byte[] chunk = new byte[128];
                    bb.rewind();
                    bb.get(chunk);
                    rds.setValue(chunk);

                    GeneralSection p = new GeneralSection(127, null, 0x19 + i);
                    p.setIndex(127);
                    rds.setParent(p);
                    list.add(rds);
                    bb = null;
                }
                List<SectionNode> nodes = new ArrayList<SectionNode>();
                for (RawDataSection s : list) {
                    if (!s.isDefault()) {
                        nodes.add(new SectionNode(s));
                    }
                }
                Node[] data = nodes.toArray(new Node[]{});
                Lookup toProtocol = Lookups.fixed(data);

                ConnectedSerialDevices.readDataSynch(_activeGemino, toProtocol, false, false, null);

                // The previous choice is dropped only after the read returns and is rebuilt from
                // the blocks' contents.
                Lingue.this.destinationList.getData().clear();

                for (int i = 0; i < data.length; i++) {
                    RawDataSection rds = data[i].getLookup().lookup(RawDataSection.class);

                    // Bytes 0x60 to 0x64 give five characters: language code, one separator
                    // character, then country code, e.g. "it-IT" becomes Locale("it", "IT"). Bytes
                    // 0x65 to 0x6F give an 11-character tag that must match exactly.
                    String lingua = new String(Arrays.copyOfRange(rds.getValue(), 0x60, 0x65));
                    String firm = new String(Arrays.copyOfRange(rds.getValue(), 0x65, 0x70));

                    // Blocks without the tag, such as the 0xFF blank of an unused slot, are
                    // skipped, so a slot cleared by WriteAllToDevice yields no language.
                    if (firm.equals(" gemino m07")) {
                        StringBuilder sb = new StringBuilder(lingua);
                        Locale loc = new Locale(sb.substring(0, 2), sb.substring(3, 5));
                        // Languages are appended in slot order, so the first tagged slot becomes
                        // position 0 again.
                        Lingue.this.destinationList.getData().add(loc);
                    }

                }
                Lingue.this.aggiornaListaDestra();
                // ora devo andare a cercare le impostazioni correnti della lingua
                GeneralSectionGroup I18NOptions = _activeGemino.getI18NOptions();


                toProtocol = Lookups.fixed(new SectionChildren(I18NOptions).getNodes());
                ConnectedSerialDevices.readDataSynch(_activeGemino, toProtocol, true, false, null);
                // The listener is detached so that selecting the value read does not write it
                // back. Because the check uses val + 1, any out-of-range value, including 0xFF,
                // selects Default.
                Lingue.this.cbActiveLanguage.removeItemListener(_parent);
                GeneralSection i18nopts = Lingue.this._activeGemino.getI18NOptions().getSectionAtIndex(0);
                int val = ((Integer) i18nopts.getSubSection(GSMSections.SUB_I18N_LANGUAGE).getValue()).intValue();
                if (val + 1 < Lingue.this.cbActiveLanguage.getItemCount()) {
                    Lingue.this.cbActiveLanguage.setSelectedIndex(val + 1);
                } else {
                    Lingue.this.cbActiveLanguage.setSelectedIndex(0);
                }

                Lingue.this.cbActiveLanguage.addItemListener(_parent);
            }
        }
    }

    /**
     * List model over a list of locales that shows each one's display name in the default locale.
     * It fires no change events, so callers reset the JList's model after changing the data.
     */
    private class LanguageList extends AbstractListModel {

        ArrayList<Locale> data = new ArrayList<Locale>();

        public int getSize() {
            return data.size();
        }

        public Object getElementAt(int index) {

            return data.get(index).getDisplayName();
        }

        /**
         * Returns the live list, not a copy, so callers edit the model through it.
         */
        public ArrayList<Locale> getData() {
            return data;
        }

        public Locale getLocaleAtIndex(int index) {
            return data.get(index);
        }
    }

    /**
     * Stores the combo choice in the device's I18N options: entry 0 as 0xFF and entry k as k - 1;
     * for example, the third entry stores 1, the second chosen language. Only SELECTED events
     * count, so the DESELECTED event of the previous entry writes nothing.
     */
    public void itemStateChanged(ItemEvent e) {

        if (e.getStateChange() == ItemEvent.SELECTED) {

            if (cbActiveLanguage.getSelectedIndex() == 0) {
                _activeGemino.getI18NOptions().getSectionAtIndex(0).getSubSection(GSMSections.SUB_I18N_LANGUAGE).setValue(0xFF);
            } else {
                _activeGemino.getI18NOptions().getSectionAtIndex(0).getSubSection(GSMSections.SUB_I18N_LANGUAGE).setValue(cbActiveLanguage.getSelectedIndex() - 1);

            }
        }

    }
}

/*
 * Shows a realtime view of a Lares device's wireless peripherals: a receivers dashboard and a
 * detail panel side by side, above a four-column grid of enrolled wireless devices read from the
 * device's wireless table. The component listens to its own property changes and to those of the
 * device and the receivers panel. It passes updates to child panels by firing events on itself, so
 * a child panel gets them only while it is registered as a listener. Selecting a grid cell or a
 * receiver builds a detail panel for the matching wireless realtime section and highlights its
 * transceiver. Opening the window requests peripheral and wireless realtime modes from the device
 * runtime, closing it releases them, and connection errors toggle a warning label.
 */
package org.pelvabex.ksenia.lares.windows.wls.realtime;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableModel;

import org.pelvabex.ksenia.common.interfaces.CommunicationAble;
import org.pelvabex.ksenia.common.interfaces.DeviceCommunicationAble;
import org.pelvabex.ksenia.communication.ConnectedSerialDevices;
import org.pelvabex.ksenia.customers.manager.CustomerManager;
import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.globalpalette.GlobalPaletteContainer;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.LaresNavigatorLookupHint;
import org.pelvabex.ksenia.lares.realtime.LaresRuntime;
import org.pelvabex.ksenia.peripherals.GlobalPeripheralParams;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.util.WeakListeners;
import org.openide.util.lookup.Lookups;
import org.openide.util.lookup.ProxyLookup;
import org.openide.windows.TopComponent;

/**
 * Realtime view for the wireless peripherals of a Lares
 */
public class RealtimePerifericheWls1_6 extends TopComponent implements PropertyChangeListener {

    /**
     * Customer and device shown by this view; they can be swapped for newer instances with the
     * same ID by the "UpdateCustomer" and "UpdateDeviceProvider" events.
     */
    private Customers _activeCust = null;
    private Lares _activeLares = null;
    private ProxyLookup theLookup;
    private DummyNode dummyNode;
    
    /**
     * Number of consecutive "RTError" events carrying true; any non-true event resets it to zero.
     */
    private int errorCounter = 0;
    /**
     * Set only after componentOpened has incremented both realtime start requests, so
     * componentClosed decrements them only once and only if they were taken.
     */
    private boolean realtimeRequested = false;
    
    /**
     * Current detail panel; it is registered as a listener of this component while shown and
     * deregistered before a new one replaces it.
     */
    private WlsReceiversPanel receivers;
    private WlsDetailPanel details = null;
    /**
     * Listener currently attached to the grid's selection models, kept so the next setContent can
     * detach it before attaching a new one.
     */
    private ListSelectionListener selectionListener = null;
    
    /**
     * Creates new form RealtimePerifericheWls1_6
     *
     * @param customer the connected customer
     * @param lares the connected lares
     */
    public RealtimePerifericheWls1_6(Customers customer, Lares lares) {
        this._activeCust = customer;
        this._activeLares = lares;
        
        // The labels and panels must exist before resetCaptions and setContent use them.
        initComponents();
        this.lblNotConnected.setVisible(false);
        // Registering this component on itself routes events it fires (such as "RTBroadcast") back
        // through propertyChange, where no branch matches them.
        addPropertyChangeListener(this);
        this.resetCaptions(customer, lares);
       
       
        dummyNode = new DummyNode(this);
        
        // listen to the changes of the device
        lares.addPropertyChangeListener(WeakListeners.propertyChange(this, lares));
        
        new AbstractNode(new GlobalPaletteContainer());
        
        // The lookup exposes the node with its cookies, the device, the customer and a navigator
        // hint to the global selection.
        theLookup = new ProxyLookup(new Lookup[]{Lookups.fixed(dummyNode), Lookups.singleton(_activeLares), Lookups.singleton(_activeCust), Lookups.singleton(new LaresNavigatorLookupHint(_activeLares))});
        associateLookup(theLookup);
        
        associatePropertiesToComponents();
       
        // assign a layout to the panel
        BoxLayout detailLayout = new BoxLayout(pnlDetails, BoxLayout.PAGE_AXIS);
        pnlDetails.setLayout(detailLayout);

        setContent();
    }

   /**
     * associate UI samples to data model. Currently nothing to associate.
     */
    private void associatePropertiesToComponents() {

       
    }
    
     /**
      * Sets the window title from the device name and "customer name [code]", then rebuilds the
      * receivers dashboard for the current device. The old dashboard is deregistered and removed
      * first, so repeated "RefreshCustomer" events leave one dashboard and one registration.
      */
     private void resetCaptions(Customers customer, Lares lares) {

        // set title
        this._activeCust = customer;
        this._activeLares = lares;
        setName(NbBundle.getMessage(RealtimePerifericheWls1_6.class, "CTL_WLS_Realtime", _activeLares.getData().getName(), _activeCust.getName()+" ["+_activeCust.getCustomercode()+"]"));
        setToolTipText(null);

        // assign a layout to the panel
        BoxLayout receiversLayout = new BoxLayout(pnlReceivers, BoxLayout.PAGE_AXIS);
        pnlReceivers.setLayout(receiversLayout);


        // add receivers dashboard
        if (null != receivers) {
            removePropertyChangeListener(receivers);
            pnlReceivers.remove(receivers);
        }
        receivers = new WlsReceiversPanel(_activeLares);
        addPropertyChangeListener(receivers);
        
        // Weak registration lets this view receive the dashboard's "ReceiverSelectionChange"
        // events.
        receivers.addPropertyChangeListener(WeakListeners.propertyChange(this, receivers));
        pnlReceivers.add(receivers);
    
           
    }

    /**
     * This method is called from within the constructor to initialize the form. WARNING: Do NOT modify this code. The
     * content of this method is always regenerated by the Form Editor.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        lblNotConnected = new JLabel();
        jSplitPane1 = new JSplitPane();
        jSplitPane2 = new JSplitPane();
        pnlReceivers = new JPanel();
        pnlDetails = new JPanel();
        jScrollPane1 = new JScrollPane();
        tabDevs = new JTable();

        // Default size of 400 by 600 pixels requested from the window system.
        setPreferredSize(new Dimension(400, 600));

        lblNotConnected.setFont(lblNotConnected.getFont().deriveFont(lblNotConnected.getFont().getStyle() | Font.BOLD, lblNotConnected.getFont().getSize()+2));
        lblNotConnected.setForeground(new Color(204, 51, 0));
        lblNotConnected.setHorizontalAlignment(SwingConstants.CENTER);
        lblNotConnected.setText(NbBundle.getMessage(RealtimePerifericheWls1_6.class, "RealtimePerifericheWls1_6.lblNotConnected.text")); // NOI18N

        jSplitPane1.setOrientation(JSplitPane.VERTICAL_SPLIT);
        jSplitPane1.setResizeWeight(0.5);

        jSplitPane2.setResizeWeight(0.5);

        GroupLayout pnlReceiversLayout = new GroupLayout(pnlReceivers);
        pnlReceivers.setLayout(pnlReceiversLayout);
        pnlReceiversLayout.setHorizontalGroup(pnlReceiversLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 195, Short.MAX_VALUE)
        );
        pnlReceiversLayout.setVerticalGroup(pnlReceiversLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 253, Short.MAX_VALUE)
        );

        jSplitPane2.setLeftComponent(pnlReceivers);

        GroupLayout pnlDetailsLayout = new GroupLayout(pnlDetails);
        pnlDetails.setLayout(pnlDetailsLayout);
        pnlDetailsLayout.setHorizontalGroup(pnlDetailsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 196, Short.MAX_VALUE)
        );
        pnlDetailsLayout.setVerticalGroup(pnlDetailsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 253, Short.MAX_VALUE)
        );

        jSplitPane2.setRightComponent(pnlDetails);

        jSplitPane1.setTopComponent(jSplitPane2);

        // Placeholder model that setContent replaces with the device grid model.
        tabDevs.setModel(new DefaultTableModel(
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
        // Single-cell selection is needed because a selected device is found from row and column
        // together.
        tabDevs.setCellSelectionEnabled(true);
        jScrollPane1.setViewportView(tabDevs);

        jSplitPane1.setRightComponent(jScrollPane1);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblNotConnected, GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE)
                .addContainerGap())
            .addComponent(jSplitPane1, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblNotConnected, GroupLayout.PREFERRED_SIZE, 42, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jSplitPane1, GroupLayout.DEFAULT_SIZE, 541, Short.MAX_VALUE))
        );
    }//GEN-END:initComponents

    /**
     * Copies each of the 144 realtime peripheral entries with a non-zero serial into the
     * peripheral map at the same index, storing its serial and its address with the two bytes
     * swapped.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        for (int i=0; i<144; i++) {
            long serial = (Long) _activeLares.getRealtimePeripherals().getSectionAtIndex(i).getSubSection(Lares.SUB_RT_PERIPHERALS_SN).getValue();
            int index = (int) (Integer) _activeLares.getRealtimePeripherals().getSectionAtIndex(i).getSubSection(Lares.SUB_RT_PERIPHERALS_ADDRESS).getValue();
            if (serial != 0) {
                _activeLares.getPeripheralMap().getSectionAtIndex(i).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).setValue(serial);
                // swap the two bytes of the address
                int realAddress = index & 0xFFFF;
                // For example 0x1234 (4660): 4660 % 256 is 0x34 and 4660 / 256 is 0x12, giving
                // 0x34 * 256 + 0x12 = 0x3412.
                realAddress = (realAddress % 256) * 256 + realAddress/256;
                _activeLares.getPeripheralMap().getSectionAtIndex(i).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_ADDRESS).setValue(realAddress);
            }
        }
    }//GEN-LAST:event_jButton1ActionPerformed

    /**
     * Fill the table with the enrolled wireless devices
     */
    private void setContent() {
        // Removing the header makes the grid show device cells only, with no column titles.
        tabDevs.setTableHeader(null);
        tabDevs.setModel(new WlsDevsTableModel());
        ArrayList<GeneralSection> rt = new ArrayList<GeneralSection>();
        // First block: wireless table indices 2 to 70, 69 entries in all.
        for (int i=2; i<71; i++) {
            GeneralSection wlsSection = _activeLares.getWlsTable().getSectionAtIndex(i);
            long serial = (Long) wlsSection.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).getValue();
            // Slots whose serial is 0, 0xFFFFFFFF or -1 are treated as empty and left out of the
            // grid.
            if ((serial != 0xFFFFFFFFL) && (serial != 0L) && (serial != -1L)) {
                rt.add(wlsSection);
            }
        }
        // Number of table entries skipped after the first block: 64 when the parsed release is 8
        // or higher, otherwise 20.
        int operaCount = (_activeLares.parseRelease(_activeLares.getVersion()) >= 8 ? 64 : 20);
        // Second block: 64 entries after the skipped ones, for example indices 135 to 198 when
        // operaCount is 64, or 91 to 154 when it is 20.
        for (int i=71+operaCount; i<71+operaCount+64; i++) {
            GeneralSection wlsSection = _activeLares.getWlsTable().getSectionAtIndex(i);
            long serial = (Long) wlsSection.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).getValue();
            if ((serial != 0xFFFFFFFFL) && (serial != 0L) && (serial != -1L)) {
                rt.add(wlsSection);
            }
        }

        ((WlsDevsTableModel) tabDevs.getModel()).getData().addAll(rt);
        tabDevs.setDefaultRenderer(GeneralSection.class, new WlsDeviceCellRenderer(_activeLares, this));
        // Each grid row is 90 pixels high to fit the renderer's device panel.
        tabDevs.setRowHeight(90);
        
        ListSelectionListener lsl = new ListSelectionListener() {

            public void valueChanged(final ListSelectionEvent e) {
                // Adjusting events during a drag are ignored; only the final selection rebuilds
                // the details.
                if(!e.getValueIsAdjusting())
                {
                    // The details are cleared first, so if the lookup below fails the panel stays
                    // empty.
                    pnlDetails.removeAll();
                    pnlDetails.invalidate();
                    pnlDetails.repaint();
                    Runnable rbl = new Runnable() {

                        public void run() {
                            if (null != details) {
                                removePropertyChangeListener(details);
                            }
                            // Clears any receiver selection so the dashboard highlight reflects
                            // only the chosen device.
                            receivers.clearSelection();
                            // Maps the cell back to its list index, for example row 2, column 1
                            // gives 2 * 4 + 1 = 9.
                            int cellNumber = tabDevs.getSelectedRow()*4+tabDevs.getSelectedColumn();
                            try {
                                GeneralSection activePer = ((WlsDevsTableModel)tabDevs.getModel()).getData().get(cellNumber);
                                // The device's own index in the wireless table selects the
                                // matching wireless realtime section.
                                GeneralSection activeRTPer = _activeLares.getWirelessRealtime().getSectionAtIndex(activePer.getIndex());
                                                      
                                int recAddr = (Integer) activeRTPer.getSubSection(Lares.SUB_WLS_REALTIME_TRANSCEIVER_ADD).getValue();
                                receivers.setHighlight(recAddr);
                                pnlDetails.removeAll();
                                details = new WlsDetailPanel(activeRTPer, _activeLares);
                                pnlDetails.add(details);
                                addPropertyChangeListener(details);
                            } catch (Exception e) {
                                receivers.setHighlight(-1);
                            }
                        }
                    };
                    // Runs at once on the event dispatch thread, otherwise queues the work there,
                    // because it changes Swing components.
                    if (EventQueue.isDispatchThread()) {
                        rbl.run();
                    } else {
                        SwingUtilities.invokeLater(rbl);
                    }
                }
            }
        };

        // setContent runs from the constructor, componentOpened and "GlobalRefresh", so the
        // previous listener is removed to avoid duplicate handling.
        if (null != selectionListener) {
            tabDevs.getColumnModel().getSelectionModel().removeListSelectionListener(selectionListener);
            tabDevs.getSelectionModel().removeListSelectionListener(selectionListener);
        }
        selectionListener = lsl;
        // Listening on both the row and the column selection models catches a change in either
        // direction; a move that changes both fires twice.
        tabDevs.getColumnModel().getSelectionModel().addListSelectionListener(lsl);
        tabDevs.getSelectionModel().addListSelectionListener(lsl);
    }

    /**
     * Dispatches on the event name; the branches are independent checks, and an event matching
     * none of them is ignored.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        
        if(evt.getPropertyName().equals("UpdateCustomer")){
            // take the new instance only if it is the same customer
            Customers confronto = (Customers) evt.getNewValue();
            int vecchio = _activeCust.getIDcustomers();
            int nuovo = confronto.getIDcustomers();
            
            // Only a customer with the same ID replaces the current one, so updates for other
            // customers do not retarget this view.
            if(vecchio == nuovo){
                 this._activeCust = (Customers)evt.getNewValue();  
            }
            
        }
        
        if(evt.getPropertyName().equals("RefreshCustomer")){
            // Rebuilds the title and the receivers dashboard from the current customer and device.
            resetCaptions(_activeCust, _activeLares);
        }
        
        if(evt.getPropertyName().equals("UpdateDeviceProvider")){
            // take the new instance only if it is the same device
            Lares confronto = (Lares) evt.getNewValue();
            int vecchio = _activeLares.getData().getIdDevices();
            int nuovo = confronto.getData().getIdDevices();
            
            // Same ID check for the device; the weak listener and lookup still refer to the
            // instance given at construction.
            if(vecchio == nuovo){
                 this._activeLares = (Lares)evt.getNewValue();  
            }
            
        }

        if ("GlobalRefresh".equals(evt.getPropertyName())) {
            // Rebuilds the grid from the current wireless table.
            setContent();
        }

        if ("ProtocolAction".equals(evt.getPropertyName())) {
            // Old and new values differ (0 and 1) so the event is actually delivered. It reaches
            // the dashboard, the current detail panel and the other registered listeners, and the
            // grid is repainted to show fresh values.
            firePropertyChange("RTBroadcast", 0, 1);
            tabDevs.repaint();
        }
        
        if ("RTError".equals(evt.getPropertyName())) {
            // count the errors, reset the counter on a successful receive
            if (evt.getNewValue() == Boolean.TRUE) {
                errorCounter++;
            } else {
                errorCounter = 0;
            }

            // not connected, manage the consequences
            _activeLares.getRuntime().manageConnectionLabel(lblNotConnected, (errorCounter >= 1));
        }
        
        if (evt.getPropertyName().equals("ReceiverSelectionChange")) {
            final int nv = (Integer) evt.getNewValue();
            // Values below 3 are ignored; a value n selects wireless realtime section n - 3, for
            // example 5 selects section 2.
            if (nv >= 3) {
                Runnable r = new Runnable() {
                    public void run() {
                        try {
                            // Clearing the grid selection may fire the grid listener, which resets
                            // the details; running this on the event thread first keeps the
                            // receiver's panel as the final result.
                            tabDevs.clearSelection();
                        } catch (Exception e) {}
                        if (null != details) {
                            removePropertyChangeListener(details);
                        }
                        GeneralSection activePer = _activeLares.getWirelessRealtime().getSectionAtIndex(nv-3);
                        int recAddr = (Integer) activePer.getSubSection(Lares.SUB_WLS_REALTIME_TRANSCEIVER_ADD).getValue();
                        receivers.setHighlight(recAddr);
                        pnlDetails.removeAll();
                        details = new WlsDetailPanel(activePer, _activeLares);
                        System.out.println("ADDING PANEL");
                        pnlDetails.add(details);
                        addPropertyChangeListener(details);
                    }
                };
                if (EventQueue.isDispatchThread()) {
                    r.run();
                } else {
                    SwingUtilities.invokeLater(r);
                }
            }
        }
    }

    /**
     * Deregisters the dashboard and the renderer's panel from this component's events. The cast
     * requires the renderer installed by setContent.
     */
    public void killReferences() {
        removePropertyChangeListener(receivers);
        removePropertyChangeListener(((WlsDeviceCellRenderer) tabDevs.getDefaultRenderer(GeneralSection.class)).getPnl());
    }
    
    /**
     * Returns PERSISTENCE_NEVER.
     */
    @Override
    public int getPersistenceType() {
        // The view is not kept across restarts; it needs a customer and a device to be built.
        return TopComponent.PERSISTENCE_NEVER;
    }

    @Override
    protected void componentClosed() {
        // Releases the two realtime modes requested in componentOpened, if it requested them.
        if (realtimeRequested) {
            realtimeRequested = false;
            _activeLares.getRuntime().decStartRequests(this, LaresRuntime.REALTIME_MODE.PERIPHERALS_REALTIME);
            _activeLares.getRuntime().decStartRequests(this, LaresRuntime.REALTIME_MODE.WIRELESS_REALTIME);
        }
        // Removes the customer manager's listener added in componentOpened; removing a listener
        // that was never added leaves the listener list unchanged.
        removePropertyChangeListener((PropertyChangeListener) CustomerManager._alreadyOpen.get(_activeCust.getIDcustomers()));
    }


    @Override
    protected void componentOpened() {
        // Without a serial device the view shows a deferred message and returns without requesting
        // realtime or filling the grid.
        if (ConnectedSerialDevices.noDevicesConnected()) {
            NotifyDescriptor nd = new NotifyDescriptor.Message(NbBundle.getMessage(ConnectedSerialDevices.class, "NO_SERIAL_PORT_FOUND"));
            DialogDisplayer.getDefault().notifyLater(nd);
            return;
        }
        // Each increment here is matched by a decrement in componentClosed, guarded by
        // realtimeRequested.
        _activeLares.getRuntime().incStartRequests(this, LaresRuntime.REALTIME_MODE.PERIPHERALS_REALTIME);
        _activeLares.getRuntime().incStartRequests(this, LaresRuntime.REALTIME_MODE.WIRELESS_REALTIME);
        realtimeRequested = true;
        // Lets the customer manager's open entry for this customer receive events fired by this
        // view.
        addPropertyChangeListener((PropertyChangeListener) CustomerManager._alreadyOpen.get(_activeCust.getIDcustomers()));
        setContent();
    }

    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JScrollPane jScrollPane1;
    /**
     * Generated Swing components; the receivers and details panels get new layouts outside the
     * generated code.
     */
    private JSplitPane jSplitPane1;
    private JSplitPane jSplitPane2;
    private JLabel lblNotConnected;
    private JPanel pnlDetails;
    private JPanel pnlReceivers;
    private JTable tabDevs;
    // End of variables declaration//GEN-END:variables

    private class DummyNode extends AbstractNode {

        /**
         * Lookup node that offers programming and communication actions for the current device.
         */
        private RealtimePerifericheWls1_6 _parent = null;

        /**
         * A leaf node that calls fire(true) at construction, so the CommunicationAble branch is
         * skipped at that point.
         */
        public DummyNode(RealtimePerifericheWls1_6 theParent) {
            super(Children.LEAF);
            _parent = theParent;
            fire(true);
        }

        /**
         * Fills the cookie set: with canDelete false it calls assign for CommunicationAble with no
         * instance. It always offers the device as a ProgrammingWizardProvider and a
         * DeviceCommunicationAble that forwards to the device.
         */
        public void fire(boolean canDelete) {


            if (canDelete == false) {
                getCookieSet().assign(CommunicationAble.class);
            }

            getCookieSet().assign(ProgrammingWizardProvider.class, _activeLares);
            getCookieSet().assign(DeviceCommunicationAble.class, new DeviceCommunicationAble() {

                public void ProgramDevice(boolean toFile) {
                    // Sends the full configuration to the device, or to a file when toFile is
                    // true, with this view as the caller.
                    _activeLares.performSendAllAction(DummyNode.this._parent, toFile);
                }

                public void EnrollDevice() {
                    // Loads the full configuration back from the device, always passing true.
                    _activeLares.performLoadAllAction(DummyNode.this._parent, true);
                }
            });

        }
    }
    
    /**
     * Lays the device list out four per row, row-major, with each cell holding one wireless table
     * section.
     */
    private class WlsDevsTableModel extends AbstractTableModel {
        /**
         * Filled by setContent through getData; the returned list is the live one, not a copy.
         */
        private final ArrayList<GeneralSection> data = new ArrayList<GeneralSection>();

        public ArrayList<GeneralSection> getData() {
            return data;
        }

        public int getRowCount() {
            // Rounds up to whole rows: 9 devices give (8 / 4) + 1 = 3 rows. An empty list gives
            // (-1 / 4) + 1 = 1, because integer division truncates toward zero, so one empty row
            // is shown.
            return (data.size() - 1) / 4 + 1;
        }

        public int getColumnCount() {
            return 4;
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            // Cells past the end of the list, for example row 2, column 1 with 9 devices (index
            // 9), return null.
            int devIndex = rowIndex * 4 + columnIndex;
            try {
                return data.get(devIndex);
            } catch (IndexOutOfBoundsException ex) {
                return null;
            }
        }

        @Override
        public Class<?> getColumnClass(int columnIndex) {
            // Declaring GeneralSection for every column makes the table use the renderer
            // registered for that class.
            return GeneralSection.class;
        }
    }
}

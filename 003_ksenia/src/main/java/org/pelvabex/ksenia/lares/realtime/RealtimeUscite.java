/*
 * Shows a live four-column grid of output panels for one Lares device and customer inside a
 * NetBeans window. It builds a panel for each output section not marked default and relays device
 * events to those panels. propertyChange adopts updated customer or device objects only when their
 * IDs match. It also rebuilds on GlobalRefresh, rebroadcasts ProtocolAction as RTBroadcast, and
 * drives the not-connected label from RTError. Opening asks the device runtime to start output
 * realtime, and closing releases that request. A node in the window's lookup forwards program and
 * enroll commands to the device.
 */
package org.pelvabex.ksenia.lares.realtime;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import org.pelvabex.ksenia.common.interfaces.CommunicationAble;
import org.pelvabex.ksenia.common.interfaces.DeviceCommunicationAble;
import org.pelvabex.ksenia.communication.ConnectedSerialDevices;
import org.pelvabex.ksenia.customers.manager.CustomerManager;
import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.globalpalette.GlobalPaletteContainer;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.LaresNavigatorLookupHint;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.util.WeakListeners;
import org.openide.util.lookup.Lookups;
import org.openide.util.lookup.ProxyLookup;
import org.openide.windows.TopComponent;

public class RealtimeUscite extends TopComponent implements PropertyChangeListener {

    private Customers _activeCust = null;
    private Lares _activeLares = null;
    private ProxyLookup theLookup;
    private DummyNode dummyNode ;
    /**
     * Number of RTError events with value Boolean.TRUE since the last non-TRUE one.
     */
    private int errorCounter=0;
    /**
     * Set only once incStartRequests has been called, so componentClosed decrements only what was
     * incremented.
     */
    private boolean startRequested = false;

    public RealtimeUscite(Customers customer,Lares lares) {
        _activeCust = customer;
        _activeLares = lares;

        initComponents();

        lblNotConnected.setVisible(false);

        // Self-registration routes events fired on this window through propertyChange; RTBroadcast
        // has no branch there, so rebroadcasting does not recurse.
        addPropertyChangeListener(this);

        resetCaptions(customer, lares);

        dummyNode = new DummyNode(this);

        // The device notifies this window through a weak wrapper, so the device's listener list
        // alone does not keep the window alive.
        lares.addPropertyChangeListener(WeakListeners.propertyChange((PropertyChangeListener) this, lares));

        Node sampleContainer = new AbstractNode(new GlobalPaletteContainer());
        
        // Actions that track the active window find the node, device, customer and navigator hint
        // here. The entries keep the objects given at construction even after propertyChange
        // replaces the fields.
        theLookup = new ProxyLookup(
                    new Lookup[] {
                                 Lookups.fixed(new Object[]{dummyNode}),
                                 Lookups.singleton(_activeLares),
                                 Lookups.singleton(_activeCust),
                                 Lookups.singleton(new LaresNavigatorLookupHint(_activeLares))
                    });
        
        associateLookup(theLookup);
        associatePropertiesToComponents();
    }

    private void associatePropertiesToComponents() {

    }

    private void resetCaptions(Customers customer, Lares lares) {
        _activeCust = customer;
        _activeLares = lares;
        // The customer argument is formatted as name followed by code in brackets, e.g. "X [12]"
        // for code 12.
        setName(NbBundle.getMessage(RealtimeUscite.class, "CTL_Realtime_uscite_SingleDevice",
                _activeLares.getData().getName(), _activeCust.getName() + " [" + _activeCust.getCustomercode() + "]"));
        setToolTipText(null);

        
    }

    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        pnlContainer = new JPanel();
        lblNotConnected = new JLabel();

        setPreferredSize(new Dimension(400, 600));

        // The placeholder size and GroupLayout below are replaced by setContent.
        pnlContainer.setPreferredSize(new Dimension(400, 200));

        GroupLayout pnlContainerLayout = new GroupLayout(pnlContainer);
        pnlContainer.setLayout(pnlContainerLayout);
        pnlContainerLayout.setHorizontalGroup(
            pnlContainerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 400, Short.MAX_VALUE)
        );
        pnlContainerLayout.setVerticalGroup(
            pnlContainerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 511, Short.MAX_VALUE)
        );

        jScrollPane1.setViewportView(pnlContainer);

        lblNotConnected.setFont(lblNotConnected.getFont().deriveFont(lblNotConnected.getFont().getStyle() | Font.BOLD, lblNotConnected.getFont().getSize() + 2));
        lblNotConnected.setForeground(new Color(204, 51, 0));
        lblNotConnected.setHorizontalAlignment(SwingConstants.CENTER);
        lblNotConnected.setText(NbBundle.getMessage(RealtimeUscite.class, "RealtimeUscite.lblNotConnected.text")); // NOI18N

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE)
                    .addComponent(lblNotConnected, GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblNotConnected, GroupLayout.PREFERRED_SIZE, 42, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 530, Short.MAX_VALUE)
                .addContainerGap())
        );
    }

    private static int counter =0;
    private JScrollPane jScrollPane1;
    private JLabel lblNotConnected;
    private JPanel pnlContainer;

    /**
     * Rebuilds the output grid from the current _activeLares, on open and on each GlobalRefresh.
     */
    private void setContent() {
        counter = 0;
        int height =0;

        for (Component old : pnlContainer.getComponents()) {
            if (old instanceof RTOutputPanel)
                removePropertyChangeListener((RTOutputPanel) old);
        }
        pnlContainer.removeAll();

        int panelCount =0;

        // A first pass counts non-default output sections so the preferred height can be set
        // before any panel is added.
        for(GeneralSection section : _activeLares.getOutputs().getSections()) {
            if(!section.isDefault()) panelCount++;
        }

        // 64 pixels per complete row of four by integer division: 10 outputs give 10/4 = 2 rows
        // and 128 pixels.
        pnlContainer.setPreferredSize(new Dimension(400,(panelCount/4)*64));
        // Zero rows with four columns lets the grid grow downward as panels are added.
        GridLayout layout = new GridLayout(0,4);
        pnlContainer.setLayout(layout);

        // The second pass applies the same isDefault test, so it adds as many panels as the first
        // pass counted.
        for(GeneralSection section : _activeLares.getOutputs().getSections()) {

            if(!section.isDefault()) {
                // The live section is taken at the configuration section's index, so each panel
                // shows matching static and realtime data.
                RTOutputPanel cmp = new RTOutputPanel(_activeLares,section,_activeLares.getRealtimeOutputs().getSectionAtIndex(section.getIndex()));
                // Each panel listens for RTBroadcast. Panels from the previous refresh are
                // unregistered before removeAll, so only the current panels stay registered.
                addPropertyChangeListener(cmp);
                pnlContainer.add(cmp);
                System.out.println(cmp.getHeight());
                height+=cmp.getPreferredSize().getHeight();
            }
        }

        // Lays out the new children at once and lets the scroll pane pick up the new preferred
        // size.
        pnlContainer.validate();
        jScrollPane1.validate();

    }
    

    /**
     * Every branch is checked for every event; events arrive from the device object and from this
     * window's own listener registration.
     */
    public void propertyChange(PropertyChangeEvent evt) {

        // An updated customer replaces the current one only if the IDs match; the title is
        // refreshed separately on RefreshCustomer.
        if (evt.getPropertyName().equals("UpdateCustomer")) {
            Customers confronto = (Customers)evt.getNewValue();
            int vecchio = _activeCust.getIDcustomers();
            int nuovo = confronto.getIDcustomers();
            if(vecchio==nuovo)
                _activeCust = (Customers)evt.getNewValue();
        }
        if (evt.getPropertyName().equals("RefreshCustomer")) {
            resetCaptions(_activeCust, _activeLares);
        }

        // A new device object is taken only for the same device ID; the lookup and the
        // ProgrammingWizardProvider cookie still hold the earlier object.
        if (evt.getPropertyName().equals("UpdateDeviceProvider")) {

            Lares confronto = (Lares)evt.getNewValue();
            int vecchio = _activeLares.getData().getIdDevices();
            int nuovo = confronto.getData().getIdDevices();

            if(vecchio==nuovo)
                _activeLares = (Lares)evt.getNewValue();
        }

        if ("GlobalRefresh".equals(evt.getPropertyName())) {
            setContent();
        }

        if("ProtocolAction".equals(evt.getPropertyName())) {
            // Distinct values 0 and 1 make sure the change fires, since equal values would be
            // suppressed. Registered output panels and the CustomerManager listener receive it.
            firePropertyChange("RTBroadcast", 0, 1);
        }

        if("RTError".equals(evt.getPropertyName())) {
            // Only the Boolean.TRUE instance increments; anything else, null included, resets to
            // 0. A count of 1 or more asks manageConnectionLabel to flag the connection.
            if(evt.getNewValue()==Boolean.TRUE)
                errorCounter++;
            else
                errorCounter =0;

            _activeLares.getRuntime().manageConnectionLabel(lblNotConnected, errorCounter>=1);
        }
    }

    @Override
    public int getPersistenceType() {
        // The window is never written to saved window-system state, so it is not reopened
        // automatically.
        return TopComponent.PERSISTENCE_NEVER;
    }

    @Override
    protected void componentClosed() {
        // Balances incStartRequests with OUTPUTS_REALTIME; after an open that was aborted because
        // no serial device was present, nothing is undone.
        if(!startRequested)
            return;
        startRequested = false;
        _activeLares.getRuntime().decStartRequests(this,LaresRuntime.REALTIME_MODE.OUTPUTS_REALTIME);
        
        // Removes the listener added on open, found by the same device ID in
        // CustomerManager._alreadyOpen.
        removePropertyChangeListener((PropertyChangeListener)CustomerManager._alreadyOpen.get(_activeLares.getData().getIdDevices()));
    }

    @Override
    protected void componentOpened() {

        // Returning here skips incStartRequests, listener registration and setContent, so the grid
        // stays empty and startRequested stays false.
        if(ConnectedSerialDevices.noDevicesConnected()) {
            NotifyDescriptor nd = new NotifyDescriptor.Message(NbBundle.getMessage(ConnectedSerialDevices.class, "NO_SERIAL_PORT_FOUND"));
             // The message is queued instead of shown modally during opening.
             DialogDisplayer.getDefault().notifyLater (nd);
          return ;
        }

        // Must run before startRequested is set, since componentClosed uses that flag to decide
        // whether to call decStartRequests.
        _activeLares.getRuntime().incStartRequests(this,LaresRuntime.REALTIME_MODE.OUTPUTS_REALTIME);
        startRequested = true;
        
        // The CustomerManager object registered under this device ID then receives this window's
        // events, RTBroadcast included.
        addPropertyChangeListener((PropertyChangeListener)CustomerManager._alreadyOpen.get(_activeLares.getData().getIdDevices()));

        // Panels are created only after output realtime has been requested from the runtime.
        setContent();

            
    }

    /**
     * Understand what has been requested to program
     */
    private class DummyNode extends AbstractNode {

        /**
         * Parent window handed to the device's send and load actions.
         */
        private RealtimeUscite _parent;

        public DummyNode(RealtimeUscite theParent) {
            super(Children.LEAF);
            _parent = theParent;

            // Called with true, so construction does not touch the CommunicationAble cookie.
            fire(true);
        }

        /**
         * Replaces the cookie entries each time it runs; a false argument also sets
         * CommunicationAble to an empty array.
         */
        public void fire(boolean canDelete) {
            if(!canDelete)
                getCookieSet().assign(CommunicationAble.class,new CommunicationAble[] {});

            
            
            // Captures the device object current at this call as the programming wizard provider.
            getCookieSet().assign( ProgrammingWizardProvider.class,new ProgrammingWizardProvider[]{_activeLares});
            getCookieSet().assign(DeviceCommunicationAble.class,new DeviceCommunicationAble[]{new DeviceCommunicationAble() {

                public void ProgramDevice(boolean toFile) {
                    // Reads _activeLares when invoked, so a device swapped in later by
                    // UpdateDeviceProvider is the one programmed.
                    _activeLares.performSendAllAction(DummyNode.this._parent,toFile);
                }

                public void EnrollDevice() {
                    // Enrolling always calls performLoadAllAction with true.
                    _activeLares.performLoadAllAction(DummyNode.this._parent, true);
                }
            }});
        }
    }
}

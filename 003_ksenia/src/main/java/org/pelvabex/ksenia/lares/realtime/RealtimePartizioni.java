/*
 * Shows a live four-column grid of partition panels for one Lares device and customer inside a
 * NetBeans window, and relays realtime events to those panels. The device object reaches
 * propertyChange through a weak listener. There, updated customer or device objects with matching
 * IDs are swapped in, GlobalRefresh rebuilds the grid, ProtocolAction is rebroadcast as
 * RTBroadcast, and RTError toggles the not-connected label. componentOpened registers a start
 * request with the device runtime before building the grid, and componentClosed releases it; the
 * startRequested flag keeps the two paired. The window's lookup exposes a node whose cookies route
 * program and enroll actions back to the device.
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

public class RealtimePartizioni extends TopComponent implements PropertyChangeListener {

    private Customers _activeCust = null;
    private Lares _activeLares = null;
    private ProxyLookup theLookup;
    private DummyNode dummyNode ;
    /**
     * Counts consecutive RTError events whose value is Boolean.TRUE; any other RTError value
     * resets it to 0.
     */
    private int errorCounter=0;
    /**
     * True only between a componentOpened that reached incStartRequests and the next
     * componentClosed, so each decStartRequests matches an earlier increment.
     */
    private boolean startRequested = false;

    public RealtimePartizioni(Customers customer,Lares lares) {
        _activeCust = customer;
        _activeLares = lares;

        initComponents();

        lblNotConnected.setVisible(false);

        // Because the window listens to itself, events fired on it also pass through
        // propertyChange; the RTBroadcast it fires matches none of the branches there, so it does
        // not loop.
        addPropertyChangeListener(this);

        resetCaptions(customer, lares);

        dummyNode = new DummyNode(this);

        // The weak wrapper lets the device keep notifying this window without its listener list
        // keeping the window reachable.
        lares.addPropertyChangeListener(WeakListeners.propertyChange((PropertyChangeListener) this, lares));

        Node sampleContainer = new AbstractNode(new GlobalPaletteContainer());

        // The lookup makes the node, device, customer and navigator hint visible to
        // selection-aware actions while this window is active. These entries are fixed here and
        // are not replaced when propertyChange swaps _activeLares or _activeCust.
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
        // The second message argument is the customer as name plus code in brackets, e.g. a
        // customer X with code 12 gives "X [12]".
        setName(NbBundle.getMessage(RealtimePartizioni.class, "CTL_Realtime_partizioni_SingleDevice",
                _activeLares.getData().getName(), _activeCust.getName() + " [" + _activeCust.getCustomercode() + "]"));
        setToolTipText(null);

        
    }


    private void initComponents() {

        lblNotConnected = new JLabel();
        jScrollPane1 = new JScrollPane();
        pnlContainer = new JPanel();

        setPreferredSize(new Dimension(400, 600));

        // Bold and two points larger than the label's default font.
        lblNotConnected.setFont(lblNotConnected.getFont().deriveFont(lblNotConnected.getFont().getStyle() | Font.BOLD, lblNotConnected.getFont().getSize() + 2));
        lblNotConnected.setForeground(new Color(204, 51, 0));
        lblNotConnected.setHorizontalAlignment(SwingConstants.CENTER);
        lblNotConnected.setText(NbBundle.getMessage(RealtimePartizioni.class, "RealtimePartizioni.lblNotConnected.text")); // NOI18N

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

        // setContent later replaces this placeholder GroupLayout on pnlContainer with a
        // four-column GridLayout.
        jScrollPane1.setViewportView(pnlContainer);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jScrollPane1, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE)
                    .addComponent(lblNotConnected, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE))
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
     * Rebuilds the grid from whichever device object _activeLares holds at call time, so a device
     * swapped in by UpdateDeviceProvider appears at the next open or GlobalRefresh.
     */
    private void setContent() {
        counter = 0;
        int height =0;

        for (Component old : pnlContainer.getComponents()) {
            if (old instanceof RTPartitionPanel)
                removePropertyChangeListener((RTPartitionPanel) old);
        }
        pnlContainer.removeAll();

        int panelCount =0;


        // Zero rows with four columns lets GridLayout add rows as needed, filling each row left to
        // right.
        GridLayout layout = new GridLayout(0,4);
        pnlContainer.setLayout(layout);
        
        // Every partition index below SEC_PARTITIONS_LEN is checked; only partitions whose trimmed
        // description is non-empty get a panel, so unnamed ones leave no gap in the grid.
        for(int i=0;i<_activeLares.SEC_PARTITIONS_LEN;i++) {
            GeneralSection section = _activeLares.getPartitions().getSectionAtIndex(i);
            if(!section.getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).getValue().toString().trim().isEmpty()){
                // The realtime section is fetched at the same index as the configuration section,
                // keeping each panel's static and live data paired.
                RTPartitionPanel cmp = new RTPartitionPanel(_activeLares,section,_activeLares.getRealtimePartitions().getSectionAtIndex(section.getIndex()));
                panelCount++;
                // Each panel is registered as a listener on this window so it receives the
                // RTBroadcast fired on ProtocolAction. Panels from the previous refresh are
                // unregistered before removeAll, so only the current panels stay registered.
                addPropertyChangeListener(cmp);
                pnlContainer.add(cmp);
                System.out.println(cmp.getHeight());
                height+=cmp.getPreferredSize().getHeight();
            }
        }

        // Height is 64 pixels per full row of four by integer division: 9 panels give 9/4 = 2 rows
        // and 128 pixels, which bounds how far the scroll pane scrolls.
        pnlContainer.setPreferredSize(new Dimension(400,(panelCount/4)*64));

        // Validating lays out the freshly added children so they show without waiting for another
        // layout pass.
        pnlContainer.validate();
        jScrollPane1.validate();

    }
    

    /**
     * Each event name is tested on its own rather than in an else-if chain. Events come from the
     * device object and from this window itself.
     */
    public void propertyChange(PropertyChangeEvent evt) {

        // A replacement customer is adopted only when its ID equals the current one, so updates
        // for other customers are ignored. The title changes only on RefreshCustomer.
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

        // A new Lares object is accepted only for the same device ID. The lookup and the node's
        // ProgrammingWizardProvider cookie keep the object they were given earlier.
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
            // Old and new values 0 and 1 differ, so the event is actually delivered, since equal
            // values would be suppressed. Each registered panel and the CustomerManager listener
            // receive it.
            firePropertyChange("RTBroadcast", 0, 1);
        }

        if("RTError".equals(evt.getPropertyName())) {
            // Only the Boolean.TRUE instance counts as an error; false, null or any other value
            // resets the count. With the threshold at 1, one error makes manageConnectionLabel
            // receive true, and the next non-TRUE event makes it receive false.
            if(evt.getNewValue()==Boolean.TRUE)
                errorCounter++;
            else
                errorCounter =0;

            _activeLares.getRuntime().manageConnectionLabel(lblNotConnected, errorCounter>=1);
        }
        
    }

    @Override
    public int getPersistenceType() {
        // The window is left out of saved window-system state, so it is never restored on its own
        // at startup.
        return TopComponent.PERSISTENCE_NEVER;
    }

    @Override
    protected void componentClosed() {
        // Must mirror incStartRequests in componentOpened, with the same realtime mode, so the
        // runtime's request count stays balanced; after an open that started nothing, nothing is
        // undone.
        if(!startRequested)
            return;
        startRequested = false;
        _activeLares.getRuntime().decStartRequests(this,LaresRuntime.REALTIME_MODE.PARTITIONS_REALTIME);

        // Unregisters the listener added in componentOpened, looked up again in
        // CustomerManager._alreadyOpen by the same device ID.
        removePropertyChangeListener((PropertyChangeListener)CustomerManager._alreadyOpen.get(_activeLares.getData().getIdDevices()));
    }

    @Override
    protected void componentOpened() {

        // Without a serial device nothing is started or listened to, and componentClosed then
        // undoes nothing.
        if(ConnectedSerialDevices.noDevicesConnected()) {
            // notifyLater queues the message instead of blocking the window while it opens.
            NotifyDescriptor nd = new NotifyDescriptor.Message(NbBundle.getMessage(ConnectedSerialDevices.class, "NO_SERIAL_PORT_FOUND"));
             DialogDisplayer.getDefault().notifyLater (nd);
          return ;
        }

        
        _activeLares.getRuntime().incStartRequests(this,LaresRuntime.REALTIME_MODE.PARTITIONS_REALTIME);
        startRequested = true;

        // The object stored in CustomerManager._alreadyOpen under this device ID is cast to a
        // listener and then receives this window's property events, RTBroadcast included.
        addPropertyChangeListener((PropertyChangeListener)CustomerManager._alreadyOpen.get(_activeLares.getData().getIdDevices()));

        // The grid is built only after the runtime has been asked to run partition realtime.
        setContent();

            
    }

    /**
     * Understand what has been requested to program
     */
    private class DummyNode extends AbstractNode {

        /**
         * The window passed as parent to the device's send and load actions.
         */
        private RealtimePartizioni _parent;

        public DummyNode(RealtimePartizioni theParent) {
            super(Children.LEAF);
            _parent = theParent;

            // Passing true leaves the CommunicationAble cookie untouched at construction.
            fire(true);
        }

        /**
         * Reassigns the node's cookies on each call; with canDelete false, an empty array is
         * assigned for CommunicationAble.
         */
        public void fire(boolean canDelete) {
            if(!canDelete)
                getCookieSet().assign(CommunicationAble.class,new CommunicationAble[] {});

            // The device object current when fire runs becomes the ProgrammingWizardProvider
            // cookie.
            getCookieSet().assign( ProgrammingWizardProvider.class,new ProgrammingWizardProvider[]{_activeLares});
            getCookieSet().assign(DeviceCommunicationAble.class,new DeviceCommunicationAble[]{new DeviceCommunicationAble() {

                public void ProgramDevice(boolean toFile) {
                    // _activeLares is read from the window when the action runs, so the device
                    // object current at that moment is used.
                    _activeLares.performSendAllAction(DummyNode.this._parent,toFile);
                }

                public void EnrollDevice() {
                    // Enrolling always passes true to performLoadAllAction, whatever the caller
                    // wants.
                    _activeLares.performLoadAllAction(DummyNode.this._parent, true);
                }
            }});
        }
    }
}

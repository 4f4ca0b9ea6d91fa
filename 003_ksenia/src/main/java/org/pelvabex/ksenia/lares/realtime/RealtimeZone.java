/*
 * Displays the live state of a Lares device's zones as a four-column grid of RTZonePanel panels,
 * one for each non-default zone section, inside a NetBeans window. The constructor stores the
 * customer and device, builds the layout, sets the title and publishes the device, the customer
 * and a node carrying device actions through the window's lookup. propertyChange routes events by
 * name: customer and device updates swap the held references, GlobalRefresh rebuilds the grid,
 * ProtocolAction is passed on to the panels, and RTError drives the not-connected label.
 * componentOpened and componentClosed are a pair, and startRequested ensures closing only undoes
 * what a completed open registered.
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
import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.util.WeakListeners;
import org.openide.util.lookup.Lookups;
import org.openide.util.lookup.ProxyLookup;
import org.openide.windows.TopComponent;

/**
 * Top component which displays the realtime state of the zones of a Lares device.
 */
public class RealtimeZone extends TopComponent implements PropertyChangeListener {

    /**
     * Both references can be replaced later by update events whose IDs match these.
     */
    private Customers _activeCust   = null;
    private Lares _activeLares = null;
    private ProxyLookup theLookup;
    private DummyNode dummyNode;
    /**
     * Number of RTError events reporting an error since the last one that did not.
     */
    private int errorCounter = 0;
    /**
     * True from a completed componentOpened until componentClosed runs.
     */
    private boolean startRequested = false;
           
    public RealtimeZone(Customers c, Lares g) {
        _activeCust   = c;
        _activeLares = g;
        
        initComponents();
        
        lblNotConnected.setVisible(false);
        // The window listens to its own property changes, so events fired on it reach
        // propertyChange here as well as the zone panels and the CustomerManager listener.
        this.addPropertyChangeListener(this);
        
        resetCaptions(c, g);
        
        dummyNode = new DummyNode(this);
        
        // The weak wrapper lets the device notify this window without keeping it reachable once
        // the window is discarded.
        g.addPropertyChangeListener(WeakListeners.propertyChange(this, g));

        new AbstractNode(new GlobalPaletteContainer());
        
        // lookup exposes the node with the device actions, the device, the customer and the navigator hint
        theLookup = new ProxyLookup(new Lookup[] {
            Lookups.fixed(new Object[] { dummyNode }),
            Lookups.singleton(_activeLares),
            Lookups.singleton(_activeCust),
            Lookups.singleton(new LaresNavigatorLookupHint(_activeLares))
        });  
        
        this.associateLookup(theLookup);

        associatePropertiesToComponents();
    }

    private void associatePropertiesToComponents() {

    }
    
    /**
     * The title comes from a bundle pattern filled with the device name and "customer name
     * [customer code]", using whatever references are passed in.
     */
    private void resetCaptions(Customers c, Lares g)
    {
        _activeCust = c;
        _activeLares = g;
        this.setName(
                NbBundle.getMessage(
                                    RealtimeZone.class, 
                                    "CTL_Realtime_zone_SingleDevice", 
                                    _activeLares.getData().getName(),
                                    _activeCust.getName() + " [" + _activeCust.getCustomercode() + "]"
                                    )
                );
        
        this.setToolTipText(null);
    }
      
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        pnlContainer = new JPanel();
        lblNotConnected = new JLabel();

        setPreferredSize(new Dimension(400, 600));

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

        // Bold, two points larger than the default label font.
        lblNotConnected.setFont(lblNotConnected.getFont().deriveFont(lblNotConnected.getFont().getStyle() | Font.BOLD, lblNotConnected.getFont().getSize()+2));
        lblNotConnected.setForeground(new Color(204, 51, 0));
        lblNotConnected.setHorizontalAlignment(SwingConstants.CENTER);
        lblNotConnected.setText(NbBundle.getMessage(RealtimeZone.class, "RealtimeZone.lblNotConnected.text")); // NOI18N

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE)
                    .addComponent(lblNotConnected, GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE)
                )
                .addContainerGap()
            )
        );
        // The red label sits above the scroll pane at a fixed 42 pixels, and the scroll pane takes
        // the remaining height; the label is hidden until an RTError event shows it.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblNotConnected, GroupLayout.PREFERRED_SIZE, 42, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 530, Short.MAX_VALUE)
                .addContainerGap()
            )
        );
    }// </editor-fold>//GEN-END:initComponents

   
    private static int counter = 0;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel lblNotConnected;
    private javax.swing.JPanel pnlContainer;
    // End of variables declaration

    private void setContent() {
        counter = 0;
        int height=0;
        // Only children that are property change listeners are unregistered; anything else is
        // simply removed by removeAll.
        for (Component old : pnlContainer.getComponents())
            if (old instanceof PropertyChangeListener)
                this.removePropertyChangeListener((PropertyChangeListener) old);
        pnlContainer.removeAll();
        
        int panelCount = 0;
        // A first pass counts the visible zones so the preferred height can be set before any
        // panel is added.
        for (GeneralSection n: _activeLares.getZones().getSections())
            if (! n.isDefault()) panelCount++;
        
        // Integer division gives whole rows of four at 64 pixels each; for example, 8 zones give 8
        // / 4 * 64 = 128.
        pnlContainer.setPreferredSize(new Dimension(400, panelCount / 4 * 64));

        // Zero rows lets the grid add rows as needed while keeping four columns.
        GridLayout layout = new GridLayout(0, 4);
        pnlContainer.setLayout(layout);
        for (GeneralSection n: _activeLares.getZones().getSections())
            if (! n.isDefault()) {
                // Each panel pairs the configured zone with the realtime zone state at the same
                // index in the device's realtime data.
                RTZonePanel cmp = new RTZonePanel(
                    _activeLares,
                    n,
                    _activeLares.getRealtimeZones().getSectionAtIndex(n.getIndex()));
                // Panels are added as listeners on every rebuild; the panels from the previous
                // build are unregistered above before being removed from the container.
                this.addPropertyChangeListener(cmp);
                pnlContainer.add(cmp);
                System.out.println(cmp.getHeight());
                height += cmp.getPreferredSize().getHeight();
            }
        
        // Revalidating the panel and then the scroll pane makes the viewport pick up the new
        // children and preferred size.
        pnlContainer.validate();
        jScrollPane1.validate();
    }
    
    @Override
    public void propertyChange(PropertyChangeEvent evt) { // handle change event from Customer Manager on lares record

        if (evt.getPropertyName().equals("UpdateCustomer")) {
            // The cast assumes the new value is a Customers; any other type throws
            // ClassCastException here.
            Customers confronto = (Customers) evt.getNewValue();
            int vecchio = _activeCust.getIDcustomers();
            int nuovo = confronto.getIDcustomers();
            // Updates for other customers are ignored; the window title is not changed here, only
            // on RefreshCustomer.
            if (vecchio == nuovo) { // the object at hand has been changed
                _activeCust = (Customers) evt.getNewValue();
            }
        }

        // Rebuilds the title from the current references, so a customer swapped in by
        // UpdateCustomer shows its new name only after this event.
        if (evt.getPropertyName().equals("RefreshCustomer")) {
            resetCaptions(_activeCust, _activeLares);
        }

        if (evt.getPropertyName().equals("UpdateDeviceProvider")) {
            Lares confronto = (Lares) evt.getNewValue();
            int vecchio = _activeLares.getData().getIdDevices();
            int nuovo = confronto.getData().getIdDevices();
            if (vecchio == nuovo) { // the object at hand has been changed
                // The device reference is replaced, but the lookup still holds the device given to
                // the constructor.
                _activeLares = (Lares) evt.getNewValue();
            }
        }
        
        if ("GlobalRefresh".equals(evt.getPropertyName())) { // rebuild the zone panels
            setContent();        
        }
        
        if ("ProtocolAction".equals(evt.getPropertyName())) { // forward protocol actions to the zone panels
            // The old and new values differ so the change is always delivered, because
            // Component.firePropertyChange drops events with equal int values.
            firePropertyChange("RTBroadcast", 0, 1);
        }
        
        if ("RTError".equals(evt.getPropertyName())) { // count consecutive errors and show the connection label accordingly
            // The value is compared by reference with Boolean.TRUE; any other value resets the
            // count.
            if (evt.getNewValue() == Boolean.TRUE)
                errorCounter++;
            else
                errorCounter = 0;
     
            // Any error since the last success shows the label: TRUE, TRUE gives 2 and shows it, a
            // following FALSE resets to 0 and hides it.
            _activeLares.getRuntime().manageConnectionLabel(lblNotConnected, errorCounter >= 1);
        }
        
    }

    @Override
    public int getPersistenceType() {
        // The window is never saved or restored with the workspace.
        return TopComponent.PERSISTENCE_NEVER;
    }

    @Override
    protected void componentClosed() {
        // Closing must undo exactly what componentOpened registered; when opening returned early
        // because no serial device was connected, there is nothing to undo.
        if (!startRequested)
            return;
        startRequested = false;
        _activeLares.getRuntime().decStartRequests(this, LaresRuntime.REALTIME_MODE.ZONES_REALTIME);
        // Removes the same CustomerManager listener for this device ID that componentOpened added.
        this.removePropertyChangeListener((PropertyChangeListener) CustomerManager._alreadyOpen.get(_activeLares.getData().getIdDevices()));
    }

    @Override
    protected void componentOpened() {
        // Without a serial device the user is notified asynchronously, and the method returns
        // before startRequested is set, so no realtime polling is requested and no listener is
        // added.
        if (ConnectedSerialDevices.noDevicesConnected()) {
            NotifyDescriptor nd = new NotifyDescriptor.Message(NbBundle.getMessage(ConnectedSerialDevices.class,
                    "NO_SERIAL_PORT_FOUND"));
            DialogDisplayer.getDefault().notifyLater(nd);
            return;
        }

        // The runtime counts start requests per mode; this increment is balanced by the decrement
        // in componentClosed.
        _activeLares.getRuntime().incStartRequests(this, LaresRuntime.REALTIME_MODE.ZONES_REALTIME);
        startRequested = true;
        this.addPropertyChangeListener((PropertyChangeListener) CustomerManager._alreadyOpen.get(_activeLares.getData().getIdDevices()));
        // The grid is first built only after the start request has been registered.
        setContent();
    }

    /**
     * Lookup node whose cookie set supplies the device's wizard provider and the program and
     * enroll actions to the platform's context actions.
     */
    private class DummyNode extends AbstractNode {
        private RealtimeZone _parent;
        
        public DummyNode(RealtimeZone theParent) {
            super(Children.LEAF);
            _parent = theParent;
            // Called with true, so the CommunicationAble cookie is left untouched when the node is
            // created.
            fire(true);
        }
        
        public void fire(boolean canDelete) {
            // With false, an empty array is assigned, clearing any CommunicationAble cookie.
            if (!canDelete) {
                getCookieSet().assign(
                        CommunicationAble.class, new CommunicationAble[] {
                        });
            }
            // The wizard provider is the device held when fire runs, while the two actions below
            // read the current device field each time they are invoked.
            getCookieSet().assign(ProgrammingWizardProvider.class, new ProgrammingWizardProvider[] {
                _activeLares
            });

            getCookieSet().assign(
                    DeviceCommunicationAble.class, new DeviceCommunicationAble[] {
                        new DeviceCommunicationAble() {
                            @Override
                            public void ProgramDevice(boolean toFile) {
                                // Sends the whole configuration to the device, or to a file when
                                // toFile is true, with this window as the parent.
                                _activeLares.performSendAllAction(_parent, toFile);
                            }

                            @Override
                            public void EnrollDevice() {
                                // Loads the whole configuration from the device, with this window
                                // as the parent.
                                _activeLares.performLoadAllAction(_parent,true);
                            }
                        }
                    });
        }
    }
}

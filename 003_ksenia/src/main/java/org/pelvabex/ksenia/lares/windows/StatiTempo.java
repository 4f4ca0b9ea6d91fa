/*
 * Shows one device's timed-state settings as a two-column grid of panels, one per pin group
 * section whose index is below 32. The constructor stores the customer and device, builds the
 * form, sets the title, and listens both to itself and, weakly, to the device. It then publishes a
 * lookup holding a hidden node with read, write, reload and programming capabilities, plus the
 * save node, device, customer and a navigator hint. Any "GlobalRefresh" event rebuilds the grid
 * through dataToForm; such events come from activation, reload, the device, or the end of a
 * "ProtocolAction" transfer. That end-of-transfer event also detaches this window and clears the
 * device's port assignment.
 */
package org.pelvabex.ksenia.lares.windows;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;

import org.pelvabex.ksenia.common.CommonLib;
import org.pelvabex.ksenia.common.interfaces.CommunicationAble;
import org.pelvabex.ksenia.common.interfaces.DeviceCommunicationAble;
import org.pelvabex.ksenia.common.interfaces.MultiCommunicationAble;
import org.pelvabex.ksenia.common.interfaces.ReloadAble;
import org.pelvabex.ksenia.communication.ConnectedSerialDevices;
import org.pelvabex.ksenia.communication.ProtocolHelper;
import org.pelvabex.ksenia.customers.manager.GlobalSaveNode;
import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.LaresNavigatorLookupHint;
import org.pelvabex.ksenia.lares.actions.TimedStatesOpenAction;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.nodes.SectionChildren;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;
import org.openide.util.WeakListeners;
import org.openide.util.lookup.Lookups;
import org.openide.util.lookup.ProxyLookup;
import org.openide.windows.TopComponent;

@SuppressWarnings("serial")
public final class StatiTempo extends TopComponent implements PropertyChangeListener {

    /**
     * Customer that owns the device; it feeds the window title and the lookup, and is reassigned
     * only by resetCaptions.
     */
    private Customers _activeCust = null;
    /**
     * Device whose pin group sections fill the grid; the inner node classes read it directly for
     * reads, writes and reloads.
     */
    private Lares _activeLares = null;
    /**
     * Context exposed to the platform through associateLookup, so actions find the node's
     * capabilities, the device and the customer here.
     */
    private final ProxyLookup theLookup;
    private final DummyNode dummyNode;
    private final GlobalSaveNode saveNode;

    /**
     * Creates new form StatiTempo
     */
    public StatiTempo(Customers c, Lares l) {
        this._activeCust = c;
        this._activeLares = l;

        initComponents();
        resetCaptions(this._activeCust, this._activeLares);

        // Listening to itself is what turns firePropertyChange("GlobalRefresh") in
        // componentActivated and propertyChange into a call to dataToForm.
        this.addPropertyChangeListener(this);


        // The node must exist before the lookup is built, because the lookup holds it as a fixed
        // entry.
        this.dummyNode = new DummyNode(this);
        // The weak wrapper lets the device notify this window without holding it alive; device
        // events named "GlobalRefresh" or "ProtocolAction" reach propertyChange.
        this._activeLares.addPropertyChangeListener(WeakListeners.propertyChange(this, this._activeLares));
        this.saveNode = this._activeLares.getScene().getGlobalSaveNode();

        this.theLookup = new ProxyLookup(
            Lookups.fixed(this.dummyNode),
            Lookups.fixed(this.saveNode),
            Lookups.singleton(this._activeLares),
            Lookups.singleton(this._activeCust),
            Lookups.singleton(new LaresNavigatorLookupHint(this._activeLares))
        );

        // Capabilities offered by the node become visible to context actions only once this lookup
        // is associated.
        associateLookup(this.theLookup);
        // Fills the grid once, so the window shows data before the first activation.
        dataToForm();
    }

    private void resetCaptions(Customers c, Lares g) {
        this._activeCust = c;
        this._activeLares = g;

        // The title comes from the bundle key with two arguments: the device name and "customer
        // name [customer code]".
        this.setName(NbBundle.getMessage(StatiTempo.class, "CTL_TimedStates_SingleDevice", this._activeLares.getData().getName(), this._activeCust.getName() + " [" + this._activeCust.getCustomercode() + "]"));
        this.setToolTipText(null);
    }


    /**
     * Leaf node that carries this window's capabilities as cookies; it is never shown, only placed
     * in the lookup.
     */
    private class DummyNode extends AbstractNode {

        private final CommunicationAbleImpl communication;
        private final ReloadAbleImpl reload;
        private final StatiTempo _parent;

        private final class ReloadAbleImpl implements ReloadAble {

            @Override
            public void reload() {
                // Finds the open window for this device by its device id in
                // TimedStatesOpenAction's map and fires "GlobalRefresh" on it. This relies on the
                // window being registered there.
                TimedStatesOpenAction._alreadyOpen.get(_activeLares.getData().getIdDevices()).firePropertyChange("GlobalRefresh", 0, 1);                
           }
        }

        private final class CommunicationAbleImpl implements MultiCommunicationAble {

            @Override
            public void WriteAllToDevice(boolean toFile) {
                // Flattens the nodes of every pin group section into one array; wrapped in a
                // lookup, this array is the payload for file or serial transfer.
                Node[] params = CommonLib.concat(new SectionChildren(_activeLares.getPinGroupNames()).getNodes());
                org.openide.util.Lookup toProtocol = Lookups.fixed(params);

                if (toFile) {
                    // File path: a ProtocolHelper built from the payload writes to the name
                    // FileChooser returns; an IOException is only logged, so the caller sees no
                    // failure.
                    try {
                        ProtocolHelper ph = ProtocolHelper.getDefault(toProtocol, false);
                        ph.writeToFile(FileChooser.getFileName());
                    } catch (IOException ex) {
                        Exceptions.printStackTrace(ex);
                    }
                } else {
                    // Serial path: this window is registered on the port's protocol helper before
                    // the write, so its "ProtocolAction" event later reaches propertyChange, which
                    // undoes the registration.
                    ConnectedSerialDevices.writeData(_activeLares, toProtocol, false, false, 19, 0, ConnectedSerialDevices.getSerialPortWrapper(_activeLares).getProtocolHelper().addPropertyChangeListener(_parent));
                }
                toProtocol = null;
            }



            @Override
            public void ReadAllFromDevice() {
                Node[] params = CommonLib.concat(new SectionChildren(_activeLares.getPinGroupNames()).getNodes());                
                org.openide.util.Lookup toProtocol = Lookups.fixed(params);
                // Reads the same section set, with the same listener registration as the serial
                // write.
                ConnectedSerialDevices.readData(_activeLares, toProtocol, false, false, ConnectedSerialDevices.getSerialPortWrapper(_activeLares).getProtocolHelper().addPropertyChangeListener(_parent));
                toProtocol = null;
            }
        }

        public DummyNode(StatiTempo theParent) {
            super(Children.LEAF);
            this._parent = theParent;
            communication = new CommunicationAbleImpl();
            reload = new ReloadAbleImpl();
            // Installs every capability straight away, so the lookup is complete when the
            // constructor associates it.
            fire(true);
        }

        /**
         * canDelete true assigns the communication implementation; false assigns an empty array,
         * which removes that capability. Reload, wizard provider and device programming are
         * assigned in both cases.
         */
        public void fire(boolean canDelete) {
            if (canDelete) {
                this.getCookieSet().assign(MultiCommunicationAble.class, communication);
            } else {
                this.getCookieSet().assign(MultiCommunicationAble.class, new MultiCommunicationAble[0]);
            }
            this.getCookieSet().assign(ReloadAble.class, reload);
            // The device itself serves as the programming wizard provider.
            this.getCookieSet().assign(ProgrammingWizardProvider.class, _activeLares);
            this.getCookieSet().assign(DeviceCommunicationAble.class, new DeviceCommunicationAble() {
                @Override
                public void ProgramDevice(boolean toFile) {
                    // Full programming and enrolment are delegated to the device, with this window
                    // passed as the component they act for.
                    _activeLares.performSendAllAction(_parent, toFile);
                }
                @Override
                public void EnrollDevice() {
                    _activeLares.performLoadAllAction(_parent, true);
                }                
            });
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

        buttonGroup1 = new javax.swing.ButtonGroup();
        jScrollPane1 = new javax.swing.JScrollPane();
        pnlContainer = new javax.swing.JPanel();

        jScrollPane1.setPreferredSize(new java.awt.Dimension(700, 250));

        pnlContainer.setPreferredSize(new java.awt.Dimension(700, 250));

        javax.swing.GroupLayout pnlContainerLayout = new javax.swing.GroupLayout(pnlContainer);
        pnlContainer.setLayout(pnlContainerLayout);
        pnlContainerLayout.setHorizontalGroup(
            pnlContainerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 768, Short.MAX_VALUE)
        );
        pnlContainerLayout.setVerticalGroup(
            pnlContainerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 272, Short.MAX_VALUE)
        );

        jScrollPane1.setViewportView(pnlContainer);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 770, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 274, Short.MAX_VALUE)
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents


    @Override
    public int getPersistenceType() {
        // The window is never stored by the window system, so it is not restored in a later
        // session.
        return TopComponent.PERSISTENCE_NEVER;
    }

    @Override
    protected void componentActivated() {
        super.componentActivated();
        // Every activation triggers a rebuild through the self-listener, so the grid reflects
        // current device data whenever the window is focused.
        this.firePropertyChange("GlobalRefresh", 0, 1);
        
    }


    @Override
    public void componentOpened() {
    }

    @Override
    public void componentClosed() {
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {

        // End of a serial transfer started by this window: it stops listening to the protocol
        // helper, then clears the local device and the COM port and network address assignments,
        // then refreshes.
        if ("ProtocolAction".equals(evt.getPropertyName())) {
            ConnectedSerialDevices.getSerialPortWrapper(this._activeLares).getProtocolHelper().removePropertyChangeListener(this);
            ConnectedSerialDevices.getSerialPortWrapper(this._activeLares).setLocalDevice(null);
            this._activeLares.setAssignedComPort(null);
            this._activeLares.setAssignedInetAddress(null);
            this.firePropertyChange("GlobalRefresh", 0, 1);
        }

        // Reached from this window's own events and from the device through the weak listener.
        if ("GlobalRefresh".equals(evt.getPropertyName())) {
            this.dataToForm();
        }

    }    


    /**
     * Rebuilds the grid from scratch: it clears it, sizes it, switches to a two-column layout and
     * adds one panel per qualifying section.
     */
    private void dataToForm() {
        int GENERIC_PANEL_WIDTH = 440;
        int height = 0;

        this.pnlContainer.removeAll();

        int panelCount = _activeLares.SEC_TIMERS_LEN;
        GridLayout layout = null;                
        java.awt.Component cmp;

        // Two panels per 64-pixel row, using integer division; for example, 10 sections give 64*5
        // = 320 and 7 give 64*3 = 192, with a width of 2*440 = 880.
        height = 64 * (panelCount / 2);
        this.pnlContainer.setPreferredSize(new Dimension(GENERIC_PANEL_WIDTH * 2, height));

        // Zero rows with two columns lets the grid grow by rows as panels are added; this replaces
        // the GroupLayout set in initComponents.
        layout = new GridLayout(0, 2);
        this.pnlContainer.setLayout(layout);            

        for (GeneralSection n : this._activeLares.getPinGroupNames().getSections(-1)) {
            // Only sections with index 0 to 31 get a panel; each panel receives the section and
            // the pin group section at the same index.
            if (n.getIndex() < 32) {
                cmp = new GenericTimedStatePanel(n, _activeLares.getPinGroupNames().getSectionAtIndex(n.getIndex()));
                this.pnlContainer.add(cmp);
            }
        }
        
        // Lays out the newly added children; without it, the removed panels could stay painted
        // until the next layout pass.
        this.pnlContainer.validate();
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JPanel pnlContainer;
    // End of variables declaration//GEN-END:variables
}

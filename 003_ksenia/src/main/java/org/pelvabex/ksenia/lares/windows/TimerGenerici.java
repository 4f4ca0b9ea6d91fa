/*
 * Shows one device's timers as a two-column grid of panels and offers reading, writing and
 * reloading of those timers. When parseRelease of the device's version returns 8, the data comes
 * from the new timer sections; otherwise it comes from the timer sections plus their names. The
 * constructor builds the form, sets the title, listens to itself and weakly to the device, and
 * publishes a lookup holding a hidden capability node, the save node, device, customer and a
 * navigator hint. Every "GlobalRefresh" event triggers dataToForm. A "ProtocolAction" event, which
 * the serial reads and writes arrange to receive, detaches the window, clears the device's port
 * and address, and refreshes.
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
import org.pelvabex.ksenia.lares.actions.TimersOpenAction;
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
public final class TimerGenerici extends TopComponent implements PropertyChangeListener {

    /**
     * Customer shown in the title and put in the lookup; it changes only through resetCaptions.
     */
    private Customers _activeCust = null;
    /**
     * Device whose version decides which timer sections are shown and transferred; the inner
     * classes read it directly.
     */
    private Lares _activeLares = null;
    private final ProxyLookup theLookup;
    private final DummyNode dummyNode;
    private final GlobalSaveNode saveNode;

    /**
     * Creates new form TimerGenerici
     */
    public TimerGenerici(Customers c, Lares l) {
        this._activeCust = c;
        this._activeLares = l;

        initComponents();
        resetCaptions(this._activeCust, this._activeLares);

        // Self-registration is what connects the "GlobalRefresh" fired in componentActivated and
        // propertyChange to dataToForm.
        this.addPropertyChangeListener(this);


        // Created before the lookup because the lookup takes it as a fixed entry.
        this.dummyNode = new DummyNode(this);
        // A weak listener lets the device deliver "GlobalRefresh" and "ProtocolAction" events
        // without keeping a closed window reachable.
        this._activeLares.addPropertyChangeListener(WeakListeners.propertyChange(this, this._activeLares));
        this.saveNode = this._activeLares.getScene().getGlobalSaveNode();

        // Five fixed entries: the capability node, the global save node, the device, the customer
        // and a navigator hint built for this device.
        this.theLookup = new ProxyLookup(
            Lookups.fixed(this.dummyNode),
            Lookups.fixed(this.saveNode),
            Lookups.singleton(this._activeLares),
            Lookups.singleton(this._activeCust),
            Lookups.singleton(new LaresNavigatorLookupHint(this._activeLares))
        );

        associateLookup(this.theLookup);
        // Initial fill, so the grid is populated before any activation event.
        dataToForm();
    }

    private void resetCaptions(Customers c, Lares g) {
        this._activeCust = c;
        this._activeLares = g;

        // Title from the bundle key with the device name and "customer name [customer code]" as
        // arguments.
        this.setName(NbBundle.getMessage(TimerGenerici.class, "CTL_Timers_SingleDevice", this._activeLares.getData().getName(), this._activeCust.getName() + " [" + this._activeCust.getCustomercode() + "]"));
        this.setToolTipText(null);
    }


    /**
     * Hidden leaf node whose cookie set holds the capabilities that context actions look up.
     */
    private class DummyNode extends AbstractNode {

        private final CommunicationAbleImpl communication;
        private final ReloadAbleImpl reload;
        private final TimerGenerici _parent;

        private final class ReloadAbleImpl implements ReloadAble {

            @Override
            public void reload() {
                // Refreshes the window registered for this device id in TimersOpenAction's map by
                // firing "GlobalRefresh" on it; it depends on that registration existing.
                TimersOpenAction._alreadyOpen.get(_activeLares.getData().getIdDevices()).firePropertyChange("GlobalRefresh", 0, 1);
            }
        }

        private final class CommunicationAbleImpl implements MultiCommunicationAble {

            @Override
            public void WriteAllToDevice(boolean toFile) {
                // The payload is the flattened node array of one section set, chosen by release,
                // so file and serial writes send only the timer data the device's release uses.
                Node[] params;
                // release 8 keeps its timers in the new timer sections
                if (_activeLares.parseRelease(_activeLares.getVersion()) == 8) {
                    params = CommonLib.concat(new SectionChildren(_activeLares.getNewTimers()).getNodes());
                } else {
                    params = CommonLib.concat(new SectionChildren(_activeLares.getTimers()).getNodes());
                }
                org.openide.util.Lookup toProtocol = Lookups.fixed(params);

                // Writing to file builds a ProtocolHelper from the payload and writes to the
                // FileChooser name; an IOException is only logged.
                if (toFile) {
                    try {
                        ProtocolHelper ph = ProtocolHelper.getDefault(toProtocol, false);
                        ph.writeToFile(FileChooser.getFileName());
                    } catch (IOException ex) {
                        Exceptions.printStackTrace(ex);
                    }
                } else {
                    // For a serial write, this window is added as a listener on the port's
                    // protocol helper first, so that propertyChange receives "ProtocolAction" and
                    // removes it again.
                    ConnectedSerialDevices.writeData(_activeLares, toProtocol, false, false, 19, 0, ConnectedSerialDevices.getSerialPortWrapper(_activeLares).getProtocolHelper().addPropertyChangeListener(_parent));
                }
                toProtocol = null;
            }



            @Override
            public void ReadAllFromDevice() {
                Node[] params;
                // Uses the same release test as the write, so a read fills the same sections a
                // write would send.
                if (_activeLares.parseRelease(_activeLares.getVersion()) == 8) {
                    params = CommonLib.concat(new SectionChildren(_activeLares.getNewTimers()).getNodes());
                } else {
                    params = CommonLib.concat(new SectionChildren(_activeLares.getTimers()).getNodes());
                }
                org.openide.util.Lookup toProtocol = Lookups.fixed(params);
                // Registers this window for "ProtocolAction" in the same way as the serial write.
                ConnectedSerialDevices.readData(_activeLares, toProtocol, false, false, ConnectedSerialDevices.getSerialPortWrapper(_activeLares).getProtocolHelper().addPropertyChangeListener(_parent));
                toProtocol = null;
            }
        }

        public DummyNode(TimerGenerici theParent) {
            super(Children.LEAF);
            this._parent = theParent;
            communication = new CommunicationAbleImpl();
            reload = new ReloadAbleImpl();
            // Assigns all capabilities before the constructor associates the lookup.
            fire(true);
        }

        /**
         * canDelete false replaces the communication capability with an empty array, removing it;
         * the reload, wizard provider and device programming cookies are set either way.
         */
        public void fire(boolean canDelete) {
            if (canDelete) {
                this.getCookieSet().assign(MultiCommunicationAble.class, communication);
            } else {
                this.getCookieSet().assign(MultiCommunicationAble.class, new MultiCommunicationAble[0]);
            }
            this.getCookieSet().assign(ReloadAble.class, reload);
            // The device doubles as the programming wizard provider.
            this.getCookieSet().assign(ProgrammingWizardProvider.class, _activeLares);
            this.getCookieSet().assign(DeviceCommunicationAble.class, new DeviceCommunicationAble() {
                @Override
                public void ProgramDevice(boolean toFile) {
                    // Full send and load are handed to the device with this window as the
                    // component; enrolment always passes true.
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
            .addGap(0, 700, Short.MAX_VALUE)
        );
        pnlContainerLayout.setVerticalGroup(
            pnlContainerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 250, Short.MAX_VALUE)
        );

        jScrollPane1.setViewportView(pnlContainer);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 565, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents


    @Override
    public int getPersistenceType() {
        // Never persisted, so the window is not reopened in a later session.
        return TopComponent.PERSISTENCE_NEVER;
    }

    @Override
    protected void componentActivated() {
        super.componentActivated();
        // Activation fires "GlobalRefresh" at this window, which rebuilds the grid from current
        // device data.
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

        // Undoes the listener registration made by the serial read or write, releases the local
        // device and the COM port and network address, then refreshes.
        if ("ProtocolAction".equals(evt.getPropertyName())) {
            ConnectedSerialDevices.getSerialPortWrapper(this._activeLares).getProtocolHelper().removePropertyChangeListener(this);
            ConnectedSerialDevices.getSerialPortWrapper(this._activeLares).setLocalDevice(null);
            this._activeLares.setAssignedComPort(null);
            this._activeLares.setAssignedInetAddress(null);
            this.firePropertyChange("GlobalRefresh", 0, 1);
        }

        // Arrives from this window itself or from the device via the weak listener.
        if ("GlobalRefresh".equals(evt.getPropertyName())) {
            this.dataToForm();
        }

    }    


    /**
     * Clears and rebuilds the grid: it sets the preferred size, applies a two-column layout and
     * adds one panel per timer section below SEC_TIMERS_LEN.
     */
    private void dataToForm() {
        int GENERIC_PANEL_WIDTH = 440;
        int height = 0;

        this.pnlContainer.removeAll();

        int panelCount = _activeLares.SEC_TIMERS_LEN;
        GridLayout layout = null;                
        java.awt.Component cmp;

        // The height allows 64 pixels for every two panels, using integer division; for example,
        // 16 timers give 64*8 = 512 and 5 give 64*2 = 128, with a width of 2*440 = 880.
        height = 64 * (panelCount / 2);
        this.pnlContainer.setPreferredSize(new Dimension(GENERIC_PANEL_WIDTH * 2, height));

        // Two columns with unlimited rows; this overrides the GroupLayout that initComponents set
        // on the panel.
        layout = new GridLayout(0, 2);
        this.pnlContainer.setLayout(layout);


        // Must match the release test in the communication methods so the screen shows the same
        // sections that are read and written.
        if (_activeLares.parseRelease(_activeLares.getVersion()) == 8) {
            for (GeneralSection n : this._activeLares.getNewTimers().getSections(-1)) {
                if (n.getIndex() < _activeLares.SEC_TIMERS_LEN) {
                    // Release 8 panels get only the section; the other branch also passes the
                    // timer name section at the same index.
                    cmp = new GenericTimerPanel(n);
                    this.pnlContainer.add(cmp);
                }
            }
        } else {
            for (GeneralSection n : this._activeLares.getTimers().getSections(-1)) {
                if (n.getIndex() < _activeLares.SEC_TIMERS_LEN) {
                    cmp = new GenericTimerPanel(n, _activeLares.getTimersNames().getSectionAtIndex(n.getIndex()));
                    this.pnlContainer.add(cmp);
                }
            }
        }

        // Needed after removeAll and add so the new panels are laid out and shown.
        this.pnlContainer.validate();
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JPanel pnlContainer;
    // End of variables declaration//GEN-END:variables
}

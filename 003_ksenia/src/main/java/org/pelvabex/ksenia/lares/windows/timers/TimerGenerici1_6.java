/*
 * Provides a NetBeans window that lists every timer of one Lares device for one customer, two
 * panels per row, and lets the platform's actions read or write those timers. The constructor
 * names the window and subscribes to its own and the device's property changes. It also publishes
 * a lookup holding a DummyNode, whose cookies carry the communication, reload and wizard hooks.
 * Any "GlobalRefresh" change, fired on activation, after a "ProtocolAction" event or by
 * ReloadAbleImpl, makes dataToForm rebuild all timer panels from the device's sections.
 */
package org.pelvabex.ksenia.lares.windows.timers;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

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
import org.pelvabex.ksenia.lares.windows.FileChooser;
import org.pelvabex.ksenia.lares.windows.TimerGenerici;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.nodes.SectionChildren;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;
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

public final class TimerGenerici1_6 extends TopComponent
        implements PropertyChangeListener {

    /**
     * Customer and device whose timers are shown; resetCaptions reassigns both.
     */
    private Customers _activeCust = null;
    private Lares _activeLares = null;
    /**
     * Published through associateLookup, so this is what the platform's context sees while the
     * window is selected.
     */
    private ProxyLookup theLookup;
    private DummyNode dummyNode;
    private GlobalSaveNode saveNode;
    private ButtonGroup buttonGroup1;
    private JScrollPane jScrollPane1;
    private JPanel pnlContainer;

    public TimerGenerici1_6(Customers c, Lares l) {
        this._activeCust = c;
        this._activeLares = l;
        initComponents();
        resetCaptions(_activeCust, _activeLares);
        // Listening to itself lets firePropertyChange("GlobalRefresh", ...) from
        // componentActivated, propertyChange or ReloadAbleImpl come back into propertyChange and
        // rebuild the form.
        addPropertyChangeListener(this);
        // The node's constructor already assigns cookies that refer to _activeLares, so that field
        // must be set before this line.
        this.dummyNode = new DummyNode(this);
        // WeakListeners holds this window only weakly, so the device's listener list does not keep
        // a closed window alive.
        this._activeLares.addPropertyChangeListener(WeakListeners.propertyChange(this, _activeLares));
        this.saveNode = this._activeLares.getScene().getGlobalSaveNode();

        // Lets context-aware actions find the node's cookies, the global save node, the device,
        // the customer and the navigator hint while this window is active.
        theLookup = new ProxyLookup(new Lookup[]{Lookups.fixed(new Object[]{this.dummyNode}),
                Lookups.fixed(new Object[]{this.saveNode}),
                Lookups.singleton(this._activeLares),
                Lookups.singleton(this._activeCust),
                Lookups.singleton(new LaresNavigatorLookupHint(this._activeLares))});
        associateLookup(this.theLookup);
        // First build of the timer panels; it needs pnlContainer from initComponents.
        dataToForm();
    }

    private void resetCaptions(Customers c, Lares g) {
        _activeCust = c;
        _activeLares = g;
        // The title comes from TimerGenerici's bundle key, filled with the device name and the
        // customer as "name [code]".
        setName(NbBundle.getMessage(TimerGenerici.class, "CTL_Timers_SingleDevice", _activeLares.getData().getName(), _activeCust.getName() + " [" + _activeCust.getCustomercode() + "]"));
        setToolTipText(null);
    }

    private void initComponents() {

        buttonGroup1 = new ButtonGroup();
        jScrollPane1 = new JScrollPane();
        pnlContainer = new JPanel();

        jScrollPane1.setPreferredSize(new Dimension(700, 250));
        pnlContainer.setPreferredSize(new Dimension(700, 250));

        GroupLayout pnlContainerLayout = new GroupLayout(pnlContainer);
        pnlContainer.setLayout(pnlContainerLayout);
        // Placeholder gaps only; dataToForm replaces this layout with a two-column GridLayout.
        pnlContainerLayout.setHorizontalGroup(pnlContainerLayout.createParallelGroup(Alignment.LEADING)
                .addGap(0, 968, Short.MAX_VALUE));
        pnlContainerLayout.setVerticalGroup(pnlContainerLayout.createParallelGroup(Alignment.LEADING)
                .addGap(0, 516, Short.MAX_VALUE));

        jScrollPane1.setViewportView(pnlContainer);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 970, Short.MAX_VALUE)
                .addContainerGap()));
        layout.setVerticalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 518, Short.MAX_VALUE)
                .addContainerGap())
                );
    }

    @Override
    public int getPersistenceType() {
        // The window system never stores this window, so it is not restored at the next start.
        return TopComponent.PERSISTENCE_NEVER;
    }

    @Override
    protected void componentActivated() {
        super.componentActivated();
        // Activation refires GlobalRefresh, so the panels are rebuilt from the current section
        // values each time the window is activated.
        firePropertyChange("GlobalRefresh", Integer.valueOf(0x0), Integer.valueOf(0x1));
    }

    public void componentOpened() {
    }

    public void componentClosed() {
    }

    public void propertyChange(PropertyChangeEvent evt) {
        // Comes from the protocol helper this window subscribes to in WriteAllToDevice or
        // ReadAllFromDevice. The handler unsubscribes, detaches the device from its port wrapper,
        // clears the stored COM port and network address, then refreshes the form.
        if ("ProtocolAction".equals(evt.getPropertyName())) {
            ConnectedSerialDevices.getSerialPortWrapper(_activeLares).getProtocolHelper().removePropertyChangeListener(this);
            ConnectedSerialDevices.getSerialPortWrapper(_activeLares).setLocalDevice(null);
            _activeLares.setAssignedComPort(null);
            _activeLares.setAssignedInetAddress(null);
            firePropertyChange("GlobalRefresh", Integer.valueOf(0x0), Integer.valueOf(0x1));
        }
        // Reached from this window's own firings and from any GlobalRefresh the device fires.
        if ("GlobalRefresh".equals(evt.getPropertyName())) {
            dataToForm();
        }
    }

    private void dataToForm() {
        // Each panel counts as 440 px wide, and the preferred height gives 64 px per row of two
        // panels; for example, 16 timers give 880 x 512 px.
        int GENERIC_PANEL_WIDTH = 440;
        int height = 0;
        // Old panels are dropped first, so repeated refreshes never stack duplicates.
        pnlContainer.removeAll();
        int panelCount = _activeLares.SEC_TIMERS_LEN;
        GridLayout layout = null;
        pnlContainer.setPreferredSize(new Dimension(2 * GENERIC_PANEL_WIDTH, (panelCount / 2) * 64));
        layout = new GridLayout(0, 2);
        pnlContainer.setLayout(layout);

        // Sections whose index is at or beyond SEC_TIMERS_LEN are skipped. Each kept section gets
        // a fresh GenericTimerPanel1_6, which reads its values at construction.
        for (GeneralSection n : _activeLares.getNewTimers().getSections(-1)) {
            if (n.getIndex() < _activeLares.SEC_TIMERS_LEN) {
                GenericTimerPanel1_6 cmp = new GenericTimerPanel1_6(n);
                pnlContainer.add(cmp);
            }
        }
        // Lays out the panels just added.
        pnlContainer.validate();
    }

    /**
     * Leaf node that only carries cookies into the window's lookup, where actions find the
     * communication, reload and wizard hooks.
     */
    private class DummyNode extends AbstractNode {

        private TimerGenerici1_6.DummyNode.CommunicationAbleImpl communication;
        private TimerGenerici1_6.DummyNode.ReloadAbleImpl reload;
        private TimerGenerici1_6 _parent;

        public DummyNode(TimerGenerici1_6 theParent) {
            super(Children.LEAF);
            this._parent = theParent;
            this.communication = new TimerGenerici1_6.DummyNode.CommunicationAbleImpl();
            this.reload = new TimerGenerici1_6.DummyNode.ReloadAbleImpl();
            fire(true);
        }

        /**
         * With canDelete true the MultiCommunicationAble cookie is offered; with false it is
         * withdrawn by assigning an empty array. The reload, wizard and device cookies are
         * assigned either way.
         */
        public void fire(boolean canDelete) {
            if (canDelete) {
                getCookieSet().assign(MultiCommunicationAble.class, new Node.Cookie[]{this.communication});
            } else {
                getCookieSet().assign(MultiCommunicationAble.class, new MultiCommunicationAble[0]);
            }
            getCookieSet().assign(ReloadAble.class, new ReloadAble[]{this.reload});
            getCookieSet().assign(ProgrammingWizardProvider.class, new ProgrammingWizardProvider[]{_activeLares});
            getCookieSet().assign(DeviceCommunicationAble.class, new DeviceCommunicationAble[]{
                        new DeviceCommunicationAble() {

                            // Full-device send and load are handed to the device, with this window
                            // as parent.
                            public void ProgramDevice(boolean toFile) {
                                _activeLares.performSendAllAction(_parent, toFile);
                            }

                            public void EnrollDevice() {
                                _activeLares.performLoadAllAction(_parent, true);
                            }
                        }
                    });
        }

        private final class ReloadAbleImpl implements ReloadAble {

            /**
             * Fires GlobalRefresh on the window registered in TimersOpenAction._alreadyOpen under
             * this device's id, which makes that window rebuild its panels.
             */
            public void reload() {
                TimersOpenAction._alreadyOpen.get(_activeLares.getData().getIdDevices()).firePropertyChange("GlobalRefresh", 0, 1);
            }
        }

        private final class CommunicationAbleImpl implements MultiCommunicationAble {

            /**
             * The nodes of the timer sections form the payload. It goes to a file through
             * ProtocolHelper, or otherwise over the device connection.
             */
            public void WriteAllToDevice(boolean toFile) {
                Node[] params = CommonLib.concat(new Node[][]{new SectionChildren(_activeLares.getNewTimers()).getNodes()});
                Lookup toProtocol = Lookups.fixed(params);
                if (toFile) {
                    try {
                        ProtocolHelper.getDefault(toProtocol, false).writeToFile(FileChooser.getFileName());
                    } catch (IOException ex) {
                        // An IOException is only reported through the platform's exception
                        // handler; the write is not retried.
                        Exceptions.printStackTrace(ex);
                    }
                } else {
                    // The listener registration is an argument, so it runs before writeData
                    // starts. The ProtocolAction event it enables later removes this listener
                    // again.
                    ConnectedSerialDevices.writeData(_activeLares, toProtocol, false, false, 0x13, 0x0, ConnectedSerialDevices.getSerialPortWrapper(_activeLares).getProtocolHelper().addPropertyChangeListener(DummyNode.this._parent));
                }
                toProtocol = null;
            }

            public void ReadAllFromDevice() {
                Node[] params = CommonLib.concat(new Node[][]{new SectionChildren(_activeLares.getNewTimers()).getNodes()});
                Lookup toProtocol = Lookups.fixed(params);
                // Same subscription as for writing: when the helper reports ProtocolAction,
                // propertyChange unsubscribes and rebuilds the panels.
                ConnectedSerialDevices.readData(_activeLares, toProtocol, false, false, ConnectedSerialDevices.getSerialPortWrapper(_activeLares).getProtocolHelper().addPropertyChangeListener(DummyNode.this._parent));
                toProtocol = null;
            }
        }
    }
}

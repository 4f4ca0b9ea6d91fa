/*
 * Shows one panel's events as a tree owned by an ExplorerManager. Through its lookup the window
 * publishes the explorer selection, a hidden DummyNode, the scene's save node, the panel, the
 * customer and a navigator hint. The DummyNode's cookies carry the read, write, reload and
 * whole-device actions. The window listens to itself, weakly to the panel, and to the explorer
 * manager. propertyChange swaps in updated customer or panel objects, rebuilds the tree on
 * GlobalRefresh, fires the save node on value changes and toggles the selected-events cookie as
 * the selection changes.
 */
package org.pelvabex.ksenia.lares.windows;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;

import javax.swing.SwingUtilities;

import org.pelvabex.ksenia.common.interfaces.CommunicationAble;
import org.pelvabex.ksenia.common.interfaces.DeviceCommunicationAble;
import org.pelvabex.ksenia.common.interfaces.MultiCommunicationAble;
import org.pelvabex.ksenia.common.interfaces.ReloadAble;
import org.pelvabex.ksenia.communication.ConnectedSerialDevices;
import org.pelvabex.ksenia.communication.ProtocolHelper;
import org.pelvabex.ksenia.customers.manager.CustomerManager;
import org.pelvabex.ksenia.customers.manager.GlobalSaveNode;
import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.LaresNavigatorLookupHint;
import org.pelvabex.ksenia.lares.actions.EventiOpenAction;
import org.pelvabex.ksenia.lares.events.editor.EventsDetailsTopComponent;
import org.pelvabex.ksenia.lares.nodes.GroupedEvents;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.nodes.SectionChildren;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;
import org.openide.explorer.ExplorerManager;
import org.openide.explorer.ExplorerUtils;
import org.openide.explorer.view.BeanTreeView;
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
 * The events (scenarios) window of one panel: the panel's events grouped by kind in a tree. The
 * selected events show their outputs, destinations, messages and timers in the event details
 * window, where they are edited; from here they are read from and written to the panel, the
 * selected ones or all of them.
 */
public class EventiLares extends TopComponent implements PropertyChangeListener, ExplorerManager.Provider {

    /**
     * Replaced in propertyChange when an update for the same customer or device arrives; inner
     * classes read these fields, so they use the newest object.
     */
    private Customers _activeCust = null;
    private Lares _activeLares = null;
    /**
     * Holds the tree's root and selection; selectedEvents and the selection listener read from it.
     */
    private final ExplorerManager manager = new ExplorerManager();
    private final DummyNode dummyNode;
    private final GlobalSaveNode saveNode;
    private final BeanTreeView treeView = new BeanTreeView();

    public EventiLares(Customers c, Lares g) {
        super();
        _activeCust = c;
        _activeLares = g;
        setLayout(new BorderLayout());
        treeView.setRootVisible(false);
        add(treeView, BorderLayout.CENTER);
        // Listening to itself lets the GlobalRefresh this window fires after a protocol action
        // rebuild the tree here.
        addPropertyChangeListener(this);
        resetCaptions();
        // Built before the lookup below, which fixes this very instance into it.
        dummyNode = new DummyNode(this);
        // A weak listener, so the panel's listener list does not keep this window reachable.
        g.addPropertyChangeListener(WeakListeners.propertyChange(this, g));
        saveNode = g.getScene().getGlobalSaveNode();
        // Selection changes arrive in propertyChange as PROP_SELECTED_NODES.
        manager.addPropertyChangeListener(this);
        setRoot();
        // The ProxyLookup merges the explorer's node and action-map lookup with fixed entries. The
        // panel and customer placed here are the constructor's objects and are not swapped when
        // propertyChange replaces the fields.
        associateLookup(new ProxyLookup(
                ExplorerUtils.createLookup(manager, this.getActionMap()),
                Lookups.fixed(dummyNode), Lookups.fixed(saveNode),
                Lookups.singleton(_activeLares),
                Lookups.singleton(_activeCust),
                Lookups.singleton(new LaresNavigatorLookupHint(_activeLares))));
    }

    private void setRoot() {
        // Children.create with true builds the group nodes in the background. Each call puts a
        // fresh root in place of the old tree.
        manager.setRootContext(new AbstractNode(Children.create(new GroupedEvents(_activeLares, "", 1), true)));
        manager.getRootContext().setDisplayName(NbBundle.getMessage(EventiLares.class, "EVENTS"));
    }

    private void resetCaptions() {
        // The title shows the device name and the customer name with its code in brackets, e.g. a
        // customer "X" with code 12 appears as "X [12]".
        this.setName(NbBundle.getMessage(EventiLares.class, "CTL_Eventi_SingleDevice", _activeLares.getData().getName(), _activeCust.getName() + " [" + _activeCust.getCustomercode() + "]"));
        this.setToolTipText(null);
    }

    /** The event sections among the selected nodes (group nodes carry none). */
    private Node[] selectedEvents() {
        // Only nodes with a GeneralSection in their lookup are kept, so a selection of group nodes
        // alone yields an empty array.
        java.util.ArrayList<Node> result = new java.util.ArrayList<Node>();
        for (Node n : manager.getSelectedNodes()) {
            if (n.getLookup().lookup(GeneralSection.class) != null) {
                result.add(n);
            }
        }
        return result.toArray(new Node[0]);
    }

    public void propertyChange(PropertyChangeEvent evt) {
        if (evt.getPropertyName().equals("UpdateCustomer")) {
            Customers confronto = (Customers) evt.getNewValue();
            // Matched by id, so only an update for this same customer replaces the held object.
            if (_activeCust.getIDcustomers().equals(confronto.getIDcustomers())) {
                _activeCust = confronto;
            }
        }
        if (evt.getPropertyName().equals("RefreshCustomer")) {
            resetCaptions();
        }
        if (evt.getPropertyName().equals("UpdateDeviceProvider")) {
            Lares confronto = (Lares) evt.getNewValue();
            // Matched by device id, so only an update for this same panel replaces the held
            // object.
            if (_activeLares.getData().getIdDevices().equals(confronto.getData().getIdDevices())) {
                _activeLares = confronto;
            }
        }
        if ("GlobalRefresh".equals(evt.getPropertyName())) {
            setRoot();
        }
        // Ends a protocol action: removes this window from the protocol helper that read()
        // registered it on, detaches the panel from its port, and rebuilds the tree through the
        // self-listened GlobalRefresh.
        if ("ProtocolAction".equals(evt.getPropertyName())) {
            ConnectedSerialDevices.getSerialPortWrapper(_activeLares).getProtocolHelper().removePropertyChangeListener(this);
            ConnectedSerialDevices.getSerialPortWrapper(_activeLares).setLocalDevice(null);
            _activeLares.setAssignedComPort(null);
            firePropertyChange("GlobalRefresh", 0, 1);
        }
        if (evt.getPropertyName().equals("SubSectionValue") || evt.getPropertyName().equals("SectionValue")) {
            saveNode.fire(true);
        }
        if (ExplorerManager.PROP_SELECTED_NODES.equals(evt.getPropertyName())) {
            // The selection-based read/write cookie is present only while at least one event node
            // is selected.
            dummyNode.fire(selectedEvents().length > 0);
        }
    }

    public int getPersistenceType() {
        // The window is never stored between sessions.
        return TopComponent.PERSISTENCE_NEVER;
    }

    @Override
    protected void componentOpened() {
        // The listener is looked up by device id here and again on close, so the same registered
        // object is added and later removed.
        this.addPropertyChangeListener((PropertyChangeListener) CustomerManager._alreadyOpen.get(this._activeLares.getData().getIdDevices()));
        // The selected events are edited in the details window, which follows the selection.
        EventsDetailsTopComponent details = EventsDetailsTopComponent.getDefault();
        // Opened only if closed, so an open details window is left as it is.
        if (!details.isOpened()) {
            details.open();
        }
    }

    @Override
    protected void componentClosed() {
        this.removePropertyChangeListener((PropertyChangeListener) CustomerManager._alreadyOpen.get(this._activeLares.getData().getIdDevices()));
        // The details window opened with this one goes with it: its events belong to this device.
        EventsDetailsTopComponent.getDefault().close();
    }

    public ExplorerManager getExplorerManager() {
        return manager;
    }

    /**
     * Carries the window's cookies; read/write of the selected events only while events are
     * selected.
     */
    private class DummyNode extends AbstractNode {

        /**
         * Created once and reassigned by fire, so the same cookie instances survive selection
         * changes.
         */
        private final CommunicationAbleImpl communication = new CommunicationAbleImpl();
        private final MultiCommunicationAbleImpl multiComm = new MultiCommunicationAbleImpl();
        /**
         * Asks the events window registered for this device in EventiOpenAction._alreadyOpen to
         * rebuild its tree through GlobalRefresh.
         */
        private final ReloadAble reload = new ReloadAble() {
            public void reload() {
                EventiOpenAction._alreadyOpen.get(_activeLares.getData().getIdDevices()).firePropertyChange("GlobalRefresh", 0, 1);
            }
        };
        private final EventiLares _parent;

        public DummyNode(EventiLares theParent) {
            super(Children.LEAF);
            _parent = theParent;
            // Starts without the selection-based cookie, since nothing is selected yet.
            fire(false);
        }

        /**
         * Assigning a class with no instances removes the CommunicationAble cookie. The other
         * cookies are reassigned on every call, and DeviceCommunicationAble gets a new instance
         * each time.
         */
        public void fire(boolean selection) {
            if (selection) {
                getCookieSet().assign(CommunicationAble.class, communication);
            } else {
                getCookieSet().assign(CommunicationAble.class);
            }
            getCookieSet().assign(MultiCommunicationAble.class, multiComm);
            getCookieSet().assign(ReloadAble.class, reload);
            getCookieSet().assign(ProgrammingWizardProvider.class, _activeLares);
            getCookieSet().assign(DeviceCommunicationAble.class, new DeviceCommunicationAble() {
                public void ProgramDevice(boolean toBuffer) {
                    // Whole-device send and load take this window as owner; EnrollDevice always
                    // passes true.
                    _activeLares.performSendAllAction(_parent, toBuffer);
                }

                public void EnrollDevice() {
                    _activeLares.performLoadAllAction(_parent, true);
                }
            });
        }

        private void write(final Node[] params, final boolean toFile) {
            Runnable r = new Runnable() {
                public void run() {
                    // The nodes are wrapped in a fixed Lookup, the form ProtocolHelper and
                    // ConnectedSerialDevices take here.
                    Lookup toProtocol = Lookups.fixed((Object[]) params);
                    if (toFile) {
                        try {
                            // The target file name comes from FileChooser; an IOException is only
                            // reported.
                            ProtocolHelper.getDefault(toProtocol, false).writeToFile(FileChooser.getFileName());
                        } catch (IOException ex) {
                            Exceptions.printStackTrace(ex);
                        }
                    } else {
                        ConnectedSerialDevices.writeData(_activeLares, toProtocol, false, false, 19, 0, null);
                        // The edited events have gone to the panel.
                        EventsDetailsTopComponent.getDefault().setModified(false);
                    }
                }
            };
            // On the event thread the work is deferred with invokeLater so the current event
            // completes first; from any other thread it runs at once on that thread.
            if (EventQueue.isDispatchThread()) {
                SwingUtilities.invokeLater(r);
            } else {
                r.run();
            }
        }

        private void read(final Node[] params) {
            Runnable r = new Runnable() {
                public void run() {
                    // Registers this window with the port's protocol helper before reading; the
                    // later ProtocolAction event makes propertyChange remove it again.
                    ConnectedSerialDevices.readData(_activeLares, Lookups.fixed((Object[]) params), false, false, ConnectedSerialDevices.getSerialPortWrapper(_activeLares).getProtocolHelper().addPropertyChangeListener(_parent));
                }
            };
            if (EventQueue.isDispatchThread()) {
                SwingUtilities.invokeLater(r);
            } else {
                r.run();
            }
        }

        private final class MultiCommunicationAbleImpl implements MultiCommunicationAble {

            public void WriteAllToDevice(boolean toFile) {
                // Builds fresh nodes for every event section, whatever the tree shows or selects.
                write(new SectionChildren(_activeLares.getEvents()).getNodes(), toFile);
            }

            public void ReadAllFromDevice() {
                read(new SectionChildren(_activeLares.getEvents()).getNodes());
            }
        }

        private final class CommunicationAbleImpl implements CommunicationAble {

            public void WriteToDevice(boolean toFile) {
                // Uses the selection at call time, with group nodes already filtered out.
                write(selectedEvents(), toFile);
            }

            public void ReadFromDevice() {
                read(selectedEvents());
            }
        }
    }
}

/*
 * A NetBeans window for one customer's Lares device. It lists the device's partitions on the left
 * and, on the right, stacks one PartitionPanel for each partition selected in that list. The
 * window listens to itself, to the device and to its explorer manager: "selectedNodes" rebuilds
 * the panel stack, "GlobalRefresh" rebuilds the partition list and then the stack, and section
 * value edits mark the shared save node dirty. A private DummyNode in the window's lookup carries
 * the capability objects that actions pick up: delete, add, reload, and read or write to the
 * device or a file. Transfers gather partition nodes plus each partition's event nodes into a
 * fixed lookup that is handed to the protocol layer.
 */
package org.pelvabex.ksenia.lares.windows;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;

import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;

import org.pelvabex.ksenia.common.CommonLib;
import org.pelvabex.ksenia.common.interfaces.Addable;
import org.pelvabex.ksenia.common.interfaces.CommunicationAble;
import org.pelvabex.ksenia.common.interfaces.Deletable;
import org.pelvabex.ksenia.common.interfaces.DeviceCommunicationAble;
import org.pelvabex.ksenia.common.interfaces.MultiCommunicationAble;
import org.pelvabex.ksenia.common.interfaces.ReloadAble;
import org.pelvabex.ksenia.communication.ConnectedSerialDevices;
import org.pelvabex.ksenia.communication.ProtocolHelper;
import org.pelvabex.ksenia.customers.manager.CustomerManager;
import org.pelvabex.ksenia.customers.manager.GlobalSaveNode;
import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.LaresHelper;
import org.pelvabex.ksenia.lares.LaresNavigatorLookupHint;
import org.pelvabex.ksenia.lares.actions.PartitionsOpenAction;
import org.pelvabex.ksenia.lares.events.editor.EventsDetailsTopComponent;
import org.pelvabex.ksenia.lares.nodes.FilteredPartitions;
import org.pelvabex.ksenia.lares.sections.PartitionSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.nodes.SectionChildren;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.explorer.ExplorerManager;
import org.openide.explorer.ExplorerUtils;
import org.openide.explorer.view.ListView;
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

public class PartizioniLares extends TopComponent implements PropertyChangeListener, ExplorerManager.Provider {
    private Customers _activeCust=null;
    private Lares _activeLares=null;
    /**
     * Built once in the constructor, so its singletons hold the device and customer as they were
     * then; later replacements of _activeLares or _activeCust through property events do not reach
     * this lookup.
     */
    private final ProxyLookup theLookup;
    private final DummyNode dummyNode;
    private final GlobalSaveNode saveNode;
    /**
     * manager drives the left ListView and is what getExplorerManager returns; childManager is
     * shared by every PartitionPanel created in setContent, and its selection is also exposed
     * through theLookup.
     */
    private final ExplorerManager manager=new ExplorerManager();
    private final ExplorerManager childManager=new ExplorerManager();

    /**
     * dummyNode must exist before theLookup is built because the lookup holds it. Listening on the
     * manager is set up before the root context is assigned so that later selection changes reach
     * propertyChange.
     */
    public PartizioniLares(Customers c,Lares g) {
        super();
         _activeCust=c;
        _activeLares=g;
        initComponents();
        addPropertyChangeListener(this);
        resetCaptions(c, g);
        dummyNode=new DummyNode(this);
        // A weak listener lets the device keep notifying this window without keeping it from being
        // garbage collected once it is closed.
        g.addPropertyChangeListener(WeakListeners.propertyChange(this,g));
        saveNode=g.getScene().getGlobalSaveNode();

        manager.addPropertyChangeListener(this);
        
        // The partition list comes from a FilteredPartitions child factory; the true flag asks the
        // Nodes API to create the children asynchronously.
        manager.setRootContext(new AbstractNode(Children.create(new FilteredPartitions(g), true)));
        manager.getRootContext().setDisplayName("Prova");
        
        theLookup=new ProxyLookup(
                ExplorerUtils.createLookup(manager,this.getActionMap()),
                ExplorerUtils.createLookup(childManager, this.getActionMap()),
                Lookups.fixed(dummyNode),Lookups.fixed(saveNode),
                Lookups.singleton(_activeLares),
                Lookups.singleton(_activeCust),
                Lookups.singleton(new LaresNavigatorLookupHint(_activeLares)));
        associateLookup(theLookup);
        associatePropertiesToComponents();
    }
    private void associatePropertiesToComponents() {
    }
    /**
     * Stores the pair and builds the title from the bundle key, passing the device name and a
     * customer label of the form "name [code]". For example, a customer named Shop with code 7
     * yields "Shop [7]". The tooltip is cleared.
     */
    private void resetCaptions(Customers c,Lares g) {
        _activeCust=c;
        _activeLares=g;
        this.setName(NbBundle.getMessage(PartizioniLares.class, "CTL_Partizioni_SingleDevice", _activeLares.getData().getName(),_activeCust.getName()+ " [" + _activeCust.getCustomercode() + "]"));
        this.setToolTipText(null);
    }

    /** Builds the list view and the scrollable container for the partition panels. */
    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        pnlContainer = new JPanel();
        listView1 = new ListView();

        // Preferred sizes only; the GroupLayout below lets the scroll pane grow while the list
        // keeps a fixed width.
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
            .addGap(0, 559, Short.MAX_VALUE)
        );

        jScrollPane1.setViewportView(pnlContainer);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(listView1, GroupLayout.PREFERRED_SIZE, 216, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 158, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 578, Short.MAX_VALUE)
                    .addComponent(listView1, GroupLayout.DEFAULT_SIZE, 578, Short.MAX_VALUE))
                .addContainerGap())
        );
    }
    private static int counter=0;
    private JScrollPane jScrollPane1;
    private ListView listView1;
    private JPanel pnlContainer;
    /**
     * Rebuilds the right-hand stack from the current selection in manager. Each selected node's
     * GeneralSection gets its own PartitionPanel, laid out top to bottom. The container's
     * preferred height is the sum of the panel heights, so the scroll pane can scroll over the
     * whole stack; for example, panels of 120 and 200 pixels give 320. The width stays at 400.
     */
    private void setContent() {
        counter=0;
        int height=0;
        PartitionPanel lzp;
        pnlContainer.removeAll();
        BoxLayout layout=new BoxLayout(pnlContainer,BoxLayout.PAGE_AXIS);
        pnlContainer.setLayout(layout);
        // Toggles the selection-dependent cookies before the panels are built, so delete and
        // read/write-selected are offered only while at least one partition is selected.
        dummyNode.fire(manager.getSelectedNodes().length>0);
        for (Node n:manager.getSelectedNodes()) {
            GeneralSection zone=n.getLookup().lookup(GeneralSection.class);
            lzp=new PartitionPanel(new GeneralSection[] {zone},childManager,this._activeLares);
            pnlContainer.add(lzp);
            // The compound assignment narrows each double height to int as it is added.
            height+=lzp.getPreferredSize().getHeight();
        }
        pnlContainer.setPreferredSize(new Dimension(400,height));
        // Components are added after the window is shown, so the container and scroll pane must be
        // revalidated to lay out the new panels.
        pnlContainer.validate();
        jScrollPane1.validate();
    }

    /**
     * Each property name is tested in its own if, so one event is handled by every branch that
     * matches its name.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        // A customer update is accepted only when it carries the same ID as the current customer,
        // so updates about other customers are ignored.
        if (evt.getPropertyName().equals("UpdateCustomer")) {
            Customers confronto = (Customers) evt.getNewValue();
            int vecchio = _activeCust.getIDcustomers();
            int nuovo = confronto.getIDcustomers();
            if (vecchio == nuovo) {
                _activeCust = (Customers) evt.getNewValue();
            }
        }
        if (evt.getPropertyName().equals("RefreshCustomer")) {
            resetCaptions(_activeCust, _activeLares);
        }
        // Same rule as for customers: the device object is swapped only when the incoming one has
        // the same device ID.
        if (evt.getPropertyName().equals("UpdateDeviceProvider")) {
            Lares confronto = (Lares) evt.getNewValue();
            int vecchio = _activeLares.getData().getIdDevices();
            int nuovo = confronto.getData().getIdDevices();
            if (vecchio == nuovo) {
                _activeLares = (Lares) evt.getNewValue();
            }
        }
        // Rebuilds the partition list from the current device, which may have been replaced, and
        // then redraws the panels.
        if ("GlobalRefresh".equals(evt.getPropertyName())) {
            manager.setRootContext(new AbstractNode(Children.create(new FilteredPartitions(this._activeLares),true)));
            manager.getRootContext().setDisplayName("Prova");
            setContent();
        }
        // This event arrives from the protocol helper that ReadFromDevice and ReadAllFromDevice
        // registered this window on. After detaching, the port's local device and the device's
        // assigned port are cleared. Firing GlobalRefresh on itself reaches this same method,
        // because the window listens to its own changes.
        if ("ProtocolAction".equals(evt.getPropertyName())) {
            // faccio il broadcast del protocollo a chi mi ha chiamato, devo sganciarlo
            ConnectedSerialDevices.getSerialPortWrapper(_activeLares).getProtocolHelper().removePropertyChangeListener(this);
            ConnectedSerialDevices.getSerialPortWrapper(_activeLares).setLocalDevice(null);
            _activeLares.setAssignedComPort(null);
            firePropertyChange("GlobalRefresh",0,1);
        }


        // Any edit to a section or subsection value marks the global save node as having changes.
        if (evt.getPropertyName().equals("SubSectionValue") || evt.getPropertyName().equals("SectionValue")) {
            saveNode.fire(true);
        }
        // Fired by manager whenever the list selection changes.
        if ("selectedNodes".equals(evt.getPropertyName())) setContent();
    }

    /**
     * The window is never stored between sessions.
     */
    public int getPersistenceType() {
        return TopComponent.PERSISTENCE_NEVER;
    }
      /**
       * Every activation fires GlobalRefresh, so the list and panels are rebuilt each time the
       * window gains focus.
       */
      protected void componentActivated(){
        super.componentActivated();
        firePropertyChange("GlobalRefresh",0,1);

    }
      protected void componentClosed() {
          // Removes the listener that componentOpened added, found again by the same device ID in
          // CustomerManager._alreadyOpen.
          this.removePropertyChangeListener((PropertyChangeListener) CustomerManager._alreadyOpen.get(this._activeLares.getData().getIdDevices()));
      }
     protected void componentOpened() {
          // Registers the listener stored for this device ID in CustomerManager._alreadyOpen, so
          // it receives this window's property changes, then fills the panel stack for the initial
          // selection.
          this.addPropertyChangeListener((PropertyChangeListener) CustomerManager._alreadyOpen.get(this._activeLares.getData().getIdDevices()));
          setContent();
      }

    public ExplorerManager getExplorerManager() {
        return manager;
    }

    /**
     * This is our dummy node. It will provide the Deletable cookie only when at
     * least something is selected from the FilterNode.
     */
    private class DummyNode extends AbstractNode {

        private DeletableImpl impl;
        private AddableImpl addable;
        private CommunicationAbleImpl communication;
        private MultiCommunicationAbleImpl multiComm;
        private ReloadAbleImpl reload;
        private PartizioniLares _parent;
        /**
         * Calling fire(true) here makes every cookie available from the start, before any
         * selection event arrives.
         */
        public DummyNode(PartizioniLares theParent) {
            super(Children.LEAF);
            _parent=theParent;
            impl = new DeletableImpl();
            addable=new AddableImpl();
            communication=new CommunicationAbleImpl();
            multiComm=new MultiCommunicationAbleImpl();
            reload=new ReloadAbleImpl();
            fire(true);
        }

        /**
         * Assigning a class with no instances removes that cookie, so Deletable and
         * CommunicationAble exist only when canDelete is true. The other cookies are reassigned on
         * every call. ProgrammingWizardProvider takes whatever _activeLares is at call time, and a
         * new DeviceCommunicationAble is created each call.
         */
        public void fire(boolean canDelete) {
           if (canDelete) {
                getCookieSet().assign(Deletable.class, impl);
               getCookieSet().assign(CommunicationAble.class, communication);
           } else {
                getCookieSet().assign(Deletable.class);
                getCookieSet().assign(CommunicationAble.class);
           }
           getCookieSet().assign(Addable.class, addable);
           getCookieSet().assign(MultiCommunicationAble.class, multiComm);
           getCookieSet().assign(ReloadAble.class,reload);
           getCookieSet().assign(ProgrammingWizardProvider.class,_activeLares);
           getCookieSet().assign(DeviceCommunicationAble.class,new DeviceCommunicationAble() {
                    // Programming sends every section of the device, with toBuffer passed through;
                    // enrolling loads every section back, always with true.
                    public void ProgramDevice(boolean toBuffer) {_activeLares.performSendAllAction(_parent,toBuffer);}
                    public void EnrollDevice() {_activeLares.performLoadAllAction(_parent,true);}
           });
        }
        private final class DeletableImpl implements Deletable {

            /**
             * Deleting does not remove a partition. For each selected node, it resets that
             * partition's description subsection to its default and then triggers a reload, so the
             * list reflects the change.
             */
            public void delete() {
                Node[] selected=manager.getSelectedNodes();
                for (Node n:selected) {
                    PartitionSection ps=n.getLookup().lookup(PartitionSection.class);
                    ps.getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).setToDefault();
                }
                reload.reload();
            }

        }
        private final class AddableImpl implements Addable {
            public void add() {
                // The helper's boolean result gates the reload, so the view is refreshed only when
                // a partition was actually added.
                if (LaresHelper.addLaresPartition(null, _activeLares)) reload.reload();
            }

        }
        private final class ReloadAbleImpl implements ReloadAble {

            public void reload() {
                // Fires GlobalRefresh on the window registered under this device ID in
                // PartitionsOpenAction._alreadyOpen, which rebuilds that window's list and panels.
                PartitionsOpenAction._alreadyOpen.get(_activeLares.getData().getIdDevices()).firePropertyChange("GlobalRefresh",0,1);
            }

        }

        private final class MultiCommunicationAbleImpl implements MultiCommunicationAble {

            /**
             * Starts from the nodes of all partitions and appends, for each partition index, the
             * event nodes LaresHelper returns for it. With toFile, the whole set is written to the
             * file named by FileChooser. Otherwise, if the events editor holds unsaved changes, a
             * warning is shown but the send still proceeds to the serial device.
             */
            public void WriteAllToDevice(final boolean toFile) {
                Runnable r=new Runnable() {
                    public void run() {
                        Node[] params=new SectionChildren(_activeLares.getPartitions()).getNodes();
                        for (GeneralSection p:_activeLares.getPartitions().getSections()) params=CommonLib.concat(new Node[][]{params,LaresHelper.getPartitionEvents(_activeLares, p.getIndex())});
                        Lookup toPtotocol=Lookups.fixed(params);
                        if (toFile) {
                            try {
                                ProtocolHelper.getDefault(toPtotocol, false).writeToFile(FileChooser.getFileName());
                            } catch (IOException ex) {
                                Exceptions.printStackTrace(ex);
                            }
                        } else {
                            if (EventsDetailsTopComponent.getDefault().isModified()) {
                                NotifyDescriptor d =
                                new NotifyDescriptor.Message(NbBundle.getMessage(PartizioniLares.class,"SendEventsWarning"));
                                DialogDisplayer.getDefault().notify(d);
                            }
                            ConnectedSerialDevices.writeData(_activeLares, toPtotocol, false, false,19,0,null);
                        }
                        toPtotocol=null;
                    }
                };
                // On the event dispatch thread the work is queued to run later on that same
                // thread; from any other thread it runs at once on the caller's thread.
                if (EventQueue.isDispatchThread()) SwingUtilities.invokeLater(r);else r.run();
            }

            public void ReadAllFromDevice() {
                Runnable r=new Runnable() {
                    public void run() {
                        Node[] params=new SectionChildren(_activeLares.getPartitions()).getNodes();
                        for (GeneralSection p:_activeLares.getPartitions().getSections()) params=CommonLib.concat(new Node[][]{params,LaresHelper.getPartitionEvents(_activeLares, p.getIndex())});
                        Lookup toProtocol = Lookups.fixed(params);
                        // The return value of registering this window on the port's protocol
                        // helper is passed to readData, which is how the window later receives
                        // "ProtocolAction".
                        ConnectedSerialDevices.readData(_activeLares, toProtocol, false,false,ConnectedSerialDevices.getSerialPortWrapper(_activeLares).getProtocolHelper().addPropertyChangeListener(_parent));
                        toProtocol=null;
                    }
                };
                if (EventQueue.isDispatchThread()) SwingUtilities.invokeLater(r);else r.run();
            }

        }
        private final class CommunicationAbleImpl implements CommunicationAble {
            public void WriteToDevice(final boolean toFile) {
                Runnable r=new Runnable() {
                    public void run() {
                        // A for-each loop evaluates its array once, so reassigning params inside
                        // the loop does not extend it. Only the originally selected nodes are
                        // visited, and each one adds its partition's event nodes to the end.
                        Node[] params=manager.getSelectedNodes();
                        for (Node n:params) {
                            GeneralSection p=n.getLookup().lookup(GeneralSection.class);
                            params=CommonLib.concat(new Node[][]{params,LaresHelper.getPartitionEvents(_activeLares, p.getIndex())});
                        }
                        Lookup toPtotocol=Lookups.fixed(params);
                        if (toFile) {
                            try {
                                ProtocolHelper.getDefault(toPtotocol, false).writeToFile(FileChooser.getFileName());
                            } catch (IOException ex) {
                                Exceptions.printStackTrace(ex);
                            }
                        } else {
                            if (EventsDetailsTopComponent.getDefault().isModified()) {
                                NotifyDescriptor d =
                                new NotifyDescriptor.Message(NbBundle.getMessage(PartizioniLares.class,"SendEventsWarning"));
                                DialogDisplayer.getDefault().notify(d);
                            }
                            ConnectedSerialDevices.writeData(_activeLares, toPtotocol, false, false,19,0,null);
                        }
                        toPtotocol=null;
                    }
                };
                if (EventQueue.isDispatchThread()) SwingUtilities.invokeLater(r);else r.run();
            }

            public void ReadFromDevice() {
                Runnable r=new Runnable() {
                    public void run() {
                        // Same gathering as WriteToDevice: selected partition nodes first,
                        // followed by the event nodes for each of their indexes.
                        Node[] params=manager.getSelectedNodes();
                        for (Node n:params) {
                            GeneralSection p=n.getLookup().lookup(GeneralSection.class);
                            params=CommonLib.concat(new Node[][]{params,LaresHelper.getPartitionEvents(_activeLares, p.getIndex())});
                        }
                        Lookup toProtocol = Lookups.fixed(params);
                        ConnectedSerialDevices.readData(_activeLares, toProtocol, false,false,ConnectedSerialDevices.getSerialPortWrapper(_activeLares).getProtocolHelper().addPropertyChangeListener(_parent));
                        toProtocol=null;
                    }
                };
                if (EventQueue.isDispatchThread()) SwingUtilities.invokeLater(r);else r.run();
            }

        }

    }
}

/*
 * Shows the user defined events (UDEs) of one Lares device: an outline view driven by the
 * ExplorerManager lists the UDEs from FilteredUDEs, and each selection change rebuilds the
 * right-hand panel with an expression editor and a two-event overview for the first selected node.
 * The inner DummyNode sits in the component's lookup and publishes the delete, add, reload, wizard
 * and device read/write cookies. Reloads go through a "GlobalRefresh" property fired on the editor
 * that UDEOpenAction keeps for the device, which rebuilds the node tree and the form. Edits
 * reported by the child panels mark the scene's global save node dirty, and a "ProtocolAction"
 * event from the protocol helper ends a device read by releasing the serial port and reloading.
 */
package org.pelvabex.ksenia.lares.windows.ude;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

import org.pelvabex.ksenia.common.CommonLib;
import org.pelvabex.ksenia.common.interfaces.Addable;
import org.pelvabex.ksenia.common.interfaces.CommunicationAble;
import org.pelvabex.ksenia.common.interfaces.Deletable;
import org.pelvabex.ksenia.common.interfaces.DeviceCommunicationAble;
import org.pelvabex.ksenia.common.interfaces.MultiCommunicationAble;
import org.pelvabex.ksenia.common.interfaces.ReloadAble;
import org.pelvabex.ksenia.communication.ConnectedSerialDevices;
import org.pelvabex.ksenia.communication.ProtocolHelper;
import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.LaresHelper;
import org.pelvabex.ksenia.lares.LaresNavigatorLookupHint;
import org.pelvabex.ksenia.lares.actions.UDEOpenAction;
import org.pelvabex.ksenia.lares.events.editor.EventsDetailsTopComponent;
import org.pelvabex.ksenia.lares.nodes.FilteredUDEs;
import org.pelvabex.ksenia.lares.nodes.InternalEventNode;
import org.pelvabex.ksenia.lares.nodes.RangedEventsChildren;
import org.pelvabex.ksenia.lares.windows.FileChooser;
import org.pelvabex.ksenia.lares.windows.IMQ.Events1_6;
import org.pelvabex.ksenia.lares.windows.Rubrica;
import org.pelvabex.ksenia.lares.windows.events.overview.UDEOverviewPanel;
import org.pelvabex.ksenia.lares.windows.ude.logic.UDEHelper;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.nodes.SectionChildren;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.awt.Mnemonics;
import org.openide.explorer.ExplorerManager;
import org.openide.explorer.ExplorerUtils;
import org.openide.explorer.view.OutlineView;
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
 * Editor window for the user defined events of a Lares panel: an outline view
 * of the events and an expression panel for the selected one.
 */
public final class UDEEditor extends TopComponent implements PropertyChangeListener, ExplorerManager.Provider {   
    public static final String PROP_UPDATE_DATA="UpdateLabelData";
    public static final String PROP_RELOAD_TABLE="ReloadWholeTable";
    public static final String PROP_FOCUS_CHANGED="FocusChanged";
    public static final String PROP_LABELS_FLAG="LabelsEditorOpen";

    /**
     * Both borders are one pixel outside a titled border with an empty title: here an empty inset,
     * in focusedBorder a red matte line, so swapping one for the other does not change a panel's
     * size.
     */
    private static Border normalBorder=BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(1,1,1,1),BorderFactory.createTitledBorder(""));
    private static Border focusedBorder=BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(1,1,1,1,new Color(255,51,51)),BorderFactory.createTitledBorder(""));
    
    /**
     * The device whose UDEs are edited, fixed for the editor's lifetime and used for every section
     * lookup and serial transfer.
     */
    private Lares _activeLares;
    /**
     * Owner of the device, read once in the constructor; its name and code go into the window
     * title.
     */
    private Customers _activeCust;
    
    /**
     * Holds the outline's node tree and selection; OutlineView finds it through getExplorerManager
     * because this component is an ExplorerManager.Provider.
     */
    private ExplorerManager manager=new ExplorerManager();
    /**
     * Created in the constructor before initComponents and the lookup, because the lookup carries
     * it and dataToForm calls fire on it.
     */
    private DummyNode dummyNode=null;

    public UDEEditor(Lares l) {
        _activeLares=l;
        _activeCust=l.getData().getCustomersIDcustomers();
        dummyNode=new DummyNode(this);
        // The weak wrapper lets the Lares object drop a closed editor, while events it fires still
        // reach propertyChange.
        l.addPropertyChangeListener(WeakListeners.propertyChange(this, l));
        // The editor listens to itself so that a "GlobalRefresh" fired on this component, as
        // ReloadAbleImpl does on the instance registered for the device, rebuilds the tree.
        addPropertyChangeListener(this);
        initComponents();
        // Passing true to Children.create makes FilteredUDEs build the UDE nodes asynchronously.
        manager.setRootContext( new AbstractNode( Children.create(new FilteredUDEs(l), true)));
        // The proxy lookup merges the outline selection and its action map with the device, the
        // customer, the cookie-carrying DummyNode, the shared save node and the navigator hint, so
        // a query on this window sees all of them together.
        associateLookup( new ProxyLookup(new Lookup[]{
            ExplorerUtils.createLookup( manager,getActionMap()),
            Lookups.singleton(_activeLares),
            Lookups.singleton(_activeCust), // the navigator shows the customer with the device
            Lookups.fixed(dummyNode),
            Lookups.fixed(_activeLares.getScene().getGlobalSaveNode()),
            Lookups.singleton(new LaresNavigatorLookupHint(_activeLares))
        }
        ));
        // Registered before the initial selection so that selecting the first node already runs
        // dataToForm through propertyChange.
        manager.addPropertyChangeListener(this);
        try{
        // If the tree has no nodes yet, the index throws and the exception is swallowed, leaving
        // nothing selected.
        manager.setSelectedNodes(new Node[]{manager.getRootContext().getChildren().getNodes()[0]});
        } catch(Exception e){}
        // Replaces the GroupLayout set in initComponents so the panels added by dataToForm stack
        // top to bottom.
        BoxLayout layout=new BoxLayout(pnlContainer, BoxLayout.PAGE_AXIS);
        pnlContainer.setLayout(layout);
        // Runs even if the selection already triggered it, so the cookies and form also match an
        // empty selection.
        dataToForm();
        // Only the UDE nodes show; the AbstractNode created as root stays hidden.
        outlineEvents1.getOutline().setRootVisible(false);
    }

    /**
     * Builds the right side from the first selected node only, while the delete and transfer
     * cookies act on every selected node.
     */
    private void dataToForm(){
        // The delete and single-UDE transfer cookies exist only while something is selected.
        dummyNode.fire(manager.getSelectedNodes().length>0);
        // Drops the previous panels, and with them jLabel1, before new ones are added; the fresh
        // BoxLayout keeps the vertical stacking.
        pnlContainer.removeAll();
        BoxLayout layout=new BoxLayout(pnlContainer, BoxLayout.PAGE_AXIS);
        pnlContainer.setLayout(layout);
        // Summed from the panels' preferred heights so the scroll pane knows how tall the content
        // is.
        int totalHeight=0;
        if(manager.getSelectedNodes().length>0){
            // Any exception, for example from a selected node with no GeneralSection in its
            // lookup, is swallowed; panels already added stay and the height counts only them.
            try{
                GeneralSection g=manager.getSelectedNodes()[0].getLookup().lookup(GeneralSection.class);
                // Each UDE occupies two consecutive event sections, so the offset from
                // START_EV_USER_DEFINED halved gives the UDE number: with that start as S, events
                // S+4 and S+5 both give 2 by integer division.
                UDEExpressionPanel pnl=new UDEExpressionPanel(_activeLares,(g.getIndex()-((Events1_6)_activeLares.getEventsManager()).START_EV_USER_DEFINED)/2);
                pnlContainer.add(pnl);
                totalHeight+=pnl.getPreferredSize().getHeight();
                // Below the expression, the overview of the UDE's two events: the selected node
                // holds the first one, the second follows it.
                UDEOverviewPanel overview=new UDEOverviewPanel(new GeneralSection[]{g,_activeLares.getEvents().getSectionAtIndex(g.getIndex()+1)},_activeLares);
                pnlContainer.add(overview);
                totalHeight+=overview.getPreferredSize().getHeight();
                // Child panels report their edits to propertyChange this way, which is how an edit
                // reaches the save node.
                for(Component c:pnlContainer.getComponents()){
                    c.addPropertyChangeListener(this);
                }
            }catch(Exception e){
                
            }
        }
        // Width is fixed at 400 and height follows the content; with no selection it is 0.
        pnlContainer.setPreferredSize(new Dimension(400,totalHeight));
        pnlContainer.revalidate();
        pnlContainer.repaint();
    }
    /**
     * @return the normalBorder
     */
    public static Border getNormalBorder() {
        return normalBorder;
    }

    /**
     * @return the focusedBorder
     */
    public static Border getFocusedBorder() {
        return focusedBorder;
    }
    
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        buttonGroup1 = new ButtonGroup();
        outlineEvents1 = new OutlineView();
        jScrollPane1 = new JScrollPane();
        pnlContainer = new JPanel();
        jLabel1 = new JLabel();

        // Nothing can be dropped onto the outline.
        outlineEvents1.setDropTarget(false);

        jLabel1.setFont(jLabel1.getFont().deriveFont(jLabel1.getFont().getStyle() | java.awt.Font.BOLD));
        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // The label text comes from the bundle key UDEEditor.jLabel1.text, and Mnemonics handles
        // any mnemonic marker in it.
        Mnemonics.setLocalizedText(jLabel1, NbBundle.getMessage(UDEEditor.class, "UDEEditor.jLabel1.text")); // NOI18N

        GroupLayout pnlContainerLayout = new GroupLayout(pnlContainer);
        pnlContainer.setLayout(pnlContainerLayout);
        pnlContainerLayout.setHorizontalGroup(
            pnlContainerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlContainerLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, 578, Short.MAX_VALUE)
                .addContainerGap())
        );
        pnlContainerLayout.setVerticalGroup(
            pnlContainerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlContainerLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        // pnlContainer scrolls, so the preferred size set in dataToForm decides when scrollbars
        // appear.
        jScrollPane1.setViewportView(pnlContainer);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The outline keeps 181 pixels of width and the scroll pane takes the rest.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(outlineEvents1, GroupLayout.PREFERRED_SIZE, 181, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 598, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(outlineEvents1, GroupLayout.DEFAULT_SIZE, 536, Short.MAX_VALUE)
            .addComponent(jScrollPane1)
        );
    }// </editor-fold>//GEN-END:initComponents

    @Override
    public int getPersistenceType() {
        // Not kept across sessions: the editor needs a Lares in its constructor, which a restored
        // window would not get.
        return TopComponent.PERSISTENCE_NEVER;
    }

    @Override
    public void componentOpened() {
        // Title from the bundle pattern CTL_UDE with the device name and "customer name [customer
        // code]".
        setName(NbBundle.getMessage(UDEEditor.class, "CTL_UDE", _activeLares.getData().getName(),_activeCust.getName()+" ["+_activeCust.getCustomercode()+"]"));
        setToolTipText(null);
    }

    @Override
    public void componentClosed() {
        InternalEventNode.setOverriddenAction(null);
    }

    /**
     * One listener serves the ExplorerManager, this component, the Lares, the protocol helper and
     * the child panels; each branch tests a different name, so an event runs at most one of them.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        if("selectedNodes".equals(evt.getPropertyName())){
            dataToForm();
        }
        if("GlobalRefresh".equals(evt.getPropertyName())){
            // A fresh root replaces every node, so the form is rebuilt from the selection the
            // manager holds afterwards.
            manager.setRootContext( new AbstractNode( Children.create(new FilteredUDEs(_activeLares), true)));
            dataToForm();
        }
        if("ProtocolAction".equals(evt.getPropertyName())){
            // Ends a read started by ReadFromDevice or ReadAllFromDevice: the editor stops
            // listening to the protocol helper, the wrapper's local device and the device's
            // assigned port are cleared, then a reload refreshes the tree.
            ConnectedSerialDevices.getSerialPortWrapper(_activeLares).getProtocolHelper().removePropertyChangeListener(this);
            ConnectedSerialDevices.getSerialPortWrapper(_activeLares).setLocalDevice(null);
            _activeLares.setAssignedComPort(null);
            dummyNode.reload.reload();
        }
        // An edit of a UDE name, event or microevent marks the shared save node as dirty.
        if ("SubSectionValue".equals(evt.getPropertyName()) || "SectionValue".equals(evt.getPropertyName())) {
            _activeLares.getScene().getGlobalSaveNode().fire(true);
        }
    }
    
    public ExplorerManager getExplorerManager() {
        return manager;
    }
    
    /**
     * A leaf node that only carries cookies; it is never put in the outline's tree but sits in the
     * window lookup, so its cookie set is what the window offers.
     */
    private class DummyNode extends AbstractNode{
        /**
         * Created once and reused; fire only adds them to or removes them from the cookie set.
         */
        private final DeletableImpl impl;            
        private final ReloadAbleImpl reload;            
        private final UDEEditor _parent;
        private final MultiCommunicationAbleImpl multiComm;            
        private final CommunicationAbleImpl communication;
        private final AddableImpl addable;
        
        /**
         * fire(true) publishes every cookie at first; the constructor's later dataToForm corrects
         * them to the real selection.
         */
        public DummyNode(final UDEEditor theParent){
            super(Children.LEAF);
            _parent=theParent;
            multiComm=new MultiCommunicationAbleImpl();
            communication=new CommunicationAbleImpl();
            reload=new ReloadAbleImpl();
            addable=new AddableImpl();
            impl=new DeletableImpl();
            fire(true);
        }

        /**
         * canDelete decides whether a Deletable and the read/write of the selected UDEs
         * (CommunicationAble) are exposed at all. Assigning an empty array removes the cookie, and
         * with it the action. The other cookies are reassigned on every call.
         */
        public void fire(boolean canDelete){
            if(canDelete){
                getCookieSet().assign(Deletable.class, impl);
                getCookieSet().assign(CommunicationAble.class, communication);
            } else {
                getCookieSet().assign(Deletable.class, new Deletable[0]);
                getCookieSet().assign(CommunicationAble.class, new CommunicationAble[0]);
            }
            getCookieSet().assign(Addable.class, addable);
            getCookieSet().assign(ReloadAble.class, reload);
            getCookieSet().assign(MultiCommunicationAble.class, multiComm);
            // The Lares object itself serves as the wizard provider.
            getCookieSet().assign(ProgrammingWizardProvider.class, _activeLares);
            // A new anonymous instance on each fire; both methods hand a whole-device transfer to
            // Lares with this editor as parent.
            getCookieSet().assign(DeviceCommunicationAble.class, new DeviceCommunicationAble(){

                public void ProgramDevice(boolean toFile) {
                    _activeLares.performSendAllAction((_parent), toFile);
                }

                public void EnrollDevice() {
                    _activeLares.performLoadAllAction((_parent),true);
                }
            });
        }        
        
        /**
         * Resets rather than removes each selected UDE: its microevents and its name subsection go
         * back to defaults, then a single reload rebuilds the tree.
         */
        private final class DeletableImpl implements Deletable {
            public void delete() {
                Node[] selected=manager.getSelectedNodes();
                for(Node n:selected){
                    GeneralSection ps=n.getLookup().lookup(GeneralSection.class);
                    int UDEIndex=(ps.getIndex()-((Events1_6)_activeLares.getEventsManager()).START_EV_USER_DEFINED)/2;
                    GeneralSection label=_activeLares.getUDENames().getSectionAtIndex(UDEIndex);
                    // A set, so a microevent the helper finds more than once is reset once.
                    Set<GeneralSection> list=new HashSet<GeneralSection>();
                    // The helper gets the UDE number plus 0xE000 and fills the set with that UDE's
                    // microevents.
                    UDEHelper.getMicroeventsForUde(_activeLares, UDEIndex+0xE000, list);
                    for(GeneralSection gs:list){
                        gs.setToDefault();
                    }
                    label.getSubSection(0).setToDefault();
                }
                // Reloads once after the loop, not per UDE.
                reload.reload();
            }
        }
        
        private final class ReloadAbleImpl implements ReloadAble {
            public void reload() {
                // Old value 0 and new value 1 differ, so the property change is actually delivered
                // to listeners.
                UDEOpenAction._alreadyOpen.get(_activeLares.getData().getIdDevices()).firePropertyChange("GlobalRefresh", 0, 1);
            }            
        }
        
        private final class AddableImpl implements Addable {
            public void add() {
                // Reloads only when the helper reports that a UDE was added.
                if(LaresHelper.addLaresUDE(null, _activeLares)){
                    reload.reload();
                }
            }                
        }
        
        private final class MultiCommunicationAbleImpl implements MultiCommunicationAble{
            /**
             * Sends every UDE at once: all name nodes, the event nodes from START_EV_USER_DEFINED
             * to END_EV_USER_DEFINED, and all microevent nodes, concatenated in that order.
             */
            public void WriteAllToDevice(final boolean toFile) {
                Runnable r=new Runnable(){
                    public void run() {
                        Node[] params=new SectionChildren(_activeLares.getUDENames()).getNodes();
                        params=CommonLib.concat(new Node[][]{params,new RangedEventsChildren(_activeLares.getEvents(),((Events1_6)_activeLares.getEventsManager()).START_EV_USER_DEFINED,((Events1_6)_activeLares.getEventsManager()).END_EV_USER_DEFINED).getNodes(),new SectionChildren(_activeLares.getMicroevents()).getNodes()});
                        // The protocol layer takes its sections from this fixed lookup, whether
                        // writing to a file or to the device.
                        Lookup toPtotocol=Lookups.fixed(params);
                        if(toFile){
                            try {
                                ProtocolHelper.getDefault(toPtotocol,false).writeToFile(FileChooser.getFileName());
                            } catch (IOException ex) {
                                Exceptions.printStackTrace(ex);
                            }
                        } else {
                        // Only warns; the send goes on even when the events editor reports unsaved
                        // changes.
                        if(EventsDetailsTopComponent.getDefault().isModified()){
                            DialogDisplayer.getDefault().notify(new NotifyDescriptor.Message(NbBundle.getMessage(Rubrica.class, "SendEventsWarning")));
                        }
                        ConnectedSerialDevices.writeData(_activeLares, toPtotocol, false, false,19,0,null);
                        }
                        toPtotocol=null;
                    }
                };
                // On the event thread the work is queued to run after the current event, still on
                // that thread; from any other thread it runs at once on the caller.
                if(EventQueue.isDispatchThread())
                    SwingUtilities.invokeLater(r);
                else
                    r.run();
            }

            public void ReadAllFromDevice() {
                Runnable r=new Runnable(){
                    public void run() {
                        Node[] params=new SectionChildren(_activeLares.getUDENames()).getNodes();
                        params=CommonLib.concat(new Node[][]{params,new RangedEventsChildren(_activeLares.getEvents(),((Events1_6)_activeLares.getEventsManager()).START_EV_USER_DEFINED,((Events1_6)_activeLares.getEventsManager()).END_EV_USER_DEFINED).getNodes(),new SectionChildren(_activeLares.getMicroevents()).getNodes()});
                        Lookup toProtocol=Lookups.fixed(params);
                        // The editor is added as a listener on the protocol helper so that the
                        // later "ProtocolAction" event reaches propertyChange and ends the read.
                        ConnectedSerialDevices.readData(_activeLares, toProtocol, false, false, ConnectedSerialDevices.getSerialPortWrapper(_activeLares).getProtocolHelper().addPropertyChangeListener(_parent));
                        toProtocol=null;
                    }
                };
                if(EventQueue.isDispatchThread())
                    SwingUtilities.invokeLater(r);
                else
                    r.run();
            }

        }

        private final class CommunicationAbleImpl implements CommunicationAble{
            public void WriteToDevice(final boolean toFile) {
                Runnable r=new Runnable(){
                    public void run() {
                         // The loop walks the original selection only, because reassigning params
                         // inside it does not change the array being iterated; the selected nodes
                         // stay at the front of the result.
                         Node[] params=manager.getSelectedNodes();
                         for(Node n:params){
                             GeneralSection gs=n.getLookup().lookup(GeneralSection.class);
                              int eventIndex=gs.getIndex();
                              int UDEIndex=(gs.getIndex()-((Events1_6)_activeLares.getEventsManager()).START_EV_USER_DEFINED)/2;
                             // Adds the UDE's two event sections starting at the selected one;
                             // selecting event S+2, with S as START_EV_USER_DEFINED, gives the
                             // range S+2 to S+3 and UDE number 2/2 = 1.
                             params=CommonLib.concat(new Node[][]{params,new RangedEventsChildren(_activeLares.getEvents(),eventIndex,eventIndex+1).getNodes()});
                             // Name nodes are ordered by UDE number, so the name at that position
                             // travels with its events.
                             params=CommonLib.concat(new Node[][]{params,new Node[]{new SectionChildren(_activeLares.getUDENames()).getNodes()[UDEIndex]}});
                         }
                        Lookup toPtotocol=Lookups.fixed(params);
                        if(toFile){
                            try {
                                ProtocolHelper.getDefault(toPtotocol,false).writeToFile(FileChooser.getFileName());
                            } catch (IOException ex) {
                                Exceptions.printStackTrace(ex);
                            }
                        } else {
                        if(EventsDetailsTopComponent.getDefault().isModified()){
                            DialogDisplayer.getDefault().notify(new NotifyDescriptor.Message(NbBundle.getMessage(Rubrica.class, "SendEventsWarning")));
                        }
                        ConnectedSerialDevices.writeData(_activeLares, toPtotocol, false, false,19,0,null);
                        }
                        toPtotocol=null;
                    }
                };
                if(EventQueue.isDispatchThread())
                    SwingUtilities.invokeLater(r);
                else
                    r.run();
            }

            public void ReadFromDevice() {
                Runnable r=new Runnable(){
                    public void run() {
                         // Builds the same node set as WriteToDevice, but reads it from the device
                         // instead of writing.
                         Node[] params=manager.getSelectedNodes();
                         for(Node n:params){
                             GeneralSection gs=n.getLookup().lookup(GeneralSection.class);
                              int eventIndex=gs.getIndex();
                              int UDEIndex=(gs.getIndex()-((Events1_6)_activeLares.getEventsManager()).START_EV_USER_DEFINED)/2;
                             params=CommonLib.concat(new Node[][]{params,new RangedEventsChildren(_activeLares.getEvents(),eventIndex,eventIndex+1).getNodes()});
                             params=CommonLib.concat(new Node[][]{params,new Node[]{new SectionChildren(_activeLares.getUDENames()).getNodes()[UDEIndex]}});
                         }
                        Lookup toProtocol=Lookups.fixed(params);
                        // As in ReadAllFromDevice, the listener registered here is removed again
                        // when "ProtocolAction" arrives.
                        ConnectedSerialDevices.readData(_activeLares, toProtocol, false, false, ConnectedSerialDevices.getSerialPortWrapper(_activeLares).getProtocolHelper().addPropertyChangeListener(_parent));
                        toProtocol=null;
                    }
                };
                if(EventQueue.isDispatchThread())
                    SwingUtilities.invokeLater(r);
                else
                    r.run();
            }
            
        }

    }
    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ButtonGroup buttonGroup1;
    private JLabel jLabel1;
    private JScrollPane jScrollPane1;
    /**
     * Left pane showing the ExplorerManager's UDE nodes; selecting there drives dataToForm.
     */
    private OutlineView outlineEvents1;
    /**
     * Holds the expression and overview panels and lives inside jScrollPane1.
     */
    private JPanel pnlContainer;
    // End of variables declaration//GEN-END:variables
}

/*
 * Builds the diagram node for a Lares device on a customer scene and wires every user interaction
 * on it. The three getDefault overloads fill in a shared singleton's current device, customer and
 * parent window, and createGrapihcNode reads them to register the node and one pin per
 * configuration area. Which pins exist depends on the template kind, the firmware release and the
 * device type. At creation the three context values are copied into dataForWidgets, keyed by node
 * widget, and every handler reads from that copy. Handlers on the node use the node widget as the
 * key; handlers on a pin use the pin's parent widget.
 */
package org.pelvabex.ksenia.lares;

import java.awt.Image;
import java.awt.Point;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPopupMenu;
import javax.swing.JSeparator;

import org.pelvabex.ksenia.communication.OpenManagerAction;
import org.pelvabex.ksenia.customers.manager.CustomerManager;
import org.pelvabex.ksenia.customers.widgets.CustomScene;
import org.pelvabex.ksenia.customers.widgets.NonResizableNodeWidget;
import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.devices.UnassignedDeviceException;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.devices.general.WidgetFactoryProvider;
import org.pelvabex.ksenia.devices.wizard.DeleteDeviceAction;
import org.pelvabex.ksenia.lares.actions.ChiaviLaresOpenAction;
import org.pelvabex.ksenia.lares.actions.CodesGroupOpenAction;
import org.pelvabex.ksenia.lares.actions.CodiciChiaviLaresOpenAction;
import org.pelvabex.ksenia.lares.actions.CodiciLaresOpenAction;
import org.pelvabex.ksenia.lares.actions.EthernetOpenAction;
import org.pelvabex.ksenia.lares.actions.EventiOpenAction;
import org.pelvabex.ksenia.lares.actions.InserimentiOpenAction;
import org.pelvabex.ksenia.lares.actions.LabelsOpenAction;
import org.pelvabex.ksenia.lares.actions.LaresOptionsOpenAction;
import org.pelvabex.ksenia.lares.actions.LingueOpenAction;
import org.pelvabex.ksenia.lares.actions.MapsOpenAction;
import org.pelvabex.ksenia.lares.actions.MessaggiOpenAction;
import org.pelvabex.ksenia.lares.actions.OutputsOpenAction;
import org.pelvabex.ksenia.lares.actions.PartitionsOpenAction;
import org.pelvabex.ksenia.lares.actions.PerifericheLaresOpenAction;
import org.pelvabex.ksenia.lares.actions.PrintDataAction;
import org.pelvabex.ksenia.lares.actions.RTPanelOpenAction;
import org.pelvabex.ksenia.lares.actions.RTPartitionsOpenAction;
import org.pelvabex.ksenia.lares.actions.RTPeripheralsOpenAction;
import org.pelvabex.ksenia.lares.actions.RTUsciteOpenAction;
import org.pelvabex.ksenia.lares.actions.RTWLSPeripheralsOpenAction;
import org.pelvabex.ksenia.lares.actions.RTZoneOpenAction;
import org.pelvabex.ksenia.lares.actions.RegistroOpenAction;
import org.pelvabex.ksenia.lares.actions.RubricaOpenAction;
import org.pelvabex.ksenia.lares.actions.SchedulerOpenAction;
import org.pelvabex.ksenia.lares.actions.SiaOverIPOpenAction;
import org.pelvabex.ksenia.lares.actions.TimedStatesOpenAction;
import org.pelvabex.ksenia.lares.actions.TimersOpenAction;
import org.pelvabex.ksenia.lares.actions.UDEOpenAction;
import org.pelvabex.ksenia.lares.actions.ZoneAndOpenAction;
import org.pelvabex.ksenia.lares.actions.ZoneLaresOpenAction;
import org.pelvabex.ksenia.lares.palette.LaresDragableSection;
import org.pelvabex.ksenia.lares.wizard.editor.DeviceDataWizardAction;
import org.pelvabex.ksenia.peripherals.PeripheralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.netbeans.api.visual.action.AcceptProvider;
import org.netbeans.api.visual.action.ActionFactory;
import org.netbeans.api.visual.action.ConnectorState;
import org.netbeans.api.visual.action.EditProvider;
import org.netbeans.api.visual.action.PopupMenuProvider;
import org.netbeans.api.visual.action.SelectProvider;
import org.netbeans.api.visual.graph.GraphPinScene;
import org.netbeans.api.visual.vmd.VMDNodeWidget;
import org.netbeans.api.visual.vmd.VMDPinWidget;
import org.netbeans.api.visual.widget.Widget;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;
import org.openide.util.WeakListeners;
import org.openide.windows.TopComponent;

/**
 * Acts as the Lares WidgetFactoryProvider and also listens for property changes from the device
 * data wizard, refreshing the customer captions when asked. The setters required by
 * WidgetFactoryProvider write to the static singleton rather than to the receiver, so all context,
 * and all node data, live on one instance per JVM. A caller must set the device, and for working
 * menus also the customer and parent component, before calling createGrapihcNode.
 */
public class LaresWidgetFactory implements WidgetFactoryProvider, PropertyChangeListener{

    /**
     * Lazily created by the first getDefault call of any overload. Later calls reuse it and only
     * replace one context field.
     */
    private static LaresWidgetFactory _instance;
    /**
     * Device that the next createGrapihcNode call draws. If it is null, node creation throws
     * UnassignedDeviceException. propertyChange also reads it.
     */
    private Lares _activeLares;
    /**
     * Customer paired with the next node. propertyChange also reads it, so it holds whichever
     * customer was set most recently, not the one of a given node.
     */
    private Customers _activeCustomer;
    /**
     * Window that hosts the scene. The select handlers and propertyChange cast it to
     * CustomerManager, so in practice it must be one.
     */
    private TopComponent parent;
    /**
     * Snapshot of {customer, device, parent window} taken when each node is created. Handlers read
     * from it because the singleton fields move on when the next device is set. Keys are node
     * widgets only, never pins.
     */
    private HashMap<Widget, Object[]> dataForWidgets = new HashMap<Widget, Object[]>();
    
    /**
     * Returns the singleton after making g the active device. The cast to Lares fails with
     * ClassCastException for any other provider. A null g is stored as null and causes the next
     * node creation to throw UnassignedDeviceException.
     */
    public static LaresWidgetFactory getDefault(GeneralDeviceProvider g) {
        if (_instance == null) {
            _instance = new LaresWidgetFactory();
        }
        _instance._activeLares = (Lares) g;
        return _instance;
    }
    /**
     * Returns the singleton after replacing only the active customer. Device and parent window
     * keep their previous values.
     */
    public static LaresWidgetFactory getDefault(Customers c) {
        if (_instance == null) {
            _instance = new LaresWidgetFactory();
        }
        _instance._activeCustomer = c;
        return _instance;
    }
    
    /**
     * Returns the singleton after replacing only the parent window. That window is later cast to
     * CustomerManager, so passing another TopComponent fails when a node is selected or a refresh
     * arrives.
     */
    public static LaresWidgetFactory getDefault(TopComponent tc) {
        if (_instance == null) {
            _instance = new LaresWidgetFactory();
        }
        _instance.parent = tc;
        return _instance;
    }
    
    /**
     * Delegates to the static overload, so it updates the singleton's device even if this object
     * were a separate instance made with the default constructor.
     */
    public void setDevice(GeneralDeviceProvider d) {
        getDefault(d);
    }
    
    /**
     * Casts the untyped argument to Customers, so anything else fails with ClassCastException
     * before the singleton is touched.
     */
    public void setCustomer(Object o) {
        getDefault((Customers)o);
    }
    
    /**
     * Delegates to getDefault(TopComponent), replacing only the parent window of the singleton.
     */
    public void setParentTopComponent(TopComponent tc) {
        getDefault(tc);
    }
    
    /**
     * Fixed device name reported to the provider framework. It is independent of the active
     * device's type or release.
     */
    public String getDeviceName() {
        return "Lares";
    }
    
    /**
     * Creates one node for the active device at (x, y) on s and returns its node id. The scene
     * must be a CustomScene whose nodes are NonResizableNodeWidget, or the casts fail. Steps:
     * reserve an id, add the node and snapshot its context, attach node actions, add pins per
     * feature while collecting them into three groups, sort the groups for full templates, and
     * register for wizard refreshes.
     */
    public String createGrapihcNode(final GraphPinScene s, int x, int y, Image image, String name, String type, List<Image> glyphs) throws UnassignedDeviceException {
        // Checked before any scene state is touched, so a missing device leaves the id counter and
        // devicesForNodes unchanged.
        if (_instance._activeLares == null) throw new UnassignedDeviceException();
        // Pins are collected into Logic, Phisic and Utility lists, which are only used by sortPins
        // near the end and only for full templates.
        ArrayList<Widget> Logic = new ArrayList();
        ArrayList<Widget> Phisic = new ArrayList();
        ArrayList<Widget> Utility = new ArrayList();
        final CustomScene scene = ((CustomScene)s);
        // Id comes from the scene counter. With a counter of 5 the node is "node5", and the next
        // line advances the counter to 6 so the following node gets "node6".
        String nodeID = "node"+((CustomScene)s).getNodeID();
        // Maps the node id to the device so scene code can resolve a node back to its Lares. Each
        // pin id is registered the same way below.
        scene.devicesForNodes.put(nodeID, _instance._activeLares);
        scene.setNodeID(scene.getNodeID()+1);
        // The cast relies on CustomScene.addNode producing a NonResizableNodeWidget for every
        // node.
        NonResizableNodeWidget widget = (NonResizableNodeWidget) ((CustomScene) s).addNode(nodeID);
        widget.setPreferredLocation(new Point(x, y));
        widget.setNodeProperties(image, name, type, glyphs);
        // Nodes start expanded, so their pins are visible. Double-clicking the node (the edit
        // action below) toggles this.
        widget.setMinimized(false);
        // Order matters: index 0 is the customer, 1 the device and 2 the parent window, and every
        // handler reads by these indexes. The values are the singleton's at this moment, so later
        // getDefault calls do not affect this node.
        dataForWidgets.put(widget, new Object[] {_instance._activeCustomer, _instance._activeLares, _instance.parent});

        // Drop target for palette items dragged onto the node. isAcceptable filters by flavour,
        // and accept adds a new entry of the matching kind to the node's own device.
        AcceptProvider globalAcceptProvider = new AcceptProvider()
        {
            // Only the first advertised flavour is examined. Ten flavours are accepted: nine from
            // LaresDragableSection plus the peripheral section flavour. Any other first flavour
            // gets REJECT and the drop is refused.
            public ConnectorState isAcceptable(Widget w, Point location, Transferable t)
            {
                if (!(t.getTransferDataFlavors()[0].equals(LaresDragableSection.DATA_FLAVOR_AND_ZONE) 
                || t.getTransferDataFlavors()[0].equals(LaresDragableSection.DATA_FLAVOR_CODE)
                || t.getTransferDataFlavors()[0].equals(LaresDragableSection.DATA_FLAVOR_KEY)
                || t.getTransferDataFlavors()[0].equals(LaresDragableSection.DATA_FLAVOR_OUTPUT)
                || t.getTransferDataFlavors()[0].equals(LaresDragableSection.DATA_FLAVOR_PARTITION)
                || t.getTransferDataFlavors()[0].equals(LaresDragableSection.DATA_FLAVOR_PHONEBOOK)
                || t.getTransferDataFlavors()[0].equals(LaresDragableSection.DATA_FLAVOR_SCHEDULER)
                || t.getTransferDataFlavors()[0].equals(LaresDragableSection.DATA_FLAVOR_VOICE_MESSAGE)
                || t.getTransferDataFlavors()[0].equals(LaresDragableSection.DATA_FLAVOR_ZONE)
                || t.getTransferDataFlavors()[0].equals(PeripheralSection.DATA_FLAVOR))) return ConnectorState.REJECT;

                return ConnectorState.ACCEPT;
            }

            // w is the node widget itself, because this action is installed on the node, so the
            // lookup uses it directly and not its parent.
            public void accept(Widget w, Point location, Transferable t)
            {
                Object[] data = dataForWidgets.get(w);
                // Uses the device from the node's snapshot, so a drop on an older node edits that
                // node's device even when another device is currently active.
                Lares l = (Lares)data[1];
                
                // The branches are independent ifs on the same first flavour, so at most one of
                // them matches. Each one passes no section (null): the helper picks the first free slot.
                if (t.getTransferDataFlavors()[0].equals(LaresDragableSection.DATA_FLAVOR_AND_ZONE)) {
                    LaresHelper.addAndZone(null, l);
                }
                if (t.getTransferDataFlavors()[0].equals(LaresDragableSection.DATA_FLAVOR_CODE)) {
                    LaresHelper.addLaresCode(null, l);
                }
                if (t.getTransferDataFlavors()[0].equals(LaresDragableSection.DATA_FLAVOR_KEY)) {
                    LaresHelper.addLaresKey(null, l);
                }
                if (t.getTransferDataFlavors()[0].equals(LaresDragableSection.DATA_FLAVOR_OUTPUT)) {
                    LaresHelper.addLaresOutput(null, l);
                }
                if (t.getTransferDataFlavors()[0].equals(LaresDragableSection.DATA_FLAVOR_PHONEBOOK)) {
                    LaresHelper.addPhonebookEntry(null, l);
                }
                if (t.getTransferDataFlavors()[0].equals(LaresDragableSection.DATA_FLAVOR_SCHEDULER)) {
                    LaresHelper.addSchedulerModel(null, l);
                }
                if (t.getTransferDataFlavors()[0].equals(LaresDragableSection.DATA_FLAVOR_VOICE_MESSAGE)) {
                    LaresHelper.addVocalMessageEntry(null, l);
                }
                if (t.getTransferDataFlavors()[0].equals(LaresDragableSection.DATA_FLAVOR_ZONE)) {
                    LaresHelper.addLaresZone(null, l);
                }
                // Peripheral drops carry data. The dropped PeripheralSection is fetched and handed
                // over together with its own peripheral id, unlike the other branches, which pass
                // no section.
                if (t.getTransferDataFlavors()[0].equals(PeripheralSection.DATA_FLAVOR)) {

                    try {
                        PeripheralSection ps = (PeripheralSection)t.getTransferData(PeripheralSection.DATA_FLAVOR);
                        LaresHelper.addPeripheralEntry(ps, l, ps.getPeripheralID());
                    } catch (UnsupportedFlavorException ex) {
                        Exceptions.printStackTrace(ex);
                    } catch (IOException ex) {
                        Exceptions.printStackTrace(ex);
                    }
                }
            }
        };
        // Actions fire in the order they are added, so the node reacts to drops first, then
        // double-click, popup and selection.
        widget.getActions().addAction(ActionFactory.createAcceptAction(globalAcceptProvider));

        // Shared by the pins: the node data is registered on the pin's parent widget
        final SelectProvider globalSelectProvider = new SelectProvider() {

            // Aiming and selection are always allowed, so every click on a pin ends in select.
            public boolean isAimingAllowed(
                    Widget widget, Point localLocation, boolean invertSelection) {
                return true;
            }

            public boolean isSelectionAllowed(
                    Widget widget, Point localLocation, boolean invertSelection) {
                return true;
            }

            // Clicking a pin signals the parent window that the programming wizard should show
            // this node's device. The same device is passed twice, with the window itself as the
            // third argument.
            public void select(Widget widget, Point localLocation, boolean invertSelection) {
                Object[] data = dataForWidgets.get(widget.getParentWidget());
                Lares l = (Lares) data[1];
                // The third snapshot slot must hold a CustomerManager. Any other TopComponent
                // fails here with ClassCastException on the first pin click.
                CustomerManager tc = (CustomerManager) data[2];
                tc.fireProgrammingWizardChange(l, l, tc);
            }
        };
        
        // The edit action runs on double-click. It collapses or expands the node, hiding or
        // showing its pins.
        widget.getActions().addAction(ActionFactory.createEditAction(new EditProvider() {

            public void edit(Widget widget) {
                ((VMDNodeWidget)widget).toggleMinimized();
            }
        }));
        // Context menu for the node itself with three device-wide entries built from the snapshot
        // device: delete, data wizard and print.
        widget.getActions().addAction(ActionFactory.createPopupMenuAction(new PopupMenuProvider() {

            public JPopupMenu getPopupMenu(Widget widget, Point localLocation) {
                JPopupMenu result = new JPopupMenu();
                Object[] data = dataForWidgets.get(widget);
                Lares l = (Lares) data[1];
                // The delete action is given the device's data object rather than the Lares
                // wrapper that the other two receive.
                result.add(DeleteDeviceAction.getDefault(l.getData()));
                result.add(DeviceDataWizardAction.getDefault(l));
                result.add(PrintDataAction.getDefault(l));
                return result;
            }
        }));
        // Selection on the node body does the same as a pin click, but keys the lookup on the
        // clicked widget, because here that widget is the node.
        widget.getActions().addAction(ActionFactory.createSelectAction(new SelectProvider() {

            public boolean isAimingAllowed(
                    Widget widget, Point localLocation, boolean invertSelection) {
                return true;
            }

            public boolean isSelectionAllowed(
                    Widget widget, Point localLocation, boolean invertSelection) {
                return true;
            }

            // Each click fires a fresh wizard change, even if the node was already selected.
            public void select(Widget widget, Point localLocation, boolean invertSelection) {
                Object[] data = dataForWidgets.get(widget);
                Lares l = (Lares) data[1];
                CustomerManager tc = (CustomerManager) data[2];
                tc.fireProgrammingWizardChange(l, l, tc);
            }
        }));


        // Simple templates get a Labels pin in place of the separate Partitions and Zones pins. It
        // is not added to any group, and simple templates skip pin sorting anyway.
        if (_instance._activeLares.isSimpleTemplate()) {
            // Every pin follows this pattern: the id is a prefix plus the node id, e.g.
            // "etichettenode5", and the display name comes from the bundle key, so renaming a key
            // breaks the label lookup.
            VMDPinWidget etichette = scene.createPin(scene, nodeID, "etichette" + nodeID, null, NbBundle.getMessage(LaresWidgetFactory.class, "Labels"), "Lares");
            // Each pin id is mapped to the same device as its node, so devicesForNodes resolves
            // both node ids and pin ids.
            scene.devicesForNodes.put("etichette"+nodeID, _instance._activeLares);
            // The true flag makes right clicks select the pin too, so opening its menu also fires
            // the shared select provider.
            etichette.getActions().addAction(ActionFactory.createSelectAction(globalSelectProvider, true));
            // Every pin menu builds a new JPopupMenu on each opening from the node snapshot: an
            // open action for the area, a separator, and a manager action over the configuration
            // groups that area covers.
            etichette.getActions().addAction(ActionFactory.createPopupMenuAction(new PopupMenuProvider() {

                public JPopupMenu getPopupMenu(Widget widget, Point localLocation) {
                    JPopupMenu result = new JPopupMenu();
                    Object[] data = dataForWidgets.get(widget.getParentWidget());
                    Customers c = (Customers) data[0];
                    Lares g = (Lares) data[1];
                    result.add(LabelsOpenAction.getDefault(c, g));
                    result.add(new JSeparator());
                    // For a simple template this one manager entry covers both partition and zone
                    // groups, matching the combined pin.
                    result.add(OpenManagerAction.getDefault(c, g, new GeneralSectionGroup[] {g.getPartitions(),g.getZones()}));
                    return result;
                }
            }));
            // Double-click on a pin runs the same open action as the first menu entry directly,
            // with the pin as event source, id 0 and no command string.
            etichette.getActions().addAction(ActionFactory.createEditAction(new EditProvider() {

                public void edit(Widget widget) {
                    Object[] data = dataForWidgets.get(widget.getParentWidget());
                    Customers c = (Customers) data[0];
                    Lares g = (Lares) data[1];
                    LabelsOpenAction.getDefault(c, g).actionPerformed(new ActionEvent(widget, 0, null));
                }
            }));
        }
        
        
        // Full templates get a dedicated Partitions pin, placed in the physical group.
        if (!_instance._activeLares.isSimpleTemplate()) {
            VMDPinWidget aree = scene.createPin(scene, nodeID, "aree" + nodeID, null, NbBundle.getMessage(LaresWidgetFactory.class, "Partitions"), "Lares");
            scene.devicesForNodes.put("aree"+nodeID, _instance._activeLares);
            aree.getActions().addAction(ActionFactory.createSelectAction(globalSelectProvider, true));
            aree.getActions().addAction(ActionFactory.createPopupMenuAction(new PopupMenuProvider() {

                public JPopupMenu getPopupMenu(Widget widget, Point localLocation) {
                    JPopupMenu result = new JPopupMenu();
                    Object[] data = dataForWidgets.get(widget.getParentWidget());
                    Customers c = (Customers) data[0];
                    Lares g = (Lares) data[1];
                    result.add(PartitionsOpenAction.getDefault(c, g));
                    result.add(new JSeparator());
                    // The manager entry for this pin covers only the partition groups.
                    result.add(OpenManagerAction.getDefault(c, g, new GeneralSectionGroup[] {g.getPartitions()}));
                    return result;
                }
            }));
            aree.getActions().addAction(ActionFactory.createEditAction(new EditProvider() {

                public void edit(Widget widget) {
                    Object[] data = dataForWidgets.get(widget.getParentWidget());
                    Customers c = (Customers) data[0];
                    Lares g = (Lares) data[1];
                    PartitionsOpenAction.getDefault(c, g).actionPerformed(new ActionEvent(widget, 0, null));
                }
            }));
            Phisic.add(aree);
            
        }



        // Arm requests appear for both template kinds and always join the physical group, even
        // though that group is only sorted for full templates.
        VMDPinWidget inserimenti = scene.createPin(scene, nodeID, "inserimenti" + nodeID, null, NbBundle.getMessage(LaresWidgetFactory.class, "Arm_requests"), "Lares");
        scene.devicesForNodes.put("inserimenti"+nodeID, _instance._activeLares);
        inserimenti.getActions().addAction(ActionFactory.createSelectAction(globalSelectProvider, true));
        inserimenti.getActions().addAction(ActionFactory.createPopupMenuAction(new PopupMenuProvider() {

            public JPopupMenu getPopupMenu(Widget widget, Point localLocation) {
                JPopupMenu result = new JPopupMenu();
                Object[] data = dataForWidgets.get(widget.getParentWidget());
                Customers c = (Customers) data[0];
                Lares g = (Lares) data[1];
                result.add(InserimentiOpenAction.getDefault(c, g));
                result.add(new JSeparator());
                // The same arm request group is also listed in the Scheduler pin's manager entry,
                // so both pins can open it.
                result.add(OpenManagerAction.getDefault(c, g, new GeneralSectionGroup[] {g.getArmRequests()}));
                return result;
            }
        }));
        inserimenti.getActions().addAction(ActionFactory.createEditAction(new EditProvider() {

            public void edit(Widget widget) {
                Object[] data = dataForWidgets.get(widget.getParentWidget());
                Customers c = (Customers) data[0];
                Lares g = (Lares) data[1];
                InserimentiOpenAction.getDefault(c, g).actionPerformed(new ActionEvent(widget, 0, null));
            }
        }));
        Phisic.add(inserimenti);

        // Zones, AND groups and outputs exist only for full templates, each in the physical group
        // in this order after partitions and arm requests.
        if (!_instance._activeLares.isSimpleTemplate()) {
            VMDPinWidget zones = scene.createPin(scene, nodeID, "zones" + nodeID, null, NbBundle.getMessage(LaresWidgetFactory.class, "Zones"), "Lares");
            scene.devicesForNodes.put("zones"+nodeID, _instance._activeLares);
            zones.getActions().addAction(ActionFactory.createSelectAction(globalSelectProvider, true));
            zones.getActions().addAction(ActionFactory.createPopupMenuAction(new PopupMenuProvider() {

                public JPopupMenu getPopupMenu(Widget widget, Point localLocation) {
                    JPopupMenu result = new JPopupMenu();
                    Object[] data = dataForWidgets.get(widget.getParentWidget());
                    Customers c = (Customers) data[0];
                    Lares g = (Lares) data[1];
                    // The open action used here differs from the simple template's Labels action,
                    // though both manager entries include the zone groups.
                    result.add(ZoneLaresOpenAction.getDefault(c, g));
                    result.add(new JSeparator());
                    result.add(OpenManagerAction.getDefault(c, g, new GeneralSectionGroup[] {g.getZones()}));
                    return result;
                }
            }));
            zones.getActions().addAction(ActionFactory.createEditAction(new EditProvider() {

                public void edit(Widget widget) {
                    Object[] data = dataForWidgets.get(widget.getParentWidget());
                    Customers c = (Customers) data[0];
                    Lares g = (Lares) data[1];
                    ZoneLaresOpenAction.getDefault(c, g).actionPerformed(new ActionEvent(widget, 0, null));
                }
            }));
            Phisic.add(zones);

            // AND groups get their own pin and manager entry over the zones-in-AND groups.
            VMDPinWidget andGroups = scene.createPin(scene, nodeID, "andGroups" + nodeID, null, NbBundle.getMessage(LaresWidgetFactory.class, "And_Groups"), "Lares");
            scene.devicesForNodes.put("andGroups"+nodeID, _instance._activeLares);
            andGroups.getActions().addAction(ActionFactory.createSelectAction(globalSelectProvider, true));
            andGroups.getActions().addAction(ActionFactory.createPopupMenuAction(new PopupMenuProvider() {

                public JPopupMenu getPopupMenu(Widget widget, Point localLocation) {
                    JPopupMenu result = new JPopupMenu();
                    Object[] data = dataForWidgets.get(widget.getParentWidget());
                    Customers c = (Customers) data[0];
                    Lares g = (Lares) data[1];
                    result.add(ZoneAndOpenAction.getDefault(c, g));
                    result.add(new JSeparator());
                    result.add(OpenManagerAction.getDefault(c, g, new GeneralSectionGroup[] {g.getZonesInAnd()}));
                    return result;
                }
            }));
            andGroups.getActions().addAction(ActionFactory.createEditAction(new EditProvider() {

                public void edit(Widget widget) {
                    Object[] data = dataForWidgets.get(widget.getParentWidget());
                    Customers c = (Customers) data[0];
                    Lares g = (Lares) data[1];
                    ZoneAndOpenAction.getDefault(c, g).actionPerformed(new ActionEvent(widget, 0, null));
                }
            }));
            Phisic.add(andGroups);

            // Outputs pin. Its manager entry lists only the output groups.
            VMDPinWidget outs = scene.createPin(scene, nodeID, "outs" + nodeID, null, NbBundle.getMessage(LaresWidgetFactory.class, "Outputs"), "Lares");
            scene.devicesForNodes.put("outs"+nodeID, _instance._activeLares);
            outs.getActions().addAction(ActionFactory.createSelectAction(globalSelectProvider, true));
            outs.getActions().addAction(ActionFactory.createPopupMenuAction(new PopupMenuProvider() {

                public JPopupMenu getPopupMenu(Widget widget, Point localLocation) {
                    JPopupMenu result = new JPopupMenu();
                    Object[] data = dataForWidgets.get(widget.getParentWidget());
                    Customers c = (Customers) data[0];
                    Lares g = (Lares) data[1];
                    result.add(OutputsOpenAction.getDefault(c, g));
                    result.add(new JSeparator());
                    result.add(OpenManagerAction.getDefault(c, g, new GeneralSectionGroup[] {g.getOutputs()}));
                    return result;
                }
            }));
            outs.getActions().addAction(ActionFactory.createEditAction(new EditProvider() {

                public void edit(Widget widget) {
                    Object[] data = dataForWidgets.get(widget.getParentWidget());
                    Customers c = (Customers) data[0];
                    Lares g = (Lares) data[1];
                    OutputsOpenAction.getDefault(c, g).actionPerformed(new ActionEvent(widget, 0, null));
                }
            }));
            Phisic.add(outs);

        }

        // Peripherals appear for every template and join the physical group.
        VMDPinWidget peri = scene.createPin(scene, nodeID, "peripherals" + nodeID, null, NbBundle.getMessage(LaresWidgetFactory.class, "Peripherals"), "Lares");
        scene.devicesForNodes.put("peripherals"+nodeID, _instance._activeLares);
        peri.getActions().addAction(ActionFactory.createSelectAction(globalSelectProvider, true));
        peri.getActions().addAction(ActionFactory.createPopupMenuAction(new PopupMenuProvider() {

            public JPopupMenu getPopupMenu(Widget widget, Point localLocation) {
                JPopupMenu result = new JPopupMenu();
                Object[] data = dataForWidgets.get(widget.getParentWidget());
                Customers c = (Customers) data[0];
                Lares g = (Lares) data[1];
                result.add(PerifericheLaresOpenAction.getDefault(c, g));
                result.add(new JSeparator());
                // The group list depends on the device's parsed release and is recomputed on each
                // opening, so a later version change shows up without rebuilding the node.
                GeneralSectionGroup[] secs = null;
                // Three release bands. Below LARES_5_RELEASE there are 9 groups. Below
                // LARES_8_RELEASE there are 12, adding the wireless table, Opera key descriptions
                // and GSM options. From LARES_8_RELEASE on there are 13, adding wireless Imago
                // options. Other pins read release constants through g, the snapshot device, not
                // the active one.
                if (g.parseRelease(g.getVersion()) < g.LARES_5_RELEASE){
                    secs = new GeneralSectionGroup[] {g.getMainPeripheral(),g.getPeripheralMap(),g.getKeypadMacros(),
                    g.getSIMOptions(),g.getGPRS(),g.getPontisParams(),g.getImagoParams(),g.getRadiusParams(),g.getVoloParams()};
                } else if (g.parseRelease(g.getVersion()) < g.LARES_8_RELEASE){
                    secs = new GeneralSectionGroup[] {g.getMainPeripheral(),g.getPeripheralMap(),g.getWlsTable(),
                    g.getOperaKeyDescriptions(),g.getKeypadMacros(),g.getSIMOptions(),g.getGPRS(),g.getGSMOptions(),
                    g.getPontisParams(),g.getImagoParams(),g.getRadiusParams(),g.getVoloParams()};
                } else {
                    secs = new GeneralSectionGroup[] {g.getMainPeripheral(),g.getPeripheralMap(),g.getWlsTable(),
                    g.getWlsImagoOptions(),g.getOperaKeyDescriptions(),g.getKeypadMacros(),g.getSIMOptions(),g.getGPRS(),g.getGSMOptions(),
                    g.getPontisParams(),g.getImagoParams(),g.getRadiusParams(),g.getVoloParams()};
                }
                result.add(OpenManagerAction.getDefault(c, g, secs));
                return result;
            }
        }));
        peri.getActions().addAction(ActionFactory.createEditAction(new EditProvider() {

            public void edit(Widget widget) {
                Object[] data = dataForWidgets.get(widget.getParentWidget());
                Customers c = (Customers) data[0];
                Lares g = (Lares) data[1];
                PerifericheLaresOpenAction.getDefault(c, g).actionPerformed(new ActionEvent(widget, 0, null));
            }
        }));
        // Physical group is complete here: partitions, arm requests, zones, AND groups, outputs
        // and peripherals for a full template.
        Phisic.add(peri);
       
        // Phonebook appears for every template. Its edit, popup and select actions are added in a
        // different order from the other pins, so double-click handling comes before selection for
        // this pin.
        VMDPinWidget rubrica = scene.createPin(scene, nodeID, "Rubrica" + nodeID, null, NbBundle.getMessage(LaresWidgetFactory.class, "Phonebook"), "Lares");
        scene.devicesForNodes.put("Rubrica"+nodeID, _instance._activeLares);
        rubrica.getActions().addAction(ActionFactory.createEditAction(new EditProvider() {

            public void edit(Widget widget) {
                Object[] data = dataForWidgets.get(widget.getParentWidget());
                Customers c = (Customers) data[0];
                Lares l = (Lares) data[1];
                RubricaOpenAction.getDefault(c, l).actionPerformed(new ActionEvent(widget, 0, null));
            }
        }));
        rubrica.getActions().addAction(ActionFactory.createPopupMenuAction(new PopupMenuProvider() {

            public JPopupMenu getPopupMenu(Widget widget, Point localLocation) {
                JPopupMenu result = new JPopupMenu();
                Object[] data = dataForWidgets.get(widget.getParentWidget());
                Customers c = (Customers) data[0];
                Lares g = (Lares) data[1];
                result.add(RubricaOpenAction.getDefault(c, g));
                result.add(new JPopupMenu.Separator());
                result.add(OpenManagerAction.getDefault(c, g, new GeneralSectionGroup[] {g.getPhonebook()}));
                return result;
            }
        }));
        rubrica.getActions().addAction(ActionFactory.createSelectAction(globalSelectProvider, true));
        // First pin of the logical group. Unlike the physical pins, the pins below are ordered by
        // feature rather than all shown together.
        Logic.add(rubrica);
         
        // Pin presence is fixed at creation from the release current at that time. A node built
        // before a firmware change keeps its old set of pins until it is recreated.
        if (!_instance._activeLares.isSimpleTemplate()) {
            // From LARES_8_RELEASE on, a Timed events pin appears; on older releases a Codes
            // groups pin is used instead. Either way exactly one of the two joins the logical
            // group.
            if (_instance._activeLares.parseRelease(_instance._activeLares.getVersion()) >= _instance._activeLares.LARES_8_RELEASE){
                VMDPinWidget eventi_tempo = scene.createPin(scene, nodeID, "eventitempo" + nodeID, null, NbBundle.getMessage(LaresWidgetFactory.class, "Timed_events"), "Lares");
                scene.devicesForNodes.put("eventitempo"+nodeID, _instance._activeLares);
                eventi_tempo.getActions().addAction(ActionFactory.createSelectAction(globalSelectProvider, true));
                eventi_tempo.getActions().addAction(ActionFactory.createPopupMenuAction(new PopupMenuProvider() {

                    public JPopupMenu getPopupMenu(Widget widget, Point localLocation) {
                        JPopupMenu result = new JPopupMenu();
                        Object[] data = dataForWidgets.get(widget.getParentWidget());
                        Customers c = (Customers) data[0];
                        Lares g = (Lares) data[1];
                        result.add(TimedStatesOpenAction.getDefault(c, g));
                        result.add(new JSeparator());
                        // Timed events reuse the pin group names section as their manager content.
                        result.add(OpenManagerAction.getDefault(c, g, new GeneralSectionGroup[] {g.getPinGroupNames()}));
                        return result;
                    }
                }));
                eventi_tempo.getActions().addAction(ActionFactory.createEditAction(new EditProvider() {

                    public void edit(Widget widget) {
                        Object[] data = dataForWidgets.get(widget.getParentWidget());
                        Customers c = (Customers) data[0];
                        Lares g = (Lares) data[1];
                        TimedStatesOpenAction.getDefault(c, g).actionPerformed(new ActionEvent(widget, 0, null));
                    }
                }));
                Logic.add(eventi_tempo);
            } else {
                // Codes groups on releases below LARES_8_RELEASE. The manager entry covers both
                // group names and group modes.
                VMDPinWidget gruppi_codici = scene.createPin(scene, nodeID, "gruppicodici" + nodeID, null, NbBundle.getMessage(LaresWidgetFactory.class, "Codes_groups"), "Lares");
                scene.devicesForNodes.put("gruppicodici"+nodeID, _instance._activeLares);
                gruppi_codici.getActions().addAction(ActionFactory.createSelectAction(globalSelectProvider, true));
                gruppi_codici.getActions().addAction(ActionFactory.createPopupMenuAction(new PopupMenuProvider() {

                    public JPopupMenu getPopupMenu(Widget widget, Point localLocation) {
                        JPopupMenu result = new JPopupMenu();
                        Object[] data = dataForWidgets.get(widget.getParentWidget());
                        Customers c = (Customers) data[0];
                        Lares g = (Lares) data[1];
                        result.add(CodesGroupOpenAction.getDefault(c, g));
                        result.add(new JSeparator());
                        result.add(OpenManagerAction.getDefault(c, g, new GeneralSectionGroup[] {g.getPinGroupNames(),g.getPinGroupModes()}));
                        return result;
                    }
                }));
                gruppi_codici.getActions().addAction(ActionFactory.createEditAction(new EditProvider() {

                    public void edit(Widget widget) {
                        Object[] data = dataForWidgets.get(widget.getParentWidget());
                        Customers c = (Customers) data[0];
                        Lares g = (Lares) data[1];
                        CodesGroupOpenAction.getDefault(c, g).actionPerformed(new ActionEvent(widget, 0, null));
                    }
                }));
                Logic.add(gruppi_codici);
            }
            // Full templates keep codes and keys as two pins, so codes come right after the group
            // pin in the logical list.
            VMDPinWidget codes = scene.createPin(scene, nodeID, "codes" + nodeID, null, NbBundle.getMessage(LaresWidgetFactory.class, "Codes"), "Lares");
            scene.devicesForNodes.put("codes"+nodeID, _instance._activeLares);
            codes.getActions().addAction(ActionFactory.createSelectAction(globalSelectProvider, true));
            codes.getActions().addAction(ActionFactory.createPopupMenuAction(new PopupMenuProvider() {

                public JPopupMenu getPopupMenu(Widget widget, Point localLocation) {
                    JPopupMenu result = new JPopupMenu();
                    Object[] data = dataForWidgets.get(widget.getParentWidget());
                    Customers c = (Customers) data[0];
                    Lares g = (Lares) data[1];
                    result.add(CodiciLaresOpenAction.getDefault(c, g));
                    result.add(new JSeparator());
                    result.add(OpenManagerAction.getDefault(c, g, new GeneralSectionGroup[] {g.getCodes()}));
                    return result;
                }
            }));
            codes.getActions().addAction(ActionFactory.createEditAction(new EditProvider() {

                public void edit(Widget widget) {
                    Object[] data = dataForWidgets.get(widget.getParentWidget());
                    Customers c = (Customers) data[0];
                    Lares g = (Lares) data[1];
                    CodiciLaresOpenAction.getDefault(c, g).actionPerformed(new ActionEvent(widget, 0, null));
                }
            }));
            Logic.add(codes);
            // The keys manager entry also includes the RFID group, unlike the combined simple
            // template pin.
            VMDPinWidget keys = scene.createPin(scene, nodeID, "keys" + nodeID, null, NbBundle.getMessage(LaresWidgetFactory.class, "Keys"), "Lares");
            scene.devicesForNodes.put("keys"+nodeID, _instance._activeLares);
            keys.getActions().addAction(ActionFactory.createSelectAction(globalSelectProvider, true));
            keys.getActions().addAction(ActionFactory.createPopupMenuAction(new PopupMenuProvider() {

                public JPopupMenu getPopupMenu(Widget widget, Point localLocation) {
                    JPopupMenu result = new JPopupMenu();
                    Object[] data = dataForWidgets.get(widget.getParentWidget());
                    Customers c = (Customers) data[0];
                    Lares g = (Lares) data[1];
                    result.add(ChiaviLaresOpenAction.getDefault(c, g));
                    result.add(new JSeparator());
                    // Keys and RFID tags are managed together from this one menu entry.
                    result.add(OpenManagerAction.getDefault(c, g, new GeneralSectionGroup[] {g.getKeys(), g.getRfIDs()}));
                    return result;
                }
            }));
            keys.getActions().addAction(ActionFactory.createEditAction(new EditProvider() {

                public void edit(Widget widget) {
                    Object[] data = dataForWidgets.get(widget.getParentWidget());
                    Customers c = (Customers) data[0];
                    Lares g = (Lares) data[1];
                    ChiaviLaresOpenAction.getDefault(c, g).actionPerformed(new ActionEvent(widget, 0, null));
                }
            }));
            Logic.add(keys);
        } else {
            // Simple templates merge codes and keys into one pin with a combined open action. It
            // is not added to Logic, matching the unsorted simple layout.
            VMDPinWidget codeskeys = scene.createPin(scene, nodeID, "codeskeys" + nodeID, null, NbBundle.getMessage(LaresWidgetFactory.class, "CodesAndKeys"), "Lares");
            scene.devicesForNodes.put("codeskeys"+nodeID, _instance._activeLares);
            codeskeys.getActions().addAction(ActionFactory.createSelectAction(globalSelectProvider, true));
            codeskeys.getActions().addAction(ActionFactory.createPopupMenuAction(new PopupMenuProvider() {

                public JPopupMenu getPopupMenu(Widget widget, Point localLocation) {
                    JPopupMenu result = new JPopupMenu();
                    Object[] data = dataForWidgets.get(widget.getParentWidget());
                    Customers c = (Customers) data[0];
                    Lares g = (Lares) data[1];
                    result.add(CodiciChiaviLaresOpenAction.getDefault(c, g));
                    result.add(new JSeparator());
                    // Combined manager entry: codes and keys only, without RFIDs.
                    result.add(OpenManagerAction.getDefault(c, g, new GeneralSectionGroup[] {g.getCodes(),g.getKeys()}));
                    return result;
                }
            }));
            codeskeys.getActions().addAction(ActionFactory.createEditAction(new EditProvider() {

                public void edit(Widget widget) {
                    Object[] data = dataForWidgets.get(widget.getParentWidget());
                    Customers c = (Customers) data[0];
                    Lares g = (Lares) data[1];
                    CodiciChiaviLaresOpenAction.getDefault(c, g).actionPerformed(new ActionEvent(widget, 0, null));
                }
            }));
            
        }
        // Voice messages appear for every template and join the logical group.
        VMDPinWidget messages = scene.createPin(scene, nodeID, "Messages" + nodeID, null, NbBundle.getMessage(LaresWidgetFactory.class, "Vocal_FAT"), "Lares");
        scene.devicesForNodes.put("Messages"+nodeID, _instance._activeLares);
        messages.getActions().addAction(ActionFactory.createSelectAction(globalSelectProvider, true));
        messages.getActions().addAction(ActionFactory.createPopupMenuAction(new PopupMenuProvider() {

            public JPopupMenu getPopupMenu(Widget widget, Point localLocation) {
                JPopupMenu result = new JPopupMenu();
                Object[] data = dataForWidgets.get(widget.getParentWidget());
                Customers c = (Customers) data[0];
                Lares g = (Lares) data[1];
                result.add(MessaggiOpenAction.getDefault(c, g));
                result.add(new JSeparator());
                // Manager content is the vocal FAT group.
                result.add(OpenManagerAction.getDefault(c, g, new GeneralSectionGroup[] {g.getVocalFAT()}));
                return result;
            }
        }));
        messages.getActions().addAction(ActionFactory.createEditAction(new EditProvider() {

            public void edit(Widget widget) {
                Object[] data = dataForWidgets.get(widget.getParentWidget());
                Customers c = (Customers) data[0];
                Lares g = (Lares) data[1];
                MessaggiOpenAction.getDefault(c, g).actionPerformed(new ActionEvent(widget, 0, null));
            }
        }));
        Logic.add(messages);
        // Maps and Ethernet pins are added only when the device type is 2, 3 or 4, regardless of
        // template kind or release.
        if (_instance._activeLares.getDeviceType() == 3 || _instance._activeLares.getDeviceType() == 2 || _instance._activeLares.getDeviceType() == 4) {
            VMDPinWidget maps = scene.createPin(scene, nodeID, "maps" + nodeID, null, NbBundle.getMessage(LaresWidgetFactory.class, "Telecamere"), "Lares");
            scene.devicesForNodes.put("maps"+nodeID, _instance._activeLares);
            maps.getActions().addAction(ActionFactory.createSelectAction(globalSelectProvider, true));
            maps.getActions().addAction(ActionFactory.createPopupMenuAction(new PopupMenuProvider() {

                public JPopupMenu getPopupMenu(Widget widget, Point localLocation) {
                    JPopupMenu result = new JPopupMenu();
                    Object[] data = dataForWidgets.get(widget.getParentWidget());
                    Customers c = (Customers) data[0];
                    Lares g = (Lares) data[1];
                    // The maps menu has only the open entry, with no separator or manager action,
                    // so there are no raw groups to edit from here.
                    result.add(MapsOpenAction.getDefault(c, g));
                    return result;
                }
            }));
            maps.getActions().addAction(ActionFactory.createEditAction(new EditProvider() {

                public void edit(Widget widget) {
                    Object[] data = dataForWidgets.get(widget.getParentWidget());
                    Customers c = (Customers) data[0];
                    Lares g = (Lares) data[1];
                    MapsOpenAction.getDefault(c, g).actionPerformed(new ActionEvent(widget, 0, null));
                }
            }));
            Logic.add(maps);
            VMDPinWidget ethernet = scene.createPin(scene, nodeID, "ethernet" + nodeID, null, NbBundle.getMessage(LaresWidgetFactory.class, "Ethernet"), "Lares");
            scene.devicesForNodes.put("ethernet"+nodeID, _instance._activeLares);
            ethernet.getActions().addAction(ActionFactory.createSelectAction(globalSelectProvider, true));
            ethernet.getActions().addAction(ActionFactory.createPopupMenuAction(new PopupMenuProvider() {

                public JPopupMenu getPopupMenu(Widget widget, Point localLocation) {
                    JPopupMenu result = new JPopupMenu();
                    Object[] data = dataForWidgets.get(widget.getParentWidget());
                    Customers c = (Customers) data[0];
                    Lares g = (Lares) data[1];
                    result.add(EthernetOpenAction.getDefault(c, g));
                    result.add(new JSeparator());
                    // The Ethernet manager entry groups the base parameters with the two extended
                    // Ethernet sections.
                    result.add(OpenManagerAction.getDefault(c, g, new GeneralSectionGroup[] {g.getEthernetParams(), g.getEthernetExt(),g.getExtendedEthernet1()}));
                    return result;
                }
            }));
            ethernet.getActions().addAction(ActionFactory.createEditAction(new EditProvider() {

                public void edit(Widget widget) {
                    Object[] data = dataForWidgets.get(widget.getParentWidget());
                    Customers c = (Customers) data[0];
                    Lares g = (Lares) data[1];
                    EthernetOpenAction.getDefault(c, g).actionPerformed(new ActionEvent(widget, 0, null));
                }
            }));
            Logic.add(ethernet);
        }
        // SIA over IP exists only for full templates. Its three parameter groups are also listed
        // under the options pin for every template.
        if (!_instance._activeLares.isSimpleTemplate()) {
            VMDPinWidget sia = scene.createPin(scene, nodeID, "sia" + nodeID, null, NbBundle.getMessage(LaresWidgetFactory.class, "SiaOverIP"), "Lares");
            scene.devicesForNodes.put("sia"+nodeID, _instance._activeLares);
            sia.getActions().addAction(ActionFactory.createSelectAction(globalSelectProvider, true));
            sia.getActions().addAction(ActionFactory.createPopupMenuAction(new PopupMenuProvider() {

                public JPopupMenu getPopupMenu(Widget widget, Point localLocation) {
                    JPopupMenu result = new JPopupMenu();
                    Object[] data = dataForWidgets.get(widget.getParentWidget());
                    Customers c = (Customers) data[0];
                    Lares g = (Lares) data[1];
                    result.add(SiaOverIPOpenAction.getDefault(c, g));
                    result.add(new JSeparator());
                    result.add(OpenManagerAction.getDefault(c, g, new GeneralSectionGroup[] {g.getSiaIPParams(),g.getSiaIPEthParams(),g.getSiaIPGPRSParams()}));
                    return result;
                }
            }));
            sia.getActions().addAction(ActionFactory.createEditAction(new EditProvider() {

                public void edit(Widget widget) {
                    Object[] data = dataForWidgets.get(widget.getParentWidget());
                    Customers c = (Customers) data[0];
                    Lares g = (Lares) data[1];
                    SiaOverIPOpenAction.getDefault(c, g).actionPerformed(new ActionEvent(widget, 0, null));
                }
            }));
            Logic.add(sia);
        }
        // Options appear for every template and always join the logical group. Double-click and
        // menu open the general panel options, not only GSM settings, despite the bundle key used
        // for the label.
        VMDPinWidget opzioni = scene.createPin(scene, nodeID, "opzioni" + nodeID, null, NbBundle.getMessage(LaresWidgetFactory.class, "GSMOptions"), "Lares");
        scene.devicesForNodes.put("opzioni"+nodeID, _instance._activeLares);
        opzioni.getActions().addAction(ActionFactory.createSelectAction(globalSelectProvider, true));
        opzioni.getActions().addAction(ActionFactory.createEditAction(new EditProvider() {

            public void edit(Widget widget) {
                Object[] data = dataForWidgets.get(widget.getParentWidget());
                Customers c = (Customers) data[0];
                Lares g = (Lares) data[1];
                LaresOptionsOpenAction.getDefault(c, g).actionPerformed(new ActionEvent(widget, 0, null));
            }
        }));
        opzioni.getActions().addAction(ActionFactory.createPopupMenuAction(new PopupMenuProvider() {

            public JPopupMenu getPopupMenu(Widget widget, Point localLocation) {
                JPopupMenu result = new JPopupMenu();
                Object[] data = dataForWidgets.get(widget.getParentWidget());
                Customers c = (Customers) data[0];
                Lares g = (Lares) data[1];
                result.add(LaresOptionsOpenAction.getDefault(c, g));
                result.add(new JSeparator());
                // From LARES_6_RELEASE on the manager entry lists 8 groups, adding the second
                // options block. Earlier releases list 7.
                if (g.parseRelease(g.getVersion())>= g.LARES_6_RELEASE) {
                    result.add(OpenManagerAction.getDefault(c, g, new GeneralSectionGroup[] {g.getPanelOptions(), g.getVoiceOptions(),g.getInstallerData(),
                        g.getGMT(),g.getSiaIPParams(),g.getSiaIPEthParams(),g.getSiaIPGPRSParams(),g.getOptions2()}));
                } else {
                    result.add(OpenManagerAction.getDefault(c, g, new GeneralSectionGroup[] {g.getPanelOptions(), g.getVoiceOptions(),g.getInstallerData(),
                        g.getGMT(),g.getSiaIPParams(),g.getSiaIPEthParams(),g.getSiaIPGPRSParams()}));
                }
                return result;
            }
        }));
        Logic.add(opzioni);
        // Scheduler and Timers exist only for full templates and join the logical group in that
        // order.
        if (!_instance._activeLares.isSimpleTemplate()) {
            VMDPinWidget progorario = scene.createPin(scene, nodeID, "progorario" + nodeID, null, NbBundle.getMessage(LaresWidgetFactory.class, "Scheduler"), "Lares");
            scene.devicesForNodes.put("progorario"+nodeID, _instance._activeLares);
            progorario.getActions().addAction(ActionFactory.createSelectAction(globalSelectProvider, true));
            progorario.getActions().addAction(ActionFactory.createPopupMenuAction(new PopupMenuProvider() {

                public JPopupMenu getPopupMenu(Widget widget, Point localLocation) {
                    JPopupMenu result = new JPopupMenu();
                    Object[] data = dataForWidgets.get(widget.getParentWidget());
                    Customers c = (Customers) data[0];
                    Lares g = (Lares) data[1];
                    result.add(SchedulerOpenAction.getDefault(c, g));
                    result.add(new JSeparator());
                    // Below LARES_8_RELEASE the scheduler manager covers 3 groups. From that
                    // release on it also covers microevents and timers, giving 5.
                    if (g.parseRelease(g.getVersion()) < g.LARES_8_RELEASE) {
                        result.add(OpenManagerAction.getDefault(c, g, new GeneralSectionGroup[] {g.getScheduler(),g.getSchedulerTimers(),g.getArmRequests()}));
                    } else {
                        result.add(OpenManagerAction.getDefault(c, g, new GeneralSectionGroup[] {g.getScheduler(),g.getSchedulerTimers(),g.getArmRequests(),
                        g.getMicroevents(),g.getTimers()}));
                    }
                    return result;
                }
            }));
            progorario.getActions().addAction(ActionFactory.createEditAction(new EditProvider() {

                public void edit(Widget widget) {
                    Object[] data = dataForWidgets.get(widget.getParentWidget());
                    Customers c = (Customers) data[0];
                    Lares g = (Lares) data[1];
                    SchedulerOpenAction.getDefault(c, g).actionPerformed(new ActionEvent(widget, 0, null));
                }
            }));
            Logic.add(progorario);
            // Timers pin. Like the phonebook, its select action is added last.
            VMDPinWidget timers = scene.createPin(scene, nodeID, "Timers" + nodeID, null, NbBundle.getMessage(LaresWidgetFactory.class, "Timers"), "Lares");
            scene.devicesForNodes.put("Timers"+nodeID, _instance._activeLares);
            timers.getActions().addAction(ActionFactory.createEditAction(new EditProvider() {

                public void edit(Widget widget) {
                    Object[] data = dataForWidgets.get(widget.getParentWidget());
                    Customers c = (Customers) data[0];
                    Lares l = (Lares) data[1];
                    TimersOpenAction.getDefault(c, l).actionPerformed(new ActionEvent(widget, 0, null));
                }
            }));
            timers.getActions().addAction(ActionFactory.createPopupMenuAction(new PopupMenuProvider() {

                public JPopupMenu getPopupMenu(Widget widget, Point localLocation) {
                    JPopupMenu result = new JPopupMenu();
                    Object[] data = dataForWidgets.get(widget.getParentWidget());
                    Customers c = (Customers) data[0];
                    Lares g = (Lares) data[1];
                    result.add(TimersOpenAction.getDefault(c, g));
                    result.add(new JPopupMenu.Separator());
                    // Below LARES_8_RELEASE timers are edited as two groups, timers and timer
                    // names. Later releases use the single new-timers group.
                    if (g.parseRelease(g.getVersion()) < g.LARES_8_RELEASE) {
                        result.add(OpenManagerAction.getDefault(c, g, new GeneralSectionGroup[] {g.getTimers(),g.getTimersNames()}));
                    } else {
                        result.add(OpenManagerAction.getDefault(c, g, new GeneralSectionGroup[] {g.getNewTimers()}));
                    }
                    return result;
                }
            }));
            timers.getActions().addAction(ActionFactory.createSelectAction(globalSelectProvider, true));
            Logic.add(timers);
        }
        // Full templates get an Events pin. From LARES_8_RELEASE on, a UDE pin is added before it.
        if (!_instance._activeLares.isSimpleTemplate()) {
            if (_instance._activeLares.parseRelease(_instance._activeLares.getVersion()) >= _instance._activeLares.LARES_8_RELEASE) {
                VMDPinWidget ude = scene.createPin(scene, nodeID, "UDE" + nodeID, null, NbBundle.getMessage(LaresWidgetFactory.class, "UDE"), "Lares");
                scene.devicesForNodes.put("UDE"+nodeID, _instance._activeLares);
                ude.getActions().addAction(ActionFactory.createSelectAction(globalSelectProvider, true));
                ude.getActions().addAction(ActionFactory.createPopupMenuAction(new PopupMenuProvider() {

                    public JPopupMenu getPopupMenu(Widget widget, Point localLocation) {
                        JPopupMenu result = new JPopupMenu();
                        Object[] data = dataForWidgets.get(widget.getParentWidget());
                        Customers c = (Customers) data[0];
                        Lares g = (Lares) data[1];
                        result.add(UDEOpenAction.getDefault(c, g));
                        result.add(new JSeparator());
                        // The UDE manager covers microevents, timers and UDE names. The first two
                        // also appear in the release-8 scheduler list.
                        result.add(OpenManagerAction.getDefault(c, g, new GeneralSectionGroup[] {g.getMicroevents(),g.getTimers(),g.getUDENames()}));
                        return result;
                    }
                }));
                ude.getActions().addAction(ActionFactory.createEditAction(new EditProvider() {

                    public void edit(Widget widget) {
                        Object[] data = dataForWidgets.get(widget.getParentWidget());
                        Customers c = (Customers) data[0];
                        Lares g = (Lares) data[1];
                        UDEOpenAction.getDefault(c, g).actionPerformed(new ActionEvent(widget, 0, null));
                    }
                }));
                Logic.add(ude);
            }
            
            // Events pin, last of the logical group for full templates.
            VMDPinWidget events = scene.createPin(scene, nodeID, "events" + nodeID, null, NbBundle.getMessage(LaresWidgetFactory.class, "Events"), "Lares");
            scene.devicesForNodes.put("events"+nodeID, _instance._activeLares);
            events.getActions().addAction(ActionFactory.createSelectAction(globalSelectProvider, true));
            events.getActions().addAction(ActionFactory.createPopupMenuAction(new PopupMenuProvider() {

                public JPopupMenu getPopupMenu(Widget widget, Point localLocation) {
                    JPopupMenu result = new JPopupMenu();
                    Object[] data = dataForWidgets.get(widget.getParentWidget());
                    Customers c = (Customers) data[0];
                    Lares g = (Lares) data[1];
                    result.add(EventiOpenAction.getDefault(c, g));
                    result.add(new JSeparator());
                    // From LARES_7_RELEASE on the events manager also includes SIA codes, giving 2
                    // groups instead of 1.
                    if (g.parseRelease(g.getVersion()) >= g.LARES_7_RELEASE) {
                        result.add(OpenManagerAction.getDefault(c, g, new GeneralSectionGroup[] {g.getEvents(), g.getSiaCodes()}));
                    } else {
                        result.add(OpenManagerAction.getDefault(c, g, new GeneralSectionGroup[] {g.getEvents()}));
                    }
                    return result;
                }
            }));
            events.getActions().addAction(ActionFactory.createEditAction(new EditProvider() {

                public void edit(Widget widget) {
                    Object[] data = dataForWidgets.get(widget.getParentWidget());
                    Customers c = (Customers) data[0];
                    Lares g = (Lares) data[1];
                    EventiOpenAction.getDefault(c, g).actionPerformed(new ActionEvent(widget, 0, null));
                }
            }));
            Logic.add(events);
        }
        // Language appears for every template and starts the utility group.
        VMDPinWidget language = scene.createPin(scene, nodeID, "language" + nodeID, null, NbBundle.getMessage(LaresWidgetFactory.class, "Language"), "Lares");
        scene.devicesForNodes.put("language"+nodeID, _instance._activeLares);
        language.getActions().addAction(ActionFactory.createSelectAction(globalSelectProvider, true));
        language.getActions().addAction(ActionFactory.createPopupMenuAction(new PopupMenuProvider() {

            public JPopupMenu getPopupMenu(Widget widget, Point localLocation) {
                JPopupMenu result = new JPopupMenu();
                Object[] data = dataForWidgets.get(widget.getParentWidget());
                Customers c = (Customers) data[0];
                Lares g = (Lares) data[1];
                result.add(LingueOpenAction.getDefault(c, g));
                result.add(new JPopupMenu.Separator());
                // The manager entry here opens the logger group, the same content as the
                // full-template Logger pin.
                result.add(OpenManagerAction.getDefault(c, g, new GeneralSectionGroup[] {g.getLogger()}));
                return result;
            }
        }));
        language.getActions().addAction(ActionFactory.createEditAction(new EditProvider() {

            public void edit(Widget widget) {
                Object[] data = dataForWidgets.get(widget.getParentWidget());
                Customers c = (Customers) data[0];
                Lares g = (Lares) data[1];
                LingueOpenAction.getDefault(c, g).actionPerformed(new ActionEvent(widget, 0, null));
            }
        }));
        Utility.add(language);
        // Logger pin only for full templates, second in the utility group.
        if (!_instance._activeLares.isSimpleTemplate()) {
            VMDPinWidget log = scene.createPin(scene, nodeID, "log" + nodeID, null, NbBundle.getMessage(LaresWidgetFactory.class, "Logger"), "Lares");
            scene.devicesForNodes.put("log"+nodeID, _instance._activeLares);
            log.getActions().addAction(ActionFactory.createSelectAction(globalSelectProvider, true));
            log.getActions().addAction(ActionFactory.createPopupMenuAction(new PopupMenuProvider() {

                public JPopupMenu getPopupMenu(Widget widget, Point localLocation) {
                    JPopupMenu result = new JPopupMenu();
                    Object[] data = dataForWidgets.get(widget.getParentWidget());
                    Customers c = (Customers) data[0];
                    Lares g = (Lares) data[1];
                    result.add(RegistroOpenAction.getDefault(c, g));
                    result.add(new JPopupMenu.Separator());
                    result.add(OpenManagerAction.getDefault(c, g, new GeneralSectionGroup[] {g.getLogger()}));
                    return result;
                }
            }));
            log.getActions().addAction(ActionFactory.createEditAction(new EditProvider() {

                public void edit(Widget widget) {
                    Object[] data = dataForWidgets.get(widget.getParentWidget());
                    Customers c = (Customers) data[0];
                    Lares g = (Lares) data[1];
                    RegistroOpenAction.getDefault(c, g).actionPerformed(new ActionEvent(widget, 0, null));
                }
            }));
            Utility.add(log);
        }
        // Realtime pins exist only for full templates. Zones, outputs, partitions and peripherals
        // always appear, in that order. The wireless peripheral pin is conditional, and the panel
        // pin comes last.
        if (!_instance._activeLares.isSimpleTemplate()) {
            VMDPinWidget rt_zones = scene.createPin(scene, nodeID, "rt_zones" + nodeID, null, NbBundle.getMessage(LaresWidgetFactory.class, "RT_Zones"), "Lares");
            scene.devicesForNodes.put("rt_zones"+nodeID, _instance._activeLares);
            rt_zones.getActions().addAction(ActionFactory.createSelectAction(globalSelectProvider, true));
            rt_zones.getActions().addAction(ActionFactory.createPopupMenuAction(new PopupMenuProvider() {

                public JPopupMenu getPopupMenu(Widget widget, Point localLocation) {
                    JPopupMenu result = new JPopupMenu();
                    Object[] data = dataForWidgets.get(widget.getParentWidget());
                    Customers c = (Customers) data[0];
                    Lares g = (Lares) data[1];
                    // Realtime zones has only its open entry. The realtime sections are all
                    // reached through the partitions pin's manager entry.
                    result.add(RTZoneOpenAction.getDefault(c, g));
                    return result;
                }
            }));
            rt_zones.getActions().addAction(ActionFactory.createEditAction(new EditProvider() {

                public void edit(Widget widget) {
                    Object[] data = dataForWidgets.get(widget.getParentWidget());
                    Customers c = (Customers) data[0];
                    Lares g = (Lares) data[1];
                    RTZoneOpenAction.getDefault(c, g).actionPerformed(new ActionEvent(widget, 0, null));
                }
            }));
            Utility.add(rt_zones);
            VMDPinWidget rt_outputs = scene.createPin(scene, nodeID, "rt_outputs" + nodeID, null, NbBundle.getMessage(LaresWidgetFactory.class, "RT_Outputs"), "Lares");
            scene.devicesForNodes.put("rt_outputs"+nodeID, _instance._activeLares);
            rt_outputs.getActions().addAction(ActionFactory.createSelectAction(globalSelectProvider, true));
            rt_outputs.getActions().addAction(ActionFactory.createPopupMenuAction(new PopupMenuProvider() {

                public JPopupMenu getPopupMenu(Widget widget, Point localLocation) {
                    JPopupMenu result = new JPopupMenu();
                    Object[] data = dataForWidgets.get(widget.getParentWidget());
                    Customers c = (Customers) data[0];
                    Lares g = (Lares) data[1];
                    result.add(RTUsciteOpenAction.getDefault(c, g));
                    return result;
                }
            }));
            rt_outputs.getActions().addAction(ActionFactory.createEditAction(new EditProvider() {

                public void edit(Widget widget) {
                    Object[] data = dataForWidgets.get(widget.getParentWidget());
                    Customers c = (Customers) data[0];
                    Lares g = (Lares) data[1];
                    RTUsciteOpenAction.getDefault(c, g).actionPerformed(new ActionEvent(widget, 0, null));
                }
            }));
            Utility.add(rt_outputs);
            VMDPinWidget rt_parts = scene.createPin(scene, nodeID, "rt_parts" + nodeID, null, NbBundle.getMessage(LaresWidgetFactory.class, "RT_Partitions"), "Lares");
            scene.devicesForNodes.put("rt_parts"+nodeID, _instance._activeLares);
            rt_parts.getActions().addAction(ActionFactory.createSelectAction(globalSelectProvider, true));
            rt_parts.getActions().addAction(ActionFactory.createPopupMenuAction(new PopupMenuProvider() {

                public JPopupMenu getPopupMenu(Widget widget, Point localLocation) {
                    JPopupMenu result = new JPopupMenu();
                    Object[] data = dataForWidgets.get(widget.getParentWidget());
                    Customers c = (Customers) data[0];
                    Lares g = (Lares) data[1];
                    result.add(RTPartitionsOpenAction.getDefault(c, g));
                    result.add(new JSeparator());
                    // From LARES_7_RELEASE on the realtime manager lists 10 groups, adding bus and
                    // wireless fault groups to the 8 listed for earlier releases.
                    if (g.parseRelease(g.getVersion()) >= g.LARES_7_RELEASE){
                        result.add(OpenManagerAction.getDefault(c, g, new GeneralSectionGroup[] {g.getRealtimePartitions(),g.getRealtimeOutputs(),
                        g.getRealtimePeripherals(),g.getRealtimeZones(),g.getLaresRuntime(),g.getLaresRuntimeWarnings(),g.getWirelessRealtime(),g.getSystemTick(),
                            g.getBusRealtimeFaults(),g.getWlsRealtimeFaults()}));
                    } else {
                        result.add(OpenManagerAction.getDefault(c, g, new GeneralSectionGroup[] {g.getRealtimePartitions(),g.getRealtimeOutputs(),
                        g.getRealtimePeripherals(),g.getRealtimeZones(),g.getLaresRuntime(),g.getLaresRuntimeWarnings(),g.getWirelessRealtime(),g.getSystemTick()}));
                    }
                    return result;
                }
            }));
            rt_parts.getActions().addAction(ActionFactory.createEditAction(new EditProvider() {

                public void edit(Widget widget) {
                    Object[] data = dataForWidgets.get(widget.getParentWidget());
                    Customers c = (Customers) data[0];
                    Lares g = (Lares) data[1];
                    RTPartitionsOpenAction.getDefault(c, g).actionPerformed(new ActionEvent(widget, 0, null));
                }
            }));
            Utility.add(rt_parts);
            VMDPinWidget rt_peri = scene.createPin(scene, nodeID, "rt_peri" + nodeID, null, NbBundle.getMessage(LaresWidgetFactory.class, "RT_Peripherals"), "Lares");
            scene.devicesForNodes.put("rt_peri"+nodeID, _instance._activeLares);
            rt_peri.getActions().addAction(ActionFactory.createSelectAction(globalSelectProvider, true));
            rt_peri.getActions().addAction(ActionFactory.createPopupMenuAction(new PopupMenuProvider() {

                public JPopupMenu getPopupMenu(Widget widget, Point localLocation) {
                    JPopupMenu result = new JPopupMenu();
                    Object[] data = dataForWidgets.get(widget.getParentWidget());
                    Customers c = (Customers) data[0];
                    Lares g = (Lares) data[1];
                    result.add(RTPeripheralsOpenAction.getDefault(c, g));
                    return result;
                }
            }));
            rt_peri.getActions().addAction(ActionFactory.createEditAction(new EditProvider() {

                public void edit(Widget widget) {
                    Object[] data = dataForWidgets.get(widget.getParentWidget());
                    Customers c = (Customers) data[0];
                    Lares g = (Lares) data[1];
                    RTPeripheralsOpenAction.getDefault(c, g).actionPerformed(new ActionEvent(widget, 0, null));
                }
            }));
            Utility.add(rt_peri);
            // The wireless realtime pin needs release LARES_5_RELEASE or later. Older devices skip
            // it, so rt_panel follows rt_peri directly.
            if (_instance._activeLares.parseRelease(_instance._activeLares.getVersion()) >= _instance._activeLares.LARES_5_RELEASE) {
                VMDPinWidget rt_wlsperi = scene.createPin(scene, nodeID, "rt_wls_peri" + nodeID, null, NbBundle.getMessage(LaresWidgetFactory.class, "RT_Wls_Peripherals"), "Lares");
                scene.devicesForNodes.put("rt_wls_peri"+nodeID, _instance._activeLares);
                rt_wlsperi.getActions().addAction(ActionFactory.createSelectAction(globalSelectProvider, true));
                rt_wlsperi.getActions().addAction(ActionFactory.createPopupMenuAction(new PopupMenuProvider() {

                    public JPopupMenu getPopupMenu(Widget widget, Point localLocation) {
                        JPopupMenu result = new JPopupMenu();
                        Object[] data = dataForWidgets.get(widget.getParentWidget());
                        Customers c = (Customers) data[0];
                        Lares g = (Lares) data[1];
                        result.add(RTWLSPeripheralsOpenAction.getDefault(c, g));
                        return result;
                    }
                }));
                rt_wlsperi.getActions().addAction(ActionFactory.createEditAction(new EditProvider() {

                    public void edit(Widget widget) {
                        Object[] data = dataForWidgets.get(widget.getParentWidget());
                        Customers c = (Customers) data[0];
                        Lares g = (Lares) data[1];
                        RTWLSPeripheralsOpenAction.getDefault(c, g).actionPerformed(new ActionEvent(widget, 0, null));
                    }
                }));
                Utility.add(rt_wlsperi);
            }
            // Realtime panel pin. It always closes the utility group for full templates.
            VMDPinWidget rt_panel = scene.createPin(scene, nodeID, "rt_panel" + nodeID, null, NbBundle.getMessage(LaresWidgetFactory.class, "RT_Panel"), "Lares");
            scene.devicesForNodes.put("rt_panel"+nodeID, _instance._activeLares);
            rt_panel.getActions().addAction(ActionFactory.createSelectAction(globalSelectProvider, true));
            rt_panel.getActions().addAction(ActionFactory.createPopupMenuAction(new PopupMenuProvider() {

                public JPopupMenu getPopupMenu(Widget widget, Point localLocation) {
                    JPopupMenu result = new JPopupMenu();
                    Object[] data = dataForWidgets.get(widget.getParentWidget());
                    Customers c = (Customers) data[0];
                    Lares g = (Lares) data[1];
                    result.add(RTPanelOpenAction.getDefault(c, g));
                    return result;
                }
            }));
            rt_panel.getActions().addAction(ActionFactory.createEditAction(new EditProvider() {

                public void edit(Widget widget) {
                    Object[] data = dataForWidgets.get(widget.getParentWidget());
                    Customers c = (Customers) data[0];
                    Lares g = (Lares) data[1];
                    RTPanelOpenAction.getDefault(c, g).actionPerformed(new ActionEvent(widget, 0, null));
                }
            }));
            Utility.add(rt_panel);
        }
        // Pins are grouped only for full templates. The map keys are the localized group names
        // from the bundle, and each list keeps the order in which its pins were created above.
        if (!_instance._activeLares.isSimpleTemplate()) {
            HashMap<String, List<Widget>> sortMap = new HashMap<>();
            sortMap.put(NbBundle.getMessage(LaresWidgetFactory.class, "PHISIC"), Phisic);
            sortMap.put(NbBundle.getMessage(LaresWidgetFactory.class, "LOGIC"), Logic);
            sortMap.put(NbBundle.getMessage(LaresWidgetFactory.class, "UTILITY"), Utility);
            widget.sortPins(sortMap);
        }

        // Records the finished node in the scene's own widget list after all pins and actions are
        // attached.
        scene.getWidgets().add(widget);

        // Registers this factory for property changes of the device's wizard action. The weak
        // wrapper lets the listener be dropped when the factory is no longer referenced, with the
        // factory passed as the source to detach from.
        DeviceDataWizardAction.getDefault(_activeLares).addPropertyChangeListener(WeakListeners.propertyChange(this, this));
        // The returned id is the key already used in devicesForNodes, so callers can look the
        // device up with it.
        return nodeID;
    }

    /**
     * Reacts only to the "RefreshCustomer" property. It resets the parent window's captions using
     * the singleton's current customer and device, which are whichever were set last, not the node
     * snapshot. The parent must be a CustomerManager, or the cast fails.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        if (evt.getPropertyName().equals("RefreshCustomer")) {
            ((CustomerManager)((Object)_instance.parent)).resetCaptions(_instance._activeCustomer, _activeLares);
        }
    }

}

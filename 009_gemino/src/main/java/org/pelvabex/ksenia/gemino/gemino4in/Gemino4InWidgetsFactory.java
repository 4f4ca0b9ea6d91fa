/*
 * Builds the diagram node for one Gemino 4 device on a customer scene and wires the user actions
 * of the node and its section pins. A shared singleton collects the current device, customer and
 * parent window through the setters. createGrapihcNode then snapshots those three values into a
 * per-widget map, so each later click reads the values that were current when its node was made.
 * The node gets a default pin and one pin per configuration area. Each area pin opens its window
 * on edit, offers that window plus a section manager in its popup, and reports selection to the
 * parent window; three pins also accept dragged sections.
 */
package org.pelvabex.ksenia.gemino.gemino4in;

import java.awt.Image;
import java.awt.Point;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPopupMenu;
import javax.swing.JSeparator;

import org.pelvabex.ksenia.communication.OpenManagerAction;
import org.pelvabex.ksenia.customers.manager.CustomerManager;
import org.pelvabex.ksenia.customers.widgets.CustomScene;
import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.devices.UnassignedDeviceException;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.devices.general.WidgetFactoryProvider;
import org.pelvabex.ksenia.devices.wizard.DeleteDeviceAction;
import org.pelvabex.ksenia.gemino.GSMSections;
import org.pelvabex.ksenia.gemino.GeminoHelper;
import org.pelvabex.ksenia.gemino.GeminoWidgetsFactory;
import org.pelvabex.ksenia.gemino.sections.ContactIDDestinationSection;
import org.pelvabex.ksenia.gemino.sections.RubricaSection;
import org.pelvabex.ksenia.gemino.sections.VocalMessageSection;
import org.pelvabex.ksenia.gemino.windows.ContactIDOpenAction;
import org.pelvabex.ksenia.gemino.windows.GPRSOpenAction;
import org.pelvabex.ksenia.gemino.windows.LingueOpenAction;
import org.pelvabex.ksenia.gemino.windows.LoggerOpenAction;
import org.pelvabex.ksenia.gemino.windows.MessaggiOpenAction;
import org.pelvabex.ksenia.gemino.windows.RealtimeOpenAction;
import org.pelvabex.ksenia.gemino.windows.RubricaOpenAction;
import org.pelvabex.ksenia.gemino.windows.SiaIPOpenAction;
import org.pelvabex.ksenia.gemino.windows.UsciteOpenAction;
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
import org.openide.windows.IOProvider;
import org.openide.windows.InputOutput;
import org.openide.windows.TopComponent;

/**
 * Widget factory for Gemino4 4In device type
 * Singleton!
 */
@org.openide.util.lookup.ServiceProvider(service = org.pelvabex.ksenia.devices.general.WidgetFactoryProvider.class, path = "Devices/widgets")
public class Gemino4InWidgetsFactory implements WidgetFactoryProvider {

    /**
     * Shared instance that the three getDefault overloads create lazily and update;
     * createGrapihcNode reads its fields through this reference, not through this, so state set on
     * any instance is seen by all.
     */
    private static Gemino4InWidgetsFactory _instance;
    /**
     * Device for the next node to be created; must be set before createGrapihcNode, which refuses
     * to run while it is null.
     */
    private GSMSections _activeGemino;
    /**
     * Customer for the next node; copied into each node's snapshot and handed to the window
     * actions, never checked for null here.
     */
    private Customers _activeCustomer;
    /**
     * Window that hosts the scene; selection handlers later cast it to CustomerManager, so a
     * parent of another type fails on the first click rather than here.
     */
    private TopComponent _parent;

    /**
     * Sets its own singleton device for the given device
     * @param d - General device
     * @return The singleton instance
     */
    public static Gemino4InWidgetsFactory getDefault(GeneralDeviceProvider d)
    {
        // Lazy creation has no locking, so concurrent first calls could each build an instance;
        // the last assignment wins.
        if(_instance == null)
            _instance = new Gemino4InWidgetsFactory();

        // Overwrites only the device and leaves customer and parent as they were, so one call per
        // value is needed; a device that is not a GSMSections throws ClassCastException here.
        _instance._activeGemino = (GSMSections) d;
        return _instance;
    }

    /**
     * Sets its own singleton customer for the given customer
     * @param c - Customer
     * @return The singleton instance
     */
    public static Gemino4InWidgetsFactory getDefault(Customers c)
    {
        // Same lazy creation as the device overload, so whichever setter runs first creates the
        // shared instance.
        if(_instance == null)
            _instance = new Gemino4InWidgetsFactory();

        // Replaces only the customer; a null customer is stored as is and reaches the window
        // actions unchanged.
        _instance._activeCustomer = c;
        return _instance;
    }

    /**
     * Sets its own singleton top component for the given TC
     * @param tc - TopComponent
     * @return The singleton instance
     */
    public static Gemino4InWidgetsFactory getDefault(TopComponent tc)
    {
        if(_instance == null)
            _instance = new Gemino4InWidgetsFactory();

        // Replaces only the parent window; the device and customer keep their current values.
        _instance._parent = tc;
        return _instance;
    }
    /**
     * Holds widget specific data
     * Object[] - 0 Customer
     *            1. General Device
     *            2. Parent top component
     */
    private HashMap<Widget,Object[]> dataForWidgets = new HashMap<Widget, Object[]>();
    
    /**
     * Creates one device node at (x, y) and returns its node id. It consumes the current device,
     * customer and parent, but it never clears them, so a second call without new setter calls
     * draws another node for the same device.
     */
    @Override
    public String createGrapihcNode(GraphPinScene s, int x, int y, Image image, String name, String type, List<Image> glyphs) throws UnassignedDeviceException {
        // Only the device is required; a missing customer or parent is not detected until a
        // handler uses it.
        if(_instance._activeGemino == null)
            throw new UnassignedDeviceException();

        CustomScene scene = (CustomScene)s;

        // The id comes from the scene's counter, for example counter 3 gives "node3", and the
        // counter is then raised to 4 so the next node gets "node4"; the device is registered
        // under the id before the node exists.
        String nodeID = "node" + scene.getNodeID();
        scene.devicesForNodes.put(nodeID, _instance._activeGemino);
        scene.setNodeID(scene.getNodeID() + 1);
        // The cast assumes the scene builds VMDNodeWidget nodes; another widget type would throw
        // ClassCastException.
        VMDNodeWidget widget = (VMDNodeWidget) scene.addNode(nodeID);
        widget.setPreferredLocation(new Point(x,y));
        widget.setNodeProperties(image, name, type, glyphs);
        // Adds a default pin whose id is the node id plus "#default", for example "node3#default".
        scene.addPin(nodeID, nodeID + "#default");

        // Snapshot stored as customer, device, parent at indexes 0, 1, 2. It is keyed by the node
        // widget because the singleton fields will change when the next device is added, and every
        // handler below reads from this array instead of the fields.
        dataForWidgets.put(widget, new Object[]{_instance._activeCustomer, _instance._activeGemino, _instance._parent});
        // One selection handler shared by all the section pins; it resolves data through the pin's
        // parent, so it only works on widgets whose parent is a node recorded in the map.
        SelectProvider globalSelectProvider = new SelectProvider() {

            @Override
            public boolean isAimingAllowed(Widget widget, Point point, boolean bln) {
                return true;
            }

            @Override
            public boolean isSelectionAllowed(Widget widget, Point point, boolean bln) {
                return true;
            }

            @Override
            public void select(Widget widget, Point point, boolean bln) {
                // A pin's parent is the node widget, so this finds the node's snapshot; a widget
                // without a recorded parent gets null and fails on the next line.
                Object[] data = dataForWidgets.get(widget.getParentWidget());
                GSMSections c = (GSMSections) data[1];
                CustomerManager tc = (CustomerManager) data[2];

                // Tells the parent window to switch its programming wizard to this device, passing
                // the device in both of the first two argument positions.
                tc.fireProgrammingWizardChange(c, c, tc);
            }
        };
        // Editing the node, which in the Visual Library is a double-click, folds or unfolds its
        // pin list instead of opening a window.
        widget.getActions().addAction(ActionFactory.createEditAction(new EditProvider() {

            @Override
            public void edit(Widget widget) {
                ((VMDNodeWidget) widget).toggleMinimized();
            }
        }));

        // The node's own popup offers only the device deletion action.
        widget.getActions().addAction(ActionFactory.createPopupMenuAction(new PopupMenuProvider() {

            @Override
            public JPopupMenu getPopupMenu(Widget widget, Point localLocation) {

                JPopupMenu result = new JPopupMenu();
                // This handler sits on the node itself, so it looks up the widget directly rather
                // than its parent.
                Object[] data = dataForWidgets.get(widget);
                Customers c = (Customers) data[0];
                GSMSections g = (GSMSections) data[1];
                // Deletion is driven by the device's data object, not by the node widget or its
                // id.
                result.add(DeleteDeviceAction.getDefault(g.getData()));
                return result;
            }
        }));

        // Same behaviour as the shared pin handler, but keyed on the node widget itself, since
        // this action is attached to the node and not to a pin.
        widget.getActions().addAction(ActionFactory.createSelectAction(new SelectProvider() {

            @Override
            public boolean isAimingAllowed(Widget widget, Point point, boolean bln) {
                return true;
            }

            @Override
            public boolean isSelectionAllowed(Widget widget, Point point, boolean bln) {
                return true;
            }

            @Override
            public void select(Widget widget, Point point, boolean bln) {
                Object[] data = dataForWidgets.get(widget);
                GSMSections c = (GSMSections) data[1];
                CustomerManager tc = (CustomerManager) data[2];

                tc.fireProgrammingWizardChange(c, c, tc);
            }
        }));


        //Rubrica
        VMDPinWidget rubrica = scene.createPin(scene, nodeID, "Rubrica" + nodeID, null, NbBundle.getMessage(GSMSections.class, "Phonebook"), "Gemino");
        // Every pin id is the area prefix joined to the node id, for example "Rubrica" plus
        // "node3" gives "Rubricanode3". The same device is registered under each pin id so that a
        // lookup by pin id also finds the device.
        scene.devicesForNodes.put("Rubrica" + nodeID, _instance._activeGemino);
        // Editing a pin opens the area's window at once by calling the action with a synthetic
        // event whose source is the pin and whose id is 0.
        rubrica.getActions().addAction(ActionFactory.createEditAction(new EditProvider() {

            @Override
            public void edit(Widget widget) {
                Object[] data = dataForWidgets.get(widget.getParentWidget());
                Customers c = (Customers) data[0];
                GSMSections g = (GSMSections) data[1];
                RubricaOpenAction.getDefault(c, g).actionPerformed(new ActionEvent(widget, 0, null));
            }
        }));
        // Every area pin builds its popup in the same way: the window action, a separator, then a
        // section manager scoped to the section groups listed for that area.
        rubrica.getActions().addAction(ActionFactory.createPopupMenuAction(new PopupMenuProvider() {

            @Override
            public JPopupMenu getPopupMenu(Widget widget, Point localLocation) {
                
                JPopupMenu result = new JPopupMenu();      
                Object[] data = dataForWidgets.get(widget.getParentWidget());
                Customers c = (Customers) data[0];
                GSMSections g = (GSMSections) data[1];
                result.add(RubricaOpenAction.getDefault(c, g));
                result.add(new JPopupMenu.Separator());
                result.add(OpenManagerAction.getDefault(c, g, new GeneralSectionGroup[] {g.getRubrica()}));

                return result;  
            }
        }));
        // Lets a phonebook section be dropped onto this pin to add it to the device's phonebook.
        rubrica.getActions().addAction(ActionFactory.createAcceptAction(new AcceptProvider() {

            @Override
            public ConnectorState isAcceptable(Widget widget, Point point, Transferable transferable) {
                // The drop is offered only when the transfer carries the phonebook section flavor;
                // any other content is refused before accept runs.
                if (transferable.isDataFlavorSupported(RubricaSection.DATA_FLAVOR)) {
                    return ConnectorState.ACCEPT;
                } else {
                    return ConnectorState.REJECT;
                }
            }

            @Override
            public void accept(Widget widget, Point point, Transferable transferable) {
                // Passing false reuses the output tab named "Drop on scene" when it already exists
                // instead of opening a new one each drop.
                InputOutput io = IOProvider.getDefault().getIO("Drop on scene", false);

                try {
                    Object[] data = dataForWidgets.get(widget.getParentWidget());
                    GSMSections c = (GSMSections) data[1];
                    // The transfer data is fetched again for the log line below, so the section
                    // name printed is read from a second getTransferData call.
                    GeminoHelper.addPhonebookEntry((RubricaSection) transferable.getTransferData(RubricaSection.DATA_FLAVOR), c);
                    io.getOut().println("DROPPED! " + ((RubricaSection) transferable.getTransferData(RubricaSection.DATA_FLAVOR)).getSectionName());
                } catch (IOException ex) {
                    // An I/O failure is only printed as a stack trace; the entry is then not added
                    // and no log line is written.
                    Exceptions.printStackTrace(ex);
                } catch (UnsupportedFlavorException ex) {
                    // Reaches here only if the flavor vanished between isAcceptable and accept,
                    // since isAcceptable already filters on it.
                    io.getOut().println("Unsupported flavor");
                }

                // Closed after both success and failure so each drop releases the output stream.
                io.getOut().close();
            }
        }));
        // Added after the edit, popup and accept actions, using the shared selection handler.
        rubrica.getActions().addAction(ActionFactory.createSelectAction(globalSelectProvider, true));

        //GPRS
        VMDPinWidget gprs = scene.createPin(scene, nodeID, "GPRS" + nodeID, null, NbBundle.getMessage(GSMSections.class, "GPRS"), "Gemino");
        // GPRS pin: same edit and popup pattern, scoped to the GPRS group, with no drop support.
        scene.devicesForNodes.put("GPRS" + nodeID, _instance._activeGemino);
        gprs.getActions().addAction(ActionFactory.createSelectAction(globalSelectProvider, true));
        gprs.getActions().addAction(ActionFactory.createEditAction(new EditProvider() {

            @Override
            public void edit(Widget widget) {
                Object[] data = dataForWidgets.get(widget.getParentWidget());
                Customers c = (Customers) data[0];
                GSMSections g = (GSMSections) data[1];
                GPRSOpenAction.getDefault(c, g).actionPerformed(new ActionEvent(widget, 0, null));
            } 
        }));
        gprs.getActions().addAction(ActionFactory.createPopupMenuAction(new PopupMenuProvider() {

            @Override
            public JPopupMenu getPopupMenu(Widget widget, Point localLocation) {
                
                JPopupMenu result = new JPopupMenu();                 
                Object[] data = dataForWidgets.get(widget.getParentWidget());
                Customers c = (Customers) data[0];
                GSMSections g = (GSMSections) data[1];
                result.add(GPRSOpenAction.getDefault(c, g));
                result.add(new JSeparator());
                result.add(OpenManagerAction.getDefault(c, g, new GeneralSectionGroup[] {g.getGPRS()}));

                return result;  
            }
        }));

        //SIA IP
        VMDPinWidget SIAIP = scene.createPin(scene, nodeID, "SIAIP" + nodeID, null, NbBundle.getMessage(GeminoWidgetsFactory.class, "SIAIP"), "Gemino");
        // The SIA IP label comes from the GeminoWidgetsFactory bundle while most pin labels come
        // from the GSMSections bundle; its manager covers the IP receiver group.
        scene.devicesForNodes.put("SIAIP" + nodeID, _instance._activeGemino);        
        SIAIP.getActions().addAction(ActionFactory.createSelectAction(globalSelectProvider, true));
        SIAIP.getActions().addAction(ActionFactory.createEditAction(new EditProvider() {

            @Override
            public void edit(Widget widget) {
                Object[] data = dataForWidgets.get(widget.getParentWidget());
                Customers c = (Customers) data[0];
                GSMSections g = (GSMSections) data[1];
                SiaIPOpenAction.getDefault(c, g).actionPerformed(new ActionEvent(widget, 0, null));
            }
        }));
        SIAIP.getActions().addAction(ActionFactory.createPopupMenuAction(new PopupMenuProvider() {

            @Override
            public JPopupMenu getPopupMenu(Widget widget, Point localLocation) {
                
                JPopupMenu result = new JPopupMenu();                  
                Object[] data = dataForWidgets.get(widget.getParentWidget());
                Customers c = (Customers) data[0];
                GSMSections g = (GSMSections) data[1];
                result.add(SiaIPOpenAction.getDefault(c, g));
                result.add(new JSeparator());
                result.add(OpenManagerAction.getDefault(c, g, new GeneralSectionGroup[] {g.getIPReceiver()}));

                return result;  
            }
        }));

        //Uscite
        VMDPinWidget uscite = scene.createPin(scene, nodeID, "Uscite" + nodeID, null, NbBundle.getMessage(GSMSections.class, "Outputs"), "Gemino");
        // Outputs pin: same pattern, manager scoped to the outputs group.
        scene.devicesForNodes.put("Uscite" + nodeID, _instance._activeGemino);
        uscite.getActions().addAction(ActionFactory.createSelectAction(globalSelectProvider, true));
        uscite.getActions().addAction(ActionFactory.createEditAction(new EditProvider() {

            @Override
            public void edit(Widget widget) {
                Object[] data = dataForWidgets.get(widget.getParentWidget());
                Customers c = (Customers) data[0];
                GSMSections g = (GSMSections) data[1];
                UsciteOpenAction.getDefault(c, g).actionPerformed(new ActionEvent(widget, 0, null));
            }
        }));
        uscite.getActions().addAction(ActionFactory.createPopupMenuAction(new PopupMenuProvider() {

            @Override
            public JPopupMenu getPopupMenu(Widget widget, Point localLocation) {
                
                JPopupMenu result = new JPopupMenu();                   
                Object[] data = dataForWidgets.get(widget.getParentWidget());
                Customers c = (Customers) data[0];
                GSMSections g = (GSMSections) data[1];
                result.add(UsciteOpenAction.getDefault(c, g));
                result.add(new JSeparator());
                result.add(OpenManagerAction.getDefault(c, g, new GeneralSectionGroup[] {g.getOutputs()}));
                
                return result;  
            }
        }));

        //Opzioni
        VMDPinWidget opzioni = scene.createPin(scene, nodeID, "opzioni" + nodeID, null, NbBundle.getMessage(GSMSections.class, "Options"), "Gemino");
        // Options pin; its popup manager gathers eight groups (general, line, SIM, vocal, GMT,
        // NTP, extra options and auto SMS) into one view.
        scene.devicesForNodes.put("opzioni" + nodeID, _instance._activeGemino);
        opzioni.getActions().addAction(ActionFactory.createSelectAction(globalSelectProvider, true));
        opzioni.getActions().addAction(ActionFactory.createEditAction(new EditProvider() {

            @Override
            public void edit(Widget widget) {
                Object[] data = dataForWidgets.get(widget.getParentWidget());
                Customers c = (Customers) data[0];
                GSMSections g = (GSMSections) data[1];
                // The Gemino 4 options window needs the concrete Gemino4in type, so a device of
                // another GSMSections subtype would throw ClassCastException here.
                OpzioniGemino4InOpenAction.getDefault(c, (Gemino4in)g).actionPerformed(new ActionEvent(widget, 0, null));
            }
        }));
        opzioni.getActions().addAction(ActionFactory.createPopupMenuAction(new PopupMenuProvider() {

            @Override
            public JPopupMenu getPopupMenu(Widget widget, Point localLocation) {
                
                JPopupMenu result = new JPopupMenu();                   
                Object[] data = dataForWidgets.get(widget.getParentWidget());
                Customers c = (Customers) data[0];
                GSMSections g = (GSMSections) data[1];
                // As in the edit handler, the device must be a Gemino4in or this cast throws when
                // the menu is built.
                result.add(OpzioniGemino4InOpenAction.getDefault(c, (Gemino4in)g));
                result.add(new JSeparator());
                result.add(OpenManagerAction.getDefault(c, g, new GeneralSectionGroup[] {g.getOpzioni(), g.getOpzioniLinea(),
                                                                                 g.getOpzioniSIM(), g.getVocalOptions(), 
                                                                                 g.getGMT(), g.getNTP(), g.getOptions(), g.getAutoSmsOptions()}));
                
                return result;  
            }
        }));

        //Zone
        VMDPinWidget zone = scene.createPin(scene, nodeID, "zone" + nodeID, null, NbBundle.getMessage(GSMSections.class, "Zones"), "Gemino");
        // Zones pin; both edit and popup cast the device to Gemino4in to open the zone window.
        scene.devicesForNodes.put("zone" + nodeID, _instance._activeGemino);
        zone.getActions().addAction(ActionFactory.createSelectAction(globalSelectProvider, true));
        zone.getActions().addAction(ActionFactory.createEditAction(new EditProvider() {

            @Override
            public void edit(Widget widget) {
                Object[] data = dataForWidgets.get(widget.getParentWidget());
                Customers c = (Customers) data[0];
                GSMSections g = (GSMSections) data[1];
                ZoneGemino4OpenAction.getDefault(c, (Gemino4in)g).actionPerformed(new ActionEvent(widget, 0, null));
            }
        }));
        zone.getActions().addAction(ActionFactory.createPopupMenuAction(new PopupMenuProvider() {

            @Override
            public JPopupMenu getPopupMenu(Widget widget, Point localLocation) {
                
                JPopupMenu result = new JPopupMenu();                     
                Object[] data = dataForWidgets.get(widget.getParentWidget());
                Customers c = (Customers) data[0];
                GSMSections g = (GSMSections) data[1];
                result.add(ZoneGemino4OpenAction.getDefault(c, (Gemino4in)g));
                result.add(new JSeparator());
                result.add(OpenManagerAction.getDefault(c, g, new GeneralSectionGroup[] {g.getZones()}));

                return result;  
            }
        }));
        //Voice dialler
        VMDPinWidget Dialler = scene.createPin(scene, nodeID, "dialler" + nodeID, null, NbBundle.getMessage(GSMSections.class, "Voice_Dialler"), "Gemino");
        // Voice dialler pin; its manager covers the dialler group together with the output events
        // group, and both handlers cast to Gemino4in.
        scene.devicesForNodes.put("dialler" + nodeID, _instance._activeGemino);
        Dialler.getActions().addAction(ActionFactory.createSelectAction(globalSelectProvider, true));
        Dialler.getActions().addAction(ActionFactory.createEditAction(new EditProvider() {

            @Override
            public void edit(Widget widget) {
                Object[] data = dataForWidgets.get(widget.getParentWidget());
                Customers c = (Customers) data[0];
                GSMSections g = (GSMSections) data[1];
                AvvisatoreVocaleGemino4OpenAction.getDefault(c, (Gemino4in)g).actionPerformed(new ActionEvent(widget, 0, null));
            }
        }));
        Dialler.getActions().addAction(ActionFactory.createPopupMenuAction(new PopupMenuProvider() {

            @Override
            public JPopupMenu getPopupMenu(Widget widget, Point localLocation) {
                
                JPopupMenu result = new JPopupMenu();                   
                Object[] data = dataForWidgets.get(widget.getParentWidget());
                Customers c = (Customers) data[0];
                GSMSections g = (GSMSections) data[1];
                result.add(AvvisatoreVocaleGemino4OpenAction.getDefault(c, (Gemino4in)g));
                result.add(new JSeparator());
                result.add(OpenManagerAction.getDefault(c, g, new GeneralSectionGroup[] {g.getVoiceDialler(), g.getOutputEvents()}));
                
                return result;  
            }
        }));
        //Destinatari CID
        VMDPinWidget contactID = scene.createPin(scene, nodeID, "contactID" + nodeID, 
                                                               null, 
                                                               NbBundle.getMessage(GeminoWidgetsFactory.class, "CID_Destinations"), 
                                                               "Gemino");
        // Contact ID destinations pin; the manager spans four groups: destinations, events and the
        // two tables.
        scene.devicesForNodes.put("contactID" + nodeID, _instance._activeGemino);        
        contactID.getActions().addAction(ActionFactory.createSelectAction(globalSelectProvider, true));

        contactID.getActions().addAction(ActionFactory.createPopupMenuAction(new PopupMenuProvider() {

            @Override
            public JPopupMenu getPopupMenu(Widget widget, Point localLocation) {
                
                JPopupMenu result = new JPopupMenu();        
                Object[] data = dataForWidgets.get(widget.getParentWidget());
                Customers c = (Customers) data[0];
                GSMSections g = (GSMSections) data[1];
                result.add(ContactIDOpenAction.getDefault(c, g));
                result.add(new JSeparator());
                result.add(OpenManagerAction.getDefault(c, g, new GeneralSectionGroup[] {g.getDestinatariCID(), g.getEventiCID(), g.getTabellaGG(), g.getTabellaCCC()}));

                return result;  
            }
        }));
        // Accepts dropped Contact ID destination sections and adds them through the helper,
        // logging the section name like the phonebook drop.
        contactID.getActions().addAction(ActionFactory.createAcceptAction(new AcceptProvider() {

            @Override
            public ConnectorState isAcceptable(Widget widget, Point point, Transferable transferable) {
                // Only the Contact ID destination flavor is accepted; any other content is
                // rejected.
                if (transferable.isDataFlavorSupported(ContactIDDestinationSection.DATA_FLAVOR)) {
                    return ConnectorState.ACCEPT;
                } else {
                    return ConnectorState.REJECT;
                }
            }

            @Override
            public void accept(Widget widget, Point point, Transferable transferable) {
                InputOutput io = IOProvider.getDefault().getIO("Drop on scene", false);

                try {
                    Object[] data = dataForWidgets.get(widget.getParentWidget());
                    GSMSections c = (GSMSections) data[1];
                    GeminoHelper.addContactIDEntry((ContactIDDestinationSection) transferable.getTransferData(ContactIDDestinationSection.DATA_FLAVOR), c);
                    io.getOut().println("DROPPED! " + ((ContactIDDestinationSection) transferable.getTransferData(ContactIDDestinationSection.DATA_FLAVOR)).getSectionName());
                } catch (IOException ex) {
                    Exceptions.printStackTrace(ex);
                } catch (UnsupportedFlavorException ex) {
                    io.getOut().println("Unsupported flavor");
                }

                io.getOut().close();
            }
        }));
        // Unlike the earlier pins, the edit action is added after the drop action here; each
        // action is a separate entry in the pin's action list.
        contactID.getActions().addAction(ActionFactory.createEditAction(new EditProvider() {

            @Override
            public void edit(Widget widget) {
                Object[] data = dataForWidgets.get(widget.getParentWidget());
                Customers c = (Customers) data[0];
                GSMSections g = (GSMSections) data[1];
                ContactIDOpenAction.getDefault(c, g).actionPerformed(new ActionEvent(widget, 0, null));
            }
        }));

        //Lingue
        VMDPinWidget languages = scene.createPin(scene, nodeID, "languages" + nodeID, null, NbBundle.getMessage(GSMSections.class, "Languages"), "Gemino");
        // Languages pin; its manager is scoped to the same vocal FAT group as the messages pin.
        scene.devicesForNodes.put("languages" + nodeID, _instance._activeGemino);        
        languages.getActions().addAction(ActionFactory.createSelectAction(globalSelectProvider, true));
        languages.getActions().addAction(ActionFactory.createPopupMenuAction(new PopupMenuProvider() {

            @Override
            public JPopupMenu getPopupMenu(Widget widget, Point localLocation) {
                
                JPopupMenu result = new JPopupMenu();        
                Object[] data = dataForWidgets.get(widget.getParentWidget());
                Customers c = (Customers) data[0];
                GSMSections g = (GSMSections) data[1];
                result.add(LingueOpenAction.getDefault(c, g));
                result.add(new JSeparator());
                result.add(OpenManagerAction.getDefault(c, g, new GeneralSectionGroup[] {g.getVocalFAT()}));

                return result;  
            }
        }));
        languages.getActions().addAction(ActionFactory.createEditAction(new EditProvider() {

            @Override
            public void edit(Widget widget) {
                Object[] data = dataForWidgets.get(widget.getParentWidget());
                Customers c = (Customers) data[0];
                GSMSections g = (GSMSections) data[1];
                LingueOpenAction.getDefault(c, g).actionPerformed(new ActionEvent(widget, 0, null));
            }
        }));

        //Vocal FAT
        VMDPinWidget messages = scene.createPin(scene, nodeID, "Messages" + nodeID, null,
                                                              NbBundle.getMessage(GSMSections.class, "Vocal_FAT"), "Gemino");
        // Vocal FAT pin; its window is the messages window and it accepts dropped vocal message
        // sections.
        scene.devicesForNodes.put("Messages" + nodeID, _instance._activeGemino);
        messages.getActions().addAction(ActionFactory.createSelectAction(globalSelectProvider, true));
        messages.getActions().addAction(ActionFactory.createPopupMenuAction(new PopupMenuProvider() {

            @Override
            public JPopupMenu getPopupMenu(Widget widget, Point localLocation) {
                
                JPopupMenu result = new JPopupMenu();        
                Object[] data = dataForWidgets.get(widget.getParentWidget());
                Customers c = (Customers) data[0];
                GSMSections g = (GSMSections) data[1];
                result.add(MessaggiOpenAction.getDefault(c, g));
                result.add(new JSeparator());
                result.add(OpenManagerAction.getDefault(c, g, new GeneralSectionGroup[] {g.getVocalFAT()}));

                return result;  
            }
        }));
        messages.getActions().addAction(ActionFactory.createAcceptAction(new AcceptProvider() {

            @Override
            public ConnectorState isAcceptable(Widget widget, Point point, Transferable transferable) {
                // Only the vocal message flavor is accepted; any other content is rejected.
                if (transferable.isDataFlavorSupported(VocalMessageSection.DATA_FLAVOR)) {
                    return ConnectorState.ACCEPT;
                } else {
                    return ConnectorState.REJECT;
                }
            }

            @Override
            public void accept(Widget widget, Point point, Transferable transferable) {
                InputOutput io = IOProvider.getDefault().getIO("Drop on scene", false);

                try {
                    Object[] data = dataForWidgets.get(widget.getParentWidget());
                    GSMSections c = (GSMSections) data[1];
                    // Unlike the other two drop handlers, this one writes no line to the output
                    // tab on success.
                    GeminoHelper.addVocalMessageEntry((VocalMessageSection) transferable.getTransferData(VocalMessageSection.DATA_FLAVOR),c);
                } catch (IOException ex) {
                    // An I/O failure prints a stack trace; a flavor failure on the next line is
                    // dropped without any output.
                    Exceptions.printStackTrace(ex);
                } catch (UnsupportedFlavorException ex) {}

                // The tab is opened and closed even though nothing is printed to it.
                io.getOut().close();
            }
        }));
        messages.getActions().addAction(ActionFactory.createEditAction(new EditProvider() {

            @Override
            public void edit(Widget widget) {
                Object[] data = dataForWidgets.get(widget.getParentWidget());
                Customers c = (Customers) data[0];
                GSMSections g = (GSMSections) data[1];
                MessaggiOpenAction.getDefault(c, g).actionPerformed(new ActionEvent(widget, 0, null));
            } 
        }));

        //Logger
        VMDPinWidget logger = scene.createPin(scene, nodeID, "Logger" + nodeID, null,
                                                            NbBundle.getMessage(GeminoWidgetsFactory.class, "Logger"), "Gemino");
        // Logger pin; its manager covers both the logger group and the logger enable group.
        scene.devicesForNodes.put("Logger" + nodeID, _instance._activeGemino);
        logger.getActions().addAction(ActionFactory.createSelectAction(globalSelectProvider, true));
        logger.getActions().addAction(ActionFactory.createPopupMenuAction(new PopupMenuProvider() {

            @Override
            public JPopupMenu getPopupMenu(Widget widget, Point localLocation) {
                
                JPopupMenu result = new JPopupMenu();        
                Object[] data = dataForWidgets.get(widget.getParentWidget());
                Customers c = (Customers) data[0];
                GSMSections g = (GSMSections) data[1];
                result.add(LoggerOpenAction.getDefault(c, g));
                result.add(new JSeparator());
                result.add(OpenManagerAction.getDefault(c, g, new GeneralSectionGroup[] {g.getLogger(), g.getLoggerEnable()}));

                return result;  
            }
        }));
        logger.getActions().addAction(ActionFactory.createEditAction(new EditProvider() {

            @Override
            public void edit(Widget widget) {
                Object[] data = dataForWidgets.get(widget.getParentWidget());
                Customers c = (Customers) data[0];
                GSMSections g = (GSMSections) data[1];
                LoggerOpenAction.getDefault(c, g).actionPerformed(new ActionEvent(widget, 0, null));
            } 
        }));

        //Realtime status
        VMDPinWidget realtime = scene.createPin(scene, nodeID, "realtime" + nodeID, null,
                                                              NbBundle.getMessage(GSMSections.class, "Realtime_Status"), "Gemino");
        // Realtime status pin: its popup holds only the realtime action, with no separator or
        // section manager, and both handlers pass the fixed argument 4 to it.
        scene.devicesForNodes.put("realtime" + nodeID, _instance._activeGemino);
        realtime.getActions().addAction(ActionFactory.createSelectAction(globalSelectProvider, true));
        realtime.getActions().addAction(ActionFactory.createPopupMenuAction(new PopupMenuProvider() {

            @Override
            public JPopupMenu getPopupMenu(Widget widget, Point localLocation) {
                
                JPopupMenu result = new JPopupMenu();        
                Object[] data = dataForWidgets.get(widget.getParentWidget());
                Customers c = (Customers) data[0];
                GSMSections g = (GSMSections) data[1];
                result.add(RealtimeOpenAction.getDefault(c, g, 4));

                return result;  
            }
        }));
        realtime.getActions().addAction(ActionFactory.createEditAction(new EditProvider() {

            @Override
            public void edit(Widget widget) {
                Object[] data = dataForWidgets.get(widget.getParentWidget());
                Customers c = (Customers) data[0];
                GSMSections g = (GSMSections) data[1];
                RealtimeOpenAction.getDefault(c, g, 4).actionPerformed(new ActionEvent(widget, 0, null));
            } 
        }));

        // The node widget is added to the collection returned by the scene's getWidgets, after all
        // its pins and actions are in place.
        scene.getWidgets().add(widget);
        
        // Returns the id under which the node's device was registered, so callers can find the
        // device again.
        return nodeID;
    }

    /**
     * Fixed display name for this device type.
     */
    @Override
    public String getDeviceName() {
        return "Gemino 4";
    }

    /**
     * Each setter delegates to a static overload, so state always lands on the shared instance
     * even when the call reaches the instance made by the service lookup.
     */
    @Override
    public void setDevice(GeneralDeviceProvider d) {
        getDefault(d);
    }

    @Override
    public void setCustomer(Object o) {
        // The object must be a Customers or the cast throws ClassCastException; null passes the
        // cast and is stored.
        getDefault((Customers) o);
    }

    @Override
    public void setParentTopComponent(TopComponent tc) {
        // Stores the hosting window for nodes created after this call; nodes already drawn keep
        // the window from their snapshot.
        getDefault(tc);
    }

}

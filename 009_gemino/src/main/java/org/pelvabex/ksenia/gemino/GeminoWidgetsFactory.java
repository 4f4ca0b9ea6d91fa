/*
 * Builds the scene node for a Gemino device in the customer diagram and wires every user
 * interaction on it. The three getDefault overloads and the set... methods fill one shared static
 * instance with the current device, customer and parent window, and createGrapihcNode reads those
 * fields to build a node with a set of named pins. It saves a snapshot of the three values per
 * node in dataForWidgets. Each pin's handlers later look that snapshot up through the pin's parent
 * widget to open the matching editor window, build a context menu, or import a dropped section
 * into the device.
 */
package org.pelvabex.ksenia.gemino;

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

import org.pelvabex.ksenia.customers.manager.CustomerManager;
import org.pelvabex.ksenia.customers.widgets.CustomScene;
import org.pelvabex.ksenia.customers.widgets.NonResizableNodeWidget;
import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.devices.UnassignedDeviceException;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.devices.general.WidgetFactoryProvider;
import org.pelvabex.ksenia.devices.wizard.DeleteDeviceAction;
import org.pelvabex.ksenia.gemino.sections.ContactIDDestinationSection;
import org.pelvabex.ksenia.gemino.sections.RubricaSection;
import org.pelvabex.ksenia.gemino.sections.VocalMessageSection;
import org.pelvabex.ksenia.gemino.windows.AvvisatoreVocaleOpenAction;
import org.pelvabex.ksenia.gemino.windows.ContactIDOpenAction;
import org.pelvabex.ksenia.gemino.windows.GPRSOpenAction;
import org.pelvabex.ksenia.gemino.windows.LingueOpenAction;
import org.pelvabex.ksenia.gemino.windows.LoggerOpenAction;
import org.pelvabex.ksenia.gemino.windows.MessaggiOpenAction;
import org.pelvabex.ksenia.gemino.windows.OpzioniOpenAction;
import org.pelvabex.ksenia.gemino.windows.PerifericheGeminoOpenAction;
import org.pelvabex.ksenia.gemino.windows.RealtimeOpenAction;
import org.pelvabex.ksenia.gemino.windows.RubricaOpenAction;
import org.pelvabex.ksenia.gemino.windows.SiaIPOpenAction;
import org.pelvabex.ksenia.gemino.windows.UsciteOpenAction;
import org.pelvabex.ksenia.gemino.windows.ZoneGeminoOpenAction;
import org.pelvabex.ksenia.peripherals.PeripheralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.netbeans.api.visual.action.AcceptProvider;
import org.netbeans.api.visual.action.ActionFactory;
import org.netbeans.api.visual.action.ConnectorState;
import org.netbeans.api.visual.action.EditProvider;
import org.netbeans.api.visual.action.PopupMenuProvider;
import org.netbeans.api.visual.action.SelectProvider;
import org.netbeans.api.visual.graph.GraphPinScene;
import org.netbeans.api.visual.vmd.VMDPinWidget;
import org.netbeans.api.visual.widget.Widget;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;
import org.openide.windows.IOProvider;
import org.openide.windows.InputOutput;
import org.openide.windows.TopComponent;

/**
 * Registered under "Devices/widgets" as a WidgetFactoryProvider, so instances come from the lookup
 * as well as from getDefault. All device, customer and parent state is read from and written to
 * the static _instance, never from the receiver's own copies of those fields. The map
 * dataForWidgets belongs to whichever instance runs createGrapihcNode.
 */
@org.openide.util.lookup.ServiceProvider(service = org.pelvabex.ksenia.devices.general.WidgetFactoryProvider.class, path = "Devices/widgets")
public class GeminoWidgetsFactory implements WidgetFactoryProvider {

    /**
     * Shared instance that every getDefault overload creates on first use and then updates.
     * Because the set... methods also route through it, the last value set by any caller wins for
     * the next node that is created.
     */
    private static GeminoWidgetsFactory _instance;
    /**
     * Device whose node is built next. It is cast from GeneralDeviceProvider in getDefault, so a
     * device that is not a GSMSections fails there with a ClassCastException. While it is null,
     * createGrapihcNode refuses to build a node.
     */
    private GSMSections _activeGemino;
    /**
     * Customer copied into each node's snapshot at creation time. It is not checked for null here.
     */
    private Customers _activeCustomer;
    /**
     * Window copied into each node's snapshot. The select handlers cast it to CustomerManager, so
     * it must be one for selection to work.
     */
    private TopComponent _parent;
    /**
     * Maps each node widget (not its pins) to {customer, device, parent window} as they were when
     * the node was built. Later changes to the singleton fields therefore do not alter what an
     * existing node's handlers act on.
     */
    private HashMap<Widget, Object[]> dataForWidgets = new HashMap<Widget, Object[]>();

    /**
     * Sets the active device on the shared instance, creating the instance on first call, and
     * returns it. The device must be a GSMSections because of the cast.
     */
    public static GeminoWidgetsFactory getDefault(GeneralDeviceProvider d) {
        if (_instance == null) {
            _instance = new GeminoWidgetsFactory();
        }
        _instance._activeGemino = (GSMSections) d;
        return _instance;
    }

    /**
     * Same lazy creation as the device overload, but only replaces the active customer and leaves
     * the other two fields as they were.
     */
    public static GeminoWidgetsFactory getDefault(Customers c) {
        if (_instance == null) {
            _instance = new GeminoWidgetsFactory();
        }
        _instance._activeCustomer = c;
        return _instance;
    }

    /**
     * Same lazy creation, but only replaces the parent window. This window is what the select
     * handlers later notify.
     */
    public static GeminoWidgetsFactory getDefault(TopComponent tc) {
        if (_instance == null) {
            _instance = new GeminoWidgetsFactory();
        }
        _instance._parent = tc;
        return _instance;
    }

    /**
     * Adds one Gemino node at (x, y) to the scene and returns its ID. Callers must set the device
     * first. They should also set the customer and the parent window, because the snapshot taken
     * below is fixed for the node's lifetime. The scene must be a CustomScene and its addNode must
     * return a NonResizableNodeWidget, or the casts fail.
     */
    @Override
    public String createGrapihcNode(final GraphPinScene s, int x, int y, Image image, String name, String type, List<Image> glyphs) throws UnassignedDeviceException {
        // Checked on the shared instance, not on this object, so a device set through any
        // instance's setDevice satisfies it.
        if (_instance._activeGemino == null) {
            throw new UnassignedDeviceException();
        }
        CustomScene scene = (CustomScene) s;
        // create a node
        String nodeID = "node" + scene.getNodeID();
        // Both the node ID and every pin ID below are mapped to the same device, so the scene can
        // resolve the device from either kind of ID.
        scene.devicesForNodes.put(nodeID, _instance._activeGemino);
        scene.setNodeID(scene.getNodeID() + 1);
        final NonResizableNodeWidget widget = (NonResizableNodeWidget) scene.addNode(nodeID);
        widget.setPreferredLocation(new Point(x, y));
        widget.setNodeProperties(image, name, type, glyphs);
        // Adds the node's default pin, for example "node3#default". It gets no actions of its own.
        scene.addPin(nodeID, nodeID + "#default");


        // Snapshot keyed by the node widget. Every pin handler reaches it through
        // getParentWidget(), which relies on createPin placing each pin directly inside this node
        // widget.
        dataForWidgets.put(widget, new Object[]{_instance._activeCustomer, _instance._activeGemino, _instance._parent});

        // Shared select handler for all pins. It always allows aiming and selection, then asks the
        // parent CustomerManager to switch its programming wizard to this node's device.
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
                // The widget passed in is a pin, so its parent is used as the map key. Attached
                // directly to a node, this lookup would find no entry and fail.
                Object[] data = dataForWidgets.get(widget.getParentWidget());
                GSMSections c = (GSMSections) data[1];
                // Index 2 holds the parent window. A window that is not a CustomerManager throws
                // ClassCastException here on every selection.
                CustomerManager tc = (CustomerManager) data[2];
                tc.fireProgrammingWizardChange(c, c, tc);
            }
        };

        // Editing the node body (a double-click by the library's default) collapses or expands it
        // rather than opening any editor.
        widget.getActions().addAction(ActionFactory.createEditAction(new EditProvider() {
            @Override
            public void edit(Widget widget) {
                ((NonResizableNodeWidget) widget).toggleMinimized();
            }
        }));
        // The node's own context menu. It offers only deletion of the device whose data is stored
        // in the snapshot.
        widget.getActions().addAction(ActionFactory.createPopupMenuAction(new PopupMenuProvider() {
            @Override
            public JPopupMenu getPopupMenu(Widget widget, Point point) {
                JPopupMenu result = new JPopupMenu();
                // Looked up with the node widget itself, unlike the pin handlers, because this
                // action sits on the node.
                Object[] data = dataForWidgets.get(widget);
                Customers c = (Customers) data[0];
                GSMSections g = (GSMSections) data[1];

                result.add(DeleteDeviceAction.getDefault(g.getData()));

                return result;
            }
        }));
        // Node-level select handler. It does the same as globalSelectProvider but keys the lookup
        // on the widget itself, since that widget is the node.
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

        // create a pin
        final VMDPinWidget rubrica = scene.createPin(scene, nodeID, "Rubrica" + nodeID, null, NbBundle.getMessage(GeminoWidgetsFactory.class, "Phonebook"), "Gemino");
        scene.devicesForNodes.put("Rubrica" + nodeID, _instance._activeGemino);

        // Editing the pin runs the phonebook open action directly, with a synthetic event whose
        // source is the pin, ID 0 and no command.
        rubrica.getActions().addAction(ActionFactory.createEditAction(new EditProvider() {
            @Override
            public void edit(Widget widget) {
                Object[] data = dataForWidgets.get(widget.getParentWidget());
                Customers c = (Customers) data[0];
                GSMSections g = (GSMSections) data[1];
                RubricaOpenAction.getDefault(c, g).actionPerformed(new ActionEvent(widget, 0, null));
            }
        }));

        // Context menu with the open action, a separator, and a manager action. The manager action
        // works on both the phonebook group and the IP receiver group.
        rubrica.getActions().addAction(ActionFactory.createPopupMenuAction(new PopupMenuProvider() {
            @Override
            public JPopupMenu getPopupMenu(Widget widget, Point point) {
                JPopupMenu result = new JPopupMenu();
                Object[] data = dataForWidgets.get(widget.getParentWidget());
                Customers c = (Customers) data[0];
                GSMSections g = (GSMSections) data[1];
                result.add(RubricaOpenAction.getDefault(c, g));
                result.add(new JPopupMenu.Separator());


                result.add(org.pelvabex.ksenia.communication.OpenManagerAction.getDefault(c, g, new GeneralSectionGroup[]{g.getRubrica(), g.getIPReceiver()}));


                return result;
            }
        }));


        // Drop target for phonebook sections only. Any transferable lacking
        // RubricaSection.DATA_FLAVOR is rejected before accept is reached.
        rubrica.getActions().addAction(ActionFactory.createAcceptAction(new AcceptProvider() {
            @Override
            public ConnectorState isAcceptable(Widget widget, Point point, Transferable t) {
                if (t.isDataFlavorSupported(RubricaSection.DATA_FLAVOR)) {
                    return ConnectorState.ACCEPT;
                } else {
                    return ConnectorState.REJECT;
                }
            }

            @Override
            public void accept(Widget widget, Point point, Transferable t) {
                // Output goes to the "Drop on scene" tab. Passing false reuses an existing tab of
                // that name instead of opening a new one on each drop.
                InputOutput io = IOProvider.getDefault().getIO("Drop on scene", false);
                try {
                    Object[] data = dataForWidgets.get(widget.getParentWidget());

                    GSMSections c = (GSMSections) data[1];
                    // Adds the dropped section as a phonebook entry of this node's device. The
                    // transfer data is fetched again on the next line just to print its section
                    // name.
                    GeminoHelper.addPhonebookEntry((RubricaSection) t.getTransferData(RubricaSection.DATA_FLAVOR), c);
                    io.getOut().println("DROPPED! " + ((RubricaSection) t.getTransferData(RubricaSection.DATA_FLAVOR)).getSectionName());
                } catch (IOException ex) {
                    // An I/O failure while extracting the data is reported through the platform's
                    // exception handler, and the drop is not applied.
                    Exceptions.printStackTrace(ex);
                } catch (UnsupportedFlavorException ex) {
                    // Reached only if the flavor disappears between isAcceptable and accept.
                    // Nothing is added.
                    io.getOut().println("Unsupported flavor");
                }
                // Runs on every path, after success or either caught failure, so the output stream
                // is closed each time.
                io.getOut().close();
            }
        }));

        // Every pin from here on reuses the shared select handler, so clicking any pin selects the
        // node's device in the wizard.
        rubrica.getActions().addAction(ActionFactory.createSelectAction(globalSelectProvider, true));



        // GPRS pin. Edit opens the GPRS window, and the menu offers that window plus a manager
        // action limited to the GPRS group.
        final VMDPinWidget gprs = scene.createPin(scene, nodeID, "GPRS" + nodeID, null, NbBundle.getMessage(GeminoWidgetsFactory.class, "GPRS"), "Gemino");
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
            public JPopupMenu getPopupMenu(Widget widget, Point point) {
                JPopupMenu result = new JPopupMenu();
                Object[] data = dataForWidgets.get(widget.getParentWidget());
                Customers c = (Customers) data[0];
                GSMSections g = (GSMSections) data[1];
                result.add(GPRSOpenAction.getDefault(c, g));
                result.add(new JSeparator());
                result.add(org.pelvabex.ksenia.communication.OpenManagerAction.getDefault(c, g, new GeneralSectionGroup[]{g.getGPRS()}));

                return result;
            }
        }));

        // SIA IP pin. Its manager action covers only the IP receiver group, which the phonebook
        // pin's menu also includes.
        final VMDPinWidget SIAIP = scene.createPin(scene, nodeID, "SIAIP" + nodeID, null, NbBundle.getMessage(GeminoWidgetsFactory.class, "SIAIP"), "Gemino");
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
            public JPopupMenu getPopupMenu(Widget widget, Point point) {
                JPopupMenu result = new JPopupMenu();
                Object[] data = dataForWidgets.get(widget.getParentWidget());
                Customers c = (Customers) data[0];
                GSMSections g = (GSMSections) data[1];
                result.add(SiaIPOpenAction.getDefault(c, g));
                result.add(new JSeparator());
                result.add(org.pelvabex.ksenia.communication.OpenManagerAction.getDefault(c, g, new GeneralSectionGroup[]{g.getIPReceiver()}));

                return result;
            }
        }));

        // Outputs pin. Both its edit and its menu open the outputs window, and the manager action
        // is scoped to the outputs group.
        final VMDPinWidget uscite = scene.createPin(scene, nodeID, "Uscite" + nodeID, null, NbBundle.getMessage(GeminoWidgetsFactory.class, "Outputs"), "Gemino");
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
            public JPopupMenu getPopupMenu(Widget widget, Point point) {
                JPopupMenu result = new JPopupMenu();
                Object[] data = dataForWidgets.get(widget.getParentWidget());
                Customers c = (Customers) data[0];
                GSMSections g = (GSMSections) data[1];
                result.add(UsciteOpenAction.getDefault(c, g));
                result.add(new JSeparator());
                result.add(org.pelvabex.ksenia.communication.OpenManagerAction.getDefault(c, g, new GeneralSectionGroup[]{g.getOutputs()}));

                return result;
            }
        }));



        // Options pin. It gathers the broadest set of groups of any pin for its manager action.
        final VMDPinWidget opzioni = scene.createPin(scene, nodeID, "opzioni" + nodeID, null, NbBundle.getMessage(GeminoWidgetsFactory.class, "Options"), "Gemino");
        scene.devicesForNodes.put("opzioni" + nodeID, _instance._activeGemino);

        opzioni.getActions().addAction(ActionFactory.createSelectAction(globalSelectProvider, true));

        opzioni.getActions().addAction(ActionFactory.createEditAction(new EditProvider() {
            @Override
            public void edit(Widget widget) {
                Object[] data = dataForWidgets.get(widget.getParentWidget());
                Customers c = (Customers) data[0];
                GSMSections g = (GSMSections) data[1];
                OpzioniOpenAction.getDefault(c, g).actionPerformed(new ActionEvent(widget, 0, null));
            }
        }));

        opzioni.getActions().addAction(ActionFactory.createPopupMenuAction(new PopupMenuProvider() {
            @Override
            public JPopupMenu getPopupMenu(Widget widget, Point point) {
                JPopupMenu result = new JPopupMenu();
                Object[] data = dataForWidgets.get(widget.getParentWidget());
                Customers c = (Customers) data[0];
                GSMSections g = (GSMSections) data[1];
                result.add(OpzioniOpenAction.getDefault(c, g));
                result.add(new JSeparator());
                // Eight groups are passed together, so one manager action covers general, line,
                // SIM, vocal, NTP, GMT, other and auto-SMS options.
                result.add(org.pelvabex.ksenia.communication.OpenManagerAction.getDefault(c, g, new GeneralSectionGroup[]{g.getOpzioni(), g.getOpzioniLinea(), g.getOpzioniSIM(), g.getVocalOptions(), g.getNTP(), g.getGMT(), g.getOptions(), g.getAutoSmsOptions()}));

                return result;
            }
        }));
        // Peripheral table pin. Besides edit and menu it accepts dropped peripheral sections.
        final VMDPinWidget peripherals = scene.createPin(scene, nodeID, "Periferiche" + nodeID, null, NbBundle.getMessage(GeminoWidgetsFactory.class, "Peripheral_Table"), "Gemino");
        scene.devicesForNodes.put("Periferiche" + nodeID, _instance._activeGemino);

        peripherals.getActions().addAction(ActionFactory.createEditAction(new EditProvider() {
            @Override
            public void edit(Widget widget) {
                Object[] data = dataForWidgets.get(widget.getParentWidget());
                Customers c = (Customers) data[0];
                GSMSections g = (GSMSections) data[1];
                PerifericheGeminoOpenAction.getDefault(c, g).actionPerformed(new ActionEvent(widget, 0, null));
            }
        }));

        peripherals.getActions().addAction(ActionFactory.createPopupMenuAction(new PopupMenuProvider() {
            @Override
            public JPopupMenu getPopupMenu(Widget widget, Point point) {
                JPopupMenu result = new JPopupMenu();
                Object[] data = dataForWidgets.get(widget.getParentWidget());
                Customers c = (Customers) data[0];
                GSMSections g = (GSMSections) data[1];
                result.add(PerifericheGeminoOpenAction.getDefault(c, g));
                result.add(new JPopupMenu.Separator());
                result.add(org.pelvabex.ksenia.communication.OpenManagerAction.getDefault(c, g, new GeneralSectionGroup[]{g.getPeripheralMap()}));

                return result;
            }
        }));
        // Only transferables offering PeripheralSection.DATA_FLAVOR are accepted.
        peripherals.getActions().addAction(ActionFactory.createAcceptAction(new AcceptProvider() {
            @Override
            public ConnectorState isAcceptable(Widget widget, Point point, Transferable t) {
                if (t.isDataFlavorSupported(PeripheralSection.DATA_FLAVOR)) {
                    return ConnectorState.ACCEPT;
                } else {
                    return ConnectorState.REJECT;
                }
            }

            @Override
            public void accept(Widget widget, Point point, Transferable t) {
                try {
                    Object[] data = dataForWidgets.get(widget.getParentWidget());
                    GSMSections c = (GSMSections) data[1];
                    PeripheralSection appoggio = (PeripheralSection) t.getTransferData(PeripheralSection.DATA_FLAVOR);
                    // The peripheral's own ID is passed along, so the device entry is filled
                    // according to the dropped section's ID, not the drop point. No output tab is
                    // used here.
                    GeminoHelper.addPeripheralEntry(appoggio, c, appoggio.getPeripheralID());

                } catch (IOException ex) {
                    // On an I/O failure the entry is not added. An unsupported flavor below is
                    // dropped without any message.
                    Exceptions.printStackTrace(ex);

                } catch (UnsupportedFlavorException ex) {

                }

            }
        }));
        // Selection is attached after the drop action on this pin. On the other pins it is
        // attached first.
        peripherals.getActions().addAction(ActionFactory.createSelectAction(globalSelectProvider, true));


        // Zones pin. Its label text is read from GSMSections' resource bundle instead of this
        // class's, so the "Zones" key must exist there.
        final VMDPinWidget zone = scene.createPin(scene, nodeID, "zone" + nodeID, null, NbBundle.getMessage(GSMSections.class, "Zones"), "Gemino");
        scene.devicesForNodes.put("zone" + nodeID, _instance._activeGemino);

        zone.getActions().addAction(ActionFactory.createSelectAction(globalSelectProvider, true));

        zone.getActions().addAction(ActionFactory.createEditAction(new EditProvider() {
            @Override
            public void edit(Widget widget) {
                Object[] data = dataForWidgets.get(widget.getParentWidget());
                Customers c = (Customers) data[0];
                GSMSections g = (GSMSections) data[1];
                ZoneGeminoOpenAction.getDefault(c, g).actionPerformed(new ActionEvent(widget, 0, null));
            }
        }));
        zone.getActions().addAction(ActionFactory.createPopupMenuAction(new PopupMenuProvider() {
            @Override
            public JPopupMenu getPopupMenu(Widget widget, Point point) {
                JPopupMenu result = new JPopupMenu();
                Object[] data = dataForWidgets.get(widget.getParentWidget());
                Customers c = (Customers) data[0];
                GSMSections g = (GSMSections) data[1];
                result.add(ZoneGeminoOpenAction.getDefault(c, g));
                result.add(new JSeparator());
                result.add(org.pelvabex.ksenia.communication.OpenManagerAction.getDefault(c, g, new GeneralSectionGroup[]{g.getZones()}));

                return result;
            }
        }));

        // Voice dialler pin. Its label also comes from GSMSections' bundle, and its manager action
        // covers the voice dialler and output events groups.
        final VMDPinWidget Dialler = scene.createPin(scene, nodeID, "dialler" + nodeID, null, NbBundle.getMessage(GSMSections.class, "Voice_Dialler"), "Gemino");
        scene.devicesForNodes.put("dialler" + nodeID, _instance._activeGemino);

        Dialler.getActions().addAction(ActionFactory.createSelectAction(globalSelectProvider, true));

        Dialler.getActions().addAction(ActionFactory.createEditAction(new EditProvider() {
            @Override
            public void edit(Widget widget) {
                Object[] data = dataForWidgets.get(widget.getParentWidget());
                Customers c = (Customers) data[0];
                GSMSections g = (GSMSections) data[1];
                AvvisatoreVocaleOpenAction.getDefault(c, g).actionPerformed(new ActionEvent(widget, 0, null));
            }
        }));

        Dialler.getActions().addAction(ActionFactory.createPopupMenuAction(new PopupMenuProvider() {
            @Override
            public JPopupMenu getPopupMenu(Widget widget, Point point) {
                JPopupMenu result = new JPopupMenu();
                Object[] data = dataForWidgets.get(widget.getParentWidget());
                Customers c = (Customers) data[0];
                GSMSections g = (GSMSections) data[1];
                result.add(AvvisatoreVocaleOpenAction.getDefault(c, g));
                result.add(new JSeparator());
                result.add(org.pelvabex.ksenia.communication.OpenManagerAction.getDefault(c, g, new GeneralSectionGroup[]{g.getVoiceDialler(), g.getOutputEvents()}));

                return result;
            }
        }));

        // Contact ID pin. It opens the CID window on edit and through its menu, and it accepts
        // dropped Contact ID destination sections.
        final VMDPinWidget contactID = scene.createPin(scene, nodeID, "contactID" + nodeID, null, NbBundle.getMessage(GeminoWidgetsFactory.class, "CID_Destinations"), "Gemino");
        scene.devicesForNodes.put("contactID" + nodeID, _instance._activeGemino);

        contactID.getActions().addAction(ActionFactory.createSelectAction(globalSelectProvider, true));



        contactID.getActions().addAction(ActionFactory.createPopupMenuAction(new PopupMenuProvider() {
            @Override
            public JPopupMenu getPopupMenu(Widget widget, Point point) {
                JPopupMenu result = new JPopupMenu();
                Object[] data = dataForWidgets.get(widget.getParentWidget());
                Customers c = (Customers) data[0];
                GSMSections g = (GSMSections) data[1];
                result.add(ContactIDOpenAction.getDefault(c, g));
                result.add(new JSeparator());
                // Manager action scoped to the CID destinations, the CID events and the two tables
                // that go with them.
                result.add(org.pelvabex.ksenia.communication.OpenManagerAction.getDefault(c, g, new GeneralSectionGroup[]{g.getDestinatariCID(), g.getEventiCID(), g.getTabellaGG(), g.getTabellaCCC()}));

                return result;
            }
        }));

        // Accepts only ContactIDDestinationSection data. The drop handling mirrors the phonebook
        // pin, with the same output tab and error reporting.
        contactID.getActions().addAction(ActionFactory.createAcceptAction(new AcceptProvider() {
            @Override
            public ConnectorState isAcceptable(Widget widget, Point point, Transferable t) {
                if (t.isDataFlavorSupported(ContactIDDestinationSection.DATA_FLAVOR)) {
                    return ConnectorState.ACCEPT;
                } else {
                    return ConnectorState.REJECT;
                }
            }

            @Override
            public void accept(Widget widget, Point point, Transferable t) {
                InputOutput io = IOProvider.getDefault().getIO("Drop on scene", false);
                try {
                    Object[] data = dataForWidgets.get(widget.getParentWidget());
                    GSMSections c = (GSMSections) data[1];
                    // Adds the destination to this node's device and then prints its section name.
                    // As with the phonebook, the data is extracted twice.
                    GeminoHelper.addContactIDEntry((ContactIDDestinationSection) t.getTransferData(ContactIDDestinationSection.DATA_FLAVOR), c);
                    io.getOut().println("DROPPED! " + ((ContactIDDestinationSection) t.getTransferData(ContactIDDestinationSection.DATA_FLAVOR)).getSectionName());
                } catch (IOException ex) {
                    Exceptions.printStackTrace(ex);
                } catch (UnsupportedFlavorException ex) {
                    io.getOut().println("Unsupported flavor");
                }
                io.getOut().close();
            }
        }));


        contactID.getActions().addAction(ActionFactory.createEditAction(new EditProvider() {
            @Override
            public void edit(Widget widget) {
                Object[] data = dataForWidgets.get(widget.getParentWidget());
                Customers c = (Customers) data[0];
                GSMSections g = (GSMSections) data[1];
                ContactIDOpenAction.getDefault(c, g).actionPerformed(new ActionEvent(widget, 0, null));
            }
        }));

        // Languages pin. Its menu's manager action works on the vocal FAT group, the same group
        // the messages pin uses.
        final VMDPinWidget languages = scene.createPin(scene, nodeID, "languages" + nodeID, null, NbBundle.getMessage(GeminoWidgetsFactory.class, "Languages"), "Gemino");
        scene.devicesForNodes.put("languages" + nodeID, _instance._activeGemino);

        languages.getActions().addAction(ActionFactory.createSelectAction(globalSelectProvider, true));
        languages.getActions().addAction(ActionFactory.createPopupMenuAction(new PopupMenuProvider() {
            @Override
            public JPopupMenu getPopupMenu(Widget widget, Point point) {
                JPopupMenu result = new JPopupMenu();
                Object[] data = dataForWidgets.get(widget.getParentWidget());
                Customers c = (Customers) data[0];
                GSMSections g = (GSMSections) data[1];
                result.add(LingueOpenAction.getDefault(c, g));
                result.add(new JSeparator());
                result.add(org.pelvabex.ksenia.communication.OpenManagerAction.getDefault(c, g, new GeneralSectionGroup[]{g.getVocalFAT()}));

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

        // Messages pin. Its label is the "Vocal_FAT" bundle entry, and it accepts dropped vocal
        // message sections.
        final VMDPinWidget messages = scene.createPin(scene, nodeID, "Messages" + nodeID, null, NbBundle.getMessage(GeminoWidgetsFactory.class, "Vocal_FAT"), "Gemino");
        scene.devicesForNodes.put("Messages" + nodeID, _instance._activeGemino);

        messages.getActions().addAction(ActionFactory.createSelectAction(globalSelectProvider, true));
        messages.getActions().addAction(ActionFactory.createPopupMenuAction(new PopupMenuProvider() {
            @Override
            public JPopupMenu getPopupMenu(Widget widget, Point point) {
                JPopupMenu result = new JPopupMenu();
                Object[] data = dataForWidgets.get(widget.getParentWidget());
                Customers c = (Customers) data[0];
                GSMSections g = (GSMSections) data[1];
                result.add(MessaggiOpenAction.getDefault(c, g));
                result.add(new JSeparator());
                result.add(org.pelvabex.ksenia.communication.OpenManagerAction.getDefault(c, g, new GeneralSectionGroup[]{g.getVocalFAT()}));

                return result;
            }
        }));

        messages.getActions().addAction(ActionFactory.createAcceptAction(new AcceptProvider() {
            @Override
            public ConnectorState isAcceptable(Widget widget, Point point, Transferable t) {
                if (t.isDataFlavorSupported(VocalMessageSection.DATA_FLAVOR)) {
                    return ConnectorState.ACCEPT;
                } else {
                    return ConnectorState.REJECT;
                }
            }

            @Override
            public void accept(Widget widget, Point point, Transferable t) {
                // An output tab is opened and closed on each drop, but this handler prints nothing
                // to it.
                InputOutput io = IOProvider.getDefault().getIO("Drop on scene", false);
                try {
                    Object[] data = dataForWidgets.get(widget.getParentWidget());
                    GSMSections c = (GSMSections) data[1];
                    // Adds the dropped vocal message to this node's device. Unsupported flavors
                    // are silently ignored, and I/O failures go to the exception handler.
                    GeminoHelper.addVocalMessageEntry((VocalMessageSection) t.getTransferData(VocalMessageSection.DATA_FLAVOR), c);

                } catch (IOException ex) {
                    Exceptions.printStackTrace(ex);

                } catch (UnsupportedFlavorException ex) {

                }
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
        // Logger pin. Its manager action covers the logger group and the logger-enable group.
        final VMDPinWidget logger = scene.createPin(scene, nodeID, "Logger" + nodeID, null, NbBundle.getMessage(GeminoWidgetsFactory.class, "Logger"), "Gemino");
        scene.devicesForNodes.put("Logger" + nodeID, _instance._activeGemino);

        logger.getActions().addAction(ActionFactory.createSelectAction(globalSelectProvider, true));

        logger.getActions().addAction(ActionFactory.createPopupMenuAction(new PopupMenuProvider() {
            @Override
            public JPopupMenu getPopupMenu(Widget widget, Point point) {
                JPopupMenu result = new JPopupMenu();
                Object[] data = dataForWidgets.get(widget.getParentWidget());
                Customers c = (Customers) data[0];
                GSMSections g = (GSMSections) data[1];
                result.add(LoggerOpenAction.getDefault(c, g));
                result.add(new JSeparator());
                result.add(org.pelvabex.ksenia.communication.OpenManagerAction.getDefault(c, g, new GeneralSectionGroup[]{g.getLogger(), g.getLoggerEnable()}));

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

        // Realtime status pin. It opens the realtime view sized by the device's zone length value.
        final VMDPinWidget realtime = scene.createPin(scene, nodeID, "realtime" + nodeID, null, NbBundle.getMessage(GeminoWidgetsFactory.class, "Realtime_Status"), "Gemino");
        scene.devicesForNodes.put("realtime" + nodeID, _instance._activeGemino);

        realtime.getActions().addAction(ActionFactory.createSelectAction(globalSelectProvider, true));

        realtime.getActions().addAction(ActionFactory.createPopupMenuAction(new PopupMenuProvider() {
            @Override
            public JPopupMenu getPopupMenu(Widget widget, Point point) {
                JPopupMenu result = new JPopupMenu();
                Object[] data = dataForWidgets.get(widget.getParentWidget());
                Customers c = (Customers) data[0];
                GSMSections g = (GSMSections) data[1];
                // Unlike the other pins, this menu holds only the open action, with no separator
                // or manager action.
                result.add(RealtimeOpenAction.getDefault(c, g, g.SEC_ZONES_LEN));

                return result;
            }
        }));

        realtime.getActions().addAction(ActionFactory.createEditAction(new EditProvider() {
            @Override
            public void edit(Widget widget) {
                Object[] data = dataForWidgets.get(widget.getParentWidget());
                Customers c = (Customers) data[0];
                GSMSections g = (GSMSections) data[1];
                // Edit runs the same realtime action the menu offers, with the same zone length
                // argument.
                RealtimeOpenAction.getDefault(c, g, g.SEC_ZONES_LEN).actionPerformed(new ActionEvent(widget, 0, null));
            }
        }));

        // After all pins and actions are wired, the node widget is appended to the list that
        // scene.getWidgets() returns.
        scene.getWidgets().add(widget);

        // The returned ID is the key under which the scene stored the device in devicesForNodes.
        return nodeID;
    }

    /**
     * Fixed device type name; it matches the category string passed to every pin.
     */
    @Override
    public String getDeviceName() {
        return "Gemino";
    }

    /**
     * Forwards to the static getDefault, so it updates the shared instance's device rather than
     * this object's own field.
     */
    @Override
    public void setDevice(GeneralDeviceProvider d) {
        this.getDefault(d);
    }

    /**
     * The object is cast to Customers, so any other type throws ClassCastException, while null
     * passes through and clears the customer.
     */
    @Override
    public void setCustomer(Object o) {
        this.getDefault((Customers) o);
    }

    /**
     * Updates the shared instance's parent window, which later nodes copy into their snapshots.
     */
    @Override
    public void setParentTopComponent(TopComponent tc) {
        getDefault(tc);
    }
}

/*
 * Shows and edits the peripherals of one Lares control panel in a NetBeans window: an OutlineView
 * on the left lists peripheral categories from an ExplorerManager, and the right side is a
 * scrollable panel rebuilt from the selected nodes. Selection changes, "GlobalRefresh" events and
 * window activation all end in setContent. setContent asks each GenericPeripheralDevice registered
 * under "KSBus/Peripherals" or "KSBus/Wireless" for an editor panel when its ID matches the
 * section's address or serial number. A merged lookup exposes both explorer managers, a DummyNode
 * carrying add, delete, reload and communication cookies, the palette and the save node to global
 * actions. Add, delete and drop each rebuild the tree and fire "GlobalRefresh" on the window
 * stored in PerifericheLaresOpenAction._alreadyOpen.
 */
package org.pelvabex.ksenia.lares.windows.wls;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.util.Collection;

import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.LayoutStyle;
import javax.swing.TransferHandler;

import org.pelvabex.ksenia.common.CommonLib;
import org.pelvabex.ksenia.common.interfaces.Addable;
import org.pelvabex.ksenia.common.interfaces.Deletable;
import org.pelvabex.ksenia.common.interfaces.DeviceCommunicationAble;
import org.pelvabex.ksenia.common.interfaces.MultiCommunicationAble;
import org.pelvabex.ksenia.common.interfaces.ReloadAble;
import org.pelvabex.ksenia.communication.ConnectedSerialDevices;
import org.pelvabex.ksenia.communication.ProtocolHelper;
import org.pelvabex.ksenia.customers.manager.CustomerManager;
import org.pelvabex.ksenia.customers.manager.GenericPaletteAction;
import org.pelvabex.ksenia.customers.manager.GlobalSaveNode;
import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.globalpalette.GlobalPaletteContainer;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.LaresHelper;
import org.pelvabex.ksenia.lares.LaresNavigatorLookupHint;
import org.pelvabex.ksenia.lares.actions.PerifericheLaresOpenAction;
import org.pelvabex.ksenia.lares.events.editor.PeripheralsLinkedEventsPanel;
import org.pelvabex.ksenia.lares.nodes.PeripheralCategories;
import org.pelvabex.ksenia.lares.nodes.RangedEventsChildren;
import org.pelvabex.ksenia.lares.windows.FileChooser;
import org.pelvabex.ksenia.lares.windows.IMQ.Events1_5;
import org.pelvabex.ksenia.lares.windows.IMQ.IMQEvents;
import org.pelvabex.ksenia.lares.windows.OnboardIOPanel;
import org.pelvabex.ksenia.lares.windows.OpzioniGemino;
import org.pelvabex.ksenia.lares.windows.PerifericheLares;
import org.pelvabex.ksenia.lares.windows.ergo.ErgoMacroPanel;
import org.pelvabex.ksenia.lares.windows.ergo.VoloMacroPanel;
import org.pelvabex.ksenia.lares.windows.opera.OperaMacroPanel;
import org.pelvabex.ksenia.lares.windows.pontis.PontisPanel;
import org.pelvabex.ksenia.lares.windows.wls.enroll.EnrollWizardAction;
import org.pelvabex.ksenia.peripherals.GenericPeripheralDevice;
import org.pelvabex.ksenia.peripherals.GlobalPeripheralParams;
import org.pelvabex.ksenia.peripherals.PeripheralSection;
import org.pelvabex.ksenia.peripherals.ZoneAssignmentHelper;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.nodes.SectionChildren;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;
import org.netbeans.spi.palette.PaletteController;
import org.netbeans.spi.palette.PaletteFactory;
import org.openide.DialogDescriptor;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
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
 * The window listens to its own property changes, to its tree manager, to the Lares device and,
 * during a transfer, to the serial protocol helper; all of these arrive in the single
 * propertyChange method.
 */
public class PerifericheLaresWls extends TopComponent implements 
        PropertyChangeListener ,ExplorerManager.Provider  {

    /**
     * Customer whose device is being edited; it is replaced only by an "UpdateCustomer" event
     * carrying the same customer ID.
     */
    private Customers _activeCust = null;
    /**
     * Device model read and written by every panel; it is replaced only by an
     * "UpdateDeviceProvider" event carrying the same device ID.
     */
    private Lares _activeLares = null;
    /**
     * Lookup handed to the platform, so actions see the current node selection, the DummyNode
     * cookies, the palette, the save node and the device.
     */
    private ProxyLookup theLookup;
    /**
     * Leaf node that exists only to carry action cookies in the window lookup; it never appears in
     * the tree.
     */
    private DummyNode dummyNode;
    private GlobalSaveNode saveNode;
    /**
     * One handler instance is shared by the window and the outline view, so a drop on either runs
     * the same import.
     */
    private TransferHandler th = new PerifericheTransferHandler();
    private PaletteController pc;
    /**
     * Drives the category tree on the left; its "selectedNodes" event triggers setContent.
     */
    private ExplorerManager manager = new ExplorerManager();
    /**
     * Separate manager passed to the panels built on the right, so their selections are merged
     * into the lookup without replacing the tree selection.
     */
    private ExplorerManager childManager = new ExplorerManager();
    private Lookup dataLookup;
    /**
     * When false, setContent skips its validate and repaint once; "GlobalRefresh" clears it just
     * before calling setContent, and setContent sets it back to true.
     */
    private boolean flag = true;

    /**
     * Components must exist before the lookup and the outline view are configured, so
     * initComponents runs first. The outline view's drop support is turned off and the shared
     * handler is set on it, so drops go through PerifericheTransferHandler. The tree children come
     * from Children.create with asynchronous set to true, so nodes may appear after the
     * constructor returns.
     */
    public PerifericheLaresWls(Customers c, Lares g) {
        _activeCust = c;
        _activeLares = g;
        initComponents();
        addPropertyChangeListener(this);
        resetCaptions(c, g);
        dummyNode = new DummyNode(this);
        // WeakListeners wraps this window so the device holds it only weakly; the window can be
        // collected after it closes without the device keeping it alive.
        g.addPropertyChangeListener(WeakListeners.propertyChange(this, g));
        saveNode = g.getScene().getGlobalSaveNode();
        Node root = new AbstractNode(new GlobalPaletteContainer());
        pc = PaletteFactory.createPalette(root, new GenericPaletteAction());
        manager.addPropertyChangeListener(this);
        // The root is a throwaway AbstractNode over the category factory, and the same expression
        // is repeated wherever the tree is rebuilt.
        manager.setRootContext(new AbstractNode(Children.create(
                new PeripheralCategories(g,255), true)));
        manager.getRootContext().setDisplayName("");
        // ExplorerUtils.createLookup publishes each manager's selected nodes and the action map,
        // and the fixed and singleton lookups add the objects actions search for by type.
        theLookup = new ProxyLookup(
                new Lookup[]{ExplorerUtils.createLookup(manager, getActionMap()),
                    ExplorerUtils.createLookup(childManager, getActionMap()),
                    org.openide.util.lookup.Lookups.fixed(dummyNode),
                    org.openide.util.lookup.Lookups.fixed(pc), org.openide.util.lookup.Lookups.fixed(saveNode),
                    Lookups.singleton(_activeLares),
                    Lookups.singleton(_activeCust),
                    Lookups.singleton(new LaresNavigatorLookupHint(_activeLares))
                });
        associateLookup(theLookup);
        setTransferHandler(th);
        outlineView1.setDropTarget(false);
        outlineView1.setTransferHandler(th);
        associatePropertiesToComponents();
        // Adds a table column showing each node's "SerialNumber" property, with its header taken
        // from the PerifericheLares bundle.
        outlineView1.addPropertyColumn("SerialNumber", 
                NbBundle.getMessage(PerifericheLares.class,
                "COL_SERIAL_NUMBER"));
        // Hides the unnamed root so the categories show as top-level rows.
        outlineView1.getOutline().setRootVisible(false);
    }
   
    private void associatePropertiesToComponents() {
    }

   
    /**
     * Stores the given customer and device again, then builds the tab title from the device name
     * and the customer name followed by its code in brackets; a customer "North" with code 17 is
     * shown as "North [17]".
     */
    private void resetCaptions(Customers c, Lares g) {            
            _activeCust = c;
            _activeLares = g;
            setName(NbBundle.getMessage(PerifericheLares.class,
                    "CTL_Periferiche_SingleDevice",
                    _activeLares.getData().getName(),
                    _activeCust.getName()+" ["+_activeCust.getCustomercode()+"]"));
            setToolTipText(null);
    }

    /**
     * Places the enroll button at the top right, and a split pane below it with the outline view
     * on the left (divider at 250 pixels) and, on the right, pnlContainer inside a scroll pane.
     * pnlContainer's GroupLayout set here is replaced by a BoxLayout the first time setContent
     * runs.
     */
    private void initComponents() {

        btnEnroll = new JButton();
        jSplitPane1 = new JSplitPane();
        outlineView1 = new OutlineView();
        pnlMain = new JPanel();
        jScrollPane1 = new JScrollPane();
        pnlContainer = new JPanel();

        setPreferredSize(new Dimension(400, 600));

        // Keeps the current font family, adds bold to the existing style and enlarges the font by
        // one point.
        btnEnroll.setFont(btnEnroll.getFont().deriveFont(btnEnroll.getFont().getStyle() | java.awt.Font.BOLD, btnEnroll.getFont().getSize()+1));
        btnEnroll.setText(NbBundle.getMessage(PerifericheLaresWls.class, "PerifericheLaresWls.btnEnroll.text"));
        btnEnroll.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnEnrollActionPerformed(evt);
            }
        });

        jSplitPane1.setDividerLocation(250);
        jSplitPane1.setLeftComponent(outlineView1);

        // This preferred size is overwritten by setContent with the summed height of the device
        // panels.
        pnlMain.setPreferredSize(new Dimension(700, 200));

        GroupLayout pnlContainerLayout = new GroupLayout(pnlContainer);
        pnlContainer.setLayout(pnlContainerLayout);
        pnlContainerLayout.setHorizontalGroup(
            pnlContainerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 747, Short.MAX_VALUE)
        );
        pnlContainerLayout.setVerticalGroup(
            pnlContainerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 534, Short.MAX_VALUE)
        );

        jScrollPane1.setViewportView(pnlContainer);

        GroupLayout pnlMainLayout = new GroupLayout(pnlMain);
        pnlMain.setLayout(pnlMainLayout);
        pnlMainLayout.setHorizontalGroup(
            pnlMainLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 144, Short.MAX_VALUE)
        );
        pnlMainLayout.setVerticalGroup(
            pnlMainLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 553, Short.MAX_VALUE)
        );

        jSplitPane1.setRightComponent(pnlMain);

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // The leading gap can grow without limit, so the fixed 288-pixel button stays against the
        // trailing edge while the split pane spans the full width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(btnEnroll, GroupLayout.PREFERRED_SIZE, 288, GroupLayout.PREFERRED_SIZE))
            .addComponent(jSplitPane1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
        );
        // The button keeps its preferred height, and the split pane takes all the remaining
        // vertical space.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(btnEnroll)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jSplitPane1, GroupLayout.DEFAULT_SIZE, 555, Short.MAX_VALUE)
                .addContainerGap())
        );
    }

    /**
     * Opens the enroll wizard tied to this window's device.
     */
    private void btnEnrollActionPerformed(java.awt.event.ActionEvent evt) {
        EnrollWizardAction.getDefault(_activeLares).performAction();
    }
    
    /**
     * Rebuilds the right-hand panel from the tree selection. Old device panels first drop their
     * listeners, so discarded panels stop reacting to model changes, and then the container is
     * emptied and given a vertical BoxLayout. Each selected node that carries a GeneralSection
     * adds one or more panels. The preferred heights of the added panels are summed so that the
     * scroll pane's content is tall enough to scroll through them all.
     */
    private void setContent() {
        int height = 0;

        for (Component c : pnlContainer.getComponents()) {
            if (c instanceof GenericPeripheralDevice) {
                GenericPeripheralDevice gp = (GenericPeripheralDevice) c;
                gp.removeListeners();
            }
        }
        pnlContainer.removeAll();
        BoxLayout layout = new BoxLayout(pnlContainer, BoxLayout.PAGE_AXIS);
        pnlContainer.setLayout(layout);
        long sn;
        for (int i = 0; i < manager.getSelectedNodes().length; i++) {
            GeneralSection peri = manager.getSelectedNodes()[i].getLookup().lookup(GeneralSection.class);
            if (null!=peri) {
                boolean mainFound = false;
                // a section without a serial number is the onboard I/O
                try {
                    // Only the exception matters here: a section whose serial subsection is
                    // missing or not a Long takes the onboard I/O path.
                    sn = (Long) peri.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).getValue();
                } catch (Exception e) {
                    OnboardIOPanel pnl = new OnboardIOPanel(_activeLares, childManager);
                    pnlContainer.add(pnl);
                    height+=pnl.getPreferredSize().getHeight();
                    mainFound = true;
                }
                // The serial is read again here because the first read is used only as a probe.
                if (!mainFound) {
                    try {
                        sn = (Long) peri.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).getValue();
                        // Keeps only the low 32 bits, so a stored -1 (all 64 bits set) becomes
                        // 4294967295 before the comparisons below.
                        sn &= 0x00000000FFFFFFFFl;
                        // these serial numbers leave the slot unassigned: clear its words
                        if (sn == -1
                                || sn == 4294967295l || sn == 0
                                || sn == 33554432 || sn == 50331648 || sn == 50331647
                                || sn == 67108863 || sn == 67108864 || sn == 83886080
                                || sn == 83886079 || sn == 100663295 || sn == 100663296
                                || sn == 117440511 || sn == 117440512 || sn == 134217727
                                || sn == 134217728 || sn == 150994943 || sn == 16777216
                                || sn == 33554431 || sn == 2164260864l || sn == 2181038079l
                                || sn == 2181038080l || sn == 2197815295l || sn == 2197815296l
                                || sn == 2214592511l || sn == 2214592512l || sn == 2231369727l
                                || sn == 2231369728l || sn == 2248146943l
                                || sn == 150994944 || sn == 167772159) {
                            // The five words are zeroed and the node is skipped with continue, so
                            // no device panel is built for such a slot.
                            peri.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_1).setValue(0);
                            peri.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_2).setValue(0);
                            peri.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_3).setValue(0);
                            peri.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_4).setValue(0);
                            peri.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_5).setValue(0);
                            continue;
                        }
                        // Wired peripherals are matched by the low byte of the section address:
                        // address 258 gives 258 % 256 = 2, which selects the device whose
                        // getPeripheralID is 2.
                        Collection<? extends GenericPeripheralDevice> peripherals = Lookups.forPath("KSBus/Peripherals").lookupAll(GenericPeripheralDevice.class);
                        // An exception thrown anywhere in this loop ends the wired comparisons for
                        // this node, but the wireless pass below still runs.
                        try {
                            for (GenericPeripheralDevice gpd : peripherals) {
                                int PID = gpd.getPeripheralID();
                                int Confronto = ((Integer) peri.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_ADDRESS).getValue()) % 256;
                                if (PID == Confronto) {
                                    JPanel linkedEvents = null;
                                    JPanel gzp;
                                    // Devices with IDs 2, 8, 5 and 6 receive an extra argument
                                    // suited to their panel and get no linked-events panel. IDs 1
                                    // and 4, and every other ID, also get a
                                    // PeripheralsLinkedEventsPanel below their own panel.
                                    if (PID == 2) {
                                        // The keypad macro section is the node index minus 2, so a
                                        // node at index 5 edits macro section 3.
                                        ErgoMacroPanel emp = new ErgoMacroPanel(_activeLares, _activeLares.getKeypadMacros().getSectionAtIndex(peri.getIndex() - 2), peri.getIndex(), childManager);
                                        gzp = gpd.getPeripheralPanel(_activeLares.getZones(), _activeLares.getOutputs(), peri, _activeLares.getPeripheralMap(),
                                                _activeLares.getMainPeripheral(), new Object[]{emp});
                                    } else if (PID == 8) {
                                        // The subtracted terms add up to 124, so a node at index
                                        // 130 edits volo parameter section 6.
                                        int voloIndex = peri.getIndex() - 2 - 20 - 40 - 2 - 20 - 20 - 10 - 10;
                                        VoloMacroPanel vmp = new VoloMacroPanel(_activeLares, _activeLares.getVoloParams().getSectionAtIndex(voloIndex), voloIndex, childManager);
                                        gzp = gpd.getPeripheralPanel(_activeLares.getZones(), _activeLares.getOutputs(), peri, _activeLares.getPeripheralMap(),
                                                _activeLares.getMainPeripheral(), vmp);
                                    } else if (PID == 1) {
                                        OpzioniGemino emp = new OpzioniGemino(_activeLares);
                                        gzp = gpd.getPeripheralPanel(_activeLares.getZones(), _activeLares.getOutputs(), peri, _activeLares.getPeripheralMap(),
                                                _activeLares.getMainPeripheral(), emp);
                                        linkedEvents = new PeripheralsLinkedEventsPanel(childManager, Confronto, _activeLares, peri);
                                    } else if (PID == 4) {
                                        // Always edits Pontis section 0, whatever the node index.
                                        PontisPanel emp = new PontisPanel(_activeLares.getPontisParams().getSectionAtIndex(0));
                                        gzp = gpd.getPeripheralPanel(_activeLares.getZones(), _activeLares.getOutputs(), peri, _activeLares.getPeripheralMap(),
                                                _activeLares.getMainPeripheral(), emp);
                                        linkedEvents = new PeripheralsLinkedEventsPanel(childManager, Confronto, _activeLares, peri);
                                    } else if (PID == 6 || PID == 5) {
                                        // The device receives the Lares model and the child
                                        // manager packed in an Object array, instead of a
                                        // ready-built panel.
                                        gzp = gpd.getPeripheralPanel(_activeLares.getZones(), _activeLares.getOutputs(), peri, _activeLares.getPeripheralMap(),
                                                _activeLares.getMainPeripheral(), new Object[]{_activeLares, childManager});
                                    } else {
                                        gzp = gpd.getPeripheralPanel(_activeLares.getZones(), _activeLares.getOutputs(), peri, _activeLares.getPeripheralMap(),
                                                _activeLares.getMainPeripheral(), null);
                                        linkedEvents = new PeripheralsLinkedEventsPanel(childManager, Confronto, _activeLares, peri);
                                    }
                                    pnlContainer.add(gzp);
                                    if (null != linkedEvents) {
                                        pnlContainer.add(linkedEvents);
                                        height += linkedEvents.getPreferredSize().getHeight();
                                    }
                                    height += gzp.getPreferredSize().getHeight();
                                }
                            }
                        } catch (Exception e) {
                        }
                        // Wireless devices are matched by bits 24 to 31 of the raw serial. For
                        // serial 0x84000123, shifting right by 24 and masking with 0xFF gives 0x84
                        // = 132, which selects the branch with OperaMacroPanel. The mask gives the
                        // same byte whether or not the stored Long is negative.
                        peripherals = Lookups.forPath("KSBus/Wireless").lookupAll(GenericPeripheralDevice.class);
                        for (GenericPeripheralDevice gpd : peripherals) {
                            int PID = gpd.getPeripheralID();
                            long Confronto = (Long) peri.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).getValue();
                            Confronto = (Confronto >> 24) & 0x00FF;
                            int ConfrontoInt = (int) Confronto;
                            if (PID == Confronto) {
                                JPanel linkedEvents = null;
                                JPanel gzp;
                                if (PID == 132) {
                                    OperaMacroPanel emp = new OperaMacroPanel(_activeLares, peri);
                                    gzp = gpd.getPeripheralPanel(_activeLares.getZones(), _activeLares.getOutputs(), peri, _activeLares.getPeripheralMap(),
                                            _activeLares.getMainPeripheral(), emp);
                                    linkedEvents = new PeripheralsLinkedEventsPanel(childManager, ConfrontoInt, _activeLares, peri);
                                } else {
                                    // Non-Opera wireless panels receive the WLS table where the
                                    // wired ones receive the peripheral map.
                                    gzp = gpd.getPeripheralPanel(_activeLares.getZones(), _activeLares.getOutputs(), peri, _activeLares.getWlsTable(),
                                            _activeLares.getMainPeripheral(), null);
                                    linkedEvents = new PeripheralsLinkedEventsPanel(childManager, ConfrontoInt, _activeLares, peri);
                                }
                                pnlContainer.add(gzp);
                                if (null != linkedEvents) {
                                    pnlContainer.add(linkedEvents);
                                    height += linkedEvents.getPreferredSize().getHeight();
                                }
                                height += gzp.getPreferredSize().getHeight();
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
        // The width is fixed at 900, and the height is the sum of the panel heights, so the scroll
        // pane shows a vertical bar when the panels overflow the view.
        pnlMain.setPreferredSize(new Dimension(900, height));

        // Skipped only on the pass started by "GlobalRefresh"; every other caller gets an
        // immediate validate and repaint.
        if (flag) {
            pnlMain.validate();
            jScrollPane1.validate();
            pnlMain.repaint();
        }
        flag = true;
    }
    

    /**
     * A single handler for every source, dispatched on the property name. Several names can lead
     * to setContent, and "ProtocolAction" leads back into this method through the window's own
     * listener registration.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // A customer update is taken only when its ID equals the current one, so an update meant
        // for another window's customer is ignored.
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
        // A device update is applied only when its device ID matches, in the same way as the
        // customer check above.
        if (evt.getPropertyName().equals("UpdateDeviceProvider")) {
            Lares confronto = (Lares) evt.getNewValue();
            int vecchio = _activeLares.getData().getIdDevices();
            int nuovo = confronto.getData().getIdDevices();
            if (vecchio == nuovo) {
                _activeLares = (Lares) evt.getNewValue();
            }
        }

        // The tree is rebuilt, which discards the current selection, and flag is cleared so this
        // setContent pass skips the validate and repaint.
        if ("GlobalRefresh".equals(evt.getPropertyName())) {
            manager.setRootContext(new AbstractNode(Children.create(
                    new PeripheralCategories(_activeLares,255), true)));
            manager.getRootContext().setDisplayName("");
            flag = false;
            setContent();
        }

        // The window stops listening to the protocol helper, which the transfer methods registered
        // it on. It then clears the local device and the COM port assignment, and fires
        // "GlobalRefresh" on itself so the tree and panels are rebuilt. The old and new values 0
        // and 1 differ, so the event is actually delivered.
        if ("ProtocolAction".equals(evt.getPropertyName())) {
            ConnectedSerialDevices.getSerialPortWrapper(_activeLares).getProtocolHelper().removePropertyChangeListener(this);
            ConnectedSerialDevices.getSerialPortWrapper(_activeLares).setLocalDevice(null);
            _activeLares.setAssignedComPort(null);
            this.firePropertyChange("GlobalRefresh", 0, 1);
        }

        // Any section or subsection value change calls fire(true) on the global save node.
        if (evt.getPropertyName().equals("SubSectionValue")||evt.getPropertyName().equals("SectionValue")) {
            saveNode.fire(true);
        }
        // ExplorerManager reports selection changes under this name, so every click in the tree
        // rebuilds the right panel.
        if ("selectedNodes".equals(evt.getPropertyName())) {
            setContent();
        }
    }

    /**
     * The window is never saved with the window system, so it is not restored in a later session.
     */
    @Override
    public int getPersistenceType() {
        return PERSISTENCE_NEVER;
    }

    /**
     * The panel is rebuilt every time the window gains focus, so edits made elsewhere appear here.
     */
    @Override
    protected void componentActivated() {
        super.componentActivated();
        setContent();
    }
       
    /**
     * Removes the same listener that componentOpened added, looked up again in
     * CustomerManager._alreadyOpen by device ID.
     */
    @Override
    protected void componentClosed() {
        this.removePropertyChangeListener((PropertyChangeListener) CustomerManager._alreadyOpen.get(_activeLares.getData().getIdDevices()));
    }

    /**
     * Registers the listener stored for this device, then selects the first category so the right
     * panel is not empty. If the tree has no child yet, the exception message is printed and
     * nothing is selected.
     */
    @Override
    protected void componentOpened() {
        this.addPropertyChangeListener((PropertyChangeListener) CustomerManager._alreadyOpen.get(_activeLares.getData().getIdDevices()));
        try {
            manager.setSelectedNodes(new Node[]{manager.getRootContext().getChildren().getNodeAt(0)});
        } catch (Exception e) {
            System.out.println(e.getLocalizedMessage());
        }
    }
   
    /**
     * Leaf node used only as a cookie holder. Actions find the add, delete, reload, wizard and
     * communication behaviour through its cookie set, which the window exposes in its lookup.
     */
    private class DummyNode extends AbstractNode {

        private DeletableImpl impl;
        private AddableImpl addable;
        private CommunicationAbleImpl communication;
        private ReloadAbleImpl reload;
        private PerifericheLaresWls _parent;

        public DummyNode(PerifericheLaresWls theParent) {
            super(Children.LEAF);
            _parent = theParent;
            impl = new DeletableImpl();
            addable = new AddableImpl();
            communication = new CommunicationAbleImpl();
            reload = new ReloadAbleImpl();
            fire(true);
        }

        /**
         * assign replaces every instance of a type in the cookie set, so passing an empty array
         * removes delete and multi-communication support. Add, reload, the wizard provider (the
         * Lares itself) and single-device communication are assigned on every call, and each call
         * creates a new DeviceCommunicationAble.
         */
        public void fire(boolean canDelete) {
            if (canDelete) {
                this.getCookieSet().assign(Deletable.class, impl);
                this.getCookieSet().assign(MultiCommunicationAble.class, communication);
            } else { 
                this.getCookieSet().assign(Deletable.class, new Deletable[]{});
                this.getCookieSet().assign(MultiCommunicationAble.class, new MultiCommunicationAble[]{});
            }
            this.getCookieSet().assign(Addable.class, addable);
            this.getCookieSet().assign(ReloadAble.class, reload);
            this.getCookieSet().assign(ProgrammingWizardProvider.class, _activeLares);
            this.getCookieSet().assign(DeviceCommunicationAble.class,
                    new DeviceCommunicationAble() {
                        @Override
                        public void ProgramDevice(boolean toFile) {
                            // Sends all data, either to the device or to a file depending on
                            // toFile, with this window as the parent component.
                            _activeLares.performSendAllAction(_parent, toFile);
                        }

                        @Override
                        public void EnrollDevice() {
                            // Enrolling is carried out as a full load from the device, with the
                            // boolean argument fixed to true.
                            _activeLares.performLoadAllAction(_parent, true);
                        }
                    });
        }

        /**
         * Runs the peripheral choice dialog. On OK the chosen section is added to the device under
         * its own peripheral ID, the tree is rebuilt and its first category selected, and
         * "GlobalRefresh" is fired on the registered window. Any exception in these steps is
         * printed, and the dialog result is otherwise ignored.
         */
        private final class AddableImpl implements Addable {

            @Override
            public void add()  {
                WlsPeripheralChoicePanel pc = new WlsPeripheralChoicePanel();
                DialogDescriptor ds = new DialogDescriptor(pc, NbBundle.getMessage(
                        PerifericheLares.class, "CPT_Choose_Peripheral"));
                if (DialogDisplayer.getDefault().notify(ds) == NotifyDescriptor.OK_OPTION) {
                    PeripheralSection appoggio;
                    try {
                        appoggio = pc.getSelectedSection();
                        if (null != pc) {
                            LaresHelper.addPeripheralEntry(appoggio, _activeLares,appoggio.getPeripheralID());
                            manager.setRootContext(new AbstractNode(Children.create(
                                    new PeripheralCategories(_activeLares,255), true)));
                            manager.getRootContext().setDisplayName("");
                            try {
                                manager.setSelectedNodes(new Node[]{manager.getRootContext().getChildren().getNodeAt(0)});
                            }catch(Exception e){
                                System.out.println(e.getLocalizedMessage());
                            }
                            PerifericheLaresOpenAction._alreadyOpen.get(_activeLares.getData().getIdDevices()).firePropertyChange("GlobalRefresh", 0, 1);
                        }
                    } catch (Exception ex) {
                        Exceptions.printStackTrace(ex);
                    }
                }
            }
        }

        /**
         * Resets each selected section: the description is emptied, the words are zeroed and the
         * section is set back to its defaults. One reload runs after all nodes are handled, not
         * once per node. Nodes without a GeneralSection are skipped.
         */
        private final class DeletableImpl implements Deletable {
            @Override
            public void delete() {
                for (Node n : manager.getSelectedNodes()) {
                    GeneralSection s = n.getLookup().lookup(GeneralSection.class);
                    if (null == s) continue;
                    s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).setValue("");
                    s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_1).setValue(0);
                    s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_2).setValue(0);
                    s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_3).setValue(0);
                    try {    
                        // When word 4 or word 5 cannot be set, the spare byte is zeroed instead.
                        // If word 4 succeeds and word 5 fails, both word 4 and the spare byte end
                        // up zeroed.
                        s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_4).setValue(0);
                        s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_5).setValue(0);
                    } catch (Exception ex) {
                        s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SPARE_BYTE).setValue(0);
                    }
                    s.setToDefault();
                }
                reload.reload();
            }
        }

        /**
         * Recomputes the zone assignment vector for this device, then fires "GlobalRefresh" on the
         * window registered for the device ID, which rebuilds the tree and the panel.
         */
        private final class ReloadAbleImpl implements ReloadAble {

            @Override
            public void reload() {                
                ZoneAssignmentHelper.updateVector(_activeLares.getData().getIdDevices(), _activeLares);
                PerifericheLaresOpenAction._alreadyOpen.get(_activeLares.getData().getIdDevices()).firePropertyChange("GlobalRefresh", 0, 1);
            }
        }

        
        /**
         * Builds the full list of nodes to transfer and hands it to the protocol layer. The node
         * list depends on the release parsed from the device version: 5 uses WlsEvents, 6 uses
         * IMQEvents and any other value uses Events1_5. That class supplies the remote-control
         * event range placed between the reader and keypad event ranges.
         */
        private final class CommunicationAbleImpl implements MultiCommunicationAble {

            @Override
            public void WriteAllToDevice(boolean toFile) {
                // Both SIM PINs are set to four 0xFF characters before the node lists are built,
                // so the data sent or saved carries those values and not the PINs entered in the
                // editor.
                char[] empty = new char[]{0xff, 0xff, 0xff, 0xff};
                _activeLares.getSIMOptions().getSectionAtIndex(0).getSubSection(Lares.SUB_GSM_SIM_OPTIONS_PIN).setValue(String.valueOf(empty));
                _activeLares.getSIMOptions().getSectionAtIndex(1).getSubSection(Lares.SUB_GSM_SIM_OPTIONS_PIN).setValue(String.valueOf(empty));
                Node[] events = null, params = null;
                if (_activeLares.parseRelease(_activeLares.getVersion())==5){
                    events = new RangedEventsChildren(_activeLares.getEvents(),
                            ((WlsEvents)_activeLares.getEventsManager()).START_EV_TLC_INS_TOT_CORTO, 
                            ((WlsEvents)_activeLares.getEventsManager()).END_EV_TLC_INS_PARZ_LUNGO).getNodes();
                    params = CommonLib.concat(new SectionChildren(_activeLares.getPeripheralMap()).getNodes(),
                        new SectionChildren(_activeLares.getKeypadMacros()).getNodes(),
                        new SectionChildren(_activeLares.getMainPeripheral()).getNodes(),
                        new SectionChildren(_activeLares.getGSMOptions()).getNodes(),
                        new SectionChildren(_activeLares.getGPRS()).getNodes(),
                        new SectionChildren(_activeLares.getSIMOptions()).getNodes(),
                        new SectionChildren(_activeLares.getPontisParams()).getNodes(),
                        new SectionChildren(_activeLares.getVoloParams()).getNodes(),
                        new SectionChildren(_activeLares.getGPRSRemoteAssistance()).getNodes(),
                        new SectionChildren(_activeLares.getRadiusParams()).getNodes(),
                        new SectionChildren(_activeLares.getImagoParams()).getNodes(),
                        new SectionChildren(_activeLares.getWlsTable()).getNodes(),
                        new SectionChildren(_activeLares.getOperaKeyDescriptions()).getNodes(), 
                        new RangedEventsChildren(_activeLares.getEvents(), _activeLares.getEventsManager().START_EV_LETTORE_VERDE,
                        _activeLares.getEventsManager().END_EV_LETTORE_GIALLO).getNodes(),
                        events,
                        new RangedEventsChildren(_activeLares.getEvents(), _activeLares.getEventsManager().START_EV_KEYPAD_0,
                            _activeLares.getEventsManager().END_EV_KEYPAD_9).getNodes());
                } else if (_activeLares.parseRelease(_activeLares.getVersion())==6){
                    events = new RangedEventsChildren(_activeLares.getEvents(),
                            ((IMQEvents)_activeLares.getEventsManager()).START_EV_TLC_INS_TOT_CORTO, 
                            ((IMQEvents)_activeLares.getEventsManager()).END_EV_TLC_INS_PARZ_LUNGO).getNodes();
                    params = CommonLib.concat(new SectionChildren(_activeLares.getPeripheralMap()).getNodes(),
                        new SectionChildren(_activeLares.getKeypadMacros()).getNodes(),
                        new SectionChildren(_activeLares.getMainPeripheral()).getNodes(),
                        new SectionChildren(_activeLares.getGSMOptions()).getNodes(),
                        new SectionChildren(_activeLares.getGPRS()).getNodes(),
                        new SectionChildren(_activeLares.getSIMOptions()).getNodes(),
                        new SectionChildren(_activeLares.getPontisParams()).getNodes(),
                        new SectionChildren(_activeLares.getVoloParams()).getNodes(),
                        new SectionChildren(_activeLares.getGPRSRemoteAssistance()).getNodes(),
                        new SectionChildren(_activeLares.getRadiusParams()).getNodes(),
                        new SectionChildren(_activeLares.getImagoParams()).getNodes(),
                        new SectionChildren(_activeLares.getWlsTable()).getNodes(),
                        new SectionChildren(_activeLares.getOperaKeyDescriptions()).getNodes(), 
                        new RangedEventsChildren(_activeLares.getEvents(), _activeLares.getEventsManager().START_EV_LETTORE_VERDE,
                        _activeLares.getEventsManager().END_EV_LETTORE_GIALLO).getNodes(),
                        events,
                        new RangedEventsChildren(_activeLares.getEvents(), _activeLares.getEventsManager().START_EV_KEYPAD_0,
                            _activeLares.getEventsManager().END_EV_KEYPAD_9).getNodes());
                } else {
                    events = new RangedEventsChildren(_activeLares.getEvents(),
                            ((Events1_5)_activeLares.getEventsManager()).START_EV_TLC_INS_TOT_CORTO, 
                            ((Events1_5)_activeLares.getEventsManager()).END_EV_TLC_INS_PARZ_LUNGO).getNodes();
                    // Only this branch, for releases other than 5 and 6, adds the SIA codes
                    // section, placed after the key descriptions.
                    params = CommonLib.concat(new SectionChildren(_activeLares.getPeripheralMap()).getNodes(),
                        new SectionChildren(_activeLares.getKeypadMacros()).getNodes(),
                        new SectionChildren(_activeLares.getMainPeripheral()).getNodes(),
                        new SectionChildren(_activeLares.getGSMOptions()).getNodes(),
                        new SectionChildren(_activeLares.getGPRS()).getNodes(),
                        new SectionChildren(_activeLares.getSIMOptions()).getNodes(),
                        new SectionChildren(_activeLares.getPontisParams()).getNodes(),
                        new SectionChildren(_activeLares.getVoloParams()).getNodes(),
                        new SectionChildren(_activeLares.getGPRSRemoteAssistance()).getNodes(),
                        new SectionChildren(_activeLares.getRadiusParams()).getNodes(),
                        new SectionChildren(_activeLares.getImagoParams()).getNodes(),
                        new SectionChildren(_activeLares.getWlsTable()).getNodes(),
                        new SectionChildren(_activeLares.getOperaKeyDescriptions()).getNodes(), 
                        new SectionChildren(_activeLares.getSiaCodes()).getNodes(),
                        new RangedEventsChildren(_activeLares.getEvents(), _activeLares.getEventsManager().START_EV_LETTORE_VERDE,
                        _activeLares.getEventsManager().END_EV_LETTORE_GIALLO).getNodes(),
                        events,
                        new RangedEventsChildren(_activeLares.getEvents(), _activeLares.getEventsManager().START_EV_KEYPAD_0,
                            _activeLares.getEventsManager().END_EV_KEYPAD_9).getNodes());
                }
                // Every gathered node goes into a fixed lookup, which is what ProtocolHelper and
                // ConnectedSerialDevices receive.
                Lookup toProtocol = Lookups.fixed(params);
                if (toFile) {
                    try {
                        // The target file name comes from FileChooser. A write failure is printed,
                        // and the window state is not changed.
                        ProtocolHelper.getDefault(toProtocol, false).writeToFile(FileChooser.getFileName());
                    } catch (IOException ex) {
                        Exceptions.printStackTrace(ex);
                    }
                } else {
                    // The helper call in the last argument runs before writeData, so the window is
                    // already listening when the transfer starts. The "ProtocolAction" handler
                    // later removes that listener.
                    ConnectedSerialDevices.writeData(_activeLares, toProtocol, false,
                            false, -1, 0,
                            ConnectedSerialDevices.getSerialPortWrapper(_activeLares).getProtocolHelper().addPropertyChangeListener(_parent));
                }
            }

            /**
             * Builds the same kind of node list as the write path and starts a serial read into
             * those nodes, with the window registered on the protocol helper first. Here the WLS
             * table and key descriptions come before the Imago parameters, which is a different
             * order from WriteAllToDevice, and the SIM PINs are not changed.
             */
            @Override
            public void ReadAllFromDevice() {
                Node[] events = null, params = null;
                if (_activeLares.parseRelease(_activeLares.getVersion())==5) {
                    events = new RangedEventsChildren(_activeLares.getEvents(),
                            ((WlsEvents)_activeLares.getEventsManager()).START_EV_TLC_INS_TOT_CORTO, 
                            ((WlsEvents)_activeLares.getEventsManager()).END_EV_TLC_INS_PARZ_LUNGO).getNodes();
                    params = CommonLib.concat(new SectionChildren(_activeLares.getPeripheralMap()).getNodes(),
                        new SectionChildren(_activeLares.getKeypadMacros()).getNodes(),
                        new SectionChildren(_activeLares.getMainPeripheral()).getNodes(),
                        new SectionChildren(_activeLares.getGSMOptions()).getNodes(),
                        new SectionChildren(_activeLares.getGPRS()).getNodes(),
                        new SectionChildren(_activeLares.getSIMOptions()).getNodes(),
                        new SectionChildren(_activeLares.getPontisParams()).getNodes(),
                        new SectionChildren(_activeLares.getVoloParams()).getNodes(),
                        new SectionChildren(_activeLares.getGPRSRemoteAssistance()).getNodes(),
                        new SectionChildren(_activeLares.getRadiusParams()).getNodes(),
                        new SectionChildren(_activeLares.getWlsTable()).getNodes(),                        
                        new SectionChildren(_activeLares.getOperaKeyDescriptions()).getNodes(),
                        new SectionChildren(_activeLares.getImagoParams()).getNodes(),
                        new RangedEventsChildren(_activeLares.getEvents(), _activeLares.getEventsManager().START_EV_LETTORE_VERDE,
                        _activeLares.getEventsManager().END_EV_LETTORE_GIALLO).getNodes(),
                        events,
                        new RangedEventsChildren(_activeLares.getEvents(), _activeLares.getEventsManager().START_EV_KEYPAD_0,
                            _activeLares.getEventsManager().END_EV_KEYPAD_9).getNodes());
                } else if (_activeLares.parseRelease(_activeLares.getVersion())==6){
                    events = new RangedEventsChildren(_activeLares.getEvents(),
                            ((IMQEvents)_activeLares.getEventsManager()).START_EV_TLC_INS_TOT_CORTO, 
                            ((IMQEvents)_activeLares.getEventsManager()).END_EV_TLC_INS_PARZ_LUNGO).getNodes();
                    params = CommonLib.concat(new SectionChildren(_activeLares.getPeripheralMap()).getNodes(),
                        new SectionChildren(_activeLares.getKeypadMacros()).getNodes(),
                        new SectionChildren(_activeLares.getMainPeripheral()).getNodes(),
                        new SectionChildren(_activeLares.getGSMOptions()).getNodes(),
                        new SectionChildren(_activeLares.getGPRS()).getNodes(),
                        new SectionChildren(_activeLares.getSIMOptions()).getNodes(),
                        new SectionChildren(_activeLares.getPontisParams()).getNodes(),
                        new SectionChildren(_activeLares.getVoloParams()).getNodes(),
                        new SectionChildren(_activeLares.getGPRSRemoteAssistance()).getNodes(),
                        new SectionChildren(_activeLares.getRadiusParams()).getNodes(),
                        new SectionChildren(_activeLares.getWlsTable()).getNodes(),                        
                        new SectionChildren(_activeLares.getOperaKeyDescriptions()).getNodes(),
                        new SectionChildren(_activeLares.getImagoParams()).getNodes(),
                        new RangedEventsChildren(_activeLares.getEvents(), _activeLares.getEventsManager().START_EV_LETTORE_VERDE,
                        _activeLares.getEventsManager().END_EV_LETTORE_GIALLO).getNodes(),
                        events,
                        new RangedEventsChildren(_activeLares.getEvents(), _activeLares.getEventsManager().START_EV_KEYPAD_0,
                            _activeLares.getEventsManager().END_EV_KEYPAD_9).getNodes());
                } else {
                    // As in the write path, only the branch for releases other than 5 and 6
                    // includes the SIA codes.
                    events = new RangedEventsChildren(_activeLares.getEvents(),
                            ((Events1_5)_activeLares.getEventsManager()).START_EV_TLC_INS_TOT_CORTO, 
                            ((Events1_5)_activeLares.getEventsManager()).END_EV_TLC_INS_PARZ_LUNGO).getNodes();
                    params = CommonLib.concat(new SectionChildren(_activeLares.getPeripheralMap()).getNodes(),
                        new SectionChildren(_activeLares.getKeypadMacros()).getNodes(),
                        new SectionChildren(_activeLares.getMainPeripheral()).getNodes(),
                        new SectionChildren(_activeLares.getGSMOptions()).getNodes(),
                        new SectionChildren(_activeLares.getGPRS()).getNodes(),
                        new SectionChildren(_activeLares.getSIMOptions()).getNodes(),
                        new SectionChildren(_activeLares.getPontisParams()).getNodes(),
                        new SectionChildren(_activeLares.getVoloParams()).getNodes(),
                        new SectionChildren(_activeLares.getGPRSRemoteAssistance()).getNodes(),
                        new SectionChildren(_activeLares.getRadiusParams()).getNodes(),
                        new SectionChildren(_activeLares.getWlsTable()).getNodes(),                        
                        new SectionChildren(_activeLares.getOperaKeyDescriptions()).getNodes(),
                        new SectionChildren(_activeLares.getImagoParams()).getNodes(),
                        new SectionChildren(_activeLares.getSiaCodes()).getNodes(),
                        new RangedEventsChildren(_activeLares.getEvents(), _activeLares.getEventsManager().START_EV_LETTORE_VERDE,
                        _activeLares.getEventsManager().END_EV_LETTORE_GIALLO).getNodes(),
                        events,
                        new RangedEventsChildren(_activeLares.getEvents(), _activeLares.getEventsManager().START_EV_KEYPAD_0,
                            _activeLares.getEventsManager().END_EV_KEYPAD_9).getNodes());
                }
                Lookup toProtocol = Lookups.fixed(params);
                ConnectedSerialDevices.readData(_activeLares, toProtocol, false,
                        false, ConnectedSerialDevices.getSerialPortWrapper(_activeLares).getProtocolHelper().
                        addPropertyChangeListener(_parent));
            }
        }
    }
    /**
     * The Swing components below are created in initComponents; outlineView1 also gets the
     * transfer handler and the serial column in the constructor.
     */
    private OutlineView outlineView1;
    private javax.swing.JButton btnEnroll;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JSplitPane jSplitPane1;
    private javax.swing.JPanel pnlContainer;
    private javax.swing.JPanel pnlMain;

    /**
     * Explorer views find their manager by searching their parent components for an
     * ExplorerManager.Provider, so this is what ties outlineView1 to the category tree.
     * childManager is not exposed here.
     */
    @Override
    public ExplorerManager getExplorerManager() {
        return manager;
    }

    /**
     * Accepts drops of PeripheralSection objects, for example from the palette, and adds them to
     * the device.
     */
    private final class PerifericheTransferHandler extends TransferHandler {

        public PerifericheTransferHandler() {
            super();
        }

        @Override
        public boolean canImport(TransferHandler.TransferSupport support) {
            // Only PeripheralSection.DATA_FLAVOR is accepted; other flavors are refused before
            // importData runs.
            return support.isDataFlavorSupported(PeripheralSection.DATA_FLAVOR);
        }

        /**
         * Follows the same steps as AddableImpl.add: add the entry under its peripheral ID,
         * rebuild the tree, select the first category and fire "GlobalRefresh". Exceptions are
         * printed, and true is returned on every path.
         */
        @Override
        public boolean importData(TransferHandler.TransferSupport support) {
            try {
                PeripheralSection appoggio = (PeripheralSection) support.getTransferable().
                        getTransferData(PeripheralSection.DATA_FLAVOR);
                LaresHelper.addPeripheralEntry(appoggio, _activeLares,appoggio.getPeripheralID());
                manager.setRootContext(new AbstractNode(Children.create(
                        new PeripheralCategories(_activeLares,255), true)));
                manager.getRootContext().setDisplayName("");
                try {
                    manager.setSelectedNodes(new Node[]{manager.getRootContext().getChildren().getNodeAt(0)});
                }catch(Exception e){
                    System.out.println(e.getLocalizedMessage());
                }
                PerifericheLaresOpenAction._alreadyOpen.get(_activeLares.getData().getIdDevices()).firePropertyChange("GlobalRefresh", 0, 1);
            } catch (Exception ex) {
                Exceptions.printStackTrace(ex);
            }
            return true;
        }
    }
}

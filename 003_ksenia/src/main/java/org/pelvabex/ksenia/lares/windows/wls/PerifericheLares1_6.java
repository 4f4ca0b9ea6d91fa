/*
 * Shows the peripherals of one Lares control panel for one customer in a window: a tree of
 * peripheral categories on the left, and on the right a vertical stack of programming panels for
 * whichever tree nodes are selected. Selection changes, window activation and "GlobalRefresh"
 * events all lead to setContent, which clears and rebuilds that stack. For each section it picks a
 * panel from the devices registered under KSBus/Peripherals, matched by bus address, or under
 * KSBus/Wireless, matched by the top byte of the serial number. The inner DummyNode publishes add,
 * delete, reload and device read/write capabilities in the window lookup. Its add, delete and
 * reload paths change the Lares data and then fire "GlobalRefresh" on the window registered for
 * the device, and a palette drop adds a peripheral the same way the add dialog does.
 */
package org.pelvabex.ksenia.lares.windows.wls;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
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
import org.pelvabex.ksenia.customers.manager.GlobalSaveNode;
import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.LaresHelper;
import org.pelvabex.ksenia.lares.LaresNavigatorLookupHint;
import org.pelvabex.ksenia.lares.actions.PerifericheLaresOpenAction;
import org.pelvabex.ksenia.lares.events.editor.PeripheralsLinkedEventsPanel;
import org.pelvabex.ksenia.lares.nodes.PeripheralCategories1_6;
import org.pelvabex.ksenia.lares.nodes.RangedEventsChildren;
import org.pelvabex.ksenia.lares.windows.FileChooser;
import org.pelvabex.ksenia.lares.windows.IMQ.Events1_6;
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
import org.openide.util.NbPreferences;
import org.openide.util.WeakListeners;
import org.openide.util.lookup.Lookups;
import org.openide.util.lookup.ProxyLookup;
import org.openide.windows.TopComponent;

/**
 * Top component which displays the peripherals of a Lares control panel.
 * It basically is a collection of panels representing the programming sections
 * of the selected peripherals
 * 
 */
public class PerifericheLares1_6 extends TopComponent implements PropertyChangeListener, ExplorerManager.Provider {
    /**
     * Carries the capability cookies (delete, add, reload, read/write, wizard) that actions find
     * through this window's lookup.
     */
    private final DummyNode dummyNode;
    private final ProxyLookup theLookup;
    /**
     * Global save node taken from the Lares scene; propertyChange calls fire(true) on it whenever
     * a section or subsection value changes.
     */
    private final GlobalSaveNode saveNode;
    /**
     * Active customer and device; propertyChange replaces them only with an updated object that
     * has the same database id.
     */
    private Customers _activeCust=null;
    private Lares _activeLares=null;
	/**
	 * One handler instance is shared by the window and the outline view, so a drop on either goes
	 * through the same import path.
	 */
	private final TransferHandler th = new PerifericheTransferHandler();

    /**
     * Drives the category tree; its "selectedNodes" events make setContent rebuild the right-hand
     * panels.
     */
    private final ExplorerManager manager = new ExplorerManager();
    /**
     * Passed to every per-peripheral panel built in setContent, and its selection is merged into
     * the window lookup next to the tree's selection.
     */
    private final ExplorerManager childManager = new ExplorerManager();
    private Lookup dataLookup;

    	/**
    	 * When false, the next setContent skips validate and repaint, then sets it back to true;
    	 * only the "GlobalRefresh" branch clears it.
    	 */
    	private boolean flag=true;

    private final class PerifericheTransferHandler extends TransferHandler {

        @Override
        public boolean canImport(final TransferHandler.TransferSupport support) {
            // Accepts only transfers carrying a PeripheralSection flavor, so any other drag is
            // refused before importData runs.
            return support.isDataFlavorSupported(PeripheralSection.DATA_FLAVOR);
        }

        @Override
        public boolean importData(final TransferHandler.TransferSupport support) {
            //node transfer
            try {
                // The dropped section is added to the Lares under its own peripheral ID, the same
                // call the add dialog makes.
                final PeripheralSection appoggio = (PeripheralSection) support.getTransferable().getTransferData(PeripheralSection.DATA_FLAVOR);
                LaresHelper.addPeripheralEntry(appoggio, _activeLares, appoggio.getPeripheralID());

                // The tree root is rebuilt so the new entry shows up; 255 is passed here as in
                // every other rebuild of the category tree.
                manager.setRootContext(new AbstractNode(Children.create(new PeripheralCategories1_6(_activeLares, 255), true)));
					manager.getRootContext().setDisplayName("");
										try {
										// Selects the first category so the panel stack is filled
										// again; if the tree has no child yet, the exception is
										// printed and the selection stays as it was.
										manager.setSelectedNodes(new Node[]{manager.getRootContext().getChildren().getNodeAt(0)});
										}catch(Exception e){
										System.out.println(e.getLocalizedMessage());
										}

                // Fires on the window registered for this device id in the open-action map, so its
                // propertyChange reloads the tree and panels.
                PerifericheLaresOpenAction._alreadyOpen.get(_activeLares.getData().getIdDevices()).firePropertyChange("GlobalRefresh", 0, 1);
            } catch (Exception ex) {
                Exceptions.printStackTrace(ex);
            }
            return true;
        }
    }

    public PerifericheLares1_6(final Customers c, final Lares g) {
        _activeCust = c;
        _activeLares = g;
        // The Swing components must exist before the rest of the constructor configures
        // outlineView1 and the layout.
        initComponents();
        // Because the window listens to itself, a "GlobalRefresh" it fires itself, as in the
        // ProtocolAction branch, comes back into propertyChange.
        addPropertyChangeListener(this);
        resetCaptions(c, g);
        dummyNode = new DummyNode(this);
        // The weak listener lets the Lares notify this window, for example with
        // UpdateDeviceProvider, without keeping the window reachable from the device.
        g.addPropertyChangeListener(WeakListeners.propertyChange(this, g));
        saveNode = g.getScene().getGlobalSaveNode();

        // Registered before the root is set so that selection changes in the tree always reach
        // propertyChange.
        manager.addPropertyChangeListener(this);

        manager.setRootContext(new AbstractNode(Children.create(new PeripheralCategories1_6(g, 255), true)));
        manager.getRootContext().setDisplayName("");

        // The window lookup combines the selections of both explorer managers with fixed services
        // for actions, the palette its transfer handler takes peripherals from, saving and navigation.
        theLookup = new ProxyLookup(
                ExplorerUtils.createLookup(manager, getActionMap()),
                ExplorerUtils.createLookup(childManager, getActionMap()),
                Lookups.fixed(dummyNode),
                Lookups.fixed(org.netbeans.spi.palette.PaletteFactory.createPalette(new AbstractNode(new org.pelvabex.ksenia.globalpalette.GlobalPaletteContainer()), new org.pelvabex.ksenia.customers.manager.GenericPaletteAction())),
                Lookups.fixed(saveNode),
                Lookups.singleton(_activeLares),
                Lookups.singleton(_activeCust),
                Lookups.singleton(new LaresNavigatorLookupHint(_activeLares)));

        // The combined lookup becomes the window's lookup, so actions that look for Deletable,
        // Addable and similar types see the dummy node while this window is active.
        associateLookup(theLookup);
        setTransferHandler(th);
        // Turns off the view's own node drop handling so that drops on the tree go through th like
        // drops on the window.
        outlineView1.setDropTarget(false);
        outlineView1.setTransferHandler(th);

        associatePropertiesToComponents();

        // Adds a column for each node's "SerialNumber" property, with its caption taken from the
        // PerifericheLares bundle.
        outlineView1.addPropertyColumn("SerialNumber", NbBundle.getMessage(PerifericheLares.class, "COL_SERIAL_NUMBER"));

        // Hides the nameless root so the peripheral categories show as top-level rows.
        outlineView1.getOutline().setRootVisible(false);
    }

    private void associatePropertiesToComponents() {
    }

    /**
     * Updates both active fields as well as the caption, so callers can pass new objects in one
     * step.
     */
    private void resetCaptions(final Customers c, final Lares g) {
        _activeCust = c;
        _activeLares = g;
        // The window name combines the device name with the customer as "name [code]"; a customer
        // "Rossi" with code "C01" gives "Rossi [C01]".
        setName(NbBundle.getMessage(PerifericheLares.class, "CTL_Periferiche_SingleDevice", _activeLares.getData().getName(), _activeCust.getName() + " [" + _activeCust.getCustomercode() + "]"));
        setToolTipText(null);
    }
	
    /** This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        btnEnroll = new JButton();
        jSplitPane1 = new JSplitPane();
        outlineView1 = new OutlineView();
        pnlMain = new JPanel();
        jScrollPane1 = new JScrollPane();
        pnlContainer = new JPanel();

        setPreferredSize(new Dimension(400, 600));

        // Makes the enroll button bold and one point larger than its default font.
        btnEnroll.setFont(btnEnroll.getFont().deriveFont(btnEnroll.getFont().getStyle() | Font.BOLD, btnEnroll.getFont().getSize()+1));
        btnEnroll.setText(NbBundle.getMessage(PerifericheLares1_6.class, "PerifericheLares1_6.btnEnroll.text")); // NOI18N
        btnEnroll.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnEnrollActionPerformed(evt);
            }
        });

        // The tree gets 250 pixels on the left; pnlMain with the scrolling panel stack takes the
        // rest.
        jSplitPane1.setDividerLocation(250);
        jSplitPane1.setLeftComponent(outlineView1);

        pnlMain.setPreferredSize(new Dimension(700, 200));

        GroupLayout pnlContainerLayout = new GroupLayout(pnlContainer);
        pnlContainer.setLayout(pnlContainerLayout);
        pnlContainerLayout.setHorizontalGroup(
            pnlContainerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 792, Short.MAX_VALUE)
        );
        pnlContainerLayout.setVerticalGroup(
            pnlContainerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 548, Short.MAX_VALUE)
        );

        // pnlContainer starts with a GroupLayout here, but setContent replaces it with a vertical
        // BoxLayout before adding any panel.
        jScrollPane1.setViewportView(pnlContainer);

        GroupLayout pnlMainLayout = new GroupLayout(pnlMain);
        pnlMain.setLayout(pnlMainLayout);
        pnlMainLayout.setHorizontalGroup(
            pnlMainLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 794, Short.MAX_VALUE)
        );
        pnlMainLayout.setVerticalGroup(
            pnlMainLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1)
        );

        jSplitPane1.setRightComponent(pnlMain);

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // Puts the enroll button at the right edge above the split pane, with a stretchable gap
        // before it.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGap(0, 112, Short.MAX_VALUE)
                .addComponent(btnEnroll, GroupLayout.PREFERRED_SIZE, 288, GroupLayout.PREFERRED_SIZE))
            .addComponent(jSplitPane1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 1050, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(btnEnroll)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jSplitPane1, GroupLayout.DEFAULT_SIZE, 555, Short.MAX_VALUE)
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

    private void btnEnrollActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnEnrollActionPerformed
        // Opens the enrollment wizard for the active Lares.
        EnrollWizardAction.getDefault(_activeLares).performAction();
    }//GEN-LAST:event_btnEnrollActionPerformed
    private JButton btnEnroll;
    private JScrollPane jScrollPane1;
    private JSplitPane jSplitPane1;
    private OutlineView outlineView1;
    private JPanel pnlContainer;
    private JPanel pnlMain;
    // End of variables declaration//GEN-END:variables

	private void setContent(){
        // Rebuilds the right-hand stack from the tree's current selection and adds up the
        // preferred heights of the added panels into height, which later sizes pnlMain so the
        // scroll pane can reach every panel.
        int height=0;
        // Old device panels get removeListeners before they are dropped, so the discarded panels
        // stop listening to the data.
        for (Component c:pnlContainer.getComponents()){
		if (c instanceof GenericPeripheralDevice){
		((GenericPeripheralDevice)c).removeListeners();
}
}
		pnlContainer.removeAll();
		    // A vertical BoxLayout stacks the panels in the order they are added: selected nodes
		    // in selection order, and each device panel directly above its linked-events panel.
		    BoxLayout layout=new BoxLayout(pnlContainer,BoxLayout.PAGE_AXIS);
			pnlContainer.setLayout(layout);
            // Selected nodes without a GeneralSection in their lookup add nothing to the stack.
            for (int i=0;i<manager.getSelectedNodes().length;i++){
        GeneralSection peri = manager.getSelectedNodes()[i].getLookup().lookup(GeneralSection.class);


        if (null != peri) {
		boolean mainFound=false;
		// a section without a readable serial number is the main (onboard) peripheral
		try {
                        // Reading the serial number as a Long only serves as a test; when it
                        // throws, the catch adds the onboard panel and marks mainFound.
                        long sn = (Long) peri.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).getValue();
}
catch (Exception e){
		OnboardIOPanel pnl=new OnboardIOPanel(_activeLares, childManager);
		pnlContainer.add(pnl);
        height=(int)(height+pnl.getPreferredSize().getHeight());
		mainFound=true;
		}
		
		

		// Sections that got the onboard panel are not matched against the wired or wireless
		// devices.
		if (!mainFound){
				// Controllo serialNumber per individuare se possiamo procedere
				try {
				// usiamo il bitwise AND per mantenere gli ultimi 32 bit ed ottenere l'int signless
                        long sn = (Long) peri.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).getValue();
                        // The mask keeps the low 32 bits, so a stored -1 becomes 4294967295.
                        sn = sn & 0xffffffffl;
						  // Only serial numbers outside this fixed list get a panel. For any value
						  // on the list, the else branch clears words 1 to 5 of the section
						  // instead.
						  if ((sn != -1l) &&
								  (sn != 4294967295L) &&
								  (sn != 0l) &&
								  (sn != 33554432L) &&
								  (sn != 50331648L) &&
								  (sn != 50331647L) &&
								  (sn != 67108863L) &&
								  (sn != 67108864L) &&
								  (sn != 83886080L) &&
								  (sn != 83886079L) &&
								  (sn != 100663295L) &&
								  (sn != 100663296L) &&
								  (sn != 117440511L) &&
								  (sn != 117440512L) &&
								  (sn != 134217727L) &&
								  (sn != 134217728L) &&
								  (sn != 150994943L) &&
								  (sn != 16777216L) &&
								  (sn != 33554431L) &&
								  (sn != 2164260864L) &&
								  (sn != 2181038079L) &&
								  (sn != 2181038080L) &&
								  (sn != 2197815295L) &&
								  (sn != 2197815296L) &&
								  (sn != 2214592511L) &&
								  (sn != 2214592512L) &&
								  (sn != 2231369727L) &&
								  (sn != 2231369728L) &&
								  (sn != 2248146943L) &&
								  (sn != 2248146944L) &&
								  (sn != 2264924159L) &&
								  (sn != 150994944L) &&
								  (sn != 167772159L)
								  ){
                        // Wired device types are looked up from the KSBus/Peripherals layer and
                        // compared by bus address.
                        Collection<? extends GenericPeripheralDevice> peripherals = (Collection<? extends GenericPeripheralDevice>) Lookups.forPath("KSBus/Peripherals").lookupAll(GenericPeripheralDevice.class);
                        try {
                        for (GenericPeripheralDevice gpd : peripherals) {

                            int PID = gpd.getPeripheralID();
							// The section's address is read again for each device, and reading it
							// as an Integer must succeed or the catch below ends the wired loop.
							int Confronto = (Integer) peri.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_ADDRESS).getValue();
                            // Addresses above 255 are reduced modulo 256; for example 258 becomes
                            // 2 and matches device ID 2.
                            if ((Confronto) > 255){
								Confronto = Confronto % 256;
							}

							if (PID == Confronto) {
                                final JPanel gzp;
								JPanel linkedEvents = null;
								// Device ID 2 gets an ErgoMacroPanel on the keypad macro section
								// at the section index minus 2, so index 5 uses macro section 3,
								// and the device panel receives that panel together with the
								// wireless table.
								if (PID == 2){

									ErgoMacroPanel emp=new ErgoMacroPanel(_activeLares,_activeLares.getKeypadMacros().getSectionAtIndex(peri.getIndex() - 2),peri.getIndex(), childManager);
									gzp=gpd.getPeripheralPanel(this._activeLares.getZones(),this._activeLares.getOutputs(),peri, _activeLares.getPeripheralMap(),_activeLares.getMainPeripheral(),new Object[]{emp,_activeLares.getWlsTable()});
								}else if (PID == 8){
									// The Volo section index is the section index minus 124 in
									// total, so a section at index 130 uses Volo section 6.
									int voloIndex=peri.getIndex() - 2 - 20 - 40 - 2 - 20 -20 -10 -10;
									VoloMacroPanel vmp=new VoloMacroPanel(_activeLares,_activeLares.getVoloParams().getSectionAtIndex(voloIndex),voloIndex, childManager);
									gzp=gpd.getPeripheralPanel(this._activeLares.getZones(),this._activeLares.getOutputs(),peri,_activeLares.getPeripheralMap(),_activeLares.getMainPeripheral(),vmp);

								} else if (PID == 1) {
									// Device ID 1 gets an OpzioniGemino panel and a linked-events
									// panel keyed by the address.
									OpzioniGemino emp = new OpzioniGemino(_activeLares);
									gzp = gpd.getPeripheralPanel(this._activeLares.getZones(), this._activeLares.getOutputs(), peri, _activeLares.getPeripheralMap(),_activeLares.getMainPeripheral(), emp);
									linkedEvents = new PeripheralsLinkedEventsPanel(childManager, Confronto,_activeLares, peri);
								} else if (PID == 4) {
									// Device ID 4 always uses Pontis section 0, whatever the
									// section index is.
									PontisPanel emp = new PontisPanel(_activeLares.getPontisParams().getSectionAtIndex(0));
									gzp = gpd.getPeripheralPanel(this._activeLares.getZones(), this._activeLares.getOutputs(), peri, _activeLares.getPeripheralMap(),_activeLares.getMainPeripheral(), emp);
									linkedEvents = new PeripheralsLinkedEventsPanel(childManager, Confronto,_activeLares, peri);
								} else if (PID == 6 || PID == 5) {
									// Device IDs 5 and 6 receive the Lares and the child explorer
									// manager, and no linked-events panel is added for them.
									gzp = gpd.getPeripheralPanel(this._activeLares.getZones(), this._activeLares.getOutputs(), peri, _activeLares.getPeripheralMap(),_activeLares.getMainPeripheral(), new Object[] {_activeLares, childManager} );


								} else {
									// Every other wired device gets the wireless table as its
									// extra argument, plus a linked-events panel.
									gzp = gpd.getPeripheralPanel(this._activeLares.getZones(), this._activeLares.getOutputs(), peri, _activeLares.getPeripheralMap(),_activeLares.getMainPeripheral(), _activeLares.getWlsTable());
									linkedEvents = new PeripheralsLinkedEventsPanel(childManager, Confronto,_activeLares, peri);

								}
								pnlContainer.add(gzp);
								if (null != linkedEvents) {
									pnlContainer.add(linkedEvents);
									height=(int)(height+linkedEvents.getPreferredSize().getHeight());
								}
								// Heights add up over all panels; a 300-pixel device panel and a
								// 150-pixel events panel add 450.
								height=(int)(height+gzp.getPreferredSize().getHeight());

                            }
                        }
                        } catch (Exception e) {}

                        // Wireless device types come from the KSBus/Wireless layer and are matched
                        // by serial number instead of address.
                        peripherals = (Collection<? extends GenericPeripheralDevice>)Lookups.forPath("KSBus/Wireless").lookupAll(GenericPeripheralDevice.class);

                        for (GenericPeripheralDevice gpd : peripherals) {


                            int PID = gpd.getPeripheralID();
                            // The device type is the top byte of the 32-bit serial; for example
                            // 0x84001234 shifted right by 24 and masked gives 0x84, which is 132
                            // and selects the Opera branch.
                            long Confronto = (((Long) peri.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).getValue() >> 24) & 0xFF);
                               		int ConfrontoInt = (int) Confronto;
                            if (PID == Confronto) {
                                final JPanel gzp;
                                JPanel linkedEvents = null;
                                // ID 132 gets an OperaMacroPanel built on this section, plus
                                // linked events.
                                if (PID == 132) {

                                    OperaMacroPanel emp=new OperaMacroPanel(_activeLares, peri);
                                    gzp=gpd.getPeripheralPanel(this._activeLares.getZones(),this._activeLares.getOutputs(),peri,_activeLares.getPeripheralMap(), _activeLares.getMainPeripheral(), emp);
                                    linkedEvents = new PeripheralsLinkedEventsPanel(childManager, ConfrontoInt, _activeLares, peri);
                                } else if (PID  == 134) {
                                    // IDs 134 and 135 receive the Lares, the child manager and the
                                    // wireless table, and get no linked-events panel.
                                    gzp = gpd.getPeripheralPanel(this._activeLares.getZones(), this._activeLares.getOutputs(), peri, _activeLares.getPeripheralMap(),_activeLares.getMainPeripheral(), new Object[] {_activeLares, childManager, _activeLares.getWlsTable()});
									linkedEvents=null;

                                } else if (PID == 135) {
                                    gzp = gpd.getPeripheralPanel(this._activeLares.getZones(), this._activeLares.getOutputs(), peri, _activeLares.getPeripheralMap(),_activeLares.getMainPeripheral(), new Object[] {_activeLares, childManager, _activeLares.getWlsTable()});
									linkedEvents=null;

                                } else {
                                    // Other wireless devices receive the Lares itself as the extra
                                    // argument.
                                    gzp = gpd.getPeripheralPanel(this._activeLares.getZones(), this._activeLares.getOutputs(), peri, _activeLares.getPeripheralMap(),_activeLares.getMainPeripheral(), _activeLares);
									linkedEvents = new PeripheralsLinkedEventsPanel(childManager, ConfrontoInt, _activeLares, peri);

								}
								pnlContainer.add(gzp);
								if (null != linkedEvents) {
									pnlContainer.add(linkedEvents);
									height=(int)(height+linkedEvents.getPreferredSize().getHeight());
								}
								height=(int)(height+gzp.getPreferredSize().getHeight());


                                }

                            }
				}else {
			          // Sections whose serial is on the excluded list have words 1 to 5 reset to
			          // 0, and no panel is shown for them.
			          peri.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_1).setValue(0);
					  peri.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_2).setValue(0);
					  peri.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_3).setValue(0);
					  peri.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_4).setValue(0);
					  peri.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_5).setValue(0);
							}
						} catch(Exception e){}
}
        }
		 }
		 // pnlMain gets a fixed preferred width of 900 and the summed height, so 450 pixels of
		 // panels give 900 by 450.
		 pnlMain.setPreferredSize(new Dimension(900, height));
		// Relayout and repaint are skipped only on the pass that follows a "GlobalRefresh".
		if (flag){
		pnlMain.validate();
		jScrollPane1.validate();
	    pnlMain.repaint();
}
		flag=true;
}

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Events come from the window itself, the Lares and the explorer manager, and each name is
        // checked separately. An updated customer is adopted only if its id equals the current
        // customer's id.
        if (evt.getPropertyName().equals("UpdateCustomer")) {
            Customers confronto = (Customers) evt.getNewValue();
            int vecchio = _activeCust.getIDcustomers();
            int nuovo = confronto.getIDcustomers();

            if (vecchio == nuovo) {
                _activeCust = (Customers) evt.getNewValue();
            }
        }
        if (evt.getPropertyName().equals("RefreshCustomer")) {
            // Only recomputes the caption from the objects already held.
            resetCaptions(_activeCust, _activeLares);
        }

        if (evt.getPropertyName().equals("UpdateDeviceProvider")) {
            Lares confronto = (Lares) evt.getNewValue();
            int vecchio = _activeLares.getData().getIdDevices();
            int nuovo = confronto.getData().getIdDevices();

            // A replacement Lares is adopted only when it has the same device id as the current
            // one.
            if (vecchio == nuovo) {
                _activeLares = (Lares) evt.getNewValue();
            }
        }
        if ("GlobalRefresh".equals(evt.getPropertyName())) {
			// Reloads the category tree from the current Lares and then rebuilds the panels, with
			// flag cleared for this rebuild.
			manager.setRootContext(new AbstractNode(Children.create(new PeripheralCategories1_6(_activeLares, 255), true)));
			manager.getRootContext().setDisplayName("");
			flag=false;
			setContent();
	}


        if ("ProtocolAction".equals(evt.getPropertyName())) {
            // After a protocol action, this window detaches from the port's protocol helper,
            // clears the port's local device and the Lares COM port. The "GlobalRefresh" it then
            // fires comes back here because the window listens to itself.
            ProtocolHelper helper1 = ConnectedSerialDevices.getSerialPortWrapper(_activeLares).getProtocolHelper();
            helper1.removePropertyChangeListener(this);
            ConnectedSerialDevices.getSerialPortWrapper(_activeLares).setLocalDevice(null);
            _activeLares.setAssignedComPort(null);
            firePropertyChange("GlobalRefresh", 0, 1);
	}


        if (evt.getPropertyName().equals("SubSectionValue") || evt.getPropertyName().equals("SectionValue")) {
            // Any value change in a section marks the global save node dirty.
            saveNode.fire(true);
}
	if ("selectedNodes".equals(evt.getPropertyName())){
	// A new tree selection rebuilds the panel stack at once.
	setContent();
	}
			}

    @Override
    public int getPersistenceType() {
        // The window is never stored between sessions; it is only reopened through code.
        return TopComponent.PERSISTENCE_NEVER;
    }

    @Override
    protected void componentActivated() {
        super.componentActivated();
		// Activating the window always rebuilds the panels, so they reflect data changed while the
		// window was inactive.
		setContent();
    }

    @Override
    protected void componentClosed() {
        // Removes the same listener object from the customer manager's map that componentOpened
        // added, looked up again by device id.
        removePropertyChangeListener((PropertyChangeListener)CustomerManager._alreadyOpen.get(_activeLares.getData().getIdDevices()));
    }

    @Override
    protected void componentOpened() {
        addPropertyChangeListener((PropertyChangeListener)CustomerManager._alreadyOpen.get(_activeLares.getData().getIdDevices()));
        try {
            // Selects the first category on opening so the panel stack is not empty; failures are
            // printed and ignored.
            manager.setSelectedNodes(new Node[]{manager.getRootContext().getChildren().getNodeAt(0)});
        } catch (Exception e) {
            System.out.println(e.getLocalizedMessage());
        }

    }

    @Override
    public ExplorerManager getExplorerManager() {
        return manager;
    }

    /**
     * A leaf node with no content, used only to carry the window's capabilities into its lookup.
     */
    private class DummyNode extends AbstractNode {

        private DeletableImpl impl;
        private AddableImpl addable;
        private CommunicationAbleImpl communication;
        private ReloadAbleImpl reload;
        /**
         * Back-reference to the window, passed as parent to send, load and protocol listener
         * calls.
         */
        private PerifericheLares1_6 _parent;

        public DummyNode(PerifericheLares1_6 theParent) {
            super(Children.LEAF);
            _parent = theParent;
            impl = new DeletableImpl();
            addable = new AddableImpl();
            communication = new CommunicationAbleImpl();
            reload = new ReloadAbleImpl();
            // Starts with delete and multi-device communication enabled.
            fire(true);
        }

        /**
         * Assigns or withdraws the delete and multi-communication capabilities depending on
         * canDelete; add, reload, the wizard provider and device communication are assigned in
         * both cases.
         */
        public void fire(boolean canDelete) {
            if (canDelete) {
                getCookieSet().assign(Deletable.class, impl);
                getCookieSet().assign(MultiCommunicationAble.class, communication);
            } else {
                // Calling assign with no instances removes that type from the cookie set, so
                // lookups for it find nothing.
                getCookieSet().assign(Deletable.class);
                getCookieSet().assign(MultiCommunicationAble.class);
            }
            getCookieSet().assign(Addable.class, addable);
            getCookieSet().assign(ReloadAble.class, reload);
            // The Lares itself serves as the programming wizard provider.
            getCookieSet().assign(ProgrammingWizardProvider.class, _activeLares);
            getCookieSet().assign(DeviceCommunicationAble.class, new DeviceCommunicationAble() {

                // Programming sends every section through the Lares, to a file when toFile is
                // true; enrolling loads all data with the flag set to true.
                public void ProgramDevice(boolean toFile) {
                    _activeLares.performSendAllAction(DummyNode.this._parent,toFile);
                }

                public void EnrollDevice() {
                    _activeLares.performLoadAllAction(DummyNode.this._parent,true);

                }
            });
        }

        private final class AddableImpl implements Addable {

            public AddableImpl() {
            }

            public void add() {

                // Shows the peripheral choice panel in a dialog; nothing changes unless OK is
                // pressed.
                WlsPeripheralChoicePanel1_6 pc = new WlsPeripheralChoicePanel1_6();
                DialogDescriptor ds = new DialogDescriptor(pc, NbBundle.getMessage(PerifericheLares.class, "CPT_Choose_Peripheral"));
                if (DialogDisplayer.getDefault().notify(ds) == NotifyDescriptor.OK_OPTION) {
                    try {
                        final PeripheralSection appoggio = pc.getSelectedSection();

                        // A null selection after OK leaves the data and the tree unchanged.
                        if (null != appoggio) {

                            // The chosen section is added to the Lares, and the tree is then
                            // rebuilt and refreshed as on a drop.
                            LaresHelper.addPeripheralEntry(appoggio, _activeLares, appoggio.getPeripheralID());

                            manager.setRootContext(new AbstractNode(Children.create(new PeripheralCategories1_6(_activeLares, 255), true)));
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

        private final class DeletableImpl implements Deletable {

            public DeletableImpl() {
            }

            /**
             * Deleting clears each selected peripheral section in place instead of removing a
             * node: the description is emptied, the words are zeroed, and the section is reset to
             * its defaults.
             */
            public void delete() {
                for (Node n : PerifericheLares1_6.this.manager.getSelectedNodes()) {
                    GeneralSection s = n.getLookup().lookup(GeneralSection.class);
                    if (s != null) {
                        s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).setValue("");

                        s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_1).setValue(0);
                        s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_2).setValue(0);
                        s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_3).setValue(0);

						// Words 4 and 5 are tried together; if either throws, the spare byte is
						// zeroed instead, and word 4 keeps 0 when only word 5 failed.
						try {
						s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_4).setValue(0);
						s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_5).setValue(0);
}
catch (Exception ex){
s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SPARE_BYTE).setValue(0);
}
                        // setToDefault runs after the manual clearing, for every selected section
                        // that has a GeneralSection.
                        s.setToDefault();
                    }

                }
                // One reload after all sections are cleared updates zone assignments and refreshes
                // the window.
                reload.reload();

            }
        }

        private final class ReloadAbleImpl implements ReloadAble {

            public void reload() {
                // Zone assignments are recomputed before the refresh, so the rebuilt panels show
                // the updated vector.
                ZoneAssignmentHelper.updateVector(_activeLares.getData().getIdDevices(), _activeLares);
                PerifericheLaresOpenAction._alreadyOpen.get(_activeLares.getData().getIdDevices()).firePropertyChange("GlobalRefresh", 0, 1);
            }
        }

        private final class CommunicationAbleImpl implements MultiCommunicationAble {

            public CommunicationAbleImpl() {
            }

            public void WriteAllToDevice(boolean toFile) {
                // SIM expirations are adjusted before the sections are collected for writing.
                _activeLares.adjustSimExpirations();


                // Both SIM option sections get a PIN of four 0xff characters before they are
                // written.
                final char[] empty = new char[]{0xff, 0xff, 0xff, 0xff};
                _activeLares.getSIMOptions().getSectionAtIndex(0).getSubSection(Lares.SUB_GSM_SIM_OPTIONS_PIN).setValue(String.valueOf(empty));
                _activeLares.getSIMOptions().getSectionAtIndex(1).getSubSection(Lares.SUB_GSM_SIM_OPTIONS_PIN).setValue(String.valueOf(empty));

                Node[] events = null;
                Node[] params = null;

                // Events1_6 fields are reached through a cast, so the events manager must be an
                // Events1_6 or a ClassCastException is thrown here.
                events = new RangedEventsChildren(_activeLares.getEvents(), ((Events1_6) _activeLares.getEventsManager()).START_EV_TLC_INS_TOT_CORTO, ((Events1_6) _activeLares.getEventsManager()).END_EV_TLC_INS_PARZ_LUNGO).getNodes();
                // Concatenates the node arrays into one list of sections to send, in the order
                // given here.
                params = CommonLib.concat(new Node[][]{
                            new SectionChildren(_activeLares.getPeripheralMap()).getNodes(),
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
                            new RangedEventsChildren(_activeLares.getEvents(), _activeLares.getEventsManager().START_EV_LETTORE_VERDE, _activeLares.getEventsManager().END_EV_LETTORE_GIALLO).getNodes(),
                            events,
                            new RangedEventsChildren(_activeLares.getEvents(), _activeLares.getEventsManager().START_EV_KEYPAD_0, _activeLares.getEventsManager().END_EV_KEYPAD_9).getNodes(),
                            new SectionChildren(_activeLares.getWlsImagoOptions()).getNodes()});

                // The protocol helper receives the sections as a fixed lookup of nodes.
                final Lookup toProtocol = Lookups.fixed(params);
                if (toFile) {
                    try {
                        // With toFile set, the data goes to the file chosen through FileChooser,
                        // and an IOException is only printed.
                        ProtocolHelper.getDefault(toProtocol, false).writeToFile(FileChooser.getFileName());
                    } catch (IOException ex) {
                        Exceptions.printStackTrace(ex);
                    }
                } else {


                    // The "AvoidCodeRequest" preference is saved, set to true for this write, and
                    // put back to its old value once writeData returns.
                    boolean oldAvoidRequest = NbPreferences.forModule(ProtocolHelper.class).getBoolean("AvoidCodeRequest", false);
                    NbPreferences.forModule(ProtocolHelper.class).putBoolean("AvoidCodeRequest", true);
                    // Building the last argument registers this window on the port's protocol
                    // helper, so its events, such as "ProtocolAction", reach propertyChange, which
                    // removes the listener again.
                    ConnectedSerialDevices.writeData(_activeLares, toProtocol, false, false, -1, 0, ConnectedSerialDevices.getSerialPortWrapper(_activeLares).getProtocolHelper().addPropertyChangeListener(DummyNode.this._parent));
                    NbPreferences.forModule(ProtocolHelper.class).putBoolean("AvoidCodeRequest", oldAvoidRequest);
                }

            }

            public void ReadAllFromDevice() {
                Node[] events = null;
                Node[] params = null;


                // Collects the same sections as WriteAllToDevice, with the wireless table, Opera
                // key descriptions and Imago parameters listed in a different order.
                events = new RangedEventsChildren(_activeLares.getEvents(), ((Events1_6) _activeLares.getEventsManager()).START_EV_TLC_INS_TOT_CORTO, ((Events1_6) _activeLares.getEventsManager()).END_EV_TLC_INS_PARZ_LUNGO).getNodes();
                params = CommonLib.concat(new Node[][]{
                            new SectionChildren(_activeLares.getPeripheralMap()).getNodes(),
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
                            new RangedEventsChildren(_activeLares.getEvents(), _activeLares.getEventsManager().START_EV_LETTORE_VERDE, _activeLares.getEventsManager().END_EV_LETTORE_GIALLO).getNodes(),
                            events,
                            new RangedEventsChildren(_activeLares.getEvents(), _activeLares.getEventsManager().START_EV_KEYPAD_0, _activeLares.getEventsManager().END_EV_KEYPAD_9).getNodes(),
                            new SectionChildren(_activeLares.getWlsImagoOptions()).getNodes()});
                final Lookup toProtocol = Lookups.fixed(params);

                // Reading goes through the serial connection only, with the window registered on
                // the protocol helper as it is for writing.
                ConnectedSerialDevices.readData(_activeLares, toProtocol, false, false, ConnectedSerialDevices.getSerialPortWrapper(_activeLares).getProtocolHelper().addPropertyChangeListener(DummyNode.this._parent));
            }
        }
    }
}

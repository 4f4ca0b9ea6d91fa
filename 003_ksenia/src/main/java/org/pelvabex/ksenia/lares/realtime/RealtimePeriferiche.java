/*
 * Shows the live state of the bus peripherals of one Lares device in a NetBeans window, grouped by
 * kind, and lets the user copy the detected serials and addresses into the device's programmed
 * peripheral map, send that map, or flash peripheral firmware. Opening the window registers
 * realtime start requests on the device runtime, and closing it withdraws them. setContent then
 * builds one RTPeripheralPanel for each slot, pairing a programmed-map section with the realtime
 * section at the same index. On each "ProtocolAction" event, propertyChange sends "RTBroadcast" to
 * those panels and rebuilds the whole view only when the peripheral count or the bus status has
 * changed.
 */
package org.pelvabex.ksenia.lares.realtime;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.Collection;
import java.util.Locale;

import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.pelvabex.ksenia.common.CommonLib;
import org.pelvabex.ksenia.common.interfaces.CommunicationAble;
import org.pelvabex.ksenia.common.interfaces.DeviceCommunicationAble;
import org.pelvabex.ksenia.communication.ConnectedSerialDevices;
import org.pelvabex.ksenia.communication.InstallerCodePanel;
import org.pelvabex.ksenia.communication.ProtocolHelper;
import org.pelvabex.ksenia.communication.SerialPortWrapper;
import org.pelvabex.ksenia.customers.manager.CustomerManager;
import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.firmware.upgrade.FirmwareUpgradeWizardPanel2;
import org.pelvabex.ksenia.firmware.upgrade.HexFileChildFactory;
import org.pelvabex.ksenia.firmware.upgrade.SpecificFirmwareUpgrade;
import org.pelvabex.ksenia.globalpalette.GlobalPaletteContainer;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.LaresNavigatorLookupHint;
import org.pelvabex.ksenia.lares.nodes.RangedEventsChildren;
import org.pelvabex.ksenia.lares.windows.IMQ.Events1_5;
import org.pelvabex.ksenia.lares.windows.IMQ.Events1_6;
import org.pelvabex.ksenia.lares.windows.IMQ.IMQEvents;
import org.pelvabex.ksenia.lares.windows.wls.WlsEvents;
import org.pelvabex.ksenia.peripherals.GlobalPeripheralParams;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.pelvabex.ksenia.section.nodes.SectionChildren;
import org.pelvabex.ksenia.section.nodes.SectionNode;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;
import org.openide.DialogDescriptor;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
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
 * The window listens both to its own property events and to the device it shows. All of these
 * events are handled in propertyChange, which tells them apart by property name.
 */
public class RealtimePeriferiche extends TopComponent implements PropertyChangeListener 
{
    /**
     * The customer and the device the window shows. propertyChange replaces them only with an
     * object that has the same id, so the window always stays bound to one customer and one
     * device.
     */
    private Customers       _activeCust=null;
    private Lares           _activeLares=null;
    /**
     * Combines the dummy node, the device, the customer and a navigator hint. It is published
     * through associateLookup, so actions that act on the selected window can find these objects.
     */
    private final ProxyLookup  theLookup;
    private final DummyNode        dummyNode;
	/**
	 * Counts consecutive "RTError" events whose value is Boolean.TRUE. Any other value resets it
	 * to zero, and the not-connected label is driven by whether it is at least 1.
	 */
	private int errorCounter=0;
	/**
	 * The outer section panels are final and reused on every refresh. Each setContent call empties
	 * them with removeAll and fills them again.
	 */
	private final JPanel pnlGemino = new JPanel();
	private final JPanel pnlErgo = new JPanel();
	private final JPanel pnlAuxi = new JPanel();
	private final JPanel pnlVolo = new JPanel();
	private final JPanel pnlImago = new JPanel();
	private final JPanel pnlRadius = new JPanel();
	private final JPanel pnlDivide = new JPanel();
	private final JPanel pnlDuo = new JPanel();
	private final JPanel pnlOpis = new JPanel();
        /**
         * The grid containers are replaced by new panels on every setContent call, so these fields
         * always point at the grids currently on screen.
         */
        private JPanel pnlGeminoContainer = new JPanel();
	private JPanel pnlErgoContainer = new JPanel();
	private JPanel pnlAuxiContainer = new JPanel();
	private JPanel pnlVoloContainer = new JPanel();
	private JPanel pnlImagoContainer = new JPanel();
	private JPanel pnlRadiusContainer = new JPanel();
	private JPanel pnlDivideContainer = new JPanel();
	private JPanel pnlDuoContainer = new JPanel();
	private JPanel pnlOpisContainer = new JPanel();
	/**
	 * Number of realtime slots with a nonzero serial at the last "ProtocolAction". When a new
	 * count differs from it, the view is rebuilt. The firmware-completion listener sets it to 0,
	 * which forces a rebuild whenever at least one serial is present.
	 */
	public volatile int totalPeripherals = 0;
	/**
	 * BUS_STATUS value seen at the last "ProtocolAction". A change in it also triggers a rebuild,
	 * which refreshes the enabled state of the upgrade buttons.
	 */
	public volatile int busStatus = 0;
	/**
	 * Set only when componentOpened gets past the no-device check and has incremented the three
	 * realtime requests. componentClosed therefore decrements only what was actually incremented.
	 */
	private boolean realtimeRequested = false;
	

    /**
     * The order of steps matters here. Both fields must be set before resetCaptions and before the
     * DummyNode, whose constructor calls fire and reads _activeLares. The node must exist before
     * the lookup is built, because Lookups.fixed holds it.
     */
    public RealtimePeriferiche(Customers c, Lares g) 
    {
    	_activeCust     = c;
    	_activeLares = g;
        initComponents();
		// The not-connected warning starts hidden and is shown later only through the "RTError"
		// handling.
		lblNotConnected.setVisible(false);
		// Events that this component fires itself, such as "RTBroadcast", are also delivered back
		// to propertyChange, which ignores the names it does not handle.
		addPropertyChangeListener(this);
        resetCaptions(c,g);
        dummyNode = new DummyNode(this);

        // The listener is added through WeakListeners, so the device does not keep this window
        // reachable after it is closed.
        g.addPropertyChangeListener(WeakListeners.propertyChange(this, g));
        new AbstractNode(new GlobalPaletteContainer());
        // The lookup is a fixed set built once. Replacing _activeLares or _activeCust later does
        // not change what it exposes.
        theLookup = new ProxyLookup(
                new Lookup[] { 
                		Lookups.fixed(new Object[] { dummyNode }),
                		Lookups.singleton(_activeLares),
                		Lookups.singleton(_activeCust),
                		Lookups.singleton(new LaresNavigatorLookupHint(_activeLares))
                 });			
        associateLookup( theLookup );
        associatePropertiesToComponents();
        // The combined assign-and-send button is hidden whenever the default locale's language
        // code is "it".
        btnAssignAndSend.setVisible(!Locale.getDefault().getLanguage().equals("it"));
    }   

    private void associatePropertiesToComponents() 
    {
	}

	/**
	 * Builds the window title from a bundle pattern using the device name and the customer name
	 * followed by the code in brackets. For example, customer "Main" with code "42" gives "Main
	 * [42]". The tooltip is cleared.
	 */
	private void resetCaptions(Customers c,Lares g)
    {
		_activeCust = c;
		_activeLares=g;
		setName(NbBundle.getMessage(RealtimePeriferiche.class, "CTL_Realtime_periferiche_SingleDevice",_activeLares.getData().getName(),_activeCust.getName()+" ["+_activeCust.getCustomercode()+"]"));
		setToolTipText(null);
    }
    
  
	// <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        pnlContainer = new JPanel();
        jButton1 = new JButton();
        lblNotConnected = new JLabel();
        btnAssignAndSend = new JButton();

        // Preferred window size. The scroll pane takes whatever height remains below the label and
        // the buttons.
        setPreferredSize(new Dimension(400, 600));

        pnlContainer.setPreferredSize(new Dimension(400, 200));

        // This GroupLayout and its placeholder gaps only apply until the first setContent call,
        // which replaces the container's layout with a vertical BoxLayout.
        GroupLayout pnlContainerLayout = new GroupLayout(pnlContainer);
        pnlContainer.setLayout(pnlContainerLayout);
        pnlContainerLayout.setHorizontalGroup(
            pnlContainerLayout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 516, Short.MAX_VALUE)
        );
        pnlContainerLayout.setVerticalGroup(
            pnlContainerLayout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 499, Short.MAX_VALUE)
        );

        // pnlContainer is the scroll pane's view. setContent sets its preferred height to the sum
        // of the sections, and that total drives scrolling.
        jScrollPane1.setViewportView(pnlContainer);

        jButton1.setText(NbBundle.getMessage(RealtimePeriferiche.class, "RealtimePeriferiche.jButton1.text")); // NOI18N
        // jButton1 only copies detected peripherals into the programmed map. It sends nothing to
        // the device.
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        lblNotConnected.setFont(lblNotConnected.getFont().deriveFont(lblNotConnected.getFont().getStyle() | Font.BOLD, lblNotConnected.getFont().getSize()+2));
        lblNotConnected.setForeground(new Color(204, 51, 0));
        lblNotConnected.setHorizontalAlignment(SwingConstants.CENTER);
        lblNotConnected.setText(NbBundle.getMessage(RealtimePeriferiche.class, "RealtimePeriferiche.lblNotConnected.text")); // NOI18N

        btnAssignAndSend.setText(NbBundle.getMessage(RealtimePeriferiche.class, "RealtimePeriferiche.btnAssignAndSend.text")); // NOI18N
        // The combined button runs the same copy step and then writes the result to the device.
        btnAssignAndSend.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAssignAndSendActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jScrollPane1, Alignment.TRAILING)
                    .addComponent(lblNotConnected, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jButton1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(btnAssignAndSend, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // Vertical order: the warning label at a fixed 42 px, then the row with both buttons on a
        // shared baseline, then the scroll pane, which grows to fill the rest.
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblNotConnected, GroupLayout.PREFERRED_SIZE, 42, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jButton1)
                    .addComponent(btnAssignAndSend))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 501, Short.MAX_VALUE)
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

	/**
	 * First runs the same assignment as jButton1 so the programmed map holds the detected serials.
	 * It then overwrites the SIM PIN values and collects the section nodes to send, choosing the
	 * set by device release. Finally it writes them over the device's serial connection.
	 */
	private void btnAssignAndSendActionPerformed(ActionEvent evt) //GEN-FIRST:event_btnAssignAndSendActionPerformed
	{//GEN-HEADEREND:event_btnAssignAndSendActionPerformed
		jButton1ActionPerformed(evt);
		// A fixed four-character value is written into the PIN subsection of SIM sections 0 and 1.
		// SIMOptions is included in the nodes sent, so this value goes out in place of the stored
		// PINs.
		char[] empty = {(char)0xFF,(char)0xFF,(char)0xFF,(char)0xFF};
		_activeLares.getSIMOptions().getSectionAtIndex(0).getSubSection(Lares.SUB_GSM_SIM_OPTIONS_PIN).setValue(String.valueOf(empty));
		_activeLares.getSIMOptions().getSectionAtIndex(1).getSubSection(Lares.SUB_GSM_SIM_OPTIONS_PIN).setValue(String.valueOf(empty));
		Node[] events=null;
		Node[] params=null;
		// The release number picks the events-manager type used for the remote-control event
		// range. Release 5 uses WlsEvents, 6 uses IMQEvents, 7 uses Events1_5, and any other value
		// uses Events1_6. A manager of a different type makes the cast throw ClassCastException.
		if(_activeLares.parseRelease(_activeLares.getVersion())==5)
		{
			
			events =new RangedEventsChildren(_activeLares.getEvents(),((WlsEvents)_activeLares.getEventsManager()).START_EV_TLC_INS_TOT_CORTO,((WlsEvents)_activeLares.getEventsManager()).END_EV_TLC_INS_PARZ_LUNGO).getNodes();
			// The order of arguments sets the order of nodes in the lookup handed to writeData.
			// Peripheral map and keypad macros come first, and the three event ranges come last:
			// readers, then the remote-control range, then keypads 0 to 9.
			params = CommonLib.concat(
					new SectionChildren(_activeLares.getPeripheralMap()).getNodes(),
					(new SectionChildren(_activeLares.getKeypadMacros())).getNodes(),
					(new SectionChildren(_activeLares.getMainPeripheral())).getNodes(),
					(new SectionChildren(_activeLares.getGSMOptions())).getNodes(),
					(new SectionChildren(_activeLares.getGPRS())).getNodes(),
					(new SectionChildren(_activeLares.getSIMOptions())).getNodes(),
					(new SectionChildren(_activeLares.getPontisParams())).getNodes(),
					(new SectionChildren(_activeLares.getVoloParams())).getNodes(),
					(new SectionChildren(_activeLares.getGPRSRemoteAssistance())).getNodes(),
					(new SectionChildren(_activeLares.getRadiusParams())).getNodes(),
					(new SectionChildren(_activeLares.getImagoParams())).getNodes(),
					(new SectionChildren(_activeLares.getWlsTable())).getNodes(),
					(new SectionChildren(_activeLares.getOperaKeyDescriptions())).getNodes(),
					(new RangedEventsChildren(_activeLares.getEvents(),_activeLares.getEventsManager().START_EV_LETTORE_VERDE,_activeLares.getEventsManager().END_EV_LETTORE_GIALLO)).getNodes(),
					events,
					(new RangedEventsChildren(_activeLares.getEvents(),_activeLares.getEventsManager().START_EV_KEYPAD_0,_activeLares.getEventsManager().END_EV_KEYPAD_9)).getNodes());
		}
		else if(_activeLares.parseRelease(_activeLares.getVersion())==6)
		{
			
			events = new RangedEventsChildren(_activeLares.getEvents(),((IMQEvents)_activeLares.getEventsManager()).START_EV_TLC_INS_TOT_CORTO,((IMQEvents)_activeLares.getEventsManager()).END_EV_TLC_INS_PARZ_LUNGO).getNodes();
			params = CommonLib.concat(
					new SectionChildren(_activeLares.getPeripheralMap()).getNodes(),
					(new SectionChildren(_activeLares.getKeypadMacros())).getNodes(),
					(new SectionChildren(_activeLares.getMainPeripheral())).getNodes(),
					(new SectionChildren(_activeLares.getGSMOptions())).getNodes(),
					(new SectionChildren(_activeLares.getGPRS())).getNodes(),
					(new SectionChildren(_activeLares.getSIMOptions())).getNodes(),
					(new SectionChildren(_activeLares.getPontisParams())).getNodes(),
					(new SectionChildren(_activeLares.getVoloParams())).getNodes(),
					(new SectionChildren(_activeLares.getGPRSRemoteAssistance())).getNodes(),
					(new SectionChildren(_activeLares.getRadiusParams())).getNodes(),
					(new SectionChildren(_activeLares.getImagoParams())).getNodes(),
					(new SectionChildren(_activeLares.getWlsTable())).getNodes(),
					(new SectionChildren(_activeLares.getOperaKeyDescriptions())).getNodes(),
					(new RangedEventsChildren(_activeLares.getEvents(),_activeLares.getEventsManager().START_EV_LETTORE_VERDE,_activeLares.getEventsManager().END_EV_LETTORE_GIALLO)).getNodes(),
					events,
					(new RangedEventsChildren(_activeLares.getEvents(),_activeLares.getEventsManager().START_EV_KEYPAD_0,_activeLares.getEventsManager().END_EV_KEYPAD_9)).getNodes());
		}
		else if(_activeLares.parseRelease(_activeLares.getVersion())==7)
		{
			events  = new RangedEventsChildren(_activeLares.getEvents(),((Events1_5)_activeLares.getEventsManager()).START_EV_TLC_INS_TOT_CORTO,((Events1_5)_activeLares.getEventsManager()).END_EV_TLC_INS_PARZ_LUNGO).getNodes();
    		// Release 7 and the fallback branch both add SiaCodes after OperaKeyDescriptions.
    		// Releases 5 and 6 leave it out.
    		params=CommonLib.concat(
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
				    new RangedEventsChildren(_activeLares.getEvents(),_activeLares.getEventsManager().START_EV_LETTORE_VERDE,_activeLares.getEventsManager().END_EV_LETTORE_GIALLO).getNodes(),
				    events,
				    new RangedEventsChildren(_activeLares.getEvents(),_activeLares.getEventsManager().START_EV_KEYPAD_0,_activeLares.getEventsManager().END_EV_KEYPAD_9).getNodes());
		}
		else
		{
			
			events = new RangedEventsChildren(_activeLares.getEvents(),((Events1_6)_activeLares.getEventsManager()).START_EV_TLC_INS_TOT_CORTO,((Events1_6)_activeLares.getEventsManager()).END_EV_TLC_INS_PARZ_LUNGO).getNodes();
    		params=CommonLib.concat(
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
				    new RangedEventsChildren(_activeLares.getEvents(),_activeLares.getEventsManager().START_EV_LETTORE_VERDE,_activeLares.getEventsManager().END_EV_LETTORE_GIALLO).getNodes(),
				    events,
				    new RangedEventsChildren(_activeLares.getEvents(),_activeLares.getEventsManager().START_EV_KEYPAD_0,_activeLares.getEventsManager().END_EV_KEYPAD_9).getNodes());
		}
		// Wraps the collected nodes in a fixed lookup. This lookup is the complete set of data
		// handed to the write.
		Lookup toProtocol = Lookups.fixed(params);			
		// Before writing, this window is added as a listener on the connection's protocol helper.
		// The helper's events, including "ProtocolAction", then reach propertyChange during and
		// after the transfer.
		ConnectedSerialDevices.writeData(_activeLares, toProtocol, false, false, -1, 0, ConnectedSerialDevices.getSerialPortWrapper(_activeLares).getProtocolHelper().addPropertyChangeListener(this));	
	}//GEN-LAST:event_btnAssignAndSendActionPerformed

	/**
	 * Copies each detected serial and address from the realtime table into the programmed
	 * peripheral map. Versions other than 1.3.x through 1.6.x copy slot to slot. Those four
	 * versions place each serial in the first free slot of its group and skip serials that are
	 * already programmed.
	 */
	private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
		if(!_activeLares.getVersion().equals("1.3.x") && !_activeLares.getVersion().equals("1.4.x") && !_activeLares.getVersion().equals("1.5.x") && !_activeLares.getVersion().equals("1.6.x"))
        {
			
        	// Covers 144 slots. Realtime slot i is written straight into programmed slot i and
        	// overwrites whatever was there.
        	for(int i=0;i<144;i++)
        	{
        		// The values are unboxed from Long and Integer, so a null or a differently typed
        		// value throws here.
        		long serial  = (Long)_activeLares.getRealtimePeripherals().getSectionAtIndex(i).getSubSection(Lares.SUB_RT_PERIPHERALS_SN).getValue();
				int index  = (Integer)_activeLares.getRealtimePeripherals().getSectionAtIndex(i).getSubSection(Lares.SUB_RT_PERIPHERALS_ADDRESS).getValue();
        		// A zero serial means nothing was detected at that slot, and the programmed slot
        		// is left unchanged.
        		if(serial!=0L)
        		{
        			_activeLares.getPeripheralMap().getSectionAtIndex(i).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).setValue(serial);
        			// Keeps the low 16 bits and swaps their two bytes. For example, 0x1234 (4660)
        			// becomes 0x34*256 + 0x12 = 0x3412 (13330), and any bits above 16 are dropped
        			// first.
        			int realAddress = index & 0xffff;
					realAddress=(realAddress%256)*256+(realAddress/256);
        			_activeLares.getPeripheralMap().getSectionAtIndex(i).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_ADDRESS).setValue(realAddress);
        		}
        	}
        }
        else
        {
        	// Covers 146 slots, two more than the other branch. That matches the two extra slots
        	// from 144 that setContent shows as a separate section for these versions.
        	for(int i=0;i<146;i++)
        	{
        		long serial  = (Long)_activeLares.getRealtimePeripherals().getSectionAtIndex(i).getSubSection(Lares.SUB_RT_PERIPHERALS_SN).getValue();
				int index  = (Integer)_activeLares.getRealtimePeripherals().getSectionAtIndex(i).getSubSection(Lares.SUB_RT_PERIPHERALS_ADDRESS).getValue();
				if(serial!=0L)
        		{
					boolean alreadyProgrammed = false;
					// Scans all 146 programmed slots and stops at the first match. A serial
					// already programmed anywhere, even in another group, is not placed a second
					// time.
					for(int j=0;j<146 && !alreadyProgrammed;j++)
					{
						long programmedSerial  = (Long)_activeLares.getPeripheralMap().getSectionAtIndex(j).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).getValue();
						if(serial==programmedSerial)
						{
							alreadyProgrammed = true;
						}
					}
					if(!alreadyProgrammed)
					{
						boolean freeIndexFound = false;
						int firstFreeIndex=0;
						int end=0;
						int j=0;
						// search a free slot within the peripheral group that contains index i
						if(i<2)
						{
							j=0;
							end=2;
						}
						else if(i<22)
						{
							j=2;
							end=22;
						}
						else if(i<62)
						{
							j=22;
							end=62;
						}
						else if(i<64)
						{
							j=62;
							end=64;
						}
						else if(i<84)
						{
							j=64;
							end=84;
						}					
						else if(i<104)
						{
							j=84;
							end=104;
						}					
						else if(i<114)
						{
							j=104;
							end=114;
						}					
						else if(i<124)
						{
							j=114;
							end=124;
						}					
						else if(i<144)
						{
							j=124;
							end=144;
						}					
						else if(i<146)
						{
							j=144;
							end=146;
						}
						// The loop condition ends the loop once a slot is found. firstFreeIndex
						// keeps the matching j even though j is still incremented one last time.
						for(;j<end && !freeIndexFound;j++)
						{
							long programmedSerial  = (Long)_activeLares.getPeripheralMap().getSectionAtIndex(j).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).getValue();
							// Masking keeps only the low 32 bits, so a stored value is compared as
							// an unsigned 32-bit number against the markers below.
							programmedSerial&=0xffffffffL;
							// serial values that mark an unused slot
							if	(programmedSerial==0x0ffffffffL || programmedSerial==0x0ffffffff ||
								 programmedSerial==0x0ffffffffL-1 || programmedSerial==0x0ffffffff-1 ||
								 programmedSerial==0x000000000 || programmedSerial==0x000ffffff ||
								 programmedSerial==0x00000001 +0x000ffffff || programmedSerial==0x001ffffff ||
								 programmedSerial==0x00000001 +0x001ffffff || programmedSerial==0x002ffffff ||
								 programmedSerial==0x00000001 +0x002ffffff || programmedSerial==0x003ffffff ||
								 programmedSerial==0x00000001 +0x003ffffff || programmedSerial==0x004ffffff ||
								 programmedSerial==0x00000001 +0x004ffffff || programmedSerial==0x005ffffff ||
								 programmedSerial==0x00000001 +0x005ffffff || programmedSerial==0x006ffffff ||
								 programmedSerial==0x00000001 +0x006ffffff || programmedSerial==0x007ffffff ||
								 programmedSerial==0x00000001 +0x007ffffff || programmedSerial==0x008ffffff ||
								 programmedSerial==0x00000001 +0x008ffffff || programmedSerial==0x009ffffff ||
								 programmedSerial==0x00000001 +0x009ffffff || programmedSerial==0x00affffff
							   )
							{
								firstFreeIndex = j;
								freeIndexFound=true;
							}
						}
						// When the group has no free slot, the detected serial is not assigned,
						// and no message is shown.
						if(freeIndexFound)
						{				
		        			_activeLares.getPeripheralMap().getSectionAtIndex(firstFreeIndex).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).setValue(serial);
		        			// The same byte swap as in the slot-to-slot branch. For example,
		        			// 0x0102 is stored as 0x0201.
		        			int realAddress = index & 0xffff;
							realAddress=(realAddress%256)*256+(realAddress/256);
		        			_activeLares.getPeripheralMap().getSectionAtIndex(firstFreeIndex).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_ADDRESS).setValue(realAddress);
						}
					}
        		}
        	}
        }
	}//GEN-LAST:event_jButton1ActionPerformed
	
  
/**
 * Rebuilds the whole view from scratch. Each section gets a header and a grid of
 * RTPeripheralPanels for a fixed slot range, plus one upgrade button if any panel in it reports an
 * old build. Each section's height comes from its number of visible panels.
 */
private void setContent()
	{		
		// Pixel heights: one grid row for most sections, a taller row used for the outdoor-siren,
		// indoor-siren and power-station grids, and the section header.
		int PER_IMG_SIZE = 64;
		int PER_OPIS_SIZE = 90;
		int PER_HEADER_SIZE = 50;
		int valore=0;
		int height=0;
		// All sections are removed and added again in a fixed order, so the on-screen order
		// follows the order of the add calls below, not the slot order.
		pnlContainer.removeAll();
		int panelCount=0;
		// Replaces the generated GroupLayout with a vertical stack of section panels.
		BoxLayout globalLayout = new BoxLayout(pnlContainer, BoxLayout.PAGE_AXIS);
		pnlContainer.setLayout(globalLayout);		
	///////////////////////////////////////////////////////////		
		//*GEMINO**
		pnlGemino.removeAll();
		JLabel lblGemino = new JLabel();		
		lblGemino.setFont(lblGemino.getFont().deriveFont(lblGemino.getFont().getStyle() | java.awt.Font.BOLD, lblGemino.getFont().getSize()+3));
		lblGemino.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		lblGemino.setText(NbBundle.getMessage(RealtimePeriferiche.class, "COMMUNICATORS")); // NOI18N
		BoxLayout geminoLayout = new BoxLayout(pnlGemino, BoxLayout.PAGE_AXIS);
		pnlGemino.setLayout(geminoLayout);		
		pnlGemino.add(lblGemino);
		pnlGeminoContainer = new JPanel();
		panelCount=0; 		
		// This section is a two-column grid holding exactly two fixed slots, 0 and 62.
		GridLayout layout = new GridLayout(0,2);
		pnlGeminoContainer.setLayout(layout);
		RTPeripheralPanel geminoPanel = new RTPeripheralPanel(_activeLares,_activeLares.getPeripheralMap().getSectionAtIndex(0),_activeLares.getRealtimePeripherals().getSectionAtIndex(0));
		RTPeripheralPanel pontisPanel = new RTPeripheralPanel(_activeLares,_activeLares.getPeripheralMap().getSectionAtIndex(62),_activeLares.getRealtimePeripherals().getSectionAtIndex(62));
		if(geminoPanel.isVisible())
		{
			panelCount++;
		}
		pnlGeminoContainer.add(geminoPanel);
		// Each panel is registered as a weak listener on this window. The "RTBroadcast" events
		// fired in propertyChange then reach it, and the window's listener list does not keep it
		// reachable.
		addPropertyChangeListener(WeakListeners.propertyChange(geminoPanel, geminoPanel));
		if(pontisPanel.isVisible())
		{
			panelCount++;
		}
		pnlGeminoContainer.add(pontisPanel);
		addPropertyChangeListener(WeakListeners.propertyChange(pontisPanel, pontisPanel));
		// Only the first panel with an old build gets a button, because of the break. There is at
		// most one upgrade button per section, and it is tied to that panel.
		for(Component peripheral : pnlGeminoContainer.getComponents())
		{
			if(peripheral instanceof RTPeripheralPanel)
			{
				RTPeripheralPanel rtPanel = (RTPeripheralPanel)peripheral;
				if(rtPanel.isOldBuild())
				{
					UpgradeFirmwareButton btn = new UpgradeFirmwareButton(rtPanel);
					// The button is enabled only when BUS_STATUS in runtime section 0 equals 7.
					// The value is read once here, and a change to BUS_STATUS triggers a rebuild
					// that rereads it.
					btn.setEnabled(
							(Integer)_activeLares.getLaresRuntime().getSectionAtIndex(0).getSubSection("BUS_STATUS").getValue()==7
							);
					pnlGemino.add(btn);
					break;
				}		
			}
		}
		pnlGemino.add(pnlGeminoContainer);
		pnlContainer.add(pnlGemino);
		// If no panel is visible, the section gets height 0 and is hidden, so it adds nothing to
		// the total at the end.
		if(panelCount==0)
		{
			pnlGemino.setPreferredSize(new Dimension(400,0));
			pnlGemino.setVisible(false);
		}
		else
		{
			// Unlike the other sections, this height comes from the grid's own preferred size
			// rather than from a row count.
			int contentHeight  = (int)pnlGeminoContainer.getPreferredSize().getHeight();
			pnlGemino.setPreferredSize(new Dimension(400,contentHeight + PER_HEADER_SIZE));
			pnlGemino.setMaximumSize(new Dimension(Integer.MAX_VALUE,contentHeight + PER_HEADER_SIZE));
			pnlGemino.setMinimumSize(new Dimension(0,contentHeight + PER_HEADER_SIZE));
			pnlGemino.setVisible(true);
		}
		////////////////////////////////////		
		pnlErgo.removeAll();
		JLabel lblErgo = new JLabel();		
		lblErgo.setFont(lblErgo.getFont().deriveFont(lblErgo.getFont().getStyle() | java.awt.Font.BOLD, lblErgo.getFont().getSize()+3));
		lblErgo.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		lblErgo.setText(NbBundle.getMessage(RealtimePeriferiche.class, "KEYBOARDS")); // NOI18N
		BoxLayout ergoLayout = new BoxLayout(pnlErgo, BoxLayout.PAGE_AXIS);
		pnlErgo.setLayout(ergoLayout);		
		pnlErgo.add(lblErgo);
		panelCount=0; 
		pnlErgoContainer = new JPanel();
		layout = new GridLayout(0,4);
		pnlErgoContainer.setLayout(layout);
		for(int i=0;i<_activeLares.PER_MAX_ERGO;i++)
		{
			// Keyboard slots start at 2. The realtime section is looked up by the programmed
			// section's own index, so the pairing depends on that index.
			GeneralSection n =   _activeLares.getPeripheralMap().getSectionAtIndex(i+2);
    		RTPeripheralPanel cmp =new RTPeripheralPanel(_activeLares,n,_activeLares.getRealtimePeripherals().getSectionAtIndex(n.getIndex()));
    		if(cmp.isVisible())
    		{
    			panelCount++;
    		}
    		addPropertyChangeListener(WeakListeners.propertyChange(cmp, cmp));
    		pnlErgoContainer.add(cmp);
		}
		for(Component peripheral : pnlErgoContainer.getComponents())
		{
			if(peripheral instanceof RTPeripheralPanel)
			{
				RTPeripheralPanel rtPanel = (RTPeripheralPanel)peripheral;
				if(rtPanel.isOldBuild())
				{
					UpgradeFirmwareButton btn = new UpgradeFirmwareButton(rtPanel);
					btn.setEnabled(
							(Integer)_activeLares.getLaresRuntime().getSectionAtIndex(0).getSubSection("BUS_STATUS").getValue()==7
							);
					pnlErgo.add(btn);
					break;
				}		
			}
		}
		pnlErgo.add(pnlErgoContainer);
		// Rows in a four-column grid are (panelCount-1)/4 + 1. For example, 5 visible panels give
		// 4/4 + 1 = 2 rows, 2*64 = 128 px, plus a 50 px header, for 178 px in total.
		valore  = ((panelCount-1)/4);
		
		int contentHeight  = (valore+1)* PER_IMG_SIZE; 
		pnlContainer.add(pnlErgo);
		if(panelCount==0)
		{
			pnlErgo.setPreferredSize(new Dimension(400,0));
			pnlErgo.setVisible(false);
		}
		else
		{
			
			pnlErgo.setPreferredSize(new Dimension(400,contentHeight + PER_HEADER_SIZE));
			pnlErgo.setMaximumSize(new Dimension(Integer.MAX_VALUE,contentHeight + PER_HEADER_SIZE));
			pnlErgo.setMinimumSize(new Dimension(0,contentHeight + PER_HEADER_SIZE));
			pnlErgo.setVisible(true);
		}
		
/////////////////////////////////////////////		
		//AUXI
		pnlAuxi.removeAll();
		JLabel lblAuxi = new JLabel();		
		lblAuxi.setFont(lblAuxi.getFont().deriveFont(lblAuxi.getFont().getStyle() | java.awt.Font.BOLD, lblAuxi.getFont().getSize()+3));
		lblAuxi.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		lblAuxi.setText(NbBundle.getMessage(RealtimePeriferiche.class, "EXPANSIONS")); // NOI18N
		BoxLayout auxiLayout = new BoxLayout(pnlAuxi, BoxLayout.PAGE_AXIS);
		pnlAuxi.setLayout(auxiLayout);		
		pnlAuxi.add(lblAuxi);
		pnlAuxiContainer = new JPanel();
		panelCount=0; 
		layout = new GridLayout(0,4);
		pnlAuxiContainer.setLayout(layout);
		for(int i=0;i<_activeLares.PER_MAX_AUXI;i++)
		{
			// Expansion slots start at 22, which is 2 + 20.
			GeneralSection n =   _activeLares.getPeripheralMap().getSectionAtIndex(i+2+20);
    		RTPeripheralPanel cmp =new RTPeripheralPanel(_activeLares,n,_activeLares.getRealtimePeripherals().getSectionAtIndex(n.getIndex()));
    		if(cmp.isVisible())
    		{
    			panelCount++;
    		}
    		addPropertyChangeListener(WeakListeners.propertyChange(cmp, cmp));
    		pnlAuxiContainer.add(cmp);
		}
		for(Component peripheral : pnlAuxiContainer.getComponents())
		{
			if(peripheral instanceof RTPeripheralPanel)
			{
				RTPeripheralPanel rtPanel = (RTPeripheralPanel)peripheral;
				if(rtPanel.isOldBuild())
				{
					UpgradeFirmwareButton btn = new UpgradeFirmwareButton(rtPanel);
					btn.setEnabled(
							(Integer)_activeLares.getLaresRuntime().getSectionAtIndex(0).getSubSection("BUS_STATUS").getValue()==7
							);
					pnlAuxi.add(btn);
					break;
				}		
			}
		}		
		pnlAuxi.add(pnlAuxiContainer);
		
		// With panelCount 0, integer division gives (-1)/4 = 0, so one row is computed. The
		// section is hidden below anyway.
		contentHeight  = (((panelCount-1)/4)+1)* PER_IMG_SIZE; 
		pnlContainer.add(pnlAuxi);
		if(panelCount==0)
		{
			pnlAuxi.setPreferredSize(new Dimension(400,0));
			pnlAuxi.setVisible(false);			
		}
		else
		{
			pnlAuxi.setPreferredSize(new Dimension(400,contentHeight + PER_HEADER_SIZE));
			pnlAuxi.setMaximumSize(new Dimension(Integer.MAX_VALUE,contentHeight + PER_HEADER_SIZE));
			pnlAuxi.setMinimumSize(new Dimension(0,contentHeight + PER_HEADER_SIZE));
			pnlAuxi.setVisible(true);			
		}
		////////////////////////////////////////
		//VOLO
		pnlVolo.removeAll();
		JLabel lblVolo = new JLabel();		
		lblVolo.setFont(lblVolo.getFont().deriveFont(lblVolo.getFont().getStyle() | java.awt.Font.BOLD, lblVolo.getFont().getSize()+3));
		lblVolo.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		lblVolo.setText(NbBundle.getMessage(RealtimePeriferiche.class, "PROXIMITYREADERS")); // NOI18N
		BoxLayout voloLayout = new BoxLayout(pnlVolo, BoxLayout.PAGE_AXIS);
		pnlVolo.setLayout(voloLayout);		
		pnlVolo.add(lblVolo);		
		pnlVoloContainer = new JPanel();
		panelCount=0; 
		layout = new GridLayout(0,4);
		pnlVoloContainer.setLayout(layout);
		for(int i=0;i<_activeLares.PER_MAX_VOLO;i++)
		{
			// Reader slots start at 124, which is 2 + 20 + 40 + 2 + 20 + 20 + 10 + 10.
			GeneralSection n =   _activeLares.getPeripheralMap().getSectionAtIndex(i+2+20+40+2+20+20+10+10);
    		RTPeripheralPanel cmp =new RTPeripheralPanel(_activeLares,n,_activeLares.getRealtimePeripherals().getSectionAtIndex(n.getIndex()));
    		if(cmp.isVisible())
    		{
    			panelCount++;
    		}
    		addPropertyChangeListener(WeakListeners.propertyChange(cmp, cmp));
    		pnlVoloContainer.add(cmp);
		}
		contentHeight  = (((panelCount-1)/4)+1)* PER_IMG_SIZE; 
		
		for(Component peripheral : pnlVoloContainer.getComponents())
		{
			if(peripheral instanceof RTPeripheralPanel)
			{
				RTPeripheralPanel rtPanel = (RTPeripheralPanel)peripheral;
				if(rtPanel.isOldBuild())
				{
					UpgradeFirmwareButton btn = new UpgradeFirmwareButton(rtPanel);
					btn.setEnabled(
							(Integer)_activeLares.getLaresRuntime().getSectionAtIndex(0).getSubSection("BUS_STATUS").getValue()==7
							);
					pnlVolo.add(btn);	
					break;
				}		
			}		
		}	
		pnlVolo.add(pnlVoloContainer);
		pnlContainer.add(pnlVolo);
		if(panelCount==0)
		{
			pnlVolo.setPreferredSize(new Dimension(400,0));
			pnlVolo.setVisible(false);
		}
		else
		{
			pnlVolo.setPreferredSize(new Dimension(400,contentHeight + PER_HEADER_SIZE));
			pnlVolo.setMaximumSize(new Dimension(Integer.MAX_VALUE,contentHeight + PER_HEADER_SIZE));
			pnlVolo.setMinimumSize(new Dimension(0, contentHeight + PER_HEADER_SIZE));
			pnlVolo.setVisible(true);
		}
		
////////////////////////////////////////////////		
		//IMAGO
		pnlImago.removeAll();
		JLabel lblImago = new JLabel();		
		lblImago.setFont(lblImago.getFont().deriveFont(lblImago.getFont().getStyle() | java.awt.Font.BOLD, lblImago.getFont().getSize()+3));
		lblImago.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		lblImago.setText(NbBundle.getMessage(RealtimePeriferiche.class, "OUTSIRENS")); // NOI18N
		BoxLayout imagoLayout = new BoxLayout(pnlImago, BoxLayout.PAGE_AXIS);
		pnlImago.setLayout(imagoLayout);		
		pnlImago.add(lblImago);
		pnlImagoContainer = new JPanel();
		panelCount=0; 
		layout = new GridLayout(0,4);
		pnlImagoContainer.setLayout(layout);
		for(int i=0;i<_activeLares.PER_MAX_IMAGO;i++)
		{
			// Outdoor-siren slots start at 64, and this section uses the taller row height.
			GeneralSection n =   _activeLares.getPeripheralMap().getSectionAtIndex(i+2+20+40+2);
    		RTPeripheralPanel cmp =new RTPeripheralPanel(_activeLares,n,_activeLares.getRealtimePeripherals().getSectionAtIndex(n.getIndex()));
    		if(cmp.isVisible())
    		{
    			panelCount++;
    		}
    		addPropertyChangeListener(WeakListeners.propertyChange(cmp, cmp));
    		pnlImagoContainer.add(cmp);
		}
		contentHeight  = (((panelCount-1)/4)+1)* PER_OPIS_SIZE; 
		for(Component peripheral : pnlImagoContainer.getComponents())
		{
			if(peripheral instanceof RTPeripheralPanel)
			{
				RTPeripheralPanel rtPanel = (RTPeripheralPanel)peripheral;
				if(rtPanel.isOldBuild())
				{
					// In this section the upgrade button's enabled state is not tied to
					// BUS_STATUS, so it keeps the JButton default.
					UpgradeFirmwareButton btn = new UpgradeFirmwareButton(rtPanel);
					pnlImago.add(btn);
					break;
				}		
			}
		}
		pnlImago.add(pnlImagoContainer);
					
		pnlContainer.add(pnlImago);
		if(panelCount==0)
		{
			pnlImago.setPreferredSize(new Dimension(400,0));
			pnlImago.setVisible(false);
		}
		else
		{
			pnlImago.setPreferredSize(new Dimension(400,contentHeight + PER_HEADER_SIZE));
			pnlImago.setMaximumSize(new Dimension(Integer.MAX_VALUE,contentHeight + PER_HEADER_SIZE));
			pnlImago.setMinimumSize(new Dimension(0, contentHeight + PER_HEADER_SIZE));
			pnlImago.setVisible(true);
		}
		//////////////////////////////////////////
		//RADIUS
		pnlRadius.removeAll();
		JLabel lblRadius = new JLabel();		
		lblRadius.setFont(lblRadius.getFont().deriveFont(lblRadius.getFont().getStyle() | java.awt.Font.BOLD, lblRadius.getFont().getSize()+3));
		lblRadius.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		lblRadius.setText(NbBundle.getMessage(RealtimePeriferiche.class, "INSIRENS")); // NOI18N
		BoxLayout radiusLayout = new BoxLayout(pnlRadius, BoxLayout.PAGE_AXIS);
		pnlRadius.setLayout(radiusLayout);		
		pnlRadius.add(lblRadius);
		pnlRadiusContainer = new JPanel();
		panelCount=0; 
		layout = new GridLayout(0,4);
		pnlRadiusContainer.setLayout(layout);
		// Indoor-siren slots start at 84. The loop uses the PER_MAX_IMAGO count.
		for(int i=0;i<_activeLares.PER_MAX_IMAGO;i++)
		{
			GeneralSection n =   _activeLares.getPeripheralMap().getSectionAtIndex(i+2+20+40+2+20);
    		RTPeripheralPanel cmp =new RTPeripheralPanel(_activeLares,n,_activeLares.getRealtimePeripherals().getSectionAtIndex(n.getIndex()));
    		if(cmp.isVisible())
    		{
    			panelCount++;
    		}
    		addPropertyChangeListener(WeakListeners.propertyChange(cmp, cmp));
    		pnlRadiusContainer.add(cmp);
		}
		contentHeight  = (((panelCount-1)/4)+1)* PER_OPIS_SIZE; 
		for(Component peripheral : pnlRadiusContainer.getComponents())
		{
			if(peripheral instanceof RTPeripheralPanel)
			{
				RTPeripheralPanel rtPanel = (RTPeripheralPanel)peripheral;
				if(rtPanel.isOldBuild())
				{
					UpgradeFirmwareButton btn = new UpgradeFirmwareButton(rtPanel);
					btn.setEnabled(
							(Integer)_activeLares.getLaresRuntime().getSectionAtIndex(0).getSubSection("BUS_STATUS").getValue()==7
							);
					pnlRadius.add(btn);
					break;
				}		
			}
		}
		pnlRadius.add(pnlRadiusContainer);
					
		pnlContainer.add(pnlRadius);
		if(panelCount==0)
		{
			pnlRadius.setPreferredSize(new Dimension(400,0));
			pnlRadius.setVisible(false);
		}
		else
		{
			pnlRadius.setPreferredSize(new Dimension(400,contentHeight + PER_HEADER_SIZE));
			pnlRadius.setMaximumSize(new Dimension(Integer.MAX_VALUE,contentHeight + PER_HEADER_SIZE));
			pnlRadius.setMinimumSize(new Dimension(0,contentHeight + PER_HEADER_SIZE));
			pnlRadius.setVisible(true);
		}
		///////////////////////////
		//OPIS
		pnlOpis.removeAll();
		JLabel lblOpis = new JLabel();		
		lblOpis.setFont(lblOpis.getFont().deriveFont(lblOpis.getFont().getStyle() | java.awt.Font.BOLD, lblOpis.getFont().getSize()+3));
		lblOpis.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		lblOpis.setText(NbBundle.getMessage(RealtimePeriferiche.class, "POWERSTATIONS")); // NOI18N
		BoxLayout opisLayout = new BoxLayout(pnlOpis, BoxLayout.PAGE_AXIS);
		pnlOpis.setLayout(opisLayout);		
		pnlOpis.add(lblOpis);
		pnlOpisContainer = new JPanel();
		panelCount=0; 
		layout = new GridLayout(0,4);
		pnlOpisContainer.setLayout(layout);
		// Power-station slots start at 114. The loop uses the PER_MAX_DIVIDE count.
		for(int i=0;i<_activeLares.PER_MAX_DIVIDE;i++)
		{
			GeneralSection n =   _activeLares.getPeripheralMap().getSectionAtIndex(i+2+20+40+2+20+20+10);
    		RTPeripheralPanel cmp =new RTPeripheralPanel(_activeLares,n,_activeLares.getRealtimePeripherals().getSectionAtIndex(n.getIndex()));
    		if(cmp.isVisible())
    		{
    			panelCount++;
    		}
    		addPropertyChangeListener(WeakListeners.propertyChange(cmp, cmp));
    		pnlOpisContainer.add(cmp);
		}
		contentHeight  = (((panelCount-1)/4)+1)* PER_OPIS_SIZE; 
		for(Component peripheral : pnlOpisContainer.getComponents())
		{
			if(peripheral instanceof RTPeripheralPanel)
			{
				RTPeripheralPanel rtPanel = (RTPeripheralPanel)peripheral;
				if(rtPanel.isOldBuild())
				{
					// As in the outdoor-siren section, this button is not tied to BUS_STATUS.
					UpgradeFirmwareButton btn = new UpgradeFirmwareButton(rtPanel);
					pnlOpis.add(btn);
					break;
				}		
			}
		}
		pnlOpis.add(pnlOpisContainer);
					
		pnlContainer.add(pnlOpis);
		if(panelCount==0)
		{
			pnlOpis.setPreferredSize(new Dimension(400,0));
			pnlOpis.setVisible(false);
		}
		else
		{
			pnlOpis.setPreferredSize(new Dimension(400,contentHeight + PER_HEADER_SIZE));
			pnlOpis.setMaximumSize(new Dimension(Integer.MAX_VALUE,contentHeight + PER_HEADER_SIZE));
			pnlOpis.setMinimumSize(new Dimension(0, contentHeight + PER_HEADER_SIZE));
			pnlOpis.setVisible(true);
		}
		/////////////////////////////////////////
		//*DIVIDE**
		pnlDivide.removeAll();
		JLabel lblDivide = new JLabel();		
		lblDivide.setFont(lblDivide.getFont().deriveFont(lblDivide.getFont().getStyle() | java.awt.Font.BOLD, lblDivide.getFont().getSize()+3));
		lblDivide.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		lblDivide.setText(NbBundle.getMessage(RealtimePeriferiche.class, "ISOLATORS")); // NOI18N
		BoxLayout divideLayout = new BoxLayout(pnlDivide, BoxLayout.PAGE_AXIS);
		pnlDivide.setLayout(divideLayout);		
		pnlDivide.add(lblDivide);
		pnlDivideContainer = new JPanel();
		panelCount=0; 
		layout = new GridLayout(0,4);
		pnlDivideContainer.setLayout(layout);
		for(int i=0;i<_activeLares.PER_MAX_DIVIDE;i++)
		{
			// Isolator slots start at 104. This section uses the shorter row height.
			GeneralSection n =   _activeLares.getPeripheralMap().getSectionAtIndex(i+2+20+40+2+20+20);
    		RTPeripheralPanel cmp =new RTPeripheralPanel(_activeLares,n,_activeLares.getRealtimePeripherals().getSectionAtIndex(n.getIndex()));
    		if(cmp.isVisible())
    		{
    			panelCount++;
    		}
    		addPropertyChangeListener(WeakListeners.propertyChange(cmp, cmp));
    		pnlDivideContainer.add(cmp);
		}
		 contentHeight  = (((panelCount-1)/4)+1)* PER_IMG_SIZE; 
		for(Component peripheral : pnlDivideContainer.getComponents())
		{
			if(peripheral instanceof RTPeripheralPanel)
			{
				RTPeripheralPanel rtPanel = (RTPeripheralPanel)peripheral;
				if(rtPanel.isOldBuild())
				{
					// As in the outdoor-siren section, this button is not tied to BUS_STATUS.
					UpgradeFirmwareButton btn = new UpgradeFirmwareButton(rtPanel);
					pnlDivide.add(btn);
					break;
				}		
			}
		}
		pnlDivide.add(pnlDivideContainer);
					
		pnlContainer.add(pnlDivide);
		if(panelCount==0)
		{
			pnlDivide.setPreferredSize(new Dimension(400,0));
			pnlDivide.setVisible(false);
		}
		else
		{
			pnlDivide.setPreferredSize(new Dimension(400,contentHeight + PER_HEADER_SIZE));
			pnlDivide.setMaximumSize(new Dimension(Integer.MAX_VALUE,contentHeight + PER_HEADER_SIZE));
			pnlDivide.setMinimumSize(new Dimension(0, contentHeight + PER_HEADER_SIZE));
			pnlDivide.setVisible(true);
		}
		// The radio-receiver section exists only for versions 1.3.x through 1.6.x. Its slots start
		// at 144, the same range the assignment branch for those versions searches.
		if(     _activeLares.getVersion().equals("1.3.x") || 
				_activeLares.getVersion().equals("1.4.x") || 
				_activeLares.getVersion().equals("1.5.x") || 
				_activeLares.getVersion().equals("1.6.x"))
		{
			pnlDuo.removeAll();
			JLabel lblDuo = new JLabel();		
			lblDuo.setFont(lblDuo.getFont().deriveFont(lblDuo.getFont().getStyle() | java.awt.Font.BOLD, lblDuo.getFont().getSize()+3));
			lblDuo.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
			lblDuo.setText(NbBundle.getMessage(RealtimePeriferiche.class, "RADIORECEIVERS")); // NOI18N
			BoxLayout duoLayout = new BoxLayout(pnlDuo, BoxLayout.PAGE_AXIS);
			pnlDuo.setLayout(duoLayout);		
			pnlDuo.add(lblDuo);
			pnlDuoContainer = new JPanel();
			panelCount=0; 
			layout = new GridLayout(0,4);
			pnlDuoContainer.setLayout(layout);
			for(int i=0;i<_activeLares.PER_MAX_DUO;i++)
			{
				GeneralSection n =   _activeLares.getPeripheralMap().getSectionAtIndex(i+2+20+40+2+20+20+10+10+20);
	    		RTPeripheralPanel cmp =new RTPeripheralPanel(_activeLares,n,_activeLares.getRealtimePeripherals().getSectionAtIndex(n.getIndex()));
	    		if(cmp.isVisible())
	    		{
	    			panelCount++;
	    		}
	    		addPropertyChangeListener(WeakListeners.propertyChange(cmp, cmp));
	    		pnlDuoContainer.add(cmp);
			}
			contentHeight  = (((panelCount-1)/4)+1)* PER_IMG_SIZE;			 
			for(Component peripheral : pnlDuoContainer.getComponents())
			{
				if(peripheral instanceof RTPeripheralPanel)
				{
					RTPeripheralPanel rtPanel = (RTPeripheralPanel)peripheral;
					if(rtPanel.isOldBuild())
					{
						UpgradeFirmwareButton btn = new UpgradeFirmwareButton(rtPanel);
						btn.setEnabled(
								(Integer)_activeLares.getLaresRuntime().getSectionAtIndex(0).getSubSection("BUS_STATUS").getValue()==7
								);
						pnlDuo.add(btn);
						break;
					}		
				}
			}
			pnlDuo.add(pnlDuoContainer);					
			pnlContainer.add(pnlDuo);
			if(panelCount==0)
			{
				pnlDuo.setPreferredSize(new Dimension(400,0));
				pnlDuo.setVisible(false);
			}
			else
			{
				pnlDuo.setPreferredSize(new Dimension(400,contentHeight + PER_HEADER_SIZE));
				pnlDuo.setMaximumSize(new Dimension(Integer.MAX_VALUE,contentHeight + PER_HEADER_SIZE));
				pnlDuo.setMinimumSize(new Dimension(0,contentHeight + PER_HEADER_SIZE));
				pnlDuo.setVisible(true);
			}
		}	
		// The preferred sizes just set are summed, so the total matches this refresh.
		height+=pnlGemino.getPreferredSize().height;
		height+=pnlErgo.getPreferredSize().height;
		height+=pnlAuxi.getPreferredSize().height;
		height+=pnlImago.getPreferredSize().height;
		height+=pnlDivide.getPreferredSize().height;
		height+=pnlOpis.getPreferredSize().height;
		height+=pnlVolo.getPreferredSize().height;
		height+=pnlRadius.getPreferredSize().height;
		height+=pnlDuo.getPreferredSize().height;
		// The width stays at 400. The summed height lets the scroll pane scroll over every
		// section.
		pnlContainer.setPreferredSize(new Dimension(400,height));
		// Validation lays out the new children immediately instead of waiting for the next layout
		// pass.
		pnlContainer.validate();
		jScrollPane1.validate();
		
	}

    /**
     * Each branch tests one property name. An event runs only the branch that matches its name,
     * and unknown names, including "RTBroadcast", are ignored.
     */
    public void propertyChange(PropertyChangeEvent evt) 
    {
        // A new customer object is taken only if its id matches the current one. Events for other
        // customers' windows therefore leave this window unchanged.
        if(evt.getPropertyName().equals("UpdateCustomer"))
        {
        	Customers confronto = (Customers)evt.getNewValue();
        	int vecchio = _activeCust.getIDcustomers();
        	int nuovo = confronto.getIDcustomers();
        	if(vecchio==nuovo)
        	{
        		_activeCust = (Customers)evt.getNewValue();        		
        	}
        }
        // Only the title and tooltip are refreshed. The panels are not rebuilt.
        if(evt.getPropertyName().equals("RefreshCustomer"))
        {
        	resetCaptions(_activeCust,_activeLares);
        }
        // Same rule as for customers: the device object is replaced only when the device id
        // matches.
        if(evt.getPropertyName().equals("UpdateDeviceProvider"))
        {
        	Lares confronto = (Lares)evt.getNewValue();
        	int vecchio = _activeLares.getData().getIdDevices();
        	int nuovo = confronto.getData().getIdDevices();
        	if(vecchio==nuovo)
        	{
        		_activeLares = (Lares)evt.getNewValue();        		
        	}
        }

    	// Rebuilds on the calling thread. Unlike the "ProtocolAction" branch, there is no check
    	// for the event dispatch thread.
    	if("GlobalRefresh".equals(evt.getPropertyName()))
    	{
    		setContent();
    	}
		if("ProtocolAction".equals(evt.getPropertyName()))
		{
			// The values 0 and 1 differ, so the event is always delivered.
			// Component.firePropertyChange drops int events whose old and new values are equal.
			// The panels registered in setContent receive it and update themselves.
			firePropertyChange("RTBroadcast",0,1);
			int newCount = countPeripherals();
			int currentBusStatus  = (Integer)_activeLares.getLaresRuntime().getSectionAtIndex(0).getSubSection("BUS_STATUS").getValue();
			// A full rebuild happens only when the number of detected serials or the bus status
			// has changed. Otherwise the broadcast alone keeps the panels current.
			if(newCount!=totalPeripherals || busStatus!=currentBusStatus)
			{
				// Swing components must be changed on the event dispatch thread, so protocol
				// events from another thread queue the rebuild there.
				if(SwingUtilities.isEventDispatchThread())
				{
					setContent();
				}
				else
				{
					SwingUtilities.invokeLater(new Runnable(){
						public void run()
						{
							setContent();
						}
					});
				}
			}
			// The stored values are updated right away, even when the rebuild is queued. A second
			// event before the rebuild runs therefore does not queue another one.
			totalPeripherals = newCount;
			busStatus = currentBusStatus;
			pnlContainer.validate();
		}
		if("RTError".equals(evt.getPropertyName()))
		{
			// The value is compared by reference to Boolean.TRUE, so any other value, null
			// included, counts as success and resets the counter.
			if(evt.getNewValue()==Boolean.TRUE)
			{
				errorCounter++;
			}
			else
			{
				errorCounter=0;
			}
			// The warning is requested as soon as a single error has been counted.
			_activeLares.getRuntime().manageConnectionLabel(lblNotConnected,errorCounter>=1);
		}		
    }

    /**
     * Counts realtime sections whose serial is nonzero. This is the figure compared with
     * totalPeripherals to decide whether to rebuild.
     */
    private int countPeripherals() 
    {
		int count = 0;      
		for(GeneralSection g:_activeLares.getRealtimePeripherals().getSections())
		{
			if((Long)g.getSubSection(Lares.SUB_RT_PERIPHERALS_SN).getValue()!=0L)
			{
				count++;
			}
		}
		return count;
	}

	public int getPersistenceType() {
        // The window is never saved, so it is not restored when the application restarts.
        return TopComponent.PERSISTENCE_NEVER;
    }
    
    @Override
    protected void componentClosed() 
    {
    	// Removes exactly the three requests componentOpened added, and only if it added them.
    	if(realtimeRequested)
    	{
    		realtimeRequested = false;
    		_activeLares.getRuntime().decStartRequests(this, LaresRuntime.REALTIME_MODE.PERIPHERALS_REALTIME);
    		_activeLares.getRuntime().decStartRequests(this, LaresRuntime.REALTIME_MODE.WIRELESS_REALTIME);
    		_activeLares.getRuntime().decStartRequests(this, LaresRuntime.REALTIME_MODE.PANEL_REALTIME);
    	}
    	// Removes the listener stored for this device id, the one componentOpened added.
    	removePropertyChangeListener((PropertyChangeListener)CustomerManager._alreadyOpen.get(_activeLares.getData().getIdDevices()));
    } 
    
    @Override
    protected void componentOpened() {
      	// With no serial device connected, a message is shown and nothing is requested or built.
      	// realtimeRequested stays false, and the view keeps its empty generated layout.
      	if( ConnectedSerialDevices.noDevicesConnected())
      	{
      		NotifyDescriptor nd = new NotifyDescriptor.Message(NbBundle.getMessage(ConnectedSerialDevices.class, "NO_SERIAL_PORT_FOUND"));
      		DialogDisplayer.getDefault().notifyLater(nd);
      		return;
      	}   	
    	// Asks the device runtime for peripheral, wireless and panel realtime modes for this
    	// window. componentClosed removes the same three requests.
    	_activeLares.getRuntime().incStartRequests(this, LaresRuntime.REALTIME_MODE.PERIPHERALS_REALTIME);
    	_activeLares.getRuntime().incStartRequests(this, LaresRuntime.REALTIME_MODE.WIRELESS_REALTIME);
    	_activeLares.getRuntime().incStartRequests(this, LaresRuntime.REALTIME_MODE.PANEL_REALTIME);
    	realtimeRequested = true;
    	addPropertyChangeListener((PropertyChangeListener)CustomerManager._alreadyOpen.get(_activeLares.getData().getIdDevices()));
    	// Builds the view once on opening. Later rebuilds come from "GlobalRefresh" and
    	// "ProtocolAction" events.
    	setContent();
    }    
     
    /**
     * A leaf node in the window's lookup. Its cookie set exposes the device and the program and
     * enroll actions to code that looks them up.
     */
    private class DummyNode extends AbstractNode
    {
    	private RealtimePeriferiche _parent;
    	public DummyNode(RealtimePeriferiche theParent){
    		super(Children.LEAF);
    		_parent = theParent;
    		fire(true);
    	}
		/**
		 * With canDelete false, every CommunicationAble cookie is removed, since assign is called
		 * with no instances. The constructor passes true, so that branch is skipped at creation.
		 */
		public void fire(boolean canDelete)
		{
			if(!canDelete)
			{
				getCookieSet().assign( CommunicationAble.class);
			}
			// The wizard provider holds the device present when fire runs. The program and enroll
			// callbacks below read _activeLares when called, so they use a replaced device.
			getCookieSet().assign(ProgrammingWizardProvider.class, _activeLares);
	        getCookieSet().assign(DeviceCommunicationAble.class,new DeviceCommunicationAble(){
	        	public void ProgramDevice(boolean toFile) 
				{
					_activeLares.performSendAllAction(_parent,toFile);
				}
				public void EnrollDevice()
				{
					_activeLares.performLoadAllAction(_parent, true);
				}
			});
		}
    }
    
    /**
     * A button that opens a modal upgrade dialog for one peripheral panel. Pressing Yes starts a
     * background thread that reads the panel's firmware details from the connected device, picks
     * the update mode, writes the firmware blocks, and waits for the protocol helper to report
     * completion.
     */
    public class UpgradeFirmwareButton extends JButton
    {
    	public UpgradeFirmwareButton(final RTPeripheralPanel peripheralPanel)
    	{
    		setText(NbBundle.getMessage(RealtimePeriferiche.class, "SpecificFirmwareUpgrade.updateFirmwareButton"));
    		addActionListener(new ActionListener()
    		{
    			// Holds the most recently created dialog for this button.
    			private Dialog currentDialog;
				@Override
				public void actionPerformed(ActionEvent e)
				{
					final JButton btnYes = new JButton(NbBundle.getMessage(RealtimePeriferiche.class, "SpecificFirmwareUpgrade.yesButton"));
					final JButton btnNo = new JButton(NbBundle.getMessage(RealtimePeriferiche.class, "SpecificFirmwareUpgrade.noButton"));
					final String deviceName = peripheralPanel.getFirmwareProvider().getProductName();
					final int availableVersion = peripheralPanel.getFirmwareProvider().getBuildVersion();
					btnYes.setEnabled(true);
					btnNo.setEnabled(true);
					final SpecificFirmwareUpgrade sfu = new SpecificFirmwareUpgrade(deviceName,availableVersion);											
					DialogDescriptor upgradeDescriptor = new DialogDescriptor(sfu, NbBundle.getMessage(SpecificFirmwareUpgrade.class,"SpecificFirmwareUpgradeTitle"),true, new Object[] {btnYes,btnNo}, null, DialogDescriptor.DEFAULT_ALIGN  , null, null);
					// A new thread is made each time the dialog opens. A Thread can be started
					// only once, and run disables Yes as its first step.
					final Thread t = new Thread() 
					{
						// Set by the completion listener below. The polling loop at the end of run
						// waits for it.
						boolean finished=false;
						public void run()
						{
							btnYes.setEnabled(false);
							btnNo.setEnabled(false);
							sfu.getLabel().setText(NbBundle.getMessage(SpecificFirmwareUpgrade.class, "SpecificFirmwareUpgrade.lblProceed.inProgress.text"));
							boolean isLares = false;
							boolean isGemino = false;
							boolean isDuo = false;
							int  panelBuild=0;	
							int  panelRelease=0;
							SectionNode originalLookup=null;
							GeneralSectionGroup gsg=null;
							// Points the protocol helper at the connection's local node and finds
							// the "DEVICEFIRMNODE" section node. Its first section supplies the
							// panel's device name, build and minor version.
							try
							{
								SerialPortWrapper spw = ConnectedSerialDevices.getSerialPortWrapper(_activeLares);
								ProtocolHelper ph = spw.getProtocolHelper();
								ph.setLookup(Lookups.singleton(spw.getLocalNode()));
								Collection<? extends SectionNode> nodes = ph.getLookup().lookupAll(SectionNode.class);
								for(SectionNode snx : nodes)
								{
									if(snx.getName().equals("DEVICEFIRMNODE"))
									{
										 originalLookup = snx;
										 break;
									}
								}
								// If no node with that name is found, originalLookup is null and
								// this throws. The empty catch then leaves isLares, isGemino,
								// isDuo and panelBuild at their defaults.
								Lookup lkp  = originalLookup.getLookup();
								gsg = lkp.lookup(GeneralSectionGroup.class);
								// isLares is true when the device name, upper-cased, contains
								// "BT".
								isLares = gsg.getSectionAtIndex(0).getSubSection("Device name").getValue().toString().toUpperCase().contains("BT");
								isGemino = deviceName.toUpperCase().contains("GEMINO");
								panelBuild=(Integer)gsg.getSectionAtIndex(0).getSubSection("Build").getValue();
								panelRelease=(Integer)gsg.getSectionAtIndex(0).getSubSection("Minor version").getValue();
								isDuo = deviceName.toUpperCase().contains("DUO");
							}
							catch(Exception ex)
							{
								;
							}
							int retVal = CommonLib.validateHexFile(peripheralPanel.getFirmwareProvider().getHexFile(),peripheralPanel.getFirmwareProvider().getFirmwareStart(),peripheralPanel.getFirmwareProvider().getFirmwareEnd());
							sfu.getProgress().setDisplayName(NbBundle.getMessage(FirmwareUpgradeWizardPanel2.class,"MSG_ParsingFile"));			
							// There is only a default branch, so the upload goes ahead whatever
							// value validateHexFile returns.
							switch(retVal)
							{
							default:
								sfu.getProgress().start();
								sfu.getProgress().switchToIndeterminate();
								sfu.getProgress().setDisplayName(NbBundle.getMessage(FirmwareUpgradeWizardPanel2.class,"MSG_Parsing_File")); 
								int fwstart=peripheralPanel.getFirmwareProvider().getFirmwareStart();
								int fwend = peripheralPanel.getFirmwareProvider().getFirmwareEnd();
								int fwmode = peripheralPanel.getFirmwareProvider().getFirmwareUpdateMode();
								int fwPeripheralIndex = peripheralPanel.getFirmwareProvider().getPeripheralIndex();
								File fwfile = peripheralPanel.getFirmwareProvider().getHexFile();
								
								// For example, a Gemino peripheral on a BT panel with build 802 is
								// switched to mode 9 and peripheral index 1, and those values are
								// passed to HexFileChildFactory and to the setup below.
								if(isGemino && isLares && panelBuild >801)
								{
									fwmode = 9;
									fwPeripheralIndex = 1;
								}
								// Splits the hex file into nodes between the firmware start and
								// end addresses in the chosen mode. Those nodes become the
								// helper's lookup for the write.
								Lookup lkp = Lookups.fixed(Children.create(new HexFileChildFactory(fwfile,fwstart,fwend,fwmode), false).getNodes());
								sfu.getProgress().setDisplayName(NbBundle.getMessage(FirmwareUpgradeWizardPanel2.class,"MSG_Preparing_Flash"));  
								final SerialPortWrapper      spw = ConnectedSerialDevices.getSerialPortWrapper(_activeLares);
								final ProtocolHelper            theHelper = spw.getProtocolHelper();
								final PropertyChangeListener pcl = new PropertyChangeListener(){
									public void propertyChange(PropertyChangeEvent evt)
									{
										System.out.println("propChange");
										// Completion is reported by a "ProtocolAction" event
										// during which isFirmwareUpdate() returns zero or more.
										if(evt.getPropertyName().equals("ProtocolAction"))
										{
											if(theHelper.isFirmwareUpdate()>=0)
											{
												finished=true;
												sfu.getLabel().setText(NbBundle.getMessage(SpecificFirmwareUpgrade.class, "SpecificFirmwareUpgrade.lblProceed.completed.text"));
												btnNo.setText(NbBundle.getMessage(RealtimePeriferiche.class, "SpecificFirmwareUpgrade.closeButton"));
												btnNo.setEnabled(true);
												// Resetting the count forces the next
												// "ProtocolAction" to rebuild the view, so the
												// panels show the new build.
												totalPeripherals=0;
												// The listener removes itself after the first
												// completion, so later protocol events do not affect
												// this dialog.
												theHelper.removePropertyChangeListener(this);
											}
										}
									}
								};				
								theHelper.addPropertyChangeListener(pcl);	
								// Setup and block writing run while holding the helper's monitor.
								// Other code that also synchronizes on the helper cannot run in
								// between.
								synchronized(theHelper)
								{
									theHelper.setLookup(lkp);
									theHelper.setSilent(false);
									theHelper.setHidden(false);
									// BT panels need the installer code for mode 4 from build 693
									// onward and for mode 9 above build 801. For example, build
									// 700 with mode 4 prompts and then sends update mode 25, while
									// build 802 with mode 9 sends 28.
									if((isLares && panelBuild >= 693 && fwmode == 4) ||
									 (isLares && panelBuild >801 && fwmode == 9))
									{
																			
										String pwd = "";
										InstallerCodePanel pnl = new InstallerCodePanel(1);
										pnl.setCodeValue("");
										NotifyDescriptor nd = new NotifyDescriptor.Message(pnl,NotifyDescriptor.QUESTION_MESSAGE);
										// Cancelling restores the helper's previous lookup,
										// removes the completion listener and re-enables the close
										// button before returning. The thread then ends without
										// writing anything.
										if(!DialogDisplayer.getDefault().notify(nd).equals(NotifyDescriptor.OK_OPTION))
										{
											theHelper.setLookup(Lookups.singleton(originalLookup));
											theHelper.removePropertyChangeListener(pcl);
											btnNo.setEnabled(true);
											return;
										}
										pwd = pnl.getCodeValue();
										// The length is checked on the trimmed code, but the code
										// as entered is passed to setPINCode.
										if(pwd.trim().length()<6)
										{
											theHelper.setLookup(Lookups.singleton(originalLookup));
											theHelper.removePropertyChangeListener(pcl);
											btnNo.setEnabled(true);
											return;
										}
										theHelper.setPINCode(pwd);
										if(fwmode == 4)
										{
											theHelper.setFirmwareUpdate(25,fwPeripheralIndex);
										}
										else
										{
											theHelper.setFirmwareUpdate(28,fwPeripheralIndex);
										}
									}
									else
									{									
										theHelper.setFirmwareUpdate(fwmode,fwPeripheralIndex);
									}
									// The helper's mode selects how the blocks are written: mode 1
									// uses the plain block write, mode 4 the GPRS write, and any
									// other mode the UDP write. Progress is reported to the
									// dialog's progress handle.
									if(theHelper.getMODE()==1)
									{
										theHelper.writeFirmwareBlocks(sfu.getProgress()); 
									}
									else if(theHelper.getMODE()==4)
									{
										theHelper.writeFirmwareBlocksToGPRS(sfu.getProgress()); 
									}
									else
									{
										theHelper.writeFirmwareBlocksToUDP(sfu.getProgress());
									}
									// Restores the lookup that was in place before the upload, so
									// the helper exposes the firmware node again.
									theHelper.setLookup(Lookups.singleton(originalLookup));
								}			
								// Polls every 500 ms until the completion listener sets finished.
								// If the completion event never arrives, the thread keeps polling.
								while(!finished)
								{
									try 
									{
										Thread.sleep(500);
									} 
									catch (InterruptedException ex) 
									{
										Exceptions.printStackTrace(ex);
									}
								}
								break;
							}
						}
					};				
					// Only Yes starts the thread. No is handled only as a closing option.
					upgradeDescriptor.setButtonListener(new ActionListener() 
					{
						@Override
						public void actionPerformed(ActionEvent e)
						{
							if(((JButton)e.getSource()).equals(btnYes)){
								t.start();
								
							}
						}
					});
					// Only No closes the dialog, so after Yes the dialog stays open to show
					// progress and the completion message.
					upgradeDescriptor.setClosingOptions(new Object[]{btnNo});
					// The dialog is modal, as set in the descriptor, so setVisible blocks until it
					// is closed.
					currentDialog = DialogDisplayer.getDefault().createDialog(upgradeDescriptor);
					currentDialog.setVisible(true);
				}						
    		});
    	}    	
    }
  // <editor-fold defaultstate="collapsed" desc="Generated Variables">//GEN-BEGIN:variables
    private JButton btnAssignAndSend;
    /**
     * jButton1 is the assign-only button handled by jButton1ActionPerformed.
     */
    private JButton jButton1;
    private JScrollPane jScrollPane1;
    /**
     * Shown or hidden through the device runtime's manageConnectionLabel, based on errorCounter.
     */
    private JLabel lblNotConnected;
    /**
     * Holds the section panels that setContent rebuilds. Its preferred height is the sum of their
     * heights.
     */
    private JPanel pnlContainer;
    // End of variables declaration//GEN-END:variables
}

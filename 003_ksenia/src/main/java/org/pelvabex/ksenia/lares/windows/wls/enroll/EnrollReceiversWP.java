package org.pelvabex.ksenia.lares.windows.wls.enroll;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.event.ChangeListener;

import org.pelvabex.ksenia.communication.ConnectedSerialDevices;
import org.pelvabex.ksenia.communication.ProtocolHelper;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.section.nodes.SectionChildren;
import org.openide.WizardDescriptor;
import org.openide.WizardValidationException;
import org.openide.nodes.Node;
import org.openide.util.HelpCtx;
import org.openide.util.Lookup;
import org.openide.util.NbPreferences;
import org.openide.util.lookup.Lookups;

/**
 * Wizard step for enrolling receivers. It is always valid, so it keeps no change listeners and its
 * add/remove methods do nothing.
 */
public class EnrollReceiversWP implements WizardDescriptor.ValidatingPanel, PropertyChangeListener {

	private EnrollReceiversVP component;
	private WizardDescriptor model;
	private Lares panel;
	private BackgroundEnroller enroller;
	
	public EnrollReceiversWP() {
	}

	@Override
	public EnrollReceiversVP getComponent() {
		if (component == null) {
			component = new EnrollReceiversVP();
		}
		return component;
	}

	@Override
	public HelpCtx getHelp() {
		// Show no Help button for this panel:
		return HelpCtx.DEFAULT_HELP;
	}

	@Override
	public boolean isValid() {
		return true;
	}

	@Override
	public final void addChangeListener(ChangeListener l) {
	}

	@Override
	public final void removeChangeListener(ChangeListener l) {
	}
	// You can use a settings object to keep track of state. Normally the
	// settings object will be the WizardDescriptor, so you can use
	// WizardDescriptor.getProperty & putProperty to store information entered
	// by the user.

	@Override
	public void readSettings(Object settings) {

		model = (WizardDescriptor) settings;

		panel = (Lares) model.getProperty("LocalPanel");

		enroller = (BackgroundEnroller) this.model.getProperty("Enroller");

		getComponent().setPanel(panel);

		Node[] perif = (new SectionChildren(panel.getPeripheralMap())).getNodes();

		Node[] params = new Node[2];

		// Copies the two nodes at indices 134 and 135. The peripheral map must yield at least 136
		// nodes, or arraycopy throws IndexOutOfBoundsException.
		System.arraycopy(perif, 134, params, 0, 2);
		
		Lookup toProtocol = Lookups.fixed(params);

		NbPreferences.forModule(ProtocolHelper.class).putBoolean(
				"AvoidCommandPackets", true);				
		
		// The read is synchronous and completes before prepareInterface, so the view is built from
		// the values just read. It asks for the installer PIN (unless the panel is authenticated)
		// and keeps it in the panel: every later step sets AvoidCodeRequest and sends that PIN.
		ConnectedSerialDevices.readDataSynch(panel, toProtocol, true, false, ConnectedSerialDevices.getSerialPortWrapper(panel).getProtocolHelper(), true);
		
		getComponent().prepareInterface();


	}

	@Override
	public void storeSettings(Object settings) {
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public void validate() throws WizardValidationException {

		Node[] perif = (new SectionChildren(panel.getPeripheralMap())).getNodes();

		Node[] params = new Node[2];
		
		// Validation writes back the same two nodes that readSettings read.
		System.arraycopy(perif, 134, params, 0, 2);
		
		Lookup toProtocol = Lookups.fixed(params);
		
		NbPreferences.forModule(ProtocolHelper.class).putBoolean(
				"AvoidCodeRequest", true);

		ConnectedSerialDevices.writeData(panel, toProtocol, true, false, -1, 0, ConnectedSerialDevices.getSerialPortWrapper(panel).getProtocolHelper());				
		
		// Command 1 is issued only after writeData has been called.
		enroller.executeCommand(BackgroundEnroller.ENROLL_CMD_SUSPEND);
		
	}
}

/*
 * Runs a wizard step that shows the first two wireless-table entries read from the control panel
 * and waits for the background enroller to be suspended. readSettings reads those two nodes
 * synchronously before prepareInterface builds the view. It then subscribes to the enroller, the
 * view and, when a serial port wrapper exists, its protocol helper. Every property event from
 * these sources re-runs checkValidity, and a change event fires only when validity flips. validate
 * writes the whole wireless table back, and storeSettings undoes the three subscriptions.
 */
package org.pelvabex.ksenia.lares.windows.wls.enroll;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.pelvabex.ksenia.common.CommonLib;
import org.pelvabex.ksenia.communication.ConnectedSerialDevices;
import org.pelvabex.ksenia.communication.ProtocolHelper;
import org.pelvabex.ksenia.communication.SerialPortWrapper;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.section.nodes.SectionChildren;
import org.openide.WizardDescriptor;
import org.openide.WizardValidationException;
import org.openide.nodes.Node;
import org.openide.util.HelpCtx;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;
import org.openide.util.lookup.Lookups;

public class EnrollRepeatersWP implements WizardDescriptor.ValidatingPanel, PropertyChangeListener {

	private EnrollRepeatersVP component;
	private WizardDescriptor model;
	private Lares panel;
	private BackgroundEnroller enroller;
	
	/**
	 * Starts as false, so isValid reports false until the first property event finds the enroller
	 * suspended.
	 */
	private boolean isValid;
	private boolean sent = false;
	
	public EnrollRepeatersWP() {
	}

	@Override
	public EnrollRepeatersVP getComponent() {
		if (component == null) {
			component = new EnrollRepeatersVP();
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
		return isValid;
	}

	private final Set<ChangeListener> listeners = new HashSet<ChangeListener>(1);

	@Override
	public final void addChangeListener(ChangeListener l) {
		synchronized (listeners) {
			listeners.add(l);
		}
	}

	@Override
	public final void removeChangeListener(ChangeListener l) {
		synchronized (listeners) {
			listeners.remove(l);
		}
	}

	protected final void fireChangeEvent() {
		Iterator<ChangeListener> it;
		synchronized (listeners) {
			it = new HashSet<ChangeListener>(listeners).iterator();
		}
		ChangeEvent ev = new ChangeEvent(this);
		while (it.hasNext()) {
			it.next().stateChanged(ev);
		}
	}

	@Override
	public void readSettings(Object settings) {

		model = (WizardDescriptor) settings;

		panel = (Lares) model.getProperty("LocalPanel");

		enroller = (BackgroundEnroller) this.model.getProperty("Enroller");
		
		// Each listener registration made here must match a removal in storeSettings, one for one.
		enroller.addPropertyChangeListener(this);

		getComponent().addPropertyChangeListener(this);
		
		getComponent().setPanel(panel);
		
		sent = false;

		Node[] perif = (new SectionChildren(panel.getWlsTable())).getNodes();

		Node[] params = new Node[2];

		// The wireless table must yield at least two nodes; with fewer, arraycopy throws
		// IndexOutOfBoundsException.
		System.arraycopy(perif, 0, params, 0, 2);

		Lookup toProtocol = Lookups.fixed(params);

		NbPreferences.forModule(ProtocolHelper.class).putBoolean(
				"AvoidCommandPackets", true);

		// The read runs before prepareInterface, so the view is built from the values just read.
		ConnectedSerialDevices.readDataSynch(panel, toProtocol, true, false, ConnectedSerialDevices.getSerialPortWrapper(panel).getProtocolHelper());
		
		getComponent().prepareInterface();
		
		SerialPortWrapper spw = ConnectedSerialDevices.getSerialPortWrapper(panel);		
		
		// Subscribes only when a wrapper is found; storeSettings applies the same check when
		// removing the listener.
		if (spw != null) spw.getProtocolHelper().addPropertyChangeListener(this);
		
		

	}

	@Override
	public void storeSettings(Object settings) {
		
		getComponent().removePropertyChangeListener(this);
		
		enroller.removePropertyChangeListener(this);
		
		SerialPortWrapper spw = ConnectedSerialDevices.getSerialPortWrapper(panel);
		
		if (spw != null) spw.getProtocolHelper().removePropertyChangeListener(this);
		
		
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {

		boolean oldState = isValid;
		//Check if this panel is now valid

		isValid = checkValidity();
		
		if (oldState != isValid)

		{
			fireChangeEvent();

		}
	}
	
	
	private boolean checkValidity() {
		
		// Validity depends only on the enroller status, whatever event triggered the check.
		// EnrollReceiversWP.validate is the step that issues ENROLL_CMD_SUSPEND.
		if (this.enroller.getStatus() == BackgroundEnroller.STATUS_SUSPENDED) {

			setMessage(WizardDescriptor.PROP_ERROR_MESSAGE, null);
			
			return true;
		}
		else {
			
			// Shows the "Checking" warning while the enroller is not suspended; the valid branch
			// clears the error message by setting it to null.
			setMessage(WizardDescriptor.PROP_WARNING_MESSAGE, NbBundle.getMessage(EnrollRepeatersWP.class, "Checking"));
			
			return false;
		}
		
	}		
	
	private void setMessage(String type, String message) {

		model.putProperty(type, message);

	}

	@Override
	public void validate() throws WizardValidationException {

		Node params[];

		// Concatenating a single array simply yields all the wireless-table nodes, not only the
		// first two that readSettings read on entry.
		params = CommonLib.concat(new Node[][]{new SectionChildren(panel.getWlsTable()).getNodes()});

		Lookup toProtocol = Lookups.fixed(params);

		// Sets the flag back to false after readSettings set it to true. The value persists in the
		// module preferences for the writes that follow.
		NbPreferences.forModule(ProtocolHelper.class).putBoolean(
				"AvoidCommandPackets", false);

		NbPreferences.forModule(ProtocolHelper.class).putBoolean(
				"AvoidCodeRequest", true);

		ConnectedSerialDevices.writeData(panel, toProtocol, true, true, -1, 0, ConnectedSerialDevices.getSerialPortWrapper(panel).getProtocolHelper());				
		
		
	}
}

/*
 * Runs the wizard step that waits for the wireless bus and then stores the enrolled devices on the
 * control panel. readSettings takes the shared Lares model and BackgroundEnroller from the wizard
 * properties, starts the enroller waiting for bus OK, and subscribes to both the enroller and the
 * view. Every property event re-runs checkValidity, and a change event fires only when validity
 * flips. validate writes the wireless table, the key descriptions and a version-chosen event range
 * to the device. storeSettings unsubscribes and runs the configured reload action.
 */
package org.pelvabex.ksenia.lares.windows.wls.enroll;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.Action;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.pelvabex.ksenia.common.CommonLib;
import org.pelvabex.ksenia.communication.ConnectedSerialDevices;
import org.pelvabex.ksenia.communication.ProtocolHelper;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.nodes.RangedEventsChildren;
import org.pelvabex.ksenia.lares.windows.IMQ.Events1_5;
import org.pelvabex.ksenia.lares.windows.IMQ.Events1_6;
import org.pelvabex.ksenia.lares.windows.IMQ.IMQEvents;
import org.pelvabex.ksenia.lares.windows.wls.WlsEvents;
import org.pelvabex.ksenia.section.nodes.SectionChildren;
import org.openide.WizardDescriptor;
import org.openide.WizardValidationException;
import org.openide.cookies.InstanceCookie;
import org.openide.filesystems.FileObject;
import org.openide.filesystems.FileUtil;
import org.openide.loaders.DataObject;
import org.openide.nodes.Node;
import org.openide.util.HelpCtx;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;
import org.openide.util.lookup.Lookups;

public class EnrollDevicesWP implements WizardDescriptor.ValidatingPanel, PropertyChangeListener {

	private EnrollDevicesVP component;
	/**
	 * Holds the last result of checkValidity, so that propertyChange can compare the old and new
	 * values and notify listeners only on a transition, such as false to true once the bus is
	 * ready.
	 */
	private boolean isValid;
	private WizardDescriptor model;
	/**
	 * Both fields are set from the wizard properties in readSettings and are null before that, so
	 * propertyChange, checkValidity and validate depend on readSettings having run first.
	 */
	private BackgroundEnroller enroller;
	private Lares panel;

	@Override
	public EnrollDevicesVP getComponent() {
		if (component == null) {
			component = new EnrollDevicesVP();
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
			// Copies the set under the lock and then notifies outside it, so a listener that adds
			// or removes listeners inside stateChanged cannot disturb the iteration.
			it = new HashSet<ChangeListener>(listeners).iterator();
		}
		ChangeEvent ev = new ChangeEvent(this);
		while (it.hasNext()) {
			it.next().stateChanged(ev);
		}
	}

	// You can use a settings object to keep track of state. Normally the
	// settings object will be the WizardDescriptor, so you can use
	// WizardDescriptor.getProperty & putProperty to store information entered
	// by the user.
	@Override
	public void readSettings(Object settings) {

		this.model = (WizardDescriptor) settings;
		this.panel = (Lares) this.model.getProperty("LocalPanel");

		getComponent().setPanel(panel);

		// This registration is made on every entry to the step and is removed in storeSettings.
		// Keep the two paired, because the wizard calls readSettings again when the user returns
		// to this step.
		getComponent().addPropertyChangeListener(this);

		enroller = (BackgroundEnroller) this.model.getProperty("Enroller");

		enroller.addPropertyChangeListener(this);

		// Written to the module's persistent preferences before the enroller starts, so the flag
		// is already set for the commands that follow and stays set until something writes it
		// again.
		NbPreferences.forModule(ProtocolHelper.class).putBoolean("AvoidCodeRequest", true);
		enroller.executeCommand(BackgroundEnroller.ENROLL_CMD_WAIT_FOR_BUS_OK);

	}

	@Override
	public void storeSettings(Object settings) {

		getComponent().removePropertyChangeListener(this);

		enroller.removePropertyChangeListener(this);

		// Fetches the reload action by its config-filesystem path and runs it with a null
		// ActionEvent. Any exception while finding or running it is dropped, so leaving the step
		// does not fail.
		FileObject fo = FileUtil.getConfigFile("Actions/ContextActions/Device data/org-pelvabex-ksenia-devices-general-ReloadAction.instance");

		try {
			DataObject dataObj = DataObject.find(fo);

			InstanceCookie ic = dataObj.getLookup().lookup(InstanceCookie.class);
			Action action = (Action) ic.instanceCreate();

			action.actionPerformed(null);
		}
		catch (Exception e) {
		}

	}

	public void propertyChange(PropertyChangeEvent evt) {

		// Only "DeviceCallback" refreshes the table, but every property event, from the view or
		// from the enroller, still leads to the validity check below.
		if (evt.getPropertyName().equals("DeviceCallback")) {
			this.getComponent().updateTableData();
		}

		boolean oldState = isValid;
		    //Checks if this panel is now valid:

		isValid = checkValidity();


		if (oldState != isValid) {
			fireChangeEvent();

		}



	}

	private boolean checkValidity() {


		// The step is valid only when BUS_STATUS of section 0 is the Integer 7 and the enroller
		// reports STATUS_SCANNING. If either condition fails, the "BusSetup" warning is shown
		// instead.
		if (((Integer) panel.getLaresRuntime().getSectionAtIndex(0).getSubSection("BUS_STATUS").getValue()).intValue() == 7 && this.enroller.getStatus() == BackgroundEnroller.STATUS_SCANNING) {

			setMessage(WizardDescriptor.PROP_ERROR_MESSAGE, null);
			return true;
		}
		else {

			setMessage(WizardDescriptor.PROP_WARNING_MESSAGE, NbBundle.getMessage(EnrollDevicesWP.class, "BusSetup"));
			return false;
		}




	}

	private void setMessage(String type, String message) {

		model.putProperty(type, message);

	}

	public void validate() throws WizardValidationException {


		Node params[] = null;


		// The version string chooses which events manager class supplies the event range bounds.
		// The checks are not exclusive, so when the string contains several of these substrings
		// the last matching block wins.
		if (panel.getVersion().contains("1.3")) {

			params = CommonLib.concat(new Node[][]{new SectionChildren(panel.getWlsTable()).getNodes(),
						new SectionChildren(panel.getOperaKeyDescriptions()).getNodes(),
						new RangedEventsChildren(panel.getEvents(), ((WlsEvents) panel.getEventsManager()).START_EV_TLC_INS_TOT_CORTO, ((WlsEvents) panel.getEventsManager()).END_EV_TLC_INS_PARZ_LUNGO).getNodes()
					});
		}

		if (panel.getVersion().contains("1.4")) {

			params = CommonLib.concat(new Node[][]{new SectionChildren(panel.getWlsTable()).getNodes(),
						new SectionChildren(panel.getOperaKeyDescriptions()).getNodes(),
						new RangedEventsChildren(panel.getEvents(), ((IMQEvents) panel.getEventsManager()).START_EV_TLC_INS_TOT_CORTO, ((IMQEvents) panel.getEventsManager()).END_EV_TLC_INS_PARZ_LUNGO).getNodes()
					});
		}

		if (panel.getVersion().contains("1.5")) {

			params = CommonLib.concat(new Node[][]{new SectionChildren(panel.getWlsTable()).getNodes(),
						new SectionChildren(panel.getOperaKeyDescriptions()).getNodes(),
						new RangedEventsChildren(panel.getEvents(), ((Events1_5) panel.getEventsManager()).START_EV_TLC_INS_TOT_CORTO, ((Events1_5) panel.getEventsManager()).END_EV_TLC_INS_PARZ_LUNGO).getNodes()
					});
		}

		if (panel.getVersion().contains("1.6")) {

			params = CommonLib.concat(new Node[][]{new SectionChildren(panel.getWlsTable()).getNodes(),
						new SectionChildren(panel.getOperaKeyDescriptions()).getNodes(),
						new RangedEventsChildren(panel.getEvents(), ((Events1_6) panel.getEventsManager()).START_EV_TLC_INS_TOT_CORTO, ((Events1_6) panel.getEventsManager()).END_EV_TLC_INS_PARZ_LUNGO).getNodes()
					});
		}


		Lookup toProtocol = Lookups.fixed(params);

		// Both flags are written before writeData and persist in the module preferences.
		// EnrollRepeatersWP.validate sets AvoidCommandPackets back to false.
		NbPreferences.forModule(ProtocolHelper.class).putBoolean(
				"AvoidCommandPackets", true);
		NbPreferences.forModule(ProtocolHelper.class).putBoolean(
				"AvoidCodeRequest", true);

		ConnectedSerialDevices.writeData(panel, toProtocol, false, false, -1, 0, ConnectedSerialDevices.getSerialPortWrapper(panel).getProtocolHelper());



	}
}

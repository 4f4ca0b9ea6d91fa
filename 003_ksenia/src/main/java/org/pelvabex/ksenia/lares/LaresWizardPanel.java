/*
 * Controller for the Lares creation step of a WizardDescriptor. It lazily creates
 * LaresVisualPanel, listens to its property changes, recomputes validity and notifies the wizard's
 * ChangeListeners when validity flips. readSettings must run first, because it stores the
 * WizardDescriptor that checkValidity and storeSettings write to. readSettings loads existing
 * device data or remembered choices into the form. storeSettings builds a Lares with its Devices
 * record, puts it under "DeviceData" and saves the remember and template preferences. A background
 * thread watches the templates folder and reloads the panel's list on each file event;
 * readSettings starts it and storeSettings asks it to stop.
 */
package org.pelvabex.ksenia.lares;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.nio.file.FileSystems;
import java.nio.file.Path;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.pelvabex.ksenia.customers.widgets.CustomScene;
import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.database.entities.Devices;
import org.pelvabex.ksenia.database.installer.Installer;
import org.openide.WizardDescriptor;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;

public class LaresWizardPanel implements WizardDescriptor.Panel, PropertyChangeListener {

	/**
	 * Created on first use by getComponent. The watcher thread reads this field directly.
	 */
	private LaresVisualPanel component;
	/**
	 * Last result of checkValidity. It stays false until the first property change from the panel.
	 */
	private boolean isValid;
	private WizardDescriptor model = null;
	/**
	 * Device model code, which selects the device name in storeSettings. Only 0 to 4 set a name.
	 */
	private int PanelType = 0;
	private final static String PROP_REMEMBER_CHOICE = "RememberChoice";
	private final static String PROP_SELECTED_TEMPLATES = "SelectedTemplate";
	/**
	 * Counts storeSettings calls since the last readSettings; only the first call builds the
	 * device data. The field is static, so every instance shares it.
	 */
	public static int DEBUG_COUNTER = 0;
	private final Path templatePath;
	private Thread templateScanThread;
	private MyWatchQueueReader fileWatcher = null;

	{
		templatePath = new File(
				NbPreferences.forModule(Installer.class).get("DatabasePath", null) + File.separator + "templates" + File.separator + LanguageManager.getCurrentLanguage()).toPath();
		// The thread is created here, and again in readSettings after it has ended. It is started
		// only in readSettings. It stays null if no watch service can be created.
		Thread th = null;
		try {
			WatchService watcher = FileSystems.getDefault().newWatchService();
			fileWatcher = new MyWatchQueueReader(watcher);
			th = new Thread(fileWatcher, "FileWatcher");
			// A WatchService is not recursive, so only entries directly in this folder produce
			// events.
			templatePath.register(watcher, StandardWatchEventKinds.ENTRY_CREATE, StandardWatchEventKinds.ENTRY_DELETE, StandardWatchEventKinds.ENTRY_MODIFY);
		} catch (IOException e) {
		}
		templateScanThread = th;
	}

	/**
	 * The flags must be set before the first getComponent call, because they are handed to the
	 * LaresVisualPanel constructor only once.
	 */
	public LaresWizardPanel(int type, boolean tempVisible, boolean isSimpleTemplate) {
		this(type);
		templateVisible = tempVisible;
		this.isSimpleTemplate = isSimpleTemplate;
	}

	public LaresWizardPanel(int type) {
		PanelType = type;
	}

	// Get the visual component for the panel. In this template, the component
	// is kept separate. This can be more efficient: if the wizard is created
	// but never displayed, or not all panels are displayed, it is better to
	// create only those which really need to be visible.
	@Override
	public LaresVisualPanel getComponent() {
		if (component == null) {
			component = new LaresVisualPanel(templateVisible, isSimpleTemplate);
		}
		return component;
	}

	@Override
	public HelpCtx getHelp() {
		return HelpCtx.DEFAULT_HELP;
	}

	@Override
	public void readSettings(Object data) {
		// Clears the stop flag first, so a watcher still blocked in take keeps running instead of
		// exiting on its next event.
		if (fileWatcher != null)
			fileWatcher.setStop(false);
		// A thread can be started only once. A new thread is created only if the old one has
		// TERMINATED; a thread in the NEW state is started as is, and a thread still alive is left
		// running.
		if ((templateScanThread != null) && !templateScanThread.isAlive()) {
			if (templateScanThread.getState() == Thread.State.TERMINATED)
				templateScanThread = new Thread(fileWatcher, "FileWatcher");
			templateScanThread.start();
		}
		// Resets the counter so the next storeSettings builds fresh device data.
		DEBUG_COUNTER = 0;
		getComponent().addPropertyChangeListener(this);
		model = (WizardDescriptor) data;
		// Editing an existing device copies its name into the form and hides the template
		// controls. A new device gets the template list instead.
		Object obj = model.getProperty("DeviceData");
		if ((null != obj) && (obj instanceof Devices)) {
			Devices d = (Devices) obj;
			getComponent().setDeviceCaption(d.getName());
			obj = model.getProperty("DeviceProvider");
			if ((null != obj) && (obj instanceof Lares))
				getComponent().setVersion(((Lares) obj).getVersion());
			getComponent().hideTemplates(true);
		} else {
			getComponent().setTemplateList();
			getComponent().hideTemplates(false);
		}
		// Restores the last template choice only when the user asked to remember it. 255 is used
		// if nothing was stored.
		if (NbPreferences.forModule(LaresWizardPanel.class).getBoolean(PROP_REMEMBER_CHOICE, false)) {
			getComponent().setRemember(true);
			getComponent().setTemplate(NbPreferences.forModule(LaresWizardPanel.class).getInt(PROP_SELECTED_TEMPLATES, 255));
		}
	}

	@Override
	public void storeSettings(Object data) {
		// Only sets the flag. The thread notices it after the next folder event, so it may stay
		// alive until then.
		if ((templateScanThread != null) && templateScanThread.isAlive())
			fileWatcher.setStop(true);

		// Each later call before the next readSettings only increments the counter.
		if (DEBUG_COUNTER == 0) {
			CustomScene s = (CustomScene) model.getProperty("AssignedCustomScene");
			Lares.selectedTemplates = getComponent().getTemplates();
			LanguageManager.getCurrentLanguage();
			// With no template selected, at most the first default template is used.
			if (Lares.selectedTemplates.length == 0)
				Lares.selectedTemplates = getComponent().getDefaultTemplates();

			Lares dati = new Lares(getComponent().getVersion(), s, PanelType, getComponent().getTemplate(), getComponent().getDeviceCaption(),
					(Customers) model.getProperty("AssignedCustomer"));
			// The new device record has id 0 and no customer; its name and revision come from the
			// form.
			Devices d = new Devices(0);
			dati.setData(d);
			dati.getData().setCustomersIDcustomers(null);
			dati.getData().setIdDevices(0);
			dati.getData().setName(getComponent().getDeviceCaption());
			dati.getData().setRevision(getComponent().getVersion());
			
			// Maps PanelType to the device model name. Other values leave the name unset.
			switch (PanelType) {
				case 0:
					dati.getData().setDeviceName("Lares 16");
					break;
				case 1:
					dati.getData().setDeviceName("Lares 48");
					break;
				case 2:
					dati.getData().setDeviceName("Lares 48 IP");
					break;
				case 3:
					dati.getData().setDeviceName("Lares 128 IP");
					break;
				case 4:
					dati.getData().setDeviceName("Lares 16 IP");
					break;
			}
			// Replaces whatever "DeviceData" held, including an existing Devices object read in
			// readSettings, with the new Lares.
			model.putProperty("DeviceData", dati);

			NbPreferences.forModule(LaresWizardPanel.class).putBoolean(PROP_REMEMBER_CHOICE, getComponent().getRemember());
			NbPreferences.forModule(LaresWizardPanel.class).putInt(PROP_SELECTED_TEMPLATES, getComponent().getTemplate());
		}
		DEBUG_COUNTER++;
	}

	@Override
	public boolean isValid() {
		return isValid;
	}
	/**
	 * Guarded by its own monitor in add, remove and fire.
	 */
	private final Set<ChangeListener> listeners = new HashSet<>(1);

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
			// Iterates over a copy taken under the lock, so a listener may add or remove listeners
			// in stateChanged without disturbing the loop.
			it = new HashSet<ChangeListener>(listeners).iterator();
		}
		ChangeEvent ev = new ChangeEvent(this);
		while (it.hasNext()) {
			it.next().stateChanged(ev);
		}
	}
	private boolean templateVisible = true;
	private boolean isSimpleTemplate = false;

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// Listeners are told only when validity flips; for example, two edits that both leave the
		// caption non-empty fire one event, not two.
		boolean oldState = isValid;
		isValid = checkValidity();
		if (oldState != isValid) {
			fireChangeEvent();
		}
	}

	private boolean checkValidity() {

		// Checks run in order, and the first failure sets its error message. Passing every check
		// clears the message by setting it to null.
		if (getComponent().getDeviceCaption().trim().isEmpty()) {
			setMessage("WizardPanel_errorMessage", NbBundle.getMessage(LaresWizardPanel.class, "MSG_NoDeviceName"));
			return false;
		}

		if (getComponent().getVersion() == null) {
			setMessage("WizardPanel_errorMessage", NbBundle.getMessage(LaresWizardPanel.class, "MSG_NoDeviceVersion"));
			return false;
		}

		if (getComponent().getTemplate() == 255) {
			setMessage("WizardPanel_errorMessage", NbBundle.getMessage(LaresWizardPanel.class, "MSG_ChooseATemplate"));
			return false;
		}
		setMessage("WizardPanel_errorMessage", null);
		return true;
	}

	/**
	 * Writes into the WizardDescriptor, which stays null until readSettings has run.
	 */
	private void setMessage(String type, String message) {
		model.putProperty(type, message);
	}

	private class MyWatchQueueReader implements Runnable {

		/**
		 * the watchService that is passed in from above
		 */
		private final WatchService myWatcher;
		private boolean stop;

		public void setStop(boolean stop) {
			this.stop = stop;
		}

		public MyWatchQueueReader(WatchService myWatcher) {
			this.myWatcher = myWatcher;

		}

		/**
		 * Takes the watcher's events one after another and reloads the
		 * template list on each, until stopped or interrupted.
		 */
		@Override
		public void run() {
			try {
				// take blocks until a key is signalled, so the stop flag is checked only after a
				// folder event arrives. An interrupt ends the loop through the catch below.
				for (WatchKey key = myWatcher.take(); key != null; key = myWatcher.take()) {
					if (stop) return;

					for (WatchEvent<?> event : key.pollEvents()) {
						System.out.printf("Received %s event for file: %s\n",
								event.kind(), event.context());
						// Reloads once per event; a burst of three file events reloads the list
						// three times.
						component.setTemplateList();
					}

					// Without reset the key would stay signalled-but-unready and no further events
					// for the folder would be delivered.
					key.reset();
				}
			} catch (InterruptedException x) {
			}
			System.out.println("Stopping thread");
		}
	}
}

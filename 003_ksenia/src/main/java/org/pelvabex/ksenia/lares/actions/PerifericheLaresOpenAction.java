/*
 * Opens a device's Periferiche window, choosing among three window classes by release and keeping
 * one window per device id. getDefault sets the customer and device on the shared action. The
 * deferred task in performAction compares the parsed release with ERM_RELEASE_5 and ERM_RELEASE_8
 * and looks the id up in the shared map within the chosen branch. It builds and caches a window
 * only when the id is absent, then opens and activates it.
 */
package org.pelvabex.ksenia.lares.actions;

import java.util.HashMap;

import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.windows.PerifericheLares;
import org.pelvabex.ksenia.lares.windows.wls.PerifericheLares1_6;
import org.pelvabex.ksenia.lares.windows.wls.PerifericheLaresWls;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CallableSystemAction;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

public class PerifericheLaresOpenAction extends CallableSystemAction {
	private static PerifericheLaresOpenAction _instance;
	private Customers _activeCustomer;
	private Lares _activeLares;

	/**
	 * Typed as TopComponent so the three window classes share one map without casts. The release
	 * only chooses which class to construct; once an id is cached, that window is returned
	 * whatever the current release is.
	 */
	public static HashMap<Integer, TopComponent> _alreadyOpen = new HashMap<>();

	public static PerifericheLaresOpenAction getDefault(final Customers customer, final Lares lares) {
		if (_instance == null) {
			_instance = new PerifericheLaresOpenAction();
		}
		_instance._activeCustomer = customer;
		_instance._activeLares = lares;
		return _instance;
	}

	@Override
	public void performAction() {
		WindowManager.getDefault().invokeWhenUIReady(new Runnable() {

			@Override
			public void run() {
				TopComponent manager;
				if (_instance._activeLares.parseRelease(_instance._activeLares.getVersion()) < _instance._activeLares.ERM_RELEASE_5) {
					if (!_alreadyOpen.containsKey(_instance._activeLares.getData().getIdDevices())) {
						manager = new PerifericheLares(_instance._activeCustomer, _instance._activeLares);
						_alreadyOpen.put(_instance._activeLares.getData().getIdDevices(), manager);
					} else {
						manager = _alreadyOpen.get(_instance._activeLares.getData().getIdDevices());
					}
				} else {
					// Reached only at or above ERM_RELEASE_5. Releases below ERM_RELEASE_8 get
					// PerifericheLaresWls, and ERM_RELEASE_8 or later get PerifericheLares1_6.
					if (_instance._activeLares.parseRelease(_instance._activeLares.getVersion()) < _instance._activeLares.ERM_RELEASE_8) {
						if (!_alreadyOpen.containsKey(_instance._activeLares.getData().getIdDevices())) {
							manager = new PerifericheLaresWls(_instance._activeCustomer, _instance._activeLares);
							_alreadyOpen.put(_instance._activeLares.getData().getIdDevices(), manager);
						} else {
							manager = _alreadyOpen.get(_instance._activeLares.getData().getIdDevices());
						}
					} else {
						if (!_alreadyOpen.containsKey(_instance._activeLares.getData().getIdDevices())) {
							manager = new PerifericheLares1_6(_instance._activeCustomer, _instance._activeLares);
							_alreadyOpen.put(_instance._activeLares.getData().getIdDevices(), manager);
						} else {
							manager = _alreadyOpen.get(_instance._activeLares.getData().getIdDevices());
						}
					}
				}
				// Every branch assigns manager, so it is always set by this point.
				manager.open();
				manager.requestActive();
			}
		});

	}

	@Override
	public String getName() {
		return NbBundle.getMessage(PerifericheLaresOpenAction.class, "CTL_OpenAction");
	}

	@Override
	public HelpCtx getHelpCtx() {
		return HelpCtx.DEFAULT_HELP;
	}

	@Override
	protected boolean asynchronous() {
		return false;
	}
}

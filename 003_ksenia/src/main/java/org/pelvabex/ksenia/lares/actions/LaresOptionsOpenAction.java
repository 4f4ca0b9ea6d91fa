/*
 * Opens the options window for a device, choosing among three window classes by the device's
 * release and keeping one window per device id. getDefault stores the customer and device on one
 * shared action. performAction schedules the work for when the UI is ready. The release parsed
 * from getVersion() then picks OpzioniLares1_5, OpzioniLares1_6 or OpzioniLares, and the chosen
 * window is looked up in or added to the shared map before being opened and focused.
 */
package org.pelvabex.ksenia.lares.actions;

import java.util.HashMap;

import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.windows.OpzioniLares;
import org.pelvabex.ksenia.lares.windows.OpzioniLares1_5;
import org.pelvabex.ksenia.lares.windows.OpzioniLares1_6;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CallableSystemAction;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

public class LaresOptionsOpenAction extends CallableSystemAction {

	private static LaresOptionsOpenAction _instance;
	private Customers _activeCustomer;
	private Lares _activeGemino;

	/**
	 * Holds windows of all three classes under one id key, so each branch casts back to its own
	 * class. This assumes the window cached for an id was built by the same branch that now reads
	 * it.
	 */
	public static HashMap<Integer, TopComponent> _alreadyOpen = new HashMap<>();

	public static LaresOptionsOpenAction getDefault(final Customers customer, final Lares lares) {
		if (_instance == null) {
			_instance = new LaresOptionsOpenAction();
		}
		_instance._activeCustomer = customer;
		_instance._activeGemino = lares;
		return _instance;
	}

	@Override
	public void performAction() {
		WindowManager.getDefault().invokeWhenUIReady(new Runnable() {

			@Override
			public void run() {

				// Only a release equal to ERM_RELEASE_7 takes this branch. A release at or above
				// ERM_RELEASE_8 takes the next one, and every other release, lower or in between,
				// falls through to OpzioniLares.
				if (_instance._activeGemino.parseRelease(_instance._activeGemino.getVersion()) ==
					_instance._activeGemino.ERM_RELEASE_7) {
					OpzioniLares1_5 manager;
					if (!_alreadyOpen.containsKey(_instance._activeGemino.getData().getIdDevices())) {
						manager = new OpzioniLares1_5(_instance._activeCustomer, _instance._activeGemino);
						_alreadyOpen.put(_instance._activeGemino.getData().getIdDevices(), manager);
					} else {
						manager = (OpzioniLares1_5) _alreadyOpen.get(_instance._activeGemino.getData().getIdDevices());
					}

					manager.open();
					manager.requestActive();

				} else if (_instance._activeGemino.parseRelease(_instance._activeGemino.getVersion()) >= _instance._activeGemino.ERM_RELEASE_8) {
					OpzioniLares1_6 manager;
					if (!_alreadyOpen.containsKey(_instance._activeGemino.getData().getIdDevices())) {
						manager = new OpzioniLares1_6(_instance._activeCustomer, _instance._activeGemino);
						_alreadyOpen.put(_instance._activeGemino.getData().getIdDevices(), manager);
					} else {
						manager = (OpzioniLares1_6) _alreadyOpen.get(_instance._activeGemino.getData().getIdDevices());
					}

					manager.open();
					manager.requestActive();
				} else {
					OpzioniLares manager;
					if (!_alreadyOpen.containsKey(_instance._activeGemino.getData().getIdDevices())) {
						manager = new OpzioniLares(_instance._activeCustomer, _instance._activeGemino);
						_alreadyOpen.put(_instance._activeGemino.getData().getIdDevices(), manager);
					} else {
						manager = (OpzioniLares) _alreadyOpen.get(_instance._activeGemino.getData().getIdDevices());
					}

					manager.open();
					manager.requestActive();
				}

			}
		});

	}

	@Override
	public String getName() {
		return NbBundle.getMessage(LaresOptionsOpenAction.class, "CTL_OpenAction");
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

/*
 * Opens one PartizioniLares window per device and brings it back on later requests. getDefault
 * keeps one shared action and sets its customer and device. performAction defers to the window
 * system, where the device id decides between creating and caching a new PartizioniLares or taking
 * the stored one, before it is opened and made active.
 */
package org.pelvabex.ksenia.lares.actions;

import java.util.HashMap;

import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.windows.PartizioniLares;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CallableSystemAction;
import org.openide.windows.WindowManager;

public class PartitionsOpenAction extends CallableSystemAction {

	private static PartitionsOpenAction _instance;
	private Customers _activeCustomer;
	private Lares _activeGemino;

	public static HashMap<Integer, PartizioniLares> _alreadyOpen = new HashMap<>();

	/**
	 * Returns the same action on every call after the first. Each call overwrites the customer and
	 * device, so the most recent call decides what the next performAction opens.
	 */
	public static PartitionsOpenAction getDefault(final Customers customer, final Lares lares) {
		if (_instance == null) {
			_instance = new PartitionsOpenAction();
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
				PartizioniLares manager;
				if (!_alreadyOpen.containsKey(_instance._activeGemino.getData().getIdDevices())) {
					manager = new PartizioniLares(_instance._activeCustomer, _instance._activeGemino);
					_alreadyOpen.put(_instance._activeGemino.getData().getIdDevices(), manager);
				} else {
					manager = _alreadyOpen.get(_instance._activeGemino.getData().getIdDevices());
				}

				manager.open();
				manager.requestActive();
			}
		});

	}

	@Override
	public String getName() {
		return NbBundle.getMessage(PartitionsOpenAction.class, "CTL_OpenAction");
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

/*
 * Opens one Messaggi window per device and re-activates it on repeat requests. getDefault stores
 * the customer and device in the single shared action. The deferred task in performAction keys the
 * shared map by device id, constructs a Messaggi from customer and device only for an unseen id,
 * and then opens and focuses it.
 */
package org.pelvabex.ksenia.lares.actions;

import java.util.HashMap;

import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.windows.Messaggi;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CallableSystemAction;
import org.openide.windows.WindowManager;

public class MessaggiOpenAction extends CallableSystemAction {

	private static MessaggiOpenAction _instance;
	private Customers _activeCustomer;
	private Lares _activeLares;

	/**
	 * Static and keyed only by device id, so for a device seen before the stored window is reused
	 * even if getDefault was later called with a different customer.
	 */
	public static HashMap<Integer, Messaggi> _alreadyOpen = new HashMap<>();

	public static MessaggiOpenAction getDefault(final Customers customer, final Lares lares) {
		if (_instance == null) {
			_instance = new MessaggiOpenAction();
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
				Messaggi manager;
				if (!_alreadyOpen.containsKey(_instance._activeLares.getData().getIdDevices())) {
					manager = new Messaggi(_instance._activeCustomer, _instance._activeLares);
					_alreadyOpen.put(_instance._activeLares.getData().getIdDevices(), manager);
				} else {
					manager = _alreadyOpen.get(_instance._activeLares.getData().getIdDevices());
				}

				manager.open();
				manager.requestActive();
			}
		});

	}

	@Override
	public String getName() {
		return NbBundle.getMessage(MessaggiOpenAction.class, "CTL_OpenAction");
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

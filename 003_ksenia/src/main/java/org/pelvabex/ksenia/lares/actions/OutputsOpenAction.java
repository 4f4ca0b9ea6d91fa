/*
 * Opens one UsciteLares window per device and reuses it afterwards. getDefault updates the single
 * shared action with the customer and device. performAction schedules a task that checks the
 * shared map by device id, builds and stores a UsciteLares only when the id is missing, and opens
 * and activates whichever window results.
 */
package org.pelvabex.ksenia.lares.actions;

import java.util.HashMap;

import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.windows.UsciteLares;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CallableSystemAction;
import org.openide.windows.WindowManager;

public class OutputsOpenAction extends CallableSystemAction {

	private static OutputsOpenAction _instance;
	private Customers _activeCustomer;
	private Lares _activeGemino;

	/**
	 * Static and keyed by device id alone, so each device gets one window whatever customer is
	 * passed later.
	 */
	public static HashMap<Integer, UsciteLares> _alreadyOpen = new HashMap<>();

	public static OutputsOpenAction getDefault(final Customers customer, final Lares lares) {
		if (_instance == null) {
			_instance = new OutputsOpenAction();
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
				UsciteLares manager;
				if (!_alreadyOpen.containsKey(_instance._activeGemino.getData().getIdDevices())) {
					manager = new UsciteLares(_instance._activeCustomer, _instance._activeGemino);
					_alreadyOpen.put(_instance._activeGemino.getData().getIdDevices(), manager);
				} else
					manager = _alreadyOpen.get(_instance._activeGemino.getData().getIdDevices());

				// The brace-less else covers only the lookup, so open and requestActive run on
				// both paths, whether the window is new or cached.
				manager.open();
				manager.requestActive();
			}
		});

	}

	@Override
	public String getName() {
		return NbBundle.getMessage(OutputsOpenAction.class, "CTL_OpenAction");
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

/*
 * Opens one Lingue window per device and brings it forward on repeat requests. getDefault stores
 * the customer and device on a single shared action. performAction defers to the window system,
 * where the device id is looked up in the shared map. A Lingue window is built and cached only
 * when the id is absent, then opened and activated.
 */
package org.pelvabex.ksenia.lares.actions;

import java.util.HashMap;

import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.windows.Lingue;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CallableSystemAction;
import org.openide.windows.WindowManager;

public class LingueOpenAction extends CallableSystemAction {

	private static LingueOpenAction _instance;
	private Customers _activeCustomer;
	private Lares _activeGemino;

	public static HashMap<Integer, Lingue> _alreadyOpen = new HashMap<>();

	public static LingueOpenAction getDefault(final Customers customer, final Lares lares) {
		if (_instance == null) {
			_instance = new LingueOpenAction();
		}
		_instance._activeCustomer = customer;
		_instance._activeGemino = lares;
		return _instance;
	}

	@Override
	public void performAction() {
		// invokeWhenUIReady delays the lookup until the main window is up, so calling the action
		// during startup still opens the window afterwards.
		WindowManager.getDefault().invokeWhenUIReady(new Runnable() {

			@Override
			public void run() {
				Lingue manager;
				if (!_alreadyOpen.containsKey(_instance._activeGemino.getData().getIdDevices())) {
					manager = new Lingue(_instance._activeCustomer, _instance._activeGemino);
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
		return NbBundle.getMessage(LingueOpenAction.class, "CTL_OpenAction");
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

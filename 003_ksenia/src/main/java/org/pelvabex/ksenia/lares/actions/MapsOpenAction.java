/*
 * Opens one MapCreator window per device and reuses it for later requests. getDefault records the
 * customer and device on one shared action. performAction queues a task that reads the device id,
 * creates and caches a MapCreator from the device alone when the id is new, and opens and focuses
 * the window.
 */
package org.pelvabex.ksenia.lares.actions;

import java.util.HashMap;

import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.windows.webserver.map.MapCreator;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CallableSystemAction;
import org.openide.windows.WindowManager;

public class MapsOpenAction extends CallableSystemAction {

	private static MapsOpenAction _instance;
	private Customers _activeCustomer;
	private Lares _activeGemino;

	public static HashMap<Integer, MapCreator> _alreadyOpen = new HashMap<>();

	public static MapsOpenAction getDefault(final Customers customer, final Lares lares) {
		if (_instance == null) {
			_instance = new MapsOpenAction();
		}
		_instance._activeCustomer = customer;
		_instance._activeGemino = lares;
		return _instance;
	}

	public void performAction() {
		WindowManager.getDefault().invokeWhenUIReady(new Runnable() {

			public void run() {
				MapCreator manager;
				if (!_alreadyOpen.containsKey(_instance._activeGemino.getData().getIdDevices())) {
					manager = new MapCreator(_instance._activeGemino);
					_alreadyOpen.put(_instance._activeGemino.getData().getIdDevices(), manager);
				} else {
					manager = _alreadyOpen.get(_instance._activeGemino.getData().getIdDevices());
				}

				manager.open();
				manager.requestActive();
			}
		});

	}

	public String getName() {
		return NbBundle.getMessage(MapsOpenAction.class, "CTL_OpenAction");
	}

	public HelpCtx getHelpCtx() {
		return HelpCtx.DEFAULT_HELP;
	}

	/**
	 * Returning false makes the platform run performAction on the calling thread instead of in the
	 * background; the window work itself is still deferred by invokeWhenUIReady.
	 */
	protected boolean asynchronous() {
		return false;
	}
}

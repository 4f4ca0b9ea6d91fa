/*
 * Opens one labels editor window per device and brings the same window back on later requests.
 * getDefault keeps a single shared action and points it at the given device. performAction defers
 * the work to the window system, which looks the device id up in the shared map, builds and stores
 * a LabelsEditor only on the first request, and then opens and focuses it.
 */
package org.pelvabex.ksenia.lares.actions;

import java.util.HashMap;

import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.windows.labels.editor.LabelsEditor;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CallableSystemAction;
import org.openide.windows.WindowManager;

public class LabelsOpenAction extends CallableSystemAction {

	private static LabelsOpenAction _instance;
	private Lares _activeGemino;

	/**
	 * Keyed by the device id from getData().getIdDevices(); storing the editor lets a second
	 * request for the same device return the same window.
	 */
	public static HashMap<Integer, LabelsEditor> _alreadyOpen = new HashMap<Integer, LabelsEditor>();

	public static LabelsOpenAction getDefault(final Customers customer, final Lares lares) {
		if (_instance == null) {
			_instance = new LabelsOpenAction();
		}
		_instance._activeGemino = lares;
		return _instance;
	}

	@Override
	public void performAction() {
		WindowManager.getDefault().invokeWhenUIReady(new Runnable() {

			@Override
			public void run() {
				LabelsEditor manager;
				// The device is read from the shared instance when the task runs, so it reflects
				// the latest getDefault call rather than the one in effect when performAction was
				// invoked.
				if (!_alreadyOpen.containsKey(_instance._activeGemino.getData().getIdDevices())) {
					manager = new LabelsEditor(_instance._activeGemino);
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
		return NbBundle.getMessage(LabelsOpenAction.class, "CTL_OpenAction");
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

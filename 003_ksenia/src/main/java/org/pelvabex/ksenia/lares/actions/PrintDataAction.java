/*
 * Asks which pages to print and then prints the device's data off the UI thread. getDefault points
 * a single shared action at a device. performAction waits for the UI and shows a
 * PrintSectionsPanel in a confirmation dialog. On confirmation it hands the device and the panel's
 * choices to a PrintRunner.
 */
package org.pelvabex.ksenia.lares.actions;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.print.PrintRunner;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CallableSystemAction;
import org.openide.windows.WindowManager;

public class PrintDataAction extends CallableSystemAction {

	private static PrintDataAction _instance;
	private Lares _activeGemino;

	public static PrintDataAction getDefault(final Lares lares) {
		if (_instance == null) {
			_instance = new PrintDataAction();
		}
		_instance._activeGemino = lares;
		return _instance;
	}

	@Override
	public void performAction() {
		WindowManager.getDefault().invokeWhenUIReady(new Runnable() {

			@Override
			public void run() {

				final PrintSectionsPanel psp = new PrintSectionsPanel();
				// Printing starts only when the answer equals OK_OPTION; any other result, such as
				// closing the dialog, starts nothing.
				if (DialogDisplayer.getDefault().notify(
					new NotifyDescriptor.Confirmation(psp, "Pagine da stampare", NotifyDescriptor.YES_NO_OPTION)).equals(
						NotifyDescriptor.OK_OPTION)) {
					final PrintRunner pr = new PrintRunner(_activeGemino, psp.getResults());
					// The runner gets its own thread so the print job does not hold up the event
					// thread that showed the dialog.
					final Thread t = new Thread(pr);
					t.start();

				}
			}
		});
	}

	@Override
	public String getName() {
		return NbBundle.getMessage(PrintDataAction.class, "ACT_Print");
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

/*
 * Prints the device chosen in the customer list. It first runs the sixth action registered under
 * Actions/CustomerTree, then passes the device CustomerManager reports as loaded to
 * PrintDataAction.
 */
package org.pelvabex.ksenia.lares.actions;

import java.awt.event.ActionEvent;

import javax.swing.Action;

import org.pelvabex.ksenia.customers.manager.CustomerManager;
import org.pelvabex.ksenia.lares.Lares;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.Utilities;
import org.openide.util.actions.CallableSystemAction;

public class PrintDataFromListAction extends CallableSystemAction {

	public PrintDataFromListAction() {
	}

	@Override
	public void performAction() {
		// loads the selected device through the customer tree action before printing
		((Action) Utilities.actionsForPath("Actions/CustomerTree").get(5)).actionPerformed(new ActionEvent(
			this, 0, ""));
		// Must come after the tree action call; the cast throws ClassCastException if the loaded
		// device is not a Lares.
		final PrintDataAction pr = PrintDataAction.getDefault((Lares) CustomerManager.getLoadedDevice());
		pr.performAction();
	}

	@Override
	public String getName() {
		// Reuses PrintDataAction's bundle key, so both print actions show the same name.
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

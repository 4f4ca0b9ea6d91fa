/*
 * Opens the realtime peripherals view for the current Lares device. Its enabled state depends on
 * the selected nodes exposing DeviceTemplateAble, whereas the device it acts on is the static
 * CustomerManager.currentDevice, passed with its getCustomersIDcustomers() value to
 * RTPeripheralsOpenAction.
 */
package org.pelvabex.ksenia.lares.actions.ribbon;

import org.pelvabex.ksenia.common.interfaces.DeviceTemplateAble;
import org.pelvabex.ksenia.customers.manager.CustomerManager;
import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.LaresNavigatorChildren;
import org.pelvabex.ksenia.lares.actions.RTPeripheralsOpenAction;
import org.openide.nodes.Node;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CookieAction;

/**
 * Action which shows the realtime peripherals component.
 */
public class PeripheralsRealtimeAction extends CookieAction 
{

	protected int mode() 
	{
		return CookieAction.MODE_ANY;
	}

	protected Class<?>[] cookieClasses() 
	{
		// Only DeviceTemplateAble is listed, so nodes without that cookie never enable the action.
		return new Class[]
		{
			DeviceTemplateAble.class
		};
	}

	protected void performAction(Node[] nodes) 
	{ 	
		// A null or non-Lares current device leaves the action doing nothing.
		if (CustomerManager.currentDevice instanceof Lares)
		{
			Lares laresNode = (Lares) CustomerManager.currentDevice;
			RTPeripheralsOpenAction.getDefault(laresNode.getData().getCustomersIDcustomers(), laresNode).performAction();
		}
		
	}

	public String getName() 
	{
		// Key resolved from the Bundle of LaresNavigatorChildren's package.
		return NbBundle.getMessage(LaresNavigatorChildren.class, "TEMPO_REALE_PERIFERICHE");
	}

	public HelpCtx getHelpCtx() 
	{
		return HelpCtx.DEFAULT_HELP;
	}

	@Override
	protected String iconResource() 
	{
		return KseniaGraphicProvider.getDefault().iconResource("rt_peripherals.png");
	}

	protected boolean asynchronous() 
	{
		return false;
	}

}

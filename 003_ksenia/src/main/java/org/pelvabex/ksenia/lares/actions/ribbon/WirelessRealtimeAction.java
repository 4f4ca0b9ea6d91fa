/*
 * Opens the realtime wireless peripherals view for the current Lares device. The selected nodes
 * only decide whether the action is enabled; performAction reads CustomerManager.currentDevice
 * and, when it is a Lares, obtains RTWLSPeripheralsOpenAction for it and its
 * getCustomersIDcustomers() value and runs it.
 */
package org.pelvabex.ksenia.lares.actions.ribbon;

import org.pelvabex.ksenia.common.interfaces.DeviceTemplateAble;
import org.pelvabex.ksenia.customers.manager.CustomerManager;
import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.LaresNavigatorChildren;
import org.pelvabex.ksenia.lares.actions.RTWLSPeripheralsOpenAction;
import org.openide.nodes.Node;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CookieAction;

/**
 * Action which shows the realtime wireless peripherals component.
 */
public class WirelessRealtimeAction extends CookieAction 
{

	protected int mode() 
	{
		// Any single matching node suffices.
		return CookieAction.MODE_ANY;
	}

	protected Class<?>[] cookieClasses() 
	{
		return new Class[]
		{
			DeviceTemplateAble.class
		};
	}

	protected void performAction(Node[] nodes) 
	{ 	
		// No current device or a non-Lares one makes this a no-op.
		if (CustomerManager.currentDevice instanceof Lares)
		{
			Lares laresNode = (Lares) CustomerManager.currentDevice;
			RTWLSPeripheralsOpenAction.getDefault(laresNode.getData().getCustomersIDcustomers(), laresNode).performAction();
		}
		
	}

	public String getName() 
	{
		return NbBundle.getMessage(LaresNavigatorChildren.class, "TEMPO_REALE_PERIFERICHE_WLS");
	}

	public HelpCtx getHelpCtx() 
	{
		return HelpCtx.DEFAULT_HELP;
	}

	@Override
	protected String iconResource() 
	{
		return KseniaGraphicProvider.getDefault().iconResource("rt_wireless.png");
	}

	protected boolean asynchronous() 
	{
		// False keeps performAction synchronous instead of moving it to a background thread.
		return false;
	}

}

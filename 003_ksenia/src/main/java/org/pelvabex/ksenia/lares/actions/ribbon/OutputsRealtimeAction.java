/*
 * Opens the realtime outputs view for the current Lares device. Selection only controls enabling:
 * any selected node exposing DeviceTemplateAble enables it, while performAction takes the device
 * from CustomerManager.currentDevice and delegates to RTUsciteOpenAction.
 */
package org.pelvabex.ksenia.lares.actions.ribbon;

import org.pelvabex.ksenia.common.interfaces.DeviceTemplateAble;
import org.pelvabex.ksenia.customers.manager.CustomerManager;
import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.LaresNavigatorChildren;
import org.pelvabex.ksenia.lares.actions.RTUsciteOpenAction;
import org.openide.nodes.Node;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CookieAction;

/**
 * Action which shows the realtime outputs component.
 */
public class OutputsRealtimeAction extends CookieAction 
{

	protected int mode() 
	{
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
		// instanceof is false for null, so no current device or a non-Lares one leaves the action
		// doing nothing.
		if (CustomerManager.currentDevice instanceof Lares)
		{
			Lares laresNode = (Lares) CustomerManager.currentDevice;
			RTUsciteOpenAction.getDefault(laresNode.getData().getCustomersIDcustomers(), laresNode).performAction();
		}
		
	}

	public String getName() 
	{
		// NbBundle resolves this key in the Bundle of LaresNavigatorChildren's package, not this
		// action's.
		return NbBundle.getMessage(LaresNavigatorChildren.class, "TEMPO_REALE_USCITE");
	}

	public HelpCtx getHelpCtx() 
	{
		return HelpCtx.DEFAULT_HELP;
	}

	@Override
	protected String iconResource() 
	{
		return KseniaGraphicProvider.getDefault().iconResource("rt_outputs.png");
	}

	protected boolean asynchronous() 
	{
		return false;
	}

}

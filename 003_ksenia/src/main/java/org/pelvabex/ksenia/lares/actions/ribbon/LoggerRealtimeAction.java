/*
 * Opens the event log view for the current Lares device from the ribbon. CookieAction decides when
 * it is enabled from the selected nodes' cookies, but performAction ignores the selection and
 * reads the device from CustomerManager.currentDevice, then hands it with its
 * getCustomersIDcustomers() value to RegistroOpenAction.
 */
package org.pelvabex.ksenia.lares.actions.ribbon;

import org.pelvabex.ksenia.common.interfaces.DeviceTemplateAble;
import org.pelvabex.ksenia.customers.manager.CustomerManager;
import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.LaresNavigatorChildren;
import org.pelvabex.ksenia.lares.actions.RegistroOpenAction;
import org.openide.nodes.Node;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CookieAction;

/**
 * Action which shows the event log component.
 */
public class LoggerRealtimeAction extends CookieAction 
{

	protected int mode() 
	{
		// MODE_ANY enables the action if at least one selected node carries DeviceTemplateAble.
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
		// A null or non-Lares current device makes the action a silent no-op.
		if (CustomerManager.currentDevice instanceof Lares)
		{
			Lares laresNode = (Lares) CustomerManager.currentDevice;
			RegistroOpenAction.getDefault(laresNode.getData().getCustomersIDcustomers(), laresNode).performAction();
		}
		
	}

	public String getName() 
	{
		return NbBundle.getMessage(LaresNavigatorChildren.class, "REGISTRO_EVENTI");
	}

	public HelpCtx getHelpCtx() 
	{
		return HelpCtx.DEFAULT_HELP;
	}

	@Override
	protected String iconResource() 
	{
		return KseniaGraphicProvider.getDefault().iconResource("rt_logger.png");
	}

	protected boolean asynchronous() 
	{
		return false;
	}

}

/*
 * Opens the realtime panel view for whichever Lares device CustomerManager.currentDevice holds,
 * passing that device and its getCustomersIDcustomers() value to RTPanelOpenAction. Being a
 * CookieAction, it is enabled by selected nodes carrying DeviceTemplateAble, though performAction
 * itself does not read them.
 */
package org.pelvabex.ksenia.lares.actions.ribbon;

import org.pelvabex.ksenia.common.interfaces.DeviceTemplateAble;
import org.pelvabex.ksenia.customers.manager.CustomerManager;
import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.LaresNavigatorChildren;
import org.pelvabex.ksenia.lares.actions.RTPanelOpenAction;
import org.openide.nodes.Node;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CookieAction;

/**
 * Action which shows the realtime panel component.
 */
public class PanelRealtimeAction extends CookieAction 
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
		// Any other device type, or null, skips the open call without feedback.
		if (CustomerManager.currentDevice instanceof Lares)
		{
			Lares laresNode = (Lares) CustomerManager.currentDevice;
			RTPanelOpenAction.getDefault(laresNode.getData().getCustomersIDcustomers(), laresNode).performAction();
		}
		
	}

	public String getName() 
	{
		return NbBundle.getMessage(LaresNavigatorChildren.class, "TEMPO_REALE_CENTRALE");
	}

	public HelpCtx getHelpCtx() 
	{
		return HelpCtx.DEFAULT_HELP;
	}

	@Override
	protected String iconResource() 
	{
		return KseniaGraphicProvider.getDefault().iconResource("rt_panel.png");
	}

	protected boolean asynchronous() 
	{
		// Returning false makes performAction run synchronously on the invoking thread rather than
		// on a background thread.
		return false;
	}

}

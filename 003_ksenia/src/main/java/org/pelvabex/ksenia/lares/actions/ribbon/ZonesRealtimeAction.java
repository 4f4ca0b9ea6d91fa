/*
 * Opens the realtime zones view for the current Lares device from the ribbon. Enabling follows the
 * selected nodes' DeviceTemplateAble cookies; the work itself uses CustomerManager.currentDevice
 * and delegates to RTZoneOpenAction with that device and its getCustomersIDcustomers() value.
 */
package org.pelvabex.ksenia.lares.actions.ribbon;

import org.pelvabex.ksenia.common.interfaces.DeviceTemplateAble;
import org.pelvabex.ksenia.customers.manager.CustomerManager;
import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.LaresNavigatorChildren;
import org.pelvabex.ksenia.lares.actions.RTZoneOpenAction;
import org.openide.nodes.Node;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CookieAction;

/**
 * Action which shows the realtime zones component.
 */
public class ZonesRealtimeAction extends CookieAction 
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
		// The nodes argument is not read; a null or non-Lares current device skips the open.
		if (CustomerManager.currentDevice instanceof Lares)
		{
			Lares laresNode = (Lares) CustomerManager.currentDevice;
			RTZoneOpenAction.getDefault(laresNode.getData().getCustomersIDcustomers(), laresNode).performAction();
		}
		
	}

	public String getName() 
	{
		// Looked up in the Bundle of LaresNavigatorChildren's package, not this one's.
		return NbBundle.getMessage(LaresNavigatorChildren.class, "TEMPO_REALE_ZONE");
	}

	public HelpCtx getHelpCtx() 
	{
		return HelpCtx.DEFAULT_HELP;
	}

	@Override
	protected String iconResource() 
	{
		return KseniaGraphicProvider.getDefault().iconResource("rt_zones.png");
	}

	protected boolean asynchronous() 
	{
		return false;
	}

}

/*
 * Opens the realtime partitions view from the ribbon. Enabling follows the NetBeans cookie rules
 * over the selected nodes, but the action then works on CustomerManager.currentDevice: only when
 * that is a Lares does it obtain RTPartitionsOpenAction for the device and its
 * getCustomersIDcustomers() value and run it.
 */
package org.pelvabex.ksenia.lares.actions.ribbon;

import org.pelvabex.ksenia.common.interfaces.DeviceTemplateAble;
import org.pelvabex.ksenia.customers.manager.CustomerManager;
import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.LaresNavigatorChildren;
import org.pelvabex.ksenia.lares.actions.RTPartitionsOpenAction;
import org.openide.nodes.Node;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CookieAction;

/**
 * Action which shows the realtime partitions component.
 */
public class PartitionsRealtimeAction extends CookieAction 
{

	protected int mode() 
	{
		// Enabled when any one selected node offers DeviceTemplateAble; the other nodes need not.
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
		if (CustomerManager.currentDevice instanceof Lares)
		{
			Lares laresNode = (Lares) CustomerManager.currentDevice;
			RTPartitionsOpenAction.getDefault(laresNode.getData().getCustomersIDcustomers(), laresNode).performAction();
		}
		
	}

	public String getName() 
	{
		return NbBundle.getMessage(LaresNavigatorChildren.class, "TEMPO_REALE_PARTIZIONI");
	}

	public HelpCtx getHelpCtx() 
	{
		return HelpCtx.DEFAULT_HELP;
	}

	@Override
	protected String iconResource() 
	{
		// Icon path comes from KseniaGraphicProvider instead of a hard-coded resource.
		return KseniaGraphicProvider.getDefault().iconResource("rt_partitions.png");
	}

	protected boolean asynchronous() 
	{
		return false;
	}

}

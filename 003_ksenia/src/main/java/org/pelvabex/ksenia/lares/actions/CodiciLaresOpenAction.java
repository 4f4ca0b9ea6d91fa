/*
 * Shows the CodiciLares window for a Lares device, keeping one window per device id. getDefault
 * stores the customer and Lares on one shared action. performAction passes a runnable to
 * WindowManager.invokeWhenUIReady, and that runnable reads the two fields when it executes, not
 * when it is queued. A getDefault call between those two moments changes which device's window is
 * opened. A device's existing window is reused.
 */
package org.pelvabex.ksenia.lares.actions;

import java.util.HashMap;

import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.windows.CodiciLares;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CallableSystemAction;
import org.openide.windows.WindowManager;

/**
 * Action managing the opening of the given window.
 */
public class CodiciLaresOpenAction extends CallableSystemAction
{
    /**
     * One instance for the whole program. Each getDefault call refreshes its customer and device.
     */
    private static CodiciLaresOpenAction _instance = null;
    private Customers _activeCustomer;
    private Lares      _activeGemino;
    /**
     * Device id to window. This class adds to the map but never removes from it, so a device's
     * first window is the one reopened afterwards.
     */
    public static HashMap<Integer,CodiciLares> _alreadyOpen = new HashMap<Integer,CodiciLares>();

    public static CodiciLaresOpenAction getDefault(Customers activeCustomer, Lares activeGemino)
    {
        if (_instance == null)
        {
            _instance = new CodiciLaresOpenAction();
        }

        // Set even when the instance already exists, replacing the previous customer and device.
        _instance._activeCustomer = activeCustomer;
        _instance._activeGemino    = activeGemino;

        return _instance;
    }

    /**
     * Performs action of opening the view
     */
    @Override
    public void performAction()
    {
        WindowManager.getDefault().invokeWhenUIReady(new Runnable() {
            @Override
            public void run()
            {
                CodiciLares manager;

                // The device id is read from _instance at run time, so it reflects the latest
                // getDefault call.
                if (!_alreadyOpen.containsKey(_instance._activeGemino.getData().getIdDevices()))
                {
                    manager = new CodiciLares(_instance._activeCustomer, _instance._activeGemino);
                    _alreadyOpen.put(_instance._activeGemino.getData().getIdDevices(), manager);
                }
                else
                {
                    manager = _alreadyOpen.get(_instance._activeGemino.getData().getIdDevices());
                }

                // Opened and then focused, whether the window was just built or came from the map.
                manager.open();
                manager.requestActive();
            }
        });
    }

    /**
     * Tool name
     */
    @Override
    public String getName()
    {
        // CTL_OpenAction is the key every open action in this package reads, so the names match.
        return NbBundle.getMessage(CodiciLaresOpenAction.class, "CTL_OpenAction");
    }

    /**
     * Help context ID
     */
    @Override
    public HelpCtx getHelpCtx()
    {
        return HelpCtx.DEFAULT_HELP;
    }

    /**
     * Asynchronous window call
     */
    @Override
    protected boolean asynchronous()
    {
        // False keeps performAction synchronous for the caller. The window is still built later,
        // through invokeWhenUIReady.
        return false;
    }
}

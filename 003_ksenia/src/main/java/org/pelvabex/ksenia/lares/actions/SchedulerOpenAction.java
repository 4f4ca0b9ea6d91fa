/*
 * Opens the scheduler window for one device, choosing SchedulerLares when the device's parsed
 * release is below 8 and SchedulerLares1_6 otherwise. getDefault stores the customer and Lares on
 * one shared instance. performAction reads them in a task that runs once the main window is ready,
 * so it acts on whatever getDefault last stored. Both window kinds share the _alreadyOpen cache
 * keyed by device id, and a cached window is reopened instead of being rebuilt.
 */
package org.pelvabex.ksenia.lares.actions;

import java.util.HashMap;

import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.scheduler.SchedulerLares;
import org.pelvabex.ksenia.lares.scheduler.SchedulerLares1_6;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CallableSystemAction;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

/**
 * Action managing the opening of the given window.
 */
public class SchedulerOpenAction extends CallableSystemAction
{
    private static SchedulerOpenAction _instance = null;
    private Customers _activeCustomer;
    private Lares     _activeLares;
    /**
     * Typed as TopComponent so either scheduler class fits. Because both branches share this map,
     * a window cached for a device is reused even if that device's release later falls on the
     * other side of 8.
     */
    public static HashMap<Integer,TopComponent> _alreadyOpen = new HashMap<Integer,TopComponent>();

    public static SchedulerOpenAction getDefault(Customers activeCustomer, Lares activeLares)
    {
        if (_instance == null)
        {
            _instance = new SchedulerOpenAction();
        }

        _instance._activeCustomer = activeCustomer;
        _instance._activeLares   = activeLares;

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
                // The release is parsed from getVersion() on every run, so the window class is
                // chosen per call: a parsed value of 7 picks SchedulerLares, and 8 picks
                // SchedulerLares1_6.
                int relNbr = _instance._activeLares.parseRelease(_instance._activeLares.getVersion());
                // releases below 8 use the legacy scheduler window
                if (relNbr < 8)
                {
                    TopComponent manager;

                    if (!_alreadyOpen.containsKey(_instance._activeLares.getData().getIdDevices()))
                    {
                        manager = new SchedulerLares(_instance._activeCustomer, _instance._activeLares);
                        _alreadyOpen.put(_instance._activeLares.getData().getIdDevices(), manager);
                    }
                    else
                    {
                        manager = _alreadyOpen.get(_instance._activeLares.getData().getIdDevices());
                    }

                    // open shows the component in the window system and requestActive then gives
                    // it focus, which also brings an already open cached window forward.
                    manager.open();
                    manager.requestActive();
                }
                else
                {
                    TopComponent manager;

                    if (!_alreadyOpen.containsKey(_instance._activeLares.getData().getIdDevices()))
                    {
                        manager = new SchedulerLares1_6(_instance._activeCustomer, _instance._activeLares);
                        _alreadyOpen.put(_instance._activeLares.getData().getIdDevices(), manager);
                    }
                    else
                    {
                        manager = _alreadyOpen.get(_instance._activeLares.getData().getIdDevices());
                    }

                    manager.open();
                    manager.requestActive();               
                }
            }
        });
    }

    /**
     * Tool name
     */
    @Override
    public String getName()
    {
        return NbBundle.getMessage(SchedulerOpenAction.class, "CTL_OpenAction");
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
        return false;
    }
}

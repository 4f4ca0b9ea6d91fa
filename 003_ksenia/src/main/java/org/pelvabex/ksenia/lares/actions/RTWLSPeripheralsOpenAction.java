/*
 * Opens, or brings forward, the wireless realtime window for one device, choosing the window class
 * from the device's parsed release. getDefault keeps one shared action holding the customer and
 * Lares to use. performAction queues a task that compares parseRelease(getVersion()) with 8. The
 * task then looks up getIdDevices() in _alreadyOpen, creating and caching the chosen window type
 * only on a miss, and finally opens and activates whatever window it ends up with.
 */
package org.pelvabex.ksenia.lares.actions;

import java.util.HashMap;

import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.windows.wls.realtime.RealtimePerifericheWls;
import org.pelvabex.ksenia.lares.windows.wls.realtime.RealtimePerifericheWls1_6;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CallableSystemAction;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

public class RTWLSPeripheralsOpenAction extends CallableSystemAction {

    private static RTWLSPeripheralsOpenAction _instance;
    private Customers                       _activeCustomer;
    private Lares _activeLares;
    /**
     * Typed as TopComponent because either window class can be stored. Both branches below use
     * this one map with the same key.
     */
    public static HashMap<Integer, TopComponent> _alreadyOpen = new HashMap<Integer, TopComponent>();
    
    
     /**
      * Creates the shared instance once and replaces its customer and Lares on each call. The
      * deferred task reads these fields when it runs, so the latest call's values are the ones
      * used.
      */
     public static RTWLSPeripheralsOpenAction getDefault(Customers activeCustomer, Lares activeLares) 
    {
        if (_instance == null) 
        {
              _instance = new RTWLSPeripheralsOpenAction();
        }
         
        _instance._activeCustomer = activeCustomer;
        _instance._activeLares = activeLares;
         
        return _instance;
    }

    public void performAction() 
    {
        WindowManager.getDefault().invokeWhenUIReady(new Runnable() {
                public void run() 
                {
                    TopComponent manager;
                    
                    // releases from 8 on use the newer wireless realtime window
                    if (_instance._activeLares.parseRelease(_instance._activeLares.getVersion()) >= 8)
                    {
                        // The map does not record which class it holds, so the first window
                        // created for an id is returned on later requests, even if the release
                        // read then falls on the other side of 8.
                        if (!_alreadyOpen.containsKey(_instance._activeLares.getData().getIdDevices()))
                        {
                            manager = new RealtimePerifericheWls1_6(_instance._activeCustomer, _instance._activeLares);
                            _alreadyOpen.put(_instance._activeLares.getData().getIdDevices(), manager);
                        }
                        else
                        {
                             manager = _alreadyOpen.get(_instance._activeLares.getData().getIdDevices());
                        }
                    }
                    else
                    {
                        
                        if (!_alreadyOpen.containsKey(_instance._activeLares.getData().getIdDevices()))
                        {
                            manager = new RealtimePerifericheWls(_instance._activeCustomer, _instance._activeLares);
                            _alreadyOpen.put(_instance._activeLares.getData().getIdDevices(), manager);
                        }
                        else
                        {
                             manager = _alreadyOpen.get(_instance._activeLares.getData().getIdDevices());
                        }
                    }
                    // Both branches leave manager assigned, so open and requestActive apply to
                    // whichever window was picked or reused.
                    manager.open();
                    manager.requestActive();
                    }
                });
    }


    public String getName() {
        return NbBundle.getMessage(RTWLSPeripheralsOpenAction.class, "CTL_OpenAction");
    }

    public HelpCtx getHelpCtx() 
    {
        return HelpCtx.DEFAULT_HELP;
    }

    /**
     * False means the platform calls performAction on the event dispatch thread, not on a
     * background thread.
     */
    protected boolean asynchronous() 
    {
        return false;
    }
    
}
